/*
 * Handles six permission requests for SaasStudentRoomActivity, each a fixed group with its own
 * request code from 13 to 18. A request method runs the activity's matching step at once when the
 * whole group is held; otherwise it asks the system, and handlePermissionResult later runs that
 * same step on a grant. For five of the codes, a refusal goes to a NeverAsk callback when no
 * rationale is due and to a Denied callback otherwise. A refused request under
 * REQUEST_CODE_CAMERA_STORAGE has no callback. The two microphone requests share refusal callbacks
 * but differ in their grant step.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 学生端运行时权限申请与结果处理。
 * 具体动作由 SaasStudentRoomActivity 执行。
 */
public final class StudentRoomPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handlePermissionResult gets only these codes, so each request method and its switch case
     * must share the same constant.
     */
    private static final int REQUEST_CODE_STUDENT_AUDIO = 13;
    private static final int REQUEST_CODE_STUDENT_CAMERA = 14;
    private static final int REQUEST_CODE_STUDENT_STORAGE = 15;
    private static final int REQUEST_CODE_MEDIA = 16;
    private static final int REQUEST_CODE_AUDIO_ONLY = 17;
    private static final int REQUEST_CODE_CAMERA_STORAGE = 18;

    /**
     * Holds the same single permission as AUDIO_ONLY_PERMISSION; which array is sent decides, by
     * its code, whether a grant runs requestMaiAudioPermission or onCameraPermissionGranted.
     */
    private static final String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The media-read trio is a separate group from STORAGE_PERMISSIONS, with its own code, grant
     * step and refusal callbacks.
     */
    private static final String[] MEDIA_PERMISSIONS = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
    };
    private static final String[] AUDIO_ONLY_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Camera and both storage permissions go in one request; a grant continues in
     * requestMicPermission.
     */
    private static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private StudentRoomPermissions() {
    }

    static void requestCameraStoragePermission(SaasStudentRoomActivity activity) {
        // When PatchProxy reports the call as supported, the method returns before any check; all
        // seven methods here open with this guard.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1006,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With all three held, requestMicPermission runs at once.
            activity.requestMicPermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA_STORAGE);
        }
    }

    static void requestAudioOnlyPermission(SaasStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1007,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_ONLY_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // When the microphone is held, the flow goes straight to onCameraPermissionGranted;
            // the REQUEST_CODE_AUDIO_ONLY grant calls the same method.
            activity.onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_AUDIO_ONLY);
        }
    }

    static void requestStoragePermission(SaasStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1008,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With storage held, requestMaiStoragePermission runs at once; otherwise it waits for
            // a grant under REQUEST_CODE_STUDENT_STORAGE.
            activity.requestMaiStoragePermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STUDENT_STORAGE);
        }
    }

    /**
     * Both paths end in requestMaiStorage2Permission, either directly or after a grant under
     * REQUEST_CODE_MEDIA.
     */
    static void requestMediaPermission(SaasStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1009,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = MEDIA_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.requestMaiStorage2Permission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_MEDIA);
        }
    }

    static void requestCameraPermission(SaasStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1010,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With the camera held, requestMaiCameraPermission runs at once.
            activity.requestMaiCameraPermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STUDENT_CAMERA);
        }
    }

    static void requestAudioPermission(SaasStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1011,
                new Class[]{SaasStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With the microphone held, requestMaiAudioPermission runs at once.
            activity.requestMaiAudioPermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STUDENT_AUDIO);
        }
    }

    static void handlePermissionResult(SaasStudentRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 1012,
                new Class[]{SaasStudentRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Unlisted codes fall to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_STUDENT_AUDIO:
                // verifyPermissions needs every entry granted and counts an empty array as
                // refused.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMaiAudioPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, AUDIO_PERMISSION)) {
                    // The negated check comes first, so NeverAsk runs when no permission in the
                    // group still wants a rationale, typically after "don't ask again", and Denied
                    // covers every other refusal.
                    activity.requestAudioNeverAsk();
                } else {
                    activity.requestAudioDenied();
                }
                break;
            case REQUEST_CODE_STUDENT_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMaiCameraPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION)) {
                    activity.requestCameraNeverAsk();
                } else {
                    activity.requestCameraDenied();
                }
                break;
            case REQUEST_CODE_STUDENT_STORAGE:
                // With two permissions, the rationale check is true if either wants one. Example:
                // read refused plainly and write refused with "don't ask again" yields true, so
                // requestStorageDenied runs, not requestStorageNeverAsk.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMaiStoragePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.requestStorageNeverAsk();
                } else {
                    activity.requestStorageDenied();
                }
                break;
            case REQUEST_CODE_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMaiStorage2Permission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MEDIA_PERMISSIONS)) {
                    // Media refusals use their own Storage2 callbacks, separate from the storage
                    // case above.
                    activity.requestStorage2NeverAsk();
                } else {
                    activity.requestStorage2Denied();
                }
                break;
            case REQUEST_CODE_AUDIO_ONLY:
                // This case shares requestAudioNeverAsk and requestAudioDenied with
                // REQUEST_CODE_STUDENT_AUDIO, so those callbacks alone cannot tell which request
                // was refused.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCameraPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, AUDIO_ONLY_PERMISSION)) {
                    activity.requestAudioNeverAsk();
                } else {
                    activity.requestAudioDenied();
                }
                break;
            case REQUEST_CODE_CAMERA_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Only the grant has an action; a refusal under this code ends with no
                    // callback, unlike the other five cases.
                    activity.requestMicPermission();
                }
                break;
            default:
                break;
        }
    }
}
