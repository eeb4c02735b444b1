/*
 * Runs the inspection view of a class room on top of DocRoomActivity. It sets the user role to 3
 * before layout and hides the board. initData then shows either the no-class content view or the
 * live video layout, depending on whether the room is live. onInteractEvent drops every event once
 * exitRoom has set isAudioOnly. Otherwise it passes the event to the parent, then dispatches by
 * event code to the stream add and remove handlers, user-list refreshes, camera and audio toggles,
 * quality readouts and custom assist-camera messages. startClass and resetRoomState flip
 * isVideoVisible and swap the content view against the video layout.
 */
package com.bokecc.room.drag.view.activity;

import com.bokecc.sskt.base.callback.ResultCallback;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.stream.bean.CCStreamQuality;

import org.json.JSONObject;

/**
 * <p>巡课 activity</p>
 * 加入无课状态处理
 */
public class SaasInspectorRoomActivity extends DocRoomActivity {

    /**
     * Starts true. initData overwrites it from the interact bean, and custom messages carrying an
     * assistCamera key overwrite it again.
     */
    protected boolean assistCamera = true;

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // Assigned after super, so this role value wins over any value set earlier in the same
        // hook.
        userRole = 3;
    }

    @Override
    public void initView() {
        super.initView();
        // The board starts hidden here, and resetRoomState hides it again when a class ends.
        boardView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // Camera and video flags both follow the user's allowVideo setting. If the bean or its
        // setting is null, both flags keep their previous values and no camera angle is stored.
        CCInteractBean interactBean = atlasClient.getInteractBean();
        if (interactBean != null && interactBean.getUserSetting() != null) {
            cameraEnabled = interactBean.getUserSetting().isAllowVideo();
            isVideoEnabled = interactBean.getUserSetting().isAllowVideo();
            //辅摄像头控制
            assistCamera = interactBean.getAssistCamera();
            // The "CAMREA_ANGLE" key must match, spelling included, the key written when a custom
            // message carries assistCameraAngle.
            SPUtil.getIntsance().put("CAMREA_ANGLE", interactBean.getCameraAngle());
        }
        // 是否是无课状态
        if (!atlasClient.isRoomLive()) {
            // With no class running, only the content view shows, and no top views or video layout
            // are built; startClass builds them later.
            isVideoVisible = false;
            contentView.setVisibility(View.VISIBLE);
        } else {
            isVideoVisible = true;
            contentView.setVisibility(View.GONE);
            setupTopViews();
            boardView.refreshPractice();
            // 加载视频布局
            loadAllViews();
            // classType 0 drives menuView and classType 1 drives menuLeftView; the same split
            // recurs through this class.
            if (classType == 0) {
                if (menuView != null) menuView.onStart();
            } else if (classType == 1) {
                if (menuLeftView != null) menuLeftView.onResume();
            }
        }
        // Runs whether or not the room is live. For classType 1 the chat layout takes the board
        // margins, plus a 38dp offset on the left edge.
        if (classType == 1) {
            menuLeftView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
            simpleChatView.initChatLayout(context, boardLeftMargin, boardMarginTop, marginLeft + DensityUtil.dp2px(context, 38.0F), boardHeight2 - marginLeft, new DocMenuVisibilityHandler(), chatPanelListener, userSelectListener);
        } else if (classType == 0) {
            menuView.setMicClickStatus(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
        }

        if (classType == 0) {
            if (menuView != null) {
                menuView.initData();
            }
        }
        // Restores media already playing in the room, audio first and then video, all inside one
        // try. A missing "filename" makes getString throw, so the catch skips every later step,
        // including the inspect flags below.
        try {
            if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().hasMedia()) {
                if(atlasClient.getInteractBean().getAudio() != null) {
                    // optInt yields 0 when insertMediaType is absent, so such media is also
                    // inserted. Audio passes false to insertMediaVideo and video passes true.
                    if (atlasClient.getInteractBean().getAudio().optInt("insertMediaType") == 0) {
                        String fileName = atlasClient.getInteractBean().getAudio().getString("filename");
                        boardView.insertMediaVideo(false, atlasClient.getInteractBean().getAudio());
                        if (classType == 0) {
                            // For classType 0, a DocListBean with id "videokey", type 1 and the
                            // media file name is handed to removeDocument.
                            DocListBean bean = new DocListBean();
                            bean.setId("videokey");
                            bean.setName(fileName);
                            bean.setType(1);
                            docMenuView.removeDocument(bean);
                        }
                    }
                }
                if(atlasClient.getInteractBean().getVideo() != null) {
                    if(atlasClient.getInteractBean().getVideo().optInt("insertMediaType") == 0) {
                        String fileName = atlasClient.getInteractBean().getVideo().getString("filename");
                        boardView.insertMediaVideo(true, atlasClient.getInteractBean().getVideo());
                        if (classType == 0) {
                            DocListBean bean = new DocListBean();
                            bean.setId("videokey");
                            bean.setName(fileName);
                            bean.setType(1);
                            docMenuView.removeDocument(bean);
                        }
                    }
                }
            }
            // Inspect flags: chat inspect mode off, menuView in inspect view with chat disabled,
            // menuLeftView in inspect view.
            if(simpleChatView != null) {
                simpleChatView.setInspectMode(false);
            }
            if (menuView != null) {
                menuView.setInspectView(true);
                menuView.setChatEnabled(false);
            }
            if (menuLeftView != null) {
                menuLeftView.setInspectView(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPreviewSupported() {
        return true;
    }

    @Override
    public void exitRoom() {
        showLoading();
        // Set before any network call, so onInteractEvent ignores every event that arrives while
        // the leave sequence is in progress.
        isAudioOnly = true;
        // When docScale is 3, the steps chain as unpublish, then handsDown, then leave. Each step
        // starts only after the previous one succeeds. A failure shows its message and stops the
        // chain.
        if(docScale == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void obj) {
                    atlasClient.handsDown(new ResultCallback<Void>() {

                        @Override
                        public void onSuccess(Void obj) {
                            dismissLoading();
                            atlasClient.leave(new CCAtlasCallBack<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    dismissLoading();
                                    releaseViewData();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    dismissLoading();
                                    DragUtils.showToast(msg);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            DragUtils.showToast(msg);
                        }
                    });
                    // Runs as soon as the handsDown request is issued, not after it completes. The
                    // failure branch below refreshes the video views as well.
                    refreshVideoViews();
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();
                    DragUtils.showToast(msg);
                    refreshVideoViews();
                }
            });
        } else {
            atlasClient.leave(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    dismissLoading();
                    releaseViewData();
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();
                    DragUtils.showToast(msg);
                }
            });
        }
        // Runs synchronously, so the flag is cleared before any callback of the leave chain fires.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * Empty override, so DOM video events change nothing in this screen.
     */
    @Override
    public void onDomVideoReceived(DomVideoBean bean) {
    }

    @Override
    public void bindViews() {
        // This override starts the exit sequence directly instead of binding views.
        exitRoom();
    }

    @Override
    public void initViews() {
        // This override opens the exit confirmation instead of building views.
        onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // roomType 4 selects the meeting wording; any other value selects the room wording.
        showExitDialog(Tools.getString(roomType == 4 ? R.string.cc_saas_exit_meeting : R.string.cc_saas_exit_room));
    }

    @Override
    public void onInteractEvent(MyEBEvent event) {
        // isAudioOnly acts as the leaving flag set by exitRoom; the event code is logged in hex
        // and then dropped.
        if (isAudioOnly) {
            Tools.loge("onInteractEvent", "activity is finishing， event ：" + Tools.intToHex(event.what));
            return;
        }
        // The parent handles the event first. The switch then adds this screen's handling. A bad
        // cast or JSON error inside it goes to Tools.handleException instead of escaping.
        super.onInteractEvent(event);
        try {
            switch (event.what) {
                case 4370:
                    // obj carries the status int and obj2 the user; only classType 1 shows it in
                    // the top view.
                    int micStatus = (int) event.obj;
                    CCUser user = (CCUser) event.obj2;
                    Tools.logd(TAG, "teacherMicStatus = " + micStatus);
                    if (classType == 1) {
                        topView.updateTeacherState(teacherGo, micStatus, user);
                    }
                    break;
                case 4114:
                    handleStreamEvent(event);
                    break;
                case 4115:
                    handleStreamRemoved(event);
                    break;

                case 4226:
                case 4354:
                    if (menuView != null) {
                        menuView.clearUserList();
                    }
                    break;
                case 4112:
                    // A seeStatus of 3 sets mic status 3, but only when docScale is 3, then
                    // refreshes the list and returns. Any other value falls through. For example,
                    // seeStatus 0 with isInset true and docScale 2 re-sorts the user list, then
                    // calls setOnMicStatus(2).
                    int seeStatus = (int) event.obj;
                    if (seeStatus == 3) {
                        if(docScale == 3) {
                           setOnMicStatus(3);
                        }
                        if (classType == 0) {
                            if (menuView != null) {
                                menuView.notifyUserListChanged();
                            }
                        }
                        return;
                    }
                    if (seeStatus == 0 && isInset) {
                        sortLianmaiUsers(atlasClient.getUserList());
                    }
                    setOnMicStatus(docScale);
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                    }
                    break;
                case 4105:
                    // Acts only when docScale is 3. An obj of 1 enables video and any other value
                    // disables it, and cameraEnabled mirrors the choice.
                    if(docScale == 3) {
                        int isMicroOpen = (int) event.obj;
                        if (isMicroOpen == 1) {
                            atlasClient.enableVideo(true);
                            cameraEnabled = true;
                        } else {
                            atlasClient.disableVideo(true);
                            cameraEnabled = false;
                        }
                    }
                    break;

                case 4181:
                    refreshVideoViews();
                    break;
                case 4193:
                    // Touches only subscribed streams whose role is TALKER: type 0 pauses their
                    // audio and type 1 plays it. Any other type leaves them as they are.
                    int type = (int) event.obj;
                    for (SubscribeRemoteStream stream : atlasClient.getSubscribeRemoteStreams()) {
                        if (stream.getUserRole() == CCAtlasClient.TALKER && type == 0) {
                            atlasClient.pauseAudio(stream.getRemoteStream(), null);
                        } else if (stream.getUserRole() == CCAtlasClient.TALKER && type == 1) {
                            atlasClient.playAudio(stream.getRemoteStream(), null);
                        }
                    }
                    break;
                case 4198:
                    // Reruns the whole initData, including the parent's initData and the live or
                    // no-class branch.
                    initData();
                    break;
                case 4355:
                    if (menuView != null) {
                        menuView.setUserCount((Count) event.obj);
                    }
                    break;
                case 4212:
                    String streamId = (String) event.obj;
                    CCStreamQuality quality = (CCStreamQuality) event.obj2;
                    // extraTag holds the presenter's stream id saved in handleStreamEvent, so
                    // quality figures show only for that stream.
                    if (!TextUtils.isEmpty(extraTag) && extraTag.equals(streamId)) {
                        if (classType == 1) {
                            if (menuLeftView != null)
                                menuLeftView.setCounts(quality.getRxQuality(), quality.getRtt(), quality.getPktLostRate());
                        } else if (classType == 0) {
                            if (menuView != null)
                                menuView.applyStatus(quality.getRxQuality(), quality.getRtt(), quality.getPktLostRate());
                        }
                    }
                    break;
                case 4225: //自定义消息
                    String content = (String) event.obj;
                    // A message with no "msg" object makes optJSONObject return null. The has call
                    // below then throws, which is caught below and skips the rest of this case.
                    JSONObject object = new JSONObject(content);
                    String userId = object.optString("userId");
                    if (object.optJSONObject("msg").has("assistCamera")) {
                        // Any nonzero value means shown. Zero, or a missing key through optInt's
                        // default of 0, means hidden. The value is written back to the shared
                        // interact bean, so streams handled later read the new setting.
                        assistCamera = object.optJSONObject("msg").optInt("assistCamera") == 0 ? false : true;
                        CCAtlasClient.getInstance().getInteractBean().setAssistCamera(assistCamera);
                        //双摄像头拼接逻辑处理
                        topView.updateUserState(userId + "-10", assistCamera, 1);
                        //非渲染
                        if (boardView.getStreamVideoView(userId) != null) {
                            boardView.getStreamVideoView(userId).updateUserInfo();
                        }

                        if (boardView.isStreamSubscribed(userId)) {
                            boardView.setStreamViewMode(userId, assistCamera, false, 1);
                        }
                        if (boardView != null) {
                            boardView.pauseStreamVideo();
                        }
                    }

                    //辅摄像头切换内容
                    if (object.optJSONObject("msg").has("assistCameraAngle")) {
                        // Saved under the same key that initData writes from the interact bean.
                        String camreaAngle = object.optJSONObject("msg").optString("assistCameraAngle");
                        SPUtil.getIntsance().put("CAMREA_ANGLE", camreaAngle);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * Checks run in a fixed order. Screen streams go to the board's removeStream. Improve streams
     * are ignored in classType 1. Intercut video or audio is subscribed on the board. Every other
     * stream goes to the top view. In classType 0, an improve stream gets "-10" added to its user
     * id, and its video permission follows the assist-camera flag, so it gets its own tile. Any
     * exception is printed and the event is dropped.
     */
    private void handleStreamEvent(MyEBEvent event) {
        try {
            SubscribeRemoteStream stream = (SubscribeRemoteStream) event.obj;
            if (stream.getRemoteStream().isScreenStream()) {
                if (boardView != null) {
                    boardView.removeStream(stream);
                }
            } else if(stream.getRemoteStream().getHasImprove() && classType == 1){
                return;
            } else if (stream.getRemoteStream().isInterCutVideo() || stream.getRemoteStream().isInterCutAudio()) {
                if (boardView != null) {
                    boardView.subscribeStream(stream);
                }
            } else {
                if(stream.getRemoteStream().getHasImprove() && classType == 0){
                    stream.setUserName(stream.getUserName());
                    stream.setUserId(stream.getUserId() + "-10");
                    stream.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
                }
                if (stream.getUserRole() == CCAtlasClient.PRESENTER) {
                    // Remembered so quality events for this stream id reach the menu readouts.
                    extraTag = stream.getStreamId();
                }
                Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:" + stream.getUserId() + ":" + stream.getUserName() + ":" + stream.getUserRole() + ":" + stream.getStreamId());
                // The top view may not exist yet when the room was not live at initData, so it is
                // created on first use.
                if (topView == null) {
                    setupTopViews();
                }
                topView.addRemoteStream(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for screen streams, and for regular streams with no matching VideoStreamView on
     * the board. In paint mode, the picture-in-picture view is removed first when it shows the
     * same user.
     */
    private boolean handleStreamRemoved(final MyEBEvent event) {
        boolean isTeacherLeave = false;
        try {
            SubscribeRemoteStream stream = (SubscribeRemoteStream) event.obj;
            if (isPaintMode && stream.getUserId().equals(pipView.getPipVideoView().getUserId())) {
                onPipVideoRemoved(pipView.getPipVideoView());
            }
            if (stream.getRemoteStream().isScreenStream()) {
                try {
                    atlasClient.unSubscribeStream(stream.getRemoteStream(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the board gets the stream back even when unsubscribing
                    // throws.
                    boardView.addStream(stream);
                }
                isTeacherLeave = true;
            } else if (stream.getRemoteStream().isInterCutVideo() || stream.getRemoteStream().isInterCutAudio()) {
                boardView.closeStream(stream);
            } else {
                // Each container is checked by stream id before removal, so a stream held by only
                // one of them is removed from that one alone.
                if(topView.getAllSubscribeRemoteStream().containsKey(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId())){
                    topView.removeRemoteStream((SubscribeRemoteStream)event.obj, true);
                }
                if(boardView.getStreamVideoViews().containsKey(((SubscribeRemoteStream)event.obj).getRemoteStream().getStreamId())){
                    boardView.removeRemoteStream((SubscribeRemoteStream)event.obj, 0);
                }
                VideoStreamView videoView = null;
                // Scans the board's video views for the same remote stream id. Views whose stream
                // has no remote stream are skipped, and the first match is removed with mode 1.
                for(VideoStreamView videoStreamView : boardView.getVideoStreamViews()){
                    if(videoStreamView.getStream().getRemoteStream() != null && ((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId().equals(videoStreamView.getStream().getRemoteStream().getStreamId())){
                        videoView = videoStreamView;
                        break;
                    }
                }
                if (videoView == null) {
                    isTeacherLeave = true;
                } else {
                    boardView.removeRemoteStream(videoView.getStream(), 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If an exception occurs, the value reached before it is returned.
        return isTeacherLeave;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void releaseViewData() {
        super.releaseViewData();
    }
    
    @Override
    public void startClass() {
        super.startClass();
        Tools.log(TAG, "startClass:");
        // Returns early when the video layout is already visible, so a repeated start does not
        // rebuild the top views.
        if (isVideoVisible) {
            return;
        }
        isVideoVisible = true;
        contentView.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        setupTopViews();
    }

    @Override
    public void resetRoomState() {
        super.resetRoomState();
        Tools.log(TAG, "endClass:");
        // Tears down every view built for a running class, then shows the content view in place of
        // the background image.
        DragUtils.showToast(getString(R.string.cc_live_end_hint));
        isVideoVisible = false;
        if (topView != null) {
            topView.clearViews();
            topView.setVisibility(View.GONE);
        }
        rollDiceView.setVisibility(View.GONE);
        if (boardView != null) {
            boardView.stopClass(false);
            boardView.setVisibility(View.GONE);
        }
        
        // 重置UI
        if (classType == 0) {
            // classType 0 resets the document menu and stops menu audio; classType 1 only pauses
            // the left menu.
            if (docMenuView != null) {
                docMenuView.resetAuthTeacher();
                docMenuView.releaseViewData();
                docMenuView.collapseDocList();
            }
            if (menuView != null) {
                menuView.stopAudio();
            }
        } else if (classType == 1) {
            if (menuLeftView != null) {
                menuLeftView.onPause();
            }
        }
        if (boardView != null) {
            boardView.resetDocTools();
        }
        interactView.dismissAll();
        if (pipView != null) {
            pipView.detachPipView();
        }
        contentView.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.GONE);
        // Unpublishes only when docScale is 2 or 3. Both callbacks dismiss the loading indicator,
        // and a failure also shows its message.
        if (docScale == 3 || docScale == 2) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                @Override
                public void onSuccess(Void obj) {
                    dismissLoading();
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissLoading();
                    DragUtils.showToast(msg);
                }
            });
        }
    }
}
