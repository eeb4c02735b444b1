// Plain stand-in for the other classroom's room client (its SDK and cloud are not available): a join
// asks the room's host (host and port of the join, a placeholder host reached through the bedakid.baseUrl
// setting as the app's HostRewriteInterceptor does) for the room's type with the room's password; a room
// the host does not know or a wrong password ends in the callback with the host's code, and any other
// answer enters the room (serial, server, the local user from userid, nickname and userrole) and opens
// the class screen that CustomizedManage names for the type (0 one-to-one, 1 one-to-many) after the
// callback hears 0. A replay opens the playback screen. Each screen gets the join's parameters as extras.
// The last join's parameters are kept in refresh, for the classroom's refresh to join again. signal
// hands the open class screen a signal of the teacher's client.
package com.zalnotra.room;

import android.app.Activity;
import android.content.Intent;

import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.manage.WhiteBoardConfig;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;
import com.zalnotra.AppManager;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.json.JSONObject;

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
        String host = "https://" + params.get("host") + ":" + params.get("port");
        RequestParams check = new RequestParams();
        check.add("serial", serial);
        check.add("password", String.valueOf(params.get("password")));
        HttpHelp.getInstance().post(host + "/room/check", check, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                int code = response.optInt("code", -1);
                if (code != 0) {
                    failure(statusCode, null, response);
                    return;
                }
                RoomInfo.getInstance().setSerial(serial);
                RoomVariable.getInstance().setBaseUrl(host);
                RoomSession.isClassBegin = false;
                WhiteBoardConfig.getsInstance().getDocList().clear();
                int role;
                try {
                    role = Integer.parseInt(String.valueOf(params.get("userrole")));
                } catch (NumberFormatException e) {
                    role = -1;
                }
                TKRoomManager.getInstance().enterRoom(serial, new RoomUser(String.valueOf(params.get("userid")),
                        String.valueOf(params.get("nickname")), role));
                boolean oneToMany = response.optJSONObject("data").optInt("type") == 1;
                open(activity, oneToMany ? CustomizedManage.getInstance().getOnetoMany()
                        : CustomizedManage.getInstance().getOnetoOne(), params);
            }

            @Override
            public void failure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                if (callBack != null) {
                    callBack.callBack(errorResponse == null ? -1 : errorResponse.optInt("code", -1));
                }
            }
        });
    }

    /** A signal of the teacher's client: classBegin, docChange (a document's name) or remark (a slide's remark). */
    public void signal(String name, String text) {
        Activity screen = AppManager.getAppManager().currentActivity();
        if (screen instanceof OneToOneActivity) {
            ((OneToOneActivity) screen).onSignal(name, text);
        }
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
