/*
 * Runs the document page on the X5 web engine. Construction configures the settings and installs a
 * WebViewClient and a WebChromeClient, and the DocWebView2 methods forward to the engine's own
 * calls. Plain http/https GET requests are fetched through openDnsConnection, which resolves the
 * host with HttpDns, connects to the IP with the original Host header and follows redirects
 * itself. The open connection becomes a WebResourceResponse, and a null or unusable result falls
 * back to default loading. loadFailed and loadFinishReported are shared by loadUrlWithLog,
 * onPageStarted, onReceivedError and onProgressChanged so that one outcome log is sent per load.
 */
package com.bokecc.ccdocview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.WebViewTouchListener;
import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.common.http.dns.HttpDnsHelper;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.example.ccdoclibrary.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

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

public class TbsWebView extends WebView implements DocWebView2 {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns that result, or simply returns, instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "TBSDocWebView";
    
    // 页面加载是否失败
    boolean loadFailed = false;
    // 是否已上报成功/失败
    boolean loadFinishReported = false;

    /**
     * Optional; while null, onTouchEvent behaves like a plain WebView. Set through
     * setWebViewTouchListener.
     */
    private WebViewTouchListener touchListener;

    public TbsWebView(Context context) {
        this(context, null);
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so every instance gets its settings and both clients
     * from initWebSettings during construction, before any URL is loaded.
     */
    public TbsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebSettings();
    }

