// Plain stand-in for the classroom cloud client's log reporter (no log server): writes to logcat.
package com.bokecc.common.log;

import android.util.Log;

import com.bokecc.stream.bean.CCStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the classroom cloud client's log reporter. There is no log server: each entry is
 * written to logcat with the business code, version and base fields set before it, and a report
 * that asks for an answer is told that it was kept locally.
 */
public class CCClassLogManager {
    private static final String TAG = "CCClassLog";
    private static final CCClassLogManager INSTANCE = new CCClassLogManager();
    private String business;
    private String version;
    private Map<String, Object> baseInfo = new HashMap<>();

    public static CCClassLogManager getInstance() {
        return INSTANCE;
    }

    public void init(String business, String version) {
        this.business = business;
        this.version = version;
    }

    public void setBaseInfo(Map<String, Object> baseInfo) {
        this.baseInfo = new HashMap<>(baseInfo);
    }

    public void log(Map<String, Object> entry) {
        Log.i(TAG, business + "/" + version + " " + baseInfo + " " + entry);
    }

    public void log(String event, int code, long spend, int level, Map<String, Object> data) {
        Log.i(TAG, business + "/" + version + " " + event + " code=" + code + " spend=" + spend + " level=" + level
                + " " + baseInfo + " " + data);
    }

    public void log(String event, int code, long spend, int level, CCStream stream) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("streamid", stream == null ? null : stream.getStreamId());
        data.put("userid", stream == null ? null : stream.getUserid());
        log(event, code, spend, level, data);
    }

    public void log(String event, int code, long spend, int level, Map<String, Object> data, CCLogRequestCallback<String> callback) {
        log(event, code, spend, level, data);
        if (callback != null) {
            callback.onSuccess(event);
        }
    }

    /** Uploading a stream's log file needs the log server, which does not exist. */
    public void reportLogInfo(String streamId, CCLogRequestCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(-1, "no log server");
        }
    }
}
