package com.bokecc.sskt.base;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.bean.CCStartBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.network.CCRewardRequest;

public class CCAtlasClient$49 implements CCAtlasCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasCallBack val$callback;
    final CCAtlasClient this$0;

    CCAtlasClient$49(CCAtlasClient client, CCAtlasCallBack callback) {
        this.this$0 = client;
        this.val$callback = callback;
    }

    /**
     * A null bean or a session that has not started skips the reward request and answers at once
     * with the online users.
     */
    public void handleStartBean(CCStartBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 469, new Class[]{CCStartBean.class}, Void.TYPE).isSupported) {
            // Reward history is only requested while a live session is running
            if (bean != null && bean.getStart()) {
                // The result reaches val$callback only through CCAtlasClient$49$1.
                new CCRewardRequest(this.this$0.interactBean.getRoom().getRoomId(), bean.getLiveId(), new CCAtlasClient$49$1(this));
            } else if (this.this$0.roomContext != null) {
                this.val$callback.onSuccess(this.this$0.roomContext.getOnLineUsers());
            } else {
                this.val$callback.onFailure(9001, "mRoomContext==null");
            }

        }
    }

    @Override
    public void onSuccess(Object bean) {
        this.handleStartBean((CCStartBean) bean);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 470, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Tools.log("getRewardHistory", msg);
            // Every failure is passed on as 9001; the incoming code is only dropped, and msg is
            // logged first.
            this.val$callback.onFailure(9001, msg);
        }
    }
}
