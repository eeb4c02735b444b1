/*
 * Adapter over OnItemActionListener with empty bodies for long press, drag start and drag end, so
 * a subclass must implement only onItemSingleTap, which stays abstract.
 */
package com.bokecc.room.drag.listener;

import android.support.v7.widget.RecyclerView;

import com.bokecc.robust.ChangeQuickRedirect;

public abstract class SimpleItemActionListener implements OnItemActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onItemLongPress(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder holder) {

    }
}
