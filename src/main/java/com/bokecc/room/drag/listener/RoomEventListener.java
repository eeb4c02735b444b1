/*
 * Callbacks for a time update in milliseconds, and for a stream added or removed, identified by a
 * role type string.
 */
package com.bokecc.room.drag.listener;

public interface RoomEventListener {
    void onTimeChanged(long currentTimeMillis);

    void onStreamAdded(String roleType);

    void onStreamRemoved(String roleType);
}
