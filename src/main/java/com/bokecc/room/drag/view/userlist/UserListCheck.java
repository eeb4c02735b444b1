/*
 * Exposes a single yes-or-no check, isAllowed, for implementers.
 */
package com.bokecc.room.drag.view.userlist;

public interface UserListCheck {
    boolean isAllowed();
}
