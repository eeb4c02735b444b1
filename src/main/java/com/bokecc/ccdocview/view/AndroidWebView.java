/*
 * Wraps the platform WebView behind the DocWebView2 interface: the constructor applies settings
 * and installs a WebViewClient and a WebChromeClient, and most interface methods forward to the
 * matching WebView call. GET requests over http or https are intercepted and fetched through
 * openConnectionWithDns, which resolves the host to an IP via the HTTP DNS service, keeps the
 * original host for the Host header and certificate checks, and follows 3xx redirects itself by
 * recursing. The loadUrlFailed and loadFinishReported flags are shared between loadUrlWithLog, the
 * page callbacks and onProgressChanged, so that one success or failure record is logged per load.
 * Touch handling defers to an optional WebViewTouchListener. Most methods first call
 * PatchProxy.proxy and, when it reports isSupported, skip their body and return its result
 * instead.
 */
package com.bokecc.ccdocview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.WebViewTouchListener;
import com.bokecc.common.http.dns.HttpDnsHelper;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.example.ccdoclibrary.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 *  基于 Android 原生 WebView 的实现
 */
public class AndroidWebView extends WebView implements DocWebView2 {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; each anonymous inner
     * class declares its own field of the same name, which its methods use instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "DocWebView";
    /**
     * Set by onReceivedError and cleared by onPageStarted and by progress 0; read once, at
     * progress 100, to choose between the success and the failure record.
     */
    boolean loadUrlFailed = false;
    // 避免重复上报onProgressChanged = 100日志
    boolean loadFinishReported = false;
    /**
     * Null until setWebViewTouchListener is called; while it is null, onTouchEvent falls back to
     * the plain WebView handling.
     */
    private WebViewTouchListener touchListener;

    public AndroidWebView(Context context) {
        super(context);
        // Settings and both clients are installed during construction, so every instance is
        // configured before its first loadUrlWithLog.
        initWebSettings();
    }

    @Override
    public void loadUrlWithLog(String url) {
        // When PatchProxy reports isSupported, the body is skipped entirely; methods that return a
        // value return the proxied result instead, as getScrollYCC and onTouchEvent show.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 554, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.loge(TAG, "dp加载url：" + url);
        // Clearing the flag before loading lets the next progress-100 callback log a record for
        // this load; without the reset, only the first load of the instance would ever be
        // reported.
        loadFinishReported = false;
        loadUrl(url);
    }

