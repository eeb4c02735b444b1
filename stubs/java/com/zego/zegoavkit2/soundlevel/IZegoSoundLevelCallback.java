package com.zego.zegoavkit2.soundlevel;

/** Stand-in for the ZEGO SDK: the sound-level callback, only passed as a type. */
public interface IZegoSoundLevelCallback {
}
