// Plain stand-in for the other classroom's room engine (its cloud is not available): it holds the room
// that was entered and the local user; messages to the room go nowhere, and the camera test shows the
// preview renderer's plain frame.
package com.talkcloud.room;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.SurfaceViewRenderer;

public class TKRoomManager {
    private static final TKRoomManager instance = new TKRoomManager();
    private JSONObject roomProperties = new JSONObject();
    private RoomUser mySelf = new RoomUser("", "", -1);
    private boolean frontCamera = true;
    private SurfaceViewRenderer videoTest;

    public static TKRoomManager getInstance() {
        return instance;
    }

    /** Enters a room: its serial and the local user. */
    public void enterRoom(String serial, RoomUser mySelf) {
        try {
            roomProperties = new JSONObject().put("serial", serial);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.mySelf = mySelf;
    }

    public JSONObject getRoomProperties() {
        return roomProperties;
    }

    public RoomUser getMySelf() {
        return mySelf;
    }

    public int pubMsg(String msgName, String msgId, String toId, Object data, boolean save,
                      String associatedMsgId, String associatedUserId) {
        Log.i("TKRoomManager", "pubMsg " + msgName + " to " + toId + ": " + data);
        return 0;
    }

    public void selectCameraPosition(boolean front) {
        this.frontCamera = front;
    }

    public void startVideoTest(boolean front, SurfaceViewRenderer renderer) {
        this.frontCamera = front;
        this.videoTest = renderer;
    }

    public void stopVideoTest() {
        this.videoTest = null;
    }
}
