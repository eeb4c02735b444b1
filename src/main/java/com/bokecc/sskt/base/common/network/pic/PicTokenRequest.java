/*
 * Builds a GET for an upload token at construction, with userId and roomId as parameters, and maps
 * the JSON reply onto PicToken with Gson.
 */
package com.bokecc.sskt.base.common.network.pic;

import com.bokecc.sskt.base.bean.PicToken;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图片上传的签名
 */
public class PicTokenRequest extends CCBaseRequest<PicToken> {

    public PicTokenRequest(String userId, String roomId, CCRequestCallback<PicToken> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("roomId", roomId);
        // Everything is handed to onGet inside the constructor, together with this instance, and
        // each instance gets its own fresh parameter map.
        onGet(NetConfig.BASE_URL + "/api/upload/token", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // The whole object is turned back into text and mapped by Gson; keys that match no
        // PicToken field are skipped.
        return new Gson().fromJson(jsonObject.toString(), PicToken.class);
    }
}
