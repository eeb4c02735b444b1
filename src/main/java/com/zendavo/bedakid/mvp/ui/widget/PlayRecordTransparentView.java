/*
 * Drives a row of three buttons (audio, record, play) plus a circular record progress bar and a
 * score label, all with transparent-style backgrounds. Clicks are only forwarded to an optional
 * PlayRecordClickListener; the host then sets state back through the public methods. activeView
 * picks which button animates. startAnim first stops any running animation, then starts the frame
 * animation on that button's background. stopAnim puts back the static selector backgrounds.
 * controlRecord locks the audio and play buttons during recording. activeScore enables play and
 * shows the score, and setLoading sets a one-shot flag used by the next audio animation.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
public class PlayRecordTransparentView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Type codes shared by setActiveView and getActiveType; note RECORD is 1 and PLAY is 2, and -1
     * means no active button.
     */
    public static final int ACTIVE_VIEW_AUDIO = 0;
    public static final int ACTIVE_VIEW_PLAY = 2;
    public static final int ACTIVE_VIEW_RECORD = 1;

    /**
     * Holds ivAudio, ivRecord, ivPlay or null, and decides which branch of startAnim runs.
     */
    private View activeView; //当前功能
    /**
     * Each AnimationDrawable field keeps the last animation started on its button so stopAnim can
     * stop it. None is cleared after stopping.
     */
    private AnimationDrawable audioDrawable;
    private Group groupRecord;
    /**
     * One-shot flag: read by the next audio branch of startAnim, then reset to false.
     */
    private boolean isLoading;
    private ImageView ivAudio, ivRecord, ivPlay;
    private CircleProgressBar pbRecord;
    private AnimationDrawable playDrawable; //播放
    private AnimationDrawable recordDrawable; //录音
    private TextView tvScore; //分数

    private PlayRecordClickListener onPlayRecordClickListener;

    public PlayRecordTransparentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * 显示播放分数
     */
    public void activeScore(boolean show, int score) {

        View view;
        if (show) {
            // When the integer stored under the key record_score_ equals 1, the score stays
            // hidden, but the play button is still enabled below.
            if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                tvScore.setVisibility(GONE);
            } else {
                tvScore.setVisibility(VISIBLE);
                tvScore.setTextColor(getResources().getColor(R.color.c_fff8de));
                tvScore.setBackgroundResource(R.drawable.sw_bg_play_score_transparent);
                // Inserts score into the string resource's format, so 85 fills its placeholder
                // with 85.
                tvScore.setText(String.format(getContext().getString(R.string.one_hundred_points_system), score));
            }
            ivPlay.setClickable(true);
            view = ivPlay;
            view.setBackgroundResource(R.drawable.sl_btn_play_transparent);
        } else {
            // Hiding the score also disables play and shows its off background.
            tvScore.setVisibility(GONE);
            ivPlay.setClickable(false);
            view = ivPlay;
            view.setBackgroundResource(R.drawable.ic_play_off_transparent);
        }
    }

    /**
     * 录音播放
     */
    public void controlRecord(boolean play) {
        View view;
        if (play) {
            // Marks recording as active before startAnim, so startAnim stops other animations,
            // resets the progress bar to 0 and shows it. Audio and play are then disabled with off
            // backgrounds, so their clicks are not delivered during recording.
            activeView = ivRecord;
            startAnim();

            ivAudio.setClickable(false);
            ivAudio.setBackgroundResource(R.drawable.ic_audio_off_transparent);

            ivPlay.setClickable(false);
            view = ivPlay;
            view.setBackgroundResource(R.drawable.ic_play_off_transparent);
        } else {
            // Stops first, because stopAnim only hides the progress bar and restores the record
            // button while the record animation is running. Audio and play are then re-enabled
            // with their normal selectors.
            stopAnim();

            ivAudio.setClickable(true);
            ivAudio.setBackgroundResource(R.drawable.sl_btn_audio_transparent);

            ivPlay.setClickable(true);
            view = ivPlay;
            view.setBackgroundResource(R.drawable.sl_btn_play_transparent);
        }

    }

    public int getActiveType() {
        // Maps activeView back to its type code and returns -1 when it is null.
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
        ta.recycle();
        // Inflates the shared widget_play_record layout with this as root. Only the audio and
        // record backgrounds are set here; ivPlay gets its background from activeScore or
        // controlRecord.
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
        ivAudio.setBackgroundResource(R.drawable.sl_btn_audio_transparent);
        ivRecord.setBackgroundResource(R.drawable.sl_btn_record_transparent);
    }

    public void isShowRecord(boolean show) {
        // Toggles the Group, so every view it references appears or disappears together.
        groupRecord.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Only forwards events without changing state; a button made unclickable by controlRecord
        // or activeScore sends nothing here.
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
        // Any code other than 0, 1 or 2 sets null, and startAnim then does nothing. For example,
        // setActiveView(2) selects ivPlay.
        activeView = type == ACTIVE_VIEW_AUDIO ? ivAudio : ACTIVE_VIEW_PLAY == type ? ivPlay : ACTIVE_VIEW_RECORD == type ? ivRecord : null;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnPlayRecordClickListener(PlayRecordClickListener listener) {
        onPlayRecordClickListener = listener;
    }

    public void setProgress(int progress) {
        // startAnim resets this progress to 0 whenever recording starts.
        pbRecord.setProgress(progress);
    }

    public void startAnim() {
        // Stopping first keeps a single animation running at a time. Each background set below is
        // cast to AnimationDrawable, so those drawables must be animation lists.
        stopAnim();
        if (activeView == null) {
            return;
        }
        if (ivAudio == activeView) {
            // Example: setLoading(true), setActiveView(0) and startAnim() show the loading
            // animation; isLoading is then false, so the next start shows the playing one.
            ivAudio.setBackgroundResource(isLoading ? R.drawable.sw_loading_transparent : R.drawable.sw_audio_playing_transparent);
            isLoading = false;
            audioDrawable = (AnimationDrawable) ivAudio.getBackground();
            audioDrawable.start();
        }
        if (ivPlay == activeView) {
            ivPlay.setBackgroundResource(R.drawable.sw_audio_playing_transparent);
            playDrawable = (AnimationDrawable) ivPlay.getBackground();
            playDrawable.start();
        }

        if (ivRecord == activeView) {
            pbRecord.setProgress(0);
            pbRecord.setVisibility(VISIBLE);
            ivRecord.setBackgroundResource(R.drawable.sw_record_playing_transparent);
            recordDrawable = (AnimationDrawable) ivRecord.getBackground();
            recordDrawable.start();
        }
    }

    public void stopAnim() {
        // The audio branch runs whenever an audio animation was ever started, running or not, and
        // restores the audio selector. The play and record branches act only while their animation
        // is running.
        if (audioDrawable != null) {
            audioDrawable.stop();
            ivAudio.setBackgroundResource(R.drawable.sl_btn_audio_transparent);
        }

        if (playDrawable != null && playDrawable.isRunning()) {
            playDrawable.stop();
            ivPlay.setBackgroundResource(R.drawable.sl_btn_play_transparent);
        }

        if (recordDrawable != null && recordDrawable.isRunning()) {
            // The progress bar is hidden only together with stopping the record animation.
            pbRecord.setVisibility(GONE);
            recordDrawable.stop();
            ivRecord.setBackgroundResource(R.drawable.sl_btn_record_transparent);
        }
    }

    /**
     * All three callbacks are required; onClick calls one per button.
     */
    public interface PlayRecordClickListener {
        void onAudioClick();

        void onPlayClick();

        void onRecordClick();
    }
}
