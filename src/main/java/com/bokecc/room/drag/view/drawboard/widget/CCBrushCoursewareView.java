/*
 * Draws a freehand or vector shape from the courseware's list of path commands. initContent sets
 * up the inherited fillPaint once from the fill and stroke values. onDraw rebuilds the inherited
 * path on every draw: it maps each command's numbers into view coordinates with the inherited
 * scaleFactor, bounds and offsets, then draws the path with that paint and calls the base onDraw
 * afterwards. Both measure methods return 0, so this view reports no measured content size of its
 * own.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

import org.json.JSONArray;

public class CCBrushCoursewareView extends CCBaseCoursewareView {
    public CCBrushCoursewareView(Context context, CCCoursewareInfo coursewareInfo, int boardW, int boardH, CoursewareEditListener editListener) {
        super(context, coursewareInfo, boardW, boardH, editListener);
    }

    @Override
    public void initContent() {
        try {
            String color = coursewareInfo.getFill();

            // No fill means null, empty, a "#AARRGGBB" value with alpha "00" or any "rgb" string.
            // In that case the shape is stroked in the stroke color instead of filled.
            if (color == null || color.length() <= 0 || (color.length() == 9 && color.startsWith("#00")) || color.startsWith("rgb")) {
                fillPaint.setStyle(Paint.Style.STROKE);
                String strokeColor = coursewareInfo.getStroke();
                if (strokeColor != null && strokeColor.length() > 0) {
                    // Color.parseColor throws on a string it cannot parse. The catch at the end of
                    // this method then stops setup, so any style or colour already set stays on
                    // the paint.
                    fillPaint.setColor(Color.parseColor(strokeColor));
                } else {
                    fillPaint.setColor(Color.parseColor("#000000"));
                }

                // The stroke width is scaled into view units. For example, a width of 3 with
                // scaleFactor 1.5 gives 4.5 px. A width of zero or less falls back to 1 dp.
                if (coursewareInfo.getStrokeWidth() > 0) {
                    float strokeWidth = scaleFactor * coursewareInfo.getStrokeWidth();
                    fillPaint.setStrokeWidth(strokeWidth);
                } else {
                    fillPaint.setStrokeWidth(Tools.dipToPixel(1));
                }

                // Only the exact, case-sensitive strings "bevel" and "miter" choose those joins.
                // Null or any other value gives ROUND.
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

                // Caps follow the same rule as joins: only "butt" and "square" are matched
                // exactly, and everything else gives ROUND.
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
                // In the filled case the stroke width, join and cap are left as they were, because
                // a FILL paint does not use them.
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
            // The canvas is rotated first, so the path below is drawn in the rotated frame.
            rotateCanvas(canvas);

            if (coursewareInfo != null && coursewareInfo.getPath() != null) {
                // The path field is reused across draws, so it must be cleared here. Otherwise
                // each redraw would append the same commands again.
                path.reset();

                float scaleX = (float) coursewareInfo.getScaleX();
                float scaleY = (float) coursewareInfo.getScaleY();

                for (int i = 0; i < coursewareInfo.getPath().length(); i++) {
                    // Each entry is an array. Element 0 is the command letter and the rest are
                    // numbers read as strings. A non-numeric value makes Float.valueOf throw,
                    // which skips the rest of this draw, including super.onDraw.
                    JSONArray itemPath = coursewareInfo.getPath().optJSONArray(i);
                    String drawCode = (String) itemPath.get(0);
                    if (drawCode.equalsIgnoreCase("M")) {
                        // Every point maps as (raw * scaleFactor - boundsLeft + offsetX) * scaleX,
                        // and the same way for y. For example, raw 100, scaleFactor 2, boundsLeft
                        // 150, offsetX 10 and scaleX 1.5 give (200 - 150 + 10) * 1.5 = 90.
                        float targetX = (Float.valueOf(itemPath.optString(1)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float targetY = (Float.valueOf(itemPath.optString(2)) * scaleFactor - boundsTop + offsetY) * scaleY;
                        path.moveTo(targetX, targetY);
                    } else if (drawCode.equalsIgnoreCase("L")) {
                        float targetX = (Float.valueOf(itemPath.optString(1)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float targetY = (Float.valueOf(itemPath.optString(2)) * scaleFactor - boundsTop + offsetY) * scaleY;
                        path.lineTo(targetX, targetY);
                    } else if (drawCode.equalsIgnoreCase("Q")) {
                        // For "Q", elements 1–2 are the control point and elements 3–4 are the end
                        // point.
                        float controlPointX = (Float.valueOf(itemPath.optString(1)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float controlPointY = (Float.valueOf(itemPath.optString(2)) * scaleFactor - boundsTop + offsetY) * scaleY;
                        float targetX = (Float.valueOf(itemPath.optString(3)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float targetY = (Float.valueOf(itemPath.optString(4)) * scaleFactor - boundsTop + offsetY) * scaleY;
                        path.quadTo(controlPointX, controlPointY, targetX, targetY);
                    } else if (drawCode.equalsIgnoreCase("C")) {
                        float controlPoint1X = (Float.valueOf(itemPath.optString(1)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float controlPoint1Y = (Float.valueOf(itemPath.optString(2)) * scaleFactor - boundsTop + offsetY) * scaleY;
                        float controlPoint2X = (Float.valueOf(itemPath.optString(3)) * scaleFactor - boundsLeft + offsetX) * scaleX;
                        float controlPoint2Y = (Float.valueOf(itemPath.optString(4)) * scaleFactor - boundsTop + offsetY) * scaleY;

                        // "C" reads only elements 1–4 and treats them as two opposite corners. Any
                        // further numbers in the entry are ignored.
                        RectF rect = new RectF(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y);

                        // 以两点为对角绘制椭圆
                        path.addOval(rect, Path.Direction.CCW);
                    } else if (drawCode.equalsIgnoreCase("z")) {
                        // Commands other than M, L, Q, C and z are skipped. Letters are matched
                        // ignoring case.
                        path.close();
                    }
                }

                canvas.drawPath(path, fillPaint);
            }

            // Calling super after the shape means whatever the base class draws lands on top of
            // the path.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
