/*
 * Shows the room's live participants: loadUsers reads the client's current user list, sortUsers
 * orders it and reports role counts, and the result refills the shared userList behind
 * UserListAdapter2. Teachers come first, then visible assistants, then users in the
 * LIANMAI_STATUS_IN_MAI or LIANMAI_STATUS_UP_MAI states ordered by UserRequestTimeComparator, then
 * everyone else. A local user whose role is neither 0 nor 4 is moved to the head of that mic
 * block. Header columns depend on the local role and cycle-live state, and the remaining calls
 * mostly forward to the adapter when it exists.
 */
package com.bokecc.room.drag.view.userlist.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.userlist.UserRequestTimeComparator;
import com.bokecc.room.drag.view.userlist.adapter.UserListAdapter2;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户列表
 */
public class TalkerListView extends BaseUserListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String     TAG            = "TalkerListFragment";

    /**
     * Built during the base constructor through initAdapter; it must stay without an initializer
     * or it would be reset after super() returns.
     */
    protected UserListAdapter2 talkerAdapter;
    /**
     * Still 0 when the adapter is created; later values arrive through setRoomType.
     */
    private int              roomType;

    private boolean          showHidden  = false;

    public TalkerListView(Context context, UserCountListener listener, boolean isTeacherMode, boolean showHidden) {
        super(context, listener, isTeacherMode);

        this.showHidden = showHidden;
    }

    /**
     * 刷新时需要对list排序，排序顺序为：
     * 老师->助教->举手用户(举手序)->非举手学生
     */
    private List<CCUser> sortUsers(ArrayList<CCUser> retUserList) {
        // The guard can supply the whole returned list, in which case the sort below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retUserList}, this, changeQuickRedirect, false, 3466, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        // A null or empty input returns null and reports no counts; loadUsers only calls this with
        // a non-empty list.
        if (retUserList == null || retUserList.size() <= 0) {
            return null;
        }

        // retList collects the final order, while lianmaiTimeList holds users in the two mic
        // states, who are inserted later as one block.
        List<CCUser> retList = new ArrayList<>();
        List<CCUser> lianmaiTimeList = new ArrayList<>();
        // 已放在列表头部的老师和助教数量
        int topCount = 0;
        int countTeacher = 0;
        int countAssistant = 0;
        int countStudent = 0;
        for (CCUser user : retUserList) {
            // Group name is copied from the client's mute map entry, or set to an empty string
            // when there is none, so the adapter can read it on the row.
            CCUser bUser = CCAtlasClient.getInstance().getMuteUserMap(user.getUserId());
            user.setGroupName(bUser != null ? bUser.getGroupName() : "");
            // 角色：0 老师，4 助教，1 学生
            if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                // Counting happens before any user is set aside or skipped, so mic users and
                // hidden assistants are still counted here.
                countTeacher++;
            }else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
                countAssistant++;
            }else if (user.getUserRole() == CCAtlasClient.TALKER) {
                countStudent++;
            }
            if(CCAtlasClient.getInstance().getInteractBean()!=null) {
                // 助教隐身时不计入助教人数
                if (CCAtlasClient.getInstance().getInteractBean().getAssistant_stealth() == 1) {
                    // Reset on each pass, so with stealth 1 the reported assistant count stays 0
                    // however many assistants are present.
                    countAssistant = 0;
                }
            }
            // 连麦状态 1、2 的用户单独排序
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IN_MAI || user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI) {
                // Mic users skip the placement below, so a teacher in a mic state sits in the mic
                // block rather than at the top.
                lianmaiTimeList.add(user);
                continue;
            }

            if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                // Each teacher goes to index 0, so several teachers end up in reverse input order;
                // topCount tracks the size of the teacher and assistant head.
                retList.add(0, user);
                topCount++;
            }else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
                // Without interaction settings, or with any stealth value other than 0, assistants
                // are left out of the list; their count is handled above.
                if(CCAtlasClient.getInstance().getInteractBean()==null){
                    continue;
                }

                if (CCAtlasClient.getInstance().getInteractBean().getAssistant_stealth() != 0){
                    continue;
                }

                // Inserting at topCount places an assistant after the teachers placed so far; a
                // teacher seen later still goes in front of it.
                retList.add(topCount, user);
                topCount++;
            }else {
                // Students and any other role are appended in input order.
                retList.add(user);
            }
        }

        // Example: input S1, A1 (stealth 0), T1, S2 in a mic state. S1 gives [S1]; A1 at 0 gives
        // [A1, S1] with topCount 1; T1 at 0 gives [T1, A1, S1] with topCount 2; S2 is held back
        // and inserted at 2, giving [T1, A1, S2, S1].
        Collections.sort(lianmaiTimeList, new UserRequestTimeComparator());
        retList.addAll(topCount, lianmaiTimeList);

        //间接换自己到链麦前
        for (int i = 0; i < retList.size(); i++) {
            // Only when the local role is neither 0 nor 4 is the user matched by getUserIdInPusher
            // moved to index topCount, the front of the mic block; teachers and assistants keep
            // the sorted order.
            if(CCAtlasClient.getInstance().getRole() != 0 && CCAtlasClient.getInstance().getRole() != 4) {
                if (!retList.get(i).getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    continue;
                }
                CCUser lianmaiUser = retList.get(i);
                retList.remove(lianmaiUser);
                retList.add(topCount, lianmaiUser);
            }
        }

        // The total is teachers + assistants + TALKER students, for example 1 + 1 + 2 gives 4;
        // users with other roles appear in the list but not in the total.
        listener.onRoleCountChanged(countTeacher, countAssistant);
        listener.onTotalCountChanged(countTeacher + countAssistant + countStudent);
        return retList;
    }

    @Override
    public void loadUsers(boolean isRefresh) {
        // isRefresh is not used, so every call rereads the client's list.
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3464, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // 不显示隐身用户数据
        ArrayList<CCUser> retUserList = CCAtlasClient.getInstance().getUserList();
        // A null or empty client list leaves the current rows and counts untouched.
        if (retUserList != null && retUserList.size() > 0) {
            userList.clear();
            // Refilled in place because talkerAdapter holds this same list object.
            userList.addAll(0, sortUsers(retUserList));
            talkerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateRoleView(int role) {
        if (PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, 3469, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Header background is a translucent white, and each column below shows its text label
        // while its icon is hidden.
        setBackgroundColor(0x11FFFFFF);
        nameText.setText(R.string.cc_saas_username);
        nameText.setTextColor(Color.WHITE);
        platformIcon.setVisibility(View.GONE);
        cupText.setVisibility(View.VISIBLE);

        cameraText.setVisibility(View.VISIBLE);
        cameraIcon.setVisibility(View.GONE);

        micText.setVisibility(View.VISIBLE);
        micIcon.setVisibility(View.GONE);

        lianmaiText.setVisibility(View.VISIBLE);
        lianmaiIcon.setVisibility(View.GONE);

        labelText.setVisibility(View.VISIBLE);
        labelIcon.setVisibility(View.GONE);

        pptText.setVisibility(View.VISIBLE);
        pptIcon.setVisibility(View.GONE);

        lecturerText.setVisibility(View.VISIBLE);
        lecturerIcon.setVisibility(View.GONE);

        shareIcon.setVisibility(View.GONE);
        shareText.setVisibility(View.VISIBLE);
        disableText.setVisibility(View.VISIBLE);
        disableIcon.setVisibility(View.GONE);
        lockText.setVisibility(View.VISIBLE);
        lockIcon.setVisibility(View.GONE);

        // The lock column is hidden again after its text was made visible above; only
        // setCycleLiveStats shows it, so that call must come after this one for the column to
        // appear.
        lockLayout.setVisibility(View.GONE);
        lockText.setVisibility(View.GONE);
        lockIcon.setVisibility(View.GONE);

        // 老师和助教可以踢人
        if (role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT) {
            // Kick-out is offered only when the given role is teacher or assistant.
            kickOutLayout.setVisibility(View.VISIBLE);
            kickOutText.setVisibility(View.VISIBLE);
        }else {
            kickOutLayout.setVisibility(View.GONE);
            kickOutText.setVisibility(View.GONE);
        }
        kickOutIcon.setVisibility(View.GONE);
    }

    @Override
    public void filterUsers(String filter) {
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 3471, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (talkerAdapter == null) {
            return;
        }
        // The filter string is passed to markHandUp; nothing is removed from userList here.
        talkerAdapter.markHandUp(filter);
    }

    @Override
    public void onItemClick(View view, String userId) {
        if (PatchProxy.proxy(new Object[]{view, userId}, this, changeQuickRedirect, false, 3467, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (talkerAdapter == null) {
            return;
        }
        talkerAdapter.clearItemState(view, userId);
    }

    @Override
    public void updateUserState(String userId, boolean isAllow) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(isAllow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3472, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (talkerAdapter == null) {
            return;
        }
        talkerAdapter.setShareAllowed(userId, isAllow);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (talkerAdapter == null) {
            return;
        }
        talkerAdapter.onDataCleared();
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only stops the adapter's countdowns and queued callbacks; rows are not refetched, so
        // loadUsers is still needed for fresh data.
        if (talkerAdapter != null) {
            talkerAdapter.cancelAllCountdowns();
            talkerAdapter.clearPendingCallbacks();
        }
    }

    @Override
    public void initAdapter(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3463, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs from the base constructor, so roomType is 0 here; the shared userList is handed
        // over once and later refilled in place.
        talkerAdapter = new UserListAdapter2(context, roomType, isTeacherMode, showHidden);
        talkerAdapter.setItems(userList);
        userListView.setAdapter(talkerAdapter);
    }

    @Override
    public void setCycleLiveStats(boolean isCycleLive) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCycleLive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3473, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lock column appears only during a cycle live and only for local role 0 or 4; its
        // icon stays hidden in both cases.
        if (isCycleLive && (CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4)) {
            lockLayout.setVisibility(View.VISIBLE);
            lockText.setVisibility(View.VISIBLE);
        }else {
            lockLayout.setVisibility(View.GONE);
            lockText.setVisibility(View.GONE);
        }
        lockIcon.setVisibility(View.GONE);

        if (talkerAdapter != null) {
            talkerAdapter.setCycleLiveStats(isCycleLive);
        }
    }

    @Override
    public void setRole(int role) {
        if (PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, 3468, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (talkerAdapter == null) {
            return;
        }
        talkerAdapter.setRole(role);
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 3474, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.roomType = roomType;
        // The null check covers calls made before the adapter exists; otherwise the new room type
        // reaches it at once.
        if (talkerAdapter != null) {
            talkerAdapter.setRoomType(roomType);
        }
    }
}
