/*
 * Plays an inserted audio or video clip inside a draggable, scalable classroom view and drives it
 * from JSON control messages. It keeps at most one ijkplayer per media kind, stored under the keys
 * videoMedia and audioMedia. Each player is also tracked in two shared maps: one holds its state
 * (0 preparing, 1 prepared, -1 failed) and one records whether it plays video. handleInsertMessage
 * handles an 'init' message by calling prepareMedia, which builds and asynchronously prepares a
 * new player; later 'play', 'pause', 'timeupdate' and 'volumeUpdate' messages act on the
 * registered player of that kind. The flags isPrepared (video) and isStarted (audio) record
 * whether the remote side wants playback, and the prepared, seek-complete, surface and resume
 * callbacks read them to decide whether to start or pause.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.CCAtlasClient;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 互动插播音视频的基础视图
 */


public abstract class CCInterMediaView extends CCInterBaseView {
    /**
     * The TextureView built in the constructor; onResize re-lays it out inside this view, and
     * hideMedia detaches it.
     */
    protected View mediaView; //视频/音频播放容器

    /**
     * 媒体文件名称
     */
    private String mediaName;

    /**
     * 是否可见
     */
    protected boolean wasVisible = false;

    private final String TAG = CCInterMediaView.class.getSimpleName();

    /**
     * Set by onStop and cleared by onResume; while true, 'play' and 'timeupdate' messages still
     * update the flags but return before touching the player.
     */
    protected boolean stopped = false;

    /**
     * Wraps the TextureView's SurfaceTexture. It is created in attachSurface and released when the
     * texture is destroyed. prepareMedia hands it to a new player when it exists, so a video
     * prepared after the texture appeared still renders.
     */
    private Surface surface;

    /**
     * The player most recently created by prepareMedia, of either kind. Duration, position, play,
     * pause, seek, close and setVolume2 act on this field alone, while the message handlers look
     * players up by key.
     */
    private IMediaPlayer player = null;

    /**
     * Read from the player in onPrepared; while either value is 0 (audio, or before preparation)
     * onResize returns without changing the layout.
     */
    private int videoWidth;
    private int videoHeight;
    
    /**
     * Called from the player's error listener after that player has been reset and released, and
     * after the failure position has been saved in playTime2.
     */
    public abstract void onPlayError();

    // 同步DOM
    private int syncedPositionMs;

    /**
     * These keys equal the "type" values of insert messages, so handleInsertMessage uses the
     * message type directly as the map key.
     */
    private final String videoKey = "videoMedia";
    private final String audioKey = "audioMedia";

    //播放器实例 map，一个是音频，一个是视频
    private HashMap<String, IMediaPlayer> playersByKey = new HashMap<>();
    //播放器状态 map
    private HashMap<IMediaPlayer, Integer> playerStates = new HashMap<>();
    //对应播放器是否属于视频播放器
    private HashMap<IMediaPlayer, Boolean> playerAutoPlay = new HashMap<>();

    /**
     * Highest timeId accepted so far. A message whose timeId is not greater is dropped; for
     * example, after 1005, messages carrying 1005 or 1003 return early. Messages without a timeId
     * are never filtered.
     */
    private long currentTime = 0; //最近一次处理的消息时间戳
    //音量
    private float volume = 1;

    // 视频布局的上下内边距
    private final int topPadding = Tools.dipToPixel(25.0F);
    /**
     * Together with topPadding, this is subtracted from the height in onResize, so the video never
     * sits under the toolbars.
     */
    private final int bottomPadding = Tools.dipToPixel(30.0F);

    /**
     * Called at the start of every 'init' message, before the previous player of that kind is
     * released.
     */
    public abstract void resetMediaState();

    public CCInterMediaView(Context context, int lessonWidth, int lessonHeight, int initX, int initY,
                            InterViewListener listener) {
        super(context, listener);
        insertMode = 0;
        TextureView mediaView = DragUtils.createTextureView(context);
        // 设置监听
        setSurfaceTextureListener(mediaView);
        // A subclass height of -1 keeps the lessonHeight passed in; any other value replaces it
        // for both the layout and the drag-scale setup below.
        int viewHeight = getViewHeight();
        if (viewHeight != -1) {
            lessonHeight = viewHeight;
        }
        // The media view must be attached and this view given its size before setupDragScale
        // receives the same final dimensions.
        setMediaView(mediaView, lessonWidth, lessonHeight);
        setupDragScale(lessonWidth, lessonHeight, initX, initY);
    }

