/*
 * First stage of a finish-live request. It parses liveid from the first reply and chains
 * apiService.finishLive with CCAtlasClient$83$1. The resulting call goes into the client's
 * pendingCalls, while val$callback waits for the inner stage. Failures here, whether JSON, API or
 * transport, reach notifyFailure with code 1004.
 */
package com.bokecc.sskt.base;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyResponse;
import com.bokecc.sskt.base.common.util.ParseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CCAtlasClient$83 implements EasyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The inner stage reads this callback through this$1 to report the final outcome.
     */
    final CCAtlasCallBack val$callback;
    final CCAtlasClient this$0;

    CCAtlasClient$83(CCAtlasClient client, CCAtlasCallBack callback) {
        this.this$0 = client;
        this.val$callback = callback;
    }

    @Override
    public void onResponse(EasyCall call, EasyResponse response) {
        if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 552, new Class[]{EasyCall.class, EasyResponse.class}, Void.TYPE).isSupported) {
            try {
                String jsonStr = response.string();
                JSONObject json = ParseUtil.getJsonObj(jsonStr);
                // With no liveid in the reply, optString gives an empty string, and finishLive is
                // still called with it.
                String liveid = json.optString("liveid");
                EasyCall stopCall = this.this$0.apiService.finishLive(liveid, new CCAtlasClient$83$1(this));
                // The finish call is recorded in the shared pendingCalls list, even though the
                // variable name says stop.
                this.this$0.pendingCalls.add(stopCall);
            } catch (JSONException | ApiException e) {
                e.printStackTrace();
                this.this$0.notifyFailure(1004, e.getMessage(), this.val$callback);
            }

        }
    }

    @Override
    public void onFailure(EasyCall call, Throwable t) {
        // No patch-proxy check is made here, unlike in onResponse.
        this.this$0.notifyFailure(1004, t.getMessage(), this.val$callback);
    }
}
