/*
 * Shows a scrollable whiteboard of strokes, shapes, text and images and keeps it in step with the
 * room through CCAtlasClient. Local strokes from CCDrawView and edits from child views become
 * CCCoursewareInfo records. These are added locally and sent out through sendInfo only while
 * drawing is allowed. Remote records, history snapshots and page loads all pass through applyInfo,
 * which adds, updates or removes child views by path id. Page height comes from the first layout
 * pass, and getWindowPage and scrollToPage convert between scroll offset and fractional page
 * numbers. Whiteboard type 3 turns on multi-page mode with prefetching, a flip bar and a timed
 * page tip.
 */
package com.bokecc.room.drag.view.drawboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.CoursewareDetailRequest;
import com.bokecc.room.drag.common.network.CoursewareSnapshotRequest;
import com.bokecc.room.drag.view.drawboard.listener.CoursewareClickListener;
import com.bokecc.room.drag.view.drawboard.network.HdbDetailRequest;
import com.bokecc.room.drag.view.drawboard.network.SnapshotRequest;
import com.bokecc.room.drag.view.drawboard.network.SnapshotResult;
import com.bokecc.room.drag.view.drawboard.widget.CCBaseCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCBrushCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCCircleCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCImageCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCTextCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CoursewareEditListener;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.callback.CCOnCoursewareListener;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：课件展示View
 */
public class CCCoursewareView extends FrameLayout {
    private final String TAG = "CCCoursewareView";
    private CCScrollView scrollView;
    private FrameLayout pageContainer;
    private View flipView;
    private TextView tipView;
    private CCDrawView drawView;
    private TextView pageText;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private CoursewareClickListener textClickListener;

    /**
     * Every child view created by addCoursewareView, in insertion order. findViewByPathId searches
     * it linearly, so each removal path takes a view out of both this list and pageContainer.
     */
    private List<CCBaseCoursewareView> coursewareViews = new ArrayList<>();
    /**
     * In practice holds at most one view, because setViewSelected swaps out the previous one.
     * deselectView relies on this and only looks at index 0.
     */
    private List<CCBaseCoursewareView> selectedViews = new LinkedList<>();
    /**
     * Gates touch dispatch, outgoing messages in sendInfo and the child views' canEdit. It starts
     * false, so the board ignores touches until setPaintEnabled(true, ...) is called.
     */
    private boolean allowDraw;
    /**
     * Pixel height of one page, taken from this view's height in waitForLayout. It stays 0 until
     * the first layout pass.
     */
    private int pageHeight = 0;
    /**
     * Stays 1 unless the whiteboard type is 3. In that case it is read from the interact bean and
     * clamped to at least 1.
     */
    private int pageCount = 1;

    /**
     * Read once at construction. The value 3 enables paging, prefetching and the flip bar.
     */
    private int whiteboardType = 0;
    /**
     * Values of CCCoursewareInfo.getMode compared in addCoursewareView to choose which child view
     * class to build.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;
    public static final int MODE_9 = 9;
    public static final int MODE_10 = 10;

    /**
     * Maps a page number to the records fetched for it. A present key means that page was already
     * fetched, so onScrollStop won't request it again.
     */
    private HashMap<Integer, List<CCCoursewareInfo>> pageCache = new HashMap<>();
    /**
     * Raised by onScrollStart and by the flip buttons. While it is true, scrolling updates the
     * page tip. The next scroll stop sends one "wheel" message and lowers it.
     */
    private boolean needsPageSync = false;

    public CCCoursewareView(Context context) {
        super(context);
        initViews();
    }

    public CCCoursewareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CCCoursewareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Reads the board type and page count before building views, because setFlipBtnBg and the
     * layout sizing in waitForLayout both use pageCount.
     */
    private void initViews() {
        whiteboardType = CCAtlasClient.getInstance().getInteractBean().getWhiteboardType();
        if (whiteboardType == 3) {
            pageCount = CCAtlasClient.getInstance().getInteractBean().getWhiteboardPage();
            // A page count of 0 or less from the server becomes 1, so the board always has at
            // least one page.
            if (pageCount < 1) {
                pageCount = 1;
            }
        }
        // setupViews must run first, because the listener callbacks use scrollView, pageContainer
        // and tipView.
        setupViews();
        registerListener();
    }

