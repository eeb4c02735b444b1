/*
 * Declares four question-related callbacks. They deliver a permission flag, parsed answer and
 * question beans, and a raw publish string.
 */
package com.bokecc.sskt.base.push.listener;

import com.bokecc.sskt.base.bean.CCQuestionAnswerBean;
import com.bokecc.sskt.base.bean.CCQuestionBean;

/**
 * 推送消息的监听。
 */
public interface CCQuestionEventListener {

    /**
     * Receives a plain boolean rather than a bean.
     */
    void receiveAllowQuestion(boolean info);

    void receiverQuestionAnswerBean(CCQuestionAnswerBean info);

    void receiverQuestionAskBean(CCQuestionBean info);

    void reciverQuestionPublish(String info);
}
