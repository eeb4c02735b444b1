/*
 * Binds the views of BookActivity's layout to the activity's fields and routes clicks on five of
 * them to the activity's single onClick method; unbind undoes all of it. The constructor resolves
 * each id against the source view, assigns the typed fields and keeps its own reference to every
 * clickable view, because two of them (back and action) have no field on the activity. unbind may
 * run once after construction: it clears the activity's fields and detaches every listener.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.BookLevelSelector;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for ids the activity keeps no field for.
   */
  private View viewIvTop;

  private View viewTvLevel;

  private View viewIvFilter;

  private View viewIvBack;

  private View viewIvAction;

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    View view;
    target.levelSelector = Utils.findRequiredViewAsType(source, R.id.levelSelector, "field 'levelSelector'", BookLevelSelector.class);
    target.rvLevelBooks = Utils.findRequiredViewAsType(source, R.id.rv_level_books, "field 'rvLevelBooks'", RecyclerView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the id; the same view is then cast to ImageView for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and action get a click listener only; the activity has no field for them, so this
    // class's reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClick'");
    viewIvAction = view;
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
    BookActivity target = this.target;
    // A second call throws; clearing target before the cleanup means the cleanup runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelSelector = null;
    target.rvLevelBooks = null;
    target.ivTop = null;
    target.tvLevel = null;
    target.etSearch = null;
    target.ivFilter = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAction.setOnClickListener(null);
    viewIvAction = null;
  }
}
