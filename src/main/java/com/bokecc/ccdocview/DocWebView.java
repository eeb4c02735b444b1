/*
 * Hosts a document page inside a WebView that is either a TbsWebView or an AndroidWebView, and
 * drives it through JavaScript calls while listening for its callbacks. setDocBackground loads the
 * base "dp" page with timed retries, and after the third failed attempt it may swap in an X5
 * WebView. setPPTBackground / setDocHistory send page-change data, and a 10 s check re-sends it up
 * to twice before giving up. The page reports back through JavascriptBridge, which is exposed as
 * "android", and onPageComplete ends the cycle. Page-change data that arrives before the dp
 * finishes loading is held in historyData and replayed when DP_LOAD_COMPLETE is handled.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.listener.DocDataLoadListener;
import com.bokecc.ccdocview.listener.DocDataTriggerListener;
import com.bokecc.ccdocview.listener.WebViewTouchListener;
import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.ccdocview.view.AndroidWebView;
import com.bokecc.ccdocview.view.DocWebView2;
import com.bokecc.ccdocview.view.TbsWebView;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.example.ccdoclibrary.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Nearly every method starts by calling PatchProxy.proxy with changeQuickRedirect. When the result
 * reports isSupported, the method returns that result, or just returns, and skips its own body.
 * Any behaviour described below holds only when that guard falls through.
 */
public class DocWebView extends FrameLayout {

    private static final String TAG = "DocWebView";
    /**
     * Static, so it is shared by all instances and by the anonymous and inner classes. Each of
     * them passes it as the redirect argument to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * dp 地址不以 http 开头时，最长等待时间：5秒
     */
    public static final long LOCAL_DP_LOAD_TIME_OUT_TIME = 5_000;
    /**
     * dp 地址以 http 开头时，最长等待时间：10秒
     */
    public static final long ONLINE_DP_LOAD_TIME_OUT_TIME = 10_000;
    /**
     * 翻页刷新最长等待时间：10秒
     */
    private static final long PAGE_CHANGE_TIME_OUT_TIME = 10_000;

    /**
     * Handler message code posted by loadDp, with arg1 carrying the docSize to reuse on a retry.
     * It must differ from MSG_CHECK_LOAD_TIMEOUT and DP_LOAD_COMPLETE, because handleMessage
     * dispatches on the code alone.
     */
    private static final int DP_LOAD_TIME_OUT = 3;

    /**
     * Handler message code sent by dpLoadCompleteCallback, so that the post-load work runs on the
     * handler's thread rather than the bridge thread.
     */
    private static final int DP_LOAD_COMPLETE = 2;

    /**
     * loadDp increments loadAttempt before loading, so the first load is attempt 1. Timeouts on
     * attempts 1–2 retry. On attempt 3 the load either stops or switches to X5, and the switch
     * reloads as attempt 4. Attempts 4–5 retry and attempt 6 stops. That gives at most 6 loads
     * with a switch and 3 without.
     */
    private static final int MAX_LOAD_ATTEMPTS = 6;
    /**
     * Attempt number at which a timeout decides between stopping and rebuilding the view as an X5
     * WebView.
     */
    private static final int X5_SWITCH_ATTEMPT = 3;


    /**
     * Kept so buildWebView can construct a replacement WebView after construction, for example at
     * the X5 switch.
     */
    private final Context context;
    /**
     * Current WebView implementation; buildWebView assigns it and removeWebView releases it.
     */
    private DocWebView2 mWebView;
    /**
     * 承载 WebView 的容器
     */
    private ViewGroup containerView;
    /**
     * 增加视图容器内的视图
     */
    private View extraView;
    private DpListener dpListener;
    /**
     * Counts dp load attempts in the current cycle. setDocBackground, dpLoadCompleteCallback and
     * release reset it to 0. It is also passed to DocParser.getDocDpUrl and appended to
     * getWebViewName.
     */
    private int loadAttempt = 0;
    /**
     * 当前翻页数据
     */
    private JSONObject pageChangeData;
    /**
     * dp 加载完成时尚无翻页数据，则在下次翻页时回调一次
     */
    private JsonDataListener jsonDataListener;
    /**
     * Colour applied through setDocBackgroundColor by most completion and error callbacks.
     * setDocBackGroundColor only stores it, so a change takes effect at the next such callback.
     */
    private String docBackgroundColor = "#FFFFFF";
    /**
     * Colour applied only by the whiteboard complete and error callbacks.
     */
    private String whiteBoardBackgroundColor = "#FFFFFF";
    /**
     * Page-change data stashed by setDocHistory while the dp is not yet loaded. DP_LOAD_COMPLETE
     * consumes it once, and onDetachedFromWindow clears it.
     */
    private JSONObject historyData;
    /**
     * 为 true 时屏蔽 h5 翻页、动画回调
     */
    private boolean directAnimation = false;

    /**
     * Values passed as the state argument of DpListener.onDpStateChange. Width and height are
     * non-zero only for STATE_COMPLETE from callbacks that parsed a size.
     */
    protected static final int STATE_LOADING = 1;
    protected static final int STATE_COMPLETE = 2;
    protected static final int STATE_ERROR = 3;
    protected static final int STATE_IMAGE_ERROR = 4;
    protected static final int STATE_ANIMATE_ERROR = 5;
    protected static final int STATE_WHITEBOARD_ERROR = 6;
    protected static final int STATE_LOAD_STOPPED = 7;

    /**
     * Both flags are set on every ACTION_UP in touchListener. h5FlipCallback and h5AnimCallback
     * forward an event only while their flag is set, and clear it. The result is at most one
     * forwarded flip and one forwarded animation per finger lift. resetH5Status clears both.
     */
    private boolean touchFlipPending = false;
    private boolean touchAnimPending = false;
    private H5TotlePageListener h5PageListener;
    /**
     * Set by handleH5EventHistory and replayed at most once, in h5LoadCompleteCallback, when its
     * "docid" matches the loaded document's docId.
     */
    private JSONObject h5EventHistory;

