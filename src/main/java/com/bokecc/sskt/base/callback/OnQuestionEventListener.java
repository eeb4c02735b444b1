/*
 * Question callbacks: whether questions are allowed, an incoming question as a CCQuestionBean, an
 * answer as a CCQuestionAnswerBean, and a published question as a raw string.
 */
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.bean.CCQuestionAnswerBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;

/**
 * 房间事件的回调。
 */
public interface OnQuestionEventListener {

    void onReceiveAllowQuestion(boolean info);

    void onReceiverAnswerQuestion(CCQuestionAnswerBean info);

    void onReceiverPublisQuestion(String info);

    void onReceviceAskQuestion(CCQuestionBean info);
}
