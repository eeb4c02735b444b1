/*
 * Declares audience callbacks: three take no arguments and one receives a Count bean.
 */
package com.bokecc.sskt.base.listener;

import com.bokecc.sskt.base.bean.Count;

/**
 * 房间事件的回调。
 */
public interface CCAudienceUserListener {

    void audienceUserChange();

    void audienceUserNumber(Count count);

    void changeToAuLow();

    void changeToTalk();
}
