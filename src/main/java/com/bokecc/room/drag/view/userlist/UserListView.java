/*
 * A sliding panel that shows room users in a ViewPager with a tab strip, plus a bottom bar of
 * room-wide actions. The pages are built only once, on the first show(). A talker list is always
 * added, and an audience list is added only when CCAtlasClient reports a big room. The shared
 * titles list holds one tab label per page; count listeners and updateAudienceCount rewrite its
 * entries and push them back to the tab strip. The reward, mute and down-mic buttons each use an
 * enabled flag to block repeat taps until their callback returns. setRoomType, setCycleLiveStats
 * and setBottomVisible affect the talker list most reliably when called before the first show().
 */
package com.bokecc.room.drag.view.userlist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.DensityUtil;
import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.view.userlist.adapter.UserListPagerAdapter;
import com.bokecc.room.drag.view.userlist.fragment.AudienceListView;
import com.bokecc.room.drag.view.userlist.fragment.BaseUserListView;
import com.bokecc.room.drag.view.userlist.fragment.TalkerListView;
import com.bokecc.room.drag.view.widget.SlidingTabLayout;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import com.bokecc.sskt.base.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Description：直播间用户列表里的pager<br>
 */
public class UserListView extends RelativeLayout {
    private final String TAG = "UserListView";
    private Context context;
    /**
     * A value of 4 switches every title, toast and label in this view to its alternate string set,
     * and setRoomType also resizes the list for it.
     */
    private int roomType;
    private boolean allowAudio = true;
    /**
     * When true, show() may display the one-time tip layout; it is also forwarded to the talker
     * list.
     */
    private boolean cycleLiveStats = false;
    private String cycleListTitle = Tools.getString(R.string.cc_cycle_list);
    private String studentTitle = Tools.getString(R.string.cc_saas_student);
    private String guestTitle = Tools.getString(R.string.cc_saas_guest);
    private String cycleListGuestTitle = Tools.getString(R.string.cc_cycle_list_guest);

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TalkerListView talkerListView;
    private TextView titleView, nameView;
    private RelativeLayout bottomLayout;
    /**
     * Each flag is cleared when its request starts and set back in that request's callback on
     * success and failure, so a tap in between only shows the "too quick" toast.
     */
    private boolean awardEnabled = true,muteEnabled = true,downMicEnabled = true;
    private TextView awardView,muteView,downMicView;
    private View listLayout;
    /**
     * Preference key that records whether the tip has already been shown; it defaults to true when
     * missing.
     */
    private final String firstOpenKey = "UserListFirstOpen";

    public UserListView(Context context) {
        super(context);
        initViews(context);
    }

    public UserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setAuditorNumNum(int audiNum){
    }

