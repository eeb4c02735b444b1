/*
 * Shows a finished vote's result in a dialog: the answer count, the correct answer, the user's own
 * answer in green or red by correctness, and per-option statistics in a RecyclerView. The
 * constructor stores the result and the user's selection and then calls show(), which runs
 * onCreate; onCreate inflates and finds the views, builds the list adapter and then calls
 * updateViews, which fills every view from the stored data. The back key is consumed and outside
 * touches do not cancel, so the close button is the dialog's own way out. setTopCenterWindow can
 * pin the window to the top centre with a given size.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;
import com.bokecc.sskt.base.bean.VoteResult;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 投票结果
 */
public class VoteResultDialog extends WrapContentDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView statisticsText;
    private LinearLayout selfAnswerLayout;
    private LinearLayout rightAnswerLayout;
    private TextView selfResultText;
    private TextView selfAnswerText;
    private TextView rightAnswerText;
    private VoteResult voteResult;
    /**
     * Indices of the options the user picked, 0 for the first option; updateViews sorts this
     * caller-supplied list in place for multi-answer votes.
     */
    private ArrayList<Integer> selectedOptions;
    private VoteResultAdapter adapter;
    private final int[] rightIcons = new int[]{R.mipmap.a_right_icon, R.mipmap.b_right_icon, R.mipmap.c_right_icon,
            R.mipmap.d_right_icon, R.mipmap.e_right_icon};
    private final int[] wrongIcons = new int[]{R.mipmap.a_wrong_icon, R.mipmap.b_wrong_icon, R.mipmap.c_wrong_icon,
            R.mipmap.d_wrong_icon, R.mipmap.e_wrong_icon};
    /**
     * Indexed by option index, so 0 gives "A" and 2 gives "C".
     */
    private final String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * Labels for two-option votes: index 0 is "√" and 1 is "X".
     */
    private final String[] judgeSymbols = new String[]{"√", "X"};
    private final int[] judgeRightIcons = new int[]{R.mipmap.gou_right_icon, R.mipmap.cha_right_icon};
    private final int[] judgeWrongIcons = new int[]{R.mipmap.gou_wrong_icon, R.mipmap.cha_wrong_icon};

    public VoteResultDialog(Context context, VoteResult voteResult, ArrayList<Integer> selectedOptions) {
        super(context);

        mContext = context;
        this.voteResult = voteResult;
        this.selectedOptions = selectedOptions;

        // The fields above must be set before this call, because show() leads to onCreate, which
        // calls updateViews, which reads them.
        show();
    }

    private void updateViews() {
        // When PatchProxy reports the call as supported, the body is skipped; the same check opens
        // the other methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count is concatenated into a String because setText(int) would treat an int as a
        // string resource id.
        statisticsText.setText(voteResult.getAnswerCount() + "");

        //正确答案
        if (voteResult.getCorrectOptionSingle() == -1) {
            // A single correct option of -1 means the vote has no right answer, so that row is
            // hidden.
            rightAnswerLayout.setVisibility(View.GONE);
        } else {
            rightAnswerLayout.setVisibility(View.VISIBLE);
            // A non-two-option result shows the right options' letters, a two-option (true/false)
            // one its symbol.
            if (voteResult.getStatisics().size() != 2) {//不是判断题
                // A multi-answer array takes priority; for example {0, 2} prints "A C ", and a
                // null or empty array falls back to the single correct index.
                int[] optionMul = voteResult.getCorrectOptionMul();
                if (optionMul != null && optionMul.length != 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < optionMul.length; i++) {
                        buffer.append(optionLabels[optionMul[i]] + " ");
                    }
                    rightAnswerText.setVisibility(View.VISIBLE);
                    rightAnswerText.setText(buffer.toString());
                } else {
                    rightAnswerText.setVisibility(View.VISIBLE);
                    rightAnswerText.setText(optionLabels[voteResult.getCorrectOptionSingle()]);
                }

                rightAnswerText.setTextColor(Color.parseColor("#3DB875"));
            } else {
                rightAnswerText.setText(judgeSymbols[voteResult.getCorrectOptionSingle()]);
                rightAnswerText.setTextColor(Color.parseColor("#3DB875"));
            }
        }

        //我的答案
        if (selectedOptions == null || selectedOptions.isEmpty()) {
            // With no selection, the own-answer row is hidden.
            selfAnswerLayout.setVisibility(View.GONE);
        } else {
            selfAnswerLayout.setVisibility(View.VISIBLE);

            // Chooses which label table indexes the user's picks below.
            boolean isChoice = voteResult.getStatisics().size() != 2;//单选或多选
            boolean rightSelect = false;
            // Type 0 is judged only on the first pick; other types count as right only on an exact
            // match of all picks with the correct array.
            if (voteResult.getVoteType() == 0) {//单选
                if (selectedOptions.get(0) == voteResult.getCorrectOptionSingle()) {
                    rightSelect = true;
                }
            } else if (voteResult.getCorrectOptionMul() != null && selectedOptions.size() == voteResult.getCorrectOptionMul().length) {
                boolean selectRight = true;
                Collections.sort(selectedOptions);
                for (int i = 0; i < selectedOptions.size(); i++) {
                    if (selectedOptions.get(i) != voteResult.getCorrectOptionMul()[i]) {
                        selectRight = false;
                        break;
                    }
                }
                rightSelect = selectRight;
            }

            // Green #3DB875 marks a right answer and red #F81F1F a wrong one.
            selfResultText.setTextColor(rightSelect ? Color.parseColor("#3DB875") : Color.parseColor("#F81F1F"));

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < selectedOptions.size(); i++) {
                // For example, a selection of [0, 1] gives "A B ", and [0] of a true/false vote "√ ".
                buffer.append((isChoice ? optionLabels : judgeSymbols)[selectedOptions.get(i)] + " ");
                if (isChoice) {
                    selfAnswerText.setTextColor(rightSelect ? Color.parseColor("#3DB875") : Color.parseColor("#F81F1F"));
                } else {
                    selfAnswerText.setTextColor(rightSelect ? Color.parseColor("#3DB875") : Color.parseColor("#F81F1F"));
                }
            }
            selfAnswerText.setVisibility(View.VISIBLE);
            selfAnswerText.setText(buffer.toString());
        }

        // The adapter takes the per-option statistics and is told to redraw the list.
        adapter.setItems(voteResult.getStatisics());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2328, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before the findViewById calls below can return views.
        setContentView(R.layout.cc_dialog_vote_result_layout);

        setCanceledOnTouchOutside(false);

        super.onCreateWrapContent(savedInstanceState);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back does not close the dialog;
                // other keys are passed on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        statisticsText = findViewById(R.id.id_cc_vote_result_statistics);

        RecyclerView contentView = findViewById(R.id.id_cc_vote_result_content);
        selfResultText = findViewById(R.id.id_cc_vote_result_self);
        selfAnswerText = findViewById(R.id.id_cc_vote_result_self_answer);
        rightAnswerText = findViewById(R.id.id_cc_vote_result_right_answer);

        selfAnswerLayout = findViewById(R.id.id_cc_vote_result_self_layout);
        rightAnswerLayout = findViewById(R.id.id_cc_vote_result_right_layout);

        // A LinearLayoutManager lists the statistics vertically by default.
        contentView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VoteResultAdapter(mContext);
        contentView.setAdapter(adapter);

        findViewById(R.id.id_cc_vote_reslut_close).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2331, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });

        // Runs last because it needs every view and the adapter assigned above.
        updateViews();
    }

    /**
     * Width and height go straight into the window's layout params, so pixel sizes or the
     * LayoutParams size constants both work; top and horizontal-centre gravity with zero x and y
     * offsets pins the window to the top middle of the screen.
     */
    public void setTopCenterWindow(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 2330, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
    }
}
