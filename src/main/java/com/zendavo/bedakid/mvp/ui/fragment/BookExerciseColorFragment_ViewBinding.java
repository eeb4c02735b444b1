/*
 * Connects BookExerciseColorFragment's fields to views found by id in the inflated layout. The
 * constructor requires each view, so a missing or mistyped view fails at bind time. It also routes
 * eraser clicks to the fragment's onClick through a debouncing listener. unbind clears every field
 * and the eraser listener, and may run only once.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.widget.CaverockColoringView;

public class BookExerciseColorFragment_ViewBinding implements Unbinder {
    private BookExerciseColorFragment target;

    /**
     * Kept so unbind can detach the listener after the fragment's field is cleared.
     */
    private View eraserView;

    @UiThread
    public BookExerciseColorFragment_ViewBinding(final BookExerciseColorFragment target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CaverockColoringView.class);
        target.colorPickerContainer = Utils.findRequiredViewAsType(source, R.id.colorPickerContainer, "field 'colorPickerContainer'", LinearLayout.class);
        target.colorPickerContainerTwo = Utils.findRequiredViewAsType(source, R.id.colorPickerContainerTwo, "field 'colorPickerContainerTwo'", LinearLayout.class);
        // The view is looked up once and reused both for the typed field and as the click target.
        view = Utils.findRequiredView(source, R.id.ivEraser, "field 'ivEraser' and method 'onClick'");
        target.ivEraser = Utils.castView(view, R.id.ivEraser, "field 'ivEraser'", ImageView.class);
        eraserView = view;
        // ButterKnife's debouncing listener drops a second click until the first has been handled
        // on the main thread, then calls the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookExerciseColorFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.cv = null;
        target.colorPickerContainer = null;
        target.colorPickerContainerTwo = null;
        target.ivEraser = null;
        target.ivCommit = null;
        target.btnSave = null;

        // Removing the listener breaks the listener's reference back to the fragment.
        eraserView.setOnClickListener(null);
        eraserView = null;
    }
}
