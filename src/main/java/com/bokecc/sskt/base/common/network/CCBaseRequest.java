/*
 * Each request object is used once: onGet, onPost or onPostFile stores the listener that later
 * receives the parse, code and result events, and only the GET and POST paths keep the OkHttp call
 * so it can be cancelled. handleResponse resets responseCode and responseMessage before each
 * parse, so success depends on parsing setting responseCode to 0. The cancelled flag, set by
 * cancleRequest, blocks the delivery of both responses and network failures.
 */
package com.bokecc.sskt.base.common.network;

import android.content.Context;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpOptions;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpStatusListener;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpUtil;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求基类：子类在构造时调用onGet/onPost发出请求，经OKHttpUtil送出；
 * 返回体由parserTask解析（云端返回{"result":"OK"}时responseCode为0，否则由子类的解析决定），
 * responseCode为0时回调onRequestSuccess，否则先交给onHandleCode，未处理的回调onRequestFailed。
 * 默认的监听：返回体原样作为结果，结果与失败交给callback；子类只覆写不同之处。
 */
public class CCBaseRequest<T> implements RequestListener {
    /** 解析前的返回码：解析未置0即视为失败 */
    private static final int CODE_UNPARSED = -1;
    /** 返回体不是可解析的JSON */
    private static final int CODE_PARSE_ERROR = -2;

    /**
     * May be null; the default success and failure handlers then drop the outcome without
     * reporting it.
     */
    protected CCRequestCallback<T> callback;
    /**
     * Optional; when it is null, context() falls back to the SDK-wide context.
     */
    protected Context context;
    /**
     * Starts at -1 (unparsed) and is reset before every parse, so only an explicit change to 0
     * counts as success.
     */
    protected int responseCode = CODE_UNPARSED;
    protected String responseMessage;
    /**
     * In the subclasses shown this is the request itself, since they pass this. It is set before
     * the network call starts and is used on every response path, including failures.
     */
    private RequestListener requestListener;
    /**
     * Only send sets this field; file uploads leave it null, so cancelling an upload only sets the
     * flag.
     */
    private okhttp3.Call call;
    /**
     * Checked in both response callbacks; once it is true, neither success nor failure reaches the
     * listener.
     */
    private boolean cancelled;

    public CCBaseRequest() {
    }

    public CCBaseRequest(CCRequestCallback<T> callback) {
        this.callback = callback;
    }

