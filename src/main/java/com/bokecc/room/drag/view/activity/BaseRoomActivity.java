/*
 * Abstract room screen that ties the whiteboard (boardView), the meeting video area
 * (videoManagerView), the status/tool bar, the document menu and the smart-pen dialogs to room
 * events. onInteractEvent switches on event.what and passes each event to those views, while JSON
 * document and video messages go through onDomSync → dispatchDomSync → syncDomVideo or the
 * video-move helpers, and loadHistoryData replays stored messages along the same path. The
 * Bluetooth pen path runs initBlePen → initPenCallbacks → connectBleDevice, and the pen callbacks
 * feed strokes, battery level and warnings into boardView and the pen dialogs. Leaving or
 * switching rooms goes through asynchronous leave/unpublish chains that set the shared finishing
 * flag, release the views and start another room activity. Subclasses supply initRoomViews,
 * releaseRoomViews and isRoomTypeValid.
 */
package com.bokecc.room.drag.view.activity;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import ble.callback.BleGattCallback;
import ble.callback.BlePenStreamCallback;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.listener.HomeKeyReceiver;
import com.bokecc.room.drag.listener.ScreenStateMonitor;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CLassRemindGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.tstudy.blepenlib.exception.BleException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import ble.model.CoordPoint;
import ble.pen.PenStreamManager;
import com.bokecc.sskt.base.callback.ResultCallback;
import com.bokecc.ccdocview.SPUtil;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.google.gson.Gson;
import org.json.JSONObject;
import android.view.ViewGroup;
import com.bokecc.room.drag.common.observer.AudRemoveObservable;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import org.json.JSONException;
import android.graphics.Color;
import com.bokecc.room.drag.common.network.DocumentLiveInfosRequest;
import com.bokecc.room.drag.common.utils.CCUserRequestTimeComparator;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoLayoutView;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.google.gson.reflect.TypeToken;
import java.util.Collections;
import java.util.List;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import com.bokecc.room.drag.view.drawboard.ble.BlePenManager;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;
import permissions.dispatcher.PermissionRequest;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.sskt.base.bean.Room;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import message.ImageMessageSender;
import android.util.Log;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import android.os.PersistableBundle;
import android.provider.Settings;
import com.bokecc.room.drag.common.utils.DeviceUtils;
import com.bokecc.room.drag.view.board.BoardEventListener;
import ble.callback.BleScanCallback;

/**
 * Most methods here open with a PatchProxy.proxy call keyed by changeQuickRedirect and a fixed
 * integer index; when that call reports isSupported, the method returns at once (or returns the
 * proxied result) and none of its own body runs.
 */
public abstract class BaseRoomActivity extends CCRoomActivity {
    /**
     * Single-boolean callback; moveListener, a field of this type, is handed to both
     * videoManagerView and boardView as their move listener in initView.
     */
    public interface BoolCallback {
        void onResult(boolean callback);
    }
    /**
     * One-shot hook for a history load: loadHistoryData calls onPagesLoaded with the sorted docs
     * and the latest page infos on success, or onComplete on failure. It wins over docDataCallback
     * when both are set, and it is cleared after use (by loadHistoryData on failure, by the
     * callback itself in the refresh case of onInteractEvent).
     */
    private interface PageLoadCallback {
        void onPagesLoaded(JSONArray pageArray, ArrayList<DocPageInfo> pageInfos);

        void onComplete();
    }
    /**
     * Second history-load hook, used only when docListener is null; onPagesUpdated gets the same
     * sorted data, and onDocDataFailed is called on request failure or on any parse exception,
     * after which the field is cleared.
     */
    private interface DocDataCallback {
        void onPagesUpdated(JSONArray pageArray, ArrayList<DocPageInfo> pageInfos);

        void onDocDataFailed();
    }
    /**
     * Static redirect slot read by every PatchProxy.proxy call in this class; when it handles a
     * call, the original method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    protected static final String BACK_TO_WHITE_BOARD_KEY = "backToWhiteBoard";
    public static final String STUDENT_RESOLUTION = "student_resolution";
    public static final String TEACHER_RESOLUTION = "teacher_resolution";
    protected static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    protected static final String AUDIO_KEY = "audiokey";
    /**
     * Same string handleVideoKeyMessage uses as the document id of the video entry it selects in
     * or passes to docMenuView.
     */
    protected static final String VIDEO_KEY = "videokey";
    protected static final String VIDEO_DONE_KEY = "videoDone";
    protected static final String SHARE_SCREEN_DONE_KEY = "shareScreenDone";
    protected static final String INSET_DONE_KEY = "insetDone";
    /**
     * onActivityResult treats this value (written there as the literal 111) as the return from the
     * location-settings screen opened in BoardListener.clearChat.
     */
    private static final int REQUEST_PERMISSION_CODE = 111; //请求码
    /**
     * Same text onDisconnect in the smart-pen listener writes into SPUtil as a key.
     */
    private static final String BLE_DEVICE_CONNECT_ACTION = "cc_ble_device_connect";
    /**
     * Same value checkBluetoothAndConnect passes as a literal when asking the user to turn
     * Bluetooth on; onActivityResult retries the connection for it when the result is OK.
     */
    private static final int SMART_PEN_REQUEST_CODE = 13;
    private RelativeLayout rootLayout;
    protected CCBoardViewGroup boardView;
    protected CCPipView pipView;
    protected View overlayView;
    protected TextView preTipView;
    protected DocMenuView docMenuView;
    protected CupView cupView;
    /**
     * Role-like index: 0 or 4 grant board teacher rights and teacher mode in the tool bar and doc
     * menu, 1 enables the smart-pen setup, group joining and the hands-down step when leaving, and
     * 3 suppresses cup animations and pen-status events.
     */
    protected int currentPageIndex;
    protected SimpleChatView chatView;
    protected CCRoomGroupView groupView;
    protected RollDiceView rollDiceView;
    protected CCBoardChatView boardChatView;
    protected ImageView backgroundImageView;
    protected TextView chatCountText;
    protected TextView groupTitleText;
    protected ImageView docGuideImage;
    protected LinearLayout groupGuideLayout;
    protected LinearLayout groupLoadingRoot;
    protected ScreenStateMonitor eventListener;
    private DocLibFragment docLibFragment;
    protected InteractDialogController interactDialogController;
    protected boolean isBoardVisibleStrategy;
    protected int pageWidth;
    protected int pageHeight;
    private int touchDownX;
    private int touchDownY;
    protected int scaleLevel;
    private CCSmartPenDialog smartPenDialog;
    protected TextView groupLoadingText;
    protected CCFeedBackView feedBackView;
    protected CCSelectGroupView selectGroupView;
    protected LitterBoardDrawView drawView;
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected View bottomMaskView;
    protected TextView groupTitleTimeText;
    protected CLassRemindGroupView classRemindGroupView;
    protected ImageView groupLoadingAnim;
    /**
     * Set when a pen scan starts and cleared when the scan result is consumed or the pen dialog is
     * closed or stops scanning; while it is true, picking a device first disconnects whatever the
     * pen manager holds.
     */
    private boolean bleReconnectPending;
    protected int offsetX;
    protected int offsetY;
    protected int groupViewState;
    protected int layoutWidth;
    protected int layoutHeight;
    private CCLowBatteryDialog lowBatteryDialog;
    /**
     * Set true only when a practice status of 1 arrives (onPenStatusChanged or initData) and false
     * for any other status; it gates drawn strokes, clock toasts, battery updates in the pen
     * dialog and warnings.
     */
    private boolean isLowBattery;
    /**
     * Last battery percent reported by the pen, 0 until the first report; onConnectSuccess checks
     * it 500 ms after connecting against 20.
     */
    private int batteryPercent;
    private SoundPool soundPool;
    /**
     * Recipient for images picked with request code 0 in onActivityResult; when null the image is
     * sent with sendImage instead of to one user.
     */
    private CCUser currentUser;
    protected JoinGroupDialog groupDialog;
    protected CCGroupBean groupBean;
    protected CountdownHelper helper;
    protected ExitGroupDialog exitDialog;
    private ImageView countdownImageOne;
    private ImageView countdownImageTwo;
    private View countdownViewA;
    private View countdownViewB;
    /**
     * Holds the preview document id set by loadPreviewDoc; showConnectedState sends a local delete
     * for that id through sendDeleteDocMessage, which then clears it to null.
     */
    private String connectedDeviceName;
    protected FrameLayout meetingRootLayout;
    protected CCMeetingVideoManagerView meetingVideoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    private BaseRoomActivity.PenScanListener penScanListener;
    private DocDataCallback docDataCallback;
    private PageLoadCallback pageLoadCallback;
    /**
     * Device passed to the last connect attempt, replaced by the device reported in
     * onConnectSuccess; onDisconnect and onDestroy disconnect it, and checkBluetoothAndConnect
     * asks whether it is still connected.
     */
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Replaced in beforeSetContentView with the concrete subclass's simple name, so log lines name
     * the actual room screen.
     */
    protected String TAG = "SaasBaseRoomActivity";
    /**
     * 1 for roomType 1, 2 or 3 and 0 otherwise (set in beforeSetContentView); 0 enables doc-menu
     * bookkeeping and the board chat, 1 routes chat to the small chat view and pauses board videos
     * on some moves.
     */
    protected int classType = 0;
    /**
     * Stream ids currently marked "big" by event 4165; any other value of obj2 removes the id.
     */
    protected CopyOnWriteArrayList<String> bigScreenIds = new CopyOnWriteArrayList<>();
    /**
     * Last placement of each user's video, keyed by getDomUserKey: 1 after a drag onto the board,
     * 2 after a double-click onto it, 3 after a drag back and 5 after a double-click back.
     */
    protected ConcurrentHashMap<String, Integer> docStates = new ConcurrentHashMap<>();
    /**
     * Last value passed to setStopEnabled in the tool-bar provider; isTeacher reports it and
     * setRecordEnabled reapplies it as the mirror setting when switching with back set.
     */
    protected boolean isBoardVisible = true;
    protected boolean allAllowAudio = true;
    protected boolean isBoardVisibleFlag = false;
    protected boolean isFullScreen = false;
    protected boolean isVideoEnabled = true;
    protected boolean isAudioEnabled = true;
    /**
     * Latest receiveTime seen per document rid; syncDomVideo drops any message whose time is not
     * later than the stored one, and onDestroy clears it.
     */
    protected HashMap<String, Long> domReceiveTimes = new HashMap<>();
    protected int minPageWidth;
    protected int maxPageWidth;
    protected int minPageHeight;
    protected int maxPageHeight;
    /**
     * Reset to 0 by stopTimer.
     */
    private int penBatteryLevel;
    /**
     * Raw JSON of stored messages keyed by rid or stream id; loadHistoryData and the refresh event
     * fill it with videoDone entries, setSubStreamListener and reloadDocument replay them,
     * removeUser and some inset/share handlers delete keys, and onStop (when finishing) and
     * onDestroy clear it.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;
    /**
     * Width-to-height ratio of the board; beforeSetContentView sets 4/3 for roomType 2 and 3, and
     * layoutDocView and onSingleLineChanged divide the board width by it, e.g. 1920 / (4/3) =
     * 1440.
     */
    protected double aspectRatio;
    private int touchMoveX;
    private int touchMoveY;
    /**
     * Used by startTimer and stopTimer as the running flag of the delayed pageRefreshTask, so the
     * task is posted at most once until stopTimer runs.
     */
    protected boolean isPenConnected;
    protected VideoStreamView currentStreamView;
    /**
     * Audio state of this client: setShareEnabled in the tool-bar provider flips it together with
     * enable/disableAudio, and event 4133 overwrites it when the event names this client.
     */
    protected boolean micEnabled;
    /**
     * Camera state of this client: setMicEnabled in the tool-bar provider flips it with
     * enable/disableVideo, event 4134 overwrites it, and a returning camera capture re-enables
     * video only when it is true.
     */
    protected boolean cameraEnabled;
    protected boolean isSharingScreen;
    protected int levelLow;
    protected int levelMedium;
    protected int levelHigh;
    protected boolean isGroupStarted;
    protected int mInteractMode;
    private Handler uiHandler;
    private boolean isTimerRunning;
    private int timerCount;
    protected JoinGroupDialog.JoinGroupListener groupDialogListener;
    protected ExitGroupDialog.ExitGroupListener exitDialogListener;
    private int countdownSeconds;
    private boolean isCountingDown;
    /**
     * Posted one second after the group hint or exit view is shown (setHintVisible, toggleTipView)
     * and removed in onDestroy.
     */
    private Runnable countdownRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HomeKeyReceiver homeKeyReceiver;
    HomeKeyReceiver.HomeKeyListener homeKeyListener;
    ScreenStateMonitor.ScreenStateListener screenStateListener;
    private CCMeetingStatusView.StatusChangeListener meetingStatusListener;
    private UserListCheck userListCheck;
    private ChatView.ChatPanelListener chatPanelListener;
    public ChatView.OperationListener chatEventListener;
    private Runnable hideTipRunnable;
    /**
     * Handed to boardView.initSendText in layoutDocView; its callbacks open the document library,
     * request permissions and drive the pen dialog.
     */
    private BoardListener boardListener = new BoardListener();
    private DocLibFragment.DocLibListener docLibListener;
    private DocPaintSuperView.DocPaintCallback paintCallback;
    private BoolCallback boolCallback;

    /**
     * Set through setDocListener by the document-refresh event and read first by loadHistoryData.
     */
    private PageLoadCallback docListener;

