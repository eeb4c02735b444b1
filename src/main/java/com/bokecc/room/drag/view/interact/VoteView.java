/*
 * Renders a row of option buttons for a vote or answer sheet, lets the user pick one or several,
 * and reports the chosen indices to a listener. setVote must run first, because it stores the
 * context that addOption uses to build each button. It also chooses single or multiple choice and
 * rebuilds the buttons. Each button's click listener edits the shared selectedOptions list and
 * swaps that button's icon. The commit button sends the sorted list and hides the view, and
 * lockSubmit freezes further changes.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.bean.Vote;

import java.util.ArrayList;
import java.util.Collections;

/*********************************************************
 * **
 * 描述: SAAS小班课——投票，答题选择区控件
 ********************************************************/
public class VoteView extends FrameLayout {
    private Context mContext;

    /**
     * Indexed by option position, so a six-entry set caps single-set votes at six options.
     */
    private final int[] singleUnselectedIcons = {R.mipmap.cc_a_unselected, R.mipmap.cc_b_unselected,
            R.mipmap.cc_c_unselected, R.mipmap.cc_d_unselected,
            R.mipmap.cc_e_unselected, R.mipmap.cc_f_unselected};
    private final int[] singleSelectedIcons = {R.mipmap.cc_a_selected, R.mipmap.cc_b_selected,
            R.mipmap.cc_c_selected, R.mipmap.cc_d_selected,
            R.mipmap.cc_e_selected, R.mipmap.cc_f_selected};
    /**
     * Used only when a vote has exactly two options, in place of the first two entries of the
     * six-entry set.
     */
    private final int[] multipleUnselectedIcons = {R.mipmap.cc_r_unselected, R.mipmap.cc_w_unselected};
    private final int[] multipleSelectedIcons = {R.mipmap.cc_r_selected, R.mipmap.cc_w_selected};

    private LinearLayout selectZone;
    private TextView styleText;
    private TextView commitButton;
    private ImageButton[] optionButtons;

    /**
     * Point at one of the icon pairs above; addOption sets them and resetSelections and the click
     * listener read them.
     */
    private int[] unselectedIcons;
    private int[] selectedIcons;

    private boolean singleChoice;
    /**
     * Once set by lockSubmit, option clicks are ignored.
     */
    private boolean submitted;
    /**
     * Holds option indices in click order; commit sorts it in place before sending.
     */
    private ArrayList<Integer> selectedOptions;

    private int iconSizeDp = 30;

    private Vote voteData;
    private VoteListener voteListener;

