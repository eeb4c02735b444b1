/*
 * Handles messages from the Alibaba push SDK. A received notification raises the shared
 * PushManager badge count when it has a badge key and posts a MsgComingEvent on the default
 * EventBus. An opened notification is rebuilt as a MsgBean.ResultBean from its title, its summary
 * and the type and detail keys of its JSON extra, then serialised and passed to
 * PushManager.routeMessage. For type 7 with a detail, routing waits for a test paper request so
 * that the paper's stage can be added first.
 */
package com.zendavo.bedakid.app.receiver;

import android.content.Context;

import com.zendavo.bedakid.mvp.model.entity.event.MsgComingEvent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.MyPagerBean;

import app.common.JsonUtils;
import app.common.PushManager;
import app.net.student.StudentApiService;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.ArmsUtils;

public class MyMessageReceiver extends MessageReceiver {

    /**
     * 推送接收的消息
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
    }

    /**
     * 推送接收的通知
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only the presence of the badge key matters: each such notification raises
        // PushManager.badgeCount by one, whatever number the key holds.
        if (extraMap.containsKey("badge")) {
            String badge = extraMap.get("badge");
            PushManager.badgeCount++;
        }
        // Posted for every notification, with or without a badge key, so subscribers hear of a new
        // message even when the count is unchanged.
        EventBus.getDefault().post(new MsgComingEvent());
    }

    /**
     * 推送回调其他处理
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String content) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extra) {
        Map<String, String> extraMap = JsonUtils.getInstance().fromJson(extra, Map.class);
        final MsgBean.ResultBean msg = new MsgBean.ResultBean();
        msg.setTitle(title);
        msg.setContent(summary);
        // The extra string is parsed as JSON into a map, and type is read with Integer.parseInt,
        // so a non-numeric type value throws NumberFormatException here.
        if (extraMap.containsKey("type")) {
            msg.setType(Integer.parseInt(extraMap.get("type")));
        }
        if (extraMap.containsKey("detail")) {
            msg.setDetail(extraMap.get("detail"));
        }
        // 类型 7 需先查询试卷的 stage 再分发消息
        if (7 == msg.getType() && msg.getDetail() != null) {
            // For type 7 the detail is parsed as an int id and one test paper is requested with
            // the arguments id, 1, 1. routeMessage is called only from onNext, so if the request
            // fails nothing is routed and the error goes to the app's RxErrorHandler.
            ArmsUtils.obtainAppComponentFromContext(context).getDataManager().obtainRetrofitService(StudentApiService.class).getTestPapers(Integer.parseInt(msg.getDetail()),1,1)
                    .map(new HttpConvertFunction<>())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<MyPagerBean>(ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler()) {
                        @Override
                        public void onNext(MyPagerBean myPagerBean) {
                            // When the paper list is null or empty the stage is left unset but the
                            // message is still routed; when there are several papers, only the
                            // first one's stage is copied.
                            if(myPagerBean.getPapers()!=null && !myPagerBean.getPapers().isEmpty())
                                msg.setStage(myPagerBean.getPapers().get(0).getStage());
                            PushManager.routeMessage(JsonUtils.getInstance().toJson(msg));
                        }
                    });
        } else {
            // All types except 7, and type 7 without a detail, are routed at once, with no request made.
            PushManager.routeMessage(JsonUtils.getInstance().toJson(msg));
        }
    }

}
