/*
 * Hosts a two-tab ViewPager with documents at index 0 and videos at index 1. onCreateView builds
 * both lists with the room id and wires their item clicks to DocLibListener, logging each open.
 * The refresh and close buttons act only on the tab whose isUserVisible is true. onHiddenChanged
 * switches back to the document tab and refreshes it when shown, and clears the document search
 * when hidden. The child references exist only between onCreateView and onDestroyView.
 */
package com.bokecc.room.drag.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.view.fragment.adapter.DocLibDocAdapter;
import com.bokecc.room.drag.view.fragment.adapter.DocLibFragmentAdapter;
import com.bokecc.room.drag.view.widget.SlidingTabLayout;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import java.util.ArrayList;

/**
 * 描述：文档库Fragment
 */
public class DocLibFragment extends BaseProgressFragment {

    /**
     * Null until onCreateView runs, which is why onHiddenChanged checks it before switching tabs.
     */
    private SlidingTabLayout tabLayout;
    private DocLibDocFragment docFragment;
    private DocLibVideoFragment videoFragment;
    /**
     * Optional; every callback is null-checked, so clicks before setListener only do the local
     * work.
     */
    private DocLibListener listener;
    private String roomId;

    public DocLibFragment() {
    }

    @SuppressLint("ValidFragment")
    public DocLibFragment(String sId) {
        this.roomId = sId;
    }

    public void setListener(DocLibListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_saas_fragment_doc_lib_list, container, false);
        tabLayout = view.findViewById(R.id.id_slidingtab_indicator);
        // 刷新按钮
        ImageView refresh = view.findViewById(R.id.bt_doc_lib_refresh);
        // Only the visible tab reloads; with the video tab showing, only videoFragment.onRefresh
        // runs.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (docFragment.isUserVisible()) {
                    docFragment.onRefresh();
                }
                if (videoFragment.isUserVisible()) {
                    videoFragment.onRefresh();
                }
            }
        });
        // 关闭按钮
        ImageView close = view.findViewById(R.id.bt_doc_lib_close);
        // The listener is told first, then the search on the visible tab is dismissed, then the
        // close is logged.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭按钮，需要退出文档库模式
                if (listener != null) {
                    listener.onClose();
                }
                if (docFragment.isUserVisible()) {
                    docFragment.dismissSearch();
                }
                if (videoFragment.isUserVisible()) {
                    videoFragment.dismissSearch();
                }
                // 关闭文档库后台日志
                CCYktLogManager.closeDocLibraryLog();
            }
        });
        // 初始化顶部tabLayout
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.doc_lib_docs_list));
        names.add(getString(R.string.doc_lib_videos_list));
        // 初始化文档库
        ArrayList<BaseProgressFragment> fragments = new ArrayList<>();
        // New child fragments are built on every onCreateView, so state from an earlier view is
        // not reused.
        docFragment = new DocLibDocFragment(roomId);
        docFragment.setItemListener(new DocLibDocAdapter.DocItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                handleItemClick((DocLibDocBean) bean, position);
            }

            // The open-document log sits inside the null check, so nothing is logged when no
            // listener is set.
            public void handleItemClick(DocLibDocBean bean, int position) {
                if (listener != null) {
                    listener.onDocClick(bean, position);
                    CCYktLogManager.openDocLog(bean.getName(), bean.getId());
                }
            }
        });
        // 文档开启自动加载
        docFragment.setAutoLoad(true);
        // Add order must match the names list: index 0 is documents, which setCurrentTab(0) in
        // onHiddenChanged relies on.
        fragments.add(docFragment);

        // 初始化视频库
        videoFragment = new DocLibVideoFragment(roomId);
        videoFragment.setItemListener(new DocLibDocAdapter.DocItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                handleItemClick((DocLibVideoBean) bean, position);
            }

            // For the blocked role a toast is shown and neither the listener nor the media log is
            // called.
            public void handleItemClick(DocLibVideoBean bean, int position) {
                // 助教不支持打开音视频
                if (CCAtlasClient.getInstance().getRole() == 4) {
                    Toast.makeText(getContext(), "助教暂不支持打开插播音视频！", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.onVideoClick(bean, position);
                    CCYktLogManager.openMediaLog(bean.getTitle(), bean.getId());
                }
            }
        });
        // 视频库开启自动加载
        videoFragment.setAutoLoad(true);
        // Videos become index 1, paired with the second tab title.
        fragments.add(videoFragment);

        // 联动ViewPager和TabLayout
        ViewPager pager = view.findViewById(R.id.course_list_home_viewPager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pager.setAdapter(new DocLibFragmentAdapter(getChildFragmentManager(), fragments));
        // The titles are matched to pages by position, so names and fragments must have the same
        // length and order.
        tabLayout.setViewPager(pager, names);

        // 打开文档库后台日志
        CCYktLogManager.openDocLibraryLog();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The else branch also runs when the fragment is shown before its view exists (tabLayout
        // null), not only when it is hidden.
        if (!hidden && tabLayout != null) {
            // 显示的时候进行重置，仅重置文档库
            tabLayout.setCurrentTab(0);
            // The refresh runs only if the document tab is visible after the switch to tab 0.
            if (docFragment != null && docFragment.isUserVisible()) {
                docFragment.onRefresh();
            }
            CCYktLogManager.openDocLibraryLog();
        } else {
            // Only the document list has a search bar, so only its search is reset on hide.
            if (docFragment != null) {
                docFragment.resetSearch();
            }
            // 打开媒体库后台日志
            CCYktLogManager.openMediaLibraryLog();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the references lets the old pages be collected; the next onCreateView creates
        // fresh ones.
        super.onDestroyView();
        if (docFragment != null) {
            docFragment = null;
        }
        if (videoFragment != null) {
            videoFragment = null;
        }
    }

    /**
     * 描述：点击回调
     */
    public interface DocLibListener {
        /**
         * 文档点击
         */
        void onDocClick(DocLibDocBean bean, int position);

        /**
         * 视频点击
         */
        void onVideoClick(DocLibVideoBean bean, int position);

        /**
         * 点击关闭，退出文档库模式
         */
        void onClose();
    }
}
