/*
 * Supplies the SDK context built in setupSdkContext: it returns the log file size, native library
 * path and log folder given there, and provides no log hook and no sub-folder.
 */
package com.bokecc.stream.zego;

import android.app.Application;
import android.content.Context;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;

class ZegoSdkContext implements ZegoLiveRoom.SDKContextEx {
    /*
     * 房间实例管理
     * */
    final ZegoRoomManager manager;
    final long logFileSize;
    final String soPath;
    final String logPath;
    final Context context;

    ZegoSdkContext(ZegoRoomManager manager, long logFileSize, String soPath, String logPath,Context context) {
        this.manager = manager;
        this.logFileSize = logFileSize;
        this.soPath = soPath;
        this.logPath = logPath;
        this.context = context;
    }

    @Override
    public Application getAppContext() {
        // The cast throws ClassCastException unless setupSdkContext received the Application
        // object itself rather than another Context such as an Activity.
        return (Application) context;
    }

    @Override
    public long getLogFileSize() {
        return logFileSize;
    }

    @Override
    public IZegoLogHookCallback getLogHookCallback() {
        return null;
    }

    @Override
    public String getLogPath() {
        return logPath;
    }

    @Override
    public String getSoFullPath() {
        return soPath;
    }

    @Override
    public String getSubLogFolder() {
        return null;
    }


}
