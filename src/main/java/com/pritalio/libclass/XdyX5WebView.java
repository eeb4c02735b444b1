/*
 * Bridges a web page running in the X5 web view and the class activity in both directions. Page
 * script calls _js2native through the interface registered as xdyAndroid. Each call is moved to
 * the UI thread, parsed as JSON with a numeric type code, and dispatched by onJs2Native to one
 * handle method, which mostly forwards fields to the activity. Replies go back through native2Js,
 * which wraps a type, code, name and payload and runs the page function _native2js. The
 * joinChanneled flag gates stream messages; it is set from outside through setJoinChanneled and
 * cleared on leave, while mChannlId carries the joined channel to later stream cancellation.
 */
package com.pritalio.libclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritalio.libclass.activities.XdyClassActivity;
import com.pritalio.libclass.model.DynamicSubscriber;
import com.pritalio.libclass.model.MemberModel;
import com.pritalio.libclass.model.UserCell;
import com.pritalio.libclass.model.ViewCell;
import com.pritalio.x5web.utils.X5WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XdyX5WebView extends X5WebView {
    /**
     * Gate read by onJs2Native: while false, types 1005 through 1008 are dropped. Within this
     * class only handleLeaveChannel and setJoinChanneled change it.
     */
    private boolean joinChanneled = false;
    public boolean isExplorer = false;
    /**
     * Set true when a 1001 user view layout arrives and reset to false by a 1004 leave.
     */
    boolean userViewInited = false;
    private XdyClassActivity xdyClassActivity;
    /**
     * Channel id stored only on a full join, not on a switch, and passed to cancelStream for 1008
     * messages; null until the first full join.
     */
    private String mChannlId;

    /**
     * The activity serves both as the Android context and as the target of every forwarded call.
     */
    public XdyX5WebView(XdyClassActivity context, AttributeSet attributeSet) {
        super(context, attributeSet);
        xdyClassActivity = context;
        // Exposes this object to page script under the name xdyAndroid, so page code can call the
        // methods marked @JavascriptInterface, here _js2native.
        addJavascriptInterface(this, "xdyAndroid");
    }

    /**
     * Android invokes interface methods on a bridge thread rather than the UI thread, so the work
     * is reposted to the activity's UI thread; if no activity is held the message is silently
     * dropped.
     */
    @JavascriptInterface
    public void _js2native(final String name, final String msg) {
        if (xdyClassActivity != null) {
            xdyClassActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onJs2Native(name, msg);
                }
            });
        }
    }

    /**
     * Only messages named nativeWebRtcAction are handled; other names are ignored. The payload is
     * logged, then its type field is parsed as an integer for the join gate and switched on as a
     * string for dispatch. Any exception, such as a non-numeric or missing type or a missing field
     * unboxed inside a handler, is printed and the message is dropped.
     */
    private void onJs2Native(final String name, final String msg) {
        if (name.equals("nativeWebRtcAction")) {
            if (xdyClassActivity != null) {
                xdyClassActivity.appendLog(msg);
            }
            try {
                JSONObject jsonObject = JSON.parseObject(msg);
                final String type = jsonObject.getString("type");
                final String data = jsonObject.getString("data");
                final String msgName = jsonObject.getString("name");
                // Example: type "1006" gives 1006, which passes the gate only after a join; 1004
                // and below, or 1009 and above, always pass.
                int typeCode = Integer.parseInt(type);
                if (typeCode <= 1004) {
                } else {
                    // messages 1005-1008 are ignored until the channel is joined
                    if ( !isJoinChanneled() && typeCode < 1009 ) {
                        return;
                    }
                }
                // Codes not listed, such as 1016, match no case and have no effect.
                switch (type) {
                    case "3501":
                        handleInputContent(data);
                        break;
                    case "3502":
                        handleAdvisoryWindows(data);
                        break;
                    case "3503":
                        handleHideLoading();
                        break;
                    case "1000":
                        handleLoadWebView(data);
                        break;
                    case "1001":
                        handleUserView(data);
                        break;
                    case "1002":
                        handleUserList(data);
                        break;
                    case "1003":
                        handleJoinChannel(data,msgName);
                        break;
                    case "1004":
                        handleLeaveChannel(data);
                        break;
                    case "1005":
                        handlePushStream(data);
                        break;
                    case "1006":
                        handleMuteVideo(data);
                        break;
                    case "1007":
                        handleMuteAudio(data);
                        break;
                    case "1008":
                        handleCancelStream(data);
                        break;
                    case "1009":
                        handleSysInfo(data);
                        break;
                    case "1010":
                        handleDeviceInfo(data);
                        break;
                    case "1011":
                        handleOpenDebug(data);
                        break;
                    case "1012":
                        handleScreenShare(data);
                        break;
                    case "1013":
                        handleZoomVideo(data);
                        break;
                    case "1014":
                        handleUpDownStage(data);
                        break;
                    case "1015":
                        handleSwitchCamera(data);
                        break;
                    case "1017":
                        handleDynamicSubscribe(data);
                        break;
                    case "1020":
                        handleVolume(data);
                        break;
                    case "1021":
                        handleGoUpLayoutUpdate(data);
                        break;
                    case "1030":
                        handleMediaType(data);
                        break;
                    case "1031":
                        handleShowFloatBox(data);
                        break;
                    case "1040":
                        handleZoomSingleVideo(data);
                        break;
                    case "1050":
                        handleWifiSetting();
                        break;
                    case "1051":
                        handleWebDialog(data);
                        break;
                    case "1052":
                        handleClassInfo(data);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the payload into a JSON object and hands it whole to the activity's web view dialog.
     */
    private void handleAdvisoryWindows(String msg) {
        Log.i("js2n", "3502 handleMediaType msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        if (xdyClassActivity != null) {
            xdyClassActivity.showWebViewDialog(object);
        }
    }

    private void handleCancelStream(String msg) {
        Log.i("rtclog", "1008 handleCancelStream msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        // getInteger returns a boxed value, so a missing uid throws on unboxing and the caller's
        // catch drops the message.
        int uid = object.getInteger("uid");
        if ( xdyClassActivity!=null ){
            xdyClassActivity.cancelStream(uid,mChannlId);
        }
    }

    /**
     * Only the action string is extracted; the activity gets it together with the raw payload.
     */
    private void handleClassInfo(String msg) {
        Log.i("rtclog", "1052 handleLeaveChannel msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String action = object.getString("action");
        if ( xdyClassActivity!=null ){
            xdyClassActivity.handleWebAction(action,msg);
        }
    }

    /**
     * Ignores the request body and answers with reply type 2010, built from the map DeviceInfo
     * collects using the engine manager's context and the activity.
     */
    private void handleDeviceInfo(String msg) {
        RtcEngineManager rtcEngineManager = RtcEngineManager.getInstance();
        Map<String, Object> info = DeviceInfo.getDeviceInfo(rtcEngineManager.getContext(),xdyClassActivity);
        JSONObject deviceInfo = new JSONObject(info);
        native2Js("2010", 0, "设备信息", deviceInfo);
    }

    /**
     * Reduces the subscriber entries to their nodeId values, in list order and keeping duplicates,
     * and passes them to the activity as the allowed uids. A list [{nodeId:3},{nodeId:5}] yields
     * [3, 5].
     */
    private void handleDynamicSubscribe(String msg) {
        Log.i("rtclog", "1017 handleDynamicSubscribe msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        List<DynamicSubscriber> cells = JSON.parseArray(list, DynamicSubscriber.class);
        List<Integer> uids = new ArrayList<>();
        for (DynamicSubscriber item : cells) {
            uids.add(item.nodeId);
        }
        if (null != xdyClassActivity) {
            xdyClassActivity.onAllowedUidsChanged(uids);
        }
    }

    /**
     * Passes the parsed payload object to the activity's user layout update without reading any
     * field.
     */
    private void handleGoUpLayoutUpdate(String msg) {
        Log.i("rtclog", "1021 handleVolume msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        if (null != xdyClassActivity) {
            xdyClassActivity.updateUserLayout(object);
        }
    }

    private void handleHideLoading() {
        if (xdyClassActivity != null) {
            xdyClassActivity.hideLoading();
        }
    }

    /**
     * The value field becomes the input box title and warnMsg its warning text.
     */
    private void handleInputContent(String msg) {
        JSONObject object = JSON.parseObject(msg);
        String title = object.getString("value");
        String warnMsg = object.getString("warnMsg");
        if (xdyClassActivity != null) {
            xdyClassActivity.showInputBox(title, warnMsg);
        }
    }

    /**
     * Reads all connection parameters; uid and videoDynamicSubscribe are unboxed, so if either is
     * missing the method throws before anything reaches the activity. The activity is first told
     * of the join through handleWebAction with a small {uid, type 1003} object. msgName then picks
     * the path: the fixed join name does a full joinChannel and records mChannlId, and any other
     * name switches channel with only the id, uid, appId and key.
     */
    private void handleJoinChannel(final String msg,String msgName) {
        Log.i("rtclog", "1003 handleJoinChannel msgData:" + msg+"msgName:"+msgName);
        JSONObject object = JSON.parseObject(msg);
        String appId = object.getString("appId");
        String appDomain = object.getString("domain");
        String appSecret = object.getString("secretKey");
        String sdkType = object.getString("sdkType");
        final String channelId = object.getString("channelId");
        final int uid = object.getInteger("uid");
        String channelMode = object.getString("channelMode");
        String channelKey = object.getString("channelKey");
        String videoProfile = object.getString("videoProfile");
        boolean videoDynamicSubscribe = object.getBoolean("videoDynamicSubscribe");
        if (xdyClassActivity != null) {
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("type", "1003");
            String message = info.toJSONString();
            xdyClassActivity.handleWebAction("join", message);
            if (msgName.equals("加入频道") ){
                mChannlId = channelId;
                xdyClassActivity.joinChannel(channelId, uid, appId, appDomain, appSecret, sdkType, channelMode, channelKey, videoProfile, videoDynamicSubscribe);
            }else{
                xdyClassActivity.switchChannel(channelId, uid, appId,channelKey);
            }
        }
    }

    /**
     * Clears both flags before parsing, so later 1005-1008 messages are gated again even when this
     * payload is malformed. A missing uid throws before the try block, so leaveChannel is not
     * reached in that case. Once inside, the finally block runs leaveChannel whether or not
     * handleWebAction throws.
     */
    private void handleLeaveChannel(String msg) {
        Log.i("rtclog", "1004 handleLeaveChannel msgData:" + msg);
        joinChanneled = false;
        userViewInited = false;
        JSONObject object = JSON.parseObject(msg);
        int uid = object.getInteger("uid");
        String channelId = object.getString("channelId");
        String action = object.getString("action");
        try {
            if (xdyClassActivity != null) {
                xdyClassActivity.handleWebAction(action, msg);
            }
        } catch (Exception e) {
            // ignored; the channel is still left below
        } finally {
            if (xdyClassActivity != null) {
                xdyClassActivity.leaveChannel();
            }
        }

    }

    /**
     * Answers the page's load request with reply type 2000 and a payload whose os field is
     * android.
     */
    private void handleLoadWebView(String msg) {
        Log.i("rtclog", "1000 handleLoadWebView msgData:" + msg);
        JSONObject data = new JSONObject();
        data.put("os", "android");
        native2Js("2000", 0, "加载webview", data);
    }

    private void handleMediaType(String msg) {
        Log.i("rtclog", "1030 handleMediaType msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        if (xdyClassActivity != null) {
            xdyClassActivity.setFileType(object);
        }
    }

    /**
     * A payload lacking mute or uid throws on unboxing, and the caller's catch drops it before the
     * activity is touched.
     */
    private void handleMuteAudio(String msg) {
        Log.i("rtclog", "1007 handleMuteAudio msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        boolean mute = object.getBoolean("mute");
        int uid = object.getInteger("uid");
        if (xdyClassActivity != null) {
            xdyClassActivity.setAudioMuteState(uid, mute);
        }
    }

    /**
     * Same as the audio handler: mute and uid are unboxed, so a missing field drops the message.
     */
    private void handleMuteVideo(String msg) {
        Log.i("rtclog", "1006 handleMuteVideo msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        boolean mute = object.getBoolean("mute");
        int uid = object.getInteger("uid");
        if (xdyClassActivity != null) {
            xdyClassActivity.setVideoMuteState(uid, mute);
        }
    }

    /**
     * The open field is passed through as an int, so any numeric value the page sends reaches
     * setLogVisible unchanged.
     */
    private void handleOpenDebug(String msg) {
        JSONObject object = JSON.parseObject(msg);
        int debugState = object.getInteger("open");
        if (xdyClassActivity != null) {
            xdyClassActivity.setLogVisible(debugState);
        }
    }

    /**
     * Only uid, video and audio are forwarded, with the last two arguments fixed as constants;
     * userName and userRole are parsed but not passed on.
     */
    private void handlePushStream(final String msg) {
        Log.i("rtclog", "1005 handlePushStream msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        int uid = object.getInteger("uid");
        String userName = object.getString("userName");
        String userRole = object.getString("userRole");
        boolean video = object.getBoolean("video");
        boolean audio = object.getBoolean("audio");
        if (xdyClassActivity != null) {
            xdyClassActivity.pushStream(uid, video, audio, false, "");
        }
    }

    private void handleScreenShare(String msg) {
        Log.i("rtclog", "1012 handleScreenShare msgData:" + msg);

    }

    /**
     * Hands the whole parsed object to the activity as the set of hidden users.
     */
    private void handleShowFloatBox(String msg) {
        Log.i("rtclog", "1031 handleShowFloatBox msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        if (xdyClassActivity != null) {
            xdyClassActivity.setHiddenUsers(object);
        }
    }

    /**
     * Forwards deviceId and label without checks; either is null if absent from the payload.
     */
    private void handleSwitchCamera(String msg) {
        Log.i("rtclog", "1015 handleSwitchCamera msgData:" + msg);
        final JSONObject object = JSON.parseObject(msg);
        String deviceId = object.getString("deviceId");
        String label = object.getString("label");
        if (xdyClassActivity != null) {
            xdyClassActivity.switchCamera2(deviceId, label);
        }
    }

    /**
     * Reads the saved volume gain from private preferences, defaulting to 0 when never stored. It
     * adds the gain under volumeGain to the memory info map and replies with type 2009.
     */
    private void handleSysInfo(String msg) {
        SharedPreferences spVolumeValue = xdyClassActivity.getSharedPreferences("sp_volumeValue", Context. MODE_PRIVATE );
        int volume = spVolumeValue.getInt("volumeValue", 0);
        Map<String, Object> info = DeviceInfo.getMemoryInfo();
        info.put("volumeGain", volume);
        JSONObject sysInfo = new JSONObject(info);
        native2Js("2009", 0, "系统信息", sysInfo);
    }

    /**
     * Passes the full parsed UserCell list to the activity, whereas 1013 reduces cells to node
     * ids.
     */
    private void handleUpDownStage(String msg) {
        Log.i("rtclog", "1014 handleUpDownStage msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        List<UserCell> cells = JSON.parseArray(list, UserCell.class);
        if (xdyClassActivity != null) {
            xdyClassActivity.updateUserCells(cells);
        }
    }

    /**
     * The list field is parsed into MemberModel objects that replace the member data through
     * updateMembers.
     */
    private void handleUserList(String msg) {
        Log.i("rtclog", "1002 handleUserList msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        List<MemberModel> models = JSON.parseArray(list, MemberModel.class);
        if (xdyClassActivity != null) {
            xdyClassActivity.updateMembers(models);
        }
    }

    /**
     * Sets the initialised flag before parsing, then passes the parsed ViewCell list to
     * layoutUserViews.
     */
    private void handleUserView(String msg) {
        Log.i("rtclog", "1001 handleUserView msgData:" + msg);
        userViewInited = true;
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        List<ViewCell> cells = JSON.parseArray(list, ViewCell.class);
        if (xdyClassActivity != null) {
            xdyClassActivity.layoutUserViews(cells);
        }
    }

    /**
     * setVolume receives the whole parsed object rather than individual fields.
     */
    private void handleVolume(String msg) {
        Log.i("rtclog", "1020 handleVolume msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        if ( xdyClassActivity!=null ){
            xdyClassActivity.setVolume(object);
        }
    }

    /**
     * Forwards the raw payload under the fixed action webDialog without parsing it.
     */
    private void handleWebDialog(String msg) {
        if (null != xdyClassActivity) {
            xdyClassActivity.handleWebAction("webDialog", msg);
        }
    }

    /**
     * The 1050 request carries no data used here; it only asks the activity to refresh its web
     * cache.
     */
    private void handleWifiSetting() {
        if ( xdyClassActivity!=null ){
            xdyClassActivity.refreshWebCache();

        }
    }

    /**
     * Only the first uid in the list is used. Example: list [7, 9] targets uid 7, and an empty
     * list sends 0 as the target.
     */
    private void handleZoomSingleVideo(String msg) {
        Log.i("rtclog", "1040 handleZoomSingleVideo msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        JSONArray uids = JSON.parseArray(list);
        int size = uids.size();
        int targetId = 0;
        if (size > 0) {
            targetId = uids.getIntValue(0);
        }
        if (null != xdyClassActivity) {
            xdyClassActivity.updateZoomView(targetId);
        }
    }

    /**
     * Collects every cell's nodeId in list order and passes the whole list to updateZoomViews.
     */
    private void handleZoomVideo(String msg) {
        Log.i("rtclog", "1013 handleZoomVideo msgData:" + msg);
        JSONObject object = JSON.parseObject(msg);
        String list = object.getString("list");
        List<UserCell> cells = JSON.parseArray(list, UserCell.class);
        List<Integer> uids = new ArrayList<>();
        for (UserCell item : cells) {
            uids.add(item.nodeId);
        }
        if (null != xdyClassActivity) {
            xdyClassActivity.updateZoomViews(uids);
        }
    }

    /**
     * Inserts the given text directly as the second script argument, with no quoting or escaping,
     * so the caller must pass valid JavaScript expression text such as a JSON object.
     */
    public void native2Js(String data) {
        loadUrl("javascript:_native2js(\"nativeWebRtcAction\"," + data + ")");
    }

    /**
     * Wraps the payload as {type, name, code, data} and calls the page's _native2js with the JSON
     * as one single-quoted string. For the two stream-data names, the payload's inner data field
     * is sent instead of the payload itself, removing one level of nesting. The full message is
     * also appended to the activity log.
     */
    public void native2Js(String type, int code, String name, JSONObject data) {
        JSONObject info = new JSONObject();
        info.put("type", type);
        info.put("name", name);
        info.put("code", code);
        // && binds tighter than ||, so each name comparison is guarded by its own null test, and a
        // null name takes the else branch.
        if (name != null && name.equals("推流视频数据") || name != null && name.equals("远端视频数据")) {
            info.put("data", data.get("data"));
        } else {
            info.put("data", data);
        }
        String message = info.toJSONString();
        // escaped so the JSON stays inside the single-quoted JS string literal
        String escaped = message.replace("\\", "\\\\").replace("'", "\\'");
        String script = "_native2js(\"nativeWebRtcAction\",\'" + escaped + "\')";
        loadUrl("javascript:" + script);
        if (xdyClassActivity != null) {
            xdyClassActivity.appendLog(message);
        }
    }

    /**
     * Read by onJs2Native on each message to gate types 1005-1008.
     */
    public boolean isJoinChanneled() {
        return joinChanneled;
    }

    /**
     * Nothing else in this class sets the flag true, so the 1005-1008 handlers stay unreachable
     * until an outside caller passes true here.
     */
    public void setJoinChanneled(boolean joinChanneled) {
        this.joinChanneled = joinChanneled;
    }
}
