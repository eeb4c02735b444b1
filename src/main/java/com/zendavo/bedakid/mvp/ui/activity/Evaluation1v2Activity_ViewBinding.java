/*
 * Connects Evaluation1v2Activity to its views. The constructor looks up each required view under
 * the given root, casts it to the field's type and stores it in the activity. It also attaches
 * click listeners to the translate text and the back button, which forward to the activity's
 * onClick. unbind undoes this by nulling every field and removing both listeners, so the activity
 * no longer refers to any view. The constructor must run before unbind, and unbind may run only
 * once: a second call throws.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class Evaluation1v2Activity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here marks the bindings as cleared.
   */
  private Evaluation1v2Activity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View viewTranslate;

  /**
   * The back button has no field in the activity, so this reference is the only one kept to it.
   */
  private View viewBack;

  @UiThread
  public Evaluation1v2Activity_ViewBinding(final Evaluation1v2Activity target, View source) {
    this.target = target;

    View view;
    target.rivPoster = Utils.findRequiredViewAsType(source, R.id.riv_poster, "field 'rivPoster'", RoundedImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvTeaName = Utils.findRequiredViewAsType(source, R.id.tv_teaName, "field 'tvTeaName'", TextView.class);
    target.tableScore = Utils.findRequiredViewAsType(source, R.id.table_score, "field 'tableScore'", TableLayout.class);
    target.tvGrammarAndVocabulary = Utils.findRequiredViewAsType(source, R.id.tv_grammar_and_vocabulary, "field 'tvGrammarAndVocabulary'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvDiscourseManagement = Utils.findRequiredViewAsType(source, R.id.tv_discourse_management, "field 'tvDiscourseManagement'", TextView.class);
    target.trDiscourseManagement = Utils.findRequiredViewAsType(source, R.id.tr_discourse_management, "field 'trDiscourseManagement'", TableRow.class);
    target.tvInteractiveCommunication = Utils.findRequiredViewAsType(source, R.id.tv_interactive_communication, "field 'tvInteractiveCommunication'", TextView.class);
    target.tvGlobalAchievement = Utils.findRequiredViewAsType(source, R.id.tv_global_achievement, "field 'tvGlobalAchievement'", TextView.class);
    target.tvFinalScore = Utils.findRequiredViewAsType(source, R.id.tv_finalScore, "field 'tvFinalScore'", TextView.class);
    target.tvFinalScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_finalScore_tip, "field 'tvFinalScoreTip'", TextView.class);
    target.tvAdditionalComments = Utils.findRequiredViewAsType(source, R.id.tv_additionalComments, "field 'tvAdditionalComments'", TextView.class);
    // This view is needed both as a field and for a click, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onClick'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    viewTranslate = view;
    // The debouncing listener drops a tap that comes before an earlier tap has been handled, so a
    // quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTranslate = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'ivTranslate'", ImageView.class);
    target.tvAdditionalCommentsTranslate = Utils.findRequiredViewAsType(source, R.id.tv_additionalCommentsTranslate, "field 'tvAdditionalCommentsTranslate'", TextView.class);
    target.groupTranslate1v2 = Utils.findRequiredViewAsType(source, R.id.group_translate_1v2, "field 'groupTranslate1v2'", Group.class);
    target.tablePetScoreLevel = Utils.findRequiredViewAsType(source, R.id.table_pet_score_level, "field 'tablePetScoreLevel'", TableLayout.class);
    target.tableKetScoreLevel = Utils.findRequiredViewAsType(source, R.id.table_ket_score_level, "field 'tableKetScoreLevel'", TableLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Only the method needs this view, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, or the fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    Evaluation1v2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above instead
    // of nulling fields twice.
    this.target = null;

    target.rivPoster = null;
    target.tvType = null;
    target.tvBookName = null;
    target.tvTime = null;
    target.rivHeader = null;
    target.tvTeaName = null;
    target.tableScore = null;
    target.tvGrammarAndVocabulary = null;
    target.tvPronunciation = null;
    target.tvDiscourseManagement = null;
    target.trDiscourseManagement = null;
    target.tvInteractiveCommunication = null;
    target.tvGlobalAchievement = null;
    target.tvFinalScore = null;
    target.tvFinalScoreTip = null;
    target.tvAdditionalComments = null;
    target.tvTranslate = null;
    target.ivTranslate = null;
    target.tvAdditionalCommentsTranslate = null;
    target.groupTranslate1v2 = null;
    target.tablePetScoreLevel = null;
    target.tableKetScoreLevel = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referring to it.
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
