/*
 * Binds the course-card views to a CourseAdapter.CourseViewHolder and routes taps on twelve of
 * them to its onClickView method. The constructor looks up each required view by id from the item
 * layout, casts it, stores it in the holder field and, for clickable views, keeps a reference and
 * attaches a click listener. unbind reverses this by clearing the holder fields and detaching
 * every listener it attached. It must run at most once per binding, because a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in and cleared, and whose onClickView receives the taps. It is
   * nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private CourseAdapter.CourseViewHolder target;

  /**
   * This field and the eleven after it keep the views that got a click listener, so unbind can
   * detach each listener. The view fields on the holder are nulled separately, so these references
   * are the only way back to the listeners.
   */
  private View targetClickView;

  private View readBookClickView;

  private View checkCourseClickView;

  private View preViewClickView;

  private View enterClassroomClickView;

  private View courseVideoClickView;

  private View playBackClickView;

  private View reviewClickView;

  private View evaluationClickView;

  private View homeworkClickView;

  private View moreClickView;

  private View checkCourse2ClickView;

  @UiThread
  public CourseAdapter$CourseViewHolder_ViewBinding(CourseAdapter.CourseViewHolder target, View source) {
    this.target = target;

    View view;
    // Plain field bindings: the view is found and cast in one step, and no listener is attached.
    target.rivCourseLogo = Utils.findRequiredViewAsType(source, R.id.rivCourseLogo, "field 'rivCourseLogo'", RoundedImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivTimeTag = Utils.findRequiredViewAsType(source, R.id.ivTimeTag, "field 'ivTimeTag'", ImageView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.tvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tvCourseInfo, "field 'tvCourseInfo'", TextView.class);
    target.rivTeacher = Utils.findRequiredViewAsType(source, R.id.rivTeacher, "field 'rivTeacher'", RoundedImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    // Clickable views are found first as plain Views so the same reference can be cast into the
    // field, kept for unbind, and given a listener. The description string names both the field
    // and the method, so an error message points to both.
    view = Utils.findRequiredView(source, R.id.tvTarget, "field 'tvTarget' and method 'onClickView'");
    target.tvTarget = Utils.castView(view, R.id.tvTarget, "field 'tvTarget'", TextView.class);
    targetClickView = view;
    // The debouncing listener drops a rapid repeat tap before forwarding, and every button
    // forwards to the single onClickView. That method tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReadBook, "field 'tvReadBook' and method 'onClickView'");
    target.tvReadBook = Utils.castView(view, R.id.tvReadBook, "field 'tvReadBook'", TextView.class);
    readBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckCourse, "field 'tvCheckCourse' and method 'onClickView'");
    target.tvCheckCourse = Utils.castView(view, R.id.tvCheckCourse, "field 'tvCheckCourse'", TextView.class);
    checkCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreView, "field 'tvPreView' and method 'onClickView'");
    target.tvPreView = Utils.castView(view, R.id.tvPreView, "field 'tvPreView'", TextView.class);
    preViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnterClassroom, "field 'tvEnterClassroom' and method 'onClickView'");
    target.tvEnterClassroom = Utils.castView(view, R.id.tvEnterClassroom, "field 'tvEnterClassroom'", TextView.class);
    enterClassroomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCourseVideo, "field 'tvCourseVideo' and method 'onClickView'");
    target.tvCourseVideo = Utils.castView(view, R.id.tvCourseVideo, "field 'tvCourseVideo'", TextView.class);
    courseVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // ivPlayBack is the only clickable view here cast to ImageView; the others are TextViews.
    view = Utils.findRequiredView(source, R.id.ivPlayBack, "field 'ivPlayBack' and method 'onClickView'");
    target.ivPlayBack = Utils.castView(view, R.id.ivPlayBack, "field 'ivPlayBack'", ImageView.class);
    playBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReview, "field 'tvReview' and method 'onClickView'");
    target.tvReview = Utils.castView(view, R.id.tvReview, "field 'tvReview'", TextView.class);
    reviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvaluation, "field 'tvEvaluation' and method 'onClickView'");
    target.tvEvaluation = Utils.castView(view, R.id.tvEvaluation, "field 'tvEvaluation'", TextView.class);
    evaluationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHomework, "field 'tvHomework' and method 'onClickView'");
    target.tvHomework = Utils.castView(view, R.id.tvHomework, "field 'tvHomework'", TextView.class);
    homeworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClickView'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckCourse2, "field 'tvCheckCourse2' and method 'onClickView'");
    target.tvCheckCourse2 = Utils.castView(view, R.id.tvCheckCourse2, "field 'tvCheckCourse2'", TextView.class);
    checkCourse2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The cancel-course container and reason text are bound only for display. Their visibility and
    // text are set in bindData.
    target.clCancelCourse = Utils.findRequiredViewAsType(source, R.id.clCancelCourse, "field 'clCancelCourse'", ConstraintLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseViewHolder target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields lets the holder drop its references to the views after unbinding.
    target.rivCourseLogo = null;
    target.tvDate = null;
    target.tvTime = null;
    target.ivTimeTag = null;
    target.tvPageNum = null;
    target.tvCourseInfo = null;
    target.rivTeacher = null;
    target.tvTeacherName = null;
    target.tvTarget = null;
    target.tvReadBook = null;
    target.tvCheckCourse = null;
    target.tvPreView = null;
    target.tvEnterClassroom = null;
    target.tvCourseVideo = null;
    target.ivPlayBack = null;
    target.tvReview = null;
    target.tvEvaluation = null;
    target.tvHomework = null;
    target.tvMore = null;
    target.tvCheckCourse2 = null;
    target.clCancelCourse = null;
    target.tvReason = null;

    // Removing each listener breaks the link from the view back to the holder through the
    // anonymous listener. The field is then nulled so this binding no longer holds the view.
    targetClickView.setOnClickListener(null);
    targetClickView = null;
    readBookClickView.setOnClickListener(null);
    readBookClickView = null;
    checkCourseClickView.setOnClickListener(null);
    checkCourseClickView = null;
    preViewClickView.setOnClickListener(null);
    preViewClickView = null;
    enterClassroomClickView.setOnClickListener(null);
    enterClassroomClickView = null;
    courseVideoClickView.setOnClickListener(null);
    courseVideoClickView = null;
    playBackClickView.setOnClickListener(null);
    playBackClickView = null;
    reviewClickView.setOnClickListener(null);
    reviewClickView = null;
    evaluationClickView.setOnClickListener(null);
    evaluationClickView = null;
    homeworkClickView.setOnClickListener(null);
    homeworkClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    checkCourse2ClickView.setOnClickListener(null);
    checkCourse2ClickView = null;
  }
}
