package ble.callback;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.List;

/**
 * Scan events: each device as it is found, then the whole list when the scan ends.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
