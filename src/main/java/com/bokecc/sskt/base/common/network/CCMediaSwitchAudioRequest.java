/*
 * Posts a switch of the inserted audio to a chair, sending room, chair ids, live id, stream, role
 * and an isAudio flag, and yields the full response as JSON text.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 切换插播音频的主讲席位
 */
public class CCMediaSwitchAudioRequest extends CCBaseRequest<String> {

    public CCMediaSwitchAudioRequest(String roomId, String chairId, String liveId, boolean isAudio, String stream, String chair, String role, CCRequestCallback<String> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("chairId", chairId);
        params.put("liveId", liveId);
        params.put("isAudio", isAudio);
        params.put("stream", stream);
        params.put("chair", chair);
        params.put("role", role);
        onPost(NetConfig.BASE_URL + "/api/room/media/switch_audio", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        return jsonObject.toString();
    }
}
