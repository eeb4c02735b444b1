/*
 * Backs a floating panel where room users are sorted into numbered groups, showing a horizontal
 * list of groups and a vertical list of users who are in no group. Two lists, groups and
 * noGroupUsers, hold this state and feed the two adapters. Groups come from a local count
 * (showWithGroupCount/addGroups) or from a server request (showSelectGroupView). Joins and leaves
 * go to the server first, and only a successful callback moves users locally through moveUser or
 * moveUserToNoGroup. After most moves, refreshNoGroupUsers rebuilds the ungrouped list from the
 * client's user list. Every method first asks PatchProxy, and returns early if the proxy reports
 * the call as supported.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.GroupInfoRequest;
import com.bokecc.room.drag.common.network.GroupJoinRequest;
import com.bokecc.room.drag.common.network.GroupRemoveRequest;
import com.bokecc.room.drag.model.CCGroupInfo;
import com.bokecc.room.drag.model.CCGroupUser;
import com.bokecc.room.drag.view.adapter.CCLinearLayoutManager;
import com.bokecc.room.drag.view.adapter.GroupInfoAdapter;
import com.bokecc.room.drag.view.adapter.SelectGroupViewAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.GroupUserChangeInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A FrameLayout that inflates its own layout, so it can be built in code or from XML through any
 * of the three constructors.
 */
public class CCSelectGroupView extends FrameLayout {
    private static final String TAG = "CCSelectGroupView";
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView groupNumView;
    private RecyclerView noGroupRecyclerView;
    private RecyclerView groupRecyclerView;
    private GroupInfoAdapter groupAdapter;
    private SelectGroupViewAdapter noGroupAdapter;
    private TextView noGroupTitleView;
    private View closeDialogView;
    private JoinGroupListener joinGroupListener;
    /**
     * Current mode. Only MODE_1 changes behaviour here: it turns on free joining in the group
     * adapter and fires JoinGroupListener after a successful join.
     */
    private int status = MODE_0;

    /**
     * Mode constants passed to setStatus and showSelectGroupView. This class compares only against
     * MODE_1 and the MODE_0 default.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    /**
     * Students in no group and the group list, both shared by every method. List positions are
     * 0-based, while the group numbers set on CCGroupInfo start at 1.
     */
    private ArrayList<CCGroupUser> noGroupUsers = new ArrayList<>();
    private ArrayList<CCGroupInfo> groups = new ArrayList<>();

    public CCSelectGroupView(Context context) {
        super(context);
        init(context);
    }

    public CCSelectGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CCSelectGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Wires views, layout managers, adapters and listeners once. It leaves the lists empty until
     * showWithGroupCount or showSelectGroupView fills them.
     */
    private void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3629, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation attaches the layout to this view, so the findViewById calls below look inside
        // it.
        inflate(context, R.layout.layout_select_group_view, this);
        titleView = findViewById(R.id.cc_room_group_title);
        groupNumView = findViewById(R.id.cc_room_group_num);
        noGroupTitleView = findViewById(R.id.cc_room_no_group_title);
        noGroupRecyclerView = findViewById(R.id.cc_room_no_group_rv);
        noGroupRecyclerView.setLayoutManager(getLinearLayoutVERTICAL());
        noGroupAdapter = new SelectGroupViewAdapter(context, false);

