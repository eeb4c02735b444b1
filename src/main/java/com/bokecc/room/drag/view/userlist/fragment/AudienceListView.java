/*
 * Shows the room's audience in the shared list: loadUsers asks the server through
 * AudienceListRequest for the current room id, and the callback replaces userList, redraws the
 * adapter and reports the summed audience count to the UserCountListener. The adapter is built by
 * initAdapter while the base constructor is still running, so roomType is still 0 at that moment
 * and only reaches the adapter later through setRoomType. Filtering, clicks, share state, role
 * changes, cycle-live state and the release and reload hooks do nothing in this list.
 */
package com.bokecc.room.drag.view.userlist.fragment;

import android.content.Context;
import android.view.View;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.AudienceListRequest;
import com.bokecc.room.drag.model.CCAudienceUserInfo;
import com.bokecc.room.drag.view.userlist.adapter.UserListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

/**
 * 观众列表
 */
public class AudienceListView extends BaseUserListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String      TAG = "AudienceListFragment";

    /**
     * Created inside the base constructor via initAdapter; giving this field an initializer would
     * reset it to null after super() returns.
     */
    private UserListAdapter   audienceAdapter;
    /**
     * Stays 0 until setRoomType is called, because the adapter is built before any value can be
     * assigned here.
     */
    private int               roomType;

    public AudienceListView(Context context, UserCountListener listener, boolean isTeacherMode) {
        super(context, listener, isTeacherMode);
    }

    @Override
    public void initAdapter(Context context) {
        // When PatchProxy.proxy reports the call as supported, the body below is skipped; the
        // other guarded methods return early the same way.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3455, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        audienceAdapter = new UserListAdapter(context, roomType, isTeacherMode);
        audienceAdapter.setItems(userList);
        userListView.setAdapter(audienceAdapter);
    }

    @Override
    public void loadUsers(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3456, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a refresh, a list already holding more than 20 users is kept and no request is
        // made: with 21 users the call returns, with 20 it still fetches.
        if (!isRefresh && userList.size() > 20) {
            return;
        }
        // The response arrives only through the callback below; the request object is not stored,
        // so this view holds nothing to cancel it with.
        new AudienceListRequest(CCAtlasClient.getInstance().getRoomId(), new CCRequestCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onUserInfoLoaded(CCAudienceUserInfo ccAudienceUserInfo) {
                if (PatchProxy.proxy(new Object[]{ccAudienceUserInfo}, this, changeQuickRedirect, false, 3459, new Class[]{CCAudienceUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result leaves the list and count unchanged and shows no message.
                if (ccAudienceUserInfo != null) {
                    // Cleared and refilled in place because the adapter holds this same list
                    // object from setItems.
                    userList.clear();
                    userList.addAll(ccAudienceUserInfo.getUsers());
                    audienceAdapter.setItems(userList);
                    audienceAdapter.notifyDataSetChanged();
                    // 更新观众数
                    int totalCount = ccAudienceUserInfo.getAuLowNum() + ccAudienceUserInfo.getAuMiddleNum() + ccAudienceUserInfo.getAuHighNum();
                    // The total is low + middle + high, for example 3 + 5 + 2 gives 10, and the
                    // listener receives that as the new total.
                    listener.onTotalCountChanged(totalCount);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3460, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server message is appended right after the localized failure text; the
                // current rows stay as they were.
                Tools.showToast(Tools.getString(R.string.cc_audience_list_flush_fail) + msg);
            }

            @Override
            public void onSuccess(Object ccAudienceUserInfo) {
                // Casts the untyped success result, so any other type throws ClassCastException
                // before onUserInfoLoaded runs.
                onUserInfoLoaded((CCAudienceUserInfo) ccAudienceUserInfo);
            }
        });
    }

    @Override
    public void updateRoleView(int role) {
        if (PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, 3457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The role argument is ignored; only the name header text is set.
        nameText.setText(R.string.cc_saas_username);
    }

    @Override
    public void filterUsers(String filter) {
        // AudienceList不做过滤
    }

    @Override
    public void onItemClick(View view, String userId) {
        // 点击不处理
    }

    @Override
    public void updateUserState(String userId, boolean isAllow) {
        // 状态不处理
    }

    @Override
    public void release() {
        // 无特殊处理
    }

    @Override
    public void reload() {
        // 无特殊处理
    }

    @Override
    public void setCycleLiveStats(boolean isCycleLive) {
        // 无特殊处理
    }

    @Override
    public void setRole(int role) {
        // 观众列表不处理
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 3458, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.roomType = roomType;
        // The null check covers calls made before the adapter exists; otherwise the new value is
        // pushed to it at once.
        if (audienceAdapter != null) {
            audienceAdapter.setRoomType(roomType);
        }
    }
}
