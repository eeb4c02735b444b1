/*
 * Shows one two-option practice question for a PracticeBean and records the child's answer back
 * into that bean. The bean's type picks the layout. Type 1 shows two text options with an audio
 * button, type 2 shows two picture options with audio, and type 0 shows a picture with two text
 * options and no audio. For types 1 and 2 the prompt audio is prepared half a second after
 * construction through the shared MediaPlayerManager, whose callbacks drive the waveform animation
 * and unlock the options when playback completes. Each answer click writes the chosen index into
 * the bean, plays a right or wrong sound when that is enabled, and notifies the OnSelectListener.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.PracticeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.common.DeviceUtil;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;

import com.jess.arms.utils.DataHelper;

public class PracticeTopicView extends ConstraintLayout implements View.OnClickListener, MediaPlayerManager.PlayerListener {
    /**
     * Colour themes for the audio waveform drawables; any value other than UI_TYPE_PURPLE selects
     * the yellow set.
     */
    public static final int UI_TYPE_PURPLE = 0;
    public static final int UI_TYPE_YELLOW = 1;
    /**
     * True until onPrepared fires; while it is true, startAnim leaves the loading animation on the
     * audio button instead of the waveform.
     */
    private boolean isLoading = true;
    private RoundedImageView rivOption01, rivOption02;
    private TextView tvOption01, tvOption02, tvRivOption01, tvRivOption02;
    /**
     * Read each time the animation starts or stops, so a value passed to setUiType right after
     * construction still applies to the delayed first start.
     */
    public int uiType;
    private ImageView ivAudio, ivOption01, ivOption02, ivMark01, ivMark02, ivRivOption01, ivRivOption02;
    private AnimationDrawable loadDrawable, drawable;
    private PracticeBean practiseBean;
    private OnSelectListener onSelectListener;
    /**
     * Posts the delayed audio start from initView; release clears it so it cannot fire after the
     * view is torn down.
     */
    private Handler handler = new Handler();

    /**
     * True once an option index is stored in the bean; any negative select value counts as
     * unanswered.
     */
    public Boolean isOptionSelected() {
        return practiseBean.getSelect() >= 0;
    }

    /**
     * Called after every option click, but not after clicks on the audio button.
     */
    public interface OnSelectListener {
        void onSelect();
    }

    public PracticeTopicView(Context context) {
        super(context);
    }

    /**
     * Requires a FragmentActivity context and a bean whose option list has at least two entries,
     * because initView casts the context and reads options 0 and 1.
     */
    public PracticeTopicView(Context context, PracticeBean practiseBean) {
        super(context);
        this.practiseBean = practiseBean;
        initView();
    }

    /**
     * Inflates the layout into this view and wires the listeners, then fills in the widgets for
     * the bean's type and restores any earlier answer from its select value.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_practise, this);
        RoundedImageView rivPic = (RoundedImageView) layout.findViewById(R.id.riv_pic);
        tvRivOption01 = (TextView) layout.findViewById(R.id.tv_riv_option01);
        tvRivOption02 = (TextView) layout.findViewById(R.id.tv_riv_option02);
        ivRivOption01 = (ImageView) layout.findViewById(R.id.iv_riv_option01);
        ivRivOption02 = (ImageView) layout.findViewById(R.id.iv_riv_option02);
        ivAudio = (ImageView) layout.findViewById(R.id.iv_audio);
        tvOption01 = (TextView) layout.findViewById(R.id.tv_option01);
        ivOption01 = (ImageView) layout.findViewById(R.id.iv_option01);
        tvOption02 = (TextView) layout.findViewById(R.id.tv_option02);
        ivOption02 = (ImageView) layout.findViewById(R.id.iv_option02);
        rivOption01 = (RoundedImageView) layout.findViewById(R.id.riv_option01);
        rivOption02 = (RoundedImageView) layout.findViewById(R.id.riv_option02);
        ivMark01 = (ImageView) layout.findViewById(R.id.iv_mark01);
        ivMark02 = (ImageView) layout.findViewById(R.id.iv_mark02);

        // Tablets get size 12 and other devices get 16, for all four option labels.
        tvOption01.setTextSize(DeviceUtil.isTablet(getContext()) ? 12.0f : 16.0f);
        tvOption02.setTextSize(DeviceUtil.isTablet(getContext()) ? 12.0f : 16.0f);
        tvRivOption01.setTextSize(DeviceUtil.isTablet(getContext()) ? 12.0f : 16.0f);
        tvRivOption02.setTextSize(DeviceUtil.isTablet(getContext()) ? 12.0f : 16.0f);

        // The player is a shared singleton, so this view registers as its listener and receives
        // the playback callbacks below.
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);

        tvRivOption01.setOnClickListener(this);
        tvRivOption02.setOnClickListener(this);
        tvOption01.setOnClickListener(this);
        tvOption02.setOnClickListener(this);
        rivOption01.setOnClickListener(this);
        rivOption02.setOnClickListener(this);
        ivAudio.setOnClickListener(this);
        List<PracticeBean.OptionBean> list = practiseBean.getOptionList();
        FragmentActivity activity = (FragmentActivity) getContext();
        ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance();
        // The image loader keeps the activity's back action as its callback; release sets it back
        // to null.
        imageLoaderHelper.setCallback(activity::onBackPressed);
        switch (practiseBean.getType()) {
            case 1: //文字
                ivAudio.setVisibility(View.VISIBLE);
                tvOption01.setVisibility(View.VISIBLE);
                tvOption02.setVisibility(View.VISIBLE);
                tvOption01.setText(list.get(0).getContent());
                tvOption02.setText(list.get(1).getContent());
                // Restores a stored answer: select 1, for example, marks the second label and sets
                // its icon's selected state to whether that option is right.
                switch (practiseBean.getSelect()) {
                    case 0:
                        tvOption01.setSelected(true);
                        ivOption01.setSelected(list.get(0).isRight());
                        break;
                    case 1:
                        tvOption02.setSelected(true);
                        ivOption02.setSelected(list.get(1).isRight());
                        break;
                    default:
                        tvOption01.setSelected(false);
                        tvOption02.setSelected(false);
                        break;
                }
                // The options stay unclickable until onCompletion, so the child must hear the
                // whole prompt first; setOnClickListener above had made them clickable.
                tvOption01.setClickable(false);
                tvOption02.setClickable(false);
                // After 500 ms the loading animation starts and the audio is prepared
                // asynchronously; onPrepared then starts playback.
                handler.postDelayed(() -> {
                    startAnim();
                    MediaPlayerManager.getInstance().prepareAsync(practiseBean.getAudio_url());
                }, 500);
                break;
            case 2: //图文
                ivAudio.setVisibility(View.VISIBLE);
                rivOption01.setVisibility(View.VISIBLE);
                rivOption02.setVisibility(View.VISIBLE);
                imageLoaderHelper.loadWithSslCheck((FragmentActivity) getContext(), list.get(0).getContent(), rivOption01, ((FragmentActivity) getContext()).getSupportFragmentManager());
                imageLoaderHelper.loadWithSslCheck((FragmentActivity) getContext(), list.get(1).getContent(), rivOption02, ((FragmentActivity) getContext()).getSupportFragmentManager());
                // Picture options show a choice by dimming the image to half alpha and showing a
                // mark whose selected state reflects whether the answer is right.
                if (practiseBean.getSelect() == 0) {
                    rivOption01.setAlpha(0.5f);
                    ivMark01.setVisibility(View.VISIBLE);
                    ivMark01.setSelected(list.get(0).isRight());
                } else if (practiseBean.getSelect() == 1) {
                    rivOption02.setAlpha(0.5f);
                    ivMark02.setVisibility(View.VISIBLE);
                    ivMark02.setSelected(list.get(1).isRight());
                }
                rivOption01.setClickable(false);
                rivOption02.setClickable(false);
                handler.postDelayed(() -> {
                    startAnim();
                    MediaPlayerManager.getInstance().prepareAsync(practiseBean.getAudio_url());
                }, 500);
                break;
            // This type has no audio, so nothing disables the option labels and they can be
            // answered at once.
            case 0: //单词
                rivPic.setVisibility(View.VISIBLE);
                tvRivOption01.setVisibility(View.VISIBLE);
                tvRivOption02.setVisibility(View.VISIBLE);
                imageLoaderHelper.loadWithSslCheck((FragmentActivity) getContext(), practiseBean.getPic_url(), rivPic, ((FragmentActivity) getContext()).getSupportFragmentManager());
                tvRivOption01.setText(list.get(0).getContent());
                tvRivOption02.setText(list.get(1).getContent());
                switch (practiseBean.getSelect()) {
                    case 0:
                        tvRivOption01.setSelected(true);
                        ivRivOption01.setSelected(list.get(0).isRight());
                        break;
                    case 1:
                        tvRivOption02.setSelected(true);
                        ivRivOption02.setSelected(list.get(1).isRight());
                        break;
                    default:
                        tvRivOption01.setSelected(false);
                        tvRivOption02.setSelected(false);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each option branch updates only the widgets of its own layout and plays the feedback
        // sound. It then stores the index so that isOptionSelected and later rebuilds see it.
        switch (v.getId()) {
            case R.id.tv_option01:
                tvOption01.setSelected(true);
                tvOption02.setSelected(false);
                ivOption01.setSelected(practiseBean.getOptionList().get(0).isRight());
                playChooseRaw(practiseBean.getOptionList().get(0).isRight());
                practiseBean.setSelect(0);
                break;
            case R.id.tv_option02:
                tvOption01.setSelected(false);
                tvOption02.setSelected(true);
                ivOption02.setSelected(practiseBean.getOptionList().get(1).isRight());
                playChooseRaw(practiseBean.getOptionList().get(1).isRight());
                practiseBean.setSelect(1);
                break;
            // Selecting one picture restores full alpha on the other and hides its mark, so only
            // one choice shows at a time.
            case R.id.riv_option01:
                rivOption01.setAlpha(0.5f);
                rivOption02.setAlpha(1f);
                ivMark01.setVisibility(View.VISIBLE);
                ivMark02.setVisibility(View.GONE);
                ivMark01.setSelected(practiseBean.getOptionList().get(0).isRight());
                playChooseRaw(practiseBean.getOptionList().get(0).isRight());
                practiseBean.setSelect(0);
                break;
            case R.id.riv_option02:
                rivOption01.setAlpha(1f);
                rivOption02.setAlpha(0.5f);
                ivMark01.setVisibility(View.GONE);
                ivMark02.setVisibility(View.VISIBLE);
                ivMark02.setSelected(practiseBean.getOptionList().get(1).isRight());
                playChooseRaw(practiseBean.getOptionList().get(1).isRight());
                practiseBean.setSelect(1);
                break;
            case R.id.tv_riv_option01:
                tvRivOption01.setSelected(true);
                tvRivOption02.setSelected(false);
                ivRivOption01.setSelected(practiseBean.getOptionList().get(0).isRight());
                playChooseRaw(practiseBean.getOptionList().get(0).isRight());
                practiseBean.setSelect(0);
                break;
            case R.id.tv_riv_option02:
                tvRivOption01.setSelected(false);
                tvRivOption02.setSelected(true);
                ivRivOption02.setSelected(practiseBean.getOptionList().get(1).isRight());
                playChooseRaw(practiseBean.getOptionList().get(1).isRight());
                practiseBean.setSelect(1);
                break;
            // Audio clicks return before the listener call, so replaying the prompt is not treated
            // as an answer.
            case R.id.iv_audio:
                if (MediaPlayerManager.getInstance().isPlaying()) MediaPlayerManager.getInstance().togglePlayback();
                else MediaPlayerManager.getInstance().playPath(practiseBean.getAudio_url());
                return;
            default:
                return;
        }
        // Reached only from the six option branches; the listener must be set before any option
        // can be clicked.
        onSelectListener.onSelect();
    }

    private void playChooseRaw(boolean right) {
        // Feedback sounds play only when the stored setting under this key equals 1.
        if (DataHelper.getIntergerSF(getContext(), "touch_sound_") == 1) {
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), right ? R.raw.answer_right : R.raw.answer_wrong));
        }
    }

    /**
     * Stops any running animation, then leaves either the loading animation (before onPrepared) or
     * the waveform running on the audio button, in the current colour theme.
     */
    private void startAnim() {
        stopAnim();
        ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.ic_waveform_01 : R.drawable.ic_yellow_waveform_01));
        drawable = (AnimationDrawable) ivAudio.getBackground();
        drawable.start();
        if (isLoading) {
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.ic_waveform_loading : R.drawable.ic_yellow_waveform_loading));
            loadDrawable = (AnimationDrawable) ivAudio.getBackground();
            loadDrawable.start();
        } else {
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.ic_waveform_01 : R.drawable.ic_yellow_waveform_01));
            drawable = (AnimationDrawable) ivAudio.getBackground();
            drawable.start();
        }
    }

    /**
     * The loading animation is only stopped; the static waveform frame is restored only when the
     * waveform animation was running.
     */
    private void stopAnim() {
        if (loadDrawable != null && loadDrawable.isRunning()) loadDrawable.stop();
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
            ivAudio.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.waveform_01 : R.drawable.ic_yellow_waveform_01_gray));
        }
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
    public void onMediaPause() {
        stopAnim();
    }

    /**
     * Reaching the end of the prompt is what unlocks answering; all six option widgets are
     * re-enabled, though only two are visible for a given type.
     */
    @Override
    public void onCompletion() {
        stopAnim();
        tvOption01.setClickable(true);
        tvOption02.setClickable(true);
        rivOption01.setClickable(true);
        rivOption02.setClickable(true);
        tvRivOption01.setClickable(true);
        tvRivOption02.setClickable(true);
    }

    /**
     * Clearing isLoading first makes the next startAnim, such as the one from onMediaStart, show
     * the waveform rather than the loading animation.
     */
    @Override
    public void onPrepared() {
        isLoading = false;
        MediaPlayerManager.getInstance().start();
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Call when the view goes away: it releases the shared player, drops the pending delayed start
     * and clears the image loader's callback to the activity.
     */
    public void release() {
        MediaPlayerManager.getInstance().release();
        handler.removeCallbacksAndMessages(null);
        ImageLoaderHelper.getInstance().setCallback(null);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
