package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * This holds the items and accumulated metrics of one row or column of a flex container.
 */
public class FlexLine {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the indices of the items placed in this line.
     */
    List<Integer> itemIndices;

    /**
     * The size of the flex line in the main axis.
     */
    int mainSize;

    /**
     * The size of the flex line in the cross axis.
     */
    int crossSize;

    int crossSizeSum;

    int firstIndex;

    int lastIndex;

    /**
     * The sum of the flex grow values of the items in the line.
     */
    float totalFlexGrow;

    /**
     * The sum of the flex shrink values of the items in the line.
     */
    float totalFlexShrink;

    int maxBaseline;

    /**
     * The number of items in the line.
     */
    int itemCount;

    /**
     * The number of items in the line that are gone.
     */
    int goneItemCount;

    boolean hasFlexGrowItems;

    boolean hasFlexShrinkItems;

    /**
     * Bounds of the line, widened by {@link #updateBounds} for each child view.
     */
    int minLeft = Integer.MAX_VALUE;

    /**
     * The bounds start at the extreme int values so that the first updateBounds call replaces them
     * through min and max. Until then minLeft is greater than maxRight.
     */
    int minTop = Integer.MAX_VALUE;

    int maxRight = Integer.MIN_VALUE;

    int maxBottom = Integer.MIN_VALUE;

    int maxBaselineOffset;

    /**
     * This is package-private, so only code in this package creates lines.
     */
    FlexLine() {
        itemIndices = new ArrayList<>();
    }

    public int getCrossSize() {
        return crossSize;
    }

    /**
     * A helper method that returns the view count which are not hidden (gone)
     * @return the view count that are not hidden
     */
    public int getItemCountNotGone() {
        // For example, 5 items with 2 gone gives 3.
        return itemCount - goneItemCount;
    }

    /**
     * @return the flex line's total flex grow
     */
    public float getTotalFlexGrow() {
        return totalFlexGrow;
    }

    /**
     * @return the flex line's total flex shrink
     */
    public float getTotalFlexShrink() {
        return totalFlexShrink;
    }

    public int getMaxBaseline() {
        return maxBaseline;
    }

    /**
     * Returns the flex item count in the flex line
     * @return the flex item count in the flex line
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * @return the main axis size of the flex line
     */
    public int getMainSize() {
        return mainSize;
    }

    /**
     * @param view the child view
     * @param leftDecorationWidth the left decoration width
     * @param topDecorationHeight the top decoration height
     * @param rightDecorationWidth the right decoration width
     * @param bottomDecorationHeight the bottom decoration height
     */
    void updateBounds(View view, int leftDecorationWidth, int topDecorationHeight, int rightDecorationWidth, int bottomDecorationHeight) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(leftDecorationWidth), new Integer(topDecorationHeight), new Integer(rightDecorationWidth), new Integer(bottomDecorationHeight)}, this, changeQuickRedirect, false, 2563, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view's layout params must implement FlexItem, or this cast throws
        // ClassCastException.
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        // Extend the bounds by the view's margins and the given decoration sizes.
        minLeft = Math.min(minLeft, view.getLeft() - flexItem.getMarginLeft() - leftDecorationWidth);
        minTop = Math.min(minTop, view.getTop() - flexItem.getMarginTop() - topDecorationHeight);
        // Right and bottom grow outward by margin plus decoration. By the same rule on the left, a
        // view at left 100 with margin 8 and decoration 4 gives a minLeft candidate of 88.
        maxRight = Math.max(maxRight,
                view.getRight() + flexItem.getMarginRight() + rightDecorationWidth);
        maxBottom = Math.max(maxBottom,
                view.getBottom() + flexItem.getMarginBottom() + bottomDecorationHeight);
    }

}
