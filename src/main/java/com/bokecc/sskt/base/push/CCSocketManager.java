/*
 * Keeps one socket.io connection for the room and routes traffic in both directions. Incoming room
 * events, whether from the socket or handed over as an event/data wrapper, all go through
 * dispatch. Dispatch counts them per name, then on the main looper parses the text and runs the
 * handler registered for that name. The handler forwards to whichever listener field is set at
 * that moment. Outgoing methods build a JSONObject from key/value pairs and emit its text. init
 * must run before anything can be sent, release drops the connection, and listener setters may be
 * called at any time.
 */
package com.bokecc.sskt.base.push;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCCustomBean;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCQuestionAnswerBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.doc.DrawBaseBean;
import com.bokecc.sskt.base.doc.DrawTextBean;
import com.bokecc.sskt.base.doc.LinePoint;
import com.bokecc.sskt.base.push.listener.CCAudRemoveListener;
import com.bokecc.sskt.base.push.listener.CCChatSocketListener;
import com.bokecc.sskt.base.push.listener.CCClearRoomListener;
import com.bokecc.sskt.base.push.listener.CCDocSocketListener;
import com.bokecc.sskt.base.push.listener.CCDomSocketListener;
import com.bokecc.sskt.base.push.listener.CCGroupEventListener;
import com.bokecc.sskt.base.push.listener.CCInteractSocketListener;
import com.bokecc.sskt.base.push.listener.CCLiveSocketListener;
import com.bokecc.sskt.base.push.listener.CCOtherSocketListener;
import com.bokecc.sskt.base.push.listener.CCPPTTriggerListener;
import com.bokecc.sskt.base.push.listener.CCPusherTimeoutListener;
import com.bokecc.sskt.base.push.listener.CCQuestionEventListener;
import com.bokecc.sskt.base.push.listener.CCReenterListener;
import com.bokecc.sskt.base.push.listener.CCRoomClosetListener;
import com.bokecc.sskt.base.push.listener.CCRoomRemindListener;
import com.bokecc.sskt.base.push.listener.CCSWitchOperateSettingListener;
import com.bokecc.sskt.base.push.listener.CCSocketListener;
import com.bokecc.sskt.base.push.listener.CCSwitchLayoutListener;
import com.bokecc.sskt.base.push.listener.CCUserControlListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间推送连接（socket.io）。每个事件的内容是一个JSON文本：上行消息由各send/socket方法组装后发出，
 * 下行消息按事件名解析后交给对应的监听，回调都在主线程。未连接时发送方法返回false，不发送。
 */
public class CCSocketManager {
    private static final String TAG = "CCSocketManager";
    /**
     * Created lazily by getInstance. The constructor is private, so every caller shares this one
     * object together with its socket, counts and listeners.
     */
    private static CCSocketManager instance;

    /**
     * Every listener call is posted through this handler. socket.io delivers its emitter callbacks
     * on its own event thread, so without this hop the callbacks would run off the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared Gson used by bean and by the list-typed handlers to map raw JSON text onto bean
     * classes.
     */
    private final Gson gson = new Gson();
    /**
     * Per-event-name counts of incoming messages that found a handler. getEvents reports them and
     * clearAllEventIndex empties them.
     */
    private final Map<String, AtomicInteger> eventCounts = new ConcurrentHashMap<>();
    /**
     * Running counter appended to each page_change msgid, so two turns sent within the same
     * millisecond still get distinct ids.
     */
    private final AtomicInteger messageIds = new AtomicInteger();
    /**
     * Current connection. It is null before init, after a failed init and after release, and each
     * init replaces it wholesale.
     */
    private Socket socket;

    /**
     * These fields are read only inside the posted runnables, when an event is handled. A listener
     * set or cleared after init therefore affects every event handled from then on. While a field
     * is null, its events are still counted but are dropped.
     */
    private CCSocketListener socketListener;
    private CCPusherTimeoutListener pusherTimeoutListener;
    private CCLiveSocketListener liveSocketListener;
    private CCChatSocketListener chatSocketListener;
    private CCInteractSocketListener interactSocketListener;
    private CCOtherSocketListener otherSocketListener;
    private CCDocSocketListener docSocketListener;
    private CCPPTTriggerListener pptTriggerListener;
    private CCDomSocketListener domSocketListener;
    private CCSWitchOperateSettingListener operateSettingListener;
    private CCUserControlListener userControlListener;
    private CCSwitchLayoutListener switchLayoutListener;
    private CCQuestionEventListener questionEventListener;
    private CCGroupEventListener groupEventListener;
    private CCRoomClosetListener roomClosetListener;
    private CCRoomRemindListener roomRemindListener;
    private CCClearRoomListener clearRoomListener;
    private CCAudRemoveListener audRemoveListener;
    private CCReenterListener reenterListener;

    /**
     * Handles one incoming event. json is the parsed object, or an empty object when the text is
     * not an object, and raw is the untrimmed original text. Any JSONException thrown here is
     * logged by dispatch.
     */
    private interface EventHandler {
        void handle(JSONObject json, String raw) throws JSONException;
    }

    /**
     * Maps event names to handlers. It is filled once in the constructor and never changed, so
     * init can subscribe the socket to every key and dispatch can ignore names that are missing
     * here.
     */
    private final Map<String, EventHandler> handlers = new HashMap<>();

