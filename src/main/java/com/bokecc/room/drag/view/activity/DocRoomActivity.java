/*
 * Runs a classroom screen built around a document board. initView builds the views for one of two
 * layouts chosen by classType, initData and layoutBoard size the board, and onInteractEvent routes
 * room events to the board, the video strip, the menus and the chat. Document sync messages arrive
 * from history (loadAllViews), live events or beans built here, and all of them pass through
 * handleDomSync into onDomSync and applyDocOperation, which share docPageMap, pageIdIndexMap and
 * docReceiveTimes. For talkers, a Bluetooth pen is scanned, connected and fed into board practice.
 * Group countdowns end in exitRoom2 or stopPublishing, and the group and refresh paths release
 * views before starting another room activity.
 */
package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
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
import com.bokecc.room.drag.view.dialog.ChangeTextSizeDialog;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.interact.CCRushAnswerView;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.interact.RequestHelpView;
import com.bokecc.room.drag.view.interact.RollDiceView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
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

import ble.callback.BleGattCallback;
import ble.callback.BlePenStreamCallback;

import org.json.JSONArray;
import android.text.TextUtils;
import android.widget.Toast;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.tstudy.blepenlib.exception.BleException;
import ble.model.CoordPoint;
import ble.pen.PenStreamManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONObject;
import android.Manifest;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.callback.ResultCallback;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.google.gson.Gson;
import android.view.ViewGroup;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import org.json.JSONException;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.room.drag.common.utils.CCUserRequestTimeComparator;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.manager.DocAreaSizeManager;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import java.util.Collections;
import java.util.List;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import permissions.dispatcher.PermissionRequest;
import com.bokecc.room.drag.common.network.DocumentLiveInfosRequest;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;
import com.google.gson.reflect.TypeToken;
import java.util.Arrays;
import android.content.ComponentName;
import android.media.projection.MediaProjection;
import android.os.IBinder;
import com.bokecc.room.drag.view.drawboard.ble.BlePenManager;
import com.bokecc.room.drag.view.service.CCMediaProjectService;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;
import android.content.Context;
import android.content.SharedPreferences;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.room.drag.view.menu.MenuStateProvider;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
import com.bokecc.sskt.base.bean.Room;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import com.bokecc.common.utils.AndroidBug5497Workaround;
import com.bokecc.sskt.base.common.util.SoftKeyboardUtil;
import message.ImageMessageSender;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import android.os.PersistableBundle;
import com.bokecc.room.drag.common.utils.DeviceUtils;
import com.bokecc.room.drag.view.board.BoardEventListener;
import ble.callback.BleScanCallback;

/**
 * Subclasses supply initViews, bindViews and isPreviewSupported. Most methods, and the anonymous
 * callbacks inside them, first pass their arguments to PatchProxy.proxy together with
 * changeQuickRedirect. When the returned result reports isSupported, the method returns at once,
 * or returns that result, and none of its own body runs.
 */
public abstract class DocRoomActivity extends CCRoomActivity {

    /**
     * One-shot receiver for the next loadAllViews result, installed by event 4356 through
     * setPageListener. loadAllViews gives it priority over DocDataCallback. onPagesLoaded gets the
     * sorted history docs and the latest-page list, which is null when the server sent none.
     * onComplete runs on any failure, after which loadAllViews clears the field; on success the
     * listener clears docHistoryListener itself.
     */
    private interface PageLoadListener {
        void onPagesLoaded(JSONArray cmdArray, ArrayList<DocPageInfo> pages);

        void onComplete();
    }

    /**
     * One-shot receiver installed by paintListener.onDocRetry through setRefreshListener;
     * loadAllViews uses it only when no PageLoadListener is set. onDocUpdated receives the same
     * sorted docs and pages. onPagesReset runs when the request fails or the response cannot be
     * parsed, and loadAllViews then clears the field.
     */
    private interface DocDataCallback {
        void onDocUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> docPageInfos);

