/*
 * A timer task that asks the client for a new token, using the stored area code, the role and the
 * flag "1". The outcome goes to CCAtlasClient$87$1, which resets the room state and reports to
 * val$callback.
 */
package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

import java.util.TimerTask;

public class CCAtlasClient$87 extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasCallBack val$callback;
    final CCAtlasClient this$0;

    CCAtlasClient$87(CCAtlasClient client, CCAtlasCallBack callback) {
        this.this$0 = client;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 561, new Class[0], Void.TYPE).isSupported) {
            // With no interactBean there is no area code to use, so this run does nothing and the
            // callback is not called.
            if (this.this$0.interactBean != null) {
                this.this$0.createToken(this.this$0.interactBean.getAreaCode(), this.this$0.role, "1", new CCAtlasClient$87$1(this));
            }

        }
    }
}
