/*
 * Connects BookExerciseActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's annotated fields, and gives 17 views a listener that forwards to
 * target.onClick. Views that take clicks are also kept in this object's own fields, so that unbind
 * can detach their listeners later. unbind clears the activity's view fields and those listeners,
 * and it may run only once: a second call finds target already null and throws. A tap passes
 * through the listener's debounce and then the activity's own ClickThrottle before onClick acts on
 * it.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; null means the bindings have already been
   * cleared.
   */
  private BookExerciseActivity target;

  /**
   * Each of these fields holds a clicked view so its listener can be removed in unbind, including
   * the views with no activity field (back and the four row containers).
   */
  private View viewTvOneProgress;

  private View viewIvOneStatus;

  private View viewTvOneStatus;

  private View viewTvTwoProgress;

  private View viewIvTwoStatus;

  private View viewTvTwoStatus;

  private View viewTvThreeProgress;

  private View viewIvThreeStatus;

  private View viewTvThreeStatus;

  private View viewTvFourProgress;

  private View viewIvFourStatus;

  private View viewTvFourStatus;

  private View viewIvBack;

  private View viewModel1;

  private View viewModel2;

  private View viewModel3;

  private View viewModel4;

  /**
   * Lookups and listener registration touch views, so this must run on the main thread.
   */
  @UiThread
  public BookExerciseActivity_ViewBinding(final BookExerciseActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a click listener.
    View view;
    // Required lookup: a missing id makes Utils throw with this description, so the layout ids and
    // the annotations must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views that are both a field and a click target are found once, cast to the field type, and
    // then remembered for unbind; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvOneProgress, "field 'tvOneProgress' and method 'onClick'");
    // The cast throws when the found view is not a TextView.
    target.tvOneProgress = Utils.castView(view, R.id.tvOneProgress, "field 'tvOneProgress'", TextView.class);
    viewTvOneProgress = view;
    // The debouncing listener drops back-to-back clicks before delegating, and onClick then uses
    // the view's id to decide which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOneStatus, "field 'ivOneStatus' and method 'onClick'");
    target.ivOneStatus = Utils.castView(view, R.id.ivOneStatus, "field 'ivOneStatus'", ImageView.class);
    viewIvOneStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneStatus, "field 'tvOneStatus' and method 'onClick'");
    target.tvOneStatus = Utils.castView(view, R.id.tvOneStatus, "field 'tvOneStatus'", TextView.class);
    viewTvOneStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvOne only shows the module name, so it is bound without a listener.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTwoProgress, "field 'tvTwoProgress' and method 'onClick'");
    target.tvTwoProgress = Utils.castView(view, R.id.tvTwoProgress, "field 'tvTwoProgress'", TextView.class);
    viewTvTwoProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwoStatus, "field 'ivTwoStatus' and method 'onClick'");
    target.ivTwoStatus = Utils.castView(view, R.id.ivTwoStatus, "field 'ivTwoStatus'", ImageView.class);
    viewIvTwoStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwoStatus, "field 'tvTwoStatus' and method 'onClick'");
    target.tvTwoStatus = Utils.castView(view, R.id.tvTwoStatus, "field 'tvTwoStatus'", TextView.class);
    viewTvTwoStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Name labels take no clicks; their rows respond through the container and the other three
    // views.
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvThreeProgress, "field 'tvThreeProgress' and method 'onClick'");
    target.tvThreeProgress = Utils.castView(view, R.id.tvThreeProgress, "field 'tvThreeProgress'", TextView.class);
    viewTvThreeProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivThreeStatus, "field 'ivThreeStatus' and method 'onClick'");
    target.ivThreeStatus = Utils.castView(view, R.id.ivThreeStatus, "field 'ivThreeStatus'", ImageView.class);
    viewIvThreeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeStatus, "field 'tvThreeStatus' and method 'onClick'");
    target.tvThreeStatus = Utils.castView(view, R.id.tvThreeStatus, "field 'tvThreeStatus'", TextView.class);
    viewTvThreeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFourProgress, "field 'tvFourProgress' and method 'onClick'");
    target.tvFourProgress = Utils.castView(view, R.id.tvFourProgress, "field 'tvFourProgress'", TextView.class);
    viewTvFourProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFourStatus, "field 'ivFourStatus' and method 'onClick'");
    target.ivFourStatus = Utils.castView(view, R.id.ivFourStatus, "field 'ivFourStatus'", ImageView.class);
    viewIvFourStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFourStatus, "field 'tvFourStatus' and method 'onClick'");
    target.tvFourStatus = Utils.castView(view, R.id.tvFourStatus, "field 'tvFourStatus'", TextView.class);
    viewTvFourStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    // ivBack and the row containers have no activity field; they are looked up only to attach the
    // listener, so only this object's fields reference them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A tap anywhere on a row container reaches the same onClick as that row's progress and status
    // views.
    view = Utils.findRequiredView(source, R.id.model1, "method 'onClick'");
    viewModel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.model2, "method 'onClick'");
    viewModel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.model3, "method 'onClick'");
    viewModel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.model4, "method 'onClick'");
    viewModel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this one so the listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookExerciseActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest runs, so any later call throws, even if an exception stops
    // this one partway.
    this.target = null;

    // After this the activity's view fields are null, so no activity code that sets text or
    // visibility on them may run afterwards.
    target.tvTitle = null;
    target.tvOneProgress = null;
    target.ivOneStatus = null;
    target.tvOneStatus = null;
    target.tvOne = null;
    target.tvTwoProgress = null;
    target.ivTwoStatus = null;
    target.tvTwoStatus = null;
    target.tvTwo = null;
    target.tvThreeProgress = null;
    target.ivThreeStatus = null;
    target.tvThreeStatus = null;
    target.tvThree = null;
    target.tvFourProgress = null;
    target.ivFourStatus = null;
    target.tvFourStatus = null;
    target.tvFour = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity and later taps do nothing.
    viewTvOneProgress.setOnClickListener(null);
    viewTvOneProgress = null;
    viewIvOneStatus.setOnClickListener(null);
    viewIvOneStatus = null;
    viewTvOneStatus.setOnClickListener(null);
    viewTvOneStatus = null;
    viewTvTwoProgress.setOnClickListener(null);
    viewTvTwoProgress = null;
    viewIvTwoStatus.setOnClickListener(null);
    viewIvTwoStatus = null;
    viewTvTwoStatus.setOnClickListener(null);
    viewTvTwoStatus = null;
    viewTvThreeProgress.setOnClickListener(null);
    viewTvThreeProgress = null;
    viewIvThreeStatus.setOnClickListener(null);
    viewIvThreeStatus = null;
    viewTvThreeStatus.setOnClickListener(null);
    viewTvThreeStatus = null;
    viewTvFourProgress.setOnClickListener(null);
    viewTvFourProgress = null;
    viewIvFourStatus.setOnClickListener(null);
    viewIvFourStatus = null;
    viewTvFourStatus.setOnClickListener(null);
    viewTvFourStatus = null;
    // The back button and the row containers are detached in the same way.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewModel1.setOnClickListener(null);
    viewModel1 = null;
    viewModel2.setOnClickListener(null);
    viewModel2 = null;
    viewModel3.setOnClickListener(null);
    viewModel3 = null;
    viewModel4.setOnClickListener(null);
    viewModel4 = null;
  }
}
