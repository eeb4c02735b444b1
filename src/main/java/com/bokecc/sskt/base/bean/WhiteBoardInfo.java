/*
 * Plain mutable holder for whiteboard state: an activity string, a public user's id and name, and
 * an int status. The accessors keep the underscored field names, as in getPublic_user_id.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class WhiteBoardInfo {
    private String activity;
    private String public_user_id;
    private String public_user_name;
    /**
     * Defaults to 0 until set.
     */
    private int status;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getPublic_user_id() {
        return public_user_id;
    }

    public void setPublic_user_id(String public_user_id) {
        this.public_user_id = public_user_id;
    }

    public String getPublic_user_name() {
        return public_user_name;
    }

    public void setPublic_user_name(String public_user_name) {
        this.public_user_name = public_user_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
