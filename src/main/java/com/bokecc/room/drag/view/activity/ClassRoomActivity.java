/*
 * Abstract base activity for a classroom or meeting room screen. It holds the shared UI state and
 * the listener objects that connect the board, chat, doc menu, document library, meeting status,
 * group dialogs, home-key and screen-state events to activity methods such as initRoomView,
 * leaveStage, hideFragment and handleBackgroundResume. Every listener method first asks PatchProxy
 * whether a replacement is registered and returns early if so. Listeners pass state to each other
 * through fields: onMeetingTypeChanged writes meetingType, which moveListener reads, and the paint
 * callback fills domHistoryMap. Two Runnables re-post themselves once a second until a stop
 * condition: the exit countdown on the main-looper handler and the pen refresh task on
 * delayHandler.
 */
package com.bokecc.room.drag.view.activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.listener.HomeKeyReceiver;
import com.bokecc.room.drag.listener.ScreenStateMonitor;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.ChangeTextSizeDialog;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All listener fields are built by field initializers, so they exist as soon as the activity
 * object is constructed and each one captures this activity instance.
 */
public abstract class ClassRoomActivity extends CCRoomActivity {
    // patchModify HotFix
    public static ChangeQuickRedirect changeQuickRedirect;
    // 日志标志
    protected String TAG = "SaasBaseRoomActivity";


    // 白板
    protected CCBoardViewGroup boardView;
    /**
     * The four constants are the distinct indices 0 to 3 for minimum and maximum page width and
     * height; they must stay distinct so that each index picks its own value.
     */
    protected final int minPageWidth = 0;
    protected final int maxPageWidth = 1;
    protected final int minPageHeight = 2;
    protected final int maxPageHeight = 3;

    // 聊天区
    protected SimpleChatView chatView;
    protected CCBoardChatView boardChatView;
    /**
     * Starts at 1 and changes only through onMeetingTypeChanged; moveListener skips the status
     * refresh while it equals 3.
     */
    private int meetingType = 1;
    /**
     * Maps a rid to the JSON text of its latest "videoDone" entry; a later entry for the same rid
     * overwrites the earlier one.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap = new ConcurrentHashMap<>();

    protected ExitGroupDialog exitDialog;
    private CCUser currentUser;

    /**
     * The 9.0 forces floating-point division, giving about 1.778; with 16 / 9 in ints the result
     * would be 1.
     */
    protected double aspectRatio = 16 / 9.0;

    /**
     * 320 by 180 dp keeps the same 16:9 ratio as aspectRatio; dipToPixel is called when the
     * activity object is constructed.
     */
    private int touchDownX = Tools.dipToPixel(320);
    private int touchDownY = Tools.dipToPixel(180);

    // 菜单区
    protected DocMenuView docMenuView;
    private DocDataCallback docDataCallback;

    protected boolean isDrawing = false;

    protected VideoStreamView localStreamView = new VideoStreamView();

    protected boolean isMuted = false;
    protected boolean isScreenSharing = false;
    protected boolean finishing = false;

    /**
     * Indices 0, 1 and 2 for default width, height and scale.
     */
    protected final int DEFAULT_WIDTH = 0, DEFAULT_HEIGHT = 1, DEFAULT_SCALE = 2;
    protected boolean isLandscapeLayout = true;
    protected int interactMode = 0;

    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the
     * activity; pageRefreshTask posts itself here.
     */
    private Handler delayHandler = new Handler();
    /**
     * Only pageRefreshTask reads isPenConnected and penBatteryLevel: while the pen is not
     * connected, the task returns without posting itself again.
     */
    private boolean isPenConnected = false;
    private int penBatteryLevel = 0;
    protected LinearLayout groupGuideLayout;
    protected ImageView docGuideImage;

    protected JoinGroupDialog.JoinGroupListener groupDialogListener = new JoinGroupDialog.JoinGroupListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLaterJoin() {
            // If PatchProxy reports the call as supported, the replacement has handled it and the
            // body below is skipped; every listener method in this class begins with the same
            // check.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 658, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            docGuideImage.setVisibility(View.VISIBLE);
            // Preferences file opened with mode 0 (private); the group guide shows by default
            // until a false value is stored under "group_guide".
            if (getSharedPreferences("com_bokecc_saas_roomui_sp", 0).getBoolean("group_guide", true)) {
                groupGuideLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onImmediateJoin() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 659, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Joining right away only hides the hint; it does not show the doc guide image that a
            // later join shows.
            setHintVisible(false);
        }
    };

