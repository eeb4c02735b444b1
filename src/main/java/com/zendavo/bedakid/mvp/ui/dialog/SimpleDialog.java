/*
 * A two-button message dialog. create stores the title, content, button texts and button
 * background resources in the arguments, and initData copies them into fields and applies them to
 * the views. A tap on either button plays the touch sound and reports to an optional listener:
 * cancel for the left button and confirm for the right. Only the left button dismisses the dialog.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.SoundPlayer;
import app.base.BaseDialog;
import com.bokecc.room.drag.R;
import callback.PrivacyDialogListener;

public class SimpleDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    private String content;
    private String title;

    private String leftText;
    private String rightText;

    /**
     * Drawable resource ids for the button backgrounds; 0 means keep the layout's background.
     */
    private int leftColor;
    private int rightColor;

    /**
     * -1 means leave the content's gravity as laid out; any value of 0 or more is applied at the
     * end of initData.
     */
    private int gravity = -1;

    PrivacyDialogListener listener;

    public static SimpleDialog create(String title,String content,String leftBtnText,String rightBtnText,int leftBtnBackgroundRes,int rightBtnBackgroundRes){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("content",content);
        bundle.putString("left",leftBtnText);
        bundle.putString("right",rightBtnText);
        bundle.putInt("left_color",leftBtnBackgroundRes);
        bundle.putInt("right_color",rightBtnBackgroundRes);
        SimpleDialog dialog=new SimpleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_text;
    }

    @Override
    protected void initData() {
        // Without arguments the fields keep their defaults of null texts and 0 colors. That leaves
        // the title and buttons as laid out and hides the content.
        if (getArguments()!=null){
            Bundle bundle=getArguments();
            title=bundle.getString("title");
            content=bundle.getString("content");
            leftText=bundle.getString("left");
            rightText=bundle.getString("right");
            leftColor=bundle.getInt("left_color");
            rightColor=bundle.getInt("right_color");
        }

        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // Empty content hides the view, so the dialog shows only the title and buttons.
        if (!TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }else {
            tvContent.setVisibility(View.GONE);
        }
        // A background is applied only together with its text: an empty text skips the resource
        // even when it is non-zero.
        if (!TextUtils.isEmpty(leftText)){
            btnLeft.setText(leftText);
            if(leftColor!=0) {
                btnLeft.setBackground(getResources().getDrawable(leftColor));
            }
        }
        if (!TextUtils.isEmpty(rightText)){
            btnRight.setText(rightText);
            if (rightColor!=0) {
                btnRight.setBackground(getResources().getDrawable(rightColor));
            }
        }
        if (gravity>=0) {
            tvContent.setGravity(gravity);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick({R.id.btn_left,R.id.btn_right})
    public void onClick(@NonNull View view) {
        switch (view.getId()){
            case R.id.btn_left:
                SoundPlayer.getInstance().playTouchSound();
                if (listener!=null){
                    listener.onCancel();
                }
                dismiss();
                break;
            // This case has no dismiss, so the dialog stays open after onConfirm.
            case R.id.btn_right:
                SoundPlayer.getInstance().playTouchSound();
                if (listener!=null){
                    listener.onConfirm();
                }
                break;
        }
    }
}
