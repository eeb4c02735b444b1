package com.bokecc.sskt.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.CCCancelHelpRequest;
import com.bokecc.sskt.base.common.network.CCDomSynRequest;
import com.bokecc.sskt.base.common.network.CCInsertMediaRequest;
import com.bokecc.sskt.base.common.network.CCKeyRewardRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.bean.CCStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import message.MessageCallback;
import org.json.JSONObject;
import result.ResultCallback;

public final class CCAtlasClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseLiveManager liveManager;
    private BarleyManager interactManager;


    // 用户
    CCInteractBean interactBean;
    // 房间上下文
    volatile RoomContext roomContext;
    ApiClient apiService;
    int role;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private final HashMap<Object, CCAtlasCallBack> callBacks;
    /**
     * subscribedStreams and removedStreams drive the duplicate and removal checks in
     * SubscribeStream and SubscribeStream2.
     */
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    CopyOnWriteArrayList<CCStream> removedStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;
    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mNotifyRemoteStreams;
    public CopyOnWriteArrayList<CCStream> mAllRemoteStreams;
    private ArrayList<String> blockedUserIds;
    private boolean isLowStream;
    private TimerTask timerTask;
    private Context context;

    /**
     * 插入媒体
     *
     * @param roomId
     * @param userId
     * @param fileType
     * @param filespan
     * @param isRight
     * @param fileName
     * @param bytes
     * @param mediaid
     * @param offsetStart
     * @param offsetEnd
     */
    public synchronized void InsertMediaRequest(String roomId, String userId, int fileType, long filespan, int isRight, String fileName,
                                                long bytes, String mediaid, int offsetStart, int offsetEnd, final CCAtlasCallBack<String> callback) {
        // When the PatchProxy call reports isSupported, the method returns at once and none of the
        // body below runs. Every guarded method and callback in this class follows the same
        // pattern.
        if (PatchProxy.proxy(new Object[]{roomId, userId, fileType, filespan, isRight, fileName, bytes, mediaid, offsetStart, offsetEnd, callback}, this, changeQuickRedirect, false, 185, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, String.class, Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // userId is not checked, unlike roomId, fileName and mediaid.
        ObjectHelper.requireNonNull(roomId, "roomid == null");
        ObjectHelper.requireNonNull(fileName, "filename == null");
        ObjectHelper.requireNonNull(mediaid, "mediaid == null");
        new CCInsertMediaRequest(roomId, userId, fileType, filespan, isRight, fileName, bytes, mediaid,
                offsetStart, offsetEnd, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 475, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                // The caller gets a fixed localized title, not anything from the server response;
                // jsonObject is ignored.
                callback.onSuccess(Tools.getString(R.string.cc_inter_video_title));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 476, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 一键奖励
     *
     * @param sendUserId
     * @param roomId
     * @param callback
     */
    public synchronized void OneKeyReward(String sendUserId, String roomId, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{sendUserId, roomId, callback}, this, changeQuickRedirect, false, 183, new Class[]{String.class, String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ObjectHelper.requireNonNull(sendUserId, "sendUserId == null");
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        new CCKeyRewardRequest(sendUserId, roomId, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 473, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                // Success reports the localized reward text; the response body is not read.
                callback.onSuccess(Tools.getString(R.string.cc_award_suc));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 视频位置同步到文档
     *
     * @param userId
     * @param streamId
     * @param nowx
     * @param nowy
     */
    public synchronized void DomSynEvent(final String userId, final String streamId, int nowx, int nowy, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{userId, streamId, new Integer(nowx), new Integer(nowy), callback}, this, changeQuickRedirect, false, 245, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        ObjectHelper.requireNonNull(userId, "userId == null");
        ObjectHelper.requireNonNull(streamId, "streamId == null");
        // callback must be non-null here because both request callbacks call it without a check.
        ObjectHelper.requireNonNull(callback, "callBack == null");
        // The socket message goes out before the HTTP request, and the callback reports only the
        // HTTP result. A failed request does not undo the socket send.
        CCSocketManager.getInstance().sendVideoToDoc(userId, streamId, nowx, nowy);
        new CCDomSynRequest(userId, streamId, nowx, nowy, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 516, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                callback.onSuccess(Tools.getString(R.string.cc_dom_sync_suc));
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorcode), msg}, this, changeQuickRedirect, false, 517, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                callback.onFailure(errorcode, msg);
            }
        });
    }

    /**
     * 取消本地推流
     */
    @Deprecated
    public synchronized void StreamExceptionUnpublish(final CCAtlasCallBack<Void> callback) {
        // When the room is not live, this returns silently and the callback is never called.
        if (!isRoomLive())
            return;
        unLocalPublish(new CCAtlasCallBack<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 538, new Class[]{Void.class}, Void.TYPE).isSupported)
                    return;
                // callback is optional on this path.
                if (callback != null) {
                    callback.onSuccess(null);
                }
                Tools.log("CCAtlasClient", "---->onSuccess: StreamExceptionUnpublish");
            }

            // Failure is only logged; the caller's callback is not told.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 539, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "---->onFailure: StreamExceptionUnpublish");
            }
        });
    }

    /**
     * 订阅远端流
     *
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream(CCStream remoteStream, int renderMode, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{remoteStream, new Integer(renderMode), callBack}, this, changeQuickRedirect, false, 124, new Class[]{CCStream.class, Integer.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        // mirror defaults to false.
        SubscribeStream(remoteStream, renderMode, callBack, false);
    }

    /**
     * 订阅远端流
     *
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream(CCStream remoteStream, int renderMode, CCAtlasCallBack<CCStream> callBack, boolean mirror) throws StreamException {
        if (PatchProxy.proxy(new Object[]{remoteStream, new Integer(renderMode), callBack, new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 125, new Class[]{CCStream.class, Integer.TYPE, CCAtlasCallBack.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "1-6/SubscribeStream?renderMode=" + renderMode + "&mirror=" + mirror);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }

        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }

        // Duplicates are found with contains(), so CCStream equality decides what counts as the
        // same stream. The checks run in this order: interactBean, then null stream, then already
        // subscribed, then removed.
        if (subscribedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        if (removedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }

        String tip = "subscribe:";
        // Both remote tracks start muted before the view is created; this method never unmutes
        // them.
        liveManager.muteRemoteVideoStream(remoteStream, true);
        liveManager.muteRemoteAudioStream(remoteStream, true);
        SurfaceView surfaceView = liveManager.setupRemoteVideo(context, remoteStream, renderMode, mirror);
        // When no view comes back, nothing is recorded and callBack is never invoked; only the log
        // shows the failure.
        if (surfaceView != null) {
            tip += "success!";
            // surfaceViews and callBacks are keyed by stream id, so these plain HashMaps are only
            // touched inside synchronized methods.
            surfaceViews.put(remoteStream.getStreamId(), surfaceView);
            remoteStream.setSurfaceView(surfaceView);
            subscribedStreams.add(remoteStream);
            callBacks.put(remoteStream.getStreamId(), callBack);
            callbackOnMain(callBack, remoteStream);
        } else {
            tip += "fail!";
        }
        Tools.log("CCAtlasClient", tip);
    }

    /**
     * 订阅远端流
     *
     * @param context      创建渲染视图时的Context
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     * @throws StreamException
     */
    public synchronized void SubscribeStream2(Context context, CCStream remoteStream, int renderMode, boolean mirror, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{context, remoteStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect, false, 126, new Class[]{Context.class, CCStream.class, Integer.TYPE, Boolean.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;

        // mirror is passed through; isSubscribeLowStream defaults to false.
        SubscribeStream2(context, remoteStream, renderMode, mirror, false, callBack);
    }

    /**
     * 订阅远端流
     *
     * @param context      创建渲染视图时的Context
     * @param remoteStream 远端流
     * @param renderMode   渲染模式
     * @param callBack
     */
    public synchronized void SubscribeStream2(Context context, CCStream remoteStream, int renderMode,
                                              boolean mirror, boolean isSubscribeLowStream, CCAtlasCallBack<CCStream> callBack) throws StreamException {
        if (PatchProxy.proxy(new Object[]{context, remoteStream, new Integer(renderMode), new Byte(mirror ? (byte) 1 : (byte) 0), new Byte(isSubscribeLowStream ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect, false, 127, new Class[]{Context.class, CCStream.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        Tools.log("CCAtlasClient", "1-6/SubscribeStream2?renderMode=" + renderMode + "&mirror=" + mirror + "&isLowStream=" + isLowStream + "&isSubscribeLowStream=" + isSubscribeLowStream);
        if (interactBean == null) {
            throw new StreamException("InteractBean is null");
        }

        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }

        if (subscribedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been subscribed");
        }
        if (removedStreams.contains(remoteStream)) {
            throw new StreamException("Can not subscribe to a stream that has been removed");
        }

        String tip = "subscribe:";
        muteStream(remoteStream);
        // The low/high choice is sent only when isLowStream is set: 1 asks for the low stream, 0
        // for the normal one.
        if (isLowStream) {
            Tools.log("CCAtlasClient", "setRemoteVideoStream?uid=" + remoteStream.getUserid() + "&isSubscribeLowStream=" + isSubscribeLowStream);
            liveManager.setRemoteVideoStream(remoteStream.getUserid(), isSubscribeLowStream ? 1 : 0);
        }


        // Here the view is kept only on the stream itself; subscribedStreams, surfaceViews and
        // callBacks are not updated.
        View surfaceView = liveManager.setupRemoteVideo2(context, remoteStream, renderMode, mirror);
        if (surfaceView != null) {
            tip += "success!";
            remoteStream.setView(surfaceView);
            callbackOnMain(callBack, remoteStream);
        } else {
            tip += "fail!";
        }
        Tools.log("CCAtlasClient", tip);
    }

    public void acceptTeacherInvite(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 212, new Class[]{ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // Without an interactManager the call does nothing and callback is never invoked. The same
        // applies to the other interactManager delegations below.
        if (interactManager != null) {
            interactManager.acceptTeacherInvite(callback);
        }
    }

    public void changeRoomAudioState(boolean allowAudio, MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowAudio ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 267, new Class[]{Boolean.TYPE, MessageCallback.class}, Void.TYPE).isSupported)
            return;
        // Values are String.valueOf(boolean), so they are never null, which ConcurrentHashMap
        // requires. The server receives "true" or "false" as text.
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        postParams.put("allow_audio", String.valueOf(allowAudio));
        postRoomRequest(postParams, callback);
    }

    public void allKickDownMai(MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 268, new Class[]{MessageCallback.class}, Void.TYPE).isSupported)
            return;
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        // This always sends "false" and has no role check of its own.
        postParams.put("allow_speak", String.valueOf(false));
        postRoomRequest(postParams, callback);
    }

    public void allowChat(boolean allowChat, MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowChat ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 266, new Class[]{Boolean.TYPE, MessageCallback.class}, Void.TYPE).isSupported)
            return;
        // 无权限或信息出错，直接返回失败
        if ((role != 0 && role != 4) || TextUtils.isEmpty(getAccountId()) || TextUtils.isEmpty(getRoomId())) {
            if (callback != null) callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return;
        }
        Map<String, Object> postParams = new ConcurrentHashMap<>();
        postParams.put("allow_chat", String.valueOf(allowChat));
        postRoomRequest(postParams, callback);
    }

    public void assistantUpdateSpeakStatus(String userId, String action, String grabOrPush, String role, CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, action, grabOrPush, role, callback}, this, changeQuickRedirect, false, 279, new Class[]{String.class, String.class, String.class, String.class, CCAtlasCallBack.class}, Void.TYPE).isSupported)
            return;
        apiService.updateSpeakStatus(userId, action, grabOrPush, role, new EasyCallback() {
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 600, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported)
                    return;
                // callback may be null. The response content is not inspected; any response counts
                // as success.
                if (callback != null)
                    callback.onSuccess(null);
            }

            @Override
            public void onFailure(EasyCall call, Throwable e) {

            }
        });
    }

    @Deprecated
    public void attachLocalCameraStram(SurfaceView cameraStram) throws StreamException {
        startPreview(context, 2);
    }

    public void cancelGagAll(MessageCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 265, new Class[]{MessageCallback.class}, Void.TYPE).isSupported)
            return;
        // This goes through allowChat, so the same role and id checks apply.
        allowChat(true, callback);
    }

    public void cancelGroupHelp(String id, String userId, CCRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{id, userId, callback}, this, changeQuickRedirect, false, 276, new Class[]{String.class, String.class, CCRequestCallback.class}, Void.TYPE).isSupported)
            return;
        // The request is built with the caller's callback as-is; id and userId are not checked
        // here.
        new CCCancelHelpRequest(id, userId, callback);
    }

    public void cancelInviteUserSpeak(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 205, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.cancelInviteUserSpeak(userId, callback);
        }
    }

    public boolean ccSendCupData(String userId, String userName) {
        // Boolean methods return the patched result.result instead of running their own logic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, userName}, this, changeQuickRedirect, false, 178, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isRoomLive()) {
            // Only roles 0 and 4 can send, and only to a non-empty userId. The sender is always
            // the local interactBean user.
            if (!(role == 0 || role == 4) || TextUtils.isEmpty(userId)) {
                return false;
            }
            if (roomContext != null && roomContext.getOnLineUsers() != null) {
                return CCSocketManager.getInstance().sendCupData(userId, userName, interactBean.getUserId());
            }
            return false;
        }
        return false;
    }

    public boolean ccSendFlowerData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 179, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only role 1 can send, and only while the room is live with a known online-user list;
        // otherwise the result is false and nothing is sent.
        if (isRoomLive() && role == 1 && roomContext != null && roomContext.getOnLineUsers() != null) {
            String targetUserId = null;
            String targetUserName = null;
            // Every online user is scanned, and the last one with role 0 wins. If none has role 0,
            // null id and name are passed to sendFlowerData.
            for (CCUser user : roomContext.getOnLineUsers()) {
                if (user.getUserRole() == 0) {
                    targetUserId = user.getUserId();
                    targetUserName = user.getUserName();
                }
            }
            return CCSocketManager.getInstance().sendFlowerData(targetUserId, targetUserName, interactBean.getUserId());
        }
        return false;
    }

    public void certainHandup(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 210, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.certainHandup(userId, callback);
        }
    }

    /**
     * 释放资源--直播中资源
     */
    @Deprecated
    public void changeDomainRelease() {
        mNotifyRemoteStreams.clear();
        subscribedStreams.clear();
        removedStreams.clear();
        mSubableRemoteStreams.clear();
        mAllRemoteStreams.clear();
        // After this, interactBean is null, so any SubscribeStream call throws "InteractBean is
        // null" until it is set again. Socket and IM are released only after the local state is
        // cleared.
        roomContext = null;
        interactBean = null;
        blockedUserIds.clear();
        CCSocketManager.getInstance().release();
        CCImManager.getInstance().release();
    }

    public void changeMainStreamInSigleTemplate(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 213, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (interactManager != null) {
            interactManager.changeMainStreamInSigleTemplate(userId, callback);
        }
    }

}