        void onPagesReset();
    }

    /**
     * Handed to menuView.init as its RosterToggleListener: the doc menu is hidden while the roster
     * is shown and comes back when the roster closes.
     */
    protected class DocMenuVisibilityHandler implements RosterToggleListener {

        public DocMenuVisibilityHandler() {}

        @Override
        public void onRosterToggled(boolean show) {
            // classType is 0 here exactly when beforeSetContentView saw a roomType other than 1, 2
            // or 3. docMenuView is only looked up for class type 0, so nothing is toggled in the
            // other layout.
            if (classType == CLASS_TYPE_TEACHER) {
                if (docMenuView != null) {
                    docMenuView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * beforeSetContentView sets classType to CLASS_TYPE_STUDENT (1) for roomType 1, 2 and 3 and
     * leaves CLASS_TYPE_TEACHER (0) otherwise. initView then inflates the 1v1 layout for 1 and the
     * 1vn layout for 0, and most branches in this class test the raw values 0 and 1.
     */
    public static final int CLASS_TYPE_TEACHER = 0;
    public static final int CLASS_TYPE_STUDENT = 1;
    protected int classType = CLASS_TYPE_TEACHER;

    /**
     * User ids currently shown big. Event 4165 adds the id when its type string is "big" and
     * removes it for any other type.
     */
    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<>();
    /**
     * Where a video last went, keyed by buildDocUrl: 1 from placeVideoInView, 2 from loadDocument,
     * 3 from restoreVideo and 5 from minimizeVideo. onPipVideoRemoved reads it by user id and
     * sends the stream back onto the board for 1, 2 or 4, and to the top strip otherwise. A key
     * with the "-10" suffix is therefore not found by that lookup.
     */
    protected ConcurrentHashMap<String, Integer> pageIdIndexMap = new ConcurrentHashMap<>();
    public static final String STUDENT_RESOLUTION_KEY = "student_resolution";
    public static final String TEACHER_RESOLUTION_KEY = "teacher_resolution";
    protected static final String BACK_TO_WHITE_BOARD_KEY = "backToWhiteBoard";

    /**
     * Root of the activity layout. In the class type 0 layout, layoutBoard pads its top and bottom
     * to centre a board whose size is limited by the screen width.
     */
    private RelativeLayout rootLayout;

    protected final static String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    protected static final String AUDIO_KEY = "audiokey";
    protected static final String VIDEO_KEY = "videokey";
    protected static final String VIDEO_DONE_KEY = "videoDone";
    protected static final String SHARE_SCREEN_DONE_KEY = "shareScreenDone";
    protected static final String INSET_DONE_KEY = "insetDone";
    /**
     * Request codes. 111 is used when BoardEventHandler.clearChat opens the location settings
     * screen, 112 for the feedback file chooser, and 13 for the Bluetooth enable request.
     * onActivityResult matches the same literal values.
     */
    private static final int FIRST_REQUEST_CODE = 111;
    private static final int SECOND_REQUEST_CODE = 112;
    /**
     * The same text is used as a preference key by the pen dialog's onDisconnect.
     */
    private static final String BLE_DEVICE_CONNECT_ACTION = "cc_ble_device_connect";
    private static final int BLE_MESSAGE_CODE = 13;

    /**
     * allowAudio mirrors the room-wide audio flag read on event 4133. isVideoEnabled holds the
     * local microphone state, set by onMicChange and event 4133. cameraEnabled holds the camera
     * state, isChatEnabled the mirror state and isRushEnabled the front-camera state.
     * MenuStateProvider reports these four back to the menus.
     */
    protected boolean allowAudio = true;
    protected boolean isVideoEnabled = false;
    protected boolean cameraEnabled = false;
    protected boolean isChatEnabled = true;
    protected boolean isRushEnabled = true;

    /**
     * Latest receiveTime seen per document rid for live docDone messages. applyDocOperation uses
     * it to drop repeated and out-of-order updates, and onDestroy clears it.
     */
    protected HashMap<String,Long> docReceiveTimes = new HashMap<>();
    protected View contentView;
    protected CCBoardViewGroup boardView;
    protected TextView statusText;
    protected CCTopView topView;
    protected CCPipView pipView;
    protected MenuView menuView;
    protected DocMenuView docMenuView;
    protected CupView cupView;
    protected final int roleTeacher = 0;
    protected final int roleStudent = 1;
    protected final int roleAssistant = 2;
    protected final int roleGuest = 3;
    /**
     * Compared against the CCAtlasClient role constants TALKER, PRESENTER, ASSISTANT and
     * INSPECTOR.
     */
    protected int userRole;
    /**
     * Cached sync messages. videoDone messages are stored by rid by loadAllViews, the 4356 refresh
     * and onDocRetry, and showDocPage and the sub-stream listener replay them as history.
     * removeDocPage drops an entry when its stream moves onto the board. The keys "insetDone" and
     * "shareScreenDone" are removed on the inset and share-screen paths. The map is handed to
     * topView, and it is cleared in onStop when finishing and in onDestroy.
     */
    protected ConcurrentHashMap<String, String> docPageMap = new ConcurrentHashMap<>();
    protected MenuLeftView menuLeftView;
    protected SimpleChatView simpleChatView;
    protected CCRoomGroupView roomGroupView;
    protected RollDiceView rollDiceView;
    protected CCBoardChatView boardChatView;
    protected CCRushAnswerView rushAnswerView;
    protected RequestHelpView requestHelpView;
    protected CCSelectGroupView selectGroupView;
    protected LitterBoardDrawView litterBoardDrawView;
    protected CCFeedBackView feedBackView;
    protected CLassRemindGroupView classRemindGroupView;
    protected TextView groupTipText;
    protected View maskView;
    protected View guideView;
    protected View bottomView;
    protected TextView remindText;
    protected ImageView statusImage;

    /**
     * Last battery percentage the pen reported. The check that runs 500 ms after a connection
     * compares it with 20. Before any report arrives it is 0, which is below that mark.
     */
    private int batteryPercent;
    /**
     * Created on the first playStarSound call and released in onDestroy.
     */
    private SoundPool soundPool;
    private DocDataCallback docDataCallback;
    private PageLoadListener docHistoryListener;
    /**
     * Chat target picked in the chat view. An image picked with request code 0 goes to this user
     * when one is set, and event 4357 pauses or clears chat when its status names this user.
     */
    private CCUser currentUser;
    /**
     * Looked up in initView only when userRole is TALKER; for other roles both dialogs stay null.
     */
    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;
    private boolean lowBatteryShown;

    /**
     * Board width divided by height. It is 16:9 by default and 4:3 for roomType 2 and 3, set in
     * beforeSetContentView and again in calcLayoutSize.
     */
    protected double aspectRatio = 1.7777777777777777;
    private int videoLeft;
    private int videoTop;
    private int videoWidthDp = Tools.dipToPixel(320.0F);
    private int videoHeightDp = Tools.dipToPixel(180.0F);
    protected boolean isVideoVisible = false;
    /**
     * Holds the local published stream and where it is shown: location 1 means on the board, 0
     * back in the top strip.
     */
    protected VideoStreamView localVideoView = new VideoStreamView();
    protected boolean isShareScreen = false;
    protected boolean isInset = false;
    /**
     * isAudioOnly is set when leaving starts: by leaveRoom, exitRoom2, stopPublishing,
     * releaseResources and event 4102. Once it is set, onInteractEvent drops every event and
     * refreshVideoViews leaves the local video where it is. Some failed exits set it back to
     * false.
     */
    protected boolean isAudioOnly = false;
    private boolean docReady;
    private boolean docRefreshing;
    protected int currentPageIndex;

    protected boolean isDocVisible = true;
    /**
     * docOffset is the left margin that centres the board in class type 0. docScale holds the last
     * on-mic status from setOnMicStatus; exitRoom2 and stopPublishing treat 3 as publishing.
     * docHeight is the board's top margin below the menu bar and the video strip.
     */
    protected int docOffset;
    protected int docScale = 0;
    protected int docHeight;
    /**
     * Set by the board's zoom listener; BoardEventHandler.setEditable reads it to choose between
     * hiding the chat and hiding the menus.
     */
    private boolean boardZoomed = false;
    /**
     * Set true by chat send and receive, and before the screen is handed to the camera, gallery,
     * Bluetooth or location settings. registerRoomListener and showNoPermission clear it. onStop
     * calls bindViews only while it is false, and stopPublishInBackground only while it is true.
     */
    private boolean chatMessageReceived;

    protected InteractDialogController interactView;
    protected ImageView groupButton;
    protected JoinGroupDialog groupDialog;
    /**
     * Answers the join-group dialog. Joining now calls setExitCountdown(false), which goes
     * straight to exitRoom2 without a countdown. Joining later shows the group button and, unless
     * the guide was dismissed through bottomText, the group guide.
     */
    protected JoinGroupDialog.JoinGroupListener groupDialogListener = new JoinGroupDialog.JoinGroupListener() {
        @Override
        public void onImmediateJoin() {
            setExitCountdown(false);
        }

        @Override
        public void onLaterJoin() {
            groupButton.setVisibility(View.VISIBLE);
            // The guide flag defaults to true and bottomText stores false under the same key, so
            // the guide keeps appearing until the user dismisses it once.
            if (getSharedPreferences("com_bokecc_saas_roomui_sp", MODE_PRIVATE).getBoolean("group_guide", true)) {
                groupGuideLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    protected CCGroupBean groupBean;
    protected CountdownHelper groupHelper;
    protected TextView groupNameText;
    protected TextView groupLoadingText;
    protected ImageView groupLoadingAnim;
    protected LinearLayout groupLoadingRoot;
    protected LinearLayout groupGuideLayout;
    /**
     * Confirming the exit-group dialog calls setHintVisible(false), which starts
     * stopPublishing(false) at once; cancelling only closes the dialog.
     */
    protected ExitGroupDialog.ExitGroupListener dialogCallbackListener = new ExitGroupDialog.ExitGroupListener() {
        @Override
        public void onConfirm() {
            setHintVisible(false);
        }

        @Override
        public void onCancel() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };
    protected ExitGroupDialog dialog;
    /**
     * Ticks left in the group countdown. Each run of countdownRunnable decrements it and
     * reschedules itself one second later. 2 becomes 1 (image two), then 0 (image one), then -1,
     * when both layouts are hidden and the exit runs, so the exit comes about three seconds after
     * the first post.
     */
    private int countdownRunnableCount = 2;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownRunnableCount--;
            if (countdownRunnableCount == 1) {
                if (countdownImageOne != null) {
                    countdownImageOne.setImageResource(R.mipmap.number_two);
                }
                if (countdownImageTwo != null) {
                    countdownImageTwo.setImageResource(R.mipmap.number_two);
                }
            } else if (countdownRunnableCount == 0) {
                if (countdownImageOne != null) {
                    countdownImageOne.setImageResource(R.mipmap.number_one);
                }
                if (countdownImageTwo != null) {
                    countdownImageTwo.setImageResource(R.mipmap.number_one);
                }
            } else {
                if (countdownRunnableCount < 0) {
                    // Final tick: both countdown layouts are hidden before leaving.
                    countdownLayoutA.setVisibility(View.GONE);
                    countdownLayoutB.setVisibility(View.GONE);
                    // hasExited is read only at the end: set by setHintVisible (the group ends),
                    // it picks stopPublishing(true) over exitRoom2() (the group starts), and
                    // exactly one of them runs.
                    if (hasExited) {
                        stopPublishing(true);
                        return;
                    }
                    exitRoom2();
                }
                return;
            }
            // Only the 1 and 0 ticks reach this line; the final tick returns above, so the
            // runnable stops rescheduling itself.
            handler.postDelayed(countdownRunnable, 1000L);
        }
    };
    private View countdownLayoutA, countdownLayoutB;
    private ImageView countdownImageOne, countdownImageTwo;

    /**
     * Bound to the main looper, so countdownRunnable touches views on the UI thread; onDestroy
     * removes any pending post.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private HomeKeyReceiver closeDialogReceiver = null;
    protected ScreenStateMonitor eventListener;
    /**
     * Listener for HomeKeyReceiver, which registerListeners registers for
     * ACTION_CLOSE_SYSTEM_DIALOGS. A home press or the recent-apps key runs
     * stopPublishInBackground, while assist only logs.
     */
    HomeKeyReceiver.HomeKeyListener closeDialogListener = new HomeKeyReceiver.HomeKeyListener() {

        @Override
        public void onRecentApps() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onSwitchClick");
            stopPublishInBackground();
        }

        @Override
        public void onClick() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onClick()");
            stopPublishInBackground();
        }

        @Override
        public void onAssist() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onLongClick()");
        }

    };
    /**
     * Receives ScreenStateMonitor callbacks. Only screen-off acts, through
     * stopPublishInBackground; the other two only log.
     */
    ScreenStateMonitor.ScreenStateListener pageEventCallback = new ScreenStateMonitor.ScreenStateListener() {
        @Override
        public void onUserPresent() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onUserPresent()");
        }

        @Override
        public void onScreenOn() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOn()");
        }

        @Override
        public void onScreenOff() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOff()");
            stopPublishInBackground();
        }

    };

    /**
     * Filled by initPermissions in onCreate with camera and microphone plus the storage or media
     * permissions that fit the API level.
     */
    protected String[] cameraAndMicPermissions;
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;
    protected String[] permissionArray;
    /**
     * Holds the doc_id of the preview document set by tryShowPreviewDoc. startClass removes that
     * preview while the field is non-null, and removeDoc clears it.
     */
    private String bleDeviceName;
    /**
     * Pen last passed to bindPenDevice or reported by onConnectSuccess. connectPen(), the dialog's
     * onDisconnect and onDestroy act on it.
     */
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;

    /**
     * True from onScanStarted until the scan finishes, is stopped or the dialog closes.
     * onScanFinished ignores results while it is false, and onDeviceConnect disconnects first
     * while it is true.
     */
    private boolean bleConnecting;
    /**
     * Class type 1 layout values from calcLayoutSize. boardWidth2 and boardHeight2 are the board
     * size, boardLeftMargin is its horizontal offset, and boardMarginTop holds the width of the
     * video column. boardWidth and boardHeight are the class type 0 size from computeVideoLayout.
     */
    protected int boardLeftMargin;
    protected int boardMarginTop;
    protected int boardWidth;
    protected int boardHeight;
    protected int boardWidth2;
    protected int boardHeight2;
    /**
     * Where the video now in the picture-in-picture came from: 1 the board, 0 the top strip, and
     * -1 after a remote stream has been sent back.
     */
    private int lastPageIndex = -1;

    /**
     * Lets the user list ask whether it may act; the answer is the subclass's isPreviewSupported.
     */
    private UserListCheck userListListener = new UserListCheck() {

        @Override
        public boolean isAllowed() {

            return isPreviewSupported();
        }
    };

    /**
     * Chat panel actions: the board-chat toggle and the text size dialog, which is built once and
     * reused. The chosen size goes to selectPage so that all chat views match.
     */
    public ChatView.ChatPanelListener chatPanelListener = new ChatView.ChatPanelListener() {

        private ChangeTextSizeDialog textSizeDialog;

        @Override
        public void onBoardChatClick() {
            boardChatView.setBoardChatViewVisiable(DocRoomActivity.this);

        }

        @Override
        public void onTextSizeClick() {
            if (textSizeDialog == null) {
                textSizeDialog = new ChangeTextSizeDialog();
                textSizeDialog
                    .setTextSizeListener(new ChangeTextSizeDialog.TextSizeListener() {

                        @Override
                        public void onTextSizeChanged(int position) {
                            selectPage(position);
                        }
                    });
            }
            textSizeDialog.show(getSupportFragmentManager(),
                    "changeTextSizeDialog");
        }
    };

    /**
     * Remembers the chat user chosen as target; onActivityResult sends a picked image to this
     * user.
     */
    public ChatView.UserSelectListener userSelectListener = new ChatView.UserSelectListener() {
        @Override
        public void onUserSelected(CCUser user) {
            currentUser = user;
        }
    };

    private BoardEventHandler boardEventHandler = new BoardEventHandler();
    /**
     * True while a video is shown in the picture-in-picture view. onVideoStreamSelected sets it
     * and onPipVideoRemoved clears it. restoreVideo and minimizeVideo check it to keep the top
     * tile marked.
     */
    protected boolean isPaintMode = false;
    /**
     * Given to boardView.initBoard. When the board asks to retry a document, a one-shot
     * DocDataCallback is installed and loadAllViews is called. The next history response is then
     * replayed with status 3 for that rid only, instead of for every document.
     */
    private DocPaintSuperView.DocPaintCallback paintListener = new DocPaintSuperView.DocPaintCallback() {
        @Override
        public void onDocRetry(String docRid) {
            setRefreshListener(new DocDataCallback() {
                @Override
                public void onDocUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> docPageInfos) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries for other documents are skipped, so only the retried
                            // document is rebuilt.
                            if (!docRid.equals(jsonArray.optJSONObject(i).optJSONObject("value").optString("rid"))){
                                continue;
                            }
                            if (VIDEO_DONE_KEY.equals(jsonArray.optJSONObject(i).optJSONObject("value").optString("type"))) {
                                // A videoDone entry is cached by rid so the sub-stream listener
                                // can replay it later.
                                String docId = jsonArray.optJSONObject(i).optJSONObject("value").optString("rid");
                                docPageMap.put(docId, jsonArray.getJSONObject(i).toString());
                            }

                            // Status 3 marks these as refresh replays, so applyDocOperation does
                            // not compare receive times for them.
                            handleDomSync(jsonArray.getJSONObject(i).toString(), docPageInfos, 3);
                        }
                        // Role 0, or role 4 with a board, re-enables the trigger for the own user
                        // id. Other roles get it only when their user setting allows PPT.
                        if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                            boardView.handleUserTrigger(atlasClient.getUserIdInPusher(), true, true);
                        } else if (boardView != null && atlasClient.getUser(atlasClient.getUserIdInPusher()) != null && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null
                                && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                            boardView.handleTrigger(true, true);
                        }
                        // The media for the rid is shown again here, and also on the exception
                        // path and in onPagesReset.
                        boardView.setMediaVisible(docRid, true);
                        if (docDataCallback != null) {
                            // Clearing it lets later loadAllViews calls replay the full history
                            // again.
                            docDataCallback = null;
                        }
                    } catch (Exception e) {
                        boardView.setMediaVisible(docRid, true);
                        Log.e(TAG, "getDocData failed " + e.getMessage());
                    }
                }

                @Override
                public void onPagesReset() {
                    // A failed reload still shows the document's media again.
                    boardView.setMediaVisible(docRid, true);
                }
            });
            loadAllViews();
        }
    };


    /**
     * Static handle passed to every PatchProxy.proxy check in the outer class; each anonymous
     * callback declares its own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while a pen practice runs. It is set from initData when the room is already practising
     * and by onPracticeStateChanged. Pen strokes, pen time messages, warnings, the connect toast
     * and the dialog's battery display act only while it is true.
     */
    private boolean practicing;

    /**
     * Builds the pen stream callback and the GATT callback, once each. initPenDevice calls it
     * after the pen SDK accepts the bytes from bleLicense. bindPenDevice passes both callbacks to
     * PenStreamManager.connectPen, so they must exist before any connection is attempted.
     */
    private void initPenCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mBlePenStreamCallback == null) {
            this.mBlePenStreamCallback = new BlePenStreamCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // BlePenStreamCallback
                public void onRemainBatteryAndMemory(final int batteryPercent, final int memoryPercent, int reserved) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(batteryPercent), Integer.valueOf(memoryPercent), Integer.valueOf(reserved)}, this, changeQuickRedirect, false, 516, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocRoomActivity.this.batteryPercent = batteryPercent;
                    Tools.log(DocRoomActivity.this.TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + memoryPercent);
                    if (DocRoomActivity.this.smartPenDialog != null && DocRoomActivity.this.practicing) {
                        DocRoomActivity.this.smartPenDialog.setBatteryAndMemory(batteryPercent, memoryPercent);
                    }
                    DocRoomActivity.this.boardView.setPracticeState(batteryPercent);
                }

                @Override // BlePenStreamCallback
                public void onNewSession(String first, String second, String third) {
                }

                @Override // BlePenStreamCallback
                public void onWarnActiveReport(int warnCode) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(warnCode)}, this, changeQuickRedirect, false, 518, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(DocRoomActivity.this.TAG, " onWarnActiveReport：" + warnCode + ",Thread:" + Thread.currentThread());
                    DocRoomActivity.this.onPenWarning(warnCode);
                }

                // Type 1 carries the pen clock in milliseconds. When it is more than 60000 ms (one
                // minute) from the phone clock, the pen clock is set to the phone time: a pen 90 s
                // behind is reset, while one 30 s off is not. The pen time is then shown. Type 2
                // shows the value t followed by " minute".
                @Override // BlePenStreamCallback
                public void onPenTimeOrPenOffTime(int type, long t) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), Long.valueOf(t)}, this, changeQuickRedirect, false, 519, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!DocRoomActivity.this.practicing) {
                        return;
                    }
                    if (type == 1) {
                        long nowTime = System.currentTimeMillis();
                        if (Math.abs(t - nowTime) > 60000) {
                            PenStreamManager.getInstance().sendSetPenRtc(nowTime);
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
                        Toast.makeText(DocRoomActivity.this.context, formatter.format(new Date(t)), Toast.LENGTH_SHORT).show();
                    } else if (type == 2) {
                        Tools.log(DocRoomActivity.this.TAG, "onPenTimeOrPenOffTime: " + t);
                        Toast.makeText(DocRoomActivity.this.context, Tools.getString(R.string.cc_close_phone) + t + " minute", Toast.LENGTH_SHORT).show();
                    }
                }

                // Strokes reach the board only while the room is live and a practice is running;
                // otherwise they are dropped with a log line.
                @Override // BlePenStreamCallback
                public void onCoordDraw(CoordPoint point) {
                    if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 517, new Class[]{CoordPoint.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!DocRoomActivity.this.atlasClient.isRoomLive()) {
                        Tools.log(DocRoomActivity.this.TAG, "onCoordDraw class is already end");
                    } else if (!DocRoomActivity.this.practicing) {
                        Tools.log(DocRoomActivity.this.TAG, "onCoordDraw practice is already end");
                    } else {
                        DocRoomActivity.this.boardView.onCoordDraw(point);
                    }
                }
            };
        }
        if (this.mBleGattCallback == null) {
            this.mBleGattCallback = new BleGattCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // BleGattCallback
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(DocRoomActivity.this.TAG, "正在连接蓝牙点阵笔:" + DocRoomActivity.this.mBleDevice.e());
                }

                // Reports status "0" to the room, returns the pen dialog to state 1 and resumes
                // the board practice. The toast is skipped while the activity is finishing.
                @Override // BleGattCallback
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(isActiveDisConnected ? (byte) 1 : (byte) 0), device}, this, changeQuickRedirect, false, 523, new Class[]{Boolean.TYPE, BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!DocRoomActivity.this.isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    DocRoomActivity.this.atlasClient.sendBluetoothStatus("0");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.onDeviceAdded(device);
                        DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
                    }
                    DocRoomActivity.this.boardView.resumePractice();
                    Tools.log(DocRoomActivity.this.TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + device.e());
                }

                // Reports status "1", pauses the board practice, keeps the device and puts the pen
                // into pen mode. Half a second later it raises warning 5 if the last reported
                // battery is under 20 percent.
                @Override // BleGattCallback
                public void onConnectSuccess(BleDevice device) {
                    if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 522, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocRoomActivity.this.atlasClient.sendBluetoothStatus("1");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.onConnectSuccess(device);
                    }
                    DocRoomActivity.this.boardView.pausePractice();
                    DocRoomActivity.this.mBleDevice = device;
                    if (DocRoomActivity.this.practicing) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(DocRoomActivity.this.TAG, DocRoomActivity.this.mBleDevice.e() + ":onConnectSuccess");
                    // The battery check is posted 500 ms later on the board view's queue.
                    PenStreamManager.getInstance().sendEnterPenMode();
                    DocRoomActivity.this.boardView.postDelayed(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (DocRoomActivity.this.batteryPercent < 20) {
                                DocRoomActivity.this.onPenWarning(5);
                            }
                        }
                    }, 500L);
                }

                // Moves the pen dialog to state 5. The log line reads mBleDevice, which
                // bindPenDevice sets before connecting.
                @Override // BleGattCallback
                public void onConnectFail(BleDevice device, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{device, exception}, this, changeQuickRedirect, false, 521, new Class[]{BleDevice.class, BleException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(DocRoomActivity.this.TAG, DocRoomActivity.this.mBleDevice.e() + ":onConnectFail");
                    if (DocRoomActivity.this.smartPenDialog != null) {
                        DocRoomActivity.this.smartPenDialog.updateState(5, DocRoomActivity.this.practicing);
                    }
                }
            };
        }
    }


    /**
     * Applies a docDone message. For live data (dataStatus 1 and 2), a message whose receiveTime
     * is not newer than the one stored for its rid is dropped: with 1000 stored, 1000 is dropped
     * and 1200 is applied and stored. History (0) and refresh replays (3) skip the check and store
     * nothing. With a page list, any operation except delete restores the matching page as a video
     * page and stops; otherwise the operation picks the board call.
     */
    private void applyDocOperation(DomVideoBean bean, String json, ArrayList<DocPageInfo> docList, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{bean, json, docList, Integer.valueOf(dataStatus)}, this, changeQuickRedirect, false, 386, new Class[]{DomVideoBean.class, String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DomVideoBean.ValueBean value = bean.getValue();
            if (dataStatus != 0 && dataStatus != 3) {
                if (this.docReceiveTimes.containsKey(value.getRid())) {
                    Long lastReceiveTime = this.docReceiveTimes.get(value.getRid());
                    // A stored value of 0 lets the next message through.
                    if (lastReceiveTime != null && lastReceiveTime.longValue() != 0 && value.getReceiveTime() <= lastReceiveTime.longValue()) {
                        Tools.log(this.TAG, "domSync docDone add not latest data");
                        return;
                    }
                }
                // The newer time replaces the stored one.
                this.docReceiveTimes.put(value.getRid(), Long.valueOf(value.getReceiveTime()));
            }
            DocPageInfo property = null;
            // A document in the page list must match the rid. If none matches, the message is
            // ignored rather than falling through to the operation branches.
            if (docList != null && !docList.isEmpty() && !"delete".equals(value.getOperation())) {
                property = null;
                for (DocPageInfo docPageInfo : docList) {
                    if (TextUtils.equals(docPageInfo.getDocid(), value.getRid())) {
                        property = docPageInfo;
                        break;
                    }
                }
                if (property == null) {
                    return;
                }
                // The entry is removed from the doc menu only when no refresh listener is pending
                // and the layout is class type 0.
                if (this.docDataCallback == null && this.docHistoryListener == null && this.classType == 0 && this.docMenuView != null) {
                    DocListBean item = new DocListBean();
                    item.setId(value.getRid());
                    item.setName(property.getFileName());
                    item.setType(3);
                    this.docMenuView.removeDocument(item);
                }
                // true marks a page restored from the page list; the add branch below passes
                // false.
                this.boardView.addVideoPage(value, property, true);
                return;
            }
            // Reached with no page list, or for delete. Each operation maps to one board call.
            String op = value.getOperation();
            if (TextUtils.equals(op, "drag") || TextUtils.equals(op, "zoom")) {
                this.boardView.addVideoBean(value);
            } else if (TextUtils.equals(op, "zoomIn")) {
                this.boardView.setVideoBean(value);
            } else if (TextUtils.equals(op, "enlarge")) {
                // enlarge applies the message's pptDisplay to the document's state.
                int pptDisplay = value.getData().getPptDisplay();
                this.boardView.setDocState(value.getRid(), pptDisplay);
            } else if (TextUtils.equals(value.getOperation(), "scroll")) {
                this.boardView.scrollDoc(value);
            } else if (bean.getValue().getOperation().equals("zoom")) {
                this.boardView.addVideoBean(value);
            } else if (TextUtils.equals(op, "delete")) {
                this.boardView.pauseMediaById(value.getRid());
                if (this.classType == 0) {
                    this.docMenuView.selectDocument(value.getRid());
                }
            } else if (TextUtils.equals(op, "add")) {
                // For add, a page info from the page list wins over the message's own property
                // when both describe the rid.
                if (docList != null && !docList.isEmpty()) {
                    Iterator<DocPageInfo> it = docList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        DocPageInfo next = it.next();
                        if (TextUtils.equals(next.getDocid(), value.getRid())) {
                            property = next;
                            break;
                        }
                    }
                }
                if (property == null) {
                    property = value.getData().getProperty();
                }
                if (this.classType == 0 && this.docMenuView != null) {
                    DocListBean item2 = new DocListBean();
                    item2.setId(value.getRid());
                    item2.setName(property.getFileName());
                    item2.setType(3);
                    this.docMenuView.removeDocument(item2);
                }
                this.boardView.addVideoPage(value, property, false);
            } else if (TextUtils.equals("minimize", value.getOperation())) {
                this.boardView.resumeMediaById(value.getRid());
            } else if (TextUtils.equals("restore", value.getOperation())) {
                // Restore passes the property's flag as the image address to addVideoSource.
                String imageUrl = value.getData().getProperty().getFlag();
                this.boardView.addVideoSource(value, value.getRid(), imageUrl, false);
            } else if (TextUtils.equals("docZoomRatio", value.getOperation())) {
                this.boardView.applyDocOffset(value);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private void setPageListener(PageLoadListener listener) {
        this.docHistoryListener = listener;
    }

    private void setRefreshListener(DocDataCallback listener) {
        this.docDataCallback = listener;
    }

    /**
     * Tells the server how a PPT refresh went, with the room, session, user and the result key the
     * caller gives ("refresh_doc_result" or "refresh_result"). The 4356 reload passes 1 on success
     * and 0 when it fails; event 4393 passes 1 before it rejoins. The response and any failure are
     * ignored.
     */
    private void requestPptRefresh(PPTRefreshInfo info, String docId, int type) {
        if (PatchProxy.proxy(new Object[]{info, docId, Integer.valueOf(type)}, this, changeQuickRedirect, false, 364, new Class[]{PPTRefreshInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        new PptRefreshRequest(info, this.atlasClient.getRoomId(), this.atlasClient.getmSessionId(), docId, this.atlasClient.getUserIdInPusher(), this.atlasClient.getUserName(), type, new CCRequestCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bokecc.sskt.base.common.network.CCRequestCallback
            public void onFailure(int code, String msg) {
            }

            public void onResponse(JSONObject response) {
            }

            @Override // com.bokecc.sskt.base.common.network.CCRequestCallback
            public void onSuccess(Object data) {
                onResponse((JSONObject) data);
            }
        });
    }

    /**
     * Connects a chosen pen. A pen that is already connected is left alone; otherwise any current
     * connection is dropped before bindPenDevice starts the new one.
     */
    private void connectPen(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 336, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PenStreamManager.getInstance().isDeviceConnected(bleDevice)) {
            Tools.logw("QQ", "蓝牙设备 已经连接");
            return;
        }
        PenStreamManager.getInstance().disconnect();
        bindPenDevice(bleDevice);
    }


    /**
     * Routes one parsed sync message. Echoes of this user's own messages are dropped by comparing
     * the sender with the pusher user id. Two independent chains then run. The first is keyed by
     * value type (docDone, h5MediaDone, h5EventDone, docMediaDone). The second is keyed by
     * operation or type, for video placement, inset, screen share and vote moves. One message can
     * therefore act in both chains.
     */
    private void onDomSync(String json, DomVideoBean bean, ArrayList<DocPageInfo> docList, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{json, bean, docList, Integer.valueOf(dataStatus)}, this, changeQuickRedirect, false, 376, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(this.TAG, "Dom同步 DomVideoBean" + json);
        if (bean == null) {
            Tools.log(this.TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean value = bean.getValue();
            if (TextUtils.equals(bean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(this.TAG, "receive self send msg");
                return;
            }
            // For status 0 (history data), type-5 documents are tagged with userid "history". A
            // null docList skips the tagging.
            if (dataStatus == 0 && docList != null) {
                for (int index = 0; index < docList.size(); index++) {
                    DocPageInfo info = docList.get(index);
                    if (info.getDocType() == 5) {
                        info.setUserid("history");
                    }
                }
            }
            Tools.log(this.TAG, "domSync data  from dataStatus :" + dataStatus);
            if ("docDone".equals(value.getType())) {
                applyDocOperation(bean, json, docList, dataStatus);
            } else if ("h5MediaDone".equals(value.getType())) {
                this.boardView.removeVideoBean(value);
            } else if ("h5EventDone".equals(value.getType())) {
                // An h5EventDone that carries this user's own viewer id is not applied again.
                if (!value.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    this.boardView.updateVideoBean(value);
                }
            } else if (TextUtils.equals(value.getType(), "docMediaDone")) {
                // parseDocMedia reads the media array from the raw JSON rather than from the bean.
                DocMediaBean docMedia = parseDocMedia(new JSONObject(json), false);
                this.boardView.addDocMedia(docMedia);
            }
            // Double-click opens a video as the document or sends it back, and drag places it on
            // the board or returns it.
            if (bean.getValue().getOperation().equals("videoDragToDoc")) {
                placeVideoInView(bean);
            } else if (bean.getValue().getOperation().equals("videoDragToDefault")) {
                restoreVideo(bean);
            } else if (bean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                loadDocument(bean);
            } else if (bean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                minimizeVideo(bean);
            } else if (bean.getValue().getType().equals("shareScreenDone")) {
                this.boardView.setVideoBean(bean);
            } else if (bean.getValue().getType().equals("insetDone")) {
                try {
                    // Resize, move and show carry a position and set the board's document rect.
                    // Hide resumes the board media and add pauses it.
                    if ("insetChangeBig".equals(bean.getValue().getOperation()) || "insetChangeSmall".equals(bean.getValue().getOperation()) || "insetMove".equals(bean.getValue().getOperation()) || "insetChangeShow".equals(bean.getValue().getOperation())) {
                        this.boardView.setDocRect(bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(bean.getValue().getOperation())) {
                        this.boardView.resumeMedia();
                    } else if ("add".equals(bean.getValue().getOperation())) {
                        this.boardView.pauseMedia();
                    }
                    // In class type 1 the cached insetDone entry is dropped once an inset message
                    // has been applied.
                    if (this.classType == 1 && this.docPageMap.containsKey("insetDone")) {
                        this.docPageMap.remove("insetDone");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getValue().getOperation().equals("videoMove")) {
                // A remote video that is subscribed in the top strip but not yet on the board is
                // placed there first. Otherwise the local view, or the board view whose stream id
                // matches, is moved to the new rect and raised.
                if (this.topView.getAllSubscribeRemoteStream().containsKey(bean.getValue().getData().getProperty().getStreamId()) && !this.boardView.getStreamVideoViews().containsKey(bean.getValue().getData().getProperty().getStreamId())) {
                    placeVideoInView(bean);
                } else if (this.localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    this.boardView.getStreamVideoLocalView().setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(this.boardView.getStreamVideoLocalView());
                } else {
                    StreamVideoView streamVideoView = null;
                    for (String key : this.boardView.getStreamVideoViews().keySet()) {
                        if (bean.getValue().getData().getProperty().getStreamId().equals(key)) {
                            streamVideoView = this.boardView.getStreamVideoViews().get(key);
                        }
                    }
                    // When no board view exists for the stream, the move is dropped.
                    if (streamVideoView == null) {
                        return;
                    }
                    streamVideoView.setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(streamVideoView);
                }
            } else if (bean.getValue().getOperation().equals("videoChangeSize")) {
                // Same as videoMove but without the placement step: only views already on the
                // board are resized.
                if (this.localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    this.boardView.getStreamVideoLocalView().setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(this.boardView.getStreamVideoLocalView());
                } else {
                    StreamVideoView streamVideoView = null;
                    for (String key2 : this.boardView.getStreamVideoViews().keySet()) {
                        if (bean.getValue().getData().getProperty().getStreamId().equals(key2)) {
                            streamVideoView = this.boardView.getStreamVideoViews().get(key2);
                        }
                    }
                    if (streamVideoView == null) {
                        return;
                    }
                    streamVideoView.setVideoLayout(bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
                    this.boardView.setHierarchy(streamVideoView);
                }
            } else if (bean.getValue().getOperation().equals("voteMove")) {
                onDomVideoReceived(bean);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }
    /**
     * Set when the group ends (setHintVisible) and after a successful group exit in
     * exitGroupToMainRoom; cleared when the group starts (setExitCountdown).
     */
    private boolean hasExited;

    /**
     * Runs when the app goes to the background through home, recent apps or screen off. bindViews
     * runs only when chatMessageReceived is set and the room does not let streams continue in the
     * background.
     */
    private void stopPublishInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果没有允许切换后台之后音视频流继续
        if (chatMessageReceived && !atlasClient.getInteractBean().isSwitch_background()) {
            bindViews();
        }
    }

    /**
     * Rejoins the room, for the refresh button and event 4393. A talker unpublishes twice, then
     * lowers the hand, then calls leaveRoom, which starts a fresh room activity. Other roles drop
     * the local publish before leaveRoom. refreshVideoViews runs after every step, failures
     * included, and a failure toast ends the chain.
     */
    private void handDownAndUnpublish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userRole == CCAtlasClient.TALKER) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 451, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 453, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onSuccess(Void v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 455, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    leaveRoom();
                                    refreshVideoViews();
                                }

                                public void onFailure(String str) {
                                    if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 456, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    dismissLoading();
                                    DragUtils.showToast(str);
                                }
                            });
                            // The video views refresh as soon as the second unpublish succeeds,
                            // and again once hands-down finishes.
                            refreshVideoViews();
                        }

                        public void onFailure(int i, String str) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 454, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DragUtils.showToast(str);
                            refreshVideoViews();
                        }
                    });
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 452, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        } else {
            atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 457, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    leaveRoom();
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 458, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        }
    }

    /**
     * Class type 0 board size. The board sits below the 38 dp bar and the video strip, leaves 20
     * dp at the bottom on screens at least 1080 px tall, and takes the width its aspect ratio
     * gives, shrunk to the screen width when wider. At density 2 with a 200 px strip on 1920 x
     * 1080: docHeight is 276, the height is 1080-276-40 = 764, the width is 764 x 16/9 = 1358, and
     * docOffset is (1920-1358)/2 = 281.
     */
    private void computeVideoLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The board goes under the 38dp menu bar and the video strip.
        docHeight = DensityUtil.dp2px(this, 38) + topView.getTopVideoHeight();
        int screenHeight = DensityUtil.getRealHeight(this).y;
        Tools.log(TAG, "screenHeight:" + screenHeight + ", topMargin:" + docHeight);
        int bottomMargin = 0;
        if (DensityUtil.getRealHeight(this).y >= 1080) {
            bottomMargin = DensityUtil.dp2px(this, 20);
        }
        boardHeight = screenHeight - docHeight - bottomMargin;
        boardWidth = (int) (boardHeight * aspectRatio);
        //如果课件宽度大于屏幕宽度
        int parentWidth = DensityUtil.getWidth(this);
        if (boardWidth > parentWidth) {
            boardWidth = parentWidth;
            boardHeight = (int) (parentWidth / aspectRatio);
        }
        docOffset = (parentWidth - boardWidth) / 2;
    }

    /**
     * Plays the star sound. The first call creates the pool, loads its one sample and plays it
     * when loading completes; later calls play sample 1 at once. Errors are only printed.
     */
    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (soundPool == null) {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                soundPool.load(context, R.raw.star, 100);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                        if (PatchProxy.proxy(new Object[]{pool, Integer.valueOf(sampleId), Integer.valueOf(status)}, this, changeQuickRedirect, false, 476, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        pool.play(1, 1, 1, 0, 0, 1);
                    }
                });
            } else {
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the group session and returns to the main room: leave, then exitGroup, then release
     * views, mark hasExited and start SaasStudentRoomActivity with the main session and room ids
     * and is_group_exit true, then finish. A failure at either step hides the loading view and
     * shows a toast, and the activity stays open.
     */
    private void exitGroupToMainRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 504, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isGroupExit is set after the leave succeeds, before exitGroup is requested.
                isGroupExit = true;
                atlasClient.exitGroup(new CCAtlasCallBack<Object>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 506, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        releaseResources();
                        isInitialized = false;
                        hasExited = true;
                        dismissLoading();
                        Intent intent = new Intent();
                        intent.setClass(DocRoomActivity.this, SaasStudentRoomActivity.class);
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

                    public void onFailure(int i, String str) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 507, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissLoading();
                        DragUtils.showToast(str);
                    }
                });
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), error}, this, changeQuickRedirect, false, 505, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissLoading();
                DragUtils.showToast(error);
            }
        });
    }

    /**
     * Leaves the main room to enter a group. When docScale is 3 (publishing), the stream is
     * unpublished and the hand lowered first; otherwise leaveGroupAndReturn runs at once.
     * isAudioOnly is set first so that events are ignored meanwhile, and it is reset on failure.
     * The teacher-permission flag is cleared straight away, before the asynchronous steps finish.
     */
    private void exitRoom2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCAtlasClient.getInstance().setClearUserCache(false);
        if (!isFinishing()) {
            showLoading();
        }
        isAudioOnly = true;
        if (docScale == 3) {
            atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 508, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 510, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            leaveGroupAndReturn();
                        }

                        public void onFailure(String str) {
                            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 511, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            isAudioOnly = false;
                            refreshVideoViews();
                            dismissLoading();
                            DragUtils.showToast(str);
                        }
                    });
                    refreshVideoViews();
                }

                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 509, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    isAudioOnly = false;
                    dismissLoading();
                    DragUtils.showToast(str);
                    refreshVideoViews();
                }
            });
        } else {
            leaveGroupAndReturn();
        }
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    /**
     * After leaving, starts the group room named by groupBean. A group role of 0 opens
     * SaasTeacherRoomActivity and 1 opens SaasStudentGroupActivity; the main room and session ids
     * are passed so the group can come back. Any other role, or a missing group user, starts
     * nothing. releaseViewData has already called finish on this activity by then.
     */
    private void leaveGroupAndReturn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        atlasClient.leave(new CCAtlasCallBack<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 514, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                releaseViewData();
                dismissLoading();
                isInitialized = false;
                Intent intent;
                if (groupBean != null && groupBean.getCcGroupUser() != null) {
                    intent = new Intent();
                    if (groupBean.getCcGroupUser().getRole() == 0) {
                        intent.setClass(DocRoomActivity.this, SaasTeacherRoomActivity.class);
                    } else if (groupBean.getCcGroupUser().getRole() == 1) {
                        intent.setClass(DocRoomActivity.this, SaasStudentGroupActivity.class);
                    } else {
                        return;
                    }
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
            }

            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, 515, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                isAudioOnly = false;
                dismissLoading();
                DragUtils.showToast(str);
            }
        });
    }

    /**
     * From API 33 (TIRAMISU) on, the media read permissions replace the storage ones in both
     * arrays.
     */
    private void initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cameraAndMicPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
            permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            cameraAndMicPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    /**
     * Registers the screen and home-key listeners that lead to stopPublishInBackground; onDestroy
     * unregisters both.
     */
    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        eventListener = new ScreenStateMonitor(this);
        eventListener.setScreenStateListener(pageEventCallback);
        //注册关闭窗口事件监听器
        closeDialogReceiver = new HomeKeyReceiver();
        closeDialogReceiver.setHomeKeyListener(closeDialogListener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
    }

    /**
     * Key for pageIdIndexMap: the user id of the moved video, with "-10" added when the rid
     * contains "-10-". For example, uid u1 with rid a-10-3 gives u1-10, and a null rid gives u1.
     */
    private String buildDocUrl(DomVideoBean bean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 377, new Class[]{DomVideoBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String id = bean.getValue().getData().getProperty().getUid();
        if (bean.getValue().getRid() == null) {
            return id;
        }
        boolean whiteBoards = bean.getValue().getRid().contains("-10-");
        return whiteBoards ? id + "-10" : id;
    }

    /**
     * Entry point for every sync message, with operation marking the source. 0 means history and
     * cached replays, 1 a single live event (4215), 2 batched operations (4213) and removeDoc, and
     * 3 refresh replays. The JSON is parsed with Gson and the rid's media is made visible;
     * onDomSync then takes over with dataStatus equal to operation.
     */
    private void handleDomSync(String json, ArrayList<DocPageInfo> docPageInfo, int operation) {
        if (PatchProxy.proxy(new Object[]{json, docPageInfo, Integer.valueOf(operation)}, this, changeQuickRedirect, false, 375, new Class[]{String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, operation + "   Dom同步" + json);
        DomVideoBean domVideoBean = new Gson().fromJson(json, DomVideoBean.class);
        // Live messages copy value.data.handleData from the raw JSON into the bean as a plain
        // string.
        if (operation == 1) {
            try {
                JSONObject data = (new JSONObject(json)).optJSONObject("value").optJSONObject("data");
                if (data != null) {
                    domVideoBean.getValue().getData().setHandleData(data.optString("handleData"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boardView.setMediaVisible(domVideoBean.getValue().getRid(), true);
        // Refresh replays of docDone get the current time as receiveTime; applyDocOperation does
        // not compare times for status 3.
        if (operation == 3 && "docDone".equals(domVideoBean.getValue().getType())) {
            domVideoBean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        onDomSync(json, domVideoBean, docPageInfo, operation);
    }

    /**
     * Hands the licence bytes to the pen SDK. On success, scanning is turned off and the callbacks
     * are built; on failure a toast is shown and no callbacks are built.
     */
    private void initPenDevice(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 333, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        boolean init = PenStreamManager.getInstance().sendRawData(context, data);
        Tools.logw(TAG, "ble pen init start status:" + init);
        if (init) {
            PenStreamManager.getInstance().setScanEnabled(false);
            initPenCallbacks();
        } else {
            Tools.showToast(R.string.cc_pan_init_fail, true);
        }
    }

    /**
     * Moves a video onto the document board at the message's rect and records 1 for it in
     * pageIdIndexMap. The local video is skipped when it is already on the board. A remote video
     * must be subscribed in the top strip, and its cached sync message is then dropped from
     * docPageMap so that onSubStreamReady does not replay it.
     */
    private void placeVideoInView(DomVideoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 378, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(bean), 1);
        // 查找是否是本地画面
        if (localVideoView.getStream() != null && bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            }
            localVideoView.setLocalVideoLocation(1);
            topView.setPipUpdate(false);
            topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localVideoView, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
            return;
        }
        // Remote streams are looked up among those subscribed in the top strip; unknown stream ids
        // are ignored.
        SubscribeRemoteStream targetStream = (SubscribeRemoteStream) topView.getAllSubscribeRemoteStream().get(bean.getValue().getData().getProperty().getStreamId());
        if (targetStream == null) {
            return;
        }
        boardView.setStreamRect(targetStream, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), bean.getValue().getData().getPosition().getWidth(), bean.getValue().getData().getPosition().getHeight());
        topView.setPipUpdate(false);
        topView.updateRemoteVideoLocation(1, targetStream);
        topView.updateStreamState(targetStream.getUserId(), targetStream.getStreamId(), true, 10);
        removeDocPage(bean.getValue().getData().getProperty().getStreamId());
    }

    /**
     * Hook for subclasses, run from the menu's start-class action.
     */
    public void onCourseStart() {

    }

    /**
     * Hook for subclasses, run from the board's hideChat callback.
     */
    public void onCourseEnd() {

    }

    /**
     * Applies the layout params and makes the view visible; setupTopViews uses it for the top
     * video view.
     */
    public void placeView(View v, ViewGroup.MarginLayoutParams params) {
        if (PatchProxy.proxy(new Object[]{v, params}, this, changeQuickRedirect, false, 360, new Class[]{View.class, ViewGroup.MarginLayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a tapped video into the 280 x 157 dp picture-in-picture. Only role 1 acts, and tiles
     * without a user name are ignored. Tapping the user already shown does nothing; any other
     * video already shown is first sent back by onPipVideoRemoved. lastPageIndex then records
     * whether the video came from the board (1) or the top strip (0).
     */
    public void onVideoStreamSelected(VideoStreamView videoView) {
        if (PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 361, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CCAtlasClient.getInstance().getRole() != 1) {
            return;
        }
        if (TextUtils.isEmpty(videoView.getUserName())) {
            return;
        }
        PipVideoView existsPip = pipView.getPipVideoView();
        // The flag is cleared when no picture-in-picture view exists.
        if (null == existsPip) {
            isPaintMode = false;
        }
        if (isPaintMode &&
                null != videoView.getUserId() &&
                videoView.getUserId().equals(existsPip.getUserId())) {
            return;
        }
        if (isPaintMode) {
            onPipVideoRemoved(pipView.getPipVideoView());
        }
        boardView.setStreamViewState(true, videoView.getUserId());
        videoView.setShowPipTip(true);
        isPaintMode = true;
        SubscribeRemoteStream remoteStream = null;
        // The local video comes from the board (location 1) or from the strip; state 12 marks its
        // tile while it is in the picture-in-picture.
        if (null != localVideoView.getStream() &&
                null != videoView.getUserId() &&
                videoView.getUserId().equals(localVideoView.getStream().getUserId())) {
            if (localVideoView.getLocalVideoLocation() == 1) {
                boardView.removeStreamView(localVideoView, 2);
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                lastPageIndex = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                lastPageIndex = 0;
            }
            pipView.showStreamView(localVideoView, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        } else if (videoView.getStream() == null) {
            isPaintMode = false;
        } else if (videoView.getLocalVideoLocation() == 1) {
            remoteStream = boardView.getSubscribeStream(videoView.getStream().getStreamId());
            lastPageIndex = 1;
            if (null == remoteStream) {
                return;
            }
            if (lastPageIndex == 1) {
                boardView.removeRemoteStream(remoteStream, 2);
            } else {
                topView.setPipUpdate(true);
            }
            topView.updateUserState(remoteStream.getUserId(), true, 12);
            pipView.showPipStream(remoteStream, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        } else {
            remoteStream = topView.getAllSubscribeRemoteStream().get(videoView.getStream().getStreamId());
            lastPageIndex = 0;
            if (null == remoteStream) {
                return;
            }
            if (lastPageIndex == 1) {
                boardView.removeRemoteStream(remoteStream, 2);
            } else {
                topView.setPipUpdate(true);
            }
            topView.updateUserState(remoteStream.getUserId(), true, 12);
            pipView.showPipStream(remoteStream, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        }
    }

    /**
     * Sends the picture-in-picture video back. Its last placement comes from pageIdIndexMap by
     * user id: 1, 2 or 4 put it back on the board, and anything else in the top strip. A user with
     * no entry makes the unboxing throw, so showMode keeps its default of 3 and the video goes to
     * the top strip.
     */
    public void onPipVideoRemoved(PipVideoView pipVideoView) {
        if (PatchProxy.proxy(new Object[]{pipVideoView}, this, changeQuickRedirect, false, 362, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == pipVideoView) {
            return;
        }
        boardView.setStreamViewState(false, pipVideoView.getUserId());
        isPaintMode = false;
        int showMode = 3;
        try {
            showMode = pageIdIndexMap.get(pipVideoView.getUserId());
        } catch (Exception e) {
            Tools.log("默认是top");
        }
        if (null != localVideoView.getStream() &&
                pipVideoView.getUserId().equals(localVideoView.getStream()
                        .getUserId())) {
            int location = showMode;
            // If the local view lost its texture, it takes the picture-in-picture surface before
            // being placed back on the board in mode 2.
            if (location == 1 || location == 2 || location == 4) {
                if (localVideoView.getTexture() == null) {
                    localVideoView.setTexture(
                            pipVideoView.getStreamVideoViewSurfaceView());
                }
                boardView.setStreamViewRect(localVideoView, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                lastPageIndex = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
                lastPageIndex = 0;
            }
            pipView.hideStreamView(localVideoView);
        } else {
            SubscribeRemoteStream remoteStream = pipView.getPipVideoView()
                    .getSubscribeRemoteStream();
            if (null == remoteStream) {
                return;
            }
            pipView.removePipView();
            if (showMode == 1 || showMode == 2 || showMode == 4) {
                boardView.setStreamRect(remoteStream, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateUserState(remoteStream.getUserId(), false, 12);
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(remoteStream.getUserId(), false, 12);
                topView.updateUserState(remoteStream.getUserId(), false, 10);
            }
            lastPageIndex = -1;
        }
    }

    /**
     * 处理插入操作操作：
     *
     * @param domBean
     */
    @Deprecated
    public void handleInsetOperation(DomVideoBean domBean, String from) {
        // Nothing is applied here: hide and show only log, and the cached insetDone entry is
        // removed. onDomSync applies inset operations itself.
        if (!"insetChangeBig".equals(domBean.getValue().getOperation())
                && !"insetChangeSmall".equals(domBean.getValue().getOperation())
                && !"insetMove".equals(domBean.getValue().getOperation())) {
            if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
            } else if ("insetChangeShow".equals(domBean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
            }
        }
        if (!TextUtils.isEmpty("insetDone") && docPageMap.containsKey("insetDone")) {
            docPageMap.remove("insetDone");
        }
    }


    /**
     * Called from the menu's reset action.
     */
    public abstract void initViews();


    /**
     * Called from onStop, onSaveInstanceState, stopPublishInBackground and, when background
     * streaming is allowed, onDestroy; subclasses decide what it does.
     */
    public abstract void bindViews();


    /**
     * Builds a DocMediaBean from a docMediaDone message: docId and pageNum from value, the whole
     * value.value array as dpData, and handle from its first entry. Returns null when the array is
     * missing or empty. With clearProgress set, the first entry's progress is set to 0 before the
     * array is serialized, so dpData carries the reset progress too.
     */
    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean clearProgress) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, new Byte(clearProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 383, new Class[]{JSONObject.class, Boolean.TYPE}, DocMediaBean.class);
        if (proxy.isSupported) {
            return (DocMediaBean) proxy.result;
        }
        JSONObject jsonObject1 = jsonObject.optJSONObject("value");
        JSONArray jsonArray = jsonObject1.optJSONArray("value");
        if (null == jsonArray || jsonArray.length() == 0) {
            Tools.log(TAG, "handleDocMedia jsonArray ==null");
            return null;
        }
        JSONObject domObject = jsonArray.optJSONObject(0);
        DocMediaBean docMediaBean = new DocMediaBean();
        if (clearProgress) {
            domObject.put("progress", 0);
        }
        docMediaBean.setDocId(jsonObject1.optString("docId"));
        docMediaBean.setPageNum(jsonObject1.optInt("pageNum"));
        docMediaBean.setDpData(jsonArray.toString());
        docMediaBean.setHandle(domObject.optString("handle"));
        return docMediaBean;
    }


    /**
     * 恢复房间初始状态
     */
    public void resetRoomState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Class type 1 stops the chat and then hides it: 300 ms later when it was visible, at once
        // otherwise.
        if (classType == 1) {
            if (null != simpleChatView) {
                simpleChatView.stopChat();
                int delay = simpleChatView.getChatViewVisibility() == View.VISIBLE ? 300 : 0;
                simpleChatView.postDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        simpleChatView.setVisibility(View.GONE);
                    }
                }, delay);
            }
        }
        if (null != interactView) {
            interactView.dismissAll();
        }
        if (null != boardView) {
            boardView.refreshPractice();
        }
        // Ends any pen practice as if the teacher had stopped it, which also closes the pen
        // dialog.
        onPracticeStateChanged(0);
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    /**
     * Runs when the live session starts (event 4129). Menus restart, any preview document shown
     * before class is removed, the board starts, and users other than presenter and assistant lose
     * the PPT trigger.
     */
    public void startClass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (classType == 0) {
            if (null != menuView) {
                menuView.onStart();
            }
        } else if (classType == 1) {
            if (null != menuLeftView) {
                menuLeftView.onResume();
            }
        }
        if (null != bleDeviceName) {
            removeDoc();
        }
        if (null != boardView) {
            boardView.startClass();
        }
        if (userRole != CCAtlasClient.PRESENTER && userRole != CCAtlasClient.ASSISTANT) {
            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        if (classType == 1 && simpleChatView != null) {
            simpleChatView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hook for subclasses, called by onDomSync for voteMove.
     */
    public void onDomVideoReceived(DomVideoBean domBean) {

    }


    // 同步各聊天视图的字号
    private void selectPage(int local_width) {
        if (PatchProxy.proxy(new Object[]{new Integer(local_width)}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (simpleChatView != null) {
            simpleChatView.setChatViewTextSize(local_width);
        }
        if (menuView != null) {
            menuView.setChangeChatTextSize(local_width);
        }
        if (boardChatView != null) {
            boardChatView.setChangeTextSize(local_width);
        }
    }

    /**
     * The teacher started (1) or ended (0) pen practice; ending it closes the pen dialog.
     */
    private void onPracticeStateChanged(int alarmCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(alarmCode)}, this, changeQuickRedirect, false, 366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        practicing = alarmCode == 1;
        boardView.handlePracticeEvent(alarmCode, "", 0L, false);
        if (alarmCode == 0 && smartPenDialog != null)
            smartPenDialog.dismissDialog();
    }

    /**
     * A warning the pen reports (its callback passes the code on unchanged). While practising,
     * code 5 - the battery is low - opens the low-battery notice over the board unless it is
     * already up, and every code goes on to the board's practice panel.
     */
    void onPenWarning(int alarmCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(alarmCode)}, this, changeQuickRedirect, false, 335, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 智能笔低电量时弹出提醒
            if (practicing && lowBatteryDialog != null && alarmCode == 5
                    && !lowBatteryDialog.isDialogShowing()) {
                lowBatteryDialog.onWarnActiveReport(alarmCode);
                lowBatteryDialog.bringToFront();
            }
            if (practicing) {
                boardView.onWarnActiveReport(alarmCode);
            }

        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * Handles the video-key control message. For init in the class type 0 layout, the "videokey"
     * entry named by msg.filename is removed from the doc menu; close calls selectDocument for it.
     * Other handler values are ignored, and a missing field is only printed.
     */
    private void handleVideoKeyMessage(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 370, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String status = object.getString("handler");
            switch (status) {
                case "init":
                    if (classType == 0) {
                        String filename = object.getJSONObject("msg").getString("filename");
                        DocListBean listBean1 = new DocListBean();
                        listBean1.setId("videokey");
                        listBean1.setName(filename);
                        listBean1.setType(1);
                        docMenuView.removeDocument(listBean1);
                    }
                    break;
                case "close":
                    if (classType == 0)
                        docMenuView.selectDocument("videokey");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when the doc list opens: sets the board's draw permission and turns the multimedia
     * trigger off.
     */
    private void setBoardPaintable(boolean isOnMic) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnMic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != boardView) {
            boardView.setAuthDraw(isOnMic);
        }
        if (null != boardView) {
            boardView.setMultiMediaTrigger(false, false);
        }
    }

    /**
     * Called when the doc list closes: sets the PPT trigger and turns the multimedia trigger on.
     */
    private void setBoardViewable(boolean isViewable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isViewable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (boardView != null) {
            boardView.setPPTTrigger(isViewable);
        }
        if (boardView != null) {
            boardView.setMultiMediaTrigger(true, false);
        }
    }

    /**
     * Collects doc_medias from the history response into a map by docId, parsing each entry with
     * its progress reset to 0, and hands the whole map to the board.
     */
    private void handleDocMedias(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 382, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("doc_medias");
            if (jsonArray == null || jsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }
            HashMap<String, DocMediaBean> mediaBeanMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                DocMediaBean data = parseDocMedia(jsonArray.optJSONObject(i), true);
                if (null == data) {
                    // An entry that fails to parse is skipped, so the other entries still reach
                    // the board. Entries with the same docId keep the last one.
                    continue;
                }
                mediaBeanMap.put(data.getDocId(), data);
            }
            boardView.setMediaMap(mediaBeanMap);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * Replays a batch of sync operations as status 2 with no page list. Each entry has its own
     * try, so one bad entry does not stop the rest.
     */
    private void onDocDomOperationSync(JSONArray domOperations) {
        if (PatchProxy.proxy(new Object[]{domOperations}, this, changeQuickRedirect, false, 374, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == domOperations || domOperations.length() == 0) {
            return;
        }
        for (int i = 0; i < domOperations.length(); i++) {
            try {
                JSONObject operationObject = domOperations.getJSONObject(i);
                operationObject.optJSONObject("value");
                String json = operationObject.toString();
                handleDomSync(json, null, 2);
            } catch (Exception e) {
                Tools.handleException(e);
            }
        }
    }

    /**
     * Leaves the group for the main room. isKicked, or not publishing (docScale other than 3),
     * goes straight to exitGroupToMainRoom. A publishing non-talker first drops the local publish;
     * a talker unpublishes twice and lowers the hand. Every failure shows a toast, and the later
     * steps do not run.
     */
    private void stopPublishing(boolean isKicked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKicked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 405, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        CCAtlasClient.getInstance().setClearUserCache(false);
        isAudioOnly = true;
        if (isKicked || docScale != 3) {
            exitGroupToMainRoom();
        } else {
            if (userRole != CCAtlasClient.TALKER) {
                atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Void o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 502, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        exitGroupToMainRoom();
                        refreshVideoViews();
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 503, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DragUtils.showToast(msg);
                        refreshVideoViews();
                    }
                });
            } else {
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Void o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 496, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Void o) {
                                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 498, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 500, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        exitGroupToMainRoom();
                                        refreshVideoViews();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 501, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dismissLoading();
                                        DragUtils.showToast(message);
                                    }
                                });
                                refreshVideoViews();
                            }

                            @Override
                            public void onFailure(int code, final String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 499, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DragUtils.showToast(msg);
                                refreshVideoViews();
                            }
                        });
                        refreshVideoViews();
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 497, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DragUtils.showToast(msg);
                        refreshVideoViews();
                    }
                });
            }
        }
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    private int sideMargin;

    /**
     * Draw permission last applied to the board by updateAuthDraw.
     */
    private boolean hasDrawAuth;

    /**
     * One-based place of this user among the on-mic users, set by sortLianmaiUsers.
     */
    protected int pageIndex;

    protected ImageView backgroundImage;

    /**
     * Holds the class type 1 top-view height from calcLayoutSize, which is two video tiles tall.
     */
    protected int marginLeft;

    /**
     * Top offset that centres the class type 1 board, never below 0.
     */
    protected int boardBaseTop;

    /**
     * Scan callback created once by registerRoomListener; onDestroy drops the reference.
     */
    private BackgroundTask adapterListener;

    /**
     * Same instance as boardEventHandler; initView and layoutBoard both give it to the board.
     */
    private BoardEventListener boardListener = boardEventHandler;

    /** 自己的画笔权限变化时同步到画板 */
    public void updateAuthDraw(String userId, boolean authDraw) {
        try {
            boolean isSelf = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            if (classType == 1) {
                if (!isSelf) {
                    return;
                }
            } else if (classType == 0) {
                // The class type 0 menu refreshes on anyone's change, before the own-user filter.
                if (menuView != null) {
                    menuView.refreshMenuState();
                }
                if (!isSelf) {
                    return;
                }
            } else {
                return;
            }
            // Repeated values are skipped, so two grants in a row reach the board once.
            if (boardView == null || authDraw == hasDrawAuth) {
                return;
            }
            hasDrawAuth = authDraw;
            boardView.setAuthDraw(authDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 计算自己在上台学生中的位置 */
    public void sortLianmaiUsers(ArrayList<CCUser> list) {
        ArrayList<CCUser> data = new ArrayList<>();
        for (CCUser user : list) {
            // Only users in or rising to the mic are counted.
            if (user.getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_IN_MAI && user.getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_UP_MAI) {
                continue;
            }
            data.add(user);
        }

        // Sorted by request time. With on-mic users [A, self, B], pageIndex ends at 2 and status 2
        // is set. If this user is absent, pageIndex is one past the count and the status is left
        // unchanged.
        Collections.sort(data, new CCUserRequestTimeComparator());
        pageIndex = 1;
        for (CCUser user : data) {
            if (user.getUserId().equals(atlasClient.getUserIdInPusher())) {
                setOnMicStatus(2);
                break;
            }
            pageIndex += 1;
        }
    }

    /**
     * Dismisses each given dialog that is showing; null entries and a null array are skipped.
     */
    public void dismissDialogs(ConfirmDialog... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (ConfirmDialog dialog : dialogs) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Leaves and reopens the room screen for the same role, with the current session, room and
     * account. On success, views are released (which finishes this activity) before the new
     * activity starts. A failure only hides the loading view and logs.
     */
    public void leaveRoom() {
        CCAtlasClient.getInstance().setClearUserCache(false);
        isAudioOnly = true;
        CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                onLeaveSucceeded(aVoid);
            }

            @Override
            public void onFailure(int i, String s) {
                dismissLoading();
                Tools.log(TAG, "refreshRoomStatus leave onFailure errCode = "
                    + i + "& errMsg = " + s);
            }

            private void onLeaveSucceeded(Void aVoid) {
                isAudioOnly = true;
                isInitialized = false;
                dismissLoading();
                releaseViewData();
                Intent intent = new Intent();
                // The next activity is picked by role; the account id comes from the client, not
                // from userAccount.
                if (userRole == CCAtlasClient.TALKER) {
                    intent.setClass(getApplicationContext(),
                        SaasStudentRoomActivity.class);
                } else if (userRole == CCAtlasClient.PRESENTER) {
                    intent.setClass(getApplicationContext(),
                        SaasTeacherRoomActivity.class);
                } else if (userRole == CCAtlasClient.INSPECTOR) {
                    intent.setClass(getApplicationContext(),
                        SaasInspectorRoomActivity.class);
                } else if (userRole == CCAtlasClient.ASSISTANT) {
                    intent.setClass(getApplicationContext(),
                        SaasAssistantRoomActivity.class);
                }
                intent.putExtra("SeesionidKey",
                    CCAtlasClient.getInstance().getmSessionId());
                intent.putExtra("RoomIdKey",
                    CCAtlasClient.getInstance().getRoomId());
                intent.putExtra("UserAccountKey",
                    CCAtlasClient.getInstance().getAccountId());
                intent.putExtra("AreaCodeKey", areaCode);
                intent.putExtra("KeyLayoutMode", roomType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts a pen scan with the shared BackgroundTask. Clearing chatMessageReceived lets onStop
     * call bindViews again.
     */
    public void registerRoomListener() {
        chatMessageReceived = false;
        if (adapterListener == null) {
            adapterListener = new BackgroundTask();
        }
        PenStreamManager.getInstance().scanDevices(adapterListener);
    }

    /**
     * Pen permission was refused: clears chatMessageReceived and shows a toast.
     */
    public void showNoPermission() {
        chatMessageReceived = false;
        Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
    }

    /**
     * Class type 1 sizes. The video column holds 4:3 tiles whose height is a DocAreaSizeManager
     * share of the screen below the 38 dp bar; the board fills the rest at its ratio, narrowed to
     * the space left. For 1920 x 1080 at density 2 with a share of 0.25: height 1004, tile 251,
     * column 342, board 1784 wide, which is too wide for 1578, so 1578 x 887 with left margin 0
     * and top (1004-887)/2 = 58.
     */
    public void calcLayoutSize() {
        int widthScreen = DensityUtil.getWidth(this);
        int heightScreen = DensityUtil.getHeight(this)
            - DensityUtil.dp2px(context, 38.0F);

        // h is a 4 dp gap added to the column width and to each tile in marginLeft.
        int h = Tools.dipToPixel(4.0F);
        int heightLlVideo = (int) (heightScreen * DocAreaSizeManager.getInstance().getDocAreaSize());
        int widthLlVideo = heightLlVideo * 4 / 3 + h;

        boardMarginTop = widthLlVideo;
        marginLeft = (heightLlVideo + h) * 2;
        boardHeight2 = heightScreen;
        // Room types other than 1, 2 and 3 keep the previous board width and ratio.
        if (roomType == 1) {
            boardWidth2 = heightScreen * 16 / 9;
            aspectRatio = 16.0 / 9.0;
        } else if (roomType == 2 || roomType == 3) {
            aspectRatio = 4.0 / 3.0;
            boardWidth2 = heightScreen * 4 / 3;
        }
        int availableWidth = widthScreen - widthLlVideo;
        if (boardWidth2 > availableWidth) {
            boardWidth2 = availableWidth;
            if (roomType == 1) {
                boardHeight2 = availableWidth * 9 / 16;
            } else if (roomType == 2 || roomType == 3) {
                boardHeight2 = availableWidth * 3 / 4;
            }
        }
        boardLeftMargin = (widthScreen - widthLlVideo - boardWidth2) / 2;
        boardBaseTop = (DensityUtil.getHeight(this)
            - DensityUtil.dp2px(context, 38.0F)
            - boardHeight2) / 2;
        // A board taller than the space would give a negative offset, so the offset is clamped to
        // 0.
        if (boardBaseTop < 0) {
            boardBaseTop = 0;
        }
    }

    /**
     * Sizes the board and the overlay drawing view for the current layout, then gives the board
     * its text input listener and background colour. Class type 1 uses calcLayoutSize and also
     * sizes the vote area and the pen dialogs. Class type 0 repeats the computeVideoLayout maths,
     * but when the board is limited by width it splits the unused height into equal top and bottom
     * padding on the root layout.
     */
    public void layoutBoard() {
        if (classType == 1) {
            calcLayoutSize();

            // Votes sit over the board: the left edge at the board margin, the right past the
            // video column, and the bottom above the board's lower edge plus 39 dp.
            interactView.setVoteMargins(boardLeftMargin,
                boardMarginTop + boardLeftMargin, DensityUtil.getHeight(this)
                    - DensityUtil.dp2px(context, 38.0F) - boardHeight2 - boardBaseTop
                    + Tools.dipToPixel(39.0F));

            boardView.initBoard(context, userRole, true, boardWidth2, boardHeight2,
                aspectRatio, paintListener);

            // The overlay drawing view covers the board exactly, below the 38 dp bar.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) litterBoardDrawView
                .getLayoutParams();
            lp.width = boardWidth2;
            lp.height = boardHeight2;
            lp.leftMargin = boardLeftMargin;
            lp.topMargin = boardBaseTop + DensityUtil.dp2px(context, 38.0F);
            litterBoardDrawView.setLayoutParams(lp);

            int w = boardWidth2;
            if (smartPenDialog != null) {
                smartPenDialog.setSize(w, boardLeftMargin);
            }
            if (lowBatteryDialog != null) {
                lowBatteryDialog.setDialogSize(w, boardLeftMargin);
            }

        } else if (classType == 0) {

            int topMargin = DensityUtil.dp2px(context, 38.0F) + topView.getTopVideoHeight();
            int realScreenHeight = DensityUtil.getRealHeight(this).y;
            Tools.log(TAG, "screenHeight:" + realScreenHeight
                + ", topMargin:" + topMargin);
            int sysBarHeight = (DensityUtil.getRealHeight(this).y
                >= 1080
                ? DensityUtil.dp2px(this, 20.0F) : 0);
            int availHeight = realScreenHeight - topMargin;
            int realBoardHeight = availHeight - sysBarHeight;
            int boardWidthByHeight = (int) (realBoardHeight * aspectRatio);
            int realBoardWidth = DensityUtil.getWidth(this);
            int extraTopMargin;
            // Width-limited case: for example, 1000 px available and a board 900 px tall after
            // narrowing gives 50 px of padding at the top and at the bottom.
            if (boardWidthByHeight > realBoardWidth) {
                realBoardHeight = (int) (realBoardWidth / aspectRatio);
                extraTopMargin = (availHeight - realBoardHeight) / 2;
            } else {
                extraTopMargin = 0;
                realBoardWidth = boardWidthByHeight;
            }

            boardView.initBoard(context, userRole, false, realBoardWidth, realBoardHeight,
                aspectRatio, paintListener);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) litterBoardDrawView
                .getLayoutParams();
            lp.width = realBoardWidth;
            lp.height = realBoardHeight;
            lp.topMargin = topMargin;
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            litterBoardDrawView.setLayoutParams(lp);

            rootLayout.setPadding(0, extraTopMargin, 0, extraTopMargin);
        }
        boardView.initSendText(context, boardListener);
        boardView.setWhiteboardBgColor(CCAtlasClient.getInstance()
            .getInteractBean().getWhiteboardBgColor());
    }

    /**
     * Asks MeetingRoomPermissions for camera permission; BoardEventHandler.showChat lands here.
     */
    public void clearBoardPages() {
        MeetingRoomPermissions.requestCameraPermission(this);
    }

    /**
     * Offers the camera or the album for an image once the room is live. chatMessageReceived is
     * set so that onStop does not call bindViews while the picker is open. The camera uses request
     * code 2 after calling disableVideo(false), and the album uses code 1. onActivityResult sends
     * both results to the board page.
     */
    public void showPhotoMenu() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        chatMessageReceived = true;
        List<String> options = new ArrayList<>();
        options.add(Tools.getString(R.string.cc_saas_take_photo));
        options.add(Tools.getString(R.string.cc_saas_photo_album));
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(
            this, options, true);
        bottomMenuDialog
            .setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onClick(String data, int position) {
                    if (position == 0) {
                        CCAtlasClient.getInstance().disableVideo(false);
                        ImageSelectHelper.openCamera(DocRoomActivity.this, 2);
                    } else if (position == 1) {
                        ImageSelectHelper.openGallery(DocRoomActivity.this, 1);
                    }
                }
            });
    }

    /**
     * Album pick with request code 4, whose image onActivityResult draws on the overlay drawing
     * view.
     */
    public void startTakePhoto() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        chatMessageReceived = true;
        ImageSelectHelper.openGallery(this, 4);
    }

    /**
     * Places the top video view and the board. Class type 1 gets a right-aligned column
     * boardMarginTop wide and marginLeft tall (0 tall for roomType 3), two placeholder users, and
     * the board at the calcLayoutSize values, recomputed if still zero. Class type 0 gets a
     * full-width strip under the menu bar with the board centred below it. Then the tile and
     * restore listeners are set, and the room background is applied when both colour and image are
     * given.
     */
    public void setupTopViews() {
        try {
            FrameLayout.LayoutParams params = null;
            if (classType == 1) {
                if (topView != null && roomType != 3) {
                    params = new FrameLayout.LayoutParams(boardMarginTop, marginLeft);
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = boardLeftMargin;
                } else if (topView != null) {
                    params = new FrameLayout.LayoutParams(boardMarginTop, 0);
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = boardLeftMargin;
                }
                params.topMargin = DensityUtil.dp2px(context, 34.0F) + boardBaseTop;
                // 占位用户：角色 0 与角色 1
                CCUser teacher = new CCUser();
                teacher.setUserRole(CCAtlasClient.PRESENTER);
                CCUser student = new CCUser();
                student.setUserRole(CCAtlasClient.TALKER);
                topView.addUserView(teacher, true);
                topView.addUserView(student, true);
                Tools.log(TAG, "W_DOC:" + boardWidth2 + ", H_DOC:" + boardHeight2);
                if (boardWidth2 == 0 || boardHeight2 == 0) {
                    calcLayoutSize();
                }
                Tools.log(TAG, "W_DOC:" + boardWidth2 + ", H_DOC:" + boardHeight2);
                boardView.setSize(boardWidth2, boardHeight2);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                layoutParams.leftMargin = boardLeftMargin;
                layoutParams.topMargin = boardBaseTop + DensityUtil.dp2px(context, 38.0F);
                boardView.setLayoutParams(layoutParams);
                boardView.setVisibility(View.VISIBLE);
            } else if (classType == 0) {
                computeVideoLayout();
                interactView.setVoteMargins(sideMargin, sideMargin,
                    DensityUtil.getRealHeight(this).y - boardHeight - topView.getTopVideoHeight()
                        + Tools.dipToPixel(35.0F));
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topView.getTopVideoHeight());
                params.gravity = Gravity.CENTER_HORIZONTAL;
                // The strip under the 38dp menu bar, the board under the strip and centred.
                params.topMargin = DensityUtil.dp2px(context, 38.0F);
                ViewGroup.MarginLayoutParams boardParams = (ViewGroup.MarginLayoutParams) boardView.getLayoutParams();
                boardParams.leftMargin = docOffset;
                boardParams.topMargin = docHeight;
                boardView.setSize(boardWidth, boardHeight);
                boardView.setVisibility(View.VISIBLE);
            }
            placeView(topView, params);
            topView.setOnPipTopVideoListerening(new CCTopView.PipTopVideoListener() {
                @Override
                public void onPipVideoClick(VideoStreamView view, int position) {
                    try {
                        onVideoStreamSelected(view);
                    } catch (Exception e) {
                        Tools.handleException(e);
                    }
                }
            });
            // Roles 0 and 4 get no restore listener, so for them the picture-in-picture has no
            // restore callback.
            if (CCAtlasClient.getInstance().getRole() != 0 && 4 != CCAtlasClient.getInstance().getRole()) {
                pipView.setOnRestorePipListerening(new CCPipView.PipRestoreListener() {
                    @Override
                    public void onRestore(PipVideoView view) {
                        try {
                            onPipVideoRemoved(view);
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                });
            }
            CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
            String roomBackgroundUrl = interactBean.getRoomBackgroundUrl();
            String roomBackgroundColor = interactBean.getRoomBackgroundColor();
            if (!TextUtils.isEmpty(roomBackgroundColor) && !TextUtils.isEmpty(roomBackgroundUrl)) {
                backgroundImage.setBackgroundColor(Color.parseColor(roomBackgroundColor));
                CCGlide.with(context).load(roomBackgroundUrl).into(backgroundImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops publishing. On success the hand is lowered through handsDown2 and, for class type 0,
     * the local stream reference is dropped; the views refresh in both outcomes.
     */
    public void unpublishStream() {
        localVideoView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handsDown2();
                if (classType == 0) {
                    localVideoView.setStream(null);
                }
                refreshVideoViews();
            }

            @Override
            public void onFailure(int i, String s) {
                DragUtils.showToast(s);
                refreshVideoViews();
            }
        });
    }

    /**
     * Resets the on-mic status to 0. Unless leaving (isAudioOnly), it removes the local video from
     * the top strip and from both board modes on the UI thread.
     */
    public void refreshVideoViews() {
        setOnMicStatus(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAudioOnly) {
                    if (topView != null && localVideoView != null) {
                        topView.removeLocalVideo(localVideoView);
                    }
                }
                if (!isAudioOnly) {
                    if (boardView != null) {
                        boardView.removeStreamView(localVideoView, 0);
                        boardView.removeStreamView(localVideoView, 1);
                    }
                }
            }
        });
    }
    /**
     * Last PPT trigger value given to the board by updatePptTrigger, so repeated values are
     * skipped; event 4228 resets it to force the next call through.
     */
    private boolean isPlayingAudio;

    /**
     * Lowers the hand; on success presenter mode is turned off in the menu.
     */
    public void handsDown2() {
        showLoading();
        CCAtlasClient.getInstance().handsDown(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (menuView != null) {
                    menuView.setPresenterMode(false);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String info) {
                dismissLoading();
                DragUtils.showToast(info);
            }
        });
    }

    /**
     * 设置大窗置副窗监听
     */
    public void setSubStreamListener() {
        CCTopView.SubStreamStateListener subStreamStateListener = new CCTopView.SubStreamStateListener() {
            @Override
            public void onSubStreamReady(SubscribeRemoteStream mDocSubscribe) {
                // When the top view reports a sub stream ready, its cached videoDone message, if
                // there is one, is replayed as history so that the video's document state is
                // restored.
                if (docPageMap.get(mDocSubscribe.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (docPageMap.containsKey(mDocSubscribe.getRemoteStream().getStreamId())) {
                    String data = docPageMap.get(mDocSubscribe.getRemoteStream().getStreamId());
                    handleDomSync(data, null, 0);
                }
            }
        };
        topView.setOnSubStreamStateListener(subStreamStateListener);
    }

    /**
     * Hook for subclasses, run on event 4129 before startClass.
     */
    public void onSecondaryStateReset() {
    }

    /**
     * Hook for subclasses, run when the top view asks to go on mic.
     */
    public void onRoomReady() {

    }

    /**
     * Microphone permission was granted for the feedback panel.
     */
    public void refreshFeedBack() {
        feedBackView.grantPermission();
    }

    public void showMicPermissionHint() {
        Tools.showToast("请授权麦克风权权限");
        feedBackView.denyPermission();
    }

    /**
     * 加载doc&whiteboard
     */
    public void loadAllViews() {
        Tools.log(TAG, "getAllView request history data");
        // Requests the room's document history. Each latest-page entry goes to the board, and the
        // list is also parsed into page infos. The docs are parsed into beans and sorted with
        // CCViewComparator, and the raw JSON array is rebuilt in that order. The result goes to
        // docHistoryListener if set, else to docDataCallback, else it is replayed here as history.
        // Then the sub-stream listener is set, docPageMap is shared with the top view and the
        // drawing history reloads.
        new DocumentLiveInfosRequest(atlasClient.getRoomId(), atlasClient.getUserId(),
                CCAtlasClient.getInstance().getInteractBean().getLiveId(), new DocumentLiveInfosRequest.LiveInfoCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Tools.log(TAG, "getAllView onSuccess" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONArray docArrayObject = jsonObject.getJSONArray("docs");
                    ArrayList<DocPageInfo> pageInfos = null;
                    String docLatestPages = jsonObject.optString("doc_latest_pages");
                    if (!TextUtils.isEmpty(docLatestPages)) {
                        final JSONArray pages = new JSONArray(docLatestPages);
                        for (int i = 0; i < pages.length(); i++) {
                            JSONObject page = pages.optJSONObject(i);
                            boardView.handleMediaMessage(page);
                        }
                        pageInfos = new Gson().fromJson(docLatestPages, new TypeToken<List<DocPageInfo>>() {
                        }.getType());
                    }
                    ArrayList<DomVideoBean> list = new Gson().fromJson(jsonObject.getString("docs"), new TypeToken<List<DomVideoBean>>() {
                    }.getType());
                    List<DomVideoBean> unsortedList = new ArrayList<>(list);
                    Collections.sort(list, new CCViewComparator());
                    JSONArray sortedDocs = new JSONArray();
                    for (DomVideoBean sortedBean : list) {
                        for (int k = 0; k < unsortedList.size(); k++) {
                            // Matching is by identity, so each sorted bean finds its own raw
                            // entry: beans [A, B, C] sorted to [C, A, B] rebuild the array from
                            // raw entries 2, 0 and 1.
                            if (unsortedList.get(k) == sortedBean) {
                                sortedDocs.put(docArrayObject.get(k));
                                break;
                            }
                        }
                    }
                    docArrayObject = sortedDocs;
                    // The media map is set before the docs are handed on.
                    handleDocMedias(jsonObject);
                    // Only one consumer runs, and the listeners clear themselves on success.
                    if (docHistoryListener != null) {
                        docHistoryListener.onPagesLoaded(docArrayObject, pageInfos);
                    } else if (docDataCallback != null) {
                        docDataCallback.onDocUpdated(docArrayObject, pageInfos);
                    } else {
                        for (int i = 0; i < docArrayObject.length(); i++) {
                            // 视频文档按 rid 记录下来
                            if ("videoDone".equals(((JSONObject) docArrayObject.get(i)).optJSONObject("value").optString("type"))) {
                                String rid = ((JSONObject) docArrayObject.get(i)).optJSONObject("value").optString("rid");
                                docPageMap.put(rid, docArrayObject.getJSONObject(i).toString());
                            }
                            handleDomSync(docArrayObject.getJSONObject(i).toString(), pageInfos, 0);
                        }
                    }
                    // 设置大小窗
                    setSubStreamListener();
                    if (topView != null) {
                        topView.setDomHistoryHashMap(docPageMap);
                    }
                    boardView.reloadDrawHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log(TAG, "getAllView CCGetAllDialogRequest Exception" + Arrays.toString(e.getStackTrace()));
                    // 允许刷新
                    boardView.setAllViewOnRefreshEnable(true);
                    // A failure re-enables refresh, then notifies and clears whichever one-shot
                    // listener is pending.
                    if (docHistoryListener != null) {
                        docHistoryListener.onComplete();
                        docHistoryListener = null;
                    } else if (docDataCallback != null) {
                        docDataCallback.onPagesReset();
                        docDataCallback = null;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Tools.log(TAG, msg);
                // 允许刷新
                boardView.setAllViewOnRefreshEnable(true);
                if (docHistoryListener != null) {
                    docHistoryListener.onComplete();
                    docHistoryListener = null;
                } else if (docDataCallback != null) {
                    docDataCallback.onPagesReset();
                    docDataCallback = null;
                }
            }
        });
    }

    /**
     * 置副窗状态+组装成历史数据提供给 主动推送动画
     */
    public boolean tryShowPreviewDoc() {

        try {
            // Shows the preview document before class. When preview_document_open is 1, a one-page
            // info and a docDone enlarge message at the full rect (0, 0, 1, 1) are built and
            // replayed as history, and this user then gets draw rights and the PPT trigger.
            // Returns true only in that case; a missing preview, another flag value or any
            // exception returns false.
            JSONObject previewDoc = CCAtlasClient.getInstance().getPreviewDocJson();
            if (previewDoc == null) {
                return false;

            } else if (previewDoc.optInt("preview_document_open") == 1) {
                String filename = previewDoc.optString("file_name");
                bleDeviceName = previewDoc.optString("doc_id");
                int totalPage = previewDoc.optInt("total_page");
                String picDomain = previewDoc.optString("pic_domain");
                String roomId = previewDoc.optString("rooom_id");
                int mode = previewDoc.optInt("mode");
                int docFileType = previewDoc.optInt("doc_file_type");
                // 区分播放地址 H5的基准地址
                String baseUrl = docFileType == 6 ? picDomain + "/image/" + roomId + "/" + bleDeviceName + "/index.html" :
                        previewDoc.optString(docFileType == 5 ? "doc_url" : "url");

                DocPageInfo pageInfo = new DocPageInfo();
                pageInfo.setDocid(bleDeviceName);
                pageInfo.setFileName(filename);
                pageInfo.setMode(mode);
                pageInfo.setPage(0);
                pageInfo.setPageTitle(filename);
                pageInfo.setTotalPage(totalPage);
                pageInfo.setUrl(baseUrl);
                pageInfo.setUseSDK(true);
                pageInfo.setUserid("YOUR_USER_ID");
                // 设置H5类型
                pageInfo.setDocType(docFileType);

                DomVideoBean domVideoBean = new DomVideoBean();
                domVideoBean.setAction("dom_operate_message");
                domVideoBean.setTime(6);
                DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
                valueBean.setOperation("enlarge");
                valueBean.setType("docDone");
                valueBean.setRid(bleDeviceName);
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

                // 主动推送动画
                ArrayList<DocPageInfo> infos = new ArrayList<>();
                infos.add(pageInfo);

                // Replayed as history (status 0), so no receive-time check applies.
                handleDomSync(new Gson().toJson(domVideoBean), infos,0);

                boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 移除文档
     */
    public void removeDoc() {
        // Removes the preview document with a delete message for the same rid, replayed as status
        // 2 with no page list, so applyDocOperation pauses the media. Users other than presenter
        // and assistant then lose draw rights and the PPT trigger. bleDeviceName is cleared, so
        // startClass does not repeat this.
        DomVideoBean domVideoBean = new DomVideoBean();
        domVideoBean.setAction("dom_operate_message");
        domVideoBean.setTime(6);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(bleDeviceName);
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
        handleDomSync(new Gson().toJson(domVideoBean).toString(), null, 2);

        if (userRole != CCAtlasClient.PRESENTER && userRole != CCAtlasClient.ASSISTANT) {
            boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), false);
            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        bleDeviceName = null;
    }

    /**
     * 连接画笔
     */
    public void connectPen() {
        // Starts pen setup. An already connected pen only reports "1", and a device without
        // Bluetooth gets a toast. Otherwise chatMessageReceived is set, and then either Bluetooth
        // enable is requested with code 13 (onActivityResult calls this again on success) or
        // location permission is requested.
        if (mBleDevice != null && PenStreamManager.getInstance().isDeviceConnected(mBleDevice)) {
            atlasClient.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        chatMessageReceived = true;

        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.cc_saas_please_open_blue), Toast.LENGTH_LONG).show();
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 13);
        } else {
            MeetingRoomPermissions.requestLocationPermission(DocRoomActivity.this);
        }
    }

    /**
     * 状态改变方法
     *
     * @param domShareVideo
     */
    @Deprecated
    public void handleDocChange(DomVideoBean domShareVideo, String msg) {
        // Applies a share-screen message to the board and drops any cached shareScreenDone entry.
        Tools.log(TAG, "synDomShareVideo \n" + msg);
        boardView.setVideoBean(domShareVideo);
        if (!TextUtils.isEmpty("shareScreenDone")) {
            if (docPageMap.containsKey("shareScreenDone")) {
                // 清除桌面共享
                docPageMap.remove("shareScreenDone");
            }
        }
    }

    /**
     * 订阅对应streamId的流
     *
     * @throws StreamException
     */
    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream stream) throws StreamException {
        // Subscribes with mode 2 and only logs the result; a failure shows its message.
        atlasClient.SubscribeStream(stream.getRemoteStream(), 2, new CCAtlasCallBack<CCStream>() {
            @Override
            public void onSuccess(CCStream object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tools.log(TAG, "SubscribeStream ：onSuccess " +
                                "getStreamId=" + stream.getRemoteStream().getStreamId() +
                                ", getUserid=" + stream.getRemoteStream().getUserid() +
                                ",getSubRenderId= " + stream.getRemoteStream().getSubRenderId());
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Tools.log(TAG, "SubscribeStream ：onFailure");
                DragUtils.showToast(msg);
            }
        });
    }

    /**
     * 绑定画笔
     *
     * @param device
     */
    public void bindPenDevice(BleDevice device) {
        // initPenCallbacks must have run first, because the two callback fields are passed on as
        // they are.
        mBleDevice = device;
        // 绑定画笔设备
        PenStreamManager.getInstance().connectPen(
                device, mBleGattCallback, mBlePenStreamCallback);
    }

    @Deprecated
    public void cancelStreamSubscription(SubscribeRemoteStream stream) throws StreamException {
    }

    /**
     * 释放view&data
     */
    public void releaseResources() {
        Tools.log(TAG, "releaseViewDataNotFinish");
        // Releases views without finishing. Events are ignored from here on, topView is cleared
        // and set to null, interaction dialogs close, the menus are released for the current
        // layout, board sources are cleared and the stream type flag is reset. releaseViewData
        // adds finish().
        isAudioOnly = true;
        if (topView != null) {
            topView.clearViews();
            topView = null;
        }
        if (interactView != null) {
            interactView.dismissAll();
        }
        if (classType == 1) {
            menuLeftView.start();
        } else if (classType == 0) {
            docMenuView.releaseViewData();
            menuView.release();
        }
        if (boardView != null) {
            boardView.clearAllViewSource();
        }
        // 重置流类型
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    void showCameraPermissionDenied() {
        Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
    }

    /**
     * 更新当前用户的PPT触发状态
     *
     * @param userId
     * @param play
     */
    public void updatePptTrigger(String userId, boolean play) {
        // Only the own user id changes the board, and only when the value differs from
        // isPlayingAudio. In class type 0 the menu first refreshes its user list for any user.
        boolean isMe = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
        if (classType == 1) {
            if (!isMe) {
                // 非当前用户 不处理
                return;
            }
            if (boardView != null && play != isPlayingAudio) {
                isPlayingAudio = play;
                boardView.setPPTTrigger(isPlayingAudio);
            }
        } else if (classType == 0) {
            if (menuView != null) {
                menuView.notifyUserListChanged();
            }
            if (!isMe) {
                // 非当前用户 不处理
                return;
            }
            if (boardView != null && play != isPlayingAudio) {
                isPlayingAudio = play;
                boardView.setPPTTrigger(isPlayingAudio);
            }
        }
    }

    /**
     * 相机权限
     *
     * @param callback
     */
    public void requestCameraPermission(PermissionRequest callback) {
        // Rationale dialog for a permission request: allow proceeds and deny cancels, and it
        // cannot be dismissed without a choice.
        new AlertDialog.Builder(DocRoomActivity.this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        callback.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        callback.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("当前应用需要开启相机扫码和进行推流")
                .show();
    }

    /**
     * Answers userListListener.
     */
    public abstract boolean isPreviewSupported();

    @Override
    public void beforeSetContentView() {
        // classType must be set before initView, which picks the layout from it.
        boolean isOneOne = roomType == 1 || roomType == 2 || roomType == 3;
        classType = isOneOne ? 1 : 0;
        if (roomType == 2 || roomType == 3) {
            aspectRatio = (double) 4 / 3;
        }
    } // 房间类型

    /**
     * Runs after the views exist. It initializes the overlay drawing view, sizes the board, sets
     * up feedback and board chat, and prepares the pen for talkers. It also applies the room's
     * default chat text size and binds the screen-capture service when feedback is allowed.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        litterBoardDrawView.initWhiteBoard(userAccount, roomId);

        layoutBoard();

        if (classType == 1) {
            feedBackView.updateViews(false);
            menuLeftView.refreshFeedback();
        } else {
            feedBackView.initData();
        }

        boardChatView.refreshVisibility(this);

        // 判断当前用户是否有智能笔权限
        if (userRole == CCAtlasClient.TALKER) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int roomPracticingStatus = practiceInfo.getRoomPracticingStatus();
            int practiceVisible = practiceInfo.getStatus();
            // For this package name the bytes come from BlePenManager instead.
            if (TextUtils.equals(context.getPackageName(), "com.bokecc.ccsskt.example")) {
                bleLicense = BlePenManager.getBleDevice();
            }
            if (bleLicense != null) {
                Tools.log(TAG, "have ble permission");
                initPenDevice(bleLicense);

                if (roomPracticingStatus == 1) {
                    practicing = true;
                    // The start time passed to the board is the server start plus
                    // joinDurationMillis plus 1000, for example 5000 + 2000 + 1000 = 8000. The
                    // start time stored in practiceInfo is then set to 0.
                    long startTime = practiceInfo.getStartTime() + joinDurationMillis + 1000;
                    practiceInfo.setStartTime(0);
                    boardView.handlePracticeEvent(roomPracticingStatus, practiceInfo.getTeacherSubUserId(), startTime, true);
                    boardView.setPracticeVisible(practiceVisible);

                    if (practiceVisible == 0 && smartPenDialog.isDialogShowing()) {
                        smartPenDialog.dismiss();
                    }
                }
            } else {
                Tools.logw(TAG, "bleLicenseKey is null");
            }
        } else {
            Tools.logw(TAG, "No Bluetooth device access for mRole:" + userRole);
        }

        // 默认字号大小
        int fontSize = CCAtlasClient.getInstance().getFontSize();
        // Only when the user has not saved a size: font size 0, 1 and 2 map to 10, 13 and 16, and
        // any other value to 10. The result is saved and applied.
        if (fontSize != -1 && SharedPreferencesUtils.getInt(this, "chatTextSize", -1) == -1) {
            int chooseSize = 10;
            switch (fontSize) {
                case 0:
                    chooseSize = 10;
                    break;
                case 1:
                    chooseSize = 13;
                    break;
                case 2:
                    chooseSize = 16;
                    break;
            }
            SharedPreferencesUtils.saveInt(this, "chatTextSize", chooseSize);
            selectPage(chooseSize);
        }

        // 判断互动信息中投稿开关是否打开
        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        // The service connection forwards a ready MediaProjection to the feedback view for a
        // screenshot, then starts the service again with flag -1.
        if (interactBean != null && interactBean.isAllow_feedback()) {
            serviceIntent = new Intent(DocRoomActivity.this, CCMediaProjectService.class);
            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 512, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (binder != null) {
                        CCMediaProjectService.LocalBinder localBinder = (CCMediaProjectService.LocalBinder) binder;
                        if (localBinder.getService() != null) {
                            localBinder.getService().setProjectionCallback(new CCMediaProjectService.MediaProjectionCallback() {
                                @Override
                                public void onProjectionReady(MediaProjection mediaProjection) {
                                    if (PatchProxy.proxy(new Object[]{mediaProjection}, this, changeQuickRedirect, false, 513, new Class[]{MediaProjection.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (mediaProjection != null) {
                                        feedBackView.captureScreen(mediaProjection, DocRoomActivity.this);
                                    }
                                    Intent intent = new Intent(DocRoomActivity.this, CCMediaProjectService.class);
                                    intent.putExtra("flag", -1);
                                    startService(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

            };
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void forceExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Sends a video from the board back to the top strip and records 3. Class type 1 pauses board
     * stream video first. The top tile stays marked when the same user is in the
     * picture-in-picture. Remote videos must be found among the board's subscriptions; otherwise
     * nothing moves.
     */
    public void restoreVideo(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 379, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 3);
        if (classType == 1) {
            boardView.pauseStreamVideo();
        }
        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardView.removeStreamView(localVideoView, 0);
            topView.setPipUpdate(false);
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
        } else {
            //handle remote video
            SubscribeRemoteStream subscribeRemoteStream = null;
            for (String remoteStreamId : boardView.getSubscribeRemoteStreams().keySet()) {
                if (domVideoBean.getValue().getData().getProperty().getStreamId().equals(remoteStreamId)) {
                    subscribeRemoteStream = boardView.getSubscribeRemoteStreams().get(remoteStreamId);
                }
            }
            if (subscribeRemoteStream == null) {
                return;
            }
            boardView.removeRemoteStream(subscribeRemoteStream, 0);
            topView.setPipUpdate(false);
            topView.updateRemoteVideoLocation(0, subscribeRemoteStream);
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateStreamState(subscribeRemoteStream.getUserId(), subscribeRemoteStream.getStreamId(), true, 10);
            } else {
                topView.updateStreamState(subscribeRemoteStream.getUserId(), subscribeRemoteStream.getStreamId(), false, 10);
            }
        }
    }

    @Deprecated
    public void handleRemoteStream(SubscribeRemoteStream remoteStream) throws StreamException {
    }

    /**
     * Opens a video as the document (double-click). It records 2, puts the local or subscribed
     * remote video on the board in mode 1 with an empty rect and marks its tile. A remote video's
     * cached sync message is dropped, and a local video already on the board is left alone.
     */
    public void loadDocument(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 380, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 2);

        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            }
            localVideoView.setLocalVideoLocation(1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(1, localVideoView);
            topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localVideoView, 1, 0.0, 0.0, 0.0, 0.0);
        } else {
            SubscribeRemoteStream remoteStream = topView.getAllSubscribeRemoteStream().get(domVideoBean.getValue().getData().getProperty().getStreamId());
            if (remoteStream == null) {
                return;
            }
            boardView.setStreamRect(remoteStream, 1, 0.0, 0.0, 0.0, 0.0);
            topView.setPipUpdate(false);
            topView.updateRemoteVideoLocation(1, remoteStream);
            topView.updateStreamState(remoteStream.getUserId(), remoteStream.getStreamId(), true, 10);
            removeDocPage(domVideoBean.getValue().getData().getProperty().getStreamId());
        }
    }

    /**
     * Returns a double-clicked video from the board to the top strip and records 5. The local view
     * leaves board mode 1; a remote one is found among the board's video views by stream id. The
     * tile stays marked when the same user is in the picture-in-picture.
     */
    public void minimizeVideo(final DomVideoBean domVideoBean) {
        if (PatchProxy.proxy(new Object[]{domVideoBean}, this, changeQuickRedirect, false, 381, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        pageIdIndexMap.put(buildDocUrl(domVideoBean), 5);
        if (classType == 1) {
            boardView.pauseStreamVideo();
        }
        if (localVideoView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardView.removeStreamView(localVideoView, 1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(0, localVideoView);
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
        } else {
            VideoStreamView videoStreamView = null;
            for (VideoStreamView item : boardView.getVideoStreamViews()) {
                if (item.getStream().getRemoteStream() != null && domVideoBean.getValue().getData().getProperty().getStreamId().equals(item.getStream().getRemoteStream().getStreamId())) {
                    videoStreamView = item;
                    break;
                }
            }
            if (videoStreamView == null) {
                return;
            }
            boardView.removeRemoteStream(videoStreamView.getStream(), 1);
            topView.setPipUpdate(false);
            topView.updateLocalVideoLocation(0, videoStreamView);

            // An empty stream id is passed when the view has no stream.
            String streamId = "";
            if (videoStreamView.getStream() != null) {
                streamId = videoStreamView.getStream().getStreamId();
            }
            if (isPaintMode && domVideoBean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) {
                topView.updateStreamState(videoStreamView.getUserId(), streamId, true, 10);
            } else {
                topView.updateStreamState(videoStreamView.getUserId(), streamId, false, 10);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc_activity_room_layout;
    }

    /**
     * Stores the on-mic status into docScale on the UI thread. When called from another thread the
     * store is posted, so an immediate read can still see the old value. Status 3 also shows the
     * on-mic toast.
     */
    public void setOnMicStatus(final int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 373, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                docScale = status;
                if (status == 3) {
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }

    /**
     * Group end. true shows the exit layout, sets hasExited and starts the countdown, which ends
     * in stopPublishing(true). false skips the countdown and calls stopPublishing(false) now.
     */
    public void setHintVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 404, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            countdownLayoutA.setVisibility(View.VISIBLE);
            hasExited = true;
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            stopPublishing(isVisible);
        }
    }
    protected TextView bottomText;
    // 上课倒计时
    protected View groupTitleLayout;
    protected View groupTitleTimeLayout;
    protected TextView groupTitleTime;
    protected View groupViewC;
    protected TextView groupTitle;

    private interface DocPagesCallback {
        void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> pages);

        void onPagesFailed();
    }

    private interface DocPagesResultCallback {
        void onPagesResult(JSONArray array, ArrayList<DocPageInfo> pages);

        void onPagesError();
    }

    /**
     * Looks up and wires every view. The board container gets the 1v1 or 1vn layout by classType
     * before the views inside it are found, so this must run after beforeSetContentView. Menus,
     * chat and the doc menu are chosen per layout, and the pen dialogs are looked up only for
     * talkers.
     */
    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cc_room_root_layout);
        // 评价
        feedBackView = (CCFeedBackView) findViewById(R.id.feedback_view);
        feedBackView.setFeedbackViewListener(new CCFeedBackView.FeedbackListener() {
            @Override
            public void onRequestRecordPermission() {
                MeetingRoomPermissions.requestAudioPermission(DocRoomActivity.this);
            }

            @Override
            public void onFileChooser(Intent intent) {
                // The chosen file comes back to onActivityResult under code 112.
                startActivityForResult(intent, 112);
            }
        });
        // 举手白板
        requestHelpView = (RequestHelpView) findViewById(R.id.requestHelpView);

        /* 初始化选组空间 上课提示框 上课倒计时布局 关闭按钮*/
        selectGroupView = (CCSelectGroupView) findViewById(R.id.select_group_view); // 选组布局
        groupTitleLayout = findViewById(R.id.ll_group_title); // 我的组号
        groupTitleTimeLayout = findViewById(R.id.ll_group_title_time); // 上课还有 。。。
        groupTitleTime = (TextView) findViewById(R.id.tv_group_title_time);
        // 分组上课提示框
        classRemindGroupView = (CLassRemindGroupView) findViewById(R.id.cc_remind_view);
        classRemindGroupView.setClickCloseListener(new CLassRemindGroupView.CloseListener() {
            @Override
            public void onClose() {
                // Closing the reminder starts the group countdown helper.
                groupHelper.setRunning(true); // 倒计时开始
            }
        });
        groupViewC = findViewById(R.id.time_des);
        groupHelper = new CountdownHelper(); // 倒计时

        // 初始化涂鸦层
        litterBoardDrawView = (LitterBoardDrawView) findViewById(R.id.litter_white_board);
        Tools.log("litterBoardDrawView", "mAccountId = " + userAccount + "," + "is_main = " + isGroupStart + ",mRoomid = " + roomId);

        litterBoardDrawView.setOnClickAlbumListener(new LitterBoardDrawView.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                MeetingRoomPermissions.requestMediaPermission(DocRoomActivity.this);
            }
        });
        // 白板视频布局真正容器
        ViewGroup boardLayout = findViewById(R.id.cc_activity_room_board_fl);
        if (classType == 1) {
            boardLayout.addView(getLayoutInflater().inflate(R.layout.cc_activity_room_1v1_layout, null));
        } else {
            boardLayout.addView(getLayoutInflater().inflate(R.layout.cc_activity_room_1vn_layout, null));
        }
        rushAnswerView = (CCRushAnswerView) findViewById(R.id.rush_answer);
        // 初始化顶端布局View
        topView = (CCTopView) findViewById(R.id.cc_activity_room_top_video_view);
        topView.setRoomType(roomType);
        topView.setLayout(roomType, new VideoAdapter.OnUpMaiListener() {
            @Override
            public void onRequestMai() {
                onRoomReady();
            }

            @Override
            public void onCancelMai() {
            }

        });

        pipView = (CCPipView) findViewById(R.id.cc_activity_room_pip_view);
        // 初始化右侧弹窗交互布局
        interactView = new InteractDialogController(this, classType);
        // 背景图片
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        contentView = findViewById(R.id.student_room_status_tip);
        statusText = (TextView) findViewById(R.id.student_room_status_tip_tv);
        if (roomType == 4) {
            statusText.setText(Tools.getString(R.string.no_meeting_tip));
        }

        cupView = (CupView) findViewById(R.id.room_cup_view);
        rollDiceView = (RollDiceView) findViewById(R.id.roll_dice_view);

        boardChatView = (CCBoardChatView) findViewById(R.id.boardChatView);
        boardChatView.setRoomType(roomType);
        if (classType == 1) {
            boardChatView.setVisibility(View.GONE);
        } else {
            boardChatView.setVisibility(View.VISIBLE);
        }
        boardView = (CCBoardViewGroup) findViewById(R.id.cc_activity_room_board_view);
        // The board reports its events (a pen practice's connect and disconnect, documents) from
        // the start; layoutBoard sets the same listener again with the text input.
        boardView.setBoardListener(boardListener);
        DragUtils.setRoundOutline(boardView, 5);
        boardView.setOnZoomClickListener(new CCBoardViewGroup.ZoomListener() {
            @Override
            public void onZoomChange(boolean isZoom, int leftMargin, int topMargin) {
                boardZoomed = isZoom;
                LinearLayout.LayoutParams lp;
                if (isZoom) {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.VISIBLE) {
                        simpleChatView.setVisibility(View.GONE);
                    }
                    interactView.setVoteMargins(Tools.dipToPixel(4.0F) + leftMargin, leftMargin, topMargin);

                    // 白板和视频布局 在放大逻辑里设置大小，以及位置
                    boardView.setSize(boardWidth2, boardHeight2);
                    lp = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                    lp.leftMargin = boardLeftMargin;
                    lp.topMargin = boardBaseTop;
                } else {
                    if (simpleChatView != null && simpleChatView.getVisibility() == View.GONE) {
                        simpleChatView.setVisibility(View.VISIBLE);
                    }
                    if (classType != 1) {
                        interactView.setVoteMargins(docOffset, docOffset, topView.getTopVideoHeight());
                        return;
                    }
                    interactView.setVoteMargins(boardLeftMargin, boardLeftMargin + boardMarginTop, Tools.dipToPixel(4.0F));

                    boardView.setSize(boardWidth2, boardHeight2);
                    lp = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                    lp.leftMargin = boardLeftMargin;
                    lp.topMargin = boardBaseTop + DensityUtil.dp2px(context, 38.0F);
                }
                boardView.setLayoutParams(lp);
            }
        });
        boardView.setStreamViewRoomType(roomType);
        final int role = userRole;
        // State and actions the menus query: live time, room name and id, camera, microphone,
        // mirror and front camera, hands up, refresh and feedback.
        MenuStateProvider menuStateProvider = new MenuStateProvider() {
            @Override
            public long getLiveTime() {
                // The live time string is parsed as a long; the result is 0 when the room is not
                // live or the string is not a number.
                try {
                    if (atlasClient.isRoomLive()) {
                        return Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
                return 0;
            }

            @Override
            public String getRoomName() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomName();
                }
                return "";
            }

            @Override
            public void onStartClass() {
                onCourseStart();
            }

            // Camera toggle: the client's video is enabled or disabled, cameraEnabled is updated
            // and a log entry is written.
            @Override
            public void onCameraChange(boolean isUp) {
                if (isUp) {
                    atlasClient.enableVideo(true);
                    cameraEnabled = true;
                    CCYktLogManager.openCameraLog();// 摄像头打开日志
                } else {
                    atlasClient.disableVideo(true);
                    cameraEnabled = false;
                    CCYktLogManager.closeCameraLog();// 摄像头回收日志
                }
            }

            @Override
            public boolean isCameraOpen() {
                return cameraEnabled;
            }

            // Microphone toggle; isVideoEnabled holds the result, and isMicOpen reports it.
            @Override
            public void onMicChange(boolean isUp) {
                if (isUp) {
                    atlasClient.enableAudio(true);
                    isVideoEnabled = true;
                    CCYktLogManager.openMicPhoneLog();// 开启麦克风日志
                } else {
                    atlasClient.disableAudio(true);
                    isVideoEnabled = false;
                    CCYktLogManager.closeMicPhoneLog();// 关闭麦克风日志
                }
            }

            // Switching to the front camera (isUp) applies the saved mirror setting; switching to
            // the back camera turns mirroring off.
            @Override
            public void onSwitchCamera(boolean isUp) {
                if (!isUp)
                    atlasClient.setLocalVideoMirror(false);
                else
                    atlasClient.setLocalVideoMirror(isChatEnabled);
                atlasClient.switchCamera();
                isRushEnabled = isUp;
            }

            @Override
            public void onMirrorChange(boolean isUp) {
                atlasClient.setLocalVideoMirror(isUp);
                isChatEnabled = isUp;
            }

            @Override
            public boolean isFrontCamera() {
                return isRushEnabled;
            }

            @Override
            public boolean isMicOpen() {
                return isVideoEnabled;
            }

            @Override
            public boolean isMirror() {
                return isChatEnabled;
            }


            // handUp is the current state: true lowers the hand and false raises it. On success,
            // presenter mode becomes the opposite of handUp.
            @Override
            public void onHandsUp(final boolean handUp) {
                showLoading();
                CCAtlasClient client = CCAtlasClient.getInstance();
                if (handUp) {
                    client.handsDown(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void obj) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.setPresenterMode(!handUp);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            DragUtils.showToast(msg);
                        }
                    });
                } else {
                    client.handsup(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void obj) {
                            dismissLoading();
                            if (menuView != null) {
                                menuView.setPresenterMode(!handUp);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                            DragUtils.showToast(msg);
                        }
                    });
                }
            }

            // The refresh button rejoins the room through handDownAndUnpublish.
            @Override
            public void onRefresh() {
                Tools.log(TAG, "主动点击刷新按钮");
                handDownAndUnpublish();
            }

            @Override
            public void onResetViews() {
                initViews();
            }

            @Override
            public void onShowFeedback() {
                feedBackView.showFeedBackPanel();
            }

            @Override
            public void onOpenFeedback() {
                feedBackView.openFeedBack(DocRoomActivity.this);
            }

            @Override
            public String getRoomId() {
                Room room = CCAtlasClient.getInstance().getRoom();
                if (room != null) {
                    return room.getRoomId();
                }
                return "";
            }
        };
        // Chat activity sets chatMessageReceived, which stops onStop from calling bindViews.
        ChatView.OperationListener tempListener = new ChatView.OperationListener() {
            @Override
            public void onMessageSend() {
                chatMessageReceived = true;
            }

            @Override
            public void onMessageReceive() {
                chatMessageReceived = true;
            }
        };
        // The doc menu reuses the board's menu listener.
        ChatMenuCallback menuCallback = boardView.getDocMenuListener();
        // Presenters and assistants get teacher controls on the board and in the menus.
        boardView.setAuthTeacher(role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT);
        if (classType == 1) {
            menuLeftView = findViewById(R.id.menu_view_left_1V1);
            menuLeftView.bindListener(role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT, menuStateProvider);
            menuLeftView.setMicClickStatus(true);
            menuLeftView.setRoomType(roomType);
            ChatView chatView = findViewById(R.id.menu_chat_view);
            chatView.setCloseEnable(true);
            simpleChatView = findViewById(R.id.simple_chat_view);
            simpleChatView.setChatView(chatView);
            simpleChatView.setVisibility(View.VISIBLE);
            simpleChatView.setChatListener(tempListener);
            menuLeftView.setVisibility(View.VISIBLE);
        } else if (classType == 0) {
            menuView = findViewById(R.id.menu_view_rl);
            menuView.setVisibility(View.VISIBLE);
            menuView.setRoomType(roomType);
            menuView.setUserListRole(userRole);
            menuView.init(context, role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT, menuStateProvider, new DocMenuVisibilityHandler(), userListListener, chatPanelListener, userSelectListener);
            docMenuView = findViewById(R.id.menu_view_left);
            docMenuView.setVisibility(View.VISIBLE);
            docMenuView.initTools(context, role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT, menuCallback);
            // Doc menu selection. Type 3 entries reopen as video sources on the board, and other
            // types turn the multimedia trigger on. The list is enabled again after each choice.
            docMenuView.setListener(new DocMenuView.DocMenuViewListener() {
                @Override
                public void onDocSelected(DocListBean docListBean) {
                    if (docListBean.getType() != 3) {
                        if (boardView != null) {
                            boardView.setMultiMediaTrigger(true, false);
                        }
                    } else {
                        if (boardView != null) {
                            boardView.addVideoSource(null, docListBean.getId(), null, true);
                        }
                    }
                    docMenuView.setDocListEnabled(true);
                }

                @Override
                public void onDocListVisibilityChanged(boolean b) {
                }

                @Override
                public void onDocListOpened() {
                    setBoardPaintable(true);
                }

                @Override
                public void onDocListClosed() {
                    setBoardViewable(true);
                }
            });
            menuView.setChatListener(tempListener);
        }

        if (userRole == CCAtlasClient.TALKER) {
            smartPenDialog = (CCSmartPenDialog) findViewById(R.id.smart_pen_view);
            lowBatteryDialog = (CCLowBatteryDialog) findViewById(R.id.smart_pen_low_battery_view);
            // Pen dialog actions. Rescan reruns connectPen(). Choosing a device connects it,
            // dropping a scan in progress first. Disconnect stores a marker under the pen
            // preference key and disconnects the current pen. Stopping the scan or closing the
            // dialog drops a connection attempt in progress.
            smartPenDialog.setListener(new CCSmartPenDialog.PenStateListener() {

                @Override
                public void onRescan() {
                    connectPen();
                }

                @Override
                public void onDeviceConnect(BleDevice bleDevice) {
                    if (bleConnecting) {
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                    connectPen(bleDevice);
                }

                @Override
                public void onDisconnect() {
                    SPUtil spUtil = SPUtil.getIntsance();
                    spUtil.put("cc_ble_device_connect", "bleStr");
                    PenStreamManager.getInstance().disconnectDevice(mBleDevice);
                }

                @Override
                public void onStopScan() {
                    if (bleConnecting) {
                        bleConnecting = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }

                @Override
                public void onClose() {
                    if (bleConnecting) {
                        bleConnecting = false;
                        try {
                            PenStreamManager.getInstance().disconnect();
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                }
            });
        }

        groupButton = (ImageView) findViewById(R.id.cc_group_button);
        groupButton.setVisibility(View.GONE);
        groupLoadingRoot = (LinearLayout) findViewById(R.id.group_loading_root);
        groupLoadingRoot.setVisibility(View.GONE);
        groupLoadingText = (TextView) findViewById(R.id.group_loading_text);
        groupTitle = (TextView) findViewById(R.id.group_title);
        groupLoadingAnim = (ImageView) findViewById(R.id.group_loading_anim);
        // Opens a fresh join dialog only when the group needs confirming (checkGroup 1) and this
        // user has a group; an open dialog is dismissed first.
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupBean != null && groupBean.getCheckGroup() == 1 && groupBean.getCcGroupUser() != null) {
                    if (groupDialog != null && groupDialog.isShowing()) {
                        groupDialog.dismiss();
                    }
                    groupDialog = null;
                    groupDialog = new JoinGroupDialog(DocRoomActivity.this, groupBean.getGroupName(), groupDialogListener);
                    groupDialog.show();
                }
            }
        });
        groupGuideLayout = (LinearLayout) findViewById(R.id.cc_group_remind);
        bottomText = (TextView) findViewById(R.id.cc_group_guide_button);
        bottomText.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));
        // Dismissing the guide stores false under group_guide, so onLaterJoin does not show it
        // again.
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("com_bokecc_saas_roomui_sp", Context.MODE_PRIVATE).edit();
                editor.putBoolean("group_guide", false);
                editor.commit();
                groupGuideLayout.setVisibility(View.GONE);
            }
        });

        // Views used by countdownRunnable. A is the exit layout shown by setHintVisible, and B is
        // the enter layout shown by setExitCountdown.
        countdownImageOne = (ImageView) findViewById(R.id.group_anim_img1);
        countdownImageTwo = (ImageView) findViewById(R.id.group_anim_img2);
        countdownLayoutA = findViewById(R.id.cc_dialog_exit_group_root);
        countdownLayoutB = findViewById(R.id.cc_dialog_enter_group_root);
    }
    /**
     * Cleared when results for the picker, Bluetooth and location requests come back.
     */
    private boolean pendingPermission;
    protected CountdownHelper countdownHelper;

