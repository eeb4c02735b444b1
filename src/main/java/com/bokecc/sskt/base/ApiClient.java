/*
 * Eager singleton that turns each room, recording, speaking and stream-report operation into one
 * POST to NetConfig.BASE_URL plus a fixed path. Each operation method only picks the path and the
 * form key names and passes them, paired with its arguments, to call. call builds the parameter
 * map and returns the EasyCall produced by EasyCall.post, using the context held by CCInteractSDK.
 * Callbacks are handed through unchanged, and the caller keeps the returned EasyCall as its handle
 * on the request.
 */
package com.bokecc.sskt.base;

import com.bokecc.sskt.base.common.network.NetConfig;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 课堂云的房间接口：连麦、录制、推流上报等，参数以表单POST到各自路径。
 */
final class ApiClient {
    /**
     * Built when the class loads; the class has no other fields, so the single instance holds no
     * per-request state.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * keyValues is read as alternating key and value. Even indexes are keys and must be Strings,
     * or the cast throws ClassCastException. Odd indexes are the values, boxed by varargs.
     */
    private EasyCall call(String path, EasyCallback callback, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // The i + 1 < length test stops before a key that has no value. For example, 5 items give
        // the pairs (0,1) and (2,3), and item 4 is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A repeated key keeps only its later value because HashMap.put replaces the earlier
            // one; a null value is stored as null.
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The context is fetched from CCInteractSDK at each call rather than stored here.
        return EasyCall.post(CCInteractSDK.getInstance().getContext(), NetConfig.BASE_URL + path, params, callback);
    }

    EasyCall createToken(String roomId, String sessionId, String userId, int type, String userName, EasyCallback callback) {
        return call("/api/room/token", callback, "roomid", roomId, "sessionid", sessionId, "userid", userId, "type", type, "username", userName);
    }

    EasyCall changeRegion(String roomId, String sessionId, String streamId, int role, EasyCallback callback) {
        return call("/api/stream/region", callback, "roomid", roomId, "sessionid", sessionId, "streamid", streamId, "role", role);
    }

    EasyCall getPlayUrl(String sessionId, String textId, EasyCallback callback) {
        return call("/api/room/play_url", callback, "sessionid", sessionId, "textid", textId);
    }

    /**
     * Keyed by room. The four record calls below are keyed only by the live id, passed as liveid.
     */
    EasyCall requestLiveId(String roomId, EasyCallback callback) {
        return call("/api/live/id", callback, "roomid", roomId);
    }

    EasyCall requestRoomReward(String roomId, String certName, EasyCallback callback) {
        return call("/api/room/reward/cert", callback, "roomid", roomId, "certname", certName);
    }

    EasyCall startRecord(String liveId, EasyCallback callback) {
        return call("/api/record/start", callback, "liveid", liveId);
    }

    EasyCall pauseRecord(String liveId, EasyCallback callback) {
        return call("/api/record/pause", callback, "liveid", liveId);
    }

    EasyCall resumeRecord(String liveId, EasyCallback callback) {
        return call("/api/record/resume", callback, "liveid", liveId);
    }

    EasyCall endRecord(String liveId, EasyCallback callback) {
        return call("/api/record/end", callback, "liveid", liveId);
    }

    EasyCall grantSpeak(String userId, String roomId, EasyCallback callback) {
        return call("/api/speak/grant", callback, "userid", userId, "roomid", roomId);
    }

    EasyCall revokeSpeak(String userId, String roomId, EasyCallback callback) {
        return call("/api/speak/revoke", callback, "userid", userId, "roomid", roomId);
    }

    EasyCall stopSpeak(String userId, String roomId, EasyCallback callback) {
        return call("/api/speak/stop", callback, "userid", userId, "roomid", roomId);
    }

    EasyCall updateSpeakStatus(String userId, String action, String grabOrPush, String role, EasyCallback callback) {
        // The grabOrPush argument is sent under the key type, not under its own name.
        return call("/api/speak/status", callback, "userid", userId, "action", action, "type", grabOrPush, "role", role);
    }

    EasyCall updateInteractStatus(String roomId, String userId, int status, String streamId, EasyCallback callback) {
        return call("/api/speak/interact_status", callback, "roomid", roomId, "userid", userId, "status", status, "streamid", streamId);
    }

    EasyCall setTalkerAudio(String userId, String roomId, int audio, EasyCallback callback) {
        return call("/api/speak/talker_audio", callback, "userid", userId, "roomid", roomId, "audio", audio);
    }

    /**
     * Only the start-type reports (publish_start and speak_on) send framerate. The stop-type
     * reports send bitrate, batchsize and time without it.
     */
    EasyCall reportPublishStart(String roomId, String userId, String streamId, int bitrate, int batchSize, int frameRate, long time, EasyCallback callback) {
        return call("/api/report/publish_start", callback, "roomid", roomId, "userid", userId, "streamid", streamId,
                "bitrate", bitrate, "batchsize", batchSize, "framerate", frameRate, "time", time);
    }

    EasyCall reportPublishStop(String roomId, String userId, String streamId, int bitrate, int batchSize, long time, EasyCallback callback) {
        return call("/api/report/publish_stop", callback, "roomid", roomId, "userid", userId, "streamid", streamId,
                "bitrate", bitrate, "batchsize", batchSize, "time", time);
    }

    EasyCall reportSpeakOn(String roomId, String userId, String streamId, int bitrate, int batchSize, int frameRate, long time, EasyCallback callback) {
        return call("/api/report/speak_on", callback, "roomid", roomId, "userid", userId, "streamid", streamId,
                "bitrate", bitrate, "batchsize", batchSize, "framerate", frameRate, "time", time);
    }

    EasyCall reportSpeakOff(String roomId, String userId, String streamId, int bitrate, int batchSize, long time, EasyCallback callback) {
        return call("/api/report/speak_off", callback, "roomid", roomId, "userid", userId, "streamid", streamId,
                "bitrate", bitrate, "batchsize", batchSize, "time", time);
    }

    EasyCall reportStreamStop(String roomId, String userId, String streamId, int bitrate, int batchSize, long time, EasyCallback callback) {
        return call("/api/report/stream_stop", callback, "roomid", roomId, "userid", userId, "streamid", streamId,
                "bitrate", bitrate, "batchsize", batchSize, "time", time);
    }
}
