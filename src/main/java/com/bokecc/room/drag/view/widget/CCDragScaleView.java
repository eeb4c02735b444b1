/*
 * Positions a FrameLayout by its margins inside its parent. layoutTo sets the width, height, left
 * margin and top margin in one place, raising the size to the minimum. Two sets of bounds are
 * kept: the current layout params, and the restored bounds (inLeft, inTop, inWidth, inHeight).
 * setViewBounds and the end of each drag update the restored bounds, and setRestore returns to
 * them. Dragging works only when the view is draggable, not maximized and has margin layout
 * params. A move keeps the window inside the zone set by setParentSize or setZoneMinSize, and the
 * end of a drag reports type 0 to the listener.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A window inside the room's board area that the teacher can drag: it keeps its own bounds (left,
 * top, width, height), can fill its zone (maximize) and go back (restore), and tells its listener
 * when a drag has moved it.
 */
public class CCDragScaleView extends FrameLayout {
    private boolean draggable;
    private boolean maximized;
    /**
     * The zone a drag is kept inside; a 0 in one dimension bounds that dimension only at 0.
     */
    private int zoneMinWidth;
    private int zoneMinHeight;
    /**
     * The size a maximized window fills; while it is 0, the getters fall back to the zone min
     * size.
     */
    private int zoneMaxWidth;
    private int zoneMaxHeight;
    /**
     * Lower bounds that layoutTo applies to any width or height.
     */
    private int minWidth;
    private int minHeight;
    /**
     * The restored bounds, which setRestore(true) goes back to.
     */
    private int inLeft;
    private int inTop;
    private int inWidth;
    private int inHeight;
    /**
     * The finger's raw screen position and the window's margins at ACTION_DOWN; each move is
     * measured from these.
     */
    private float downX;
    private float downY;
    private int downLeft;
    private int downTop;
    /**
     * True from ACTION_DOWN until the gesture ends; onInterceptTouchEvent uses it to take moves
     * away from child views.
     */
    private boolean dragging;
    /**
     * System time in milliseconds of the last ACTION_DOWN on the window.
     */
    private long lastClickTime;
    private OnDragScaleListener dragScaleListener;

    /** Told when a drag or a resize of the window ends; type 0 is a move. */
    public static abstract class OnDragScaleListener {
        public abstract void onDragScale(int type, boolean resize, int width, int height);

        public void onDragScaleEnd() {
        }

        public void onHide() {
        }

        /** The window was touched, which selects it. */
        public void onSelected() {
        }
    }

    /** Told when the window has reached the bounds it was sent to. */
    public interface DragScaleListener {
        void onAnimationEnd();
    }

    public CCDragScaleView(Context context) {
        super(context);
    }

    public CCDragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCDragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setDragScaleListener(OnDragScaleListener listener) {
        this.dragScaleListener = listener;
    }

    /** The area the window lives in. */
    public void setParentSize(int width, int height) {
        setZoneMinSize(width, height);
    }

    public void setZoneMinSize(int width, int height) {
        zoneMinWidth = width;
        zoneMinHeight = height;
    }

    /** The area a maximized window fills. */
    public void setZoneMaxSize(int width, int height) {
        zoneMaxWidth = width;
        zoneMaxHeight = height;
    }

    public int getZoneMinWidth() {
        return zoneMinWidth;
    }

    public int getZoneMinHeight() {
        return zoneMinHeight;
    }

    public int getZoneMaxWidth() {
        // Falls back to the min zone while no max zone is set: with a min zone 800 wide and no max
        // set, a maximized window is 800 wide.
        return zoneMaxWidth > 0 ? zoneMaxWidth : zoneMinWidth;
    }

    public int getZoneMaxHeight() {
        return zoneMaxHeight > 0 ? zoneMaxHeight : zoneMinHeight;
    }

