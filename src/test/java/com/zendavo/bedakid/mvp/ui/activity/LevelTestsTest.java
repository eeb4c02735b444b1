/*
 * Drives the level-test screens end to end in Robolectric through an AppHarness: each test logs in
 * on the login page, opens the test center from home, and then taps views found by their id names
 * while waiting for text that the server returns. The static helpers login, testCenter, text,
 * await and tapText are imported statically by the other activity tests in this package, so a
 * change to them changes those tests too. One ApiServer is started before the first test of the
 * class and stopped after the last.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The level-test jobs, from the home screen's test entry, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LevelTestsTest {
    private static ApiServer server;

    /**
     * Runs once for the class, so every test's AppHarness talks to this same server until
     * stopServer runs.
     */
    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in through the login page (Tom, or Lily) and opens the test center from home. */
    static AppHarness testCenter(String phone, String password) {
        AppHarness app = login(phone, password);
        // vIvTest is the home screen's test entry; the five-second wait makes the test fail,
        // rather than hang, if the test center never opens.
        app.tap(app.find("vIvTest"));
        assertTrue(app.waitFor(TestCenterActivity.class, 5000));
        return app;
    }

    /**
     * Starts the app fresh, dismisses the first-start prompt with btnEnsure, fills each field
     * through the EditText (R.id.et) inside its input view, ticks the agreement and logs in; the
     * MainActivity assertion stops the calling test here if the login fails.
     */
    static AppHarness login(String phone, String password) {
        AppHarness app = new AppHarness();
        app.launch();
        app.tap(app.find("btnEnsure"));
        ((EditText) app.find("vElPhone").findViewById(R.id.et)).setText(phone);
        ((EditText) app.find("vElPassword").findViewById(R.id.et)).setText(password);
        app.tap(app.find("vCbAgreement"));
        app.tap(app.find("vTvLogin"));
        assertTrue(app.waitFor(MainActivity.class, 5000));
        return app;
    }

    static String text(AppHarness app, String idName) {
        View view = app.find(idName);
        // Returns null when no view has this id name, so await's failure message can print the
        // missing view instead of throwing; a view that is not a TextView throws
        // ClassCastException.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Waits until the view with this id name shows this text. */
    static void await(AppHarness app, String idName, String text) {
        // Polls through idleUntil for up to five seconds because the text arrives with an
        // asynchronous server reply; on failure the message includes the text actually shown, or
        // null.
        assertTrue(idName + " shows " + text + ", not " + text(app, idName),
                app.idleUntil(() -> text.equals(text(app, idName)), 5000));
    }

    static void tapText(AppHarness app, String text) {
        // Taps whichever view AppHarness.findText returns for this text, for tabs and options that
        // are reached by their label rather than an id.
        app.tap(app.findText(text));
    }

    @Test
    public void listsTestsByTypeAndTabAndTakesOneAgain() {
        AppHarness app = testCenter("13800000001", "abc123");
        // The first row of the default list must load before its status is read, hence await
        // before the direct read.
        await(app, "tv_content", "Starter Level Test");
        assertEquals("未测评", text(app, "tv_status"));

        // Switching to the writing type reloads the list; the finished tab then shows the result
        // and the retest label.
        app.tap(app.find("rb_test_writing"));
        await(app, "tv_series", "Reading Skills");
        tapText(app, "已完成");
        await(app, "tv_result", "Perfect");
        assertEquals("重新测评", text(app, "tv_retest"));

        app.tap(app.find("iv_test"));
        // The detail screen only opens after the dialog raised by tapping iv_test is confirmed.
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        assertTrue(app.waitFor(TestDetailActivity.class, 5000));
        // getIntExtra falls back to 0, so a missing test_id fails the comparison with 5002 instead
        // of passing.
        assertEquals("the writing test still open is taken again", 5002, app.top().getIntent().getIntExtra("test_id", 0));
    }

    @Test
    public void takesATestItemByItemAndGetsTheScoreTheServerComputed() {
        AppHarness app = testCenter("13800000002", "lily2024");
        await(app, "tv_content", "Starter Level Test");
        app.tap(app.find("iv_test"));
        assertTrue(app.waitFor(TestDetailActivity.class, 5000));
        // 01/03 means the paper has three items; the test answers one per page and commits after
        // the third.
        await(app, "tvPageNum", "01/03");
        app.tap(app.find("tvEnterTest"));

        tapText(app, "pig");
        app.tap(app.find("ivNext"));
        assertEquals("02/03", text(app, "tvPageNum"));
        assertEquals("the level test reads its instructions aloud", View.VISIBLE, app.find("ivTitleAudio").getVisibility());
        tapText(app, "B");
        app.tap(app.find("ivNext"));
        tapText(app, "am");
        // Committing asks for confirmation in a dialog, and the paper is only handed in once its
        // btnEnsure is tapped.
        app.tap(app.find("tvCommit"));
        assertEquals("确定要交卷吗？", ((TextView) app.dialog().findViewById(R.id.tvContent)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.btnEnsure));

        assertTrue(app.waitFor(TestResultActivity.class, 5000));
        // The expected score is what the server computes for these three answers, so changing any
        // answer changes this text.
        await(app, "tv_test_score", "60分");
        assertEquals("passed: the next level's test follows", View.VISIBLE, app.find("tv_count_down").getVisibility());
    }

    @Test
    public void showsTheReportOfAHandedInTest() {
        AppHarness app = testCenter("13800000001", "abc123");
        // Here the finished tab is picked before the writing type, the reverse order of the first
        // test, and the same result must still show.
        tapText(app, "已完成");
        app.tap(app.find("rb_test_writing"));
        await(app, "tv_result", "Perfect");
        app.tap(app.find("iv_report"));

        assertTrue(app.waitFor(TestResultActivity.class, 5000));
        await(app, "tv_test_score", "Perfect");
        assertEquals("Reading Skills", text(app, "tv_paper_name"));
        // Two rows, one for each question of the finished paper with the answer given.
        assertEquals("each question with Tom's answer", 2, ((RecyclerView) app.find("rv_test_result")).getAdapter().getItemCount());
        tapText(app, "02");
        // Tapping a question number marks that number as selected.
        assertTrue("the second number is picked", app.findText("02").isSelected());
    }
}
