/*
 * Requests camera-with-storage and microphone permissions for SaasTeacherRoomActivity under codes
 * 20 and 19. Each request method runs the activity's next step at once when its group is held;
 * otherwise it asks the system. handlePermissionResult runs that same step on a grant:
 * requestMicPermission after camera and storage, and initCamera after the microphone. A refused
 * camera-and-storage request still goes on to one of two activity calls, chosen by the rationale
 * check.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

/**
 * 教师端运行时权限申请与结果处理。
 * 具体动作由 SaasTeacherRoomActivity 执行。
 */
public final class TeacherRoomPermissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handlePermissionResult receives only these codes, so a request method and its switch case
     * must share the same constant.
     */
    private static final int REQUEST_CODE_TEACHER_AUDIO = 19;
    private static final int REQUEST_CODE_TEACHER_CAMERA_STORAGE = 20;
    private static final String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private TeacherRoomPermissions() {
    }

    static void requestAudioPermission(SaasTeacherRoomActivity activity) {
        // When PatchProxy reports the call as supported, the method returns before any check; all
        // three methods open this way.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1099,
                new Class[]{SaasTeacherRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.initCamera();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_TEACHER_AUDIO);
        }
    }

    static void requestCameraStoragePermission(SaasTeacherRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1098,
                new Class[]{SaasTeacherRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.requestMicPermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_TEACHER_CAMERA_STORAGE);
        }
    }

    static void handlePermissionResult(SaasTeacherRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 1100,
                new Class[]{SaasTeacherRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Unlisted codes fall to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_TEACHER_AUDIO:
                // verifyPermissions needs every entry granted and counts an empty array as
                // refused; a refused microphone request has no callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initCamera();
                }
                break;
            case REQUEST_CODE_TEACHER_CAMERA_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestMicPermission();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_STORAGE_PERMISSIONS)) {
                    // Reached when any of the three permissions still wants a rationale. Example:
                    // camera refused once without "don't ask again" gives true and this runs; with
                    // none due, typically after "don't ask again", requestAudioOrToast runs
                    // instead.
                    activity.requestAudioForWheat();
                } else {
                    activity.requestAudioOrToast();
                }
                break;
            default:
                break;
        }
    }
}