    public void setMinSize(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    /** The size of the window when it is restored (and of the moving view inside it). */
    public void setInSize(int width, int height) {
        inWidth = width;
        inHeight = height;
    }

    public void setMoveViewSize(int width, int height) {
        // Writes the same restored width and height as setInSize.
        setInSize(width, height);
    }

    public void setInLeft(int left) {
        inLeft = left;
    }

    public void setInTop(int top) {
        inTop = top;
    }

    public void setInWidth(int width) {
        inWidth = width;
    }

    public void setInHeight(int height) {
        inHeight = height;
    }

    public int getInLeft() {
        return inLeft;
    }

    public int getInTop() {
        return inTop;
    }

    public int getInWidth() {
        return inWidth;
    }

    public int getInHeight() {
        return inHeight;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public boolean isMaximized() {
        return maximized;
    }

    /** Places the window; these become its restored bounds. */
    public void setViewBounds(int left, int top, int width, int height) {
        inLeft = left;
        inTop = top;
        inWidth = width;
        inHeight = height;
        // layoutTo may raise the size to the minimum, but the restored size is stored as given.
        layoutTo(left, top, width, height);
    }

    public void updateBounds(int left, int top, int width, int height) {
        setViewBounds(left, top, width, height);
    }

    public void updateLayoutPosition(int left, int top, int width, int height) {
        // Moves the window without changing its restored bounds.
        layoutTo(left, top, width, height);
    }

    /** Sends the window to the given bounds, then tells the listener it is there. */
    public void setBounds(int left, int top, int width, int height, DragScaleListener listener) {
        layoutTo(left, top, width, height);
        if (listener != null) {
            // The listener runs within this same call, right after the new layout params are set
            // and before a layout pass applies them.
            listener.onAnimationEnd();
        }
    }

    public void maximize() {
        setMaximize(true);
    }

    public void setMaximize(boolean maximize) {
        maximized = maximize;
        if (maximize) {
            // Fills the max zone from its top left corner. setMaximize(false) only clears the flag
            // and leaves the window where it is.
            layoutTo(0, 0, getZoneMaxWidth(), getZoneMaxHeight());
        }
    }

    public void setRestore(boolean restore) {
        // Either way the window is no longer marked maximized; with restore false it stays where
        // it is.
        maximized = false;
        if (restore) {
            layoutTo(inLeft, inTop, inWidth, inHeight);
        }
    }

    private void layoutTo(int left, int top, int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without margin params, new FrameLayout params are created; their size is overwritten
        // just below.
        MarginLayoutParams margins = params instanceof MarginLayoutParams ? (MarginLayoutParams) params
                : new FrameLayout.LayoutParams(width, height);
        // Sizes below the minimum are raised: with minWidth 200, a width of 150 becomes 200.
        margins.width = Math.max(width, minWidth);
        margins.height = Math.max(height, minHeight);
        margins.leftMargin = left;
        margins.topMargin = top;
        setLayoutParams(margins);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a drag is under way, moves are taken from the child views so that they reach
        // onTouchEvent below; otherwise the FrameLayout decides.
        return draggable && event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maximized windows and windows without margin params are not dragged; the touch gets the
        // usual handling.
        if (!draggable || maximized || !(getLayoutParams() instanceof MarginLayoutParams)) {
            return super.onTouchEvent(event);
        }
        // This is the same params object that layoutTo changes, so ACTION_UP reads the margins
        // left by the last move.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downLeft = params.leftMargin;
                downTop = params.topMargin;
                dragging = true;
                // The down also selects the window, and the listener hears of it before any move.
                lastClickTime = System.currentTimeMillis();
                if (dragScaleListener != null) {
                    dragScaleListener.onSelected();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new margins are the margins at the down plus the distance the finger has
                // moved since then.
                int left = downLeft + (int) (event.getRawX() - downX);
                int top = downTop + (int) (event.getRawY() - downY);
                // the window stays inside its zone
                left = Math.max(0, Math.min(left, zoneMinWidth > 0 ? zoneMinWidth - getWidth() : left));
                top = Math.max(0, Math.min(top, zoneMinHeight > 0 ? zoneMinHeight - getHeight() : top));
                layoutTo(left, top, getWidth(), getHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The final place becomes the restored position, so setRestore(true) later returns
                // here.
                inLeft = params.leftMargin;
                inTop = params.topMargin;
                if (dragScaleListener != null) {
                    // Type 0 with resize false reports a move, with the window's current size.
                    dragScaleListener.onDragScale(0, false, getWidth(), getHeight());
                    dragScaleListener.onDragScaleEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
