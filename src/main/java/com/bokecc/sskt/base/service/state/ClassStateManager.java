/*
 * Keeps one flag for the whole process telling whether class has started. All readers and writers
 * go through the single INSTANCE, and release resets the flag.
 */
package com.bokecc.sskt.base.service.state;

/**
 * 课堂状态（是否在上课）
 */
public class ClassStateManager {
    private static final ClassStateManager INSTANCE = new ClassStateManager();
    /**
     * Defaults to false, the same value that release restores.
     */
    private boolean classStarted;

    public static ClassStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public void setClassStarted(boolean classStarted) {
        this.classStarted = classStarted;
    }

    public void release() {
        classStarted = false;
    }
}
