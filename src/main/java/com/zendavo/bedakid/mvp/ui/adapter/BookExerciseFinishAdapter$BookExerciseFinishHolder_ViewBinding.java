/*
 * Looks up, by id in a given source view, each view field of a holder from
 * BookExerciseFinishAdapter and assigns it. The holder's fields are then released again through
 * the ButterKnife Unbinder contract. The constructor does all lookups at once, so the holder is
 * fully populated before it is used. unbind() reverses every assignment and may run only once per
 * instance. The id-to-field pairs here must match the @BindView annotations on the holder and the
 * ids in its item layout.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the holder being populated; it implements Unbinder so the owner can later drop every view
 * reference with one call.
 */
public class BookExerciseFinishAdapter$BookExerciseFinishHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null marks bindings already cleared.
   */
  private BookExerciseFinishAdapter.BookExerciseFinishHolder target;

  /**
   * Runs on the UI thread because it touches views; each lookup checks both the id's presence in
   * source and the view's class.
   */
  @UiThread
  public BookExerciseFinishAdapter$BookExerciseFinishHolder_ViewBinding(
      BookExerciseFinishAdapter.BookExerciseFinishHolder target, View source) {
    this.target = target;

    // The quoted field text only labels the error raised when the id is absent or the view has
    // another class; a layout that lacks any one of these ids fails here at construction.
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    target.clOneAudioImage = Utils.findRequiredViewAsType(source, R.id.cl_one_audio_image, "field 'clOneAudioImage'", ConstraintLayout.class);
    target.ivOneAudio = Utils.findRequiredViewAsType(source, R.id.iv_one_audio, "field 'ivOneAudio'", ImageView.class);
    // ivOne and ivTwo are looked up as RoundedImageView, so the layout must use that class for
    // those ids, not a plain ImageView.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundedImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.clTwoTextImage = Utils.findRequiredViewAsType(source, R.id.cl_two_text_image, "field 'clTwoTextImage'", ConstraintLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", RoundedImageView.class);
    target.tvTwoText = Utils.findRequiredViewAsType(source, R.id.tv_two_text, "field 'tvTwoText'", TextView.class);
    // Section-three star row and audio button; the holder fills all three stars for every type-5
    // row.
    target.clThreeStarAudioText = Utils.findRequiredViewAsType(source, R.id.cl_three_star_audio_text, "field 'clThreeStarAudioText'", ConstraintLayout.class);
    target.ivThreeStarOne = Utils.findRequiredViewAsType(source, R.id.iv_three_star_one, "field 'ivThreeStarOne'", ImageView.class);
    target.ivThreeStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_three_star_two, "field 'ivThreeStarTwo'", ImageView.class);
    target.ivThreeStarThree = Utils.findRequiredViewAsType(source, R.id.iv_three_star_three, "field 'ivThreeStarThree'", ImageView.class);
    target.ivThreeAudio = Utils.findRequiredViewAsType(source, R.id.iv_three_audio, "field 'ivThreeAudio'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    // Section four holds an averaged star row plus two option rows, each with text, an audio
    // button and three stars.
    target.clFourStarTextAudioStar = Utils.findRequiredViewAsType(source, R.id.cl_four_star_text_audio_star, "field 'clFourStarTextAudioStar'", ConstraintLayout.class);
    target.ivFourStarOne = Utils.findRequiredViewAsType(source, R.id.iv_four_star_one, "field 'ivFourStarOne'", ImageView.class);
    target.ivFourStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_four_star_two, "field 'ivFourStarTwo'", ImageView.class);
    target.ivFourStarThree = Utils.findRequiredViewAsType(source, R.id.iv_four_star_three, "field 'ivFourStarThree'", ImageView.class);
    target.tvFourOne = Utils.findRequiredViewAsType(source, R.id.tv_four_one, "field 'tvFourOne'", TextView.class);
    target.ivFourAudioOne = Utils.findRequiredViewAsType(source, R.id.iv_four_audio_one, "field 'ivFourAudioOne'", ImageView.class);
    target.ivFourOneStarOne = Utils.findRequiredViewAsType(source, R.id.iv_four_one_star_one, "field 'ivFourOneStarOne'", ImageView.class);
    target.ivFourOneStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_four_one_star_two, "field 'ivFourOneStarTwo'", ImageView.class);
    target.ivFourOneStarThree = Utils.findRequiredViewAsType(source, R.id.iv_four_one_star_three, "field 'ivFourOneStarThree'", ImageView.class);
    target.tvFourTwo = Utils.findRequiredViewAsType(source, R.id.tv_four_two, "field 'tvFourTwo'", TextView.class);
    target.ivFourAudioTwo = Utils.findRequiredViewAsType(source, R.id.iv_four_audio_two, "field 'ivFourAudioTwo'", ImageView.class);
    target.ivFourTwoStarOne = Utils.findRequiredViewAsType(source, R.id.iv_four_two_star_one, "field 'ivFourTwoStarOne'", ImageView.class);
    target.ivFourTwoStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_four_two_star_two, "field 'ivFourTwoStarTwo'", ImageView.class);
    target.ivFourTwoStarThree = Utils.findRequiredViewAsType(source, R.id.iv_four_two_star_three, "field 'ivFourTwoStarThree'", ImageView.class);
    // The judgement icon is the last field; adding a @BindView field to the holder needs a
    // matching line here and in unbind().
    target.ivJudgement = Utils.findRequiredViewAsType(source, R.id.iv_judgement, "field 'ivJudgement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the holder's fields are cleared.
    BookExerciseFinishAdapter.BookExerciseFinishHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later or repeated call hit the check above.
    this.target = null;

    // Dropping the view references lets the views be collected even if the holder itself outlives
    // its layout.
    target.clBg = null;
    target.clOneAudioImage = null;
    target.ivOneAudio = null;
    target.ivOne = null;
    target.tvOne = null;
    target.clTwoTextImage = null;
    target.tvTwo = null;
    target.ivTwo = null;
    target.tvTwoText = null;
    target.clThreeStarAudioText = null;
    target.ivThreeStarOne = null;
    target.ivThreeStarTwo = null;
    target.ivThreeStarThree = null;
    target.ivThreeAudio = null;
    target.tvThree = null;
    target.clFourStarTextAudioStar = null;
    target.ivFourStarOne = null;
    target.ivFourStarTwo = null;
    target.ivFourStarThree = null;
    target.tvFourOne = null;
    target.ivFourAudioOne = null;
    target.ivFourOneStarOne = null;
    target.ivFourOneStarTwo = null;
    target.ivFourOneStarThree = null;
    target.tvFourTwo = null;
    target.ivFourAudioTwo = null;
    target.ivFourTwoStarOne = null;
    target.ivFourTwoStarTwo = null;
    target.ivFourTwoStarThree = null;
    target.ivJudgement = null;
  }
}
