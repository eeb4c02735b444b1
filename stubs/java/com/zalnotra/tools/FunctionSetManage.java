// Plain stand-in for the other classroom's SDK (not available): the switches the app sets on it.
package com.zalnotra.tools;

import android.content.Context;

public class FunctionSetManage {
    private static final FunctionSetManage instance = new FunctionSetManage();
    private int appName;
    private String crashEnterprise;
    private boolean skipDeviceTesting;
    private boolean hidePermissionDialog;

    public static FunctionSetManage getInstance() {
        return instance;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setCarshEnterprise(String crashEnterprise) {
        this.crashEnterprise = crashEnterprise;
    }

    public void setIsSkipDeviceTesting(Context context, boolean skip) {
        this.skipDeviceTesting = skip;
    }

    public void setHidePermissionDialog(boolean hide) {
        this.hidePermissionDialog = hide;
    }

    public boolean isHidePermissionDialog() {
        return hidePermissionDialog;
    }
}
