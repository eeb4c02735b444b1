/*
 * Runs the room screen for the assistant role (user role 4): it sets up the local stream and
 * preview, starts and stops the live session and publishing through asynchronous CCAtlasCallBack
 * calls, and reacts to room events that arrive as numbered MyEBEvent codes. Most behaviour
 * branches on classType. 0 drives the top menu, document menu and board. 1 hides the start button
 * and shows a dialog that exits the room. beforeSetContentView sets the role, initView looks up
 * the views, and initData then uses them, so that order is required. cameraPermissionPending links
 * the permission events, and resourceLibFragment is created on first use and then reused.
 */
package com.bokecc.room.drag.view.activity;

import permissions.dispatcher.PermissionRequest;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.PermissionDialogUtils;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.interact.CCClassEndTipView;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.interact.CycleLiveView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.stream.bean.CCStreamQuality;

/**
 * 助教角色界面
 */
public class SaasAssistantRoomActivity extends DocRoomActivity implements View.OnClickListener{
    /**
     * Shown while the room is not live; it is hidden once starting live finishes and shown again
     * after a successful stopPublish.
     */
    private View startLiveButton;
    private ConfirmDialog releaseDialog;
    private ConfirmDialog hintDialog;
    private ConfirmDialog stopLiveDialog;
    private CycleLiveView cycleLiveView;
    private CCClassEndTipView classEndTipView;
    private DocLibFragment resourceLibFragment;
    /**
     * Set when event 4103 asks for camera and storage permission and cleared by event 4104; while
     * set, event 4200 re-shows the permission dialog and event 4208 unpublishes.
     */
    private boolean cameraPermissionPending = false;
    /**
     * Listener shared by the one lazily created resource-library fragment; every callback hides
     * the library before doing anything else.
     */
    private DocLibFragment.DocLibListener resourceLibListener = new DocLibFragment.DocLibListener() {

        @Override
        public void onDocClick(DocLibDocBean docBean, int position) {
            // The library is hidden even when the document is then rejected as a duplicate or over
            // the limit.
            hideResourceLib();
            // For classType 0, a document already in the list is only selected again, and a full
            // list shows a dialog; either way nothing is added to the board.
            if(checkDocExistOrFull(docBean.getId())){
                return;
            }
            boardView.addDocLibDoc(docBean);
        }

        @Override
        public void onVideoClick(final DocLibVideoBean videoBean, int position) {
            // Videos can only be inserted while the room is live; roomType 4 picks the meeting
            // wording of the tip, any other value the class wording.
            hideResourceLib();
            if(!CCAtlasClient.getInstance().isRoomLive()){
                DragUtils.showToast((roomType != 4) ?
                        context.getResources().getString(R.string.cc_class_start_tip)
                        :context.getResources().getString(R.string.cc_meeting_start_tip));
                return;
            }
            if(checkDocExistOrFull(videoBean.getId())){
                return;
            }
            // The document list is cleared only once a URL has been returned.
            atlasClient.getMediaVideoUrl(videoBean.getId(), videoBean.getMediaType(), new CCAtlasCallBack() {
                public void handleSuccess(String mediaUrl) {
                    // A null URL only shows a toast, so the document list and the board stay as
                    // they were.
                    if(null == mediaUrl){
                        Tools.showToast("播放地址为空！");
                        return;
                    }
                    docMenuView.clearDocList();
                    // The last two arguments mark the item as video when media type is 1 and as
                    // playing.
                    boardView.updateMediaState(videoBean.getId(), mediaUrl,
                            videoBean.getTitle(), videoBean.getMediaType() == 1, true);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Tools.showToast("获取播放地址错误(" + errMsg + ")");
                }

                @Override
                public void onSuccess(Object o) {
                    // The untyped success result is cast to String and handed to handleSuccess.
                    this.handleSuccess((String) o);
                }
            });
        }

        @Override
        public void onClose() {
            hideResourceLib();
        }
    };

