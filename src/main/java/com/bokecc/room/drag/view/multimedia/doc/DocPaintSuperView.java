/*
 * Hosts one document page view inside a draggable, resizable frame and keeps its on-screen
 * geometry in step with the other participants of a live room. Incoming room values arrive through
 * addDocView, dragDocView, reShowDocView and the handle* methods, which turn fractional positions
 * into pixels against viewWidth and viewHeight. Local drags, zooms, maximize, restore and minimize
 * actions go out through sendDocOperator as DocOperatorBean events. Frame changes made before the
 * page finishes drawing are held in dragData and replayed when the draw-complete callback sets
 * loadComplete. A static map keeps each document's drawing so it can be reloaded when the same
 * document ID is added again.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.ccdocview.model.DocOperatorBean;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.model.CCDomPosition;
import com.bokecc.room.drag.model.CCDragData;
import com.bokecc.room.drag.model.DocAddPage;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DocScrollData;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 可拖动缩放的文档容器视图
 */
public class DocPaintSuperView extends CCDragScaleView {
    /**
     * Log tags for background media and PPT trigger messages, kept apart from TAG so those flows
     * can be filtered on their own.
     */
    private final static String DOC_MEDIA_TAG = "DocPaintManager_docMedia";
    private final static String DOC_PPT_TRIGGER_TAG = "DocPaintManager_doc_ppt_trigger";

    private static final String TAG = "DocPaintSuperView";
    /**
     * Permission flags set by the full constructor or setAuthFlags; addDocView reads them to
     * decide whether dragging, page controls, drawing or trigger mode are turned on.
     */
    private boolean isTeacherSide;
    private boolean authTeacher;
    private boolean authMark;
    private Context context;
    private UIDocView uiDocView;
    private int docMode;
    /**
     * Frame change saved by applyDocFrame while the page is still loading; DpEventListener replays
     * it and sets it back to null once drawing completes.
     */
    private CCDragData dragData;
    private FrameLayout layout;
    /**
     * Active paint tool; the value 8 is the only one that makes the frame draggable, lets the
     * inner view move and, in zoom mode 2, scroll.
     */
    private int currentToolType;
    /**
     * Position and size as fractions of the parent size (viewWidth, viewHeight); setDocSize
     * multiplies them back into pixels when the parent is resized, so they must be kept current
     * after every move.
     */
    private double leftRate;
    private double topRate;
    private double widthRate;
    private double heightRate;
    private boolean isTrigger;
    /**
     * False from addDocView and from each page change until CCDocDrawComplete arrives; while
     * false, applyDocFrame only caches the frame instead of resizing the page.
     */
    private boolean loadComplete;
    /**
     * Offset received while the document was minimized; sendDocOperator reports it for minimize
     * events and reShowDocView applies and clears it when the view comes back maximized.
     */
    private DomVideoBean.ValueBean.DataBean.Offset offset;
    private DocMediaBean mediaBean;
    private int docType;
    //按下时的触摸坐标
    private float x;
    private float y;
    /**
     * Timestamps stored for callers; this class only saves and returns them.
     */
    private long pusherSendTime = 0;
    private long domTime = 0;

    public String getDocId() {
        return docId;
    }

    private String docId;
    private String docName;

    public int getDocMode() {
        return docMode;
    }

    public int getCurrentToolType() {
        return currentToolType;
    }

    public String getDocName() {
        return docName;
    }

    public long getPusherSendTime() {
        return pusherSendTime;
    }

    public long getDomTime() {
        return domTime;
    }

