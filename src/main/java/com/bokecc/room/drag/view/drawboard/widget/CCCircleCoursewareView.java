/*
 * Draws an oval courseware shape that fills the view's layout box, inset by the inherited offsets.
 * The paint is set up in initContent with the same fill-or-stroke rules as the brush view. onDraw
 * rotates the canvas, draws a full 360° arc only when the radius is positive, and then calls the
 * base onDraw. Both measure methods return 0.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

public class CCCircleCoursewareView extends CCBaseCoursewareView {

    public CCCircleCoursewareView(Context context, CCCoursewareInfo coursewareInfo, int boardW, int boardH, CoursewareEditListener editListener) {
        super(context, coursewareInfo, boardW, boardH, editListener);
    }

    @Override
    public void initContent() {
        try {
            String color = coursewareInfo.getFill();

            // Same no-fill rule as the brush view: null, empty, a "#AARRGGBB" value with
            // alpha "00" or "rgb…" means stroke only.
            if (color == null || color.length() <= 0 || (color.length() == 9 && color.startsWith("#00")) || color.startsWith("rgb")) {
                fillPaint.setStyle(Paint.Style.STROKE);
                String strokeColor = coursewareInfo.getStroke();
                if (strokeColor != null && strokeColor.length() > 0) {
                    fillPaint.setColor(Color.parseColor(strokeColor));
                } else {
                    fillPaint.setColor(Color.parseColor("#000000"));
                }

                if (coursewareInfo.getStrokeWidth() > 0) {
                    // Unlike the brush view, the scaled width is cast to int, which drops the
                    // fraction. For example, 3 * 1.5 = 4.5 becomes 4 px.
                    int strokeWidth = (int) (scaleFactor * coursewareInfo.getStrokeWidth());
                    fillPaint.setStrokeWidth(strokeWidth);
                } else {
                    fillPaint.setStrokeWidth(Tools.dipToPixel(1));
                }

                // As in the brush view, only exact "bevel" or "miter" change the join, and caps
                // below follow the same pattern. Anything else gives ROUND.
                String lineJoin = coursewareInfo.getStrokeLineJoin();
                if (lineJoin != null) {
                    if (lineJoin.equals("bevel")) {
                        fillPaint.setStrokeJoin(Paint.Join.BEVEL);
                    } else if (lineJoin.equals("miter")) {
                        fillPaint.setStrokeJoin(Paint.Join.MITER);
                    } else {
                        fillPaint.setStrokeJoin(Paint.Join.ROUND);
                    }
                } else {
                    fillPaint.setStrokeJoin(Paint.Join.ROUND);
                }

                String lineCap = coursewareInfo.getStrokeLineCap();
                if (lineCap != null) {
                    if (lineCap.equals("butt")) {
                        fillPaint.setStrokeCap(Paint.Cap.BUTT);
                    } else if (lineCap.equals("square")) {
                        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
                    } else {
                        fillPaint.setStrokeCap(Paint.Cap.ROUND);
                    }
                } else {
                    fillPaint.setStrokeCap(Paint.Cap.ROUND);
                }

            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float measureWidth(CCCoursewareInfo coursewareInfo) {
        return 0;
    }

    @Override
    public float measureHeight(CCCoursewareInfo coursewareInfo) {
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            rotateCanvas(canvas);
            // The radius only decides whether anything is drawn. The oval's size comes from the
            // layout and offsets.
            if (coursewareInfo != null && coursewareInfo.getRadius() > 0) {
                // The oval is inset by offsetX and offsetY on both sides. For example, layoutWidth
                // 200 and offsetX 10 give left 10 and right 190. Each value is cast to int first.
                RectF rectF = new RectF((int) offsetX, (int) offsetY, (int) (layoutWidth - offsetX), (int) (layoutHeight - offsetY));
                // A sweep from 0 to 360 degrees covers the whole oval bounded by the rectangle.
                canvas.drawArc(rectF, 0.0f, 360.0f, true, fillPaint);
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
