package com.bokecc.sskt.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import callback.ResultCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CustomCallback;
import com.bokecc.sskt.base.callback.OnRoomBroadcastListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCSignInRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.network.request.StartLiveRequest;
import com.bokecc.sskt.base.common.network.request.StopLiveRequest;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCRoomRemindListener;
import com.bokecc.sskt.base.push.listener.CCSwitchLayoutListener;
import com.bokecc.stream.bean.CCStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 云课堂管理器
 */
public final class CCAtlasClient {
    /**
     * Every PatchProxy.proxy call in this class reads this field. When the proxy answers
     * isSupported, its result is returned and the rest of the method is skipped, including the
     * logging, checks and side effects after the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    // 互动参数
    CCInteractBean interactBean;
    private String sessionId;

    ApiService apiService;
    private String mRoomId;
    // 参与用户参数
    volatile RoomContext roomContext;

    // 点名信息
    private NamedInfo namedInfo;

    // 用户角色
    int role;
    private int platform;

    // 互动
    private BarleyManager interactManager;
    /**
     * Written only by setSubStreamAudio, where it marks whether local audio was enabled for the
     * local user.
     */
    private boolean isFirstJoin;

    /**
     * While true, startPreview and startPreview2 return null without starting a preview.
     */
    private boolean audioMode = false;

    /**
     * 音视频
     */
    private BaseLiveManager liveManager;
    /**
     * 流管理
     */
    CopyOnWriteArrayList<CCStream>joinedStreams;
    /** 房间内所有流 */
    public   CopyOnWriteArrayList<CCStream> mAllRemoteStreams;

    // 各路流的render
    private final HashMap<Object, SurfaceView> surfaceViews = new HashMap<>();

    private OnRoomBroadcastListener roomBroadcastListener;
    private CCRoomRemindListener roomRemindListener;
    private CCSwitchLayoutListener switchLayoutListener;
    private CustomCallback customCallback;

