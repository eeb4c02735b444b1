/*
 * A text view that paints its text through its own StaticLayout instead of the standard text
 * drawing. Each size change rebuilds that layout from the current text, text size and colour,
 * wrapped at the new width. onDraw paints only that layout, so later text or colour changes appear
 * only after the next size change.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 自适应高度的 TextView
 */

public class FitHeightTextView extends android.support.v7.widget.AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StaticLayout staticLayout;
    private TextPaint textPaint;

    public FitHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // Wraps at the view's current width with normal alignment, a line spacing multiplier of 1,
        // no extra spacing and no font padding.
        staticLayout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment
                .ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3813,
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is drawn at the canvas origin and super.onDraw is not called, so the view's
        // padding is not applied.
        staticLayout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw),
                new Integer(oldh)}, this, changeQuickRedirect, false, 3811, new Class[]{Integer
                .TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the superclass call, once getWidth returns the new width the layout wraps to.
        initView();
    }
}
