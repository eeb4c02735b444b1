package com.bokecc.sskt.base;
import android.view.SurfaceView;
import callbacks.MessageCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCQuestionCallBack;
import com.bokecc.sskt.base.callback.IMServerListener;
import com.bokecc.sskt.base.callback.OnAllowSubscribeListener;
import com.bokecc.sskt.base.callback.OnAnswerNamedListener;
import com.bokecc.sskt.base.callback.OnAtlasServerListener;
import com.bokecc.sskt.base.callback.OnBallotListener;
import com.bokecc.sskt.base.callback.OnBrainStomListener;
import com.bokecc.sskt.base.callback.OnClassPreStatusListener;
import com.bokecc.sskt.base.callback.OnClassStatusListener;
import com.bokecc.sskt.base.callback.OnDocViewListener;
import com.bokecc.sskt.base.callback.OnDomSyncListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherIsDrawListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherListener;
import com.bokecc.sskt.base.callback.OnExitRoomListener;
import com.bokecc.sskt.base.callback.OnFollowUpdateListener;
import com.bokecc.sskt.base.callback.OnGetVoiceVolumeListener;
import com.bokecc.sskt.base.callback.OnGroupEventListener;
import com.bokecc.sskt.base.callback.OnInterWramMediaListener;
import com.bokecc.sskt.base.callback.OnInterludeMediaListener;
import com.bokecc.sskt.base.callback.OnLockListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnMediaModeUpdateListener;
import com.bokecc.sskt.base.callback.OnMediaSyncListener;
import com.bokecc.sskt.base.callback.OnNotifyMaiStatusLisnter;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.callback.OnPPTTriggerListener;
import com.bokecc.sskt.base.callback.OnPublishMessageListener;
import com.bokecc.sskt.base.callback.OnPublishStreamErrListener;
import com.bokecc.sskt.base.callback.OnQuestionEventListener;
import com.bokecc.sskt.base.callback.OnReceiveNamedListener;
import com.bokecc.sskt.base.callback.OnRecivePublishError;
import com.bokecc.sskt.base.callback.OnRollCallListener;
import com.bokecc.sskt.base.callback.OnRoomTimerListener;
import com.bokecc.sskt.base.callback.OnRtmpSyncListener;
import com.bokecc.sskt.base.callback.OnSendCupListener;
import com.bokecc.sskt.base.callback.OnSendFlowerListener;
import com.bokecc.sskt.base.callback.OnSendHammerListener;
import com.bokecc.sskt.base.callback.OnServerListener;
import com.bokecc.sskt.base.callback.OnStartNamedListener;
import com.bokecc.sskt.base.callback.OnStreamNetStatsListener;
import com.bokecc.sskt.base.callback.OnStreamStatsListener;
import com.bokecc.sskt.base.callback.OnSwitchOperateListener;
import com.bokecc.sskt.base.callback.OnSwitchSpeak;
import com.bokecc.sskt.base.callback.OnTalkerAudioStatusListener;
import com.bokecc.sskt.base.callback.OnTeacherDownListener;
import com.bokecc.sskt.base.callback.OnTeacherGoListener;
import com.bokecc.sskt.base.callback.OnTemplateTypeUpdateListener;
import com.bokecc.sskt.base.callback.OnUserControlListener;
import com.bokecc.sskt.base.callback.OnUserCountUpdateListener;
import com.bokecc.sskt.base.callback.OnUserHand;
import com.bokecc.sskt.base.callback.OnUserRoomStatus;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each event kind has a single listener slot. Calling a setter again replaces the previous
 * listener, and most setters accept null to clear it.
 */
public final class CCAtlasClient {
    private String sessionId;
    /**
     * Roles 0 and 4 may change the lianmai and media modes. Only roles 7, 8 and 9 may switch among
     * each other through setRole.
     */
    int role;
    private int pageCount;
    private int resolution;
    /**
     * Always set together with resolution in setResolution(int, boolean). The value is derived
     * from the capped resolution.
     */
    private int bitrate;
    private OnSwitchOperateListener switchOperateListener = null;
    private OnNotifyMaiStatusLisnter notifyMaiStatusListener;

