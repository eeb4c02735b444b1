/*
 * Hosts a small drawing board with a header, a drawing area, a bottom toolbar and a commit dialog,
 * and runs it in three modes: a timed session the user draws in, an untimed reopen of the user's
 * own board, and a read-only view of another user's board. Each drawing action the board view
 * reports is queued as a PendingItem and uploaded in batches by a main-looper Handler, which also
 * drives the once-per-second countdown. A commit waits until the queue has been confirmed by the
 * server and only then submits. The token stored by initWhiteBoard and the activityId set by the
 * open, reopen and publish calls are passed with every upload, submit and history request, so both
 * need to be in place before drawing starts.
 */
package com.bokecc.room.drag.view.drawboard.LitterBoard;

import com.bokecc.room.drag.common.utils.DragUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.ComponentTokenRequest;
import com.bokecc.room.drag.common.network.LitterBoardUploadRequest;
import com.bokecc.room.drag.common.network.OtherHistoryRequest;
import com.bokecc.room.drag.common.network.SelfHistoryRequest;
import com.bokecc.room.drag.common.network.WhiteboardSubmitRequest;
import com.bokecc.room.drag.view.drawboard.CCLitterBoardWareView;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class LitterBoardDrawView extends FrameLayout {

    public static final String TAG = "LitterBoardDrawView";

    private FrameLayout headerContainer;

    private FrameLayout boardContainer;

    private FrameLayout bottomContainer;

    private FrameLayout commitDialog;

    private CCLitterBoardWareView wareView;

    private TextView publicNameView;

    private TextView timeView;

    private View headCommitView;

    private View timeLayout;

    private View publicLayout;

    private View clockView;

    private View cancelButton;

    private View commitButton;

    private View closeButton;

    /**
     * Remaining countdown seconds, set by openWhiteBoard and lowered by one on each MSG_COUNTDOWN.
     */
    private int time;

    /**
     * Stored only when the token request succeeds and passed unchanged to every upload, submit and
     * history request.
     */
    private String whiteBoardToken;

    private String activityId;

    private LitterBoardBottomToolsView bottomToolsView;

    /**
     * Every drawing action reported by the board view that the server has not yet confirmed, in
     * report order.
     */
    private List<PendingItem> pendingItems = new ArrayList<>();

    /**
     * The part of pendingItems already sent in a request that has not answered, kept so a second
     * MSG_UPLOAD does not send those items twice.
     */
    private List<PendingItem> uploadingItems = new ArrayList<>();

    /**
     * True while a commit is waiting for queued items to be confirmed; an upload success then
     * calls commitBoard again, and an upload failure clears it.
     */
    private boolean commitPending;

    public static final int MSG_UPLOAD = 4100;

    public static final int MSG_COUNTDOWN = 4101;

    private InitSuccessListener initSuccessListener;

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Items not already in flight are snapshotted into a batch tracked in uploadingItems,
            // and stay in pendingItems until the server confirms them, so after a failure they are
            // sent again with the next upload. An empty queue sends no request.
            if (msg.what == MSG_UPLOAD && pendingItems.size() != 0) {
                final List<PendingItem> batch = new ArrayList<>(pendingItems);
                // PendingItem does not override equals, so this removes exactly the same objects
                // that are already in flight, not items with equal content.
                batch.removeAll(uploadingItems);
                if (batch.isEmpty()) {
                    return;
                }
                uploadingItems.addAll(batch);
                new LitterBoardUploadRequest(activityId, batch, whiteBoardToken, new CCRequestCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Items reported while this request was in flight are not in batch, so
                        // they stay queued; if a commit is waiting, commitBoard sees them and
                        // triggers another upload instead of submitting.
                        pendingItems.removeAll(batch);
                        uploadingItems.removeAll(batch);
                        if (commitPending) {
                            commitBoard();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The batch stays in pendingItems, so the next reported action or commit
                        // attempt resends it together with newer items.
                        uploadingItems.removeAll(batch);
                        if (commitPending) {
                            commitPending = false;
                            Tools.showToast("提交失败");
                        }
                    }
                });
            } else if (msg.what == MSG_COUNTDOWN) {
                // Worked example: with time at 61 this tick makes it 60, formatTime shows "01:00",
                // and because 60 is not above 60 the clock turns red.
                time--;
                timeView.setText(formatTime(Long.valueOf(time)));
                if (time > 60) {
                    clockView.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
                } else {
                    clockView.setBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
                }
                if (time > 0) {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    wareView.clearAll(false);
                    setVisibility(GONE);
                }
            }
        }
    };

    public LitterBoardDrawView(Context context) {
        super(context);
        initView(context);
    }

    public LitterBoardDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LitterBoardDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hours appear only when nonzero, and each part is padded to two digits: 3725 gives 1 h, 2
     * min, 5 s, so "01:02:05", while 125 gives "02:05". Null or negative input gives "00:00".
     */
    private String formatTime(Long time) {
        if (time == null || time < 0) {
            return "00:00";
        }

        long hours;
        long minute;
        long second;
        hours = (time / 3600);
        minute = (time % 3600) / 60;
        second = time % 60;

        String string = "";

        if (hours > 0) {
            if (hours < 10) {
                string += "0" + hours + ":";
            } else {
                string += hours + ":";
            }
        }

        if (minute < 10) {
            string += "0" + minute + ":";
        } else {
            string += minute + ":";
        }

        if (second < 10) {
            string += "0" + second;
        } else {
            string += second;
        }

        return string;
    }

    private void initView(Context context) {
        // The layout is inflated into this view itself, and the four containers found here must
        // exist before initSubViews adds content to them.
        inflate(context, R.layout.cc_view_litter_board, this);
        headerContainer = (FrameLayout) findViewById(R.id.header);
        boardContainer = (FrameLayout) findViewById(R.id.white_board);
        bottomContainer = (FrameLayout) findViewById(R.id.bottom);
        commitDialog = (FrameLayout) findViewById(R.id.commit_dialog);
        initSubViews(context);
    }

    private void commitBoard() {
        // Queued strokes are flushed first, and the submit is sent only after the server has
        // confirmed them.
        if (!pendingItems.isEmpty()) {
            commitPending = true;
            handler.sendEmptyMessage(MSG_UPLOAD);
            return;
        }
        // Cleared before the request so that a later upload success does not start another submit.
        commitPending = false;
        new WhiteboardSubmitRequest(activityId, whiteBoardToken, new CCRequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Success clears and hides the board and cancels every queued message, including
                // the countdown; a failure leaves the dialog open so the user can press commit
                // again.
                wareView.clearAll(false);
                setVisibility(GONE);
                handler.removeCallbacksAndMessages(null);
                commitDialog.setVisibility(GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Tools.showToast("提交失败");

            }
        });
    }

    /**
     * Clears the drawing and brings colour, tool type and text size back to fixed starting values;
     * tool type 1 and size 10 are passed to the board view as they are.
     */
    private void resetPaintTools() {
        if (wareView != null) {
            wareView.setAllowDraw(true);
            wareView.setTouchEnabled(true);
            wareView.clearAll(false);
            wareView.setColor("#FFC107");
            wareView.setCurrentPaintTool(1);
            wareView.setTextSize(10);
        }
    }

    /**
     * 获取公共WhiteBoardToken信息
     */
    private void requestWhiteBoardToken(String accountId, String roomId) {
        new ComponentTokenRequest(accountId, roomId, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The listener is called once and then dropped, so a later token request does not
                // notify it again; on failure the previous token is kept and the listener stays
                // registered.
                whiteBoardToken = response;
                Tools.log(TAG, "requestWhiteBoardToken Success!");
                if (initSuccessListener != null) {
                    initSuccessListener.onInitSuccess();
                    initSuccessListener = null;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Tools.loge(TAG, "requestWhiteBoardToken errorMsg = " + errorMsg);
                DragUtils.showToast(errorMsg);
            }
        });
    }

    private void initSubViews(Context context) {
        initWareView(context);
        initHeadView(context);
        initToolsView(context);
        initCommitDialog(context);
    }

    /**
     * An empty or null userId loads the user's own board, whose request also reports through
     * VisibilityListener whether this view should be shown; any other userId loads that user's
     * board and clears the current drawing first.
     */
    private void loadHistory(final String activityId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            new SelfHistoryRequest(activityId, whiteBoardToken, new VisibilityListener() {
                @Override
                public void onVisibilityChange(final boolean hidden) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hidden) {
                                setVisibility(GONE);
                            } else {
                                setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            }, new CCRequestCallback<List<CCCoursewareInfo>>() {
                @Override
                public void onSuccess(List<CCCoursewareInfo> response) {
                    wareView.setHistory(response);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    Tools.log(TAG, "getHistory/CCLitterBoardDrawSelfHistoryRequest? 获取小白板历史数据失败");
                    Tools.showToast("获取小白板历史数据失败");
                }
            });
        } else {
            new OtherHistoryRequest(activityId, userId, whiteBoardToken, new CCRequestCallback<List<CCCoursewareInfo>>() {
                @Override
                public void onSuccess(List<CCCoursewareInfo> response) {
                    wareView.clearAll(false);
                    wareView.setHistory(response);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    Tools.log(TAG, "getHistory/CCLitterBoardDrawSelfHistoryRequest? 获取小白板历史数据失败" + userId);
                    Tools.showToast("获取小白板历史数据失败");
                }
            });
        }
    }

    private void initCommitDialog(Context context) {
        // With commitDialog as the root, the layout is attached inside it and the container itself
        // is returned, so the lookups below search only the dialog content.
        View dialog = inflate(context, R.layout.layout_white_board_commit_dialog, commitDialog);

        commitButton = dialog.findViewById(R.id.btn_commit);
        // Pressing commit hides nothing by itself; the dialog stays visible until the submit
        // succeeds.
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commitBoard();
            }
        });

        cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only hides the dialog; queued items keep uploading.
                commitDialog.setVisibility(GONE);
            }
        });

        closeButton = dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialog.setVisibility(GONE);
            }
        });
    }

    private void initToolsView(Context context) {
        bottomToolsView = new LitterBoardBottomToolsView(context);
        bottomContainer.addView(bottomToolsView);

        // The callback names do not describe their arguments here: onSizeChanged receives a tool
        // type, onColorChanged an int that goes to setTextSize, and onTextChanged a string that
        // goes to setColor.
        bottomToolsView.setListeners(new ChatMenuCallback() {
            @Override
            public void settingOnTrigger(boolean hasPermission) {
            }

            @Override
            public void onSizeChanged(int toolType) {
                // Tool type 3 first deletes the current selection, and tool type 9 first calls the
                // album listener when one is set; in every case the type then becomes the current
                // tool. The mode listener below applies the same mapping.
                if (toolType == 3) {
                    wareView.deleteSelected();
                } else if (toolType == 9 && albumClickListener != null) {
                    albumClickListener.onAlbumClick();
                }
                wareView.setCurrentPaintTool(toolType);
            }

            @Override
            public void onColorChanged(int textSize) {
                wareView.setTextSize(textSize);
            }

            @Override
            public void onTextChanged(String color) {
                wareView.setColor(color);
            }

            @Override
            public void onSettingsOpened() {
                Tools.log(TAG, "openResourceLib");
            }

            @Override
            public void onSettingsClosed() {
                Tools.log(TAG, "openImageToCoursewareView");
            }

            @Override
            public void setStrokeWidth(float progress) {
                wareView.setStrokeWidth(progress);
            }
        }, new LitterBoardBottomToolsView.ModeChangeListener() {
            @Override
            public void onModeChanged(int mode) {
                if (mode == 3) {
                    wareView.deleteSelected();
                } else if (mode == 9 && albumClickListener != null) {
                    albumClickListener.onAlbumClick();
                }
                wareView.setCurrentPaintTool(mode);
            }
        });
    }

    private void initHeadView(Context context) {
        // The header layout also contains an id btn_commit, but it is inflated without a parent
        // and searched on its own, so this finds the header button and not the one in the commit
        // dialog.
        View header = inflate(context, R.layout.cc_white_board_head_view, null);
        headCommitView = header.findViewById(R.id.btn_commit);
        headCommitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commitDialog.setVisibility(VISIBLE);
            }
        });
        publicNameView = (TextView) header.findViewById(R.id.tv_public_name);
        timeView = (TextView) header.findViewById(R.id.tv_time);
        publicLayout = header.findViewById(R.id.ll_public);
        timeLayout = header.findViewById(R.id.ll_time);
        clockView = header.findViewById(R.id.ll_time_clock);
        headerContainer.addView(header);
    }

    private void initWareView(Context context) {
        // The board view fills boardContainer and reports each drawing action through the listener
        // set below.
        wareView = new CCLitterBoardWareView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        wareView.setLayoutParams(layoutParams);
        wareView.setTouchEnabled(true);
        wareView.setAllowDraw(true);
        boardContainer.addView(wareView);
        wareView.setColor("#FFC107");
        wareView.setSendMessageListener(new CCLitterBoardWareView.SendMessageListener() {
            @Override
            public void sendMessage(String type, CCCoursewareInfo coursewareInfo) {
                // Removing a queued upload before posting a new one means several actions reported
                // before the handler runs go out in a single batch.
                handler.removeMessages(MSG_UPLOAD);
                PendingItem pendingItem = new PendingItem(type, coursewareInfo);
                pendingItems.add(pendingItem);
                handler.sendEmptyMessage(MSG_UPLOAD);
            }
        });
    }

    /**
     * 收起小白板
     */
    public void collectWhiteBoard(String activityId) {
        Tools.log(TAG, "collectionWhiteBoard/activityId & " + activityId);
        // The argument is only logged; the queues and the waiting commit are dropped, so unsent
        // drawing is discarded.
        if (wareView != null) {
            wareView.clearAll(false);
        }
        pendingItems.clear();
        // A request already in flight still answers later, but its removeAll calls then find
        // nothing to remove.
        uploadingItems.clear();
        commitPending = false;
        setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 打开个人小白板
     */
    public void reopenWhiteBoard(String activityId) {
        Tools.log(TAG, "reopenLitterWhiteBoard/activityId & " + activityId);
        commitDialog.setVisibility(GONE);

        this.activityId = activityId;
        // The view starts hidden and is shown only when the own-history request reports through
        // VisibilityListener that it should be visible.
        setVisibility(GONE);
        // No countdown is started in this mode and the timer row is hidden.
        timeLayout.setVisibility(GONE);
        headCommitView.setVisibility(VISIBLE);
        publicLayout.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);

        resetPaintTools();
        bottomToolsView.resetToDefault();
        loadHistory(this.activityId, null);
    }

    /**
     * 关闭小白板
     */
    public void closeWhiteBoard(String activityId) {
        Tools.log(TAG, "closeWhiteBoard/activityId & " + activityId);
        // Only the countdown is removed; a queued MSG_UPLOAD may still run, but with pendingItems
        // cleared it sends no request.
        wareView.clearAll(false);
        setVisibility(GONE);
        pendingItems.clear();
        uploadingItems.clear();
        commitPending = false;
        handler.removeMessages(MSG_COUNTDOWN);
        resetPaintTools();
        bottomToolsView.resetToDefault();
    }

    /**
     * 打开别人画的小白板
     */
    public void publishWhiteBoard(String activityId, String userId, String userName) {
        Tools.log(TAG, "publishUserWhiteBoard/activityId = " + activityId + "& userName = " + userName);
        // Read-only mode: the view is shown at once, drawing and touch are turned off, the toolbar
        // is hidden, and the other user's history replaces the content.
        wareView.clearAll(false);
        commitDialog.setVisibility(GONE);

        this.activityId = activityId;
        setVisibility(VISIBLE);

        loadHistory(activityId, userId);

        timeLayout.setVisibility(GONE);
        headCommitView.setVisibility(GONE);
        publicLayout.setVisibility(VISIBLE);
        publicNameView.setText(userName);
        wareView.setAllowDraw(false);
        wareView.setTouchEnabled(false);
        bottomContainer.setVisibility(GONE);
    }

    /**
     * 打开小白板
     */
    public void openWhiteBoard(String activityId, int timeValue) {
        Tools.log(TAG, "openLitterWhiteBoard/activityId & " + activityId);
        resetPaintTools();
        bottomToolsView.resetToDefault();
        commitDialog.setVisibility(GONE);
        this.time = timeValue;
        this.activityId = activityId;
        timeLayout.setVisibility(VISIBLE);
        headCommitView.setVisibility(VISIBLE);
        publicLayout.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        // Removing any queued tick first keeps repeated opens from running two countdown chains
        // that would each lower time once per second.
        handler.removeMessages(MSG_COUNTDOWN);
        // The first tick runs right away, so the timer shows timeValue minus one at the start.
        handler.sendEmptyMessage(MSG_COUNTDOWN);

        loadHistory(this.activityId, null);
    }

    /**
     * 插入图片
     */
    public void drawImage(String imagePath, int width, int height) {
        wareView.addImage(imagePath, width, height);
    }

    @Override
    public void detachAllViewsFromParent() {
        // The board view is released whenever its views are detached this way, so it should not be
        // drawn on afterwards.
        super.detachAllViewsFromParent();
        if (wareView != null) {
            wareView.release();
        }
    }

    /**
     * 初始化个人小白板
     */
    public void initWhiteBoard(String userId, String clientToken) {
        Tools.log(TAG, "initWhiteBoard/accountId = " + userId + "& roomId = " + clientToken);
        requestWhiteBoardToken(userId, clientToken);
    }

    public String getActivityId() {
        return activityId;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and any queued upload once the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the tools and empties both queues, but leaves visibility and queued handler messages
     * as they are.
     */
    public void release() {
        resetPaintTools();
        if (bottomToolsView != null) {
            bottomToolsView.resetToDefault();
        }
        if (wareView != null) {
            wareView.release();
        }
        if (uploadingItems != null) {
            uploadingItems.clear();
        }
        if (pendingItems != null) {
            pendingItems.clear();
        }
    }

    public void setBottom(View bottom) {
        // Replaces the toolbar in the container; the visibility calls in the open and publish
        // methods then apply to this view instead.
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottom);
    }

    public void setHeader(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header);
    }

    public void setLitterBoardDrawViewInitSuccessListener(InitSuccessListener initSuccessListener) {
        this.initSuccessListener = initSuccessListener;
    }

    public interface InitSuccessListener {
        void onInitSuccess();
    }

    /**
     * Swaps the drawing area's content, but wareView remains the target of every drawing, clearing
     * and history call.
     */
    public void setWhiteBoardArea(View v) {
        boardContainer.removeAllViews();
        boardContainer.addView(v);
    }

    private AlbumClickListener albumClickListener;

    public void setOnClickAlbumListener(AlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    /**
     * hidden true makes this view GONE; false makes it VISIBLE.
     */
    public interface VisibilityListener {
        void onVisibilityChange(boolean hidden);
    }

    public interface AlbumClickListener {
        void onAlbumClick();
    }

    /**
     * One reported drawing action, holding the action type string and its content as given by the
     * board view; it is compared by identity when batches are matched.
     */
    public static class PendingItem {
        private CCCoursewareInfo coursewareInfo;
        private String type;

        public PendingItem(String type, CCCoursewareInfo coursewareInfo) {
            this.type = type;
            this.coursewareInfo = coursewareInfo;
        }

        public CCCoursewareInfo getCoursewareInfo() {
            return coursewareInfo;
        }

        public String getType() {
            return type;
        }
    }
}
