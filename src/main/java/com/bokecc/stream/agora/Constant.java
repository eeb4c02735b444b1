/*
 * Holds fixed encoder settings for the Agora stream. VIDEO_DIMENSIONS and BITRATES are parallel
 * arrays read with the same level index, and BEAUTY_OPTIONS is one shared beauty setting.
 */
package com.bokecc.stream.agora;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 声网推流参数：按分辨率档位（0:720P 1:480P 2:240P 3:1080P）取尺寸和码率，以及美颜参数。
 */
public class Constant {
    public static final VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = {
            new VideoEncoderConfiguration.VideoDimensions(1280, 720),
            new VideoEncoderConfiguration.VideoDimensions(640, 480),
            new VideoEncoderConfiguration.VideoDimensions(320, 240),
            new VideoEncoderConfiguration.VideoDimensions(1920, 1080)
    };

    /**
     * Same order as VIDEO_DIMENSIONS, so index 1 pairs 640x480 with 500 and index 3 pairs
     * 1920x1080 with 2080.
     */
    public static final int[] BITRATES = {1130, 500, 200, 2080};

    public static final BeautyOptions BEAUTY_OPTIONS = new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f);
}
