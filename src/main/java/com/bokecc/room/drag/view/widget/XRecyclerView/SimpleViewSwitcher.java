/*
 * Holds one view at a time and fills its own bounds with it. setView swaps the view at index 0,
 * and onMeasure takes its size from the children it measures. onLayout stretches every visible
 * child over the full area. setVisibility passes the same visibility on to the view at index 0, so
 * hiding the switcher also hides what it holds.
 */
package com.bokecc.room.drag.view.widget.XRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

public class SimpleViewSwitcher extends ViewGroup {
    /**
     * Handed to the PatchProxy.proxy check at the start of onLayout, onMeasure, setView and
     * setVisibility; when it reports isSupported, the method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 3995,
                new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                // Coordinates are relative to this view, so each non-GONE child gets (0, 0) to the
                // switcher's own width and height; GONE children are skipped.
                childView.layout(0, 0, r - l, b - t);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3994,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            childView.getMeasuredWidth();
            // Each pass overwrites maxWidth and maxHeight, so the reported size is that of the
            // last child measured; with the single child that setView keeps it is that child's
            // size, and with no children it is 0 by 0.
            maxWidth = childView.getMeasuredWidth();
            maxHeight = childView.getMeasuredHeight();
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    public void setView(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3996,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            // Removes only the view at index 0 before inserting the new one there, so a switcher
            // filled only through setView never holds more than one child.
            if (getChildCount() != 0) {
                removeViewAt(0);
            }
            addView(v, 0);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3997,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        // getChildAt returns null before any view has been set, and the call on the child is
        // skipped then.
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(visibility);
        }
    }
}
