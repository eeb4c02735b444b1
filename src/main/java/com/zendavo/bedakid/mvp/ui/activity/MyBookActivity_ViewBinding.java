/*
 * Looks up the views of a MyBookActivity layout inside a source view, stores them in the
 * activity's fields, and routes clicks on six of them to the activity's single onClick method. The
 * constructor does every lookup at once. Each click listener captures the activity, so the views
 * that got listeners are also kept in this object. unbind is meant to run once after construction:
 * it clears the activity's fields and detaches all six listeners, and a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its marker that the bindings are already
   * cleared.
   */
  private MyBookActivity target;

  /**
   * Each view field below holds a view that received a click listener, kept only so unbind can
   * remove that listener again.
   */
  private View viewIvRead;

  private View viewIvRecord;

  private View viewIvTest;

  private View viewIvFav;

  private View viewIvTop;

  private View viewOnClick;

  @UiThread
  public MyBookActivity_ViewBinding(final MyBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source,
    // so a layout without iv_read stops binding here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws, again with the description,
    // if the layout declares another type under that id.
    target.ivRead = Utils.castView(view, R.id.iv_read, "field 'ivRead'", ImageView.class);
    viewIvRead = view;
    // The debouncing listener drops a click that arrives while another is still pending, so a fast
    // double tap reaches onClick once; the clicked view is passed through so onClick can tell the
    // six views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_test, "field 'ivTest' and method 'onClick'");
    target.ivTest = Utils.castView(view, R.id.iv_test, "field 'ivTest'", ImageView.class);
    viewIvTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'onClick'");
    target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    viewIvFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // Views without click handlers are found and type-checked in a single call; srlBook is filled
    // from the srl_lesson id.
    target.srlBook = Utils.findRequiredViewAsType(source, R.id.srl_lesson, "field 'srlBook'", SmartRefreshLayout.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_my_book, "field 'rvBook'", RecyclerView.class);
    target.tabMyBook = Utils.findRequiredViewAsType(source, R.id.tab_my_book, "field 'tabMyBook'", TabIndicator.class);

    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvMyRead = Utils.findRequiredViewAsType(source, R.id.tv_my_read, "field 'tvMyRead'", TextView.class);
    target.tvMyRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_record, "field 'tvMyRecord'", TextView.class);
    target.tvMyTest = Utils.findRequiredViewAsType(source, R.id.tv_my_test, "field 'tvMyTest'", TextView.class);
    target.tvMyFav = Utils.findRequiredViewAsType(source, R.id.tv_my_fav, "field 'tvMyFav'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

    // iv_back has no field on the activity, so this view is held only in viewOnClick, for unbind
    // to reach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewOnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first makes a repeated unbind hit the exception
    // rather than clear the fields again.
    MyBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRead = null;
    target.ivRecord = null;
    target.ivTest = null;
    target.ivFav = null;
    target.srlBook = null;
    target.rvBook = null;
    target.tabMyBook = null;
    target.ivTop = null;
    target.groupEmpty = null;
    target.tvEmpty = null;
    target.tvMyRead = null;
    target.tvMyRecord = null;
    target.tvMyTest = null;
    target.tvMyFav = null;
    target.appBarLayout = null;

    // Detaching the listeners releases the anonymous listener objects, each of which holds the
    // activity, so these views no longer keep it reachable.
    viewIvRead.setOnClickListener(null);
    viewIvRead = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvTest.setOnClickListener(null);
    viewIvTest = null;
    viewIvFav.setOnClickListener(null);
    viewIvFav = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewOnClick.setOnClickListener(null);
    viewOnClick = null;
  }
}
