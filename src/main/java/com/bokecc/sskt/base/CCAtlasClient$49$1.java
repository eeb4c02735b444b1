package com.bokecc.sskt.base;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.Iterator;

import org.json.JSONObject;

public class CCAtlasClient$49$1 implements CCRequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CCAtlasClient$49 this$1;

    CCAtlasClient$49$1(CCAtlasClient$49 outer) {
        this.this$1 = outer;
    }

    public void handleRewardHistory(JSONObject data) {
        // The body runs only when PatchProxy reports the call as not supported; otherwise the
        // proxied result stands in for it.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 471, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            try {
                // Both lookups throw when the key is absent, so a reply missing total_cup or
                // total_flower leaves both maps untouched and ends in onFailure(9001).
                JSONObject totalCup = data.getJSONObject("total_cup");
                JSONObject totalFlower = data.getJSONObject("total_flower");
                Iterator flowers = totalFlower.keys();
                // Replace the cached flower totals with the ones just received
                this.this$1.this$0.cachedCallbacks.clear();

                while (flowers.hasNext()) {
                    String flower = (String) flowers.next();
                    // optInt yields 0 for a value that is not a number, so such entries are stored
                    // as 0 instead of failing.
                    int count = totalFlower.optInt(flower);
                    this.this$1.this$0.cachedCallbacks.put(flower, Integer.valueOf(count));
                }

                flowers = totalCup.keys();
                // Same for the cup totals
                this.this$1.this$0.cachedSurfaces.clear();

                while (flowers.hasNext()) {
                    String cup = (String) flowers.next();
                    int count = totalCup.optInt(cup);
                    this.this$1.this$0.cachedSurfaces.put(cup, Integer.valueOf(count));
                }

                if (this.this$1.this$0.roomContext != null) {
                    this.this$1.val$callback.onSuccess(this.this$1.this$0.roomContext.getOnLineUsers());
                } else {
                    this.this$1.val$callback.onFailure(9001, "mRoomContext==null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.this$1.val$callback.onFailure(9001, e.getMessage());
            }

        }
    }

    @Override
    public void onSuccess(Object bean) {
        // The cast happens before the try in handleRewardHistory, so a bean that is not a
        // JSONObject throws here rather than reaching onFailure.
        this.handleRewardHistory((JSONObject) bean);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 472, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Tools.log("getRewardHistory", msg);
            this.this$1.val$callback.onFailure(9001, msg);
        }
    }
}
