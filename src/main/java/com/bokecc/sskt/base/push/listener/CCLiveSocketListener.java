/*
 * Declares twenty-seven callbacks for live-room state: start and stop, kick-out, locking, chat and
 * audio permissions, speaking modes, user counts, platform switches and video scaling. Most take a
 * raw string, a flag or a Count bean.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.Count;

/**
 * 推送消息的监听。
 */
public interface CCLiveSocketListener {

    void KickOutListener(String data);

    void OnTalkerAudioStatus(int state);

    void RoomContextListener(String message);

    void audienceUserChange();

    /**
     * Takes the same Count type as roomusercountlistener, so the two differ only by which method
     * is called.
     */
    void audienceUserNumber(Count count);

    void changeToAuLow();

    void changeToTalk();

    void devicefaillistener(String message);

    void locklistener(String message);

    void onAllowAudio(boolean allowAudio);

    void onAllowKickOut();

    /**
     * Same signature as CCColletionIssueListener.onCollectionIssue, so a class implementing both
     * interfaces needs only one method.
     */
    void onCollectionIssue();

    void onDownMaiStudySelf(int allowSubscribe);

    void onFollow(String userId);

    void onGag(boolean allowAllChat);

    void onTalkerSwitchPlatform();

    void onTeacherSwitchPlatform(String connectUrl, String localId);

    void onUpdate(int mode);

    void onUpdateLianmaiMode(int LianmaiMode);

    void roomusercountlistener(Count count);

    void speakContextListener(String data);

    void speakUserContextListener(String data);

    void startlivelistener(String message);

    void stoplistener(String message);

    void teatcherdownlistener();

    void usersettinglistener(String message);

    void videoScale(String userId, String scaleInfo);
}
