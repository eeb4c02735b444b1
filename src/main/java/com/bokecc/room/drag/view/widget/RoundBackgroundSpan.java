/*
 * Replaces a run of text with the same text drawn on a filled rectangle with rounded corners.
 * getSize measures the text with the caller's paint shrunk by 2dp and stores the width in
 * textWidth. draw relies on that stored value both as the rectangle's width and as the box in
 * which it centers the text, so getSize must have run for the same text first. Both methods change
 * the caller's Paint for a moment and restore what they changed before returning.
 */
package com.bokecc.room.drag.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

/**
 *  在文本下绘制圆角背景的 Span。
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 背景色
     */
    private int backgroundColor;

    /**
     * 文本的颜色
     */
    private int textColor;

    /**
     * 文本的大小(单位dp)
     */
    private int textSize;

    private Paint paint;

    /**
     * 文本内容的宽度
     */
    private int textWidth;

    /**
     * @param   backgroundColor 背景色
     * @param   textColor       字体颜色
     * @param   textSize         字体大小
     */
    public RoundBackgroundSpan(int backgroundColor, int textColor, int textSize) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 3849,
                new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        // This Paint belongs to the caller and is used for the rest of the line, so the
        // anti-aliasing, color and text size changed here are all saved and restored at the end.
        boolean oldAntiAlias = paint.isAntiAlias();
        paint.setAntiAlias(true);

        // 绘制圆角矩形
        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        float rectLeft = x;
        // Top and bottom come from the caller's font ascent and descent around baseline y, read
        // before the text size is changed below.
        float rectTop = y + paint.ascent();
        // Only textWidth is filled; the extra textSize that getSize adds to the reported width
        // stays undrawn.
        float rectRight = textWidth + x;
        float rectBottom = y + paint.descent();
        RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        canvas.drawRoundRect(rect, Tools.dipToPixel(2.0F), Tools.dipToPixel(2.0F), paint);

        // 绘制文本
        int textSizePixels = Tools.dipToPixel(this.textSize);
        paint.setColor(this.textColor);
        float oldTextSize = paint.getTextSize();
        // Text is drawn 3dp smaller than textSize: with textSize 14 that is 11dp, converted to
        // pixels.
        paint.setTextSize(textSizePixels - Tools.dipToPixel(3.0F));
        // Centers the glyphs inside textWidth: a 60px box and 50px of text give an offset of 5.
        int startPoint = (int) (textWidth - paint.measureText(text.subSequence(start, end).toString())) / 2;
        canvas.drawText(text, start, end, x + startPoint, y, paint);

        //还原画笔颜色
        paint.setColor(oldColor);
        paint.setTextSize(oldTextSize);
        paint.setAntiAlias(oldAntiAlias);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 3848,
                new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This shrinks the caller's paint 2dp for measuring, then restores it.
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(oldTextSize - Tools.dipToPixel(2.0F));
        // Cached for draw; measured with the caller's size minus 2dp.
        textWidth = (int) paint.measureText(text, start, end);
        paint.setTextSize(oldTextSize);
        // Reports the measured width plus the raw textSize value.
        return textWidth + textSize;
    }
}
