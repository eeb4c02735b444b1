/*
 * Bundles a sender, a recipient and a ChatMsg, each stored by reference. mToUser is read through
 * getmToUser and stays null unless setmToUser is called.
 */
package com.bokecc.sskt.base.bean;

/**
 * 一条公聊或私聊：发送者、私聊对象和消息。
 */
public class ChatPublic {
    private CCUser from;
    private CCUser mToUser;
    private ChatMsg msg;

    public CCUser getFrom() {
        return from;
    }

    public void setFrom(CCUser from) {
        this.from = from;
    }

    public CCUser getmToUser() {
        return mToUser;
    }

    public void setmToUser(CCUser mToUser) {
        this.mToUser = mToUser;
    }

    public ChatMsg getMsg() {
        return msg;
    }

    public void setMsg(ChatMsg msg) {
        this.msg = msg;
    }
}
