// Plain stand-in for the live classroom's cloud (its REST API, the room's socket.io push and its IM over TLS; can't be had), built with the tests only.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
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
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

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
            "dom_operation", "ppt_trigger", "video_operation", "video_to_doc", "insert_media", "publish_message",
            "send_cup", "allow_draw", "allow_ppt", "gag_one", "kick_out"};

    private final HttpServer http;
    private final SocketIOServer io, im;
    private final String base, push, imAddress;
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
        /** The students whose client the stand-in plays (the `student` step): id -> their entry in the room's last context. */
        final Map<String, String> played = new LinkedHashMap<>();
        /** The played students' clients that publish in the room's RTC channel (while on stage): id -> their RTC engine. */
        final Map<String, RtcEngine> streams = new HashMap<>();
        final long opened = System.currentTimeMillis();
        /** The id of the room's class: the one going on, or the next one. */
        String liveId = "live-" + IDS.incrementAndGet();
        String name, teacherId, teacherName, announcement = "", rushWinner;
        JsonObject vote, rollCall, rush, dice;
        /** The ballot open (its id, title, options, type) and each student's picked options. */
        JsonObject ballot;
        final Map<String, JsonArray> ballots = new LinkedHashMap<>();
        /** The clip the teacher inserted into the board (its kind, videoMedia or audioMedia), and the last media message's time. */
        String media;
        long mediaTime;
        /** The videos on the board: user id -> how they went there (board: dragged, full: double-clicked); picture in picture allowed. */
        final Map<String, String> onBoard = new LinkedHashMap<>();
        boolean pip;
        /** The small whiteboard open in the room ({activityId, duration}), each student's strokes on it and who committed it (with the strokes then). */
        JsonObject board;
        final Map<String, JsonArray> boardStrokes = new LinkedHashMap<>();
        final Map<String, JsonArray> boardCommitted = new LinkedHashMap<>();
        /** The documents open on the board (each one's opening, by its id) and each document's page now. */
        final Map<String, JsonObject> docs = new LinkedHashMap<>(), pages = new HashMap<>();
        long liveStart, timerEnd;
        int usersSeq, settingSeq, practice;
        /** Whether the room's microphones are allowed (mute all turns them off). */
        boolean allAudio = true;
        /** The students the open roll call is for (the teacher's tools). */
        final List<String> called = new ArrayList<>();
        /** A rotation while it runs: its turns, each turn's seconds, the students a turn puts on stage, the turns taken. */
        ScheduledFuture<?> rotation;
        int rotationPeriod, rotationAmount, rotationTurn;
        /** Whether the stand-in plays the teacher's client (the `teacher` step), which is online while the room lasts. */
        boolean teacherPlayed;

        Room(String id) {
            this.id = id;
            ns = io.addNamespace("/" + id);
            ns.addConnectListener(c -> connected(this, c));
            ns.addDisconnectListener(c -> disconnected(this, c));
            for (String event : EVENTS) {
                ns.addEventListener(event, String.class, (c, data, ack) -> received(this, c, event, data));
            }
            ns.addEventListener("start_roll_call", String.class, (c, data, ack) -> received(this, c, "start_roll_call", data));
        }

        boolean live() {
            return liveStart > 0;
        }

        /** The time the class's clock counts from: its start, or before it the room's opening. */
        long base() {
            return live() ? liveStart : opened;
        }

        /**
         * The room's online user who makes a request that names none: its one connected student (a request over HTTP
         * comes from a client connected to the room; the students the stand-in plays answer through its steps), a played
         * one only where no connected client is a student.
         */
        JsonObject student() {
            for (Collection<String> online : List.of(clients.values(), played.keySet())) {
                JsonObject found = null;
                for (String id : online) {
                    JsonObject user = users.get(id);
                    if ("talker".equals(s(user, "r"))) {
                        if (found != null && found != user) throw new Fail("More than one student is online");
                        found = user;
                    }
                }
                if (found != null) return found;
            }
            throw new Fail("No student is online");
        }
    }

    /** Opens a session for a user in a room, as the app's backend does on a lesson's join; answers its id. */
    public static String session(String roomId, String roomName, String role, String userId, String userName, String teacher) {
        String id = "cc-session-" + IDS.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
        SESSIONS.put(id, o("roomId", roomId, "roomName", roomName, "role", role, "userId", userId, "userName", userName, "teacher", teacher));
        return id;
    }

    /** Rooms whose board the app's backend names: room id -> {whiteboardType, whiteboard_page} (else a plain board). */
    private static final Map<String, JsonObject> BOARDS = new ConcurrentHashMap<>();

    /** The app's backend names a room's board: its whiteboard type (3: courseware in pages) and its pages. */
    public static void whiteboard(String roomId, int type, int pages) {
        BOARDS.put(roomId, o("whiteboardType", type, "whiteboard_page", pages));
    }

    /** Rooms whose class's end the app's backend names: room id -> the config's ccCountClassOverInfo (else none). */
    private static final Map<String, JsonObject> CLASS_ENDS = new ConcurrentHashMap<>();

    /** The app's backend names a room's class's end (ms) and the minutes before it from which the room's tip shows. */
    public static void classEnd(String roomId, long end, int minutes) {
        CLASS_ENDS.put(roomId, o("end_time", end, "classover_time", minutes, "classover_time_open", true, "classover_tips", "The class ends soon"));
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
        im.stop();
        later.shutdownNow();
    }

    /**
     * The teacher's client sends an event into the room a student joined last, its body made from the room's state:
     * start | end | vote N [multi] | vote end [right letters] | rollcall SECONDS | rush SECONDS | dice | brainstorm TITLE |
     * timer SECONDS | reward cup|flower | pen on|off | announcement TEXT | draw on|off | mic | camera UID|off |
     * ballot TITLE OPTION,OPTION,... [multi] | ballot end | remind KIND [MINUTES] |
     * media video|audio|close | video board|full|back teacher|NAME | pip on|off |
     * group create N|start|end | board open [SECONDS]|collect|publish NAME|reopen|close (over the IM). Answers the event and its body.
     */
    public synchronized String teacher(String what, String args) {
        Room room = current;
        if (room == null) throw new Fail("No student has joined a room");
        if (room.teacherId == null) {
            // the teacher's client comes into the room
            room.teacherId = s(user(room, "tea_" + room.id, room.teacherName, "presenter"), "i");
            room.teacherPlayed = true;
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
            case "ballot":
                if (args.equals("end")) {
                    event = "ballot_result";
                    body = ballotResult(room);
                    room.ballot = null;
                } else {
                    // TITLE OPTION,OPTION,... [multi]: the options are the last word (or the one before multi)
                    boolean multi = args.endsWith(" multi");
                    String rest = multi ? args.substring(0, args.length() - 6).trim() : args;
                    int cut = rest.lastIndexOf(' ');
                    if (cut < 0) throw new Fail("A ballot needs a title and its options");
                    JsonArray options = new JsonArray();
                    for (String option : rest.substring(cut + 1).split(",")) options.add(option);
                    room.ballots.clear();
                    event = "start_ballot";
                    body = room.ballot = o("ballotId", "ballot-" + IDS.incrementAndGet(), "tileName", rest.substring(0, cut), "options", options,
                            "type", multi ? 1 : 0, "publisherId", room.teacherId);
                }
                break;
            case "remind":
                // KIND [MINUTES] (delay_end_time, delay_closing_soon, force_closing_soon): the minutes given, or those the class has run
                if (!room.live()) throw new Fail("The class has not started");
                String[] remind = args.split(" ");
                event = "room_remind";
                body = o("desc", remind[0], "msg", remind.length > 1 ? remind[1]
                        : String.valueOf(Math.max(1, (System.currentTimeMillis() - room.liveStart + 59999) / 60000)));
                break;
            case "media":
                // video|audio: the seeded clip of that kind inserted and played; close: the one inserted taken off
                if (args.equals("close")) {
                    if (room.media == null) throw new Fail("No clip is inserted");
                    event = "av_media";
                    body = o("handler", "close", "type", room.media, "timeId", ++room.mediaTime);
                    room.media = null;
                } else {
                    String[] clip = CLIPS.get(args);
                    if (clip == null) throw new Fail("No " + args + " clip");
                    room.media = args + "Media";
                    room.mediaTime = Math.max(room.mediaTime + 1, System.currentTimeMillis());
                    send(room, "av_media", o("handler", "init", "type", room.media, "timeId", room.mediaTime,
                            "msg", o("filename", clip[0], "mediaId", "media-" + IDS.incrementAndGet(), "src", base + clip[1])));
                    event = "av_media";
                    body = o("handler", "play", "type", room.media, "timeId", ++room.mediaTime);
                }
                break;
            case "video":
                // board|full|back USER (teacher, or a user's name): that user's video dragged onto the board, double-clicked
                // onto it (the board's grid of videos), or taken back to its place, as the teacher's client's board sends it
                String[] video = args.split(" ", 2);
                JsonObject owner = video.length < 2 ? null : video[1].equals("teacher") ? room.users.get(room.teacherId) : named(room, video[1]);
                if (owner == null) throw new Fail("No such user: " + args);
                if (s(owner, "ls").equals("0")) throw new Fail(s(owner, "n") + " has no video in the room");
                String placed = room.onBoard.get(s(owner, "i"));
                String operation;
                if (video[0].equals("back")) {
                    if (placed == null) throw new Fail(s(owner, "n") + "'s video is not on the board");
                    operation = placed.equals("full") ? "videoDoubleClickToDefault" : "videoDragToDefault";
                    room.onBoard.remove(s(owner, "i"));
                } else {
                    if (placed != null) throw new Fail(s(owner, "n") + "'s video is on the board");
                    operation = video[0].equals("full") ? "videoDoubleClickToDoc" : "videoDragToDoc";
                    room.onBoard.put(s(owner, "i"), video[0].equals("full") ? "full" : "board");
                }
                event = "dom_operation";
                body = videoOperation(room, owner, operation);
                break;
            case "pip":
                // the room's picture-in-picture permission, in the room's config that a join reads
                room.pip = args.equals("on");
                return "pipPermission " + room.pip;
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
            case "group":
                return group(room, args);
            case "board":
                return board(room, args);
            default:
                throw new Fail("The teacher can't " + what);
        }
        send(room, event, body);
        return event + " " + body;
    }

    /**
     * A student comes into the room a client joined last as that student's client would: online, with HAND a hand
     * raised; with ANSWER the student also signs in to the room's open roll call. What reaches that student from then on
     * is printed (cloud: to NAME: ...). Answers what it did.
     */
    public synchronized String student(String name, String what) {
        Room room = current;
        if (room == null) throw new Fail("No client has joined a room");
        JsonObject user = user(room, "stu_" + name.toLowerCase(Locale.ROOT), name, "talker");
        String id = s(user, "i");
        if (!room.played.containsKey(id) && !room.clients.containsValue(id)) {
            room.played.put(id, "");
            room.usersSeq++;
            roomContext(room);
        }
        if (what.equals("hand")) {
            hand(room, user, true);
        } else if (what.equals("answer")) {
            if (room.rollCall == null) throw new Fail("No roll call is open");
            signIn(room, user, s(room.rollCall, "rollcallId"));
        }
        return name + " in the room" + (what.isEmpty() ? "" : ", " + what);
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
     * The small whiteboard, over the room's IM: open [SECONDS] a new one for the students (its own activity, 180 seconds
     * unless given), collect it (the students' boards go away; their commits stay), publish NAME (that student's committed
     * board shown to the room), reopen it or close it. Answers the message.
     */
    private String board(Room room, String args) {
        String[] a = args.split(" ");
        JsonObject message;
        if (a[0].equals("open")) {
            room.boardStrokes.clear();
            room.boardCommitted.clear();
            room.board = o("activityId", "board-" + IDS.incrementAndGet(), "duration", a.length > 1 ? Integer.parseInt(a[1]) : 180);
            message = o("type", "board_open", "activityId", s(room.board, "activityId"), "duration", room.board.get("duration"));
        } else {
            if (room.board == null) throw new Fail("No small whiteboard is open");
            if (!a[0].matches("collect|publish|reopen|close")) throw new Fail("The teacher can't board " + args);
            message = o("type", "board_" + a[0], "activityId", s(room.board, "activityId"));
            if (a[0].equals("publish")) {
                JsonObject student = a.length > 1 ? named(room, a[1]) : null;
                if (student == null || !room.boardCommitted.containsKey(s(student, "i"))) throw new Fail("No board committed by " + args.substring(7).trim());
                message.addProperty("userId", s(student, "i"));
                message.addProperty("userName", s(student, "n"));
            }
            if (a[0].equals("close")) room.board = null;
        }
        im.getRoomOperations(room.id).sendEvent(IM_EVENT, GSON.toJson(message));
        return IM_EVENT + " " + message + " (committed: " + room.boardCommitted.size() + ")";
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

    /** The rotation running in the room a student joined last takes its next turn now (else one comes each period). */
    public synchronized void rotate() {
        if (current == null) throw new Fail("No student has joined a room");
        rotate(current);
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

    /** The room's user of that name (or id). */
    private static JsonObject named(Room room, String name) {
        for (JsonObject user : room.users.values()) if (name.equalsIgnoreCase(s(user, "n")) || name.equals(s(user, "i"))) return user;
        return null;
    }

    /**
     * A video's board operation as the teacher's client sends it (the board's dom_operate_message): the user, their
     * stream (the teacher's published camera, a student's own), and for a drag the place on the board, in shares of its
     * size, beside the videos already dragged there.
     */
    private JsonObject videoOperation(Room room, JsonObject user, String operation) {
        String sid = s(user, "sid");
        JsonObject data = o("property", o("streamId", sid == null || sid.isEmpty() ? s(user, "i") : sid, "uid", s(user, "i"),
                "role", user.get("r")));
        if (operation.equals("videoDragToDoc")) {
            int dragged = 0;
            for (String how : room.onBoard.values()) if (how.equals("board")) dragged++;
            data.add("position", o("left", 0.05 + 0.4 * ((dragged - 1) % 2), "top", 0.1, "width", 0.35, "height", 0.45));
        }
        String msgid = room.liveId + "_" + room.teacherId + "_" + IDS.incrementAndGet();
        return o("action", "dom_operate_message", "time", (System.currentTimeMillis() - room.base()) / 1000, "message_from", room.teacherId,
                "value", o("type", "videoDone", "operation", operation, "rid", s(data.getAsJsonObject("property"), "streamId"), "data", data,
                        "mode", 1, "liveid", room.liveId, "msgid", msgid));
    }

    /** A ballot's result from its recorded answers: how many answered, and each option's count and share. */
    private static JsonObject ballotResult(Room room) {
        if (room.ballot == null) throw new Fail("No ballot is open");
        int options = room.ballot.getAsJsonArray("options").size();
        int[] count = new int[options];
        for (JsonArray answer : room.ballots.values()) for (JsonElement option : answer) count[option.getAsInt()]++;
        JsonArray content = new JsonArray();
        for (int k = 0; k < options; k++) {
            content.add(o("option", k, "count", count[k], "percent",
                    String.format(Locale.ROOT, "%.1f", room.ballots.isEmpty() ? 0.0 : 100.0 * count[k] / room.ballots.size())));
        }
        return o("ballotId", s(room.ballot, "ballotId"), "ballotResultNum", room.ballots.size(), "content", content);
    }

    /** The event the room's IM carries its messages on (the name the room's client connects with). */
    private static final String IM_EVENT = "hdb_operate";
    private static final String STORE_PASS = "classroom";
    /** The IM's key and certificate, and a trust store that holds the certificate: made once a run. */
    private static File keys, trust;

    /** Makes the IM's key and self-signed certificate for 127.0.0.1 with the JDK's keytool, and a trust store of it. */
    private static synchronized void certificate() throws IOException {
        if (trust != null) return;
        File dir = Files.createTempDirectory("classroom-im").toFile();
        File k = new File(dir, "im-keys.p12"), t = new File(dir, "im-trust.p12");
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "im", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", k.getPath(), "-storepass", STORE_PASS)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(k)) {
                store.load(in, STORE_PASS.toCharArray());
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("im", store.getCertificate("im"));
            try (FileOutputStream out = new FileOutputStream(t)) {
                trusted.store(out, STORE_PASS.toCharArray());
            }
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
        keys = k;
        trust = t;
    }

    /** The trust store (PKCS12, password {@link #trustStorePassword}) that holds the IM's certificate: what a client trusts. */
    public static String trustStore() {
        try {
            certificate();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return trust.getPath();
    }

    public static String trustStorePassword() {
        return STORE_PASS;
    }

    private ClassroomCloud() throws IOException {
        certificate();
        Configuration tls = new Configuration();
        tls.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            tls.setPort(free.getLocalPort());
        }
        tls.setKeyStoreFormat("PKCS12");
        tls.setKeyStore(new FileInputStream(keys));
        tls.setKeyStorePassword(STORE_PASS);
        tls.setSSLProtocol("TLS");
        im = new SocketIOServer(tls);
        im.addConnectListener(this::imConnected);
        im.addEventListener(IM_EVENT, String.class, (c, data, ack) -> imReceived(c, data, ack));
        im.start();
        imAddress = "127.0.0.1:" + tls.getPort();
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
        groupRoutes();
        documents();
    }

    // ==================== REST ====================

    private void routes() {
        on("/api/room/config", p -> {
            Room room = room(p.get("roomId"));
            JsonObject named = room.rollCall != null ? room.rollCall : o("rollcallId", "", "duration", 0, "publisherId", "");
            return o("versionInfo", o("versionCheck", 0, "updateDesc", ""), "namedInfo", named, "startLive", room.live(),
                    "room_mode", 1, "allow_hands", true, "allow_page_switch", true, "whiteBoardBgColor", "#FFFFFF", "pipPermission", room.pip,
                    // the meeting room shows its videos as a grid (page_layout 1; 2 a speaker's, 3 a document's view)
                    "page_layout", 1,
                    "practiceInfo", o("roomPracticingStatus", room.practice, "status", room.practice, "startTime", 0, "teacherSubUserId", room.teacherId),
                    "groupConfig", groupConfig(room.id),
                    "whiteboardType", BOARDS.getOrDefault(room.id, o("whiteboardType", 0)).get("whiteboardType"),
                    "whiteboard_page", BOARDS.getOrDefault(room.id, o("whiteboard_page", 1)).get("whiteboard_page"),
                    "ccCountClassOverInfo", CLASS_ENDS.get(room.id));
        });
        on("/api/room/join", p -> {
            JsonObject session = SESSIONS.get(p.get("token"));
            if (session == null || !s(session, "roomId").equals(p.get("source"))) throw new Fail("The session is not open for this room");
            Room room = room(s(session, "roomId"));
            room.name = s(session, "roomName");
            room.teacherName = s(session, "teacher");
            JsonObject user = user(room, s(session, "userId"), s(session, "userName"), s(session, "role"));
            if (s(session, "role").equals("presenter")) {
                // the teacher's own client: the room's teacher from its session
                room.teacherId = s(user, "i");
                room.teacherName = s(user, "n");
            }
            return o("userRole", s(session, "role"), "platform", 1, "agoAppId", p.get("sessionId"), "aid", room.users.size(),
                    "agoToken", p.get("token"), "room", o("roomId", room.id, "roomName", room.name), "chartServer", push,
                    "userSessionId", p.get("token"), "userId", s(user, "i"), "userName", s(user, "n"),
                    "liveStatus", room.live() ? 1 : 0, "liveId", room.liveId, "liveTime", String.valueOf(room.base()),
                    "lianmaiMode", 1, "aollowChat", true, "allAllowAudio", room.allAudio,
                    "lastTime", room.timerEnd > System.currentTimeMillis() ? room.timerEnd - System.currentTimeMillis() : -1, "userSetting", setting(user),
                    "startTime", groupMain.containsKey(room.id) ? groupRoom(room.id).started : 0);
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
            // the user leaves the group they picked
            for (GroupRoom group : groupsOf.getOrDefault(p.get("roomId"), new ArrayList<>())) group.users.remove(p.get("userId"));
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
        // the room's IM (the small whiteboard's and the courseware's messages): a token for the room's IM (a client names its
        // user as it connects), and the IM's servers, the cloud's own socket.io over TLS
        on("/api/im/token", p -> o("token", token("im " + found(p.get("roomId")).id)));
        on("/api/im/servers", p -> {
            String owner = owner(p.get("token"));
            if (owner == null || !owner.startsWith("im ")) throw new Fail("No such IM token");
            return o("master", imAddress, "groupId", owner.substring(3));
        });
        // the small whiteboard: a student's strokes, one for each pathId (an add, a move or a scale puts the stroke's data,
        // at its place and size, where the one with its pathId was, else last; a delete drops those it names; its component
        // token names the room; the student is the room's connected student, a played one only where no connected client
        // is a student), their board and whether they committed it, the commit, a committed board
        on("/whiteboard/draw", p -> {
            Room room = boardRoom(p);
            JsonArray strokes = room.boardStrokes.computeIfAbsent(s(room.student(), "i"), k -> new JsonArray());
            for (JsonElement item : new JsonParser().parse(p.getOrDefault("value", "[]")).getAsJsonArray()) {
                if (s(item.getAsJsonObject(), "type").matches("add|move|scale")) {
                    JsonObject data = item.getAsJsonObject().getAsJsonObject("data");
                    int i = 0;
                    while (i < strokes.size() && !data.get("pathId").equals(strokes.get(i).getAsJsonObject().getAsJsonObject("data").get("pathId"))) i++;
                    if (i < strokes.size()) strokes.set(i, o("data", data)); else strokes.add(o("data", data));
                }
                if (s(item.getAsJsonObject(), "type").equals("delete")) {
                    JsonArray gone = item.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("pathIds");
                    for (int i = strokes.size() - 1; i >= 0; i--) {
                        if (gone.contains(strokes.get(i).getAsJsonObject().getAsJsonObject("data").get("pathId"))) strokes.remove(i);
                    }
                }
            }
            note(room, "small whiteboard " + p.get("activityId") + " of " + s(room.student(), "n") + ": " + strokes.size() + " strokes");
            return new JsonObject();
        });
        on("/whiteboard/oneself/info", p -> {
            Room room = boardRoom(p);
            String student = s(room.student(), "i");
            return o("records", room.boardStrokes.getOrDefault(student, new JsonArray()), "submit", room.boardCommitted.containsKey(student) ? 1 : 0);
        });
        on("/whiteboard/user/submit", p -> {
            Room room = boardRoom(p);
            JsonObject student = room.student();
            room.boardCommitted.put(s(student, "i"), room.boardStrokes.getOrDefault(s(student, "i"), new JsonArray()).deepCopy());
            note(room, "small whiteboard " + p.get("activityId") + " committed by " + s(student, "n") + ": "
                    + room.boardCommitted.get(s(student, "i")).size() + " strokes");
            return new JsonObject();
        });
        on("/whiteboard/user/infos", p -> o("records", boardRoom(p).boardCommitted.getOrDefault(p.get("userId"), new JsonArray())));
        on("/api/room/speak/down", p -> {
            // a user taken off the mic (a student leaving while on it asks this for themselves)
            return stage(found(p.get("roomId")), p.get("userId"), 0);
        });
        // the teacher's client puts a student (certain: a raised hand granted), a teacher or an assistant (up) on stage, or
        // a teacher or an assistant off it (down_self)
        on("/api/room/speak/certain", p -> stage(found(p.get("roomId")), p.get("userId"), 3));
        on("/api/room/speak/up", p -> stage(found(p.get("roomId")), p.get("userId"), 3));
        on("/api/room/speak/down_self", p -> stage(found(p.get("roomId")), p.get("userId"), 0));
        on("/api/user/speak/lock", p -> {
            // a user on stage kept there (a rotation passes them by), or let go
            Room room = found(p.get("roomid"));
            JsonObject user = room.users.get(p.get("userid"));
            if (user == null) throw new Fail("No such user");
            user.addProperty("lock", Boolean.parseBoolean(p.get("lock")));
            note(room, s(user, "n") + (b(user, "lock") ? " locked" : " unlocked") + " on stage");
            send(room, "lock", o("id", s(user, "i"), "lock", b(user, "lock")));
            room.usersSeq++;
            roomContext(room);
            return new JsonObject();
        });
        on("/api/room/reward", p -> {
            // reward all: a cup for each online student, the room told in one message
            Room room = found(p.get("roomId"));
            JsonArray list = new JsonArray();
            for (JsonObject user : room.users.values()) {
                if (!"talker".equals(s(user, "r")) || !room.clients.containsValue(s(user, "i")) && !room.played.containsKey(s(user, "i"))) continue;
                room.cups.merge(s(user, "i"), 1, Integer::sum);
                list.add(o("userId", s(user, "i"), "userName", s(user, "n"), "senderId", p.get("userId")));
            }
            note(room, "a cup for each of " + list.size() + " students");
            send(room, "send_cups", o("list", list));
            return new JsonObject();
        });
        on("/api/room/operation", p -> {
            // the room's switches: mute all (allow_audio), all off the mic (allow_speak false)
            Room room = found(p.get("live_roomid"));
            if (p.containsKey("allow_audio")) {
                room.allAudio = Boolean.parseBoolean(p.get("allow_audio"));
                note(room, room.allAudio ? "microphones allowed" : "all muted");
                send(room, "allow_audio", o("value", room.allAudio));
            } else if ("false".equals(p.get("allow_speak"))) {
                for (JsonObject user : room.users.values()) if ("talker".equals(s(user, "r"))) user.addProperty("ls", 0);
                note(room, "all off the mic");
                room.usersSeq++;
                roomContext(room);
            } else {
                throw new Fail("No such operation");
            }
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
            signIn(room, room.student(), p.get("rollcallId"));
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
        // a roll call's result, asked by its publisher's id (the room's latest roll call, by the publisher named if one is)
        on("/cloudclass-core-api/api/user/rollcalls/get", p -> {
            Room room = null;
            for (Room r : rooms.values()) if (r.liveId.equals(p.get("liveId"))) room = r;
            if (room == null || room.rollCall == null) throw new Fail("No roll call in this class");
            String publisher = p.getOrDefault("rollcallId", "");
            if (!publisher.isEmpty() && !publisher.equals(s(room.rollCall, "publisherId"))) throw new Fail("No roll call by " + publisher);
            JsonArray absent = new JsonArray();
            int signed = 0;
            for (String id : room.called) {
                if (room.named.contains(id)) signed++;
                else absent.add(o("userName", s(room.users.get(id), "n")));
            }
            note(room, "roll call " + s(room.rollCall, "rollcallId") + " result: " + signed + " of " + room.called.size() + " signed in");
            return o("rollcallCount", room.called.size(), "realRollcallCount", signed, "notRollCallCount", absent.size(), "rollcallRate",
                    room.called.isEmpty() ? "0%" : 100 * signed / room.called.size() + "%", "notRollCallList", absent);
        });
        // the teacher's rotation: status 3 asks whether one runs (status 1 and its period if so), 1 starts one, 0 stops it
        on("/cloudclass-core-api/api/user/speak/rotate", p -> {
            Room room = found(p.get("roomid"));
            switch (Integer.parseInt(p.get("status"))) {
                case 3:
                    return room.rotation == null ? o("status", 0) : o("status", 1, "period", room.rotationPeriod);
                case 1:
                    if (room.rotation != null) throw new Fail("A rotation is running");
                    int period = Integer.parseInt(p.get("period"));
                    if (period <= 0) throw new Fail("No period");
                    room.rotationPeriod = period;
                    room.rotationAmount = Integer.parseInt(p.getOrDefault("amount", "1"));
                    room.rotationTurn = 0;
                    room.rotation = later.scheduleAtFixedRate(() -> rotate(room), 0, period, TimeUnit.SECONDS);
                    note(room, "rotation started: " + room.rotationAmount + " on stage for " + period + " s each");
                    send(room, "speak_rotate", o("toId", 1));
                    return o("status", 1, "period", period);
                case 0:
                    if (room.rotation == null) throw new Fail("No rotation is running");
                    room.rotation.cancel(false);
                    room.rotation = null;
                    for (JsonObject student : students(room)) student.addProperty("ls", 0);
                    room.usersSeq++;
                    roomContext(room);
                    note(room, "rotation stopped");
                    send(room, "speak_rotate", o("toId", 0));
                    return o("status", 0);
                default:
                    throw new Fail("No such rotation status");
            }
        });
        // the room's groups as the teacher created them (by number), each with its students; none before
        on("/api/group/infos", p -> {
            JsonArray groups = new JsonArray();
            for (GroupRoom group : groupsOf.getOrDefault(found(p.get("roomId")).id, new ArrayList<>())) groups.add(o("groupName", group.no, "userIds", group.users));
            return o("groupdType", 0, "groups", groups);
        });
        on("/cloudclass-core-api/api/group/current/infos", p -> {
            // the group picker's groups: each one's number and its students
            Room room = found(p.get("roomId"));
            JsonArray infos = new JsonArray();
            for (GroupRoom group : groupsOf.getOrDefault(room.id, new ArrayList<>())) {
                JsonArray users = new JsonArray();
                for (String id : group.users) users.add(o("userId", id, "userName", s(room.users.get(id), "n")));
                infos.add(o("groupNo", group.no, "users", users));
            }
            return o("infos", infos);
        });
    }

    /** The room's online students, in the order they came. */
    private static List<JsonObject> students(Room room) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : room.users.values()) {
            if ("talker".equals(s(user, "r")) && (room.clients.containsValue(s(user, "i")) || room.played.containsKey(s(user, "i")))) found.add(user);
        }
        return found;
    }

    /** A rotation's turn: the next students (its amount) go on stage, the others off; the room is told. */
    private synchronized void rotate(Room room) {
        if (room.rotation == null) return;
        List<JsonObject> students = students(room);
        // a locked student on stage stays there: the rotation passes them by
        StringBuilder kept = new StringBuilder();
        for (JsonObject student : students) if (b(student, "lock") && s(student, "ls").equals("3")) kept.append(", ").append(s(student, "n"));
        students.removeIf(student -> b(student, "lock") && s(student, "ls").equals("3"));
        if (students.isEmpty()) return;
        StringBuilder up = new StringBuilder();
        for (int k = 0; k < students.size(); k++) {
            boolean on = Math.floorMod(k - room.rotationTurn * room.rotationAmount, students.size()) < room.rotationAmount;
            students.get(k).addProperty("ls", on ? 3 : 0);
            if (on) up.append(up.length() > 0 ? ", " : "").append(s(students.get(k), "n"));
        }
        room.rotationTurn++;
        room.usersSeq++;
        roomContext(room);
        note(room, "rotation: " + up + " on stage" + (kept.length() > 0 ? "; locked, kept there: " + kept.substring(2) : ""));
    }

    /**
     * The teacher's client opens a roll call for the online students (or, with no duration, ends it): they get it, the
     * teacher the students it is for.
     */
    private void rollCall(Room room, JsonObject teacher, SocketIOClient client, long duration) {
        if (duration > 0) {
            room.named.clear();
            room.called.clear();
            for (JsonObject student : students(room)) room.called.add(s(student, "i"));
            room.rollCall = o("rollcallId", "rollcall-" + IDS.incrementAndGet(), "duration", duration, "publisherId", s(teacher, "i"));
            note(room, "roll call " + s(room.rollCall, "rollcallId") + " for " + duration + " s opened by " + s(teacher, "n") + " for " + room.called.size() + " students");
            client.sendEvent("roll_call_list", GSON.toJson(o("allow", true, "namedids", room.called)));
        } else if (room.rollCall != null && room.rollCall.get("duration").getAsLong() > 0) {
            room.rollCall.addProperty("duration", 0);
            note(room, "roll call " + s(room.rollCall, "rollcallId") + " ended by " + s(teacher, "n"));
        } else {
            return;
        }
        room.ns.getBroadcastOperations().sendEvent("start_roll_call", client, GSON.toJson(room.rollCall));
        reach(room, "start_roll_call", room.rollCall);
    }

    /** The seeded clips the teacher can insert into the board: kind -> {file name, path}. */
    private static final Map<String, String[]> CLIPS = new HashMap<>();

    static {
        CLIPS.put("video", new String[]{"Counting song.mp4", "/media/counting-song.mp4"});
        CLIPS.put("audio", new String[]{"Hello song.mp3", "/media/hello-song.mp3"});
    }

    // ==================== groups ====================

    /** A group of a class room: its number, name, own room, its students (ids, in order) and their sessions there. */
    private static final class GroupRoom {
        final int no;
        final String name, roomId;
        final List<String> users = new ArrayList<>();
        final Map<String, String> sessions = new HashMap<>();
        /** When the groups started (the group room's clock reads it from its join). */
        long started;
        /** The student whose request for help waits, or null. */
        String helper;

        GroupRoom(int no, String main) {
            this.no = no;
            name = "Group " + no;
            roomId = main + "-group-" + no;
        }
    }

    /** A class room's groups, as the teacher created them (class room id -> groups); the class rooms whose groups are running. */
    private final Map<String, List<GroupRoom>> groupsOf = new HashMap<>();
    private final Set<String> grouping = new LinkedHashSet<>();
    /** A group's room id -> its class room's id. */
    private final Map<String, String> groupMain = new HashMap<>();

    /**
     * The teacher's groups, in the class room (the room the student is in, or the class room of the group room they
     * are in): create N (N empty groups; the students pick one), start (each online student not in a group joins the
     * one with fewest; each group's room opens and each student gets a session there and is sent into it), end (the
     * group rooms are told; the students go back to the class room).
     */
    private String group(Room in, String args) {
        Room room = found(groupMain.getOrDefault(in.id, in.id));
        List<GroupRoom> groups = groupsOf.get(room.id);
        switch (args) {
            case "start":
                if (groups == null) throw new Fail("No groups are created");
                grouping.add(room.id);
                for (GroupRoom group : groups) group.started = System.currentTimeMillis();
                for (JsonObject user : students(room)) {
                    GroupRoom group = groupOf(groups, s(user, "i"));
                    if (group == null) {
                        group = groups.get(0);
                        for (GroupRoom g : groups) if (g.users.size() < group.users.size()) group = g;
                        group.users.add(s(user, "i"));
                    }
                    groupMain.put(group.roomId, room.id);
                    // the group's room is in class from the groups' start
                    if (!room(group.roomId).live()) room(group.roomId).liveStart = group.started;
                    group.sessions.put(s(user, "i"), session(group.roomId, group.name, "talker", s(user, "i"), s(user, "n"), room.teacherName));
                    note(room, s(user, "n") + " sent into " + group.name);
                    for (Map.Entry<UUID, String> client : room.clients.entrySet()) {
                        if (client.getValue().equals(s(user, "i"))) room.ns.getClient(client.getKey()).sendEvent("group_start", GSON.toJson(groupBean(group, user)));
                    }
                }
                return "group_start " + groups.size() + " groups";
            case "end":
                if (!grouping.remove(room.id)) throw new Fail("No groups are running");
                for (GroupRoom group : groups) {
                    if (rooms.containsKey(group.roomId)) send(rooms.get(group.roomId), "group_stop", o("groupId", group.no));
                }
                return "group_stop " + groups.size() + " groups";
            default:
                if (!args.startsWith("create ")) throw new Fail("The teacher can't group " + args);
                if (grouping.contains(room.id)) throw new Fail("The groups are running");
                int count = Integer.parseInt(args.substring(7).trim());
                groups = new ArrayList<>();
                for (int k = 1; k <= count; k++) groups.add(new GroupRoom(k, room.id));
                groupsOf.put(room.id, groups);
                // type 3: the students choose their group
                JsonObject body = o("groupCount", count, "type", 3);
                send(room, "group_create", body);
                return "group_create " + body;
        }
    }

    private static GroupRoom groupOf(List<GroupRoom> groups, String userId) {
        if (groups != null) for (GroupRoom group : groups) if (group.users.contains(userId)) return group;
        return null;
    }

    /** The user's group as the room's client reads it: checked in (1) with the group's room and the user's session there. */
    private static JsonObject groupBean(GroupRoom group, JsonObject user) {
        if (group == null || !group.sessions.containsKey(s(user, "i"))) return o("checkGroup", 0);
        return o("checkGroup", 1, "groupName", group.name, "ccGroupUser", o("userId", s(user, "i"), "role", 1, "roomId", group.roomId,
                "sessionId", group.sessions.get(s(user, "i"))));
    }

    /** The group settings of a room's config: grouping by the students' choice (3), running (1) or not (0), a request for help waiting. */
    private JsonObject groupConfig(String roomId) {
        return o("status", grouping.contains(groupMain.getOrDefault(roomId, roomId)) ? 1 : 0, "type", 3, "cutdown_time", 0,
                "child_assist_switch", groupMain.containsKey(roomId) && groupRoom(roomId).helper != null);
    }

    /** The group a group room is: found among its class room's groups. */
    private GroupRoom groupRoom(String roomId) {
        for (GroupRoom group : groupsOf.getOrDefault(groupMain.get(roomId), new ArrayList<>())) if (group.roomId.equals(roomId)) return group;
        throw new Fail("No such group");
    }

    private void groupRoutes() {
        on("/cloudclass-core-api/api/group/join", p -> {
            // a student picks a group (its number, from 1) before the groups start
            Room room = found(p.get("roomId"));
            List<GroupRoom> groups = groupsOf.get(room.id);
            int no = Integer.parseInt(p.get("groupNo"));
            if (groups == null || grouping.contains(room.id) || no < 1 || no > groups.size()) throw new Fail("No such group to join");
            JsonObject student = room.student();
            for (GroupRoom group : groups) group.users.remove(s(student, "i"));
            groups.get(no - 1).users.add(s(student, "i"));
            note(room, s(student, "n") + " picked " + groups.get(no - 1).name);
            return new JsonObject();
        });
        on("/api/group/query", p -> {
            Room room = found(p.get("roomId"));
            JsonObject student = room.student();
            return groupBean(groupOf(groupsOf.get(room.id), s(student, "i")), student);
        });
        on("/api/group/help", p -> {
            // RequestHelpPresenter hands requestGroupHelp the class room, the group's room and the prompt, which the
            // request names groupId, userId and nickName; the group's room and the class room hear who asks
            GroupRoom group = groupRoom(p.get("userId"));
            Room room = found(group.roomId);
            JsonObject student = room.student();
            group.helper = s(student, "i");
            note(room, "help asked in " + group.name + " by " + s(student, "n") + ": " + p.get("nickName"));
            JsonObject help = o("roomId", group.roomId, "type", "invite", "userId", s(student, "i"));
            send(room, "group_help", help);
            send(found(groupMain.get(group.roomId)), "group_help", help);
            return o("helpId", group.roomId);
        });
        on("/api/group/help/cancel", p -> {
            // the request names the class room helpId and the group's room userId
            GroupRoom group = groupRoom(p.get("userId"));
            Room room = found(group.roomId);
            group.helper = null;
            note(room, "help in " + group.name + " called off");
            JsonObject help = o("roomId", group.roomId, "type", "cancel", "userId", "");
            send(room, "group_help", help);
            send(found(groupMain.get(group.roomId)), "group_help", help);
            return new JsonObject();
        });
        on("/api/group/exit", p -> {
            // a student leaves the group's room for the class room
            if (!groupMain.containsKey(p.get("roomId"))) throw new Fail("Not a group's room");
            note(found(p.get("roomId")), "left " + groupRoom(p.get("roomId")).name + " for the class room");
            return new JsonObject();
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

    /** A user on stage (3) or off it (0): the room's context tells everyone. */
    private JsonObject stage(Room room, String userId, int ls) {
        JsonObject user = room.users.get(userId);
        if (user == null) throw new Fail("No such user");
        user.addProperty("ls", ls);
        if (ls == 3) hand(room, user, false);
        note(room, s(user, "n") + (ls == 3 ? " on stage" : " off stage"));
        room.usersSeq++;
        roomContext(room);
        return new JsonObject();
    }

    /** A student signs in to the roll call: named, and the room told. */
    private void signIn(Room room, JsonObject student, String rollcallId) {
        room.named.add(s(student, "i"));
        note(room, "roll call " + rollcallId + " answered by " + s(student, "n"));
        send(room, "answer_roll_call", o("rollcallId", rollcallId, "userid", s(student, "i"), "username", s(student, "n")));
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

    /** The room whose component token a small whiteboard's request carries, with that board open. */
    private Room boardRoom(Map<String, String> p) {
        Room room = rooms.get(owner(p.get("interactive-token")));
        if (room == null) throw new Fail("No such token");
        if (room.board == null || !s(room.board, "activityId").equals(p.get("activityId"))) throw new Fail("The small whiteboard is closed");
        return room;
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

    /** The user as the room's push lists it: {i, n, r, p, ls, jt (the time they came in), hand, s:{settings}}; kept while the room lasts. */
    private JsonObject user(Room room, String id, String name, String role) {
        JsonObject user = room.users.get(id);
        if (user == null) {
            user = o("i", id, "n", name, "r", role, "p", 2, "ls", 0, "jt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH.mm.ss")), "hand", false,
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
            token = ex.getRequestHeaders().getFirst("interactive-token");
            if (token != null) p.put("interactive-token", token);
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
        // an opening (of a document already open too) makes it the one opened last
        if ("docDone".equals(s(value, "type")) && "add".equals(s(value, "operation"))) {
            room.docs.remove(s(value, "rid"));
            room.docs.put(s(value, "rid"), message);
        }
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
            case "allow_draw":
            case "allow_ppt":
            case "gag_one":
                // a user changes their own microphone, camera or other setting, or the teacher's client that of the user
                // it names (gag_one's value: chat allowed)
                String key = event.equals("user_setting") ? s(in, "key") : event.equals("gag_one") ? "chat" : event.substring(6);
                JsonObject named = in.has("userid") ? room.users.get(s(in, "userid")) : user;
                if (named == null) return;
                setting(room, named, key, in.get("value"));
                break;
            case "send_cup":
                // a cup for the user it names: counted, and the room told (the sender too)
                JsonObject winner = room.users.get(s(in, "userId"));
                if (winner == null) return;
                room.cups.merge(s(winner, "i"), 1, Integer::sum);
                note(room, "a cup for " + s(winner, "n") + " from " + s(user, "n"));
                send(room, event, o("userId", s(winner, "i"), "userName", s(winner, "n"), "senderId", s(user, "i")));
                break;
            case "kick_out":
                // to its target alone, who leaves (a student whose client the stand-in plays leaves at once)
                String out = s(in, "userid");
                if (!room.users.containsKey(out)) return;
                note(room, s(room.users.get(out), "n") + " kicked out by " + s(user, "n"));
                for (SocketIOClient c : room.ns.getAllClients()) if (out.equals(room.clients.get(c.getSessionId()))) c.sendEvent(event, data);
                if (room.played.remove(out) != null) {
                    note(room, "to " + s(room.users.get(out), "n") + ": " + event + " " + data);
                    room.usersSeq++;
                    roomContext(room);
                }
                break;
            case "ballot":
                if (room.ballot == null || !s(room.ballot, "ballotId").equals(s(in, "ballotId"))) return;
                room.ballots.put(s(user, "i"), in.getAsJsonArray("options"));
                note(room, "ballot " + s(in, "ballotId") + " answered by " + s(user, "n") + ": " + in.get("options"));
                break;
            case "brainstorm":
                note(room, event + " answered by " + s(user, "n") + ": " + in);
                break;
            case "start_roll_call":
                rollCall(room, user, client, in.get("duration").getAsLong());
                break;
            case "dom_operation":
            case "page_change":
                // a document opened or closed and a page turned: kept for a client that joins later and handed to the whole
                // room, the sender too (the sender's board turns its page when the turn comes back)
                note(room, documented(room, event, in) + " from " + s(user, "n") + " relayed to the room");
                room.ns.getBroadcastOperations().sendEvent(event, data);
                reach(room, event, in);
                break;
            case "draw":
                // a stroke goes to the whole room, the sender included (the board keeps a stroke when it comes back)
                room.ns.getBroadcastOperations().sendEvent(event, data);
                note(room, event + " from " + s(user, "n") + " relayed to the room");
                reach(room, event, in);
                break;
            default:
                // animations and the rest go to the room's other clients as sent (the teacher's too)
                room.ns.getBroadcastOperations().sendEvent(event, client, data);
                note(room, event + " from " + s(user, "n") + " relayed to the room");
                reach(room, event, in);
        }
    }

    /** A client on the room's IM: its token names the room, and it names a user of the room; it joins the room's IM group. */
    private synchronized void imConnected(SocketIOClient client) {
        String owner = owner(client.getHandshakeData().getSingleUrlParam("token"));
        Room room = owner != null && owner.startsWith("im ") ? rooms.get(owner.substring(3)) : null;
        JsonObject user = room == null ? null : room.users.get(client.getHandshakeData().getSingleUrlParam("userId"));
        if (user == null) {
            client.disconnect();
            return;
        }
        client.joinRoom(room.id);
        note(room, s(user, "n") + " joined the room's IM");
    }

    /** A message on the IM: to the other clients of the sender's IM group; the sender is told that it was taken. */
    private void imReceived(SocketIOClient client, String data, AckRequest ack) {
        for (String group : client.getAllRooms()) {
            if (!group.isEmpty()) im.getRoomOperations(group).sendEvent(IM_EVENT, client, data);
        }
        if (ack.isAckRequested()) ack.sendAckData("{\"success\":true}");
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
        publish(room);
        JsonArray online = new JsonArray();
        for (JsonObject user : room.users.values()) {
            if (room.clients.containsValue(s(user, "i")) || room.teacherPlayed && s(user, "i").equals(room.teacherId) || room.played.containsKey(s(user, "i"))) online.add(user);
        }
        send(room, "room_context", o("time", System.currentTimeMillis(), "allowQuestion", false, "onlineUsers", online,
                "usersSeq", room.usersSeq, "settingSeq", room.settingSeq));
    }

    /**
     * Each played student's client publishes its camera in the room's RTC channel while on stage (lianmai status 3), as
     * the launcher's rtc step does for the teacher's camera (its uid of ten digits from 10, named as the user's stream
     * id), and leaves the channel once off stage or out of the room.
     */
    private static void publish(Room room) {
        for (JsonObject user : room.users.values()) {
            String id = s(user, "i");
            boolean on = room.played.containsKey(id) && user.get("ls").getAsInt() == 3;
            if (on == room.streams.containsKey(id)) continue;
            if (on) {
                int uid = 1000000000 + 10 * new ArrayList<>(room.users.keySet()).indexOf(id);
                RtcEngine engine;
                try {
                    engine = RtcEngine.create(null, "rtc-user-" + uid, new IRtcEngineEventHandler() {
                    });
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                engine.joinChannel(null, room.id, null, uid);
                room.streams.put(id, engine);
                user.addProperty("sid", String.valueOf(uid));
            } else {
                room.streams.remove(id).leaveChannel();
                user.addProperty("sid", "");
            }
        }
    }

    private static void send(Room room, String event, JsonObject data) {
        room.ns.getBroadcastOperations().sendEvent(event, GSON.toJson(data));
        reach(room, event, data);
    }

    /**
     * What reaches each student whose client the stand-in plays, printed: an event for the whole room or one that names
     * them (another user's is skipped); of the room's context, their own entry when it changes.
     */
    private static void reach(Room room, String event, JsonObject data) {
        for (Map.Entry<String, String> played : room.played.entrySet()) {
            String line = GSON.toJson(data);
            if (event.equals("room_context")) {
                line = "";
                for (JsonElement user : data.getAsJsonArray("onlineUsers")) {
                    if (s(user.getAsJsonObject(), "i").equals(played.getKey())) line = GSON.toJson(user);
                }
                if (line.equals(played.getValue())) continue;
                played.setValue(line);
            } else {
                String named = data.has("userid") ? s(data, "userid") : data.has("userId") ? s(data, "userId") : null;
                if (named != null && !named.equals(played.getKey())) continue;
            }
            note(room, "to " + s(room.users.get(played.getKey()), "n") + ": " + event + " " + line);
        }
    }

    // ==================== JSON ====================

    private static boolean b(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
