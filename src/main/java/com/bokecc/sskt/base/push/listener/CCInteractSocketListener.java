/*
 * Declares twenty callbacks for classroom interaction messages. Some pass raw strings or ids, and
 * others pass parsed beans from com.bokecc.sskt.base.bean. These cover roll call, answering,
 * voting, brainstorm, rewards, dice, practice, raised hands and a timer.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.bean.NamedResult;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import java.util.List;

/**
 * 推送消息的监听。
 */
public interface CCInteractSocketListener {

    void AnswerRollCallListener(String userId);

    void RollCallListListener(NamedResult namedResult);

    void StartRollCallListener(NamedInfo info);

    void answerresultlistener(VoteResult var);

    void cup(SendReward stud);

    /**
     * Takes a list of SendReward where cup, flower and hammer each take one, so implementers must
     * handle both shapes.
     */
    void cups(List<SendReward> types);

    void endBrainstom(String data);

    void endVote(BallotResult votetype);

    void flower(SendReward stud);

    void hammer(SendReward stud);

    /**
     * Start and result share the CCDiceInfo type, so the method called tells them apart, not the
     * payload.
     */
    void onDiceResult(CCDiceInfo info);

    void onDiceStart(CCDiceInfo info);

    void practice(int mode, String api, int i);

    void practiceSub(String num, String cont);

    void raiseHands(String userId);

    /**
     * Receives a raw long array; its layout is not defined by this interface.
     */
    void roomtimerlistener(long[] timer);

    void sendBrainstom(BrainStom brainStorm);

    void sendVote(Ballot Ballot);

    void startanswerlistener(Vote var);

    void stopanswerlister(String data);
}
