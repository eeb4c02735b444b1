package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.MsgBean;
import com.jess.arms.mvp.IView;

/**
 * 消息中心的 View
 */
public interface MessageView extends IView {

    @Override
    default void showMessage(String message) {
    }

    void showMessages(MsgBean msgBean);

    /** The server marked the message read; id 0 stands for all of them. */
    void markAllRead(int code);
}
