/*
 * Shows a remotely loaded image as a courseware item and lets the user resize it by dragging a
 * handle at the bottom-right corner. The constructor loads the handle bitmap and starts an
 * asynchronous image load, which stores the bitmap and triggers a redraw. onDraw draws the image
 * into the content rectangle, plus the handle when the item is unrotated, editable and drawStroke
 * is set. onTouchEvent starts a resize on ACTION_DOWN inside the handle's touch square, rewrites
 * the scale and centre on each move, and reports onEditFinished on up or cancel. All other touches
 * go to the base class.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.ccglide.listener.BitmapTargetListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

public class CCImageCoursewareView extends CCBaseCoursewareView {
    private Bitmap contentBitmap;
    /**
     * The image cannot be resized below this size in either dimension.
     */
    private final int minSizePx = Tools.dipToPixel(100);
    /**
     * This is the side of the square, at the bottom-right corner, that accepts a resize touch. It
     * is larger than the drawn handle so the handle is easier to hit.
     */
    private final int touchAreaPx = Tools.dipToPixel(32);
    private final int handleSizePx = Tools.dipToPixel(23);
    private boolean isScaling = false;
    /**
     * These values are captured at ACTION_DOWN so that every move can be computed from the
     * starting state rather than by adding up small steps.
     */
    private float downRawX, downRawY, startWidth, startHeight, startCenterX, startCenterY;

    private final Bitmap scaleHandleBitmap;

    public CCImageCoursewareView(Context context, CCCoursewareInfo coursewareInfo, int boardW, int boardH, CoursewareEditListener editListener) {
        super(context, coursewareInfo, boardW, boardH, editListener);
        scaleHandleBitmap = Tools.getBitmapFormId(R.mipmap.cc_btn_courseware_scale);
        loadBitmap(context);
    }

    /**
     * A hit counts only when the angle is zero or negative, editing is allowed and drawStroke is
     * set. Otherwise this returns false and resizing cannot start.
     */
    private boolean hitTestHandle(float x, float y) {
        if (coursewareInfo.getAngle() <= 0) {
            if (updateListener.canEdit() && drawStroke) {
                // This reduces to offsetX * scaleX + contentWidth + paddingX, which is the right
                // edge of the padded content box. The same holds for bottom with y.
                float right = (float) (offsetX * coursewareInfo.getScaleX()) - paddingX + contentWidth + paddingX * 2;
                float bottom = (float) (offsetY * coursewareInfo.getScaleY()) - paddingY + contentHeight + paddingY * 2;
                // The test uses strict bounds, so a touch exactly on the square's edge does not
                // count.
                return x > (right - touchAreaPx) && x < right
                        && y > (bottom - touchAreaPx) && y < bottom;
            }
        }
        return false;
    }

    private void loadBitmap(Context context) {
        // If src is null, nothing is loaded, contentBitmap stays null and onDraw draws only the
        // base content.
        if (coursewareInfo != null && coursewareInfo.getSrc() != null) {
            try {
                CCGlide.with(context)
                        .asBitmap()
                        .load(coursewareInfo.getSrc())
                        .into(new BitmapTargetListener() {
                            @Override
                            public void onResourceReady(Bitmap bitmap) {
                                if (null != bitmap) {
                                    // A failed load leaves contentBitmap as it was, and
                                    // onLoadFailed does nothing.
                                    contentBitmap = bitmap;
                                    // postInvalidate can be called from any thread, and it asks
                                    // for the redraw that shows the newly stored bitmap.
                                    postInvalidate();
                                }
                            }

                            @Override
                            public void onLoadFailed() {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initContent() {
        fillPaint.setStyle(Paint.Style.FILL);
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
            if (null != contentBitmap) {
                // The drawing origin is the inherited offset scaled by the item's current scaleX
                // and scaleY.
                final int canvasLeft = (int) (offsetX * coursewareInfo.getScaleX());
                final int canvasTop = (int) (offsetY * coursewareInfo.getScaleY());

                //图片绘制的目标区域，源区域为null时显示整张图
                Rect src = new Rect(canvasLeft, canvasTop, (int) (canvasLeft + contentWidth), (int) (canvasTop + contentHeight));
                fillPaint.setColor(Color.WHITE);
                canvas.drawBitmap(contentBitmap, null, src, fillPaint);

                //画出控制缩放大小的小图
                if (coursewareInfo.getAngle() == 0) {
                    if (drawStroke && updateListener.canEdit()) {
                        final int rightD = (int) (canvasLeft + contentWidth);
                        final int bottomD = (int) (canvasTop + contentHeight);
                        final int shiftD = handleSizePx;
                        // The handle is drawn as a handleSizePx square tucked inside the image's
                        // bottom-right corner.
                        Rect scaleHandleDst = new Rect(rightD - shiftD, bottomD - shiftD, rightD, bottomD);
                        canvas.drawBitmap(scaleHandleBitmap, null, scaleHandleDst, fillPaint);
                    }
                }
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float ex = event.getX();
                float ey = event.getY();
                if (hitTestHandle(ex, ey)) {
                    // Raw screen coordinates are used, so the drag distance is measured from a
                    // fixed screen origin rather than from this view's own coordinates.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startWidth = contentWidth;
                    startHeight = contentHeight;
                    startCenterX = coursewareInfo.getCenterX();
                    startCenterY = coursewareInfo.getCenterY();
                    isScaling = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isScaling) {
                    float curRawX = event.getRawX();
                    float curRawY = event.getRawY();
                    float dx = curRawX - downRawX;
                    float dy = curRawY - downRawY;
                    // The new size is the starting size plus the drag distance. Each axis is then
                    // clamped to minSizePx on its own.
                    float newWidth = startWidth + dx;
                    float newHeight = startHeight + dy;
                    if (newHeight < minSizePx) {
                        newHeight = minSizePx;
                    }
                    if (newWidth < minSizePx) {
                        newWidth = minSizePx;
                    }
                    float oldCoursewareWidth = coursewareInfo.getWidth() * scaleFactor;
                    float oldCoursewareHeight = coursewareInfo.getHeight() * scaleFactor;
                    // The scale is taken relative to the item's base size. For example, a width of
                    // 150 with scaleFactor 2 gives 300; a new width of 360 then gives sx = 1.2.
                    float sx = newWidth / oldCoursewareWidth;
                    float sy = newHeight / oldCoursewareHeight;
                    coursewareInfo.setScaleX(sx);
                    coursewareInfo.setScaleY(sy);
                    // The centre moves by half the drag distance, which keeps the top-left corner
                    // in place while the bottom-right corner follows the finger.
                    float newCenterX = startCenterX + dx / 2.0f;
                    float newCenterY = startCenterY + dy / 2.0f;
                    coursewareInfo.setCenterX(newCenterX);
                    coursewareInfo.setCenterY(newCenterY);
                    // applyCoursewareInfo is called after every move, so the view is updated
                    // continuously during the drag.
                    this.applyCoursewareInfo(coursewareInfo, false);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isScaling) {
                    isScaling = false;
                    // The listener is told only once, when the gesture ends, and not on each move.
                    updateListener.onEditFinished(coursewareInfo);
                    return true;
                }
                break;
            }
        }
        // Touches that are not part of a resize fall through to the base class.
        return super.onTouchEvent(event);
    }
}
