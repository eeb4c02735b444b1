/*
 * Turns touches on a RecyclerView into per-item callbacks without taking over the list's own touch
 * handling. onInterceptTouchEvent sees every event. A down finds the child under the finger and
 * reports onItemDragStart, and an up or cancel reports onItemDragEnd for that same child. Each
 * event is also fed to a GestureDetectorCompat, which reports single taps and long presses on the
 * child under the touch. Returning false from the intercept leaves scrolling and child clicks to
 * the RecyclerView.
 */
package com.bokecc.room.drag.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

/**
 * 对 RecyclerView 子 item 的 Touch、Tap、LongPress 事件监听
 * 可将回调的 RecyclerView.ViewHolder 转换为具体的 ViewHolder 后使用
 */
public class RecyclerViewTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private static final String TAG = "a";
    public static ChangeQuickRedirect changeQuickRedirect;

    private GestureDetectorCompat gestureDetector;
    private OnItemActionListener itemActionListener;
    /**
     * The list given to the constructor; all child lookups use it, not the list passed to the
     * touch callbacks.
     */
    private RecyclerView          recyclerView;

    /**
     * Child under the last down event, kept so the matching up or cancel reports the same item
     * even if the finger has moved off it; cleared once that end is reported.
     */
    private View touchedView = null;
    private View tappedView  = null;
    public RecyclerViewTouchListener(RecyclerView recyclerView, OnItemActionListener itemActionListener) {
        super();
        this.recyclerView = recyclerView;
        this.itemActionListener = itemActionListener;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLongPress(MotionEvent evt) {
                // PatchProxy START
                if (PatchProxy.proxy(new Object[]{evt}, this, changeQuickRedirect, false, 190, new Class[]{MotionEvent.class}, void.class).isSupported) {
                    return;
                }
                // PatchProxy END
                View childView = RecyclerViewTouchListener.this.recyclerView.findChildViewUnder(evt.getX(), evt.getY());
                if (childView != null && itemActionListener != null) {
                    itemActionListener.onItemLongPress(RecyclerViewTouchListener.this.recyclerView.getChildViewHolder(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // PatchProxy START
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 191, new Class[]{MotionEvent.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // PatchProxy END
                View childView = RecyclerViewTouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && itemActionListener != null) {
                    itemActionListener.onItemSingleTap(RecyclerViewTouchListener.this.recyclerView.getChildViewHolder(childView));
                }
                tappedView = childView;
                return true;
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent evt) {
        // PatchProxy START
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, evt}, this, changeQuickRedirect, false, 188, new Class[]{RecyclerView.class, MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // PatchProxy END
        if (evt.getAction() == MotionEvent.ACTION_UP || evt.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchedView != null && itemActionListener != null) {
                itemActionListener.onItemDragEnd(this.recyclerView.getChildViewHolder(touchedView));
                touchedView = null;
            }
        }
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            // Replaced on every down. It is null when the down is not over a child, and then
            // neither start nor end is reported.
            this.touchedView = this.recyclerView.findChildViewUnder(evt.getX(), evt.getY());
            if (this.touchedView != null && itemActionListener != null) {
                itemActionListener.onItemDragStart(this.recyclerView.getChildViewHolder(this.touchedView));
            }
        }
        // Fed every event, so taps and long presses are detected even though nothing is
        // intercepted.
        gestureDetector.onTouchEvent(evt);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent evt) {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[]{recyclerView, evt}, this, changeQuickRedirect, false, 189, new Class[]{RecyclerView.class, MotionEvent.class}, void.class).isSupported) {
            return;
        }
        // PatchProxy END
        gestureDetector.onTouchEvent(evt);
    }
}
