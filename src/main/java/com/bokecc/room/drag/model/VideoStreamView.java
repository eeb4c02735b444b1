/*
 * Mutable state for one video cell: the remote stream and render view, the user's id, name, role,
 * type and join time, and flags that drive the cell's overlays. Apart from hasUser, every method
 * stores or returns a field unchanged. The flags are independent of one another, so setting one
 * never changes another.
 */
package com.bokecc.room.drag.model;

import android.view.View;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

/**
 * One video cell of the room: whose stream it is, the view it renders into and what the cell shows
 * over it (placeholder, loading, raised hand, pip tip, sound level).
 */
public class VideoStreamView {
    /**
     * Setting either the stream or the CCUser makes hasUser true; it turns false again only when
     * both are back to null.
     */
    private SubscribeRemoteStream stream;
    private View texture;
    private String userId;
    private String userName;
    /**
     * role and type are bare ints, and no constants for them are defined here.
     */
    private int role;
    private int type;
    private String joinTime;
    /**
     * A string that starts as "0" rather than null, so readers get a value before any setter runs.
     */
    private String cameraAngle = "0";
    /**
     * ccUser has a setter but no getter; within this class it only feeds hasUser.
     */
    private CCUser ccUser;
    private int localVideoLocation;
    /**
     * A float that starts at 0; this class neither scales nor clamps it.
     */
    private float soundLevel;
    /**
     * Starts true, unlike the other flags, which start false, so a cell counts as having video
     * until it is told otherwise.
     */
    private boolean haveVideo = true;
    private boolean full;
    private boolean addViewGroup;
    private boolean showPipTip;
    /**
     * The placeholder, loading, hand-up, showUpMai, pip-tip and teacher-error flags all start
     * false and are set one by one.
     */
    private boolean showPlaceHolder;
    private boolean showVideoLoading;
    private boolean showHandUp;
    private boolean showUpMai;
    private boolean showTeacherStreamErrorTip;
    /**
     * teacherInClass and teacherStartClass are separate flags; setting one leaves the other
     * unchanged.
     */
    private boolean teacherInClass;
    private boolean teacherStartClass;

    public SubscribeRemoteStream getStream() {
        return stream;
    }

    public void setStream(SubscribeRemoteStream stream) {
        this.stream = stream;
    }

    public View getTexture() {
        return texture;
    }

    public void setTexture(View texture) {
        this.texture = texture;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** "yyyy-MM-dd HH:mm:ss", as the join-time comparators parse it. */
    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public void setCCUser(CCUser ccUser) {
        this.ccUser = ccUser;
    }

    /** Whether a room user stands behind the cell (a teacher cell can wait empty for its teacher). */
    public boolean hasUser() {
        // Either reference is enough: with a stream set and no CCUser, or the reverse, this
        // returns true; only when both are null does it return false.
        return ccUser != null || stream != null;
    }

    public int getLocalVideoLocation() {
        return localVideoLocation;
    }

    public void setLocalVideoLocation(int localVideoLocation) {
        this.localVideoLocation = localVideoLocation;
    }

    public float getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }

    public boolean getHaveVideo() {
        return haveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }

    public boolean getFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setAddViewGroup(boolean addViewGroup) {
        this.addViewGroup = addViewGroup;
    }

    public boolean getShowPipTip() {
        return showPipTip;
    }

    public void setShowPipTip(boolean showPipTip) {
        this.showPipTip = showPipTip;
    }

    public boolean getShowPlaceHolder() {
        return showPlaceHolder;
    }

    public void setShowPlaceHolder(boolean showPlaceHolder) {
        this.showPlaceHolder = showPlaceHolder;
    }

    public boolean getShowVideoLoading() {
        return showVideoLoading;
    }

    public void setShowVideoLoading(boolean showVideoLoading) {
        this.showVideoLoading = showVideoLoading;
    }

    public boolean getShowHandUp() {
        return showHandUp;
    }

    public void setShowHandUp(boolean showHandUp) {
        this.showHandUp = showHandUp;
    }

    public boolean isShowUpMai() {
        return showUpMai;
    }

    public void setShowUpMai(boolean showUpMai) {
        this.showUpMai = showUpMai;
    }

    public boolean isShowTeacherStreamErrorTip() {
        return showTeacherStreamErrorTip;
    }

    public void setShowTeacherStreamErrorTip(boolean showTeacherStreamErrorTip) {
        this.showTeacherStreamErrorTip = showTeacherStreamErrorTip;
    }

    public boolean isTeacherInClass() {
        return teacherInClass;
    }

    public void setTeacherInClass(boolean teacherInClass) {
        this.teacherInClass = teacherInClass;
    }

    public boolean isTeacherStartClass() {
        return teacherStartClass;
    }

    public void setTeacherStartClass(boolean teacherStartClass) {
        this.teacherStartClass = teacherStartClass;
    }
}
