/*
 * Callbacks from presenters to the home, profile and shell-record screens: user info, the user's
 * picture, unread-message state, the shell list and a submitted-info result. Every body is an
 * empty default, showMessage included, so a callback that a screen does not override is dropped
 * silently.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.jess.arms.mvp.IView;

/**
 * 首页、个人信息和贝壳记录共用的 View; each screen overrides the answers it shows.
 */
public interface MainView extends IView {

    @Override
    default void showMessage(String message) {
    }

    default void showUserInfo(UserInfoBean bean) {
    }

    default void loadUserIcon() {
    }

    default void showUnreadState(MsgBean result) {
    }

    default void showConchList(ConchBean conchBean) {
    }

    default void onInfoSubmitted(Success success) {
    }
}
