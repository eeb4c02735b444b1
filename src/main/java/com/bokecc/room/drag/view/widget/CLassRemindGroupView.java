/*
 * Shows a vertical stack of closable reminder cards inside a scrolling container. Each card is
 * inflated from the same layout, with a title and a message whose middle value is coloured red.
 * There is at most one countdown card, kept in fields so its text can be refreshed and removed
 * later, plus any number of class-end reminder cards that each remove only themselves. New cards
 * go in at index 0, so the newest sits on top.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;

public class CLassRemindGroupView extends ScrollView {

    /**
     * Notified only when the countdown card's own close button is tapped, never by other cards or
     * by a direct dismissCountdownRemind call.
     */
    private CloseListener closeListener;
    private LinearLayout remindLayout;
    /**
     * Set together with contentText in showCountdownRemind and cleared together in
     * dismissCountdownRemind; a non-null value means the countdown card is on screen.
     */
    private View remindView;
    private TextView contentText;

    public interface CloseListener {
        void onClose();
    }

    public CLassRemindGroupView(Context context) {
        this(context, null);
    }

    public CLassRemindGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLassRemindGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // remindLayout is made here, so a show call made right after construction has it. It is
        // the ScrollView's single direct child, which is all a ScrollView allows.
        remindLayout = new LinearLayout(getContext());
        remindLayout.setLayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        remindLayout.setOrientation(LinearLayout.VERTICAL);
        addView(remindLayout);
    }

    /**
     * 构建高亮文本（通用方法）
     */
    private SpannableString buildHighlightedText(String prefix, String highlight, String suffix) {
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#F55757"));
        String content = prefix + highlight + suffix;
        SpannableString spannableString = new SpannableString(content);

        // 红色高亮中间部分
        spannableString.setSpan(red, prefix.length(), prefix.length() + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 展示仅限倒计时的浮层
     *
     * @param time
     */
    public void showCountdownRemind(int time) {
        // While the card is shown, later calls do nothing and their time argument is ignored;
        // updateCountdown changes the displayed value instead.
        if (remindView == null) {
            // Passing this as parent with attach false gives the root the correct layout params,
            // while the card is added by hand to remindLayout.
            remindView = LayoutInflater.from(getContext()).inflate(R.layout.cc_view_remind, this, false);
            TextView titleText = remindView.findViewById(R.id.tv_remind_title);
            contentText = remindView.findViewById(R.id.tv_remind_content);
            titleText.setText(Tools.getString(R.string.cc_remind_count_down_title));
            // 初始显示
            updateCountdown(time);
            remindView.findViewById(R.id.iv_remind_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card is removed and the fields cleared before the listener runs, so the
                    // listener sees it already gone.
                    dismissCountdownRemind();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
            remindLayout.addView(remindView, 0);
        }
    }

    /**
     * 更新倒计时浮层时间
     *
     * @param time 新的剩余时间
     */
    public void updateCountdown(int time) {
        // Returns silently if the countdown card is not shown, so calling this before
        // showCountdownRemind or after dismissal has no effect.
        if (remindView == null || contentText == null) {
            return;
        }
        // The time is padded with spaces inside the red part, so 30 becomes " 30 ".
        SpannableString spannableString = buildHighlightedText(
                Tools.getString(R.string.cc_remind_count_down_content_front),
                " " + time + " ",
                Tools.getString(R.string.cc_remind_count_down_content_after)
        );
        contentText.setText(spannableString);
    }

    public void dismissCountdownRemind() {
        if (remindView != null) {
            remindLayout.removeView(remindView);
            // Clearing both fields lets the next showCountdownRemind inflate a fresh card.
            remindView = null;
            contentText = null;
        }
    }

    /**
     * 展示提醒语
     *
     * @param remindKey   提醒语类型
     * @param timeContent 提醒语文案
     */
    public void showRemind(String remindKey, String timeContent) {
        // Null or empty keys return before anything is inflated, which also keeps the switch below
        // from receiving null.
        if (TextUtils.isEmpty(remindKey)) {
            return;
        }

        // Each call inflates a new card, so repeated calls with the same key stack duplicate
        // cards.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.cc_view_remind, this, false);
        TextView title = view.findViewById(R.id.tv_remind_title);
        TextView content = view.findViewById(R.id.tv_remind_content);

        String titleStr = "";
        SpannableString spannableString = null;

        // 根据不同的提醒类型显示相应内容
        switch (remindKey) {
            case "delay_end_time": // 预计下课时间
                titleStr = Tools.getString(R.string.cc_remind_delay_title);
                spannableString = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_delay_content_front),
                        " " + timeContent + " ",
                        Tools.getString(R.string.cc_remind_delay_content_after)
                );
                break;

            case "delay_closing_soon":
                titleStr = Tools.getString(R.string.cc_remind_delay_title);
                spannableString = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_delay_end_content_front),
                        " " + timeContent + " ",
                        Tools.getString(R.string.cc_remind_delay_end_content_after)
                );
                break;

            case "force_closing_soon": // 系统强制下课时间
                titleStr = Tools.getString(R.string.cc_remind_stop_class_title);
                spannableString = buildHighlightedText(
                        Tools.getString(R.string.cc_remind_stop_class_content_front),
                        " " + timeContent + " ",
                        Tools.getString(R.string.cc_remind_stop_class_content_after)
                );
                break;
        }

        title.setText(titleStr);
        content.setText(spannableString);

        view.findViewById(R.id.iv_remind_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only this card and does not notify closeListener.
                remindLayout.removeView(view);
            }
        });

        remindLayout.addView(view, 0);
    }

    public void setClickCloseListener(CloseListener clickCloseListener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.closeListener = clickCloseListener;
    }
}
