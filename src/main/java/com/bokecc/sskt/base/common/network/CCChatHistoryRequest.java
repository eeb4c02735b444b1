/*
 * Fetches a room's chat history using session, room and token. It turns each entry of the
 * chatHistoryData array into a ChatPublic and collects them in one ChatMsgHistory.
 */
package com.bokecc.sskt.base.common.network;

import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.common.util.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间聊天记录：{"chatHistoryData":[聊天...]}，每条的格式同推送的聊天消息
 */
public class CCChatHistoryRequest extends CCBaseRequest<ChatMsgHistory> {

    public CCChatHistoryRequest(String sessionId, String roomId, String token, CCRequestCallback<ChatMsgHistory> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("roomId", roomId);
        params.put("token", token);
        onGet(NetConfig.BASE_URL + "/api/room/chat/history", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        ChatMsgHistory history = new ChatMsgHistory();
        ArrayList<ChatPublic> chats = new ArrayList<>();
        // getJSONArray throws when chatHistoryData is missing or is not an array, and that
        // exception leaves onParserBody; an empty array yields an empty history list.
        JSONArray array = jsonObject.getJSONArray("chatHistoryData");
        for (int i = 0; i < array.length(); i++) {
            String item = array.getJSONObject(i).toString();
            // Entries are routed by a plain substring test on their JSON text: an entry containing
            // "[img_" anywhere goes to the image parser, and every other entry goes to the plain
            // chat parser.
            chats.add(item.contains("[img_") ? ParseUtil.parseImageChatMessage(item) : ParseUtil.parseChatMessage(item));
        }
        history.setChatHistoryData(chats);
        return history;
    }
}
