/*
 * Shows a score result. initData reads the score from the arguments and a record flag from stored
 * preferences, then picks a sound, an animated face, a text color and a background from the
 * score's band. The face animation runs through AnimationFrameLoader and is cancelled through it
 * when the view is destroyed. Tapping the score panel dismisses.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.room.drag.R;

import app.base.BaseDialog;

import app.common.AnimationFrameLoader;
import app.common.SoundPlayer;

import com.jess.arms.utils.DataHelper;

public class BookScoreDialog extends BaseDialog {
    @BindView(R.id.ivScore)
    ImageView ivScore;
    private static String SCORE_KEY = "key_score";
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.clScore)
    ConstraintLayout clScore;
    /**
     * Set in initData as the click listener of clScore, the whole score panel.
     */
    private void onScoreClicked(View v) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_score;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public static BookScoreDialog newInstance(int score) {

        Bundle args = new Bundle();
        args.putInt(SCORE_KEY, score);
        BookScoreDialog fragment = new BookScoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells AnimationFrameLoader through a static call that loading is cancelled once this
        // dialog's view is gone.
        AnimationFrameLoader.setCancelled(true);
    }

    @Override
    protected void initData() {
        setNoTitleBar(true);
        // A missing arguments Bundle leaves score at 0, which falls in the lowest band.
        int score = 0;
        if (getArguments() != null) {
            score = getArguments().getInt(SCORE_KEY);
        }
        // Only a stored value of exactly 1 counts as a recording; the flag selects the rec or self
        // face sets and hides the numeric score.
        boolean isRecord = DataHelper.getIntergerSF(getContext(), "record_score_") == 1;

        // 根据分数区间设置分数表情图标
        int scoreIconResId = R.drawable.anim_score_self_0_00000_01010;

        // 播放结束表情
        if (score <= 10) {// 0~10
            // Bands by upper bound: a score of 5, or any negative score, gets score_bye, face set
            // 0 and purple text on the layout's background; 75 gets score_better, face set 2,
            // white text and bg_find_score.
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), R.raw.score_bye));
            if (isRecord) {
                scoreIconResId = R.drawable.anim_score_rec_0_00000_01010;
            } else {
                scoreIconResId = R.drawable.anim_score_self_0_00000_01010;
            }
            tvScore.setTextColor(getContext().getResources().getColor(R.color.purple_8348FF));
        } else if (score <= 60) {//11~60
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), R.raw.score_good));
            if (isRecord) {
                scoreIconResId = R.drawable.anim_score_rec_1_00000_01010;
            } else {
                scoreIconResId = R.drawable.anim_score_self_1_00000_01010;
            }
            tvScore.setTextColor(getContext().getResources().getColor(R.color.white));
            clScore.setBackground(getContext().getResources().getDrawable(R.drawable.bg_find_score));
        } else if (score <= 80) {//61~80
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), R.raw.score_better));
            if (isRecord) {
                scoreIconResId = R.drawable.anim_score_rec_2_00000_01010;
            } else {
                scoreIconResId = R.drawable.anim_score_self_2_00000_01010;
            }
            tvScore.setTextColor(getContext().getResources().getColor(R.color.white));
            clScore.setBackground(getContext().getResources().getDrawable(R.drawable.bg_find_score));
        } else if (score <= 100) {//81~100
            SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(), R.raw.score_best));
            if (isRecord) {
                scoreIconResId = R.drawable.anim_score_rec_3_00000_01010;
            } else {
                scoreIconResId = R.drawable.anim_score_self_3_00000_01010;
            }
            tvScore.setTextColor(getContext().getResources().getColor(R.color.white));
            clScore.setBackground(getContext().getResources().getDrawable(R.drawable.bg_find_score));
        }

        // A score above 100 matches no band, so no sound plays, color and background stay as laid
        // out, and the default self face set 0 is shown.
        AnimationFrameLoader.loadAnimation(scoreIconResId, ivScore);
        clScore.setOnClickListener(this::onScoreClicked);
        // Hidden for recordings, though the score text is still set below.
        tvScore.setVisibility(isRecord ? View.GONE : View.VISIBLE);
        tvScore.setText(String.format(getString(R.string.user_score), score));
    }
}
