/*
 * Lazily created singleton on top of BaseImClient that listens to one socket event, eventPrefix,
 * and routes each incoming payload to a listener by its type field. bindInteractEvent registers
 * the socket handler that feeds onMessage. Both sendMessage forms emit on the same event: one
 * waits for an acknowledgement and turns it into GroupImCallback calls, the other sends a plain
 * target-plus-message object. Connection state changes from the base class are forwarded to the
 * socket listener. Each listener is a single replaceable field and may be null, in which case its
 * messages are dropped.
 */
package com.bokecc.sskt.base.im;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.im.callback.CCResponseListener;
import com.bokecc.sskt.base.im.listener.CCLitterBoardEventListener;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.bokecc.sskt.base.im.listener.CCSocketListener;
import com.bokecc.sskt.base.im.net.AckCallback;
import com.bokecc.sskt.base.im.net.GroupImCallback;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件与互动的IM连接。事件名为连接时给出的前缀，消息为JSON文本，按其中的type分给各监听：
 * 练习(draw/page/dice_start/dice_result)、小白板(board_open/board_collect/board_publish/board_close/board_reopen，
 * 带activityId；打开时另带倒计时秒数duration，展示时带userId与userName，即房间界面所用的值)、
 * 重新进入(reenter)，其余(如课件消息)交给响应监听。
 */
public class CCImManager extends BaseImClient {
    private static final String TAG = "CCImManager";
    private static CCImManager instance;
    /**
     * One Gson instance is reused for every dice payload.
     */
    private final Gson gson = new Gson();
    private CCSocketListener socketListener;
    private CCResponseListener responseListener;
    private CCPracticeListener practiceListener;
    private CCLitterBoardEventListener litterBoardEventListener;
    private CCReenterListener reenterListener;

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CCImManager getInstance() {
        if (instance == null) {
            instance = new CCImManager();
        }
        return instance;
    }

    @Override
    public void bindInteractEvent() {
        // Events with no arguments are skipped; the first argument is turned into text with
        // String.valueOf, so a JSONObject argument arrives as its JSON text.
        socket.on(eventPrefix, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    onMessage(String.valueOf(args[0]));
                }
            }
        });
    }

    void onMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // A missing type gives "", which falls through to the default branch.
            String type = json.optString("type");
            switch (type) {
                case "draw":
                    // With no listener set for a known type, the message is dropped rather than
                    // reaching the response listener.
                    if (practiceListener != null) practiceListener.onDraw(json.optString("data"));
                    break;
                case "page":
                    if (practiceListener != null) practiceListener.pageChange(json.optString("page"));
                    break;
                case "dice_start":
                    if (practiceListener != null) practiceListener.onDiceStart(gson.fromJson(json.optString("data"), CCDiceInfo.class));
                    break;
                case "dice_result":
                    if (practiceListener != null) practiceListener.onDiceResult(gson.fromJson(json.optString("data"), CCDiceInfo.class));
                    break;
                case "board_open":
                    // duration becomes 0 when absent, and activityId becomes "".
                    if (litterBoardEventListener != null) litterBoardEventListener.openLitterBoardEvent(json.optString("activityId"), json.optInt("duration"));
                    break;
                case "board_collect":
                    if (litterBoardEventListener != null) litterBoardEventListener.collectLitterBoardEvent(json.optString("activityId"));
                    break;
                case "board_publish":
                    if (litterBoardEventListener != null) litterBoardEventListener.publishLitterBoardEvent(json.optString("activityId"), json.optString("userId"), json.optString("userName"));
                    break;
                case "board_close":
                    if (litterBoardEventListener != null) litterBoardEventListener.closeWhiteBoardEvent(json.optString("activityId"));
                    break;
                case "board_reopen":
                    if (litterBoardEventListener != null) litterBoardEventListener.reopenWhiteBoardEvent(json.optString("activityId"));
                    break;
                case "reenter":
                    // Reads the lowercase key "userid", unlike board_publish, which reads
                    // "userId".
                    if (reenterListener != null) reenterListener.reenter(json.optString("userid"));
                    break;
                default:
                    // The original text is passed on unparsed.
                    if (responseListener != null) responseListener.onResponse(message);
                    break;
            }
        } catch (JSONException e) {
            // Unparseable text is logged and no listener is called.
            Tools.handleException(TAG, e);
        }
    }

    /**
     * 发消息，服务器确认后回调
     */
    public void sendMessage(final String message, final GroupImCallback callback) {
        sendWithAck(eventPrefix, new AckCallback() {
            @Override
            public void onResponse(boolean success) {
                // The callback is optional; without one the acknowledgement is ignored.
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(message);
                } else {
                    // A rejection is reported with code -1 and fixed text, while success hands
                    // back the message that was sent.
                    callback.onFailure(-1, "message not accepted");
                }
            }
        }, message);
    }

    /**
     * 发给指定对象的消息：target为接收方的描述(JSON文本)，message为内容
     */
    public void sendMessage(String target, String message) {
        try {
            // target must be JSON object text, or a JSONException is logged and nothing is
            // emitted; for example, target {"id":"u1"} with message "hi" emits an object holding
            // target {"id":"u1"} and msg "hi".
            emit(eventPrefix, new JSONObject().put("target", new JSONObject(target)).put("msg", message).toString());
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
        }
    }

    public void release() {
        // Only the socket is closed; the listener fields and the singleton remain, so getInstance
        // later returns the same object.
        closeSocket();
    }

    @Override
    public void onConnet(String info) {
        // Each connection event is forwarded only when a socket listener is set.
        if (socketListener != null) socketListener.onConnect(info);
    }

    @Override
    public void onReconnect(String info) {
        if (socketListener != null) socketListener.onReconnect(info);
    }

    @Override
    public void onReconnecting(String info) {
        if (socketListener != null) socketListener.onReconnecting(info);
    }

    @Override
    public void onDisconnect(String info) {
        if (socketListener != null) socketListener.onDisconnect(info);
    }

    public void setSocketListener(CCSocketListener listener) {
        // Each setter replaces the previous listener; passing null stops delivery of those
        // messages.
        socketListener = listener;
    }

    public void setResponseListener(CCResponseListener listener) {
        responseListener = listener;
    }

    public void setPracticeListener(CCPracticeListener listener) {
        practiceListener = listener;
    }

    public void setLitterBoardEventListener(CCLitterBoardEventListener listener) {
        litterBoardEventListener = listener;
    }

    public void setCcReenterListener(CCReenterListener listener) {
        reenterListener = listener;
    }
}