    private static final int MSG_CHECK_LOAD_TIMEOUT = 1;
    /**
     * Created with only a Callback, so it is bound to the looper of the thread that constructs
     * this view. Messages from loadDp, loadPageChange and the bridge are therefore processed on
     * that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 275, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            int what = message.what;
            // Fires PAGE_CHANGE_TIME_OUT_TIME (10 s) after loadPageChange, unless onPageComplete
            // removed it first.
            if (what == MSG_CHECK_LOAD_TIMEOUT) {//循环加载时timeOut
                log("After 3 seconds, it is not loaded");
                // When the waiting-data listener still holds data, the page is treated as loaded
                // and nothing is re-sent.
                if (waitingDataListener != null && waitingDataListener.haveWaitingData()) {
                    loadFailCount = 0;
                    if (pageChangeListener != null) {
                        log("After 3 seconds, there is unloaded data, enter the callback function");
                        pageChangeListener.onPageLoaded();
                    }
                } else {
                    // A cycle that is already complete does nothing. This covers whiteboard pages,
                    // loadDataError and setNOPPTDocBackground.
                    if (!pageChangeComplete) {
                        loadFailCount++;
                        // Trace: at the first timeout loadFailCount becomes 1 and the data is
                        // re-sent, and at the second it becomes 2 and is re-sent again. At the
                        // third it becomes 3 and the cycle stops. That is three sends in all
                        // before STATE_LOAD_STOPPED, and each re-send re-arms this check.
                        if (loadFailCount >= 3) {
                            pageChangeComplete = true;
                            log("Three seconds later, three failed to load, stop loading。。。");
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageLoaded();
                            }
                            if (dpListener != null) {
                                dpListener.onDpStateChange(STATE_LOAD_STOPPED, 0, 0);
                            }
                        } else {
                            // loadPageChange re-sends the same stored object and arms a new check.
                            // It does not reset loadFailCount, so the count keeps climbing across
                            // re-sends.
                            if (pageChangeData != null) {
                                log("Three seconds, the load is abnormal, try the " + (loadFailCount + 1) + " time load");
                                loadPageChange(pageChangeData);
                            }
                        }
                    }
                }
            } else if (what == DP_LOAD_COMPLETE) {
                // Marks the dp as loaded, which isLoadComplete requires along with
                // pageChangeComplete.
                setVisibility(View.VISIBLE);
                dpLoaded = true;
                if (historyData != null) {//存在历史数据
                    log("--There is historical data---");
                    // historyData is cleared before the replay so it cannot be applied twice.
                    // setPPTBackground resets the failure count and starts a normal page-change
                    // cycle.
                    JSONObject history = historyData;
                    historyData = null;
                    setPPTBackground(history, false);
                } else {
                    log("--No historical data---");
                    // With no history to replay, the load itself counts as the finished page.
                    loadFailCount = 0;
                    if (pageChangeListener != null) {
                        log("enter the callback function");
                        pageChangeListener.onPageLoaded();
                    }
                }
            } else if (what == DP_LOAD_TIME_OUT) {
                if (mWebView != null) {
                    // arg1 is the docSize given to the timed-out loadDp, reused so a retry
                    // requests the same document size.
                    int delayMillis = message.arg1;
                    boolean stopped = false;
                    if (loadAttempt == MAX_LOAD_ATTEMPTS) {
                        log("6次加载结束");
                        stopped = true;
                    } else if (loadAttempt == X5_SWITCH_ATTEMPT) {
                        if (isX5WebView()) {
                            log("当前已经时x5WebView了，重试结束");
                            stopped = true;
                        } else {
                            if (CCWebViewManager.getInstance().isCanUseTbs()) {
                                log("X5WebView可用，销毁原生WebView，改为使用X5WebView");
                                // Releases and detaches the current view before building the
                                // replacement. buildWebView(true) still falls back to
                                // AndroidWebView if TBS became unusable.
                                removeWebView();
                                buildWebView(true);
                            } else {
                                log("X5WebView不可用，重试结束");
                                stopped = true;
                            }
                        }
                    }
                    if (stopped) {
                        // The logged name has the form getWebViewName() + "/" + elapsed ms since
                        // loadStartTime, for example "AndroidWebView/6/15000".
                        String webViewName = getWebViewName() + "/" + (System.currentTimeMillis() - loadStartTime);
                        CCYktLogManager.dpLoadUrlTimeOutLog(webViewName);
                    } else {
                        // A message that arrives while loadAttempt is 0 triggers no retry.
                        if (loadAttempt != 0) {//重试
                            log("重试加载dp，当前使用的是:" + getWebViewName() + "，当前重试次数：" + loadAttempt);
                            CCYktLogManager.dpLoadUrlRetryLog(getWebViewName());
                            loadDp(delayMillis);
                        }
                    }
                }
            }
            return true;
        }
    });

    private DocDataLoadListener waitingDataListener;
    /**
     * 是否可以滑动
     */
    private boolean canScroll;
    /**
     * 加载失败计数
     */
    private int loadFailCount;
    private OnDpCompleteListener dpCompleteListener;
    private ScrollListener scrollListener;
    private DocDataTriggerListener triggerListener;
    private PageChangeListener pageChangeListener;
    private int docType;
    /**
     * dp 开始加载的时间
     */
    private long loadStartTime = 0;
    private JSONObject logJsonData;
    /**
     * 是否接收h5事件, 控制掉调用侧h5事件handle, default: true
     */
    private boolean receiveEventEnabled = true;
    /**
     * 是否允许h5向调用侧propagate事件, default: false
     */
    private boolean triggerEventEnabled = false;
    /**
     * dp 是否已加载完成
     */
    private boolean dpLoaded;

    private volatile boolean pageChangeComplete = false;

    /**
     * Handed to each WebView in buildWebView, so it must also be re-attached after the X5 switch.
     * It exposes this view's scroll and event flags to the WebView.
     */
    WebViewTouchListener touchListener = new WebViewTouchListener() {

        @Override
        public boolean oldLogic(MotionEvent ev) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 280, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returns true only for ACTION_MOVE when scrolling is off, docType is not 5, and the
            // interact bean disallows page switching. For example, canScroll=false with docType=1
            // and switching disallowed gives true, while docType=5 gives false.
            return  (!canScroll && ev.getAction() == MotionEvent.ACTION_MOVE && docType != 5
                    && !CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()) ? true : false;
        }

