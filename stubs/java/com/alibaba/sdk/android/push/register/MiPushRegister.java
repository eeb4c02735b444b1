// Plain stand-in for a phone maker's push channel of the push cloud SDK (not served): registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
