/*
 * Zooms and pans a child view by touch on its parent, changing only the child's scale and
 * translation properties. bind installs a touch listener on the parent that feeds events to a
 * pinch detector and then to a tap/scroll detector. Both paths end in setScale or moveBy, which
 * share the current scale and clamp translation to half of how far the scaled child overflows the
 * parent. offset and the percent getters map that translation to and from a 0–100 scroll position.
 */
package com.bokecc.ccdocview.gestureview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * 文档手势：在父布局上捏合缩放、拖动目标视图，单击回调点击监听。
 * 缩放以百分比表示(100为原始大小)，滚动位置以目标视图超出父布局部分的百分比表示。
 */
public class GestureViewBinder {
    private final ViewGroup group;
    private final View target;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View.OnClickListener onClickListener;
    private OnScaleListener onScaleListener;
    private boolean gestureEnable = true;
    private boolean canScroll = true;
    private boolean supportVerticalScroll;
    private boolean supportDoubleTap = true;
    private boolean fullGroup;
    private float scaleMin = 1f;
    private float scaleMax = 3f;
    /**
     * Current factor, 1 meaning original size; only setScale changes it, and changing scaleMin or
     * scaleMax later does not re-clamp it.
     */
    private float scale = 1f;

    public static GestureViewBinder bind(Context context, ViewGroup group, View target) {
        return new GestureViewBinder(context, group, target);
    }

    private GestureViewBinder(Context context, ViewGroup group, View target) {
        this.group = group;
        this.target = target;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors compound across pinch events: 1.0 × 1.1 × 1.1 gives 1.21, which setScale
                // then clamps.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) {
                    onClickListener.onClick(GestureViewBinder.this.target);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (supportDoubleTap) {
                    // A scale above 1 goes back to 1; otherwise it goes to 2, or to scaleMax if
                    // that is lower, e.g. scaleMax 1.5 gives 1.5.
                    setScale(scale > 1f ? 1f : Math.min(2f, scaleMax));
                }
                return supportDoubleTap;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!canScroll) {
                    return false;
                }
                // The detector's distances are old minus new position, so negating them makes the
                // view follow the finger.
                moveBy(-distanceX, supportVerticalScroll ? -distanceY : 0);
                return true;
            }
        });
        // Replaces any touch listener already set on the group.
        group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When disabled, the detectors see nothing and the event is not consumed;
                // otherwise every event is consumed, so later events of the same gesture keep
                // arriving here.
                if (!gestureEnable) {
                    return false;
                }
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void moveBy(float dx, float dy) {
        // The limit is half the overflow per side: width 1000 at scale 2 in a 1000-wide group
        // gives (2000 − 1000)/2 = 500, so translation stays within −500..500; without overflow the
        // limit is 0, pinning the view.
        float maxX = Math.max(0, (target.getWidth() * scale - group.getWidth()) / 2);
        float maxY = Math.max(0, (target.getHeight() * scale - group.getHeight()) / 2);
        target.setTranslationX(Math.max(-maxX, Math.min(maxX, target.getTranslationX() + dx)));
        target.setTranslationY(Math.max(-maxY, Math.min(maxY, target.getTranslationY() + dy)));
        if (onScaleListener != null) {
            onScaleListener.offsetChange();
        }
    }

    public void setScale(float newScale) {
        scale = Math.max(scaleMin, Math.min(scaleMax, newScale));
        target.setScaleX(scale);
        target.setScaleY(scale);
        // Re-clamps translation against the new bounds, since after zooming out the old offset may
        // exceed them; this also fires offsetChange before onScale.
        moveBy(0, 0);
        if (onScaleListener != null) {
            onScaleListener.onScale(scale);
        }
    }

    /**
     * 按百分比移动到指定滚动位置
     */
    public void offset(float xPercent, float yPercent) {
        float maxX = Math.max(0, (target.getWidth() * scale - group.getWidth()) / 2);
        float maxY = Math.max(0, (target.getHeight() * scale - group.getHeight()) / 2);
        // 0 maps to +maxX and 100 to −maxX: with maxX 500, 25 gives 500 − 250 = 250. Inputs are
        // not clamped and no listener is told.
        target.setTranslationX(maxX - 2 * maxX * xPercent / 100f);
        target.setTranslationY(maxY - 2 * maxY * yPercent / 100f);
    }

    public int getScalePercent() {
        return Math.round(scale * 100);
    }

    public int getXScrollPercent() {
        float maxX = Math.max(0, (target.getWidth() * scale - group.getWidth()) / 2);
        // Inverse of offset: translation 250 with maxX 500 gives (500 − 250) × 100 / 1000 = 25;
        // with no overflow it returns 0 instead of dividing by zero.
        return maxX == 0 ? 0 : Math.round((maxX - target.getTranslationX()) * 100 / (2 * maxX));
    }

    public int getYScrollPercent() {
        float maxY = Math.max(0, (target.getHeight() * scale - group.getHeight()) / 2);
        return maxY == 0 ? 0 : Math.round((maxY - target.getTranslationY()) * 100 / (2 * maxY));
    }

    /**
     * 缩放回原始大小并回到中间
     */
    public void setBigBack() {
        // Zeroing translation first lets the moveBy inside setScale start from the centre.
        target.setTranslationX(0);
        target.setTranslationY(0);
        setScale(1f);
    }

    public void setFullGroup(boolean fullGroup) {
        this.fullGroup = fullGroup;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setSupportVerticalScroll(boolean supportVerticalScroll) {
        this.supportVerticalScroll = supportVerticalScroll;
    }

    public void setSupportDoubleTap(boolean supportDoubleTap) {
        this.supportDoubleTap = supportDoubleTap;
    }

    public void setScaleMin(float scaleMin) {
        this.scaleMin = scaleMin;
    }

    public void setScaleMax(float scaleMax) {
        this.scaleMax = scaleMax;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.onScaleListener = onScaleListener;
    }

    public interface OnScaleListener {
        void onScale(float newScale);

        void offsetChange();
    }
}
