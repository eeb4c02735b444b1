/*
 * Full-screen popup holding an X5 web view that loads the URL stored in CacheState, with a close
 * button and dismissal when a touch falls outside the view. A WebViewClient routes every
 * navigation: one fixed page changes the user agent and returns to the cached URL, chat-scheme
 * links go to an external app when its package is installed, and other URLs load in place.
 * FileChooserClient answers page file inputs by starting a content chooser from the host with
 * request code 10, keeping the page callback in public fields; results come back through the host
 * activity's onActivityResult. The context passed in must therefore be an Activity.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;
import com.zalnotra.tools.Tools;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import app.common.CacheState;

public class ImChatPopup extends PopupWindow {
    /**
     * Used for toasts, starting activities and, in FileChooserClient, cast to Activity for
     * startActivityForResult.
     */
    private Context context;
    private final ImChatPopup.FileChooserClient fileChooserClient;

    public ImChatPopup(Context context) {
        super(context);
        View view;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.popup_web_view,null);
        setContentView(view);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Focusable plus outside-touchable lets the back key and taps outside the popup close it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        //设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses when Tools.isInView reports the touch outside v; returning false lets
                // the event carry on to normal dispatch.
                if (!Tools.isInView(event,v)){
                    dismiss();
                }
                return false;
            }
        });

        BDWebView webView = view.findViewById(R.id.webView);
        fileChooserClient = new ImChatPopup.FileChooserClient();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(fileChooserClient);
        webView.loadUrl(CacheState.getInstance().getValue());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the web view never loads by itself; each branch
                // either calls loadUrl or leaves the page as it is.
                if (!TextUtils.isEmpty(url) && url.contains("im-pc-tip.html")) {
                    view.getSettings().setUserAgent("Mozilla/5.0 (Linux; Android 10; NX659J Build/QKQ1.200127.002; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/80.0.3987.99 Mobile Safari/537.36");
                    url = CacheState.getInstance().getValue();
                    view.loadUrl(url);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("mqqwpa://im/chat?")) {
                    // QQ 聊天链接交给 QQ 客户端打开
                    if (!isQqInstalled(context)) {
                        Toast.makeText(context,"请安装QQ客户端",Toast.LENGTH_SHORT).show();
                        // Returns without loading, so the current page stays shown.
                        return true;
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

                        context.startActivity(intent);

                        // After handing the link off, the web view goes back to the cached URL
                        // instead of trying to load the chat scheme.
                        url = CacheState.getInstance().getValue();

                        view.loadUrl(url);

                    }
                }else{
                    // Ordinary URLs open inside this same web view rather than an external
                    // browser.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class FileChooserClient extends WebChromeClient {
        /**
         * Two callback shapes: the Uri[] one from onShowFileChooser and the single-Uri one from
         * openFileChooser.
         */
        public ValueCallback<Uri[]> filePathsCallback;
        public ValueCallback<Uri> filePathCallback;

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.filePathsCallback = filePathCallback;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            ((Activity)ImChatPopup.this.context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 10);
            // Returning true tells the web view that the chooser is handled and the stored
            // callback will be answered.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            this.filePathCallback = filePathCallback;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            ((Activity)ImChatPopup.this.context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 10);
        }
    }

    /**
     * Linear scan of all installed packages for an exact package-name match; a null list counts as
     * not installed.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packageName = packageInfos.get(i).packageName;
                if(packageName.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }
}
