// Plain stand-in for the push cloud SDK (not served): registering answers with this device's id;
// nothing is sent anywhere and no notification ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.provider.Settings;

public class CloudPushService {
    private String deviceId;
    private boolean registered;

    public void register(Context context, CommonCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = "push-" + (androidId == null ? context.getPackageName() : androidId);
        registered = true;
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Answers "on" once registered, else "off". */
    public void checkPushChannelStatus(CommonCallback callback) {
        callback.onSuccess(registered ? "on" : "off");
    }
}
