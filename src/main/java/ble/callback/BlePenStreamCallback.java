package ble.callback;

import ble.model.CoordPoint;

/**
 * What the pen reports once its stream is open: points, session, clock, battery and warnings.
 */
public abstract class BlePenStreamCallback {

    public abstract void onCoordDraw(CoordPoint coordPoint);

    public abstract void onNewSession(String hardVersion, String softVersion, String syncNum);

    /** type 1: the pen's clock (ms); type 2: its sleep time (minutes). */
    public abstract void onPenTimeOrPenOffTime(int type, long time);

    public abstract void onRemainBatteryAndMemory(int batteryPercent, int memoryPercent, int offlineDataLength);

    public abstract void onWarnActiveReport(int code);
}
