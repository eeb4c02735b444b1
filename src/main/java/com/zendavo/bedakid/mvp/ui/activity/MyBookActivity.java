/*
 * Shows the user's books in four tabs: read (0), record (1), test (2) and favourites (3), in a
 * five-column grid with pull-to-refresh and load-more. Each tab keeps its own cached list, filled
 * page by page through presenter calls whose callbacks append results and then call refreshList,
 * which copies the current tab's cache into displayList, the list the adapter draws. Tabs 0 to 2
 * share one finish filter from the tab bar and the pageNum/totalNum pair, saved per tab in
 * tabPageNum/tabTotalNum; loaded and dirty flags let loadData choose between a new request and the
 * cache. Tapping a book fetches its detail or test score and opens the learning, detail or score
 * screens, while EventBus events update favourite flags in the caches or schedule a reload for
 * onResume.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.MyBookBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.MyBookAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BookVipDialog;
import com.zendavo.bedakid.mvp.ui.dialog.ScoreDialog;
import com.zendavo.bedakid.mvp.ui.widget.GridSpacingItemDecoration;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;
import com.blankj.utilcode.util.ToastUtils;
import com.zalnotra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;

import app.common.ClickThrottle;
import app.common.DeviceUtil;
import app.common.JsonUtils;
import app.common.LoadingOverlay;
import app.common.SoundPlayer;

import app.injection.DaggerBookComponent;

import app.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zendavo.bedakid.mvp.contract.BookView;

import com.zendavo.bedakid.mvp.model.entity.event.FavStatusChangeEvent;
import com.zendavo.bedakid.mvp.model.entity.event.BookStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.ArmsUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyBookActivity extends BaseActivity<BookPresenter> implements BookView, MyBookAdapter.OnFavoriteChangedListener, OnRefreshLoadMoreListener {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.srl_lesson)
    SmartRefreshLayout srlBook;
    @BindView(R.id.rv_my_book)
    RecyclerView rvBook;
    @BindView(R.id.group_empty)
    Group groupEmpty;
    @BindView(R.id.tab_my_book)
    TabIndicator tabMyBook;

    @BindView(R.id.tv_my_read)
    TextView tvMyRead;
    @BindView(R.id.tv_my_record)
    TextView tvMyRecord;
    @BindView(R.id.tv_my_test)
    TextView tvMyTest;
    @BindView(R.id.tv_my_fav)
    TextView tvMyFav;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The only list the adapter holds; refreshList replaces its contents with one of the four
     * per-tab caches below, so rows change only through that copy or clearList.
     */
    private List<MyBookBean.ResultBean> displayList;
    private List<MyBookBean.ResultBean> readList;
    private List<MyBookBean.ResultBean> recordList;
    private List<MyBookBean.ResultBean> testList;
    private List<MyBookBean.ResultBean> favList;
    /**
     * 0 read, 1 record, 2 test, 3 favourites; every switch on it in this class treats other values
     * as no-ops.
     */
    private int currentTab;
    /**
     * Encoded for buildParams: 0 sends no finish parameter, 1 sends finish=0 and 2 sends finish=1.
     */
    private int finishFilter;
    /**
     * Page counter shared by tabs 0 to 2; it is only meaningful for the shown tab after loadData
     * restores it from tabPageNum.
     */
    private int pageNum;
    private int favPageNum;
    private boolean readLoaded;
    private boolean recordLoaded;
    private boolean testLoaded;
    private boolean favLoaded;
    /**
     * Set by onTabSelected and onRefresh to force a refetch on the next loadData for that tab even
     * when it was already loaded; cleared in the matching load callback.
     */
    private boolean readDirty;
    private boolean recordDirty;
    private boolean testDirty;
    /**
     * Set when a paper screen is started or a book status changes, and consumed in onResume so the
     * current tab reloads when the user comes back.
     */
    private boolean pendingRefresh;
    /**
     * Filled by showBookDetail on the test tab and read later by onWordPaperCreated and
     * onTestPaperCreated, so they must be set before those callbacks run.
     */
    private BookDetailBean.ResultBean selectedBook;
    private int nextBookId;
    private int bookLevel;
    private int stuPaperType;
    private int selectedId;
    /**
     * Copied from the tapped book and written into the detail in showBookDetail so the learning
     * screen can resume at that page.
     */
    int lastPageNum;
    private MyBookAdapter adapter;
    private int totalNum;
    private int favTotalNum;
    /**
     * Per-tab copies of pageNum and totalNum for tabs 0 to 2, written only in the load callbacks,
     * so a half-finished request leaves the old values in place.
     */
    private final int[] tabPageNum = new int[3];
    private final int[] tabTotalNum = new int[3];

    /**
     * Empties the grid right away so the previous tab's rows are not shown while a new request is
     * pending.
     */
    private void clearList() {
        displayList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the paging query with a fixed page size of 10, matching the pageNum * 10 check in
     * onLoadMore. Example: finishFilter 2 gives finish=1; finishFilter 0 adds no finish key, so
     * all books are requested.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        int filterVal = finishFilter;
        if (filterVal == 2 || filterVal == 1) {
            params.put("finish", String.valueOf(filterVal - 1));
        }
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    /**
     * Resets the no-more-data state so load-more works again after a previous tab reached its end,
     * and hides the back-to-top button before showing the new tab's content.
     */
    private void updateTabViews() {
        ivTop.setVisibility(View.GONE);
        srlBook.setNoMoreData(false);
        switch (currentTab) {
            case 0:
                ivRead.setSelected(true);
                ivRecord.setSelected(false);
                ivTest.setSelected(false);
                ivFav.setSelected(false);
                tabMyBook.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivRead.setSelected(false);
                ivRecord.setSelected(true);
                ivTest.setSelected(false);
                ivFav.setSelected(false);
                tabMyBook.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivRead.setSelected(false);
                ivRecord.setSelected(false);
                ivTest.setSelected(true);
                ivFav.setSelected(false);
                tabMyBook.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRead.setSelected(false);
                ivRecord.setSelected(false);
                ivTest.setSelected(false);
                ivFav.setSelected(true);
                // The finish filter bar applies only to tabs 0 to 2, so it is hidden for
                // favourites.
                tabMyBook.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        tvMyRead.setTextColor(currentTab == 0 ? getResources().getColor(R.color.color_575FF9) : getResources().getColor(R.color.color_3E3E3E));
        tvMyRecord.setTextColor(currentTab == 1 ? getResources().getColor(R.color.color_FF994D) : getResources().getColor(R.color.color_3E3E3E));
        tvMyTest.setTextColor(currentTab == 2 ? getResources().getColor(R.color.color_00B191) : getResources().getColor(R.color.color_3E3E3E));
        tvMyFav.setTextColor(currentTab == 3 ? getResources().getColor(R.color.color_FF4181) : getResources().getColor(R.color.color_3E3E3E));
    }

    /**
     * A new filter makes every cached list of tabs 0 to 2 stale, so all three are marked dirty and
     * loadData refetches the current one now and the others when they are next shown.
     */
    private void onTabSelected(int position) {
        SoundPlayer.getInstance().playTouchSound();
        readDirty = true;
        recordDirty = true;
        testDirty = true;
        // tab 1 requests finished books (finish=1), tab 2 unfinished ones (finish=0)
        switch (position) {
            case 0:
                finishFilter = 0;
                break;
            case 1:
                finishFilter = 2;
                break;
            case 2:
                finishFilter = 1;
                break;
        }
        loadData();
    }

    /**
     * Locked books, either the item or its picture book, only show the VIP dialog. Otherwise the
     * tab decides the path: favourites opens the detail screen directly, the test tab shows the
     * score of a finished paper or loads the book detail, and tabs 0 and 1 load the detail, which
     * showBookDetail turns into a learning screen.
     */
    private void onItemClick(View v, int position, Object o, int position2) {
        if (ClickThrottle.isRepeatClickLong(v.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        MyBookBean.ResultBean book = (MyBookBean.ResultBean) o;
        if (book.getLock() == 1 || (book.getPictureBook() != null && book.getPictureBook().getLock() == 1)) {
            BookVipDialog.newInstance().showDialog(getSupportFragmentManager());
        } else if (currentTab == 3) {
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("intent_key", book.getPicture_book_id());
            intent.putExtra("to_next", true);
            ArmsUtils.startActivity(intent);
        } else if (currentTab == 2) {
            // Stored because showBookDetail and the score dialogs' listeners read these fields
            // after the asynchronous reply arrives.
            stuPaperType = book.getStu_paper_type();
            lastPageNum = book.getLast_page_num();
            selectedId = book.getId();
            if (book.getFinish() == 1) {
                // Paper type 1 asks for the report and any other type for the score; both replies
                // open a ScoreDialog whose confirm button loads the book detail for selectedId.
                if (stuPaperType == 1) {
                    presenter.getPictureTestReport(book.getStu_paper_id());
                } else {
                    presenter.getPictureTestScore(book.getStu_paper_id());
                }
            } else {
                presenter.getBookDetail(selectedId);
            }
        } else {
            // The record tab identifies books by their own id, while the read tab uses
            // picture_book_id.
            int bookId = (currentTab == 1) ? book.getId() : book.getPicture_book_id();
            presenter.getBookDetail(bookId);
            lastPageNum = book.getLast_page_num();
        }
    }

    /**
     * verticalOffset is zero or negative as the app bar collapses; the button appears only when
     * fully collapsed. Example: range 300 and offset -300 shows it, offset -299 hides it.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        int totalScrollRange = appBar.getTotalScrollRange();
        ivTop.setVisibility(totalScrollRange <= -verticalOffset ? View.VISIBLE : View.GONE);
    }

    /**
     * For tabs 0 to 2 the shared paging values are first restored from the per-tab arrays, then a
     * tab that was never loaded or is dirty restarts at page 1 with emptied caches and a new
     * request; otherwise the cached list is shown without a request. Favourites have no dirty
     * flag, so once loaded they are reused until onRefresh or onFavStatus refetch them.
     */
    private void loadData() {
        updateTabViews();
        if (currentTab < 3) {
            pageNum = tabPageNum[currentTab];
            totalNum = tabTotalNum[currentTab];
        }
        switch (currentTab) {
            case 0:
                if (!readLoaded || readDirty) {
                    pageNum = 1;
                    readList.clear();
                    clearList();
                    presenter.getBookList(buildParams());
                    return;
                }
                refreshList();
                break;
            case 1:
                if (!recordLoaded || recordDirty) {
                    pageNum = 1;
                    recordList.clear();
                    clearList();
                    presenter.searchMyBooks(buildParams());
                    return;
                }
                refreshList();
                break;
            case 2:
                if (!testLoaded || testDirty) {
                    pageNum = 1;
                    testList.clear();
                    clearList();
                    presenter.searchBooks(buildParams());
                    return;
                }
                refreshList();
                break;
            case 3:
                if (!favLoaded) {
                    favList.clear();
                    clearList();
                    favPageNum = 1;
                    presenter.getMyBook(1);
                    return;
                }
                refreshList();
                break;
            default:
                return;
        }
    }

    /**
     * Each tab button returns early when its tab is already shown, so a repeated tap does not
     * reload; the touch sound still plays first.
     */
    @OnClick({R.id.iv_back, R.id.iv_read, R.id.iv_fav, R.id.iv_record, R.id.iv_test, R.id.iv_top})
    public void onClick(View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.iv_fav:
                if (currentTab == 3) return;
                currentTab = 3;
                loadData();
                break;
            case R.id.iv_read:
                if (currentTab == 0) return;
                currentTab = 0;
                loadData();
                break;
            case R.id.iv_record:
                if (currentTab == 1) return;
                currentTab = 1;
                loadData();
                break;
            case R.id.iv_test:
                if (currentTab == 2) return;
                currentTab = 2;
                loadData();
                break;
            case R.id.iv_top:
                // Expanding the app bar and scrolling the list are both needed, since either alone
                // leaves part of the content off the top.
                scrollToTopAndHideFab();
                rvBook.scrollToPosition(0);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavStatus(FavStatusChangeEvent event) {
        int i = 0;
        while (true) {
            if (i >= readList.size()) {
                break;
            }
            MyBookBean.ResultBean item = readList.get(i);
            if (item.getPicture_book_id() == event.getId()) {
                item.setIsFavorite(event.getFav());
                break;
            }
            i++;
        }
        int i2 = 0;
        while (true) {
            if (i2 >= recordList.size()) {
                break;
            }
            MyBookBean.ResultBean item2 = recordList.get(i2);
            if (item2.getId() == event.getId()) {
                item2.setFavorite(event.getFav());
                break;
            }
            i2++;
        }
        int i3 = 0;
        while (true) {
            if (i3 >= testList.size()) {
                break;
            }
            MyBookBean.ResultBean item3 = testList.get(i3);
            if (item3.getId() == event.getId()) {
                item3.setFavorite(event.getFav());
                break;
            }
            i3++;
        }
        // Favourites are rebuilt from page 1 instead of patched, and onFavLoaded then calls
        // refreshList, which also redraws whichever tab is shown.
        favList.clear();
        favPageNum = 1;
        presenter.getMyBook(favPageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemStatusChange(BookStatusChangeEvent event) {
        pendingRefresh = true;
        testLoaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(BookStatusChangeEvent event) {
        // Goes through the same path as a pull-to-refresh, marking tabs 0 to 2 dirty and reloading
        // the shown tab at once.
        onRefresh(srlBook);
    }

    @Override
    public void onFavLoaded(MyBookBean bean) {
        srlBook.finishRefresh();
        srlBook.finishLoadMore();
        List<MyBookBean.TotalBean> total = bean.getTotal();
        if (total != null) {
            favTotalNum = total.get(0).getTotal_num();
        }
        List<MyBookBean.ResultBean> result = bean.getResult();
        favList.addAll(result);
        favLoaded = true;
        refreshList();
    }

    @Override
    public void onFavoriteChanged(int id, int position, StatusBean status) {
        int newStatus = status.getStatus() == 0 ? 1 : 0;
        EventBus.getDefault().post(new FavStatusChangeEvent(position, id, newStatus));
        showMessage(getString(status.getStatus() == 0 ? R.string.item_fav_success : R.string.item_fav_cancel));
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        readList = new ArrayList();
        testList = new ArrayList();
        recordList = new ArrayList();
        displayList = new ArrayList();
        favList = new ArrayList();
        currentTab = 0;
        finishFilter = 0;
        pageNum = 1;
        favPageNum = 1;
        // The three labels map to positions 0, 1 and 2 in onTabSelected.
        tabMyBook.setTabStrings(new ArrayList<String>() {
            {
                add(MyBookActivity.this.getString(R.string.all));
                add(MyBookActivity.this.getString(R.string.finish));
                add(MyBookActivity.this.getString(R.string.not_finish));
            }
        });
        //全部||完结||未完结
        tabMyBook.setPosClickListener(position -> onTabSelected(position));
        srlBook.setRefreshHeader(new ClassicsHeader(this));
        BallPulseFooter ballPulseFooter = new BallPulseFooter(this);
        ballPulseFooter.setNormalColor(getResources().getColor(R.color.color_0F7ABC));
        ballPulseFooter.setAnimatingColor(getResources().getColor(R.color.color_0F7ABC));
        srlBook.setRefreshFooter(ballPulseFooter);
        srlBook.setOnRefreshLoadMoreListener(this);
        adapter = new MyBookAdapter(displayList);
        adapter.setFavoriteListener(this);
        adapter.setItemClickListener((itemView, position, item, position2) -> onItemClick(itemView, position, item, position2));
        rvBook.setAdapter(adapter);
        rvBook.setLayoutManager(new GridLayoutManager(this, 5));
        // The decoration takes the same column count as the layout manager; the second spacing is
        // doubled on large screens.
        rvBook.addItemDecoration(new GridSpacingItemDecoration(5, ArmsUtils.dip2px(this, 10.0f), ArmsUtils.dip2px(this, DeviceUtil.isLargeScreen() ? 20.0f : 10.0f)));
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener)
                        (appBar, verticalOffset) -> onAppBarOffsetChanged(appBar, verticalOffset));
        // The first load runs with tab 0 and no filter, so the read list is requested with pageNum
        // 1.
        loadData();
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // hide the navigation bar in immersive mode
        attributes.systemUiVisibility = 2050;
        window.setAttributes(attributes);
        return R.layout.activity_my_book;
    }

    @Override
    public void onReadLoaded(MyBookBean bean) {
        srlBook.finishRefresh();
        srlBook.finishLoadMore();
        if (bean.getTotal() != null) {
            totalNum = bean.getTotal().get(0).getTotal_num();
        }
        readList.addAll(bean.getResult());
        readLoaded = true;
        readDirty = false;
        tabPageNum[0] = pageNum;
        tabTotalNum[0] = totalNum;
        refreshList();
    }

    @Override
    public void onTestLoaded(MyBookBean bean) {
        srlBook.finishRefresh();
        srlBook.finishLoadMore();
        if (bean.getTotal() != null) {
            totalNum = bean.getTotal().get(0).getTotal_num();
        }
        testList.addAll(bean.getResult());
        testLoaded = true;
        testDirty = false;
        tabPageNum[2] = pageNum;
        tabTotalNum[2] = totalNum;
        refreshList();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    @Override
    public void onRecordLoaded(MyBookBean bean) {
        srlBook.finishRefresh();
        srlBook.finishLoadMore();
        if (bean.getTotal() != null) {
            totalNum = bean.getTotal().get(0).getTotal_num();
        }
        recordList.addAll(bean.getResult());
        recordLoaded = true;
        recordDirty = false;
        tabPageNum[1] = pageNum;
        tabTotalNum[1] = totalNum;
        refreshList();
    }

    @Override
    public void onWordPaperCreated(CommonBean bean) {
        pendingRefresh = true;
        Intent intent = new Intent(this, BookLearnActivity.class);
        intent.putExtra("key_book_level", bookLevel);
        intent.putExtra("key_next_book_id", Math.max(nextBookId, 0));
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(selectedBook));
        intent.putExtra("page_type", 1);
        intent.putExtra("test_id", bean.getId());
        intent.putExtra("intent_key", 2);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onTestPaperCreated(CommonBean bean) {
        pendingRefresh = true;
        Intent intent = new Intent(this, BookLearnActivity.class);
        intent.putExtra("key_book_level", bookLevel);
        intent.putExtra("key_next_book_id", Math.max(nextBookId, 0));
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(selectedBook));
        intent.putExtra("page_type", 4);
        intent.putExtra("test_id", bean.getId());
        intent.putExtra("intent_key", 2);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Tabs 0 to 2 use pageNum and totalNum, which loadData restores for the shown tab. Only
        // the favourites tab keeps its own counters.
        switch (currentTab) {
            case 0:
                if (totalNum > pageNum * 10) {
                    pageNum++;
                    presenter.getBookList(buildParams());
                    return;
                }
                break;
            case 1:
                if (totalNum > pageNum * 10) {
                    pageNum++;
                    presenter.searchMyBooks(buildParams());
                    return;
                }
                break;
            case 2:
                if (totalNum > pageNum * 10) {
                    pageNum++;
                    presenter.searchBooks(buildParams());
                    return;
                }

                break;
            case 3:
                if (favTotalNum > favPageNum * 10) {
                    favPageNum++;
                    presenter.getMyBook(favPageNum);
                    return;
                }
                break;
            default:
                return;
        }
        srlBook.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showWordScore(PictureTestScoreBean bean) {
        // The dialog is shown before its listener is set; confirming reloads the detail of
        // selectedId, which leads to showBookDetail on the test tab.
        PictureTestScoreBean.Result result = bean.getResult();
        ScoreDialog scoreDialog = ScoreDialog.createWithScores(result.getScore(), result.getTotal(), result.getF());
        scoreDialog.showDialog(getSupportFragmentManager());
        scoreDialog.setListener(() -> {
            presenter.getBookDetail(selectedId);
            scoreDialog.dismiss();
        });
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {
        List<BookDetailBean.ResultBean> result = bean.getResult();
        BookDetailBean.ResultBean book = result.get(0);
        Intent intent = new Intent(this, BookLearnActivity.class);
        book.setLast_page_num(lastPageNum);
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(book));
        if (currentTab == 0) {
            intent.putExtra("page_type", 2);
        } else if (currentTab == 2) {
            // Stored before any early return so the paper-created callbacks can build their intent
            // from them.
            selectedBook = book;
            nextBookId = bean.getNext_pb_id();
            bookLevel = book.getLevel_id();
            intent.putExtra("key_book_level", book.getLevel_id());
            intent.putExtra("key_next_book_id", Math.max(bean.getNext_pb_id(), 0));
            intent.putExtra("intent_key", 2);

            BookDetailBean.PaperState testState;
            // A finished paper, or one with no paper id, is not opened: the presenter is asked to
            // reset or remove it and this method returns without starting a screen. Only an
            // unfinished paper with a positive id is opened directly with its id as test_id.
            if (stuPaperType == 1) {
                testState = bean.getWordPaperState();
                if (testState.getFinished() == 1) {
                    presenter.resetPictureTest(book.getId());
                    return;
                }
                if (testState.getStu_paper_id() <= 0) {
                    presenter.resetPictureTest(book.getId());
                    return;
                }
                intent.putExtra("page_type", 1);
            } else {
                testState = bean.getTestPaperState();
                if (testState.getFinished() == 1) {
                    presenter.removeBook(book.getId());
                    return;
                }
                if (testState.getStu_paper_id() <= 0) {
                    presenter.removeBook(book.getId());
                    return;
                }
                intent.putExtra("page_type", 4);
            }
            intent.putExtra("test_id", testState.getStu_paper_id());
        } else {
            intent.putExtra("page_type", 3);
        }

        ArmsUtils.startActivity(intent);
    }


    @Override
    public void showTestScore(PictureTestScoreBean bean) {
        PictureTestScoreBean.Result result = bean.getResult();
        ScoreDialog scoreDialog = ScoreDialog.createWithScores(result.getScore(), result.getTotal(), result.getF());
        scoreDialog.showDialog(getSupportFragmentManager());
        scoreDialog.setListener(() -> {
            presenter.getBookDetail(selectedId);
            scoreDialog.dismiss();
        });
    }

    @Override
    public void onFavoriteChanged(int bookId, int position) {
        presenter.switchFavorite(bookId, position);
    }

    /**
     * Only acts when the app bar uses the standard AppBarLayout behaviour and is not already at
     * offset 0; setting the offset to 0 expands the bar fully.
     */
    public void scrollToTopAndHideFab() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior layoutBehavior = (AppBarLayout.Behavior) behavior;
            if (layoutBehavior.getTopAndBottomOffset() != 0) {
                layoutBehavior.setTopAndBottomOffset(0);
                ivTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty cache shows the tab's empty message and hides the grid, returning before
     * displayList is touched or the adapter notified. Otherwise displayList is refilled from the
     * cache and the adapter's display type is set to the tab index before one full redraw.
     */
    void refreshList() {
        switch (currentTab) {
            case 0:
                if (readList.isEmpty()) {
                    groupEmpty.setVisibility(View.VISIBLE);
                    rvBook.setVisibility(View.GONE);
                    tvEmpty.setText(getString(R.string.empty_read_tips));
                    return;
                }
                groupEmpty.setVisibility(View.GONE);
                rvBook.setVisibility(View.VISIBLE);
                displayList.clear();
                displayList.addAll(readList);
                adapter.setDisplayType(0);
                break;
            case 1:
                if (recordList.isEmpty()) {
                    groupEmpty.setVisibility(View.VISIBLE);
                    rvBook.setVisibility(View.GONE);
                    tvEmpty.setText(getString(R.string.empty_record_tips));
                    return;
                }
                groupEmpty.setVisibility(View.GONE);
                rvBook.setVisibility(View.VISIBLE);
                displayList.clear();
                displayList.addAll(recordList);
                adapter.setDisplayType(1);
                break;
            case 2:
                if (testList.isEmpty()) {
                    groupEmpty.setVisibility(View.VISIBLE);
                    rvBook.setVisibility(View.GONE);
                    tvEmpty.setText(getString(R.string.empty_test_tips));
                    return;
                }
                groupEmpty.setVisibility(View.GONE);
                rvBook.setVisibility(View.VISIBLE);
                displayList.clear();
                displayList.addAll(testList);
                adapter.setDisplayType(2);
                break;
            case 3:
                if (favList.isEmpty()) {
                    groupEmpty.setVisibility(View.VISIBLE);
                    rvBook.setVisibility(View.GONE);
                    tvEmpty.setText(getString(R.string.empty_collect_tips));
                    return;
                }
                groupEmpty.setVisibility(View.GONE);
                rvBook.setVisibility(View.VISIBLE);
                displayList.clear();
                displayList.addAll(favList);
                adapter.setDisplayType(3);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {
        LoadingOverlay.getInstance().showFullScreen();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        readDirty = true;
        recordDirty = true;
        testDirty = true;
        loadData();
        if (3 == currentTab) {
            favList.clear();
            favPageNum = 1;
            presenter.getMyBook(favPageNum);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBookComponent.builder().appComponent(appComponent).bookModule(this).build().injectMyBookActivity(this);
    }
}