    /**
     * synchronized, so two threads calling for the first time cannot each build an instance and
     * each register handlers.
     */
    public static synchronized CCSocketManager getInstance() {
        if (instance == null) {
            instance = new CCSocketManager();
        }
        return instance;
    }

    private CCSocketManager() {
        // Handlers must exist before init subscribes the socket, because init listens only to the
        // names already in the map.
        registerHandlers();
    }

    /**
     * 连接房间推送，url为推送域名加房间和会话参数
     */
    public void init(String url) {
        // Drops any earlier socket and its listeners first, so calling init again leaves one live
        // connection rather than two.
        release();
        try {
            IO.Options options = new IO.Options();
            // forceNew makes IO.socket open its own connection instead of reusing a cached manager
            // for the same host. Reconnection is tried up to 5 times, over websocket only, with no
            // polling fallback.
            options.forceNew = true;
            options.reconnection = true;
            options.reconnectionAttempts = 5;
            options.transports = new String[]{"websocket"};
            socket = IO.socket(url, options);
        } catch (URISyntaxException | RuntimeException e) {
            Tools.handleException(TAG, e);
            socket = null;
            if (socketListener != null) {
                socketListener.onReconnectFailed(e.getMessage());
            }
            return;
        }
        // Connection-state listeners go on first, then one emitter listener per registered event
        // name. All are bound before connect, so no early event arrives unheard.
        bindConnectionEvents(socket);
        // entry is final within each iteration, so each anonymous listener captures its own event
        // name.
        for (final Map.Entry<String, EventHandler> entry : handlers.entrySet()) {
            socket.on(entry.getKey(), new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Only the first argument is used. String.valueOf turns a JSONObject payload
                    // into its JSON text, and an event with no arguments is treated as "{}".
                    dispatch(entry.getKey(), args.length > 0 ? String.valueOf(args[0]) : "{}");
                }
            });
        }
        // connect returns at once, and its outcome arrives later through the listeners bound
        // above.
        socket.connect();
    }

    /**
     * The socket is passed in rather than read from the field. The connect callback therefore
     * keeps querying the socket it was bound to, even after a later init replaces the field.
     */
    private void bindConnectionEvents(final Socket s) {
        s.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The session id is stored immediately on the socket thread, before the
                // main-thread hop, so CCPushSettings already holds it when onConnect runs.
                CCPushSettings.getInstance().setSessionId(s.id());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (socketListener != null) {
                            socketListener.onConnect(s.id());
                        }
                    }
                });
            }
        });
        // connectionEvent kind codes: 0 disconnect, 1 reconnect, 2 reconnecting, 3 reconnect
        // failed.
        s.on(Socket.EVENT_DISCONNECT, connectionEvent(0));
        s.on(Socket.EVENT_RECONNECT, connectionEvent(1));
        s.on(Socket.EVENT_RECONNECTING, connectionEvent(2));
        s.on(Socket.EVENT_RECONNECT_FAILED, connectionEvent(3));
        // A connect timeout reaches only the pusher-timeout listener, never socketListener.
        s.on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (pusherTimeoutListener != null) {
                            pusherTimeoutListener.pusherTimeout();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds one listener per connection state. The kind fixed here selects which callback runs
     * when the event fires.
     */
    private Emitter.Listener connectionEvent(final int kind) {
        return new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument, such as a disconnect reason, becomes the info text. With no
                // arguments, info is the empty string.
                final String info = args.length > 0 ? String.valueOf(args[0]) : "";
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A reconnect (kind 1) also notifies the timeout and document listeners.
                        // This happens before the socketListener null check, so they hear it even
                        // when socketListener is unset.
                        if (kind == 1 && pusherTimeoutListener != null) {
                            pusherTimeoutListener.reconnect();
                        }
                        if (kind == 1 && docSocketListener != null) {
                            docSocketListener.onReconnect();
                        }
                        if (socketListener == null) {
                            return;
                        }
                        switch (kind) {
                            case 0:
                                socketListener.onDisconnect(info);
                                break;
                            case 1:
                                socketListener.onReconnect(info);
                                break;
                            case 2:
                                socketListener.onReconnecting(info);
                                break;
                            // default covers kind 3 and any other value, and reports them all as a
                            // failed reconnect.
                            default:
                                socketListener.onReconnectFailed(info);
                                break;
                        }
                    }
                });
            }
        };
    }

    /**
     * 按事件名处理一条下行消息（也用于处理从其他通道转来的推送）
     */
    void dispatch(String event, final String data) {
        // Names with no registered handler return here without being counted or posted.
        final EventHandler handler = handlers.get(event);
        if (handler == null) {
            return;
        }
        // Counting happens on the receiving thread, before the main-thread hop. getEvents can
        // therefore already include a message whose handler has not run yet.
        count(event);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only text that begins with "{" after trimming is parsed. An array, a bare
                    // string or "null" yields an empty JSONObject, so opt reads return their
                    // defaults (0, "" or false). raw still carries the original text for handlers
                    // that use it.
                    String text = data.trim();
                    handler.handle(text.startsWith("{") ? new JSONObject(text) : new JSONObject(), data);
                } catch (JSONException e) {
                    Tools.handleException(TAG, e);
                }
            }
        });
    }

    /**
     * 从其他通道收到的推送：{"event":事件名,"data":内容}
     */
    public void socketHandleEventData(String data) {
        // For example, {"event":"room_close","data":{}} dispatches room_close with "{}". A missing
        // data key also becomes "{}", and a string data value is passed on as that string. A
        // missing event key or unparsable text throws JSONException, which is logged, and nothing
        // is dispatched.
        try {
            JSONObject json = new JSONObject(data);
            Object payload = json.opt("data");
            dispatch(json.getString("event"), payload == null ? "{}" : payload.toString());
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * Every listener call funnels through here, so callbacks run on the main looper in the order
     * their events arrived.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * synchronized, so two threads that see a name for the first time cannot each put a fresh
     * counter and lose one count.
     */
    private synchronized void count(String event) {
        AtomicInteger counter = eventCounts.get(event);
        if (counter == null) {
            eventCounts.put(event, counter = new AtomicInteger());
        }
        counter.incrementAndGet();
    }

    /**
     * 收到的各类推送的条数（上报用）
     */
    public JSONObject getEvents() {
        // Builds a new snapshot on each call. For example, after two chat_message events and one
        // draw event it returns {"chat_message":2,"draw":1}. Counts keep growing until
        // clearAllEventIndex.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, AtomicInteger> entry : eventCounts.entrySet()) {
                json.put(entry.getKey(), entry.getValue().get());
            }
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
        }
        return json;
    }

    public boolean isConnected() {
        // True only while a socket exists and reports itself connected, which is the same check
        // emit makes before sending.
        return socket != null && socket.connected();
    }

    /**
     * Resets only the counts reported by getEvents. The msgid counter, the handlers and the
     * listeners are left untouched.
     */
    public void clearAllEventIndex() {
        eventCounts.clear();
    }

    /**
     * off() removes every emitter listener before disconnecting, so the disconnect this causes
     * reaches no listener and onDisconnect is not called. Clearing the field makes later sends
     * return false until the next init.
     */
    public void release() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Maps the whole message text onto the given bean class. Fields absent from the text keep
     * their default values.
     */
    private <T> T bean(String raw, Class<T> type) {
        return gson.fromJson(raw, type);
    }

    /**
     * Each handler checks its listener when it runs, not when it is registered. Arguments are
     * produced in one of three ways: raw text passed through, a Gson bean built from raw, or opt
     * reads from j that yield 0, "" or false for missing keys.
     */
    private void registerHandlers() {
        // 房间与直播
        handlers.put("room_context", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.RoomContextListener(raw); });
        handlers.put("speak_context", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.speakContextListener(raw); });
        handlers.put("speak_user_context", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.speakUserContextListener(raw); });
        handlers.put("user_setting", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.usersettinglistener(raw); });
        handlers.put("start_live", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.startlivelistener(raw); });
        handlers.put("end_live", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.stoplistener(raw); });
        handlers.put("kick_out", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.KickOutListener(raw); });
        handlers.put("lock", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.locklistener(raw); });
        handlers.put("device_fail", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.devicefaillistener(raw); });
        // The Count bean is built from the whole message text, not from a nested field.
        handlers.put("room_user_count", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.roomusercountlistener(bean(raw, Count.class)); });
        handlers.put("audience_user_count", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.audienceUserNumber(bean(raw, Count.class)); });
        handlers.put("audience_user_change", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.audienceUserChange(); });
        handlers.put("change_to_talker", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.changeToTalk(); });
        handlers.put("change_to_audience", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.changeToAuLow(); });
        handlers.put("teacher_down", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.teatcherdownlistener(); });
        handlers.put("talker_audio_status", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.OnTalkerAudioStatus(j.optInt("state")); });
        handlers.put("allow_audio", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onAllowAudio(j.optBoolean("value")); });
        handlers.put("allow_kick_out", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onAllowKickOut(); });
        handlers.put("collection_issue", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onCollectionIssue(); });
        handlers.put("down_mai_self", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onDownMaiStudySelf(j.optInt("allowSubscribe")); });
        handlers.put("follow", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onFollow(j.optString("userid")); });
        handlers.put("gag_all", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onGag(j.optBoolean("value")); });
        handlers.put("talker_switch_platform", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onTalkerSwitchPlatform(); });
        handlers.put("teacher_switch_platform", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onTeacherSwitchPlatform(j.optString("url"), j.optString("localId")); });
        handlers.put("media_mode", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onUpdate(j.optInt("value")); });
        handlers.put("lianmai_mode", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.onUpdateLianmaiMode(j.optInt("value")); });
        handlers.put("video_scale", (j, raw) -> { if (liveSocketListener != null) liveSocketListener.videoScale(j.optString("userid"), j.optString("scale")); });
        // 聊天
        handlers.put("chat_message", (j, raw) -> { if (chatSocketListener != null) chatSocketListener.chatmessagelistener(raw); });
        handlers.put("chat_image", (j, raw) -> { if (chatSocketListener != null) chatSocketListener.chatimagelistener(raw); });
        // 互动
        handlers.put("raise_hand", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.raiseHands(j.optString("userid")); });
        handlers.put("start_roll_call", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.StartRollCallListener(bean(raw, NamedInfo.class)); });
        handlers.put("answer_roll_call", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.AnswerRollCallListener(j.optString("userid")); });
        handlers.put("roll_call_list", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.RollCallListListener(bean(raw, NamedResult.class)); });
        handlers.put("start_vote", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.startanswerlistener(bean(raw, Vote.class)); });
        handlers.put("stop_vote", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.stopanswerlister(raw); });
        handlers.put("vote_result", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.answerresultlistener(bean(raw, VoteResult.class)); });
        handlers.put("start_ballot", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.sendVote(bean(raw, Ballot.class)); });
        handlers.put("ballot_result", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.endVote(bean(raw, BallotResult.class)); });
        handlers.put("start_brainstorm", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.sendBrainstom(bean(raw, BrainStom.class)); });
        // endBrainstom receives the entire raw message text, not a field read from it.
        handlers.put("end_brainstorm", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.endBrainstom(raw); });
        handlers.put("send_flower", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.flower(bean(raw, SendReward.class)); });
        handlers.put("send_cup", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.cup(bean(raw, SendReward.class)); });
        // send_cups needs a "list" array. getJSONArray throws JSONException when the field is
        // missing or not an array; dispatch logs it and cups is not called. An empty array gives
        // an empty List.
        handlers.put("send_cups", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.cups(gson.<List<SendReward>>fromJson(j.getJSONArray("list").toString(), new TypeToken<List<SendReward>>() { }.getType())); });
        handlers.put("send_hammer", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.hammer(bean(raw, SendReward.class)); });
        handlers.put("dice_start", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.onDiceStart(bean(raw, CCDiceInfo.class)); });
        handlers.put("dice_result", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.onDiceResult(bean(raw, CCDiceInfo.class)); });
        handlers.put("practice", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.practice(j.optInt("mode"), j.optString("api"), j.optInt("index")); });
        handlers.put("practice_sub", (j, raw) -> { if (interactSocketListener != null) interactSocketListener.practiceSub(j.optString("num"), j.optString("content")); });
        // The timer arrives as a two-element array, start then duration. For example,
        // {"start":5,"duration":60} gives {5, 60}, and a missing field reads as 0.
        handlers.put("room_timer", (j, raw) -> {
            if (interactSocketListener != null) {
                interactSocketListener.roomtimerlistener(new long[]{j.optLong("start"), j.optLong("duration")});
            }
        });
        // 其他
        handlers.put("announcement", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.AnnouncementListener(raw); });
        // These pass the parsed JSONObject itself, so the listener sees every field of the message
        // rather than a bean.
        handlers.put("audio_sync", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.audioSync(j); });
        handlers.put("av_media", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.avMedia(j); });
        handlers.put("media_sync", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.mediaSync(j); });
        handlers.put("publish_message", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.publishMessage(j); });
        handlers.put("change_role", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.changeRole(); });
        handlers.put("custom_status", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.information(bean(raw, CCCustomBean.class)); });
        handlers.put("group_help", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.onGroupRequetHelp(bean(raw, CCGroupInviteAssistBean.class)); });
        handlers.put("rush_answer", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.onRushAnswerListener(bean(raw, CCRushAnswerInfo.class)); });
        handlers.put("stream_event", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.publishStreamEvent(j.optString("streamId"), j.optString("extraParams")); });
        handlers.put("room_group", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.roomGroup(j.optInt("type")); });
        handlers.put("room_broadcast", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.roombroadcastlistener(raw); });
        handlers.put("rtmp_sync", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.rtmp_sync(j.optBoolean("start")); });
        handlers.put("speak_rotate", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.speakRotate(j.optInt("toId")); });
        handlers.put("switch_on", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.switchOn(); });
        handlers.put("switch_off", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.switchOff(); });
        handlers.put("warm_open", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.warmOpen(j.optString("path")); });
        handlers.put("warm_close", (j, raw) -> { if (otherSocketListener != null) otherSocketListener.warmClose(j.optString("path")); });
        // 文档
        handlers.put("page_change", (j, raw) -> {
            // Page turns, and animation steps below, go to both the document listener and the PPT
            // trigger listener. Each is checked separately, so either one may be null without
            // affecting the other.
            if (docSocketListener != null) docSocketListener.PageChangeListener(raw);
            if (pptTriggerListener != null) pptTriggerListener.PageChangeListener(raw);
        });
        handlers.put("animation_change", (j, raw) -> {
            if (docSocketListener != null) docSocketListener.PPtAnimationListener(raw);
            if (pptTriggerListener != null) pptTriggerListener.PPtAnimationListener(raw);
        });
        handlers.put("draw", (j, raw) -> { if (docSocketListener != null) docSocketListener.drawlistenerlistener(raw); });
        handlers.put("ppt_trigger", (j, raw) -> { if (pptTriggerListener != null) pptTriggerListener.onCCPPTTriggerListener(raw); });
        handlers.put("dom_operation", (j, raw) -> { if (domSocketListener != null) domSocketListener.onDomOperateMessage(raw); });
        handlers.put("operate_setting", (j, raw) -> { if (operateSettingListener != null) operateSettingListener.onSWitchOperateSetting(raw); });
        // 用户控制、布局、问答、分组
        handlers.put("refresh_ppt", (j, raw) -> { if (userControlListener != null) userControlListener.refreshPPT(bean(raw, PPTRefreshInfo.class)); });
        handlers.put("refresh_room", (j, raw) -> { if (userControlListener != null) userControlListener.refreshRoom(bean(raw, PPTRefreshInfo.class)); });
        handlers.put("switch_layout", (j, raw) -> { if (switchLayoutListener != null) switchLayoutListener.onSwitchLayout(j.optInt("layout")); });
        handlers.put("set_main_video", (j, raw) -> { if (switchLayoutListener != null) switchLayoutListener.onSetMainVideo(bean(raw, SetMain.class)); });
        handlers.put("pre_start_live", (j, raw) -> { if (switchLayoutListener != null) switchLayoutListener.onPreStartLive(j.optBoolean("preLive"), j.optString("liveId")); });
        handlers.put("allow_question", (j, raw) -> { if (questionEventListener != null) questionEventListener.receiveAllowQuestion(j.optBoolean("value")); });
        handlers.put("question", (j, raw) -> { if (questionEventListener != null) questionEventListener.receiverQuestionAskBean(bean(raw, CCQuestionBean.class)); });
        handlers.put("question_answer", (j, raw) -> { if (questionEventListener != null) questionEventListener.receiverQuestionAnswerBean(bean(raw, CCQuestionAnswerBean.class)); });
        handlers.put("question_publish", (j, raw) -> { if (questionEventListener != null) questionEventListener.reciverQuestionPublish(j.optString("questionId")); });
        handlers.put("group_start", (j, raw) -> { if (groupEventListener != null) groupEventListener.onstart(bean(raw, CCGroupBean.class)); });
        handlers.put("group_stop", (j, raw) -> { if (groupEventListener != null) groupEventListener.onStop(j.optInt("groupId")); });
        // a group's creation: how many groups and how they are formed (3: the students choose), as the rooms read them
        handlers.put("group_create", (j, raw) -> { if (groupEventListener != null) groupEventListener.onGroupCreate(j.optInt("groupCount"), j.optInt("type"), j.optString("callback")); });
        handlers.put("group_add", (j, raw) -> { if (groupEventListener != null) groupEventListener.onGroupAdd(j.optInt("groupId"), j.optInt("taskId")); });
        handlers.put("group_close", (j, raw) -> { if (groupEventListener != null) groupEventListener.onGroupClose(j.optInt("groupId")); });
        handlers.put("group_user_remove", (j, raw) -> { if (groupEventListener != null) groupEventListener.onGroupUserRemove(j.optInt("groupId"), j.optInt("diff"), j.optString("data")); });
        // As with send_cups, a missing or non-array users field throws JSONException and the
        // callback is skipped.
        handlers.put("group_users_changed", (j, raw) -> {
            if (groupEventListener != null) {
                groupEventListener.onGroupChangedUsers(j.optInt("groupId"), gson.<ArrayList<GroupUserChangeInfo>>fromJson(j.getJSONArray("users").toString(),
                        new TypeToken<ArrayList<GroupUserChangeInfo>>() { }.getType()));
            }
        });
        // 房间状态
        handlers.put("room_close", (j, raw) -> { if (roomClosetListener != null) roomClosetListener.onClose(); });
        handlers.put("room_remind", (j, raw) -> { if (roomRemindListener != null) roomRemindListener.onRemind(j.optString("desc"), j.optString("msg")); });
        handlers.put("clear_room", (j, raw) -> { if (clearRoomListener != null) clearRoomListener.onCLear(); });
        handlers.put("audience_remove", (j, raw) -> { if (audRemoveListener != null) audRemoveListener.remove(j.optString("userid")); });
        handlers.put("reenter", (j, raw) -> { if (reenterListener != null) reenterListener.reenter(j.optString("userid")); });
    }

    // ---------------------------------------------------------------- 上行消息

    private boolean emit(String event, JSONObject json) {
        // Beyond the warning log, methods that return void drop this false result, so their caller
        // gets no sign that the message was not sent. The object goes out as its JSON text, a
        // string, not as a structured socket.io argument.
        if (socket == null || !socket.connected()) {
            Tools.logw(TAG, "not connected, " + event + " not sent");
            return false;
        }
        socket.emit(event, json.toString());
        return true;
    }

    /**
     * Reads the arguments as key/value pairs: json("a", 1, "b", true) gives {"a":1,"b":true}. A
     * trailing key without a value is skipped, and a null value leaves its key out. A non-String
     * key throws ClassCastException, and a NaN or infinite number throws JSONException.
     */
    private static JSONObject json(Object... keyValues) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    /**
     * Wraps json and emit, so a bad value becomes a logged JSONException and a false result.
     * Methods that call emit with json directly throw the exception to their caller instead.
     */
    private boolean send(String event, Object... keyValues) {
        try {
            return emit(event, json(keyValues));
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
            return false;
        }
    }

    /**
     * Turns each point into {"x":..,"y":..} in list order; an empty list gives []. Callers that
     * emit directly receive any JSONException this throws.
     */
    private static JSONArray points(List<LinePoint> linePoints) throws JSONException {
        JSONArray array = new JSONArray();
        for (LinePoint point : linePoints) {
            array.put(json("x", point.x, "y", point.y));
        }
        return array;
    }

    /**
     * For example, "hi" is emitted as chat_message {"msg":"hi"}.
     */
    public boolean socketsendMsg(String msg) {
        return send("chat_message", "msg", msg);
    }

    public boolean socketPrivateSendMsg(String msg, String role, String fromUserId, String fromUserName, String toUserName, String toUserId) throws JSONException {
        // Uses the same event as a public message, with the sender nested under from (i id, n
        // name, r role) and the receiver under to (i id, n name). JSONException is thrown to the
        // caller rather than caught.
        return emit("chat_message", json("msg", msg, "from", json("i", fromUserId, "n", fromUserName, "r", role),
                "to", json("i", toUserId, "n", toUserName)));
    }

    /**
     * The audio and video toggles send userid and a boolean value; only the event name differs.
     */
    public boolean sockettoggleAudio(boolean status, String userId) {
        return send("allow_audio", "userid", userId, "value", status);
    }

    public boolean sockettoggleVideo(boolean status, String userId) {
        return send("allow_video", "userid", userId, "value", status);
    }

    /**
     * These three add the user's type beside userid and value. For example, gagOne(true, "u1",
     * "t") emits gag_one {"userid":"u1","type":"t","value":true}.
     */
    public boolean gagOne(boolean gag, String userId, String userType) {
        return send("gag_one", "userid", userId, "type", userType, "value", gag);
    }

    public boolean tiggerOne(boolean action, String userId, String userType) {
        return send("allow_ppt", "userid", userId, "type", userType, "value", action);
    }

    public boolean switchAuthDraw(boolean authAction, String userId, String userType) {
        return send("allow_draw", "userid", userId, "type", userType, "value", authAction);
    }

    public boolean SetupTeacher(boolean isAuth, String userId, String role) {
        // setup_teacher sends role in the position where the three methods above send type.
        return send("setup_teacher", "userid", userId, "role", role, "value", isAuth);
    }

    public boolean kickOut(String userId) {
        return send("kick_out", "userid", userId);
    }

    public boolean handup(boolean flag, String userId) {
        return send("raise_hand", "userid", userId, "value", flag);
    }

    public boolean sendCupData(String userId, String userName, String senderId) {
        // Cup and flower use the camel-case key userId, unlike the userid used by most other
        // messages.
        return send("send_cup", "userId", userId, "userName", userName, "senderId", senderId);
    }

    public boolean sendFlowerData(String userId, String userName, String senderId) {
        return send("send_flower", "userId", userId, "userName", userName, "senderId", senderId);
    }

    public boolean startNamed(String publisherId, long duration) {
        // duration goes out as a JSON number. studentNamed answers with the rollcallId plus the
        // answering user's userid and username.
        return send("start_roll_call", "publisherId", publisherId, "duration", duration);
    }

    public boolean studentNamed(String publisherId, String rollcallId, String userId, String userName) {
        return send("answer_roll_call", "publisherId", publisherId, "rollcallId", rollcallId, "userid", userId, "username", userName);
    }

    public void getRoomCount() {
        // Emits room_user_count as {}. From here on, most senders return void and discard emit's
        // result.
        send("room_user_count");
    }

    public void sendChangeRole(String role, String defaultRole) {
        send("change_role", "role", role, "defaultRole", defaultRole);
    }

    // the room's clients read a document operation as dom_operation, the message itself (its value at the top)
    public void sendDocOperator(String data) throws JSONException {
        // data must be object text, because it is parsed and its own keys become the message. Text
        // that is not an object throws JSONException to the caller, and nothing is sent.
        emit("dom_operation", new JSONObject(data));
    }

    public void sendDocPPTTrigger(String state) {
        send("ppt_trigger", "state", state);
    }

    public void sendInsertMedia(String mediaId) {
        send("insert_media", "mediaId", mediaId);
    }

    public void sendPublishMessage(JSONObject jsonObject) {
        // Emits the caller's object text exactly as it stands, with nothing added.
        emit("publish_message", jsonObject);
    }

    public void sendQuestion(String questionId, String content, String liveId) {
        send("question", "questionId", questionId, "content", content, "liveId", liveId);
    }

    public void sendQuestionAnswer(String questionId, String answerId, int roleType, String userId, String userName, String alias) {
        // roleType goes out under the key role, next to the question and answer ids and the user's
        // id, name and alias.
        send("question_answer", "questionId", questionId, "answerId", answerId, "role", roleType, "userId", userId, "userName", userName, "alias", alias);
    }

    public void sendQuestionPublic(String questionId) {
        send("question_publish", "questionId", questionId);
    }

    public void sendSwitchPlatform(String target, String sessionId, String roomId, String route) {
        send("switch_platform", "target", target, "sessionId", sessionId, "roomId", roomId, "route", route);
    }

    public void sendVideoToDoc(String userId, String streamId, int x, int y) {
        // userid is lower-case here, and the position is sent as the integers x and y.
        send("video_to_doc", "userid", userId, "streamId", streamId, "x", x, "y", y);
    }

    public void updateUserSetting(String userId, String key, String value) {
        // Sends one setting for a user, with key and value both as strings.
        send("user_setting", "userid", userId, "key", key, "value", value);
    }

    public void sendBallotData(String ballotId, String userId, ArrayList<Integer> options, String userName, String content, String liveTime) {
        // options becomes a JSON array of the integers in list order. For example, a list holding
        // 0 and 2 gives "options":[0,2].
        send("ballot", "ballotId", ballotId, "userId", userId, "options", new JSONArray(options), "userName", userName, "content", content, "liveTime", liveTime);
    }

    public void socketsendVoteSelected(String voteId, String content, String userName, boolean isReset, ArrayList<Integer> optionIds) {
        // isReset goes out under reset, and the chosen option ids as an integer array.
        send("vote", "voteId", voteId, "content", content, "userName", userName, "reset", isReset, "options", new JSONArray(optionIds));
    }

    public void socketsendBrainStomData(String type, String userId, String data, String userName, String sourceId, String liveTime) {
        // Sends the brainstorm entry fields as strings, with the user's id under userId.
        send("brainstorm", "type", type, "userId", userId, "data", data, "userName", userName, "sourceId", sourceId, "liveTime", liveTime);
    }

    // a page's clear as the board reads it back (DrawInfo: type 0); DocView.clear hands CCAtlasClient.clear the
    // page's file name, number and document in this order
    public void clear(String userId, String fileName, int page, String docId, String extraDocId, String liveTime) {
        // userId goes out as viewerid, and the page as a number alongside docid and name. Any
        // failure is logged and not reported to the caller.
        send("draw", "type", 0, "viewerid", userId, "docid", docId, "page", page, "name", fileName, "liveTime", liveTime);
    }

    public boolean undo(String userId, String drawId, int type, String message, String clientType, String liveTime) throws JSONException {
        // Unlike the void senders, undo returns emit's result and throws JSONException instead of
        // logging it. drawId goes out under drawid.
        return emit("undo", json( "userId", userId, "drawid", drawId, "type", type, "message", message, "clientType", clientType, "liveTime", liveTime));
    }

    // a text as the board reads it back (DrawInfo's TextDrawDetail: its type, 5, and the text in draw); DocView.sendDrawText
    // hands a DrawTextBean
    public void sendDrawData(DrawBaseBean drawBean, String userName, String userId, String liveTime) throws JSONException {
        // drawBean must be a DrawTextBean; any other DrawBaseBean fails this cast with
        // ClassCastException before anything is sent.
        DrawTextBean text = (DrawTextBean) drawBean;
        // Common fields come from the base getters, and alpha is fixed at 1. The text's position,
        // label, PPT size and text size sit in a nested draw object.
        emit("draw", json("type", drawBean.getPusherType(), "alpha", 1, "docid", drawBean.getCurrentDocId(), "name", drawBean.getCurrentFileName(),
                "page", drawBean.getCurrentPage(), "drawid", drawBean.getCurrentDrawId(), "color", drawBean.getCurrentColor(),
                "thickness", drawBean.getCurrentSize(), "width", drawBean.getDrawWidth(), "height", drawBean.getDrawHeight(),
                "viewername", userName, "viewerid", userId, "liveTime", liveTime,
                "draw", json("x", text.getX(), "y", text.getY(), "label", text.getLabel(), "ppt_width", text.getPpt_width(),
                        "ppt_height", text.getPpt_Height(), "size", text.getTextSize())));
    }

    // the stroke as the board reads it back (DrawInfo); DocView's touch-up hands CCAtlasClient.sendLine its fields in this order;
    // the highlighter (type 13) with the alpha DocView draws it with, 125 of 255
    public void line(int type, String userName, String userId, String fileName, int page, String docId, int width, int height,
                     String color, float thickness, ArrayList<LinePoint> linePoints, String drawId, String liveTime) throws JSONException {
        // 125 / 255d is computed in double, giving about 0.49; with two ints the division would
        // give 0. Every other type gets alpha 1.
        emit("draw", json("type", type, "alpha", type == 13 ? 125 / 255d : 1, "viewername", userName, "viewerid", userId, "drawid", drawId, "color", color,
                "docid", docId, "page", page, "width", width, "height", height, "name", fileName, "thickness", thickness,
                "draw", points(linePoints), "liveTime", liveTime));
    }

    public void line(String userName, String userId, String drawId, int mode, String docId, int page, int width,
                     String url, float thickness, ArrayList<LinePoint> linePoints, String progress, String liveTime) throws JSONException {
        // This variant carries mode and url instead of type, color, height and file name. It sends
        // no alpha and adds progress.
        emit("draw", json("mode", mode, "viewername", userName, "viewerid", userId, "drawid", drawId, "docid", docId,
                "page", page, "width", width, "url", url, "thickness", thickness, "draw", points(linePoints),
                "progress", progress, "liveTime", liveTime));
    }

    // an eraser stroke (type 10) in the stroke's fields; DocView's touch-up hands CCAtlasClient.sendEraser them in this order
    public void eraser(String userName, String userId, String fileName, int page, String docId, int width, int height,
                       String color, float thickness, ArrayList<LinePoint> linePoints, String drawId, String liveTime) throws JSONException {
        // An eraser therefore gets alpha 1 and the same point array layout as a stroke.
        line(10, userName, userId, fileName, page, docId, width, height, color, thickness, linePoints, drawId, liveTime);
    }

    public void videoOperator(double x, double y, double urlX, double urlY, int buttonValue, String docId, String name, String url,
                              int page, String color, String drawId, String userId, String userName) {
        // buttonValue goes out under button, and the four doubles go out as JSON numbers.
        send("video_operation", "x", x, "y", y, "urlX", urlX, "urlY", urlY, "button", buttonValue, "docid", docId, "name", name,
                "url", url, "page", page, "color", color, "drawid", drawId, "userId", userId, "userName", userName);
    }

    /**
     * 组装文档动画步骤，send为true时同时发出；返回组装的消息
     */
    public JSONObject pptAnimationChange(String docId, String fileName, int page, int step, long time, boolean send) throws JSONException {
        // The object is returned whether or not it was sent, including when emit finds no
        // connection, so callers can keep it or resend it.
        JSONObject json = json("docid", docId, "fileName", fileName, "page", page, "step", step, "time", time);
        if (send) {
            emit("animation_change", json);
        }
        return json;
    }

    public JSONObject pptAnimationChange(String docId, String fileName, int page, int step, long time, boolean send, int docType) throws JSONException {
        // Builds the base object without sending it (send false), adds docType, then emits at most
        // once. The message therefore never goes out without docType.
        JSONObject json = pptAnimationChange(docId, fileName, page, step, time, false);
        json.put("docType", docType);
        if (send) {
            emit("animation_change", json);
        }
        return json;
    }

    public boolean socketdocPageChange(String docId, String fileName, int page, String url, boolean useSDK, int totalPage,
                                       int docType, int width, int height, String liveTime) {
        // Parameter order differs between the overloads. This one takes page third and totalPage
        // sixth, while the other two take totalPage third and page sixth, so positional arguments
        // must match the overload chosen.
        return pageChange("docid", docId, "fileName", fileName, "page", page, "url", url, "useSDK", useSDK,
                "totalPage", totalPage, "docType", docType, "width", width, "height", height, "liveTime", liveTime);
    }

    public boolean socketdocPageChange(String docId, String fileName, int totalPage, String url, boolean useSDK, int page,
                                       int mode, int width, int height, String liveTime, int record, int docType) {
        // Adds mode and the int record to the page fields.
        return pageChange("docid", docId, "fileName", fileName, "totalPage", totalPage, "url", url, "useSDK", useSDK,
                "page", page, "mode", mode, "width", width, "height", height, "liveTime", liveTime, "record", record, "docType", docType);
    }

    public boolean socketdocPageChange(String docId, String fileName, int totalPage, String url, boolean useSDK, int page,
                                       int mode, int width, int height, String liveTime, int docType, String docUrl) {
        // Adds mode and docUrl but no record.
        return pageChange("docid", docId, "fileName", fileName, "totalPage", totalPage, "url", url, "useSDK", useSDK,
                "page", page, "mode", mode, "width", width, "height", height, "liveTime", liveTime,
                "docType", docType, "docUrl", docUrl);
    }

    // a page turn as the room's boards read it: its fields under value with a msgid, and the time it is sent (a board
    // takes only a turn newer than the last)
    private boolean pageChange(Object... keyValues) {
        // For example, with socket id "s1" and the counter at 2, the msgid is "s1_<millis>_3";
        // with no socket it starts with "_". The counter advances even when emit then fails. The
        // two clock reads are separate, so pusherSendTime can be slightly later than the time in
        // msgid.
        try {
            JSONObject value = json(keyValues);
            value.put("msgid", (socket == null ? "" : socket.id()) + "_" + System.currentTimeMillis() + "_" + messageIds.incrementAndGet());
            return emit("page_change", json("pusherSendTime", System.currentTimeMillis(), "value", value));
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
            return false;
        }
    }

    // ---------------------------------------------------------------- 监听

    public void setSocketListener(CCSocketListener listener) {
        // This listener also receives init's failure report, so set it before init to hear about a
        // bad URL.
        socketListener = listener;
    }

    public void setCCPingTimeOutListener(CCPusherTimeoutListener listener) {
        // Receives connect timeouts, and on each reconnect it is called before socketListener.
        pusherTimeoutListener = listener;
    }

    public void setLiveSocketListener(CCLiveSocketListener listener) {
        // Each setter below replaces the previous listener. Passing null stops delivery for that
        // group while events keep being counted.
        liveSocketListener = listener;
    }

    public void setChatSocketListener(CCChatSocketListener listener) {
        chatSocketListener = listener;
    }

    public void setInteractSocketListener(CCInteractSocketListener listener) {
        interactSocketListener = listener;
    }

    public void setOtherSocketListener(CCOtherSocketListener listener) {
        otherSocketListener = listener;
    }

    public void setDocSocketListener(CCDocSocketListener listener) {
        // Besides page, animation and draw events, the document listener is told of every
        // reconnect.
        docSocketListener = listener;
    }

    public void setCCPPTTriggerListener(CCPPTTriggerListener listener) {
        // Shares page_change and animation_change with the document listener, and alone receives
        // ppt_trigger.
        pptTriggerListener = listener;
    }

    public void setCCDomSocketListener(CCDomSocketListener listener) {
        domSocketListener = listener;
    }

    public void setCCSWitchOperateSettingListener(CCSWitchOperateSettingListener listener) {
        operateSettingListener = listener;
    }

    public void setUserControlSocketListener(CCUserControlListener listener) {
        userControlListener = listener;
    }

    public void setSwitchLayoutListener(CCSwitchLayoutListener listener) {
        switchLayoutListener = listener;
    }

    public void setQuestionEventListener(CCQuestionEventListener listener) {
        questionEventListener = listener;
    }

    public void setGroupEventListener(CCGroupEventListener listener) {
        groupEventListener = listener;
    }

    public void setCcRoomClosetListener(CCRoomClosetListener listener) {
        roomClosetListener = listener;
    }

    public void setCCRoomRemindListener(CCRoomRemindListener listener) {
        roomRemindListener = listener;
    }

    public void setClearRoomListener(CCClearRoomListener listener) {
        clearRoomListener = listener;
    }

    public void setCcAudRemoveListener(CCAudRemoveListener listener) {
        audRemoveListener = listener;
    }

    public void setCcReenterListener(CCReenterListener listener) {
        reenterListener = listener;
    }
}
