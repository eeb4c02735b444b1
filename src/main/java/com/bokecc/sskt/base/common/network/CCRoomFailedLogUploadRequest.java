/*
 * Posts an in-room error with user, room, stream, error subject, error type and message. It takes
 * no callback, and a failed upload is only logged as a warning.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.common.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报房间内的错误（只上报，不回调）
 */
public class CCRoomFailedLogUploadRequest extends CCBaseRequest<Object> {

    public CCRoomFailedLogUploadRequest(String userId, String roomId, int errorSubject, int errorType, String errorMessage, String streamId) {
        // Without super(callback), the superclass no-argument constructor runs, so no callback is
        // given to this request.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        params.put("errorSubject", errorSubject);
        params.put("errorType", errorType);
        params.put("errorMessage", errorMessage);
        params.put("streamId", streamId);
        onPost(NetConfig.BASE_URL + "/api/report/error", params, this);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // The failure is logged as code:message under this class name; for example, 404 with
        // message missing gives "404:missing".
        Tools.logw("CCRoomFailedLogUploadRequest", code + ":" + message);
    }
}
