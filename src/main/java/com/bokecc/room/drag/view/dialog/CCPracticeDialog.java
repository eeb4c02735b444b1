/*
 * Displays a smart-pen practice whiteboard, sends the pen strokes to the room, and shows strokes
 * and page changes that come back from it. Raw pen points arrive through onCoordDraw keyed by a
 * page address. Points for an address with no known document are buffered until requestDocInfo
 * fetches its document info, and flushPendingCoords then replays them. handleCoord filters each
 * point, normalizes it against the page's dot size, collects it into a line and sends the line
 * when the pen lifts. Incoming IM draw and page-change events go to the CCDocPaintView, and a
 * Handler scrolls the view to the newest stroke from this user unless the user is scrolling by
 * hand.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.DrawingInfoRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.CCDotDocInfo;
import com.bokecc.room.drag.model.DocAddPage;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.widget.CCDialogView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCDiceInfo;
import com.bokecc.sskt.base.bean.CCSendDrawBean;
import com.bokecc.sskt.base.bean.CCSendPageChangeBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.doc.LinePoint;
import com.bokecc.sskt.base.im.listener.CCPracticeListener;
import com.google.gson.Gson;

import ble.model.CoordPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CCPracticeDialog extends CCDialogView implements View.OnClickListener {

    private static final String TAG = "CCPracticeDialog";
    /**
     * Message that scrolls the paint view to the top of the newest stroke.
     */
    private static final int MSG_SCROLL_LATEST = 1;
    /**
     * Message sent after a page change or manual scroll; it clears isScrolling and then re-issues
     * MSG_SCROLL_LATEST.
     */
    private static final int MSG_SCROLL_DELAY = 2;

    private PracticeActionListener actionListener;
    private TextView timeView;
    private ImageView connectStatusView;
    private View noConnectLayout;
    private CCDocPaintView docPaintView;
    private TextView connectNowView;
    private View noDocView;

    /**
     * Set by startPractice and cleared by stopPractice.
     */
    private boolean isPracticeShowing;
    private boolean isConnected;
    /**
     * True when the pusher user id equals the practice teacher id; owners also send pages and
     * lines to the first presenter in the user list.
     */
    private boolean isPracticeOwner;
    private boolean hasDocShown; // 是否已显示过白板文档
    /**
     * Document frame size from setDocSize, sent with every page change and line; it stays 0 if
     * setDocSize is never called.
     */
    private int docWidth;
    private int docHeight;
    /**
     * Document, page and smallest y of this user's latest incoming stroke. lastDrawY is multiplied
     * by the draw height, so it is used as a fraction of that height.
     */
    private String lastDrawDocId;
    private int lastDrawPage;
    private double lastDrawY;
    /**
     * True while the user scrolls by hand; it blocks auto-scroll until an own stroke arrives or
     * MSG_SCROLL_DELAY fires.
     */
    private boolean isScrolling;

    /**
     * Seconds shown by the timer; each tick shows the value and then increments it.
     */
    private long elapsedSeconds;
    /**
     * Previous accepted pen coordinates, used as the baseline for the outlier check in
     * handleCoord. They are kept across lines and pages.
     */
    private int lastX;
    private int lastY;
    private int pointCount;
    /**
     * True only between a -26 event and the next -114 point, so the first point of a line skips
     * the outlier check.
     */
    private boolean lineStarted;
    final String penColor = "0";
    private float thickness = 0.5f; // 线条的粗细
    private ArrayList<LinePoint> linePoints = new ArrayList<>();
    /**
     * Document info keyed by page serial; onCoordDraw and flushPendingCoords look it up by the
     * pen's page address.
     */
    private HashMap<String, CCDotDocInfo> dotDocInfos = new HashMap<>();
    /**
     * Stroke history per "docId_page" key. It is loaded and removed the first time that page
     * finishes drawing, so it is applied at most once per fetch.
     */
    private HashMap<String, JSONArray> drawHistory = new HashMap<>();
    private final int scrollOffset = Tools.dipToPixel(25);
    /**
     * Maps "docId_page" to the page serial returned by the server.
     */
    private HashMap<String, String> pageSerials = new HashMap<>();
    /**
     * Pen points waiting for document info, per page address, in arrival order.
     */
    private ConcurrentHashMap<String, ArrayList<CoordPoint>> pendingCoords = new ConcurrentHashMap<>();
    /**
     * True at start and after each -26 event; the next -114 point then triggers the page check or
     * document request in onCoordDraw.
     */
    private boolean waitingFirstCoord = true;
    /**
     * Timer tick: it shows the current elapsed time and reschedules itself every second until its
     * callbacks are removed.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            timeView.setText(DragUtils.formatHms(elapsedSeconds++));
            postDelayed(this, 1000);
        }
    };
    // 每条线最多发送的点数
    private int maxPointCount = 200;

    /**
     * Both messages run on the Handler's looper. The null check covers messages handled after
     * release has cleared the field.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == MSG_SCROLL_LATEST) {
            // Scrolls only when the visible doc and page match the last own stroke, so strokes on
            // another page never move the view.
            if (TextUtils.equals(docPaintView.getDocId(), lastDrawDocId)
                    && docPaintView.getCurrentPage() == lastDrawPage
                    && !isScrolling) {
                // Example: lastDrawY 0.4 with a draw height of 1000 px scrolls to y 400, offset by
                // scrollOffset.
                docPaintView.scrollDocToLatest(scrollOffset, (int) (lastDrawY * docPaintView.getDrawHeight()));
            }
        } else if (msg.what == MSG_SCROLL_DELAY) {
            isScrolling = false;
            if (this.handler != null) {
                // Removing first keeps a single pending scroll request.
                this.handler.removeMessages(MSG_SCROLL_LATEST);
                this.handler.sendEmptyMessage(MSG_SCROLL_LATEST);
            }
        }
        return true;
    });

    public CCPracticeDialog(@NonNull Context context) {
        super(context);
    }

    public CCPracticeDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPracticeDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.cc_dialog_practice_layout, this, true);
        timeView = findViewById(R.id.practice_time);
        timeView.setVisibility(View.GONE);
        connectStatusView = findViewById(R.id.practice_connect_status);
        noConnectLayout = findViewById(R.id.no_connect_layout);
        docPaintView = findViewById(R.id.ccDocPaintView);
        connectNowView = findViewById(R.id.cc_saas_connect_now);
        noDocView = findViewById(R.id.no_doc_show);
        connectNowView.setOnClickListener(this);
        connectStatusView.setOnClickListener(this);

        // Reacts to the paint view's load stages to schedule auto-scroll and to apply fetched
        // stroke history.
        docPaintView.setDpListener(new CCDocPaintView.OnDpListener() {
            @Override
            public void onDpLoad(String msg, CCDocPaintView.DpLoadType dpLoadType, int loadPage, int loadTime) {
                if (dpLoadType == CCDocPaintView.DpLoadType.CCDocDrawComplete
                        || dpLoadType == CCDocPaintView.DpLoadType.CCDocDrawInTimeComplete) {
                    // Each completed draw restarts a 300 ms countdown, so a burst of draws gives
                    // one scroll at the end.
                    if (handler != null) {
                        handler.removeMessages(MSG_SCROLL_LATEST);
                        handler.sendEmptyMessageDelayed(MSG_SCROLL_LATEST, 300);
                    }
                }
                if (dpLoadType == CCDocPaintView.DpLoadType.CCDocPageChangeComplete) {
                    if (handler != null) {
                        // After a page change, auto-scroll resumes one second later through
                        // MSG_SCROLL_DELAY.
                        handler.sendEmptyMessageDelayed(MSG_SCROLL_DELAY, 1000);
                    }
                } else if (dpLoadType == CCDocPaintView.DpLoadType.CCDocDrawComplete) {
                    // The key format matches the one requestDocInfo uses to store drawHistory.
                    String serial = docPaintView.getDocId() + "_" + docPaintView.getCurrentPage();
                    JSONArray jsonArray = drawHistory.get(serial);
                    if (jsonArray != null) {
                        drawHistory.remove(serial);
                        docPaintView.loadHistoryDrawData(jsonArray);
                    }
                }
            }
        });

        docPaintView.setScrollListener(new CCDocPaintView.OnScrollListener() {
            @Override
            public void onScroll() {
                isScrolling = true;
                // Pushes back a pending resume by a full second on each scroll. When none is
                // pending, isScrolling stays true until an own stroke arrives.
                if (handler != null && handler.hasMessages(MSG_SCROLL_DELAY)) {
                    handler.removeMessages(MSG_SCROLL_DELAY);
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_DELAY, 1000);
                }
            }
        });

        CCAtlasClient.getInstance().setPracticeListener(new CCPracticeListener() {
            @Override
            public void pageChange(String msg) {
                // Any remote page change shows the board and marks a document as shown, so connect
                // state changes stop showing the empty view.
                noDocView.setVisibility(GONE);
                docPaintView.setVisibility(VISIBLE);
                docPaintView.receivePageChangeEvent(msg);
                hasDocShown = true;
            }

            @Override
            public void onDraw(String msg) {
                try {
                    JSONObject message = new JSONObject(msg);
                    JSONObject value = message.optJSONObject("value");
                    if (value != null) {
                        JSONObject data = value.optJSONObject("data");
                        if (data != null) {
                            // Auto-scroll data is only taken from strokes whose viewerid is this
                            // user. Strokes from others are still rendered below.
                            if (TextUtils.equals(data.optString("viewerid"), CCAtlasClient.getInstance().getUserIdInPusher())) {
                                JSONArray drawArray = data.optJSONArray("draw");
                                if (drawArray != null && drawArray.length() > 0) {
                                    String docid = data.optString("docid");
                                    int page = data.optInt("page");
                                    // Keeps the smallest y of the stroke, its topmost point.
                                    // Example: y values 0.5, 0.3, 0.6 leave lastDrawY at 0.3.
                                    for (int i = 0; i < drawArray.length(); i++) {
                                        JSONObject jsonPoint = drawArray.optJSONObject(i);
                                        if (jsonPoint != null) {
                                            double pointY = jsonPoint.getDouble("y");
                                            if (i == 0) {
                                                lastDrawY = pointY;
                                            } else if (lastDrawY > pointY) {
                                                lastDrawY = pointY;
                                            }
                                        }
                                    }
                                    lastDrawDocId = docid;
                                    lastDrawPage = page;
                                    // A new own stroke clears manual scrolling so the view follows
                                    // it again.
                                    isScrolling = false;
                                }
                            }
                        }
                        if (data != null) {
                            // Maps the incoming thickness into buckets: below 2 gives 2, below 5
                            // gives 4, below 6 gives 6, and anything else keeps 4. Example: 5.5
                            // gives 6 and 8 gives 4. A missing value is NaN from optDouble, fails
                            // every comparison and gives 4.
                            double broadThickness = data.optDouble("thickness");
                            int thicknessValue = 4;
                            if (broadThickness < 2) {
                                thicknessValue = 2;
                            } else if (broadThickness < 5) {
                                thicknessValue = 4;
                            } else if (broadThickness < 6) {
                                thicknessValue = 6;
                            }
                            data.put("thickness", thicknessValue);
                            docPaintView.receiveDrawEvent(message.toString());
                        }
                    }
                } catch (Exception e) {
                    // On any parse error, such as a point without "y", the raw message is still
                    // rendered unchanged.
                    docPaintView.receiveDrawEvent(msg);
                    Tools.handleException(e);
                }
            }

            @Override
            public void onDiceStart(CCDiceInfo msg) {

            }

            @Override
            public void onDiceResult(CCDiceInfo msg) {

            }
        });
    }

    public void setDocSize(int width, int height) {
        docWidth = width;
        docHeight = height;
        // Also enables scrolling, which the auto-scroll logic needs.
        docPaintView.setDocFrame(width, height, 2);
        docPaintView.setCanScroll(true);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. The connect-now button always asks to connect. The
        // status icon asks to disconnect when connected and to connect otherwise.
        int id = v.getId();
        if (actionListener != null) {
            if (id == R.id.cc_saas_connect_now || id == R.id.practice_connect_status) {
                if (isConnected && id == R.id.practice_connect_status) {
                    actionListener.onDisconnectRequested();
                } else {
                    actionListener.onConnectRequested();
                }
            }
        }
    }

    /**
     * Starts the clock from the elapsed time and decides who owns the practice. With requestDoc it
     * fetches the current document, whose success handler may itself ask to connect. Otherwise it
     * asks to connect if not yet connected.
     */
    public void startPractice(long elapsedMillis, String teacherUserId, boolean requestDoc) {
        isPracticeShowing = true;
        // 秒
        elapsedSeconds = elapsedMillis / 1000;
        isPracticeOwner = TextUtils.equals(teacherUserId, CCAtlasClient.getInstance().getUserIdInPusher());
        show();
        timeView.setVisibility(View.VISIBLE);
        // Removing before posting keeps one timer chain when startPractice is called again.
        timeView.removeCallbacks(timerRunnable);
        timeView.post(timerRunnable);
        if (requestDoc) {
            requestDocInfo(null);
        } else if (!isConnected && actionListener != null) {
            actionListener.onConnectRequested();
        }
    }

    /**
     * Resets the clock and ownership and stops the timer; the document state stays until
     * resetPractice.
     */
    public void stopPractice() {
        isPracticeShowing = false;
        elapsedSeconds = 0;
        isPracticeOwner = false;
        timeView.removeCallbacks(timerRunnable);
        dismiss();
    }

    public void updateOwner(String oldOwner, String newOwner) {
        // Ownership follows the new owner id only; oldOwner is not used.
        isPracticeOwner = TextUtils.equals(CCAtlasClient.getInstance().getUserIdInPusher(), newOwner);
    }

    public void setConnected() {
        isConnected = true;
        noConnectLayout.setVisibility(GONE);
        // The empty-document view shows only while no page has ever been shown.
        noDocView.setVisibility(hasDocShown ? GONE : VISIBLE);
        connectStatusView.setImageResource(R.mipmap.cc_saas_practice_connect);
    }

    public void setDisconnected() {
        isConnected = false;
        noConnectLayout.setVisibility(VISIBLE);
        noDocView.setVisibility(hasDocShown ? GONE : VISIBLE);
        connectStatusView.setImageResource(R.mipmap.cc_saas_practice_unconnect);
    }

    /**
     * Clears all per-session data: the document on the view, buffered points, document info,
     * history and local drawing. The connection state and the timer are left as they are.
     */
    public void resetPractice() {
        hasDocShown = false;
        docPaintView.setDocId("");
        docPaintView.setVisibility(GONE);
        noDocView.setVisibility(VISIBLE);
        linePoints.clear();
        dotDocInfos.clear();
        drawHistory.clear();
        pageSerials.clear();
        pendingCoords.clear();
        docPaintView.clearLocalDraw();
    }

    /**
     * After this the handler is null. The listeners and the handler callback check for null, so
     * late load or scroll events do nothing.
     */
    public void release() {
        timeView.removeCallbacks(timerRunnable);
        timerRunnable = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Fetches document info for a pen page address, or for the current page when pageAddress is
     * null. It stores the info, shows or broadcasts the page if it differs from the one on screen,
     * then replays buffered points.
     */
    public void requestDocInfo(String pageAddress) {
        String interactToken = CCAtlasClient.getInstance().getUserId();
        String roomId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
        String userId = CCAtlasClient.getInstance().getUserIdInPusher();
        new DrawingInfoRequest(interactToken, roomId, userId, pageAddress, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                CCDotDocInfo ccDotDocInfo = (CCDotDocInfo) object;
                // A response without a document id changes nothing and leaves buffered points
                // waiting.
                if (ccDotDocInfo == null || TextUtils.isEmpty(ccDotDocInfo.getDocId())) {
                    return;
                }
                // The same "docId_page" key that onDpLoad uses to find history once the page
                // draws.
                String serial = ccDotDocInfo.getDocId() + "_" + ccDotDocInfo.getPageIndex();
                pageSerials.put(serial, ccDotDocInfo.getPageSerial());
                dotDocInfos.put(ccDotDocInfo.getPageSerial(), ccDotDocInfo);
                drawHistory.put(serial, ccDotDocInfo.getDrawArray());
                if (ccDotDocInfo.getPageIndex() != docPaintView.getCurrentPage() ||
                        !TextUtils.equals(ccDotDocInfo.getDocId(), docPaintView.getDocId())) {
                    // A null address means the call came from startPractice. The page change is
                    // then built as JSON and fed straight to the local view instead of being sent
                    // to the room, and a connection is requested.
                    if (pageAddress == null) {
                        DocAddPage ccDocAddPage = new DocAddPage();
                        ccDocAddPage.setAction("page_change");
                        ccDocAddPage.setTime(0);
                        DocPageInfo ccPageInfo = new DocPageInfo();
                        ccPageInfo.setDocid(ccDotDocInfo.getDocId());
                        ccPageInfo.setFileName(ccDotDocInfo.getDocName());
                        ccPageInfo.setPage(ccDotDocInfo.getPageIndex());
                        ccPageInfo.setPageTitle(ccDotDocInfo.getDocName());
                        ccPageInfo.setTotalPage(ccDotDocInfo.getTotalPage());
                        ccPageInfo.setUrl(ccDotDocInfo.getUrl());
                        ccDocAddPage.setValue(ccPageInfo);
                        String json = new Gson().toJson(ccDocAddPage);
                        docPaintView.receivePageChangeEvent(json);
                        noDocView.setVisibility(GONE);
                        docPaintView.setVisibility(VISIBLE);
                        hasDocShown = true;
                        if (actionListener != null) {
                            actionListener.onConnectRequested();
                        }
                    } else {
                        // A real address means the pen wrote on a page not on screen, so the page
                        // change is sent to the room.
                        sendPageChange(ccDotDocInfo);
                    }
                }
                // Runs even when the page is already on screen, so points buffered while the
                // request was in flight are drawn.
                flushPendingCoords();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Tools.loge(TAG, "errorCode: " + errorCode + " , errorMsg: " + errorMsg);
                Tools.showToast(errorMsg);
            }
        });
    }

    /**
     * Entry point for each raw pen point. Points without a page address are ignored. The first
     * drawing point after a line start either switches to the known page or requests the unknown
     * one. Each point then goes to handleCoord or, while its document info is unknown, into the
     * buffer.
     */
    public void onCoordDraw(CoordPoint coordinateInfo) {
        if (coordinateInfo.pageAddress == null) {
            return;
        }
        if (coordinateInfo.actionType == -114) {
            if (waitingFirstCoord) {
                waitingFirstCoord = false;
                // With known info, this first point only triggers the page check; the return means
                // it is not passed to handleCoord.
                CCDotDocInfo ccDotDocInfo = dotDocInfos.get(coordinateInfo.pageAddress);
                if (ccDotDocInfo != null) {
                    if (ccDotDocInfo.getPageIndex() != docPaintView.getCurrentPage() ||
                            !TextUtils.equals(ccDotDocInfo.getDocId(), docPaintView.getDocId())) {
                        sendPageChange(ccDotDocInfo);
                    }
                    return;
                } else {
                    // No return here: the point falls through and is buffered until the request
                    // succeeds.
                    requestDocInfo(coordinateInfo.pageAddress);
                }
            }
        } else if (coordinateInfo.actionType == -26) {
            waitingFirstCoord = true;
        } else {
            waitingFirstCoord = false;
        }

        CCDotDocInfo ccDotDocInfo = dotDocInfos.get(coordinateInfo.pageAddress);
        // Any point for an unknown address, including lift and start events, is buffered, so a
        // whole line replays in order later.
        if (ccDotDocInfo == null) {
            ArrayList<CoordPoint> pendingCoordPoints = pendingCoords.get(coordinateInfo.pageAddress);
            if (pendingCoordPoints == null) {
                pendingCoordPoints = new ArrayList<>();
                pendingCoordPoints.add(coordinateInfo);
                pendingCoords.put(coordinateInfo.pageAddress, pendingCoordPoints);
            } else {
                pendingCoordPoints.add(coordinateInfo);
            }
        } else {
            Tools.log("onCoordDrawMessage_tag","onCoordDraw: x="+coordinateInfo.coordX+
                    "  y="+coordinateInfo.coordY+"  pageAddress="+coordinateInfo.pageAddress);
            handleCoord(coordinateInfo, ccDotDocInfo);
        }
    }

    public void onWarnActiveReport(int type) {
        // Only report type 5 changes the icon, to the battery image.
        if (type == 5) {
            connectStatusView.setImageResource(R.mipmap.cc_saas_practice_battery);
        }
    }

    /**
     * Example: level 20 shows the battery icon and 21 shows the connected icon. While
     * disconnected, the level is ignored.
     */
    public void updateBattery(int level) {
        if (isConnected) {
            connectStatusView.setImageResource(level > 20 ? R.mipmap.cc_saas_practice_connect : R.mipmap.cc_saas_practice_battery);
        } else {
            connectStatusView.setImageResource(R.mipmap.cc_saas_practice_unconnect);
        }
    }

    public void setListener(PracticeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 连接动作回调
     */
    public interface PracticeActionListener {
        void onConnectRequested();
        void onDisconnectRequested();
    }

    /**
     * Sends a page change to the room only when the room is live, addressed to this user and, for
     * an owner, to the first presenter found. Buffered points are replayed either way.
     */
    private void sendPageChange(CCDotDocInfo ccDotDocInfo) {
        if (CCAtlasClient.getInstance().isRoomLive()) {
            CCSendPageChangeBean pageChange = new CCSendPageChangeBean();
            pageChange.setFileName(ccDotDocInfo.getDocName());
            pageChange.setPage(ccDotDocInfo.getPageIndex());
            pageChange.setTotalPage(ccDotDocInfo.getTotalPage());
            pageChange.setUrl(ccDotDocInfo.getUrl());
            pageChange.setUseSDK(false);
            pageChange.setMode(0);
            pageChange.setDocId(ccDotDocInfo.getDocId());
            pageChange.setWidth(docWidth);
            pageChange.setHeight(docHeight);
            pageChange.setBroadcast(true);
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            ArrayList<String> toUserList = new ArrayList<>();
            toUserList.add(userId);
            if (isPracticeOwner) {
                ArrayList<CCUser> mUserList = CCAtlasClient.getInstance().getUserList();
                if (toUserList.size() > 0 && mUserList != null) {
                    for (CCUser ccUser : mUserList) {
                        if (ccUser.getUserRole() == CCAtlasClient.PRESENTER) {
                            toUserList.add(ccUser.getUserId());
                            break;
                        }
                    }
                }
            }
            pageChange.setToUserIdList(toUserList);
            CCAtlasClient.getInstance().sendPageChangeToIM(pageChange);
        }
        flushPendingCoords();
    }

    /**
     * Builds lines from pen events. Synchronized because flushPendingCoords replays points through
     * it. Points are normalized by the page's dot width and height before sending, so the receiver
     * gets page-relative coordinates.
     */
    private synchronized void handleCoord(CoordPoint coordinateInfo, CCDotDocInfo ccDotDocInfo) {
        // The stroke id comes from the pen event and is used for every point and for the line sent
        // on lift.
        String drawId = String.valueOf(coordinateInfo.drawId);
        if (coordinateInfo.actionType == -114) { // 绘制中
            // Points past the 200-point cap are dropped until the next -26 event resets
            // pointCount.
            if (pointCount >= maxPointCount) {
                return;
            }
            int tempY = lastY; // 上一次的值
            // A point counts as an outlier when either coordinate is over 100 times larger or
            // smaller than the previous one, by integer division. Example: previous y 50 and new y
            // 6000 gives 6000 / 50 = 120, so the point is replaced by the previous coordinates.
            // Zero values skip the check.
            boolean yIllegal = tempY != 0 && (coordinateInfo.coordY / tempY) > 100
                    || (tempY != 0 && coordinateInfo.coordY != 0
                    && (tempY / coordinateInfo.coordY) > 100);
            int tempX = lastX;
            boolean xIllegal = tempX != 0 && (coordinateInfo.coordX / tempX) > 100
                    || (tempX != 0 && coordinateInfo.coordX != 0
                    && (tempX / coordinateInfo.coordX) > 100);
            if (!lineStarted && (yIllegal || xIllegal)) {
                Tools.logw(TAG, "异常坐标 coordinateInfo.coordX Y:[" + coordinateInfo.coordX + ", "
                        + coordinateInfo.coordY + "] tempX,Y :[" + tempX + "," + lastY + "]");
                coordinateInfo.coordY = tempY;
                coordinateInfo.coordX = tempX;
            }
            lastY = coordinateInfo.coordY;
            lastX = coordinateInfo.coordX;
            // After the first point of a line, every later point is subject to the outlier check.
            lineStarted = false;
            pointCount++;
            LinePoint point = new LinePoint(drawId, lastX / ccDotDocInfo.getDotWidth(),
                    lastY / ccDotDocInfo.getDotHeight());
            linePoints.add(point);
        } else if (coordinateInfo.actionType == -25) { // 抬起
            lineStarted = false;
            // A lift with no collected points sends nothing.
            if (linePoints.isEmpty()) {
                return;
            }
            CCSendDrawBean lineBean = new CCSendDrawBean();
            lineBean.setFileName(ccDotDocInfo.getDocName());
            lineBean.setPage(ccDotDocInfo.getPageIndex());
            lineBean.setDocId(ccDotDocInfo.getDocId());
            lineBean.setWidth(docWidth);
            lineBean.setHeight(docHeight);
            lineBean.setColor(penColor);
            lineBean.setThickness(thickness);
            // The same linePoints list is handed to the bean; it is cleared only by the next -26
            // event.
            lineBean.setPoints(linePoints);
            lineBean.setDrawId(drawId);
            lineBean.setBroadcast(true);  // 允许广播
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            lineBean.setOwnerUserId(userId);
            ArrayList<String> toUserList = new ArrayList<>();
            toUserList.add(userId);
            if (isPracticeOwner) {
                ArrayList<CCUser> mUserList = CCAtlasClient.getInstance().getUserList();
                // An owner's line is also addressed to the first presenter; other users send it
                // only to themselves.
                if (toUserList.size() > 0) {
                    for (CCUser ccUser : mUserList) {
                        if (ccUser.getUserRole() == CCAtlasClient.PRESENTER) {
                            toUserList.add(ccUser.getUserId());
                            break;
                        }
                    }
                }
            }
            lineBean.setToUserIdList(toUserList);
            CCAtlasClient.getInstance().sendLineToIM(lineBean);
        } else if (coordinateInfo.actionType == -26) { // 新的一条线开始绘制
            // Starts a fresh line: the point count and collected points reset, and the next point
            // is exempt from the outlier check.
            lineStarted = true;
            pointCount = 0;
            linePoints.clear();
        }
    }

    /**
     * Replays buffered points for every address that now has document info, in arrival order, and
     * removes them from the buffer. Keys are collected first so the loop over dotDocInfos is not
     * changed while handleCoord runs. Both methods are synchronized on this object, so the nested
     * call re-enters without blocking.
     */
    private synchronized void flushPendingCoords() {
        if (pendingCoords.size() > 0 && dotDocInfos.size() > 0) {
            ArrayList<String> needFlush = new ArrayList<>();
            for (Map.Entry<String, CCDotDocInfo> entry : dotDocInfos.entrySet()) {
                if (entry.getKey() != null && pendingCoords.containsKey(entry.getKey())) {
                    needFlush.add(entry.getKey());
                }
            }
            for (String key : needFlush) {
                CCDotDocInfo ccDotDocInfo = dotDocInfos.get(key);
                ArrayList<CoordPoint> pendingCoordPoints = pendingCoords.get(key);
                // Removing before replay means a point buffered again for the same address waits
                // for a later flush.
                pendingCoords.remove(key);
                for (CoordPoint coordinateInfo : pendingCoordPoints) {
                    handleCoord(coordinateInfo, ccDotDocInfo);
                }
            }
        }
    }
}
