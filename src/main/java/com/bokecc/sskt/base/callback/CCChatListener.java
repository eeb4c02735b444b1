/*
 * Chat callbacks: a gag flag for the whole room or for one user, an error string, and each
 * received message with its sender, the own user and a boolean self.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;

/**
 * 房间事件的回调。
 */
public interface CCChatListener {

    void onChatGagAll(boolean allowAllChat);

    void onChatGagOne(String userId, boolean isGag);

    void onError(String errorMsg);

    void onReceived(CCUser user, CCUser selfUser, ChatMsg msg, boolean self);
}
