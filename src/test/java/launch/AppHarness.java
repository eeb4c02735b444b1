package launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.push.CCSocketManager;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import rtc.RtcLauncher;

import stubserver.ApiServer;
import stubserver.ClassroomCloud;

/**
 * Runs the app as a phone would, for the launcher and the tests: starts the API server stand-in and
 * points the app at it, opens the manifest's launcher activity with the real Application, and keeps
 * the activity stack (each activity the app starts is created and resumed on top; a finished one is
 * destroyed and the one below resumed; FLAG_ACTIVITY_CLEAR_TASK empties the stack first; an intent
 * that leaves the app is kept in {@link #outside}, not followed; a permission request is answered as
 * the user allowing it).
 */
public class AppHarness {
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public final List<Intent> outside = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Set<Object> answered = new HashSet<>();
    /** Other users' RTC clients in the joined room's channel, by uid. */
    private final Map<Integer, RtcEngine> rtcUsers = new HashMap<>();

    public AppHarness() {
        // The host has no media decoder: every clip the app plays lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        System.setProperty("javax.xml.parsers.SAXParserFactory", PhoneSaxParserFactory.class.getName());
    }

    /** Starts the server on a free port and sets bedakid.baseUrl; call before the Application starts (@BeforeClass). */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("bedakid.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Starts the classroom cloud stand-in and sets bedakid.classroomUrl, and trusts the certificate of its IM (TLS on this
     * machine) as the JVM's trust store; the room tests call it before each test (@Before).
     */
    public static ClassroomCloud startCloud() {
        ClassroomCloud cloud = ClassroomCloud.start();
        System.setProperty("bedakid.classroomUrl", cloud.baseUrl());
        System.setProperty("javax.net.ssl.trustStore", ClassroomCloud.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", ClassroomCloud.trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return cloud;
    }

    /**
     * Another user's client joins the joined room's RTC channel and publishes, which the RTC stand-in reports to the
     * room as the cloud would (a uid of ten digits from 20 is the teacher's: ending in 0 its camera, in 1 its shared
     * screen), or leaves it.
     */
    public void rtc(int uid, boolean join) throws Exception {
        if (join) {
            RtcEngine user = RtcEngine.create(app(), "rtc-user-" + uid, new IRtcEngineEventHandler() {
            });
            user.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            user.joinChannel(null, CCAtlasClient.getInstance().getRoomId(), null, uid);
            rtcUsers.put(uid, user);
        } else if (rtcUsers.containsKey(uid)) {
            rtcUsers.remove(uid).leaveChannel();
        }
    }

    /**
     * The room RtcLauncher opens for the role, joined on the classroom cloud with a session that the cloud opens for the
     * user (as the app's backend does on a lesson's join), with no dialog showing.
     */
    public Activity joinRoom(Activity host, String roomId, String role, String userId, String name, int layout) {
        String session = ClassroomCloud.session(roomId, "Unit 2 My School", role, userId, name, "Mr Ben");
        Activity room = openRoom(host, roomId, session, role, layout);
        assertTrue(role + " joined", idleUntil(() -> CCAtlasClient.getInstance().getInteractBean() != null
                && session.equals(CCAtlasClient.getInstance().getInteractBean().getUserSessionId())
                && CCSocketManager.getInstance().isConnected() && dialog() == null, 5000));
        return room;
    }

    /** The room RtcLauncher opens for the role with this session (one the cloud never opened is refused on the join). */
    public Activity openRoom(Activity host, String roomId, String session, String role, int layout) {
        RtcLauncher.getInstance().launch(host, roomId, "cc-account-1", session, role, layout);
        return open(shadowOf(app()).getNextStartedActivity());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity launch() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    public Activity open(Intent intent) {
        start(intent);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The dialog shown last that is still showing (one closed over another leaves that one on top). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper and follows the activities started and finished, until nothing changes. */
    public void settle() {
        boolean changed = true;
        for (int round = 0; changed && round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = allowPermissions();
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                changed |= start(next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    close(c);
                    changed = true;
                }
            }
            if (stopped.remove(stack.peek())) {
                stack.peek().restart().resume();
            }
        }
    }

    private boolean allowPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return false;
        }
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Idles the main looper, letting real time pass for background work, until the condition holds. */
    public boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public boolean waitFor(Class<? extends Activity> activity, long timeoutMs) {
        return idleUntil(() -> activity.isInstance(top()), timeoutMs);
    }

    /** The view with this id name (the app's, then android's), in the showing dialog first, else the top activity. */
    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            id = app().getResources().getIdentifier(idName, "id", "android");
        }
        for (View root : roots()) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null) {
                // a list repeats its rows' ids: the first row showing one wins
                View shown = view.isShown() ? view : findShown(root, id);
                return shown != null ? shown : view;
            }
        }
        return null;
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this class in the tree, depth first. */
    public static View ofClass(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = ofClass(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible text view showing this text, ignoring case, in the dialog first. */
    public View findText(String text) {
        for (View root : roots()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle();
    }

    /** The showing popup window (a menu or picker over the screen), the dialog, then the top activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app().getPackageManager());
        if (component == null || !component.getPackageName().equals(app().getPackageName())) {
            outside.add(intent);
            System.out.println("-> leaves the app: " + intent);
            return false;
        }
        // As on a phone: the old top pauses, the new activity comes up, then the old one stops (and
        // with CLEAR_TASK the whole old stack is destroyed).
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null && !stopped.contains(previous)) {
            previous.pause();
        }
        List<ActivityController<? extends Activity>> cleared = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                ? new ArrayList<>(stack) : new ArrayList<>();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + component.getClassName(), e);
        }
        if (previous != null && stopped.add(previous)) {
            previous.stop();
        }
        for (ActivityController<? extends Activity> c : cleared) {
            close(c);
        }
        return true;
    }

    private void close(ActivityController<? extends Activity> c) {
        stack.remove(c);
        if (!stopped.remove(c)) {
            c.pause().stop();
        }
        if (!c.get().isDestroyed()) {
            c.destroy();
        }
    }
}
