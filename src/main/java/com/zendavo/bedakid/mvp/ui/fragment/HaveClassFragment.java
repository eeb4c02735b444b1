/*
 * Shows the user's attended courses as a horizontally scrolling, paged list and opens playback for
 * a chosen course. initData wires the adapter to the shared haveData list and asks the presenter
 * for page 1. The presenter answers through onCourseUi, which replaces the list on page 1 and
 * appends on later pages, so pageNum decides how each response is merged. Pull-to-refresh resets
 * pageNum to 1 and load-more increments it. The adapter's onJoinClass callback requests playback
 * info, and intoPlayBack either opens a single recording directly or offers a chooser dialog.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.di.component.DaggerHaveClassComponent;
import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.zendavo.bedakid.mvp.dialog.ShowMsgDialog;
import com.zendavo.bedakid.mvp.dialog.ShowPlayBackDialog;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.presenter.HaveClassPresenter;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.zendavo.bedakid.mvp.ui.activity.PlayMp4Activity;
import com.zendavo.bedakid.mvp.ui.adapter.HomeCourseAdapter;
import com.zendavo.bedakid.mvp.ui.view.refresh.NewClassFooter;
import com.zendavo.bedakid.mvp.ui.view.refresh.NewClassHeader;
import com.classroomsdk.tools.ScreenScale;
import com.zalnotra.room.RoomClient;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import app.account.AccountManager;
import app.base.BaseFragment;
import app.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaveClassFragment extends BaseFragment<HaveClassPresenter> implements HaveClassContract.View, HomeCourseAdapter.OnLoadTerImageLisitener, OnRefreshLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshHorizontal swipeRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.pp_loading)
    ProgressBar ppLoading;

    /**
     * The adapter keeps this same list instance, so it is always cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private HomeCourseAdapter homeCourseAdapter;
    private List<CourseBean.DatebooksBean> haveData;
    /**
     * One-based page index. While it is 1, a response replaces the list instead of extending it.
     */
    private int pageNum = 1;
    /**
     * Also the last-page test: a page shorter than this ends load-more.
     */
    private int pageSize = 10;

    public static HaveClassFragment newInstance() {
        HaveClassFragment fragment = new HaveClassFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHaveClassComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_have_class, container, false);
        ScreenScale.scaleView(view,"fragment"+view.getId());
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        haveData = new ArrayList<>();
        // The item layout depends on the application's isShow300 flag.
        homeCourseAdapter = new HomeCourseAdapter(getContext(), haveData, BaseApplication.application.isShow300?R.layout.bd_item_300_home_course:R.layout.bd_item_home_course);
        homeCourseAdapter.setLoadTerImageLisitener(this);
        homeCourseAdapter.setIsHaveClase(true);
        swipeRefreshLayout.setRefreshHeader(new NewClassHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new NewClassFooter(getContext()));
        swipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        rvCourse.setAdapter(homeCourseAdapter);

        // The spinner shown next stays up until onCourseUi, showMessage or showMessageDialog hides
        // it.
        presenter.getHaveClassData(pageNum, pageSize);
        showLoading();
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
    public void showMessage(@NonNull String message) {
        // Messages also end the loading state, so a failed request does not leave the spinner
        // running.
        hideLoading();
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onCourseUi(CourseBean bean) {
        // A first-page response also ends a pull-to-refresh, and any other page ends a load-more,
        // so the layout's matching indicator is closed.
        if (pageNum == 1) {
            haveData.clear();
            swipeRefreshLayout.finishRefresh();
            // An empty first page swaps the list for the empty view. Only the public onRefresh()
            // swaps them back.
            if (bean.getDatebooks().size() == 0){
                swipeRefreshLayout.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            swipeRefreshLayout.finishLoadMore();
        }
        haveData.addAll(bean.getDatebooks());
        homeCourseAdapter.setServerTime(bean.getServer_time());
        homeCourseAdapter.notifyDataSetChanged();
        // For example, 7 items with pageSize 10 ends load-more. A full page of exactly 10 leaves
        // it enabled, and the next, empty page then ends it.
        if (bean.getDatebooks().size() < pageSize){
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        hideLoading();
    }

    @Override
    public void intoPlayBack(HttpResult<Object> joinClassBeanBaseBean) {
        if (joinClassBeanBaseBean.getData() == null ) return;
        // Round-trips the untyped payload through JSON so Gson can rebuild it as a JoinClassBean.
        String gsonstr = new Gson().toJson(joinClassBeanBaseBean.getData());
        JoinClassBean joinClassBean = new Gson().fromJson(gsonstr, JoinClassBean.class);

        // Both counts stay 0 when the matching list is null or empty.
        int recodCount = 0,playBackCount = 0;
        if (joinClassBean.getMp4_path() != null && joinClassBean.getMp4_path().size() > 0){
            playBackCount = joinClassBean.getMp4_path().size();
        }
        if (joinClassBean.getRecordpath() != null && joinClassBean.getRecordpath().size() > 0){
            recodCount = joinClassBean.getRecordpath().size();
        }
        // A single item in the list used (MP4 if non-empty, else record) skips the chooser. When
        // MP4 paths exist they always win over record paths.
        if ((playBackCount > 0 ? playBackCount : recodCount) == 1){
            if (playBackCount > 0){
                String url = joinClassBean.getMp4_path().get(0);
                toMp4(url);
            }else {
                toRecord(joinClassBean, 0);
            }
            hideLoading();
        }else {
            // The dialog is a shared singleton, so its count and callback are reset on every call
            // before it is shown.
            ShowPlayBackDialog.getInstance().setPlayBackCount(playBackCount > 0?playBackCount:recodCount);
            // A final copy is needed because playBackCount is reassigned above and so cannot be
            // captured by the anonymous class.
            int finalMp = playBackCount;
            // which indexes the MP4 list when any MP4 path exists, otherwise the record list.
            ShowPlayBackDialog.getInstance().setUpdateInterface(new ShowPlayBackDialog.OnSelectPlayback() {
                @Override
                public void onSelect(int which) {
                    if (finalMp > 0){
                        String url = joinClassBean.getMp4_path().get(which);
                        toMp4(url);
                    }else {
                        toRecord(joinClassBean, which);
                    }
                }
            });
            // Both counts being zero also lands in this branch, because 0 is not 1. In that case
            // nothing is shown and the message below is used instead.
            if (playBackCount > 0 || recodCount > 0){
                ShowPlayBackDialog.getInstance().show(getFragmentManager(),ShowPlayBackDialog.class.getName());
                hideLoading();
            }
            if (playBackCount == 0 && recodCount == 0){
                showMessage("暂无有效地址");
            }
        }

    }

    /**
     * Builds the parameters for RoomClient's playback room. Host, domain, path and type are
     * included only when present, and type is left out when it is -1.
     */
    private void toRecord(JoinClassBean joinClassBean, int i) {
        Map<String,Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(joinClassBean.getHost())) {
            map.put("host", joinClassBean.getHost());
        }
        if (!TextUtils.isEmpty(joinClassBean.getDomain())) {
            map.put("domain", joinClassBean.getDomain());
        }
        if (!TextUtils.isEmpty(joinClassBean.getRecordpath().get(i))) {
            // The path is the host, port 8081 and the record path joined together. For example,
            // host "h" and path "/r/1" give "h:8081/r/1".
            map.put("path", joinClassBean.getHost()+":8081"+joinClassBean.getRecordpath().get(i));
        }
        if (joinClassBean.getType() != -1) {
            map.put("type", joinClassBean.getType());
        }
        // Uses the first student of the logged-in account, so the user info must hold at least one
        // student.
        map.put("nickname", AccountManager.getInstance().getUserInfo().getStudents().get(0).getEn_name());
        map.put("password",joinClassBean.getUserpassword());
        map.put("serial",joinClassBean.getSerial());

        RoomClient.getInstance().joinPlayBackRoom(getActivity(), map);
    }

    /**
     * Opens PlayMp4Activity with the URL passed under the "Mp4_Url" extra.
     */
    private void toMp4(String url) {
        Intent mp4Intent = new Intent(getContext(), PlayMp4Activity.class);
        mp4Intent.putExtra("Mp4_Url",url);
        ArmsUtils.startActivity(mp4Intent);
    }

    @Override
    public void showMessageDialog(String message) {
        hideLoading();
        // The shared dialog's text is updated each time, but it is shown only when it is not
        // already visible, so repeated errors do not stack.
        ShowMsgDialog.getInstance().setShowTv(message,"","确定","");
        if (!ShowMsgDialog.getInstance().isVisible()) {
            ShowMsgDialog.getInstance().show(getFragmentManager(),ShowMsgDialog.class.getName());
        }
    }

    @Override
    public void onJoinClass(CourseBean.DatebooksBean bean, boolean isRewiew) {
        showLoading();
        presenter.getPlayBack(bean.getId());

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the response takes the append branch of onCourseUi.
        pageNum++;
        presenter.getHaveClassData(pageNum, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.getHaveClassData(pageNum, pageSize);
    }

    /**
     * Public entry for a refresh started from outside the swipe gesture. It does nothing until
     * initData has created the list and adapter.
     */
    public void onRefresh() {
        if (haveData != null && homeCourseAdapter != null) {
            showLoading();
            // Undoes the empty-state swap that onCourseUi may have made.
            rlEmpty.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            haveData.clear();
            homeCourseAdapter.notifyDataSetChanged();

            // The Handler uses the calling thread's looper. Page 1 is requested after 500 ms, once
            // the cleared list has been redrawn.
            new Handler().postDelayed(() -> {
                pageNum = 1;
                presenter.getHaveClassData(pageNum, pageSize);
            }, 500);
        }
    }

}
