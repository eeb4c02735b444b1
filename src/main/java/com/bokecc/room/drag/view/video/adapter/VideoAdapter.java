/*
 * Binds each VideoStreamView item to a tile of one layout that shows the participant's video
 * texture, name, mic and sound-level icons, trophy count, raised-hand animation, loading spinner
 * and classroom status overlays. A full bind goes through bindItemView. A payload bind goes
 * through bindPartialUpdate, which reads integer codes and calls narrower helpers: updateMicState,
 * updateMuteState, updateSoundLevel and updateVideoState. Tile size is fixed in buildViewHolder
 * from roomType and screen metrics. The constructor's availableWidth/availableHeight feed the drag
 * ratios sent by the to-doc icon. Raised-hand countdowns run on one main-looper Handler, and each
 * countdown is kept in its ImageView's tag.
 */
package com.bokecc.room.drag.view.video.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.manager.DocAreaSizeManager;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.room.drag.view.video.uitls.TextureTransformUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.stream.bean.CCStream;

import java.util.List;

/**
 * 视频、音频的Adapter
 */
public class VideoAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, VideoStreamView> {
    private static final String TAG = "VideoAdapter";

    /**
     * Several choices depend on this value: 0 and 4 take the strip sizing in buildViewHolder and
     * skip the rounded outline, 0 picks 4:3 in the constructor, and only 2 turns on the up-mai and
     * teacher status overlays in bindItemView.
     */
    private int roomType = 0;
    private OnUpMaiListener upMaiListener;
    private OnPipRequestListener pipListener;
    private final int MODE_DEFAULT = 1;
    private final int MODE_TYPE_ONE = 5;
    private final int MODE_TYPE_MULTI = 6;
    /**
     * The constructor sets this through mapRoomType: room type 1 maps to 5, 2 or 3 map to 6, and
     * anything else keeps 1.
     */
    private int mType = MODE_DEFAULT;

    /**
     * Computed once from dips when the class loads and stored in pixels. In this adapter these
     * sizes are used only to build the centred rectangle that the to-doc click sends.
     */
    private static int PIP_ITEM_WIDTH = Tools.dipToPixel(250);
    private static int PIP_ITEM_HEIGHT = Tools.dipToPixel(140);

    /**
     * Both fields are set only in the constructor and read only by the to-doc click handler.
     * buildViewHolder declares locals with the same names, so these fields do not affect tile
     * sizing.
     */
    private int availableWidth; // 可用的宽
    private int availableHeight; // 可用的高
    /**
     * buildViewHolder uses this as the strip height for room types 0 and 4, minus a 4dp allowance.
     */
    private int topVideoDistance;//主视频区域离屏幕上方距离

    /**
     * Takes the shorter screen side, minus the distance, as the usable height and widens it to the
     * room's aspect ratio. Example: a 2340x1080 screen with distance 200 gives 1080-200=880 as the
     * height. Room type 0 gives 880*4/3=1173 as the width, and other types give 880*16/9=1564.
     */
    public VideoAdapter(Context context, int roomType, int distance) {
        super(context);
        this.roomType = roomType;
        mType = mapRoomType(roomType);
        topVideoDistance = distance;

        // 取屏幕宽高中较小的一个，减去distance，作为可用的高
        int screenHeight = Tools.getScreenHeight();
        int screenWidth = Tools.getScreenWidth();
        int minLength = screenHeight;
        if (screenWidth < screenHeight) {
            minLength = screenWidth;
        }
        // The subtraction happens before the ratio, so the distance reduces the width in
        // proportion as well.
        minLength -= distance;
        int maxLength = 0;
        if (roomType == 0) {
            // Multiplying before dividing keeps integer precision. 880/3*4 would give 1172 instead
            // of 1173.
            maxLength = minLength * 4 / 3;
        } else {
            maxLength = minLength * 16 / 9;
        }
        availableHeight = minLength;
        availableWidth = maxLength;
    }

    /**
     * This Handler is shared by every HandUpCountdown. Because it is bound to the main looper,
     * ticks that touch views run on the UI thread wherever they were posted from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 显示举手动画，并开始倒计时
    private void showHandUp(ImageView handUp) {
        try {
            handUp.setVisibility(View.VISIBLE);
            ((AnimationDrawable) handUp.getBackground()).start();
            // In this class the tag only ever holds a HandUpCountdown or null. Any exception from
            // the casts is printed by the surrounding catch.
            HandUpCountdown handUpCountdown = (HandUpCountdown) handUp.getTag();
            if (handUpCountdown == null) {
                handUpCountdown = new HandUpCountdown(handUp, HAND_UP_SECONDS, true);
                handUp.setTag(handUpCountdown);
            } else {
                if (handUpCountdown.handUpActive) {
                    return;
                }
                handUpCountdown.restart(HAND_UP_SECONDS, true);
            }
            // The first tick comes one second after showing. Each later tick reschedules itself
            // from run().
            mHandler.postDelayed(handUpCountdown, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int HAND_UP_SECONDS = 20;

    /**
     * A per-view ticker that counts down once per second and hides the raised hand when it reaches
     * zero. It reschedules itself on whole-second boundaries of the uptime clock and swaps the
     * animation on its first tick.
     */
    private class HandUpCountdown implements Runnable {
        /**
         * Set true when the countdown is created or restarted, and set false only when run()
         * reaches zero. showHandUp reads it to ignore repeat requests.
         */
        private boolean handUpActive;
        private long remainingSeconds;
        private ImageView handUpView;

        public HandUpCountdown(ImageView view, long seconds, boolean active) {
            this.handUpView = view;
            this.remainingSeconds = seconds;
            this.handUpActive = active;
        }

        public void restart(long seconds, boolean active) {
            this.remainingSeconds = seconds;
            this.handUpActive = active;
        }

