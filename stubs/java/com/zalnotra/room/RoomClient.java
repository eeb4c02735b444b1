// Plain stand-in for the other classroom's room client (its SDK and cloud are not available): a join
// opens the one-to-one class screen that CustomizedManage names, a replay the playback screen, each
// with the join's parameters as extras, and the registered callback hears 0 (the room check passed).
package com.zalnotra.room;

import android.app.Activity;
import android.content.Intent;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.ui.activity.LivePlayBackActivity;

import java.util.Map;

public class RoomClient {
    private static final RoomClient instance = new RoomClient();
    private JoinmeetingCallBack callBack;

    public static RoomClient getInstance() {
        return instance;
    }

    public void setCallBack(JoinmeetingCallBack callBack) {
        this.callBack = callBack;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        open(activity, CustomizedManage.getInstance().getOnetoOne(), params);
    }

    public void joinPlayBackRoom(Activity activity, Map<String, Object> params) {
        open(activity, LivePlayBackActivity.class, params);
    }

    private void open(Activity activity, Class<?> screen, Map<String, Object> params) {
        Intent intent = new Intent(activity, screen);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            intent.putExtra(param.getKey(), String.valueOf(param.getValue()));
        }
        if (callBack != null) {
            callBack.callBack(0);
        }
        activity.startActivity(intent);
    }
}
