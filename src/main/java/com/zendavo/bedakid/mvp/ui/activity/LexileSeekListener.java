/*
 * Keeps the reading-level slider in the filter popup in step with its label and with
 * BookActivity.readingFilter. Each progress change slides the label along the track and maps
 * progress onto the 27 reading levels, writing the chosen level into the activity. Progress 0
 * instead clears the filter and shows the first label with the no-level background.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import java.util.List;

/**
 * SeekBar拖动事件监听
 */
class LexileSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final BookActivity activity;
    private final ConstraintLayout layout;
    private final TextView valueText;
    private final List<String> readingLevels;

    LexileSeekListener(BookActivity bookActivity, ConstraintLayout layout, TextView valueText, List<String> readingLevels) {
        this.activity = bookActivity;
        this.layout = layout;
        this.valueText = valueText;
        this.readingLevels = readingLevels;
    }

    /**
     * 滑动条位置改变
     *
     * @param seekBar  滑动条
     * @param progress 进度
     * @param fromUser 是否来自用户操作
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Sets the label's horizontal bias to progress/100, which needs progress in the range 0 to
        // 100 to stay within 0 to 1. Example: progress 50 centres the label.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setHorizontalBias(valueText.getId(), progress / 100f);
        constraintSet.applyTo(layout);
        // Example: progress 50 gives floor(13.0), index 13, "M"; progress 100 gives index 26, "Z".
        // Anything above 26 is clamped to the last entry.
        int levelIndex = (int) Math.floor(progress * 26 / 100f);
        if (levelIndex > 26) {
            activity.readingFilter = readingLevels.get(26);
        } else {
            activity.readingFilter = readingLevels.get(levelIndex);
        }
        // Only progress 0 clears the filter. Progress 1 to 3 still maps to index 0 and sends "aa".
        if (progress == 0) {
            valueText.setText(readingLevels.get(0));
            valueText.setBackgroundResource(R.mipmap.icon_xlevel);
            activity.readingFilter = "";
        } else {
            valueText.setText(activity.readingFilter);
            valueText.setBackgroundResource(R.mipmap.icon_clevel);
        }
    }

    /**
     * 开始触碰
     *
     * @param seekBar 滑动条
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Switches to the active background as soon as the thumb is touched, before any progress
        // change.
        valueText.setBackgroundResource(R.mipmap.icon_clevel);
    }

    /**
     * 结束触碰
     *
     * @param seekBar 滑动条
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
