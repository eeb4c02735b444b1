/*
 * A small prompt with two controls: tvVip opens MainOptionActivity with intent_key 2 and then
 * closes the dialog, and ivClose only closes it.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.mvp.ui.activity.MainOptionActivity;

import app.base.BaseDialog;

import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;

public class BookVipDialog extends BaseDialog {

    public static BookVipDialog newInstance() {
        Bundle args = new Bundle();
        BookVipDialog fragment = new BookVipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_prompt;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        setNoTitleBar(true);
    }

    @OnClick({R.id.tvVip, R.id.ivClose})
    public void onClick(View view) {
        // The sound plays for every click routed here, before the id is checked.
        SoundPlayer.getInstance().playTouchSound();
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tvVip:
                Intent intent = new Intent(getContext(), MainOptionActivity.class);
                intent.putExtra("intent_key", 2);
                ArmsUtils.startActivity(intent);
            // There is no break above, so after the activity is started control falls into this
            // case and the dialog dismisses too; adding a break would leave it open.
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }
}
