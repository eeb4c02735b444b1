/*
 * Looks up every view the select-exercise fragment uses in a given root view and stores each one
 * in the matching field of that fragment. It also routes taps on eighteen of those views to the
 * fragment's single onClick(View) through debouncing listeners. The constructor does all lookups
 * and wiring at once, so every listed id must exist in the inflated layout with a compatible
 * class, or construction fails. Clickable views are also kept in this object's own fields. That
 * lets unbind, which may run only once, clear the fragment's fields first and detach the listeners
 * afterwards.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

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

/**
 * Links one fragment instance to its layout; an instance serves one bind and one unbind, and
 * refuses a second unbind.
 */
public class BookExerciseSelectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled here and cleared later; unbind sets it to null, which is
   * how a repeated unbind is detected.
   */
  private BookExerciseSelectFragment target;

  /**
   * This and the following View fields keep only the views that received a click listener: the
   * audio view, sixteen option views and the commit view, eighteen in all. They are held here
   * rather than read back from the fragment because unbind nulls the fragment's fields before it
   * removes the listeners.
   */
  private View ivAudioView;

  private View tvOneSelectOneTextView;

  private View ivOneSelectOneView;

  private View tvOneSelectTwoTextView;

  private View ivOneSelectTwoView;

  private View tvTwoSelectOneTextView;

  private View ivTwoSelectOneView;

  private View tvTwoSelectTwoTextView;

  private View ivTwoSelectTwoView;

  private View tvThreeSelectOneTextView;

  private View ivThreeSelectOneView;

  private View tvThreeSelectTwoTextView;

  private View ivThreeSelectTwoView;

  private View tvThreeSelectThreeTextView;

  private View ivThreeSelectThreeView;

  private View tvThreeSelectFourTextView;

  private View ivThreeSelectFourView;

  private View ivCommitView;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup uses the
   * required variants, so a missing id throws an IllegalStateException carrying the quoted
   * description, and castView fails the same way for a view of the wrong class. In either case the
   * fields assigned before the failing line stay set on the fragment.
   */
  @UiThread
  public BookExerciseSelectFragment_ViewBinding(final BookExerciseSelectFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so that the same object can be cast into
    // the fragment field, saved in this binding's field and given a listener.
    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.clQuestion = Utils.findRequiredViewAsType(source, R.id.cl_question, "field 'clQuestion'", ConstraintLayout.class);
    // The description names both the field and the method because this id feeds a field and a
    // click handler; it is the text shown in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onClick'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    // DebouncingOnClickListener drops a further tap that arrives before its re-enable callback,
    // posted to the main thread after a click, has run, so a fast double tap calls onClick once.
    // Every listener here forwards to the same target.onClick, so the fragment must tell views
    // apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so clearing this.target in
        // unbind does not stop delivery; only removing the listener there does.
        target.onClick(v);
      }
    });
    // Views without a click handler, such as this text view and the following container and
    // rounded image, get no listener and no field in this binding; only the fragment holds them.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.clOne = Utils.findRequiredViewAsType(source, R.id.cl_one, "field 'clOne'", ConstraintLayout.class);
    // The view under this id must be a RoundedImageView from the makeramen library or a subclass
    // of it, or the cast fails.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
    // In the first group each option has an icon and a text view, and both get their own listener,
    // so tapping either one reaches onClick with a different view id.
    view = Utils.findRequiredView(source, R.id.iv_one_select_one, "field 'ivOneSelectOne' and method 'onClick'");
    target.ivOneSelectOne = Utils.castView(view, R.id.iv_one_select_one, "field 'ivOneSelectOne'", ImageView.class);
    ivOneSelectOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_select_one_text, "field 'tvOneSelectOneText' and method 'onClick'");
    target.tvOneSelectOneText = Utils.castView(view, R.id.tv_one_select_one_text, "field 'tvOneSelectOneText'", TextView.class);
    tvOneSelectOneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one_select_two, "field 'ivOneSelectTwo' and method 'onClick'");
    target.ivOneSelectTwo = Utils.castView(view, R.id.iv_one_select_two, "field 'ivOneSelectTwo'", ImageView.class);
    ivOneSelectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_select_two_text, "field 'tvOneSelectTwoText' and method 'onClick'");
    target.tvOneSelectTwoText = Utils.castView(view, R.id.tv_one_select_two_text, "field 'tvOneSelectTwoText'", TextView.class);
    tvOneSelectTwoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second group mirrors the first but also binds an image and caption for each option
    // (iv_two_one/tv_two_one and iv_two_two/tv_two_two) before that option's select views.
    target.clTwo = Utils.findRequiredViewAsType(source, R.id.cl_two, "field 'clTwo'", ConstraintLayout.class);
    target.ivTwoOne = Utils.findRequiredViewAsType(source, R.id.iv_two_one, "field 'ivTwoOne'", RoundedImageView.class);
    target.tvTwoOne = Utils.findRequiredViewAsType(source, R.id.tv_two_one, "field 'tvTwoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_two_select_one, "field 'ivTwoSelectOne' and method 'onClick'");
    target.ivTwoSelectOne = Utils.castView(view, R.id.iv_two_select_one, "field 'ivTwoSelectOne'", ImageView.class);
    ivTwoSelectOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_select_one_text, "field 'tvTwoSelectOneText' and method 'onClick'");
    target.tvTwoSelectOneText = Utils.castView(view, R.id.tv_two_select_one_text, "field 'tvTwoSelectOneText'", TextView.class);
    tvTwoSelectOneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTwoTwo = Utils.findRequiredViewAsType(source, R.id.iv_two_two, "field 'ivTwoTwo'", RoundedImageView.class);
    target.tvTwoTwo = Utils.findRequiredViewAsType(source, R.id.tv_two_two, "field 'tvTwoTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_two_select_two, "field 'ivTwoSelectTwo' and method 'onClick'");
    target.ivTwoSelectTwo = Utils.castView(view, R.id.iv_two_select_two, "field 'ivTwoSelectTwo'", ImageView.class);
    ivTwoSelectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_select_two_text, "field 'tvTwoSelectTwoText' and method 'onClick'");
    target.tvTwoSelectTwoText = Utils.castView(view, R.id.tv_two_select_two_text, "field 'tvTwoSelectTwoText'", TextView.class);
    tvTwoSelectTwoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third group repeats the second group's pattern for four options, each with an image, a
    // caption, a select icon and a select text.
    target.clThree = Utils.findRequiredViewAsType(source, R.id.cl_three, "field 'clThree'", ConstraintLayout.class);
    target.ivThreeOne = Utils.findRequiredViewAsType(source, R.id.iv_three_one, "field 'ivThreeOne'", RoundedImageView.class);
    target.tvThreeOne = Utils.findRequiredViewAsType(source, R.id.tv_three_one, "field 'tvThreeOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_three_select_one, "field 'ivThreeSelectOne' and method 'onClick'");
    target.ivThreeSelectOne = Utils.castView(view, R.id.iv_three_select_one, "field 'ivThreeSelectOne'", ImageView.class);
    ivThreeSelectOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_select_one_text, "field 'tvThreeSelectOneText' and method 'onClick'");
    target.tvThreeSelectOneText = Utils.castView(view, R.id.tv_three_select_one_text, "field 'tvThreeSelectOneText'", TextView.class);
    tvThreeSelectOneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivThreeTwo = Utils.findRequiredViewAsType(source, R.id.iv_three_two, "field 'ivThreeTwo'", RoundedImageView.class);
    target.tvThreeTwo = Utils.findRequiredViewAsType(source, R.id.tv_three_two, "field 'tvThreeTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_three_select_two, "field 'ivThreeSelectTwo' and method 'onClick'");
    target.ivThreeSelectTwo = Utils.castView(view, R.id.iv_three_select_two, "field 'ivThreeSelectTwo'", ImageView.class);
    ivThreeSelectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_select_two_text, "field 'tvThreeSelectTwoText' and method 'onClick'");
    target.tvThreeSelectTwoText = Utils.castView(view, R.id.tv_three_select_two_text, "field 'tvThreeSelectTwoText'", TextView.class);
    tvThreeSelectTwoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivThreeThree = Utils.findRequiredViewAsType(source, R.id.iv_three_three, "field 'ivThreeThree'", RoundedImageView.class);
    target.tvThreeThree = Utils.findRequiredViewAsType(source, R.id.tv_three_three, "field 'tvThreeThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_three_select_three, "field 'ivThreeSelectThree' and method 'onClick'");
    target.ivThreeSelectThree = Utils.castView(view, R.id.iv_three_select_three, "field 'ivThreeSelectThree'", ImageView.class);
    ivThreeSelectThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_select_three_text, "field 'tvThreeSelectThreeText' and method 'onClick'");
    target.tvThreeSelectThreeText = Utils.castView(view, R.id.tv_three_select_three_text, "field 'tvThreeSelectThreeText'", TextView.class);
    tvThreeSelectThreeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivThreeFour = Utils.findRequiredViewAsType(source, R.id.iv_three_four, "field 'ivThreeFour'", RoundedImageView.class);
    target.tvThreeFour = Utils.findRequiredViewAsType(source, R.id.tv_three_four, "field 'tvThreeFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_three_select_four, "field 'ivThreeSelectFour' and method 'onClick'");
    target.ivThreeSelectFour = Utils.castView(view, R.id.iv_three_select_four, "field 'ivThreeSelectFour'", ImageView.class);
    ivThreeSelectFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_select_four_text, "field 'tvThreeSelectFourText' and method 'onClick'");
    target.tvThreeSelectFourText = Utils.castView(view, R.id.tv_three_select_four_text, "field 'tvThreeSelectFourText'", TextView.class);
    tvThreeSelectFourTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit view is the last clickable view, and its taps go to the same onClick, so submit
    // handling and option handling share one dispatch in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClick'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    ivCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound last and get no listeners; unbind clears them along with the rest.
    target.clAnim = Utils.findRequiredViewAsType(source, R.id.cl_anim, "field 'clAnim'", ConstraintLayout.class);
    target.ivSuccessAnimation = Utils.findRequiredViewAsType(source, R.id.iv_success_animation, "field 'ivSuccessAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookExerciseSelectFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means that a repeated call throws even if something
    // later in this method fails.
    this.target = null;

    // All thirty-nine fields the constructor filled are reset, so the fragment keeps no view
    // references; fragment code that reads them after unbind sees null.
    target.tvTip = null;
    target.clQuestion = null;
    target.ivAudio = null;
    target.tvText = null;
    target.clOne = null;
    target.ivOne = null;
    target.ivOneSelectOne = null;
    target.tvOneSelectOneText = null;
    target.ivOneSelectTwo = null;
    target.tvOneSelectTwoText = null;
    target.clTwo = null;
    target.ivTwoOne = null;
    target.tvTwoOne = null;
    target.ivTwoSelectOne = null;
    target.tvTwoSelectOneText = null;
    target.ivTwoTwo = null;
    target.tvTwoTwo = null;
    target.ivTwoSelectTwo = null;
    target.tvTwoSelectTwoText = null;
    target.clThree = null;
    target.ivThreeOne = null;
    target.tvThreeOne = null;
    target.ivThreeSelectOne = null;
    target.tvThreeSelectOneText = null;
    target.ivThreeTwo = null;
    target.tvThreeTwo = null;
    target.ivThreeSelectTwo = null;
    target.tvThreeSelectTwoText = null;
    target.ivThreeThree = null;
    target.tvThreeThree = null;
    target.ivThreeSelectThree = null;
    target.tvThreeSelectThreeText = null;
    target.ivThreeFour = null;
    target.tvThreeFour = null;
    target.ivThreeSelectFour = null;
    target.tvThreeSelectFourText = null;
    target.ivCommit = null;
    target.clAnim = null;
    target.ivSuccessAnimation = null;

    // Listeners are removed through the saved views because the fragment's fields are already null
    // at this point; each saved reference is then dropped too.
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    tvOneSelectOneTextView.setOnClickListener(null);
    tvOneSelectOneTextView = null;
    ivOneSelectOneView.setOnClickListener(null);
    ivOneSelectOneView = null;
    tvOneSelectTwoTextView.setOnClickListener(null);
    tvOneSelectTwoTextView = null;
    ivOneSelectTwoView.setOnClickListener(null);
    ivOneSelectTwoView = null;
    tvTwoSelectOneTextView.setOnClickListener(null);
    tvTwoSelectOneTextView = null;
    ivTwoSelectOneView.setOnClickListener(null);
    ivTwoSelectOneView = null;
    tvTwoSelectTwoTextView.setOnClickListener(null);
    tvTwoSelectTwoTextView = null;
    ivTwoSelectTwoView.setOnClickListener(null);
    ivTwoSelectTwoView = null;
    tvThreeSelectOneTextView.setOnClickListener(null);
    tvThreeSelectOneTextView = null;
    ivThreeSelectOneView.setOnClickListener(null);
    ivThreeSelectOneView = null;
    tvThreeSelectTwoTextView.setOnClickListener(null);
    tvThreeSelectTwoTextView = null;
    ivThreeSelectTwoView.setOnClickListener(null);
    ivThreeSelectTwoView = null;
    tvThreeSelectThreeTextView.setOnClickListener(null);
    tvThreeSelectThreeTextView = null;
    ivThreeSelectThreeView.setOnClickListener(null);
    ivThreeSelectThreeView = null;
    tvThreeSelectFourTextView.setOnClickListener(null);
    tvThreeSelectFourTextView = null;
    ivThreeSelectFourView.setOnClickListener(null);
    ivThreeSelectFourView = null;
    ivCommitView.setOnClickListener(null);
    ivCommitView = null;
  }
}
