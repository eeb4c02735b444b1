/*
 * Asks for SaasMeetingStudentRoomActivity's storage, camera and microphone permissions as three
 * small groups with codes 10 to 12. Each request method runs the activity's next step at once when
 * its group is held; otherwise it shows the system dialog. handlePermissionResult runs that same
 * step on a grant. The step after storage is requestCameraForMai, after camera it is
 * requestMicForMai, and after microphone it is doRequestMaiAudio.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 会议学生端运行时权限申请与结果处理。
 * 具体动作由 SaasMeetingStudentRoomActivity 执行。
 */
public final class StudentMeetingPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handlePermissionResult gets only these codes, so each request method and its switch case
     * must share one constant.
     */
    private static final int REQUEST_CODE_AUDIO = 10;
    private static final int REQUEST_CODE_CAMERA = 11;
    private static final int REQUEST_CODE_STORAGE = 12;

    private static final String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Read and write storage go in one request, and verifyPermissions counts the group as granted
     * only when both are.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private StudentMeetingPermissions() {
    }

    static void requestAudioPermission(SaasMeetingStudentRoomActivity activity) {
        // When PatchProxy reports the call as supported, the method returns before any check; all
        // four methods here open this way.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 886,
                new Class[]{SaasMeetingStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.doRequestMaiAudio();
        } else {
            // The answer returns through handlePermissionResult under REQUEST_CODE_AUDIO.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_AUDIO);
        }
    }

    static void requestCameraPermission(SaasMeetingStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 885,
                new Class[]{SaasMeetingStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With the camera held, the activity's requestMicForMai runs at once.
            activity.requestMicForMai();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA);
        }
    }

    static void requestStoragePermission(SaasMeetingStudentRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 884,
                new Class[]{SaasMeetingStudentRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With storage held, the activity's requestCameraForMai runs at once.
            activity.requestCameraForMai();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Every refusal reaches a callback. The Denied method runs when the rationale should be shown,
     * and the NeverAsk method runs when it should not. Each rationale check uses the same constant
     * its request sent, so the two must change together.
     */
    static void handlePermissionResult(SaasMeetingStudentRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 887,
                new Class[]{SaasMeetingStudentRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Unlisted codes fall to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_AUDIO:
                // An empty grantResults counts as refused, so an interrupted request also reaches
                // a Denied or NeverAsk callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.doRequestMaiAudio();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, AUDIO_PERMISSION)) {
                    activity.onAudioPermissionDenied();
                } else {
                    activity.onAudioPermissionNeverAsk();
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMicForMai();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION)) {
                    activity.onCameraPermissionDenied();
                } else {
                    activity.onCameraPermissionNeverAsk();
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestCameraForMai();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    // The check is true when either storage permission still wants a rationale.
                    // Example: read refused once and write refused with "don't ask again" gives
                    // true, so this Denied callback runs rather than NeverAsk.
                    activity.onStoragePermissionDenied();
                } else {
                    activity.onStoragePermissionNeverAsk();
                }
                break;
            default:
                break;
        }
    }
}
