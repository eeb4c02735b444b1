package com.bokecc.room.drag.view.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.drawboard.ble.BlePenManager;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;
import com.google.gson.Gson;
import com.tstudy.blepenlib.data.BleDevice;
import blecallback.BleGattCallback;
import blecallback.BlePenStreamCallback;
import ble.pen.PenStreamManager;
import permission.PermissionCallback;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public abstract class BaseRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public interface BoolCallback {
        void onResult(boolean result);
    }

    protected LitterBoardDrawView drawView;
    protected double aspectRatio;
    protected int currentPageIndex;
    protected VideoStreamView localStreamView;
    /**
     * These values are keyed by getDomUserKey. showVideoAsPip stores 2, showVideoAsMain 3 and
     * moveVideoToMain 5.
     */
    protected ConcurrentHashMap<String, Integer> docStates = new ConcurrentHashMap<>();
    protected int classType = 0;
    protected ConcurrentHashMap<String, String> domHistoryMap;
    protected CCBoardViewGroup boardView;
    protected CCMeetingVideoManagerView videoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    protected CCBoardChatView boardChatView;
    protected CCFeedBackView feedBackView;
    private CCSmartPenDialog smartPenDialog;
    protected String TAG = "SaasBaseRoomActivity";
    protected int interactMode;
    private boolean groupExited;
    private View countdownViewA;
    private Runnable countdownRunnable;
    private Handler handler;
    private String connectedDeviceName;
    private boolean isLowBattery;
    private boolean boardChatDirty;
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;

    /**
     * Order matters here. An already connected pen only reports status "1" and never reaches the
     * adapter check or the prompts. With no adapter a toast is shown. With Bluetooth off the user
     * is asked to enable it under request code 13. Otherwise the location permission check runs.
     */
    public void checkBluetoothAndConnect() {
        // Every patched method starts with this check. When the patch proxy reports the call as
        // supported, the original body is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mBleDevice != null && PenStreamManager.getInstance().isDeviceConnected(mBleDevice)) {
            atlasClient.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        // This flag is set only when an adapter exists and the stored pen is not connected.
        this.boardChatDirty = true;
        if (!btAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.cc_saas_please_open_blue), Toast.LENGTH_LONG).show();
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 13);
        } else {
            RoomPermissionHelper.checkLocationPermission(this);
        }
    }

    @Deprecated
    public void onRemoteStreamReady(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    @Deprecated
    public void onSynDomShareVideo(DomVideoBean bean, String jsonStr) {
        // The bean is handed to the board first. Any pending "shareScreenDone" entry is then
        // dropped from domHistoryMap, which must be non-null here.
        Tools.log(TAG, "synDomShareVideo \n" + jsonStr);
        boardView.setVideoBean(bean);
        if (TextUtils.isEmpty("shareScreenDone"))
            return;
        if (domHistoryMap.containsKey("shareScreenDone"))
            domHistoryMap.remove("shareScreenDone");
    }

    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream remoteStream) throws StreamException {
        // The success result is cast to CCStream without a check. Logging is moved to the UI
        // thread. A failure only logs and toasts the message.
        atlasClient.SubscribeStream(remoteStream.getRemoteStream(), 2,
                new CCAtlasCallBack() {

                    @Override
                    public void onFailure(int code, String message) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 718, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                            return;
                        Tools.log(TAG, "SubscribeStream ：onFailure");
                        DragUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onStreamSubscribed((CCStream) obj);
                    }

                    public void onStreamSubscribed(final CCStream stream) {
                        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 717, new Class[]{CCStream.class}, Void.TYPE).isSupported)
                            return;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 719, new Class[0], Void.TYPE).isSupported)
                                    return;
                                Tools.log(TAG, "SubscribeStream ：onSuccess getStreamId="
                                        + remoteStream.getRemoteStream().getStreamId() + ", getUserid="
                                        + remoteStream.getRemoteStream().getUserid() + ",getSubRenderId= "
                                        + remoteStream.getRemoteStream().getSubRenderId());
                            }
                        });
                    }
                });
    }

    public void connectBleDevice(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 586, new Class[]{BleDevice.class}, Void.TYPE).isSupported)
            return;
        // The device is stored before connecting, so checkBluetoothAndConnect can later ask
        // whether this same device is connected.
        mBleDevice = device;
        PenStreamManager.getInstance().connectPen(device, mBleGattCallback, mBlePenStreamCallback);
    }

    public void onUserPptStatusChanged(String uid, boolean status) {
        if (PatchProxy.proxy(new Object[]{uid, Byte.valueOf(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 607, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // The toolbar is refreshed for every user's change. The PPT trigger follows only the own
        // user's status.
        boolean selfPpt = TextUtils.equals(uid, CCAtlasClient.getInstance().getUserIdInPusher());
        if (meetingStatusView != null) {
            meetingStatusView.refreshToolBar();
        }
        if (!selfPpt)
            return;
        if (boardView != null) {
            boardView.setPPTTrigger(status);
        }
    }

    @Deprecated
    public void onRemoteStreamRemoved(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. The user must tap a button, which
     * calls either proceed or cancel.
     */
    public void showCameraPermissionDialog(final PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 650, new Class[]{PermissionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        new AlertDialog.Builder(this).setPositiveButton("允许", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 726, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                callback.proceed();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 725, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                callback.cancel();
            }
        }).setCancelable(false).setMessage("当前应用需要开启相机扫码和进行推流").show();
    }

    /**
     * A preview is built only when preview_document_open is exactly 1. optInt gives 0 for a
     * missing key, so a missing flag means no preview. Any exception is printed and swallowed.
     * Steps that ran before it, such as setDefaultBackground, are not undone.
     */
    public void loadPreviewDoc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject previewDocJson = CCAtlasClient.getInstance().getPreviewDocJson();
            if (previewDocJson == null) return;
            if (previewDocJson.optInt("preview_document_open") != 1) return;
            setDefaultBackground();
            String fileName = previewDocJson.optString("file_name");
            // The doc_id value is kept in connectedDeviceName. It is reused as both the page docid
            // and the value rid, so the two always match.
            connectedDeviceName = previewDocJson.optString("doc_id");
            int totalPage = previewDocJson.optInt("total_page");
            String pdfurl = previewDocJson.optString("url");
            previewDocJson.optString("rooom_id");
            // The preview always opens at page 0, and the page list holds exactly this one entry.
            int page = 0;
            int mode = previewDocJson.optInt("mode");
            int docType = previewDocJson.optInt("docType");

            DocPageInfo pageInfo = new DocPageInfo();
            pageInfo.setDocid(connectedDeviceName);
            pageInfo.setFileName(fileName);
            pageInfo.setMode(mode);
            pageInfo.setPage(page);
            pageInfo.setPageTitle(fileName);
            pageInfo.setTotalPage(totalPage);
            pageInfo.setUrl(pdfurl);
            pageInfo.setUseSDK(true);
            pageInfo.setUserid("ARkYsbsqindtt7hN");
            pageInfo.setDocType(docType);

            DomVideoBean domVideoBean = new DomVideoBean();
            domVideoBean.setAction("dom_operate_message");
            domVideoBean.setTime(6L);
            DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
            valueBean.setOperation("enlarge");
            valueBean.setType("docDone");
            valueBean.setRid(connectedDeviceName);
            valueBean.setMode(0);
            DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
            dataBean.setDisplay(3);
            dataBean.setPptDisplay(0);
            DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
            positionBean.setTop(0);
            positionBean.setLeft(0);
            positionBean.setWidth(1);
            positionBean.setHeight(1);
            positionBean.setzIndex(1);
            dataBean.setPosition(positionBean);
            valueBean.setData(dataBean);
            domVideoBean.setValue(valueBean);

            ArrayList<DocPageInfo> list = new ArrayList<>();
            list.add(pageInfo);
            // dispatchDomSync receives the same bean twice, once as the object and once serialized
            // by Gson, plus page index 0.
            String json = new Gson().toJson(domVideoBean);
            dispatchDomSync(json, domVideoBean, list, 0);
            // Drawing rights for the own pusher id are granted only after the sync has been
            // dispatched.
            boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room types 1, 2 and 3 give classType 1, and every other type gives 0. Types 2 and 3 also set
     * aspectRatio to 4/3, about 1.333. For other types aspectRatio is left as it was.
     */
    @Override
    public void beforeSetContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0], Void.TYPE).isSupported)
            return;
        classType = (roomType == 1
                || roomType == 2
                || roomType == 3) ? 1 : 0;
        if (roomType == 2
                || roomType == 3) {
            aspectRatio = 4d / 3;
        }
        // TAG is replaced with the concrete subclass name, so log lines name the actual activity
        // and not this base class.
        TAG = this.getClass().getSimpleName();
    }

    /**
     * State 3 is recorded before the stream lookup. The state therefore stays recorded even when
     * no matching stream is found and the method returns early.
     */
    public void showVideoAsMain(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 631, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        docStates.put(getDomUserKey(bean), 3);
        if (classType == 1) {
            boardView.resetBoardLayout();
        }
        if (localStreamView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            localStreamView.setLocalVideoLocation(0);
            boardView.removeStreamView(localStreamView, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
        } else {
            SubscribeRemoteStream target = null;
            // Map keys are unique, so at most one stream id can match. The loop has no break and
            // always scans every key.
            for (String streamId : boardView.getSubscribeRemoteStreams().keySet()) {
                if (bean.getValue().getData().getProperty().getStreamId().equals(streamId)) {
                    target = (SubscribeRemoteStream) boardView.getSubscribeRemoteStreams().get(streamId);
                }
            }
            if (target == null) return;
            boardView.setStreamView(target, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addRemoteStream(0, target);
            videoManagerView.setStreamFlag(target.getUserId(), false, 10);

        }
    }

    /**
     * State 2 is recorded before the early returns. A local view already at location 1 keeps the
     * new state but gets no layout change.
     */
    public void showVideoAsPip(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 632, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        docStates.put(getDomUserKey(bean), 2);
        if (localStreamView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            if (localStreamView.getLocalVideoLocation() == 1) return;
            localStreamView.setLocalVideoLocation(1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localStreamView, 1, 0, 0, 0, 0);
        } else {
            SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) videoManagerView
                    .getAllSubscribeRemoteStream()
                    .get(bean.getValue().getData().getProperty().getStreamId());
            if (subscribeRemoteStream == null) return;
            boardView.setStreamRect(subscribeRemoteStream, 1, 0, 0, 0, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addRemoteStream(1, subscribeRemoteStream);
            videoManagerView.setStreamFlag(subscribeRemoteStream.getUserId(), true, 10);
            // removeUser runs last, after the stream has been placed at location 1 and flagged.
            removeUser(bean.getValue().getData().getProperty().getStreamId());
        }
    }

    /**
     * State 5 is recorded even when no board view matches the stream id.
     */
    public void moveVideoToMain(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 633, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        docStates.put(getDomUserKey(bean), 5);
        if (classType == 1) {
            boardView.resetBoardLayout();
        }
        // This test is inverted compared with the other two video methods. A null local stream or
        // a different uid takes the remote branch.
        if (localStreamView.getStream() == null ||
                !bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            // first board video view whose remote stream matches the bean's stream id
            VideoStreamView target = null;
            for (VideoStreamView view : boardView.getVideoStreamViews()) {
                // Views without a remote stream are skipped. The first view whose remote stream id
                // matches is used.
                if (view.getStream().getRemoteStream() != null && bean.getValue().getData().getProperty()
                        .getStreamId().equals(view.getStream().getRemoteStream().getStreamId())) {
                    target = view;
                    break;
                }
            }
            if (target == null) return;
            boardView.setStreamView(target.getStream(), 1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addVideoView(0, target);
            videoManagerView.setStreamFlag(target.getUserId(), false, 10);
        } else {
            localStreamView.setLocalVideoLocation(0);
            boardView.removeStreamView(localStreamView, 1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
        }
    }

    @Override
    public void forceExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 649, new Class[0], Void.TYPE).isSupported)
            return;
        finish();
    }

    /**
     * interactMode is written on the UI thread. The success toast appears only for mode 2.
     */
    public void onMaiStatus(final int mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 625, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 716, new Class[0], Void.TYPE).isSupported)
                    return;
                interactMode = mode;
                if (interactMode == 2) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc_activity_room_layout;
    }

    /**
     * Hiding goes through leaveStage(false). Showing needs handler, countdownRunnable and
     * countdownViewA to be set already. The runnable first runs one second after the call.
     */
    public void toggleTipView(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 652, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!show) {
            leaveStage(show);
        } else {
            countdownViewA.setVisibility(View.VISIBLE);
            groupExited = true;
            handler.postDelayed(countdownRunnable, 1000L);
        }
    }

    /**
     * The views and interact bean must be ready, because they are used without null checks. Layout
     * type is applied to the video manager, the status view and setViewState in that order. A main
     * video is set only when its uid is non-empty.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        drawView.initWhiteBoard(userAccount, roomId);
        videoManagerView.setHidden(atlasClient.getInteractBean().isStartLive());
        meetingStatusView.setPreStatus(atlasClient.getInteractBean().isStartLive());
        boardChatView.refreshVisibility(this);
        layoutDocView();
        feedBackView.initData();
        videoManagerView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
        meetingStatusView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
        meetingStatusView.updateSpeakState(showAudienceButton);
        setViewState(atlasClient.getInteractBean().getPage_layout());
        if (atlasClient.getInteractBean().getSetMain() != null
                && !TextUtils.isEmpty(atlasClient.getInteractBean().getSetMain().getUid())) {
            videoManagerView.setMainVideo(atlasClient.getInteractBean().getSetMain());
        }
        boardChatView.refreshVisibility(this);
        // Pen handling runs only when currentPageIndex is 1. Any other value just logs.
        if (currentPageIndex == 1) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int roomStatus = practiceInfo.getRoomPracticingStatus();
            int status = practiceInfo.getStatus();

            String servicecode = context.getPackageName();
            // Only in the example package is bleLicense replaced by the device from BlePenManager.
            if (TextUtils.equals(servicecode, "com.bokecc.ccsskt.example")) {
                bleLicense = BlePenManager.getBleDevice();
            }

            if (bleLicense != null) {
                Tools.log(TAG, "have ble permission");
                connectBleDevice(bleLicense);
                if (roomStatus == 1) {
                    isLowBattery = true;
                    // The trigger time adds joinDurationMillis and one extra second to the
                    // practice start time. For example, a start of 10000 with a join duration of
                    // 2500 gives 13500. The start time is cleared to 0 only after this sum has
                    // been taken, so the stored value is used once.
                    long triggerTime = practiceInfo.getStartTime() + joinDurationMillis + 1000;
                    practiceInfo.setStartTime(0);
                    boardView.handlePracticeEvent(roomStatus, practiceInfo.getTeacherSubUserId(), triggerTime, true);
                    boardView.setPracticeVisible(status);
                    // The smart pen dialog is closed only when status is 0 and it is showing.
                    // smartPenDialog must already exist.
                    if (status == 0 && smartPenDialog.isDialogShowing()) {
                        smartPenDialog.dismiss();
                    }
                }
            } else {
                Tools.logw(TAG, "bleLicenseKey is null");
            }
        } else {
            Tools.logw(TAG, "No Bluetooth device access for mRole:" + currentPageIndex);
        }
    }
}
