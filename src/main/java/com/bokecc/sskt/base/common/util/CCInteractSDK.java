/*
 * Eager singleton that holds the application Context. init stores it, publishes it to
 * ApplicationData.globalContext for code such as CollectCrashToFile, and then calls
 * OKHttpUtil.init.
 */
package com.bokecc.sskt.base.common.util;

import android.content.Context;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpUtil;

/**
 * 互动SDK入口：保存应用Context并初始化网络层，须在使用CCAtlasClient之前调用init。
 */
public class CCInteractSDK {
    private static final CCInteractSDK INSTANCE = new CCInteractSDK();
    private Context context;

    private CCInteractSDK() {
    }

    public static CCInteractSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context rather than the passed one avoids holding an Activity
        // beyond its life.
        this.context = context.getApplicationContext();
        ApplicationData.globalContext = this.context;
        OKHttpUtil.init();
    }

    /**
     * init之前为null
     */
    public Context getContext() {
        return context;
    }

    public void onTerminate() {
        // Clears only this field; ApplicationData.globalContext keeps its value.
        context = null;
    }
}
