/*
 * Lists users for picking a private-chat target, with an extra "everyone" row at adapter position
 * 0 ahead of the user items. Each later row maps to items[position - 1] and shows the name plus,
 * for assistant or presenter, a colored role tag. Clicks report the chosen CCUser (null for the
 * everyone row) and the bound position to OnUserSelectListener. The caller passes a position back
 * through setSelectedPosition, which recolors that row's name and refreshes the whole list.
 */
package com.bokecc.room.drag.view.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class SelectPrivatePeopleAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, CCUser> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter position of the highlighted row, counting the everyone row, so 0 highlights everyone
     * and 3 highlights items.get(2).
     */
    private int selectedPosition;
    private OnUserSelectListener listener;

    public SelectPrivatePeopleAdapter(Context mContext, OnUserSelectListener listener, int selectedPosition) {
        super(mContext);
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseHolder, @SuppressLint("RecyclerView") int position) {
        // Both bind entry points, this one and onBindViewHolder, delegate to bindPeopleViewHolder.
        bindPeopleViewHolder((PeopleViewHolder) baseHolder, position);
    }

    public void bindPeopleViewHolder(PeopleViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1588, new Class[]{PeopleViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Row 0 has no backing item and later rows are shifted by one, so position 5 reads
        // items.get(4).
        if (position != 0) {
            final CCUser user = items.get(position - 1);
            // A TALKER, or any role besides assistant and presenter, hides the tag; visibility is
            // set in each branch because the view may be recycled from a row that showed one.
            if (user.getUserRole() == CCAtlasClient.TALKER) {
                holder.roleView.setVisibility(View.GONE);
            } else {
                if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
                    holder.roleView.setVisibility(View.VISIBLE);
                    holder.roleView.setText(R.string.cc_saas_view_user_item_ASSISTANT);
                    holder.roleView.setTextColor(0xFF3DB875);
                    holder.roleView.setBackgroundResource(R.drawable.menu_chat_list_role_teacher_bg_shap);
                } else if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                    holder.roleView.setVisibility(View.VISIBLE);
                    holder.roleView.setText(R.string.cc_saas_view_user_item_PRESENTER);
                    holder.roleView.setTextColor(0xFF44A3FC);
                    holder.roleView.setBackgroundResource(R.drawable.menu_chat_list_role_assistant_bg_shap);
                } else {
                    holder.roleView.setVisibility(View.GONE);
                }
            }
            holder.nameView.setText(user.getUserName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1590, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        // position is the value captured when this row was bound, not read again
                        // at click time, so it is accurate only while the list is unchanged since
                        // that bind.
                        listener.onUserSelected(user, position);
                    }
                }
            });
        } else {
            holder.nameView.setText("所有人");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1591, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        // A null user tells the listener the everyone row was picked.
                        listener.onUserSelected(null, position);
                    }
                }
            });
        }
        // The name color is set on every bind, selected or not, so a recycled row never keeps the
        // highlight of its previous position.
        holder.nameView.setTextColor(selectedPosition == position ? Color.parseColor("#ff9502") : mContext.getResources().getColor(R.color.white));
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        // Only PeopleViewHolder instances are created, which the casts in both bind methods depend
        // on.
        return createPeopleViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1586, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // One more than the item count for the everyone row; with a null items list only that row
        // is shown.
        return items != null ? items.size() + 1 : 1;
    }

    public PeopleViewHolder createPeopleViewHolder(View view, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 1587, new Class[]{View.class, int.class}, PeopleViewHolder.class);
        if (proxy.isSupported) {
            return (PeopleViewHolder) proxy.result;
        }
        return new PeopleViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_item_select_private_people;
    }

    final class PeopleViewHolder extends BaseViewHolder {
        TextView roleView;
        TextView nameView;

        PeopleViewHolder(View itemView) {
            super(itemView);
            roleView = itemView.findViewById(R.id.tv_role);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }


    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1589, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedPosition = position;
        // All rows rebind, so the old highlighted row loses its color and the new one gains it.
        notifyDataSetChanged();
    }

    public interface OnUserSelectListener {
        /**
         * user is null when position is 0.
         */
        void onUserSelected(CCUser user, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindPeopleViewHolder((PeopleViewHolder) holder, position);
    }
}