    /**
     * Renders without mirroring.
     */
    public SurfaceView setSubRender(final Context context, final CCStream ccStream, final int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode) }, this, changeQuickRedirect, false, 131, new Class[]{ Context.class, CCStream.class, int.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        return setSubRender(context, ccStream, renderMode, false);
    }

    public SurfaceView setSubRender(final Context context, final CCStream ccStream, final int renderMode, boolean mirror) {
        // Boolean arguments go to the proxy boxed as a Byte of 1 or 0, matching the boolean.class
        // entry in the type array. Keep both arrays in the same order as the parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 132, new Class[]{ Context.class, CCStream.class, int.class, boolean.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Tools.log("CCAtlasClient", "1-6/setSubRender?streamId" + ((ccStream != null) ? ccStream.getStreamId() : "null") + "&renderMode=" + renderMode + "&mirror=" + mirror);
        checkSdkInit();
        // Without interactBean no view is created and null is returned.
        if (interactBean == null)
            return null;

        // A null stream means the local preview. Any other stream is rendered as remote video with
        // the given mirror flag.
        if (ccStream == null) {
            if (liveManager != null)
                return liveManager.startPreview(context, renderMode);
        }
        // 远程视频
        else {
            if (liveManager != null)
                return liveManager.setupRemoteVideo(context, ccStream, renderMode, mirror);
        }
        // This is reached only when liveManager is null, because both branches above return
        // whenever it exists.
        muteStream(ccStream);

        return null;
    }

    @Deprecated
    public SurfaceView setSubRender(SurfaceView surfaceView, final CCStream ccStream) {
        // The passed surfaceView is not used. The stored context and render mode 2 are used
        // instead.
        return setSubRender(context, ccStream, 2);
    }

    public View setSubRender2(Context context, final CCStream ccStream, final int renderMode, boolean mirror) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, ccStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 128, new Class[]{ Context.class, CCStream.class, int.class, boolean.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Tools.log("CCAtlasClient", "1-6/setSubRender2?streamId" + ((ccStream != null) ? ccStream.getStreamId() : "null") + "&renderMode=" + renderMode + "&mirror=" + mirror);
        checkSdkInit();
        CCInteractBean ccInteractBean = this.interactBean;
        // Without interactBean no view is created and null is returned.
        if (ccInteractBean == null)
            return null;
        View surfaceView = null;
        // 本地视频
        if (ccStream == null) {
            if (liveManager != null)
                surfaceView = liveManager.startPreview2(context, renderMode);
        } else {
            // 远程视频
            if (liveManager != null)
                surfaceView = liveManager.setupRemoteVideo2(context, ccStream, renderMode, mirror);
        }
        // Unlike setSubRender, muteStream runs here on every path, after the view has been set up.
        muteStream(ccStream);

        return surfaceView;
    }

    @Deprecated
    public void setSubscribeRemoteStreams() {

        Tools.log("AltasLiveManager", " 获取可以被订阅的流集合" + mAllRemoteStreams.size());

    }

    public void setSwitchLayoutListener(CCSwitchLayoutListener switchLayoutListener) {
        this.switchLayoutListener = switchLayoutListener;
    }


    @Deprecated
    public void setTalkerAudio(int i) {
        CCInteractBean ccInteractBean = this.interactBean;
        if (ccInteractBean == null)
            return;
        apiService.setTalkerAudio(ccInteractBean.getUserId(), this.interactBean.getRoom().getRoomId(), i, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
            }
        });
    }

    public void setUpdateCustomStatus(CustomCallback customCallback) {
        this.customCallback = customCallback;
    }

    public void setVideoMirrorMode(int mirrorMode) {
        if (PatchProxy.proxy(new Object[]{ new Integer(mirrorMode) }, this, changeQuickRedirect, false, 139, new Class[]{ int.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-6/setVideoMirrorMode?mode" + mirrorMode);
        if (liveManager != null)
            liveManager.setVideoMirrorMode(mirrorMode);
    }

    public View setViewCorner(View v, int corner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ v, new Integer(corner) }, this, changeQuickRedirect, false, 122, new Class[]{ View.class, int.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Always returns null, whether or not liveManager exists.
        if (liveManager != null)
            liveManager.setViewCorner(v, corner);

        return null;
    }

    public void setVolume(int volume) {
        if (PatchProxy.proxy(new Object[]{ new Integer(volume) }, this, changeQuickRedirect, false, 191, new Class[]{ int.class }, void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.setVolume(volume);
    }

    public void socketHandleEventData(String data) {
        if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 233, new Class[]{ String.class }, void.class).isSupported) {
            return;
        }
        // Socket event data is forwarded only while the room is live and is dropped otherwise.
        if (isRoomLive()) {
            CCSocketManager.getInstance().socketHandleEventData(data);
        }
    }

    public void startLive(int live, CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ new Integer(live), callback }, this, changeQuickRedirect, false, 100, new Class[]{ int.class, CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        startLive(live, null, callback);

    }

    public void startLive(final int isRecord, final String callbackData, final CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ new Integer(isRecord), callbackData, callback }, this, changeQuickRedirect, false, 101, new Class[]{ int.class, String.class, CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/startLive?isRecord=" + isRecord + "&callbackData=" + callbackData);
        // Without interactBean no request is sent and the caller gets code 1009. The callback must
        // not be null here.
        if (this.interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }
        // The start time is captured once before the request, so both the success log and the
        // failure log receive the same value.
        final long start = System.currentTimeMillis();
        new StartLiveRequest(this.interactBean.getRoom().getRoomId(), this.sessionId, isRecord, callbackData, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 400, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
                CCYktLogManager.streamStartLiveFailLog(mRoomId, sessionId, isRecord, code, msg, start);
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 399, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                // The success payload is taken as the live id. Status 1 is stored before the
                // caller's callback runs, so the callback already sees the room as live.
                interactBean.setLiveId((String) data);
                interactBean.setLiveStatus(1);
                callback.onSuccess(null);
                CCYktLogManager.streamStartLiveLog(interactBean.getRoom().getRoomId(), sessionId, isRecord, start);
            }
        });

    }

    public boolean startNamed(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ new Long(time) }, this, changeQuickRedirect, false, 173, new Class[]{ long.class }, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 may start a roll call. Other roles get false and no socket message is
        // sent.
        if (role != 0 && role != 4)
            return false;
        // interactBean is not checked for null here, so this line needs it to be set.
        return CCSocketManager.getInstance().startNamed(interactBean.getUserId(), time);
    }

    public void studenthandup(boolean status, ResultCallback<Void> resultCallback) {
        if (PatchProxy.proxy(new Object[]{ new Byte(status ? (byte) 1 : (byte) 0), resultCallback }, this, changeQuickRedirect, false, 209, new Class[]{ boolean.class, ResultCallback.class }, void.class).isSupported) {
            return;
        }
        if (interactManager != null)
            interactManager.Studenthandup(status, resultCallback);
    }

    @Deprecated
    public void setRoomBroadcastListener(OnRoomBroadcastListener mBroadcastListener) {
        this.roomBroadcastListener = mBroadcastListener;
    }

    public void setRoomRemindListener(CCRoomRemindListener roomRemindListener) {
        this.roomRemindListener = roomRemindListener;
    }

    @Deprecated
    public void setServiceDomain() {
    }

    @Deprecated
    public boolean setSpeakMode(int speakMode, ResultCallback<Void> resultCallback) {
        if (interactManager != null)
            return interactManager.setSpeakMode(speakMode, resultCallback);
        return false;
    }

    @Deprecated
    public void setTimeOut(int i, int i2, int i3) {

    }

    public void setSubStreamAudio(boolean subEnable) {
        if (PatchProxy.proxy(new Object[]{ new Byte(subEnable ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 244, new Class[]{ boolean.class }, void.class).isSupported) {
            return;
        }
        // Without a room context there is no user list to check, so nothing is muted or unmuted.
        if (roomContext == null) {
            return;
        }
        // Enabling mutes the remote audio of every stream whose getUserInfo() is not 0. Disabling
        // unmutes the same streams and always turns local audio back on.
        if (subEnable) {
            for (int i = 0; i < mAllRemoteStreams.size(); i++) {
                CCStream stream = mAllRemoteStreams.get(i);
                if (stream.getUserInfo() != 0) {
                    if (liveManager != null) {
                        liveManager.muteRemoteAudioStream(stream, true);
                    }
                }
            }
            // isFirstJoin is reused here as a flag. It is cleared first and set only when the
            // local user is found among online users with audio not allowed and liveManager
            // exists. If it stays false, local audio is turned off below.
            isFirstJoin = false;

            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserId().equals(interactBean.getUserId())) {
                    if (!user.getUserSetting().isAllowAudio()) {
                        if (liveManager != null) {
                            liveManager.enableLocalAudio(true);
                            isFirstJoin = true;
                        }
                    }
                }
            }

            if (!isFirstJoin) {
                if (liveManager != null)
                    liveManager.enableLocalAudio(false);
            }
        } else {
            for (int i = 0; i < mAllRemoteStreams.size(); i++) {
                CCStream stream = mAllRemoteStreams.get(i);
                if (stream.getUserInfo() != 0) {
                    if (liveManager != null) {
                        liveManager.muteRemoteAudioStream(stream, false);
                    }
                }
            }
            if (liveManager != null) {
                liveManager.enableLocalAudio(true);
            }
        }

    }

    public void startPlay(View view, String url, boolean useMultiTrack, CCStreamPlayerCallback callback) {
        if (PatchProxy.proxy(new Object[]{ view, url, new Byte(useMultiTrack ? (byte) 1 : (byte) 0), callback }, this, changeQuickRedirect, false, 186, new Class[]{ View.class, String.class, boolean.class, CCStreamPlayerCallback.class }, void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.startPlay(view, url, useMultiTrack, callback);
    }

    public SurfaceView startPreview(Context context, int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, new Integer(renderMode) }, this, changeQuickRedirect, false, 96, new Class[]{ Context.class, int.class }, SurfaceView.class);
        if (result.isSupported) {
            return (SurfaceView) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/startPreview?renderMode=" + renderMode);
        // In audio mode no preview is started and callers get null.
        if (audioMode) {
            return null;
        }
        if (liveManager != null) {
            SurfaceView view = liveManager.startPreview(context, renderMode);
            // Only this path records the local preview, under key 0. startPreview2 keeps no entry.
            this.surfaceViews.put(0, view);
            // Roles 1 and 3 have camera and microphone forced off at preview time. Each block
            // first changes the local engine, then the stored user media state, then announces the
            // change on the socket. The state call uses 1 next to the video toggle and 0 next to
            // the audio toggle.
            if (role == 1 || role == 3) {
                if (getMediaMode() == 0) {
                    if (liveManager != null)
                        liveManager.enableLocalVideo(false);
                    setUserMediaEnabled(false, 1);
                    // The video toggle is broadcast with the local user id after the local state
                    // has been changed.
                    CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }
                if (!interactBean.isAllAllowAudio()) {
                    if (liveManager != null)
                        liveManager.enableLocalAudio(false);
                    setUserMediaEnabled(false, 0);
                    CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }

            return view;
        }

        return null;
    }

    public View startPreview2(Context context, int renderMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ context, new Integer(renderMode) }, this, changeQuickRedirect, false, 97, new Class[]{ Context.class, int.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/startPreview2?renderMode=" + renderMode);
        if (audioMode) {
            return null;
        }
        if (liveManager != null) {
            View view = liveManager.startPreview2(context, renderMode);

            // These role rules match startPreview, so a change to one method must be made in the
            // other as well.
            if (role == 1 || role == 3) {
                if (getMediaMode() == 0) {
                    if (liveManager != null)
                        liveManager.enableLocalVideo(false);
                    setUserMediaEnabled(false, 1);
                    CCSocketManager.getInstance().sockettoggleVideo(false, interactBean.getUserId());
                }
                if (!interactBean.isAllAllowAudio()) {
                    if (liveManager != null)
                        liveManager.enableLocalAudio(false);
                    setUserMediaEnabled(false, 0);
                    CCSocketManager.getInstance().sockettoggleAudio(false, interactBean.getUserId());
                }
            }
            return view;
        }

        return null;
    }

    public void stopLive(CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{ callback }, this, changeQuickRedirect, false, 102, new Class[]{ CCAtlasCallBack.class }, void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/stopLive");
        if (interactBean == null) {
            callback.onFailure(1009, "ERR_NO_InteractBean");
            return;
        }

        new StopLiveRequest(this.interactBean.getRoom().getRoomId(), this.sessionId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 404, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                callback.onFailure(code, msg);
                CCYktLogManager.stopLiveLog(false);
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 403, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                // Status goes to 0 and users are cleared before the caller is told, so its
                // callback sees the stopped state.
                interactBean.setLiveStatus(0);
                clearUsers();
                callback.onSuccess(null);
                CCYktLogManager.stopLiveLog(true);

            }
        });

    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], void.class).isSupported) {
            return;
        }
        if (liveManager != null)
            liveManager.stopPlay();
    }

    public void stopPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], void.class).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-5/stopPreview");
        if (liveManager != null) {
            liveManager.stopPreview();
        }
    }

    @Deprecated
    public void streamServerReConnect(final CCAtlasCallBack<String> callback) {
        // Platform 1 reports "otherLive" through callbackOnMain and skips the stream reset.
        if (platform == 1) {
            callbackOnMain(callback, "otherLive");
        } else {
            if (mAllRemoteStreams != null) {
                // 从尾部删除，避免删除后下标前移而漏删
                for (int castId = joinedStreams.size() - 1; castId >= 0; castId--) {
                    joinedStreams.remove(castId);
                }
            }

            new Timer().schedule(new TimerTask() {
                public void run() {
                }
            }, 100L);
        }
    }

    public boolean studentNamed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "studentNamed");
        // Answering a roll call needs role 1, received roll call info, and a non-empty user id and
        // name. Otherwise nothing is sent and false is returned.
        if (role == 1 && namedInfo != null && interactBean != null && !TextUtils.isEmpty(interactBean.getUserId()) && !TextUtils.isEmpty(interactBean.getUserName()))
            return CCSocketManager.getInstance().studentNamed(namedInfo.getPublisherId(), namedInfo.getRollcallId(), interactBean.getUserId(), interactBean.getUserName());
        return false;
    }

    public boolean studentSign(final CCAtlasCallBack<String> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ callback }, this, changeQuickRedirect, false, 172, new Class[]{ CCAtlasCallBack.class }, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "studentSign");
        // A received roll call and a live id are both needed. Without either, no request is made.
        if (namedInfo == null || TextUtils.isEmpty(interactBean.getLiveId()))
            return false;
        new CCSignInRequest(getRoomId(), interactBean.getLiveId(), namedInfo.getRollcallId(), new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(final int code, final String msg) {
                if (PatchProxy.proxy(new Object[]{ new Integer(code), msg }, this, changeQuickRedirect, false, 468, new Class[]{ int.class, String.class }, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{ data }, this, changeQuickRedirect, false, 467, new Class[]{ Object.class }, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
        // The sign-in result comes only through callback. This method returns false on every path,
        // including when the request was sent.
        return false;
    }
}
