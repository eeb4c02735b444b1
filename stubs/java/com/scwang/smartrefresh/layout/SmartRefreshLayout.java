// Small replacement for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content
// view. Pulling the content past its start calls onRefresh, pulling it past its end (or scrolling a RecyclerView
// content to its end) calls onLoadMore; the header or footer stays shown until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Pulls and the header/footer run along x instead of y (SmartRefreshHorizontal). */
    protected boolean horizontal;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private float downPosition;
    private boolean dragging;
    private boolean pullingHeader;
    /** The content's shift while dragged: positive shows the header, negative the footer. */
    private int dragOffset;
    private RecyclerView watchedList;

    /** Posted from the list's scroll callback, which may run inside the list's layout pass. */
    private final Runnable loadMoreAtEnd = new Runnable() {
        @Override
        public void run() {
            View scrollable = scrollable();
            if (state == RefreshState.None && !noMoreData && canLoadMore()
                    && canScroll(scrollable, -1) && !canScroll(scrollable, 1)) {
                startLoadMore();
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            removeCallbacks(loadMoreAtEnd);
            post(loadMoreAtEnd);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            }
        }
        // Without a header or footer among its children, this stub always adds the classic ones;
        // SmartRefreshLayout takes them from its default creators, which give a BezierRadarHeader
        // and a BallPulseFooter unless they are replaced.
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    // ---- RefreshLayout

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView());
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView());
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Ends a running refresh; a refreshed list may have more pages again, so no-more-data is cleared. */
    @Override
    public RefreshLayout finishRefresh() {
        // The state drops to None at once and the next layout snaps the content back;
        // SmartRefreshLayout first waits its finish delay and then animates the header away.
        if (state == RefreshState.Refreshing) {
            setNoMoreData(false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // As with finishRefresh, loading ends at once here, without SmartRefreshLayout's finish
        // delay and animation.
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- state

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    // ---- content and its scroll position

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    /** The first scrolling view inside the content (the content itself when it holds none). */
    private View scrollable() {
        View content = content();
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(View view, int direction) {
        return view != null && (horizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View scrollable = scrollable();
        if (scrollable instanceof RecyclerView) {
            watchedList = (RecyclerView) scrollable;
            watchedList.addOnScrollListener(scrollEndListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watchedList != null) {
            watchedList.removeOnScrollListener(scrollEndListener);
            watchedList = null;
        }
        removeCallbacks(loadMoreAtEnd);
        super.onDetachedFromWindow();
    }

    // ---- pulling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Pulls are found only by intercepting touches; SmartRefreshLayout also works as a
        // nested-scrolling parent, which this stub does not do.
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        float position = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = position - downPosition;
                if (!dragging && state == RefreshState.None && Math.abs(distance) > touchSlop) {
                    View scrollable = scrollable();
                    if (distance > 0 && enableRefresh && refreshListener != null && !canScroll(scrollable, -1)) {
                        dragging = true;
                        pullingHeader = true;
                    } else if (distance < 0 && canLoadMore() && !canScroll(scrollable, 1)
                            && (enableLoadMoreWhenContentNotFull || canScroll(scrollable, -1))) {
                        dragging = true;
                        pullingHeader = false;
                    }
                }
                if (dragging) {
                    // Here the offset is half the finger's travel, with no upper bound;
                    // SmartRefreshLayout also starts from a drag rate of one half, but it damps
                    // the pull and caps it at a multiple of the header or footer size.
                    drag((int) (distance / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                break;
        }
        return dragging;
    }

    private void drag(int offset) {
        dragOffset = pullingHeader ? Math.max(0, offset) : Math.min(0, offset);
        boolean past = Math.abs(dragOffset) >= trigger(pullingHeader ? header : footer);
        if (pullingHeader) {
            setState(past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(past ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        requestLayout();
    }

    private void release() {
        dragOffset = 0;
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
        }
        requestLayout();
    }

    private int trigger(RefreshInternal edge) {
        int size = edge == null ? 0 : size(edge.getView());
        return size > 0 ? size : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int size(View view) {
        return horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View edge : new View[]{header == null ? null : header.getView(), footer == null ? null : footer.getView()}) {
            if (edge != null) {
                edge.measure(horizontal ? free : innerWidth, horizontal ? innerHeight : free);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int shift = dragOffset;
        if (state == RefreshState.Refreshing) {
            shift = trigger(header);
        } else if (state == RefreshState.Loading) {
            shift = -trigger(footer);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int dx = horizontal ? shift : 0;
        int dy = horizontal ? 0 : shift;
        View content = content();
        if (content != null) {
            content.layout(left + dx, top + dy, left + dx + content.getMeasuredWidth(), top + dy + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            int x = horizontal ? left + shift - view.getMeasuredWidth() : left;
            int y = horizontal ? top : top + shift - view.getMeasuredHeight();
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
        if (footer != null) {
            View view = footer.getView();
            int x = horizontal ? getWidth() - getPaddingRight() + shift : left;
            int y = horizontal ? top : getHeight() - getPaddingBottom() + shift;
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }
}
