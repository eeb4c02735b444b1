// Plain stand-in for the captcha SDK (a sign-in service, not rebuilt): the app's captcha callbacks.
package com.geetest.sdk;

public abstract class GT3Listener {

    public void onDialogResult(String result) {
    }

    public abstract void onStatistics(String result);

    public abstract void onClosed(int errorCode);

    public abstract void onSuccess(String result);

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();
}
