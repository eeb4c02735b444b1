/*
 * Two callbacks: an error code with text, or a raw message string.
 */
package com.bokecc.sskt.base.courseware.message;

/**
 * 课件同步消息的回调。
 */
public interface CoursewareMessageCallback {

    void onError(int code, String msg);

    void onMessage(String message);
}
