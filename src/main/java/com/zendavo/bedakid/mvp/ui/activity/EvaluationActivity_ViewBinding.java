/*
 * Connects EvaluationActivity to its views. The constructor finds and casts each required view
 * under the root and stores it in the activity's fields, and attaches click listeners to the
 * translate text and the back button, which forward to onClick. unbind nulls every field and
 * removes both listeners. unbind may run only once, after the constructor; a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private EvaluationActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewTranslate;

  private View viewBack;

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.rivPoster = Utils.findRequiredViewAsType(source, R.id.riv_poster, "field 'rivPoster'", RoundedImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvTeaName = Utils.findRequiredViewAsType(source, R.id.tv_teaName, "field 'tvTeaName'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tvCourseContent'", TextView.class);
    target.tvShownContent = Utils.findRequiredViewAsType(source, R.id.tv_shown_content, "field 'tvShownContent'", TextView.class);
    // Found once because it serves both as the tvTranslate field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onClick'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    viewTranslate = view;
    // Forwards the tap to the activity through a debouncing listener, so a quick double tap is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTranslate = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'ivTranslate'", ImageView.class);
    target.tvCourseTranContent = Utils.findRequiredViewAsType(source, R.id.tv_course_tranContent, "field 'tvCourseTranContent'", TextView.class);
    target.tvShownTranContent = Utils.findRequiredViewAsType(source, R.id.tv_shown_tranContent, "field 'tvShownTranContent'", TextView.class);
    target.tvShown = Utils.findRequiredViewAsType(source, R.id.tv_shown, "field 'tvShown'", TextView.class);
    target.groupTranslate = Utils.findRequiredViewAsType(source, R.id.group_translate, "field 'groupTranslate'", Group.class);
    // The back button has no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPoster = null;
    target.tvBookName = null;
    target.tvTime = null;
    target.rivHeader = null;
    target.tvTeaName = null;
    target.tvCourseContent = null;
    target.tvShownContent = null;
    target.tvTranslate = null;
    target.ivTranslate = null;
    target.tvCourseTranContent = null;
    target.tvShownTranContent = null;
    target.tvShown = null;
    target.groupTranslate = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
