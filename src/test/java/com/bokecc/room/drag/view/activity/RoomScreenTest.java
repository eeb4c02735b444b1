package com.bokecc.room.drag.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bokecc.room.drag.model.MyEBEvent;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.activity.CourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.MainActivity;

import app.common.ClickThrottle;

import launch.AppHarness;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import rtc.RtcLauncher;

/**
 * A lesson's join (eclass 3) goes through RtcLauncher to the room screen its role names; the student's room
 * opens with its menus, tells the join's outcome (there is no classroom cloud here, so the join
 * fails with a message), and opens the smart pen's pairing dialog and low-battery notice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class RoomScreenTest {
    private final AppHarness harness = new AppHarness();
    private Activity host;

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Before
    public void sdk() {
        RtcLauncher.getInstance().init(AppHarness.app());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLessonsJoinOpensTheRoomItsRoleNames() {
        // Tom's lesson tomorrow is an eclass 3 lesson in room cc-room-3002, joined as "talker"
        harness.launch();
        harness.tap(harness.find("btnEnsure"));
        ((EditText) harness.find("vElPhone").findViewById(R.id.et)).setText("13800000001");
        ((EditText) harness.find("vElPassword").findViewById(R.id.et)).setText("abc123");
        harness.tap(harness.find("vCbAgreement"));
        harness.tap(harness.find("vTvLogin"));
        assertTrue(harness.waitFor(MainActivity.class, 5000));
        harness.tap(harness.find("vIvClass"));
        assertTrue(harness.waitFor(CourseActivity.class, 5000));
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView rows = (RecyclerView) harness.find("rv_course");
        rows.scrollToPosition(1);
        harness.settle();
        ClickThrottle.lastClickId = 0;
        harness.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvEnterClassroom));

        assertTrue("the student's room", harness.waitFor(SaasStudentRoomActivity.class, 5000));
        Intent intent = harness.top().getIntent();
        assertEquals("cc-room-3002", intent.getStringExtra("RoomIdKey"));
        assertEquals("cc-account-1", intent.getStringExtra("UserAccountKey"));
        assertEquals(1, intent.getIntExtra("KeyLayoutMode", 0));
    }

    @Test
    public void theStudentsRoomOpensWithItsMenusAndTellsTheJoinsOutcome() {
        SaasStudentRoomActivity room = openStudentRoom();

        // layout 1 is the one-to-one room: the menu bar along the top and the small chat; the
        // other layout's menus stay hidden
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_view_left_1V1).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.simple_chat_view).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.menu_view_rl).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.menu_view_left).getVisibility());
        assertEquals(room.getString(R.string.cc_saas_view_no_class),
                ((TextView) room.findViewById(R.id.refresh)).getText().toString());

        // the information button opens the class information under the bar
        harness.tap(room.findViewById(R.id.menu_iv));
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_status_ll).getVisibility());
        // the settings button opens the settings instead
        harness.tap(room.findViewById(R.id.menu_setting_iv));
        assertEquals(View.VISIBLE, room.findViewById(R.id.menu_setting_ll).getVisibility());

        // a hand raised before the class has started is turned down
        View hand = room.findViewById(R.id.menu_handup_iv);
        press(hand, MotionEvent.ACTION_DOWN);
        press(hand, MotionEvent.ACTION_UP);
        harness.settle();
        assertEquals(room.getString(R.string.cc_live_not_start_handup_hind), ShadowToast.getTextOfLatestToast());

        // the join reaches no classroom cloud: the room says so in a dialog
        assertTrue("the join's outcome is shown", harness.idleUntil(() -> harness.dialog() != null, 5000));
        TextView message = harness.dialog().findViewById(R.id.cc_confirm_message);
        assertNotNull(message);
        assertTrue(message.getText().length() > 0);
    }

    @Test
    public void penPracticeOpensThePairingDialogAndTheLowBatteryNotice() {
        SaasStudentRoomActivity room = openStudentRoom();
        Settings.Secure.putInt(room.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        // the teacher starts pen practice: the practice page covers the board and, with no pen
        // connected yet, the pairing dialog opens at its first step
        View pen = room.findViewById(R.id.smart_pen_view);
        assertEquals(View.GONE, pen.getVisibility());
        room.onInteractEvent(new MyEBEvent(4232, 1, "", 1));
        harness.settle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.cc_practice).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.no_connect_layout).getVisibility());
        assertEquals(View.VISIBLE, pen.getVisibility());
        assertEquals(View.VISIBLE, pen.findViewById(R.id.connect_hint).getVisibility());
        // closed, it opens again from the practice page's "connect now"
        pen.findViewById(R.id.pen_close).performClick();
        assertEquals(View.GONE, pen.getVisibility());
        room.findViewById(R.id.cc_saas_connect_now).performClick();
        harness.settle();
        assertEquals(View.VISIBLE, pen.getVisibility());
        // searching: with no Bluetooth on this device the room asks to turn it on
        pen.findViewById(R.id.start_connect_btn).performClick();
        harness.settle();
        assertEquals(room.getString(R.string.cc_saas_please_open_blue), ShadowToast.getTextOfLatestToast());
        pen.findViewById(R.id.pen_close).performClick();
        assertEquals(View.GONE, pen.getVisibility());

        // the pen warns that its battery is low: the notice opens over the board; OK closes it
        View notice = room.findViewById(R.id.smart_pen_low_battery_view);
        assertEquals(View.GONE, notice.getVisibility());
        room.onPenWarning(5);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.findViewById(R.id.id_ok).performClick();
        assertEquals(View.GONE, notice.getVisibility());

        // when practice ends, a later warning opens nothing
        room.onInteractEvent(new MyEBEvent(4232, 0, "", 0));
        harness.settle();
        room.onPenWarning(5);
        assertEquals(View.GONE, notice.getVisibility());
    }

    private Intent launched(String role) {
        RtcLauncher.getInstance().launch(host, "cc-room-3002", "cc-account-1", "session-1", role, 1);
        Intent intent = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertNotNull(role + " starts a screen", intent);
        return intent;
    }

    private SaasStudentRoomActivity openStudentRoom() {
        harness.open(launched("talker"));
        assertTrue(harness.top() instanceof SaasStudentRoomActivity);
        return (SaasStudentRoomActivity) harness.top();
    }

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
