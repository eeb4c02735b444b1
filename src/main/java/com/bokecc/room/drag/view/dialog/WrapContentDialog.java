package com.bokecc.room.drag.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * A room dialog without a title whose window is as big as its content, over a clear background.
 */
public class WrapContentDialog extends Dialog {

    public WrapContentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onCreateWrapContent(Bundle savedInstanceState) {
        onCreateWrapContent(savedInstanceState, false);
    }

    /** dimBehind: whether the room behind the dialog is dimmed. */
    protected void onCreateWrapContent(Bundle savedInstanceState, boolean dimBehind) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
