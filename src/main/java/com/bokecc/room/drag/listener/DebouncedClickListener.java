/*
 * Click listener base that passes a click on to onDebouncedClick only when at least
 * intervalMillis, one second, has passed since the previous click.
 */
package com.bokecc.room.drag.listener;

import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * View按钮点击目标对象
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long intervalMillis = 1000; // 间隔时间
    /**
     * Starting at 0 lets the first click through, because the current wall-clock time is far
     * beyond one second.
     */
    private long lastClickTime = 0;

    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View v) {
        // PatchProxy START
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 192, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // PatchProxy END
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime >= intervalMillis) {
            onDebouncedClick(v);
        }
        // Updated even for dropped clicks, so taps at t, t+600 and t+1300 ms deliver only the
        // first, since each gap to the tap before is under 1000 ms. A click passes only after a
        // full second without taps.
        lastClickTime = clickTime;
    }
}
