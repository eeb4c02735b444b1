/*
 * Checks how self-study scores are rounded down, reusing StudyJobsTest's studyCard, open and
 * record to reach a card's unit test and words pages in PAUSED looper mode, with its own ApiServer
 * for the class.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.tapText;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static com.zendavo.bedakid.mvp.ui.activity.StudyJobsTest.open;
import static com.zendavo.bedakid.mvp.ui.activity.StudyJobsTest.record;
import static com.zendavo.bedakid.mvp.ui.activity.StudyJobsTest.studyCard;
import static org.junit.Assert.assertEquals;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.ApiServer;

/** The scores of self-study: a unit test's percentage and the words' average, both rounded down. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StudyRulesTest {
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
    public void twoRightOfThreeIsSixtySix() {
        AppHarness app = studyCard();
        open(app, "tvCourseTest", "tv_question", "Tom meets a friend. He says ___.");
        tapText(app, "A. hello");
        app.tap(app.find("iv_next"));
        tapText(app, "B. friend");
        app.tap(app.find("iv_next"));
        tapText(app, "A. hello");
        app.tap(app.find("iv_next"));
        // Two right out of three: 2 * 100 / 3 is 66.67, shown as 66, so the percentage is
        // truncated.
        assertEquals("66", text(app, "tvScore"));
    }

    @Test
    public void theWordsFinishWithTheirAverageScore() {
        AppHarness app = studyCard();
        open(app, "tvTabLearning", "tv_txt", "hello");
        record(app);
        // Strips the suffix so the recorded score parses as an int.
        int score = Integer.parseInt(text(app, "tv_score").replace("分", ""));
        app.tap(app.find("iv_next"));
        await(app, "tv_txt", "bye");
        app.tap(app.find("iv_next"));
        await(app, "tv_txt", "friend");
        app.tap(app.find("iv_next"));
        // Only the first of the three words is recorded, so a score of 85 must show 85 / 3 = 28
        // with Java integer division.
        assertEquals("the two unrecorded words count as 0", String.valueOf(score / 3), text(app, "tvScore"));
    }
}
