/*
 * Lets the user drag out a rectangle with one finger and reports it when the finger lifts. Touch
 * handling records the press point and follows the finger while it moves. On release it sorts the
 * corners and hands them to SelectZoneListener. onDraw paints the translucent rectangle between
 * the press point and the current point only until that release, and the final invalidate() then
 * clears it. The listener is optional, and a null one is skipped.
 */
package com.bokecc.room.drag.view.drawboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class CCSelectView extends View {
    /**
     * Static redirect passed to each PatchProxy.proxy call in this class; when the call reports
     * isSupported, the method returns at once (with the proxy's result for onTouchEvent) and its
     * own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface SelectZoneListener {
        void onSelectZone(int left, int top, int right, int bottom);
    }

    /**
     * Raw press point and latest finger point, used only for drawing and never sorted, so the
     * drawn rectangle may run right-to-left or bottom-to-top.
     */
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * Sorted bounds sent to the listener; left and top hold the raw press point until ACTION_UP
     * puts them in order.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    private Paint paint;
    private SelectZoneListener zoneListener;
    private boolean selectionDone;
    private final String selectionColor = "#3F00FF00";      // 选择区域的颜色

    public CCSelectView(Context context) {
        super(context);

        paint = new Paint();
        paint.setColor(Color.parseColor(selectionColor));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1878, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);

        // After ACTION_UP the flag is set and the next draw paints nothing, so the finished
        // selection disappears from the view.
        if (!selectionDone) {
            canvas.drawRect(startX, startY, endX, endY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1879, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        final int xPos = (int) event.getX();
        final int yPos = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing the flag lets onDraw paint again for this drag; endX and endY still
                // hold the previous drag's point until the first ACTION_MOVE, and this branch
                // returns before invalidate().
                selectionDone = false;

                left = xPos;
                top = yPos;

                startX = xPos;
                startY = yPos;
                // 按下时不重绘
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = xPos;
                endY = yPos;
                break;
            case MotionEvent.ACTION_UP:
                right = xPos;
                bottom = yPos;

                endX = xPos;
                endY = yPos;

                // 保证 left <= right, top <= bottom
                final int oldLeft = left;
                // Swap when the finger ended left of or above the press point. Example: press at
                // (100, 50) and release at (40, 80) give left 40, right 100, top 50, bottom 80.
                if (oldLeft > xPos) {
                    left = xPos;
                    right = oldLeft;
                }

                final int oldTop = top;
                if (oldTop > yPos) {
                    top = yPos;
                    bottom = oldTop;
                }

                selectionDone = true;
                if (null != zoneListener) {
                    zoneListener.onSelectZone(left, top, right, bottom);
                }
                break;
            // Other actions, such as ACTION_CANCEL, are consumed without a redraw or callback, so
            // a cancelled drag leaves selectionDone false.
            default:
                return true;
        }

        invalidate();
        return true;
    }

    public void setSelectZoneListener(SelectZoneListener listener) {
        zoneListener = listener;
    }
}
