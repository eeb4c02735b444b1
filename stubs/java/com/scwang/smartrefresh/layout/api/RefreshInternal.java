// Small replacement for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header or footer
// gives the layout (its view) and hears from it (each state change).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
