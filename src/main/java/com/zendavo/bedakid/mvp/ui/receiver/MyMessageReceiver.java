/*
 * Handles push callbacks. An opened notification becomes a message built from its title, summary
 * and JSON extras, handed to PushManager.routeMessage as JSON. A received notification bumps the
 * shared PushManager.unreadCount when it has a badge, then posts MsgComingEvent on the default
 * EventBus. For type 7, routing waits for a paper detail request so the message can carry the
 * first paper's stage. The remaining callbacks do nothing.
 */
package com.zendavo.bedakid.mvp.ui.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zendavo.bedakid.mvp.model.entity.MsgBean;
import com.zendavo.bedakid.mvp.model.entity.MyPagerBean;
import com.zendavo.bedakid.mvp.model.entity.event.MsgComingEvent;
import com.zendavo.bedakid.mvp.model.q.PaperService;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.utils.ArmsUtils;
import app.common.JsonUtils;
import app.common.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context ctx, CPushMessage cPushMessage) {

    }

    @Override
    public void onNotificationOpened(Context ctx, String title, String summary, String extraMap) {
        // Extras are cast to String below, so type and detail must arrive as JSON strings; for
        // example "7" parses to type 7.
        final Map messageExtras = JsonUtils.getInstance().fromJson(extraMap,Map.class);

        final MsgBean.ResultBean msg = new MsgBean.ResultBean();
        msg.setTitle(title);
        msg.setContent(summary);

        if (messageExtras.containsKey("type"))
            msg.setType(Integer.parseInt((String)messageExtras.get("type")));
        if (messageExtras.containsKey("detail"))
            msg.setDetail((String)messageExtras.get("detail"));

        // Type 7 parses detail as the paper id, so a missing or non-numeric detail throws here;
        // routing happens only in onNext, so a failed request goes to the RxErrorHandler and
        // nothing is routed.
        if (7 == msg.getType()){
            //试卷类型需要获取所属章节
            ArmsUtils.obtainAppComponentFromContext(ctx)
                    .getDataManager()
                    .obtainRetrofitService(PaperService.class)
                    .getPaperDetail(Integer.parseInt(msg.getDetail()),1,1)
                    .map(new HttpConvertFunction<>())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ErrorHandleSubscriber<MyPagerBean>(ArmsUtils.obtainAppComponentFromContext(ctx).getRxErrorHandler()) {
                        @Override
                        public void onNext(MyPagerBean myPagerBean) {
                            // With a null or empty paper list the stage stays unset, but the
                            // message is still routed.
                            if (null != myPagerBean.getPapers() && !myPagerBean.getPapers().isEmpty())
                                msg.setStage(((MyPagerBean.PapersBean) myPagerBean.getPapers().get(0)).getStage());
                            PushManager.routeMessage(JsonUtils.getInstance().toJson(msg));
                        }
                    });
        }else {
            PushManager.routeMessage(JsonUtils.getInstance().toJson(msg));
        }
    }

    @Override
    public void onNotification(Context context, String s, String s1, Map<String, String> map) {
        // Only the presence of the badge key matters: each such notification adds one to
        // unreadCount, while the event below is posted for every notification.
        if (map.containsKey("badge")){
            final String badge = map.get("badge");
            PushManager.unreadCount++;
        }
        EventBus.getDefault().post(new MsgComingEvent());
    }

    @Override
    protected void onNotificationRemoved(Context context, java.lang.String s) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, java.lang.String s, java.lang.String s1, java.util.Map<java.lang.String, java.lang.String> map, int i, java.lang.String s2, java.lang.String s3) {
    }

}
