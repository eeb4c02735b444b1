/*
 * Keeps the chosen video layout in one shared instance and forwards each change to RoomClient as
 * the 1-based value the header comment describes.
 */
package com.zendavo.bedakid.mvp.manager;

import com.zalnotra.room.RoomClient;

// 选择画面类型，1=九宫格，2=一对一
public class CourseVideoSizeManager {
    private int videoSize = 0;//0九宫格，1一对一

    //单例构造类
    private static CourseVideoSizeManager mInstance;

    public static CourseVideoSizeManager getmInstance() {
        synchronized (LocalServerManager.class) {
            if (mInstance == null) {
                mInstance = new CourseVideoSizeManager();
            }
        }
        return mInstance;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
        // The stored 0-based value is shifted by one for RoomClient: 0 (grid) is sent as 1 and 1
        // (one-to-one) as 2.
        RoomClient.getInstance().setOnetoOneVideotype(videoSize + 1);
    }
}
