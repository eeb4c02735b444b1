/*
 * Implements a floating frame inside a parent FrameLayout that the user can drag and resize by
 * touch. On ACTION_DOWN, onTouch records the view's edges and the raw touch point, then
 * getDragDirection classifies the touch point as a corner, an edge or the center. When
 * onlyClickable is false, onTouch forwards each event to onDragEvent: a move either shifts the
 * view through moveView or adjusts the recorded edges through the resize methods, and ACTION_UP
 * turns the final position into layout margins and reports it to OnCompleteDragListener. setOut
 * saves the current bounds into the in* fields and fills the parent, setIn restores those bounds,
 * and animateTo slides the view to a target position. initSizes, which every constructor calls,
 * computes the screen size and the limits used for clamping.
 */
package com.bokecc.room.drag.view.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class DragScaleView extends FrameLayout implements View.OnTouchListener {
	/**
	 * Passed to every PatchProxy.proxy call; each guarded method returns at once when the proxy
	 * result reports isSupported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * initSizes converts this to pixels and subtracts it from the screen height to get viewHeight,
	 * which also becomes the initial maxBottom.
	 */
	private final int bottomBarDp = 47; // dp数，减去底部状态栏控制部分高度
	/**
	 * The resize methods let a dragged edge go up to cutMargin past the screen (past minTop at the
	 * top) and keep opposite edges at least 200 + 2*cutMargin apart; getCutWidth, getCutHeight and
	 * onDraw inset by the same amount.
	 */
	private int cutMargin = 20; // 外边框留白，左右上下各20
	private RelativeLayout contentLayout;
	private TextView textView;
	protected int screenWidth; // 屏幕宽度
	protected int screenHeight; // 屏幕高度
	/**
	 * Touch zones returned by getDragDirection: the four corners resize, CENTER always moves the
	 * view, and the four edge zones move it only when type is 3.
	 */
	private static final int LEFT_TOP = 17;
	private static final int RIGHT_TOP = 18;
	private static final int LEFT_BOTTOM = 19;
	private static final int RIGHT_BOTTOM = 20;
	private static final int TOP = 21;
	private static final int LEFT = 22;
	private static final int BOTTOM = 23;
	private static final int RIGHT = 24;
	private static final int CENTER = 25;

	/**
	 * Working edge coordinates for a resize gesture: seeded from the view's bounds on ACTION_DOWN,
	 * adjusted by the resize methods, then applied with layout() on each move.
	 */
	private int dragLeft;
	private int dragRight;
	private int dragTop;
	private int dragBottom;

	/**
	 * Zone chosen at ACTION_DOWN; onDragEvent resets it to 0 on ACTION_UP, a value that matches no
	 * zone constant.
	 */
	private int dragDirection;

	protected int viewHeight; // 自定义控件的实际高度
	protected int viewWidth; // 自定义控件的实际宽度
	/**
	 * Raw screen coordinates are used because they do not shift while the view itself moves under
	 * the finger, so each delta stays relative to the screen.
	 */
	protected int lastRawX; // 上一次移动事件时触点的X轴绝对坐标
	protected int lastRawY; // 上一次移动事件时触点的Y轴绝对坐标
	protected Paint paint = new Paint(); // 画笔
	private OnCompleteDragListener completeListener;

	private OnDragButtonClickListener clickButtonListener;
	/**
	 * Set by setInSize and applied as the layout size when animateTo finishes while outMode is
	 * true.
	 */
	private int outWidth, outHeight;

	/**
	 * moveView keeps the top at or below minTop and the bottom at or above maxBottom; resizeTop
	 * lets the top reach minTop - cutMargin.
	 */
	private int minTop = 0; // 自定义控件在Y轴坐标的上限
	public int maxBottom; // 自定义控件在Y轴坐标的下限
	public int offsetX = 0;// 自定义控件在X轴坐标的左边距
	/**
	 * moveView limits the right edge to screenWidth - 2*marginX; resetBounds sets this to 0 and
	 * maxBottom to screenHeight, so the move area becomes the full screen.
	 */
	public int marginX = 0;// 自定义控件在X轴坐标的右边距
	private int innerOffset = 0;

	private RelativeLayout bottomLayout;

	/**
	 * Direction codes passed to OnCompleteDragListener: SCALE_NONE after a drag, SCALE_IN from
	 * setOut and SCALE_OUT from setIn.
	 */
	public static final int SCALE_NONE = 0;
	public static final int SCALE_IN = 1;
	public static final int SCALE_OUT = 2;

	/**
	 * Set in onInterceptTouchEvent on each ACTION_DOWN seen by this container, in milliseconds
	 * since the epoch.
	 */
	private long lastClickTime;

	/**
	 * Same value as MotionEvent.ACTION_UP, so onDragEvent's switch matches the action codes that
	 * onTouch passes through.
	 */
	private static final int ACTION_UP = 1;

	/**
	 * While true, which is the default, onTouch still records the gesture but does not forward it
	 * to onDragEvent, so the view neither moves nor resizes.
	 */
	private boolean onlyClickable = true;// 仅可点击

	/**
	 * Only the value 3 is tested: it makes edge zones move the view, brings the view to the front
	 * on touch-down, and makes onTouch consume ACTION_DOWN.
	 */
	private int type = SCALE_NONE;// 标识类型，用于控制拉缩先是类型的功能

	private boolean hidden = false;// 悬浮窗是否隐藏

	/**
	 * Each constructor keeps the context, registers the view as its own touch listener and
	 * computes the screen-derived limits.
	 */
	public DragScaleView(Context pContext) {
		super(pContext);
		this.context = pContext;
		setOnTouchListener(this);
		initSizes();
	}

	public DragScaleView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);

		this.context = pContext;

		setOnTouchListener(this);
		initSizes();
	}

	public DragScaleView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);

		this.context = pContext;

		setOnTouchListener(this);
		initSizes();
	}

	/**
	 * 拖动左边缘调整大小
	 * 
	 * @param pV
	 * @param pDx
	 */
	private void resizeLeft(View pV, int pDx) {
		// Clamps in two steps: first no further left than -cutMargin, then the minimum-size rule,
		// which runs last and so wins. Example with cutMargin 20 and dragRight 500: moving
		// dragLeft to 300 gives 500-300-40 = 160 < 200, so dragLeft becomes 500-40-200 = 260.
		dragLeft += pDx;
		if (dragLeft < -cutMargin) { // 放大状态，需要设置一个值作为缓冲区，不然一拖动就会出现缩小。
			dragLeft = -cutMargin;
		}
		if (dragRight - dragLeft - cutMargin * 2 < 200) { // 缩小状态
			dragLeft = dragRight - cutMargin * 2 - 200;
		}
	}

	/**
	 * 拖动右边缘调整大小
	 * 
	 * @param pV
	 * @param pDx
	 */
	private void resizeRight(View pV, int pDx) {
		// Mirror of resizeLeft: capped at screenWidth + cutMargin, then pushed right if needed so
		// it stays at least 200 + 2*cutMargin past dragLeft.
		dragRight += pDx;
		if (dragRight > screenWidth + cutMargin) { // 放大状态
			dragRight = screenWidth + cutMargin;
		}
		if (dragRight - dragLeft - cutMargin * 2 < 200) { // 缩小状态
			dragRight = dragLeft + cutMargin * 2 + 200;
		}
	}

	/**
	 * 拖动下边缘调整大小
	 * 
	 * @param pV
	 * @param pDy
	 */
	private void resizeBottom(View pV, int pDy) {
		// The lower cap here is screenHeight + cutMargin rather than maxBottom; the 200 px minimum
		// height is enforced afterwards.
		dragBottom += pDy;
		if (dragBottom > screenHeight + cutMargin) { // 放大状态
			dragBottom = screenHeight + cutMargin;
		}
		if (dragBottom - dragTop - cutMargin * 2 < 200) { // 缩小状态
			dragBottom = dragTop + 200 + cutMargin * 2;
		}
	}

	/**
	 * 拖动上边缘调整大小
	 * 
	 * @param pV
	 * @param pDy
	 */
	private void resizeTop(View pV, int pDy) {
		// The upper cap is shifted by minTop; with minTop 0 and cutMargin 20, dragTop can reach
		// -20.
		dragTop += pDy;
		if (dragTop < -cutMargin + minTop) { // 放大状态
			dragTop = -cutMargin + minTop;
		}
		if (dragBottom - dragTop - cutMargin * 2 < 200) { // 缩小状态
			dragTop = dragBottom - cutMargin * 2 - 200;
		}
	}

	/**
	 * 移动
	 * 
	 * @param pV
	 * @param pDx
	 * @param pDy
	 */
	private void moveView(View pV, int pDx, int pDy) {
		// Shifts all four edges by the deltas, then clamps each axis while keeping the current
		// size: when an edge hits a limit, that edge is pinned and the opposite edge is recomputed
		// from getWidth() or getHeight().
		if (PatchProxy.proxy(new Object[] { pV, new Integer(pDx), new Integer(pDy) }, this, changeQuickRedirect, false, 3787, new Class[] { View.class, int.class, int.class }, Void.TYPE).isSupported) {
			return;
		}
		int l = pV.getLeft() + pDx;
		int t = pV.getTop() + pDy;
		int r = pV.getRight() + pDx;
		int b = pV.getBottom() + pDy;

		// Left is checked before right, so if the view is wider than the allowed span, the right
		// clamp applies last and left can end up negative; the same order holds for top and
		// bottom.
		if (l < 0) {
			l = 0;
			r = l + pV.getWidth();
		}

		// The right limit is screenWidth - 2*marginX, for example 1920 - 2*84 = 1752.
		if (r > (screenWidth - marginX * 2)) {
			r = screenWidth - marginX * 2;
			l = r - pV.getWidth();
		}

		if (t < minTop) {
			t = minTop;
			b = t + pV.getHeight();
		}

		if (b > maxBottom) {
			b = maxBottom;
			t = b - pV.getHeight();
		}
		// Positions the view directly without changing its layout params; the ACTION_UP branch of
		// onDragEvent later writes the position into margins.
		pV.layout(l, t, r, b);
	}

	/**
	 * 外部设置运动
	 * 
	 * @param pView
	 * @param pEvent
	 * @param pAction
	 */
	public void onDragEvent(View pView, MotionEvent pEvent, int pAction) {
		if (PatchProxy.proxy(new Object[] { pView, pEvent, new Integer(pAction) }, this, changeQuickRedirect, false, 3786, new Class[] { View.class, MotionEvent.class, int.class }, Void.TYPE).isSupported) {
			return;
		}

		// Only ACTION_UP and ACTION_MOVE are handled; every other action does nothing here.
		switch (pAction) {

		case ACTION_UP:
			// The size comes from this view and the position from pView; when called from onTouch
			// they are the same object, because the listener is registered on this view.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
			params.leftMargin = pView.getLeft();
			params.topMargin = pView.getTop();
			params.setMargins(pView.getLeft(), pView.getTop(), 0, 0);
			pView.setLayoutParams(params);

			if (completeListener != null) {
				boolean fullScale = false;
				// fullScale is true when the gesture moved the view rather than resized it: always
				// for CENTER, and for the four edge zones as well when type is 3; corner drags
				// give false.
				if (type == 3) {
					if (dragDirection == CENTER || dragDirection == TOP || dragDirection == BOTTOM || dragDirection == LEFT || dragDirection == RIGHT) {
						fullScale = true;
					} else {
						fullScale = false;
					}
				} else {
					fullScale = dragDirection == CENTER ? true : false;
				}
				completeListener.onComplete(SCALE_NONE, fullScale, this.getWidth(), this.getHeight());
			}
			dragDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Deltas are measured since the previous event, so each step applies only the newest
			// movement.
			int rawY = (int) pEvent.getRawY();
			int rawX = (int) pEvent.getRawX();

			int offsetX = rawX - lastRawX;
			int offsetY = rawY - lastRawY;
			switch (dragDirection) {
			case LEFT_BOTTOM:
				resizeLeft(pView, offsetX);
				resizeBottom(pView, offsetY);
				break;
			case LEFT_TOP:
				resizeLeft(pView, offsetX);
				resizeTop(pView, offsetY);
				break;
			case RIGHT_TOP:
				resizeRight(pView, offsetX);
				resizeTop(pView, offsetY);
				break;
			case RIGHT_BOTTOM:
				resizeRight(pView, offsetX);
				resizeBottom(pView, offsetY);
				break;
			case CENTER:
				moveView(pView, offsetX, offsetY);
				break;
			case RIGHT:
				if (type == 3) {
					moveView(pView, offsetX, offsetY);
				}
				break;
			case BOTTOM:
				if (type == 3) {
					moveView(pView, offsetX, offsetY);
				}
				break;
			case TOP:
				if (type == 3) {
					moveView(pView, offsetX, offsetY);
				}
				break;
			case LEFT:
				if (type == 3) {
					moveView(pView, offsetX, offsetY);
				}
				break;
			}
			// 移动时moveView已完成布局，只有缩放时才按拖动边界布局
			if (dragDirection != CENTER && (type != 3 || dragDirection == LEFT_TOP || dragDirection == RIGHT_TOP || dragDirection == LEFT_BOTTOM || dragDirection == RIGHT_BOTTOM)) {
				pView.layout(dragLeft, dragTop, dragRight, dragBottom);
			}

			// Stored after each move so the next delta is relative to this event.
			lastRawY = (int) pEvent.getRawY();
			lastRawX = (int) pEvent.getRawX();
			break;
		}
	}

	/**
	 * 按屏幕比例设置左、上边距，尺寸保持当前宽高
	 * 
	 * @param topRatio
	 *            top间距为屏幕比例
	 * @param leftRatio
	 *            left间距为屏幕比例
	 * @param rightRatio
	 * @param bottomRatio
	 */
	public void setScaledLayout(double topRatio, double leftRatio,
			double rightRatio, double bottomRatio) {
		if (PatchProxy.proxy(new Object[] { new Double(topRatio), new Double(leftRatio), new Double(rightRatio), new Double(bottomRatio) }, this, changeQuickRedirect, false, 3800, new Class[] { double.class, double.class, double.class, double.class }, Void.TYPE).isSupported) {
			return;
		}

		// Margins are screen fractions truncated to int; for example screenHeight 1080 and
		// topRatio 0.25 give a topMargin of 270, and the size stays at the current getWidth() and
		// getHeight().
		int topMargin = (int) (screenHeight * topRatio);
		int leftMargin = (int) (screenWidth * leftRatio);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		this.setLayoutParams(params);
	}

	/**
	 * 检测触点的位置是处于边上还是四个角的哪一个
	 * 
	 * @param pView
	 * @param pX
	 * @param pY
	 * @return
	 */
	public int getDragDirection(View pView, int pX, int pY) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { pView, new Integer(pX), new Integer(pY) }, this, changeQuickRedirect, false, 3788, new Class[] { View.class, int.class, int.class }, Integer.TYPE);
		if (proxy.isSupported) {
			return (int) proxy.result;
		}

		// pX and pY are relative to the view. A zone is hit only within 1 px of an edge (x < 1 or
		// width - x < 1), and corners are tested before edges, so a point on two edges counts as a
		// corner. In a 400x300 view, (399,150) gives 1, not below 1, so CENTER, while (400,150)
		// gives RIGHT.
		int left = pView.getLeft();
		int right = pView.getRight();
		int bottom = pView.getBottom();
		int top = pView.getTop();
		if (pX < 1 && pY < 1)
			return LEFT_TOP;
		if ((right - left) - pX < 1 && pY < 1)
			return RIGHT_TOP;
		if (pX < 1 && (bottom - top) - pY < 1)
			return LEFT_BOTTOM;
		if ((right - left) - pX < 1 && (bottom - top) - pY < 1)
			return RIGHT_BOTTOM;
		if (pX < 1)
			return LEFT;
		if (pY < 1)
			return TOP;
		if ((right - left) - pX < 1)
			return RIGHT;
		if ((bottom - top) - pY < 1)
			return BOTTOM;
		return CENTER;
	}

	/**
	 * 获取不包括外边框的有效区域的高度
	 * 
	 * @return
	 */
	public int getCutHeight() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3790, new Class[] {}, Integer.TYPE);
		if (proxy.isSupported) {
			return (int) proxy.result;
		}
		// For example a height of 600 with cutMargin 20 gives 560.
		return getHeight() - cutMargin * 2;
	}

	/**
	 * 获取不包括外边框的有效区域的宽度
	 * 
	 * @return
	 */
	public int getCutWidth() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3789, new Class[] {}, Integer.TYPE);
		if (proxy.isSupported) {
			return (int) proxy.result;
		}
		return getWidth() - cutMargin * 2;
	}

	/**
	 * 获取当前缩放/拖动状态view的隐藏情况
	 * 
	 * @return
	 */
	public boolean getHide() {
		return hidden;
	}

	/**
	 * Bounds saved by setOut, or set through the setIn* setters, and applied by setIn.
	 */
	private int inTop, inLeft, inWidth, inHeight;

	private boolean visibleBottom = true;

	/**
	 * 获取原先的尺寸（用于从最大到最小的过渡）
	 * 
	 * @return
	 */
	public int getInHeight() {
		return inHeight;
	}

	public int getInWidth() {
		return inWidth;
	}

	/**
	 * 获取MotionEvent的最后一次点击时间（触屏）
	 * 
	 * @return
	 */
	public long getLastClickTime() {
		return lastClickTime;
	}

	public boolean getOnlyClickable() {
		return onlyClickable;
	}

	/*
	 * 获取拖动类型
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	public void setBounds(int left, int top, int width, int height) {
		if (PatchProxy.proxy(new Object[] { new Integer(left), new Integer(top), new Integer(width), new Integer(height) }, this, changeQuickRedirect, false, 3798, new Class[] { int.class, int.class, int.class, int.class }, Void.TYPE).isSupported) {
			return;
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = left;
		params.topMargin = top;

		this.setLayoutParams(params);
	}

	/**
	 * 悬浮窗口所处的模式： 最大尺寸显示 或者正常尺寸悬浮
	 * 
	 * @return
	 */
	public boolean isOut() {
		return outMode;
	}

	/**
	 * 是否处于最大尺寸显示模式
	 */
	private boolean outMode = false;

	/**
	 * 初始化一些尺寸数据
	 */
	public void initSizes() {
		// Derives a 16:9 area from the usable height. Example: a 1920x1080 screen where 47 dp
		// converts to 94 px gives viewHeight 986, viewWidth 986*16/9 = 1752 by integer division,
		// and offsetX = marginX = (1920-1752)/2 = 84.
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3782, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		screenWidth = DensityUtil.getWidth(getContext());
		screenHeight = DensityUtil.getHeight(getContext());
		viewHeight = screenHeight - DensityUtil.dp2px(context, bottomBarDp);
		maxBottom = viewHeight;
		viewWidth = viewHeight * 16 / 9;
		offsetX = marginX = (screenWidth - viewWidth) / 2;
	}

	/**
	 * Equivalent to setIn(true), so the listeners are notified.
	 */
	public void restoreIn() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3794, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		setIn(true);
	}

	/**
	 * Equivalent to setOut(true), so the listeners are notified.
	 */
	public void restoreOut() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3796, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		setOut(true);
	}

	/**
	 * Widens the move limits to the full screen height and removes the horizontal margin.
	 */
	public void resetBounds() {
		maxBottom = screenHeight;
		marginX = 0;
	}

	@Override
	public void onDraw(Canvas pCanvas) {
		if (PatchProxy.proxy(new Object[] { pCanvas }, this, changeQuickRedirect, false, 3783, new Class[] { Canvas.class }, Void.TYPE).isSupported) {
			return;
		}

		// Outlines the area inside cutMargin with a 1 px stroke in a transparent colour.
		super.onDraw(pCanvas);
		paint.setColor(Color.TRANSPARENT);
		paint.setStrokeWidth(1);
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		pCanvas.drawRect(cutMargin, cutMargin, getWidth() - cutMargin, getHeight() - cutMargin, paint);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { ev }, this, changeQuickRedirect, false, 3784, new Class[] { MotionEvent.class }, Boolean.TYPE);
		if (proxy.isSupported) {
			return (boolean) proxy.result;
		}

		// Only records the down time; interception itself is left to FrameLayout's default.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastClickTime = System.currentTimeMillis();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View pV, MotionEvent pEvent) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[] { pV, pEvent }, this, changeQuickRedirect, false, 3785, new Class[] { View.class, MotionEvent.class }, Boolean.TYPE);
		if (proxy.isSupported) {
			return (boolean) proxy.result;
		}

		final int action = pEvent.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Seeds the resize edges and the raw reference point before any move arrives; the
			// deltas in onDragEvent are computed from these values.
			dragLeft = pV.getLeft();
			dragRight = pV.getRight();
			dragTop = pV.getTop();
			dragBottom = pV.getBottom();

			lastRawY = (int) pEvent.getRawY();
			lastRawX = (int) pEvent.getRawX();

			// Zone detection uses view-relative coordinates, unlike the raw ones used for deltas.
			dragDirection = getDragDirection(pV, (int) pEvent.getX(), (int) pEvent.getY());
			if (type == 3) {
				// 将自身移到父布局最上层
				ViewGroup parent = (ViewGroup) getParent();
				if (parent.getChildAt(parent.getChildCount() - 1) != this) {
					parent.removeView(this);
					parent.addView(this);
				}
			}
			break;
		}
		// The event is forwarded only when dragging is enabled; invalidate() asks for a redraw.
		if (!onlyClickable) {
			onDragEvent(pV, pEvent, action);
			invalidate();
		}
		// Returning true on ACTION_DOWN when type is 3 consumes the gesture start; returning false
		// passes the event on to the view's default onTouchEvent handling.
		if (action == MotionEvent.ACTION_DOWN && type == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置悬浮窗为模式1
	 * 
	 * @param fromUser
	 */
	public void setDragGone(boolean fromUser) {
		if (PatchProxy.proxy(new Object[] { new Byte(fromUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 3793, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}

		// Returns early if the view is already GONE, so the hidden flag and the listener change
		// only on a real transition.
		if (this.getVisibility() == View.GONE) {
			return;
		}
		this.setVisibility(View.GONE);
		hidden = true;
		if (clickButtonListener != null) {
			clickButtonListener.onDragGone(fromUser);
		}
	}

	/**
	 * 设置悬浮窗为模式0，如窗口处于隐藏状态
	 * 
	 * @param fromUser
	 */
	public void setDragVisiable(boolean fromUser) {
		if (PatchProxy.proxy(new Object[] { new Byte(fromUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 3792, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}

		// Returns early if the view is already VISIBLE, so the listener fires only on a real
		// change.
		if (this.getVisibility() == View.VISIBLE) {
			return;
		}
		this.setVisibility(View.VISIBLE);
		hidden = false;
		if (clickButtonListener != null) {
			clickButtonListener.onDragVisibleChanged(fromUser);
		}
	}

	/**
	 * 恢复原先的拖动模式（小）
	 * 
	 * @param fromUser
	 *            是否由用户操作
	 */
	public void setIn(boolean fromUser) {
		if (PatchProxy.proxy(new Object[] { new Byte(fromUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 3795, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}

		// outMode is cleared before the inWidth check, so when no width has been saved (0 or less)
		// the mode still changes but the layout and listeners are not touched.
		outMode = false;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(inWidth, inHeight);
		if (inWidth <= 0)
			return;

		params.topMargin = inTop;
		params.leftMargin = inLeft;
		this.setLayoutParams(params);
		// Listeners are told only about user actions; onInStateChanged receives false here.
		if (fromUser) {
			// 通知方向模块当前的拉缩状态
			if (clickButtonListener != null) {
				clickButtonListener.onInStateChanged(outMode);
			}

			if (completeListener != null) {
				completeListener.onComplete(SCALE_OUT, false, inWidth, inHeight);
			}
		}
	}

	public void setInHeight(int height) {
		inHeight = height;
	}

	public void setInLeft(int left) {
		inLeft = left;
	}

	public void setInTop(int top) {
		inTop = top;
	}

	public void setInWidth(int width) {
		inWidth = width;
	}

	public void setOnClickDragButtonpListener(OnDragButtonClickListener mListener) {
		clickButtonListener = mListener;
	}

	public void setOnCompleteDragListener(OnCompleteDragListener mListener) {
		completeListener = mListener;
	}

	/**
	 * 设置可点击/触屏（禁用缩放功能）
	 * 
	 * @param onlyClickable
	 */
	public void setOnlyClickable(boolean onlyClickable) {
		if (PatchProxy.proxy(new Object[] { new Byte(onlyClickable ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 3791, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}

		this.onlyClickable = onlyClickable;
		if (clickButtonListener != null) {
			clickButtonListener.onOnlyClickableChanged(onlyClickable);
		}
	}

	/**
	 * 设置悬浮模式为最大放大、缩放
	 * 
	 * @param fromUser
	 *            是否由用户操作
	 */
	public void setOut(boolean fromUser) {
		if (PatchProxy.proxy(new Object[] { new Byte(fromUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 3797, new Class[] { boolean.class }, Void.TYPE).isSupported) {
			return;
		}

		// The current bounds are captured before the switch to MATCH_PARENT, which is what lets
		// setIn put the view back.
		outMode = true;

		inTop = getTop();
		inLeft = getLeft();
		inWidth = getWidth();
		inHeight = getHeight();

		this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 非用户操作，不需要通知
		if (fromUser) {
			// 通知方向模块当前的拉缩状态
			if (clickButtonListener != null) {
				clickButtonListener.onInStateChanged(outMode);
			}

			if (completeListener != null) {
				// Reports the parent's width and height; the parent is cast to ViewGroup.
				completeListener.onComplete(SCALE_IN, false, ((ViewGroup) this.getParent()).getWidth(), ((ViewGroup) this.getParent()).getHeight());
			}
		}
	}

	/**
	 * 设置Type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		// 3 is the only value this class handles specially.
		this.type = type;
	}

	/**
	 * 设置是否显示底部
	 * 
	 * @param b
	 */
	public void setVisiBottom(boolean b) {
		this.visibleBottom = b;
	}

	private Context context;

	/**
	 * Called once, on the last frame of animateTo.
	 */
	public interface OnAnimationEndListener {
		public void onAnimationEnd();
	}

	public interface OnCompleteDragListener {
		/**
		 * 
		 * @param direction
		 *            SCALE_NONE、SCALE_IN 或 SCALE_OUT
		 * @param fullScale
		 *            是否填充缩放
		 * @param width
		 *            当前view宽度
		 * @param height
		 *            当前view高度
		 */
		public void onComplete(int direction, boolean fullScale, int width, int height);
	}

	/**
	 * Notified by setDragGone, setDragVisiable, setOnlyClickable, and by setIn and setOut when
	 * fromUser is true.
	 */
	public interface OnDragButtonClickListener {
		public void onDragGone(boolean formUser);

		public void onDragVisibleChanged(boolean isVisible);

		public void onInStateChanged(boolean isIn);

		public void onOnlyClickableChanged(boolean onlyClickable);
	}

	public void animateTo(final int left, final int top, final int width, final int height, final OnAnimationEndListener pListener) {
		if (PatchProxy.proxy(new Object[] { new Integer(left), new Integer(top), new Integer(width), new Integer(height), pListener }, this, changeQuickRedirect, false, 3799, new Class[] { int.class, int.class, int.class, int.class, OnAnimationEndListener.class }, Void.TYPE).isSupported) {
			return;
		}

		// Runs from 1 to 100 over 150 ms with accelerate-decelerate easing. Only the position is
		// interpolated, from the left and top at call time to the target; width and height take
		// their target values on the first frame.
		ValueAnimator mAnimator = ValueAnimator.ofInt(1, 100);
		final int ll = this.getLeft();
		final int tt = this.getTop();
		mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public ChangeQuickRedirect changeQuickRedirect;

			IntEvaluator evaluator = new IntEvaluator();

			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if (PatchProxy.proxy(new Object[] { valueAnimator }, this, changeQuickRedirect, false, 3801, new Class[] { ValueAnimator.class }, Void.TYPE).isSupported) {
					return;
				}

				int cur = (Integer) valueAnimator.getAnimatedValue();
				float fraction = valueAnimator.getAnimatedFraction();
				int curLeft = evaluator.evaluate(fraction, ll, left);
				int curTop = evaluator.evaluate(fraction, tt, top);

				// layout() moves the view each frame without changing its params; the params are
				// written only once, at the end.
				DragScaleView.this.layout(curLeft, curTop, curLeft + width, curTop + height);

				// The last frame's value is 100, so the params are written once. In outMode the
				// view is pinned at 0,0 with outWidth and outHeight; otherwise it gets the target
				// bounds. The current params must be MarginLayoutParams.
				if (cur == 100) {
					MarginLayoutParams params = (MarginLayoutParams) DragScaleView.this.getLayoutParams();
					if (outMode) {
						params.topMargin = 0;
						params.leftMargin = 0;
						params.width = outWidth;
						params.height = outHeight;
					} else {
						params.leftMargin = left;
						params.topMargin = top;
						params.width = width;
						params.height = height;
					}

					DragScaleView.this.setLayoutParams(params);
					if (pListener != null) {
						pListener.onAnimationEnd();
					}
				}
			}
		});
		mAnimator.setDuration(150).start();
	}

	/**
	 * out becomes outWidth and in becomes outHeight, the size that animateTo's last frame writes
	 * in outMode.
	 */
	public void setInSize(int out, int in) {
		outWidth = out;
		outHeight = in;
	}
}
