/*
 * Keeps one shared manager that connects a drawing view and a slide web view to the room's
 * real-time events, so both show the current document page, drawings and slide animations. The
 * constructor registers socket, sync, operation and double-teacher listeners. These feed page
 * turns into handlePageTurn, drawings into handleDrawData, and animation steps into the
 * pendingAnimation field or straight onto the web view. setDocHistory must run first: it attaches
 * the two views and replays the room's history, and until then the event handlers stop early
 * because the views are null. A page turn that arrives while the web view is still loading is held
 * in waitingPageData, and PageTurnCallback replays it once a page finishes loading. View work is
 * posted to a handler on the main looper. The class also wraps HTTP calls that list, fetch and
 * unrelate documents, and it sends page-turn and animation commands over the socket.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bokecc.ccdocview.listener.DocDataLoadListener;
import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccdocview.model.PageInfo;
import com.bokecc.ccdocview.model.RoomDocs;
import com.bokecc.ccdocview.net.CCGetDocRequest;
import com.bokecc.ccdocview.net.DocHistoryRequest;
import com.bokecc.ccdocview.net.DocLoadListener;
import com.bokecc.ccdocview.net.DocRequest;
import com.bokecc.ccdocview.net.HttpRequestHelper;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.OnDocSyncMessageListener;
import com.bokecc.sskt.base.callback.OnDoubleTeacherDocListener;
import com.bokecc.sskt.base.callback.OnOperationDocListener;
import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.CCInteractSDK;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.push.listener.CCDocSocketListener;
import com.example.ccdoclibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体的文档操作类
 */

public class CCDocViewManager implements DocDataLoadListener {

    /**
     * Tag used for every Tools.log, Tools.loge and Tools.handleException call made through log()
     * and the request helpers.
     */
    private static final String TAG = "CCDocViewManager";

    // 适应文档区域方式
    public final static int DOC_MODE_FIT = 1;
    // 拉伸占满文档区域方式
    public final static int DOC_MODE_FILL_WIDTH = 2;

    /**
     * Cached once in the constructor from CCAtlasClient.getInstance(). Several role checks still
     * call getInstance() directly, so both references must name the same client.
     */
    private CCAtlasClient atlasClient;
    /**
     * Told the id of the document whenever a history or live page change is applied to the views.
     * release() clears it.
     */
    private OnDocPageChangeListener docPageChangeListener;
    /**
     * Drawing surface attached by setDocHistory and set to null by release(). Most event handlers
     * return early while it is null, so events that arrive before setDocHistory or after release
     * are dropped.
     */
    private DocView docView;
    /**
     * Web view that renders the slide page. Its isLoadComplete() decides whether page turns,
     * drawings and animations are applied now or kept for onPageLoaded.
     */
    private DocWebView docWebView;
    /**
     * Receiver for authorization and teacher-status events. Nothing is forwarded while it is null.
     */
    private OnTalkerAuthDocListener talkerAuthListener;
    /**
     * Document id of the last applied page turn or history entry. handlePageTurn compares it with
     * each incoming turn, and release() clears it.
     */
    private String docId;
    /**
     * Page number paired with docId. release() sets it to -1, which no real page index from optInt
     * matches, so the next turn is never taken as the same page.
     */
    private int pageNumber;
    /**
     * Teacher flag for the local TALKER, set by onSetTeacherStatus and copied onto every DocInfo
     * built in handlePageChangeData. It therefore survives the docInfo object being rebuilt on
     * each page change.
     */
    private boolean isSetupTeacher = false;
    /**
     * Rebuilt on every successful getRoomDocs call that has a callback.
     */
    private RoomDocRelate roomDocRelate;
    /**
     * Description of the document on screen, rebuilt by parseHistoryPageChange and
     * handlePageChangeData for the TALKER, INSPECTOR, ASSISTANT and PRESENTER roles. Animation
     * events write the current step into it.
     */
    private DocInfo docInfo = null;
    // 最近一次 ppt 翻页时间戳
    private long lastPageTime = 0;
    /**
     * Raw JSON of the newest page turn that passed the staleness check. The runnable posted by
     * handlePageTurn reads this field when it runs, not when it is posted.
     */
    private String pageChangeData = null;
    /**
     * Holds at most one page turn that arrived while the web view was loading or history was in
     * flight. A later turn overwrites it, and onPageLoaded consumes it.
     */
    private String waitingPageData = null;
    private long lastSyncTime;
    // 是否正在加载历史文档
    public static volatile boolean isLoadingHistory = false;
    // 局部动画
    private JSONObject pendingAnimation;
    // PageChange websocket 事件
    private CCDocSocketListener docSocketListener;
    private OnDocSyncMessageListener docSyncListener;
    private OnOperationDocListener operationListener;
    private DocDrawHandler mainHandler;
    private CCDocDrawCompleteListener drawCompleteListener;
    private OnDoubleTeacherDocListener doubleTeacherListener;

    private long lastRefreshTime = 0;
    // 翻页时监听的接口
    private PageTurnCallback pageChangeCallback;

    /**
     * volatile so that getInstance's double-checked locking never sees a partly built instance.
     */
    private volatile static CCDocViewManager instance;

    /**
     * checkSdkInit runs first so a missing SDK context throws before any listener is registered.
     * The handler is created before addInteractListeners because the listeners post work to it.
     */
    private CCDocViewManager() {
        checkSdkInit();
        atlasClient = CCAtlasClient.getInstance();
        mainHandler = new DocDrawHandler(Looper.getMainLooper());
        HttpRequestHelper.init();
        addInteractListeners();
    }

    /**
     * Handler bound to the main looper. A Message whose obj is a JSONObject or a JSONArray is
     * drawn into docView; the rest of this class uses post() on this handler to run view work on
     * the UI thread.
     */
    private final class DocDrawHandler extends Handler {

        DocDrawHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // When PatchProxy reports the call as supported, the method returns at once and the
            // body below does not run. The same guard opens most methods in this class.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 153, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }

            // Drops the message when no view is attached, for example after release().
            if (docView == null || msg == null || docView == null) {
                log("==mDocView==" + docView + "====msg" + msg);
                return;
            }

