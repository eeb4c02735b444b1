/*
 * Declares two callbacks that both receive a PPTRefreshInfo bean.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.PPTRefreshInfo;

/**
 * 推送消息的监听。
 */
public interface CCUserControlListener {

    void refreshPPT(PPTRefreshInfo info);

    void refreshRoom(PPTRefreshInfo info);
}
