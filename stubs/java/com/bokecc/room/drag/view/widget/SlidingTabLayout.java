/*
 * Stand-in for the tab-strip library (a SlidingTabLayout, not on Maven Central) that the room's
 * views use over their ViewPagers: one tab per title, the current one marked by an indicator line,
 * tapping a tab turns the pager. Only the members the room's code calls.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SlidingTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    private int indicatorGravity = Gravity.BOTTOM;
    private int indicatorPadding;
    private float marginLeft;
    private float marginRight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        indicatorPaint.setColor(Color.parseColor("#FF9502"));
    }

    public void setViewPager(ViewPager pager, List<String> titles) {
        setViewPager(pager, titles.toArray(new String[0]));
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                invalidate();
            }
        });
        currentTab = pager.getCurrentItem();
        invalidate();
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
        }
        invalidate();
    }

    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        marginLeft = left;
        marginRight = right;
        invalidate();
    }

    public void setSlidingTabLayoutIndicationPadding(int padding) {
        indicatorPadding = padding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float height = 4 * getResources().getDisplayMetrics().density;
        float top = indicatorGravity == Gravity.TOP ? 0 : getHeight() - height;
        canvas.drawRect(tab.getLeft() + indicatorPadding + marginLeft, top,
                tab.getRight() - indicatorPadding - marginRight, top + height, indicatorPaint);
    }
}
