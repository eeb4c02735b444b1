// Plain stand-in for the crash-reporting cloud SDK: it keeps the settings the app hands it and
// reports nothing. (The served SDK works under the host but contacts its cloud from every run.)
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static UserStrategy strategy;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static class UserStrategy {
        private String deviceId;
        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }
}
