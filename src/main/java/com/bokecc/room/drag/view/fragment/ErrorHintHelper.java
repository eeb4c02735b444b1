/*
 * Controls one overlay, made of a root, a reload button, an icon and a text, looked up by id in a
 * CommonListFragment or a CCRoomActivity. Each constructor binds the views immediately, so that
 * layout must already be inflated. The show methods make the root visible with an icon and a
 * message, and only showNoNetwork also shows the reload button, whose click calls
 * StatusListener.onRetry. handleResult chooses between the no-data and no-network hints from the
 * list contents and the current connectivity.
 */
package com.bokecc.room.drag.view.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.NetUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.base.CCRoomActivity;

import java.util.List;

/**
 * 描述:封装错误状态提示显示
 */
public class ErrorHintHelper implements View.OnClickListener {

    private View errorRoot;
    private View reloadView;
    private ImageView hintImage;
    private TextView hintText;
    private StatusListener listener;
    /**
     * Used for resources and the network check; when built from a fragment it comes from
     * getActivity at construction, so the fragment must already be attached.
     */
    private Activity activity;

    public ErrorHintHelper(CommonListFragment activity) {
        this.activity = activity.getActivity();
        bindViewsFromFragment(activity);
    }

    public ErrorHintHelper(CommonListFragment fragment, StatusListener listener){
        this.listener = listener;
        this.activity = fragment.getActivity();
        bindViewsFromFragment(fragment);
    }

    public ErrorHintHelper(CCRoomActivity activity) {
        this.activity = activity;
        bindViews(activity);
    }

    public ErrorHintHelper(CCRoomActivity activity, StatusListener listener) {
        this.listener = listener;
        this.activity = activity;
        bindViews(activity);
    }

    private void bindViews(CCRoomActivity activity) {
        errorRoot = activity.findViewById(R.id.errorHintRoot);
        reloadView = activity.findViewById(R.id.reLoad);
        hintImage = activity.findViewById(R.id.hintImage);
        hintText = activity.findViewById(R.id.hintText);
        // The helper is the click handler, so reload taps reach onClick and then onRetry.
        reloadView.setOnClickListener(this);
    }

    private void bindViewsFromFragment(CommonListFragment fragment) {
        // The views are looked up once here, so the fragment's view must exist before the helper
        // is created.
        errorRoot = fragment.findView(R.id.errorHintRoot);
        reloadView = fragment.findView(R.id.reLoad);
        hintImage = (ImageView) fragment.findView(R.id.hintImage);
        hintText = (TextView) fragment.findView(R.id.hintText);
        reloadView.setOnClickListener(this);
    }

    /**
     * 设置提示背景
     */
    public void setHintBackground(int color) {
        errorRoot.setBackgroundColor(color);
    }

    public void setIconMargin(int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hintImage.getLayoutParams();
        // Changes the existing layout params in place; for example dp 20 becomes
        // Tools.dipToPixel(20) pixels of top margin.
        params.topMargin = Tools.dipToPixel(dp);
    }

    /**
     * 显示空列表提示
     */
    public void showEmptyHint(String info) {
        showHint(info, R.mipmap.doc_lib_list_empty);
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * 显示通用提示
     */
    public void showHint(String info, int icon) {
        errorRoot.setVisibility(View.VISIBLE);
        // Plain hints hide the reload button, so retry is offered only for the network error.
        reloadView.setVisibility(View.GONE);
        hintImage.setImageDrawable(activity.getResources().getDrawable(icon));
        hintText.setText(info);
    }

    /**
     * 显示没有课堂信息的提示
     */
    public void showNoRelevance() {
        showHint(Tools.getString(R.string.cc_saas_class_no_relevance), R.mipmap.doc_lib_list_empty);
    }

    /**
     * 显示搜索结果为空的提示
     */
    public void showNoSearchResult() {
        showHint(Tools.getString(R.string.cc_saas_no_search_file), R.mipmap.doc_lib_list_empty_search);
    }

    /**
     * 显示没有网络的提示
     */
    public void showNoNetwork() {
        errorRoot.setVisibility(View.VISIBLE);
        reloadView.setVisibility(View.VISIBLE);
        hintImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.load_error_image));
        hintText.setText(R.string.cc_saas_no_net);
    }

    /**
     * 是否正在显示中
     */
    public boolean isShowing() {
        // Anything other than VISIBLE, whether GONE or INVISIBLE, counts as not showing.
        return errorRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏掉错误视图
     */
    public void hide() {
        errorRoot.setVisibility(View.GONE);
    }

    /**
     * 处理错误提示信息
     */
    public void handleResult(List list) {
        // A non-empty list only logs and leaves the overlay as it is. An empty or null list shows
        // the no-relevance hint when the network is up, or the no-network hint when it is down.
        if (list != null && !list.isEmpty()) {
            Tools.log("onError :");
        } else if (NetUtils.isNetworkAvailable(activity)) {
            // 网络正常，但没有数据
            showNoRelevance();
        } else {
            // 网络已经不正常了
            showNoNetwork();
        }
    }

    @Override
    public void onClick(View v) {
        // 触发重新加载操作
        if (listener != null) {
            // With no listener set, tapping reload has no effect.
            listener.onRetry();
        }
    }

    /**
     * 监听器
     */
    public interface StatusListener {
        void onRetry();
    }
}
