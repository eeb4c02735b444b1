/*
 * Value holder for a change in practice or test completion: its kind, whether it finished, and an
 * optional paper id, all fixed at construction and read through getters.
 */
package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 绘本练习/测试的完成状态更新
 */

public class LearnStateEvent {
    private int type;           //1 单词练习, 其他 测试
    private boolean finished;   //是否已完成
    private int paperId;        //试卷ID, 0 表示不变

    public LearnStateEvent(int type, boolean finished) {
        // The two-argument form passes paperId 0, which the field's note reads as "paper
        // unchanged".
        this(type, finished, 0);
    }

    public LearnStateEvent(int type, boolean finished, int paperId) {
        this.type = type;
        this.finished = finished;
        this.paperId = paperId;
    }

    public int getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getPaperId() {
        return paperId;
    }
}
