/*
 * Base view of the user list screens: the constructor inflates the shared layout into this
 * LinearLayout, sets up the RecyclerView, binds the header views and then asks the subclass for
 * its adapter. Subclasses fill the protected userList in place, notify their adapter, and report
 * counts through the UserCountListener passed in. Because initViews and initAdapter run from
 * inside this constructor, they see subclass fields only at their default values. The listener and
 * isTeacherMode are assigned before that, so both are already usable there.
 */
package com.bokecc.room.drag.view.userlist.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.ListDividerDecoration;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用布局
 */
public abstract class BaseUserListView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String              TAG = "BaseUserListFragment";

    /**
     * Vertical list of users, configured once in initLayout.
     */
    protected RecyclerView            userListView;

    /**
     * Header labels and icons for each column, bound in initViews and toggled by subclasses; a
     * view whose id is absent from the layout stays null.
     */
    protected TextView                nameText;
    protected ImageView               platformIcon;
    protected LinearLayout            cupLayout;
    protected TextView                cupText;

    protected LinearLayout            cameraLayout;
    protected TextView                cameraText;
    protected ImageView               cameraIcon;
    protected LinearLayout            micLayout;
    protected TextView                micText;
    protected ImageView               micIcon;
    protected LinearLayout            lianmaiLayout;
    protected TextView                lianmaiText;
    protected ImageView               lianmaiIcon;

    protected LinearLayout            pptLayout;
    protected TextView                pptText;
    protected ImageView               pptIcon;
    protected LinearLayout            shareLayout;
    protected TextView                shareText;
    protected ImageView               shareIcon;
    protected LinearLayout            labelLayout;
    protected TextView                labelText;
    protected ImageView               labelIcon;
    protected TextView                lecturerText;
    protected ImageView               lecturerIcon;

    protected LinearLayout            disableLayout;
    protected TextView                disableText;
    protected ImageView               disableIcon;
    protected LinearLayout            lockLayout;
    protected TextView                lockText;
    protected ImageView               lockIcon;
    protected LinearLayout            kickOutLayout;
    protected TextView                kickOutText;
    protected ImageView               kickOutIcon;

    /**
     * Stays false when the two-argument constructor is used.
     */
    protected boolean                 isTeacherMode;
    /**
     * Single list instance handed to the adapter with setItems; subclasses clear and refill it
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    protected List<CCUser>            userList = new ArrayList<>();
    /**
     * Receives total and per-role counts from the subclasses' load logic.
     */
    protected UserCountListener       listener;

    public BaseUserListView(Context context, UserCountListener listener) {
        super(context);
        // Set before initLayout so subclass code run during inflation can already reach the
        // listener.
        this.listener = listener;
        initLayout(context);
    }

    public BaseUserListView(Context context, UserCountListener listener, boolean isTeacherMode) {
        super(context);
        this.listener = listener;
        // Assigned before initLayout because subclass initAdapter passes it to the adapter.
        this.isTeacherMode = isTeacherMode;
        initLayout(context);
    }

    private void initLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3461, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot true makes the inflated children part of this view, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.cc_saas_view_user_list, this, true);
        userListView = (RecyclerView) findViewById(R.id.user_list_rv);
        // A LinearLayoutManager built with only a context lays rows out vertically. Change
        // animations are then turned off so rows updated through notify calls redraw without a
        // cross-fade; the cast requires a SimpleItemAnimator, which the default animator is.
        userListView.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) userListView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Draws dividers between rows in a fixed light gray; the remaining arguments are passed to
        // ListDividerDecoration as given.
        userListView.addItemDecoration(new ListDividerDecoration(context, 0, 0, Color.parseColor("#E8E8E8"), 0, 0, 1));
        // Header views are bound before the adapter is created, and both steps run before the
        // subclass constructor body, so subclass fields are still at defaults here.
        initViews(context);
        initAdapter(context);
    }

    /**
     * Public and overridable; an override runs during the base constructor, before the subclass
     * has set its own fields.
     */
    public void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3462, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nameText = findViewById(R.id.view_user_item_name_tv);
        this.platformIcon = findViewById(R.id.view_user_item_platform_iv);
        this.cupLayout = findViewById(R.id.view_user_item_cup_ll);
        this.cupText = findViewById(R.id.view_user_item_cup_tv);

        this.cameraLayout = findViewById(R.id.view_user_item_camera_ll);
        this.cameraText = findViewById(R.id.view_user_item_camera_tv);
        this.cameraIcon = findViewById(R.id.view_user_item_camera_iv);

        this.micLayout = findViewById(R.id.view_user_item_mic_ll);
        this.micText = findViewById(R.id.view_user_item_mic_tv);
        this.micIcon = findViewById(R.id.view_user_item_mic_iv);

        this.lianmaiLayout = findViewById(R.id.view_user_item_lianmai_ll);
        this.lianmaiText = findViewById(R.id.view_user_item_lianmai_tv);
        this.lianmaiIcon = findViewById(R.id.view_user_item_lianmai_iv);

        this.pptLayout = findViewById(R.id.view_user_item_ppt_ll);
        this.pptText = findViewById(R.id.view_user_item_ppt_tv);
        this.pptIcon = findViewById(R.id.view_user_item_ppt_iv);

        this.shareLayout = findViewById(R.id.view_user_item_share_ll);
        this.shareIcon = findViewById(R.id.view_user_item_share_iv);
        this.shareText = findViewById(R.id.view_user_item_share_tv);

        this.labelLayout = findViewById(R.id.view_user_item_label_ll);
        this.labelText = findViewById(R.id.view_user_item_label_tv);
        this.labelIcon = findViewById(R.id.view_user_item_label_iv);

        this.lecturerText = findViewById(R.id.view_user_item_lecturer_tv);
        this.lecturerIcon = findViewById(R.id.view_user_item_lecturer_iv);

        this.disableLayout = findViewById(R.id.view_user_item_disable_ll);
        this.disableText = findViewById(R.id.view_user_item_disable_tv);
        this.disableIcon = findViewById(R.id.view_user_item_disable_iv);

        this.lockLayout = findViewById(R.id.view_user_item_lock_ll);
        this.lockText = findViewById(R.id.view_user_item_lock_tv);
        this.lockIcon = findViewById(R.id.view_user_item_lock_iv);

        this.kickOutLayout = findViewById(R.id.view_user_item_kick_out_ll);
        this.kickOutText = findViewById(R.id.view_user_item_kick_out_tv);
        this.kickOutIcon = findViewById(R.id.view_user_item_kick_out_iv);
    }

    /**
     * 获取用户列表
     *
     * @param isRefresh：是否刷新数据
     */
    public abstract void loadUsers(boolean isRefresh);

    /**
     * 切换角色以后刷新视图
     */
    public abstract void updateRoleView(int role);

    /**
     * 过滤列表
     */
    public abstract void filterUsers(String filter);

    /**
     * 列表点击事件
     */
    public abstract void onItemClick(View view, String userId);

    /**
     * 更新授权情况
     */
    public abstract void updateUserState(String userId, boolean isAllow);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 重新加载
     */
    public abstract void reload();

    /**
     * 创建列表适配器
     */
    public abstract void initAdapter(Context context);

    /**
     * 设置直播间开播状态
     */
    public abstract void setCycleLiveStats(boolean isCycleLive);

    /**
     * 设置角色
     */
    public abstract void setRole(int role);

    /**
     * 人数监听回调
     */
    public interface UserCountListener {
        /**
         * 总人数
         */
        void onTotalCountChanged(int countTotal);

        /**
         * 老师&助教人数
         */
        void onRoleCountChanged(int countTeacher, int countAssistant);
    }
}
