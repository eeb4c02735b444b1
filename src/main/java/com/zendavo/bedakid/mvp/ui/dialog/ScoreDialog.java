/*
 * Shows a test result. createWithScores packs the score, question count and wrong count into the
 * fragment arguments, and initData reads them back and writes each one as text. The test-again
 * button calls onConfirm on the listener set through setListener, if there is one, and then closes
 * the dialog.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseDialog;
import com.bokecc.room.drag.R;
import callback.PrivacyDialogListener;

public class ScoreDialog extends BaseDialog {

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_ques_number)
    TextView tvQuestNumber;
    @BindView(R.id.tv_wrong_number)
    TextView tvWrongNumber;
    @BindView(R.id.btn_test_again)
    Button btnTestAgain;

    PrivacyDialogListener listener;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_score;
    }

    @Override
    protected void initData() {
        setOutsideCancelable(true);
        // Expects arguments built by createWithScores; a key that is missing reads as 0.
        Bundle bundle=getArguments();
        tvScore.setText(String.valueOf(bundle.getInt("score")));
        tvQuestNumber.setText(String.valueOf(bundle.getInt("questNumber")));
        tvWrongNumber.setText(String.valueOf(bundle.getInt("wrongNumber")));
        btnTestAgain.setOnClickListener(view -> onTestAgainClick(view));
    }

    /**
     * The numbers travel in the arguments rather than in fields, so they survive the fragment
     * being recreated.
     */
    public static ScoreDialog createWithScores(int score, int questNumber, int wrongNumber){
        Bundle bundle=new Bundle();
        bundle.putInt("score",score);
        bundle.putInt("questNumber",questNumber);
        bundle.putInt("wrongNumber",wrongNumber);
        ScoreDialog dialog=new ScoreDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm runs before dismiss, so the listener acts while the dialog is still shown; with no
     * listener the button only dismisses.
     */
    private void onTestAgainClick(View view){
        if (listener!=null){
            listener.onConfirm();
        }
        dismiss();
    }
}
