/*
 * Sends HTTP requests through one shared OkHttp client and delivers each outcome to an
 * OKHttpStatusListener on the main thread. init must run before any other call, because it builds
 * the client and the main-looper Handler that enqueue and sendHttpStatusMsg use. accessNetwork
 * checks connectivity and picks GET, form POST or JSON POST from the options. Each of those
 * builders upgrades http: URLs to https, builds the Request and hands it to enqueue, while file
 * uploads go through _updateFile as multipart bodies. enqueue turns OkHttp's background callbacks
 * into codes, and sendHttpStatusMsg posts them to the listener and drops cancellations.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.content.Context;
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
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import com.bokecc.sskt.base.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpUtil {

	/**
	 * Static-only holder; the constructor throws, so no instance can be made, even through
	 * reflection.
	 */
	private OKHttpUtil() {
		throw new UnsupportedOperationException();
	}

	private static final String TAG = OKHttpUtil.class.getSimpleName();

	/**
	 * Shared client and main-thread handler; both stay null until init runs, so every request path
	 * needs init called first.
	 */
	private static OkHttpClient mHttpClient;
	private static Handler mOkHandler;

	/** 访问网络状态 */
	private static final int STATUS_OK = 200;
	/**
	 * Failure codes handed to onFailed. STATUS_OK and REQUEST_CANCEL are internal markers: 200
	 * stands for any 2xx response, and a cancel reaches no listener method.
	 */
	private static final int ERROR_CODE_NO_NETWORK = 1001; // 网络不可用
	private static final int ERROR_CODE_NETWORK_EXCEPTION = 1002; // 网络异常
	private static final int ERROR_CODE_RESPONSE_EXCEPTION = 1003; // 响应异常
	private static final int REQUEST_CANCEL = 2001; // 访问被取消
	private static final int ERROR_CODE_URL_EMPTY = 1004; // url为空

	/**
	 * Content type of the JSON POST bodies built in postJson.
	 */
	private static final MediaType JSON = MediaType.parse(
			"application/json; charset=utf-8");

	public static void init() {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// 设置读取超时时间
		clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
		// 设置请求的连接超时时间
		clientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
		// 设置写入超时时间
		clientBuilder.writeTimeout(10000, TimeUnit.MILLISECONDS);
		// A network interceptor runs on each response fetched from the server, so callers see the
		// headers as NetInterceptor rewrites them.
		clientBuilder.addNetworkInterceptor(new NetInterceptor());
		// the classroom cloud's placeholder hosts reach the server that the bedakid.classroomUrl setting names
		clientBuilder.addInterceptor(new HostRewriteInterceptor("bedakid.classroomUrl"));

		//https解决方案
		ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0, TlsVersion.SSL_3_0)
				.build();
		ConnectionSpec cleartextTlS = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).build();
		List<ConnectionSpec> connectionSpecs = new ArrayList<>();
		connectionSpecs.add(cleartextTlS);
		connectionSpecs.add(tls);
		connectionSpecs.add(ConnectionSpec.CLEARTEXT);
		clientBuilder.connectionSpecs(connectionSpecs);
		// 设置请求失败时重新连接。true:开启
		clientBuilder.retryOnConnectionFailure(true);

		// Calling init again replaces the client and handler; calls already enqueued keep the old
		// client.
		mHttpClient = clientBuilder.build();
		mOkHandler = new Handler(Looper.getMainLooper());
	}

	private static final class NetInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Response originalResponse = chain.proceed(chain.request());
			return originalResponse.newBuilder()
					.header("Cache-Control", new CacheControl.Builder().noCache().build().toString())
					.header("Connection", "close")
					.removeHeader("Pragma")
					.build();
		}
	}

	/**
	 * 获取Https请求的工厂
	 *
	 * @param ins
	 *            Certificate Verify的证书
	 */
	private static SSLSocketFactory getSSLSocletFactory(InputStream ins) {
		// Builds a socket factory that trusts only the one X.509 certificate read from ins, stored
		// under the alias ca. The stream is closed here once parsed, and any failure is printed
		// and rethrown as a RuntimeException that carries no cause.
		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			Certificate certificate = certificateFactory.generateCertificate(ins);
			ins.close();
			// 创建一个证书库，并将证书导入进去。这里使用默认的证书库类型
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null) creates an empty keystore; setCertificateEntry fails on a keystore that
			// was never loaded.
			keyStore.load(null);
			keyStore.setCertificateEntry("ca", certificate);
			// 创建一个默认类型的TrustManagerFactory
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			// 创建一个默认类型的SSLContext，并使用我们的TrustManagerFactory(内含Certificate Verify证书)对其初始化，然后获取对应的SSLSocketFactory
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManagerFactory trustManagerFactory2 = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory2.init(keyStore);
			sslContext.init(null, trustManagerFactory2.getTrustManagers(), new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
	}

	/**
	 * NOTE:Use HTTP_GET!!
	 */
	private static Call get(final OKHttpOptions options, final OKHttpStatusListener listener) {
		// An empty or null URL is reported to the listener and no Call is returned, so callers
		// must handle null.
		if (TextUtils.isEmpty(options.getUrl())) {
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, "url == null", listener);
			return null;
		}
		String url = getHttpsUrl(options.getUrl());
		if (options.getParams() != null && options.getParams().size() >= 1) {
			url = getCompleteUrl(url, options.getParams());
		}
		try {
			return enqueue(new Request.Builder().headers(headersOf(options)).get().url(url)
					.cacheControl(new CacheControl.Builder().noCache().build())
					.build(), listener);
		} catch (IllegalArgumentException | NullPointerException e) {
			// OkHttp rejects a malformed URL or header map with these exceptions. They are
			// reported under the URL-empty code with OkHttp's message.
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, e.getMessage(), listener);
			return null;
		}
	}

	private static Headers headersOf(OKHttpOptions options) {
		// A null header map gives an empty header set rather than failing.
		return options.getHeaders() == null ? new Headers.Builder().build() : Headers.of(options.getHeaders());
	}

	private static String getHttpsUrl(String url){
		if (!url.startsWith("https://") && url.startsWith("http:")){
			url = "https" + url.substring(url.indexOf(":"));
		}
		return url;
	}
	
	/**
	 * Needs a non-empty map, because the trailing & is removed by deleting the last character,
	 * which an empty builder does not have. Parameter order follows the map's iteration order.
	 */
	private static String getCompleteUrl(String baseUrl, Map<String, Object> paramMap){
		StringBuilder urlBuilder = new StringBuilder();
		for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
			urlBuilder.append(encodeParam(entry.getKey())).append("=").append(encodeParam(entry.getValue())).append("&");
		}
		// A base URL that already has a query gets the params appended with & instead of a second
		// ?.
		String url = baseUrl + (baseUrl.contains("?") ? "&" : "?") + urlBuilder.delete(urlBuilder.length() - 1, urlBuilder.length()).toString();
		return url;
	}

	private static String encodeParam(Object value) {
		try {
			// String.valueOf turns null into the text null, and URLEncoder encodes spaces as +.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * NOTE:Use HTPP_POST
	 */
	private static Call postFrom(OKHttpOptions options, OKHttpStatusListener listener) {
		if (TextUtils.isEmpty(options.getUrl())) {
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, "url == null", listener);
			return null;
		}
		FormBody.Builder builder = new FormBody.Builder();
		if (options.getParams() != null && options.getParams().size() >= 1) {
			for (Map.Entry<String, Object> entry : options.getParams()
					.entrySet()) {
				// Values are turned into strings, so a null value is sent as the text null.
				builder.add(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		RequestBody body = builder.build();
		try {
			// Unlike get, there is no cache-control override here; the URL still gets the https
			// upgrade.
			return enqueue(new Request.Builder().headers(headersOf(options)).post(body).url(getHttpsUrl(options.getUrl())).build(), listener);
		} catch (IllegalArgumentException | NullPointerException e) {
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, e.getMessage(), listener);
			return null;
		}
	}
	
	/**
	 * NOTE:Use HTPP_POST with Json
	 */
	private static Call postJson(OKHttpOptions options, OKHttpStatusListener listener) {
		if (TextUtils.isEmpty(options.getUrl())) {
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, "url == null", listener);
			return null;
		}
		JSONObject jsonObject = new JSONObject();

		if (options.getParams() != null && options.getParams().size() >= 1) {
			for (Map.Entry<String, Object> entry : options.getParams()
					.entrySet()) {
				try {
					// An entry that JSONObject rejects is printed and skipped; the request still
					// goes out with the remaining entries.
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// With no params the body is the empty object {}.
		RequestBody userBody = RequestBody.create(JSON, jsonObject.toString());
		try {
			return enqueue(new Request.Builder().headers(headersOf(options)).post(userBody).url(getHttpsUrl(options.getUrl())).build(), listener);
		} catch (IllegalArgumentException | NullPointerException e) {
			sendHttpStatusMsg(ERROR_CODE_URL_EMPTY, null, e.getMessage(), listener);
			return null;
		}
	}
	
	public static void updateFileWithProgress(final Context context,
			String url, File file, Map<String, String> params,
			OKHttpStatusListener listener, ProgressListener progressListener){
		// Same upload as updateFile, plus progress callbacks from a wrapped body.
		_updateFile(context, url, file, params, listener,progressListener);
	}
	
	public static void updateFile(final Context context,
			String url, File file, Map<String, String> params,
			OKHttpStatusListener listener){
		_updateFile(context, url, file, params, listener, null);
	}

	private static void _updateFile(final Context context,
			String url, File file, Map<String, String> params,
			OKHttpStatusListener listener, ProgressListener progressListener){
		// Bad input throws here instead of reaching the listener, unlike the request methods.
		if (TextUtils.isEmpty(url)) {
			throw new NullPointerException("url is null");
		}
		
		if (file == null) {
			throw new NullPointerException("file is null");
		}
		
		if (NetUtil.isNetworkAvailable(context)) {
			MultipartBody.Builder builder = new MultipartBody.Builder()
					.setType(MultipartBody.FORM);
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					builder.addFormDataPart(entry.getKey(), entry.getValue());
				}
			}
			String filename = file.getName();
			Tools.log("filename "+filename);
			// The MIME type is guessed from the file name with # removed, and a name with no known
			// extension falls back to application/octet-stream. Example: report#1.png is looked up
			// as report1.png.
			String mediaType = URLConnection.getFileNameMap()
					.getContentTypeFor(filename.replace("#", ""));
			if(TextUtils.isEmpty(mediaType)){
				mediaType = "application/octet-stream";
			}
			Tools.log("contentType "+mediaType);
			// The file goes in a form part named file, after the extra params.
			builder.addFormDataPart("file", filename,
					RequestBody.create(MediaType.parse(mediaType), file));
			RequestBody body = builder.build();
			if(progressListener != null){
				// The whole multipart body, params included, is handed to BodyFactory for
				// wrapping.
				body = BodyFactory.getBodyWithProgress(body, progressListener);
			}
			// Unlike the other requests, the URL is used as given with no https upgrade and no
			// option headers, and the Call is not returned.
			enqueue(new Request.Builder().url(url).post(body).build(), listener);
		}else {
			sendHttpStatusMsg(ERROR_CODE_NO_NETWORK, null, Tools.getString(R.string.error_no_network), listener);
		}
	}

	/**
	 * Both callbacks run on OkHttp's worker thread. Each outcome becomes a code passed to
	 * sendHttpStatusMsg, which moves it to the main thread.
	 */
	private static Call enqueue(Request request, final OKHttpStatusListener statusListener) {
		Call call = mHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A cancelled call reports REQUEST_CANCEL, which sendHttpStatusMsg drops, so
				// cancelling produces no listener callback.
				if (call.isCanceled()){
					sendHttpStatusMsg(REQUEST_CANCEL, null, null, statusListener);
				} else {
					Tools.log(TAG, call.request().toString() + " - " + e.toString());
					sendHttpStatusMsg(ERROR_CODE_NETWORK_EXCEPTION, null, Tools.getString(R.string.error_no_network), statusListener);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (call.isCanceled()) {
					// The response is closed before the result is dropped, so its connection is
					// released.
					response.close();
					sendHttpStatusMsg(REQUEST_CANCEL, null, null, statusListener);
				} else {
					// isSuccessful covers codes 200 to 299; any of them is passed on as STATUS_OK
					// with the body text.
					if (response.isSuccessful()) {
						try {
							// string() reads the whole body here on the worker thread and closes
							// it. A read failure is reported like a network error.
							sendHttpStatusMsg(STATUS_OK, response.body().string(), null, statusListener);
						} catch (IOException e) {
							Tools.log(TAG, call.request().toString() + " - " + e.toString());
							sendHttpStatusMsg(ERROR_CODE_NETWORK_EXCEPTION, null, Tools.getString(R.string.error_no_network), statusListener);
						}
					} else {
						Tools.log(TAG, "[ " + response.message() + " ]");
						response.close();
						// Non-2xx responses pass only a fixed message to the listener; the
						// server's status message is only logged.
						sendHttpStatusMsg(ERROR_CODE_RESPONSE_EXCEPTION, null, Tools.getString(R.string.cc_error_no_response), statusListener);
					}
				}
			}
		});

		return call;
	}

	/**
	 * Posts even when the listener is null, because the null check runs on the main thread. Code
	 * 200 goes to onSuccessed, REQUEST_CANCEL goes nowhere, and any other code goes to onFailed
	 * with its message.
	 */
	private static void sendHttpStatusMsg(final int code, final String result, final String errorMsg, final OKHttpStatusListener statusListener) {
		mOkHandler.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener == null){
					return;
				}

				if (code == STATUS_OK){
					statusListener.onSuccessed(result);
				} else if (code != REQUEST_CANCEL) {
					statusListener.onFailed(code, errorMsg);
				}
			}
		});
	}
	
	/**
	 * 网络请求
	 * @param context 上下文
	 * @param options 请求选项
	 * @param listener 接口
	 */
	public static Call accessNetwork(final Context context, final OKHttpOptions options, final OKHttpStatusListener listener) {
		// Example: method 2 with postType 0 posts JSON, method 2 with postType 1 posts a form, and
		// method 1 or any other value sends a GET. Returns null when offline or when the request
		// could not be built; otherwise the returned Call can be cancelled.
		if (NetUtil.isNetworkAvailable(context)){
			if (options.getMethod() == 2){
				if (options.getPostType() == 0) {
					return postJson(options, listener);
				} else {
					return postFrom(options, listener);
				}
			}else {
				return get(options, listener);
			}
		}else {
			sendHttpStatusMsg(ERROR_CODE_NO_NETWORK, null, Tools.getString(R.string.error_no_network), listener);
		}
		return null;
	}
}
