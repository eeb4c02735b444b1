/*
 * Binds VideoStreamView items to video tiles in a RecyclerView and sizes the tiles from the room
 * type, screen metrics and document-area fraction. A full bind (bindItem) sets the name, mic,
 * teacher, lock, cup and group overlays. It then moves the item's texture view into the tile's
 * videoRoot and plays or pauses the remote audio and video through CCAtlasClient. Partial
 * refreshes go through bindPayloads, which reads each payload as an integer code and updates only
 * the matching overlay; unknown codes fall back to a full bind. A hand-up countdown runs on a
 * main-thread Handler, and a double tap on a tile sends a sync event when the client role is 0 or
 * 4.
 */
package com.bokecc.room.drag.view.video.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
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

public class StreamVideoAdapter extends BaseListAdapter<StreamVideoAdapter.StreamViewHolder, VideoStreamView> {
    /**
     * Number of one-second ticks the hand-up countdown counts down. The first tick runs 1000 ms
     * after start, later ticks land on whole-second uptime boundaries, and the run after the count
     * reaches 0 hides the icon, so the icon shows for about 21 seconds.
     */
    private static final int HAND_UP_DURATION = 20;
    private static final String TAG = "StreamVideoAdapter";
    /**
     * View-type flag read by buildViewHolder; the value 4 makes it call adjustItemLayout instead
     * of applying the strip sizing.
     */
    private int mType;
    /**
     * Shared tile size used by every holder. calculateItemSize, bindItem (when needResize is set)
     * and payload code 11 all overwrite these two fields, so the last computation wins for later
     * binds.
     */
    private int itemWidth;
    private int itemHeight;
    private Context context;
    private OnPositionListener positionListener;
    /**
     * Set by enableFullScreen and not cleared in this class, so once set, every later bindItem
     * recomputes the size and re-applies it to the item view.
     */
    private boolean needResize = false;//是否需要resize高度
    private boolean isFull = false;
    /**
     * Chooses the tile aspect ratio: 0 and 1 use 16:9, 2 and 3 use 4:3. The value 4 also switches
     * the toast text in requestDomSyn.
     */
    private int roomType;
    /**
     * When this is 1, buildViewHolder sizes each tile for a horizontal strip of toolbar height
     * instead of the computed tile size.
     */
    private int layoutMode = 0;

