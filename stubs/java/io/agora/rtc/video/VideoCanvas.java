// Plain stand-in for the Agora RTC SDK 3.x (its engine is native code that can't load here): no media flows.
package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for the Agora RTC SDK 3.x: where and how a user's video is drawn.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public View view;
    public int renderMode;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
        this(view, renderMode, uid);
        this.mirrorMode = mirrorMode;
    }
}