    /**
     * Builds the pages and tabs on the first call only; later calls return at the null check, so
     * the isCycle value of later show() calls is ignored.
     */
    private void initTabs(boolean isCycle){
        //已经加载过
        if (talkerListView != null){
            return;
        }
        ArrayList<BaseUserListView> fragmentList = new ArrayList<>();

        BaseUserListView.UserCountListener talkerListener = new BaseUserListView.UserCountListener() {

            @Override
            public void onTotalCountChanged(int count) {
                // Index 0 always belongs to the talker tab, because it is the first title added
                // below. Rebinding the ViewPager makes the tab strip pick up the new label, e.g. a
                // count of 7 gives the title plus "(7)".
                titles.set(0, ((roomType != 4)?cycleListTitle:cycleListGuestTitle) + "(" + count + ")");
                tabLayout.setViewPager(viewPager,titles);
            }

            @Override
            public void onRoleCountChanged(int roleCount, int assistantCount) {
                // Shows the teacher (or alternate role) count and the assistant count, separated
                // by an ideographic space, in the header title.
                titleView.setText(
                        (roomType != 4?Tools.getString(R.string.cc_saas_teacher_1):Tools.getString(R.string.cc_saas_president)) + ":" + roleCount
                                + Tools.getString(R.string.cc_group_people) + "\u3000"
                                +(roomType != 4?Tools.getString(R.string.cc_saas_assint):Tools.getString(R.string.cc_saas_mate))+":"+assistantCount
                                + Tools.getString(R.string.cc_group_people)
                );
            }
        };
        // bottomVisible is read only here, so setBottomVisible must run before the first show() to
        // reach the talker list.
        talkerListView = new TalkerListView(context,talkerListener,isCycle,bottomVisible);
        talkerListView.setRoomType(roomType);
        talkerListView.updateRoleView(CCAtlasClient.getInstance().getRole());
        fragmentList.add(talkerListView);
        titles.add(roomType != 4?cycleListTitle:cycleListGuestTitle);
        // Delivers a cycle-live state that setCycleLiveStats stored while no talker list existed.
        if (talkerListViewCreatedListener != null) {
            talkerListViewCreatedListener.onTalkerListViewCreated(talkerListView);
        }
        if (CCAtlasClient.getInstance().isBigRoom()){
            BaseUserListView.UserCountListener auListener = new BaseUserListView.UserCountListener() {

                @Override
                public void onTotalCountChanged(int count) {
                    // Index 1 exists only in this big-room branch, where the second title is
                    // added.
                    titles.set(1,(roomType != 4?studentTitle:guestTitle) + "(" + count + ")");
                    tabLayout.setViewPager(viewPager,titles);
                }

                @Override
                public void onRoleCountChanged(int roleCount,int assistantCount) {

                }
            };
            audienceListView = new AudienceListView(context,auListener,isCycle);
            audienceListView.updateRoleView(CCAtlasClient.getInstance().getRole());
            fragmentList.add(audienceListView);
            titles.add(roomType != 4?studentTitle:guestTitle);
        }else {
            // With only the talker tab present, the tab strip is narrowed to 115dp instead of
            // keeping its layout width.
            ViewGroup.LayoutParams tabParams = tabLayout.getLayoutParams();
            tabParams.width = DensityUtil.dp2px(getContext(),115);
            tabLayout.setLayoutParams(tabParams);
        }

        //初始化适配器
        UserListPagerAdapter pagerAdapter = new UserListPagerAdapter(fragmentList);
        //viewpager加载adapter
        viewPager.setAdapter(pagerAdapter);

        //tablayout加载viewpager
        tabLayout.setViewPager(viewPager,titles);
    }

