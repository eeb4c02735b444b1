/*
 * Keeps one blocking progress dialog per fragment. onCreate builds it, showProgress and
 * hideProgress toggle it, and onDestroy dismisses it if it is still showing. The dialog exists
 * only after onCreate, so showProgress and hideProgress must not be called before that.
 */
package com.bokecc.room.drag.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;

public class BaseProgressFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in initDialog and null until onCreate has run, which is why only onDestroy checks it
     * for null.
     */
    private Dialog progressDialog;

    private void initDialog() {
        // When PatchProxy reports the call as handled (isSupported), the method returns at once
        // and skips its own body; the same guard opens most methods in these classes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1998, new Class[0], void.class).isSupported) {
            return;
        }
        progressDialog = new Dialog(getContext(), R.style.ProgressDialog);
        progressDialog.setContentView(R.layout.cc_saas_doc_lib_progress_layout);
        // Not cancelable, so back presses and outside taps cannot close it; within these classes
        // only hideProgress and onDestroy dismiss it.
        progressDialog.setCancelable(false);
        // Transparent window background, so only the progress layout itself is drawn over the
        // screen.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public void showProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1999, new Class[0], void.class).isSupported) {
            return;
        }
        // Repeated calls while the dialog is already up are ignored rather than showing it again.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2000, new Class[0], void.class).isSupported) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1997,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the fragment that
        // owns it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
