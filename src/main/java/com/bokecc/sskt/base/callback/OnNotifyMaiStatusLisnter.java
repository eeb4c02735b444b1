/*
 * Callbacks for the Mai and hand-up state of users. They cover per-user hand-up and cancel events,
 * no-argument events such as invite, cancel, down, kick-out and force-out, BarLey mode and status
 * updates, and full user-list updates. The place-holder view add and remove callbacks pass an
 * Object that implementers must cast.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;

/**
 * 房间事件的回调。
 */
public interface OnNotifyMaiStatusLisnter {

    void OnCancelHandUp(String uerId, String userName);

    void isAllStudentIdel(boolean allIdle);

    void onAddPlaceHolderView(Object object);

    void onBarLeyMode(int mode);

    void onCancel();

    void onDownMai();

    void onForceOut();

    void onHandupStatus(String userId, boolean status);

    void onInvite();

    void onKickOut();

    void onRemovePlaceHolderView(Object object);

    void onTeacherMaiStatus(int allowBarLey, CCUser teacher);

    void onUpMai(int allowMai);

    void onUpdateBarLeyStatus(ArrayList<CCUser> users);

    void onUpdateUserList(ArrayList<CCUser> users);
}
