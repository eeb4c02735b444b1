/*
 * Hosts a class board made of a drawing layer, a multimedia document layer, a video stream layer,
 * a practice panel, a laser pen and a tool widget, and routes room events and user actions into
 * them. Page changes from the socket or from a re-fetch go to the drawing layer when their docid
 * is WhiteBorad and to the multimedia layer otherwise. Draw events are offered to the multimedia
 * layer first. Socket page changes and doc-sync messages are dropped first when their msgid was
 * seen before, using one shared list. Three flags (annotation grant, teacher status and PPT
 * trigger) together decide which paint tool, permission type and operability both layers receive.
 * initBoard sets the sizes used by zoom and the laser pen, initSendText must run before any path
 * that closes the text editor, and clearAllViewSource tears everything down once.
 */
package com.bokecc.room.drag.view.board;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.activity.BaseRoomActivity;
import com.bokecc.room.drag.view.base.BaseActivity;
import com.bokecc.room.drag.view.dialog.CCPracticeDialog;
import com.bokecc.room.drag.view.drawboard.CCCoursewareView;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.room.drag.view.multimedia.CCMultiMediaViewGroup;
import com.bokecc.room.drag.view.multimedia.doc.CCBoardDrawingView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.multimedia.doc.SendTextView;
import com.bokecc.room.drag.view.video.CCStreamView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.room.drag.view.widget.DocToolsWidget;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCDocSocketListener;
import com.bokecc.sskt.base.push.listener.CCPusherTimeoutListener;

import ble.model.CoordPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layer fields are looked up from the inflated layout during construction, while sendTextView
 * stays null until initSendText runs.
 */
public class CCBoardViewGroup extends FrameLayout {
    private static final String TAG = "CCBoardViewGroup";

    /**
     * Pixel distance on either axis between the down point and the up or cancel point beyond which
     * dispatchTouchEvent reports a move; a shift of exactly 10 does not count.
     */
    private static final int MOVE_THRESHOLD = 10;

    /**
     * 画板层
     */
    private CCBoardDrawingView boardDrawingView;

    /**
     * 多媒体层
     */
    private CCMultiMediaViewGroup multiMediaView;


    /**
     * Chosen in initBoard: true when the interact bean's whiteboard type is non-zero, and then
     * passed to the tool widget and to boardDrawingView.setMode.
     */
    private boolean isCourseware = true;
    /**
     * 批注文字编辑控件
     */
    private SendTextView sendTextView;

    /**
     * 视频流层
     */
    private CCStreamView streamView;

    /**
     * 是否已释放资源
     */
    private boolean isReleased = false;

    /**
     * 收到的消息id 用以去重
     */
    private ArrayList<String> receivedMsgIds = new ArrayList<>();

    /**
     * Reset to false at construction and on each down, up or cancel event; dispatchTouchEvent
     * passes its current value to moveListener.
     */
    private boolean touchMoved;
    /**
     * Position of the last ACTION_DOWN in this view's coordinates, compared against the up or
     * cancel point.
     */
    private float downX;
    private float downY;
    /**
     * Position of the last up or cancel event, read only inside dispatchTouchEvent.
     */
    private float x;
    private float y;
    /**
     * Set through setOnMoveEventListener; while it is null, moves are detected but nobody is told.
     */
    private BaseRoomActivity.BoolCallback moveListener;

    /**
     * 用于判定样式
     */
    private boolean isSmallScreen;

    /**
     * 当前是否为全屏
     */
    private boolean isFullScreen = false;
    /**
     * 开始上课提示区域
     */
    private LinearLayout beginClassContent;
    private TextView beginClassMsg;

    /**
     * 是否存在全屏按钮
     */
    private boolean showZoomButton;

    /**
     * 是否拥有批注权限
     */
    private boolean authDraw;
    /**
     * 是否被设为老师
     */
    private boolean authTeacher;
    /**
     * 是否允许操作PPT
     */
    private boolean allowTrigger;
    /**
     * Last paint tool code applied. It is -1 until setPaintTool or resetPaintTool runs, and
     * resetPaintTool puts 1. handleSetupTeacher with initialize true reapplies it unchanged, so it
     * can push -1 if no tool was picked yet.
     */
    private int paintTool = -1;
    /**
     * Last laser pen target in pixels, used as the start of the next translate animation so the
     * pen glides from where it was; both values start at 0, the pen's own layout spot.
     */
    private int laserPenX;
    private int laserPenY = 0;
    private ImageView zoomButton;
    private ImageView laserPen;

    /**
     * Current board size in pixels, set by initBoard, setBoardSize and toggleFullScreen;
     * showLaserPen multiplies the incoming fractional coordinates by it.
     */
    private int fullWidth;
    private int fullHeight;
    /**
     * Size given to initBoard, restored when toggleFullScreen leaves full screen.
     */
    private int initWidth;
    private int initHeight;
    /**
     * Width-to-height ratio from initBoard: toggleFullScreen gets the width as height times this
     * value and, when clamping, the height as width divided by it.
     */
    private double docScale;

    /**
     * Activity from initBoard, used only for screen size lookups in toggleFullScreen.
     */
    private BaseActivity docHostView;

    private DocToolsWidget docToolsWidget;
    private ChatMenuCallback docMenuListener;
    private DocPaintSuperView.DocPaintCallback docPaintCallback;

    /**
     * Room callbacks, null until setBoardListener or initSendText runs; every use in this class
     * checks for null first.
     */
    private BoardEventListener boardListener;

    /**
     * Set by setStreamViewRoomType; value 4 switches the begin-class tip to no_meeting_tip and the
     * teacher toasts to the president strings.
     */
    private int roomType;
    // 是否超时
    private boolean pusherTimedOut = false;

    /**
     * Practice panel from the layout. Its connect and disconnect requests reach boardListener as
     * clearChat and refreshChat.
     */
    private CCPracticeDialog practiceDialog;

    /*
     * 全屏切换时通知上层，以调整布局排版
     */
    public interface ZoomListener {
        /**
         * left and top are the centring offsets, in pixels, that toggleFullScreen computes for the
         * new board size.
         */
        void onZoomChange(boolean isFullScreen, int left, int top);
    }

    /**
     * Set by setOnZoomClickListener. toggleFullScreen calls it without a null check, so it must be
     * set before the zoom button is used or before stopClass leaves full screen.
     */
    private ZoomListener zoomListener;

