/*
 * Runs a paged, searchable document list: requests go through DocLibListRequest and items appear
 * in a LoadMoreXRecyclerView with status pages for empty, no-result and offline cases.
 * onCreateView inflates the layout and calls initView, which wires the subclass's adapter and data
 * list and loads page one either at once (autoLoad) or once the view exists and the user can see
 * it. requestData adds page, size, search text and sort order to the subclass params, and its
 * callback feeds handleResult. Load-more, search, sort and refresh all share the page counter: it
 * is raised before a next-page request and lowered again when that page fails or comes back empty.
 */
package com.bokecc.room.drag.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.NetUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.DocLibListRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.CommonListJson;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.fragment.adapter.DocLibDocAdapter.DocItemClickListener;
import com.bokecc.room.drag.view.widget.XRecyclerView.LoadMoreXRecyclerView;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Subclasses supply URL, base params, adapter, data list and Gson response type through the
 * abstract methods. setLoadMoreEnabled, setAutoLoad, setStatusColor and setErrorTopMargin only
 * matter if called before onCreateView, because initView reads them once; the key, size and param
 * flags are read on every requestData.
 */
public abstract class CommonListFragment<T> extends BaseProgressFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreXRecyclerView.LoadMoreListener {

    private static final String TAG = "CommonListFragment";
    public static ChangeQuickRedirect changeQuickRedirect;

    protected CCRoomActivity activity;
    protected LoadMoreXRecyclerView recyclerView;
    private View rootView;
    private ErrorHintHelper statusHelper;
    /**
     * True from the end of initView until onDestroyView; loadFirstPageIfReady needs it together
     * with userVisible.
     */
    private boolean viewReady;
    /**
     * When true, initView requests the first page whether or not the fragment is visible to the
     * user.
     */
    private boolean autoLoad;

    protected View errorHint;

    // 数据模型相关
    protected int page = 1; //index
    /**
     * Filled by handleResult: cleared when a page-one result arrives, appended for later pages.
     * Its emptiness decides, on failure, between showing a status page and just closing the
     * load-more footer.
     */
    private ArrayList<T> dataList;
    //分页参数key
    private String pageKey = "page";
    //无数据code
    private String emptyCode = "10002";
    private String errorCode = "1002";

    //是否支持加载更多
    private boolean loadMoreEnabled = true;
    //是否有分页参数
    private boolean pageParamEnabled = true;
    //是否有pageSize参数
    private boolean sizeParamEnabled = true;
    //是否显示数据加载状态图
    private boolean statusVisible = true;

    //pageSize
    protected String sizeKey = "lines";
    /**
     * Page size sent under sizeKey when sizeParamEnabled is set; setSize changes it for the next
     * request.
     */
    private int size = 50;

    /**
     * -1 means unset for the two colors and the margin; initView applies each one only when it
     * differs from -1, and backgroundColor is read through getBackgroundColor.
     */
    private int backgroundColor = -1;
    private int statusColor = -1;
    protected int errorTopMargin = -1;

    // item事件监听
    protected DocItemClickListener itemListener;
    /**
     * Its pull gesture is switched off in initView; onRefresh is still reached through the status
     * page's retry.
     */
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * Taken from getAdapter in initView; onRefresh treats null as the view not being built yet.
     */
    private RecyclerView.Adapter adapter;

    // 下拉刷新回调
    protected RefreshCallback refreshCallback;

    /**
     * onRefresh calls it right after the reload request is sent, not when the new data arrives.
     */
    public interface RefreshCallback {
        void onRefreshed();
    }

