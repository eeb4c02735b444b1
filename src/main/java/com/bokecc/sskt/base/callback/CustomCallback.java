/*
 * Single callback receiving the updated status as a CCCustomBean.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCCustomBean;

/**
 * 房间事件的回调。
 */
public interface CustomCallback {

    void customStatusUpdated(CCCustomBean statusBean);
}
