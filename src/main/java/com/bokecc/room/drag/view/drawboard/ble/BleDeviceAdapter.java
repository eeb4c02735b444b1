/*
 * Keeps the pens found by scans in a list without duplicates and binds each one to a row with a
 * connect or disconnect button. Taps go to the listener set through setOnDeviceListener. addDevice
 * and updateDevice both drop any entry with the same c() and append the new one, so a device found
 * again moves to the end. The adapter never calls notifyDataSetChanged itself, so after adding or
 * clearing, the caller must notify it for the list to redraw.
 */
package com.bokecc.room.drag.view.drawboard.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

import ble.pen.PenStreamManager;

/**
 * The pens a scan found, each with a button to connect it (or disconnect it when it is connected).
 */
public class BleDeviceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept in the order the devices were added, with at most one entry per c() value, as addDevice
     * keeps it.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    /**
     * May stay null; both click handlers then do nothing.
     */
    private BleDeviceAdapterListener listener;

    public interface BleDeviceAdapterListener {
        void onConnectClick(BleDevice device);

        void onDisconnectClick(BleDevice device);

        void onDeviceClick(BleDevice device);
    }

    public BleDeviceAdapter(Context context) {
        this.context = context;
    }

    public void setOnDeviceListener(BleDeviceAdapterListener listener) {
        this.listener = listener;
    }

    public void addDevice(BleDevice device) {
        // Removing first keeps one entry per device: with [A, B] and A found again, the list
        // becomes [B, A].
        removeDevice(device);
        devices.add(device);
    }

    /** A device found again replaces its old entry. */
    public void updateDevice(BleDevice device) {
        addDevice(device);
    }

    private void removeDevice(BleDevice device) {
        // Walks from the end so that removing an entry does not shift the indices still to be
        // checked.
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).c().equals(device.c())) {
                devices.remove(i);
            }
        }
    }

    public void clearDevices() {
        devices.clear();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BleDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever an entry is removed or the list is
        // cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; the texts and both click handlers are set again below, so a reused row
        // keeps nothing from the device it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cc_item_ble_device, parent, false);
        }
        final BleDevice device = getItem(position);
        // Read once when the row is bound. The button's label and its action both use this value
        // until the row is bound again, which needs the caller to notify the adapter.
        final boolean connected = PenStreamManager.getInstance().isDeviceConnected(device);
        ((TextView) convertView.findViewById(R.id.cc_ble_device_name)).setText(device.e());
        ((TextView) convertView.findViewById(R.id.cc_ble_device_mac)).setText(device.d());
        Button button = convertView.findViewById(R.id.cc_ble_device_connect);
        button.setText(connected ? R.string.cc_ble_disconnect : R.string.cc_ble_connect);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onDisconnectClick(device);
                } else {
                    listener.onConnectClick(device);
                }
            }
        });
        // A tap on the row outside the button reports the device itself, apart from connect and
        // disconnect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceClick(device);
                }
            }
        });
        return convertView;
    }
}
