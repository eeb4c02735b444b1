/*
 * A global layout listener on the window's decor view that works out the soft keyboard's height
 * from the visible display frame. It calls its listener only when that height changes, and nothing
 * is observed until init registers it.
 */
package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches how much of the window the soft keyboard covers and reports each change of that height.
 */
public class KeyboardHeightMonitor implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View decorView;
    private Listener listener;
    private int keyboardHeight;

    public interface Listener {
        void onHeightChanged(int height);
    }

    public KeyboardHeightMonitor(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
    }

    public KeyboardHeightMonitor init() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The covered height is the decor height minus the visible frame's bottom, floored at 0; a
        // 2000px decor with a bottom of 1200 gives 800.
        int height = Math.max(0, decorView.getHeight() - visible.bottom);
        // The stored height starts at 0, so no call happens until the keyboard first opens.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onHeightChanged(height);
            }
        }
    }
}
