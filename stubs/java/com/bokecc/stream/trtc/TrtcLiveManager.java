// Plain stand-in for the TRTC engine's manager (its SDK is not served): no media flows.
package com.bokecc.stream.trtc;

import android.content.Context;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.bean.CCStreamInfo;

/**
 * Stand-in for the TRTC engine's manager (its SDK is not served). No media flows: init and
 * joining the room succeed and are reported to the room's callback; the rest is the base's.
 */
public class TrtcLiveManager extends BaseLiveManager {
    private final CCStreamInfo streamInfo;
    private final CCTrtcLiveCallback trtcCallback;

    public TrtcLiveManager(Context context, CCStreamInfo streamInfo, int streamSeparate, CCStreamCallback listener,
                           CCTrtcLiveCallback trtcCallback) {
        this.streamInfo = streamInfo;
        this.liveManagerListener = listener;
        this.trtcCallback = trtcCallback;
    }

    @Override
    public void init() {
        if (liveManagerListener != null) {
            liveManagerListener.onInitSuccess();
        }
    }

    @Override
    public void joinChannel() {
        if (liveManagerListener != null) {
            liveManagerListener.onJoinChannelSuccess();
        }
    }

    @Override
    public String getStreamId() {
        return streamInfo.getRoomId() + "-" + streamInfo.getUserId();
    }
}
