/*
 * Turns JSON text pushed by the server into bean objects: chat lines, online user lists, user
 * settings, and single values read from the room context. All chat variants go through parseChat
 * and all user objects through parseUser, which in turn uses parseSetting. parseOnLineUsers passes
 * the previous list so each user can carry over its earlier mic status. Methods are static and
 * keep no state; malformed JSON or a missing required key surfaces as JSONException.
 */
package com.bokecc.sskt.base.common.util;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.common.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息解析。用户对象的格式与观众列表一致：
 * {"i":用户ID,"n":昵称,"r":角色名,"p":平台,"ls":连麦状态,"s":{用户设置}}
 */
public class ParseUtil {
    /** 聊天消息类型：文字 */
    public static final int CHAT_TYPE_TEXT = 0;
    /** 聊天消息类型：图片 */
    public static final int CHAT_TYPE_IMAGE = 1;

    /**
     * 解析接口返回体，返回体为{"result":"FAIL","errorMsg":..}时抛出ApiException
     */
    public static JSONObject getJsonObj(String json) throws JSONException, ApiException {
        // Text that is not a JSON object throws JSONException here.
        JSONObject jsonObject = new JSONObject(json);
        // A reply with no result key passes unchanged; only a present result other than "OK" is an
        // error. For example, {"result":"FAIL"} without errorMsg throws ApiException whose message
        // is the whole reply text.
        if (jsonObject.has("result") && !"OK".equals(jsonObject.optString("result"))) {
            throw new ApiException(jsonObject.optString("errorMsg", json));
        }
        return jsonObject;
    }

    /**
     * 角色数字转角色名，与CCAtlasClient.getRoleInt相反
     */
    public static String parseRole(int role) {
        // Values 7, 8 and 9 have their own names; any value not listed, including negative ones,
        // maps to "audience".
        switch (role) {
            case CCAtlasClient.PRESENTER:
                return "presenter";
            case CCAtlasClient.TALKER:
                return "talker";
            case CCAtlasClient.INSPECTOR:
                return "inspector";
            case CCAtlasClient.ASSISTANT:
                return "assistant";
            case 7:
                return "aul";
            case 8:
                return "aum";
            case 9:
                return "auh";
            default:
                return "audience";
        }
    }

    /**
     * 文字聊天：{"from":用户,"to":用户(私聊时),"msg":内容,"time":时间}
     */
    public static ChatPublic parseChatMessage(String data) throws JSONException {
        return parseChat(new JSONObject(data), CHAT_TYPE_TEXT);
    }

    /**
     * 内容中带图片标记([img_地址])的聊天
     */
    public static ChatPublic parseImageChatMessage(String data) throws JSONException {
        return parseChat(new JSONObject(data), CHAT_TYPE_IMAGE);
    }

    /**
     * 图片聊天
     */
    public static ChatPublic parseChatImage(String data) throws JSONException {
        // Same result as parseImageChatMessage: both tag the message as the image type.
        return parseChat(new JSONObject(data), CHAT_TYPE_IMAGE);
    }

    private static ChatPublic parseChat(JSONObject json, int type) throws JSONException {
        ChatPublic chat = new ChatPublic();
        // from is required, since getJSONObject throws if it is absent; no old list is passed, so
        // the sender's previous mic status stays unset.
        chat.setFrom(parseUser(json.getJSONObject("from"), null));
        // a line to everyone has an empty target (the chat list reads the target's name of every line)
        JSONObject to = json.optJSONObject("to");
        chat.setmToUser(to != null ? parseUser(to, null) : new CCUser());
        ChatMsg msg = new ChatMsg();
        msg.setType(type);
        // msg is required, while time is optional and becomes "" when absent.
        msg.setMsg(json.getString("msg"));
        msg.setTime(json.optString("time"));
        chat.setMsg(msg);
        return chat;
    }

    /**
     * 锁定消息：{"id":用户ID,"lock":是否锁定}
     */
    public static JSONObject parseLockData(String message) throws JSONException {
        // Returns the raw object; callers read id and lock themselves.
        return new JSONObject(message);
    }

    /**
     * 房间上下文中的服务器时间戳(毫秒)，无时间时为0
     */
    public static long parseTimestamp(String roomContext) throws JSONException {
        return new JSONObject(roomContext).optLong("time");
    }

