/*
 * Shows a horizontally scrolling, paged list of cancelled courses with pull-to-refresh and
 * load-more. pageNum is the shared cursor: both refresh paths reset it to 1, load-more increments
 * it, and each path asks the presenter for that page. onCourseUi takes a page of results and
 * either replaces or appends to haveData, the list behind the adapter. A page shorter than
 * pageSize marks the end of the data, and the spinner is hidden when a page arrives or a message
 * is shown.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.di.component.DaggerCancleClassComponent;
import com.zendavo.bedakid.mvp.contract.CancleClassContract;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.mvp.presenter.CancleClassPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.CancleClassAdapter;
import com.zendavo.bedakid.mvp.ui.view.refresh.NewClassFooter;
import com.zendavo.bedakid.mvp.ui.view.refresh.NewClassHeader;
import com.classroomsdk.tools.ScreenScale;
import com.jess.arms.base.BaseApplication;
import app.base.BaseFragment;
import app.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消课程的Fragment
 */
public class CancleClassFragment extends BaseFragment<CancleClassPresenter> implements CancleClassContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshHorizontal swipeRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.pp_loading)
    ProgressBar ppLoading;

    /**
     * The page cursor starts at 1. onCourseUi treats 1 as a fresh load and any higher value as a
     * page to append.
     */
    private int pageNum = 1;
    /**
     * Sent with every request, and also the threshold below which a page counts as the last one.
     */
    private int pageSize = 10;
    private List<CourseBean.DatebooksBean> haveData;
    private CancleClassAdapter cancleClassAdapter;

    public static CancleClassFragment newInstance() {
        CancleClassFragment fragment = new CancleClassFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCancleClassComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancle_class, container, false);
        ScreenScale.scaleView(view, "fragment"+view.getId());
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        haveData = new ArrayList<>();
        // The row layout is chosen once from the global isShow300 flag, so a later change to the
        // flag does not affect this adapter.
        cancleClassAdapter = new CancleClassAdapter(getContext(), haveData, BaseApplication.application.isShow300 ? R.layout.bd_item_300_cancle_course : R.layout.bd_item_cancle_course);
        swipeRefreshLayout.setRefreshHeader(new NewClassHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new NewClassFooter(getContext()));
        swipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        rvCourse.setAdapter(cancleClassAdapter);
        // Initial load of page 1. The spinner shown next stays until onCourseUi or showMessage
        // hides it.
        presenter.getCancleClass(pageNum, pageSize);
        showLoading();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        ppLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ppLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Hiding first means a message also ends the loading state. Because the null check comes
        // after, a null message still hides the spinner before it throws.
        hideLoading();
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onCourseUi(CourseBean result) {
        // Page 1 replaces the list: old rows are cleared, the refresh animation stops, and an
        // empty result swaps the list for the empty view.
        if (pageNum == 1) {
            haveData.clear();
            swipeRefreshLayout.finishRefresh();
            if (result.getDatebooks().size() == 0) {
                swipeRefreshLayout.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
        }else {
            swipeRefreshLayout.finishLoadMore();
        }
        haveData.addAll(result.getDatebooks());
        cancleClassAdapter.setServerTime(result.getServer_time());
        cancleClassAdapter.notifyDataSetChanged();
        // A short page means there is no more data. For example, with pageSize 10, page 3
        // returning 4 items stops further loading. Page 1 returning 0 items does the same, besides
        // showing the empty view.
        if (result.getDatebooks().size() < pageSize) {
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        hideLoading();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The cursor is incremented before the request, so the result is appended as page 2, 3 and
        // so on.
        pageNum++;
        presenter.getCancleClass(pageNum, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next result replace the list instead of appending to it.
        pageNum = 1;
        presenter.getCancleClass(pageNum, pageSize);
    }

    /**
     * 刷新课程
     */
    public void onRefresh() {
        // Returns quietly when initData has not yet created the list and the adapter.
        if (haveData == null || cancleClassAdapter == null) return;
        showLoading();
        rlEmpty.setVisibility(View.GONE);
        // Clearing and notifying here empties the screen at once while the spinner shows.
        haveData.clear();
        cancleClassAdapter.notifyDataSetChanged();
        // The Handler is built on the calling thread's Looper. The page 1 fetch follows after 500
        // ms.
        new Handler().postDelayed(()->{
            pageNum = 1;
            presenter.getCancleClass(pageNum, pageSize);
        }, 500);
    }
}
