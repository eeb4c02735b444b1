/*
 * Declares the callbacks a room raises for classroom interaction, covering roll calls, votes and
 * ballots, brainstorms, rewards, dice, rush answers, the timer, practice, boards and groups.
 * Fourteen methods take one bean from the bean package. The rest take ids, types or flags as
 * strings, ints and booleans, a long array for the timer, or nothing. Only signatures are fixed
 * here, so nothing in the interface sets a calling thread or an order of calls.
 */
package com.bokecc.sskt.base.listener;

import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;

/**
 * 房间事件的回调。
 */
public interface CCInteractListener {

    void AnswerRollCallListener(String msg);

    void RollCallListListener(NamedResult result);

    void StartRollCallListener(NamedInfo info);

    void answerresultlistener(VoteResult result);

    void classOverTip(CCCountClassOverInfo classOverInfo);

    void cup(SendReward reward);

    void endBrainstom(String id);

    void endVote(BallotResult result);

    void flower(SendReward reward);

    void onAllowAudio(boolean allowAudio);

    void onDiceResult(CCDiceInfo info);

    void onDiceStart(CCDiceInfo info);

    void onGroupRequetHelp(CCGroupInviteAssistBean info);

    void onReopenBoard(String type);

    void onRushAnswer(CCRushAnswerInfo info);

    void onWhiteBoardActivityId(String type, int activityId);

    void onWhiteBoardClose(String type);

    void onWhiteBoardCollection(String type);

    void onWhiteBoardPublish(String event, String type, String data);

    void practice(int mode, String api, int i);

    void practiceSub(String num, String cont);

    void raiseHands(String userId);

    void roomGroup(int type);

    void roomtimerlistener(long[] info);

    void sendBrainstom(BrainStom brainStom);

    void sendVote(Ballot ballot);

    void speakRotate(int toId);

    void startanswerlistener(Vote vote);

    void stopanswerlister(String info);

    void updateUserData();
}
