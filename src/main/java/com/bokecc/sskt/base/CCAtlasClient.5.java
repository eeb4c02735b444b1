package com.bokecc.sskt.base;

import android.os.Handler;
import android.view.SurfaceView;
import com.bokecc.common.log.CCClassLogManager;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnSwitchSpeak;
import com.bokecc.sskt.base.callback.OnVideoControlListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.CollectCrashToFile;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.push.CCSocketManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

// This file shows part 5 of 19 of the class CCAtlasClient. This part covers disconnecting a user,
// audio handling, log reporting, token creation, and switching the publishing platform.
// Members used here, declared in other parts:
//   public void updateCustomStatus(int custom, String userId, CCAtlasCallBack<String> callback)
//   private void startLive2(int platform, CCAtlasCallBack<Void> callback)
//   private void stopAndUnpublish(CCAtlasCallBack<Void> callback)
//   final <T> void notifyFailure(int code, String message, CCAtlasCallBack<T> callback)
//   private String getTime(long time)
//   public void setResolution(int resolution)
//   public void enableAudio(boolean enabled)
//   public void enableVideo(boolean enabled)
//   public String getRoomId()
//   public String getUserIdInPusher()
//   public synchronized void publish(CCAtlasCallBack<Void> back)
//   public synchronized void unLocalPublish(CCAtlasCallBack<Void> back)
//   public void stopPreview()
//   public void join(String loginToken, String sessionId, String areaCode, boolean enabled, CCAtlasCallBack<CCInteractBean> back)
public final class CCAtlasClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CCAtlasClient";
    private ApiClient apiService;
    private boolean audioDisabled;
    private int bitrate;
    private BaseLiveManager liveManager;
    private String loginToken;
    private Handler mainHandler;
    private int platform;
    public OnNotifyStreamListener mClientObserver;
    private String mAreaCode;

    private boolean publishing = false;
    private boolean isDocSyncing;
    private int resolution;
    private String sessionId;
    private final HashMap<Object, SurfaceView> surfaceViews;
    private OnVideoControlListener videoControlListener;
    List<EasyCall> pendingCalls;
    CCInteractBean interactBean;
    ArrayList<CCUser> userList;
    private OnMediaListener mediaListener;
    private OnSwitchSpeak switchSpeakListener;
    private static int batchSize = 50;
    int role;

    private void disconnectUser(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 237, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Iterates a local reference because the response callback below sets the field to null.
        // The loop keeps running over the list it started with.
        ArrayList<CCUser> userList = this.userList;
        if (userList!=null){
            for (CCUser ccuser:userList){
                // Every entry with the same user id is handled, not just the first.
                if (ccuser.getUserId().equals(user.getUserId())){
                    // A positive custom value is reset through updateCustomStatus. Its result is
                    // only logged.
                    if (ccuser.getCustom()>0){
                        updateCustomStatus(ccuser.getCustom(), user.getUserId(), new CCAtlasCallBack<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 514, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Tools.log(TAG, "updateSpeakStatusToDisconnect---->onSuccess: ");
                            }

                            @Override
                            public void onFailure(int code, String desc) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 515, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Tools.log(TAG, "updateSpeakStatusToDisconnect---->"+"onFailure"+desc);
                            }
                        });
                    }
                    // Status 3 is skipped for the interact-status report, but the custom reset
                    // above has already been sent.
                    if (ccuser.getLianmaiStatus() == 3) {
                        continue;
                    }
                    if (ccuser.getLianmaiStatus() == 1 || ccuser.getLianmaiStatus() == 2 || ccuser.getLianmaiStatus() == 4) {
                        // The report uses the room and user id from interactBean together with the
                        // matched user's status.
                        apiService.updateInteractStatus(interactBean.getRoom().getRoomId(), interactBean.getUserId(), ccuser.getLianmaiStatus(), null, new EasyCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFailure(EasyCall call, Throwable t) {
                            }

                            @Override
                            public void onResponse(EasyCall call, EasyResponse response) {
                                // Any successful response clears the whole cached user list, not
                                // just this user.
                                CCAtlasClient.this.userList = null;
                            }
                        });
                    }
                }
            }
        }
    }

    private void dealAudio(UserSettingResult userSettingResult, boolean state) {
        if (PatchProxy.proxy(new Object[]{userSettingResult, new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 240, new Class[]{UserSettingResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String userId = interactBean.getUserId();
            // Only a setting for the local user changes the local microphone. Settings for other
            // users only reach the media listener.
            if (userId.equals(userSettingResult.getUserId())) {
                // audioDisabled is a one-shot skip: the first matching setting clears it and
                // returns, so neither the microphone nor the media listener sees that update.
                if (audioDisabled) {
                    Tools.log(TAG, "dealAudio :isSelfAudio");
                    audioDisabled = false;
                    return;
                }
                BaseLiveManager liveManager = this.liveManager;
                if (liveManager != null) {
                    if (userSettingResult.getUserSetting().isAllowAudio()) {
                        liveManager.enableLocalAudio(true);
                    } else {
                        liveManager.enableLocalAudio(false);
                    }
                }
            }
            OnMediaListener mediaListener = this.mediaListener;
            if (mediaListener != null) {
                mediaListener.onAudio(userSettingResult.getUserId(), userSettingResult.getUserSetting().isAllowAudio(), state);
            }
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    private void reportLog(CCAtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 142, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        String roomId = getRoomId();
        String userId = getUserIdInPusher();
        if (roomId == null || roomId.length() == 0) {
            Tools.log("reportLog?roomId == null");
            if (callback == null) {
                return;
            }
        } else if (userId == null || userId.length() == 0) {
            Tools.log("reportLog?userid == null");
            if (callback == null) {
                return;
            }
        } else {
            // The stream id joins room and user with an underscore, for example room "r1" and user
            // "u2" give "r1_u2".
            String streamId = roomId + "_" + userId;
            CCClassLogManager.getInstance().reportLogInfo(streamId, new CCLogRequestCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 407, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log("reportLog?response");
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 408, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed upload is only logged. The caller still gets onSuccess, so this
                    // callback never receives onFailure.
                    Tools.log("reportLog?errorCode=" + errorCode + "&errorMsg=" + errorMsg);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
            // Prevents the fallthrough to the immediate onSuccess below, so the callback fires
            // once, from the async result.
            return;
        }
        // Reached only when roomId or userId is empty and callback is non-null. The caller is told
        // success without anything being reported.
        callback.onSuccess(null);
    }

    /**
     * listener may be null. It is checked on the main thread when the posted runnable runs, and
     * result is passed through unchanged.
     */
    private <T> void callbackOnMain(final CCAtlasCallBack<T> listener, final T result) {
        if (PatchProxy.proxy(new Object[]{listener, result}, this, changeQuickRedirect, false, 215, new Class[]{CCAtlasCallBack.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        postToMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 510, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    private void postToMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 217, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // mainHandler must be set before any callback is posted. The runnable runs later on the
        // handler's thread, never inline.
        mainHandler.post(runnable);
    }

    /**
     * Requests a token from the server; a failed request or a result other than "OK"
     * is reported through the listener.
     */
    @Deprecated
    final void createToken(final String userId, int type,String userName, final CCAtlasCallBack<String> listener) {
        // userId must be non-null, and the check throws before any request is made.
        ObjectHelper.requireNonNull(userId, "region == null");
        EasyCall call = apiService.createToken(interactBean.getRoom().getRoomId(), sessionId, userId, type, userName, new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 564, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String Result = response.string();
                try {
                    JSONObject jsonObject = new JSONObject(Result);
                    // Any result other than "OK" reports code 1004 with the token error string. A
                    // body that is not JSON or has no "result" key is only printed, and the
                    // listener is not called.
                    if (!jsonObject.getString("result").equals("OK")) {
                        notifyFailure(1004, Tools.getString(R.string.cc_error_get_token), listener);
                    }
                    CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + response.string());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 565, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                CollectCrashToFile.getInstance().writeTxtToFile("CCApi.log", "[" + getTime(System.currentTimeMillis()) + "]: createToken: " + t.getMessage());
                notifyFailure(1004, t.getMessage(), listener);
            }
        });
        // The call is kept in pendingCalls, so the request stays tracked after this method
        // returns.
        pendingCalls.add(call);
    }



    /**
     * Stop a speaking user.
     *
     * @param userId   The user to be stop
     * @param callback The callback will be called once the request succeeds
     */
    @Deprecated
    private void stopSpeaking(final String userId, final CCAtlasCallBack<Void> callback) {
        // A null userId means the local user from interactBean.
        apiService.stopSpeak(userId == null ? interactBean.getUserId() : userId, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResponse(EasyCall call, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 596, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With a null callback, a successful response triggers nothing: no stream-stop
                // report and no unpublish.
                if (callback != null) {
                    // The success callback is posted to the main thread before the
                    // platform-specific work, so it does not wait for that work.
                    callbackOnMain(callback, null);
                    if (platform==1){
                        // contains, not equals, decides whether the stopped user is the local one.
                        // A null userId never matches here, even though the request used the local
                        // id.
                        if (userId != null && userId.contains(interactBean.getUserId())) {
                            setResolution(resolution);
                            // Platform 1 reports the stop with aid as the stream id, and platform
                            // 2 with the Zego stream id.
                            apiService.reportStreamStop(interactBean.getRoom().getRoomId(), interactBean.getUserId(), String.valueOf(interactBean.getAid()), bitrate, batchSize, System.currentTimeMillis(), null);
                            // Without a listener the method returns after reporting. The speak-off
                            // notification is the last step.
                            if (switchSpeakListener==null)return;
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    }else if (platform==2){
                        if (userId != null && userId.contains(interactBean.getUserId())) {
                            apiService.reportStreamStop(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getZegoStreamId(), bitrate, batchSize, System.currentTimeMillis(), null);
                            if (switchSpeakListener==null)return;
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    }else {
                        // Any platform other than 1 or 2 unpublishes locally regardless of userId.
                        unLocalPublish(null);
                    }
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 597, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Failures use code 1004 and are dropped when callback is null.
                    notifyFailure(1004, t.getMessage(), callback);
                }
            }
        });
    }


    private void switchPlatform(final String target, final String route) {
        if (PatchProxy.proxy(new Object[]{target, route}, this, changeQuickRedirect, false, 145, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 0 may switch platforms; any other role returns before any listener is notified
        // or the stream is touched.
        if(role != 0) return;
        Tools.log(TAG, "teacherSwitchPlatform:start");
        if (mClientObserver != null) {
            mClientObserver.onStartRouteOptimization();
        }
        CCYktLogManager.teacherSwitchPlatform();

        // Captured before stopAndUnpublish runs, so the decision to republish after rejoining uses
        // whether the client was publishing before the switch, not the state after unpublishing.
        isDocSyncing = publishing;
        //结束直播
        stopAndUnpublish(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 409, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                //停止预览
                stopPreview();
                // The views held for the old session are dropped before rejoining.
                surfaceViews.clear();
                //socket广播
                CCSocketManager.getInstance().sendSwitchPlatform(target, sessionId, interactBean.getRoom().getRoomId(), route);
                //重新加入
                join(loginToken, sessionId, mAreaCode, false, new CCAtlasCallBack<CCInteractBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CCInteractBean bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 411, new Class[]{CCInteractBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The delayed work runs 1000 ms after a successful join, on the Timer's
                        // own thread, so everything after it is posted back to the main thread.
                        new Timer().schedule(new TimerTask() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 413, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                postToMainThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        //重新加载预览
                                        if (mClientObserver != null) {
                                            mClientObserver.onReloadPreview();
                                        }
                                        // Only a client that was publishing before the switch
                                        // restarts live on platform 1 and republishes. Otherwise
                                        // the switch ends here with onStopRouteOptimization.
                                        if (isDocSyncing) {
                                            startLive2(1, new CCAtlasCallBack<Void>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(Void result) {
                                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 415, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    // Audio is enabled before publish, and video only
                                                    // after publish succeeds.
                                                    enableAudio(true);
                                                    publish(new CCAtlasCallBack<Void>() {
                                                        public static ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onSuccess(Void result) {
                                                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 417, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                                return;
                                                            }
                                                            enableVideo(true);
                                                            if (mClientObserver != null) {
                                                                mClientObserver.onStopRouteOptimization();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String desc) {
                                                            if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 418, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                                                return;
                                                            }
                                                            Tools.log(TAG, "onChangePlatform: publish:" + desc);
                                                            if (mClientObserver != null) {
                                                                mClientObserver.onRouteOptimizationError(desc);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(int code, String desc) {
                                                    if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 416, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                                        return;
                                                    }
                                                    Tools.log(TAG, "onChangePlatform: switchPlatformToStartLive:" + desc);
                                                    if (mClientObserver != null) {
                                                        mClientObserver.onRouteOptimizationError(desc);
                                                    }
                                                }
                                            });
                                        } else {
                                            if (mClientObserver != null) {
                                                mClientObserver.onStopRouteOptimization();
                                            }
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 412, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.log(TAG, "onChangePlatform: join:" + desc);
                        if (mClientObserver != null) {
                            mClientObserver.onRouteOptimizationError(desc);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String desc) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), desc}, this, changeQuickRedirect, false, 410, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(TAG, "onChangePlatform: unpublish:" + desc);
                if (mClientObserver != null) {
                    mClientObserver.onRouteOptimizationError(desc);
                }
            }
        });
    }
}
