// Plain stand-in for the classroom cloud client's stream beans (not available): a stream, its quality and sound level.
package com.bokecc.stream.bean;

/**
 * Stand-in for the classroom cloud client's stream model: one speaker's sound level (0-100).
 */
public class CCStreamSoundLevelInfo {
    private String userId;
    private float soundLevel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }
}
