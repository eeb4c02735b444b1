/*
 * Shows a list of CourseCombBean items as course cards and turns taps on the card buttons into
 * screen launches or CourseActionListener callbacks. The host sets mode, the listener and
 * setCourseParams on the adapter, and bindData reads those shared fields when each card is filled.
 * bindData first fills the card from the datebook record when there is one. It then applies the
 * student-time record when there is one, and that record overrides the views both records touch.
 * The holder keeps the last bound course, and onClickView, the popup handlers and the private
 * adapter helpers act on that course. They start activities from the top activity or call back
 * into the listener.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseCombBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.mvp.ui.activity.BookDetailActivity;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseActivity;
import com.zendavo.bedakid.mvp.ui.activity.CourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.CourseWareActivity;
import com.zendavo.bedakid.mvp.ui.activity.Evaluation1v2Activity;
import com.zendavo.bedakid.mvp.ui.activity.EvaluationActivity;
import com.zendavo.bedakid.mvp.ui.activity.TeachTargetActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.CustomPopupWindow;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import app.common.ClickThrottle;
import app.common.DateUtils;
import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;

import com.jess.arms.integration.AppManager;

/**
 * Item layout is always item_course, and every item gets a CourseViewHolder regardless of
 * viewType.
 */
public class CourseAdapter extends BaseAdapter2<CourseCombBean> {

    // 老师原因, 学员原因, 平台原因
    private String[] changePersonStr = {"老师原因", "学员原因", "平台原因"};
    // 调课原因
    private String[] changeReasonStr = {"(网络异常)", "(生病)", "(另有安排)", "(停电)", "(天气原因)", "(平台调课)", "(其他)", "(匹配失败)"};

    /**
     * Card style: 0 shows the enter-classroom button and today/tomorrow tags, 1 shows the playback
     * button and the homework or review buttons, 2 shows the cancel-reason block. Any other value
     * matches no switch case and gets none of these mode-specific controls.
     */
    private int mode;
    /**
     * May be null. The course-video, enter-classroom and playback taps check for null before
     * calling it.
     */
    public CourseActionListener listener;
    /**
     * Reference time that bindData compares with each class start time in mode 0. It is set
     * through setCourseParams.
     */
    private String currentTime;
    /**
     * Used as a prefix for the tutor's head image path and copied onto the course before an
     * evaluation screen opens.
     */
    private String ossUrl;
    /**
     * Checked in onClickView to block taps while a CourseActivity is joining. It is also cast to
     * AppCompatActivity when the "more" popup is inflated, so that tap needs an activity context.
     */
    private Context context;

    // 显示第二个课件按钮和课程视频按钮的系列
    private final int[] specialSeriesIds = {29, 30};

