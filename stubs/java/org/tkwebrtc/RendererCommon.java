// Plain stand-in for the other classroom's WebRTC build (not available): a renderer's events.
package org.tkwebrtc;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();
    }
}
