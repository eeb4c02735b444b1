/*
 * A reusable two-button dialog whose title, message and button labels come from the arguments
 * Bundle, with optional tweaks set through setters. initData copies the texts into fields and
 * applies only the non-empty ones, so the layout's own texts show otherwise; onClick forwards
 * button taps to a PrivacyDialogListener. Cancel also dismisses, while Ensure leaves the dialog
 * shown.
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

import com.bokecc.room.drag.R;

import callback.PrivacyDialogListener;

import app.base.BaseDialog;

import app.common.SoundPlayer;

public class BDOptionDialog extends BaseDialog {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    PrivacyDialogListener listener;

    private String title;
    private String content;
    private String cancelText;
    private String ensureText;

    /**
     * -1 means keep the layout's gravity; initData passes any value of 0 or more to tvContent.
     */
    private int gravity = -1;

    /**
     * When true, initData hides Cancel with GONE, leaving Ensure as the only one of the two
     * buttons.
     */
    private boolean cancelHidden;

    public static BDOptionDialog newInstanceWithTitle(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);

        BDOptionDialog fragment = new BDOptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this factory sets the "cancel" and "ensure" keys, so dialogs from the other two keep
     * the layout's button labels; newInstanceWithContent also leaves title null, keeping the
     * layout's title.
     */
    public static BDOptionDialog newInstanceWithButtons(String title, String content, String cancelText, String ensureText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("cancel", cancelText);
        args.putString("ensure", ensureText);

        BDOptionDialog fragment = new BDOptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static BDOptionDialog newInstanceWithContent(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);

        BDOptionDialog fragment = new BDOptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like setCancelHidden, this only stores a field that initData reads once, so it has to be
     * called before initData runs; a later call changes nothing on screen.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public void setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bd_option;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats null and "" alike, so passing "" for a text keeps the layout's
        // default rather than blanking it.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            cancelText = getArguments().getString("cancel");
            ensureText = getArguments().getString("ensure");
        }

        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }

        if (cancelHidden) {
            btnCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ensureText)) {
            btnEnsure.setText(ensureText);
        }

        // Example: setGravity(Gravity.CENTER) stores 17, which is applied here; the default -1
        // skips the call.
        if (gravity >= 0) {
            tvContent.setGravity(gravity);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnEnsure})
    public void onClick(@NonNull View view) {
        int viewId = view.getId();

        switch (viewId) {

            case R.id.btnCancel:
                SoundPlayer.getInstance().playTouchSound();

                // 关闭
                if (listener != null) {
                    listener.onCancel();
                }

                // Dismisses even when no listener is set.
                dismiss();

                break;
            case R.id.btnEnsure:
                SoundPlayer.getInstance().playTouchSound();

                if (listener != null) {
                    listener.onConfirm();
                }

                break;
            default:
                break;
        }
    }

}
