/*
 * Binds the finish fragment's views with ButterKnife and routes three taps to its onClick. The
 * constructor fills eight view fields by id. It also attaches debounced listeners to tvNext,
 * tvAgain and ivBack, and keeps those three views privately so unbind can detach them. The ivBack
 * view is bound for its click only and has no field on the target.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookFinishFragment_ViewBinding implements Unbinder {
  private BookFinishFragment target;

  /**
   * These three views are held so unbind can still reach them after it has nulled the target's
   * fields. backView is the only way to reach ivBack at all.
   */
  private View nextView;

  private View againView;

  private View backView;

  @UiThread
  public BookFinishFragment_ViewBinding(final BookFinishFragment target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    // The debounced listener passes the clicked view to onClick, which tells tvNext, tvAgain and
    // ivBack apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onClick'");
    target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method, because ivBack is required in the layout for its
    // click but is never stored on the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFinishFragment target = this.target;
    // Nulling target first makes any later unbind call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.tvFinish = null;
    target.tvNext = null;
    target.tvScoreText = null;
    target.tvAgain = null;

    // Listeners are removed after the fields are nulled, so a view that outlives the fragment no
    // longer holds or calls back into it.
    nextView.setOnClickListener(null);
    nextView = null;
    againView.setOnClickListener(null);
    againView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
