/*
 * Shows and hides the soft keyboard through InputMethodManager, tracks keyboard height with a
 * global layout listener on an Activity's decor view, and offers two static screen checks. One
 * instance holds at most one layout listener: observeSoftKeyboard removes the previous one before
 * adding a new one. removeGlobalOnLayoutListener must be given the Activity whose decor view the
 * listener was added to, or the removal targets the wrong tree.
 */
package com.bokecc.sskt.base.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘：显示、隐藏，以及监听键盘高度变化
 */
public class SoftKeyboardUtil {
    private final InputMethodManager imm;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardUtil(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard(EditText editText) {
        // Focus comes first so the input method has a target view; SHOW_IMPLICIT marks the request
        // as not user-initiated.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(EditText editText) {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 键盘高度为窗口可见区域下方被遮住的高度，高度变化时回调
     */
    public void observeSoftKeyboard(final Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        removeGlobalOnLayoutListener(activity);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 makes the first layout pass always report, since computed heights are
            // 0 or more.
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                // The hidden height is the display height minus the bottom of the visible frame;
                // for example, display 1920 and frame bottom 1100 give 820. It is clamped to 0
                // when the frame reaches past the display.
                int keyboardHeight = Math.max(0, size.y - rect.bottom);
                // Layout passes that leave the height unchanged are not reported.
                if (keyboardHeight != previousHeight) {
                    previousHeight = keyboardHeight;
                    // The same height fills the first and third arguments; visible is true for any
                    // positive height.
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > 0, keyboardHeight);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeGlobalOnLayoutListener(Activity activity) {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    public static boolean isPad(Context context) {
        // Only the screen-size bits are compared, so large and extra-large screens both count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 真实屏幕高于应用可用高度时有导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        Point real = new Point();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Either dimension counts, so a side bar in landscape also returns true; for example, real
        // 1080x2340 against usable 1080x2214 gives true.
        return real.y > size.y || real.x > size.x;
    }

    public interface OnSoftKeyboardChangeListener {
        /**
         * Both int parameters receive the same value from observeSoftKeyboard.
         */
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible, int keyboardHeight);
    }
}
