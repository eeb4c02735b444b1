package com.bokecc.room.drag.listener;

/**
 * Told when the user agrees in the permission explanation dialog.
 */
public interface PermissionDialogAgreeListenter {
    void onClickAgree();
}
