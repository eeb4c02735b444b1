/*
 * Hosts a web view that renders document pages, PPT animations and H5 content, with a drawing
 * overlay placed inside it, and keeps both in step with page-turn, animation and draw messages
 * from a live room. Incoming page-turn JSON goes through handlePageTurnData, which drops stale or
 * repeated turns and parks data while the web view is still loading. handlePageChangeData then
 * rebuilds docInfo and passes the page to the overlay, the web view and the listeners. Draw and
 * animation messages are likewise held back until loading ends, and PageChangeAdapter replays
 * whatever was parked once the page reports it has loaded. Static helpers build operation, trigger
 * and history messages and send or fetch them through CCAtlasClient, CCSocketManager and
 * DocHistoryRequest, and release() tears down the views and any queued work.
 */
package com.bokecc.ccdocview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.DocDataLoadListener;
import com.bokecc.ccdocview.listener.DocDataTriggerListener;
import com.bokecc.ccdocview.listener.DocWebViewListener;
import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccdocview.model.DocOperatorBean;
import com.bokecc.ccdocview.model.DrawInfo;
import com.bokecc.ccdocview.model.PageInfo;
import com.bokecc.ccdocview.net.DocHistoryRequest;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.example.ccdoclibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the waiting-data listener and the trigger listener of docWebView. The web view
 * can therefore ask whether a page turn is parked here, and it hands interactive triggers back to
 * be sent.
 */
public class CCDocPaintView extends RelativeLayout implements DocDataLoadListener, DocDataTriggerListener {

    /**
     * Every guarded method first calls PatchProxy.proxy with this field and a fixed index. When
     * the returned result reports isSupported, the method returns at once, with the proxied result
     * if it returns a value, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CCDocPaintView";
    /**
     * These script bodies are meant for controlH5Ppt, which prepends the javascript: prefix, so
     * PRE_ANIMA is run as javascript:prevAnim().
     */
    public static final String PRE_ANIMA = "prevAnim()";
    public static final String NEXT_ANIMA = "nextAnim()";
    /**
     * Zoom mode values; setDocFrame stores the chosen one in docZoomMode and also passes it to the
     * overlay.
     */
    public static final int DOC_MODE_FIT = 1;
    public static final int DOC_MODE_FILL_WIDTH = 2;
    private static final String javascriptPrefix = "javascript:";
    /**
     * Read by getTotalStep and getCurrentStep; the web view evaluates the window value and hands
     * its string form to the caller's callback.
     */
    private static final String animationStepsCountScript = "javascript:window.ANIMATIONSTEPSCOUNT";
    private static final String triggeredStepScript = "javascript:window.TRIGGERED_ANIMATION_STEP";
    private RelativeLayout rootView;
    private DocWebView docWebView;
    private DocView docView;
    private String docId;// 文档 id
    /**
     * Set by each accepted page turn and compared with the page of incoming draw objects, so only
     * strokes for this page refresh the overlay; it is -1 after resetPageChange or release.
     */
    private int currentPage;// 当前要显示的文档内容页
    private DocIDListener docIdListener;
    private int docZoomMode;// 文档预览模式
    private boolean canScroll;// 当前是否可以上下滚动
    private boolean whiteBoard;// 当前是否是白板图层
    /**
     * When true, draw data that arrives while the web view is still loading is only stored, and
     * the page-loaded step draws it later; when false, it is drawn at once.
     */
    private boolean needPageChange = true;
    /**
     * Volatile because setDocHistory sets it while a runnable posted to the handler clears it;
     * while it is true, page-turn data is parked instead of shown.
     */
    public volatile boolean isLoadingHistory = false;
    private PageChangeAdapter pageChangeListener;
    private OnScrollListener scrollListener;
    private DocInfo docInfo;
    /**
     * Holds the latest animation message that arrived while the page was loading;
     * PageChangeAdapter applies and clears it, and every accepted page turn drops it.
     */
    private JSONObject pendingAnimation;
    /**
     * Holds the raw message of the last accepted page turn. The runnable posted by
     * handlePageTurnData reads this field when it runs, not a captured copy, so if another turn is
     * accepted first, only the newer one is shown.
     */
    private String pendingPageData = null;// 即将要显示的文档内容
    /**
     * Cleared when PageChangeAdapter replays it, except during a history load of a docType 6
     * document, where the parked data is kept.
     */
    private String waitingPageData = null;// ppt 加载数据中，要在这之后显示的数据。
    /**
     * Created in initViews with the looper of the thread that builds the view. Page, draw and
     * animation work is posted through it, and release() empties its queue.
     */
    private Handler handler;

    private OnDocPageChangeListener docPageChangeListener;// 文档翻页时调用

    /**
     * Copied into each rebuilt docInfo, so that talker listeners learn whether drawing has been
     * granted.
     */
    private boolean setupTeacher = false;// 当前是否已被授权画笔权限
    private OnTalkerAuthDocListener talkerAuthListener;
    /**
     * Starts at 1; the value 0 turns on the double-tap filter in onInterceptTouchEvent.
     */
    private int paintTool = 1;// 画笔工具
    private OnDpListener dpListener;// 画笔及 ppt 加载状态监听
    private TextClickListener textClickListener;

    /**
     * Records the last docModel passed to setDocHistory.
     */
    private int historyVersion;
    /**
     * Highest receiveTime accepted from page-turn data; a later turn with an equal or older stamp
     * is dropped.
     */
    private long receiveTime;

    private IDocSizeChangeListener docSizeChangeListener;

    public interface DocIDListener {
        void getDocID();//get the doc ID info
    }

    /**
     * Installed on the web view only by setDocHistory. After each page finishes loading, it either
     * replays a parked page turn, or applies the parked animation and redraws the strokes for the
     * new page.
     */
    private class PageChangeAdapter implements DocWebView.PageChangeListener {

