/*
 * Builds a popup that lists one tappable row per book unit, each row followed by a thin dark
 * divider line. Row taps, the back key and touches outside the content are all reported through
 * one OnSelectClickListener. The listener is read when each event happens, so it can be set after
 * construction; until it is set, events are ignored. The popup never calls dismiss itself and
 * leaves closing to the listener's onDismiss.
 */
package com.zendavo.bedakid.mvp.dialog.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.zalnotra.tools.Tools;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class CoursewarePop extends PopupWindow {

    private Context context;
    private View view;
    private LinearLayout add;
    private LinearLayout scan;


    private OnSelectClickListener onSelectClickListener;

    public CoursewarePop(Context context, List<CourseWareBean.BookUnitsBean> bookUnits) {
        super(context);

        this.context = context;
        //PopupWindow基本配置
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        // Touches outside the popup's view only notify the listener; returning false leaves the
        // event to PopupWindow's own handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!Tools.isInView(event, v)) {
                    if (onSelectClickListener != null)
                        onSelectClickListener.onDismiss();
                }
                return false;
            }
        });

        //创建视图
        view = LayoutInflater.from(context).inflate(R.layout.layout_courseware_pop, null);
        // Back is consumed by returning true, so it is not passed on and only onDismiss is called;
        // other keys return false and continue normally.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (onSelectClickListener != null)
                        onSelectClickListener.onDismiss();
                    return true;
                }
                return false;
            }
        });
        // Only the width is fixed at 310dp; the height is never set here.
        setWidth(ArmsUtils.dip2px(context, 310));

        LinearLayout ll_content = view.findViewById(R.id.ll_content);
        // An empty list gives an empty popup, and a null list throws NullPointerException at the
        // loop.
        for (CourseWareBean.BookUnitsBean unitsBean : bookUnits) {
            TextView text = new TextView(context);
            text.setHeight(ArmsUtils.dip2px(context, 20));
            text.setGravity(Gravity.CENTER);
            // Name and title are joined with no separator, so "Unit 1" and "Hello" show as "Unit
            // 1Hello".
            text.setText(unitsBean.getBu_name() + unitsBean.getBu_title());
            ll_content.addView(text);
            // The lambda captures this iteration's unitsBean, so each row reports its own unit.
            text.setOnClickListener(v -> {
                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelectClick(unitsBean);
                }
            });

            View v = new View(context);
            v.setBackgroundColor(Color.parseColor("#333333"));
            ll_content.addView(v);
            // addView without parameters gives the child default LinearLayout params, so this cast
            // and update are valid only after addView; the height of 1 is raw pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 1;
            v.setLayoutParams(params);
        }

        //设置视图
        this.setContentView(view);
    }


    public interface OnSelectClickListener {
        void onSelectClick(CourseWareBean.BookUnitsBean bookUnit);

        void onDismiss();
    }


    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
}
