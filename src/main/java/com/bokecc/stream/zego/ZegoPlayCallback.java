/*
 * Holds a live manager together with a stream id and its extra JSON info. The fields are final and
 * package-visible, so code in this package reads them directly once the object is built.
 */
package com.bokecc.stream.zego;

import org.json.JSONObject;

/**
 * 回放推流的上下文：回放开始后以此流ID和附加信息推流。
 */
public class ZegoPlayCallback {
    final ZegoLiveManager manager;
    final String streamId;
    final JSONObject extraInfo;

    ZegoPlayCallback(ZegoLiveManager manager, String streamId, JSONObject extraInfo) {
        this.manager = manager;
        this.streamId = streamId;
        this.extraInfo = extraInfo;
    }
}