    /**
     * 初始化笔事件的回调
     */
    private void initPenCallbacks() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both callback objects are built once and reused; connectBleDevice passes them to
        // PenStreamManager.connectPen, so initBlePen must have run this method before a connection
        // attempt, otherwise the fields are still null.
        if (mBlePenStreamCallback == null) {
            mBlePenStreamCallback = new BlePenStreamCallback() {
                @Override
                public void onNewSession(String uuid, String date, String time) {

                }

                @Override
                public void onCoordDraw(final CoordPoint coordPoint) {

                    if (PatchProxy.proxy(new Object[]{coordPoint}, this, changeQuickRedirect, false, 749, new Class[]{CoordPoint.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (!atlasClient.isRoomLive()) {//下课后也会收到笔迹数据，暂停掉
                        Tools.log(TAG, "onCoordDraw class is already end");
                        return;
                    }
                    // Strokes reach boardView only while the room is live and isLowBattery is set
                    // by a practice status of 1; all other points are logged and dropped.
                    if (!isLowBattery) {
                        Tools.log(TAG, "onCoordDraw practice is already end");
                        return;
                    }
                    boardView.onCoordDraw(coordPoint);
                }

                // Stores the battery level for the post-connect check, forwards battery and memory
                // to the pen dialog only while isLowBattery is set, and always passes the battery
                // percent to boardView.setPracticeState.
                @Override
                public void onRemainBatteryAndMemory(int remainBatteryPercent, int remainMemoryPercent, int curMemoryPercent) {

                    if (PatchProxy.proxy(new Object[]{remainBatteryPercent, remainMemoryPercent, curMemoryPercent}, this, changeQuickRedirect, false, 748, new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    batteryPercent = remainBatteryPercent;
                    Tools.log(TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + remainMemoryPercent);
                    if (smartPenDialog != null && isLowBattery) {
                        smartPenDialog.setBatteryAndMemory(remainBatteryPercent, remainMemoryPercent);
                    }
                    boardView.setPracticeState(remainBatteryPercent);
                }

                // Every warning code is passed on; handlePenWarning acts only while isLowBattery
                // is set and catches its own exceptions.
                @Override
                public void onWarnActiveReport(final int code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 750, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, " onWarnActiveReport：" + code + ",Thread:" + Thread.currentThread());
                    handlePenWarning(code);
                }

                @Override
                public void onPenTimeOrPenOffTime(int status, long time) {
                    if (PatchProxy.proxy(new Object[]{status, time}, this, changeQuickRedirect, false, 751, new Class[]{int.class, long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clock and power-off reports are ignored unless isLowBattery is set.
                    if (!isLowBattery) return;

                    Toast toast = null;
                    switch (status) {
                        case 1:
                            // Example: system time 1,000,000 ms and pen time 910,000 ms differ by
                            // 90,000 ms, which is over 60,000, so the pen clock is reset; a 30,000
                            // ms gap is left alone. Either way the toast shows the pen's own time,
                            // not the corrected one.
                            long systemTime = System.currentTimeMillis();
                            long penTime = time;
                            // 笔的时间与系统时间相差超过一分钟时，校准笔的时间
                            if (Math.abs(penTime - systemTime) > 60 * 1000) {
                                PenStreamManager.getInstance().sendSetPenRtc(systemTime);
                            }
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
                            String dateString = formatter.format(new Date(penTime));
                            toast = Toast.makeText(context, dateString, Toast.LENGTH_SHORT);
                            break;
                        case 2:
                            long sleepTime = time;
                            // Status 2 shows the reported value followed by " minute"; any other
                            // status leaves toast null and nothing is shown.
                            Tools.log(TAG, "onPenTimeOrPenOffTime: " + sleepTime);
                            toast = Toast.makeText(context, Tools.getString(R.string.cc_close_phone) + sleepTime + " minute", Toast.LENGTH_SHORT);
                            break;
                    }
                    if(toast != null) {
                        toast.show();
                    }
                }
            };
        }


        if (mBleGattCallback == null) {
            mBleGattCallback = new BleGattCallback() {
                // connectBleDevice stores mBleDevice before calling connectPen, so the name logged
                // here is that of the device being connected.
                @Override
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 752, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "正在连接蓝牙点阵笔:" + mBleDevice.e());
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{bleDevice, exception}, this, changeQuickRedirect, false, 753, new Class[]{BleDevice.class, BleException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, mBleDevice.e() + ":onConnectFail");
                    if(smartPenDialog != null) {
                        smartPenDialog.updateState(5, isLowBattery);
                    }
                }

                // On success the server is told "1", the dialog is updated, board practice is
                // paused, and the pen is switched into pen mode; onDisConnected reverses the
                // status and resumes practice.
                @Override
                public void onConnectSuccess(final BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 754, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    atlasClient.sendBluetoothStatus("1");

                    if(smartPenDialog != null) {
                        smartPenDialog.onConnectSuccess(bleDevice);
                    }

                    boardView.pausePractice();

                    // The device reported by the library replaces the requested one, so later
                    // disconnectDevice calls target this instance.
                    mBleDevice = bleDevice;
                    if(isLowBattery) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(TAG, mBleDevice.e() + ":onConnectSuccess");
                    PenStreamManager.getInstance().sendEnterPenMode();

                    // After 500 ms the last stored battery percent is compared with 20; for
                    // example a stored 15 raises warning 5 through handlePenWarning.
                    // batteryPercent still holds 0 if no battery report has arrived yet.
                    boardView.postDelayed(new Runnable() {
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (batteryPercent < 20) {
                                handlePenWarning(5);
                            }
                        }
                    }, 500);
                }

                // Toast is skipped while the activity is finishing; the server status goes to "0",
                // the device is put back into the dialog's list and board practice resumes.
                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isActiveDisConnected ? (byte) 1 : (byte) 0), bleDevice}, this, changeQuickRedirect, false, 755, new Class[]{Boolean.TYPE, BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (!isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    atlasClient.sendBluetoothStatus("0");
                    if(smartPenDialog != null) {
                        smartPenDialog.onDeviceAdded(bleDevice);
                        smartPenDialog.updateState(1, isLowBattery);
                    }

                    boardView.resumePractice();
                    Tools.log(TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + bleDevice.e());
                }
            };
        }


    }

    /**
     * 显示资源库
     */
    private void showDocLib() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.logd(TAG, "open resource lib");
        // The library fragment is created once and kept in docLibFragment; later calls re-add it
        // only if the fragment manager no longer holds it, then show it. hideFragment hides the
        // same instance, so its state survives between openings.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (docLibFragment != null) {
            // 如果已经初始化过了，那么直接进行展示
            if (!docLibFragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_doc_lib, docLibFragment);
            }
        } else {
            // 初始化
            docLibFragment = new DocLibFragment(isGroupStart ? BaseRoomActivity.this.mainRoomId : roomId);
            docLibFragment.setListener(docLibListener);
            fragmentTransaction.add(R.id.fl_doc_lib, docLibFragment);
        }
        fragmentTransaction.show(docLibFragment).commit();
    }

    /**
     * 处理dom流过来的事件，同步到boardvew
     */
    private void syncDomVideo(DomVideoBean domVideoBean, String action, ArrayList<DocPageInfo> list) {
        if (PatchProxy.proxy(new Object[]{domVideoBean, action, list}, this, changeQuickRedirect, false, 638, new Class[]{DomVideoBean.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 只处理比本地已记录的消息更新的消息
            DomVideoBean.ValueBean value = domVideoBean.getValue();
            // Example: with 1000 stored for a rid, a message at 1000 is dropped and one at 1001 is
            // accepted; a stored 0 or null disables the check.
            if(domReceiveTimes.containsKey(value.getRid())) {
                Long cacheTime = domReceiveTimes.get(value.getRid());
                if(cacheTime != null && cacheTime != 0l && value.getReceiveTime() <= cacheTime) {
                    Tools.log(TAG, "domSync docDone add not latest data");
                    return;
                }
            }
            // The time is recorded before the message is applied, so a message that fails below
            // still blocks later copies with the same or an older time.
            domReceiveTimes.put(value.getRid(), value.getReceiveTime());
            DocPageInfo docPageInfo = null;
            // When a page list is supplied and the operation is not "delete", any operation for a
            // rid found in the list is treated as adding that page as a video page (last argument
            // true); if the rid is not in the list the message is dropped.
            if (list != null && !list.isEmpty() && !"delete".equals(value.getOperation())) {
                for (DocPageInfo info : list) {
                    if (TextUtils.equals(info.getDocid(), value.getRid())) {
                        docPageInfo = info;
                        break;
                    }
                }
                if (docPageInfo == null) return;
                // Doc-menu bookkeeping runs here only for classType 0 and only when no
                // history-load callback is waiting, so a refresh-driven replay leaves the menu
                // alone.
                if (docListener == null && docDataCallback == null && classType == 0) {
                    if (docMenuView != null) {
                        DocListBean bean = new DocListBean();
                        bean.setId(value.getRid());
                        bean.setName(docPageInfo.getFileName());
                        bean.setType(3);
                        docMenuView.removeDocument(bean);
                    }
                }
                boardView.addVideoPage(value, docPageInfo, true);
                return;
            }

            // 处理拖拽、缩放、删除等操作
            String operation = value.getOperation();
            // Operations other than drag and zoom are matched one by one below; drag and zoom
            // themselves go to addVideoBean in the final else.
            if (!TextUtils.equals(operation, "drag") && !TextUtils.equals(operation, "zoom")) {
                if (TextUtils.equals(operation, "zoomIn")) {
                    boardView.setVideoBean(value);
                } else if (TextUtils.equals(operation, "enlarge")) {
                    int flag = value.getData().getPptDisplay();
                    boardView.setDocState(value.getRid(), flag);
                } else if (TextUtils.equals(value.getOperation(), "scroll")) {
                    boardView.scrollDoc(value);
                } else {
                    if (domVideoBean.getValue().getOperation().equals("zoom")) {
                        boardView.addVideoBean(value);
                        return;
                    }
                    // A delete pauses that document's media and, for classType 0, passes its rid
                    // to docMenuView.selectDocument.
                    if (TextUtils.equals(operation, "delete")) {
                        boardView.pauseMediaById(value.getRid());
                        if(classType == 0) {
                            docMenuView.selectDocument(value.getRid());
                        }
                    } else if (TextUtils.equals(operation, "add")) {
                        // For "add", the page is looked up in the list by rid first and otherwise
                        // taken from the message's own property; the page is then added with the
                        // last argument false.
                        if (list != null && !list.isEmpty()) {
                            for (DocPageInfo info : list) {
                                if (TextUtils.equals(info.getDocid(), value.getRid())) {
                                    docPageInfo = info;
                                    break;
                                }
                            }
                        }
                        if (docPageInfo == null) {
                            docPageInfo = value.getData().getProperty();
                        }

                        if(classType == 0) {
                            if (docMenuView != null) {
                                DocListBean bean = new DocListBean();
                                bean.setId(value.getRid());
                                bean.setName(docPageInfo.getFileName());
                                bean.setType(3);
                                docMenuView.removeDocument(bean);
                            }
                        }
                        boardView.addVideoPage(value, docPageInfo, false);
                    } else if (TextUtils.equals("minimize", value.getOperation())) {
                        boardView.resumeMediaById(value.getRid());
                    } else if (TextUtils.equals("restore", value.getOperation())) {
                        String videoUrl = value.getData().getProperty().getFlag();
                        boardView.addVideoSource(value, value.getRid(), videoUrl, false);
                    } else if (TextUtils.equals("docZoomRatio", value.getOperation())) {
                        boardView.applyDocOffset(value);
                    }
                }
            } else {
                boardView.addVideoBean(value);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 设置文档加载完成监听
     */
    private void setDocListener(PageLoadCallback docListener) {
        this.docListener = docListener;
    }

    /**
     * 设置文档加载数据回调
     */
    private void setPageListener(DocDataCallback docDataCallback) {
        this.docDataCallback = docDataCallback;
    }

    /**
     * 连接笔
     */
    private void connectPen(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[] { bleDevice }, this, changeQuickRedirect, false, 585,
                new Class[] { BleDevice.class }, Void.TYPE).isSupported) {
            return;
        }

        // A different device is connected only after the current connection is dropped; picking
        // the already-connected device only logs.
        if (!PenStreamManager.getInstance().isDeviceConnected(bleDevice)) {
            PenStreamManager.getInstance().disconnect();
            connectBleDevice(bleDevice);
        } else {
            Tools.logw("QQ", "蓝牙设备 已经连接");
        }
    }

    private HomeKeyReceiver broadcastReceiver;

    private boolean groupExited;
    // 是否正在离开房间
    protected boolean finishing;

    protected int interactMode;

    private boolean boardChatDirty;

    protected VideoStreamView localStreamView = new VideoStreamView();


    /**
     * DOM 同步处理逻辑
     *
     * @param dataStatus 数据来源，0 为历史数据
     */
    private void onDomSync(String data, final ArrayList<DocPageInfo> domDataList, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{data, domDataList, new Integer(dataStatus)}, this,
                changeQuickRedirect, false, 627, new Class[]{String.class, ArrayList.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // dataStatus values used in this class: 0 for history replays, 1 for event 4215, 2 for
        // event 4213 and the local delete in sendDeleteDocMessage, 3 for the refresh replay.
        Tools.log("Dom同步" + data);
        DomVideoBean domBean = new Gson().fromJson(data, DomVideoBean.class);
        // The media for this rid is made visible before any filtering, so even a message
        // dispatchDomSync later skips (such as one from this client) has this effect.
        boardView.setMediaVisible(domBean.getValue().getRid(),true);
        // Refresh replays (3) of docDone messages are stamped with the current time, so
        // syncDomVideo's freshness check accepts them over times cached from earlier messages.
        if (dataStatus == 3 && "docDone".equals(domBean.getValue().getType())) {
            domBean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        dispatchDomSync(data, domBean, domDataList, dataStatus);
    }

    /**
     * 统一处理分发 domSync 数据及 history 数据
     *
     * @param dataSource 数据来源，0 为历史数据
     */
    private void dispatchDomSync(String rawData, DomVideoBean domBean, ArrayList<DocPageInfo> domDataList, int dataSource) {
        if (PatchProxy.proxy(new Object[]{rawData, domBean, domDataList, new Integer(dataSource)}, this,
                changeQuickRedirect, false, 628, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        Tools.log("Dom同步" + " DomVideoBean" + rawData);
        if (domBean == null) {
            Tools.log(TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean value = domBean.getValue();
            // Messages whose sender equals this client's pusher user id are dropped here.
            if (TextUtils.equals(domBean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(TAG, "receive self send msg");
                return;
            }

            // The type-5 entries are changed in the caller's list itself, so syncDomVideo and any
            // later user of the same list see userid "history".
            if (dataSource == 0 && domDataList != null) {
                // 历史数据中类型为 5 的文档打上历史标识
                for (int i = 0; i < domDataList.size(); i++) {
                    DocPageInfo domData = domDataList.get(i);
                    if (domData.getDocType() == 5) {
                        domData.setUserid("history");
                    }
                }
            }
            // The type branch and the operation branch below are separate if-chains, so one
            // message can be handled by both, for example a docDone message that also carries a
            // video operation.
            Tools.log(TAG, "domSync data  from dataStatus :" + dataSource);
            // 先处理文档和媒体插件消息，再处理视频、插播等操作
            if ("docDone".equals(value.getType())) {
                //处理普通白板消息
                syncDomVideo(domBean, rawData, domDataList);
            } else if ("h5MediaDone".equals(value.getType())) {
                //处理H5媒体白板
                boardView.removeVideoBean(value);
            } else if (TextUtils.equals(value.getType(), "docMediaDone")) {
                //处理文档媒体白板消息
                DocMediaBean docMediaBean = parseDocMedia(new JSONObject(rawData), false);
                boardView.addDocMedia(docMediaBean);
            }

            // Each operation test calls equals on getOperation(), so a message without an
            // operation throws here and ends in the outer catch after the type branch has already
            // run.
            if (domBean.getValue().getOperation().equals("videoDragToDoc")) {
                //拖动视频到白板
                showVideoBean(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDragToDefault")) {
                //拖动视频回默认位置
                showVideoAsMain(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                //双击视频到白板
                showVideoAsPip(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                //双击视频回默认位置
                moveVideoToMain(domBean);
            } else if (domBean.getValue().getType().equals("shareScreenDone")) {
                //屏幕共享同步
                boardView.setVideoBean(domBean);
            } else if (domBean.getValue().getType().equals("insetDone")) {
                try {
                    // Inset resize and move apply the message position as left, top, width, height
                    // to boardView.setDocRect; hide, show and add call resumeMedia, stopMedia and
                    // pauseMedia.
                    if ("insetChangeBig".equals(domBean.getValue().getOperation()) || "insetChangeSmall".equals(domBean.getValue().getOperation()) || "insetMove".equals(domBean.getValue().getOperation())) {
                        //插播变大变小和移动的同步
                        boardView.setDocRect(domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                        boardView.resumeMedia();
                    } else if ("insetChangeShow".equals(domBean.getValue().getOperation())) {
                        boardView.stopMedia();
                    } else if ("add".equals(domBean.getValue().getOperation())) {
                        boardView.pauseMedia();
                    }

                    // For classType 1 the stored insetDone entry is removed once an inset message
                    // has been applied.
                    if (classType == 1 && domHistoryMap.containsKey("insetDone")) {
                        domHistoryMap.remove("insetDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (domBean.getValue().getOperation().equals("videoMove")) {
                StreamVideoView streamVideoView = null;
                // A stream that the video manager has subscribed but the board does not yet show
                // is first placed on the board as a drag would place it, then the method returns.
                if (videoManagerView.getAllSubscribeRemoteStream().containsKey(domBean.getValue().getData().getProperty().getStreamId()) && !boardView.getStreamVideoViews().containsKey(domBean.getValue().getData().getProperty().getStreamId())) {
                    showVideoBean(domBean);
                    return;
                }
                // The local video is matched by user id, remote ones by stream id; the matched
                // view gets the new top, left, width and height and is raised by setHierarchy.
                if (localStreamView.getStream() != null && domBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
                    boardView.getStreamVideoLocalView().setVideoLayout(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    boardView.setHierarchy(boardView.getStreamVideoLocalView());
                    return;
                }
                // The loop keeps the last matching key; a move for a stream not shown on the board
                // is ignored.
                for (String key : boardView.getStreamVideoViews().keySet()) {
                    if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                        streamVideoView = boardView.getStreamVideoViews().get(key);
                    }
                }
                if (streamVideoView == null) return;
                streamVideoView.setVideoLayout(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                boardView.setHierarchy(streamVideoView);
            } else if (domBean.getValue().getOperation().equals("videoChangeSize")) {
                // Same as videoMove but without the first step, so a resize for a stream not yet
                // on the board is ignored.
                StreamVideoView streamVideoView = null;
                if (localStreamView.getStream() != null && domBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
                    boardView.getStreamVideoLocalView().setVideoLayout(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    boardView.setHierarchy(boardView.getStreamVideoLocalView());
                    return;
                }
                for (String key : boardView.getStreamVideoViews().keySet()) {
                    if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                        streamVideoView = boardView.getStreamVideoViews().get(key);
                    }
                }
                if (streamVideoView == null) return;
                streamVideoView.setVideoLayout(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                boardView.setHierarchy(streamVideoView);
            } else if (domBean.getValue().getOperation().equals("voteMove")) {
                //投票器移动位置同步
                onDomVideo(domBean);

            }

        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 获取userId的key
     */
    private String getDomUserKey(DomVideoBean data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 629, new Class[]{DomVideoBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: uid "u1" with a rid containing "-10-" gives "u1-10"; with any other rid, or a
        // null rid, the key is "u1".
        String uid = data.getValue().getData().getProperty().getUid();
        if (data.getValue().getRid() == null) {
            return uid;
        }
        if (data.getValue().getRid().contains("-10-")) {
            uid = uid + "-10";
        }
        return uid;
    }

    /**
     * 需要时重新获取房间数据
     */
    private void handleBackgroundResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Room views are released only while boardChatDirty is set and background switching is off
        // in the room's interact settings.
        if (boardChatDirty && !atlasClient.getInteractBean().isSwitch_background()) {
            releaseRoomViews();
        }
    }


    HomeKeyReceiver.HomeKeyListener closeDialogListener;

    /**
     * 播放星星音效
     */
    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 617, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        try {
            // The first call builds a pool of 5 streams, loads the star sound and plays it from
            // the load-complete callback; later calls play at once. The id returned by load is not
            // kept, and play uses the fixed sample id 1.
            if (soundPool == null) {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                soundPool.load(context, R.raw.star, 100); //参数：1 上下文，2 资源Id，3 优先级
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        if (PatchProxy.proxy(new Object[]{soundPool, new Integer(sampleId),
                                new Integer(status)}, this,
                                changeQuickRedirect, false, 709, new Class[]{SoundPool.class, int.class, int.class},
                                Void.TYPE).isSupported) {
                            return;
                        }
                        //参数：1 Load的时候的id，2 左耳道音量，3 右耳道音量，4 播放优先级，5 循环次数，0不循环 -1循环
                        // 6 回放速度，1 为正常速度
                        soundPool.play(1, 1, 1, 0, 0, 1);
                    }
                });
            } else {
                //参数：1 Load的时候的id，2 左耳道音量，3 右耳道音量，4 播放优先级，5 循环次数，0不循环 -1循环
                // 6 回放速度，1 为正常速度
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 中途退出分组房间
     */
    private void leaveSubGroup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 654, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Two-step exit: leave the current room, then exitGroup; only when both succeed is the
        // room released and the main room reopened. A failure at either step just hides the
        // loading view and shows the error.
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 737, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isGroupExit is set as soon as the leave succeeds, before exitGroup has answered.
                isGroupExit = true;
                atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 739, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        releaseRoom();
                        isInitialized = false;
                        groupExited = true;
                        dismissLoading();
                        // The main room is reopened with the stored main session and room ids,
                        // is_group_start false and is_group_exit true, and this activity is
                        // finished.
                        Intent intent = new Intent();
                        intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
                        intent.putExtra("SeesionidKey", mainSessionId);
                        intent.putExtra("RoomIdKey", mainRoomId);
                        intent.putExtra("UserAccountKey", userAccount);
                        intent.putExtra("AreaCodeKey", areaCode);
                        intent.putExtra("KeyLayoutMode", roomType);
                        intent.putExtra("is_group_start", false);
                        intent.putExtra("is_group_exit", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int ccErrorCode, String errorMessage) {
                        if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 740, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissLoading();
                        DragUtils.showToast(errorMessage);
                    }
                });

            }

            @Override
            public void onFailure(int ccErrorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 738, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 停止推流并离开当前房间
     */
    private void stopPublishAndLeave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //不清除userId缓存
        CCAtlasClient.getInstance().setClearUserCache(false);
        // finishing stops onInteractEvent from handling further events and stops restoreViews from
        // removing local views while the leave is in flight.
        showLoading();
        finishing = true;
        // interactMode 3 means this client is publishing, so it unpublishes and hands down before
        // leaving; otherwise it leaves directly.
        if (interactMode == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 742, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFailure(String msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 745, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A failed hands-down clears finishing again so events resume, and the
                            // local views are restored.
                            finishing = false;
                            restoreViews();
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 744, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnToMainRoom();
                        }
                    });

                    // restoreViews runs right after the hands-down request is sent, without
                    // waiting for its result.
                    restoreViews();
                }

                @Override
                public void onFailure(int ccErrorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 743, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finishing = false;
                    dismissLoading();
                    DragUtils.showToast(errorMessage);
                    restoreViews();
                }
            });
        } else {
            returnToMainRoom();
        }

        //重置老师权限标记
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * 离开当前房间并进入分组房间
     */
    private void returnToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 746, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // releaseViewData releases the room and finishes this activity before the next
                // room is started.
                releaseViewData();
                dismissLoading();
                isInitialized = false;

                // Without a group user in groupBean nothing is started, and this activity has
                // already been finished.
                if (groupBean == null || groupBean.getCcGroupUser() == null) {
                    return;
                }
                Intent intent = new Intent();
                // Only group roles 0 and 1 open the next room; any other role returns.
                if (groupBean.getCcGroupUser().getRole() == 0 || groupBean.getCcGroupUser().getRole() == 1) {
                    intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
                } else {
                    return;
                }
                // The next room uses the group user's session and room ids, while main_roomid and
                // main_sessionId carry this room's ids so the group room can come back to it.
                intent.putExtra("SeesionidKey", groupBean.getCcGroupUser().getSessionId());
                intent.putExtra("RoomIdKey", groupBean.getCcGroupUser().getRoomId());
                intent.putExtra("UserAccountKey", userAccount);
                intent.putExtra("AreaCodeKey", areaCode);
                intent.putExtra("KeyLayoutMode", roomType);
                intent.putExtra("is_group_start", true);
                intent.putExtra("main_roomid", roomId);
                intent.putExtra("main_sessionId", sessionId);
                intent.putExtra("group_name", groupBean.getGroupName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            @Override
            public void onFailure(int ccErrorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(ccErrorCode), errorMessage}, this, changeQuickRedirect, false, 747, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishing = false;
                dismissLoading();
                DragUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 隐藏文档fragment
     */
    private void hideFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides the fragment without removing it; nothing happens if the library was never opened.
        if (docLibFragment != null) {
            ft.hide(docLibFragment).commit();
        }
    }

    protected CCMeetingVideoManagerView videoManagerView;

    /**
     * 初始化蓝牙笔
     */
    private void initBlePen(byte[] bluetoothDevice) {
        if (PatchProxy.proxy(new Object[]{bluetoothDevice}, this, changeQuickRedirect, false, 582, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The byte array is handed to the pen manager as is; only when it accepts it are scanning
        // disabled and the pen callbacks built.
        boolean sendRawData = PenStreamManager.getInstance().sendRawData(context, bluetoothDevice);

        Tools.logw(TAG, "ble pen init start status:" + sendRawData);
        if (sendRawData) {
            PenStreamManager.getInstance().setScanEnabled(false);
            initPenCallbacks();
        } else {
            Tools.showToast(R.string.cc_pan_init_fail, true);

        }
    }

    private void initPenAndReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from onCreate; the screen monitor and the receiver get whatever listeners
        // lifecycleListener and closeDialogListener hold at that moment, and onDestroy unregisters
        // both.
        eventListener = new ScreenStateMonitor(this);
        // 设置设备状态监听器
        eventListener.setScreenStateListener(lifecycleListener);
        broadcastReceiver = new HomeKeyReceiver();
        broadcastReceiver.setHomeKeyListener(closeDialogListener);
        // The receiver is registered for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when
        // system dialogs are asked to close.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    ScreenStateMonitor.ScreenStateListener lifecycleListener;
    private Handler delayHandler;
    private Runnable pageRefreshTask;

    protected InteractDialogController interactView;
    private int meetingType;

    public interface OnStateChangeListener {
        void onStateChanged(boolean state);
    }

    private void startTimer() {
        if (isPenConnected) {
            return;
        }
        // The task is posted once, one second later, and only when both the handler and the task
        // exist; isPenConnected is set only in that case.
        if (delayHandler != null && pageRefreshTask != null) {
            isPenConnected = true;
            delayHandler.postDelayed(pageRefreshTask, 1000L);
        }
    }

    /**
     * 停止进度更新定时器
     */
    private void stopTimer() {
        // Clearing is skipped unless startTimer had set the flag; penBatteryLevel is reset and the
        // pending task removed.
        if (isPenConnected) {
            isPenConnected = false;
            penBatteryLevel = 0;
            if (delayHandler != null) {
                delayHandler.removeCallbacks(pageRefreshTask);
            }
        }
    }

    private void switchToAudience() {
        // The audience change is announced and logged before exitRoom runs, then a toast explains
        // it.
        AudRemoveObservable.getInstance().changeToAudience();
        CCYktLogManager.userLeftLog();
        exitRoom();
        Tools.showToast(context.getString(R.string.cc_saas_meeting_audience_msg));
    }

    private void showVideoBean(DomVideoBean domVideoBean) {
        // The placement is recorded even when the method returns early below.
        docStates.put(getDomUserKey(domVideoBean), 1);
        if (localStreamView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            // Local video already on the board (location 1) is left alone; otherwise it moves to
            // board layer 0 at the message's top, left, width and height, and the video manager is
            // flagged with marker 10.
            if (localStreamView.getLocalVideoLocation() == 1) {
                return;
            }
            localStreamView.setLocalVideoLocation(1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localStreamView,
                    0,
                    domVideoBean.getValue().getData().getPosition().getTop(),
                    domVideoBean.getValue().getData().getPosition().getLeft(),
                    domVideoBean.getValue().getData().getPosition().getWidth(),
                    domVideoBean.getValue().getData().getPosition().getHeight());
        } else {
            // Remote streams come from the video manager's subscribed set; an unknown stream id
            // ends the method.
            SubscribeRemoteStream stream = videoManagerView.getAllSubscribeRemoteStream().get(domVideoBean.getValue().getData().getProperty().getStreamId());
            if (stream == null) {
                return;
            }
            boardView.setStreamRect(stream, 0, domVideoBean.getValue().getData().getPosition().getTop(),
                    domVideoBean.getValue().getData().getPosition().getLeft(),
                    domVideoBean.getValue().getData().getPosition().getWidth(),
                    domVideoBean.getValue().getData().getPosition().getHeight());
            videoManagerView.setPipUpdate(false);
            // After placing it on the board the stream is added to the manager at slot 1 and
            // flagged, then removeUser drops its stored history entry and its stream from the
            // manager by stream id.
            videoManagerView.addRemoteStream(1, stream);
            videoManagerView.setStreamFlag(stream.getUserId(), true, 10);
            removeUser(domVideoBean.getValue().getData().getProperty().getStreamId());
        }
    }

    /**
     * 处理智能笔告警，等级为5时弹出低电量提示
     */
    private void handlePenWarning(int audioNum) {
        try {

            // Level 5 opens the low-battery notice over the board unless it is already up.
            if (isLowBattery && lowBatteryDialog != null && audioNum == 5
                    && !lowBatteryDialog.isDialogShowing()) {
                lowBatteryDialog.onWarnActiveReport(audioNum);
                lowBatteryDialog.bringToFront();
            }
            // Every warning level is forwarded to boardView while isLowBattery is set.
            if (isLowBattery) {
                boardView.onWarnActiveReport(audioNum);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 智能笔状态改变
     *
     * @param status 状态值
     */
    private void onPenStatusChanged(int status) {
        // Status 1 sets isLowBattery and any other status clears it; boardView gets the status
        // with an empty teacher id and time 0, and status 0 also closes the pen dialog.
        isLowBattery = status == 1;
        boardView.handlePracticeEvent(status, "", 0L, false);
        if (status == 0) {
            if (smartPenDialog != null) {
                smartPenDialog.dismissDialog();
            }
        }
    }

    private void setBoardEnabled(boolean boardEnabled) {
        // Drawing permission follows the argument, while the multimedia trigger is switched off in
        // both of its flags.
        if (boardView != null) {
            boardView.setAuthDraw(boardEnabled);
        }

        if (boardView != null) {
            boardView.setMultiMediaTrigger(false, false);
        }
    }

    private void setBoardInteractive(boolean boardInteractive) {
        // The PPT trigger follows the argument and the multimedia trigger is switched on with its
        // second flag off.
        if (boardView != null) {
            boardView.setPPTTrigger(boardInteractive);
        }
        if (boardView != null) {
            boardView.setMultiMediaTrigger(true, false);
        }
    }

    /**
     * 设置视图当前状态，参数为当前所在的page
     *
     * @param viewType page type
     */
    private void setViewState(int viewType) {
        meetingType = viewType;
        // Layouts 1 and 2 hide the board, and layout 3 is the only one that shows docMenuView; any
        // other value shows the board without the menu.
        if (viewType == 1 || viewType == 2) {
            boardView.setVisibility(View.GONE);
        } else {
            boardView.setVisibility(View.VISIBLE);
        }

        if (viewType == 3) {
            docMenuView.setVisibility(View.VISIBLE);
        } else {
            docMenuView.setVisibility(View.GONE);
        }
    }
    private void leaveStage(boolean needRefreshState) {
        showLoading();
        CCAtlasClient.getInstance().setClearUserCache(false);
        finishing = true;
        // Group exit without unpublishing when asked to refresh state or when not publishing
        // (interactMode other than 3).
        if (needRefreshState || interactMode != 3) {
            leaveSubGroup();
        } else {
            // Page-1 users whose room role is not 0 unpublish and hand down before leaving; others
            // only stop local publishing.
            if (currentPageIndex == 1 && CCAtlasClient.getInstance().getRole() != 0) {
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void none) {
                        CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void none) {
                                leaveSubGroup();
                                restoreViews();
                            }

                            @Override
                            public void onFailure(String message) {
                                dismissLoading();
                                DragUtils.showToast(message);
                            }
                        });
                        // restoreViews runs as soon as hands-down is requested and again after it
                        // succeeds.
                        restoreViews();

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        DragUtils.showToast(message);
                        restoreViews();
                    }
                });
            } else {
                atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void none) {
                        leaveSubGroup();
                        restoreViews();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        DragUtils.showToast(s);
                        restoreViews();
                    }
                });
            }
        }
        // The teacher-permission flag is reset immediately, before the asynchronous leave
        // finishes.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    private void handleVideoKeyMessage(JSONObject jsonObject) {
        try {
            String handler = jsonObject.getString("handler");
            switch (handler) {
                // For classType 0, "close" selects the "videokey" entry in the doc menu and "init"
                // passes a type-1 entry named after msg.filename to removeDocument; other handlers
                // do nothing.
                case "close":
                    if (classType == 0) {
                        docMenuView.selectDocument("videokey");
                    }
                    break;
                case "init":
                    if (classType == 0) {
                        String filePath = jsonObject.getJSONObject("msg").getString("filename");
                        DocListBean bean = new DocListBean();
                        bean.setId("videokey");
                        bean.setName(filePath);
                        bean.setType(1);
                        docMenuView.removeDocument(bean);
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            // A missing "handler" key or a missing "msg"/"filename" in the init case ends here
            // with only a stack trace.
            e.printStackTrace();
        }

    }

    private void handleDocMedias(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("doc_medias");
            if (jsonArray == null || jsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }
            // Map keyed by document id, so a later media entry replaces an earlier one with the
            // same id; entries parseDocMedia cannot read are skipped.
            HashMap<String, DocMediaBean> list = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // resetProgress true sets progress to 0 in each stored media's first element
                // before it is kept.
                DocMediaBean docMedia = parseDocMedia(jsonArray.optJSONObject(i), true);
                if (docMedia == null) continue;
                list.put(docMedia.getDocId(), docMedia);
            }
            boardView.setMediaMap(list);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private boolean checkDocLimit(String docName) {
        // Returns true when it handled the request itself: an existing document with that name is
        // selected, or a list of 5 or more documents shows the limit dialog. classType 1 always
        // returns false.
        if (classType == 0) {
            DocListBean docVoByName = docMenuView.findDocByName(docName);
            if (docVoByName != null) {
                Tools.log(TAG, "doc  is exist： " + docName);
                //文档存在，切换
                docMenuView.notifyDocSelected(docVoByName);
                return true;
            }
            if (docMenuView.getDocListCount() >= 5) {
                Tools.log(TAG, "doc num is： " + docMenuView.getDocListCount());
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setArguments(confirmDialog.createArguments(getString(R.string.cc_doc_max_count_hint), Tools.getString(R.string.cc_saas_affirm), false));
                confirmDialog.show(this);
                return true;
            }
        }
        return false;
    }

    private void onDocDomOperationSync(JSONArray array) {
        if (array == null || array.length() == 0) {
            return;
        }
        // Each element is replayed with dataStatus 2 inside its own try, so one bad entry does not
        // stop the rest.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jObj = array.getJSONObject(i);
                jObj.optJSONObject("value");
                onDomSync(jObj.toString(), null, 2);
            } catch (Exception e) {
                Tools.handleException(e);
            }
        }
    }

    public void showDisconnectedState() {
        // Shows the status overlay, hides the board and makes the video area invisible (it keeps
        // its layout space), then closes interact dialogs, refreshes practice and ends the pen
        // session through onPenStatusChanged(0).
        findViewById(R.id.fl_status).setVisibility(View.VISIBLE);
        boardView.setVisibility(View.GONE);
        videoManagerView.setVisibility(View.INVISIBLE);
        if (interactView != null) {
            interactView.dismissAll();
        }
        if (boardView != null) {
            boardView.refreshPractice();
        }
        if (meetingStatusView != null) {
            meetingStatusView.onLiveStopped();
        }
        onPenStatusChanged(0);
        // Clears the stored STREAM_TYPE_16 flag, as releaseRoom also does.
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    public void showConnectedState() {
        // The board is not shown here; its visibility is left to setViewState.
        findViewById(R.id.fl_status).setVisibility(View.GONE);
        videoManagerView.setVisibility(View.VISIBLE);
        if (meetingStatusView != null) {
            meetingStatusView.onLiveStarted();
        }
        if (meetingStatusView != null) {
            meetingStatusView.onLiveStarted();
        }
        // A held preview document id triggers a local delete message, which removes the preview
        // page and revokes own drawing rights.
        if (connectedDeviceName != null) {
            sendDeleteDocMessage();
        }
    }

    /**
     * Called from the status bar's exit callback and the tool bar's leaveRoom.
     */
    public abstract void initRoomViews();

    /**
     * Empty by default; the tool bar's startLive calls it.
     */
    public void afterRoomViewsInit() {}

    /**
     * Called from onStop, onSaveInstanceState, onDestroy and handleBackgroundResume under
     * different conditions.
     */
    public abstract void releaseRoomViews();

    public void refreshRoom() {
        // Starts the same unpublish-and-leave chain as hiding the group hint bar.
        stopPublishAndLeave();
    }

    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean resetProgress) throws JSONException {
        // Reads value.value as an array; a missing top-level value object throws a
        // NullPointerException, and a missing or empty array returns null.
        JSONObject valueObject = jsonObject.optJSONObject("value");
        JSONArray valueArray = valueObject.optJSONArray("value");
        if (valueArray != null && valueArray.length() != 0) {
            JSONObject firstMedia = valueArray.optJSONObject(0);
            DocMediaBean docMedia = new DocMediaBean();
            // The reset is written into the first media object before the array is serialized, so
            // dpData carries progress 0; e.g. a stored progress of 37 becomes 0 for history data.
            if (resetProgress) {
                firstMedia.put("progress", 0);
            }
            docMedia.setDocId(valueObject.optString("docId"));
            docMedia.setPageNum(valueObject.optInt("pageNum"));
            docMedia.setDpData(valueArray.toString());
            docMedia.setHandle(firstMedia.optString("handle"));
            return docMedia;
        }
        Tools.log(TAG, "handleDocMedia jsonArray ==null");
        return null;
    }

    public void showViewWithParams(View view, ViewGroup.MarginLayoutParams params) {
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook reached from dispatchDomSync for voteMove; subclasses can override it.
     */
    public void onDomVideo(DomVideoBean bean) {}

    @Deprecated
    public void handleDomInset(DomVideoBean bean, String key) {
        if (!"insetChangeBig".equals(bean.getValue().getOperation())
                && !"insetChangeSmall".equals(bean.getValue().getOperation())
                && !"insetMove".equals(bean.getValue().getOperation())) {
            if ("insetChangeHide".equals(bean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
            } else if ("insetChangeShow".equals(bean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
            }
        }
        // Only removes the stored insetDone entry; the branches above just log.
        if (!TextUtils.isEmpty("insetDone") && domHistoryMap.containsKey("insetDone")) {
            domHistoryMap.remove("insetDone");
        }
    }

    protected int boardWidth;
    protected int boardHeight;
    protected int boardScale;

    /**
     * 隐藏弹框
     */
    public void dismissDialogs(ConfirmDialog... dialogs) {
        // A null array or null entries are skipped, and only dialogs that are visible are
        // dismissed.
        if (dialogs == null) return;
        for (ConfirmDialog dialog : dialogs) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    public void updateDrawAuth(String userId, boolean isDraw) {
        try {
            // The user list is refreshed for any user, but the board's drawing permission changes
            // only when the event names this client.
            boolean isMine = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            if (null != meetingStatusView) {
                meetingStatusView.refreshUserList();
            }
            if (isMine && boardView != null) {
                boardView.setAuthDraw(isDraw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sortLianmaiUsers(ArrayList<CCUser> lianmaiUsers) {
        // Only users whose status is in-mai or up-mai are kept, then sorted by request time.
        ArrayList<CCUser> auditionUsers = new ArrayList<>();
        for (CCUser user : lianmaiUsers) {
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IN_MAI || user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI) {
                auditionUsers.add(user);
            }
        }
        Collections.sort(auditionUsers, new CCUserRequestTimeComparator());
        // 自己在排序后的上麦用户中的位置，从1开始
        boardScale = 1;
        // Example: with this client third after sorting, boardScale ends at 3 and onMaiStatus(1)
        // runs; if it is absent from a list of four, boardScale ends at 5 and onMaiStatus is not
        // called.
        for (CCUser user : auditionUsers) {
            if (user.getUserId().equals(atlasClient.getUserIdInPusher())) {
                onMaiStatus(1);
                break;
            }
            boardScale++;
        }
    }

    /**
     * 打开学生端
     */
    public void openStudentRoom() {
        // Reopens the student room with the session, room and account the client holds now, then
        // finishes this activity.
        Intent intent = new Intent();
        intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
        intent.putExtra("SeesionidKey", CCAtlasClient.getInstance().getmSessionId());
        intent.putExtra("RoomIdKey", CCAtlasClient.getInstance().getRoomId());
        intent.putExtra("UserAccountKey", CCAtlasClient.getInstance().getAccountId());
        intent.putExtra("AreaCodeKey", areaCode);
        intent.putExtra("KeyLayoutMode", roomType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        BaseRoomActivity.this.finish();
    }

    /**
     * Scan callback created once by registerDocListener and dropped in onDestroy.
     */
    private PenScanListener callback;

    /**
     * Passed to boardView.initBoard in layoutDocView.
     */
    private DocPaintSuperView.DocPaintCallback paintListener;

    /**
     * 注册监听
     */
    public void registerDocListener() {
        // Clears boardChatDirty so onStop may release views again, creates the scan listener once
        // and starts a device scan.
        boardChatDirty = false;
        if (null == callback) {
            callback = new PenScanListener();
        }
        PenStreamManager.getInstance().scanDevices(callback);
    }

    /**
     * 没有设备发现
     */
    public void onNoPermissionFind() {
        boardChatDirty = false;
        Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
    }

    /**
     * 布局文档相关区域
     */
    public void layoutDocView() {
        // Example: a 2400 px long side with 138 dp at density 3 (414 px) gives width 1986; with
        // aspectRatio 4/3 the height is 1489 after truncation.
        int width = Math.max(Tools.getScreenWidth(), Tools.getScreenHeight())
                - Tools.dipToPixel(138.0F);
        boardWidth = width;
        boardHeight = (int) (width / aspectRatio);
        boardView.setSize(boardWidth, boardHeight);
        // The board is sized first and then initialized with the same size, the current page index
        // and paintListener.
        boardView.initBoard(context, currentPageIndex, false, boardWidth, boardHeight, aspectRatio, paintListener);
        boardView.initSendText(context, boardListener);
    }

    public void openLiveSettings() {
        ClassRoomPermissions.requestCameraPermission(this);
    }

    /**
     * 选择拍摄上传
     */
    public void showPhotoMenu() {
        // Requires a live room; boardChatDirty is set so onStop does not release room views while
        // the picker screen is in front.
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        boardChatDirty = true;
        List<String> items = new ArrayList<String>();
        items.add(Tools.getString(R.string.cc_saas_take_photo));
        items.add(Tools.getString(R.string.cc_saas_photo_album));
        new BottomMenuDialog(BaseRoomActivity.this, items, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(String menuTitle, int position) {
                if (position == 0) {
                    // Taking a photo turns the local camera off first; onActivityResult turns it
                    // back on for request 2 when cameraEnabled is set.
                    CCAtlasClient.getInstance().disableVideo(false);
                    ImageSelectHelper.openCamera(BaseRoomActivity.this, 2);
                } else if (position == 1) {
                    ImageSelectHelper.openGallery(BaseRoomActivity.this, 1);
                }
            }
        });
    }

    /**
     * 选择视频上传
     */
    public void startVideoPick() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        // Request 4 returns to onActivityResult, which draws the picked image on drawView.
        boardChatDirty = true;
        ImageSelectHelper.openGallery(BaseRoomActivity.this, 4);
    }

    /**
     * 设置背景
     */
    public void setDefaultBackground() {
        try {
            backgroundImageView.setBackgroundColor(Color.parseColor("#18191E"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消上麦，断流
     */
    public void unpublishStream() {
        // After unpublishing, hands-down runs, classType 0 drops the local stream and the local
        // views are restored; a failure only toasts and restores.
        localStreamView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                handsDown3();
                if (classType == 0)
                    localStreamView.setStream(null);
                restoreViews();
            }

            @Override
            public void onFailure(int errCo, String msg) {
                DragUtils.showToast(msg);
                restoreViews();
            }
        });
    }

    public abstract boolean isRoomTypeValid();

    public void restoreViews() {
        // onMaiStatus(0) resets interactMode, then the local view is removed from the video area
        // and from both board layers unless the activity is finishing.
        onMaiStatus(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!finishing && null != videoManagerView && null != localStreamView)
                    videoManagerView.removeVideoStreamView(localStreamView);
                if (!finishing && null != boardView) {
                    boardView.removeStreamView(localStreamView, 0);
                    boardView.removeStreamView(localStreamView, 1);
                }
            }
        });
    }

    /**
     * 举手下麦
     */
    public void handsDown3() {
        showLoading();
        CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                DragUtils.showToast(msg);
            }
        });

    }

    /**
     * 设置小流状态回调，处理白板内数据
     */
    public void setSubStreamListener() {
        CCMeetingVideoLayoutView.SubStreamStateListener subStreamStateListener = new CCMeetingVideoLayoutView.SubStreamStateListener() {
            @Override
            public void onSubStreamReady(final SubscribeRemoteStream subStream) {
                // When a sub stream becomes ready, its stored history JSON (keyed by stream id) is
                // replayed as history data; streams without an entry are ignored.
                if (domHistoryMap.get(subStream.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (domHistoryMap.containsKey(subStream.getRemoteStream().getStreamId())) {
                    String json = domHistoryMap.get(subStream.getRemoteStream().getStreamId());
                    onDomSync(json, null, 0);
                }
            }
        };

        // Registered again after each history load.
        videoManagerView.setOnSubStreamStateListener(subStreamStateListener);
    }

    public void releaseRoom() {
        // Sets finishing first so no further events are handled, restores and drops
        // videoManagerView (later code null-checks it), releases the menus and board tools and
        // finishes.
        finishing = true;
        if (null != videoManagerView) {
            videoManagerView.restoreVideos();
            videoManagerView = null;
        }

        if (interactView != null) {
            interactView.dismissAll();
        }

        docMenuView.releaseViewData();
        if (boardView != null) {
            boardView.resetDocTools();
        }
        meetingStatusView.release();
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
        finish();

    }


    void showCameraPermissionDenied() {
        Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
    }


    public void loadHistoryData() {
        Tools.log(TAG, "getAllView request history data");
        // The history request uses the room, the user and the live id held by the client.
        new DocumentLiveInfosRequest(atlasClient.getRoomId(), atlasClient.getUserId(),
                CCAtlasClient.getInstance().getInteractBean().getLiveId(),
                new DocumentLiveInfosRequest.LiveInfoCallback() {
                    @Override
                    public void onFailure(int errCode, String reason) {
                        // On failure the board's refresh control is re-enabled and whichever
                        // callback was waiting is told and cleared; with no callback nothing is
                        // replayed.
                        Tools.log(TAG, reason);
                        boardView.setAllViewOnRefreshEnable(true);
                        if (docListener != null) {
                            docListener.onComplete();
                            docListener = null;
                        } else if (docDataCallback != null) {
                            docDataCallback.onDocDataFailed();
                            docDataCallback = null;
                        }
                    }

                    @Override
                    public void onSuccess(Object arg0) {
                        Tools.log(TAG, "getAllView onSuccess" + arg0);
                        try {
                            JSONObject jo = new JSONObject((String) arg0).getJSONObject("data");
                            JSONArray docs = jo.getJSONArray("docs");
                            // doc_latest_pages is optional; without it the page list stays null,
                            // which makes syncDomVideo fall through to its operation branches.
                            String doc_latest_pages = jo.optString("doc_latest_pages");
                            ArrayList<DocPageInfo> docLatestPageInfos = null;
                            if (!TextUtils.isEmpty(doc_latest_pages)) {
                                docLatestPageInfos = new Gson().fromJson(doc_latest_pages, new TypeToken<List<DocPageInfo>>() {
                                }.getType());
                            }
                            List<DomVideoBean> domVideoBeans = new Gson().fromJson(jo.getString("docs"), new TypeToken<List<DomVideoBean>>() {
                            }.getType());
                            // Copy in the original order, so index k of the copy matches index k
                            // of the JSON docs array.
                            List<DomVideoBean> unsortedBeans = new ArrayList<>(domVideoBeans);
                            Collections.sort(domVideoBeans, new CCViewComparator());
                            JSONArray sortedDocs = new JSONArray();
                            for (DomVideoBean sortedBean : domVideoBeans) {
                                // Rebuilds the JSON array in sorted order by identity: if beans
                                // [A, B, C] sort to [C, A, B], the new array holds docs[2],
                                // docs[0], docs[1].
                                for (int k = 0; k < unsortedBeans.size(); k++) {
                                    if (unsortedBeans.get(k) == sortedBean) {
                                        sortedDocs.put(docs.get(k));
                                        break;
                                    }
                                }
                            }
                            docs = sortedDocs;
                            // Document media are loaded before any page is replayed or handed to a
                            // callback.
                            handleDocMedias(jo);
                            // A waiting callback gets the data instead of the default replay, with
                            // docListener first.
                            if (docListener != null) {
                                docListener.onPagesLoaded(docs, docLatestPageInfos);
                            } else if (docDataCallback != null) {
                                docDataCallback.onPagesUpdated(docs, docLatestPageInfos);
                            } else {
                                for (int i = 0; i < docs.length(); i++) {
                                    // videoDone entries are stored by rid before replay so
                                    // setSubStreamListener and reloadDocument can replay them
                                    // later.
                                    if ("videoDone".equals(((JSONObject) (docs.get(i))).optJSONObject("value").optString("type"))) {
                                        String rid = ((JSONObject) (docs.get(i))).optJSONObject("value").optString("rid");
                                        domHistoryMap.put(rid, docs.getJSONObject(i).toString());
                                    }
                                    onDomSync(docs.getJSONObject(i).toString(), docLatestPageInfos, 0);
                                }
                            }
                            // After any successful parse the sub-stream replay is registered, the
                            // history map is passed to the video manager and board drawing history
                            // is reloaded, even when a callback took the docs.
                            setSubStreamListener();

                            if (null != videoManagerView) {
                                videoManagerView.setDomHistoryHashMap(domHistoryMap);
                            }
                            boardView.reloadDrawHistory();

                        } catch (final Exception e) {
                            e.printStackTrace();
                            // A parse error is treated like a request failure.
                            boardView.setAllViewOnRefreshEnable(true);
                            if (docListener != null) {
                                docListener.onComplete();
                                docListener = null;
                            } else if (docDataCallback != null) {
                                docDataCallback.onDocDataFailed();
                                docDataCallback = null;
                            }
                        }
                    }
                });

    }

    public void sendDeleteDocMessage() {

        // Builds the same docDone message layout loadPreviewDoc uses, but with operation "delete"
        // for the held preview document id.
        DomVideoBean jsonBean = new DomVideoBean();
        jsonBean.setAction("dom_operate_message");
        jsonBean.setTime(6);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(connectedDeviceName);
        valueBean.setMode(0);

        DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
        dataBean.setDisplay(3);
        dataBean.setPptDisplay(0);

        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
        positionBean.setTop(0);
        positionBean.setLeft(0);
        positionBean.setWidth(1);
        positionBean.setHeight(1);
        positionBean.setzIndex(1);

        dataBean.setPosition(positionBean);
        valueBean.setData(dataBean);
        jsonBean.setValue(valueBean);
        String json = new Gson().toJson(jsonBean).toString();
        // Dispatched locally with dataStatus 2; message_from is not set, so the self-sender check
        // does not drop it.
        onDomSync(json, null, 2);

        // Drawing rights granted by loadPreviewDoc are taken back and the preview id is cleared,
        // so a later connected state does not send this again.
        boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        connectedDeviceName = null;
    }

    public void checkBluetoothAndConnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An already connected pen only re-reports status "1" to the server.
        if (mBleDevice != null && PenStreamManager.getInstance().isDeviceConnected(mBleDevice)) {
            atlasClient.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        // boardChatDirty keeps onStop from releasing room views while the system Bluetooth or
        // permission screen is up.
        this.boardChatDirty = true;
        if (!btAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.cc_saas_please_open_blue), Toast.LENGTH_LONG).show();
            // The enable request returns to onActivityResult with code 13; on RESULT_OK this
            // method runs again.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 13);
        } else {
            ClassRoomPermissions.requestLocationPermission(this);
        }
    }

    /**
     * Empty and kept only for subclasses that still override it.
     */
    @Deprecated
    public void onRemoteStreamReady(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    @Deprecated
    public void onSynDomShareVideo(DomVideoBean bean, String jsonStr) {
        Tools.log(TAG, "synDomShareVideo \n" + jsonStr);
        // Applies the share message to the board and removes the stored shareScreenDone entry.
        boardView.setVideoBean(bean);
        if (TextUtils.isEmpty("shareScreenDone"))
            return;
        if (domHistoryMap.containsKey("shareScreenDone"))
            domHistoryMap.remove("shareScreenDone");
    }

    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream remoteStream) throws StreamException {
        // Subscribes with mode 2; success only logs stream ids on the UI thread and failure shows
        // the message.
        atlasClient.SubscribeStream(remoteStream.getRemoteStream(), 2,
                new CCAtlasCallBack() {

                    @Override
                    public void onFailure(int code, String message) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 718, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                            return;
                        Tools.log(TAG, "SubscribeStream ：onFailure");
                        DragUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onStreamSubscribed((CCStream) obj);
                    }

                    public void onStreamSubscribed(final CCStream stream) {
                        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 717, new Class[]{CCStream.class}, Void.TYPE).isSupported)
                            return;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 719, new Class[0], Void.TYPE).isSupported)
                                    return;
                                Tools.log(TAG, "SubscribeStream ：onSuccess getStreamId="
                                        + remoteStream.getRemoteStream().getStreamId() + ", getUserid="
                                        + remoteStream.getRemoteStream().getUserid() + ",getSubRenderId= "
                                        + remoteStream.getRemoteStream().getSubRenderId());
                            }
                        });
                    }
                });
    }

    public void connectBleDevice(BleDevice device) {
        if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 586, new Class[]{BleDevice.class}, Void.TYPE).isSupported)
            return;
        // The device is stored before connecting so the connect callbacks can log its name.
        mBleDevice = device;
        PenStreamManager.getInstance().connectPen(device, mBleGattCallback, mBlePenStreamCallback);
    }

    public void onUserPptStatusChanged(String uid, boolean status) {
        if (PatchProxy.proxy(new Object[]{uid, Byte.valueOf(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 607, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // The user list refreshes for any user, but the PPT trigger changes only when uid is this
        // client.
        boolean selfPpt = TextUtils.equals(uid, CCAtlasClient.getInstance().getUserIdInPusher());
        if (meetingStatusView != null) {
            meetingStatusView.refreshUserList();
        }
        if (!selfPpt)
            return;
        if (boardView != null) {
            boardView.setPPTTrigger(status);
        }
    }

    @Deprecated
    public void onRemoteStreamRemoved(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    public void showCameraPermissionDialog(final PermissionRequest callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 650, new Class[]{PermissionRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-cancellable dialog: the positive button continues the permission request and the
        // negative button cancels it.
        new AlertDialog.Builder(this).setPositiveButton("允许", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 726, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                callback.proceed();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 725, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                callback.cancel();
            }
        }).setCancelable(false).setMessage("当前应用需要开启相机扫码和进行推流").show();
    }

    public void loadPreviewDoc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Does nothing unless the client holds preview JSON with preview_document_open equal
            // to 1.
            JSONObject previewDocJson = CCAtlasClient.getInstance().getPreviewDocJson();
            if (previewDocJson == null) return;
            if (previewDocJson.optInt("preview_document_open") != 1) return;
            setDefaultBackground();
            String fileName = previewDocJson.optString("file_name");
            // The document id is kept in connectedDeviceName so showConnectedState can delete the
            // preview page once the room goes live.
            connectedDeviceName = previewDocJson.optString("doc_id");
            int totalPage = previewDocJson.optInt("total_page");
            String pdfurl = previewDocJson.optString("url");
            previewDocJson.optString("rooom_id");
            int page = 0;
            int mode = previewDocJson.optInt("mode");
            int docType = previewDocJson.optInt("docType");

            // Single page starting at 0 with the file name as title.
            DocPageInfo pageInfo = new DocPageInfo();
            pageInfo.setDocid(connectedDeviceName);
            pageInfo.setFileName(fileName);
            pageInfo.setMode(mode);
            pageInfo.setPage(page);
            pageInfo.setPageTitle(fileName);
            pageInfo.setTotalPage(totalPage);
            pageInfo.setUrl(pdfurl);
            pageInfo.setUseSDK(true);
            pageInfo.setUserid("ARkYsbsqindtt7hN");
            pageInfo.setDocType(docType);

            DomVideoBean domVideoBean = new DomVideoBean();
            domVideoBean.setAction("dom_operate_message");
            domVideoBean.setTime(6L);
            DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
            // An "enlarge" docDone message with a 1 x 1 position is built for the preview id.
            valueBean.setOperation("enlarge");
            valueBean.setType("docDone");
            valueBean.setRid(connectedDeviceName);
            valueBean.setMode(0);
            DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
            dataBean.setDisplay(3);
            dataBean.setPptDisplay(0);
            DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
            positionBean.setTop(0);
            positionBean.setLeft(0);
            positionBean.setWidth(1);
            positionBean.setHeight(1);
            positionBean.setzIndex(1);
            dataBean.setPosition(positionBean);
            valueBean.setData(dataBean);
            domVideoBean.setValue(valueBean);

            ArrayList<DocPageInfo> list = new ArrayList<>();
            list.add(pageInfo);
            String json = new Gson().toJson(domVideoBean);
            // Dispatched as history data with a one-page list, so syncDomVideo finds the page by
            // rid and adds it as a video page with the last argument true; a docType of 5 also
            // changes its userid to "history".
            dispatchDomSync(json, domVideoBean, list, 0);
            // Grants this client drawing rights on the preview page.
            boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeSetContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0], Void.TYPE).isSupported)
            return;
        // Example: roomType 2 gives classType 1 and aspectRatio 4/3, roomType 1 gives classType 1
        // with aspectRatio unchanged, and roomType 0 gives classType 0.
        classType = (roomType == 1
                || roomType == 2
                || roomType == 3) ? 1 : 0;
        if (roomType == 2
                || roomType == 3) {
            aspectRatio = 4d / 3;
        }
        TAG = this.getClass().getSimpleName();
    }

    public void showVideoAsMain(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 631, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        // Records placement 3, and classType 1 pauses board stream video before the view moves.
        docStates.put(getDomUserKey(bean), 3);
        if (classType == 1) {
            boardView.pauseStreamVideo();
        }
        // Local video goes back to location 0 and leaves board layer 0, the layer showVideoBean
        // puts it on.
        if (localStreamView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            localStreamView.setLocalVideoLocation(0);
            boardView.removeStreamView(localStreamView, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
        } else {
            SubscribeRemoteStream target = null;
            // The remote stream is found among the board's subscribed streams (last match wins),
            // removed from layer 0 and added back to the video manager at slot 0.
            for (String streamId : boardView.getSubscribeRemoteStreams().keySet()) {
                if (bean.getValue().getData().getProperty().getStreamId().equals(streamId)) {
                    target = (SubscribeRemoteStream) boardView.getSubscribeRemoteStreams().get(streamId);
                }
            }
            if (target == null) return;
            boardView.removeRemoteStream(target, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addRemoteStream(0, target);
            videoManagerView.setStreamFlag(target.getUserId(), false, 10);

        }
    }

    public void showVideoAsPip(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 632, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        // Records placement 2; double-clicked video uses board layer 1 with a zero rectangle,
        // where dragged video uses layer 0 with the message position.
        docStates.put(getDomUserKey(bean), 2);
        if (localStreamView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            // Local video already on the board is left alone.
            if (localStreamView.getLocalVideoLocation() == 1) return;
            localStreamView.setLocalVideoLocation(1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localStreamView, 1, 0, 0, 0, 0);
        } else {
            SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) videoManagerView
                    .getAllSubscribeRemoteStream()
                    .get(bean.getValue().getData().getProperty().getStreamId());
            if (subscribeRemoteStream == null) return;
            // The remote stream goes to board layer 1, is added to the manager at slot 1 and
            // flagged, then removeUser drops its history entry and manager stream.
            boardView.setStreamRect(subscribeRemoteStream, 1, 0, 0, 0, 0);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addRemoteStream(1, subscribeRemoteStream);
            videoManagerView.setStreamFlag(subscribeRemoteStream.getUserId(), true, 10);
            removeUser(bean.getValue().getData().getProperty().getStreamId());
        }
    }

    public void moveVideoToMain(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 633, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        // Records placement 5, the reverse of showVideoAsPip, and works on board layer 1.
        docStates.put(getDomUserKey(bean), 5);
        if (classType == 1) {
            boardView.pauseStreamVideo();
        }
        if (localStreamView.getStream() == null ||
                !bean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            // first board video view whose remote stream matches the bean's stream id
            VideoStreamView target = null;
            // Views whose stream has no remote stream are skipped; the first match by stream id
            // moves back to the video manager at slot 0.
            for (VideoStreamView view : boardView.getVideoStreamViews()) {
                if (view.getStream().getRemoteStream() != null && bean.getValue().getData().getProperty()
                        .getStreamId().equals(view.getStream().getRemoteStream().getStreamId())) {
                    target = view;
                    break;
                }
            }
            if (target == null) return;
            boardView.removeRemoteStream(target.getStream(), 1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.addVideoStreamView(0, target);
            videoManagerView.setStreamFlag(target.getUserId(), false, 10);
        } else {
            // Local video goes back to location 0 and leaves board layer 1.
            localStreamView.setLocalVideoLocation(0);
            boardView.removeStreamView(localStreamView, 1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
        }
    }

    @Override
    public void forceExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 649, new Class[0], Void.TYPE).isSupported)
            return;
        finish();
    }

    public void onMaiStatus(final int mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 625, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // interactMode is written on the UI thread, so readers on other threads may briefly see
        // the old value; mode 2 also shows the success toast.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 716, new Class[0], Void.TYPE).isSupported)
                    return;
                interactMode = mode;
                if (interactMode == 2) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc_activity_room_layout;
    }

    public void toggleTipView(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 652, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // false starts leaveStage without a state refresh; true shows the exit view, sets
        // groupExited and starts the countdown after one second.
        if (!show) {
            leaveStage(show);
        } else {
            countdownViewA.setVisibility(View.VISIBLE);
            groupExited = true;
            handler.postDelayed(countdownRunnable, 1000L);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initView must have run first, since this uses drawView, videoManagerView,
        // meetingStatusView and the other views it finds.
        drawView.initWhiteBoard(userAccount, roomId);
        videoManagerView.setHidden(atlasClient.getInteractBean().isStartLive());
        meetingStatusView.setPreStatus(atlasClient.getInteractBean().isStartLive());
        boardChatView.refreshVisibility(this);
        // The board is sized before setViewState decides whether it is visible.
        layoutDocView();
        feedBackView.initData();
        videoManagerView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
        meetingStatusView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
        meetingStatusView.updateSpeakState(showAudienceButton);
        setViewState(atlasClient.getInteractBean().getPage_layout());
        // A main video is applied only when setMain carries a non-empty uid.
        if (atlasClient.getInteractBean().getSetMain() != null
                && !TextUtils.isEmpty(atlasClient.getInteractBean().getSetMain().getUid())) {
            videoManagerView.setMainVideo(atlasClient.getInteractBean().getSetMain());
        }
        boardChatView.refreshVisibility(this);
        // The smart-pen setup runs only for page index 1.
        if (currentPageIndex == 1) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int roomStatus = practiceInfo.getRoomPracticingStatus();
            int status = practiceInfo.getStatus();

            // When the app's package name equals a fixed value, the pen data comes from
            // BlePenManager instead of any earlier bleLicense.
            String servicecode = context.getPackageName();
            if (TextUtils.equals(servicecode, "com.bokecc.ccsskt.example")) {
                bleLicense = BlePenManager.getBleDevice();
            }

            if (bleLicense != null) {
                Tools.log(TAG, "have ble permission");
                initBlePen(bleLicense);
                // Practicing status 1 turns on pen handling at once, as if the practice-status
                // event had arrived.
                if (roomStatus == 1) {
                    isLowBattery = true;
                    // Example: start time 10,000, joinDurationMillis 2,500 gives a trigger time of
                    // 13,500; the start time is then zeroed on the shared practice info.
                    long triggerTime = practiceInfo.getStartTime() + joinDurationMillis + 1000;
                    practiceInfo.setStartTime(0);
                    boardView.handlePracticeEvent(roomStatus, practiceInfo.getTeacherSubUserId(), triggerTime, true);
                    boardView.setPracticeVisible(status);
                    // Status 0 closes the pen dialog if it is showing.
                    if (status == 0 && smartPenDialog.isDialogShowing()) {
                        smartPenDialog.dismiss();
                    }
                }
            } else {
                Tools.logw(TAG, "bleLicenseKey is null");
            }
        } else {
            Tools.logw(TAG, "No Bluetooth device access for mRole:" + currentPageIndex);
        }
    }

    protected View maskView;


    /**
     * Reported by isMicOn in the tool-bar provider and overwritten by setRecordEnabled.
     */
    protected boolean frontCamera = true;
    private View bottomBarView;

    private UserListCheck userListListener;

    private ChatView.ChatPanelListener chatListener3;

    public ChatView.UserSelectListener chatDataListener;

    private BoolCallback moveListener;

    /**
     * Single completion callback.
     */
    public interface ActionCallback {
        void onComplete();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout = findViewById(R.id.cc_room_root_layout);
        feedBackView = findViewById(R.id.feedback_view);
        selectGroupView = findViewById(R.id.select_group_view);
        groupTitleLayout = findViewById(R.id.ll_group_title);
        groupTitleTimeLayout = findViewById(R.id.ll_group_title_time);
        groupTitleTimeText = findViewById(R.id.tv_group_title_time);
        classRemindGroupView = findViewById(R.id.cc_remind_view);
        ImageView leave = findViewById(R.id.iv_leave);
        leave.setBackgroundResource(R.mipmap.icon_leave);

        rootLayout.setBackgroundColor(Color.parseColor("#18191E"));
        // Closing the class reminder sets the countdown helper running.
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.CloseListener() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 763, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                helper.setRunning(true);
            }
        });
        bottomMaskView = findViewById(R.id.time_des);
        helper = new CountdownHelper();

        drawView = findViewById(R.id.litter_white_board);

        Tools.log("litterBoardDrawView", "mAccountId = " + userAccount + ",is_main = " + (isGroupStart) + ",mRoomid = " + roomId);

        // Tapping the album on the small board asks for media permission; a picked image comes
        // back through onActivityResult and is drawn on drawView.
        drawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 660, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ClassRoomPermissions.requestMediaPermission(BaseRoomActivity.this);
            }
        });

        // The meeting layout is inflated into the board frame before its views (video manager,
        // status bar) are looked up.
        FrameLayout contentLayout = findViewById(R.id.cc_activity_room_board_fl);
        View meetingRootView = getLayoutInflater().inflate(R.layout.cc_activity_meeting_room_layout, null);
        contentLayout.addView(meetingRootView);
        meetingRootLayout = findViewById(R.id.rl_meeting_root);

        videoManagerView = findViewById(R.id.meeting_video_manager);
        videoManagerView.setOnMoveEventListener(moveListener);
        meetingStatusView = findViewById(R.id.meetingStatusView);

        pipView = findViewById(R.id.cc_activity_room_pip_view);

        // The status bar's view modes, its leave button and its audience button.
        meetingStatusListener = new CCMeetingStatusView.StatusChangeListener() {
            // Layout changes from the status bar go to the video manager and setViewState, the
            // same steps as event 4384 without the toast.
            @Override
            public void onModeChanged(int mode) {
                videoManagerView.setMeetingType(mode);
                setViewState(mode);
            }

            // The status bar's exit calls initRoomViews.
            @Override
            public void exitRoom() {
                initRoomViews();
            }

            @Override
            public void changeToAudience() {
                switchToAudience();
            }
        };
        meetingStatusView.setOnStatusChangeListener(meetingStatusListener);

        // interactView is built with classType, which beforeSetContentView set.
        interactView = new InteractDialogController(this, classType);

        if (classType == 1) {
            // The listener returns false, so touches are not consumed and pass on to the views
            // below.
            findViewById(R.id.topTouchView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        backgroundImageView = findViewById(R.id.backgroundImage);
        maskView = findViewById(R.id.student_room_status_tip);
        preTipView = findViewById(R.id.student_room_status_tip_tv);
        preTipView.setText(Tools.getString(R.string.no_meeting_pre_tip));

        cupView = findViewById(R.id.room_cup_view);

        rollDiceView = findViewById(R.id.roll_dice_view);

        boardChatView = findViewById(R.id.board_chat_view);
        boardChatView.setRoomType(4);
        // The small chat (classType 1) hands each line on to the tool bar's chat panel.
        chatView = findViewById(R.id.simple_chat_view);
        chatView.setChatView((ChatView) meetingStatusView.findViewById(R.id.menu_chat_view));

        // Negative bottom margin of 20 dp for the board chat.
        boardChatView.setBoardBottomMargin(-Tools.dipToPixel(20.0F));

        boardView = findViewById(R.id.cc_activity_room_board_view);
        boardView.setBackgroundColor(Color.parseColor("#2E3138"));
        boardView.setOnMoveEventListener(moveListener);
        videoManagerView.setOnVideoSingleLineChangeListener(new CCMeetingVideoManagerView.SingleLineChangeListener() {
            // Example: a 2400 px long side and status 480 give board width 1920 and, with
            // aspectRatio 4/3, height 1440; the chat end margin becomes 480 minus 30 dp.
            @Override
            public void onSingleLineChanged(int status, boolean isClose) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), new Byte(isClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 661, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int boardWidth = Math.max(Tools.getScreenWidth(), Tools.getScreenHeight());
                BaseRoomActivity.this.boardWidth = boardWidth - status;
                BaseRoomActivity.this.boardHeight = (int) (BaseRoomActivity.this.boardWidth / aspectRatio);
                boardView.setSize(BaseRoomActivity.this.boardWidth, BaseRoomActivity.this.boardHeight);
                boardView.setBoardSize(BaseRoomActivity.this.boardWidth, BaseRoomActivity.this.boardHeight, isClose);
                boardChatView.setBoardEndMargin(status - Tools.dipToPixel(30.0F));
            }
        });
        boardView.setStreamViewRoomType(roomType);
        // Tool-bar state provider; each method reads or changes the fields noted on it.
        MenuStateProvider menuCallback = new MenuStateProvider() {
            @Override
            public String getRoomId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 664, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) return room.getRoomId();
                return "";
            }

            // Returns the client's live time parsed as a long while the room is live; otherwise,
            // or when parsing fails, 0.
            @Override
            public long getCurrentTime() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 662, new Class[0], Long.TYPE);
                if (result.isSupported) {
                    return (Long) result.result;
                }
                try {
                    if (BaseRoomActivity.this.atlasClient.isRoomLive()) {
                        return Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            // Returns isBoardVisible, the value setStopEnabled stores.
            @Override
            public boolean isTeacher() {
                return isBoardVisible;
            }

            @Override
            public void leaveRoom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 667, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                initRoomViews();
            }

            @Override
            public String getUserName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 663, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) return room.getRoomName();
                return "";
            }

            // Returns frontCamera, which setRecordEnabled stores.
            @Override
            public boolean isMicOn() {
                return frontCamera;
            }

            // Turns local video on or off, updates cameraEnabled and logs the change.
            @Override
            public void setMicEnabled(boolean open) {
                if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 668, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (open) {
                    atlasClient.enableVideo(true);
                    cameraEnabled = true;
                    CCYktLogManager.openCameraLog();//打开摄像头埋点
                } else {
                    atlasClient.disableVideo(true);
                    cameraEnabled = false;
                    CCYktLogManager.closeCameraLog();//关闭摄像头埋点
                }
            }

            @Override
            public boolean isCameraOn() {
                return cameraEnabled;
            }

            // Empty.
            @Override
            public void setCameraEnabled(boolean front) {

            }

            // Turns local audio on or off, updates micEnabled and logs the change.
            @Override
            public void setShareEnabled(boolean open) {
                if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 670, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (open) {
                    atlasClient.enableAudio(true);
                    micEnabled = true;
                    CCYktLogManager.openMicPhoneLog();//打开麦克风埋点
                } else {
                    atlasClient.disableAudio(true);
                    micEnabled = false;
                    CCYktLogManager.closeMicPhoneLog();//关闭麦克风埋点
                }
            }

            // Returns micEnabled.
            @Override
            public boolean isRecording() {
                return micEnabled;
            }

            // Sets local video mirroring and stores the value in isBoardVisible.
            @Override
            public void setStopEnabled(boolean enabled) {
                if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 671, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                atlasClient.setLocalVideoMirror(enabled);
                isBoardVisible = enabled;
            }

            // false turns mirroring off, true reapplies the stored isBoardVisible value; the
            // camera is switched either way and frontCamera takes the argument.
            @Override
            public void setRecordEnabled(boolean back) {
                if (PatchProxy.proxy(new Object[]{new Byte(back ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 669, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!back) {
                    atlasClient.setLocalVideoMirror(false);
                } else {
                    atlasClient.setLocalVideoMirror(isBoardVisible);
                }
                atlasClient.switchCamera();
                frontCamera = back;
            }

            // Calls the afterRoomViewsInit hook.
            @Override
            public void startLive() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 665, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                afterRoomViewsInit();
            }

            @Override
            public void pauseLive() {

            }

            @Override
            public void resumeLive() {

            }

            @Override
            public void stopLive() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 666, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Page index 1 hands down first; the student room opens whether hands-down
                // succeeds or fails, and the views are restored right away without waiting.
                CCAtlasClient.getInstance().setClearUserCache(false);


                if (currentPageIndex == 1) {
                    CCAtlasClient.getInstance().handsDown(new ResultCallback() {
                        public void handleSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 672, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            openStudentRoom();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 673, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            openStudentRoom();
                            dismissLoading();
                            DragUtils.showToast(errorMsg);
                        }

                        // The raw callback's onSuccess forwards to handleSuccess, which opens the
                        // student room.
                        @Override
                        public void onSuccess(Object result) {
                            handleSuccess((Void) result);
                        }
                    });
                } else {
                    openStudentRoom();
                }

                restoreViews();
            }
        };

        // Any chat show or hide marks boardChatDirty, which keeps onStop from releasing room views
        // and makes handleBackgroundResume release them.
        ChatView.OperationListener chatListener = new ChatView.OperationListener() {
            @Override
            public void onChatShow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 674, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boardChatDirty = true;
            }

            @Override
            public void onChatHide() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 675, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boardChatDirty = true;
            }
        };
        ChatMenuCallback docMenuListener = boardView.getDocMenuListener();
        // Page indexes 0 and 4 get teacher rights on the board, in the tool bar and in the doc
        // menu.
        boardView.setAuthTeacher(currentPageIndex == 0 || currentPageIndex == 4);
        meetingStatusView.setUserListRole(currentPageIndex);
        meetingStatusView.initToolBar(context, (currentPageIndex == 0 || currentPageIndex == 4), menuCallback, new DocMenuCallback(), userListListener, chatListener3, chatDataListener);
        docMenuView = findViewById(R.id.menu_view_left);
        docMenuView.setVisibility(View.VISIBLE);
        docMenuView.initTools(context, currentPageIndex == 0 || currentPageIndex == 4, docMenuListener);
        docMenuView.setListener(new DocMenuView.DocMenuViewListener() {
            // Type-3 documents are added to the board as a video source by id; other types switch
            // the multimedia trigger on. The list is re-enabled in both cases.
            @Override
            public void onDocSelected(DocListBean doc) {
                if (PatchProxy.proxy(new Object[]{doc}, this, changeQuickRedirect, false, 676, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (doc.getType() != 3) {
                    if (boardView != null) {
                        boardView.setMultiMediaTrigger(true, false);
                    }
                } else {
                    if (boardView != null) {
                        boardView.addVideoSource(null, doc.getId(), null, true);
                    }
                }
                docMenuView.setDocListEnabled(true);
            }

            // Opening the list calls setBoardEnabled(true); closing it calls
            // setBoardInteractive(true).
            @Override
            public void onDocListOpened() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 677, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setBoardEnabled(true);
            }

            @Override
            public void onDocListClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 678, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setBoardInteractive(true);
            }

            @Override
            public void onDocListVisibilityChanged(boolean listShown) {
            }
        });

        meetingStatusView.setChatListener(chatListener);

        // The pen dialogs and their listener exist only for page index 1; elsewhere smartPenDialog
        // and lowBatteryDialog stay null and the pen code skips them.
        if (currentPageIndex == 1) {
            smartPenDialog = findViewById(R.id.smart_pen_view);
            lowBatteryDialog = findViewById(R.id.smart_pen_low_battery_view);
            smartPenDialog.setListener(new CCSmartPenDialog.PenStateListener() {
                @Override
                public void onRescan() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 679, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    checkBluetoothAndConnect();
                }

                // While a scan is pending, any current connection is dropped before connectPen is
                // asked to connect the chosen device.
                @Override
                public void onDeviceConnect(BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 680, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (bleReconnectPending) {
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                    connectPen(bleDevice);
                }

                // Writes a fixed value under the same key as BLE_DEVICE_CONNECT_ACTION, then
                // disconnects the last known device.
                @Override
                public void onDisconnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 681, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SPUtil.getIntsance().put("cc_ble_device_connect", "bleStr");
                    PenStreamManager.getInstance().disconnectDevice(mBleDevice);
                }

                // Closing or stopping the scan clears the pending flag, so onScanFinished ignores
                // the result, and drops the pen manager's connection.
                @Override
                public void onClose() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 682, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (bleReconnectPending) {
                        bleReconnectPending = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }

                @Override
                public void onStopScan() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 683, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (bleReconnectPending) {
                        bleReconnectPending = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }
            });
        }

        docGuideImage = findViewById(R.id.cc_group_button);
        docGuideImage.setVisibility(View.GONE);
        groupLoadingRoot = findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = findViewById(R.id.group_loading_text);
        groupTitleText = findViewById(R.id.group_title);
        groupLoadingAnim = findViewById(R.id.group_loading_anim);
        // Only works when groupBean exists with checkGroup 1 and a group user; any shown join
        // dialog is replaced by a new one.
        docGuideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 684, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (groupBean == null || groupBean.getCheckGroup() != 1 || groupBean.getCcGroupUser() == null) {
                    return;
                }
                if (null != groupDialog && groupDialog.isShowing()) {
                    groupDialog.dismiss();
                }
                groupDialog = null;
                groupDialog = new JoinGroupDialog(BaseRoomActivity.this, groupBean.getGroupName(), groupDialogListener);
                groupDialog.show();

            }
        });


        groupGuideLayout = findViewById(R.id.cc_group_remind);
        chatCountText = findViewById(R.id.cc_group_guide_button);
        chatCountText.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));
        chatCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 685, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The guide is turned off in shared preferences with a synchronous commit, then
                // hidden.
                SharedPreferences.Editor editor = getSharedPreferences("com_bokecc_saas_roomui_sp", 0).edit();
                editor.putBoolean("group_guide", false).commit();
                groupGuideLayout.setVisibility(View.GONE);
            }
        });

        countdownImageOne = findViewById(R.id.group_anim_img1);
        countdownImageTwo = findViewById(R.id.group_anim_img2);
        countdownViewA = findViewById(R.id.cc_dialog_exit_group_root);
        bottomBarView = findViewById(R.id.cc_dialog_enter_group_root);

    }

    protected class DocMenuCallback implements RosterToggleListener {
        public ChangeQuickRedirect changeQuickRedirect;

        public DocMenuCallback() {
        }

        /**
         * Perspective mode on hides the doc menu and off shows it.
         */
        @Override
        public void onRosterToggled(boolean perspectiveModeOn) {
            if (PatchProxy.proxy(new Object[]{new Byte(perspectiveModeOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.setVisibility(perspectiveModeOn ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void setHintVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 655, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing the bar clears groupExited; hiding it starts the unpublish-and-leave chain.
        if (visible) {
            groupExited = false;
            // The countdown starts one second after the bar is shown.
            bottomBarView.setVisibility(View.VISIBLE);
            handler.postDelayed(countdownRunnable, 1000L);
            return;
        }
        stopPublishAndLeave();
    }

    public void removeUser(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 623, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers in this class pass a stream id, which is both the history key removed here and
        // the id removed from the video manager.
        ConcurrentHashMap<String, String> concurrentHashMap = this.domHistoryMap;
        if (concurrentHashMap != null) {
            concurrentHashMap.remove(userId);
        }
        if (this.videoManagerView != null) {
            this.videoManagerView.removeStreamById(userId);
        }
    }

    public void reloadDocument(String docId) {
        // Replays the stored entry as history data; a missing entry does nothing.
        if (PatchProxy.proxy(new Object[]{docId}, this, changeQuickRedirect, false, 637, new Class[]{String.class}, Void.TYPE).isSupported || this.domHistoryMap.get(docId) == null) {
            return;
        }
        onDomSync(this.domHistoryMap.get(docId), null, 0);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 644, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1, 2, 4 and 5 are image results; each clears boardChatDirty before the
        // image is processed.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 4 || requestCode == 5) {
            boardChatDirty = false;
            Tools.loge("QQ", "openSystemAlbum:true");
            new ImageSelectHelper(this, requestCode, data, new ImageSelectHelper.PhotoSelectCallback() {

                @Override
                public void onImageReady(String imagePath, int imageWidth, int imageHeight) {
                    Object[] objArr = {imagePath, Integer.valueOf(imageWidth), Integer.valueOf(imageHeight)};
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 721, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 0 sends the image (to each presenter in roomType 3, to currentUser, or to
                    // all when currentUser is null) and then sizes the doc page; 1 only sizes it;
                    // 2 turns the camera back on when cameraEnabled is set and then sizes it; 4
                    // and 5 draw on drawView; other codes stop.
                    int i = requestCode;
                    if (i == 0) {
                        if (BaseRoomActivity.this.roomType == 3) {
                            for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
                                if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                                    ImageMessageSender.getInstance().sendImageToUser(imagePath, user);
                                }
                            }
                        } else if (BaseRoomActivity.this.currentUser == null) {
                            ImageMessageSender.getInstance().sendImage(imagePath);
                        } else {
                            ImageMessageSender.getInstance().sendImageToUser(imagePath, BaseRoomActivity.this.currentUser);
                        }
                    } else if (i != 1) {
                        if (i == 2) {
                            if (BaseRoomActivity.this.cameraEnabled) {
                                CCAtlasClient.getInstance().enableVideo(false);
                            }
                        } else if (i != 4 && i != 5) {
                            return;
                        } else {
                            if (BaseRoomActivity.this.drawView != null) {
                                BaseRoomActivity.this.drawView.drawImage(imagePath, imageWidth, imageHeight);
                                return;
                            }
                            return;
                        }
                    }
                    if (BaseRoomActivity.this.boardView != null) {
                        BaseRoomActivity.this.boardView.setDocPageSize(imagePath, imageWidth, imageHeight);
                    }
                }
            });
        } else if (requestCode == 13) {
            // Return from the Bluetooth enable request: RESULT_OK (-1) retries
            // checkBluetoothAndConnect, anything else shows the no-permission toast.
            boardChatDirty = false;
            if (resultCode == -1) {
                checkBluetoothAndConnect();
            } else {
                Tools.showToast(R.string.cc_pan_no_permissions, false);
            }
        } else if (requestCode == 111) {
            // Return from the location settings screen only clears boardChatDirty.
            boardChatDirty = false;
        } else if (requestCode == 3) {
            // Code 3 is the screen-capture consent for feedback: RESULT_OK gets a MediaProjection
            // from the media projection service and passes it to feedBackView; a null projection
            // shows a failure toast, and RESULT_CANCELED (0) only logs.
            if (resultCode == -1) {
                MediaProjection mediaProjection = ((MediaProjectionManager) getSystemService("media_projection")).getMediaProjection(resultCode, data);
                if (mediaProjection == null) {
                    Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
                    Tools.log(this.TAG, "onActivityResult?系统版本过低，截屏失败");
                    return;
                }
                this.feedBackView.captureScreen(mediaProjection, this);
            } else if (resultCode == 0) {
                Tools.log(this.TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCYktLogManager.onLifeRecycleLog("onDestroy");
        try {
            // Room views are released here only when background switching is on; onStop handles
            // the other case.
            if (this.atlasClient.getInteractBean().isSwitch_background()) {
                releaseRoomViews();
            }
            if (this.domReceiveTimes != null) {
                this.domReceiveTimes.clear();
            }
            // The pen is disconnected, the scan callback dropped and delayed tasks removed before
            // views are released.
            if (this.mBleDevice != null) {
                PenStreamManager.getInstance().disconnectDevice(this.mBleDevice);
            }
            this.callback = null;
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }
            if (this.boardView != null) {
                this.boardView.clearAllViewSource();
            }
            if (this.domHistoryMap != null) {
                this.domHistoryMap.clear();
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
            if (this.drawView != null) {
                this.drawView.release();
            }
            if (this.helper != null) {
                this.helper.release();
            }
            if (this.meetingStatusView != null) {
                this.meetingStatusView.release();
            }
            if (this.videoManagerView != null) {
                this.videoManagerView.restoreVideos();
            }
            if (this.chatListener3 != null) {
                this.chatListener3 = null;
            }
            // The countdown and both receivers are stopped; the home-key receiver is unregistered
            // and its listener cleared.
            this.handler.removeCallbacks(this.countdownRunnable);
            if (this.eventListener != null) {
                this.eventListener.unregisterReceiver();
            }
            if (this.broadcastReceiver != null) {
                unregisterReceiver(this.broadcastReceiver);
                this.broadcastReceiver.setHomeKeyListener(null);
            }
            if (this.cupView != null) {
                this.cupView.release();
            }
        } catch (Exception e) {
            // One failure skips the remaining releases, but super.onDestroy still runs after the
            // catch.
            e.printStackTrace();
            Tools.handleException(this.TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 577, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Receivers are registered after super.onCreate; the teacher-permission flag starts
        // cleared for each new screen.
        initPenAndReceivers();
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    @Override
    public void onInteractEvent(MyEBEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 615, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int what = event.what;
            // These codes are not logged.
            if (what != 4097 && what != 4469 && what != 4212 && what != 4241 && what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            // 检查Activity是否正在关闭
            if (finishing) {
                // Once finishing is set every event is dropped, so nothing touches views that are
                // being released.
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }
            switch (event.what) {
                case 1:
                    DragUtils.showToast((String) event.obj);
                    // 显示提示后同样刷新视频区与人数
                case 4097: {
                    CCMeetingVideoManagerView videoManagerView = this.videoManagerView;
                    if (videoManagerView != null) {
                        videoManagerView.refreshVideos();
                    }
                    CCMeetingStatusView meetingStatusView = this.meetingStatusView;
                    if (meetingStatusView != null) {
                        meetingStatusView.setAuditorNumNum((Integer) event.obj2);
                    }
                    break;
                }
                // classType 0 adds the chat entity to the tool-bar chat and the board chat,
                // classType 1 to the small chat; any other value returns.
                case 4096:
                    if (this.classType == 0) {
                        this.meetingStatusView.addChatMessage((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                        break;
                    } else if (this.classType == 1) {
                        chatView.addChatEntity((ChatEntity) event.obj);
                        break;
                    } else {
                        return;
                    }
                case 4098:
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    if (this.groupView != null) {
                        this.groupView.refreshMembers();
                    }
                    if (this.videoManagerView != null) {
                        this.videoManagerView.refreshVideos();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    if (this.selectGroupView != null) {
                        this.selectGroupView.refreshNoGroupUsers();
                    }
                    break;
                // Users are re-sorted only when interactMode is 1; classType 0 also refreshes the
                // user list and group members.
                case 4101: {
                    ArrayList users = (ArrayList) event.obj;
                    if (interactMode == 1) {
                        sortLianmaiUsers(users);
                    }
                    if (this.classType == 0) {
                        if (this.meetingStatusView != null) {
                            this.meetingStatusView.refreshUserList();
                        }
                        CCRoomGroupView groupView = this.groupView;
                        if (groupView != null) {
                            groupView.refreshMembers();
                            break;
                        }
                    }
                    break;
                }
                case 4102:
                    // Kick-out: finishing and stopUserCount are set first, and the room is
                    // released with the exit dialog whether the leave succeeds or fails.
                    this.finishing = true;
                    this.stopUserCount = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    this.atlasClient.leave(new CCAtlasCallBack<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 703, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 704, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }
                    });
                    break;
                // Stream failure shows a one-button exit dialog and then unpublishes the local
                // stream.
                case 4116:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    unpublishStream();
                    break;
                case 4120:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_user_dead_line));
                    break;
                // Announces the live start by local broadcast, then shows the connected state.
                case 4129: {
                    Intent messageIntentDrag = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(messageIntentDrag);
                    showConnectedState();
                    break;
                }
                case 4130:
                    // Ignored in a group room and for role 0; others broadcast the end and show
                    // the disconnected state.
                    if (!isGroupStart && CCAtlasClient.getInstance().getRole() != 0) {
                        Intent intent = new Intent("end_live_action");
                        localBroadcastManager.sendBroadcast(intent);
                        showDisconnectedState();
                    }
                    break;
                // obj is a user id, obj2 and obj3 the new flags; the video manager gets slot 0,
                // the board view updates if it shows that user, and the board mode changes if that
                // stream is subscribed.
                case 4133:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 0);
                    }
                    if (this.boardView != null && this.boardView.getStreamVideoView((String) event.obj) != null) {
                        this.boardView.getStreamVideoView((String) event.obj).updateUserInfo();
                    }
                    if (this.boardView != null && this.boardView.isStreamSubscribed((String) event.obj)) {
                        this.boardView.setStreamViewMode((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 0);
                    }
                    // 设置全局禁麦状态
                    this.allAllowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    // Non-teacher pages (not 0 or 4) reflect the room-wide audio permission on the
                    // mic button.
                    if (this.currentPageIndex != 0 && this.currentPageIndex != 4) {
                        this.meetingStatusView.setMicClickStatus(this.allAllowAudio);
                    }
                    // When the event names this client, micEnabled takes obj2 and the mic button
                    // follows it.
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                        this.micEnabled = (Boolean) event.obj2;
                        this.meetingStatusView.setMicStatus(this.micEnabled);
                    }
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                // Same as the previous case with slot 1, and this client's cameraEnabled and
                // camera button follow obj2.
                case 4134:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 1);
                    if (this.boardView.getStreamVideoView((String) event.obj) != null) {
                        this.boardView.getStreamVideoView((String) event.obj).updateUserInfo();
                    }
                    if (this.boardView.isStreamSubscribed((String) event.obj)) {
                        this.boardView.setStreamViewMode((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 1);
                    }
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                        this.cameraEnabled = (Boolean) event.obj2;
                        this.meetingStatusView.setCameraStatus(this.cameraEnabled);
                    }
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                // Slot 2 with the third flag false, then a user-list refresh.
                case 4147:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), false, 2);
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    break;
                // Slot 3, with the third flag true when the event names this client.
                case 4149:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), this.atlasClient.getUserIdInPusher().equals(event.obj), 3);
                    break;
                // Document state goes to the board first, then the video-key handler updates the
                // doc menu.
                case 4152:
                    boardView.updateDocState("", (JSONObject) event.obj);
                    handleVideoKeyMessage((JSONObject) event.obj);
                    break;
                case 4153:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), false, 4);
                    // Slot 4, and the board's clickability follows obj2.
                    boardView.setViewClickable((Boolean) event.obj2);
                    boardView.setViewClickable((Boolean) event.obj2);
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    break;
                case 4165: {
                    String publishId = (String) event.obj;
                    if (((String) event.obj2).equals("big")) {
                        bigScreenIds.add(publishId);
                    } else {
                        bigScreenIds.remove(publishId);
                    }
                    break;
                }
                // Reward: classType 0 refreshes the lists, the cup shows the user's name unless
                // page index is 3, and the user's video gets marker 7.
                case 4178: {
                    if (this.classType == 0) {
                        if (this.meetingStatusView != null) {
                            this.meetingStatusView.refreshUserList();
                        }
                        CCRoomGroupView groupView = this.groupView;
                        if (groupView != null) {
                            groupView.refreshMembers();
                        }
                    }
                    SendReward reward = (SendReward) event.obj;
                    String userName = reward.getUserName();
                    if (this.currentPageIndex != 3) {
                        this.cupView.showCup(userName);
                    }
                    this.videoManagerView.setStreamFlag(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4182:
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_stop) + event.obj);
                    break;
                // Forced exit: same leave-and-release sequence as the kick-out, with a different
                // message.
                case 4183:
                    showLoading();
                    this.atlasClient.leave(new CCAtlasCallBack<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 705, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 706, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }
                    });
                    break;
                case 4196:
                    this.boardView.handlePageMessage((JSONObject) event.obj);
                    break;
                case 4201:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_line_optimize_fail));
                    break;
                // Sets the room notice; classType 0 teachers (page 0 or 4) also reset the user
                // list, and obj is passed to setStreamFlag with marker 8.
                case 4209:
                    if (meetingStatusView != null) {
                        meetingStatusView.setRoomNotice((String) event.obj);
                    }
                    if (classType == 0) {
                        if (meetingStatusView != null && (currentPageIndex == 0 || currentPageIndex == 4)) {
                            meetingStatusView.resetUserList();
                        }
                    }
                    this.videoManagerView.setStreamFlag((String) event.obj, true, 8);
                    break;
                case 4210:
                    if (this.classType == 0 && this.meetingStatusView != null) {
                        this.meetingStatusView.refreshUserList();
                    }
                    break;
                case 4211: {
                    if (this.classType == 0) {
                        this.meetingStatusView.refreshUserList();
                    }
                    SendReward reward = (SendReward) event.obj;
                    if (this.currentPageIndex != 3) {
                        this.cupView.showCup("");
                    }
                    this.videoManagerView.setStreamFlag(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                }
                // An array of document operations, each replayed with dataStatus 2.
                case 4213: {
                    JSONArray pages = (JSONArray) event.obj;
                    onDocDomOperationSync(pages);
                    break;
                }
                // A single raw message replayed with dataStatus 1.
                case 4215:
                    onDomSync((String) event.obj, null, 1);
                    break;
                case 4216: {
                    CCUser user = (CCUser) event.obj;
                    if (user != null) {
                        if (this.videoManagerView != null) {
                            this.videoManagerView.addUser(user);
                        }
                    }
                    break;
                }
                case 4217: {
                    CCUser user1 = (CCUser) event.obj;
                    if (user1 != null) {
                        if (this.videoManagerView != null) {
                            this.videoManagerView.removeUser(user1);
                        }
                    }
                    break;
                }
                case 4224: {
                    String streamId = (String) event.obj;
                    this.boardView.removeMediaById(streamId);
                    break;
                }
                case 4227:
                    if (this.classType == 0 && this.meetingStatusView != null) {
                        this.meetingStatusView.setUserStatus((String) event.obj, (Boolean) event.obj2);
                    }
                    break;
                // Drawing permission for a user; the third argument to handleUserAuthDraw is true
                // here and false in case 4248.
                case 4228:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAllow = (Boolean) event.obj2;
                        updateDrawAuth(userId, isAllow);
                        this.boardView.handleUserAuthDraw(userId, isAllow, true);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                // Teacher permission is applied to this screen, then to the board with false as
                // its third argument.
                case 4229: {
                    String userId = String.valueOf(event.obj);
                    boolean isSet = (Boolean) event.obj2;
                    onSetTeacherStatus(userId, isSet);
                    this.boardView.handleTeacherAuth(userId, isSet, false);
                    break;
                }
                case 4230: {
                    String userId = String.valueOf(event.obj);
                    boolean isSet = (Boolean) event.obj2;
                    onUserPptStatusChanged(userId, isSet);
                    this.boardView.setUserDrawAuth(userId, isSet);
                    break;
                }
                case 4231:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_disconnected));
                    unpublishStream();
                    break;
                // Ignored on page index 3; status 1 also sets the practice view from obj3, and a 0
                // there closes the pen dialog.
                case 4232:
                    try {
                        if (currentPageIndex == 3) {
                            break;
                        }
                        int status = (Integer) event.obj;
                        int hasPlayGuide = (Integer) event.obj3;
                        onPenStatusChanged(status);
                        if (status == 1) {
                            this.boardView.setPracticeVisible(hasPlayGuide);
                            if (hasPlayGuide == 0 && this.smartPenDialog.isDialogShowing()) {
                                this.smartPenDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4240:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.refreshVideos();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                case 4241:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.updateSoundLevels((List) event.obj2);
                    }
                    break;
                case 4242:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.updateSoundLevel((CCStreamSoundLevelInfo) event.obj2);
                    }
                    break;
                case 4248:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAllow = (Boolean) event.obj2;
                        updateDrawAuth(userId, isAllow);
                        this.boardView.handleUserAuthDraw(userId, isAllow, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4249: {
                    boolean booleanValue = (Boolean) event.obj;
                    if (booleanValue) {
                        playStarSound();
                    }
                    break;
                }
                // Document refresh: only a refresh aimed at this client installs a one-shot loader
                // and reloads history.
                case 4356: {
                    final PPTRefreshInfo refreshInfo = (PPTRefreshInfo) event.obj;
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(refreshInfo.getUserId())) {
                        setDocListener(new PageLoadCallback() {
                            @Override
                            public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> pagesInfo) {
                                if (PatchProxy.proxy(new Object[]{pages, pagesInfo}, this, changeQuickRedirect, false, 707, new Class[]{JSONArray.class, ArrayList.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    // Each doc is replayed with dataStatus 3, videoDone entries
                                    // are stored in domHistoryMap first, and the page list is
                                    // passed along.
                                    for (int i = 0; i < pages.length(); i++) {
                                        if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                            domHistoryMap.put(rid, pages.getJSONObject(i).toString());
                                        }
                                        onDomSync(pages.getJSONObject(i).toString(), pagesInfo, 3);
                                    }
                                    // Role 0 (or role 4 with a board) gets teacher rights back;
                                    // other users get the PPT trigger only when their settings
                                    // allow PPT.
                                    if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                                        boardView.handleTeacherAuth(atlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardView != null) {
                                        if (atlasClient.getUser(atlasClient.getUserIdInPusher()) != null) {
                                            if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null) {
                                                if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                                    boardView.handleTrigger(true, true);
                                                }
                                            }
                                        }
                                    }

                                    // 通知服务端文档刷新结果
                                    new PptRefreshRequest(refreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), "refresh_doc_result", atlasClient.getUserIdInPusher(), atlasClient.getUserName(), 1, new CCRequestCallback<JSONObject>() {
                                        // Result code 1 is reported on success and 0 from
                                        // onComplete; replies are ignored.
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {

                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });

                                } catch (Exception e) {
                                    boardView.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                // The loader is cleared after use, so the next history load falls
                                // back to the default replay.
                                docListener = null;
                            }

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Failure re-enables the board refresh control and reports result
                                // 0.
                                boardView.setAllViewOnRefreshEnable(true);
                                // 通知服务端文档刷新结果
                                new PptRefreshRequest(refreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), "refresh_doc_result", atlasClient.getUserIdInPusher(), atlasClient.getUserName(), 0, new CCRequestCallback<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {

                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                    }
                                });
                            }
                        });
                        loadHistoryData();
                    }
                    break;
                }
                case 4357: {
                    CCUserRoomStatus userRoomStatus = (CCUserRoomStatus) event.obj;
                    if (userRoomStatus != null) {
                        if (this.currentUser != null) {
                            userRoomStatus.getUserId().equals(this.currentUser.getUserId());
                        }
                    }
                    break;
                }
                // Page index 1 stores the group, shows the hint bar when a group user is named and
                // hides the group selector when checkGroup is 1.
                case 4358:
                    if (this.currentPageIndex == 1) {
                        groupBean = (CCGroupBean) event.obj;
                        if (groupBean.getCcGroupUser() != null && !TextUtils.isEmpty(groupBean.getCcGroupUser().getUserId())) {
                            setHintVisible(true);
                        }
                        this.selectGroupView.setStatus(1);
                        if (groupBean.getCcGroupUser() != null && groupBean.getCheckGroup() == 1) {
                            this.selectGroupView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Hides the group entry points and closes any join dialog; inside a group room the
                // exit countdown starts, otherwise a group config of type 3 shows the selector.
                case 4359:
                    ((Integer) event.obj).intValue();
                    docGuideImage.setVisibility(View.GONE);
                    groupGuideLayout.setVisibility(View.GONE);
                    if (this.groupDialog != null) {
                        groupDialog.dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    if (isGroupStart) {
                        toggleTipView(true);
                    } else {
                        if (CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType() == 3) {
                            this.selectGroupView.showSelectGroupView(0, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType());
                        }
                    }
                    break;
                // Preparation mode on: shows the connected state, marks the status bar and hides
                // the video area.
                case 4361: {
                    showConnectedState();
                    boolean isPre = (Boolean) event.obj;
                    if (isPre) {
                        meetingStatusView.setPreStatus(true);
                        Tools.showToast("准备模式已开启");
                        videoManagerView.setHidden(true);
                        videoManagerView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
                        meetingStatusView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
                        meetingStatusView.setPreStatus(true);
                    }
                    break;
                }
                // Preparation ended: resets the status texts, shows the video area and then the
                // disconnected state.
                case 4368: {
                    boolean isPreStart = (Boolean) event.obj;
                    if (isPreStart) {
                        preTipView.setText(R.string.no_meeting_end_tip);
                        meetingStatusView.setPreStatus(false);
                        Tools.showToast("准备模式已关闭");
                        preTipView.setText("会前准备已结束,请等待主持人开启会议");
                        videoManagerView.setHidden(false);
                        meetingStatusView.setPreStatus(false);
                        showDisconnectedState();
                    }
                    break;
                }
                // Layout change from the host: updates both views, applies setViewState and toasts
                // the layout name; any value other than 1 or 2 is named as the document view.
                case 4384: {
                    int type1 = (Integer) event.obj;
                    videoManagerView.setMeetingType(type1);
                    meetingStatusView.setMeetingType(type1);
                    setViewState(type1);
                    String toast;
                    if (type1 == 1) {
                        toast = "主持人已切换至宫格视图";
                    } else if (type1 == 2) {
                        toast = "主持人已切换至演讲者视图";
                    } else {
                        toast = "主持人已切换至文档视图";
                    }
                    Tools.showToast(toast);
                    break;
                }
                case 4385: {
                    SetMain setMain = (SetMain) event.obj;
                    videoManagerView.setMainVideo(setMain);
                    break;
                }
                // Moves this client to the audience role and exits.
                case 4402:
                    switchToAudience();
                    break;
                case 4403: {
                    String msg = (String) event.obj;
                    showExitDialogOneBtn(msg);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }

    }


    /**
     * Board callbacks handed over in layoutDocView; each method is described by what it does, not
     * by its name.
     */
    private class BoardListener implements BoardEventListener {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Opens the document library.
         */
        @Override
        public void hideChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            showDocLib();
        }


        /**
         * Asks for camera permission.
         */
        @Override
        public void showChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 775, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ClassRoomPermissions.requestCameraPermission(BaseRoomActivity.this);
        }


        /**
         * Location services must be on before a pen search; when they are off, boardChatDirty
         * keeps room views alive while the settings screen (request 111) is open.
         */
        @Override
        public void clearChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 776, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Location services must be on before the pen can be searched for
            if (!DeviceUtils.isLocationEnabled(context)) {
                boardChatDirty = true;
                Tools.showToast(R.string.cc_pan_open_gps, false);
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 111);
                return;
            }else{
                if (smartPenDialog != null) {
                    smartPenDialog.updateState(1, isLowBattery);
                }
            }

        }

        /**
         * Asks the pen for device info and moves the pen dialog to state 4, only when the dialog
         * exists.
         */
        @Override
        public void refreshChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 777, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (smartPenDialog != null) {
                PenStreamManager.getInstance().sendDeviceInfoQuery();
                smartPenDialog.updateState(4, isLowBattery);
            }
        }


        /**
         * Full screen hides the video area and background and tells both pen dialogs.
         */
        @Override
        public void setEnabledState(boolean isFullScreen) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 768, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "changeSize isFullScreen： " + isFullScreen);
            if (isFullScreen) {
                videoManagerView.setVisibility(View.INVISIBLE);
                backgroundImageView.setVisibility(View.INVISIBLE);
            } else {
                videoManagerView.setVisibility(View.VISIBLE);
                backgroundImageView.setVisibility(View.VISIBLE);
            }

            if (smartPenDialog != null) {
                smartPenDialog.setIsFullScreen(isFullScreen);
            }
            if (lowBatteryDialog != null) {
                lowBatteryDialog.setIsFullScreen(isFullScreen);
            }
        }


        /**
         * Selects the given document in the doc menu; setTitle unselects it and setDocList passes
         * a document to removeDocument.
         */
        @Override
        public void setPageUrl(String pageUrl) {
            if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false, 771, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.selectDocument(pageUrl);
            }
        }


        @Override
        public void setTitle(String pageUrl) {
            if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false, 772, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.unselectDocument(pageUrl);
            }
        }

        @Override
        public void setDocList(DocListBean fileLoadDoc) {
            if (PatchProxy.proxy(new Object[]{fileLoadDoc}, this, changeQuickRedirect, false, 770, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.removeDocument(fileLoadDoc);
            }
        }


        /**
         * Forwards to onUserPptStatusChanged with the given id and flag.
         */
        @Override
        public void setDocument(String domain, boolean isPPTDocument) {
            if (PatchProxy.proxy(new Object[]{domain, new Byte(isPPTDocument ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 773, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            onUserPptStatusChanged(domain, isPPTDocument);
        }


        /**
         * true hides the status bar and doc menu, false shows them.
         */
        @Override
        public void setEditable(boolean editable) {
            if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 769, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            meetingStatusView.setVisibility(editable ? View.GONE : View.VISIBLE);
            if (docMenuView != null) {
                docMenuView.setVisibility(editable ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // releaseRoom already finishes the activity; finish is called again here.
        releaseRoom();
        finish();
    }

    /**
     * Scan listener that drives the pen dialog; bleReconnectPending links a started scan to its
     * result.
     */
    private class PenScanListener extends BleScanCallback {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLeScan(BleDevice device) {
            if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 765, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onLeScan(device);
        }


        /**
         * Marks the scan as pending so onScanFinished will use its result.
         */
        @Override
        public void onScanStarted(boolean success) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 764, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "onScanStarted:" + success);
            bleReconnectPending = true;
            if (smartPenDialog != null) {
                smartPenDialog.onScanStarted(success);
            }
        }


        @Override
        public void onScanning(BleDevice result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 766, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "onScanning:" + result.e());
            if (smartPenDialog != null) {
                smartPenDialog.onScanning(result);
            }
        }


        /**
         * A result arriving after the user closed or stopped the scan is ignored; otherwise an
         * empty result shows a toast and state 1, and any device list moves the dialog to state 3.
         */
        @Override
        public void onScanFinished(List<BleDevice> results) {
            if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 767, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "onScanFinished:" + results);
            if (!bleReconnectPending) {
                Tools.logw(TAG, "手动关闭扫描结果窗口");
                return;
            }
            bleReconnectPending = false;
            if (results == null || results.isEmpty()) {
                if (smartPenDialog != null) {
                    Tools.showToast(R.string.cc_pan_no_find, false);
                    smartPenDialog.updateState(1, isLowBattery);
                }
                return;
            }
            if (smartPenDialog != null) {
                smartPenDialog.updateState(3, isLowBattery);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 588, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to ClassRoomPermissions, which calls back into this activity.
        ClassRoomPermissions.handlePermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        CCYktLogManager.onLifeRecycleLog("onPause");
        Tools.log(TAG, "====onPause==进入后台");
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        CCYktLogManager.onLifeRecycleLog("onResume");
        // Board resume runs after super.onResume.
        if (boardView != null) {
            boardView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (PatchProxy.proxy(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, 639, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState, outPersistentState);
        // Room views are released when the instance state is saved.
        releaseRoomViews();
    }

    @Override
    public void onVolumeChange(boolean isSilence) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSilence ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 648, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (boardView != null) {
            // Passes the silence flag to boardView.setMediaEnabled as is.
            boardView.setMediaEnabled(isSilence);
        }
    }

    public void onSetTeacherStatus(String userId, boolean authorized) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 605, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The teacher permission is stored first, then the video slot 4 flag, the board's
            // clickability and both teacher flags follow the new value.
            SPUtil.getIntsance().put("setTeacherPermission", authorized);
            videoManagerView.setStreamFlags(userId, authorized, false, 4);
            boardView.setViewClickable(authorized);
            if (docMenuView != null) {
                docMenuView.setAuthTeacher(authorized);
            }
            if (boardView != null) {
                boardView.setAuthTeacher(authorized);
            }
            if (meetingStatusView != null) {
                meetingStatusView.refreshUserList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        CCYktLogManager.onLifeRecycleLog("onStop");
        // Stored history is dropped only when the activity is finishing.
        if (isFinishing() && domHistoryMap != null) {
            domHistoryMap.clear();
        }
        if (boardView != null) {
            boardView.onStop();
        }
        // Room views are released on stop only when nothing marked boardChatDirty, the activity is
        // not finishing and background switching is off; onDestroy covers the case where it is on.
        if (!boardChatDirty && !isFinishing() && !atlasClient.getInteractBean().isSwitch_background()) {
            releaseRoomViews();
        }
    }
}
