/*
 * Draws separator strips between the children of a RecyclerView and reserves room for them.
 * getItemOffsets adds dividerSize pixels below each item in a VERTICAL list, or to its right in a
 * HORIZONTAL one, and onDraw paints into that gap. It paints with the Drawable, the fill Paint, or
 * both when both are set. The constructor chosen decides which of these exist: the two-argument
 * and resource forms leave paint null, while the seven-argument form adds a Paint on top of the
 * theme divider. mType decides whether the last laid-out child also gets a strip.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Handed to the PatchProxy.proxy check at the top of onDraw, drawVertical, drawHorizontal and
     * getItemOffsets; when that check reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    /**
     * Reads the theme's listDivider drawable, which is null when the theme defines none; the draw
     * loops check for null before using it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private Paint paint;
    /**
     * Thickness in pixels of both the painted strip and the gap reserved for each item; stays 1
     * unless a constructor sets it.
     */
    private int dividerSize = 1;
    private int leftOffset = 0;
    private int rightOffset = 0;
    /**
     * 0 skips the strip after the last laid-out child; any other value draws one after every
     * child.
     */
    private int mType = 0;
    private int orientation;

    /**
     * @param context     The current context.
     * @param orientation The list orientation to be displayed. One of {@link #VERTICAL} or
     *                    {@link #HORIZONTAL}
     */
    public ListDividerDecoration(Context context, int orientation) {
        // Any value other than 0 or 1 is rejected before any drawable is loaded.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(Tools.getString(R.string.cc_saas_list_param_error));
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * @param context     The current context.
     * @param orientation The list orientation to be displayed. One of {@link #VERTICAL} or
     *                    {@link #HORIZONTAL}
     * @param resId       id of a drawable to be used as a divider.
     */
    public ListDividerDecoration(Context context, int orientation, int resId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, resId);
        // Thickness comes from the drawable's intrinsic width for horizontal lists and its intrinsic
        // height otherwise. A drawable without an intrinsic size reports -1 and keeps the default.
        final int size = orientation == HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        if (size >= 0) {
            dividerSize = size;
        }
    }

    /**
     * Keeps the theme divider loaded by the two-argument constructor and adds a filled rectangle
     * in backgroundColor, so both are drawn at the same bounds; leftOffset and rightOffset inset
     * only vertical-list strips.
     */
    public ListDividerDecoration(Context context, int orientation, int dividerSize, int backgroundColor, int leftOffset, int rightOffset, int type) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        this.mType = type;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 3840,
                new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(c, parent, state);
        // Any orientation other than HORIZONTAL draws vertical-list strips; the constructors allow
        // only 0 or 1.
        if (orientation == HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 3841,
                new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The strip spans the padded width, then is inset by leftOffset and rightOffset.
        final int left = parent.getPaddingStart();
        final int right = parent.getMeasuredWidth() - parent.getPaddingEnd();
        final int childCount = parent.getChildCount();
        // With mType 0 and five children, num is 4, so no strip follows the last child; with no
        // children num is -1 and the loop does nothing.
        int num = childCount;
        if (mType == 0) {
            num = childCount - 1;
        }
        for (int i = 0; i < num; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin: with bottom 100, margin 8 and
            // dividerSize 2 the strip covers y 108 to 110, the gap that getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left + leftOffset, top, right - rightOffset, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left + leftOffset, top, right - rightOffset, bottom, paint);
            }

        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 3842,
                new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Horizontal-list strips span the padded height and ignore leftOffset and rightOffset.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        int num = childCount;
        if (mType == 0) {
            num = childCount - 1;
        }
        for (int i = 0; i < num; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the vertical case on the x axis, starting after the child's right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves dividerSize for every item, the last one included, whatever mType is, so with
        // mType 0 the last gap is left unpainted.
        if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3839,
                new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            super.getItemOffsets(outRect, view, parent, state);
            if (orientation == VERTICAL) {
                outRect.set(0, 0, 0, dividerSize);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }
}
