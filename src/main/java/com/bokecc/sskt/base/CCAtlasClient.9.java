package com.bokecc.sskt.base;
import android.content.Context;
import android.text.TextUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCOnCoursewareListener;
import com.bokecc.sskt.base.callback.IMServerListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherIsDrawListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherListener;
import com.bokecc.sskt.base.callback.OnNotifyStreamListener;
import com.bokecc.sskt.base.callback.OnRecivePublishError;
import com.bokecc.sskt.base.common.exception.CCChatException;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCReportRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRoomRequest;
import com.bokecc.sskt.base.common.util.SysUtils;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.im.callback.CCResponseListener;
import com.bokecc.sskt.base.im.listener.CCLitterBoardEventListener;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.bokecc.sskt.base.im.listener.CCSocketListener;
import com.bokecc.sskt.base.interact.CCInteractManager;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.CCPushSettings;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import java.util.Map;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * 直播控制类
 */
public final class CCAtlasClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private OnRecivePublishError publishErrorListener;
    private IMServerListener imServerListener;
    private CCReenterListener reenterListener;
    CCInteractBean interactBean;
    private CCInteractListener interactListener;
    private OnDoubleTeacherListener doubleTeacherListener;
    private OnDoubleTeacherIsDrawListener doubleTeacherIsDrawListener;
    private CCInteractManager interactManager;
    int role;
    volatile RoomContext roomContext;
    private CCOnCoursewareListener coursewareListener;
    private CCPracticeListener practiceListener;
    private boolean doubleTeacher;
    private String recordUrl;
    /**
     * Both sequence numbers start at 0 and are written from the request callback. volatile makes
     * the new values visible to the next compare on any thread.
     */
    private volatile int settingSeq; // 房间设置数据版本号
    private volatile int usersSeq; // 用户列表数据版本号
    private Context context;
    private boolean allowDraw;
    private boolean isSetupTeacher;
    private Map<String, CCUser> groupUsers;// 分组里面的用户
    private boolean talkWithAll;
    private boolean talkInGroup;
    private boolean talkWithTeacher;
    private boolean isLoggedIn;
    private TimerTask timerTask;

    @Deprecated
    private void reportRoomInfo() {
        new CCReportRequest(interactBean.getRoom().getRoomId(), interactBean.getUserId(), interactBean.getLiveId(), interactBean.getIsp(),
                recordUrl, interactBean.getPresenterBitrate() + "", SysUtils.getSystemInfo(), CCPushSettings.getInstance().getDomain(), true, SysUtils.checkAudioPermission(context),
                SysUtils.getVerName(context), getRoleName(role));
    }

    /**
     * 初始化实时通信模块
     */

    private void registerListeners() {
        // When an installed patch reports the call as supported, the patch has handled it and the
        // body below is skipped. Every method here starts with this check. Methods with a return
        // value return the patch result instead.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 170, new Class[]{}, Void.TYPE).isSupported)
            return;
        // 注册课件消息监听
        CCImManager.getInstance().setResponseListener(new CCResponseListener() {

            public void onResponse(final Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 442, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 443, new Class[0], Void.TYPE).isSupported)
                            return;
                        try {
                            // optString gives an empty string for a missing data field. Parsing
                            // that throws and lands in the catch below, so a malformed message is
                            // logged and dropped without reaching any listener.
                            String data = new JSONObject(response.toString()).optString("data");
                            Tools.log("CCAtlasClient", "CCCoursewareIM:" + data + "\n");
                            if (data == null) {
                                return;
                            }
                            JSONObject object = new JSONObject(data);
                            JSONObject jsonObject = object.optJSONObject("value");
                            if (jsonObject != null) {
                                String type = jsonObject.optString("type");

                                JSONObject obj = jsonObject.optJSONObject("data");

                                if (type.equals("detail")) {// 加载课件
                                    final String courseId = jsonObject.optString("courseid");
                                    final String nonce = jsonObject.optString("nonce");
                                    final int isClean = jsonObject.optInt("isclean");
                                    // The detail and generic item branches post a second runnable,
                                    // so their listener runs on a later turn. The wheel branch
                                    // calls the listener inside the current runnable.
                                    postToMainThread(new Runnable() {
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported)
                                                return;
                                            // Only isclean 2 asks for a clean load. 0, 1 or any
                                            // other value passes false.
                                            if (coursewareListener != null) coursewareListener.loadCourseware(courseId, nonce, isClean == 2
                                                    ? true: false);
                                        }
                                    });
                                } else if (type.equals("wheel")) {
                                    JSONObject wheelObject = obj.optJSONObject("wheel");
                                    double page = wheelObject.optDouble("window_page");
                                    coursewareListener.receiveWheel(page);
                                } else {
                                    final CCCoursewareInfo coursewareInfo = new CCCoursewareInfo(type, obj);
                                    postToMainThread(new Runnable() {

                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported)
                                                return;
                                            if (coursewareListener != null) {
                                                coursewareListener.receiveCoursewareItem(coursewareInfo);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // 添加登陆状态回调
        CCImManager.getInstance().setSocketListener(new CCSocketListener() {


            // Each connection state change first notifies the IM listener, if one is set, then
            // writes an IM log entry with a code fixed for that state.
            public void onConnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 446, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onConnect");
                if (imServerListener != null) {
                    imServerListener.onIMConnect();
                }
                CCYktLogManager.imLog(200, "", "", info);
            }


            public void onReconnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 447, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onReconnect");
                if (imServerListener != null) {
                    imServerListener.onIMReconnect();
                }
                CCYktLogManager.imLog(201, "", "", info);
            }


            public void onReconnecting(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 448, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onReconnecting");
                if (imServerListener != null) {
                    imServerListener.onIMReconnecting();
                }
                CCYktLogManager.imLog(402, "", "", info);
            }


            public void onDisconnect(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 449, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                Tools.log("CCAtlasClient", "CCCoursewareIM:onDisconnect" + (imServerListener != null));
                if (imServerListener != null) {
                    imServerListener.onIMDisconnect();
                }
                CCYktLogManager.imLog(401, "", "", info);
            }
        });

        // 添加实操回调

        CCImManager.getInstance().setPracticeListener(new CCPracticeListener() {
            public void onDraw(final String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 450, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posted so that practiceListener is read when the runnable runs. A listener
                // cleared before then is not called.
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 454, new Class[0], Void.TYPE).isSupported)
                            return;

                        if (practiceListener != null) {
                            practiceListener.onDraw(data);
                        }
                    }
                });
            }


            public void pageChange(final String page) {
                if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 451, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                postToMainThread(new Runnable() {

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455, new Class[0], Void.TYPE).isSupported)
                            return;

                        if (practiceListener != null) {
                            practiceListener.pageChange(page);
                        }
                    }
                });
            }


            // Dice events go to the interact listener on the thread that delivered them. Draw and
            // page changes are posted instead.
            public void onDiceStart(CCDiceInfo diceInfo) {
                if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 452, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (interactListener != null) {
                    interactListener.onDiceStart(diceInfo);
                }
            }


            public void onDiceResult(CCDiceInfo diceInfo) {
                if (PatchProxy.proxy(new Object[]{diceInfo}, this, changeQuickRedirect, false, 453, new Class[]{CCDiceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (interactListener != null) {
                    interactListener.onDiceResult(diceInfo);
                }
            }
        });

        // Whiteboard events are forwarded on the delivering thread without posting, and only when
        // an interact listener is set.
        CCImManager.getInstance().setLitterBoardEventListener(new CCLitterBoardEventListener() {
            public void openLitterBoardEvent(String type, int activityId) {
                if (PatchProxy.proxy(new Object[]{type, activityId}, this, changeQuickRedirect, false, 456, new Class[]{String.class, int.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardActivityId(type, activityId);
                }
            }


            public void collectLitterBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 457, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardCollection(type);
                }
            }


            public void publishLitterBoardEvent(String event, String type, String data) {
                if (PatchProxy.proxy(new Object[]{event, type, data}, this, changeQuickRedirect, false, 458, new Class[]{String.class, String.class,
                        String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardPublish(event, type, data);
                }
            }


            public void closeWhiteBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 459, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {
                    interactListener.onWhiteBoardClose(type);
                }
            }


            public void reopenWhiteBoardEvent(String type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 460, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (interactListener != null) {


                    interactListener.onReopenBoard(type);


                }

            }
        });


        // The reenter event is passed straight through with the user id, and only when a reenter
        // listener is set.
        CCImManager.getInstance().setCcReenterListener(new CCReenterListener() {


            public void reenter(String userId) {
                if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 461, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (reenterListener != null) {
                    reenterListener.reenter(userId);
                }
            }
        });

    }


    private void clearUsers() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 197, new Class[]{}, Void.TYPE).isSupported)
            return;
        // The talk flags are reset only when a group map exists. With a null map they keep their
        // values.
        if (groupUsers != null) {
            groupUsers.clear();
            talkWithTeacher = false;
            talkInGroup = false;
            talkWithAll = false;
        }
    }

    /**
     * synchronized works together with isLoggedIn, so two threads cannot both pass the check and
     * start a request.
     */
    private synchronized void requestAllRoomData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 234, new Class[]{}, Void.TYPE).isSupported)
            return;
        // isLoggedIn keeps requests from overlapping: while one is in flight, every further call
        // returns at once. Only the two callbacks clear it, so a request that never calls back
        // blocks all later ones.
        if (isLoggedIn) {
            return;
        }
        isLoggedIn = true;
        new CCRoomRequest(getRoomId(), new CCRequestCallback() {


            public void onSuccess(Object response) {
                JSONObject data = (JSONObject) response;
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 512, new Class[]{JSONObject.class}, Void.TYPE).isSupported)
                    return;
                try {
                    int usersSeq = data.optInt("usersSeq");
                    int settingSeq = data.optInt("settingSeq");
                    Tools.log("CCAtlasClient", "requestAllRoomData onSuccess: data settingSeq:" + settingSeq + ", loacal mSettingSeq:"
                            + CCAtlasClient.this.settingSeq + ",  data usersSeq:" + usersSeq + ", loacal mUsersSeq:" + CCAtlasClient.this.usersSeq);
                    // The room data is applied when either sequence number from the server is
                    // higher than the stored one, and both stored numbers are then replaced
                    // together. With stored users 5 and settings 3, a response of 5 and 4 is
                    // applied, while a response of 5 and 3 is skipped as not newer. optInt yields
                    // 0 for a missing field.
                    if (usersSeq > CCAtlasClient.this.usersSeq || settingSeq > CCAtlasClient.this.settingSeq) {
                        CCAtlasClient.this.usersSeq = usersSeq;
                        CCAtlasClient.this.settingSeq = settingSeq;
                        String content = data.toString();
                        Tools.log("CCAtlasClient", "requestAllRoomData onSuccess  result" + content);
                        handleRoomContext(content, true);
                    } else {
                        Tools.log("CCAtlasClient", "requestAllRoomData onSuccess data not latest");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException("CCAtlasClient", e);
                }
                // Cleared after processing even when parsing threw, since the catch above absorbs
                // the exception.
                isLoggedIn = false;
            }


            public void onFailure(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 513, new Class[]{int.class, String.class},
                        Void.TYPE).isSupported)
                    return;
                isLoggedIn = false;
                Tools.log("CCAtlasClient", "requestAllRoomData onFailure  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 建立房间请求会话的url
     *
     * @return url
     */
    private String buildRoomUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 235, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no interact bean is set, so callers must handle a missing url.
        if (interactBean == null)
            return null;
        String domain = CCPushSettings.getInstance().getDomain();
        String roomId = interactBean.getRoom().getRoomId();
        String sessionId = interactBean.getUserSessionId();
        // The result is the domain, a slash, the room id, then the session id and fixed platform
        // and client fields. For room R1 and session S the part after the domain reads
        // /R1?sessionid=S&platform=2&terminal=1&clientType=ANDROID&clientVersion=6.39.4.
        return domain + "/" + roomId + "?sessionid=" + sessionId + "&platform=2&terminal=1&clientType=ANDROID&clientVersion=6.39.4";
    }

    /**
     * 双师课堂开启时通知各监听
     */
    private void onDoubleTeacherEnabled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 242, new Class[]{}, Void.TYPE).isSupported)
            return;
        // Only streams with template 8 are reported. Enabling offers them for subscription, and
        // disabling reports the same streams as removed.
        for (SubscribeRemoteStream sub : getSubscribeRemoteStreams()) {
            if (mClientObserver != null && sub.getRemoteStream().getTemplate() == 8) {
                mClientObserver.onStreamAllowSub(sub);
            }
        }
        if (interactBean != null) {
            if (interactBean.getTechRoomId() != null) {
                if (doubleTeacherDocListener != null) {
                    // Enabling points the document view at the tech room id. Disabling points it
                    // back at the room's own id, so both paths must stay paired.
                    doubleTeacherDocListener.doubleTeacherToDoc(interactBean.getTechRoomId());
                }
            }
        }
        if (doubleTeacherIsDrawListener != null) {
            // Each flag is reported only when it is set. Enabling passes false for it and
            // disabling passes true, so a listener sees the value flip.
            if (allowDraw) {
                doubleTeacherIsDrawListener.DoubleTeacherIsDraw(!allowDraw);
            }
            if (isSetupTeacher) {
                doubleTeacherIsDrawListener.DoubleTeacherIsSetUpTeacher(!isSetupTeacher);
            }
        }
        if (doubleTeacherListener != null) {
            doubleTeacherListener.isDoubleTeacher(doubleTeacher);
        }
        if (interactManager != null) {
            // Runs last, after every listener has been told about the switch.
            interactManager.doubleTeacherSpeakDown();
        }
    }

    private void onDoubleTeacherDisabled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 243, new Class[]{}, Void.TYPE).isSupported)
            return;
        for (SubscribeRemoteStream sub : getSubscribeRemoteStreams()) {
            if (mClientObserver != null && sub.getRemoteStream().getTemplate() == 8) {
                mClientObserver.onStreamRemoved(sub);
            }
        }
        if (interactBean != null && doubleTeacherDocListener != null) {
            doubleTeacherDocListener.doubleTeacherToDoc(interactBean.getRoom().getRoomId());
        }
        if (doubleTeacherIsDrawListener != null) {
            if (allowDraw) {
                doubleTeacherIsDrawListener.DoubleTeacherIsDraw(allowDraw);
            }
            if (isSetupTeacher) {
                doubleTeacherIsDrawListener.DoubleTeacherIsSetUpTeacher(isSetupTeacher);
            }
        }
        if (doubleTeacherListener != null) {
            doubleTeacherListener.isDoubleTeacher(doubleTeacher);
        }
    }

    private void checkChatPermission() throws CCChatException {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 261, new Class[]{}, Void.TYPE).isSupported)
            return;
        // Only role 1 is checked against the room-wide gag and the personal gag. Other roles never
        // throw here.
        if (getRole() == 1 && (isRoomGag() || isGag())) {
            throw new CCChatException(Tools.getString(R.string.cc_chat_error_tip));
        }
    }

    @Deprecated
    final void onDeprecatedHook() {

    }

    /**
     * 老师授权用户发言
     *
     * @param isAuth 是否授权
     * @param userId 用户的userId
     */

    public boolean AuthTeacherToTalker(boolean isAuth, String userId) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch check, while the signature array
        // still declares boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAuth ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 220, new Class[]{boolean.class,
                String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only roles 0 and 4 may grant speaking rights. Any other role gets false without a socket
        // message.
        if (role != 0 && role != 4) {
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The target is sent as talker when it is in the online list and as audience otherwise.
        // The loop does not stop at a match, so duplicate entries give the same result.
        String cur_role = "audience";
        if (roomContext != null && roomContext.getOnLineUsers() != null) {
            for (CCUser CCUser : roomContext.getOnLineUsers()) {
                if (CCUser.getUserId().equals(userId)) {
                    cur_role = "talker";
                }
            }
        } else {
            // Without a room context or its online list, the target's role cannot be decided, so
            // nothing is sent.
            return false;
        }
        return CCSocketManager.getInstance().SetupTeacher(isAuth, userId, cur_role);
    }

    public OnNotifyStreamListener mClientObserver;
}
