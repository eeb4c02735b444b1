/*
 * Shows a floating popup with a period text and a confirm button that the user can drag around the
 * screen. Touches on the popup body reach onTouchEvent, which moves it by the finger's offset from
 * where it went down, and moveTo clamps every new position to the screen before applying it as
 * translation. setPeiod sets the text and centers the popup, and the button passes clicks to the
 * listener's onConfirm.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

public class CycleLivePopView extends FrameLayout {

    /**
     * When PatchProxy reports a call as supported through this redirect, the method skips its own
     * body, returning the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Finger position inside the view at ACTION_DOWN, the reference point for each move.
     */
    private float touchDownX;
    private float touchDownY;
    private CycleLivePopListener listener;
    private TextView periodText;

    public CycleLivePopView(Context context) {
        super(context);
        initView(context);
    }

    public CycleLivePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CycleLivePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2206, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.cc_cycle_live_pop_layout, this, true);
        periodText = findViewById(R.id.cc_cycle_live_pop_tv);
        Button button = findViewById(R.id.cc_cycle_live_pop_btn);
        button.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2211, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // No null check here, so setListener must be called before the button can be
                // clicked.
                listener.onConfirm();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2208, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2209, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // event.getX is relative to the view, which moves with the finger, so the offset
                // from the down point is how far the view still has to go. Example: down at x 20
                // with the view at 100; the finger reaches x 30 in the view, newX is 110, and
                // after the move the finger sits at 20 again.
                float newX = getX() + (event.getX() - touchDownX);
                float newY = getY() + (event.getY() - touchDownY);
                moveTo(newX, newY);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming here after
        // ACTION_DOWN.
        return true;
    }

    private void moveTo(float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 2210, new Class[]{float.class, float.class}, void.class).isSupported) {
            return;
        }
        // Clamps into 0..screen size minus view size. Example: screen width 1080 and view width
        // 300 give x in 0..780, so 900 becomes 780; before layout the width is 0 and the bound is
        // the full screen.
        if (x < 0) {
            x = 0;
        }

        if (y < 0) {
            y = 0;
        }

        if (x > Tools.getScreenWidth() - getWidth()) {
            x = Tools.getScreenWidth() - getWidth();
        }

        if (y > Tools.getScreenHeight() - getHeight()){
            y = Tools.getScreenHeight() - getHeight();
        }

        setTranslationX(x);
        setTranslationY(y);
    }

    public void setListener(CycleLivePopListener listener) {
        this.listener = listener;
    }

    public void setPeiod(String period) {
        if (PatchProxy.proxy(new Object[]{period}, this, changeQuickRedirect, false, 2207, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        periodText.setText(period);
        // Centers a popup taken to be 85 dp square; with a 1080 px wide screen and 85 dp at 255
        // px, x is (1080 - 255) / 2 = 412 after integer division.
        moveTo((Tools.getScreenWidth() - Tools.dipToPixel(85))/2, (Tools.getScreenHeight() - Tools.dipToPixel(85))/2 );
    }

    public interface CycleLivePopListener {
        void onConfirm();
    }
}
