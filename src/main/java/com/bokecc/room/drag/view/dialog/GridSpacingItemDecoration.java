/*
 * Computes per-cell offsets so that every column gap in a grid adds up to the same width.
 */
package com.bokecc.room.drag.view.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing between
 * rows, and around the grid too when includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which takes each item as one span.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each inner gap is 10+20 or 20+10 = 30, and both outer edges are 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position < spanCount ? verticalSpacing : 0;
        } else {
            // The same numbers without edges give 0/20, 10/10 and 20/0, so inner gaps are still 30
            // and the outer edges are 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Top space starts from the second row, and the first row sits flush.
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
        // Bottom space is added only with edges, where the first row also gets top space.
        outRect.bottom = includeEdge ? verticalSpacing : 0;
    }
}
