package com.bokecc.sskt.base;
import android.text.TextUtils;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCSendDrawBean;
import com.bokecc.sskt.base.bean.CCSendPageChangeBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCChatListener;
import com.bokecc.sskt.base.callback.CCJoinUserInOutSoundListener;
import com.bokecc.sskt.base.callback.CCLiveEventCallBack;
import com.bokecc.sskt.base.callback.CCOnCoursewareListener;
import com.bokecc.sskt.base.callback.CCRoomUserSettingListener;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.common.exception.CCChatException;
import com.bokecc.sskt.base.common.network.CCAnswerCardRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.ToolsTemp;
import com.bokecc.sskt.base.doc.LinePoint;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.listener.CCAudienceUserListener;
import com.bokecc.sskt.base.listener.CCDomSyncBackupListener;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCAudRemoveListener;
import com.bokecc.sskt.base.push.listener.CCClearRoomListener;
import com.bokecc.sskt.base.push.listener.CCColletionIssueListener;
import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin client that forwards drawing, paging, chat, question and vote actions to CCSocketManager or
 * CCImManager, and camera and orientation calls to liveManager. Most public methods first ask
 * PatchProxy.proxy with changeQuickRedirect. When the returned result is supported, the method
 * returns at once, or returns that result, and the body below never runs.
 */