    private CCAtlasCallBack callBack;
    private OnSwitchSpeak switchSpeakListener;
    /**
     * Holds the calls started by this client, such as the one in setRegion.
     */
    List<EasyCall> pendingCalls;

    private TimerTask timerTask;

    private OnUserHand userHandListener;
    private OnUserRoomStatus userRoomStatusListener;

    private OnOperationDocListener operationDocListener;
    private OnUserCountUpdateListener userCountUpdateListener;
    private OnClassStatusListener classStatusListener;
    private OnClassPreStatusListener classPreStatusListener;
    private OnMediaListener mediaListener;
    private OnTeacherGoListener teacherGoListener;
    private OnTeacherDownListener teacherDownListener;
    private OnRecivePublishError publishErrorListener;
    private OnServerListener serverListener;
    private OnUserControlListener userControlListener;
    private OnVideoControlListener videoControlListener;
    private OnLockListener lockListener;
    private OnFollowUpdateListener followUpdateListener;
    private OnInterWramMediaListener interWramMediaListener;
    private OnInterludeMediaListener interludeMediaListener;
    private OnMediaSyncListener mediaSyncListener;
    private OnTalkerAudioStatusListener talkerAudioStatusListener;
    private IMServerListener imServerListener;
    private OnQuestionEventListener questionEventListener;
    private OnGroupEventListener groupEventListener;
    private OnExitRoomListener exitRoomListener;
    private OnAllowSubscribeListener allowSubscribeListener;
    private OnStartNamedListener startNamedListener;
    private OnReceiveNamedListener receiveNamedListener;
    private OnAnswerNamedListener answerNamedListener;
    private OnRoomTimerListener roomTimerListener;
    private OnRollCallListener rollCallListener;
    private OnBrainStomListener brainStormListener;
    private OnBallotListener ballotListener;
    private OnSendCupListener sendCupListener;
    private OnSendFlowerListener sendFlowerListener;
    private OnRtmpSyncListener rtmpSyncListener;
    private OnDoubleTeacherListener doubleTeacherListener;
    private OnDoubleTeacherIsDrawListener doubleTeacherIsDrawListener;
    private CCPracticeListener practiceListener;
    private OnDomSyncListener domSyncListener;

    private BaseLiveManager liveManager;

    private CCQuestionCallBack questionCallBack;

    @Deprecated
    public CopyOnWriteArrayList<SubscribeRemoteStream> mSubableRemoteStreams;

    ApiClient apiService;
    CCInteractBean interactBean;

    public OnNotifyStreamListener mClientObserver;

    @Deprecated
    public void setDoubleTeacherListener(OnDoubleTeacherListener listener) {
        this.doubleTeacherListener = listener;
    }

    public boolean setLianmaiMode(int mode, MessageCallback<Void> messageCallback) {
        // A live room rejects this call before the role check. Even roles 0 and 4 get the
        // not-supported failure there.
        if (isRoomLive()) {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            return false;
        }
        // 仅角色 0、4 有权限修改
        if (role == 0 || role == 4) {
            Map<String, Object> params = new ConcurrentHashMap<>();
            // The mode is mapped to the server's classtype: 0 gives "2", 1 gives "1", and any
            // other value gives "3".
            params.put("classtype", mode == 0 ? "2" : mode == 1 ? "1" : "3");
            postRoomRequest(params, messageCallback);
            // Returning true only means the request was posted. The server's answer arrives
            // through messageCallback, which may be null.
            return true;
        } else {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return false;
        }
    }

    public boolean setMediaMode(int mode, MessageCallback<Void> messageCallback) {
        if (isRoomLive()) {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            return false;
        }
        if (role == 0 || role == 4) {
            Map<String, Object> params = new ConcurrentHashMap<>();
            // The mode is mapped to video_mode: 0 gives "2" and every other value gives "1".
            params.put("video_mode", mode == 0 ? "2" : "1");
            postRoomRequest(params, messageCallback);
            return true;
        } else {
            if (messageCallback != null)
                messageCallback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            return false;
        }
    }

