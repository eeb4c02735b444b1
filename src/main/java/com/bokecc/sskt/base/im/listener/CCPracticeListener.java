/*
 * Declares callbacks for dice start and result beans, plus raw draw data and page changes as
 * strings.
 */
package com.bokecc.sskt.base.im.listener;

import com.bokecc.sskt.base.bean.CCDiceInfo;

/**
 * 回调接口。
 */
public interface CCPracticeListener {

    void onDiceResult(CCDiceInfo msg);

    void onDiceStart(CCDiceInfo msg);

    void onDraw(String data);

    void pageChange(String page);
}
