/*
 * Connects CourseFinishFragment's view fields to its layout and sends clicks on the next, again
 * and back views to its onClick, which tells them apart by id. The three clickable views are kept
 * here so that unbind can remove their listeners after clearing the fragment's fields. Because
 * target is set to null first, a second unbind throws.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class CourseFinishFragment_ViewBinding implements Unbinder {
    private CourseFinishFragment target;

    /**
     * The back view is bound only to a method and has no fragment field, so this is its only
     * reference.
     */
    private View backView;
    private View againView;
    private View nextView;

    @UiThread
    public CourseFinishFragment_ViewBinding(final CourseFinishFragment target, View source) {
        this.target = target;

        View view;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        // Lookup and type check are split so the untyped view can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        nextView = view;
        // Each listener is debounced and forwards to the same onClick, which tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because no field receives this view.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFinishFragment target = this.target;
        // Throws on a second call, because the first call sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvScore = null;
        target.tvFinish = null;
        target.tvNext = null;
        target.tvScoreText = null;
        target.tvAgain = null;

        // The listeners capture the fragment, so removing them stops these views from holding it
        // after unbind.
        nextView.setOnClickListener(null);
        nextView = null;
        againView.setOnClickListener(null);
        againView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
