package com.pritalio.libclass.model;

/**
 * One video place of the page's layout (message 1001). Sizes and places are percents of the design
 * width; the button fields are 1 to show that button, 0 to hide it.
 */
public class ViewCell {
    public String id;
    public String userRole;
    public int width;
    public int height;
    public int left;
    public int top;
    public int radius;
    public boolean openDrag;
    public boolean openZoomControl;
    public int volumeBtn;
    public int zoomBtn;
    public int videoAudioBtn;
    public int videoMuteBtn;
    public int audioMuteBtn;
}
