/*
 * A frame layout that the user can move around inside its parent by dragging it. The view moves by
 * rewriting its margin layout params. Both touch entry points feed one handler. That handler
 * records the press point and waits until the finger has moved beyond a small radius. It then
 * shifts the margins by the finger's offset, stopping the view at the parent's top and left edges
 * and holding it still before it passes the right or bottom edge. Once a drag starts, interception
 * returns true so children stop getting the gesture, and clampPosition can separately pull an
 * overhanging view back inside after the next pass.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class DragView extends FrameLayout {
    /**
     * Checked first by every method: when PatchProxy reports the call as supported, its result is
     * used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private float downX;
    private float downY;
    /**
     * Set once a move passes the threshold and kept true until the next down, up or cancel;
     * interception is decided by it.
     */
    private boolean dragging;
    private int parentHeight;
    private int parentWidth;
    private static final String TAG = "DragView";

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragging = false;
    }

    private void handleTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3804,
                new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // getX/getY are relative to this view, which moves with each step, so the finger
                // returns near the press point and downX/downY need no update. Example: offsets 6
                // and 6 square-sum to 72, under 81, so nothing moves yet; offsets 7 and 6 give 85
                // and the drag starts.
                int xOffset = (int) (event.getX() - downX);
                int yOffset = (int) (event.getY() - downY);
                // 移动距离小于 9 像素时不算拖动
                if (!dragging && xOffset * xOffset + yOffset * yOffset < 81) {
                    return;
                }
                // From here on the threshold no longer applies, so small moves also shift the
                // view.
                dragging = true;
                // The parent must be a ViewGroup; its size is read fresh on each move.
                ViewGroup vg = (ViewGroup) this.getParent();
                parentWidth = vg.getWidth();
                parentHeight = vg.getHeight();
                int left = this.getLeft() + xOffset;
                int top = this.getTop() + yOffset;
                if (xOffset < 0) { // 向左滑
                    if (left < 0) {
                        left = 0;
                    }
                } else { // 向右滑
                    // Going right, if the right edge would reach or pass the parent's width, left
                    // stays where it is rather than being set against the edge. Example: parent
                    // 1000 wide, right at 980, offset 30 keeps the old left.
                    if (this.getRight() + xOffset >= parentWidth) {
                        left = this.getLeft();
                    }
                }
                if (yOffset < 0) { // 往上滑
                    if (top < 0) {
                        top = 0;
                    }
                } else { // 往下滑
                    if (this.getBottom() + yOffset >= parentHeight) {
                        top = this.getTop();
                    }
                }
                // The params must be margin-based, or this cast throws.
                MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
                // Gravity and the bottom and center-horizontal rules would override the margins,
                // so they are cleared and the left and top margins alone place the view.
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameLayoutParams
                            = (FrameLayout.LayoutParams) layoutParams;
                    frameLayoutParams.gravity = Gravity.NO_GRAVITY;
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams =
                            (RelativeLayout.LayoutParams) layoutParams;
                    relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                // Right and bottom margins are zeroed so they cannot shift or squeeze the view.
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                this.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = (PatchProxyResult) PatchProxy.proxy(new Object[]{ev}, this,
                changeQuickRedirect, false, 3802, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        handleTouch(ev);
        // Returning true once dragging makes this view take over the gesture from its children,
        // which then receive a cancel.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = (PatchProxyResult) PatchProxy.proxy(new Object[]{event},
                this, changeQuickRedirect, false, 3803, new Class[]{MotionEvent.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        handleTouch(event);
        // Always consumes, so after a down lands directly on this view it keeps getting the move
        // and up events.
        return true;
    }

    /**
     * 确保在View的正确范围之内
     */
    public void clampPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3805, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Posting defers the check until queued layout work has run, so the parent's size and this
        // view's position are current.
        post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3806,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // An unspecified spec gives the content's natural size, not one bounded by the
                // parent.
                int spec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                DragView.this.measure(spec, spec);
                int vWidth = DragView.this.getMeasuredWidth();
                int vHeight = DragView.this.getMeasuredHeight();
                ViewGroup vg = (ViewGroup) DragView.this.getParent();
                parentWidth = vg.getWidth();
                parentHeight = vg.getHeight();

                MarginLayoutParams layoutParams = (MarginLayoutParams) DragView.this
                        .getLayoutParams();
                int left = layoutParams.leftMargin;
                int top = layoutParams.topMargin;
                // A parent not laid out yet reports 0, and then this axis is left alone. Example:
                // parent 1080 wide, view 300 wide at left 900 gives 1200 > 1080, so left becomes
                // 780.
                if (parentWidth > 0) {
                    if (DragView.this.getLeft() + vWidth > parentWidth) {
                        left = parentWidth - vWidth;
                    }
                }
                if (parentHeight > 0) {
                    if (DragView.this.getTop() + vHeight > parentHeight) {
                        top = parentHeight - vHeight;
                    }
                }
                Tools.log(TAG, "设置位置：view的宽 " + vWidth + " 高 "
                        + vHeight + " 父布局宽 "
                        + parentWidth + " 高 "
                        + parentHeight + " getLeft() "
                        + DragView.this.getLeft() + " getTop() "
                        + DragView.this.getTop() + " layoutParams" +
                        ".leftMargin " + layoutParams.leftMargin + "  layoutParams.topMargin  "
                        + layoutParams.topMargin + " leftMargin " + left + " topMargin " + top);
                // Only left and top are rewritten; other margins and rules keep whatever a drag or
                // the layout set before.
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                DragView.this.setLayoutParams(layoutParams);
            }
        });
    }
}