    // 激光笔展示超时
    private final int laserPenTimeout = 7000;
    /**
     * Message id for hiding the laser pen. Each new point removes and re-sends it, so the pen
     * hides 7000 ms after the latest point, not after the first.
     */
    private final static int MSG_HIDE_LASER = 1;
    /**
     * Bound to the main looper, so the hide message and the posted laser runnables both touch
     * laserPen on the UI thread.
     */
    private final Handler laserPenHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case MSG_HIDE_LASER:
                    laserPen.clearAnimation();
                    laserPen.setVisibility(INVISIBLE);
            }
            return false;
        }
    });

    /**
     * Every constructor inflates the same layout through initView, so a view built from XML or
     * from code is wired to the socket listeners and child callbacks during construction.
     */
    public CCBoardViewGroup(Context context) {
        super(context);
        touchMoved = false;
        initView(context);
    }

    public CCBoardViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchMoved = false;
        initView(context);
    }

    public CCBoardViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchMoved = false;
        initView(context);
    }

    /**
     * Shared by the pusher page-change listener and the doc-sync listener. It is synchronized so
     * the contains-then-add on receivedMsgIds is one step. Example: id A arrives from the pusher,
     * is added and returns false; A then arrives from mqtt and returns true, so the copy is
     * skipped.
     */
    private synchronized boolean checkSameMsg(JSONObject value, boolean isFromPusher) {
        // 检查重复
        if (value.has("msgid")) {
            String msgId = value.optString("msgid");
            // An entry without msgid, or with an empty one, is never treated as a duplicate and is
            // not recorded.
            if (TextUtils.isEmpty(msgId)) {
                return false;
            }
            if (receivedMsgIds.contains(msgId)) {
                Tools.logi(TAG, "from " + (isFromPusher ? "pusher " : "mqtt ")
                        + " checkSame same msgid: " + msgId);
                return true;
            } else {
                // The first arrival records the id. Ids stay in the list until clearAllViewSource
                // clears it, so a repeat from either source is caught however late it comes.
                receivedMsgIds.add(msgId);
            }
        }
        return false;
    }

    @Deprecated
    private void toggleFullScreen() {
        // The flag is flipped first, so the rest of the method computes the size for the state
        // being entered.
        isFullScreen = !isFullScreen;
        Tools.log(TAG, "changSizeClick isFullScreen:" + isFullScreen);

        zoomButton.setImageResource(isFullScreen ?
                R.mipmap.saas_zoom_out :
                R.mipmap.saas_zoom_in);

        int realHeight = DensityUtil.getRealHeight(docHostView).y;
        Tools.log(TAG, "screenHeight:" + realHeight);

        int targetHeight = realHeight;
        int targetWidth = (int) (targetHeight * docScale);
        // Entering full screen allows the whole screen width; leaving takes a 170 dp band off it.
        // Example at density 2 on a 1920 px wide screen: 1920 - 340 = 1580 px.
        int maxWidth = DensityUtil.getWidth(docHostView) -
                DensityUtil.dp2px(docHostView, (isFullScreen ? 0.0F : 170.0F));

        // The width is clamped to the available space and the height is rescaled to keep the
        // ratio. Example: height 1080 and docScale 1.5 give width 1620; with maxWidth 1580 the
        // width becomes 1580 and the height (int)(1580 / 1.5) = 1053.
        if (targetWidth > maxWidth) {
            targetWidth = maxWidth;
            targetHeight = (int) (targetWidth / docScale);
        }

        // Only the entering path uses the computed size; leaving returns to the initBoard size,
        // while maxWidth still carries the 170 dp deduction for the offsets sent below.
        if (isFullScreen) {
            fullWidth = targetWidth;
            fullHeight = targetHeight;
        } else {
            fullWidth = initWidth;
            fullHeight = initHeight;
        }

        // 通知上层调整布局
        zoomListener.onZoomChange(isFullScreen,
                (maxWidth - fullWidth) / 2,
                (realHeight - fullHeight) / 2);
        // The offsets sent just above centre the new size. Example: entering with width 1620 on a
        // 1920 by 1080 screen gives left 150 and top 0. The container is resized next, then both
        // the drawing and the document layers receive the same frame size.
        setSize(fullWidth, fullHeight);

        boardDrawingView.setFrameSize(fullWidth, fullHeight);
        multiMediaView.setDocSize(fullWidth, fullHeight);

        // boardListener learns whether full screen is now on.
        if (boardListener != null) {
            boardListener.setEnabledState(isFullScreen);
        }
    }

    /**
     * 重置画笔工具
     */
    private void resetPaintTool() {
        // Puts paintTool back to 1 and resets the tools on both layers; callers then push
        // paintTool with setAllDocPaintTool.
        paintTool = 1;
        multiMediaView.resetDrawTools();
        boardDrawingView.resetDefaults();
    }

    /**
     * 发起文字编辑
     */
    private void toggleSendText() {
        // Reached from the multimedia text button and from a board click: a tap hides the keyboard
        // if it is showing and opens it otherwise. It needs sendTextView from initSendText.
        if (sendTextView.isKeyboardShowing()) {
            sendTextView.hideKeyboard();
        } else {
            sendTextView.showKeyboard();
        }
    }

    private void initView(Context context) {
        // Inflates straight into this group (attachToRoot true), so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.cc_board_view_group_layout, this, true);
        docToolsWidget = findViewById(R.id.doc_tools_widget);
        beginClassContent = (LinearLayout) findViewById(R.id.cc_board_view_begin_class_content);
        beginClassMsg = (TextView) findViewById(R.id.cc_board_view_begin_class_msg);
        boardDrawingView = (CCBoardDrawingView) findViewById(R.id.cc_board_view_drawing);
        multiMediaView = (CCMultiMediaViewGroup) findViewById(R.id.cc_board_view_multimedia);
        streamView = (CCStreamView) findViewById(R.id.cc_board_view_video);
        practiceDialog = (CCPracticeDialog) findViewById(R.id.cc_practice);
        // Practice connect and disconnect requests are turned into chat clear and refresh calls on
        // boardListener.
        practiceDialog.setListener(new CCPracticeDialog.PracticeActionListener() {

            @Override
            public void onConnectRequested() {
                if (boardListener != null) {
                    boardListener.clearChat();
                }
            }

            @Override
            public void onDisconnectRequested() {
                if (boardListener != null) {
                    boardListener.refreshChat();
                }
            }
        });
        zoomButton = findViewById(R.id.zoomButton);
        laserPen = findViewById(R.id.laserPen);
        // Relays multimedia layer events to boardListener, except a text click, which opens or
        // closes the text editor here.
        multiMediaView.setListener(new CCMultiMediaViewGroup.MultiMediaListener() {
            @Override
            public void onDocListAdded(DocListBean docListBean) {
                if (boardListener != null) {
                    boardListener.setDocList(docListBean);
                }
            }

            @Override
            public void onTextClicked() {
                toggleSendText();
            }

            @Override
            public void onDocRemoved(String docId) {
                if (boardListener != null) {
                    boardListener.setPageUrl(docId);
                }
            }

            @Override
            public void onDocActivated(String text) {
                if (boardListener != null) {
                    boardListener.setTitle(text);
                }
            }
        });

        // The shared socket manager and client receive this group's listeners during inflation,
        // before initBoard or initSendText has run.
        CCSocketManager.getInstance().setDocSocketListener(docSocketListener);
        CCSocketManager.getInstance().setCCPingTimeOutListener(pusherTimeoutListener);
        CCAtlasClient.getInstance().setDocSyncMessageListener(docSyncListener);
        // A click on the drawing board toggles the text editor the same way as the multimedia text
        // button.
        boardDrawingView.setBoardDrawingListener(new CCBoardDrawingView.BoardClickListener() {
            @Override
            public void onBoardClick() {
                toggleSendText();
            }
        });

        // 文档设置回调
        docMenuListener = new ChatMenuCallback() {
            @Override
            public void onSettingsOpened() {
                if (boardListener != null) {
                    boardListener.hideChat();
                }
            }

            @Override
            public void onSettingsClosed() {
                if (boardListener != null) {
                    boardListener.showChat();
                }
            }

            @Override
            public void onColorChanged(int tool) {
                setPaintTool(tool);
            }

            @Override
            public void onSizeChanged(int size) {
                setDocPaintMode(size);
            }

            @Override
            public void setStrokeWidth(float penSize) {
                CCBoardViewGroup.this.setStrokeWidth(penSize);
            }

            @Override
            public void settingOnTrigger(boolean allowTrigger) {
                CCBoardViewGroup.this.settingOnTrigger(allowTrigger);
            }

            @Override
            public void onTextChanged(String color) {
                CCBoardViewGroup.this.setDocTool(color);
            }
        };
        // getDocMenuListener hands out this same callback, so outside menus drive the same paths
        // as the widget.
        docToolsWidget.setDocMenuListener(docMenuListener);
    }

    /**
     * 获取最近点击的PPT View（或白板的CC Doc View）
     *
     * @return
     */
    private Object getLastClickDocPaintView() {
        Object docPaintView = null;
        try {
            // The last clicked document's click time (0 if none) picks a view from the drawing
            // board. A board match wins; otherwise the document's CCDocPaintView is returned. If
            // neither gives a view, or any step throws, the result is null. The result is typed
            // Object because it can be a CCCoursewareView or a CCDocPaintView.
            DocPaintSuperView docView = multiMediaView.findLastClickedDoc(0L);
            long lastTime = docView == null ? 0L : docView.getLastClickTime();
            docPaintView = boardDrawingView.findViewAtTime(lastTime);
            if (docPaintView != null) {
                return docPaintView;
            }
            docPaintView = docView.getUiDocView().getCCDocPaintView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docPaintView;
    }

    /**
     * 获取状态栏高度、
     *
     * @return int 状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform dimen status_bar_height; the lookup has no fallback value.
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 显示激光笔并移动到目标位置
     *
     * @param jsonObject
     */
    private void showLaserPen(final JSONObject jsonObject) {
        // 在主线程执行
        laserPenHandler.post(new Runnable() {
            @Override
            public void run() {
                // x and y are fractions of the board, turned into pixels with the current
                // fullWidth and fullHeight.
                double currentX = jsonObject.optDouble("x");
                double currentY = jsonObject.optDouble("y");

                // 目标位置
                int targetX = (int) (currentX * fullWidth) - laserPen.getWidth() / 2;
                int targetY = (int) (currentY * fullHeight) - laserPen.getHeight() / 2;

                Tools.log("x=" + currentX + ",y=" + currentY + ",targetX:" + targetX
                        + ",targetY:" + targetY);

                // 展示
                if (laserPen.getVisibility() != VISIBLE) {
                    laserPen.setVisibility(VISIBLE);
                }

                // 开启移动动画
                laserPen.clearAnimation();
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        laserPenX,
                        targetX,
                        laserPenY,
                        targetY
                );
                translateAnimation.setDuration(100L);
                translateAnimation.setFillAfter(true);
                laserPen.startAnimation(translateAnimation);

                // Stored so the next point animates from here rather than from the layout origin.
                laserPenX = targetX;
                laserPenY = targetY;

                // 取消超时
                if (laserPenHandler.hasMessages(MSG_HIDE_LASER)) {
                    laserPenHandler.removeMessages(MSG_HIDE_LASER);
                }

                // 发起超时规划，激光笔消失
                laserPenHandler.sendEmptyMessageDelayed(MSG_HIDE_LASER, laserPenTimeout);
            }
        });
    }

    /**
     * 配置文档激光笔权限
     *
     * @param tool
     */
    private void setAllDocPPTTiggerTool(CCDocPaintView.StudentPermissonType tool) {
        // The same student permission type goes to every document in the multimedia layer and to
        // the drawing board.
        Tools.log(TAG, "setAllDocPPTTiggerTool  toolType:" + tool);
        multiMediaView.setAllDocPPTTriggerTool(tool);
        boardDrawingView.setAllDocPPTTriggerTool(tool);
    }

    /**
     * 设置文档画笔
     *
     * @param tool
     */
    private void setAllDocPaintTool(int tool) {
        // The multimedia layer gets the tool before the last clicked view is looked up.
        Tools.log(TAG, "setAllDocPaintTool  toolType:" + tool);
        multiMediaView.setAllDocPaintTool(tool);
        Object docPaintView = getLastClickDocPaintView();
        // The eraser is turned off on each call, so only tool 10 below leaves it on.
        if (docPaintView != null && docPaintView instanceof CCDocPaintView) {
            ((CCDocPaintView) docPaintView).setEraser(false);
        }
        // Tool 3 undoes the last board step when the target is a CCCoursewareView, or clears all
        // strokes on a plain CCDocPaintView. Tool 6 undoes on a CCDocPaintView that is not a
        // courseware view. Tool 10 turns the eraser back on for such a view. Other codes act only
        // through the layers, and with no clicked view none of these branches does anything.
        if (tool == 3) {
            // 清空
            if (docPaintView instanceof CCCoursewareView) {
                boardDrawingView.undoLast();
            } else if (docPaintView instanceof CCDocPaintView) {
                ((CCDocPaintView) docPaintView).clearPaintData();
            }
        } else if (tool == 6) {
            // 撤销
            if (!(docPaintView instanceof CCCoursewareView) && docPaintView instanceof CCDocPaintView) {
                ((CCDocPaintView) docPaintView).undo();
            }
        } else if (tool == 10) {
            // 橡皮擦
            if (!(docPaintView instanceof CCCoursewareView) && docPaintView instanceof CCDocPaintView) {
                ((CCDocPaintView) docPaintView).setEraser(true);
            }
        }
        // The drawing board receives every tool code last, after any view-specific action above.
        boardDrawingView.setAllDocPaintTool(tool);
    }

    /**
     * 判定是否有操作权限
     *
     * @return true
     */
    private boolean isAuthorized() {
        // Teacher status or an annotation grant is enough; allowTrigger alone does not count.
        return authDraw || authTeacher;
    }

    /**
     * 处理批注权限下调整
     *
     * @param authMark
     */
    private void handleAuthMark(boolean authMark) {
        Tools.log(TAG, "handleOnAuthMark  authMark:" + authMark);
        // The flag and the multimedia layer are updated before the branches read isAuthorized.
        authDraw = authMark;
        multiMediaView.setAuthDraw(authMark);
        // A non-teacher gaining the grant gets pen tool 1 and operable documents. A teacher
        // changes nothing further either way, since teacher status already holds those rights.
        // Losing the grant without teacher status closes the text editor and locks documents, and
        // that path needs sendTextView from initSendText.
        if (!authTeacher && authMark) {
            // 不是老师但拥有批注权限
            resetPaintTool();
            setAllDocPaintTool(paintTool);
            setDocAuth(true);
        } else if (!isAuthorized()) {
            // 不是老师也没有批注权限
            if (sendTextView.isKeyboardShowing()) {
                sendTextView.hideKeyboard();
            }
            setDocAuth(false);
        }
    }

    /**
     * 设置是否有权限
     *
     * @param authMark
     */
    private void setDocAuth(boolean authMark) {
        // Document operability and the board's paint state are switched on or off together.
        Tools.log(TAG, "docOnAuth");
        multiMediaView.setAllDocOperable(authMark);
        boardDrawingView.applyPaintState(authMark);
    }

    /**
     * 设置开始上课提示区域是否可见
     *
     * @param isVisibled
     */
    public void setBeginClassVisible(boolean isVisibled) {
        if (isVisibled) {
            // Only room type 4 replaces the tip text; other types keep whatever text the view
            // already shows.
            if (roomType == 4) {
                beginClassMsg.setText(Tools.getString(R.string.no_meeting_tip));
            }
            beginClassContent.setVisibility(VISIBLE);
        } else {
            beginClassContent.setVisibility(GONE);
        }
    }

    /**
     * 订阅流是否已经显示
     *
     * @param userId
     * @return
     */
    public boolean isStreamSubscribed(String userId) {
        return streamView.isUserInView(userId);
    }

    @Deprecated
    public void setLegacyFlag(boolean b) {
    }

    @Deprecated
    public void setLegacyOption(boolean b) {
    }

    /**
     * 加载历史画笔
     *
     * @param includeSteps
     */
    public void loadDrawHistory(final boolean includeSteps) {
        // Nothing is fetched unless the room is live, and a failure is only logged.
        if (CCAtlasClient.getInstance().isRoomLive()) {
            CCDocPaintView.getDrawHistory(new CCRequestCallback<HashMap<String, JSONArray>>() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String message = "get history onFailure errorCode:" + errorCode + ",errorMsg:" + errorMsg;
                    Tools.log(TAG, message);
                    Tools.log(TAG, "getDrawingBoardHistory " + message);
                }

                @Override
                public void onSuccess(HashMap<String, JSONArray> allPageArray) {
                    try {
                        HashMap<String, JSONObject> videoPageInfoHashMap = new HashMap<>();
                        // pageChange is read first so animations can find their page
                        LinkedHashMap<String, JSONArray> orderedPageArray = new LinkedHashMap<>();
                        // A LinkedHashMap keeps a key's first insertion slot when putAll puts it
                        // again, so pageChange is walked first and videoPageInfoHashMap is
                        // complete before the animation entry reads it. The other keys follow the
                        // source HashMap's own order.
                        if (allPageArray.containsKey("pageChange")) {
                            orderedPageArray.put("pageChange", allPageArray.get("pageChange"));
                        }
                        orderedPageArray.putAll(allPageArray);
                        for (Map.Entry<String, JSONArray> entry : orderedPageArray.entrySet()) {
                            String docId = entry.getKey();
                            JSONArray historyArray = entry.getValue();
                            // Each page's history is offered to the multimedia layer first. Only
                            // an unclaimed WhiteBorad entry is loaded into the drawing board;
                            // other unclaimed ids are dropped.
                            boolean has = multiMediaView.loadHistoryDraw(docId, historyArray);
                            if (!has) {
                                if (TextUtils.equals("WhiteBorad", docId)) {
                                    boardDrawingView.loadHistory(historyArray);
                                }
                            }
                            // addVideoPage passes true; reloadDrawHistory passes false and
                            // restores strokes only.
                            if (includeSteps) {
                                //将自己封装的page_change 保存起来
                                if (docId.equals("pageChange")) {
                                    JSONArray videoPageInfoArray = entry.getValue();
                                    for (int i = 0; i < videoPageInfoArray.length(); i++) {
                                        // Each pageChange record is rebuilt in page_change value
                                        // form and keyed by its docId. page and pageNum are both
                                        // taken from pageNum, and fromViewInfo marks where it came
                                        // from. A later record for the same docId overwrites an
                                        // earlier one, so the last one in the array wins.
                                        JSONObject videoPageInfo = new JSONObject();
                                        videoPageInfo.putOpt("time", videoPageInfoArray.optJSONObject(i).optString("time"));
                                        videoPageInfo.putOpt("width", videoPageInfoArray.optJSONObject(i).optString("width"));
                                        videoPageInfo.putOpt("serverTime", videoPageInfoArray.optJSONObject(i).optString("serverTime"));
                                        videoPageInfo.putOpt("height", videoPageInfoArray.optJSONObject(i).optString("height"));
                                        videoPageInfo.putOpt("docName", videoPageInfoArray.optJSONObject(i).optString("docName"));
                                        videoPageInfo.putOpt("mode", videoPageInfoArray.optJSONObject(i).optString("mode"));
                                        videoPageInfo.putOpt("docType", videoPageInfoArray.optJSONObject(i).optInt("docType"));

                                        videoPageInfo.putOpt("useSDK", videoPageInfoArray.optJSONObject(i).optString("useSDK"));
                                        String videoDocId = videoPageInfoArray.optJSONObject(i).optString("docId");
                                        videoPageInfo.putOpt("docid", videoDocId);
                                        videoPageInfo.putOpt("pageTitle", videoPageInfoArray.optJSONObject(i).optString("pageTitle"));
                                        videoPageInfo.putOpt("url", videoPageInfoArray.optJSONObject(i).optString("url"));
                                        videoPageInfo.putOpt("sign", videoPageInfoArray.optJSONObject(i).optString("sign"));
                                        videoPageInfo.putOpt("encryptDocId", videoPageInfoArray.optJSONObject(i).optString("encryptDocId"));
                                        videoPageInfo.putOpt("docTotalPage", videoPageInfoArray.optJSONObject(i).optString("docTotalPage"));
                                        videoPageInfo.putOpt("pageNum", videoPageInfoArray.optJSONObject(i).optInt("pageNum"));
                                        videoPageInfo.putOpt("page", videoPageInfoArray.optJSONObject(i).optInt("pageNum"));
                                        videoPageInfo.putOpt("fromViewInfo", true);

                                        videoPageInfoHashMap.put(videoDocId, videoPageInfo);

                                    }
                                }
                                //解析 animation
                                if (docId.equals("animation")) {
                                    // Each animation record becomes an animation_change message
                                    // whose value carries docid, step, docType and pageNum.
                                    JSONArray aniInfoArray = entry.getValue();
                                    for (int i = 0; i < aniInfoArray.length(); i++) {
                                        JSONObject aniInfo = new JSONObject();
                                        aniInfo.putOpt("traceId", "");
                                        aniInfo.putOpt("roomId", CCAtlasClient.getInstance().getRoomId());
                                        aniInfo.putOpt("action", "animation_change");
                                        long aniEventTime = aniInfoArray.optJSONObject(i).optLong("time");
                                        aniInfo.putOpt("time", aniEventTime);

                                        JSONObject value = new JSONObject();
                                        String docId1 = aniInfoArray.optJSONObject(i).optString("docId");
                                        value.putOpt("docid", docId1);

                                        int docType1 = aniInfoArray.optJSONObject(i).optInt("docType");
                                        int step = aniInfoArray.optJSONObject(i).optInt("step");
                                        int pageNum = aniInfoArray.optJSONObject(i).optInt("pageNum");
                                        // A negative step is clamped to 0; for example, step -1
                                        // becomes 0.
                                        step = step < 0 ? 0 : step;

                                        // docType 5 puts the page under pageNum and other types
                                        // under page; pageNum is then written for every type as
                                        // well.
                                        if (docType1 == 5) {
                                            value.putOpt("pageNum", pageNum);
                                        } else {
                                            value.putOpt("page", pageNum);
                                        }
                                        value.putOpt("step", step);
                                        value.putOpt("docType", docType1);
                                        value.putOpt("pageNum", pageNum);
                                        aniInfo.putOpt("value", value);
                                        //H5课件则需要先发送pagechange 恢复到对应的页面和step
                                        if (docType1 == 5) {
                                            // For docType 5 the animation is not played itself.
                                            // The stored page change for the same doc and page is
                                            // given this step and replayed as a page_change. A
                                            // record with no stored page change, or whose page
                                            // differs from it, is logged and skipped.
                                            JSONObject pageChange = null;
                                            JSONObject pageChangeJson = videoPageInfoHashMap.get(docId1);
                                            if ((pageChangeJson != null) && (pageNum == pageChangeJson.optInt("pageNum"))) {
                                                //给这个pagechage 赋值当前的step
                                                pageChangeJson.putOpt("step", step);
                                                //将封装的pagechage 格式变换为正常的 page_change
                                                pageChange = new JSONObject();
                                                pageChange.putOpt("traceId", "");
                                                pageChange.putOpt("roomId", CCAtlasClient.getInstance().getRoomId());
                                                pageChange.putOpt("action", "page_change");
                                                pageChange.putOpt("value", pageChangeJson);
                                            }

                                            if (pageChange != null) {
                                                Tools.log("h5课件执行页面恢复");
                                                //这个值存在 直接执行page_change的事件 恢复到动画之前的页面
                                                multiMediaView.dispatchPageChange(pageChange.toString());
                                            } else {
                                                Tools.log("没找到这一条动画对应的page_change，这条动画丢弃掉 " + aniInfo.toString());
                                            }

                                        } else {
                                            //如果是ppt的动画，则需要根据时间线 判断是否执行
                                            JSONObject pageChangeJson = videoPageInfoHashMap.get(docId1);
                                            // Other doc types replay the animation only if it
                                            // happened at or after the stored page change. time
                                            // was stored with optString, and optLong parses it
                                            // back. Example: a page change at 1000 and an
                                            // animation at 1200 plays; an animation at 900 is
                                            // ignored.
                                            if ((pageChangeJson != null) && (aniEventTime >= pageChangeJson.optLong("time"))) {
                                                multiMediaView.playPptAnimation(aniInfo.toString(), true);
                                            }

                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception ends the walk, so later entries are left unloaded.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 设置媒体
     *
     * @param enabled
     */
    public void setMediaEnabled(boolean enabled) {
        if (multiMediaView != null) {
            multiMediaView.setInterMuted(enabled);
        }
    }

    /**
     * 重置练习
     */
    public void refreshPractice() {
        if (practiceDialog != null) {
            practiceDialog.resetPractice();
        }
    }

    public void startClass() {
        // Hides the tip, shows the board, and empties the drawing board and all multimedia
        // documents before a class starts.
        setBeginClassVisible(false);
        setVisibility(VISIBLE);

        Tools.log(TAG, "startClass :");
        if (showZoomButton) {
            zoomButton.setVisibility(VISIBLE);
        }

        boardDrawingView.reset();
        multiMediaView.releaseAllDocs();
    }

    public void setDocRect(double x, double y, double width, double height) {
        multiMediaView.animateInterView(x, y, width, height);
    }

    public void setBoardSize(int w, int h, boolean autoSet) {
        this.fullHeight = h;
        this.fullWidth = w;
        boardDrawingView.setFrameSize(w, h);

        // getLayoutParams must already be MarginLayoutParams, or the cast fails.
        MarginLayoutParams p = (MarginLayoutParams) getLayoutParams();
        // 在屏幕中垂直居中，并扣除状态栏的高度
        p.topMargin = (Math.min(Tools.getScreenWidth(), Tools.getScreenHeight()) - h - getStatusBarHeight()) / 2;
        setLayoutParams(p);
    }

    /**
     * 处理练习事件
     *
     * @param event 为1时开始练习，否则结束练习
     */
    public void handlePracticeEvent(int event, String teacherId, long ppt, boolean on) {
        if (practiceDialog != null) {
            // Only event 1 starts practice, passing teacherId, ppt and on; any other value stops
            // it.
            if (event == 1) {
                practiceDialog.startPractice(ppt, teacherId, on);
            } else {
                practiceDialog.stopPractice();
            }
        }
    }

    /**
     * 初始化批注文字控件
     *
     * @param activity
     * @param listener
     */
    /** The room's listener for the board's events (pen practice, documents, the end of the course). */
    public void setBoardListener(BoardEventListener listener) {
        boardListener = listener;
    }

    public void initSendText(Activity activity, BoardEventListener listener) {
        // boardListener is replaced here as well, so whichever of this and setBoardListener runs
        // last decides the listener. The editor is looked up in the activity, not in this group.
        boardListener = listener;
        sendTextView = activity.findViewById(R.id.doc_send_text);
        sendTextView.setCallback(activity, new SendTextView.SendListener() {
            @Override
            public void onSend(String text) {
                // Sent text goes to the last clicked view: a CCCoursewareView uses it as the board
                // background, a CCDocPaintView draws it as text, and with no view it is dropped.
                Object paintView = getLastClickDocPaintView();
                if (paintView instanceof CCCoursewareView) {
                    ((CCCoursewareView) paintView).setBoardBackground(text);
                } else if (paintView instanceof CCDocPaintView) {
                    ((CCDocPaintView) paintView).sendDrawText(text);
                }
            }

            @Override
            public void onInputChanged(String text) {

            }

            @Override
            public void onKeyboardVisibilityChanged(boolean visibility) {
                // Keyboard visibility is reported to boardListener as the editable state.
                if (boardListener != null) {
                    boardListener.setEditable(visibility);
                }
            }
        });
    }

    public void addDocLibDoc(DocLibDocBean bean) {
        multiMediaView.openLibDoc(bean);
    }

    public void addDocMedia(DocMediaBean bean) {
        multiMediaView.updateDocMedia(bean);
    }

    public void addVideoBean(DomVideoBean.ValueBean bean) {
        multiMediaView.dragDoc(bean);
    }

    public void addVideoPage(DomVideoBean.ValueBean bean, DocPageInfo pageInfo, boolean isPresenter) {
        multiMediaView.addDocView(bean, pageInfo, isPresenter);
        // History with animation steps is requested 1500 ms after the doc view is added, through
        // postDelayed on this view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDrawHistory(true);
            }
        }, 1500);
    }

    public void addVideoSource(DomVideoBean.ValueBean bean, String url, String formatUrl, boolean isPresenter) {
        multiMediaView.reShowDoc(bean, url, formatUrl, isPresenter);
    }

    public void setStreamViewRect(final VideoStreamView view, final int viewType, double x, double y, double w, double h) {
        streamView.layoutVideoStream(view, viewType, x, y, w, h);
    }

    public void initBoard(BaseActivity activity, int type, boolean showZoomButton, int docWidth, int docHeight, double scale, DocPaintSuperView.DocPaintCallback paintCallback) {
        this.docHostView = activity;
        // Room types 0 and 4 count as small screen.
        isSmallScreen = (type == 0) || (type == 4);
        this.showZoomButton = showZoomButton;
        this.fullWidth = docWidth;
        this.fullHeight = docHeight;

        initWidth = docWidth;
        initHeight = docHeight;

        // The whiteboard type is read from the client's interact bean at this point, so initBoard
        // must run after that bean is available.
        isCourseware = CCAtlasClient.getInstance().getInteractBean().getWhiteboardType() != 0;
        if (docToolsWidget != null) {
            docToolsWidget.setCourseWare(isCourseware);
        }

        docScale = scale;

        // 初始化缩放按钮
        if (showZoomButton) {
            zoomButton.setVisibility(VISIBLE);
            // The click handler is attached only when the button is shown, and toggleFullScreen
            // then relies on zoomListener and docHostView being set.
            zoomButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullScreen();
                }
            });
        }

        // 画板参数初始化
        boardDrawingView.setMode(isCourseware, docWidth, docHeight);

        // 文档初始化
        multiMediaView.setDocOptions(isSmallScreen, authTeacher, authDraw,
                allowTrigger, docWidth, docHeight, paintCallback);
        // Small-screen rooms grant PPT operation and teacher rights at once, after setDocOptions
        // has already received the earlier flag values. handleSetupTeacher with initialize false
        // also resets the pen to tool 1.
        if (isSmallScreen) {
            setTriggerEnabled(true);
            handleSetupTeacher(true, false);
        }

        // 练习设置宽度
        if (practiceDialog != null) {
            practiceDialog.setDocSize(docWidth, docHeight);
        }
    }

    public void removeRemoteStream(SubscribeRemoteStream stream, int id) {
        streamView.removeStream(stream, id);
    }

    public void setStreamRect(SubscribeRemoteStream remoteStream, int viewType,
                              double x, double y, double w, double h) {
        streamView.addStream(remoteStream, viewType, x, y, w, h);
    }

    public void setStreamTrigger(SubscribeRemoteStream remoteStream, boolean trigger) {
        multiMediaView.showRemoteVideo(remoteStream, trigger);
    }

    public void setDocState(String docId, int state) {
        multiMediaView.maximizeDoc(docId, state);
    }

    public void updateMediaState(String url, String filePath, String fileName, boolean isVideo, boolean ignorePosition) {
        multiMediaView.showLegacyInterMedia(url, filePath, fileName, isVideo, ignorePosition);
    }

    public void updateDocState(String docId, JSONObject pageState) {
        multiMediaView.handleInterEvent(docId, pageState);
    }

    public void handleUserAuthDraw(String userId, boolean authMark, boolean showToast) {
        // Events for other users are ignored, and so are repeats of the current state. The toast
        // also needs showToast, a live room and role 1.
        if (!TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher())) {
            return;
        }

        if (authMark == authDraw) {
            return;
        }

        String authPrint = Tools.getString(authMark ? R.string.cc_saas_can_use_paint : R.string.cc_saas_no_user_paint);

        Tools.log(TAG, authPrint);
        if (showToast) {
            if (CCAtlasClient.getInstance().isRoomLive() &&
                    1 == CCAtlasClient.getInstance().getRole()) {
                DragUtils.showToast(authPrint);
            }
        }

        handleAuthMark(authMark);
    }

    public void setStreamViewMode(String userId, boolean isTeacher, boolean hasScreenShare, int viewMode) {
        streamView.updateUserStatus(userId, isTeacher, hasScreenShare, viewMode);
    }

    public void setMediaMap(final HashMap<String, DocMediaBean> mediaBeanMap) {
        if (multiMediaView != null) {
            multiMediaView.setMediaBeanMap(mediaBeanMap);
        }
    }

    public void setStreamViewState(boolean showCameraView, String streamViewId) {
        streamView.setSelfUser(showCameraView, streamViewId);
    }

    public void insertMediaVideo(boolean isRecieved, JSONObject jsonObject) {
        Tools.log("initInsertMediaVideo  isVideo:" + isRecieved + " jsonObject:" + jsonObject.toString());
        try {
            // status, src, filename, mediaid and current_time are required; a missing one throws,
            // and the catch below logs it and shows nothing. Only status "1" counts as playing.
            boolean isPlaying = jsonObject.getString("status").equals("1");
            final String filePath = jsonObject.getString("src");
            final String fileName = jsonObject.getString("filename");
            final String mediaId = jsonObject.getString("mediaid");

            // Volume defaults to 1 when it is absent or not a number.
            float volume = 1;
            String volumeStr = "";
            if (jsonObject.has("volume")) {
                volumeStr = jsonObject.getString("volume");
                try {
                    volume = Float.parseFloat(volumeStr);
                } catch (NumberFormatException e) {
                    Tools.log("音量解析异常 " + e.toString());
                }
            }
            String currentTimeStr = jsonObject.getString("current_time");
            long currentTime = 0;
            try {
                // current_time is parsed as a float and truncated, so "12.7" gives 12; an
                // unparsable value leaves 0.
                currentTime = (long) Float.parseFloat(currentTimeStr);
            } catch (NumberFormatException e) {
                Tools.log("播放位置解析异常 " + e.toString());
            }

            long serverTime = 0;
            long optTime = 0;
            // Only a playing item gets the lead of server_time over opt_time, and only if both are
            // non-zero and server_time is later. Example: opt_time 1000, server_time 1500 and
            // current_time 12 pass 12 + 500 = 512 as the position; the values are added as given.
            if (isPlaying && jsonObject.has("opt_time") && jsonObject.has("server_time")) {
                optTime = jsonObject.getLong("opt_time");
                serverTime = jsonObject.getLong("server_time");
            }
            long delayTime = 0;
            if (serverTime != 0 && optTime != 0 && serverTime > optTime) {
                delayTime = serverTime - optTime;
            }
            multiMediaView.showInterMedia(mediaId, filePath, fileName, isRecieved, isPlaying, volume, currentTime + delayTime);
        } catch (Exception e) {
            Tools.log("插播音视频异常 " + e.toString());
        }
    }

    /**
     * 处理PPT操作权限
     *
     * @param allowTrigger 是否允许操作PPT
     * @param initialize   为true时不刷新文档工具
     */
    public void handleTrigger(boolean allowTrigger, boolean initialize) {
        Tools.log(TAG, "handleOnTigger  isAllowTigger:" + allowTrigger);
        this.allowTrigger = allowTrigger;
        multiMediaView.setTrigger(allowTrigger);
        // With initialize, only the flag and the multimedia trigger are updated; document tools
        // stay as they are.
        if (initialize) {
            // 忽略刷新ppt
            return;
        }
        CCDocPaintView.StudentPermissonType type;
        // If allowed, every document gets TIGGER. If not allowed but teacher or annotator,
        // documents get DRWA and pen tool 1 is pushed. Otherwise they get NONE.
        if (this.allowTrigger) {
            type = CCDocPaintView.StudentPermissonType.TIGGER;
        } else {
            if (isAuthorized()) {
                // 有权限的话
                setAllDocPPTTiggerTool(CCDocPaintView.StudentPermissonType.DRWA);
                setAllDocPaintTool(1);
                return;
            }
            type = CCDocPaintView.StudentPermissonType.NONE;
        }
        setAllDocPPTTiggerTool(type);
    }

    public void removeVideoBean(DomVideoBean.ValueBean bean) {
        multiMediaView.handleH5Media(bean);
    }

    public void removeStreamView(final VideoStreamView view, int viewType) {
        streamView.removeVideoStream(view, viewType);
    }

    public void setDocPageSize(String docId, int width, int height) {
        if (boardDrawingView != null) {
            boardDrawingView.sendText(docId, width, height);
        }
    }

    public void setUserDrawAuth(String senderId, final boolean paint) {
        // Goes through handleUserTrigger with repeats ignored, so an unchanged value for this user
        // does nothing.
        handleUserTrigger(senderId, paint, false);
    }

    public void handleTeacherAuth(String senderId, boolean isTeacher, boolean showToast) {
        try {
            // A toast appears only in a live room for roles other than 0 and 4, and roomType 4
            // picks the president strings.
            if (CCAtlasClient.getInstance().isRoomLive() &&
                    (CCAtlasClient.getInstance().getRole() != 0) &&
                    (CCAtlasClient.getInstance().getRole() != 4)) {
                String setupStr;
                if (roomType != 4) {
                    // 普通课堂情况
                    setupStr = Tools.getString(isTeacher ? R.string.cc_saas_set_teacher : R.string.cc_saas_cancel_teacher);
                    DragUtils.showToast(setupStr);
                } else {
                    // 会议情况
                    setupStr = Tools.getString(isTeacher ? R.string.cc_saas_set_president : R.string.cc_saas_cancel_president);
                    DragUtils.showToast(setupStr);
                }
                Tools.log(TAG, setupStr);
            }
            Tools.log(TAG, "userid :" + senderId + " , authTeacher:" + isTeacher);
            // showToast is passed as handleSetupTeacher's initialize flag, so true keeps the
            // current paint tool instead of resetting it to 1. Any exception is handed to
            // Tools.handleException.
            handleSetupTeacher(isTeacher, showToast);
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    public void handleSetupTeacher(boolean setupTeacher, boolean initialize) {
        Tools.log(TAG, "handleOnSetupTeacher  setupTeacher:" + setupTeacher);
        authTeacher = setupTeacher;
        multiMediaView.setAuthTeacher(authTeacher);
        boardDrawingView.setAuthTeacher(authTeacher);
        // Document visibility follows teacher status directly, whatever the annotation grant.
        multiMediaView.setAllDocVisible(setupTeacher);
        // Becoming teacher without a separate grant opens documents and pushes the paint tool,
        // which is reset to 1 unless initialize is set. Teacher status together with a grant
        // changes nothing here. Losing teacher status without a grant closes the editor and locks
        // documents, and that path needs sendTextView from initSendText.
        if (authTeacher && !authDraw) {
            // 是老师且没有单独的批注权限
            if (!initialize) {
                resetPaintTool();
            }
            setAllDocPaintTool(paintTool);
            setDocAuth(true);
        } else if (!isAuthorized()) {
            // 不是老师也没有批注权限
            if (sendTextView.isKeyboardShowing()) {
                sendTextView.hideKeyboard();
            }
            setDocAuth(false);
        }
    }

    /**
     * 设置练习题目
     */
    public void setPracticeText(String id1, String pptId) {
        if (practiceDialog != null) {
            practiceDialog.updateOwner(id1, pptId);
        }

    }

    /**
     * 处理用户PPT操作权限事件
     *
     * @param userId    用户
     * @param canOp     权限标识符
     * @param ignoreDup 是否忽略重复性判定
     */
    public void handleUserTrigger(String userId, final boolean canOp, boolean ignoreDup) {
        Tools.log(TAG, "userid :" + userId + " , onTrigger:" + canOp);
        if (!TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher())) {
            return;
        }
        // Unless ignoreDup is set, a value equal to allowTrigger returns before any toast.
        // Example: allowTrigger true, canOp true and ignoreDup false return at once.
        if (!ignoreDup && canOp == allowTrigger) {
            return;
        }

        String triggerStr = Tools.getString(canOp ?
                R.string.cc_saas_operate_ppt :
                R.string.cc_saas_no_operate_ppt);
        Tools.log(TAG, triggerStr);
        if (CCAtlasClient.getInstance().isRoomLive() &&
                1 == CCAtlasClient.getInstance().getRole()) {
            DragUtils.showToast(triggerStr);
        }
        // Enabling goes through handleTrigger and then selects tool 0 on all documents without
        // storing it in paintTool; disabling leaves the tool as handleTrigger set it.
        setTriggerEnabled(canOp);
        if (canOp) {
            setAllDocPaintTool(0);
        }
    }

    /**
     * 设置多媒体主题
     *
     * @param visible
     * @param owner
     */
    public void setMultiMediaTrigger(boolean visible, boolean owner) {
        if (multiMediaView != null) {
            multiMediaView.setInterVisible(visible, owner);
        }
    }

    public void updateVideoBean(DomVideoBean.ValueBean bean) {
        multiMediaView.handleH5EventDone(bean);
    }

    public void onLegacyEvent() {

    }

    public void clearAllViewSource() {
        try {
            Tools.log(TAG, "clearAllViewSource : isRelease: " + isReleased);
            // isReleased makes teardown run once, and a second call only logs. stopClass(true)
            // clears the layers again through clearDocViews and returns before touching
            // permissions. Any exception is handed to Tools.handleException.
            if (!isReleased) {
                isReleased = true;
                practiceDialog.release();
                receivedMsgIds.clear();
                // 清除各个文档的View
                multiMediaView.clearAll();
                stopClass(true);
                if (sendTextView != null) {
                    sendTextView.removeKeyboardListener();
                }
                // 释放画板上的任何资源
                boardDrawingView.releaseViews();
                resetDocTools();
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 重新加载绘图记录
     */
    public void reloadDrawHistory() {
        loadDrawHistory(false);
    }

    public void pauseMedia() {
        multiMediaView.bringInterToFront();
    }

    public void resumeMedia() {
        multiMediaView.hideInterView();
    }

    public void stopMedia() {
        multiMediaView.showInterViewVisible();
    }

    public void pauseStreamVideo() {
        streamView.refreshStreams();
    }

    public void clearStreamVideo() {
        streamView.clearAllStreams();
    }

    public void pausePractice() {
        if (practiceDialog != null) {
            practiceDialog.setConnected();
        }
    }

    public void resumePractice() {
        if (practiceDialog != null) {
            practiceDialog.setDisconnected();
        }

    }

    public void resetDocTools() {
        docToolsWidget.dismissPenDialog();
    }

    public void setVideoBean(DomVideoBean.ValueBean bean) {
        multiMediaView.restoreDoc(bean);
    }

    public void setMediaVisible(String docId, boolean isVisible) {
        multiMediaView.setDocRefreshEnable(docId, isVisible);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchMoved = false;
            Tools.log("###### MotionEvent == ACTION_DOWN");
            downX = event.getX();
            downY = event.getY();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            x = event.getX();
            y = event.getY();
            // Example: a down at (100, 100) and an up at (105, 112) give a y shift of 12, which
            // exceeds 10, so moveListener receives the touchMoved value. Smaller taps report
            // nothing.
            if (Math.abs(x - downX) > MOVE_THRESHOLD || Math.abs(y - downY) > MOVE_THRESHOLD) {
                if (moveListener != null) {
                    moveListener.onResult(touchMoved);
                }
                touchMoved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            // A cancel is checked the same way as an up, so a gesture ended by cancel is still
            // reported.
            x = event.getX();
            y = event.getY();
            if (Math.abs(x - downX) > MOVE_THRESHOLD || Math.abs(y - downY) > MOVE_THRESHOLD) {
                if (moveListener != null) {
                    moveListener.onResult(touchMoved);
                }
                touchMoved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        }

        // The event always continues to the children; the checks above only observe it.
        return super.dispatchTouchEvent(event);
    }

    public void scrollDoc(DomVideoBean.ValueBean bean) {
        multiMediaView.scrollDoc(bean);
    }

    public void applyDocOffset(DomVideoBean.ValueBean bean) {
        multiMediaView.applyDocOffset(bean);
    }

    public void removeStream(SubscribeRemoteStream stream) {
        multiMediaView.showShareScreen(stream);
    }

    public void setVideoBean(DomVideoBean bean) {
        multiMediaView.updateShareScreen(bean);
    }

    public void addStream(SubscribeRemoteStream stream) {
        multiMediaView.removeShareScreen(stream);
    }

    public ChatMenuCallback getDocMenuListener() {
        return docMenuListener;
    }

    public int getHeightFrameLayout() {
        return getHeight();
    }

    public StreamVideoView getStreamVideoLocalView() {
        return streamView.getStreamVideoLocalView();
    }

    public ConcurrentHashMap<String, StreamVideoView> getStreamVideoViews() {
        return streamView.getStreamVideoViews();
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getSubscribeRemoteStreams() {
        return streamView.getSubscribeRemoteStreams();
    }

    public CopyOnWriteArrayList<VideoStreamView> getVideoStreamViews() {
        return streamView.getVideoStreamViews();
    }

    public int getWidthFrameLayout() {
        return getWidth();
    }

    public void subscribeStream(SubscribeRemoteStream remoteStream) {
        setStreamTrigger(remoteStream, false);
    }

    public void closeStream(SubscribeRemoteStream remoteStream) {
        multiMediaView.closeRemoteStream(remoteStream);
    }

    public void setSize(int w, int h) {
        // Layout params must already exist; the stream layer is given the same width and height.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = w;
        params.height = h;
        setLayoutParams(params);
        streamView.setOriginalSize(w, h);
    }

    public void handleMediaMessage(JSONObject response) {
        multiMediaView.handleH5FlipHistory(response);
    }

    public void onCoordDraw(CoordPoint point) {
        if (practiceDialog != null) {
            practiceDialog.onCoordDraw(point);
        }
    }

    public void onResume() {
        multiMediaView.onResume();
    }

    public void onStop() {
        multiMediaView.onStop();
    }

    public void onWarnActiveReport(int status) {
        if (practiceDialog != null) {
            practiceDialog.onWarnActiveReport(status);
        }
    }

    public void setPracticeVisible(int visible) {
        // 0 dismisses the panel; any other value shows it.
        if (visible == 0) {
            practiceDialog.dismiss();
        } else {
            practiceDialog.show();
        }
    }

    /**
     * 发送多媒体事件
     *
     * @param json
     */
    public void handlePageMessage(JSONObject json) {
        multiMediaView.sendInterEvent(json);
    }

    /**
     * 设置画笔的粗细
     *
     * @param penSize
     */
    public void setDocPaintMode(int penSize) {
        // The same number becomes the multimedia pen size and the board's text size.
        multiMediaView.setPenSize(penSize);
        boardDrawingView.setTextSize(penSize);
    }

    /**
     * 设置画笔的类型，橡皮檫、画笔等
     *
     * @param paintTool
     */
    public void setPaintTool(int paintTool) {
        // Stored first, so later permission changes with initialize true reapply this tool.
        this.paintTool = paintTool;
        setAllDocPaintTool(paintTool);
    }

    public void setPracticeState(int battery) {
        if (practiceDialog != null) {
            practiceDialog.updateBattery(battery);
        }
    }

    public void setAllViewOnRefreshEnable(boolean enable) {
        multiMediaView.setAllViewOnRefreshEnable(enable);
    }

    public void setAuthDraw(boolean authDraw) {
        // 刷新画笔工具
        docToolsWidget.setPenEnabled(authDraw);
    }

    public void setAuthTeacher(boolean authTeacher) {
        // 刷新PPT工具
        setPPTTrigger(authTeacher);
        // 刷新画笔工具
        setAuthDraw(authTeacher);
    }

    public void setHierarchy(StreamVideoView videoView) {
        streamView.setHierarchy(videoView);
    }

    public void setOnMoveEventListener(BaseRoomActivity.BoolCallback cb) {
        moveListener = cb;
    }

    public void setOnZoomClickListener(ZoomListener cb) {
        zoomListener = cb;
    }

    public void setPPTTrigger(boolean isTrigger) {
        docToolsWidget.setPptEnabled(isTrigger);
    }

    public void setStreamViewRoomType(int roomType) {
        // Kept here for the tip and toast strings as well as passed to the stream layer.
        this.roomType = roomType;
        streamView.setStreamViewRoomType(roomType);
    }

    public void setStrokeWidth(final float strokeWidth) {
        multiMediaView.setStrokeWidth(strokeWidth);
        boardDrawingView.setStrokeWidth(strokeWidth);

    }

    @Deprecated
    public void setViewClickable(boolean isClickable) {

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 设置白板的背景颜色
     *
     * @param color
     */
    public void setWhiteboardBgColor(final String color) {
        Tools.log(TAG, "setWhiteboardBgColor:" + color);

        // Used when color is empty or fails to parse.
        int colorCode = Color.parseColor("#4D000000");
        String newColor = color;
        if (!TextUtils.isEmpty(newColor)) {
            // A nine-character value is read as #RRGGBBAA and reordered into the #AARRGGBB form
            // that Color.parseColor takes; for example, #11223344 becomes #44112233. Other lengths
            // are parsed as given, and a parse failure keeps the default.
            if (newColor.length() == 9) {
                newColor = "#" + newColor.substring(7, 9) + newColor.substring(1, 7);
                Tools.log(TAG, "convert to argb:" + newColor);
            }
            try {
                colorCode = Color.parseColor(newColor);
            } catch (Exception e) {
                Tools.log(TAG, "setWhiteboardBgColor:" + e.toString());
            }
        }
        boardDrawingView.setBackgroundColor(colorCode);
    }

    /**
     * 设置权限
     *
     * @param authMark
     */
    public void settingOnTrigger(boolean authMark) {
        Tools.log(TAG, "userid :" + CCAtlasClient.getInstance().getUserIdInPusher() + " , authMark:" + authMark);
        // Makes the same choice as handleTrigger but does not store allowTrigger or update the
        // multimedia trigger; with no trigger but with rights, documents get DRWA and the paint
        // tool is left as it is.
        CCDocPaintView.StudentPermissonType type;
        if (authMark) {
            type = CCDocPaintView.StudentPermissonType.TIGGER;
        } else {
            if (authDraw || authTeacher) {
                // 有权限的话
                setAllDocPPTTiggerTool(CCDocPaintView.StudentPermissonType.DRWA);
                return;
            }
            type = CCDocPaintView.StudentPermissonType.NONE;
        }
        setAllDocPPTTiggerTool(type);
    }

    public void pauseMediaById(String id) {
        multiMediaView.removeDoc(id);
    }

    public void resumeMediaById(String id) {
        multiMediaView.minimizeDoc(id);
    }

    public void setDocTool(String tt) {
        multiMediaView.setPenColor(tt);
        boardDrawingView.setColor(tt);
    }

    public void setTriggerEnabled(boolean isTrigger) {
        handleTrigger(isTrigger, false);
    }

    public void removeMediaById(String id) {
        multiMediaView.loadDocData(id);
    }

    public SubscribeRemoteStream getSubscribeStream(String userId) {
        // Returns null when no stream is registered for userId.
        ConcurrentHashMap<String, SubscribeRemoteStream> allMap =
                streamView.getAllSubscribeRemoteStream();
        return allMap.get(userId);
    }

    public StreamVideoView getStreamVideoView(String userId) {
        return streamView.findStreamVideoByUserId(userId);
    }

    /**
     * 下课
     *
     * @param isEndClass
     */
    public void stopClass(boolean isEndClass) {
        Tools.log(TAG, "stopClass isFinishing:" + isEndClass);
        // Streams, drawings and documents are cleared whether or not the class is ending.
        clearDocViews();
        if (showZoomButton) {
            zoomButton.setVisibility(GONE);
        }
        if (isEndClass) {
            return;
        }
        // Rights are undone in this order. Annotation goes first, which changes nothing further
        // while the user is still teacher. Teacher status goes next, which then finds neither
        // right and locks documents and closes the editor.
        if (authDraw) {
            // 复位批注权限
            handleAuthMark(false);
        }
        if (authTeacher) {
            // 复位老师权限
            handleSetupTeacher(false, false);
        }

        // boardListener hears that this user's document right is removed before the trigger is
        // turned off, which leaves documents at NONE.
        if (allowTrigger) {
            if (boardListener != null) {
                boardListener.setDocument(CCAtlasClient.getInstance().getUserIdInPusher(), false);
            }
            setTriggerEnabled(false);
        }

        // toggleFullScreen flips back to the initBoard size and calls zoomListener.
        if (isFullScreen) {
            toggleFullScreen();
        }
    }

    /**
     * 清除所有的文档视图
     */
    public void removeAllDocView() {
        Tools.log(TAG, "removeAllDocView");
        // Only the drawing and the multimedia documents are cleared; streams are kept.
        boardDrawingView.clearDrawing();
        multiMediaView.clearAllDocs();
    }

    public void clearDocViews() {
        // Unlike removeAllDocView, this also empties the stream layer and uses the multimedia
        // layer's clearAll.
        streamView.clearAllStreams();
        boardDrawingView.clearDrawing();
        multiMediaView.clearAll();
    }

    /**
     * 处理PPT超时
     */
    private CCPusherTimeoutListener pusherTimeoutListener = new CCPusherTimeoutListener() {
        @Override
        public void pusherTimeout() {
            // The flag is set before the multimedia layer asks for missed page changes, so
            // pusherCallback labels that batch 3; reconnect clears it first, so its batch is
            // labelled 2.
            pusherTimedOut = true;
            multiMediaView.receiverPageChangeTimeout(true, pusherCallback);
        }

        @Override
        public void reconnect() {
            pusherTimedOut = false;
            multiMediaView.receiverPageChangeTimeout(false, pusherCallback);
        }
    };

    /**
     * 处理PPT消息超时发送的请求
     */
    private CCRequestCallback<JSONArray> pusherCallback = new CCRequestCallback<JSONArray>() {
        @Override
        public void onSuccess(JSONArray jsonArray) {
            try {
                // Works on a copy parsed from the array's text.
                JSONArray object = new JSONArray(jsonArray.toString());
                if (object.length() != 0) {
                    for (int i = 0; i < object.length(); i++) {
                        JSONObject messageJson = object.optJSONObject(i);
                        // Each entry's message field is a JSON string whose backslashes are
                        // stripped before it is parsed.
                        JSONObject message = new JSONObject(messageJson.optString("message").replace("\\", ""));
                        long pusherSendTime = message.optLong("pusherSendTime");
                        String docId = message.optJSONObject("value").optString("docid");
                        // A "WhiteBorad" entry goes to the board, and handling moves on to the
                        // next entry in the same array.
                        if (TextUtils.equals(docId, "WhiteBorad")) {
                            boardDrawingView.onPageChange(message.toString());
                            continue;
                        }
                        // Re-fetched page changes are not checked against receivedMsgIds; they
                        // carry source 3 or 2, where the live socket uses 1.
                        multiMediaView.receivePageChange(docId, message.toString(), pusherSendTime, pusherTimedOut ? 3 : 2);
                    }
                } else {
                    // An empty batch is reported with -2, -1, -1 and a code chosen by
                    // pusherTimedOut.
                    if (pusherTimedOut) {
                        CCAtlasClient.getInstance().pptReport("", "", "", -2
                                , -1, -1, "", "451", "");
                    } else {
                        CCAtlasClient.getInstance().pptReport("", "", "", -2
                                , -1, -1, "", "452", "");
                    }
                }
            } catch (JSONException e) {
                // A parse error stops the loop, so entries after it are not delivered.
                Log.e(TAG, "receiverPageChangeTimeout: " + e.getMessage());
            }
        }

        @Override
        public void onFailure(int i, String errorMsg) {
            Log.e(TAG, "receiverPageChangeTimeout: " + errorMsg);
        }
    };
    /**
     * 处理Websocket消息
     */
    private CCDocSocketListener docSocketListener = new CCDocSocketListener() {
        @Override
        public void PPtAnimationListener(String message) {
            Tools.log(TAG, "PPtAnimationListener");
            // Animation messages are applied only while the room is live.
            if (CCAtlasClient.getInstance().isRoomLive()) {
                multiMediaView.refreshDoc(message);
            }
        }

        @Override
        public void PageChangeListener(String message) {
            try {
                Tools.log(TAG, "receive PageChangeListener:" + message);
                // A repeat msgid is dropped before routing, and a message without a value ends in
                // the catch. WhiteBorad page changes go to the board and all others to the
                // multimedia layer with source 1.
                JSONObject pageChange = new JSONObject(message);
                long pusherSendTime = pageChange.optLong("pusherSendTime");
                JSONObject value = pageChange.optJSONObject("value");
                // 检查重复
                if (checkSameMsg(value, true)) {
                    return;
                }
                String docId = value.optString("docid");
                if (TextUtils.equals(docId, "WhiteBorad")) {
                    boardDrawingView.onPageChange(message);
                } else {
                    multiMediaView.receivePageChange(docId, message, pusherSendTime, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void drawlistenerlistener(String messageJsonStr) {
            Tools.log(TAG, "drawlistenerlistener ");
            try {
                JSONObject message = new JSONObject(messageJsonStr);
                JSONObject value = message.optJSONObject("value");
                if (value != null) {
                    JSONObject data = value.optJSONObject("data");
                    // type 12 为激光笔
                    if (data != null && data.optInt("type") == 12) {
                        JSONArray draw = data.optJSONArray("draw");
                        if (draw != null) {
                            // An empty draw array throws here; the catch logs it, and the event
                            // then falls through to normal dispatch.
                            JSONObject jsonObject = draw.getJSONObject(0);
                            if (jsonObject != null) {
                                showLaserPen(jsonObject);
                            }
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The board gets a draw event only when the multimedia layer returns false.
            if (!multiMediaView.dispatchDrawEvent(messageJsonStr)) {
                boardDrawingView.onDrawEvent(messageJsonStr);
            }
        }

        @Override
        public void onReconnect() {
            Tools.log(TAG, "onReconnect");
        }
    };

    /**
     * 处理文档同步消息
     */
    private OnDocSyncMessageListener docSyncListener = new OnDocSyncMessageListener() {
        @Override
        public void OnDocSyncMessageReceived(JSONArray jsonArray) {
            // A null or empty batch is only logged. Each entry is checked by its value's msgid,
            // copies already seen from either source are skipped, and the rest go to the
            // multimedia layer in order.
            if (jsonArray == null || jsonArray.length() == 0) {
                Tools.log(TAG, "OnDocSyncMessageReceived: JSONArray data ");
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // 检查重复
                    if (checkSameMsg(jsonObject.optJSONObject("value"), false)) {
                        continue;
                    }
                    multiMediaView.onDocSyncMessage(jsonObject);
                }
            }
        }

        @Override
        public void OnDocSyncMessageReceived(JSONObject jsonObject) {

        }
    };

}
