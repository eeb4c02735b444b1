/*
 * Checks the course-list and replay rules by driving the app through AppHarness against an
 * ApiServer started once for the class. Each test uses CourseJobsTest's static helpers to log in
 * and open the course or review list, then taps a row's button. It then checks the dialog, the
 * activity that opens or that activity's intent extras. The main looper is paused, so posted work
 * runs only when the harness settles or waits. The server's latest-version setting is the shared
 * state tests change, and it is put back after each test.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.allowClassPermissions;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.courses;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.extra;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.review;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.row;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.xdysdk.ClassActivity;
import com.obnovex.customized.activity.NewOnetoManyActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.ApiServer;

/** The rules the course jobs rest on: the join's upgrade notice, the date labels, a replay in parts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseRulesTest {
    /**
     * Shared by every test in the class; created before the first test and stopped after the last.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void upToDate() {
        // Puts the server's latest and minimum versions back to 72 and 60 after each test, so a
        // version raised by one test does not carry into the next.
        server.setLatestVersion(72, 60);
    }

    /** Joins the first lesson of the account; a notice answers the join once the server's latest version is newer. */
    private static AppHarness joinFirstLesson(String phone, String password, int latest, int minimum) {
        AppHarness app = courses(phone, password);
        // The version is changed only after courses() has returned, so the login and the list
        // loading run with the earlier setting and only the join sees the new one.
        server.setLatestVersion(latest, minimum);
        // Called before the tap, so the permissions are already in place when the join runs.
        allowClassPermissions();
        tapIn(app, row(app, "rv_course", 0), R.id.tvEnterClassroom);
        return app;
    }

    @Test
    public void anUpgradeNoticeLetsTheJoinGoOn() {
        AppHarness app = joinFirstLesson("13800000001", "abc123", 80, 60);
        // With latest 80 and minimum 60 the join answers with a dialog, and its tv_desc view
        // carries the notice text.
        assertEquals("A new version of the app is ready.", ((TextView) app.dialog().findViewById(R.id.tv_desc)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.iv_close));
        // Closing the notice must still reach ClassActivity within 5 seconds, so dismissing it
        // carries on with the join instead of cancelling it.
        assertTrue("code 1: the class opens once the notice is closed", app.waitFor(ClassActivity.class, 5000));
    }

    @Test
    public void todayAndTomorrowAreMarkedAndLaterDaysAreNot() {
        AppHarness app = courses("13800000001", "abc123");
        // Rows are read by adapter position, so this relies on the server listing today's lesson
        // first, tomorrow's second and a later one third.
        View today = row(app, "rv_course", 0);
        assertEquals(View.VISIBLE, today.findViewById(R.id.ivTimeTag).getVisibility());
        // Both near days get the time tag, but only today's date is pink; tomorrow's date uses the
        // main light text colour.
        assertEquals(ContextCompat.getColor(app.top(), R.color.pink), ((TextView) today.findViewById(R.id.tvDate)).getCurrentTextColor());
        View tomorrow = row(app, "rv_course", 1);
        assertEquals(View.VISIBLE, tomorrow.findViewById(R.id.ivTimeTag).getVisibility());
        assertEquals(ContextCompat.getColor(app.top(), R.color.main_light_text), ((TextView) tomorrow.findViewById(R.id.tvDate)).getCurrentTextColor());
        assertEquals("three days on: no tag", View.GONE, row(app, "rv_course", 2).findViewById(R.id.ivTimeTag).getVisibility());
    }

    @Test
    public void aReplayInPartsAsksWhichPartAndNamesTheCopyByIt() {
        AppHarness app = review("13800000001", "abc123");
        // Row 2 of the review list is a replay in several parts, so its play-back icon opens a
        // chooser dialog instead of a player.
        tapIn(app, row(app, "rvCourse", 2), R.id.ivPlayBack);
        assertEquals("two parts", 2, ((RecyclerView) app.dialog().findViewById(R.id.rvPlayback)).getAdapter().getItemCount());
        // Picking the second entry must put that part's number both into the video URL, as -2.mp4,
        // and at the end of intent_key.
        app.tap(app.findText("第2段"));
        assertTrue(app.waitFor(VideoPlayerActivity.class, 5000));
        assertEquals(server.baseUrl() + "/file/replay/3007-2.mp4", extra(app, "url"));
        // The intent_key value is used as the assertion message, so a failure shows the key that
        // was actually sent.
        assertTrue(extra(app, "intent_key"), extra(app, "intent_key").endsWith("-MrBen-2"));
    }

    @Test
    public void aOneToManyRoomOpensTheOneToManyScreen() {
        AppHarness app = courses("13800000002", "lily2024");
        allowClassPermissions();
        // The second account's row 2 is a one-to-many room, and NewOnetoManyActivity must open
        // with the room's serial as an extra.
        tapIn(app, row(app, "rv_course", 2), R.id.tvEnterClassroom);
        assertTrue("the room host names the type", app.waitFor(NewOnetoManyActivity.class, 5000));
        assertEquals("81003102", extra(app, "serial"));
    }

    @Test
    public void aReplayWithRecordPathsOnlyOpensTheClassroomsPlayback() {
        AppHarness app = review("13800000002", "lily2024");
        tapIn(app, row(app, "rvCourse", 0), R.id.ivPlayBack);
        assertTrue(app.waitFor(LivePlayBackActivity.class, 5000));
        // A record path has host and path with no scheme, and the serial and nickname come from
        // the same record; such a replay opens LivePlayBackActivity, not VideoPlayerActivity.
        assertEquals("the record's host and path", "classroom.example/record/3009", extra(app, "path"));
        assertEquals("81003009", extra(app, "serial"));
        assertEquals("Lily", extra(app, "nickname"));
    }
}
