/*
 * Builds flat key-value snapshots of the device for reporting. getDeviceInfo reads stream volumes
 * from the audio service, measures the default display in five ways, and adds OS, app and
 * RTC-support fields. getMemoryInfo reports this process's Java heap in MiB. Both methods are
 * static, keep no state and return a new HashMap whose values are boxed Integer, Long or String.
 */
package com.pritalio.libclass;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.av.xrtc.XrtcEngine;

import java.util.HashMap;
import java.util.Map;

import app.core.BaseNetworkActivity;
import common.AppInfo;

public class DeviceInfo {

    /**
     * The activity is optional: when it is null, the appVersion, sdkVersion, dpi, deviceWidth and
     * deviceHeight keys are left out of the map rather than stored as null, while every other key
     * is always present.
     */
    public static Map<String, Object> getDeviceInfo(Context context, BaseNetworkActivity activity){
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Current values are step indexes on the same scale as the matching max of that stream, so
        // a consumer gets a fraction as current divided by max.
        int systemMaxVolume = audioMgr.getStreamMaxVolume( AudioManager.STREAM_SYSTEM );
        int systemCurrentVolume = audioMgr.getStreamVolume( AudioManager.STREAM_SYSTEM );

        int musicMaxVolume = audioMgr.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
        int musicCurrentVolume = audioMgr.getStreamVolume( AudioManager.STREAM_MUSIC );

        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSize and getMetrics give the area available to the app, which can exclude system
        // decoration such as the navigation bar, whereas the getReal calls below give the full
        // physical display; all five are kept so the receiver can compare them.
        Point point1 = new Point();
        windowMgr.getDefaultDisplay().getSize(point1);
        int deviceWidth1 = point1.x;
        int deviceHeight1 = point1.y;

        Rect rect = new Rect();
        windowMgr.getDefaultDisplay().getRectSize(rect);
        // Width and height are derived as edge differences, e.g. left 0 and right 1080 give a
        // width of 1080.
        int deviceWidth2 = rect.right - rect.left;
        int deviceHeight2 = rect.bottom - rect.top;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth3 = displayMetrics.widthPixels;
        int deviceHeight3 = displayMetrics.heightPixels;

        Point point2 = new Point();
        windowMgr.getDefaultDisplay().getRealSize(point2);
        int deviceWidth4 = point2.x;
        int deviceHeight4 = point2.y;

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getRealMetrics(displayMetrics2);
        int deviceWidth5 = displayMetrics2.widthPixels;
        int deviceHeight5 = displayMetrics2.heightPixels;

        Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("systemMaxVolume", systemMaxVolume);
        infoMap.put("systemCurrentVolume", systemCurrentVolume);
        infoMap.put("musicMaxVolume", musicMaxVolume);
        infoMap.put("musicCurrentVolume", musicCurrentVolume);
        infoMap.put("deviceSysName","Android");
        infoMap.put("deviceSysVersion", android.os.Build.VERSION.RELEASE);
        infoMap.put("deviceModelName", android.os.Build.MODEL);
        infoMap.put("appName", AppInfo.getAppName(context));
        if(activity != null)
        {
            // Both keys read the same string resource, so appVersion and sdkVersion always carry
            // equal values.
            infoMap.put("appVersion", activity.getResources().getString(R.string.native_version));
            infoMap.put("sdkVersion", activity.getResources().getString(R.string.native_version));
        }
        infoMap.put("appBuild", AppInfo.getAppBuild(context));
        if(activity != null)
        {
            // Density and the design width and height come from the activity rather than the
            // display, so they sit beside the measured sizes under their own keys.
            infoMap.put("dpi", activity.getDensity());
            infoMap.put("deviceWidth", activity.getDesignWidth());
            infoMap.put("deviceHeight", activity.getDesignHeight());
        }
        infoMap.put("deviceWidth1", deviceWidth1);
        infoMap.put("deviceHeight1",deviceHeight1);
        infoMap.put("deviceWidth2", deviceWidth2);
        infoMap.put("deviceHeight2", deviceHeight2);
        infoMap.put("deviceWidth3", deviceWidth3);
        infoMap.put("deviceHeight3", deviceHeight3);
        infoMap.put("deviceWidth4", deviceWidth4);
        infoMap.put("deviceHeight4", deviceHeight4);
        infoMap.put("deviceWidth5",deviceWidth5);
        infoMap.put("deviceHeight5", deviceHeight5);
        infoMap.put("rtcSdk", XrtcEngine.getSupportRtc());
        return infoMap;
    }

    public static Map<String, Object> getMemoryInfo(){
        Runtime runtime = Runtime.getRuntime();
        // Used heap is allocated minus free, then integer-divided into MiB, so fractions truncate:
        // 150,000,000 bytes gives 143.
        long memory = runtime.totalMemory() - runtime.freeMemory();
        memory = memory / (1024 * 1024);
        // maxMemory is the heap limit the VM may grow to, and it is reported under the key
        // "memory", not as the space still free.
        long availMemory = runtime.maxMemory() / (1024 * 1024);

        Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("memoryUsage", memory);
        infoMap.put("memory", availMemory);
        return infoMap;
    }

}
