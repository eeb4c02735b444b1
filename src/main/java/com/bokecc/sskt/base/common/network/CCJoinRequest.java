/*
 * Posts a room join with session, token, area code and source. It maps the response onto
 * CCInteractBean with Gson and then attaches the audio and video objects from the raw body.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加入房间：返回体为房间信息(字段名同CCInteractBean)，其中audio、video为插播音视频的信息
 */
public class CCJoinRequest extends CCBaseRequest<CCInteractBean> {

    public CCJoinRequest(String sessionId, String token, String areaCode, String source, CCRequestCallback<CCInteractBean> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("token", token);
        params.put("areaCode", areaCode);
        params.put("source", source);
        onPost(NetConfig.BASE_URL + "/api/room/join", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        CCInteractBean bean = new Gson().fromJson(jsonObject.toString(), CCInteractBean.class);
        // optJSONObject leaves audio or video null when the key is missing or is not an object, so
        // a join without inserted media still parses.
        bean.setAudio(jsonObject.optJSONObject("audio"));
        bean.setVideo(jsonObject.optJSONObject("video"));
        return bean;
    }
}
