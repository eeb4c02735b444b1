/*
 * Shows a fixed web page in a WebView, with a back button that finishes the activity. http and
 * https links load inside the WebView, and any other scheme is handed to the system as an
 * ACTION_VIEW intent. onDestroy empties, detaches and destroys the WebView.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.av.xrtc.R;

public class BeiAnActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beian);

        View ivBack = (ImageView) findViewById(R.id.ivBack);

        webView = findViewById(R.id.wvWeb);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置能够执行JS脚本
        webSettings.setDomStorageEnabled(true);
        // The app cache is limited to 8388608 bytes, which is 8 MiB, and is stored in the app's
        // cache directory.
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean
            shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps web links loading inside this WebView.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                //非 http 链接交给系统处理，没有可处理的应用时忽略
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Non-web schemes always report as handled, even when no app could open them, so
                // the WebView never tries to load them itself.
                return true;
            }
        });

        webView.loadUrl("https://beian.miit.gov.cn");

        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Teardown order is blank content, cleared history, detachment from the parent, then
        // destroy, all before super.onDestroy; the field is nulled afterwards.
        if (webView != null) {
            //加载空内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
