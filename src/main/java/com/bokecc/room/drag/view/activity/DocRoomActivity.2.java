package com.bokecc.room.drag.view.activity;

import android.text.TextUtils;
import android.widget.Toast;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;
import bledata.CoordPoint;
import ble.pen.PenStreamManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文档房间activity
 */
public abstract class DocRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected CCBoardViewGroup boardView;
    protected VideoStreamView localVideoView;
    protected DocMenuView docMenuView;
    protected CCTopView topView;
    protected int classType = 0;
    private PageLoadListener docHistoryListener;
    private DocDataCallback docDataCallback;
    protected ConcurrentHashMap<String, String> docPageMap;
    /**
     * Maps each rid to the receive time of the latest accepted docDone message.
     */
    protected HashMap<String, Long> docReceiveTimes = new HashMap<>();

    /**
     * Last battery level reported by the pen; 0 until the first report arrives.
     */
    private int batteryPercent;
    /**
     * Pen events are acted on only while this is true.
     */
    private boolean practicing;
    private CCSmartPenDialog smartPenDialog;

    private BleDevice mBleDevice;
    private blecallback.BlePenStreamCallback mBlePenStreamCallback;
    private blecallback.BleGattCallback mBleGattCallback;

    private void initPenCallbacks() {
        // Every method starts with this check. When the redirect reports the call as supported,
        // the call has been handled there and the body below is skipped. The numeric index must
        // stay unique per method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each callback is created once. Later calls keep the existing instances, so registrations
        // made with them stay valid.
        if (this.mBlePenStreamCallback == null) {
            this.mBlePenStreamCallback = new blecallback.BlePenStreamCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // blecallback.BlePenStreamCallback
                public void onRemainBatteryAndMemory(final int batteryPercent, final int memoryPercent, int reserved) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(batteryPercent), Integer.valueOf(memoryPercent), Integer.valueOf(reserved)}, this, changeQuickRedirect, false, 516, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocRoomActivity.this.batteryPercent = batteryPercent;
                    Tools.log(DocRoomActivity.this.TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + memoryPercent);
                    if (DocRoomActivity.this.smartPenDialog != null && DocRoomActivity.this.practicing) {
                        DocRoomActivity.this.smartPenDialog.setBatteryAndMemory(batteryPercent, memoryPercent);
                    }
                    // The board gets every battery report, while the dialog only gets them during
                    // practice.
                    DocRoomActivity.this.boardView.setPracticeState(batteryPercent);
                }

                @Override // blecallback.BlePenStreamCallback
                public void onNewSession(String first, String second, String third) {
                }

                @Override // blecallback.BlePenStreamCallback
                public void onWarnActiveReport(int warnCode) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(warnCode)}, this, changeQuickRedirect, false, 518, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(DocRoomActivity.this.TAG, " onWarnActiveReport：" + warnCode + ",Thread:" + Thread.currentThread());
                    // The warning code is passed on unchanged as the page index.
                    DocRoomActivity.this.setPageIndex(warnCode);
                }

                @Override // blecallback.BlePenStreamCallback
                public void onPenTimeOrPenOffTime(int type, long t) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), Long.valueOf(t)}, this, changeQuickRedirect, false, 519, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Pen time reports are ignored outside practice.
                    if (!DocRoomActivity.this.practicing) {
                        return;
                    }
                    if (type == 1) {
                        long nowTime = System.currentTimeMillis();
                        // The pen clock is reset to phone time when the two differ by more than
                        // 60000 ms. Example: pen 10:00:00 and phone 10:01:30 differ by 90000 ms,
                        // so the clock is resent.
                        if (Math.abs(t - nowTime) > 60000) {
                            PenStreamManager.getInstance().sendSetPenRtc(nowTime);
                        }
                        // Shows the pen's reported time down to milliseconds.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
                        Toast.makeText(DocRoomActivity.this.context, formatter.format(new Date(t)), Toast.LENGTH_SHORT).show();
                    } else if (type == 2) {
                        Tools.log(DocRoomActivity.this.TAG, "onPenTimeOrPenOffTime: " + t);
                        // For type 2, t is a number of minutes.
                        Toast.makeText(DocRoomActivity.this.context, Tools.getString(R.string.cc_close_phone) + t + " minute", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override // blecallback.BlePenStreamCallback
                public void onCoordDraw(CoordPoint point) {
                    if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 517, new Class[]{CoordPoint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Coordinates are drawn only while the room is live and practice is running.
                    // Otherwise they are only logged.
                    if (!DocRoomActivity.this.atlasClient.isRoomLive()) {
                        Tools.log(DocRoomActivity.this.TAG, "onCoordDraw class is already end");
                    } else if (!DocRoomActivity.this.practicing) {
                        Tools.log(DocRoomActivity.this.TAG, "onCoordDraw practice is already end");
                    } else {
                        DocRoomActivity.this.boardView.onCoordDraw(point);
                    }
                }
            };
        }
        if (this.mBleGattCallback == null) {
            this.mBleGattCallback = new blecallback.BleGattCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // blecallback.BleGattCallback
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // mBleDevice is assigned only in onConnectSuccess, so this holds the last
                    // device that connected.
                    Tools.log(DocRoomActivity.this.TAG, "正在连接蓝牙点阵笔:" + DocRoomActivity.this.mBleDevice.e());
                }

                @Override // blecallback.BleGattCallback
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(isActiveDisConnected ? (byte) 1 : (byte) 0), device}, this, changeQuickRedirect, false, 523, new Class[]{Boolean.TYPE, BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The toast is skipped while finishing, but the disconnected status is still
                    // sent to the room.
                    if (!DocRoomActivity.this.isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    // "0" and "1" report the pen as disconnected and connected; onConnectSuccess
                    // sends "1".
                    DocRoomActivity.this.atlasClient.sendBluetoothStatus("0");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.onDeviceAdded(device);
                        DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
                    }
                    DocRoomActivity.this.boardView.resumePractice();
                    Tools.log(DocRoomActivity.this.TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + device.e());
                }

                @Override // blecallback.BleGattCallback
                public void onConnectSuccess(BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 522, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocRoomActivity.this.atlasClient.sendBluetoothStatus("1");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.onConnectSuccess(device);
                    }
                    // Practice on the board is paused while a pen is connected and resumed on
                    // disconnect.
                    DocRoomActivity.this.boardView.pausePractice();
                    DocRoomActivity.this.mBleDevice = device;
                    if (DocRoomActivity.this.practicing) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(DocRoomActivity.this.TAG, DocRoomActivity.this.mBleDevice.e() + ":onConnectSuccess");
                    // Pen mode is entered only after the device is stored and the UI is updated.
                    PenStreamManager.getInstance().sendEnterPenMode();
                    DocRoomActivity.this.boardView.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // After 500 ms the battery level from the latest report is checked.
                            // batteryPercent starts at 0, so if no report has arrived yet this
                            // branch is taken.
                            if (DocRoomActivity.this.batteryPercent < 20) {
                                DocRoomActivity.this.setPageIndex(5);
                            }
                        }
                    }, 500L);
                }

                @Override // blecallback.BleGattCallback
                public void onConnectFail(BleDevice device, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{device, exception}, this, changeQuickRedirect, false, 521, new Class[]{BleDevice.class, BleException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(DocRoomActivity.this.TAG, DocRoomActivity.this.mBleDevice.e() + ":onConnectFail");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.updateState(5, DocRoomActivity.this.practicing);
                    }
                }
            };
        }
    }


    /**
     * Applies a "docDone" message: adds, removes, moves or resizes document and media pages on the
     * board. Any exception is passed to Tools.handleException, and steps already applied stay
     * applied.
     */
    private void applyDocOperation(DomVideoBean bean, String json, ArrayList<DocPageInfo> docList, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{bean, json, docList, Integer.valueOf(dataStatus)}, this, changeQuickRedirect, false, 386, new Class[]{DomVideoBean.class, String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DomVideoBean.ValueBean value = bean.getValue();
            // Statuses 0 and 3 skip the freshness check and leave docReceiveTimes untouched. For
            // every other status, a message for a rid is dropped unless it is newer than the last
            // accepted one. Example: stored 1000, incoming 1000 is dropped, incoming 1001 is
            // applied and 1001 is stored.
            if (dataStatus != 0 && dataStatus != 3) {
                if (this.docReceiveTimes.containsKey(value.getRid())) {
                    Long lastReceiveTime = this.docReceiveTimes.get(value.getRid());
                    // A stored value of 0 or null counts as no previous time, so the message is
                    // accepted.
                    if (lastReceiveTime != null && lastReceiveTime.longValue() != 0 && value.getReceiveTime() <= lastReceiveTime.longValue()) {
                        Tools.log(this.TAG, "domSync docDone add not latest data");
                        return;
                    }
                }
                this.docReceiveTimes.put(value.getRid(), Long.valueOf(value.getReceiveTime()));
            }
            DocPageInfo property = null;
            // When a doc list is supplied and the operation is not "delete", the matching list
            // entry decides the outcome and the operation switch below is never reached.
            if (docList != null && !docList.isEmpty() && !"delete".equals(value.getOperation())) {
                property = null;
                for (DocPageInfo docPageInfo : docList) {
                    if (TextUtils.equals(docPageInfo.getDocid(), value.getRid())) {
                        property = docPageInfo;
                        break;
                    }
                }
                // A rid with no entry in the list is ignored entirely. No page is added.
                if (property == null) {
                    return;
                }
                // The menu entry is removed only when no page or refresh listener is registered
                // and classType is 0.
                if (this.docDataCallback == null && this.docHistoryListener == null && this.classType == 0 && this.docMenuView != null) {
                    DocListBean item = new DocListBean();
                    item.setId(value.getRid());
                    item.setName(property.getFileName());
                    item.setType(3);
                    this.docMenuView.removeDocument(item);
                }
                // true here marks the page as coming from the list; the "add" branch below passes
                // false.
                this.boardView.addVideoPage(value, property, true);
                return;
            }
            String op = value.getOperation();
            if (TextUtils.equals(op, "drag") || TextUtils.equals(op, "zoom")) {
                this.boardView.addVideoBean(value);
            } else if (TextUtils.equals(op, "zoomIn")) {
                this.boardView.updateVideoState(value);
            } else if (TextUtils.equals(op, "enlarge")) {
                int pptDisplay = value.getData().getPptDisplay();
                this.boardView.setDocState(value.getRid(), pptDisplay);
            } else if (TextUtils.equals(value.getOperation(), "scroll")) {
                this.boardView.pauseVideoBean(value);
            } else if (bean.getValue().getOperation().equals("zoom")) {
                this.boardView.addVideoBean(value);
            } else if (TextUtils.equals(op, "delete")) {
                this.boardView.pauseMediaById(value.getRid());
                // In classType 0, a deleted media document is selected again in the document menu.
                if (this.classType == 0) {
                    this.docMenuView.selectDocument(value.getRid());
                }
            } else if (TextUtils.equals(op, "add")) {
                if (docList != null && !docList.isEmpty()) {
                    Iterator<DocPageInfo> it = docList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        DocPageInfo next = it.next();
                        if (TextUtils.equals(next.getDocid(), value.getRid())) {
                            property = next;
                            break;
                        }
                    }
                }
                // "add" prefers the list entry for this rid and falls back to the property carried
                // in the payload.
                if (property == null) {
                    property = value.getData().getProperty();
                }
                if (this.classType == 0 && this.docMenuView != null) {
                    DocListBean item2 = new DocListBean();
                    item2.setId(value.getRid());
                    item2.setName(property.getFileName());
                    item2.setType(3);
                    this.docMenuView.removeDocument(item2);
                }
                this.boardView.addVideoPage(value, property, false);
            } else if (TextUtils.equals("minimize", value.getOperation())) {
                this.boardView.resumeMediaById(value.getRid());
            } else if (TextUtils.equals("restore", value.getOperation())) {
                // "restore" reads the flag from the payload property, so that property must be
                // present.
                String imageUrl = value.getData().getProperty().getFlag();
                this.boardView.addVideoSource(value, value.getRid(), imageUrl, false);
            } else if (TextUtils.equals("docZoomRatio", value.getOperation())) {
                this.boardView.resumeVideoBean(value);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * A non-null page listener stops applyDocOperation from removing menu entries.
     */
    private void setPageListener(PageLoadListener listener) {
        this.docHistoryListener = listener;
    }

    /**
     * A non-null refresh listener stops applyDocOperation from removing menu entries.
     */
    private void setRefreshListener(DocDataCallback listener) {
        this.docDataCallback = listener;
    }

    private void requestPptRefresh(PPTRefreshInfo info, String docId, int type) {
        if (PatchProxy.proxy(new Object[]{info, docId, Integer.valueOf(type)}, this, changeQuickRedirect, false, 364, new Class[]{PPTRefreshInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The request's outcome is not used. onSuccess casts the data to JSONObject, so any other
        // payload type throws there.
        new PptRefreshRequest(info, this.atlasClient.getRoomId(), this.atlasClient.getmSessionId(), docId, this.atlasClient.getUserIdInPusher(), this.atlasClient.getUserName(), type, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.common.network.CCRequestCallback
            public void onFailure(int code, String msg) {
            }

            public void onResponse(JSONObject response) {
            }

            @Override // com.bokecc.sskt.base.common.network.CCRequestCallback
            public void onSuccess(Object data) {
                onResponse((JSONObject) data);
            }
        });
    }

    private void connectPen(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 336, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }
        // Connecting to an already connected pen does nothing. Otherwise any current connection is
        // dropped first, so only one pen is bound at a time.
        if (PenStreamManager.getInstance().isDeviceConnected(bleDevice)) {
            Tools.logw("QQ", "蓝牙设备 已经连接");
            return;
        }
        PenStreamManager.getInstance().disconnect();
        bindPenDevice(bleDevice);
    }


    /**
     * Entry point for DOM sync messages. A null bean is only logged.
     */
    private void onDomSync(String json, DomVideoBean bean, ArrayList<DocPageInfo> docList, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{json, bean, docList, Integer.valueOf(dataStatus)}, this, changeQuickRedirect, false, 376, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(this.TAG, "Dom同步 DomVideoBean" + json);
        if (bean == null) {
            Tools.log(this.TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean value = bean.getValue();
            // Messages this user sent come back from the server and are ignored, so local changes
            // are not applied twice.
            if (TextUtils.equals(bean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(this.TAG, "receive self send msg");
                return;
            }
            // For status 0 (history data), type-5 documents are tagged with userid "history". This
            // path expects docList to be non-null.
            if (dataStatus == 0) {
                for (int index = 0; index < docList.size(); index++) {
                    DocPageInfo info = docList.get(index);
                    if (info.getDocType() == 5) {
                        info.setUserid("history");
                    }
                }
            }
            Tools.log(this.TAG, "domSync data  from dataStatus :" + dataStatus);
            if ("docDone".equals(value.getType())) {
                applyDocOperation(bean, json, docList, dataStatus);
            } else if ("h5MediaDone".equals(value.getType())) {
                this.boardView.removeVideoBean(value);
            } else if ("h5EventDone".equals(value.getType())) {
                if (!value.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    this.boardView.updateVideoBean(value);
                }
            } else if (TextUtils.equals(value.getType(), "docMediaDone")) {
                DocMediaBean docMedia = parseDocMedia(new JSONObject(json), false);
                this.boardView.addDocMedia(docMedia);
            }
            // This chain runs after the type dispatch above and is independent of it, so one
            // message can be handled by both. Operation names are tested before the
            // shareScreenDone and insetDone types, so a matching operation wins.
            if (bean.getValue().getOperation().equals("videoDragToDoc")) {
                placeVideoInView(bean);
            } else if (bean.getValue().getOperation().equals("videoDragToDefault")) {
                restoreVideo(bean);
            } else if (bean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                loadDocument(bean);
            } else if (bean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                minimizeVideo(bean);
            } else if (bean.getValue().getType().equals("shareScreenDone")) {
                this.boardView.setVideoBean(bean);
            } else if (bean.getValue().getType().equals("insetDone")) {
                try {
                    if ("insetChangeBig".equals(bean.getValue().getOperation()) || "insetChangeSmall".equals(bean.getValue().getOperation()) || "insetMove".equals(bean.getValue().getOperation()) || "insetChangeShow".equals(bean.getValue().getOperation())) {
                        // setDocRect takes left before top. setVideoLayout below takes top before
                        // left.
                        this.boardView.setDocRect(bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(bean.getValue().getOperation())) {
                        this.boardView.resumeMedia();
                    } else if ("add".equals(bean.getValue().getOperation())) {
                        this.boardView.pauseMedia();
                    }
                    // In classType 1, handling any insetDone message clears the pending
                    // "insetDone" entry from docPageMap.
                    if (this.classType == 1 && this.docPageMap.containsKey("insetDone")) {
                        this.docPageMap.remove("insetDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getValue().getOperation().equals("videoMove")) {
                // A subscribed remote stream that has no view on the board yet is placed first.
                // After that, the same message type only moves the stream.
                if (this.topView.getAllSubscribeRemoteStream().containsKey(bean.getValue().getData().getProperty().getStreamId()) && !this.boardView.getStreamVideoViews().containsKey(bean.getValue().getData().getProperty().getStreamId())) {
                    placeVideoInView(bean);
                } else if (this.localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    this.boardView.getStreamVideoLocalView().setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    CCBoardViewGroup board = this.boardView;
                    board.setHierarchy(board.getStreamVideoLocalView());
                } else {
                    StreamVideoView streamVideoView = null;
                    // Stream ids are map keys, so at most one view matches.
                    for (String key : this.boardView.getStreamVideoViews().keySet()) {
                        if (bean.getValue().getData().getProperty().getStreamId().equals(key)) {
                            streamVideoView = this.boardView.getStreamVideoViews().get(key);
                        }
                    }
                    // No board view for this stream means there is nothing to move, and the
                    // message is dropped.
                    if (streamVideoView == null) {
                        return;
                    }
                    streamVideoView.setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(streamVideoView);
                }
            } else if (bean.getValue().getOperation().equals("videoChangeSize")) {
                if (this.localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    this.boardView.getStreamVideoLocalView().setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    CCBoardViewGroup board2 = this.boardView;
                    board2.setHierarchy(board2.getStreamVideoLocalView());
                } else {
                    StreamVideoView streamVideoView = null;
                    for (String key2 : this.boardView.getStreamVideoViews().keySet()) {
                        if (bean.getValue().getData().getProperty().getStreamId().equals(key2)) {
                            streamVideoView = this.boardView.getStreamVideoViews().get(key2);
                        }
                    }
                    if (streamVideoView == null) {
                        return;
                    }
                    streamVideoView.setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(streamVideoView);
                }
            } else if (bean.getValue().getOperation().equals("voteMove")) {
                onDomVideoReceived(bean);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private interface DocDataCallback {
        void onDocUpdated(JSONArray docs, ArrayList<DocPageInfo> pages);

        void onPagesReset();
    }

    private interface PageLoadListener {
        void onComplete();

        void onPagesLoaded(JSONArray docs, ArrayList<DocPageInfo> pages);
    }
}
