/*
 * Contract the host implements for this package. Four methods answer queries: current user id,
 * interact bean, role as an int, and whether class has started. leaveRoom takes an asynchronous
 * CCAtlasCallBack with a Void result. The rest are void notifications carrying users, streams or
 * error codes.
 */
package com.bokecc.sskt.base.barley;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import java.util.ArrayList;

/**
 * 回调接口。
 */
public interface BarleyCallback {

    void OnCancelHandUp(String uerId, String userName);

    String getCurrentUserId();

    CCInteractBean getInteractBean();

    int getRole();

    boolean isClassStarted();

    void leaveRoom(CCAtlasCallBack<Void> voidCCAtlasCallBack);

    void onCancel();

    void onDownMai();

    void onInvite();

    void onKickedByOther();

    void onKickedOut();

    void onPlaceholder(CCUser user);

    void onStreamAllowSub(SubscribeRemoteStream info);

    void onStreamRemoved(SubscribeRemoteStream info);

    void onUpMai(int allowMai);

    void onUpdateBarLeyStatus(ArrayList<CCUser> users);

    void onUpdateUserList(ArrayList<CCUser> users);

    void onUserDownMai(CCUser user);

    void reportError(int state, int content, String subStream, String mixStream);
}