            // The payload type picks the drawContent overload. A payload of any other type is
            // ignored.
            if (msg.obj instanceof JSONObject) {
                docView.drawContent((JSONObject) msg.obj);
            } else if (msg.obj instanceof JSONArray) {
                docView.drawContent((JSONArray) msg.obj);
            }
        }
    }


    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class and its inner classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily creates the single instance under a class lock. The first call can throw a
     * RuntimeException from checkSdkInit when the SDK context has not been set.
     */
    public static CCDocViewManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91, new Class[0], CCDocViewManager.class);
        if (result.isSupported) {
            // The proxy's result replaces the shared instance for this call.
            return (CCDocViewManager) result.result;
        }

        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two managers.
            synchronized (CCDocViewManager.class) {
                if (instance == null) {
                    instance = new CCDocViewManager();
                }
            }
        }
        return instance;
    }


    /**
     * @Description 检查初始化SDK
     */
    private void checkSdkInit() {
        // Guard as in the handler; when supported, the SDK-context check is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], void.class).isSupported) {
            return;
        }

        // The manager cannot run without the application context held by CCDocInteractSDK, so the
        // exception tells the caller to initialize it before entering a room.
        if (CCDocInteractSDK.getInstance().getContext() == null) {
            Tools.loge(TAG, "CCDocInteractSDK.getInstance().getContext() == null");
            throw new RuntimeException("进入房间前调用CCDocInteractSDK.getInstance().init(ApplicationContext application);初始化 CCSaasRoomInteractSDK!");
        }
    }


    /**
     * Builds four listener objects and registers them with the socket manager and the atlas client
     * at the end of the method. It is public, so a second call replaces the registered listeners
     * with new instances.
     */
    public void addInteractListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93, new Class[0], void.class).isSupported) {
            return;
        }

        // Socket listener for drawing, page-turn, slide-animation and reconnect events.
        docSocketListener = new CCDocSocketListener() {

            @Override
            public void drawlistenerlistener(final String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 123, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    log("receive drawlistenerlistener json");
                    if (docView == null) {
                        log("控件销毁，stop drawlistenerlistener");
                        return;
                    }
                    JSONObject message = new JSONObject(json);
                    JSONObject value = message.optJSONObject("value");
                    if (value != null) {
                        JSONObject dataObject = value.optJSONObject("data");
                        // A missing "data" yields null, which handleDrawData ignores.
                        handleDrawData(dataObject);
                    }
                } catch (Exception e) {
                    Tools.handleException("CCDocViewManager", e);
                }
            }

            @Override
            public void PageChangeListener(String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 121, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                log("==收到pusher翻页事件通知=====");
                handlePageTurn(json);
            }

            @Override
            public void PPtAnimationListener(final String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 122, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    log("--收到局部动画事件通知--\n" + json);
                    if (docView == null) {
                        log("--控件已销毁，局部动画事件结束--");
                        return;
                    }
                    log(json);
                    final JSONObject message = new JSONObject(json);
                    // getJSONObject throws when "value" is missing, and the catch below only
                    // prints it.
                    JSONObject dataObject = message.getJSONObject("value");

                    // Copy of docid, step and page. Only its step is read, to record it on
                    // docInfo.
                    JSONObject stepInfo = new JSONObject();
                    stepInfo.put("docid", dataObject.opt("docid"));
                    stepInfo.put("step", dataObject.opt("step"));
                    stepInfo.put("page", dataObject.opt("page"));

                    // Only the TALKER and INSPECTOR roles track the animation step on docInfo.
                    if (atlasClient.getRole() == CCAtlasClient.TALKER || atlasClient.getRole() == CCAtlasClient.INSPECTOR) {
                        if (docInfo != null) {
                            docInfo.setStep(stepInfo.optInt("step"));
                        }
                    }

                    // While the web view is still loading a page, only the latest animation event
                    // is kept. onPageLoaded applies it once the page is ready, and a new page turn
                    // discards it.
                    if (!docWebView.isLoadComplete()) {
                        pendingAnimation = message;
                        log("==ppt is loading ,PPtAnimation waiting=====");
                    } else {
                        // The web view is changed only on the main thread.
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125, new Class[0], void.class).isSupported) {
                                    return;
                                }

                                docWebView.setPPTDocBackground(message);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReconnect() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124, new Class[0], void.class).isSupported) {
                    return;
                }

                if (docView != null && docWebView != null) {
                    log("onReconnect: doc data restore...");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126, new Class[0], void.class).isSupported) {
                                return;
                            }

                            // Runs on the main thread because setDocHistory touches the web view
                            // right away.
                            setDocHistory(docView, docWebView);
                        }
                    });
                }
            }
        };
        // Second channel for page turns. The JSONArray overload does nothing; only object messages
        // are handled.
        docSyncListener = new OnDocSyncMessageListener() {
            @Override
            public void OnDocSyncMessageReceived(JSONArray msg) {
            }

            @Override
            public void OnDocSyncMessageReceived(final JSONObject msg) {
                // Guard as in the handler; when supported, the sync message is not examined.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 139, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }

                try {
                    log("====receive mqtt pagechange msg");
                    // A sync message is used only when its timestamp is later than the currentTime
                    // of the last accepted turn. Example: lastPageTime 1000 and timestamp 1200
                    // pass, then handlePageTurn checks the embedded pageData again. A missing
                    // timestamp reads as 0, which never passes.
                    if (lastPageTime < msg.optLong("timestamp")) {
                        log("====pusher The message was not received, mqtt received the page changing synchronization message======");
                        String pageChangeData = msg.optString("pageData");
                        // An empty or missing pageData string carries no turn to apply.
                        if (!TextUtils.isEmpty(pageChangeData)) {
                            handlePageTurn(pageChangeData);
                        }

                    }
                } catch (Exception e) {
                    Tools.handleException("CCDocViewManager", e);
                }
            }
        };

        // Forwards authorization and teacher-status changes to talkerAuthListener.
        operationListener = new OnOperationDocListener() {

            @Override
            public void onAuth(String roomId, boolean authorized) {
                if (PatchProxy.proxy(new Object[]{roomId, new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 140, new Class[]{String.class, boolean.class}, void.class).isSupported) {
                    return;
                }

                if (talkerAuthListener != null) {
                    talkerAuthListener.onAuth(roomId, authorized);
                }
            }

            @Override
            public void onPPTTigger(String template, boolean authstate) {
            }

            @Override
            public void onSetTeacherStatus(String userId, boolean isTeacher) {
                if (PatchProxy.proxy(new Object[]{userId, new Byte(isTeacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 141, new Class[]{String.class, boolean.class}, void.class).isSupported) {
                    return;
                }

                if (talkerAuthListener != null) {
                    // Passes only when the local role is TALKER and the event's userId equals the
                    // local user's id. The other role tests are already implied by the TALKER
                    // test.
                    if (CCAtlasClient.getInstance().getRole() != CCAtlasClient.INSPECTOR && CCAtlasClient.getInstance().getRole() != CCAtlasClient.PRESENTER && CCAtlasClient.getInstance().getRole() != CCAtlasClient.ASSISTANT &&
                            atlasClient.getInteractBean().getUserId().equals(userId) && CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER) {
                        isSetupTeacher = isTeacher;
                        // With no document loaded yet, only the flag is stored.
                        // handlePageChangeData copies it onto the next DocInfo it builds.
                        if (docInfo != null) {
                            docInfo.setSetupTeacher(isTeacher);
                            talkerAuthListener.onSetTeacherToPage(docInfo, docInfo.getPosition());
                        }
                    }
                    // Reached for every user, not just the local one, as long as a listener is
                    // set.
                    talkerAuthListener.onSetTeacherStatus(userId, isTeacher);
                }
            }

        };
        // Loads the page history of the room named by templateInfo. Only the page change is
        // applied, with no animation or drawing replay.
        doubleTeacherListener = new OnDoubleTeacherDocListener() {
            @Override
            public void doubleTeacherToDoc(String templateInfo) {
                if (PatchProxy.proxy(new Object[]{templateInfo}, this, changeQuickRedirect, false, 142, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                new DocHistoryRequest(templateInfo, new CCRequestCallback<JSONObject>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 144, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }

                        Tools.log(TAG, "DocHistoryRequest:" + message);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 143, new Class[]{JSONObject.class}, void.class).isSupported) {
                            return;
                        }

                        // A null body, or a room that is not live, leaves the current page
                        // unchanged.
                        if (jsonObject == null || !atlasClient.isRoomLive()) return;
                        try {
                            // getJSONArray throws when "pageChange" is missing, and the catch only
                            // prints it.
                            parseHistoryPageChange(jsonObject.getJSONArray("pageChange"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // Registration happens last, so no callback can fire before all four listener fields are
        // assigned.
        atlasClient.setDocSyncMessageListener(docSyncListener);
        CCSocketManager.getInstance().setDocSocketListener(docSocketListener);
        atlasClient.setOnOperationDocListener(operationListener);
        atlasClient.setDoubleTeacherDocListener(doubleTeacherListener);
    }

    /**
     * @param msg 绘图事件
     * @Description
     */
    private synchronized void handleDrawData(final Object msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 95, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }

        try {
            // Null data, such as a history response without a "draw" array, is ignored.
            if (msg == null || docView == null) {
                return;
            }
            log("----handleDrawData--" + msg.toString());
            // The posted runnable enables and disables drawing on this captured view, even if the
            // docView field is replaced before it runs.
            final DocView view = docView;
            if (msg instanceof JSONObject) {
                view.drawContent((JSONObject) msg);
            } else if (msg instanceof JSONArray) {
                view.drawContent((JSONArray) msg);
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146, new Class[0], void.class).isSupported) {
                        return;
                    }

                    // release() may have run between the post and this step.
                    if (docWebView == null || docView == null) {
                        return;
                    }

                    // enableDrawOnce and disableDrawOnce bracket startDrawPaint so the one paint
                    // pass runs while drawing is enabled. disableDrawOnce runs in both branches.
                    if (docWebView.isLoadComplete()) { // webview 加载完成
                        view.enableDrawOnce();
                        log(" ppt 数据加载完成，画笔数据准备加载");
                        docView.startDrawPaint();
                    } else {
                        log("正在加载 ppt，画笔数据稍后加载。。。");
                    }

                    view.disableDrawOnce();
                }
            });
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * @param json pageChange 事件数据
     * @Description 处理翻页事件
     */
    private void handlePageTurn(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 94, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        try {
            log("==翻页事件数据=====\n" + json);
            // Turns that arrive before setDocHistory or after release() are dropped, not queued.
            if (null == docView || null == docWebView) {
                log("==控件已销毁，翻页事件结束=====");
                return;
            }
            // A missing "value" makes the next line throw, and the catch logs it.
            JSONObject valueObject = new JSONObject(json).optJSONObject("value");
            // optInt gives 0 when "page" is absent.
            int page = valueObject.optInt("page");
            String docid = valueObject.optString("docid");

            log("翻页文档 DocId：" + docid + "  ，翻页文档页码：" + page);

            if (pageNumber == page && TextUtils.equals(docId, docid)) {
                log("相同文档 id 和相同文档页码，停止加载");
            }
            // Any new turn discards a held animation, because that animation belonged to the page
            // being left.
            pendingAnimation = null;

            // 判断发送过来的页面数据实效性
            if (valueObject.has("currentTime")) {
                // Example: lastPageTime 1500 with newTime 1500 or 1400 is rejected, while 1600 is
                // accepted and stored. A turn without currentTime skips the check and leaves
                // lastPageTime unchanged.
                long newTime = valueObject.optLong("currentTime");
                if (lastPageTime >= newTime) {
                    log("--翻页数据不是最新，停止加载");
                    return;
                }
                lastPageTime = newTime;
            }

            // Set only after the staleness check, so a turn rejected as stale leaves docId,
            // pageNumber and pageChangeData to the newer turn.
            this.pageChangeData = json;
            pageNumber = page;
            docId = docid;

            log("DocWebView.isLoadComplete()=" + docWebView.isLoadComplete());

            boolean isLoadComplete = docWebView.isLoadComplete();
            // isLoadComplete=false 时，表明第一次ppt正在加载，不需要加载画笔数据，当pageChangeData!=null 时，还需要等待新的ppt数据
            if (pageChangeData != null && (!isLoadComplete || isLoadingHistory)) {
                // Only the newest such turn is kept, replacing any earlier held one. onPageLoaded
                // replays it, or haveWaitingData reports it to the web view.
                waitingPageData = json;
                log("ppt 正在加载，进入等待加载翻页数据");
                return;
            }
            // The runnable reads the pageChangeData field when it runs. If a newer turn is
            // accepted before then, the newer JSON is what gets applied.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 145, new Class[0], void.class).isSupported) {
                        return;
                    }

                    handlePageChangeData(pageChangeData);
                }
            });
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * Every message goes out under TAG.
     */
    private void log(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 120, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        Tools.log(TAG, message);
    }

    /**
     * @param userId 文档 userId
     * @Description 授予用户老师身份
     */
    public boolean authUserTeacher(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 112, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        log("---authUserTeacher");
        return atlasClient.AuthTeacherToTalker(true, userId);
    }

    /**
     * @param userId 文档 userId
     * @Description 取消用户老师身份
     */
    public boolean cancleAuthUserTeacher(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 113, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        log("---cancleAuthUserTeacher");
        return atlasClient.AuthTeacherToTalker(false, userId);
    }

    /**
     * @param userId 文档 userId
     * @Description 授权用户绘图权限
     */
    public boolean authUserDraw(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 114, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        log("---authUserDraw");
        return atlasClient.switchAuthUserDraw(true, userId);
    }

    /**
     * @param userId 文档 userId
     * @Description 取消用户绘图权限
     */
    public boolean cancleAuthUserDraw(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 115, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        log("---cancleAuthUserDraw");
        return atlasClient.switchAuthUserDraw(false, userId);
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding.
     */
    public void setOnTalkerAuthDocListener(OnTalkerAuthDocListener talkerAuthListener) {
        if (PatchProxy.proxy(new Object[]{talkerAuthListener}, this, changeQuickRedirect, false, 111, new Class[]{OnTalkerAuthDocListener.class}, void.class).isSupported) {
            return;
        }

        log("---setOnTalkerAuthDocListener");
        this.talkerAuthListener = talkerAuthListener;
    }

    /**
     * Sends an animation step. While the room is live, only the socket command is sent and the web
     * view is not touched here. When the room is not live and the local role is PRESENTER, the
     * JSON the socket manager returns is applied to the web view directly. Other roles send
     * nothing when the room is not live. The method returns false only on a JSONException.
     */
    public boolean pptAnimationChange(String docId, String docFileId, int page, int step) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, docFileId, new Integer(page), new Integer(step)}, this, changeQuickRedirect, false, 110, new Class[]{String.class, String.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        JSONObject jobj;
        try {
            if (atlasClient.isRoomLive()) {
                CCSocketManager.getInstance().pptAnimationChange(docId, docFileId, page, step, 0, true);
            } else if (atlasClient.getRole() == CCAtlasClient.PRESENTER) {
                jobj = CCSocketManager.getInstance().pptAnimationChange(docId, docFileId, page, step, 0, true);
                docWebView.setPPTDocBackground(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean haveWaitingData() {
        boolean isHave = waitingPageData != null;
        return isHave;
    }

    /**
     * @param docId     当前文档id
     * @param docFileId 文档文件id
     * @param page      文档页码
     * @return 是否发送翻页命令成功
     * @Description
     */
    public boolean docPageChange(final String docId, String docFileId, int page, final String uploadFileId, final boolean canvas, int docTotalPage, int docType, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, docFileId, new Integer(page), uploadFileId, new Byte(canvas ? (byte) 1 : (byte) 0), new Integer(docTotalPage), new Integer(docType), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 109,
                new Class[]{String.class, String.class, int.class, String.class, boolean.class, int.class, int.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            log("-----docPageChange--width=" + width + "----height=" + height);
            return CCSocketManager.getInstance().socketdocPageChange(docId, docFileId, page, uploadFileId, canvas, docTotalPage, docType, width, height, atlasClient.getLiveTime());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only PRESENTER and ASSISTANT may unrelate a document. The request uses the current room id
     * and user id, and other roles get the permission-denied string through onFailure without any
     * request.
     */
    public void delDoc(String roomId, String docId, final AtlasCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{roomId, docId, callback}, this, changeQuickRedirect, false, 108, new Class[]{String.class, String.class, AtlasCallBack.class}, void.class).isSupported) {
            return;
        }

        log("---delDoc===");
        if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER || CCAtlasClient.getInstance().getRole() == CCAtlasClient.ASSISTANT) {
            // The server-side callback is adapted to AtlasCallBack, and a null callback is allowed
            // at every step.
            requestDelDoc(CCInteractSDK.getInstance().getContext(), CCAtlasClient.getInstance().getUserId(), atlasClient.getRoomId(), docId, new ServerApiCallBack<Void>() {
                @Override
                public void onSuccessed(Void aVoid) {
                    if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 138, new Class[]{Void.class}, void.class).isSupported) {
                        return;
                    }

                    if (null != callback) {
                        callback.onSuccess(aVoid);
                    }
                }

                @Override
                public void onFailed(String error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 137, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }

                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }
            });

        } else {
            if (null != callback) {
                callback.onFailure(Tools.getString(R.string.cc_doc_permission_denied));
            }
        }
    }

    /**
     * @param roomId   房间id
     * @param callback 回调
     * @Description 获取房间全部文档列表信息
     */
    public void getRoomDocs(final String roomId, final AtlasCallBack<RoomDocs> callback) {
        if (PatchProxy.proxy(new Object[]{roomId, callback}, this, changeQuickRedirect, false, 101, new Class[]{String.class, AtlasCallBack.class}, void.class).isSupported) {
            return;
        }

        log("---getRoomDocs---");
        if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER || CCAtlasClient.getInstance().getRole() == CCAtlasClient.ASSISTANT) {
            requestMigratedRoomDocs(CCInteractSDK.getInstance().getContext(),
                    atlasClient.getUserId(),
                    TextUtils.isEmpty(roomId) ? atlasClient.getRoomId() : roomId,
                    new ServerApiCallBack<RoomDocs>() {
                        @Override
                        public void onSuccessed(RoomDocs roomDocs) {
                            // Success goes through handleRoomDocs so that roomDocRelate is
                            // refreshed before the caller is notified.
                            handleRoomDocs(roomDocs);
                        }

                        @Override
                        public void onFailed(String error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 149, new Class[]{String.class}, void.class).isSupported) {
                                return;
                            }

                            if (null != callback) {
                                callback.onFailure(error);
                            }
                        }

                        // With a null callback nothing happens, and roomDocRelate is not rebuilt.
                        // Both branches hand the full list to onSuccess.
                        private void handleRoomDocs(RoomDocs docs) {
                            if (PatchProxy.proxy(new Object[]{docs}, this, changeQuickRedirect, false, 150, new Class[]{RoomDocs.class}, void.class).isSupported) {
                                return;
                            }

                            if (null != callback) {
                                roomDocRelate = new RoomDocRelate();
                                // The callback fires once with the whole list, and roomDocRelate
                                // ends up holding the last finished document's ids.
                                if (docs.getDoneDocs().size() > 0) {
                                    for (int i = 0; i < docs.getDoneDocs().size(); i++) {
                                        roomDocRelate.setmDocid(docs.getDoneDocs().get(i).getDocId());
                                        roomDocRelate.setmRoomId(docs.getDoneDocs().get(i).getRoomId());
                                    }
                                    callback.onSuccess(docs);
                                } else {
                                    callback.onSuccess(docs);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * @param roomId   房间id，为空时使用当前房间
     * @param docId    文档id
     * @param callback 回调
     * @Description 获取房间单一文档信息
     */
    public void getRoomDoc(final String roomId, final String docId, final AtlasCallBack<DocInfo> callback) {
        if (PatchProxy.proxy(new Object[]{roomId, docId, callback}, this, changeQuickRedirect, false, 103, new Class[]{String.class, String.class, AtlasCallBack.class}, void.class).isSupported) {
            return;
        }

        log("getRoomDoc");
        requestDocInfo(CCInteractSDK.getInstance().getContext(),
                atlasClient.getInteractBean().getDocServer(),
                TextUtils.isEmpty(roomId) ? atlasClient.getRoomId() : roomId,
                docId, new ServerApiCallBack<DocInfo>() {
                    @Override
                    public void onSuccessed(DocInfo roomDoc) {
                        if (PatchProxy.proxy(new Object[]{roomDoc}, this, changeQuickRedirect, false, 128, new Class[]{DocInfo.class}, void.class).isSupported) {
                            return;
                        }

                        if (null != callback) {
                            callback.onSuccess(roomDoc);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 127, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }

                        if (null != callback) {
                            callback.onFailure(error);
                        }
                    }
                });
    }

    /**
     * Builds a fixed one-page whiteboard descriptor: position 1, doc mode 0, no SDK, and an empty
     * image list. Its id matches the "WhiteBorad" value that the page-change paths check in order
     * to skip building image URLs.
     */
    public DocInfo getWhiteBoardInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119, new Class[0], DocInfo.class);
        if (result.isSupported) {
            return (DocInfo) result.result;
        }

        DocInfo info = new DocInfo();
        info.setDocMode(0);
        info.setUseSDK(false);
        info.setPosition(1);
        info.setPageTotalNum(1);
        info.setDocId("WhiteBorad");
        info.setName("WhiteBorad");
        info.setAllImgUrls(new ArrayList<String>());
        return info;
    }

    /**
     * @Description 释放资源
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118, new Class[0], void.class).isSupported) {
            return;
        }

        try {
            docPageChangeListener = null;
            docId = null;
            pageNumber = -1;
            waitingPageData = null;
            pendingAnimation = null;
            docSocketListener = null;
            lastPageTime = 0;
            pageChangeCallback = null;

            // The web view is released, emptied of child views and removed from its parent before
            // the reference is dropped.
            if (docWebView != null && docWebView instanceof DocWebView) {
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
            // A null token removes every pending runnable and message, so queued work cannot touch
            // the views released here.
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            docView = null;
            docWebView = null;
        } catch (Exception e) {
            Tools.handleException("CCDocViewManager", e);
        }
    }

    /**
     * @param listener 页面变化回调
     * @Description 设置文档页面变化回调
     */
    public void setDocPageChangeListener(OnDocPageChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 117, new Class[]{OnDocPageChangeListener.class}, void.class).isSupported) {
            return;
        }

        log("--setDocPageChangeListener--");
        this.docPageChangeListener = listener;
    }

    /*************************************************************************** 历史数据 ***************************************************************************/

    /**
     * @param docView
     * @param docWebView
     * @Description 获取某个时间戳后的历史文档数据
     */
    public void setDocHistory(DocView docView, DocWebView docWebView) {
        if (PatchProxy.proxy(new Object[]{docView, docWebView}, this, changeQuickRedirect, false, 97, new Class[]{DocView.class, DocWebView.class}, void.class).isSupported) {
            return;
        }

        setDocHistory(docView, docWebView, DOC_MODE_FIT);
    }

    /**
     * @param docView
     * @param docWebView
     * @param mode
     * @Description 获取某个时间戳后的历史文档数据
     */
    public void setDocHistory(DocView docView, DocWebView docWebView, int mode) {
        if (PatchProxy.proxy(new Object[]{docView, docWebView, new Integer(mode)}, this, changeQuickRedirect, false, 98, new Class[]{DocView.class, DocWebView.class, int.class}, void.class).isSupported) {
            return;
        }

        this.docView = docView;
        this.docWebView = docWebView;
        if (pageChangeCallback == null) {
            pageChangeCallback = new PageTurnCallback();
        }
        docWebView.setOnPageChangeListener(pageChangeCallback);
        docWebView.setWaitingDataListener(this);
        docWebView.setDocBackground(mode);
        String webSocketRoomId;
        // With the double-teacher switch set to 1, history comes from the teacher room id.
        // Otherwise it comes from the current room.
        if (atlasClient.getInteractBean().getDoubleTechSwitch()==1){
            webSocketRoomId = atlasClient.getInteractBean().getTechRoomId();
        }else {
            webSocketRoomId = CCAtlasClient.getInstance().getRoomId();
        }
        new DocHistoryRequest(webSocketRoomId, new CCRequestCallback<JSONObject>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 148, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                Tools.log(TAG, "DocHistoryRequest:" + errMsg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 147, new Class[]{JSONObject.class}, void.class).isSupported) {
                    return;
                }

                // Cleared on every successful response, even one that is then ignored. This method
                // never sets the flag to true.
                isLoadingHistory = false;
                // Nothing is applied when the body is null or the room is not live.
                if (jsonObject == null || !atlasClient.isRoomLive())
                    return;
                try {
                    // All three replays need the pageChange array. Without it, the animation and
                    // drawing history are skipped as well.
                    JSONArray pageChangeArray = jsonObject.optJSONArray("pageChange");
                    if (pageChangeArray != null) {
                        parseHistoryPageChange(pageChangeArray);
                        parseHistoryAnimation(pageChangeArray, jsonObject.optJSONArray("animation"));
                        handleHistoryDraw(jsonObject.optJSONArray("draw"));
                    } else {
                        log("fail msg:history data error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies only the last pageChange entry, which is taken as the current page. It sets docId
     * and pageNumber directly, without any timestamp check, and leaves lastPageTime unchanged.
     */
    private void parseHistoryPageChange(JSONArray data) throws JSONException {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 99, new Class[]{JSONArray.class}, void.class).isSupported) {
            return;
        }

        try {
            if (data.length() > 0) {
                JSONObject object = (JSONObject) data.get(data.length() - 1);
                log("===parseHistoryPageChange==\n" + object.toString());
                int totalPage = object.optInt("docTotalPage");
                pageNumber = object.optInt("page");
                docId = object.optString("encryptDocId");

                log("history DocId：" + docId + "  ，history doc page：" + pageNumber);
                PageInfo pageInfo = new PageInfo();
                pageInfo.setHistoryPageInfo(object);

                // DocInfo is built only for these four roles. Other roles still get the
                // background, the history data and the page-change callback below.
                if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER || CCAtlasClient.getInstance().getRole() == CCAtlasClient.INSPECTOR || CCAtlasClient.getInstance().getRole() == CCAtlasClient.ASSISTANT || CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER) {
                    docInfo = new DocInfo();
                    docInfo.setDocId(pageInfo.getDocId());
                    docInfo.setName(pageInfo.getFileName());
                    docInfo.setPageTotalNum(totalPage);
                    docInfo.setRoomId(CCAtlasClient.getInstance().getRoomId());
                    docInfo.setWidth(pageInfo.getWith());
                    docInfo.setHeight(pageInfo.getHeight());
                    docInfo.setUseSDK(pageInfo.isUseSDK());
                    docInfo.setDocMode(pageInfo.getDocMode());

                    ArrayList<String> imgUrls = new ArrayList<String>();
                    // Example: pageUrl "a/b/3.jpg" with docTotalPage 3 gives base "a/b/" and the
                    // URLs a/b/0.jpg, a/b/1.jpg, a/b/2.jpg. Pages are numbered from 0.
                    if (!pageInfo.getDocId().equals("WhiteBorad")) {
                        for (int j = 0; j < totalPage; j++) {
                            imgUrls.add(pageInfo.getPageUrl().substring(0, pageInfo.getPageUrl().lastIndexOf("/") + 1) + j + ".jpg");
                        }
                    }
                    docInfo.setAllImgUrls(imgUrls);
                    docInfo.setPosition(pageInfo.getPageIndex());

                    if (talkerAuthListener != null) {
                        // A TALKER is told only if this new DocInfo reports isSetupTeacher.
                        // ASSISTANT and PRESENTER are always told, as a teacher entering the room.
                        if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER) {
                            if (docInfo.isSetupTeacher()) {
                                log("---mDocInfo.isSetupTeacher()");
                                talkerAuthListener.onSetTeacherToDoc(docInfo, docInfo.getPosition());
                            }
                        } else if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.ASSISTANT || CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER) {
                            log("---老师进入---");
                            talkerAuthListener.onSetTeacherToDoc(docInfo, docInfo.getPosition());
                        }
                    }
                }

                // The background is set before the history data is handed to the view.
                docView.setDocBackground(pageInfo);
                docView.setHistoryData(object);
                if (docPageChangeListener != null) {
                    docPageChangeListener.onDocPageChange(pageInfo.getDocId());
                }

            } else {
                log("--文档历史接口-文档数据为空---" + data);
            }
        } catch (Exception e) {
            Tools.handleException("CCDocViewManager", e);
        }
    }

    // 翻页动画
    private void parseHistoryAnimation(JSONArray pageArr, JSONArray animationArr) throws JSONException {
        if (PatchProxy.proxy(new Object[]{pageArr, animationArr}, this, changeQuickRedirect, false, 100, new Class[]{JSONArray.class, JSONArray.class}, void.class).isSupported) {
            return;
        }

        if (animationArr != null && pageArr.length() > 0 && animationArr.length() > 0) {
            JSONObject lastPage = (JSONObject) pageArr.get(pageArr.length() - 1);
            JSONObject lastAnimation = (JSONObject) animationArr.get(animationArr.length() - 1);
            // getString and getInt throw when a field is missing, and setDocHistory's catch prints
            // the error.
            if (lastPage.getString("docId").equals(lastAnimation.getString("docId")) && lastPage.getString("pageNum").equals(lastAnimation.getString("pageNum")) &&
                    lastPage.getInt("time") <= lastAnimation.getInt("time")) {
                // Applied by onPageLoaded after the page finishes loading.
                this.pendingAnimation = lastAnimation;
                if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER || CCAtlasClient.getInstance().getRole() == CCAtlasClient.INSPECTOR) {
                    if (docInfo != null) {
                        docInfo.setStep(lastAnimation.optInt("step"));
                    }
                }
            } else {
                Tools.log("CCDocViewManager", "parseHistoryAnimation not available animation data");
                docWebView.setNOPPTDocBackground();
            }
        }
    }

    /**
     * A null array passes through, and handleDrawData ignores it.
     */
    private void handleHistoryDraw(JSONArray array) throws JSONException {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 116, new Class[]{JSONArray.class}, void.class).isSupported) {
            return;
        }

        handleDrawData(array);
    }

    /**
     * @param context
     * @param uuid
     * @param api
     * @param callback
     * @Description 获取房间文档列表信息
     */
    private static void requestRoomDocs(Context context, String api, String uuid, ServerApiCallBack<RoomDocs> callback) {
        if (PatchProxy.proxy(new Object[]{context, api, uuid, callback}, null, changeQuickRedirect, true, 102, new Class[]{Context.class, String.class, String.class, ServerApiCallBack.class}, void.class).isSupported) {
            return;
        }

        String temp = api.endsWith("/") ? "servlet/" : "/servlet/";
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", uuid);
        map.put("supportmode", 2);
        // Sends roomid and supportmode 2, and parses the reply with DocParser.parseRoomDocs.
        HttpRequestHelper.doRequest(context, new DocRequest.Builder().method(1).url(api + temp + "docs").params(map).build(), new DocLoadListener() {
            @Override
            public void onError(int status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 151, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                Tools.log(TAG, "onFailed: " + response);
                Tools.log(TAG, "onFailed: " + response);
                if (null != callback) {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 152, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    // A JSONException or ApiException from parsing is logged and turned into
                    // onFailed with its message.
                    RoomDocs roomDocs = DocParser.parseRoomDocs(response);

                    if (null != callback) {
                        callback.onSuccessed(roomDocs);
                    }
                } catch (JSONException | ApiException e) {
                    Tools.log("CCDocViewManager", "onSuccessed: " + e.getMessage());
                    Tools.handleException("CCDocViewManager", e);
                    if (null != callback) {
                        callback.onFailed(e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * @param context
     * @param api
     * @param uuid
     * @param docId
     * @param callback
     * @Description
     */
    private static void requestDocInfo(Context context, String api, String uuid, String docId, final ServerApiCallBack<DocInfo> callback) {
        if (PatchProxy.proxy(new Object[]{context, api, uuid, docId, callback}, null, changeQuickRedirect, true, 104, new Class[]{Context.class, String.class, String.class, String.class, ServerApiCallBack.class}, void.class).isSupported) {
            return;
        }

        if (api == null) {
            return;
        }
        String temp = api.endsWith("/") ? "servlet/" : "/servlet/";
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", uuid);
        map.put("docid", docId);
        String url = api + temp + "doc";
        new CCGetDocRequest(url, map, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 129, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    // A parse failure becomes onFailed with the exception message, with no log.
                    DocInfo docInfo = DocParser.parseRoomDoc(response);

                    if (null != callback) {
                        callback.onSuccessed(docInfo);
                    }
                } catch (JSONException | ApiException e) {
                    if (null != callback) {
                        callback.onFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 130, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                if (null != callback) {
                    callback.onFailed(response);
                }
            }
        });
    }

    /**
     * Lists the documents related to a room at docAuthListUrl, newest first ("DESC"), with the
     * migrate flag set to 1. The reply is parsed with parseRoomDocsWithStatus.
     */
    static void requestMigratedRoomDocs(Context context, String userId, String uuid, final ServerApiCallBack<RoomDocs> callback) {
        if (PatchProxy.proxy(new Object[]{context, userId, uuid, callback}, null, changeQuickRedirect, true, 105, new Class[]{Context.class, String.class, String.class, ServerApiCallBack.class}, void.class).isSupported) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", uuid);
        map.put("account_id", userId);
        map.put("is_migrate", 1);
        map.put("order", "DESC");
        HttpRequestHelper.doRequest(context, new DocRequest.Builder().method(1).url(DocConstants.docAuthListUrl).params(map).build(), new DocLoadListener() {
            @Override
            public void onError(int status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 131, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                if (null != callback) {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 132, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    RoomDocs roomDocs = DocParser.parseRoomDocsWithStatus(response);

                    if (null != callback) {
                        callback.onSuccessed(roomDocs);
                    }
                } catch (JSONException | ApiException e) {
                    Tools.log("CCDocViewManager", "onSuccessed: " + e.getMessage());
                    Tools.handleException("CCDocViewManager", e);
                    if (null != callback) {
                        callback.onFailed(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Lists the documents for a room and account at videoOnRelatedUrl, using the same status-aware
     * parser and error handling as requestMigratedRoomDocs.
     */
    static void requestRoomDocsByAccount(Context context, String userId, String uuid, final ServerApiCallBack<RoomDocs> callback) {
        if (PatchProxy.proxy(new Object[]{context, userId, uuid, callback}, null, changeQuickRedirect, true, 106, new Class[]{Context.class, String.class, String.class, ServerApiCallBack.class}, void.class).isSupported) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", uuid);
        map.put("account_id", userId);
        HttpRequestHelper.doRequest(context, new DocRequest.Builder().method(1).url(DocConstants.videoOnRelatedUrl).params(map).build(), new DocLoadListener() {
            @Override
            public void onError(int status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 133, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                if (null != callback) {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    RoomDocs roomDocs = DocParser.parseRoomDocsWithStatus(response);

                    if (null != callback) {
                        callback.onSuccessed(roomDocs);
                    }
                } catch (JSONException | ApiException e) {
                    Tools.log("CCDocViewManager", "onSuccessed: " + e.getMessage());
                    Tools.handleException("CCDocViewManager", e);
                    if (null != callback) {
                        callback.onFailed(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Unrelates docId from the room at docUnrelateUrl. Success means parseRemoveResult did not
     * throw, and the callback then receives null.
     */
    static void requestDelDoc(Context context, String userId, String uuid, String docId, final ServerApiCallBack<Void> callback) {
        if (PatchProxy.proxy(new Object[]{context, userId, uuid, docId, callback}, null, changeQuickRedirect, true, 107, new Class[]{Context.class, String.class, String.class, String.class, ServerApiCallBack.class}, void.class).isSupported) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("doc_id", docId);
        map.put("room_id", uuid);
        map.put("account_id", userId);
        map.put("is_migrate", 1);
        HttpRequestHelper.doRequest(context, new DocRequest.Builder().method(1).url(DocConstants.docUnrelateUrl).params(map).build(), new DocLoadListener() {
            @Override
            public void onError(int status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 135, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                if (null != callback) {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 136, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                try {
                    DocParser.parseRemoveResult(response);

                    if (null != callback) {
                        callback.onSuccessed(null);
                    }
                } catch (JSONException | ApiException e) {
                    if (null != callback) {
                        callback.onFailed(e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Callbacks fed by the operation listener and by the page-change code. onSetTeacherToPage
     * fires on a teacher-status change, onSetTeacherToDoc when a document is applied, and
     * onTeacherToTalkerAuth on every live page change seen by a PRESENTER.
     */
    public interface OnTalkerAuthDocListener {

        /**
         * The operation listener passes its room id as the first argument.
         */
        public void onAuth(String userId, boolean isAuth);

        public void onSetTeacherStatus(String userId, boolean setTeacher);

        /**
         * Receives the current DocInfo and its position when the local TALKER's teacher flag
         * changes.
         */
        public void onSetTeacherToPage(DocInfo docInfo, int page);

        /**
         * Receives the freshly built DocInfo and its position after a history or live page is
         * applied.
         */
        public void onSetTeacherToDoc(DocInfo docInfo, int page);

        /**
         * Receives the page index of each live page change, only when the local role is PRESENTER.
         */
        public void onTeacherToTalkerAuth(int docPage);

    }

    /**
     * 文档页面变化回调
     */
    public interface OnDocPageChangeListener {
        /**
         * @param docid 页面变化回调
         */
        public void onDocPageChange(String docid);
    }

    /**
     * callback
     *
     * @param <Result>
     */
    public interface AtlasCallBack<Result> {
        /**
         * 请求成功回调,得到结果为成功回调
         */
        public void onSuccess(Result result);

        /**
         * 请求失败
         *
         * @param error
         */
        public void onFailure(String error);
    }

    /**
     * Runs when the web view reports a loaded page. If a turn is being held, it applies that turn,
     * and painting waits for a later call that finds nothing held. Otherwise it applies any
     * pending animation, starts painting, and reports completion.
     */
    private class PageTurnCallback implements DocWebView.PageChangeListener {

        @Override
        public void onPageLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154, new Class[0], void.class).isSupported) {
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0], void.class).isSupported) {
                        return;
                    }

                    // Runs on the main thread, after any page-turn runnables that were posted
                    // earlier.
                    log("==onPageChange==start" + Thread.currentThread());
                    if (docWebView == null)
                        return;

                    if (waitingPageData != null) {
                        // The held turn is copied and cleared before it is applied, so a turn held
                        // while this one is applied is kept for the next call.
                        final String newPageData = new String(waitingPageData);
                        waitingPageData = null;
                        log("==Page turning data will be loaded soon==" + newPageData);
                        handlePageChangeData(newPageData);

                    } else {
                        // Only a page with no turn waiting gets the held animation, so the step
                        // always lands on the page it was recorded for.
                        if (pendingAnimation != null) {   //动画等待
                            log("==Partial animation is about to load==" + pendingAnimation.toString());
                            docWebView.setPPTDocBackground(pendingAnimation);
                            pendingAnimation = null;
                        }
                        docView.startDrawPaint();
                        // Completion is reported only on this branch, once the page, animation and
                        // drawings are all in place.
                        if (null != drawCompleteListener) {
                            drawCompleteListener.allDataLoadComplete();
                        }
                    }
                    log("==onPageChange==end");
                }
            });
        }
    }

    /*********************************************** 文档切换 ************************************************/

    private void handlePageChangeData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 96, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        try {
            log("--handlePageChangeData--");
            JSONObject jsonObj = new JSONObject(json).optJSONObject("value");
            PageInfo info = new PageInfo(jsonObj);
            // totalPage comes from the event itself and sets how many image URLs are built.
            int totalPage = jsonObj.optInt("totalPage");

            if (atlasClient.getRole() == CCAtlasClient.TALKER || atlasClient.getRole() == CCAtlasClient.INSPECTOR
                    || atlasClient.getRole() == CCAtlasClient.ASSISTANT || atlasClient.getRole() == CCAtlasClient.PRESENTER) {

                docInfo = new DocInfo();
                docInfo.setDocId(info.getDocId());
                docInfo.setName(info.getFileName());
                docInfo.setPageTotalNum(totalPage);
                docInfo.setWidth(info.getWith());
                docInfo.setHeight(info.getHeight());
                docInfo.setUseSDK(info.isUseSDK());
                docInfo.setDocMode(info.getDocMode());

                ArrayList<String> imgUrls = new ArrayList<String>();

                if (!info.getDocId().equals("WhiteBorad")) {
                    // Example: pageUrl "a/b/5.jpg" gives baseUrl "a/b/", and a totalPage of 2 then
                    // yields a/b/0.jpg and a/b/1.jpg.
                    String baseUrl = info.getPageUrl().substring(0, info.getPageUrl().lastIndexOf("/") + 1);
                    for (int j = 0; j < totalPage; j++) {
                        imgUrls.add(baseUrl + j + ".jpg");
                    }
                }
                docInfo.setPosition(info.getPageIndex());
                docInfo.setAllImgUrls(imgUrls);
                // The stored flag from onSetTeacherStatus carries teacher status across the new
                // DocInfo.
                docInfo.setSetupTeacher(isSetupTeacher);
                if (talkerAuthListener != null) {
                    if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.TALKER) {
                        if (docInfo.isSetupTeacher()) {
                            talkerAuthListener.onSetTeacherToDoc(docInfo, docInfo.getPosition());
                        }
                    }
                }
            }
            // The PRESENTER gets the page index of every applied page, whether or not a DocInfo
            // was built.
            if (CCAtlasClient.getInstance().getRole() == CCAtlasClient.PRESENTER) {
                if (talkerAuthListener != null) {
                    talkerAuthListener.onTeacherToTalkerAuth(info.getPageIndex());

                }
            }
            // The background is set before the web view data, which matches the order used when
            // replaying history.
            docView.setDocBackground(info);
            docView.setWebViewData(jsonObj);
            if (docPageChangeListener != null) {
                docPageChangeListener.onDocPageChange(info.getDocId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param listener 绘制完成回调
     * @Description 设置绘制完成回调
     */
    public void setDocDrawCompleteListener(CCDocDrawCompleteListener listener) {
        this.drawCompleteListener = listener;

    }

    /**
     * Fired from onPageLoaded when no page turn is waiting and painting has started.
     */
    public interface CCDocDrawCompleteListener {
        void allDataLoadComplete();
    }
}
