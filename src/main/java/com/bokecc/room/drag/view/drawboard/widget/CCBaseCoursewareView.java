/*
 * Base view that places one whiteboard item described by a CCCoursewareInfo on a canvas and lets
 * the user drag it. The constructor derives scaleFactor from the canvas width, lets the subclass
 * set up its content, prepares the selection paint and then calls setCanvasSize. setCanvasSize
 * runs applyCoursewareInfo and then applyInfoPosition, which size the view to the item's rotated
 * bounding box and move it to the item's center. A drag moves the view by translation; on lift or
 * cancel, commitPosition writes the new center and top-left back into the shared coursewareInfo
 * and notifies the CoursewareEditListener. Subclasses supply initContent, measureWidth and
 * measureHeight, and draw the content themselves.
 */
package com.bokecc.room.drag.view.drawboard.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

public abstract class CCBaseCoursewareView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String colorPrefix = "#00";
    protected final int baseStrokeWidth = 1;

    protected final String strokeColor = "#000000";
    protected final String joinStyleBevel = "bevil";
    protected final String joinStyleRound = "round";
    protected final String joinStyleMiter = "miter";
    protected final String capStyleButt = "butt";
    protected final String capStyleRound = "round";
    protected final String capStyleSquare = "squre";

    // 当前view绑定的白板mode信息
    protected CCCoursewareInfo coursewareInfo;

    // 更新稿件回调
    protected CoursewareEditListener updateListener;

    // ===== 上层画布的父布局宽高 =======
    // 画布宽度
    protected float canvasWidth;
    // 画布高度
    protected float canvasHeight;
    // ============================

    /**
     * view 外接矩形区域大小（增加了padding的）
     */
    protected float layoutWidth;
    protected float layoutHeight;

    /**
     * 当前稿件未旋转状态下，矩形内容大小
     */
    protected float contentWidth;
    protected float contentHeight;

    // ======== 旋转相关 ===========
    /**
     * 当前稿件没有缩放和旋转状态下。矩形在画布中的起始绘制位置
     */
    protected float boundsLeft = -1f;
    /**
     * boundsLeft and boundsTop stay -1 until applyCoursewareInfo runs, so they still hold -1 while
     * initContent executes during construction.
     */
    protected float boundsTop = -1f;

    /**
     * Current canvas width divided by coursewareInfo.getAddCanvasW(); a 1000 px canvas with an
     * AddCanvasW of 500 gives 2, and an AddCanvasW of 0 makes the value infinite.
     */
    protected float scaleFactor = 1f;
    // ===============================

    // 定义path路径，通过path可以画出多种形状
    protected Path path = new Path();
    // 形状的填充颜色
    protected Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    // 选中矩形框的画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final int defaultPadding = Tools.dipToPixel(2);
    private final int dashLength = Tools.dipToPixel(3);
    /**
     * Padding on each side of the content, so before rotation the view is 2 * paddingX wider and 2
     * * paddingY taller than the content.
     */
    protected int paddingX = defaultPadding;
    protected int paddingY = defaultPadding;
    /**
     * Gap between the view edge and the content edge, stored divided by the item's scale; onDraw
     * multiplies it back by getScaleX() and getScaleY().
     */
    protected float offsetX;
    protected float offsetY;
    /**
     * While true, onDraw adds a dashed selection frame, and drag moves stop notifying
     * moveListener.
     */
    protected boolean drawStroke = false;

    /**
     * View-local finger position at ACTION_DOWN; it stays fixed during the drag because each move
     * shifts the view by the finger's delta.
     */
    private float touchDownX;
    private float touchDownY;
    private static final String TAG = "CCBaseCoursewareView";

    /**
     * initContent is called from here, before any subclass field initializers run, so a subclass
     * field with an initializer is reassigned after initContent returns; content sizes and bounds
     * are also not computed yet at that point.
     */
    public CCBaseCoursewareView(Context context, CCCoursewareInfo coursewareInfo, int canvasWidth,
                                int canvasHeight, CoursewareEditListener updateListener) {
        super(context);
        this.coursewareInfo = coursewareInfo;
        this.updateListener = updateListener;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // 换算到当前画布的缩放比例
        scaleFactor = canvasWidth / (float) coursewareInfo.getAddCanvasW();

        // 初始化该类型稿件的画图方式
        initContent();
        // 初始化画笔类型
        initStrokePaint();
        setCanvasSize(canvasWidth, canvasHeight);
    }

    /**
     * 初始化完整的单个图形绘画参数（包括缩放、旋转）
     */
    public void applyCoursewareInfo(CCCoursewareInfo coursewareInfo, boolean animatable) {
        // When an installed ChangeQuickRedirect reports isSupported, the body below is skipped;
        // every guarded method in this class follows the same pattern.
        Object[] objects = new Object[]{coursewareInfo, new Byte(animatable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = CCCoursewareInfo.class;
        clsArr[1] = Boolean.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1972, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // 子类可自定义稿件的宽高
        float measureWidth = measureWidth(coursewareInfo);
        // Width, height, scale and angle are read from the argument, but stroke width and the
        // added-at center come from this.coursewareInfo, and scale and angle are written back into
        // it; from setCanvasSize both are the same object. With scaleFactor 2, width 100 and
        // stroke 4, contentWidth is 208.
        if (measureWidth > 0) {
            contentWidth = measureWidth;
        } else {
            // 当前总宽度 = (当前矩形的宽度 + 所有strokewidth) * 当前总的伸缩度
            contentWidth = (coursewareInfo.getWidth() + this.coursewareInfo.getStrokeWidth())
                    * scaleFactor;
        }

        float measureHeight = measureHeight(coursewareInfo);
        if (measureHeight > 0) {
            contentHeight = measureHeight;
        } else {
            // 当前总高度，矩形的高度值（未旋转时）
            contentHeight = (coursewareInfo.getHeight() + this.coursewareInfo.getStrokeWidth())
                    * scaleFactor;
        }
        // 未旋转时默认
        // 当前view未旋转时相对画布的中心点固定坐标
        float addCenterX = this.coursewareInfo.getAddCenterX() * scaleFactor;
        float addCenterY = this.coursewareInfo.getAddCenterY() * scaleFactor;
        // 未旋转时相对画布的左上角位置
        boundsLeft = addCenterX - contentWidth / 2f;
        // With addCenterX 200 and scaleFactor 2, the center sits at 400 and boundsLeft at 400 -
        // 104 = 296; the bounds are taken before the item's own scale is applied.
        boundsTop = addCenterY - contentHeight / 2f;

        float scaleX = (float) coursewareInfo.getScaleX();
        if (scaleX > 0) {
            // A scale of zero or below leaves the size as it is; a scaleX of 1.5 turns 208 into
            // 312.
            contentWidth *= scaleX;
            this.coursewareInfo.setScaleX(scaleX);
        }
        float scaleY = (float) coursewareInfo.getScaleY();
        if (scaleY > 0) {
            contentHeight *= scaleY;
            this.coursewareInfo.setScaleY(scaleY);
        }

        // view x,y应该由stroke决定
        float viewWidth = contentWidth + paddingX * 2;
        float viewHeight = contentHeight + paddingY * 2;

        // 切换时传递angle
        int angle = coursewareInfo.getAngle();

        // 当前view旋转了
        if (angle > 0) {
            // Each corner of the padded box is rotated about the box center, and the span between
            // the extreme corners becomes the layout size; which corners are extreme depends on
            // the quadrant. A 320 by 120 box at 90 degrees comes out at about 120 by 320. Only
            // angles from 1 to 360 change the size.
            float point4X = viewWidth / 2f;
            float point4Y = viewHeight / 2f;
            // 当前内容类型除了线段（直线，箭头），都是从boundsleft,boundstop开始绘制，因此这里无需偏移padding
            // 点1(0,0)
            int[] point1 = rotatePoint(angle, point4X, point4Y, 0, 0);
            // 点2(0,y)
            int[] point2 = rotatePoint(angle, point4X, point4Y, viewWidth, 0);
            // 点3(x,y)
            int[] point3 = rotatePoint(angle, point4X, point4Y, viewWidth, viewHeight);
            // 点4(x,0)
            int[] point4 = rotatePoint(angle, point4X, point4Y, 0, viewHeight);

            // 角度0-90
            if (angle > 0 && angle <= 90) {
                // 取点4，点2,再计算真实的x，y值
                // x应该是point4的x值，y是point2的y值
                viewWidth = point2[0] - point4[0];
                viewHeight = point3[1] - point1[1];
            } else if (angle > 90 && angle <= 180) {
                // 再计算真实的x，y值。x是point1的x值，y是point3的y值
                viewWidth = point1[0] - point3[0];
                viewHeight = point2[1] - point4[1];
            } else if (angle > 180 && angle <= 270) {
                // x是point4的x值，y是point2的y值
                // 再计算真实的x，y值。x是point4的x值，y是point2的y值
                viewWidth = point4[0] - point2[0];
                viewHeight = point1[1] - point3[1];
            } else if (angle > 270 && angle <= 360) {
                // x是point1的x值，y是point3的y值
                // 再计算真实的x，y值。x是point1的x值，y是point3的y值
                viewWidth = point3[0] - point1[0];
                viewHeight = point4[1] - point2[1];
            }
            this.coursewareInfo.setAngle(angle);
        }
        layoutWidth = viewWidth;
        layoutHeight = viewHeight;
        // 绘制真实内容时，还要再加上偏移量之内
        offsetX = (viewWidth - contentWidth) / 2f / (scaleX > 0 ? scaleX : 1f);
        offsetY = (viewHeight - contentHeight) / 2f / (scaleY > 0 ? scaleY : 1f);
        // Existing params are reused, so the parent must give this view FrameLayout.LayoutParams
        // or the cast fails; both sizes are truncated to whole pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = (int) layoutWidth;
        layoutParams.height = (int) layoutHeight;
        setLayoutParams(layoutParams);
        // Positioning has to follow the size update, because applyInfoPosition centers the view
        // using layoutWidth and layoutHeight.
        applyInfoPosition(coursewareInfo, animatable);
    }

    /**
     * view位置，中心点
     */
    private void applyInfoPosition(CCCoursewareInfo coursewareInfo, boolean animatable) {
        Object[] objects = new Object[]{coursewareInfo, new Byte(animatable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = CCCoursewareInfo.class;
        clsArr[1] = Boolean.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1973, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Both center coordinates are scaled by the width ratio between the current canvas and the
        // info's stored canvas width. With a stored width of 500, a 1000 px canvas and centerX
        // 150, the center becomes 300.
        float viewScaleFactorW = canvasWidth / (float) coursewareInfo.getCanvasW();
        // 计算当前绘制内容在画布中的中心点
        float centerX = coursewareInfo.getCenterX() * viewScaleFactorW;
        float centerY = coursewareInfo.getCenterY() * viewScaleFactorW;
        // 计算当前view的左上角坐标
        float translationX = centerX - layoutWidth / 2f;
        float translationY = centerY - layoutHeight / 2f;
        // Both axes animate together over 100 ms; otherwise the translation is set at once.
        if (animatable) {
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX",
                    translationX);
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY",
                    translationY);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationXAnimator, translationYAnimator);
            animatorSet.setDuration(100);
            animatorSet.start();
        } else {
            setTranslation(translationX, translationY);
        }
        // The info now holds the bounding-box corner and center in current canvas pixels, which is
        // why setCanvasSize updates canvasW afterwards. commitPosition, by contrast, stores the
        // rotated content corner.
        this.coursewareInfo.setLeft(translationX);
        this.coursewareInfo.setTop(translationY);
        this.coursewareInfo.setCenterX(centerX);
        this.coursewareInfo.setCenterY(centerY);
    }

    /**
     * 实例化图片的时候初始化目标的稿件内容（宽，高，封闭区域能否填充等）
     */
    public abstract void initContent();

    /**
     * 返回大于0的值时作为内容宽度，否则按稿件宽度与画笔宽度计算
     */
    public abstract float measureWidth(CCCoursewareInfo coursewareInfo);

    /**
     * 返回大于0的值时作为内容高度，否则按稿件高度与画笔宽度计算
     */
    public abstract float measureHeight(CCCoursewareInfo coursewareInfo);

    /**
     * Rotates the canvas by the item's angle around the view center, using integer halves of the
     * view size; an angle of 0 or below leaves the canvas untouched.
     */
    public void rotateCanvas(Canvas canvas) {
        Object[] objects = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Canvas.class;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1980, clsArr, Void.TYPE).isSupported) {
            return;
        }
        int angle = coursewareInfo.getAngle();
        if (angle > 0) {
            canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        }
    }

    /**
     * 初始化选中框画笔
     */
    private void initStrokePaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1975, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A 1 dp stroke with round joins and caps; onDraw then changes the color and adds the dash
        // effect on every draw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Tools.dipToPixel(baseStrokeWidth));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor(strokeColor));
    }

    public boolean getDrawStroke() {
        return drawStroke;
    }

    public CCCoursewareInfo getCoursewareInfo() {
        return coursewareInfo;
    }

    public void setDrawStroke(boolean drawStroke) {
        Object[] objects = new Object[]{new Byte(drawStroke ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1970, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // postInvalidate schedules the redraw from any thread, so the frame appears or disappears
        // on the next draw.
        this.drawStroke = drawStroke;
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Object[] objects = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = MotionEvent.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1976, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objects = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Canvas.class;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1981, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The frame spans the scaled content plus padding on every side. Unrotated, with offsetX
        // 2.67, scale 1.5 and paddingX 4, it starts at 0 and ends at 312 + 8 = 320, the full view
        // width.
        if (drawStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
            paint.setPathEffect(
                    new DashPathEffect(new float[]{dashLength, dashLength}, 0));
            float rectLeft = (float) (offsetX * coursewareInfo.getScaleX() - paddingX);
            float rectTop = (float) (offsetY * coursewareInfo.getScaleY() - paddingY);
            canvas.drawRect(rectLeft, rectTop, (int) ((contentWidth + rectLeft) + paddingX * 2),
                    (int) ((contentHeight + rectTop) + paddingY * 2), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] objects = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = MotionEvent.class;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1977, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The action is not masked. Pointer actions fall to default; a cancelled drag commits
        // its position like a lift.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX() is the layout left plus the translation, and the sum is stored back as
                // the translation, so the drag follows the finger only while the view's layout
                // left and top are 0.
                float x = getX() + (event.getX() - touchDownX);
                float y = getY() + (event.getY() - touchDownY);
                Tools.loge(TAG, "ACTION_MOVE x:" + x + ", y" + y);
                setTranslation(x, y);
                // Move notifications go out only while the selection frame is off.
                if (moveListener != null && !drawStroke) {
                    moveListener.onCoursewareMove();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The position is reported to the listener only when the finger lifts or the
                // gesture is cancelled.
                commitPosition(getX(), getY());
                break;
            default:
                return true;
        }
        return true;
    }

    private boolean canDrag(float x, float y) {
        return false;
    }

    /**
     * 提交当前top,left位置交给回调处理
     */
    private void commitPosition(float translationX, float translationY) {
        Object[] objects = new Object[]{new Float(translationX), new Float(translationY)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Float.TYPE;
        clsArr[1] = Float.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1978, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // 外接矩形宽高的一半
        float viewLongWidth = layoutWidth / 2;
        float viewLongHeight = layoutHeight / 2;
        float contentCenterX = translationX + viewLongWidth;
        float contentCenterY = translationY + viewLongHeight;
        // The content's unrotated top-left is the center minus half the content size, and with an
        // angle it is turned about that center. Translation (100, 50), a 120 by 320 layout at 90
        // degrees and 312 by 112 content give center (160, 210) and corner (4, 154), which rotates
        // to about (216, 54).
        float contentLeft = contentCenterX - contentWidth / 2;
        float contentTop = contentCenterY - contentHeight / 2;
        int angle = coursewareInfo.getAngle();
        if (angle > 0) {
            // 根据旋转角度校正单纯translation获取的各个left，top
            int[] coordinate = rotatePoint(angle, contentCenterX, contentCenterY, contentLeft,
                    contentTop);
            contentLeft = coordinate[0];
            contentTop = coordinate[1];
        }

        // 提交的是真正内容的绘制坐标
        coursewareInfo.setLeft(contentLeft);
        coursewareInfo.setTop(contentTop);
        coursewareInfo.setCenterX(contentCenterX);
        coursewareInfo.setCenterY(contentCenterY);
        // updateListener must be non-null, because every lift or cancel reaches this call.
        updateListener.onCoursewareSelected(coursewareInfo);
    }

    private void setTranslation(float translationX, float translationY) {
        Object[] objects = new Object[]{new Float(translationX), new Float(translationY)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Float.TYPE;
        clsArr[1] = Float.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1979, clsArr, Void.TYPE).isSupported) {
            return;
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    /**
     * 计算某个点绕中心点旋转angle角度之后的新点
     */
    public int[] rotatePoint(int angle, float pivotX, float pivotY, float pointX, float pointY) {
        Object[] objects = new Object[]{new Integer(angle), new Float(pivotX), new Float(pivotY),
                new Float(pointX), new Float(pointY)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Float.TYPE;
        clsArr[2] = Float.TYPE;
        clsArr[3] = Float.TYPE;
        clsArr[4] = Float.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1974, clsArr, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        // Standard 2D rotation about the pivot. With y pointing down, positive angles turn
        // clockwise on screen, as Canvas.rotate does. Results are truncated toward zero, so a
        // point can be off by up to one pixel.
        double radian = Math.toRadians(angle);
        double newX = ((pointX - pivotX) * Math.cos(radian)) - ((pointY - pivotY) * Math.sin(
                radian)) + pivotX;
        double newY = ((pointX - pivotX) * Math.sin(radian)) + ((pointY - pivotY) * Math.cos(
                radian)) + pivotY;
        return new int[]{(int) newX, (int) newY};
    }

    /**
     * 设置画布宽高并重新计算布局
     *
     * @param canvasWidth、画布的宽度
     * @param canvasHeight、画布的高度
     */
    public void setCanvasSize(int canvasWidth, int canvasHeight) {
        Object[] objects = new Object[]{new Integer(canvasWidth), new Integer(canvasHeight)};
        ChangeQuickRedirect changeQuickRedirect = CCBaseCoursewareView.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1971, clsArr, Void.TYPE).isSupported) {
            return;
        }
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        // Sizes and scaleFactor must be set before applyCoursewareInfo, and canvasW and canvasH
        // are updated only after it, because applyInfoPosition rescales the stored center by the
        // old canvas width. A repeat call with the same size then rescales by 1.
        scaleFactor = canvasWidth / (float) coursewareInfo.getAddCanvasW();
        // 要在设置好宽高之后调用
        applyCoursewareInfo(coursewareInfo, false);
        // 重置canvas宽高
        coursewareInfo.setCanvasW(this.canvasWidth);
        coursewareInfo.setCanvasH(this.canvasHeight);
    }

    /**
     * Notified on every drag move while the selection frame is off.
     */
    public interface CoursewareMoveListener {

        void onCoursewareMove();
    }

    private CoursewareMoveListener moveListener;

    /**
     * This overloads View.setOnClickListener by parameter type; it only stores the move listener
     * and registers no click handler.
     */
    public void setOnClickListener(CoursewareMoveListener moveListener) {
        this.moveListener = moveListener;
    }
}
