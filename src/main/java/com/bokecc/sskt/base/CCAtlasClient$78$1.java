/*
 * Second stage of a start-live request. It handles the reply to the startLive call made by
 * CCAtlasClient$78. A body that parses ends the request with a null success value; otherwise the
 * callback held by this$1 gets a code 1004 failure.
 */
package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ParseUtil;

public class CCAtlasClient$78$1 implements EasyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasClient$78 this$1;

    CCAtlasClient$78$1(CCAtlasClient$78 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onResponse(EasyCall call, EasyResponse response) {
        // When the patch proxy reports this call as supported, the whole body below is skipped and
        // this callback reports nothing.
        if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 541, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
            // This read happens before the try, so an exception while reading the body is not
            // turned into notifyFailure here.
            String jsonStr = response.string();
            try {
                // Only checks that the body is valid JSON
                ParseUtil.getJsonObj(jsonStr);
                // Success passes null, so the caller gets no payload from this reply.
                CCAtlasClient.callbackOnMain(this.this$1.this$0, this.this$1.val$callback, null);
            } catch (Exception e) {
                this.this$1.this$0.notifyFailure(1004, e.getMessage(), this.this$1.val$callback);
            }

        }
    }

    @Override
    public void onFailure(EasyCall call, Throwable t) {
        if (!PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, 542, new Class[]{EasyCall.class, Throwable.class}, Void.TYPE).isSupported) {
            // Transport errors carry the same 1004 code as parse errors, so the code alone cannot
            // tell them apart.
            this.this$1.this$0.notifyFailure(1004, t.getMessage(), this.this$1.val$callback);
        }
    }
}
