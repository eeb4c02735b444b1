package com.bokecc.room.drag.view.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public abstract class BaseRoomActivity extends CCRoomActivity {

    /**
     * Every method below begins by asking PatchProxy with this field. When the result reports the
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CCBoardViewGroup boardView;
    protected String TAG = "SaasBaseRoomActivity";
    private BleDevice mBleDevice;
    private f2.b_2 mBleGattCallback;
    private f2.f_2 mBlePenStreamCallback;
    private CCSmartPenDialog smartPenDialog;
    private boolean isLowBattery;
    private int batteryPercent;
    protected DocMenuView docMenuView;
    protected int classType = 0;

    /**
     * 资源库容器类
     */
    private DocLibFragment docLibFragment;
    /**
     * Either callback being non-null stops the dom sync from removing documents from the menu.
     */
    private PageLoadCallback docListener;
    private DocDataCallback docDataCallback;

    /**
     * 记录每个文档最后一次收到消息的时间
     */
    protected HashMap<String, Long> domReceiveTimes = new HashMap<>();

    /**
     * 资源库弹窗回调类
     */
    private DocLibFragment.DocLibListener docLibListener;

    /**
     * 初始化笔事件的回调
     */
    private void initPenCallbacks() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each callback is created only once. Later calls keep the existing instances.
        if (mBlePenStreamCallback == null) {
            mBlePenStreamCallback = new f2.f_2() {
                @Override
                public void onNewSession(String uuid, String date, String time) {

                }

                @Override
                public void onCoordDraw(final h2.b_2 coordPoint) {

                    if (PatchProxy.proxy(new Object[]{coordPoint}, this, changeQuickRedirect, false, 749, new Class[]{h2.b_2.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (!atlasClient.isRoomLive()) {//下课后也会收到笔迹数据，暂停掉
                        Tools.log(TAG, "onCoordDraw class is already end");
                        return;
                    }
                    // Strokes reach the board only while isLowBattery is true. Otherwise they are
                    // logged and dropped.
                    if (!isLowBattery) {
                        Tools.log(TAG, "onCoordDraw practice is already end");
                        return;
                    }
                    boardView.onCoordDraw(coordPoint);
                }

                @Override
                public void onRemainBatteryAndMemory(int remainBatteryPercent, int remainMemoryPercent, int curMemoryPercent) {

                    if (PatchProxy.proxy(new Object[]{remainBatteryPercent, remainMemoryPercent, curMemoryPercent}, this, changeQuickRedirect, false, 748, new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The latest battery figure is always stored, because the delayed check after
                    // connecting reads it. It stays 0 until the first report.
                    batteryPercent = remainBatteryPercent;
                    Tools.log(TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + remainMemoryPercent);
                    // The dialog gets the figures only when it exists and isLowBattery is true.
                    // The board gets every report.
                    if (smartPenDialog != null && isLowBattery) {
                        smartPenDialog.setBatteryAndMemory(remainBatteryPercent, remainMemoryPercent);
                    }
                    boardView.setPracticeState(remainBatteryPercent);
                }

                @Override
                public void onWarnActiveReport(final int code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 750, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, " onWarnActiveReport：" + code + ",Thread:" + Thread.currentThread());
                    handlePenWarning(code);
                }

                @Override
                public void onPenTimeOrPenOffTime(int status, long time) {
                    if (PatchProxy.proxy(new Object[]{status, time}, this, changeQuickRedirect, false, 751, new Class[]{int.class, long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Time reports are ignored unless isLowBattery is true.
                    if (!isLowBattery) return;

                    Toast toast = null;
                    switch (status) {
                        case 1:
                            long systemTime = System.currentTimeMillis();
                            long penTime = time;
                            // 笔的时间与系统时间相差超过一分钟时，校准笔的时间
                            if (Math.abs(penTime - systemTime) > 60 * 1000) {
                                // The pen clock is reset to system time when it drifts more than
                                // 60000 ms. For example, a pen 61 s behind gets reset, while one
                                // 59 s behind does not. The toast below still shows the pen's own
                                // time.
                                d2.b_2.N().r0(systemTime);
                            }
                            // Formats with Locale.CHINA and millisecond precision for display
                            // only.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
                            String dateString = formatter.format(new Date(penTime));
                            toast = Toast.makeText(context, dateString, Toast.LENGTH_SHORT);
                            break;
                        case 2:
                            // For status 2 the value is shown as minutes. Statuses other than 1
                            // and 2 show no toast.
                            long sleepTime = time;
                            Tools.log(TAG, "onPenTimeOrPenOffTime: " + sleepTime);
                            toast = Toast.makeText(context, Tools.getString(R.string.cc_close_phone) + sleepTime + " minute", Toast.LENGTH_SHORT);
                            break;
                    }
                    if(toast != null) {
                        toast.show();
                    }
                }
            };
        }


        if (mBleGattCallback == null) {
            mBleGattCallback = new f2.b_2() {
                @Override
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 752, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "正在连接蓝牙点阵笔:" + mBleDevice.e());
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{bleDevice, exception}, this, changeQuickRedirect, false, 753, new Class[]{BleDevice.class, BleException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, mBleDevice.e() + ":onConnectFail");
                    if(smartPenDialog != null) {
                        smartPenDialog.updateState(5, isLowBattery);
                    }
                }

                @Override
                public void onConnectSuccess(final BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 754, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Status "1" is sent on connect and "0" on disconnect.
                    atlasClient.sendBluetoothStatus("1");

                    if(smartPenDialog != null) {
                        smartPenDialog.onConnectSuccess(bleDevice);
                    }

                    // Practice stays paused while a pen is connected and resumes in
                    // onDisConnected.
                    boardView.pausePractice();

                    // mBleDevice is assigned only here. The connect-start and connect-fail logs
                    // read it.
                    mBleDevice = bleDevice;
                    if(isLowBattery) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(TAG, mBleDevice.e() + ":onConnectSuccess");
                    d2.b_2.N().s0();

                    // The battery check runs 500 ms after connecting and reads whatever
                    // batteryPercent holds then. Any value below 20 raises warning 5, and so does
                    // the initial 0 if no report has arrived yet.
                    boardView.postDelayed(new Runnable() {
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (batteryPercent < 20) {
                                handlePenWarning(5);
                            }
                        }
                    }, 500);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isActiveDisConnected ? (byte) 1 : (byte) 0), bleDevice}, this, changeQuickRedirect, false, 755, new Class[]{Boolean.TYPE, BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The toast is skipped while the activity is finishing, but the status, dialog
                    // and board are still updated.
                    if (!isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    atlasClient.sendBluetoothStatus("0");
                    if(smartPenDialog != null) {
                        // The disconnected device is offered in the dialog again, and the dialog
                        // returns to state 1.
                        smartPenDialog.onDeviceAdded(bleDevice);
                        smartPenDialog.updateState(1, isLowBattery);
                    }

                    boardView.resumePractice();
                    Tools.log(TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + bleDevice.e());
                }
            };
        }


    }

    /**
     * 显示资源库
     */
    private void showDocLib() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.logd(TAG, "open resource lib");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // The fragment is reused, and it is added only if it is not already added, so the
        // container never holds it twice. show() is applied in both cases.
        if (docLibFragment != null) {
            // 如果已经初始化过了，那么直接进行展示
            if (!docLibFragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_doc_lib, docLibFragment);
            }
        } else {
            // 初始化
            docLibFragment = new DocLibFragment(isGroupStart ? BaseRoomActivity.this.mainRoomId : roomId);
            docLibFragment.setListener(docLibListener);
            fragmentTransaction.add(R.id.fl_doc_lib, docLibFragment);
        }
        fragmentTransaction.show(docLibFragment).commit();
    }

    /**
     * 处理dom流过来的事件，同步到boardvew
     */
    private void syncDomVideo(DomVideoBean domVideoBean, String action, ArrayList<DocPageInfo> list) {
        if (PatchProxy.proxy(new Object[]{domVideoBean, action, list}, this, changeQuickRedirect, false, 638, new Class[]{DomVideoBean.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 只处理比本地已记录的消息更新的消息
            DomVideoBean.ValueBean value = domVideoBean.getValue();
            if(domReceiveTimes.containsKey(value.getRid())) {
                Long cacheTime = domReceiveTimes.get(value.getRid());
                // A message is dropped when its receive time is not newer than the last one stored
                // for the same rid. Equal times count as stale: with 1000 cached, an incoming 1000
                // is ignored. A cached null or 0 counts as no record, so the message passes.
                if(cacheTime != null && cacheTime != 0l && value.getReceiveTime() <= cacheTime) {
                    Tools.log(TAG, "domSync docDone add not latest data");
                    return;
                }
            }
            // The time is stored before any handling, so it stays recorded even when the page
            // lookup below finds nothing or an exception is caught.
            domReceiveTimes.put(value.getRid(), value.getReceiveTime());
            DocPageInfo docPageInfo = null;
            // With a non-empty page list and any operation other than delete, the message is
            // handled here as a page to show. None of the operation branches below run. If no page
            // matches the rid, nothing is shown, but the time stays recorded.
            if (list != null && !list.isEmpty() && !"delete".equals(value.getOperation())) {
                for (DocPageInfo info : list) {
                    if (TextUtils.equals(info.getDocid(), value.getRid())) {
                        docPageInfo = info;
                        break;
                    }
                }
                if (docPageInfo == null) return;
                // The document is removed from the menu only when neither load callback is set and
                // classType is 0.
                if (docListener == null && docDataCallback == null && classType == 0) {
                    if (docMenuView != null) {
                        DocListBean bean = new DocListBean();
                        bean.setId(value.getRid());
                        bean.setName(docPageInfo.getFileName());
                        bean.setType(3);
                        docMenuView.removeDocument(bean);
                    }
                }
                // Here addVideoPage gets true, while the add branch below passes false.
                boardView.addVideoPage(value, docPageInfo, true);
                return;
            }

            // 处理拖拽、缩放、删除等操作
            String operation = value.getOperation();
            // Both drag and zoom are handed to addVideoBean unchanged.
            if (!TextUtils.equals(operation, "drag") && !TextUtils.equals(operation, "zoom")) {
                if (TextUtils.equals(operation, "zoomIn")) {
                    boardView.updateVideoState(value);
                } else if (TextUtils.equals(operation, "enlarge")) {
                    int flag = value.getData().getPptDisplay();
                    boardView.setDocState(value.getRid(), flag);
                } else if (TextUtils.equals(value.getOperation(), "scroll")) {
                    boardView.pauseVideoBean(value);
                } else {
                    if (domVideoBean.getValue().getOperation().equals("zoom")) {
                        boardView.addVideoBean(value);
                        return;
                    }
                    if (TextUtils.equals(operation, "delete")) {
                        boardView.pauseMediaById(value.getRid());
                        // Only classType 0 touches the document menu.
                        if(classType == 0) {
                            docMenuView.selectDocument(value.getRid());
                        }
                    } else if (TextUtils.equals(operation, "add")) {
                        if (list != null && !list.isEmpty()) {
                            for (DocPageInfo info : list) {
                                if (TextUtils.equals(info.getDocid(), value.getRid())) {
                                    docPageInfo = info;
                                    break;
                                }
                            }
                        }
                        // If the list has no page for this rid, the page info carried in the
                        // message data is used instead.
                        if (docPageInfo == null) {
                            docPageInfo = value.getData().getProperty();
                        }

                        if(classType == 0) {
                            if (docMenuView != null) {
                                DocListBean bean = new DocListBean();
                                bean.setId(value.getRid());
                                bean.setName(docPageInfo.getFileName());
                                bean.setType(3);
                                docMenuView.removeDocument(bean);
                            }
                        }
                        boardView.addVideoPage(value, docPageInfo, false);
                    } else if (TextUtils.equals("minimize", value.getOperation())) {
                        boardView.resumeMediaById(value.getRid());
                    } else if (TextUtils.equals("restore", value.getOperation())) {
                        // The flag from the message property is passed as the video source.
                        String videoUrl = value.getData().getProperty().getFlag();
                        boardView.addVideoSource(value, value.getRid(), videoUrl, false);
                    } else if (TextUtils.equals("docZoomRatio", value.getOperation())) {
                        boardView.resumeVideoBean(value);
                    }
                }
            } else {
                boardView.addVideoBean(value);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 设置文档加载完成监听
     */
    private void setDocListener(PageLoadCallback docListener) {
        this.docListener = docListener;
    }

    /**
     * 设置文档加载数据回调
     */
    private void setPageListener(DocDataCallback docDataCallback) {
        this.docDataCallback = docDataCallback;
    }

    /**
     * 连接笔
     */
    private void connectPen(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[] { bleDevice }, this, changeQuickRedirect, false, 585,
                new Class[] { BleDevice.class }, Void.TYPE).isSupported) {
            return;
        }

        // The connect path, G() then connectBleDevice, runs only when m0 reports the device as not
        // connected. Otherwise the call only logs a warning.
        if (!d2.b_2.N().m0(bleDevice)) {
            d2.b_2.N().G();
            connectBleDevice(bleDevice);
        } else {
            Tools.logw("QQ", "蓝牙设备 已经连接");
        }
    }

    public interface BoolCallback {
        void onResult(boolean result);
    }

    private interface DocDataCallback {

        void onPagesUpdated(JSONArray doc, ArrayList<DocPageInfo> pages);

        void onDocDataFailed();
    }

    private interface PageLoadCallback {

        void onPagesLoaded(JSONArray image, ArrayList<DocPageInfo> docPageInfo);

        void onComplete();
    }

}
