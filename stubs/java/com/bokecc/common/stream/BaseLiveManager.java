// Plain stand-in for the classroom cloud client's RTC layer (not available): the engine managers' base and callbacks; no media flows.
package com.bokecc.common.stream;

import android.content.Context;
import android.graphics.Outline;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bokecc.stream.bean.CCStream;

import java.util.List;

/**
 * Stand-in for the classroom cloud client's RTC manager base: the operations a room asks of its
 * audio/video engine, and the callback the engine reports to. Each engine's manager overrides
 * them; a manager that leaves one out does nothing for it.
 */
public abstract class BaseLiveManager {
    public CCStreamCallback liveManagerListener;

    /** The role code carried in a stream id ("presenter", "talker", ...). */
    public static int getRoleInt(String role) {
        switch (role) {
            case "presenter":
                return 0;
            case "talker":
                return 1;
            case "inspector":
                return 3;
            case "aul":
                return 7;
            case "aum":
                return 8;
            case "auh":
                return 9;
            default:
                return -1;
        }
    }

    public void init() {
    }

    public void destroy() {
    }

    public void joinChannel() {
    }

    public void leaveChannel() {
    }

    public String getStreamId() {
        return null;
    }

    public void startPublish() {
    }

    public void stopPublish() {
    }

    protected SurfaceView createRendererView(Context context) {
        return new SurfaceView(context);
    }

    protected TextureView createTextureView(Context context) {
        return new TextureView(context);
    }

    public SurfaceView startPreview(Context context, int renderMode) {
        return createRendererView(context);
    }

    public View startPreview2(Context context, int renderMode) {
        return createTextureView(context);
    }

    public void stopPreview() {
    }

    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode) {
        return createRendererView(context);
    }

    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode, boolean mirror) {
        return createRendererView(context);
    }

    public View setupRemoteVideo2(Context context, CCStream stream, int renderMode, boolean mirror) {
        return createTextureView(context);
    }

    public void stopRemoteVideo(CCStream stream) {
    }

    public void enableLocalAudio(boolean enable) {
    }

    public void enableLocalVideo(boolean enable) {
    }

    public void muteRemoteAudioStream(CCStream stream, boolean mute) {
    }

    public void muteRemoteVideoStream(CCStream stream, boolean mute) {
    }

    public int enableDualStreamMode(boolean enable) {
        return 0;
    }

    public int setRemoteVideoStream(String uid, int streamType) {
        return 0;
    }

    public void setResolution(int resolution) {
    }

    public void setResolution(int resolution, boolean portrait) {
    }

    public void setAppOrientation(int orientation) {
    }

    public boolean setCameraType(boolean isFront) {
        return false;
    }

    public boolean switchCamera() {
        return false;
    }

    public void setVideoMirrorMode(int mode) {
    }

    public void setLocalVideoMirrorMode(boolean mirror) {
    }

    public void setRemoteVideoMirrorMode(CCStream stream, boolean mirror) {
    }

    public boolean rotateView(View view, int angle, int width, int height) {
        return false;
    }

    public boolean setViewCorner(View view, int radius) {
        return false;
    }

    /** Turns a texture view of width x height by {@code angle}, shrunk to fit when turned sideways. */
    protected boolean rotateTextureView(TextureView view, int angle, int width, int height) {
        view.setRotation(angle);
        float scale = angle % 180 != 0 && width > 0 && height > 0
                ? (float) Math.min(width, height) / Math.max(width, height) : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }

    /** Clips a texture view to rounded corners of {@code radius} pixels. */
    protected boolean setTextureViewCorner(TextureView view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        return true;
    }

    public boolean startPlay(View view, String url, boolean repeat, CCStreamPlayerCallback callback) {
        return false;
    }

    public void stopPlay() {
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void closePlayer() {
    }

    public void seekToPlayer(long position) {
    }

    public void setVolume(int volume) {
    }

    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    public long mediaPlayerDuration() {
        return 0;
    }

    public void onSpeakOffer(String peerId, String sdp) {
    }

    public void onSpeakAnswer(String peerId, String sdp) {
    }

    public void onSpeakIceCandidate(String peerId, int label, String candidate) {
    }

    public void receiveSpeakPeerList(List<String> peerIds) {
    }
}
