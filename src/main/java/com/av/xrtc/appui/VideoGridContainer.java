/*
 * Lays out child views in a RelativeLayout that also implements Runnable; each of the three
 * constructors runs init after the superclass constructor, and detaching the view from its window
 * removes all of its children.
 */
package com.av.xrtc.appui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VideoGridContainer extends RelativeLayout implements Runnable {
  public VideoGridContainer(Context context) {
    super(context);
    init();
  }

  public VideoGridContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    clearAllVideo();
  }

  private void clearAllVideo(){
    removeAllViews();
  }

  public void removeUserVideo(int uid, boolean force) {
  }

  private void init() {
  }

  @Override
  public void run() {
  }
}
