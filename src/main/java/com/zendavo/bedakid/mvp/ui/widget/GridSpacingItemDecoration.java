/*
 * Gives each grid cell left and right insets that share the spacing evenly across the columns, and
 * gives every item after the first row a top inset.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleView 网格布局的竖排间隔
 *
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private   int spanCount;//方向的item 数量
    private  int topSpacing;//顶部的间隔
    private   int   totalSpacing;//左右间隔之和


    public GridSpacingItemDecoration(int spanCount, int topSpacing, int totalSpacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.totalSpacing = totalSpacing;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        if (totalSpacing > 0) {
            // Example with spanCount 3 and totalSpacing 30: columns 0, 1 and 2 get left 0, 10 and
            // 20 and right 20, 10 and 0. Each item loses 20, and each gap between neighbours adds
            // up to 30.
            int column = childPosition % spanCount;
            outRect.left = column * totalSpacing / spanCount;
            outRect.right = totalSpacing - (column + 1) * totalSpacing / spanCount;
        }
        if (childPosition >= spanCount) {
            outRect.top = topSpacing;
        }


    }
}
