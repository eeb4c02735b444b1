/*
 * Shows one two-option practice question in a layout chosen by the question's type. Type 1 shows a
 * question picture with two text options, type 2 plays question audio with two text options, and
 * type 3 plays question audio with two picture options. The question-bean constructor inflates the
 * layout, routes all clicks to this view and, for types 2 and 3, starts the audio after 500 ms
 * through the shared MediaPlayerManager. That manager's callbacks drive the speaker-icon animation
 * and unlock the options once playback completes. A click on an option reports its id and
 * remembers the view, the host answers through selectCallback, and release frees the player and
 * pending work.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.PictureWordTestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.common.DeviceUtil;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;

import com.jess.arms.utils.DataHelper;

public class PracticeBookView extends ConstraintLayout implements View.OnClickListener, MediaPlayerManager.PlayerListener {

    /**
     * Receives the id of the option the user tapped; the host is expected to judge it and call
     * selectCallback.
     */
    public interface OptionSelectListener {
        void onOptionSelected(int optionId);
    }
    /**
     * Any uiType other than UI_TYPE_PURPLE picks the yellow drawables in startAnim and stopAnim.
     */
    public static final int UI_TYPE_PURPLE = 0;
    public static final int UI_TYPE_YELLOW = 1;
    private ImageView ivMark01;
    /**
     * Bound to the creating thread's looper; it only runs the 500 ms delayed audio start and is
     * emptied in release.
     */
    private final Handler handler = new Handler();
    /**
     * Last clicked view; selectCallback switches on its id to decide which option to mark.
     */
    private View optionView;
    private RoundedImageView rivOption01;
    private RoundedImageView rivOption02;
    private ImageView ivOption01;
    private ImageView ivOption02;
    private TextView tvOption01;
    private TextView tvOption02;
    private TextView tvRivOption01;
    private TextView tvRivOption02;
    private ImageView ivRivOption01;
    private ImageView ivRivOption02;
    private ImageView ivMark02;
    private AnimationDrawable drawable;
    private AnimationDrawable loadDrawable;
    private ImageView ivAudio;
    private PictureWordTestBean.ResultBean.QuestionBean.Option optionOne, optionTwo;
    private PictureWordTestBean.ResultBean.QuestionBean practiseBean;
    private OptionSelectListener onSelectListener;
    public int uiType;
    /**
     * Stays true until onPrepared, so animations started before the audio is ready show the
     * loading frames instead of the voice frames.
     */
    private boolean isLoading = true;

    /**
     * Inflates nothing, so a view built this way stays empty.
     */
    public PracticeBookView(Context context) {
        super(context);
    }

    /**
     * Reads options 0 and 1, so the question must carry at least two options; any further options
     * are ignored.
     */
    public PracticeBookView(Context context, PictureWordTestBean.ResultBean.QuestionBean practiseBean) {
        super(context);
        this.practiseBean = practiseBean;
        optionOne = practiseBean.getOptions().get(0);
        optionTwo = practiseBean.getOptions().get(1);
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_practice_book,this);
        RoundedImageView rivQuestion = view.findViewById(R.id.riv_question);
        tvRivOption01 = view.findViewById(R.id.tv_riv_option_01);
        tvRivOption02 = view.findViewById(R.id.tv_riv_option_02);
        ivRivOption01 = view.findViewById(R.id.iv_riv_option_01);
        ivRivOption02 = view.findViewById(R.id.iv_riv_option_02);
        ivAudio = view.findViewById(R.id.iv_audio);
        tvOption01 = view.findViewById(R.id.tv_option_01);
        ivOption01 = view.findViewById(R.id.iv_option_01);
        tvOption02 = view.findViewById(R.id.tv_option_02);
        ivOption02 = view.findViewById(R.id.iv_option_02);
        rivOption01 = view.findViewById(R.id.riv_option_01);
        rivOption02 = view.findViewById(R.id.riv_option_02);
        ivMark01 = view.findViewById(R.id.iv_mark_01);
        ivMark02 = view.findViewById(R.id.iv_mark_02);
        // Option text is 12 on tablets and 16 otherwise, in setTextSize's default unit.
        tvOption01.setTextSize(DeviceUtil.isTablet(getContext())?12:16);
        tvOption02.setTextSize(DeviceUtil.isTablet(getContext())?12:16);
        tvRivOption01.setTextSize(DeviceUtil.isTablet(getContext())?12:16);
        tvRivOption02.setTextSize(DeviceUtil.isTablet(getContext())?12:16);
        // The manager is a singleton holding one listener, so the most recently built view
        // receives all player callbacks.
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        tvRivOption01.setOnClickListener(this);
        tvRivOption02.setOnClickListener(this);
        tvOption01.setOnClickListener(this);
        tvOption02.setOnClickListener(this);
        rivOption01.setOnClickListener(this);
        rivOption02.setOnClickListener(this);
        ivAudio.setOnClickListener(this);
        int pageType = practiseBean.getType();
        PictureWordTestBean.ResultBean.QuestionBean.Question question = practiseBean.getQuestion();
        // The context must be a FragmentActivity or this cast throws.
        FragmentActivity activity =(FragmentActivity) getContext();
        ImageLoaderHelper helper =ImageLoaderHelper.getInstance();
        // The shared loader gets the activity's back action as its callback; release clears it
        // again.
        helper.setCallback(activity::onBackPressed);
        switch (pageType) {
            case 1:
                rivQuestion.setVisibility(VISIBLE);
                tvRivOption01.setVisibility(VISIBLE);
                tvRivOption02.setVisibility(VISIBLE);
                helper.loadWithSslCheck(activity,question.getPic_url(),rivQuestion,activity.getSupportFragmentManager());
                tvRivOption01.setText(optionOne.getAudio_txt());
                tvRivOption02.setText(optionTwo.getAudio_txt());
                // An option id above zero means the question was already answered, so the earlier
                // choice is restored. For example, optionId 7 matching optionOne's id 7 with
                // correct 1 selects both tvRivOption01 and ivRivOption01, while option two gets
                // neither.
                if (practiseBean.getOptionId() > 0) {
                    tvRivOption01.setSelected(practiseBean.getOptionId() == optionOne.getId());
                    tvRivOption02.setSelected(practiseBean.getOptionId() == optionTwo.getId());
                    ivRivOption01.setSelected(practiseBean.getOptionId()==optionOne.getId()&&practiseBean.getCorrect()==1);
                    ivRivOption02.setSelected(practiseBean.getOptionId()==optionTwo.getId()&&practiseBean.getCorrect()==1);
                }

                break;
            case 2:
                ivAudio.setVisibility(VISIBLE);
                tvOption01.setVisibility(VISIBLE);
                tvOption02.setVisibility(VISIBLE);
                tvOption01.setText(optionOne.getAudio_txt());
                tvOption02.setText(optionTwo.getAudio_txt());
                // setOnClickListener made these views clickable, so they are locked here, after
                // it, until onCompletion reopens them once the question audio has finished.
                tvOption01.setClickable(false);
                tvOption02.setClickable(false);
                if (practiseBean.getOptionId() > 0) {
                    tvOption01.setSelected(practiseBean.getOptionId() == optionOne.getId());
                    tvOption02.setSelected(practiseBean.getOptionId() == optionTwo.getId());
                    ivOption01.setSelected(practiseBean.getOptionId()==optionOne.getId()&&practiseBean.getCorrect()==1);
                    ivOption02.setSelected(practiseBean.getOptionId()==optionTwo.getId()&&practiseBean.getCorrect()==1);
                }
                // After 500 ms the loading animation starts and preparation begins; onPrepared
                // then starts playback.
                handler.postDelayed(() -> {
                    startAnim();
                    MediaPlayerManager.getInstance().prepareAsync(question.getAudio_url());
                },500);

                break;
            case 3:
                ivAudio.setVisibility(VISIBLE);
                rivOption01.setVisibility(VISIBLE);
                rivOption02.setVisibility(VISIBLE);
                helper.loadWithSslCheck(activity,optionOne.getPic_url(),rivOption01,activity.getSupportFragmentManager());
                helper.loadWithSslCheck(activity,optionTwo.getPic_url(),rivOption02,activity.getSupportFragmentManager());
                rivOption01.setClickable(false);
                rivOption02.setClickable(false);
                if (practiseBean.getOptionId() > 0) {
                    rivOption01.setSelected(practiseBean.getOptionId() == optionOne.getId());
                    rivOption02.setSelected(practiseBean.getOptionId() == optionTwo.getId());
                    // The chosen picture is dimmed to half opacity and only its mark is shown; the
                    // mark's selected state reflects whether the stored answer was correct.
                    if (practiseBean.getOptionId() == optionOne.getId()) {
                        rivOption01.setAlpha(0.5f);
                        rivOption02.setAlpha(1f);
                        ivMark01.setVisibility(VISIBLE);
                        ivMark02.setVisibility(GONE);
                        ivMark01.setSelected(practiseBean.getCorrect()==1);
                    } else if (practiseBean.getOptionId() == optionTwo.getId()) {
                        rivOption01.setAlpha(1f);
                        rivOption02.setAlpha(0.5f);
                        ivMark01.setVisibility(GONE);
                        ivMark02.setVisibility(VISIBLE);
                        ivMark02.setSelected(practiseBean.getCorrect()==1);
                    }
                }
                handler.postDelayed(() -> {
                    startAnim();
                    MediaPlayerManager.getInstance().prepareAsync(question.getAudio_url());
                },500);
                break;
        }
    }

    private void playChooseRaw(boolean correct) {
        // Feedback sound plays only when the stored "touch_sound_" setting equals 1.
        if (DataHelper.getIntergerSF(getContext(), "touch_sound_") ==1) {
            int resId = correct ? R.raw.choose_right : R.raw.choose_wrong;
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), resId));

        }
    }



    /**
     * 开始播放动画
     */
    private void startAnim() {
        // Clears any running animation first. The background finally left on ivAudio is the
        // loading animation while isLoading is true, otherwise the voice animation.
        stopAnim();

        ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.anim_voice_icon : R.drawable.anim_voice_icon_yellow));
        drawable = (AnimationDrawable) ivAudio.getBackground();
        drawable.start();
        if (isLoading)
        {
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.anim_loading : R.drawable.anim_loading_yellow));
            loadDrawable = (AnimationDrawable) ivAudio.getBackground();
            loadDrawable.start();
        }else {
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.anim_voice_icon : R.drawable.anim_voice_icon_yellow));
            drawable = (AnimationDrawable) ivAudio.getBackground();
            drawable.start();
        }
    }

    /**
     * 停止播放动画
     */
    private void stopAnim() {
        // Only a running voice animation is swapped for the static pause icon; stopping the
        // loading animation leaves its frame in place.
        if (loadDrawable != null && loadDrawable.isRunning()) {
            loadDrawable.stop();
        }
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.mipmap.icon_passage_voice_pause : R.mipmap.icon_passage_voice_pause_yellow));

        }

    }

    @Override
    public void onClick(View view) {
        // Stored before dispatching so that selectCallback, called later by the host, knows which
        // view was hit.
        optionView = view;
        switch (view.getId()) {
            case R.id.riv_option_01:
            case R.id.tv_option_01:
            case R.id.tv_riv_option_01:
                // Three view ids map to each option because each page type uses its own pair of
                // option views.
                onSelectListener.onOptionSelected(optionOne.getId());
                break;
            case R.id.riv_option_02:
            case R.id.tv_option_02:
            case R.id.tv_riv_option_02:
                onSelectListener.onOptionSelected(optionTwo.getId());
                break;
            // While audio plays, a tap toggles playback; otherwise the question audio is played
            // again from its URL.
            case R.id.iv_audio:
                if (MediaPlayerManager.getInstance().isPlaying()) {
                    MediaPlayerManager.getInstance().togglePlayback();
                } else {
                    MediaPlayerManager.getInstance().playPath(practiseBean.getQuestion().getAudio_url());
                }
                break;
        }
    }

    @Override
    public void onCompletion() {
        // Unlocks all six option views regardless of page type; type-1 views were never locked, so
        // this has no effect on them.
        stopAnim();
        tvOption01.setClickable(true);
        tvOption02.setClickable(true);
        rivOption01.setClickable(true);
        rivOption02.setClickable(true);
        tvRivOption01.setClickable(true);
        tvRivOption02.setClickable(true);
    }

    @Override
    public void onMediaPause() {
        stopAnim();
    }

    @Override
    public void onMediaStart() {
        startAnim();
    }

    @Override
    public void onMediaStop() {
        stopAnim();
    }

    @Override
    public void onPrepared() {
        // Clearing the flag first means the onMediaStart triggered by start() shows the voice
        // animation rather than the loading one.
        isLoading = false;
        MediaPlayerManager.getInstance().start();
    }

    /**
     * Call when the view is discarded: it releases the shared player, cancels a delayed start that
     * has not run yet and drops the loader callback that refers to the activity.
     */
    public void release(){
        MediaPlayerManager.getInstance().release();
        handler.removeCallbacksAndMessages(null);
        ImageLoaderHelper.getInstance().setCallback(null);
    }

    /**
     * Marks the view stored in optionView as chosen; isChooseRight sets the mark's selected state
     * and picks the right or wrong sound. An unmatched id returns before any sound plays.
     */
    public void selectCallback(int correct,boolean isChooseRight){
        switch (optionView.getId()) {
            case R.id.riv_option_01:
                // The chosen picture is dimmed and shows its own mark while the other mark is
                // hidden, matching the restore logic used at construction.
                rivOption01.setAlpha(0.5f);
                rivOption02.setAlpha(1f);
                ivMark01.setVisibility(VISIBLE);
                ivMark02.setVisibility(GONE);
                ivMark01.setSelected(isChooseRight);
                break;
            case R.id.riv_option_02:
                rivOption01.setAlpha(1f);
                rivOption02.setAlpha(0.5f);
                ivMark01.setVisibility(GONE);
                ivMark02.setVisibility(VISIBLE);
                ivMark02.setSelected(isChooseRight);
                break;
            // Only the tapped text option is selected; its icon is selected only for a right
            // answer.
            case R.id.tv_option_01:
                tvOption01.setSelected(true);
                tvOption02.setSelected(false);
                ivOption01.setSelected(isChooseRight);
                break;
            case R.id.tv_option_02:
                tvOption01.setSelected(false);
                tvOption02.setSelected(true);
                ivOption02.setSelected(isChooseRight);
                break;
            case R.id.tv_riv_option_01:
                tvRivOption01.setSelected(true);
                tvRivOption02.setSelected(false);
                ivRivOption01.setSelected(isChooseRight);
                break;
            case R.id.tv_riv_option_02:
                tvRivOption01.setSelected(false);
                tvRivOption02.setSelected(true);
                ivRivOption02.setSelected(isChooseRight);
                break;
            default:
                return;
        }
        // Reached only for the six option ids; the sound still depends on the stored touch-sound
        // setting.
        playChooseRaw(isChooseRight);
    }

    /**
     * Must be set before any option is tapped, because onClick calls the listener without a check.
     */
    public void setOnSelectListener(OptionSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * uiType is read each time startAnim or stopAnim runs. Setting it right after construction
     * therefore still styles the first animation, which starts 500 ms later.
     */
    public void setUiType(int uiType) {
        this.uiType = uiType;
    }
}
