/*
 * Handles photo, media, coarse-location and microphone permissions for DocRoomActivity. Each
 * request method runs its activity action at once when its whole group is held; otherwise it asks
 * the system under its own code from 3 to 6. handlePermissionResult runs the same action when that
 * code comes back granted. On refusal, camera and media show showCameraPermissionDenied only when
 * no rationale is due, location always calls showNoPermission, and microphone always calls
 * showMicPermissionHint.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 运行时权限申请与结果处理。
 * 具体业务动作由 DocRoomActivity 执行。
 */
public final class MeetingRoomPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handlePermissionResult receives only these codes, not permission names, so a request method
     * and its switch case must use the same constant.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSIONS = 3;
    private static final int REQUEST_CODE_MEDIA = 4;
    private static final int REQUEST_CODE_LOCATION = 5;
    private static final int REQUEST_CODE_AUDIO = 6;

    private static final String[] CAMERA_AUDIO_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Same four permissions as CAMERA_AUDIO_STORAGE_PERMISSIONS, kept in a separate array; the
     * media rationale check reads this one.
     */
    private static final String[] MEDIA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * The microphone alone; its grant leads to refreshFeedBack.
     */
    private static final String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    private MeetingRoomPermissions() {
    }

    static void requestLocationPermission(DocRoomActivity activity) {
        // When PatchProxy reports the call as supported, the method returns before any check; each
        // method in this class starts this way.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 546,
                new Class[]{DocRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = LOCATION_PERMISSION;
        // If location is already held, the room listener is registered with no dialog; otherwise
        // registration waits for a grant in handlePermissionResult.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.registerRoomListener();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_LOCATION);
        }
    }

    static void requestCameraPermission(DocRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 547,
                new Class[]{DocRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_AUDIO_STORAGE_PERMISSIONS;
        // showPhotoMenu needs all four permissions, microphone and storage included, not only the
        // camera.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.showPhotoMenu();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA_PERMISSIONS);
        }
    }

    static void requestMediaPermission(DocRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 548,
                new Class[]{DocRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = MEDIA_PERMISSIONS;
        // Taking a photo also waits on the full MEDIA_PERMISSIONS group, so a missing microphone
        // permission alone still triggers the dialog.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startTakePhoto();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_MEDIA);
        }
    }

    static void requestAudioPermission(DocRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 549,
                new Class[]{DocRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.refreshFeedBack();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_AUDIO);
        }
    }

    static void handlePermissionResult(DocRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 550,
                new Class[]{DocRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Unlisted codes fall to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSIONS:
                // verifyPermissions is true only when every entry is granted; an empty result
                // counts as refused.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showPhotoMenu();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_AUDIO_STORAGE_PERMISSIONS)) {
                    // Reached when no permission in the group still wants a rationale, typically
                    // after "don't ask again"; a plain refusal with a rationale due shows nothing.
                    // Example: camera granted and storage refused once means a storage rationale
                    // is due, so no callback runs.
                    activity.showCameraPermissionDenied();
                }
                break;
            case REQUEST_CODE_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startTakePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                    activity.showCameraPermissionDenied();
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.registerRoomListener();
                } else {
                    // Any location refusal lands here, with no rationale check.
                    activity.showNoPermission();
                }
                break;
            case REQUEST_CODE_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.refreshFeedBack();
                } else {
                    // Every microphone refusal ends here, whether or not a rationale is due.
                    activity.showMicPermissionHint();
                }
                break;
            default:
                break;
        }
    }
}
