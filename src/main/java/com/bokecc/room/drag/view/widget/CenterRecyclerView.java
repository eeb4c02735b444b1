package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal strip of videos whose items are centred when they take less than its width.
 */
public class CenterRecyclerView extends RecyclerView {
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;
    private PullLoadMoreListener pullLoadMoreListener;
    private int itemWidth;

    public CenterRecyclerView(Context context) {
        this(context, null);
    }

    public CenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /** Several videos side by side, centred as a group. */
    public void useMultiVideoLayout() {
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
    }

    /** Teacher and student one above the other. */
    public void useOneToOneLayout() {
        setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        pullLoadMoreListener = listener;
    }

    /** Ends a pull or push gesture; with both disabled none is ever under way. */
    public void setPullLoadMoreCompleted() {
    }

    /** Gives each of the count items the width and centres them in the strip. */
    public void updateItemWidth(int count, int width, RecyclerView view) {
        itemWidth = width;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            child.getLayoutParams().width = width;
            child.requestLayout();
        }
        int padding = Math.max(0, (view.getWidth() - count * width) / 2);
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (itemWidth > 0) {
            child.getLayoutParams().width = itemWidth;
        }
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
