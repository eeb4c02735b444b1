/*
 * Two callbacks, onSendCup and onSendCups, each passing one SendReward.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.SendReward;

/**
 * 房间事件的回调。
 */
public interface OnSendCupListener {

    void onSendCup(SendReward stud);

    void onSendCups(SendReward stud);
}
