/*
 * Shows one question of a book exercise, lets the child pick an answer, submits it through the
 * presenter and shows whether it was right before moving on. initData reads the question at the
 * argument index from the host activity's questionList and chooses a layout by question type:
 * clOne for the two-choice types 3 and 4, and clTwo or clThree for the option types 1 and 2. When
 * the question has audio, answer clicks are blocked until playback completes. Commit sends the
 * answer, onAnswerResult marks the chosen answer, and one second later onAnswerFinished either
 * asks the host for the next question or fetches the exercise again after the last one. The
 * animationDrawable field and the shared MediaPlayerManager are used by both the answer flow and
 * the audio flow.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.DaggerBookExerciseComponent;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import app.base.BaseFragment;

import app.common.ClickThrottle;
import app.common.ImageLoaderHelper;
import app.common.LevelColorUtil;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;

import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

/**
 * Receives presenter results through BookExerciseView and playback events through
 * MediaPlayerManager.PlayerListener, which initData registers only when the question has audio.
 */
public class BookExerciseSelectFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView, MediaPlayerManager.PlayerListener {
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_one)
    RoundedImageView ivOne;
    @BindView(R.id.iv_one_select_one)
    ImageView ivOneSelectOne;
    @BindView(R.id.tv_one_select_one_text)
    TextView tvOneSelectOneText;
    @BindView(R.id.iv_one_select_two)
    ImageView ivOneSelectTwo;
    @BindView(R.id.tv_one_select_two_text)
    TextView tvOneSelectTwoText;
    @BindView(R.id.iv_two_one)
    RoundedImageView ivTwoOne;
    @BindView(R.id.tv_two_one)
    TextView tvTwoOne;
    @BindView(R.id.iv_two_two)
    RoundedImageView ivTwoTwo;
    @BindView(R.id.tv_two_two)
    TextView tvTwoTwo;
    @BindView(R.id.iv_two_select_one)
    ImageView ivTwoSelectOne;
    @BindView(R.id.tv_two_select_one_text)
    TextView tvTwoSelectOneText;
    @BindView(R.id.iv_two_select_two)
    ImageView ivTwoSelectTwo;
    @BindView(R.id.tv_two_select_two_text)
    TextView tvTwoSelectTwoText;
    @BindView(R.id.iv_three_one)
    RoundedImageView ivThreeOne;
    @BindView(R.id.tv_three_one)
    TextView tvThreeOne;
    @BindView(R.id.iv_three_two)
    RoundedImageView ivThreeTwo;
    @BindView(R.id.tv_three_two)
    TextView tvThreeTwo;
    @BindView(R.id.iv_three_three)
    RoundedImageView ivThreeThree;
    @BindView(R.id.tv_three_three)
    TextView tvThreeThree;
    @BindView(R.id.iv_three_four)
    RoundedImageView ivThreeFour;
    @BindView(R.id.tv_three_four)
    TextView tvThreeFour;
    @BindView(R.id.iv_three_select_one)
    ImageView ivThreeSelectOne;
    @BindView(R.id.tv_three_select_one_text)
    TextView tvThreeSelectOneText;
    @BindView(R.id.iv_three_select_two)
    ImageView ivThreeSelectTwo;
    @BindView(R.id.tv_three_select_two_text)
    TextView tvThreeSelectTwoText;
    @BindView(R.id.iv_three_select_three)
    ImageView ivThreeSelectThree;
    @BindView(R.id.tv_three_select_three_text)
    TextView tvThreeSelectThreeText;
    @BindView(R.id.iv_three_select_four)
    ImageView ivThreeSelectFour;
    @BindView(R.id.tv_three_select_four_text)
    TextView tvThreeSelectFourText;
    @BindView(R.id.iv_commit)
    ImageView ivCommit;
    @BindView(R.id.cl_two)
    ConstraintLayout clTwo;
    @BindView(R.id.cl_three)
    ConstraintLayout clThree;
    @BindView(R.id.cl_one)
    ConstraintLayout clOne;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cl_question)
    ConstraintLayout clQuestion;
    @BindView(R.id.cl_anim)
    ConstraintLayout clAnim;
    @BindView(R.id.iv_success_animation)
    ImageView ivSuccessAnimation;

    /**
     * Id of the question record from the host's list, sent with the answer in submitAnswer.
     */
    private int resultId;
    /**
     * Question type 1 to 4 from the question data; initData, onAnswerResult and the selection
     * helpers all branch on it and must agree.
     */
    int questionType;
    private int exerciseId;
    /**
     * Module number from the arguments; it picks the tip text color and, for modules 4 to 9, the
     * image border color.
     */
    private int module;
    private boolean hasAudio;
    /**
     * Number of options; it stays 0 when the option list is null or empty, and then neither clTwo
     * nor clThree is filled.
     */
    private int optionCount;
    /**
     * The first up to four options in list order; the option at slot 0 to 3 is the one the
     * matching selection button submits.
     */
    private BookExerciseQuestionBean.Result.Question.Option optionA, optionB, optionC, optionD;
    /**
     * Slot of the current choice: 0 or 1 in clOne and clTwo, 0 to 3 in clThree; the show and
     * update helpers highlight the view that matches it.
     */
    private int selectedIndex;
    /**
     * Answer sent on commit: "Y" or "N" for types 3 and 4, or the chosen option's index string for
     * types 1 and 2; it is null until a choice is made.
     */
    private String selectedAnswer;
    /**
     * Position of this question in the host's list; compared with total to detect the last
     * question.
     */
    private int index;
    /**
     * URL prefix that is joined with each relative audio or picture path.
     */
    private String ossUrl;
    private int total;
    /**
     * Holds whichever animation was started last, the audio wave or the success effect, so each
     * stop call acts on that one.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Posts the delayed onAnswerFinished call; onDestroy clears its queue so the call cannot run
     * after the fragment is gone.
     */
    private Handler handler = new Handler();

    /**
     * Inflates the layout that holds the question area, the three answer layouts, the commit
     * button and the success overlay.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_select, container, false);
    }

    /**
     * Called after the last question triggers getExerciseQuestion; on success the host shows its
     * finish screen with mode 1 and the returned result, otherwise an error toast appears.
     */
    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean resultBean) {
        if (resultBean.isSuccess()) {
            ((BookExerciseDetailActivity)context).showFinishFragment(1, resultBean.getResult());
        } else {
            showMessage(getString(R.string.default_request_error_message));
        }
    }

    /**
     * Handles the server verdict for the submitted answer; a failed request only shows a toast and
     * leaves the screen as it is, so the child can commit again.
     */
    @Override
    public void onAnswerResult(AnswerResultBean response) {
        if (!response.isSuccess()) {
            showMessage(getString(R.string.default_request_error_message));
            return;
        }
        // Only a value of exactly 1 counts as correct; 0 or any other number is shown as wrong.
        boolean isCorrect = response.getCorrect() == 1;
        if (isCorrect) {
            // A correct answer shows the overlay and plays the success frames; this replaces
            // animationDrawable, which onAnswerFinished later stops.
            clAnim.setVisibility(View.VISIBLE);
            ivSuccessAnimation.setBackgroundResource(R.drawable.success_bg_animation);
            animationDrawable = (AnimationDrawable) ivSuccessAnimation.getBackground();
            animationDrawable.start();
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context, R.raw.reading_good_ic));
        }

        // This dispatch must match the layout chosen in initData. Types 3 and 4 use clOne. Types
        // 1 and 2 use clTwo for exactly two options and clThree for more. With optionCount 0 no
        // result is drawn, but onAnswerFinished still runs.
        if (questionType == 3 || questionType == 4) {
            updateOneLayoutResult(isCorrect);
        } else if (((questionType == 1 || questionType == 2))) {
            if (optionCount == 2) {
                updateTwoOptionResult(isCorrect);
            } else if (optionCount > 2) {
                updateThreeOptionResult(isCorrect);
            }
        }

        // The one-second delay leaves the result colors and success effect visible before the next
        // question or the finish fetch.
        handler.postDelayed(() -> onAnswerFinished(isCorrect), 1000);
    }

    /**
     * Builds the Dagger component with this fragment as the view for the exercise module and
     * injects the presenter.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent.builder()
                .appComponent(appComponent)
                .bookExerciseModule(this)
                .build()
                .injectBookExerciseSelectFragment(this);
    }

    /**
     * Every message appears as a toast centered on the screen.
     */
    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    /**
     * Reads the arguments, loads the question data from the host and sets up the question area and
     * the answer layout for its type; all later handlers rely on the fields set here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        module = arguments.getInt("module");
        exerciseId = arguments.getInt("id");
        index = arguments.getInt("index");
        ossUrl = arguments.getString("aliOssUrl");
        total  = arguments.getInt("total");
        // The host must already hold questionList with an entry at this index.
        BookExerciseQuestionBean.Result q = ((BookExerciseDetailActivity)context).questionList.get(index);
        resultId = q.getId();
        BookExerciseQuestionBean.Result.Question questionData = q.getQuestion();
        List<BookExerciseQuestionBean.Result.Question.Option> optionList = questionData.getOptions();
        tvTip.setText(questionData.getTip());
        this.tvTip.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The tip color comes from the module, matching the module colors used for borders.
        tvTip.setTextColor(tvTip.getContext().getResources().getColor(LevelColorUtil.getLevelColorRes(module)));

        //文本、音频可有其一，均无时不显示文本框
        hasAudio = (questionData.getAudio() != null);
        // With no audio and no text the question box is made INVISIBLE rather than GONE, so it
        // still keeps its space in the layout.
        if (!hasAudio && StringUtils.isEmpty(questionData.getQuestion())) {
            clQuestion.setVisibility(View.INVISIBLE);
            ivAudio.setVisibility(View.GONE);
        } else {
            clQuestion.setVisibility(View.VISIBLE);
            if (hasAudio) {
                // The player is reset, this fragment becomes its listener, and the file is
                // prepared asynchronously; onPrepared then starts playback, and onCompletion
                // unlocks the answer buttons.
                MediaPlayerManager.getInstance().init();
                MediaPlayerManager.getInstance().setListener(this);
                String audioPath = ossUrl + questionData.getAudio().getPath();
                MediaPlayerManager.getInstance().prepareAsync(audioPath);
                ivAudio.setVisibility(View.VISIBLE);
            } else {
                ivAudio.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(questionData.getQuestion())) {
                tvText.setVisibility(View.VISIBLE);
                tvText.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvText.setText(questionData.getQuestion());
            } else {
                tvText.setVisibility(View.GONE);
            }
        }

        this.questionType = questionData.getType();
        // A non-empty list must hold at least two entries, since the first two are read without a
        // size check; the third and fourth are read only when present.
        if (optionList != null && !optionList.isEmpty()) {
            optionCount = optionList.size();
            optionA = optionList.get(0);
            optionB = optionList.get(1);
            if (optionCount > 2) {
                optionC = optionList.get(2);
            }
            if (optionCount > 3) {
                optionD = optionList.get(3);
            }
        }
        // Types 1 and 2 show a list of options, types 3 and 4 show one picture with two choices;
        // any other type leaves all three answer layouts as the XML defines them.
        switch (questionType) {
            case 1:
            case 2:
                clOne.setVisibility(View.GONE);
                // Exactly two options use clTwo. Any other count above 0 falls through to clThree;
                // with 0 neither layout is filled.
                if (optionCount == 2) {
                    clTwo.setVisibility(View.VISIBLE);
                    clThree.setVisibility(View.GONE);
                    // Type 1 shows each option's text over the pic_b background; type 2 hides the
                    // text and loads the option picture from ossUrl, with pic_1 shown on load
                    // error.
                    setBorderColorByModule(ivTwoOne);
                    if(questionType == 1){
                        ivTwoOne.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                        tvTwoOne.setVisibility(View.VISIBLE);
                        tvTwoOne.setText(optionA.getText());
                        tvTwoOne.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }else{
                        tvTwoOne.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionA.getPic().getPath(), R.drawable.pic_1, ivTwoOne);
                    }
                    tvTwoSelectOneText.setText(optionA.getIndex());
                    setBorderColorByModule(ivTwoTwo);
                    if(questionType == 1){
                        ivTwoTwo.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                        tvTwoTwo.setVisibility(View.VISIBLE);
                        tvTwoTwo.setText(optionB.getText());
                        tvTwoTwo.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }else{
                        tvTwoTwo.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionB.getPic().getPath(), R.drawable.pic_1, ivTwoTwo);
                    }
                    tvTwoSelectTwoText.setText(optionB.getIndex());
                } else if (optionCount > 0) {
                    // Used for 1, 3, 4 or more options; the first two slots are always filled, and
                    // with more than four options only the first four appear.
                    clTwo.setVisibility(View.GONE);
                    clThree.setVisibility(View.VISIBLE);
                    setBorderColorByModule(ivThreeOne);
                    if(questionType == 1){
                        ivThreeOne.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                        tvThreeOne.setVisibility(View.VISIBLE);
                        tvThreeOne.setText(optionA.getText());
                        tvThreeOne.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }else{
                        tvThreeOne.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionA.getPic().getPath(), R.drawable.pic_1, ivThreeOne);
                    }
                    tvThreeSelectOneText.setText(optionA.getIndex());
                    setBorderColorByModule(ivThreeTwo);
                    if(questionType == 1){
                        ivThreeTwo.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                        tvThreeTwo.setVisibility(View.VISIBLE);
                        tvThreeTwo.setText(optionB.getText());
                        tvThreeTwo.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }else{
                        tvThreeTwo.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionB.getPic().getPath(), R.drawable.pic_1, ivThreeTwo);
                    }
                    tvThreeSelectTwoText.setText(optionB.getIndex());
                    // With optionCount 3, for example, the third slot is filled here and the
                    // fourth slot's text and its select button and label are hidden below.
                    if (optionCount > 2) {
                        setBorderColorByModule(ivThreeThree);
                        if(questionType == 1){
                            ivThreeThree.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                            tvThreeThree.setVisibility(View.VISIBLE);
                            tvThreeThree.setText(optionC.getText());
                            tvThreeThree.setMovementMethod(ScrollingMovementMethod.getInstance());
                        }else{
                            tvThreeThree.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionC.getPic().getPath(), R.drawable.pic_1, ivThreeThree);
                        }
                        tvThreeSelectThreeText.setText(optionC.getIndex());
                    } else {
                        tvThreeThree.setVisibility(View.GONE);
                        ivThreeSelectThree.setVisibility(View.GONE);
                        tvThreeSelectThreeText.setVisibility(View.GONE);
                    }
                    if (optionCount > 3) {
                        setBorderColorByModule(ivThreeFour);
                        if(questionType == 1) {
                            ivThreeFour.setImageDrawable(getResources().getDrawable(R.drawable.pic_b));
                            tvThreeFour.setVisibility(View.VISIBLE);
                            tvThreeFour.setText(optionD.getText());
                            tvThreeFour.setMovementMethod(ScrollingMovementMethod.getInstance());
                        }else{
                            tvThreeFour.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().loadErrorImage(getContext(), ossUrl + optionD.getPic().getPath(), R.drawable.pic_1, ivThreeFour);
                        }
                        tvThreeSelectFourText.setText(optionD.getIndex());
                    } else {
                        tvThreeFour.setVisibility(View.GONE);
                        ivThreeSelectFour.setVisibility(View.GONE);
                        tvThreeSelectFourText.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
            case 4:
                // The question picture, if any, is shown in ivOne with the module border color.
                clOne.setVisibility(View.VISIBLE);
                clTwo.setVisibility(View.GONE);
                clThree.setVisibility(View.GONE);
                if (questionData.getPic() != null) {
                    setBorderColorByModule(ivOne);
                    ImageLoaderHelper.getInstance().loadErrorImage(context, ossUrl + questionData.getPic().getPath(), R.drawable.pic_1, ivOne);
                }
                // Type 3 uses picture buttons with no labels; type 4 uses labeled true and false
                // buttons, reset to gray text on the neutral background.
                if (questionType == 3) {
                    tvOneSelectOneText.setVisibility(View.GONE);
                    tvOneSelectTwoText.setVisibility(View.GONE);
                } else {
                    tvOneSelectOneText.setVisibility(View.VISIBLE);
                    tvOneSelectTwoText.setVisibility(View.VISIBLE);
                        tvOneSelectOneText.setText(R.string.exercise_t_f_true);
                        tvOneSelectOneText.setTextColor(context.getResources().getColor(R.color.exercise_gray_text));
                        tvOneSelectTwoText.setText(R.string.exercise_t_f_false);
                        tvOneSelectTwoText.setTextColor(context.getResources().getColor(R.color.exercise_gray_text));
                        ivOneSelectOne.setBackgroundResource(R.drawable.selector_two_option_bg);
                        ivOneSelectTwo.setBackgroundResource(R.drawable.selector_two_option_bg);
                }
                break;
        }
    }


    /**
     * Maps module 4, 5 and 6 to their own colors and modules 7 to 9 to one shared color; any other
     * module keeps the border color set in the layout.
     */
    private void setBorderColorByModule(RoundedImageView b) {
        if (module == 4) {
            b.setBorderColor(b.getContext().getColor(R.color.exercise_n1));
        } else if (module == 5) {
            b.setBorderColor(b.getContext().getColor(R.color.exercise_p1));
        } else if (module == 6) {
            b.setBorderColor(b.getContext().getColor(R.color.exercise_y1));
        } else if (module == 7 || module == 8 || module == 9) {
            b.setBorderColor(b.getContext().getColor(R.color.exercise_g1));
        }
    }

    /**
     * Handles the audio button, every answer button and its label, and the commit button; a label
     * click acts the same as its button.
     */
    @OnClick({R.id.iv_audio, R.id.iv_one_select_one, R.id.tv_one_select_one_text, R.id.iv_one_select_two, R.id.tv_one_select_two_text,
    R.id.iv_two_select_one, R.id.tv_two_select_one_text, R.id.iv_two_select_two, R.id.tv_two_select_two_text,
    R.id.iv_three_select_one, R.id.tv_three_select_one_text, R.id.iv_three_select_two, R.id.tv_three_select_two_text,
    R.id.iv_three_select_three, R.id.tv_three_select_three_text, R.id.iv_three_select_four, R.id.tv_three_select_four_text,
    R.id.iv_commit
    })
    public void onClick(View view) {
        // Repeated taps on the same view within the throttle window are dropped before any sound
        // or state change.
        if (ClickThrottle.isRepeatClickLong(view.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound(); //点击音效
        // While question audio has not finished, every click here, including the audio button,
        // only shows a tip.
        if (hasAudio && !audioCompleted) {
            showMessage(getString(R.string.bde_audio_not_end_tip));
            return;
        }
        // Each case sets selectedIndex and selectedAnswer and then redraws that layout's
        // highlight; the commit button becomes visible once any answer is chosen.
        switch (view.getId()) {
            case R.id.iv_audio:
                MediaPlayerManager.getInstance().togglePlayback();
                break;
            case R.id.iv_one_select_one:
            case R.id.tv_one_select_one_text:
                // In clOne the first button always stands for "Y" and the second for "N", for both
                // types 3 and 4.
                selectedIndex = 0;
                showOneLayoutSelection();
                selectedAnswer = "Y";
                break;
            case R.id.iv_one_select_two:
            case R.id.tv_one_select_two_text:
                selectedIndex = 1;
                showOneLayoutSelection();
                selectedAnswer = "N";
                break;
            case R.id.iv_two_select_one:
            case R.id.tv_two_select_one_text:
                selectedIndex = 0;
                // The submitted answer is the option's own index string, not its slot number.
                selectedAnswer = optionA.getIndex();
                showTwoOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_two_select_two:
            case R.id.tv_two_select_two_text:
                selectedIndex = 1;
                selectedAnswer = optionB.getIndex();
                showTwoOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_three_select_one:
            case R.id.tv_three_select_one_text:
                selectedIndex = 0;
                selectedAnswer = optionA.getIndex();
                showThreeOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_three_select_two:
            case R.id.tv_three_select_two_text:
                selectedIndex = 1;
                selectedAnswer = optionB.getIndex();
                showThreeOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_three_select_three:
            case R.id.tv_three_select_three_text:
                selectedIndex = 2;
                selectedAnswer = optionC.getIndex();
                showThreeOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_three_select_four:
            case R.id.tv_three_select_four_text:
                selectedIndex = 3;
                selectedAnswer = optionD.getIndex();
                showThreeOptionSelection();
                ivCommit.setVisibility(View.VISIBLE);
                break;
            // Marks the host as needing a refresh and sends the current choice; the verdict
            // returns in onAnswerResult.
            case R.id.iv_commit:
                ((BookExerciseDetailActivity)context).needsRefresh = true;
                presenter.submitAnswer(resultId, selectedAnswer);
                break;
        }
    }

    /**
     * Highlights the chosen clOne button: type 3 swaps the picture of the selected button, type 4
     * gives the selected button the pic_c background and white text while the other goes back to
     * neutral.
     */
    private void showOneLayoutSelection() {
        ivCommit.setVisibility(View.VISIBLE);
        if(questionType == 3){
            ivOneSelectOne.setBackgroundResource(selectedIndex == 0 ? R.drawable.pic_9_select : R.drawable.pic_9);
            ivOneSelectTwo.setBackgroundResource(selectedIndex == 1 ? R.drawable.pic_d : R.drawable.pic_a);
        }else if(questionType == 4){
            tvOneSelectOneText.setTextColor(context.getResources().getColor(selectedIndex == 0 ? R.color.white : R.color.exercise_gray_text));
            ivOneSelectOne.setBackgroundResource(selectedIndex == 0 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
            tvOneSelectTwoText.setTextColor(context.getResources().getColor(selectedIndex == 1 ? R.color.white : R.color.exercise_gray_text));
            ivOneSelectTwo.setBackgroundResource(selectedIndex == 1 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        }
    }

    /**
     * Replaces the clOne highlight with a right or wrong background on the chosen button only; for
     * type 3 the other button returns to its normal picture.
     */
    private void updateOneLayoutResult(boolean isCorrect) {
        if(questionType == 3){
            if (selectedIndex == 0) {
                ivOneSelectOne.setBackgroundResource(isCorrect ? R.drawable.pic_9_1 : R.drawable.pic_9_0);
                ivOneSelectTwo.setBackgroundResource(R.drawable.pic_a);
            } else if (selectedIndex == 1) {
                ivOneSelectOne.setBackgroundResource(R.drawable.pic_9);
                ivOneSelectTwo.setBackgroundResource(isCorrect ? R.drawable.pic_a_1 : R.drawable.pic_a_0);
            }
        }else if(questionType == 4){
            if (selectedIndex == 0) {
                tvOneSelectOneText.setTextColor(context.getResources().getColor(R.color.white));
                ivOneSelectOne.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            } else if (selectedIndex == 1) {
                tvOneSelectTwoText.setTextColor(context.getResources().getColor(R.color.white));
                ivOneSelectTwo.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            }
        }
    }

    /**
     * Sets the pic_c background and white text on the chosen one of the two options and resets the
     * other to neutral.
     */
    private void showTwoOptionSelection() {
        ivCommit.setVisibility(View.VISIBLE);
        ivTwoSelectOne.setBackgroundResource(selectedIndex == 0 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvTwoSelectOneText.setTextColor(context.getColor(selectedIndex == 0 ? R.color.white : R.color.exercise_gray_text));
        ivTwoSelectTwo.setBackgroundResource(selectedIndex == 1 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvTwoSelectTwoText.setTextColor(context.getColor(selectedIndex == 1 ? R.color.white : R.color.exercise_gray_text));
    }

    /**
     * Redraws all four clThree select buttons; hidden slots are updated too but stay out of sight.
     */
    private void showThreeOptionSelection() {
        ivCommit.setVisibility(View.VISIBLE);
        ivThreeSelectOne.setBackgroundResource(selectedIndex == 0 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvThreeSelectOneText.setTextColor(context.getColor(selectedIndex == 0 ? R.color.white : R.color.exercise_gray_text));
        ivThreeSelectTwo.setBackgroundResource(selectedIndex == 1 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvThreeSelectTwoText.setTextColor(context.getColor(selectedIndex == 1 ? R.color.white : R.color.exercise_gray_text));
        ivThreeSelectThree.setBackgroundResource(selectedIndex == 2 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvThreeSelectThreeText.setTextColor(context.getColor(selectedIndex == 2 ? R.color.white : R.color.exercise_gray_text));
        ivThreeSelectFour.setBackgroundResource(selectedIndex == 3 ? R.drawable.pic_c : R.drawable.selector_two_option_bg);
        tvThreeSelectFourText.setTextColor(context.getColor(selectedIndex == 3 ? R.color.white : R.color.exercise_gray_text));
    }

    /**
     * Any selectedIndex other than 0 is treated as the second option here.
     */
    private void updateTwoOptionResult(boolean isCorrect) {
        if (selectedIndex == 0) {
            ivTwoSelectOne.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvTwoSelectOneText.setTextColor(context.getColor(R.color.white));
        } else {
            ivTwoSelectTwo.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvTwoSelectTwoText.setTextColor(context.getColor(R.color.white));
        }
    }

    /**
     * Marks only the chosen slot 0 to 3 with the right or wrong background; the others keep their
     * current look.
     */
    private void updateThreeOptionResult(boolean isCorrect) {
        if (selectedIndex == 0) {
            ivThreeSelectOne.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvThreeSelectOneText.setTextColor(context.getColor(R.color.white));
        } else if (selectedIndex == 1) {
            ivThreeSelectTwo.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvThreeSelectTwoText.setTextColor(context.getColor(R.color.white));
        } else if (selectedIndex == 2) {
            ivThreeSelectThree.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvThreeSelectThreeText.setTextColor(context.getColor(R.color.white));
        } else if (selectedIndex == 3) {
            ivThreeSelectFour.setBackgroundResource(isCorrect ? R.drawable.pic_c_1 : R.drawable.pic_c_0);
            tvThreeSelectFourText.setTextColor(context.getColor(R.color.white));
        }
    }

    /**
     * Set once playback finishes and never reset, so answering stays unlocked even if the audio is
     * replayed.
     */
    private boolean audioCompleted;
    /**
     * Playback finished: unlocks the answer buttons and returns the audio button to its static
     * icon.
     */
    @Override
    public void onCompletion() {
        audioCompleted = true;
        stopAudioAnimation();
    }

    /**
     * Playback starts as soon as preparation ends, with no tap needed.
     */
    @Override
    public void onPrepared() {
        MediaPlayerManager.getInstance().start();
    }

    /**
     * Shows the playing animation on the audio button for each start, including a restart after
     * onResume.
     */
    @Override
    public void onMediaStart() {
        startAudioAnimation();
    }

    @Override
    public void onMediaPause() {
        stopAudioAnimation();
    }

    @Override
    public void onMediaStop() {
        stopAudioAnimation();
    }

    /**
     * Uses the audio button's background as the animation and keeps it in animationDrawable so the
     * stop calls can reach it.
     */
    private void startAudioAnimation() {
        ivAudio.setBackgroundResource(R.drawable.audio_animation);
        animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        animationDrawable.start();
    }

    /**
     * Restores the play icon only if the stored animation is running; otherwise the button is left
     * as it is.
     */
    private void stopAudioAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            ivAudio.setBackgroundResource(R.drawable.play_ic);
        }
    }

    /**
     * Set in onStop when audio was playing, so onResume restarts only playback that the stop
     * interrupted.
     */
    private boolean resumeMedia;
    @Override
    public void onResume() {
        super.onResume();
        if (resumeMedia) {
            MediaPlayerManager.getInstance().start();
        }
    }
    /**
     * Records whether audio was playing and pauses it, so sound does not continue while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        resumeMedia = MediaPlayerManager.getInstance().isPlaying();
        if (resumeMedia) {
            MediaPlayerManager.getInstance().pause();
        }
    }
    /**
     * Clears pending callbacks, releases the shared player and stops any running animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The player is a shared instance; releasing it here ends this question's audio before the
        // next fragment calls init.
        MediaPlayerManager.getInstance().release();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * The last question is the one at index total - 1. For example, with total 5 that is index 4.
     * After it, the exercise is fetched again and onExerciseQuestion hands the result to the host.
     * Any other index asks the host to show the next question.
     */
    private void onAnswerFinished(boolean isCorrect) {
        // Hides the success overlay and stops its animation; this relies on onAnswerResult having
        // stored that animation in animationDrawable just before.
        if (isCorrect) {
            clAnim.setVisibility(View.GONE);
            animationDrawable.stop();
        }
        if (index == total-1) {
            presenter.getExerciseQuestion(exerciseId);
        } else {
            ((BookExerciseDetailActivity)context).nextQuestion();
        }
    }
}