    public void setPageParamEnabled(boolean pageParamEnabled) {
        this.pageParamEnabled = pageParamEnabled;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public void setSizeParamEnabled(boolean sizeParamEnabled) {
        this.sizeParamEnabled = sizeParamEnabled;
    }

    /**
     * Uses recyclerView and statusHelper directly, so it only works after initView has created
     * them; unlike setStatusColor, it takes effect at once.
     */
    public void setListBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 2012,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        recyclerView.setBackgroundColor(color);
        statusHelper.setHintBackground(color);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setErrorTopMargin(int errorTopMargin) {
        this.errorTopMargin = errorTopMargin;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setStatusVisible(boolean statusVisible) {
        this.statusVisible = statusVisible;
    }

    public void setSizeKey(String sizeKey) {
        this.sizeKey = sizeKey;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setEmptyCode(String emptyCode) {
        if (PatchProxy.proxy(new Object[]{emptyCode}, this, changeQuickRedirect, false, 2005, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // A null or empty code is ignored, so emptyCode stays a non-null string for the equals
        // call in handleResult.
        if (TextUtils.isEmpty(emptyCode)) {
            return;
        }
        this.emptyCode = emptyCode;
    }


    /**
     * Turns a response into a code, "10000" when it carries at least one doc and emptyCode
     * otherwise, and acts on that code. Any exception stops the refresh spinner and shows a
     * data-error toast instead of breaking the request callback.
     */
    public void handleResult(CommonListJson data, String errMsg) {
        if (PatchProxy.proxy(new Object[]{data, errMsg}, this, changeQuickRedirect, false, 2014,
                new Class[]{CommonListJson.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            stopRefreshing();
            String code;
            if(data!=null&&data.getDocs()!=null&&!data.getDocs().isEmpty()){
                code = "10000";
            } else {
                code = emptyCode;
            }
            if ("10000".equals(code)) {
                statusHelper.hide();
                // A first-page result replaces the list; later pages are appended below the items
                // already shown.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(data.getDocs());
                adapter.notifyDataSetChanged();
                if (dataList.isEmpty()) {
                    showEmptyState();
                } else {
                    // Load-more ends once the current page reaches the page total: current 3 of 3
                    // sets no-more, current 1 of 3 keeps loading.
                    recyclerView.setNoMore(data.getCurrent() >= data.getPages());
                }

            } else if (emptyCode.equals(code)) {
                // An empty response is handled by stepping the page back, not by showing an error.
                rollbackPage();

            } else if(!TextUtils.equals(errorCode, code)){
                showEmptyState();
                if (statusVisible && !TextUtils.isEmpty(errMsg)) {
                    DragUtils.showToast(errMsg);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            stopRefreshing();
            DragUtils.showToast(activity.getString(R.string.data_error));
        }
    }

    /*
     * 回滚页码
     * */
    private void rollbackPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2015, new Class[0], void.class).isSupported) {
            return;
        }
        // An empty first page empties the list and shows the empty state. An empty later page
        // means the previous one was the last: with page 4 empty, the footer is set to no-more and
        // page drops back to 3, matching the data actually loaded.
        if (page == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            showEmptyState();
        } else {
            recyclerView.setNoMore(true);
            page--;
            Tools.loge(TAG, "page ==" + page);

        }
    }


    /**
     * Searches inside the inflated root, so it needs rootView, which onCreateView sets before
     * initView runs.
     */
    public View findView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 2002,
                new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return rootView.findViewById(id);
    }

    public void setItemListener(DocItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemActionListener<T> {
        void onItemAction(T item, int position);
    }


    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Parses the JSON string under "MerList" with Gson into getResponseType and appends to the
     * passed list only when at least one item comes out. It returns false for null, empty or
     * unparsable data and leaves the list unchanged in those cases.
     */
    public boolean parseList(String listKey, JSONObject response, ArrayList<T> dataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listKey, response, dataList}, this, changeQuickRedirect,
                false, 2016, new Class[]{String.class, JSONObject.class, ArrayList.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            String json = response.optString("MerList");
            ArrayList<T> datas = new Gson().fromJson(json, getResponseType());
            if (datas == null || datas.isEmpty()) {
                return false;
            }
            dataList.addAll(datas);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hides the keyboard and resets search state without sending a request, unlike the cancel
     * button, which reloads after resetting.
     */
    public void dismissSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], void.class).isSupported) {
            return;
        }
        Tools.hideSoftInput(activity);
        resetSearch();
    }

    /*
     * 是否有搜索栏
     * */
    public abstract boolean hasSearchBar();

    public abstract HashMap<String, Object> getRequestParams();

    public abstract String getRequestUrl();

    public abstract ArrayList<T> createDataList();

    public abstract Type getResponseType();

    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2007, new Class[0], void.class).isSupported) {
            return;
        }
        loadFirstPageIfReady();
    }

