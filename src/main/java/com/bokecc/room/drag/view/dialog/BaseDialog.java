package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the room's styled dialogs: a dialog without a title in the theme it is given.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
