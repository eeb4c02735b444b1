/*
 * Shows courseware pages in a WebView and lets the user switch to another book or unit through
 * BookUnitPickerPopup. The presenter works asynchronously: initData asks for the starting unit's
 * preview URL, showPreview loads it, and on the first load it asks for the book list.
 * onBooksLoaded builds the popup and asks for the current book's first page of units, which
 * onUnitsLoaded merges into unitList. The popup reports back through onBookSelected,
 * requestMoreUnits and onUnitConfirmed, which reset or advance page and ask the presenter for new
 * data. Title-bar hiding, screen orientation and WebView lifecycle forwarding are handled here
 * too.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.mvp.presenter.CourseWarePresenter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.BookUnitPickerPopup;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.zendavo.bedakid.mvp.contract.CourseWareView;

import app.injection.DaggerCourseWareComponent;

import app.base.BaseActivity;

import app.common.SoundPlayer;

import app.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class CourseWareActivity extends BaseActivity<CourseWarePresenter> implements CourseWareView, BookUnitPickerPopup.BookUnitPickerListener {

    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_orientation)
    ImageView ivOrientation;
    @BindView(R.id.wv_course)
    WebView wvCourse;

    /**
     * seriesIds, bookId and unitId all fall back to 1 when the extra is missing.
     */
    private int seriesIds;
    private int bookId;
    private int unitId;
    /**
     * Page number of units already requested for bookId; it is 1-based and reset to 1 whenever a
     * book is picked.
     */
    private int page = 1;

    private boolean isTitleHidden;
    private boolean isLandscape;

    /**
     * Cleared by nothing; it is filled once in onBooksLoaded, and its emptiness tells showPreview
     * whether books still need fetching.
     */
    private List<CourseBooksBean.BooksBean> bookList;
    /**
     * Pages of units accumulate here until another book is picked.
     */
    private List<CourseBookUnitsBean.BookUnitsBean> unitList;
    private CourseBooksBean booksBean;
    /**
     * Remains null until the first book list arrives, so the menu button does nothing before then.
     */
    private BookUnitPickerPopup popup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCourseWareComponent.builder().appComponent(appComponent).courseWareModule(this).build().inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        return R.layout.activity_courseware;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        wvCourse.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvCourse.setHorizontalScrollBarEnabled(false); //水平不显示

        WebSettings settings = wvCourse.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setTextZoom(100);

        // On any SSL error the load is cancelled and a confirm-only dialog is shown; confirming it
        // closes the activity.
        wvCourse.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
                BDOptionDialog dialog = BDOptionDialog.newInstanceWithTitle("SSL Error", getString(R.string.tip_web_ssl_error));
                dialog.setCancelHidden(true);
                dialog.setListener(()->onSslDialogConfirmed(dialog));
                dialog.showDialog(getSupportFragmentManager());
            }

            private void onSslDialogConfirmed(BDOptionDialog dialog) {
                dialog.dismiss();
                killMyself();
            }
        });

        bookList = new ArrayList<>();
        unitList = new ArrayList<>();

        Intent intent = getIntent();
        seriesIds = intent.getIntExtra("series_ids", 1);
        bookId = intent.getIntExtra("book_id", 1);
        unitId = intent.getIntExtra("unit_id", 1);
        tvName.setText(intent.getStringExtra("title"));

        presenter.getPreview(unitId);
    }

    /**
     * Every tap plays the touch sound before it is handled.
     */
    @OnClick({R.id.iv_close, R.id.iv_menu, R.id.iv_full, R.id.iv_orientation})
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.iv_close:
                // The WebView is destroyed in onDestroy, after onPause has run.
                wvCourse.getSettings().setBuiltInZoomControls(true);
                killMyself();
                break;
            case R.id.iv_menu:
                // The menu button toggles the popup: it is dismissed if open and shown anchored to
                // the WebView otherwise.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                } else if (popup != null) {
                    popup.showPopup(wvCourse);
                }
                break;
            case R.id.iv_full:
                // Showing the title makes it visible before sliding it down. Hiding slides it up
                // first and sets it GONE only when the animation ends, so it stays visible during
                // the slide.
                if (isTitleHidden) {
                    viewTitle.setVisibility(View.VISIBLE);
                    viewTitle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
                } else {
                    // The cast requires R.anim.slide_up to be an animation set; any other type
                    // throws ClassCastException.
                    Animation anim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    viewTitle.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewTitle.setVisibility(View.GONE);
                        }
                    });
                }
                // The flag and icon flip after either branch, so each tap alternates between the
                // two states.
                isTitleHidden = !isTitleHidden;
                ivFull.setImageResource(isTitleHidden ? R.drawable.exit_full_icon : R.drawable.full_screen_icon);
                break;

            case R.id.iv_orientation:
                // The request uses the flag's value from before the tap, and the flag and icon are
                // flipped afterwards.
                setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                isLandscape = !isLandscape;
                ivOrientation.setImageResource(isLandscape ? R.drawable.vertical_center_icon : R.drawable.horizon_icon);
                break;
        }
    }

    @Override
    public void showPreview(String url) {
        wvCourse.loadUrl(url);
        // Books are requested only while the list is empty, so they are normally fetched once; if
        // the server returns no books, each later preview asks again.
        if (bookList != null && bookList.isEmpty()) {
            presenter.getBooks(seriesIds);
        }
    }

    @Override
    public void onBookSelected(int position) {
        // Switching books discards the old units and restarts paging at 1 before asking for the
        // new book's units.
        unitList.clear();
        popup.clearUnits();
        page = 1;
        popup.setPageSize(page);

        bookId = booksBean.getBooks().get(position).getId();
        presenter.getUnits(bookId, page);
    }

    @Override
    public void requestMoreUnits() {
        // Advances to the next page; onUnitsLoaded appends the result to the units already held.
        page++;
        popup.setPageSize(page);
        presenter.getUnits(bookId, page);
    }

    @Override
    public void onUnitConfirmed(CourseBookUnitsBean.BookUnitsBean unit) {
        // An empty title shows only the unit name; otherwise the name and title are joined, for
        // example "Unit 2 - Animals".
        tvName.setText(TextUtils.isEmpty(unit.getTitle()) ?
                unit.getName() : String.format("%s - %s", unit.getName(), unit.getTitle()));
        presenter.getPreview(unit.getId());
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onBooksLoaded(CourseBooksBean booksBean) {
        this.booksBean = booksBean;
        bookList.addAll(booksBean.getBooks());
        // The popup is rebuilt each time books arrive and shares bookList, so it is listened to by
        // this activity.
        popup = new BookUnitPickerPopup(this, bookList);
        popup.setPageSize(page);
        popup.setListener(this);
        // Preselects the book from the intent; if none matches, no book is selected, but units are
        // still requested for bookId.
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).getId() == bookId) {
                popup.selectBook(i);
                break;
            }
        }
        presenter.getUnits(bookId, page);
    }

    @Override
    public void onUnitsLoaded(CourseBookUnitsBean unitBean) {
        // The total count comes from the first element of the total list and lets the popup decide
        // whether more pages can be loaded.
        if (unitBean.getTotal() != null) {
            popup.updateLoadState(unitBean.getTotal().get(0).getTotal_num());
        }
        unitList.addAll(unitBean.getBookUnits());
        popup.setUnits(unitList);
        // Only the first page sets the selection: the unit whose id equals unitId is chosen, or
        // index 0 if none matches. For ids [5, 8, 12] and unitId 8, index 1 is selected.
        if (page == 1) {
            int unit = 0;
            for (int i = 0; i < unitList.size(); i++) {
                if (unitList.get(i).getId() == unitId) {
                    unit = i;
                    break;
                }
            }

            popup.selectUnit(unit);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        wvCourse.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        wvCourse.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroyed before the superclass tears the activity down.
        wvCourse.destroy();
        super.onDestroy();
    }
}
