/*
 * Helps with runtime permissions. It finds which of a set the app lacks, chooses storage
 * permissions by Android version, and produces user-facing text that explains a permission. The
 * text methods look up string resources through StringUtils. They pick a string by comparing the
 * permission name with camera, microphone, phone-state and a fixed set of five storage
 * permissions. buildPermissionMessage also keys on a scene and a state value, and yields an empty
 * string for any combination it does not cover.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zendavo.bedakid.R;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission related utils
 *
 */

public class PermissionHelper {


    public static final List<String> requestedPermissions = new ArrayList<>();

    /**
     * Holds both the legacy storage permissions and the Android 13 media ones, so membership
     * counts as storage whatever the device's SDK level.
     */
    private static final List<String> STORAGE_PERMISSIONS = ListUtils.listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);

    /**
     * Get the permission the app does not have.
     *
     * @param context: the Context.
     * @param permissions: all permissions required.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // Keeps the order of the input array and any duplicates; an empty array gives an empty
        // list.
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }

        return result;
    }

    /**
     * Get the storage permissions for the running SDK level
     *
     * @return The storage permissions to request
     */
    public static String[] getStoragePermissions() {
        // TIRAMISU is API 33. Below it the legacy read and write permissions are returned; from it
        // on, the three READ_MEDIA permissions that replace them.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    }

    /**
     * Create the permission notice text
     *
     * @param permission: The permission required.
     * @param permissionState: The permission's state, 2 selects the alternative wording
     * @param scene: Scene code, 0 to 7
     * @return The permission description text
     */
    public static String buildPermissionMessage(String permission, int permissionState, int scene) {
        // At most one string is appended, because the scene checks exclude each other and within a
        // scene the permission tests do not overlap. The result is therefore one resource string
        // or empty.
        SpanUtils sb = new SpanUtils();

        // Only permissionState 2 picks the fail wording; any other value picks the normal one.
        // Example: scene 0 with READ_EXTERNAL_STORAGE and state 2 gives
        // permission_store_download_fail_desc, while scene 0 with CAMERA gives an empty string.
        if (scene == 0 && STORAGE_PERMISSIONS.contains(permission))
            sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_download_fail_desc : R.string.permission_store_download_desc));
        if (scene == 1 && STORAGE_PERMISSIONS.contains(permission))
            sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_course_ware_fail_desc : R.string.permission_store_course_ware_desc));
        // Scene 2 is the only scene that covers the phone-state and camera permissions.
        if (scene == 2) {
            if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_phone_info_fail : R.string.permission_phone_info));
            if (TextUtils.equals(permission, Manifest.permission.CAMERA))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_camera_fail_desc : R.string.permission_camera_desc));
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_mic_fail_desc : R.string.permission_mic_desc));
            if (STORAGE_PERMISSIONS.contains(permission))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_course_fail_desc : R.string.permission_store_course_desc));
        }

        if (scene == 3 && STORAGE_PERMISSIONS.contains(permission))
            sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_course_review_fail_desc : R.string.permission_store_course_review_desc));
        // Scenes 4 to 6 share one shape: a microphone text and a storage text, each scene with its
        // own resources.
        if (scene == 4) {
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_mic_study_fail_desc : R.string.permission_mic_study_desc));
            if (STORAGE_PERMISSIONS.contains(permission))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_course_pre_fail_desc : R.string.permission_store_course_pre_desc));
        }

        if (scene == 5) {
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_mic_book_fail_desc : R.string.permission_mic_book_desc));
            if (STORAGE_PERMISSIONS.contains(permission))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_book_fail_desc : R.string.permission_store_book_desc));
        }

        if (scene == 6) {
            if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_mic_book_exercise_fail_desc : R.string.permission_mic_book_exercise_desc));
            if (STORAGE_PERMISSIONS.contains(permission))
                sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_book_exercise_fail_desc : R.string.permission_store_book_exercise_desc));
        }

        // Scenes outside 0 to 7 match no branch and produce an empty string.
        if (scene == 7 && STORAGE_PERMISSIONS.contains(permission))
            sb.append(StringUtils.getString(permissionState == 2 ? R.string.permission_store_download_2_fail_desc : R.string.permission_store_download_2_desc));
        // The spannable is flattened to plain text; no styling was added above.
        return sb.create().toString();
    }

    /**
     * Create the permission notice text
     *
     * @param permission: The permission required.
     * @return The permission description text
     */
    public static String getPermissionDescription(String permission) {
        int resId;

        // The checks run in this order, with storage membership tested last. Example: RECORD_AUDIO
        // gives permission_name_mic, while a permission not listed returns an empty string without
        // any resource lookup.
        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) resId = R.string.permission_name_camera;
        else if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO))
            resId = R.string.permission_name_mic;
        else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE))
            resId = R.string.permission_name_read_phone_state;
        else if (STORAGE_PERMISSIONS.contains(permission)) resId = R.string.permission_name_store;
        else return "";
        return StringUtils.getString(resId);
    }


}
