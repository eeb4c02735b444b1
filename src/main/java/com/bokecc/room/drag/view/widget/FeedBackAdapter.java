/*
 * Feeds a list of FeedBackInfo entries to a list view, one inflated row per entry showing its
 * description and a radio-style icon for whether it is selected. The list passed to the
 * constructor or to setData is kept by reference and read on every getCount, getItem and getView
 * call. setData swaps the list and asks the view to refresh. Most methods first let PatchProxy run
 * a patched body registered under changeQuickRedirect, and return that result if it reports
 * support.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.FeedBackInfo;

import java.util.ArrayList;

public class FeedBackAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, not copied; a null list makes getCount throw.
     */
    private ArrayList<FeedBackInfo> feedBackInfos;
    private Context context;

    public FeedBackAdapter(Context context, ArrayList<FeedBackInfo> feedBackInfos) {
        this.feedBackInfos = feedBackInfos;
        this.context = context;
    }

    /**
     * 获取某一个问题
     */
    public FeedBackInfo getFeedBackInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3808, new Class[]{Integer.TYPE}, FeedBackInfo.class);
        if (result.isSupported) {
            return (FeedBackInfo) result.result;
        }
        // Positions outside 0..size-1 throw IndexOutOfBoundsException.
        return feedBackInfos.get(position);
    }

    /**
     * 设置数据源
     */
    public void setData(ArrayList<FeedBackInfo> feedBackInfos) {
        if (PatchProxy.proxy(new Object[]{feedBackInfos}, this, changeQuickRedirect, false, 3810, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.feedBackInfos = feedBackInfos;
        // Makes the attached list view call getCount and getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return feedBackInfos.size();
    }

    @Override
    public Object getItem(int position) {

        // Routed through getFeedBackInfo so a patch on that method also covers getItem.
        return getFeedBackInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after setData an id can refer to a different entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3809, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }


        FeedBackInfo feedBackInfo = feedBackInfos.get(position);

        View view = View.inflate(context, R.layout.item_view_collection_question_list, null);
        ImageView iv_question = (ImageView) view.findViewById(R.id.iv_question);
        TextView tv_question_desc = (TextView) view.findViewById(R.id.tv_question_desc);

        // The selected flag picks the icon: the selected radio mipmap when true, the unselected
        // drawable otherwise.
        iv_question.setBackgroundResource(feedBackInfo.isSelectFeedBack() ? R.mipmap.home_radio_button_select : R.drawable.feed_back_unselect_bg);
        tv_question_desc.setText(feedBackInfo.getDesc());
        return view;
    }
}
