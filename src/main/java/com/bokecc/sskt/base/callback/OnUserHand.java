/*
 * Single callback passing the CCUser whose hand state is reported.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * 房间事件的回调。
 */
public interface OnUserHand {

    void UserHand(CCUser ccUser);
}
