/*
 * Shows or removes a full-screen overlay window built from the overlay_view layout that touches
 * pass through, and asks the user for the permission to draw over other apps. The window manager,
 * layout parameters and current view are static fields shared by all callers, so only one overlay
 * view is tracked at a time. Showing again first removes the tracked view. The permission dialog's
 * confirm button leads to the system settings screen for the package.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.jess.arms.utils.PermissionUtil;

/**
 * 悬浮窗工具类
 */
public class OverlayHelper {

    private static int sdkVersion = Build.VERSION.SDK_INT;

    public static WindowManager.LayoutParams layoutParams;
    public static WindowManager windowManager;
    public static View overlayView;

    /**
     * Dismisses the dialog first. On Android 8 and later it then opens the overlay-permission
     * screen for this package with request code 100, which comes back to the activity in
     * onActivityResult. On 6 and 7 it opens the app settings, and below 6 it only dismisses.
     */
    private static void requestOverlayPermission(BDOptionDialog permissionDialog, Activity activity) {
        permissionDialog.dismiss();
        // 跳转到设置界面
        if (sdkVersion >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, 100);
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            PermissionUtil.openAppSettings(activity);
        }
    }

    public static void toggleOverlay(Activity context, boolean showOverview) {
        // The window manager is read again from the given activity on each call; if there is none,
        // nothing happens.
        if ((windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)) == null) return;
        if (showOverview) {
            if (overlayView != null) {
                // Errors from removing a view that is no longer attached are logged and ignored.
                try {
                    windowManager.removeView(overlayView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = sdkVersion >= Build.VERSION_CODES.O? 2038: 2002;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.format = PixelFormat.TRANSPARENT;
            // Not touchable and not focusable, so touches and key input go to the windows beneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            overlayView = new View(context);
            overlayView = View.inflate(context, R.layout.overlay_view, null);
            // A finishing activity gets no overlay, but overlayView still holds the new view.
            if (windowManager != null&&!context.isFinishing()) {
                windowManager.addView(overlayView, layoutParams);
            }
        } else {
            if (overlayView != null) {
                try {
                    windowManager.removeView(overlayView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                overlayView = null;
            }
        }

    }

    public static void showPermissionDialog(Activity context) {
        BDOptionDialog permissionDialog = BDOptionDialog.newInstanceWithButtons(
                context.getString(R.string.float_permission_title),
                context.getString(R.string.dialog_permission_title),
                "",
                context.getString(R.string.dialog_permission_confirm)
        );
        permissionDialog.setListener(() -> requestOverlayPermission(permissionDialog, context));
        // 是否已经显示
        if (!permissionDialog.isAdded() && !permissionDialog.isVisible()) {
            permissionDialog.show(((FragmentActivity)context).getSupportFragmentManager());
        }
    }

}
