// Plain stand-in for the live classroom's cloud (its REST API and the room's socket.io push; can't be had), built with the tests only.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static stubserver.ApiServer.fields;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.readAll;
import static stubserver.ApiServer.s;

/**
 * Stand-in for the live classroom's cloud, which can't be had: a JDK HTTP server for its REST API and a
 * socket.io server (netty-socketio, Engine.IO 3) for each room's push, both on this machine. The app's
 * backend opens a session for a user in a room ({@link #session}); the room's config and join answer from
 * that session and the room's state; each room is a socket.io namespace whose clients name their session.
 * It keeps each room's state (class started or not, who is online, hands raised, votes and their answers,
 * roll calls, rewards, drawing rights), relays what a client sends to the room's clients as the cloud
 * does, and sends what the teacher's client would ({@link #teacher}). Every answer is
 * {"result":"OK",...} or {"result":"FAIL","errorCode":..,"errorMsg":..}.
 */
public class ClassroomCloud {
    private static final Gson GSON = new Gson();
    /** Sessions the app's backend opened: session id -> {roomId, roomName, role, userId, userName, teacher}. */
    private static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    /** What a room's clients send (CCSocketManager's names); the room's other clients get the rest as it is. */
    private static final String[] EVENTS = {"chat_message", "raise_hand", "answer_roll_call", "vote", "ballot", "brainstorm",
            "room_user_count", "user_setting", "allow_audio", "allow_video", "draw", "page_change", "animation_change", "undo",
            "dom_operation", "ppt_trigger", "video_operation", "video_to_doc", "insert_media", "publish_message"};

    private final HttpServer http;
    private final SocketIOServer io;
    private final String base, push;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    /** The room a student joined last: the one the teacher's steps act in. */
    private Room current;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();

