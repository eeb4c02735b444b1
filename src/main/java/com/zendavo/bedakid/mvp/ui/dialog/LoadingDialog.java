/*
 * Full-screen loading dialog that plays a frame animation and reports taps on its back arrow to an
 * OnBackClickListener. show raises a stay-open flag that callers read through getStayOpen. An
 * optional dismiss listener is told after the base class handles the dismissal, and destroying the
 * dialog sets the animation loader's cancelled flag.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bokecc.room.drag.R;

import app.base.BaseDialog;

import app.common.AnimationFrameLoader;

public class LoadingDialog extends BaseDialog {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAnimation)
    ImageView ivAnimation;

    OnBackClickListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set to true by show; otherwise only setStayOpen changes it.
     */
    private boolean stayOpen;

    public void setStayOpen(boolean stayOpen) {
        this.stayOpen = stayOpen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_loading;
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClicked();
            }
        });
        AnimationFrameLoader.loadAnimation(R.drawable.loading_animation_frame, ivAnimation);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void show(FragmentManager manager) {
        // The flag is raised after the base show returns, so it is still false while that call
        // runs.
        super.show(manager);
        setStayOpen(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base handling runs first, then the caller's dismiss listener if one was set.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimationFrameLoader.setCancelled(true);
    }

    public boolean getStayOpen() {
        return this.stayOpen;
    }

    public interface OnBackClickListener {
        void onBackClicked();
    }
}
