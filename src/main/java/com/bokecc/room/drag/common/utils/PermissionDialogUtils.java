/*
 * Decides whether to show an explanatory confirm dialog before a permission request, and reports
 * the user's go-ahead through PermissionDialogAgreeListenter. showPermissionDialog asks
 * checkPermissions, which combines shouldShowRequestPermissionRationale and checkSelfPermission
 * for each permission. If that returns false a ConfirmDialog is shown; otherwise onClickAgree is
 * called at once. Each static method first asks PatchProxy whether a redirected result replaces
 * its body.
 */
package com.bokecc.room.drag.common.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;

public class PermissionDialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean checkPermissionAllGranted(FragmentActivity fragmentActivity, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentActivity, str}, null, changeQuickRedirect, true, 156, new Class[]{FragmentActivity.class, String.class}, boolean.class);
        // checkSelfPermission returns -1 for a denied permission, so any other value counts as
        // granted.
        return result.isSupported ? (Boolean) result.result : fragmentActivity.checkSelfPermission(str) != -1;
    }

    private static boolean checkPermissions(FragmentActivity fragmentActivity, String[] strArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentActivity, strArr}, null, changeQuickRedirect, true, 155, new Class[]{FragmentActivity.class, String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The check fails only for a permission that is both denied and flagged for a rationale. A
        // denied permission with no rationale flag, such as one never requested, still passes, and
        // an empty array returns true.
        for (int i = 0; i < strArr.length; i++) {
            if (shouldShowRequestPermissionRationale(fragmentActivity, strArr[i]) && !checkPermissionAllGranted(fragmentActivity, strArr[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean shouldShowRequestPermissionRationale(FragmentActivity fragmentActivity, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentActivity, str}, null, changeQuickRedirect, true, 157, new Class[]{FragmentActivity.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return fragmentActivity.shouldShowRequestPermissionRationale(str);
    }

    public static void showPermissionDialog(FragmentActivity fragmentActivity, String[] strArr, String str, PermissionDialogAgreeListenter permissionDialogAgreeListenter) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity, strArr, str, permissionDialogAgreeListenter}, null, changeQuickRedirect, true, 154, new Class[]{FragmentActivity.class, String[].class, String.class, PermissionDialogAgreeListenter.class}, void.class).isSupported) {
            return;
        }
        // The dialog shows str as its message, with the left and right button texts set to the
        // deny and allow labels, and str is also its fragment tag.
        if (!checkPermissions(fragmentActivity, strArr)) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            Bundle createArguments = confirmDialog.createArguments(str);
            createArguments.putString("leftText", "拒绝");
            createArguments.putString("rightText", "允许");
            confirmDialog.setArguments(createArguments);
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                // Declining does nothing, so the listener hears only about agreement.
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // A null listener is allowed here and in the direct branch below, in which
                    // case nothing is reported.
                    if (permissionDialogAgreeListenter != null) {
                        permissionDialogAgreeListenter.onClickAgree();
                    }
                }
            });
            confirmDialog.show(fragmentActivity.getSupportFragmentManager(), str);
        } else if (permissionDialogAgreeListenter != null) {
            permissionDialogAgreeListenter.onClickAgree();
        }
    }
}
