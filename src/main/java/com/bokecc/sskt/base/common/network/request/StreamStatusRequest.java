/*
 * Posts seven stream values (room, user, stream and live ids plus resolution, batch size and
 * bitrate) to report/stream_status; it takes no callback, and a failure is only logged.
 */
package com.bokecc.sskt.base.common.network.request;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报推流开始的状态（只上报，不回调）
 */
public class StreamStatusRequest extends CCBaseRequest<Object> {

    /**
     * No callback is taken or passed up, unlike the requests that call super(callback).
     */
    public StreamStatusRequest(String roomId, String userId, String streamId, String liveId, int resolution, int batchSize, int bitrate) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("streamId", streamId);
        params.put("liveId", liveId);
        params.put("resolution", resolution);
        params.put("batchSize", batchSize);
        params.put("bitrate", bitrate);
        onPost(NetConfig.BASE_URL + "/api/report/stream_status", params, this);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // Logged under this class name as the tag; for example, code 404 with message "not found"
        // logs "404:not found".
        Tools.logw("StreamStatusRequest", code + ":" + message);
    }
}
