package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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

import blepen.PenGattCallback;
import blepen.PenStreamCallback;

import org.json.JSONArray;

public abstract class DocRoomActivity extends CCRoomActivity {

    private interface PageLoadListener {
        void onPagesLoaded(JSONArray cmdArray, ArrayList<DocPageInfo> pages);

        void onComplete();
    }

    private interface DocDataCallback {
        void onDocUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> docPageInfos);

        void onPagesReset();
    }

    protected class DocMenuVisibilityHandler implements RosterToggleListener {

        public DocMenuVisibilityHandler() {}

        @Override
        public void onRosterToggled(boolean show) {
            // Only the teacher class type reacts. The doc menu is hidden while the roster shows
            // and restored when the roster closes. For students, the menu is left as it is.
            if (classType == CLASS_TYPE_TEACHER) {
                if (docMenuView != null) {
                    docMenuView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public static final int CLASS_TYPE_TEACHER = 0;
    public static final int CLASS_TYPE_STUDENT = 1;
    protected int classType = CLASS_TYPE_TEACHER;

    protected CopyOnWriteArrayList<String> bigScreenUserIds = new CopyOnWriteArrayList<>();
    protected ConcurrentHashMap<String, Integer> pageIdIndexMap = new ConcurrentHashMap<>();
    public static final String STUDENT_RESOLUTION_KEY = "student_resolution";
    public static final String TEACHER_RESOLUTION_KEY = "teacher_resolution";
    protected static final String BACK_TO_WHITE_BOARD_KEY = "backToWhiteBoard";

    private RelativeLayout rootLayout;

    protected final static String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    protected static final String AUDIO_KEY = "audiokey";
    protected static final String VIDEO_KEY = "videokey";
    protected static final String VIDEO_DONE_KEY = "videoDone";
    protected static final String SHARE_SCREEN_DONE_KEY = "shareScreenDone";
    protected static final String INSET_DONE_KEY = "insetDone";
    private static final int FIRST_REQUEST_CODE = 111;
    private static final int SECOND_REQUEST_CODE = 112;
    private static final String BLE_DEVICE_CONNECT_ACTION = "cc_ble_device_connect";
    private static final int BLE_MESSAGE_CODE = 13;

    protected boolean allowAudio = true;
    protected boolean isVideoEnabled = false;
    protected boolean cameraEnabled = false;
    protected boolean isChatEnabled = true;
    protected boolean isRushEnabled = true;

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
    protected int userRole;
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

    private int batteryPercent;
    private SoundPool soundPool;
    private DocDataCallback docDataCallback;
    private PageLoadListener docHistoryListener;
    private CCUser currentUser;
    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;
    private boolean lowBatteryShown;
    private RoomCallback roomCallback;
    private ConfirmDialog dialogListener;

    /**
     * This is 16 / 9. It matches the default video size of 320 × 180 dp.
     */
    protected double aspectRatio = 1.7777777777777777;
    private int videoLeft;
    private int videoTop;
    /**
     * Tools.dipToPixel converts these at field initialisation, so both fields hold pixels despite
     * the names.
     */
    private int videoWidthDp = Tools.dipToPixel(320.0F);
    private int videoHeightDp = Tools.dipToPixel(180.0F);
    protected boolean isVideoVisible = false;
    protected VideoStreamView localVideoView = new VideoStreamView();
    protected boolean isShareScreen = false;
    protected boolean isInset = false;
    protected boolean isAudioOnly = false;
    private boolean docReady;
    private boolean docRefreshing;
    protected int currentPageIndex;

    protected boolean isDocVisible = true;
    protected int docOffset;
    protected int docScale = 0;
    protected int docHeight;
    private boolean boardZoomed = false;
    private boolean chatMessageReceived;

    protected InteractDialogController interactView;
    protected ImageView groupButton;
    protected JoinGroupDialog groupDialog;
    protected JoinGroupDialog.JoinGroupListener groupDialogListener = new JoinGroupDialog.JoinGroupListener() {
        @Override
        public void onImmediateJoin() {
            // Immediate join enters the group with false; later join only reveals the group button
            // and, possibly, the guide.
            enterGroup(false);
        }

        @Override
        public void onLaterJoin() {
            groupButton.setVisibility(View.VISIBLE);
            // "group_guide" defaults to true, so the guide shows on every later join until that
            // preference is stored as false.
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
    protected ExitGroupDialog.ExitGroupListener hm = new ExitGroupDialog.ExitGroupListener() {
        @Override
        public void onConfirm() {
            // Confirm leaves the group with false. Cancel only dismisses the dialog and leaves the
            // group state unchanged.
            exitGroup(false);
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
     * Starting value of the countdown; see countdownRunnable for how it is consumed.
     */
    private int countdownRunnableCount = 2;
    // true: the countdown ends by stopping publishing, otherwise by exiting
    private boolean stopPublishOnCountdown = false;
    /**
     * Shows a two-step countdown and then acts. It runs three times, one second apart, with the
     * first run posted by the caller. The counter goes 2 → 1 (shows "two"), 1 → 0 (shows "one"),
     * then 0 → -1 (hides both layouts and stops publishing or exits the room).
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // This runnable never resets the counter; each run only lowers it by one. To repeat
            // the countdown, the counter must be set back to 2 before posting again.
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
                // Counts above 1 also land in this branch. They return without reposting, so the
                // countdown stops with no action.
                if (countdownRunnableCount < 0) {
                    countdownLayoutA.setVisibility(View.GONE);
                    countdownLayoutB.setVisibility(View.GONE);
                    // The flag is read only at the end. It picks stopPublishing(true) over
                    // exitRoom2(), and exactly one of them runs.
                    if (stopPublishOnCountdown) {
                        stopPublishing(true);
                        return;
                    }
                    exitRoom2();
                }
                return;
            }
            // Only counts 1 and 0 get here, so the runnable is reposted at most twice per
            // countdown.
            handler.postDelayed(countdownRunnable, 1000L);
        }
    };
    private View countdownLayoutA, countdownLayoutB;
    private ImageView countdownImageOne, countdownImageTwo;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread and can update views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private HomeKeyReceiver closeDialogReceiver = null;
    protected ScreenStateMonitor eventListener;
    HomeKeyReceiver.HomeKeyListener closeDialogListener = new HomeKeyReceiver.HomeKeyListener() {

        // Both the recent-apps key and the home key stop publishing. A long press only logs.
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
    ScreenStateMonitor.ScreenStateListener pageEventCallback = new ScreenStateMonitor.ScreenStateListener() {
        @Override
        public void onUserPresent() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onUserPresent()");
        }

        @Override
        public void onScreenOn() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOn()");
        }

        // Screen off stops publishing. Screen on and user present only log, so publishing is not
        // restarted from here.
        @Override
        public void onScreenOff() {
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOff()");
            stopPublishInBackground();
        }

    };

    protected String[] cameraAndMicPermissions;
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;
    protected String[] permissionArray;
    private String bleDeviceName;
    private BleDevice mBleDevice;
    private PenGattCallback mBleGattCallback;
    private PenStreamCallback mBlePenStreamCallback;

    private boolean bleConnecting;
    protected int boardLeftMargin;
    protected int boardMarginTop;
    protected int boardWidth;
    protected int boardHeight;
    protected int boardWidth2;
    protected int boardHeight2;
    private int lastPageIndex = -1;

    private UserListCheck userListListener = new UserListCheck() {

        @Override
        public boolean isAllowed() {

            // The user list permission follows isPreviewSupported() directly.
            return isPreviewSupported();
        }
    };

    public ChatView.ChatPanelListener chatListener2 = new ChatView.ChatPanelListener() {

        private ChangeTextSizeDialog textSizeDialog;

        @Override
        public void onBoardChatClick() {
            boardChatView.setBoardChatViewVisiable(DocRoomActivity.this);

        }

        @Override
        public void onTextSizeClick() {
            // The dialog is built once and reused on later clicks. The position it reports is
            // passed straight to selectPage.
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

    public ChatView.UserSelectListener chatListenerSecond = new ChatView.UserSelectListener() {
        @Override
        public void onUserSelected(CCUser user) {
            // Keeps the most recently selected chat user; each selection replaces the previous
            // one.
            currentUser = user;
        }
    };

    private BoardEventHandler boardEventHandler = new BoardEventHandler();
    protected boolean isPaintMode = false;
    private DocPaintSuperView.DocPaintCallback paintListener = new DocPaintSuperView.DocPaintCallback() {
        @Override
        public void onDocRequest(String docRid) {
            // The callback is registered before loadAllViews() so that the loaded document data is
            // delivered to it.
            setRefreshListener(new DocDataCallback() {
                @Override
                public void onDocUpdated(JSONArray jsonArray, ArrayList<DocPageInfo> docPageInfos) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries for other documents are skipped. An entry without a "value"
                            // object throws here. The catch handles it, and the remaining entries
                            // are not processed.
                            if (!docRid.equals(jsonArray.optJSONObject(i).optJSONObject("value").optString("rid"))){
                                continue;
                            }
                            // Only videoDone entries are cached. The whole entry JSON is stored
                            // under its rid, and a later entry with the same rid replaces the
                            // earlier one.
                            if (VIDEO_DONE_KEY.equals(jsonArray.optJSONObject(i).optJSONObject("value").optString("type"))) {
                                String docId = jsonArray.optJSONObject(i).optJSONObject("value").optString("rid");
                                docPageMap.put(docId, jsonArray.getJSONObject(i).toString());
                            }

                            // Every entry for this rid goes to handleDomSync, whether it was
                            // cached or not.
                            handleDomSync(jsonArray.getJSONObject(i).toString(), docPageInfos, 3);
                        }
                        // Roles 0 and 4 get doc operation enabled for their own user id. Any other
                        // role gets it only when its user setting allows PPT.
                        if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                            boardView.enableUserDocOperation(atlasClient.getUserIdInPusher(), true, true);
                        } else if (boardView != null && atlasClient.getUser(atlasClient.getUserIdInPusher()) != null && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null
                                && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                            boardView.enableDocOperation(true, true);
                        }
                        // finishDocLoad for docRid runs on success, on failure and on page reset,
                        // so the board's load for this document always ends.
                        boardView.finishDocLoad(docRid, true);
                        // Clearing the field makes the callback one-shot. The next document
                        // request registers a new one.
                        if (docDataCallback != null) {
                            docDataCallback = null;
                        }
                    } catch (Exception e) {
                        // The load is finished even when parsing fails, so the board does not stay
                        // waiting on this rid.
                        boardView.finishDocLoad(docRid, true);
                        Log.e(TAG, "getDocData failed " + e.getMessage());
                    }
                }

                @Override
                public void onPagesReset() {
                    // A page reset also ends the load for this rid, without processing any
                    // entries.
                    boardView.finishDocLoad(docRid, true);
                }
            });
            loadAllViews();
        }
    };

}
