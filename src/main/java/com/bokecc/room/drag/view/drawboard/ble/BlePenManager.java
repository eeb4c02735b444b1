package com.bokecc.room.drag.view.drawboard.ble;

/**
 * Holds the smart-pen licence that the classroom's own example app hands to its rooms; other apps
 * pass their licence in the room's intent instead.
 */
public class BlePenManager {
    private static byte[] bleDevice;

    public static byte[] getBleDevice() {
        return bleDevice;
    }
}
