/*
 * Handles coarse-location, photo and video-pick permissions for BaseRoomActivity. Each request
 * method runs its activity action at once when its whole group is held; otherwise it asks the
 * system under its own code. handlePermissionResult maps that code back to the same action on a
 * grant. A refused camera or media group shows showCameraPermissionDenied only when no permission
 * in it still wants a rationale, while any refused location request calls onNoPermissionFind.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 相机、录音、存储和定位权限的申请与结果处理，
 * 具体业务动作由 BaseRoomActivity 执行。
 */
public final class ClassRoomPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes 7 to 9; handlePermissionResult tells the three requests apart only by these values, as
     * it receives no permission names.
     */
    private static final int REQUEST_CODE_CAMERA = 7;
    private static final int REQUEST_CODE_MEDIA = 8;
    private static final int REQUEST_CODE_LOCATION = 9;

    private static final String[] CAMERA_AUDIO_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Same four permissions as CAMERA_AUDIO_STORAGE_PERMISSIONS but a separate array, so editing
     * one leaves the other request unchanged.
     */
    private static final String[] MEDIA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Only coarse location is asked; the doc listener is registered once it is held.
     */
    private static final String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private ClassRoomPermissions() {
    }

    static void requestLocationPermission(BaseRoomActivity activity) {
        // A supported PatchProxy result ends the call before any permission check; each method
        // here opens with this guard.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 779,
                new Class[]{BaseRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = LOCATION_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.registerDocListener();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_LOCATION);
        }
    }

    static void requestCameraPermission(BaseRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 780,
                new Class[]{BaseRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_AUDIO_STORAGE_PERMISSIONS;
        // The photo menu waits on camera, microphone and both storage permissions, not only the
        // camera.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.showPhotoMenu();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA);
        }
    }

    static void requestMediaPermission(BaseRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 781,
                new Class[]{BaseRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = MEDIA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // Video picking likewise waits on all four permissions of MEDIA_PERMISSIONS.
            activity.startVideoPick();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_MEDIA);
        }
    }

    static void handlePermissionResult(BaseRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 782,
                new Class[]{BaseRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Unlisted codes fall to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // verifyPermissions needs every entry granted; an empty array counts as refused.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.showPhotoMenu();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_AUDIO_STORAGE_PERMISSIONS)) {
                    // Reached only when no permission in the group still wants a rationale,
                    // typically after "don't ask again". Example: camera refused once leaves a
                    // rationale due, so neither callback runs and nothing is shown from here.
                    activity.showCameraPermissionDenied();
                }
                break;
            case REQUEST_CODE_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startVideoPick();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                    activity.showCameraPermissionDenied();
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.registerDocListener();
                } else {
                    // Any location refusal, with or without a rationale due, reports through
                    // onNoPermissionFind.
                    activity.onNoPermissionFind();
                }
                break;
            default:
                break;
        }
    }
}
