/*
 * Shows a unit's test questions one at a time inside CourseStudyActivity, with a page counter, a
 * progress bar and previous/next arrows, and on the last question hands a percentage score back to
 * that activity. initData reads the activity's StudyBookBean and always asks the presenter for the
 * test. When the book's from value is 1, it also shows a title bar and fills a book/unit picker
 * popup: loadBooks fetches the series' books and starts loadUnits, which pages through units ten
 * at a time. Results arrive through CourseView callbacks. onTestLoaded replaces testResults and
 * draws question currentIndex, and fillBookInfo records the chosen book and unit. currentIndex,
 * testResults, bookId, unitId and pageNo are shared by the click handlers, the picker callbacks
 * and the network callbacks.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.DaggerCourseComponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BookUnitPickerPopup;
import com.zendavo.bedakid.mvp.ui.widget.BookTestTopicView;
import com.blankj.utilcode.util.SpanUtils;

import com.jess.arms.http.rx.HttpConvertFunction;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.common.SoundPlayer;
import app.common.FormatUtils;
import app.net.student.StudentApiService;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.rx.RxUtils;

public class CourseTestFragment extends BaseFragment<CoursePresenter> implements CourseView, BookUnitPickerPopup.BookUnitPickerListener {
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.fl_test)
    FrameLayout flTest;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Books of the series for the picker, appended by loadBooks; created only when the study
     * book's from value is 1, otherwise null.
     */
    private List<CourseBooksBean.BooksBean> books;
    /**
     * Units of bookId accumulated across pages by loadUnits; cleared when another book is picked.
     */
    private List<CourseBookUnitsBean.BookUnitsBean> units;
    /**
     * Picker popup; built only on the from == 1 path, so picker-related code assumes that path
     * ran.
     */
    private BookUnitPickerPopup bookSelector;
    /**
     * 1-based unit page last requested; reset to 1 on a book change and raised by
     * requestMoreUnits.
     */
    private int pageNo = 1;
    private int bookId;
    private int unitId;
    private BookTestTopicView topicView;
    /**
     * 0-based position in testResults of the question on screen; the counter and progress bar show
     * currentIndex + 1.
     */
    private int currentIndex = 0;
    private List<TestBean.ResultBean> testResults;

    public static CourseTestFragment newInstance() {
        CourseTestFragment fragment = new CourseTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_test, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the host to be CourseStudyActivity; any other host fails this cast.
        CourseStudyActivity activity = (CourseStudyActivity) context;
        StudyBookBean studyBook = activity.getStudyBook();
        testResults = new ArrayList<>();
        // The title bar with the book and unit picker is only used for this entry
        if (studyBook.getFrom() == 1) {
            clTitle.setVisibility(View.VISIBLE);
            books = new ArrayList<>();
            units = new ArrayList<>();
            // Seed the ids from the study book so the book and unit lists can preselect the
            // current ones when they arrive.
            bookId = studyBook.getBookId();
            unitId = studyBook.getId();
            bookSelector = new BookUnitPickerPopup(AppManager.getAppManager().getTopActivity(), books);
            // Also starts the first unit page for bookId, since loadBooks calls loadUnits itself.
            loadBooks(studyBook.getBookSeriesId());
        }
        presenter.getTest(studyBook.getId());
    }

    /**
     * Precondition: testResults is non-empty and currentIndex is in range, otherwise get throws.
     * Each call rebuilds the counter, title and question view from scratch.
     */
    private void showCurrentTest() {
        progressBar.setProgress(currentIndex + 1);
        // SpanUtils applies each setter to the text appended just before it, so only the current
        // number is orange and 12 dp; at index 2 of 10 questions the numbers shown are 3 and 10.
        SpannableStringBuilder ssb = new SpanUtils()
                .append(FormatUtils.padTwoDigits(currentIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.orange1))
                .setFontSize(12, true)
                .append("/")
                .append(FormatUtils.padTwoDigits(testResults.size()))
                .create();
        tvPageNum.setText(ssb);
        flTest.removeAllViews();
        // A new topic view is created for every question shown, replacing the one removed above.
        topicView = new BookTestTopicView(context);
        TestBean.ResultBean resultBean = testResults.get(currentIndex);
        tvTitle.setText(resultBean.getBookExercise().getBookUnit().getName() + " - " + resultBean.getBookExercise().getBookUnit().getTitle());
        topicView.setTestBean(resultBean);
        flTest.addView(topicView);
        // The previous arrow is clickable only past the first question, using the unselected image
        // when enabled and the selected image when disabled.
        if (currentIndex > 0) {
            ivPrevious.setClickable(true);
            ivPrevious.setImageResource(R.mipmap.ic_previous_unselected);
        } else {
            ivPrevious.setClickable(false);
            ivPrevious.setImageResource(R.mipmap.ic_previous_selected);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    /**
     * Fetches the series' books with fixed paging arguments and, on success, appends them,
     * registers this fragment as picker listener and selects the entry whose id equals bookId; if
     * none matches, nothing is selected.
     */
    public void loadBooks(int seriesId) {
        int fictitious = 0;
        int pageNum = 1000;
        ArmsUtils.obtainAppComponentFromContext(getActivity()).getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getUserBooks(seriesId, fictitious, 100, pageNum)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<CourseBooksBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBooksBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBooksBean booksBean) {
                        books.addAll(booksBean.getBooks());
                        bookSelector.setPageSize(pageNo);
                        bookSelector.setListener(CourseTestFragment.this);
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).getId() == bookId) {
                                bookSelector.selectBook(i);
                                break;
                            }
                        }
                    }
                });
        // Runs right after the books request is subscribed, not after it completes, so the two
        // requests proceed independently.
        loadUnits(bookId, pageNo);
    }

    /**
     * The pageNo parameter shadows the field. Each response appends up to ten units to units and
     * pushes the whole list to the picker.
     */
    public void loadUnits(int bookId, int pageNo) {
        int fictitious = 0;
        int pageNum = 10;
        ArmsUtils.obtainAppComponentFromContext(getActivity()).getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getUserBookUnits(bookId, fictitious, pageNo, pageNum)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<CourseBookUnitsBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBookUnitsBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBookUnitsBean bookUnitsBean) {
                        if (bookUnitsBean.getTotal() != null) {
                            // When a total is present, its list is assumed to have at least one
                            // entry; the count lets the picker know whether more pages exist.
                            bookSelector.updateLoadState(bookUnitsBean.getTotal().get(0).getTotal_num());
                        }
                        units.addAll(bookUnitsBean.getBookUnits());
                        bookSelector.setUnits(units);
                        // On the first page select the current unit, or the first one if it is not listed
                        if (pageNo == 1) {
                            // E.g. units with ids 5 and 9 and unitId 9 select index 1; unitId 7 is
                            // not listed, so index 0 stays selected.
                            int selected = 0;
                            for (int i = 0; i < units.size(); i++) {
                                if (units.get(i).getId() == unitId) {
                                    selected = i;
                                    break;
                                }
                            }
                            bookSelector.selectUnit(selected);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.iv_back, R.id.ll_title})
    public void onClick(@NonNull View view) {
        // The touch sound plays for every bound click, including ignored ones.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.iv_previous:
                // Guards against a click reaching here even though the arrow is disabled on the
                // first question.
                if (currentIndex == 0) {
                    return;
                }
                --currentIndex;
                showCurrentTest();
                break;
            case R.id.iv_next:
                int total = testResults.size();
                // On the last question, report the score as a percentage of right answers
                if (total > 0 && currentIndex == total - 1) {
                    int correctCount = 0;
                    for (int i = 0; i < total; i++) {
                        TestBean.ResultBean resultBean = testResults.get(i);
                        boolean isRight = resultBean.isRight();
                        if (isRight) {
                            ++correctCount;
                        }
                    }
                    // Integer division already rounds down, e.g. 7 right of 9 gives 700 / 9 = 77.
                    int score = (int) Math.floor((correctCount * 100) / total);
                    CourseStudyActivity activity = (CourseStudyActivity) context;
                    activity.setPageType(score);
                    activity.showFragment(4, 3);
                } else if (total > 0) {
                    ++currentIndex;
                    showCurrentTest();
                }
                break;
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.ll_title:
                // Tapping the title toggles the picker: a second tap closes it.
                if (bookSelector != null && bookSelector.isShowing()) {
                    bookSelector.dismiss();
                    return;
                }
                bookSelector.showPopup(tvTitle);
                break;
        }
    }

    @Override
    public void killMyself() {
        CourseStudyActivity activity = (CourseStudyActivity) context;
        activity.onBackPressed();
    }

    @Override
    public void onBack() {
        killMyself();
    }

    /**
     * Picker callback when more units are wanted; the next ten units are appended by loadUnits.
     */
    @Override
    public void requestMoreUnits() {
        ++pageNo;
        bookSelector.setPageSize(pageNo);
        loadUnits(bookId, pageNo);
    }

    /**
     * Switching books restarts unit paging at page 1 with empty lists, so loadUnits preselects
     * unitId if the new book lists it, else its first unit.
     */
    @Override
    public void onBookSelected(int position) {
        pageNo = 1;
        units.clear();
        bookSelector.clearUnits();
        bookSelector.setPageSize(pageNo);
        bookId = books.get(position).getId();
        loadUnits(bookId, pageNo);
    }

    @Override
    public void onUnitConfirmed(CourseBookUnitsBean.BookUnitsBean unit) {
        CourseStudyActivity activity = (CourseStudyActivity) context;
        StudyBookBean studyBook = activity.getStudyBook();
        // Return to the first question before the presenter loads the new unit's test.
        currentIndex = 0;
        presenter.changeUnit(unit, studyBook);
    }

    /**
     * A null or empty result is ignored and the current questions stay on screen. currentIndex is
     * not reset here, only in onUnitConfirmed.
     */
    @Override
    public void onTestLoaded(TestBean testBean) {
        if (testBean.getResult() == null || testBean.getResult().isEmpty()) {
            return;
        }
        // The maximum equals the question count, so progress currentIndex + 1 fills the bar on the
        // last question.
        progressBar.setMax(testBean.getResult().size());
        if (testResults.size() > 0) {
            testResults.clear();
        }
        testResults.addAll(testBean.getResult());
        showCurrentTest();
    }

    /**
     * Stores the unit's book and unit ids for later picker lookups and writes them, with name and
     * title, into the given StudyBookBean. The book name joins name and title with a space, unlike
     * the " - " used in the title bar.
     */
    @Override
    public void fillBookInfo(CourseBookUnitsBean.BookUnitsBean unit, StudyBookBean book) {
        bookId = unit.getBook_id();
        unitId = unit.getId();
        book.setBookId(bookId);
        book.setId(unit.getId());
        book.setBuName(unit.getName());
        book.setBuTitle(unit.getTitle());
        String bookName = unit.getName() + " " + unit.getTitle();
        book.setBookName(bookName);
    }
}
