/*
 * A palette swatch view that always measures itself as a 36dp square and draws a filled circle in
 * its colour, with a dark gray disc behind it when selected. Setting the colour or the selection
 * state calls invalidate, so the next draw shows the change.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 调色板上的一个颜色圆点; the selected one is drawn with a dark ring around it.
 */
public class ColorCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public ColorCircleView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    /**
     * 释放: drops the click listener, which holds the fragment.
     */
    public void cleanup() {
        setOnClickListener(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so at density 2 the view is always 72 by 72
        // pixels.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getWidth() / 2f;
        if (isSelected()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(r, r, r, paint);
        }
        paint.setColor(color);
        // This circle is drawn over the selection disc at three quarters of the radius, which
        // leaves a dark ring a quarter of the radius wide.
        canvas.drawCircle(r, r, r * 0.75f, paint);
    }
}
