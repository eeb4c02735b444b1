/*
 * Robolectric unit tests with a paused main looper, so work posted to the main thread runs only
 * when a test idles the looper's shadow. The tests give JSON strings to ParseUtil and check the
 * users, chat messages and flags it builds. They run the base request's envelope parsing through a
 * subclass that never sends. They drive the client's join, leave and role handling by reaching
 * private fields and methods through reflection. Network tests start a local HttpServer on a free
 * port, point the code at it through NetConfig.BASE_URL or a system property, restore that in
 * finally, and wait by alternating looper idles with 10 ms sleeps for up to 500 rounds.
 */
package com.bokecc.sskt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.CCDocViewManager;
import com.bokecc.ccdocview.DocView;
import com.bokecc.ccdocview.DocWebView;
import com.bokecc.ccdocview.model.RoomDocs;
import com.bokecc.ccdocview.update.service.HttpRequest;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.im.CCImManager;
import com.bokecc.sskt.base.im.net.GroupImCallback;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.bean.CCStream;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The room-context, chat and response rules the classroom screens rest on, and a join with no cloud. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClassroomLayerTest {

    @Test
    public void roomContextKeepsEachUsersPreviousMicStatus() throws JSONException {
        // The first snapshot has a presenter with an s settings object and a talker with no
        // settings; each user's ls value is read back through getLianmaiStatus.
        String first = "{\"time\":1000,\"allowQuestion\":true,\"onlineUsers\":["
                + "{\"i\":\"t1\",\"n\":\"Ms Li\",\"r\":\"presenter\",\"ls\":3,\"s\":{\"audio\":true,\"video\":true}},"
                + "{\"i\":\"s1\",\"n\":\"Tom\",\"r\":\"talker\",\"ls\":3}]}";
        // A null earlier context makes this parse stand on its own, so no user has a previous
        // status yet.
        RoomContext before = ParseUtil.parseRoomContext(first, null, null);
        String second = "{\"onlineUsers\":[{\"i\":\"t1\",\"r\":\"presenter\",\"ls\":3},"
                + "{\"i\":\"s1\",\"r\":\"talker\",\"ls\":0},{\"i\":\"s2\",\"r\":\"talker\",\"ls\":1}]}";
        // The first context is passed as the earlier state, so this parse can match users by their
        // i field and carry each one's old ls into getLianmaiStatusPre.
        RoomContext after = ParseUtil.parseRoomContext(second, before, null);

        CCUser teacher = before.getOnLineUsers().get(0);
        // The r string presenter maps to the PRESENTER constant and the s object's video flag
        // becomes allowVideo; allowChat is expected true even though the snapshot has no chat key.
        assertEquals(CCAtlasClient.PRESENTER, teacher.getUserRole());
        assertTrue(teacher.getUserSetting().isAllowVideo());
        assertTrue(teacher.getUserSetting().isAllowChat());
        ArrayList<CCUser> users = after.getOnLineUsers();
        // All three users of the second snapshot are kept in their JSON order, which the
        // index-based reads below depend on.
        assertEquals(3, users.size());
        // s1 went down from the microphone: 3 before, 0 now
        assertEquals(3, users.get(1).getLianmaiStatusPre());
        assertEquals(0, users.get(1).getLianmaiStatus());
        // s2 is new, so it has no earlier status
        assertEquals(0, users.get(2).getLianmaiStatusPre());
        // These helpers read single top-level fields from the same first snapshot: time 1000 and
        // allowQuestion true.
        assertEquals(1000, ParseUtil.parseTimestamp(first));
        assertTrue(ParseUtil.parseAllowQuestion(first));
        // A role string turned into its int and back must give the same string.
        assertEquals("talker", ParseUtil.parseRole(CCAtlasClient.getRoleInt("talker")));
    }

    @Test
    public void chatMessagesCarrySenderReceiverAndKind() throws JSONException {
        // A text message names both ends: from gives id, name and role, and to gives id and name;
        // the role string talker maps to the TALKER constant.
        ChatPublic chat = ParseUtil.parseChatMessage("{\"from\":{\"i\":\"s1\",\"n\":\"Tom\",\"r\":\"talker\"},"
                + "\"to\":{\"i\":\"t1\",\"n\":\"Ms Li\"},\"msg\":\"hello\",\"time\":\"09:30\"}");
        assertEquals("s1", chat.getFrom().getUserId());
        assertEquals(CCAtlasClient.TALKER, chat.getFrom().getUserRole());
        assertEquals("t1", chat.getmToUser().getUserId());
        assertEquals("hello", chat.getMsg().getMsg());
        assertEquals(ParseUtil.CHAT_TYPE_TEXT, chat.getMsg().getType());

        // The image message has no to object, yet the receiver is still a non-null user whose name
        // is null.
        ChatPublic image = ParseUtil.parseImageChatMessage("{\"from\":{\"i\":\"s1\"},\"msg\":\"[img_https://x/y.png]\"}");
        assertEquals(ParseUtil.CHAT_TYPE_IMAGE, image.getMsg().getType());
        assertNull(image.getmToUser().getUserName());
        try {
            // A body without a from object must throw JSONException instead of returning a
            // message.
            ParseUtil.parseChatMessage("{\"msg\":\"no sender\"}");
            fail("a message without a sender is refused");
        } catch (JSONException expected) {
            // the chat listener reports it through onError
        }
    }

    /** A request that parses bodies without sending anything. */
    private static class BodyParser extends CCBaseRequest<Object> implements RequestListener {
        /**
         * The body that reached onParserBody on the last parse, kept so the test can inspect it.
         */
        JSONObject parsed;
        /**
         * responseMessage as copied out after the last parse; it stays null when the envelope set
         * none.
         */
        String message;

        BodyParser() {
            // Passes null to the base constructor; this request is only ever parsed, never sent.
            super(null);
        }

        int parse(String body) throws Exception {
            // Resetting the code to -1 and the message to null first makes a body that sets
            // neither read as -1, not as the previous call's result.
            responseCode = -1;
            responseMessage = null;
            // onGet/onPost would set the listener and send; here only the parsing runs
            Field listener = CCBaseRequest.class.getDeclaredField("requestListener");
            listener.setAccessible(true);
            listener.set(this, this);
            // The outcome is read straight after this call, so the parse must complete before
            // parserTask returns.
            parserTask(body);
            message = responseMessage;
            return responseCode;
        }

        @Override
        public Object onParserBody(JSONObject jsonObject) {
            parsed = jsonObject;
            return jsonObject;
        }

        @Override
        public boolean onHandleCode(int code, String message, Object data) {
            return false;
        }

        @Override
        public void onRequestSuccess(Object data) {
        }

        @Override
        public void onRequestFailed(int code, String message) {
        }

        @Override
        public void onRequestCancel() {
        }
    }

    @Test
    public void cloudEnvelopeDecidesSuccessAndFailure() throws Exception {
        BodyParser request = new BodyParser();
        // An OK result gives code 0 and passes the whole body, infos included, to onParserBody.
        assertEquals(0, request.parse("{\"result\":\"OK\",\"infos\":[]}"));
        assertTrue(request.parsed.has("infos"));
        // A FAIL result takes its code from errorCode and its message from errorMsg: 2006 and no
        // group here.
        assertEquals(2006, request.parse("{\"result\":\"FAIL\",\"errorCode\":2006,\"errorMsg\":\"no group\"}"));
        assertEquals("no group", request.message);
        // without the envelope the request's own parser decides, and it has not
        assertEquals(-1, request.parse("{\"status\":0}"));
    }

    @Test
    public void joinWithNoCloudReportsAFailure() throws Exception {
        // The SDK is initialised with the Robolectric application before the singleton client is
        // used.
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        int closedPort;
        // Binding port 0 and closing the socket yields a port that was free a moment ago and now
        // has no listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // BASE_URL is a static shared by every request; the old value is saved here and put back
        // in finally so later tests reach their own servers.
        String base = NetConfig.BASE_URL;
        NetConfig.BASE_URL = "https://localhost:" + closedPort;
        // A one-element array lets the anonymous callback store the error code; 0 means no answer
        // yet.
        final int[] failure = {0};
        try {
            CCAtlasClient.getInstance().join(RuntimeEnvironment.getApplication(), "room1", "session1", "account1", "", false,
                    new CCAtlasCallBack<CCInteractBean>() {
                        @Override
                        public void onSuccess(CCInteractBean bean) {
                            fail("there is no classroom cloud to join");
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            failure[0] = errCode;
                        }
                    });
            // Each round runs what the paused main looper holds, which is where the callback
            // arrives, then sleeps 10 ms so the background request can progress: at most 500
            // rounds, about five seconds.
            for (int i = 0; i < 500 && failure[0] == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            NetConfig.BASE_URL = base;
        }
        // The refused connection must reach onFailure with code 1002, and the client must not
        // count the room as live.
        assertEquals(1002, failure[0]);
        assertFalse(CCAtlasClient.getInstance().isRoomLive());
    }

    @Test
    public void aJoinFailureComingAfterTheRoomIsLeftReachesNoOne() throws Exception {
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        CCAtlasClient client = CCAtlasClient.getInstance();
        final int[] failures = {0};
        // a join under way, whose pusher connects next
        Field join = CCAtlasClient.class.getDeclaredField("joinCallback");
        join.setAccessible(true);
        join.set(client, new CCAtlasCallBack<CCInteractBean>() {
            @Override
            public void onSuccess(CCInteractBean bean) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                failures[0]++;
            }
        });
        // Registering the listeners lets the client receive the socket manager's events, including
        // the coming connect failure.
        Method listen = CCAtlasClient.class.getDeclaredMethod("registerSocketListeners");
        listen.setAccessible(true);
        listen.invoke(client);
        // the pusher's address does not parse, so its connection fails at once, and the room is
        // left before the main thread hears of it
        CCSocketManager.getInstance().init("http://no such host/");
        // disconnectSocket runs before the looper is idled, so anything the failed connect posted
        // is delivered only after the room is left.
        Method leave = CCAtlasClient.class.getDeclaredMethod("disconnectSocket");
        leave.setAccessible(true);
        leave.invoke(client);
        // Idling now delivers whatever was posted, and the failure count must still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, failures[0]);
    }

    @Test
    public void aRoleChangeThatWasNotAskedForLeavesTheRole() throws Exception {
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        CCAtlasClient client = CCAtlasClient.getInstance();
        // a student's join sets the role
        Field role = CCAtlasClient.class.getDeclaredField("role");
        role.setAccessible(true);
        role.setInt(client, CCAtlasClient.TALKER);
        try {
            Method listen = CCAtlasClient.class.getDeclaredMethod("registerSocketListeners");
            listen.setAccessible(true);
            listen.invoke(client);
            // dispatch is private to the socket manager; calling it feeds an event name and
            // payload as if the socket had received them.
            Method dispatch = CCSocketManager.class.getDeclaredMethod("dispatch", String.class, String.class);
            dispatch.setAccessible(true);
            // the room confirms a role change that this client never asked for
            dispatch.invoke(CCSocketManager.getInstance(), "change_role", "{}");
            shadowOf(Looper.getMainLooper()).idle();
            // With no role change requested by this client, the event must leave TALKER in place.
            assertEquals(CCAtlasClient.TALKER, client.getRole());
        } finally {
            role.setInt(client, CCAtlasClient.PRESENTER);
        }
    }

    @Test
    public void anImServerAddressThatDoesNotParseFailsTheConnect() throws Exception {
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        // A local server on a free port answers every path with a master address that contains a
        // space, plus a group id.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"master\":\"im host\",\"groupId\":\"g1\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The classroom URL is read from this system property, so the connect asks the local
        // server; the property is cleared in finally.
        System.setProperty("bedakid.classroomUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        // Null means no callback yet; the callbacks write failure, or success followed by the
        // returned object.
        final String[] outcome = {null};
        try {
            CCImManager.getInstance().connectWithOptions("token1", "user1", "", "", "class-hdb", "hdb_operate", new JSONArray(),
                    new GroupImCallback() {
                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            outcome[0] = "failure";
                        }

                        @Override
                        public void onSuccess(Object object) {
                            outcome[0] = "success " + object;
                        }
                    });
            for (int i = 0; i < 500 && outcome[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            System.clearProperty("bedakid.classroomUrl");
            server.stop(0);
        }
        // The master address does not parse, so the connect must end in onFailure, not in success.
        assertEquals("failure", outcome[0]);
    }

    @Test
    public void aStaleDocTurnLeavesTheNewerPage() throws Exception {
        CCDocInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        CCDocViewManager docs = CCDocViewManager.getInstance();
        DocWebView web = new DocWebView(RuntimeEnvironment.getApplication());
        // Registers a document view and web view as the manager's current pair, which
        // handlePageTurn acts on.
        docs.setDocHistory(new DocView(RuntimeEnvironment.getApplication()), web);
        for (String loaded : new String[]{"dpLoaded", "pageChangeComplete"}) {
            // Both flags are forced true so the web view acts as already loaded with no page
            // change pending.
            Field flag = DocWebView.class.getDeclaredField(loaded);
            flag.setAccessible(true);
            flag.set(web, true);
        }
        final ArrayList<String> shown = new ArrayList<>();
        // Every page change the manager reports appends its document id to shown.
        docs.setDocPageChangeListener(shown::add);
        Method turn = CCDocViewManager.class.getDeclaredMethod("handlePageTurn", String.class);
        turn.setAccessible(true);
        // the turn to b, then a late copy of the turn before it, both before the main thread runs
        turn.invoke(docs, "{\"value\":{\"docid\":\"b\",\"page\":2,\"url\":\"#\",\"currentTime\":2000}}");
        turn.invoke(docs, "{\"value\":{\"docid\":\"a\",\"page\":1,\"url\":\"#\",\"currentTime\":1000}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Turn a carries the earlier currentTime, 1000 against 2000, so only b's turn must be
        // shown and a's must be dropped.
        assertEquals("[b]", shown.toString());
    }

    @Test
    public void theRoomsDocumentListIsReportedOnce() throws Exception {
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        CCDocInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Both documents come from one template and differ only in name and id.
            String doc = "{\"name\":\"%s\",\"id\":\"%s\",\"pageSize\":3,\"roomId\":\"room1\",\"useSDK\":0,\"status\":1,\"size\":1024}";
            byte[] body = ("{\"result\":\"OK\",\"picDomain\":\"http://pic\",\"docs\":[" + String.format(doc, "Animals.pdf", "d1")
                    + "," + String.format(doc, "Colours.pptx", "d2") + "]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("bedakid.classroomUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        // Each onSuccess appends the number of finished documents, so a second report would show
        // up as a second entry.
        final ArrayList<Integer> reports = new ArrayList<>();
        try {
            // the teacher's role, which a client has until a join sets another
            CCDocViewManager.getInstance().getRoomDocs("room1", new CCDocViewManager.AtlasCallBack<RoomDocs>() {
                @Override
                public void onSuccess(RoomDocs docs) {
                    reports.add(docs.getDoneDocs().size());
                }

                @Override
                public void onFailure(String err) {
                    fail(err);
                }
            });
            for (int i = 0; i < 500 && reports.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            System.clearProperty("bedakid.classroomUrl");
            server.stop(0);
        }
        // Exactly one report, and it counts both documents.
        assertEquals("[2]", reports.toString());
    }

    @Test
    public void aJsonPostSendsItsBodyAndReadsTheReply() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server echoes the request body as the response, so the returned string shows exactly
        // what was sent.
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The one-entry map is expected to go out as the JSON object {"a":1} and the reply to
            // come back as a string.
            assertEquals("{\"a\":1}", HttpRequest.postJson(url, 5000, Collections.<String, Object>singletonMap("a", 1)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aStreamIsFoundSubscribedByItsIdsText() {
        CCInteractSDK.getInstance().init(RuntimeEnvironment.getApplication());
        CCAtlasClient client = CCAtlasClient.getInstance();
        CCStream subscribed = new CCStream();
        // new String makes a separate object with the same text, so a match cannot come from
        // reference equality.
        subscribed.setStreamId(new String("2000000000"));
        CCStream asked = new CCStream();
        asked.setStreamId("2000000000");
        // subscribedStreams is read directly; finally clears it because the client is a singleton
        // shared across tests.
        client.subscribedStreams.add(subscribed);
        try {
            // The stream asked about is a different object from the subscribed one and still must
            // be found by its id text.
            assertTrue(client.isSubscribeStream(asked));
        } finally {
            client.subscribedStreams.clear();
        }
    }
}
