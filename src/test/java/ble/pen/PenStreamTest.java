/*
 * A Robolectric test of the pen stream manager against a shadow Bluetooth stack, run on a paused
 * main looper so work advances only when idle is called. connect opens the pen connection, builds
 * a GATT service with one write and one notify characteristic, and replays the connection and
 * descriptor callbacks by hand. receive then feeds notification bytes through that same callback.
 * The listeners fill points and events, which the assertions read, and crc computes the trailer a
 * frame must carry to be accepted.
 */
package ble.pen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import ble.callback.BleGattCallback;
import ble.callback.BlePenStreamCallback;
import ble.model.CoordPoint;
import util.HexUtils;

/** The pen's stream: its frames' CRC, the page address and the points of a stroke. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PenStreamTest {
    /**
     * Points passed to onCoordDraw, in arrival order.
     */
    private final List<CoordPoint> points = new ArrayList<>();
    /**
     * Connection outcomes as text, in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    private BluetoothGatt gatt;
    /**
     * The callback the connection registered with the GATT; calling it stands in for the radio.
     */
    private BluetoothGattCallback link;
    private BluetoothGattCharacteristic notify;

    @Test
    public void licenceIsRefusedAndAStrokeIsParsed() {
        // The room's start of the pen: the maker's licence service can't be reached, so it is refused.
        assertFalse(BleManager.getInstance().sendRawData(RuntimeEnvironment.getApplication(), new byte[]{1, 2, 3}));
        connect();
        // On notify the handshake goes out first, with its CRC-8 at the end.
        assertArrayEquals(HexUtils.hexToBytes("0208002B"), shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("connected", events.get(0));

        // A page address (book 564, owner 17, section 5, em 300), a pen-down point and a pen-up.
        String frame = "02 9F 15  0B 34 12 01 05 00 2C 01  0C 64 01 10 02 20 03  07 01 00 00 00 00";
        // A trailer of FF in place of the frame's CRC gets the frame dropped, so no point arrives.
        receive(frame + " FF");
        assertEquals(0, points.size());
        // The same bytes with their CRC appended yield exactly two points.
        receive(frame + " " + crc(frame));
        assertEquals(2, points.size());
        CoordPoint down = points.get(0);
        assertEquals(-26, down.actionType);
        assertEquals("300.5.17.564", down.pageAddress);
        assertEquals(528, down.coordX);
        assertEquals(800, down.coordY);
        assertEquals(356, down.coordForce);
        assertEquals(-25, points.get(1).actionType);
        assertEquals("300.5.17.564", points.get(1).pageAddress);
    }

    private void connect() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        PenStreamManager.getInstance().connectPen(new BleDevice(device, 0, null, 0), new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                events.add("failed");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice) {
                events.add("connected");
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
            }
        }, new BlePenStreamCallback() {
            @Override
            public void onCoordDraw(CoordPoint coordPoint) {
                points.add(coordPoint);
            }

            @Override
            public void onNewSession(String hardVersion, String softVersion, String syncNum) {
            }

            @Override
            public void onPenTimeOrPenOffTime(int type, long time) {
            }

            @Override
            public void onRemainBatteryAndMemory(int batteryPercent, int memoryPercent, int offlineDataLength) {
            }

            @Override
            public void onWarnActiveReport(int code) {
            }
        });
        // Runs whatever the connect call posted before the device's GATT is fetched.
        idle(500);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        link = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 00002902 is the standard client characteristic configuration descriptor, which is
        // written to enable notifications.
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE);
        notify.addDescriptor(config);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Reports the link as up, then idles long enough for the manager's follow-up steps before
        // the descriptor write is acknowledged.
        link.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1500);
        link.onDescriptorWrite(gatt, config, BluetoothGatt.GATT_SUCCESS);
        idle(100);
    }

    private void receive(String hex) {
        // The spaces are only for reading; hexToBytes needs two digits per byte with nothing
        // between them.
        notify.setValue(HexUtils.hexToBytes(hex.replace(" ", "")));
        link.onCharacteristicChanged(gatt, notify);
        // A short idle runs any work posted while the notification was handled, before the
        // assertions look at points.
        idle(10);
    }

    /**
     * A CRC-8 with polynomial 0x07 that starts at 0, runs over all bytes, and is then XORed with
     * 0x55. An empty frame gives "55", and the single byte 80 gives "DC".
     */
    private static String crc(String hex) {
        byte[] data = HexUtils.hexToBytes(hex.replace(" ", ""));
        int crc = 0;
        for (byte b : data) {
            // Masking stops a negative byte from sign-extending into the upper bits.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Shift left and, if the top bit was set, XOR in the polynomial; masking keeps the
                // register at 8 bits.
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        // Two upper-case digits, the form hexToBytes reads back.
        return String.format("%02X", crc ^ 0x55);
    }

    private static void idle(long ms) {
        // Advances the paused looper's clock and runs each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
