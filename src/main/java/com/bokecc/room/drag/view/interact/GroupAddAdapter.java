/*
 * Lists groups as rows that a chosen member can be added to. Both bind entry points go through
 * bindAddItem. setPosition records which group and member are being moved. Each row click reports
 * those stored indices, together with the clicked row position, to GroupAddListener. If
 * setPosition has not been called, clicks carry the default indices 0 and 0.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.bean.CCGroupInfo;

public class GroupAddAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int groupIndex;
    private int memberIndex;
    private GroupAddListener listener;

    public GroupAddAdapter(Context context, GroupAddListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindAddItem((AddViewHolder) holder, position);
    }

    public void bindAddItem(AddViewHolder addViewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{addViewHolder, position},this,changeQuickRedirect,false,2110,new Class[]{AddViewHolder.class,int.class},Void.TYPE).isSupported) return;
        CCGroupInfo group = (CCGroupInfo) getItems().get(position);
        // Row 0 shows a fixed group-name label instead of its item's name; the other rows append
        // the group suffix string to the group's name.
        if (position == 0) {
            addViewHolder.nameText.setText(R.string.cc_group_name);
        } else {
            addViewHolder.nameText.setText(group.getGroupName() + Tools.getString(R.string.cc_group_tip2));
        }
        addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2112,new Class[]{View.class},Void.TYPE).isSupported) return;
                // position is captured when the row is bound, while groupIndex and memberIndex are
                // read at click time, so a later setPosition changes what rows bound earlier
                // report.
                listener.onAddClick(groupIndex, memberIndex, position);
            }
        });
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createAddHolder(itemView, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_room_group_add_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddItem((AddViewHolder) holder, position);
    }

    public AddViewHolder createAddHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, viewType},this,changeQuickRedirect,false,2111,new Class[]{View.class, int.class},AddViewHolder.class);
        if(result.isSupported) return (AddViewHolder) result.result;
        return new AddViewHolder(itemView);
    }

    /**
     * Only stores the indices that later row clicks pass back; it does not rebind or refresh the
     * list.
     */
    public void setPosition(int groupPosition, int userPosition) {
        this.groupIndex = groupPosition;
        this.memberIndex = userPosition;
    }

    final class AddViewHolder extends BaseViewHolder {
        TextView nameText;

        AddViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.cc_room_group_add_item_tv);
        }
    }

    public interface GroupAddListener {
        void onAddClick(int groupIndex, int userPosition, int position);
    }
}
