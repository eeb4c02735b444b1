/*
 * Picks a device identifier. On non-pad devices with phone-state permission it reads the telephony
 * id for the SDK level; on pads it reads ANDROID_ID. Any empty result falls back to ANDROID_ID.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnotra.tools.Tools;

public class PhoneIdHelper {

    public static String getDeviceId(Context context) {
        String deviceID = "";
        if (!Tools.isPad(context)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int sdkVersion = Build.VERSION.SDK_INT;
            if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                // Below SDK 26 the legacy device id is used, 26 to 28 the IMEI, and 29 or later
                // the ANDROID_ID setting; without the permission the id stays empty and the
                // fallback below applies.
                deviceID = sdkVersion < 26 ? manager.getDeviceId() : (sdkVersion <= 28 ? manager.getImei() : Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } else {
            deviceID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(deviceID)) {
            deviceID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceID;
    }
}
