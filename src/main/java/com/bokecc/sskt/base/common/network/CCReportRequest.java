/*
 * Posts room and device information for a user in a room: ISP, record URL, bitrate, system info,
 * push domain, camera and audio permissions, version and role. It takes no callback, and failures
 * are only logged.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.common.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报房间和设备信息（只上报，不回调）
 */
public class CCReportRequest extends CCBaseRequest<Object> {

    public CCReportRequest(String roomId, String userId, String liveId, String isp, String recordUrl, String bitrate, String systemInfo, String pushDomain, boolean cameraPermission, boolean audioPermission, String version, String role) {
        // No callback is passed, so the superclass no-argument constructor is the one that runs
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("liveId", liveId);
        params.put("isp", isp);
        params.put("recordUrl", recordUrl);
        params.put("bitrate", bitrate);
        params.put("systemInfo", systemInfo);
        params.put("pushDomain", pushDomain);
        params.put("cameraPermission", cameraPermission);
        params.put("audioPermission", audioPermission);
        params.put("version", version);
        params.put("role", role);
        onPost(NetConfig.BASE_URL + "/api/report/room", params, this);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // The warning joins code and message; for example, code 500 with message timeout logs
        // "500:timeout" under the CCReportRequest tag.
        Tools.logw("CCReportRequest", code + ":" + message);
    }
}
