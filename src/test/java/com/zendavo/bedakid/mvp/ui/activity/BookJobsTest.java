/*
 * End-to-end tests of the picture-book screens under Robolectric with a paused main looper, driven
 * through an AppHarness against an ApiServer started once for the whole class. Each test signs in
 * through openBooks, which walks the opening dialog, the login form and the home screen, then
 * waits until the level list has rows. Helpers read what is on screen: texts gathers visible text
 * by id name, and bookCover finds a cover from its title. tapAgain waits out the window in which a
 * screen drops a repeated tap. Since the looper is paused, results after a tap are awaited with
 * idleUntil or waitFor, not asserted at once. The expected titles, scores and pages come from the
 * server's seed accounts and books.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The picture-book jobs, each from the home screen through the book screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookJobsTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
     */
    private static ApiServer server;
    /**
     * JUnit makes a new instance per test method, so each test drives its own harness.
     */
    private final AppHarness app = new AppHarness();

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in with a seed account and opens the picture books from the home screen. */
    private BookActivity openBooks(String phone, String password) {
        app.launch();
        // The app opens with a dialog that must be confirmed before the login form can be used.
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        ((EditText) app.find("vElPhone").findViewById(R.id.et)).setText(phone);
        ((EditText) app.find("vElPassword").findViewById(R.id.et)).setText(password);
        // The agreement box is ticked before the login tap.
        app.tap(app.find("vCbAgreement"));
        app.tap(app.find("vTvLogin"));
        assertTrue(app.waitFor(MainActivity.class, 5000));
        app.tap(app.find("vIvBook"));
        assertTrue(app.waitFor(BookActivity.class, 5000));
        RecyclerView levels = (RecyclerView) app.find("rv_level_books");
        // Waits up to 5 s for the level list's adapter to fill, so each test starts from a loaded
        // book list.
        assertTrue(app.idleUntil(() -> levels.getAdapter().getItemCount() > 0, 5000));
        return (BookActivity) app.top();
    }

    /** The texts of the visible views with this id name, in screen order. */
    private List<String> texts(View root, String idName) {
        List<String> out = new ArrayList<>();
        // getIdentifier turns the id name into this app's resource id. It gives 0 for an unknown
        // name.
        collect(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Any view that is not shown ends the walk for its whole subtree. Only text a user could
        // see is gathered, in depth-first child order.
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The screens drop a second tap on the same button within half a second, some within 0.8 s (by the wall clock). */
    private void tapAgain(View view) {
        // The wait is bounded at 1500 ms and its result is ignored. The tap follows once more than
        // 800 ms have passed on the wall clock, clearing both drop windows.
        long at = System.currentTimeMillis();
        app.idleUntil(() -> System.currentTimeMillis() - at > 800, 1500);
        app.tap(view);
    }

    /** Opens a book's detail from the list and waits for it to load. */
    private void openDetail(BookActivity books, String title) {
        // The tap goes to the cover, the first child of the title's parent, not to the title text.
        app.tap(bookCover(books.getWindow().getDecorView(), title));
        assertTrue(app.waitFor(BookDetailActivity.class, 5000));
        // The detail counts as loaded once its name view shows the requested title.
        assertTrue(app.idleUntil(() -> title.equals(((TextView) app.find("tv_book_name")).getText().toString()), 5000));
    }

    private View bookCover(View root, String title) {
        List<View> found = new ArrayList<>();
        // The double cast satisfies findViewsWithText, which takes an ArrayList<View>; found is
        // one.
        root.findViewsWithText((ArrayList<View>) (List<?>) found, title, View.FIND_VIEWS_WITH_TEXT);
        // Uses the first match only and assumes the cover is child 0 of that row. Throws if no
        // view has the title.
        return ((ViewGroup) found.get(0).getParent()).getChildAt(0);
    }

    @Test
    public void browseFilterFavouriteAndLockedBook() {
        BookActivity books = openBooks("13800000001", "abc123");
        View root = books.getWindow().getDecorView();
        // The seed order of the four books for this account.
        assertEquals(Arrays.asList("The Little Red Hen", "Brown Bear", "The Big Trip", "The Lost Kite"), texts(root, "tv_book_name"));

        app.tap(app.find("iv_filter"));
        // The filter opens as a popup window, found as the latest one the shadow application
        // recorded.
        View filter = shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView();
        app.tap(filter.findViewById(R.id.tv_pb_two));
        RecyclerView lexile = filter.findViewById(R.id.rv_lexile_search);
        app.tap(lexile.getChildAt(1));
        app.tap(filter.findViewById(R.id.btn_confirm));
        // The second Reading choice and the second Lexile range together leave two of the four
        // books.
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("Brown Bear", "The Lost Kite")), 5000));
        // The filter icon's selected state marks that filters are in force.
        assertTrue("the filter icon shows filters apply", app.find("iv_filter").isSelected());

        // The favourite icon in the same row as Brown Bear's cover.
        View favourite = ((ViewGroup) bookCover(root, "Brown Bear").getParent()).findViewById(R.id.iv_favorite);
        boolean before = favourite.isSelected();
        // Clears recorded toasts so the wait below sees only this tap's result.
        ShadowToast.reset();
        app.tap(favourite);
        assertTrue(app.idleUntil(() -> books.getString(R.string.status_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(!before, favourite.isSelected());

        // iv_filter was tapped earlier in this test, so the repeat must wait out the tap-drop
        // window.
        tapAgain(app.find("iv_filter"));
        app.tap(filter.findViewById(R.id.tv_reset));
        app.tap(filter.findViewById(R.id.btn_confirm));
        // Reset and confirm bring back all four books.
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").size() == 4, 5000));
        app.tap(bookCover(root, "The Big Trip"));
        // The Big Trip is locked for this account, so its cover opens a dialog whose VIP button
        // leads on. The page reached carries intent_key 2.
        app.tap(app.dialog().findViewById(R.id.tvVip));
        assertEquals("the service page", 2, app.top().getIntent().getIntExtra("intent_key", 0));
    }

    @Test
    public void myBooksFavouritesAndEmptyLists() {
        BookActivity books = openBooks("13800000002", "lily2024");
        ShadowToast.reset();
        // Favourites Brown Bear first so the favourites list below has one entry.
        app.tap(((ViewGroup) bookCover(books.getWindow().getDecorView(), "Brown Bear").getParent()).findViewById(R.id.iv_favorite));
        // Any toast means the favourite request has come back.
        assertTrue(app.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        app.tap(app.find("iv_action"));
        assertTrue(app.waitFor(MyBookActivity.class, 5000));
        TextView empty = (TextView) app.find("tv_empty");
        // The read list starts empty for this account, so the empty view shows the read-list tips.
        assertTrue("nothing read yet", app.idleUntil(() -> empty.isShown()
                && empty.getText().toString().equals(books.getString(R.string.empty_read_tips)), 5000));

        app.tap(app.find("iv_fav"));
        // Switching to favourites gives that list's name the highlight colour and puts the other
        // name back to grey.
        assertEquals("the chosen list's name takes its colour", books.getResources().getColor(R.color.color_FF4181),
                ((TextView) app.find("tv_my_fav")).getCurrentTextColor());
        assertEquals(books.getResources().getColor(R.color.color_3E3E3E), ((TextView) app.find("tv_my_read")).getCurrentTextColor());
        View root = app.top().getWindow().getDecorView();
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("Brown Bear")), 5000));
        // Unfavouriting from the My Books row reloads the list, which is then empty.
        app.tap(((RecyclerView) app.find("rv_my_book")).getChildAt(0).findViewById(R.id.iv_fav));
        assertTrue("unfavourited: the list reloads empty", app.idleUntil(() -> empty.isShown()
                && empty.getText().toString().equals(books.getString(R.string.empty_collect_tips)), 5000));
        assertEquals(books.getString(R.string.item_fav_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailFavouriteAndTestScoreReset() {
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "The Lost Kite");
        // The Lost Kite has no words, so its detail offers the test but no learning step.
        assertTrue("a book without words goes straight to its test", app.find("iv_test").isShown() && !app.find("iv_learn").isShown());
        assertTrue("handed in before", app.find("iv_test_state").isShown());

        ShadowToast.reset();
        app.tap(app.find("iv_favorite"));
        // The detail's favourite shows its own toast text, different from the list's success
        // toast.
        assertTrue(app.idleUntil(() -> books.getString(R.string.fuck_book_favorite_yes).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(app.find("iv_favorite").isSelected());

        app.tap(app.find("iv_test"));
        assertTrue(app.idleUntil(() -> app.dialog() != null, 5000));
        // The earlier hand-in for this account scored 50, with 2 questions and 1 wrong.
        assertEquals("50", ((TextView) app.dialog().findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2", ((TextView) app.dialog().findViewById(R.id.tv_ques_number)).getText().toString());
        assertEquals("1", ((TextView) app.dialog().findViewById(R.id.tv_wrong_number)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.btn_test_again));
        assertTrue("a new test paper opens", app.waitFor(BookLearnActivity.class, 5000));
        // page_type 4 is the test page, and the new paper carries a positive test_id.
        assertEquals(4, app.top().getIntent().getIntExtra("page_type", 0));
        assertTrue(app.top().getIntent().getIntExtra("test_id", 0) > 0);
    }

    @Test
    public void learnWordsRecordScoreAndUpload() {
        // Recording permission is granted before the screens are reached.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "Brown Bear");
        app.tap(app.find("iv_learn"));
        assertTrue(app.waitFor(BookLearnActivity.class, 5000));
        TextView word = (TextView) app.find("tv_txt");
        // Brown Bear's first word is expected to be "bear".
        assertTrue(app.idleUntil(() -> "bear".equals(word.getText().toString()), 5000));

        // Two words, each recorded for 400 ms of looper time, scored in a dialog and then passed
        // with iv_next.
        for (int i = 0; i < 2; i++) {
            app.tap(app.find("iv_record"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            app.tap(app.find("iv_record"));
            assertTrue("the score shows", app.idleUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.tvScore) != null, 5000));
            app.tap(app.find("iv_next"));
        }
        assertTrue("the last word leads to the finish page", app.idleUntil(() -> app.find("tvFinish") != null
                && books.getString(R.string.finish_learn).equals(((TextView) app.find("tvFinish")).getText().toString()), 5000));

        // tvAgain reopens the words, where the uploaded recording's score is shown.
        app.tap(app.find("tvAgain"));
        assertTrue("the uploaded recording comes back with its score", app.idleUntil(() -> app.find("tv_score") != null
                && app.find("tv_score").isShown(), 5000));
    }

    @Test
    public void aBookWithoutWordsIgnoresTheRecordButton() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "The Lost Kite");
        app.tap(app.find("iv_learn"));
        assertTrue(app.waitFor(BookLearnActivity.class, 5000));
        // Lets the learn screen settle for a second before the record tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.tap(app.find("iv_record"));
        // The record tap leaves the screen as it was: no score dialog and no other screen on top.
        assertTrue("still learning, nothing recorded", app.top() instanceof BookLearnActivity && app.dialog() == null);
    }

    @Test
    public void practiseWordsAgainstTheirPictures() {
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "Brown Bear");
        // Kept from the detail screen, which stays alive under the practice screen. The later
        // visibility check reads this same view.
        View practised = app.find("iv_practise_state");
        app.tap(app.find("iv_practise"));
        assertTrue("a new word paper opens", app.waitFor(BookLearnActivity.class, 5000));

        assertTrue("a picture question", app.idleUntil(() -> app.find("tv_riv_option_01") != null && app.find("tv_riv_option_01").isShown(), 5000));
        app.tap(app.find("tv_riv_option_01"));
        assertTrue("scored right", app.idleUntil(() -> app.find("iv_riv_option_01").isSelected(), 5000));
        app.tap(app.find("iv_next"));

        // On a heard question the answers show first and become clickable only after the word has
        // played.
        assertTrue("a heard question: the answers wait for the word", app.idleUntil(() -> app.find("tv_option_02").isShown(), 5000));
        assertTrue(!app.find("tv_option_02").isClickable());
        assertTrue(app.idleUntil(() -> app.find("tv_option_02").isClickable(), 5000));
        app.tap(app.find("tv_option_02"));
        assertTrue(app.idleUntil(() -> app.find("iv_option_02").isSelected(), 5000));
        // Handing in after the last answer marks the practice as done on the detail screen, before
        // iv_next is tapped.
        assertTrue("handed in: the detail page marks it done", app.idleUntil(() -> practised.getVisibility() == View.VISIBLE, 5000));
        app.tap(app.find("iv_next"));
        assertTrue(app.idleUntil(() -> app.find("tvFinish") != null, 5000));
        assertEquals(books.getString(R.string.finish_practise), ((TextView) app.find("tvFinish")).getText().toString());
        // Both answers right gives 100.
        assertEquals("100", ((TextView) app.find("tvScore")).getText().toString());
    }

    @Test
    public void readPagesThenRecordOneAndSeeTheProgress() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "The Little Red Hen");
        app.tap(app.find("iv_read"));
        assertTrue(app.waitFor(BookLearnActivity.class, 5000));
        TextView page = (TextView) app.find("tv_page_num");
        // Three pages, each reached through tapAgain because iv_next drops a quick repeat.
        for (String number : new String[]{"01/03", "02/03", "03/03"}) {
            assertTrue(app.idleUntil(() -> number.equals(page.getText().toString()), 5000));
            tapAgain(app.find("iv_next"));
        }
        assertTrue(app.idleUntil(() -> app.find("tvFinish") != null, 5000));
        assertEquals(books.getString(R.string.finish_read), ((TextView) app.find("tvFinish")).getText().toString());

        // Advances through the count-down that follows the read finish page into the recording
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the count-down opens the recording step", app.idleUntil(() -> app.find("iv_record") != null
                && app.find("iv_record").isShown(), 5000));
        TextView recordPage = (TextView) app.find("tv_page_num");
        assertTrue(app.idleUntil(() -> "01/03".equals(recordPage.getText().toString()), 5000));
        View next = app.find("iv_next");
        // iv_next's selected state means the page may be left; it stays unselected until the page
        // is recorded.
        assertTrue("a page is left forward only once recorded", !next.isSelected());
        app.tap(app.find("iv_record"));
        // Four seconds of looper time between starting and stopping the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.tap(app.find("iv_record"));
        assertTrue("scored", app.idleUntil(() -> app.dialog() != null && app.dialog().findViewById(R.id.tvScore) != null, 5000));
        assertTrue(next.isSelected());

        app.tap(app.find("iv_exit"));
        // Leaving asks for confirmation; btn_right confirms and returns to the detail.
        app.tap(app.dialog().findViewById(R.id.btn_right));
        assertTrue(app.waitFor(BookDetailActivity.class, 5000));
        app.tap(app.find("iv_back"));
        app.tap(app.find("iv_action"));
        assertTrue(app.waitFor(MyBookActivity.class, 5000));
        View root = app.top().getWindow().getDecorView();
        // Reading to the last page gives the book the complete flag in My Books.
        assertTrue("read to the last page: the book is read", app.idleUntil(() -> texts(root, "tv_flag")
                .equals(Arrays.asList(app.top().getString(R.string.complete))), 5000));
    }

    @Test
    public void takeThePictureTestScoredByTheServer() {
        BookActivity books = openBooks("13800000002", "lily2024");
        openDetail(books, "The Lost Kite");
        View tested = app.find("iv_test_state");
        app.tap(app.find("iv_test"));
        assertTrue("a new test paper opens", app.waitFor(BookLearnActivity.class, 5000));

        // Each pair holds a question text and its right answer as shown on screen.
        for (String[] question : new String[][]{{"What colour is the kite?", "B. Red"}, {"What takes the kite?", "A. The wind"}}) {
            assertTrue(app.idleUntil(() -> app.find("tv_question") != null
                    && question[0].equals(((TextView) app.find("tv_question")).getText().toString()), 5000));
            app.tap(app.findText(question[1]));
            // Looked up again after the tap so the wait below reads the current option view.
            View answer = app.findText(question[1]);
            Drawable.ConstantState key = books.getResources().getDrawable(R.drawable.bg_option_answer).getConstantState();
            assertTrue("marked right by the server's key", app.idleUntil(() -> answer.isSelected()
                    && key.equals(((TextView) answer).getCompoundDrawables()[2].getConstantState()), 5000));
            // The second question is the last, so answering it hands the paper in.
            if (question[0].startsWith("What takes")) {
                assertTrue("handed in: the detail page marks it done", app.idleUntil(() -> tested.getVisibility() == View.VISIBLE, 5000));
            }
            app.tap(app.find("iv_next"));
        }
        assertTrue(app.idleUntil(() -> app.find("tvFinish") != null, 5000));
        assertEquals(books.getString(R.string.finish_test), ((TextView) app.find("tvFinish")).getText().toString());
        assertEquals("100", ((TextView) app.find("tvScore")).getText().toString());
    }

    @Test
    public void finishCountsDownToTheNextBook() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookActivity books = openBooks("13800000002", "lily2024");
        openDetail(books, "The Little Red Hen");
        // The detail's record button opens the book in recording mode.
        app.tap(app.find("iv_record"));
        assertTrue(app.waitFor(BookLearnActivity.class, 5000));
        TextView page = (TextView) app.find("tv_page_num");
        for (String number : new String[]{"01/03", "02/03", "03/03"}) {
            assertTrue(app.idleUntil(() -> number.equals(page.getText().toString()), 5000));
            // The record button is looked up inside recordView, since iv_record is not unique on
            // this screen.
            View record = ((ViewGroup) app.find("recordView")).findViewById(R.id.iv_record);
            app.tap(record);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            app.tap(record);
            assertTrue(app.idleUntil(() -> app.find("iv_next").isSelected(), 5000));
            tapAgain(app.find("iv_next"));
        }
        assertTrue(app.idleUntil(() -> app.find("tvFinish") != null, 5000));
        assertEquals(books.getString(R.string.finish_record), ((TextView) app.find("tvFinish")).getText().toString());
        TextView next = (TextView) app.find("tvNext");
        // The finish page starts a 5 s count-down to the next book.
        assertTrue(next.getText().toString().startsWith(books.getString(R.string.next_book) + " 5s"));

        // When the count-down runs out, the next book's detail opens, here Brown Bear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the next book's detail", app.waitFor(BookDetailActivity.class, 5000));
        assertTrue(app.idleUntil(() -> "Brown Bear".equals(((TextView) app.find("tv_book_name")).getText().toString()), 5000));
    }

    @Test
    public void recordingAgainKeepsThePageUntilItEnds() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BookActivity books = openBooks("13800000001", "abc123");
        openDetail(books, "Brown Bear");
        app.tap(app.find("iv_record"));
        assertTrue(app.waitFor(BookLearnActivity.class, 5000));
        TextView page = (TextView) app.find("tv_page_num");
        // Brown Bear has two pages.
        assertTrue(app.idleUntil(() -> "01/02".equals(page.getText().toString()), 5000));
        View record = ((ViewGroup) app.find("recordView")).findViewById(R.id.iv_record);
        app.tap(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.tap(record);
        assertTrue(app.idleUntil(() -> app.find("iv_next").isSelected(), 5000));

        // Starts a second recording on a page that is already recorded.
        tapAgain(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapAgain(app.find("iv_next"));
        // A next tap during the recording leaves the page where it is.
        assertEquals("no page turn while recording", "01/02", page.getText().toString());
        // Stops the recording; the page may be left again.
        tapAgain(record);
        assertTrue(app.idleUntil(() -> app.find("iv_next").isSelected(), 5000));
    }

    @Test
    public void aLockedBooksDetailIsRefusedWithoutVip() {
        openBooks("13800000001", "abc123");
        // Opens the detail of book 303 directly, bypassing the list's lock dialog.
        app.open(new Intent(AppHarness.app(), BookDetailActivity.class).putExtra("intent_key", 303));
        // Waits for the loading cover to go, so the request has finished before the check.
        assertTrue(app.idleUntil(() -> app.find("tv_loading") == null, 5000));
        assertEquals("refused: nothing of the book is shown", "", ((TextView) app.find("tv_book_name")).getText().toString());
    }

    @Test
    public void reopenedFilterShowsWhatWasConfirmedNotWhatWasTicked() {
        openBooks("13800000002", "lily2024");
        app.tap(app.find("iv_filter"));
        app.tap(lexile("420-650L"));
        app.tap(app.find("btn_confirm"));
        tapAgain(app.find("iv_filter"));
        assertTrue(lexile("420-650L").isSelected());
        // Ticks another range, then closes the popup without confirming.
        app.tap(lexile("830-1010L"));
        app.tap(app.find("iv_close"));

        tapAgain(app.find("iv_filter"));
        // Reopening restores the last confirmed range and drops what was only ticked.
        assertTrue("the applied range is put back", lexile("420-650L").isSelected());
        assertTrue("the unconfirmed one is dropped", !lexile("830-1010L").isSelected());
    }

    @Test
    public void searchByTitleAndAnEmptySearchSendsNothing() {
        BookActivity books = openBooks("13800000002", "lily2024");
        View root = books.getWindow().getDecorView();
        EditText search = (EditText) app.find("et_search");
        search.setText("kite");
        // Sends the keyboard's search action as if the user pressed search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("The Lost Kite")), 5000));
        assertEquals("the box is cleared after the list loads", "", search.getText().toString());

        // With the box now empty, the search action sends no request. The check runs at once
        // because no loading cover ever appears.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("no request: no loading cover", null, app.find("tv_loading"));
    }

    @Test
    public void aLevelSearchAfterATitleSearchDropsTheTitle() {
        BookActivity books = openBooks("13800000002", "lily2024");
        View root = books.getWindow().getDecorView();
        EditText search = (EditText) app.find("et_search");
        search.setText("kite");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("The Lost Kite")), 5000));

        // "Basic" names a level, so this search replaces the title search instead of narrowing it.
        search.setText("Basic");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the Basic level's book, not kite within it", app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("The Little Red Hen")), 5000));
    }

    @Test
    public void myTestsShowAHandedInScoreAndTakeItAgain() {
        BookActivity books = openBooks("13800000001", "abc123");
        // iv_action opens My Books, and iv_test there switches to the tests tab.
        app.tap(app.find("iv_action"));
        assertTrue(app.waitFor(MyBookActivity.class, 5000));
        app.tap(app.find("iv_test"));
        View root = app.top().getWindow().getDecorView();
        assertTrue(app.idleUntil(() -> !texts(root, "tv_book_name").isEmpty(), 5000));
        // The finish tab lists handed-in tests.
        app.tap(app.findText(books.getString(R.string.finish)));
        assertTrue("the handed-in test with its score", app.idleUntil(() -> texts(root, "tv_read_progress")
                .contains(books.getString(R.string.all_score, 50)), 5000));

        // Tapping a handed-in test opens its score dialog.
        app.tap(app.findText("The Lost Kite"));
        assertTrue(app.idleUntil(() -> app.dialog() != null, 5000));
        assertEquals("50", ((TextView) app.dialog().findViewById(R.id.tv_score)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.btn_test_again));
        assertTrue("a new paper of that book opens on the test page", app.waitFor(BookLearnActivity.class, 5000));
        assertEquals(4, app.top().getIntent().getIntExtra("page_type", 0));
    }

    /** A Lexile range in the filter popup, once its grid is laid out. */
    private View lexile(String range) {
        // Waits up to 2 s for the range to appear, then looks it up again to return the view
        // itself.
        assertTrue(app.idleUntil(() -> app.findText(range) != null, 2000));
        return app.findText(range);
    }
}
