/*
 * Result of one BleManager.write(), which reports success as current 1 of total 1.
 */
package ble.callback;

import com.tstudy.blepenlib.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
