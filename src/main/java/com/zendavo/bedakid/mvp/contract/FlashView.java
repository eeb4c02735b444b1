package com.zendavo.bedakid.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 启动页的 View
 */
public interface FlashView extends IView {

    /** The saved login is still valid and the start notice is loaded. */
    void onLoginSkipped();

    /** The saved login no longer answers: log in again with the saved phone and password. */
    void autoLogin();

    void onAutoLoginSuccess();

    void onLoginRequired();
}
