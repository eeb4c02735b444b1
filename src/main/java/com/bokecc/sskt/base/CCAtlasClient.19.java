package com.bokecc.sskt.base;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCUpdateCustomStatusRequest;
import com.bokecc.sskt.base.common.network.request.ImageUploader;
import com.bokecc.sskt.base.common.network.request.UpdateLianmaiStatusRequest;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.bean.CCStream;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

public final class CCAtlasClient {
    // 当前角色
    int role;
    ApiClient apiService;
    // 房间数据，包含在线用户列表
    volatile RoomContext roomContext;
    // 直播房间信息
    CCInteractBean interactBean;
    // 代理对象
    public OnNotifyStreamListener mClientObserver;
    // 音视频管理
    private BaseLiveManager liveManager;

    // 已订阅的远端流
    CopyOnWriteArrayList<CCStream> subscribedStreams;
    // 记录已被删除的流
    CopyOnWriteArrayList<CCStream> removedStreams;
    private int bitrate;
    /**
     * Shared by every instance and sent as a field in publish start and stop reports.
     */
    private static int batchSize = 50;
    // 帧率
    private int frameRate;
    private int resolution;
    private boolean publishing = false;
    // 定时任务
    private TimerTask timerTask;

    /**
     * Checks run in order: missing room info, then a null stream, then an already subscribed or
     * removed stream, each throwing StreamException. A stream in removedStreams can never be
     * subscribed again.
     */
    public synchronized View subscribeRemoteStream(Context context, CCStream remoteStream, int renderMode,
        boolean mirror) throws StreamException {
        Tools.log("CCAtlasClient", "1-6/SubscribeRemoteStream?" + "remoteStreamId" + (remoteStream != null ? remoteStream.getStreamId() : "null")
                + "&renderMode=" + renderMode + "&mirror=" + mirror);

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

        // 首先静音其音视频
        muteStream(remoteStream);

        View view = liveManager.setupRemoteVideo2(context, remoteStream, renderMode, mirror);
        if (view != null) {
            Tools.log("CCAtlasClient","subscribe:success!");
            remoteStream.setView(view);
        } else {
            Tools.log("CCAtlasClient","subscribe:fail!");
            return null;
        }
        return view;
    }

    public boolean switchAuthUserDraw(boolean authAction, String userId) {
        // Only roles 0 and 4 may change drawing rights.
        if (role != 0 && role != 4) return false;
        if (TextUtils.isEmpty(userId)) return false;
        if (roomContext == null || roomContext.getOnLineUsers() == null) return false;
        String userType = "audience";
        // A user found in the online list is sent as "talker", anyone else as "audience". The loop
        // does not stop early, so duplicate entries give the same result.
        for (CCUser CCUser : roomContext.getOnLineUsers()) {
            if (CCUser.getUserId().equals(userId)) {
                userType = "talker";
            }
        }
        return CCSocketManager.getInstance().switchAuthDraw(authAction, userId, userType);
    }

    @Deprecated
    public void switchCamera(CCAtlasCallBack<Boolean> callBack) {
        switchCamera();
    }

    public boolean switchCamera() {
        Tools.log("CCAtlasClient", "1-5/switchCamera");
        return liveManager != null && liveManager.switchCamera();
    }

