package com.bokecc.sskt.base;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.service.mqtt.MqttTokenRequest;
import com.bokecc.sskt.base.service.mqtt.MqttTokenResponse;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnInterWramMediaListener;
import com.bokecc.sskt.base.callback.OnMediaListener;
import com.bokecc.sskt.base.callback.OnRecivePublishError;
import com.bokecc.sskt.base.callback.OnSwitchSpeak;
import com.bokecc.sskt.base.callback.OnUserRoomStatus;
import com.bokecc.sskt.base.common.exception.SdkInitException;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.bokecc.sskt.base.common.network.request.SwitchPlatformRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.im.callback.GroupImCallback;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Process-wide client whose single instance is built lazily by InstanceHolder. Several steps
 * change static state such as NetConfig.BASE_URL, so they affect every later request.
 */
public final class CCAtlasClient {

    /**
     * Passed unchanged as the fifth argument of every reportSpeakOn and reportSpeakOff call.
     */
    private static int batchSize = 50;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder idiom defers building the instance until InstanceHolder is first touched. JVM
     * class initialization makes that first build happen once, even across threads. CCInteractSDK
     * must already hold a context by then.
     */
    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static CCAtlasClient instance = new CCAtlasClient(CCInteractSDK.getInstance().getContext());
    }

    ApiClient apiService;

    private BaseLiveManager liveManager;

    //角色
    int role;

    private OnMediaListener mediaListener;

    private OnRecivePublishError publishErrorListener;

    private OnInterWramMediaListener interWarmMediaListener;

    private OnUserRoomStatus userRoomStatusListener;

    private String sessionId;

    /**
     * Volatile so that a room context assigned on one thread is seen by callbacks running on
     * another.
     */
    volatile RoomContext roomContext;

    CCInteractBean interactBean;
    /**
     * One-shot flag. dealVideo skips and clears it on the next result for the current user.
     */
    private boolean isSelfVideo;
    private boolean publishing = false;
    /**
     * The speak flows branch on 1 and 2. Any other value falls through to the publish or
     * unLocalPublish path.
     */
    private int platform;
    private GroupImCallback groupHandler;

    private OnSwitchSpeak switchSpeakListener;

    private CCCityListSet cityListSet;

    private int resolution;

    private int bitrate;

    private int frameRate;

    /**
     * Takes the floor away from every other online user and then re-announces the current user as
     * speaking. Users with role 0 go through stopSpeaking and users with role 4 through
     * revokeUserSpeak. Other roles are left alone.
     */
    @Deprecated
    private void restoreUserSpeakStatus(CCUser user) {
        // The recovery in the success callbacks runs once for each user stopped, so with three
        // other speakers the speak-on report and status update are sent three times.
        for (CCUser u : roomContext.getOnLineUsers()) {
            if (!u.getUserId().equals(user.getUserId())) {
                if (u.getUserRole() == 0) {
                    stopSpeaking(u.getUserId(), new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            // recover status
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 590,
                                    new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Platform 1 identifies the stream by the aid as a string. Platform 2
                            // uses the Zego stream id instead, and any other platform simply
                            // republishes.
                            if (platform == 1) {
                                setResolution(resolution);
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        String.valueOf(interactBean.getAid()),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                       "1",
                                        String.valueOf(interactBean.getAid()),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 591, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else if (platform == 2) {
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        interactBean.getZegoStreamId(),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        interactBean.getZegoStreamId(),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 592, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else {
                                publish(new CCAtlasCallBack<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void v) {
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                    }
                                });
                            }
                        }

                        // Failures are dropped, so a user who cannot be stopped leaves the current
                        // user's status unchanged and nobody is told.
                        @Override
                        public void onFailure(int errCode, String errMsg) {

                        }
                    });
                } else if (u.getUserRole() == 4) {
                    revokeUserSpeak(u.getUserId(), new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            // recover status
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 593,
                                    new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (platform == 1) {
                                setResolution(resolution);
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        String.valueOf(interactBean.getAid()),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        String.valueOf(interactBean.getAid()),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 594, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else if (platform == 2) {
                                apiService.reportSpeakOn(interactBean.getRoom().getRoomId(),
                                        interactBean.getUserId(),
                                        interactBean.getZegoStreamId(),
                                        bitrate,
                                        batchSize,
                                        frameRate,
                                        System.currentTimeMillis(),
                                        null);
                                assistantUpdateSpeakStatus(interactBean.getUserId(),
                                        interactBean.getRoom().getRoomId(),
                                        "1",
                                        interactBean.getZegoStreamId(),new CCAtlasCallBack<Void>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(Void v) {
                                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                        false, 595, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (switchSpeakListener != null) {
                                                    switchSpeakListener.OnSwitchSpeakOn();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errCode, String errMsg) {
                                            }
                                        });
                            } else {
                                publish(new CCAtlasCallBack<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void v) {
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Applies a video permission change. Local capture is switched only when the result concerns
     * the current user, while the media listener hears about every user.
     */
    private void dealVideo(UserSettingResult result, boolean isReply) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isReply ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 241,
                new Class[]{UserSettingResult.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (interactBean != null && interactBean.getUserId() != null && interactBean.getUserId()
                .equals(result.getUserId())) {
            // This early return also skips the media listener, so the absorbed result is never
            // reported to the UI.
            if (isSelfVideo) {
                Tools.log("CCAtlasClient", "dealVideo :isSelfVideo");
                isSelfVideo = false;
                return;
            }
            if (liveManager != null) {
                if (result.getUserSetting().isAllowVideo()) {
                    liveManager.enableLocalVideo(true);
                } else {
                    liveManager.enableLocalVideo(false);
                }
            }
        }
        if (mediaListener != null) {
            mediaListener.onVideo(result.getUserId(),
                    result.getUserSetting().isAllowVideo(),
                    isReply);
        }
    }

    /**
     * For role 0 the platform switch must succeed before local unpublishing starts. Other roles
     * unpublish directly. With no interact bean, nothing happens and the callback is never called.
     */
    private void stopAndUnpublish(final CCAtlasCallBack<Void> sCallback) {
        if (PatchProxy.proxy(new Object[]{sCallback}, this, changeQuickRedirect, false, 146,
                new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.interactBean == null) {
            return;
        }
        // With role 0 and a null callback, the switch-platform request is still sent but nothing
        // is unpublished afterwards.
        if (this.role == 0) {
            switchPlatformToStopLive(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 419,
                            new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (sCallback != null) {
                        // publishing is set before unLocalPublish runs, so code reached from that
                        // call sees true.
                        publishing = true;
                        unLocalPublish(sCallback);
                    }
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 420,
                            new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (sCallback != null) {
                        publishing = false;
                        sCallback.onFailure(errCode, errMsg);
                    }
                }
            });
        } else {
            if (sCallback != null) {
                unLocalPublish(sCallback);
            }
        }
    }

    /**
     * A null userId revokes the current user's own speaking right.
     */
    @Deprecated
    private void revokeUserSpeak(String userId, final CCAtlasCallBack<Void> sCallback) {
        String uid;
        if (userId == null) {
            uid = interactBean.getUserId();
        } else {
            uid = userId;
        }
        apiService.revokeSpeak(uid, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse easyResponse) {
                if (PatchProxy.proxy(new Object[]{call, easyResponse}, this, changeQuickRedirect, false, 598,
                        new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any response that reaches onResponse counts as success, since its content is not
                // inspected. The caller is notified before the speak-off report and listener run.
                if (sCallback != null) {
                    callbackOnMain(sCallback, null);
                    if (platform == 1) {
                        setResolution(resolution);
                        apiService.reportSpeakOff(interactBean.getRoom().getRoomId(),
                                interactBean.getUserId(),
                                String.valueOf(interactBean.getAid()),
                                bitrate,
                                batchSize,
                                System.currentTimeMillis(),
                                null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else if (platform == 2) {
                        apiService.reportSpeakOff(interactBean.getRoom().getRoomId(),
                                interactBean.getUserId(),
                                interactBean.getZegoStreamId(),
                                bitrate,
                                batchSize,
                                System.currentTimeMillis(),
                                null);
                        if (switchSpeakListener != null) {
                            switchSpeakListener.OnSwitchSpeakOff();
                        }
                    } else {
                        unLocalPublish(null);
                    }
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call, th}, this, changeQuickRedirect, false, 599,
                        new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    // Network failures reach the caller as error code 1004 with the throwable's
                    // message.
                    notifyFailure(1004, th.getMessage(), sCallback);
                }
            }
        });
    }

    /**
     * Fetches a token first because the IM connection needs it. Listeners are registered only
     * after connect has been called with that token.
     */
    private void sendHdbOperate(String mqttKey, String msg) {
        if (PatchProxy.proxy(new Object[]{mqttKey, msg}, this, changeQuickRedirect, false, 169,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new MqttTokenRequest(mqttKey, msg, new CCRequestCallback<MqttTokenResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A token failure is only logged. No IM connection is made and no listeners are
            // registered.
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 439,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log("CCAtlasClient", "CCGetMqttTokenRequest onFailure:" + errMsg + ",errorCode" + ":" + errCode);
            }

            @Override
            public void onSuccess(MqttTokenResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 438,
                        new Class[]{MqttTokenResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                CCImManager.getInstance()
                        .connect(response.getToken(), interactBean.getUserId(), "", "", "class-hdb", "hdb_operate",
                                new JSONArray(), groupHandler);
                registerListeners();
            }
        });
    }

    /**
     * Reports at most one departure per call, the first user in onExitUsers missing from the
     * current online list. Later departed users in the same list are ignored.
     */
    private void notifyExitedUsers(ArrayList<CCUser> onExitUsers) {
        if (PatchProxy.proxy(new Object[]{onExitUsers}, this, changeQuickRedirect, false, 239,
                new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a current online list, nobody can be judged as departed, so nothing is reported.
        if (roomContext == null || roomContext.getOnLineUsers() == null) {
            return;
        }
        if (onExitUsers != null && onExitUsers.size() > 0) {
            for (CCUser exitUser : onExitUsers) {
                if (!containsUser(roomContext.getOnLineUsers(), exitUser)) {
                    //这个人不在thisTime的用户列表中，说明退出了
                    if (userRoomStatusListener != null) {
                        CCUserRoomStatus status = new CCUserRoomStatus();
                        status.setUserId(exitUser.getUserId());
                        status.setUserName(exitUser.getUserName());
                        userRoomStatusListener.OnExitRoomUser(status);
                    }
                    // 只处理第一个已退出的用户
                    break;
                }
            }
        }
    }

    /**
     * sCallback is dereferenced on both paths, so callers must pass a non-null callback. The
     * caller's callback runs before the log line.
     */
    private void switchPlatformToStopLive(final CCAtlasCallBack<Void> sCallback) {
        if (PatchProxy.proxy(new Object[]{sCallback}, this, changeQuickRedirect, false, 147,
                new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        new SwitchPlatformRequest(interactBean.getRoom().getRoomId(), sessionId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 421,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                sCallback.onSuccess(null);
                Tools.log("CCAtlasClient", "switchPlatformToStopLive: " + object);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{errCode, errMsg}, this, changeQuickRedirect, false, 422,
                        new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                sCallback.onFailure(errCode, errMsg);
                Tools.log("CCAtlasClient", "switchPlatformToStopLive: " + errMsg);
            }
        });
    }

    /**
     * 根据区域码切换服务器地址，区域码为空时使用默认区域码
     */
    private void updateBaseUrl(String areaCode) {
        // This is a no-op until the city list is loaded.
        if (PatchProxy.proxy(new Object[]{areaCode}, this, changeQuickRedirect, false, 65,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cityListSet == null) {
            return;
        }
        // Only null selects the default area code. An empty string is matched literally and
        // usually leaves the URL unchanged.
        String finalAreaCode = areaCode == null ? cityListSet.getareacode() : areaCode;
        CCCityInteractBean city;
        ArrayList<CCCityInteractBean> cityInteractBeans = cityListSet.getLiveListSet();
        for (int i = 0; i < cityInteractBeans.size(); i++) {
            city = cityInteractBeans.get(i);
            if (city.getdataareacode().equals(finalAreaCode)) {
                NetConfig.BASE_URL = "https://" + city.getDomain();
                break;
            }
        }
    }

    /**
     * Grants speaking to the given user in the current room. As with revoke, any response counts
     * as success.
     */
    @Deprecated
    private void grantUserSpeak(final String userId, final CCAtlasCallBack<Void> sCallback) {
        apiService.grantSpeak(userId, interactBean.getRoom().getRoomId(), new EasyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(EasyCall call, EasyResponse easyResponse) {
                if (PatchProxy.proxy(new Object[]{call, easyResponse}, this, changeQuickRedirect, false, 601,
                        new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    callbackOnMain(sCallback, null);
                }
            }

            @Override
            public void onFailure(EasyCall call, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call, th}, this, changeQuickRedirect, false, 602,
                        new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (sCallback != null) {
                    notifyFailure(1004, th.getMessage(), sCallback);
                }
            }
        });
    }

    /**
     * A missing SDK instance is only reported as a printed stack trace. The exception is caught
     * here, so the caller carries on as if the SDK were initialized.
     */
    private void checkSdkInit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 60, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (CCInteractSDK.getInstance() == null) {
            try {
                throw new SdkInitException(Tools.getString(R.string.cc_error_no_init));
            } catch (SdkInitException ex) {
                ex.printStackTrace();
            }
        }
    }
}
