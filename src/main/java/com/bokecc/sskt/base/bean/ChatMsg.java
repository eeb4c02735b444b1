/*
 * Stores one chat message's type, text, time String and in/out value, and offers a trimmed view of
 * the text.
 */
package com.bokecc.sskt.base.bean;

/**
 * 一条聊天消息：类型(0文字 1图片)、内容、时间，进出房间提示另带inOut。
 */
public class ChatMsg {
    private int type;
    private String msg;
    private String time;
    private int inOut;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getInOut() {
        return inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    /**
     * 过滤后的内容：去掉首尾空白
     */
    public String getFilterChat() {
        // Null stays null. Otherwise trim drops leading and trailing characters up to space, so "
        // hi \n" becomes "hi", and the stored msg is left unchanged.
        return msg == null ? null : msg.trim();
    }
}
