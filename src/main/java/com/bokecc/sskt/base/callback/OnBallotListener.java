/*
 * Ballot callbacks: onStart gets the whole Ballot, onStop only its vote id, and onResult a
 * BallotResult.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;

/**
 * 房间事件的回调。
 */
public interface OnBallotListener {

    void onResult(BallotResult votetype);

    void onStart(Ballot ballot);

    void onStop(String voteId);
}
