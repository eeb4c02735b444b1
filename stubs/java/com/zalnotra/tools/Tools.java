// Plain stand-in for the other classroom's SDK tools (not available): the helpers the app calls.
package com.zalnotra.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class Tools {

    /** A tablet is a device whose screen layout is large or bigger. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the touch lies inside the view's bounds on screen. */
    public static boolean isInView(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /** Why a permission is needed; the confirm button hands the dialog to the listener. */
    public static void showPermissionDialog(Activity activity, String message, PermissionDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm((Dialog) dialog))
                .show();
    }

    public interface PermissionDialogListener {
        void onConfirm(Dialog dialog);
    }
}
