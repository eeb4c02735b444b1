/*
 * Downloads an APK from a given URL into the public Downloads folder and hands it to the system
 * installer, asking for storage permission first when needed. checkAndUpdate either starts the
 * download at once or shows a permission dialog. That dialog's confirm button leads to
 * handleOptionChoice, which requests the permission again or opens app settings, depending on
 * permissionState. A granted request starts downloadApk, whose callbacks drive the progress dialog
 * and then installApk. One shared instance holds apkPath, the progress dialog and permissionState
 * across calls, so installApk must only run after downloadApk has set apkPath.
 */
package app.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.Toast;

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.blankj.utilcode.util.StringUtils;
import com.classroomsdk.http.DownLoadFileCallBack;
import com.classroomsdk.http.HttpHelp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

/**
 * 下载并安装新版本 APK
 */
public class AppUpdater {

    public static boolean updateInProgress = false;

    /**
     * Created lazily by getInstance; because every caller shares it, the fields below keep the
     * state of the most recent update attempt.
     */
    private static AppUpdater instance;

    /**
     * Set by downloadApk before the request starts and read again by installApk, so the installer
     * opens the file that was just written.
     */
    private String apkPath;
    private ProgressDialog progressDialog;

    // 0: 未请求 1: 被拒绝 2: 需要去设置页开启
    private int permissionState = 0;


    private void downloadApk(final Activity activity, String url) {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The name is a yyyyMMddHHmmss timestamp followed by -bedakid.apk, so two downloads only
        // share a file name if they start within the same second.
        apkPath = dirPath + File.separator + DateUtils.formatNow("yyyyMMddHHmmss") + "-bedakid.apk";

        progressDialog = new ProgressDialog(activity);

        // The dialog is created before this check, so a null or empty URL downloads nothing and
        // the dialog is never shown.
        if (url != null && !url.isEmpty()) {
            File apk = new File(apkPath);
            HttpHelp.getInstance().downLoadFile(url, apk, new DownLoadFileCallBack() {
                @Override
                public void onProgress(long size, long totalSize) {
                    // Called repeatedly during the download; each call reconfigures and shows the
                    // same dialog with the latest byte counts.
                    showProgress(activity, totalSize, size);
                }

                @Override
                public void onSuccess(int statusCode, File file) {
                    progressDialog.dismiss();
                    installApk(activity);
                }

                @Override
                public void onFailure(int statusCode, File file, Throwable throwable) {
                    progressDialog.dismiss();
                    // The file is removed after a failure, and each new attempt gets its own
                    // timestamped path.
                    if (apk.exists()) {
                        apk.delete();
                    }
                    // The callback can arrive after the user has left the screen, so the toast is
                    // skipped for a finishing activity.
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    public static AppUpdater getInstance() {
        // Locking on the class for every call keeps two threads from each creating an instance.
        synchronized (AppUpdater.class) {
            if (instance == null)
                instance = new AppUpdater();
            return instance;
        }
    }

    /**
     * 处理选择权限
     */
    private void handleOptionChoice(BDOptionDialog dialog, String[] permission, FragmentManager fragmentManager, Activity activity, String url) {
        dialog.dismiss();
        // Only the confirm button reaches here. States 0 and 1 ask the system again. State 2 means
        // the user refused with ask-never-again, and the system will not show its prompt again, so
        // the app settings page is opened instead.
        switch (permissionState) {
            case 0:
            case 1:
                requestStoragePermission(permission, fragmentManager, activity, url);
                break;
            case 2:
                PermissionUtil.openAppSettings(activity);
                break;
            default:
                break;
        }

    }

    /**
     * The outcome is stored in permissionState rather than acted on, so the next
     * showPermissionDialog adapts its text and button; only a full grant starts the download. The
     * activity must be a FragmentActivity because of the cast below.
     */
    private void requestStoragePermission(String[] permission, FragmentManager fragmentManager, Activity activity, String url) {

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                permissionState = 2;
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                downloadApk(activity, url);
            }
        }, new RxPermissions((FragmentActivity) activity), ArmsUtils.obtainAppComponentFromContext(activity).getRxErrorHandler(), permission);
    }

    /**
     * Only the first permission in the array names the title and message; with permissionState 2
     * the confirm button reads as a link to settings instead of an agree button.
     */
    private void showPermissionDialog(String[] permission, FragmentManager fragmentManager, Activity activity, String url) {
        // 弹框
        String title = String.format("%s%s", StringUtils.getString(R.string.permission_title), PermissionHelper.getPermissionDescription(permission[0]));
        String content = PermissionHelper.buildPermissionMessage(permission[0], permissionState, 0);
        String ok = StringUtils.getString(2 == permissionState ? R.string.to_setting : R.string.agree_and_open);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, content, StringUtils.getString(R.string.cancel), ok);
        dialog.setGravity(Gravity.START);
        dialog.showDialog(fragmentManager);
        dialog.setListener(() -> AppUpdater.this.handleOptionChoice(dialog, permission, fragmentManager, activity, url));
    }

    public void checkAndUpdate(Activity activity, String url, FragmentManager fragmentManager) {
        String[] permission = PermissionHelper.getStoragePermissions();
        // No dialog is shown when none of the storage permissions is denied.
        if (PermissionHelper.getDeniedPermissions(activity, permission).isEmpty()) {
            downloadApk(activity, url);
        } else {
            showPermissionDialog(permission, fragmentManager, activity, url);
        }
    }


    /**
     * 显示进度
     */
    protected void showProgress(Activity act, long totalSize, long proBytes) {
        // Download callbacks can outlive the activity, so nothing is shown once it is finishing.
        if (act.isFinishing()) {
            return;
        }

        progressDialog.setTitle(act.getString(com.zalnotra.R.string.updateing));
        progressDialog.setMessage("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Both byte counts are cast to int, so the bar shows proBytes out of totalSize.
        progressDialog.setMax((int) totalSize);
        progressDialog.setProgress((int) proBytes);
        // Not cancelable, so the dialog stays until onSuccess or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    protected void installApk(Activity mContext) {
        Intent update = new Intent();
        // 执行动作
        update.setAction(Intent.ACTION_VIEW);
        // The installer reads the APK through a content URI, so the read grant is needed; the
        // authority is the package name plus .fileprovider and must match a FileProvider the app
        // declares.
        update.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File apk = new File(apkPath);

        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        update.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(update);
    }
}
