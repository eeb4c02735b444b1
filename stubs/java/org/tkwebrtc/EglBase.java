// Plain stand-in for the other classroom's WebRTC build (not available): the GL context a renderer
// shares. No GL runs here.
package org.tkwebrtc;

public class EglBase {
    private final Context context = new Context() {
    };

    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