    public VoteView(Context context) {
        super(context);
        singleChoice = true;
        selectedOptions = new ArrayList<>();
        init(context);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        singleChoice = true;
        selectedOptions = new ArrayList<>();
        init(context);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        singleChoice = true;
        selectedOptions = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        addView(View.inflate(context, R.layout.cc_dialog_vote_layout, null));
        selectZone = ((LinearLayout) findViewById(R.id.id_vote_select_zone));

        findViewById(R.id.id_vote_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteView.this.setVisibility(View.GONE);
            }
        });
        commitButton = (TextView) findViewById(R.id.id_vote_commit);
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty selection leaves the view open and sends nothing; a missing
                    // listener still hides the view.
                    if (selectedOptions.size() != 0) {
                        if (voteListener != null) {
                            Collections.sort(selectedOptions);
                            voteListener.onVoteSubmitted(singleChoice, selectedOptions);
                        }
                        setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DragUtils.showToast(e.getMessage());
                }
            }
        });
        styleText = (TextView) findViewById(R.id.tv_style);
        styleText.setText(singleChoice ? getResources().getString(R.string.cc_saas_answer_sheet_single)
                : getResources().getString(R.string.cc_saas_answer_sheet_multiple));
    }

    /**
     * 设置投票信息并显示
     */
    public void setVote(Context context, Vote vote, VoteListener listener) {
        this.mContext = context;
        voteData = vote;
        // Vote type 0 means single choice; any other value allows multiple choices.
        singleChoice = vote.getVoteType() == 0 ? true : false;
        voteListener = listener;
        setAnswerCount(voteData.getVoteCount());
        setVisibility(View.VISIBLE);
    }

    public void onSizeChanged(int width, int height) {
    }

    public void lockSubmit() {
        submitted = true;
        commitButton.setClickable(false);
    }

    /**
     * A count of zero or less throws; a count of 2 picks the two-icon set, and any other count
     * uses the six-icon set.
     */
    private void setAnswerCount(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException();
        } else {
            boolean addR = maxCount == 2;
            selectZone.removeAllViews();
            optionButtons = new ImageButton[maxCount];

            for (int i = 0; i < maxCount; ++i) {
                addOption(i, addR);
            }
            styleText.setText(singleChoice ? getResources().getString(R.string.cc_saas_answer_sheet_single)
                    : getResources().getString(R.string.cc_saas_answer_sheet_multiple));
        }
    }

    private void addOption(final int index, boolean canChooseRight) {
        LinearLayout container = new LinearLayout(mContext);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(DensityUtil.dp2px(mContext, 8.0F));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params);
        selectZone.addView(container);

        int icon_resource;
        if (canChooseRight) {
            selectedIcons = multipleSelectedIcons;
            unselectedIcons = multipleUnselectedIcons;
            // Both branches assign the same arrays for every option in one build, so the last call
            // fixes the pair that later clicks use.
            icon_resource = unselectedIcons[index];
        } else {
            selectedIcons = singleSelectedIcons;
            unselectedIcons = singleUnselectedIcons;
            icon_resource = unselectedIcons[index];
        }
        ImageButton button = new ImageButton(mContext);
        android.widget.LinearLayout.LayoutParams lParams2 = new android.widget.LinearLayout.LayoutParams(Tools.dipToPixel(iconSizeDp), Tools.dipToPixel(iconSizeDp));
        lParams2.gravity = Gravity.CENTER;
        button.setLayoutParams(lParams2);
        button.setBackgroundResource(icon_resource);
        // The tag carries the option index, which the click listener uses both as the list value
        // and as the icon index.
        button.setTag(index);
        button.setOnClickListener(new OptionClickListener());
        container.addView(button);
        optionButtons[index] = button;
    }

    /**
     * Restores every button to its unselected icon; single-choice mode calls this before adding a
     * new pick.
     */
    private void resetSelections() {
        selectedOptions.clear();

        for (int i = 0; i < optionButtons.length; ++i) {
            optionButtons[i].setBackgroundResource(unselectedIcons[i]);
        }
    }

    public interface VoteListener {
        void onVoteSubmitted(boolean isSingle, ArrayList<Integer> options);
    }

    private class OptionClickListener implements View.OnClickListener {
        /**
         * Recomputed from selectedOptions on each click, so its value never carries over between
         * clicks.
         */
        private boolean isSelected = false;

        OptionClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (submitted) {
                return;
            }
            isSelected = selectedOptions.contains((Integer) v.getTag());

            // In single-choice mode, picking option 3 while 1 is chosen clears the list and icons
            // first, leaving [3]. Clicking the chosen option again only deselects it.
            if (singleChoice && !isSelected) {
                resetSelections();
            }

            int icon_resource;
            if (isSelected) {
                // Passing an Integer object removes by value; remove(int) would remove by position
                // instead.
                selectedOptions.remove(Integer.valueOf(String.valueOf(v.getTag())));
                icon_resource = unselectedIcons[(Integer) v.getTag()];
            } else {
                selectedOptions.add((Integer) v.getTag());
                icon_resource = selectedIcons[(Integer) v.getTag()];
            }

            v.setBackgroundResource(icon_resource);
            isSelected = !isSelected;
            // The commit button stays enabled only while at least one option is selected.
            if (selectedOptions.isEmpty()) {//如果答案为空，不允许提交
                commitButton.setEnabled(false);
            } else {
                commitButton.setEnabled(true);
            }
        }
    }
}