    /**
     * 视频程序准入口为 initMedia(XX..), 收到初始化 init(XX..) 端会调用此方法
     *
     * @param isVideo  是否是视频
     * @param canPlay  是否需要直接播放
     * @param src      媒体地址
     * @param filename 文件名称
     * @param mediaId  mediaId
     * @param width    容器宽度
     * @param height   容器高度
     */
    @Override
    public void initMedia(boolean isVideo, boolean canPlay, String src,
                          String filename, String mediaId, int width, int height) {
        // canPlay goes into isPrepared for video or isStarted for audio, so onPrepared and the
        // surface callbacks start only the kind that is meant to be running; mediaType is 1 for
        // video and 2 for audio.
        this.isVideo = isVideo;
        if (isVideo) {
            mediaType = 1;
            isPrepared = canPlay;
        } else {
            mediaType = 2;
            isStarted = canPlay;
        }
        // isReady is the inverse of canPlay. While it is true, onPrepared schedules a pause 2 s
        // after preparation, and 'pause' and 'timeupdate' messages return without acting; a 'play'
        // message clears it.
        isReady = !canPlay;
        this.mediaSrc = src;
        this.fileName = filename;
        setName(filename);
        this.mediaId = mediaId;
        this.rid = mediaId;
        onMediaInit();

        CCAtlasClient.getInstance().getRole();
    }

    /**
     * Only the video player gets the surface. If isPrepared says video should be playing, playback
     * restarts. A non-zero position means playback had already progressed (for example, before the
     * texture was destroyed), so it is realigned to the last time received from handleDomMessage.
     */
    private void attachSurface(SurfaceTexture surfaceTexture) {
        if (playersByKey != null) {
            IMediaPlayer tAttachedPlayer = playersByKey.get(videoKey);
            if (tAttachedPlayer != null) {
                surface = new Surface(surfaceTexture);
                tAttachedPlayer.setSurface(surface);
                long currentPosition = tAttachedPlayer.getCurrentPosition();
                boolean isReady = isPrepared;
                if (isReady) {
                    tAttachedPlayer.start();
                    if (currentPosition != 0) {
                        tAttachedPlayer.seekTo(syncedPositionMs);
                    }
                }
            }
        }
    }

    private void onTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public abstract void onWindowStateChanged(boolean isHide);

    @Override
    public abstract void onMaximizeChanged(boolean isMaximize);

    @Override
    public abstract void onVolumeChanged(int volume);

    public abstract int getViewHeight();

    /**
     * 初始化布局
     *
     * @param context 上下文
     */
    @Override
    public abstract void initView(Context context);

    @Override
    public abstract void onProgressTick();


