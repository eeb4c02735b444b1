/*
 * Static entry points for the update service: downloadFile hands a URL and local path straight to
 * HttpRequest.downloadFile and returns its result, while reportStatus gathers its arguments into a
 * local key-value map.
 */
package com.bokecc.ccdocview.update.service;

import java.util.HashMap;
import java.util.Map;

public class DocServiceManager {
    private static final String TAG = "DocServiceManager";

    public static void reportStatus(String version, String sdkName, int patchVersion, String event, int status, String message, int developerId, String platForm) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdkPackageName", sdkName);
        params.put("sdkVersion", version);
        params.put("patchId", patchVersion);
        params.put("event", event);
        params.put("status", status);
        params.put("deviceId", message);
        params.put("environment", developerId);
        params.put("msg", platForm);
    }

    /**
     * Returns true only when the server answered 200 and the body was fully streamed to
     * localFileName; HttpRequest logs any failure and this returns false.
     */
    public static boolean downloadFile(String soUrl, String localFileName) {
        return HttpRequest.downloadFile(soUrl, localFileName);
    }
}
