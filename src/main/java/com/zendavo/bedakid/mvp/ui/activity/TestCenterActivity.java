/*
 * Lists the user's tests by test type and by done or undone state, with paging through a
 * presenter, pull-to-refresh and load-more. Three maps keyed by type code cache the page number,
 * the total count and the loaded tests. Each load calls presenter.loadMyTests; onTestsLoaded
 * merges the response into the type's cached list, and showCurrentResults copies that list into
 * the adapter's list. Switching between done and undone, or a test status event, clears every
 * cache and reloads, while switching type reuses cached results when that type has a page.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.injection.ComponentBuilder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.common.SoundPlayer;
import app.component.AppComponent;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.mvp.presenter.TestPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.TestAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.zendavo.bedakid.mvp.model.entity.event.TestStatusChangeEvent;

import listener.OnPosClickListener;

import com.zendavo.bedakid.mvp.contract.TestDetailView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jess.arms.utils.ArmsUtils;

public class TestCenterActivity extends BaseActivity<TestPresenter> implements TestDetailView
        , TestAdapter.TestActionListener, OnLoadMoreListener, OnRefreshListener, RadioGroup.OnCheckedChangeListener, OnPosClickListener {

    @BindView(R.id.group_empty)
    Group groupEmpty;
    @BindView(R.id.rg_test_type)
    RadioGroup rgTestType;
    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.tab_test)
    TabIndicator tabTest;
    @BindView(R.id.srl_test)
    SmartRefreshLayout srlTest;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.group_done_tile)
    Group groupDoneTile;
    @BindView(R.id.tv_test_status)
    TextView tvTestStatus;
    @BindView(R.id.tv_retest)
    TextView tvRetest;

    /**
     * Tests per request; onLoadMore also uses it to tell whether more pages exist.
     */
    private int pageSize = 10;

    private Map<Integer, Integer> pageNumbers; // current page per test type
    private Map<Integer, Integer> totalCounts; // total test count per test type
    private Map<Integer, List<MyTestBean.ResultBean>> resultsByType; // loaded tests per test type

    private TestAdapter adapter;
    /**
     * The adapter's backing list; showCurrentResults refills it in place.
     */
    private List<MyTestBean.ResultBean> results;
    /**
     * Test type code chosen by the radio group: 1 reading, 2 writing, 3 speaking, 4 listening.
     */
    private int currentType;
    private boolean isDone; // true when the finished-tests tab is selected

    /**
     * Clears all three maps, because they are keyed only by type and not by done state, so the
     * next loadPage starts again at page 1.
     */
    private void clearCache() {
        resultsByType.clear();
        pageNumbers.clear();
        totalCounts.clear();
    }

    private void loadPage() {
        // A type with no page yet starts at page 1.
        if (pageNumbers.get(currentType) == null) pageNumbers.put(currentType, 1);
        presenter.loadMyTests(currentType, isDone, pageNumbers.get(currentType), pageSize);
    }


    @Override
    public void openTestDetail(int testId) {
        Intent intent = new Intent(this, TestDetailActivity.class);
        intent.putExtra("test_id", testId);
        ArmsUtils.startActivity(intent);
    }

    @OnClick({R.id.img_back, R.id.iv_top})
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.img_back:
                killMyself();
                break;
            case R.id.iv_top:
                rvTest.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onViewReport(int testId) {
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("test_id", testId);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Asks for confirmation first; only a confirmed retest loads the redo paper.
     */
    @Override
    public void onViewResult(int testId) {
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithContent(getString(R.string.ensure_retest_confirm));
        dialog.setListener(() -> {
            confirmRedo(testId, dialog);
        });
        dialog.show(getSupportFragmentManager());
    }

    private void confirmRedo(int testId, BDOptionDialog dialog) {
        presenter.loadRedoPaper(testId);
        dialog.dismiss();
    }

    @Override
    public void onPosClick(int tabSelect) {
        SoundPlayer.getInstance().playTouchSound();
        // Tab 1 is the done tab; any other index means undone.
        isDone = 1 == tabSelect;
        clearCache();
        srlTest.setNoMoreData(false);
        refreshHeader();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onTestsLoaded(MyTestBean bean) {
        // Both indicators are stopped, whichever one started the request.
        srlTest.finishRefresh();
        srlTest.finishLoadMore();

        List<MyTestBean.ResultBean> loadTests = bean.getResult();
        List<MyTestBean.ResultBean> tests = Optional.ofNullable(resultsByType.get(currentType)).orElse(new ArrayList<>());
        // Drops cached entries equal to the incoming ones, so a page loaded again replaces its
        // entries instead of adding them twice.
        tests.removeAll(loadTests);

        // A total is only sent with the first page, which goes in front
        if (bean.getTotal() != null) {
            int total = bean.getTotal().get(0).getTotal_num();
            totalCounts.put(currentType, total);
            // Example: with pages 1 and 2 cached, a refresh returns page 1 with a total; its equal
            // entries are removed and the fresh ones go back in front.
            tests.addAll(0, loadTests);
        } else if (!loadTests.isEmpty()) {
            tests.addAll(loadTests);
        }
        resultsByType.put(currentType, tests);
        showCurrentResults();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout loadMore) {
        // Example with pageSize 10: total 25 on page 2 gives 25 > 20, so page 3 loads; on page 3,
        // 25 > 30 fails and no-more-data is shown.
        if (pageNumbers.get(currentType) == null) pageNumbers.put(currentType, 1);
        int pageNumber = pageNumbers.get(currentType);
        Integer total = totalCounts.get(currentType);
        // No total yet means no first page has loaded, so the footer only stops.
        if (total == null) {
            srlTest.finishLoadMore();
        } else if (total > pageSize * pageNumber) {
            pageNumbers.put(currentType, pageNumber + 1);
            loadPage();
        } else {
            srlTest.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // Requests page 1 without resetting the stored page number; onTestsLoaded puts the fresh
        // first page in front.
        presenter.loadMyTests(currentType, isDone, 1, pageSize);
    }

    @Override
    public void onStartTest(int testId) {
        Intent intent = new Intent(this, TestDetailActivity.class);
        intent.putExtra("test_id", testId);
        ArmsUtils.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestStatusChange(TestStatusChangeEvent event) {
        clearCache();
        loadPage();
    }

    private void showCurrentResults() {
        // With nothing cached, the empty group replaces the list and the adapter's list is left as
        // it was.
        if (resultsByType.get(currentType) == null || resultsByType.get(currentType).isEmpty()) {
            groupEmpty.setVisibility(View.VISIBLE);
            srlTest.setVisibility(View.GONE);
        } else {
            groupEmpty.setVisibility(View.GONE);
            srlTest.setVisibility(View.VISIBLE);
            results.clear();
            results.addAll(resultsByType.get(currentType));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pageNumbers = new LinkedHashMap<>();
        totalCounts = new LinkedHashMap<>();
        resultsByType = new LinkedHashMap<>();
        results = new ArrayList<>();
        // Starts on type 1 before any radio button changes it.
        currentType = 1;
        tabTest.setTabStrings(new ArrayList<String>() {{
            add(getString(R.string.undone));
            add(getString(R.string.done));
        }});
        tabTest.setPosClickListener(this);

        adapter = new TestAdapter(results);
        adapter.setListener(this);

        rvTest.setLayoutManager(new LinearLayoutManager(this));
        rvTest.setAdapter(adapter);
        rvTest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) rvTest.getLayoutManager();
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                // The back-to-top icon shows once the last fully visible row is past position 5.
                ivTop.setVisibility(lastVisibleItemPosition > 5 ? View.VISIBLE : View.GONE);
            }
        });
        srlTest.setRefreshHeader(new ClassicsHeader(this));
        srlTest.setRefreshFooter(new ClassicsFooter(this));
        srlTest.setOnLoadMoreListener(this);
        srlTest.setOnRefreshListener(this);

        rgTestType.setOnCheckedChangeListener(this);
        // Triggers the first load for the starting type and the undone tab.
        refreshHeader();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
        return R.layout.activity_test_center;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter that loadPage and onRefresh call.
        ComponentBuilder.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SoundPlayer.getInstance().playTouchSound();
        ivTop.setVisibility(View.GONE);
        srlTest.setNoMoreData(false);
        // An unknown id leaves currentType unchanged.
        switch (checkedId) {
            case R.id.rb_test_writing:
                currentType = 2;
                break;
            case R.id.rb_test_listening:
                currentType = 4;
                break;
            case R.id.rb_test_reading:
                currentType = 1;
                break;
            case R.id.rb_test_speaking:
                currentType = 3;
                break;
            default:
                break;
        }
        // A type that has never loaded is fetched; one with a stored page shows its cached tests
        // without a request.
        if (pageNumbers.get(currentType) == null) {
            loadPage();
        } else {
            showCurrentResults();
        }
    }

    private void refreshHeader() {
        // On the done tab the done tile shows, the status text hides and the action reads retest
        // instead of test now; the header then reloads the list.
        groupDoneTile.setVisibility(isDone ? View.VISIBLE : View.GONE);
        tvTestStatus.setVisibility(isDone ? View.GONE : View.VISIBLE);
        tvRetest.setText(getText(isDone ? R.string.retest : R.string.test_now));
        loadPage();
    }
}
