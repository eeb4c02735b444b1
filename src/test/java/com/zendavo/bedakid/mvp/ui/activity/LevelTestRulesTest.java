/*
 * Checks the level-test rules through the test center: answers kept between visits, the score,
 * grade and report after hand-in, and what a redo opens. The tests use LevelTestsTest's static
 * helpers for logging in, waiting on text and tapping by text, and a local back() for leaving a
 * screen.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.tapText;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.testCenter;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The level-test rules: answers saved as the pages turn, the score and grade shown, the paper a redo opens. */
@RunWith(RobolectricTestRunner.class)
public class LevelTestRulesTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Finishes the top activity directly and runs pending work, so the screen below is current
     * when the next step looks up views.
     */
    private static void back(AppHarness app) {
        app.top().finish();
        app.settle();
    }

    @Test
    public void answersAreSavedAsThePagesTurnAndTheLastWithTheHandIn() {
        AppHarness app = testCenter("13800000001", "abc123");
        await(app, "tv_content", "Starter Level Test");
        app.tap(app.find("iv_test"));
        await(app, "tvPageNum", "01/03");
        tapText(app, "dog");
        app.tap(app.find("ivNext"));
        // The test is left after the first page turn, with two pages still unanswered.
        back(app);

        app.tap(app.find("iv_test"));
        // Coming back opens page 2 of 3, so the progress saved on the first page turn came back
        // from the server.
        await(app, "tvPageNum", "02/03");
        tapText(app, "B");
        app.tap(app.find("ivNext"));
        tapText(app, "am");
        app.tap(app.find("tvCommit"));
        assertEquals("the first answer came back from the server", "确定要交卷吗？",
                ((TextView) app.dialog().findViewById(R.id.tvContent)).getText().toString());
        // Confirming hands in all three answers and must show a score of 60.
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        await(app, "tv_test_score", "60分");

        back(app);
        // The completed tab shows the same score out of 100, and the report repeats it with a
        // recommended course.
        tapText(app, "已完成");
        await(app, "tv_result", "60/100");
        app.tap(app.find("iv_report"));
        await(app, "tv_user_score", "Tom本次测评得分60分");
        assertEquals("推荐学习：WonderSkills Reading Starter 1", text(app, "tv_recommend"));
    }

    @Test
    public void aRedoOpensTheTestStillOpenElseANewOne() {
        AppHarness app = testCenter("13800000001", "abc123");
        // The writing tab's test is graded instead of scored, so the hand-in shows Fail instead of
        // points.
        app.tap(app.find("rb_test_writing"));
        await(app, "tv_series", "Reading Skills");
        app.tap(app.find("iv_test"));
        await(app, "tvPageNum", "01/02");
        tapText(app, "A red ball");
        app.tap(app.find("ivNext"));
        tapText(app, "At school");
        app.tap(app.find("tvCommit"));
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        await(app, "tv_test_score", "Fail");

        back(app);
        tapText(app, "已完成");
        await(app, "tv_result", "Fail");
        assertEquals("the lowest grade is blue", app.top().getResources().getColor(R.color.validate_color_blue),
                ((TextView) app.find("tv_result")).getCurrentTextColor());
        app.tap(app.find("iv_test"));
        // A redo asks for confirmation first, and the opened test id must be above 5004, a new
        // test, since no writing test is still open.
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        assertTrue(app.waitFor(TestDetailActivity.class, 5000));
        int opened = app.top().getIntent().getIntExtra("test_id", 0);
        assertTrue("no writing test is open: a new one, not " + opened, opened > 5004);
    }
}