    private ImageView refreshView;
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Inflates the layout into this view and wires the header, bottom-bar buttons, tab strip and
     * pager. No pages exist until initTabs runs.
     */
    private void initViews(final Context ctx){
        this.context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.cc_saas_view_user_list_layout2,this,true);
        titleView = findViewById(R.id.user_list_title);
        listLayout = findViewById(R.id.ll_list);
        nameView = findViewById(R.id.tv_title_name);
        bottomLayout = findViewById(R.id.rl_user_list_bottom);
        awardView = findViewById(R.id.tv_user_list_key_award);
        muteView = findViewById(R.id.tv_user_list_key_mute);
        downMicView = findViewById(R.id.tv_user_list_key_down_mic);
        refreshView = findViewById(R.id.user_list_refresh);
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh only reloads the audience page, which is why the page listener below
                // hides it on page 0.
                if (audienceListView != null){
                    audienceListView.loadUsers(true);
                }
            }
        });
        awardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (awardEnabled){
                    // Before the live check, the flag is still true, so a not-live tap leaves the
                    // button usable.
                    if (!CCAtlasClient.getInstance().isRoomLive()){
                        DragUtils.showToast(roomType != 4?ctx.getResources().getString(R.string.cc_class_start_tip):ctx.getResources().getString(R.string.cc_meeting_start_tip));
                        return;
                    }
                    // A reward is sent only when at least one user in the client's list has the
                    // TALKER role; otherwise a "no people" toast is shown.
                    if (isTeacherOnline()){
                        awardEnabled = false;
                        CCAtlasClient.getInstance().OneKeyReward(CCAtlasClient.getInstance().getUserIdInPusher(),CCAtlasClient.getInstance().getRoomId(),awardCallback);
                    }else {
                        Tools.showToast(Tools.getString(R.string.cc_userlist_no_people));
                    }
                }else {
                    Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                }
            }
        });
        muteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!muteEnabled){
                    Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                    return;
                }
                if (CCAtlasClient.getInstance().isRoomLive()){
                    muteEnabled = false;
                    // Reads the room's current all-allow state and requests the opposite. The
                    // label is updated at once, before the server replies. For example, if audio
                    // is allowed, the request is false and the label becomes "cancel mute all".
                    allowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    CCAtlasClient.getInstance().changeRoomAudioState(!allowAudio, muteCallback);
                    updateMuteText(!allowAudio);
                    CCYktLogManager.openAllMuteLog(!allowAudio);
                }else {
                    DragUtils.showToast(roomType != 4?ctx.getResources().getString(R.string.cc_class_start_tip):ctx.getResources().getString(R.string.cc_meeting_start_tip));
                }
            }
        });
        downMicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downMicEnabled){
                    if (!CCAtlasClient.getInstance().isRoomLive()){
                        DragUtils.showToast(roomType != 4?ctx.getResources().getString(R.string.cc_class_start_tip):ctx.getResources().getString(R.string.cc_meeting_start_tip));
                        return;
                    }
                    if (isTeacherOnline()){
                        // The external check can veto the action; it returns before downMicEnabled
                        // is cleared, so the button stays usable.
                        if (listener != null && !listener.isAllowed()) return;
                        downMicEnabled = false;
                        kickAllDownMic();
                    }else {
                        Tools.showToast(Tools.getString(R.string.cc_userlist_no_people));
                    }
                }else {
                    Tools.showToast(Tools.getString(R.string.cc_userlist_quick));
                }
            }
        });
        tabLayout = findViewById(R.id.id_slidingtab_indicator);
        float width = 0;
        // All four indicator margins are zero.
        tabLayout.setIndicatorMargin(width,width,width,width);
        tabLayout.setIndicatorGravity(Gravity.TOP);//滑动块从上到下展示
        tabLayout.setSlidingTabLayoutIndicationPadding(DensityUtil.dp2px(getContext(),24));
        viewPager = findViewById(R.id.user_list_viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the talker list and has no refresh action; any other page is the
                // audience list.
                if (position == 0){
                    refreshView.setVisibility(GONE);
                }else {
                    refreshView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 是否老师在线
     */
    private boolean isTeacherOnline(){
        // Scans the client's user list and returns true at the first user whose role is TALKER, or
        // false for an empty list.
        ArrayList<CCUser> userlist = CCAtlasClient.getInstance().getUserList();
        for (int i = 0 ; i < userlist.size() ; i ++){
            if (userlist.get(i).getUserRole() == CCAtlasClient.TALKER){
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the client to move every user off the mic. Both outcomes re-enable the button, and a
     * failure also shows the server message.
     */
    private void kickAllDownMic(){
        CCAtlasClient.getInstance().allKickDownMai(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                downMicEnabled = true;
            }

            @Override
            public void onFailure(String msg) {
                downMicEnabled = true;
                DragUtils.showToast(msg);
            }
        });
    }
    private CCAtlasCallBack<String> awardCallback = new CCAtlasCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            awardEnabled = true;
            if (talkerListView != null){
                // On success, the award button and its id as a string are passed to the talker
                // list's onItemClick, so the list reacts as if that view was clicked.
                talkerListView.onItemClick(awardView,awardView.getId() + "");
            }
        }

        @Override
        public void onFailure(int i, String s) {
            awardEnabled = true;
            DragUtils.showToast(s);
        }
    };

    private ResultCallback<Void> muteCallback = new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            // Re-enables the mute button and lets the talker list react through onItemClick with
            // the mute button and its id.
            muteEnabled = true;
            if (talkerListView != null){
                talkerListView.onItemClick(muteView,muteView.getId() + "");
            }
        }

        @Override
        public void onFailure(String s) {
            muteEnabled = true;
            DragUtils.showToast(s);
        }
    };

    /**
     * true shows the "mute all" label and records audio as allowed; false shows "cancel mute all"
     * and records it as disallowed.
     */
    public void updateMuteText(boolean isShow){
        if (isShow){
            muteView.setText(Tools.getString(R.string.cc_saas_mute_all));
            allowAudio = true;
        }else {
            muteView.setText(Tools.getString(R.string.cc_saas_cancel_mute_all));
            allowAudio = false;
        }
    }

    TalkerListViewCreatedListener talkerListViewCreatedListener;

    /**
     * Holds a single listener; a second call replaces the first.
     */
    private void setOnTalkerListViewCreatedListener(TalkerListViewCreatedListener talkerListViewCreatedListener) {
        this.talkerListViewCreatedListener = talkerListViewCreatedListener;
    }

    private boolean bottomVisible = false;
    /**
     * Order matters here. The tip check runs first, then pages are created if missing, then the
     * talker list and any audience list are loaded, and only then does the panel become visible.
     */
    public void show(boolean isCycleLive){
        FrameLayout tipLayout = findViewById(R.id.cc_user_list_tip);
        // The stored flag is written false right after the tip is shown, so the tip appears at
        // most once while that preference persists.
        if (cycleLiveStats && SPUtil.getIntsance().getBoolean(firstOpenKey,true)){
            tipLayout.setVisibility(View.VISIBLE);
            SPUtil.getIntsance().put(firstOpenKey,false);
        }else {
            tipLayout.setVisibility(View.GONE);
        }
        initTabs(isCycleLive);
        refreshTalkerList();
        if (audienceListView != null) {
            audienceListView.loadUsers(true);
        }
        this.setVisibility(VISIBLE);
    }

    /**
     * 更新听众数量
     */
    public void updateAudienceCount(Count count){
        if (count != null && titles.size() >= 2){
            // The audience count is the sum of the low, middle and high counts, e.g. 3 + 5 + 2
            // gives "(10)". The size check skips this when there is no audience tab.
            titles.set(1,(roomType != 4?studentTitle:guestTitle) + "(" + (count.getAuLow() + count.getAuMiddle() + count.getAuHigh()) + ")");//听众
            tabLayout.setViewPager(viewPager,titles);
        }
    }

    /**
     * Passing false only records the value; it never hides a bottom bar that is already visible.
     * setRole can also change its visibility.
     */
    public void setBottomVisible(boolean isVisible){
        bottomVisible = isVisible;
        if (isVisible){
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    public void updateSpeaker(String filterInfo){
        if (talkerListView != null){
            talkerListView.filterUsers(filterInfo);
        }
    }

    public void updateTalkerState(String msg,boolean isAudition){
        if (talkerListView != null){
            talkerListView.updateUserState(msg, isAudition);
        }
    }

    /**
     * Calls release on the talker list, if it exists.
     */
    public void refreshTalkers(){
        if (talkerListView != null){
            talkerListView.release();
        }
    }

    public void hideAudienceRefresh(){
        if (audienceListView != null) {
            // Loads the audience list with false, in contrast to the true used by show() and the
            // refresh button.
            audienceListView.loadUsers(false);
        }
    }

    public void refreshTalkerList(){
        if (talkerListView != null){
            talkerListView.loadUsers(true);
        }
    }

    /**
     * 重新初始化一下数据
     */
    public void initData(){
        // Syncs the mute label with the client's current all-allow audio state.
        updateMuteText(CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (talkerListView != null){
            talkerListView.reload();
        }
        if (audienceListView != null){
            audienceListView.reload();
        }
    }

    /**
     * If the talker list already exists, the value goes to it directly. Otherwise a listener is
     * stored, and initTabs calls it once the list is created.
     */
    public void setCycleLiveStats(boolean cycleLiveStats) {
        this.cycleLiveStats = cycleLiveStats;
        if (talkerListView != null){
            talkerListView.setCycleLiveStats(cycleLiveStats);
        }else {
            setOnTalkerListViewCreatedListener(new TalkerListViewCreatedListener() {
                @Override
                public void onTalkerListViewCreated(TalkerListView talkerListView) {
                    talkerListView.setCycleLiveStats(cycleLiveStats);
                }
            });
        }
    }

    private AudienceListView audienceListView;

    private UserListCheck listener;

    public void setListener(UserListCheck listener) {
        this.listener = listener;
    }

    /**
     * The bottom action bar is shown only for the PRESENTER and ASSISTANT roles and hidden for
     * every other role. This can override setBottomVisible.
     */
    public void setRole(int role){
        if (talkerListView != null){
            talkerListView.setRole(role);
        }
        if (role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT){
            bottomLayout.setVisibility(VISIBLE);
        }else {
            bottomLayout.setVisibility(GONE);
        }
    }

    public void setRoomAudioState(boolean state){
        // The state is inverted before labeling: true gives the "cancel mute all" label.
        updateMuteText(!state);
    }

    /**
     * Titles already added to the tab strip keep their old room-type text until a count update
     * rewrites them.
     */
    public void setRoomType(int roomType){
        this.roomType = roomType;
        if (talkerListView != null){
            talkerListView.setRoomType(roomType);
        }
        // For room type 4, the header name changes and the list area is fixed at 200dp tall; other
        // types leave both as inflated.
        if (roomType == 4){
            nameView.setText(Tools.getString(R.string.cc_saas_attendess));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
            params.height = Tools.dipToPixel(200);
            listLayout.setLayoutParams(params);
        }
    }

    /**
     * Called from initTabs right after the talker list is created and added.
     */
    interface TalkerListViewCreatedListener {
        void onTalkerListViewCreated(TalkerListView talkerListView);
    }
}