    public CCBaseRequest(Context context, CCRequestCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 请求头，子类可在此基础上添加
     */
    public Map<String, String> getRequestHeaders() {
        // Returns a new empty map on each call; subclasses override this to add headers, which
        // send reads once while building the options.
        return new HashMap<>();
    }

    protected void onGet(String url, Map<String, Object> params, RequestListener listener) {
        send(OKHttpOptions.GET, url, params, listener);
    }

    protected void onPost(String url, Map<String, Object> params, RequestListener listener) {
        send(OKHttpOptions.POST, url, params, listener);
    }

    /**
     * 上传文件：每个文件单独以表单提交，附带参数
     */
    protected void onPostFile(String url, Map<String, Object> params, Map<String, File> files, RequestListener listener, String tip) {
        // The listener is stored before any upload starts, so each upload's status callback can
        // reach it.
        requestListener = listener;
        Map<String, String> formParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values are turned into text with String.valueOf, so a null value becomes the
                // text "null" and other objects use their toString.
                formParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Starts one upload per file, all sharing the same form fields; only the File values are
        // used and the map keys are ignored. Each upload reports on its own, so the listener can
        // hear success or failure once per file. files must not be null.
        for (File file : files.values()) {
            OKHttpUtil.updateFile(context(), url, file, formParams, statusListener());
        }
    }

    private void send(int method, String url, Map<String, Object> params, RequestListener listener) {
        requestListener = listener;
        OKHttpOptions options = new OKHttpOptions.OKHttpOptionsBuilder()
                .url(url)
                .method(method)
                .params(params)
                .headers(getRequestHeaders())
                .build();
        // Keeps the returned call so that cancleRequest can abort it.
        call = OKHttpUtil.accessNetwork(context(), options, statusListener());
    }

    /** Drops the request: its answer is not delivered, the listener hears onRequestCancel. */
    public void cancleRequest() {
        // The flag is set before the call is cancelled, so a response callback that runs
        // afterwards sees it and is dropped.
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        if (requestListener != null) {
            // onRequestCancel fires even when no call was made or the request has already
            // finished.
            requestListener.onRequestCancel();
        }
    }

    private Context context() {
        return context != null ? context : CCInteractSDK.getInstance().getContext();
    }

    private OKHttpStatusListener statusListener() {
        // Creates a new status listener for each send, which reads this request's cancelled flag
        // and stored listener when the response arrives.
        return new OKHttpStatusListener() {
            @Override
            public void onSuccessed(String result) {
                if (!cancelled) {
                    handleResponse(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Network failures go to onHandleCode first, with null data; only codes it leaves
                // unhandled reach onRequestFailed.
                if (!cancelled && !requestListener.onHandleCode(code, errorMsg, null)) {
                    requestListener.onRequestFailed(code, errorMsg);
                }
            }
        };
    }

    private void handleResponse(String body) {
        // The reset keeps a previous response's code or message from carrying over into this
        // parse.
        responseCode = CODE_UNPARSED;
        responseMessage = null;
        Object result;
        try {
            result = parserTask(body);
        } catch (Exception e) {
            // Any parse exception, such as one from a non-JSON body, becomes a failure with code
            // -2 and the exception's message, and onHandleCode is not consulted.
            requestListener.onRequestFailed(CODE_PARSE_ERROR, e.getMessage());
            return;
        }
        // Example: {"result":"OK","data":1} sets the code to 0, so the parsed object goes to
        // onRequestSuccess. {"result":"FAIL","errorCode":401} goes to onHandleCode(401, "",
        // result) and, if that returns false, to onRequestFailed(401, "").
        if (responseCode == 0) {
            requestListener.onRequestSuccess(result);
        } else if (!requestListener.onHandleCode(responseCode, responseMessage, result)) {
            requestListener.onRequestFailed(responseCode, responseMessage);
        }
    }

    /**
     * 解析返回体：云端返回格式为{"result":"OK"|"FAIL","errorCode":..,"errorMsg":..,...}
     */
    public Object parserTask(String body) throws Exception {
        JSONObject jsonObject = new JSONObject(body);
        // A body without a result key leaves responseCode at -1, so it fails unless an
        // onParserBody override sets the code itself.
        if (jsonObject.has("result")) {
            if ("OK".equals(jsonObject.optString("result"))) {
                responseCode = 0;
            } else {
                // A FAIL response without an errorCode keeps -1 as its code.
                responseCode = jsonObject.optInt("errorCode", CODE_UNPARSED);
                // The message falls back to the msg key, and to an empty string if neither key
                // exists.
                responseMessage = jsonObject.optString("errorMsg", jsonObject.optString("msg"));
            }
        }
        // The code is set before onParserBody is called, so an override can read or replace
        // responseCode; whatever it returns becomes the result that is passed on.
        return requestListener.onParserBody(jsonObject);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The default parse returns the whole JSONObject unchanged.
        return jsonObject;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Returning false sends every non-zero code on to onRequestFailed; a subclass returns true
        // to consume a code itself.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(Object data) {
        if (callback != null) {
            // Unchecked cast: the object returned by the parser must really be a T, or the
            // callback's use of it throws ClassCastException.
            callback.onSuccess((T) data);
        }
    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    /**
     * Does nothing by default, so the callback is never told about a cancellation.
     */
    @Override
    public void onRequestCancel() {
    }
}
