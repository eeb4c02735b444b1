/*
 * Shows a finished exercise as a list of cards, one per answered question, each colored by
 * correctness and laid out by question type. bindData picks one of four sections in the shared
 * item layout: reading (type 5), listen-and-speak (type 6), an audio question, or a question
 * without audio, and hides the other three. Audio buttons send the row position and a path to the
 * listener and record which button was tapped in audioType. The owner then calls updateSelection,
 * which rebinds the old and new rows so the matching button animates and the rest show a static
 * icon. Pictures load through ImageLoaderHelper with basePath prefixed, so setBasePath must run
 * before picture rows bind.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.ImageLoaderHelper;
import com.blankj.utilcode.util.StringUtils;

/**
 * Every row uses the same layout and holder; the type-dependent look comes only from toggling
 * sections inside bindData.
 */
public class BookExerciseFinishAdapter extends BaseAdapter2<BookExerciseQuestionBean.Result> {
    /**
     * Prefix joined by plain concatenation to each picture's relative path, e.g. basePath plus
     * "a/b.png".
     */
    public String basePath;
    /**
     * Row whose audio is current; starts at 0, but nothing animates until playing is true.
     */
    private int selectedPosition;
    /**
     * Together with selectedPosition decides whether a rebinding row shows the audio animation.
     */
    private boolean playing;
    /**
     * Last tapped audio button: 1 for an audio question, 3 for reading, 41 and 42 for the two
     * type-6 options. It is shared by all rows, and type-6 rows animate only the button whose code
     * matches.
     */
    public int audioType;
    /**
     * Receives each audio tap; when null, taps do nothing and audioType stays unchanged.
     */
    private BookExerciseFinishAdapter.OnAudioPlayListener listener;


    /**
     * The list is handed to the base adapter, which is not shown here.
     */
    public BookExerciseFinishAdapter(List<BookExerciseQuestionBean.Result> taskBeanList) {
        super(taskBeanList);
    }

    /**
     * One layout for every view type, so viewType is ignored.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exercise_finish_total;
    }


    @NonNull
    @Override
    public BaseViewHolder<BookExerciseQuestionBean.Result> createViewHolder(@NonNull View view, int viewType) {
        return new BookExerciseFinishHolder(view);
    }

    /**
     * Inner class, so it reads the adapter's selection, playing flag, audioType, listener and
     * basePath when binding.
     */
    class BookExerciseFinishHolder extends BaseViewHolder<BookExerciseQuestionBean.Result> {

        /**
         * Card background whose drawable shows right or wrong.
         */
        @BindView(R.id.cl_bg)
        ConstraintLayout clBg;
        /**
         * Section one: audio question with a picture or an answer text.
         */
        @BindView(R.id.cl_one_audio_image)
        ConstraintLayout clOneAudioImage;
        @BindView(R.id.iv_one_audio)
        ImageView ivOneAudio;
        @BindView(R.id.iv_one)
        RoundedImageView ivOne;
        @BindView(R.id.tv_one)
        TextView tvOne;
        /**
         * Section two: question text plus a picture or answer text, used when the question has no
         * audio.
         */
        @BindView(R.id.cl_two_text_image)
        ConstraintLayout clTwoTextImage;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.iv_two)
        RoundedImageView ivTwo;
        @BindView(R.id.tv_two_text)
        TextView tvTwoText;
        /**
         * Section three: reading score stars, audio button and scrollable text.
         */
        @BindView(R.id.cl_three_star_audio_text)
        ConstraintLayout clThreeStarAudioText;
        @BindView(R.id.iv_three_star_one)
        ImageView ivThreeStarOne;
        @BindView(R.id.iv_three_star_two)
        ImageView ivThreeStarTwo;
        @BindView(R.id.iv_three_star_three)
        ImageView ivThreeStarThree;
        @BindView(R.id.iv_three_audio)
        ImageView ivThreeAudio;
        @BindView(R.id.tv_three)
        TextView tvThree;
        /**
         * Section four: averaged stars, then two option rows each with text, audio and stars.
         */
        @BindView(R.id.cl_four_star_text_audio_star)
        ConstraintLayout clFourStarTextAudioStar;
        @BindView(R.id.iv_four_star_one)
        ImageView ivFourStarOne;
        @BindView(R.id.iv_four_star_two)
        ImageView ivFourStarTwo;
        @BindView(R.id.iv_four_star_three)
        ImageView ivFourStarThree;
        @BindView(R.id.tv_four_one)
        TextView tvFourOne;
        @BindView(R.id.iv_four_audio_one)
        ImageView ivFourAudioOne;
        @BindView(R.id.iv_four_one_star_one)
        ImageView ivFourOneStarOne;
        @BindView(R.id.iv_four_one_star_two)
        ImageView ivFourOneStarTwo;
        @BindView(R.id.iv_four_one_star_three)
        ImageView ivFourOneStarThree;
        @BindView(R.id.tv_four_two)
        TextView tvFourTwo;
        @BindView(R.id.iv_four_audio_two)
        ImageView ivFourAudioTwo;
        @BindView(R.id.iv_four_two_star_one)
        ImageView ivFourTwoStarOne;
        @BindView(R.id.iv_four_two_star_two)
        ImageView ivFourTwoStarTwo;
        @BindView(R.id.iv_four_two_star_three)
        ImageView ivFourTwoStarThree;
        /**
         * Selected state carries correctness.
         */
        @BindView(R.id.iv_judgement)
        ImageView ivJudgement;

