/*
 * Touch listener that drags a view around by changing its margins, and reports short taps where
 * the finger stays still as clicks. A down event records the touch point and time and, on the
 * first unlocked down, captures the touched view and its MarginLayoutParams. Move events shift
 * those margins by the finger's offset and clamp them to the bounds from DensityUtil. An up event
 * calls OnDragClickListener only when the finger stayed within the touch slop for under 300 ms.
 * setLocked stops both the capture and the movement, and the view's layout params must be
 * MarginLayoutParams for the cast on down.
 */
package com.bokecc.room.drag.listener;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

/**
 * <p>
 * 自定义触摸监听事件
 * </p>
 * <p>1.实现触屏的拖动事件</p>
 * <p>2.阻细化点击事件</p>
 * <p>3.提供可配置可拖动的setter方法</p>
 * <p>4.禁止过渡拖动的优化</p>
 */

public class DragTouchListener implements View.OnTouchListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Context                          mContext;
  /**
   * Captured once and never replaced, so later touches on another view still move this one.
   */
  private View                             dragView;               //所触摸的视图
  private ViewGroup.MarginLayoutParams     dragLayoutParams;       //可拖拽view的布局属性
  private int                              downX;                  //一开始触摸的X轴位置
  private int                              downY;                  //一开始触摸的Y轴位置
  private long                             downTime;               //一开始触摸时的时间戳
  private boolean                          locked;                 //是否禁止移动
  private OnDragClickListener              clickListener;          //精细化的点击事件监听器

  public DragTouchListener(Context context) {
    this.mContext = context;
  }

    public DragTouchListener(Context context, OnDragClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
    }

  public void setClickListener(OnDragClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setLocked(boolean b) {
    this.locked = b;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 193, new Class[]{View.class, MotionEvent.class}, boolean.class);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // PatchProxy END
    int eventX = (int)event.getX();
    int eventY = (int)event.getY();
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:                   //触屏的一瞬间获取一瞬时的XY坐标位置
        downX = eventX;
        downY = eventY;
        downTime = SystemClock.uptimeMillis();
        // If the listener is locked on the first down, no view is captured until a later unlocked
        // down.
        if (!locked && this.dragView == null) {
          this.dragView = view;
          this.dragLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        break;
      case MotionEvent.ACTION_MOVE:                   //触屏时滑动,新的XY坐标位置 = 原始值 + 滑动间距,填充
        // getX and getY are relative to the view, and the view moves with each update. This offset
        // is therefore how far the finger has got ahead of the view since it last caught up, not a
        // total from the start of the drag.
        int movedX = eventX - downX;
        int movedY = eventY - downY;
        if (!locked) {
          dragLayoutParams.topMargin += movedY;
          dragLayoutParams.leftMargin += movedX;

          // Lower bounds are applied before upper ones, so if the view is larger than the bounds
          // the upper clamp wins and the margin can end negative.
          if(dragLayoutParams.topMargin < 0) {   //防止移滑过头,顶上为负数
            dragLayoutParams.topMargin = 0;
          }

          if(dragLayoutParams.leftMargin < 0) {  //防止移滑过头,左边为负数
            dragLayoutParams.leftMargin = 0;
          }

          // Keeps the bottom edge within DensityUtil.getHeight. For example, 1920 and a 200 px
          // tall view cap topMargin at 1720.
          if (dragLayoutParams.topMargin > (DensityUtil.getHeight(mContext) - dragView.getHeight())) {
            //防止点滑过底部（一般是不会出现的）
            dragLayoutParams.topMargin = DensityUtil.getHeight(mContext) - dragView.getHeight();
          }

          if (dragLayoutParams.leftMargin > (DensityUtil.getWidth(mContext) - dragView.getWidth())) {
            //防止点移过右边界
            dragLayoutParams.leftMargin = (DensityUtil.getWidth(mContext) - dragView.getWidth());
          }

          // Reassigning the params is what makes the view lay out at its new margins.
          dragView.setLayoutParams(dragLayoutParams);
        }

        break;
      case MotionEvent.ACTION_UP:
        if (clickListener != null) {
          //滑动距离小于ViewConfiguration.get(mContext).getScaledTouchSlop()距离才判定为一次点击事件
          int clickOffset = ViewConfiguration.get(mContext).getScaledTouchSlop();
          // Compares the float positions against the integer down point, so the offset includes
          // the truncated fraction.
          if (Math.abs(event.getX() - downX) <= clickOffset
              && Math.abs(event.getY() - downY) <= clickOffset) {

            // 触屏按下和放开之间的时间小于300毫秒,判定为一次点击事件(防止过于缓慢的拖动操作误判)
            if (SystemClock.uptimeMillis() - downTime < 300) {
              clickListener.onClick();
            }
          }
        }
        break;
    }
    // Returning true consumes every event, so the view's own click listener does not fire; taps
    // reach callers only through clickListener.
    return true;
  }

  public interface OnDragClickListener {
    void onClick();
  }
}
