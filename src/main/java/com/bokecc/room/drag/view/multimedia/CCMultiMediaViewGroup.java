/*
 * Hosts a whiteboard area built from three stacked layers: shared-screen video on top, one
 * interstitial audio/video player in the middle, and any number of document views at the bottom.
 * Documents are kept in docViews by id and created or reused through addDocView. Events that name
 * a document which is not shown yet are parked in pendingCallbacks and replayed from that
 * document's onDocShown. Paint settings and permission flags are stored in fields, pushed to every
 * open document when changed, and applied to each document as it is added. The outer code is
 * informed of added, activated and removed documents or media through MultiMediaListener.
 */
package com.bokecc.room.drag.view.multimedia;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.PageChangeRequest;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.multimedia.inter.CCInterBaseView;
import com.bokecc.room.drag.view.multimedia.inter.CCInterMediaAudioView;
import com.bokecc.room.drag.view.multimedia.inter.CCInterMediaVideoView;
import com.bokecc.room.drag.view.multimedia.inter.CCInterWebrtcView;
import com.bokecc.room.drag.view.multimedia.inter.CCUIInterAudioView;
import com.bokecc.room.drag.view.multimedia.inter.CCUIInterVideoView;
import com.bokecc.room.drag.view.multimedia.inter.InterViewListener;
import com.bokecc.room.drag.view.multimedia.sharescreen.CCShareScreenView;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here touches child views, so calls are expected on the UI thread. The docViews map
 * is concurrent, but pendingCallbacks and the layers are not.
 */
public class CCMultiMediaViewGroup extends FrameLayout {
    private final String TAG = CCMultiMediaViewGroup.class.getSimpleName();
    /**
     * Open documents keyed by their doc id. An entry is added in onDocShown and dropped in
     * onDocReleased, removeDoc or clearAllDocs. A document therefore cannot be found by id until
     * it has actually been shown.
     */
    private ConcurrentHashMap<String, DocPaintSuperView> docViews = new ConcurrentHashMap<>();
    /**
     * These four flags are copied into each DocPaintSuperView when it is created or re-added in
     * addDocView. Changing them later does not reach documents that are already open.
     */
    private boolean authDocEdit;
    private boolean authTeacher;
    private boolean authDraw;
    private boolean trigger;
    private DocPaintSuperView.DocPaintCallback docViewCallback;
    /**
     * Size in pixels of the document zone. Fractional positions in animateInterView are scaled by
     * these values, and new documents and interstitial views receive them as their bounds.
     */
    private int docWidth, docHeight;
    // 涂鸦等基础信息
    private int toolType = -1;
    private String penColor = "#FF000F";
    private float strokeWidth = 6f;
    private int penSize = 32;

    /**
     * Shared stacking counter. It is incremented when a library document opens, each time a
     * document is shown, by the documents' getZIndex (pre-increment), and by 2 in getMaxZIndex for
     * the interstitial player. It only grows.
     */
    private int zIndex;
    private Context context;
    //插播或视频
    private CCInterBaseView interView;
    /**
     * Default interstitial window size in pixels, derived from dp at construction. Audio players
     * in showRemoteVideo use the shorter audioHeight instead of interHeight.
     */
    private final int interWidth = Tools.dipToPixel(313);
    private int interHeight = Tools.dipToPixel(211);
    private int audioHeight = Tools.dipToPixel(45);
    // 桌面共享
    private CCShareScreenView shareScreenView;

    private FrameLayout topLayer;
    private FrameLayout midLayer;
    private FrameLayout bottomLayer;
    private MultiMediaListener listener;
    private TextClickHandler textClickHandler;
    private ShareScreenSyncListener shareScreenSyncListener;
    /**
     * One list id shared by every interstitial media item. The document list can therefore hold
     * only one media entry, and removal always targets this id.
     */
    private String defaultMediaId = "mediaId";
    private boolean scrollEnabled = false;
    private Map<String, Map> cachedMaps = new HashMap<>();
    /**
     * At most one deferred action per document id. Registering a second action for a document that
     * is still not shown replaces the first, so only the latest drag, scroll, offset and so on is
     * replayed.
     */
    private HashMap<String, DocReadyCallback> pendingCallbacks = new HashMap<>();
    /**
     * Optional media data keyed by doc id. addDocView consumes each entry once by removing it
     * after handing it to the document view.
     */
    private HashMap<String, DocMediaBean> mediaBeanMap;
    private InterVideoViewListener interVideoViewListener;

    public CCMultiMediaViewGroup(Context context) {
        super(context);
        initViews(context);
    }

