/*
 * Lets the user drag a view by rewriting its top and left margins on each move, keeping it inside
 * the size DensityUtil reports, and reports a quick tap to an optional DragClickListener. Down
 * records the touch point and time, move shifts and clamps the margins, and up decides whether the
 * gesture was a click.
 */
package com.bokecc.room.drag.view.drawboard.listener;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class DragTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View dragView;

    public DragTouchListener(Context mContext, View dragView) {
        this.mContext = mContext;
        this.dragView = dragView;
        // The params are read once and then changed in place on every move, so dragView must
        // already carry margin-capable layout params when this listener is built.
        layoutParams = (ViewGroup.MarginLayoutParams) dragView.getLayoutParams();
    }

    private ViewGroup.MarginLayoutParams layoutParams;

    /**
     * View-local point at ACTION_DOWN; it is not updated on move because each applied delta shifts
     * the view under the finger, which brings the finger back to about the same local point.
     */
    private int downX;
    private int downY;
    private long downTime;
    /**
     * Raw screen coordinates at down, used only for the click test because they do not change when
     * the view moves.
     */
    private float downRawX;
    private float downRawY;

    public interface DragClickListener {
        void onClick();
    }

    private DragClickListener clickListener;

    public void setClickListener(DragClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object[] objects = new Object[]{v, event};
        ChangeQuickRedirect changeQuickRedirect = DragTouchListener.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = View.class;
        clsArr[1] = MotionEvent.class;
        // When an installed ChangeQuickRedirect reports isSupported, its result replaces this
        // method and the code below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1963, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                downX = eventX;
                downY = eventY;
                downTime = SystemClock.uptimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE://移动
                //移动的相对坐标
                int moveX = eventX - downX;
                int moveY = eventY - downY;

                //拖动view，修改margin
                layoutParams.topMargin += moveY;
                layoutParams.leftMargin += moveX;

                //边界检测
                if (layoutParams.topMargin < 0) {
                    layoutParams.topMargin = 0;
                }
                if (layoutParams.leftMargin < 0) {
                    layoutParams.leftMargin = 0;
                }

                // The far edge is clamped to the size DensityUtil reports minus the view's own
                // size; this check runs after the zero check, so a view larger than that size ends
                // with a negative margin.
                if (layoutParams.topMargin > DensityUtil.getHeight(mContext) - dragView.getHeight()) {
                    layoutParams.topMargin = DensityUtil.getHeight(mContext) - dragView.getHeight();
                }

                if (layoutParams.leftMargin > DensityUtil.getWidth(mContext) - dragView.getWidth()) {
                    layoutParams.leftMargin = DensityUtil.getWidth(mContext) - dragView.getWidth();
                }

                //保存拖拽以后的Margin，并放回到参数中
                dragView.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A click needs raw movement within the touch slop on both axes and a press under
                // 300 ms; with a slop of 16 px, a 10 px drift released after 200 ms fires onClick,
                // while 20 px or 400 ms does not.
                int minDistance = ViewConfiguration.get(mContext).getScaledTouchSlop();
                boolean isClick = Math.abs(event.getRawX() - downRawX) <= minDistance
                        && Math.abs(event.getRawY() - downRawY) <= minDistance;
                if (isClick) {
                    long clickTime = SystemClock.uptimeMillis() - downTime;
                    if (clickTime < 300) {
                        if(clickListener != null) {
                            clickListener.onClick();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every action is consumed, so later move and up events keep arriving here.
        return true;
    }
}
