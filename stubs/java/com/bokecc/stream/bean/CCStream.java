// Plain stand-in for the classroom cloud client's stream beans (not available): a stream, its quality and sound level.
package com.bokecc.stream.bean;

import android.view.SurfaceView;
import android.view.View;

/**
 * Stand-in for the classroom cloud client's stream model: one audio/video stream in a room, as
 * the RTC managers report it, with the view it is drawn in once subscribed.
 */
public class CCStream {
    private String streamId;
    private String userid;
    private String subRenderId;
    private int userInfo;
    private int role;
    private boolean hasAudio;
    private boolean hasVideo;
    private boolean hasImprove;
    private boolean screenStream;
    private boolean interCutVideo;
    private boolean interCutAudio;
    private boolean remoteIsLocal;
    private int template;
    private SurfaceView surfaceView;
    private View view;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /** The render id of a subscribed stream, given by the engine. */
    public String getSubRenderId() {
        return subRenderId;
    }

    public void setSubRenderId(String subRenderId) {
        this.subRenderId = subRenderId;
    }

    /** The engine's numeric user id. */
    public int getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(int userInfo) {
        this.userInfo = userInfo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean getHasImprove() {
        return hasImprove;
    }

    public void setHasImprove(boolean hasImprove) {
        this.hasImprove = hasImprove;
    }

    public boolean isScreenStream() {
        return screenStream;
    }

    public void setScreenStream(boolean screenStream) {
        this.screenStream = screenStream;
    }

    public boolean isInterCutVideo() {
        return interCutVideo;
    }

    public void setInterCutVideo(boolean interCutVideo) {
        this.interCutVideo = interCutVideo;
    }

    public boolean isInterCutAudio() {
        return interCutAudio;
    }

    public void setInterCutAudio(boolean interCutAudio) {
        this.interCutAudio = interCutAudio;
    }

    public boolean isRemoteIsLocal() {
        return remoteIsLocal;
    }

    public void setRemoteIsLocal(boolean remoteIsLocal) {
        this.remoteIsLocal = remoteIsLocal;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /** Drops the views the stream was drawn in. */
    public void detach() {
        surfaceView = null;
        view = null;
    }
}
