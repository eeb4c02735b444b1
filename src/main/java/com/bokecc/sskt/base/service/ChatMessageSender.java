/*
 * Holds one socket.io connection per process through the singleton. connect() tears down any
 * earlier socket, opens a new one with the room id and token in the query, and hands each
 * "message" payload to the main thread. On the main thread, onMessage() routes it by its type
 * field to the CourseSyncListener. sendMessage() emits on the same event, and release() clears the
 * socket, pending posts and the listener.
 */
package com.bokecc.sskt.base.service;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.courseware.CourseSyncListener;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件同步消息通道：连到房间的消息服务器，收到的消息按type交给同步监听
 * （courseware、doc_sync、doc_syncs、dom_sync、class_sync、interlude、server_time），
 * 发出的消息带上房间ID。
 */
public class ChatMessageSender {
    private static final String TAG = "ChatMessageSender";
    private static final String EVENT = "message";
    private static final ChatMessageSender INSTANCE = new ChatMessageSender();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Socket socket;
    private CourseSyncListener listener;

    public static ChatMessageSender getInstance() {
        return INSTANCE;
    }

    public void connect(String server, String roomId, String token, CourseSyncListener listener) {
        // Releasing first keeps an old socket, or its queued posts, from delivering to the new
        // listener.
        release();
        // The listener is stored even when no server is given; no socket exists then, so it
        // receives nothing and sendMessage() returns false.
        this.listener = listener;
        if (server == null || server.isEmpty()) {
            Tools.logw(TAG, "no message server");
            return;
        }
        try {
            IO.Options options = new IO.Options();
            // forceNew makes socket.io build a new manager instead of sharing an existing
            // connection.
            options.forceNew = true;
            // Uri.encode escapes characters such as & or = in the id or token so they cannot split
            // the query.
            options.query = "roomid=" + Uri.encode(roomId) + "&token=" + Uri.encode(token);
            socket = IO.socket(server.contains("://") ? server : "https://" + server, options);
        } catch (URISyntaxException | RuntimeException e) {
            Tools.handleException(TAG, e);
            return;
        }
        socket.on(EVENT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only the first argument is used; an event with no arguments is dropped.
                if (args.length > 0) {
                    // String.valueOf turns a null argument into "null", which then fails JSON
                    // parsing and is logged.
                    final String message = String.valueOf(args[0]);
                    // Hops to the main thread so listener calls run there; release() removes any
                    // post not yet run.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onMessage(message);
                        }
                    });
                }
            }
        });
        socket.connect();
    }

    void onMessage(String message) {
        // Reads the field once so a release() between the check and the switch cannot cause a null
        // dereference.
        CourseSyncListener l = listener;
        if (l == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            // A missing type gives "", which falls to default and is ignored.
            switch (json.optString("type")) {
                case "courseware":
                    // optString and optJSONObject return "" and null when a field is missing or of
                    // the wrong type, so listeners may receive null data.
                    l.onCourseware(json.optString("kind"), json.optJSONObject("data"));
                    break;
                case "doc_sync":
                    l.onDocSyncMessage(json.optJSONObject("data"));
                    break;
                case "doc_syncs":
                    l.onDocSyncMessages(json.optJSONArray("data"));
                    break;
                case "dom_sync":
                    l.onDocDomOperationSync(json.optJSONArray("data"));
                    break;
                case "class_sync":
                    l.onClassSyncMessage(json.optJSONObject("data"));
                    break;
                case "interlude":
                    l.onInterlude(json.optJSONObject("data"));
                    break;
                case "server_time":
                    // Gives 0 when "time" is missing or not a number.
                    l.onServerTime(json.optLong("time"));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
        }
    }

    public boolean sendMessage(String roomId, String message) {
        // Nothing is queued: a message sent while disconnected is lost and only the false return
        // reports it.
        if (socket == null || !socket.connected()) {
            return false;
        }
        try {
            // The payload is sent as a JSON string of the form {"roomid":...,"msg":...}, not as a
            // JSON object.
            socket.emit(EVENT, new JSONObject().put("roomid", roomId).put("msg", message).toString());
            return true;
        } catch (JSONException e) {
            Tools.handleException(TAG, e);
            return false;
        }
    }

    public void release() {
        if (socket != null) {
            // Removing the listeners before disconnecting stops any further messages from being
            // posted.
            socket.off();
            socket.disconnect();
            socket = null;
        }
        // Drops every pending post on the handler, including onMessage runnables queued before
        // release.
        mainHandler.removeCallbacksAndMessages(null);
        // After this, onMessage() returns early until connect() stores a new listener.
        listener = null;
    }
}
