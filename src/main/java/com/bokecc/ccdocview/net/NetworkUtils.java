/*
 * Static checks on the device's currently active network through ConnectivityManager: whether one
 * is available at all, and whether it is Wi-Fi or mobile. Each method returns false when the
 * service is missing, no network is active, or the active one reports unavailable. The type checks
 * look only at the active network, so a connected but inactive Wi-Fi link counts as false.
 */
package com.bokecc.ccdocview.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so the class is used only through its static methods.
     */
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // A supported PatchProxy result is unboxed and returned in place of the check below; the
        // same gate opens the other two methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 429, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // unavailable here.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 430, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Short-circuit order matters: the null test must come before getType, or a device
            // with no active network would throw.
            if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI || !networkInfo.isAvailable()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean isMobileConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 431, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE || !networkInfo.isAvailable()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
