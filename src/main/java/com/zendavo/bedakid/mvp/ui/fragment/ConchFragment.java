/*
 * Shows a paged list of conch records in a pull-to-refresh RecyclerView, with a count label and an
 * empty-state view group. initData builds the records list and the adapter, makes this fragment
 * the refresh and load-more listener, and asks the presenter for page 1. The presenter answers
 * through showConchList, which appends each page to records. pageNum and totalCount are shared
 * between the load-more check and that handler, and onRefresh resets to page 1 and empties the
 * list before reloading.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.MainComponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.mvp.presenter.MainPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.ConchDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.base.BaseFragment;

import app.common.SoundPlayer;

import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.MainView;

import java.util.ArrayList;
import java.util.List;

public class ConchFragment extends BaseFragment<MainPresenter> implements MainView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.groupContent)
    Group groupContent;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.groupEmpty)
    Group groupEmpty;
    @BindView(R.id.tvConchCount)
    TextView tvConchCount;
    @BindView(R.id.rvConchDetail)
    RecyclerView rvConchDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    /**
     * The adapter is built on this same list instance in initData, so it is changed in place with
     * clear and addAll and followed by notifyDataSetChanged rather than replaced.
     */
    private List<ConchBean.StuConchRecordsBean> records;
    private ConchDetailAdapter adapter;
    /**
     * Total record count from the last response that carried a total; it stays 0 until then, and
     * at 0 onLoadMore stops at once.
     */
    private int totalCount;
    /**
     * One-based number of the last page requested; only onLoadMore advances it and only onRefresh
     * resets it to 1.
     */
    private int pageNum = 1;

    public static ConchFragment newInstance() {
        Bundle args = new Bundle();
        ConchFragment fragment = new ConchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this fragment as the view module, which fills the
        // presenter that initData uses.
        MainComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conch, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        records = new ArrayList<>();
        adapter = new ConchDetailAdapter(records);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // While the rows do not fill the screen, load-more stays off, so a short first page cannot
        // trigger onLoadMore.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        rvConchDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvConchDetail.setAdapter(adapter);
        // Requests the first page; its records reach the list through showConchList.
        presenter.loadConch(pageNum);
        rvConchDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Yields -1 when no row is fully visible, which keeps the button hidden; above 8
                // means at least the tenth row is fully on screen.
                int index = layoutManager.findLastCompletelyVisibleItemPosition();
                // show the "back to top" button once the list is scrolled past the first items
                ivTop.setVisibility(index > 8 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.ivTop})
    public void onViewClicked(@NonNull View view) {
        // The touch sound plays before the view id is checked.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.ivTop:
                rvConchDetail.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied and the adapter told before reloading, so old rows are not shown
        // twice once showConchList appends page 1.
        records.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        presenter.loadConch(pageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // each page holds 10 records
        if (totalCount > 10 * pageNum) {
            pageNum++;
            presenter.loadConch(pageNum);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showConchList(ConchBean conchBean) {
        // One handler answers both refresh and load-more, so both spinners are stopped on every
        // response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only the first total entry is read, and a response without a total keeps the previous
        // totalCount.
        if (conchBean.getTotal() != null) {
            totalCount = conchBean.getTotal().get(0).getTotal_num();
        }
        records.addAll(conchBean.getStuConchRecords());
        // Emptiness is judged on the whole list so far, so an empty later page leaves the content
        // visible.
        if (records.isEmpty()) {
            groupContent.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            groupEmpty.setVisibility(View.VISIBLE);
        } else {
            groupContent.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
            groupEmpty.setVisibility(View.GONE);
            // The count shown comes from the first record's student and is not summed over the
            // records.
            tvConchCount.setText(String.valueOf(records.get(0).getStudent().getConch_count()));
            adapter.notifyDataSetChanged();
        }
    }

}
