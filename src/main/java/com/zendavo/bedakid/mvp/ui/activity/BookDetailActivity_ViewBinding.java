/*
 * Binds BookDetailActivity's eighteen layout views to its fields, sends clicks on back and the
 * five study buttons to its onClick, and reverses both in unbind. The constructor resolves every
 * id against the source view, and ButterKnife's required lookups fail when an id is missing or has
 * the wrong type. The six clickable views have no fields on the activity, so this class keeps its
 * own references to them. The favorite star is bound only as a field, because the activity sets
 * its listener itself. unbind may run once: it nulls target first, then the activity's fields,
 * then removes each listener.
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

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Kept only so unbind can clear the listeners; none of the six clickable ids is stored in an
   * activity field.
   */
  private View viewIvBack;

  private View viewIvLearn;

  private View viewIvPractise;

  private View viewIvRead;

  private View viewIvRecord;

  private View viewIvTest;

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup assigns straight into the activity's package-visible field, so the views
    // are usable as soon as this constructor returns.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.tvLexile = Utils.findRequiredViewAsType(source, R.id.tv_lexile, "field 'tvLexile'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvWs = Utils.findRequiredViewAsType(source, R.id.tv_ws, "field 'tvWs'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.groupHigh = Utils.findRequiredViewAsType(source, R.id.group_high, "field 'groupHigh'", Group.class);
    target.groupLow = Utils.findRequiredViewAsType(source, R.id.group_low, "field 'groupLow'", Group.class);
    target.ivLearnState = Utils.findRequiredViewAsType(source, R.id.iv_learn_state, "field 'ivLearnState'", ImageView.class);
    target.ivReadState = Utils.findRequiredViewAsType(source, R.id.iv_read_state, "field 'ivReadState'", ImageView.class);
    target.ivRecordState = Utils.findRequiredViewAsType(source, R.id.iv_record_state, "field 'ivRecordState'", ImageView.class);
    target.ivPractiseState = Utils.findRequiredViewAsType(source, R.id.iv_practise_state, "field 'ivPractiseState'", ImageView.class);
    target.ivTestState = Utils.findRequiredViewAsType(source, R.id.iv_test_state, "field 'ivTestState'", ImageView.class);
    // Every click listener forwards to the same onClick, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_learn, "method 'onClick'");
    viewIvLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_practise, "method 'onClick'");
    viewIvPractise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read, "method 'onClick'");
    viewIvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test, "method 'onClick'");
    viewIvTest = view;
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
    BookDetailActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookName = null;
    target.ivBookCover = null;
    target.ivFavorite = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvWords = null;
    target.tvLexile = null;
    target.tvPm = null;
    target.tvWs = null;
    target.tvReadNum = null;
    target.tvDesc = null;
    target.groupHigh = null;
    target.groupLow = null;
    target.ivLearnState = null;
    target.ivReadState = null;
    target.ivRecordState = null;
    target.ivPractiseState = null;
    target.ivTestState = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity through
    // its captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLearn.setOnClickListener(null);
    viewIvLearn = null;
    viewIvPractise.setOnClickListener(null);
    viewIvPractise = null;
    viewIvRead.setOnClickListener(null);
    viewIvRead = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvTest.setOnClickListener(null);
    viewIvTest = null;
  }
}
