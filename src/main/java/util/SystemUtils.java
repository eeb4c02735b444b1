package util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * System helpers of the web class screen.
 */
public class SystemUtils {

    /** Drops the web views' cache, so the class page is fetched anew. */
    public static void refreshWebCache(Context context) {
        QbSdk.clearAllWebViewCache(context, true);
    }
}
