package ble.pen;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

import ble.callback.BleGattCallback;
import ble.callback.BleNotifyCallback;
import ble.callback.BlePenStreamCallback;
import ble.callback.BleScanCallback;
import ble.callback.BleWriteCallback;
import ble.callback.PenStreamError;
import ble.model.CoordPoint;
import ble.crc.CrcCalculator;
import ble.crc.CrcConstants;
import util.CryptoUtils;
import util.HexUtils;
import util.Logger;
import util.PenKeyUtils;
import util.SharedPrefs;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PenStreamManager {
    /**
     * Built eagerly when the class loads; getInstance builds a new one only if this field is null.
     */
    private static PenStreamManager instance = new PenStreamManager();
    private BleDevice bleDevice;
    private BleWriteCallback writeCallback;
    private BleNotifyCallback notifyCallback;
    private BleGattCallback gattCallback;
    /**
     * Bound to the main looper, so every queued message, and the BLE calls those messages make,
     * runs on the main thread in the order it was posted.
     */
    private PenStreamHandler handler;
    /**
     * Commands written without waiting for a pen reply. The head is the one in flight, and
     * onWriteSuccess removes it and writes the next. The list is null until openPenStream creates
     * it, and HANDLER_DATA drops commands while it is null.
     */
    private LinkedList<String> writeCommands;
    /**
     * Commands that wait for a pen reply. The head is the one sent; handleBleData removes it when
     * the matching reply arrives. HANDLER_WRITE_ADD ignores a string that is already queued.
     */
    private LinkedList<String> notifyCommands;
    /**
     * Each page maps an index to hex command strings. handlePenExpert reads characters 6 to 8 of
     * each string as the index the pen echoes back when it asks for a resend.
     */
    private ArrayList<SparseArray<String>> firmwarePages;//固件数据
    private int pageIndex;//当前写到固件的页数 从0开始
    /**
     * Used to parse the fixed epoch string that pen seconds count from, and to format times for
     * logs. SimpleDateFormat parses in the device's default time zone, so the base moves with that
     * zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);

    /**
     * penX and penY hold the last absolute coordinate. Delta sections add to them, so their values
     * carry from one packet to the next.
     */
    private int penX;
    private int penY;
    private int forceValue;
    private long penTimestamp;
    private int strokeNum;
    /**
     * True from the first point of a stroke until a pen-up section. It decides whether a point is
     * sent as type -26 (first) or -114 (following).
     */
    private boolean penDown = false;
    /**
     * Set by a pen-down section, then advanced by each pen-up section's frame count and kept to
     * 0..255.
     */
    private int frameNum = -1;
    /**
     * Last accepted coordinate package number (0..31); -1 means none yet. openPenStream and
     * resetStreamState set it back to -1.
     */
    private int packageNum = -1;
    /**
     * Only read while lostPackageNums is non-empty; at that point only the packet with this number
     * may be parsed.
     */
    private int analyzeNum;//期望解析的下一个包编号
    /**
     * Packets that arrived ahead of analyzeNum while gaps were open. They are drained in arrival
     * order once the gap before them is filled.
     */
    private ConcurrentLinkedQueue<byte[]> pendingPackets; //待解析的数据包
    /**
     * Package numbers seen as skipped. Their count and values make up the 021F report that
     * sendLostPackageList builds.
     */
    private ConcurrentLinkedQueue<Integer> lostPackageNums;//用于丢包比较
    private ConcurrentLinkedQueue<Integer> pendingNums;
    private BlePenStreamCallback penStreamCallback;

    /**
     * Offline transfer tally. offlineDataAllSize comes from the pen-info reply, and
     * offlineDataCurrentSize grows by 8 for each parsed section or point. offlineDataInRange stays
     * true while current is at most the total; once the total is passed, both sizes go back to 0.
     */
    private boolean offlineDataInRange;
    private int offlineDataAllSize;
    private int offlineDataCurrentSize;
    /**
     * Counts failed rescans, reconnects and notify failures while rebooting; past 2 the reboot
     * flow stops retrying. Starting the firmware write sets it to 100, which puts
     * HANDLER_WRITE_WITH_RESPONSE into its stricter boot filter.
     */
    private int reconnectCount;
    /**
     * Set from the app-location reply: true for value 1, false for value 2. While it is true,
     * HANDLER_WRITE_WITH_RESPONSE drops most commands.
     */
    private boolean bootMode = false;

    /**
     * Passed with penSyncNum to PenKeyUtils.derive to build the key that encrypts the pen's
     * password challenge.
     */
    private String deviceSecret;
    private String penSyncNum;
    private String penSoftVersion;
    private String penHardVersion;
    /**
     * When true, parsing skips both gap tracking and the offline-size tally.
     */
    private boolean lostTrackingDisabled;

    private final int protocolVersion = 2;

    private String bleDeviceKey;
    private String bleDeviceMac;
    private String lastCommand;
    /**
     * True while the pen is in or coming back from a reboot. Reconnect callbacks act only while it
     * is set, and handlePenInfoData then marks the version with a "boot-" prefix.
     */
    private boolean rebooting = false;
    /**
     * Last result byte from a 0xC2 reply. It is compared with the firmware command indices to
     * choose where a resend starts.
     */
    private int expertResultCode;
    /**
     * Counts resends of a 0242 command. It returns to 0 each time a 0242 command is queued through
     * HANDLER_DATA.
     */
    private int retryCount;
    /**
     * Built from the last page-address section and attached to every point after it, until the
     * next such section.
     */
    private String pageAddress;
    /**
     * Cleared each time a reply-expecting command is written, and set when a reply matches the
     * queue head. The timeout resends only while it is still false.
     */
    private boolean responseReceived;
    /**
     * When set, a switch back to MCU mode that is not the first reply after connecting queues a
     * status query. resetPenState clears it.
     */
    private boolean pendingStatusQuery;
    /**
     * Records which of two known commands preceded the last 0x92 reply.
     */
    private boolean bootRequested;

    /**
     * Set on notify success and cleared at the end of handlePenInfoData, so the model and version
     * warning fires at most once per notify session.
     */
    private boolean versionCheckPending;
    /**
     * True from notify success until the first app-location reply. That first reply is reported to
     * the app instead of starting firmware or query work.
     */
    private boolean justConnected;
    /**
     * Message codes for PenStreamHandler; each case in handleMessage below shows the flow it
     * drives.
     */
    private final int HANDLER_RESPONSE_TIMEOUT = 0;
    private final int HANDLER_DATA = 1;
    private final int HANDLER_WRITE = 2;
    private final int HANDLER_START_NOTIFY = 3;
    private final int HANDLER_SCAN_NEW = 4;
    private final int HANDLER_CONNECT_NEW = 5;
    private final int HANDLER_WRITE_ADD = 6;
    private final int HANDLER_WRITE_WITH_RESPONSE = 7;
    private final int HANDLER_WRITE_WITH_RESPONSE_0242 = 8;

    /**
     * Private so the singleton is the only instance.
     */
    private PenStreamManager() {
        handler = new PenStreamHandler(Looper.getMainLooper());
    }

    /**
     * Queued through HANDLER_WRITE_ADD, so it waits for a reply. Characters 2 to 4 give command
     * 0x08, and the reply 0x88 (0x88 - 0x80 = 0x08) is handled by handleAppLocation.
     */
    private void sendHandshake() {
        Message message = Message.obtain();
        message.what = this.HANDLER_WRITE_ADD;
        message.obj = "0208002B";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }

    public static PenStreamManager getInstance() {
        // Locks on the class so two callers cannot both build an instance when the field is null.
        synchronized (PenStreamManager.class) {
            if (instance == null) {
                instance = new PenStreamManager();
            }
        }
        return instance;
    }


    //解析删除笔内存结果
    private void handleDeleteMemoryResult(byte[] penData) {
        final int payloadDataLength = penData.length;
        // A frame is three header bytes, the payload whose length sits at index 2, and a trailing
        // CRC byte. That is why the array needs payloadLength + 4 bytes.
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handDelectMemoryResult " + "payloadDataLength<payloadLength+4");
            return;
        }

        // Clears the offline tally so that the next pen-info reply can set a new total;
        // handlePenInfoData takes a total only while the current size is 0.
        offlineDataAllSize = 0;
        offlineDataCurrentSize = 0;
        offlineDataInRange = false;
    }

    //解析笔休眠时间记录
    private void handleGetPenOfftimeData(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 6) {
            Logger.log("ignore handGetPenOfftimeData " + "payDataLength<6");
            return;
        }
        // 16-bit little-endian value from bytes 3 and 4; for example 0x1E, 0x00 gives 30. Type 2
        // in the callback marks an off-time value, and handleGetPenRtc uses type 1 for the clock.
        long penOffTimeNum = penData[3] & 0xff;
        penOffTimeNum = penOffTimeNum + ((penData[4] & 0xff) << 8);


        Log.d("BlePenStreamManager_tag", "handGetPenOfftimeData: " + penOffTimeNum);
        if (penStreamCallback != null) {
            penStreamCallback.onPenTimeOrPenOffTime(2, penOffTimeNum);
        }

    }

    //解析笔RTC
    private void handleGetPenRtc(byte[] penData) {
        final int payloadDataLength = penData.length;
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handGetPenRTC " + "payloadDataLength<payloadLength+4");
            return;
        }
        if (payloadDataLength < 7) {
            Logger.log("ignore handGetPenRTC " + "payloadDataLength<7");
            return;
        }
        // 32-bit little-endian count of seconds from bytes 3 to 6. It becomes milliseconds and is
        // offset by the parsed epoch; for example 0x3C 00 00 00 is 60 s, which is 60000 ms past
        // the base.
        long rtc = penData[3] & 0xff;
        rtc = rtc + ((penData[4] & 0xff) << 8);
        rtc = rtc + ((penData[5] & 0xff) << 16);
        rtc = rtc + ((penData[6] & 0xff) << 24);
        penTimestamp = rtc * 1000; //时间戳
        try {
            // The epoch is parsed on every call. A parse failure skips both the offset and the
            // callback, leaving penTimestamp as a bare offset.
            long base = timeFormat.parse("2018-01-01 00:00:00 000").getTime();
            penTimestamp = penTimestamp + base;
            penStreamCallback.onPenTimeOrPenOffTime(1, penTimestamp);
            Logger.log("handleCoordDataV1: get formatTime" + timeFormat.format(new Date(penTimestamp)));

        } catch (ParseException e) {
            e.printStackTrace();

        }

    }

    private void handleReserved(byte[] penData) {

    }

    // 解析笔回复的密码数据
    private void handlePasswordData(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handPasswordData " + "payloadDataLength<5");
            return;
        }

        // Sub-command 0x08 with special byte 0x00 carries a three-byte challenge at indices 5 to
        // 7. The challenge is encrypted with the derived key and sent back through
        // sendPasswordResponse.
        final byte payloadSubCmd = penData[3];

        if (payloadSubCmd == (byte) 0x08) {
            final byte specialCmd = penData[4];
            if (specialCmd == (byte) 0x00) {
                if (payloadDataLength < 8) {
                    Logger.log("ignore handPasswordData " + "payloadDataLength<8");
                    return;
                }
                byte[] randomNum = null;
                byte[] recvRandomNum = HexUtils.copyOfRange(penData, 5, 8);
                final String formatHexString = HexUtils.toHexString(recvRandomNum);
                Log.d("BlePenStreamManager_tag", "handPasswordData: formatHexString:" + formatHexString);

                byte[] secretBytes = HexUtils.hexToBytes(formatHexString);
                // The key depends on penSyncNum, which is filled only by a 0x94 reply. The
                // sync-number query therefore has to be answered before the challenge can be
                // handled.
                String derivedKey = PenKeyUtils.derive(deviceSecret, penSyncNum);
                randomNum = CryptoUtils.encrypt(secretBytes, HexUtils.hexToBytes(derivedKey));
                Log.d("BlePenStreamManager_tag", "handPasswordData: randomNum:" + HexUtils.toHexString(randomNum));

                sendPasswordResponse(randomNum);

            } else if (specialCmd == 0x01) {
                if (payloadDataLength < 6) {
                    Logger.log("ignore handPasswordData " + "payloadDataLength<6");
                    return;
                }
                final byte errorCode = penData[5];
                if (errorCode == (byte) 0x00) {
                    throw null;
                } else if (errorCode == (byte) 0x01) {
                    throw null;
                }
            }
        } else if (payloadSubCmd == (byte) 0x09) {
            final byte specialCmd = penData[4];
            if (specialCmd == (byte) 0x00) {
                throw null;
            } else if (specialCmd == (byte) 0x01) {
                throw null;
            }
        } else if (payloadSubCmd == (byte) 0x0A) {
            final byte specialCmd = penData[4];
            if (specialCmd == (byte) 0x00) {
                throw null;
            } else if (specialCmd == (byte) 0x01) {
                throw null;
            }
        }
    }

    //获取笔SyncNum和版本号
    private synchronized void handlePenInfoData(byte[] penData) {
        final int payloadDataLength = penData.length;
        // penData[2] is read as a signed byte here, and the same check is used in the handlers
        // above.
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handleActiveReport " + "payloadDataLength<payloadLength+4");
            return;
        }
        //解析电池信息  硬件版本号  软件版本号
        int checkBit;
        // The payload length picks where the fields start: 0x0A starts at index 3, 0x0C at index
        // 5, and any other length at index 0. Ten bytes follow, so the array needs checkBit + 10
        // bytes.
        if (payloadLength == 0x0A) {
            checkBit = 3;
        } else if (payloadLength == 0x0C) {
            checkBit = 5;
        } else {
            checkBit = 0;
        }
        if (payloadDataLength < checkBit + 10) {
            Logger.log("ignore handPenInfoData " + "payloadDataLength<" + (checkBit + 10));
            return;
        }

        //电池
        int batteryNum = penData[checkBit++] & 0xff;
        //设置范围0~100
        if (batteryNum > 100 || batteryNum < 0) {
            batteryNum = 0;
        }

        int memoryNum = penData[checkBit++] & 0xff;

        //离线数据长度
        int offLineDataLength = penData[checkBit++] & 0xff;
        // Offline data length is 32-bit little-endian over four bytes; for example 00 10 00 00
        // gives 4096.
        offLineDataLength = offLineDataLength + ((penData[checkBit++] & 0xff) << 8);
        offLineDataLength = offLineDataLength + ((penData[checkBit++] & 0xff) << 16);
        offLineDataLength = offLineDataLength + ((penData[checkBit++] & 0xff) << 24);

        // Takes the total only while nothing has been counted yet, so a pen-info reply during a
        // transfer does not change the total already in use.
        if (offlineDataCurrentSize == 0) {
            offlineDataAllSize = offLineDataLength;
        }

        // The first byte's high nibble is the major version and its low nibble the minor; the next
        // byte is cacheNo. For example 0x86, 0x02 gives major 8, minor 6 and cache 2, so the
        // string is "2.8.6" and the number is 286.
        int mainVisionNo = ((int) penData[checkBit] & 0xF0) >> 4; //软件主版本号 10进制
        int visionNo = ((int) penData[checkBit++] & 0x0F);//软件次版本号  10进制
        int cacheNo = ((int) penData[checkBit++]) & 0xFF;
        penSoftVersion = cacheNo + "." + mainVisionNo + "." + visionNo;

        // Made by joining the three numbers as text, not by place value; cache 10, major 1, minor
        // 0 gives "1010", which parses to 1010.
        String softVersion = "" + cacheNo + mainVisionNo + visionNo;
        int softwareVersionNumber = Integer.parseInt(softVersion);

        // Same nibble layout as the software version, read from the next two bytes.
        int hardMainVisionNo = ((int) penData[checkBit] & 0xF0) >> 4; //硬件主版本
        int hardVisionNo = ((int) penData[checkBit++] & 0x0F);//硬件次版本号
        int hardCacheNo = (penData[checkBit]) & 0xFF;
        penHardVersion = hardCacheNo + "." + hardMainVisionNo + "." + hardVisionNo;

        // In a reboot the version is tagged and memory and offline length are reported as -1. The
        // reboot case also skips the model check.
        if (rebooting) {
            penSoftVersion = "boot-" + penSoftVersion;
            memoryNum = -1;
            offLineDataLength = -1;
        } else if (versionCheckPending) {
            // The value returned by e() is cut to at most six characters. When it is null the
            // fallback string is used, and only models containing that string get warning 9
            // (version number 286 or more) or warning 10 (below 286).
            String model = bleDevice.e();
            if (model != null) {
                Log.d("BlePenStreamManager_tag", "checkVersion: " + model.subSequence(0, Math.min(6, model.length())));
                model = model.subSequence(0, Math.min(6, model.length())).toString();
            } else {
                model = "TD-603";
            }
            if (model.contains("TD-603")) {
                if (softwareVersionNumber >= 286) {
                    penStreamCallback.onWarnActiveReport(9);
                } else {
                    penStreamCallback.onWarnActiveReport(10);
                }
            }
        }


        // Both callbacks fire on every valid info reply and read penSyncNum as it stands, which
        // may still be null if the 0x94 reply has not arrived.
        penStreamCallback.onNewSession(penHardVersion, penSoftVersion, penSyncNum);
        penStreamCallback.onRemainBatteryAndMemory(batteryNum, memoryNum, offLineDataLength);


        Logger.log("handPenInfoData: mHardVersion-->" + penHardVersion + "   mSoftVersion：" + penSoftVersion + "    mPenSyncNum：" + penSyncNum);
        Logger.log("handPenInfoData: batteryNum-->" + batteryNum + "   memoryNum" + memoryNum + "    offLineDataLength" + offLineDataLength);

        versionCheckPending = false;
    }

    private void handlePenSyncNumData(byte[] penData) {
        final int payloadDataLength = penData.length;

        // The sync number is every byte from index 3 up to the one before the CRC, taken as a
        // character. The minimum of 18 bytes gives at least 14 characters.
        if (payloadDataLength < 18) {
            Logger.log("ignore handDelectMemoryResult " + "payDataLength<18");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 3; index < payloadDataLength - 1; index++) {
            builder.append((char) (penData[index] & 0xff));
        }
        penSyncNum = builder.toString();
        Logger.log("handPenSyncNumData: " + penSyncNum);

    }

    // 设置笔休眠时间结果
    private void handleSetPenOffTimeResult(byte[] penData) {

        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handPenOfftimeData " + "payDataLength<6");
            return;
        }
        // The result byte is only logged; no callback reports it.
        final int penOffTimeNum = penData[3] & 0xff;

        Logger.log("handSetPenOfftimeData: resultCode" + penOffTimeNum);
    }

    // 解析设置笔RTC结果
    private void handleSetPenRtcResult(byte[] penData) {

        final int payloadDataLength = penData.length;
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handSetPenRTCResult " + "payloadDataLength<payloadLength+4");
            return;
        }
        final byte penRTCSetRusultCode = penData[3];
        // Zero means the pen accepted the time; any other value is logged as a failure.
        if (penRTCSetRusultCode == 0) {
            Logger.log("handSetPenRTCResult: 设置时间成功");

        } else {
            Logger.log("handSetPenRTCResult: 设置时间失败");
        }

    }

    // 重置笔迹解析状态
    private void resetStreamState(byte[] penData) {
        final int payloadDataLength = penData.length;
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handDelectMemoryResult " + "payloadDataLength<payloadLength+4");
            return;
        }
        penDown = false;
        packageNum = -1;
        rebooting = false;
        pendingPackets = new ConcurrentLinkedQueue<>();
        lostPackageNums = new ConcurrentLinkedQueue<>();
        pendingNums = new ConcurrentLinkedQueue<>();
        pageIndex = 0;

    }

    // 笔主动上报事件
    private synchronized void handleActiveReportEvent(byte[] penData) {
        final int payloadDataLength = penData.length;
        final int payloadLength = penData[2];
        if (payloadDataLength < payloadLength + 4) {
            Logger.log("ignore handleActiveReport " + "payloadDataLength<payloadLength+4");
            return;
        }

        final byte reportCode = penData[3];
        // Code 4 disconnects the current device, codes 5 and 8 go to the app as warnings, code 1
        // is only logged, and other codes are ignored.
        switch (reportCode) {
            case 1:
                //设备启动
                Logger.log("handleActiveReport: 设备启动");
                break;
            case 4:
                Logger.log("handleActiveReport: 断开蓝牙连接");
                disconnectDevice(bleDevice);
                break;
            case 5:
                penStreamCallback.onWarnActiveReport(5);
                break;
            case 8:
                penStreamCallback.onWarnActiveReport(8);
                break;
        }

    }

    // 获取笔应用模式（MCU 或 BOOT）
    private void handleAppLocation(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handleAppLocation " + "payloadDataLength<5");
            return;
        }

        //解析单字节 0x01是BOOT状态
        //解析单字节 0x02是MCU状态
        int appLocation = penData[3] & 0xff;

        if (appLocation == 1) {
            bootMode = true;
            // Already rebooting means this reply came after the reconnect, so the app is warned
            // and the firmware write restarts from page 0 after 100 ms. The task runs on the
            // Timer's own thread, not on the main looper.
            if (rebooting) {
                penStreamCallback.onWarnActiveReport(appLocation);
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        pageIndex = 0;
                        writeFirmwareInfo(pageIndex);
                        reconnectCount = 100;
                    }
                };
                timer.schedule(task, 100);

            } else {
                // First time boot mode is seen: mark the reboot, and start the firmware write at
                // once unless this is the first reply after connecting, in which case the app is
                // only told.
                rebooting = true;

                if (!justConnected) {
                    pageIndex = 0;
                    writeFirmwareInfo(pageIndex);
                    reconnectCount = 100;

                } else {
                    penStreamCallback.onWarnActiveReport(appLocation);
                }
            }
        } else if (appLocation == 2) {
            // Back in MCU mode. Outside the first reply after connecting, a status query is queued
            // only when pendingStatusQuery is set.
            bootMode = false;
            rebooting = false;
            if (!justConnected) {
                if (pendingStatusQuery) {
                    sendStatusQuery();

                }
            } else {
                penStreamCallback.onWarnActiveReport(appLocation);
            }

        }
        // Cleared after any app-location reply, so only the first reply of a session takes the
        // justConnected branches.
        justConnected = false;

    }

    //解析数据 接收APP发送的命令后的返回处理
    private synchronized void handleBleData(byte[] penData) {
        // Synchronized with the other handlers that change stream state; every notification passes
        // through here.
        if (penData == null || penData.length < 2) {
            Logger.log("ignore handleBLEData penData.length < 2");
            return;
        }
        //计算校验码
        CrcCalculator crcData = new CrcCalculator(CrcConstants.CRC8);
        // CRC8 is computed over every byte except the last and must equal that last byte; a
        // mismatched frame is dropped before any state changes.
        long crc = crcData.calculate(penData, 0, penData.length - 1);
        int srcCrc = ((int) penData[penData.length - 1] & 0xFF);
        if (srcCrc != crc) {
            Logger.log("ignore handleBLEData: crc-->" + crc + "         srcCrc-->" + srcCrc);
            return;
        }
        final int commandCode = penData[1] & 0xFF;

        // A reply matches the head when its code minus 0x80 equals the head's command number. For
        // example, head "02140080" has "14", which is 0x14, and reply 0x94 matches: the timeout is
        // cancelled, the head is removed and the next head is sent 1 ms later. lastCommand keeps
        // the head for the 0x92 case below.
        if (notifyCommands != null && notifyCommands.size() > 0) {
            String firstCommand = notifyCommands.getFirst();
            lastCommand = firstCommand;
            if ((commandCode - 0x80) == Integer.parseInt(firstCommand.substring(2, 4), 16)) {
                responseReceived = true;
                handler.removeMessages(HANDLER_RESPONSE_TIMEOUT);
                notifyCommands.remove();//收到回复 删除已发送的命令
                if (notifyCommands != null && notifyCommands.size() > 0) {
                    String nextCommand = notifyCommands.getFirst();
                    Message message = Message.obtain();
                    message.what = HANDLER_WRITE_WITH_RESPONSE;
                    message.obj = nextCommand;
                    handler.sendMessageDelayed(message, 1);

                }

            } else {
                // A non-matching frame, such as a coordinate packet, clears the flag, so the
                // pending timeout still resends the head.
                responseReceived = false;
            }
        }
        switch (commandCode) {
            case 0x80:
                handleDeviceInfo(penData);
                break;
            case 0x88://上下位机交互
                handleAppLocation(penData);
                break;
            case 0x82://APP写入数据确认
                handlePenWriteResult(penData);
                break;
            case 0x9C://笔主动上报事件
                handleActiveReportEvent(penData);
                break;

            case 0x98://笔基本信息
                handlePenInfoData(penData);
                break;
            case 0x95://获取笔实时时钟
                handleGetPenRtc(penData);
                break;
            case 0x96://设置RTC结果
                handleSetPenRtcResult(penData);
                break;
            case 0x97://删除笔内存结果
                handleDeleteMemoryResult(penData);
                break;
            case 0x99:
                Log.d("BlePenStreamManager_tag", "handleBLEData: ");
                throw null;

            case 0x9A://设置笔休眠时间结果
                handleSetPenOffTimeResult(penData);
                break;
            case 0x9B://获取笔休眠时间
                handleGetPenOfftimeData(penData);
                break;
            case 0x9F:
            // Both codes carry coordinates; a 0xDF packet also makes handleCoordDataV2 send the
            // lost-package report.
            case 0xDF:
                handleCoordDataV2(penData);
                break;
            case 0x94://获取笔SyncNum号码
                handlePenSyncNumData(penData);
                break;
            case 0x83://笔复位结果
                handlePenRestart(penData);
                break;
            case 0x8F: //iap开始传输
                handlePenIapStart(penData);
                break;
            case 0x90: //保留命令
                handleReserved(penData);
                break;
            case 0x91: //向笔回复密码
                handlePasswordData(penData);
                break;
            case 0x92:
                // The earlier head tells which command this 0x92 reply answers. One literal clears
                // bootRequested and the offline tally; the command sent by sendEnterPenMode sets
                // bootRequested. Either way the stream state is then reset.
                if (lastCommand != null) {
                    if (lastCommand.equalsIgnoreCase("0212010018")) {
                        bootRequested = false;

                        offlineDataCurrentSize = 0;
                        offlineDataAllSize = 0;
                    } else if (lastCommand.equalsIgnoreCase("021201011F")) {
                        bootRequested = true;
                    }
                }

                resetStreamState(penData);
                break;
            case 0xC2:
                handlePenExpert(penData);
                break;
            default:
                break;
        }
    }

    private synchronized void handleCoordDataV2(byte[] penData) {
        Logger.log("handleCoordDataV2: " + HexUtils.formatHex(penData, true));

        // Recreated only if null, since both parsing paths format times with it.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        }
        final int payloadDataLength = penData.length;

        // Here the payload length is read unsigned, so lengths above 127 are compared correctly.
        if (payloadDataLength < 4 || (penData[2] & 0xff) + 4 > payloadDataLength) {
            Logger.log("ignore handleCoordDataV2 payloadDataLength<payloadLength+4");
            return;
        }

        //解析包编号
        int receivePackageNum = (penData[3] & 0xff) >> 3;

        // A repeat of the last accepted number is dropped. For 0xDF the lost report is still sent
        // again so the pen hears the current gap list.
        if (packageNum == receivePackageNum) {
            Logger.log("ignore handleCoordDataV2 mPackageNum == packageNum  重复询问" + receivePackageNum);
            int cmd = penData[1] & 0xff;
            if (cmd == 0xDF) {
                sendLostPackageList();
            }
            return;
        }

        // On the first packet after a reset, the previous number is set just before the received
        // one so no gap is recorded: 0 gives 31, and 7 gives 6.
        if (packageNum == -1) {
            if (receivePackageNum == 0) {
                packageNum = 31;
            } else {
                packageNum = (receivePackageNum - 1) % 32;
            }
        }

        int lastPackageNum;
        int receiveNum;
        // This is true when the received number is below the next expected one, so it has
        // wrapped. The received number is then lifted by 32 so the gap loop can count past 31.
        if (receivePackageNum < (packageNum + 1) % 32) {
            // Example: with packageNum 30 the expected number is 31. Receiving 2 gives 2 < 31, so
            // receiveNum becomes 34, and the loop below records 31, 0 and 1 as lost.
            lastPackageNum = (packageNum + 1) % 32;
            receiveNum = receivePackageNum + 32;
        } else {
            lastPackageNum = (packageNum + 1) % 32;
            receiveNum = receivePackageNum;
        }


        if (!lostTrackingDisabled) {
            // Only jumps of at most 16 past the expected number count as gaps. For example,
            // expected 5 and received 22 is out of range: nothing is recorded and packageNum does
            // not move.
            if (lastPackageNum <= receiveNum && receiveNum <= lastPackageNum + 16) {
                // Compares with the raw received number, so getting exactly the expected number
                // records no gap.
                if (lastPackageNum != receivePackageNum) {
                    for (int index1 = lastPackageNum; index1 < receiveNum; index1++) {
                        int record = index1 % 32;
                        // A number already in the list is not added twice, so repeated gaps keep
                        // one entry each.
                        if (!lostPackageNums.contains(record)) {
                            lostPackageNums.add(record);
                            Log.d("BlePenStreamManager_tag", "handleCoordDataV2: lost add" + record);
                            for (Integer integer : lostPackageNums) {
                                Log.d("BlePenStreamManager_tag", "handleCoordDataV2: lost list " + integer);
                            }
                        }
                    }
                }

                packageNum = receivePackageNum;
            }
        }

        int cmd = penData[1] & 0xff;
        // For 0xDF the last number is forced to this packet's number before the report is built
        // from it.
        if (cmd == 0xDF) {
            packageNum = receivePackageNum;
            sendLostPackageList();
        }

        // With no open gaps, every packet is parsed as it comes and the next number to parse
        // follows it modulo 32.
        if (lostPackageNums.isEmpty()) {

            parseCoordData(penData);
            analyzeNum = (receivePackageNum + 1) % 32;

        } else {
            // With gaps open, only the packet equal to analyzeNum is parsed. Then queued packets
            // are drained while the queue head carries the next number; the queue is in arrival
            // order, so a later packet waits behind an unmatched head.
            if (receivePackageNum == analyzeNum) {
                Log.d("BlePenStreamManager_tag", "handleCoordDataV2: packageNum-->" + receivePackageNum + "      mExpertAnalyzeNum-->" + analyzeNum);
                parseCoordData(penData);
                if (lostPackageNums.contains(receivePackageNum)) {
                    lostPackageNums.remove(receivePackageNum);
                    Log.d("BlePenStreamManager_tag", "handleCoordDataV2:   lost list remove  mExpertAnalyzeNum-->" + analyzeNum);
                }
                analyzeNum = (analyzeNum + 1) % 32;

                byte[] elementData = pendingPackets.peek();
                if (elementData != null) {
                    receivePackageNum = ((int) elementData[3] & 0xff) >> 3;
                    while (analyzeNum == receivePackageNum) {
                        parseCoordData(elementData);
                        pendingPackets.poll();
                        Log.d("BlePenStreamManager_tag", "handleCoordDataV2: concurrentLostNumLinkedQueue.poll() mExpertAnalyzeNum:" + analyzeNum);
                        analyzeNum = (analyzeNum + 1) % 32;
                        elementData = pendingPackets.peek();
                        if (elementData != null) {
                            receivePackageNum = ((int) elementData[3] & 0xff) >> 3;
                        } else {
                            break;
                        }

                    }
                }
            } else {
                // Any other packet waits in the queue, including a retransmitted lost one that is
                // not yet next in order.
                pendingPackets.offer(penData);
                Log.d("BlePenStreamManager_tag", "handleCoordDataV2: concurrentDataLinkedQueue.offer 存储  " + packageNum);
            }
        }

    }

    private synchronized void parseCoordData(byte[] penData) {
        // Sections are read from byte 3 while checkBit is below the payload-length value at index
        // 2. Cases ending in break move 8 bytes at the bottom of the loop; cases ending in
        // continue have already moved checkBit themselves.
        final int payDataLength = penData[2] & 0xff;
        int checkBit = 3;//当前数据段的起始位置
        int sectionNum;

        Log.d("BlePenStreamManager_tag", "handleCoordDataV2:mPackageNum--->" + packageNum);

        while (checkBit < payDataLength) {
            int dataIndex = checkBit + 1;
            // Each section adds 8 to the offline tally. When the tally passes the total, both
            // sizes go back to 0 and later points report out of range.
            if (offlineDataAllSize > 0 && !lostTrackingDisabled) {
                offlineDataCurrentSize = offlineDataCurrentSize + 8;
                Logger.log("handleCoordDataV2 size: " + "offLineDateCurrentSize" + offlineDataCurrentSize + "         offLineDataAllSize" + offlineDataAllSize);
                offlineDataInRange = offlineDataCurrentSize <= offlineDataAllSize;
                if (!offlineDataInRange) {
                    offlineDataAllSize = 0;
                    offlineDataCurrentSize = 0;
                }
            }
            sectionNum = penData[checkBit];
            // The low three bits choose the section type. For the multi-point types, the high five
            // bits give the number of points.
            switch (sectionNum & 0x07) {
                case 1://Down Keyframe
                    if (!hasBytes(penData, dataIndex, 7)) {
                        Logger.log("ignore handleCoordDataV2 section01 out of range");
                        return;
                    }
                    // Pen-down keyframe: stroke, frame, a 4 ms time offset and a 32-bit
                    // little-endian count of seconds. Offset 10 with 100 seconds gives 100000 + 40
                    // = 100040 ms before the epoch is added.
                    strokeNum = (int) penData[dataIndex++] & 0xff;
                    frameNum = (int) penData[dataIndex++] & 0xff;
                    int timeOffset = penData[dataIndex++] & 0xff;
                    long segmentTimeData = (penData[dataIndex++] & 0xff);
                    segmentTimeData = segmentTimeData + ((penData[dataIndex++] & 0xff) << 8);
                    segmentTimeData = segmentTimeData + ((penData[dataIndex++] & 0xff) << 16);
                    segmentTimeData = segmentTimeData + ((penData[dataIndex] & 0xff) << 24);
                    penTimestamp = segmentTimeData * 1000L + timeOffset * 4;

                    try {
                        long base = timeFormat.parse("2018-01-01 00:00:00 000").getTime();
                        penTimestamp = penTimestamp + base;
                        Logger.log("handleCoordDataV2 size01 " + "penDown strokeNum--->" + strokeNum + "    formatTime" + timeFormat.format(new Date(penTimestamp)));
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    // The point is sent with the last known x, y and force as type -26; the
                    // section takes 8 bytes.
                    penDown = true;
                    CoordPoint point01 = new CoordPoint(-26, pageAddress, penX, penY, forceValue, strokeNum, penTimestamp, offlineDataInRange, offlineDataAllSize, offlineDataCurrentSize);
                    penStreamCallback.onCoordDraw(point01);
                    break;
                case 2://系列编码
                    Logger.log("handleCoordDataV2 size02 " + "系列编码:");
                    // Sent as type -24 with the current state; this section takes 3 bytes.
                    CoordPoint point02 = new CoordPoint(-24, pageAddress, penX, penY, forceValue, strokeNum, penTimestamp,
                            offlineDataInRange, offlineDataAllSize, offlineDataCurrentSize);
                    penStreamCallback.onCoordDraw(point02);
                    checkBit = checkBit + 3;
                    continue;
                case 3://应用页地址
                    if (!hasBytes(penData, dataIndex, 7)) {
                        Logger.log("ignore handleCoordDataV2 section03 out of range");
                        return;
                    }
                    // Seven bytes hold four values. bookCode is d1 plus the low nibble of d2
                    // shifted by 8; ownerCode is the high nibble of d2 plus d3 shifted by 4; secNo
                    // and emNumber use d4/d5 and d6/d7 like bookCode. For example d1 = 0x34 and d2
                    // = 0x12 give bookCode 0x234, which is 564.
                    byte d1 = penData[dataIndex++];
                    byte d2 = penData[dataIndex++];
                    byte d3 = penData[dataIndex++];
                    byte d4 = penData[dataIndex++];
                    byte d5 = penData[dataIndex++];
                    byte d6 = penData[dataIndex++];
                    byte d7 = penData[dataIndex];
                    int emNumber = d6 & 0xFF;
                    emNumber = emNumber + ((d7 & 0x0F) << 8);
                    int secNo = d4 & 0xFF;
                    secNo = secNo + ((d5 & 0x0F) << 8);
                    int ownerCode = (d2 & 0xF0) >> 4;
                    ownerCode = ownerCode + ((d3 & 0xFF) << 4);
                    int bookCode = d1 & 0xFF;
                    bookCode = bookCode + ((d2 & 0x0F) << 8);
                    pageAddress = String.format("%s.%s.%s.%s", String.valueOf(emNumber), String.valueOf(secNo), String.valueOf(ownerCode), String.valueOf(bookCode));

                    Logger.log("handleCoordDataV2 size03 " + "应用页地址:" + "  " + " pageAddres==" + pageAddress);
                    break;
                case 4://Down Coord
                    int num = (sectionNum >> 3) & 0x1F;
                    // At byte 3 the high five bits are the package number, not a count, so a
                    // section there holds exactly one point.
                    if (checkBit == 3) {
                        num = 1;
                    }

                    // The first point takes 7 bytes (header plus 6) and each later point 6.
                    // dataIndex runs on across points because they are contiguous.
                    for (int index1 = 0; index1 < num; index1++) {
                        if (index1 == 0) {
                            checkBit = checkBit + 7;
                        } else {
                            checkBit = checkBit + 6;
                            if (offlineDataAllSize > 0 && !lostTrackingDisabled) {
                                offlineDataCurrentSize = offlineDataCurrentSize + 8;
                                Logger.log("handleCoordDataV2 size04 " + "页内绝对地址次数:" + index1 + "  " + "offLineDateCurrentSize:" + offlineDataCurrentSize + "         offLineDataAllSize" + offlineDataAllSize);
                                offlineDataInRange = offlineDataCurrentSize <= offlineDataAllSize;

                                if (!offlineDataInRange) {
                                    offlineDataAllSize = 0;
                                    offlineDataCurrentSize = 0;
                                }
                            }

                        }
                        if (!hasBytes(penData, dataIndex, 6)) {
                            Logger.log("ignore handleCoordDataV2 section04 out of range");
                            return;
                        }
                        // Force is 10 bits: the low byte plus the two low bits of the next byte.
                        // The upper six bits are a time step in 4 ms units; 0x20, 0x0D gives force
                        // 32 + 256 = 288 and a step of 3 × 4 = 12 ms.
                        int forceLow = penData[dataIndex++] & 0xff;
                        byte forceHigh = penData[dataIndex++];
                        forceValue = forceLow + ((forceHigh & 0x03) << 8);
                        long timeDelta = (forceHigh >> 2) & 0x3F;

                        byte stepX1 = penData[dataIndex++];
                        byte stepY1 = penData[dataIndex++];
                        byte stepX2 = penData[dataIndex++];
                        byte stepY2 = penData[dataIndex++];
                        // The bytes are placed so that the big-endian getShort gives x from the
                        // first two data bytes and y from the next two, each little-endian; for
                        // example 0x10, 0x02 gives x 0x0210, which is 528.
                        ByteBuffer buffer = ByteBuffer.allocate(8);
                        buffer.put(stepY1);
                        buffer.put(stepX1);
                        buffer.put(stepY2);
                        buffer.put(stepX2);
                        int stepX = ((int) buffer.getShort(0)) & 0xffff;
                        int stepY = ((int) buffer.getShort(2)) & 0xffff;
                        penX = stepX;
                        penY = stepY;
                        penTimestamp = penTimestamp + timeDelta * 4L;

                        Logger.log("handleCoordDataV2   x=" + penX + "   y=" + penY + "    strokeNum===" + strokeNum + "   mForceNum===" + forceValue + " formatTime" + timeFormat.format(new Date(penTimestamp)));

                        int pointType;
                        // The first point after a pen-up or a reset is sent as -26 and sets
                        // penDown; the points after it are -114.
                        if (!penDown) {
                            penDown = true;
                            pointType = -26;
                        } else {
                            pointType = -114;
                        }

                        CoordPoint point04 = new CoordPoint(pointType, pageAddress, penX, penY, forceValue, strokeNum, penTimestamp,
                                offlineDataInRange, offlineDataAllSize, offlineDataCurrentSize);
                        penStreamCallback.onCoordDraw(point04);
                    }
                    continue;
                case 5://Invalid Coord
                    // Invalid points: 3 bytes for the first and 2 for each later one. The error
                    // byte is read signed and only chooses a log message; the second byte moves
                    // the time forward in 4 ms units. No point is sent.
                    int num1 = (sectionNum >> 3) & 0x1F;
                    if (checkBit == 3) {
                        num1 = 1;
                    }

                    for (int index1 = 0; index1 < num1; index1++) {
                        if (index1 == 0) {
                            checkBit = checkBit + 3;
                        } else {
                            checkBit = checkBit + 2;
                            if (offlineDataAllSize > 0 && !lostTrackingDisabled) {
                                offlineDataCurrentSize = offlineDataCurrentSize + 8;
                                Logger.log("handleCoordDataV2 size05 " + "解码失败次数:" + index1 + "  " + "offLineDateCurrentSize:" + offlineDataCurrentSize + "         offLineDataAllSize" + offlineDataAllSize);
                                offlineDataInRange = offlineDataCurrentSize <= offlineDataAllSize;

                                if (!offlineDataInRange) {
                                    offlineDataAllSize = 0;
                                    offlineDataCurrentSize = 0;
                                }
                            }
                        }
                        if (!hasBytes(penData, dataIndex, 2)) {
                            Logger.log("ignore handleCoordDataV2 section05 out of range");
                            return;
                        }
                        String errorMsg = "";
                        int errorType = penData[dataIndex++];
                        switch (errorType) {
                            case 1:
                                errorMsg = "解码失败(0)";
                                break;
                            case 2:
                                errorMsg = "解码错误(非0)";
                                break;
                            case 5:
                                errorMsg = "非点阵纸";
                                break;
                            default:
                                break;
                        }

                        int invalidNum1 = (int) penData[dataIndex++] & 0xff;
                        penTimestamp = penTimestamp + invalidNum1 * 4L;

                        Logger.log("handleCoordDataV2   errorMsg=" + errorMsg + "    strokeNum===" + strokeNum + " formatTime" + timeFormat.format(new Date(penTimestamp)));
                    }
                    continue;
                case 6://Delta Coord
                    // Delta points: 5 bytes for the first and 4 for each later one. The step bytes
                    // are signed, so 0xFE moves x from 528 to 526.
                    int num2 = (sectionNum >> 3) & 0x1F;
                    if (checkBit == 3) {
                        num2 = 1;
                    }
                    for (int index1 = 0; index1 < num2; index1++) {
                        if (index1 == 0) {
                            checkBit = checkBit + 5;
                        } else {
                            checkBit = checkBit + 4;
                            if (offlineDataAllSize > 0 && !lostTrackingDisabled) {
                                offlineDataCurrentSize = offlineDataCurrentSize + 8;
                                Logger.log("handleCoordDataV2 size06 " + "页内相对偏移地址:--->" + index1 + "  " + "offLineDateCurrentSize:" + offlineDataCurrentSize + "         offLineDataAllSize" + offlineDataAllSize);
                                offlineDataInRange = offlineDataCurrentSize <= offlineDataAllSize;

                                if (!offlineDataInRange) {
                                    offlineDataAllSize = 0;
                                    offlineDataCurrentSize = 0;
                                }
                            }
                        }
                        if (!hasBytes(penData, dataIndex, 4)) {
                            Logger.log("ignore handleCoordDataV2 section06 out of range");
                            return;
                        }
                        int forceLow = penData[dataIndex++] & 0xff;
                        byte forceHigh = penData[dataIndex++];
                        forceValue = forceLow + ((forceHigh & 0x03) << 8);
                        penTimestamp = penTimestamp + ((forceHigh >> 2) & 0x3F) * 4L;
                        String formatTime = timeFormat.format(new Date(penTimestamp));

                        int stepX = penData[dataIndex++];
                        int stepY = penData[dataIndex++];
                        penX = penX + stepX;
                        penY = penY + stepY;
                        Logger.log("handleCoordDataV2   x=" + penX + "   y=" + penY + "    strokeNum===" + strokeNum + "   mForceNum===" + forceValue + " formatTime" + formatTime);

                        int pointType1;
                        if (!penDown) {
                            penDown = true;
                            pointType1 = -26;
                        } else {
                            pointType1 = -114;
                        }

                        CoordPoint point06 = new CoordPoint(pointType1, pageAddress, penX, penY, forceValue, strokeNum, penTimestamp, offlineDataInRange, offlineDataAllSize, offlineDataCurrentSize);
                        penStreamCallback.onCoordDraw(point06);
                    }
                    continue;
                case 7://抬笔
                    // Pen-up needs five data bytes. The -25 point is sent with zero coordinates
                    // and force before the counts are read, and then penDown is cleared.
                    if (!hasBytes(penData, dataIndex, 5)) {
                        Logger.log("ignore handleCoordDataV2 section07 out of range");
                        return;
                    }
                    CoordPoint point07 = new CoordPoint(-25, pageAddress, 0, 0, 0, strokeNum, penTimestamp, offlineDataInRange, offlineDataAllSize, offlineDataCurrentSize);
                    penStreamCallback.onCoordDraw(point07);
                    penDown = false;

                    int section = penData[dataIndex++] & 0xff;
                    section = section + ((penData[dataIndex++] & 0xff) << 8);
                    int lattsNum = penData[dataIndex++] & 0xff;
                    int invalid = penData[dataIndex++] & 0xff;
                    int notPage = penData[dataIndex] & 0xff;

                    // The 16-bit little-endian frame count is added and the result kept to 0..255;
                    // frame 250 plus 10 gives 4.
                    frameNum = frameNum + section;
                    frameNum = frameNum & 0xff;
                    Logger.log("handleCoordDataV2 size07 " + "penUp:" + "--->" + ":  " + "frameCount:" + section + "    mFrameNum:" + frameNum + "  " + "failureCount" + lattsNum + "   " + "errorCount" + invalid + "   " + "notPageCount" + notPage);
                    checkBit = checkBit + 6;
                    continue;
                // An unknown type ends parsing of this packet, because its length and so the next
                // section's offset are unknown.
                default:
                    Logger.log("handleCoordDataV2 " + "default error:" + HexUtils.formatHex(penData, true));
                    return;

            }
            checkBit = checkBit + 8;
        }
    }

    private static boolean hasBytes(byte[] data, int offset, int count) {
        // True when count bytes starting at offset lie inside the array; negative values fail.
        return offset >= 0 && count >= 0 && offset + count <= data.length;
    }

    private synchronized void handlePenExpert(byte[] penData) {
        // Any 0xC2 reply stops the pending 0242 resend, whatever its result.
        handler.removeMessages(HANDLER_WRITE_WITH_RESPONSE_0242);//收到响应 取消0242的重发
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handlePenExpert " + "payloadDataLength<5");
            return;
        }
        expertResultCode = penData[3] & 0xff;
        if (firmwarePages == null) {
            return;
        }
        int pageNum = firmwarePages.size() - 1;
        // Before the last page, 0x05 or 0x85 accepts the page. Any other code is looked up among
        // the page's command indices, and that command plus every command after it are queued
        // again through HANDLER_DATA. For example, with indices 01..04 and code 0x03, the third
        // and fourth commands are resent.
        if (pageIndex < pageNum) {
            //还没写到最后一页
            SparseArray<String> commandArray = firmwarePages.get(pageIndex);
            int size = commandArray.size();
            if (expertResultCode == 0x05 || expertResultCode == 0x85) {
                return;
            } else {
                int foundIndex = -1;
                for (int i = 0; i < size; i++) {
                    int deviceIndex = Integer.parseInt(commandArray.get(i).substring(6, 8), 16) & 0xff;//按十六进制解析
                    if (expertResultCode == deviceIndex) {
                        foundIndex = i;
                        break;
                    }
                }

                if (foundIndex != -1) {
                    //重写的命令还需要放入数列
                    for (int j = foundIndex; j < size; j++) {
                        String command = commandArray.get(j);
                        Message messageReAdd = Message.obtain();
                        Log.d("BlePenStreamManager_tag", "handlePenExpert:reAdd message" + messageReAdd);
                        messageReAdd.what = HANDLER_DATA;
                        messageReAdd.obj = command;
                        handler.sendMessageDelayed(messageReAdd, 1);

                    }

                }

            }


        } else if (pageIndex == firmwarePages.size() - 1) {
            //已经写到最后一页了
            SparseArray<String> commandArray = firmwarePages.get(pageIndex);
            int size = commandArray.size();
            // On the last page the accepting code is size + 5; a page of 3 commands is accepted
            // with 8.
            if (expertResultCode == size + 5) {
                return;
            } else {
                int foundIndex = -1;
                for (int i = 0; i < size; i++) {
                    int deviceIndex = Integer.parseInt(commandArray.get(i).substring(6, 8), 16) & 0xff;//按十六进制解析
                    if (expertResultCode == deviceIndex) {
                        foundIndex = i;
                        break;
                    }
                }
                if (foundIndex != -1) {
                    //重写的命令还需要放入数列
                    for (int j = foundIndex; j < size; j++) {
                        String command = commandArray.get(j);
                        Message messageReAdd = Message.obtain();
                        Log.d("BlePenStreamManager_tag", "handlePenExpert:reAdd message" + command);
                        messageReAdd.what = HANDLER_DATA;
                        messageReAdd.obj = command;
                        handler.sendMessageDelayed(messageReAdd, 1);

                    }
                }


            }


        }
    }


    // 断开连接后重新扫描设备
    private void handleDeviceInfo(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 4) {
            Logger.log("ignore handlePenIAP " + "payloadDataLength<4");
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnectDevice(bleDevice);
            }
        }, 1000);


        bleDeviceKey = SharedPrefs.getInstance(BleManager.getInstance().getContext()).get("bleDeviceKey");
        bleDeviceMac = SharedPrefs.getInstance(BleManager.getInstance().getContext()).get("bleDeviceMac");

        handler.removeMessages(HANDLER_SCAN_NEW);
        handler.sendEmptyMessageDelayed(HANDLER_SCAN_NEW, 3000);


    }

    // 收到准备进IAP命令数据
    private void handlePenIapStart(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 4) {
            Logger.log("ignore handlePenIAP " + "payloadDataLength<4");
            return;
        }
        // The IAP-start command goes through the reply queue like the other queries.
        sendIapStart();
    }

    private void handlePenRestart(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handlePenReStart " + "payloadDataLength<5");
            return;
        }
        final byte writeResult = penData[3];
        // The reboot flag is cleared and the link dropped before the result byte is examined.
        rebooting = false;
        disconnectDevice(bleDevice);
        if (writeResult == 0x06) {
            //写入成功
            Logger.log("OTA升级成功");
            throw null;
        } else {
            //写入失败
            Logger.log("OTA升级失败");
            throw null;
        }

    }

    private void handlePenWriteResult(byte[] penData) {
        final int payloadDataLength = penData.length;
        if (payloadDataLength < 5) {
            Logger.log("ignore handlePenWriteResult " + "payloadDataLength<5");
            rebooting = false;
            disconnectDevice(bleDevice);
            throw null;
        }
        // 0x06 moves pageIndex on and writes the next page. On the last page only the index is
        // advanced.
        final byte writeResult = penData[3];
        if (writeResult == 0x06) {
            //写入成功
            if (firmwarePages == null) {
                return;
            }
            final int pageNum = firmwarePages.size();

            if (pageIndex == pageNum - 1) {
                //已经写到最后一页  复位应用
                Logger.log("updata last package " + "restart application");
                pageIndex++;
                throw null;
            } else if (pageIndex < pageNum - 1) {

                pageIndex++;
                writeFirmwareInfo(pageIndex);

            }
        } else if (writeResult == 0x0F) {
            rebooting = false;
            disconnectDevice(bleDevice);
            throw null;

        }

    }

    //发送命令 告知笔端丢包情况
    private void sendLostPackageList() {
        // Sent through HANDLER_DATA, so no reply is waited for.
        Message message = Message.obtain();
        message.what = HANDLER_DATA;
        StringBuilder builder = new StringBuilder();
        String article;
        int data;
        // Addition binds before the mask: (packageNum + 1) & 0x1F, so packageNum 30 gives 31,
        // written as "1f".
        article = Integer.toHexString(packageNum + 1 & 0x1F);
        if (article.length() == 1) {
            article = "0" + article;
        }
        int num = 1;
        CrcCalculator calculator = new CrcCalculator(CrcConstants.CRC8);
        if (lostPackageNums != null) {
            // The count is the number of lost entries plus one, masked to five bits. With lost
            // {31, 0} the frame is "021F" "03" "1f" "1f" "00", and then its CRC8.
            data = (byte) (lostPackageNums.size() + 1 & 0x1F);
            String lostNum = Integer.toHexString(data);
            if (lostNum.length() == 1) {
                lostNum = "0" + lostNum;
            }

            builder.append("021F").append(lostNum).append(article);
            for (Integer record : lostPackageNums) {
                String lostNumStr = Integer.toHexString(record & 0x1F);
                if (lostNumStr.length() == 1) {
                    lostNumStr = "0" + lostNumStr;
                }
                builder.append(lostNumStr);
            }
        } else {
            String lostNum = Integer.toHexString(num);
            if (lostNum.length() == 1) {
                lostNum = "0" + lostNum;
            }

            builder.append("021F").append(lostNum).append(article);
        }

        byte[] commandData = HexUtils.hexToBytes(builder.toString());

        // CRC8 is computed over every byte built so far and added as two hex digits; single-digit
        // values get a leading zero.
        long crc = calculator.calculate(commandData, 0, commandData.length);

        String crcStr = Long.toHexString(crc);
        if (crcStr.length() == 1) {
            crcStr = "0" + crcStr;
        }
        builder.append(crcStr);

        message.obj = builder.toString();
        if (handler != null) {
            handler.sendMessageDelayed(message, 1);
        }
    }

    /**
     * Command 0x00, whose reply 0x80 (0x80 - 0x80 = 0) goes to handleDeviceInfo, which starts the
     * disconnect and rescan.
     */
    private void sendStatusQuery() {
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        message.obj = "02000083";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }

    /**
     * Command 0x19; its reply 0x99 is what clears it from the reply queue.
     */
    private void sendIapStart() {
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        message.obj = "02190069";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }

    //写入固件信息
    private void writeFirmwareInfo(int updataNum) {
        if (firmwarePages != null && firmwarePages.size() > 0) {
            final int dataCommandNum = firmwarePages.size();
            String progressInfo = "3、写入固件信息:" + updataNum + "/" + dataCommandNum;

            // Whole-number percent of pages written; page 2 of 8 gives 25.
            int progress = updataNum * 100 / dataCommandNum;
            throw null;
        }
    }

    /**
     * Only stops scanning; the link itself is dropped through disconnectDevice.
     */
    public void disconnect() {
        BleManager.getInstance().cancelScan();
    }

    public void connectPen(BleDevice bleDevice, BleGattCallback gattCallback, BlePenStreamCallback penStreamCallback) {
        // A null argument keeps whatever device was stored earlier.
        if (bleDevice != null) {
            this.bleDevice = bleDevice;
        }
        List<BleDevice> list = BleManager.getInstance().getConnectedDevices();
        if (list != null) {
            list.size();
        }
        if (gattCallback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        } else {
            // The connect runs 400 ms later on the main looper, so penStreamCallback below is
            // stored before any connection callback can fire.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PenStreamManager.this.gattCallback = gattCallback;
                    // The stream is opened once the link is up; gattCallback hears of the
                    // connection when the pen's notify is on.
                    BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                        @Override
                        public void onStartConnect() {
                            gattCallback.onStartConnect();
                        }

                        @Override
                        public void onConnectFail(BleDevice device, BleException exception) {
                            gattCallback.onConnectFail(device, exception);
                        }

                        @Override
                        public void onConnectSuccess(BleDevice device) {
                            // Success is not passed on here: openPenStream turns on notifications,
                            // and gattCallback hears of success from onNotifySuccess.
                            openPenStream(device);
                        }

                        @Override
                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device) {
                            gattCallback.onDisConnected(isActiveDisConnected, device);
                        }
                    });

                }
            }, 400);

        }
        if (penStreamCallback == null) {
            throw new IllegalArgumentException("BlePenStreamCallback can not be Null!");
        } else {
            this.penStreamCallback = penStreamCallback;
        }
    }

    public void disconnectDevice(BleDevice bleDevice) {
        if (bleDevice != null) {
            // Posted with no delay, so the disconnect runs after the message now being handled. A
            // null device throws at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleManager.getInstance().disconnect(bleDevice);

                }
            }, 0);

        } else {
            throw new IllegalArgumentException("bleDevice can not be Null!");
        }
    }

    public void setScanEnabled(boolean enable) {
        BleManager.getInstance().setScanEnabled(enable);

    }

    public PenStreamError resetPenState() {
        // Clears the status-query and reboot flags and stops any pending 0242 resend.
        pendingStatusQuery = false;
        rebooting = false;
        handler.removeMessages(HANDLER_WRITE_WITH_RESPONSE_0242);
        return null;
    }

    public boolean isRebooting() {
        return rebooting;
    }

    public void sendDeviceInfoQuery() {
        // When the sync number is unknown and no reboot is underway, command 0x14 is queued first.
        // Because the queue is first-in first-out, its reply 0x94 fills penSyncNum before reply
        // 0x98 to command 0x18 calls onNewSession.
        if (TextUtils.isEmpty(penSyncNum)) {
            if (!rebooting) {
                sendVersionQuery();
            }
        }
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        message.obj = "0218007C";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }

    }

    public void sendVersionQuery() {
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        message.obj = "02140080";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }

    public boolean sendRawData(Context context, byte[] bArr) {
        return BleManager.getInstance().sendRawData(context, bArr);
    }

    public boolean isDeviceConnected(BleDevice bleDevice) {
        return BleManager.getInstance().isConnected(bleDevice);

    }


    /**
     * The only handler of the class; it runs the send queues, the write timeouts, the 0242 retries
     * and the rescan and reconnect steps.
     */
    class PenStreamHandler extends Handler {
        PenStreamHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message message;
            String command;
            switch (msg.what) {
                case HANDLER_RESPONSE_TIMEOUT:
                    //超时未收到回复 取出队首命令重新发送
                    if (!responseReceived && notifyCommands != null && notifyCommands.size() > 0) {
                        String nextCommand = notifyCommands.getFirst();
                        Message messagetemp = Message.obtain();
                        messagetemp.what = HANDLER_WRITE_WITH_RESPONSE;
                        messagetemp.obj = nextCommand;
                        handler.sendMessageDelayed(messagetemp, 100);
                    }
                    break;
                case HANDLER_DATA:
                    command = (String) msg.obj;
                    // A new command is written at once only if it is now the sole entry; otherwise
                    // onWriteSuccess writes it in turn.
                    if (writeCommands != null) {
                        writeCommands.add(command);
                        if (writeCommands.size() == 1) {
                            message = Message.obtain();
                            message.what = HANDLER_WRITE;
                            message.obj = command;
                            sendMessageDelayed(message, 1);
                        }
                        if (command.startsWith("0242")) {
                            retryCount = 0;
                        }
                    }
                    break;
                case HANDLER_WRITE:
                    command = (String) msg.obj;

                    // Every write goes to service fff0, characteristic fff3.
                    BleManager.getInstance().write(bleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb",
                            "0000fff3-0000-1000-8000-00805f9b34fb",
                            HexUtils.hexToBytes(command),
                            writeCallback);
                    // A 0242 write arms a two-second resend, which handlePenExpert cancels when
                    // the 0xC2 reply comes.
                    if (command.startsWith("0242")) {
                        //发送0242命令 2秒内没有收到回复则重发
                        responseReceived = false;
                        message = Message.obtain();
                        message.what = HANDLER_WRITE_WITH_RESPONSE_0242;
                        message.obj = command;
                        sendMessageDelayed(message, 2000);
                    }

                    break;
                case HANDLER_WRITE_ADD:
                    String commandWithResponse = (String) msg.obj;
                    // Skips a string already waiting. A new command is sent only when the queue
                    // was empty; otherwise the matched reply or the timeout sends it later.
                    if (notifyCommands != null && !notifyCommands.contains(commandWithResponse)) {
                        notifyCommands.add(commandWithResponse);
                        if (notifyCommands.size() == 1) {
                            //一条数据需要延时发送
                            Message messageNext = Message.obtain();
                            messageNext.what = HANDLER_WRITE_WITH_RESPONSE;
                            messageNext.obj = commandWithResponse;
                            sendMessageDelayed(messageNext, 1);
                        }

                    } else {
                        Logger.log("onWrite add with response but repeat so ignore :" + commandWithResponse);
                    }
                    break;

                case HANDLER_WRITE_WITH_RESPONSE:
                    command = (String) msg.obj;
                    // The command number is the second hex byte. In boot mode every number from
                    // 0x10 up except 0x18 is dropped. Once reconnectCount is above 2 (for example
                    // the 100 set when firmware starts) 0x18 is dropped too. For example
                    // "02140080" (0x14) is always dropped in boot mode, while "0218007C" is
                    // dropped only in the second case.
                    int commandNum = Integer.parseInt(command.substring(2, 4), 16);
                    boolean jumpCommand = (commandNum >= 0x10 && commandNum != 0x18);
                    boolean jumpBootCommand = commandNum >= 0x10;
                    if (bootMode && jumpCommand) {
                        //boot模式 不发送这些命令
                        Logger.log("boot mode not support remove:" + command);
                        // A dropped command is removed without a reply, and the next head is sent
                        // after 100 ms so the queue keeps moving.
                        if (notifyCommands != null && notifyCommands.size() > 0) {
                            notifyCommands.remove();
                        }
                        if (notifyCommands != null && notifyCommands.size() > 0) {
                            String nextCommand = notifyCommands.getFirst();
                            Message messagetemp = Message.obtain();
                            messagetemp.what = HANDLER_WRITE_WITH_RESPONSE;
                            messagetemp.obj = nextCommand;
                            handler.sendMessageDelayed(messagetemp, 100);
                        }


                    } else if (bootMode && reconnectCount > 2 && jumpBootCommand) {

                        Logger.log("boot write not support remove:" + command);
                        if (notifyCommands != null && notifyCommands.size() > 0) {
                            notifyCommands.remove();
                        }
                        if (notifyCommands != null && notifyCommands.size() > 0) {
                            String nextCommand = notifyCommands.getFirst();
                            Message messagetemp = Message.obtain();
                            messagetemp.what = HANDLER_WRITE_WITH_RESPONSE;
                            messagetemp.obj = nextCommand;
                            handler.sendMessageDelayed(messagetemp, 100);
                        }

                    } else {
                        BleManager.getInstance().write(bleDevice,
                                "0000fff0-0000-1000-8000-00805f9b34fb",
                                "0000fff3-0000-1000-8000-00805f9b34fb",
                                HexUtils.hexToBytes(command),
                                writeCallback);


                        // Each sent command gets a two-second timeout; handleBleData removes it
                        // when the matching reply arrives.
                        responseReceived = false;
                        message = Message.obtain();
                        message.what = HANDLER_RESPONSE_TIMEOUT;
                        message.obj = command;
                        sendMessageDelayed(message, 2000);
                    }

                    break;
                case HANDLER_START_NOTIFY:
                    Log.d("BlePenStreamManager_tag", "opening notify : ");
                    // Notifications come from characteristic fff2 and go to the notifyCallback
                    // that openPenStream made.
                    BleManager.getInstance().startNotify(bleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb",
                            "0000fff2-0000-1000-8000-00805f9b34fb",
                            notifyCallback);
                    break;
                case HANDLER_SCAN_NEW:
                    // Scanning again means a reboot is underway. Each result is matched against
                    // the stored MAC through d(); a match stops the scan and connects two seconds
                    // later.
                    rebooting = true;
                    BleManager.getInstance().cancelScan();

                    BleScanCallback scanNewCallback = new BleScanCallback() {
                        @Override
                        public void onScanStarted(boolean success) {
                            Log.d("BlePenStreamManager_tag", "onScanStarted: ");
                        }

                        @Override
                        public void onScanning(BleDevice result) {
                            if (result.d().equals(bleDeviceMac)) {

                                BleManager.getInstance().cancelScan();
                                Message message = Message.obtain();
                                message.what = HANDLER_CONNECT_NEW;
                                message.obj = result.d();
                                handler.sendMessageDelayed(message, 2000);
                                Log.d("BlePenStreamManager_tag", "onScanned" + result.d());
                            }
                        }

                        @Override
                        public void onScanFinished(List<BleDevice> scanResultList) {
                            int length = scanResultList.size();
                            boolean scannedDevice = false;
                            for (int i = 0; i < length; i++) {
                                if (scanResultList.get(i).d().equals(bleDeviceMac)) {
                                    scannedDevice = true;
                                }


                            }
                            // If the device was not found, the count goes up and the scan repeats
                            // after one second.
                            if (!scannedDevice) {
                                reconnectCount++;
                                if (reconnectCount > 2) {
                                    throw null;
                                }
                                handler.sendEmptyMessageDelayed(HANDLER_SCAN_NEW, 1000);
                            }
                        }


                    };
                    BleManager.getInstance().scan(scanNewCallback);
                    break;
                case HANDLER_CONNECT_NEW:
                    final String mac = (String) msg.obj;
                    Log.d("BlePenStreamManager_tag", "connecting : " + mac);
                    if (mac != null) {
                        BluetoothDevice remoteDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac);

                        // A new device object is made from the adapter by MAC, because the pen is
                        // reached again after its reboot.
                        final BleDevice bleDeviceNew = new BleDevice(remoteDevice, 0, null, 0L);

                        BleGattCallback gattCallbackNew = new BleGattCallback() {
                            @Override
                            public void onStartConnect() {
                                Log.d("BlePenStreamManager_tag", "onStartConnect: ");
                            }

                            @Override
                            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                // Failures and disconnects count only for the stored MAC while
                                // rebooting. Each one schedules another scan in three seconds, and
                                // any scan already pending is removed first.
                                if (bleDevice.d().equals(bleDeviceMac)) {
                                    if (rebooting) {
                                        Log.d("BlePenStreamManager_tag", "onConnectFail: " + bleDevice.d());
                                        reconnectCount++;
                                        if (reconnectCount > 2) {
                                            throw null;
                                        }
                                        handler.removeMessages(HANDLER_SCAN_NEW);
                                        handler.sendEmptyMessageDelayed(HANDLER_SCAN_NEW, 3000);
                                    }
                                }
                            }

                            @Override
                            public void onConnectSuccess(BleDevice bleDevice) {
                                Log.d("BlePenStreamManager_tag", "onConnectSuccess: " + bleDevice.d() + "   --->" + System.currentTimeMillis());
                                if (penStreamCallback != null) {
                                    // Turns on notifications one second after connecting, using
                                    // the notifyCallback from openPenStream; its onNotifySuccess
                                    // then queues the handshake again.
                                    PenStreamHandler.this.sendEmptyMessageDelayed(HANDLER_START_NOTIFY, 1000);
                                    rebooting = true;
                                }
                            }

                            @Override
                            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
                                Log.d("BlePenStreamManager_tag", "onDisConnected: " + bleDevice.d());
                                if (bleDevice.d().equals(bleDeviceMac)) {
                                    if (rebooting) {
                                        reconnectCount++;
                                        if (reconnectCount > 2) {
                                            throw null;
                                        }
                                        handler.sendEmptyMessageDelayed(HANDLER_SCAN_NEW, 3000);
                                    }
                                }
                            }
                        };

                        BleManager.getInstance().connect(bleDeviceNew, gattCallbackNew);
                    }
                    break;

                case HANDLER_WRITE_WITH_RESPONSE_0242:
                    // Each retry goes through HANDLER_WRITE, which arms the next two-second retry,
                    // so a command is written at most five times before this path stops.
                    retryCount++;
                    if (retryCount >= 5) {
                        //五次未收到回复
                        Logger.log("onWrite reexecute 0242 五次无效返回失败:");
                        throw null;
                    }
                    command = (String) msg.obj;
                    Message messageRetry = Message.obtain();
                    messageRetry.what = HANDLER_WRITE;
                    messageRetry.obj = command;
                    sendMessageDelayed(messageRetry, 0);
                    Logger.log("onWrite reexecute 0242 :" + command);
                    break;

            }
        }
    }

    public void openPenStream(BleDevice bleDevice) {
        // Stores the key and MAC that later rescans read back through handleDeviceInfo.
        this.bleDevice = bleDevice;

        String bleDeviceKeyNew = bleDevice.c();
        Log.d("BlePenStreamManager_tag", "openPenStream: bleDeviceKey: " + bleDeviceKeyNew);
        String bleDeviceMacNew = bleDevice.d();
        SharedPrefs.getInstance(BleManager.getInstance().getContext()).put("bleDeviceKey", bleDeviceKeyNew);
        SharedPrefs.getInstance(BleManager.getInstance().getContext()).put("bleDeviceMac", bleDeviceMacNew);

        // Resets the stroke and reorder state and replaces both queues, so commands from an
        // earlier session are discarded.
        penDown = false;
        packageNum = -1;
        pendingPackets = new ConcurrentLinkedQueue<>();
        lostPackageNums = new ConcurrentLinkedQueue<>();
        pendingNums = new ConcurrentLinkedQueue<>();
        pageIndex = 0;
        reconnectCount = 0;
        writeCommands = null;
        notifyCommands = null;
        penSyncNum = null;
        writeCommands = new LinkedList<>();
        notifyCommands = new LinkedList<>();


        writeCallback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, final byte[] justWrite) {
                Logger.log("onWriteSuccess: " + HexUtils.formatHex(justWrite, true));
                if (writeCommands != null && writeCommands.size() > 0) {
                    String writeCommand = writeCommands.getFirst();
                    // The head is removed only when the written bytes match it as hex. Otherwise
                    // the head stays and is written again below.
                    if (HexUtils.toHexString(justWrite).equalsIgnoreCase(writeCommand)) {
                        writeCommands.remove();
                    }

                }
                if (writeCommands != null && writeCommands.size() > 0) {
                    String command = writeCommands.getFirst();
                    Message message = Message.obtain();
                    message.what = HANDLER_WRITE;
                    message.obj = command;
                    handler.sendMessageDelayed(message, 1);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Logger.log("onWrite Failure because " + exception.a());

                // State 0 from getConnectState makes both queues empty. Otherwise the failed head
                // is removed; a 0242 command is left to its retry timer, and any other is
                // rewritten 500 ms later.
                if (BleManager.getInstance().getConnectState(PenStreamManager.this.bleDevice) == 0) {
                    //设备断开连接了 直接清空写入的数据
                    writeCommands.clear();
                    notifyCommands.clear();
                    Logger.log("onWrite Failure because no device clear cmdlist " + exception.a());
                }
                if (writeCommands != null && writeCommands.size() > 0) {
                    String failureCommand = writeCommands.remove();
                    if (failureCommand.startsWith("0242")) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = HANDLER_WRITE;
                    message.obj = failureCommand;
                    handler.sendMessageDelayed(message, 500);
                    Logger.log("onWrite Failure because " + exception.a() + " and delaed 500ms reWrite once " + failureCommand);
                }
            }
        };


        notifyCallback = new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Logger.log("bleNotifyCallback onNotifySuccess reBootConnect：" + rebooting);
                // justConnected and versionCheckPending set up the first app-location and pen-info
                // replies. The handshake is queued before the info queries, so the replies come
                // back in that order.
                justConnected = true;
                offlineDataCurrentSize = 0;
                offlineDataInRange = false;
                versionCheckPending = true;
                sendHandshake();
                sendDeviceInfoQuery();
                gattCallback.onConnectSuccess(PenStreamManager.this.bleDevice);

            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Logger.log(bleDeviceKey + " onNotifyFailure " + exception.toString());
                // During a reboot a failure counts toward the retry limit; outside one, the app is
                // told of the failure.
                if (rebooting) {
                    reconnectCount++;
                    disconnectDevice(PenStreamManager.this.bleDevice);
                    if (reconnectCount > 2) {
                        throw null;
                    }
                } else {
                    disconnectDevice(PenStreamManager.this.bleDevice);
                    gattCallback.onConnectFail(PenStreamManager.this.bleDevice, exception);
                }


            }

            @Override
            public void onNotify(byte[] data) {
                HexUtils.formatHex(data, true);
                // Every notification goes through the CRC check and dispatch in handleBleData.
                handleBleData(data);
            }
        };


        handler.sendEmptyMessageDelayed(HANDLER_START_NOTIFY, 1000);
    }

    public void scanDevices(BleScanCallback scanCallback) {
        BleManager.getInstance().scan(scanCallback);
    }

    public void sendSetPenRtc(long timeStamp) {
        //设置笔RTC命令
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        long pointTimestamp = 0;
        try {
            //笔的时间以2018-01-01为起点 单位秒
            long baseTime = timeFormat.parse("2018-01-01 00:00:00 000").getTime();
            pointTimestamp = timeStamp - baseTime;
            pointTimestamp = pointTimestamp / 1000 + 1;
            byte[] penRAM = new byte[4];
            // Written as four little-endian bytes; 101 is 0x65, which gives 65 00 00 00.
            for (int index = 0; index < 4; index++) {
                Long temp = pointTimestamp & 0xffL;
                penRAM[index] = temp.byteValue();
                pointTimestamp = pointTimestamp >> 8;
            }
            String pointRAM = HexUtils.formatHex(penRAM, false);
            // The command number is 0x16, so reply 0x96 clears it from the queue and goes to
            // handleSetPenRtcResult.
            String strCommand = "021604" + pointRAM;
            CrcCalculator calculator = new CrcCalculator(CrcConstants.CRC8);
            byte[] commandArray = HexUtils.hexToBytes(strCommand);
            long crc = calculator.calculate(commandArray, 0, commandArray.length);
            String crcStr = Long.toHexString(crc);
            if (crcStr.length() == 1) {
                crcStr = "0" + crcStr;
            }
            strCommand = strCommand + crcStr;
            message.obj = strCommand;
            if (handler != null) {
                handler.sendMessageDelayed(message, 10);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public void sendEnterPenMode() {

        // The info queries are queued ahead of this command. Its reply 0x92 resets the stream
        // state and sets bootRequested.
        sendDeviceInfoQuery();
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        message.obj = "021201011F";
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }


    public void sendPasswordResponse(byte[] password) {
        Message message = Message.obtain();
        message.what = HANDLER_WRITE_ADD;
        String commandStr = HexUtils.formatHex(password, false);
        CrcCalculator calculator = new CrcCalculator(CrcConstants.CRC8);
        // CRC8 is taken over the fixed prefix plus the encrypted bytes and appended. The command
        // number is 0x11, so reply 0x91 returns to handlePasswordData.
        byte[] commandArray = HexUtils.hexToBytes("02110A0801" + commandStr);
        long crc = calculator.calculate(commandArray, 0, commandArray.length);
        String crcStr = Long.toHexString(crc);
        if (crcStr.length() == 1) {
            crcStr = "0" + crcStr;
        }
        commandStr = "02110A0801" + commandStr + crcStr;
        message.obj = commandStr;
        if (handler != null) {
            handler.sendMessageDelayed(message, 10);
        }
    }

}