        /**
         * Only passes the view to the base holder.
         */
        public BookExerciseFinishHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void bindData(@NonNull BookExerciseQuestionBean.Result result, int position) {
            // True only for the selected row while audio is playing; other rows get the static
            // play icon.
            boolean isPlaying = position == selectedPosition && playing;
            BookExerciseQuestionBean.Result.Question question = result.getQuestion();
            int type = question.getType();//题型
            // Scored types ignore the correct flag: a score of 2 or 3 counts as right, 0 or 1 as
            // wrong.
            boolean isRight = result.getCorrect() == 1;//是否正确
            if (type == 5 || type == 6) {//阅读、听说题型
                isRight = result.getScore() > 1;
            }
            // Right answers get the blue background, wrong ones the yellow.
            clBg.setBackgroundResource(isRight ? R.drawable.bg_exercise_finish_lable_blue : R.drawable.bg_exercise_finish_lable_yellow);
            ivJudgement.setSelected(isRight);
            // Reading rows show only section three; every section's visibility is set on each bind
            // because recycled rows keep the previous state.
            if (type == 5) {//阅读题型
                clOneAudioImage.setVisibility(View.GONE);
                clTwoTextImage.setVisibility(View.GONE);
                clThreeStarAudioText.setVisibility(View.VISIBLE);
                clFourStarTextAudioStar.setVisibility(View.GONE);
                int score = result.getScore();
                // Stars fill by threshold: score 0 gives none, 2 fills the first two, 3 or more
                // fills all three.
                ivThreeStarOne.setBackgroundResource(score > 0 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                ivThreeStarTwo.setBackgroundResource(score > 1 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                ivThreeStarThree.setBackgroundResource(score > 2 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                // audioType is set before the callback so the owner's later updateSelection
                // rebinds with the right button code.
                ivThreeAudio.setOnClickListener(v -> {
                    if (listener != null) {
                        audioType = 3;
                        listener.onAudioPlay(position, result.getAudio().getPath());
                    }
                });//播放音频
                // Falls back to the tip when the question text is null or empty.
                String text = question.getQuestion();//题干
                if (StringUtils.isEmpty(text)) {
                    text = question.getTip();//题干为空时,获取提示文案
                }
                // Lets long text scroll inside its fixed-size view.
                tvThree.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动
                tvThree.setText(text);//显示题干
                if (isPlaying) {
                    if (playing) {//播放动画
                        playFrameAnimation(ivThreeAudio);
                    } else {
                        ivThreeAudio.setImageResource(R.drawable.ic_audio_play);
                    }
                } else {
                    ivThreeAudio.setImageResource(R.drawable.ic_audio_play);
                }
            } else if (type == 6) {//听说题型
                clOneAudioImage.setVisibility(View.GONE);
                clTwoTextImage.setVisibility(View.GONE);
                clThreeStarAudioText.setVisibility(View.GONE);
                clFourStarTextAudioStar.setVisibility(View.VISIBLE);
                List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();//选项列表
                BookExerciseQuestionBean.Result.Question.Option option1 = options.get(0);//选项A信息
                BookExerciseQuestionBean.Result.Question.Option option2 = options.get(1);//选项B信息
                List<BookExerciseQuestionBean.Result.OptionAnswer> optionAnswers = result.getOptionAnswers();//选项答案列表
                BookExerciseQuestionBean.Result.OptionAnswer option1Answer;//选项A答案
                BookExerciseQuestionBean.Result.OptionAnswer option2Answer;//选项B答案
                // Only the first answer's option_id is compared; if it is not option A's id, the
                // answers are taken as being in reverse order.
                if (optionAnswers.get(0).getOption_id() == option1.getId()) {//选项A在第一个
                    option1Answer = optionAnswers.get(0);
                    option2Answer = optionAnswers.get(1);
                } else {//选项A在第二个
                    option1Answer = optionAnswers.get(1);
                    option2Answer = optionAnswers.get(0);
                }
                int score1 = option1Answer.getScore();
                int score2 = option2Answer.getScore();
                // Integer division truncates: scores 3 and 2 give 2 stars, and 1 and 0 give 0.
                int score = (score1 + score2) / 2;
                ivFourStarOne.setBackgroundResource(score > 0 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                ivFourStarTwo.setBackgroundResource(score > 1 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                ivFourStarThree.setBackgroundResource(score > 2 ? R.drawable.bg_evaluation_star_full : R.drawable.bg_evaluation_star_empty);
                tvFourOne.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动
                tvFourOne.setText(option1.getText());//显示文本
                // Captured answer objects are effectively final, so each lambda plays the audio of
                // its own option.
                ivFourAudioOne.setOnClickListener(v -> {//播放音频
                    if (listener != null) {
                        audioType = 41;
                        listener.onAudioPlay(position, option1Answer.getAudio().getPath());
                    }
                });
                // Both buttons share the same row, so audioType picks which one animates: after
                // tapping option B, 42 animates only ivFourAudioTwo.
                if (isPlaying && audioType == 41) {//播放动画
                    playFrameAnimation(ivFourAudioOne);
                } else {
                    ivFourAudioOne.setImageResource(R.drawable.ic_audio_play);
                }
                // Each option's own score fills its mini star row with the same thresholds as the
                // averaged row.
                ivFourOneStarOne.setBackgroundResource(option1Answer.getScore() > 0 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);
                ivFourOneStarTwo.setBackgroundResource(option1Answer.getScore() > 1 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);
                ivFourOneStarThree.setBackgroundResource(option1Answer.getScore() > 2 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);

                tvFourTwo.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动
                tvFourTwo.setText(option2.getText());//显示文本
                ivFourAudioTwo.setOnClickListener(v -> {//播放音频
                    if (listener != null) {
                        audioType = 42;
                        listener.onAudioPlay(position, option2Answer.getAudio().getPath());
                    }
                });
                if (isPlaying && audioType == 42) {//播放动画
                    playFrameAnimation(ivFourAudioTwo);
                } else {
                    ivFourAudioTwo.setImageResource(R.drawable.ic_audio_play);
                }
                ivFourTwoStarOne.setBackgroundResource(option2Answer.getScore() > 0 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);
                ivFourTwoStarTwo.setBackgroundResource(option2Answer.getScore() > 1 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);
                ivFourTwoStarThree.setBackgroundResource(option2Answer.getScore() > 2 ? R.drawable.bg_evaluation_star_full_mini : R.drawable.bg_evaluation_star_empty);
            } else {
                // Other types split on whether the question has audio: with audio they use section
                // one, without it section two.
                BookExerciseQuestionBean.Result.Resource audio = result.getQuestion().getAudio();//音频资源
                if (audio != null) {
                    clOneAudioImage.setVisibility(View.VISIBLE);
                    clTwoTextImage.setVisibility(View.GONE);
                    clThreeStarAudioText.setVisibility(View.GONE);
                    clFourStarTextAudioStar.setVisibility(View.GONE);
                    //播放音频
                    ivOneAudio.setOnClickListener(v -> {
                        if (listener != null) {
                            audioType = 1;
                            listener.onAudioPlay(position, question.getAudio().getPath());

                        }
                    });

                    //播放动画
                    if (isPlaying ) {
                        if (playing) {
                            playFrameAnimation(ivOneAudio);
                        } else {
                            ivOneAudio.setImageResource(R.drawable.ic_audio_play);
                        }
                    } else {
                        ivOneAudio.setImageResource(R.drawable.ic_audio_play);
                    }

                    // Also resets the section-three button, which stays hidden in this branch.
                    if (isPlaying) {
                        if (playing) {//播放动画
                            playFrameAnimation(ivThreeAudio);
                        } else {
                            ivThreeAudio.setImageResource(R.drawable.ic_audio_play);
                        }
                    } else {
                        ivThreeAudio.setImageResource(R.drawable.ic_audio_play);
                    }

                    //语音有可能还有个图片
                    if (question.getPic() != null) {
                        ivOne.setVisibility(View.VISIBLE);
                        tvOne.setVisibility(View.GONE);
                        showPreview(itemView.getContext(), basePath + question.getPic().getPath(), ivOne);
                    } else if (type == 2) {
                        ivOne.setVisibility(View.VISIBLE);
                        tvOne.setVisibility(View.GONE);
                        List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();
                        String stu_answer = result.getStu_answer();
                        String path = "";
                        for (BookExerciseQuestionBean.Result.Question.Option option : options) {
                            // Options are matched on index equal to the student's answer, so every
                            // option needs a non-null index.
                            if (option.getIndex().equals(stu_answer)) {
                                path = option.getPic().getPath();
                                break;
                            }
                        }
                        // With no matching option the image is cleared and bindData returns, which
                        // skips nothing because this is the branch's last step.
                        if (StringUtils.isEmpty(path)) {
                            ivOne.setImageDrawable(null);
                            return;
                        }
                        showPreview(itemView.getContext(), basePath + path, ivOne);
                    } else if (type == 1) {
                        ivOne.setVisibility(View.GONE);
                        // Shows the chosen option's text on the option background; if no index
                        // matches, the text is not set.
                        tvOne.setVisibility(View.VISIBLE);
                        tvOne.setBackgroundResource(R.drawable.bg_exercise_finish_option);
                        tvOne.setMovementMethod(ScrollingMovementMethod.getInstance());
                        //获取学生选择的选项
                        String stu_answer = result.getStu_answer();
                        //选项列表
                        List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();
                        for (BookExerciseQuestionBean.Result.Question.Option option : options) {
                            if (option.getIndex().equals(stu_answer)) {
                                tvOne.setText(option.getText());
                                break;
                            }
                        }
                    } else if (type == 3 || type == 4) {
                        ivOne.setVisibility(View.GONE);
                        tvOne.setVisibility(View.VISIBLE);
                        tvOne.setBackgroundResource(R.drawable.bg_exercise_finish_option);
                        tvOne.setMovementMethod(ScrollingMovementMethod.getInstance());
                        String stu_answer = result.getStu_answer();
                        // stu_answer must be non-null; only "Y" counts as yes, and any other value
                        // shows the no label.
                        if (stu_answer.equals("Y")) {
                            // Type 3 uses Chinese right and wrong labels, type 4 English Yes and
                            // No.
                            tvOne.setText(type == 3 ? "对" : "Yes");
                        } else {
                            tvOne.setText(type == 3 ? "错" : "No");
                        }
                    }
                } else {//没有音频资源,第二种类型
                    // Questions without audio use section two, where the text sits above the
                    // picture or answer.
                    clOneAudioImage.setVisibility(View.GONE);
                    clTwoTextImage.setVisibility(View.VISIBLE);
                    clThreeStarAudioText.setVisibility(View.GONE);
                    clFourStarTextAudioStar.setVisibility(View.GONE);
                    String question1 = question.getQuestion();
                    if (StringUtils.isEmpty(question1)) {
                        question1 = question.getTip();//题干为空时，获取提示文案
                    }
                    // When both text and tip are empty, the text view is hidden instead of left
                    // blank.
                    if (!StringUtils.isEmpty(question1)) {
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(question1);//显示文案
                        tvTwo.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动
                    } else {
                        tvTwo.setVisibility(View.GONE);
                    }
                    if (question.getPic() != null) {
                        ivTwo.setVisibility(View.VISIBLE);
                        tvTwoText.setVisibility(View.GONE);
                        showPreview(itemView.getContext(), basePath + question.getPic().getPath(), ivTwo);
                    } else if (type == 2) {
                        ivTwo.setVisibility(View.VISIBLE);
                        tvTwoText.setVisibility(View.GONE);
                        List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();
                        String stu_answer = result.getStu_answer();
                        String path = "";
                        for (BookExerciseQuestionBean.Result.Question.Option option : options) {
                            if (option.getIndex().equals(stu_answer)) {
                                path = option.getPic().getPath();
                                break;
                            }
                        }
                        // No matching option picture clears ivTwo and ends the bind.
                        if (StringUtils.isEmpty(path)) {
                            ivTwo.setImageDrawable(null);
                            return;
                        }
                        showPreview(itemView.getContext(), basePath + path, ivTwo);
                    } else if (type == 1) {
                        // Same option-text lookup as in section one, shown in tvTwoText.
                        ivTwo.setVisibility(View.GONE);
                        tvTwoText.setVisibility(View.VISIBLE);
                        tvTwoText.setBackgroundResource(R.drawable.bg_exercise_finish_option);
                        tvTwoText.setMovementMethod(ScrollingMovementMethod.getInstance());
                        //获取学生选择的选项
                        String stu_answer = result.getStu_answer();
                        //选项列表
                        List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();
                        for (BookExerciseQuestionBean.Result.Question.Option option : options) {
                            if (option.getIndex().equals(stu_answer)) {
                                tvTwoText.setText(option.getText());
                                break;
                            }
                        }
                    } else if (type == 3 || type == 4) {
                        ivTwo.setVisibility(View.GONE);
                        tvTwoText.setVisibility(View.VISIBLE);
                        tvTwoText.setBackgroundResource(R.drawable.bg_exercise_finish_option);
                        tvTwoText.setMovementMethod(ScrollingMovementMethod.getInstance());
                        String stu_answer = result.getStu_answer();
                        // Same Y rule and labels as in section one.
                        if (stu_answer.equals("Y")) {
                            tvTwoText.setText(type == 3 ? "对" : "Yes");
                        } else {
                            tvTwoText.setText(type == 3 ? "错" : "No");
                        }
                    }
                }
            }
        }

        /**
         * Assumes anim_audio is an animation-list drawable; the cast fails for any other drawable
         * type.
         */
        private void playFrameAnimation(ImageView imageView) {
            imageView.setImageResource(R.drawable.anim_audio);//播放动画
            // getDrawable returns the drawable just set, so start() runs the frames on this view.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }

        /**
         * The row's context must be a FragmentActivity, or the cast throws ClassCastException.
         */
        private void showPreview(Context view, String url, ImageView imageView) {
            FragmentActivity activity = (FragmentActivity) view;
            ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
            // The helper is a shared instance, so each call replaces the callback; the last bound
            // row's activity receives onBackPressed.
            helper.setCallback(activity::onBackPressed);
            // The activity's fragment manager is handed to the helper together with the full URL
            // and the target view.
            helper.loadWithSslCheck(view, url, imageView, activity.getSupportFragmentManager());

        }
    }

    /**
     * Implemented by the owner, which plays the path and then reports state back through
     * updateSelection.
     */
    public interface OnAudioPlayListener {
        void onAudioPlay(int position, String path);
    }

    /**
     * Must be set before rows with pictures bind, because the prefix is read at bind time.
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Replacing the listener affects taps on rows already shown, since the click lambdas read this
     * field when clicked.
     */
    public void setListener(BookExerciseFinishAdapter.OnAudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * -1 means no row. Moving from row 2 to row 5 while playing rebinds both rows: 2 returns to
     * the play icon and 5 animates. Stopping with (5, false) rebinds row 5 twice, which is
     * harmless.
     */
    public void updateSelection(int lastPos, boolean playing) {
        int lastSelectedPosition = this.selectedPosition;
        // State is stored before notifying so the rebinding rows read the new selection and
        // playing flag.
        this.selectedPosition = lastPos;
        this.playing = playing;
        if (lastSelectedPosition != -1) {
            notifyItemChanged(lastSelectedPosition);
        }
        if (lastPos != -1) {
            notifyItemChanged(lastPos);
        }
    }

}
