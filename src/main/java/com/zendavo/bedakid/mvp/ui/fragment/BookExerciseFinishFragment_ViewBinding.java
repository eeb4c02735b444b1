/*
 * Binds the fragment's list, its llPureGameGg container and its two buttons from the inflated view
 * by id, and clears them on unbind.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;

public class BookExerciseFinishFragment_ViewBinding implements Unbinder {
    private BookExerciseFinishFragment target;

    /**
     * Each lookup fails if the view is missing or has a different type, so the layout must contain
     * all four ids.
     */
    @UiThread
    public BookExerciseFinishFragment_ViewBinding(BookExerciseFinishFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llPureGameGg = Utils.findRequiredViewAsType(source, R.id.ll_pure_game_gg, "field 'llPureGameGg'", LinearLayout.class);
        target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
        target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    }

    /**
     * The fields are nulled so the fragment holds no views after unbinding; a second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookExerciseFinishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.llPureGameGg = null;
        target.btnOne = null;
        target.btnTwo = null;
    }
}