    @Deprecated
    public void setRegion(String id, final CCAtlasCallBack<Void> callBack) {
        // Only the first stream whose id matches is used. If no stream matches, or id is null, no
        // request is made and callBack is never called.
        for (SubscribeRemoteStream remoteStream : mSubableRemoteStreams) {
            if (remoteStream.getRemoteStream().getStreamId().equals(id)) {
                EasyCall call = apiService.changeRegion(interactBean.getRoom().getRoomId(), sessionId, remoteStream.getRemoteStream().getStreamId(), role, new EasyCallback() {
                    @Override
                    public void onResponse(EasyCall call, EasyResponse response) {
                        // The response body is not read. Success carries null.
                        callbackOnMain(callBack, null);
                    }

                    @Override
                    public void onFailure(EasyCall call, Throwable t) {
                        // Request failures are reported with code 1001 and the throwable's
                        // message.
                        notifyFailure(1001, t.getMessage(), callBack);
                    }
                });
                // The call is added to pendingCalls so it stays reachable after this method
                // returns.
                pendingCalls.add(call);
                break;
            }
        }

    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setPlayViewModeFit(boolean isFit) {

    }

    /**
     * 设置本地视频镜像模式。
     *
     * @param mirror true 镜像模式
     */
    @Deprecated
    public void setMirror(SurfaceView surfaceView, boolean mirror) throws StreamException {
        setLocalVideoMirror(mirror);
    }

    /**
     * 设置本地视频镜像模式。
     *
     * @param mirror true 镜像模式
     */
    public boolean setLocalVideoMirror(boolean mirror) {
        Tools.log("CCAtlasClient", "1-5/setLocalVideoMirror?mirror=" + mirror);
        // Returns false and applies nothing when there is no live manager yet. A mirror setting
        // made before that point is not kept.
        if (liveManager != null) {
            liveManager.setLocalVideoMirrorMode(mirror);
            return true;
        } else {
            return false;
        }
    }


    public void setLocalVideoOrientation(int appRotation, int playViewMode){
        Tools.log("CCAtlasClient", "1-5/setLocalVideoOrientation?rotation=" + appRotation + "&orientation=" + playViewMode);
        if (liveManager != null){
            liveManager.setAppOrientation(appRotation);
        }
    }

    public void setOnAllowSubscribeListener(OnAllowSubscribeListener listener) {
        this.allowSubscribeListener = listener;
    }

    public void setOnAnswerNamedListener(OnAnswerNamedListener listener) {
        this.answerNamedListener = listener;
    }

    @Deprecated
    public void setOnAtlasServerListener(OnAtlasServerListener listener) {

    }

    public void setOnBallotListener(OnBallotListener ballotListener) {
        this.ballotListener = ballotListener;
    }

    public void setOnBrainStomListener(OnBrainStomListener listener) {
        this.brainStormListener = listener;
    }

    public void setOnClassPreStatusListener(OnClassPreStatusListener listener) {
        classPreStatusListener = listener;
    }

    public void setOnClassStatusListener(OnClassStatusListener listener) {
        classStatusListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnDocViewListener(OnDocViewListener listener) {

    }

    public void setOnDomSyncListener(OnDomSyncListener listener) {
        this.domSyncListener = listener;
    }

    /**
     * 已废弃
     */
    @Deprecated
    public void setOnDoubleTeacherIsDrawListener(OnDoubleTeacherIsDrawListener listener) {
        this.doubleTeacherIsDrawListener = listener;
    }

    public void setOnExitRoomListener(OnExitRoomListener exitRoomListener) {
        this.exitRoomListener = exitRoomListener;
    }

    public void setOnFollowUpdateListener(OnFollowUpdateListener listener) {
        followUpdateListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnGetVoiceVolumeListener(OnGetVoiceVolumeListener listener) {

    }

    public void setOnGroupEventListener(OnGroupEventListener listener) {
        this.groupEventListener = listener;
    }

    public void setOnIMServerListener(IMServerListener imServerListener) {
        this.imServerListener = imServerListener;
    }

    public void setOnInterWramMediaListener(OnInterWramMediaListener listener) {
        interWramMediaListener = listener;
    }

    public void setOnInterludeMediaListener(OnInterludeMediaListener listener) {
        interludeMediaListener = listener;
    }

    public void setOnLockListener(OnLockListener listener) {
        lockListener = listener;
    }

    public void setOnMediaListener(OnMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * 回调已弃用
     */
    @Deprecated
    public void setOnMediaModeUpdateListener(OnMediaModeUpdateListener listener) {
    }

    public void setOnMediaSyncListener(OnMediaSyncListener listener) {
        mediaSyncListener = listener;
    }


    private CCReenterListener reenterListener;

    public void setReenterListener(CCReenterListener listener) {
        this.reenterListener = listener;
    }

    public void setOnNotifyMaiStatusLisnter(OnNotifyMaiStatusLisnter lisnter) {
        this.notifyMaiStatusListener = lisnter;
    }

    public void setOnNotifyStreamListener(OnNotifyStreamListener listener) {
        // Unlike the other setters, this one rejects null, so this listener cannot be cleared by
        // passing null.
        ObjectHelper.requireNonNull(listener, "observer == null");
        mClientObserver = listener;
    }


    public void setOnOperationDocListener(OnOperationDocListener listener) {
        operationDocListener = listener;
    }

    private OnPPTTriggerListener pptTriggerCallback;

    public void setOnPPTTriggerListener(OnPPTTriggerListener callback) {
        pptTriggerCallback = callback;
    }

    private OnPublishMessageListener publishMessageListener;

    public void setOnPublishMessageListener(OnPublishMessageListener listener) {
        this.publishMessageListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnPublishStreamErrListener(OnPublishStreamErrListener listener) {

    }

    public void setOnReceiveNamedListener(OnReceiveNamedListener listener) {
        this.receiveNamedListener = listener;
    }

    public void setOnRecivePublishError(OnRecivePublishError listener) {
        publishErrorListener = listener;
    }

    public void setOnReciveQuestionEventListener(OnQuestionEventListener listener) {
        this.questionEventListener = listener;
    }

    public void setOnRollCallListener(OnRollCallListener listener) {
        this.rollCallListener = listener;
    }

    public void setOnRoomTimerListener(OnRoomTimerListener listener) {
        this.roomTimerListener = listener;
    }

    public void setOnRtmpSyncListener(OnRtmpSyncListener listener) {
        this.rtmpSyncListener = listener;
    }

    public void setOnSendCupListener(OnSendCupListener listener) {
        this.sendCupListener = listener;
    }

    public void setOnSendFlowerListener(OnSendFlowerListener listener) {
        this.sendFlowerListener = listener;
    }

    private CCInteractListener interactListener;

    public void setInteractListener(CCInteractListener listener) {
        this.interactListener = listener;
    }

    private OnSendHammerListener sendHammerListener;

    public void setOnSendHammerListener(OnSendHammerListener listener) {
        this.sendHammerListener = listener;
    }

    public void setOnServerListener(OnServerListener listener) {
        serverListener = listener;
    }

    public void setOnStartNamedListener(OnStartNamedListener listener) {
        this.startNamedListener = listener;
    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnStreamNetStatsListener(OnStreamNetStatsListener listener) {

    }

    /**
     * 该方法已废弃
     */
    @Deprecated
    public void setOnStreamStatsListener(OnStreamStatsListener listener) {

    }

    public void setOnSwitchOperateListener(OnSwitchOperateListener listener) {
        switchOperateListener = listener;
    }

    public void setOnSwitchSpeak(OnSwitchSpeak listener) {
        switchSpeakListener = listener;
    }

    public void setOnTalkerAudioStatusListener(OnTalkerAudioStatusListener listener) {
        talkerAudioStatusListener = listener;
    }

    public void setOnTeacherDownListener(OnTeacherDownListener listener) {
        teacherDownListener = listener;
    }

    public void setOnTeacherGoListener(OnTeacherGoListener listener) {
        teacherGoListener = listener;
    }

    /**
     * 回调已弃用
     */
    @Deprecated
    public void setOnTemplateTypeUpdateListener(OnTemplateTypeUpdateListener listener) {
    }

    public void setOnUserControlListener(OnUserControlListener listener) {
        userControlListener = listener;
    }


    /**
     * 监听人数变化
     */
    public void setOnUserCountUpdateListener(OnUserCountUpdateListener listener) {
        userCountUpdateListener = listener;
    }

    public void setOnUserHand(OnUserHand listener) {
        this.userHandListener = listener;
    }

    @Deprecated
    public void setOnUserRoomStatus(OnUserRoomStatus listener) {
        this.userRoomStatusListener = listener;
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        videoControlListener = listener;
    }


    public void setPracticeListener(CCPracticeListener practiceListener) {
        this.practiceListener = practiceListener;
    }


    public void setQuestionListener(CCQuestionCallBack questionListener) {
        this.questionCallBack = questionListener;
    }


    public void setRole(int role, final CCAtlasCallBack callBack) {
        // A null callback throws here, before any role check. This happens even when the requested
        // role would be rejected.
        ObjectHelper.requireNonNull(callBack, "callBack == null");
        Tools.log("CCAtlasClient", "1-11/setRole?role=" + role +
                "&mRole=" + this.role);
        // 仅支持在角色 7、8、9 之间切换
        if (role != 7 &&
                role != 8 &&
                role != 9) {
            callBack.onFailure(101,
                    Tools.getString(R.string.cc_change_role_fail));
            return;
        }
        // The current role must also be 7, 8 or 9. Any other current role fails with code 101,
        // whatever the target is.
        if (this.role != 7 &&
                this.role != 8 &&
                this.role != 9) {
            callBack.onFailure(101,
                    Tools.getString(R.string.cc_change_role_fail));
            return;
        }
        // Asking for the role already held reports success at once. No socket message is sent and
        // callBack is not replaced.
        if (role == this.role) {
            callBack.onSuccess(Tools.getString(R.string.cc_change_role_no_same));
            return;
        }
        this.callBack = callBack;
        // The requested role is kept in pageCount while the change goes out over the socket.
        // this.role is not changed by this method.
        pageCount = role;
        // The current and target role names are both sent. Success or failure is reported later
        // through the stored callBack, not from this method.
        CCSocketManager.getInstance().sendChangeRole(getRoleName(this.role), getRoleName(role));
    }


    /**
     * 设置分辨率
     */
    public void setResolution(int resolution) {
        // Assumes a portrait video render.
        setResolution(resolution, true);
    }

    /**
     * 设置分辨率，并按房间默认分辨率限制上限
     */
    public void setResolution(int resolution, boolean isVideoRenderPortrait) {
        Tools.log("CCAtlasClient", "1-5/setResolution?resolution=" + resolution + "&isVideoRenderPortrait=" + isVideoRenderPortrait);
        // Only the four listed heights are accepted as given. Any other value, such as 360 or 0,
        // is replaced by getDefaultResolution() before the cap below is applied.
        switch (resolution) {
            default:
                resolution = getDefaultResolution();
                break;
            case 1080:
            case 720:
            case 480:
            case 240:
                break;
        }
        try {
            // The room's default resolution caps the requested one. For example, a request for
            // 1080 in a room whose default is 720 becomes 720, while 480 stays 480. If the room
            // default is not one of the four heights, no cap is applied.
            int defaultResolution = interactBean.getDefault_resolution();
            if (defaultResolution == 1080) {
                if (resolution > 1080) {
                    resolution = 1080;
                }
            } else if (defaultResolution == 720) {
                if (resolution > 720) {
                    resolution = 720;
                }
            } else if (defaultResolution == 480) {
                if (resolution > 480) {
                    resolution = 480;
                }
            } else if (defaultResolution == 240) {
                if (resolution > 240) {
                    resolution = 240;
                }
            }
        } catch (Exception e) {
            // Any exception here, such as interactBean not being set yet, skips the cap and keeps
            // the value chosen by the switch. Nothing is reported to the caller.
            e.printStackTrace();
        }
        this.resolution = resolution;
        // The bitrate follows from the final resolution in steps: up to 240 gives 250, up to 480
        // gives 500, up to 720 gives 800, and anything higher gives 2000. The ranges also cover a
        // value from getDefaultResolution() that is not one of the four heights.
        if (resolution <= 240) {
            bitrate = 250;
        } else if (resolution <= 480) {
            bitrate = 500;
        } else if (resolution <= 720) {
            bitrate = 800;
        } else {
            bitrate = 2000;
        }
        // The resolution and bitrate fields are updated even when liveManager is null. Only the
        // engine call is skipped in that case.
        if (liveManager != null){
            liveManager.setResolution(resolution, isVideoRenderPortrait);
        }

    }


}
