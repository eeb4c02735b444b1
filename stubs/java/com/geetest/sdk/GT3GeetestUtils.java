// Plain stand-in for the captcha SDK (a sign-in service, not rebuilt): no puzzle is shown. Starting
// asks the app for the captcha registration, and once it hands that back the captcha counts as
// solved at once, with the server's challenge; success and failure go back to the app's listener,
// success after the current main-thread pass as the SDK's success animation would.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.getListener().onButtonClick();
    }

    public void getGeetest() {
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        try {
            JSONObject result = new JSONObject()
                    .put("geetest_challenge", challenge)
                    .put("geetest_validate", challenge)
                    .put("geetest_seccode", challenge);
            config.getListener().onDialogResult(result.toString());
        } catch (JSONException e) {
            config.getListener().onFailed(new GT3ErrorBean("-1", e.getMessage()));
        }
    }

    public void showSuccessDialog() {
        new Handler(Looper.getMainLooper()).post(() -> config.getListener().onSuccess(""));
    }

    public void showFailedDialog() {
        config.getListener().onFailed(new GT3ErrorBean("-1", "captcha failed"));
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
    }
}