    private interface Route {
        JsonObject run(Map<String, String> p);
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One room: its namespace, its users by id (the teacher's client among them once the class has one). */
    private final class Room {
        final String id;
        final SocketIONamespace ns;
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<UUID, String> clients = new HashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        final Map<String, Integer> cups = new LinkedHashMap<>(), flowers = new LinkedHashMap<>();
        final Map<String, JsonArray> answers = new LinkedHashMap<>();
        final Set<String> named = new LinkedHashSet<>();
        final List<String> log = new ArrayList<>();
        final long opened = System.currentTimeMillis();
        /** The id of the room's class: the one going on, or the next one. */
        String liveId = "live-" + IDS.incrementAndGet();
        String name, teacherId, teacherName, announcement = "", rushWinner;
        JsonObject vote, rollCall, rush, dice;
        /** The documents open on the board (each one's opening, by its id) and each document's page now. */
        final Map<String, JsonObject> docs = new LinkedHashMap<>(), pages = new HashMap<>();
        long liveStart, timerEnd;
        int usersSeq, settingSeq, practice;

        Room(String id) {
            this.id = id;
            ns = io.addNamespace("/" + id);
            ns.addConnectListener(c -> connected(this, c));
            ns.addDisconnectListener(c -> disconnected(this, c));
            for (String event : EVENTS) {
                ns.addEventListener(event, String.class, (c, data, ack) -> received(this, c, event, data));
            }
        }

        boolean live() {
            return liveStart > 0;
        }

        /** The time the class's clock counts from: its start, or before it the room's opening. */
        long base() {
            return live() ? liveStart : opened;
        }

        /** The room's online user who makes a request that names none: its one online student. */
        JsonObject student() {
            JsonObject found = null;
            for (String id : clients.values()) {
                JsonObject user = users.get(id);
                if ("talker".equals(s(user, "r"))) {
                    if (found != null && found != user) throw new Fail("More than one student is online");
                    found = user;
                }
            }
            if (found == null) throw new Fail("No student is online");
            return found;
        }
    }

    /** Opens a session for a user in a room, as the app's backend does on a lesson's join; answers its id. */
    public static String session(String roomId, String roomName, String role, String userId, String userName, String teacher) {
        String id = "cc-session-" + IDS.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
        SESSIONS.put(id, o("roomId", roomId, "roomName", roomName, "role", role, "userId", userId, "userName", userName, "teacher", teacher));
        return id;
    }

    public static ClassroomCloud start() {
        try {
            return new ClassroomCloud();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The REST API's address (the bedakid.classroomUrl setting). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        io.stop();
        later.shutdownNow();
    }

    /**
     * The teacher's client sends an event into the room a student joined last, its body made from the room's state:
     * start | end | vote N [multi] | vote end [right letters] | rollcall SECONDS | rush SECONDS | dice | brainstorm TITLE |
     * timer SECONDS | reward cup|flower | pen on|off | announcement TEXT | draw on|off | mic | camera UID|off. Answers the event and its body.
     */
    public synchronized String teacher(String what, String args) {
        Room room = current;
        if (room == null) throw new Fail("No student has joined a room");
        if (room.teacherId == null) {
            // the teacher's client comes into the room
            room.teacherId = s(user(room, "tea_" + room.id, room.teacherName, "presenter"), "i");
            room.usersSeq++;
            roomContext(room);
        }
        String event;
        JsonObject body;
        switch (what) {
            case "start":
            case "end":
                return live(room, what.equals("start"));
            case "vote":
                if (args.startsWith("end")) {
                    event = "vote_result";
                    body = voteResult(room, args.substring(3).trim());
                    send(room, "stop_vote", o("voteId", s(room.vote, "voteId")));
                    room.vote = null;
                } else {
                    room.answers.clear();
                    event = "start_vote";
                    body = room.vote = o("voteId", "vote-" + IDS.incrementAndGet(), "voteCount", Integer.parseInt(args.split(" ")[0]),
                            "voteType", args.endsWith("multi") ? 1 : 0, "publisherId", room.teacherId);
                }
                break;
            case "rollcall":
                room.named.clear();
                event = "start_roll_call";
                body = room.rollCall = o("rollcallId", "rollcall-" + IDS.incrementAndGet(), "duration", Integer.parseInt(args),
                        "publisherId", room.teacherId);
                break;
            case "rush":
                room.rushWinner = null;
                event = "rush_answer";
                body = room.rush = o("rushAnswerId", "rush-" + IDS.incrementAndGet(), "duration", Integer.parseInt(args), "status", 1);
                break;
            case "dice":
                event = "dice_start";
                room.dice = o("activityId", "dice-" + IDS.incrementAndGet(), "type", 2, "diceLists", new JsonArray());
                body = o("activityId", s(room.dice, "activityId"), "type", 2, "status", 1, "dicePoint", 0);
                break;
            case "brainstorm":
                event = "start_brainstorm";
                body = o("brainStomID", "brainstorm-" + IDS.incrementAndGet(), "tileName", args, "content", args);
                break;
            case "timer":
                room.timerEnd = System.currentTimeMillis() + Long.parseLong(args) * 1000;
                event = "room_timer";
                body = o("start", System.currentTimeMillis(), "duration", Long.parseLong(args) * 1000);
                break;
            case "reward":
                JsonObject student = room.student();
                Map<String, Integer> counts = args.equals("flower") ? room.flowers : room.cups;
                counts.merge(s(student, "i"), 1, Integer::sum);
                event = args.equals("flower") ? "send_flower" : "send_cup";
                body = o("userId", s(student, "i"), "userName", s(student, "n"));
                break;
            case "pen":
                room.practice = args.equals("on") ? 1 : 0;
                event = "practice";
                body = o("mode", room.practice, "api", "", "index", room.practice);
                break;
            case "announcement":
                room.announcement = args;
                event = "announcement";
                body = o("announcement", args, "time", System.currentTimeMillis());
                break;
            case "draw":
                setting(room, room.student(), "draw", new JsonPrimitive(args.equals("on")));
                return "user_setting draw " + args;
            case "mic":
                // the teacher asks the student up to the mic (lianmai status 2): the student's room publishes its camera
                room.student().addProperty("ls", 2);
                room.usersSeq++;
                roomContext(room);
                return "room_context student mic";
            case "doc":
                // doc open NAME | doc page N: the teacher opens a library document or turns it to page N (from 1)
                return doc(room, args);
            case "camera":
                // its camera published as RTC stream ARGS (its uid), or off: the room lists the teacher as speaking or not
                JsonObject teacher = room.users.get(room.teacherId);
                teacher.addProperty("ls", args.equals("off") ? 0 : 3);
                teacher.addProperty("sid", args.equals("off") ? "" : args);
                room.usersSeq++;
                roomContext(room);
                return "room_context teacher " + args;
            default:
                throw new Fail("The teacher can't " + what);
        }
        send(room, event, body);
        return event + " " + body;
    }

    /**
     * The class starts (its clock from now, its rewards anew) or ends (the next class gets a new id); the room's
     * clients are told. Answers the event and its body.
     */
    private String live(Room room, boolean start) {
        String event = start ? "start_live" : "end_live";
        JsonObject body = o("liveId", room.liveId, "livingMode", 0);
        if (start) {
            room.liveStart = System.currentTimeMillis();
            room.cups.clear();
            room.flowers.clear();
        } else {
            room.liveStart = 0;
            room.liveId = "live-" + IDS.incrementAndGet();
        }
        send(room, event, body);
        return event + " " + body;
    }

    /**
     * Holds an answer a moment (the cloud's lock let go) so that the room's clients, the sender's among them, hear
     * its push first: the SDK's client takes a start or an end that comes after its own answer as one it already
     * has, and the teacher's room ends its class on the push.
     */
    private void heard() {
        try {
            wait(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** What the room a student joined last has recorded of its clients (answers, hands, relayed events), in order. */
    public synchronized List<String> log() {
        return current == null ? new ArrayList<>() : new ArrayList<>(current.log);
    }

    /** Records what a room's client did, and prints it. */
    private static void note(Room room, String line) {
        room.log.add(line);
        System.out.println("cloud: " + line);
    }

    /** A vote's result from its answers: how many answered, each option's count and share, the right options (letters) if given. */
    private static JsonObject voteResult(Room room, String right) {
        if (room.vote == null) throw new Fail("No vote is open");
        int options = room.vote.get("voteCount").getAsInt();
        int[] count = new int[options];
        for (JsonArray answer : room.answers.values()) for (JsonElement option : answer) count[option.getAsInt()]++;
        JsonArray statistics = new JsonArray();
        for (int k = 0; k < options; k++) {
            statistics.add(o("option", k, "count", count[k], "percent",
                    String.format(Locale.ROOT, "%.1f", room.answers.isEmpty() ? 0.0 : 100.0 * count[k] / room.answers.size())));
        }
        JsonArray correct = new JsonArray();
        for (char letter : right.toCharArray()) correct.add(letter - 'A');
        return o("voteId", s(room.vote, "voteId"), "voteType", room.vote.get("voteType"), "answerCount", room.answers.size(),
                "statisics", statistics, "correctOptionSingle", right.isEmpty() ? -1 : right.charAt(0) - 'A', "correctOptionMul", correct);
    }

    private ClassroomCloud() throws IOException {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            config.setPort(free.getLocalPort());
        }
        io = new SocketIOServer(config);
        io.start();
        push = "http://127.0.0.1:" + config.getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.createContext("/image/", this::pageImage);
        http.start();
        routes();
        documents();
    }

    // ==================== REST ====================

    private void routes() {
        on("/api/room/config", p -> {
            Room room = room(p.get("roomId"));
            JsonObject named = room.rollCall != null ? room.rollCall : o("rollcallId", "", "duration", 0, "publisherId", "");
            return o("versionInfo", o("versionCheck", 0, "updateDesc", ""), "namedInfo", named, "startLive", room.live(),
                    "room_mode", 1, "allow_hands", true, "allow_page_switch", true, "whiteBoardBgColor", "#FFFFFF",
                    "practiceInfo", o("roomPracticingStatus", room.practice, "status", room.practice, "startTime", 0, "teacherSubUserId", room.teacherId));
        });
        on("/api/room/join", p -> {
            JsonObject session = SESSIONS.get(p.get("token"));
            if (session == null || !s(session, "roomId").equals(p.get("source"))) throw new Fail("The session is not open for this room");
            Room room = room(s(session, "roomId"));
            room.name = s(session, "roomName");
            room.teacherName = s(session, "teacher");
            JsonObject user = user(room, s(session, "userId"), s(session, "userName"), s(session, "role"));
            return o("userRole", s(session, "role"), "platform", 1, "agoAppId", p.get("sessionId"), "aid", room.users.size(),
                    "agoToken", p.get("token"), "room", o("roomId", room.id, "roomName", room.name), "chartServer", push,
                    "userSessionId", p.get("token"), "userId", s(user, "i"), "userName", s(user, "n"),
                    "liveStatus", room.live() ? 1 : 0, "liveId", room.liveId, "liveTime", String.valueOf(room.base()),
                    "lianmaiMode", 1, "aollowChat", true, "allAllowAudio", true,
                    "lastTime", room.timerEnd > System.currentTimeMillis() ? room.timerEnd - System.currentTimeMillis() : -1, "userSetting", setting(user));
        });
        on("/api/live/status", p -> {
            Room room = found(p.get("roomId"));
            return o("start", room.live(), "liveId", room.liveId);
        });
        // the teacher's client starts or ends the class: the started one's id is its answer
        on("/api/live/start", p -> {
            Room room = found(p.get("roomId"));
            live(room, true);
            heard();
            return o("liveId", room.liveId);
        });
        on("/api/live/stop", p -> {
            live(found(p.get("roomId")), false);
            heard();
            return new JsonObject();
        });
        on("/api/room/logout", p -> {
            JsonObject session = SESSIONS.get(p.get("token"));
            if (session == null) throw new Fail("No such session");
            return new JsonObject();
        });
        on("/api/room/chat/history", p -> {
            JsonArray lines = new JsonArray();
            found(p.get("roomId")).chat.forEach(lines::add);
            return o("chatHistoryData", lines);
        });
        on("/api/room/announcement", p -> o("announcement", found(p.get("roomId")).announcement));
        on("/api/room/reward/history", p -> {
            Room room = found(p.get("roomId"));
            if (!room.liveId.equals(p.get("liveId"))) throw new Fail("No such class");
            return o("total_cup", counts(room.cups), "total_flower", counts(room.flowers));
        });
        on("/cloudclass-core-api/api/common/issueList", p -> {
            found(p.get("roomId"));
            JsonArray types = new JsonArray();
            for (int k = 0; k < ISSUES.length; k++) types.add(o("issueId", k + 1, "desc", ISSUES[k]));
            return o("data", types);
        });
        on("/cloudclass-core-api/api/common/issue", p -> {
            note(found(p.get("roomId")), "feedback from " + p.get("fromUid") + ": " + ISSUES[Integer.parseInt(p.get("issueId")) - 1] + " " + p.get("content"));
            return new JsonObject();
        });
        on("/cloudclass-core-api/api/user/switch_user_setting/change", p -> {
            Room room = found(p.get("roomId"));
            JsonObject user = room.users.get(p.get("userId"));
            if (user == null) throw new Fail("No such user");
            setting(room, user, p.get("changeType").equals("device_status") ? "device" : p.get("changeType"), new JsonPrimitive(p.get("changeValue")));
            return new JsonObject();
        });
        on("/cloudclass-core-api/api/interactive/roll_call/check", p -> {
            for (Room room : rooms.values()) {
                if (room.rollCall != null && s(room.rollCall, "rollcallId").equals(p.get("rollcallId"))) {
                    return o("checked", room.named.contains(s(room.student(), "i")) ? 1 : 0);
                }
            }
            throw new Fail("No such roll call");
        });
        on("/cloudclass-core-api/api/group/remove", p -> {
            found(p.get("roomId"));
            return new JsonObject();
        });
        on("/api/documents/live/infos", p -> {
            // the documents open on the room's board and each one's page now (with its title, from the opening), for a
            // client that joins later
            Room room = found(p.get("roomId"));
            JsonArray docs = new JsonArray(), pages = new JsonArray();
            for (Map.Entry<String, JsonObject> doc : room.docs.entrySet()) {
                docs.add(doc.getValue());
                JsonObject page = room.pages.get(doc.getKey());
                if (page == null) continue;
                page = page.deepCopy();
                page.add("pageTitle", doc.getValue().getAsJsonObject("value").getAsJsonObject("data").getAsJsonObject("property").get("pageTitle"));
                pages.add(page);
            }
            return o("data", o("docs", docs, "doc_latest_pages", pages));
        });
        on("/api/activity_result/roll_dice", p -> {
            Room room = null;
            for (Room r : rooms.values()) if (r.dice != null && s(r.dice, "activityId").equals(p.get("activityId"))) room = r;
            if (room == null) throw new Fail("No such dice");
            if (p.containsKey("dicePoint")) {
                // a student's roll: the token names the student; the room sees the point
                JsonObject user = room.users.get(owner(p.get("interactiveServerToken")));
                if (user == null) throw new Fail("Who rolled?");
                room.dice.getAsJsonArray("diceLists").add(o("userId", s(user, "i"), "userName", s(user, "n"), "dicePoint", Integer.parseInt(p.get("dicePoint"))));
                note(room, s(user, "n") + " rolled " + p.get("dicePoint"));
                send(room, "dice_result", o("activityId", s(room.dice, "activityId"), "type", room.dice.get("type"), "status", 1,
                        "dicePoint", Integer.parseInt(p.get("dicePoint"))));
                return new JsonObject();
            }
            return o("diceType", room.dice.get("type"), "diceLists", room.dice.get("diceLists"));
        });
        // a user's token: the account and the session it names; the session's user owns it (a dice roll names them by it)
        on("/cloudclass-core-api/api/interactive/token", p -> o("token", token(s(SESSIONS.get(p.get("sessionId")), "userId"))));
        on("/cloudclass-core-api/api/interactive/component/token", p -> o("token", token(found(p.get("roomId")).id)));
        on("/api/room/speak/down", p -> {
            // a user taken off the mic (a student leaving while on it asks this for themselves)
            Room room = found(p.get("roomId"));
            JsonObject user = room.users.get(p.get("userId"));
            if (user == null) throw new Fail("No such user");
            user.addProperty("ls", 0);
            room.usersSeq++;
            roomContext(room);
            return new JsonObject();
        });
        on("/cloudclass-core-api/api/user/interactive/raiseHand", p -> {
            Room room = found(p.get("room_id"));
            hand(room, room.users.get(p.get("hand_user_id")), true);
            return o("data", o("userId", p.get("hand_user_id"), "type", p.get("type")));
        });
        on("/api/interactive/answer_card", p -> {
            Room room = found(p.get("roomId"));
            if (room.vote == null || !s(room.vote, "voteId").equals(p.get("questionnaireId"))) throw new Fail("The vote has ended");
            JsonObject student = room.student();
            room.answers.put(s(student, "i"), new JsonParser().parse(p.get("optionIds")).getAsJsonArray());
            note(room, "vote " + p.get("questionnaireId") + " answered by " + s(student, "n") + ": " + p.get("optionIds"));
            return new JsonObject();
        });
        on("/api/interactive/roll_call/sign_in", p -> {
            Room room = found(p.get("roomId"));
            if (room.rollCall == null || !s(room.rollCall, "rollcallId").equals(p.get("rollcallId"))) throw new Fail("The roll call has ended");
            JsonObject student = room.student();
            room.named.add(s(student, "i"));
            note(room, "roll call " + p.get("rollcallId") + " answered by " + s(student, "n"));
            send(room, "answer_roll_call", o("rollcallId", p.get("rollcallId"), "userid", s(student, "i"), "username", s(student, "n")));
            return new JsonObject();
        });
        on("/api/interactive/rush_answer", p -> {
            Room room = found(p.get("roomId"));
            if (room.rush == null || !s(room.rush, "rushAnswerId").equals(p.get("rushId"))) throw new Fail("The rush answer has ended");
            boolean first = room.rushWinner == null;
            if (first) {
                room.rushWinner = s(room.student(), "i");
                send(room, "rush_answer", o("rushAnswerId", p.get("rushId"), "status", 2, "rushUserId", room.rushWinner, "duration", 0));
            }
            return o("data", first ? 1 : 0);
        });
    }

    /** The question types the cloud offers in a room's feedback. */
    private static final String[] ISSUES = {"No sound", "No picture", "The board does not move", "Something else"};

    /** A token the cloud issues for a user or a room's component; the same one each time it is asked for. */
    private final Map<String, String> tokens = new HashMap<>();

    private String token(String owner) {
        if (owner == null || owner.isEmpty()) throw new Fail("No owner for the token");
        return tokens.computeIfAbsent(owner, k -> "cc-token-" + IDS.incrementAndGet());
    }

    private String owner(String token) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(token)) return e.getKey();
        return null;
    }

    private static JsonObject counts(Map<String, Integer> counts) {
        JsonObject j = new JsonObject();
        counts.forEach(j::addProperty);
        return j;
    }

    /** A hand raised or put down: kept on the user; a raised one goes to the room (the teacher's list). */
    private void hand(Room room, JsonObject user, boolean up) {
        if (user == null) throw new Fail("No such user");
        boolean was = b(user, "hand");
        user.addProperty("hand", up);
        user.getAsJsonObject("s").addProperty("hand_up", up);
        if (up && !was) {
            note(room, s(user, "n") + " raised a hand");
            send(room, "raise_hand", o("userid", s(user, "i")));
        }
    }

    private Room room(String id) {
        if (id == null || id.isEmpty()) throw new Fail("No room");
        Room room = rooms.get(id);
        if (room == null) rooms.put(id, room = new Room(id));
        return room;
    }

    private Room found(String id) {
        Room room = rooms.get(id);
        if (room == null) throw new Fail("No such room");
        return room;
    }

    /** The user as the room's push lists it: {i, n, r, p, ls, hand, s:{settings}}; kept while the room lasts. */
    private JsonObject user(Room room, String id, String name, String role) {
        JsonObject user = room.users.get(id);
        if (user == null) {
            user = o("i", id, "n", name, "r", role, "p", 2, "ls", 0, "hand", false,
                    "s", o("chat", true, "audio", true, "video", true, "draw", false, "ppt", false, "hand_up", false));
            room.users.put(id, user);
        }
        return user;
    }

    /** A user's settings in the join answer's names. */
    private static JsonObject setting(JsonObject user) {
        JsonObject s = user.getAsJsonObject("s");
        return o("allowChat", b(s, "chat"), "allowAudio", b(s, "audio"), "allowVideo", b(s, "video"), "allowDraw", b(s, "draw"),
                "allowPPT", b(s, "ppt"), "handUp", b(s, "hand_up"));
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> p = new HashMap<>();
            fields(p, ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("interactiveServerToken");
            if (token != null) p.put("interactiveServerToken", token);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (type.startsWith("application/json") && body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                fields(p, body);
            }
            Route route = routes.get(path);
            if (route == null) throw new Fail("No such API: " + path);
            synchronized (this) {
                out = route.run(p);
            }
            out.addProperty("result", "OK");
        } catch (Fail e) {
            out = o("result", "FAIL", "errorCode", 1, "errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = o("result", "FAIL", "errorCode", 500, "errorMsg", e.toString());
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ==================== documents ====================

    /** Every room's library: the documents (id, name, pages, size in bytes, uploaded) and the media (id, title, seconds, size). */
    private static final Object[][] DOCS = {{"doc-animals", "Animals.pdf", 3, 482304, "2026-12-01 09:30:00"},
            {"doc-colours", "Colours.pptx", 2, 1210368, "2026-12-02 10:00:00"}};
    private static final Object[][] MEDIA = {{"clip-hello", "Hello Song.mp4", 95, 5242880}};
    /** Where the document service keeps the pages' pictures (a placeholder host; the app's picture loader sends it here). */
    private static final String PIC_DOMAIN = "https://image.docservice.example";
    private static final int PAGE_WIDTH = 1280, PAGE_HEIGHT = 720;

    private JsonObject libraryDoc(Room room, Object[] doc) {
        return o("id", doc[0], "name", doc[1], "pageSize", doc[2], "status", 1, "roomId", room.id, "mode", 0, "useSDK", 0,
                "docFileType", 0, "docUrl", "", "size", doc[3], "retainMedia", 0, "create_time", doc[4]);
    }

    private void documents() {
        // a page of the room's library, its newest first unless asked otherwise, by name if one is searched for
        on("/api/v1/serve/doc/auth/list", p -> {
            Room room = found(p.get("room_id"));
            List<JsonObject> docs = new ArrayList<>();
            for (Object[] doc : DOCS) {
                if (((String) doc[1]).toLowerCase(Locale.ROOT).contains(p.getOrDefault("doc_name", "").toLowerCase(Locale.ROOT))) docs.add(libraryDoc(room, doc));
            }
            docs.sort((a, b) -> s(a, "create_time").compareTo(s(b, "create_time")) * ("ASC".equals(p.get("order")) ? 1 : -1));
            return o("docs", page(docs, p), "picDomain", PIC_DOMAIN, "current", Integer.parseInt(p.getOrDefault("page", "1")), "total", docs.size());
        });
        on("/api/v1/serve/video/onrelated", p -> {
            found(p.get("room_id"));
            List<JsonObject> media = new ArrayList<>();
            for (Object[] clip : MEDIA) {
                media.add(o("id", clip[0], "title", clip[1], "mediaType", 1, "duration", clip[2], "filesize", clip[3], "status", 0, "isvalid", 1,
                        "hasvideofile", 1, "playurl", base + "/video/" + clip[0] + ".mp4"));
            }
            return o("videos", o("video", page(media, p), "total", media.size()));
        });
        // a clip's address, asked for when the teacher opens it from the media library
        on("/api/room/warm_video", p -> {
            for (Object[] clip : MEDIA) if (clip[0].equals(p.get("videoId"))) return o("url", base + "/video/" + clip[0] + ".mp4");
            throw new Fail("No such video");
        });
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        int lines = Integer.parseInt(p.getOrDefault("lines", "50")), from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * lines;
        JsonArray out = new JsonArray();
        for (int k = Math.max(from, 0); k < Math.min(from + lines, items.size()); k++) out.add(items.get(k));
        return out;
    }

    /** A document's page as its picture: /image/ROOM/DOC/N.jpg, a plain page that shows its number (N from 0). */
    private void pageImage(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Object[] found = null;
        for (Object[] doc : DOCS) if (parts.length == 5 && doc[0].equals(parts[3])) found = doc;
        int page = found != null && parts[4].matches("\\d+\\.jpg") ? Integer.parseInt(parts[4].replace(".jpg", "")) : -1;
        if (page < 0 || page >= (Integer) found[2]) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage image = new BufferedImage(PAGE_WIDTH, PAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF4C2));
        g.fillRect(0, 0, PAGE_WIDTH, PAGE_HEIGHT);
        g.setColor(new Color(0x3A3A3A));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 220));
        String number = String.valueOf(page + 1);
        g.drawString(number, (PAGE_WIDTH - g.getFontMetrics().stringWidth(number)) / 2, PAGE_HEIGHT / 2 + 80);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        g.drawString((String) found[1], 48, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
        ex.close();
    }

    /** Keeps what a document's message changes: an opening or a closing, a page turned. Answers what it was. */
    private static String documented(Room room, String event, JsonObject message) {
        JsonObject value = message.getAsJsonObject("value");
        if (value == null) return event;
        if (event.equals("page_change")) {
            room.pages.put(s(value, "docid"), value);
            return event + " " + s(value, "docid") + " page " + (value.get("page").getAsInt() + 1);
        }
        if ("docDone".equals(s(value, "type")) && "add".equals(s(value, "operation"))) room.docs.put(s(value, "rid"), message);
        if ("docDone".equals(s(value, "type")) && "delete".equals(s(value, "operation"))) room.docs.remove(s(value, "rid"));
        return event + " " + s(value, "operation") + " " + s(value, "rid");
    }

    /**
     * The teacher's client opens a library document (open NAME) or turns the one it opened last (page N, from 1), as it
     * sends them: the opening (dom_operation) with its first page, or the page (page_change). Answers the events.
     */
    private String doc(Room room, String args) {
        String[] what = args.split("\\s+", 2);
        long now = System.currentTimeMillis();
        if (what[0].equals("open") && what.length > 1) {
            Object[] found = null;
            for (Object[] doc : DOCS) if (doc[1].equals(what[1])) found = doc;
            if (found == null) throw new Fail("No document " + what[1]);
            String id = (String) found[0];
            JsonObject property = o("docId", id, "flag", "enlarge", "fileName", found[1], "docid", id, "totalPage", found[2],
                    "url", PIC_DOMAIN + "/image/" + room.id + "/" + id + "/0.jpg", "page", 0, "useSDK", false, "mode", 0,
                    "width", PAGE_WIDTH, "height", PAGE_HEIGHT, "docType", 0, "pageTitle", found[1], "userid", room.teacherId,
                    "picDomain", PIC_DOMAIN, "roomId", room.id);
            JsonObject value = o("data", o("display", 3, "pptDisplay", 0, "property", property,
                            "position", o("left", 0, "top", 0, "width", 1, "height", 1, "zIndex", room.docs.size() + 1)),
                    "rid", id, "type", "docDone", "liveid", room.liveId, "operation", "add", "viewerid", room.teacherId, "receiveTime", now,
                    "msgid", room.liveId + "_" + room.teacherId + "_" + now + "_" + IDS.incrementAndGet());
            JsonObject message = o("action", "dom_operate_message", "time", (now - room.base()) / 1000, "value", value, "roomId", room.id,
                    "message_from", room.teacherId);
            String opened = documented(room, "dom_operation", message);
            send(room, "dom_operation", message);
            return opened + ", " + turn(room, id, 0);
        }
        if (what[0].equals("page") && what.length > 1 && !room.docs.isEmpty()) {
            String id = null;
            for (String open : room.docs.keySet()) id = open;
            int page = Integer.parseInt(what[1]) - 1, pages = room.docs.get(id).getAsJsonObject("value").getAsJsonObject("data")
                    .getAsJsonObject("property").get("totalPage").getAsInt();
            if (page < 0 || page >= pages) throw new Fail("The document has " + pages + " pages");
            return turn(room, id, page);
        }
        throw new Fail("The teacher can't doc " + args);
    }

    /** A page turn as the teacher's client sends it, to the whole room. */
    private String turn(Room room, String id, int page) {
        JsonObject property = room.docs.get(id).getAsJsonObject("value").getAsJsonObject("data").getAsJsonObject("property");
        long now = System.currentTimeMillis();
        JsonObject value = o("docid", id, "fileName", property.get("fileName"), "totalPage", property.get("totalPage"),
                "url", PIC_DOMAIN + "/image/" + room.id + "/" + id + "/" + page + ".jpg", "useSDK", false, "page", page, "mode", 0,
                "width", PAGE_WIDTH, "height", PAGE_HEIGHT, "liveTime", String.valueOf(room.base()), "docType", 0,
                "msgid", room.teacherId + "_" + now + "_" + IDS.incrementAndGet());
        JsonObject message = o("pusherSendTime", now, "value", value);
        String turned = documented(room, "page_change", message);
        send(room, "page_change", message);
        return turned;
    }

    // ==================== push ====================

    private synchronized void connected(Room room, SocketIOClient client) {
        JsonObject session = SESSIONS.get(client.getHandshakeData().getSingleUrlParam("sessionid"));
        JsonObject user = session == null ? null : room.users.get(s(session, "userId"));
        if (user == null) {
            client.disconnect();
            return;
        }
        room.clients.put(client.getSessionId(), s(user, "i"));
        current = room;
        room.usersSeq++;
        // after the namespace's connect answer, which netty-socketio sends once this listener returns (the
        // client, socket.io-client 1.0.0, hands an event that comes before it on with its name first)
        later.schedule(() -> {
            synchronized (this) {
                roomContext(room);
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    private synchronized void disconnected(Room room, SocketIOClient client) {
        if (room.clients.remove(client.getSessionId()) != null) {
            room.usersSeq++;
            roomContext(room);
        }
    }

    /** One event from a room's client, as the cloud handles it; what it can't place it drops. */
    private synchronized void received(Room room, SocketIOClient client, String event, String data) {
        JsonObject user = room.users.get(room.clients.get(client.getSessionId()));
        if (user == null) return;
        JsonObject in = data.trim().startsWith("{") ? new JsonParser().parse(data).getAsJsonObject() : new JsonObject();
        switch (event) {
            case "chat_message":
                // the line goes to the whole room, the sender included (a sent line shows when it comes back), at
                // its clock time; the room's history keeps it at its seconds since the class's clock began
                JsonObject line = o("from", o("i", s(user, "i"), "n", s(user, "n"), "r", s(user, "r")), "msg", s(in, "msg"),
                        "time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                if (in.has("to")) line.add("to", in.get("to"));
                send(room, event, line);
                line = line.deepCopy();
                line.addProperty("time", String.valueOf((System.currentTimeMillis() - room.base()) / 1000));
                room.chat.add(line);
                break;
            case "raise_hand":
                hand(room, user, b(in, "value"));
                break;
            case "answer_roll_call":
                if (room.rollCall == null || !s(room.rollCall, "rollcallId").equals(s(in, "rollcallId"))) return;
                room.named.add(s(user, "i"));
                send(room, event, o("rollcallId", s(in, "rollcallId"), "userid", s(user, "i"), "username", s(user, "n")));
                break;
            case "vote":
                if (room.vote == null || !s(room.vote, "voteId").equals(s(in, "voteId"))) return;
                room.answers.put(s(user, "i"), in.getAsJsonArray("options"));
                note(room, "vote " + s(in, "voteId") + " answered by " + s(user, "n") + ": " + in.get("options"));
                break;
            case "room_user_count":
                int students = 0;
                for (String id : room.clients.values()) if ("talker".equals(s(room.users.get(id), "r"))) students++;
                client.sendEvent(event, GSON.toJson(o("classCount", students, "audienceCount", 0)));
                break;
            case "user_setting":
            case "allow_audio":
            case "allow_video":
                // a user changes their own microphone, camera or other setting
                String key = event.equals("user_setting") ? s(in, "key") : event.substring(6);
                setting(room, user, key, in.get("value"));
                break;
            case "ballot":
            case "brainstorm":
                note(room, event + " answered by " + s(user, "n") + ": " + in);
                break;
            case "dom_operation":
            case "page_change":
                // a document opened or closed and a page turned: kept for a client that joins later and handed to the whole
                // room, the sender too (the sender's board turns its page when the turn comes back)
                note(room, documented(room, event, in) + " from " + s(user, "n") + " relayed to the room");
                room.ns.getBroadcastOperations().sendEvent(event, data);
                break;
            case "draw":
                // a stroke goes to the whole room, the sender included (the board keeps a stroke when it comes back)
                room.ns.getBroadcastOperations().sendEvent(event, data);
                note(room, event + " from " + s(user, "n") + " relayed to the room");
                break;
            default:
                // animations and the rest go to the room's other clients as sent (the teacher's too)
                room.ns.getBroadcastOperations().sendEvent(event, client, data);
                note(room, event + " from " + s(user, "n") + " relayed to the room");
        }
    }

    /** What a change of each user setting is called in the room's setting message. */
    private static final Map<String, String> CHANGED = new HashMap<>();

    static {
        String[] names = {"draw", "allow_draw", "audio", "allow_audio", "video", "allow_video", "chat", "allow_chat", "ppt", "allow_trigger",
                "share", "allow_share", "setup_teacher", "allow_assistant", "device", "device_status"};
        for (int k = 0; k < names.length; k += 2) CHANGED.put(names[k], names[k + 1]);
    }

    /** A user's setting changed: kept, and the room told with the next setting sequence number. */
    private void setting(Room room, JsonObject user, String key, JsonElement value) {
        user.getAsJsonObject("s").add(key, value);
        room.settingSeq++;
        send(room, "user_setting", o("userid", s(user, "i"), "changed", CHANGED.getOrDefault(key, key), "settingSeq", room.settingSeq, "setting", user.get("s"),
                "msgid", "setting-" + IDS.incrementAndGet()));
    }

    /** The room's context to all its clients: the time, the online users, the sequence numbers. */
    private void roomContext(Room room) {
        JsonArray online = new JsonArray();
        for (JsonObject user : room.users.values()) {
            if (room.clients.containsValue(s(user, "i")) || s(user, "i").equals(room.teacherId)) online.add(user);
        }
        send(room, "room_context", o("time", System.currentTimeMillis(), "allowQuestion", false, "onlineUsers", online,
                "usersSeq", room.usersSeq, "settingSeq", room.settingSeq));
    }

    private static void send(Room room, String event, JsonObject data) {
        room.ns.getBroadcastOperations().sendEvent(event, GSON.toJson(data));
    }

    // ==================== JSON ====================

    private static boolean b(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
