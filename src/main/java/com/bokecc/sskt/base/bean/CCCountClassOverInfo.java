/*
 * Plain holder for class-over settings: a class-over time and an end time as longs, a flag saying
 * whether the class-over time is on, and a tip text. Field names keep their underscores, and the
 * flag's getter is isClassover_time_open. No check ties the two times together.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCCountClassOverInfo {
    private long classover_time;
    private boolean classover_time_open;
    private String classover_tips;
    private long end_time;

    public long getClassover_time() {
        return classover_time;
    }

    public void setClassover_time(long classover_time) {
        this.classover_time = classover_time;
    }

    public boolean isClassover_time_open() {
        return classover_time_open;
    }

    public void setClassover_time_open(boolean classover_time_open) {
        this.classover_time_open = classover_time_open;
    }

    public String getClassover_tips() {
        return classover_tips;
    }

    public void setClassover_tips(String classover_tips) {
        this.classover_tips = classover_tips;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
