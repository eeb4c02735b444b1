/*
 * Pairs a remote CCStream with the user it belongs to (two user id fields, a name and a role) and
 * per-stream flags for drawing, audio, video, lock, low stream and teacher setup. Most members are
 * plain accessors. detach and getStreamId reach into the held stream, and they do nothing or
 * return null while no stream has been set.
 */
package com.bokecc.sskt.base.bean;

import android.view.SurfaceView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;

public class SubscribeRemoteStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setRemoteStream runs; getRemoteStream hands back this same reference.
     */
    private CCStream mRemoteStream;
    private String mUserId;
    private String mUserId2;
    private String mUserName;
    private int mUserRole;
    /**
     * Defaults to false like the other flags, and each flag is changed only by its own setter.
     */
    private boolean isSetupTeacher;
    private boolean isLowStream;
    private boolean isAllowDraw;
    private boolean isAllowAudio;
    private boolean isAllowVideo;
    private boolean isLock;

    public void attach(SurfaceView view) throws StreamException {
    }

    public void detach() throws StreamException {
        // A supported redirect result ends the call before the stream is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read into a local once, so the null check and the detach call see the same reference.
        CCStream stream = this.mRemoteStream;
        if (stream == null) {
            return;
        }
        stream.detach();
    }

    public void detach(SurfaceView surfaceView) throws StreamException {
    }

    public CCStream getRemoteStream() {
        return this.mRemoteStream;
    }

    public String getStreamId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 701, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        CCStream stream = this.mRemoteStream;
        if (stream == null) {
            // Callers must handle null here, since there is no stream to ask until setRemoteStream
            // supplies one.
            return null;
        }
        return stream.getStreamId();
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getUserId2() {
        return this.mUserId2;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public int getUserRole() {
        return this.mUserRole;
    }

    public boolean isAllowAudio() {
        return this.isAllowAudio;
    }

    public boolean isAllowDraw() {
        return this.isAllowDraw;
    }

    public boolean isAllowVideo() {
        return this.isAllowVideo;
    }

    /**
     * Returns a fixed false without reading any field, whatever stream is held.
     */
    public boolean isLocalCameraStream() {
        return false;
    }

    public boolean isLock() {
        return this.isLock;
    }

    public boolean isLowStream() {
        return this.isLowStream;
    }

    public boolean isSetupTeacher() {
        return this.isSetupTeacher;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.isAllowAudio = allowAudio;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.isAllowDraw = allowDraw;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.isAllowVideo = allowVideo;
    }

    public void setLock(boolean lock) {
        this.isLock = lock;
    }

    public void setLowStream(boolean lowStream) {
        this.isLowStream = lowStream;
    }

    /**
     * Replacing the stream does not detach the previous one; detach still acts only on whichever
     * stream is held at the time it is called.
     */
    public void setRemoteStream(CCStream remoteStream) {
        this.mRemoteStream = remoteStream;
    }

    public void setSetupTeacher(boolean setupTeacher) {
        this.isSetupTeacher = setupTeacher;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setUserId2(String userId2) {
        this.mUserId2 = userId2;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setUserRole(int userRole) {
        this.mUserRole = userRole;
    }
}
