/*
 * Shows a warning view that becomes visible when onWarnActiveReport receives code 5 and is
 * dismissed by either the close or the OK button. initView inflates the layout and keeps rootView,
 * which the width methods resize later. setDialogSize stores a fixed width and applies it, while
 * setIsFullScreen switches between the screen width and that stored width. rootView is assigned
 * only in initView, so both resize methods depend on it having run first.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.CCDialogView;

/**
 * 电池电量不足提示
 */
public class CCLowBatteryDialog extends CCDialogView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CCLowBatteryDialog";
    /**
     * Root container of the inflated layout; its width is the only layout parameter this class
     * changes.
     */
    private View rootView;

    /**
     * Zero until setDialogSize is called, so setIsFullScreen(false) before that sets rootView's
     * width to 0.
     */
    private int dialogWidth;

    public CCLowBatteryDialog(@NonNull Context context) {
        super(context);
    }

    public CCLowBatteryDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CCLowBatteryDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateLayoutWidth(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1633, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Full screen ignores dialogWidth and uses Tools.getScreenWidth() instead.
        layoutParams.width = isFullScreen ? Tools.getScreenWidth() : dialogWidth;
        rootView.setLayoutParams(layoutParams);
    }

    public void closeDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1628, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        dismiss();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1629, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The layout is attached to this view itself, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.cc_smart_pen_low_battery_layout, this, true);
        rootView = findViewById(R.id.rootView);
        findViewById(R.id.id_close).setOnClickListener(this);
        findViewById(R.id.id_ok).setOnClickListener(this);

    }

    public void setDialogSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 1632, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // e.g. width 300 and height 20 give dialogWidth 340; height only adds to the width here
        // and never sets the view's height.
        dialogWidth = width + height * 2;
        updateLayoutWidth(false);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1630, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        // Both buttons lead to the same dismiss; clicks from any other view are ignored.
        if (id == R.id.id_close
                || id == R.id.id_ok) {
            dismiss();
        }
    }

    public void onWarnActiveReport(int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 1634, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only code 5 shows the view and writes the log line; other codes leave visibility
        // unchanged.
        if (errorCode == 5) {
            setVisibility(VISIBLE);
            Tools.log(TAG, "handleActiveReport: 电池电量低警告");
        }
    }

    public void setIsFullScreen(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1631, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        updateLayoutWidth(isFullScreen);
    }
}