    protected ExitGroupDialog.ExitGroupListener exitDialogListener = new ExitGroupDialog.ExitGroupListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConfirm() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 689, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Confirming only hides the tip view and does not dismiss exitDialog here; only
            // onCancel dismisses it, and only when it exists.
            toggleTipView(false);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 690, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
        }
    };


    //倒计时图片
    private ImageView countdownImageOne;
    private ImageView countdownImageTwo;
    /**
     * Trace from 2: the first run drops it to 1 and shows the number_two images, the second drops
     * it to 0 and shows number_one, the third drops it to -1 and leaves the room; runs are one
     * second apart.
     */
    private int countdownValue = 2;
    private View countdownViewA;
    private View bottomBarView;
    private boolean groupExited = false;
    private Runnable countdownRunnable = new Runnable() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            countdownValue--;

            if (countdownValue == 1) {
                if (countdownImageOne != null) {
                    countdownImageOne.setImageResource(R.mipmap.number_two);
                }
                if (countdownImageTwo != null) {
                    countdownImageTwo.setImageResource(R.mipmap.number_two);
                }
            } else if (countdownValue == 0) {
                if (countdownImageOne != null) {
                    countdownImageOne.setImageResource(R.mipmap.number_one);
                }
                if (countdownImageTwo != null) {
                    countdownImageTwo.setImageResource(R.mipmap.number_one);
                }
            } else if (countdownValue < 0) {
                // After the last tick, the countdown and bottom bar are hidden, and the route out
                // depends on groupExited: leaveStage(true) if it is set, otherwise
                // stopPublishAndLeave. Returning here ends the chain of posts.
                countdownViewA.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.GONE);
                if (groupExited) {
                    leaveStage(true);
                } else {
                    stopPublishAndLeave();
                }
                return;
            } else {
                // A value still above 1 after the decrement ends the chain without posting again;
                // for example, starting at 4, the first run leaves 3 and stops.
                return;
            }
            handler.postDelayed(countdownRunnable, 1000);
        }
    };
    /**
     * Declared after countdownRunnable, but the Runnable reads this field only when it runs, and
     * by then construction has set it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private HomeKeyReceiver broadcastReceiver = null;

    /**
     * Both a home click and an app-switch press call handleBackgroundResume; a long press on home
     * only logs.
     */
    HomeKeyReceiver.HomeKeyListener closeDialogListener = new HomeKeyReceiver.HomeKeyListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 757, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handleBackgroundResume();
            Tools.log(TAG, ">>>>>>>>>>>>>>  oid onClick()");
        }

        @Override
        public void onSwitchPressClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handleBackgroundResume();
            Tools.log(TAG, ">>>>>>>>>>>>>>  onSwitchClick");
        }

        @Override
        public void onHomeLongPressClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onLongClick()");
        }
    };

    ScreenStateMonitor.ScreenStateListener lifecycleListener = new ScreenStateMonitor.ScreenStateListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScreenOn() {
            // patchModify HotFix
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOn()");
        }

        @Override
        public void onScreenOff() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onScreenOff()");
            // Screen off is the only screen event that calls handleBackgroundResume; screen on and
            // user present only log.
            handleBackgroundResume();
        }

        @Override
        public void onUserPresent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, ">>>>>>>>>>>>>>  onUserPresent()");
        }
    };

    protected CCMeetingVideoManagerView videoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    private CCMeetingStatusView.MeetingStatusListener meetingStatusListener = new CCMeetingStatusView.MeetingStatusListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void exitRoom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 687, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Exiting from the status view rebuilds the room view through initRoomView instead of
            // finishing the activity.
            initRoomView();
        }

        // The parameter shadows the field meetingType, so the field that moveListener checks is
        // set through ClassRoomActivity.this.
        @Override
        public void onMeetingTypeChanged(int meetingType) {
            if (PatchProxy.proxy(new Object[]{meetingType}, this, changeQuickRedirect, false, 686, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            ClassRoomActivity.this.meetingType = meetingType;
            setViewState(meetingType);
            // The new type goes to the field, the activity view state and the video manager view
            // in that order.
            videoManagerView.setMeetingType(meetingType);
        }

        @Override
        public void changeToAudience() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 688, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            switchToAudience();
        }
    };

    private UserListCheck userListListener = new UserListCheck() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isAllowed() {
            // A supported proxy result carries a boxed Boolean that is unboxed on return;
            // otherwise permission comes from isRoomTypeValid.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 691, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            return isRoomTypeValid();
        }
    };
    private ChatView.ChatPanelListener chatListener3 = new ChatView.ChatPanelListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        // Created on the first request and then reused, so the size listener is attached only
        // once.
        private ChangeTextSizeDialog textSizeDialog;

        @Override
        public void onBoardChatVisible() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 692, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            boardChatView.setBoardChatViewVisiable(ClassRoomActivity.this);
        }

        @Override
        public void onShowTextSizeDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 693, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (textSizeDialog == null) {
                textSizeDialog = new ChangeTextSizeDialog();
                textSizeDialog.setTextSizeListener(new ChangeTextSizeDialog.TextSizeListener() {
                    // patchModify HotFix
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTextSizeChanged(final int textSize) {
                        if (PatchProxy.proxy(new Object[]{textSize}, this, changeQuickRedirect, false, 694, new Class[]{int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each chat view is null-checked on its own, so a size change still
                        // reaches whichever of the two exists.
                        if (chatView != null) {
                            chatView.setChatViewTextSize(textSize);
                        }

                        if (boardChatView != null) {
                            boardChatView.setChangeTextSize(textSize);
                        }
                    }
                });
            }
            // Shown through the support fragment manager under the tag "changeTextSizeDialog" each
            // time it is requested.
            textSizeDialog.show(getSupportFragmentManager(), "changeTextSizeDialog");
        }

    };

    public ChatView.UserSelectListener chatDataListener = new ChatView.UserSelectListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUserSelected(CCUser user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 695, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only records the selection; currentUser is private and is read nowhere in this
            // class.
            currentUser = user;
        }
    };

    private BoolCallback moveListener = new BoolCallback() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(boolean need) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(need ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 741, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The need flag is ignored; the status refreshes whenever the view exists and
            // meetingType is not 3.
            if (meetingStatusView != null && meetingType != 3) {
                meetingStatusView.refreshStatus();
            }
        }
    };


    protected class DocMenuCallback implements RosterToggleListener {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuCallback() {
        }

        @Override
        public void onRosterToggled(boolean toCollapse) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(toCollapse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                  // true collapses the menu to GONE and false makes it VISIBLE; a null menu view
                  // ignores the call.
                  docMenuView.setVisibility(toCollapse ? View.GONE : View.VISIBLE);
            }
        }
    }



    private final Runnable pageRefreshTask = new Runnable() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // patchModify HotFix
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 696, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When the pen is not connected the task returns without posting, which ends the
            // one-second chain.
            if (!isPenConnected) {
                return;
            }
            ++penBatteryLevel;
            // Starting from 0, the level first passes 10 on the eleventh run, when it reaches 11
            // and stopTimer is called.
            if (penBatteryLevel > 10){
                stopTimer();
            }
            if (delayHandler != null) {
                delayHandler.postDelayed(this, 1000);
            }

        }
    };

    private BoardListener boardListener = new BoardListener();

    private DocLibFragment.DocLibListener docLibListener = new DocLibFragment.DocLibListener() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDocClick(DocLibDocBean doc, int position) {
            // patchModify HotFix
            if (PatchProxy.proxy(new Object[]{doc, Integer.valueOf(position)}, this, changeQuickRedirect, false, 698, new Class[]{DocLibDocBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The library fragment is hidden first, so it closes even when the item is rejected
            // below.
            hideFragment();
            // A true result from checkDocLimit stops before the doc is added to the board.
            if (checkDocLimit(doc.getId())) return;
            boardView.addDocLibDoc(doc);
        }

        @Override
        public void onVideoClick(final DocLibVideoBean video, int position) {
            // patchModify HotFix
            if (PatchProxy.proxy(new Object[]{video, Integer.valueOf(position)}, this, changeQuickRedirect, false, 699, new Class[]{DocLibVideoBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            hideFragment();
            // Videos need a live room; roomType 4 gets the meeting start tip, and every other type
            // gets the class start tip.
            if (!CCAtlasClient.getInstance().isRoomLive()) {
                DragUtils.showToast(roomType != 4 ? context.getResources().getString(R.string.cc_class_start_tip) : context.getResources().getString(R.string.cc_meeting_start_tip));
                return;
            }
            if (checkDocLimit(video.getId())) return;
            // The doc list is cleared only once a URL has been returned.
            atlasClient.getMediaVideoUrl(video.getId(), video.getMediaType(), new CCAtlasCallBack() {
                // patchModify HotFix
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onUrlReceived(final String url) {
                    // patchModify HotFix
                    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 700, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null URL only shows a toast; any other URL clears the doc list and then
                    // updates the board media with the video id, URL, title, whether its media
                    // type is 1, and true.
                    if (url == null) {
                        Tools.showToast(R.string.cc_play_url_is_empty, false);
                    } else {
                        docMenuView.clearDocList();
                        boardView.updateMediaState(video.getId(), url, video.getTitle(), video.getMediaType() == 1, true);
                    }
                }

                @Override
                public void onFailure(int code, String responseBody) {
                    // patchModify HotFix
                    if (PatchProxy.proxy(new Object[]{code, responseBody}, this, changeQuickRedirect, false, 701, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Both the error code and the response body are dropped; the user sees only a
                    // generic failure toast.
                    Tools.showToast(R.string.cc_play_url_fail, false);
                }

                @Override
                public void onSuccess(Object t) {
                    // The result is cast to String, so a null result reaches the null-URL branch,
                    // while a non-String result would throw ClassCastException.
                    onUrlReceived((String) t);
                }
            });
        }

        @Override
        public void onClose() {
            // patchModify HotFix
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 697, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hideFragment();
        }
    };

    private DocPaintSuperView.DocPaintCallback paintListener = new DocPaintSuperView.DocPaintCallback() {
        // patchModify HotFix
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDocPaintChanged(final String rid) {
            if (PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 722, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The callback is registered before loadHistoryData runs, so the history results for
            // this rid reach it.
            setPageListener(new DocDataCallback() {
                // patchModify HotFix
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDocDataFailed() {
                    // patchModify HotFix
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 724, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // When loading fails, the media for this rid is still made visible.
                    boardView.setMediaVisible(rid, true);
                }

                @Override
                public void onPagesUpdated(JSONArray array, ArrayList<DocPageInfo> docPageInfoList) {
                    // patchModify HotFix
                    if (PatchProxy.proxy(new Object[]{array, docPageInfoList}, this, changeQuickRedirect, false, 723, new Class[]{JSONArray.class, ArrayList.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // Every entry whose value.rid matches is passed to onDomSync with mode 3,
                        // and "videoDone" entries are also stored in domHistoryMap. An entry
                        // missing "value" makes optJSONObject return null, so the chained call
                        // throws and the catch below still shows the media.
                        for (int i = 0; i < array.length(); i++) {
                            if (rid.equals(array.optJSONObject(i).optJSONObject("value").optString("rid"))) {
                                if ("videoDone".equals(((JSONObject) array.get(i)).optJSONObject("value").optString("type"))) {
                                    String ridTemp = ((JSONObject) array.get(i)).optJSONObject("value").optString("rid");
                                    domHistoryMap.put(ridTemp, array.getJSONObject(i).toString());
                                }
                                onDomSync(array.getJSONObject(i).toString(), docPageInfoList, 3);
                            }
                        }
                        //判断是否有互动权限角色
                        if (atlasClient.getRole() != 0 && (atlasClient.getRole() != 4 || boardView == null)) {
                            // Triggers the board only when the pushing user exists, has settings
                            // and is allowed PPT; the user is looked up again for each check.
                            if (boardView != null && atlasClient.getUser(atlasClient.getUserIdInPusher()) != null
                                    && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null
                                    && atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting()
                                    .isAllowPPT()) {
                                boardView.handleTrigger(true, true);
                            }
                        } else {
                            boardView.handleTeacherAuth(atlasClient.getUserIdInPusher(), true, true);
                        }
                        // The media is made visible on success here and in the catch below, so
                        // both paths leave it shown.
                        boardView.setMediaVisible(rid, true);
                        if (docDataCallback != null) {
                            docDataCallback = null;
                        }
                    } catch (Exception e) {
                        boardView.setMediaVisible(rid, true);
                        Log.e(TAG, "getDocData failed " + e.getMessage());
                    }
                }
            });
            loadHistoryData();
        }
    };


    /**
     * Single-method completion callback for callers outside this class.
     */
    public interface ActionCallback {
        void onComplete();
    }

    /**
     * Private result contract for page data: onPagesUpdated receives the raw JSON entries with
     * parsed page info, and onDocDataFailed reports a load failure.
     */
    private interface DocDataCallback {
        void onPagesUpdated(JSONArray array, ArrayList<DocPageInfo> docPageInfoList);
        void onDocDataFailed();
    }

    /**
     * Private contract with a page-load result method and a separate completion method.
     */
    private interface PageLoadCallback {
        void onPagesLoaded(JSONArray array, ArrayList<DocPageInfo> docPageInfoList);

        void onComplete();
    }

    /**
     * Yes or no callback; moveListener implements it and ignores the value it receives.
     */
    public interface BoolCallback {
        void onResult(boolean need);
    }
}
