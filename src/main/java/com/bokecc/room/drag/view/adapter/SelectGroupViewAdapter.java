/*
 * Shows the members of one group as rows, each with the user's name. The first row carries a
 * leader tag when showLeader is set. The row whose user id equals
 * CCAtlasClient.getInstance().getUserIdInPusher() gets a self tag and its own background. Items
 * arrive through setItems, which GroupInfoAdapter calls with a group's user list before notifying.
 */
package com.bokecc.room.drag.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.CCGroupUser;
import com.bokecc.sskt.base.CCAtlasClient;

import java.util.ArrayList;

public class SelectGroupViewAdapter extends BaseListAdapter{
    public static final String TAG = "CCSelectGroupViewAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Controls whether the first row is tagged as leader; GroupInfoAdapter passes true.
     */
    private boolean showLeader = true;

    public SelectGroupViewAdapter(Context context, boolean showLeader) {
        super(context);
        this.showLeader = showLeader;
    }

    public void bindViewHolder(SelectGroupViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1112, new Class[]{SelectGroupViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The list is cast to ArrayList, so whatever is passed to setItems must be an ArrayList or
        // binding throws ClassCastException.
        ArrayList<CCGroupUser> groupUsers = (ArrayList) getItems();
        final CCGroupUser groupUser = groupUsers.get(position);
        // A null entry returns before any view is touched, so that recycled row keeps what it last
        // showed.
        if (groupUser == null) {
            return;
        }
        //组长标识
        if (showLeader && position == 0) {
            // The leader tag is set in both branches so that a recycled row does not keep the tag
            // from position 0.
            holder.leaderText.setVisibility(View.VISIBLE);
        } else {
            holder.leaderText.setVisibility(View.GONE);
        }
        //标记当前用户自己
        boolean ownGroup = groupUsers.get(position).getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher());
        if (ownGroup) {
            holder.selfText.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.cc_group_view_self_item_bg);
        } else {
            holder.selfText.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.cc_group_view_item_bg);

        }
        // The name is made visible on every bind, so it shows even if the layout starts with it
        // hidden.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(groupUsers.get(position).getUserName());
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder((SelectGroupViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createUserViewHolder(itemView, viewType);
    }

    public SelectGroupViewHolder createUserViewHolder(View view, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 1111, new Class[]{View.class, Integer.TYPE}, SelectGroupViewHolder.class);
        if (result.isSupported) {
            return (SelectGroupViewHolder) result.result;
        }
        return new SelectGroupViewHolder(view);
    }

    /**
     * One layout for every view type.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group_view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SelectGroupViewHolder) holder, position);
    }

    static class SelectGroupViewHolder extends BaseViewHolder {
        TextView nameText;   //用户姓名
        TextView leaderText; //组长标识
        TextView selfText; //自己标识

        SelectGroupViewHolder(View view) {
            super(view);
            leaderText = (TextView) view.findViewById(R.id.tv_leader);
            nameText = (TextView) view.findViewById(R.id.name);
            selfText = (TextView) view.findViewById(R.id.tv_self);
        }
    }


}
