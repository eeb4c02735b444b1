/*
 * Declares eighteen callbacks for miscellaneous room messages. Payloads are mixed: some are raw
 * JSONObject, some are strings, ints or booleans, and some are parsed beans.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.CCCustomBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCRushAnswerInfo;
import org.json.JSONObject;

/**
 * 推送消息的监听。
 */
public interface CCOtherSocketListener {

    void AnnouncementListener(String data);

    void audioSync(JSONObject info);

    void avMedia(JSONObject info);

    void changeRole();

    void information(CCCustomBean statusBean);

    void mediaSync(JSONObject info);

    void onGroupRequetHelp(CCGroupInviteAssistBean info);

    void onRushAnswerListener(CCRushAnswerInfo info);

    void publishMessage(JSONObject data);

    void publishStreamEvent(String streamId, String extraParams);

    void roomGroup(int groupId);

    void roombroadcastlistener(String data);

    void rtmp_sync(boolean start);

    void speakRotate(int toId);

    /**
     * switchOff and switchOn form a pair, as do warmClose and warmOpen, which each receive a path
     * string.
     */
    void switchOff();

    void switchOn();

    void warmClose(String path);

    void warmOpen(String path);
}
