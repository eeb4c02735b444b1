/*
 * Second stage of a stop-live request. It handles the reply to the stopLive call chained by
 * CCAtlasClient$81. A body that parses gives the shared callback a null success. Any exception
 * gives a code 1004 failure with the exception's message.
 */
package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ParseUtil;

public class CCAtlasClient$81$1 implements EasyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasClient$81 this$1;

    CCAtlasClient$81$1(CCAtlasClient$81 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onResponse(EasyCall call, EasyResponse response) {
        // If the patch proxy reports the call as supported, the body is skipped and neither
        // success nor failure is sent from here.
        if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 548, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
            // The body is read outside the try, so a failure while reading it is not routed to
            // notifyFailure.
            String jsonStr = response.string();
            try {
                // An invalid body or an error result fails the stop.
                ParseUtil.getJsonObj(jsonStr);
                // Null is the only success value, because nothing is taken from this reply.
                CCAtlasClient.callbackOnMain(this.this$1.this$0, this.this$1.val$callback, null);
            } catch (Exception e) {
                this.this$1.this$0.notifyFailure(1004, e.getMessage(), this.this$1.val$callback);
            }
        }
    }

    @Override
    public void onFailure(EasyCall call, Throwable t) {
        if (!PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 549, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
            // A network-level failure is mapped to the same 1004 code as a bad body.
            this.this$1.this$0.notifyFailure(1004, t.getMessage(), this.this$1.val$callback);
        }
    }
}