    public void loadFirstPageIfReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2008, new Class[0], void.class).isSupported) {
            return;
        }
        // Both checks are needed because visibility can arrive before the view exists. initView
        // repeats this call after setting viewReady, so whichever of the two events comes second
        // triggers the load.
        if (viewReady && userVisible) {
            page = 1;
            Tools.loge(TAG, "page ==" + page);
            requestData();
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    //不可见时做一些清理工作，可根据需要实现
    public void onUserHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2010, new Class[0], void.class).isSupported) {
            return;
        }
        // Only stops the pull spinner; a request already in flight is not cancelled here.
        stopRefreshing();
    }

    public void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2011, new Class[0], void.class).isSupported) {
            return;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2013, new Class[0], void.class).isSupported) {
            return;
        }
        // The progress dialog is shown before validation, so a missing URL or a null params map
        // throws after it is already up.
        showProgress();
        String url = getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("***requestUrl cannot be null***");
        }
        HashMap<String, Object> requestParams = getRequestParams();
        if (requestParams == null) {
            throw new RuntimeException("***requestParams cannot be null***");
        }
        // These entries are put into the map that getRequestParams returned; for example, page 2
        // with default settings adds page=2, lines=50 and order=DESC.
        if (pageParamEnabled) {
            requestParams.put(pageKey, page);
        }
        if (sizeParamEnabled) {
            requestParams.put(sizeKey, size);
        }
        // searchEdit is still null on the first load from initView, because initSearchBar runs
        // after it, and it stays null when there is no search bar; no doc_name is sent then.
        if (null != searchEdit && searchEdit.getText().length() > 0) {
            requestParams.put("doc_name", searchEdit.getText().toString());
        }
        //按照时间排序
        requestParams.put("order", descending ? "DESC" : "ASC");
        // Both callback paths hide the progress dialog; on success handleResult runs first, with
        // an empty message.
        new DocLibListRequest(activity, page, url,
                requestParams, getResponseType(), new CCRequestCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(int errorcode, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorcode), error}, this, changeQuickRedirect, false, 2030,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                hideProgress();
                stopRefreshing();
                // With nothing loaded yet, a failure shows a status page: the empty state when the
                // network is up, or the no-network page if status pages are shown. With items
                // already listed, a failed later page is stepped back and the load-more footer is
                // closed.
                if (dataList.isEmpty()) {
                    recyclerView.reset();
                    if (NetUtils.isNetworkAvailable(activity)) {
                        showEmptyState();
                    } else {
                        if (statusVisible) {
                            statusHelper.showNoNetwork();
                        }
                    }
                } else {
                    // Undoes the increment made in onLoadMore so the next scroll retries the same
                    // page; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    recyclerView.loadMoreComplete();
                }
                // The error toast appears only while the user can see this fragment.
                if (userVisible) {
                    DragUtils.showToast(error);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((CommonListJson) o);
            }

            public void handleSuccess(CommonListJson data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2029,
                        new Class[]{CommonListJson.class}, void.class).isSupported) {
                    return;
                }
                handleResult(data, "");
                hideProgress();
            }
        });
    }

    public void onLoadStart() {
    }

    public void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2017, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing when status pages are turned off. Otherwise it resets the list footer and
        // picks the no-search-result page when search text is present, else the no-relevance page.
        if (statusVisible) {
            recyclerView.reset();
            if (null != searchEdit && searchEdit.getText().length() > 0) {
                statusHelper.showNoSearchResult();
            } else {
                statusHelper.showNoRelevance();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2020, new Class[0], void.class).isSupported) {
            return;
        }
        // Offline, the footer is closed without raising page, so a later scroll asks for the same
        // page again.
        if (!NetUtils.isNetworkAvailable(activity)) {
            recyclerView.loadMoreComplete();
            return;
        }
        // Raised before the request; the failure path and the empty-result path lower it again.
        page++;
        Tools.loge(TAG, "onLoadMore page=" + page);
        requestData();
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public RefreshCallback getRefreshCallback() {
        return refreshCallback;
    }

    /**
     * Mirrors getUserVisibleHint, updated in setUserVisibleHint, and false until that is first
     * called.
     */
    private boolean userVisible;

    public abstract RecyclerView.Adapter getAdapter();
    /*
    * 搜索相关
    * */
    private ImageView orderIcon;
    private ImageView searchIcon;
    private TextView cancelButton;
    private EditText searchEdit;


    public void resetSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2021, new Class[0], void.class).isSupported) {
            return;
        }
        // Restores page 1, empty search text and descending order with their icons but sends no
        // request; callers that want fresh data call requestData next. The null checks cover
        // fragments without a search bar, where these views are never looked up.
        page = 1;
        if (searchEdit != null) {
            searchEdit.clearFocus();
            searchEdit.setText("");
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
        descending = true;
        if (orderIcon != null) {
            orderIcon.setImageResource(R.mipmap.cc_btn_search_order_desc);
        }
        if (searchIcon != null) {
            searchIcon.setImageResource(R.mipmap.cc_btn_search);
        }

    }

    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2004, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a search bar the bar is hidden and the method returns, leaving the search fields
        // null, which the null checks in requestData, showEmptyState and resetSearch depend on.
        View searchBar = findView(R.id.cc_saas_fragment_common_search_rl);
        if (hasSearchBar()) {
            searchBar.setVisibility(View.VISIBLE);
        } else {
            searchBar.setVisibility(View.GONE);
            return;
        }
        orderIcon = (ImageView) findView(R.id.cc_saas_fragment_common_search_time_iv_order);
        orderIcon.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2023,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //切换排序
                descending = !descending;
                if (descending) {
                    orderIcon.setImageResource(R.mipmap.cc_btn_search_order_desc);
                } else {
                    orderIcon.setImageResource(R.mipmap.cc_btn_search_order_asc);
                }
                // A new sort order restarts from page 1, so the reordered result replaces the list
                // instead of being appended.
                page = 1;
                requestData();
            }
        });
        searchIcon = (ImageView) findView(R.id.cc_saas_fragment_common_search_et_iv);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2024,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Once text is typed, the text watcher turns this icon into a clear button; a
                // click clears the query and reloads page 1 unfiltered.
                searchEdit.setText("");
                searchIcon.setImageResource(R.mipmap.cc_btn_search);
                page = 1;
                requestData();

            }
        });

        cancelButton = (TextView) findView(R.id.cc_saas_fragment_common_search_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2025,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Cancel resets text, focus, sort order and page, then reloads the unfiltered
                // first page.
                resetSearch();
                requestData();
            }

        });
        searchEdit = (EditText) findView(R.id.cc_saas_fragment_common_search_et);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this,
                        changeQuickRedirect, false, 2026, new Class[]{TextView.class, int.class, KeyEvent.class},
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A search key press with an empty query only shows a hint and sends nothing; the
                // action is consumed either way by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().length() <= 0) {
                        Tools.showToast(Tools.getString(R.string.cc_saas_enter_search_filename));
                    } else {
                        Tools.hideSoftInput(activity);
                        page = 1;
                        requestData();
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this,
                        changeQuickRedirect, false, 2027,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                int length = s.length();
                // At 50 characters or more, only the length warning appears and the icon keeps its
                // current image; for example, typing the 50th character shows the toast.
                if (length >= maxSearchLength) {
                    Tools.showToast(Tools.getString(R.string.cc_doc_search_max_length));
                } else {
                    if (length > 0) {
                        searchIcon.setImageResource(R.mipmap.cc_btn_search_clear);
                    } else {
                        searchIcon.setImageResource(R.mipmap.cc_btn_search);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 2028, new Class[]{View.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // Focus shows the cancel button; only resetSearch hides it again, so losing focus
                // just closes the keyboard.
                if (hasFocus) {
                    cancelButton.setVisibility(View.VISIBLE);

                } else {
                    Tools.hideSoftInput(activity);

                }
            }
        });
    }

    private final int maxSearchLength = 50;
    /**
     * Starts descending, so requests send order=DESC until the order icon is toggled; resetSearch
     * restores it.
     */
    private boolean descending = true;

    /**
     * Order matters here: status helper and list views come first, then adapter and data list,
     * then viewReady is set so the first load can pass its check. initSearchBar runs last, after
     * that first request has gone out.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2003, new Class[0], void.class).isSupported) {
            return;
        }
        //状态页
        statusHelper = new ErrorHintHelper(this, new ErrorHintHelper.StatusListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2022, new Class[0], void.class).isSupported) {
                    return;
                }
                // Retry on a status page reuses onRefresh, which resets search and reloads from
                // page 1.
                onRefresh();
            }
        });

        if (statusColor != -1) {
            statusHelper.setHintBackground(statusColor);
        }
        errorHint = findView(R.id.errorHintRoot);
        if (errorTopMargin != -1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) errorHint.getLayoutParams();
            // The margin is given in dp and converted to pixels on the layout params the error
            // view already holds.
            layoutParams.topMargin = Tools.dipToPixel(errorTopMargin);
        }

        recyclerView = (LoadMoreXRecyclerView) findView(R.id.common_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        recyclerView.reset();
        // Reads loadMoreEnabled once, so changing it later does not affect this list.
        recyclerView.setLoadingMoreEnabled(loadMoreEnabled);
        int background = getBackgroundColor();
        if (background != -1) {
            recyclerView.setBackgroundColor(background);
        }

        adapter = getAdapter();
        dataList = createDataList();
        // dataList is created before this check; handleResult and the failure path use both
        // adapter and dataList without null checks.
        if (adapter == null) {
            throw new NullPointerException("*****Adapter cannot be null****");
        }
        recyclerView.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setNestedScrollingEnabled(true);
        // The pull gesture is disabled, so refreshes come only from the status page retry.
        swipeRefresh.setEnabled(false);
        viewReady = true;
        // autoLoad sends the first request even when the fragment is not visible yet; otherwise
        // the visibility check decides.
        if (autoLoad) {
            requestData();
        } else {
            loadFirstPageIfReady();
        }
        initSearchBar();
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 2001, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout must contain every id initView and initSearchBar look up. The host must be a
        // CCRoomActivity or this cast throws.
        rootView = inflater.inflate(R.layout.cc_saas_fragment_common_list, container, false);
        activity = (CCRoomActivity) getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], void.class).isSupported) {
            return;
        }
        // Cleared so that later visibility changes do not request data into a destroyed view.
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2018, new Class[0], void.class).isSupported) {
            return;
        }
        // A null adapter means initView has not run, so there is no list to refresh yet.
        if (adapter == null) {
            return;
        }
        Tools.loge(TAG, "page ==" + page);
        resetSearch();
        requestData();
        // Scrolls to the top right away, before the new data arrives.
        recyclerView.scrollToPosition(0);
        if (refreshCallback != null) {
            refreshCallback.onRefreshed();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 2006, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just stored, mirrors it in userVisible, then runs the matching
        // visible or hidden hook.
        if (this.getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

}
