/*
 * Configures a CommonListFragment to show the document library with a search bar. It supplies the
 * request URL, the request parameters, the Gson list type and the backing list. The list returned
 * by createDataList is the same docList instance handed to the DocLibDocAdapter, so both refer to
 * the same data. Item clicks pass from the adapter to the inherited itemListener, which the parent
 * DocLibFragment sets.
 */
package com.bokecc.room.drag.view.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.view.fragment.adapter.DocLibDocAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述；文库文档列表
 */
public class DocLibDocFragment extends CommonListFragment {

    /**
     * Null when the no-argument constructor is used; getRequestParams then fills it from
     * CCAtlasClient and keeps that value for later requests.
     */
    private String roomId;
    private ArrayList<DocLibDocBean> docList = new ArrayList<>();

    public DocLibDocFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a room id passed here is
     * lost on recreation and is then resolved lazily instead.
     */
    @SuppressLint("ValidFragment")
    public DocLibDocFragment(String sId) {
        this.roomId = sId;
    }

    @Override
    public boolean hasSearchBar() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        // An empty string also triggers the fallback, so the request never sends an empty room_id
        // when the client knows the room.
        if (TextUtils.isEmpty(roomId)) {
            roomId = CCAtlasClient.getInstance().getRoomId();
        }
        map.put("room_id", roomId);
        map.put("account_id", CCAtlasClient.getInstance().getUserId());
        map.put("is_migrate", 1);
        return map;
    }

    @Override
    public String getRequestUrl() {
        // 文档库列表接口
        return "https://api.service.example/api/v1/serve/doc/auth/list";
    }

    @Override
    public ArrayList createDataList() {
        return docList;
    }

    @Override
    public Type getResponseType() {
        // 列表数据的解析类型
        return new TypeToken<ArrayList<DocLibDocBean>>(){}.getType();
    }

    @Override
    public void onUserVisible() {
        // 可见时无需处理
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter gets docList itself rather than a copy, so filling the list from
        // createDataList changes what the adapter shows.
        DocLibDocAdapter adapter = new DocLibDocAdapter(activity, docList);
        adapter.setListener(new DocLibDocAdapter.DocItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                handleItemClick((DocLibDocBean) bean, position);
            }

            public void handleItemClick(DocLibDocBean bean, int position) {
                // Clicks are dropped silently until setItemListener has been called.
                if (itemListener != null) {
                    itemListener.onItemClick(bean, position);
                }
            }
        });
        return adapter;
    }
}
