/*
 * Courseware callbacks: a load by course id and nonce with a clean flag, a single courseware item,
 * and a wheel page given as a double.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCCoursewareInfo;

/**
 * 房间事件的回调。
 */
public interface CCOnCoursewareListener {

    void loadCourseware(String courseid, String nonce, boolean needClean);

    void receiveCoursewareItem(CCCoursewareInfo coursewareInfo);

    void receiveWheel(double page);
}
