/*
 * Roll-call callbacks reuse the vote beans: onStart gets a Vote, onResult a VoteResult, and onStop
 * a string.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;

/**
 * 房间事件的回调。
 */
public interface OnRollCallListener {

    void onResult(VoteResult var);

    void onStart(Vote var);

    void onStop(String data);
}