    public CCMultiMediaViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CCMultiMediaViewGroup(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A single handler instance is passed to every document so that text clicks from any of them
     * are forwarded to listener.onTextClicked.
     */
    private void initTextClickHandler() {
        textClickHandler = new TextClickHandler();
    }

    private void applyScrollPermission(CCDocPaintView docPaintView) {
        if (scrollEnabled || authTeacher) {
            docPaintView.setCanScroll(true);
        }
    }

    /**
     * Keyed by docId, so this overwrites any earlier pending action for the same document (see
     * pendingCallbacks).
     */
    private void addPendingCallback(DocReadyCallback callback, String docId) {
        pendingCallbacks.put(docId, callback);
    }

    /**
     * 打开文档
     *
     * @param docLibBean
     */
    public void openLibDoc(DocLibDocBean docLibBean) {
        // Opens a document chosen from the resource library. It creates the shared value bean,
        // shows the view, adds a list entry of type 3, and then broadcasts a page change with the
        // current document size.
        Tools.log(TAG, "openDocFromResourceLib docLibBean:" + docLibBean);
        // Bumps the stacking counter before fillAddDocValue so the new document is given a z-index
        // above every earlier one.
        zIndex++;

        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        DocPaintSuperView.fillAddDocValue(docLibBean, valueBean, zIndex);
        DocPageInfo docPageInfo = valueBean.getData().getProperty();
        // For document type 6 the URL is rebuilt as picDomain + "/image/" + roomId + "/" + id +
        // "/index.html"; for example, domain D, room R and id X give D/image/R/X/index.html. Every
        // other type keeps the URL set by fillAddDocValue.
        if (docPageInfo.getDocType() == 6) {
            String docUrl = docLibBean.getPicDomain() + "/image/" + docLibBean.getRoomId() + "/" + docLibBean.getId() + "/index.html";
            docPageInfo.setUrl(docUrl);
        }

        // playVideo is false here, so a library document is opened without starting media
        // playback.
        addDocView(valueBean, valueBean.getData().getProperty(), false);
        if (listener != null) {
            DocListBean docListBean = new DocListBean();
            docListBean.setId(valueBean.getRid());
            docListBean.setName(docLibBean.getName());
            docListBean.setDocType(docLibBean.getDocType());
            docListBean.setType(3);
            listener.onDocListAdded(docListBean);
        }
        // Sent after the local view is set up, so the remote page change describes a document that
        // already exists locally.
        DocPaintSuperView.sendDocPageChange(docLibBean, valueBean, docWidth, docHeight);
    }

    public void updateDocMedia(DocMediaBean mediaBean) {
        if (mediaBean == null) {
            Tools.log(TAG, "mediaBean==null");
            return;
        }
        // This looks the id up directly in docViews. If the document has not been shown yet, the
        // media bean is dropped rather than deferred.
        DocPaintSuperView docPaintSuperView = docViews.get(mediaBean.getDocId());
        if (docPaintSuperView != null) {
            docPaintSuperView.playMedia(mediaBean);
        }
    }

    /**
     * @param valueBean
     */
    public void dragDoc(final DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "dragDocView valueBean:" + valueBean);
        final String rid = valueBean.getRid();
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView == null) {
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    // The id check keeps the callback from acting on some other document. The
                    // callback removes its own entry after running, so it fires at most once.
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.dragDocView(valueBean);
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        } else {
            docPaintSuperView.dragDocView(valueBean);
        }
    }

    /**
     * 打开文档
     *
     * @param valueBean
     * @param docPageInfo
     */
    public void addDocView(final DomVideoBean.ValueBean valueBean,
                           final DocPageInfo docPageInfo,
                           boolean playVideo) {
        Tools.log(TAG, "addDocView docPageInfo:" + docPageInfo);
        if (docPageInfo == null) {
            return;
        }
        CCYktLogManager.onOpenDocLog(docPageInfo.getFileName(), docPageInfo.getDocid());
        DocPaintSuperView docPaintSuperView = findDocView(valueBean.getRid());
        if (docPaintSuperView == null) {
            docPaintSuperView = new DocPaintSuperView(context,
                    authDocEdit,
                    authTeacher,
                    authDraw,
                    trigger,
                    docWidth,
                    docHeight, docViewCallback);
            // The rid stored as the view tag is how onDocShown recognises whether this view is
            // already a child of bottomLayer.
            docPaintSuperView.setTag(valueBean.getRid());
        } else {
            // A reused view only has its permission flags refreshed. Size and callback stay as
            // they were first created.
            docPaintSuperView.setAuthFlags(authDocEdit,
                    authTeacher,
                    authDraw,
                    trigger);
        }

        // Once a map has been set, setMediaBean is called even when no entry exists for this rid,
        // in which case it receives null.
        if (mediaBeanMap != null) {
            DocMediaBean mediaBean = mediaBeanMap.get(valueBean.getRid());
            docPaintSuperView.setMediaBean(mediaBean);
            mediaBeanMap.remove(valueBean.getRid());
        }

        final DocPaintSuperView currentDocPaintSuperView = docPaintSuperView;
        // The listener is a new object on every addDocView call. It captures
        // currentDocPaintSuperView, so each callback below always refers to this specific view.
        currentDocPaintSuperView.setEventListener(new DocPaintSuperView.DocPaintEventListener() {
            @Override
            public void onDocAttached(DocPaintSuperView docPaintSuperView, String rid) {
                // 点击时更新层级
                if (!isTopView(docPaintSuperView)) {
                    docPaintSuperView.bringToFront();
                    if (docPaintSuperView.isMaximized()) {
                        docPaintSuperView.resetDocSize();
                    }
                    if (listener != null) {
                        listener.onDocActivated(rid);
                    }
                }
            }

            @Override
            public void onDocRemoved(String rid) {
                if (listener != null) {
                    listener.onDocRemoved(rid);
                }
                // After a removal, the topmost visible remaining child becomes the active item
                // (see notifyActiveDoc).
                notifyActiveDoc();
            }

            @Override
            public int getZIndex() {
                return ++zIndex;
            }

            @Override
            public void onDocReleased() {
                // The view leaves both the layer and the id map, so any later findDocView for this
                // id fails and new actions are deferred.
                bottomLayer.removeView(currentDocPaintSuperView);
                docViews.remove(currentDocPaintSuperView.getDocId());
            }

            @Override
            public void onDocShown() {
                zIndex++;
                Tools.log(TAG, "addCurrentView rid " + currentDocPaintSuperView.getTag());

                // This guards against adding the same view twice. A view shown again after being
                // hidden is already a child and must not be re-added, because addView on a view
                // with a parent throws.
                boolean created = false;
                for (int i = 0; i < bottomLayer.getChildCount(); i++) {
                    if (bottomLayer.getChildAt(i).getTag() == currentDocPaintSuperView.getTag()) {
                        created = true;
                        break;
                    }
                }
                if (!created) {
                    Tools.log(TAG, "addView rid " + currentDocPaintSuperView.getTag());
                    bottomLayer.addView(currentDocPaintSuperView);
                }

                // Registration happens only here. Until a document has been shown, every id lookup
                // in this class misses it.
                docViews.put(currentDocPaintSuperView.getDocId(), currentDocPaintSuperView);

                // 执行在视图添加前收到的待处理操作
                if (pendingCallbacks != null && pendingCallbacks.size() != 0) {
                    // Only the single action stored for this doc id is run. It removes itself from
                    // pendingCallbacks on success.
                    DocReadyCallback callback = pendingCallbacks.get(currentDocPaintSuperView.getDocId());
                    if (callback != null) {
                        callback.onDocReady(currentDocPaintSuperView);
                    }
                }
            }

            @Override
            public void onDocHidden() {
                notifyActiveDoc();
            }
        });

        // Paint settings are applied before loading starts, so the document opens with the current
        // tool, color, stroke and text size.
        currentDocPaintSuperView.setPaintStyle(toolType, penColor, strokeWidth, penSize);
        // hasActiveDocAnimation is sampled now: the new document is told whether any visible
        // document is currently maximized.
        currentDocPaintSuperView.addDocView(playVideo, valueBean, docPageInfo, hasActiveDocAnimation(), textClickHandler, bottomLayer);
    }

    /**
     * 重新显示文档
     *
     * @param valueBean
     * @param rid
     * @param mode
     * @param isAllowPlayMediaAudio 是否播放音视频
     */
    public void reShowDoc(final DomVideoBean.ValueBean valueBean, final String rid, final String mode, final boolean isAllowPlayMediaAudio) {
        Tools.log(TAG, "reShowDocView valueBean:" + valueBean + ", id:" + rid + ", activeInvoke:" + isAllowPlayMediaAudio);
        String tempRid = rid;
        if (valueBean != null && !TextUtils.isEmpty(valueBean.getRid())) {
            tempRid = valueBean.getRid();
        }
        DocPaintSuperView docPaintSuperView = findDocView(tempRid);
        final boolean hasAnimation = hasActiveDocAnimation();
        if (docPaintSuperView == null) {
            final String docId = tempRid;
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (docId.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.reShowDocView(valueBean, mode, isAllowPlayMediaAudio, hasAnimation);
                        pendingCallbacks.remove(docId);
                    }
                }
            };
            addPendingCallback(callback, tempRid);
        } else {
            docPaintSuperView.reShowDocView(valueBean, mode, isAllowPlayMediaAudio, hasAnimation);
        }
    }

    /**
     * Changes a document's display mode, deferring the change until the document is shown if it is
     * not registered yet.
     */
    public void maximizeDoc(final String rid, final int displayMode) {
        Tools.log(TAG, "maximizeDocView rid:" + rid + ", PptDisplayMode" + displayMode);
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView == null) {
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.changeDocMode(displayMode);
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        } else {
            docPaintSuperView.changeDocMode(displayMode);
        }
    }

    /**
     * 收到翻页操作
     *
     * @param rid      文档ID
     * @param message  数据
     * @param pushTime 时间戳
     */
    public void receivePageChange(String rid, String message, long pushTime, int type) {
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject value = jsonObject.getJSONObject("value");
            String msgid = value.optString("msgid");
            if (msgid == null || msgid.length() == 0) {
                return;
            }
            String fileName = value.optString("fileName");
            int page = value.optInt("page");
            int mode = value.optInt("mode");
            int mediaTime = value.optInt("step");
            // Any mode other than 2 is normalised to 1; for example, 0, 1 and 3 all become 1.
            mode = mode == 2 ? 2 : 1;
            String roomId = value.optString("roomId");
            // optString can yield an empty string, and that empty value is kept as "" for the
            // report.
            if (TextUtils.isEmpty(roomId)) {
                roomId = "";
            }

            Tools.log(TAG, "receivePageChange docPaintSuperView " + (docPaintSuperView != null));
            // Only strictly newer pushes are applied. With a stored send time of 1000, a push at
            // 1000 or 900 is treated as not applied and goes to the else branch, which reports
            // with the second set of codes.
            if (docPaintSuperView != null && pushTime > docPaintSuperView.getPusherSendTime()) {
                // The time is recorded before the paint view is checked. A push that is then
                // dropped for a missing paint view still advances the stored time and sends no
                // report.
                docPaintSuperView.setPusherSendTime(pushTime);
                CCDocPaintView docPaintView = docPaintSuperView.getUiDocView().getCCDocPaintView();
                Tools.log(TAG, "receivePageChange ccDocPaintView " + ((docPaintView != null)));
                if (docPaintView == null) {
                    return;
                }
                // 日志上报
                CCYktLogManager.onFlipDocLog(fileName, page, rid);
                docPaintView.receivePageChangeEvent(message);

                // Type 2 and type 3 each send their own report code, and the codes differ for
                // applied and not-applied flips. Any other type sends no report.
                if (type == 2) {
                    CCAtlasClient.getInstance().pptReport(msgid, rid, fileName, page, mode, mediaTime, roomId, "252", "");
                } else if (type == 3) {
                    CCAtlasClient.getInstance().pptReport(msgid, rid, fileName, page, mode, mediaTime, roomId, "251", "");
                }
            } else {
                if (type == 2) {
                    CCAtlasClient.getInstance().pptReport(msgid, rid, fileName, page, mode, mediaTime, roomId, "452", "");
                } else if (type == 3) {
                    CCAtlasClient.getInstance().pptReport(msgid, rid, fileName, page, mode, mediaTime, roomId, "451", "");
                }
            }
        } catch (JSONException e) {
            Log.e("receivePageChange", e.getMessage());
        }
    }

    private int toDisplayMode(int pptDisplayMode) {
        return 0 == pptDisplayMode ? 1 : 2;
    }

    /**
     * A linear scan with TextUtils.equals. ConcurrentHashMap keys are never null, so a null rid
     * matches nothing and the result is null.
     */
    private DocPaintSuperView findDocView(String rid) {
        DocPaintSuperView docPaintSuperView = null;
        for (Map.Entry<String, DocPaintSuperView> entry : docViews.entrySet()) {
            if (TextUtils.equals(entry.getKey(), rid)) {
                docPaintSuperView = entry.getValue();
                break;
            }
        }
        return docPaintSuperView;
    }

    /**
     * 显示插播音视频
     *
     * @param title
     * @param isVideo 是否为视频
     */
    public void showInterMedia(String mediaId, String url, String title, boolean isVideo, boolean autoPlay, float volume, long mediaTime) {
        // Tearing down the old player first keeps to a single interView. The removal is announced
        // before the close, and the close passes true here, unlike removeInterView.
        if (interView != null) {
            if (listener != null) {
                listener.onDocRemoved(defaultMediaId);
            }
            interView.closeView(true);
            interView.removeAllViews();
            midLayer.removeView(interView);
            interView = null;
        }
        if (interView == null) {
            interView = isVideo ?
                    new CCInterMediaVideoView(context, interWidth, interHeight, docWidth, docHeight, mediaListener)
                    : new CCInterMediaAudioView(context, interWidth, interHeight, docWidth, docHeight, mediaListener);
            // A pending listener, such as the one installed by hideInterView, is given the new
            // player before it is initialised and attached.
            if (interVideoViewListener != null) {
                interVideoViewListener.onInterViewCreated(interView);
            }

            interView.initMedia(isVideo, autoPlay, url, title, mediaId, docWidth, docHeight);
            interView.setVolume2(volume);
            interView.setPlayTime(mediaTime);
            midLayer.addView(interView);
            // A removal was sent first, so the list ends up with exactly one media entry under
            // defaultMediaId.
            addMediaDocItem(title);
        }
    }

    /**
     * 显示插播音视频（旧版）
     */
    @Deprecated
    public void showLegacyInterMedia(String mediaId, String url, String title, boolean isVideo, boolean autoPlay) {
        if (interView != null) {
            if (listener != null) {
                listener.onDocRemoved(defaultMediaId);
            }
            interView.closeView(true);
            interView.removeAllViews();
            midLayer.removeView(interView);
            interView = null;
        }
        if (interView == null) {
            if (CCAtlasClient.getInstance().getInsertMediaType()) {
                interView = isVideo ?
                        new CCInterMediaVideoView(context, interWidth, interHeight, docWidth, docHeight, mediaListener)
                        : new CCInterMediaAudioView(context, interWidth, interHeight, docWidth, docHeight, mediaListener);
            } else {
                interView = isVideo ?
                        new CCUIInterVideoView(context, interWidth, interHeight, docWidth, docHeight, mediaListener)
                        : new CCUIInterAudioView(context, interWidth, interHeight, docWidth, docHeight, mediaListener);
            }
            if (interVideoViewListener != null) {
                interVideoViewListener.onInterViewCreated(interView);
            }

            interView.initMedia(isVideo, autoPlay, url, title, mediaId, docWidth, docHeight);
            addMediaDocItem(title);
            midLayer.addView(interView);
        }
    }

    /**
     * Scans bottomLayer from the top down and returns true as soon as a visible document is
     * maximized. Children that are not documents, and hidden documents, are skipped; an empty
     * layer gives false.
     */
    private boolean hasActiveDocAnimation() {
        boolean active = false;
        for (int i = bottomLayer.getChildCount() - 1; i >= 0; i--) {
            View child = bottomLayer.getChildAt(i);
            if (child instanceof DocPaintSuperView) {
                if (child.getVisibility() == View.VISIBLE) {
                    active = ((DocPaintSuperView) child).isMaximized();
                    if (active) {
                        return true;
                    }
                }
            }
        }
        return active;
    }

    public void setMediaBeanMap(HashMap<String, DocMediaBean> mediaBeanMap) {
        this.mediaBeanMap = mediaBeanMap;
    }

    /**
     * Does nothing when no player exists, so the mute state is not remembered for a player created
     * later.
     */
    public void setInterMuted(boolean muted) {
        if (interView != null) {
            interView.syncVolume(muted);
        }
    }

    /**
     * 设置文档权限、尺寸及回调
     */
    public void setDocOptions(boolean trigger,
                              boolean editable,
                              boolean teacher,
                              boolean draw,
                              int width,
                              int height,
                              DocPaintSuperView.DocPaintCallback callback) {
        this.authDocEdit = trigger;
        this.authTeacher = editable;
        this.authDraw = teacher;
        this.trigger = draw;
        this.docWidth = width;
        this.docHeight = height;
        this.docViewCallback = callback;
    }

    public interface ShareScreenSyncListener {
        void onShareScreenCreated(CCShareScreenView shareScreenView);
    }

    /**
     * Only one sync listener is held. A later call, including the one made by updateShareScreen,
     * replaces any earlier listener.
     */
    public void setSyncDomForShareScreen(ShareScreenSyncListener shareScreenSyncListener) {
        this.shareScreenSyncListener = shareScreenSyncListener;
    }

    public interface MultiMediaListener {
        void onDocListAdded(DocListBean docListBean);

        void onDocActivated(String mediaId);

        void onDocRemoved(String mediaId);

        void onTextClicked();
    }

    public void setListener(MultiMediaListener listener) {
        this.listener = listener;
    }

    public void setTrigger(boolean trigger) {
        this.trigger = trigger;
    }

    /**
     * 上报各文档最近的翻页时间
     *
     * @param flag
     * @param callback 请求回调
     */
    public void receiverPageChangeTimeout(boolean flag, final CCRequestCallback<JSONArray> callback) {
        if (docViews != null && docViews.size() != 0) {
            try {
                JSONArray docTimes = new JSONArray();
                for (Map.Entry<String, DocPaintSuperView> entry : docViews.entrySet()) {
                    JSONObject item = new JSONObject();
                    DocPaintSuperView docView = entry.getValue();
                    item.put("docId", docView.getDocId());
                    // time is the latest push time accepted by receivePageChange for that
                    // document, starting from the value DocPaintSuperView holds before any push.
                    item.put("time", docView.getPusherSendTime());
                    docTimes.put(item);
                }
                new PageChangeRequest(CCAtlasClient.getInstance().getRoomId(), docTimes, new CCRequestCallback<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        callback.onFailure(errorCode, errorMsg);
                    }
                });
            } catch (JSONException e) {
                Log.e(TAG, "receiverPageChangeTimeout: " + e.getCause());
            }
        }
    }

    /**
     * 加载历史画笔数据
     *
     * @param rId     文档id
     * @param history 画笔数据
     * @return
     */
    public boolean loadHistoryDraw(String rId, JSONArray history) {
        DocPaintSuperView docPaintSuperView = docViews.get(rId);
        if (docPaintSuperView != null) {
            docPaintSuperView.getUiDocView().getCCDocPaintView().loadHistoryDrawData(history);
        }
        return docPaintSuperView != null;
    }

    /**
     * 以非初始化方式分发PPT动画消息
     */
    public void refreshDoc(String rId) {
        // The id is passed on as the message for playPptAnimation, which locates the document by
        // parsing that string as JSON.
        playPptAnimation(rId, false);
    }

    /**
     * 分发翻页事件
     *
     * @param message
     */
    public void dispatchPageChange(String message) {
        // The target document is picked from the docid inside the message itself. When no document
        // matches, the event is dropped.
        CCDocPaintView docPaintView = findUiDocView(message);
        if (docPaintView != null) {
            docPaintView.receivePageChangeEvent(message);
        }
    }

    /**
     * 分发画笔事件，并返回是否有文档能响应
     *
     * @param message
     * @return
     */
    public boolean dispatchDrawEvent(String message) {
        CCDocPaintView docPaintView = findUiDocView(message);
        if (docPaintView != null) {
            docPaintView.receiveDrawEvent(message);
        }
        return docPaintView != null;
    }

    /**
     * 获取当前操作的docview
     *
     * @param message
     * @return
     */
    public synchronized CCDocPaintView findUiDocView(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String docId;
            JSONObject value = jsonObject.optJSONObject("value");
            if (value != null) {
                docId = value.optString("docid");
                if (TextUtils.isEmpty(docId)) {
                    docId = value.optJSONObject("data").optString("docid");
                }
            } else {
                docId = jsonObject.optString("docid");
            }
            for (Map.Entry<String, DocPaintSuperView> entry : docViews.entrySet()) {
                if (TextUtils.equals(entry.getKey(), docId)) {
                    DocPaintSuperView docPaintSuperView = entry.getValue();
                    if (docPaintSuperView != null) {
                        return docPaintSuperView.getUiDocView().getCCDocPaintView();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置所有的doc是否可见
     * @param visible
     */
    public void setAllDocVisible(boolean visible) {
        for (Map.Entry<String, DocPaintSuperView> entry : docViews.entrySet()) {
            DocPaintSuperView docPaintSuperView = entry.getValue();
            // Only the controls of each document are switched. The document views themselves stay
            // visible.
            docPaintSuperView.setControlsEnabled(visible);
        }
    }

    /**
     * H5课件_音视频事件执行
     * @param valueBean
     */
    public void handleH5Media(DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "handleH5MediaHandle,valueBean.getViewerid() = " + valueBean.getViewerid()
                + "&CCAtlasClient.getInstance().getUserIdInPusher()) = " + CCAtlasClient.getInstance().getUserIdInPusher());
        // Events that this user sent are echoed back and ignored here, so the same H5 media action
        // is not performed twice. A null viewer id would throw here.
        if (valueBean.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            Tools.log(TAG, "handleH5MediaHandle,h5课件音视频事件由自己触发，不处理！valueBean.getViewerid() = " + valueBean.getViewerid()
                    + "&CCAtlasClient.getInstance().getUserIdInPusher()) = " + CCAtlasClient.getInstance().getUserIdInPusher());
            return;
        }
        Tools.log(TAG, "handleH5MediaHandle valueBean:" + valueBean);
        // The document is located by the id inside data rather than by rid, and the event is not
        // deferred when the document is missing.
        DocPaintSuperView docPaintSuperView = findDocView(valueBean.getData().getDocId());
        if (docPaintSuperView == null) {
            Tools.loge(TAG, "handleH5MediaHandle error docPaintSuperView==null");
            return;
        }
        docPaintSuperView.handleH5MediaEvent(valueBean);
    }

    /**
     * 释放所有文档
     */
    public void releaseAllDocs() {
        // This only clears the shared history draw data. Document views stay open and registered;
        // clearAllDocs also releases them.
        try {
            DocPaintSuperView.clearHistoryDrawData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 2 instead of 1, which keeps the interstitial player's z-index ahead of the next
     * document increment.
     */
    private int getMaxZIndex() {
        zIndex += 2;
        return zIndex;
    }

    //插播视频监听
    private final InterViewListener mediaListener = new InterViewListener() {
        @Override
        public void onClose() {
            removeInterView();
        }

        @Override
        public void onMinimize() {
            notifyActiveDoc();
        }

        @Override
        public int getZIndex() {
            return getMaxZIndex();
        }

        @Override
        public void onHide() {
            // isTopView only inspects bottomLayer, while the player is a child of midLayer. The
            // check therefore compares the player with the topmost visible document.
            if (!isTopView(interView)) {
                interView.bringToFront();
                notifyActiveDoc();
                if (interView.isMaximized()) {
                    setInterVisible(true, false);
                }
            }
        }
    };

    /**
     * 同步插播视频动画
     */
    public void animateInterView(double left, double top, double width, double height) {
        if (interView != null) {
            int l = (int) (this.docWidth * left);
            int t = (int) (this.docHeight * top);
            final int w = (int) (this.docWidth * width);
            final int h = (int) (this.docHeight * height);
            Tools.log(TAG, "performTranslationAnimate?l=" + l + "&t=" + t
                    + "&width=" + w + "&height=" + h);
            interView.setBounds(l, t, w, h, new CCDragScaleView.DragScaleListener() {
                @Override
                public void onAnimationEnd() {
                    if (interView != null) {
                        // Runs only after the move finishes, and checks again for null because the
                        // player may have been removed during the animation.
                        interView.onResize(w, h);
                    }
                }
            });

            interView.setVisibility(VISIBLE);
            interView.bringToFront();
        } else {
            // 存储动画数据，interview加载完成后直接跳到指定位置
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * -1 marks that no layout is pending. Only left is compared against it in applyPendingLayout.
     */
    private double left = -1, top = -1, width = -1, height = -1;

    /**
     * 更新文档尺寸
     *
     * @param docWidth  文档宽度
     * @param docHeight 文档高度
     */
    public void setDocSize(int docWidth, int docHeight) {
        this.docHeight = docHeight;
        this.docWidth = docWidth;
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setDocSize(docWidth, docHeight);
        }
    }

    private void removeInterView() {
        if (interView != null) {
            // Listeners learn of the removal and of the new top item before the view is closed and
            // detached.
            notifyMediaRemoved();
            notifyActiveDoc();
            interView.closeView(false);
            interView.removeAllViews();
            midLayer.removeView(interView);
            interView = null;
        }
    }

    /**
     * 插播流及消息插播监听
     */
    private final InterViewListener uiListener = new InterViewListener() {
        @Override
        public void onClose() {
            removeInterView();
        }

        @Override
        public void onMinimize() {
            notifyActiveDoc();
        }

        @Override
        public int getZIndex() {
            return getMaxZIndex();
        }

        @Override
        public void onHide() {
            showInterView();
        }
    };

    /**
     * 显示插播视图并置顶
     */
    private void showInterView() {
        // Raises and reveals the player only when isTopView reports that it is not the topmost
        // item, and then recomputes the active item.
        if (!isTopView(interView)) {
            interView.setVisibility(View.VISIBLE);
            interView.bringToFront();
            notifyActiveDoc();
        }
    }

    private final static String INTER_HANDLER_INIT = "init", INTER_TYPE_AUDIO = "audioMedia", INTER_TYPE_VIDEO = "videoMedia";

    /**
     * 处理插播消息，收到init消息时创建插播视图
     *
     * @param interDocUrl
     * @param jsonObject
     */
    public synchronized void handleInterEvent(String interDocUrl, JSONObject jsonObject) {
        try {
            if (interView != null && jsonObject != null) {
                String handler = jsonObject.optString("handler");
                // getString throws when type is missing. The exception is caught at the end, so
                // the message is ignored.
                String type = jsonObject.getString("type");
                if (INTER_HANDLER_INIT.equals(handler)) {
                    if ((interView instanceof CCInterMediaVideoView && INTER_TYPE_AUDIO.equals(type))
                            || (interView instanceof CCInterMediaAudioView && INTER_TYPE_VIDEO.equals(type))) {
                        Tools.log(TAG, "startInsertludeMedia 切换文件类型，没有收到close消息，手动执行关闭逻辑");
                        removeInterView();
                    }
                }
            }
            if (interView == null) {
                // Messages other than init are dropped while no player exists, since the player
                // has to be created from its init message. A null jsonObject at this point throws
                // and is caught below.
                if (!jsonObject.optString("handler").equals(INTER_HANDLER_INIT)) {
                    return;
                }

                // 创建插播显示视图
                if (INTER_TYPE_VIDEO.equals(jsonObject.getString("type"))) {
                    interView = new CCInterMediaVideoView(context,
                            interWidth, interHeight, docWidth, docHeight, uiListener);
                } else {
                    interView = new CCInterMediaAudioView(context,
                            interWidth, interHeight, docWidth, docHeight, uiListener);
                }

                if (interVideoViewListener != null) {
                    interVideoViewListener.onInterViewCreated(interView);
                }

                // The message is handled before the player is attached and before its list entry
                // is added under the given interDocUrl title.
                interView.handleInsertMessage(jsonObject);
                midLayer.addView(interView);
                addMediaDocItem(interDocUrl);
            } else {
                interView.handleInsertMessage(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最小化文档
     *
     * @param rid
     */
    public void minimizeDoc(final String rid) {
        Tools.log(TAG, "minimizeDocView rid:" + rid);
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView != null) {
            docPaintSuperView.getUiDocView().notifyMinimize(false);
        } else {
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.getUiDocView().notifyMinimize(false);
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        }
    }

    /**
     * Fits the share screen, every document (anchored at 0,0) and the player to the new zone size.
     * The stored docWidth and docHeight are not changed here.
     */
    public void changeSingleLine(int w, int h, boolean singleLine) {
        Tools.log("changeSingleLine docZoneWidth =" + w +
                " ,docZoneHeight = " + h + " ,isSingleLine =" + singleLine);
        if (shareScreenView != null) {
            shareScreenView.resize(w, h);
        }
        if (docViews != null && docViews.size() != 0) {
            for (DocPaintSuperView docView : docViews.values()) {
                docView.setViewBounds(0, 0, w, h);
            }
        }
        if (interView != null) {
            interView.onResize(w, h);
        }
    }

    /**
     * H5课件_操作事件执行
     * @param valueBean
     */
    public void handleH5EventDone(DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "handleH5EventDone,valueBean.getViewerid() = " + valueBean.getViewerid()
                + "&CCAtlasClient.getInstance().getUserIdInPusher()) = " + CCAtlasClient.getInstance().getUserIdInPusher());
        if (valueBean.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            Tools.log(TAG, "handleH5EventDone,h5课件操作事件由自己触发，不处理！valueBean.getViewerid() = " + valueBean.getViewerid()
                    + "&CCAtlasClient.getInstance().getUserIdInPusher()) = " + CCAtlasClient.getInstance().getUserIdInPusher());
            return;
        }
        Tools.log(TAG, "handleH5EventDone valueBean:" + valueBean);
        DocPaintSuperView docPaintSuperView = findDocView(valueBean.getData().getDocId());
        if (docPaintSuperView == null) {
            Tools.loge(TAG, "handleH5EventDone error docPaintSuperView==null");
            return;
        }
        docPaintSuperView.handleH5HandleEvent(valueBean);
    }

    /**
     * Restores the default paint settings and pushes them to every open document. The tool becomes
     * 1 here, not the initial -1.
     */
    public void resetDrawTools() {
        toolType = 1;
        penColor = "#FF000F";
        strokeWidth = 6f;
        penSize = 32;
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setCurrentToolType(toolType);
            docView.setColor(penColor);
            docView.setStrokeWidth(strokeWidth);
            docView.setTextSize(penSize);
        }
    }

    /**
     * 清除所有文档
     */
    public void clearAllDocs() {
        DocPaintSuperView.clearHistoryDrawData();
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.releaseSingleDocView(true);
        }
        bottomLayer.removeAllViews();
    }

    /**
     * 恢复文档到前端当前处理状态下
     *
     * @param valueBean
     */
    public void restoreDoc(final DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "restoreDocView value:" + valueBean);
        final String rid = valueBean.getRid();
        final DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView == null) {
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.restoreInitPosition(valueBean);
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        } else {
            docPaintSuperView.restoreInitPosition(valueBean);
        }
    }

    /**
     * Not deferred: when the document is not registered, the call does nothing.
     */
    public void setDocRefreshEnable(String rid, boolean resume) {
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView != null) {
            docPaintSuperView.setOnRefreshEnable(resume);
        }
    }

    /**
     * 滚动白板
     * @param valueBean
     */
    public void scrollDoc(final DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "scrollDocView valueBean:" + valueBean);
        final String rid = valueBean.getRid();
        DocPaintSuperView docPaintSuperView = findDocView(rid);

        if (docPaintSuperView != null) {
            docPaintSuperView.handleScrollEvent(valueBean);
        } else { // 白板尚未添加到布局中，添加后再执行

            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.handleScrollEvent(valueBean);
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        }
    }

    /**
     * 显示远程流视频
     *
     * @param remoteStream
     * @param fullScreen
     */
    public void showRemoteVideo(SubscribeRemoteStream remoteStream, boolean fullScreen) {
        if (interView == null) {
            String name;
            if (remoteStream.getRemoteStream().isInterCutVideo()) {
                interView = new CCUIInterVideoView(context, remoteStream, fullScreen ? docWidth : interWidth,
                        fullScreen ? docHeight : interHeight, docWidth, docHeight, uiListener);
                name = Tools.getString(R.string.cc_video_player);
            } else {
                interView = new CCUIInterAudioView(context, remoteStream, fullScreen ? docWidth : interWidth,
                        fullScreen ? docHeight : audioHeight, docWidth, docHeight, uiListener);
                name = Tools.getString(R.string.cc_audio_player);
            }

            if (interVideoViewListener != null) {
                interVideoViewListener.onInterViewCreated(interView);
            }

            interView.initMedia(remoteStream.getRemoteStream().isInterCutVideo(),
                    true, "", name, "", docWidth, docHeight);
            midLayer.addView(interView);
            // 加入文档列表
            if (4 != CCAtlasClient.getInstance().getRole()) {
                addMediaDocItem(name);
            }

            // 1秒后应用插播layout
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyPendingLayout();
                }
            }, 1000);
        }
    }

    /**
     * 应用插播layout
     */
    private void applyPendingLayout() {
        // Replays the stored layout once and then resets every coordinate to -1, so a later call
        // does nothing until animateInterView stores another layout.
        if (this.left != -1) {
            animateInterView(this.left, this.top, this.width, this.height);
            // 数据置空
            this.left = -1;
            this.top = -1;
            this.width = -1;
            this.height = -1;
        }
    }

    /**
     * 应用文档偏移值
     * @param valueBean
     */
    public void applyDocOffset(final DomVideoBean.ValueBean valueBean) {
        Tools.log(TAG, "offset valueBean:");
        // An offset with s equal to 0, a missing offset or missing data is ignored entirely, so it
        // is neither applied nor deferred.
        if (valueBean == null || valueBean.getData() == null
                || valueBean.getData().getOffset() == null
                || valueBean.getData().getOffset().getS() == 0) {
            return;
        }

        final String rid = valueBean.getRid();
        DocPaintSuperView docPaintSuperView = findDocView(rid);
        if (docPaintSuperView != null) {
            docPaintSuperView.applyOffset(valueBean.getData().getOffset());
        } else {
            DocReadyCallback callback = new DocReadyCallback() {
                @Override
                public void onDocReady(DocPaintSuperView docPaintSuperView) {
                    if (rid.equals(docPaintSuperView.getDocId())) {
                        docPaintSuperView.applyOffset(valueBean.getData().getOffset());
                        pendingCallbacks.remove(rid);
                    }
                }
            };
            addPendingCallback(callback, rid);
        }
    }

    /**
     * 显示远程桌面共享
     *
     * @param remoteStream
     */
    public void showShareScreen(SubscribeRemoteStream remoteStream) {
        // Only one share view is kept. Further calls are ignored until removeShareScreen clears
        // it, and the new view starts at interWidth by interHeight.
        if (shareScreenView == null) {
            shareScreenView = new CCShareScreenView(context,
                    remoteStream,
                    interWidth,
                    interHeight, docWidth, docHeight);
            shareScreenView.setViewBounds(0, 0, interWidth, interHeight);
            topLayer.addView(shareScreenView);
            // The listener fires right after the view is attached, so a sync stored earlier by
            // updateShareScreen can wait for the stream.
            if (shareScreenSyncListener != null) {
                shareScreenSyncListener.onShareScreenCreated(shareScreenView);
            }
        }
    }

    /**
     * H5 state is reset before the animation event is passed to the matching document. When no
     * document matches, nothing happens.
     */
    public void playPptAnimation(String message, boolean isInit) {
        CCDocPaintView docPaintView = findUiDocView(message);
        if (docPaintView != null) {
            docPaintView.resetH5Status();
            docPaintView.receivePPTAnimationEvent(message, isInit);
        }
    }

    /**
     * 同步桌面共享的位置，未创建时待创建后同步
     * @param domVideoBean
     */
    public void updateShareScreen(final DomVideoBean domVideoBean) {
        // With no share view, or with a null bean, the operation is deferred until the view is
        // created and its stream is shown. Only the latest deferred operation is kept.
        if (shareScreenView != null && domVideoBean != null) {
            shareScreenView.handleVideoOperation(domVideoBean);
        } else {
            setSyncDomForShareScreen(new ShareScreenSyncListener() {
                @Override
                public void onShareScreenCreated(final CCShareScreenView shareScreenView) {
                    shareScreenView.setOnShareScreenViewInitSuccessListener(new CCShareScreenView.ShareScreenInitListener() {
                        @Override
                        public void onStreamShown() {
                            shareScreenView.handleVideoOperation(domVideoBean);
                        }
                    });
                }
            });
        }
    }

    /**
     * 隐藏远程桌面共享
     *
     * @param remoteStream
     */
    public void removeShareScreen(SubscribeRemoteStream remoteStream) {
        // Clears all of topLayer, not only this view, and drops the reference so showShareScreen
        // can create a new one.
        if (shareScreenView != null) {
            shareScreenView.removeAllViews();
            topLayer.removeAllViews();
            shareScreenView = null;
        }
    }

    public void setAuthDraw(boolean authDraw) {
        this.authDraw = authDraw;
    }

    /**
     * 是否在view上面
     *
     * @param view
     * @return
     */
    private boolean isTopView(View view) {
        for (int i = bottomLayer.getChildCount() - 1; i >= 0; i--) {
            View child = bottomLayer.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return child == view;
            }
        }
        return false;
    }

    /**
     * 文档或插播获得焦点
     */
    private void notifyActiveDoc() {
        // The topmost visible child of bottomLayer becomes the active item. A child that is not a
        // document is reported under defaultMediaId, and nothing is reported when no child is
        // visible.
        for (int i = bottomLayer.getChildCount() - 1; i >= 0; i--) {
            View child = bottomLayer.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                String docId = child instanceof DocPaintSuperView ? ((DocPaintSuperView) child).getDocId() : defaultMediaId;
                if (listener != null) {
                    listener.onDocActivated(docId);
                }
                break;
            }
        }
    }

    /**
     * Type 1 marks the item as media, unlike the type 3 used for library documents in openLibDoc.
     */
    private void addMediaDocItem(String mediaTitle) {
        if (listener != null) {
            DocListBean docListBean = new DocListBean();
            docListBean.setId(defaultMediaId);
            docListBean.setName(mediaTitle);
            docListBean.setType(1);
            listener.onDocListAdded(docListBean);
        }
    }

    private void notifyMediaRemoved() {
        if (listener != null) {
            listener.onDocRemoved(defaultMediaId);
        }
    }

    /**
     * Inflates the three layers into this group. Every constructor calls this, so the layer fields
     * are always set before any public method runs.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_view_group_layout,
                this,
                true);
        topLayer = (FrameLayout) findViewById(R.id.cc_board_multimedia_top_ff);
        midLayer = (FrameLayout) findViewById(R.id.cc_board_multimedia_mid_ff);
        bottomLayer = (FrameLayout) findViewById(R.id.cc_board_multimedia_bottom_ff);
        initTextClickHandler();
    }

    public void setAuthTeacher(boolean authTeacher) {
        this.authTeacher = authTeacher;
    }

    /**
     * 获取当前点击过的文件
     * @param mTouchDownClick
     * @return
     */
    public DocPaintSuperView findLastClickedDoc(long mTouchDownClick) {
        DocPaintSuperView lastDocSuperView = null;
        for (Map.Entry<String, DocPaintSuperView> entry : docViews.entrySet()) {
            DocPaintSuperView docPaintSuperView = entry.getValue();
            long lastClickTime = docPaintSuperView.getLastClickTime();
            if (mTouchDownClick < lastClickTime) {
                mTouchDownClick = lastClickTime;
                lastDocSuperView = docPaintSuperView;
            }
        }
        return lastDocSuperView;
    }

    /**
     * Detaches the player and, when a stream is given, unsubscribes it. An unsubscribe failure is
     * passed to Tools.handleException. Nothing happens when no player exists, even if a stream is
     * given.
     */
    public void closeRemoteStream(SubscribeRemoteStream remoteStream) {
        if (interView != null) {
            notifyMediaRemoved();
            interView.closeView(false);
            midLayer.removeView(interView);
            interView = null;

            if (remoteStream != null && remoteStream.getRemoteStream() != null) {
                try {
                    CCAtlasClient.getInstance().unSubscribeStream(remoteStream.getRemoteStream(), null);
                } catch (StreamException e) {
                    Tools.handleException(Arrays.toString(e.getStackTrace()));
                }
            }
        }
    }

    /**
     * 处理视频课件操作历史消息
     * @param jsonObject
     */
    public void handleH5FlipHistory(final JSONObject jsonObject) {
        // The message must carry h5FlipHandleData. The document is taken from its top-level docid,
        // and the history is replayed later if that document is not shown yet.
        if (jsonObject != null && jsonObject.has("h5FlipHandleData")) {
            final String rid = jsonObject.optString("docid");
            DocPaintSuperView docPaintSuperView = findDocView(rid);
            if (docPaintSuperView == null) {
                Tools.loge(TAG, "handleH5EventDone error docPaintSuperView==null");
                DocReadyCallback callback = new DocReadyCallback() {
                    @Override
                    public void onDocReady(DocPaintSuperView docPaintSuperView) {
                        if (rid.equals(docPaintSuperView.getDocId())) {
                            docPaintSuperView.handleH5EventHistory(jsonObject);
                            pendingCallbacks.remove(rid);
                        }
                    }
                };
                addPendingCallback(callback, rid);
                return;
            }
            docPaintSuperView.handleH5EventHistory(jsonObject);
        } else {
            Tools.log(TAG, "handleH5EventHistory " + (jsonObject == null ? "jsonObject == null"
                    : "jsonObject don't has h5FlipHandleData"));
        }
    }

    /**
     * Forwards lifecycle resume and stop to the player only; document views are not notified.
     */
    public void onResume() {
        if (interView != null) {
            interView.onResume();
        }
    }

    public void onStop() {
        if (interView != null) {
            interView.onStop();
        }
    }

    /**
     * 发送插播消息
     * @param jsonObject
     */
    public void sendInterEvent(JSONObject jsonObject) {
        try {
            // When the interact bean's insert media type is 1, local inter messages are not passed
            // to the player.
            if (CCAtlasClient.getInstance().getInteractBean().getInsertMediaType() == 1) {
                return;
            }

            if (interView != null) {
                interView.handleDomMessage(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text size for documents added later and applies it to every open one.
     */
    public void setPenSize(int size) {
        penSize = size;
        Tools.log(TAG, "size:" + size);
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setTextSize(size);
        }
    }

    /**
     * 设置画笔工具等级
     *
     * @param permissionType
     */
    public void setAllDocPPTTriggerTool(CCDocPaintView.StudentPermissonType permissionType) {
        Tools.log(TAG, "setAllDocPPTTiggerTool  toolType:" + permissionType);
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.getUiDocView().setPageChangeControl(trigger);
            docView.getUiDocView().getCCDocPaintView().setStudentPermisson(permissionType);
        }
    }

    /**
     * 设置默认画笔选项
     * @param toolType
     */
    public void setAllDocPaintTool(int toolType) {
        // Stored so documents added later start with this tool (see addDocView).
        this.toolType = toolType;
        Tools.log(TAG, "setAllDocPaintTool  toolType:" + toolType);
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setCurrentToolType(toolType);
        }
    }

    public void setAllViewOnRefreshEnable(boolean resume) {
        if (docViews != null) {
            Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
            for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
                DocPaintSuperView docView = entry.getValue();
                docView.setOnRefreshEnable(resume);
            }
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setStrokeWidth(strokeWidth);
        }
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            docView.setColor(penColor);
        }
    }

    /**
     * 将文档数据交给对应文档加载
     *
     * @param fileJsonMsg
     */
    public void loadDocData(String fileJsonMsg) {
        // Expects value.data.docId; note the capital I, unlike the docid key read in
        // findUiDocView. Any missing key throws JSONException and is logged, and an unknown id is
        // ignored.
        if (fileJsonMsg == null) {
            Tools.log(TAG, "mediaBean==null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(fileJsonMsg);
            String value = jsonObject.getJSONObject("value").getJSONObject("data").toString();
            String id = jsonObject.getJSONObject("value").getJSONObject("data").getString("docId");
            if (TextUtils.isEmpty(id))
                return;
            DocPaintSuperView docview = docViews.get(id);
            if (docview != null)
                docview.handlePptTriggerData(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个文档
     * @param rid
     */
    public void removeDoc(String rid) {
        // Removing during iteration is allowed because the map is a ConcurrentHashMap. The loop
        // stops after the first match.
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            if (!TextUtils.equals(entry.getKey(), rid)) {
                continue;
            }
            DocPaintSuperView superView = entry.getValue();
            // The view is released, unregistered and detached, and its close is logged. Unlike
            // onDocRemoved, no listener is notified here.
            superView.releaseSingleDocView(false);
            docViews.remove(rid);
            bottomLayer.removeView(superView);
            CCYktLogManager.onCloseDocLog(superView.getDocName(), superView.getDocId());
            break;
        }
    }

    /**
     * 收到文档同步消息
     * @param jsonObject
     */
    public void onDocSyncMessage(JSONObject jsonObject) {
        // The target document is found from the docid fields of the message (see findUiDocView).
        CCDocPaintView docPaintView = findUiDocView(jsonObject.toString());
        if (docPaintView == null) {
            Tools.log(TAG, "OnDocSyncMessageReceived: ccDocPaintView == null");
            return;
        }
        docPaintView.onDocSyncMessageReceived(jsonObject);
    }

    /**
     * 设置移动文档的可操作性
     */
    public void setAllDocOperable(boolean show) {
        Set<Map.Entry<String, DocPaintSuperView>> entrys = docViews.entrySet();
        for (Map.Entry<String, DocPaintSuperView> entry : entrys) {
            DocPaintSuperView docView = entry.getValue();
            // Toggles painting on every open document. Documents added later are not affected.
            docView.setPaintEnabled(show);
        }
    }

    /**
     * 清除所有内容
     */
    public void clearAll() {
        // Tears down every layer, the player, the share view and all pending actions. Pending
        // actions are cleared so they cannot run against documents opened afterwards.
        clearAllDocs();
        topLayer.removeAllViews();
        midLayer.removeAllViews();
        bottomLayer.removeAllViews();

        if (interView != null) {
            interView.closeView(false);
            // A WebRTC player also stops the client's playback.
            if (interView instanceof CCInterWebrtcView) {
                CCAtlasClient.getInstance().stopPlay();
            }
            interView.removeAllViews();
            interView = null;
        }
        if (shareScreenView != null) {
            shareScreenView.removeAllViews();
            shareScreenView = null;
        }
        if (pendingCallbacks != null) {
            pendingCallbacks.clear();
        }
    }

    public void bringInterToFront() {
        if (interView != null) {
            interView.bringToFront();
        }
    }

    /**
     * 隐藏插播动画
     */
    public void hideInterView() {
        // With no player yet, a one-shot listener hides the next player as soon as it is created
        // and then clears itself. This replaces any listener that was already waiting.
        if (interView != null) {
            interView.setVisibility(GONE);
        } else {
            setOnInterVideoViewListener(new InterVideoViewListener() {
                @Override
                public void onInterViewCreated(CCInterBaseView interBaseView) {
                    interBaseView.setVisibility(View.GONE);
                    interVideoViewListener = null;
                }
            });
        }
    }

    private void setOnInterVideoViewListener(InterVideoViewListener interVideoViewListener) {
        this.interVideoViewListener = interVideoViewListener;
    }

    /**
     * 显示插播动画
     */
    public void showInterViewVisible() {
        if (interView != null) {
            interView.setVisibility(View.VISIBLE);
            interView.bringToFront();
        }
    }

    /**
     * 显示或隐藏插播动画
     *
     * @param isShow
     */
    public void setInterVisible(boolean isShow, boolean needAni) {
        if (interView == null) {
            return;
        }
        if (isShow) {
            interView.setVisibility(View.VISIBLE);
            interView.bringToFront();
            interView.sendInsetShow();
        } else {
            interView.setVisibility(View.GONE);
        }
    }

    /**
     * 插播视图创建回调接口
     */
    private interface InterVideoViewListener {
        void onInterViewCreated(CCInterBaseView interBaseView);
    }

    private interface DocReadyCallback {
        void onDocReady(DocPaintSuperView docPaintSuperView);
    }

    /**
     * Shared by all documents through addDocView; it forwards text clicks to the current listener
     * at click time.
     */
    private class TextClickHandler implements CCDocPaintView.TextClickListener {

        @Override
        public void onClick() {
            if (listener != null) {
                listener.onTextClicked();
            }
        }
    }

}
