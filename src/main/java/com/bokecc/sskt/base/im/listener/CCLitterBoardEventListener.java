/*
 * Declares five board callbacks, each given a type string; opening also carries an activity id,
 * and publishing carries an event and data.
 */
package com.bokecc.sskt.base.im.listener;

/**
 * 回调接口。
 */
public interface CCLitterBoardEventListener {

    void closeWhiteBoardEvent(String type);

    void collectLitterBoardEvent(String type);

    void openLitterBoardEvent(String type, int activityId);

    void publishLitterBoardEvent(String event, String type, String data);

    void reopenWhiteBoardEvent(String type);
}
