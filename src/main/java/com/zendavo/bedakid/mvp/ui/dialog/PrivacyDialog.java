/*
 * Full-screen dialog that shows a web page from a given url in a WebView with JavaScript on. Web
 * links stay inside the view, tel: and mailto: links go to the system, and any other scheme is not
 * loaded. The back arrow walks back through the page history and closes the dialog once none is
 * left.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;

import app.base.BaseDialog;

import app.common.SoundPlayer;

public class PrivacyDialog extends BaseDialog {

    @BindView(R.id.wvPrivacy)
    WebView wvPrivacy;

    String url;

    public static PrivacyDialog newInstance(String url) {
        PrivacyDialog dialog = new PrivacyDialog();
        // The url is also kept in the arguments Bundle so an instance recreated by the system
        // can restore it.
        dialog.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected void initData() {
        wvPrivacy.getSettings().setJavaScriptEnabled(true);
        wvPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load http and https pages itself; returning
                // true stops it from loading the url.
                String url = request.getUrl().toString();

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    //此处请不要删除，作用是在内部执行跳转
                    return false;
                } else if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    // If no app handles ACTION_VIEW for the link, startActivity throws; the
                    // exception is only printed and the link still counts as handled.
                    try {
                        //用于处理邮件及拨打电话等
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                // Any other scheme is consumed without loading.
                return true;
            }
        });

        // Uses the arguments only when the field is null.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        wvPrivacy.loadUrl(url);
    }


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        SoundPlayer.getInstance().playTouchSound();
        if (view.getId() == R.id.ivBack) {
            // History inside the WebView is used up before the dialog closes.
            if (wvPrivacy!=null&&wvPrivacy.canGoBack()) {
                wvPrivacy.goBack();
            } else {
                dismiss();
            }
        }
    }
}
