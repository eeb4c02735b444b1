/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the four-column lexile grid in
 * the filter popup never scrolls by itself; only the context and span count reach the superclass.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 这是一个自定义的GridLayoutManager，它的唯一目的是禁用垂直滚动。
 */
class NonScrollingGridLayoutManager extends GridLayoutManager {

    // 关键：重写这个方法并返回false，就可以禁止RecyclerView在垂直方向滚动。
    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滚动
        return false;
    }

    /**
     * 构造函数：创建一个非滚动的GridLayoutManager。
     * @param context   上下文
     * @param spanCount 每一行（或每一列）显示的子项数量。
     */
    NonScrollingGridLayoutManager(BookActivity bookActivity, Context context, int spanCount) {
        super(context, spanCount);
    }
}
