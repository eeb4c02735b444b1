package com.bokecc.room.drag.view.activity;

import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import blepen.BleGattCallback;
import blepen.BlePenStreamCallback;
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

/**
 * Abstract base that holds the state shared by room screens; subclasses reach most of it through
 * the protected fields.
 */
public abstract class BaseRoomActivity extends CCRoomActivity {
    /**
     * Reports a single yes/no result back to the caller.
     */
    public interface BoolCallback {
        void onResult(boolean callback);
    }
    /**
     * Private, so only code inside this class can implement or invoke it.
     */
    private interface PageLoadCallback {
        void onPagesLoaded(JSONArray pageArray, ArrayList<DocPageInfo> pageInfos);

        void onComplete();
    }
    private interface DocDataCallback {
        void onPagesUpdated(JSONArray pageArray, ArrayList<DocPageInfo> pageInfos);

        void onDocDataFailed();
    }
    /**
     * Static and not final, so one value is shared by every instance and can be reassigned at run
     * time.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These 0 and 1 flags are the two values an on/off state field can hold.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    protected static final String BACK_TO_WHITE_BOARD_KEY = "backToWhiteBoard";
    public static final String STUDENT_RESOLUTION = "student_resolution";
    public static final String TEACHER_RESOLUTION = "teacher_resolution";
    /**
     * Same text as the platform's RECORD_AUDIO permission constant, so it can be passed to the
     * permission APIs directly.
     */
    protected static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    protected static final String AUDIO_KEY = "audiokey";
    protected static final String VIDEO_KEY = "videokey";
    protected static final String VIDEO_DONE_KEY = "videoDone";
    protected static final String SHARE_SCREEN_DONE_KEY = "shareScreenDone";
    protected static final String INSET_DONE_KEY = "insetDone";
    /**
     * Must stay different from SMART_PEN_REQUEST_CODE (13) so the two results can be told apart
     * when they come back to this activity.
     */
    private static final int REQUEST_PERMISSION_CODE = 111; //请求码
    private static final String BLE_DEVICE_CONNECT_ACTION = "cc_ble_device_connect";
    private static final int SMART_PEN_REQUEST_CODE = 13;
    private RelativeLayout rootLayout;
    protected CCBoardViewGroup boardView;
    protected CCPipView pipView;
    protected View overlayView;
    protected TextView preTipView;
    protected DocMenuView docMenuView;
    protected CupView cupView;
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
    private boolean isBoardVisibleStrategy;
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
    private boolean bleReconnectPending;
    protected int offsetX;
    protected int offsetY;
    protected int groupViewState;
    protected int layoutWidth;
    protected int layoutHeight;
    private CCLowBatteryDialog lowBatteryDialog;
    private boolean isLowBattery;
    private ConfirmDialog hintDialog;
    private int batteryPercent;
    private SoundPool soundPool;
    private CCUser currentUser;
    protected JoinGroupDialog groupDialog;
    protected CCGroupBean groupBean;
    protected CountdownHelper helper;
    protected ExitGroupDialog exitDialog;
    private ImageView countdownImageOne;
    private ImageView countdownImageTwo;
    private View countdownViewA;
    private View countdownViewB;
    private String connectedDeviceName;
    protected FrameLayout meetingRootLayout;
    protected CCMeetingVideoManagerView meetingVideoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    private BaseRoomActivity.PenScanListener penScanListener;
    private DocDataCallback docDataCallback;
    private PageLoadCallback pageLoadCallback;
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Protected and not final, so a subclass may reassign its own log tag.
     */
    protected String TAG = "SaasBaseRoomActivity";
    protected int classType = 0;
    /**
     * Copy-on-write lets threads read and change the list without locking, and a loop over it sees
     * a fixed snapshot. Every write copies the whole list, so it fits lists that are read often
     * and changed rarely.
     */
    protected CopyOnWriteArrayList<String> bigScreenIds = new CopyOnWriteArrayList<>();
    /**
     * ConcurrentHashMap rejects null keys and values, so a state must be known before it is
     * stored.
     */
    protected ConcurrentHashMap<String, Integer> docStates = new ConcurrentHashMap<>();
    /**
     * The board, audio and video start out enabled until the room state says otherwise.
     */
    protected boolean isBoardVisible = true;
    protected boolean allAllowAudio = true;
    protected boolean isBoardVisibleFlag = false;
    protected boolean isFullScreen = false;
    protected boolean isVideoEnabled = true;
    protected boolean isAudioEnabled = true;
    /**
     * Unlike the concurrent collections, this HashMap has no locking of its own, so it must be
     * used from one thread or guarded by the caller.
     */
    protected HashMap<String, Long> domReceiveTimes = new HashMap<>();
    /**
     * Final with no initializer, so every constructor must assign each bound exactly once.
     */
    protected final int minPageWidth;
    protected final int maxPageWidth;
    protected final int minPageHeight;
    protected final int maxPageHeight;
    private int penBatteryLevel;
    /**
     * No nulls are allowed here either, and it stays null until it is assigned.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;
    protected double aspectRatio;
    private int touchMoveX;
    private int touchMoveY;
    protected boolean isPenConnected;
    protected VideoStreamView currentStreamView;
    protected boolean micEnabled;
    protected boolean cameraEnabled;
    protected boolean isSharingScreen;
    /**
     * These levels are final, so they are fixed once the constructor has run.
     */
    protected final int levelLow;
    protected final int levelMedium;
    protected final int levelHigh;
    protected boolean isGroupStarted;
    protected int mInteractMode;
    private Handler uiHandler;
    private boolean isTimerRunning;
    private int timerCount;
    protected JoinGroupDialog.JoinGroupListener groupDialogListener;
    protected ExitGroupDialog.ExitGroupListener exitDialogListener;
    private int countdownSeconds;
    private boolean isCountingDown;
    private Runnable countdownRunnable;
    private Handler handler;
    private HomeKeyReceiver homeKeyReceiver;
    /**
     * No access modifier, so these two listeners are visible only inside this package.
     */
    HomeKeyReceiver.HomeKeyListener homeKeyListener;
    ScreenStateMonitor.StateListener screenStateListener;
    private CCMeetingStatusView.MeetingStatusListener meetingStatusListener;
    private UserListCheck userListCheck;
    private ChatView.ChatPanelListener chatPanelListener;
    public ChatView.ChatEventListener chatEventListener;
    /**
     * Final, so the same runnable instance can be both posted and removed from a handler.
     */
    private final Runnable hideTipRunnable;
    private SaasBoardListener boardListener;
    private DocLibFragment.DocLibListener docLibListener;
    private DocPaintSuperView.DocPaintCallback paintCallback;
    private BoolCallback boolCallback;
}
