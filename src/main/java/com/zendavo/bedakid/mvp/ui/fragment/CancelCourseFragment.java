/*
 * Shows the user's cancelled courses in a horizontally scrolling list that loads 10-item pages as
 * the user scrolls. initData sets up the adapter, the load-more-only refresh layout and item
 * spacing, then requests page 1. onCourseLoaded appends each page and switches between the list
 * and the empty state. onLoadMore asks for the next page while totalCount says more remain, and
 * the public onRefresh clears everything and starts again at page 1. The courses list is shared
 * with courseAdapter, so changes to it show up once notifyDataSetChanged is called.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.CourseCombUtil;
import app.common.LoadingOverlay;
import app.component.AppComponent;
import app.injection.DaggerCourseComponent;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseCombBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.ReviewCourseActivity;
import com.zendavo.bedakid.mvp.ui.adapter.CourseAdapter;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.List;

import com.jess.arms.utils.ArmsUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 已取消课程列表
 */
public class CancelCourseFragment
        extends BaseFragment<CoursePresenter>
        implements CourseView, OnLoadMoreListener {

    @BindView(R.id.clEmpty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.srlCourse)
    SmartRefreshHorizontal srlCourse;
    @BindView(R.id.tvNoCourse)
    TextView tvNoCourse;
    @BindView(R.id.tvContact)
    TextView tvContact;

    /**
     * The same list instance is handed to courseAdapter, so it is cleared and appended to in
     * place, never replaced.
     */
    private List<CourseCombBean> courses;
    private CourseAdapter courseAdapter;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;
    /**
     * Total course count reported by the server; stays 0 until a response carries a total.
     */
    private int totalCount;

    public static CancelCourseFragment newInstance() {
        return new CancelCourseFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_course, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvNoCourse.setText(getString(R.string.no_course_cancelled));
        // The contact link gets its listener here rather than through view binding; it requires
        // the host to be a ReviewCourseActivity.
        tvContact.setOnClickListener(this::onContactClick);
        courses = new ArrayList<>();
        courseAdapter = new CourseAdapter(getContext(), courses);
        // Mode 2 is set on the adapter for this cancelled-course list.
        courseAdapter.setMode(2);
        // Only load-more is enabled; pull-to-refresh is off and a reload goes through onRefresh.
        srlCourse.setEnableRefresh(false);
        srlCourse.setRefreshFooter(new ClassicsFooter(context));
        srlCourse.setOnLoadMoreListener(this);
        rvCourse.setAdapter(courseAdapter);
        rvCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 48 dp before the first item and 16 dp after every item, including the last.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ArmsUtils.dip2px(context, 48.0F);
                }
                outRect.right = ArmsUtils.dip2px(context, 16.0F);
            }
        });
        presenter.getCourse(pageIndex);
    }

    private void onContactClick(View view) {
        ((ReviewCourseActivity) context).navigateToMainOption();
    }

    @Override
    public void onCourseLoaded(CourseBean courseBean) {
        // 结束加载更多
        srlCourse.finishLoadMore();
        // The total is taken from the first entry of getTotal() and only when the list is
        // non-null; otherwise the previous totalCount is kept.
        if (courseBean.getTotal() != null) {
            totalCount = courseBean.getTotal().get(0).getTotal_num();
        }
        // Pages are appended, so after three responses the list holds all three pages combined by
        // CourseCombUtil.
        courses.addAll(CourseCombUtil.combineCourseItems(courseBean));
        if (courses.isEmpty()) {
            srlCourse.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            srlCourse.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
        }
        // Server time and OSS base URL are passed to the adapter before the redraw so the rows
        // render with the latest values.
        courseAdapter.setCourseParams(courseBean.getServer_time(), courseBean.getAlioss_url());
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        LoadingOverlay.getInstance().showOverView(srlCourse);
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 每页 10 条，还有未加载的数据时请求下一页
        if (totalCount > pageIndex * 10) {
            pageIndex++;
            presenter.getCourse(pageIndex);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void onRefresh() {
        // Resets the no-more-data state set by onLoadMore so loading more works again after the
        // reload.
        srlCourse.resetNoMoreData();
        // Returns early when initData has not run yet, so there is no list or adapter to reset.
        if (courses == null || courseAdapter == null) {
            return;
        }
        clEmpty.setVisibility(View.GONE);
        courses.clear();
        courseAdapter.notifyDataSetChanged();

        // Back to the first page; onCourseLoaded then refills the cleared list and decides between
        // list and empty view.
        pageIndex = 1;
        presenter.getCourse(pageIndex);
    }
}
