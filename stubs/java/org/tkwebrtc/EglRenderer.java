// Plain stand-in for the other classroom's WebRTC build (not available): how a renderer hands out a frame.
package org.tkwebrtc;

import android.graphics.Bitmap;

public class EglRenderer {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
