/*
 * Handles the result of the token request made by the timer task CCAtlasClient$87. On success it
 * calls onDeprecatedHook, then empties every remote, subscribed, removed and joined stream
 * collection and nulls roomContext. It then hands the returned string to the caller's callback
 * through callbackOnMain. On failure it reports code 1004 with the received message.
 */
package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

public class CCAtlasClient$87$1 implements CCAtlasCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasClient$87 this$1;

    CCAtlasClient$87$1(CCAtlasClient$87 outer) {
        this.this$1 = outer;
    }

    /**
     * Clearing happens before the callback, so the caller already sees empty stream collections
     * and a null roomContext.
     */
    public void resetRoomData(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 562, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.this$1.this$0.onDeprecatedHook();
            this.this$1.this$0.mNotifyRemoteStreams.clear();
            this.this$1.this$0.subscribedStreams.clear();
            this.this$1.this$0.removedStreams.clear();
            this.this$1.this$0.mSubableRemoteStreams.clear();
            this.this$1.this$0.mAllRemoteStreams.clear();
            this.this$1.this$0.joinedStreams.clear();
            this.this$1.this$0.roomContext = null;
            CCAtlasClient.callbackOnMain(this.this$1.this$0, this.this$1.val$callback, code);
        }
    }

    @Override
    public void onSuccess(Object bean) {
        // The success value must be a String, or the cast throws a ClassCastException before any
        // reset happens.
        this.resetRoomData((String) bean);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 563, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // The incoming failure code is dropped; only the message goes on, under 1004.
            this.this$1.this$0.notifyFailure(1004, msg, this.this$1.val$callback);
        }
    }
}
