/*
 * Shows discussion groups as one card per CCGroupInfo item. Each card has a title with its number
 * and member count, a nested vertical member list, and a join or leave button. The member list is
 * a SelectGroupViewAdapter created once per holder; binding hands it the group's users and
 * refreshes it, or hides it behind an empty view when there are none. Button text and colour
 * depend on whether the current user is in the group and on selectMode, which setFreeJoin changes
 * for all cards. Clicks go to the OnGroupActionListener given at construction.
 */
package com.bokecc.room.drag.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.CCGroupInfo;

public class GroupInfoAdapter extends BaseListAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, the join label reads "choose to join" instead of "join group"; it does not affect
     * cards the user is already in.
     */
    private boolean selectMode;
    private OnGroupActionListener groupListener;

    public GroupInfoAdapter(Context context, OnGroupActionListener groupListener, boolean selectMode) {
        super(context);
        this.groupListener = groupListener;
        this.selectMode = selectMode;
    }

    public void bindViewHolder(final GroupViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1114, new Class[]{GroupViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class is raw-typed, so items hold Object and each is cast to CCGroupInfo; any
        // other element type fails here.
        final CCGroupInfo groupInfo = (CCGroupInfo) items.get(position);
        // The title uses the 1-based position plus the member count, and a null user list counts
        // as 0. For example, position 0 with 3 users shows 讨论组1（3）.
        holder.groupNameText.setText("讨论组" + (position + 1) + "（" + (groupInfo.getGroupUsers() == null ? 0 : groupInfo.getGroupUsers().size()) + "）");
        // A null or empty list shows the empty view. Otherwise the nested adapter gets the group's
        // own list and is then notified, because setItems alone does not refresh it.
        if(groupInfo.getGroupUsers() == null|| groupInfo.getGroupUsers().size() == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.userRecyclerView.setVisibility(View.GONE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
            holder.userRecyclerView.setVisibility(View.VISIBLE);
            ((SelectGroupViewAdapter)holder.userRecyclerView.getAdapter()).setItems(groupInfo.getGroupUsers());
            ((SelectGroupViewAdapter)holder.userRecyclerView.getAdapter()).notifyDataSetChanged();
        }
        String buttonColor;
        // Members get a leave label in one colour; everyone else gets a join label in another
        // colour, worded by selectMode.
        if (groupInfo.isSelfIn()) {
            holder.addButton.setText("离开分组");
            buttonColor = "#FF5248";
        } else {
            if (selectMode) {
                holder.addButton.setText("选择加入");
            } else {
                holder.addButton.setText("加入分组");
            }
            buttonColor = "#FF9502";
        }
        // The background drawable is rebuilt from the chosen colour on every bind.
        Drawable bg = Tools.getGradientDrawable(Color.parseColor(buttonColor), 13);
        holder.addButton.setBackground(bg);
        //设置按钮点击事件
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1116, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each bind installs a fresh listener, so a recycled card never calls back for its
                // previous group. The listener captures this bind's position and groupInfo but
                // reads isSelfIn when clicked, so the action follows the flag's current value.
                // With no listener supplied, clicks do nothing.
                if (groupListener != null) {
                    if (groupInfo.isSelfIn()) {
                        groupListener.onLeave(position, groupInfo.getGorupNo());
                    } else {
                        groupListener.onJoin(position, groupInfo.getGorupNo());
                    }
                }
            }
        });
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindViewHolder((GroupViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createGroupViewHolder(itemView, viewType);
    }

    public GroupViewHolder createGroupViewHolder(View view, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 1113, new Class[]{View.class, Integer.TYPE}, GroupViewHolder.class);
        if (result.isSupported) {
            return (GroupViewHolder) result.result;
        }
        return new GroupViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group_item_view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindViewHolder((GroupViewHolder) holder, position);
    }

    /**
     * Changes the join label mode and rebinds all cards so the new text shows immediately.
     */
    public void setFreeJoin(boolean selectMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1115, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once and gives each card its own nested RecyclerView. That RecyclerView
     * gets a vertical CCLinearLayoutManager and a SelectGroupViewAdapter that tags the first user
     * as leader. bindViewHolder relies on this adapter being present when it casts getAdapter().
     */
    static class GroupViewHolder extends BaseViewHolder {
        TextView groupNameText;
        TextView addButton;
        RecyclerView userRecyclerView;
        View emptyView;

        GroupViewHolder(View view) {
            super(view);
            groupNameText = (TextView) view.findViewById(R.id.tv_group_name);
            addButton = (TextView) view.findViewById(R.id.btn_add);
            userRecyclerView = (RecyclerView) view.findViewById(R.id.rv_group);
            emptyView = view.findViewById(R.id.ll_no_user);
            LinearLayoutManager layoutManager = new CCLinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            userRecyclerView.setLayoutManager(layoutManager);
            SelectGroupViewAdapter selectGroupViewAdapter = new SelectGroupViewAdapter(view.getContext(), true);
            userRecyclerView.setAdapter(selectGroupViewAdapter);
        }
    }

    /**
     * Both callbacks receive the card's adapter position and the value from getGorupNo.
     */
    public interface OnGroupActionListener {
        void onJoin(int position, int gorupNo);
        void onLeave(int position, int gorupNo);
    }
}
