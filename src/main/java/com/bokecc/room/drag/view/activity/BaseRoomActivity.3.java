package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import ble.pen.PenStreamManager;
import com.bokecc.room.drag.view.activity.HandsUpCallBack;
import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.listener.HomeKeyReceiver;
import com.bokecc.room.drag.listener.ScreenStateMonitor;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/**
 * Shared room screen logic: applying DOM sync messages to the board and videos, leaving or
 * switching group rooms, the star sound, the pen and the home key receiver.
 */
public abstract class BaseRoomActivity extends CCRoomActivity {

    private HomeKeyReceiver broadcastReceiver;

    protected String TAG = "SaasBaseRoomActivity";

    private DocLibFragment docLibFragment;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only after exitGroup succeeds in leaveSubGroup.
     */
    private boolean groupExited;
    // 是否正在离开房间
    protected boolean finishing;
    protected int classType = 0;

    protected int interactMode;

    private boolean boardChatDirty;

    protected CCGroupBean groupBean;

    protected VideoStreamView localStreamView;

    protected ScreenStateMonitor eventListener;

    /**
     * Keyed by DOM message type. In classType 1 the "insetDone" entry is removed after a live
     * insert message.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;

    public interface BoolCallback {
        void onResult(boolean value);
    }


    /**
     * DOM 同步处理逻辑
     *
     * @param dataStatus 数据来源，0 为历史数据
     */
    private void onDomSync(String data, final ArrayList<DocPageInfo> domDataList, int dataStatus) {
        // When PatchProxy reports the call as supported, the body is skipped. Every method and
        // callback here opens with this same guard.
        if (PatchProxy.proxy(new Object[]{data, domDataList, new Integer(dataStatus)}, this,
                changeQuickRedirect, false, 627, new Class[]{String.class, ArrayList.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Dom同步" + data);
        // Gson returns null for empty input. dispatchDomSync checks for that before it reads any
        // fields.
        DomVideoBean domBean = new Gson().fromJson(data, DomVideoBean.class);
        boardView.setMediaVisible(domBean.getValue().getRid(),true);
        // The receive time is stamped only for "docDone" messages with dataStatus 3. History and
        // other sources keep whatever time they carried.
        if (dataStatus == 3 && "docDone".equals(domBean.getValue().getType())) {
            domBean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        dispatchDomSync(data, domBean, domDataList, dataStatus);
    }

    /**
     * 统一处理分发 domSync 数据及 history 数据
     *
     * @param dataSource 数据来源，0 为历史数据
     */
    private void dispatchDomSync(String rawData, DomVideoBean domBean, ArrayList<DocPageInfo> domDataList, int dataSource) {
        if (PatchProxy.proxy(new Object[]{rawData, domBean, domDataList, new Integer(dataSource)}, this,
                changeQuickRedirect, false, 628, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Dom同步" + " DomVideoBean" + rawData);
        if (domBean == null) {
            Tools.log(TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean value = domBean.getValue();
            // Messages whose sender matches this client's own pusher user id are dropped. The
            // local view already shows that change, so applying it again would repeat it.
            if (TextUtils.equals(domBean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(TAG, "receive self send msg");
                return;
            }

            // History data (source 0) changes the caller's list in place. Every entry with docType
            // 5 gets the user id "history" before the list is passed on.
            if (dataSource == 0) {
                // 历史数据中类型为 5 的文档打上历史标识
                for (int i = 0; i < domDataList.size(); i++) {
                    DocPageInfo domData = domDataList.get(i);
                    if (domData.getDocType() == 5) {
                        domData.setUserid("history");
                    }
                }
            }
            Tools.log(TAG, "domSync data  from dataStatus :" + dataSource);
            // 先处理文档和媒体插件消息，再处理视频、插播等操作
            if ("docDone".equals(value.getType())) {
                //处理普通白板消息
                syncDomVideo(domBean, rawData, domDataList);
            } else if ("h5MediaDone".equals(value.getType())) {
                //处理H5媒体白板
                boardView.removeVideoBean(value);
            } else if (TextUtils.equals(value.getType(), "docMediaDone")) {
                //处理文档媒体白板消息
                DocMediaBean docMediaBean = parseDocMedia(new JSONObject(rawData), false);
                boardView.addDocMedia(docMediaBean);
            }

            // This chain runs after the type chain above, so one message can trigger both a type
            // handler and an operation handler. Any exception from either chain goes to
            // Tools.handleException, so one malformed message does not reach the caller.
            if (domBean.getValue().getOperation().equals("videoDragToDoc")) {
                //拖动视频到白板
                showVideoBean(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDragToDefault")) {
                //拖动视频回默认位置
                showVideoAsMain(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                //双击视频到白板
                showVideoAsPip(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                //双击视频回默认位置
                restoreVideoFromMain(domBean);
            } else if (domBean.getValue().getType().equals("shareScreenDone")) {
                //屏幕共享同步
                boardView.setVideoBean(domBean);
            } else if (domBean.getValue().getType().equals("insetDone")) {
                // The inner catch only logs, so an incomplete position payload does not reach
                // Tools.handleException.
                try {
                    if ("insetChangeBig".equals(domBean.getValue().getOperation()) || "insetChangeSmall".equals(domBean.getValue().getOperation()) || "insetMove".equals(domBean.getValue().getOperation())) {
                        //插播变大变小和移动的同步
                        boardView.setDocRect(domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                        boardView.resumeMedia();
                    } else if ("insetChangeShow".equals(domBean.getValue().getOperation())) {
                        boardView.stopMedia();
                    } else if ("add".equals(domBean.getValue().getOperation())) {
                        boardView.pauseMedia();
                    }

                    // In classType 1 the stored history entry for "insetDone" is removed once a
                    // live insert message has been handled.
                    if (classType == 1 && domHistoryMap.containsKey("insetDone")) {
                        domHistoryMap.remove("insetDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (domBean.getValue().getOperation().equals("videoMove")) {
                StreamVideoView streamVideoView = null;
                // If the stream is subscribed but has no view on the board yet, a move is handled
                // by showing the video on the board instead, and the method returns without
                // looking up a view.
                if (videoManagerView.getAllSubscribeRemoteStream().containsKey(domBean.getValue().getData().getProperty().getStreamId()) && !boardView.getStreamVideoViews().containsKey(domBean.getValue().getData().getProperty().getStreamId())) {
                    showVideoBean(domBean);
                    return;
                }
                // The local user is matched by uid before any lookup by stream id, so the local
                // preview is positioned even when its stream id is not in the board's map.
                if (localStreamView.getStream() != null && domBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
                    // setPosition takes top before left, while setDocRect above takes left before
                    // top. Keep that argument order when editing either call.
                    boardView.getStreamVideoLocalView().setPosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    boardView.setHierarchy(boardView.getStreamVideoLocalView());
                    return;
                }
                for (String key : boardView.getStreamVideoViews().keySet()) {
                    if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                        streamVideoView = boardView.getStreamVideoViews().get(key);
                    }
                }
                // No board view matches the stream id, so the message is dropped.
                if (streamVideoView == null) return;
                streamVideoView.setPosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                boardView.setHierarchy(streamVideoView);
            } else if (domBean.getValue().getOperation().equals("videoChangeSize")) {
                StreamVideoView streamVideoView = null;
                // Unlike videoMove, there is no subscribe check here. A resize for a stream that
                // has no board view falls through to the loop and is ignored.
                if (localStreamView.getStream() != null && domBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
                    boardView.getStreamVideoLocalView().setPosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    boardView.setHierarchy(boardView.getStreamVideoLocalView());
                    return;
                }
                for (String key : boardView.getStreamVideoViews().keySet()) {
                    if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                        streamVideoView = boardView.getStreamVideoViews().get(key);
                    }
                }
                if (streamVideoView == null) return;
                streamVideoView.setPosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                boardView.setHierarchy(streamVideoView);
            } else if (domBean.getValue().getOperation().equals("voteMove")) {
                //投票器移动位置同步
                onVoteMove(domBean);

            }

        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 获取userId的key
     */
    private String getDomUserKey(DomVideoBean data) {
        // When the call is redirected, the redirect's result is returned as the key.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 629, new Class[]{DomVideoBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Derives the per-user key. For uid "u1" and rid "a-10-b" the key is "u1-10". When rid is
        // null or lacks "-10-", the uid is returned unchanged.
        String uid = data.getValue().getData().getProperty().getUid();
        if (data.getValue().getRid() == null) {
            return uid;
        }
        if (data.getValue().getRid().contains("-10-")) {
            uid = uid + "-10";
        }
        return uid;
    }

    /**
     * 需要时重新获取房间数据
     */
    private void handleBackgroundResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Room data is reloaded only if the dirty flag is set and background switching is off in
        // the interact settings.
        if (boardChatDirty && !atlasClient.getInteractBean().isSwitch_background()) {
            initRoomData();
        }
    }


    /**
     * Passed to the home key receiver when receivers are registered.
     */
    HomeKeyReceiver.HomeKeyListener closeDialogListener;


    private SoundPool soundPool;

    /**
     * 播放星星音效
     */
    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 617, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            // The SoundPool is created lazily and allows at most 5 streams at once. The first call
            // plays from the load-complete callback because loading is asynchronous. Later calls
            // play at once.
            if (soundPool == null) {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                soundPool.load(context, R.raw.star, 100); //参数：1 上下文，2 资源Id，3 优先级
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        if (PatchProxy.proxy(new Object[]{soundPool, new Integer(sampleId),
                                new Integer(status)}, this,
                                changeQuickRedirect, false, 709, new Class[]{SoundPool.class, int.class, int.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        //参数：1 Load的时候的id，2 左耳道音量，3 右耳道音量，4 播放优先级，5 循环次数，0不循环 -1循环
                        // 6 回放速度，1 为正常速度
                        soundPool.play(1, 1, 1, 0, 0, 1);
                    }
                });
            } else {
                //参数：1 Load的时候的id，2 左耳道音量，3 右耳道音量，4 播放优先级，5 循环次数，0不循环 -1循环
                // 6 回放速度，1 为正常速度
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        } catch (Exception e) {
            // Sound failures are only printed. They never interrupt the caller.
            e.printStackTrace();
        }
    }

    /**
     * 中途退出分组房间
     */
    private void leaveSubGroup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 654, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 737, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Set as soon as the room is left, even if exitGroup then fails.
                isGroupExit = true;
                atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 739, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Room resources are released before starting the main room screen. The
                        // screen opens with the stored main session and room ids and is_group_exit
                        // set to true.
                        releaseRoom();
                        isInitialized = false;
                        groupExited = true;
                        dismissLoading();
                        Intent intent = new Intent();
                        intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
                        intent.putExtra("SeesionidKey", mainSessionId);
                        intent.putExtra("RoomIdKey", mainRoomId);
                        intent.putExtra("UserAccountKey", userAccount);
                        intent.putExtra("AreaCodeKey", areaCode);
                        intent.putExtra("KeyLayoutMode", roomType);
                        intent.putExtra("is_group_start", false);
                        intent.putExtra("is_group_exit", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // This activity is finished after the new one starts, so back does not
                        // return to the group room.
                        finish();
                    }

                    @Override
                    public void onFailure(int ccErrorCode, String errorMessage) {
                        if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 740, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissLoading();
                        // On failure the user stays in the current screen with a toast showing the
                        // error.
                        DragUtils.showToast(errorMessage);
                    }
                });

            }

            @Override
            public void onFailure(int ccErrorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 738, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 停止推流并离开当前房间
     */
    private void stopPublishAndLeave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //不清除userId缓存
        CCAtlasClient.getInstance().setClearUserCache(false);
        showLoading();
        // Set before any async call, so it already reads true while unpublish and leave are still
        // pending.
        finishing = true;
        // In interact mode 3 the stream is unpublished and hands are put down before leaving.
        // Other modes leave at once.
        if (interactMode == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 742, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFailure(String msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 745, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 744, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The room is left only after hands-down succeeds. If it fails, the
                            // loading indicator is dismissed and the user stays in the room.
                            returnToMainRoom();
                        }
                    });

                    // Runs as soon as hands-down is requested, without waiting for its result.
                    restoreViews();
                }

                @Override
                public void onFailure(int ccErrorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 743, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(errorMessage);
                    restoreViews();
                }
            });
        } else {
            returnToMainRoom();
        }

        //重置老师权限标记
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * 离开当前房间并进入分组房间
     */
    private void returnToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 746, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                releaseViewData();
                dismissLoading();
                isInitialized = false;

                // Without group user info the room has already been left, but no new screen is
                // started.
                if (groupBean == null || groupBean.getCcGroupUser() == null) {
                    return;
                }
                Intent intent = new Intent();
                if (groupBean.getCcGroupUser().getRole() == 0 || groupBean.getCcGroupUser().getRole() == 1) {
                    intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
                }
                // The next screen gets the group's session and room ids. The current room's ids
                // are passed as main_roomid and main_sessionId.
                intent.putExtra("SeesionidKey", groupBean.getCcGroupUser().getSessionId());
                intent.putExtra("RoomIdKey", groupBean.getCcGroupUser().getRoomId());
                intent.putExtra("UserAccountKey", userAccount);
                intent.putExtra("AreaCodeKey", areaCode);
                intent.putExtra("KeyLayoutMode", roomType);
                intent.putExtra("is_group_start", true);
                intent.putExtra("main_roomid", roomId);
                intent.putExtra("main_sessionId", sessionId);
                intent.putExtra("group_name", groupBean.getGroupName());
                // Needed when the context may be used outside the current task. This activity is
                // not finished here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            @Override
            public void onFailure(int ccErrorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 747, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 隐藏文档fragment
     */
    private void hideFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // When the fragment was never created, the transaction is opened but never committed, so
        // nothing changes.
        if (docLibFragment != null) {
            ft.hide(docLibFragment).commit();
        }
    }

    protected CCMeetingVideoManagerView videoManagerView;

    protected CCBoardViewGroup boardView;

    /**
     * 初始化蓝牙笔
     */
    private void initBlePen(byte[] bluetoothDevice) {
        if (PatchProxy.proxy(new Object[]{bluetoothDevice}, this, changeQuickRedirect, false, 582, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        boolean sendRawData = PenStreamManager.getInstance().sendRawData(context, bluetoothDevice);

        Tools.logw(TAG, "ble pen init start status:" + sendRawData);
        // After the pen accepts the device bytes, scanning stops and the pen callbacks are
        // attached. On failure only a toast is shown.
        if (sendRawData) {
            PenStreamManager.getInstance().setScanEnabled(false);
            initPenCallbacks();
        } else {
            Tools.showToast(R.string.cc_pan_init_fail, true);

        }
    }

    private void initPenAndReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener fields are read now, so lifecycleListener and closeDialogListener must be
        // assigned before this runs. Assigning them later does not reach the monitor or receiver.
        eventListener = new ScreenStateMonitor(this);
        // 设置设备状态监听器
        eventListener.setScreenStateListener(lifecycleListener);
        broadcastReceiver = new HomeKeyReceiver();
        broadcastReceiver.setHomeKeyListener(closeDialogListener);
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the Home or recent-apps key is
        // pressed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Passed to the screen state monitor when receivers are registered.
     */
    ScreenStateMonitor.ScreenStateListener lifecycleListener;

}
