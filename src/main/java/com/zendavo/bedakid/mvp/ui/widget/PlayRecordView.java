/*
 * Drives a row of three buttons (audio, record, play) plus a circular record progress bar and a
 * score label, in one of two colour schemes chosen from XML. Clicks are only forwarded to an
 * optional PlayRecordClickListener; the host sets state back through the public methods.
 * activeView picks which button animates: startAnim stops any running animation and starts the
 * frame animation for that button in the current scheme, and stopAnim puts the static selectors
 * back. controlRecord locks audio and play during recording. activeScore enables play and shows
 * the score. Each drawable choice tests only uiType == UI_TYPE_PURPLE, so any other value gets the
 * yellow (type_2) resources.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import com.jess.arms.utils.DataHelper;

/**
 * 录音播放组合控件
 */
public class PlayRecordView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Type codes shared by setActiveView and getActiveType; RECORD is 1, PLAY is 2, and -1 means
     * none.
     */
    public static final int ACTIVE_VIEW_AUDIO = 0;
    public static final int ACTIVE_VIEW_PLAY = 2;
    public static final int ACTIVE_VIEW_RECORD = 1;
    /**
     * Scheme codes: 0 selects the type_1 drawables and 1 the type_2 ones. Values other than 0
     * behave like 1.
     */
    public static final int UI_TYPE_PURPLE = 0;
    public static final int UI_TYPE_YELLOW = 1;

    /**
     * Holds ivAudio, ivRecord, ivPlay or null, and decides which startAnim branch runs.
     */
    private View activeView; //当前功能
    /**
     * Each AnimationDrawable field keeps the last animation started on its button for stopAnim.
     * None is cleared after stopping.
     */
    private AnimationDrawable audioDrawable;
    private Group groupRecord;
    /**
     * One-shot flag, consumed and reset by the next audio start.
     */
    private boolean isLoading;
    private ImageView ivAudio, ivRecord, ivPlay;
    private CircleProgressBar pbRecord;
    private AnimationDrawable playDrawable; //播放
    private AnimationDrawable recordDrawable; //录音
    private TextView tvScore; //分数
    /**
     * Public and read at every drawable choice, so changing it after construction affects later
     * calls. Backgrounds already set keep the old scheme until the next call replaces them.
     */
    public int uiType;
    private PlayRecordClickListener onPlayRecordClickListener;

    public PlayRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * 显示播放分数
     */
    public void activeScore(boolean show, int score) {

        View view;
        if (show) {
            // A stored integer of 1 under record_score_ hides the score while play is still
            // enabled.
            if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                tvScore.setVisibility(GONE);
            } else {
                tvScore.setVisibility(VISIBLE);
                // The purple scheme takes its colour from a resource; any other scheme uses a
                // fixed parsed colour.
                tvScore.setTextColor(uiType == UI_TYPE_PURPLE ? getResources().getColor(R.color.c_fff8de) : Color.parseColor("#FAC525"));
                tvScore.setBackground(getResources().getDrawable(uiType == UI_TYPE_PURPLE ? R.drawable.sw_bg_transparent_play_score : R.drawable.sw_bg_yellow_transparent_play_score));
                // Inserts score into the format resource, so 92 fills its placeholder with 92.
                tvScore.setText(String.format(getContext().getString(R.string.one_hundred_points_system), score));
            }
            ivPlay.setClickable(true);
            view = ivPlay;
            view.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_play_type_1 : R.drawable.sl_btn_play_type_2);
        } else {
            tvScore.setVisibility(GONE);
            ivPlay.setClickable(false);
            view = ivPlay;
            // The disabled play background is the type_1 drawable in both schemes.
            view.setBackgroundResource(R.drawable.ic_play_off_type_1);
        }
    }

    /**
     * 录音播放
     */
    public void controlRecord(boolean play) {
        View view;
        if (play) {
            // Setting activeView before startAnim makes it show the record animation and reset the
            // progress to 0. Audio and play then get type_1 off backgrounds in either scheme and
            // become unclickable.
            activeView = ivRecord;
            startAnim();

            ivAudio.setClickable(false);
            ivAudio.setBackgroundResource(R.drawable.ic_audio_off_type_1);

            ivPlay.setClickable(false);
            view = ivPlay;
            view.setBackgroundResource(R.drawable.ic_play_off_type_1);
        } else {
            // Stops first, so the progress bar hides and the record button is restored while it is
            // animating. Then audio and play regain the current scheme's selectors and become
            // clickable.
            stopAnim();

            ivAudio.setClickable(true);
            ivAudio.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_audio_type_1 : R.drawable.sl_btn_audio_type_2);

            ivPlay.setClickable(true);
            view = ivPlay;
            view.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_play_type_1 : R.drawable.sl_btn_play_type_2);
        }

    }

    public int getActiveType() {
        // Maps activeView back to its type code, or -1 when it is null.
        if (activeView == ivAudio) {
            return ACTIVE_VIEW_AUDIO;
        } else if (activeView == ivPlay) {
            return ACTIVE_VIEW_PLAY;
        } else if (activeView == ivRecord) {
            return ACTIVE_VIEW_RECORD;
        } else {
            return -1;
        }
    }

    void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PlayRecordView);
        // Reads the first attribute of the PlayRecordView styleable as the scheme, defaulting to
        // purple when it is absent. The array is recycled straight after and not used again.
        uiType = ta.getInteger(0, UI_TYPE_PURPLE);
        ta.recycle();
        // Inflates with this as root. Only audio and record get backgrounds here; play waits for
        // activeScore or controlRecord.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_play_record, this);
        ivAudio = view.findViewById(R.id.iv_audio);
        ivRecord = view.findViewById(R.id.iv_record);
        pbRecord = view.findViewById(R.id.pb_record);
        ivPlay = view.findViewById(R.id.iv_play);
        tvScore = view.findViewById(R.id.tv_score);
        groupRecord = view.findViewById(R.id.group_record);
        ivAudio.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivAudio.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_audio_type_1 : R.drawable.sl_btn_audio_type_2);
        ivRecord.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_record_type_1 : R.drawable.sl_btn_record_type_2);
    }

    public void isShowRecord(boolean show) {
        // Shows or hides every view in the Group together.
        groupRecord.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Forwards only; clicks from buttons disabled by controlRecord or activeScore never
        // arrive.
        switch (v.getId()) {
            case R.id.iv_audio:
                if (onPlayRecordClickListener != null) {
                    onPlayRecordClickListener.onAudioClick();
                }
                break;
            case R.id.iv_record:
                if (onPlayRecordClickListener != null) {
                    onPlayRecordClickListener.onRecordClick();
                }
                break;
            case R.id.iv_play:
                if (onPlayRecordClickListener != null) {
                    onPlayRecordClickListener.onPlayClick();
                }
                break;
        }

    }

    public void setActiveView(int type) {
        // Codes other than 0, 1 or 2 give null, which makes startAnim a no-op.
        activeView = type == ACTIVE_VIEW_AUDIO ? ivAudio : ACTIVE_VIEW_PLAY == type ? ivPlay : ACTIVE_VIEW_RECORD == type ? ivRecord : null;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnPlayRecordClickListener(PlayRecordClickListener listener) {
        onPlayRecordClickListener = listener;
    }

    public void setProgress(int progress) {
        // Reset to 0 by startAnim whenever recording starts.
        pbRecord.setProgress(progress);
    }

    public void startAnim() {
        // Stops first so only one animation runs. Each background set below must be an animation
        // list because it is cast to AnimationDrawable.
        stopAnim();
        if (activeView == null) {
            return;
        }
        if (ivAudio == activeView) {
            // The outer choice is loading versus playing, and the inner choice is the scheme. For
            // example, isLoading true with uiType 1 gives sw_loading_type_2; the flag is then
            // cleared for the next start.
            ivAudio.setBackgroundResource(isLoading ? uiType == UI_TYPE_PURPLE ? R.drawable.sw_loading_type_1 : R.drawable.sw_loading_type_2 : uiType == UI_TYPE_PURPLE ? R.drawable.sw_audio_playing_type_1 : R.drawable.sw_audio_playing_type_2);
            isLoading = false;
            audioDrawable = (AnimationDrawable) ivAudio.getBackground();
            audioDrawable.start();
        }
        if (ivPlay == activeView) {
            // The play button reuses the audio-playing animation of the current scheme.
            ivPlay.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sw_audio_playing_type_1 : R.drawable.sw_audio_playing_type_2);
            playDrawable = (AnimationDrawable) ivPlay.getBackground();
            playDrawable.start();
        }

        if (ivRecord == activeView) {
            pbRecord.setProgress(0);
            pbRecord.setVisibility(VISIBLE);
            ivRecord.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sw_record_playing_type_1 : R.drawable.sw_record_playing_type_2);
            recordDrawable = (AnimationDrawable) ivRecord.getBackground();
            recordDrawable.start();
        }
    }

    public void stopAnim() {
        // The audio branch runs whenever an audio animation exists, even a stopped one. The play
        // and record branches run only while their animation is running.
        if (audioDrawable != null) {
            audioDrawable.stop();
            ivAudio.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_audio_type_1 : R.drawable.sl_btn_audio_type_2);
        }

        if (playDrawable != null && playDrawable.isRunning()) {
            playDrawable.stop();
            ivPlay.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_play_type_1 : R.drawable.sl_btn_play_type_2);
        }

        if (recordDrawable != null && recordDrawable.isRunning()) {
            // The progress bar is hidden only when the record animation is stopped.
            pbRecord.setVisibility(GONE);
            recordDrawable.stop();
            ivRecord.setBackgroundResource(uiType == UI_TYPE_PURPLE ? R.drawable.sl_btn_record_type_1 : R.drawable.sl_btn_record_type_2);
        }
    }

    /**
     * All three callbacks must be implemented; each button click calls exactly one.
     */
    public interface PlayRecordClickListener {
        void onAudioClick();

        void onPlayClick();

        void onRecordClick();
    }
}
