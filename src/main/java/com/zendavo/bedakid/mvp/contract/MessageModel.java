/*
 * Declares the message centre's two network calls, each returning an Observable of the server's
 * HttpResult wrapper for the implementing model to build.
 */
package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * 消息中心的 Model: 推送记录和标记已读
 */
public interface MessageModel extends IModel {

    /**
     * pageNum selects which page of push records comes back.
     */
    Observable<HttpResult<MsgBean>> getPushRecords(int pageNum);

    Observable<HttpResult<SuccessBean>> markPushRecordRead(int messageId);
}
