/*
 * A ScrollView that reports scroll start, scroll position and scroll stop to one listener. A press
 * sends start, each computeScroll pass sends the current scrollY, and stop is sent 300 ms after
 * the last computeScroll through a delayed handler message that every new pass pushes back.
 */
package com.bokecc.room.drag.view.drawboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class CCScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollListener scrollListener;
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the view.
     */
    private Handler mHandler = new Handler(){
        public ChangeQuickRedirect changeQuickRedirect;
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1877, new Class[]{Message.class}, Void.TYPE).isSupported){
                return;
            }
            super.handleMessage(message);
            // Message 1 is the delayed stop signal posted by computeScroll.
            if (message.what == 1 && scrollListener != null) {
                scrollListener.onScrollStop();
            }
        }
    };

    public interface ScrollListener {
        void onScrollStart();

        void onScrollStop();

        void onScrolled(int i);
    }

    public CCScrollView(Context context) {
        super(context);
    }

    public CCScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CCScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Each pass cancels the pending stop message and posts a new one, so onScrollStop fires only
     * after 300 ms with no further scroll computation.
     */
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1873, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.computeScroll();
        if (scrollListener != null) {
            scrollListener.onScrolled(getScrollY());
        }
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.sendEmptyMessageDelayed(1, 300);
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 1875, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Removes any pending stop message so it is not delivered after the view leaves the window.
     */
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1874, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onDetachedFromWindow();
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Never intercepts, so child views always see touches first, and scrolling happens only
     * through this view's own onTouchEvent.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 1876, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Start is reported on every press that reaches here, even if no
        // scroll follows.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && scrollListener != null) {
            scrollListener.onScrollStart();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one, and null turns
     * reporting off.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
