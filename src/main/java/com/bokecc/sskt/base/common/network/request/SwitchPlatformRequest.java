/*
 * Posts roomId, sessionId and a platform number to live/switch_platform when constructed, and
 * reduces the reply to its liveId. The three-argument constructor delegates with platform 0, so
 * both forms send the same three keys.
 */
package com.bokecc.sskt.base.common.network.request;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 切换推流平台，成功时带回直播ID
 */
public class SwitchPlatformRequest extends CCBaseRequest<String> {

    public SwitchPlatformRequest(String roomId, String sessionId, int platform, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("sessionId", sessionId);
        params.put("platform", platform);
        onPost(NetConfig.BASE_URL + "/api/live/switch_platform", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getString throws JSONException when liveId is absent, so a reply without it raises an
        // error here rather than returning null.
        return jsonObject.getString("liveId");
    }

    /**
     * 切回默认平台
     */
    public SwitchPlatformRequest(String roomId, String sessionId, CCRequestCallback<String> callback) {
        // Platform is fixed at 0, and the request goes out through the four-argument constructor.
        this(roomId, sessionId, 0, callback);
    }
}
