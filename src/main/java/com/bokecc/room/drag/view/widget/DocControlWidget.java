/*
 * Builds a translucent bar in code, pinned to the bottom centre of the frame, holding five
 * tappable text buttons and a page label. Every tap goes through one shared click listener, which
 * tells the buttons apart by comparing the clicked view with the stored fields. State set by the
 * host decides which buttons show and whether page taps reach the callback. That state covers
 * page-change enable, zoom and refresh visibility, and refresh enable. No tap reaches the callback
 * until setDocControlListener has been given a non-null listener.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.listener.DragStateCallback;

/**
 * Bar at the foot of a document: zoom out and in, previous and next page with the page number, and
 * reload. Its buttons report to the DragStateCallback: onVisibilityChanged(true) for the previous
 * page and false for the next, onEnabledChanged(true) to zoom out and false to zoom in, onRefresh.
 */
public class DocControlWidget extends FrameLayout {
    /**
     * The buttons are kept as final fields so the shared listener can match the clicked view by
     * identity. pageText is also made by addButton but only ever shows text.
     */
    private final TextView pageText, prevButton, nextButton, zoomOutButton, zoomInButton, refreshButton;
    private DragStateCallback listener;
    /**
     * Checked on each previous or next tap, so disabling page change blocks those taps as well as
     * hiding the buttons.
     */
    private boolean pageChangeEnable = true;
    private boolean h5PageChangeEnable = true;

    public DocControlWidget(Context context) {
        this(context, null);
    }

    public DocControlWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#99000000"));
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        zoomOutButton = addButton(bar, "-");
        zoomInButton = addButton(bar, "+");
        prevButton = addButton(bar, "<");
        pageText = addButton(bar, "0/0");
        nextButton = addButton(bar, ">");
        refreshButton = addButton(bar, "\u21bb");
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // One listener serves every button: v == prevButton yields true for previous and
                // false for next, and v == zoomOutButton does the same for zoom.
                if (v == prevButton || v == nextButton) {
                    if (pageChangeEnable) {
                        listener.onVisibilityChanged(v == prevButton);
                    }
                } else if (v == zoomOutButton || v == zoomInButton) {
                    listener.onEnabledChanged(v == zoomOutButton);
                } else if (v == refreshButton) {
                    listener.onRefresh();
                }
            }
        };
        // pageText is left out of this list, so tapping the page label does nothing.
        for (TextView button : new TextView[]{zoomOutButton, zoomInButton, prevButton, nextButton, refreshButton}) {
            button.setOnClickListener(click);
        }
    }

    private TextView addButton(LinearLayout bar, String word) {
        TextView button = new TextView(getContext());
        button.setText(word);
        button.setTextColor(Color.WHITE);
        // 8 dp converted to pixels; at density 2.0 that gives 16 px of horizontal padding and 8 px
        // of vertical padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        bar.addView(button);
        return button;
    }

    public void setDocControlListener(DragStateCallback listener) {
        this.listener = listener;
    }

    public void setPageNumber(int page, int total) {
        // Shown exactly as given, with no check that page lies within 1..total; for example, (3,
        // 10) shows 3/10.
        pageText.setText(page + "/" + total);
    }

    public void setPageChangeEnable(boolean enable) {
        pageChangeEnable = enable;
        // GONE rather than INVISIBLE, so the wrap-content bar shrinks and the page label closes up
        // the space.
        prevButton.setVisibility(enable ? VISIBLE : GONE);
        nextButton.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isPageChangeEnable() {
        return pageChangeEnable;
    }

    public void setH5PageChangeEnable(boolean enable) {
        h5PageChangeEnable = enable;
    }

    public void setScaleControlVisible(boolean visible) {
        zoomOutButton.setVisibility(visible ? VISIBLE : GONE);
        zoomInButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshVisible(boolean visible) {
        refreshButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshEnable(boolean enable) {
        refreshButton.setEnabled(enable);
        // With a single white text colour, setEnabled alone would not change how the button looks,
        // so a disabled refresh is also dimmed to 40% opacity.
        refreshButton.setAlpha(enable ? 1f : 0.4f);
    }
}
