/*
 * Carries a score update for word practice (type 1) or a test, together with its finished flag;
 * all three values are set once through the only constructor.
 */
package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 绘本练习/测试的得分更新
 */

public class ScoreEvent {
    private int type;           //1 单词练习, 其他 测试
    private boolean finished;   //是否已完成
    private int score;          //得分

    public ScoreEvent(int type, boolean finished, int score) {
        this.type = type;
        this.finished = finished;
        this.score = score;
    }
}
