/*
 * Lets a switch be locked through setCanTouch. While it is locked, every touch is consumed without
 * toggling, and lifting the finger calls the SwitchClickListener. When unlocked, it behaves as a
 * plain Switch and that listener is not called.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

/**
 * A switch that can be locked: while it may not be touched, a tap tells its click listener instead
 * of toggling it.
 */
public class CCClickControlSwitch extends Switch {
    private boolean canTouch = true;
    private SwitchClickListener switchClickListener;

    public interface SwitchClickListener {
        void onClick();
    }

    public CCClickControlSwitch(Context context) {
        super(context);
    }

    public CCClickControlSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * An overload that takes a SwitchClickListener, not a View.OnClickListener; it is called only
     * while the switch is locked.
     */
    public void setOnClickListener(SwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && switchClickListener != null) {
            switchClickListener.onClick();
        }
        // Returning true consumes the whole gesture, so the Switch never sees it and neither
        // toggles nor runs a View.OnClickListener.
        return true;
    }
}
