package com.bokecc.room.drag.view.widget.XRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * List that asks its listener for the next page when it is scrolled to the end, until loading
 * finishes (loadMoreComplete) or there is no more (setNoMore).
 */
public class LoadMoreXRecyclerView extends RecyclerView {
    private LoadMoreListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;

    public LoadMoreXRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadMoreListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    public void reset() {
        setNoMore(false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Idle with the last item in view and no load under way: ask for the next page.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !isLoadingData && !isNoMore
                && !canScrollVertically(1)) {
            isLoadingData = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
