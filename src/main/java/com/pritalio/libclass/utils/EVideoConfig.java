package com.pritalio.libclass.utils;

import com.av.xrtc.type.VideoEncodeType;

/**
 * Maps the page's video profile (e.g. "720p") to the size the engine sends; an unknown or missing
 * profile sends 480p.
 */
public class EVideoConfig {

    public static VideoEncodeType getEncodeType(String videoProfile) {
        String profile = videoProfile == null ? "" : videoProfile.toUpperCase();
        for (VideoEncodeType type : VideoEncodeType.values()) {
            if (profile.contains(type.name().substring(3))) {
                return type;
            }
        }
        return VideoEncodeType.VD_480P;
    }
}
