package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel of the room layout that shows and hides like a dialog over the room. Subclasses build
 * their content in initView(), which runs when the panel is created; the panel starts hidden.
 */
public abstract class CCDialogView extends FrameLayout {
    protected Context mContext;

    public CCDialogView(Context context) {
        this(context, null);
    }

    public CCDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setVisibility(GONE);
        initView();
    }

    public abstract void initView();

    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isDialogShowing() {
        return getVisibility() == VISIBLE;
    }
}