    public CourseAdapter(Context context, List<CourseCombBean> entityList) {
        super(entityList);
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are read during binding and clicks, so call this before the list is shown.
     * Otherwise the date checks and image paths get null.
     */
    public void setCourseParams(String currentTime, String ossUrl) {
        this.currentTime = currentTime;
        this.ossUrl = ossUrl;
    }

    @NonNull
    @Override
    public BaseViewHolder<CourseCombBean> createViewHolder(@NonNull View itemView, int viewType) {
        return new CourseViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_course;
    }

    /**
     * A datebook_type of 2 picks Evaluation1v2Activity; any other value picks EvaluationActivity.
     * In both cases the course is sent as JSON under the key EvaluationActivity's simple name.
     * ossUrl is set on the bean before serialising, so the JSON includes it, and the adapter's
     * course object is changed as well.
     */
    private void startEvaluation(CourseBean.DatebooksBean course){
        Intent intent;
        if(course.getDatebook_type()==2){
             intent = new Intent(AppManager.getAppManager().getTopActivity(), Evaluation1v2Activity.class);
        }else{
             intent = new Intent(AppManager.getAppManager().getTopActivity(), EvaluationActivity.class);
        }
        course.setAlioss_url(ossUrl);
        intent.putExtra(EvaluationActivity.class.getSimpleName(),
                JsonUtils.getInstance().toJson(course));
        ArmsUtils.startActivity(intent);
    }

    /**
     * Opens the picture book by its id with to_next set to false. The read-book button is made
     * clickable only when that id is non-zero.
     */
    private void openPictureBook(CourseBean.DatebooksBean course){
        int intentKey = course.getPictureBookId();
        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), BookDetailActivity.class);
        intent.putExtra("intent_key", intentKey);
        intent.putExtra("to_next", false);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Copies the datebook and its book info into a StudyBookBean and hands it to the listener. A
     * source of 1 goes to onPreviewBook and any other value goes to onStudyBook. The preview
     * button passes 0, so it ends in onStudyBook.
     */
    private void startBookStudy(int source, CourseBean.DatebooksBean course){
        StudyBookBean bookBean = new StudyBookBean();
        bookBean.setSourceType(source);
        bookBean.setDatebookId(course.getId());
        bookBean.setId(course.getBookInfoBean().getId());
        bookBean.setBookPoster(course.getBookInfoBean().getBook().getPoster());
        bookBean.setBookName(course.getBookInfoBean().getName() + " " + course.getBookInfoBean().getTitle());
        bookBean.setBookSeriesId(course.getBook_series_id());
        bookBean.setBookId(course.getBookInfoBean().getBook_id());
        bookBean.setBuName(course.getBookInfoBean().getName());
        bookBean.setBuTitle(course.getBookInfoBean().getTitle());
        if (1 == source)
            listener.onPreviewBook(bookBean);
        else
            listener.onStudyBook(bookBean);
    }

