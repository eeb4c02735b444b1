/*
 * Binds BookTestFragment's progress bar, page label, navigation buttons and question frame by id,
 * and sends clicks on Previous, Next and Exit to its onClick(View). unbind() nulls those fields
 * and removes the listeners; calling it a second time throws IllegalStateException.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookTestFragment_ViewBinding implements Unbinder {
    private BookTestFragment target;
    /**
     * Kept along with the two fields below so that unbind() can detach their listeners; exitView
     * has no fragment field.
     */
    private View ivPreviousView; // 上一题
    private View ivNextView; // 下一题
    private View exitView; // 退出

    /**
     * Runs on the UI thread. A missing id or a wrong view type throws IllegalStateException from
     * Utils. Each listener debounces taps, so a double tap on Next advances only one question.
     */
    @UiThread
    public BookTestFragment_ViewBinding(BookTestFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_test, "field 'progressBar'", ProgressBar.class);
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        ivPreviousView = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = Utils.castView(ivPreviousView, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
        // The Previous button may be set unclickable, in which case Android does not deliver its
        // clicks to this listener.
        ivPreviousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivNextView = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
        target.ivNext = Utils.castView(ivNextView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flTest = Utils.findRequiredViewAsType(source, R.id.fl_test, "field 'flTest'", FrameLayout.class);
        exitView = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears target first so a repeated call fails at the check; nulling fields and listeners
     * stops the destroyed views and the fragment from keeping each other alive.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvPageNum = null;
        target.ivPrevious = null;
        target.ivNext = null;
        target.flTest = null;

        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
