package launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.ClassroomCloud;

/**
 * The start command (README): runs the app from its launcher activity and follows the step file
 * given by -Dsteps=FILE (- for standard input): tap ID [N] (the N-th such view, or of one group the N-th
 * clickable view in it) | tap "text" | type ID text (sms:PHONE: the
 * code the server last sent to PHONE) | back | wait MS | shot NAME | start CLASS [key=value ...] (a
 * number is an int extra, "quoted" a string) | broadcast ACTION [key=value ...] (to the app's receivers) |
 * grant PERMISSION (the user allows it) | key ID ACTION (the keyboard's action key) | scroll ID (a
 * list to its end) | server METHOD
 * [int ...] (a call on the API server stand-in). After each step it prints the foreground activity,
 * its visible texts, the dialog's and a popup window's texts and the latest toast; shot writes
 * target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private static ApiServer server;
    private static ClassroomCloud cloud;
    private final AppHarness app = new AppHarness();
    private String lastToast;
    private int camera;
    private int sdkLogs;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
        cloud = AppHarness.startCloud();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        cloud.stop();
    }

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        app.launch();
        print("launch");
        String file = System.getProperty("steps", "-");
        try (BufferedReader in = "-".equals(file) ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                step(line);
                print(line);
            }
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String arg = words.length > 1 ? line.substring(words[0].length()).trim() : "";
        switch (words[0]) {
            case "tap":
                String[] idAndNumber = arg.split("\\s+");
                View view = arg.startsWith("\"") ? app.findText(arg.replace("\"", ""))
                        : idAndNumber.length > 1 ? nth(idAndNumber[0], Integer.parseInt(idAndNumber[1])) : app.find(arg);
                if (view == null) {
                    System.out.println("!! no view " + arg);
                } else {
                    app.tap(view);
                }
                break;
            case "type":
                View field = app.find(words[1]);
                EditText edit = field == null ? null : editText(field);
                if (edit == null) {
                    System.out.println("!! no field " + words[1]);
                } else {
                    String text = words.length > 2 ? words[2] : "";
                    // sms:PHONE types the code the server last sent to that phone (its log's "SMS to" line)
                    edit.setText(text.startsWith("sms:") ? server.smsCode(text.substring(4)) : text);
                }
                break;
            case "back":
                Dialog dialog = app.dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (app.top() != null) {
                    app.top().onBackPressed();
                }
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                    app.settle();
                }
                break;
            case "shot":
                shot(arg);
                break;
            case "grant":
                shadowOf(AppHarness.app()).grantPermissions(arg);
                if (arg.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    // the overlay permission is allowed in the system's settings, which Settings.canDrawOverlays reads
                    ShadowSettings.setCanDrawOverlays(true);
                }
                break;
            case "key":
                // key ID ACTION: the keyboard's action key (search, done, go, next, send) in a field
                View box = app.find(words[1]);
                EditText keyed = box == null ? null : editText(box);
                if (keyed == null) {
                    System.out.println("!! no field " + words[1]);
                } else {
                    keyed.onEditorAction(EditorInfo.class.getField("IME_ACTION_" + words[2].toUpperCase()).getInt(null));
                }
                break;
            case "broadcast":
                // broadcast ACTION [key=value ...]: an intent to the app's receivers, as the push SDK sends it
            case "start":
                String[] parts = arg.split("\\s+(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
                Intent intent = words[0].equals("start") ? new Intent().setComponent(new ComponentName(AppHarness.app(), parts[0]))
                        : new Intent(parts[0]).setPackage(AppHarness.app().getPackageName());
                for (int i = 1; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    if (kv[1].startsWith("\"")) {
                        intent.putExtra(kv[0], kv[1].replace("\"", ""));
                    } else if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else if (kv[1].matches("true|false")) {
                        intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                    } else if (kv[1].startsWith("session:")) {
                        // session:ROLE:NAME[:TEACHER]: the classroom cloud opens a session for that user in the intent's room, as the app's backend does
                        String[] user = kv[1].split(":");
                        String room = intent.getStringExtra("RoomIdKey");
                        intent.putExtra(kv[0], ClassroomCloud.session(room, room, user[1], user[1] + "_" + user[2], user[2], user.length > 3 ? user[3] : ""));
                    } else {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
                if (words[0].equals("start")) {
                    app.open(intent);
                } else {
                    AppHarness.app().sendBroadcast(intent);
                }
                break;
            case "scroll":
                // scroll ID: a list scrolled to its end, as a finger would (a refresh layout then loads more)
                View list = app.find(arg);
                if (list == null) {
                    System.out.println("!! no view " + arg);
                } else {
                    list.scrollBy(0, 100000);
                }
                break;
            case "server":
                // the API server stand-in's own calls: server expireTokens | server setLatestVersion 80 60
                String[] call = arg.split("\\s+");
                Object[] values = Arrays.stream(call).skip(1).map(Integer::valueOf).toArray();
                for (Method method : ApiServer.class.getMethods()) {
                    if (method.getName().equals(call[0]) && method.getParameterCount() == values.length) {
                        method.invoke(server, values);
                    }
                }
                break;
            case "signal":
                // signal classBegin | docChange NAME | remark TEXT: the room stand-in hands the open class
                // screen a signal as the teacher's client sends it
                String[] signal = arg.split("\\s+", 2);
                com.zalnotra.room.RoomClient.getInstance().signal(signal[0], signal.length > 1 ? signal[1] : "");
                break;
            case "press":
                // press <id name or class> [x,y ...]: a finger presses the view and lets go (the room's raise-hand
                // button acts on the touch), or goes down at the first point, moves through the others and lifts at
                // the last (a view with no id by its class: the board's drawing layer, DocView)
                String[] points = arg.split("\\s+");
                View pressed = app.find(points[0]) != null ? app.find(points[0]) : ofClass(app.top().getWindow().getDecorView(), points[0]);
                if (pressed == null) {
                    System.out.println("!! no view " + points[0]);
                    break;
                }
                long down = SystemClock.uptimeMillis();
                // the finger touches the window where the view shows (its centre, or the points from its top left), so
                // whatever shows on top there takes it; down at the first point, a move to each of the others, the lift
                // where the last move ended
                int[] at = new int[2];
                pressed.getLocationInWindow(at);
                int last = Math.max(1, points.length - 1);
                for (int i = 0; i <= last; i++) {
                    String[] xy = (points.length > 1 ? points[Math.min(i, last - 1) + 1] : pressed.getWidth() / 2 + "," + pressed.getHeight() / 2).split(",");
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + Float.parseFloat(xy[0]), at[1] + Float.parseFloat(xy[1]), 0);
                    pressed.getRootView().dispatchTouchEvent(touch);
                    touch.recycle();
                }
                break;
            case "rtc":
                // rtc join|screen|leave [uid]: the teacher's camera (2000000000, listed on the cloud as speaking) or shared
                // screen (2000000001) joins the room's RTC channel and publishes, or leaves it (the camera unless a uid is given)
                String[] rtc = arg.split("\\s+");
                int uid = rtc.length > 1 ? Integer.parseInt(rtc[1]) : rtc[0].equals("screen") ? 2000000001 : 2000000000;
                app.rtc(uid, !rtc[0].equals("leave"));
                if (rtc[0].equals("join") || rtc[0].equals("leave") && uid == camera) {
                    camera = uid;
                    System.out.println("-> teacher: " + cloud.teacher("camera", rtc[0].equals("join") ? String.valueOf(uid) : "off"));
                }
                break;
            case "teacher":
                // the teacher's client sends into the room, through the classroom cloud stand-in: teacher start | teacher vote 4
                String[] teacher = arg.split("\\s+", 2);
                System.out.println("-> teacher: " + cloud.teacher(teacher[0], teacher.length > 1 ? teacher[1] : ""));
                break;
            case "student":
                // student NAME [hand|answer]: the classroom cloud stand-in puts a student into the room as that student's client
                // would (online, a hand raised), or signs them in to the open roll call; it prints what reaches them (cloud: to NAME: ...)
                String[] student = arg.split("\\s+");
                System.out.println("-> student: " + cloud.student(student[0], student.length > 1 ? student[1] : ""));
                break;
            default:
                System.out.println("!! unknown step " + line);
        }
        app.settle();
    }

    /** The n-th (from 1) view with this id name in the top activity, in layout order. */
    private View nth(String idName, int n) {
        View first = app.find(idName);
        List<View> found = new ArrayList<>();
        if (first != null) {
            collect(app.top().getWindow().getDecorView(), first.getId(), found);
        }
        if (found.size() == 1 && first instanceof ViewGroup && !first.isClickable()) {
            // one such group: the n-th clickable view inside it (options that have no id of their own)
            found.clear();
            clickable((ViewGroup) first, found);
        }
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private static View ofClass(View view, String name) {
        if (view.isShown() && view.getClass().getSimpleName().equals(name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ofClass(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickable(ViewGroup group, List<View> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isClickable()) {
                found.add(child);
            } else if (child instanceof ViewGroup) {
                clickable((ViewGroup) child, found);
            }
        }
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void print(String step) {
        Activity top = app.top();
        System.out.println("== " + step + " -> " + (top == null ? "(no activity)" : top.getClass().getSimpleName()));
        if (top != null) {
            texts(top.getWindow().getDecorView(), "  ");
        }
        if (app.dialog() != null) {
            texts(app.dialog().getWindow().getDecorView(), "  dialog| ");
        }
        PopupWindow popup = shadowOf(AppHarness.app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            texts(popup.getContentView(), "  popup| ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !Objects.equals(toast, lastToast)) {
            System.out.println("  toast| " + toast);
        }
        lastToast = toast;
        // the classroom SDK's calls on the local camera and microphone, from its log (as a phone's logcat shows them)
        List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("CCAtlasClient");
        for (; sdkLogs < sdk.size(); sdkLogs++) {
            if (sdk.get(sdkLogs).msg.matches("1-5/(enable|disable)(Audio|Video)\\?.*|1-5/switchCamera|1-5/setLocalVideoMirror\\?.*")) {
                System.out.println("  sdk| " + sdk.get(sdkLogs).msg);
            }
        }
    }

    private static void texts(View view, String prefix) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            System.out.println(prefix + "web: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? String.valueOf(text.getText())
                    : text.getHint() != null ? "(hint) " + text.getHint() : "";
            if (view instanceof CompoundButton) {
                // a switch or check box says whether it is on
                shown = (shown + (((CompoundButton) view).isChecked() ? " [on]" : " [off]")).trim();
            }
            if (!shown.isEmpty()) {
                String id = view.getId() > 0 ? idName(view) + ": " : "";
                System.out.println(prefix + id + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window as shown: the activity, and over it the dim a dialog asks for and the dialog at its gravity and offsets. */
    private void shot(String name) throws Exception {
        View root = app.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = app.dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            }
            Rect place = new Rect();
            Gravity.apply(attributes.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), attributes.x, attributes.y, place);
            canvas.translate(place.left, place.top);
            window.draw(canvas);
        }
        PopupWindow popup = shadowOf(AppHarness.app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // a popup is drawn where the window manager placed it
            View window = popup.getContentView().getRootView();
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.setMatrix(null);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        // a video view with no frame leaves its place clear: the screen under the window shows black there
        Bitmap screen = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas under = new Canvas(screen);
        under.drawColor(Color.BLACK);
        under.drawBitmap(bitmap, 0, 0, null);
        File out = new File("target", name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("-> " + out.getPath());
    }
}
