/*
 * Listener that BleManager.connect() drives: onStartConnect first, then onConnectSuccess after
 * service discovery, or onConnectFail.
 */
package ble.callback;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

/**
 * Connection events of one pen.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice);

    /**
     * isActiveDisConnected is true when BleManager.disconnect() started the drop.
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice);
}
