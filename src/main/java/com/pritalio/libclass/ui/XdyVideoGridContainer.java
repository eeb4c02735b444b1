package com.pritalio.libclass.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.av.xrtc.appui.VideoGridContainer;

/**
 * The class screen's video grid: the video cards are placed in it by their margins.
 */
public class XdyVideoGridContainer extends VideoGridContainer {

    public XdyVideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
