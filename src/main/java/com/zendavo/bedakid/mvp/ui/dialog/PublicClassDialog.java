/*
 * Full-screen form that collects a room number and an optional password and hands them to an
 * OnConfirmListener. Enter with an empty room number shows a toast instead. Confirming does not
 * dismiss the dialog; only cancel does.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.room.drag.R;

import app.base.BaseDialog;

import app.common.SoundPlayer;

public class PublicClassDialog extends BaseDialog {

    OnConfirmListener listener;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public static PublicClassDialog newInstance() {
        return new PublicClassDialog();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_public_class;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @OnClick({R.id.tv_enter, R.id.tv_cancel})
    public void onViewClicked(@NonNull View view) {
        // Both buttons play the touch sound before acting.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.tv_enter:
                // Only the room number is required; the password is passed as typed, or an empty
                // string when blank, and is never null.
                if (TextUtils.isEmpty(etNum.getText())) {
                    ToastUtils.make().show(R.string.room_no);
                } else {
                    listener.onConfirm(etNum.getText().toString(),(TextUtils.isEmpty(etPwd.getText().toString())?"":etPwd.getText().toString()));
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String roomId, String joinpass);
    }
}