    /**
     * Sizes are computed at construction, so for room type 0 and for layout mode 1 the inherited
     * mContext must be an Activity, because it is cast to one there.
     */
    public StreamVideoAdapter(Context context, int mode, int roomType) {
        super(context);
        this.roomType = roomType;
        this.layoutMode = mode;
        this.context = context;
        calculateItemSize(roomType);
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Used both as the height subtracted from the screen for room type 0 and as the tile height in
     * layout mode 1.
     */
    private final int TOOLBAR_HEIGHT_DP = 47;

    /**
     * 计算item的宽高
     */
    private void calculateItemSize(int roomType) {
        // Room type 0 fills the height below the toolbar at 16:9. Example at density 3 with real
        // height 1080: 1080-141-60=879 high and 879*16/9=1562 wide. On a 1500 px wide screen this
        // clamps to 1500 wide and 1500*9/16=843 high.
        if (roomType == 0) {
            Point point = DensityUtil.getRealHeight((Activity) mContext);
            //计算显示区域的高度
            int viewHeight = point.y - DensityUtil.dp2px(context, TOOLBAR_HEIGHT_DP) - DensityUtil.dp2px(context, 20);

            itemHeight = viewHeight;
            itemWidth = itemHeight * 16 / 9;

            if (itemWidth > DensityUtil.getWidth(context)) {
                itemWidth = DensityUtil.getWidth(context);
                itemHeight = itemWidth * 9 / 16;
            }

            return;
        }

        // The other room types share the screen with a document area on the same row, so the width
        // left for the tile is what remains after that area and the margins.
        int screenHeight = DensityUtil.getHeight(context);
        int screenWidth = DensityUtil.getWidth(context);

        int margin = Tools.dipToPixel(4.0F);
        //itemWidth
        int pdfWidth = margin + (int) (screenHeight * DocAreaSizeManager.getInstance().getDocAreaSize()) * 4 / 3;
        //itemHeight

        int viewHeight = screenHeight - margin * 2;

        itemHeight = viewHeight;

        // Any room type other than 1, 2 or 3 keeps whatever itemWidth held before (0 on first
        // use), while itemHeight is still the full view height.
        if (roomType == 1) {
            itemWidth = itemHeight * 16 / 9;
        } else if (roomType == 2 || roomType == 3) {
            itemWidth = itemHeight * 4 / 3;
        }

        // Clamp to the free width and recompute the height from the same ratio. Example: width
        // 2340, pdfWidth 732, margin 12 leaves 1584. Room type 1 wants 1056*16/9=1877, so it
        // becomes 1584 wide and 891 high.
        if (itemWidth > screenWidth - pdfWidth - margin * 2) {
            itemWidth = screenWidth - pdfWidth - margin * 2;
            if (roomType == 1) {
                itemHeight = itemWidth * 9 / 16;
            } else if (roomType == 2 || roomType == 3) {
                itemHeight = itemWidth * 3 / 4;
            } else {
                // For unlisted room types the width is clamped but the height stays at the full
                // view height.
                return;
            }
        }
    }

    public void setPositionListener(OnPositionListener listener) {
        this.positionListener = listener;
    }

    /**
     * 设置是否全屏显示
     *
     * @param isFull
     */
    public void enableFullScreen(boolean isFull) {
        this.isFull = isFull;
        needResize = true;
    }

    @Override
    public StreamViewHolder newViewHolder(View itemView, int mType) {
        return buildViewHolder(itemView, mType);
    }

    /**
     * Called for every new holder. The sizing depends on the current item count, so tiles created
     * at different counts can differ in size.
     */
    public StreamViewHolder buildViewHolder(View itemView, int viewType) {
        // For type 4, adjustItemLayout is called once per current item index on this same view,
        // each time with the shared tile size.
        if (getType() == 4) {
            for (int i = 0; i < items.size(); i++) {
                adjustItemLayout(itemView, i, itemWidth, itemHeight);
            }
        } else {
            // Strip layout. With up to 7 items each tile is 16:9 of the toolbar height (141 px
            // high and 250 px wide at density 3). With 8 or more items each tile is a sixteenth of
            // the real screen width.
            if (layoutMode == 1) {
                if (items.size() <= 7) {
                    itemView.getLayoutParams().width = DensityUtil.dp2px(mContext, TOOLBAR_HEIGHT_DP) * 16 / 9;
                } else {
                    int width = DensityUtil.getRealHeight((Activity) mContext).x;
                    itemView.getLayoutParams().width = width / 16;
                }

                itemView.getLayoutParams().height = DensityUtil.dp2px(mContext, TOOLBAR_HEIGHT_DP);
            }
        }
        return new StreamViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int mType) {
        return R.layout.cc_stream_adapter_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViewHolder(StreamViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((StreamViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads((StreamViewHolder) holder, position, payloads);
    }

    /**
     * Each payload is cast to int and handled in list order. A payload that is not an Integer, or
     * a bad position, throws; the catch prints the error and the remaining payloads are skipped.
     */
    public void bindPayloads(StreamViewHolder holder, int position, List<Object> payloads) {
        try {
            if (payloads == null || payloads.isEmpty()) {
                this.bindItem(holder, position);
                return;
            }

            VideoStreamView videoBean;
            videoBean = items.get(position);
            for (int i = 0; i < payloads.size(); i++) {
                //麦克风
                if ((int) payloads.get(i) == 0) {
                    if (videoBean.getStream().isAllowAudio()) {
                        holder.micIcon.setVisibility(View.GONE);
                        holder.micIcon.setImageResource(R.mipmap.mic_open_icon);
                    } else {
                        holder.micIcon.setVisibility(View.VISIBLE);
                        holder.micIcon.setImageResource(R.mipmap.mic_close_icon);
                    }
                    //摄像头
                } else if ((int) payloads.get(i) == 1) {
                    if (videoBean.getStream().getUserRole() != CCAtlasClient.PRESENTER && videoBean.getStream().getUserRole() != CCAtlasClient.ASSISTANT && CCAtlasClient.getInstance().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                        if (videoBean.getStream().getUserId().equals("isScreen")) {
                            holder.otherLayout.setVisibility(View.GONE);
                            holder.videoIcon.setVisibility(View.GONE);
                            holder.userName.setVisibility(View.VISIBLE);
                        } else {
                            holder.otherLayout.setVisibility(View.VISIBLE);
                            holder.videoIcon.setVisibility(View.VISIBLE);
                            holder.userName.setVisibility(View.GONE);
                            holder.closeVideoName.setText(videoBean.getUserName());
                        }
                    } else if (!videoBean.getStream().isAllowVideo()) {
                        holder.otherLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.userName.setVisibility(View.GONE);
                        holder.closeVideoName.setText(videoBean.getUserName());
                    } else {//允许视频
                        holder.otherLayout.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.userName.setVisibility(View.VISIBLE);
                        // With a remote stream, its own hasAudio and hasVideo flags can still
                        // force the mic icon or the video placeholder on, even though video is
                        // allowed.
                        if (videoBean.getStream().getRemoteStream() != null) {

                            boolean hasAudio = videoBean.getStream().getRemoteStream().hasAudio();
                            if (!hasAudio) {
                                holder.micIcon.setVisibility(View.VISIBLE);
                            }
                            boolean hasVideo = videoBean.getStream().getRemoteStream().hasVideo();
                            if (!hasVideo) {
                                holder.otherLayout.setVisibility(View.VISIBLE);
                                holder.videoIcon.setVisibility(View.VISIBLE);
                                holder.userName.setVisibility(View.GONE);
                                holder.closeVideoName.setText(videoBean.getUserName());
                            }
                        }
                    }

                    // The mic icon is hidden for the stream whose user name equals this fixed
                    // literal, whatever the audio state.
                    if (videoBean.getStream() != null && videoBean.getStream().getUserName().equals("共享桌面")) {
                        holder.micIcon.setVisibility(View.GONE);
                    }
                } else if ((int) payloads.get(i) == 2 || (int) payloads.get(i) == 3) {
                    //不做处理

                    //设置讲师
                } else if ((int) payloads.get(i) == 4) {
                    // Code 4 mirrors the stream's teacher flag onto the teacher icon.
                    if (videoBean.getStream().isSetupTeacher()) {
                        holder.teacherIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.teacherIcon.setVisibility(View.GONE);
                    }

                } else if ((int) payloads.get(i) == 5 || (int) payloads.get(i) == 6) {
                    //不做处理

                    //点赞
                } else if ((int) payloads.get(i) == 7) {
                    // Code 7 shows the cup count from the client only when it is positive; zero or
                    // less hides the cup row.
                    if (CCAtlasClient.getInstance().getCupNum(videoBean.getStream().getUserId()) > 0) {
                        holder.cupLayout.setVisibility(View.VISIBLE);
                        holder.cupNum.setText(" x " + CCAtlasClient.getInstance().getCupNum(videoBean.getStream().getUserId()));
                    } else {
                        holder.cupLayout.setVisibility(View.GONE);
                    }

                    //举手状态
                } else if ((int) payloads.get(i) == 8) {
                    // Code 8 starts the hand-up countdown when the item is flagged. Turning it off
                    // only hides the icon and leaves any pending countdown posted.
                    if (videoBean.getShowHandUp()) {
                        holder.handUpIcon.setVisibility(View.VISIBLE);
                        startHandAnimation(holder.handUpIcon);
                    } else {
                        holder.handUpIcon.setVisibility(View.GONE);
                    }

                    //表示画中画状态
                } else if ((int) payloads.get(i) == 12) {
                    // Code 12, picture-in-picture: shows the pip tip and the video icon together
                    // when the item is flagged.
                    if (videoBean.getShowPipTip()) {
                        holder.pipLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.pipLayout.setVisibility(View.GONE);
                    }

                    //视频视图变更
                } else if ((int) payloads.get(i) == 10) {
                    // Code 10, video view change. Without video the container is emptied. With
                    // video, the texture is first removed from its old parent, because a View with
                    // a parent cannot be added to another ViewGroup.
                    if (!videoBean.getHaveVideo()) {
                        if (videoBean.getStream() != null) {
                            holder.userName.setText(videoBean.getStream().getUserName());
                        }
                        holder.videoRoot.removeAllViews();
                    } else {
                        holder.pipLayout.setVisibility(View.GONE);
                        View texture = videoBean.getTexture();
                        ViewParent parent1 = texture.getParent();
                        if (parent1 != null) {
                            ((ViewGroup) parent1).removeView(texture);
                        }
                        texture.setVisibility(View.VISIBLE);
                        holder.videoRoot.removeAllViews();
                        holder.videoRoot.addView(texture, -1);
                    }

                    // Name visibility follows allowVideo first, then pip mode forces the name and
                    // pip tip visible.
                    if (videoBean.getStream() != null && videoBean.getStream().isAllowVideo()) {
                        holder.userName.setVisibility(View.VISIBLE);
                    } else {
                        holder.userName.setVisibility(View.GONE);
                    }
                    if (videoBean.getShowPipTip()) {
                        holder.userName.setVisibility(View.VISIBLE);
                        holder.pipLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.pipLayout.setVisibility(View.GONE);
                    }

                    //全屏变更
                } else if ((int) payloads.get(i) == 11) {
                    // Code 11, full screen: the tile takes the full screen height. Example at
                    // height 1080: 1920 wide for room type 1, or 1440 wide for types 2 and 3.
                    // Leaving full screen recomputes the normal size.
                    if (videoBean.getFull()) {
                        if (roomType == 1) {
                            itemHeight = DensityUtil.getHeight(context);
                            itemWidth = itemHeight * 16 / 9;
                        } else if (roomType == 2 || roomType == 3) {
                            itemHeight = DensityUtil.getHeight(context);
                            itemWidth = itemHeight * 4 / 3;
                        }
                    } else {
                        calculateItemSize(roomType);
                    }
                    ViewGroup.LayoutParams params = null;
                    // New layout params are applied only with one item, at the full tile, or two
                    // items, each at half the width. With more items the sizes are left unchanged.
                    if (items.size() == 1) {
                        params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                    } else if (items.size() == 2) {
                        params = new FrameLayout.LayoutParams(itemWidth / 2, itemHeight);
                    }
                    if (params != null) {
                        videoBean.getTexture().setLayoutParams(params);
                        holder.videoRelativeLayout.setLayoutParams(params);
                    }
                    videoBean.getType();

                    //摄像头朝向
                } else if ((int) payloads.get(i) == 13) {
                    holder.videoRelativeLayout.getWidth();
                    holder.videoRelativeLayout.getHeight();
                    Integer.parseInt(videoBean.getCameraAngle());
                } else {
                    // Any code not listed above triggers a full rebind of the item.
                    bindItem(holder, position);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindItem(StreamViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            Tools.log(TAG, "StreamVideoAdapter position开始跟新：" + position);
            final VideoStreamView videoBean = items.get(position);
            final View texture = videoBean.getTexture();

            final boolean showPipTip = videoBean.getShowPipTip();
            if (showPipTip) {
                holder.pipLayout.setVisibility(View.VISIBLE);
            } else {
                holder.pipLayout.setVisibility(View.GONE);
            }


            // Uses the sizes from enableFullScreen; full screen is the screen width with a 16:9
            // height, for example 2340 wide and 1316 high.
            if (needResize) {
                if (isFull) {
                    itemWidth = DensityUtil.getWidth(context);
                    itemHeight = itemWidth * 9 / 16;
                } else {
                    calculateItemSize(roomType);
                }
                adjustItemLayout(holder.itemView, position, itemWidth, itemHeight);
            }

            holder.userName.setVisibility(View.VISIBLE);
            // The texture is laid out to fill the video root and centred.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

            if (videoBean.getStream() != null) {
                holder.userName.setText(videoBean.getStream().getUserName());
                holder.closeVideoName.setText(videoBean.getStream().getUserName());
                holder.micIcon.setVisibility(View.VISIBLE);

                //local 音频
                if (videoBean.getStream().isAllowAudio()) {
                    holder.micIcon.setVisibility(View.GONE);
                } else {
                    holder.micIcon.setVisibility(View.VISIBLE);
                    holder.micIcon.setImageResource(R.mipmap.mic_close_icon);
                }
                // A remote stream id containing "-10-" always hides the mic icon, overriding the
                // audio check above.
                if (videoBean.getStream().getRemoteStream() != null && videoBean.getStream().getRemoteStream().getStreamId().contains("-10-")) {
                    holder.micIcon.setVisibility(View.GONE);
                }
                if (videoBean.getStream().isSetupTeacher()) {
                    holder.teacherIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.teacherIcon.setVisibility(View.GONE);
                }

                // The lock icon appears only in automatic lianmai mode and only for streams marked
                // as locked.
                if (CCAtlasClient.getInstance().getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_AUTO) {
                    if (videoBean.getStream().isLock()) {
                        holder.lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.lockIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }
                // Same audio-mode rule as payload code 1, except that pip mode keeps the name
                // visible when video is not allowed.
                if (videoBean.getStream().getUserRole() != CCAtlasClient.PRESENTER && videoBean.getStream().getUserRole() != CCAtlasClient.ASSISTANT && CCAtlasClient.getInstance().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                    //音频模式，推流身份不是老师或助教
                    if (videoBean.getStream().getUserId().equals("isScreen")) {
                        holder.otherLayout.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.userName.setVisibility(View.VISIBLE);
                    } else {
                        holder.otherLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        holder.userName.setVisibility(View.GONE);
                        holder.closeVideoName.setText(videoBean.getStream().getUserName());
                    }
                } else {
                    boolean allowVideo = videoBean.getStream().isAllowVideo();
                    if (!allowVideo) {
                        holder.otherLayout.setVisibility(View.VISIBLE);
                        holder.videoIcon.setVisibility(View.VISIBLE);
                        if (videoBean.getShowPipTip()) {
                            //画中画模式下显示用户名称
                            holder.userName.setVisibility(View.VISIBLE);
                        } else {
                            holder.userName.setVisibility(View.GONE);
                        }
                        holder.closeVideoName.setText(videoBean.getStream().getUserName());
                    } else {//允许视频
                        holder.otherLayout.setVisibility(View.GONE);
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.userName.setVisibility(View.VISIBLE);
                        if (videoBean.getStream().getRemoteStream() != null) {
                            videoBean.getStream().getRemoteStream().hasAudio();
                            boolean hasVideo = videoBean.getStream().getRemoteStream().hasVideo();
                            if (!hasVideo) {
                                holder.otherLayout.setVisibility(View.VISIBLE);
                                holder.videoIcon.setVisibility(View.VISIBLE);
                                holder.userName.setVisibility(View.GONE);
                                holder.closeVideoName.setText(videoBean.getStream().getUserName());
                            }
                        }
                    }
                }

                //cup
                if (CCAtlasClient.getInstance().getCupNum(videoBean.getStream().getUserId()) > 0) {
                    holder.cupLayout.setVisibility(View.VISIBLE);
                    holder.cupNum.setText("x " + CCAtlasClient.getInstance().getCupNum(videoBean.getStream().getUserId()));
                } else {
                    holder.cupLayout.setVisibility(View.GONE);
                }

            }

            // A new detector and touch listener are attached on every bind, so a recycled holder
            // always reports the item and position of its latest bind.
            final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Returning false is harmless because the touch listener ignores the
                    // detector's result.
                    requestDomSyn(videoBean, position);
                    return false;
                }
            });

            holder.videoRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning true consumes every touch, including ACTION_DOWN, so the detector
                    // receives the full event sequence it needs to see a double tap.
                    return true;
                }
            });

            if (texture != null) {
                /* 画中画模式下不挂载视频视图 */
                if (showPipTip) {
                    // In pip mode the texture is not attached, and the group and playback section
                    // below is skipped as well.
                    return;
                }

                texture.setLayoutParams(params);


                // The two maps record which texture sits in which container in both directions.
                // This texture is detached from the container it was last put in, and this
                // container's previous texture is removed, before the new pairing is made.
                if (viewToContainer.get(texture) != null) {
                    viewToContainer.get(texture).removeView(texture);
                }
                if (containerToView.get(holder.videoRoot) != null) {
                    holder.videoRoot.removeView(containerToView.get(holder.videoRoot));
                }
                // The direct parent check also covers a texture attached somewhere the maps do not
                // record.
                ViewParent parent = texture.getParent();
                if (parent != null && !showPipTip) {
                    ((ViewGroup) parent).removeView(texture);
                }
                holder.videoRoot.addView(texture, -1);

                // A texture left GONE, for example by another holder, is made visible again once
                // it is attached here.
                if (texture.getVisibility() == View.GONE) {
                    texture.setVisibility(View.VISIBLE);
                }
                // Both maps are updated so the next bind of either this texture or this container
                // can undo the pairing.
                viewToContainer.put(texture, holder.videoRoot);
                containerToView.put(holder.videoRoot, texture);
                // Camera-angle transforms are applied only to remote streams.
                if (videoBean.getStream() != null && videoBean.getStream().getRemoteStream() != null) {
                    //remote 镜像
                    TextureTransformUtils.applyUserCameraAngle(texture, holder.videoRelativeLayout, videoBean.getUserId());
                }
            }

            // In group mode, per-user mute state decides playback, and the global mute flags apply
            // when the user is not found in the map. Outside group mode, audio and video are
            // always played and the group label is hidden.
            if (videoBean.getStream() != null) {
                CCStream remoteStream = videoBean.getStream().getRemoteStream();
                if (CCAtlasClient.getInstance().getOpenRoomGroup()) {
                    holder.groupName.setVisibility(View.VISIBLE);
                    holder.groupName.setText(R.string.cc_group_name);
                    // The group label defaults to the generic string and is replaced only by a
                    // non-empty group name from the user record.
                    CCUser user = CCAtlasClient.getInstance().getMuteUserMap(videoBean.getStream().getUserId());
                    if (user != null) {
                        String groupName = user.getGroupName();
                        if (groupName != null && groupName.length() > 0) {
                            holder.groupName.setText(groupName);
                        }
                        if (videoBean.getStream().isAllowAudio()) {
                            if (user.isMuteAudio()) {
                                CCAtlasClient.getInstance().pauseAudio(remoteStream);
                            } else {
                                CCAtlasClient.getInstance().playAudio(remoteStream);
                            }
                        }
                        // When video is not allowed the method returns here, leaving the
                        // placeholder state set earlier and skipping the video play or pause.
                        if (!videoBean.getStream().isAllowVideo())
                            return;
                        if (!user.isMuteVideo()) {
                            CCAtlasClient.getInstance().playVideo(remoteStream);
                            holder.otherLayout.setVisibility(View.GONE);
                            holder.userName.setVisibility(View.VISIBLE);
                        } else {
                            CCAtlasClient.getInstance().pauseVideo(remoteStream);
                            holder.otherLayout.setVisibility(View.VISIBLE);
                            holder.userName.setVisibility(View.GONE);
                        }
                    } else {
                        if (videoBean.getStream().isAllowAudio()) {
                            if (CCAtlasClient.getInstance().getMuteAllAudio()) {
                                CCAtlasClient.getInstance().pauseAudio(remoteStream);
                            } else {
                                CCAtlasClient.getInstance().playAudio(remoteStream);
                            }
                        }
                        if (!videoBean.getStream().isAllowVideo())
                            return;
                        if (!CCAtlasClient.getInstance().getMuteAllVideo()) {
                            CCAtlasClient.getInstance().playVideo(remoteStream);
                            holder.otherLayout.setVisibility(View.GONE);
                            holder.userName.setVisibility(View.VISIBLE);
                        } else {
                            CCAtlasClient.getInstance().pauseVideo(remoteStream);
                            holder.otherLayout.setVisibility(View.VISIBLE);
                            holder.userName.setVisibility(View.GONE);
                        }
                    }
                } else {
                    CCAtlasClient.getInstance().playAudio(remoteStream);
                    CCAtlasClient.getInstance().playVideo(remoteStream);
                    holder.groupName.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the tile's child views once per holder. The pip layout is looked up with an explicit
     * cast, and the others rely on the generic findViewById.
     */
    protected class StreamViewHolder extends BaseListAdapter.BaseViewHolder {
        RelativeLayout videoRelativeLayout;
        FrameLayout videoRoot;
        RelativeLayout topLayout;
        LinearLayout cupLayout;
        TextView cupNum;
        ImageView handUpIcon;
        RelativeLayout bottomLayout;
        TextView groupName;
        TextView userName;
        ImageView micIcon;
        ImageView videoIcon;
        ImageView drawIcon;
        ImageView teacherIcon;
        ImageView lockIcon;
        RelativeLayout otherLayout;
        TextView closeVideoName;
        RelativeLayout pipLayout;

        StreamViewHolder(View itemView) {
            super(itemView);
            videoRelativeLayout = itemView.findViewById(R.id.id_stream_video_relative_layout);
            videoRoot = itemView.findViewById(R.id.id_stream_video_item_root_cc);
            topLayout = itemView.findViewById(R.id.id_stream_video_top);
            cupLayout = itemView.findViewById(R.id.id_stream_video_top_cup);
            cupNum = itemView.findViewById(R.id.id_stream_video_top_cup_num);
            handUpIcon = itemView.findViewById(R.id.id_stream_video_top_hand_up);

            bottomLayout = itemView.findViewById(R.id.id_stream_video_bottom);
            groupName = itemView.findViewById(R.id.id_stream_vide_item_groupname);
            userName = itemView.findViewById(R.id.id_stream_video_item_username);
            micIcon = itemView.findViewById(R.id.id_stream_video_item_mic);
            videoIcon = itemView.findViewById(R.id.id_stream_video_item_video);
            drawIcon = itemView.findViewById(R.id.id_stream_video_item_draw);

            teacherIcon = itemView.findViewById(R.id.id_stream_video_item_setup_theacher);
            lockIcon = itemView.findViewById(R.id.id_stream_video_item_lock);
            otherLayout = itemView.findViewById(R.id.id_stream_video_item_other_layout);
            closeVideoName = itemView.findViewById(R.id.id_stream_video_item_close_video_name);
            pipLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_grid_pip);
        }
    }

    /**
     * Starts the frame animation and keeps one countdown per icon in the view's tag. A running
     * countdown is not posted a second time, and a finished one is reset to the full duration and
     * posted again with a first tick one second later.
     */
    private void startHandAnimation(ImageView view) {
        try {
            view.setVisibility(View.VISIBLE);
            ((AnimationDrawable) view.getBackground()).start();
            HandUpCountdown countdown = (HandUpCountdown) view.getTag();
            if (countdown == null) {
                countdown = new HandUpCountdown(view, HAND_UP_DURATION, true);
                view.setTag(countdown);
            } else if (countdown.running) {
                return;
            } else {
                countdown.reset(HAND_UP_DURATION, true);
            }
            mHandler.postDelayed(countdown, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending tick, stops the drawable and restores the static show background, so the
     * next start begins from that drawable.
     */
    private void stopHandAnimation(ImageView view) {
        HandUpCountdown countdown = (HandUpCountdown) view.getTag();
        mHandler.removeCallbacks(countdown);
        ((AnimationDrawable) view.getBackground()).stop();
        view.setBackgroundResource(R.drawable.cc_anim_hand_up_show);
    }

    /**
     * One-second ticker tied to an icon. The running flag lets startHandAnimation avoid posting
     * the same ticker twice.
     */
    private class HandUpCountdown implements Runnable {
        private long remainingSeconds;
        private ImageView view;
        private boolean running;

        public HandUpCountdown(ImageView view, long remainingSeconds, boolean running) {
            this.view = view;
            this.remainingSeconds = remainingSeconds;
            this.running = running;
        }

        public void reset(long remainingSeconds, boolean running) {
            this.remainingSeconds = remainingSeconds;
            this.running = running;
        }

        @Override
        public void run() {
            try {
                if (remainingSeconds <= 0) {
                    remainingSeconds = 0;
                    view.setVisibility(View.GONE);
                    stopHandAnimation(view);
                    running = false;
                    return;
                }
                remainingSeconds--;
                long currentTime = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime; for example, 12345 ms
                // schedules for 13000 ms.
                long nextTime = currentTime + (1000 - currentTime % 1000);
                mHandler.postAtTime(this, nextTime);
                // On the first tick (19 left) the background is swapped to the hand-up animation
                // and started; ticks after that only count down.
                if (remainingSeconds == HAND_UP_DURATION - 1) {
                    ((AnimationDrawable) view.getBackground()).stop();
                    view.setBackgroundResource(R.drawable.cc_anim_hand_up);
                    ((AnimationDrawable) view.getBackground()).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the main looper, so the countdown's view changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnPositionListener {
        void onPositionChanged(int position);
    }

    /**
     * Only client roles 0 and 4 may send the request. Before the room is live, a toast is shown
     * instead, with meeting wording when roomType is 4 and class wording otherwise.
     */
    private void requestDomSyn(VideoStreamView videoBean, int position) {
        if (CCAtlasClient.getInstance().getRole() != 0 &&
                CCAtlasClient.getInstance().getRole() != 4) {
            return;
        }

        if (!CCAtlasClient.getInstance().isRoomLive()) {
            DragUtils.showToast(roomType != 4 ? mContext.getResources().getString(R.string.cc_class_start_tip) : mContext.getResources().getString(R.string.cc_meeting_start_tip));
        } else {
            try {
                String userId = videoBean.getUserId();
                int role = videoBean.getRole();
                String streamId;
                // Uses the remote stream's id when one exists and otherwise falls back to the
                // interact bean's stream id, for example for the local user's own tile.
                if (videoBean.getStream() != null && videoBean.getStream().getRemoteStream() != null) {
                    streamId = videoBean.getStream().getRemoteStream().getStreamId();
                } else {
                    streamId = CCAtlasClient.getInstance().getInteractBean().getZegoStreamId();
                }
                // The success and failure callbacks are empty, and exceptions from building or
                // sending the event are swallowed.
                CCAtlasClient.getInstance().DomSynEvent(userId, streamId, 1, role, new CCAtlasCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(int errCode, String failureMsg) {

                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
