// Plain stand-in for the other classroom's room client (its SDK and cloud are not available): a join
// enters the room (serial, server, the local user from userid, nickname and userrole) and opens the
// one-to-one class screen that CustomizedManage names, a replay the playback screen, each with the
// join's parameters as extras; the registered callback hears 0 (the room check passed). The last join's
// parameters are kept in refresh, for the classroom's refresh to join again.
package com.zalnotra.room;

import android.app.Activity;
import android.content.Intent;

import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.ui.activity.LivePlayBackActivity;

import java.util.HashMap;
import java.util.Map;

public class RoomClient {
    private static final RoomClient instance = new RoomClient();
    public static Map<String, Object> refresh = new HashMap<>();
    private JoinmeetingCallBack callBack;
    private int onetoOneVideotype = 1;

    public static RoomClient getInstance() {
        return instance;
    }

    public void setCallBack(JoinmeetingCallBack callBack) {
        this.callBack = callBack;
    }

    /** How a one-to-one class lays out its videos: 1 in a grid, 2 one beside the other. */
    public void setOnetoOneVideotype(int type) {
        this.onetoOneVideotype = type;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        refresh = params;
        String serial = String.valueOf(params.get("serial"));
        RoomInfo.getInstance().setSerial(serial);
        RoomVariable.getInstance().setBaseUrl("https://" + params.get("host") + ":" + params.get("port"));
        int role;
        try {
            role = Integer.parseInt(String.valueOf(params.get("userrole")));
        } catch (NumberFormatException e) {
            role = -1;
        }
        TKRoomManager.getInstance().enterRoom(serial, new RoomUser(String.valueOf(params.get("userid")),
                String.valueOf(params.get("nickname")), role));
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