    /**
     * 设置媒体播放组件
     *
     * @param mediaView 媒体播放组件
     * @param width     组件宽度
     * @param height    组件高度
     */
    public void setMediaView(View mediaView, int width, int height) {
        // A null view is ignored, which keeps the previous view and layout parameters.
        if (mediaView == null) {
            return;
        }
        this.mediaView = mediaView;
        attachMediaView(mediaView);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    /**
     * 添加播放组件方法，根据类型不同，添加方式可能有所不同
     *
     * @param mediaView 媒体播放组件
     */
    public abstract void attachMediaView(View mediaView);

    /**
     * 移除播放组件方法
     *
     * @param mediaView 媒体播放组件
     */
    public abstract void detachMediaView(View mediaView);

    /**
     * 尺寸变化时回调，根据视频文件比例，设置视频播放组件视图在此控件中的布局
     * 布局保持上下内边距，防止工具条覆盖视频内容，
     * 视频播放组件宽高布局居中，小于此容器宽高
     *
     * @param width  布局宽度
     * @param height 布局高度
     */
    @Override
    public synchronized void onResize(int width, int height) {
        // Fits the video into the width and the height minus both paddings while keeping its
        // aspect ratio. Example with paddings totalling 110 px: a 1280x720 video in an 800x600
        // view gives contentHeight 490, wRatio 1.6 and hRatio about 1.47. The ratio becomes 1.6,
        // so the view is 800x450 with topMargin (490-450)/2 = 20.
        if (videoWidth == 0 || videoHeight == 0 || mediaView == null) {
            return;
        }
        int contentHeight = height - topPadding - bottomPadding;

        float wRatio = (float) videoWidth / (float) width;
        float hRatio = (float) videoHeight / (float) contentHeight;
        // Dividing by the larger ratio guarantees that both dimensions fit; the side that needs
        // more shrinking decides the scale.
        float ratio = Math.max(wRatio, hRatio);

        width = (int) ((float) videoWidth / ratio);
        height = (int) ((float) videoHeight / ratio);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // The top margin centres the view vertically within the content height, and the gravity
        // centres it horizontally.
        params.topMargin = (contentHeight - height) / 2;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mediaView.setLayoutParams(params);

    }

    private void setSurfaceTextureListener(TextureView mediaView) {
        mediaView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                Tools.log(TAG, ">> onSurfaceTextureAvailable?width=" + width + "&height=" + height);
                // The texture can become available before or after the player is prepared, so
                // attachSurface handles both by restarting and re-seeking when needed.
                attachSurface(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                Tools.log(TAG, ">> onSurfaceTextureSizeChanged width=" + width + ", height=" + height);
                onTextureSizeChanged(surfaceTexture, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Tools.log(TAG, "surfaceDestroyed: ");
                // The player is paused and then detached from the surface before the surface is
                // released, so that it does not keep rendering into a released surface.
                pauseOnSurfaceDestroyed(surfaceTexture);
                // The surface is null if the texture was never attached through attachSurface.
                if (surface != null) {
                    IMediaPlayer videoPlayer = playersByKey.get(videoKey);
                    if (videoPlayer != null) {
                        videoPlayer.setSurface(null);
                    }
                    surface.release();
                    surface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture, as TextureView
                // defines it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    /**
     * 保存播放的进度、然后在 onPrepare 的时候恢复播放器的进度
     */
    private long playTime2 = 0;

    /**
     * 错误重连
     */
    public void retryPlayback() {
        // Re-prepares the current source for the current kind. prepareMedia first releases the
        // registered player of that kind. A position saved in playTime2 by the error listener
        // makes onPrepared resume near the failure point.
        Tools.log(TAG, "触发重试 " + isVideo + " " + mediaSrc);
        prepareMedia(isVideo, mediaSrc);
    }

    @Override
    public long getMediaDuration() {
        // Returns 0 when there is no player, for example before the first prepareMedia or after
        // close.
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The map entry removed is chosen by the current isVideo flag, not by the player passed in.
     * Any exception is logged and ends the method, so the later steps are skipped.
     */
    private void releasePlayer(IMediaPlayer mediaPlayer) {
        // Resetting the stored volume to 1 keeps a level saved for this player from being applied
        // to the next one in onPrepared.
        volume = 1;
        if (mediaPlayer != null) {
            try {
                if (isVideo) {
                    // For video, the display is detached and the view hidden before stop and
                    // release.
                    mediaPlayer.setDisplay(null);
                    if (getVisibility() == View.VISIBLE) {
                        setVisibility(View.GONE);
                        mediaView.setVisibility(View.GONE);
                    }
                }
                Integer integer = playerStates.get(mediaPlayer);
                // Only a prepared player (state 1) is stopped. One still preparing (0), one that
                // failed (-1) or one with no entry goes straight to release.
                if (integer != null && integer == 1) {
                    mediaPlayer.stop();
                }
                Tools.log(TAG, "releasePlayer 移除播放器 " + (isVideo ? videoKey : audioKey));
                playersByKey.remove(isVideo ? videoKey : audioKey);
                playerAutoPlay.remove(mediaPlayer);
                playerStates.remove(mediaPlayer);
                mediaPlayer.release();
            } catch (Exception e) {
                Tools.log(TAG, "releasePlayer: [ " + e.toString() + " ]");
            }
        }
    }

    private void pauseOnSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        // The video player is paused when its texture goes away, but only when the client role is
        // not 0.
        if (playersByKey.containsKey(videoKey) && CCAtlasClient.getInstance().getRole() != 0) {
            IMediaPlayer mediaPlayer = playersByKey.get(videoKey);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * @param isVideo 是否为视频类型
     * @param src     媒体源地址
     */
    @Override
    public void prepareMedia(boolean isVideo, String src) {
        try {
            // Any existing player of the same kind is released first, so at most one player per
            // key remains registered after this method.
            IMediaPlayer mMediaPlayer = playersByKey.get(isVideo ? videoKey : audioKey);
            releasePlayer(mMediaPlayer);
            player = null;
            player = new IjkMediaPlayer();
            ((IjkMediaPlayer) player).setOption(4, "soundtouch", 1L);
            ((IjkMediaPlayer) player).setOption(4, "enable-accurate-seek", 1L);
            ((IjkMediaPlayer) player).setOption(1, "dns_cache_clear", 1L);
            ((IjkMediaPlayer) player).setOption(4, "reconnect", 1L);
            ((IjkMediaPlayer) player).setOption(1, "max_cached_duration", 3000L);
            ((IjkMediaPlayer) player).setOption(1, "fflags", "fastseek");
            ((IjkMediaPlayer) player).setOption(4, "framedrop", 5L);

            // The new player starts in state 0 (preparing). Its playerAutoPlay value records
            // whether it is the video player, which the prepared and seek-complete callbacks use
            // to choose between isPrepared and isStarted.
            playersByKey.put(isVideo ? videoKey : audioKey, player);
            Tools.log(TAG, "创建播放器:" + (isVideo ? videoKey : audioKey));
            playerAutoPlay.put(player, isVideo);

            playerStates.put(player, 0);
            // For video, the view is made visible before preparation so the TextureView can create
            // its surface.
            if (isVideo && getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.VISIBLE);
            }
            player.setScreenOnWhilePlaying(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Runs once preparation completes: stores the video size, resizes the view for video,
            // marks the player as state 1, and then decides whether to start.
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final IMediaPlayer preparedPlayer) {
                    Tools.log(TAG, "onPrepared: ");
                    videoWidth = preparedPlayer.getVideoWidth();
                    videoHeight = preparedPlayer.getVideoHeight();
                    if (isVideo) {
                        onResize(getWidth(), getHeight());
                    }
                    playerStates.put(preparedPlayer, 1);
                    int role = CCAtlasClient.getInstance().getRole();
                    // The presenter starts through onPlay. Other roles start only if the flag for
                    // this player's kind says the remote side is playing.
                    if (role == CCAtlasClient.PRESENTER) {
                        onPlay();
                    } else {
                        // 视频与音频分别按各自的播放状态决定是否开始
                        boolean isPrepare = false;
                        if (playerAutoPlay.get(preparedPlayer)) {
                            isPrepare = isPrepared;
                        } else {
                            isPrepare = isStarted;
                        }
                        if (isPrepare) {
                            preparedPlayer.start();
                        }
                    }

                    // A positive playTime2 (from setPlayTime or the error listener) forces a start
                    // and a delayed seek to that time. Otherwise, if isReady, a one-shot Timer
                    // pauses this player 2000 ms later on the Timer's own thread.
                    if (playTime2 > 0) {
                        preparedPlayer.start();
                        seekToPendingTime();
                    } else if (isReady) {  // 未处于播放状态时，2 秒后暂停
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                preparedPlayer.pause();
                            }
                        }, 2000);
                    }

                    // 开始定时更新进度
                    startProgressTimer();

                    // A volume different from 1 means setVolume2 was called before preparation and
                    // stored it; it is applied now that the state is 1.
                    if (volume != 1) {
                        setVolume2(volume);
                    }
                }
            });

            // After any seek, whether it came from timeupdate, DOM sync or a pending time, the
            // play state is realigned with the remote flags. A video that should be paused is
            // paused after a 1000 ms delay, while audio is paused immediately.
            player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer liveMediaPlayer) {
                    // seek 完成后按当前播放状态继续播放或暂停
                    if (playerAutoPlay.get(liveMediaPlayer)) {
                        if (!isPrepared && liveMediaPlayer.isPlaying()) {
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    liveMediaPlayer.pause();
                                }
                            }, 1000);
                        }
                        if (isPrepared && !liveMediaPlayer.isPlaying()) {
                            liveMediaPlayer.start();
                        }
                    } else {
                        if (!isStarted && liveMediaPlayer.isPlaying()) {
                            liveMediaPlayer.pause();
                        }
                        if (isStarted && !liveMediaPlayer.isPlaying()) {
                            liveMediaPlayer.start();
                        }
                    }
                }
            });


            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer player, int what, int extra) {
                    // Saves the position of the current player field in whole seconds; for
                    // example, 83450 ms becomes 83, so the later resume drops the fractional part.
                    playTime2 = CCInterMediaView.this.player.getCurrentPosition() / 1000;
                    playerStates.put(player, -1);
                    stopProgressTimer();
                    player.reset();
                    player.release();
                    Tools.log(TAG, "onError: [ " + what + "-" + extra + " ]");
                    onPlayError();
                    return false;
                }
            });

            player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(IMediaPlayer player, int what, int extra) {
                    return false;
                }
            });
            // Reuses an existing surface so that a video prepared after the texture appeared can
            // render without waiting for another texture callback.
            if (surface != null) {
                player.setSurface(surface);
            }
            // prepareAsync returns at once; the player is only usable after onPrepared sets its
            // state to 1.
            player.setDataSource(src);
            player.prepareAsync();
        } catch (Exception e) {
            Tools.log(TAG, "initMediaPlayer: [ " + e.toString() + " ]");
            DragUtils.showToast(Tools.getString(R.string.cc_saas_inter_video_init_error) + " [ " +
                    e.toString() + " ]");
            // If setup throws, the new player is unregistered from all three maps and released,
            // and a toast shows the error.
            if (player != null) {
                Tools.log(TAG, "initMediaPlayer error 移除播放器 " + (isVideo ? videoKey : audioKey));
                playersByKey.remove(isVideo ? videoKey : audioKey);
                playerAutoPlay.remove(player);
                playerStates.remove(player);
                player.stop();
                player.setDisplay(null);
                player.release();
            }
        }
    }

    /**
     * 后进课时从指定的播放位置开始播放
     */
    private void seekToPendingTime() {
        // Posted with a 500 ms delay on this view. playTime2 is in seconds and is converted to
        // milliseconds, then clamped to one second before the end. Example: with a duration of
        // 59500 ms and playTime2 of 59, l = 59000; because 59500 - 59000 < 1000, l becomes 58500.
        // Clearing playTime2 makes this happen only once.
        postDelayed(new TimerTask() {
            @Override
            public void run() {
                if (playTime2 > 0) {
                    long l = playTime2 * 1000;
                    if (l >= player.getDuration() || player.getDuration() - l < 1000) {
                        l = player.getDuration() - 1000;
                    }
                    Tools.log(TAG, "后进课跳转指定播放位置 " + playTime2 + "  " + l + " " + player.getDuration());
                    player.seekTo(l);
                    playTime2 = 0;
                }
            }
        }, 500);
    }


    @Override
    public void hideMedia() {
        // Only the media view is detached and hidden; the player keeps running until it is closed
        // or paused.
        detachMediaView(mediaView);
        mediaView.setVisibility(View.GONE);
    }

    public abstract void setName(String name);

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    /**
     * 开始播放
     */
    @Override
    public void play() {
        // Acts only on the most recently created player, not on both kinds.
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void close() {
        // Releases every other registered player, clears the key map, and then releases the
        // current player. The current player is stopped only when playerStates still holds more
        // than one entry and its state is 1. Exceptions are printed and swallowed, which can leave
        // the player field set.
        try {
            if (player != null) {
                stopProgressTimer();
                for (IMediaPlayer other : playersByKey.values()) {
                    if (other != null && other != player) {
                        playerAutoPlay.remove(other);
                        playerStates.remove(other);
                        other.release();
                    }
                }
                playersByKey.clear();
                player.setDisplay(null);
                if (playerStates != null && playerStates.size() > 1 && playerStates.get(player) == 1) {
                    player.stop();
                }
                playerAutoPlay.remove(player);
                playerStates.remove(player);
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaybackEnded() {
        // True only after close or a matching 'close' message has set the player field to null;
        // the error listener does not clear it.
        return player == null;
    }

    @Override
    public void seek(long time) {
        // The time is passed to the player in milliseconds.
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void onResume() {
        // Restores visibility if the view was visible before, and restarts audio only if
        // isStarted, re-seeking to the last DOM time when it had progressed. Video is restarted by
        // attachSurface when its texture returns.
        stopped = false;
        if (wasVisible) {
            setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.VISIBLE);
        }
        if (playersByKey != null) {
            IMediaPlayer audioPlayer = playersByKey.get(audioKey);
            if (audioPlayer != null) {
                long currentPosition = audioPlayer.getCurrentPosition();
                if (isStarted) {
                    audioPlayer.start();
                    if (currentPosition != 0) {
                        audioPlayer.seekTo(syncedPositionMs);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Only audio is paused here, and only if it was meant to be playing; video is paused
        // through the texture-destroyed callback.
        stopped = true;
        if (playersByKey != null && isStarted) {
            IMediaPlayer audioPlayer = playersByKey.get(audioKey);
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
        }
    }

    @Override
    public void setPlayTime(long playTime) {
        // The time is in seconds; it is used at the next onPrepared, which seeks to it through
        // seekToPendingTime.
        playTime2 = playTime;
    }

    @Override
    public void handleInsertMessage(JSONObject msg) {
        Tools.log(TAG, "startInterludeMedia: " + msg.toString());
        try {
            // A missing handler or type throws JSONException, which is logged and shown as a toast
            // below.
            String handler = msg.getString("handler");
            String type = msg.getString("type");

            String tmpCurrentTime = msg.optString("timeId");
            // timeId ordering: a message is processed only if its timeId is greater than the last
            // accepted one.
            if (!TextUtils.isEmpty(tmpCurrentTime)) {
                long tTime = Long.valueOf(tmpCurrentTime);
                if (currentTime < tTime) {
                    currentTime = tTime;
                } else {
                    return;
                }
            }

            // 'init' releases any player of this type, clears that type's play flag so the new
            // player waits for a 'play' message, copies the name, id and source from the nested
            // "msg" object, and prepares a new player.
            if (handler.equals("init")) {
                resetMediaState();
                IMediaPlayer mediaPlayer = playersByKey.get(type);
                if (mediaPlayer != null) {
                    releasePlayer(mediaPlayer);
                    stopProgressTimer();
                }
                if (type.equals(videoKey)) {
                    isPrepared = false;
                } else {
                    isStarted = false;
                }
                String filename = msg.optJSONObject("msg").optString("filename");
                fileName = filename;
                mediaName = filename;
                setName(filename);

                mediaId = msg.optJSONObject("msg").optString("mediaId");
                rid = mediaId;
                isVideo = type.equals(videoKey);
                mediaSrc = msg.optJSONObject("msg").optString("src");
                prepareMedia(type.equals(videoKey), msg.optJSONObject("msg").optString("src"));
                return;
            }
            // All other handlers act on the player registered for the message type.
            IMediaPlayer mediaPlayer = playersByKey.get(type);
            if ("close".equals(handler)) {
                Tools.log(TAG, "startInterludeMedia 执行close判断 " + isVideo + "  " + type);
                // 'close' acts only when the message type matches the kind currently shown. After
                // releasing, execution continues into the checks below, where the switch's 'close'
                // case does nothing.
                if ((isVideo && videoKey.equals(type)) || (!isVideo && audioKey.equals(type))) {
                    Tools.log(TAG, "startInterludeMedia close");
                    releasePlayer(player);
                    player = null;
                    stopProgressTimer();
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            }
            // A message for a type with no registered player is ignored, and its flags are not
            // updated.
            if (mediaPlayer == null) {
                Tools.log(TAG, "startInterludeMedia 播放器未初始化:" + playersByKey.size());
                return;
            }
            switch (handler) {
                // 'play' records the intent first, so the state is kept even when playback cannot
                // start now (already playing video, or stopped), and onResume or attachSurface can
                // start it later. A start is issued only in state 0 or 1 while the player is not
                // playing.
                case "play":
                    onWindowStateChanged(false);
                    if (type.equals(videoKey)) {
                        isPrepared = true;
                        isReady = false;
                        if (mediaPlayer.isPlaying()) {
                            return;
                        }
                        if (getVisibility() == View.GONE) {
                            setVisibility(View.VISIBLE);
                            mediaView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isStarted = true;
                        isReady = false;
                    }
                    if (stopped) {
                        return;
                    }
                    if (
                            (playerStates.get(mediaPlayer) == 1 || playerStates.get(mediaPlayer) == 0) && !mediaPlayer.isPlaying()) {
                        if (type.equals(videoKey) && isReady) {
                            return;
                        }
                        if (type.equals(audioKey) && isReady) {
                            return;
                        }
                        Tools.log(TAG, "start: ");
                        mediaPlayer.start();
                    } else {
                        Tools.log(TAG,
                                "player: [ " + playerStates.get(mediaPlayer) + "] [ " + mediaPlayer.isPlaying() + " " +
                                        "]");
                    }
                    break;
                // 'pause' clears the kind's play flag, then pauses only a player in state 0 or 1
                // that is playing and only while isReady is false.
                case "pause":
                    if (type.equals(videoKey)) {
                        isPrepared = false;
                    } else {
                        isStarted = false;
                    }
                    if ((playerStates.get(mediaPlayer) == 1 || playerStates.get(mediaPlayer) == 0) && mediaPlayer.isPlaying()) {
                        if (type.equals(videoKey) && isReady) {
                            return;
                        }
                        if (type.equals(audioKey) && isReady) {
                            return;
                        }
                        mediaPlayer.pause();
                    } else {
                        Tools.log(TAG,
                                "player: [ " + playerStates.get(mediaPlayer) + "] [ " + mediaPlayer.isPlaying() + " " +
                                        "]");
                    }
                    break;
                case "close":
                    break;
                // 'timeupdate' seeks only a prepared player, converting seconds to milliseconds
                // (for example, 12.345 becomes 12345). The seek-complete listener then restores
                // play or pause.
                case "timeupdate":
                    if (stopped) {
                        return;
                    }
                    if (playerStates.get(mediaPlayer) == 1) {
                        if (type.equals(videoKey) && isReady) {
                            return;
                        }
                        if (type.equals(audioKey) && isReady) {
                            return;
                        }
                        mediaPlayer.seekTo((int) (msg.getJSONObject("msg").getDouble("time") * 1000));
                    } else {
                        Tools.log(TAG,
                                "player: [ " + playerStates.get(mediaPlayer) + "] [ " + mediaPlayer.isPlaying() + " " +
                                        "]");
                    }
                    break;
                // A missing volume yields an empty string, which fails to parse and is only
                // logged.
                case "volumeUpdate":
                    JSONObject msgContent = msg.optJSONObject("msg");
                    if (msgContent != null) {
                        String volumeStr = msgContent.optString("volume");
                        try {
                            float volume = Float.parseFloat(volumeStr);
                            setVolume2(volume);
                        } catch (NumberFormatException e) {
                            Tools.log(TAG, "volumeUpdate: [ " + e.toString() + " ]");
                        }
                    }
                    break;
                default:
                    // Any unrecognised handler produces a toast; no player state changes.
                    Tools.showToast(Tools.getString(R.string.cc_saas_unknown_operation));
                    break;
            }
        } catch (JSONException e) {
            String errorMsg = Tools.getString(R.string.cc_saas_inter_video_decode_error) + " [ " + e.getMessage() + " ]";
            Tools.log(TAG, errorMsg);
            Tools.showToast(errorMsg);
        }
    }

    @Override
    public void handleDomMessage(JSONObject msg) {
        try {
            JSONObject data = msg.getJSONObject("data");
            // The synced position is always stored, even when no seek happens, so attachSurface
            // and onResume can realign to it later.
            syncedPositionMs = (int) (data.getDouble("current_time") * 1000);
            String currentTimeStr = data.getString("current_time");
            if (player != null) {
                Tools.log(TAG, "player.isPlaying() " + player.isPlaying());
                // Seeks only a playing player whose drift is 5 seconds or more. The player's
                // position is truncated to whole seconds; for example, a DOM time of 30.7 with the
                // player at 24900 ms gives 30.7 - 24 = 6.7, so it seeks to 30700 ms, while 26000
                // ms gives 4.7 and no seek.
                if (player.isPlaying() && Math.abs(Float.parseFloat(currentTimeStr) - (player.getCurrentPosition() / 1000L)) >= 5) {
                    player.seekTo((long) (data.getDouble("current_time") * 1000));
                }
            }
        } catch (JSONException e) {
            Tools.log(TAG, "syncMediaTime: [ " + e.toString() + " ]");
        }
    }

    /**
     * 设置声音大小，播放器未就绪时先保存，准备完成后再设置
     *
     * @param volume 音量
     */
    @Override
    public void setVolume2(float volume) {
        Tools.log(TAG, "mediaSetVolume " + volume);
        // The volume goes to the player only in state 1. Otherwise it is stored and applied in
        // onPrepared if it differs from 1; for example, 0.5 set during preparation takes effect
        // once preparation completes.
        if (player != null && playerStates.get(player) == 1) {
            player.setVolume(volume, volume);
        } else {
            this.volume = volume;
        }
    }
}
