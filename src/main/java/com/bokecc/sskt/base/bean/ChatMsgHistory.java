/*
 * Wraps a list of ChatPublic entries. The list is stored and returned by reference and is null
 * until set.
 */
package com.bokecc.sskt.base.bean;

import java.util.List;

/**
 * 房间的聊天记录。
 */
public class ChatMsgHistory {
    private List<ChatPublic> chatHistoryData;

    public List<ChatPublic> getChatHistoryData() {
        return chatHistoryData;
    }

    public void setChatHistoryData(List<ChatPublic> chatHistoryData) {
        this.chatHistoryData = chatHistoryData;
    }
}
