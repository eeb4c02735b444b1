/*
 * Full-screen dialog that shows a study book's poster and title. Its three tabs report the chosen
 * action to an OnStudyActionListener, and a course-test button opens courseware or exercises. For
 * source type 0 it also offers a popup for switching book and unit. The book arrives as JSON in
 * the arguments and is decoded in initData, which for type 0 starts loading the series' books and
 * the first page of the current book's units. The picker then calls onBookSelected,
 * requestMoreUnits and onUnitConfirmed; these reset or advance pageIndex, collect pages in
 * bookUnits and rewrite studyBook, which every later click reads.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;
import com.zendavo.bedakid.mvp.ui.activity.CourseWareActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ToastUtils;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.base.BaseDialog;

import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import com.jess.arms.integration.AppManager;

import app.net.student.StudentApiService;

import com.jess.arms.utils.ArmsUtils;

public class CourseStudyDialog extends BaseDialog implements BookUnitPickerPopup.BookUnitPickerListener {

    @BindView(2131298024)
    RoundedImageView rivPoster;
    @BindView(2131299136)
    TextView tvTitle;
    @BindView(2131298759)
    TextView tvCourseTest;
    @BindView(2131297265)
    ImageView ivCourseTest;

    @BindView(2131297482)
    ImageView ivSwitch;

    /**
     * Decoded in initData and rewritten by onUnitConfirmed; the tabs, the course-test button and
     * startStudyActivity all read their ids and names from it.
     */
    private StudyBookBean studyBook;

    private OnStudyActionListener listener;

    /**
     * Created only when source type is 0; books is handed to the picker before loadBooks fills it.
     */
    private List<CourseBooksBean.BooksBean> books;
    private List<CourseBookUnitsBean.BookUnitsBean> bookUnits;

    private BookUnitPickerPopup unitPicker;

    /**
     * The currently chosen series, book and unit. bookId decides which book loadUnits pages
     * through, and unitId decides which unit is preselected when page 1 arrives.
     */
    private int bookSeriesId;
    private int bookId;
    private int unitId;

    private String poster;

    /**
     * One-based number of the last unit page requested.
     */
    private int pageIndex = 1;

    /**
     * True while a units request is waiting for its response.
     */
    private boolean unitsLoading;

    /**
     * Stores the book as JSON under this class's simple name, the same key initData reads it back
     * from.
     */
    public static CourseStudyDialog newInstance(StudyBookBean studyBook) {
        Bundle args = new Bundle();
        args.putString(CourseStudyDialog.class.getSimpleName(), JsonUtils.getInstance().toJson(studyBook));
        CourseStudyDialog dialog = new CourseStudyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnStudyActionListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_study;
    }

    @Override
    protected void initData() {
        studyBook = JsonUtils.getInstance().fromJson(getArguments().getString(CourseStudyDialog.class.getSimpleName()), StudyBookBean.class);
        // Source type 0 is the only case that shows the switch button and sets up the picker. Any
        // other type leaves books, bookUnits and unitPicker null and labels the course-test button
        // for exercises.
        if (studyBook.getSourceType() == 0) {
            ivSwitch.setVisibility(View.VISIBLE);

            books = new ArrayList<>();
            bookUnits = new ArrayList<>();
            bookSeriesId = studyBook.getBookSeriesId();
            bookId = studyBook.getBookId();
            unitId = studyBook.getId();

            unitPicker = new BookUnitPickerPopup(AppManager.getAppManager().getTopActivity(), books);

            // Starts the book-list request and, inside loadBooks, the first unit page of the
            // current book.
            loadBooks(bookSeriesId);

            tvCourseTest.setText(getText(R.string.home_course_courseware));
            ivCourseTest.setImageDrawable(getResources().getDrawable(R.drawable.ic_studying_ppt));
        } else {
            tvCourseTest.setText(getText(R.string.home_course_exercise));
            ivCourseTest.setImageDrawable(getResources().getDrawable(R.drawable.ic_library_exercise));
        }

        tvTitle.setText(studyBook.getBookName());

        ImageLoaderHelper.getInstance().loadErrorImage(getContext(), "https://www.kids-school.example/static/img/" + studyBook.getBookPoster(), R.drawable.main_banner_stu, rivPoster);
        rivPoster.setImageResource(R.drawable.main_banner_stu);
    }

    /**
     * Fetches the series' books, then registers this dialog as the picker's listener and selects
     * the book whose id equals bookId; if none matches, no book is selected. The unit request is
     * sent right after subscribing, not after the books arrive, so the two responses can come back
     * in either order.
     */
    public void loadBooks(int book_series_id) {
        ArmsUtils.obtainAppComponentFromContext(getActivity())
                .getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getUserBooks(book_series_id, 0, 100, 1000)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<CourseBooksBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBooksBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBooksBean data) {
                        books.addAll(data.getBooks());

                        unitPicker.setPageSize(pageIndex);
                        // Picker callbacks reach this dialog only from this point on.
                        unitPicker.setListener(CourseStudyDialog.this);

                        for (int index = 0; index < books.size(); index++) {
                            if (books.get(index).getId() == bookId) {
                                unitPicker.selectBook(index);
                                break;
                            }
                        }
                    }
                });
        loadUnits(bookId, pageIndex);
    }

    /**
     * Requests one page of units for book_id and appends it to bookUnits, so the picker always
     * holds every page loaded so far. unitsLoading stays true until onNext or onError runs, which
     * lets the switch button skip a duplicate request.
     */
    public void loadUnits(int book_id, int page) {
        unitsLoading = true;
        ArmsUtils.obtainAppComponentFromContext(getActivity())
                .getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getUserBookUnits(book_id, 0, page, 10)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<CourseBookUnitsBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBookUnitsBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {
                    @Override
                    public void onNext(CourseBookUnitsBean data) {
                        unitsLoading = false;
                        // The total, when present, is taken from the first element of the total
                        // list.
                        if (data.getTotal() != null) {
                            unitPicker.updateLoadState(data.getTotal().get(0).getTotal_num());
                        }

                        bookUnits.addAll(data.getBookUnits());
                        unitPicker.setUnits(bookUnits);

                        // Only page 1 picks a default: the unit whose id equals unitId, otherwise
                        // position 0. With loaded ids 5, 8 and 12, unitId 8 selects position 1 and
                        // unitId 99 selects position 0.
                        if (page == 1) {
                            int defPosition = 0;
                            for (int i = 0; i < bookUnits.size(); i++) {
                                if (bookUnits.get(i).getId() == unitId) {
                                    defPosition = i;
                                    break;
                                }
                            }
                            unitPicker.selectUnit(defPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cleared before the error handler runs so a later switch tap can request
                        // again.
                        unitsLoading = false;
                        super.onError(t);
                    }
                });
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Sends the current studyBook as JSON plus the page type to CourseStudyActivity, then closes
     * this dialog.
     */
    public void startStudyActivity(int pageType) {
        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), CourseStudyActivity.class);
        intent.putExtra(CourseStudyActivity.class.getSimpleName(), JsonUtils.getInstance().toJson(studyBook));
        intent.putExtra("page_type", pageType);
        ArmsUtils.startActivity(intent);
        dismiss();
    }

    @OnClick({2131296674, 2131298859, 2131298968, 2131299069, 2131298759, 2131296616, 2131297482})
    protected void onClick(View view) {
        // Container taps return before the touch sound and before the dismiss at the end.
        if (view.getId() == R.id.container) {
            return;
        }
        // Close dismisses without the touch sound.
        if (view.getId() == R.id.ivClose) {
            dismiss();
            return;
        }

        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            // The tabs report action types 0, 1 and 2 with the current unit id; with no listener
            // they only dismiss.
            case R.id.tvTabLearning:
                if (listener != null) {
                    listener.onActionSelected(0, studyBook.getId());
                }
                break;
            case R.id.tvTabIntroduce:
                if (listener != null) {
                    listener.onActionSelected(1, studyBook.getId());
                }
                break;
            case R.id.tvTabEvaluate:
                if (listener != null) {
                    listener.onActionSelected(2, studyBook.getId());
                }
                break;
            case R.id.tvCourseTest:
                // Courseware opens only for source type 0 with a positive datebook id. Source type
                // 1 asks the listener for page 3, and every other case shows a toast; the dialog
                // closes in all three cases.
                if (studyBook.getSourceType() == 0 && studyBook.getDatebookId() > 0) {
                    Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), CourseWareActivity.class);
                    intent.putExtra("series_ids", studyBook.getBookSeriesId());
                    intent.putExtra("book_id", studyBook.getBookId());
                    intent.putExtra("unit_id", studyBook.getId());
                    intent.putExtra("title", String.format("%s - %s", studyBook.getBuName(), studyBook.getBuTitle()));
                    ArmsUtils.startActivity(intent);
                } else if (1 == studyBook.getSourceType()) {
                    if (listener != null) {
                        listener.onPageSelected(3);
                    }
                } else {
                    ToastUtils.make().show(R.string.main_stu_no_exercise);
                }
                break;
            case R.id.ivSwitch:
                // If no units are loaded yet and none are on the way, the current page is requested
                // again before the popup toggles.
                if (bookUnits.size() == 0 && !unitsLoading) {
                    loadUnits(bookId, pageIndex);
                }
                // A second tap on the switch button closes the picker if it is showing.
                if (unitPicker != null && unitPicker.isShowing()) {
                    unitPicker.dismiss();
                } else {
                    unitPicker.showPopup(ivSwitch);
                }
                break;
        }
        // Every handled action except the switch button closes the dialog.
        if (view.getId() != R.id.ivSwitch) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the picker before the views go, since it is shown against ivSwitch.
        if (unitPicker != null && unitPicker.isShowing()) {
            unitPicker.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The picker calls this when another book is chosen. Paging restarts at 1, the old book's
     * units are dropped here and in the picker, and page 1 of the new book is requested. unitId
     * still holds the previous unit, so position 0 is preselected unless an id matches. The poster
     * is kept for onUnitConfirmed.
     */
    @Override
    public void onBookSelected(int position) {
        pageIndex = 1;
        bookUnits.clear();
        unitPicker.clearUnits();
        unitPicker.setPageSize(pageIndex);

        bookId = books.get(position).getId();
        poster = books.get(position).getPoster();
        loadUnits(bookId, pageIndex);
    }

    /**
     * Applies the chosen unit to studyBook so later actions use it, and updates bookId and unitId.
     * The title shows the name alone when the unit title is empty, otherwise name and title joined
     * by " - ", e.g. "Unit 3 - Animals".
     */
    @Override
    public void onUnitConfirmed(CourseBookUnitsBean.BookUnitsBean unit) {
        studyBook.setId(unit.getId());
        studyBook.setBookName(unit.getName() + " " + unit.getTitle());
        studyBook.setBookPoster(poster);
        studyBook.setBookId(unit.getBook_id());
        studyBook.setBuName(unit.getName());
        studyBook.setBuTitle(unit.getTitle());

        bookId = unit.getBook_id();
        unitId = unit.getId();

        //重新加载title
        tvTitle.setText(TextUtils.isEmpty(unit.getTitle()) ? unit.getName() : String.format("%s - %s", unit.getName(), unit.getTitle()));
    }

    /**
     * Pre-increment raises pageIndex first, so after page 1 both the picker and the request get 2;
     * later pages never change the selection.
     */
    @Override
    public void requestMoreUnits() {
        unitPicker.setPageSize(++pageIndex);
        loadUnits(bookId, pageIndex);
    }

    /**
     * onActionSelected receives tab type 0, 1 or 2 with the unit id; onPageSelected receives 3
     * from the course-test button for source type 1.
     */
    public interface OnStudyActionListener {
        void onActionSelected(int type, int id);

        void onPageSelected(int index);
    }
}