        @Override
        public boolean canScroll() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 283, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canScroll;
        }

        @Override
        public boolean receiveEvent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 282, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reflects needEvent; defaults to true.
            return receiveEventEnabled;
        }

        @Override
        public boolean tiggerEvent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 281, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reflects setTiggerEvent; defaults to false.
            return triggerEventEnabled;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 279, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only a finger lift arms the flags, so H5 flip and animation callbacks not preceded
            // by a touch are ignored.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchFlipPending = true;
                touchAnimPending = true;
            }
        }

    };


    public DocWebView(Context context) {
        this(context, null);
    }

    public DocWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and init builds a WebView at once, so a WebView exists as soon as
     * construction returns.
     */
    public DocWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Adds the view full-size inside the WebView's container. It does nothing when either the
     * container or the view is null.
     */
    private void addToContainer(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 273, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (containerView != null && view != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            containerView.addView(view, layoutParams);
        }
    }

    /**
     * 增加视图容器内的视图
     */
    public void addViewToWebView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 272, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Remembered so buildWebView can re-add it to the container of a replacement WebView after
        // the X5 switch.
        this.extraView = view;
        addToContainer(view);
    }

    /**
     * Reads fields from the "value" object and passes them to CCAtlasClient.pptReport together
     * with a code and message. Null data or a missing "value" reports nothing, and any exception
     * is only printed.
     */
    private void reportPageChange(JSONObject pageChangeData, String code, String msg) {
        if (PatchProxy.proxy(new Object[]{pageChangeData, code, msg}, this, changeQuickRedirect, false, 260, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (pageChangeData == null) {
                Tools.log(TAG, "pagechange data is null !");
                return;
            }
            JSONObject jsonObject = pageChangeData.optJSONObject("value");
            if (jsonObject == null) {
                return;
            }
            String msgId = jsonObject.optString("msgid");
            if (msgId == null || msgId.length() == 0) {
                // An empty msgid falls back to the last PPT message id known to CCAtlasClient.
                msgId = CCAtlasClient.getInstance().getLastPPtMsgId();
            }
            String docId = jsonObject.optString("docid");
            String fileName = jsonObject.optString("fileName");
            int pageNum = jsonObject.optInt("page");
            // Only mode 2 is kept as 2. Any other value, including a missing key read as 0,
            // reports mode 1.
            String dpMode = jsonObject.optInt("mode") == 2 ? "2" : "1";
            int step = jsonObject.optInt("step");
            String roomid = jsonObject.optString("roomId");
            if (TextUtils.isEmpty(roomid)) {
                // An empty roomId falls back to the last PPT document room id.
                roomid = CCAtlasClient.getInstance().getLastPPtDocRoomId();
            }
            CCAtlasClient.getInstance().pptReport(msgId, docId, fileName, pageNum, Integer.valueOf(dpMode), step, roomid, code, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否使用 x5
     */
    private void buildWebView(boolean isUseX5) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isUseX5 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DocWebView2 webView2;
        if (isUseX5 && CCWebViewManager.getInstance().isCanUseTbs()) {
            String tbsSdkInfo = String.valueOf(CCWebViewManager.getInstance().getTbsSdkInfo());
            String tbsCoreInfo = String.valueOf(CCWebViewManager.getInstance().getTbsCoreInfo());
            log("创建TbsWebView,tbsSdkVersion:" + tbsSdkInfo + ",tbsCoreVersion:" + tbsCoreInfo);
            webView2 = new TbsWebView(context);
        } else {
            log("创建AndroidWebView");
            webView2 = new AndroidWebView(context);
        }
        mWebView = webView2;
        containerView = mWebView.getViewCC();
        JavascriptBridge javascriptBridge = new JavascriptBridge();
        // Exposes JavascriptBridge to the page under the name "android". All the
        // @JavascriptInterface methods below are reached that way.
        mWebView.addJsInterface(javascriptBridge, "android");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 keeps the WebView container beneath any other children of this layout.
        addView(containerView, 0, layoutParams);
        addToContainer(extraView);
        mWebView.setWebViewTouchListener(touchListener);
    }

    /**
     * 通知加载js
     *
     * @param obj
     */
    private void loadPageChange(final JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 239, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pageChangeData = obj;
        // A one-shot listener, set by dpLoadCompleteCallback when no page data existed yet. It
        // fires on the first page change and is then dropped.
        if (jsonDataListener != null) {
            jsonDataListener.onPageChangeData(obj);
            jsonDataListener = null;
        }
        // Removes any earlier check, so only one page change is being watched at a time.
        handler.removeMessages(MSG_CHECK_LOAD_TIMEOUT);
        log("-pageChangeData:" + obj.toString());
        setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(MSG_CHECK_LOAD_TIMEOUT, PAGE_CHANGE_TIME_OUT_TIME);
        // Whiteboard when docType is 5 or 6 at the top level or inside "value". For example,
        // {"value":{"docType":5}} and {"docType":6} both qualify.
        boolean isWhiteboard = obj.optInt("docType") == 5 || (obj.optJSONObject("value") != null && obj.optJSONObject("value").optInt("docType") == 5);
        isWhiteboard |= obj.optInt("docType") == 6 || (obj.optJSONObject("value") != null && obj.optJSONObject("value").optInt("docType") == 6);
        isWhiteboard |= obj.optJSONObject("value") != null && !TextUtils.isEmpty(obj.optJSONObject("value").optString("docid")) &&//docid 是"WhiteBorad"，就处理方式和白板一样
                obj.optJSONObject("value").optString("docid").equals("WhiteBorad");
        if (isWhiteboard) {//白板数据，直接加载
            if (mWebView != null) {
                mWebView.setLayerTypeCC(View.LAYER_TYPE_HARDWARE, null);
                mWebView.setCacheMode(true);
            }
            // docType is read from "value", or from the top level when "value" is missing.
            // touchListener compares it with 5 to decide whether drags may be blocked.
            docType = obj.optJSONObject("value") != null ? obj.optJSONObject("value").optInt("docType") : obj.optInt("docType");
            // Marked complete before the script runs, so the timeout check for a whiteboard page
            // never retries or stops it.
            pageChangeComplete = true;
            // The whiteboard script runs 500 ms later on this view's message queue instead of
            // immediately.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 276, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    String url = "javascript:pageChange(" + obj.toString() + ")";
                    loadJs(url);
                    CCYktLogManager.loadDpPageChange(pageChangeData);
                }
            }, 500);
        } else {
            if (mWebView != null) {
                mWebView.setCacheMode(false);
            }
            // Left incomplete until a bridge callback calls onPageComplete or the check gives up.
            pageChangeComplete = false;
            String url = "javascript:pageChange(" + obj.toString() + ")";
            loadJs(url);
            CCYktLogManager.loadDpPageChange(pageChangeData);
        }
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }
        if (dpListener != null) {
            dpListener.onDpStateChange(STATE_LOADING, 0, 0);
        }
    }

    /**
     * dp 加载状态回调
     */
    protected interface DpListener {
        /**
         * width and height are 0 for loading, error and stopped states.
         */
        void onDpStateChange(int state, int width, int height);
    }

    /**
     * h5 文档页数、翻页、动画及事件数据回调
     */
    public interface H5TotlePageListener {
        void getH5TotlePage(int totolPage);

        void onAimate(int step);

        void onFilp(int pageNum, String url, int step);

        void onHandleEventData(String eventData);
    }

    /**
     * Called on every computeScroll pass of this view.
     */
    protected interface ScrollListener {
        void onScroll();
    }

    protected interface PageChangeListener {
        /**
         * Called when a page counts as loaded: on onPageComplete, when the check finds waiting
         * data, after three failed sends, and on dp load without history.
         */
        void onPageLoaded();
    }

    /**
     * dp 加载状态回调
     */
    public interface OnDpCompleteListener {
        /**
         * dp_complete
         */
        void dpLoadComplete(int width, int height);

        /**
         * 翻页
         */
        void dpAnimationChange(int animPos);

        /**
         * dp_error
         */
        void dpLoadError();

        /**
         * dp_loading
         */
        void dpLoading();
    }


    /**
     * Wraps the H5 media operation in a "dom_operate_message" envelope and sends it through
     * CCAtlasClient.sendDocOperator. The envelope carries the live id, pusher user id and room id,
     * plus id, time, docId, pageNum and step copied from obj. The msgid is
     * liveId_userId_millis_pusher, for example "L1_u2_1000_pusher". Any failure is only logged.
     */
    private void sendMediaDone(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 246, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("action", "dom_operate_message");
            JSONObject message = new JSONObject();
            message.put("rid", obj.opt("docId") + "_h5Media");
            message.put("type", "h5MediaDone");
            message.put("liveid", CCAtlasClient.getInstance().getInteractBean().getLiveId());
            message.put("recordid", "dalksjdlkajsd");
            message.put("userid", CCAtlasClient.getInstance().getUserIdInPusher());
            message.put("operation", obj.optString("operation"));
            message.put("viewerid", CCAtlasClient.getInstance().getUserIdInPusher());
            message.put("receiveTime", System.currentTimeMillis());
            message.put("msgid", CCAtlasClient.getInstance().getInteractBean().getLiveId() + "_" + CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis() + "_pusher");
            JSONObject json = new JSONObject();
            json.put("id", obj.optString("id"));
            json.put("time", obj.optString("time"));
            json.put("docId", obj.opt("docId"));
            json.put("pageNum", obj.opt("pageNum"));
            json.put("step", obj.opt("step"));
            message.put("data", json);
            jsObj.put("value", message);
            jsObj.put("time", obj.optString("time"));
            jsObj.put("message_from", "android");
            jsObj.put("roomId", CCAtlasClient.getInstance().getRoomId());
            jsObj.put("v", "1");
            jsObj.put("pusherSendTime", System.currentTimeMillis());
            CCAtlasClient.getInstance().sendDocOperator(jsObj.toString());
        } catch (Exception e) {
            Tools.log(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * pageChangeComplete starts true, so isLoadComplete initially waits only on dpLoaded. The
     * WebView type follows the manager's preference, which dpLoadCompleteCallback records through
     * saveWebViewType.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("创建DocWebView");
        pageChangeComplete = true;
        CCWebViewManager manager = CCWebViewManager.getInstance();
        boolean isUseX5WebView = manager.isUseX5WebView();
        buildWebView(isUseX5WebView);
    }

    /**
     * dp加载失败回调
     */
    private void onPageChangeError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("---pageChangeException--");
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
    }

    /**
     * 加载完成后，移除检测dp超时的消息，设置正常播放背景颜色，剩余数据完成回调
     *
     * @param backgroundColor
     */
    private void onPageComplete(String backgroundColor) {
        if (PatchProxy.proxy(new Object[]{backgroundColor}, this, changeQuickRedirect, false, 248, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadFailCount = 0;
        pageChangeComplete = true;
        log("isPageChangeComplete=======" + pageChangeComplete);
        handler.removeMessages(MSG_CHECK_LOAD_TIMEOUT);
        setDocBackgroundColor(backgroundColor);
        if (pageChangeListener != null) {
            pageChangeListener.onPageLoaded();
        }
    }

    /**
     * Each call counts one attempt and loads the URL for (docSize, attempt). Any earlier
     * DP_LOAD_TIME_OUT is removed first, so only the newest load is timed.
     */
    private void loadDp(int docSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(docSize)}, this, changeQuickRedirect, false, 244, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handler.removeMessages(DP_LOAD_TIME_OUT);
        long loadTime;
        loadAttempt++;
        String dpUrl = DocParser.getDocDpUrl(String.valueOf(docSize), loadAttempt);
        String loadUrl = dpUrl;
        // Example: on the first call loadAttempt goes from 0 to 1. An "http…" URL gets a 10 000 ms
        // timeout and any other URL gets 5 000 ms. If the timeout expires, handleMessage receives
        // arg1 = docSize.
        if (dpUrl.startsWith("http")) {
            loadTime = ONLINE_DP_LOAD_TIME_OUT_TIME;
        } else {
            loadTime = LOCAL_DP_LOAD_TIME_OUT_TIME;
        }
        loadUrl(loadUrl);
        Message msg = handler.obtainMessage();
        msg.what = DP_LOAD_TIME_OUT;
        msg.arg1 = docSize;
        handler.sendMessageDelayed(msg, loadTime);
    }


    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 257, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, msg);
    }

    /**
     * Runs the script at once on the main thread. From any other thread, such as the bridge or a
     * handler on a background looper, it is posted to this view's queue.
     */
    private void loadJs(final String js) {
        if (PatchProxy.proxy(new Object[]{js}, this, changeQuickRedirect, false, 254, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "loadJs 发送的数据-----> " + js);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateOnMain(js);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 278, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    evaluateOnMain(js);
                }
            });
        }
    }

    private void evaluateOnMain(String js) {
        if (PatchProxy.proxy(new Object[]{js}, this, changeQuickRedirect, false, 255, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no result callback, so whatever the script returns is discarded.
        evaluateJavascript(js, null);
    }

    /**
     * Releases the WebView and detaches its container. mWebView and containerView keep pointing at
     * the old objects until buildWebView replaces them.
     */
    private void removeWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.release();
        }

        removeView(containerView);
    }

    /**
     * 设置当前回调接口
     */
    private void setCurrentJsonDataListener(JsonDataListener jsonDataListener) {
        this.jsonDataListener = jsonDataListener;
    }

    /**
     * Builds a CSS declaration string with background-color and display:inline-block. It then
     * passes that string, quoted, to the page's window.setDocCss.
     */
    private void setDocBackgroundColor(String docBackground) {
        if (PatchProxy.proxy(new Object[]{docBackground}, this, changeQuickRedirect, false, 247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String statement = "display:inline-block;";
        String background = "background-color:" + docBackground + ";\\n\" +\n\"" + statement;
        loadJs("javascript:window.setDocCss(\"" + background + "\")");
    }

    /**
     * Forwards every framework scroll computation to scrollListener after the default handling.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    /**
     * Does nothing when no WebView exists; resultCallback may be null.
     */
    public void evaluateJavascript(String js,@Nullable CCValueCallback<String> resultCallback) {
        if (PatchProxy.proxy(new Object[]{js, resultCallback}, this, changeQuickRedirect, false, 263, new Class[]{String.class, CCValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.evaluateJavascript(js, resultCallback);
        }
    }

    public int getCCScrollY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 without a WebView.
        return mWebView != null ? mWebView.getScrollYCC() : 0;
    }

    /**
     * Used as the tag in log calls. Examples are "AndroidWebView/2" and "X5WebView/<core
     * info>/<hasX5Extension>/2", where the last part is loadAttempt.
     */
    public String getWebViewName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 271, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result;
        if (isX5WebView()) {
            result = "X5WebView/" + CCWebViewManager.getInstance().getTbsCoreInfo() + "/" + mWebView.hasX5Extension();
        } else {
            result = "AndroidWebView";
        }
        result += "/" + loadAttempt;
        return result;
    }

    /**
     * Stores the history for a one-time replay in h5LoadCompleteCallback.
     */
    public void handleH5EventHistory(JSONObject h5EventHistory) {
        this.h5EventHistory = h5EventHistory;
    }

    /**
     * 处理来自于H5端的响应事件回调（翻页、动画）
     *
     * @param eventData 回调事件对应数据
     */
    void handleH5HandleData(String eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 252, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "==handleH5HandleData==" + eventData);
        String argument = toJsonLiteral(eventData);
        if (argument == null) {
            log("==handleH5HandleData== invalid data");
            return;
        }
        String url = "javascript:" + "h5EventHandle(" + argument + ")";
        loadJs(url);
    }

    /**
     * 将事件数据解析为 JSON 值并重新序列化，作为 js 函数参数
     */
    private static String toJsonLiteral(String data) {
        if (data == null) {
            return "null";
        }
        try {
            Object value = new JSONTokener(data).nextValue();
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
            return String.valueOf(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 处理来自于H5端的多媒体呼叫通知
     *
     * @param eventData 多媒体响应的具体数据
     */
    void handleH5MediaData(String eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 251, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docMeida", "==handleH5MediaData==" + eventData);
        String argument = toJsonLiteral(eventData);
        if (argument == null) {
            log("==handleH5MediaData== invalid data");
            return;
        }
        String url = "javascript:" + "h5MediaHandle(" + argument + ")";
        loadJs(url);
    }

    /**
     * Same validation, sent to mediaHandle.
     */
    void handleMediaData(String eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 250, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docMeida", "==handleMediaData==" + eventData);
        String argument = toJsonLiteral(eventData);
        if (argument == null) {
            log("==handleMediaData== invalid data");
            return;
        }
        String url = "javascript:" + "mediaHandle(" + argument + ")";
        loadJs(url);
    }

    /**
     * 处理ppt触发事件分享的数据
     *
     * @param eventData
     */
    void handlePPTTriggerData(String eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 253, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("docTrigger", "==handleTriggerData==" + eventData);
        String argument = toJsonLiteral(eventData);
        if (argument == null) {
            log("==handleTriggerData== invalid data");
            return;
        }
        String url = "javascript:" + "sendEvent(" + argument + ")";
        loadJs(url);
    }

    /**
     * 判断网页是否加载完毕
     * dp 已加载且翻页已完成
     *
     * @return
     */
    public boolean isLoadComplete() {
        // dpLoaded becomes true only on DP_LOAD_COMPLETE. pageChangeComplete is cleared by
        // setDocHistory and by non-whiteboard page changes.
        return dpLoaded && pageChangeComplete;
    }

    public boolean isX5WebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 270, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false when no WebView exists.
        boolean isX5WebView = false;
        if (mWebView != null) {
            isX5WebView = mWebView.isX5WebView();
        }
        return isX5WebView;
    }

    /**
     * Marking the cycle complete stops the timeout check from re-sending. It then reports the
     * error and shows the SSL dialog.
     */
    public void loadDataError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("--loadDataError--");
        pageChangeComplete = true;
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoadError();
        }
        showErrorDialog(getContext(), Tools.getString(R.string.cc_doc_network_error_ssl));
    }

    /**
     * Web timers are resumed before each load so a paused WebView can run the new page's scripts.
     */
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 236, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.resumeWebTimers();
            mWebView.loadUrlWithLog(url);
        }
    }

    /**
     * 设置是否需要 h5 事件，false：不接收
     */
    public void needEvent(boolean receiveEvent) {
        this.receiveEventEnabled = receiveEvent;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops every pending timeout, retry and DP_LOAD_COMPLETE message, and the stashed
        // history, so no retry fires for a detached view.
        handler.removeCallbacksAndMessages(null);
        historyData = null;
        log("--handler.removeCallbacksAndMessages--");
        super.onDetachedFromWindow();
    }

    /**
     * 释放所有资源
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("销毁DocWebView");
        this.loadAttempt = 0;
        loadStartTime = 0;
        handler.removeCallbacksAndMessages(null);
        removeWebView();
    }

    /**
     * 重置h5事件状态数据
     */
    public void resetH5Status() {
        // Clears both pending-touch flags, so the next H5 flip or animation callback is ignored
        // until another finger lift.
        this.touchAnimPending = false;
        this.touchFlipPending = false;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 266, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.setBackgroundColorCC(color);
        }
    }

    public void setCanScroll(boolean canScroll) {
        // Read by touchListener, both directly and through canScroll.
        this.canScroll = canScroll;
    }

    /**
     * 设置文档背景颜色
     */
    public void setDocBackGroundColor(String docBackgroundColor) {
        // Only stores the colour; the next callback that calls setDocBackgroundColor applies it.
        this.docBackgroundColor = docBackgroundColor;
    }

    /**
     * 文档背景设置
     */
    public void setDocBackground(final int dpIndex) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(dpIndex)}, this, changeQuickRedirect, false, 243, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log("开始加载dp");
        super.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 277, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    setVisibility(VISIBLE);
                    // Resets the attempt count and start time so retries and the elapsed-time logs
                    // begin from this cycle.
                    loadAttempt = 0;
                    loadStartTime = System.currentTimeMillis();
                    loadDp(dpIndex);
                    CCYktLogManager.loadDpUrl(pageChangeData, getWebViewName());
                    if (dpListener != null) {
                        dpListener.onDpStateChange(STATE_LOADING, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 数据触发前期准备
     *
     * @param triggerListener
     */
    public void setDocDataTriggerListener(DocDataTriggerListener triggerListener) {
        this.triggerListener = triggerListener;
    }

    /**
     * 设置历史翻页数据，dp 未加载完成时先暂存，加载完成后再处理
     *
     * @param data
     */
    public void setDocHistory(final JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 245, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        log("==setDocHistory Load webview history page turning data==");
        pageChangeComplete = false;
        Tools.log(TAG, "setDocHistory isPageChangeComplete = false");

        if (!dpLoaded) {//dp未加载成功
            log("==dp No successful loading, wait for page turning data。。。");
            historyData = data;
        } else {
            setPPTBackground(data, false);
        }
    }

    /**
     * h5文档页批量翻页回调
     *
     * @param h5TotlePageListener
     */
    public void setH5TotlePageListener(H5TotlePageListener h5TotlePageListener) {
        this.h5PageListener = h5TotlePageListener;
    }

    /**
     * 设置日志数据，没有翻页数据时用于 dp 加载完成日志
     *
     * @param msg
     */
    public void setLogJsonData(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 261, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            try {
                logJsonData = new JSONObject(msg);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 文档翻页处理，因为无ppt，所以直接设置完成状态
     */
    public void setNOPPTDocBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log("==setNOPPTDocBackground==");
        pageChangeComplete = true;
    }

    /**
     * dp 加载状态回调
     *
     * @param onDpCompleteListener
     */
    public void setOnDpCompleteListener(OnDpCompleteListener onDpCompleteListener) {
        this.dpCompleteListener = onDpCompleteListener;
    }

    /**
     * dp加载状态变化监听
     *
     * @param dpListener
     */
    public void setOnDpListner(DpListener dpListener) {
        this.dpListener = dpListener;
    }

    /**
     * 页面加载完成监听
     *
     * @param pageChangeListener
     */
    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 加载翻页数据
     *
     * @param obj
     * @param morePage
     */
    public void setPPTBackground(JSONObject obj, boolean morePage) {
        if (PatchProxy.proxy(new Object[]{obj, Byte.valueOf(morePage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 238, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log("--Load webview page turning data---");
        loadFailCount = 0;
        loadPageChange(obj);
    }

    /**
     * 设置ppt背景
     *
     * @param data
     */
    public void setPPTDocBackground(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 240, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with directShowPPT false, which re-enables forwarding of H5 flip and animation
        // events.
        setPPTDocBackground(data, false);
    }

    /**
     * 设置ppt背景
     *
     * @param data
     * @param directShowPPT 为 true 时不回调 h5 翻页与动画事件
     */
    public void setPPTDocBackground(JSONObject data, boolean directShowPPT) {
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(directShowPPT ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 241, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.directAnimation = directShowPPT;
        log("==Directly load ppt local animation==");
        setVisibility(VISIBLE);
        String url = "javascript:" + "animationChange(" + data.toString() + ")";
        loadJs(url);
        CCYktLogManager.loadDpAnimationChange(pageChangeData);
        if (dpCompleteListener != null) {
            dpCompleteListener.dpLoading();
        }
        if (dpListener != null) {
            dpListener.onDpStateChange(STATE_LOADING, 0, 0);
        }
    }

    @Deprecated
    public void setPPTHistory(JSONObject data) {
        log("==Directly load ppt historical local animation==");
    }

    /**
     * 设置翻页完成
     *
     * @param pageChangeComplete
     */
    public void setPageChangeComplete(boolean pageChangeComplete) {
        // Directly overrides the completion flag read by isLoadComplete and the timeout check.
        this.pageChangeComplete = pageChangeComplete;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setScrollX(int value) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, false, 267, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.setScrollXCC(value);
        }
    }

    @Override
    public void setScrollY(int value) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, false, 268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView != null) {
            mWebView.setScrollYCC(value);
        }
    }

    /**
     * 使用 x5WebView 时，设置其容器的高度
     */
    public void setTargetViewHeight(int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 274, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (containerView != null && isX5WebView()) {
            Tools.log(TAG, "刷新 x5WebView 高度 " + height);
            ViewGroup.LayoutParams params = containerView.getLayoutParams();
            params.height = height;
            containerView.setLayoutParams(params);
        }
    }

    public void setTiggerEvent(boolean tiggerEvent) {
        // Read by the WebView through touchListener.tiggerEvent. sendEventCallback below does not
        // check it.
        this.triggerEventEnabled = tiggerEvent;
    }

    /**
     * 设置ppt等待数据监听
     *
     * @param listener
     */
    public void setWaitingDataListener(DocDataLoadListener listener) {
        // Consulted by the timeout check: pending data there makes the check report the page as
        // loaded.
        this.waitingDataListener = listener;
    }

    /**
     * Single-button dialog titled "SSL Error". Its click callbacks do nothing here.
     */
    public void showErrorDialog(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 259, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CustomTextViewDialog errorDialog = new CustomTextViewDialog(context);
        errorDialog.setTitle("SSL Error");
        errorDialog.setMessage(message);
        errorDialog.setBtn("确认", new CustomTextViewDialog.CustomClickListener() {
            @Override
            public void onLeftClickListener() {
            }

            @Override
            public void onRightClickListener() {
            }

            @Override
            public void onOneBtnClickListener() {
            }
        });
        errorDialog.show();
    }

    /**
     * One-shot hook fired by the next loadPageChange, then cleared.
     */
    private interface JsonDataListener {
        void onPageChangeData(JSONObject obj);
    }

    /**
     * H5数据接收
     */
    class JavascriptBridge {
        @JavascriptInterface
        public void actionClickFromDpaCallback() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 307, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Forwards the page's click action to triggerListener after logging it.
            CCYktLogManager.dpView(getWebViewName(), "actionClickFromDpaCallback", true, pageChangeData);
            log("/JavascriptInterface/" + "actionClickFromDpaCallback");
            if (triggerListener != null) {
                triggerListener.onDpActionClick();
            }
        }

        @JavascriptInterface
        public void dpAnimateCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 286, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-Animation complete---");
            try {
                JSONObject obj = new JSONObject(args);
                int w = obj.optInt("width");
                int h = obj.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(w, h);
                }
                if (dpListener != null) {
                    dpListener.onDpStateChange(STATE_COMPLETE, w, h);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            setDocBackgroundColor(docBackgroundColor);
            reportPageChange(pageChangeData, "243", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateCompleteCallback", true, pageChangeData);
        }

        @JavascriptInterface
        public void dpAnimateDocLoadCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 289, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpAnimateDocLoadCompleteCallback==" + args);
            try {
                JSONObject obj = new JSONObject(args);
                int w = obj.optInt("width");
                int h = obj.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(w, h);
                }
                if (dpListener != null) {
                    dpListener.onDpStateChange(STATE_COMPLETE, w, h);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            onPageComplete(docBackgroundColor);
            reportPageChange(pageChangeData, "242", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateDocLoadCompleteCallback", true, pageChangeData);
        }

        @JavascriptInterface
        public void dpAnimateDocLoadErrorCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 290, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateDocLoadErrorCallback", false, pageChangeData);
            log("=JavascriptInterface=dpAnimateDocLoadErrorCallback==" + args);
        }

        @JavascriptInterface
        public void dpAnimateLoadCompleteCallBack(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 287, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-Partial animation is loaded----");
            try {
                JSONObject obj = new JSONObject(args);
                int w = obj.optInt("width");
                int h = obj.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(w, h);
                }
                if (dpListener != null) {
                    dpListener.onDpStateChange(STATE_COMPLETE, w, h);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            setDocBackgroundColor(docBackgroundColor);
            reportPageChange(pageChangeData, "243", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateLoadCompleteCallBack", true, pageChangeData);
        }

        @JavascriptInterface
        public void dpAnimateLoadErrorCallBack(String error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 295, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-dpAnimateLoadError:" + error);
            reportPageChange(pageChangeData, "443", "");
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateLoadErrorCallBack", false, pageChangeData);
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_ANIMATE_ERROR, 0, 0);
            }
        }

        @JavascriptInterface
        public void dpAnimateSliderCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 292, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=animationSliderChange==" + args);
            try {
                JSONObject obj = new JSONObject(args);
                int pageNum = obj.optInt("pageNum");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpAnimationChange(pageNum);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            onPageComplete(docBackgroundColor);
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateSliderCompleteCallback", true, pageChangeData);
        }

        @JavascriptInterface
        public void dpAnimateSliderTimeOutCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 300, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateSliderTimeOutCallback", false, pageChangeData);
            log("-JavascriptInterface-dpAnimateSliderTimeOutCallback:" + args);
        }

        @JavascriptInterface
        public void dpAnimateTimeOutCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 301, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "dpAnimateTimeOutCallback", false, pageChangeData);
            log("-JavascriptInterface-dpAnimateTimeOutCallback:" + args);
        }

        @JavascriptInterface
        public void dpImageLoadCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 288, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-dpImageLoadComplete---" + args);
            try {
                JSONObject obj = new JSONObject(args);
                int w = obj.optInt("width");
                int h = obj.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(w, h);
                }
                if (dpListener != null) {
                    dpListener.onDpStateChange(STATE_COMPLETE, w, h);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            onPageComplete(docBackgroundColor);
            reportPageChange(pageChangeData, "242", "");
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadCompleteCallback", true, pageChangeData);
        }

        @JavascriptInterface
        public void dpImageLoadErrorCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 293, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpImageLoadError==" + args);
            onPageChangeError();
            setDocBackgroundColor(docBackgroundColor);
            if (TextUtils.isEmpty(args)) {
                args = "";
            }
            reportPageChange(pageChangeData, "442", args);
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadErrorCallback", false, pageChangeData);
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_IMAGE_ERROR, 0, 0);
            }
        }

        @JavascriptInterface
        public void dpImageLoadTimeOutCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 294, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpImageLoadError==");
            onPageChangeError();
            setDocBackgroundColor(docBackgroundColor);
            if (TextUtils.isEmpty(args)) {
                args = "";
            }
            reportPageChange(pageChangeData, "442", args);
            CCYktLogManager.dpView(getWebViewName(), "dpImageLoadTimeOutCallback", false, pageChangeData);
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_IMAGE_ERROR, 0, 0);
            }
        }

        @JavascriptInterface
        public void dpLoadCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 285, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface=dpLoadCompleteCallback=");
            String webViewName = getWebViewName() + "/" + (System.currentTimeMillis() - loadStartTime);
            // Uses logJsonData when no page change has happened yet.
            CCYktLogManager.dpView(webViewName, "dpLoadCompleteCallback", true, pageChangeData == null ? logJsonData : pageChangeData);
            loadAttempt = 0;
            loadStartTime = 0;
            if (mWebView != null) {
                CCWebViewManager.getInstance().saveWebViewType(isX5WebView());
            }
            if (handler != null) {
                handler.removeMessages(DP_LOAD_TIME_OUT);
            }
            handler.sendEmptyMessage(DP_LOAD_COMPLETE);
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_COMPLETE, 0, 0);
            }
            // Without page data, the 241 report is deferred to the first later loadPageChange
            // through the one-shot listener.
            if (pageChangeData != null) {
                reportPageChange(pageChangeData, "241", "");
            } else {
                setCurrentJsonDataListener(new JsonDataListener() {
                    @Override
                    public void onPageChangeData(JSONObject obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 310, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        reportPageChange(obj, "241", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void dpLoadErrorCallback(String error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 297, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            reportPageChange(pageChangeData, "441", "");
            log("-JavascriptInterface-dpLoadError?data=" + error);
            if (dpCompleteListener != null) {
                dpCompleteListener.dpLoadError();
            }
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_ERROR, 0, 0);
            }
            CCYktLogManager.dpView(getWebViewName(), "dpLoadErrorCallback", false, pageChangeData);
        }

        @JavascriptInterface
        public void dpLog(String... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 284, new Class[]{String[].class}, Void.TYPE).isSupported) {
                return;
            }
            StringBuilder argsJson = new StringBuilder();
            if (args != null) {
                for (String arg : args) {
                    argsJson.append(arg).append("\n");
                }
            }
            Tools.loge(TAG, "-JavascriptInterface-dpLog:\n" + argsJson.toString());
        }

        @JavascriptInterface
        public void dpOnErrorCallback(String error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 298, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            reportPageChange(pageChangeData, "441", "");
            log("-JavascriptInterface-dpOnErrorCallback?data=" + error);
            if (dpCompleteListener != null) {
                dpCompleteListener.dpLoadError();
            }
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_ERROR, 0, 0);
            }
            CCYktLogManager.dpView(getWebViewName(), "dpOnErrorCallback", false, pageChangeData);
        }

        @JavascriptInterface
        public void dpWhiteBoardCompleteCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 291, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpwhiteBoardComplete==" + args);
            onPageComplete(whiteBoardBackgroundColor);
            try {
                JSONObject obj = new JSONObject(args);
                int w = obj.optInt("width");
                int h = obj.optInt("height");
                if (dpCompleteListener != null) {
                    dpCompleteListener.dpLoadComplete(w, h);
                }
                if (dpListener != null) {
                    dpListener.onDpStateChange(STATE_COMPLETE, w, h);
                }
            } catch (JSONException e) {
                Tools.handleException(e.toString());
            }
            CCYktLogManager.dpView(getWebViewName(), "dpwhiteBoardCompleteCallback", true, pageChangeData);
            reportPageChange(pageChangeData, "244", "");
        }

        @JavascriptInterface
        public void dpWhiteBoardErrorCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 296, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("=JavascriptInterface=dpwhiteBoardError==");
            if (TextUtils.isEmpty(args)) {
                args = "";
            }
            reportPageChange(pageChangeData, "444", args);
            onPageChangeError();
            setDocBackgroundColor(whiteBoardBackgroundColor);
            CCYktLogManager.dpView(getWebViewName(), "dpwhiteBoardErrorCallback", false, pageChangeData);
            if (dpListener != null) {
                dpListener.onDpStateChange(STATE_WHITEBOARD_ERROR, 0, 0);
            }
        }

        @JavascriptInterface
        public void dpZipJumpPageCallback(final String o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 309, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                log("-JavascriptInterface-dpZipJumpPageCallback:" + o);
                onPageComplete(docBackgroundColor);
            } catch (Exception e) {
                Tools.handleException(e);
            }
        }

        @JavascriptInterface
        public void h5AnimCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 305, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-h5AnimCallback:" + args);
            if (touchAnimPending) {
                touchAnimPending = false;
                CCYktLogManager.dpView(getWebViewName(), "h5AnimCallback", true, pageChangeData);
                try {
                    log("是用户点击屏幕触发的 " + "-JavascriptInterface-h5AnimCallback:");
                    if (h5PageListener != null) {
                        JSONObject object = new JSONObject(args);
                        if(!directAnimation){//directAnimation 时屏蔽动画回调
                            h5PageListener.onAimate(object.optInt("step"));
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(e.fillInStackTrace());
                }
            }
        }

        @JavascriptInterface
        public void h5FlipCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 304, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-h5FlipCallback:" + args);
            if (touchFlipPending) {
                touchFlipPending = false;

                try {
                    log("是用户点击屏幕触发的 " + "-JavascriptInterface-h5FlipCallback");
                    CCYktLogManager.dpView(getWebViewName(), "h5FlipCallback", true, pageChangeData);
                    if (h5PageListener != null) {
                        JSONObject object = new JSONObject(args);
                        onPageComplete(docBackgroundColor);
                        if(!directAnimation){//directAnimation 时屏蔽翻页回调
                            h5PageListener.onFilp(object.optInt("pageNum"), object.optString("url"), object.optInt("step"));
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }

        }

        @JavascriptInterface
        public void h5HandleDataCallback(String eventData) {
            if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 308, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("/JavascriptInterface/" + "h5HandleDataCallback");
            if (h5PageListener != null) {
                h5PageListener.onHandleEventData(eventData);
            }
        }

        @JavascriptInterface
        public void h5LoadCompleteCallback(String args) {

            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 303, new Class[]{String.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "h5LoadCompleteCallback", true, pageChangeData);
            if (h5PageListener != null) {
                try {
                    JSONObject object = new JSONObject(args);
                    String docId = object.optString("docId");
                    h5PageListener.getH5TotlePage(object.optInt("totalPages"));
                    onPageComplete(docBackgroundColor);
                    //存在同一文档的h5事件历史时，补发一次h5事件数据
                    if (h5EventHistory != null && docId.equals(h5EventHistory.optString("docid"))) {
                        // Replays the stored event as {"docId": …, "handleData":
                        // <h5FlipHandleData>} through handleH5HandleData, then drops the history.
                        // Note that the history is matched on "docid" and the page on "docId".
                        JSONObject handleDataJson = new JSONObject();
                        handleDataJson.put("docId", docId);
                        handleDataJson.put("handleData", h5EventHistory.optJSONObject("h5FlipHandleData"));
                        handleH5HandleData(handleDataJson.toString());
                        h5EventHistory = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.log(TAG, e.fillInStackTrace().getLocalizedMessage());
                }
            }
            log("-JavascriptInterface-h5LoadCompleteCallback:" + args);
        }

        @JavascriptInterface
        public void h5LoadErrorCallback(String args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 302, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            CCYktLogManager.dpView(getWebViewName(), "h5LoadErrorCallback", false, pageChangeData);
            log("-JavascriptInterface-h5LoadErrorCallback:" + args);
        }

        @JavascriptInterface
        public void h5MediaHandleCallback(String operation) {
            if (PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 306, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                CCYktLogManager.dpView(getWebViewName(), "h5MediaHandleCallback", true, pageChangeData);
                log("-JavascriptInterface-h5MediaHandleCallback----" + operation);
                JSONObject object = new JSONObject(operation);
                String userid = object.optString("userid");
                sendMediaDone(object);
            } catch (Exception e) {
                Tools.handleException(e.fillInStackTrace());
                Tools.log(Arrays.toString(e.getStackTrace()));
            }
        }

        /**
         * 触发的数据转发给用户侧
         *
         * @param eventData
         */
        @JavascriptInterface
        public void sendEventCallback(String eventData) {
            // Forwards the raw event string to triggerListener without checking
            // triggerEventEnabled.
            if (PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 299, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log("-JavascriptInterface-mediaHandleCallback:" + eventData);
            if (triggerListener != null) {
                triggerListener.triggerData(eventData);
            }
        }
    }

}
