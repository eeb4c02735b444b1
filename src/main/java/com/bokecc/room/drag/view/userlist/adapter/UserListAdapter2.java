/*
 * Binds a list of classroom users (CCUser) into RecyclerView rows and turns taps on each row's
 * controls into room actions through the CCAtlasClient singleton. Each bind first resets every
 * icon to its neutral look, then overlays the user's role, device availability, permissions, stage
 * status, cup count and group name. Every action handler shares the same guards: the row's user
 * must not be the presenter, and the local client must hold role 0 or 4. All handlers except
 * kick-out also require the room to be live. A three-second countdown per user and per view, kept
 * in countdownTasks, blocks repeat taps; apart from the lock request's success callback, a tap
 * does not redraw its row, so new state appears only when the list data is updated and rebound.
 */
package com.bokecc.room.drag.view.userlist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.SpeakLockRequest;
import com.bokecc.room.drag.common.utils.CountDownClickable;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.UserSetting;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows are read from the inherited items list by position. All view holders are UserViewHolder
 * instances, which the casts in both bind entry points depend on.
 */
public class UserListAdapter2 extends BaseListAdapter<BaseListAdapter.BaseViewHolder, CCUser> {
    private static final int TIMEOUT_MS = 10000;
    private static final int MAX_ITEMS = 20;
    
    /**
     * Countdown timers keyed by user id concatenated with a view id, for example user "u1" and
     * view id 2131 give "u12131". A key stays present from a tap until its timer finishes or is
     * cancelled, and handlers refuse to act while their key is present.
     */
    private ConcurrentHashMap<String, CountDownClickable> countdownTasks = new ConcurrentHashMap<>();
    private HashMap<String, Runnable> pendingRunnables = new HashMap<>();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread;
     * clearPendingCallbacks empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int roomType;
    private boolean cycleLiveStats = false;
    private boolean presenterGroupLabel;
    private boolean memberGroupLabel;
    private int role;

    /**
     * roomType 4 selects an alternative set of role and start-tip strings. The two group-label
     * flags replace the role text with a fixed group-leader label for presenters or for ordinary
     * members respectively.
     */
    public UserListAdapter2(Context ctx, int roomType, boolean presenterGroupLabel, boolean memberGroupLabel) {
        super(ctx);
        this.roomType = roomType;
        this.presenterGroupLabel = presenterGroupLabel;
        this.memberGroupLabel = memberGroupLabel;
    }

