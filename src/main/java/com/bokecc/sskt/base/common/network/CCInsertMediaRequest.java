/*
 * Posts the insertion of an audio or video clip into a room, sending file type, filespan, isRight,
 * file name, bytes, media id and the start and end offsets as parameters.
 */
package com.bokecc.sskt.base.common.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 插播音视频
 */
public class CCInsertMediaRequest extends CCBaseRequest<JSONObject> {

    public CCInsertMediaRequest(String roomId, String userId, int fileType, long filespan, int isRight, String fileName, long bytes, String mediaid, int offsetStart, int offsetEnd, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("fileType", fileType);
        // filespan and bytes are longs, so large values are sent without int overflow, while the
        // two offsets stay ints.
        params.put("filespan", filespan);
        params.put("isRight", isRight);
        params.put("fileName", fileName);
        params.put("bytes", bytes);
        params.put("mediaid", mediaid);
        params.put("offsetStart", offsetStart);
        params.put("offsetEnd", offsetEnd);
        onPost(NetConfig.BASE_URL + "/api/room/media/insert", params, this);
    }
}
