/*
 * Serves the message list and marking one message as read. Both are Observables taken directly
 * from StudentApiService, and the injected fields are cleared in onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class MessageModel extends BaseModel implements com.zendavo.bedakid.mvp.contract.MessageModel {

    Gson gson;
    Application application;

    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<MsgBean>> getPushRecords(int pageNum) {
        // Builds the same request as MainModel.getPushRecords, with a fixed page size of 10, so
        // the two lists page alike.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPushRecords(pageNum, 10);
    }

    @Override
    public Observable<HttpResult<SuccessBean>> markPushRecordRead(int messageId) {
        // Only the message id is sent; the list is not refreshed here, so the caller reloads it if
        // needed.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).markPushRecordRead(messageId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
