/*
 * Shows groups as rows, each holding a nested list of its members. bindGroup fills the header with
 * the group name, a suffix and the member count, then builds a fresh UserListAdapter for the
 * nested RecyclerView on every bind. Icon taps report the group object through GroupListener.
 * Member taps report the outer row position together with the member's position in the nested
 * list.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.bean.CCGroupInfo;

public class GroupListAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private GroupListener listener;

    public GroupListAdapter(Context context, GroupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindGroup((GroupViewHolder) holder, position);
    }

    public void bindGroup(GroupViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position},this,changeQuickRedirect,false,2106,new Class[]{GroupViewHolder.class,int.class},Void.TYPE).isSupported) return;
        final CCGroupInfo group = (CCGroupInfo) getItems().get(position);
        // The count is the size of the group's user list; for example, three users give name +
        // suffix + "(3)". getUserList() must not return null here or below.
        holder.nameText.setText(group.getGroupName() + Tools.getString(R.string.cc_group_tip2) + "(" + group.getUserList().size() + ")");
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2108,new Class[]{View.class},Void.TYPE).isSupported) return;
                listener.onGroupClick(group);
            }
        });
        // A new layout manager and member adapter are created on every bind, so a recycled holder
        // never keeps the previous group's members.
        holder.memberList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.memberAdapter = new UserListAdapter(context, new UserListAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(int userPosition) {
                if(PatchProxy.proxy(new Object[]{userPosition},this,changeQuickRedirect,false,2109,new Class[]{int.class},Void.TYPE).isSupported) return;
                // position is the outer group row captured at bind time; userPosition comes from
                // the nested adapter's click.
                listener.onMemberClick(position, userPosition);
            }
        });
        holder.memberAdapter.setItems(group.getUserList());
        holder.memberList.setAdapter(holder.memberAdapter);
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createGroupHolder(itemView, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_room_group_item;
    }

    public GroupViewHolder createGroupHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, viewType},this,changeQuickRedirect,false,2107,new Class[]{View.class, int.class},GroupViewHolder.class);
        if(result.isSupported) return (GroupViewHolder) result.result;
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroup((GroupViewHolder) holder, position);
    }

    /**
     * memberAdapter is assigned in bindGroup rather than in the constructor, so it stays null
     * until the holder is first bound.
     */
    final class GroupViewHolder extends BaseViewHolder {
        ImageView iconView;
        TextView nameText;
        RecyclerView memberList;
        UserListAdapter memberAdapter;

        GroupViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.cc_item_icon);
            nameText = (TextView) itemView.findViewById(R.id.cc_item_name);
            memberList = (RecyclerView) itemView.findViewById(R.id.cc_room_group_item_rv);
        }
    }

    public interface GroupListener {

        void onGroupClick(CCGroupInfo group);

        void onMemberClick(int groupPosition, int userPosition);
    }
}