    /**
     * Returns true when the id should not be added: it is already listed, or the list already
     * holds 5 or more documents. Example: with 5 listed documents, 5 >= 5 shows the limit dialog
     * and returns true; with 4 the fifth is allowed. For any classType other than 0 it always
     * returns false.
     */
    private boolean checkDocExistOrFull(String id){
        if(classType == 0){
            DocListBean documentBean = docMenuView.findDocByName(id);
            if(null != documentBean){
                Tools.log(TAG, "doc  is exist： " + id);
                docMenuView.notifyDocSelected(documentBean);
                return true;
            }

            if (docMenuView.getDocListCount() >= 5){
                Tools.log(TAG, "doc num is： " + docMenuView.getDocListCount());
                // 添加提示框
                ConfirmDialog confirmDialog = new ConfirmDialog();
                Bundle bundle = confirmDialog.createArguments(SaasAssistantRoomActivity.this.getString(R.string.cc_doc_max_count_hint),"确定",false);
                confirmDialog.setArguments(bundle);
                confirmDialog.show(SaasAssistantRoomActivity.this);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a single-button dialog for classType 1; confirming it calls exitRoom, so the assistant
     * cannot stay in that kind of room.
     */
    private void showNotSupported1v1Dialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = confirmDialog.createArguments("暂不支持 1v1 助教端", "确定", false);
        confirmDialog.setArguments(bundle);
        confirmDialog.setListener(new ConfirmDialog.DialogConfirmListener(){
            @Override
            public void onConfirm() {
                exitRoom();
            }

        });
        confirmDialog.show(SaasAssistantRoomActivity.this);
    }

    @Override
    public void initData() {
        super.initData();
        // 初始化菜单数据
        if(classType == 1){
            menuLeftView.setRoomMode(
                    CCAtlasClient.getInstance().getInteractBean().getRoom_mode());
        }else{
            menuView.setRoomMode(
                    CCAtlasClient.getInstance().getInteractBean().getRoom_mode());
        }
        // 初始化默认打开视频
        cameraEnabled = true;
        isVideoEnabled = true;
        if(classType == 1){
            startLiveButton.setVisibility(View.GONE);
            // For classType 1 nothing else is set up apart from the final menuView.initData call.
            showNotSupported1v1Dialog();
        }else{
            setupTopViews();
            // Registers the assistant's own pusher user id as present before the local stream is
            // built.
            onSetTeacherStatus(atlasClient.getUserIdInPusher(), true);
            // 初始化本地视频信息
            initLocalStream();
            // 上课中，预览
            if(atlasClient.isRoomLive()){
                startLiveButton.setVisibility(View.GONE);
                Tools.log(TAG, "已经开播。。。");
                isVideoVisible = true;
                loadAllViews();
                boardView.startClass();
                atlasClient.setSubscribeRemoteStreams();
                if(classType == 0){
                    menuView.setStatusBar(true);
                    menuView.resetLiveView();
                }else if(classType == 1){
                    menuLeftView.setStatusBar(true);
                    menuLeftView.onResume();
                }
                // Applies to every live classType, after the per-type status bar setup.
                menuView.setStopLiveEnable(true);
            }else{
                if(classType == 0){
                    menuView.setStopLiveEnable(false);
                }
            }
            // Echoes media that was inserted before joining. The audio block runs before the video
            // block, so an exception thrown while reading the audio JSON (for example a missing
            // filename) skips the video block as well.
            try {
                // 媒体文件回显
                if (null != atlasClient.getInteractBean() && atlasClient.getInteractBean().hasMedia()) {
                    // Only entries whose insertMediaType is 0, or that have no such key (optInt
                    // then returns 0), are echoed.
                    if (null != atlasClient.getInteractBean().getAudio() && atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getAudio().getString("filename");
                        boardView.insertMediaVideo(false, atlasClient.getInteractBean().getAudio());
                        if(classType == 0){
                            DocListBean docListBean = new DocListBean();
                            docListBean.setId("videokey");
                            docListBean.setName(name);
                            docListBean.setType(1);
                            // A placeholder entry with id "videokey", the file name and type 1 is
                            // built only so that docMenuView can remove the matching document.
                            docMenuView.removeDocument(docListBean);
                        }
                    }
                    if (null != atlasClient.getInteractBean().getVideo() && atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0) {
                        String name = atlasClient.getInteractBean().getVideo().getString("filename");
                        boardView.insertMediaVideo(true, atlasClient.getInteractBean().getVideo());
                        if(classType == 0){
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
        }
        if(null != menuView){
            menuView.initData();
        }
    }

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // Sets role 4 after the base setup, the same value used for the local video view in
        // startLocalPreview.
        userRole = 4;
    }

    @Override
    public void initView() {
        super.initView();
        // The content view starts hidden and the start button starts visible; initData hides the
        // button again when the room is already live.
        contentView.setVisibility(View.GONE);
        startLiveButton = findViewById(R.id.cc_start_live_btn);
        startLiveButton.setVisibility(View.VISIBLE);
        startLiveButton.setOnClickListener(this);
        // Orange gradient background with a corner value of 21.
        startLiveButton.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"),21));

        if(classType == 0){
            docMenuView.setToolsSelectListener(new DocMenuView.ToolsSelectListener() {
                @Override
                public void onPenSelected() {
                    // The countdown dialog opens only while the room is live; otherwise only a
                    // toast is shown.
                    if (!atlasClient.isRoomLive()) {
                        Tools.showToast("请先开启直播后再发起点名！");
                        return;
                    }
                    interactView.showCountdownDialog();
                }

                @Override
                public void onShapeSelected() {
                    cycleLiveView.openCycleLive();
                }

                @Override
                public void onTextSelected() {
                    // The group view cannot open while the cycle live view is visible.
                    if (cycleLiveView.getVisibility() == View.VISIBLE) {
                        Tools.showToast("循环连麦中不支持使用分组！");
                        return;
                    }
                    roomGroupView.showGroupView();
                }

                @Override
                public void onLaserSelected() {
                    clearBoardPages();
                }
            });
        }
        cycleLiveView = (CycleLiveView) findViewById(R.id.cycle_live_view);
        // Ties the cycle live view to this activity: its loading calls go to the activity's
        // loading dialog and its shown and stopped states go to the menu's cycle flag, with a null
        // check on menuView each time.
        cycleLiveView.bind(this, new CycleLiveView.CycleLiveCallback() {
            @Override
            public void showLoading() {
                SaasAssistantRoomActivity.this.showLoading();
            }

            @Override
            public void hideLoading() {
                SaasAssistantRoomActivity.this.dismissLoading();
            }

            @Override
            public void onCycleShown() {
                MenuView menuView = SaasAssistantRoomActivity.this.menuView;
                if (menuView != null) {
                    menuView.setCycleLiveStats(true);
                }
            }

            @Override
            public void onCycleStopped() {
                MenuView menuView = SaasAssistantRoomActivity.this.menuView;
                if (menuView != null) {
                    menuView.setCycleLiveStats(false);
                }
            }
        });
        // Queried right after binding so that a cycle already running in the room is shown on
        // entry.
        cycleLiveView.queryCycleState();
        roomGroupView = (CCRoomGroupView) findViewById(R.id.cc_room_group_view);
        roomGroupView.setRoomActivity(this);
        classEndTipView = (CCClassEndTipView) findViewById(R.id.cc_room_class_end_tip_view);
    }

    @Override
    public void onClick(View v) {
        // The start button always starts live with isPreview false, which clears the document list
        // and board once starting succeeds.
        if(v.getId() == R.id.cc_start_live_btn){
            startLive(false);
        }
    }

    @Override
    public boolean isPreviewSupported() {
        if (cycleLiveView != null && cycleLiveView.isPopViewShowing()) {
            cycleLiveView.showStopConfirm();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the description of the assistant's own stream from the interact bean: name, pusher
     * user id, audio and video permissions, lock state and the assistant role. When the bean is
     * null the view is left without a stream.
     */
    private void initLocalStream() {
        localVideoView = new VideoStreamView();
        if(null != atlasClient.getInteractBean()){
            SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
            subscribeRemoteStream.setUserName(atlasClient.getInteractBean().getUserName());
            subscribeRemoteStream.setUserId(atlasClient.getUserIdInPusher());

            subscribeRemoteStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
            subscribeRemoteStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());

            subscribeRemoteStream.setLock(atlasClient.getInteractBean().isLock());
            subscribeRemoteStream.setUserRole(CCAtlasClient.ASSISTANT);
            localVideoView.setStream(subscribeRemoteStream);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1 * 1000);
    }

    public void requestRecordAudioPermission() {
        // The runtime request happens only after the user agrees in the explanatory dialog; the
        // device-status check runs right after the request call.
        PermissionDialogUtils.showPermissionDialog(this, new String[]{"android.permission.RECORD_AUDIO"},
                Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
            @Override
            public void onClickAgree() {
                AssistantRoomPermissions.requestAudioPermission(SaasAssistantRoomActivity.this);
                checkAndUploadDeviceStatusActivityPermission();
            }
        });
    }

    public void checkAndPublish() {
        startLocalPublish();
        checkAndUploadDeviceStatusActivityPermission();
    }

    /**
     * Starts the preview, which also publishes when the top view exists, then runs the
     * device-status permission check.
     */
    public void startLocalPublish() {
        startLocalPreview();
        checkAndUploadDeviceStatusActivityPermission();
    }

    /**
     * Sets orientation and resolution on the client before starting the preview, because the
     * preview view is created with those settings.
     */
    private void startLocalPreview() {
        try {
            // Portrait or landscape is taken from the default room mode; mode 0 passes true.
            atlasClient.setAppOrientation(CCRoomActivity.defaultRoomMode == 0);
            // Uses the stored "teacher_resolution" when present, otherwise the client's default
            // resolution.
            atlasClient.setResolution(
                    SPUtil.getIntsance().getInt(
                            "teacher_resolution",
                            atlasClient.getDefaultResolution()),
                    false);
            View textureView = atlasClient.startPreview2(this,
                    1);
            localVideoView.setTexture(textureView);
            // Join time, name and id are copied from the stream built in initLocalStream, so that
            // method must run first.
            localVideoView.setJoinTime(atlasClient.getUserJoinTime(localVideoView.getStream().getUserId()));
            localVideoView.setUserName(localVideoView.getStream().getUserName());
            localVideoView.setUserId(localVideoView.getStream().getUserId());
            localVideoView.setRole(4);
            // Without a top view the preview is created but nothing is published.
            if (null != topView) {
                topView.addLocalVideo(localVideoView);
                publish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DragUtils.showToast(e.getMessage());
            CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
        }
    }

    /**
     * Shows loading until the SDK answers; both success and failure dismiss it.
     */
    public void publish() {
        showLoading();
        atlasClient.publish(new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                Tools.log(TAG, "thread:" + Thread.currentThread() + ", onSuccess: [ " + atlasClient.getLocalStreamId() + " ]");
                // When video is disabled, audio is disabled right after a successful publish.
                if (!isVideoEnabled) {
                    atlasClient.disableAudio(true);
                }
                SaasAssistantRoomActivity.this.dismissLoading();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                SaasAssistantRoomActivity.this.dismissLoading();
                DragUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    // 重置房间状态并停止推流
    @Override
    public void resetRoomState() {
        // The base state is reset first; the per-type cleanup, board reset and the asynchronous
        // unpublish follow.
        super.resetRoomState();
        if(classType == 0){
            if(null != menuView){
                menuView.stopAudio();
            }
            if(null != docMenuView){
                docMenuView.releaseViewData();
            }
        }else if(classType == 1){
            if(null != menuLeftView){
                menuLeftView.onPause();
            }
        }
        if(null != boardView){
            boardView.resetDocTools();
        }
        if(null != boardView){
            boardView.clearDocViews();
        }
        // The unpublish finishes asynchronously; its UI updates happen only in the success
        // callback.
        stopPublish();
    }

    @Override
    public void startClass() {
        super.startClass();
        // The board is cleared before onStartLiveFinished(true), which keeps the document list.
        if(null != boardView){
            boardView.clearDocViews();
        }
        onStartLiveFinished(true);
    }

    /**
     * On success the idle UI is restored: start button visible, stop-live disabled for classType
     * 0, cycle live stopped and hidden, board cleared. On failure only a toast is shown, so the
     * start button stays hidden.
     */
    private void stopPublish() {
        atlasClient.unPublish(new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                startLiveButton.setVisibility(View.VISIBLE);
                if(classType == 0){
                    menuView.setStopLiveEnable(false);
                }
                DragUtils.showToast("已结束直播");
                if(null != menuView){
                    menuView.setCycleLiveStats(false);
                }
                if(null != cycleLiveView){
                    cycleLiveView.hideView();
                }
                if(null != boardView){
                    boardView.clearDocViews();
                }
                Tools.loge(TAG, "unpublish ：success");
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                Tools.showToast("结束推流失败：errCode：" + errCode + "， errMsg：" + errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    // 开始直播
    private void startLive(boolean isPreview) {
        showLoading();
        // The first argument passed to startLive is 1; loading is dismissed on both outcomes, and
        // the live UI is applied only on success.
        atlasClient.startLive(1, new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                SaasAssistantRoomActivity.this.dismissLoading();
                onStartLiveFinished(isPreview);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                SaasAssistantRoomActivity.this.dismissLoading();
                DragUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    /**
     * isPreview true keeps the document list and board content; false clears them. startClass
     * passes true and the start button passes false. docScale is set to 3 either way.
     */
    private void onStartLiveFinished(boolean isPreview) {
        if(classType == 0){
            if (!isPreview) {
                if (null != docMenuView) {
                    docMenuView.releaseViewData();
                }
            }
            if(null != menuView){
                menuView.setStatusBar(true);
            }
        }
        if (!isPreview) {
            if(null != boardView){
                boardView.resetDocTools();
            }
        }
        if (!isPreview) {
            boardView.clearDocViews();
        }
        startLiveButton.setVisibility(View.GONE);

        // docScale is fixed at 3 whenever starting live finishes.
        docScale = 3;

        if(classType == 0){
            menuView.setStopLiveEnable(true);
        }
    }

    /**
     * Success only dismisses loading; this method changes no room UI itself.
     */
    public void stopLive(){
        showLoading();
        atlasClient.stopLive(new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                SaasAssistantRoomActivity.this.dismissLoading();
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                SaasAssistantRoomActivity.this.dismissLoading();
                Tools.showToast("结束直播失败：errCode：" + errCode + "， errMsg：" + errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    @Override
    public void initViews() {
        // Delegates to onBackPressed, which calls exitRoom.
        onBackPressed();
    }

    // 结束直播确认框
    @Override
    public void onCourseStart() {
        // The dialog is created once and reused on later calls; confirming calls stopLive and
        // cancelling does nothing.
        if(null == stopLiveDialog){
            stopLiveDialog = new ConfirmDialog();
            Bundle bundle = stopLiveDialog.createArguments("是否结束直播？");
            stopLiveDialog.setArguments(bundle);
            stopLiveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    stopLive();
                }
            });
        }
        stopLiveDialog.show(this);
    }

    @Override
    public void bindViews() {
        // No loading is shown here, but leaveRoom2 dismisses any loading that is open.
        Tools.loge(TAG, "======clickHomeKey===");
        // The room is left whether or not the local unpublish succeeds. A failure is toasted first.
        atlasClient.unLocalPublish(new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                leaveRoom2();
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                DragUtils.showToast(errorMsg);
                leaveRoom2();
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    // 离开教室
    private void leaveRoom2() {
        // Only a successful leave releases the view data; on failure loading is dismissed, an
        // error toast is shown and the activity keeps its views.
        atlasClient.leave(new CCAtlasCallBack() {
            public void handleSuccess(Void obj) {
                Tools.log(TAG, "leave room onSuccess:");
                SaasAssistantRoomActivity.this.dismissLoading();
                releaseViewData();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Tools.log(TAG, "leave room  onFailure ,errCode:" + errCode + ",errMsg:" + errMsg);
                SaasAssistantRoomActivity.this.dismissLoading();
                DragUtils.showToast(errMsg);
            }

            @Override
            public void onSuccess(Object o) {
                this.handleSuccess((Void) o);
            }
        });
    }

    @Override
    public void exitRoom(){
        showLoading();
        boolean isStartLive = atlasClient.isRoomLive();
        if(isStartLive){
            atlasClient.unpublish(new CCAtlasCallBack() {
                public void handleSuccess(Void obj) {
                    SaasAssistantRoomActivity.this.dismissLoading();
                    leaveRoom2();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    Tools.log(TAG, "errCode:" + errCode + ", errMsg:" + errMsg);
                    DragUtils.showToast(errMsg);
                    leaveRoom2();
                }

                @Override
                public void onSuccess(Object o) {
                    this.handleSuccess((Void) o);
                }
            });
        }else{
            leaveRoom2();
        }
        // Runs right away, before any of the asynchronous unpublish or leave callbacks.
        SPUtil.getIntsance().put("setTeacherPermission",false);
    }

    @Override
    public void onCourseEnd() {
        // Opens the resource library fragment.
        showResourceLib();
    }

    void dispatchEvent(PermissionRequest request) {
        requestCameraPermission(request);
    }

    @Override
    public void onInteractEvent(MyEBEvent event) {
        super.onInteractEvent(event);
        switch (event.what) {
            case 4103:
                cameraPermissionPending = true;
                AssistantRoomPermissions.requestCameraStoragePermission(this);
                break;
            case 4200:
                dismissLoading();
                if(cameraPermissionPending){
                    // Re-prompts with the camera and storage permission dialog only while a camera
                    // request from event 4103 is still pending.
                    PermissionDialogUtils.showPermissionDialog(this,
                            new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                            Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
                        @Override
                        public void onClickAgree() {
                            AssistantRoomPermissions.requestCameraStoragePermission(SaasAssistantRoomActivity.this);
                        }
                    });
                }
                break;
            case 4201:
                dismissLoading();
                break;
            case 4104:
                cameraPermissionPending = false;
                // Without a local stream there is nothing to unpublish or remove.
                if(null == localVideoView || null == localVideoView.getStream()){
                    return;
                }
                // If the picture-in-picture view shows the assistant's own video, it is removed
                // first.
                if(isPaintMode && CCAtlasClient.getInstance().getUserIdInPusher().equals(pipView.getPipVideoView().getUserId())){
                    onPipVideoRemoved(pipView.getPipVideoView());
                }

                // A locked local stream stays published.
                if(localVideoView.getStream().isLock()){
                    return;
                }
                atlasClient.unPublish(new CCAtlasCallBack() {
                    public void handleSuccess(Void obj) {

                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        this.handleSuccess((Void) o);
                    }
                });
                break;
            case 4208:
                // Unpublishes only while a camera request from event 4103 is pending.
                if(!cameraPermissionPending){
                    return;
                }
                atlasClient.unPublish(new CCAtlasCallBack() {
                    public void handleSuccess(Void obj) {

                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        this.handleSuccess((Void) o);
                    }
                });
                break;
            case 4194:
                // 打开麦克风
                Tools.log(TAG, "INTERACT_EVENT_WHAT_SWITCH_SPEAK_ON: ");
                // Rebuilds the preview and publishes again.
                startLocalPublish();
                break;
            case 4195:
                // 关闭麦克风
                Tools.log(TAG, "INTERACT_EVENT_WHAT_SWITCH_SPEAK_OFF: ");
                topView.removeLocalVideo(localVideoView);
                break;
            case 4197:
                // Removes the local video and tells the menu for the current classType that the
                // camera is off.
                topView.removeLocalVideo(localVideoView);
                if(classType == 1){
                    menuLeftView.setCameraStatus(false);
                }else if(classType == 0){
                    menuView.onLocalVideoRemoved();
                }
                break;
            case 4099:
                if(classType == 0){
                    if(null != menuView){
                        menuView.notifyUserListChanged();
                    }
                }
                break;
            case 4118:
                interactView.dispatchEvent(event);
                break;
            case 4119:
                interactView.clearCountdownState();
                break;
            case 4115:
                // 移除流回调
                try {
                    // Stream removal. The removed stream is dropped from picture-in-picture when
                    // shown there; screen streams are unsubscribed; inserted video and audio
                    // streams are closed on the board; any other stream is removed from the top
                    // view and the board.
                    SubscribeRemoteStream stream = (SubscribeRemoteStream) event.obj;
                    if(isPaintMode && stream.getUserId().equals(pipView.getPipVideoView().getUserId())){
                        onPipVideoRemoved(pipView.getPipVideoView());
                    }
                    if(stream.getRemoteStream().isScreenStream()){
                        try {
                            // The board call in finally runs even when unsubscribing throws.
                            atlasClient.unSubscribeStream(stream.getRemoteStream(),null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            boardView.addStream(stream);
                        }

                    }else if(stream.getRemoteStream().isInterCutVideo() || stream.getRemoteStream().isInterCutAudio()){
                        boardView.closeStream(stream);
                    }else{
                        // Each removal is done only when that container holds the stream id, so a
                        // stream missing from one container is not removed there.
                        if(topView.getAllSubscribeRemoteStream().containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())){
                            topView.removeRemoteStream((SubscribeRemoteStream) event.obj, true);
                        }
                        if(boardView.getStreamVideoViews().containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())){
                            boardView.removeRemoteStream((SubscribeRemoteStream) event.obj, 0);
                        }
                        VideoStreamView view = null;
                        // Looks up the board view whose remote stream id matches; views without a
                        // remote stream are skipped. Example: views with remote ids "a" and "b"
                        // and a removed id "b" select the second view, which is then removed with
                        // mode 1.
                        for(VideoStreamView videoStreamView : boardView.getVideoStreamViews()){
                            if(videoStreamView.getStream().getRemoteStream() == null){
                                continue;
                            }
                            if(((SubscribeRemoteStream)event.obj).
                                    getRemoteStream().getStreamId().equals(
                                    videoStreamView.getStream().getRemoteStream().getStreamId())){
                                view = videoStreamView;
                                break;
                            }
                        }
                        if(null != view){
                            boardView.removeRemoteStream(view.getStream(), 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4243:
                // A state of 1 refreshes and marks the cycle as running; any other value hides the
                // view and clears the flag.
                int cycleState = (int) event.obj;
                if(cycleState == 1){
                    if(cycleLiveView != null){
                        cycleLiveView.queryCycleState();
                    }
                    if(null != menuView){
                        menuView.setCycleLiveStats(true);
                    }
                }else{
                    if(null != cycleLiveView){
                        cycleLiveView.hideView();
                    }
                    if(null != menuView){
                        menuView.setCycleLiveStats(false);
                    }
                }
                break;
            case 4114:
                // 新增流回调
                try {
                    if(((SubscribeRemoteStream) event.obj).getRemoteStream().isScreenStream()){
                        boardView.removeStream((SubscribeRemoteStream) event.obj);
                    }else if(((SubscribeRemoteStream) event.obj).getRemoteStream().getHasImprove()
                            && classType == 1){
                        // 1v1 下忽略
                    }else{
                        if(((SubscribeRemoteStream) event.obj).getRemoteStream().isInterCutVideo() ||
                                ((SubscribeRemoteStream) event.obj).getRemoteStream().isInterCutAudio()){
                            if(null != boardView){
                                boardView.closeStream((SubscribeRemoteStream) event.obj);
                            }
                        }else{
                            if(((SubscribeRemoteStream) event.obj).getRemoteStream().getHasImprove()
                                    && classType == 0){
                                SubscribeRemoteStream improvedStream = (SubscribeRemoteStream) event.obj;
                                improvedStream.setUserName(improvedStream.getUserName());
                                // An improved stream for classType 0 gets "-10" appended to its
                                // user id, for example "u1" becomes "u1-10", so its id differs
                                // from that user's main stream; its video flag follows the
                                // assistant camera setting.
                                improvedStream.setUserId(improvedStream.getUserId() + "-10");
                                improvedStream.setAllowVideo(
                                        CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                            }
                            if(((SubscribeRemoteStream) event.obj).getUserRole() == CCAtlasClient.PRESENTER){
                                // The presenter's stream id is kept in extraTag.
                                extraTag = ((SubscribeRemoteStream) event.obj).getStreamId();
                            }
                            Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:" +
                                    ((SubscribeRemoteStream) event.obj).getUserId() + ":" +
                                    ((SubscribeRemoteStream) event.obj).getUserName() + ":" +
                                    ((SubscribeRemoteStream) event.obj).getUserRole() + ":" +
                                    ((SubscribeRemoteStream) event.obj).getStreamId());
                            // The top view is built on demand, so a stream that arrives before
                            // setup is not lost.
                            if(null == topView){
                                setupTopViews();
                            }
                            topView.addRemoteStream((SubscribeRemoteStream) event.obj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4244:
                if(null != menuView){
                    menuView.setRosterEnabled((Boolean) event.obj);
                }
                break;
            case 4162:
            Tools.logw(TAG, "学生翻页了");
            break;
            case 4151:
                DragUtils.showToast(event.obj2 + " 连麦设备不可用，上麦失败");
                break;
            case 4135:
                showExitDialogOneBtn("老师流异常remove");
                break;
            case 4247:
                // Shows the class-end tip using the counts carried by the event.
                classEndTipView.show((CCCountClassOverInfo) event.obj);
                break;
            case 4148:
                // event.obj carries a user id; only the assistant's own id updates isShareScreen,
                // taken from event.obj2.
                if(((String) event.obj).equals(atlasClient.getUserIdInPusher())){
                    // 更新共享屏幕
                    isShareScreen = (Boolean) event.obj2;
                }
                break;
            case 4469:
                // Network quality arrives in obj2 and is shown in the left menu for classType 1 or
                // the top menu for classType 0; null stats are ignored.
                CCStreamQuality stats = (CCStreamQuality)event.obj2;
                if(null != stats){
                    if(classType == 1){
                        if(null != menuLeftView){
                            menuLeftView.setCounts(stats.getRxQuality(), stats.getRtt(), stats.getPktLostRate());
                        }
                    }else if(classType == 0){
                        if(null != menuView){
                            menuView.applyStatus(stats.getRxQuality(), stats.getRtt(), stats.getPktLostRate());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the fragment on first use with the shared listener, adds it to fl_doc_lib only when
     * it is not yet added, then shows it in the same transaction.
     */
    private void showResourceLib() {
        Tools.logd(TAG, "open resource lib");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (resourceLibFragment != null) {
            if (!resourceLibFragment.isAdded()) {
                transaction.add(R.id.fl_doc_lib, resourceLibFragment);
            }
        } else {
            resourceLibFragment = new DocLibFragment();
            resourceLibFragment.setListener(resourceLibListener);
            transaction.add(R.id.fl_doc_lib, resourceLibFragment);
        }
        transaction.show(resourceLibFragment).commit();
    }

    private void hideResourceLib() {
        // A transaction is always begun but committed only when the fragment exists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(null != resourceLibFragment){
            transaction.hide(resourceLibFragment).commit();
        }
    }

    private void releaseResourceLib() {
        if(null != resourceLibFragment){
            resourceLibFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        exitRoom();
    }

    @Override
    public void releaseViewData() {
        // The release dialog is dismissed before the base class releases the views.
        dismissDialogs(releaseDialog);
        super.releaseViewData();
    }

    // 连麦条件需要麦克风时申请权限
    void requestMicPermissionForWheat() {
        // Shows the microphone dialog when the wheat condition is 2, or when it is 1 and camera
        // permission is not denied. Example: condition 1 with camera denied shows nothing.
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2
                || !isCameraPermissionDenied() && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1) {
            PermissionDialogUtils.showPermissionDialog(this,
                    new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter(){

                @Override
                public void onClickAgree() {
                    AssistantRoomPermissions.requestAudioPermission(SaasAssistantRoomActivity.this);
                }

            });
        }
    }

    void publishIfAudioAllowed() {
        // Publishes when the wheat condition is 1, or when it is 2 and microphone permission is
        // not denied. Example: condition 2 with the microphone denied does not publish.
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1
                || !isAudioPermissionDenied() && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2) {
            startLocalPublish();
        }
    }

    void requestCameraPermission() {
        // The toast is shown unless the wheat condition is 2, or it is 1 with camera permission
        // not denied; the dialog branch therefore runs exactly when requestMicPermissionForWheat's
        // check passes.
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() != 2
                && (isCameraPermissionDenied() || CCAtlasClient.getInstance().getInteractBean().getWheat_condition() != 1)) {
            Toast.makeText(this, "相机权限被拒绝并不再提示，请至设置页面开启相机权限", Toast.LENGTH_SHORT).show();
        } else {
            PermissionDialogUtils.showPermissionDialog(this,
                    new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter(){

                @Override
                public void onClickAgree() {
                    AssistantRoomPermissions.requestAudioPermission(SaasAssistantRoomActivity.this);
                }

            });
        }
    }

    void requestMicPermission() {
        // The toast is shown unless the wheat condition is 1, or it is 2 with microphone
        // permission not denied; publishing therefore runs under the same rule as
        // publishIfAudioAllowed.
        if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() != 1
                && (isAudioPermissionDenied() || CCAtlasClient.getInstance().getInteractBean().getWheat_condition() != 2)) {
            Toast.makeText(this, "麦克风权限被拒绝并不再提示，请至设置页面开启麦克风权限", Toast.LENGTH_SHORT).show();
        } else {
            startLocalPublish();
        }
    }

    private boolean isAudioPermissionDenied(){
        // Counts only an explicit PERMISSION_DENIED result for RECORD_AUDIO.
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED;
    }

    private boolean isCameraPermissionDenied(){
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class sees the result first; then the request code and grant results go to
        // AssistantRoomPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AssistantRoomPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

}
