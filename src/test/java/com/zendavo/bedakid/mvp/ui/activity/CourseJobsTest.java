/*
 * End-to-end tests of the course screens: upcoming lessons, the public class, preview, courseware,
 * teaching targets, evaluations, finished and cancelled lessons, and replays. They run against an
 * ApiServer started once per class. Each test gets a signed-in harness from LevelTestsTest.login;
 * courses or review then opens the matching list from home. row scrolls a list position into view
 * and settles so its holder exists, and tapIn clears ClickThrottle.lastClickId so taps on rows in
 * quick succession are not dropped. The expected texts and ids come from the server's seed data.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.login;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.tapText;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ClickThrottle;
import app.common.MediaPlayerManager;

import com.example.xdysdk.ClassActivity;
import com.obnovex.customized.activity.NewOnetoOneActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.fragment.FinishCourseFragment;

import java.io.File;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The course jobs, each from the home screen through the course screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CourseJobsTest {
    /**
     * Shared by every test; its baseUrl builds the expected classroom, preview and replay
     * addresses.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in and opens the upcoming lessons from home. */
    static AppHarness courses(String phone, String password) {
        // The harness returned by login is used to open the upcoming lessons.
        AppHarness app = login(phone, password);
        app.tap(app.find("vIvClass"));
        assertTrue(app.waitFor(CourseActivity.class, 5000));
        return app;
    }

    /**
     * The same path as courses, but opening the finished lessons from home.
     */
    static AppHarness review(String phone, String password) {
        AppHarness app = login(phone, password);
        app.tap(app.find("vIvReview"));
        assertTrue(app.waitFor(ReviewCourseActivity.class, 5000));
        return app;
    }

    /** The row at this position of the list with this id name, scrolled into view. */
    static View row(AppHarness app, String list, int position) {
        RecyclerView rows = (RecyclerView) app.find(list);
        rows.scrollToPosition(position);
        // Settling lets the scroll lay the row out; findViewHolderForAdapterPosition gives null
        // for a row not laid out.
        app.settle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a lesson row; the row's buttons drop a second tap within 800 ms. */
    static void tapIn(AppHarness app, View row, int id) {
        // Clears the throttle's last clicked id so this tap is not taken as a repeat of the one
        // before.
        ClickThrottle.lastClickId = 0;
        app.tap(row.findViewById(id));
    }

    static void allowClassPermissions() {
        // Grants at once the five permissions the classroom asks for.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    static String extra(AppHarness app, String key) {
        // Reads a string extra from the intent that started the top screen.
        return app.top().getIntent().getStringExtra(key);
    }

    @Test
    public void listsTheUpcomingLessonsAndTheBookedSlots() {
        AppHarness app = courses("13800000001", "abc123");
        RecyclerView rows = (RecyclerView) app.find("rv_course");
        // Three lessons followed by two booked times make five rows.
        assertEquals("three lessons, then Tom's two booked times", 5, rows.getAdapter().getItemCount());
        assertEquals("Unit 1 Hello!", ((TextView) row(app, "rv_course", 0).findViewById(R.id.tvCourseInfo)).getText().toString());
        assertEquals("Ms Anna", ((TextView) row(app, "rv_course", 0).findViewById(R.id.tvTeacherName)).getText().toString());
        View slot = row(app, "rv_course", 4);
        assertEquals("Phonics Kids", ((TextView) slot.findViewById(R.id.tvCourseInfo)).getText().toString());
        // A booked time's enter button is not clickable.
        assertFalse("a booked time has no class to join yet", slot.findViewById(R.id.tvEnterClassroom).isClickable());

        // A refresh reloads the same five rows and leaves no loading view showing.
        app.tap(app.find("btn_refresh"));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue("no loading view left over the list", app.find("tv_loading") == null || !app.find("tv_loading").isShown());
    }

    @Test
    public void joinsALessonAfterThePermissionsAndHandsItOnByItsClassroom() {
        AppHarness app = courses("13800000001", "abc123");
        // Without permissions, the first enter tap shows a dialog asking for the microphone.
        tapIn(app, row(app, "rv_course", 0), R.id.tvEnterClassroom);
        assertEquals("请允许麦克风权限", ((TextView) app.dialog().findViewById(R.id.tvTitle)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        allowClassPermissions();

        // With permissions granted, the same row now enters the classroom.
        tapIn(app, row(app, "rv_course", 0), R.id.tvEnterClassroom);
        assertTrue("web classroom", app.waitFor(ClassActivity.class, 5000));
        // The classroom address carries the room serial, the child's nickname and videoLayout=1.
        assertEquals(server.baseUrl() + "/classroom/?serial=room3001&nickname=Tom&videoLayout=1", extra(app, "class_url"));
    }

    @Test
    public void joinsAPublicClassByRoomNumberAndPassword() {
        AppHarness app = courses("13800000002", "lily2024");
        allowClassPermissions();
        app.tap(app.find("btn_public_class"));
        // Entering with no room number gives the room_no toast.
        app.tap(app.find("tv_enter"));
        assertEquals(app.top().getString(R.string.room_no), ShadowToast.getTextOfLatestToast());
        ((EditText) app.find("et_num")).setText("900001");
        ((EditText) app.find("et_pwd")).setText("1234");
        app.tap(app.find("tv_enter"));
        assertEquals("The classroom number or the password is wrong", ShadowToast.getTextOfLatestToast());

        ((EditText) app.find("et_num")).setText("900002");
        ((EditText) app.find("et_pwd")).setText("7777");
        // Room 900002 is unknown to its host, so the error 4007 dialog shows.
        app.tap(app.find("tv_enter"));
        assertTrue("a room its host does not know", app.idleUntil(() -> app.find("tvContent") != null, 5000));
        assertEquals(app.top().getString(com.zalnotra.R.string.checkmeeting_error_4007), text(app, "tvContent"));
        app.tap(app.find("btnEnsure"));
        // Dismissing the error closes the entry form, so it is reopened before the next try.
        app.tap(app.find("btn_public_class"));
        ((EditText) app.find("et_num")).setText("900001");
        ((EditText) app.find("et_pwd")).setText("6666");
        // Room 900001 with the right password opens the one-to-one screen with serial and
        // nickname.
        app.tap(app.find("tv_enter"));
        assertTrue(app.waitFor(NewOnetoOneActivity.class, 5000));
        assertEquals("900001", extra(app, "serial"));
        assertEquals("Lily", extra(app, "nickname"));
    }

    @Test
    public void opensThePreviewTheCoursewareWithItsPickerAndTheTargets() {
        AppHarness app = courses("13800000002", "lily2024");
        // tapText finds the button by its visible label.
        tapText(app, "课程视频");
        assertTrue(app.waitFor(CoursePreviewActivity.class, 5000));
        WebView preview = (WebView) app.find("course_preview_webview");
        // The preview WebView loads this lesson's preview page from the server.
        assertEquals(server.baseUrl() + "/file/preview/video_290101.html", shadowOf(preview).getLastLoadedUrl());
        // Finishing the preview returns to the course list.
        app.top().finish();

        assertTrue(app.waitFor(CourseActivity.class, 5000));
        tapText(app, "查看课件");
        assertTrue(app.waitFor(CourseWareActivity.class, 5000));
        await(app, "tv_name", "Unit 1 - The Cat");
        // The menu opens the unit picker on the current lesson.
        app.tap(app.find("iv_menu"));
        await(app, "tv_lesson", "Unit 1 - The Cat");
        tapText(app, "Story Time 2");
        await(app, "tv_lesson", "Unit 1 - The Sun");
        // Confirming applies the picked lesson to the courseware title.
        app.tap(app.find("tv_confirm"));
        assertEquals("Unit 1 - The Sun", text(app, "tv_name"));
        app.top().finish();

        assertTrue(app.waitFor(CourseActivity.class, 5000));
        // tapIn clears the throttle, since the list was just revisited.
        tapIn(app, row(app, "rv_course", 0), R.id.tvTarget);
        assertTrue(app.waitFor(TeachTargetActivity.class, 5000));
        await(app, "tv_target_title", "Story Time 1 Unit 1");
        assertEquals("Story", text(app, "tv_other"));
        // Switches to the learning-content tab.
        tapText(app, "学习内容");
        assertEquals("Words that rhyme", text(app, "tv_content"));
    }

    @Test
    public void theCoursewarePickerClosedLeavesTheScreenUndimmed() {
        AppHarness app = courses("13800000002", "lily2024");
        tapText(app, "查看课件");
        assertTrue(app.waitFor(CourseWareActivity.class, 5000));
        await(app, "tv_name", "Unit 1 - The Cat");
        app.tap(app.find("iv_menu"));
        app.tap(app.find("tv_cancel"));
        // Cancelling the picker clears FLAG_DIM_BEHIND from the window.
        assertEquals("the screen is no longer dimmed", 0,
                app.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Test
    public void theCoursewarePickerHasNoMoreUnitsToLoadOnceAllAreIn() {
        AppHarness app = courses("13800000002", "lily2024");
        tapText(app, "查看课件");
        assertTrue(app.waitFor(CourseWareActivity.class, 5000));
        await(app, "tv_name", "Unit 1 - The Cat");
        app.tap(app.find("iv_menu"));
        await(app, "tv_lesson", "Unit 1 - The Cat");
        // The footer's no-more text shows once every unit is loaded.
        assertTrue("the unit list's footer says there are no more", app.findText(ClassicsFooter.REFRESH_FOOTER_NOTHING) != null);
    }

    @Test
    public void readsTheEvaluationAndItsTranslationAndTheOneToTwoComments() {
        AppHarness app = review("13800000001", "abc123");
        // tvMore opens the row's extra actions, including the evaluation.
        tapIn(app, row(app, "rvCourse", 0), R.id.tvMore);
        app.tap(app.find("tvEvaluation"));
        assertTrue(app.waitFor(EvaluationActivity.class, 5000));
        await(app, "tv_course_content", "Tom learned the colour words well.");
        // Translate fills in the translated texts under the evaluation.
        app.tap(app.find("tv_translate"));
        await(app, "tv_course_tranContent", "汤姆很好地学会了颜色单词。");
        assertEquals("他回答了每一个问题。", text(app, "tv_shown_tranContent"));
        app.top().finish();

        assertTrue(app.waitFor(ReviewCourseActivity.class, 5000));
        // The second row's evaluation opens the one-to-two screen.
        tapIn(app, row(app, "rvCourse", 1), R.id.tvEvaluation);
        assertTrue(app.waitFor(Evaluation1v2Activity.class, 5000));
        await(app, "tv_finalScore", "86(B)");
        app.tap(app.find("tv_translate"));
        await(app, "tv_additionalCommentsTranslate", "莉莉和汤姆谈论了他们的家人。");
    }

    @Test
    public void seesFinishedAndCancelledLessonsAndWatchesAReplay() {
        AppHarness app = review("13800000001", "abc123");
        RecyclerView finished = (RecyclerView) app.find("rvCourse");
        // Three finished lessons, the latest first.
        assertEquals("the finished lessons, latest first", 3, finished.getAdapter().getItemCount());
        assertEquals("Unit 3 Colours", ((TextView) row(app, "rvCourse", 0).findViewById(R.id.tvCourseInfo)).getText().toString());

        tapIn(app, row(app, "rvCourse", 0), R.id.ivPlayBack);
        assertTrue(app.waitFor(VideoPlayerActivity.class, 5000));
        assertEquals(server.baseUrl() + "/file/replay/3004.mp4", extra(app, "url"));
        // Only the length is compared, with a sample name of the same shape: date, time and
        // teacher.
        assertEquals("the saved copy's name: date, time and teacher", "20261213-1900-MsAnna".length(), extra(app, "intent_key").length());
        await(app, "tv_total_time", "00:00:01");
        // The play button here toggles playback, leaving the player paused.
        app.tap(app.find("iv_play"));
        assertFalse("paused", MediaPlayerManager.getInstance().isPlaying());
        // One tap on the speed label moves it to 1.25x.
        app.tap(app.find("tv_media_speed"));
        assertEquals("1.25x", text(app, "tv_media_speed"));
        app.tap(app.find("sufMp4"));
        assertEquals("a tap on the video hides the bars", View.GONE, app.find("cl_title_bar").getVisibility());
        // The copy is expected in the Movies files folder, named from intent_key with .mp4 added.
        File copy = new File(app.top().getExternalFilesDir(Environment.DIRECTORY_MOVIES), extra(app, "intent_key") + ".mp4");
        app.tap(app.find("iv_download"));
        // The toast text means the download is complete; the file must then be non-empty.
        assertTrue(app.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(copy.length() > 0);
        app.top().finish();

        assertTrue(app.waitFor(ReviewCourseActivity.class, 5000));
        // The cancelled tab has one lesson, showing who cancelled and why.
        tapText(app, "已取消");
        RecyclerView cancelled = (RecyclerView) app.find("rv_course");
        assertTrue(app.idleUntil(() -> cancelled.getAdapter().getItemCount() == 1, 5000));
        assertEquals("who and why", "老师原因(生病)", ((TextView) row(app, "rv_course", 0).findViewById(R.id.tvReason)).getText().toString());
    }

    @Test
    public void theReviewScreenTurnedKeepsOneFinishedTab() {
        AppHarness app = review("13800000001", "abc123");
        // Recreates the top screen as a configuration change would, then settles.
        app.stack.peek().recreate();
        app.settle();
        long finishedTabs = ((ReviewCourseActivity) app.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinishCourseFragment).count();
        // Restoring the screen must not add a second finished-lessons fragment over the restored
        // one.
        assertEquals("the restored tab, no second one over it", 1, finishedTabs);
    }

    @Test
    public void aLessonRowOpensItsPictureBookItsStudyCardAndItsHomework() {
        AppHarness app = courses("13800000001", "abc123");
        // The read-book button of row 1 opens book 301's detail.
        tapIn(app, row(app, "rv_course", 1), R.id.tvReadBook);
        assertTrue(app.waitFor(BookDetailActivity.class, 5000));
        assertEquals(301, app.top().getIntent().getIntExtra("intent_key", 0));
        app.top().finish();

        assertTrue(app.waitFor(CourseActivity.class, 5000));
        tapIn(app, row(app, "rv_course", 0), R.id.tvPreView);
        // The preview button shows the study card in a dialog titled with the lesson name.
        assertEquals("Unit 1 Hello!", ((TextView) app.dialog().findViewById(R.id.tvTitle)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.ivClose));
        // Finishing the course list returns to home, from where the review list is opened.
        app.top().finish();

        assertTrue(app.waitFor(MainActivity.class, 5000));
        app.tap(app.find("vIvReview"));
        assertTrue(app.waitFor(ReviewCourseActivity.class, 5000));
        // The homework button opens exercise 401.
        tapIn(app, row(app, "rvCourse", 0), R.id.tvHomework);
        assertTrue(app.waitFor(BookExerciseActivity.class, 5000));
        assertEquals(401, app.top().getIntent().getIntExtra("id", 0));
    }
}
