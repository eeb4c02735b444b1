/*
 * Four settings held in fields with getters and setters and no validation; cutdown_time is the
 * only field whose setter takes a wider type than the field stores.
 */
package com.bokecc.sskt.base.bean;

/**
 * 分组配置：分组状态、分组方式、倒计时和组长协助开关。
 */
public class CCGroupConfig {
    private int status;
    private int type;
    private int cutdown_time;
    private boolean child_assist_switch;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCutdown_time() {
        return cutdown_time;
    }

    /**
     * Takes a long but stores an int by narrowing cast: 300L stays 300, while 4294967301L (2^32 +
     * 5) keeps only its low 32 bits and becomes 5.
     */
    public void setCutdown_time(long cutdown_time) {
        this.cutdown_time = (int) cutdown_time;
    }

    public boolean isChild_assist_switch() {
        return child_assist_switch;
    }

    public void setChild_assist_switch(boolean child_assist_switch) {
        this.child_assist_switch = child_assist_switch;
    }
}
