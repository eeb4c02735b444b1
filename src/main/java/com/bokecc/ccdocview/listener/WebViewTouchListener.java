/*
 * Touch hooks: four boolean queries, one of them taking the event, plus a method that receives a
 * touch event.
 */
package com.bokecc.ccdocview.listener;

import android.view.MotionEvent;

/**
 * 文档视图的回调。
 */
public interface WebViewTouchListener {

    boolean canScroll();

    boolean oldLogic(MotionEvent ev);

    void onTouchEvent(MotionEvent event);

    boolean receiveEvent();

    boolean tiggerEvent();
}
