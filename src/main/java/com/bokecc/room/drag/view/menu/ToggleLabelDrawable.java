/*
 * Draws a two-label toggle shaped as a pill: a dark capsule filling the canvas clip bounds with
 * one label centred in each half, and the checked flag choosing which label is drawn translucent
 * and which solid white. Both constructors build the same two paints and differ only in taking the
 * labels from string resources or as given strings. setChecked only stores the flag, so a change
 * appears at the next draw call.
 */
package com.bokecc.room.drag.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class ToggleLabelDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;
    /**
     * true draws the first label translucent and the second in white; false reverses them.
     */
    private boolean checked = true;
    private final String firstText;
    private final String secondText;
    private final Paint textPaint;
    private Paint backgroundPaint;

    /**
     * Resolves both labels from string resources once, at construction.
     */
    public ToggleLabelDrawable(@NonNull Context context, @StringRes int firstTextResId, @StringRes int secondTextResId) {
        mContext = context;
        firstText = mContext.getString(firstTextResId);
        textPaint = createTextPaint();
        secondText = mContext.getString(secondTextResId);
        backgroundPaint = createBackgroundPaint();
    }

    /*******************************************************************************
     *
     * Constructors
     *
     ******************************************************************************/
    public ToggleLabelDrawable(@NonNull Context context, String firstText, String secondText) {
        mContext = context;
        this.firstText = firstText;
        textPaint = createTextPaint();
        this.secondText = secondText;
        backgroundPaint = createBackgroundPaint();
    }

    /**
     * Centre alignment makes the x passed to drawText the middle of each label.
     */
    private Paint createTextPaint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2929, new Class[0], Paint.class);
        if (result.isSupported) {
            return (Paint) result.result;
        }
        Paint paint = new Paint();
        paint.setColor(mContext.getResources().getColor(android.R.color.white));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Tools.dipToPixel(10));
        return paint;
    }

    private Paint createBackgroundPaint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2930, new Class[0], Paint.class);
        if (result.isSupported) {
            return (Paint) result.result;
        }
        Paint paint = new Paint();
        paint.setColor(0xff2e3138);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /*******************************************************************************
     * 
     * Override methods of Drawable
     * 
     ******************************************************************************/

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2931, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // Size comes from the canvas clip bounds rather than the drawable's own bounds.
        float width = canvas.getClipBounds().width();
        float height = canvas.getClipBounds().height();

        // Two end circles of radius r plus the rectangle between their centres form the capsule;
        // for 100x40 the circles sit at (20,20) and (80,20) and the rect spans x 20 to 80.
        float r = height / 2;
        canvas.drawCircle(r, r, r, backgroundPaint);
        canvas.drawCircle(width - r, r, r, backgroundPaint);
        canvas.drawRect(r, 0, width - r, height, backgroundPaint);

        Rect textRect = new Rect();
        // Both labels share one baseline derived from secondText's bounds: height 40 with text 10
        // high gives 20 + 5 = 25.
        textPaint.getTextBounds(this.secondText, 0, this.secondText.length(), textRect);
        int baseLine = canvas.getClipBounds().height() / 2 + textRect.height() / 2;
        // x1 and x2 are the centres of the left and right halves, e.g. 25 and 75 for a width of
        // 100.
        int x1 = canvas.getClipBounds().width() / 4;
        int x2 = 3 * x1;

        if (this.checked) {
            // After drawing the first label the paint is set to the opposite tint, which the
            // shared drawText below then uses for the second label.
            textPaint.setColor((int) 0x88ffffff);
            canvas.drawText(this.firstText, 0, this.firstText.length(), x1, baseLine, textPaint);
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.WHITE);
            canvas.drawText(this.firstText, 0, this.firstText.length(), x1, baseLine, textPaint);
            textPaint.setColor((int) 0x88ffffff);
        }
        canvas.drawText(this.secondText, 0, this.secondText.length(), x2, baseLine, textPaint);
    }

    /**
     * Alpha and color filter are ignored, so the drawable always paints with its own colors.
     */
    @Override
    public void setAlpha(int alpha) {
        // nothing to do
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // nothing to do
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /*******************************************************************************
     * 
     * Public Methods
     * 
     ******************************************************************************/
    public void setChecked(boolean checked) {
        // Does not call invalidateSelf, so a host must redraw for the new state to show.
        this.checked = checked;
    }
}