    @Override
    public void resumeWebTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeTimers();
    }

    @Override
    public boolean hasX5Extension() {
        // Fixed answers with no state behind them: this implementation reports that it has the X5
        // extension but is not an X5 web view.
        return true;
    }

    @Override
    public boolean isX5WebView() {
        return false;
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    public void addJsInterface(Object obj, String interfaceName) {
        if (PatchProxy.proxy(new Object[]{obj, interfaceName}, this, changeQuickRedirect, false, 556, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exposes the public methods of obj to page JavaScript under the global name
        // interfaceName.
        addJavascriptInterface(obj, interfaceName);
    }

    @Override
    public void setLayerTypeCC(int layerType, Paint paint) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(layerType), paint}, this, changeQuickRedirect, false, 557, new Class[]{Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        setLayerType(layerType, paint);
    }

    @Override
    public void setCacheMode(boolean forceNew) {
        // The boolean is handed to PatchProxy boxed as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(forceNew ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 558, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // forceNew true turns on DOM storage and the standard cache policy; false disables
        // caching, which matches the initial setting. DOM storage is not turned off again by the
        // false branch.
        if (forceNew) {
            getSettings().setDomStorageEnabled(true);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            return;
        }
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void evaluateJavascript(String js, final CCValueCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{js, callback}, this, changeQuickRedirect, false, 559, new Class[]{String.class, CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's CCValueCallback is wrapped in a platform ValueCallback that logs the result
        // and then forwards it; a null callback is allowed, in which case the result is only
        // logged.
        evaluateJavascript(js, new ValueCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceiveValue(String value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 578, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(TAG, "=== loadJs === onReceiveValue =" + value);
                if (callback != null) {
                    callback.onReceiveValue(value);
                }
            }
        });
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loading stops and JavaScript is disabled before destroy(), and removeAllViews runs after
        // it. An Exception from any of these steps is printed and logged, and does not reach the
        // caller.
        try {
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            destroy();
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
            Tools.loge(TAG, e.toString());
        }
    }

    @Override
    public void setBackgroundColorCC(int c) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(c)}, this, changeQuickRedirect, false, 561, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(c);
    }

    @Override
    public void setScrollXCC(int x) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(x)}, this, changeQuickRedirect, false, 562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScrollX(x);
    }

    @Override
    public void setScrollYCC(int y) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(y)}, this, changeQuickRedirect, false, 563, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScrollY(y);
    }

    @Override
    public int getScrollYCC() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 564, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return getScrollY();
    }

    @Override
    public ViewGroup getViewCC() {
        // The WebView is itself a ViewGroup, so callers can add this object directly to a layout.
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 565, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // With a listener set, the listener sees every event first. If tiggerEvent() is false, the
        // WebView scrolls only when both receiveEvent() and canScroll() are true, and false is
        // returned otherwise.
        if (touchListener == null) {
            return super.onTouchEvent(event);
        }
        touchListener.onTouchEvent(event);
        if (!touchListener.tiggerEvent()) {
            if (!touchListener.receiveEvent()) {
                return false;
            } else {
                //可滚动
                if (touchListener.canScroll()) {
                    return super.onTouchEvent(event);
                } else {
                    return false;
                }
            }
        }
        // If tiggerEvent() is true, an oldLogic(event) result of false passes the event to the
        // normal WebView handling. A result of true consumes nothing and returns false.
        if (!touchListener.oldLogic(event)) {
            boolean handled = super.onTouchEvent(event);
            Tools.log(TAG, "onTouchEvent super.onTouchEvent(event) =" + handled + "MotionEvent " + event.getAction());
            return handled;
        }
        return false;
    }

    @Override
    public void setWebViewTouchListener(WebViewTouchListener tiggerUtil) {
        touchListener = tiggerUtil;
    }

    /**
     * Shows a single-button dialog titled SSL Error that carries errorMsg; every click callback
     * given to it has an empty body.
     */
    public void showErrorDialog(Context context, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{context, errorMsg}, this, changeQuickRedirect, false, 566, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CustomTextViewDialog customTextViewDialog = new CustomTextViewDialog(context);
        customTextViewDialog.setTitle("SSL Error");
        customTextViewDialog.setMessage(errorMsg);
        customTextViewDialog.setBtn("确认", new CustomTextViewDialog.CustomClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftClickListener() {
            }

            @Override
            public void onRightClickListener() {
            }

            @Override
            public void onOneBtnClickListener() {
            }
        });
        customTextViewDialog.show();
    }

    public void initWebSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs from the constructor. JavaScript is enabled, and media may start without a user
        // gesture. Mixed-content compatibility mode lets an https page load some http resources.
        // Caching starts disabled until setCacheMode(true) is called.
        WebSettings mWebSettings = getSettings();
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        // A text zoom of 100 keeps page text at 100 percent, whatever the system font scale is.
        mWebSettings.setTextZoom(100);
        // Cookies, including third-party cookies for this particular view, are accepted.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        CookieManager.getInstance().setAcceptCookie(true);
        setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 568, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                Tools.log(TAG, "shouldOverrideUrlLoading url = " + url);
                // Every navigation is reloaded in this same view and true is returned, so a link
                // never hands off to another app or browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 574, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
                if (proxyResult.isSupported) {
                    return (WebResourceResponse) proxyResult.result;
                }
                // This older String overload only defers to the default handling, which performs
                // no interception.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 571, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                Tools.loge(TAG, "onPageFinished :" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                if (PatchProxy.proxy(new Object[]{view, url, icon}, this, changeQuickRedirect, false, 572, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, icon);
                Tools.loge(TAG, "onPageStarted = " + url);
                // A new page start clears the error flag, so an error from a previous page does
                // not mark this load as failed.
                loadUrlFailed = false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 570, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadResource(view, url);
                Tools.loge(TAG, "onLoadResource :" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 569, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are reported through Tools.handleException as well as logged. The failure
                // flag is then read at progress 100.
                super.onReceivedError(view, errorCode, description, failingUrl);
                String msg = "onReceivedError,description:" + description + ",errorCode" + errorCode + ",failingUrl:" + failingUrl;
                Tools.handleException(msg);
                Tools.log(TAG, msg);
                loadUrlFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 573, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The default WebViewClient behaviour cancels the request that hit the certificate
                // error; the dialog below then shows the localized SSL error text.
                super.onReceivedSslError(view, handler, error);
                Tools.loge(TAG, "onReceivedSslError = " + error.toString());
                showErrorDialog(getContext(), Tools.getString(R.string.cc_doc_network_error_ssl));
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 575, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
                if (proxyResult.isSupported) {
                    return (WebResourceResponse) proxyResult.result;
                }
                Tools.loge(TAG, "shouldInterceptRequest/start");
                // Only http or https GET requests are fetched by this code. Any other scheme or
                // method, and any fetch that throws, falls through to the default handling at the
                // end, which lets WebView load the resource itself.
                String scheme = request.getUrl().getScheme().trim();
                String method = request.getMethod();
                Map<String, String> headers = request.getRequestHeaders();
                String url = request.getUrl().toString();
                Tools.loge(TAG, "shouldInterceptRequest&scheme=" + scheme + "&url=" + url);
                if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                    if (method.equalsIgnoreCase("get")) {
                        try {
                            // path is null on this first call. The request headers WebView
                            // supplied are copied onto the DNS-resolved connection, and a null
                            // result means no usable connection could be made.
                            URLConnection urlConnection = openConnectionWithDns(url, headers, null);
                            if (urlConnection == null) {
                                Tools.loge(TAG, "shouldInterceptRequest/end&connection = null");
                                return super.shouldInterceptRequest(view, request);
                            }
                            String contentTypeAndEncoding = urlConnection.getContentType();
                            String mime = null;
                            String charset = null;
                            // Content-Type is split on ';'. The first part is the MIME type, and
                            // the text after '=' in the second part is the charset. For example,
                            // 'text/html; charset=utf-8' gives mime 'text/html' and charset
                            // 'utf-8', while 'image/png' gives mime 'image/png' and no charset.
                            if (contentTypeAndEncoding != null) {
                                mime = contentTypeAndEncoding.split(";")[0];
                                String[] split = contentTypeAndEncoding.split(";");
                                if (split.length > 1 && split[1].contains("=")) {
                                    charset = split[1].substring(split[1].indexOf("=") + 1);
                                }
                            }
                            int statusCode = ((HttpURLConnection) urlConnection).getResponseCode();
                            String reasonPhrase = ((HttpURLConnection) urlConnection).getResponseMessage();
                            // setStatusCodeAndReasonPhrase does not accept an empty reason phrase,
                            // so the numeric code is used in its place, for example '200'.
                            if (TextUtils.isEmpty(reasonPhrase)) {
                                reasonPhrase = String.valueOf(statusCode);
                            }
                            Set<String> keySet = ((HttpURLConnection) urlConnection).getHeaderFields().keySet();
                            Log.e(TAG, "code:" + ((HttpURLConnection) urlConnection).getResponseCode());
                            Log.e(TAG, "mime:" + mime + "; charset:" + charset);
                            Tools.loge(TAG, "shouldInterceptRequest&statusCode=" + statusCode + "&mime=" + mime + "&charset=" + charset);
                            // Without a MIME type no WebResourceResponse is built. The connection
                            // is closed and WebView fetches the resource itself.
                            if (TextUtils.isEmpty(mime)) {
                                Log.e(TAG, "no MIME");
                                Tools.loge(TAG, "shouldInterceptRequest&error=no MIME");
                                ((HttpURLConnection) urlConnection).disconnect();
                                return super.shouldInterceptRequest(view, request);
                            } else {
                                // A response is built only when a charset was found or the type is
                                // image, audio or video. For example, 'text/css' with no charset
                                // is closed here and handed back to WebView.
                                if (!TextUtils.isEmpty(charset) || mime.startsWith("image") || mime.startsWith("audio") || mime.startsWith("video")) {
                                    // The connection's input stream becomes the response body, so
                                    // the connection is left open for WebView to read it.
                                    WebResourceResponse response = new WebResourceResponse(mime, charset, urlConnection.getInputStream());
                                    response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
                                    Map<String, String> responseHeaders = new HashMap<>();

                                    // Each header is copied as one value through
                                    // getHeaderField(key), so a header that appears more than once
                                    // keeps only the single value that call returns.
                                    for (String key : keySet) {
                                        String value = urlConnection.getHeaderField(key);
                                        responseHeaders.put(key, value);
                                    }
                                    response.setResponseHeaders(responseHeaders);
                                    Tools.loge(TAG, "shouldInterceptRequest/end");
                                    return response;
                                }
                                Tools.loge(TAG, "shouldInterceptRequest&error=no MIME");
                                ((HttpURLConnection) urlConnection).disconnect();
                                return super.shouldInterceptRequest(view, request);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Tools.loge(TAG, "shouldInterceptRequest/error");
                return super.shouldInterceptRequest(view, request);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(newProgress)}, this, changeQuickRedirect, false, 577, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                // Progress 0 clears the failure flag. The first progress of 100 after
                // loadUrlWithLog sends exactly one success or failure record to CCYktLogManager,
                // and loadFinishReported suppresses any further 100 callbacks until the next
                // loadUrlWithLog.
                if (newProgress == 0) {
                    loadUrlFailed = false;
                } else if (newProgress == 100) {
                    if (!loadFinishReported) {
                        loadFinishReported = true;
                        if (loadUrlFailed) {
                            CCYktLogManager.dpLoadUrlLog(false);
                            Tools.loge(TAG, "onProgressChanged = 100 isWebViewLoadUrlFailed = true");
                        } else {
                            CCYktLogManager.dpLoadUrlLog(true);
                            Tools.loge(TAG, "onProgressChanged = 100 isWebViewLoadUrlFailed = false");
                        }
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 576, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                Tools.log("houTest", "控制台 = " + consoleMessage.message() + "& consoleMessage.lineNumber() = " + consoleMessage.lineNumber() + " & consoleMessage.sourceId()" + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    /**
     * Returns a connection whose response code has already been read, or null in several cases: no
     * DNS service, no IP resolved, a redirect whose request carried a Cookie header, or a redirect
     * with no Location. Any exception also gives null. 3xx responses are followed by recursion,
     * and path receives the URL that redirected to this one.
     */
    public URLConnection openConnectionWithDns(String url, Map<String, String> headers, final String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, headers, path}, this, changeQuickRedirect, false, 567, new Class[]{String.class, Map.class, String.class}, URLConnection.class);
        if (proxyResult.isSupported) {
            return (URLConnection) proxyResult.result;
        }
        Tools.loge(TAG, "recursiveRequest/start");
        try {
            HttpDnsService httpdns = HttpDnsHelper.getInstance().getHttpDnsService();
            if (httpdns == null) {
                return null;
            }
            Tools.loge(TAG, "recursiveRequest&step=1");
            URL oldUrl = new URL(url);
            // Looks up both IPv4 and IPv6 addresses synchronously. The first IPv4 address is
            // preferred; otherwise the first IPv6 address is wrapped in brackets so it can stand
            // as a URL host.
            HTTPDNSResult result = httpdns.getHttpDnsResultForHostSync(oldUrl.getHost(), RequestIpType.both);
            String ip = null;
            if (result.getIps() != null && result.getIps().length > 0) {
                ip = result.getIps()[0];
            } else if (result.getIpv6s() != null && result.getIpv6s().length > 0) {
                ip = "[" + result.getIpv6s()[0] + "]";
            }
            Tools.loge(TAG, "recursiveRequest&step=2&ip=" + ip);
            if (!TextUtils.isEmpty(ip)) {
                Log.d(TAG, "get IP: " + ip + " for host: " + oldUrl.getHost() + "from pdns resolver success!");
                String newUrl = url.replaceFirst(oldUrl.getHost(), ip);
                URL u = new URL(newUrl);
                URLConnection urlConnection = u.openConnection();
                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // Automatic redirects are turned off so that each hop is resolved through DNS
                // again by the recursive call below.
                conn.setInstanceFollowRedirects(false);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Set after the copied headers so that it overrides any Host they contain. The URL
                // now carries only the IP, and this header keeps the original name for the server.
                conn.setRequestProperty("Host", oldUrl.getHost());
                if (conn instanceof HttpsURLConnection) {
                    final HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    // The hostname check runs against the Host header value rather than the IP in
                    // the URL, falls back to the URL host when the header is absent, and then
                    // delegates to the default verifier.
                    httpsConn.setHostnameVerifier(new HostnameVerifier() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean verify(String hostName, SSLSession session) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostName, session}, this, changeQuickRedirect, false, 579, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
                            if (proxyResult.isSupported) {
                                return ((Boolean) proxyResult.result).booleanValue();
                            }
                            String host = httpsConn.getRequestProperty("Host");
                            if (null == host) {
                                host = httpsConn.getURL().getHost();
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                        }
                    });
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(new HostSslSocketFactory((HttpsURLConnection) conn));
                }
                // Reading the response code sends the request and waits for the status line, so a
                // network failure here surfaces as an IOException.
                int code = ((HttpURLConnection) urlConnection).getResponseCode();
                Tools.loge(TAG, "recursiveRequest&step=3&code=" + code);
                // For a 3xx response, any request header whose key contains 'Cookie' makes this
                // method give up and return null, which hands the request back to WebView.
                // Otherwise Location is looked up first in that case and then in lower case.
                if (code >= 300 && code < 400) {
                    boolean containCookie = false;
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        if (entry.getKey().contains("Cookie")) {
                            containCookie = true;
                            break;
                        }
                    }
                    Tools.loge(TAG, "recursiveRequest&step=4" + "&containCookie=" + containCookie);
                    if (containCookie) {
                        conn.disconnect();
                        return null;
                    }
                    String location = ((HttpURLConnection) urlConnection).getHeaderField("Location");
                    if (location == null) {
                        location = ((HttpURLConnection) urlConnection).getHeaderField("location");
                    }
                    Tools.loge(TAG, "recursiveRequest&step=5" + "&location=" + location);
                    conn.disconnect();
                    if (location == null) {
                        return null;
                    }
                    if (!(location.startsWith("http://") || location.startsWith("https://"))) {
                        //某些时候会省略host，只返回后面的path，所以需要补全url
                        URL originalUrl = new URL(url);
                        location = originalUrl.getProtocol() + "://" + originalUrl.getHost() + (originalUrl.getPort() != -1 ? ":" + originalUrl.getPort() : "") + location;
                    }
                    Log.e(TAG, "code:" + code + "; location:" + location + "; path" + url);
                    // The redirect target goes through DNS resolution again with the same headers,
                    // and the current url is passed on as path.
                    return openConnectionWithDns(location, headers, url);

                }
                Tools.loge(TAG, "recursiveRequest/end");
                Log.e(TAG, "redirect finish");
                // For a non-redirect status, the live connection goes back to the caller, who
                // reads the content type, headers and body stream from it.
                return urlConnection;
            }
            // Reached when the DNS result held no IPv4 or IPv6 address.
            return null;
        } catch (MalformedURLException e) {
            Log.w(TAG, "recursiveRequest MalformedURLException");
        } catch (IOException e) {
            Log.w(TAG, "recursiveRequest IOException");
        } catch (Exception e) {
            Log.w(TAG, "unknow exception");
        }
        Tools.loge(TAG, "recursiveRequest/error");
        return null;
    }
}
