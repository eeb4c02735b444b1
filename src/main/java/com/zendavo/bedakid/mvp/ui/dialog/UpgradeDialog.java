/*
 * Shows an upgrade notice with a scrollable description, an update action and an optional close
 * icon. The factory methods put a code and a description into the arguments, and set or clear the
 * static update-button text. initData shows the close icon only for code 1, fills the texts and
 * installs the back-key handler. Tapping update or close plays the touch sound, calls the matching
 * UpgradeListener method and dismisses.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.SoundPlayer;
import app.base.BaseDialog;
import com.bokecc.room.drag.R;

public class UpgradeDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivCLose;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    UpgradeListener listener;

    /**
     * 监听物理返回键
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event){
        // Consumes Back and calls onDismiss on its key-down only when a listener is set. Otherwise
        // it returns false and the key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (listener!=null){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onDismiss();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears updateText so that text left by an earlier createWithUpdateText call does not appear
     * on this dialog.
     */
    public static UpgradeDialog createWithCodeDesc(int code,String content){
        Bundle bundle=new Bundle();
        bundle.putInt("upgrade_code",code);
        bundle.putString("upgrade_desc",content);
        UpgradeDialog dialog=new UpgradeDialog();
        dialog.setArguments(bundle);
        UpgradeDialog.updateText = null;
        return dialog;
    }

    /**
     * Static, so it is shared by every instance; each factory method sets or clears it.
     */
    private static String updateText;
    /**
     * Stores the tip in the shared static rather than in the arguments, so a later factory call
     * made before this dialog's initData replaces what it shows.
     */
    public static UpgradeDialog createWithUpdateText(int code,String content,String updateTip){
        Bundle bundle=new Bundle();
        bundle.putInt("upgrade_code",code);
        bundle.putString("upgrade_desc",content);
        UpgradeDialog dialog=new UpgradeDialog();
        dialog.setArguments(bundle);

        UpgradeDialog.updateText = updateTip;
        return dialog;
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @Override
    protected void initData() {
        if (getArguments()!=null){
            Bundle bundle=getArguments();
            int code=bundle.getInt("upgrade_code");
            String content=bundle.getString("upgrade_desc");
            // Code 1 shows the close icon; any other code, including a missing one read as 0,
            // hides it.
            ivCLose.setVisibility(code==1? View.VISIBLE:View.GONE);
            tvDesc.setText(content);
            // Lets a description longer than the view scroll inside it.
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The key listener goes on the dialog, so Back reaches onKeyBack before the dialog's
            // own handling.
            getDialog().setOnKeyListener((dialog,keyCode,event)->onKeyBack(dialog,keyCode,event));
        }
        // Null keeps the layout's text on the update button.
        if (updateText!=null){
            tvUpdate.setText(updateText);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @OnClick({R.id.tv_update,R.id.iv_close})
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()){
            case R.id.tv_update:
                listener.onUpdate();
                break;
            case R.id.iv_close:
                listener.onDismiss();
                break;
            // Any other id returns early and skips dismiss.
            default:
                return;
        }
        dismiss();
    }

    public interface UpgradeListener{
        void onUpdate();
        void onDismiss();
    }
}