        groupRecyclerView = findViewById(R.id.cc_room_group_rv);
        groupRecyclerView.setLayoutManager(getLinearLayoutHorizontal());
        // The adapter reports join and leave taps with the list position and the group number. The
        // position indexes groups, and the number goes to the server.
        groupAdapter = new GroupInfoAdapter(getContext(), new GroupInfoAdapter.OnGroupActionListener() {
            @Override
            public void onJoin(final int position, final int groupNo) {
                if (PatchProxy.proxy(new Object[]{position, groupNo}, this, changeQuickRedirect, false, 3641, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Joins go to the server first. Nothing moves locally unless the request succeeds,
                // and on failure the server message is shown as a toast.
                new GroupJoinRequest(CCAtlasClient.getInstance().getRoomId(), groupNo, new CCRequestCallback() {
                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 3644, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                            Tools.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 3643, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Finds the group the local user is now in. When several are marked, the
                        // last one wins. It stays -1 when none is marked, and moveUser then takes
                        // the user from the no-group list instead.
                        int formIndex = -1;
                        for (int i = 0; i < groups.size(); i++) {
                            if (groups.get(i).isSelfIn()) {
                                formIndex = i;
                            }
                        }
                        CCGroupUser groupUser = new CCGroupUser();
                        groupUser.setUserId(CCAtlasClient.getInstance().getUserIdInPusher());
                        groupUser.setUserName(CCAtlasClient.getInstance().getUserName());
                        // The joiner becomes leader only when the target group is empty. moveUser
                        // then puts a leader at index 0.
                        groupUser.setLeader(groups.get(position).getGroupUsers().size() == 0);
                        moveUser(formIndex, position, groupUser);
                        // When joinGroupListener was never set, this call has no listener to call.
                        if (status == MODE_1) {
                            joinGroupListener.onGroupJoined();
                        }
                    }
                });
            }

            @Override
            public void onLeave(final int position, final int groupNo) {
                if (PatchProxy.proxy(new Object[]{position, groupNo}, this, changeQuickRedirect, false, 3642, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaving removes the local user's id in this room, so no group number is sent.
                new GroupRemoveRequest(CCAtlasClient.getInstance().getRoomId(), CCAtlasClient.getInstance().getUserIdInPusher(), new CCRequestCallback() {
                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 3646, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 3645, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clears the marker before the move. moveUserToNoGroup also clears it once
                        // it finds the user in that group.
                        groups.get(position).setSelfIn(false);
                        moveUserToNoGroup(position, CCAtlasClient.getInstance().getUserIdInPusher());
                        groupAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, status == MODE_1);
        // The close control only shows the confirmation overlay. The panel itself is hidden by
        // that overlay's confirm button.
        findViewById(R.id.cc_room_group_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeDialogView.setVisibility(VISIBLE);
            }
        });
        // Must run before any close tap, because the close listener uses closeDialogView, which is
        // assigned there.
        initCloseDialog();
    }

    /**
     * Each call builds a new manager, because a RecyclerView needs its own layout manager.
     */
    private CCLinearLayoutManager getLinearLayoutHorizontal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3631, new Class[0], CCLinearLayoutManager.class);
        if (proxy.isSupported) {
            return (CCLinearLayoutManager) proxy.result;
        }
        CCLinearLayoutManager layoutManager = new CCLinearLayoutManager(getContext());
        layoutManager.setOrientation(CCLinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    private CCLinearLayoutManager getLinearLayoutVERTICAL() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3632, new Class[0], CCLinearLayoutManager.class);
        if (proxy.isSupported) {
            return (CCLinearLayoutManager) proxy.result;
        }
        CCLinearLayoutManager layoutManager = new CCLinearLayoutManager(getContext());
        layoutManager.setOrientation(CCLinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Reuses a generic confirm layout inside this view. Confirm hides both the overlay and the
     * whole panel, while cancel and the close icon hide only the overlay.
     */
    private void initCloseDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeDialogView = findViewById(R.id.close_dialog);
        TextView title = findViewById(R.id.title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_content_des = findViewById(R.id.tv_content_des);
        // Fixed text for this confirmation, set in code rather than in the layout.
        title.setText("关闭分组");
        tv_content.setText("确认要关闭？");
        tv_content_des.setText("关闭后将无法参与分组讨论");

        Button btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setText("关闭");
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3648, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeDialogView.setVisibility(GONE);
                setVisibility(GONE);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3649, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeDialogView.setVisibility(GONE);
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3650, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeDialogView.setVisibility(GONE);
            }
        });
    }

    /**
     * Loads the real groups from the server and shows them. maxGroup is not read here.
     */
    public void showSelectGroupView(final int status, int maxGroup) {
        if (PatchProxy.proxy(new Object[]{status, maxGroup}, this, changeQuickRedirect, false, 3634, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "showSelectGroupView? status = " + status + "/joinGroupListener" + (joinGroupListener == null));
        this.status = status;
        this.joinGroupListener = joinGroupListener;
        setVisibility(VISIBLE);
        groupRecyclerView.setTag(null);
        // Free joining follows the mode on each show, in the same way setStatus does.
        groupAdapter.setFreeJoin(status == MODE_1);
        // Groups are cleared before the request is sent, so until the callback arrives the panel
        // keeps its old adapters over an empty groups list.
        groups.clear();//初始化需要加入的分组
        // onSuccess casts the untyped result to a group list and hands it to onGroupsLoaded. A
        // result of any other type fails at that cast.
        new GroupInfoRequest(CCAtlasClient.getInstance().getRoomId(), groupRecyclerView, new CCRequestCallback() {
            public void onGroupsLoaded(ArrayList<CCGroupInfo> groupInfoList) {
                if (PatchProxy.proxy(new Object[]{groupInfoList}, this, changeQuickRedirect, false, 3651, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                groups.addAll(groupInfoList);
                // Must run after groups are filled, because it drops every user already found in a
                // group. Run earlier, it would show all students as ungrouped.
                refreshNoGroupUsers();
                groupNumView.setText(Tools.getString(R.string.cc_group_num) + groups.size());
                noGroupAdapter.setItems(noGroupUsers);
                groupAdapter.setItems(groups);
                noGroupRecyclerView.setAdapter(noGroupAdapter);
                groupRecyclerView.setAdapter(groupAdapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 3652, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.showToast(msg);
            }

            @Override
            public void onSuccess(Object object) {
                onGroupsLoaded((ArrayList<CCGroupInfo>) object);
            }
        });

    }

    /**
     * Builds groupCount empty local groups without asking the server. Every user who is not
     * presenter or assistant starts out ungrouped. For example, groupCount 3 gives groups numbered
     * 1, 2 and 3 at positions 0 to 2.
     */
    public void showWithGroupCount(int groupCount) {
        if (PatchProxy.proxy(new Object[]{groupCount}, this, changeQuickRedirect, false, 3633, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        groupRecyclerView.setTag(null);
        noGroupUsers.clear();
        groups.clear();//初始化
        ArrayList<CCUser> users = CCAtlasClient.getInstance().getUserList();
        groupNumView.setText(Tools.getString(R.string.cc_group_num) + groupCount);
        // With a null user list the titles are left unchanged and the no-group list stays empty,
        // but the groups are still built.
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getUserRole() == CCAtlasClient.PRESENTER || users.get(i).getUserRole() == CCAtlasClient.ASSISTANT) {
                    continue;
                }
                CCGroupUser groupUser = new CCGroupUser();
                groupUser.setUserId(users.get(i).getUserId());
                groupUser.setUserName(users.get(i).getUserName());
                noGroupUsers.add(groupUser);
            }
            titleView.setText(Tools.getString(R.string.cc_group_people_num) + noGroupUsers.size());
            noGroupTitleView.setText(Tools.getString(R.string.cc_group_no) + "（" + noGroupUsers.size() + "）");
        }

        for (int i = 0; i < groupCount; i++) {
            CCGroupInfo groupInfo = new CCGroupInfo();
            groupInfo.setGorupNo(i + 1);
            groups.add(groupInfo);
        }
        noGroupAdapter.setItems(noGroupUsers);
        groupAdapter.setItems(groups);
        noGroupRecyclerView.setAdapter(noGroupAdapter);
        groupRecyclerView.setAdapter(groupAdapter);
    }

    /**
     * New groups are numbered after the current size, so with 3 groups, adding 2 gives groups 4
     * and 5. A count of 0 or less adds none and only resets the label.
     */
    public void addGroups(int addGroupCount) {
        if (PatchProxy.proxy(new Object[]{addGroupCount}, this, changeQuickRedirect, false, 3637, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < addGroupCount; i++) {
            CCGroupInfo groupInfo = new CCGroupInfo();
            groupInfo.setGorupNo(groups.size() + 1);
            groups.add(groupInfo);
        }
        groupNumView.setText(Tools.getString(R.string.cc_group_num) + groups.size());
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Moves userId out of the group at position into the no-group list. A position of -1 means the
     * user is not in a group, and nothing happens.
     */
    public synchronized void moveUserToNoGroup(int position, String userId) {
        if (PatchProxy.proxy(new Object[]{position, userId}, this, changeQuickRedirect, false, 3638, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position == -1) {
            return;
        }
        // Stops at the first match. A user who is absent leaves both lists untouched.
        for (int i = 0; i < groups.get(position).getGroupUsers().size(); i++) {
            if (groups.get(position).getGroupUsers().get(i).getUserId().equals(userId)) {
                if (userId.equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    groups.get(position).setSelfIn(false);
                }
                CCGroupUser user = groups.get(position).getGroupUsers().get(i);
                groups.get(position).getGroupUsers().remove(user);

                // refreshNoGroupUsers below rebuilds noGroupUsers from the client's user list, so
                // this add counts only until that rebuild.
                noGroupUsers.add(user);
                noGroupAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
                refreshNoGroupUsers();
                return;
            }
        }
    }

    /**
     * Applies server change records in order. Group numbers there start at 1, so a from-group of 0
     * becomes -1, meaning the user was ungrouped. For example, from 0 to 2 calls moveUser(-1, 1,
     * user).
     */
    public void updateGroupUsers(ArrayList<GroupUserChangeInfo> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 3636, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            GroupUserChangeInfo info = arrayList.get(i);
            CCGroupUser user = new CCGroupUser();
            user.setUserName(info.getUserName());
            user.setUserId(info.getUserId());
            user.setLeader(info.isLeader());
            moveUser(info.getFormGroup() - 1, info.getGroupNo() - 1, user);
        }
    }

    /**
     * Removes the user from formGroup, or from the no-group list when it is -1, then adds the user
     * to toGroup. Both indexes must be valid positions in groups.
     */
    private synchronized void moveUser(int formGroup, int toGroup, final CCGroupUser groupUser) {
        if (PatchProxy.proxy(new Object[]{formGroup, toGroup, groupUser}, this, changeQuickRedirect, false, 3635, new Class[]{int.class, int.class, CCGroupUser.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "joinGroup ? from = " + formGroup + " ,to = " + toGroup);
        // Matching uses user id only, and the self marker is cleared when the removed user is the
        // local one.
        if (formGroup != -1) {
            for (int i = 0; i < groups.get(formGroup).getGroupUsers().size(); i++) {
                if (groups.get(formGroup).getGroupUsers().get(i).getUserId().equals(groupUser.getUserId())) {
                    CCGroupUser user = groups.get(formGroup).getGroupUsers().get(i);
                    groups.get(formGroup).getGroupUsers().remove(user);
                    if (user.getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                        groups.get(formGroup).setSelfIn(false);
                    }
                }
            }
            groupAdapter.notifyItemChanged(formGroup);
        } else {
            // Ungrouped source: the user is dropped from the no-group list by id.
            for (int i = 0; i < noGroupUsers.size(); i++) {
                if (noGroupUsers.get(i).getUserId().equals(groupUser.getUserId())) {
                    CCGroupUser user = noGroupUsers.get(i);
                    noGroupUsers.remove(user);
                    noGroupAdapter.notifyDataSetChanged();
                }
            }
        }

        // A user already in the target group is not added twice. This early return also skips the
        // final notify and refreshNoGroupUsers.
        for (int i = 0; i < groups.get(toGroup).getGroupUsers().size(); i++) {
            if (groups.get(toGroup).getGroupUsers().get(i).getUserId().equals(groupUser.getUserId())) {
                return;
            }
        }
        // Leaders go first in the group's list, and everyone else is appended.
        if (groupUser.isLeader()) {
            groups.get(toGroup).getGroupUsers().add(0, groupUser);
        } else {
            groups.get(toGroup).getGroupUsers().add(groupUser);
        }

        // Marks the group as holding the local user. onJoin uses this marker to find the group it
        // leaves.
        if (groupUser.getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            groups.get(toGroup).setSelfIn(true);
        }
        groupAdapter.notifyDataSetChanged();
        refreshNoGroupUsers();

    }

    /**
     * Rebuilds the no-group list from scratch: it takes every room user except presenter and
     * assistant, then removes anyone found in any group by id.
     */
    public synchronized void refreshNoGroupUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared before the null or empty check, so an empty room leaves it empty and
        // does not notify the adapter or update the titles.
        noGroupUsers.clear();
        ArrayList<CCUser> users = CCAtlasClient.getInstance().getUserList();
        if (users == null || users.size() == 0) {
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserRole() == CCAtlasClient.PRESENTER || users.get(i).getUserRole() == CCAtlasClient.ASSISTANT) {
                continue;
            }
            CCGroupUser groupUser = new CCGroupUser();
            groupUser.setUserId(users.get(i).getUserId());
            groupUser.setUserName(users.get(i).getUserName());
            noGroupUsers.add(groupUser);
        }
        // The total counts all students before the grouped ones are removed. For example, with 5
        // students of whom 2 are grouped, the title shows 5 and the no-group title shows 3.
        String totalTitle = Tools.getString(R.string.cc_group_people_num) + noGroupUsers.size();
        titleView.setText(totalTitle);

        // An iterator is used so that matching users can be removed while the list is walked.
        Iterator<CCGroupUser> iterator = noGroupUsers.iterator();
        while (iterator.hasNext()) {
            CCGroupUser groupUser = iterator.next();
            Tools.log(TAG, "updateUsers noGroupUsers userName = " + groupUser.getUserName());
            // With no groups, every student stays in the no-group list.
            if (groups == null || groups.size() == 0) {
                continue;
            }
            for (int i = 0; i < groups.size(); i++) {
                CCGroupInfo groupInfo = groups.get(i);
                ArrayList<CCGroupUser> groupUsers = groupInfo.getGroupUsers();
                if (groupUsers == null || groupUsers.size() == 0) {
                    continue;
                }
                for (int j = 0; j < groupUsers.size(); j++) {
                    if (groupUsers.get(j).getUserId().equals(groupUser.getUserId())) {
                        Tools.log(TAG, "updateUsers noGroupUsers remove" + groupUser.getUserName());
                        iterator.remove();
                    }
                }

            }
        }

        // The adapter is notified only after filtering, so it redraws the final list once.
        noGroupAdapter.notifyDataSetChanged();
        noGroupTitleView.setText(Tools.getString(R.string.cc_group_no) + "（" + noGroupUsers.size() + "）");
    }

    /**
     * The listener is called only in MODE_1, after this user's join succeeds.
     */
    public void setJoinGroupListener(JoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

    /**
     * Changes mode without reloading groups. Only the free-join switch and later join callbacks
     * depend on it.
     */
    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 3640, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "setStatus ? status = " + status);
        this.groupAdapter.setFreeJoin(status == MODE_1);
        this.status = status;
    }

    /**
     * Callback for a successful join made by the local user while in MODE_1.
     */
    public interface JoinGroupListener {
        void onGroupJoined();
    }

}
