package com.bokecc.room.drag.view.activity;
import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.listener.HomeKeyReceiver;
import com.bokecc.room.drag.listener.ScreenStateMonitor;
import ble.pen.PenStreamManager;
import com.bokecc.room.drag.view.activity.HandsUpCallBack;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/**
 * Base activity for rooms with a document whiteboard. It lays out the board under the top video
 * strip, places video streams on the board from DOM sync events, and handles leaving a group room
 * for the main room or another room.
 */
public abstract class DocRoomActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected CCBoardViewGroup boardView;
    // 视频视图
    protected CCTopView topView;
    protected VideoStreamView localVideoView;
    protected int userRole;

    protected String[] cameraAndMicPermissions;
    private boolean chatMessageReceived;
    protected int boardWidth;
    protected int boardHeight;
    protected double aspectRatio;
    //白板的偏移 （白板宽度小于屏幕宽度（宽屏下），左右需要偏移）
    private int docOffset;
    protected boolean isAudioOnly;
    ScreenStateMonitor.ScreenStateListener pageEventCallback;
    private int docHeight;
    protected int docScale;
    private SoundPool soundPool;
    // 分组数据
    protected CCGroupBean groupBean;
    /**
     * Set only after a successful group exit in exitGroupToMainRoom.
     */
    private boolean hasExited;
    /**
     * Holds the keys built by buildDocUrl; placeVideoInView stores the value 1 for each.
     */
    protected ConcurrentHashMap<String, Integer> pageIdIndexMap = new ConcurrentHashMap<>();
    protected String[] permissionArray;
    private HomeKeyReceiver closeDialogReceiver;
    HomeKeyReceiver.HomeKeyListener closeDialogListener;
    protected ScreenStateMonitor eventListener;

    private void stopPublishInBackground() {
        // If the redirect reports the call as handled, the rest of this method is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果没有允许切换后台之后音视频流继续
        if (chatMessageReceived && !atlasClient.getInteractBean().isSwitch_background()) {
            bindViews();
        }
    }

    private void handDownAndUnpublish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Role 1 unpublishes and lowers the hand before leaving. Other roles only stop the local
        // publish. The room is left only when every step succeeds; a failure shows the message and
        // refreshes the views.
        if (userRole == 1) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 451, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 453, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Void v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 455, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    leaveRoom();
                                    refreshVideoViews();
                                }

                                public void onFailure(String str) {
                                    if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 456, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    dismissLoading();
                                    DragUtils.showToast(str);
                                }
                            });
                            // This refresh runs right after handsDown is issued, before its result
                            // arrives.
                            refreshVideoViews();
                        }

                        public void onFailure(int i, String str) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 454, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DragUtils.showToast(str);
                            refreshVideoViews();
                        }
                    });
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 452, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        } else {
            atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 457, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    leaveRoom();
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 458, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        }
    }

    /**
     * Sizes the whiteboard to the height left under the top video strip, keeping aspectRatio
     * (width / height), then centres it. Example: screen height 1080, strip 180 and a 20dp margin
     * of 60px give a height of 840; at 16:9 the width is 1493, and on a 2340px-wide screen
     * docOffset is (2340 - 1493) / 2 = 423.
     */
    private void computeVideoLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docHeight = topView.getTopVideoHeight();
        int screenHeight = DensityUtil.getRealHeight(this).y;
        Tools.log(TAG, "screenHeight:" + screenHeight + ", topMargin:" + docHeight);
        int bottomMargin = 0;
        // The bottom margin applies only when the real screen height is at least 1080px; shorter
        // screens give the whole remaining height to the board.
        if (DensityUtil.getRealHeight(this).y >= 1080) {
            bottomMargin = DensityUtil.dp2px(this, 20);
        }
        boardHeight = screenHeight - docHeight - bottomMargin;
        boardWidth = (int) (boardHeight * aspectRatio);
        //如果课件宽度大于屏幕宽度
        int parentWidth = DensityUtil.getWidth(this);
        // If the height-driven width overflows the screen, width becomes the limit instead.
        // Example: parentWidth 1400 at 16:9 gives a 1400 x 787 board and an offset of 0.
        if (boardWidth > parentWidth) {
            boardWidth = parentWidth;
            boardHeight = (int) (parentWidth / aspectRatio);
        }
        docOffset = (parentWidth - boardWidth) / 2;
    }

    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // SoundPool loads asynchronously, so on first use the sound plays from the load-complete
        // callback. Later calls reuse the pool and play at once. Errors are only logged, so a
        // sound failure never interrupts the caller.
        try {
            if (soundPool == null) {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                soundPool.load(context, R.raw.star, 100);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadComplete(SoundPool pool, int i, int i1) {
                        if (PatchProxy.proxy(new Object[]{pool, Integer.valueOf(i), Integer.valueOf(i1)}, this, changeQuickRedirect, false, 476, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        pool.play(1, 1, 1, 0, 0, 1);
                    }
                });
            } else {
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitGroupToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The main-room connection is left first and the group is exited only after that succeeds.
        // isGroupExit is set before exitGroup, so it stays true even if that call fails.
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 504, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                isGroupExit = true;
                atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 506, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // State is reset and hasExited is set before the main-room screen is
                        // started, and this screen finishes only on this path.
                        releaseResources();
                        isInitialized = false;
                        hasExited = true;
                        dismissLoading();
                        Intent intent = new Intent();
                        intent.setClass(DocRoomActivity.this, SaasStudentRoomActivity.class);
                        intent.putExtra("SeesionidKey", mainSessionId);
                        intent.putExtra("RoomIdKey", mainRoomId);
                        intent.putExtra("UserAccountKey", userAccount);
                        intent.putExtra("AreaCodeKey", areaCode);
                        intent.putExtra("KeyLayoutMode", roomType);
                        intent.putExtra("is_group_start", false);
                        intent.putExtra("is_group_exit", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    public void onFailure(int i, String str) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 507, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissLoading();
                        DragUtils.showToast(str);
                    }
                });
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), error}, this, changeQuickRedirect, false, 505, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(error);
            }
        });
    }

    private void exitRoom2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is set before any leave call, so the cached user data is kept through the exit.
        CCAtlasClient.getInstance().setClearUserCache(false);
        if (!isFinishing()) {
            showLoading();
        }
        isAudioOnly = true;
        // With docScale 3, the stream is unpublished and the hand lowered before leaving. Any
        // other value goes straight to leaving. The SharedPreferences write at the end runs at
        // once and does not wait for these callbacks.
        if (docScale == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 508, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 510, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            leaveGroupAndReturn();
                        }

                        public void onFailure(String str) {
                            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 511, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            DragUtils.showToast(str);
                        }
                    });
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 509, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        } else {
            leaveGroupAndReturn();
        }
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    private void leaveGroupAndReturn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 514, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                releaseViewData();
                dismissLoading();
                isInitialized = false;
                Intent intent;
                // The next screen is started only when group user data is present. Role 0 opens
                // the teacher room and role 1 opens the student group room. Otherwise only the
                // loading view is dismissed.
                if (groupBean != null && groupBean.getCcGroupUser() != null) {
                    intent = new Intent();
                    if (groupBean.getCcGroupUser().getRole() == 0) {
                        intent.setClass(DocRoomActivity.this, SaasTeacherRoomActivity.class);
                    } else if (groupBean.getCcGroupUser().getRole() == 1) {
                        intent.setClass(DocRoomActivity.this, SaasStudentGroupActivity.class);
                    }
                    intent.putExtra("SeesionidKey", groupBean.getCcGroupUser().getSessionId());
                    intent.putExtra("RoomIdKey", groupBean.getCcGroupUser().getRoomId());
                    intent.putExtra("UserAccountKey", userAccount);
                    intent.putExtra("AreaCodeKey", areaCode);
                    intent.putExtra("KeyLayoutMode", roomType);
                    intent.putExtra("is_group_start", true);
                    intent.putExtra("main_roomid", roomId);
                    intent.putExtra("main_sessionId", sessionId);
                    intent.putExtra("group_name", groupBean.getGroupName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 515, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(str);
            }
        });
    }

    private void initPermissions() {
        // From Android 13 (TIRAMISU), storage access is requested as separate image, audio and
        // video media permissions instead of external-storage read/write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cameraAndMicPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
            permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            cameraAndMicPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        eventListener = new ScreenStateMonitor(this);
        eventListener.setScreenStateListener(pageEventCallback);
        //注册关闭窗口事件监听器
        closeDialogReceiver = new HomeKeyReceiver();
        closeDialogReceiver.setHomeKeyListener(closeDialogListener);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, such as on
        // Home or Recents. Each call creates and registers a new receiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
    }

    private String buildDocUrl(DomVideoBean bean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 377, new Class[]{DomVideoBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is the uid, with "-10" appended when the rid contains "-10-". Example: uid "u1"
        // with rid "a-10-b" gives "u1-10". A null rid gives the bare uid.
        String id = bean.getValue().getData().getProperty().getUid();
        if (bean.getValue().getRid() == null) {
            return id;
        }
        boolean whiteBoards = bean.getValue().getRid().contains("-10-");
        return whiteBoards ? id + "-10" : id;
    }

    private void handleDomSync(String json, ArrayList<DocPageInfo> docPageInfo, int operation) {
        if (PatchProxy.proxy(new Object[]{json, docPageInfo, Integer.valueOf(operation)}, this, changeQuickRedirect, false, 375, new Class[]{String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, operation + "   Dom同步" + json);
        // json must parse to an object with a "value" member; the calls below dereference it
        // without null checks.
        DomVideoBean domVideoBean = new Gson().fromJson(json, DomVideoBean.class);
        // For operation 1, handleData is read again from the raw JSON. optString turns any value
        // into its text and a missing key into "". A parse error is only logged, so the sync still
        // goes on.
        if (operation == 1) {
            try {
                JSONObject data = (new JSONObject(json)).optJSONObject("value").optJSONObject("data");
                if (data != null) {
                    domVideoBean.getValue().getData().setHandleData(data.optString("handleData"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boardView.setMediaVisible(domVideoBean.getValue().getRid(), true);
        // Only a "docDone" event with operation 3 gets the local receive time stamped.
        if (operation == 3 && "docDone".equals(domVideoBean.getValue().getType())) {
            domVideoBean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        onDomSync(json, domVideoBean, docPageInfo, operation);
    }

    private void initPenDevice(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 333, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Scanning is turned off and pen callbacks are installed only after the raw init data is
        // accepted. Otherwise a toast reports the failure.
        boolean init = PenStreamManager.getInstance().sendRawData(context, data);
        Tools.logw(TAG, "ble pen init start status:" + init);
        if (init) {
            PenStreamManager.getInstance().setScanEnabled(false);
            initPenCallbacks();
        } else {
            Tools.showToast(R.string.cc_pan_init_fail, true);
        }
    }

    private void placeVideoInView(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 378, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page key is recorded before any stream is matched, so it stays in the map even when
        // the method returns early below.
        pageIdIndexMap.put(buildDocUrl(bean), 1);
        // 查找是否是本地画面
        if (localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // A local view already at location 1 is left as it is, so a repeated sync does not lay
            // it out again.
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            }
            localVideoView.setLocalVideoLocation(1);
            topView.setPipUpdate(false);
            topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localVideoView, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
            return;
        }
        SubscribeRemoteStream targetStream = (SubscribeRemoteStream) topView.getAllSubscribeRemoteStream().get(bean.getValue().getData().getProperty().getStreamId());
        // No subscribed stream has this id, so nothing is placed on the board.
        if (targetStream == null) {
            return;
        }
        boardView.setStreamRect(targetStream, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
        topView.setPipUpdate(false);
        topView.updateRemoteVideoLocation(1, targetStream);
        topView.updateStreamState(targetStream.getUserId(), targetStream.getStreamId(), true, 10);
        removePage(bean.getValue().getData().getProperty().getStreamId());
    }
}