    /**
     * An exercise type of 2 sends the user to the exercise screen, or to a toast if there is no
     * exercise id. Any other type builds the same StudyBookBean as startBookStudy, plus the from
     * value. With type 2 and exercise id 15, BookExerciseActivity opens with id 15 and the title
     * "name-title". With type 1, the homework tap's source of 1 calls onPreviewBook.
     */
    private void startBookStudyOrExercise(int source, CourseBean.DatebooksBean course, int from){
        CourseBean.DatebooksBean.BookInfoBean book = course.getBookInfoBean();

        if (course.getBook_exercise_type() == 2){
            if (course.getBook_exercise_id() > 0){

                // 跳转到练习
                Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), BookExerciseActivity.class);
                intent.putExtra("id", course.getBook_exercise_id());
                intent.putExtra("title", String.format("%s-%s", book.getName(), book.getTitle()));
                ArmsUtils.startActivity(intent);

            }else {
                // Type 2 with an exercise id of 0 or less means no exercise is attached, so only a
                // message is shown.
                ToastUtils.make().show(R.string.no_test);
            }

        }else {

            // 跳转到绘本
            StudyBookBean bookBean = new StudyBookBean();
            bookBean.setSourceType(source);
            bookBean.setFrom(from);
            bookBean.setDatebookId(course.getId());
            bookBean.setId(book.getId());
            bookBean.setBookPoster(book.getBook().getPoster());
            bookBean.setBookName(book.getName() + " " + book.getTitle());
            bookBean.setBookSeriesId(course.getBook_series_id());
            bookBean.setBookId(book.getBook_id());
            bookBean.setBuName(book.getName());
            bookBean.setBuTitle(book.getTitle());

            // Same source rule as startBookStudy: 1 goes to onPreviewBook, anything else to
            // onStudyBook.
            if (1 == source)
                listener.onPreviewBook(bookBean);
            else
                listener.onStudyBook(bookBean);
        }

    }

    /**
     * Passes the series, book and book-unit ids so the target screen can find the unit.
     */
    private void openTeachTarget(CourseBean.DatebooksBean course){
        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), TeachTargetActivity.class);
        CourseBean.DatebooksBean.BookInfoBean book = course.getBookInfoBean();
        intent.putExtra("book_series_id", course.getBook_series_id());
        intent.putExtra("book_id", book.getBook_id());
        intent.putExtra("book_unit_id", book.getId());
        ArmsUtils.startActivity(intent);
    }

    private void openCourseWare(CourseBean.DatebooksBean course){
        // Without book info, or with a book-info id of 0, there is no lesson to show, so a toast
        // replaces the screen launch.
        if (course.getBookInfoBean() == null || course.getBookInfoBean().getId() == 0) {
            ToastUtils.make().show(R.string.no_arrange_course);
            return;
        }

        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), CourseWareActivity.class);
        intent.putExtra("series_ids", course.getBook_series_id());
        intent.putExtra("book_id", course.getBookInfoBean().getBook_id());
        // The datebook's own unit id wins when positive, and the book-info id is the fallback. For
        // example, book_unit_id 0 and book-info id 57 give unit_id 57; book_unit_id 9 gives 9
        // whatever the book-info id is.
        if (course.getBook_unit_id() > 0) {
            intent.putExtra("unit_id", course.getBook_unit_id());
        }else if (course.getBookInfoBean().getId() > 0) {
            intent.putExtra("unit_id", course.getBookInfoBean().getId());
        }
        intent.putExtra("title",
                String.format("%s - %s", course.getBookInfoBean().getName(), course.getBookInfoBean().getTitle()));
        ArmsUtils.startActivity(intent);
    }

    /**
     * Only onEnterClassroom must be implemented; the study, preview and unit callbacks default to
     * doing nothing.
     */
    public interface CourseActionListener{
        void onEnterClassroom(CourseBean.DatebooksBean bean);
        default void onStudyBook(StudyBookBean bean){}
        default void onPreviewBook(StudyBookBean bean){}
        default void openUnit(int id){}
    }

    /**
     * Inner (non-static) holder, so it reads the adapter's mode, listener, currentTime, ossUrl and
     * context directly.
     */
    public class CourseViewHolder extends BaseViewHolder<CourseCombBean> {

        @BindView(R.id.rivCourseLogo)
        RoundedImageView rivCourseLogo;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivTimeTag)
        ImageView ivTimeTag;
        @BindView(R.id.tvPageNum)
        TextView tvPageNum;
        @BindView(R.id.tvCourseInfo)
        TextView tvCourseInfo;
        @BindView(R.id.rivTeacher)
        RoundedImageView rivTeacher;
        @BindView(R.id.tvTeacherName)
        TextView tvTeacherName;
        @BindView(R.id.tvTarget)
        TextView tvTarget;
        @BindView(R.id.tvReadBook)
        TextView tvReadBook;
        @BindView(R.id.tvCheckCourse)
        TextView tvCheckCourse;
        @BindView(R.id.tvPreView)
        TextView tvPreView;
        @BindView(R.id.tvEnterClassroom)
        TextView tvEnterClassroom;
        @BindView(R.id.tvCourseVideo)
        TextView tvCourseVideo;
        @BindView(R.id.ivPlayBack)
        ImageView ivPlayBack;
        @BindView(R.id.tvReview)
        TextView tvReview;
        @BindView(R.id.tvEvaluation)
        TextView tvEvaluation;
        @BindView(R.id.tvHomework)
        TextView tvHomework;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.tvCheckCourse2)
        TextView tvCheckCourse2;

        @BindView(R.id.clCancelCourse)
        ConstraintLayout clCancelCourse;
        @BindView(R.id.tvReason)
        TextView tvReason;

        /**
         * Datebook of the last bound item, which every button handler uses. It is only replaced
         * when the new item has a datebook, so an item with just student time keeps the previous
         * course.
         */
        private CourseBean.DatebooksBean course;
        /**
         * The most recently opened "more" popup, which the popup handlers dismiss after acting.
         */
        private CustomPopupWindow mPopupWindow;

        public CourseViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(@NonNull CourseCombBean data, int pos) {

            // This only makes views visible and never hides the other modes' controls, so those
            // rely on the state they had before this bind.
            switch (mode){
                case 0:
                    tvEnterClassroom.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivPlayBack.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    clCancelCourse.setVisibility(View.VISIBLE);
                    break;

            }

            if (data.getDatebooksBean() != null) {
                // The course is kept on the holder so later taps act on this item.
                course = data.getDatebooksBean();

                CourseBean.DatebooksBean course = data.getDatebooksBean();
                tvDate.setText(course.getClass_date());
                tvTime.setText(course.getClass_time());

                // The class start is built as "class_date class_time:00", so a time of "18:30"
                // becomes "18:30:00" on that date. It is then compared with currentTime. The today
                // check runs before the tomorrow check, and both apply only in mode 0.
                if (mode == 0 && DateUtils.isSameDay(course.getClass_date() + " " + course.getClass_time() + ":00", currentTime)) {
                    // 今天上课
                    ivTimeTag.setVisibility(View.VISIBLE);
                    ivTimeTag.setImageResource(R.drawable.course_tag_today);
                    tvDate.setTextColor(itemView.getContext().getResources().getColor(R.color.pink));
                    tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.pink));

                } else if (mode == 0 && DateUtils.daysBetween(currentTime, course.getClass_date() + " " + course.getClass_time() + ":00") == 1) {
                    // 明天上课
                    ivTimeTag.setVisibility(View.VISIBLE);
                    ivTimeTag.setImageResource(R.drawable.course_tag_tomorrow);
                    tvDate.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                    tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));

                } else if (mode == 1) {
                    ivTimeTag.setVisibility(View.GONE);
                    tvDate.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                    tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));

                    // In mode 1, a page number above 0 shows text like "页码:P12(unit name)". A
                    // value of 0 or less keeps the space with INVISIBLE rather than collapsing the
                    // row.
                    if (course.getPage_num() > 0) {

                        tvPageNum.setVisibility(View.VISIBLE);
                        tvPageNum.setText("页码:P" + course.getPage_num() + "(" + course.getPage_unit().getName() + ")");

                    } else {
                        tvPageNum.setVisibility(View.INVISIBLE);
                    }


                } else {
                    // 其他
                    ivTimeTag.setVisibility(View.GONE);
                    tvDate.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                    tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                }

                // With book info present, the buttons depend on the book's series id; without it,
                // on the datebook's series id.
                CourseBean.DatebooksBean.BookInfoBean book = course.getBookInfoBean();
                if (book != null) {
                    CourseBean.DatebooksBean.BookInfoBean.BookBean book1 = book.getBook();
                    tvCourseInfo.setText(String.format("%s %s", book.getName(), book.getTitle()));

                    if (book1 != null) {
                        if (mode == 0) {
                            // Series 1 shows preview instead of the lesson button. Series 29 or 30
                            // show the second lesson button and the video button. Any other series
                            // shows the lesson button alone. For example, series 30 gives
                            // tvCheckCourse GONE, tvPreView GONE, and tvCheckCourse2 and
                            // tvCourseVideo VISIBLE.
                            tvCheckCourse.setVisibility(book1.getBook_series_id() == 1 || ArrayUtils.contains(specialSeriesIds, book1.getBook_series_id()) ? View.GONE : View.VISIBLE);
                            tvPreView.setVisibility(book1.getBook_series_id() == 1 ? View.VISIBLE : View.GONE);

                            tvCheckCourse2.setVisibility(ArrayUtils.contains(specialSeriesIds, book1.getBook_series_id()) ? View.VISIBLE : View.GONE);
                            tvCourseVideo.setVisibility(ArrayUtils.contains(specialSeriesIds, book1.getBook_series_id()) ? View.VISIBLE : View.GONE);

                            if (ArrayUtils.contains(specialSeriesIds, book1.getBook_series_id())) {
                                // For the two special series, the second lesson button is always
                                // enabled here. The video button is enabled only when previewVideo
                                // equals 1.
                                initVideoBtn(true, (book.getPreviewVideo() == 1));
                            }
                        }

                        // The poster is loaded from the remote image folder, and
                        // course_logo_default shows if loading fails.
                        ImageLoaderHelper.getInstance().loadErrorImage(itemView.getContext(), "https://www.course-images.example/static/img/" + book1.getPoster(), R.drawable.course_logo_default, rivCourseLogo);
                    } else {
                        rivCourseLogo.setImageResource(R.drawable.course_logo_default);
                    }


                    if (mode != 0) {
                        if (mode == 1){
                            // 作业
                            if (course.getBook_exercise_id() > 0 && course.getBook_exercise_type() > 0) {
                                // In mode 1, an item with both an exercise id and an exercise type
                                // above 0 shows homework and "more", with review and evaluation
                                // reached through the popup. Otherwise review and evaluation show
                                // directly.
                                tvHomework.setVisibility(View.VISIBLE);
                                tvHomework.setBackgroundResource(R.drawable.bg_course_btn_purple);
                                tvMore.setVisibility(View.VISIBLE);

                                tvReview.setVisibility(View.GONE);
                                tvEvaluation.setVisibility(View.GONE);
                            }else {
                                tvHomework.setVisibility(View.GONE);
                                tvMore.setVisibility(View.GONE);

                                tvReview.setVisibility(View.VISIBLE);
                                tvReview.setBackgroundResource(R.drawable.bg_course_btn_review);
                                tvEvaluation.setVisibility(View.VISIBLE);
                            }
                        }

                    }else{

                        // In mode 0 with book info, the lesson and preview buttons are re-enabled.
                        // A recycled card may have been disabled by a bookless or student-time
                        // item.
                        tvCheckCourse.setClickable(true);
                        tvCheckCourse.setBackgroundResource(R.drawable.bg_course_btn_review);
                        tvPreView.setClickable(true);
                        tvPreView.setBackgroundResource(R.drawable.bg_course_btn_purple);
                    }
                } else {
                    // Without book info, the card shows a "no book" text and a series image built
                    // from the datebook's series id.
                    tvCourseInfo.setText(itemView.getContext().getString(R.string.course_no_book));
                    ImageLoaderHelper.getInstance().loadErrorImage(itemView.getContext(), "https://www.course-images.example/static/img/book_series_" + course.getBook_series_id() + ".png",
                            R.drawable.course_logo_default, rivCourseLogo);

                    if (mode != 0) {
                        if (mode == 1) {
                            tvHomework.setVisibility(View.GONE);
                            tvMore.setVisibility(View.GONE);

                            tvReview.setVisibility(View.VISIBLE);
                            // In mode 1 without book info, review is still visible but drawn
                            // disabled. Tapping it reaches openCourseWare, which shows the
                            // no-arrangement toast.
                            tvReview.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                            tvEvaluation.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tvCheckCourse.setVisibility(course.getBook_series_id() == 1 || ArrayUtils.contains(specialSeriesIds, course.getBook_series_id()) ? View.GONE : View.VISIBLE);
                        tvPreView.setVisibility(course.getBook_series_id() == 1 ? View.VISIBLE : View.GONE);

                        tvCheckCourse2.setVisibility(ArrayUtils.contains(specialSeriesIds, course.getBook_series_id()) ? View.VISIBLE : View.GONE);
                        tvCourseVideo.setVisibility(ArrayUtils.contains(specialSeriesIds, course.getBook_series_id()) ? View.VISIBLE : View.GONE);

                        if (ArrayUtils.contains(specialSeriesIds, course.getBook_series_id())) {
                            // Without book info, both special-series buttons are shown disabled.
                            initVideoBtn(false, false);
                        }

                        tvCheckCourse.setClickable(false);
                        tvCheckCourse.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                        tvPreView.setClickable(false);
                        tvPreView.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                    }
                }

                // Menu control 1 shows the teaching-target button and 2 shows the read-book
                // button; any other value hides both.
                int menuControl= course.getMenu_control();
                if(1==menuControl){
                    tvTarget.setVisibility(View.VISIBLE);
                    tvReadBook.setVisibility(View.GONE);
                }else if (2==menuControl){
                    tvTarget.setVisibility(View.GONE);
                    tvReadBook.setVisibility(View.VISIBLE);
                    int pictureBookId = course.getPictureBookId();
                    // Selected and clickable only when a picture book is attached, so a datebook
                    // with pictureBookId 0 shows a visible but inert button.
                    tvReadBook.setSelected(pictureBookId!=0);
                    tvReadBook.setClickable(pictureBookId!=0);
                }else{
                    tvTarget.setVisibility(View.GONE);
                    tvReadBook.setVisibility(View.GONE);
                }

                // Made visible on every datebook bind because the student-time branch hides these
                // views on recycled cards.
                rivTeacher.setVisibility(View.VISIBLE);
                tvTeacherName.setVisibility(View.VISIBLE);
                CourseBean.TutorBean teacher = course.getTutor();
                if (teacher != null) {
                    tvTeacherName.setText(teacher.getName());
                    // The head image URL is ossUrl followed by the tutor's image path.
                    ImageLoaderHelper.getInstance().loadErrorImage(itemView.getContext(), ossUrl + course.getTutor().getHeadImg().getPath(), R.drawable.icon_teacher_default, rivTeacher);
                } else {
                    tvTeacherName.setText("");
                    rivTeacher.setImageResource(R.drawable.icon_teacher_default);
                }

                // Enter-classroom is re-enabled for every datebook card; the student-time branch
                // below disables it.
                tvEnterClassroom.setClickable(true);
                tvEnterClassroom.setBackgroundResource(R.drawable.bg_course_btn_enter);

                // Liable and reason are 1-based indexes into the two string arrays, so liable must
                // be 1 to 3 and reason 1 to 8. For example, liable 2 and reason 3 join the second
                // person text and the third reason text into one string.
                if (mode == 2 && course.getCancelInfoBean() != null) {
                    tvReason.setText(String.format("%s%s", changePersonStr[course.getCancelInfoBean().getLiable() - 1],
                            changeReasonStr[course.getCancelInfoBean().getReason() - 1]));
                } else {
                    tvReason.setText("");
                }
            }

            // Student-time items describe a time slot with only a book series, so teacher, tags
            // and menu buttons are hidden, and every action button is shown but disabled.
            CourseBean.StudentTimeBean studentTimeBean = data.getStudentTimeBean();
            if (studentTimeBean != null) {

                // Enter-classroom is forced visible in every mode so the slot shows a disabled
                // enter button.
                tvEnterClassroom.setVisibility(View.VISIBLE);

                ivTimeTag.setVisibility(View.GONE);
                rivTeacher.setVisibility(View.INVISIBLE);
                tvTeacherName.setVisibility(View.GONE);
                tvTarget.setVisibility(View.GONE);
                tvReadBook.setVisibility(View.GONE);

                CourseBean.StudentTimeBean.StuTimeLineBean timeBean = studentTimeBean.getStuTimeLine();
                tvDate.setText(studentTimeBean.getClass_date());
                tvTime.setText(timeBean.getClass_time());
                tvDate.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));
                tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.main_light_text));

                CourseBean.StudentTimeBean.BookSeriesBean bookSeriesBean = studentTimeBean.getBookSeries();

                // Same series rule as for datebooks, applied to the slot's series id.
                int visible = bookSeriesBean.getId()==1 ? View.VISIBLE : View.GONE;
                tvPreView.setVisibility(visible);

                visible = bookSeriesBean.getId()==1 || ArrayUtils.contains(specialSeriesIds, bookSeriesBean.getId()) ? View.GONE : View.VISIBLE;
                tvCheckCourse.setVisibility(visible);

                tvCourseInfo.setText(bookSeriesBean.getName());

                tvCheckCourse2.setVisibility(ArrayUtils.contains(specialSeriesIds, bookSeriesBean.getId()) ? View.VISIBLE : View.GONE);
                tvCourseVideo.setVisibility(ArrayUtils.contains(specialSeriesIds, bookSeriesBean.getId()) ? View.VISIBLE : View.GONE);

                if (ArrayUtils.contains(specialSeriesIds, bookSeriesBean.getId())) {
                    initVideoBtn(false, false);
                }

                ImageLoaderHelper.getInstance().loadErrorImage(itemView.getContext(), "https://www.course-images.example/static/img/book_series_" + bookSeriesBean.getId() + ".png",
                        R.drawable.course_logo_default, rivCourseLogo);

                // These buttons are disabled last, which overrides any enabling done for a
                // datebook on the same item.
                tvCheckCourse.setClickable(false);
                tvCheckCourse.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                tvEnterClassroom.setClickable(false);
                tvEnterClassroom.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                tvPreView.setClickable(false);
                tvPreView.setBackgroundResource(R.drawable.bg_course_btn_disabled);
            }


        }

        /**
         * All twelve card buttons share this handler, and the view id picks the action.
         */
        @OnClick({R.id.tvReadBook,  R.id.tvTarget, R.id.tvCheckCourse, R.id.tvPreView, R.id.tvEnterClassroom, R.id.ivPlayBack, R.id.tvReview, R.id.tvHomework, R.id.tvMore,
                R.id.tvEvaluation, R.id.tvCheckCourse2, R.id.tvCourseVideo})
        protected void onClickView(View v) {

            // ClickThrottle is keyed by view id, so a tap it reports as a repeat is dropped before
            // any action runs.
            if (ClickThrottle.isRepeatClickLong(v.getId())){
                return;
            }

            // While the hosting CourseActivity reports it is joining, all card taps are ignored.
            if(context instanceof CourseActivity){
                if (((CourseActivity) context).isJoining()) return;
            }

            switch (v.getId()) {

                case R.id.tvReadBook:
                    CourseAdapter.this.openPictureBook(course);
                    break;

                case R.id.tvTarget:
                    CourseAdapter.this.openTeachTarget(course);
                    break;

                // The two lesson buttons and review all open the same courseware screen.
                case R.id.tvCheckCourse:
                case R.id.tvCheckCourse2:
                case R.id.tvReview:
                    CourseAdapter.this.openCourseWare(course);
                    break;

                // The homework tap passes source 1 and from 1.
                case R.id.tvHomework:
                    // 作业
                    CourseAdapter.this.startBookStudyOrExercise(1, course, 1);
                    break;

                // Course video and enter-classroom act only when the course status is 0, and only
                // with a listener set. For video, the datebook's unit id is passed.
                case R.id.tvCourseVideo:
                    if (course.getStatus() == 0) {
                        if (listener != null)
                            listener.openUnit(course.getBook_unit_id());
                    }
                    break;

                // The preview tap passes source 0, which goes to onStudyBook.
                case R.id.tvPreView:
                    // 预习
                    CourseAdapter.this.startBookStudy(0, course);
                    break;

                case R.id.tvEnterClassroom:

                    if (course.getStatus() == 0) {
                        if (listener != null)
                            listener.onEnterClassroom(course);
                    }
                    break;
                // Playback uses the same status check and callback as enter-classroom, so the
                // listener must tell the cases apart from the course.
                case R.id.ivPlayBack:

                    if (course.getStatus() == 0) {
                        if (listener != null)
                            listener.onEnterClassroom(course);
                    }
                    break;
                // Evaluation picks the one-to-one or one-to-two screen based on the datebook type.
                case R.id.tvEvaluation:

                    CourseAdapter.this.startEvaluation(course);
                    break;

                // A new popup is built on each tap, and the icon flips to "up" until the popup is
                // dismissed.
                case R.id.tvMore:

                    // 打开弹框
                    View vPopupWindow = CustomPopupWindow.inflateView((AppCompatActivity) context, R.layout.pop_course_more);

                    // The custom listener receives the inflated popup view, so its review and
                    // evaluation rows are wired before the popup is shown.
                    mPopupWindow = CustomPopupWindow.builder()
                            .contentView(vPopupWindow)
                            .customListener(this::bindPopupClicks)
                            .isWrap(true)
                            .build();

                    tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.course_more_up, 0);

                    // Dismissing the popup by any route, including a row tap, switches the icon
                    // back to "down".
                    mPopupWindow.setOnDismissListener(this::restoreMoreIcon);

                    // 获取tvMore在窗口中的xy值
                    int[] location = new int[2];
                    // The view is measured with unspecified specs so its height is known before
                    // positioning.
                    tvMore.getLocationInWindow(location);
                    tvMore.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    // The y offset is four times the button's height plus 10 pixels above it, in
                    // window pixels. A button at y 800 with height 40 gives 800 - 160 - 10 = 630.
                    int x = location[0];
                    // 弹框显示在tvMore上方
                    int y = location[1] - tvMore.getMeasuredHeight() * 4 - 10;

                    mPopupWindow.showAtLocation(tvMore, Gravity.NO_GRAVITY, x, y);

                    break;
            }

        }

        /**
         * Wires the popup's own review and evaluation rows, which share ids with the card's
         * buttons but are separate views.
         */
        private void bindPopupClicks(View view) {
            view.findViewById(R.id.tvReview).setOnClickListener(this::onCheckCourseClick);
            view.findViewById(R.id.tvEvaluation).setOnClickListener(this::onEvaluationClick);
        }

        /**
         * Plays the touch sound, opens the courseware for the holder's course, then closes the
         * popup.
         */
        private void onCheckCourseClick(View v) {
            SoundPlayer.getInstance().playTouchSound();
            CourseAdapter.this.openCourseWare(course);
            mPopupWindow.dismiss();
        }

        /**
         * Plays the touch sound, opens the evaluation screen, then closes the popup.
         */
        private void onEvaluationClick(View v) {
            SoundPlayer.getInstance().playTouchSound();
            CourseAdapter.this.startEvaluation(course);
            mPopupWindow.dismiss();
        }

        /**
         * Called on popup dismissal to put back the icon changed when the popup opened.
         */
        private void restoreMoreIcon() {
            tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.course_more_down, 0);
        }

        /**
         * Sets the enabled look and clickability of the second lesson button and the video button
         * independently. Enabled means selected, clickable and a coloured background; disabled
         * means the grey background with white text on the lesson button.
         */
        private void initVideoBtn(boolean isCheckCourseOpen, boolean isVideoOpen){
            if (isCheckCourseOpen) {
                tvCheckCourse2.setSelected(true);
                tvCheckCourse2.setClickable(true);
                tvCheckCourse2.setBackgroundResource(R.drawable.bg_course_btn_white);
                tvCheckCourse2.setTextColor(tvCheckCourse.getContext().getResources().getColor(R.color.main_purple));
            } else {
                tvCheckCourse2.setSelected(false);
                tvCheckCourse2.setClickable(false);
                tvCheckCourse2.setBackgroundResource(R.drawable.bg_course_btn_disabled);
                tvCheckCourse2.setTextColor(Color.WHITE);
            }

            if (isVideoOpen) {
                tvCourseVideo.setSelected(true);
                tvCourseVideo.setClickable(true);
                tvCourseVideo.setBackgroundResource(R.drawable.bg_course_btn_purple);
            } else {
                tvCourseVideo.setSelected(false);
                tvCourseVideo.setClickable(false);
                tvCourseVideo.setBackgroundResource(R.drawable.bg_course_btn_disabled);
            }
        }
    }
}
