/*
 * Keeps a single shared instance that holds one Link per device, keyed by BleDevice.d(); connect,
 * write, notify and the state queries all look a device up in that map. A scan gathers devices
 * once per MAC and ends either on its timeout or through cancelScan, which runs the same finishing
 * step. Every Android scan and GATT event is posted to a main-looper handler, so the listeners are
 * called on the main thread. A link counts as connected only after its services have been
 * discovered.
 */
package ble.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ble.callback.BleGattCallback;
import ble.callback.BleNotifyCallback;
import ble.callback.BleScanCallback;
import ble.callback.BleWriteCallback;

/**
 * The pens' Bluetooth LE link: scan, connect, write a characteristic and listen to one. Every
 * callback is handed on on the main looper.
 */
public class BleManager {
    /**
     * Scan length in milliseconds, after which the timeout ends the scan.
     */
    private static final long SCAN_PERIOD = 10000;
    /**
     * Standard client characteristic configuration descriptor; writing the enable value to it
     * turns on notifications on the pen.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager instance = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * connect() puts a link here and a failed or dropped connection removes it; a second connect
     * with the same key replaces the entry.
     */
    private final Map<String, Link> links = new HashMap<>();
    private Context context;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Non-null only while a scan runs, and cancelScan() uses this as its sign that a scan is
     * running.
     */
    private Runnable scanTimeout;

    public static BleManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Starts the pen library with the licence the room was given. A licence is checked by the pen
     * maker's licence service, which can't be reached from here, so every licence is refused.
     */
    public boolean sendRawData(Context context, byte[] licence) {
        // connect() hands this context to connectGatt, so the field stays null until this method
        // has run.
        this.context = context.getApplicationContext();
        return false;
    }

    /**
     * Only false has an effect, ending any running scan; true does nothing.
     */
    public void setScanEnabled(boolean enable) {
        if (!enable) {
            cancelScan();
        }
    }

    public void scan(final BleScanCallback callback) {
        // An earlier scan is finished first, so its callback gets onScanFinished before the new
        // scan starts.
        cancelScan();
        final BluetoothAdapter adapter = getBluetoothAdapter();
        final List<BleDevice> found = new ArrayList<>();
        final List<String> macs = new ArrayList<>();
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BleDevice bleDevice = new BleDevice(device, rssi, scanRecord, System.nanoTime());
                        callback.onLeScan(bleDevice);
                        // onLeScan sees every advertisement, but the list and onScanning see each
                        // MAC once; a pen advertising three times gives three onLeScan calls and
                        // one onScanning.
                        if (!macs.contains(device.getAddress())) {
                            macs.add(device.getAddress());
                            found.add(bleDevice);
                            callback.onScanning(bleDevice);
                        }
                    }
                });
            }
        };
        // Short-circuit: startLeScan is tried only when an adapter exists and is on.
        boolean started = adapter != null && adapter.isEnabled() && adapter.startLeScan(leScanCallback);
        callback.onScanStarted(started);
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                if (leScanCallback != null && adapter != null) {
                    adapter.stopLeScan(leScanCallback);
                }
                // Clearing both fields marks the scan as over, so a later cancelScan() does
                // nothing.
                leScanCallback = null;
                scanTimeout = null;
                callback.onScanFinished(found);
            }
        };
        // A failed start is finished at once with delay 0, so onScanFinished still follows
        // onScanStarted, with an empty list.
        handler.postDelayed(scanTimeout, started ? SCAN_PERIOD : 0);
    }

    /** Stops a running scan; its callback still gets the devices found so far. */
    public void cancelScan() {
        if (scanTimeout != null) {
            // The pending timeout is removed and run directly, which finishes the scan on the
            // caller's thread, and onScanFinished comes once.
            handler.removeCallbacks(scanTimeout);
            scanTimeout.run();
        }
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        final Link link = new Link(bleDevice, callback);
        // The link is stored before connectGatt, so the GATT events posted later can find it and
        // remove it.
        links.put(bleDevice.d(), link);
        callback.onStartConnect();
        link.gatt = bleDevice.getDevice().connectGatt(context, false, link);
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = links.get(bleDevice.d());
        if (link != null && link.gatt != null) {
            // Marks the drop as requested, so onDisConnected later gets true; an unknown device or
            // one without a gatt is ignored.
            link.active = true;
            link.gatt.disconnect();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return getConnectState(bleDevice) == BluetoothProfile.STATE_CONNECTED;
    }

    public int getConnectState(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.d());
        // A link that is still connecting or discovering services reads as disconnected.
        return link != null && link.ready ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    public List<BleDevice> getConnectedDevices() {
        List<BleDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.ready) {
                list.add(link.device);
            }
        }
        return list;
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Link link = links.get(bleDevice.d());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, characteristicUuid);
        // A missing link, service or characteristic fails with code 102, and nothing is written.
        if (characteristic == null) {
            callback.onWriteFailure(new BleException(102, "this characteristic not support write!"));
            return;
        }
        // Each link keeps one write callback, so a second write before the first completes takes
        // over the result of the first.
        link.writeCallback = callback;
        characteristic.setValue(data);
        // If Android does not accept the write, failure is reported here with code 101.
        if (!link.gatt.writeCharacteristic(characteristic)) {
            callback.onWriteFailure(new BleException(101, "gatt writeCharacteristic fail"));
        }
    }

    public void startNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = links.get(bleDevice.d());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException(102, "this characteristic not support notify!"));
            return;
        }
        link.notifyCallback = callback;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        // Without the descriptor there is nothing to write, so success is reported at once;
        // otherwise onDescriptorWrite reports the result.
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            callback.onNotifyFailure(new BleException(101, "gatt writeDescriptor fail"));
        }
    }

    /** One pen's GATT connection; its events come on a binder thread and go on on the main looper. */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        BluetoothGatt gatt;
        BleWriteCallback writeCallback;
        BleNotifyCallback notifyCallback;
        boolean ready;
        boolean active;

        Link(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            // Gives null when there is no gatt yet or the service is absent; getCharacteristic may
            // also give null.
            if (gatt == null || gatt.getService(UUID.fromString(serviceUuid)) == null) {
                return null;
            }
            return gatt.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(characteristicUuid));
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // A new connection is not yet usable: onServicesDiscovered decides the
                        // outcome, so onConnectSuccess waits for discovery.
                        gatt.discoverServices();
                        return;
                    }
                    // Every other state ends the link. The flag ready then tells a working link
                    // that was lost, which gets onDisConnected, from a failed attempt, which gets
                    // onConnectFail.
                    gatt.close();
                    links.remove(device.d());
                    if (ready) {
                        ready = false;
                        gattCallback.onDisConnected(active, device);
                    } else {
                        gattCallback.onConnectFail(device, new BleException(status, "Gatt Exception Occurred!"));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        ready = true;
                        gattCallback.onConnectSuccess(device);
                    } else {
                        // Failed discovery disconnects, and the state change that follows, with
                        // ready still false, reports onConnectFail.
                        Link.this.gatt.disconnect();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // The bytes are read before posting, because write() can set a new value on the same
            // characteristic object before the runnable runs.
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A write event with no registered callback is dropped.
                    if (writeCallback == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeCallback.onWriteSuccess(1, 1, value);
                    } else {
                        writeCallback.onWriteFailure(new BleException(status, "Gatt Exception Occurred!"));
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (notifyCallback == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        notifyCallback.onNotifyFailure(new BleException(status, "Gatt Exception Occurred!"));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Changes that arrive while no notify callback is set are dropped.
                    if (notifyCallback != null) {
                        notifyCallback.onNotify(value);
                    }
                }
            });
        }
    }
}
