/*
 * Gives callers one contract for the document web view (load pages, run scripts, scroll, toggle
 * caching, route touches, release) so they need not depend on a specific web engine class.
 */
package com.bokecc.ccdocview.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.WebViewTouchListener;

public interface DocWebView2 {

    /**
     * webView通用方法
     */

    void loadUrlWithLog(String url);

    void resumeWebTimers();

    /**
     * 设置WebView type
     */
    void setLayerTypeCC(int type, Paint paint);

    /**
     * 设置是否开启缓存
     */
    void setCacheMode(boolean saveCache);

    void addJsInterface(Object object, String name);

    void evaluateJavascript(String script, CCValueCallback<String> resultCallback);

    boolean hasX5Extension();

    /**
     * Returns the concrete view so the caller can add it to its layout.
     */
    ViewGroup getViewCC();

    void release();

    int getScrollYCC();

    void setBackgroundColorCC(int color);

    void setScrollXCC(int x);

    void setScrollYCC(int offset);

    void setWebViewTouchListener(WebViewTouchListener listener);

    /**
     * 标记webView的内核，方便扩展
     */
    boolean isX5WebView();
}
