/*
 * Binds the home screen's views from an inflated view tree into fields of a MainActivity. Clicks
 * on twelve of them go to the activity's onViewClicked handler. The constructor performs every
 * lookup in one pass and throws when an id is missing or its view has an unexpected type. Views
 * with listeners are also held in this object's fields so unbind can detach those listeners, while
 * the seven remaining views get a field on the activity only. unbind is valid once and throws on
 * any later call.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind tests it for null to reject a repeated call.
     */
    private MainActivity target;
    /**
     * One entry per view that received a listener, twelve in all, in the same order they are
     * bound. unbind uses these rather than the activity's fields, which it nulls first.
     */
    private View viewRivUserIcon;
    private View viewTvUserName;
    private View viewTvUserPhone;
    private View viewIvMsg;
    private View viewClConch;
    private View viewClService;
    private View viewIvSetting;
    private View viewIvClass;
    private View viewIvClassBg;
    private View viewIvReview;
    private View viewIvTest;
    private View viewIvBook;

    /**
     * Expects source to be the root of the inflated home layout and to be called on the UI thread.
     * Each lookup throws on failure, so a layout lacking any id below leaves earlier activity
     * fields set and later ones untouched.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View, and castView then checks that it is a
        // RoundedImageView. The quoted text appears only in the exception message when either step
        // fails.
        view = Utils.findRequiredView(source, R.id.vRivUserIcon, "field 'rivUserIcon' and method 'onViewClicked'");
        target.rivUserIcon = Utils.castView(view, R.id.vRivUserIcon, "field 'rivUserIcon'", RoundedImageView.class);
        viewRivUserIcon = view;
        // All twelve listeners pass the clicked view straight to onViewClicked, so that method is
        // where the view is matched to an action. The debouncing base class ignores further clicks
        // until a re-enable step posted to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTvUserName, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.vTvUserName, "field 'tvUserName'", TextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTvUserPhone, "field 'tvUserPhone' and method 'onViewClicked'");
        target.tvUserPhone = Utils.castView(view, R.id.vTvUserPhone, "field 'tvUserPhone'", TextView.class);
        viewTvUserPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vIvMsg, "field 'ivMsg' and method 'onViewClicked'");
        target.ivMsg = Utils.castView(view, R.id.vIvMsg, "field 'ivMsg'", ImageView.class);
        viewIvMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvUnread and tvConchCount are bound so the activity can update them, but they take no
        // clicks. No listener is set on them and no copy is kept here.
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.vTvUnread, "field 'tvUnread'", TextView.class);
        target.tvConchCount = Utils.findRequiredViewAsType(source, R.id.vTvConchCount, "field 'tvConchCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vClConch, "field 'clConch' and method 'onViewClicked'");
        target.clConch = Utils.castView(view, R.id.vClConch, "field 'clConch'", ConstraintLayout.class);
        viewClConch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vClService, "field 'clService' and method 'onViewClicked'");
        target.clService = Utils.castView(view, R.id.vClService, "field 'clService'", ConstraintLayout.class);
        viewClService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vIvSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.vIvSetting, "field 'ivSetting'", ImageView.class);
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivClass and ivClassBg are separate click sources with the same handler. onViewClicked
        // receives whichever of the two was hit and must handle both ids if they are to act alike.
        view = Utils.findRequiredView(source, R.id.vIvClass, "field 'ivClass' and method 'onViewClicked'");
        target.ivClass = Utils.castView(view, R.id.vIvClass, "field 'ivClass'", ImageView.class);
        viewIvClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vIvClassBg, "field 'ivClassBg' and method 'onViewClicked'");
        target.ivClassBg = Utils.castView(view, R.id.vIvClassBg, "field 'ivClassBg'", ImageView.class);
        viewIvClassBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivClassStick here, and ivReviewTv, ivTestPen, ivBookWord and ivBookRole below, are
        // field-only bindings. No listener is set on them, and unbind only nulls their activity
        // fields.
        target.ivClassStick = Utils.findRequiredViewAsType(source, R.id.vIvClassStick, "field 'ivClassStick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vIvReview, "field 'ivReview' and method 'onViewClicked'");
        target.ivReview = Utils.castView(view, R.id.vIvReview, "field 'ivReview'", ImageView.class);
        viewIvReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivReviewTv = Utils.findRequiredViewAsType(source, R.id.vIvReviewTv, "field 'ivReviewTv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vIvTest, "field 'ivTest' and method 'onViewClicked'");
        target.ivTest = Utils.castView(view, R.id.vIvTest, "field 'ivTest'", ImageView.class);
        viewIvTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTestPen = Utils.findRequiredViewAsType(source, R.id.vIvTestPen, "field 'ivTestPen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vIvBook, "field 'ivBook' and method 'onViewClicked'");
        target.ivBook = Utils.castView(view, R.id.vIvBook, "field 'ivBook'", ImageView.class);
        viewIvBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBookWord = Utils.findRequiredViewAsType(source, R.id.vIvBookWord, "field 'ivBookWord'", ImageView.class);
        target.ivBookRole = Utils.findRequiredViewAsType(source, R.id.vIvBookRole, "field 'ivBookRole'", ImageView.class);
    }

    /**
     * Tears down in two stages: first the activity's nineteen view fields are nulled, then the
     * twelve listeners are removed. It throws IllegalStateException if called again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated call fails at the check above instead of
        // reaching view fields that were already set to null.
        this.target = null;

        target.rivUserIcon = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.ivMsg = null;
        target.tvUnread = null;
        target.tvConchCount = null;
        target.clConch = null;
        target.clService = null;
        target.ivSetting = null;
        target.ivClass = null;
        target.ivClassBg = null;
        target.ivClassStick = null;
        target.ivReview = null;
        target.ivReviewTv = null;
        target.ivTest = null;
        target.ivTestPen = null;
        target.ivBook = null;
        target.ivBookWord = null;
        target.ivBookRole = null;

        // The listeners capture the constructor's target parameter, so removing them stops the
        // views from keeping the activity reachable. Each view field is dropped right after its
        // listener is removed.
        viewRivUserIcon.setOnClickListener(null);
        viewRivUserIcon = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewTvUserPhone.setOnClickListener(null);
        viewTvUserPhone = null;
        viewIvMsg.setOnClickListener(null);
        viewIvMsg = null;
        viewClConch.setOnClickListener(null);
        viewClConch = null;
        viewClService.setOnClickListener(null);
        viewClService = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewIvClass.setOnClickListener(null);
        viewIvClass = null;
        viewIvClassBg.setOnClickListener(null);
        viewIvClassBg = null;
        viewIvReview.setOnClickListener(null);
        viewIvReview = null;
        viewIvTest.setOnClickListener(null);
        viewIvTest = null;
        viewIvBook.setOnClickListener(null);
        viewIvBook = null;
    }
}
