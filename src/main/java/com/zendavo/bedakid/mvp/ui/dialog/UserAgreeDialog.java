/*
 * Full-screen dialog that shows the agreement page bundled in the app assets in a WebView and
 * closes when the agree button is tapped.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.webkit.WebView;

import com.bokecc.room.drag.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseDialog;
import app.common.SoundPlayer;

public class UserAgreeDialog extends BaseDialog {

    @BindView(R.id.wv_agreement)
    WebView wvAgreement;
    /**
     * No arguments are set; the layout and page come from getLayoutId and initData.
     */
    public static UserAgreeDialog newInstance() {
        UserAgreeDialog dialog = new UserAgreeDialog();

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_agree;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initData() {
        //加载本地
        wvAgreement.loadUrl("file:android_asset/user_agreement.html");
    }

    @OnClick(R.id.tv_agree)
    public void onViewClicked() {
        SoundPlayer.getInstance().playTouchSound();
        dismiss();
    }
}
