/*
 * Gives the name prefix from the application's package name, falling back to "android" while
 * ApplicationData.globalContext is still null.
 */
package com.bokecc.stream.zego;

import com.bokecc.common.application.ApplicationData;

/**
 * 房间用户标识：用户名以应用包名为前缀。
 */
class ProductName {

    static String getProductName() {
        return ApplicationData.globalContext != null ? ApplicationData.globalContext.getPackageName() : "android";
    }
}
