/*
 * Abstract base for inserted windows whose content is played by the CCAtlasClient stream player,
 * not by a player held in the view. One constructor creates a texture view that initMedia later
 * starts through prepareMedia. The other subscribes to a remote stream and plays its audio
 * straight away. Subclasses supply layoutContent, getViewHeight and setName. Play, pause, seek,
 * close, volume, duration and position all go to the CCAtlasClient singleton, so playback state
 * lives there rather than in this view.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.view.View;

import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

import org.json.JSONObject;

public abstract class CCInterWebrtcView extends CCInterBaseView {

    /**
     * These hold the size used for the drag/scale setup, and initMedia sends them in the move
     * message. They stay 0 if the remote-stream constructor throws before assigning them.
     */
    private int baseX, baseY;
    protected View contentView;

    public CCInterWebrtcView(Context context, int width, int height,
                             int offsetX, int offsetY, InterViewListener listener) {
        super(context, listener);
        insertMode = 1;
        contentView = DragUtils.createTextureView(context);
        // getViewHeight runs inside the constructor, before subclass fields are initialized, so
        // implementations must not depend on those fields. A return of -1 keeps the passed height;
        // any other value replaces it. For example, height 300 with a return of 200 lays out at
        // 200.
        int viewHeight = getViewHeight();
        if (viewHeight != -1) {
            height = viewHeight;
        }
        layoutContent(contentView, width, height);
        setupDragScale(width, height, offsetX, offsetY);
        baseX = width;
        baseY = height;
    }

    public CCInterWebrtcView(Context context, SubscribeRemoteStream remoteStream,
                             int width, int height, int offsetX, int offsetY, InterViewListener listener) {
        super(context, listener);
        try {
            // Subscribing returns the view to render into. When it is null, a toast is shown and
            // layout is skipped, but drag/scale and the base size are still set. Any exception is
            // printed and all remaining steps are skipped.
            contentView = CCAtlasClient.getInstance().subscribeRemoteStream(context, remoteStream.getRemoteStream(), 2, false);
            CCAtlasClient.getInstance().playAudio(remoteStream.getRemoteStream());
            if (contentView != null) {
                layoutContent(contentView, width, height);
            } else {
                Tools.showToast(Tools.getString(R.string.cc_saas_subscription_failed));
            }
            setupDragScale(width, height, offsetX, offsetY);
            baseX = width;
            baseY = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Insert and DOM messages are ignored by this type, as are the resume and stop lifecycle calls
     * below.
     */
    @Override
    public void handleInsertMessage(JSONObject json) {
    }

    @Override
    public void handleDomMessage(JSONObject json) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    public abstract void layoutContent(View content, int contentWidth, int drawWidth);

    public abstract int getViewHeight();

    public abstract void setName(String name);

    @Override
    public void initMedia(boolean isVideo, boolean isStart, String curTime,
                          String fullByte, String rid, int sx, int sy) {
        this.isVideo = isVideo;
        if (isVideo) {
            mediaType = 1;
            isPrepared = isStart;
        } else {
            mediaType = 2;
            isStarted = isStart;
        }
        isReady = !isStart;
        mediaSrc = curTime;
        fileName = fullByte;
        setName(fileName);
        mediaId = rid;
        this.rid = rid;
        prepareMedia(isVideo, curTime);
        if (CCAtlasClient.getInstance().getRole() == 0) {
            sendInsetMove(1, baseX, baseY, sx, sy);
        }
    }

    @Override
    public void prepareMedia(boolean isVideo, String mediaUrl) {
        // Only two callbacks act: onPlayStart starts the progress timer and onPlayStop stops it.
        // Errors, play end and seek results are ignored here.
        CCAtlasClient.getInstance().startPlay(contentView, mediaUrl, true, new CCStreamPlayerCallback() {
            @Override
            public void onPlayStart() {
                Tools.log("InterMedia", "webrtc:onPlayStart");
                startProgressTimer();
            }

            @Override
            public void onVideoBegin() {

            }

            @Override
            public void onAudioBegin() {

            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlayResume() {

            }

            @Override
            public void onPlayError(int errorCode) {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlayStop() {
                stopProgressTimer();
            }

            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onSize(int width, int height) {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public void onSeekComplete(int status, long seek) {

            }

            @Override
            public void onProcessInterval(long interval) {

            }
        });
    }

    @Override
    public void setPlayTime(long time) {
        return;
    }

    @Override
    public void setVolume2(float volume) {
        // The float is truncated toward zero, so 0.9 becomes 0.
        CCAtlasClient.getInstance().setVolume((int) volume);
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getMediaName() {
        return fileName;
    }

    @Override
    public long getMediaDuration() {
        return CCAtlasClient.getInstance().mediaPlayerDuration();
    }

    @Override
    public long getCurrentPosition() {
        return CCAtlasClient.getInstance().mediaPlayerCurrentPosition();
    }

    @Override
    public void play() {
        CCAtlasClient.getInstance().resumePlay();
    }

    @Override
    public void pause() {
        CCAtlasClient.getInstance().pausePlay();
    }

    @Override
    public void seek(long time) {
        CCAtlasClient.getInstance().seekToPlayer(time);
    }

    @Override
    public void close() {
        CCAtlasClient.getInstance().closePlayer();
    }

    @Override
    public boolean isPlaybackEnded() {
        return false;
    }

    @Override
    public void onResize(int sx, int sy) {
    }
}
