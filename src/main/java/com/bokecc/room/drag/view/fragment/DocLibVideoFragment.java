/*
 * Configures a CommonListFragment to show the video library, following the same pattern as the
 * document list but without a search bar and with its own endpoint. The backing videoList is
 * shared with a DocLibVideoAdapter, and Gson parses responses into DocLibVideoBean lists. Item
 * clicks go through DocLibDocAdapter's listener interface to the inherited itemListener, so the
 * parent can handle both tabs with one listener type.
 */
package com.bokecc.room.drag.view.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.view.fragment.adapter.DocLibDocAdapter;
import com.bokecc.room.drag.view.fragment.adapter.DocLibVideoAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：文库视频列表
 */
public class DocLibVideoFragment extends CommonListFragment {

    /**
     * Null after recreation through the no-argument constructor; it is filled from CCAtlasClient
     * in getRequestParams.
     */
    private String roomId;
    private ArrayList<DocLibVideoBean> videoList = new ArrayList<>();

    public DocLibVideoFragment() {
    }

    @SuppressLint("ValidFragment")
    public DocLibVideoFragment(String sId) {
        this.roomId = sId;
    }

    @Override
    public boolean hasSearchBar() {
        // 视频列表不显示搜索栏
        return false;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        // The resolved id is stored, so later requests reuse it even if the client's room changes.
        if (TextUtils.isEmpty(roomId)) {
            roomId = CCAtlasClient.getInstance().getRoomId();
        }
        map.put("room_id", roomId);
        map.put("account_id", CCAtlasClient.getInstance().getUserId());
        // The same fixed value that the document list sends.
        map.put("is_migrate", 1);
        return map;
    }

    @Override
    public String getRequestUrl() {
        // 视频库列表接口
        return "https://api.service.example/api/v1/serve/video/onrelated";
    }

    @Override
    public ArrayList createDataList() {
        return videoList;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds DocLibVideoBean items rather than maps.
        return new TypeToken<ArrayList<DocLibVideoBean>>(){}.getType();
    }

    @Override
    public void onUserVisible() {
        // 可见时无需处理
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter holds the same videoList instance that createDataList returns.
        DocLibVideoAdapter adapter = new DocLibVideoAdapter(activity, videoList);
        // The document adapter's listener interface is reused here, which lets DocLibFragment pass
        // one listener type to both tabs.
        adapter.setListener(new DocLibDocAdapter.DocItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                handleItemClick((DocLibVideoBean) bean, position);
            }

            public void handleItemClick(DocLibVideoBean bean, int position) {
                // Without an itemListener a click does nothing.
                if (itemListener != null) {
                    itemListener.onItemClick(bean, position);
                }
            }
        });
        return adapter;
    }
}
