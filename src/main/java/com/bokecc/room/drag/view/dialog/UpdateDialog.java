package com.bokecc.room.drag.view.dialog;

import android.os.Bundle;

/**
 * Tells that the app must be updated for this room. After a join it may be put off (two buttons);
 * when the join was refused for the version, only confirming (leaving to update) is offered.
 */
public class UpdateDialog extends ConfirmDialog {

    public interface UpdateDialogListener {
        void onConfirm();
    }

    public Bundle buildArgs(String title, String content, boolean canPutOff, boolean cancelable) {
        String message = title + "\n" + content;
        Bundle args = canPutOff ? createArguments(message) : createArguments(message, null, cancelable);
        args.putBoolean("cancelable", cancelable);
        return args;
    }

    public void setListener(final UpdateDialogListener listener) {
        setListener(new DialogConfirmListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }
        });
    }
}
