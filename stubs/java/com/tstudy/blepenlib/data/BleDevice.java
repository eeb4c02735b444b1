/*
 * Stand-in for the smart pen SDK's scanned-device record (the pen is a Bluetooth device that can't
 * be had here). Only the members the code calls, under the names it calls them by.
 */
package com.tstudy.blepenlib.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The key the device is remembered by: its name followed by its address. */
    public String c() {
        return e() + d();
    }

    /** The device's MAC address. */
    public String d() {
        return device == null ? null : device.getAddress();
    }

    /** The device's advertised name. */
    public String e() {
        return device == null ? null : device.getName();
    }
}
