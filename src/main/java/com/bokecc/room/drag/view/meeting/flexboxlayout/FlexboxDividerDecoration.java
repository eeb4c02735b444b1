/*
 * Draws divider drawables between the children of a RecyclerView laid out by FlexboxLayoutManager
 * and reserves room for them through item offsets. getItemOffsets hands the manager's flex lines
 * to setLineOffsets and then setLineEndOffsets, which write into the same Rect, so the second can
 * overwrite sides the first set. onDraw paints horizontal strips, then vertical ones, from each
 * attached child's bounds and margins. The shared state is mDivider, which starts as the theme's
 * listDivider, and mDividerFlags, which starts as BOTH; together they gate both offsets and
 * drawing. Most methods first call PatchProxy.proxy with their own id and return at once, or
 * return the proxied result, when it reports isSupported.
 */
package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.List;

public class FlexboxDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single theme attribute the constructor reads, so index 0 of the TypedArray is
     * listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit flags tested with &: HORIZONTAL_FLAG (1) and VERTICAL_FLAG (2) combine into BOTH (3).
     * The draw and offset code also compares the manager's flex direction against BOTH.
     */
    public static final int HORIZONTAL_FLAG = 1;
    public static final int VERTICAL_FLAG = 2;
    public static final int BOTH = 3;
    /**
     * Its intrinsic width and height size every offset and every painted strip. It is replaced
     * only through setDrawable, which rejects null.
     */
    private Drawable mDivider;
    private int mDividerFlags;

    /**
     * Creates a divider {@code RecyclerView.ItemDecoration} that can be used with a
     * {@link FlexboxLayoutManager}.
     *
     * @param context the {@link Context}
     */
    public FlexboxDividerDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable is taken, as obtainStyledAttributes
        // requires.
        styledAttributes.recycle();
        setDividerFlags(BOTH);
    }

    /**
     * Paints one strip per attached child, one divider width wide, just outside the left margin
     * (LTR) or the right margin (RTL). For example, child left 100, leftMargin 4 and width 2 give
     * right 96 and left 94. A vertical manager gets the child's height plus its margins; otherwise
     * the strip is lengthened by one divider height, downward when the direction equals BOTH and
     * upward otherwise, and clamped.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 2619, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isVerticalDividerEnabled()) {
            return;
        }

        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();

        // Clamp limits for the lengthened strips in the non-vertical branches below.
        int horizontalDividerTop = parent.getTop() - parent.getPaddingTop();
        int horizontalDividerBottom = parent.getBottom() + parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        int flexDirection = layoutManager.getFlexDirection();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int right;
            if (layoutManager.isRtl()) {
                left = child.getRight() + layoutParams.rightMargin;
                right = left + mDivider.getIntrinsicWidth();
            } else {
                right = child.getLeft() - layoutParams.leftMargin;
                left = right - mDivider.getIntrinsicWidth();
            }

            int top;
            int bottom;
            if (layoutManager.isVertical()) {
                top = child.getTop() - layoutParams.topMargin;
                bottom = child.getBottom() + layoutParams.bottomMargin;
            } else if (flexDirection == BOTH) {
                bottom = child.getBottom() + layoutParams.bottomMargin
                        + mDivider.getIntrinsicHeight();
                bottom = Math.min(bottom, horizontalDividerBottom);
                top = child.getTop() - layoutParams.topMargin;
            } else {
                top = child.getTop() - layoutParams.topMargin
                        - mDivider.getIntrinsicHeight();
                top = Math.max(top, horizontalDividerTop);
                bottom = child.getBottom() + layoutParams.bottomMargin;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * Runs after setLineOffsets on the same Rect and returns untouched when there are no flex
     * lines or the item's line index is 0. A vertical manager gets a top gap of one divider
     * height, or zero top and bottom when horizontal dividers are off. Otherwise the item gets a
     * left gap (right in RTL) of one divider width; with vertical dividers off it returns and
     * keeps what setLineOffsets wrote.
     */
    private void setLineEndOffsets(Rect outRect, int itemPosition,
                                   FlexboxLayoutManager layoutManager,
                                   List<FlexLine> flexLines) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), layoutManager, flexLines}, this, changeQuickRedirect, false, 2617, new Class[]{Rect.class, Integer.TYPE, FlexboxLayoutManager.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (flexLines.size() == 0) {
            return;
        }

        int lineIndex = layoutManager.getLineIndex(itemPosition);
        if (lineIndex == 0) {
            // Items in the first line get no offset here.
            return;
        }

        if (layoutManager.isVertical()) {
            if (!isHorizontalDividerEnabled()) {
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }
            outRect.top = mDivider.getIntrinsicHeight();
            outRect.bottom = 0;
        } else {
            if (!isVerticalDividerEnabled()) {
                return;
            }
            if (layoutManager.isRtl()) {
                outRect.right = mDivider.getIntrinsicWidth();
                outRect.left = 0;
            } else {
                outRect.left = mDivider.getIntrinsicWidth();
                outRect.right = 0;
            }
        }
    }

    /**
     * Leaves items that isFirstItemInLine accepts untouched. For a vertical manager it sets the
     * left side (right in RTL) to the divider width, or zeroes both sides when vertical dividers
     * are off. Otherwise it sets the bottom when direction is BOTH, else the top, to the divider
     * height, and zeroes top and bottom when horizontal dividers are off.
     */
    private void setLineOffsets(Rect outRect, int itemPosition,
                                FlexboxLayoutManager layoutManager,
                                List<FlexLine> flexLines, int direction) {
        Object[] objects = {outRect, new Integer(itemPosition), layoutManager, flexLines, new Integer(direction)};
        ChangeQuickRedirect changeQuickRedirect = FlexboxDividerDecoration.changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = Rect.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = FlexboxLayoutManager.class;
        clsArr[3] = List.class;
        Class cls = Integer.TYPE;
        clsArr[4] = cls;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 2618, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (isFirstItemInLine(itemPosition, flexLines, layoutManager)) {
            return;
        }

        if (layoutManager.isVertical()) {
            if (!isVerticalDividerEnabled()) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }
            if (layoutManager.isRtl()) {
                outRect.right = mDivider.getIntrinsicWidth();
                outRect.left = 0;
            } else {
                outRect.left = mDivider.getIntrinsicWidth();
                outRect.right = 0;
            }
        } else {
            if (!isHorizontalDividerEnabled()) {
                outRect.top = 0;
                outRect.bottom = 0;
                return;
            }
            int dividerHeight = mDivider.getIntrinsicHeight();
            if (direction == BOTH) {
                outRect.bottom = dividerHeight;
                outRect.top = 0;
            } else {
                outRect.top = dividerHeight;
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Returns true when the manager's FlexLine at the item's line index has maxBaseline equal to
     * the position, or when the position is 0. Failing both, an empty flexLines gives false.
     * Otherwise the result is whether the last element's maxBaselineOffset equals position - 1;
     * for example, position 5 against an offset of 4 is true.
     */
    private boolean isFirstItemInLine(int itemPosition, List<FlexLine> flexLines,
                                      FlexboxLayoutManager layoutManager) {
        Object[] objects = {new Integer(itemPosition), flexLines, layoutManager};
        ChangeQuickRedirect changeQuickRedirect = FlexboxDividerDecoration.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = List.class;
        clsArr[2] = FlexboxLayoutManager.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 2621, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        int lineIndex = layoutManager.getLineIndex(itemPosition);
        // The -1 test and the size bound keep get() from being called with -1 or with an index
        // past the end.
        if (lineIndex != -1 && lineIndex < layoutManager.getFlexLines().size()
                && ((FlexLine) layoutManager.getFlexLines().get(lineIndex)).maxBaseline == itemPosition) {
            return true;
        }

        if (itemPosition == 0) {
            return true;
        }

        if (flexLines.size() == 0) {
            return false;
        }

        // This reads the last element of the list, despite the variable's name.
        FlexLine firstLine = flexLines.get(flexLines.size() - 1);
        return firstLine.maxBaselineOffset == itemPosition - 1;
    }

    /**
     * Paints one strip per attached child, one divider height tall: just below the bottom margin
     * when direction equals BOTH, otherwise just above the top margin. For example, top 50,
     * topMargin 5 and height 2 give bottom 45 and top 43. A vertical manager widens the strip by
     * one divider width toward the left (right in RTL), clamped to the parent edge; otherwise it
     * spans the child plus its margins.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 2620, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isHorizontalDividerEnabled()) {
            return;
        }
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        int flexDirection = layoutManager.getFlexDirection();

        // Horizontal clamp limits, used only in the vertical-manager branch.
        int verticalDividerLeft = parent.getLeft() - parent.getPaddingLeft();
        int verticalDividerRight = parent.getRight() + parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top;
            int bottom;
            if (flexDirection == BOTH) {
                top = child.getBottom() + lp.bottomMargin;
                bottom = top + mDivider.getIntrinsicHeight();
            } else {
                bottom = child.getTop() - lp.topMargin;
                top = bottom - mDivider.getIntrinsicHeight();
            }

            int left;
            int right;
            if (layoutManager.isVertical()) {
                if (layoutManager.isRtl()) {
                    right = child.getRight() + lp.rightMargin + mDivider.getIntrinsicWidth();
                    // Clamp to the parent's right edge
                    right = Math.min(right, verticalDividerRight);
                    left = child.getLeft() - lp.leftMargin;
                } else {
                    left = child.getLeft() - lp.leftMargin - mDivider.getIntrinsicWidth();
                    // Clamp to the parent's left edge
                    left = Math.max(left, verticalDividerLeft);
                    right = child.getRight() + lp.rightMargin;
                }
            } else {
                left = child.getLeft() - lp.leftMargin;
                right = child.getRight() + lp.rightMargin;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    private boolean isHorizontalDividerEnabled() {
        // Any value with bit 1 set enables horizontal dividers, and 0 disables both kinds.
        return (mDividerFlags & HORIZONTAL_FLAG) > 0;
    }

    private boolean isVerticalDividerEnabled() {
        return (mDividerFlags & VERTICAL_FLAG) > 0;
    }

    /**
     * Sets dividers to be set on a {@link FlexboxLayoutManager}
     *
     * @param dividerFlags combination of flags to define when the dividers will be drawn
     * @see #HORIZONTAL_FLAG
     * @see #VERTICAL_FLAG
     * @see #BOTH
     */
    public void setDividerFlags(int dividerFlags) {
        // No validation and no relayout request here; the flags are read the next time
        // getItemOffsets and onDraw run.
        mDividerFlags = dividerFlags;
    }

    /**
     * Sets the divider drawable
     *
     * @param divider a drawable to be set as the divider
     */
    public void setDrawable(Drawable divider) {
        if (PatchProxy.proxy(new Object[]{divider}, this, changeQuickRedirect, false, 2614, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 2616, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adapter position 0 returns with outRect as passed in, so the first item never gets
        // divider space.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            return;
        }
        if (!isHorizontalDividerEnabled() && !isVerticalDividerEnabled()) {
            // With neither flag set, all four sides are zeroed.
            outRect.set(0, 0, 0, 0);
            return;
        }
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) parent.getLayoutManager();
        // The same list feeds both helpers, while isFirstItemInLine also reads the manager's
        // getFlexLines() directly.
        List<FlexLine> flexLines = layoutManager.getFlexLinesCopy();
        int direction = layoutManager.getFlexDirection();
        // Order matters, because setLineEndOffsets can overwrite sides set here.
        setLineOffsets(outRect, itemPosition, layoutManager, flexLines, direction);
        setLineEndOffsets(outRect, itemPosition, layoutManager, flexLines);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 2615, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Horizontal strips go first, so where strips overlap the vertical one is painted on top.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }
}