public final class CCAtlasClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseLiveManager liveManager;
    private TimerTask timerTask;

    CCInteractBean interactBean;
    int role;

    private CCOnCoursewareListener coursewareListener;
    private CCChatListener chatListener;
    private OnDocSyncMessageListener docSyncMessageListener;
    private OnDoubleTeacherDocListener doubleTeacherDocListener;
    private CCLiveEventCallBack liveEventCallBack;
    private CCRoomUserSettingListener roomUserSettingListener;
    private CCAudienceUserListener audienceUserListener;
    private CCJoinUserInOutSoundListener joinUserInOutSoundListener;
    private CCDomSyncBackupListener domSyncBackupListener;
    private CCAudRemoveListener audRemoveListener;
    private CCClearRoomListener clearRoomListener;
    private CCColletionIssueListener collectionIssueListener;

    private boolean audioMode;
    private boolean clearUserCache;

    public void sendLine(final int mode, final String drawId, final int color, final String docId, final int page,
                         final int width, final String fileName, final float thickness,
                         final ArrayList<LinePoint> linePoints, final String progress) {
        final Class[] parTypes = {int.class, String.class, int.class, String.class, int.class, int.class, String.class, float.class, ArrayList.class, String.class};
        // The Object array, boxed the same way, and parTypes must list the parameters in the same
        // order and types as the signature.
        if (PatchProxy.proxy(new Object[]{new Integer(mode), drawId, new Integer(color), docId, new Integer(page), new Integer(width), fileName, new Float(thickness), linePoints, progress}, this, changeQuickRedirect, false, 163, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            // With no interactBean nothing is sent and the caller is not told. Any exception goes
            // to Tools.handleException and is never rethrown.
            if (this.interactBean != null) {
                CCSocketManager.getInstance().line(mode, this.interactBean.getUserName(), this.interactBean.getUserId(),
                        drawId, color, docId, page, width, fileName, thickness,
                        linePoints, progress, this.interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * This overload takes drawId first, has no color, and passes a url where the other passes a
     * fileName. It calls a different line overload.
     */
    public void sendLine(final String drawId, final int mode, final String docId, final int page,
                         final int width, final String url, final float thickness,
                         final ArrayList<LinePoint> linePoints, final String progress) {
        final Class[] parTypes = {String.class, int.class, String.class, int.class, int.class, String.class, float.class, ArrayList.class, String.class};
        if (PatchProxy.proxy(new Object[]{drawId, new Integer(mode), docId, new Integer(page), new Integer(width), url, new Float(thickness), linePoints, progress}, this, changeQuickRedirect, false, 159, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.interactBean != null) {
                CCSocketManager.getInstance().line(this.interactBean.getUserName(), this.interactBean.getUserId(),
                        drawId, mode, docId, page, width, url, thickness,
                        linePoints, progress, this.interactBean.getLiveTime());
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    public void sendLineToIM(CCSendDrawBean sendBean) {
        if (PatchProxy.proxy(new Object[]{sendBean}, this, changeQuickRedirect, false, 160, new Class[]{CCSendDrawBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendLineToIM=");
            JSONObject requestJson = new JSONObject();
            // The routing header is filled only when interactBean is set. The body below reads
            // interactBean without this check.
            if (this.interactBean != null) {
                requestJson.put("msgId", buildRequestId());
                requestJson.put("functionCode", "class-bluetooth-draw");
                requestJson.put("liveId", this.interactBean.getLiveId());
                requestJson.put("localTime", ToolsTemp.getLocalTimeISO8601());
                requestJson.put("broadcast", sendBean.isBroadcast());
                ArrayList<String> userIdList = sendBean.getToUserIdList();
                JSONArray userIdListJsonArray = new JSONArray();
                // A null or empty recipient list still puts an empty "toUserIdList" array in the
                // header.
                if (userIdList != null && userIdList.size() > 0) {
                    for (String userId : userIdList) {
                        userIdListJsonArray.put(userId);
                    }
                }
                requestJson.put("toUserIdList", userIdListJsonArray); //toUserIdList
                requestJson.put("eventName", "bluetooth_draw");
            }
            JSONObject chatMsg = new JSONObject();
            chatMsg.put("action", "bluetooth_draw");
            chatMsg.put("fromUserId", interactBean.getUserId());
            chatMsg.put("ownerUserId", sendBean.getOwnerUserId());
            chatMsg.put("ownerUserName", interactBean.getUserName());
            chatMsg.put("role", getRoleName(role));
            String liveStartTime = interactBean.getLiveTime();
            // Adds "time" only when the live start time is non-blank. It is elapsed seconds,
            // assuming the start time is an epoch-millisecond string: now 1,000,000 ms and start
            // 940,000 ms give 60,000 ms, which is sent as 60. A non-numeric start time throws
            // NumberFormatException, which the inner catch does not cover. The outer catch then
            // ends the call and nothing is sent.
            if (null != liveStartTime && liveStartTime.trim().length() != 0) {
                try {
                    long time = System.currentTimeMillis() - Long.valueOf(liveStartTime);
                    chatMsg.put("time", time / 1000l);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject valueJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            JSONArray drawArray = new JSONArray();
            dataJson.put("alpha", 1);
            dataJson.put("color", sendBean.getColor());
            dataJson.put("viewername", interactBean.getUserName());
            dataJson.put("viewerid", interactBean.getUserId());
            dataJson.put("drawid", sendBean.getDrawId());
            dataJson.put("docid", sendBean.getDocId());
            // A failure while reading points, for example a null point list, keeps the points
            // added so far and an empty or partial "draw" array. The message is still sent.
            try {
                for (LinePoint point : sendBean.getPoints()) {
                    JSONObject pointJson = new JSONObject();
                    pointJson.put("x", point.x);
                    pointJson.put("y", point.y);
                    drawArray.put(pointJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataJson.put("draw", drawArray);
            dataJson.put("height", sendBean.getHeight());
            dataJson.put("name", sendBean.getFileName());
            dataJson.put("page", sendBean.getPage());
            dataJson.put("thickness", sendBean.getThickness());
            dataJson.put("type", 2);
            dataJson.put("width", sendBean.getWidth());
            valueJson.put("fileName", sendBean.getFileName());
            valueJson.put("page", sendBean.getPage());
            valueJson.put("data", dataJson);
            chatMsg.put("value", valueJson);
            // The header JSON goes as the first argument and the drawing body as the second;
            // sendPageChangeToIM uses the same order.
            String val = chatMsg.toString();
            String keyStr = requestJson.toString();
            CCImManager.getInstance().sendMessage(keyStr, val);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 发送聊天消息
     *
     * @param msg 消息
     */
    public void sendMsg(final String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendMsg");
            // checkChatPermission throws CCChatException when chat is not allowed. The error is
            // passed to chatListener.onError when a listener is set; otherwise it is only printed.
            // Only CCChatException is caught here, so other exceptions reach the caller.
            checkChatPermission();
            CCSocketManager.getInstance().socketsendMsg(msg);
        } catch (CCChatException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 课件翻页发送给IM
     *
     * @param sendBean
     */
    public void sendPageChangeToIM(CCSendPageChangeBean sendBean) {
        if (PatchProxy.proxy(new Object[]{sendBean}, this, changeQuickRedirect, false, 161, new Class[]{CCSendPageChangeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPageChangeToIM=");
            JSONObject requestJson = new JSONObject();
            // One msgId is built and written both into the routing header and into value.msgid, so
            // the two halves of the message carry the same id.
            String msgId = buildRequestId();
            if (this.interactBean != null) {
                requestJson.put("msgId", msgId);
                requestJson.put("functionCode", "class-bluetooth-page-change");
                requestJson.put("liveId", this.interactBean.getLiveId());
                requestJson.put("localTime", ToolsTemp.getLocalTimeISO8601());
                requestJson.put("broadcast", sendBean.isBroadcast());
                ArrayList<String> userIdList = sendBean.getToUserIdList();
                JSONArray userIdListJsonArray = new JSONArray();
                if (userIdList != null && userIdList.size() > 0) {
                    for (String userId : userIdList) {
                        userIdListJsonArray.put(userId);
                    }
                }
                requestJson.put("toUserIdList", userIdListJsonArray); //toUserIdList
                requestJson.put("eventName", "bluetooth_page_change");
            }
            JSONObject chatMsg = new JSONObject();
            // Any failure while building value or time is logged here, and the message is still
            // sent with whatever chatMsg holds by then. "value" is put before "time", so a bad
            // live start time still leaves the page data in place.
            try {
                chatMsg.put("action", "bluetooth_page_change");
                JSONObject value = new JSONObject();
                value.put("docid", sendBean.getDocId());
                value.put("fileName", sendBean.getFileName());
                value.put("totalPage", sendBean.getTotalPage());
                value.put("liveid", interactBean.getLiveId());
                value.put("url", sendBean.getUrl());
                value.put("useSDK", sendBean.isUseSDK());
                value.put("mode", sendBean.getMode());
                value.put("page", sendBean.getPage());
                value.put("width", sendBean.getWidth());
                value.put("height", sendBean.getHeight());
                value.put("msgid", msgId);
                chatMsg.put("value", value);
                String liveStartTime = interactBean.getLiveTime();
                // Unlike sendLineToIM, there is no blank check. A null or non-numeric live time
                // lands in the catch below and "time" is left out.
                long time = System.currentTimeMillis() - Long.valueOf(liveStartTime);
                chatMsg.put("time", time / 1000l);
            } catch (Exception e) {
                Tools.handleException(e);
            }
            String ccimMsg = chatMsg.toString();
            String strTargetUserId = requestJson.toString();
            CCImManager.getInstance().sendMessage(strTargetUserId, ccimMsg);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 发送聊天图片
     *
     * @param picMsg 图片路径
     */
    public void sendPic(String picMsg) {
        if (PatchProxy.proxy(new Object[]{picMsg}, this, changeQuickRedirect, false, 258, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPic");
            checkChatPermission();
            // 图片处理
            CCSocketManager.getInstance().socketsendMsg(transformPicMsg(picMsg));
        } catch (CCChatException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发送私聊消息
     *
     * @param msg  消息
     * @param user 目标对象
     */
    public void sendPrivateMsg(String msg, CCUser user) {
        if (PatchProxy.proxy(new Object[]{msg, user}, this, changeQuickRedirect, false, 257, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendMsg");
            checkChatPermission();
            CCSocketManager.getInstance().socketPrivateSendMsg(msg, getRoleName(getRole()), getUserIdInPusher(),
                    getUserName(), user.getUserName(), user.getUserId());
        } catch (CCChatException | JSONException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发送私聊图片消息
     *
     * @param path 图片路径
     * @param user 目标对象
     */
    public void sendPrivatePic(String path, CCUser user) {
        if (PatchProxy.proxy(new Object[]{path, user}, this, changeQuickRedirect, false, 259, new Class[]{String.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log("CCAtlasClient", "sendPrivatePic");
            checkChatPermission();
            // The sender id and name are read from getInstance(), not from this object.
            CCAtlasClient client = getInstance();
            CCSocketManager.getInstance().socketPrivateSendMsg(transformPicMsg(path), getRoleName(getRole()), client.getUserIdInPusher(),
                    client.getUserName(), user.getUserName(), user.getUserId());
        } catch (CCChatException | JSONException e) {
            e.printStackTrace();
            if (chatListener != null) {
                chatListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 发布消息
     *
     * @param jsonObject
     */
    public void sendPublishMessage(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 228, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded as is, with no interactBean check and no exception handling.
        CCSocketManager.getInstance().sendPublishMessage(jsonObject);
    }

    /**
     * 发送问题
     *
     * @param questionId
     * @param content
     * @param liveId
     */
    public void sendQuestion(String questionId, String content, String liveId) {
        if (PatchProxy.proxy(new Object[]{questionId, content, liveId}, this, changeQuickRedirect, false, 232, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestion(questionId, content, liveId);
    }

    /**
     * 发送问题答案
     *
     * @param questionId 问题 id
     * @param answerId   答案 id
     * @param roleType
     * @param userId
     * @param userName
     * @param alias
     */
    public void sendQuestionAnswer(String questionId, String answerId, int roleType, String userId, String userName, String alias) {
        if (PatchProxy.proxy(new Object[]{questionId, answerId, new Integer(roleType), userId, userName, alias}, this, changeQuickRedirect, false, 230, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestionAnswer(questionId, answerId, roleType, userId, userName, alias);
    }

    /**
     * 发布问题
     *
     * @param questionId
     */
    public void sendQuestionPublic(String questionId) {
        if (PatchProxy.proxy(new Object[]{questionId}, this, changeQuickRedirect, false, 231, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CCSocketManager.getInstance().sendQuestionPublic(questionId);
    }

    /**
     * 向服务器发送视频操作
     *
     * @param x
     * @param y
     * @param urlX
     * @param urlY
     * @param buttonValue
     * @param doc_id
     * @param name
     * @param url
     * @param page
     * @param color
     * @param draw_id
     * @param userId
     * @param userName
     */
    public void sendVideoOperator(final double x, final double y, final double urlX, final double urlY, final int buttonValue, final String doc_id, final String name, final String url, final int page, final String color, final String draw_id, final String userId, final String userName) {
        final Class[] parTypes = {double.class, double.class, double.class, double.class, int.class, String.class, String.class, String.class, int.class, String.class, String.class, String.class, String.class};
        if (PatchProxy.proxy(new Object[]{new Double(x), new Double(y), new Double(urlX), new Double(urlY), new Integer(buttonValue), doc_id, name, url, new Integer(page), color, draw_id, userId, userName}, this, changeQuickRedirect, false, 227, parTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.interactBean != null) {
                // interactBean only gates the call. The user id and name sent come from the
                // parameters.
                CCSocketManager.getInstance().videoOperator(x, y, urlX, urlY, buttonValue, doc_id, name, url, page, color, draw_id, userId, userName);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 向服务器发送问卷调查的答案及卷子id
     *
     * @param questionnaireId 问卷id
     * @param content         回答的内容
     */
    public void sendVoteSelected(String questionnaireId, String content, boolean isReset, ArrayList<Integer> optionIds) {
        // Booleans go to the proxy as a Byte of 1 or 0, while the type list names boolean.
        if (PatchProxy.proxy(new Object[]{questionnaireId, content, new Byte(isReset ? (byte) 1 : (byte) 0), optionIds}, this, changeQuickRedirect, false, 174, new Class[]{String.class, String.class, Boolean.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // This overload always takes the answer-card route.
        sendVoteSelected(questionnaireId, content, isReset, optionIds, true);
    }

    /**
     * 向服务器发送问卷调查的答案及卷子id
     *
     * @param questionnaireId 问卷id
     * @param content         回答的内容
     */
    public void sendVoteSelected(String questionnaireId, String content, boolean isReset, ArrayList<Integer> optionIds, boolean isCard) {
        if (PatchProxy.proxy(new Object[]{questionnaireId, content, new Byte(isReset ? (byte) 1 : (byte) 0), optionIds, new Byte(isCard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 175, new Class[]{String.class, String.class, Boolean.TYPE, ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty id, content or option list throws NullPointerException, including for an
        // empty string.
        if (TextUtils.isEmpty(questionnaireId) || TextUtils.isEmpty(content) || optionIds == null || optionIds.size() == 0) {
            throw new NullPointerException(Tools.getString(R.string.cc_error_check_params));
        }
        // A reset must carry exactly one option id.
        if (isReset && optionIds.size() != 1) {
            throw new IllegalArgumentException(Tools.getString(R.string.cc_error_no_multi_answer));
        }
        // interactBean must already be set, because both branches read it without a null check.
        if (isCard) {
            // Success and failure callbacks are empty, so the caller gets no result from the card
            // request.
            new CCAnswerCardRequest(questionnaireId, getRoomId(), this.interactBean.getLiveId(), optionIds, new CCRequestCallback() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        } else {
            CCSocketManager.getInstance().socketsendVoteSelected(questionnaireId, content, this.interactBean.getUserName(), isReset, optionIds);
        }
    }

    /**
     * 设置APP支持手机方向
     *
     * @return
     */
    public boolean setAppOrientation(int orientation) {
        final Class[] parTypes = {int.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 113, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            // The proxy result is unboxed as Boolean.
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/setAppOrientation?orientation=" + orientation);
        // Returns false and applies nothing when no liveManager is attached.
        if (liveManager != null) {
            liveManager.setAppOrientation(orientation);
            return true;
        }
        return false;
    }

    /**
     * 设置APP仅支持手机横屏或竖屏
     *
     * @param isPortrait true为竖屏，false为横屏
     * @return
     */
    public boolean setAppOrientation(boolean isPortrait) {
        final Class[] parTypes = {boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log("CCAtlasClient", "1-5/setAppOrientation?isPortrait=" + isPortrait);
        if (liveManager != null) {
            // Portrait maps to 0 and landscape to 1, the values handed to the int overload.
            if (isPortrait) {
                liveManager.setAppOrientation(0);
            } else {
                liveManager.setAppOrientation(1);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置观众移除监听
     *
     * @param audRemoveListener
     */
    public void setAudRemoveListener(CCAudRemoveListener audRemoveListener) {
        this.audRemoveListener = audRemoveListener;
    }

    /**
     * 设置 UserListener
     *
     * @param audienceUserListener
     */
    public void setAudienceUserListener(CCAudienceUserListener audienceUserListener) {
        this.audienceUserListener = audienceUserListener;
    }

    /**
     * Only stores the flag, with no proxy check and no call to liveManager.
     */
    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * 公聊回调监听
     *
     * @param chatListener
     */
    public void setCCChatListener(CCChatListener chatListener) {
        if (PatchProxy.proxy(new Object[]{chatListener}, this, changeQuickRedirect, false, 255, new Class[]{CCChatListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("CCAtlasClient", "setCCChatListener");
        // Replaces any earlier listener. Passing null drops it, after which chat errors are only
        // printed.
        this.chatListener = chatListener;
    }

    /**
     * 课件备份数据监听
     *
     * @param backupListener
     */
    public void setCCDomSyncBackupListener(CCDomSyncBackupListener backupListener) {
        this.domSyncBackupListener = backupListener;
    }

    /**
     * set 成员进入/离开回调监听
     *
     * @param joinUserListener
     */
    public void setCCJoinUserListener(CCJoinUserInOutSoundListener joinUserListener) {
        this.joinUserInOutSoundListener = joinUserListener;
    }

    /**
     * 直播间的事件监听、业务
     *
     * @param eventCallBack
     */
    public void setCCLiveEventCallBack(CCLiveEventCallBack eventCallBack) {
        this.liveEventCallBack = eventCallBack;
    }

    /**
     * 房间用户设置监听
     *
     * @param listener
     */
    public void setCCRoomUserSettingListener(CCRoomUserSettingListener listener) {
        this.roomUserSettingListener = listener;
    }

    /**
     * 切换摄像头
     *
     * @param isFront
     * @return
     */
    public boolean setCameraType(boolean isFront) {
        final Class[] parTypes = {boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 278, parTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (liveManager != null) {
            // Returns liveManager's own result; false only when no liveManager is attached.
            return liveManager.setCameraType(isFront);
        }
        return false;
    }

    /**
     * 监听房间被清空消息
     *
     * @param listener
     */
    public void setClearRoomListener(CCClearRoomListener listener) {
        this.clearRoomListener = listener;
    }

    /**
     * 清除用户信息缓存标识
     */
    public void setClearUserCache(boolean clearUserCache) {
        // Only stores the flag; nothing here reads it.
        this.clearUserCache = clearUserCache;
    }

    /**
     * 问题收集回调
     *
     * @param collectionIssueListener
     */
    public void setCollectionIssueListener(CCColletionIssueListener collectionIssueListener) {
        this.collectionIssueListener = collectionIssueListener;
    }

    /**
     * 课件监听
     *
     * @param coursewareListener
     */
    public void setCoursewareListener(CCOnCoursewareListener coursewareListener) {
        this.coursewareListener = coursewareListener;
    }

    /**
     * 设置 文档消息回调
     *
     * @param listener
     */
    public void setDocSyncMessageListener(OnDocSyncMessageListener listener) {
        this.docSyncMessageListener = listener;
    }

    /**
     * 双师模式下的课件监听
     *
     * @param listener
     */
    public void setDoubleTeacherDocListener(OnDoubleTeacherDocListener listener) {
        this.doubleTeacherDocListener = listener;
    }

}
