/*
 * Binds CCUser items from the inherited items list into rows of one layout. Each row gets a role
 * tag for presenter and assistant, the name colored orange for the local user, a phone or PC icon
 * by platform, and an icon for the user's chat setting. roomType and isGroupMode choose the role
 * labels, and setRoomType changes the type and rebinds every row. Methods guarded by PatchProxy
 * return the proxy's result when it reports isSupported.
 */
package com.bokecc.room.drag.view.userlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class UserListAdapter extends BaseListAdapter<UserListAdapter.UserViewHolder, CCUser>{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value 4 selects the cc_saas_president and cc_saas_mate strings; any other value uses the
     * generic presenter and assistant strings.
     */
    private int roomType;
    private boolean isGroupMode;

    public UserListAdapter(Context context, int roomType, boolean isGroupMode){
        super(context);
        this.roomType = roomType;
        this.isGroupMode = isGroupMode;
    }

    @Override
    public int getLayoutId(int viewType){
        // Every view type maps to the same row layout, so viewType has no effect here or in
        // newViewHolder.
        return R.layout.cc_saas_view_audience_item_layout;
    }

    @Override
    public UserViewHolder newViewHolder(View view, int viewType){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 3409, new Class[]{View.class, Integer.TYPE}, UserViewHolder.class);
        if (proxy.isSupported) {
            return (UserViewHolder) proxy.result;
        }
        return new UserViewHolder(view);
    }

    @Override
    public void bindViewHolder(UserViewHolder holder, int position){
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3408, new Class[]{UserViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            CCUser ccUser = items.get(position);
            // The color's alpha byte is zero, so the row background is fully transparent; it is
            // set on each bind, so a recycled row drops any earlier color.
            holder.itemView.setBackgroundColor(0xffffff);
            // 判断是否是老师
            if (ccUser.getUserRole() == CCAtlasClient.PRESENTER) {
                holder.roleTv.setVisibility(View.VISIBLE);

                // Group mode takes precedence: a presenter in group mode shows the fixed literal
                // label whatever the room type; assistants still follow roomType.
                if (isGroupMode) {
                    holder.roleTv.setText("\u7ec4\u957f");
                } else {
                    holder.roleTv.setText(roomType == 4 ? R.string.cc_saas_president : R.string.cc_saas_view_user_item_PRESENTER);
                }
            } else if (ccUser.getUserRole() == CCAtlasClient.ASSISTANT) { // 助教
                holder.roleTv.setVisibility(View.VISIBLE);

                holder.roleTv.setText(roomType == 4 ? R.string.cc_saas_mate : R.string.cc_saas_view_user_item_ASSISTANT);
            } else {
                // GONE takes no layout space, unlike INVISIBLE, and resets a recycled row that had
                // shown a role.
                holder.roleTv.setVisibility(View.GONE);
            }

            // Read again for every bound row; a null local id, or a user without an id, falls to
            // the white branch.
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            // 设置自己是橙色
            if (userId != null && ccUser.getUserId() != null && ccUser.getUserId().equals(userId)) {
                holder.nameTv.setTextColor(0xFFFF9502);
            } else {
                holder.nameTv.setTextColor(0xFFFFFFFF);
            }
            holder.nameTv.setText(ccUser.getUserName());

            // Platform codes 1, 2 and 3 get the phone icon; every other code, including 0, gets
            // the PC icon.
            if (ccUser.getPlatForm() == 1 || ccUser.getPlatForm() == 2 || ccUser.getPlatForm() == 3) { // 移动端显示手机标志，PC显示电脑标志
                holder.platformIv.setImageResource(R.mipmap.user_list_phone_icon);
            } else {
                holder.platformIv.setImageResource(R.mipmap.user_list_pc_icon);
            }

            // disableTv is hidden and disableIv shown on every bind; only the icon varies, with
            // the _h icon used when isAllowChat is false.
            holder.disableTv.setVisibility(View.GONE);
            holder.disableIv.setVisibility(View.VISIBLE);
            if (!ccUser.getUserSetting().isAllowChat()) {
                holder.disableIv.setImageResource(R.mipmap.user_icon_disable_h);
            } else {
                holder.disableIv.setImageResource(R.mipmap.user_icon_disable);
            }
        } catch (Exception e) {
            // Any failure, such as a null user setting or a position past the list, is printed,
            // and the row keeps whatever was bound before that step.
            e.printStackTrace();
        }
    }

    /**
     * Unlike isGroupMode, the room type can change after construction; notifyDataSetChanged
     * rebinds all rows so their role labels pick up the new value.
     */
    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 3410, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.roomType = roomType;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated row so each bind reuses them.
     */
    final class UserViewHolder extends BaseListAdapter.BaseViewHolder{
        public ChangeQuickRedirect changeQuickRedirect;
        private TextView roleTv;
        private TextView nameTv;
        private ImageView platformIv;
        private LinearLayout disableLayout;
        private TextView disableTv;
        private ImageView disableIv;

        UserViewHolder(View view) {
            super(view);
            roleTv = (TextView) view.findViewById(R.id.view_user_item_role_tv);
            nameTv = (TextView) view.findViewById(R.id.view_user_item_name_tv);
            platformIv = (ImageView) view.findViewById(R.id.view_user_item_platform_iv);
            disableLayout = (LinearLayout) view.findViewById(R.id.view_user_item_disable_ll);
            disableTv = (TextView) view.findViewById(R.id.view_user_item_disable_tv);
            disableIv = (ImageView) view.findViewById(R.id.view_user_item_disable_iv);
        }
    }
}
