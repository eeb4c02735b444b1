/*
 * Turns a request error into a toast message. The text is chosen by exception type: the server's
 * own message for HttpErrorCodeException, and a per-status text from getErrorMessage for retrofit
 * HttpException. Any other unmatched type keeps the generic unsupported-error string.
 */
package app;

import android.content.Context;
import android.net.ParseException;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.rx.HttpErrorCodeException;
import com.zendavo.bedakid.http.rx.HttpNoNetException;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorHandler implements ResponseErrorListener {
    public ResponseErrorHandler() {
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        String message = context.getString(R.string.err_customer_not_supportted);
        // Checks run in order and the first matching type wins; only the class of t itself is
        // tested, not its cause.
        if (t instanceof HttpErrorCodeException) {
            message = ((HttpErrorCodeException) t).getErrorMessage();
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = context.getString(R.string.err_no_network);
        } else if (t instanceof SocketTimeoutException) {
            message = context.getString(R.string.err_connect_timeout);
        } else if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            message = getErrorMessage(e);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException || t instanceof JsonIOException) {
            message = context.getString(R.string.err_parse_fail);
        } else if (t instanceof HttpNoNetException) {
            message = context.getString(R.string.err_connect_failed);
        }
        // The toast is shown in every case, including exception types that match no branch.
        ToastUtils.make().show(message);
    }

    /**
     * Maps status codes 500, 404, 403 and 307 to fixed Chinese texts; any other code, such as 401,
     * falls back to the response's status message from e.message().
     */
    private String getErrorMessage(HttpException e) {
        // 按HTTP状态码返回提示
        if (e.code() == 500) {
            return "服务器发生错误";
        } else if (e.code() == 404) {
            return "请求地址不存在";
        } else if (e.code() == 403) {
            return "请求被服务器拒绝";
        } else if (e.code() == 307) {
            return "请求被重定向到其他页面";
        } else {
            return e.message();
        }
    }
}
