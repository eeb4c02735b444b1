/*
 * Binds the reading-and-recording screen's views into a BookReadRecordFragment and routes their
 * clicks to that fragment. The constructor looks up each view by id under the given root, casts it
 * into the matching fragment field, and gives nine clickable views a debouncing listener that
 * calls the fragment's single onClick(View). unbind() undoes this: it nulls the fragment's view
 * fields and detaches every listener. It must be called once, after the constructor; a second call
 * throws.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.CircleProgressBar;
import com.zendavo.bedakid.mvp.ui.widget.PlayRecordTransparentView;

public class BookReadRecordFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; set to null by unbind(), which is how a second
     * unbind() call is detected.
     */
    private BookReadRecordFragment target;
    /**
     * Each of the View fields from here on keeps a clickable view so unbind() can remove its
     * listener, since the listener holds a reference to target.
     */
    private View tvPageNumView; // 页数
    private View ivRightView; // 右侧
    private View ivSubTitleView; // 字幕按钮
    private View ivAutoTurnView; // 自动翻页
    private View ivPreviousView; // 上一页
    private View ivNextView; // 下一页
    private View clTitleBarView; // 标题栏
    /**
     * Has no matching fragment field; the view is looked up only to attach a click listener.
     */
    private View exitView; // 退出
    /**
     * Same as exitView: kept only so its click listener can be removed in unbind().
     */
    private View bottomView;

    /**
     * Must run on the UI thread because it touches views. Each findRequiredView or
     * findRequiredViewAsType call throws IllegalStateException if the id is absent under source or
     * the view has another type, so a layout lacking any of these ids fails here rather than
     * later.
     */
    @UiThread
    public BookReadRecordFragment_ViewBinding(BookReadRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; it is used for views
        // that only need a field and no listener.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Clickable views are looked up as plain View first so the same reference can be cast into
        // the field and also get a listener. The description string only appears in the error
        // message if the lookup fails.
        tvPageNumView = Utils.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum' and method 'onClick'");
        target.tvPageNum = Utils.castView(tvPageNumView, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a re-enable it posts to the view has run, so a quick double tap reaches onClick
        // once.
        tvPageNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivLeft, ivOrigin and ivCover only fill fields; taps on them do not reach onClick.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivOrigin = Utils.findRequiredViewAsType(source, R.id.iv_origin, "field 'ivOrigin'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        ivRightView = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(ivRightView, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nsvRight = Utils.findRequiredViewAsType(source, R.id.nsv_right, "field 'nsvRight'", NestedScrollView.class);
        ivSubTitleView = Utils.findRequiredView(source, R.id.iv_sub_title, "field 'ivSubTitle' and method 'onClick'");
        target.ivSubTitle = Utils.castView(ivSubTitleView, R.id.iv_sub_title, "field 'ivSubTitle'", ImageView.class);
        ivSubTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivAutoTurnView = Utils.findRequiredView(source, R.id.iv_auto_turn, "field 'ivAutoTurn' and method 'onClick'");
        target.ivAutoTurn = Utils.castView(ivAutoTurnView, R.id.iv_auto_turn, "field 'ivAutoTurn'", ImageView.class);
        ivAutoTurnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivPreviousView = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onClick'");
        target.ivPrevious = Utils.castView(ivPreviousView, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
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
        // The seek bar, progress bar and record view are bound without listeners, so any listeners
        // on them have to be set up by the fragment.
        target.sbAudio = Utils.findRequiredViewAsType(source, R.id.sb_audio, "field 'sbAudio'", SeekBar.class);
        target.pbRecord = Utils.findRequiredViewAsType(source, R.id.pb_record, "field 'pbRecord'", CircleProgressBar.class);
        target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", PlayRecordTransparentView.class);
        // The title bar layout is itself clickable, so taps anywhere on it that no child handles
        // also go to onClick.
        clTitleBarView = Utils.findRequiredView(source, R.id.cl_title_bar, "field 'clTitleBar' and method 'onClick'");
        target.clTitleBar = Utils.castView(clTitleBarView, R.id.cl_title_bar, "field 'clTitleBar'", ConstraintLayout.class);
        clTitleBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A ConstraintLayout Group, which lets the fragment show or hide several title-bar views
        // through one field.
        target.groupTitleViews = Utils.findRequiredViewAsType(source, R.id.group_title_views, "field 'groupTitleViews'", Group.class);
        // Only a click handler is bound here; an exit tap reaches onClick with the iv_exit view,
        // so the fragment tells the views apart by id.
        exitView = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bottom layout is bound for clicks only, like exitView.
        bottomView = Utils.findRequiredView(source, R.id.cl_bottom, "method 'onClick'");
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookReadRecordFragment target = this.target;
        // Reading target into a local and then nulling the field makes a repeated call fail fast
        // here instead of hitting null listener fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view tree be collected while the
        // fragment instance lives on.
        target.tvTime = null;
        target.tvPageNum = null;
        target.ivLeft = null;
        target.ivOrigin = null;
        target.ivCover = null;
        target.ivRight = null;
        target.nsvRight = null;
        target.ivSubTitle = null;
        target.ivAutoTurn = null;
        target.ivPrevious = null;
        target.ivNext = null;
        target.sbAudio = null;
        target.pbRecord = null;
        target.recordView = null;
        target.clTitleBar = null;
        target.groupTitleViews = null;

        // Clearing each listener removes the anonymous class's reference to the fragment; the held
        // View is nulled right after.
        tvPageNumView.setOnClickListener(null);
        tvPageNumView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivSubTitleView.setOnClickListener(null);
        ivSubTitleView = null;
        ivAutoTurnView.setOnClickListener(null);
        ivAutoTurnView = null;
        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        clTitleBarView.setOnClickListener(null);
        clTitleBarView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
    }
}
