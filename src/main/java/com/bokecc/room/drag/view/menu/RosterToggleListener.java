package com.bokecc.room.drag.view.menu;

/**
 * Told when the roster (user list) panel opens or closes, so the room can hide what it covers.
 */
public interface RosterToggleListener {
    void onRosterToggled(boolean show);
}
