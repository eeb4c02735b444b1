package com.obnovex.customized.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The other classroom's own screens: the customised one-to-one room, its refresh and its group photo. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OtherClassroomTest {
    private final AppHarness app = new AppHarness();

    /** Tom enters room 81003003 as a student, from the app's first screen. */
    private NewOnetoOneActivity enterRoom() {
        Activity host = app.launch();
        Map<String, Object> room = new HashMap<>();
        room.put("host", "classroom.example");
        room.put("port", 443);
        room.put("serial", "81003003");
        room.put("userid", "stu_1001");
        room.put("nickname", "Tom");
        room.put("userrole", 2);
        RoomClient.getInstance().joinRoom(host, room);
        app.settle();
        return (NewOnetoOneActivity) app.top();
    }

    private static View described(Activity activity, String description) {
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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.settle();
        assertTrue("after three seconds the room is joined again", app.top() instanceof NewOnetoOneActivity);
        assertNotSame(room, app.top());
        assertTrue("the new room closes the refresh screen", TransparentActivity.m_Activity.isFinishing());
        assertEquals("81003003", app.top().getIntent().getStringExtra("serial"));
    }

    @Test
    public void aGroupPhotoCountsDownAndTakesAFrameFromTheCamera() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        NewOnetoOneActivity room = enterRoom();
        GroupPhotoDialogFragment photo = new GroupPhotoDialogFragment();
        photo.setActivity(room, true);
        photo.setData("photo-1", 10, false);
        photo.show(room.getSupportFragmentManager(), "photo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View dialog = photo.getDialog().getWindow().getDecorView();
        assertEquals("8 s left", ((TextView) dialog.findViewById(R.id.tv_down_desc)).getText().toString());

        app.tap(dialog.findViewById(R.id.tv_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("the frame shows in place of the camera", View.VISIBLE, dialog.findViewById(R.id.iv_add_photo).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.surface_view).getVisibility());
        assertEquals("take again or upload", View.VISIBLE, dialog.findViewById(R.id.llyt_content_reset).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llyt_content_select).getVisibility());
    }
}
