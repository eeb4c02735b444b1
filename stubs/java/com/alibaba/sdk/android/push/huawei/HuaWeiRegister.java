// Plain stand-in for a phone maker's push channel of the push cloud SDK (not served): registers nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
