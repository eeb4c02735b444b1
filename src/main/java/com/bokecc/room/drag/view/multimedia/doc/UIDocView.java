/*
 * Hosts a shared document on a paint view inside a zoomable, scrollable container, with a bottom
 * control widget for paging, zoom and refresh, a title bar with minimize, maximize and close
 * buttons, and a page-thumbnail list. Control-widget callbacks, gesture taps and thumbnail taps
 * all lead into nextPage, prevPage or selectPage, which track the zero-based currentPage and ask
 * the paint view to change pages or step through animations. The scale field is shared by the zoom
 * buttons, pinch gestures and remote offsets, and is clamped to MIN_SCALE..MAX_SCALE. Room role
 * and interaction settings from the CCAtlasClient singleton decide which controls are enabled, and
 * most outward events go to an optional ControlSizeListener.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.ccdocview.DocWebView;
import com.bokecc.ccdocview.gestureview.GestureViewBinder;
import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.DragStateCallback;
import com.bokecc.room.drag.listener.RecyclerViewTouchListener;
import com.bokecc.room.drag.listener.SimpleItemActionListener;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPreviewBean;
import com.bokecc.room.drag.model.DocScrollData;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.widget.DocControlWidget;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import java.util.ArrayList;

/**
 * The view must be created with an Activity context, because several methods cast getContext() to
 * Activity to run work on the UI thread.
 */
