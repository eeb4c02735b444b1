package com.bokecc.room.drag.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose items change from socket events while a layout pass runs:
 * such a pass is dropped (the next one lays out the current items) instead of failing.
 */
public class CCLinearLayoutManager extends LinearLayoutManager {

    public CCLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
