/*
 * Connects the fragment's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, checks its type and stores it on the target. The four clickable
 * views get a debouncing listener that forwards to the fragment's onClick. unbind clears the
 * fields and listeners, and it may run only once.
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

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.widget.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class BookExerciseAudioRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind to mark the bindings as cleared.
   */
  private BookExerciseAudioRecordFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewIvAudio;

  private View viewIvStuAudio;

  private View viewIvRecord;

  private View viewIvCommit;

  @UiThread
  public BookExerciseAudioRecordFragment_ViewBinding(final BookExerciseAudioRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout or has another type; the quoted
    // text names the field in that error.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onClick'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    viewIvAudio = view;
    // The debouncing listener drops clicks that follow one another too closely, before the
    // fragment's own throttle; it then passes the clicked view to onClick, which branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.tv_audio_text, "field 'tvAudioText'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_stu_audio, "field 'ivStuAudio' and method 'onClick'");
    target.ivStuAudio = Utils.castView(view, R.id.iv_stu_audio, "field 'ivStuAudio'", ImageView.class);
    viewIvStuAudio = view;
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
    target.pbRecord = Utils.findRequiredViewAsType(source, R.id.pb_record, "field 'pbRecord'", CircleProgressBar.class);
    target.ivStarOne = Utils.findRequiredViewAsType(source, R.id.iv_star_one, "field 'ivStarOne'", ImageView.class);
    target.ivStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_star_two, "field 'ivStarTwo'", ImageView.class);
    target.ivStarThree = Utils.findRequiredViewAsType(source, R.id.iv_star_three, "field 'ivStarThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClick'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    viewIvCommit = view;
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
    BookExerciseAudioRecordFragment target = this.target;
    // A second call fails fast rather than touching listeners whose views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivAudio = null;
    target.tvAudioText = null;
    target.ivBg = null;
    target.ivStuAudio = null;
    target.ivRecord = null;
    target.pbRecord = null;
    target.ivStarOne = null;
    target.ivStarTwo = null;
    target.ivStarThree = null;
    target.ivCommit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewIvAudio.setOnClickListener(null);
    viewIvAudio = null;
    viewIvStuAudio.setOnClickListener(null);
    viewIvStuAudio = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvCommit.setOnClickListener(null);
    viewIvCommit = null;
  }
}
