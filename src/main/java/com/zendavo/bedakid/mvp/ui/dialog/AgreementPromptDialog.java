/*
 * Shows a non-cancelable consent prompt whose text holds two tappable links and reports the user's
 * choice to a PrivacyDialogListener. initData builds the styled text and opens the agreement or
 * the privacy dialog on top when a link is tapped, while onClick maps the two buttons to onCancel
 * and onConfirm. If no listener has been set, a button tap only plays the sound, and Cancel still
 * dismisses.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.mvp.ui.widget.PurpleLinkSpan;
import com.blankj.utilcode.util.SpanUtils;

import callback.PrivacyDialogListener;

import app.base.BaseDialog;

import app.common.SoundPlayer;

public class AgreementPromptDialog extends BaseDialog {
    @BindView(R.id.tvContent)
    TextView tvContent;

    PrivacyDialogListener listener;

    public static AgreementPromptDialog newInstance() {
        Bundle args = new Bundle();
        AgreementPromptDialog fragment = new AgreementPromptDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initData() {
        // Makes the dialog non-cancelable, so back presses and outside touches don't close it and
        // the user has to answer with a button.
        setCancelable(false);

        // With SpanUtils each setClickSpan applies to the segment appended just before it, so only
        // the agreement and privacy-policy strings become links and the strings around them stay
        // plain.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append(getString(R.string.please_read))
                .append(getString(R.string.user_agreement))
                .setClickSpan(new PurpleLinkSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        UserAgreeDialog.newInstance().show(getFragmentManager());
                    }
                })
                .append(getString(R.string.as_well_as))
                .append(getString(R.string.privacy_policy))
                .setClickSpan(new PurpleLinkSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyDialog.newInstance("https://www.kids-app.example/static/protocol/privacy.html").show(getFragmentManager());
                    }
                })
                .append(getString(R.string.this_dialog_content))
                .create();

        tvContent.setText(spannableStringBuilder);
        // Hides the tap highlight a ClickableSpan otherwise draws; LinkMovementMethod is what lets
        // the TextView pass touches on to the spans at all.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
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

                // Cancel closes the dialog itself after notifying the listener; Ensure below does
                // not, so the dialog stays shown unless it is dismissed elsewhere.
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