    /**
     * Logs the core info and whether getX5WebViewExtension returns an object, then starts the
     * load; loadFailed is not reset here but at progress 0 and in onPageStarted.
     */
    public void loadUrlWithLog(String url){
        if (PatchProxy.proxy(new Object[]{url}, TbsWebView.this, changeQuickRedirect, false, 581, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.loge(TAG, "tbsCoreVersion:" + CCWebViewManager.getInstance().getTbsCoreInfo()
                + ",内核状态：" + (getX5WebViewExtension() != null)
                + ",dp加载url：" + url);
        // Must be cleared before loadUrl, otherwise the progress of 100 from this load would be
        // skipped because the previous load already set the flag.
        loadFinishReported = false;
        loadUrl(url);
    }
    @Override
    public void resumeWebTimers() {
        if (PatchProxy.proxy(new Object[0], TbsWebView.this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeTimers();
    }

    @Override
    public boolean hasX5Extension() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks the running core, while isX5WebView only reports the class; loadUrlWithLog logs
        // the same check as the core state.
        return getX5WebViewExtension() != null;
    }

    /**
     * 用HttpDns解析加载url
     *
     * @param headers 含cookie时不跟随3xx跳转
     */
    public URLConnection openDnsConnection(String url, Map<String, String> headers, final String referUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers, referUrl}, this, changeQuickRedirect, false, 595, new Class[]{String.class, Map.class, String.class}, URLConnection.class);
        if (result.isSupported) {
            return (URLConnection) result.result;
        }
        // Replaced by the MalformedURLException and IOException handlers; any other exception
        // keeps this text, and every caught failure ends in a warning and a null return.
        String errStr = "unknow exception";
        try {
            HttpDnsService httpdns = HttpDnsHelper.getInstance().getHttpDnsService();
            // Without an HttpDns service the caller gets null and shouldInterceptRequest lets the
            // engine load the request itself.
            if (httpdns == null) {
                return null;
            }
            URL urlObj = new URL(url);
            HTTPDNSResult hTTPDNSResult = httpdns.getHttpDnsResultForHostSync(urlObj.getHost(), RequestIpType.both);
            String ip = null;
            if (hTTPDNSResult.getIps() != null && hTTPDNSResult.getIps().length > 0) {
                ip = hTTPDNSResult.getIps()[0];
            } else if (hTTPDNSResult.getIpv6s() != null && hTTPDNSResult.getIpv6s().length > 0) {
                ip = "[" + hTTPDNSResult.getIpv6s()[0] + "]";
            }
            // No address found means the method falls through to return null, so default loading
            // is used.
            if (!TextUtils.isEmpty(ip)) {
                Log.d(TAG, "get IP: " + ip + " for host: " + urlObj.getHost() + "from pdns resolver success!");
                String newUrl = url.replaceFirst(urlObj.getHost(), ip);
                HttpURLConnection conn = (HttpURLConnection) new URL(newUrl).openConnection();
                // Each hop may wait up to 30 s (30 * 1000 ms) to connect and another 30 s to read;
                // a timeout raises IOException, which ends in null and default loading.
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(30 * 1000);
                // The connection does not follow redirects; the 3xx branch below reads Location
                // and calls this method again, so each hop is also resolved through HttpDns.
                conn.setInstanceFollowRedirects(false);
                if (headers != null) {
                    for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                        conn.setRequestProperty(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
                // Set after the caller's headers, so it overrides any Host among them; the server
                // sees the original host name although the URL holds an IP.
                conn.setRequestProperty("Host", urlObj.getHost());
                if (conn instanceof HttpsURLConnection) {
                    final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                    httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            PatchProxyResult verifyResult = PatchProxy.proxy(new Object[]{hostname, session}, this, changeQuickRedirect, false, 606, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
                            if (verifyResult.isSupported) {
                                return (Boolean) verifyResult.result;
                            }
                            // With an IP in the URL the certificate is checked against the Host
                            // property instead, falling back to the URL host when that property is
                            // missing, using the platform's default verifier.
                            String host = httpsURLConnection.getRequestProperty("Host");
                            if (null == host) {
                                host = httpsURLConnection.getURL().getHost();
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                        }
                    });

                    httpsURLConnection.setSSLSocketFactory(new HostSslSocketFactory((HttpsURLConnection) conn));
                }
                // getResponseCode sends the request, so all headers must be set before this point.
                int responseCode = conn.getResponseCode();
                // A 3xx response becomes a recursive call; when any header name contains Cookie,
                // null is returned instead, and the engine performs that request with its own
                // handling.
                if (responseCode >= 300 && responseCode < 400) {
                    boolean hasCookie = false;
                    for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                        if (stringStringEntry.getKey().contains("Cookie")) {//header里存在cookie
                            hasCookie = true;
                            break;
                        }
                    }
                    if (hasCookie) {
                        conn.disconnect();
                        return null;
                    }
                    // Location is looked up under both spellings and read before the connection is
                    // closed.
                    String location = conn.getHeaderField("Location");
                    if (location == null) {
                        location = conn.getHeaderField("location");
                    }
                    conn.disconnect();
                    if (location != null) {
                        if (!(location.startsWith("http://") || location.startsWith("https://"))) {
                            //某些时候会省略host，只返回后面的path.所以我们要手动补上
                            URL originalUrl = new URL(url);
                            location = originalUrl.getProtocol() + "://" + originalUrl.getHost() + (originalUrl.getPort() != -1 ? ":" + originalUrl.getPort() : "") + location;
                        }
                        Log.e(TAG, "code:" + responseCode + "; location:" + location + "; path" + url);
                        // Each hop gets its own HttpDns lookup with the same headers; recursion
                        // ends when a response is not 3xx, a 3xx has no Location, or an error
                        // occurs.
                        return openDnsConnection(location, headers, url);
                    }
                    return null;
                }
                Log.e(TAG, "redirect finish");
                // The non-3xx connection is returned still open; shouldInterceptRequest reads its
                // content type, status, headers and body stream.
                return conn;

            }

            return null;
        } catch (MalformedURLException e) {
            errStr = "recursiveRequest MalformedURLException";
        } catch (IOException e) {
            errStr = "recursiveRequest IOException";
        } catch (Exception e) {
        }
        Log.w(TAG, errStr);
        return null;
    }

    @Override
    public void setLayerTypeCC(int layerType, Paint paint) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(layerType), paint}, TbsWebView.this, changeQuickRedirect, false, 584, new Class[]{Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        setLayerType(layerType, paint);
    }

