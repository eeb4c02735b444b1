/*
 * Carries one chat message for display: the text, the sender's id, name and role, the time, a
 * type, an in/out value, a self flag, an optional recipient, a show-time flag, and a translation
 * status with the translated text. Every member is a plain field with its own accessors, and no
 * setter checks or derives a value.
 */
package com.bokecc.room.drag.model;

import com.bokecc.sskt.base.bean.CCUser;

public class ChatEntity {
    private String mMsg;
    private String mUserId;
    private String mUserName;
    private String mTime;
    private int mUserRole;

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    /**
     * inOut and mType are unchecked ints; any value is stored as given.
     */
    private int inOut;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getUserRole() {
        return mUserRole;
    }

    public void setUserRole(int userRole) {
        this.mUserRole = userRole;
    }

    private int mType;
    private boolean isSelf;

    /**
     * These four constants name the translation states 0 to 3, but setTranslateStatus does not
     * restrict its input to them.
     */
    public static final int translateStatus0 = 0;
    public static final int translateStatus1 = 1;
    public static final int translateStatus2 = 2;
    public static final int translateStatus3 = 3;

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    /**
     * Defaults to 0, which equals translateStatus0 until a status is set.
     */
    private int translateStatus;

    public CCUser getToUser() {
        return toUser;
    }


    /**
     * Stays null until setToUser is called, so readers must handle a message that has no
     * recipient.
     */
    private CCUser toUser;

    public void setToUser(CCUser mToUser) {
        toUser = mToUser;
    }

    public int getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(int isShowTime) {
        this.isShowTime = isShowTime;
    }

    /**
     * An int flag that defaults to 0; any value is accepted.
     */
    private int isShowTime = 0;

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    /**
     * The translated text is kept apart from mMsg; setting one never changes the other.
     */
    private String targetText;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

}