public class UIDocView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "UIDocView";

    /**
     * Amount each zoom-button press adds to or subtracts from scale. From 1.0, three presses of
     * minus give 0.8, then 0.6, then about 0.4, which is clamped to 0.5.
     */
    public final static float SCALE_STEP = 0.2f;

    /**
     * Lower zoom bound, shared by the button handler, the gesture binder and applyOffset.
     */
    public final static float MIN_SCALE = 0.5f;

    /**
     * Upper zoom bound, shared by the button handler, the gesture binder and applyOffset.
     */
    public final static float MAX_SCALE = 3f;

    /**
     * 19 dp converted to pixels once, when the class is first loaded.
     */
    public static int DEFAULT_OFFSET_PX = Tools.dipToPixel(19.0F);

    private LinearLayout topLayout;

    private TextView topTitle;

    private View topControlZone;

    private View topMinimizeBtn;

    private ImageView topMaximizeBtn;

    private CCDocRelativeLayout docParent;

    /**
     * While false, onClick ignores the minimize, maximize and close taps; the retry button works
     * regardless of this flag.
     */
    private boolean bottomControl;

    private RecyclerView previewRecyclerView;

    private boolean previewShowing = false; // 文档预览列表显示标记

    private DocScrollData scrollData;

    /**
     * Main-thread handler that holds the single pending load-timeout callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private CCDocPaintView docPaintView;

    private View loadingLayout; // 加载loading图标布局

    private View loadingFailedLayout; // 渲染超时显示

    private ImageView pptLoadingView; // loading动画

    private View pptRetryBtn; // 重新加载按钮

    /**
     * Current zoom factor. Pinch gestures write it through the scale listener, so button steps
     * continue from the pinched value.
     */
    private float scale = 1.0F;

    private DocControlWidget docControlWidget; // 底部控制器

    /**
     * Gate for togglePreview; while it is false the thumbnail list never opens.
     */
    private boolean selectPageEnable;

    private String docId; // 文档ID

    private OnDocIdListener docIdListener;

    private DocMediaBean latestMediaData;

    private boolean loadHistoryMedia;

    private boolean docFlag;

    private DocPreviewAdapter previewAdapter;

    private ArrayList<DocPreviewBean> previewList;

    /**
     * Zero-based index of the shown page; the page label shows it plus one.
     */
    private int currentPage;

    private GestureViewBinder gestureViewBinder;

    private String title;

    private int docType;

    /**
     * Time of the last accepted next or previous turn. Both directions share it, so any two turns
     * less than one second apart collapse into one.
     */
    private long lastPageTurnTime = 0L;

    /**
     * 是否是H5ppt标志
     */
    private boolean isH5Ppt = false;

    /**
     * Posted by showLoading, and fires only if neither onPptLoadingComplete nor detaching from the
     * window removed it first.
     */
    private Runnable pptLoadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Tools.log(TAG, "pPtLoadTimeOutRunnable showPPtLoadingFailed");
            showPptLoadingFailed();
        }
    };

    /**
     * Last total step count parsed from the paint view; the current-step callbacks in nextPage
     * compare against it.
     */
    private int totalStep;

    /**
     * Last tool value passed to setDocPaintTools. A plain tap on the document turns the page only
     * while this is 8.
     */
    private int paintTool;

    private ControlSizeListener controlSizeListener;

    public UIDocView(Context context) {
        super(context);
        initView(context);
    }

    public UIDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UIDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void updatePageNumber(int nowPageNumber, int totalPageNumber) {
        docControlWidget.setPageNumber(nowPageNumber, totalPageNumber);
    }

    /**
     * Turns the widget's paging on or off. For H5 documents the H5-specific flag is set as well,
     * before the general one.
     */
    private void enablePageChange(boolean enable) {
        if (isH5Ppt) {
            docControlWidget.setH5PageChangeEnable(enable);
        }
        docControlWidget.setPageChangeEnable(enable);
    }

    /**
     * Creates and configures the gesture binder on the first call only, binding it to docParent
     * and the paint view's web view, so both must already be looked up. Later calls just toggle
     * gesture handling.
     */
    private void setGestureEnabled(boolean flag) {
        if (gestureViewBinder == null) {
            gestureViewBinder = GestureViewBinder.bind(getContext(), docParent, docPaintView.getmDocWebView());
            gestureViewBinder.setSupportVerticalScroll(true);
            gestureViewBinder.setSupportDoubleTap(false);

            gestureViewBinder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single tap advances only when paging is enabled and the tool is 8;
                    // nextPage's one-second throttle still applies.
                    if (docControlWidget.isPageChangeEnable() && paintTool == 8) {
                        nextPage();
                    }
                }
            });

            gestureViewBinder.setOnScaleListener(new GestureViewBinder.OnScaleListener() {
                @Override
                public void onScale(float newScale) {
                    scale = newScale;
                }

                @Override
                public void offsetChange() {
                    // Whether an offset change is broadcast depends on role and the zoom switch,
                    // which notifyScaleChanged checks.
                    notifyScaleChanged();
                }
            });

            gestureViewBinder.setFullGroup(true);
            gestureViewBinder.setBigBack();
            // These bounds match MIN_SCALE and MAX_SCALE, so pinch zoom and the buttons clamp to
            // the same range.
            gestureViewBinder.setScaleMin(MIN_SCALE); // 最小 0.5
            gestureViewBinder.setScaleMax(MAX_SCALE); // 最大 3
        }

        // Runs on every call, including the first, so a newly created binder takes the requested
        // state.
        gestureViewBinder.setGestureEnable(flag);
    }

    private void initView(Context context) {
        // Inflating must come first, because every findViewById below looks into this layout.
        LayoutInflater.from(context).inflate(R.layout.cc_doc_ui_docview_layout, this);

        docControlWidget = (DocControlWidget) findViewById(R.id.doc_control_widget);
        docControlWidget.setDocControlListener(new DragStateCallback() {
            @Override
            public void onVisibilityChanged(boolean isUp) {
                // Up goes to the previous page; any other direction goes to the next.
                if (isUp)
                    prevPage();
                else
                    nextPage();
            }

            @Override
            public void onEnabledChanged(boolean isMinus) {
                // Example: scale 0.6 minus one step gives about 0.4, below 0.5, so scale becomes
                // 0.5 and a toast says it cannot shrink further. At 2.9, plus one step gives 3.1,
                // which is clamped to 3.
                if (isMinus) {
                    scale -= SCALE_STEP;
                    if (scale < MIN_SCALE) {
                        scale = MIN_SCALE;
                        Toast.makeText(getContext(), "不能再缩小了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    scale += SCALE_STEP;
                    if (scale > MAX_SCALE) {
                        scale = MAX_SCALE;

                        Toast.makeText(getContext(), "不能再放大了", Toast.LENGTH_SHORT).show();
                    }
                }
                // Applies the zoom locally first, then may notify the host so others can mirror
                // it.
                applyScale();
                notifyScaleChanged();
            }

            @Override
            public void onRefresh() {
                // Without a listener nothing happens and the button stays enabled. With one, the
                // button stays disabled until setOnRefreshEnable(true) is called.
                if (controlSizeListener != null) {
                    controlSizeListener.onRetry();
                    setOnRefreshEnable(false);
                }
            }
        });

        loadingLayout = findViewById(R.id.layout_loading);
        loadingFailedLayout = findViewById(R.id.fl_loading_failed);
        pptLoadingView = findViewById(R.id.ppt_loading);

        CCGlide.with(context).asGif().load(R.mipmap.group_join_loading).into(pptLoadingView);
        pptRetryBtn = findViewById(R.id.btn_ppt_retry);
        pptRetryBtn.setOnClickListener(this);

        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topControlZone = findViewById(R.id.topControlZone);
        topMinimizeBtn = findViewById(R.id.top_minimize_btn);
        topMaximizeBtn = (ImageView) findViewById(R.id.top_maximize_btn);

        docPaintView = findViewById(R.id.ccDocPaintView);

        docPaintView.setH5TotlePageListener(new DocWebView.H5TotlePageListener() {
            @Override
            public void getH5TotlePage(final int totlePage) {
                // Waits 100 ms on the main thread, then stores the H5 page total in DocInfo and
                // refreshes the label, which shows currentPage plus one.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Tools.log("DocWebView", "getH5TotlePage?totlePage=" + totlePage);
                        docPaintView.getDocInfo().setPageTotalNum(totlePage);
                        updatePageNumber(currentPage + 1, totlePage);
                    }
                }, 100);
            }

            @Override
            public void onAimate(int currentStep) {
                // Forwards the H5 animation step together with the current document id, name and
                // page.
                docPaintView.pptAnimationChange(docPaintView.getDocInfo().getDocId(), docPaintView.getDocInfo().getName(), currentStep, currentPage);
            }

            @Override
            public void onFilp(final int currentPage, String docName, int step) {
                // Moves the paint view first, then records the page. The label update is pushed to
                // the UI thread, which is why the context must be an Activity.
                docPaintView.changePage(currentPage, docName, step);
                UIDocView.this.currentPage = currentPage;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePageNumber(UIDocView.this.currentPage + 1, docPaintView.getDocInfo().getPageTotalNum());
                    }
                });
            }

            @Override
            public void onHandleEventData(String data) {
                // Raw H5 event data is passed straight to the room client's socket.
                CCAtlasClient.getInstance().socketHandleEventData(data);
            }

        });
        docParent = findViewById(R.id.doc_parent);

        topMinimizeBtn.setOnClickListener(this);
        topMaximizeBtn.setOnClickListener(this);
        // docParent also sends its clicks here, but onClick has no branch for it, so those clicks
        // end there.
        docParent.setOnClickListener(this);
        findViewById(R.id.top_close_btn).setOnClickListener(this);

        // 大班课中角色 7 禁用翻页控制
        if(CCAtlasClient.getInstance().isBigRoom() && CCAtlasClient.getInstance().getRole() == 7){
            enablePageChange(false);
        }

        previewRecyclerView = (RecyclerView) findViewById(R.id.doc_preview_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        previewRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) previewRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        previewAdapter = new DocPreviewAdapter(context);
        previewList = new ArrayList<>();
        currentPage = 0;
        previewAdapter.setItems(previewList);
        previewRecyclerView.setAdapter(previewAdapter);
        previewRecyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(previewRecyclerView, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder viewHolder) {
                int position = previewRecyclerView.getChildAdapterPosition(viewHolder.itemView);
                // Tapping the thumbnail of the page already shown is ignored; any other tap
                // selects that page and moves the document.
                if (currentPage == position)
                    return;

                selectPage(position, true);
            }
        }));

        docPaintView.setDocIDListener(new CCDocPaintView.DocIDListener() {
            @Override
            public void getDocID() {
                // Copies the id reported by the paint view into docId before forwarding it, so
                // getDocID returns the same value.
                docId = docPaintView.getDocId();
                if (null != docIdListener) {
                    docIdListener.onDocIdReceived(docId);
                }
            }
        });

        // Starts with title-bar taps ignored and paging disabled. setGestureEnabled(true) here
        // also creates the binder that the scale and scroll getters rely on.
        setBottomControl(false);
        setPageChangeControl(false);
        setGestureEnabled(true);
    }

    /**
     * Moves the thumbnail highlight from currentPage to position, then updates currentPage and the
     * label. With update false only the UI follows, as in jumpToPage; with true the paint view
     * also changes page.
     */
    private void selectPage(int position, boolean update) {
        try {
            // Highlight updates are skipped while the thumbnail list has not been built. An
            // out-of-range position throws IndexOutOfBoundsException, which is caught below and
            // leaves currentPage unchanged.
            if (!previewList.isEmpty()) {
                DocPreviewBean previewBean = previewList.get(currentPage);
                previewBean.setSelected(false);
                previewAdapter.setItem(currentPage, previewBean);
                previewBean = previewList.get(position);
                previewBean.setSelected(true);
                previewAdapter.setItem(position, previewBean);
            }
            currentPage = position;
            // Position 0 is shown as page 1.
            updatePageNumber(currentPage + 1, docPaintView.getTotalPage());
            if (update)
                docPaintView.changePage(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyScale() {
        gestureViewBinder.setScale(scale);
    }

    /**
     * Builds the thumbnail list from the document's image URLs the first time it opens, then flips
     * visibility on each call.
     */
    private void togglePreview() {
        if (!selectPageEnable) {
            Tools.log("canSelectPage false");
            return;
        }

        if (previewList.isEmpty()) {
            //页面图片展示列表
            DocInfo docInfo = docPaintView.getDocInfo();
            for (int i = 0; i < docInfo.getAllImgUrls().size(); i++) {
                DocPreviewBean bean = new DocPreviewBean();
                // Pages are numbered from 1, and the thumbnail whose index equals DocInfo's
                // position starts selected. Example: with three images and position 1, page 2 is
                // highlighted.
                bean.setPage(i + 1);
                bean.setUrl(docInfo.getAllImgUrls().get(i));
                bean.setSelected(i == docInfo.getPosition());
                previewList.add(bean);
            }
            previewAdapter.notifyDataSetChanged();
        }

        // The assignment inside the condition flips previewShowing and tests the new value.
        if (previewShowing = (!previewShowing)) {
            previewRecyclerView.setVisibility(VISIBLE);
        } else {
            previewRecyclerView.setVisibility(GONE);
        }
    }

    private void notifyScaleChanged() {
        // Zoom changes reach the listener only for roles 0 or 4, and only while the room's
        // docZoomSwitch is 1.
        if ((CCAtlasClient.getInstance().getRole() == 0
                || CCAtlasClient.getInstance().getRole() == 4)
                && (CCAtlasClient.getInstance().getInteractBean().getDocZoomSwitch() == 1)) {
            if (controlSizeListener != null) {
                controlSizeListener.onZoomChanged();
            }
        }
    }

    /**
     * Applies a remote zoom and offset on the UI thread through the paint view's queue. The s
     * field is a percentage: 150 becomes 1.5 and is applied, while 40 becomes 0.4 and is ignored.
     * The offset is applied only when s is at least 100, so 400 moves the view but keeps the
     * current scale.
     */
    public void applyOffset(DomVideoBean.ValueBean.DataBean.Offset offset) {
        Tools.log(TAG, "offset " + offset.toString());
        if (null != docPaintView) {
            docPaintView.post(new Runnable() {
                @Override
                public void run() {
                    float newScale = offset.getS() / 100f;
                    if (newScale >= MIN_SCALE && newScale <= MAX_SCALE) {
                        scale = newScale;
                        applyScale();
                    }

                    if (offset.getS() >= 100) {
                        gestureViewBinder.offset(offset.getX(), offset.getY());
                    }
                }
            });
        }
    }

    /**
     * This and the next two notify methods only forward to the listener, and do nothing when none
     * is set.
     */
    public void notifyMinimize(boolean minimize) {
        if (controlSizeListener != null) {
            controlSizeListener.onMinimizeChanged(minimize);
        }
    }

    public void notifyPageTurn(boolean pageTurn) {
        if (controlSizeListener != null) {
            controlSizeListener.onPageTurnChanged(pageTurn);
        }
    }

    public void notifyAnimation(boolean animation) {
        if (controlSizeListener != null) {
            controlSizeListener.onAnimationChanged(animation);
        }
    }

    public void setGestureEnabledFlag(boolean gestureEnabledFlag) {
        setGestureEnabled(gestureEnabledFlag);
    }

    /**
     * H5 documents keep the control widget hidden even when visible is true.
     */
    public void setControlVisible(boolean visible) {
        if (!visible || isH5Ppt) {
            docControlWidget.setVisibility(GONE);
        } else {
            docControlWidget.setVisibility(VISIBLE);
        }
    }

    /**
     * Syncs the highlight and label to a page changed elsewhere, without asking the paint view to
     * change page again.
     */
    public void jumpToPage(int page) {
        selectPage(page, false);
    }

    /**
     * 设置全屏按钮图标, 目前只是动态设置默认图标跟选中图标
     */
    public void setMaximizeIcon(boolean isMaximize) {
        if (isMaximize) {
            topMaximizeBtn.setImageResource(R.mipmap.ic_doc_in_btn);
        } else {
            topMaximizeBtn.setImageResource(R.mipmap.ic_doc_out_btn);
        }
    }

    public CCDocPaintView getCCDocPaintView() {
        return docPaintView;
    }

    public String getDocID() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    /**
     * The scale and scroll getters read the binder, which exists once construction has finished.
     */
    public int getScalePercent() {
        return gestureViewBinder.getScalePercent();
    }

    public DocScrollData getScrollData() {
        return scrollData;
    }

    public String getTitle() {
        return title;
    }

    public int getXScrollPercent() {
        return gestureViewBinder.getXScrollPercent();
    }

    public int getYScrollPercent() {
        return gestureViewBinder.getYScrollPercent();
    }

    public DocMediaBean getmLatestMediaData() {
        return latestMediaData;
    }

    /**
     * Records the H5 flag that enablePageChange, setControlVisible and setPageChangeControl read.
     * H5 documents lose refresh, zoom controls and paging. Others keep zoom and show refresh only
     * when it is requested and the room is live.
     */
    public void handleDocControlState(boolean isH5PPt, boolean isShowRefresh) {
        Tools.log(TAG, "handleDocControlState isH5PPt=" + isH5PPt + " isShowRefresh=" + isShowRefresh);
        isH5Ppt = isH5PPt;
        if (isH5PPt) {
            docControlWidget.setRefreshVisible(false);
            docControlWidget.setScaleControlVisible(false);
            enablePageChange(false);
        } else {
            docControlWidget.setRefreshVisible((isShowRefresh && CCAtlasClient.getInstance().isRoomLive()));
            docControlWidget.setScaleControlVisible(true);
        }
    }

    public boolean isLoadHistoryMedia() {
        return loadHistoryMedia;
    }

    /**
     * Advances one step or one page depending on document type and mode, throttled by
     * lastPageTurnTime.
     */
    public void nextPage() {
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division by 1000 turns gaps of 0 to 999 ms into 0, and those turns are dropped;
        // gaps of 1000 ms or more proceed. The first call passes because lastPageTurnTime starts
        // at 0.
        long diffTime = (currentTimeMillis - lastPageTurnTime) / 1000;
        if (diffTime < 1) {
            return;
        }
        lastPageTurnTime = currentTimeMillis;
        DocInfo docInfo = docPaintView.getDocInfo();
        if (docInfo != null) {
            if (docInfo.getDocType() == 5) {
                // H5PPT类型
                docInfo.getStep();
                // The web content handles the step itself through its nextAnim() script.
                docPaintView.controlH5Ppt("nextAnim()");
            } else if(docInfo.getDocType() == 6){
                // Moves one page forward unless already on the last page or the id is the literal
                // WhiteBorad. The log records the new zero-based page.
                if (currentPage < docInfo.getPageTotalNum() - 1 && docInfo.getDocId().equals("WhiteBorad") == false) {
                    docPaintView.changePage(currentPage + 1);
                    CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage + 1,docId);
                }
            } else {
                // A non-zero docMode steps through animations. The total and current step are
                // fetched asynchronously, and the current-step callback decides whether to animate
                // or turn the page.
                if (docInfo.getDocMode() != 0) {
                    docPaintView.getTotalStep(new CCValueCallback() { // 获取总步数
                        @Override
                        public void onReceiveValue(Object s) {
                            handleTotalStep((String) s);
                        }

                        private void handleTotalStep(String totalStepValue) {
                            if (totalStepValue != null) {
                                try {
                                    // Stored in the field so the current-step callback can compare
                                    // against it; a non-numeric value leaves the previous total in
                                    // place.
                                    totalStep = Integer.valueOf(totalStepValue);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    docPaintView.getCurrentStep(new CCValueCallback() { // 获取当前步数
                        @Override
                        public void onReceiveValue(Object s) {
                            handleCurrentStep((String) s);
                        }

                        private void handleCurrentStep(String currentStep) {
                            if (currentStep != null) {
                                try {
                                    // Example: current step 2 gives step 3. With totalStep 3 the
                                    // page turns, unless it is the last page; with totalStep 5 the
                                    // animation moves to step 3 of the same page.
                                    Integer step = Integer.valueOf(currentStep) + 1;
                                    if (step >= totalStep) {
                                        if (currentPage == docInfo.getPageTotalNum() - 1) {
                                            return;
                                        }
                                        docPaintView.changePage(currentPage + 1);
                                        CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage + 1,docId);
                                    } else {
                                        docPaintView.pptAnimationChange(docInfo.getDocId(), docInfo.getName(), step, currentPage);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    // Documents with docMode 0 turn whole pages, using the same last-page and
                    // WhiteBorad checks as type 6.
                    if (currentPage < docInfo.getPageTotalNum() - 1 && docInfo.getDocId().equals("WhiteBorad") == false) {
                        docPaintView.changePage(currentPage + 1);
                        CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage + 1,docId);
                    }
                }
            }
        }
    }

    /**
     * Mirror of nextPage that shares its throttle timestamp, so a previous turn within a second of
     * a next turn is dropped.
     */
    public void prevPage() {
        long currentTimeMillis = System.currentTimeMillis();
        long diffTime = (currentTimeMillis - lastPageTurnTime) / 1000;
        if (diffTime < 1) {
            return;
        }
        lastPageTurnTime = currentTimeMillis;
        DocInfo docInfo = docPaintView.getDocInfo();
        if (docInfo != null) {
            if (docInfo.getDocType() == 5) {
                // H5PPT类型
                docInfo.getStep();
                // The web content steps back through its own prevAnim() script.
                docPaintView.controlH5Ppt("prevAnim()");
            } else if(docInfo.getDocType() == 6){
                // Moves back one page unless already on the first page or the id is WhiteBorad.
                if (currentPage > 0 && docInfo.getDocId().equals("WhiteBorad") == false) {
                    docPaintView.changePage(currentPage - 1);
                    CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage - 1,docId);
                }
            } else {
                if (docInfo.getDocMode() != 0) {
                    docPaintView.getTotalStep(new CCValueCallback() { // 获取总步数
                        @Override
                        public void onReceiveValue(Object s) {
                            handleTotalStep((String) s);
                        }

                        private void handleTotalStep(String totalStepValue) {
                            if (totalStepValue != null) {
                                try {
                                    totalStep = Integer.valueOf(totalStepValue);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    docPaintView.getCurrentStep(new CCValueCallback() { // 获取当前步数
                        @Override
                        public void onReceiveValue(Object s) {
                            handleCurrentStep((String) s);
                        }

                        private void handleCurrentStep(String currentStep) {
                            if (currentStep != null) {
                                try {
                                    // Example: current step 0 gives -1, so the previous page loads
                                    // unless this is page 0; current step 3 animates back to step
                                    // 2.
                                    int step = Integer.valueOf(currentStep) - 1;
                                    if (step < 0) {
                                        if (currentPage == 0) {
                                            return;
                                        }
                                        docPaintView.changePage(currentPage - 1);
                                        CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage - 1,docId);
                                    } else {
                                        docPaintView.pptAnimationChange(docInfo.getDocId(), docInfo.getName(), step, currentPage);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    if (currentPage > 0 && docInfo.getDocId().equals("WhiteBorad") == false) {
                        docPaintView.changePage(currentPage - 1);
                        CCYktLogManager.onFlipDocLog(docInfo.getName(),currentPage - 1,docId);
                    }
                }
            }
        }
    }

    /**
     * Hides the list only when togglePreview had marked it as showing.
     */
    public void hidePreview() {
        if (previewShowing) {
            previewRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Returns zoom to 1, resets the binder's group and back layout, then turns gestures off. Call
     * setGestureEnabledFlag(true) to allow them again.
     */
    public void resetScale() {
        scale = 1F;
        applyScale();

        gestureViewBinder.setFullGroup(true);
        gestureViewBinder.setBigBack();
        setGestureEnabledFlag(false);
    }

    /**
     * Cancels the pending load timeout on the UI thread, so the context must be an Activity.
     */
    public void onPptLoadingComplete() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(pptLoadTimeoutRunnable);
                Tools.log(TAG, "pptLoadingCompelet");
            }
        });
    }

    /**
     * Reached from the timeout runnable or called directly. It removes any pending timeout so it
     * cannot fire again, then logs the document and page.
     */
    public void showPptLoadingFailed() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(pptLoadTimeoutRunnable);
                Tools.log(TAG, "showPPtLoadingFailed docId = " + docId + ",currentPage = " + currentPage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry is handled before the bottomControl check, so it works in every state.
        if (id == R.id.btn_ppt_retry) {
            if (controlSizeListener != null) {
                controlSizeListener.onRetry();
            }
        }

        if (!bottomControl) {
            return;
        }

        if (id == R.id.top_minimize_btn) {
            notifyMinimize(true);
        } else if (id == R.id.top_maximize_btn) {
            if (controlSizeListener != null) {
                controlSizeListener.onMaximizeChanged(true);
            }
        } else if (id == R.id.top_close_btn) {
            if (controlSizeListener != null) {
                controlSizeListener.onClose();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the timeout keeps it from firing for a view that is no longer attached.
        handler.removeCallbacks(pptLoadTimeoutRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Tools.log(TAG, "onTouchEvent");
        return super.onTouchEvent(event);
    }

    public void setBottomControl(boolean enable) {
        bottomControl = enable;
    }

    public void setCanMove(boolean canMove) {
        // In moving mode docParent is made non-clickable; otherwise it stays clickable.
        docParent.setClickable(!canMove);
    }

    public void setControlSizeListener(ControlSizeListener listener) {
        controlSizeListener = listener;
    }

    public void setDocID(String docId) {
        this.docId = docId;
        // Keeps the field and the paint view's id in step.
        docPaintView.setDocId(this.docId);
    }

    public void setDocIDListener(OnDocIdListener listener) {
        docIdListener = listener;
    }

    public void setDocPaintTools(int tool) {
        Tools.log(TAG, "setDocPaintTools " + tool);
        paintTool = tool;
        // Tools -1, 8 and 6 let docParent intercept touches and let the binder scroll; any other
        // tool turns both off. The value is also kept in paintTool for the tap-to-turn check.
        if (tool == -1 || tool == 8 || tool == 6) {
            docParent.setIntercept(true);
            if (gestureViewBinder != null) {
                gestureViewBinder.setCanScroll(true);
            }
        } else {
            docParent.setIntercept(false);
            if (gestureViewBinder != null) {
                gestureViewBinder.setCanScroll(false);
            }
        }
    }

    public void setDocTitle(String title) {
        topTitle.setText(title);
        this.title = title;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setLatestMediaData(DocMediaBean latestMediaData) {
        this.latestMediaData = latestMediaData;
    }

    public void setLoadHistoryMedia(boolean loadHistoryMedia) {
        this.loadHistoryMedia = loadHistoryMedia;
    }

    public void setOnRefreshEnable(boolean enable) {
        docControlWidget.setRefreshEnable(enable);
    }

    public void setPageChangeControl(boolean canSelect) {
        // For roles other than 4 and 0, paging needs canSelect, a non-H5 document, a non-null
        // interaction bean and its allow_page_switch flag. For roles 0 and 4, only canSelect and a
        // non-H5 document count. Example: another role with canSelect true and allow_page_switch
        // false ends up disabled.
        if (CCAtlasClient.getInstance().getRole() != 4
                && CCAtlasClient.getInstance().getRole() != 0) {
            enablePageChange((canSelect == false || isH5Ppt == true ? false : true)
                    && !(CCAtlasClient.getInstance().getInteractBean() == null
                    || !CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()));
            // The log call is wrapped because getInteractBean() may be null here, a case the
            // condition above allows.
            try {
				Tools.log(TAG, "setPageChangeControl CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()" + (CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()) + "& isH5PPt = " + isH5Ppt);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else {
            enablePageChange(!(canSelect == false || isH5Ppt == true));
        }
    }

    public void setScrollData(DocScrollData data) {
        this.scrollData = data;
    }

    public void setSelectPageEnable(boolean enable) {
        this.selectPageEnable = enable;
    }

    public void setTopControlShow(boolean visible) {
        topControlZone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopControlStatus(boolean isLarge) {
        if (isLarge) {    //全屏下隐藏相应操作图标
            topMinimizeBtn.setVisibility(GONE);
            topMaximizeBtn.setVisibility(GONE);
        } else {
            topMinimizeBtn.setVisibility(VISIBLE);
            topMaximizeBtn.setVisibility(VISIBLE);
        }
    }

    public void setTopLayoutShow(boolean visible) {
        topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Restarts the load timeout on the UI thread. Non-zero configured values are seconds, so 10
     * gives 10000 ms. Removing first keeps at most one timeout pending.
     */
    public void showLoading() {
        Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int renderTimeOut = CCAtlasClient.getInstance().getInteractBean().getDp_renderer_timeout();
                if (renderTimeOut == 0) { // 未配置时默认 15 秒
                    renderTimeOut = 15 * 1000;
                } else {
                    renderTimeOut *= 1000;
                }
                handler.removeCallbacks(pptLoadTimeoutRunnable);
                handler.postDelayed(pptLoadTimeoutRunnable, renderTimeOut);
                Tools.log(TAG, "showLoading");
            }
        });
    }

    /**
     * Host-side callbacks. Every call from this view is guarded by a null check, so a host may
     * leave the listener unset.
     */
    public interface ControlSizeListener {

        void onMinimizeChanged(boolean minimize);

        void onPageTurnChanged(boolean pageTurn);

        void onAnimationChanged(boolean animation);

        void onMaximizeChanged(boolean maximize);

        void onClose();

        void onRestore();

        void onMinimizeRequest();

        void onRetry();

        void onZoomChanged();
    }

    /**
     * Receives the document id whenever the paint view reports one.
     */
    public interface OnDocIdListener {

        void onDocIdReceived(String docId);
    }
}
