// Plain stand-in for the classroom cloud client's RTC layer (not available): the engine managers' base and callbacks; no media flows.
package com.bokecc.common.stream;

import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the classroom cloud client: what an RTC manager reports to the room.
 */
public interface CCStreamCallback {

    void changeRoleFail(int errorCode);

    void changeRoleSuccess();

    void onCameraOpen(int width, int height);

    void onCaptureSoundLevelUpdate(CCStreamSoundLevelInfo speakers);

    void onDisconnect();

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onInitFailure(int errCode);

    void onInitSuccess();

    void onJoinChannelSuccess();

    void onJoinFailure(int errorCode);

    void onLiveEvent(int evt, HashMap<String, String> event);

    void onPlayQuality(String streamId, CCStreamQuality ccStreamQuality);

    void onPublishFailure(String liveEventId, int errorCode, String errorMsg);

    void onPublishQuality(CCStreamQuality ccStreamQuality);

    void onPublishSuccess(String liveEventId);

    void onReconnect();

    void onRemoteStreamFailure(String liveEventId, int errCode, String errorMsg);

    void onRemoteStreamSuccess(String liveEventId);

    void onSoundLevelUpdate(List<CCStreamSoundLevelInfo> speakers);

    void onTryToConnection();

    void onUserJoined(CCStream stream);

    void onUserOffline(CCStream stream, boolean needReportStreamQuality);

    void onWebrtcSendIceCandidate(String label, String event, int id, String socket_id);

    void onWebrtcSendSdp(String sdp, String streamId, String type);
}
