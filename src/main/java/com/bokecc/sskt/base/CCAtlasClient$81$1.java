package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;

public class CCAtlasClient$81$1 implements EasyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasClient$81 this$1;

    CCAtlasClient$81$1(CCAtlasClient$81 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onResponse(EasyCall call, EasyResponse response) {
        // The body is discarded, so any reached response counts as success.
        if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 548, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
            // The body is read but not inspected
            response.string();
            // Success carries null as its result.
            CCAtlasClient.callbackOnMain(this.this$1.this$0, this.this$1.val$callback, null);
        }
    }

    @Override
    public void onFailure(EasyCall call, Throwable t) {
        if (!PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 549, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
            // Transport failures report code 1004.
            this.this$1.this$0.notifyFailure(1004, t.getMessage(), this.this$1.val$callback);
        }
    }
}
