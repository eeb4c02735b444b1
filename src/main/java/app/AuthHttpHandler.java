/*
 * Global HTTP hook that adds the user token to every outgoing request and watches JSON responses
 * for an expired login. When a response carries code 3, it logs out, opens LoginActivity in a
 * fresh task and closes all other activities. The response itself is always returned unchanged.
 */
package app;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.account.AccountManager;

import com.zendavo.bedakid.mvp.ui.activity.LoginActivity;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import com.jess.arms.utils.ArmsUtils;

import com.jess.arms.integration.AppManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHttpHandler implements GlobalHttpHandler {
    public AuthHttpHandler() {
    }

    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        // A null or empty body has nothing to parse and passes through.
        if (TextUtils.isEmpty(httpResult)) return response;

        if (RequestInterceptor.isJson(response.body().contentType())) {
            try {
                JSONObject obj = new JSONObject(httpResult);
                // getInt throws JSONException when "code" is missing or not a number; that
                // exception is caught below and the response still passes through.
                int errorCode = obj.getInt("code");
                if (3 == errorCode) {
                    // 登录失效：清除登录信息并回到登录页
                    AccountManager.getInstance().logout(null);

                    Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), LoginActivity.class);
                    // setFlags replaces any earlier flags. CLEAR_TASK only takes effect together
                    // with NEW_TASK, and the pair makes the login screen the root of an emptied
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ArmsUtils.startActivity(intent);
                    AppManager.getAppManager().killAll();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // header() replaces any existing authorization value; without a stored token the header is
        // sent as an empty string rather than left out.
        Request finalRequest = chain.request().newBuilder()
                .header("authorization",
                        TextUtils.isEmpty(AccountManager.getInstance().getUserToken())
                                ? ""
                                : AccountManager.getInstance().getUserToken())
                .build();
        return finalRequest;
    }
}
