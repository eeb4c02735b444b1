/*
 * Hosts the panel for pairing a Bluetooth pen, switching among a hint, scanning, scan-result,
 * success and failure panel and showing found devices in a list. Scan and connection callbacks
 * (onScanStarted, onScanning, onDeviceAdded, onConnectSuccess) feed the device list and pick the
 * visible panel, while button clicks change the panel and report the user's choice to a
 * PenStateListener. The views and the device adapter are only set up in initView, so every other
 * method that touches them needs initView to have run first. Each method first asks PatchProxy and
 * returns at once if it reports the call as supported.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.drawboard.ble.BleDeviceAdapter;
import com.bokecc.room.drag.view.widget.CCDialogView;
import ble.pen.PenStreamManager;
import com.tstudy.blepenlib.data.BleDevice;

/**
 * Serves as the click listener for its own buttons, so onClick tells them apart by view id.
 */
public class CCSmartPenDialog extends CCDialogView implements View.OnClickListener {
    private static final String TAG = "CCSmartPenDialog";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The five STATE_ values are the only inputs updateState acts on; any other value leaves the
     * panels untouched.
     */
    public static final int STATE_HINT = 1;
    public static final int STATE_SCAN = 2;
    public static final int STATE_SCAN_RESULT = 3;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_FAILURE = 5;
    /**
     * May stay null; every callback through it is guarded, so the panel still changes state when
     * no one is listening.
     */
    private PenStateListener listener;

    private View rootView;
    private ImageView penCloseButton;
    private View connectHintView;
    private View connectScanView;
    private View connectScanResultView;
    private View connectSuccessView;
    private View connectFailureView;
    private TextView startConnectButton;
    private TextView disconnectButton; // 断开连接
    private TextView rescanButton;
    private TextView stopScanButton; // 停止搜索


    private TextView remainBatteryText;
    private TextView remainMemoryText;
    private TextView penNameText;

    /**
     * Width used when not full screen; it is set only by setSize and read by applyWidth.
     */
    private int normalWidth;

    public CCSmartPenDialog(@NonNull Context context) {
        super(context);
    }

