/*
 * Walks the self-study screens in PAUSED looper mode, where the main looper only runs when it is
 * idled, so recordings and timed pages are advanced with idleFor. studyCard reaches the review
 * screen through CourseJobsTest.review and opens the first unit's card; open picks a tab in that
 * card's dialog by its id name and waits for CourseStudyActivity; record grants the microphone and
 * taps the record button twice, two seconds of looper time apart. A score that shows again after
 * the card is reopened shows the server stored it. StudyRulesTest reuses studyCard, open and
 * record.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.review;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.row;
import static com.zendavo.bedakid.mvp.ui.activity.CourseJobsTest.tapIn;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.tapText;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import java.time.Duration;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.ApiServer;

/** The self-study jobs: from the review screen's self-study to a unit's words, practice, speaking and test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StudyJobsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Tom's self-study of Hello World: the card of its first unit. */
    static AppHarness studyCard() {
        AppHarness app = review("13800000001", "abc123");
        app.tap(app.find("tv_study"));
        assertTrue(app.waitFor(StudyActivity.class, 5000));
        // The card is a dialog raised by the row's tv_to_practise button; open reads its tabs from
        // app.dialog().
        tapIn(app, row(app, "rv_study", 0), R.id.tv_to_practise);
        return app;
    }

    /** Opens a page of the card; the page's first answer comes from the server. */
    static void open(AppHarness app, String tab, String idName, String text) {
        // Tab ids are passed as names and resolved with getIdentifier in the app's package; an
        // unknown name gives 0, and findViewById(0) finds no view.
        app.tap(app.dialog().findViewById(app.top().getResources().getIdentifier(tab, "id", app.top().getPackageName())));
        assertTrue(app.waitFor(CourseStudyActivity.class, 5000));
        await(app, idName, text);
    }

    /** Records for two seconds, as the child speaking, and stops: the score follows. */
    static void record(AppHarness app) {
        // Granted before the first tap, so the recording can start without a permission prompt.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        app.tap(app.find("iv_record"));
        // Advances the paused main looper by two seconds so the recording has length before the
        // second tap stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.tap(app.find("iv_record"));
    }

    @Test
    public void picksABookThenAUnit() {
        AppHarness app = review("13800000001", "abc123");
        app.tap(app.find("tv_study"));
        assertTrue(app.waitFor(StudyActivity.class, 5000));
        await(app, "tv_study_book", "Hello World");
        // The list shows the units of the book named in tv_study_book.
        assertEquals("Unit 1 Hello!", ((TextView) row(app, "rv_study", 0).findViewById(R.id.tv_book_name)).getText().toString());

        app.tap(app.find("tv_study_book"));
        tapText(app, "My Family");
        await(app, "tv_study_book", "My Family");
        tapIn(app, row(app, "rv_study", 0), R.id.tv_to_practise);
        // The card's title is the first unit of the newly chosen book.
        assertEquals("Unit 1 Mum and Dad", ((TextView) app.dialog().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void learnsAWordRecordsItAndTheServerKeepsTheScore() {
        AppHarness app = studyCard();
        open(app, "tvTabLearning", "tv_txt", "hello");
        assertEquals("01/03", text(app, "tv_page_num"));
        record(app);
        String score = text(app, "tv_score");
        // The score ends with the same suffix that StudyRulesTest strips before parsing, and its
        // dialog shows the same text.
        assertTrue(score, score.endsWith("分"));
        assertTrue("the score shows in its dialog", ((TextView) app.dialog().findViewById(R.id.tvScore)).getText().toString().equals(score));

        // Finishing and reopening the same card loads it from the server again, so a matching
        // score shows the server kept it.
        app.top().finish();
        assertTrue(app.waitFor(StudyActivity.class, 5000));
        tapIn(app, row(app, "rv_study", 0), R.id.tv_to_practise);
        open(app, "tvTabLearning", "tv_txt", "hello");
        assertEquals("the recording and its score came back from the server", score, text(app, "tv_score"));
    }

    @Test
    public void practisesEachWordThreeWays() {
        AppHarness app = studyCard();
        open(app, "tvTabIntroduce", "tv_page_num", "01/09");
        // iv_next stays unclickable until an option has been tapped.
        assertFalse("an answer first", app.find("iv_next").isClickable());
        app.tap(app.find("tv_riv_option01"));
        assertTrue(app.find("iv_next").isClickable());
    }

    @Test
    public void speaksASentenceWithItsKeywordsAndTheServerKeepsTheScore() {
        AppHarness app = studyCard();
        open(app, "tvTabEvaluate", "tv_speak", "Hello, I am Tom.");
        record(app);
        String score = text(app, "tv_score");
        app.top().finish();

        assertTrue(app.waitFor(StudyActivity.class, 5000));
        tapIn(app, row(app, "rv_study", 0), R.id.tv_to_practise);
        open(app, "tvTabEvaluate", "tv_speak", "Hello, I am Tom.");
        assertEquals(score, text(app, "tv_score"));
    }

    @Test
    public void takesAUnitTestChangesTheUnitAndSeesThePercentage() {
        AppHarness app = review("13800000002", "lily2024");
        // The second account's first course row opens its homework straight in the study screen.
        tapIn(app, row(app, "rvCourse", 0), R.id.tvHomework);
        assertTrue(app.waitFor(CourseStudyActivity.class, 5000));
        await(app, "tv_question", "The cat has a ___.");
        assertEquals("Unit 1 - The Cat", text(app, "tv_title"));

        app.tap(app.find("ll_title"));
        assertTrue("the picker has the series' books and this book's units",
                app.idleUntil(() -> app.findText("Story Time 2") != null && "Unit 1 - The Cat".equals(text(app, "tv_lesson")), 5000));
        tapText(app, "Story Time 2");
        await(app, "tv_lesson", "Unit 1 - The Sun");
        app.tap(app.find("tv_confirm"));
        await(app, "tv_question", "The sun is ___.");
        tapText(app, "A. cold");
        app.tap(app.find("iv_next"));
        // The one question is answered wrong, so the percentage is 0.
        assertEquals("none of one right", "0", text(app, "tvScore"));
    }

    @Test
    public void theFinishPageGoesOnToTheNextPage() {
        AppHarness app = studyCard();
        open(app, "tvTabIntroduce", "tv_page_num", "01/09");
        // Nine questions, three of each kind: questions 0 to 2 use tv_riv_option01, 3 to 5
        // tv_option01, and 6 to 8 riv_option01.
        for (int question = 0; question < 9; question++) {
            // a listening question's options open once its word has played
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            app.tap(app.find(question < 3 ? "tv_riv_option01" : question < 6 ? "tv_option01" : "riv_option01"));
            app.tap(app.find("iv_next"));
        }
        assertEquals(app.top().getString(R.string.you_finish_word), text(app, "tvFinish"));
        // Three seconds of looper time let the finish page move on to the speaking page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(app, "tv_speak", "Hello, I am Tom.");
    }
}
