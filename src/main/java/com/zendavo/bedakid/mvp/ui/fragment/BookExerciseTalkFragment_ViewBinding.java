/*
 * Binds the talk exercise fragment's views with ButterKnife and routes their clicks to it. The
 * constructor fills twenty view fields on the target by id. Seven of those views also get a
 * debounced click listener that forwards to the fragment's single onClick. Those seven views are
 * kept in private fields so that unbind can detach their listeners after it has nulled every
 * target field.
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
import com.zendavo.bedakid.mvp.ui.widget.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class BookExerciseTalkFragment_ViewBinding implements Unbinder {
  private BookExerciseTalkFragment target;

  /**
   * These seven view fields exist only so unbind can find the clickable views again and remove
   * their listeners; the fragment's own fields are nulled first and so cannot be used for that.
   */
  private View leftAudioView;

  private View leftRecordView;

  private View leftStuAudioView;

  private View rightAudioView;

  private View rightRecordView;

  private View rightStuAudioView;

  private View commitView;

  @UiThread
  public BookExerciseTalkFragment_ViewBinding(final BookExerciseTalkFragment target, View source) {
    this.target = target;

    // The same local is reused for each clickable view: it is looked up once, cast into the target
    // field, stored here and then given its listener.
    View view;
    // RoundedImageView comes from a third-party image view library; the cast fails at bind time if
    // the layout uses another class for this id.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundedImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    // The description string names both the field and the method, so a missing id reports what
    // depended on it. castView then checks the type separately from the lookup.
    view = Utils.findRequiredView(source, R.id.iv_left_audio, "field 'ivLeftAudio' and method 'onClick'");
    target.ivLeftAudio = Utils.castView(view, R.id.iv_left_audio, "field 'ivLeftAudio'", ImageView.class);
    leftAudioView = view;
    // Every listener calls the same target.onClick with the clicked view, so the fragment has to
    // tell the seven views apart by id. Being debounced, a fast repeat tap can be dropped rather
    // than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_record, "field 'ivLeftRecord' and method 'onClick'");
    target.ivLeftRecord = Utils.castView(view, R.id.iv_left_record, "field 'ivLeftRecord'", ImageView.class);
    leftRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_stu_audio, "field 'ivLeftStuAudio' and method 'onClick'");
    target.ivLeftStuAudio = Utils.castView(view, R.id.iv_left_stu_audio, "field 'ivLeftStuAudio'", ImageView.class);
    leftStuAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar and star views get fields only and no listener, so taps on them never reach
    // onClick.
    target.pbLeftRecord = Utils.findRequiredViewAsType(source, R.id.pb_left_record, "field 'pbLeftRecord'", CircleProgressBar.class);
    target.ivLeftStarOne = Utils.findRequiredViewAsType(source, R.id.iv_left_star_one, "field 'ivLeftStarOne'", ImageView.class);
    target.ivLeftStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_left_star_two, "field 'ivLeftStarTwo'", ImageView.class);
    target.ivLeftStarThree = Utils.findRequiredViewAsType(source, R.id.iv_left_star_three, "field 'ivLeftStarThree'", ImageView.class);
    target.ivLeftGirl = Utils.findRequiredViewAsType(source, R.id.iv_left_girl, "field 'ivLeftGirl'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_audio, "field 'ivRightAudio' and method 'onClick'");
    target.ivRightAudio = Utils.castView(view, R.id.iv_right_audio, "field 'ivRightAudio'", ImageView.class);
    rightAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_record, "field 'ivRightRecord' and method 'onClick'");
    target.ivRightRecord = Utils.castView(view, R.id.iv_right_record, "field 'ivRightRecord'", ImageView.class);
    rightRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_stu_audio, "field 'ivRightStuAudio' and method 'onClick'");
    target.ivRightStuAudio = Utils.castView(view, R.id.iv_right_stu_audio, "field 'ivRightStuAudio'", ImageView.class);
    rightStuAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbRightRecord = Utils.findRequiredViewAsType(source, R.id.pb_right_record, "field 'pbRightRecord'", CircleProgressBar.class);
    target.ivRightStarOne = Utils.findRequiredViewAsType(source, R.id.iv_right_star_one, "field 'ivRightStarOne'", ImageView.class);
    target.ivRightStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_right_star_two, "field 'ivRightStarTwo'", ImageView.class);
    target.ivRightStarThree = Utils.findRequiredViewAsType(source, R.id.iv_right_star_three, "field 'ivRightStarThree'", ImageView.class);
    target.ivRightBoy = Utils.findRequiredViewAsType(source, R.id.iv_right_boy, "field 'ivRightBoy'", ImageView.class);
    // The commit view is the last of the seven clickable views; its listener goes through the same
    // onClick as the audio and record views.
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClick'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    commitView = view;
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
    BookExerciseTalkFragment target = this.target;
    // Reading and clearing this.target first makes a repeat call to unbind throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvLeftText = null;
    target.ivLeftAudio = null;
    target.ivLeftRecord = null;
    target.ivLeftStuAudio = null;
    target.pbLeftRecord = null;
    target.ivLeftStarOne = null;
    target.ivLeftStarTwo = null;
    target.ivLeftStarThree = null;
    target.ivLeftGirl = null;
    target.tvRightText = null;
    target.ivRightAudio = null;
    target.ivRightRecord = null;
    target.ivRightStuAudio = null;
    target.pbRightRecord = null;
    target.ivRightStarOne = null;
    target.ivRightStarTwo = null;
    target.ivRightStarThree = null;
    target.ivRightBoy = null;
    target.ivCommit = null;

    // Listeners are removed before the references are dropped, so a view that lives on cannot call
    // back into the fragment after unbinding.
    leftAudioView.setOnClickListener(null);
    leftAudioView = null;
    leftRecordView.setOnClickListener(null);
    leftRecordView = null;
    leftStuAudioView.setOnClickListener(null);
    leftStuAudioView = null;
    rightAudioView.setOnClickListener(null);
    rightAudioView = null;
    rightRecordView.setOnClickListener(null);
    rightRecordView = null;
    rightStuAudioView.setOnClickListener(null);
    rightStuAudioView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
