package com.bokecc.room.drag.listener;

/**
 * Told which item of a list was chosen, and the item itself.
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
