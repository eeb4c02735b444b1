/*
 * Shows the room's groups in a list that stays hidden until showGroupView is called; the close
 * button hides it again. Each showing, and each refreshMembers call while the view is shown, asks
 * CCAtlasClient for the group info. The groups are then handed to the adapter on the view's UI
 * thread, and a failure shows its message as a toast.
 */
package com.bokecc.room.drag.view.interact;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupInfo;
import com.bokecc.sskt.base.bean.CCGroupListInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

/**
 * The teacher's view of the class's groups and who is in each, fetched from the room.
 */
public class CCRoomGroupView extends FrameLayout {
    private final GroupListAdapter adapter;
    private Activity roomActivity;

    public CCRoomGroupView(Context context) {
        this(context, null);
    }

    public CCRoomGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this view lets the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.cc_room_group_view_layout, this, true);
        RecyclerView groupList = findViewById(R.id.cc_room_group_list);
        groupList.setLayoutManager(new LinearLayoutManager(context));
        // Both handlers are empty, so taps on a group or a member change nothing.
        adapter = new GroupListAdapter(context, new GroupListAdapter.GroupListener() {
            @Override
            public void onGroupClick(CCGroupInfo group) {
            }

            @Override
            public void onMemberClick(int groupPosition, int userPosition) {
            }
        });
        groupList.setAdapter(adapter);
        findViewById(R.id.cc_room_group_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        // Starts hidden; showGroupView makes it appear.
        setVisibility(GONE);
    }

    public void setRoomActivity(Activity activity) {
        roomActivity = activity;
    }

    public void showGroupView() {
        setVisibility(VISIBLE);
        // bringToFront draws the panel above its siblings in the parent.
        bringToFront();
        refreshMembers();
    }

    /** Fetches the groups again, if the view is showing. */
    public void refreshMembers() {
        // A hidden view skips the request; the next showGroupView fetches the list fresh.
        if (getVisibility() != VISIBLE) {
            return;
        }
        CCAtlasClient.getInstance().getGroupInfo(new CCAtlasCallBack<CCGroupListInfo>() {
            @Override
            public void onSuccess(final CCGroupListInfo info) {
                // post runs the adapter update on the view's UI thread, whichever thread delivers
                // the callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's items are replaced and the list redrawn in one step, after
                        // the whole answer has arrived.
                        adapter.setItems(info.getGroups());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                DragUtils.showToast(message);
            }
        });
    }
}
