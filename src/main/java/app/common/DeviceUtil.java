/*
 * Static helpers for device state: network presence, hiding the soft keyboard, and screen-size and
 * tablet checks based on the system configuration and the phone radio type.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DeviceUtil {
    public static boolean keyboardHideEnabled = true;
    public static boolean networkCheckEnabled = true;
    public static boolean largeScreenOverride = false;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports any active network, without checking that it is
        // connected; a missing ConnectivityManager yields false.
        return (manager != null && manager.getActiveNetworkInfo() != null);
    }


    public static void hideKeyboard(Context context) {
        //获取InputMethodManager
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast means the context must be an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        //获取焦点
        View focuesView = activity.getCurrentFocus();
        //判断当前是否处于打开状态
        boolean isOpen = inputMgr.isActive();
        // Both an active input method and a focused view are needed, because hiding uses the
        // focused view's window token.
        if (isOpen && focuesView != null) {
            //关闭
            inputMgr.hideSoftInputFromWindow(focuesView.getWindowToken(), 0);
        }
    }


    public static boolean isLargeScreen() {
        // Masks the size bucket out of the system screen layout, so LARGE and XLARGE pass while
        // SMALL and NORMAL fail.
        return (Resources.getSystem().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        boolean large = ((Resources.getSystem().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        int phoneType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        boolean noPhone = phoneType == TelephonyManager.PHONE_TYPE_NONE;
        // Either test suffices: a large screen, or a device whose phone type is NONE (no voice
        // radio), counts as a tablet.
        return large || noPhone;

    }


}
