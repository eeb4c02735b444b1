/*
 * Gives each room screen one create sequence and one loading dialog that is built on first use.
 * onCreate sets context, then calls the beforeSetContentView hook, then inflates getLayoutId().
 * The loading dialog is created on the first showLoading, reused after that, and dismissed in
 * onDestroy.
 */
package com.bokecc.room.drag.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the room screens: lays out getLayoutId() on create (after beforeSetContentView()), and shows
 * the loading view and toasts.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity context;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    /** Runs after the window is set up and before the layout is set. */
    public void beforeSetContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hook and the layout, so subclasses can already use context inside
        // beforeSetContentView.
        context = this;
        beforeSetContentView();
        setContentView(getLayoutId());
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // The dialog is still built, but it is not shown while the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(int messageId) {
        showLoading();
        // The message is set after show, so it also replaces the text of a dialog that is already
        // on screen.
        loadingDialog.setMessage(getString(messageId));
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toastOnUiThread(final String message) {
        // Posts to the UI thread, so callbacks running on worker threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away; it does nothing if the dialog was never
        // built or is not showing.
        dismissLoading();
        super.onDestroy();
    }
}
