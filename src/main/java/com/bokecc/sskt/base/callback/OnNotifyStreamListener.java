/*
 * Stream-layer callbacks, grouped by concern: server init, connect, disconnect and reconnect;
 * publish success, publish failure with an int code, and publish quality; play quality for each
 * stream id; sound levels, either as one capture entry or as a list; route optimization start,
 * stop and error; and remote streams that become subscribable or are removed, each described by a
 * SubscribeRemoteStream.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.List;

/**
 * 房间事件的回调。
 */
public interface OnNotifyStreamListener {

    void onCaptureSoundLevelUpdate(CCStreamSoundLevelInfo speakers);

    void onPlayQuality(String streamId, CCStreamQuality ccStreamQuality);

    void onPublishQuality(CCStreamQuality ccStreamQuality);

    void onReloadPreview();

    void onRouteOptimizationError(String desc);

    void onServerConnected();

    void onServerDisconnected();

    void onServerInitFail();

    void onServerInitSuccess();

    void onServerPublishFail(int errorCode);

    void onServerPublishSuc();

    void onServerReconnect();

    void onSoundLevelUpdate(List<CCStreamSoundLevelInfo> speakers);

    void onStartRouteOptimization();

    void onStopRouteOptimization();

    void onStreamAllowSub(SubscribeRemoteStream info);

    void onStreamError();

    void onStreamRemoved(SubscribeRemoteStream info);

    void onStudentDownMai();

    void onTryToConnection();
}
