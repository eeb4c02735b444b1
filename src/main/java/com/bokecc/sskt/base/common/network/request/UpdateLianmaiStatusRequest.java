/*
 * Posts role, roomId, liveId, userId, streamId and publishResult to room/speak/status when
 * constructed; handling of the reply is left to CCBaseRequest.
 */
package com.bokecc.sskt.base.common.network.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报上麦推流的结果
 */
public class UpdateLianmaiStatusRequest extends CCBaseRequest<Object> {

    public UpdateLianmaiStatusRequest(int role, String roomId, String liveId, String userId, String streamId, String publishResult, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        // role is the only int; publishResult is sent as the text the caller gives.
        params.put("role", role);
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        params.put("userId", userId);
        params.put("streamId", streamId);
        params.put("publishResult", publishResult);
        onPost(NetConfig.BASE_URL + "/api/room/speak/status", params, this);
    }
}
