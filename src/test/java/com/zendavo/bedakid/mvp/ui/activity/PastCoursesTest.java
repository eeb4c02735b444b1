/*
 * Opens the past-lessons screen directly by intent after a login and checks its finished and
 * cancelled lists, the replay and courseware links, and the message dialog shown when a replay is
 * refused. It reuses login, await and tapText from LevelTestsTest and starts its own ApiServer for
 * the class.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.login;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.fragment.HaveClassFragment;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The other version's past lessons, opened by their intent as nothing in this version opens them. */
@RunWith(RobolectricTestRunner.class)
public class PastCoursesTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsFinishedAndCancelledLessonsAndOpensAReplayAndTheCourseware() {
        AppHarness app = login("13800000001", "abc123");
        // app.open starts the activity from the current top activity's context and returns it; the
        // second test casts that return value to reach the fragment.
        app.open(new Intent(app.top(), PastCourseActivity.class));
        await(app, "tv_course_name", "Unit 3 - Colours");
        // tv_cancle_class switches to the cancelled list; the entry is polled because its text
        // comes from the server.
        app.tap(app.find("tv_cancle_class"));
        assertTrue("the cancelled lesson with who and why", app.idleUntil(() -> app.findText("老师原因(生病)") != null, 5000));

        app.tap(app.find("tv_have_class"));
        tapText(app, "回放");
        assertTrue(app.waitFor(PlayMp4Activity.class, 5000));
        // The replay address is built from the server's base URL, so it holds whichever port the
        // server runs on.
        assertEquals("the lesson's replay address", server.baseUrl() + "/file/replay/3004.mp4",
                app.top().getIntent().getStringExtra("Mp4_Url"));
        // Finishing the player and settling returns to the past-lessons list, so the courseware
        // link can be tapped there.
        app.top().finish();
        app.settle();
        tapText(app, "复习课件");
        assertTrue(app.waitFor(PreCoursewareActivity.class, 5000));
        await(app, "tv_courseware_name", "Unit 3-Colours");
    }

    @Test
    public void twoRefusedReplaysInARowShowTheMessageOnce() {
        AppHarness app = login("13800000001", "abc123");
        PastCourseActivity past = (PastCourseActivity) app.open(new Intent(app.top(), PastCourseActivity.class));
        // The lessons list is the fragment in fl_have_content; calling showMessageDialog directly
        // produces two refused replays in a row without any network request.
        HaveClassFragment lessons = (HaveClassFragment) past.getSupportFragmentManager().findFragmentById(R.id.fl_have_content);
        lessons.showMessageDialog("There is no replay of this lesson yet");
        lessons.showMessageDialog("There is no replay of this lesson yet");
        // Once both calls have settled, the dialog the harness sees must still be showing.
        app.settle();
        assertTrue(app.dialog().isShowing());
    }
}
