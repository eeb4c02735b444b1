/*
 * Custom view that draws progress as a stroked arc starting at the top. setProgress stores the
 * value and invalidates the view, and the next onDraw turns the value into the arc's sweep.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: the recording's progress, 0 to 100, as an arc clockwise from the top.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide; for example, at density 3 it is 12 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF994D"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke, because a stroke is centred on the oval's edge;
        // with a 12 px stroke the oval sits 6 px in, so the stroke stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Each progress unit is 3.6 degrees, so 25 sweeps 90 degrees and 100 sweeps a full circle.
        // A start of -90 puts the arc's beginning at the top, and a sweep of 360 or more draws the
        // whole oval.
        canvas.drawArc(arcBounds, -90, progress * 3.6f, false, paint);
    }
}
