package com.bokecc.room.drag.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.drawboard.ble.BlePenManager;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.service.CCMediaProjectService;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DocRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected CCBoardViewGroup boardView;

    protected MenuLeftView menuLeftView;// 文档页左边栏

    protected VideoStreamView localVideoView;// 本地视频控件

    protected int userRole;// 用户角色
    protected CCTopView topView;// 上方菜单

    protected CCBoardChatView boardChatView;// 聊天控件

    protected CCPipView pipView;// 画中画

    protected LitterBoardDrawView litterBoardDrawView;// local画笔控件

    protected CCFeedBackView feedBackView;// 投稿View

    private CCSmartPenDialog smartPenDialog; // 蓝牙连接展示

    protected int docScale;
    protected int classType = 0; // 房间类型

    protected ExitGroupDialog.ExitGroupListener dialogCallbackListener;
    protected boolean isPaintMode;
    protected ConcurrentHashMap<String, Integer> pageIdIndexMap = new ConcurrentHashMap<>();

    private ServiceConnection serviceConnection; // 创建连接后的回调对象
    private Intent serviceIntent; // 通信Intent对象
    private boolean hasExited;

    private Handler handler;
    private Runnable countdownRunnable;
    private View countdownLayoutA;
    private boolean practicing;

    @Override
    public void initData() {
        // When the patch proxy reports the call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        litterBoardDrawView.initWhiteBoard(userAccount, roomId);

        layoutBoard();

        // classType 1 sets up feedback with false and builds the small class menu. Other types use
        // the default feedback data.
        if (classType == 1) {
            feedBackView.initFeedback(false);
            menuLeftView.initSmallClassMenu();
        } else {
            feedBackView.initData();
        }

        boardChatView.refreshVisibility(this);

        // 判断当前用户是否有智能笔权限
        if (userRole == 1) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int roomPracticingStatus = practiceInfo.getRoomPracticingStatus();
            int practiceVisible = practiceInfo.getStatus();
            // Only the example package takes the pen device from BlePenManager. Any other package
            // keeps the bleLicense it already holds.
            if (TextUtils.equals(context.getPackageName(), "com.bokecc.ccsskt.example")) {
                bleLicense = BlePenManager.getBleDevice();
            }
            if (bleLicense != null) {
                Tools.log(TAG, "have ble permission");
                bindPenDevice(bleLicense);

                if (roomPracticingStatus == 1) {
                    practicing = true;
                    // The practice start time is shifted by the time spent joining plus one extra
                    // second. For example, a start of 5000 ms with a 200 ms join gives 6200 ms.
                    long startTime = practiceInfo.getStartTime() + joinDurationMillis + 1000;
                    // The stored start time is cleared once it has been read, so a second run of
                    // initData would pass only joinDurationMillis plus 1000.
                    practiceInfo.setStartTime(0);
                    boardView.handlePracticeEvent(roomPracticingStatus, practiceInfo.getTeacherSubUserId(), startTime, true);
                    boardView.setPracticeVisible(practiceVisible);

                    // The pen dialog is closed only when practice is hidden and the dialog is
                    // currently showing.
                    if (practiceVisible == 0 && smartPenDialog.isShowingDialog()) {
                        smartPenDialog.dismiss();
                    }
                }
            } else {
                Tools.logw(TAG, "bleLicenseKey is null");
            }
        } else {
            Tools.logw(TAG, "No Bluetooth device access for mRole:" + userRole);
        }

        // 默认字号大小
        int fontSize = CCAtlasClient.getInstance().getFontSize();
        // The server font size is applied only when it is set and the user has no saved
        // chatTextSize, so a saved choice always wins.
        if (fontSize != -1 && SharedPreferencesUtils.getInt(this, "chatTextSize", -1) == -1) {
            int chooseSize = 10;
            // Sizes 0, 1 and 2 map to 10, 13 and 16. Any other value falls back to 10.
            switch (fontSize) {
                case 0:
                    chooseSize = 10;
                    break;
                case 1:
                    chooseSize = 13;
                    break;
                case 2:
                    chooseSize = 16;
                    break;
            }
            SharedPreferencesUtils.saveInt(this, "chatTextSize", chooseSize);
            selectPage(chooseSize);
        }

        // 判断互动信息中投稿开关是否打开
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        if (interactBean != null && interactBean.isAllow_feedback()) {
            // The projection service is bound only when the interaction info allows feedback.
            // Otherwise serviceIntent and serviceConnection stay null.
            serviceIntent = new Intent(DocRoomActivity.this, CCMediaProjectService.class);
            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 512, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (binder != null) {
                        CCMediaProjectService.LocalBinder localBinder = (CCMediaProjectService.LocalBinder) binder;
                        if (localBinder.getService() != null) {
                            localBinder.getService().setMediaProjectionCallback(new CCMediaProjectService.MediaProjectionCallback() {
                                @Override
                                public void onMediaProjection(MediaProjection mediaProjection) {
                                    if (PatchProxy.proxy(new Object[]{mediaProjection}, this, changeQuickRedirect, false, 513, new Class[]{MediaProjection.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (mediaProjection != null) {
                                        feedBackView.setMediaProjection(mediaProjection, DocRoomActivity.this);
                                    }
                                    Intent intent = new Intent(DocRoomActivity.this, CCMediaProjectService.class);
                                    intent.putExtra("flag", -1);
                                    // The service is restarted with flag -1 even when no
                                    // projection arrived. Only a non-null projection reaches
                                    // feedBackView.
                                    startService(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

            };
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void forceExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public void restoreVideo(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 379, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // pageIdIndexMap keeps the last action per document URL: 3 for restore, 2 for load and 5
        // for minimize. It is written before any early return, so the entry changes even when no
        // stream matches.
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 3);
        if (classType == 1) {
            boardView.refreshVideoLayout();
        }
        // The local view is chosen only when it has a stream and its user id equals the uid in the
        // bean. Every other case is treated as a remote stream.
        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardView.removeStreamView(localVideoView, 0);
            topView.setPipUpdate(false);
            // The state flag is true only in paint mode when the picture-in-picture view shows
            // this same user.
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
        } else {
            //handle remote video
            SubscribeRemoteStream subscribeRemoteStream = null;
            // Map keys are unique, so at most one stream matches the stream id.
            for (String remoteStreamId : boardView.getSubscribeRemoteStreams().keySet()) {
                if (domVideoBean.getValue().getData().getProperty().getStreamId().equals(remoteStreamId)) {
                    subscribeRemoteStream = boardView.getSubscribeRemoteStreams().get(remoteStreamId);
                }
            }
            // If the stream is not subscribed on the board, nothing else changes.
            if (subscribeRemoteStream == null) {
                return;
            }
            boardView.setStreamView(subscribeRemoteStream, 0);
            topView.setPipUpdate(false);
            topView.updateRemoteVideoLocation(0, subscribeRemoteStream);
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateStreamState(subscribeRemoteStream.getUserId(), subscribeRemoteStream.getStreamId(), true, 10);
            } else {
                topView.updateStreamState(subscribeRemoteStream.getUserId(), subscribeRemoteStream.getStreamId(), false, 10);
            }
        }
    }

    @Deprecated
    public void handleRemoteStream(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    public void loadDocument(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 380, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 2);

        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // A local video already at location 1 is left untouched, so repeated load events do
            // nothing.
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            }
            localVideoView.setLocalVideoLocation(1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(1, localVideoView);
            topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localVideoView, 1, 0.0, 0.0, 0.0, 0.0);
        } else {
            // Remote streams are looked up among all streams known to the top view, not only those
            // on the board.
            SubscribeRemoteStream remoteStream = topView.getAllSubscribeRemoteStream().get(domVideoBean.getValue().getData().getProperty().getStreamId());
            if (remoteStream == null) {
                return;
            }
            boardView.setStreamRect(remoteStream, 1, 0.0, 0.0, 0.0, 0.0);
            topView.setPipUpdate(false);
            topView.updateRemoteVideoLocation(1, remoteStream);
            topView.updateStreamState(remoteStream.getUserId(), remoteStream.getStreamId(), true, 10);
            // Only the remote branch removes the page for the stream id.
            removePage(domVideoBean.getValue().getData().getProperty().getStreamId());
        }
    }

    public void minimizeVideo(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 381, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 5);
        if (classType == 1) {
            boardView.refreshVideoLayout();
        }
        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardView.removeStreamView(localVideoView, 1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(0, localVideoView);
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
        } else {
            VideoStreamView videoStreamView = null;
            for (VideoStreamView item : boardView.getVideoStreamViews()) {
                // Board entries without a remote stream are skipped, so the local view is never
                // matched here.
                if (item.getStream().getRemoteStream() != null && domVideoBean.getValue().getData().getProperty().getStreamId().equals(item.getStream().getRemoteStream().getStreamId())) {
                    videoStreamView = item;
                    break;
                }
            }
            if (videoStreamView == null) {
                return;
            }
            boardView.setStreamDescriptionView(videoStreamView.getStream(), 1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(0, videoStreamView);

            // The empty string is passed on when the view has no stream.
            String streamId = "";
            if (videoStreamView.getStream() != null) {
                streamId = videoStreamView.getStream().getStreamId();
            }
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateStreamState(videoStreamView.getUserId(), streamId, true, 10);
            } else {
                topView.updateStreamState(videoStreamView.getUserId(), streamId, false, 10);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc_activity_room_layout;
    }

    public void setOnMicStatus(final int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 373, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The status is applied on the UI thread, because the toast and the field update must
        // happen there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                docScale = status;
                // Only status 3 shows the success toast. Every status is stored in docScale.
                if (status == 3) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }

    public void setHintVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 404, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing the hint marks the room as exited and starts the countdown runnable after one
        // second. Hiding it stops publishing instead.
        if (isVisible) {
            countdownLayoutA.setVisibility(View.VISIBLE);
            hasExited = true;
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            stopPublishing(isVisible);
        }
    }

}
