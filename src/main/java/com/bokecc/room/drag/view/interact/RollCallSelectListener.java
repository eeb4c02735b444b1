/*
 * Declares one no-argument callback method, onSelected, for selection notifications.
 */
package com.bokecc.room.drag.view.interact;

public interface RollCallSelectListener {
	void onSelected();
}
