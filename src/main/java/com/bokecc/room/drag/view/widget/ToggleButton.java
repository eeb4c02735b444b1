/*
 * Draws and drives a pill-shaped on/off switch built on CompoundButton, whose thumb position is
 * the float process, clamped to 0..1 with 0 at the start edge and 1 at the end edge. onMeasure
 * caps the height at half the width and derives both corner radii. onSizeChanged then lays out the
 * thumb, background and travel rectangles, and onDraw cross-fades two background colours and
 * shifts the thumb by process times the travel width. A drag moves process directly; on release a
 * quick, small touch becomes a click, otherwise the half the thumb ended in sets the checked
 * state. Checked changes animate process, except setCheckedImmediately, which jumps.
 */
package com.bokecc.room.drag.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import com.bokecc.ccdocview.DensityUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

public class ToggleButton extends CompoundButton {
    /**
     * Length in milliseconds of every process animation, whatever distance is left to travel.
     */
    private static final long ANIMATION_DURATION = 300L;
    /**
     * Smallest width-to-height ratio onMeasure allows; a narrower spec gets its height cut to
     * width / 2.
     */
    private static final double MIN_ASPECT_RATIO = 2.0;
    /**
     * Default thumb margin in dp, converted to pixels for all five margin fields before xml values
     * are read.
     */
    private static final int DEFAULT_MARGIN = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once xml gives thumbMargin; from then on the single margin replaces the top and start
     * margins in layout and both vertical margins in onMeasure, while the end margin still comes
     * from thumbMarginEnd.
     */
    private boolean thumbMarginSet = false;
    /**
     * Position of the last ACTION_DOWN, used at release to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * X of the previous touch event, so each move shifts process by only the new distance.
     */
    private float lastTouchX;
    private int touchSlop;
    /**
     * Longest press in milliseconds still treated as a tap: pressed-state duration plus the system
     * tap timeout.
     */
    private int tapTimeout;

    private int thumbColor;
    private int backColor;
    private int otherBackColor;
    private int backColorHov;

    /**
     * currentBackColor belongs to the current checked state and is drawn fully when the thumb
     * rests at that state's end; otherBackColor belongs to the opposite state and takes the
     * remaining alpha.
     */
    private int currentBackColor;
    private int thumbColorHov;
    /**
     * Thumb position from 0 (start) to 1 (end); only setProcess writes it, clamping to that range.
     */
    private float process;

    private RectF thumbRect;
    private RectF backRect;
    /**
     * Only left and right are used: its width is how far the thumb can slide.
     */
    private RectF thumbTravelRect;
    /**
     * Scratch rectangle for the shifted thumb, refilled on every draw.
     */
    private RectF drawRect;
    private Paint paint;
    private ObjectAnimator processAnimator;

    private int thumbRadius;
    private int backRadius;
    private int thumbMargin;
    private int thumbMarginStart;
    private int thumbMarginTop;
    private int thumbMarginEnd;
    private int thumbMarginBottom;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        // Animates the property named process, which ObjectAnimator reaches through setProcess and
        // getProcess; its start and end values are replaced in animateProcess before each run.
        processAnimator = ObjectAnimator.ofFloat(this, "process", 0F, 0F).setDuration(ANIMATION_DURATION);
        processAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbRect = new RectF();
        backRect = new RectF();
        thumbTravelRect = new RectF();
        drawRect = new RectF();

