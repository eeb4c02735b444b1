/*
 * Callbacks that receive the RecyclerView.ViewHolder of a list item on a single tap, a long press,
 * and the start and end of a touch.
 */
package com.bokecc.room.drag.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemActionListener {
    void onItemSingleTap(RecyclerView.ViewHolder holder);
    void onItemLongPress(RecyclerView.ViewHolder holder);
    void onItemDragStart(RecyclerView.ViewHolder holder);
    void onItemDragEnd(RecyclerView.ViewHolder holder);
}
