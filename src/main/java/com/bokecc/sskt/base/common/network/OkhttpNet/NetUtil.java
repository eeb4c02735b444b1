/*
 * Answers whether the active network reported by ConnectivityManager is available: any network,
 * Wi-Fi, or mobile. Each check returns false rather than throwing when the service or the active
 * network is absent. Each tests isAvailable, not isConnected.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    private NetUtil() {}

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the active network is checked, so with Wi-Fi switched on but mobile active this
            // returns false.
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
