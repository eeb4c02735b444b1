/*
 * Holds one user setting change as four mutable fields with plain getters and setters and no
 * validation, so any of them may be null until set.
 */
package com.bokecc.sskt.base.bean;

/**
 * 一次用户设置变更：用户、变更项、设置序号和变更后的设置。
 */
public class UserSettingResult {
    private String userId;
    private String changed;
    /**
     * Boxed Integer, so an unset sequence reads as null rather than 0; unboxing it into an int
     * without a check throws NullPointerException.
     */
    private Integer settingSeq;
    private UserSetting userSetting;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public Integer getSettingSeq() {
        return settingSeq;
    }

    public void setSettingSeq(Integer settingSeq) {
        this.settingSeq = settingSeq;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }
}