    public CCSmartPenDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CCSmartPenDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(int totalWidth, int paddingWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(totalWidth), new Integer(paddingWidth)}, this, changeQuickRedirect, false, 1679, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adds the padding once for each side, e.g. totalWidth 400 and paddingWidth 20 give 440.
        normalWidth = totalWidth + (paddingWidth << 1);
        // Needs rootView, so this must come after initView.
        applyWidth(false);
    }

    public void setBatteryAndMemory(int battery, int memory) {
        if (PatchProxy.proxy(new Object[]{new Integer(battery), new Integer(memory)}, this, changeQuickRedirect, false, 1677, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Numbers are shown as given with a percent sign, e.g. 80 and 35 become "80%" and "35%";
        // no range is enforced.
        remainBatteryText.setText(battery + "%");
        remainMemoryText.setText(memory + "%");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1670, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final int vid = v.getId();
        // The scan panel is shown before the listener is told, so the user sees the change even
        // when no listener is set.
        if (vid == R.id.start_connect_btn) {
            showState(STATE_SCAN);
            if (listener == null) return;
            listener.onRescan();
        } else if (vid == R.id.disconnect_btn) {
            // Returns to the hint panel and empties the list, so devices from the old scan do not
            // show on the next open.
            showState(STATE_HINT);
            deviceAdapter.clearDevices();
            deviceAdapter.notifyDataSetChanged();
            if (listener == null) return;
            listener.onDisconnect();
        } else if (vid == R.id.rescan) {
            if (listener == null) return;
            listener.onRescan();
        } else if (vid == R.id.stop_scan) {
            // Tells the listener before switching to the hint panel.
            if (listener != null) {
                listener.onStopScan();
            }
            showState(STATE_HINT);
        } else if (vid == R.id.pen_close) {
            // Closes the dialog first and then reports onClose, unlike dismissDialog, which
            // reports onStopScan.
            dismiss();
            if (listener == null) return;
            listener.onClose();
        }
    }

    public void showState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1671, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Always makes the dialog itself visible as well as choosing the panel.
        updateState(state, true);
    }

    public void updateState(int state, boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1672, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog's own visibility is set before the state is checked, so even an unknown state
        // still shows or hides it.
        setVisibility(isVisible ? VISIBLE : GONE);
        if (state == STATE_HINT) {
            connectHintView.setVisibility(View.VISIBLE);
            connectScanView.setVisibility(View.GONE);
            connectScanResultView.setVisibility(View.GONE);
            connectSuccessView.setVisibility(GONE);
        } else if (state == STATE_SUCCESS) {
            connectHintView.setVisibility(View.GONE);
            connectScanView.setVisibility(View.GONE);
            connectScanResultView.setVisibility(View.GONE);
            connectSuccessView.setVisibility(VISIBLE);
        } else if (state == STATE_FAILURE) {
            connectHintView.setVisibility(View.GONE);
            connectScanView.setVisibility(View.GONE);
            connectScanResultView.setVisibility(View.GONE);
            connectSuccessView.setVisibility(GONE);
            connectFailureView.setVisibility(VISIBLE);
            return;
        } else if (state == STATE_SCAN_RESULT) {
            connectHintView.setVisibility(View.GONE);
            connectScanView.setVisibility(View.GONE);
            connectScanResultView.setVisibility(View.VISIBLE);
            connectSuccessView.setVisibility(GONE);
        } else if (state == STATE_SCAN) {
            connectHintView.setVisibility(View.GONE);
            connectScanView.setVisibility(View.VISIBLE);
            connectScanResultView.setVisibility(View.GONE);
            connectSuccessView.setVisibility(GONE);
        } else {
            // unknown state: leave the views as they are
            return;
        }
        // Reached by the hint, success, scan-result and scan states, so the failure panel is
        // hidden whenever one of those is shown.
        connectFailureView.setVisibility(GONE);
    }

    public void onDeviceAdded(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 1676, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uses updateDevice, while onScanning uses addDevice; both redraw the list at once.
        deviceAdapter.updateDevice(device);
        deviceAdapter.notifyDataSetChanged();
    }

    public void onConnectSuccess(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 1675, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }
        showState(STATE_SUCCESS);
        // Calls device.e() straight away, so device must not be null.
        penNameText.setText(device.e());
        // The scan list is cleared once a pen is connected, so it starts empty on the next scan.
        deviceAdapter.clearDevices();
        deviceAdapter.notifyDataSetChanged();
    }

    public void onScanStarted(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1673, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Checks the adapter for null, so this is harmless if called before initView.
        if (deviceAdapter != null) {
            deviceAdapter.clearDevices();
            deviceAdapter.notifyDataSetChanged();
        }
        showState(STATE_SCAN);
    }

    public void onScanning(BleDevice result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1674, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }
        if (deviceAdapter != null && result != null) {
            deviceAdapter.addDevice(result);
            deviceAdapter.notifyDataSetChanged();
            // Each non-null result switches to the scan-result panel, so the first device found
            // replaces the scanning panel.
            showState(STATE_SCAN_RESULT);
        }
    }

    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closing this way reports onStopScan so any running scan can be ended; onClose is not
        // sent.
        dismiss();
        if (listener != null) {
            listener.onStopScan();
        }
    }

    /**
     * Created in initView; onClick and onDeviceAdded use it without a null check.
     */
    private BleDeviceAdapter deviceAdapter;

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates the layout into this view, so all findViewById calls below search it.
        LayoutInflater.from(mContext).inflate(R.layout.cc_dialog_smart_pen_layout, this, true);

        rootView = findViewById(R.id.rootView);

        penCloseButton = findViewById(R.id.pen_close);

        connectHintView = findViewById(R.id.connect_hint);
        connectScanView = findViewById(R.id.connect_scan);
        connectScanResultView = findViewById(R.id.connect_scan_result);
        connectSuccessView = findViewById(R.id.connect_success);
        connectFailureView = findViewById(R.id.connect_failure);

        startConnectButton = findViewById(R.id.start_connect_btn);
        disconnectButton = findViewById(R.id.disconnect_btn);
        remainBatteryText = findViewById(R.id.remainBatteryPer);
        remainMemoryText = findViewById(R.id.remainMemoryPer);
        penNameText = findViewById(R.id.pen_name);
        deviceAdapter = new BleDeviceAdapter(mContext);
        deviceAdapter.setOnDeviceListener(new BleDeviceAdapter.BleDeviceAdapterListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnectClick(BleDevice info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1681, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A connect tap on a list row goes to the listener, which does the actual
                // connecting.
                if (listener != null) {
                    listener.onDeviceConnect(info);
                }
            }

            @Override
            public void onDisconnectClick(BleDevice info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1682, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A disconnect tap goes straight to the PenStreamManager singleton, not through
                // the listener, and only acts if that device is connected.
                if (PenStreamManager.getInstance().isDeviceConnected(info)) {
                    PenStreamManager.getInstance().disconnectDevice(info);
                }
            }

            @Override
            public void onDeviceClick(BleDevice info) {
            }
        });
        ListView list_device = (ListView) findViewById(R.id.list_device);
        list_device.setAdapter(deviceAdapter);

        stopScanButton = findViewById(R.id.stop_scan);
        rescanButton = findViewById(R.id.rescan);

        // All five buttons share this object's onClick, which tells them apart by view id.
        startConnectButton.setOnClickListener(this);
        penCloseButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        rescanButton.setOnClickListener(this);
        stopScanButton.setOnClickListener(this);
    }

    public void setIsFullScreen(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1678, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing false goes back to normalWidth, which stays 0 until setSize has been called.
        applyWidth(isFullScreen);
    }

    private void applyWidth(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1680, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        final int width;
        // Full screen uses the whole screen width from Tools; otherwise it uses the width saved by
        // setSize.
        if (isFullScreen)
            width = Tools.getScreenWidth();
        else
            width = normalWidth;
        lp.width = width;
        // Layout params are set again so the new width takes effect.
        rootView.setLayoutParams(lp);
    }

    public void setListener(PenStateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host to run the actual Bluetooth work; the dialog only reports what the
     * user chose.
     */
    public interface PenStateListener {
        /**
         * 连接
         *
         * @param device 连接对象
         */
        void onDeviceConnect(BleDevice device); // 主动对设备进行连接

        /**
         * 重新搜索
         */
        void onRescan();

        /**
         * 断开连接
         */
        void onDisconnect();

        /**
         * 取消关联弹窗
         */
        void onClose();

        /**
         * 停止搜索
         */
        void onStopScan();
    }
}
