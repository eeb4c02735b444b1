/*
 * Listener for one notifying characteristic: whether enabling worked, then each changed value's
 * bytes.
 */
package ble.callback;

import com.tstudy.blepenlib.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onNotify(byte[] data);
}