        @Override
        public void onPageLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Posted to the view's handler, so the replay runs on that looper after any page or
            // draw work already queued there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.logw(TAG, "==onPageChange==start" + Thread.currentThread());
                    if (docWebView == null) {
                        return;
                    }
                    // Parked data goes straight to handlePageChangeData, skipping the stale and
                    // duplicate checks it already passed when it was parked.
                    if (waitingPageData != null) {// 有等待加载的翻页数据，先加载它
                        Tools.log(TAG, "==Page turning data will be loaded soon==" + waitingPageData);
                        handlePageChangeData(waitingPageData);
                        // 历史加载中的图片文档保留等待加载数据，其余情况清空
                        if (isLoadingHistory && (docInfo != null && docInfo.getDocType() == 6)) {
                            isLoadingHistory = false;
                        } else {
                            isLoadingHistory = false;
                            waitingPageData = null;// 清空等待加载数据
                        }
                    } else {
                        // ppt 加载后，恢复动画和画笔
                        if (dpListener != null) {
                            // With no turn parked, the page is final. Listeners hear
                            // CCDocPageChangeComplete, the parked animation is applied, then the
                            // overlay drops old paths and redraws, and CCDocDrawComplete follows.
                            dpListener.onDpLoad(docId, DpLoadType.CCDocPageChangeComplete, docView.getWidth(), docView.getHeight());
                        }
                        if (pendingAnimation != null) {
                            Tools.log(TAG, "==Partial animation is about to load==" + pendingAnimation.toString());
                            docWebView.setPPTDocBackground(pendingAnimation);
                            pendingAnimation = null;// 重置
                        }
                        docView.resetPath();// 移除画笔在页面停留的数据
                        docView.startDrawPaint();

                        if (dpListener != null) {
                            dpListener.onDpLoad(docId, DpLoadType.CCDocDrawComplete, docView.getWidth(), docView.getHeight());
                        }
                        Tools.log(TAG, "==onPageChange==end");
                    }
                }
            });
        }
    }

    /**
     * @see DocWebView.DpListener#onDpStateChange(int, int, int)
     */
    private class DpLoadAdapter implements DocWebView.DpListener {
        /**
         * Translates the web view's numeric load states into DpLoadType values for dpListener; for
         * example, state 4 becomes CCDocLoadTypeErrorImage. A state outside 1 to 7 sends nothing,
         * and nothing is done when no dpListener is set.
         */
        @Override
        public void onDpStateChange(int state, int width, int height) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(state), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 86, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (dpListener != null) {
                DpLoadType dpStatus = DpLoadType.CCDocLoadTypeComplete;
                // state 1~7 依次对应 DpLoadType 的加载状态
                switch (state) {
                    case 1:
                        dpStatus = DpLoadType.CCDocLoadTypeLoading;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 2:
                        dpStatus = DpLoadType.CCDocLoadTypeComplete;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 3:
                        dpStatus = DpLoadType.CCDocLoadTypeErrorDp;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 4:
                        dpStatus = DpLoadType.CCDocLoadTypeErrorImage;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 5:
                        dpStatus = DpLoadType.CCDocLoadTypeErrorAnimation;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 6:
                        dpStatus = DpLoadType.CCDocLoadTypeErrorWB;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                    case 7:
                        dpStatus = DpLoadType.CCDocLoadTypeRetryFail;
                        dpListener.onDpLoad(docId, dpStatus, width, height);
                        break;
                }
            }
        }
    }


    /**
     * Given to the overlay so it can resize, show, scroll and feed background, history or error
     * data to docWebView. Each call does nothing once release() has nulled the web view.
     */
    DocWebViewListener docWebViewListener = new DocWebViewListener() {
        @Override
        public void changeSize(int width, int height) {
            if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 69, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                // Writes the new size into the web view's existing layout params and sets them
                // back so that a layout pass is requested, then records the height as the web
                // view's target height.
                docWebView.getLayoutParams().width = width;
                docWebView.getLayoutParams().height = height;
                docWebView.setLayoutParams(docWebView.getLayoutParams());
                docWebView.setTargetViewHeight(height);
            }
        }

        @Override
        public void setCanScroll(boolean canScroll) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(canScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.setCanScroll(canScroll);
            }
        }

        @Override
        public void setVisibility(int visible) {
            if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 74, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.setVisibility(visible);
            }
        }

        @Override
        public void setPPTBackground(JSONObject data, boolean isLocal) {
            if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isLocal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.setPPTBackground(data, isLocal);
            }
        }

        @Override
        public void setPageChangeComplete(boolean pptPage) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(pptPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 73, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.setPageChangeComplete(false);
            }
        }

        @Override
        public void setDocHistory(JSONObject doc) {
            if (PatchProxy.proxy(new Object[]{doc}, this, changeQuickRedirect, false, 71, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.setDocHistory(doc);
            }
        }

        @Override
        public void loadDataError() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (docWebView != null) {
                docWebView.loadDataError();
            }
        }
    };

    public void setDocSizeChangeListener(IDocSizeChangeListener listener) {
        this.docSizeChangeListener = listener;
    }

    /**
     * Inflates the layout, creates the drawing overlay, and connects the overlay's and the web
     * view's callbacks to this view. Every constructor calls it, so the handler and both views
     * exist before any public method runs.
     */
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        handler = new Handler();
        LayoutInflater.from(context).inflate(R.layout.cc_view_docpaint_layout, this);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        docWebView = (DocWebView) findViewById(R.id.docWebView);
        docView = new DocView(context);
        docView.setDocViewListener(new DocView.DocViewListener() {
            @Override
            public void onDrawObject(JSONObject object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 67, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Strokes drawn locally on the overlay come back through handleDrawData, the same
                // path that remote draw messages take.
                handleDrawData(object);
            }
        });
        // 等 docWebView 布局完成后再添加 docView 到 docWebView。
        docWebView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The posted step runs only if release() has not already nulled the web view by
                // then.
                if (docWebView != null) {
                    docWebView.addViewToWebView(docView);
                } else {
                    Tools.log(TAG, "mDocWebView == null");
                }
            }
        });
        docView.setTimelyPaint(false);// 取消即时通信的绘制
        docView.setUseThumbnail(false);
        docView.setDocWebViewListener(docWebViewListener);
        docView.setTextClickListener(new DocView.TextClickListener() {
            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (textClickListener != null) {
                    textClickListener.onClick();
                }
            }
        });
        // The web view reports load states to DpLoadAdapter, asks this view through
        // haveWaitingData whether a turn is parked, and returns triggers through triggerData.
        docWebView.setOnDpListner(new DpLoadAdapter());
        docWebView.setWaitingDataListener(this);
        docWebView.setDocDataTriggerListener(this);

        docWebView.setScrollListener(new DocWebView.ScrollListener() {
            @Override
            public void onScroll() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (scrollListener != null) {
                    scrollListener.onScroll();
                }
            }
        });
    }

    public DocWebView getmDocWebView() {
        return docWebView;
    }

    private final class DrawMessageHandler extends Handler {

        /**
         * Runs on the looper it is given. A JSONObject or JSONArray in msg.obj is drawn into the
         * overlay, other payload types are ignored, and errors are passed to
         * Tools.handleException.
         */
        DrawMessageHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 85, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                if (docView == null || msg == null) {
                    Tools.log(TAG, "==mDocView==" + docView + "====msg" + msg);
                    return;
                }

                Object object = msg.obj;
                if (object != null) {
                    if (object instanceof JSONObject) {
                        docView.drawContent((JSONObject) msg.obj);
                    } else if (object instanceof JSONArray) {
                        docView.drawContent((JSONArray) msg.obj);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tools.handleException(e);
            }
        }
    }

    private synchronized void handleDrawData(final Object data) {
        // Posts draw data to the handler. The overlay always stores it first. A single object then
        // redraws only if its docid and page match the current page, or if the view is in
        // whiteboard mode: with currentPage 2, an object for page 3 of the same doc is stored but
        // not drawn. Arrays, used for history, skip this check. Null data is ignored.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            Tools.log(TAG, "----handleDrawData--data==null");
            return;
        }
        Tools.log(TAG, "----handleDrawData--");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (data instanceof JSONObject) {
                        docView.drawContent((JSONObject) data);
                        JSONObject json = (JSONObject) data;
                        String docId = json.optString("docid");
                        int page = json.optInt("page");
                        boolean isCurrentDoc = TextUtils.equals(CCDocPaintView.this.docId, docId);
                        boolean curPage = (page == currentPage);
                        // When the object belongs to another doc or page, the runnable returns
                        // here, before disableDrawOnce.
                        if ((isCurrentDoc && curPage) || whiteBoard) {// 相同文档 id、相同文档页面
                        } else {
                            Tools.logw(TAG, "非当前页面画笔，不加载");
                            return;
                        }
                    } else if (data instanceof JSONArray) {
                        docView.drawContent((JSONArray) data);
                    }

                    // While the web view is still loading, strokes stay stored and
                    // PageChangeAdapter draws them once the page has loaded. Otherwise one redraw
                    // is enabled, old paths are cleared and drawing starts, and disableDrawOnce
                    // then closes that window again.
                    if (!docWebView.isLoadComplete() && needPageChange) {
                        Tools.log(TAG, "正在加载 ppt，画笔数据稍后加载。。。");
                    } else {
                        docView.enableDrawOnce();
                        Tools.log(TAG, " ppt 数据加载完成，画笔数据准备加载");
                        docView.resetPath();// 移除画笔在页面停留的数据
                        docView.startDrawPaint();
                        if (dpListener != null) {
                            dpListener.onDpLoad(docId, DpLoadType.CCDocDrawInTimeComplete, docView.getWidth(), docView.getHeight());
                        }
                    }

                    docView.disableDrawOnce();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException(e);
                }
            }
        });
    }

    /**
     * 处理接收到的翻页数据
     *
     * @param data
     */
    private void handlePageTurnData(String data) {
        // Entry point for page-turn messages. It filters them by timestamp and by sameness,
        // updates the current doc and page, then either parks the message or posts it to
        // handlePageChangeData.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "==翻页事件数据=====");
            if (null == docView || null == docWebView) {
                Tools.log(TAG, "==控件已销毁，翻页事件结束=====");
                return;
            }
            if (TextUtils.isEmpty(data))
                return;

            // The page fields must sit under value; a message without a value object throws at the
            // next line and ends in the catch block.
            JSONObject object = new JSONObject(data);
            JSONObject pageData = object.optJSONObject("value");
            // Stale filter, for example: if 1000 was the last stamp, a message stamped 1000 or 900
            // is dropped, while one stamped 1001 is accepted and becomes the new stamp. A message
            // without receiveTime skips the filter.
            if (pageData.has("receiveTime")) {// 过滤接收到的旧数据。
                long dataTime = pageData.optLong("receiveTime");
                if (dataTime <= receiveTime) {
                    Tools.log(TAG, "--翻页数据不是最新，停止加载 dataTime:" + dataTime + ", receiveTime:" + receiveTime);
                    return;
                } else {
                    receiveTime = dataTime;
                }
            }
            int pageIndex = pageData.optInt("page");
            String id = pageData.optString("docid");
            boolean fromViewInfo = false;
            if (pageData.has("fromViewInfo")) {
                fromViewInfo = pageData.optBoolean("fromViewInfo", false);
            }

            Tools.log(TAG, "翻页文档 DocId：" + id + "  ，翻页文档页码：" + pageIndex);
            // 如果不是查看历史资料的时候，进入的状态要判断，是否同一个DOC页面
            if (!fromViewInfo && currentPage == pageIndex && TextUtils.equals(docId, id)) {
                Tools.logw(TAG, "相同文档 id 和相同文档页码，停止加载");
                return;
            }
            // State is updated before any deferral, so draw data that arrives next is filtered
            // against the new page even while that page is still parked.
            pendingAnimation = null;
            pendingPageData = data;
            currentPage = pageIndex;
            docId = id;
            Tools.log(TAG, "DocWebView.isLoadComplete()=" + docWebView.isLoadComplete());
            // While the web view is loading, or while history is being restored, the turn is
            // parked in waitingPageData and replayed by PageChangeAdapter when loading ends; a
            // newer turn replaces an older parked one.
            if (!docWebView.isLoadComplete() || isLoadingHistory) {
                if (null != pendingPageData) {
                    waitingPageData = data;// 把新数据放到等待加载列表
                    Tools.logw(TAG, "ppt 正在加载，进入等待加载翻页数据");
                    return;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handlePageChangeData(pendingPageData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理翻页数据。
     *
     * @param data
     */
    private void handlePageChangeData(String data) {
        // Rebuilds docInfo from the page message and tells talker and presenter listeners about
        // it. It then sets the overlay background, and last passes the page to the web view and to
        // docPageChangeListener. A docType 5 page sent by this user stops after the background
        // step.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "--handlePageChangeData--");
            JSONObject object = new JSONObject(data);
            JSONObject pageData = object.optJSONObject("value");
            PageInfo pageInfo = new PageInfo(pageData);
            // totalPage sets both the page count reported by getTotalPage and the number of page
            // image URLs built below.
            int count = pageData.optInt("totalPage");

            CCAtlasClient.getInstance();
            // A new DocInfo is created for every page, so a caller holding an earlier one does not
            // see later changes.
            docInfo = new DocInfo();

            docInfo.setDocId(pageInfo.getDocId());
            docInfo.setName(pageInfo.getFileName());
            docInfo.setPageTotalNum(count);
            docInfo.setWidth(pageInfo.getWith());
            docInfo.setHeight(pageInfo.getHeight());
            docInfo.setUseSDK(pageInfo.isUseSDK());
            docInfo.setDocMode(pageInfo.getDocMode());
            docInfo.setDocType(pageInfo.getDocType());
            docInfo.setStep(pageInfo.getStep());
            List<String> imgList = new ArrayList<>();
            // URL list examples: docType 6 with totalPage 3 repeats the single page URL three
            // times. Another doc with pageUrl a/b/2.jpg and totalPage 3 gets a/b/0.jpg, a/b/1.jpg
            // and a/b/2.jpg. A URL with no slash yields 0.jpg, 1.jpg and so on, and the WhiteBorad
            // doc id leaves the list empty.
            if (pageInfo.getDocType() == 6) {
                String imgUrl = pageInfo.getPageUrl();
                for (int i = 0; i < count; i++) {
                    imgList.add(imgUrl);
                }
            } else if (!pageInfo.getDocId().equals("WhiteBorad")) {
                String imgUrl = pageInfo.getPageUrl().substring(0, pageInfo.getPageUrl().lastIndexOf("/") + 1);
                for (int i = 0; i < count; i++) {
                    imgList.add(imgUrl + i + ".jpg");
                }
            }
            docInfo.setPosition(pageInfo.getPageIndex());
            docInfo.setAllImgUrls(imgList);

            docInfo.setSetupTeacher(setupTeacher);// 更新是否有授权画笔权限
            // A talker who has drawing rights gets the doc and its position, while the presenter
            // gets just the page index; other roles trigger neither callback.
            if (talkerAuthListener != null && CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER && docInfo.isSetupTeacher()) {
                talkerAuthListener.onSetTeacherToDoc(docInfo, docInfo.getPosition());
            }
            if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER && talkerAuthListener != null) {
                talkerAuthListener.onTeacherToTalkerAuth(pageInfo.getPageIndex());
            }
            docView.setDocBackground(pageInfo);
            // h5 ppt 由自己推送的翻页不再处理
            Tools.log(TAG, "receivePPTPageChange? docType = " + pageInfo.getDocType() + " & userid = " + pageInfo.getUserid());
            if (pageInfo.getDocType() == 5 && pageInfo.getUserid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(TAG, "receivePPTPageChange h5 ppt not handle self pusher");
                return;
            }
            // The page data reaches the web view only after the self-sent H5 check, which is why
            // that case returns before this step.
            docView.setWebViewData(pageData);
            if (docPageChangeListener != null) {
                docPageChangeListener.onDocPageChange(pageInfo.getDocId(), pageInfo.getPageIndex(), pageInfo.isUseSDK());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取画笔历史数据，按文档 id 分组返回
     *
     * @param callback
     */
    public static void getDrawHistory(final CCRequestCallback<HashMap<String, JSONArray>> callback) {
        // Fetches the room's recorded history and groups it for the caller. Each draw item is
        // stored under the docid found inside its data string, except items whose type is 12.
        // Non-empty animation and pageChange arrays are stored under those two keys. The callback
        // always gets a map, which is empty when the result is null.
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 38, new Class[]{CCRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // When getDoubleTechSwitch() returns 1, history is requested for getTechRoomId(); any
            // other value uses getRoomId().
            String roomId = CCAtlasClient.getInstance().getInteractBean().getDoubleTechSwitch() == 1
                    ? CCAtlasClient.getInstance().getInteractBean().getTechRoomId()
                    : CCAtlasClient.getInstance().getRoomId();
            new DocHistoryRequest(roomId, new CCRequestCallback() {

                public void parseHistory(JSONObject result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 78, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HashMap<String, JSONArray> historyMap = new HashMap<>();
                    if (result != null) {
                        try {
                            JSONArray drawArray = result.optJSONArray("draw");
                            if (drawArray != null) {
                                for (int i = 0; i < drawArray.length(); i++) {
                                    JSONObject drawItem = drawArray.optJSONObject(i);
                                    if (drawItem == null) {
                                        continue;
                                    }
                                    try {
                                        // Each item's data field is itself a JSON string. Items
                                        // that fail to parse, or that lack type or docid, are
                                        // skipped by the inner catch, and the rest of the array
                                        // still loads; an empty docid is skipped as well.
                                        JSONObject drawData = new JSONObject(drawItem.optString("data"));
                                        // 跳过 type 为 12 的数据
                                        if (drawData.getInt("type") != 12) {
                                            String docId = drawData.getString("docid");
                                            if (!TextUtils.isEmpty(docId)) {
                                                // The whole draw item is appended, not only its
                                                // parsed data, and items keep their arrival order
                                                // within each doc.
                                                if (!historyMap.containsKey(docId)) {
                                                    JSONArray docDraws = new JSONArray();
                                                    docDraws.put(drawItem);
                                                    historyMap.put(docId, docDraws);
                                                } else {
                                                    historyMap.get(docId).put(drawItem);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            JSONArray animationArray = result.optJSONArray("animation");
                            if (animationArray != null && animationArray.length() != 0) {
                                historyMap.put("animation", animationArray);
                            }
                            JSONArray pageChangeArray = result.optJSONArray("pageChange");
                            if (pageChangeArray != null && pageChangeArray.length() != 0) {
                                historyMap.put("pageChange", pageChangeArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onSuccess(historyMap);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg}, this, changeQuickRedirect, false, 79, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onFailure(errCode, errMsg);
                }

                @Override
                public void onSuccess(Object result) {
                    // A success result is cast to JSONObject and parsed by parseHistory.
                    parseHistory((JSONObject) result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 上传操作事件 pusher端
     */
    public static void sendPusherEvent(DocOperatorBean operatorBean, final int picWidth, final int picHeight) {
        // Builds a dom_operate_message for a document window operation and sends it with
        // sendDocOperator. Unlike the one-argument overload, an add operation records picWidth,
        // picHeight and docType instead of the bean's relative size, and no offset block is
        // written.
        if (PatchProxy.proxy(new Object[]{operatorBean, Integer.valueOf(picWidth), Integer.valueOf(picHeight)}, null, changeQuickRedirect, true, 57, new Class[]{DocOperatorBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getLiveTime is parsed as a long outside the try block, so a non-numeric value throws to
        // the caller. The time field counts whole seconds since then: for example, now at
        // 1,000,000 ms and a live time of 940,000 ms give 60.
        long lastTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
        try {
            long time = (System.currentTimeMillis() - lastTime) / 1000;
            JSONObject data = new JSONObject();
            // For the whiteBoardStatus doc id, data stays an empty object and only the envelope
            // below is filled.
            if (!TextUtils.equals(operatorBean.getDocId(), "whiteBoardStatus")) {
                //position
                JSONObject position = new JSONObject();
                position.put("left", operatorBean.getLeftR());
                position.put("top", operatorBean.getTopR());
                position.put("width", operatorBean.getWidthR());
                position.put("height", operatorBean.getHeightR());
                position.put("zIndex", operatorBean.getzIndex());
                data.put("display", operatorBean.getDisplay());
                data.put("pptDisplay", operatorBean.getPptDisplay());
                //property
                JSONObject property = new JSONObject();
                property.put("docId", operatorBean.getDocId());
                // flag is written for every operation except zoom: it is enlarge when display is 3
                // and zoomIn otherwise.
                if (!TextUtils.equals("zoom", operatorBean.getOperation())) {
                    property.put("flag", operatorBean.getDisplay() == 3 ? "enlarge" : "zoomIn");
                }
                // Only an enlarge operation at display 3 also carries the inner rectangle, nested
                // as pre inside position.
                if (operatorBean.getDisplay() == 3 && TextUtils.equals("enlarge", operatorBean.getOperation())) {
                    JSONObject pre = new JSONObject();
                    pre.put("left", operatorBean.getInLeftR());
                    pre.put("top", operatorBean.getInTopR());
                    pre.put("width", operatorBean.getInWidthR());
                    pre.put("height", operatorBean.getInHeightR());
                    position.put("pre", pre);
                }
                if (TextUtils.equals(operatorBean.getOperation(), "add")) {
                    property.put("fileName", operatorBean.getFileName());
                    property.put("docid", operatorBean.getDocId());
                    property.put("totalPage", operatorBean.getTotalPage());
                    property.put("url", operatorBean.getUrl());
                    property.put("page", operatorBean.getPage());
                    property.put("useSDK", operatorBean.isUseSDK());
                    property.put("mode", operatorBean.getMode());
                    property.put("width", picWidth);
                    property.put("height", picHeight);
                    property.put("docType", operatorBean.getDocType());
                    property.put("pageTitle", operatorBean.getFileName());
                    property.put("userid", operatorBean.getUserid());
                    property.put("picDomain", operatorBean.getPicDomain());
                    property.put("roomId", operatorBean.getDocRoomId());
                }
                data.put("property", property);
                data.put("position", position);
            }
            //value
            final JSONObject value = new JSONObject();
            value.put("recordid", operatorBean.getRecordId());
            value.put("data", data);
            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            // rid falls back to the live id when the bean has no doc id.
            if (TextUtils.isEmpty(operatorBean.getDocId())) {
                value.put("rid", liveId);
            } else {
                value.put("rid", operatorBean.getDocId());
            }
            value.put("type", "docDone");
            value.put("liveid", liveId);
            value.put("operation", operatorBean.getOperation());
            String viewerId = CCAtlasClient.getInstance().getUserIdInPusher();
            value.put("viewerid", viewerId);
            value.put("receiveTime", System.currentTimeMillis());
            // msgid joins the live id, the viewer id, the current millis and a _pusher suffix; two
            // sends in the same millisecond get the same id.
            value.put("msgid", liveId + "_" + viewerId + "_"
                    + System.currentTimeMillis() + "_pusher");

            JSONObject playMessage = new JSONObject();
            playMessage.put("action", "dom_operate_message");
            playMessage.put("time", time);
            playMessage.put("value", value);
            playMessage.put("roomId", operatorBean.getRoomId());
            playMessage.put("message_from", viewerId);

            // 发送一个事件
            CCAtlasClient.getInstance().sendDocOperator(playMessage.toString());
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * @Description 上传操作事件 pusher端
     */
    public static void sendPusherEvent(DocOperatorBean operatorBean) {
        // Builds the same envelope as the three-argument overload. The differences are that an add
        // operation uses the bean's relative width and height with no docType, and that
        // docZoomRatio, minimize and restore operations add an offset block holding s, x and y.
        if (PatchProxy.proxy(new Object[]{operatorBean}, null, changeQuickRedirect, true, 58, new Class[]{DocOperatorBean.class}, Void.TYPE).isSupported) {
            return;
        }
        long lastTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
        try {
            long time = (System.currentTimeMillis() - lastTime) / 1000;
            JSONObject data = new JSONObject();
            if (!TextUtils.equals(operatorBean.getDocId(), "whiteBoardStatus")) {
                //position
                JSONObject position = new JSONObject();
                position.put("left", operatorBean.getLeftR());
                position.put("top", operatorBean.getTopR());
                position.put("width", operatorBean.getWidthR());
                position.put("height", operatorBean.getHeightR());
                position.put("zIndex", operatorBean.getzIndex());
                data.put("display", operatorBean.getDisplay());
                data.put("pptDisplay", operatorBean.getPptDisplay());
                //property
                JSONObject property = new JSONObject();
                property.put("docId", operatorBean.getDocId());
                if (!TextUtils.equals("zoom", operatorBean.getOperation())) {
                    property.put("flag", operatorBean.getDisplay() == 3 ? "enlarge" : "zoomIn");
                }
                if (operatorBean.getDisplay() == 3 && TextUtils.equals("enlarge", operatorBean.getOperation())) {
                    JSONObject pre = new JSONObject();
                    pre.put("left", operatorBean.getInLeftR());
                    pre.put("top", operatorBean.getInTopR());
                    pre.put("width", operatorBean.getInWidthR());
                    pre.put("height", operatorBean.getInHeightR());
                    position.put("pre", pre);
                }
                if (TextUtils.equals(operatorBean.getOperation(), "add")) {
                    property.put("fileName", operatorBean.getFileName());
                    property.put("docid", operatorBean.getDocId());
                    property.put("totalPage", operatorBean.getTotalPage());
                    property.put("url", operatorBean.getUrl());
                    property.put("page", operatorBean.getPage());
                    property.put("useSDK", operatorBean.isUseSDK());
                    property.put("mode", operatorBean.getMode());
                    property.put("width", operatorBean.getWidthR());
                    property.put("height", operatorBean.getHeightR());
                    property.put("pageTitle", operatorBean.getFileName());
                    property.put("userid", operatorBean.getUserid());
                    property.put("picDomain", operatorBean.getPicDomain());
                    property.put("roomId", operatorBean.getDocRoomId());
                }
                //offset
                JSONObject offset = new JSONObject();
                if ("docZoomRatio".equals(operatorBean.getOperation()) ||
                        "minimize".equals(operatorBean.getOperation()) ||
                        "restore".equals(operatorBean.getOperation())) {
                    offset.put("s", operatorBean.getS());
                    offset.put("x", operatorBean.getX());
                    offset.put("y", operatorBean.getY());
                    data.put("offset", offset);
                }
                data.put("property", property);
                data.put("position", position);
            }
            //value
            final JSONObject value = new JSONObject();
            value.put("recordid", operatorBean.getRecordId());
            value.put("data", data);
            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            if (TextUtils.isEmpty(operatorBean.getDocId())) {
                value.put("rid", liveId);
            } else {
                value.put("rid", operatorBean.getDocId());
            }
            value.put("type", "docDone");
            value.put("liveid", liveId);
            value.put("operation", operatorBean.getOperation());
            String viewerId = CCAtlasClient.getInstance().getUserIdInPusher();
            value.put("viewerid", viewerId);
            value.put("receiveTime", System.currentTimeMillis());
            value.put("msgid", liveId + "_" + viewerId + "_"
                    + System.currentTimeMillis() + "_pusher");

            JSONObject playMessage = new JSONObject();
            playMessage.put("action", "dom_operate_message");
            playMessage.put("time", time);
            playMessage.put("value", value);
            playMessage.put("roomId", operatorBean.getRoomId());
            playMessage.put("message_from", viewerId);

            // 发送一个事件
            CCAtlasClient.getInstance().sendDocOperator(playMessage.toString());
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * @param dp 触发事件数据
     * @Description 上传pptTrigger操作事件 pusher端
     */
    public static void sendPPTTriggerPusherEvent(String dp) {
        // Wraps a trigger payload from the web view in a trigger_operate_message and sends it with
        // sendDocPPTTrigger. dp must be JSON with a docId string; otherwise the JSONException goes
        // to Tools.handleException and nothing is sent. The room id comes from getRoom() here, not
        // from a bean.
        if (PatchProxy.proxy(new Object[]{dp}, null, changeQuickRedirect, true, 61, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        long lastTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
        try {
            long time = (System.currentTimeMillis() - lastTime) / 1000;

            JSONObject jsonObject = new JSONObject(dp);
            String docId = jsonObject.getString("docId");
            boolean isCurrentDoc = TextUtils.equals(docId, "whiteBoardStatus");
            JSONObject sendData = new JSONObject();//要发送的数据
            sendData.put("type", "triggerDone");
            sendData.put("recordid", "Androidecordid");
            sendData.put("operation", "trigger");
            String viewerId = CCAtlasClient.getInstance().getUserIdInPusher();
            sendData.put("viewerid", viewerId);
            sendData.put("role", "talker");
            sendData.put("data", jsonObject);
            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            sendData.put("msgid", liveId + "_" + viewerId + "_" + System.currentTimeMillis());
            sendData.put("liveid", liveId);

            JSONObject playMessage = new JSONObject();
            playMessage.put("action", "trigger_operate_message");
            playMessage.put("time", time);
            playMessage.put("value", sendData);
            playMessage.put("roomId", CCAtlasClient.getInstance().getRoom().getRoomId());
            playMessage.put("message_from", "android");

            // 发送一个事件
            CCAtlasClient.getInstance().sendDocPPTTrigger(playMessage.toString());
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * @param docSourceId          文档 id
     * @param docName              文档名称
     * @param pageCount            文档总页码
     * @param docUrl               文档 url 地址
     * @param isUseSdK             是否是 sdk 上传的文档
     * @param pageIndex            文档索引范围从 0~pageCount - 1
     * @param docMode              文档模式 1-适应模式 2-宽度填充模式
     * @param width                显示宽度
     * @param height               显示高度
     * @param needRecordToCalltime 翻页是否记录合流时间
     * @param docType              文档类型
     */
    public boolean docPageChange(String docSourceId, String docName, int pageCount,
                                 String docUrl, boolean isUseSdK,
                                 int pageIndex, int docMode, int width, int height, int needRecordToCalltime, int docType) {
        // Sends the page change through CCSocketManager, adding the current live time, and returns
        // that call's result, or false when it throws.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docSourceId, docName, Integer.valueOf(pageCount), docUrl, Byte.valueOf(isUseSdK ? (byte) 1 : (byte) 0), Integer.valueOf(pageIndex), Integer.valueOf(docMode), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(needRecordToCalltime), Integer.valueOf(docType)}, this, changeQuickRedirect, false, 13, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Tools.log(TAG, "-----docPageChange--width=" + width + "----height=" + height);
            return CCSocketManager.getInstance().socketdocPageChange(docSourceId, docName, pageCount, docUrl,
                    isUseSdK, pageIndex, docMode, width, height, CCAtlasClient.getInstance().getLiveTime(), needRecordToCalltime, docType);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param pageIndex 所处的页码
     * @return true 翻页可能生效   false 翻页无效
     * @Description 翻页操作
     */
    public boolean changePage(int pageIndex) {
        // Reads the page URL from docInfo, so a page message must have been handled first. Every
        // page of a docType 6 doc has the same URL, so entry 0 is used. Other docs need a
        // pageIndex inside the URL list, for example 0 to 2 for three pages. The page is sent with
        // isFromDocTool set to 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pageIndex)}, this, changeQuickRedirect, false, 12, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String pageUrl = "";
        if (docInfo.getDocType() == 6) {
            pageUrl = docInfo.getAllImgUrls().get(0);
        } else {
            pageUrl = docInfo.getAllImgUrls().get(pageIndex);
        }
        return changePage(pageIndex, pageUrl, 0);
    }

    /**
     * @param pageIndex 所处的页码
     * @param pageUrl   处理后的地址
     * @return true 翻页可能生效   false 翻页无效
     * @Description 翻页操作
     */
    public boolean changePage(int pageIndex, String pageUrl, int isFromDocTool) {
        // In whiteboard mode, a fixed WhiteBorad page with index -1, one page and URL # is sent
        // with the overlay's size; otherwise docInfo supplies the doc fields. Both paths read
        // docInfo's type. The method returns false once the overlay has been released.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(pageIndex), pageUrl, Integer.valueOf(isFromDocTool)}, this, changeQuickRedirect, false, 11, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null != docView) {
            boolean result;
            if (docView.isWhiteboard()) {
                result = docPageChange("WhiteBorad", "WhiteBorad", 1, "#", false, -1, 0,
                        docView.getDocWidth(), docView.getDocHeight(), isFromDocTool, docInfo.getDocType());
            } else {
                result = docPageChange(docInfo.getDocId(), docInfo.getName(),
                        docInfo.getPageTotalNum(), pageUrl,
                        docInfo.isUseSDK(), pageIndex, docInfo.getDocMode(),
                        docView.getDocWidth(), docView.getDocHeight(), isFromDocTool, docInfo.getDocType());
            }
            return result;
        }
        return false;
    }

    /**
     * @Description 清除所有数据
     */
    public void clearPaintData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docView.clear();
    }

    /**
     * @Description 清除本地数据
     */
    public void clearLocalDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docView.clearLocalDraw();
    }

    /**
     * 设置画笔工具颜色
     *
     * @param color
     */
    public void setColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 37, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.setColor(color);
    }

    /**
     * 设置画笔宽度
     *
     * @param width
     */
    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(width)}, this, changeQuickRedirect, false, 36, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        docView.setStrokeWidth(width);
    }

    /**
     * 设置是否是橡皮擦
     *
     * @param eraser
     */
    public void setEraser(boolean eraser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(eraser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        docView.setEraser(eraser);
    }

    /**
     * @param type
     * @Description 设置学生画笔权限
     */
    public void setStudentPermisson(StudentPermissonType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 60, new Class[]{StudentPermissonType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The three levels set two switches. NONE turns off both drawing and web interaction, DRWA
        // allows drawing only, and TIGGER allows web interaction only. A null type changes
        // nothing.
        if (type == StudentPermissonType.NONE) { //无权限
            if (docView != null) {
                setNoInterceptor(false);//不可作画
            }
            if (docWebView == null) {
                return;
            }
            docWebView.setTiggerEvent(false);// 是否可交互
        } else if (type == StudentPermissonType.DRWA) {// 作画权限
            if (docView != null) {
                setNoInterceptor(true);//可以作画
            }
            if (docWebView == null) {
                return;
            }
            docWebView.setTiggerEvent(false);//是否可交互
        } else if (type == StudentPermissonType.TIGGER) {//交互权限
            if (docView != null) {
                setNoInterceptor(false);//不可以作画
            }
            if (docWebView == null) {
                return;
            }
            docWebView.setTiggerEvent(true);//是否可交互
        }
    }

    public enum StudentPermissonType {
        NONE, DRWA, TIGGER
    }

    /**
     * 获取所有绘制的内容，含文本
     *
     * @return
     */
    public Map<Integer, List<DrawInfo.DrawGraphic>> getCurrentData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Returns the overlay's data, keyed by Integer, with the list of graphics drawn under each
        // key.
        return docView.getCurrentData();
    }

    /**
     * 显示带动画的一条文本内容(教师端，学生端)
     *
     * @param text
     */
    public void showInTimeText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.showInTimeText(text);
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect, false, 21, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        docView.setTextSize(textSize);
    }

    /**
     * 发送文字绘制
     *
     * @param text
     */
    public void sendDrawText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 22, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docView.sendDrawText(text);
    }

    /**
     * @param json
     * @Description 处理多媒体数据
     */
    public void handleMediaData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.handleMediaData(json);
    }

    /**
     * @param json
     * @Description 处理H5多媒体数据
     */
    public void handleH5MediaData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 24, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.handleH5MediaData(json);
    }

    /**
     * @param json
     * @Description 接收到H5 Rl动画事件。
     */
    public void handleH5HandleData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.handleH5HandleData(json);
    }

    /**
     * @param json
     * @Description 处理H5事件历史数据
     */
    public void handleH5EventHistory(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 26, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.handleH5EventHistory(json);
    }

    /**
     * @param json
     * @Description 处理 PPT 触发事件数据
     */
    public void handlePPTTriggerData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 27, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.handlePPTTriggerData(json);
    }

    /**
     * 按比例滚动文档
     *
     * @param scrollXRate
     * @param scrollYRate
     */
    public void scrollDocByRate(double scrollXRate, double scrollYRate) {
        if (PatchProxy.proxy(new Object[]{Double.valueOf(scrollXRate), Double.valueOf(scrollYRate)}, this, changeQuickRedirect, false, 28, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "scrollXRate:" + scrollXRate + "  , scrollYRate:" + scrollYRate + ", mDocView.getHeight():" + docView.getHeight());
        // Rates are fractions of the overlay size: with an overlay 2000 px high, a y rate of 0.5
        // scrolls the web view to 1000.
        int scrollX = (int) (docView.getWidth() * scrollXRate);
        int scrollY = (int) (docView.getHeight() * scrollYRate);
        docWebView.setScrollX(scrollX);
        docWebView.setScrollY(scrollY);
    }

    /**
     * @param preLoadHeight 距离页面底部的高度。就是提前加载。负数表示底部看不见的部分，正数就是底部内容不能完全显示的部分。
     * @param score
     */
    public void scrollDocToLatest(int preLoadHeight, int score) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(preLoadHeight), Integer.valueOf(score)}, this, changeQuickRedirect, false, 29, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // score is the target y; negative values are treated as 0.
        int scrollY = score;

        Tools.log("scrollDocToLatest", "scrollY =" + scrollY);
        if (scrollY <= 0) {
            scrollY = 0;
        }
        // The view scrolls when the target lies above the visible top, below the visible bottom,
        // or inside the view but closer than preLoadHeight to the top. Example with view height
        // 500, current scroll 100 and preLoadHeight 200: a target of 700 (past 600) scrolls to
        // 500; 250, only 150 below the top, scrolls to 50; 300, exactly 200 below, stays put.
        int currentScroll = docWebView.getCCScrollY();

        // 判断当前页面是否需要滚动
        if (currentScroll > scrollY || (currentScroll + getHeight()) < scrollY ||
                ((currentScroll + getHeight()) >= scrollY && (scrollY - currentScroll) < preLoadHeight)) {
            // The new position is kept between 0 and the overlay height minus this view's height,
            // and is animated from the current scroll over 300 ms.
            int finalScroll = scrollY - preLoadHeight;
            if (finalScroll < 0) {
                finalScroll = 0;
            }
            if (finalScroll > (docView.getHeight() - getHeight())) {
                finalScroll = docView.getHeight() - getHeight();
            }
            Tools.log("scrollDocToLatest final", "scrollY =" + finalScroll);
            ObjectAnimator animator = ObjectAnimator.ofInt(docWebView, "scrollY", currentScroll, finalScroll);
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * 获取文档中文总页数
     *
     * @return
     */
    public int getTotalPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 until a page message has built docInfo.
        return null != docInfo ? docInfo.getPageTotalNum() : 0;
    }

    /**
     * 清空当前页的画笔绘制数据
     */
    public void resetPageChange() {
        // Clearing the doc id and page lets the next turn to the same page pass the duplicate
        // check in handlePageTurnData; any parked turn or animation is discarded too.
        docId = null;
        currentPage = -1;
        waitingPageData = null;
        pendingAnimation = null;
    }

    /**
     * 获取回退数据
     */
    public void undo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        docView.teacherUndo();
    }

    /**
     * 设置是否允许上下滚动
     *
     * @param scroll
     */
    public void setCanScroll(boolean scroll) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(scroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the flag and applies it to the web view; setDocFrame later turns web view
        // scrolling off again without changing this field.
        canScroll = scroll;
        docWebView.setCanScroll(scroll);
    }

    /**
     * 返回当前要显示的文档页数
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 返回当前文档缩放模式
     */
    public int getCurrentDocZoomMode() {
        return docZoomMode;
    }

    public int getDrawWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports the size of the drawing overlay, not of this layout; getDrawHeight works the
        // same way.
        return docView.getWidth();
    }

    public int getDrawHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return docView.getHeight();
    }

    /**
     * 获取上一次点击时间
     *
     * @return
     */
    public long getLastClickTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return docView.getLastClickTime();
    }

    /**
     * 设定画笔工具
     *
     * @param type
     */
    public void setCurrentPaintTool(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 8, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Kept here as well, because onInterceptTouchEvent reads it.
        paintTool = type;
        docView.setCurrentPaintTool(paintTool);
    }

    /**
     * 返回当前画笔工具
     *
     * @return
     */
    public int getCurrentPaintTool() {
        return paintTool;
    }

    /**
     * 获取 ppt 当前文档的动画总步数
     *
     * @param evaluateCallback
     */
    public void getTotalStep(CCValueCallback<String> evaluateCallback) {
        if (PatchProxy.proxy(new Object[]{evaluateCallback}, this, changeQuickRedirect, false, 16, new Class[]{CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "getTotalStep");
        docWebView.evaluateJavascript(animationStepsCountScript, evaluateCallback);
    }

    /**
     * 获取 ppt 当前所处步数
     *
     * @param evaluateCallback
     */
    public void getCurrentStep(CCValueCallback<String> evaluateCallback) {
        if (PatchProxy.proxy(new Object[]{evaluateCallback}, this, changeQuickRedirect, false, 17, new Class[]{CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "getCurrentStep");
        docWebView.evaluateJavascript(triggeredStepScript, evaluateCallback);
    }

    /**
     * Runs the script unchanged, so unlike controlH5Ppt the caller has to supply any javascript:
     * prefix.
     */
    public void evaluateJavascript(String javascript, CCValueCallback<String> evaluateCallback) {
        if (PatchProxy.proxy(new Object[]{javascript, evaluateCallback}, this, changeQuickRedirect, false, 15, new Class[]{String.class, CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.evaluateJavascript(javascript, evaluateCallback);
    }

    /**
     * 设置控件背景色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 14, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.setBackgroundColor(color);
    }

    public void controlH5Ppt(String opt) {
        if (PatchProxy.proxy(new Object[]{opt}, this, changeQuickRedirect, false, 18, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "control = " + opt);
        String jScript = javascriptPrefix + opt;
        // No result callback is passed, so any value the script returns is not delivered.
        docWebView.evaluateJavascript(jScript, null);
    }

    public void getDocHistory(String docSourceId, String docName, String docMode, String docUrl) {
    }

    public void setDocHistory(int docModel, final String docLog, boolean isHistory) {
        // The order of steps matters. isLoadingHistory and the page-loaded listener are set before
        // the log reaches receivePageChangeEvent, so the turn it carries is parked and replayed
        // once the web view has loaded the page. docLog is also given to the web view as log data,
        // and docModel selects its background.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(docModel), docLog, Byte.valueOf(isHistory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "setDocHistory2");
        historyVersion = docModel;
        isLoadingHistory = isHistory;
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeAdapter();
        }
        docWebView.setOnPageChangeListener(pageChangeListener);
        docWebView.setLogJsonData(docLog);
        docWebView.setDocBackground(docModel);
        receivePageChangeEvent(docLog);
    }

    /**
     * 加入历史数据和pageturn数据为一块
     *
     * @param dpLog
     */
    public void loadHistoryDrawData(JSONArray dpLog) {
        if (PatchProxy.proxy(new Object[]{dpLog}, this, changeQuickRedirect, false, 40, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // An array skips the doc and page filter in handleDrawData, so every stroke in dpLog is
        // stored.
        handleDrawData(dpLog);
    }

    public static JSONArray getHistoryDrawData() {
        return null;
    }

    /**
     * 加入历史数据
     *
     * @param data
     */
    public void loadHistoryDrawData(Map data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike handleDrawData, this runs on the calling thread, stores the data under the
        // current doc id, and does not clear old paths before drawing.
        if (data == null)
            return;
        try {
            docView.drawContent(getDocId(), data);
            if (!docWebView.isLoadComplete() && needPageChange) {
                Tools.log(TAG, "正在加载 ppt，画笔数据稍后加载。。。");
            } else {
                docView.enableDrawOnce();
                Tools.log(TAG, " ppt 数据加载完成，画笔数据准备加载");
                docView.startDrawPaint();
            }

            docView.disableDrawOnce();
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handleException(e);
        }
    }

    /**
     * 显示权限图标
     *
     * @param isAllowDraw
     */
    public void onAuth(boolean isAllowDraw) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAllowDraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "onAuth-  isAllowDraw: " + isAllowDraw);
        // Only changes the overlay's drawing switch; the web view's interaction switch is left as
        // it was.
        docView.setNoInterceptor(isAllowDraw);
    }

    /**
     * 显示询问 图标
     *
     * @param userId
     * @param isAllowsetupteacher
     */
    public void onSetTeacherStatus(String userId, boolean isAllowsetupteacher) {
        if (PatchProxy.proxy(new Object[]{userId, Byte.valueOf(isAllowsetupteacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "onSetTeacherStatus- userid:" + userId + ", isAllowsetupteacher: " + isAllowsetupteacher);
        // Only an update addressed to this user's pusher id changes drawing rights; updates for
        // other users are ignored.
        if (CCAtlasClient.getInstance().getUserIdInPusher().equals(userId)) {
            docView.setNoInterceptor(isAllowsetupteacher);
        }
    }

    /**
     * 收到文档同步消息，按翻页数据处理
     *
     * @param object
     */
    public void onDocSyncMessageReceived(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 50, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "====receive mqtt pagechange msg");
            // The object is serialized and parsed again, so it must carry the value object that
            // handlePageTurnData expects.
            handlePageTurnData(object.toString());
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * 重连后调用
     */
    public void onReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != docView && null != docWebView) {
            Tools.log(TAG, "onReconnect: doc data restore...");
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * 是否有等待加载的翻页数据
     *
     * @return true: 有等待加载的数据
     */
    @Override
    public boolean haveWaitingData() {
        // docWebView polls this through the listener set in initViews.
        return waitingPageData != null;

    }

    @Override
    public void onDpActionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (docPageChangeListener != null) {
            docPageChangeListener.onDpActionClick();
        }
    }

    @Override
    public void triggerData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Triggers raised inside the web view are sent right away as trigger_operate_message.
        sendPPTTriggerPusherEvent(data);
    }

    /**
     * 获取当前展示文档 id
     *
     * @return 文档 id 返回为空时代表当前未展示任何文档
     */
    public String getDocId() {
        return docId;
    }

    /**
     * 获取当前展示文档信息
     *
     * @return 文档信息, 如果当前未展示文档返回为空
     */
    public DocInfo getDocInfo() {
        return docInfo;
    }

    /**
     * 收到pusher翻页时间通知
     */
    public void receivePageChangeEvent(String pageData) {
        if (PatchProxy.proxy(new Object[]{pageData}, this, changeQuickRedirect, false, 43, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "==收到pusher翻页事件通知=====");
        // After the turn is handled, the H5 state is reset. For docType 5 docs, the page-loaded
        // step then runs at once; this is skipped until setDocHistory has installed
        // pageChangeListener.
        handlePageTurnData(pageData);
        resetH5Status();
        if (null != pageChangeListener && null != docInfo && getDocInfo().getDocType() == 5) {
            pageChangeListener.onPageLoaded();
        }
    }

    /**
     * 重置动画的状态（如：视频播放/暂停）
     */
    public void resetH5Status() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (docWebView != null) {
            docWebView.resetH5Status();
        }
    }

    /**
     * 发送 ppt 动画翻页
     */
    public boolean pptAnimationChange(String docSourceId, String docName, int pageIndex, int step) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docSourceId, docName, Integer.valueOf(pageIndex), Integer.valueOf(step)}, this, changeQuickRedirect, false, 55, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // In a live room the step is sent through the socket together with docInfo's type.
        // Otherwise the message is only built, and then applied locally to the web view. The
        // method returns false only when building the JSON throws.
        try {
            CCAtlasClient ccAtlasClient = CCAtlasClient.getInstance();
            if (ccAtlasClient.isRoomLive()) {
                CCSocketManager.getInstance().pptAnimationChange(docSourceId, docName, pageIndex, step, 0L, true, docInfo.getDocType());
            } else {
                JSONObject object = CCSocketManager.getInstance()
                        .pptAnimationChange(docSourceId, docName, pageIndex, step, 0L, ccAtlasClient.isRoomLive());
                docWebView.setPPTDocBackground(object);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 收到动画翻页事件
     */
    public void receivePPTAnimationEvent(String pptAnimation) {
        if (PatchProxy.proxy(new Object[]{pptAnimation}, this, changeQuickRedirect, false, 44, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        receivePPTAnimationEvent(pptAnimation, false);
    }

    public void receiveDrawEvent(String drawlistener) {
        if (PatchProxy.proxy(new Object[]{drawlistener}, this, changeQuickRedirect, false, 46, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "receive drawlistenerlistener json");
            if (null == docView) {
                Tools.log(TAG, "控件销毁，stop drawlistenerlistener");
                return;
            }
            // A message with a value object draws value.data; any other message is drawn as a
            // whole.
            JSONObject object = new JSONObject(drawlistener);
            JSONObject value = object.optJSONObject("value");
            if (value != null) {
                handleDrawData(value.optJSONObject("data"));
            } else {
                handleDrawData(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void receivePPTAnimationEvent(String pptAnimation, final boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{pptAnimation, Byte.valueOf(isLocal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "--收到局部动画事件通知--\n" + pptAnimation);
            if (null == docView) {
                Tools.log(TAG, "--控件已销毁，局部动画事件结束--");
                return;
            }
            Tools.log(TAG, pptAnimation);
            // The value object is required; without it getJSONObject throws and the event is
            // dropped in the catch block.
            final JSONObject json = new JSONObject(pptAnimation);
            JSONObject obj = json.getJSONObject("value");
            String pptUserid = obj.optString("userid");
            int docType = obj.optInt("docType");

            //h5 ppt by rl 当前用户为pusher时，不再处理收到的rl
            if (pptUserid.equals(CCAtlasClient.getInstance().getUserIdInPusher()) && docType == 5) {
                Tools.log(TAG, "receivePPTAnimationEvent h5 ppt not handle self pusher");
                return;
            }

            // Only step is used from this reduced copy, to update docInfo for talkers and
            // inspectors; the full message is what reaches the web view.
            JSONObject object = new JSONObject();
            object.put("docid", obj.opt("docid"));
            object.put("step", obj.opt("step"));
            object.put("page", obj.opt("page"));
            object.put("docType", docType);

            CCAtlasClient ccAtlasClient = CCAtlasClient.getInstance();
            if (ccAtlasClient.getRole() == CCAtlasClient.TALKER || ccAtlasClient.getRole() == CCAtlasClient.INSPECTOR) {
                if (docInfo != null) {
                    docInfo.setStep(object.optInt("step"));
                }
            }
            // A message that arrives before the page has loaded replaces any earlier parked one.
            // PageChangeAdapter later applies it through the one-argument setPPTDocBackground, so
            // isLocal is not carried over.
            if (!docWebView.isLoadComplete()) {
                pendingAnimation = json;
                Tools.log(TAG, "==ppt is loading ,PPtAnimation waiting=====");
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    docWebView.setPPTDocBackground(json, isLocal);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // State is cleared first. Then the web view is released, emptied and detached from its
        // parent, the overlay is recycled, and queued handler work is removed so that posted
        // runnables do not run against nulled views. Methods that use docView or docWebView
        // without a null check must not be called afterwards.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "release");
        try {
            docId = null;
            currentPage = -1;
            waitingPageData = null;
            pendingAnimation = null;
            pageChangeListener = null;
            if (docWebView != null) {
                docWebView.release();
                docWebView.removeAllViews();
                ViewParent parent = docWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(docWebView);
                }
                docWebView = null;
            }
            if (docView != null) {
                docView.recycle();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            docView = null;
            docWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handleException(TAG, e);
        }
    }

    public void setNoInterceptor(boolean isAllowDraw) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAllowDraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag goes to the overlay; setStudentPermisson passes true only for drawing
        // permission.
        docView.setNoInterceptor(isAllowDraw);
        Tools.log(TAG, "setNoInterceptor  one parameter :" + isAllowDraw);
    }

    public void setTextClickListener(TextClickListener listener) {
        this.textClickListener = listener;
    }

    public void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 设置文档尺寸及缩放模式
     */
    public void setDocFrame(int width, int height, int mode) {
        // Resizes the root container and the overlay, turns off web view scrolling, and reports
        // the new size with the current doc id, which is null before any page has arrived.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(mode)}, this, changeQuickRedirect, false, 54, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        docZoomMode = mode;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = width;
        params.height = height;
        rootView.setLayoutParams(params);
        docView.setDocFrame(width, height, docZoomMode);
        docWebView.setCanScroll(false);// 文档尺寸变更后禁止滚动
        if (docSizeChangeListener != null) {
            docSizeChangeListener.docSizeChange(docId, width, height);
        }
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public interface OnScrollListener {
        public void onScroll();
    }

    public interface TextClickListener {
        public void onClick();
    }

    public interface OnTalkerAuthDocListener {
        /**
         * 文档授权，用于授权Talker的老师画笔角色
         *
         * @param user_id 用户 id
         * @param auth    如果 true 开启画笔 false 关闭画笔
         */
        void onAuth(String user_id, boolean auth);

        /**
         * 教师询问授权，用于设置Talker的老师画笔角色
         *
         * @param user_id 用户 id
         * @param auth    如果 true 开启画笔 false 关闭画笔
         */
        void onSetTeacherStatus(String user_id, boolean auth);

        /**
         * Called with the rebuilt docInfo and its position when a talker who has drawing rights
         * receives a page.
         */
        void onSetTeacherToDoc(DocInfo docInfo, int currentPage);

        void onSetTeacherToPage(DocInfo docInfo, int currentPage);

        /**
         * Called with the page index on the presenter side after each page message.
         */
        void onTeacherToTalkerAuth(int currentPage);
    }

    /**
     * 配合 {@link OnDpListener } 一起使用，
     * 文档加载状态。
     * 动画事件状态
     */
    public enum DpLoadType {
        /**
         * The first seven values match web view states 1 to 7 in DpLoadAdapter; this class sends
         * the last three itself after page loads and draws.
         */
        CCDocLoadTypeLoading,
        CCDocLoadTypeComplete,
        CCDocLoadTypeErrorDp,
        CCDocLoadTypeErrorImage,
        CCDocLoadTypeErrorAnimation,
        CCDocLoadTypeErrorWB,
        CCDocLoadTypeRetryFail,
        CCDocPageChangeComplete,
        CCDocDrawInTimeComplete,
        CCDocDrawComplete,
    }

    /**
     * 画笔及 ppt 加载状态监听
     */
    public interface OnDpListener {
        /**
         * 文档和画笔状态变更监听
         *
         * @param docId  当前文档 id
         * @param state  加载状态，见 {@link DpLoadType}
         * @param width  当前文档宽度
         * @param height 当前文档高度
         */
        void onDpLoad(String docId, DpLoadType state, int width, int height);
    }

    public interface OnDocPageChangeListener {
        /**
         * 翻页，或者重新加载当前文档
         *
         * @param docId
         * @param index
         * @param isUseSdK 是否是 sdk 上传的文档
         */
        void onDocPageChange(String docId, int index, boolean isUseSdK);

        /**
         * Forwarded from the web view's action click through onDpActionClick.
         */
        void onDpActionClick();
    }

    /**
     * setDocFrame notifies it with the doc id and the new size.
     */
    public interface IDocSizeChangeListener {
        void docSizeChange(String docId, int width, int height);
    }

    public CCDocPaintView(Context context) {
        super(context);
        initViews(context);
    }

    public CCDocPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CCDocPaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void setWhiteBoard(boolean whiteBoard) {
        this.whiteBoard = whiteBoard;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 65, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only with paint tool 0 are quick repeated presses intercepted: when
        // Tools.isFastDoubleClick(500) reports true on a down event, this layout takes the gesture
        // and its children do not receive it. All other events use the default interception.
        if (paintTool == 0) {
            // 鼠标事件模式下，拦截 500 毫秒内连续发生的两次按下事件
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (Tools.isFastDoubleClick(500)) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setDocPageChangeListener(OnDocPageChangeListener docPageChangeListener) {
        this.docPageChangeListener = docPageChangeListener;
    }

    public void setNeedPageChange(boolean needPageChange) {
        this.needPageChange = needPageChange;
    }

    public void setDocIDListener(DocIDListener docIDListener) {
        this.docIdListener = docIDListener;
    }

    public void setDpListener(OnDpListener loadListener) {
        this.dpListener = loadListener;
    }

    public void setH5TotlePageListener(DocWebView.H5TotlePageListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 64, new Class[]{DocWebView.H5TotlePageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        docWebView.setH5TotlePageListener(l);
    }

}
