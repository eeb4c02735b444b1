/*
 * Binds the stroke exercise fragment's views with ButterKnife. The constructor looks up seven
 * views by id in the given root and writes each into the matching field of the fragment. unbind
 * sets those same fields back to null. None of the views gets a click listener here.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;

public class BookExerciseStrokeFragment_ViewBinding implements Unbinder {
  private BookExerciseStrokeFragment target;

  @UiThread
  public BookExerciseStrokeFragment_ViewBinding(BookExerciseStrokeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // from source or the view is not of the given class, so the layout must contain every id bound
    // below.
    target.ivAudioOne = Utils.findRequiredViewAsType(source, R.id.ivAudioOne, "field 'ivAudioOne'", ImageView.class);
    target.ivAudioTwo = Utils.findRequiredViewAsType(source, R.id.ivAudioTwo, "field 'ivAudioTwo'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BDWebView.class);
    target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
    target.btnAnim = Utils.findRequiredViewAsType(source, R.id.btnAnim, "field 'btnAnim'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookExerciseStrokeFragment target = this.target;
    // A second call to unbind fails here, because the first call already nulled the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioOne = null;
    target.ivAudioTwo = null;
    target.tvTip = null;
    target.mWebView = null;
    target.ivCommit = null;
    target.btnAnim = null;
    target.btnReset = null;
  }
}
