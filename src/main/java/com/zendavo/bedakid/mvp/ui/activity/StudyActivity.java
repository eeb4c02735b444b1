/*
 * Shows the units of one course book in a four-column grid and starts study modes for them. At
 * start the presenter loads the book list. The book at selectedBookIndex is then taken, and its
 * units are requested. A drop-down popup lets the user pick another book, which reloads the grid.
 * Tapping a unit opens a CourseStudyDialog. Each action chosen in it asks the presenter for words,
 * speaking or test data, and when that data arrives the dialog starts study mode 0 to 3.
 * isSequential is set before a word request and read when the words arrive.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.DeviceUtil;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerCourseComponent;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.adapter.StudyBookAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.StudyBookUnitAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.CourseStudyDialog;
import com.zendavo.bedakid.mvp.ui.widget.GridSpacingItemDecoration;
import com.jess.arms.widget.CustomPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.List;

import com.jess.arms.utils.ArmsUtils;

public class StudyActivity extends BaseActivity<CoursePresenter>
        implements
        CourseView,
        StudyBookUnitAdapter.OnBookSelectedListener,
        CourseStudyDialog.OnStudyActionListener {
    @BindView(R.id.srl_study)
    SmartRefreshLayout srlStudy;
    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.tv_study_book)
    TextView tvStudyBook;
    @BindView(R.id.iv_study_expand)
    ImageView ivStudyExpand;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    private StudyBookUnitAdapter unitAdapter;
    /**
     * The same list object is handed to each popup's adapter, so it is emptied and refilled in
     * place instead of replaced.
     */
    private List<CourseBooksBean.BooksBean> books;
    /**
     * The unit adapter holds this exact list; changes must be made in place and followed by
     * notifyDataSetChanged.
     */
    private List<StudyBookUnitBean.BookSeriesUnitQueryBean> bookUnits;

    private CourseBooksBean.BooksBean selectedBook;
    /**
     * Starts at 0 and keeps the user's last pick; every loaded book list is indexed with it.
     */
    private int selectedBookIndex;
    private StudyBookBean studyBook;
    /**
     * True picks study mode 0 and false picks mode 1 when words arrive; only the word actions set
     * it.
     */
    private boolean isSequential;
    /**
     * The dialog last opened; every load callback starts its study screen through this reference.
     */
    private CourseStudyDialog studyDialog;
    private CustomPopupWindow popupWindow;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        return R.layout.activity_study;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the course component with this activity as the CourseView and injects the
        // presenter.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The lists are created before the adapter because the adapter keeps them.
        books = new ArrayList<>();
        bookUnits = new ArrayList<>();

        // The result arrives in onBooksLoaded, which goes on to request units.
        presenter.getCourseBooks(1);

        // Both pull gestures are turned off; the unit list reloads only through the refresh button
        // or a book change.
        srlStudy.setEnableLoadMore(false);
        srlStudy.setEnableRefresh(false);

        unitAdapter = new StudyBookUnitAdapter(this, bookUnits);
        unitAdapter.setBookSelectedListener(this);
        rvStudy.setAdapter(unitAdapter);
        rvStudy.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration gets the column count and two spacings in dp, the second of which is
        // larger on large screens (30 against 20).
        rvStudy.addItemDecoration(new GridSpacingItemDecoration(4,
                ArmsUtils.dip2px(this, 10.0F),
                ArmsUtils.dip2px(this, DeviceUtil.isLargeScreen() ? 30.0F : 20.0F)));
    }

    @Override
    public void onWordsLoaded(WordBean data) {
        // The word data itself is not read here; isSequential alone picks mode 0 (true) or 1
        // (false). studyDialog was set in onBookSelected before any action could be chosen.
        studyDialog.startStudyActivity(isSequential ? 0 : 1);
    }

    @Override
    public void onStudySpeakLoaded(StudySpeakBean data) {
        studyDialog.startStudyActivity(2);
    }

    @Override
    public void onTestLoaded(TestBean data) {
        studyDialog.startStudyActivity(3);
    }

    @Override
    public void onBooksLoaded(CourseBooksBean data) {
        books.clear();
        books.addAll(data.getBooks());

        // An empty list hides the grid and shows the empty view. Otherwise the saved index picks
        // the book: after the user chose the third entry, index 2 is used again.
        if (books.isEmpty()) {
            srlStudy.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            srlStudy.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);

            selectedBook = books.get(selectedBookIndex);

            tvStudyBook.setText(selectedBook.getName());
            presenter.getStudyBookUnit(selectedBook.getId());
        }
    }

    @Override
    public void onBookUnitsLoaded(StudyBookUnitBean data) {
        bookUnits.clear();
        bookUnits.addAll(data.getBookUnitList());

        // This empty check works like the book list's: no units shows the empty view instead of an
        // empty grid.
        if (bookUnits.isEmpty()) {
            srlStudy.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            srlStudy.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);

            unitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onBookSelected(StudyBookBean bookBean) {
        // The book is kept so that onPageSelected can reuse its id after the dialog has opened;
        // each tap builds a new dialog.
        this.studyBook = bookBean;
        studyDialog = CourseStudyDialog.newInstance(bookBean);
        studyDialog.setListener(this);
        studyDialog.show(getSupportFragmentManager());
    }

    /**
     * The grid is emptied at once and refilled when the units arrive. Nothing happens until
     * selectedBook is set, which is only after a non-empty book list has loaded.
     */
    public void reloadUnits() {
        if (selectedBook == null) {
            return;
        }
        bookUnits.clear();
        unitAdapter.notifyDataSetChanged();
        presenter.getStudyBookUnit(selectedBook.getId());
    }

    @OnClick({R.id.iv_main_back, R.id.tv_study_book, R.id.iv_main_refresh})
    protected void onClick(View view) {
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.iv_main_back:
                killMyself();
                break;
            case R.id.iv_main_refresh:
                reloadUnits();
                break;
            case R.id.tv_study_book:
                // The popup and its adapter are built again on every tap, so each one lists the
                // current books and marks the current index.
                View contentView = CustomPopupWindow.inflateView(this, R.layout.view_course_category);
                popupWindow = CustomPopupWindow
                        .builder()
                        .contentView(contentView)
                        .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View view) {
                                RecyclerView rvCategory = contentView.findViewById(R.id.rv_course_category);
                                rvCategory.setLayoutManager(new LinearLayoutManager(StudyActivity.this));

                                StudyBookAdapter adapter = new StudyBookAdapter(books);
                                rvCategory.setAdapter(adapter);
                                rvCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                        super.getItemOffsets(outRect, view, parent, state);
                                        outRect.bottom = ArmsUtils.dip2px(StudyActivity.this, 2.0F);
                                    }
                                });

                                adapter.setSelectedPosition(selectedBookIndex);
                                // A pick saves the new index and book, moves the highlight,
                                // updates the label, closes the popup and reloads the grid for
                                // that book.
                                adapter.setItemClickListener((itemView, viewType, item, position) -> {
                                    SoundPlayer.getInstance().playTouchSound();

                                    selectedBookIndex = position;
                                    selectedBook = (CourseBooksBean.BooksBean) item;

                                    adapter.setSelectedPosition(position);

                                    tvStudyBook.setText(selectedBook.getName());

                                    popupWindow.dismiss();

                                    reloadUnits();
                                });
                            }
                        })
                        .isWrap(true)
                        .build();
                // The arrow shows the collapse icon while the popup is open; the dismiss listener
                // puts the expand icon back however the popup closes.
                ivStudyExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse));
                popupWindow.setOnDismissListener(() -> resetExpandIcon());
                // The popup opens below the book label, moved down by 20 pixels.
                popupWindow.showAsDropDown(findViewById(R.id.tv_study_book), 0, 20);
                break;
        }
    }

    private void resetExpandIcon() {
        ivStudyExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand));
    }

    @Override
    public void onActionSelected(int pos, int bookId) {
        // Actions 0 and 1 both load words and differ only in the isSequential flag that
        // onWordsLoaded reads. Action 2 loads speaking data and 3 loads a test, and any other
        // value does nothing.
        switch (pos) {
            case 0:
                isSequential = true;
                presenter.getWord(bookId);
                break;
            case 1:
                isSequential = false;
                presenter.getWord(bookId);
                break;
            case 2:
                presenter.getStudySpeak(bookId);
                break;
            case 3:
                presenter.getTest(bookId);
                break;
        }
    }

    // Same as onActionSelected, using the id of the book picked last
    @Override
    public void onPageSelected(int pos) {
        switch (pos) {
            case 0:
                isSequential = true;
                presenter.getWord(studyBook.getId());
                break;
            case 1:
                isSequential = false;
                presenter.getWord(studyBook.getId());
                break;
            case 2:
                presenter.getStudySpeak(studyBook.getId());
                break;
            case 3:
                presenter.getTest(studyBook.getId());
                break;
        }
    }
}
