/*
 * Sends the document module's HTTP requests through one shared OkHttp client and hands each
 * outcome to a DocLoadListener on the main thread. init must run first, because it builds the
 * static client and main-thread Handler that every send path and notifyResult use. doRequest
 * checks connectivity, then chooses a GET with an encoded query string, a JSON POST or a form
 * POST. uploadFile and uploadFileWithProgress build a multipart POST instead. Every path ends in
 * enqueue, whose callback maps cancellation, HTTP success, HTTP failure and I/O errors to result
 * codes, and notifyResult turns those codes into onSuccess or onError.
 */
package com.bokecc.ccdocview.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import app.net.HostRewriteInterceptor;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.example.ccdoclibrary.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
	/**
	 * Passed to each PatchProxy.proxy call in this class; whenever PatchProxy reports isSupported,
	 * the method returns the proxied result instead of running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "g";

    /**
     * 请求操作成功
     */
    private static final int CODE_SUCCESS = 200;

    /**
     * 网络故障
     */
    private static final int CODE_NETWORK_ERROR = 1001;

    /**
     * 网络故障:重试
     */
    private static final int CODE_RETRY_ERROR = 1002;

    /**
     * 响应失败
     */
    private static final int CODE_RESPONSE_FAIL = 1003;

    /**
     * url 为空
     */
    private static final int CODE_URL_NULL = 1004;

    /**
     * 请求被取消
     */
    private static final int CODE_CANCELED = 2001;

    /**
     * Content type for postJson bodies, parsed once; its charset makes RequestBody.create encode
     * the JSON text as UTF-8.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built by init and used by enqueue for every call, so init has to run before any request or
     * upload is sent.
     */
    private static OkHttpClient httpClient;
    /**
     * Main-looper Handler created in init; notifyResult posts every listener callback through it
     * so listeners run on the UI thread.
     */
    private static Handler mainHandler;

    /**
     * 禁止初始化
     */
    private HttpRequestHelper() {
        // Throwing means no instance can exist even through reflection; everything here is used
        // statically.
        throw new UnsupportedOperationException();
    }

    /**
     * 开启一个请求
     *
     * @param context       The context in which the resources are retrieved
     * @param requestParams The request to execute
     * @param apiListener   监听
     */
    public static Call doRequest(Context context, DocRequest requestParams, DocLoadListener apiListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,
                requestParams, apiListener}, null, changeQuickRedirect, true, 437, new Class[]{Context.class,
                DocRequest.class, DocLoadListener.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // Without a network no request is built: the listener gets CODE_NETWORK_ERROR with a
        // localized message and the method returns null, so callers must accept a null Call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // 2: post, any other method: get
            if (requestParams.getMethod() == 2) {
                // Flags 0 sends the params as one JSON object; any other flags value sends them
                // URL-form-encoded.
                if (requestParams.getFlags() == 0) {
                    // post valued
                    return postJson(requestParams, apiListener);
                } else {
                    // post reference
                    return postForm(requestParams, apiListener);
                }
            } else {
                // get
                return getRequest(requestParams, apiListener);
            }
        } else {
            notifyResult(CODE_NETWORK_ERROR, null, Tools.getString(R.string.cc_doc_network_error), apiListener);
        }

        return null;
    }

    /**
     * 以get形式使用url发送Request
     *
     * @param request     Request
     * @param apiListener 监听
     */
    private static Call getRequest(DocRequest request, DocLoadListener apiListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, apiListener}, null,
                changeQuickRedirect, true, 444, new Class[]{DocRequest.class, DocLoadListener.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // A null or empty URL is reported as CODE_URL_NULL through the main handler, and null is
        // returned instead of a Call.
        if (TextUtils.isEmpty(request.getUrl())) {
            notifyResult(CODE_URL_NULL, null, "url == null", apiListener);
            return null;
        }

        String url = toHttps(request.getUrl());
        // The size check matters because appendQuery trims a trailing ampersand and assumes at
        // least one entry was written.
        if (request.getParams() != null && request.getParams().size() >= 1) {
            url = appendQuery(url, request.getParams());
        }

        try {
            // noCache asks the server to revalidate instead of letting a cached copy answer;
            // Request.Builder.url throws IllegalArgumentException for a string it cannot parse as
            // an HTTP URL, which the catch reports as CODE_URL_NULL with the parser's message.
            Request okHttpRequest = new Request.Builder()
                    .get()
                    .url(url)
                    .cacheControl(new CacheControl.Builder().noCache().build())
                    .build();
            return enqueue(okHttpRequest, apiListener);
        } catch (IllegalArgumentException | NullPointerException e) {
            // URL 解析错误
            notifyResult(CODE_URL_NULL, null, e.getMessage(), apiListener);
            return null;
        }
    }

    /**
     * 以 post 原始文本形式 发送Request
     *
     * @param request     Request
     * @param apiListener 监听
     */
    private static Call postJson(DocRequest request, DocLoadListener apiListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, apiListener},
                null, changeQuickRedirect, true, 443, new Class[]{DocRequest.class, DocLoadListener.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            notifyResult(CODE_URL_NULL, null, "url == null", apiListener);
            return null;
        }
        // set params
        JSONObject paramJson = new JSONObject();

        // Params go into one flat JSONObject; with null or empty params the body is the literal
        // {}.
        if (request.getParams() != null && request.getParams().size() >= 1) {
            for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                try {
                    // JSONObject.put throws for a NaN or infinite number; that entry is skipped,
                    // the stack trace is printed and the remaining entries are still sent.
                    paramJson.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
        }

        // The body is built before the URL is checked, so a bad URL still ends in CODE_URL_NULL
        // after this work.
        RequestBody paramBody = RequestBody.create(jsonMediaType, paramJson.toString());

        try {
            // Unlike getRequest no request cache control is set; NoCacheInterceptor still rewrites
            // the response headers.
            Request paramRequest = new Request.Builder()
                    .post(paramBody)
                    .url(toHttps(request.getUrl()))
                    .build();
            return enqueue(paramRequest, apiListener);
        } catch (IllegalArgumentException | NullPointerException e) {
            // URL 解析错误
            notifyResult(CODE_URL_NULL, null, e.getMessage(), apiListener);
            return null;
        }
    }

    /**
     * 以 post 引用数据形式 发送Request
     *
     * @param request     Request
     * @param apiListener 监听
     * @return Call
     */
    private static Call postForm(DocRequest request, DocLoadListener apiListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, apiListener}, null,
                changeQuickRedirect, true, 442, new Class[]{DocRequest.class, DocLoadListener.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        if (TextUtils.isEmpty(request.getUrl())) {
            notifyResult(CODE_URL_NULL, null, "url == null", apiListener);
            return null;
        }

        FormBody.Builder paramsBuilder = new FormBody.Builder();

        if (request.getParams() != null && request.getParams().size() >= 1) {
            for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                // String.valueOf turns every value into text, so a null value is sent as the four
                // characters null and numbers are sent in their toString form.
                paramsBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // With no params the form body is empty but the request is still sent as a POST.
        RequestBody paramVideo = paramsBuilder.build();

        try {
            Request refRequest = new Request.Builder()
                    .post(paramVideo)
                    .url(toHttps(request.getUrl()))
                    .build();
            return enqueue(refRequest, apiListener);
        } catch (IllegalArgumentException | NullPointerException e) {
            // URL 解析错误
            notifyResult(CODE_URL_NULL, null, e.getMessage(), apiListener);
            return null;
        }
    }

    /**
     * 发送请求
     *
     * @param request     请求
     * @param apiListener 回调监听
     */
    private static Call enqueue(Request request, final DocLoadListener apiListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request,
                apiListener}, null, changeQuickRedirect, true, 445, new Class[]{Request.class, DocLoadListener.class}, Call.class);
        if (result.isSupported) {
            return (Call) result.result;
        }
        // The call runs on OkHttp's dispatcher thread; the Call is returned at once so the caller
        // can cancel it.
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
        	public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect,
                        false, 449, new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                    return;
                }
                // A cancel() by the caller surfaces here as a failure; mapping it to CODE_CANCELED
                // makes notifyResult drop it without calling the listener.
                if (call.isCanceled()) {
                    // 主动取消
                    notifyResult(CODE_CANCELED, null, null, apiListener);
                } else {
                    // Any other I/O failure, such as hitting one of the 10-second timeouts set in
                    // init, is logged with the request and reported as retryable.
                    Tools.log(TAG, call.request().toString() + " - " + e.toString());
                    //重试
                    notifyResult(CODE_RETRY_ERROR, null, Tools.getString(R.string.cc_doc_network_error_retry), apiListener);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect,
                        false, 450, new Class[]{Call.class, Response.class}, void.class).isSupported) {
                    return;
                }
                try {
                // Cancellation is checked again because the call can be canceled after the
                // response headers have already arrived.
                if (call.isCanceled()) {
                    // 主动取消
                    notifyResult(CODE_CANCELED, null, null, apiListener);
                } else if (response.isSuccessful()) {
                    // Any 2xx status counts as success; the whole body is read into a String on
                    // this background thread before being posted to the main thread.
                    notifyResult(CODE_SUCCESS, response.body().string(), null, apiListener);
                } else {
                    // error
                    Tools.log(TAG, "[ "+ response.message() + " ]");
                    // Non-2xx statuses log only the HTTP reason phrase and report a localized
                    // message, so the numeric status code never reaches the listener.
                    notifyResult(CODE_RESPONSE_FAIL, null,
                            Tools.getString(R.string.cc_doc_network_error_fail), apiListener);
                }
                } catch (IOException e) {
                    // Reading the body can fail mid-stream; that is treated like a network failure
                    // and reported as retryable.
                    Tools.log(TAG, call.request().toString() + " - " + e.toString());
                    notifyResult(CODE_RETRY_ERROR, null, Tools.getString(R.string.cc_doc_network_error_retry), apiListener);
                } finally {
                    // Closing in finally releases the response on every branch, including the
                    // cancel and failure branches that never read the body.
                    response.body().close();
                }
            }
        });
        return call;
    }

    /**
     * 添加Query
     *
     * @param url   URL
     * @param query Query
     * @return 返回带Query参数的URL
     */
    private static String appendQuery(String url, Map<String, Object> query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, query}, null, changeQuickRedirect, true, 447, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Keys and values are percent-encoded with Uri.encode and joined with ampersands, e.g.
        // {q=a b, n=2} gives q=a%20b&n=2&, in the map's iteration order.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            builder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
        }
        return url + (url.contains("?") ? "&" : "?") + builder.delete(builder.length() - 1, builder.length()).toString();
    }

    /**
     * Builds a TLS socket factory whose trust managers accept only the single X.509 certificate
     * read from the stream, which is closed right after parsing; any failure prints its stack
     * trace and is rethrown as a RuntimeException without a message.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream inputStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 446, new Class[]{InputStream.class}, SSLSocketFactory.class);
        if (result.isSupported) {
            return (SSLSocketFactory) result.result;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(inputStream);
            inputStream.close();
            //创建一个默认类型的KeyStore
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null) creates an empty store, so the one certificate stored under the alias ca
            // is its only entry.
            keyStore.load(null);
            keyStore.setCertificateEntry("ca", ca);
            //创建一个默认类型的TrustManagerFactory
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // 用先前创建的KeyStore对象初始化TrustManagerFactory，这样tmf就会信任keyStore中的证书
            tmf.init(keyStore);

            //用一个信任我们信任的所有证书的tmf创建一个SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory securityTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            securityTrustManager.init(keyStore);
            sslContext.init(null, securityTrustManager.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }

    /**
     * 回调信息到UI线程
     *
     * @param resultCode  结果Code
     * @param resultBody  结果内容
     * @param error       错误信息
     * @param apiListener 监听
     */
    private static void notifyResult(final int resultCode, final String resultBody, final String error,
                                     final DocLoadListener apiListener) {
        if (PatchProxy.proxy(new Object[]{resultCode, resultBody, error, apiListener}, null,
                changeQuickRedirect, true, 448, new Class[]{int.class, String.class, String.class, DocLoadListener.class}, void.class).isSupported) {
            return;
        }
        // Posting means listener callbacks never run on OkHttp's thread, and even the synchronous
        // no-network path in doRequest reports only after doRequest has returned.
        mainHandler.post(new Runnable() {
        	public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 451, new Class[0], void.class).isSupported) {
                    return;
                }
                // A null listener is allowed; the result is simply discarded.
                if (apiListener == null) {
                    return;
                }

                // Only 200 reaches onSuccess; CODE_CANCELED is swallowed, and every other code
                // this class produces, 1001 to 1004, goes to onError with its message.
                if (resultCode == CODE_SUCCESS) {
                    // success
                    apiListener.onSuccess(resultBody);
                } else if (resultCode != CODE_CANCELED) {
                    apiListener.onError(resultCode, error);
                }
            }
        });
    }

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 436, new Class[0], void.class).isSupported) {
            return;
        }
        // Calling init again replaces the client and handler; calls already enqueued keep running
        // on the client they were created with.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, connect and write each get 10,000 ms; exceeding any of them ends in onFailure and
        // CODE_RETRY_ERROR.
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.addNetworkInterceptor(new NoCacheInterceptor());
        // the document service's placeholder hosts reach the server that the bedakid.classroomUrl setting names
        builder.addInterceptor(new HostRewriteInterceptor("bedakid.classroomUrl"));

        // Three specs are offered: the compatible TLS spec, a modern-cipher spec that also allows
        // TLS 1.0 to 1.2 and SSL 3.0, and CLEARTEXT. CLEARTEXT must stay in the list, or OkHttp
        // rejects plain http URLs such as those uploadMultipart sends without toHttps.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2,
                        TlsVersion.TLS_1_1,
                        TlsVersion.TLS_1_0,
                        TlsVersion.SSL_3_0)
                .build();

        ConnectionSpec compatibleSpec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).build();

        ArrayList<ConnectionSpec> specList = new ArrayList<>();
        specList.add(compatibleSpec);
        specList.add(spec);
        specList.add(ConnectionSpec.CLEARTEXT);

        builder.connectionSpecs(specList);
        // Lets OkHttp retry certain connection failures on its own before onFailure is reached.
        builder.retryOnConnectionFailure(true);
        httpClient = builder.build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static String toHttps(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 441, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!url.startsWith("https://") && url.startsWith("http:")) {
            return "https" + url.substring(url.indexOf(":"));
        }
        return url;
    }

    /**
     * 多带文件上传
     */
    public static void uploadFile(Context context, String url, File file,
                                  Map<String, String> params, DocLoadListener docLoadListener) {
        if (PatchProxy.proxy(new Object[]{context,
                url, file, params, docLoadListener}, null, changeQuickRedirect,
                true, 440, new Class[]{Context.class, String.class, File.class, Map.class,
                        DocLoadListener.class}, void.class).isSupported) {
            return;
        }
        // Same as uploadFileWithProgress without a progress listener; no Call is returned, so the
        // caller cannot cancel the upload.
        uploadMultipart(context, url, file, params, docLoadListener, null);
    }

    public static void uploadFileWithProgress(Context context, String url, File file,
                                              Map<String, String> params,
                                              DocLoadListener docLoadListener,
                                              DownloadProgressListener downloadProgressListener) {
        if (PatchProxy.proxy(new Object[]{context,url,file,params,docLoadListener,downloadProgressListener},
                null,changeQuickRedirect,true,439,new Class[]{Context.class,String.class,File.class,
                        Map.class, DocLoadListener.class, DownloadProgressListener.class}, void.class).isSupported) {
            return;
        }
        uploadMultipart(context, url, file, params, docLoadListener,
                downloadProgressListener);
    }

    private static void uploadMultipart(Context context, String url, File file,
                                        Map<String, String> params,
                                        final DocLoadListener docLoadListener,
                                        DownloadProgressListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, file, params, docLoadListener,
                listener}, null, changeQuickRedirect, true, 438, new Class[]{Context.class,
                String.class, File.class, Map.class, DocLoadListener.class,
                DownloadProgressListener.class}, void.class).isSupported) {
            return;
        }
        // Unlike doRequest, an empty url or a null file throws at once on the calling thread
        // instead of being reported to the listener.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }

        if (file == null) {
            throw new NullPointerException("file is null");
        }
        // Without a network, the upload is never built and CODE_NETWORK_ERROR is posted to the
        // listener.
        if (NetworkUtils.isNetworkAvailable(context)) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // Text params become form parts before the file, so they precede it in the multipart
            // body.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            // 上传文件
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The file is added last, under the field name file with its own file name; it is
            // labeled image/jpeg whatever its contents, and its bytes are read from disk only when
            // the body is written.
            multipartBuilder.addFormDataPart("file", file.getName(), fileRequestBody);
            RequestBody multipartBody = multipartBuilder.build();
            // The whole multipart body is wrapped, so reported byte counts include part headers
            // and text params, not just the file.
            if (listener != null) {
                multipartBody = ProgressBodies.wrapRequestBody(multipartBody, listener);
            }
            // The url is used as given, without toHttps, so an http URL relies on the CLEARTEXT
            // spec set in init.
            Request request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();
            // The Call is discarded, so outcomes arrive only through docLoadListener.
            enqueue(request, docLoadListener);
        } else {
            notifyResult(CODE_NETWORK_ERROR, null, Tools.getString(R.string.cc_doc_network_error), docLoadListener);
        }
    }

    private static final class NoCacheInterceptor implements Interceptor {
    	public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Response intercept(Chain chain) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect,
                    false, 452, new Class[]{Chain.class}, Response.class);
            if (result.isSupported) {
                return (Response) result.result;
            }
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", new CacheControl.Builder().noCache().build().toString())
                    .header("Connection", "close")
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
