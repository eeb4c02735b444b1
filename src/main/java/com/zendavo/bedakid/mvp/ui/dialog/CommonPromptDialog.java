/*
 * Shows a dialog flagged full screen with a title and body taken from the arguments Bundle, and
 * closes with a touch sound when the close view is tapped.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;

import app.base.BaseDialog;

import app.common.SoundPlayer;

public class CommonPromptDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Either text may be null; initData shows how that is handled.
     */
    public static CommonPromptDialog newInstance(String title, String content) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        CommonPromptDialog fragment = new CommonPromptDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_prompt;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initData() {
        // Without arguments both views keep their layout text; with arguments but a missing key,
        // getString returns null and setText(null) empties that view.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            tvTitle.setText(title);
            tvContent.setText(content);
        }
    }

    @OnClick({R.id.ivClose})
    public void onClick(@NonNull View view) {
        // Any view routed here closes the dialog, and only ivClose is bound to it.
        SoundPlayer.getInstance().playTouchSound();
        dismiss();
    }

}