    @Override
    public void setCacheMode(boolean saveCache) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(saveCache ? (byte) 1 : 0)}, TbsWebView.this, changeQuickRedirect, false, 585, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true enables DOM storage and lets cache-control decide; false selects LOAD_NO_CACHE, the
        // same mode initWebSettings sets at construction.
        if (saveCache) {
            // 开启 DOM storage API 功能
            getSettings().setDomStorageEnabled(true);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 关闭webview中缓存
            // 缓存模式如下：
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJsInterface(Object object, String name) {
        if (PatchProxy.proxy(new Object[]{object, name}, TbsWebView.this, changeQuickRedirect, false, 583, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        addJavascriptInterface(object, name);
    }

    @Override
    public void evaluateJavascript(String script, final CCValueCallback<String> resultCallback) {
        if (PatchProxy.proxy(new Object[]{script, resultCallback}, TbsWebView.this, changeQuickRedirect, false, 586, new Class[]{String.class, CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the caller's callback so each result is logged first; with a null resultCallback
        // the script still runs and its value is only logged.
        evaluateJavascript(script, new ValueCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleJsResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 605, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(TAG, "=== loadJs === onReceiveValue =" + result);
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(result);
                }
            }

            @Override
            public void onReceiveValue(String s) {
                handleJsResult(s);
            }
        });
    }

    @Override
    public int getScrollYCC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getScrollY();
    }

    @Override
    public ViewGroup getViewCC() {
        // The web view is itself the ViewGroup, so this object is what callers place in their
        // layout.
        return this;
    }

    @Override
    public boolean isX5WebView() {
        // Constant true marks this class as the X5-based implementation, whatever core
        // hasX5Extension finds at run time.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 593, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With a listener, it always sees the event first. If tiggerEvent is true, a true oldLogic
        // drops the event, otherwise the WebView handles it. If tiggerEvent is false, the event
        // reaches the WebView only when both receiveEvent and canScroll are true.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
            if (touchListener.tiggerEvent()) {
                if (touchListener.oldLogic(event)) {
                    // Returning false leaves the event unconsumed; on ACTION_DOWN this means
                    // Android sends the rest of that gesture elsewhere.
                    return false;
                }
                boolean handled = super.onTouchEvent(event);
                Tools.log(TAG, "onTouchEvent super.onTouchEvent(event) =" + handled + "MotionEvent " + event.getAction());
                return handled;
            } else if (!touchListener.receiveEvent()) {
                return false;
            } else if (!touchListener.canScroll()) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], TbsWebView.this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops loading and disables JavaScript before destroy; after destroy the view is
        // unusable, so release should be the last call made on it.
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        destroy();
        removeAllViews();
    }

    @Override
    public void setBackgroundColorCC(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, TbsWebView.this, changeQuickRedirect, false, 588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(color);
    }

    @Override
    public void setScrollXCC(int x) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(x)}, TbsWebView.this, changeQuickRedirect, false, 589, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScrollX(x);
    }

    @Override
    public void setScrollYCC(int y) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(y)}, TbsWebView.this, changeQuickRedirect, false, 590, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setScrollY(y);
    }

    @Override
    public void setWebViewTouchListener(WebViewTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * ssl  错误弹框
     */
    public void showErrorDialog(Context context, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{context, errorMsg}, TbsWebView.this, changeQuickRedirect, false, 594, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three click callbacks are empty, so the dialog only shows errorMsg with a 确认 button
        // and runs no code of its own on click.
        CustomTextViewDialog dialog = new CustomTextViewDialog(context);
        dialog.setMessage(errorMsg);
        dialog.setBtn("确认", new CustomTextViewDialog.CustomClickListener() {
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
        dialog.show();
    }

    public void initWebSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebSettings settings = getSettings();
        // 允许自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 开启javascript设置
        settings.setJavaScriptEnabled(true);
        // 是否保存密码
        settings.setSavePassword(false);
        // 允许文件访问
        settings.setAllowFileAccess(true);
        // 响应http和https混合资源（0 = 始终允许）
        settings.setMixedContentMode(0);
        // 提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 关闭内置缩放控件
        settings.setBuiltInZoomControls(false);
        // 设置缩放工具不可用
        settings.setSupportZoom(false);
        // 设置字体缩放比例
        settings.setTextZoom(100);

        // 接受第三方cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        // Both settings go through the CookieManager instance, which applies process-wide rather
        // than to this view alone.
        CookieManager.getInstance().setAcceptCookie(true);

        setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 602, new Class[]{WebView.class, WebResourceRequest.class}, WebResourceResponse.class);
                if (result.isSupported) {
                    return (WebResourceResponse) result.result;
                }
                // Only GET over http or https is served through HttpDns; other methods and schemes
                // go straight to super.
                String scheme = request.getUrl().getScheme().trim();
                String method = request.getMethod();
                // 只拦截http/https的GET请求
                if ((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && method.equalsIgnoreCase("get")) {
                    String url = request.getUrl().toString();
                    try {
                        Map<String, String> headers = request.getRequestHeaders();
                        URLConnection conn = openDnsConnection(url, headers, null);
                        // Null covers a missing HttpDns service, no resolved IP, a redirect with a
                        // Cookie header, and caught errors; each falls back to normal loading.
                        if (conn == null) {
                            return super.shouldInterceptRequest(view, request);
                        }
                        String mime = null;
                        String charset = null;
                        // Content-Type is split on ';', e.g. "text/html; charset=utf-8" gives mime
                        // text/html and charset utf-8; only the second part is checked for a
                        // charset.
                        String contentType = conn.getContentType();
                        if (contentType != null) {
                            mime = contentType.split(";")[0];
                            if (contentType.split(";").length > 1) {
                                String charsetPart = contentType.split(";")[1];
                                if (charsetPart.contains("=")) {
                                    charset = charsetPart.substring(charsetPart.indexOf("=") + 1);
                                }
                            }
                        }
                        HttpURLConnection httpConn = (HttpURLConnection) conn;
                        int code = httpConn.getResponseCode();
                        String msg = httpConn.getResponseMessage();
                        Set<String> headerKeys = httpConn.getHeaderFields().keySet();
                        Log.e(TAG, "code:" + httpConn.getResponseCode());
                        Log.e(TAG, "mime:" + mime + "; charset:" + charset);
                        // A response without a MIME type is not served; the connection is closed
                        // and the engine fetches the URL again itself.
                        if (TextUtils.isEmpty(mime)) {
                            Log.e(TAG, "no MIME");
                            httpConn.disconnect();
                            return super.shouldInterceptRequest(view, request);
                        }
                        // Text-like types need a charset to be served, while image, audio and
                        // video may have none, e.g. image/png passes while text/html without
                        // charset falls back to the engine.
                        if (TextUtils.isEmpty(charset) && !mime.startsWith("image") && !mime.startsWith("audio") && !mime.startsWith("video")) {
                            httpConn.disconnect();
                            return super.shouldInterceptRequest(view, request);
                        }

                        // The body stream is handed to the engine unread, so the connection stays
                        // open while the engine consumes it.
                        WebResourceResponse ret = new WebResourceResponse(mime, charset, ((HttpURLConnection) conn).getInputStream());
                        ret.setStatusCodeAndReasonPhrase(code, msg);
                        Map<String, String> resHeader = new HashMap<>();
                        // Each header name keeps the single value getHeaderField returns for it,
                        // even when the server sent that header several times.
                        for (String key : headerKeys) {
                            String value = httpConn.getHeaderField(key);
                            resHeader.put(key, value);
                        }
                        ret.setResponseHeaders(resHeader);
                        return ret;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 596, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Tools.log(TAG, "shouldOverrideUrlLoading url = " + url);
                // Every navigation is loaded into this same view and reported as handled, so links
                // never open outside it.
                view.loadUrl(url);
                // 返回true表示由应用接管加载
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 598, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadResource(view, url);
                Tools.loge(TAG, "onLoadResource :" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 599, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                Tools.loge(TAG, "onPageFinished :" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 600, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                Tools.loge(TAG, "onPageStarted = " + url);
                // A page start clears the failure flag, so an error from the previous page does
                // not mark this one as failed.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 597, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                //加载出错时，显示空白页面
                view.loadUrl("about:blank");
                super.onReceivedError(view, errorCode, description, failingUrl);
                String errorMsg = "onReceivedError,description:" + description + ",errorCode" + errorCode + ",failingUrl:" + failingUrl;
                Tools.handleException(errorMsg);
                Tools.log(TAG, errorMsg);
                // Read when progress reaches 100 to send the failure log for this load.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                if (PatchProxy.proxy(new Object[]{view, handler, sslError}, this, changeQuickRedirect, false, 601, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedSslError(view, handler, sslError);
                Tools.loge(TAG, "onReceivedSslError = " + sslError.toString());
                // Logs the error and shows the SSL error text through showErrorDialog, using this
                // view's context.
                showErrorDialog(getContext(), Tools.getString(R.string.cc_doc_network_error_ssl));
            }
        });

        setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 603, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Tools.log("consoleTest", "控制台 = " + consoleMessage.message() + "& consoleMessage.lineNumber() = " + consoleMessage.lineNumber() + " & consoleMessage.sourceId()" + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(newProgress)}, this, changeQuickRedirect, false, 604, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                // Progress 0 clears the failure flag. The first 100 after loadUrlWithLog sends one
                // dpLoadUrlLog with success equal to !loadFailed, and loadFinishReported
                // suppresses any later 100. Navigations started by shouldOverrideUrlLoading or
                // about:blank do not reset the flag, so they report nothing.
                if (newProgress == 0) {
                    loadFailed = false;
                } else if (newProgress == 100 && !loadFinishReported) {
                    loadFinishReported = true;

                    String logText;
                    if (loadFailed) {
                        CCYktLogManager.dpLoadUrlLog(false);
                        logText = "onProgressChanged = 100 isWebViewLoadUrlFailed = true";
                    } else {
                        CCYktLogManager.dpLoadUrlLog(true);
                        logText = "onProgressChanged = 100 isWebViewLoadUrlFailed = false";
                    }
                    Tools.loge(TAG, logText);
                }

            }
        });
    }
}
