// Plain stand-in for the other classroom's WebRTC build (not available): a video view. With no camera
// or stream, a frame listener gets one plain grey frame of the view's size (times its scale).
package org.tkwebrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        final Bitmap frame = Bitmap.createBitmap(Math.max(1, (int) (getWidth() * scale)),
                Math.max(1, (int) (getHeight() * scale)), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        post(() -> listener.onFrame(frame));
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
    }

    public void release() {
    }
}