        @Override
        public void run() {
            try {
                // The terminal tick. It does not repost, so the chain of self-posted runnables
                // ends here.
                if (remainingSeconds <= 0) {
                    remainingSeconds = 0;
                    handUpView.setVisibility(View.GONE);
                    // This hides the view and also resets its background to the show animation,
                    // which the next showHandUp will start.
                    hideHandUp(handUpView);
                    handUpActive = false;
                } else {
                    remainingSeconds--;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Aligns the next tick to the next whole second of uptime. Example: at uptime
                    // 12345 ms, 12345%1000=345, so the next tick is at 13000. At exactly 13000,
                    // the next tick is at 14000, a full second later.
                    long nextTime = uptimeMillis + (1000 - uptimeMillis % 1000);
                    // The next tick is posted before the animation swap below, so a failure in the
                    // swap, which the catch prints, does not stop the countdown.
                    mHandler.postAtTime(this, nextTime);
                    // With a start of 20, the value 19 occurs only on the first tick after each
                    // start or restart, so the background changes from the show animation to the
                    // looping hand animation once per countdown.
                    if (remainingSeconds == 19) {// 动态修改动画
                        ((AnimationDrawable) handUpView.getBackground()).stop();
                        handUpView.setBackgroundResource(R.drawable.cc_anim_hand_up);
                        ((AnimationDrawable)handUpView.getBackground()).start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Cancels any pending tick for this view's countdown, stops the running animation and puts
     * back the show animation. That background is what showHandUp starts and what the first tick
     * later replaces.
     */
    private void hideHandUp(ImageView handUp) {
        HandUpCountdown r = (HandUpCountdown)handUp.getTag();
        mHandler.removeCallbacks(r);
        ((AnimationDrawable) handUp.getBackground()).stop();
        handUp.setBackgroundResource(R.drawable.cc_anim_hand_up_show);
    }

    /**
     * Handles a double tap on a tile, and only while the room is live. Role 1 with pip permission
     * goes to pipListener and returns. Roles 0 and 4 send a DomSynEvent for the tapped user unless
     * the tile's local video location is 1. Any other role does nothing.
     */
    private void handleDoubleTap(VideoStreamView streamView, int position) {
        try {
            if (!CCAtlasClient.getInstance().isRoomLive()){
                return;
            }
            boolean hasPipPermison = CCAtlasClient.getInstance().getInteractBean().getPipPermison();
            if (CCAtlasClient.getInstance().getRole() == 1 && hasPipPermison) {
                if (pipListener != null) {
                    pipListener.onPipRequest(streamView, position);
                }
                return;
            }
            if (CCAtlasClient.getInstance().getRole() == 0 ||
                    CCAtlasClient.getInstance().getRole() == 4) {

                if (streamView.getLocalVideoLocation() == 1) {
                    return;
                }

                String userId = streamView.getUserId();
                int role = streamView.getRole();
                String streamId;
                // With no stream or no remote stream, the stream id comes from the interact bean.
                // Otherwise it is the remote stream's own id.
                if (streamView.getStream() == null || streamView.getStream().getRemoteStream() == null) {
                    streamId = CCAtlasClient.getInstance().getInteractBean().getZegoStreamId();
                } else {
                    streamId = streamView.getStream().getRemoteStream().getStreamId();
                }

                // The call passes 0 together with the tile's user id, stream id and role. Neither
                // result path of the callback changes this adapter's state.
                CCAtlasClient.getInstance().DomSynEvent(userId, streamId,
                        0, role, new CCAtlasCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                handleSyncResult(s);
                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }

                            private void handleSyncResult(String result) {

                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the mic and sound-level icons from the user's audio setting. A failed lookup is treated
     * as a missing user, which hides the cup, mic and sound-level views.
     */
    private void updateMicState(VideoStreamView streamView, VideoViewHolder holder) {
        try {
            CCUser user = null;
            try{
                user = CCAtlasClient.getInstance().getUser(streamView.getUserId());
            }catch (Exception e){

            }
            if (user == null) {
                holder.cupLayout.setVisibility(View.GONE);
                holder.micIcon.setVisibility(View.GONE);
                holder.soundLevelIcon.setVisibility(View.GONE);
            } else {
                // Audio allowed: the closed-mic icon is hidden and the sound-level icon is shown.
                // The icon's image, or whether it is hidden again, is decided later by
                // updateSoundLevel.
                if (user.getUserSetting().isAllowAudio()) {//打开
                    holder.micIcon.setVisibility(View.GONE);
                    holder.soundLevelIcon.setVisibility(View.VISIBLE);
                } else {//关闭
                    holder.micIcon.setVisibility(View.VISIBLE);
                    holder.micIcon.setImageResource(R.mipmap.mic_close_icon);
                    holder.soundLevelIcon.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses one of five level images from the stream's sound level. Example: 45 selects level 4,
     * 10 selects level 2, and 0 or below hides the icon. The icon is also hidden when a
     * placeholder shows or the mic icon is visible, so this method must run after updateMicState
     * and updateMuteState.
     */
    private void updateSoundLevel(VideoViewHolder holder, VideoStreamView mStreamView){
        try {
            if(mStreamView.getShowPlaceHolder() || holder.micIcon.getVisibility() == View.VISIBLE){
                holder.soundLevelIcon.setVisibility(View.GONE);
            }else{
                holder.soundLevelIcon.setVisibility(View.VISIBLE);
                float level = mStreamView.getSoundLevel();
                if(level >= 60){
                    holder.soundLevelIcon.setImageResource(R.mipmap.cc_sound_level_5);
                }else if(level >= 40){
                    holder.soundLevelIcon.setImageResource(R.mipmap.cc_sound_level_4);
                }else if(level >= 20){
                    holder.soundLevelIcon.setImageResource(R.mipmap.cc_sound_level_3);
                }else if(level >= 10){
                    holder.soundLevelIcon.setImageResource(R.mipmap.cc_sound_level_2);
                }else if(level > 0){
                    holder.soundLevelIcon.setImageResource(R.mipmap.cc_sound_level_1);
                }else{
                    holder.soundLevelIcon.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies mute rules to the tile's remote stream and overlays. With room groups on, the user's
     * own group mute wins, and the room-wide mute flags apply only when no group mute entry exists
     * for the user. A rule applies only to media the stream allows. With groups off, audio and
     * video are both played. The method always ends by hiding the sound-level icon unless an
     * exception occurs first.
     */
    private void updateMuteState(VideoViewHolder holder, VideoStreamView streamView) {
        try {
            // The group name is hidden by default and shown only in group mode below.
            holder.groupNameText.setVisibility(View.GONE);
            CCStream remoteStream = null;
            if (streamView.getStream() != null) {
                remoteStream = streamView.getStream().getRemoteStream();
                if (CCAtlasClient.getInstance().getOpenRoomGroup()) {
                    holder.groupNameText.setVisibility(View.VISIBLE);
                    // A default label is set first. A null or empty group name leaves the default
                    // in place.
                    holder.groupNameText.setText(R.string.cc_group_name);
                    CCUser muteUser = CCAtlasClient.getInstance().getMuteUserMap(streamView.getStream().getUserId());
                    if (muteUser != null) {
                        String groupName = muteUser.getGroupName();
                        if (groupName != null && groupName.length() > 0) {
                            holder.groupNameText.setText(groupName);
                        }
                        if (streamView.getStream().isAllowAudio()) {
                            if (muteUser.isMuteAudio()) {//分组禁音
                                CCAtlasClient.getInstance().pauseAudio(remoteStream);
                            } else {
                                CCAtlasClient.getInstance().playAudio(remoteStream);
                            }
                        }
                        if (streamView.getStream().isAllowVideo()) {
                            if (muteUser.isMuteVideo()) {//分组禁视频
                                CCAtlasClient.getInstance().pauseVideo(remoteStream);
                                // Video muted: the closed-video overlay is shown, and the name
                                // under the tile is shown only together with a placeholder.
                                holder.otherLayout.setVisibility(View.VISIBLE);
                                if (streamView.getShowPlaceHolder()) {
                                    holder.userNameText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.userNameText.setVisibility(View.GONE);
                                }
                            } else {//分组不禁视频
                                CCAtlasClient.getInstance().playVideo(remoteStream);
                                holder.otherLayout.setVisibility(View.GONE);
                                holder.userNameText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (streamView.getStream().isAllowAudio()) {
                            if (CCAtlasClient.getInstance().getMuteAllAudio()) {//全体禁音
                                CCAtlasClient.getInstance().pauseAudio(remoteStream);
                            } else {//全体不禁音
                                CCAtlasClient.getInstance().playAudio(remoteStream);
                            }
                        }
                        if (streamView.getStream().isAllowVideo()) {
                            if (CCAtlasClient.getInstance().getMuteAllVideo()) {//全体禁视频
                                CCAtlasClient.getInstance().pauseVideo(remoteStream);
                                holder.otherLayout.setVisibility(View.VISIBLE);
                                if (streamView.getShowPlaceHolder()) {
                                    holder.userNameText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.userNameText.setVisibility(View.GONE);
                                }
                            } else {//全体不禁视频
                                CCAtlasClient.getInstance().playVideo(remoteStream);
                                holder.otherLayout.setVisibility(View.GONE);
                                holder.userNameText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Without room groups, no mute rule applies, so both media are resumed on
                    // every call.
                    CCAtlasClient.getInstance().playAudio(remoteStream);
                    CCAtlasClient.getInstance().playVideo(remoteStream);
                }
            } else {
                // With no stream there is nothing to mute, so only the mic icon is hidden.
                holder.micIcon.setVisibility(View.GONE);
            }
            // Callers that still want a level shown call updateSoundLevel after this method.
            holder.soundLevelIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of cc_top_adapter_layout for one tile. All lookups are done once, in the
     * constructor.
     */
    protected class VideoViewHolder extends BaseViewHolder {
        TextView groupNameText;
        TextView userNameText;
        ImageView micIcon;
        ImageView soundLevelIcon;
        ImageView videoIcon;
        RelativeLayout contentLayout;
        FrameLayout videoContainer;
        RelativeLayout placeholderLayout;
        RelativeLayout loadingLayout;
        ImageView loadingIcon;
        LinearLayout bottomLayout;
        ImageView drawIcon;
        RelativeLayout otherLayout;
        TextView closeVideoNameText;
        ImageView setupTeacherIcon;
        ImageView handUpIcon;
        LinearLayout cupLayout;
        TextView cupNumText;
        View requestMaiLayout;
        View requestMaiIcon;
        TextView errorTipText;
        TextView centerText;
        ImageView toDocIcon;
        RelativeLayout pipTipLayout; // 停靠提示
        RelativeLayout topLayout;

        VideoViewHolder(View itemView) {
            super(itemView);
            try {
                contentLayout = itemView.findViewById(R.id.id_top_relative_layout);
                videoContainer = itemView.findViewById(R.id.id_top_video_item_root);
                requestMaiLayout = itemView.findViewById(R.id.ll_do_request_mai_layout);
                requestMaiIcon = itemView.findViewById(R.id.iv_do_request_mai);
                errorTipText = itemView.findViewById(R.id.tv_video_error_tip);
                // Tiles of room types other than 0 and 4 get a rounded outline with radius 5.
                if (roomType != 0 && roomType != 4) {
                    DragUtils.setRoundOutline(contentLayout, 5);
                }
                loadingLayout = itemView.findViewById(R.id.rl_top_video_loading);
                loadingIcon = itemView.findViewById(R.id.iv_top_video_loading);
                centerText = itemView.findViewById(R.id.tv_top_center);
                placeholderLayout = itemView.findViewById(R.id.rl_top_video_placeholder);
                pipTipLayout = itemView.findViewById(R.id.rl_top_video_top_pip); // 停靠提示

                // 顶部
                topLayout = itemView.findViewById(R.id.id_top_video_top);

                // 顶部奖杯
                cupLayout = itemView.findViewById(R.id.id_top_video_top_cup);
                cupNumText = itemView.findViewById(R.id.id_top_video_top_cup_num);

                // 顶部举手
                handUpIcon = itemView.findViewById(R.id.id_top_video_top_hand_up);

                // 底部
                bottomLayout = itemView.findViewById(R.id.id_top_video_bottom);

                // 底部声音强度
                soundLevelIcon = itemView.findViewById(R.id.id_top_video_item_sound_level);

                // 底部分组名称
                groupNameText = itemView.findViewById(R.id.id_top_video_item_groupname);

                // 底部用户名称
                userNameText = itemView.findViewById(R.id.id_top_video_item_username);

                // 底部麦克风
                micIcon = itemView.findViewById(R.id.id_top_video_item_mic);
                videoIcon = itemView.findViewById(R.id.id_top_video_item_video);
                drawIcon = itemView.findViewById(R.id.id_top_video_item_draw);
                setupTeacherIcon = itemView.findViewById(R.id.id_top_video_item_setup_theacher);
                otherLayout = itemView.findViewById(R.id.id_top_video_item_other_layout);
                closeVideoNameText = itemView.findViewById(R.id.id_top_video_item_close_video_name);
                toDocIcon = itemView.findViewById(R.id.id_top_to_doc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps room type 1 to 5, room types 2 and 3 to 6, and every other value to the default 1.
     */
    private int mapRoomType(int roomType) {
        int currentType = MODE_DEFAULT;
        switch (roomType) {
            case 1:
                currentType = MODE_TYPE_ONE;
                break;
            case 2:
            case 3:
                currentType = MODE_TYPE_MULTI;
                break;
            default:
                break;
        }
        return currentType;
    }

    /**
     * In this adapter, onRequestMai is called from the request-mai layout click, and only while
     * the request icon is visible.
     */
    public interface OnUpMaiListener {
        void onRequestMai();

        void onCancelMai();
    }

    public void setUpMaiListener(OnUpMaiListener listener) {
        this.upMaiListener = listener;
    }

    /**
     * handleDoubleTap calls onPipRequest for role 1 users that have pip permission, passing the
     * tapped item and its position.
     */
    public interface OnPipRequestListener {
        void onPipRequest(VideoStreamView streamView, int postion);
    }

    public void setPipListener(OnPipRequestListener pipListener) {
        this.pipListener = pipListener;
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        // Every holder comes from buildViewHolder, which fixes the tile's size at creation time.
        return buildViewHolder(itemView, viewType);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item keeps its id only while it stays at the same
        // position.
        return position;
    }

    @Override
    public int getLayoutId(int position) {
        // All positions use one layout, so every holder is a VideoViewHolder and the casts in the
        // bind methods hold.
        return R.layout.cc_top_adapter_layout;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both non-payload bind entry points lead to the same full bind.
        bindItemView((VideoViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItemView((VideoViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payload binds go to bindPartialUpdate, which falls back to a full bind when no payload
        // is given.
        bindPartialUpdate((VideoViewHolder) holder, position, payloads);
    }

    /**
     * Sizes the tile once, when it is created. Room types 0 and 4 use a strip whose height is
     * topVideoDistance minus 4dp and whose width is that height times 4/3 plus 2dp. If the tiles
     * would overflow, the screen width is shared equally. Other room types use a 4:3 tile whose
     * height is a fraction of the screen height minus 38dp.
     */
    public VideoViewHolder buildViewHolder(View itemView, int viewType) {
        try {
            if(roomType == 0 || roomType == 4) {
                // The count is read when the holder is created, so tiles created earlier keep the
                // width computed for the list size at that time.
                int count = items.size();

                int availableHeight = topVideoDistance - Tools.dipToPixel(4);
                int availableWidth = availableHeight * 4 / 3 + Tools.dipToPixel(2);
                int screenWidth = DensityUtil.getRealHeight((Activity) mContext).x;

                // Example at density 3 with distance 300: the height is 300-12=288 and the width
                // is 288*4/3+6=390. With 3 items, 1170 is less than a 2340 screen, so the width is
                // 390. With 7 items, 2730 overflows, so the width is 2340/7=334. With 0 items, the
                // product is 0, so the division is never reached.
                if (availableWidth * count < screenWidth) {
                    itemView.getLayoutParams().width = availableWidth;
                } else {
                    itemView.getLayoutParams().width = screenWidth / count;
                }
                itemView.getLayoutParams().height = availableHeight;

                // Replaces the inflated params with LinearLayout params that keep the computed
                // size and add 2dp above and below and 1dp on each side, centred.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemView.getLayoutParams().width,itemView.getLayoutParams().height);
                itemParams.topMargin = Tools.dipToPixel(2);
                itemParams.bottomMargin = Tools.dipToPixel(2);
                itemParams.leftMargin = Tools.dipToPixel(1);
                itemParams.rightMargin = Tools.dipToPixel(1);
                itemParams.gravity = Gravity.CENTER;

                itemView.setLayoutParams(itemParams);

                Tools.log(TAG,"roomType = " + roomType + ",TOP_VIDEO_DISTANCE = " + topVideoDistance + ",itemWidth = " + availableWidth);
            }else {

                int viewMargin = Tools.dipToPixel(4);
                int availableHeight = DensityUtil.getHeight(mContext) - DensityUtil.dp2px(mContext,38);

                // getDocAreaSize is applied as a multiplier to the available height. The width
                // then follows as 4/3 of the resulting height.
                int itemViewHeight = (int) (availableHeight * DocAreaSizeManager.getInstance().getDocAreaSize());

                int itemViewWidth = itemViewHeight * 4 / 3;

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemViewWidth,itemViewHeight);
                itemParams.topMargin = viewMargin;
                itemParams.leftMargin = viewMargin;

                itemView.setLayoutParams(itemParams);
                itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.cc_item_saas_1v1_bg));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The holder is built even if sizing threw, so a failed sizing leaves the inflated layout
        // params in place.
        return new VideoViewHolder(itemView);
    }

    /**
     * Fully binds one tile. The steps are: flags for hand, loading and pip tip; names and cups;
     * stream-dependent mic and video state; placeholder; gesture and to-doc handlers; room-type-2
     * status overlays; texture attach; and finally mute state. Any exception is passed to
     * Tools.handleException and logged.
     */
    public void bindItemView(final VideoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            Tools.log(TAG, "Top adapter int position开始跟新：" + position);
            final VideoStreamView streamView = items.get(position);
            if (streamView.getShowHandUp()) {
                holder.handUpIcon.setVisibility(View.VISIBLE);
            } else {
                holder.handUpIcon.setVisibility(View.GONE);
            }
            if (streamView.getShowVideoLoading()) {
                holder.loadingLayout.setVisibility(View.VISIBLE);
                startLoadingAnimation(holder.loadingIcon);
            } else {
                holder.loadingLayout.setVisibility(View.GONE);
                stopLoadingAnimation(holder.loadingIcon);
            }
            // 显示提示
            boolean isShowPipTipLayout = streamView.getShowPipTip();
            if (isShowPipTipLayout) {
                holder.pipTipLayout.setVisibility(View.VISIBLE);
            } else {
                holder.pipTipLayout.setVisibility(View.GONE);
            }

            // One full-size, centred FrameLayout params object is built here and reused for the
            // texture view further down.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            lp.gravity = Gravity.CENTER;
            holder.userNameText.setText(streamView.getUserName());
            holder.closeVideoNameText.setText(streamView.getUserName());

            // Shown by default. When a stream exists, updateMicState and the later helpers decide
            // the final state.
            holder.micIcon.setVisibility(View.VISIBLE);

            holder.cupLayout.setVisibility(View.GONE);
            String userId =  streamView.getUserId();
            int cupNum = CCAtlasClient.getInstance().getCupNum(userId);
            // Trophies are shown only for a positive count on a tile without a placeholder.
            // Example: count 3 shows "x 3".
            if(cupNum > 0 && !streamView.getShowPlaceHolder()){
                holder.cupLayout.setVisibility(View.VISIBLE);
                holder.cupNumText.setText("x " + cupNum);
            }else{
                holder.cupLayout.setVisibility(View.GONE);
            }

            Tools.log(TAG,"CUP userId:" + userId + "--CUP Num:" + cupNum);

            if (streamView.getStream() != null) {
                Tools.log(TAG,"CUP 开始:");
                updateMicState(streamView, holder);
                // Video state is used for presenter or assistant streams, or whenever the media
                // mode is not audio-only. Other streams get the audio-only overlay, except for the
                // user id "isScreen", which keeps its name visible.
                if (streamView.getStream().getUserRole() == CCAtlasClient.PRESENTER
                        || streamView.getStream().getUserRole() == CCAtlasClient.ASSISTANT
                        || CCAtlasClient.getInstance().getMediaMode() != CCAtlasClient.MEDIA_MODE_AUDIO) {
                    updateVideoState(streamView, holder);
                } else {
                    if (streamView.getStream().getUserId().equals("isScreen")) {
                        holder.otherLayout.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.userNameText.setVisibility(View.VISIBLE);
                    } else {
                        holder.otherLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.userNameText.setVisibility(View.GONE);
                        holder.closeVideoNameText.setText(streamView.getUserName());
                    }
                }
                Tools.log(TAG,"CUP 结束:");
            }

            // A placeholder tile drops any attached texture. The texture-attach step below adds it
            // back if the item still has one.
            if (streamView.getShowPlaceHolder()) {
                holder.placeholderLayout.setVisibility(View.VISIBLE);
                holder.userNameText.setText(streamView.getUserName());
                holder.videoContainer.removeAllViews();
            } else {
                holder.placeholderLayout.setVisibility(View.GONE);
            }

            // A new detector is built on every bind, so a double tap acts on the item and position
            // captured at the most recent bind of this holder.
            final GestureDetector  gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    handleDoubleTap(streamView, position);
                    return false;
                }
            });
            holder.contentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Claiming every event except ACTION_CANCEL keeps the down and up events
                    // coming to the detector, which it needs to recognise a double tap.
                    return event.getAction() != MotionEvent.ACTION_CANCEL;
                }
            });

            // Sends a drag of this tile's stream to the doc area, and only for roles 0 and 4 while
            // the room is live. It does nothing when the tile's local video location is 1 or when
            // the stored STREAM_TYPE_16 flag is true.
            holder.toDocIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (!CCAtlasClient.getInstance().isRoomLive()){
                            return;
                        }

                        if (CCAtlasClient.getInstance().getRole() != 0 &&
                                CCAtlasClient.getInstance().getRole() != 4) {
                            return;
                        }

                        if (streamView.getLocalVideoLocation() == 1) {
                            return;
                        }

                        boolean saas4G = SPUtil.getIntsance().getBoolean("STREAM_TYPE_16",false);

                        if (saas4G){
                            return;
                        }

                        String zegoStreamId = "";
                        // Without a remote stream, the interact bean's stream id is used.
                        // Otherwise the id comes from the stream item itself, not from its remote
                        // stream as in handleDoubleTap.
                        if (streamView.getStream().getRemoteStream() == null) {
                            zegoStreamId = CCAtlasClient.getInstance().getInteractBean().getZegoStreamId();
                        } else {
                            zegoStreamId = streamView.getStream().getStreamId();
                        }

                        // The rectangle is sent as fractions of the available area, centred.
                        // Example: a width of 1564 with a 750px pip gives an x of
                        // (1564-750)/2/1564≈0.26 and a w of 750/1564≈0.48. A height of 880 with a
                        // 420px pip gives a y of ≈0.26 and an h of ≈0.48.
                        DragUtils.sendDragOperation(
                                0,
                                zegoStreamId,
                                streamView.getUserId(),
                                streamView.getRole(),
                                ((double) availableWidth - (double) PIP_ITEM_WIDTH)
                                        / 2 / (double) availableWidth,
                                ((double) availableHeight - (double) PIP_ITEM_HEIGHT)
                                        / 2 / (double) availableHeight,
                                (double) PIP_ITEM_WIDTH / (double) availableWidth,
                                (double) PIP_ITEM_HEIGHT / (double) availableHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The to-doc icon appears only for roles 0 and 4, and only on tiles without a
            // placeholder.
            if((CCAtlasClient.getInstance().getRole() == 0 ||
                    4 == CCAtlasClient.getInstance().getRole())
                    && !streamView.getShowPlaceHolder()){
                holder.toDocIcon.setVisibility(View.VISIBLE);
            }else{
                holder.toDocIcon.setVisibility(View.GONE);
            }

            // Status overlays apply only for room type 2 when the room is not a big room. Role 1
            // tiles toggle the request-mai prompt, and role 0 tiles show the teacher's presence,
            // class state or stream error.
            if(roomType == 2 && !CCAtlasClient.getInstance().isBigRoom()){
                Tools.loge(TAG,"userName = " + streamView.getUserName() + ", userRole = " + streamView.getRole()+",isShowUpMai = " + streamView.isShowUpMai()
                +",isShowTeacherStreamErrorTip = " + streamView.isShowTeacherStreamErrorTip() + ",isTeacherInClass = " + streamView.isTeacherInClass()
                + ",isTeacherStartClass = " + streamView.isTeacherStartClass());
                if(streamView.getRole() == 1){
                    holder.errorTipText.setText(R.string.cc_click_up_mai);
                    // While the up-mai prompt shows, it replaces the placeholder and gets the
                    // placeholder background.
                    if(streamView.isShowUpMai()){
                        holder.requestMaiLayout.setVisibility(View.VISIBLE);
                        holder.requestMaiLayout.setClickable(true);
                        holder.requestMaiIcon.setVisibility(View.VISIBLE);
                        holder.errorTipText.setVisibility(View.VISIBLE);
                        holder.placeholderLayout.setVisibility(View.GONE);

                        holder.requestMaiLayout.setBackgroundResource(R.mipmap.cc_video_placeholder_bg);
                    }else{
                        holder.requestMaiLayout.setVisibility(View.GONE);
                        holder.requestMaiLayout.setClickable(false);
                        holder.requestMaiIcon.setVisibility(View.INVISIBLE);
                        holder.errorTipText.setVisibility(View.GONE);

                        // When the room is not live, the placeholder visibility set earlier in
                        // this bind is left unchanged.
                        if(CCAtlasClient.getInstance().isRoomLive()){
                            if(streamView.hasUser()){
                                holder.placeholderLayout.setVisibility(View.GONE);
                            }else{
                                holder.placeholderLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        holder.requestMaiLayout.setBackgroundResource(0);
                    }
                    holder.requestMaiLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checking icon visibility at click time means a reused holder whose
                            // prompt has since been hidden ignores the click.
                            if(null != upMaiListener && holder.requestMaiIcon.getVisibility() == View.VISIBLE){
                                upMaiListener.onRequestMai();
                            }
                        }
                    });
                }

                // Checked in order: teacher absent, teacher present but class not started, stream
                // error, and otherwise all overlays cleared. Only the stream-error state uses the
                // red-tinted background and forces the placeholder on.
                if(streamView.getRole() == 0){
                    if(!streamView.isTeacherInClass()){
                        holder.requestMaiLayout.setVisibility(View.VISIBLE);
                        holder.errorTipText.setBackgroundColor(Color.parseColor("#99000000"));
                        if(CCAtlasClient.getInstance().isRoomLive()){
                            // The wording depends on whether the room is already live.
                            holder.errorTipText.setText(R.string.cc_teacher_left_room);
                        }else{
                            holder.errorTipText.setText(R.string.cc_no_teacher_in_room);
                        }
                        holder.requestMaiIcon.setVisibility(View.INVISIBLE);
                        holder.errorTipText.setVisibility(View.VISIBLE);
                    }else if(streamView.isTeacherInClass() && !streamView.isTeacherStartClass()){
                        holder.requestMaiLayout.setVisibility(View.VISIBLE);
                        holder.errorTipText.setBackgroundColor(Color.parseColor("#99000000"));
                        holder.errorTipText.setText(R.string.cc_awit_teacher_start_class);
                        holder.requestMaiIcon.setVisibility(View.INVISIBLE);
                        holder.errorTipText.setVisibility(View.VISIBLE);
                    }else if(streamView.isTeacherInClass() && streamView.isTeacherStartClass() && streamView.isShowTeacherStreamErrorTip()){
                        holder.errorTipText.setText(R.string.cc_error_in_teacher_stream);
                        holder.requestMaiLayout.setVisibility(View.VISIBLE);
                        holder.requestMaiLayout.setClickable(false);
                        holder.requestMaiIcon.setVisibility(View.INVISIBLE);
                        holder.errorTipText.setVisibility(View.VISIBLE);

                        holder.errorTipText.setBackgroundColor(Color.parseColor("#b3f55757"));

                        holder.placeholderLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.errorTipText.setVisibility(View.GONE);
                        holder.errorTipText.setBackgroundColor(Color.parseColor("#99000000"));
                        holder.requestMaiLayout.setVisibility(View.GONE);
                        holder.requestMaiLayout.setClickable(false);
                        holder.requestMaiIcon.setVisibility(View.INVISIBLE);
                        holder.errorTipText.setVisibility(View.GONE);
                        holder.placeholderLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Attaches the item's texture to this tile's container. When the local video location
            // is 1, the bind returns here and skips the updateMuteState call at the end.
            View view = streamView.getTexture();

            if (null != view) {
                if (streamView.getLocalVideoLocation() == 1) {
                    return;
                } else {
                        streamView.setAddViewGroup(false);

                        view.setLayoutParams(lp);
                        ViewParent parent = view.getParent();
                        // While the pip tip shows, the texture stays in its current parent.
                        // Because it then still has a parent, the add below is skipped.
                        if (null != parent && !isShowPipTipLayout) {
                            ((ViewGroup) parent).removeView(view);
                        }

                        // The container is cleared in every case, so a reused holder never keeps
                        // the previous item's texture.
                        holder.videoContainer.removeAllViews();
                        if (null == view.getParent()) {
                            holder.videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        if (null != view && view.getVisibility() == View.GONE) {
                            view.setVisibility(View.VISIBLE);
                            view.setLayoutParams(lp);
                        }
                        // Records the texture and its container in both directions.
                        viewToContainer.put(view, holder.videoContainer);
                        containerToView.put(holder.videoContainer, view);

                        if (null != streamView.getStream() && null != streamView.getStream().getRemoteStream()) {
                            String mUserId = streamView.getUserId();
                            // Falls back to the stream's user id when the item has none, for the
                            // camera-angle lookup.
                            if (TextUtils.isEmpty(mUserId)) {
                                mUserId = streamView.getStream().getUserId();
                            }
                            TextureTransformUtils.applyUserCameraAngle(view, holder.contentLayout, mUserId);
                        }
                }
            }
            Tools.log(TAG, "Top adapter int position结束跟新：" + position);
            // Runs last because it can override overlay and name visibility set above, and it
            // hides the sound-level icon.
            updateMuteState(holder, streamView);
        } catch (Exception e) {
            Tools.handleException(e);
            Tools.log(TAG,"onBindViewHolder Exception :" + e.getMessage());
        }
    }

    /**
     * Applies payload codes in list order. Every payload must be an Integer; the casts rely on
     * that, and any exception is printed. A null or empty list, or an unhandled code, triggers a
     * full bindItemView.
     */
    public void bindPartialUpdate(final VideoViewHolder holder, final int position, List<Object> payloads) {
        try {
            if (payloads == null || payloads.isEmpty()) {
                bindItemView(holder, position);
            } else {
                holder.bottomLayout.setVisibility(View.VISIBLE);

                VideoStreamView streamView = items.get(position);

                for (int i = 0; i < payloads.size(); i++) {

                    // Code 0 is an audio change. It updates mic and mute state, then the sound
                    // level, unless the remote stream reports getHasImprove.
                    if ((Integer) payloads.get(i) == 0) {

                        updateMicState(streamView, holder);
                        updateMuteState(holder, streamView);
                        if (!(streamView.getStream() != null && streamView.getStream().getRemoteStream() != null
                                && streamView.getStream().getRemoteStream().getHasImprove())) {
                            updateSoundLevel(holder, streamView);
                        }

                    } else if ((Integer) payloads.get(i) == 1) {
                        // Code 1 is a video change. It makes the same video or audio-only choice
                        // as bindItemView, then reapplies mute and sound level. This code
                        // dereferences the stream without a null check.
                        if (streamView.getStream().getUserRole() == CCAtlasClient.PRESENTER
                                || streamView.getStream().getUserRole() == CCAtlasClient.ASSISTANT
                                || CCAtlasClient.getInstance().getMediaMode() != CCAtlasClient.MEDIA_MODE_AUDIO) {
                            updateVideoState(streamView, holder);
                        } else {
                            if (streamView.getStream().getUserId().equals("isScreen")) {
                                holder.otherLayout.setVisibility(View.GONE);
                                holder.videoIcon.setVisibility(View.GONE);
                                holder.userNameText.setVisibility(View.VISIBLE);
                                holder.groupNameText.setVisibility(View.VISIBLE);
                            } else {
                                holder.otherLayout.setVisibility(View.VISIBLE);
                                holder.videoIcon.setVisibility(View.VISIBLE);
                                holder.userNameText.setVisibility(View.GONE);
                                holder.groupNameText.setVisibility(View.GONE);
                                holder.closeVideoNameText.setText(streamView.getUserName());
                            }
                        }
                        if(streamView.getStream() != null){
                            // A stream whose user name equals that literal never shows a mic icon.
                            if (streamView.getStream().getUserName().equals("共享桌面")) {
                                holder.micIcon.setVisibility(View.GONE);
                            }
                        }
                        updateMuteState(holder, streamView);
                        if (!(streamView.getStream() != null && streamView.getStream().getRemoteStream() != null
                                && streamView.getStream().getRemoteStream().getHasImprove())) {
                            updateSoundLevel(holder, streamView);
                        }
                    } else if ((Integer) payloads.get(i) == 2) {
                        // 不做处理
                    } else if ((Integer) payloads.get(i) == 3) {
                        // 不做处理
                    } else if ((Integer) payloads.get(i) == 4) {
                        // Code 4 toggles the setup-teacher badge from the stream flag.
                        if (streamView.getStream().isSetupTeacher()) {
                            holder.setupTeacherIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.setupTeacherIcon.setVisibility(View.GONE);
                        }
                    } else if ((Integer) payloads.get(i) == 5) {
                        // 不做处理
                    } else if ((Integer) payloads.get(i) == 6) {
                        // 不做处理
                    } else if ((Integer) payloads.get(i) == 7) {
                        // Code 7 refreshes the trophy count with the same rule as the full bind:
                        // the count must be positive and no placeholder may show.
                        int cupNum = CCAtlasClient.getInstance().getCupNum(streamView.getStream().getUserId());
                        if(cupNum > 0 && !streamView.getShowPlaceHolder()){
                            holder.cupLayout.setVisibility(View.VISIBLE);
                            holder.cupNumText.setText(" x " + cupNum);
                        }else{
                            holder.cupLayout.setVisibility(View.GONE);
                        }
                    } else if ((Integer) payloads.get(i) == 8) {
                        // 显示举手
                        showHandUp(holder.handUpIcon);
                    } else if ((Integer) payloads.get(i) == 9){
                        // Code 9 is a loading change. While loading, the container is emptied.
                        // Otherwise the texture is moved out of any parent into this container,
                        // and then the camera angle, video state and mic state are reapplied.
                        if (streamView.getShowVideoLoading()) {
                            holder.loadingLayout.setVisibility(View.VISIBLE);
                            startLoadingAnimation(holder.loadingIcon);
                            holder.videoContainer.removeAllViews();
                        } else {
                            stopLoadingAnimation(holder.loadingIcon);
                            holder.loadingLayout.setVisibility(View.GONE);
                            View view = streamView.getTexture();
                            holder.videoContainer.removeAllViews();
                            if (view != null) {
                                ViewParent parent = view.getParent();
                                if (null != parent) {
                                    ((ViewGroup) parent).removeView(view);
                                }
                                holder.videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }

                        if (streamView.getTexture() != null) {
                            TextureTransformUtils.applyUserCameraAngle(streamView.getTexture(), holder.contentLayout,
                                    streamView.getUserId());
                        }

                        updateVideoState(streamView,holder);
                        updateMicState(streamView, holder);

                    } else if((Integer) payloads.get(i) == 10 ){ // 绑定ui
                        // Code 10 rebinds the UI: name, placeholder or texture, pip tip, video,
                        // mic, cups, the video icon and mute state.
                        holder.userNameText.setText(streamView.getUserName());

                        if (streamView.getShowPlaceHolder()) {
                            holder.placeholderLayout.setVisibility(View.VISIBLE);
                            holder.toDocIcon.setVisibility(View.GONE);
                            holder.videoContainer.removeAllViews();
                        } else {
                            holder.placeholderLayout.setVisibility(View.GONE);
                            if(CCAtlasClient.getInstance().getRole() == 0 ||
                                    4 == CCAtlasClient.getInstance().getRole()){
                                holder.toDocIcon.setVisibility(View.VISIBLE);
                            }

                            View view = streamView.getTexture();
                            // On this path the item must have a texture, since there is no null
                            // check before it is used.
                            ViewParent parent = view.getParent();
                            if (null != parent) {
                                ((ViewGroup) parent).removeView(view);
                            }
                            view.setVisibility(View.VISIBLE);
                            holder.videoContainer.removeAllViews();
                            if (streamView.getStream() != null && streamView.getStream().getRemoteStream() != null) {
                                TextureTransformUtils.applyUserCameraAngle(view, holder.contentLayout, streamView.getUserId());
                            }
                            holder.videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        if(roomType != 0){
                            holder.userNameText.setText(streamView.getUserName());
                        }

                        // Hides the pip tip only when it is visible while the item no longer asks
                        // for it.
                        if(holder.pipTipLayout.getVisibility() == View.VISIBLE && !streamView.getShowPipTip()){
                            holder.pipTipLayout.setVisibility(View.GONE);
                            streamView.setShowPipTip(false);
                        }

                        updateVideoState(streamView,holder);

                        updateMicState(streamView, holder);

                        int cupNum = null == streamView.getStream() ? 0
                                : CCAtlasClient.getInstance().getCupNum(streamView.getStream().getUserId());
                        if(cupNum > 0){
                            if (null == streamView.getStream() || null == streamView.getStream().getRemoteStream()) {
                                // With a positive cup count but no remote stream, this code
                                // returns, so the video-icon, mute and sound-level steps below are
                                // skipped.
                                return;
                            }
                            holder.cupLayout.setVisibility(View.VISIBLE);
                            holder.cupNumText.setText("x " + cupNum);
                        }else{
                            holder.cupLayout.setVisibility(View.GONE);
                        }

                        // A remote stream whose id contains "-10-" and whose video is not allowed
                        // keeps the video icon shown after the state updates above.
                        if (null != streamView.getStream() && null != streamView.getStream().getRemoteStream()
                        && streamView.getStream().getRemoteStream().getStreamId().contains("-10-")
                                && !streamView.getStream().isAllowVideo()) {
                            holder.videoIcon.setVisibility(View.VISIBLE);
                        }

                        updateMuteState(holder, streamView);
                        if (!(streamView.getStream() != null && streamView.getStream().getRemoteStream() != null
                                && streamView.getStream().getRemoteStream().getHasImprove())) {
                            updateSoundLevel(holder, streamView);
                        }
                    }  else if((Integer) payloads.get(i) == 12 ){
                        // Code 12 shows or hides the pip tip. While the tip shows, the user and
                        // group names are forced visible, and then mute and sound level are
                        // reapplied.
                        if(streamView.getShowPipTip()){
                            holder.pipTipLayout.setVisibility(View.VISIBLE);
                            holder.userNameText.setVisibility(View.VISIBLE);
                            holder.groupNameText.setVisibility(View.VISIBLE);
                        }else{
                            holder.pipTipLayout.setVisibility(View.GONE);
                        }
                        updateMuteState(holder, streamView);
                        if (!(streamView.getStream() != null && streamView.getStream().getRemoteStream() != null
                                && streamView.getStream().getRemoteStream().getHasImprove())) {
                            updateSoundLevel(holder, streamView);
                        }
                    } else if ((Integer) payloads.get(i) == 13) {
                        int viewWidth = holder.contentLayout.getWidth();
                        int viewHeight = holder.contentLayout.getHeight();
                        int cameraAngle = Integer.parseInt(streamView.getCameraAngle());

                    }else if((Integer) payloads.get(i) == 14){
                        // Code 14 refreshes only the sound level, with the same getHasImprove
                        // exception as the other codes.
                        if (!(streamView.getStream() != null && streamView.getStream().getRemoteStream() != null
                                && streamView.getStream().getRemoteStream().getHasImprove())) {
                            updateSoundLevel(holder, streamView);
                        }
                    }else if((Integer) payloads.get(i) == 15){
                        updateMuteState(holder, streamView);
                    }else{
                        // Any code without a branch above triggers a full rebind of the tile.
                        bindItemView(holder, position);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Turns off one-shot mode so the loading frames loop until stopLoadingAnimation is called. The
     * view's background must be an AnimationDrawable.
     */
    private void startLoadingAnimation(View anim) {
        anim.setVisibility(View.VISIBLE);
        AnimationDrawable background = (AnimationDrawable) anim.getBackground();
        background.setOneShot(false);
        background.start();
    }

    private void stopLoadingAnimation(View anim) {
        ((AnimationDrawable) anim.getBackground()).stop();
        anim.setVisibility(View.GONE);
    }

    /**
     * Shows the closed-video overlay when the stream does not allow video. When video is allowed,
     * it still shows the overlay if the remote stream has no video, and it hides the mic icon if
     * the remote stream has no audio. A missing stream or remote stream returns early.
     */
    private void updateVideoState(final VideoStreamView streamView, VideoViewHolder holder) {
        try {
            if(streamView.getStream() == null){
                Tools.log(TAG, "update video state error!");
                return;
            }
            boolean isVideo = streamView.getStream().isAllowVideo();
            Tools.log(TAG, "update video state success!");
            Tools.log(TAG, "isVideo:" + isVideo + "--userId:" + streamView.getUserId());
            if (!isVideo) {
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                // The name under the tile stays visible with the overlay only when a placeholder
                // is showing.
                if (streamView.getShowPlaceHolder()) {
                    holder.userNameText.setVisibility(View.VISIBLE);
                } else {
                    holder.userNameText.setVisibility(View.GONE);
                }
                holder.closeVideoNameText.setText(streamView.getUserName());
            } else {
                holder.otherLayout.setVisibility(View.GONE);
                holder.videoIcon.setVisibility(View.GONE);
                holder.userNameText.setVisibility(View.VISIBLE);
                if(streamView.getStream() == null){
                    return;
                }
                if(null == streamView.getStream().getRemoteStream()){
                    return;
                }
                if (!streamView.getStream().getRemoteStream().hasAudio()) {
                    holder.micIcon.setVisibility(View.GONE);
                }
                // A remote stream that has video keeps the overlay hidden. Otherwise the overlay
                // is shown below even though the stream allows video.
                if (streamView.getStream().getRemoteStream().hasVideo()) {
                    return;
                }
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.userNameText.setVisibility(View.GONE);
                holder.closeVideoNameText.setText(streamView.getUserName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
