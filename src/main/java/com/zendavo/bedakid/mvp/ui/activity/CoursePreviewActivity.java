/*
 * Plays a course preview URL, taken from the "MP4_URL" intent extra, inside a WebView, and lets
 * the page's video go full screen inside this activity. initWebView configures the WebView before
 * onCreate installs a WebChromeClient whose onShowCustomView and onHideCustomView move the page's
 * full-screen view in and out of videoContainer. The customView field is shared state: it is
 * non-null only while full screen is active, and onBackPressed uses it to decide whether Back
 * leaves full screen or closes the screen. The lifecycle methods forward pause and resume to the
 * WebView and tear it down in onDestroy.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zendavo.bedakid.R;

public class CoursePreviewActivity extends AppCompatActivity {

    /**
     * Set by onShowCustomView and cleared by onHideCustomView, so a non-null value means
     * full-screen playback is active.
     */
    private View customView;
    /**
     * Kept so that onHideCustomView can tell the page that full screen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout titleLayout;
    private Button backButton;
    private WebView webView;
    private FrameLayout videoContainer;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件
        // Lets the page start its media without the user tapping first.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // Every link is loaded into this same WebView; returning true tells the WebView the app
        // has handled the URL.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onBackPressed() {
        // While a video is full screen, Back only leaves full screen; a second Back then closes
        // the activity.
        if (customView != null) {
            webView.getWebChromeClient().onHideCustomView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_preview);

        Intent intent = getIntent();
        // The URL is handed to the WebView as is; the page decides how the video is presented.
        String mp4Url = intent.getStringExtra("MP4_URL");

        titleLayout = findViewById(R.id.course_preview_title);
        backButton = findViewById(R.id.course_preview_back_button);
        webView = findViewById(R.id.course_preview_webview);
        videoContainer = findViewById(R.id.course_preview_video_container);

        backButton.setOnClickListener(v -> {
            finish();
        });

        initWebView();

        // Must be installed after the views are found, because both callbacks toggle titleLayout,
        // backButton and videoContainer.
        WebChromeClient webChromeClient= new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Nothing to undo when full screen is not active, for example if the page calls
                // hide twice.
                if (customView == null) {
                    return;
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);

                    videoContainer.removeView(customView);
                    // Cleared before the callback runs, so a show request made from inside that
                    // callback is accepted rather than refused.
                    customView = null;
                    videoContainer.setVisibility(View.GONE);

                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                    }
                }
            }

            //播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // If a view is already full screen, the new one is refused by telling its callback
                // at once that it is hidden, and state stays unchanged.
                if (customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }

                customView = view;
                CoursePreviewActivity.this.customViewCallback = customViewCallback;

                titleLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                videoContainer.addView(view);
                videoContainer.setVisibility(View.VISIBLE);
                // Raises the container above its sibling views so the video covers the page.
                videoContainer.bringToFront();
            }
        };
        webView.setWebChromeClient(webChromeClient);

        webView.loadUrl(mp4Url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading a blank page stops any playing media and scripts before the WebView is
            // destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Cleared so the null checks in onPause and onResume skip the destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
