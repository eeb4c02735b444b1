/*
 * Fetches all questions of a room using session, room and token, and turns the questions array of
 * the response into an ArrayList of CCQuestionBean with Gson.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.CCQuestionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间的全部提问：{"questions":[...]}
 */
public class CCGetAllQuestionListRequest extends CCBaseRequest<ArrayList<CCQuestionBean>> {

    public CCGetAllQuestionListRequest(String sessionId, String roomId, String token, CCRequestCallback<ArrayList<CCQuestionBean>> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("token", token);
        onGet(NetConfig.BASE_URL + "/api/room/questions", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The TypeToken subclass keeps the generic element type that erasure would drop, so Gson
        // builds CCQuestionBean objects rather than maps; a missing questions key throws, and an
        // empty array gives an empty list.
        return new Gson().fromJson(jsonObject.getJSONArray("questions").toString(),
                new TypeToken<ArrayList<CCQuestionBean>>() { }.getType());
    }
}
