/*
 * Base view for a draggable, scalable window that plays media inserted into a document, leaving
 * playback and UI to subclasses through abstract hooks. Actions such as onMediaInit, onPlay,
 * onPause and a local closeView first call the subclass hook. They then broadcast an avMedia event
 * and an insert-media request through CCAtlasClient, and both are sent only when the client role
 * is 0. Drag and scale callbacks registered in setupDragScale turn the view's margins and size
 * into fractions of the zone and send them as dom_operate_message JSON. A Handler-driven timer
 * calls onProgressTick about once a second until isPlaybackEnded returns true or stopProgressTimer
 * is called.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc : 课件插入视频
 */

public abstract class CCInterBaseView extends CCDragScaleView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "CCInterVideoBaseView";
    protected AudioManager audioManager;
    protected String rid = "";  //视频操作标识符
    protected boolean isReady = false;
    protected boolean isVideo = true;   //是否为视频
    /**
     * Sent as the media type of insertion requests; separate from the 2/1 video/audio code that
     * buildInsetMessage receives.
     */
    protected int mediaType = 1;
    protected String mediaId;
    protected String mediaSrc;
    protected String fileName;
    protected boolean isPrepared = false;
    protected boolean isStarted = false;
    /**
     * Flipped only by toggleMaximize; the local of the same name in setupDragScale does not change
     * it.
     */
    private boolean isMaximized = false;//现在是否最大显示

    protected Context context;
    protected int startX = 0;
    /**
     * Passed through unchanged as the last argument of every insertion request.
     */
    protected int insertMode = 0;
    /**
     * Sent as the time of a timeupdate event; nothing in this class assigns it.
     */
    protected long playTime;

    /**
     * Supplies the z-index for dom messages and receives onHide. It is used without a null check,
     * so it must be non-null when those run.
     */
    protected InterViewListener listener;

    public CCInterBaseView(Context context, InterViewListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // initView runs inside the superclass constructor chain, so fields that a subclass
        // initializes in its own declarations are not set yet when it runs.
        initView(context);
    }

    /**
     * 初始化视图
     */
    public abstract void initView(Context context);

    /**
     * 初始化媒体流
     */
    public abstract void initMedia(boolean autoplay, boolean isVideo, String filename, String mediaId, String path, int startTime, int dwUserId);

    /**
     * 拖拽缩放完成后的回调
     *
     * @param width  调整后的宽度
     * @param height 调整后的高度
     */
    public abstract void onResize(int width, int height);

    /**
     * 回调当最大化状态发生改变
     *
     * @param isMaximized true：最大化，false：恢复
     */
    public abstract void onMaximizeChanged(boolean isMaximized);

    public abstract void onWindowStateChanged(boolean isMaximized);

    public void toggleMaximize(boolean animate) {
        // Restoring puts the view at the top-left corner at the minimum zone size before
        // setRestore; maximizing leaves the bounds to setMaximize. Either way, onMaximizeChanged
        // receives the new state afterwards.
        if (PatchProxy.proxy(new Object[]{animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3210, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isMaximized) {
            isMaximized = false;
            setInLeft(0);
            setInTop(0);
            setInWidth(getZoneMinWidth());
            setInHeight(getZoneMinHeight());
            setRestore(animate);
        } else {
            isMaximized = true;
            setMaximize(animate);
        }
        //同步状态
        onMaximizeChanged(isMaximized);
    }

    public void sendInsetMove(int type, int width, int height, int screenWidth, int screenHeight) {
        // Reports the current margins and the given size as fractions of a 16:9 area derived from
        // screenHeight; screenWidth is not read. For screenHeight 720 the width base is 1280, so
        // leftMargin 320 gives left 0.25 and topMargin 180 gives top 0.25.
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(width), new Integer(height), new Integer(screenWidth), new Integer(screenHeight)}, this, changeQuickRedirect, false, 3220, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 宽度按高度的 16:9 换算
        int screenWidth16x9 = screenHeight * 16 / 9;
        // Integer division truncates: screenHeight 1000 gives 16000 / 9 = 1777.
        String operation = "insetMove";
        // type 1 and 2 map to grow and shrink; any other value, including 0, is sent as a move.
        if (type == 1) {
            operation = "insetChangeBig";
        } else if (type == 2) {
            operation = "insetChangeSmall";
        }
        // The casts require the parent to give this view FrameLayout.LayoutParams.
        int leftPx = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin;
        int topPx = ((FrameLayout.LayoutParams) getLayoutParams()).topMargin;
        double leftPercent = (leftPx * 1.0) / screenWidth16x9;
        double topPercent = (topPx * 1.0) / screenHeight;
        double widthPercent = (width * 1.0) / screenWidth16x9;
        double heightPercent = (height * 1.0) / screenHeight;
        //角色为0时发送插入视频/音频的操作消息
        if (CCAtlasClient.getInstance().getRole() == 0) {
            int zIndex = listener.getZIndex();
            // Growing a video view sends full width and height (1.0) instead of the measured size.
            // isVideo is coded as 2 for video and 1 for audio.
            if (operation.equals("insetChangeBig") && (this instanceof CCUIInterVideoView || this instanceof CCInterMediaVideoView)) {
                CCAtlasClient.getInstance().sendDocOperator(buildInsetMessage(leftPercent, topPercent, 1.0d, 1.0d, zIndex, isVideo ? 2 : 1, rid, rid, "insetDone", operation));
            } else {
                CCAtlasClient.getInstance().sendDocOperator(buildInsetMessage(leftPercent, topPercent, widthPercent, heightPercent, zIndex, isVideo ? 2 : 1, rid, rid, "insetDone", operation));
            }
        }
    }

    /**
     * 关闭视图
     *
     * @param isLocal true：主动关闭，false：被动关闭
     */
    public void closeView(boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{isLocal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3212, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exceptions from closing and hiding are caught and printed, so closeView never throws to
        // its caller.
        try {
            handleClose(isLocal);
            //隐藏媒体并隐藏缩放视图
            if (getVisibility() == VISIBLE) {
                hideMedia();
                setVisibility(GONE);
            }
            // Clearing the manager turns later syncVolume calls into no-ops.
            if (audioManager != null) {
                audioManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleClose(boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{isLocal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3221, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // close() runs first, so the request below reads position and duration after the subclass
        // has closed playback. A local close sends a close event, a status 0 request and a delete
        // dom message. A remote close only logs.
        close();
        if (isLocal) {
            sendMediaEvent("close");
            sendInsertMediaRequest(CCAtlasClient.getInstance().getRoomId(), mediaSrc, mediaType, getCurrentPosition(), 0, fileName, getMediaDuration(), mediaId, 0, insertMode);
            CCAtlasClient.getInstance().sendDocOperator(buildInsetDoneMessage());
        } else {
            CCYktLogManager.onCloseMediaLog(getMediaName(), getMediaId());
        }
    }

    public void syncVolume(boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{isLocal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3213, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the current stream volume to onVolumeChanged; isLocal does not affect what
        // happens.
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(3);
            onVolumeChanged(currentVolume);
        }
    }

    public abstract void onVolumeChanged(int volume);

    public abstract void setVolume2(float volume);

    public abstract String getMediaId();

    public abstract String getMediaName();

    public abstract long getMediaDuration();

    public abstract long getCurrentPosition();

    public abstract void hideMedia();

    public void setupDragScale(int screenWidth, int screenHeight, int screenWidth16x9, int screenHeight16x9) {
        if (PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(screenHeight), new Integer(screenWidth16x9), new Integer(screenHeight16x9)}, this, changeQuickRedirect, false, 3211, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 0 may drag. The minimum zone is the screen size and the maximum is the 16:9
        // size.
        if (CCAtlasClient.getInstance().getRole() == 0) {
            setDraggable(true);
        } else {
            setDraggable(false);
        }
        setZoneMinSize(screenWidth, screenHeight);
        setZoneMaxSize(screenWidth16x9, screenHeight16x9);
        setDragScaleListener(new CCDragScaleView.OnDragScaleListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDragScale(int type, boolean resize, int width, int height) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), resize ? (byte) 1 : (byte) 0, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 3229, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // onResize runs only when resize is false, but sendInsetMove runs on every
                // callback.
                if (!resize) {
                    Tools.log(TAG, "onCompleteDrag" + "?width=" + width + "&height=" + height);
                    onResize(width, height);
                }
                // type  0：移动 1：放大 2：缩小
                sendInsetMove(type, width, height, screenWidth16x9, screenHeight16x9);
            }

            @Override
            public void onHide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                listener.onHide();
            }
        });
        //角色为0且为CCUIInterVideoView时最大化，否则按最小区域显示
        boolean isMaximized = false;
        if (CCAtlasClient.getInstance().getRole() != 0 || !(this instanceof CCUIInterVideoView)) {
            // Any role other than 0, or any other subclass, starts at the top-left corner at the
            // minimum size.
            setViewBounds(0, 0, screenWidth, screenHeight);
        } else {
            isMaximized = true;
        }
        if (isMaximized) {
            toggleMaximize(false);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the view. Each message either stops the timer once playback has ended, or ticks
     * and schedules progressTask one second later, which keeps the loop going.
     */
    private final Handler mHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3231, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (isPlaybackEnded()) {
                stopProgressTimer();
            } else {
                onProgressTick();
                mHandler.postDelayed(progressTask, 1000);
            }
        }
    };

    private Runnable progressTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3232, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Re-checking the flag ends the loop if the timer was stopped between posting and
            // running.
            if (isTimerRunning) {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    };
    /**
     * Guards startProgressTimer against a second start and gates progressTask.
     */
    private boolean isTimerRunning = false;

    /**
     * 开始进度定时器
     */
    public void startProgressTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isTimerRunning) { //防止多次打开
            return;
        }
        isTimerRunning = true;
        // The first tick comes one second after start, not immediately.
        mHandler.postDelayed(progressTask, 1000);
    }

    /**
     * 停止进度定时器
     */
    public void stopProgressTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isTimerRunning = false;
        // This removes a pending progressTask, but a message already sent to mHandler still
        // reaches handleMessage.
        mHandler.removeCallbacks(progressTask);
    }

    public abstract void onProgressTick();

    public abstract void prepareMedia(boolean isVideo, String rid);

    public void onMediaInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Prepares the source, then announces init and sends a status 1 request. Position and
        // duration are read after prepareMedia returns.
        prepareMedia(isVideo, mediaSrc);
        sendMediaEvent("init");
        sendInsertMediaRequest(CCAtlasClient.getInstance().getRoomId(), mediaSrc, mediaType, getCurrentPosition(), 1, fileName, getMediaDuration(), mediaId, -1, insertMode);
    }

    /**
     * video播放
     */
    public abstract void play();

    public void onPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same order as onMediaInit: the subclass hook first, then the event and a status 1
        // request.
        play();
        sendMediaEvent("play");
        sendInsertMediaRequest(CCAtlasClient.getInstance().getRoomId(), mediaSrc, mediaType, getCurrentPosition(), 1, fileName, getMediaDuration(), mediaId, -1, insertMode);
    }

    /**
     * video暂停
     */
    public abstract void pause();

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pauses first, so the position sent in the event and the request is read after pausing.
        pause();
        sendMediaEvent("pause");
        sendInsertMediaRequest(CCAtlasClient.getInstance().getRoomId(), mediaSrc, mediaType, getCurrentPosition(), 1, fileName, getMediaDuration(), mediaId, -1, insertMode);
    }

    /**
     * video关闭
     */
    public abstract void close();

    /**
     * video是否结束
     */
    public abstract boolean isPlaybackEnded();

    /**
     * video进度改变
     */
    public void onTimeUpdate(long playTime) {
        if (PatchProxy.proxy(new Object[]{new Long(playTime)}, this, changeQuickRedirect, false, 3219, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Seeks to the given time. The event that follows carries the playTime field, not this
        // argument.
        seek(playTime);
        sendMediaEvent("timeupdate");
    }

    public abstract void seek(long time);

    public abstract void onResume();

    public abstract void onStop();

    /**
     * 设置播放进度
     */
    public abstract void setPlayTime(long time);

    /**
     * 处理插入视频消息
     */
    public abstract void handleInsertMessage(JSONObject json);

    /**
     * 处理插入视频的dom消息
     */
    public abstract void handleDomMessage(JSONObject json);

    /**
     * 创建dom消息json结构
     */
    private String buildInsetMessage(double left, double top, double width, double height, int zIndex, int mediaType, String rid, String mediaId, String type, String operation) {
        // Nests position (left, top, width, height, zIndex) and an empty property object under
        // data. It wraps them in a value with type, operation, live id and a message id of
        // liveId_userId_millis, then sends everything as dom_operate_message.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(left), new Double(top), new Double(width), new Double(height), new Integer(zIndex), new Integer(mediaType), rid, mediaId, type, operation}, this, changeQuickRedirect, false, 3227, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Parsed outside the try, so a non-numeric live time throws NumberFormatException to the
        // caller instead of producing an empty message.
        Long createTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
        // On JSONException the empty string is returned and still handed to sendDocOperator.
        String msg = "";
        try {
            // Seconds since the live start, with getLiveTime taken as milliseconds: a start of
            // 1,000,000 and now 1,060,000 give 60.
            Long time = (System.currentTimeMillis() - createTime) / 1000;
            JSONObject positionJson = new JSONObject();
            positionJson.put("left", left);
            positionJson.put("top", top);
            positionJson.put("width", width);
            positionJson.put("height", height);
            positionJson.put("zIndex", zIndex);
            JSONObject propertyJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            dataJson.put("position", positionJson);
            dataJson.put("property", propertyJson);
            JSONObject value = new JSONObject();
            // value.rid takes the mediaId parameter and data.mediaId takes rid; every caller
            // passes rid for both.
            value.put("rid", mediaId);
            dataJson.put("mediaType", mediaType);
            dataJson.put("mediaId", rid);
            value.put("type", type);
            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            value.put("liveid", liveId);
            value.put("operation", operation);
            value.put("data", dataJson);
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            value.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis());

            JSONObject json = new JSONObject();
            json.put("action", "dom_operate_message");
            json.put("time", time);
            json.put("value", value);
            json.put("message_from", userId);
            msg = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    private void sendInsertMediaRequest(String rid, String path, int mediaType, long playtime, int status, String filename, long time_long, String mediaId, int dwUserId, int insertMode) {
        if (PatchProxy.proxy(new Object[]{rid, path, new Integer(mediaType), new Long(playtime), new Integer(status), filename, new Long(time_long), mediaId, new Integer(dwUserId), new Integer(insertMode)}, this, changeQuickRedirect, false, 3228, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, String.class, Long.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 0 sends. The empty callbacks mean a failed request is neither retried nor
        // reported.
        if (CCAtlasClient.getInstance().getRole() != 0) {
            return;
        }
        CCAtlasClient.getInstance().InsertMediaRequest(rid, path,
                mediaType, playtime, status, filename, time_long,
                mediaId, dwUserId, insertMode, new CCAtlasCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                    }
                });
    }

    private String buildInsetDoneMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3226, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String msg = "";
        // Builds the delete operation for the current rid, with a fixed recordid string, a receive
        // time and a top-level roomId that buildInsetMessage does not add. The live time is parsed
        // outside the try, as in buildInsetMessage.
        long start_time = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
        try {
            String recordId = "recordid";
            long time = (System.currentTimeMillis() - start_time) / 1000;
            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            //创建媒体数据消息体
            JSONObject data = new JSONObject();
            data.put("rid", rid);
            data.put("type", "insetDone");
            data.put("liveid", liveId);
            data.put("operation", "delete");
            data.put("viewerid", CCAtlasClient.getInstance().getUserIdInPusher());
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            data.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis());
            data.put("recordid", recordId);
            data.put("receiveTime", System.currentTimeMillis());

            JSONObject json = new JSONObject();
            json.put("action", "dom_operate_message");
            json.put("time", time);
            json.put("value", data);
            json.put("roomId", CCAtlasClient.getInstance().getRoomId());
            json.put("message_from", userId);
            msg = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 发送视频时间同步
     */
    public void sendMediaSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike sendMediaEvent, this sends without a role check. Times go out in whole seconds,
        // so a position of 65,432 gives 65.
        JSONObject mediaJson = new JSONObject();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("current_time", getCurrentPosition() / 1000);
            dataJson.put("filename", fileName);
            dataJson.put("mediaId", mediaId);
            // media_type is 1 for video and 2 for audio here, the reverse of the codes passed to
            // buildInsetMessage.
            if (isVideo) {
                dataJson.put("media_type", 1);
            } else {
                dataJson.put("media_type", 2);
            }
            dataJson.put("roomid", CCAtlasClient.getInstance().getRoomId());
            dataJson.put("src", mediaSrc);
            dataJson.put("status", 1);
            dataJson.put("time", getMediaDuration() / 1000);

            mediaJson.put("action", isVideo ? "video_sync" : "audio_sync");
            mediaJson.put("data", dataJson);
            mediaJson.put("type", "media_sync");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building fails, the fields put before the exception are still sent.
        CCAtlasClient.getInstance().sendInsertMedia(mediaJson.toString());
    }

    /**
     * 发送媒体事件
     */
    private void sendMediaEvent(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 3225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events go out only for role 0.
        if (CCAtlasClient.getInstance().getRole() != 0) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject msgJson = new JSONObject();
            // timeupdate carries only the playTime field; every other handler carries file name,
            // media id and source.
            if ("timeupdate".equals(type)) {
                msgJson.put("time", playTime);
            } else {
                msgJson.put("filename", fileName);
                msgJson.put("mediaId", mediaId);
                msgJson.put("src", mediaSrc);
            }

            json.put("action", "avMedia");
            json.put("handler", type);
            json.put("id", System.currentTimeMillis());
            // msg is attached only for init and timeupdate. Putting null removes the key, so play,
            // pause and close events carry no msg.
            if ("init".equals(type) || "timeupdate".equals(type)) {
                json.put("msg", msgJson);
            } else {
                json.put("msg", null);
            }
            if ("pause".equals(type)) {
                // Pause adds the position unscaled, whereas sendMediaSync divides it by 1000.
                json.put("current_time", getCurrentPosition());
            }
            json.put("type", isVideo ? "videoMedia" : "audioMedia");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CCAtlasClient.getInstance().sendInsertMedia(json.toString());
    }

    /**
     * 发送插入视频的隐藏状态
     */
    public void sendInsetHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Measures against the zone's maximum size and the view's laid-out width and height, not a
        // 16:9 base from the screen height. It is sent without a role check.
        int zIndex = listener.getZIndex();
        int leftPx = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin;
        int topPx = ((FrameLayout.LayoutParams) getLayoutParams()).topMargin;
        double leftPercent = (leftPx * 1.0) / getZoneMaxWidth();
        double topPercent = (topPx * 1.0) / getZoneMaxHeight();
        double widthPercent = (getWidth() * 1.0) / getZoneMaxWidth();
        double heightPercent = (getHeight() * 1.0) / getZoneMaxHeight();
        CCAtlasClient.getInstance().sendDocOperator(buildInsetMessage(leftPercent, topPercent, widthPercent, heightPercent, zIndex, isVideo ? 2 : 1, rid, rid, "insetDone", "insetChangeHide"));
    }

    /**
     * 发送插入视频的显示状态
     */
    public void sendInsetShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as sendInsetHide except for the insetChangeShow operation.
        int zIndex = listener.getZIndex();
        int leftPx = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin;
        int topPx = ((FrameLayout.LayoutParams) getLayoutParams()).topMargin;
        double leftPercent = (leftPx * 1.0) / getZoneMaxWidth();
        double topPercent = (topPx * 1.0) / getZoneMaxHeight();
        double widthPercent = (getWidth() * 1.0) / getZoneMaxWidth();
        double heightPercent = (getHeight() * 1.0) / getZoneMaxHeight();
        CCAtlasClient.getInstance().sendDocOperator(buildInsetMessage(leftPercent, topPercent, widthPercent, heightPercent, zIndex, isVideo ? 2 : 1, rid, rid, "insetDone", "insetChangeShow"));
    }
}
