/*
 * Inflates the room's menu layout and wires it up. A RoomMenuToolPresenter drives the menu bar and
 * writes the class time into the refresh text view. The chat and user-list buttons each hide the
 * other panel before toggling their own. The room sets the view up through init with its role,
 * MenuStateProvider and listeners, and then pushes state into it through the setters, which pass
 * it on to the presenter, the ChatView or the UserListView.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.userlist.UserListCheck;
import com.bokecc.room.drag.view.userlist.UserListView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Count;

/**
 * The menu of a class room (1-to-many): the menu bar the RoomMenuToolPresenter drives (hand up,
 * mic, camera, settings, class time and network, exit), and beside it the chat and the user list
 * that its buttons open.
 */
public class MenuView extends RelativeLayout {
    private final RoomMenuToolPresenter presenter;
    private final ChatView chatView;
    private final UserListView userListView;
    private final TextView classTimeText;
    /**
     * Set in init; while it is null, the user-list button is never blocked.
     */
    private UserListCheck userListCheck;
    /**
     * Stored so that each later opening of the user list gets the latest value, not only the one
     * given at setCycleLiveStats time.
     */
    private boolean cycleLive;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cc_saas_view_menu_layout, this, true);
        chatView = findViewById(R.id.cc_menu_chat_view);
        userListView = findViewById(R.id.cc_menu_user_list_view);
        classTimeText = findViewById(R.id.refresh);
        // The listener writes each class-time update into classTimeText; menu-open and hand-up
        // events do nothing here.
        presenter = new RoomMenuToolPresenter(context, this, false, new RoomMenuToolPresenter.MenuEventListener() {
            @Override
            public void onClassTimeUpdate(String classTime) {
                classTimeText.setText(classTime);
            }

            @Override
            public void onMenuOpened() {
            }

            @Override
            public void onHandupClick() {
            }
        });
        findViewById(R.id.cc_menu_chat_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user list is hidden first, so the chat never shows over it.
                userListView.setVisibility(GONE);
                if (chatView.getVisibility() == VISIBLE) {
                    chatView.hideChatPanel();
                } else {
                    chatView.showChatPanel();
                }
            }
        });
        findViewById(R.id.cc_menu_user_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null check means no restriction; a check that refuses leaves both panels as
                // they are.
                if (userListCheck != null && !userListCheck.isAllowed()) {
                    return;
                }
                chatView.hideChatPanel();
                // Toggles the list: a shown list is hidden, and a hidden one is shown and then
                // filled through show(cycleLive).
                boolean show = userListView.getVisibility() != VISIBLE;
                userListView.setVisibility(show ? VISIBLE : GONE);
                if (show) {
                    userListView.show(cycleLive);
                }
            }
        });
        // Fills the class time once, as soon as the view is built and before init has run.
        presenter.updateClassTime();
    }

    public void init(Activity activity, boolean isTeacher, MenuStateProvider provider, RosterToggleListener rosterListener,
                     UserListCheck userListCheck, ChatView.ChatPanelListener chatPanelListener,
                     ChatView.UserSelectListener userSelectListener) {
        this.userListCheck = userListCheck;
        // The presenter gets the role and the provider before the chat is set up. The chat is then
        // initialised with the listeners and given initData, as initData below does.
        presenter.setCallbackAndRole(isTeacher, provider);
        chatView.init(activity, rosterListener, chatPanelListener, userSelectListener);
        chatView.initData();
    }

    /** A new class: the chat starts empty. */
    public void initData() {
        chatView.initData();
    }

    public void addChatMessage(ChatEntity entity) {
        chatView.addChatEntity(entity);
    }

    public void clearChat() {
        chatView.initData();
    }

    public void setChatListener(ChatView.OperationListener listener) {
        chatView.setOperationListener(listener);
    }

    public void setChangeChatTextSize(int size) {
        chatView.setChangeTextSize(size);
    }

    public void notifyUserListChanged() {
        userListView.refreshTalkerList();
    }

    public void clearUserList() {
        userListView.refreshTalkers();
    }

    public void setUserCount(Count count) {
        // The audience count goes only to the user list, not to the bar.
        userListView.updateAudienceCount(count);
    }

    public void setAuditorNumNum(int count) {
        userListView.setAuditorNumNum(count);
    }

    public void updateUserName(String name) {
        userListView.updateSpeaker(name);
    }

    public void updateUserStatus(String message, boolean isAudition) {
        userListView.updateTalkerState(message, isAudition);
    }

    public void setUserListRole(int role) {
        // The user list's bottom bar shows only for the PRESENTER and ASSISTANT roles; any other
        // role hides it.
        userListView.setBottomVisible(role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT);
    }

    /** The room's microphones allowed or all muted: the user list's mute-all button offers the other (as the meeting's bar does). */
    public void setRosterEnabled(boolean enabled) {
        userListView.updateMuteText(enabled);
    }

    public void setCycleLiveStats(boolean cycleLive) {
        this.cycleLive = cycleLive;
        userListView.setCycleLiveStats(cycleLive);
    }

    /** The network figures of the bar: quality, round trip and packet loss. */
    public void applyStatus(int quality, int rtt, int packetLoss) {
        presenter.updateNetworkStatus(quality, rtt, packetLoss);
    }

    public void setConnectionState(boolean connected) {
        // The connection state is passed to the presenter as its setting-enabled flag.
        presenter.setSettingEnabled(connected);
    }

    public void setCameraStatus(boolean on) {
        presenter.setCameraStatus(on);
    }

    public void setMicStatus(boolean on) {
        presenter.setMicStatus(on);
    }

    public void setMicClickStatus(boolean enabled) {
        presenter.setMicClickStatus(enabled);
    }

    /** Whether this user may raise a hand. */
    public void setStudentMode(boolean allowHands) {
        // allowHands true shows the hand-up control, false hides it.
        presenter.setHandupVisible(allowHands);
    }

    /** Whether this user may write in the chat. */
    public void setChatEnabled(boolean enabled) {
        chatView.refreshInputState(enabled);
    }

    public void setInspectView(boolean inspectView) {
        presenter.setInspectView(inspectView);
    }

    public void setPresenterMode(boolean handUp) {
        // Inverse of setStudentMode: handUp true hides the hand-up control, false shows it.
        presenter.setHandupVisible(!handUp);
    }

    public void setRoomMode(int roomMode) {
        presenter.setRoomMode(roomMode);
    }

    public void setRoomType(int roomType) {
        presenter.setRoomType(roomType);
        // The room type goes to both the bar and the chat.
        chatView.setRoomType(roomType);
    }

    public void setRoomStatus(boolean groupStarted, boolean isLive) {
        // The presenter takes the two flags in the other order: live first, then group started.
        presenter.setLiveStatus(isLive, groupStarted);
    }

    public void setStatusBar(boolean show) {
        presenter.setStatusBar(show);
    }

    public void setStopLiveEnable(boolean enabled) {
        presenter.setStopLiveEnable(enabled);
    }

    /** The class started: the controls work and the class clock runs. */
    public void onStart() {
        presenter.enableControls();
    }

    public void onLiveStarted() {
        // Marks the class live with the group flag false, then enables the controls.
        presenter.setLiveStatus(true, false);
        presenter.enableControls();
    }

    /** A room joined while the class goes on: as at the class's start, the clock counting from it. */
    public void resetLiveView() {
        onLiveStarted();
    }

    public void refreshMenu() {
        // Only the bar is synced here; refreshMenuState below also refreshes the user list.
        presenter.syncUserSetting();
    }

    /** A user's right changed (any user's, in a class room): the bar's and the user list's rows. */
    public void refreshMenuState() {
        presenter.syncUserSetting();
        userListView.refreshTalkerList();
    }

    public void onLocalVideoRemoved() {
        // With the local video gone, the bar shows the camera as off.
        presenter.setCameraStatus(false);
    }

    public void resume() {
        // Refreshes the class time in the bar, as the constructor does.
        presenter.updateClassTime();
    }

    public void stopAudio() {
        // Sets the bar's mic state to off; this method does nothing else.
        presenter.setMicStatus(false);
    }

    public void release() {
        presenter.release();
    }
}