        // init default values at first, then use values that are configured in xml
        thumbMarginTop = thumbMarginBottom = thumbMarginStart = thumbMarginEnd = thumbMargin = DensityUtil.dp2px(context, DEFAULT_MARGIN);
        thumbColor = context.getResources().getColor(R.color.colorThumb);
        thumbColorHov = context.getResources().getColor(R.color.colorThumbHov);
        backColor = context.getResources().getColor(R.color.colorBack);
        backColorHov = context.getResources().getColor(R.color.colorBackHov);
        // The defaults above stay for any attribute the xml leaves out, because the loop only
        // visits indices actually present in the TypedArray.
        final TypedArray a = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.ToggleButton, defStyleAttr, 0);
        if (a != null) {
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);

                if (attr == R.styleable.ToggleButton_thumbMargin) {
                    thumbMarginSet = true;
                    thumbMargin = a.getDimensionPixelSize(attr, DEFAULT_MARGIN);
                } else if (attr == R.styleable.ToggleButton_thumbMarginTop) {
                    thumbMarginTop = a.getDimensionPixelSize(attr, DEFAULT_MARGIN);
                } else if (attr == R.styleable.ToggleButton_thumbMarginBottom) {
                    thumbMarginBottom = a.getDimensionPixelSize(attr, DEFAULT_MARGIN);
                } else if (attr == R.styleable.ToggleButton_thumbMarginStart) {
                    thumbMarginStart = a.getDimensionPixelSize(attr, DEFAULT_MARGIN);
                } else if (attr == R.styleable.ToggleButton_thumbMarginEnd) {
                    thumbMarginEnd = a.getDimensionPixelSize(attr, DEFAULT_MARGIN);
                } else if (attr == R.styleable.ToggleButton_thumbColor) {
                    thumbColor = a.getColor(attr, context.getResources().getColor(R.color.colorThumb));
                } else if (attr == R.styleable.ToggleButton_thumbColorHov) {
                    thumbColorHov = a.getColor(attr, context.getResources().getColor(R.color.colorThumbHov));
                } else if (attr == R.styleable.ToggleButton_backColor) {
                    backColor = a.getColor(attr, context.getResources().getColor(R.color.colorBack));
                } else if (attr == R.styleable.ToggleButton_backColorHov) {
                    backColorHov = a.getColor(attr, context.getResources().getColor(R.color.colorBackHov));
                }
            }
            a.recycle();
        }

        // focusable defaults to true and clickable to the focusable value; onTouchEvent ignores
        // touches unless both are set.
        final TypedArray b = attrs == null ? null : getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.focusable, android.R.attr.clickable});
        if (b != null) {
            boolean focusable = b.getBoolean(0, true);
            boolean clickable = b.getBoolean(1, focusable);
            setFocusable(focusable);
            setClickable(clickable);
            b.recycle();
        }

        currentBackColor = backColor;
        otherBackColor = backColorHov;
        // CompoundButton has already applied any checked state from xml, so a checked switch
        // starts with the thumb at the end and the colour pair swapped.
        if (isChecked()) {
            setProcess(1F);
            currentBackColor = backColorHov;
            otherBackColor = backColor;
        }
    }

    private boolean getStatusBasedOnPos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3940, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The thumb counts as on only past the midpoint; exactly 0.5 reads as off.
        return getProcess() > 0.5F;
    }

    private void layoutRects() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final float thumbLeft;
        final float thumbTop;
        // The thumb origin is padding plus margin; its size comes from thumbRadius, set in
        // onMeasure, which runs before the size change that calls this.
        if (thumbMarginSet) {
            thumbTop = getPaddingTop() + thumbMargin;
            thumbLeft = getPaddingStart() + thumbMargin;
        } else {
            thumbTop = getPaddingTop() + thumbMarginTop;
            thumbLeft = getPaddingStart() + thumbMarginStart;
        }
        thumbRect.set(thumbLeft, thumbTop, thumbLeft + thumbRadius * 2, thumbTop + thumbRadius * 2);
        backRect.set(getPaddingStart(), getPaddingTop(), getMeasuredWidth() - getPaddingEnd(),
                getMeasuredHeight() - getPaddingBottom());
        // Travel runs from the thumb's left to the rightmost left edge that still leaves
        // thumbMarginEnd. Example: width 100, no padding, 4 px margins and height 50 give
        // thumbRadius 21 and a thumb at 4..46, so travel right is 100 - 4 - 42 = 54 and travel
        // width is 50.
        thumbTravelRect.set(thumbRect.left, 0F, backRect.right - thumbMarginEnd - thumbRect.width(), 0F);
    }

    private void disallowParentIntercept() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops scrolling parents from taking over the gesture once the finger is down on the
            // switch.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }


    public void animateProcess(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3941, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // processAnimator is still null when the CompoundButton constructor applies an xml checked
        // state through setChecked, because that runs before this class's constructor body.
        if (processAnimator == null) {
            return;
        }
        if (processAnimator.isRunning()) {
            // Cancelling first lets the new run start from wherever process currently is.
            processAnimator.cancel();
        }

        processAnimator.setDuration(ANIMATION_DURATION);
        if (checked) {
            // Starting from the current process continues a partial drag or an interrupted
            // animation without a jump.
            processAnimator.setFloatValues(process, 1F);
        } else {
            processAnimator.setFloatValues(process, 0F);
        }
        processAnimator.start();
    }

    @Override
    public void drawableStateChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.drawableStateChanged();
        // CompoundButton refreshes drawable state when the checked state changes, so this keeps
        // the colour pair in step with it.
        if (isChecked()) {
            currentBackColor = backColorHov;
            otherBackColor = backColor;
        } else {
            currentBackColor = backColor;
            otherBackColor = backColorHov;
        }
    }

    public final float getProcess() {
        return process;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3933, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // Weight of currentBackColor: process when checked, 1 - process otherwise. Example:
        // unchecked at process 0.3 gives (int) (0.7 * 255) = 178, so backColor gets 178 and the
        // other colour gets 255 - 178 = 77, before each colour's own alpha scales them.
        final int alpha = (int) ((isChecked() ? getProcess() : 1 - getProcess()) * 255);

        int alpha1 = alpha * Color.alpha(currentBackColor) / 255;
        paint.setARGB(alpha1, Color.red(currentBackColor), Color.green(currentBackColor), Color.blue(currentBackColor));
        canvas.drawRoundRect(backRect, backRadius, backRadius, paint);
        int alpha2 = (255 - alpha) * Color.alpha(otherBackColor) / 255;
        paint.setARGB(alpha2, Color.red(otherBackColor), Color.green(otherBackColor), Color.blue(otherBackColor));
        canvas.drawRoundRect(backRect, backRadius, backRadius, paint);
        paint.setAlpha(255);

        drawRect.set(thumbRect);
        // Shifts the thumb by process times the travel width; with a travel of 50 and process 0.6
        // it moves 30 px right.
        drawRect.offset(process * thumbTravelRect.width(), 0);
        paint.setColor(thumbColor);
        canvas.drawRoundRect(drawRect, thumbRadius, thumbRadius, paint);
        paint.setColor(Color.BLACK);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3930, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        double aspectRatio = width * 1.000000D / height;
        if (aspectRatio < MIN_ASPECT_RATIO) {
            aspectRatio = MIN_ASPECT_RATIO;
        }
        // Height is never more than half the width: a 200 x 150 spec gives ratio 1.33, raised to
        // 2, so height becomes 100.
        height = (int) (width / aspectRatio);
        // Half the height makes the background ends fully round.
        backRadius = height / 2;
        if (thumbMarginSet) {
            // The thumb fills the height minus the vertical margins; height 100 with 4 px margins
            // gives radius 46.
            thumbRadius = (height - thumbMargin * 2) / 2;
        } else {
            thumbRadius = (height - thumbMarginTop - thumbMarginBottom) / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 3931, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles depend on the measured size, so they are rebuilt only when it actually
        // changes.
        if (w != oldw || h != oldh) {
            layoutRects();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3935, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false when disabled, not clickable or not focusable lets the touch go
        // elsewhere.
        if (!isEnabled() || !isClickable() || !isFocusable()) {
            return false;
        }
        int action = event.getAction();
        // Offsets from the last down point; only the release branch reads them.
        float deltaX = event.getX() - downX;
        float deltaY = event.getY() - downY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept();
                downX = event.getX();
                downY = event.getY();
                lastTouchX = downX;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float newTouchX = event.getX();
                float deltaTouchX = newTouchX - lastTouchX;
                // Each move adds its distance as a share of the travel width: 10 px over a 50 px
                // travel adds 0.2, clamped by setProcess.
                setProcess(getProcess() + deltaTouchX / thumbTravelRect.width());
                lastTouchX = newTouchX;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled like a release, so the thumb still settles at one end.
            case MotionEvent.ACTION_UP:
                setPressed(false);
                boolean statusBasedOnPos = getStatusBasedOnPos();
                float time = event.getEventTime() - event.getDownTime();
                // Little movement on both axes plus a short press means a tap; CompoundButton's
                // performClick then toggles the checked state, which animates through setChecked.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop && time < tapTimeout) {
                    performClick();
                } else {
                    // After a drag, the half the thumb ended in decides the state; setChecked
                    // animates the rest of the way, or the thumb springs back when the state is
                    // unchanged.
                    if (statusBasedOnPos != isChecked()) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        setChecked(statusBasedOnPos);
                    } else {
                        animateProcess(statusBasedOnPos);
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event while active keeps the move and up events coming here.
        return true;
    }

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3936, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3937, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Compared before super updates the state; when nothing changes, no animation starts and
        // the thumb stays where it is.
        if (isChecked() != checked) {
            animateProcess(checked);
        }
        super.setChecked(checked);
    }

    public void setCheckedImmediately(final boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3938, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setChecked(checked);
        // Cancelling stops a running animation from overwriting the jump below.
        if (processAnimator != null && processAnimator.isRunning()) {
            processAnimator.cancel();
        }
        setProcess(checked ? 1F : 0F);
        invalidate();
    }


    /**
     * Public and named to match the process property that processAnimator drives.
     */
    public final void setProcess(final float process) {
        if (PatchProxy.proxy(new Object[]{new Float(process)}, this, changeQuickRedirect, false, 3942, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range values are clamped, so a drag past an end turns 1.3 into 1 or -0.2 into 0.
        float p = process;
        if (p > 1F) {
            p = 1F;
        } else if (p < 0F) {
            p = 0F;
        }
        this.process = p;
        invalidate();
    }
}
