/*
 * Runs the assistant room's runtime-permission steps for SaasAssistantRoomActivity. Each request
 * method checks one fixed permission group. If every permission in it is held, it calls the
 * matching activity action at once; otherwise it asks the system under a request code owned by
 * this class. The system's answer arrives later in handlePermissionResult, which uses that code to
 * run the same action on a grant or a fallback on refusal. Only requestAllPermissions offers a
 * rationale step, by handing the activity an AssistantPermissionRationale whose proceed repeats
 * the full request.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 助教页运行时权限申请与结果处理。
 * 具体动作由 SaasAssistantRoomActivity 执行。
 */
public final class AssistantRoomPermissions {
    /**
     * Passed to every PatchProxy.proxy guard in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handlePermissionResult gets no permission names, only these codes, so each request method
     * and its switch case must send and match the same constant.
     */
    private static final int REQUEST_CODE_ALL = 0;
    private static final int REQUEST_CODE_AUDIO = 1;
    private static final int REQUEST_CODE_CAMERA_STORAGE = 2;
    /**
     * Also used by AssistantPermissionRationale.proceed, so editing this group changes the
     * rationale request as well.
     */
    private static final String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] AUDIO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * This is ALL_PERMISSIONS without RECORD_AUDIO, and the rationale check for a refused request
     * under REQUEST_CODE_CAMERA_STORAGE reads this same array.
     */
    private static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private AssistantRoomPermissions() {
    }

    static void requestAllPermissions(SaasAssistantRoomActivity activity) {
        // When PatchProxy reports the call as supported, the method returns here and no permission
        // check runs; every method in this file opens with the same guard.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 325,
                new Class[]{SaasAssistantRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = ALL_PERMISSIONS;
        // hasSelfPermissions is true only when all four are held; one missing permission moves on
        // to the rationale check or a fresh request.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startLocalPublish();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            // Reached when at least one of the four should show a rationale, typically after an
            // earlier refusal; the activity then receives a PermissionRequest instead of a system
            // dialog.
            activity.dispatchEvent(new AssistantPermissionRationale(activity));
        } else {
            // The answer comes back asynchronously through handlePermissionResult under
            // REQUEST_CODE_ALL.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_ALL);
        }
    }

    static void requestAudioPermission(SaasAssistantRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 324,
                new Class[]{SaasAssistantRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = AUDIO_PERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.checkAndPublish();
        } else {
            // Unlike requestAllPermissions, a missing microphone permission goes straight to the
            // system dialog with no rationale step.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_AUDIO);
        }
    }

    static void requestCameraStoragePermission(SaasAssistantRoomActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 323,
                new Class[]{SaasAssistantRoomActivity.class}, void.class).isSupported) {
            return;
        }
        String[] permissions = CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            // With camera and storage held, the flow continues in the activity's
            // requestRecordAudioPermission rather than publishing here.
            activity.requestRecordAudioPermission();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_CAMERA_STORAGE);
        }
    }

    static void handlePermissionResult(SaasAssistantRoomActivity activity, int requestCode, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), grantResults}, null, changeQuickRedirect, true, 326,
                new Class[]{SaasAssistantRoomActivity.class, int.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Codes not listed fall to default and are ignored, so results of unrelated requests pass
        // through without effect.
        switch (requestCode) {
            case REQUEST_CODE_ALL:
                // verifyPermissions needs every entry granted and treats an empty array as
                // refused; a refusal under REQUEST_CODE_ALL or REQUEST_CODE_AUDIO triggers no
                // callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startLocalPublish();
                }
                break;
            case REQUEST_CODE_AUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkAndPublish();
                }
                break;
            case REQUEST_CODE_CAMERA_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestRecordAudioPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_STORAGE_PERMISSIONS)) {
                    // Reached only when none of the three still wants a rationale, typically after
                    // "don't ask again".
                    activity.requestCameraPermission();
                } else {
                    // The rationale check is true if any one permission wants it. Example: camera
                    // refused with "don't ask again" but storage refused plainly, so storage still
                    // wants one and this call runs.
                    activity.requestMicPermissionForWheat();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The activity's handle for a pending rationale: proceed repeats the full request, and cancel
     * does nothing.
     */
    private static final class AssistantPermissionRationale implements PermissionRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A weak reference, so holding this request object does not keep the activity reachable.
         */
        private final WeakReference<SaasAssistantRoomActivity> activityRef;

        private AssistantPermissionRationale(SaasAssistantRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 327, new Class[0], void.class).isSupported) {
                return;
            }
            SaasAssistantRoomActivity activity = activityRef.get();
            // The activity may already be collected when proceed is called; then nothing is
            // requested.
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, ALL_PERMISSIONS, REQUEST_CODE_ALL);
        }

        @Override
        public void cancel() {
            // 用户拒绝后不做额外交互。
        }
    }
}
