/*
 * Draws multi-line text as a courseware item. initContent sets the paint's size and colour: the
 * text size is scaled to the canvas width, or a 20 dp default is used. measureWidth shrinks the
 * font until the text fits the scaled box width. measureHeight grows the box to fit the text
 * height. Both measure methods write the resulting size back into coursewareInfo. onDraw rotates
 * the canvas, draws the text and then calls the base onDraw.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bokecc.common.utils.Tools;
import com.bokecc.ccdocview.utils.TextDrawUtils;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

public class CCTextCoursewareView extends CCBaseCoursewareView {
    private final float defaultTextSizePx = Tools.dipToPixel(20);
    private final float referenceWidth = 600;

    public CCTextCoursewareView(Context context, CCCoursewareInfo coursewareInfo, int boardW, int boardH, CoursewareEditListener editListener) {
        super(context, coursewareInfo, boardW, boardH, editListener);
    }

    @Override
    public void initContent() {
        fillPaint.setStyle(Paint.Style.FILL);

        float textSize = coursewareInfo.getTextSize();

        if (textSize > 0) {
            // The text size scales with the canvas width against a 600-unit reference. For
            // example, size 20 on a 900-wide canvas becomes 30.
            float newTextSize = (textSize * canvasWidth) / referenceWidth;
            fillPaint.setTextSize(newTextSize);
        } else {
            fillPaint.setTextSize(defaultTextSizePx);
        }

        String color = coursewareInfo.getFill();
        if (color != null && color.length() > 0) {
            fillPaint.setColor(Color.parseColor(color));
        } else {
            fillPaint.setColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public float measureWidth(CCCoursewareInfo coursewareInfo) {
        // The target width is the item's width plus its stroke width, scaled by the ratio of this
        // canvas's width to the item's canvas width.
        float textContainWidth = (canvasWidth / coursewareInfo.getCanvasW()) * (coursewareInfo.getWidth() + coursewareInfo.getStrokeWidth());
        // The font shrinks by 1 px per step, for at most 20 steps. Text that is still too wide
        // after that is kept at the smaller size.
        for (int i = 0; i < 20; i++) {
            float textW = (float) Math.ceil(TextDrawUtils.measureMultiLineText(coursewareInfo.getTextContent(), fillPaint)[0]);
            if (textW > textContainWidth) {
                float newSize = fillPaint.getTextSize() - 1;
                fillPaint.setTextSize(newSize);
            } else {
                break;
            }
        }

        // The scaled width is stored back in coursewareInfo, so later reads of its width return
        // this value.
        this.coursewareInfo.setWidth(textContainWidth);
        return textContainWidth;
    }

    @Override
    public float measureHeight(CCCoursewareInfo coursewareInfo) {
        float textContainWidth = (canvasWidth / coursewareInfo.getCanvasW()) * (coursewareInfo.getHeight() + coursewareInfo.getStrokeWidth());
        float textH = (float) Math.ceil(TextDrawUtils.measureMultiLineText(coursewareInfo.getTextContent(), fillPaint)[1]);
        // The height only ever grows to fit the text; a box taller than the text is kept.
        if (textH > textContainWidth) {
            textContainWidth = textH;
        }
        this.coursewareInfo.setHeight(textContainWidth);
        return textContainWidth;
    }

    public void updateText(CCCoursewareInfo coursewareInfo) {
        this.coursewareInfo.setTextContent(coursewareInfo.getTextContent());
        // Only the text is copied into the current info first. applyCoursewareInfo then receives
        // the passed object itself.
        this.applyCoursewareInfo(coursewareInfo, false);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            rotateCanvas(canvas);

            String str = coursewareInfo.getTextContent();
            if (str != null && str.length() > 0) {
                // Text is drawn with its baseline at offsetY + textSize, so the first line's
                // glyphs sit inside the box rather than above it.
                TextDrawUtils.drawMultiLineText(canvas, offsetX, offsetY + fillPaint.getTextSize(), str, fillPaint);
            }

            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
