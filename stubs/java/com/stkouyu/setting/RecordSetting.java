// Plain stand-in for the unserved speech-scoring engine SDK (com.stkouyu): the settings of one recording.
package com.stkouyu.setting;

public class RecordSetting {

    private int agegroup;
    private String audioType;
    private String coreType;
    private int duration;
    private int durationInterval;
    private String recordName;
    private String refText;

    public void setAgegroup(int agegroup) {
        this.agegroup = agegroup;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    /** The longest take in ms; the recording ends by itself when it is reached. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The time between two onTick calls, in ms. */
    public void setDurationInterval(int durationInterval) {
        this.durationInterval = durationInterval;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationInterval() {
        return durationInterval;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getRefText() {
        return refText;
    }
}
