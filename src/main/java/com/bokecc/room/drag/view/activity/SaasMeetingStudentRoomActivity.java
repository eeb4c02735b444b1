/*
 * Drives the student side of a meeting room on top of BaseRoomActivity. join connects through
 * CCAtlasClient, initData applies the returned interact bean to groups, whiteboard, media and the
 * mic mode, and onInteractEvent sends numbered room events to views and to the mic workflow. The
 * mic workflow is a chain: handleMaiClick or autoUpMic open a storage dialog, and several
 * permission callbacks end in checkMicPermissionAndUp, which either raises a hand through
 * startLianmai or publishes through publishLocalStream. lianmaiState, written only through
 * onMaiStatus, is the shared state that decides what the mic button does, whether exitRoom and
 * showDisconnectedState unpublish, and how several events react. allowSubscribe and roomType
 * decide whether remote streams are played or paused. Most methods and callbacks first offer the
 * call to PatchProxy and return early when it reports isSupported.
 */
package com.bokecc.room.drag.view.activity;

import com.bokecc.sskt.base.callback.ResultCallback;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.GroupRemoveRequest;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.PermissionDialogUtils;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.dialog.UpdateDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.RollCallSelectListener;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCInteractiveInfo;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.bean.WhiteBoardInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SaasMeetingStudentRoomActivity extends BaseRoomActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the caller returns at once instead of running its own body, and non-void
     * methods return the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Whether the assist camera is on. It is seeded from the interact bean in initData, and event
     * 4225 updates it and writes it back into the bean and into the video and board views.
     */
    protected boolean assistCameraEnabled = true;
    /**
     * Set by event 4200 just before it reruns initData; once true, the auto-mode branch of
     * initData no longer schedules its delayed autoUpMic.
     */
    private boolean liveInitialized;

    /**
     * Starts at 1 and is replaced from the interact bean in initData and by event 4199. 0 ties
     * remote playback to whether the local user is on stage in roomType 3.
     */
    private int allowSubscribe = 1;
    /**
     * Set when handleMaiClick(true) gets the storage-dialog agreement and cleared by event 4103.
     * While set, checkMicPermissionAndUp raises a hand through startLianmai instead of publishing
     * at once, and the camera-dialog steps only request the camera while it is true.
     */
    private boolean autoUpMicOnPermission = false;
    private Timer delayTimer;
    private TimerTask delayTimerTask;
    private int pendingStatus = 0;
    /**
     * Captured by event 4208 as whether the local user was at LIANMAI_STATUS_MAI_ING when that
     * event arrived; event 4198 raises the hand again through startLianmai only when it is true.
     */
    private boolean lianmaiActive = false;
    private boolean menuShownFlag = true;
    /**
     * The local mic state, set by onMaiStatus: 0 starts the permission flow, 1 is a raised hand,
     * and 3 (2 as well in showDisconnectedState) means a stream is published: it opens the device
     * menu and must be unpublished on teardown.
     */
    private int lianmaiState = 0;

    /**
     * Places a newly added remote stream (event 4114) by kind. Screen streams are passed to
     * boardView, insert-cut video or audio goes to the board's player, and regular camera streams
     * become tiles in videoManagerView. Streams with getHasImprove are dropped when classType is
     * 1; when classType is 0 they become an extra tile whose user id gets the suffix -10, so user
     * abc shows as abc-10, with video following the bean's assist-camera flag. Exceptions, such as
     * an obj of another type, are printed and swallowed.
     */
    private void handleStreamAdd(MyEBEvent event) {
        // When the proxy reports isSupported the body is skipped; the same guard opens almost
        // every method and callback below.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 795, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "handleStreamAdd");
            SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) event.obj;
            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                if (boardView != null)
                    boardView.removeStream(subscribeRemoteStream);
            } else {
                // An improved stream in classType 1 is not shown at all; the return exits before
                // any tile is created.
                if (subscribeRemoteStream.getRemoteStream().getHasImprove()
                        && classType == 1) {
                    return;
                } else {
                    if (subscribeRemoteStream.getRemoteStream().isInterCutVideo()
                            || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
                        if (boardView != null) {
                            boardView.subscribeStream(subscribeRemoteStream);
                        }
                    } else {
                        if (subscribeRemoteStream.getRemoteStream()
                                .getHasImprove() && classType == 0) {
                            // The -10 suffix gives the extra tile its own id; event 4225 builds
                            // the same userId + "-10" key for setStreamFlag to toggle this tile.
                            subscribeRemoteStream.setUserName(subscribeRemoteStream.getUserName());
                            subscribeRemoteStream.setUserId(subscribeRemoteStream.getUserId() + "-10");
                            subscribeRemoteStream.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                        }
                        // The presenter's stream id is kept in extraTag, so event 4212 only
                        // reports network quality for that one stream.
                        if (subscribeRemoteStream.getUserRole() == CCAtlasClient.PRESENTER) {
                            extraTag = subscribeRemoteStream.getStreamId();
                        }
                        Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:"
                                + subscribeRemoteStream.getUserId()
                                + ":" + subscribeRemoteStream.getUserName()
                                + ":" + subscribeRemoteStream.getUserRole()
                                + ":" + subscribeRemoteStream.getStreamId());
                        if (videoManagerView == null)
                            setDefaultBackground();
                        videoManagerView.addStreamView(subscribeRemoteStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the device menu built by handleMaiClick in state 3 and acts on the item index, not the
     * text: 0 switches camera, 1 toggles video, 2 toggles the mic through the server, and any
     * higher index, which exists only outside auto mode, goes to handsDown3. The indexes therefore
     * rely on handleMaiClick adding items in a fixed order.
     */
    private void showBottomMenu(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 803, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        BottomMenuDialog menuDialog = new BottomMenuDialog(this, list, true);
        menuDialog.setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (PatchProxy.proxy(new Object[]{text, index}, this,
                        changeQuickRedirect, false, 841, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Camera switching is refused with a toast while the user's video setting is off.
                if (index == 0) {
                    if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getUserSetting().isAllowVideo()) {
                        atlasClient.switchCamera();
                    } else {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_no_can_camera_close));
                    }
                    return;
                } else if (index == 1) {

                    // Video toggling applies only in MEDIA_MODE_BOTH; audio-only rooms get a toast
                    // instead, and cameraEnabled mirrors the direction chosen.
                    if (atlasClient.getMediaMode() == CCAtlasClient.MEDIA_MODE_BOTH) {
                        if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getUserSetting().isAllowVideo()) {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        } else {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;
                        }
                    } else {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_room_only_audio));
                    }
                } else if (index == 2) {
                    CCInteractBean interactBean = atlasClient.getInteractBean();
                    // A null interact bean counts as the mic not being allowed, so the branch
                    // below tries to turn it on.
                    boolean isCanOperateMic = interactBean != null ? interactBean.getUserSetting().isAllowAudio() : false;
                    if (isCanOperateMic) {
                        // Turning the mic off first asks the server with
                        // mediaSwitchAudioUserid(false, ...) and disables the local track only in
                        // onSuccess, so a refused request leaves audio running and shows the
                        // server's message.
                        atlasClient.mediaSwitchAudioUserid(false, interactBean.getUserId(), 1, new CCAtlasCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (PatchProxy.proxy(new Object[]{s}, this,
                                        changeQuickRedirect, false, 842, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                atlasClient.disableAudio(true);
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                if (PatchProxy.proxy(new Object[]{i, s}, this,
                                        changeQuickRedirect, false, 843, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DragUtils.showToast(s);
                            }
                        });
                    } else {
                        // Turning the mic on needs isAllAllowAudio on the bean; without it a
                        // mic-closed toast is shown and no request is sent, and with it the local
                        // track is enabled only after the server accepts.
                        if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().isAllAllowAudio()) {
                            atlasClient.mediaSwitchAudioUserid(true, interactBean.getUserId(), 1, new CCAtlasCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    if (PatchProxy.proxy(new Object[]{s}, this,
                                            changeQuickRedirect, false, 844, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    atlasClient.enableAudio(true);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    if (PatchProxy.proxy(new Object[]{i, s}, this,
                                            changeQuickRedirect, false, 845, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DragUtils.showToast(s);
                                }
                            });
                        } else {
                            DragUtils.showToast(Tools.getString(R.string.cc_saas_room_mic_close));
                        }
                    }
                } else {
                    // Any index above 2 lands here, which happens only for the fourth item added
                    // outside auto mode.
                    handsDown3();
                }
            }
        });
    }

    /**
     * True only when RECORD_AUDIO is reported as denied; used by checkMicPermissionAndUp against
     * the wheat condition.
     */
    private boolean isAudioPermissionDenied() {
        // Boolean methods return the proxy's result when isSupported is set instead of computing
        // their own.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 792, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Same check for CAMERA; the camera result blocks going on mic only under wheat conditions 0
     * and 1.
     */
    private boolean isCameraPermissionDenied() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 793, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Reports denied only when both the write and the read storage permissions are denied, so one
     * granted storage permission counts as allowed.
     */
    private boolean isStoragePermissionDenied() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 794, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_DENIED && readPermission == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Uploads one error event per denied device permission, code 130 with the no-camera string and
     * 131 with the no-voice string, so one call can send both; granted permissions send nothing.
     */
    private void reportMissingDevices() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 791, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int cameraStatus = checkSelfPermission(Manifest.permission.CAMERA);
        int audioStatus = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (cameraStatus == PackageManager.PERMISSION_DENIED) {
            atlasClient.errorEventUpload(0, 130, Tools.getString(R.string.cc_pan_no_camera), "");
        }
        if (audioStatus == PackageManager.PERMISSION_DENIED) {
            atlasClient.errorEventUpload(0, 131, Tools.getString(R.string.cc_pan_no_voice), "");
        }
    }

    /**
     * Called after the camera dialog of event 4103. Only in roomType 3 with allowSubscribe 0, it
     * plays audio and video of each remote stream whose owner is in the user list, is not the
     * local pusher and may use audio. Matching is by streamId, so a stream with no user entry
     * stays as it was. The nested loop costs users times streams, e.g. 30 users and 30 streams
     * make 900 comparisons.
     */
    private void playRemoteStreams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 788, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser user : atlasClient.getUserList()) {
                for (CCStream stream : atlasClient.mAllRemoteStreams) {
                    if (stream.getStreamId().equals(user.getStreamId())) {
                        if (!user.getUserId().equals(atlasClient.getUserIdInPusher()) && user.getUserSetting().isAllowAudio()) {
                            atlasClient.playAudio(stream);
                            atlasClient.playVideo(stream);
                        }
                    }

                }
            }
        }
    }

    /**
     * Counterpart used by event 4104: in roomType 3 with allowSubscribe 0 it pauses every remote
     * stream belonging to a listed user; unlike playRemoteStreams it does not skip the local
     * pusher or check audio permission.
     */
    private void pauseRemoteStreams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 789, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (roomType == 3 && allowSubscribe == 0) {
            for (CCUser user : atlasClient.getUserList()) {
                for (CCStream stream : atlasClient.mAllRemoteStreams) {
                    if (stream.getStreamId().equals(user.getStreamId())) {
                        atlasClient.pauseAudio(stream);
                        atlasClient.pauseVideo(stream);
                    }
                }
            }
        }
    }

    /**
     * Re-applies remote playback after allowSubscribe or the mic state changes (event 4199,
     * auto-mode start). Outside roomType 3 it does nothing. With allowSubscribe 0, an off-stage
     * local user has every listed stream paused, while an on-stage user plays the streams of other
     * on-stage users who may use audio. With any other allowSubscribe value those on-stage streams
     * are played and nothing is paused. A null user list or stream list returns without change.
     */
    private void refreshRemoteStreamPlayback() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 790, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (roomType != 3) {
            return;
        }
        if (allowSubscribe == 0) {
            if (atlasClient.getUserList() == null || atlasClient.mAllRemoteStreams == null) {
                return;
            }
            // Precondition: the local pusher must be in the user list, since the result of getUser
            // is used without a null check.
            boolean isOnStage = atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING;
            if (isOnStage) {
                for (CCUser user : atlasClient.getUserList()) {
                    for (CCStream stream : atlasClient.mAllRemoteStreams) {
                        if (stream.getStreamId().equals(user.getStreamId()) &&
                                user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING &&
                                !user.getUserId().equals(atlasClient.getUserIdInPusher()) &&
                                user.getUserSetting().isAllowAudio()) {
                            atlasClient.playVideo(stream);
                            atlasClient.playAudio(stream);
                        }
                    }
                }
            } else {
                for (CCUser user : atlasClient.getUserList()) {
                    for (CCStream stream : atlasClient.mAllRemoteStreams) {
                        if (stream.getStreamId().equals(user.getStreamId())) {
                            atlasClient.pauseAudio(stream);
                            atlasClient.pauseVideo(stream);
                        }
                    }
                }
                return;
            }
        } else {
            if (atlasClient.getUserList() == null || atlasClient.mAllRemoteStreams == null) {
                return;
            }
            for (CCUser user : atlasClient.getUserList()) {
                for (CCStream stream : atlasClient.mAllRemoteStreams) {
                    if (stream.getStreamId().equals(user.getStreamId())
                            && user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING
                            && !user.getUserId().equals(atlasClient.getUserIdInPusher())
                            && user.getUserSetting().isAllowAudio()) {
                        atlasClient.playAudio(stream);
                        atlasClient.playVideo(stream);
                    }
                }
            }
        }
    }

    /**
     * Handles a removed remote stream (event 4115), mirroring handleStreamAdd: screen streams go
     * through boardView.addStream, insert-cut streams close the board player, and camera streams
     * are removed from whichever of three maps hold their stream id, two in videoManagerView and
     * one in boardView. It then looks for a board tile with the same id. The result is true when
     * no such tile exists and false when one was removed or an exception was caught; the call in
     * onInteractEvent ignores it.
     */
    private boolean handleStreamRemove(MyEBEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this,
                changeQuickRedirect, false, 796, new Class[]{MyEBEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        try {
            SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) event.obj;
            if (subscribeRemoteStream.getRemoteStream().isScreenStream()) {
                boardView.addStream(subscribeRemoteStream);
            } else {
                if (subscribeRemoteStream.getRemoteStream().isInterCutVideo()
                        || subscribeRemoteStream.getRemoteStream()
                        .isInterCutAudio()) {
                    boardView.closeStream(subscribeRemoteStream);
                } else {
                    ConcurrentHashMap streamConcurrentHashMap = videoManagerView.getAllSubscribeRemoteStream();
                    ConcurrentHashMap<String, SubscribeRemoteStream> streamConcurrentHashMap2 = videoManagerView.getAllSubscribeRemoteStream2();
                    ConcurrentHashMap viewConcurrentHashMap = boardView.getStreamVideoViews();
                    Tools.log(TAG, "handleStreamRemove"
                            + "?streamConcurrentHashMap=" + streamConcurrentHashMap.size()
                            + "&viewConcurrentHashMap=" + viewConcurrentHashMap.size());
                    // Each map is checked on its own, so a stream present in several maps is
                    // removed from each.
                    if (streamConcurrentHashMap.containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
                        videoManagerView.removeRemoteStream((SubscribeRemoteStream) event.obj, true);
                    }

                    if (streamConcurrentHashMap2.containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
                        videoManagerView.removeRemoteStream((SubscribeRemoteStream) event.obj, true);
                    }

                    if (viewConcurrentHashMap.containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
                        boardView.removeRemoteStream((SubscribeRemoteStream) event.obj, 0);
                    }

                    VideoStreamView boardStreamView = null;
                    // A board tile whose stream id matches is removed with second argument 1, in
                    // addition to the map-based removal above with 0; only the first match is
                    // taken.
                    for (VideoStreamView videoStreamView : boardView.getVideoStreamViews()) {
                        if (videoStreamView.getStream().getRemoteStream() != null
                                && ((SubscribeRemoteStream) event.obj).getRemoteStream()
                                .getStreamId().equals(videoStreamView.getStream().getRemoteStream().getStreamId())) {
                            boardStreamView = videoStreamView;
                            break;
                        }
                    }
                    if (boardStreamView == null) {
                        return true;
                    }
                    boardView.removeRemoteStream(boardStreamView.getStream(), 1);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing for role 0. Other roles run the mic-button flow, passing the room's auto-up-mic
     * setting, so from state 0 agreeing to the storage dialog sets autoUpMicOnPermission.
     */
    private void autoUpMic() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 801, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (CCAtlasClient.getInstance().getRole() != 0) {
            boolean roomAutoUpMic = atlasClient.isRoomAutoUpMic();
            Tools.log(TAG, "autoUpMic " + roomAutoUpMic);
            handleMaiClick(roomAutoUpMic);
        }
    }

    /**
     * Last step of the permission chain. It re-uploads device status, logs the three permission
     * states (1 granted, 0 denied), then decides by the bean's wheat condition: 0 needs camera and
     * mic, 1 needs the camera, 2 needs the mic, and any other value never blocks. If allowed it
     * raises a hand when autoUpMicOnPermission is set, otherwise publishes at once; if blocked it
     * toasts and resets the server mic status to "0". Example: condition 1 with only the mic
     * denied passes both checks and goes on.
     */
    private void checkMicPermissionAndUp() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 826, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        checkAndUploadDeviceStatusActivityPermission();
        boolean cameraDenied = isCameraPermissionDenied();
        boolean audioDenied = isAudioPermissionDenied();
        boolean storageDenied = isStoragePermissionDenied();
        Tools.log(TAG, "isCameraPermissionDenied = " + cameraDenied
                + ",isAudioPermissionDenied = " + audioDenied
                + ",isStoragePermissionDenied = " + storageDenied
                + ",isAutoUpMicPermission = " + autoUpMicOnPermission);
        CCYktLogManager.onPermissionLog(cameraDenied ? 0 : 1, audioDenied ? 0 : 1, storageDenied ? 0 : 1);
        String message;
        // Under condition 0 each denied device gets its own toast, so both may appear one after
        // the other.
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 0 && (cameraDenied || audioDenied)) {
            if (cameraDenied) {
                Tools.showToast("相机权限被拒绝，无法上麦");
            }
            if (audioDenied) {
                message = "麦克风权限被拒绝，无法上麦";
                Tools.showToast(message);
            }
        } else {
            if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1 && cameraDenied) {
                message = "视频上麦模式，相机权限被拒绝，无法上麦";
            } else {
                if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() != 2 || !audioDenied) {
                    if (autoUpMicOnPermission) {
                        startLianmai();
                    } else {
                        publishLocalStream();
                    }
                    // Returning here skips the status reset below, which runs only on the blocked
                    // paths.
                    return;
                }
                message = "音频上麦模式，麦克风权限被拒绝，无法上麦";
            }
            Tools.showToast(message);
        }
        atlasClient.updateLianmaiStatusRequest(atlasClient.getInteractBean().getZegoStreamId(), "0");
    }

    /**
     * Builds the local tile and publishes the local stream. When isAllAllowAudio is set, audio and
     * video settings are forced on before the tile copies them. Orientation comes from the display
     * rotation, falling back to whether defaultRoomMode is 0 when no window manager or display is
     * available; resolution comes from the saved student_resolution value or the client default.
     * On success onMaiStatus(3) records the published state; on failure the tile is removed on the
     * UI thread and an error with code 151 is uploaded. synchronized serialises concurrent calls
     * on this activity.
     */
    public synchronized void publishLocalStream() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 800, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Without an interact bean there are no user settings to copy, so nothing is built or
            // published.
            if (atlasClient.getInteractBean() == null) {
                return;
            }
            if (atlasClient.getInteractBean().isAllAllowAudio()) {
                atlasClient.getInteractBean().getUserSetting().setAllowAudio(true);
                atlasClient.getInteractBean().getUserSetting().setAllowVideo(true);
            }
            SubscribeRemoteStream stream = new SubscribeRemoteStream();
            stream.setUserName(atlasClient.getInteractBean().getUserName());
            stream.setUserId(atlasClient.getUserIdInPusher());
            // The role slot receives currentPageIndex, which beforeSetContentView sets to 1 for
            // this activity.
            stream.setUserRole(currentPageIndex);
            stream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            stream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
            stream.setLock(atlasClient.getInteractBean().isLock());
            stream.setAllowDraw(atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            stream.setSetupTeacher(atlasClient.getInteractBean().getUserSetting().isSetupTeacher());
            localStreamView.setStream(stream);
            localStreamView.setRole(1);
            if (classType == 1) {
                localStreamView.setType(0);
            }
            localStreamView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(CCAtlasClient.getInstance().getUserIdInPusher()));
            // The literal "window" is the same key as Context.WINDOW_SERVICE.
            WindowManager windowManager = (WindowManager) getSystemService("window");
            int orientation = getResources().getConfiguration().orientation;
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    atlasClient.setAppOrientation(display.getRotation());
                } else {
                    atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
                }
            } else {
                atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
            }
            atlasClient.setCameraType(frontCamera);
            atlasClient.setResolution(SPUtil.getIntsance().getInt("student_resolution", atlasClient.getDefaultResolution()),
                    false);
            // The preview view becomes the local tile's texture before the tile is made the main
            // video view.
            View view = atlasClient.startPreview2(context, 1);
            localStreamView.setTexture(view);
            localStreamView.setUserId(CCAtlasClient.getInstance().getUserIdInPusher());
            localStreamView.setUserName(CCAtlasClient.getInstance().getInteractBean().getUserName());
            localStreamView.setLocalVideoLocation(0);
            videoManagerView.setMainVideoStreamView(localStreamView);
            // Mirroring follows isBoardVisible only for the front camera; the rear camera is never
            // mirrored.
            if (frontCamera) {
                atlasClient.setLocalVideoMirror(isBoardVisible);
            } else {
                atlasClient.setLocalVideoMirror(false);
            }
            atlasClient.enableDualStreamMode(true);
            atlasClient.publish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this,
                            changeQuickRedirect, false, 837, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // State 3 is recorded first, which makes the mic button open the device menu
                    // and lets exitRoom and showDisconnectedState unpublish.
                    onMaiStatus(3);
                    // Media mode picks the starting video state: audio-only rooms disable video,
                    // rooms with both enable it; cameraEnabled and micEnabled are set to true in
                    // both cases.
                    if (atlasClient.getInteractBean().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                        atlasClient.disableVideo(false);
                        cameraEnabled = true;
                        micEnabled = true;
                    } else if (atlasClient.getInteractBean().getMediaMode() == CCAtlasClient.MEDIA_MODE_BOTH) {
                        atlasClient.enableVideo(true);
                        cameraEnabled = true;
                        micEnabled = true;
                    }
                    // Without the room-wide audio allowance the mic is muted after publishing,
                    // overriding the micEnabled value set just above.
                    if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                        atlasClient.disableAudio(true);
                        micEnabled = false;
                        cameraEnabled = true;
                    }
                    // In hands-up mode 3, a hand still raised after going on stage is lowered.
                    // Passing !isSharingScreen sends false, and the local flag flips only when the
                    // server accepts.
                    if (atlasClient.getInteractBean() != null
                            && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO
                            && isSharingScreen) {
                        CCAtlasClient.getInstance().studenthandup(!isSharingScreen, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                // XOR with true flips the flag once the server accepts the call; a
                                // failed call leaves it unchanged.
                                isSharingScreen ^= true;
                            }

                            @Override
                            public void onFailure(String s) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int i, final String message) {
                    if (PatchProxy.proxy(new Object[]{i, message}, this,
                            changeQuickRedirect, false, 838, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // View removal and the toast are posted with runOnUiThread, while the error
                    // upload runs on the callback's own thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{}, this,
                                    changeQuickRedirect, false, 839, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (videoManagerView != null && localStreamView != null) {
                                videoManagerView.removeVideoStreamView(localStreamView);
                            }
                            DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + message);
                        }
                    });
                    atlasClient.errorEventUpload(0, 151, message, Tools.getString(R.string.cc_saas_pull_stream_error));
                }
            });
        } catch (Exception e) {
            // An exception thrown while building the tile, starting preview or calling publish is
            // shown to the user with the pull-stream error text and logged as a local-stream
            // failure.
            e.printStackTrace();
            DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_error) + e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    /**
     * Sets currentPageIndex to 1 after the base setup; publishLocalStream later passes this value
     * as the local stream's role.
     */
    @Override
    public void beforeSetContentView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 783, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.beforeSetContentView();
        currentPageIndex = 1;
    }

    /**
     * The board is made INVISIBLE rather than GONE, so it keeps its layout space while hidden.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 784, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        boardView.setVisibility(View.INVISIBLE);
    }

    /**
     * Joins with roomId, sessionId, userAccount and areaCode. A group join shows a GIF loading
     * panel named after the group instead of the loading dialog. On success it broadcasts
     * join_live_action, records the join time, runs initData, may show an update dialog, and
     * outside groups queries the group to show a join dialog or the group picker. On failure, code
     * 8004 shows an update dialog; other errors toast and then finish, or inside a group call
     * toggleTipView(false).
     */
    @Override
    public void join() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 785, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isGroupStart) {
            CCGlide
                    .with(this)
                    .asGif()
                    .load(R.mipmap.group_join_loading)
                    .into(groupLoadingAnim);
            groupLoadingText.setText(String.format("正在加入%s...", groupName));
            groupLoadingRoot.setVisibility(View.VISIBLE);
            meetingStatusView.setGroupName(groupName);
        }
        try {
            if (!isGroupStart) {
                if (isGroupExit) {
                    showLoading(R.string.enter_main_room);
                } else {
                    showLoading();
                }
            }
            // uptimeMillis is a monotonic clock that ignores wall-clock changes, so
            // joinDurationMillis measures the time from request to success.
            final long startTime = SystemClock.uptimeMillis();
            CCAtlasClient.getInstance().join(roomId, sessionId, userAccount, areaCode, new CCAtlasCallBack<CCInteractBean>() {
                @Override
                public void onSuccess(CCInteractBean ccInteractBean) {
                    if (PatchProxy.proxy(new Object[]{ccInteractBean}, this,
                            changeQuickRedirect, false, 828, new Class[]{CCInteractBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isGroupStart) {
                        dismissLoading();
                    } else {
                        groupLoadingRoot.setVisibility(View.GONE);
                        // Inside a group, status 0 or 2 shows the tip view and returns before the
                        // broadcast, initData and every later step.
                        if (ccInteractBean.getGroupConfig() != null
                                && ccInteractBean.getGroupConfig().getStatus() == 0
                                || ccInteractBean.getGroupConfig().getStatus() == 2) {
                            toggleTipView(true);
                            return;
                        }
                    }
                    // The extra is_live_start is true only when the live status is 1; without a
                    // localBroadcastManager the broadcast is skipped.
                    Intent intent = new Intent("join_live_action");
                    intent.putExtra("is_live_start", ccInteractBean.getLiveStatus() == 1);
                    if (localBroadcastManager != null) {
                        localBroadcastManager.sendBroadcast(intent);
                    }
                    joinDurationMillis = SystemClock.uptimeMillis() - startTime;
                    initData();
                    final CCVersionInfo versionInfo = ccInteractBean.getVersionInfo();
                    // Version check 2 shows a dialog whose confirm returns result code 2 with the
                    // version info and force-exits; the join-failure path uses result code 1
                    // instead.
                    if (versionInfo != null && versionInfo.getVersionCheck() == 2) {
                        UpdateDialog updateDialog = new UpdateDialog();
                        Bundle arguments = updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
                                versionInfo.getUpdateDesc(), true, true);
                        updateDialog.setArguments(arguments);
                        updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 830, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("versionInfo", versionInfo);
                                setResult(2, intent);
                                forceExit();
                            }
                        });
                        updateDialog.show((CCRoomActivity) context);
                    }
                    checkAndUploadDeviceStatusActivityPermission();

                    // Outside a group, status 1 triggers queryGroup. A user already placed
                    // (checkGroup 1 with a group user) gets a fresh JoinGroupDialog and the picker
                    // is hidden; otherwise a type 3 group in status 1, 2 or 4 shows the picker.
                    // groupBean is replaced even when the result is null.
                    if (!isGroupStart && ccInteractBean.getGroupConfig() != null) {
                        Tools.log(TAG, "ccInteractBean.getGroupConfig().getStatus() = "
                                + ccInteractBean.getGroupConfig().getStatus());
                        if (ccInteractBean.getGroupConfig().getStatus() == 1) {
                            CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>() {
                                @Override
                                public void onSuccess(CCGroupBean ccQueryGroupBean) {
                                    if (PatchProxy.proxy(new Object[]{ccQueryGroupBean}, this,
                                            changeQuickRedirect, false, 831, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    groupBean = ccQueryGroupBean;
                                    if (ccQueryGroupBean != null) {
                                        if (ccQueryGroupBean.getCheckGroup() == 1
                                                && ccQueryGroupBean.getCcGroupUser() != null) {
                                            // Any join dialog still showing is dismissed and
                                            // dropped first, so repeated queries never stack two
                                            // of them.
                                            if (groupDialog != null && groupDialog.isShowing()) {
                                                groupDialog.dismiss();
                                            }
                                            groupDialog = null;

                                            groupDialog = new JoinGroupDialog(SaasMeetingStudentRoomActivity.this,
                                                    ccQueryGroupBean.getGroupName(), groupDialogListener);
                                            groupDialog.show();
                                            selectGroupView.setVisibility(View.GONE);
                                        } else {
                                            CCInteractBean interBean = CCAtlasClient.getInstance().getInteractBean();
                                            if (interBean.getGroupConfig() != null
                                                    && interBean.getGroupConfig().getType() == 3
                                                    && (interBean.getGroupConfig().getStatus() == 4
                                                    || interBean.getGroupConfig().getStatus() == 2
                                                    || interBean.getGroupConfig().getStatus() == 1)
                                                    && (ccQueryGroupBean.getCheckGroup() != 1 || interBean.getGroupConfig().getType() == 3)) {
                                                selectGroupView.showSelectGroupView(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                                            }
                                        }
                                        Tools.log(TAG, "interBean ccQueryGroupBean" +
                                                ".getCheckGroup() = " + ccQueryGroupBean.getCheckGroup());
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if (PatchProxy.proxy(new Object[]{errorCode, message}, this,
                                            changeQuickRedirect, false, 832, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Tools.log(TAG, "queryGroup error message = " + message + " ," +
                                            "errCode = " + errorCode);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (PatchProxy.proxy(new Object[]{errorCode, message}, this,
                            changeQuickRedirect, false, 829, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isGroupStart) {
                        dismissLoading();
                    }
                    // Error code 8004 is answered with the update dialog; confirming returns
                    // result 1 with a version info whose check is 1 and whose description is the
                    // server message.
                    if (errorCode == 8004) {
                        UpdateDialog updateDialog = new UpdateDialog();
                        Bundle arguments = updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
                                message, false, false);
                        updateDialog.setArguments(arguments);
                        updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
                            @Override
                            public void onConfirm() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 833, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                CCVersionInfo versionInfo = new CCVersionInfo();
                                versionInfo.setVersionCheck(1);
                                versionInfo.setUpdateDesc(message);
                                Intent intent = new Intent();
                                intent.putExtra("versionInfo", versionInfo);
                                setResult(1, intent);
                                forceExit();
                            }
                        });
                        updateDialog.show((CCRoomActivity) context);
                    } else {
                        DragUtils.showToast(message);
                        // Other errors end the activity, except inside a group, where
                        // toggleTipView(false) is shown instead of finishing.
                        if (isGroupStart) {
                            toggleTipView(false);
                        } else {
                            finish();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the interact bean after join, and again on event 4200, to the room UI; all of it
     * runs only when classType is 0. In order it sets up the group picker and group countdown, the
     * small whiteboard restore, chat and device flags, the live or preview layout, inserted media,
     * the mic-mode start, then timer and dice state. The mic-mode step decides how the local user
     * first goes on mic: role 0 publishes after 3000 ms, auto mode runs autoUpMic after 3000 ms
     * while live and before event 4200, and the other modes only ask for storage permission.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 786, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        Tools.log("Modify initData");
        final CCInteractBean interBean = atlasClient.getInteractBean();
        if (classType == 0) {

            if (!isGroupStart) {
                // Outside a group, a type 3 group in status 1, 2 or 4 shows the picker at once.
                if (interBean.getGroupConfig() != null
                        && interBean.getGroupConfig().getType() == 3
                        && (interBean.getGroupConfig().getStatus() == 4
                        || interBean.getGroupConfig().getStatus() == 2
                        || interBean.getGroupConfig().getStatus() == 1)) {
                    selectGroupView.showSelectGroupView(interBean.getGroupConfig().getStatus(), interBean.getGroupConfig().getType());
                    Tools.log(TAG, "interBean.getGroupConfig().getStatus() = "
                            + interBean.getGroupConfig().getStatus());
                }
            }

            if (selectGroupView != null) {
                // When the user joins from the picker, the group is queried again; on success the
                // picker hides, groupBean is replaced and the hint is shown, and failures are only
                // logged.
                selectGroupView.setJoinGroupListener(new CCSelectGroupView.JoinGroupListener() {
                    @Override
                    public void onGroupJoined() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 851, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        CCAtlasClient.getInstance().queryGroup(new CCAtlasCallBack<CCGroupBean>() {
                            @Override
                            public void onSuccess(CCGroupBean ccQueryGroupBean) {
                                if (PatchProxy.proxy(new Object[]{ccQueryGroupBean}, this,
                                        changeQuickRedirect, false, 852, new Class[]{CCGroupBean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                selectGroupView.setVisibility(View.GONE);

                                groupBean = ccQueryGroupBean;
                                setHintVisible(true);
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                if (PatchProxy.proxy(new Object[]{errorCode, message}, this,
                                        changeQuickRedirect, false, 853, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Tools.log(TAG, "queryGroup error message = " + message + " ," +
                                        "errCode = " + errorCode);
                            }
                        });
                    }
                });
            }
            if (interBean.getGroupConfig() != null) {
                // 当前所在为课堂组 & 当前课堂组为开启状态
                if (isGroupStart) {

                    // Role 0 inside a group gets host mode plus teacher and draw authority for its
                    // own pusher id; other roles get the non-host layout.
                    if (CCAtlasClient.getInstance().getRole() == 0) {
                        meetingStatusView.setHostMode(true, true);
                        boardView.handleTeacherAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true, false);
                        updateDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                        boardView.handleUserAuthDraw(atlasClient.getUserIdInPusher(), true, false);
                        onSetTeacherStatus(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                    } else {
                        meetingStatusView.setHostMode(false, true);
                    }

                    meetingStatusView.setLiveLayout(true);
                    meetingStatusView.addSystemMessage(
                            mainRoomId, CCAtlasClient.getInstance().getRoomId(), true
                            , interBean.getGroupConfig().isChild_assist_switch());
                    groupTitleTimeLayout.setVisibility(View.VISIBLE);
                    // The countdown input is the current time minus the bean's start time, e.g.
                    // 1,000,000 minus 940,000 gives 60,000. Only a positive value shows the group
                    // timer and starts the helper with 30 as its second argument; otherwise the
                    // timer views, reminder and mask are hidden.
                    interBean.getGroupConfig().setCutdown_time(System.currentTimeMillis() - interBean.getStartTime());

                    if (interBean.getGroupConfig()
                            .getCutdown_time() > 0) {
                        meetingStatusView.setGroupTimeVisible(true);
                        helper.start(interBean.getGroupConfig().getCutdown_time(), 30, new CountdownHelper.CountdownListener() {
                            @Override
                            public void onTick(int time) {
                                if (PatchProxy.proxy(new Object[]{time}, this,
                                        changeQuickRedirect, false, 873, new Class[]{int.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                classRemindGroupView.updateCountdown(time);
                            }

                            @Override
                            public void onTimeText(String timeText) {
                                if (PatchProxy.proxy(new Object[]{timeText}, this,
                                        changeQuickRedirect, false, 874, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                meetingStatusView.setGroupTimeText(String.valueOf(timeText));
                            }

                            @Override
                            public void onPartialTick(int time) {
                                if (PatchProxy.proxy(new Object[]{time}, this,
                                        changeQuickRedirect, false, 875, new Class[]{int.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The countdown reminder appears on a partial tick only while the
                                // helper reports not running; partial ticks switch the time
                                // background to #F55757 and finishing switches it to #FF9502.
                                if (!helper.isRunning()) {
                                    classRemindGroupView.showCountdownRemind(time);
                                }
                                meetingStatusView.setGroupTimeBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
                            }

                            @Override
                            public void onFinish() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 876, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                meetingStatusView.setGroupTimeBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
                            }
                        });

                    } else {
                        meetingStatusView.setGroupTimeVisible(false);
                        classRemindGroupView.dismissCountdownRemind();
                        bottomMaskView.setVisibility(View.GONE);
                        groupTitleTimeLayout.setVisibility(View.GONE);
                    }

                } else {
                    meetingStatusView.setLiveLayout(false);
                }
            }

            final WhiteBoardInfo whiteBoardInfo = interBean.getWhiteBoardInfo();
            // The small whiteboard is restored only after drawView reports init and only for role
            // 1: status 2 calls openWhiteBoard with the bean's countdown, 4 calls
            // publishWhiteBoard with the publishing user, 5 calls reopenWhiteBoard, and other
            // statuses do nothing.
            if (drawView != null) {
                drawView.setLitterBoardDrawViewInitSuccessListener(new LitterBoardDrawView.InitSuccessListener() {
                    @Override
                    public void onInitSuccess() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 877, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (CCAtlasClient.getInstance().getRole() == 1) {
                            if (whiteBoardInfo != null) {
                                if (whiteBoardInfo.getStatus() == 2) {
                                    drawView.openWhiteBoard(whiteBoardInfo.getActivity(), interBean.getWhiteBoardCutDownDuration());
                                } else if (whiteBoardInfo.getStatus() == 4) {
                                    drawView.publishWhiteBoard(whiteBoardInfo.getActivity(), whiteBoardInfo.getPublic_user_id(), whiteBoardInfo.getPublic_user_name());
                                } else if (whiteBoardInfo.getStatus() == 5) {
                                    drawView.reopenWhiteBoard(whiteBoardInfo.getActivity());
                                }
                            }
                        }
                    }
                });
            }

            // Chat disabled at join gets the same room-wide notice as event 4100, by passing an
            // empty user id.
            if (!interBean.isAollowChat()) {
                onChatPermissionChanged("", interBean.isAollowChat());
            }

            if (interBean.getUserSetting() != null) {
                cameraEnabled = interBean.getUserSetting().isAllowVideo();
                micEnabled = interBean.getUserSetting().isAllowVideo();
                // The assist camera flag and camera angle come from the bean; the angle is saved
                // under the key CAMREA_ANGLE, the same key event 4225 writes.
                assistCameraEnabled = interBean.getAssistCamera();
                SPUtil.getIntsance().put("CAMREA_ANGLE", interBean.getCameraAngle());
            }
            if (roomType == 2) {
                feedBackView.setVisibility(View.VISIBLE);
            }
            // Not live: board strategy off, mask shown, video hidden and the preview document
            // loaded. Live: strategy on, so a later showConnectedState returns early, video shown
            // and history loaded.
            if (!atlasClient.isRoomLive()) {
                isBoardVisibleStrategy = false;
                maskView.setVisibility(View.VISIBLE);
                videoManagerView.setVisibility(View.INVISIBLE);
                loadPreviewDoc();
            } else {
                isBoardVisibleStrategy = true;
                videoManagerView.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.GONE);
                setDefaultBackground();
                meetingStatusView.onLiveStarted();
                loadHistoryData();
                if (meetingStatusView != null) {
                    meetingStatusView.onLiveStarted();
                }
            }

            meetingStatusView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
            try {
                // Media already inserted is restored separately for audio and video, only when
                // insertMediaType is 0; in classType 0 the matching document-menu entry with id
                // videokey is removed. A missing filename makes JSONObject.getString throw, and
                // the catch then skips the remaining media.
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().hasMedia()) {
                    if (atlasClient.getInteractBean().getAudio() != null
                            && atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getAudio().getString("filename");
                        boardView.insertMediaVideo(false, atlasClient.getInteractBean().getAudio());
                        if (classType == 0) {
                            DocListBean docListBean = new DocListBean();
                            docListBean.setId("videokey");
                            docListBean.setName(name);
                            docListBean.setType(1);
                            docMenuView.removeDocument(docListBean);
                        }
                    }
                    if (atlasClient.getInteractBean().getVideo() != null
                            && atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getVideo().getString("filename");
                        boardView.insertMediaVideo(true, atlasClient.getInteractBean().getVideo());
                        if (classType == 0) {
                            DocListBean docListBean = new DocListBean();
                            docListBean.setId("videokey");
                            docListBean.setName(name);
                            docListBean.setType(1);
                            docMenuView.removeDocument(docListBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // allowSubscribe is set before the delayed autoUpMic and refreshRemoteStreamPlayback
            // read it.
            allowSubscribe = interBean.getAllowSubscribe();
            try {
                Tools.log("Modify initData interBean.getLianmaiMode() =" + interBean.getLianmaiMode());
                // Role 0 publishes after a 3000 ms delay on a one-off Timer, with the call posted
                // back to the UI thread.
                if (CCAtlasClient.getInstance().getRole() == 0) {
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{}, this,
                                    changeQuickRedirect, false, 878, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[]{}, this,
                                            changeQuickRedirect, false, 879, new Class[]{}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    publishLocalStream();
                                }
                            });
                        }
                    };
                    timer.schedule(task, 3000);
                } else if (interBean.getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                                @Override
                                public void onClickAgree() {
                                    if (PatchProxy.proxy(new Object[]{}, this,
                                            changeQuickRedirect, false, 880, new Class[]{}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    StudentMeetingPermissions.requestStoragePermission(SaasMeetingStudentRoomActivity.this);
                                }
                            });
                } else if (interBean.getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_NAMED) {
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                                @Override
                                public void onClickAgree() {
                                    if (PatchProxy.proxy(new Object[]{}, this,
                                            changeQuickRedirect, false, 881, new Class[]{}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    StudentMeetingPermissions.requestStoragePermission(SaasMeetingStudentRoomActivity.this);
                                }
                            });
                } else if (interBean.getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO) {
                    // Auto mode acts only while the room is live and event 4200 has not run;
                    // isVideoEnabled is cleared, so event 4150 does not start autoUpMic while it
                    // stays false.
                    if (atlasClient.isRoomLive() && !liveInitialized) {
                        isVideoEnabled = false;
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 882, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After the delay, on the UI thread, the mic flow starts
                                        // and remote playback is matched to the current mic state.
                                        autoUpMic();
                                        refreshRemoteStreamPlayback();
                                    }
                                });
                            }
                        };
                        timer.schedule(task, 3000);
                    }
                } else {
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Tools.getString(R.string.permission_storage), new PermissionDialogAgreeListenter() {
                                @Override
                                public void onClickAgree() {
                                    if (PatchProxy.proxy(new Object[]{}, this,
                                            changeQuickRedirect, false, 883, new Class[]{}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    StudentMeetingPermissions.requestStoragePermission(SaasMeetingStudentRoomActivity.this);
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (classType == 0) {
                if (meetingStatusView != null) {
                    meetingStatusView.initData();
                }
            }

            // Any last time other than -1 is passed on to restore the interaction timer.
            if (atlasClient.getInteractBean().getLastTime() != -1) {
                interactView.updateTimer(atlasClient.getInteractBean().getLastTime());
            }

            CCInteractiveInfo interactiveInfo = interBean.getmCCInteractiveInfo();
            // The dice view is always bound to this room and the bean's group id; it is shown only
            // when the dice activity status is 1, though the activity id is set whenever
            // interactive info exists.
            rollDiceView.setRoomId(atlasClient.getRoomId())
                    .setOwnerToken(interBean.getmGroupId());
            if (interactiveInfo != null && interactiveInfo.getDice_activity_status() == 1) {
                rollDiceView.setUserId(interactiveInfo.getDice_activity_id());
                rollDiceView.setVisibility(View.VISIBLE);

                Log.d(TAG, "interactiveInfo setActivityId = " + interactiveInfo.getDice_activity_id() +
                        "interactiveInfo.getDice_activity_status() = " + interactiveInfo.getDice_activity_status());
            } else {
                if (interactiveInfo != null) {
                    rollDiceView.setUserId(interactiveInfo.getDice_activity_id());
                }
                rollDiceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * DOM video events are ignored in this room.
     */
    @Override
    public void onDomVideo(DomVideoBean bean) {
    }

    /**
     * Every room type is accepted.
     */
    @Override
    public boolean isRoomTypeValid() {
        return true;
    }

    /**
     * Delegates to onBackPressed, so this shows an exit dialog instead of building views.
     */
    @Override
    public void initRoomViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 814, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
    }

    /**
     * Exit is ignored while isInitialized is false.
     */
    @Override
    public void releaseRoomViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 817, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isInitialized) {
            exitRoom();
        }
    }

    /**
     * Leaves the room. finishing is set before the async calls so onInteractEvent drops events
     * that arrive during teardown. In state 3, unpublish runs first; non-role-0 users then lower
     * the hand before leave, and role-0 users leave at once. restoreViews runs after unpublish
     * whether it succeeds or fails.
     */
    @Override
    public void exitRoom() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 816, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Outside a group, a group-removal request for this user is sent, and both of its
        // callbacks are empty.
        if (!isGroupStart) {
            new GroupRemoveRequest(roomId, atlasClient.getUserIdInPusher(), new CCRequestCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailure(int errorCode, String message) {

                }
            });
        }
        showLoading();
        finishing = true;

        // Only state 3 unpublishes before leaving; every other state goes straight to leave.
        if (lianmaiState == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this,
                            changeQuickRedirect, false, 856, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (CCAtlasClient.getInstance().getRole() != 0) {
                        CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (PatchProxy.proxy(new Object[]{data}, this,
                                        changeQuickRedirect, false, 858, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Loading is dismissed before leave and again after it; a
                                // handsDown failure toasts and stops without calling leave.
                                dismissLoading();
                                atlasClient.leave(new CCAtlasCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this,
                                                changeQuickRedirect, false, 860, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dismissLoading();
                                        releaseViewData();
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        if (PatchProxy.proxy(new Object[]{i, s}, this,
                                                changeQuickRedirect, false, 861, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dismissLoading();
                                        DragUtils.showToast(s);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s) {
                                if (PatchProxy.proxy(new Object[]{s}, this,
                                        changeQuickRedirect, false, 859, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dismissLoading();
                                DragUtils.showToast(s);
                            }
                        });
                    } else {
                        atlasClient.leave(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                dismissLoading();
                                releaseViewData();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                dismissLoading();
                                DragUtils.showToast(s);
                            }
                        });
                    }
                    // restoreViews runs as soon as leave has been started, without waiting for its
                    // result.
                    restoreViews();
                }

                @Override
                public void onFailure(int i, String s) {
                    if (PatchProxy.proxy(new Object[]{i, s}, this,
                            changeQuickRedirect, false, 857, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoading();
                    DragUtils.showToast(s);
                    restoreViews();
                }
            });
        } else {
            atlasClient.leave(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this,
                            changeQuickRedirect, false, 862, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoading();
                    releaseViewData();
                }

                @Override
                public void onFailure(int i, String s) {
                    if (PatchProxy.proxy(new Object[]{i, s}, this,
                            changeQuickRedirect, false, 863, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoading();
                    DragUtils.showToast(s);
                }
            });
        }
        // The saved setTeacherPermission flag is reset as soon as the requests are started,
        // whatever their outcome.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * Never leaves directly: inside a group it replaces any open ExitGroupDialog with a new one;
     * otherwise it shows the exit dialog with the meeting text for roomType 4 and the room text
     * for all other types.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 815, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isGroupStart) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
            exitDialog = new ExitGroupDialog(this, exitDialogListener);
            exitDialog.show();
        } else {
            showExitDialog(Tools.getString(roomType != 4 ? R.string.cc_saas_exit_room : R.string.cc_saas_exit_meeting));
        }
    }

    /**
     * After base teardown, cancels the delay task and timer if present and nulls them, so a repeat
     * call skips both.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 827, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (delayTimerTask != null) {
            delayTimerTask.cancel();
            delayTimerTask = null;
        }
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }

    /**
     * Withdraws the raised hand. On success onMaiStatus(0) puts lianmaiState back to 0, so the
     * next mic click starts the permission flow again; on failure only the server message is
     * shown.
     */
    private void cancelHandsUp() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 805, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        CCAtlasClient.getInstance().handsUpCancel(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this,
                        changeQuickRedirect, false, 847, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                onMaiStatus(0);
            }

            @Override
            public void onFailure(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this,
                        changeQuickRedirect, false, 848, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(msg);
            }
        });
    }

    /**
     * A camera refusal does not end the chain: it moves on to the mic dialog, and agreeing
     * requests RECORD_AUDIO.
     */
    void onCameraPermissionDenied() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 821, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestCameraDenid");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 870, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        StudentMeetingPermissions.requestAudioPermission(SaasMeetingStudentRoomActivity.this);
                    }
                });
    }

    /**
     * An audio refusal goes straight to checkMicPermissionAndUp, where the wheat condition decides
     * whether a denied mic blocks going on mic.
     */
    void onAudioPermissionDenied() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 822, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestAudioDenid");
        checkMicPermissionAndUp();
    }

    /**
     * Storage never-ask moves on to the camera dialog; agreeing requests the camera only when
     * autoUpMicOnPermission is set.
     */
    void onStoragePermissionNeverAsk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 823, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestStorageNeverAsk");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA},
                Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 871, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (autoUpMicOnPermission) {
                            StudentMeetingPermissions.requestCameraPermission(SaasMeetingStudentRoomActivity.this);
                        }
                    }
                });
    }

    /**
     * A storage refusal moves on to the camera dialog only when autoUpMicOnPermission is set;
     * otherwise the chain stops here.
     */
    void onStoragePermissionDenied() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 820, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestStorageDenid");
        if (autoUpMicOnPermission) {
            PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA},
                    Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            if (PatchProxy.proxy(new Object[]{}, this,
                                    changeQuickRedirect, false, 869, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            StudentMeetingPermissions.requestCameraPermission(SaasMeetingStudentRoomActivity.this);
                        }
                    });
        }
    }

    /**
     * Same continuation as onCameraPermissionDenied, for the never-ask case: the mic dialog
     * follows.
     */
    public void onCameraPermissionNeverAsk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 824, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestCameraNeverAsk");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 872, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        StudentMeetingPermissions.requestAudioPermission(SaasMeetingStudentRoomActivity.this);
                    }
                });
    }

    /**
     * Same as onAudioPermissionDenied, for the never-ask case: the final mic check runs.
     */
    public void onAudioPermissionNeverAsk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 825, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestAudioNeverAsk");
        checkMicPermissionAndUp();
    }

    /**
     * Raises the hand on the server. Success sets mInteractMode to -1 and lianmaiState to 1, so a
     * later mic click offers cancelling; a null interact bean logs and returns, and failures are
     * toasted on the UI thread.
     */
    private void startLianmai() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 810, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "Modify startLianmai");
        if (CCAtlasClient.getInstance().getInteractBean() == null) {
            Tools.log("Lianmai", "Modify startLianmai?InteractBean=null");
            return;
        }
        CCAtlasClient.getInstance().handsup(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this,
                        changeQuickRedirect, false, 854, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                mInteractMode = -1;
                onMaiStatus(1);
            }

            @Override
            public void onFailure(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this,
                        changeQuickRedirect, false, 855, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                toastOnUiThread(msg);
            }
        });
    }

    /**
     * Shows the mic dialog; agreeing requests RECORD_AUDIO through StudentMeetingPermissions.
     */
    void requestMicForMai() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 807, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestMaiCamera");
        PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.RECORD_AUDIO},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
                    @Override
                    public void onClickAgree() {
                        if (PatchProxy.proxy(new Object[]{}, this,
                                changeQuickRedirect, false, 850, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        StudentMeetingPermissions.requestAudioPermission(SaasMeetingStudentRoomActivity.this);
                    }
                });
    }

    /**
     * Shows the camera dialog only when autoUpMicOnPermission is set, and requests CAMERA on
     * agreement.
     */
    void requestCameraForMai() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 806, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestMaiStorage");
        if (autoUpMicOnPermission) {
            PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA},
                    Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            if (PatchProxy.proxy(new Object[]{}, this,
                                    changeQuickRedirect, false, 849, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            StudentMeetingPermissions.requestCameraPermission(SaasMeetingStudentRoomActivity.this);
                        }
                    });
        }
    }

    /**
     * Runs the final mic check directly.
     */
    void doRequestMaiAudio() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 808, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Lianmai", "doRequestMaiAudio");
        checkMicPermissionAndUp();
    }

    /**
     * Handles event 4353: switches to the default role on the server, then unpublishes. The local
     * tile's stream is cleared only in classType 0, and restoreViews runs whether unpublish
     * succeeds or fails; a failed role change does nothing further, so the stream stays published.
     */
    private void changeToAuLow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 819, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CCAtlasClient.getInstance().changeToDefaultRole(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this,
                        changeQuickRedirect, false, 866, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                localStreamView.setShowPlaceHolder(false);
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (PatchProxy.proxy(new Object[]{aVoid}, this,
                                changeQuickRedirect, false, 867, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (classType == 0) {
                            localStreamView.setStream(null);
                        }
                        restoreViews();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (PatchProxy.proxy(new Object[]{i, s}, this,
                                changeQuickRedirect, false, 868, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DragUtils.showToast(s);
                        restoreViews();
                    }
                });
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Handles event 4352: switches to talker on the server, then runs the mic-button flow with
     * userAutoUp true; a failure shows the role-change toast.
     */
    private void changeToTalk() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 818, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CCAtlasClient.getInstance().changeToTalker(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this,
                        changeQuickRedirect, false, 864, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleMaiClick(true);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{i, s}, this,
                        changeQuickRedirect, false, 865, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.showToast(R.string.cc_change_role_fail, false);
            }
        });
    }

    /**
     * Shows the cancel dialog; only its right button acts, by cancelling the raised hand.
     */
    private void showCancelDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final CustomTextViewDialog cancelDialog = new CustomTextViewDialog(SaasMeetingStudentRoomActivity.this);
        cancelDialog.setMessage(msg);
        cancelDialog.setBtn(R.string.cc_saas_cancel, R.string.cc_saas_affirm, new CustomTextViewDialog.CustomClickListener() {
            @Override
            public void onOneBtnClickListener() {

            }

            @Override
            public void onLeftClickListener() {

            }

            @Override
            public void onRightClickListener() {
                if (PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 846, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                cancelHandsUp();
            }
        });
        cancelDialog.show();
    }

    /**
     * The only writer of lianmaiState; the value is stored before the base class reacts, so
     * anything the base calls back already sees the new state.
     */
    @Override
    public void onMaiStatus(int mode) {
        lianmaiState = mode;
        super.onMaiStatus(mode);
    }

    /**
     * Entry point for the mic button, chosen by lianmaiState: 0 starts the storage-permission
     * chain, 3 opens the device menu, and any other value offers to cancel the raised hand.
     * userAutoUp only matters at state 0: it arms autoUpMicOnPermission when the user agrees to
     * the storage dialog.
     */
    private void handleMaiClick(final boolean userAutoUp) {
        // The boolean argument is passed to the proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(userAutoUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 802, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (lianmaiState == 0) {
                PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        "'云互动'想访问你的存储权限，如果拒绝，您将无法在云互动中拍照，读取手机文件",
                        new PermissionDialogAgreeListenter() {
                            @Override
                            public void onClickAgree() {
                                if (PatchProxy.proxy(new Object[]{}, this,
                                        changeQuickRedirect, false, 840, new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A false argument leaves an earlier true in place; only event
                                // 4103 clears the flag.
                                if (userAutoUp) {
                                    autoUpMicOnPermission = true;
                                }
                                StudentMeetingPermissions.requestStoragePermission(SaasMeetingStudentRoomActivity.this);
                            }
                        });

            } else if (lianmaiState == 3) {
                // The menu order must match showBottomMenu's index handling: switch camera, camera
                // on or off, mic on or off, and outside auto mode leave the mic. Labels follow the
                // current user settings, e.g. allowed video shows the close-camera text.
                List<String> list = new ArrayList<>();
                list.add(Tools.getString(R.string.cc_saas_change_camera));
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getUserSetting().isAllowVideo()) {
                    list.add(Tools.getString(R.string.cc_saas_close_camera));
                } else {
                    list.add(Tools.getString(R.string.cc_saas_open_camera));
                }
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getUserSetting().isAllowAudio()) {
                    list.add(Tools.getString(R.string.cc_saas_close_mic));
                } else {
                    list.add(Tools.getString(R.string.cc_saas_open_mic));
                }
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO) {
                    if (menuShownFlag) {
                        menuShownFlag = false;
                    }
                } else {
                    list.add(Tools.getString(R.string.cc_saas_down_mai));
                }
                showBottomMenu(list);
            } else {
                // Named mode uses the cancel-hand text and other modes the cancel-mic text; both
                // confirm into cancelHandsUp.
                if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_NAMED) {
                    showCancelDialog(Tools.getString(R.string.cc_saas_cancel_hand));
                } else {
                    showCancelDialog(Tools.getString(R.string.cc_saas_cancel_mai));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the room back to its not-live look after the base handling: toasts the live-end hint,
     * clears isBoardVisibleStrategy so showConnectedState can run again, hides dice, board and
     * picture-in-picture, empties documents and interaction dialogs, and shows the mask. A stream
     * in state 2 or 3 is unpublished, with callbacks that only dismiss loading or toast;
     * lianmaiState itself is not changed here.
     */
    @Override
    public void showDisconnectedState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 798, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.showDisconnectedState();
        Tools.log(TAG, "endClass:");
        DragUtils.showToast(getString(R.string.cc_live_end_hint));
        isBoardVisibleStrategy = false;
        rollDiceView.setVisibility(View.GONE);
        if (boardView != null) {
            boardView.setBeginClassVisible(true);
            boardView.setVisibility(View.GONE);
        }
        if (docMenuView != null) {
            docMenuView.collapseDocList();
            docMenuView.releaseViewData();
            docMenuView.clearDocList();
        }
        if (boardView != null) {
            boardView.clearDocViews();
        }
        if (meetingStatusView != null) {
            meetingStatusView.onLiveStopped();
        }
        interactView.dismissAll();

        if (pipView != null) {
            pipView.detachPipView();
        }
        maskView.setVisibility(View.VISIBLE);
        backgroundImageView.setVisibility(View.GONE);
        if (lianmaiState == 3 || lianmaiState == 2) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this,
                            changeQuickRedirect, false, 835, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(int i, String s) {
                    if (PatchProxy.proxy(new Object[]{i, s}, this,
                            changeQuickRedirect, false, 836, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoading();
                    DragUtils.showToast(s);
                }
            });
        }
    }

    /**
     * Runs its setup once per live period: isBoardVisibleStrategy makes repeated calls no-ops until
     * showDisconnectedState clears it.
     */
    @Override
    public void showConnectedState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 797, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.showConnectedState();
        Tools.log(TAG, "startClass:");
        if (isBoardVisibleStrategy) {
            return;
        }
        isBoardVisibleStrategy = true;
        maskView.setVisibility(View.GONE);
        backgroundImageView.setVisibility(View.VISIBLE);
        // Non-role-0 users in auto mode start the mic flow and refresh playback; everyone else,
        // including role 0, is asked for camera permission.
        if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO
                && CCAtlasClient.getInstance().getRole() != 0) {
            autoUpMic();
            refreshRemoteStreamPlayback();
        } else {
            StudentMeetingPermissions.requestCameraPermission(SaasMeetingStudentRoomActivity.this);
        }
        // Draw authority is applied again from the user setting, both through updateDrawAuth and
        // on the board, when the bean, its settings and the pusher id are present.
        if (atlasClient.getInteractBean() != null
                && atlasClient.getInteractBean().getUserSetting() != null
                && !TextUtils.isEmpty(atlasClient.getUserIdInPusher())) {
            updateDrawAuth(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean().getUserSetting().isAllowDraw());
            boardView.handleUserAuthDraw(atlasClient.getUserIdInPusher(), atlasClient.getInteractBean().getUserSetting().isAllowDraw(), false);
        }
        setDefaultBackground();
    }

    /**
     * Dispatches room events by their what code after the base class has handled them, and drops
     * every event while finishing is set. Each case casts obj, obj2 or obj3 to the type its code
     * carries; a mismatch or null throws and goes to Tools.handleException, so one bad event does
     * not stop later ones. Codes without a case are ignored.
     */
    @Override
    public void onInteractEvent(MyEBEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 787, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (finishing) {
            Tools.loge("onInteractEvent", "activity is finishing， event ：" + Tools.intToHex(event.what));
            return;
        }
        // The base handler runs first, so state it updates is already in place for the cases
        // below.
        super.onInteractEvent(event);
        try {
            switch (event.what) {
                // 4099 carries a user id and flag for one user's chat permission, 4100 only the
                // room-wide flag; both refresh the user list.
                case 4099:
                    onChatPermissionChanged((String) event.obj, (Boolean) event.obj2);
                    if (meetingStatusView != null) {
                        meetingStatusView.refreshUserList();
                    }
                    break;
                case 4100:
                    onChatPermissionChanged("", (Boolean) event.obj);
                    if (meetingStatusView != null) {
                        meetingStatusView.refreshUserList();
                    }
                    break;
                // Reports denied devices, then shows the camera dialog. Agreeing clears
                // autoUpMicOnPermission, so a later checkMicPermissionAndUp publishes rather than
                // calling startLianmai, requests the camera and plays remote streams.
                case 4103: {
                    Tools.log("INTERACT_EVENT_WHAT_UP_MAI");
                    reportMissingDevices();
                    PermissionDialogUtils.showPermissionDialog(this, new String[]{Manifest.permission.CAMERA},
                            Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                                @Override
                                public void onClickAgree() {
                                    if (PatchProxy.proxy(new Object[]{}, this,
                                            changeQuickRedirect, false, 834, new Class[]{}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    autoUpMicOnPermission = false;
                                    StudentMeetingPermissions.requestCameraPermission(SaasMeetingStudentRoomActivity.this);
                                    playRemoteStreams();
                                }
                            });
                    break;
                }
                // A locked local stream ignores this event; otherwise views are restored and
                // remote streams paused, and without a local stream nothing happens.
                case 4104: {
                    if (localStreamView != null && localStreamView.getStream() != null) {
                        if (localStreamView.getStream().isLock()) {
                            break;
                        }
                        restoreViews();
                        pauseRemoteStreams();
                    }
                    break;
                }
                // Acts only while published in state 3: obj 1 enables video, any other value
                // disables it.
                case 4105: {
                    if (lianmaiState == 3) {
                        if ((Integer) event.obj == 1) {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;
                        } else {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        }
                    }
                    break;
                }
                // Status 3 sends state 3 again only when already published; any other status sends
                // the current state again, after re-sorting the user list for status 0 in a
                // started group. Either way the user list refreshes.
                case 4112: {
                    int status = (Integer) event.obj;
                    if (status == 3) {
                        if (lianmaiState == 3) {
                            onMaiStatus(3);
                        }
                    } else {
                        if (status == 0 && isGroupStarted) {
                            sortLianmaiUsers(atlasClient.getUserList());
                        }
                        onMaiStatus(lianmaiState);
                    }
                    if (meetingStatusView != null) {
                        meetingStatusView.refreshUserList();
                    }
                    break;
                }
                // 4114 and 4115 add and remove remote streams; the removal's return value is not
                // used here.
                case 4114:
                    handleStreamAdd(event);
                    break;
                case 4115:
                    handleStreamRemove(event);
                    break;
                case 4117:
                    interactView.showCallName((Integer) event.obj);
                    break;
                // The roll-call selection callback passed to the invite view does nothing.
                case 4121: {
                    Tools.log("INTERACT_EVENT_WHAT_INVITE");
                    interactView.showTeacherInvite(new RollCallSelectListener() {
                        @Override
                        public void onSelected() {

                        }
                    });
                    break;
                }
                case 4128:
                    interactView.dismissConfirmDialog();
                    break;
                case 4136:
                    interactView.updateTimer((Long) event.obj2);
                    break;
                case 4137:
                    interactView.stopTimerDialog();
                    break;
                // 4144 to 4146 drive the vote views; 4145 also dismisses the ballot dialog.
                case 4144:
                    interactView.showVote((Vote) event.obj);
                    break;
                case 4145:
                    interactView.dismissVoteView();
                    interactView.dismissBallotDialog();
                    break;
                case 4146:
                    interactView.showVoteResult((VoteResult) event.obj);
                    break;
                // Only the entry for the local pusher id updates isSharingScreen.
                case 4148:
                    if (((String) event.obj).equals(atlasClient.getUserIdInPusher())) {
                        isSharingScreen = (Boolean) event.obj2;
                    }
                    break;
                // Starts the auto mic flow only in auto mode, while live and while isVideoEnabled
                // is true; initData clears that flag when it schedules its own delayed start.
                case 4150:
                    if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO
                            && atlasClient.isRoomLive() && isVideoEnabled) {
                        autoUpMic();
                    }
                    break;
                case 4168:
                    interactView.showBrainStorm((BrainStom) event.obj);
                    break;
                case 4169:
                    interactView.dismissBrainStormDialog();
                    break;
                case 4176:
                    interactView.showBallot((Ballot) event.obj);
                    break;
                case 4177:
                    interactView.showBallotResult((BallotResult) event.obj);
                    break;
                case 4181:
                    restoreViews();
                    break;
                // obj 0 pauses and 1 plays the audio of every talker stream; other roles and other
                // values are left alone.
                case 4193: {
                    int status = (Integer) event.obj;
                    for (SubscribeRemoteStream stream : atlasClient.getSubscribeRemoteStreams()) {
                        if (stream.getUserRole() == CCAtlasClient.TALKER && status == 0) {
                            atlasClient.pauseAudio(stream.getRemoteStream(), null);
                            continue;
                        }
                        if (stream.getUserRole() == CCAtlasClient.TALKER && status == 1) {
                            atlasClient.playAudio(stream.getRemoteStream(), null);
                        }
                    }
                    break;
                }
                // Replaces allowSubscribe and immediately re-applies playback with the new value.
                case 4199:
                    allowSubscribe = (Integer) event.obj;
                    refreshRemoteStreamPlayback();
                    break;
                // Raises the hand again only if event 4208 recorded the local user as at MAI_ING.
                case 4198:
                    if (lianmaiActive) {
                        startLianmai();
                    }
                    break;
                // Marks live setup as done before rerunning initData, so its auto-mode branch
                // skips the delayed autoUpMic.
                case 4200:
                    liveInitialized = true;
                    initData();
                    break;
                // The local user's mic status is captured first; then non-role-0 users go through
                // handsDown3 and views are restored.
                case 4208: {
                    lianmaiActive = atlasClient.getUser(atlasClient.getUserIdInPusher()).getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING;
                    if (CCAtlasClient.getInstance().getRole() != 0) {
                        handsDown3();
                    }
                    restoreViews();
                    break;
                }
                // Only quality samples for the presenter stream id saved by handleStreamAdd update
                // the network indicator; an empty extraTag ignores all of them.
                case 4212: {
                    String streamId = (String) event.obj;
                    CCStreamQuality obj = (CCStreamQuality) event.obj2;
                    if (!TextUtils.isEmpty(extraTag) && extraTag.equals(streamId)) {
                        try {
                            meetingStatusView.updateNetworkStatus(obj.getRxQuality(), obj.getRtt(), obj.getPktLostRate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // obj is a JSON string with userId and a msg object. An assistCamera key (non-zero
                // means on) updates the bean, the suffixed -10 tile, the board tile's user info
                // and its view mode, then pauses board video; an assistCameraAngle key is saved
                // under CAMREA_ANGLE. A missing msg object throws and is caught by the outer
                // handler.
                case 4225: {
                    JSONObject object = new JSONObject((String) event.obj);
                    String userId = object.optString("userId");
                    if (object.optJSONObject("msg").has("assistCamera")) {
                        assistCameraEnabled = object.optJSONObject("msg").optInt("assistCamera") != 0;
                        CCAtlasClient.getInstance().getInteractBean().setAssistCamera(assistCameraEnabled);
                        videoManagerView.setStreamFlag(userId + "-10", assistCameraEnabled, 1);
                        if (boardView.getStreamVideoView(userId) != null) {
                            boardView.getStreamVideoView(userId).updateUserInfo();
                        }
                        if (boardView.isStreamSubscribed(userId)) {
                            boardView.setStreamViewMode(userId, assistCameraEnabled, false, 1);
                        }
                        if (boardView != null) {
                            boardView.pauseStreamVideo();
                        }
                    }
                    if (object.optJSONObject("msg").has("assistCameraAngle")) {
                        String angle = object.optJSONObject("msg").optString("assistCameraAngle");
                        SPUtil.getIntsance().put("CAMREA_ANGLE", angle);
                    }
                    break;
                }
                // Both codes carry a CCDiceInfo. While live, status 0 resets and hides the dice
                // and any other status shows it, then the activity id and roll type are applied;
                // exceptions here are only logged.
                case 4226:
                case 4245:
                    try {
                        CCDiceInfo diceInfo = (CCDiceInfo) event.obj;
                        if (diceInfo != null && atlasClient.isRoomLive()) {
                            if (diceInfo.getStatus() == 0) {
                                rollDiceView.reset();
                                rollDiceView.setVisibility(View.GONE);
                            } else {
                                rollDiceView.setVisibility(View.VISIBLE);
                            }
                            rollDiceView.setUserId(diceInfo.getActivityId()).setRollDiceModel(diceInfo.getType());
                            Tools.log(TAG, "diceInfo setActivityId = " + diceInfo.getActivityId()
                                    + "diceInfo.getType() == " + diceInfo.getType());
                        }
                    } catch (Exception e) {
                        Tools.log(TAG, Arrays.toString(e.getStackTrace()));
                    }
                    break;
                case 4233:
                    try {
                        String userId = (String) event.obj;
                        String content = (String) event.obj2;
                        boardView.setPracticeText(userId, content);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                // Shows the rolled point on the dice view; a null info is ignored.
                case 4246: {
                    CCDiceInfo diceInfo = (CCDiceInfo) event.obj;
                    if (diceInfo != null) {
                        rollDiceView.setDiceResult(diceInfo.getDicePoint());
                        Tools.log(TAG, "info point = " + diceInfo.getDicePoint());
                    }
                    break;
                }
                // 4352 switches to talker and starts the mic flow; 4353 returns to the default
                // role and unpublishes.
                case 4352:
                    changeToTalk();
                    break;
                case 4353:
                    changeToAuLow();
                    break;
                // The mic indicator is set to off; nothing else changes.
                case 4354: {
                    if (meetingStatusView != null) {
                        meetingStatusView.setMicStatus(false);
                    }
                    break;
                }
                // obj carries the Count shown in the status view.
                case 4355: {
                    if (meetingStatusView != null) {
                        meetingStatusView.updateCount((Count) event.obj);
                    }
                    break;
                }
                // The group count is shown in the picker only for status 3.
                case 4360: {
                    int status = (Integer) event.obj2;
                    int userCount = (Integer) event.obj;
                    if (status == 3) {
                        selectGroupView.showWithGroupCount(userCount);
                    }
                    break;
                }
                // Reloads the feedback view's data.
                case 4371:
                    feedBackView.initData();
                    break;
                // Whiteboard events 4373 to 4377 apply only to role 1, matching the restore in
                // initData; each passes the event's values straight to drawView.
                case 4373:
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String filePath = (String) event.obj;
                        int cutDownTime = (Integer) event.obj2;
                        drawView.openWhiteBoard(filePath, cutDownTime);
                    }
                    break;
                case 4374:
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String message = (String) event.obj;
                        drawView.collectWhiteBoard(message);
                    }
                    break;
                case 4375:
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String filePath = (String) event.obj;
                        String userId = (String) event.obj2;
                        String userName = (String) event.obj3;
                        drawView.publishWhiteBoard(filePath, userId, userName);
                    }
                    break;
                case 4376:
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String message = (String) event.obj;
                        drawView.closeWhiteBoard(message);
                    }
                    break;
                case 4377:
                    if (CCAtlasClient.getInstance().getRole() == 1) {
                        String filePath = (String) event.obj;
                        drawView.reopenWhiteBoard(filePath);
                    }
                    break;
                // obj true shows the live state and false the ended state; setPreStatus receives
                // the flag first.
                case 4386: {
                    boolean status = (Boolean) event.obj;
                    meetingStatusView.setPreStatus(status);
                    if (status) {
                        showConnectedState();
                    } else {
                        showDisconnectedState();
                    }
                    break;
                }
                // Only a non-empty group list in obj2 updates the picker.
                case 4387: {
                    ((Integer) event.obj).intValue();
                    ArrayList groups = (ArrayList) event.obj2;
                    if (groups != null && groups.size() != 0) {
                        selectGroupView.updateGroupUsers(groups);
                    }
                    break;
                }
                case 4388: {
                    int status = (Integer) event.obj2;
                    selectGroupView.setStatus(status);
                    break;
                }
                // The picker gets requestId minus one, e.g. 3 becomes 2, together with the user id
                // from obj3.
                case 4389: {
                    int requestId = (Integer) event.obj2;
                    String userId = (String) event.obj3;
                    selectGroupView.moveUserToNoGroup(requestId - 1, userId);
                    break;
                }
                case 4390:
                    selectGroupView.setVisibility(View.GONE);
                    break;
                // A help request is shown only when it targets the current room; other rooms and a
                // null bean are only logged.
                case 4391: {
                    CCGroupInviteAssistBean inviteAssistBean = (CCGroupInviteAssistBean) event.obj;
                    if (inviteAssistBean != null
                            && inviteAssistBean.getRoomId().equals(CCAtlasClient.getInstance().getRoomId())) {
                        meetingStatusView.setRequestHelpInfo(inviteAssistBean.getType(), inviteAssistBean.getUserId());
                    } else if (inviteAssistBean != null) {
                        Tools.log(TAG, "当前所在分组 = " + CCAtlasClient.getInstance().getRoomId() + "& 求助分组 = " + inviteAssistBean.getRoomId());
                    } else {
                        Tools.log(TAG, "当前分组bean == null");
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * After the base handling, every permission result is handed to
     * StudentMeetingPermissions.handlePermissionResult with this activity, the request code and
     * the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 809,
                new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StudentMeetingPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Adds nothing beyond the proxy check before calling the base.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 811, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Adds nothing beyond the proxy check before calling the base.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 812, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * Adds nothing beyond the proxy check before calling the base release.
     */
    @Override
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 813, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.releaseViewData();
    }

    /**
     * Picks the toast by scope: an empty user id means a room-wide change, the local pusher id a
     * personal change, and any other user's id returns without toast or toolbar update. value true
     * picks the close_ string of that scope and false the open_ one, and the same value goes to
     * setToolBarFlag.
     */
    private void onChatPermissionChanged(String userId, boolean value) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 799, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        int interBeanHintRes;
        if (TextUtils.isEmpty(userId)) {
            interBeanHintRes = value ? R.string.cc_saas_activity_close_disable_send_msg_meeting : R.string.cc_saas_activity_open_disable_send_msg_meeting;
        } else if (!atlasClient.getUserIdInPusher().equals(userId)) {
            return;
        } else {
            interBeanHintRes = value ? R.string.cc_saas_activity_close_send_msg_meeting : R.string.cc_saas_activity_open_send_msg_meeting;
        }
        DragUtils.showToast(Tools.getString(interBeanHintRes));
        meetingStatusView.setToolBarFlag(value);
    }
}
