/*
 * Callback for chat rows: reports selected text, and row actions with their view and selected
 * state.
 */
package com.bokecc.room.drag.view.chat;

import android.view.View;

public interface ChatItemListener {
    void onTextSelected(String text);
    void onItemAction(int type, View view, boolean selected);
}
