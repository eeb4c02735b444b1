// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoavkit2.soundlevel;

/** Stand-in for the ZEGO SDK's sound-level monitor: with no audio there are no levels to report. */
public class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private IZegoSoundLevelCallback callback;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }
}