    @Deprecated
    public void switchOnPublish(final CCAtlasCallBack<Void> callBack) {
        getLiveStatus(new CCAtlasCallBack<CCStartBean>() {
            @Override
            public void onSuccess(CCStartBean result) {
                try {
                    // Publishing settings are reapplied and reported only when the room has
                    // started and the role is 0 or 4.
                    if (result.getStart() && (role == 0 || role == 4)) {
                        // 根据已知的配置设置推流设置
                        setResolution(resolution);
                        apiService.reportPublishStart(interactBean.getRoom().getRoomId(), interactBean.getUserId()
                            , String.valueOf(interactBean.getAid()), bitrate, batchSize, frameRate, System.currentTimeMillis(), null);
                        assistantUpdateSpeakStatus(interactBean.getUserId(), interactBean.getRoom().getRoomId(),
                            "1", String.valueOf(interactBean.getAid()),
                            new CCAtlasCallBack<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    if (callBack != null) {
                                        callBack.onSuccess(null);
                                    }
                                }

                                @Override
                                public void onFailure(int errCode, String msg) {

                                }
                            });
                        // The flag is set as soon as the requests are sent, without waiting for
                        // their results. The callback fires only if the speak status update
                        // succeeds, and failures are dropped silently.
                        publishing = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }

    @Deprecated
    public void switchSpeak() {
        if (!isRoomLive() || getInteractBean().getAssistantSwitch() != 1) {
            // 房间未开播或助教开关未开启
            return;
        }
        // A lianmai status of 3 starts speaking. Any other status stops it.
        for (CCUser CCUser : roomContext.getOnLineUsers()) {
            if (CCUser.getUserId().equals(interactBean.getUserId())) {
                if (CCUser.getUserRole() == 0) {
                    if (CCUser.getLianmaiStatus() == 3) {
                        teacherStartSpeak(CCUser.getUserId(), new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // Once the teacher is speaking, every other online role 4 user is
                                // stopped.
                                for (CCUser user : roomContext.getOnLineUsers()) {
                                    if (!user.getUserId().equals(CCUser.getUserId()) && user.getUserRole() == 4) {
                                        stopUserSpeak(user.getUserId(), null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {

                            }
                        });
                    } else {
                        stopSpeak(CCUser);
                    }
                } else if (CCUser.getUserRole() == 4) {
                    if (CCUser.getLianmaiStatus() == 3) {
                        assistantStartSpeak(CCUser.getUserId(), new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // Once an assistant is speaking, every online role 0 user is
                                // stopped.
                                for (CCUser user : roomContext.getOnLineUsers()) {
                                    if (!user.getUserId().equals(CCUser.getUserId()) && user.getUserRole() == 0) {
                                        stopUserSpeak(user.getUserId(), null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                            }
                        });
                    } else {
                        stopSpeak(CCUser);
                    }
                }
            }
        }
    }

    @Deprecated
    public synchronized void switchSpeakUnpublish(CCAtlasCallBack<Void> callBack) {
        // The stored resolution is reapplied before the stop report is sent. The callback always
        // succeeds.
        setResolution(resolution);
        publishing = false;
        apiService.reportPublishStop(interactBean.getRoom().getRoomId(), interactBean.getUserId()
            , String.valueOf(interactBean.getAid()), bitrate,
            batchSize, System.currentTimeMillis(), null);
        notifySuccess(callBack, null);
    }

    public String teacherFollowUserID() {
        // An empty string is returned while room info is missing.
        String result = "";
        if (interactBean != null) {
            result = interactBean.getFollowId();
        }
        return result;
    }

    public boolean tiggerOne(boolean action, String userId) {
        if (role != 0 && role != 4) return false;
        if (roomContext == null || roomContext.getOnLineUsers() == null) return false;
        String userType = "audience";
        for (CCUser CCUser : roomContext.getOnLineUsers()) {
            if (CCUser.getUserId().equals(userId)) {
                userType = "talker";
            }
        }
        // The socket call receives the negated action, so callers pass the opposite of what goes
        // on the wire.
        if (CCSocketManager.getInstance().tiggerOne(!action, userId, userType)) {
            return true;
        }
        return false;
    }

    public boolean toggleAudio(boolean status, String roomId) {
        if (role != 0 && role != 4) return false;
        return CCSocketManager.getInstance().sockettoggleAudio(status, roomId);
    }

    public boolean toggleVideo(boolean status, String roomId) {
        // Role 4 is also refused when the media mode is 0, while role 0 can always toggle video.
        if ((role != 0 && role != 4) || (role == 4 && getMediaMode() == 0))
            return false;
        return CCSocketManager.getInstance().sockettoggleVideo(status, roomId);
    }

    public String transformPicMsg(String imgId) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example, imgId "abc" becomes "[img_abc]".
        stringBuilder.append("[img_").append(imgId).append("]");
        return stringBuilder.toString();
    }

    @Deprecated
    public void unMuteLocalStream() {

    }

    public synchronized void unPublish(CCAtlasCallBack<Void> callBack) {
        Tools.log("CCAtlasClient", "1-5/unPublish");

        if (liveManager != null) {
            // Preview is always stopped, but stopPublish and endPublish run only while publishing.
            // The flag is then cleared and the callback succeeds either way.
            liveManager.stopPreview();
            if (publishing) {
                liveManager.stopPublish();
            }
        }

        // 调用结束推流
        if (publishing) {
            endPublish();
        }

        publishing = false;

        notifySuccess(callBack, null);
    }

    public synchronized void unSubscribeStream(CCStream remoteStream, CCAtlasCallBack<Void> callBack) throws StreamException {
        Tools.log("CCAtlasClient", "1-6/unSubscribeStream?" + "remoteStreamId"
            + (remoteStream != null ? remoteStream.getStreamId() : "null"));

        if (interactBean == null) {
            // 尚未初始化
            return;
        }
        if (remoteStream == null) {
            throw new StreamException("remoteStream is null");
        }
        // Room info still missing returns above without calling the callback. Here the remote
        // stream is stopped before it leaves the subscribed list. Removing a stream that is not in
        // the list does nothing.
        liveManager.muteRemoteAudioStream(remoteStream, false);
        liveManager.muteRemoteVideoStream(remoteStream, false);
        liveManager.stopRemoteVideo(remoteStream);

        subscribedStreams.remove(remoteStream);
        notifySuccess(callBack, null);
        Tools.log("CCAtlasClient","unSubscribeStream:success!");
    }

    public void undo(String id, int type, String message, String clientType) {
        try {
            CCSocketManager.getInstance().undo(interactBean.getUserId(), id, type, message, clientType,
                interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public synchronized void unLocalPublish(final CCAtlasCallBack<Void> callBack) {
        unPublish(callBack);
    }

    @Deprecated
    public synchronized void unpublish(final CCAtlasCallBack<Void> callBack) {
        // For a live teacher, the live session is stopped first. Without a callback, no branch
        // calls unLocalPublish.
        if (role == 0) {
            if (isRoomLive()) {
                stopLive(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (callBack != null) {
                            // Setting publishing to true makes the later unPublish call
                            // stopPublish and endPublish, even if the flag had been cleared.
                            publishing = true;
                            unLocalPublish(callBack);
                        }
                    }

                    @Override
                    public void onFailure(final int errCode, final String msg) {
                        if (callBack != null) {
                            publishing = false;
                            callBack.onFailure(errCode, msg);
                        }
                    }
                });
            } else {
                if (callBack != null) {
                    unLocalPublish(callBack);
                }
            }
        } else {
            if (callBack != null) {
                unLocalPublish(callBack);
            }
        }
    }

    public synchronized void upMaiForTeacher(final String userId, final CCAtlasCallBack<Void> callBack) {
        new ImageUploader(getRoomId(), userId, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // callBack is used without a null check, so it must not be null.
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    public void updateCustomStatus(int status, String targetId, final CCAtlasCallBack<String> callBack) {
        // A null callback is rejected at once. Room info that is still missing is reported through
        // the callback as error 1004.
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        if (interactBean == null) {
            callBack.onFailure(1004, "mInteractBean == null");
            return;
        }

        CCUpdateCustomStatusRequest request = new CCUpdateCustomStatusRequest(targetId,
            interactBean.getRoom().getRoomId(),
            status, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callBack.onFailure(errorCode, errorMessage);
            }
        });
    }

    public void updateLianmaiStatusRequest(String streamId, final String publishResult) {
        Tools.log("CCAtlasClient", "1-5/updateLianmaiStatusRequest?streamId=" + streamId + "&publishResult=" + publishResult);

        if (interactBean == null) {
            return;
        }

        // 推流状态更新
        long startTime = System.currentTimeMillis();
        final UpdateLianmaiStatusRequest lianmaiStatusRequest = new UpdateLianmaiStatusRequest(
            role, interactBean.getRoom().getRoomId(),
            interactBean.getLiveId(), interactBean.getUserId(), streamId, publishResult, new CCRequestCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                // interactBean may be cleared while the request is running, so it is checked again
                // before logging.
                if (interactBean != null) {
                    CCYktLogManager.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                        interactBean.getAid(), 200,
                        "", startTime);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // The publish failure is passed on only while publishing, and only to the listener
                // captured at this moment.
                if (publishing) {
                    OnNotifyStreamListener streamListener = mClientObserver;
                    if (streamListener != null) {
                        streamListener.onServerPublishFail(11111);
                    }
                }

                if(interactBean == null){
                    return;
                }

                if (interactBean.getRoom() == null) {
                    return;
                }

                // Failures are logged with status 400 and the server message, successes with 200
                // and an empty message.
                CCYktLogManager.updateMicResult(interactBean.getRoom().getRoomId(), interactBean.getUserId(),
                    interactBean.getAid(), 400,
                    msg, startTime);
            }
        });
    }

    /**
     * Holder idiom: the instance is created the first time the holder class is used, and JVM class
     * initialization makes that creation thread-safe.
     */
    static private class InstanceHolder {
        private static CCAtlasClient instance = new CCAtlasClient(CCInteractSDK.getInstance().getContext());
    }
}
