// Plain stand-in for the ZEGO live-room SDK (not served): no media flows.
package com.zego.zegoavkit2.soundlevel;

/** Stand-in for the ZEGO SDK: the sound-level callback, only passed as a type. */
public interface IZegoSoundLevelCallback {
}