/**
 * Replays the cached sync message for key as history; an unknown key does nothing.
 */
public void showDocPage(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 385, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String pageId = this.docPageMap.get(key);
        if (pageId == null) {
            return;
        }
        handleDomSync(pageId, null, 0);
    }

/**
 * Group start. true clears hasExited, shows the enter layout and starts the countdown, which ends
 * in exitRoom2. false calls exitRoom2 at once.
 */
public void setExitCountdown(boolean start) {
        if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (start) {
            this.hasExited = false;
            this.countdownLayoutB.setVisibility(View.VISIBLE);
            this.handler.postDelayed(this.countdownRunnable, 1000L);
        } else {
            exitRoom2();
        }
    }

/**
 * Drops a cached sync message from this map and from the top view's copy.
 */
public void removeDocPage(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
        if (concurrentHashMap != null) {
            concurrentHashMap.remove(key);
        }
        if (this.topView != null) {
            this.topView.removeDomHistory(key);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 396, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 0, 1, 2, 4 and 5 return an image that is handed on by its request code
        if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 4 || requestCode == 5) {
            this.pendingPermission = false;
            Tools.loge("QQ", "openSystemAlbum:true");
            new ImageSelectHelper(this, requestCode, intent, new ImageSelectHelper.PhotoSelectCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageReady(String path, int width, int height) {
                    if (PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 489, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Code 0 sends the image to chat. Codes 1 and 2 set it as a board page, and
                    // code 2 also calls enableVideo(false) when cameraEnabled is set. Codes 4 and
                    // 5 draw it on the overlay view.
                    int code = requestCode;
                    if (code != 0) {
                        if (code != 1) {
                            if (code != 2) {
                                if (code != 4 && code != 5) {
                                    return;
                                }
                                LitterBoardDrawView litterBoardDrawView = DocRoomActivity.this.litterBoardDrawView;
                                if (litterBoardDrawView != null) {
                                    litterBoardDrawView.drawImage(path, width, height);
                                }
                                return;
                            }
                            if (DocRoomActivity.this.cameraEnabled) {
                                CCAtlasClient.getInstance().enableVideo(false);
                            }
                        }
                        if (DocRoomActivity.this.boardView != null) {
                            DocRoomActivity.this.boardView.setDocPageSize(path, width, height);
                            return;
                        }
                        return;
                    }
                    // In roomType 3 the image goes to each presenter; otherwise it goes to the
                    // chosen chat user, or to the chat as a whole when no user is chosen.
                    if (DocRoomActivity.this.roomType == 3) {
                        Iterator<CCUser> it = CCAtlasClient.getInstance().getUserList().iterator();
                        while (it.hasNext()) {
                            CCUser next = it.next();
                            if (next.getUserRole() == CCAtlasClient.PRESENTER) {
                                ImageMessageSender.getInstance().sendImageToUser(path, next);
                            }
                        }
                        return;
                    }
                    if (DocRoomActivity.this.currentUser == null) {
                        ImageMessageSender.getInstance().sendImage(path);
                    } else {
                        ImageMessageSender.getInstance().sendImageToUser(path, DocRoomActivity.this.currentUser);
                    }
                }
            });
            return;
        }
        if (requestCode == 13) {
            this.pendingPermission = false;
            // -1 is RESULT_OK: Bluetooth is on, so pen setup starts again.
            if (resultCode == -1) {
                connectPen();
                return;
            } else {
                Tools.showToast(R.string.cc_pan_no_permissions, false);
                return;
            }
        }
        if (requestCode == 111) {
            this.pendingPermission = false;
            return;
        }
        // Screen-capture consent. On API 29 and above, the result goes to the service started in
        // the foreground, which later hands back a MediaProjection through initData's callback.
        // Older versions get the projection here.
        if (requestCode == 3) {
            if (resultCode != -1) {
                if (resultCode == 0) {
                    Tools.log(this.TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
                }
            } else {
                if (Build.VERSION.SDK_INT > 28) {
                    if (this.serviceIntent != null) {
                        this.serviceIntent.putExtra("code", resultCode);
                        this.serviceIntent.putExtra("data", intent);
                        this.serviceIntent.putExtra("flag", 0);
                        startForegroundService(this.serviceIntent);
                        return;
                    }
                    return;
                }
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService("media_projection");
                MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);
                if (mediaProjection == null) {
                    Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
                    Tools.log(this.TAG, "onActivityResult?系统版本过低，截屏失败");
                    return;
                } else {
                    this.feedBackView.captureScreen(mediaProjection, this);
                    return;
                }
            }
        }
        if (requestCode == 112) {
            // An empty array tells the chooser that nothing was picked.
            if (intent == null || intent.getData() == null) {
                this.feedBackView.onFileChosen(new Uri[0]);
            } else {
                this.feedBackView.onFileChosen(new Uri[]{intent.getData()});
            }
        }
    }

    /**
     * The keyboard resize workaround is applied unless the device is a pad with a navigation bar.
     * Listeners and permission arrays are set up after super.onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 328, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(this.TAG, "onLifeRecycle onCreate");
        super.onCreate(bundle);
        CCYktLogManager.onLifeRecycleLog("onCreate");
        if (!SoftKeyboardUtil.isPad(this) || !SoftKeyboardUtil.checkDeviceHasNavigationBar(this)) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        registerListeners();
        SPUtil.getIntsance().put("setTeacherPermission", false);
        initPermissions();
    }

    /**
     * Cleans up inside one try, so an exception skips the remaining steps, but super.onDestroy
     * still runs. The pen, board, caches, sound, drawing view, countdowns, receivers and capture
     * service are released, and the service is unbound before it is stopped.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onDestroy");
        CCYktLogManager.onLifeRecycleLog("onDestroy");
        try {
            if (this.atlasClient.getInteractBean().isSwitch_background()) {
                bindViews();
            }
            HashMap<String, Long> hashMap = this.docReceiveTimes;
            if (hashMap != null) {
                hashMap.clear();
            }
            if (this.mBleDevice != null) {
                PenStreamManager.getInstance().disconnectDevice(this.mBleDevice);
            }
            this.adapterListener = null;
            if (this.boardView != null) {
                this.boardView.clearAllViewSource();
            }
            ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
            if (concurrentHashMap != null) {
                concurrentHashMap.clear();
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
            LitterBoardDrawView litterBoardDrawView = this.litterBoardDrawView;
            if (litterBoardDrawView != null) {
                litterBoardDrawView.release();
            }
            CountdownHelper countdownHelper = this.countdownHelper;
            if (countdownHelper != null) {
                countdownHelper.release();
            }
            if (this.chatPanelListener != null) {
                this.chatPanelListener = null;
            }
            this.handler.removeCallbacks(this.countdownRunnable);
            CupView cupView = this.cupView;
            if (cupView != null) {
                cupView.release();
            }
            ScreenStateMonitor screenStateMonitor = this.eventListener;
            if (screenStateMonitor != null) {
                screenStateMonitor.unregisterReceiver();
            }
            HomeKeyReceiver homeKeyReceiver = this.closeDialogReceiver;
            if (homeKeyReceiver != null) {
                unregisterReceiver(homeKeyReceiver);
                this.closeDialogReceiver.setHomeKeyListener(null);
            }
            ServiceConnection serviceConnection = this.serviceConnection;
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            Intent intent = this.serviceIntent;
            if (intent != null) {
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handleException(this.TAG, e);
        }
        super.onDestroy();
    }

    /**
     * Routes room events by code. Frequent codes are not logged, and once isAudioOnly is set every
     * event is dropped. Each case reads event.obj, obj2 and obj3 as the types its code carries,
     * and an exception in any case ends in the outer catch.
     */
    @Override
    public void onInteractEvent(MyEBEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 363, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (event.what != 4097
                    && event.what != 4469
                    && event.what != 4212
                    && event.what != 4241
                    && event.what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            if (isAudioOnly) {
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }
            switch (event.what) {
                // Code 1 shows its text, then falls through to refresh the views and the audience
                // count.
                case 1:
                    DragUtils.showToast((String) event.obj);
                    // 继续执行下方的人数刷新
                case 4097:
                    if (topView != null) {
                        topView.refreshAllViews();
                    }
                    if (menuView != null) {
                        menuView.setAuditorNumNum((Integer) event.obj2);
                    }
                    break;
                // 收到消息
                case 4096:
                    // Chat messages go to both the menu chat and the board chat in class type 0,
                    // and to the simple chat in class type 1.
                    if (classType == 0) {
                        menuView.addChatMessage((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                    } else if (classType == 1) {
                        simpleChatView.addChatEntity((ChatEntity) event.obj);
                    }
                    break;
                // User list change: the menus, group members, the top strip and the group picker
                // refresh, and board stream video pauses.
                case 4098:
                    if (classType == 1 && menuLeftView != null) {
                        menuLeftView.show();
                    } else if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers();
                        }
                    }
                    if (topView != null) {
                        topView.refreshUserList();
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    if (selectGroupView != null) {
                        selectGroupView.refreshNoGroupUsers();
                    }
                    break;
                // On-mic list: while docScale is 1, this user's place among them is recomputed.
                case 4101: {
                    ArrayList<CCUser> lianmaiUser = (ArrayList<CCUser>) event.obj;
                    if (docScale == 1) {
                        sortLianmaiUsers(lianmaiUser);
                    }
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers(); // 刷新分组成员列表
                        }
                    }
                    break;
                }
                // 被踢出房间
                case 4102:
                    // Set before leaving so that further events are dropped; both outcomes release
                    // views and show the kick-out dialog.
                    isAudioOnly = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void fromCode) {
                            if (PatchProxy.proxy(new Object[]{fromCode}, this, changeQuickRedirect, false, 470, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 471, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }
                    });
                    break;
                // Connection state shown in the menu: 4103 sets it connected and 4104
                // disconnected.
                case 4103:
                    if (menuView != null) {
                        menuView.setConnectionState(true);
                    }
                    break;
                case 4104:
                    if (menuView != null) {
                        menuView.setConnectionState(false);
                    }
                    break;
                // Stream error: a dialog is shown, then the stream is unpublished.
                case 4116:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    unpublishStream();
                    break;
                // 频繁进出房间被封
                case 4120: {
                    String blockMsg = Tools.getString(R.string.cc_saas_user_dead_line);
                    showExitDialogOneBtn(blockMsg);
                    break;
                }
                // Live start: subclasses reset, a start broadcast goes out, then startClass runs.
                case 4129: {
                    onSecondaryStateReset();
                    Intent intent = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(intent);
                    startClass();
                    break;
                }
                // 直播结束
                case 4130: {
                    Intent intent = new Intent("end_live_action");
                    if (litterBoardDrawView != null) {
                        litterBoardDrawView.closeWhiteBoard(litterBoardDrawView.getActivityId());
                    }
                    localBroadcastManager.sendBroadcast(intent);
                    // Outside a group, the status text changes and the room state resets.
                    if (!isGroupStart) {
                        statusText.setText("直播已结束，感谢观看！");
                        resetRoomState();
                    }
                    break;
                }
                // Audio permission change for user obj, with obj2 as the new state. The top tile
                // and the board view update. The room-wide flag decides whether non-teachers may
                // tap the mic, and the user's own state goes to the menu.
                case 4133: {
                    if (topView != null) {
                        topView.updateUserPermission((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 0);
                    }
                    if (boardView != null && boardView.getStreamVideoView((String) event.obj) != null) {
                        boardView.getStreamVideoView((String) event.obj).updateUserInfo();
                    }
                    if (boardView != null && boardView.isStreamSubscribed((String) event.obj)) {
                        boardView.setStreamViewMode((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 0);
                    }
                    boolean allowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    this.allowAudio = allowAudio;
                    if (classType == 1) {
                        if (userRole != CCAtlasClient.PRESENTER && userRole != CCAtlasClient.ASSISTANT) {
                            menuLeftView.setMicClickStatus(allowAudio);
                        }
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            isVideoEnabled = (Boolean) event.obj2;
                            menuLeftView.setMicStatus(isVideoEnabled);
                        }
                    } else if (classType == 0) {
                        if (userRole != CCAtlasClient.PRESENTER && userRole != CCAtlasClient.ASSISTANT) {
                            menuView.setMicClickStatus(allowAudio);
                        }
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            isVideoEnabled = (Boolean) event.obj2;
                            menuView.setMicStatus(isVideoEnabled);
                        }
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                // Camera permission change, the same shape as 4133 with mode 1; the user's own
                // state updates cameraEnabled and the menu.
                case 4134:
                    topView.updateUserPermission((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 1);
                    if (boardView.getStreamVideoView((String) event.obj) != null) {
                        boardView.getStreamVideoView((String) event.obj).updateUserInfo();
                    }
                    if (boardView.isStreamSubscribed((String) event.obj)) {
                        boardView.setStreamViewMode((String) event.obj, (Boolean) event.obj2, (boolean) event.obj3, 1);
                    }
                    if (classType == 1) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            cameraEnabled = (Boolean) event.obj2;
                            menuLeftView.setCameraStatus(cameraEnabled);
                        }
                    } else if (classType == 0) {
                        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(event.obj)) {
                            cameraEnabled = (Boolean) event.obj2;
                            menuView.setCameraStatus(cameraEnabled);
                        }
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                // Permission mode 2 for user obj, with false as the third argument.
                case 4147:
                    topView.updateUserPermission((String) event.obj, (Boolean) event.obj2, false, 2);
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                // Mode 3; the third argument says whether obj is this user.
                case 4149:
                    topView.updateUserPermission((String) event.obj, (Boolean) event.obj2, atlasClient.getUserIdInPusher().equals(event.obj), 3);
                    break;
                // A doc state update, then the video-key check on the same object.
                case 4152:
                    boardView.updateDocState("", (JSONObject) event.obj);
                    handleVideoKeyMessage((JSONObject) event.obj);
                    break;
                // Mode 4 also sets whether the board is clickable.
                case 4153:
                    topView.updateUserPermission((String) event.obj, (Boolean) event.obj2, false, 4);
                    boardView.setViewClickable((Boolean) event.obj2);
                    boardView.setViewClickable((Boolean) event.obj2);
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                // 大屏焦点
                case 4165: {
                    String focusId = (String) event.obj;
                    String type = (String) event.obj2;
                    if (type.equals("big")) {
                        bigScreenUserIds.add(focusId);
                    } else {
                        bigScreenUserIds.remove(focusId);
                    }
                    break;
                }
                // Reward to one user: lists refresh, a cup shows (not for inspectors) and the tile
                // gets state 7.
                case 4178: {
                    if (classType == 0) {
                        if (menuView != null) {
                            menuView.notifyUserListChanged();
                        }
                        if (roomGroupView != null) {
                            roomGroupView.refreshMembers(); // 刷新分组成员列表
                        }
                    }
                    SendReward reward = (SendReward) event.obj;
                    String userName = reward.getUserName();
                    if (userRole != CCAtlasClient.INSPECTOR) {
                        cupView.showCup(userName);
                    }
                    topView.updateUserState(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4182:
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_stop) + event.obj);
                    break;
                // 被强制退出房间
                case 4183:
                    showLoading();
                    atlasClient.leave(new CCAtlasCallBack<Void>() {
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Void fromCode) {
                            if (PatchProxy.proxy(new Object[]{fromCode}, this, changeQuickRedirect, false, 472, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 473, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseResources();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }
                    });
                    break;
                case 4196:
                    boardView.handlePageMessage((JSONObject) event.obj);
                    break;
                // 直播推流时网络优化失败
                case 4201: {
                    String netSwitchFailMsg = Tools.getString(R.string.cc_saas_line_optimize_fail);
                    showExitDialogOneBtn(netSwitchFailMsg);
                    break;
                }
                // Name change: the menu updates, teacher roles in class type 0 restart the menu,
                // and the tile gets state 8.
                case 4209: {
                    String msg = (String) event.obj;
                    if (menuView != null) {
                        menuView.updateUserName(msg);
                    }
                    if (classType == 0) {
                        if (menuView != null && (userRole == CCAtlasClient.PRESENTER || userRole == CCAtlasClient.ASSISTANT)) {
                            menuView.onStart();
                        }
                    }
                    topView.updateUserState(msg, true, 8);
                    break;
                }
                case 4210:
                    if (classType == 0 && menuView != null) {
                        menuView.notifyUserListChanged();
                    }
                    break;
                // Reward to everyone: the cup shows with no name.
                case 4211: {
                    if (classType == 0) {
                        menuView.notifyUserListChanged();
                    }
                    SendReward reward_All = (SendReward) event.obj;
                    if (userRole != CCAtlasClient.INSPECTOR) {
                        cupView.showCup("");
                    }
                    topView.updateUserState(reward_All.getUserId(), true, 7);
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4213://处理文档操作同步
                    onDocDomOperationSync((JSONArray) event.obj);
                    break;
                case 4215:
                    // A single live sync message, status 1.
                    handleDomSync((String) event.obj, null, 1);
                    break;
                // A user joins the top strip.
                case 4216: {
                    CCUser user = (CCUser) event.obj;
                    if (user != null && topView != null) {
                        topView.addUserView(user, false);
                    }
                    break;
                }
                // A user leaves the top strip.
                case 4217: {
                    CCUser user = (CCUser) event.obj;
                    if (user != null && topView != null) {
                        topView.removeUser(user);
                    }
                    break;
                }
                // Media removed by file id.
                case 4224: {
                    String fileId = (String) event.obj;
                    boardView.removeMediaById(fileId);
                    break;
                }
                // Class type 0 menus show a user's start or stop status.
                case 4227:
                    if (classType == 0) {
                        String nameMsg = (String) event.obj;
                        boolean isStart = (boolean) event.obj2;
                        if (menuView != null) {
                            menuView.updateUserStatus(nameMsg, isStart);
                        }
                    }
                    break;
                case 4228:
                    // Draw permission for user obj. Outside live, with a preview document shown,
                    // isPlayingAudio is reset so that the own PPT trigger is applied again even
                    // when unchanged.
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAuth = (boolean) event.obj2;
                        boardView.handleUserAuthDraw(userId, isAuth, true);
                        updateAuthDraw(userId, isAuth);
                        if (!CCAtlasClient.getInstance().isRoomLive() && !TextUtils.isEmpty(bleDeviceName)) { // 非直播状态下
                            isPlayingAudio = false;
                            boardView.handleUserTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true, true);
                            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                // Teacher status for user obj: stored and applied to the menus, then to the
                // board's teacher auth.
                case 4229: {
                    String userId = String.valueOf(event.obj);
                    boolean isAuth = (boolean) event.obj2;
                    onSetTeacherStatus(userId, isAuth);
                    boardView.handleTeacherAuth(userId, isAuth, false);
                    break;
                }
                // PPT trigger and board draw rights for user obj.
                case 4230: {
                    String uId = String.valueOf(event.obj);
                    boolean isTrue = (boolean) event.obj2;
                    updatePptTrigger(uId, isTrue);
                    boardView.setUserDrawAuth(uId, isTrue);
                    break;
                }
                // Stream disconnected: a dialog is shown, then the stream is unpublished.
                case 4231:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_disconnected));
                    unpublishStream();
                    break;
                case 4232:
                    // Practice start (1) or end (0), ignored for inspectors. On start, obj3 sets
                    // practice visibility, and a hidden practice closes an open pen dialog.
                    try {
                        if (userRole != CCAtlasClient.INSPECTOR) {
                            int action = (int) event.obj;
                            int practiceStatus = (int) event.obj3;
                            onPracticeStateChanged(action);
                            if (action == 1) {
                                boardView.setPracticeVisible(practiceStatus);
                                if (practiceStatus == 0
                                        && smartPenDialog.isDialogShowing()) {//关闭正在弹出的dialog
                                    smartPenDialog.dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                // The strip's user list refreshes and board stream video pauses.
                case 4240:
                    if (topView != null) {
                        topView.refreshUserList();
                    }
                    if (boardView != null) {
                        boardView.pauseStreamVideo();
                    }
                    break;
                // Sound levels: 4241 carries a list for the strip, and 4242 one stream's level.
                case 4241:
                    if (topView != null) {
                        topView.updateSoundLevels((List) event.obj2);
                    }
                    break;
                case 4242:
                    if (topView != null) {
                        topView.updateSoundLevel((CCStreamSoundLevelInfo) event.obj2);
                    }
                    break;
                // Draw permission change, like 4228 but without the preview-document step, and
                // with the menu updated before the board.
                case 4248:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAuth = (boolean) event.obj2;
                        updateAuthDraw(userId, isAuth);
                        boardView.handleUserAuthDraw(userId, isAuth, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                // Plays the star sound when obj is true.
                case 4249: {
                    boolean isReceived = (boolean) event.obj;
                    if (isReceived) {
                        playStarSound();
                    }
                    break;
                }
                case 4356: {
                    // PPT refresh for this user. A one-shot PageLoadListener replays the history
                    // as status 3, restores the trigger for the user's role and reports 1. On
                    // failure it re-enables refresh and reports 0.
                    PPTRefreshInfo info = (PPTRefreshInfo) event.obj;
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(info.getUserId())) {
                        setPageListener(new PageLoadListener() {
                            ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> docPageArrayList) {
                                if (PatchProxy.proxy(new Object[]{array,
                                        docPageArrayList}, this, changeQuickRedirect, false, 474, new Class[]{JSONArray.class,
                                        ArrayList.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    for (int i = 0; i < array.length(); i++) {
                                        if ("videoDone".equals(((JSONObject) array.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid = ((JSONObject) array.get(i)).optJSONObject("value").optString("rid");
                                            docPageMap.put(rid, array.getJSONObject(i).toString());
                                        }
                                        handleDomSync(array.getJSONObject(i).toString(), docPageArrayList, 3);
                                    }
                                    if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                                        boardView.handleTeacherAuth(atlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardView != null) {
                                        if (atlasClient.getUser(atlasClient.getUserIdInPusher()) != null
                                                && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null &&
                                                atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                            boardView.handleTrigger(true, true);
                                        }
                                    }
                                    requestPptRefresh(info, "refresh_doc_result", 1);
                                } catch (Exception e) {
                                    boardView.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                docHistoryListener = null;
                            }

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                boardView.setAllViewOnRefreshEnable(true);
                                requestPptRefresh(info, "refresh_doc_result", 0);
                            }
                        });
                        loadAllViews();
                    }
                    break;
                }
                // A status change for the chosen chat user pauses the simple chat, or clears the
                // menu chat when there is no simple chat.
                case 4357: {
                    CCUserRoomStatus status = (CCUserRoomStatus) event.obj;
                    if (status != null && currentUser != null && status.getUserId().equals(currentUser.getUserId())) {
                        if (simpleChatView != null) {
                            simpleChatView.pauseChat();
                        } else if (menuView != null) {
                            menuView.clearChat();
                        }
                    }
                    break;
                }
                // Group assignment for talkers. With a group user, the enter countdown starts;
                // when the group is already confirmed, the picker is hidden and the method
                // returns.
                case 4358:
                    if (userRole == CCAtlasClient.TALKER) {
                        groupBean = (CCGroupBean) event.obj;
                        if (groupBean.getCcGroupUser() != null && !TextUtils.isEmpty(groupBean.getCcGroupUser().getUserId())) {
                            setExitCountdown(true);
                        }
                        selectGroupView.setStatus(1);
                        if (groupBean.getCcGroupUser() != null && groupBean.getCheckGroup() == 1) {
                            selectGroupView.setVisibility(View.GONE);
                            return;
                        }
                    }
                    break;
                // Group end clears the group UI. Inside a group the exit countdown starts;
                // otherwise group config type 3 opens the group picker.
                case 4359: {
                    int type = (int) event.obj;
                    groupButton.setVisibility(View.GONE);
                    groupGuideLayout.setVisibility(View.GONE);
                    if (groupDialog != null) {
                        groupDialog.dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    if (isGroupStart) {
                        setHintVisible(true);
                    } else {
                        if (CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType() == 3) {
                            // 显示选择界面
                            selectGroupView.showSelectGroupView(0, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType());
                        }
                    }
                    break;
                }
                // 推流失败
                case 4392: {
                    // Known codes show a message before unpublishing; unknown codes unpublish
                    // without a message.
                    int errorCode = (int) event.obj;
                    String errorMsg;
                    switch (errorCode) {
                        case 5000:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_unknow);
                            break;
                        case 5012:
                        case 5022:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_busy);
                            break;
                        case 5013:
                        case 5023:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_capture);
                            break;
                        case 5014:
                        case 5024:
                            errorMsg = Tools.getString(R.string.cc_publish_fail_encode);
                            break;
                        default:
                            unpublishStream();
                            return;
                    }
                    Tools.showToast(errorMsg);
                    unpublishStream();
                    break;
                }
                case 4393: {//刷新直播间
                    PPTRefreshInfo refreshInfo = (PPTRefreshInfo) event.obj;
                    // Acts only for the 1v1 layouts (roomType 1, 2 or 3) and only when the message
                    // names this user.
                    if (roomType != 1 && roomType != 2 && roomType != 3
                            || !CCAtlasClient.getInstance().getUserIdInPusher().equals(refreshInfo.getUserId())) {
                        break;
                    }
                    Tools.log(TAG, "收到刷新直播间消息");
                    requestPptRefresh(refreshInfo, "refresh_result", 1);
                    handDownAndUnpublish();
                    break;
                }
                // Outside a group, this leaves the room.
                case 4400://退出直播间
                    Tools.log(TAG, "执行退出直播间逻辑：mGroupStart->" + isGroupStart);
                    if (!isGroupStart) {
                        exitRoom();
                        CCYktLogManager.userLeftLog();
                    }
                    break;
                // Group reminder with two texts.
                case 4401: {
                    String first = (String) event.obj;
                    String second = (String) event.obj2;
                    classRemindGroupView.showRemind(first, second);
                    break;
                }
                // Shows the message in obj as a one-button exit dialog.
                case 4403: {
                    String msg1 = (String) event.obj;
                    showExitDialogOneBtn(msg1);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 388, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        Tools.log(getLocalClassName(), "onLifeRecycle onPause");
        CCYktLogManager.onLifeRecycleLog("onPause");
    }

    /**
     * Permission results are handed to MeetingRoomPermissions.
     */
    @Override // android.app.Activity
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 339, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        MeetingRoomPermissions.handlePermissionResult(this, i, iArr);
    }

    /**
     * The board resumes along with the activity.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        Tools.log(getLocalClassName(), "onLifeRecycle onResume");
        CCYktLogManager.onLifeRecycleLog("onResume");
        if (this.boardView != null) {
            this.boardView.onResume();
        }
    }

    /**
     * bindViews also runs when state is saved with a PersistableBundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        if (PatchProxy.proxy(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, 387, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle, persistableBundle);
        bindViews();
    }

    /**
     * Stores the teacher permission flag, updates the tile and whether the board is clickable, and
     * in class type 0 updates the doc menu, the board and the menu.
     */
    public void onSetTeacherStatus(String userId, boolean authorized) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 354, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            SPUtil.getIntsance().put("setTeacherPermission", authorized);
            this.topView.updateUserPermission(userId, authorized, false, 4);
            this.boardView.setViewClickable(authorized);
            if (this.classType == 0) {
                DocMenuView docMenuView = this.docMenuView;
                if (docMenuView != null) {
                    docMenuView.setAuthTeacher(authorized);
                }
                if (this.boardView != null) {
                    this.boardView.setAuthTeacher(authorized);
                }
                MenuView menuView = this.menuView;
                if (menuView != null) {
                    menuView.refreshMenu();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onStart");
        super.onStart();
    }

    /**
     * Clears cached sync messages when finishing and stops the board. bindViews runs unless
     * chatMessageReceived is set, the activity is finishing or background streaming is allowed.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        Tools.log(getLocalClassName(), "onLifeRecycle onStop");
        CCYktLogManager.onLifeRecycleLog("onStop");
        if (isFinishing()) {
            ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
            if (concurrentHashMap != null) {
                concurrentHashMap.clear();
            }
        }
        if (this.boardView != null) {
            this.boardView.onStop();
        }
        if (!this.chatMessageReceived && !isFinishing() && !this.atlasClient.getInteractBean().isSwitch_background()) {
            bindViews();
        }
    }

    @Override
    public void onVolumeChange(boolean selfChange) {
        if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 400, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.boardView != null) {
            // selfChange is passed straight to the board as its media enabled state.
            this.boardView.setMediaEnabled(selfChange);
        }
    }

    /**
     * releaseResources plus finish; the leave and group paths call it before starting the next
     * activity.
     */
    @Override // com.bokecc.room.drag.view.base.CCRoomActivity
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseResources();
        finish();
    }

    /**
     * Pen scan callback. Scan start sets bleConnecting and informs the dialog, and each device
     * found goes to the dialog. A finished scan is ignored after the user stopped it; otherwise
     * the dialog moves to state 3 when devices were found, or to state 1 with a toast when none
     * were.
     */
    private class BackgroundTask extends BleScanCallback {
        public ChangeQuickRedirect changeQuickRedirect;

        private BackgroundTask() {
        }

        @Override
        public void onLeScan(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 532, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onLeScan(bleDevice);
        }

        @Override
        public void onScanFinished(List<BleDevice> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 534, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "onScanFinished:" + list);
            if (!DocRoomActivity.this.bleConnecting) {
                Tools.logw(DocRoomActivity.this.TAG, "手动关闭扫描结果窗口");
                return;
            }
            DocRoomActivity.this.bleConnecting = false;
            if (list != null && !list.isEmpty()) {
                if (DocRoomActivity.this.smartPenDialog != null) {
                    DocRoomActivity.this.smartPenDialog.updateState(3, DocRoomActivity.this.practicing);
                    return;
                }
                return;
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                Tools.showToast(R.string.cc_pan_no_find, false);
                DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
            }
        }

        @Override
        public void onScanStarted(boolean success) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "onScanStarted:" + success);
            // Set even when the scan did not start (success false), so a later finish callback is still
            // handled.
            DocRoomActivity.this.bleConnecting = true;
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.onScanStarted(success);
            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 533, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "onScanning:" + bleDevice.e());
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.onScanning(bleDevice);
            }
        }
    }

    /**
     * Board callbacks. clearChat checks location services for the pen, refreshChat queries the
     * pen, and setDocList, setPageUrl and setTitle edit the doc menu. setDocument sets the PPT
     * trigger, hideChat ends the course and showChat asks for camera permission.
     */
    private class BoardEventHandler implements BoardEventListener {

        public ChangeQuickRedirect changeQuickRedirect;

        private BoardEventHandler() {
        }

        /**
         * With location services on, the pen dialog returns to state 1. Otherwise
         * chatMessageReceived is set and the location settings open with request code 111.
         */
        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void clearChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 543, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (DeviceUtils.isLocationEnabled(DocRoomActivity.this)) {
                if (DocRoomActivity.this.smartPenDialog != null) {
                    DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
                    return;
                }
                return;
            }
            DocRoomActivity.this.chatMessageReceived = true;
            Tools.showToast(R.string.cc_pan_open_gps, false);
            DocRoomActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 111);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void hideChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 541, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DocRoomActivity.this.onCourseEnd();
        }

        /**
         * Queries pen device info and moves the dialog to state 4; nothing happens without a pen
         * dialog.
         */
        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void refreshChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 544, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                PenStreamManager.getInstance().sendDeviceInfoQuery();
                DocRoomActivity.this.smartPenDialog.updateState(4, DocRoomActivity.this.practicing);
            }
        }

        /**
         * Hands the board's document entry to the doc menu's removeDocument.
         */
        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setDocList(DocListBean docListBean) {
            if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 537, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                docMenuView.removeDocument(docListBean);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setDocument(String userId, boolean play) {
            if (PatchProxy.proxy(new Object[]{userId, new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 540, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            DocRoomActivity.this.updatePptTrigger(userId, play);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setEditable(boolean editable) {
            View view;
            int visibility = View.VISIBLE;
            if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 536, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Class type 1 with the board not zoomed toggles only the chat view. Class type 0
            // toggles the menu (assumed non-null) and the doc menu if present. Any other type
            // changes nothing. editable true hides (GONE), false shows (VISIBLE).
            if (DocRoomActivity.this.classType != 1 || DocRoomActivity.this.boardZoomed) {
                if (DocRoomActivity.this.classType == 0) {
                    DocRoomActivity.this.menuView.setVisibility(editable ? View.GONE : View.VISIBLE);
                    if (DocRoomActivity.this.docMenuView != null) {
                        view = DocRoomActivity.this.docMenuView;
                        if (editable) {
                            visibility = View.GONE;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                view = DocRoomActivity.this.simpleChatView;
                if (editable) {
                    visibility = View.GONE;
                }
            }
            view.setVisibility(visibility);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setEnabledState(boolean isFullScreen) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 535, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "changeSize isFullScreen： " + isFullScreen);
            // isFullScreen is the full-screen flag: true hides the top bar, background and left menu, and
            // false restores them. Open dialogs are told too, so they can follow the same mode.
            if (isFullScreen) {
                DocRoomActivity.this.topView.setVisibility(View.GONE);
                DocRoomActivity.this.backgroundImage.setVisibility(View.GONE);
                if (DocRoomActivity.this.menuLeftView != null) {
                    DocRoomActivity.this.menuLeftView.setVisibility(View.GONE);
                }
            } else {
                DocRoomActivity.this.topView.setVisibility(View.VISIBLE);
                DocRoomActivity.this.backgroundImage.setVisibility(View.VISIBLE);
                if (DocRoomActivity.this.menuLeftView != null) {
                    DocRoomActivity.this.menuLeftView.setVisibility(View.VISIBLE);
                }
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.setIsFullScreen(isFullScreen);
            }
            if (DocRoomActivity.this.lowBatteryDialog != null) {
                DocRoomActivity.this.lowBatteryDialog.setIsFullScreen(isFullScreen);
            }
        }

        /**
         * Selects the named document in the doc menu.
         */
        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setPageUrl(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 538, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                docMenuView.selectDocument(str);
            }
        }

        /**
         * Unselects the named document in the doc menu.
         */
        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setTitle(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 539, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                docMenuView.unselectDocument(str);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void showChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 542, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DocRoomActivity.this.clearBoardPages();
        }
    }
}
