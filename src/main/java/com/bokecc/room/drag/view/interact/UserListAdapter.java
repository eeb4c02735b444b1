/*
 * Binds a list of CCUser items to rows built from the cc_room_group_user_item layout, each showing
 * a role tag for presenter or assistant, the user's name and an icon for the user's lianmai
 * status. Both binding entry points cast the holder to UserViewHolder and hand it to bindUser, so
 * newViewHolder must keep creating that holder type through createUserViewHolder. A click on a row
 * reports the row's position to the listener passed in at construction.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

/**
 * 用户列表adapter
 */
public class UserListAdapter extends BaseListAdapter {
    /**
     * Callback for row taps; it receives only the adapter position, so the receiver has to look
     * the user up in the same item list.
     */
    public interface OnUserClickListener {
        void onUserClick(int position);
    }

    private OnUserClickListener listener;

    public UserListAdapter(Context context, OnUserClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_room_group_user_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Takes the same path as onBindViewHolder, so either binding route draws a row the same
        // way.
        bindUser((UserViewHolder) holder,position);
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createUserViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((UserViewHolder) holder,position);
    }

    public UserViewHolder createUserViewHolder(final View view, int viewType) {
        return new UserViewHolder(view);
    }

    public void bindUser(UserViewHolder holder, final int position) {
        // Items are cast to CCUser, so the list given to this adapter must hold only CCUser
        // objects.
        CCUser user = (CCUser) getItems().get(position);
        if (user.getUserRole() == CCAtlasClient.PRESENTER) {
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setText(R.string.cc_saas_teacher);
        } else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setText(R.string.cc_saas_assint);
        } else {
            // Hidden with GONE rather than left as it was, so a recycled row that last showed a
            // teacher does not keep that tag for a student.
            holder.roleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(user.getUserName());

        // The status picks one of four icons; for example, LIANMAI_STATUS_UP_MAI passes the first
        // two checks without a match and then sets user_icon_lianmai_h_02.
        if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
            holder.iconView.setImageResource(R.mipmap.user_icon_lianmai_h_off);
        } else if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IN_MAI) {
            holder.iconView.setImageResource(R.mipmap.user_icon_lianmai_h_01);
        }
        if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI) {
            holder.iconView.setImageResource(R.mipmap.user_icon_lianmai_h_02);
        }
        if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
            holder.iconView.setImageResource(R.mipmap.user_icon_lianmai_h);
        }

        // The position is captured when the row is bound, so the click reports the index the row
        // had at its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUserClick(position);
            }
        });
    }

    /**
     * Looks up its three child views once, when the holder is created, so bindUser does no
     * findViewById work for each row it binds.
     */
    final class UserViewHolder extends BaseViewHolder {
        TextView roleView;
        TextView nameView;
        ImageView iconView;

        UserViewHolder(View view) {
            super(view);
            roleView = (TextView) view.findViewById(R.id.cc_room_group_user_item_role);
            nameView = (TextView) view.findViewById(R.id.cc_room_group_user_item_name);
            iconView = (ImageView) view.findViewById(R.id.cc_room_group_user_item_icon);
        }
    }

}