    /**
     * Delegates to createItemHolder so a subclass can supply its own UserViewHolder while the
     * casts in the bind methods still hold.
     */
    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createItemHolder(itemView, viewType);
    }

    /**
     * Must return a UserViewHolder (or subclass), because onBindViewHolder and bindViewHolder cast
     * to it unconditionally.
     */
    public UserViewHolder createItemHolder(View itemView, int viewType) {
        return new UserViewHolder(itemView);
    }

    /**
     * Every view type inflates the same row layout, so viewType has no effect on appearance.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_view_user_item_layout2;
    }

    /**
     * Both this override and bindViewHolder funnel into bindUserItem, so whichever path the base
     * adapter uses, rows bind identically.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder itemHolder = (UserViewHolder) holder;
        bindUserItem(itemHolder, position);
    }

    @Override
    public void bindViewHolder(BaseViewHolder itemHolder, int position) {
        bindUserItem((UserViewHolder) itemHolder, position);
    }

    /**
     * Puts a user on stage. A target with role PRESENTER or ASSISTANT goes through
     * upMaiForTeacher; any other role accepts their hand-up via certainHandup. Both paths log the
     * outcome with the user's name and id, and a failure also shows the server message as a toast.
     * In this class it is reached only from the stage button when the user is IDLE, and that
     * button already excludes presenters.
     */
    private void upStage(final CCUser user, final String userId) {
        // 角色 0（老师）或 4（助教）
        if (user.getUserRole() == CCAtlasClient.PRESENTER || user.getUserRole() == CCAtlasClient.ASSISTANT) {
            CCAtlasClient.getInstance().upMaiForTeacher(userId, new CCAtlasCallBack<Void>() {

                @Override
                public void onFailure(int code, String message) {
                    DragUtils.showToast(message);
                    CCYktLogManager.onStageLog(false, user.getUserName(), userId);
                }

                @Override
                public void onSuccess(Void result) {
                    CCYktLogManager.onStageLog(true, user.getUserName(), userId);
                }
            });
        } else {
            CCAtlasClient.getInstance().certainHandup(userId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    CCYktLogManager.onStageLog(true, user.getUserName(), userId);
                }

                @Override
                public void onFailure(String s) {
                    DragUtils.showToast(s);
                    CCYktLogManager.onStageLog(false, user.getUserName(), userId);
                }
            });
        }
    }

    /**
     * Returns the client's synchronous answer; the kick-out handler uses true to log a removal and
     * false to log missing permission.
     */
    private boolean kickUser(String userId) {
        return CCAtlasClient.getInstance().kickUserFromRoom(userId);
    }

    /**
     * Mirror of upStage for taking a user off stage. Presenters and assistants use
     * downMaiForTeacher, while everyone else is removed from speaking via kickUserFromSpeak.
     * Results go to offStageLog, and failures are toasted.
     */
    private void downStage(final CCUser user, final String userId) {
        // 角色 0（老师）或 4（助教）
        if (user.getUserRole() == CCAtlasClient.PRESENTER || user.getUserRole() == CCAtlasClient.ASSISTANT) {
            CCAtlasClient.getInstance().downMaiForTeacher(userId, new CCAtlasCallBack<Void>() {
                @Override
                public void onFailure(int code, String message) {
                    DragUtils.showToast(message);
                    CCYktLogManager.offStageLog(false, user.getUserName(), userId);
                }

                @Override
                public void onSuccess(Void result) {
                    CCYktLogManager.offStageLog(true, user.getUserName(), userId);
                }
            });
        } else {
            CCAtlasClient.getInstance().kickUserFromSpeak(userId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    CCYktLogManager.offStageLog(true, user.getUserName(), userId);
                }

                @Override
                public void onFailure(String s) {
                    DragUtils.showToast(s);
                    CCYktLogManager.offStageLog(false, user.getUserName(), userId);
                }
            });
        }
    }

    private boolean isTeacher(CCUser user) {
        return user.getUserRole() == CCAtlasClient.PRESENTER;
    }

    private boolean isAssistant(CCUser user) {
        return user.getUserRole() == CCAtlasClient.ASSISTANT;
    }

    /**
     * On stage means exactly LIANMAI_STATUS_MAI_ING; invited, pre-stage and in-progress states
     * count as off stage for the lock icon and lock handler.
     */
    private boolean isOnStage(CCUser user) {
        return user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING;
    }

    /**
     * Hands isAllow straight to tiggerOne. The PPT handler passes the user's current PPT flag
     * here, not its negation.
     */
    private void switchPpt(String userId, boolean isAllow) {
        CCAtlasClient.getInstance().tiggerOne(isAllow, userId);
    }


    /**
     * Hands isAllow straight to gagOne. The chat handler passes the user's current allowChat flag
     * here.
     */
    private void switchChat(String userId, boolean isAllow) {
        CCAtlasClient.getInstance().gagOne(isAllow, userId);
    }

    /**
     * 切换锁麦状态
     */
    private void switchLock(String userId, boolean isAllow) {
        // Lock changes go through a separate SpeakLockRequest carrying the current room id. On
        // success the whole list is rebound so every lock icon re-reads user.isLock(), and on
        // failure only the server message is toasted.
        String roomId = CCAtlasClient.getInstance().getRoomId();
        new SpeakLockRequest(userId, roomId, isAllow, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                UserListAdapter2.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int i, String s) {
                DragUtils.showToast(s);
            }
        });
    }

    /**
     * @return 是否上课 或 会议是否开始
     */
    private boolean checkRoomLive() {
        // When the room is not live, a toast explains why the action was refused, using the
        // meeting wording for roomType 4 and the class wording otherwise. The returned value is a
        // fresh query of the same flag.
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            DragUtils.showToast(roomType != 4 ? mContext.getResources().getString(R.string.cc_class_start_tip) : mContext.getResources().getString(R.string.cc_meeting_start_tip));
        }
        return CCAtlasClient.getInstance().isRoomLive();
    }

    /**
     * @return 是否有操作权限
     */
    private boolean hasControlRole() {
        // Checks the local client's role, not the row user's; roles 0 and 4 are the same two that
        // bindUserItem uses to show the lock and kick-out controls.
        return CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4;
    }

    /**
     * Empty hook with no behaviour of its own.
     */
    public void onDataCleared() {
    }

    public void startCountdown(final View view, final String userId) {
        // The key combines user id and the view's id, so each button on each row throttles
        // independently. Any timer already running for this key is cancelled first, so at most one
        // countdown exists per key. The new timer runs 3000 ms with 1000 ms ticks, and its finish
        // callback removes the key, which re-enables the handler's repeat check.
        final String key = userId + view.getId();
        
        // 取消正在进行的任务
        cancelCountdown(view, userId);
        
        // 创建并保存新任务
        CountDownClickable countdown = new CountDownClickable(3 * 1000, 1000, view, new CountDownClickable.OnFinishListener() {
            @Override
            public void onFinish() {
                // Removing the key on finish lets the next tap pass the containsKey guard three
                // seconds after the last accepted tap.
                countdownTasks.remove(key);
            }
        });
        countdown.start();
        countdownTasks.put(key, countdown);
    }

    /**
     * Stops and forgets the timer for this user and view, if one exists. bindUserItem calls it
     * when drawing or PPT permission is reported as granted, which lifts the throttle on those
     * buttons immediately.
     */
    public void cancelCountdown(View view, String userId) {
        final String key = userId + view.getId();
        CountDownClickable existingTimer = countdownTasks.get(key);
        if (existingTimer != null) {
            existingTimer.cancel();
            countdownTasks.remove(key);
        }
    }

    /**
     * Cancels the countdown for this view and then calls DragUtils.setTouchBlocked on it with
     * true.
     */
    public void clearItemState(View view, String userId) {
        cancelCountdown(view, userId);
        DragUtils.setTouchBlocked(view, true);
    }

    /**
     * Passing a null token removes every callback and message queued on mHandler, whatever posted
     * them.
     */
    public void clearPendingCallbacks() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks the first row whose id matches as raised-hand, including the repeat flag, and
     * refreshes only that row. TextUtils.equals treats two nulls as equal, and when no row
     * matches, nothing changes.
     */
    public void markHandUp(String userId) {
        Tools.logw("updateHandUp", "userId=" + userId);
        for (int i = 0; i < items.size(); i++) {
            final CCUser user = items.get(i);
            if (TextUtils.equals(user.getUserId(), userId)) {
                user.setHandup(true);
                user.setHandupAgain(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Updates the share flag on the first matching user's setting and rebinds that row so the
     * share icon reflects it; a missing id is a no-op.
     */
    public void setShareAllowed(String userId, boolean isShareAllowed) {
        for (int i = 0; i < items.size(); i++) {
            final CCUser user = items.get(i);
            if (TextUtils.equals(user.getUserId(), userId)) {
                user.getUserSetting().setAllowShare(isShareAllowed);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Each cancel is wrapped on its own so one failing timer does not stop the rest; the map is
     * cleared afterwards even if some cancels threw.
     */
    public void cancelAllCountdowns() {
        for (Map.Entry<String, CountDownClickable> entry : countdownTasks.entrySet()) {
            try {
                entry.getValue().cancel();
            } catch (Exception e) {
            }
        }
        countdownTasks.clear();
    }

    /**
     * Only stores the flag; no rebind is requested, so the lock column changes at the next bind of
     * each row.
     */
    public void setCycleLiveStats(boolean isCycleLiveStats) {
        this.cycleLiveStats = isCycleLiveStats;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Rebinds all rows because role labels and start tips are chosen from roomType during binding.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        notifyDataSetChanged();
    }

    /**
     * Caches every child view of a row once, so binding only sets properties. Each control is a
     * container (the *Layout fields) holding an icon and a label.
     */
    final class UserViewHolder extends BaseViewHolder {
        private ImageView platformIcon;
        private TextView nameText;
        private LinearLayout cupLayout;
        private TextView cupLabel;
        private ImageView cupIcon;
        private TextView cupNumText;
        private LinearLayout cameraLayout;
        private TextView cameraLabel;
        private ImageView cameraIcon;
        private LinearLayout micLayout;
        private TextView micLabel;
        private ImageView micIcon;
        private LinearLayout lianmaiLayout;
        private TextView lianmaiLabel;
        private ImageView lianmaiIcon;
        private LinearLayout pptLayout;
        private TextView pptLabel;
        private ImageView pptIcon;
        private LinearLayout shareLayout;
        private ImageView shareIcon;
        private TextView shareLabel;
        private LinearLayout labelLayout;
        private TextView labelText;
        private ImageView labelIcon;
        private TextView lecturerLabel;
        private ImageView lecturerIcon;
        private LinearLayout disableLayout;
        private TextView disableLabel;
        private ImageView disableIcon;
        private LinearLayout lockLayout;
        private TextView lockLabel;
        private ImageView lockIcon;
        private LinearLayout kickOutLayout;
        private TextView kickOutLabel;
        private ImageView kickOutIcon;
        private TextView roleText;
        private TextView groupNameText;

        /**
         * All views come from the single row layout returned by getLayoutId. A lookup that finds
         * nothing leaves its field null, and a later bind touching that field ends in the catch
         * block.
         */
        UserViewHolder(View itemView) {
            super(itemView);
            groupNameText = itemView.findViewById(R.id.view_user_item_group_tv);
            roleText = itemView.findViewById(R.id.view_user_item_role_tv);
            nameText = itemView.findViewById(R.id.view_user_item_name_tv);
            platformIcon = itemView.findViewById(R.id.view_user_item_platform_iv);
            cupLayout = itemView.findViewById(R.id.view_user_item_cup_ll);
            cupLabel = itemView.findViewById(R.id.view_user_item_cup_tv);
            cupIcon = itemView.findViewById(R.id.view_user_item_cup_iv);
            cupNumText = itemView.findViewById(R.id.view_user_item_cup_num_tv);
            cameraLayout = itemView.findViewById(R.id.view_user_item_camera_ll);
            cameraLabel = itemView.findViewById(R.id.view_user_item_camera_tv);
            cameraIcon = itemView.findViewById(R.id.view_user_item_camera_iv);
            micLayout = itemView.findViewById(R.id.view_user_item_mic_ll);
            micLabel = itemView.findViewById(R.id.view_user_item_mic_tv);
            micIcon = itemView.findViewById(R.id.view_user_item_mic_iv);
            lianmaiLayout = itemView.findViewById(R.id.view_user_item_lianmai_ll);
            lianmaiLabel = itemView.findViewById(R.id.view_user_item_lianmai_tv);
            lianmaiIcon = itemView.findViewById(R.id.view_user_item_lianmai_iv);
            pptLayout = itemView.findViewById(R.id.view_user_item_ppt_ll);
            pptLabel = itemView.findViewById(R.id.view_user_item_ppt_tv);
            pptIcon = itemView.findViewById(R.id.view_user_item_ppt_iv);
            shareLayout = itemView.findViewById(R.id.view_user_item_share_ll);
            shareIcon = itemView.findViewById(R.id.view_user_item_share_iv);
            shareLabel = itemView.findViewById(R.id.view_user_item_share_tv);
            labelLayout = itemView.findViewById(R.id.view_user_item_label_ll);
            labelText = itemView.findViewById(R.id.view_user_item_label_tv);
            labelIcon = itemView.findViewById(R.id.view_user_item_label_iv);
            lecturerLabel = itemView.findViewById(R.id.view_user_item_lecturer_tv);
            lecturerIcon = itemView.findViewById(R.id.view_user_item_lecturer_iv);
            disableLayout = itemView.findViewById(R.id.view_user_item_disable_ll);
            disableLabel = itemView.findViewById(R.id.view_user_item_disable_tv);
            disableIcon = itemView.findViewById(R.id.view_user_item_disable_iv);
            lockLayout = itemView.findViewById(R.id.view_user_item_lock_ll);
            lockLabel = itemView.findViewById(R.id.view_user_item_lock_tv);
            lockIcon = itemView.findViewById(R.id.view_user_item_lock_iv);
            kickOutLayout = itemView.findViewById(R.id.view_user_item_kick_out_ll);
            kickOutLabel = itemView.findViewById(R.id.view_user_item_kick_out_tv);
            kickOutIcon = itemView.findViewById(R.id.view_user_item_kick_out_iv);
        }
    }

    public void bindUserItem(final UserViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed. The row keeps whatever was set
        // before the failure, and its click listeners are cleared so no action runs for this row.
        try {
            // 获取当前用户
            final CCUser user = items.get(position);
            // 获取用户状态
            UserSetting userSetting = user.getUserSetting();
            final String userId = user.getUserId();
            // 0xffffff has a zero alpha byte, so this sets a fully transparent background rather
            // than white.
            holder.itemView.setBackgroundColor(0xffffff);
            // Role column: the presenter shows either the group-leader label or the role string
            // for the room type, while the assistant always shows its role string. Both hide the
            // cup icon and count with INVISIBLE, so the row keeps its spacing.
            if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                holder.roleText.setVisibility(View.VISIBLE);
                if (presenterGroupLabel) {
                    holder.roleText.setText("组长");
                } else {
                    holder.roleText.setText(roomType != 4 ? R.string.cc_saas_view_user_item_PRESENTER : R.string.cc_saas_president);
                }
                holder.cupIcon.setVisibility(View.INVISIBLE);
                holder.cupNumText.setVisibility(View.INVISIBLE);
            } else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.roleText.setText(roomType != 4 ? R.string.cc_saas_view_user_item_ASSISTANT : R.string.cc_saas_mate);
                holder.cupIcon.setVisibility(View.INVISIBLE);
                holder.cupNumText.setVisibility(View.INVISIBLE);
            } else {
                // Ordinary members show the group-leader label only when memberGroupLabel is set.
                // Otherwise their role text is GONE, and their cup controls are shown.
                if (memberGroupLabel) {
                    holder.roleText.setText("组长");
                    holder.roleText.setVisibility(View.VISIBLE);
                } else {
                    holder.roleText.setVisibility(View.GONE);
                }
                holder.cupIcon.setVisibility(View.VISIBLE);
                holder.cupNumText.setVisibility(View.VISIBLE);
            }
            // The row of the local user (the id the client publishes under) is highlighted in
            // orange 0xFFFF9502; every other name is opaque white.
            String userIdInPusher = CCAtlasClient.getInstance().getUserIdInPusher();
            if (userIdInPusher != null && user.getUserId() != null && user.getUserId().equals(userIdInPusher)) {
                holder.nameText.setTextColor(0xFFFF9502);
            } else {
                holder.nameText.setTextColor(0xFFFFFFFF);
            }
            holder.nameText.setText(user.getUserName());
            // Platform value 1 selects the phone icon; any other value, including 0, shows the PC
            // icon.
            if (user.getPlatForm() == 1) {
                holder.platformIcon.setImageResource(R.mipmap.user_list_phone_icon);
            } else {
                holder.platformIcon.setImageResource(R.mipmap.user_list_pc_icon);
            }
            // Reset block: recycled holders may still carry a previous user's icons, so every
            // label is hidden and every icon is set to its off or neutral image. The state checks
            // below only override these defaults when a permission or status calls for it.
            holder.cupLabel.setVisibility(View.GONE);
            holder.cupIcon.setImageResource(R.mipmap.user_icon_cup);
            holder.cameraLabel.setVisibility(View.GONE);
            holder.cameraIcon.setVisibility(View.VISIBLE);
            holder.cameraIcon.setImageResource(R.mipmap.user_icon_camera_off);
            holder.micLabel.setVisibility(View.GONE);
            holder.micIcon.setVisibility(View.VISIBLE);
            holder.micIcon.setImageResource(R.mipmap.user_icon_mic_off);
            holder.lianmaiLabel.setVisibility(View.GONE);
            holder.lianmaiIcon.setVisibility(View.VISIBLE);
            holder.lianmaiIcon.setImageResource(R.mipmap.user_icon_lianmai_h_off);
            holder.labelText.setVisibility(View.GONE);
            holder.labelIcon.setVisibility(View.VISIBLE);
            holder.labelIcon.setImageResource(R.mipmap.user_icon_label);
            holder.pptLabel.setVisibility(View.GONE);
            holder.pptIcon.setVisibility(View.VISIBLE);
            holder.pptIcon.setImageResource(R.mipmap.user_icon_ppt);
            holder.lecturerLabel.setVisibility(View.GONE);
            holder.lecturerIcon.setVisibility(View.VISIBLE);
            holder.lecturerIcon.setImageResource(R.mipmap.user_icon_lecturer);
            holder.disableLabel.setVisibility(View.GONE);
            holder.disableIcon.setVisibility(View.VISIBLE);
            holder.disableIcon.setImageResource(R.mipmap.user_icon_disable);
            // The lock column is shown only when cycleLiveStats is on and the local role is 0 or
            // 4; otherwise the container, label and icon are all GONE.
            if (cycleLiveStats && (CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4)) {
                holder.lockLayout.setVisibility(View.VISIBLE);
                holder.lockLabel.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockLayout.setVisibility(View.GONE);
                holder.lockLabel.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
            }
            // The kick-out column depends only on the local role; with any role other than 0 or 4
            // it is GONE, whatever the user.
            if (CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4) {
                holder.kickOutLayout.setVisibility(View.VISIBLE);
                holder.kickOutLabel.setVisibility(View.GONE);
                holder.kickOutIcon.setVisibility(View.VISIBLE);
            } else {
                holder.kickOutLayout.setVisibility(View.GONE);
                holder.kickOutLabel.setVisibility(View.GONE);
                holder.kickOutIcon.setVisibility(View.GONE);
            }
            // A positive count highlights the cup in green and shows e.g. "x3" for 3 cups. Zero or
            // a negative value shows "x0" in white at alpha 0xBB.
            int currentCupNum = CCAtlasClient.getInstance().getCupNum(user.getUserId());
            if (currentCupNum > 0) {
                holder.cupIcon.setImageResource(R.mipmap.user_icon_cup_h);
                holder.cupNumText.setTextColor(0xFF3DB875);
                holder.cupNumText.setText("x" + currentCupNum);
            } else {
                holder.cupNumText.setTextColor(0xBBFFFFFF);
                holder.cupNumText.setText("x0");
            }

            // deviceStatus is read as three flag characters: index 0 for camera, index 1 for the
            // microphone as others see it, and index 2 for the microphone as the local user sees
            // it. An empty value or the literal "null" counts as all devices present. A non-empty
            // value shorter than three characters makes charAt throw, which lands in the catch
            // block.
            String deviceStatus = userSetting.getDeviceStatus();
            boolean hasVideo;
            boolean hasMicForSelf;
            boolean hasMicForOther;
            if (TextUtils.isEmpty(deviceStatus) || deviceStatus.equals("null")) {
                hasVideo = true;
                hasMicForSelf = true;
                hasMicForOther = true;
            } else {
                hasVideo = deviceStatus.charAt(0) == '1';
                hasMicForOther = deviceStatus.charAt(1) == '1';
                hasMicForSelf = deviceStatus.charAt(2) == '1';
            }
            // With a camera present the icon becomes idle or highlighted only if video is allowed,
            // depending on whether the user is on stage. If video is not allowed, the camera_off
            // default from the reset block stays. Without a camera the icon shows the disabled
            // image and is disabled.
            if (hasVideo) {
                if (userSetting.isAllowVideo()) {
                    holder.cameraIcon.setImageResource(user.getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_MAI_ING ? R.mipmap.user_icon_camera_idle : R.mipmap.user_icon_camera_h);
                }
                holder.cameraIcon.setEnabled(true);
            } else {
                holder.cameraIcon.setImageResource(R.mipmap.icon_camera_disable);
                holder.cameraIcon.setEnabled(false);
            }
            // && binds tighter than ||. So the local user's row checks the self flag, and every
            // other row checks the others flag; for example, status "110" disables the mic on the
            // local row but not on others. Mirrors the camera logic otherwise.
            if (userId.equals(userIdInPusher) && !hasMicForSelf || !userId.equals(userIdInPusher) && !hasMicForOther) {
                holder.micIcon.setImageResource(R.mipmap.icon_mic_disable);
                holder.micIcon.setEnabled(false);
            } else {
                if (userSetting.isAllowAudio()) {
                    holder.micIcon.setImageResource(user.getLianmaiStatus() != CCAtlasClient.LIANMAI_STATUS_MAI_ING ? R.mipmap.user_icon_mic_idle : R.mipmap.user_icon_mic_h);
                }
                holder.micIcon.setEnabled(true);
            }
            // Stage icon by status: IDLE is off, IN_MAI shows frame 01, UP_MAI and PRE_MAI
            // (invited) show frame 02, and MAI_ING shows the highlighted icon. Any other status
            // keeps the reset default.
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                holder.lianmaiIcon.setImageResource(R.mipmap.user_icon_lianmai_h_off);
            }
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IN_MAI) {
                holder.lianmaiIcon.setImageResource(R.mipmap.user_icon_lianmai_h_01);
            }
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI || user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_PRE_MAI) {
                holder.lianmaiIcon.setImageResource(R.mipmap.user_icon_lianmai_h_02);
            }
            if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                holder.lianmaiIcon.setImageResource(R.mipmap.user_icon_lianmai_h);
            }
            // A granted permission clears its button's countdown so the operator can revoke it
            // without waiting out the three seconds. Revocation leaves the countdown running.
            if (userSetting.isAllowDraw()) {
                holder.labelIcon.setImageResource(R.mipmap.user_icon_label_h);
                cancelCountdown(holder.labelLayout, userId);
            }
            if (userSetting.isAllowPPT()) {
                holder.pptIcon.setImageResource(R.mipmap.user_icon_ppt_h);
                cancelCountdown(holder.pptLayout, userId);
            }
            holder.shareIcon.setVisibility(View.VISIBLE);
            holder.shareLabel.setVisibility(View.GONE);

            // The presenter's share icon always shows as not selected, whatever allowShare holds.
            final boolean isShareSelected = userSetting.isAllowShare() && !isTeacher(user);
            holder.shareIcon
                    .setImageResource(isShareSelected ? R.mipmap.user_icon_share_sel_h : R.mipmap.user_icon_share_nor_h);
            if (user.getUserSetting().isSetupTeacher()) {
                holder.lecturerIcon.setImageResource(R.mipmap.user_icon_lecturer_h);
            }
            if (!user.getUserSetting().isAllowChat()) {
                holder.disableIcon.setImageResource(R.mipmap.user_icon_disable_h);
            }

            // Lock icon state uses the same visibility condition as above. The presenter and
            // off-stage users get the disabled image, while an on-stage user shows locked or
            // unlocked according to isLock().
            if (cycleLiveStats && (CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4)) {
                if (isTeacher(user)) {
                    holder.lockIcon.setImageResource(R.mipmap.user_icon_lock_d);
                } else if (isOnStage(user)) {
                    if (user.isLock()) {
                        holder.lockIcon.setImageResource(R.mipmap.user_icon_lock_h);
                    } else {
                        holder.lockIcon.setImageResource(R.mipmap.user_icon_lock);
                    }
                } else {
                    holder.lockIcon.setImageResource(R.mipmap.user_icon_lock_d);
                }
            }

            // Group names appear only when the room has grouping on; a null or empty name falls
            // back to a default string.
            if (CCAtlasClient.getInstance().getOpenRoomGroup()) {
                holder.groupNameText.setVisibility(View.VISIBLE);
                String text = user.getGroupName();
                if (text != null && text.length() > 0) {
                    holder.groupNameText.setText(text);
                } else {
                    holder.groupNameText.setText(R.string.cc_group_name);
                }
            } else {
                holder.groupNameText.setVisibility(View.GONE);
            }

            // 使用带防重检查的点击处理
            holder.cupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Common guard order for all handlers: skip presenters, require a controlling
                    // local role, and require a live room (which toasts if not). Then the
                    // countdown key blocks repeats with a "too quick" toast. Only after the
                    // countdown starts is the server action sent, so a refused tap never consumes
                    // the three seconds.
                    if (isTeacher(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    // The cup button throttles on the icon itself, so its key uses cupIcon's id.
                    String key = userId + holder.cupIcon.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.cupIcon, userId);
                    CCAtlasClient.getInstance().ccSendCupData(userId, user.getUserName());
                }
            });

            // Camera, mic, draw, PPT and chat handlers all read the user's current flag and
            // request the opposite state. The user object is not changed here, so the icon updates
            // only once new settings arrive and the row rebinds.
            holder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    String key = userId + holder.cameraLayout.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.cameraLayout, userId);
                    // Allowed video is turned off and disallowed video is turned on, each with its
                    // matching camera log entry.
                    if (user.getUserSetting().isAllowVideo()) {
                        CCAtlasClient.getInstance().toggleVideo(false, userId);
                        CCYktLogManager.closeOtherCameraLog(user.getUserName(), userId);
                    } else {
                        CCAtlasClient.getInstance().toggleVideo(true, userId);
                        CCYktLogManager.openOtherCameraLog(user.getUserName(), userId);
                    }
                }
            });

            holder.micLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    String key = userId + holder.micLayout.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.micLayout, userId);
                    if (user.getUserSetting().isAllowAudio()) {
                        CCAtlasClient.getInstance().toggleAudio(false, userId);
                        CCYktLogManager.closeOtherMicPhoneLog(user.getUserName(), userId);
                    } else {
                        CCAtlasClient.getInstance().toggleAudio(true, userId);
                        CCYktLogManager.openOtherMicPhoneLog(user.getUserName(), userId);
                    }
                }
            });

            holder.lianmaiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    // An already invited user (UP_MAI or PRE_MAI) only gets an "invited" toast,
                    // and no countdown starts. Otherwise the countdown starts and an on-stage user
                    // is taken down while an IDLE user is brought up. Other statuses, such as
                    // IN_MAI, consume the countdown but send nothing.
                    if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI || user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_PRE_MAI) {
                        DragUtils.showToast(Tools.getString(R.string.cc_saas_invited));
                    } else {
                        String key = userId + holder.lianmaiLayout.getId();
                        if(countdownTasks.containsKey(key)){
                            Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                            return;
                        }
                        startCountdown(holder.lianmaiLayout, userId);
                        if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                            downStage(user, userId);
                        } else if (user.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                            upStage(user, userId);
                        }
                    }
                }
            });

            // Drawing, PPT, chat, lock and kick-out additionally skip assistants, whereas cup,
            // camera, mic and stage act on assistants too.
            holder.labelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (isAssistant(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    String key = userId + holder.labelLayout.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.labelLayout, userId);
                    if (user.getUserSetting().isAllowDraw()) {
                        CCAtlasClient.getInstance().switchAuthUserDraw(false, userId);
                        CCYktLogManager.cancelAuthDrawLog(user.getUserName(), userId);
                    } else {
                        CCAtlasClient.getInstance().switchAuthUserDraw(true, userId);
                        CCYktLogManager.authDrawLog(user.getUserName(), userId);
                    }
                }
            });

            holder.pptLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (isAssistant(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    String key = userId + holder.pptLayout.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.pptLayout, userId);
                    // The current PPT flag goes to switchPpt, and the logged state is its
                    // negation. For example, allowed true logs false, meaning the permission is
                    // being withdrawn.
                    switchPpt(userId, user.getUserSetting().isAllowPPT());
                    boolean state = !user.getUserSetting().isAllowPPT();
                    CCYktLogManager.authPPTLog(state, user.getUserName(), userId);
                }
            });

            holder.disableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (isAssistant(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    String key = userId + holder.disableLayout.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.disableLayout, userId);
                    // Same pattern as PPT: the current allowChat flag goes to switchChat, and the
                    // negated flag is logged.
                    switchChat(userId, user.getUserSetting().isAllowChat());
                    boolean state = !user.getUserSetting().isAllowChat();
                    CCYktLogManager.allowChat(state, user.getUserName(), userId);
                }
            });

            // Only on-stage users can be locked or unlocked; the requested state is the inverse of
            // isLock(), and the server answer triggers a full rebind.
            holder.lockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (isAssistant(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    if (!checkRoomLive()) {
                        return;
                    }
                    if (!isOnStage(user)) {
                        return;
                    }
                    // The lock throttle is attached to lockIcon while the listener sits on
                    // lockLayout, so the key uses lockIcon's id. Kick-out follows the same scheme
                    // with kickOutIcon.
                    String key = userId + holder.lockIcon.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.lockIcon, userId);
                    switchLock(userId, !user.isLock());
                }
            });

            // Kick-out does not check whether the room is live, so a controlling role can remove
            // users before class starts.
            holder.kickOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isTeacher(user)) {
                        return;
                    }
                    if (isAssistant(user)) {
                        return;
                    }
                    if (!hasControlRole()) {
                        return;
                    }
                    String key = userId + holder.kickOutIcon.getId();
                    if(countdownTasks.containsKey(key)){
                        Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                        return;
                    }
                    startCountdown(holder.kickOutIcon, userId);
                    // kickUser answers synchronously. Only a true result is written to the
                    // kick-out log; false is just logged locally as lacking permission.
                    if (kickUser(userId)) {
                        CCYktLogManager.kickOutLog(user.getUserName(), userId);
                        Tools.log("移除成功");
                    } else {
                        Tools.log("没有移除权限");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            holder.cupIcon.setOnClickListener(null);
            holder.cameraLayout.setOnClickListener(null);
            holder.micLayout.setOnClickListener(null);
            holder.lianmaiLayout.setOnClickListener(null);
            holder.labelLayout.setOnClickListener(null);
            holder.pptLayout.setOnClickListener(null);
            holder.disableLayout.setOnClickListener(null);
            holder.lockLayout.setOnClickListener(null);
            holder.kickOutLayout.setOnClickListener(null);
        }
    }
}
