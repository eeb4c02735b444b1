/*
 * Posts sessionId, roomId, the URL of an already uploaded image and its byte length to
 * room/chat/image, and reduces the reply to its url field.
 */
package com.bokecc.sskt.base.common.network.upload;

import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登记聊天图片
 */
public class UploadImageRequest extends CCBaseRequest<Object> {

    public UploadImageRequest(String sessionId, String roomId, String imageUrl, long fileLength, CCRequestCallback<Object> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("imageUrl", imageUrl);
        // fileLength is a long, so sizes beyond the int range still fit.
        params.put("fileLength", fileLength);
        onPost(NetConfig.BASE_URL + "/api/room/chat/image", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // getString throws JSONException when url is absent.
        return jsonObject.getString("url");
    }
}
