/*
 * Preloads the DP document page in an off-screen WebView and reports which WebView type managed to
 * load it. perLoad runs only when no stop was requested and CCWebViewManager reports a nonzero X5
 * kernel version. It builds an AndroidWebView and calls loadDp, which loads the page and posts a
 * delayed timeout to a main-looper handler. A JavaScript callback cancels the timeout and posts
 * completion instead. On completion the view is released and its type is saved. On a timeout with
 * a plain view, the same page is retried once in a TbsWebView; an X5 timeout ends the preload as
 * failed. isPreLoading and stopPreLoad are shared between these paths and are only touched on the
 * main thread or in stopPreLoad.
 */
package com.bokecc.ccdocview.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DocParser;
import com.bokecc.ccdocview.view.AndroidWebView;
import com.bokecc.ccdocview.view.DocWebView2;
import com.bokecc.ccdocview.view.TbsWebView;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

/**
 * DP预加载
 * <br>本地模版 5s超时时间 在线模版 10s超时时间
 */
public class PreLoadDpManager {
    private static final String TAG = "PreLoadDpManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Message codes for the handler. A timeout message carries the DP count in arg1 so that a
     * retry can reload the same page.
     */
    private static final int DP_LOAD_TIME_OUT = 2;
    private static final int DP_LOAD_COMPLETE = 1;
    /**
     * The timeout is 5 s for a local template and 10 s when the DP url starts with "http".
     */
    public final static long LOCAL_DP_LOAD_TIME_OUT_TIME = 5 * 1000;
    public final static long ONLINE_DP_LOAD_TIME_OUT_TIME = 10 * 1000;
    /**
     * Holds the last built view even after release(), so isX5WebView and getWebViewName still
     * describe the view that just finished or timed out.
     */
    private DocWebView2 mWebView;
    /**
     * Set only by stopPreLoad and never reset here, so after a stop no later perLoad starts a
     * preload.
     */
    private boolean stopPreLoad = false;
    private boolean isPreLoading = false;
    /**
     * The handler runs on the main looper, so completion and timeout handling are serialized there
     * even though the JavaScript callback arrives on another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 383, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (msg.what == DP_LOAD_COMPLETE) {
                isPreLoading = false;
                log("DP加载成功，" + getWebViewName());
                removeWebView();
                CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "end", true);
                if (null != mWebView) {
                    CCWebViewManager.getInstance().saveWebViewType(isX5WebView());
                }
            }else if (msg.what == DP_LOAD_TIME_OUT) {
                // If a stop was requested, the timeout only releases the view and ends the preload
                // without retrying or logging a failure.
                if (stopPreLoad) {
                    isPreLoading = false;
                    removeWebView();
                    return true;
                }
                if (mWebView == null) {
                    return true;
                }
                log("DP加载失败，" + getWebViewName());
                int mCount = msg.arg1;
                removeWebView();
                // Fallback runs only once. For example, an AndroidWebView times out after 5 s, a
                // TbsWebView reloads the same count, and if that also times out, isX5WebView is
                // true and the preload ends with "end", false.
                if (isX5WebView()) {
                    isPreLoading = false;
                    CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "end", false);
                    return true;
                }
                buildWebView(true);
                loadDp(mCount);
            }
            return true;
        }
    });

    private PreLoadDpManager() {
    }

    private void buildWebView(boolean preTbs) {
        if (PatchProxy.proxy(new Object[]{new Byte(preTbs ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 375, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (preTbs) {
            log("创建TbsWebView,tbsSdkVersion:" + CCWebViewManager.getInstance().getTbsSdkInfo() + ",tbsCoreVersion:" + CCWebViewManager.getInstance().getTbsCoreInfo());
            mWebView = new TbsWebView(CCDocInteractSDK.getInstance().getContext());
        }else {
            log("创建AndroidWebView");
            mWebView = new AndroidWebView(CCDocInteractSDK.getInstance().getContext());
        }
        // The page calls back through the name "android"; without this bridge no completion
        // arrives and every load ends in a timeout.
        mWebView.addJsInterface(new JavascriptHandler(), "android");
    }

    public static PreLoadDpManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 373, new Class[]{}, PreLoadDpManager.class);
        if (result.isSupported) {
            return (PreLoadDpManager) result.result;
        }
        return Holder.INSTANCE;
    }

    private String getWebViewName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 381, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Before the first build mWebView is null, so isX5WebView is false and the name is
        // "AndroidWebView", and hasX5Extension is never reached.
        return isX5WebView() ? "X5WebView/" + CCWebViewManager.getInstance().getTbsCoreInfo() + "/" + mWebView.hasX5Extension() : "AndroidWebView";
    }

    private boolean isX5WebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 379, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mWebView != null ? mWebView.isX5WebView() : false;
    }

    private void loadDp(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 376, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int mCount = count;
        // Clears any pending timeout first, so a retry never leaves the previous attempt's timeout
        // still queued.
        handler.removeMessages(DP_LOAD_TIME_OUT);
        // For example, count 2 gives a url from DocParser for "2". If that url starts with "http",
        // the 10 s timeout is used; otherwise the 5 s one.
        String url = DocParser.getDocDpUrl(String.valueOf(mCount), 1);
        long timeOut = LOCAL_DP_LOAD_TIME_OUT_TIME;
        if (url.startsWith("http")) {
            timeOut = ONLINE_DP_LOAD_TIME_OUT_TIME;
        }
        loadUrl(url);
        // 超时消息，DP加载完成时会被移除
        Message message = handler.obtainMessage();
        message.what = DP_LOAD_TIME_OUT;
        message.arg1 = mCount;
        handler.sendMessageDelayed(message, timeOut);
    }

    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 377, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != mWebView) {
            // Web timers are resumed before loading, in case the view's timers were paused.
            mWebView.resumeWebTimers();
            mWebView.loadUrlWithLog(url);
        }
    }

    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, msg);
    }

    private void removeWebView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mWebView) {
            mWebView.release();
        }
    }

    public void perLoad() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean x5KernelLoadSuccess = CCWebViewManager.getInstance().isX5KernelLoadSuccess();
        log("perLoad " + stopPreLoad + " " + x5KernelLoadSuccess);
        // The preload always starts with an AndroidWebView at count 2; TBS is used only as the
        // timeout fallback.
        if (!stopPreLoad && x5KernelLoadSuccess) {// 内核加载成功的情况下再预加载
            isPreLoading = true;
            // The name is taken before buildWebView, so it describes the previous view, or
            // "AndroidWebView" when none exists yet.
            CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "start", true);
            buildWebView(false);
            loadDp(2);
        }
    }

    public void stopPreLoad() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending timeout messages are left in place; the timeout handler sees this flag and
        // releases the view. A completion that is already posted is still handled normally.
        stopPreLoad = true;
        if (isPreLoading) {
            isPreLoading = false;
            log("正在预加载，上报打断");
            CCYktLogManager.dpPreLoadUrlLog(getWebViewName(), "stop", true);
        }
    }

    private class JavascriptHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public JavascriptHandler() {
        }

        @JavascriptInterface
        public void dpLoadCompleteCallback(String dumy) {
            // The string argument is not used; only the fact that the call happened matters.
            if (PatchProxy.proxy(new Object[]{dumy}, this, changeQuickRedirect, false, 384, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("dpLoadCompleteCallback");
            // The timeout is removed here as well as after hand-off, so a load that finishes just
            // before its deadline is not also treated as a failure.
            handler.removeMessages(DP_LOAD_TIME_OUT);
            handler.sendEmptyMessage(DP_LOAD_COMPLETE);
        }
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PreLoadDpManager INSTANCE = new PreLoadDpManager();
    }
}
