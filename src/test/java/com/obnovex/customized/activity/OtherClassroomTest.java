/*
 * Activity tests of a customised one-to-one classroom screen, run through AppHarness against a
 * stub API server that is started once before the class and stopped after it. Each test first
 * enters the room from the app's launch screen by giving RoomClient a map of room settings. It
 * then waits up to five seconds for the room activity to be on top. The tests cover the refresh
 * button, which passes through a transparent screen and joins again; the group-photo dialog's
 * countdown and capture; and how the room responds to the class-begin and document signals.
 */
package com.obnovex.customized.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.ui.TransparentActivity;
import com.zalnotra.ui.dialog.GroupPhotoDialogFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.ApiServer;

/** The other classroom's own screens: the customised one-to-one room, its refresh, the teacher's signals and its group photo. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtherClassroomTest {
    /**
     * Static, so a single server serves every test in the class.
     */
    private static ApiServer server;
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh harness.
     */
    private final AppHarness app = new AppHarness();

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Tom enters room 81003003 as a student, from the app's first screen. */
    private NewOnetoOneActivity enterRoom() {
        Activity host = app.launch();
        // The map holds the connection host and port, room serial, user id, nickname, role number
        // and password that joinRoom reads.
        Map<String, Object> room = new HashMap<>();
        room.put("host", "classroom.example");
        room.put("port", 443);
        room.put("serial", "81003003");
        room.put("userid", "stu_1001");
        room.put("nickname", "Tom");
        room.put("userrole", 2);
        room.put("password", "3003");
        RoomClient.getInstance().joinRoom(host, room);
        assertTrue(app.waitFor(NewOnetoOneActivity.class, 5000));
        return (NewOnetoOneActivity) app.top();
    }

    private static View described(Activity activity, String description) {
        // Matches views by content description instead of text and returns the first one; it
        // throws IndexOutOfBoundsException when nothing matches.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void theRoomRefreshesThroughTheTransparentScreenAndJoinsAgain() {
        NewOnetoOneActivity room = enterRoom();
        View refresh = described(room, "Refresh");
        assertEquals("the customised room shows its refresh button", View.VISIBLE, refresh.getVisibility());
        app.tap(refresh);
        assertTrue(app.top() instanceof TransparentActivity);
        assertTrue("the old room is closed", room.isFinishing() || room.isDestroyed());

        // Moves the paused looper three seconds of virtual time forward, the delay the test
        // expects before the rejoin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("after three seconds the room is joined again", app.waitFor(NewOnetoOneActivity.class, 5000));
        assertNotSame(room, app.top());
        // m_Activity is static, so it must be null once the new room has closed the refresh
        // screen.
        assertNull("the new room closes the refresh screen, which lets its handle go", TransparentActivity.m_Activity);
        assertEquals("81003003", app.top().getIntent().getStringExtra("serial"));
    }

    @Test
    public void aGroupPhotoCountsDownAndTakesAFrameFromTheCamera() {
        // Camera and media permissions are granted up front so the dialog can open the camera
        // without a prompt.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        NewOnetoOneActivity room = enterRoom();
        GroupPhotoDialogFragment photo = new GroupPhotoDialogFragment();
        photo.setActivity(room, true);
        // setData gives the photo id and a countdown of 10; after 1.5 seconds of looper time the
        // check below expects 8 left.
        photo.setData("photo-1", 10, false);
        photo.show(room.getSupportFragmentManager(), "photo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View dialog = photo.getDialog().getWindow().getDecorView();
        assertEquals("8 s left", ((TextView) dialog.findViewById(R.id.tv_down_desc)).getText().toString());

        app.tap(dialog.findViewById(R.id.tv_start));
        // 100 ms of looper time lets the dialog switch from the live camera to the captured frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("the frame shows in place of the camera", View.VISIBLE, dialog.findViewById(R.id.iv_add_photo).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.surface_view).getVisibility());
        assertEquals("take again or upload", View.VISIBLE, dialog.findViewById(R.id.llyt_content_reset).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llyt_content_select).getVisibility());
    }

    @Test
    public void theTeachersSignalsRunTheCustomisedHooks() {
        enterRoom();
        // Before class, the file list shows and the page control is disabled.
        assertTrue("before class: the file list, no page turning", app.findText("Files") != null && !app.findText("1 / 1").isEnabled());
        // signal feeds a teacher event by name and payload, as if the room had sent it.
        RoomClient.getInstance().signal("classBegin", "");
        assertNull("a student's file list goes once the class begins", app.findText("Files"));
        RoomClient.getInstance().signal("docChange", "The Cat.pptx");
        assertTrue("a shared document in class lets the student turn pages", app.findText("1 / 1").isEnabled());
    }
}
