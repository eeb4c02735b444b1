/*
 * Base for the question holders: it scales the item view on creation and declares onData, which
 * each subclass fills from a question, its run-edge flags and its answer record. A subclass may
 * pass the option-click listener stored here to its option adapter inside onData, so the listener
 * must be set before binding.
 */
package com.zendavo.bedakid.mvp.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.zendavo.bedakid.mvp.model.entity.TopicBean;
import com.zendavo.bedakid.mvp.ui.adapter.SelectAdapter;
import com.classroomsdk.tools.ScreenScale;

public abstract class BaseTestHolder extends RecyclerView.ViewHolder{

    public SelectAdapter.OnSelectClickLisitener onSelectClickLisitener;

    public BaseTestHolder(View itemView) {
        super(itemView);
        ScreenScale.scaleView(itemView, "RecyclerViewHolder" + itemView.getId());//适配
    }

    public abstract void onData(TopicBean bean,boolean first,boolean last, TextDetailBean.ItemsBean itemsBean);

    public void setOnSelectClickLisitener(SelectAdapter.OnSelectClickLisitener onSelectClickLisitener) {
        this.onSelectClickLisitener = onSelectClickLisitener;
    }
}