    /**
     * 房间上下文中的"允许提问"开关
     */
    public static boolean parseAllowQuestion(String roomContext) throws JSONException {
        return new JSONObject(roomContext).optBoolean("allowQuestion");
    }

    /**
     * 房间上下文：{"time":..,"allowQuestion":..,"onlineUsers":[用户...]}，
     * 每个用户的上一次连麦状态取自旧的在线列表
     */
    public static RoomContext parseRoomContext(String roomContext, RoomContext oldContext, CCInteractBean interactBean) throws JSONException {
        RoomContext context = new RoomContext();
        // Without an old context no previous statuses are copied; only the online list is filled
        // from the text.
        context.setOnLineUsers(parseOnLineUsers(roomContext, oldContext != null ? oldContext.getOnLineUsers() : null));
        return context;
    }

    /**
     * 在线用户列表，旧列表中已有的用户保留其上一次的连麦状态
     */
    public static ArrayList<CCUser> parseOnLineUsers(String data, ArrayList<CCUser> oldUsers) throws JSONException {
        // onlineUsers is required. An empty array yields an empty list, and the server's order is
        // kept.
        JSONArray array = new JSONObject(data).getJSONArray("onlineUsers");
        ArrayList<CCUser> users = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each new user scans the whole old list, so cost grows with the old size times the
            // new size.
            CCUser user = parseUser(array.getJSONObject(i), oldUsers);
            users.add(user);
        }
        return users;
    }

    private static CCUser parseUser(JSONObject json, ArrayList<CCUser> oldUsers) throws JSONException {
        CCUser user = new CCUser();
        // i is the only required key; the others fall back to "", 0 or false, and a missing role
        // name is read as "audience".
        user.setUserId(json.getString("i"));
        user.setUserName(json.optString("n"));
        user.setUserRole(CCAtlasClient.getRoleInt(json.optString("r", "audience")));
        user.setPlatForm(json.optInt("p"));
        user.setLianmaiStatus(json.optInt("ls"));
        user.setStreamId(json.optString("sid"));
        user.setJoinTime(json.optString("jt"));
        user.setLock(json.optBoolean("lock"));
        user.setHandup(json.optBoolean("hand"));
        JSONObject setting = json.optJSONObject("s");
        // A missing s gives a default UserSetting rather than null, so callers need no null check.
        user.setUserSetting(setting != null ? parseSetting(setting) : new UserSetting());
        if (oldUsers != null) {
            for (CCUser old : oldUsers) {
                // The first match wins. Its current status becomes this user's previous one; for
                // example, old "u1" with status 1 and new "u1" with ls 0 ends with status 0 and
                // previous 1.
                if (old.getUserId().equals(user.getUserId())) {
                    user.setLianmaiStatusPre(old.getLianmaiStatus());
                    break;
                }
            }
        }
        return user;
    }

    private static UserSetting parseSetting(JSONObject json) {
        UserSetting setting = new UserSetting();
        // Chat defaults to allowed when its key is missing; the other switches default to off,
        // camera angle to "0" and device to "".
        setting.setAllowChat(json.optBoolean("chat", true));
        setting.setAllowAudio(json.optBoolean("audio"));
        setting.setAllowVideo(json.optBoolean("video"));
        setting.setAllowDraw(json.optBoolean("draw"));
        setting.setAllowPPT(json.optBoolean("ppt"));
        setting.setAllowShare(json.optBoolean("share"));
        setting.setSetupTeacher(json.optBoolean("setup_teacher"));
        setting.setHandUp(json.optBoolean("hand_up"));
        setting.setCameraAngle(json.optString("camera_angle", "0"));
        setting.setDeviceStatus(json.optString("device"));
        return setting;
    }

    /**
     * 用户设置变更：{"userid":..,"changed":变更项,"settingSeq":序号,"setting":{用户设置}}
     */
    public static UserSettingResult parseUserSetting(JSONObject json) throws JSONException {
        UserSettingResult result = new UserSettingResult();
        // userid and setting are required; changed and settingSeq default to "" and 0.
        result.setUserId(json.getString("userid"));
        result.setChanged(json.optString("changed"));
        result.setSettingSeq(json.optInt("settingSeq"));
        result.setUserSetting(parseSetting(json.getJSONObject("setting")));
        return result;
    }
}
