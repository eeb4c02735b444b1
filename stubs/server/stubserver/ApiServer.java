// Small working replacement for the app's backend API (can't be had), built with the tests only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend API, which can't be had: a plain JDK HTTP server on this machine, built
 * with the tests only, over the seed data in stubs/server-data/seed.json. It keeps in memory the accounts
 * and their passwords, the tokens it issues, the SMS codes it sends (printed as "SMS to phone: code"), the
 * profiles, favourites, reading progress, uploaded recordings, messages, papers and exercise answers, and
 * scores papers against their keys. It also serves the files the app reads from its other hosts
 * (/file/..., /static/img/..., /file/student/book_detail.js, the classroom page); any other path is a 404.
 * Every API answer is {code, msg, data}: code 0 with data, 3 when the authorization token is missing or
 * unknown, 7 when password login asks for the captcha first (an unknown phone not yet checked by it), 1 with
 * a message for any other refusal.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern MEDIA = Pattern.compile("[\\w./-]+\\.(png|jpg|wav|mp3|mp4|apk)");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> verified = new LinkedHashSet<>();
    private final Map<Integer, Stu> students = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> books, units, pictureBooks, papers, tutors, exercises, series;
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final LocalDate today = LocalDate.now();
    private int latestVersion, minVersion;

    private interface Route {
        JsonElement run(Req r) throws IOException;
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Sms {
        String code, token;
        boolean validated;
        long time;
    }

    /** One student's account and everything the app has saved for it. */
    private static class Stu {
        final JsonObject info;
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Map<Integer, JsonObject> reading = new LinkedHashMap<>();
        final Map<String, JsonObject> audio = new HashMap<>();
        final List<JsonObject> bookPapers = new ArrayList<>(), tests = new ArrayList<>(), modules = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>(), conch = new ArrayList<>();
        String pushDevice;

        Stu(JsonObject info) {
            this.info = info;
        }

        int id() {
            return i(info, "id");
        }
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        Sms m = sms.get(phone);
        return m == null ? null : m.code;
    }

    /** Forgets every token issued, as when sessions expire on the server. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** Versions below latest get an upgrade notice, below minimum a forced one. */
    public synchronized void setLatestVersion(int latest, int minimum) {
        latestVersion = latest;
        minVersion = minimum;
    }

    private ApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject app = seed.getAsJsonObject("app");
        latestVersion = i(app, "latest_version");
        minVersion = i(app, "min_version");
        books = index("books");
        units = index("units");
        pictureBooks = index("picture_books");
        papers = index("papers");
        tutors = index("tutors");
        exercises = index("exercises");
        series = index("series");
        loadSeed();
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    // ==================== seed data and files ====================

    private Map<Integer, JsonObject> index(String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject j : list(seed, key)) map.put(i(j, "id"), j);
        return map;
    }

    private void loadSeed() throws IOException {
        for (JsonObject s : list(seed, "students")) addStudent(s.deepCopy()).info.addProperty("has_show_privacy", 1);
        for (JsonObject m : list(seed, "messages"))
            stu(i(m, "stu_id")).messages.add(with(m.deepCopy(), "send_time", date(i(m, "day")) + " 09:00:00"));
        for (JsonObject c : list(seed, "conch")) {
            stu(i(c, "stu_id")).conch.add(with(with(c.deepCopy(), "id", ids.incrementAndGet()), "create_time", date(i(c, "day")) + " 10:00:00"));
        }
        for (JsonObject p : list(seed, "student_papers")) {
            JsonObject t = newTest(i(p, "id"), i(p, "paper_id"));
            stu(i(p, "stu_id")).tests.add(t);
            if (!p.has("answers")) continue;
            // a test handed in before: its answers, scored as the app would have handed it in
            List<JsonObject> items = list(t, "items");
            for (int k = 0; k < items.size(); k++) items.get(k).add("stu_answer", p.getAsJsonArray("answers").get(k));
            with(t, "start_time", date(i(p, "day")) + " 16:00:00");
            handIn(stu(i(p, "stu_id")), t, date(i(p, "day")) + " 16:20:00");
        }
        // a lesson that names the class-end tip's minutes: the classroom cloud is told its class's end (its start and
        // length) for the room's config; a lesson seeded as started N minutes ago is dated from now
        for (JsonObject d : list(seed, "datebooks")) {
            JsonObject c = d.getAsJsonObject("classroom");
            if (!c.has("endTipMinutes")) continue;
            if (d.has("started_minutes_ago")) {
                LocalDateTime t = LocalDateTime.now().minusMinutes(i(d, "started_minutes_ago"));
                with(with(d, "day", t.toLocalDate().toEpochDay() - today.toEpochDay()), "class_time", t.format(DateTimeFormatter.ofPattern("HH:mm")));
            }
            LocalDateTime end = LocalDateTime.parse(date(i(d, "day")) + "T" + s(d, "class_time")).plusMinutes(i(c, "minutes"));
            ClassroomCloud.classEnd(s(c, "roomId"), end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), i(c, "endTipMinutes"));
        }
        // picture-book tests handed in before: answered as listed and scored against the book's key
        for (JsonObject p : list(seed, "student_book_papers")) {
            Stu u = stu(i(p, "stu_id"));
            JsonObject b = pictureBooks.get(i(p, "pb_id"));
            newBookPaper(u, b, 2);
            JsonObject paper = u.bookPapers.get(u.bookPapers.size() - 1);
            List<JsonObject> qs = list(paper, "qs"), key = list(b, "paper");
            for (int k = 0; k < qs.size(); k++) {
                String answer = p.getAsJsonArray("answers").get(k).getAsString();
                qs.get(k).addProperty("stu_answer", answer);
                qs.get(k).addProperty("correct", answer.equals(s(key.get(k), "answer")) ? 1 : 0);
            }
            bookScore(paper, true);
        }
        // media names the seed implies: recordings and pictures of words, sentences and pages
        for (JsonObject u : units.values()) {
            for (JsonObject w : list(u, "words")) with(with(w, "audio", "audio/w" + i(w, "id") + ".wav"), "pic", "img/w" + i(w, "id") + ".png");
            for (JsonObject s : list(u, "sentences")) with(s, "audio", "audio/s" + i(s, "id") + ".wav");
            text("/file/preview/doc_" + i(u, "id") + ".html", "Preview: " + s(u, "name") + " " + s(u, "title"));
            text("/file/preview/video_" + i(u, "id") + ".html", "Preview video: " + s(u, "name") + " " + s(u, "title"));
            text("/file/courseware/unit_" + i(u, "id") + ".html", "Courseware: " + s(u, "name") + " " + s(u, "title"));
        }
        for (JsonObject b : pictureBooks.values()) {
            String dir = "pb/" + i(b, "id") + "/";
            with(b, "cover", dir + "cover.png");
            int n = 0;
            for (JsonObject p : list(b, "pages")) {
                // pic2 is the page's text: beside the picture (layout 1) or under it
                with(with(with(with(p, "page_num", ++n), "pic", dir + "p" + n + ".png"), "pic2", dir + "p" + n + "b.png"), "audio", dir + "p" + n + ".wav");
            }
            for (JsonObject w : list(b, "words")) with(with(w, "audio", dir + "w" + i(w, "id") + ".wav"), "pic", dir + "w" + i(w, "id") + ".png");
        }
        register(seed);
        for (JsonObject b : books.values()) files.put("/static/img/" + s(b, "poster"), placeholder(s(b, "poster")));
        for (int id : series.keySet()) files.put("/static/img/book_series_" + id + ".png", placeholder("book_series_" + id + ".png"));
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet())
            files.put("/file/" + f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        text("/classroom/", "Classroom");
        // the teaching targets script of the course hosts, and the level-test questions by paper_key
        JsonArray targets = new JsonArray();
        for (JsonObject u : units.values()) {
            JsonObject b = books.get(i(u, "book_id")), t = u.getAsJsonObject("target").deepCopy();
            targets.add(with(with(with(with(with(t, "id", i(u, "id")), "book_id", i(b, "id")), "book_name", s(b, "name")),
                    "name", s(b, "name") + " " + s(u, "name")), "poster", s(b, "poster")));
        }
        files.put("/file/student/book_detail.js", ("var bookDetail = " + GSON.toJson(targets) + ";\n").getBytes(StandardCharsets.UTF_8));
        JsonObject topics = new JsonObject();
        for (JsonObject p : papers.values()) {
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonObject item : list(p, "items")) list.add(with(item.getAsJsonObject("topic").deepCopy(), "questionNum", ++n));
            topics.add(s(p, "paper_key"), list);
        }
        files.put("/file/student/test_paper.json", GSON.toJson(topics).getBytes(StandardCharsets.UTF_8));
    }

    private void register(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) register(x.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) register(x);
        } else if (e.isJsonPrimitive() && MEDIA.matcher(e.getAsString()).matches()) {
            files.put("/file/" + e.getAsString(), placeholder(e.getAsString()));
        }
    }

    private void text(String path, String title) {
        files.put(path, ("<html><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid picture (its colour from the name), a short silent WAV, or a few bytes for other media. */
    private static byte[] placeholder(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x303030 | (name.hashCode() & 0xcfcfcf);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (name.endsWith(".wav") || name.endsWith(".mp3")) {
            int n = 1600;
            ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
            while (b.hasRemaining()) b.put((byte) 0x80);
            return b.array();
        }
        return ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
    }

    private String url(String name) {
        return name == null || name.isEmpty() ? "" : base + "/file/" + name;
    }

    /** Keeps the request's uploaded file and answers its URL, which this server then serves. */
    private String store(Req r) {
        if (r.parts.isEmpty()) throw fail("No file was uploaded");
        Map.Entry<String, byte[]> part = r.parts.entrySet().iterator().next();
        String path = "/file/upload/" + r.stu.id() + "/" + ids.incrementAndGet() + "-" + part.getKey().replaceAll("[^\\w.-]", "_");
        files.put(path, part.getValue());
        return base + path;
    }

    // ==================== HTTP ====================

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                serve(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(ex.getRequestMethod() + " " + path);
        if (route == null) {
            byte[] body = "GET".equals(ex.getRequestMethod()) ? files.get(path) : null;
            if (body == null) send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type(path), body);
            return;
        }
        JsonObject out = new JsonObject();
        try {
            Req r = new Req(ex);
            if (path.startsWith("/api/")) {
                Integer id = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("authorization")));
                if (id == null) throw new ApiError(3, "Your login has expired, please log in again");
                r.stu = students.get(id);
            }
            JsonElement data = route.run(r);
            out = o("code", 0, "msg", "success", "data", data);
        } catch (ApiError e) {
            out = o("code", e.code, "msg", e.getMessage(), "data", new JsonObject());
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "wav": case "mp3": return "audio/wav";
            case "mp4": return "video/mp4";
            case "js": return "application/javascript";
            case "json": return "application/json";
            case "apk": return "application/vnd.android.package-archive";
            default: return path.endsWith("/") || ext.equals("html") ? "text/html;charset=utf-8" : "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A request's query, form and multipart fields, its uploaded files and the student it is for. */
    private final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        Stu stu;

        Req(HttpExchange ex) throws IOException {
            fields(p, ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("application/x-www-form-urlencoded")) fields(p, new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = find(body, delim, 0);
            while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
                int start = at + delim.length + 2, next = find(body, delim, start), headEnd = find(body, blank, start);
                if (next < 0 || headEnd < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) parts.put(file.group(1).isEmpty() ? "upload" : file.group(1), content);
                else if (name.find()) p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        String s(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw fail("Missing parameter " + k);
            return v;
        }

        String opt(String k, String def) {
            String v = p.get(k);
            return v == null ? def : v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw fail("Bad parameter " + k);
            }
        }

        int i(String k, int def) {
            return p.containsKey(k) && !p.get(k).isEmpty() ? i(k) : def;
        }

        /** The page pageNum (from 1) of pageSize items, with the count of all as total[{total_num}]. */
        JsonObject page(String key, List<? extends JsonElement> all) {
            int size = i("pageSize", 10), from = size <= 0 ? 0 : Math.min(all.size(), (Math.max(1, i("pageNum", 1)) - 1) * size);
            List<? extends JsonElement> part = size <= 0 ? all : all.subList(from, Math.min(all.size(), from + size));
            return o(key, part, "total", Arrays.asList(o("total_num", all.size())));
        }
    }

    static void fields(Map<String, String> p, String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int find(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) if (data[i + k] != what[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ==================== JSON helpers ====================

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], el(kv[k + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonObject with(JsonObject j, String k, Object v) {
        j.add(k, el(v));
        return j;
    }

    private static int i(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject j, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray()) for (JsonElement e : j.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        return out;
    }

    private static <T> List<JsonObject> map(Collection<T> in, Function<T, JsonObject> f) {
        return in.stream().map(f).collect(Collectors.toList());
    }

    private static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String date(int day) {
        return today.plusDays(day).toString();
    }

    private static <T> T found(T value, String what) {
        if (value == null) throw fail("No such " + what);
        return value;
    }

    private void on(String route, Route handler) {
        routes.put(route, handler);
    }

    // ==================== accounts ====================

    private Stu stu(int id) {
        return students.get(id);
    }

    private Stu byPhone(String phone) {
        for (Stu u : students.values()) if (s(u.info, "phone").equals(phone)) return u;
        return null;
    }

    private Stu addStudent(JsonObject info) {
        JsonObject staff = seed.getAsJsonObject("staff");
        Object[] defaults = {"enable", true, "user_header", "", "eye_care", 0, "touch_sound", 1, "record_score", 1, "record_extend", 0,
                "video_size", 0, "has_show_privacy", 0, "create_time", now(), "headTeacher", staff.get("headTeacher"), "advisor", staff.get("advisor")};
        for (int k = 0; k < defaults.length; k += 2) if (!info.has((String) defaults[k])) info.add((String) defaults[k], el(defaults[k + 1]));
        Stu u = new Stu(info);
        students.put(u.id(), u);
        return u;
    }

    private JsonObject notice(int version, String urlKey) {
        int code = version >= latestVersion ? 0 : version >= minVersion ? 1 : 2;
        JsonObject app = seed.getAsJsonObject("app");
        return o("notice_code", code, "notice_txt", code == 0 ? "This is the latest version" : s(app, "notice_txt"), urlKey, code == 0 ? "" : url(s(app, "apk")));
    }

    private JsonObject login(Stu u, Req r) {
        String token = hex(16);
        tokens.put(token, u.id());
        return with(with(with(with(with(notice(r.i("version", latestVersion), "url"), "authorization", token), "stu_id", u.id()),
                "phone", s(u.info, "phone")), "userid", String.valueOf(u.id())), "username", s(u.info, "en_name"));
    }

    private JsonObject sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("Please enter a valid phone number");
        Sms m = new Sms();
        m.code = String.format("%06d", RANDOM.nextInt(1000000));
        m.token = hex(16);
        m.time = System.currentTimeMillis();
        sms.put(phone, m);
        System.out.println("SMS to " + phone + ": " + m.code);
        return o("seconds", 60, "token", m.token);
    }

    /** A solved captcha: the token of a registration with its challenge, used once. */
    private Req captcha(Req r) {
        String challenge = captchas.remove(r.opt("token", ""));
        if (challenge == null || !challenge.equals(r.opt("challenge", "")) || r.opt("validate", "").isEmpty()) throw fail("The security check failed");
        return r;
    }

    /** The code sent to the phone must come back, in the code field or as the token; a token, if sent, must be this SMS's. */
    private Sms checkSms(Req r, String phone) {
        Sms m = sms.get(phone);
        String code = r.opt("code", ""), token = r.opt("token", "");
        if (m == null || System.currentTimeMillis() - m.time > 10 * 60_000L) throw fail("Please get an SMS code first");
        if (!m.code.equals(code) && !m.code.equals(token)) throw fail("The SMS code is wrong");
        if (!token.isEmpty() && !token.equals(m.token) && !token.equals(m.code)) throw fail("The SMS code has expired, please get a new one");
        return m;
    }

    private JsonObject profile(Stu u) {
        JsonObject p = u.info.deepCopy();
        p.remove("password");
        return p;
    }

    // ==================== the routes ====================

    private void routes() {
        // login and account
        on("GET /visitor/gt/register", r -> {
            String token = hex(16), challenge = hex(16);
            captchas.put(token, challenge);
            return o("success", 0, "gt", hex(16), "challenge", challenge, "token", token);
        });
        on("POST /visitor/login/gt/verify", r -> {
            captcha(r);
            verified.add(r.s("username"));
            return o("success", true);
        });
        on("GET /visitor/smscode/login_and_reg", r -> sendSms(captcha(r).s("phone")));
        on("POST /visitor/findpwd/get_smscode", r -> sendSms(captcha(r).s("phone")));
        on("POST /visitor/student/login", r -> {
            Stu u = byPhone(r.s("input"));
            if (u == null && !verified.remove(r.s("input"))) throw new ApiError(7, "Please complete the security check");
            if (u == null) throw fail("There is no account with this phone number");
            if (s(u.info, "password").isEmpty()) throw fail("This account has no password yet, please log in with an SMS code");
            if (!s(u.info, "password").equals(r.opt("password", ""))) throw fail("The password is wrong");
            return login(u, r);
        });
        on("POST /visitor/stu/login_and_reg", r -> {
            String phone = r.s("phone");
            checkSms(r, phone);
            sms.remove(phone);
            Stu u = byPhone(phone);
            return login(u != null ? u : addStudent(o("id", ids.incrementAndGet(), "phone", phone, "zh_name", "", "en_name", "", "gender", 1,
                    "birthday", "", "conch_count", 0, "learnWs", false)), r);
        });
        on("POST /visitor/findpwd/validate_smscode", r -> {
            checkSms(r, r.s("phone")).validated = true;
            return o("success", true);
        });
        on("POST /visitor/findpwd/set_new_pwd", r -> {
            String phone = r.s("phone"), token = r.opt("token", ""), pwd = r.opt("newPwd", "");
            Sms m = sms.get(phone);
            if (m == null || !(token.equals(m.code) || m.validated && token.equals(m.token))) throw fail("Please check the SMS code first");
            if (pwd.length() < 6) throw fail("The password needs at least 6 characters");
            if (!pwd.equals(r.opt("confirmPwd", ""))) throw fail("The two passwords are not the same");
            Stu u = byPhone(phone);
            if (u == null) u = addStudent(o("id", ids.incrementAndGet(), "phone", phone, "zh_name", "", "en_name", "", "gender", 1,
                    "birthday", "", "conch_count", 0, "learnWs", false));
            u.info.addProperty("password", pwd);
            sms.remove(phone);
            return o("success", true);
        });
        on("GET /visitor/onlinekf/url", r -> o("url", url(s(seed, "online_service"))));

        // app version and push
        Route version = r -> notice(r.i("version"), "url");
        on("GET /api/student/app/version", version);
        on("GET /api/student/app/version/new", version);
        on("POST /api/student/push/device/report", r -> {
            r.stu.pushDevice = r.i("onoff") == 0 ? null : r.opt("deviceId", "");
            return o("success", true);
        });
        on("GET /api/student/push/record/query", r -> {
            List<JsonObject> all = new ArrayList<>(r.stu.messages);
            all.sort(Comparator.comparing((JsonObject m) -> s(m, "send_time")).reversed());
            return r.page("result", map(all, m -> o("id", i(m, "id"), "type", i(m, "type"), "title", s(m, "title"), "content", s(m, "content"),
                    "detail", s(m, "detail"), "send_time", s(m, "send_time"), "read_status", i(m, "read_status"), "stage", i(m, "type") == 7 ? stage(r.stu, m) : 0)));
        });
        on("POST /api/student/push/record/read", r -> {
            int id = r.i("id");
            if (id == 0) r.stu.messages.forEach(m -> m.addProperty("read_status", 1));
            else found(r.stu.messages.stream().filter(m -> i(m, "id") == id).findFirst().orElse(null), "message").addProperty("read_status", 1);
            return o("success", true);
        });

        // profile
        on("GET /api/student/personal", r -> o("students", Arrays.asList(profile(r.stu)), "ws_id", "ws_" + r.stu.id(),
                "wxbind_qrcode", s(seed.getAsJsonObject("staff").getAsJsonObject("headTeacher").getAsJsonObject("wx_qrcode"), "name"),
                "unReadMsgCount", r.stu.messages.stream().filter(m -> i(m, "read_status") == 0).count(), "packages", new JsonArray()));
        on("POST /api/student/account/basic/edit", r -> {
            if (r.p.containsKey("birthday") && !r.p.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("The birthday must look like 2015-06-01");
            if (r.p.containsKey("gender") && r.i("gender") != 0 && r.i("gender") != 1) throw fail("Bad parameter gender");
            String[][] names = {{"zhName", "zh_name"}, {"enName", "en_name"}, {"birthday", "birthday"}};
            for (String[] n : names) if (r.p.containsKey(n[0]) && r.p.get(n[0]).trim().isEmpty()) return o("success", false);
            for (String[] n : names) if (r.p.containsKey(n[0])) r.stu.info.addProperty(n[1], r.p.get(n[0]));
            if (r.p.containsKey("gender")) r.stu.info.addProperty("gender", r.i("gender"));
            return o("success", true);
        });
        on("GET /api/user/down/accessurl", r -> {
            String key = r.s("key");
            if (!files.containsKey("/file/" + key)) throw fail("No such file");
            return o("url", url(key));
        });
        on("GET /api/student/conch/query", r -> {
            List<JsonObject> all = new ArrayList<>(r.stu.conch);
            all.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
            return r.page("stuConchRecords", map(all, c -> o("id", i(c, "id"), "create_time", s(c, "create_time"), "tag_str", s(c, "tag_str"),
                    "count_diff", i(c, "count_diff"), "count", Math.abs(i(c, "count_diff")),
                    "student", o("id", r.stu.id(), "phone", s(r.stu.info, "phone"), "en_name", s(r.stu.info, "en_name"), "conch_count", i(r.stu.info, "conch_count")))));
        });
        on("GET /api/student/workorder/questions", r -> seed.getAsJsonObject("workorder").deepCopy());

        courseRoutes();
        studyRoutes();
        pictureBookRoutes();
        exerciseRoutes();
        testRoutes();
    }

    // ==================== courses and classrooms ====================

    private List<JsonObject> datebooks(Stu u, Predicate<JsonObject> which) {
        List<JsonObject> out = list(seed, "datebooks").stream().filter(d -> i(d, "stu_id") == u.id() && which.test(d)).collect(Collectors.toList());
        out.sort(Comparator.comparingInt((JsonObject d) -> i(d, "day")).thenComparing(d -> s(d, "class_time")));
        return out;
    }

    private boolean over(JsonObject d) {
        return i(d, "day") < 0;
    }

    private JsonObject myDatebook(Req r, int id) {
        return found(datebooks(r.stu, d -> i(d, "id") == id).stream().findFirst().orElse(null), "lesson");
    }

    private JsonObject datebook(JsonObject d) {
        JsonObject unit = units.get(i(d, "book_unit_id")), book = books.get(i(unit, "book_id"));
        JsonObject info = o("id", i(unit, "id"), "book_id", i(book, "id"), "name", s(unit, "name"), "title", s(unit, "title"), "previewVideo", i(unit, "previewVideo"),
                "book", o("id", i(book, "id"), "poster", s(book, "poster"), "name", s(book, "name"), "book_series_id", i(book, "book_series_id")));
        return o("id", i(d, "id"), "class_date", date(i(d, "day")), "class_time", s(d, "class_time"), "status", 0,
                "datebook_type", Math.max(1, i(d, "datebook_type")), "book_series_id", i(book, "book_series_id"), "book_unit_id", i(unit, "id"),
                "book_exercise_id", i(d, "book_exercise_id"), "book_exercise_type", i(d, "book_exercise_type"), "menu_control", i(d, "menu_control"),
                "page_num", 0, "page_unit", o("name", s(unit, "name")), "pictureBookId", i(d, "pictureBookId"),
                "tutor", tutors.get(i(d, "tutor_id")), "cancelinfo", d.get("cancelinfo"), "bookinfo", info);
    }

    private JsonObject courseList(Req r, boolean paged, Predicate<JsonObject> which, boolean latestFirst) {
        List<JsonObject> all = map(datebooks(r.stu, which), this::datebook);
        if (latestFirst) Collections.reverse(all);
        JsonObject j = paged ? r.page("datebooks", all) : o("datebooks", all, "total", Arrays.asList(o("total_num", all.size())));
        List<JsonObject> times = new ArrayList<>();
        if (!paged) for (JsonObject t : list(seed, "student_times")) {
            if (i(t, "stu_id") != r.stu.id()) continue;
            for (JsonElement e : t.getAsJsonArray("times")) {
                times.add(o("class_date", date(i(t, "day")), "stuTimeLine", o("class_time", e.getAsString()), "bookSeries", series.get(i(t, "book_series_id"))));
            }
        }
        return with(with(with(with(j, "server_time", now()), "alioss_url", base + "/file/"), "learnWs", r.stu.info.get("learnWs")), "studentTime", times);
    }

    private void courseRoutes() {
        on("GET /api/student/myCourse/coming", r -> courseList(r, false, d -> !d.has("cancelinfo") && !over(d), false));
        on("GET /api/student/myCourse/finished", r -> courseList(r, true, d -> !d.has("cancelinfo") && over(d), true));
        on("GET /api/student/myCourse/canceled", r -> courseList(r, true, d -> d.has("cancelinfo"), true));
        on("POST /api/student/course/joinclass", r -> {
            JsonObject d = myDatebook(r, r.i("id")), c = d.getAsJsonObject("classroom");
            if (d.has("cancelinfo")) throw fail("This lesson has been cancelled");
            if (over(d)) throw fail("This lesson is over");
            int eclass = i(c, "eclass");
            JsonObject j = with(with(with(with(notice(r.i("version", latestVersion), "download_url"), "eclass", eclass), "classId", i(d, "id")),
                    "nickname", s(r.stu.info, "en_name")), "timestamp", System.currentTimeMillis() / 1000);
            if (eclass == 2) {
                return with(j, "url", base + "/classroom/?serial=" + s(c, "serial") + "&nickname=" + URLEncoder.encode(s(r.stu.info, "en_name"), "UTF-8"));
            } else if (eclass == 3) {
                // the session is opened with the classroom cloud for this student in the lesson's room
                JsonObject unit = units.get(i(d, "book_unit_id"));
                String session = ClassroomCloud.session(s(c, "roomId"), s(unit, "name") + " " + s(unit, "title"), s(c, "role"),
                        "stu_" + r.stu.id(), s(r.stu.info, "en_name"), s(tutors.get(i(d, "tutor_id")), "name"));
                // a room whose board is courseware (whiteboard type 3, paged) is named so to the cloud
                if (c.has("whiteboardType")) ClassroomCloud.whiteboard(s(c, "roomId"), i(c, "whiteboardType"), i(c, "whiteboardPages"));
                return with(with(with(with(j, "roomId", s(c, "roomId")), "accountId", s(c, "accountId")), "role", s(c, "role")), "sessionid", session);
            }
            return with(with(with(with(with(j, "host", s(c, "host")), "serial", s(c, "serial")), "pid", "stu_" + r.stu.id()),
                    "userpassword", s(c, "userpassword")), "usertype", i(c, "usertype"));
        });
        on("POST /api/student/course/joinocclass", r -> {
            for (JsonObject c : list(seed, "public_classes")) {
                if (!s(c, "roomId").equals(r.s("roomId"))) continue;
                if (!s(c, "password").equals(r.opt("password", ""))) break;
                return with(with(with(with(with(with(with(notice(r.i("version", latestVersion), "download_url"), "eclass", 1), "host", s(c, "host")),
                        "serial", s(c, "serial")), "pid", "stu_" + r.stu.id()), "nickname", s(r.stu.info, "en_name")),
                        "usertype", i(c, "usertype")), "userpassword", s(c, "password"));
            }
            throw fail("The classroom number or the password is wrong");
        });
        // the other classroom's room host (a join's placeholder host): a seed room's type (0 one-to-one,
        // 1 one-to-many) once its password is checked; 4007 a room it does not know, 4008 a wrong password
        on("POST /room/check", r -> {
            for (JsonObject room : list(seed, "rooms")) {
                if (!s(room, "serial").equals(r.opt("serial", ""))) continue;
                if (!s(room, "password").equals(r.opt("password", ""))) throw new ApiError(4008, "The room password is wrong");
                return o("type", i(room, "type"));
            }
            throw new ApiError(4007, "There is no such room");
        });
        on("POST /api/student/course/playrecord/app", r -> replay(r, r.i("id")));
        on("POST /api/student/course/playrecord", r -> {
            JsonObject j = replay(r, r.i("id"));
            // UserService's older answer names the MP4 addresses and the record paths as plain strings;
            // a replay kept as a video address is one MP4 too
            JsonArray mp4 = new JsonArray(), records = new JsonArray();
            for (JsonObject m : list(j, "mp4_path")) mp4.add(s(m, "playpath_mp4"));
            for (JsonObject u : list(j, "urls")) mp4.add(s(u, "url"));
            if (mp4.size() == 0 && !s(j, "url").isEmpty()) mp4.add(s(j, "url"));
            for (JsonObject p : list(j, "recordpath")) records.add(s(p, "recordpath"));
            return with(with(with(with(with(with(j, "type", i(j, "eclass")), "domain", base), "userpassword", s(j, "password")), "serial",
                    s(myDatebook(r, r.i("id")).getAsJsonObject("classroom"), "serial")), "mp4_path", mp4), "recordpath", records);
        });
        on("GET /api/student/datebook/preview/doc_url", r -> o("docUrl", base + "/file/preview/doc_" + i(found(units.get(r.i("buId")), "unit"), "id") + ".html"));
        on("GET /api/student/datebook/preview/video_url", r -> o("previewUrl", base + "/file/preview/video_" + i(found(units.get(r.i("buId")), "unit"), "id") + ".html"));
        on("GET /api/student/comment/tea", r -> {
            JsonObject c = myDatebook(r, r.i("datebookId")).getAsJsonObject("comment");
            return o("comment", c == null ? new ArrayList<>() : Arrays.asList(o("course", s(c, "course"), "shown", s(c, "shown"))));
        });
        on("GET /api/student/comment/tea/translate", r -> {
            JsonObject c = found(myDatebook(r, r.i("datebookId")).getAsJsonObject("comment"), "comment");
            return o("zh_course", s(c, "zh_course"), "zh_shown", s(c, "zh_shown"));
        });
        on("GET /api/student/comment1v2/query", r -> {
            JsonObject d = myDatebook(r, r.i("datebookId")), c = d.getAsJsonObject("comment1v2");
            return o("result", c != null && r.i("translate", 0) == 1 ? s(c, "zh_additional_comments") : "", "comment1v2", c == null ? new ArrayList<>()
                    : Arrays.asList(with(with(with(c.deepCopy(), "id", i(d, "id")), "student_id", r.stu.id()), "datebook_id", i(d, "id"))));
        });
        on("GET /api/student/datebook/courseware", r -> {
            JsonObject unit = units.get(i(myDatebook(r, r.i("id")), "book_unit_id")), book = books.get(i(unit, "book_id"));
            return o("domain", base, "book_unit_id", i(unit, "id"), "book_units", map(unitsOf(i(book, "id")), u -> o("bu_id", i(u, "id"),
                    "bu_name", s(u, "name"), "bu_title", s(u, "title"), "talk_url", "/file/courseware/unit_" + i(u, "id") + ".html",
                    "book_id", i(book, "id"), "book_name", s(book, "name"), "book_poster", s(book, "poster"))));
        });
    }

    private JsonObject replay(Req r, int id) {
        JsonObject d = myDatebook(r, id), c = d.getAsJsonObject("classroom"), rp = d.getAsJsonObject("replay");
        if (!over(d) || d.has("cancelinfo") || rp == null) throw fail("There is no replay of this lesson yet");
        return with(with(with(with(with(with(with(notice(r.i("version", latestVersion), "download_url"), "eclass", i(c, "eclass")),
                "host", s(c, "host")), "password", s(c, "userpassword")), "url", url(s(rp, "url"))),
                "urls", map(list(rp, "urls"), u -> o("url", url(s(u, "url")), "videoid", s(u, "videoid")))),
                "mp4_path", map(list(rp, "mp4_path"), m -> with(m.deepCopy(), "playpath_mp4", url(s(m, "playpath_mp4"))))),
                "recordpath", rp.has("recordpath") ? rp.get("recordpath") : new JsonArray());
    }

    // ==================== course self-study: books, units, words, sentences, unit tests ====================

    private List<JsonObject> unitsOf(int bookId) {
        return units.values().stream().filter(u -> i(u, "book_id") == bookId).collect(Collectors.toList());
    }

    private JsonObject recording(Stu u, String key, JsonObject item) {
        JsonObject rec = u.audio.get(key);
        return with(with(item, "stu_audio_url", rec == null ? "" : s(rec, "url")), "stu_audio_score", i(rec, "score"));
    }

    private JsonObject findIn(Collection<JsonObject> owners, String key, int id) {
        for (JsonObject o : owners) for (JsonObject x : list(o, key)) if (i(x, "id") == id) return x;
        return null;
    }

    private void studyRoutes() {
        on("GET /api/user/books", r -> r.page("books", map(books.values().stream().filter(b -> i(b, "book_series_id") == r.i("seriesIds"))
                .collect(Collectors.toList()), b -> o("id", i(b, "id"), "name", s(b, "name"), "poster", s(b, "poster"), "book_series_id", i(b, "book_series_id")))));
        on("GET /api/user/bookUnits", r -> r.page("bookUnits", map(unitsOf(r.i("bookIds")),
                u -> o("id", i(u, "id"), "book_id", i(u, "book_id"), "name", s(u, "name"), "title", s(u, "title")))));
        on("GET /api/student/bookExercise/bookUnit/query", r -> {
            JsonObject b = found(books.get(r.i("bookId")), "book");
            return o("bookSeriesUnitQuery", map(unitsOf(i(b, "id")), u -> o("book_id", i(b, "id"), "book_name", s(b, "name"), "book_unit_id", i(u, "id"),
                    "book_unit_info", s(u, "name") + " " + s(u, "title"), "bs_name", s(series.get(i(b, "book_series_id")), "name"), "poster", s(b, "poster"),
                    "db_id", datebooks(r.stu, d -> i(d, "book_unit_id") == i(u, "id")).stream().mapToInt(d -> i(d, "id")).max().orElse(0))));
        });
        on("GET /api/student/bookExercise/wordsExercise/query", r -> o("result", map(list(found(units.get(r.i("bookUnitId")), "unit"), "words"),
                w -> recording(r.stu, "word:" + i(w, "id"), o("id", i(w, "id"), "audio_txt", s(w, "audio_txt"), "audio_url", url(s(w, "audio")),
                        "pic_url", url(s(w, "pic")), "page_num", 0)))));
        on("GET /api/student/bookExercise/spokenExercise/query", r -> o("result", map(list(found(units.get(r.i("bookUnitId")), "unit"), "sentences"),
                w -> recording(r.stu, "sentence:" + i(w, "id"), o("id", i(w, "id"), "audio_txt", s(w, "audio_txt"), "audio_url", url(s(w, "audio")),
                        "keywords", s(w, "keywords"), "book_exercise_id", 0)))));
        on("GET /api/student/bookExercise/testExercise/query", r -> {
            JsonObject u = found(units.get(r.i("bookUnitId")), "unit");
            int[] n = {0};
            return o("result", map(list(u, "tests"), t -> o("test_num", ++n[0], "question", s(t, "question"), "describe", s(t, "describe"),
                    "selects", GSON.toJson(map(list(t, "selects"), c -> o("i", s(c, "option"), "t", s(c, "answer")))), "answer", s(t, "answer"),
                    "BookExercise", o("id", i(u, "id"), "BookUnit", o("id", i(u, "id"), "name", s(u, "name"), "title", s(u, "title"))))));
        });
        on("POST /api/user/upload/bookExercise/stuaudio/upload", r -> {
            boolean word = r.i("audioType") == 1;
            found(findIn(units.values(), word ? "words" : "sentences", r.i("wordOrSpokenId")), word ? "word" : "sentence");
            String u = store(r);
            r.stu.audio.put((word ? "word:" : "sentence:") + r.i("wordOrSpokenId"), o("url", u, "score", r.i("score", 0), "time", now()));
            return o("url", u);
        });
    }

    // ==================== picture books ====================

    private JsonObject pb(int id) {
        return found(pictureBooks.get(id), "picture book");
    }

    /** A book whose content is served: a locked one needs VIP, which no student here has (the lists show its lock). */
    private JsonObject open(int id) {
        JsonObject b = pb(id);
        if (i(b, "lock") == 1) throw fail("This picture book needs VIP");
        return b;
    }

    private boolean allRecorded(Stu u, JsonObject b, String list, String kind) {
        return list(b, list).stream().allMatch(x -> u.audio.containsKey(kind + i(x, "id")));
    }

    private JsonObject lastPaper(Stu u, int bookId, int kind) {
        JsonObject last = null;
        for (JsonObject p : u.bookPapers) if (i(p, "pb_id") == bookId && i(p, "kind") == kind) last = p;
        return last;
    }

    private int flag(Stu u, JsonObject b, String name) {
        switch (name) {
            case "readed": return i(u.reading.get(i(b, "id")), "finish");
            case "audioed": return allRecorded(u, b, "pages", "page:") ? 1 : 0;
            default: return i(lastPaper(u, i(b, "id"), 2), "stage") == 2 ? 1 : 0;
        }
    }

    private boolean matches(Req r, JsonObject b) {
        for (String f : new String[]{"readed", "audioed", "tested"}) if (r.p.containsKey(f) && flag(r.stu, b, f) != r.i(f)) return false;
        String reading = r.opt("reading", ""), title = r.opt("title", "");
        return (!r.p.containsKey("pbType") || i(b, "type") == r.i("pbType"))
                && (!r.p.containsKey("ws_level") || i(b, "ws_level") == r.i("ws_level"))
                && (!r.p.containsKey("lexile_min") || i(b, "lexile_max") >= r.i("lexile_min") && i(b, "lexile_min") <= r.i("lexile_max", Integer.MAX_VALUE))
                && (reading.isEmpty() || s(b, "reading_min").compareTo(reading) <= 0 && s(b, "reading_max").compareTo(reading) >= 0)
                && (title.isEmpty() || s(b, "title").toLowerCase().contains(title.toLowerCase()));
    }

    private int readers(JsonObject b) {
        return i(b, "reader_count") + (int) students.values().stream().filter(u -> u.reading.containsKey(i(b, "id"))).count();
    }

    /** A book as the "my books" lists show it; each list then fills in its own progress fields. */
    private JsonObject myBook(Stu u, JsonObject b) {
        int id = i(b, "id"), fav = u.favorites.contains(id) ? 1 : 0;
        JsonObject rec = u.reading.get(id);
        return o("id", id, "picture_book_id", id, "level_id", i(b, "level_id"), "title", s(b, "title"), "cover_url", url(s(b, "cover")),
                "page_count", list(b, "pages").size(), "lock", i(b, "lock"), "favorite", fav, "isFavorite", fav, "finish", i(rec, "finish"),
                "rate", 0, "score", 0, "last_page_num", i(rec, "last_page_num"), "last_read_time", s(rec, "last_read_time"),
                "last_audio_time", s(rec, "last_audio_time"), "create_time", s(rec, "create_time"), "update_time", s(rec, "last_read_time"),
                "stu_paper_id", 0, "stu_paper_type", 0, "PictureBook", o("id", id, "level_id", i(b, "level_id"), "cover_url", url(s(b, "cover")),
                        "page_count", list(b, "pages").size(), "lock", i(b, "lock"), "title", s(b, "title")));
    }

    private JsonObject myBooks(Req r, List<JsonObject> items) {
        return r.page("result", items.stream().filter(x -> !r.p.containsKey("finish") || i(x, "finish") == r.i("finish")).collect(Collectors.toList()));
    }

    private JsonObject newBookPaper(Stu u, JsonObject b, int kind) {
        List<JsonObject> qs = map(list(b, kind == 1 ? "words" : "paper"), q -> o("id", ids.incrementAndGet(), "ref", i(q, "id"), "stu_answer", null, "correct", 0, "optionId", 0));
        JsonObject p = o("id", ids.incrementAndGet(), "kind", kind, "pb_id", i(b, "id"), "stage", 0, "create_time", now(), "update_time", now(), "qs", qs);
        u.bookPapers.add(p);
        return o("id", i(p, "id"));
    }

    private JsonObject myBookPaper(Req r, int kind) {
        int id = r.i("stu_paper_id");
        return found(r.stu.bookPapers.stream().filter(p -> i(p, "id") == id && i(p, "kind") == kind).findFirst().orElse(null), "paper");
    }

    /** The paper and question an answer is for; a submitted paper takes no more answers. */
    private JsonObject[] bookQuestion(Req r, int kind) {
        int id = r.i("id");
        for (JsonObject p : r.stu.bookPapers) {
            if (i(p, "kind") != kind) continue;
            for (JsonObject q : list(p, "qs")) {
                if (i(q, "id") != id) continue;
                if (i(p, "stage") == 2) throw fail("This test has been handed in");
                p.addProperty("stage", 1);
                p.addProperty("update_time", now());
                return new JsonObject[]{p, q};
            }
        }
        throw fail("No such question");
    }

    private JsonObject bookScore(JsonObject p, boolean submit) {
        List<JsonObject> qs = list(p, "qs");
        int t = (int) qs.stream().filter(q -> i(q, "correct") == 1).count();
        if (submit) {
            p.addProperty("stage", 2);
            p.addProperty("update_time", now());
        }
        return o("result", o("score", qs.isEmpty() ? 0 : Math.round(100f * t / qs.size()), "t", t, "f", qs.size() - t, "total", qs.size()));
    }

    private void pictureBookRoutes() {
        on("GET /api/student/picturebook/list/query", r -> o("result", map(list(seed, "pb_levels"), l -> with(l.deepCopy(), "picBook",
                map(pictureBooks.values().stream().filter(b -> i(b, "level_id") == i(l, "level_id") && matches(r, b)).collect(Collectors.toList()),
                        b -> o("id", i(b, "id"), "title", s(b, "title"), "cover_url", url(s(b, "cover")), "readed", flag(r.stu, b, "readed"),
                                "favorite", r.stu.favorites.contains(i(b, "id")) ? 1 : 0, "reader_count", readers(b), "lock", i(b, "lock")))))));
        on("POST /api/student/favorites/picturebook/add", r -> {
            int id = i(pb(r.i("pb_id")), "id");
            boolean removed = r.stu.favorites.remove(id);
            if (!removed) r.stu.favorites.add(id);
            return o("status", removed ? 1 : 0);
        });
        on("GET /api/student/picturebook/favorites/query", r -> myBooks(r, map(r.stu.favorites, id -> myBook(r.stu, pictureBooks.get(id)))));
        on("GET /api/student/picturebook/readings/query", r -> {
            List<JsonObject> all = map(r.stu.reading.keySet(), id -> {
                JsonObject b = pictureBooks.get(id), rec = r.stu.reading.get(id);
                return with(with(myBook(r.stu, b), "id", i(rec, "id")), "rate", Math.min(100, 100 * i(rec, "last_page_num") / Math.max(1, list(b, "pages").size())));
            });
            all.sort(Comparator.comparing((JsonObject x) -> s(x, "last_read_time")).reversed());
            return myBooks(r, all);
        });
        on("GET /api/student/picturebook/audios/query", r -> myBooks(r, pictureBooks.values().stream()
                .filter(b -> list(b, "pages").stream().anyMatch(p -> r.stu.audio.containsKey("page:" + i(p, "id")))).map(b -> {
                    List<JsonObject> pages = list(b, "pages");
                    long done = pages.stream().filter(p -> r.stu.audio.containsKey("page:" + i(p, "id"))).count();
                    return with(with(myBook(r.stu, b), "finish", done == pages.size() ? 1 : 0), "rate", (int) (100 * done / pages.size()));
                }).collect(Collectors.toList())));
        on("GET /api/student/picturebook/mytests/query", r -> {
            List<JsonObject> all = map(r.stu.bookPapers, p -> {
                JsonObject j = myBook(r.stu, pictureBooks.get(i(p, "pb_id")));
                int score = i(bookScore(p, false).getAsJsonObject("result"), "score");
                // "id" stays the book's: the list opens the book's detail and matches favourites by it
                return with(with(with(with(with(with(j, "stu_paper_id", i(p, "id")), "stu_paper_type", i(p, "kind")),
                        "finish", i(p, "stage") == 2 ? 1 : 0), "score", score), "create_time", s(p, "create_time")), "update_time", s(p, "update_time"));
            });
            Collections.reverse(all);
            return myBooks(r, all);
        });
        on("GET /api/student/picturebook/detail/query", r -> {
            JsonObject b = open(r.i("id")), rec = r.stu.reading.get(i(b, "id"));
            List<Integer> order = new ArrayList<>(pictureBooks.keySet());
            // the next book is the next one the student may open
            int at = order.indexOf(i(b, "id")), next = order.subList(at + 1, order.size()).stream().filter(id -> i(pictureBooks.get(id), "lock") == 0).findFirst().orElse(0);
            JsonObject test = lastPaper(r.stu, i(b, "id"), 2), words = lastPaper(r.stu, i(b, "id"), 1);
            JsonObject result = o("id", i(b, "id"), "title", s(b, "title"), "desc", s(b, "desc"), "layout", i(b, "layout"), "level_id", i(b, "level_id"),
                    "page_count", list(b, "pages").size(), "type", i(b, "type"), "reader_count", readers(b), "last_page_num", i(rec, "last_page_num"), "stage", 0,
                    "Cover", o("id", i(b, "id"), "name", "cover.png", "dir", "pb/" + i(b, "id") + "/", "file_name", "cover.png", "url", url(s(b, "cover"))));
            for (String k : new String[]{"age_min", "age_max", "reading_min", "reading_max"}) result.addProperty(k, s(b, k));
            for (String k : new String[]{"ws_level", "vocabulary", "pm_min", "pm_max", "lexile_min", "lexile_max"}) result.addProperty(k, i(b, k));
            return o("result", Arrays.asList(result), "isFavorite", r.stu.favorites.contains(i(b, "id")), "next_pb_id", next,
                    "pageReadState", o("finished", i(rec, "finish")), "pageAudioState", o("finished", allRecorded(r.stu, b, "pages", "page:") ? 1 : 0),
                    "wordAudioState", o("finished", allRecorded(r.stu, b, "words", "pbword:") ? 1 : 0),
                    "testPaperState", o("finished", i(test, "stage") == 2 ? 1 : 0, "stu_paper_id", i(test, "id")),
                    "wordPaperState", o("finished", i(words, "stage") == 2 ? 1 : 0, "stu_paper_id", i(words, "id")),
                    "wordCount", Arrays.asList(o("total_num", list(b, "words").size())), "testCount", Arrays.asList(o("total_num", list(b, "paper").size())));
        });
        on("GET /api/student/picturebook/word", r -> o("result", map(list(open(r.i("pb_id")), "words"), w -> recording(r.stu, "pbword:" + i(w, "id"),
                o("id", i(w, "id"), "audio_txt", s(w, "audio_txt"), "audio_url", url(s(w, "audio")), "pic_url", url(s(w, "pic")), "page_num", 0)))));
        on("GET /api/student/picturebook/all/page", r -> o("result", map(list(open(r.i("pb_id")), "pages"), p -> recording(r.stu, "page:" + i(p, "id"),
                o("id", i(p, "id"), "page_num", i(p, "page_num"), "audio_txt", s(p, "audio_txt"), "audio_url", url(s(p, "audio")),
                        "pic1_url", url(s(p, "pic")), "pic2_url", url(s(p, "pic2")))))));
        on("POST /api/student/picturebook/reading/update", r -> {
            JsonObject b = open(r.i("pb_id"));
            int page = r.i("pageNum");
            if (page < 0 || page > list(b, "pages").size()) throw fail("No such page");
            JsonObject rec = r.stu.reading.computeIfAbsent(i(b, "id"), k -> o("id", ids.incrementAndGet(), "create_time", now(), "finish", 0));
            rec.addProperty("last_page_num", page);
            rec.addProperty("last_read_time", now());
            if (page == list(b, "pages").size()) rec.addProperty("finish", 1);
            return o("result", "success");
        });
        on("POST /api/user/upload/picturebook/stuaudio/upload", r -> {
            boolean page = r.i("audioType") == 1;
            int id = r.i("fkId");
            JsonObject b = pictureBooks.values().stream().filter(x -> list(x, page ? "pages" : "words").stream().anyMatch(p -> i(p, "id") == id))
                    .findFirst().orElseThrow(() -> fail(page ? "No such page" : "No such word"));
            String u = store(r);
            r.stu.audio.put((page ? "page:" : "pbword:") + id, o("url", u, "score", r.i("score", 0), "time", now()));
            r.stu.reading.computeIfAbsent(i(b, "id"), k -> o("id", ids.incrementAndGet(), "create_time", now(), "finish", 0)).addProperty("last_audio_time", now());
            return o("url", u);
        });
        // the picture-book test: questions with options A, B, ... scored against the book's key
        on("POST /api/student/picturebook/testpaper/add", r -> newBookPaper(r.stu, open(r.i("pb_id")), 2));
        on("GET /api/student/picturebook/testpaper/detail", r -> {
            JsonObject p = myBookPaper(r, 2), b = pictureBooks.get(i(p, "pb_id"));
            int[] n = {0};
            return o("result", Arrays.asList(o("id", i(p, "id"), "picture_book_id", i(b, "id"), "stage", i(p, "stage"), "qs", map(list(p, "qs"), q -> {
                JsonObject src = findIn(Arrays.asList(b), "paper", i(q, "ref"));
                List<String> options = list(src, "selects").stream().map(x -> s(x, "option")).collect(Collectors.toList());
                return o("id", i(q, "id"), "stu_answer", q.get("stu_answer"), "correct", i(q, "correct"), "q", o("id", i(src, "id"), "describe", s(src, "describe"),
                        "question", s(src, "question"), "selects", GSON.toJson(map(list(src, "selects"), c -> o("i", s(c, "option"), "t", s(c, "answer")))), "stu_answer", q.get("stu_answer"), "test_num", ++n[0],
                        "optionIndex", options.indexOf(s(q, "stu_answer"))));
            }))));
        });
        on("POST /api/student/picturebook/testpaper/answer", r -> {
            JsonObject[] pq = bookQuestion(r, 2);
            String key = s(findIn(Arrays.asList(pictureBooks.get(i(pq[0], "pb_id"))), "paper", i(pq[1], "ref")), "answer");
            int correct = key.equals(r.s("answer")) ? 1 : 0;
            pq[1].addProperty("stu_answer", r.s("answer"));
            pq[1].addProperty("correct", correct);
            return o("correct", correct, "correctAnswer", key, "success", true);
        });
        on("POST /api/student/picturebook/testpaper/submit", r -> bookScore(myBookPaper(r, 2), true));
        on("GET /api/student/picturebook/testpaper/stats", r -> bookScore(myBookPaper(r, 2), false));
        // the word test: for each word of the book, that word and another as the two options
        on("POST /api/student/picturebook/wordpaper/add", r -> {
            JsonObject b = open(r.i("pb_id"));
            if (list(b, "words").size() < 2) throw fail("This book has no word test");
            return newBookPaper(r.stu, b, 1);
        });
        on("GET /api/student/picturebook/wordpaper/detail", r -> {
            JsonObject p = myBookPaper(r, 1);
            List<JsonObject> words = list(pictureBooks.get(i(p, "pb_id")), "words");
            List<Integer> wordIds = words.stream().map(w -> i(w, "id")).collect(Collectors.toList());
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : list(p, "qs")) {
                int at = wordIds.indexOf(i(q, "ref")), n = qs.size();
                JsonObject w = words.get(at), other = words.get((at + 1) % words.size());
                List<JsonObject> options = map(n % 2 == 0 ? Arrays.asList(w, other) : Arrays.asList(other, w), x -> o("id", i(x, "id"),
                        "audio_txt", s(x, "audio_txt"), "audio_url", url(s(x, "audio")), "pic_url", url(s(x, "pic"))));
                qs.add(o("id", i(q, "id"), "type", n % 3 + 1, "test_num", n + 1, "correct", i(q, "correct"), "optionId", i(q, "optionId"),
                        "question", o("audio_txt", s(w, "audio_txt"), "audio_url", url(s(w, "audio")), "pic_url", url(s(w, "pic"))), "options", options));
            }
            return o("result", Arrays.asList(o("id", i(p, "id"), "picture_book_id", i(p, "pb_id"), "stage", i(p, "stage"), "qs", qs)));
        });
        on("POST /api/student/picturebook/wordpaper/answer", r -> {
            JsonObject[] pq = bookQuestion(r, 1);
            int key = i(pq[1], "ref"), correct = r.i("answer") == key ? 1 : 0;
            pq[1].addProperty("optionId", r.i("answer"));
            pq[1].addProperty("correct", correct);
            return o("correct", correct, "correctAnswer", key, "success", true);
        });
        on("POST /api/student/picturebook/wordpaper/submit", r -> bookScore(myBookPaper(r, 1), true));
        on("GET /api/student/picturebook/wordpaper/stats", r -> bookScore(myBookPaper(r, 1), false));
    }

    // ==================== book exercises (homework modules) ====================

    private List<JsonObject> modules(Stu u, int exerciseId) {
        JsonObject e = found(exercises.get(exerciseId), "homework");
        List<JsonObject> mine = u.modules.stream().filter(m -> i(m, "exercise_id") == exerciseId).collect(Collectors.toList());
        if (mine.isEmpty()) for (JsonObject m : list(e, "modules")) mine.add(newModule(u, exerciseId, m));
        return mine;
    }

    private JsonObject newModule(Stu u, int exerciseId, JsonObject seedModule) {
        List<JsonObject> results = map(list(seedModule, "questions"), q -> o("id", ids.incrementAndGet(), "qid", i(q, "id"), "stu_answer", null,
                "score", 0, "correct", 0, "answer_time", null, "audio", null, "optionAnswers", i(q, "type") != 6 ? new ArrayList<>()
                        : map(list(q, "options"), x -> o("id", ids.incrementAndGet(), "option_id", i(x, "id"), "score", 0, "audio", null, "answer_time", null))));
        JsonObject m = o("id", ids.incrementAndGet(), "exercise_id", exerciseId, "module", i(seedModule, "module"), "name", s(seedModule, "name"),
                "status", 0, "historyStuQuId", 0, "results", results);
        u.modules.add(m);
        return m;
    }

    private JsonObject question(JsonObject m, JsonObject result) {
        for (JsonObject q : list(list(exercises.get(i(m, "exercise_id")), "modules").stream().filter(x -> i(x, "module") == i(m, "module")).findFirst().get(), "questions"))
            if (i(q, "id") == i(result, "qid")) return q;
        throw new IllegalStateException();
    }

    private JsonObject myModule(Req r) {
        int id = r.i("stu_module_id");
        return found(r.stu.modules.stream().filter(m -> i(m, "id") == id).findFirst().orElse(null), "module");
    }

    private JsonObject moduleAnswers(Stu u, JsonObject m, List<JsonObject> results) {
        return o("success", true, "alioss_url", base + "/file/", "result", map(results, x -> {
            JsonObject q = question(m, x).deepCopy(), j = x.deepCopy();
            q.remove("answer");
            if (q.has("gamePath")) q.addProperty("gamePath", url(s(q, "gamePath")));
            j.remove("qid");
            return wire(with(with(j, "question", q), "module", o("id", i(m, "id"), "book_exercise_id", i(m, "exercise_id"), "module", i(m, "module"), "stu_id", u.id())));
        }));
    }

    /** A question result under the names its bean reads: Question, Module, Audio, Pic, _options, _optionAnswers, game_path. */
    private static JsonObject wire(JsonObject j) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : j.entrySet()) {
            JsonElement v = x.getValue();
            if (v.isJsonArray()) v = new JsonArray();
            for (JsonElement e : x.getValue().isJsonArray() ? x.getValue().getAsJsonArray() : new JsonArray())
                v.getAsJsonArray().add(e.isJsonObject() ? wire(e.getAsJsonObject()) : e);
            String k = x.getKey();
            String name = k.equals("question") || k.equals("module") ? (v.isJsonObject() ? Character.toUpperCase(k.charAt(0)) + k.substring(1) : k)
                    : k.equals("audio") || k.equals("pic") ? Character.toUpperCase(k.charAt(0)) + k.substring(1)
                    : k.equals("options") || k.equals("optionAnswers") ? "_" + k : k.equals("gamePath") ? "game_path" : k;
            out.add(name, v.isJsonObject() ? wire(v.getAsJsonObject()) : v);
        }
        return out;
    }

    private boolean wrong(JsonObject m, JsonObject x) {
        int type = i(question(m, x), "type");
        return type == 5 || type == 6 ? i(x, "score") < 2 : i(x, "correct") == 0;
    }

    private void exerciseRoutes() {
        on("GET /api/student/bookExercise/lookSee/stu/module/list", r -> {
            int id = r.i("book_exercise_id");
            if (datebooks(r.stu, d -> i(d, "book_exercise_id") == id).isEmpty()) throw fail("No such homework");
            JsonObject e = exercises.get(id);
            return o("gameDir", base + "/file/" + s(e, "gameDir"), "letterNumberGames", e.get("letterNumberGames"), "result", map(modules(r.stu, id),
                    m -> o("id", i(m, "id"), "module", i(m, "module"), "name", s(m, "name"), "qNum", list(m, "results").size(),
                            "correct", list(m, "results").stream().filter(x -> i(x, "correct") == 1).count(), "status", i(m, "status"), "historyStuQuId", i(m, "historyStuQuId"))));
        });
        on("GET /api/student/bookExercise/lookSee/stu/module/ques", r -> {
            JsonObject m = myModule(r);
            List<JsonObject> results = list(m, "results");
            if (r.i("doWrong", 0) == 1) {
                List<JsonObject> wrong = results.stream().filter(x -> wrong(m, x)).collect(Collectors.toList());
                if (!wrong.isEmpty()) results = wrong;
                for (JsonObject x : results) for (String k : new String[]{"stu_answer", "answer_time", "audio"}) x.add(k, JsonNull.INSTANCE);
                for (JsonObject x : results) x.addProperty("correct", 0);
                m.addProperty("status", 1);
            }
            return moduleAnswers(r.stu, m, results);
        });
        on("POST /api/student/bookExercise/lookSee/stu/module/answer", r -> {
            int id = r.i("id");
            for (JsonObject m : r.stu.modules) {
                List<JsonObject> results = list(m, "results");
                for (int k = 0; k < results.size(); k++) {
                    JsonObject x = results.get(k), part = list(x, "optionAnswers").stream().filter(a -> i(a, "id") == id).findFirst().orElse(null);
                    if (i(x, "id") != id && part == null) continue;
                    m.addProperty("status", Math.max(1, i(m, "status")));
                    m.addProperty("historyStuQuId", k + 1 < results.size() ? i(results.get(k + 1), "id") : 0);
                    x.addProperty("answer_time", now());
                    if (r.parts.isEmpty()) {
                        String key = s(question(m, x), "answer"), answer = r.opt("stu_answer", "");
                        x.addProperty("stu_answer", answer);
                        x.addProperty("correct", key.isEmpty() || key.equals(answer) ? 1 : 0);
                        x.addProperty("score", 3 * i(x, "correct"));
                        return o("correct", i(x, "correct"), "correctAnswer", key, "success", true);
                    }
                    JsonObject target = part != null ? part : x;
                    target.add("audio", o("id", ids.incrementAndGet(), "path", store(r).substring((base + "/file/").length())));
                    target.addProperty("score", r.i("audio_score", 0));
                    target.addProperty("answer_time", now());
                    if (part != null) x.addProperty("score", list(x, "optionAnswers").stream().mapToInt(a -> i(a, "score")).sum() / list(x, "optionAnswers").size());
                    x.addProperty("stu_answer", "audio");
                    x.addProperty("correct", i(x, "score") >= 2 ? 1 : 0);
                    return o("correct", i(target, "score") >= 2 ? 1 : 0, "correctAnswer", "", "success", true);
                }
            }
            throw fail("No such question");
        });
        on("POST /api/student/bookExercise/lookSee/stu/module/submit", r -> {
            JsonObject m = myModule(r);
            m.addProperty("status", 3);
            m.addProperty("historyStuQuId", 0);
            return moduleAnswers(r.stu, m, list(m, "results"));
        });
        on("POST /api/student/bookExercise/lookSee/stu/module/redo", r -> {
            JsonObject m = myModule(r);
            JsonObject seedModule = list(exercises.get(i(m, "exercise_id")), "modules").stream().filter(x -> i(x, "module") == i(m, "module")).findFirst().get();
            JsonObject again = newModule(r.stu, i(m, "exercise_id"), seedModule);
            r.stu.modules.remove(again);
            r.stu.modules.set(r.stu.modules.indexOf(m), again);
            return o("id", i(again, "id"));
        });
    }

    // ==================== level tests ====================

    private JsonObject newTest(int id, int paperId) {
        List<JsonObject> items = map(list(found(papers.get(paperId), "paper"), "items"), x -> o("id", ids.incrementAndGet(), "stu_answer", null, "correct", 0));
        return o("id", id, "paper_id", paperId, "stage", 0, "stu_score", 0, "level", 0, "start_time", "", "end_time", "", "items", items);
    }

    private JsonObject myTest(Req r) {
        int id = r.i("id");
        return found(r.stu.tests.stream().filter(t -> i(t, "id") == id).findFirst().orElse(null), "test");
    }

    private int stage(Stu u, JsonObject message) {
        return u.tests.stream().filter(t -> String.valueOf(i(t, "id")).equals(s(message, "detail"))).mapToInt(t -> i(t, "stage")).findFirst().orElse(0);
    }

    private JsonObject paperOf(JsonObject t) {
        JsonObject p = papers.get(i(t, "paper_id"));
        return o("id", i(p, "id"), "name", s(p, "name"), "series", s(p, "series"), "type", i(p, "type"), "score", i(p, "score"),
                "pass_score", i(p, "pass_score"), "paper_key", s(p, "paper_key"));
    }

    /** The test with its items; the key goes out only once the test is handed in. */
    private JsonObject testDetail(JsonObject t) {
        List<JsonObject> keys = list(papers.get(i(t, "paper_id")), "items"), items = list(t, "items");
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < items.size(); k++) {
            JsonObject x = items.get(k);
            out.add(o("id", i(x, "id"), "stu_answer", x.get("stu_answer"), "correct", i(x, "correct"), "paperItem",
                    o("answer", i(t, "stage") == 2 ? s(keys.get(k), "answer") : "", "question", k + 1, "score", i(keys.get(k), "score"))));
        }
        return o("papers", Arrays.asList(o("id", i(t, "id"), "paper_id", i(t, "paper_id"), "stage", i(t, "stage"), "stu_score", i(t, "stu_score"),
                "level", i(t, "level"), "end_time", s(t, "end_time"), "paper", paperOf(t))), "items", out);
    }

    /** Scores a test against its paper's key and hands it in; answers the next paper's new test id, or 0. */
    private int handIn(Stu u, JsonObject t, String endTime) {
        JsonObject p = papers.get(i(t, "paper_id"));
        List<JsonObject> keys = list(p, "items"), items = list(t, "items");
        int score = 0;
        for (int k = 0; k < items.size(); k++) {
            boolean right = s(keys.get(k), "answer").equals(s(items.get(k), "stu_answer"));
            items.get(k).addProperty("correct", right ? 1 : 0);
            score += right ? i(keys.get(k), "score") : 0;
        }
        int percent = 100 * score / Math.max(1, i(p, "score"));
        t.addProperty("stu_score", score);
        t.addProperty("level", percent == 100 ? 1 : percent >= 85 ? 2 : percent >= 70 ? 3 : percent >= 60 ? 4 : 5);
        t.addProperty("stage", 2);
        t.addProperty("end_time", endTime);
        if (i(p, "next_paper_id") <= 0 || score < i(p, "pass_score")) return 0;
        JsonObject n = newTest(ids.incrementAndGet(), i(p, "next_paper_id"));
        u.tests.add(n);
        return i(n, "id");
    }

    private void testRoutes() {
        on("GET /api/student/mytest/isfinish/query", r -> {
            boolean finished = Boolean.parseBoolean(r.opt("isFinish", "false"));
            List<JsonObject> all = r.stu.tests.stream().filter(t -> (i(t, "stage") == 2) == finished
                    && (r.i("paperType", 0) <= 0 || i(papers.get(i(t, "paper_id")), "type") == r.i("paperType"))).map(t -> {
                JsonObject p = papers.get(i(t, "paper_id"));
                return o("id", i(t, "id"), "paper_name", s(p, "name"), "paper_series", s(p, "series"), "paper_type", i(p, "type"), "paper_score", i(p, "score"),
                        "stu_score", i(t, "stu_score"), "level", i(t, "level"), "stage", i(t, "stage"), "start_time", s(t, "start_time"), "end_time", s(t, "end_time"),
                        "retest", i(t, "retest"));
            }).collect(Collectors.toList());
            Collections.reverse(all);
            // handed-in tests latest first
            if (finished) all.sort(Comparator.comparing((JsonObject t) -> s(t, "end_time")).reversed());
            // the app takes a page that carries the total for a first page and puts it in front
            JsonObject page = r.page("result", all);
            if (r.i("pageNum", 1) > 1) page.remove("total");
            return page;
        });
        on("GET /api/student/mytest/papers", r -> r.page("papers", r.stu.tests.stream().filter(t -> r.i("id", 0) <= 0 || i(t, "id") == r.i("id"))
                .map(t -> o("id", i(t, "id"), "stu_id", r.stu.id(), "paper_id", i(t, "paper_id"), "stu_score", i(t, "stu_score"), "end_time", s(t, "end_time"),
                        "status", 1, "level", i(t, "level"), "stage", i(t, "stage"), "paper", paperOf(t))).collect(Collectors.toList())));
        on("GET /api/student/mytest/paperitem", r -> {
            JsonObject t = myTest(r);
            if (i(t, "stage") == 0) {
                t.addProperty("stage", 1);
                t.addProperty("start_time", now());
            }
            return testDetail(t);
        });
        on("GET /api/student/mytest/paperreport", r -> {
            JsonObject t = myTest(r);
            if (i(t, "stage") != 2) throw fail("This test has not been handed in yet");
            return testDetail(t);
        });
        on("POST /api/student/mytest/answer", r -> {
            int id = r.i("id");
            for (JsonObject t : r.stu.tests) for (JsonObject x : list(t, "items")) {
                if (i(x, "id") != id) continue;
                if (i(t, "stage") == 2) throw fail("This test has been handed in");
                x.addProperty("stu_answer", r.s("answer"));
                t.addProperty("stage", 1);
                return o("success", true);
            }
            throw fail("No such question");
        });
        on("POST /api/student/mytest/submitpaper", r -> {
            JsonObject t = myTest(r);
            if (i(t, "stage") == 2) throw fail("This test has been handed in");
            int next = handIn(r.stu, t, now());
            return o("paper_id", next, "score", i(t, "stu_score"));
        });
        on("POST /api/student/mytest/redo", r -> {
            JsonObject t = myTest(r);
            if (i(t, "stage") != 2 || i(papers.get(i(t, "paper_id")), "retest") != 1) throw fail("This test cannot be taken again");
            JsonObject open = r.stu.tests.stream().filter(x -> i(x, "paper_id") == i(t, "paper_id") && i(x, "stage") != 2).findFirst().orElse(null);
            if (open != null) return o("id", 0, "existStuPaperId", i(open, "id"));
            JsonObject n = with(newTest(ids.incrementAndGet(), i(t, "paper_id")), "retest", 1);
            r.stu.tests.add(n);
            return o("id", i(n, "id"), "existStuPaperId", 0);
        });
    }
}