    private void setupViews() {
        // The layout listener is registered before pageContainer exists. This works because
        // pageContainer is only read when the layout pass fires, and by then this method has
        // assigned it.
        waitForLayout(null);
        // scrollView holds a wrapper FrameLayout that holds pageContainer. waitForLayout later
        // sets pageContainer's height to pageHeight * pageCount, which gives the scrollable range.
        scrollView = new CCScrollView(getContext());
        scrollView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        scrollView.setFillViewport(true);
        scrollView.setOnScrollListener(new CCScrollView.ScrollListener() {
            @Override
            public void onScrolled(int dy) {
                // A single-page board has no page to report.
                if (pageCount == 1) {
                    return;
                }
                if (needsPageSync) {
                    float page = getWindowPage();
                    showPageTip(page);
                }
            }

            @Override
            public void onScrollStart() {
                needsPageSync = true;
            }

            @Override
            public void onScrollStop() {
                if (pageCount == 1) {
                    return;
                }
                // The cast truncates, so a window page of 2.7 counts as page 2.
                int curPage = (int) getWindowPage();
                // 缓存前一页，当前页，后一页
                int page0 = 0;
                int page1 = 0;
                int page2 = 0;
                // Picks the current page and its neighbours. With 5 pages: curPage 3 gives 2,3,4;
                // curPage 1 gives 1,2; curPage 5 gives 4,5.
                if (curPage > 1 && curPage < pageCount) {
                    page0 = curPage - 1;
                    page1 = curPage;
                    page2 = curPage + 1;
                } else if (curPage <= 1) {
                    page0 = 1;
                    page1 = 2;
                } else if (curPage >= pageCount) {
                    page1 = pageCount - 1;
                    page2 = pageCount;
                }
                // Builds a comma-separated list of only the uncached pages. For example "2,4" when
                // page 3 is cached, or "1,2," at the start of the board, since page2 stays 0
                // there.
                StringBuilder builder = new StringBuilder();
                if (page0 > 0 && pageCache.get(page0) == null) {
                    builder.append(page0 + ",");
                }
                if (page1 > 0 && pageCache.get(page1) == null) {
                    builder.append(page1 + ",");
                }
                if (page2 > 0 && pageCache.get(page2) == null) {
                    builder.append(page2);
                }
                if (builder.length() > 0) {
                    loadPageHistory(builder.toString());
                }
                // Reports the final scroll position once per user-driven scroll, as scroll offset
                // plus fractional window page.
                if (needsPageSync) {
                    needsPageSync = false;
                    CCCoursewareInfo info = new CCCoursewareInfo();
                    info.setWheelTop(scrollView.getScrollY());
                    info.setWindowPage(getWindowPage());
                    sendInfo("wheel", info);
                }
            }
        });
        FrameLayout scrollViewChild = new FrameLayout(getContext());
        scrollViewChild.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        scrollView.addView(scrollViewChild);
        addView(scrollView);

        pageContainer = new FrameLayout(getContext());
        pageContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        scrollViewChild.addView(pageContainer);
        // drawView is added to this FrameLayout on top of scrollView, not inside it, so it always
        // covers the visible window. getTopOffset gives it the scroll offset so strokes land in
        // container coordinates.
        drawView = new CCDrawView(getContext());
        drawView.setColor("#FF0000");
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        drawView.setLayoutParams(layoutParams);
        addView(drawView, layoutParams);
        drawView.setTextClickListener(new CCDrawView.TextClickListener() {
            @Override
            public void onTextClick(int x, int y) {
                // Only the click itself is forwarded; the x and y coordinates are dropped.
                if (textClickListener != null) {
                    textClickListener.onClick();
                }
            }
        });
        drawView.setDrawCompleteListener(new CCDrawView.DrawCompleteListener() {
            @Override
            public void onDrawComplete(JSONObject info) {
                // Wraps the finished stroke JSON as an "add" record. It stamps the truncated page,
                // the fractional window page and the scroll offset, adds the view locally, then
                // sends it while the room is live. sendInfo also requires allowDraw.
                Tools.log(TAG, "onCourseware?type=add&data=" + info);
                CCCoursewareInfo coursewareInfo = new CCCoursewareInfo("add", info);
                coursewareInfo.setPage((int) (getWindowPage()));
                coursewareInfo.setWindowPage(getWindowPage());
                coursewareInfo.setWheelTop(scrollView.getScrollY());
                addCoursewareView(coursewareInfo);
                if (CCAtlasClient.getInstance().isRoomLive()) {
                    sendInfo("add", coursewareInfo);
                }
            }

            @Override
            public int getTopOffset() {
                // The stroke's y coordinates are shifted by this offset, so a stroke drawn at
                // screen y 100 with scrollY 1200 is stored at container y 1300.
                return scrollView.getScrollY();
            }
        });
        // 滑动提示
        tipView = new TextView(getContext());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        tipView.setLayoutParams(layoutParams2);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(16);
        int padding = Tools.dipToPixel(10f);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setBackgroundResource(R.drawable.cc_board_tip_bg);
        addView(tipView);
        tipView.setVisibility(GONE);
        // 歴史消息翻页提示
        flipView = LayoutInflater.from(getContext()).inflate(R.layout.cc_board_flippage_layout, null);
        prevButton = flipView.findViewById(R.id.cc_board_flipboard_btn1);
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip clicks are ignored while the page tip is visible, that is, within 2 seconds
                // of the last page change.
                if (tipView.getVisibility() == View.GONE) {
                    // The window page is truncated first. From page 2.5, prev goes to page 1 and
                    // next goes to page 3.
                    int page = (int) getWindowPage();
                    if (page > 1) {
                        page--;
                        setFlipBtnBg(page);
                        scrollToPage(page);
                        // Makes the scroll stop caused by this jump send a "wheel" message to the
                        // room.
                        needsPageSync = true;
                    }
                }
            }
        });
        nextButton = flipView.findViewById(R.id.cc_board_flipboard_btn2);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipView.getVisibility() == View.GONE) {
                    int page = (int) getWindowPage();
                    if (page < pageCount) {
                        page++;
                        setFlipBtnBg(page);
                        scrollToPage(page);
                        needsPageSync = true;
                    }
                }
            }
        });
        pageText = flipView.findViewById(R.id.cc_board_flipboard_tv);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams3.setMargins(0, 0, Tools.dipToPixel(10f), Tools.dipToPixel(10f));
        flipView.setLayoutParams(layoutParams3);
        addView(flipView);
        // allowDraw is still false during construction, so this hides the flip bar.
        // setPaintEnabled shows it later.
        if (allowDraw && whiteboardType == 3) {
            flipView.setVisibility(View.VISIBLE);
        } else {
            flipView.setVisibility(View.GONE);
        }
        // Starts the label at "1/pageCount" with the prev button drawn disabled.
        setFlipBtnBg(1);
    }

    /**
     * Fetches the saved board state, only while the room is live and both room id and live id are
     * non-empty. Type 3 gets a per-page snapshot plus the saved window page. Other types get a
     * flat record list. Every record is replayed through applyInfo, whose "add" case skips path
     * ids already shown.
     */
    private void getHistory() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            return;
        }
        String roomId = CCAtlasClient.getInstance().getRoomId();
        String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
        if (roomId == null || roomId.length() == 0 || liveId == null || liveId.length() == 0) {
            return;
        }
        if (whiteboardType == 3) {
            SnapshotRequest request = new SnapshotRequest(roomId, liveId, new CCRequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleSnapshot((SnapshotResult) obj);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Tools.log("获取快照失败：" + msg);
                }

                private void handleSnapshot(SnapshotResult result) {
                    if (result != null) {
                        Map<Integer, List<CCCoursewareInfo>> map = result.getPages();
                        Iterator<Map.Entry<Integer, List<CCCoursewareInfo>>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<CCCoursewareInfo>> entry = iterator.next();
                            int page = entry.getKey();
                            List<CCCoursewareInfo> list = entry.getValue();
                            // Caching each snapshot page stops onScrollStop from requesting it
                            // again.
                            pageCache.put(page, list);
                            for (int i = 0; i < list.size(); i++) {
                                CCCoursewareInfo coursewareInfo = list.get(i);
                                applyInfo(coursewareInfo);
                            }
                        }
                        // Scrolls only after all pages are replayed, then syncs the flip bar label
                        // and shows the tip for the saved page.
                        scrollToPage(result.getWindowPage());
                        setFlipBtnBg((int) result.getWindowPage());
                        showPageTip(result.getWindowPage());
                    }
                }
            });
        } else {
            CoursewareSnapshotRequest request = new CoursewareSnapshotRequest(roomId, liveId, new CCRequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleList((List<CCCoursewareInfo>) obj);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Tools.log("获取快照失败：" + msg);
                }

                private void handleList(List<CCCoursewareInfo> list) {
                    // Replays records in server order, so later move, scale or delete records act
                    // on views that earlier records added.
                    for (int i = 0; i < list.size(); i++) {
                        CCCoursewareInfo cs = list.get(i);
                        applyInfo(cs);
                    }
                }
            });
        }
    }

    /**
     * Sets the label to "page/pageCount". It draws prev as disabled on page 1 and next as disabled
     * on the last page; with one page both are disabled. The buttons stay clickable, and their
     * handlers do the bounds check.
     */
    private void setFlipBtnBg(int page) {
        pageText.setText(page + "/" + pageCount);
        prevButton.setBackgroundResource(page == 1 ? R.mipmap.cc_board_flipboard_pre_dis : R.drawable
                .cc_board_flippage_pre_selector);
        nextButton.setBackgroundResource(page == pageCount ? R.mipmap.cc_board_flipboard_next_dis :R.drawable
                .cc_board_flippage_next_selector);
    }

    /**
     * Clears the highlight of the first selected view and drops it from the selection. An empty
     * selection is a no-op.
     */
    private void deselectView() {
        if (selectedViews.size() > 0) {
            CCBaseCoursewareView view = selectedViews.get(0);
            view.setDrawStroke(false);
            selectedViews.remove(view);
        }
    }

    /**
     * Replaces the client's single courseware listener. It is called at construction and again in
     * onAttachedToWindow, so a re-attached view takes the listener back after onDetachedFromWindow
     * cleared it.
     */
    private void registerListener() {
        CCAtlasClient.getInstance().setCoursewareListener(new CCOnCoursewareListener() {
            @Override
            public void loadCourseware(String contentId, String docType, boolean clearAll) {
                // Clears without broadcasting, so a remote reload isn't echoed back to the room.
                if (clearAll) {
                    clearAll(false);
                }
                loadCoursewareList(contentId, docType);
            }

            @Override
            public void receiveCoursewareItem(CCCoursewareInfo info) {
                applyInfo(info);
                if (info != null) {
                    // 注意：此处window page是double型
                    double page = info.getWindowPage();
                    // Scrolls on any fractional difference, but shows the tip only when the whole
                    // page number changes. For example, local 2.3 and remote 2.8 scroll without a
                    // tip.
                    if (page > 0 && page != getWindowPage()) {
                        // 滑动到指定页数
                        scrollToPage(page);
                    }
                    if (page > 0 && (int) page != (int) getWindowPage()) {
                        // 进行页数的提示
                        showPageTip(page);
                    }
                }
            }

            @Override
            public void receiveWheel(double page) {
                // Follows a remote scroll and always shows the tip, even when the page is
                // unchanged.
                scrollToPage(page);
                showPageTip(page);
            }
        });
    }

    /**
     * Fetches a document's records by id and doc type and replays each through applyInfo. On
     * failure it shows a toast with the server message.
     */
    private void loadCoursewareList(final String coursewareId, final String docType) {
        String roomId = CCAtlasClient.getInstance().getRoomId();
        CoursewareDetailRequest request = new CoursewareDetailRequest(roomId,
                coursewareId, docType, new CCRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleCoursewareList((List<CCCoursewareInfo>) obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                Tools.showToast(Tools.getString(R.string.cc_saas_get_kejian_fail) + msg);
            }

            private void handleCoursewareList(List<CCCoursewareInfo> list) {
                for (int i = 0; i < list.size(); i++) {
                    CCCoursewareInfo cs = list.get(i);
                    applyInfo(cs);
                }
            }
        });
    }

    /**
     * Adds a one-shot global layout listener that removes itself on the first pass. It records
     * this view's height as pageHeight, sizes pageContainer to pageHeight * pageCount (height 600
     * with 4 pages gives 2400), then calls the callback. If the observer isn't alive, nothing
     * happens and the callback never runs.
     */
    private void waitForLayout(final CCAtlasCallBack<String> callBack) {
        ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    pageHeight = getHeight();
                    ViewGroup.LayoutParams params = pageContainer.getLayoutParams();
                    params.height = pageHeight * pageCount;
                    pageContainer.setLayoutParams(params);
                    if (callBack != null) {
                        callBack.onSuccess("");
                    }
                }
            });
        }
    }

    /**
     * Clamps the scroll offset to [0, (pageCount - 1) * pageHeight] and converts it to a 1-based
     * page rounded to one decimal. With pageHeight 600: scrollY 900 gives 1.5 and so 2.5; scrollY
     * 1000 gives 1.667, then 17, then 1.7, and so 2.7.
     */
    public float getWindowPage() {
        float scrollY = scrollView.getScrollY();
        if (scrollY < 0) {
            scrollY = 0;
        } else if (scrollY > ((pageCount - 1) * pageHeight)) {
            scrollY = ((pageCount - 1) * pageHeight);
        }
        float page = 1 + Math.round(scrollY / pageHeight * 10) / 10f;
        return page;
    }

    /**
     * Removes the view for each id in the record's pathIds from the container, the list and the
     * selection. Unknown ids are skipped. A JSON error is caught and logged, so ids before a bad
     * entry are already removed.
     */
    private void removeCoursewareViews(CCCoursewareInfo info) {
        try {
            if (info != null && info.getPathIds() != null) {
                JSONArray pathIds = info.getPathIds();
                for (int i = 0; i < pathIds.length(); i++) {
                    String pathId = pathIds.getString(i);
                    CCBaseCoursewareView view = findViewByPathId(pathId);
                    if (view != null) {
                        pageContainer.removeView(view);
                        coursewareViews.remove(view);
                        selectedViews.remove(view);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search where the first match wins. It returns null when nothing matches, including
     * for a null pathId, since equals(null) is false.
     */
    private CCBaseCoursewareView findViewByPathId(String pathId) {
        try {
            for (int i = 0; i < coursewareViews.size(); i++) {
                CCBaseCoursewareView view = coursewareViews.get(i);
                if (view != null && view.getCoursewareInfo() != null) {
                    String viewPathId = view.getCoursewareInfo().getPathId();
                    if (viewPathId != null && viewPathId.equals(pathId)) {
                        return view;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void scrollToPage(double page) {
        // Skips the scroll when the exact fractional page is already shown.
        if (page == getWindowPage()) {
            return;
        }
        // Fractional pages map into a page. Page 2.5 with pageHeight 600 gives top 900.
        int top = (int) ((page - 1) * pageHeight);
        scrollView.scrollTo(scrollView.getScrollX(), top);
    }

    private void showPageTip(double page) {
        // 数字保留1位小数，四舍五入
        float p = Math.round(page * 10) / 10f;
        tipView.setVisibility(VISIBLE);
        tipView.setText("黑板提示：当前页码" + p + "/" + pageCount);
        // The flip bar shows the truncated page, so 2.5 displays as "2/pageCount".
        setFlipBtnBg((int) p);
        // Drops any pending hide, so the tip disappears 2 seconds after the last call rather than
        // the first.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, 2 * 1000);
    }

    /**
     * 选中范围内的所有CCBaseCoursewareView
     */
    private void selectViewsInRect(int x1, int y1, int x2, int y2) {
        // Rectangle overlap test that uses translation as the top-left corner plus the view size;
        // touching edges count as overlap. Because setViewSelected keeps one selection, the last
        // overlapping view in list order ends up selected when path ids are present.
        for (CCBaseCoursewareView view : coursewareViews) {
            int left = (int) view.getTranslationX();
            int top = (int) view.getTranslationY();
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (right >= x1 && left <= x2 && bottom >= y1 && top <= y2) {
                setViewSelected(view, true);
            } else {
                setViewSelected(view, false);
            }
        }
    }

    /**
     * Deselecting clears the highlight only if the view was actually selected. Selecting replaces
     * the current selection only when both path ids are non-null and differ. Selecting the same
     * view twice, or a view without a path id, keeps the current selection.
     */
    private void setViewSelected(final CCBaseCoursewareView boundView, boolean selected) {
        if (boundView == null) {
            return;
        }
        if (!selected) {
            if (selectedViews.remove(boundView)) {
                boundView.setDrawStroke(false);
            }
            return;
        }
        if (selectedViews.size() != 0) {
            // 最多选中一个
            CCBaseCoursewareView latest = selectedViews.get(0);
            String sid1 = latest.getCoursewareInfo().getPathId();
            String sid2 = boundView.getCoursewareInfo().getPathId();
            if (sid1 == null || sid2 == null || sid1.equals(sid2)) {
                return;
            }
            selectedViews.remove(latest);
            latest.setDrawStroke(false);
        }
        selectedViews.add(boundView);
        boundView.setDrawStroke(true);
    }

    /**
     * Each callback always sends a fixed message type: "scale" for changes and finished edits,
     * "move" for selection. Each one is stamped with the current page and scroll offset
     * first.
     */
    private CoursewareEditListener actionListener = new CoursewareEditListener() {
        @Override
        public void onCoursewareChanged(CCCoursewareInfo info) {
            // The page is the truncated window page and windowPage keeps the fraction. For
            // example, 2.7 gives page 2 and windowPage 2.7.
            info.setPage((int) (getWindowPage()));
            info.setWindowPage(getWindowPage());
            info.setWheelTop(scrollView.getScrollY());
            sendInfo("scale", info);
        }

        @Override
        public void onCoursewareSelected(CCCoursewareInfo info) {
            info.setPage((int) (getWindowPage()));
            info.setWindowPage(getWindowPage());
            info.setWheelTop(scrollView.getScrollY());
            sendInfo("move", info);
        }

        @Override
        public boolean canEdit() {
            return allowDraw;
        }

        @Override
        public void onEditFinished(CCCoursewareInfo info) {
            info.setPage((int) (getWindowPage()));
            info.setWindowPage(getWindowPage());
            info.setWheelTop(scrollView.getScrollY());
            sendInfo("scale", info);
        }
    };

    /**
     * Dispatches on the record type. "add" is ignored when the path id is already shown, so
     * replayed history doesn't duplicate views. The move, scale, rotate and textEdited cases build
     * the view from the record when it isn't found. Unknown types are ignored.
     */
    private void applyInfo(CCCoursewareInfo coursewareInfo) {
        String type = coursewareInfo.getType();
        switch (type) {
            case "add":
                CCBaseCoursewareView exists = findViewByPathId(coursewareInfo.getPathId());
                if (exists == null) {
                    addCoursewareView(coursewareInfo);
                }
                break;
            case "move":
                CCBaseCoursewareView moveView = findViewByPathId(coursewareInfo.getPathId());
                if (moveView != null) {
                    moveView.applyCoursewareInfo(coursewareInfo, true);
                } else {
                    addCoursewareView(coursewareInfo);
                }
                break;
            case "scale":
                CCBaseCoursewareView scaleView = findViewByPathId(coursewareInfo.getPathId());
                if (scaleView != null) {
                    scaleView.applyCoursewareInfo(coursewareInfo, false);
                } else {
                    addCoursewareView(coursewareInfo);
                }
                break;
            case "rotate":
                CCBaseCoursewareView rotateView = findViewByPathId(coursewareInfo.getPathId());
                if (rotateView != null) {
                    rotateView.applyCoursewareInfo(coursewareInfo, false);
                } else {
                    addCoursewareView(coursewareInfo);
                }
                break;
            case "delete":
                // Removes every id listed in pathIds, not the record's own pathId.
                removeCoursewareViews(coursewareInfo);
                break;
            case "clear":
                // Clears without broadcasting, so a received clear isn't sent back.
                clearAll(false);
                break;
            case "textEdited":
                try {
                    // If the id belongs to a non-text view, the cast throws, and the catch logs it
                    // and drops the record.
                    CCTextCoursewareView textView = (CCTextCoursewareView) findViewByPathId(coursewareInfo.getPathId());
                    if (textView != null) {
                        textView.updateText(coursewareInfo);
                    } else {
                        addCoursewareView(coursewareInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Requests records for a comma-separated page list, only for type 3 while the room is live
     * with both ids present. On success each page is cached and replayed. A failure leaves the
     * pages uncached, so the next scroll stop asks for them again.
     */
    private void loadPageHistory(String pages) {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            return;
        }
        String roomId = CCAtlasClient.getInstance().getRoomId();
        String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
        if (roomId == null || roomId.length() == 0 || liveId == null || liveId.length() == 0) {
            return;
        }
        if (whiteboardType != 3) {
            return;
        }
        HdbDetailRequest request = new HdbDetailRequest(roomId, liveId, pages, new CCRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                HashMap<Integer, List<CCCoursewareInfo>> map = (HashMap<Integer, List<CCCoursewareInfo>>) obj;
                handlePages(map);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            private void handlePages(HashMap<Integer, List<CCCoursewareInfo>> map) {
                if (map != null) {
                    Iterator<Map.Entry<Integer, List<CCCoursewareInfo>>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, List<CCCoursewareInfo>> entry = iterator.next();
                        int page = entry.getKey();
                        List<CCCoursewareInfo> list = entry.getValue();
                        pageCache.put(page, list);
                        for (int i = 0; i < list.size(); i++) {
                            CCCoursewareInfo info = list.get(i);
                            applyInfo(info);
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses the view class by mode: 4 and 24 build a circle, 5 text and 50 an image. 2, 3, 11,
     * 13, 15, 21 to 23, 25 and any unknown mode build a brush. The current view size is passed as
     * the canvas size. This method doesn't check for duplicates; applyInfo's "add" case does that
     * before calling it.
     */
    private void addCoursewareView(CCCoursewareInfo coursewareInfo) {
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        final CCBaseCoursewareView boundView;
        final int mode = coursewareInfo.getMode();
        switch (mode) {
            case MODE_2:
            case MODE_3:
            default:
                boundView = new CCBrushCoursewareView(getContext(), coursewareInfo, parentWidth, parentHeight,
                        actionListener);
                break;
            case MODE_4:
            case 24:
                boundView = new CCCircleCoursewareView(getContext(), coursewareInfo, parentWidth, parentHeight,
                        actionListener);
                break;
            case MODE_5:
                boundView = new CCTextCoursewareView(getContext(), coursewareInfo, parentWidth, parentHeight,
                        actionListener);
                break;
            case 11:
            case 13:
            case 15:
            case 21:
            case 22:
            case 23:
            case 25:
                boundView = new CCBrushCoursewareView(getContext(), coursewareInfo, parentWidth, parentHeight,
                        actionListener);
                break;
            case 50:
                boundView = new CCImageCoursewareView(getContext(), coursewareInfo, parentWidth, parentHeight,
                        actionListener);
                break;
        }
        boundView.setOnClickListener(new CCBaseCoursewareView.CoursewareMoveListener() {
            @Override
            public void onCoursewareMove() {
                // Each click toggles the view's selection, using its stroke flag as the current
                // state.
                setViewSelected(boundView, !boundView.getDrawStroke());
            }
        });
        // The view goes into pageContainer, which sits inside the scroll view, so it scrolls with
        // its page while drawView stays fixed.
        pageContainer.addView(boundView);
        coursewareViews.add(boundView);
    }

    /**
     * Message 1 hides the page tip. showPageTip clears the queue before posting, so only the
     * latest timer fires.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tipView.setVisibility(GONE);
                    break;
            }
        }
    };

    /**
     * Only a board that allows drawing broadcasts, so a view-only board never sends local changes.
     * info is null for "clear".
     */
    private void sendInfo(String type, CCCoursewareInfo info) {
        if (allowDraw) {
            CCAtlasClient.getInstance().sendIMCoursewareItem(type, info);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops remote events from reaching the detached view and drops any pending tip hide.
        CCAtlasClient.getInstance().setCoursewareListener(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * When drawing isn't allowed, touches reach neither this view nor its children. That covers
     * drawView, the child views, the flip buttons and manual scrolling, so the board moves only
     * through remote wheel and record events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (allowDraw) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no child consumed the touch. Tapping empty board space clears the
        // selection.
        if (allowDraw) {
            deselectView();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Disabling also drops the selection. The flip bar is shown only when showFilp is true and the
     * board is type 3.
     */
    public void setPaintEnabled(boolean enable, boolean showFilp) {
        this.allowDraw = enable;
        if (!allowDraw) {
            deselectView();
        }
        if (showFilp && whiteboardType == 3) {
            flipView.setVisibility(View.VISIBLE);
        } else {
            flipView.setVisibility(View.GONE);
        }
    }

    public void setCurrentPaintTool(int toolType) {
        Tools.loge(TAG, "toolType: " + toolType);
        if (drawView != null) {
            drawView.setCurrentPaintTool(toolType);
        }
        // Tools 1, 2, 4 and 7 enable editing and drawView's collection. Tool 8 enables editing
        // with collection off. Tool 3 disables both. Tools 8 and 3 return early, so the final
        // deselect runs only for the others.
        if (toolType == 1
                || toolType == 4
                || toolType == 7
                || toolType == 2) {
            setPaintEnabled(true, true);
            setAllowDraw(true);
        } else if (toolType == 8) {
            setPaintEnabled(true, true);
            setAllowDraw(false);
            return;
        } else if (toolType == 3) {
            setPaintEnabled(false, true);
            setAllowDraw(false);
            return;
        } else {
            // Keeps the current allowDraw and shows the flip bar only if drawing was already
            // allowed.
            setPaintEnabled(allowDraw, allowDraw);
            setAllowDraw(false);
        }
        deselectView();
    }

    public void release() {
        if (drawView != null) {
            // Stops only drawView's handler. This view's own tip handler is cleared in
            // onDetachedFromWindow.
            drawView.releaseHandler();
        }
    }

    public void setAllowDraw(boolean isAllow) {
        // Only calls drawView.setCanCollection; the allowDraw field is set by setPaintEnabled.
        drawView.setCanCollection(isAllow);
    }

    public void setColor(String color) {
        if (drawView != null) {
            drawView.setColor(color);
        }
    }

    public void setStrokeWidth(float width) {
        if (drawView != null) {
            drawView.setStrokeWidth(width);
        }
    }

    public void setTextClickListener(CoursewareClickListener listener) {
        this.textClickListener = listener;
    }

    public void setTextSize(int size) {
        drawView.setTextSize(size);
    }

    public void resizeViews(final int width, final int height) {
        // Captures the fractional page before the layout changes. After the next pass updates
        // pageHeight it scrolls back to the same page, so page 2.5 goes from top 900 at height 600
        // to top 600 at height 400. It then passes the new canvas size to each child.
        final float page = getWindowPage();
        waitForLayout(new CCAtlasCallBack() {
            @Override
            public void onSuccess(Object obj) {
                scrollToPage(page);
                for (int i = 0; i < CCCoursewareView.this.coursewareViews.size(); i++) {
                    CCBaseCoursewareView view = CCCoursewareView.this.coursewareViews.get(i);
                    view.setCanvasSize(width, height);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void reset() {
        // Re-measures on the next layout pass and reloads history. For type 3, the history
        // callback later scrolls to the saved page, overriding the scroll to page 1 below.
        waitForLayout(null);
        getHistory();
        setFlipBtnBg(1);
        scrollToPage(1);
    }

    public void deleteSelected() {
        // Collects the selected views' path ids while taking them off the screen, then removes
        // them from the list and clears the selection. One "delete" record with those ids is sent,
        // with an empty array when nothing was selected.
        JSONArray pathIds = new JSONArray();
        for (int i = 0; i < selectedViews.size(); i++) {
            CCBaseCoursewareView view = selectedViews.get(i);
            pathIds.put(view.getCoursewareInfo().getPathId());
            pageContainer.removeView(view);
        }
        coursewareViews.removeAll(selectedViews);
        selectedViews.clear();

        CCCoursewareInfo info = new CCCoursewareInfo();
        info.setPage((int) (getWindowPage()));
        info.setWindowPage(getWindowPage());
        info.setWheelTop(scrollView.getScrollY());
        info.setPathIds(pathIds);
        sendInfo("delete", info);
    }

    public void addImage(String uri, float imageWidth, float imageHeight) {
        try {
            final int parentWidth = getWidth();
            // Caps the image width at half the view width and scales the height by the same ratio.
            // With a 1000 px view and an 800x600 image, the ratio is 0.625 and the image shows as
            // 500x375.
            final int nwidth = parentWidth / 2;
            float sizeRatio = 1f;
            if (imageWidth > nwidth) {
                sizeRatio = ((float) nwidth) / imageWidth;
            }
            float displayWidth = imageWidth * sizeRatio;
            float displayHeight = imageHeight * sizeRatio;

            // Halves the displayed size to get the centre. In the example that is (250, scrollY +
            // 187.5), which puts the image's top-left at the visible window's top-left (0,
            // scrollY).
            displayWidth /= 2;
            displayHeight /= 2;
            JSONObject data = new JSONObject();
            data.put("addCenterX", displayWidth);
            data.put("addCenterY", scrollView.getScrollY() + displayHeight);
            // 画布大小
            data.put("addCanvasW", getWidth());
            data.put("addCanvasH", getHeight());
            // 模式，图片是50
            data.put("mode", 50);
            // The path id is the pusher user id plus the current time in milliseconds, so two
            // images added in the same millisecond by one user get the same id.
            data.put("pathId", CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis());
            // 旋转角度
            data.put("angle", 0);
            // 图片左上角的坐标
            data.put("left", 0);
            data.put("top", scrollView.getScrollY() + 0);
            // 画笔宽度
            data.put("strokeWidth", 0);
            // 画笔样式
            data.put("strokeLineCap", "round");
            data.put("strokeLineJoin", "round");
            // 原始画布大小
            data.put("canvasW", getWidth());
            data.put("canvasH", getHeight());
            // 伸缩系数
            data.put("scaleX", sizeRatio);
            data.put("scaleY", sizeRatio);
            // 反转
            data.put("flipX", false);
            data.put("flipY", false);
            // 原始大小
            data.put("width", imageWidth);
            data.put("height", imageHeight);
            // 图片链接
            data.put("src", uri);

            JSONObject point = new JSONObject();
            point.put("centerX", displayWidth);
            point.put("centerY", displayHeight + scrollView.getScrollY());
            data.put("centerPoint", point);

            CCCoursewareInfo coursewareInfo = new CCCoursewareInfo("add", data);
            coursewareInfo.setPage((int) (getWindowPage()));
            coursewareInfo.setWindowPage(getWindowPage());
            coursewareInfo.setWheelTop(scrollView.getScrollY());
            // Added locally first, then broadcast while the room is live, subject to allowDraw in
            // sendInfo. Any JSON exception is caught and logged, so nothing is added.
            addCoursewareView(coursewareInfo);
            if (CCAtlasClient.getInstance().isRoomLive()) {
                sendInfo("add", coursewareInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearBoard() {
        // Clears only locally; nothing is sent to the room.
        clearAll(false);
    }

    /**
     * Removes all child views and empties both the view list and the selection. Passing true also
     * broadcasts "clear" with null info, subject to allowDraw.
     */
    public void clearAll(boolean sendToRemote) {
        pageContainer.removeAllViews();
        coursewareViews.clear();
        selectedViews.clear();
        if (sendToRemote) {
            sendInfo("clear", null);
        }
    }

    public long getLastClickTime() {
        return drawView.getLastClickTime();
    }

    public boolean hasSelection() {
        return !selectedViews.isEmpty();
    }

    public void setBoardBackground(String drawable) {
        // Passes the string unchanged to drawView.addText.
        drawView.addText(drawable);
    }
}