    public void setPusherSendTime(long pusherSendTime) {
        this.pusherSendTime = pusherSendTime;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public UIDocView getUiDocView() {
        return uiDocView;
    }

    public CCDragData getDragData() {
        return dragData;
    }

    public double getHeightRate() {
        return heightRate;
    }

    public double getWidthRate() {
        return widthRate;
    }

    public double getTopRate() {
        return topRate;
    }

    public double getLeftRate() {
        return leftRate;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * When true, updateCanScroll allows scrolling in zoom mode 2 even without teacher rights;
     * nothing in this class sets it to true.
     */
    private boolean alwaysScrollable = false;
    private DocPaintSuperView.DocPaintEventListener eventListener;
    //默认给一个画笔颜色
    private String paintColor = "#FF000F";
    private float paintStrokeWidth = 6.0F;
    private int paintTextSize = 32;
    /**
     * Operation codes shared by the drag-scale callback, applyDocFrame and sendDocOperator; each
     * one picks the operation string and display value that sendDocOperator writes.
     */
    private final static int TYPE_ZOOM = 3;
    private static final int TYPE_DRAG = 0;
    //文档最大化
    private static final int TYPE_ENLARGE = 1;
    //文档还原为普通大小
    private static final int TYPE_ZOOM_IN = 2;
    //文档最小化
    private final static int TYPE_MINIMIZE = 4;

    private final static int TYPE_RESTORE = 5;

    private final static int TYPE_RESTORE_PPT = 6;

    private final static int TYPE_BACK_TO_WHITEBOARD = 7;

    private final static int TYPE_BACK_TO_DOC = 8;

    private final static int TYPE_DOC_ZOOM_RATIO = 9;

    /**
     * Receives the document ID when the user asks to reload a failed document.
     */
    private DocPaintCallback docCallback;
    public static final int DOC_MODE_FIT = 0;
    public static final int DOC_MODE_FULL = 1;

    /**
     * Shared by every instance: document ID to the drawing data saved by releaseSingleDocView;
     * addDocView reloads the entry when the same ID is shown again, and clearHistoryDrawData
     * empties it.
     */
    private static Map<String, Map> historyDrawData = new HashMap<>();
    /**
     * Parent size in pixels; every rate-to-pixel and pixel-to-rate conversion divides or
     * multiplies by these, so they must be nonzero before any sync is sent.
     */
    private int viewWidth;
    private int viewHeight;


    /**
     * Implemented by the owner to rebuild a document after onRetry has released its view.
     */
    public interface DocPaintCallback {
        void onDocRetry(String docID);
    }

    /**
     * 文档View的事件监听
     */
    public interface DocPaintEventListener {

        /**
         * 返回DocPaintView对应的z-index
         */
        int getZIndex();

        /**
         * Called from showDocView after the frame is positioned, whether or not it starts hidden.
         */
        void onDocShown();

        void onDocHidden();

        /**
         * Called when the frame is selected through the drag-scale listener, passing this view and
         * its current document ID.
         */
        void onDocAttached(DocPaintSuperView docPaintSuperView, String docID);

        /**
         * Called by onClose after the view is released and any delete event is sent.
         */
        void onDocRemoved(String docID);

        /**
         * Called at the end of releaseSingleDocView, after all child views are removed and the
         * frame is hidden.
         */
        void onDocReleased();
    }

    /**
     * These three constructors leave viewWidth, viewHeight and the permission flags at zero or
     * false, so setDocSize and setAuthFlags must be called before documents are added or synced.
     */
    public DocPaintSuperView(Context context) {
        super(context);
        setContext(context);
    }

    public DocPaintSuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public DocPaintSuperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * Full constructor used when the parent size and permissions are known up front; the callback
     * is used only by onRetry.
     */
    public DocPaintSuperView(Context context,
                             boolean isTeacherSide,
                             boolean authTeacher,
                             boolean authMark,
                             boolean isTrigger,
                             int viewWidth,
                             int viewHeight,
                             DocPaintCallback docCallbackIn) {
        super(context);
        this.isTeacherSide = isTeacherSide;
        this.authTeacher = authTeacher;
        this.authMark = authMark;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.isTrigger = isTrigger;
        this.docCallback = docCallbackIn;
        setContext(context);
    }


    /**
     * 清理缓存的历史画笔数据
     */
    public static void clearHistoryDrawData() {
        // The map is created statically and never replaced, so the null check only guards the
        // call.
        if (historyDrawData != null) {
            historyDrawData.clear();
        }
    }

    /**
     * 调整文档尺寸并展示
     *
     * @param left        调整后的Left
     * @param top         调整后的Top
     * @param width       调整后的宽度
     * @param height      调整后的长度
     * @param isMinimized 是否为最小化状态，是则先隐藏
     */
    private void showDocView(int left, int top, int width, int height, final boolean isMinimized) {
        // Registers the drag-scale listener: only TYPE_DRAG and TYPE_ZOOM coming from user
        // gestures resize the page and are sent to the room; other codes reported by the parent
        // view are ignored here.
        setDragScaleListener(new CCDragScaleView.OnDragScaleListener() {
            @Override
            public void onDragScale(int type, boolean onlyMove, int outWidth, int outHeight) {
                Tools.loge(TAG, "addDocPaintView type :" + type + ",width:" + outWidth + ", height" + outHeight);
                Tools.loge(TAG, "addDocPaintView isLoadComplete :" + isLoadComplete());
                if (type == TYPE_DRAG || type == TYPE_ZOOM) {
                    // Resize the local page first, then send, so the rates stored by setRates
                    // inside sendDocOperator follow the new layout margins.
                    applyDocFrame(type, onlyMove, outWidth, outHeight);
                    //同步到pusher
                    sendDocOperator(type, outWidth, outHeight);
                }
            }

            @Override
            public void onSelected() {
                if (eventListener != null) {
                    eventListener.onDocAttached(DocPaintSuperView.this, docId);
                }
            }
        });

        updateLayoutPosition(left, top, width, height);

        setBackground(Tools.getGradientDrawable(0, 2));
        // Dragging is allowed only for a teacher holding tool 8; setCurrentToolType and
        // setControlsEnabled apply the same rule later.
        setDraggable(authTeacher && currentToolType == 8);
        //最小化状态下先隐藏
        if (isMinimized) {
            // A minimized document is still laid out and reported as shown, only hidden, so a
            // later reShowDocView can make it visible without rebuilding it.
            setVisibility(View.GONE);
        }

        if (eventListener != null) {
            eventListener.onDocShown();
        }
    }

    /**
     * Applies a new frame size to the page view or defers it. Before loading completes, the values
     * are stored and replayed by DpEventListener; a pure move (onlyMove) never resizes the page.
     * When maximized the page always takes the full parent size with the mode from docMode;
     * otherwise it uses the given size in fit mode and updates only the width and height rates.
     * Example: outWidth 400 with viewWidth 1000 stores widthRate 0.4 while leftRate and topRate
     * keep their old values.
     */
    private void applyDocFrame(int type, boolean onlyMove, int outWidth, int outHeight) {
        //未加载完成时先缓存，加载完成后再应用
        if (!isLoadComplete()) {
            setDragData(new CCDragData(type, onlyMove, outWidth, outHeight));
        } else {
            if (!onlyMove) {
                final CCDocPaintView docView = uiDocView.getCCDocPaintView();
                uiDocView.setTopLayoutShow(authTeacher);
                //设置放大按钮的状态
                if (authTeacher) {
                    uiDocView.setMaximizeIcon(isMaximized());
                }
                //不管是拉伸还是拖动都要更新帧的大小
                if (isMaximized()) {
                    Tools.logw(TAG, " mode :" + docMode);
                    docView.setDocFrame(viewWidth, viewHeight, toDocFrameMode(docMode));
                    updateCanScroll(docView);
                } else {
                    Tools.logw(TAG, "DOC_MODE_FIT mode :" + getDocMode());
                    docView.setDocFrame(outWidth, outHeight, 1);
                    setRates(getLeftRate(), getTopRate(), outWidth * 1.0 / viewWidth, outHeight * 1.0 / viewHeight);
                }
            }
        }
    }

    /**
     * 更新是否能够滚动的状态
     *
     * @param stDocView
     */
    private void updateCanScroll(CCDocPaintView stDocView) {
        boolean canScroll = false;
        if ((alwaysScrollable || authTeacher) && stDocView.getCurrentDocZoomMode() == 2) {
            canScroll = true;
        }
        stDocView.setCanScroll(canScroll);
    }

    /**
     * Applies media data only when it belongs to the shown document and page. The page view counts
     * pages from zero while the media data counts from one, so current page 2 matches a bean with
     * pageNum 3.
     */
    private void handleMediaData(final CCDocPaintView docView, String stDocID, DocMediaBean docMediaBean) {
        Tools.log(TAG, "handleMediaData docID:" + stDocID);
        int pageNum = docView.getCurrentPage();
        pageNum += 1;
        if (TextUtils.equals(docMediaBean.getDocId(), stDocID) &&
                pageNum == docMediaBean.getPageNum()) {
            docView.handleMediaData(docMediaBean.getDpData());
        }
    }


    /**
     * 往doc中添加
     *
     * @param docInfo
     * @param value
     * @param position
     */
    public static void fillAddDocValue(DocLibDocBean docInfo, DomVideoBean.ValueBean value, int position) {
        // Default URL points at the first page image, built as picDomain/image/roomId/docId/0.jpg.
        String url = docInfo.getPicDomain() + "/image/" + docInfo.getRoomId() + "/" + docInfo.getId() + "/0.jpg";
        DomVideoBean.ValueBean.DataBean.PropertyBean propertyBean = new DomVideoBean.ValueBean.DataBean.PropertyBean();
        propertyBean.setFileName(docInfo.getName());
        propertyBean.setDocid(docInfo.getId());
        propertyBean.setTotalPage(docInfo.getPageSize());
        //h5文档设置h5地址
        propertyBean.setUrl(docInfo.getDocType() == 5 ? docInfo.getDocUrl() : url);
        propertyBean.setPage(0);
        propertyBean.setDocType(docInfo.getDocType());
        propertyBean.setUseSDK(docInfo.getUseSDK() == 1);
        propertyBean.setMode(docInfo.getMode());
        propertyBean.setPageTitle(docInfo.getName());
        propertyBean.setUserid(CCAtlasClient.getInstance().getUserIdInPusher());
        propertyBean.setFlag("enlarge");

        value.setRid(docInfo.getId());
        value.setOperation("add");
        DomVideoBean.ValueBean.DataBean data = new DomVideoBean.ValueBean.DataBean();
        data.setDisplay(3);
        data.setProperty(propertyBean);
        data.setPptDisplay(DOC_MODE_FIT);

        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
        positionBean.setLeft(0);
        positionBean.setTop(0);
        positionBean.setWidth(1);
        positionBean.setHeight(1);
        positionBean.setzIndex(position);
        data.setPosition(positionBean);
        value.setData(data);
    }

    /**
     * 发送文档翻页指令
     *
     * @param docInfo
     * @param value
     * @param docMode
     * @param pageNumber
     */
    public static void sendDocPageChange(DocLibDocBean docInfo, DomVideoBean.ValueBean value, int docMode, int pageNumber) {
        //房间在直播时才发送
        if (CCAtlasClient.getInstance().isRoomLive()) {
            DomVideoBean.ValueBean.DataBean data = value.getData();
            DomVideoBean.ValueBean.DataBean.PositionBean positionBean = data.getPosition();
            DocPageInfo docPageInfo = data.getProperty();
            DocOperatorBean docOperatorBean = new DocOperatorBean();
            docOperatorBean.setOperation(value.getOperation());
            docOperatorBean.setDisplay(data.getDisplay());
            docOperatorBean.setPptDisplay(data.getPptDisplay());
            docOperatorBean.setDocId(docInfo.getId());
            docOperatorBean.setHeightR(positionBean.getHeight());
            docOperatorBean.setWidthR(positionBean.getWidth());
            docOperatorBean.setLeftR(positionBean.getLeft());
            docOperatorBean.setTopR(positionBean.getTop());
            docOperatorBean.setzIndex(positionBean.getzIndex());
            docOperatorBean.setRoomId(CCAtlasClient.getInstance().getRoomId());
            docOperatorBean.setRecordId("dalksjdlkajsd");
            docOperatorBean.setFileName(docPageInfo.getFileName());
            docOperatorBean.setPageTitle(docPageInfo.getFileName());
            docOperatorBean.setTotalPage(docPageInfo.getTotalPage());
            docOperatorBean.setPage(docPageInfo.getPage());
            docOperatorBean.setUseSDK(docPageInfo.isUseSDK());
            docOperatorBean.setUserid(CCAtlasClient.getInstance().getUserIdInPusher());
            docOperatorBean.setPicDomain(docInfo.getPicDomain());
            docOperatorBean.setDocRoomId(docInfo.getRoomId());
            docOperatorBean.setMode(docInfo.getMode());
            docOperatorBean.setDocType(docInfo.getDocType());
            // The URL sent comes from the page info, not from docInfo, so an H5 document keeps the
            // address set by fillAddDocValue.
            String url = docPageInfo.getUrl();
            docOperatorBean.setUrl(url);
            CCDocPaintView.sendPusherEvent(docOperatorBean, docMode, pageNumber);
            String docUrl = docInfo.getDocUrl();
            CCSocketManager.getInstance().socketdocPageChange(docInfo.getId(), docInfo.getName(), docInfo.getPageSize(), url, docPageInfo.isUseSDK(), 0,
                    docInfo.getMode(), docMode, pageNumber, CCAtlasClient.getInstance().getLiveTime(), docPageInfo.getDocType(), docUrl);
        }
    }

    /**
     * 把文档显示模式转换为setDocFrame使用的模式
     *
     * @param docMode
     * @return
     */
    private int toDocFrameMode(int docMode) {
        // Any mode other than DOC_MODE_FIT maps to 2, the zoom mode in which updateCanScroll and
        // syncDocScroll allow scrolling.
        return docMode == DOC_MODE_FIT ? 1 : 2;
    }


    /**
     * 还原文档视图
     * <p>
     * 1、还原尺寸
     * 2、展示文档视图
     * 3、同步状态
     */
    private void restoreDoc(boolean needSync) {
        Tools.log(TAG, "===onRestore ");
        uiDocView.setControlVisible(false);
        uiDocView.resetScale();
        setCurrentToolType(currentToolType);

        //改变文档状态
        setInLeft(0);
        setInTop(0);
        setInWidth(viewWidth / 2);
        setInHeight(viewHeight / 2);
        setRestore(false);
        Tools.loge(TAG, "onRestore updateDocSuperView isLoadComplete :" + isLoadComplete());
        // Goes through applyDocFrame so a restore requested while the page is still loading is
        // cached and replayed after drawing.
        applyDocFrame(TYPE_ZOOM_IN, false, getInWidth(), getInHeight());
        //发送文档操作
        if (needSync) {
            sendDocOperator(TYPE_ZOOM_IN, getInWidth(), getInHeight());
        }
        bringViewToFront();
    }

    /**
     * 放大文档视图
     * <p>
     * 1、放大尺寸
     * 2、展示文档视图
     * 3、同步状态
     */
    private void maximizeDoc(boolean needSync) {
        Tools.log(TAG, "onClickMaximizeBtn: loadComplete" + loadComplete);
        uiDocView.setControlVisible(true);
        //全屏情况下默认打开手势
        uiDocView.setGestureEnabledFlag(true);
        uiDocView.setDocPaintTools(currentToolType);
        setMaximize(false);
        setTop(0);
        setLeft(0);

        setRates(0.0, 0.0, 1.0, 1.0);

        Tools.loge(TAG, "onClickMaximizeBtn updateDocSuperView  isLoadComplete :" + isLoadComplete());
        //设置文档的宽高
        applyDocFrame(TYPE_ENLARGE, false, viewWidth, viewHeight);
        //发送文档操作
        if (needSync) {
            sendDocOperator(TYPE_ENLARGE, viewWidth, viewHeight);
        }
        bringViewToFront();
    }

    private void bringViewToFront() {
        // Visibility is set before bringToFront so a minimized (GONE) frame reappears on top.
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    /**
     * 同步文档滚动
     */
    private void syncDocScroll() {
        // Replays the scroll position stored in uiDocView; it is called after drawing completes
        // and after a mode change, and it only scrolls in zoom mode 2, where the page can be
        // larger than the frame.
        Tools.log(TAG, "handleDocViewScroll docID:");

        DocScrollData docScroll = uiDocView.getScrollData();
        if (docScroll != null) {
            CCDocPaintView docView = uiDocView.getCCDocPaintView();
            if (docView.getCurrentDocZoomMode() == 2) {
                docView.scrollDocByRate(docScroll.getScrollX(), docScroll.getScrollY());
            }
        }
    }

    /**
     * Releases the page view's resources before removing it so no drawing surface stays active
     * after detach; the reference itself is kept, so later calls still reach the removed view.
     */
    private void releaseDocView() {
        if (uiDocView != null) {
            CCDocPaintView ccDocPaintView = uiDocView.getCCDocPaintView();
            if (ccDocPaintView != null) {
                ccDocPaintView.release();
            }
            removeView(uiDocView);
        }
    }

    //同步到pusher
    private void sendDocOperator(int type, int outWidth, int outHeight) {
        DocOperatorBean docOperatorBean = new DocOperatorBean();
        if (type != TYPE_BACK_TO_WHITEBOARD && type != TYPE_BACK_TO_DOC) {
            if (type == TYPE_ZOOM) {
                docOperatorBean.setOperation("zoom");
                docOperatorBean.setDisplay(1);
            } else if (type == TYPE_DRAG) {
                docOperatorBean.setOperation("drag");
                docOperatorBean.setDisplay(1);
            } else if (type == TYPE_ZOOM_IN) {
                docOperatorBean.setOperation("zoomIn");
                docOperatorBean.setDisplay(1);
            } else if (type == TYPE_ENLARGE) {
                docOperatorBean.setOperation("enlarge");
                // Enlarge also sends the inner box as fractions of the parent, so a receiver can
                // restore to the same size later.
                docOperatorBean.setPptDisplay(getDocMode());
                docOperatorBean.setDisplay(3);
                //传递的是全部宽度
                docOperatorBean.setInLeftR(getInLeft() * 1.0 / viewWidth);
                docOperatorBean.setInTopR(getInTop() * 1.0 / viewHeight);
                docOperatorBean.setInWidthR(getInWidth() * 1.0 / viewWidth);
                docOperatorBean.setInHeightR(getInHeight() * 1.0 / viewHeight);
            } else if (type == TYPE_MINIMIZE) {
                docOperatorBean.setOperation("minimize");
                docOperatorBean.setDisplay(2);
                //有待应用的偏移量时优先使用
                docOperatorBean.setS(offset != null ? (int) offset.getS() : uiDocView.getScalePercent());
                docOperatorBean.setX(offset != null ? (int) offset.getX() : uiDocView.getXScrollPercent());
                docOperatorBean.setY(offset != null ? (int) offset.getY() : uiDocView.getYScrollPercent());
            } else if (type == TYPE_RESTORE) {
                docOperatorBean.setOperation("restore");
                docOperatorBean.setDisplay(1);
            } else if (type == TYPE_RESTORE_PPT) {
                docOperatorBean.setOperation("restore");
                docOperatorBean.setPptDisplay(getDocMode());
                docOperatorBean.setDisplay(3);
                docOperatorBean.setS(uiDocView.getScalePercent());
                docOperatorBean.setX(uiDocView.getXScrollPercent());
                docOperatorBean.setY(uiDocView.getYScrollPercent());
            } else if (type == TYPE_DOC_ZOOM_RATIO) {
                docOperatorBean.setOperation("docZoomRatio");
                docOperatorBean.setS(uiDocView.getScalePercent());
                docOperatorBean.setX(uiDocView.getXScrollPercent());
                docOperatorBean.setY(uiDocView.getYScrollPercent());
            }
            docOperatorBean.setDocId(uiDocView.getDocID());
            docOperatorBean.setHeightR(outHeight * 1.0 / viewHeight);
            docOperatorBean.setWidthR(outWidth * 1.0 / viewWidth);
            if (type == TYPE_ENLARGE) {
                //全尺寸
                docOperatorBean.setHeightR(1);
                docOperatorBean.setWidthR(1);
            }
            // Expects margin layout params, which setDocSize provides as FrameLayout.LayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            docOperatorBean.setLeftR(layoutParams.leftMargin * 1.0 / viewWidth);
            docOperatorBean.setTopR(layoutParams.topMargin * 1.0 / viewHeight);
            if (eventListener != null) {
                docOperatorBean.setzIndex(eventListener.getZIndex());
            }
        } else {
            // Whiteboard switch events carry no geometry; the fixed ID marks them as status
            // changes rather than operations on a document.
            docOperatorBean.setOperation(type == TYPE_BACK_TO_DOC ?
                    "backToDoc" : "backToWhiteBoard");
            docOperatorBean.setDocId("whiteBoardStatus");

        }
        setRates(docOperatorBean.getLeftR(),
                docOperatorBean.getTopR(),
                docOperatorBean.getWidthR(),
                docOperatorBean.getHeightR());

        docOperatorBean.setRoomId(CCAtlasClient.getInstance().getRoomId());
        docOperatorBean.setRecordId("dalksjdlkajsd");
        CCDocPaintView.sendPusherEvent(docOperatorBean);
    }

    /**
     * Turns the value's fractional position into pixels and stores them as the inner box used by
     * later restores. Example: left 0.1 with viewWidth 1000 gives inLeft 100. When there is no
     * position, the old inner box is kept.
     */
    private void setInitPosition(DomVideoBean.ValueBean value) {
        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = value.getData().getPosition();
        if (positionBean != null) {
            int left = (int) (positionBean.getLeft() * viewWidth);
            int top = (int) (positionBean.getTop() * viewHeight);
            int width = (int) (positionBean.getWidth() * viewWidth);
            int heigth = (int) (positionBean.getHeight() * viewHeight);
            setInLeft(left);
            setInTop(top);
            setInWidth(width);
            setInHeight(heigth);
        }
    }

    /**
     * 设置父容器尺寸，并按保存的比例更新布局
     */
    public void setDocSize(int initWidth, int initHeight) {
        viewWidth = initWidth;
        viewHeight = initHeight;

        //初始化拖动宽高的参数
        int initMoveViewWidth = initWidth >> 1;
        int initMoveViewHeight = initHeight >> 1;
        setParentSize(initWidth, initHeight);
        setMoveViewSize(initMoveViewWidth, initMoveViewHeight);
        int outWidth = (int) (getWidthRate() * initWidth);
        int outHeight = (int) (getHeightRate() * initHeight);
        int leftOutLayout = (int) (getLeftRate() * initWidth);
        int topOutLayout = (int) (getTopRate() * initHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(outWidth, outHeight);
        layoutParams.leftMargin = leftOutLayout;
        layoutParams.topMargin = topOutLayout;
        setLayoutParams(layoutParams);
        //如果大文档最大化，则需要传递文档整体宽度
        if (isMaximized()) {
            uiDocView.getCCDocPaintView().setDocFrame(initWidth, initHeight, toDocFrameMode(getDocMode()));
            updateCanScroll(uiDocView.getCCDocPaintView());
        } else {
            uiDocView.getCCDocPaintView().setDocFrame(outWidth, outHeight, 1);
        }
        Tools.log(TAG, "the child index is getTitle:" + uiDocView.getTitle());
    }

    /**
     * Stores the style only; it reaches the page view the next time setPaintEnabled(true) runs.
     */
    public void setPaintStyle(int toolType, String color, float strokeWidth, int textSize) {
        this.currentToolType = toolType;
        this.paintColor = color;
        this.paintStrokeWidth = strokeWidth;
        this.paintTextSize = textSize;
    }


    /**
     * 处理背景多媒体数据
     *
     * @param docMediaBean
     */
    public void playMedia(DocMediaBean docMediaBean) {
        // If history media has already played, the new data is applied now; otherwise it is also
        // saved as the latest data, so the pending history replay uses it instead of older data
        // when the page finishes drawing.
        final CCDocPaintView docView = uiDocView.getCCDocPaintView();
        String message;
        if (uiDocView.isLoadHistoryMedia()) {
            message = "播放成功执行最新";
        } else {
            uiDocView.setLatestMediaData(docMediaBean);
            message = "没有播放成功替换";
        }
        Tools.log(DOC_MEDIA_TAG, message);
        handleMediaData(docView, docMediaBean.getDocId(), docMediaBean);
    }

    /**
     * A null offset is ignored, which lets reShowDocView pass the cached offset without checking
     * it first.
     */
    public void applyOffset(DomVideoBean.ValueBean.DataBean.Offset offset) {
        if (offset != null) {
            uiDocView.applyOffset(offset);
        }
    }

    /**
     * Moves and resizes the frame to a position received from the room, using an animated
     * setBounds. Rates are stored before the animation so a parent resize during the animation
     * uses the new place. A maximized frame ignores remote drags.
     */
    public void dragDocView(DomVideoBean.ValueBean value) {
        //获取位置信息
        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = value.getData().getPosition();
        final int leftOut = (int) (positionBean.getLeft() * viewWidth);
        final int topOut = (int) (positionBean.getTop() * viewHeight);
        final int widthOut = (int) (positionBean.getWidth() * viewWidth);
        final int heightOut = (int) (positionBean.getHeight() * viewHeight);
        //展示文档View 到前面
        bringViewToFront();

        if (!isMaximized()) {
            //设置移动的比例
            setRates(positionBean.getLeft(), positionBean.getTop(),
                    positionBean.getWidth(), positionBean.getHeight());
            //更新文档移动和修改尺寸
            setBounds(leftOut, topOut, widthOut, heightOut, new CCDragScaleView.DragScaleListener() {
                @Override
                public void onAnimationEnd() {
                    try {
                        if (uiDocView != null) {
                            final CCDocPaintView stDocView = uiDocView.getCCDocPaintView();
                            if (stDocView != null) {
                                //最大化状态下保持全屏尺寸
                                if (isMaximized()) {
                                    stDocView.setDocFrame(viewWidth, viewHeight, toDocFrameMode(docMode));
                                    updateCanScroll(stDocView);
                                } else {
                                    stDocView.setDocFrame(widthOut, heightOut, 1);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Tools.handleException(ex);
                    }
                }
            });

        } else {
            Tools.logw(TAG, "docview is maximize cannot drag");
        }
    }


    /**
     * @param value
     * @param action
     * @param needSync
     * @param isTopMax
     */
    public void reShowDocView(final DomVideoBean.ValueBean value, String action, boolean needSync, boolean isTopMax) {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        boolean needEnlarge = TextUtils.equals("enlarge", action) || isTopMax;
        Tools.log(TAG, "reShowDocView getDocMode()" + getDocMode() + ",needEnlarge:" +
                needEnlarge + ",temDocView.isInout()= " + isMaximized() + ", isTopMax=" + isTopMax);
        if (needEnlarge && !isMaximized()) {
            uiDocView.notifyAnimation(false);
        } else if (value != null &&
                TextUtils.equals("zoomIn", action)) {
            setInitPosition(value);
            uiDocView.notifyPageTurn(false);
        }
        //展示文档View 到前面
        bringViewToFront();
        if (needSync) {
            sendDocOperator(((!needEnlarge && !isMaximized()) ?
                    TYPE_RESTORE : TYPE_RESTORE_PPT), getWidth(), getHeight());
        }

        if (isMaximized()) {
            if (value == null) {
                applyOffset(offset);
                // Cleared after use so a later minimize reports the view's live scale and scroll
                // rather than this old offset.
                offset = null;
            } else if (value.getData() != null &&
                    value.getData().getOffset() != null) {
                if (value.getData().getOffset().getS() != 0) {
                    applyOffset(value.getData().getOffset());
                }
            }
        }
    }


    public void setEventListener(DocPaintSuperView.DocPaintEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 添加DocPaintView
     */
    public void addDocView(boolean isFirst, final DomVideoBean.ValueBean value, DocPageInfo docInfo,
                           boolean needEnlarge, CCDocPaintView.TextClickListener textClickListener,
                           FrameLayout layout) {
        this.docId = value.getRid();
        this.layout = layout;
        docName = docInfo.getFileName();
        //初始化文档控件大小
        setParentSize(viewWidth, viewHeight);
        setMoveViewSize(viewWidth >> 1, viewHeight >> 1);

        //存在就释放文档
        if (uiDocView != null) {
            releaseDocView();
        }

        uiDocView = new UIDocView(context);

        // Document type 5 or 6, taken from the room data or the page info, picks a different
        // control layout; type 5 is also stored in docType, which setControlsEnabled reads.
        if ((value.getData() != null &&
                value.getData().getProperty() != null
                && value.getData().getProperty().getDocType() == 5)
                || docInfo.getDocType() == 5) {
            docType = 5;
            uiDocView.handleDocControlState(true, false);
        } else if ((value.getData() != null &&
                value.getData().getProperty() != null
                && value.getData().getProperty().getDocType() == 6)
                || docInfo.getDocType() == 6) {
            uiDocView.handleDocControlState(false, false);
        } else {
            uiDocView.handleDocControlState(false, true);
        }

        if (isTeacherSide) {
            uiDocView.setSelectPageEnable(false);
        }

        setLoadComplete(false);
        DocAddPage mDocAddPage = new DocAddPage();
        mDocAddPage.setAction("page_change");
        mDocAddPage.setTime(0L);
        mDocAddPage.setValue(docInfo);

        String doc_addpage = new Gson().toJson(mDocAddPage);

        final CCDocPaintView docView = uiDocView.getCCDocPaintView();
        docView.setDpListener(new DpEventListener());
        docView.setDocPageChangeListener(new DocPageChangeHandler());
        docView.setTextClickListener(textClickListener);
        uiDocView.setControlSizeListener(new ControlSizeHandler());
        docView.setDocHistory(2, doc_addpage, isFirst);
        uiDocView.setDocID(value.getRid());
        uiDocView.setDocTitle(docInfo.getPageTitle());

        final FrameLayout.LayoutParams docViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        uiDocView.setLayoutParams(docViewLayoutParams);

        //设置文档视图的展示方式
        int mode = value.getData().getPptDisplay();
        Tools.logw(TAG, "mode :" + mode);
        setDocMode(mode);

        addView(uiDocView);

        //显示样式数据
        DomVideoBean.ValueBean.DataBean data = value.getData();
        int displayWidget = data.getDisplay();
        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = data.getPosition();
        int left = (int) (positionBean.getLeft() * viewWidth);
        int top = (int) (positionBean.getTop() * viewHeight);
        int width = (int) (positionBean.getWidth() * viewWidth);
        int height = (int) (positionBean.getHeight() * viewHeight);

        // update position rate
        setRates(positionBean.getLeft(), positionBean.getTop(), positionBean.getWidth(), positionBean.getHeight());

        if ((!isFirst && displayWidget == 1 &&
                needEnlarge) ||
                displayWidget == 3 ||
                (width == viewWidth && height == viewHeight) ||
                (value.getData() != null && value.getData().getProperty() != null
                        && !TextUtils.isEmpty(value.getData().getProperty().getFlag()) &&
                        value.getData().getProperty().getFlag().equals("enlarge"))) {
            uiDocView.setGestureEnabledFlag(true);
            setMaximize(false);

            // The normal position is kept as the inner box so a later restore returns to where the
            // document was before it was maximized.
            CCDomPosition normalPosition = positionBean.getNormalPosition();
            int inLeft = 0;
            int inTop = 0;
            int inWidth = 0;
            int inHeight = 0;
            if (normalPosition != null) {
                inLeft = (int) (normalPosition.getLeft() * viewWidth);
                inTop = (int) (normalPosition.getTop() * viewHeight);
                inWidth = (int) (normalPosition.getWidth() * viewWidth);
                inHeight = (int) (normalPosition.getHeight() * viewHeight);
            }
            //没有原始位置时使用默认尺寸
            if (inWidth <= 0 || inHeight <= 0) {
                inWidth = (int) (viewWidth * 0.33788018433179723);
                inHeight = (int) (viewHeight * 0.6);
            }
            setTop(0);
            setLeft(0);
            setInTop(inTop);
            setInLeft(inLeft);
            setInWidth(inWidth);
            setInHeight(inHeight);

            Tools.logw(TAG, "mode :" + mode);
            docView.setDocFrame(viewWidth, viewHeight, toDocFrameMode(mode));
            updateCanScroll(docView);
            // Only the first add keeps the initial scroll; it is replayed by syncDocScroll once
            // the page reports draw complete.
            if (isFirst) {
                DocScrollData initScrollData = data.getScrollTo();
                //记录滚动位置，加载完成后再滚动
                uiDocView.setScrollData(initScrollData);
            }

            // The frame is laid out at full parent size whatever the stored position was.
            width = viewWidth;
            height = viewHeight;
            uiDocView.setControlVisible(true);
        } else {
            //不管是老师还是学生设置滚动禁止状态
            uiDocView.setGestureEnabledFlag(false);
            if (isTeacherSide) {
                Tools.logw(TAG, "出现异常 老师端非全屏add mode :" + mode);
            }
            // A normal-size frame shows the page in fit mode at its own pixel size, and gestures
            // stay off so touches move the frame rather than the page.
            docView.setDocFrame(width, height, 1);
            uiDocView.setControlVisible(false);
        }
        uiDocView.setDocPaintTools(currentToolType);
        // Display 2 means minimized, so showDocView lays the frame out but hides it.
        showDocView(left, top, width, height, displayWidget == 2);

        if (data != null && data.getOffset() != null) {
            if (data.getOffset().getS() != 0) {
                //最小化时先缓存偏移量
                if (displayWidget == 2) {
                    offset = data.getOffset();
                } else if (isMaximized()) {
                    applyOffset(data.getOffset());
                }
            }
        }
        // Restores drawing saved when this document ID was last released without closing.
        if (historyDrawData.containsKey(value.getRid())) {
            docView.loadHistoryDrawData(historyDrawData.get(value.getRid()));
        }
        Tools.log(TAG, "authTeacher:" + authTeacher + ", authMark:" +
                authMark + ", isTigger:" + isTrigger);
        if (authTeacher) {
            setControlsEnabled(true);
        }

        if (authMark || authTeacher) {
            setPaintEnabled(true);
        }

        // In trigger mode page controls are on, and a student with tool 0 gets trigger permission
        // on the page view.
        if (isTrigger) {
            uiDocView.setPageChangeControl(true);
            if (currentToolType == 0) {
                docView.setStudentPermisson(CCDocPaintView.StudentPermissonType.TIGGER);
            }
        }
    }

    /**
     * 切换显示模式
     */
    public void changeDocMode(int mode) {
        setDocMode(mode);
        if (!isMaximized()) {
            //没放大，则直接恢复
            uiDocView.notifyAnimation(false);
        } else {
            //如果当前是放大状态则更新
            uiDocView.getCCDocPaintView().setDocFrame(viewWidth, viewHeight, toDocFrameMode(mode));
            // Posted so the scroll replay runs after the view has handled the frame change, not
            // before it.
            post(new Runnable() {
                @Override
                public void run() {
                    syncDocScroll();
                }
            });
            //展示文档View 到前面
            bringViewToFront();
        }
        uiDocView.setGestureEnabledFlag(true);
        uiDocView.setDocPaintTools(currentToolType);
    }

    /**
     * 设置控制权限
     *
     * @param draggable
     */
    public void setControlsEnabled(boolean draggable) {
        setDraggable(draggable && currentToolType == 8);
        if (draggable) {
            uiDocView.setCanMove(currentToolType == 8);
            uiDocView.setTopLayoutShow(true);
            uiDocView.setTopControlStatus((CCAtlasClient.getInstance().getInteractBean().isSimple_mode() || docType == 5));
            uiDocView.setMaximizeIcon(isMaximized());
        } else {
            uiDocView.setTopLayoutShow(false);
            uiDocView.setCanMove(false);
            uiDocView.hidePreview();
        }
        uiDocView.setTopControlShow(draggable);
        uiDocView.setPageChangeControl(draggable);
        uiDocView.setBottomControl(draggable);

        CCDocPaintView ccDocPaintViewnX = uiDocView.getCCDocPaintView();
        if (currentToolType == 8
                && ccDocPaintViewnX.getCurrentDocZoomMode() == 2) {
            ccDocPaintViewnX.setCanScroll(true);
        }
    }

    /**
     * Ends this document's display. Unless isClose is true, the current drawing is stored in the
     * shared map under the page view's document ID. All children are removed and the frame is
     * hidden before the listener is told, and onClose passes false, so a closed document's drawing
     * is still kept.
     */
    public void releaseSingleDocView(boolean isClose) {
        Tools.log(TAG, "releaseSingleDocView docPaintSuperView:");
        CCDocPaintView ccDocPaintView = uiDocView.getCCDocPaintView();
        if (ccDocPaintView != null) {
            if (!isClose) {
                historyDrawData.put(ccDocPaintView.getDocId(), ccDocPaintView.getCurrentData());
            }
            ccDocPaintView.release();
        }
        removeAllViews();
        setVisibility(View.GONE);
        if (eventListener != null) {
            eventListener.onDocReleased();
        }
    }

    /**
     * Enabling pushes the stored color, stroke, text size and tool to the page view and sets
     * no-interceptor mode; disabling only clears that mode. The tool bar is updated either way.
     */
    public void setPaintEnabled(boolean canDraw) {
        CCDocPaintView docView = uiDocView.getCCDocPaintView();
        if (docView != null) {
            if (canDraw) {
                docView.setColor(paintColor);
                docView.setStrokeWidth(paintStrokeWidth);
                docView.setTextSize(paintTextSize);
                docView.setNoInterceptor(true);

                docView.setCurrentPaintTool(currentToolType);
            } else {
                docView.setNoInterceptor(false);
            }
        }
        uiDocView.setDocPaintTools(currentToolType);
    }

    /**
     * 设置位置和尺寸变化的比例
     *
     * @param leftRatio   左边相对于父容器的比例
     * @param topRatio    顶边相对于父容器的比例
     * @param widthRatio  宽度相对于父容器的比例
     * @param heightRatio 高度相对于父容器的比例
     */
    public void setRates(double leftRatio, double topRatio, double widthRatio, double heightRatio) {
        this.leftRate = leftRatio;
        this.topRate = topRatio;
        this.widthRate = widthRatio;
        this.heightRate = heightRatio;
    }

    /**
     * 处理H5多媒体数据
     *
     * @param value
     */
    public void handleH5MediaEvent(DomVideoBean.ValueBean value) {
        try {
            String operation = value.getOperation();
            DomVideoBean.ValueBean.DataBean data = value.getData();
            String dataId = data.getId();
            String dataTime = data.getTime();
            CCDocPaintView docPaintView = uiDocView.getCCDocPaintView();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", dataId);
            jsonObject.put("time", dataTime);
            jsonObject.put("operation", operation);
            docPaintView.handleH5MediaData(jsonObject.toString());
        } catch (Exception e) {
            Tools.handleException(Arrays.toString(e.getStackTrace()));
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Updates only the flags; controls and paint state already applied by addDocView stay until
     * they are set again.
     */
    public void setAuthFlags(boolean isTeacherSide, boolean authTeacher, boolean authMark, boolean isTrigger) {
        this.isTeacherSide = isTeacherSide;
        this.authTeacher = authTeacher;
        this.authMark = authMark;
        this.isTrigger = isTrigger;
    }

    /**
     * 处理H5交互数据
     *
     * @param value
     */
    public void handleH5HandleEvent(DomVideoBean.ValueBean value) {
        try {
            value.getOperation();
            DomVideoBean.ValueBean.DataBean data = value.getData();
            String docId = data.getDocId();
            String data1 = data.getHandleData();
            CCDocPaintView docPaintView = uiDocView.getCCDocPaintView();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("docId", docId);
            jsonObject.put("handleData", new JSONObject(data1));
            docPaintView.handleH5HandleData(jsonObject.toString());
        } catch (Exception e) {
            Tools.handleException(Arrays.toString(e.getStackTrace()));
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 恢复初始化位置
     *
     * @param value
     */
    public void restoreInitPosition(DomVideoBean.ValueBean value) {
        setInitPosition(value);
        uiDocView.setDocPaintTools(currentToolType);
        uiDocView.notifyPageTurn(false);
        uiDocView.resetScale();
    }

    /**
     * 处理文档滚动同步
     *
     * @param value
     */
    public void handleScrollEvent(DomVideoBean.ValueBean value) {
        // The scroll position is saved as well as applied, so syncDocScroll can apply it again
        // after the next draw completes. The value must carry scroll data.
        CCDocPaintView docPaintView = uiDocView.getCCDocPaintView();
        DocScrollData docScroll = value.getData().getScrollTo();
        uiDocView.setScrollData(docScroll);
        docPaintView.scrollDocByRate(docScroll.getScrollX(), docScroll.getScrollY());
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public void setDragData(CCDragData dragData) {
        this.dragData = dragData;
    }

    /**
     * Switching tool recalculates the drag and scroll permissions: only a teacher with tool 8 can
     * drag the frame, move the inner view or, in zoom mode 2, scroll the page; every other case
     * turns scrolling off.
     */
    public void setCurrentToolType(int currentToolType) {
        this.currentToolType = currentToolType;
        boolean mIsTeacher = authTeacher && currentToolType == 8;
        setDraggable(mIsTeacher);
        uiDocView.setCanMove(mIsTeacher);
        uiDocView.setDocPaintTools(currentToolType);
        CCDocPaintView docView = uiDocView.getCCDocPaintView();
        docView.setCurrentPaintTool(currentToolType);
        if (authTeacher && currentToolType == 8 &&
                docView.getCurrentDocZoomMode() == 2) {
            docView.setCanScroll(true);
        } else {
            docView.setCanScroll(false);
        }
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public void setDomTime(long domTime) {
        this.domTime = domTime;
    }

    public void setMediaBean(DocMediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }


    public void setOnRefreshEnable(boolean onRefreshEnable) {
        if (uiDocView != null) {
            uiDocView.setOnRefreshEnable(onRefreshEnable);
        }
    }

    /**
     * 同步当前文档的还原状态
     */
    public void resetDocSize() {
        // Sends the current state again without changing it: TYPE_RESTORE_PPT for a maximized
        // frame, otherwise TYPE_RESTORE with the current pixel size.
        sendDocOperator((isMaximized() ? TYPE_RESTORE_PPT : TYPE_RESTORE), getWidth(), getHeight());
    }

    /**
     * 处理H5事件历史
     *
     * @param jsonObject
     */
    public void handleH5EventHistory(JSONObject jsonObject) {
        uiDocView.getCCDocPaintView().handleH5EventHistory(jsonObject);
    }

    public void setStrokeWidth(float width) {
        uiDocView.getCCDocPaintView().setStrokeWidth(width);
    }

    public void setColor(String color) {
        uiDocView.getCCDocPaintView().setColor(color);
    }

    public void setTextSize(int textSize) {
        uiDocView.getCCDocPaintView().setTextSize(textSize);
    }

    /**
     * 处理PPT触发器数据
     *
     * @param data
     */
    public void handlePptTriggerData(String data) {
        CCDocPaintView docView = uiDocView.getCCDocPaintView();
        Tools.log(DOC_PPT_TRIGGER_TAG, uiDocView.isLoadHistoryMedia() ? "播放成功执行最新" : "没有播放成功替换");
        docView.handlePPTTriggerData(data);
    }

    /**
     * 老师端拖动模式下拦截移动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            y = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !isMaximized() &&
                isTeacherSide && currentToolType == 8) {
            float temX = ev.getX();
            float temY = ev.getY();
            float offsetX = Math.abs(temX - x);
            float offsetY = Math.abs(temY - y);
            if (offsetX > 10 || offsetY > 10) {
                return true;
            } else {
                x = temX;
                y = temY;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Reacts to page changes from the page view by marking the view as loading, so frame changes
     * wait for the new page to draw.
     */
    private class DocPageChangeHandler implements CCDocPaintView.OnDocPageChangeListener {

        @Override
        public void onDocPageChange(String docId, int pageIndex, boolean syncFromCloud) {
            Tools.log("QQ", "onDocPageChange docId:" + docId +
                    ", pageNumber:" + pageIndex);
            setLoadComplete(false);
            uiDocView.jumpToPage(pageIndex);
            if (!syncFromCloud) {
                // The loading indicator is shown only for local page turns, not for changes synced
                // from the cloud.
                uiDocView.showLoading();
            }
        }

        @Override
        public void onDpActionClick() {
            // Posted to the main looper because the callback may arrive off the UI thread and
            // nextPage changes views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (uiDocView != null) {
                        uiDocView.nextPage();
                    }
                }
            });
        }
    }

    /**
     * 文档View控件状态监听处理类
     */
    private class ControlSizeHandler implements UIDocView.ControlSizeListener {


        /**
         * Hides the frame only if it is not already hidden, so repeated minimize requests neither
         * notify nor sync twice.
         */
        @Override
        public void onMinimizeChanged(boolean needSync) {
            Tools.log(TAG, "===onHide ");
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
                if (eventListener != null) {
                    eventListener.onDocHidden();
                }
                //发送文档操作
                if (needSync) {
                    sendDocOperator(TYPE_MINIMIZE, getWidth(), getHeight());
                }
            }
        }

        @Override
        public void onPageTurnChanged(boolean needSync) {
            restoreDoc(needSync);
        }

        @Override
        public void onAnimationChanged(boolean needSync) {
            maximizeDoc(needSync);
        }

        /**
         * Toggles the frame: a maximized frame is restored to half size, any other frame is
         * maximized.
         */
        @Override
        public void onMaximizeChanged(boolean needSync) {
            if (isMaximized()) {
                restoreDoc(needSync);
            } else {
                maximizeDoc(needSync);
            }
        }

        @Override
        public void onClose() {
            // The ID is read before the release removes the page view; the delete event is sent
            // only while the room is live.
            String id = uiDocView.getDocID();
            releaseSingleDocView(false);
            CCYktLogManager.closeDocLog(docName, id);
            //直播中才同步删除
            if (CCAtlasClient.getInstance().isRoomLive()) {
                DocOperatorBean docOperatorBean = new DocOperatorBean();
                docOperatorBean.setOperation("delete");
                docOperatorBean.setDocId(id);
                docOperatorBean.setRecordId("dalksjdlkajsd");
                CCDocPaintView.sendPusherEvent(docOperatorBean);
            }
            if (eventListener != null) {
                eventListener.onDocRemoved(id);
            }
        }

        @Override
        public void onRestore() {
            // Restore and minimize requests here only switch the page between fit and full mode at
            // full parent size; minimize also turns scrolling on.
            setDocMode(DOC_MODE_FIT);
            refreshDocFrame();
        }

        @Override
        public void onMinimizeRequest() {
            setDocMode(DOC_MODE_FULL);
            refreshDocFrame();

            final CCDocPaintView docView = uiDocView.getCCDocPaintView();
            docView.setCanScroll(true);
        }

        @Override
        public void onRetry() {
            // The ID is read before the release, then the owner is asked to rebuild the document
            // with it.
            String id = uiDocView.getDocID();
            releaseDocView();
            if (docCallback != null) {
                docCallback.onDocRetry(id);
            }
        }

        @Override
        public void onZoomChanged() {
            sendDocOperator(TYPE_DOC_ZOOM_RATIO, getWidth(), getHeight());
        }

        /**
         * Always uses the full parent size, since these buttons act on a maximized frame.
         */
        private void refreshDocFrame() {
            int mode = getDocMode();
            Tools.logw(TAG, " mode :" + mode);
            uiDocView.getCCDocPaintView().setDocFrame(viewWidth, viewHeight,
                    toDocFrameMode(mode));
        }
    }

    /**
     * Handles page view load states in order: scroll replay on draw complete, end of loading,
     * image error, then any pending media, and finally it marks loading done and replays a cached
     * frame change.
     */
    private class DpEventListener implements CCDocPaintView.OnDpListener {
        @Override
        public void onDpLoad(String docId, CCDocPaintView.DpLoadType status, int pageNum, int totalPage) {
            Tools.log("CCDocPaintView.DpLoadType = " + status);
            if (status == CCDocPaintView.DpLoadType.CCDocDrawComplete) {
                syncDocScroll();
            }

            if (status == CCDocPaintView.DpLoadType.CCDocPageChangeComplete) {
                uiDocView.onPptLoadingComplete();
            }

            if (status == CCDocPaintView.DpLoadType.CCDocLoadTypeErrorImage) {
                uiDocView.showPptLoadingFailed();
            }
            //收到了媒体数据，开启渲染
            if (mediaBean != null) {
                if (status == CCDocPaintView.DpLoadType.CCDocDrawComplete) {
                    final CCDocPaintView docView = uiDocView.getCCDocPaintView();
                    DocMediaBean docMediaBean = uiDocView.getmLatestMediaData();
                    if (docMediaBean != null) {
                        Tools.log(DOC_MEDIA_TAG, "历史数据过期，更新为最新数据");
                        mediaBean = docMediaBean;
                    }
                    handleMediaData(docView, docId, mediaBean);
                    mediaBean = null;
                    uiDocView.setLoadHistoryMedia(true);
                }
            }
            if (status == CCDocPaintView.DpLoadType.CCDocDrawComplete) {
                // Set before the cached frame is replayed, because applyDocFrame would otherwise
                // store it again instead of applying it.
                setLoadComplete(true);
                CCDragData dragData = getDragData();
                Tools.loge("QQ", " isLoadComplete():" + isLoadComplete() + " dragData:" + dragData);
                if (dragData != null) {
                    applyDocFrame(dragData.getType(), dragData.isOnlyMove(), dragData.getWidth(), dragData.getHeight());
                    setDragData(null);
                }
            }
        }
    }
}
