package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendavo.bedakid.R;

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
    private static ApiServer server;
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
        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        ((EditText) app.find("vElPhone").findViewById(R.id.et)).setText(phone);
        ((EditText) app.find("vElPassword").findViewById(R.id.et)).setText(password);
        app.tap(app.find("vCbAgreement"));
        app.tap(app.find("vTvLogin"));
        assertTrue(app.waitFor(MainActivity.class, 5000));
        app.tap(app.find("vIvBook"));
        assertTrue(app.waitFor(BookActivity.class, 5000));
        RecyclerView levels = (RecyclerView) app.find("rv_level_books");
        assertTrue(app.idleUntil(() -> levels.getAdapter().getItemCount() > 0, 5000));
        return (BookActivity) app.top();
    }

    /** The texts of the visible views with this id name, in screen order. */
    private List<String> texts(View root, String idName) {
        List<String> out = new ArrayList<>();
        collect(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private View bookCover(View root, String title) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (List<?>) found, title, View.FIND_VIEWS_WITH_TEXT);
        return ((ViewGroup) found.get(0).getParent()).getChildAt(0);
    }

    @Test
    public void browseFilterFavouriteAndLockedBook() {
        BookActivity books = openBooks("13800000001", "abc123");
        View root = books.getWindow().getDecorView();
        assertEquals(Arrays.asList("The Little Red Hen", "Brown Bear", "The Big Trip", "The Lost Kite"), texts(root, "tv_book_name"));

        app.tap(app.find("iv_filter"));
        View filter = shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView();
        app.tap(filter.findViewById(R.id.tv_pb_two));
        RecyclerView lexile = filter.findViewById(R.id.rv_lexile_search);
        app.tap(lexile.getChildAt(1));
        app.tap(filter.findViewById(R.id.btn_confirm));
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("Brown Bear", "The Lost Kite")), 5000));
        assertTrue("the filter icon shows filters apply", app.find("iv_filter").isSelected());

        View favourite = ((ViewGroup) bookCover(root, "Brown Bear").getParent()).findViewById(R.id.iv_favorite);
        boolean before = favourite.isSelected();
        ShadowToast.reset();
        app.tap(favourite);
        assertTrue(app.idleUntil(() -> books.getString(R.string.status_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(!before, favourite.isSelected());

        app.tap(app.find("iv_filter"));
        app.tap(filter.findViewById(R.id.tv_reset));
        app.tap(filter.findViewById(R.id.btn_confirm));
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").size() == 4, 5000));
        app.tap(bookCover(root, "The Big Trip"));
        app.tap(app.dialog().findViewById(R.id.tvVip));
        assertEquals("the service page", 2, app.top().getIntent().getIntExtra("intent_key", 0));
    }

    @Test
    public void myBooksFavouritesAndEmptyLists() {
        BookActivity books = openBooks("13800000002", "lily2024");
        ShadowToast.reset();
        app.tap(((ViewGroup) bookCover(books.getWindow().getDecorView(), "Brown Bear").getParent()).findViewById(R.id.iv_favorite));
        assertTrue(app.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        app.tap(app.find("iv_action"));
        assertTrue(app.waitFor(MyBookActivity.class, 5000));
        TextView empty = (TextView) app.find("tv_empty");
        assertTrue("nothing read yet", app.idleUntil(() -> empty.isShown()
                && empty.getText().toString().equals(books.getString(R.string.empty_read_tips)), 5000));

        app.tap(app.find("iv_fav"));
        View root = app.top().getWindow().getDecorView();
        assertTrue(app.idleUntil(() -> texts(root, "tv_book_name").equals(Arrays.asList("Brown Bear")), 5000));
        app.tap(((RecyclerView) app.find("rv_my_book")).getChildAt(0).findViewById(R.id.iv_fav));
        assertTrue("unfavourited: the list reloads empty", app.idleUntil(() -> empty.isShown()
                && empty.getText().toString().equals(books.getString(R.string.empty_collect_tips)), 5000));
        assertEquals(books.getString(R.string.item_fav_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailFavouriteAndTestScoreReset() {
        BookActivity books = openBooks("13800000001", "abc123");
        app.tap(bookCover(books.getWindow().getDecorView(), "The Lost Kite"));
        assertTrue(app.waitFor(BookDetailActivity.class, 5000));
        assertTrue(app.idleUntil(() -> "The Lost Kite".equals(((TextView) app.find("tv_book_name")).getText().toString()), 5000));
        assertTrue("a book without words goes straight to its test", app.find("iv_test").isShown() && !app.find("iv_learn").isShown());
        assertTrue("handed in before", app.find("iv_test_state").isShown());

        ShadowToast.reset();
        app.tap(app.find("iv_favorite"));
        assertTrue(app.idleUntil(() -> books.getString(R.string.fuck_book_favorite_yes).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(app.find("iv_favorite").isSelected());

        app.tap(app.find("iv_test"));
        assertTrue(app.idleUntil(() -> app.dialog() != null, 5000));
        assertEquals("50", ((TextView) app.dialog().findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2", ((TextView) app.dialog().findViewById(R.id.tv_ques_number)).getText().toString());
        assertEquals("1", ((TextView) app.dialog().findViewById(R.id.tv_wrong_number)).getText().toString());
        app.tap(app.dialog().findViewById(R.id.btn_test_again));
        assertTrue("a new test paper opens", app.waitFor(BookLearnActivity.class, 5000));
        assertEquals(4, app.top().getIntent().getIntExtra("page_type", 0));
        assertTrue(app.top().getIntent().getIntExtra("test_id", 0) > 0);
    }
}
