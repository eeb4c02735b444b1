/*
 * Posts the chosen option ids for a questionnaire to the answer-card endpoint as soon as the
 * object is constructed. It keeps the base class defaults for parsing, so the callback receives
 * the whole response JSONObject on success.
 */
package com.bokecc.sskt.base.common.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交答题卡的选项
 */
public class CCAnswerCardRequest extends CCBaseRequest<JSONObject> {

    public CCAnswerCardRequest(String questionnaireId, String roomId, String liveId, ArrayList<Integer> optionIds, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("questionnaireId", questionnaireId);
        params.put("roomId", roomId);
        params.put("liveId", liveId);
        // The option ids go in as a JSONArray built from the list, not as the ArrayList itself.
        params.put("optionIds", new JSONArray(optionIds));
        onPost(NetConfig.BASE_URL + "/api/interactive/answer_card", params, this);
    }
}
