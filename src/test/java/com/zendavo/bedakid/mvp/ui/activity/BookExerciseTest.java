/*
 * Drives the book-exercise screens end to end under Robolectric. Each job signs in with a seeded
 * account, opens homework 401, taps a module card and answers through the real views. It checks
 * texts, drawable resource ids, toasts, saved files, loaded URLs and stored account state. A local
 * API server is started before and stopped after each test, always on the one port found in
 * pickPort, so every test sees the same base URL. The helpers share one AppHarness to find views
 * by id name, tap, open activities and idle the paused looper until a condition holds. The last
 * tests call page callbacks or build an adapter directly to pin down star thresholds, module
 * order, retry and replay order.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.MediaPlayerManager;
import app.common.SpeechEvaluator;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;
import com.zendavo.bedakid.mvp.ui.adapter.BookExerciseFinishAdapter;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launch.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.ApiServer;

/**
 * The book-exercise jobs, each from a lesson's homework (opened by its intent) through the exercise
 * screens against the API server stand-in, which starts afresh for every test; then the rules they
 * rest on: star scoring, the next module, the retry of wrong answers and the order of replayed answers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookExerciseTest {
    /**
     * Fixed for the whole class so each test's server can be bound at the same address.
     */
    private static int port;
    private ApiServer server;
    /**
     * JUnit makes a new test instance per test, so each test also gets a fresh harness.
     */
    private final AppHarness app = new AppHarness();

    @BeforeClass
    public static void pickPort() {
        ApiServer first = AppHarness.startServer();
        port = Integer.parseInt(first.baseUrl().substring(first.baseUrl().lastIndexOf(':') + 1));
        // The probe server is stopped right away so startServer can bind the same port before each
        // test.
        first.stop();
    }

    @Before
    public void startServer() {
        server = ApiServer.start(port);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Job 1: the homework lists its modules with their progress (and keeps the stroke data it names: openHomework). */
    @Test
    public void listsTheModulesWithTheirProgress() {
        openHomework();
        assertEquals("Look and choose", text("tvOne"));
        // The list shows progress as answered / total with spaces; question screens use 1/2
        // without spaces.
        assertEquals("0 / 2", text("tvOneProgress"));
        assertEquals("Games", text("tvFour"));
        assertEquals("0 / 3", text("tvFourProgress"));
        // The status mark stays hidden until a module is complete, as the 2 / 2 check in the next
        // job shows.
        assertEquals(View.GONE, app.find("tvOneStatus").getVisibility());
    }

    /** Job 2: a module's questions one by one, on to the next module, and a finished module done again. */
    @Test
    public void answersAModuleThenGoesOnAndRedoesIt() {
        openModule("model1");
        assertEquals("1/2", text("tv_progress"));
        answer("iv_two_select_one");
        // Progress moves on only after the server has marked the first answer, hence the wait
        // instead of a direct check.
        assertTrue(app.idleUntil(() -> "2/2".equals(text("tv_progress")), 5000));
        answer("iv_one_select_two");
        assertTrue(app.idleUntil(() -> app.find("btn_two") != null, 5000));
        assertEquals("Look and choose 已完成", text("tv_title"));

        app.tap(app.find("btn_two"));
        // From the first module, the next unfinished one is Read aloud; the record button shows
        // its page has loaded.
        assertTrue("the next unfinished module", app.idleUntil(() -> "Read aloud".equals(text("tv_title")) && app.find("iv_record") != null, 5000));

        app.tap(app.find("iv_back"));
        // Leaving the exercise asks for confirmation, and btn_right confirms it.
        app.tap(app.dialog().findViewById(R.id.btn_right));
        // Back on the list, the progress is reloaded and now counts both answers.
        assertTrue(app.idleUntil(() -> "2 / 2".equals(text("tvOneProgress")), 5000));
        assertEquals(View.VISIBLE, app.find("tvOneStatus").getVisibility());

        app.tap(app.find("model1"));
        // A finished module opens on its summary rather than on its first question, and btn_two
        // there carries the redo label.
        assertTrue("a finished module opens on its summary", app.idleUntil(() -> "重新练习".equals(text("btn_two")), 5000));
        app.tap(app.find("btn_two"));
        // Redoing starts again from question one of two.
        assertTrue(app.idleUntil(() -> "1/2".equals(text("tv_progress")) && app.find("iv_two_select_one") != null, 5000));
    }

    /** Job 3: a choice question waits for its audio, and the server marks the answer. */
    @Test
    public void theServerMarksAChoice() {
        openModule("model1");
        app.tap(app.find("iv_two_select_two"));
        // A tap before the audio ends gives only a toast; the choice is not taken, so Commit stays
        // invisible.
        assertEquals("请先听完音频再作答", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, app.find("iv_commit").getVisibility());

        answer("iv_two_select_two");
        // The background resource shows the server's verdict: pic_c_0 for this wrong choice and
        // pic_a_1 for the right one below.
        assertTrue("marked wrong", app.idleUntil(() -> background("iv_two_select_two") == R.drawable.pic_c_0, 5000));
        // The cl_anim view is hidden after a wrong answer and shown after a right one.
        assertEquals(View.GONE, app.find("cl_anim").getVisibility());
        assertTrue(app.idleUntil(() -> "2/2".equals(text("tv_progress")), 5000));
        answer("iv_one_select_two");
        assertTrue("marked right", app.idleUntil(() -> background("iv_one_select_two") == R.drawable.pic_a_1, 5000));
        assertEquals(View.VISIBLE, app.find("cl_anim").getVisibility());
    }

    /** Job 4: read aloud - a take as long as the sentence scores three stars, which the upload keeps. */
    @Test
    public void readsAloudScoresAndUploads() {
        openModule("model2");
        // The permission is granted only once the module is open, before the first record tap.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record("iv_record", 1600);
        // The stars are lit as soon as the take is scored, before anything is uploaded.
        assertEquals(R.drawable.ic_fraction_star_activate, background("iv_star_three"));
        app.tap(app.find("iv_commit"));
        // The summary row appears only after the upload, and its full star reflects the score the
        // server stored.
        assertTrue("the summary shows the stored score", app.idleUntil(() -> app.find("iv_three_star_three") != null
                && background("iv_three_star_three") == R.drawable.bg_evaluation_star_full, 5000));
    }

    /** Job 5: a dialogue - both lines play, each take is scored, both go up. */
    @Test
    public void recordsBothLinesOfATalkAndUploadsThem() {
        openModule("model3");
        // Both record buttons stay hidden until the two lines have played.
        assertTrue("recording opens after both lines played", app.idleUntil(() -> app.find("iv_left_record").isShown(), 5000));
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record("iv_left_record", 1600);
        // The longer right-hand take scores lower: its second star stays off while the left take
        // lights all three.
        record("iv_right_record", 3000);
        assertEquals(R.mipmap.ic_star_on, background("iv_left_star_three"));
        assertEquals(R.mipmap.ic_star_off, background("iv_right_star_two"));
        app.tap(app.find("iv_commit"));
        assertTrue(app.idleUntil(() -> app.find("iv_four_one_star_three") != null, 5000));
        // The summary shows the left answer at three stars and the right below two, matching the
        // scores from the recording screen.
        assertEquals(R.drawable.bg_evaluation_star_full_mini, background("iv_four_one_star_three"));
        assertEquals(R.drawable.bg_evaluation_star_empty, background("iv_four_two_star_two"));
    }

    /** Job 6: colouring - the tapped shape takes the chosen colour, and the picture is saved. */
    @Test
    public void coloursTheSvgAndSavesIt() {
        openModule("model4");
        app.tap(app.find("ivCommit"));
        assertTrue(app.idleUntil(() -> "2/3".equals(text("tv_progress")), 5000));
        // A second of clock time passes on the find page before it is handed in.
        idle(1000);
        app.tap(app.find("ivCommit"));
        assertTrue(app.idleUntil(() -> "3/3".equals(text("tv_progress")), 5000));
        View cv = app.find("cv");
        // The outline check also waits for the view to be laid out with a non-zero size, since
        // drawn draws it into a bitmap of that size.
        assertTrue("the apple's outline is drawn", app.idleUntil(() -> drawn(cv), 5000));

        ((ViewGroup) app.find("colorPickerContainer")).getChildAt(6).performClick();
        float scale = Math.min(cv.getWidth(), cv.getHeight()) / 200f;
        // Maps picture point (100, 120) into view pixels the same way pixel does. For a 400x300
        // view the scale is 1.5, so x = 50 + 150 = 200 and y = 0 + 180 = 180.
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (cv.getWidth() - 200 * scale) / 2 + 100 * scale, (cv.getHeight() - 200 * scale) / 2 + 120 * scale, 0));
        // After the swatch at index 6 is chosen, the tapped region is expected in opaque red,
        // while a point outside it keeps white.
        assertEquals("the apple is red", 0xFFFF0000, pixel(cv, 100, 120));
        assertEquals("its stalk stays white", 0xFFFFFFFF, pixel(cv, 100, 30));

        app.tap(app.find("btnSave"));
        // Saving writes into the public DCIM directory, and exactly one file is expected there.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        // The expected suffix has two dots: one ends the text before .png, and the other starts
        // the extension.
        assertTrue(saved[0].getName().endsWith("-Colour the apple..png"));
        app.tap(app.find("ivCommit"));
        // Handing in the last question leads to the game summary layout.
        assertTrue(app.idleUntil(() -> app.find("ll_pure_game_gg") != null && app.find("ll_pure_game_gg").isShown(), 5000));
    }

    /** Job 7: the stroke and "find" pages load in the web view, the stroke page reads its data over the bridge, and each answer reaches the server. */
    @Test
    public void gamePagesLoadAndTheirAnswersGoUp() throws Exception {
        openModule("model4");
        // BDWebView wraps the platform WebView, so the shadow is taken of the view returned by
        // getView.
        android.webkit.WebView stroke = (android.webkit.WebView) ((BDWebView) app.find("webView")).getView();
        assertEquals(server.baseUrl() + "/file/games/index.html", shadowOf(stroke).getLastLoadedUrl());
        // The page's data bridge is registered under the JavaScript name bdjy.
        Object bridge = shadowOf(stroke).getJavascriptInterface("bdjy");
        Method getData = bridge.getClass().getMethod("getData");
        // setAccessible lets invoke reach the method even if the bridge's class is not public.
        getData.setAccessible(true);
        String data = (String) getData.invoke(bridge);
        // The data is passed as the failure message, so a failed check prints what the bridge
        // returned.
        assertTrue(data, data.contains("\"charsData\":[\"W\",\"r\"") && data.contains("\"strokes\"") && data.contains("androidColorWidth"));

        app.tap(app.find("ivCommit"));
        assertTrue(app.idleUntil(() -> "2/3".equals(text("tv_progress")), 5000));
        // The find page uses a view with id webview, in lower case, unlike the stroke page's
        // webView.
        android.webkit.WebView find = (android.webkit.WebView) ((BDWebView) app.find("webview")).getView();
        assertEquals(server.baseUrl() + "/file/games/find_40402.html", shadowOf(find).getLastLoadedUrl());
        idle(1000);
        app.tap(app.find("ivCommit"));
        assertTrue(app.idleUntil(() -> "3/3".equals(text("tv_progress")), 5000));
    }

    /** Job 8: the summary replays an answer's audio and marks its row as playing. */
    @Test
    public void theSummaryReplaysAnAnswer() throws Exception {
        openModule("model1");
        answer("iv_two_select_one");
        assertTrue(app.idleUntil(() -> "2/2".equals(text("tv_progress")), 5000));
        answer("iv_one_select_two");
        assertTrue(app.idleUntil(() -> app.find("iv_one_audio") != null, 5000));
        app.tap(app.find("iv_one_audio"));
        // The player singleton holds the answer's audio URL as its data source once the row is
        // tapped.
        assertEquals(DataSource.toDataSource(server.baseUrl() + "/file/exercise/40101.wav"), shadowOf(player()).getDataSource());
        // The row's image becomes an AnimationDrawable while the audio plays.
        assertTrue(app.idleUntil(() -> ((ImageView) app.find("iv_one_audio")).getDrawable() instanceof AnimationDrawable, 2000));
    }

    /** A raw score gives 0 to 3 stars: below 0 none, under 60 one, under 80 two, else three. */
    @Test
    public void scoresGiveStars() {
        openModule("model2");
        SpeechEvaluator.EvalCallback page = (SpeechEvaluator.EvalCallback) fragment();
        // Each pair is {raw score, stars expected}, chosen on both sides of every threshold: 59
        // lights one star and 60 lights two.
        int[][] starsByScore = {{-1, 0}, {0, 1}, {59, 1}, {60, 2}, {79, 2}, {80, 3}, {100, 3}};
        for (int[] pair : starsByScore) {
            // The evaluation callback is called directly, so no recording or permission is needed.
            page.onScore2(pair[0]);
            int lit = 0;
            for (String star : new String[]{"iv_star_one", "iv_star_two", "iv_star_three"}) {
                // Only stars drawn with the active resource are counted.
                lit += background(star) == R.drawable.ic_fraction_star_activate ? 1 : 0;
            }
            assertEquals("score " + pair[0], pair[1], lit);
        }
    }

    /** The next module is the next unfinished one after the current, wrapping to the first; with none left the page closes. */
    @Test
    public void nextModuleIsTheNextUnfinishedOne() throws Exception {
        String token = login();
        // The module list is fetched directly with the token, so the intent carries the same data
        // the homework screen works from.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/student/bookExercise/lookSee/stu/module/list?book_exercise_id=401").openConnection();
        c.setRequestProperty("authorization", token);
        ArrayList<BookExerciseModuleBean.BookExerciseModule> modules = new Gson().fromJson(new JsonParser().parse(
                new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data"), BookExerciseModuleBean.class).getResult();
        // The list is edited before it is passed in, so the page sees this status for the fourth
        // module rather than the server's.
        modules.get(3).setStatus(3);
        Bundle extras = new Bundle();
        extras.putSerializable("data", modules);
        // The module list travels as a Serializable extra under data, with module set to 5.
        app.open(new Intent(AppHarness.app(), BookExerciseDetailActivity.class).putExtras(extras).putExtra("module", 5));
        BookExerciseDetailActivity page = (BookExerciseDetailActivity) app.top();
        assertEquals("Read aloud", text("tv_title"));

        page.goToNextModule();
        assertEquals("on to the next", "Talk", text("tv_title"));
        page.goToNextModule();
        assertEquals("back round to the first", "Look and choose", text("tv_title"));
        page.goToNextModule();
        // When nothing is left, the page shows a toast and closes.
        assertEquals("所有模块都已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** A wrong answer brings the retry button on the summary, which asks again only what was wrong. */
    @Test
    public void retryAsksAgainOnlyTheWrongAnswers() {
        openModule("model1");
        // Choosing the second option here makes the first answer wrong.
        answer("iv_two_select_two");
        assertTrue(app.idleUntil(() -> "2/2".equals(text("tv_progress")), 5000));
        answer("iv_one_select_two");
        assertTrue(app.idleUntil(() -> app.find("btn_one") != null && app.find("btn_one").isShown(), 5000));
        assertEquals("错题重练", text("btn_one"));
        app.tap(app.find("btn_one"));
        // The retry holds just the one wrong question, so progress reads 1/1 and shows that
        // question's text.
        assertTrue(app.idleUntil(() -> "1/1".equals(text("tv_progress")), 5000));
        assertEquals("Which one is red?", text("tv_text"));
    }

    /** A choice question that comes without options shows its question instead of crashing the screen. */
    @Test
    public void aChoiceWithoutOptionsStillShows() {
        openModule("model1");
        // questionList is reached directly, a field the test can see from the same package. The
        // second question is changed while the first is still on screen.
        BookExerciseQuestionBean.Result.Question next = ((BookExerciseDetailActivity) app.top()).questionList.get(1).getQuestion();
        next.setType(1);
        next.setOptions(Collections.emptyList());
        answer("iv_two_select_one");
        assertTrue(app.idleUntil(() -> "2/2".equals(text("tv_progress")), 5000));
        // The question text still shows even though the question has type 1 and no options.
        assertEquals("The sky is red.", text("tv_text"));
    }

    /** A dialogue's answer that the server fails to save keeps the question open; Commit then sends both. */
    @Test
    public void aFailedTalkUploadStaysOnTheQuestion() {
        openModule("model3");
        assertTrue(app.idleUntil(() -> app.find("iv_left_record").isShown(), 5000));
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record("iv_left_record", 1600);
        record("iv_right_record", 3000);
        ((BookExerciseView) fragment()).onAnswerResult(new AnswerResultBean());
        idle(1000);
        assertNotNull("still on the question", app.find("iv_left_record"));
        // Commit then sends both takes again, and the summary shows the stored scores.
        app.tap(app.find("iv_commit"));
        assertTrue(app.idleUntil(() -> app.find("iv_four_one_star_three") != null, 5000));
        assertEquals(R.drawable.bg_evaluation_star_full_mini, background("iv_four_one_star_three"));
    }

    /** A dialogue's two answers are replayed under their own lines, whichever order the server lists them in. */
    @Test
    public void replayKeepsEachAnswerWithItsLine() {
        // Gson's lenient parsing accepts the single quotes. The answers are listed in reverse
        // option order: option 6 comes first, then option 5.
        String json = "{'id':1,'score':2,'Question':{'type':6,'_options':[{'id':5,'text':'What colour is it?'},{'id':6,'text':'It is blue.'}]},"
                + "'_optionAnswers':[{'id':12,'option_id':6,'score':1,'Audio':{'path':'b.wav'}},{'id':11,'option_id':5,'score':3,'Audio':{'path':'a.wav'}}]}";
        List<String> played = new ArrayList<>();
        BookExerciseFinishAdapter adapter = new BookExerciseFinishAdapter(Collections.singletonList(new Gson().fromJson(json, BookExerciseQuestionBean.Result.class)));
        // The listener records the path each row button asks to play, in tap order.
        adapter.setListener((position, path) -> played.add(path));
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // measure and layout give the list a size without a window, so it creates its first row as
        // a child.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        View row = list.getChildAt(0);
        assertEquals("What colour is it?", ((TextView) row.findViewById(R.id.tv_four_one)).getText().toString());
        row.findViewById(R.id.iv_four_audio_one).performClick();
        row.findViewById(R.id.iv_four_audio_two).performClick();
        // Tapping line one then line two plays a.wav then b.wav, the answer for option 5 and then
        // the answer for option 6.
        assertEquals(Arrays.asList("a.wav", "b.wav"), played);
        // The first line's score of 3 fills its third star; the second line's score of 1 leaves
        // its second star empty.
        assertEquals(R.drawable.bg_evaluation_star_full_mini, shadowOf(row.findViewById(R.id.iv_four_one_star_three).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_evaluation_star_empty, shadowOf(row.findViewById(R.id.iv_four_two_star_two).getBackground()).getCreatedFromResId());
    }

    /** Signs in with the seed account that has the homework and opens it as a lesson row does. */
    private void openHomework() {
        login();
        app.open(new Intent(AppHarness.app(), BookExerciseActivity.class).putExtra("id", 401).putExtra("title", "Unit 3"));
        assertTrue(app.idleUntil(() -> "Look and choose".equals(text("tvOne")), 5000));
        // Opening the homework also writes stroke.json into the app's files directory, which the
        // stroke game later reads.
        assertTrue(app.idleUntil(() -> new File(AppHarness.app().getFilesDir(), "stroke.json").exists(), 5000));
    }

    /** Starts the app, accepts the privacy prompt and signs in with the seed account; answers its token. */
    private String login() {
        app.launch();
        // The privacy dialog must be accepted before anything else on screen can be used.
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/visitor/student/login").openConnection();
            c.setDoOutput(true);
            // The login is a form POST made outside the app; the response's data object carries
            // the token.
            c.getOutputStream().write("input=13800000001&password=abc123&os=2&version=72&uuid=t".getBytes(StandardCharsets.UTF_8));
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            RegLoginBean bean = new Gson().fromJson(new JsonParser().parse(body).getAsJsonObject().get("data"), RegLoginBean.class);
            // Phone and password are set on the bean before it is stored, in addition to the token
            // from the response.
            bean.setPhone("13800000001");
            bean.setPassword("abc123");
            AccountManager.getInstance().login(bean);
            return bean.getAuthorization();
        } catch (Exception e) {
            // Any I/O or parse failure is wrapped unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private void openModule(String card) {
        openHomework();
        app.tap(app.find(card));
        // Tapping a module card starts the detail activity; waitFor fails the test if it is not on
        // top within five seconds.
        assertTrue(app.waitFor(BookExerciseDetailActivity.class, 5000));
        // The check waits until the exercise fragment exists and has a view, since the finders
        // below search views.
        assertTrue(app.idleUntil(() -> fragment() != null && fragment().getView() != null, 5000));
    }

    /** Lets the question's audio play to its end, then chooses and hands in. */
    private void answer(String choice) {
        // 1200 ms of clock time passes before the choice is tapped; an earlier tap only shows a
        // toast.
        idle(1200);
        app.tap(app.find(choice));
        app.tap(app.find("iv_commit"));
    }

    /** Taps record, lets the take run, taps again and waits for the score. */
    private void record(String button, long ms) {
        app.tap(app.find(button));
        idle(ms);
        app.tap(app.find(button));
        // The 200 ms after the second tap lets the score arrive before stars are checked.
        idle(200);
    }

    private void idle(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        // Idles until the clock has moved on by ms. The timeout allows 5000 ms beyond that for the
        // harness.
        app.idleUntil(() -> SystemClock.uptimeMillis() >= end, ms + 5000);
    }

    private Fragment fragment() {
        // This assumes the top activity is the detail page, and returns null while the container
        // holds no fragment.
        return ((BookExerciseDetailActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fl_exercise_container);
    }

    private String text(String id) {
        View view = app.find(id);
        // Returning null for a missing view lets idleUntil predicates poll before the view exists;
        // they call equals on the literal, so null is fine.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private int background(String id) {
        // Yields the resource id the background was inflated from, so tests compare ids rather
        // than pixels; the view must exist.
        return shadowOf(app.find(id).getBackground()).getCreatedFromResId();
    }

    private static boolean drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Samples the row at three fifths of the height; the low byte of an ARGB pixel is
            // blue. A blue value below 0x80 counts as a dark outline pixel, so for a 300 px view
            // row 180 is scanned.
            if ((bitmap.getPixel(x, bitmap.getHeight() * 3 / 5) & 0xFF) < 0x80) {
                return true;
            }
        }
        return false;
    }

    /** The colour the colouring view shows at a point of its 200x200 picture (drawn to fit, centred). */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Uses the same fit-and-centre mapping as the touch in coloursTheSvgAndSavesIt, so the
        // sampled pixel is the tapped point.
        float scale = Math.min(view.getWidth(), view.getHeight()) / 200f;
        return bitmap.getPixel((int) ((view.getWidth() - 200 * scale) / 2 + x * scale), (int) ((view.getHeight() - 200 * scale) / 2 + y * scale));
    }

    private static MediaPlayer player() throws ReflectiveOperationException {
        // The player field is private to the singleton, so reflection reads it.
        Field player = MediaPlayerManager.class.getDeclaredField("player");
        player.setAccessible(true);
        return (MediaPlayer) player.get(MediaPlayerManager.getInstance());
    }
}
