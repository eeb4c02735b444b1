package com.bokecc.sskt.base;
import android.text.TextUtils;
import android.view.View;
import callback.ResultCallback;
import com.bokecc.common.log.CCLogRequestCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.common.network.CCGroupSaveRequest;
import com.bokecc.sskt.base.common.network.CCQueryGroupRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRequestHelpRequest;
import com.bokecc.sskt.base.common.network.CCSwitchAllowQuestionRequest;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.doc.DrawBaseBean;
import com.bokecc.sskt.base.doc.LinePoint;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.im.callback.GroupImCallback;
import com.bokecc.sskt.base.listener.CCInteractListener;
import com.bokecc.sskt.base.push.CCSocketManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <p>
 * 上课页API
 */
public final class CCAtlasClient {
    /**
     * When a patch is installed for a method, PatchProxy runs it through this field and
     * isSupported comes back true, so the method returns before its own body. Every public method
     * here and every inner callback starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String sessionId;
    private String loginToken;
    ApiClient apiService;

    CCInteractBean interactBean;

    List<EasyCall> pendingCalls;

    private GroupImCallback groupHandler;

    private String mRoomId;
    private BarleyManager interactManager;
    private BaseLiveManager liveManager;

    private boolean groupStarted;
    private Map<String, CCUser> groupUsers;

    private CCInteractListener interactListener;

    private OnDocSyncMessageListener docSyncMessageListener;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private TimerTask timerTask;
    private CCQueryGroupRequest mQueryGroupRequest;

    /**
     * 查询分组情况
     *
     * @param callback
     */
    public void queryGroup(final CCAtlasCallBack<CCGroupBean> callback) {
        // The number passed to PatchProxy identifies this method to the patch lookup. Each method
        // in this class passes a different one, so keep it unchanged when editing the body.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 274, new Class[]{CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both early exits report 100001 and never create a request. A group status of 0 counts as
        // "not started".
        if (interactBean == null) {
            callback.onFailure(100001, "mInteractBean==null");
            return;
        }
        if (interactBean.getGroupConfig() == null || interactBean.getGroupConfig().getStatus() == 0) {
            callback.onFailure(100001, "Group not started");
            return;
        }

        mQueryGroupRequest = new CCQueryGroupRequest(mRoomId, new CCRequestCallback() {
            public void onSuccess(Object o) {
                handleGroup((CCGroupBean) o);
            }

            public void handleGroup(CCGroupBean groupBean) {
                if (PatchProxy.proxy(new Object[]{groupBean}, this, changeQuickRedirect, false, 530, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(groupBean);
                }
            }

            public void onFailure(int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 531, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures reach the caller only while groupHandler is set. Otherwise they are
                // dropped without a callback.
                if (groupHandler == null) {
                    return;
                }
                callback.onFailure(code, errorMsg);
            }
        });
    }

    @Deprecated
    public void recordEnd(final CCAtlasCallBack<Void> callback) {
        // This reads interactBean without a null check, so the bean must already be set.
        String liveId = interactBean.getLiveId();
        // With no live id, only a live id request is sent and the method returns without ending
        // the recording. The callback hears back only if that request fails.
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.endRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 550, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike pause and start, the body is read but not parsed, so any delivered
                // response reports success.
                response.string();
                notifySuccess(callback, null);
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 551, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        // The call is added to pendingCalls after it is created. The same happens in the other
        // record methods.
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordPause(final CCAtlasCallBack<Void> callback) {
        String liveId = interactBean.getLiveId();
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.pauseRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 555, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    // Parsing only checks that the body is JSON and the result is discarded. A
                    // parse exception becomes failure 1004 with the exception message.
                    ParseUtil.getJsonObj(responseContent);
                    notifySuccess(callback, null);
                } catch (Exception e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 556, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordResume(final CCAtlasCallBack<Void> callback) {
        // The live id is passed as read, with none of the null handling the other record methods
        // have.
        final EasyCall call = apiService.resumeRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 557, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    ParseUtil.getJsonObj(responseContent);
                    notifySuccess(callback, null);
                } catch (Exception e) {

                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 558, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    @Deprecated
    public void recordStart(final CCAtlasCallBack<Void> callback) {
        final String liveId = interactBean.getLiveId();
        if (liveId == null) {
            apiService.requestLiveId(interactBean.getRoom().getRoomId(), new EasyCallback() {
                public void onResponse(EasyCall easyCall, EasyResponse response) {
                }

                public void onFailure(EasyCall easyCall, Throwable e) {
                    notifyFailure(1004, e.getMessage(), callback);
                }
            });
            return;
        }
        final EasyCall call = apiService.startRecord(this.interactBean.getLiveId(), new EasyCallback() {
            public void onResponse(EasyCall easyCall, EasyResponse response) {
                if (PatchProxy.proxy(new Object[]{easyCall, response}, this, changeQuickRedirect, false, 545, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String responseContent = response.string();
                try {
                    ParseUtil.getJsonObj(responseContent);
                    notifySuccess(callback, null);
                } catch (Exception e) {

                    notifyFailure(1004, e.getMessage(), callback);
                }
            }

            public void onFailure(EasyCall easyCall, Throwable error) {
                if (PatchProxy.proxy(new Object[]{easyCall, error}, this, changeQuickRedirect, false, 546, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                notifyFailure(1004, error.getMessage(), callback);
            }
        });
        pendingCalls.add(call);
    }

    /**
     * 拒绝老师邀请上台权限
     *
     * @param callBack
     */
    public void refuseTeacherInvite(final ResultCallback<Void> callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 206, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens without an interactManager, and the callback is not invoked in that
        // case.
        if (interactManager != null) {
            interactManager.refuseTeacherInvite(callBack);
        }
    }


    /**
     * 释放所有资源<br>
     * 应在直播间页面退出前调用<br>
     */
    @Deprecated
    public void releaseAll() {
        // leave runs first with no callback, then the socket is disconnected.
        leave(null);
        disconnectSocket();
    }

    /**
     * 释放文档监听器
     */
    @Deprecated
    public void releaseDocListener() {
        docSyncMessageListener = null;
        doubleTeacherDocListener = null;
    }

    /**
     * 上传调试日志
     *
     * @param logTitle
     * @param logContent
     * @param requestCallback
     */
    @Deprecated
    public void reportLogInfo(String logTitle, String logContent, final CCLogRequestCallback<String> requestCallback) {
    }


    public void requestGroupHelp(String groupId, String userId, String nickName, CCRequestCallback
            callback) {
        if (PatchProxy.proxy(new Object[]{groupId, userId, nickName, callback}, this, changeQuickRedirect, false, 275, new Class[]{String.class, String.class, String.class, CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the request constructor is called here; the callback is handed to it unchanged.
        new CCRequestHelpRequest(groupId, userId, nickName, callback);
    }

    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (liveManager != null) {
            liveManager.resumePlay();
        }
    }

    /**
     * The unpatched path always returns null, even when liveManager rotates the view. Callers
     * should keep using the view they passed in.
     */
    public View rotateView(View view, int layModel, int lp_w, int lp_h) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(layModel), new Integer(lp_w), new Integer(lp_h)}, this, changeQuickRedirect, false, 123, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Rotation is skipped without a liveManager or a view.
        if (liveManager != null && view != null) {
            liveManager.rotateView(view, layModel, lp_w, lp_h);
        }
        return null;
    }


    public void saveGroupInfo(int action, final int groupStatus, List<CCGroupInfo> groups, final CCAtlasCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(action), new Integer(groupStatus), groups, callback}, this, changeQuickRedirect, false, 200, new Class[]{Integer.TYPE, Integer.TYPE, List.class, CCAtlasCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // interactBean and callback are used without checks, so both must be non-null. Local group
        // state changes only after the server confirms the save.
        new CCGroupSaveRequest(action, groupStatus, getRoomId(), loginToken, getUserIdInPusher(), sessionId, interactBean.getLiveId(), groups, new CCRequestCallback() {
            public void onSuccess(Object o) {
                handleSaveResult((JSONObject) o);
            }

            public void handleSaveResult(JSONObject saveJson) {
                if (PatchProxy.proxy(new Object[]{saveJson}, this, changeQuickRedirect, false, 480, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // groupStatus 0 ends grouping: the started flag is cleared, groupUsers is emptied
                // and the listener is told. Any other value only marks grouping as started.
                if (groupStatus == 0) {
                    groupStarted = false;
                    groupUsers.clear();
                    if (interactListener != null) {
                        interactListener.roomGroup(groupStatus);
                    }
                } else {
                    groupStarted = true;
                }
                // Success carries an empty string, not the saved JSON.
                callback.onSuccess("");
            }

            public void onFailure(int code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(code, errorMsg);
            }
        });
    }

    public void seekToPlayer(long millisecond) {
        if (PatchProxy.proxy(new Object[]{new Long(millisecond)}, this, changeQuickRedirect, false, 190, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position is in milliseconds and is ignored when there is no liveManager.
        if (liveManager != null) {
            liveManager.seekToPlayer(millisecond);
        }
    }

    /**
     * 切换允许/禁止提问
     *
     * @param allowQuestionStatus 0 禁止 1 允许
     */
    public void sendAllowQuestion(int allowQuestionStatus, CCRequestCallback<Object> cCRequestCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(allowQuestionStatus), cCRequestCallback}, this, changeQuickRedirect, false, 253, new Class[]{Integer.TYPE, CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        new CCSwitchAllowQuestionRequest(sessionId, mRoomId, allowQuestionStatus, cCRequestCallback);
    }

    /**
     * 发送随堂测结果数据
     *
     * @param ballotId
     * @param ballotNum
     */
    public void sendBallotData(String ballotId, ArrayList<Integer> ballotNum, String ballotContent) {
        if (PatchProxy.proxy(new Object[]{ballotId, ballotNum, ballotContent}, this, changeQuickRedirect, false, 177, new Class[]{String.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null ballot id throws NullPointerException with a localized message.
        // ballotNum and ballotContent are not checked.
        if (TextUtils.isEmpty(ballotId)) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        // User id, name and live time come from interactBean, which must be set.
        CCSocketManager.getInstance().sendBallotData(ballotId, interactBean.getUserId(), ballotNum, interactBean.getUserName(), ballotContent, interactBean.getLiveTime());
    }

    /**
     * 发送蓝牙状态
     */
    public void sendBluetoothStatus(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 229, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The setting is sent under the key "bluetooth" for the pusher user id. The state string
        // goes unvalidated.
        CCSocketManager.getInstance().updateUserSetting(getUserIdInPusher(), "bluetooth", state);
    }

    /**
     * 发送脑图数据
     *
     * @param stomType 类型 
     * @param stomData 脑图数据
     * @param sourceId 脑图id
     */
    public void sendBrainStomData(String stomType, String stomData, String sourceId) {
        if (PatchProxy.proxy(new Object[]{stomType, stomData, sourceId}, this, changeQuickRedirect, false, 176, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type and data are required; sourceId may be empty or null.
        if (TextUtils.isEmpty(stomType) || TextUtils.isEmpty(stomData)) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        CCSocketManager.getInstance().socketsendBrainStomData(stomType, interactBean.getUserId(), stomData, interactBean.getUserName(), sourceId, interactBean.getLiveTime());
    }

    /**
     * 发送文档/白板操作数据
     *
     * @param _data 操作数据
     */
    public void sendDocOperator(String _data) {
        if (PatchProxy.proxy(new Object[]{_data}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Socket errors are handed to Tools.handleException instead of reaching the caller. The
        // PPT trigger and media insert senders do the same.
        try {
            CCSocketManager.getInstance().sendDocOperator(_data);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendDocPPTTrigger(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CCSocketManager.getInstance().sendDocPPTTrigger(state);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }


    public void sendDrawData(DrawBaseBean drawDataBean) {
        if (PatchProxy.proxy(new Object[]{drawDataBean}, this, changeQuickRedirect, false, 164, new Class[]{DrawBaseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Drawing data is dropped without notice when interactBean is absent.
            if (interactBean == null)
                return;

            CCSocketManager.getInstance().sendDrawData(drawDataBean, interactBean.getUserName(), interactBean.getUserId(), interactBean.getLiveTime());
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendEraser(String clientType, int fontweight, String color, int width, int height, String lineId, float factor, ArrayList<LinePoint> linePoints, String fileId) {
        if (PatchProxy.proxy(new Object[]{clientType, new Integer(fontweight), color, new Integer(width), new Integer(height), lineId, new Float(factor), linePoints, fileId}, this, changeQuickRedirect, false, 165, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, Float.TYPE, ArrayList.class,
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only JSONException is caught here. interactBean must be set, or the call throws to
            // the caller.
            CCSocketManager.getInstance().eraser(interactBean.getUserName(), interactBean.getUserId(), clientType, fontweight, color, width, height, lineId, factor, linePoints, fileId, interactBean.getLiveTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送课件IM
     *
     * @param method
     * @param item
     */
    public void sendIMCoursewareItem(String method, CCCoursewareInfo item) {
        if (PatchProxy.proxy(new Object[]{method, item}, this, changeQuickRedirect, false, 168, new Class[]{String.class, CCCoursewareInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("message_from", "class");
            params.put("action", "hdb_operate");
            String liveTime = getInteractBean().getLiveTime();
            // "time" is milliseconds since the live started. For example, a current time of
            // 1000500 and a liveTime of "1000000" gives 500. A non-numeric liveTime throws
            // NumberFormatException, which is caught below, so no message is sent.
            params.put("time", Tools.getCurrentTimeMillis() - Long.parseLong(liveTime));
            params.put("roomid", this.getRoomId());
            params.put("page", item.getPage());
            // Whiteboard type 3 adds "ver": 2 to the outer message. Other types send no version.
            if (interactBean.getWhiteboardType() == 3) {
                params.put("ver", 2);
            }
            JSONObject params2 = new JSONObject();
            params2.put("type", method);
            params2.put("recordid", "recordid");
            params2.put("viewerid", this.getUserIdInPusher());
            // The message id is liveId, pusher user id and current millis joined by underscores,
            // e.g. "L1_u9_123456". Two sends in the same millisecond from the same user get the
            // same id.
            params2.put("msgid", this.getInteractBean().getLiveId() + "_" + this.getUserIdInPusher() + "_" + Tools.getCurrentTimeMillis());
            params2.put("liveid", this.getInteractBean().getLiveId());
            // The method name stands in for rid when the item has no path id, or an empty one.
            params2.put("rid", item.getPathId() != null && item.getPathId().length() != 0 ? item.getPathId() : method);
            // The payload depends on the method: "delete" sends the delete form, "wheel" sends the
            // wheel form, anything else sends the full item JSON.
            params2.put("data", "delete".equals(method) ? item.getDeleteJsonObject() : ("wheel".equals(method) ? item.getWheelJsonObject() : item.getJsonObject()));
            params.put("value", params2);
            // 发送IM
            CCImManager.getInstance().sendMessage(params.toString(), new GroupImCallback() {
                public void onSuccess(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 436, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(response.toString());
                }

                public void onFailure(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 437, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.logw("sendCoursewareItem", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendInsertMedia(String simplePptId) {
        if (PatchProxy.proxy(new Object[]{simplePptId}, this, changeQuickRedirect, false, 226, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CCSocketManager.getInstance().sendInsertMedia(simplePptId);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }
}
