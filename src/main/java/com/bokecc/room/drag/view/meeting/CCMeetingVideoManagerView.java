/*
 * Arranges a meeting room's video tiles across two layout views: a side or grid list
 * (videoLayoutView) and a main area (mainModeLayoutView) that is shown only in the main-video
 * type. setMeetingType picks the type and sizes the list, after refreshVideoLayouts has moved
 * anything in the main area back into the list. In main-video mode it then calls updateMainVideo,
 * which pulls one stream into the main area, chosen by currentStreamView, the local role or the
 * PRESENTER role. Streams that have not arrived yet are caught by two one-shot listeners, which
 * setMainVideoStreamView and addStreamView check before normal placement. In grid mode, crossing
 * four tiles in either direction resubscribes every remote stream with a changed flag, and several
 * methods share this view's lock.
 */
package com.bokecc.room.drag.view.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.activity.BaseRoomActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 大小视频view
 */
public class CCMeetingVideoManagerView extends FrameLayout {
    private static final String TAG = "CCMeetingVideoManagerView";
    /**
     * Values for type, set through setMeetingType; TYPE_GRID is the starting value, so a new view
     * behaves as a grid until told otherwise.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_MAIN_VIDEO = 2;
    public static final int TYPE_SPEAKER = 3;

    /**
     * Holds tiles in every type; updateMainVideo takes streams out of it and refreshVideoLayouts
     * puts them back.
     */
    private CCMeetingVideoLayoutView videoLayoutView;
    private CCMeetingVideoLayoutView mainModeLayoutView; // 主播模式

    /**
     * Only read by restoreVideos, which skips its work while this is true.
     */
    private boolean hidden;
    protected View videoChangeView;
    private ImageView arrowImage;
    /**
     * Only assigned in setMeetingType, from videoLayoutView's own params, and reused by
     * setVideoIsSingleLine. Until setMeetingType runs this is null, so setMeetingType must come
     * before setVideoIsSingleLine or a tap on the change control.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Screen sides in pixels, ordered by initScreenSize so the short side never exceeds the long
     * one in either orientation.
     */
    private int screenShortSide;
    private int screenLongSide;
    private int type = TYPE_GRID;
    private boolean singleLine = true;

    private SubscribeRemoteStream remoteStream;

    /**
     * Fixed join times that createVideoStreamView gives to role 0 and role 4 streams instead of
     * the client's recorded time; compared as text they order default, then improved, then role
     * four.
     */
    private String defaultJoinTime = "2000-01-01 00.00.00";
    private String roleFourJoinTime = "2000-01-02 00.00.00";
    private String improvedJoinTime = "2000-01-01 00.00.01";

    private StreamVideoViewAddListener streamViewAddListener;
    private LocalVideoViewAddListener localViewAddListener;

    /**
     * Side list widths in dp for the single-line and expanded states; in main-video mode the main
     * area takes the screen's long side minus the current one.
     */
    public static final int COLLAPSED_WIDTH_DP = 138;
    public static final int EXPANDED_WIDTH_DP  = 272;

    private SingleLineChangeListener singleLineListener;

    /**
     * Tile threshold for grid mode: remote streams are resubscribed with true above it and with
     * false at or below it.
     */
    private final int maxGridCount = 4;
    /**
     * The view given to setMainVideoStreamView; updateMainVideo and setMainVideo treat it as the
     * local user's by matching it against getUserIdInPusher.
     */
    private VideoStreamView mainVideoStreamView;
    /**
     * The stream picked for the main area. setMainVideo and the one-shot listeners set it, and
     * updateMainVideo reads it to choose its branch.
     */
    private VideoStreamView currentStreamView;

    public CCMeetingVideoManagerView(Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingVideoManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingVideoManagerView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout, adds it as a child and wires the change control to flip single-line
     * mode, which depends on layoutParams from setMeetingType.
     */
    private void initView(Context context){
        View view = View.inflate(context, R.layout.cc_view_meeting_video_manager, null);
        videoLayoutView = (CCMeetingVideoLayoutView)view.findViewById(R.id.main_video_view);
        mainModeLayoutView = (CCMeetingVideoLayoutView)view.findViewById(R.id.main_mode_main_video_view);
        arrowImage = (ImageView)view.findViewById(R.id.iv_video_change);
        videoChangeView = view.findViewById(R.id.video_change);
        videoChangeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoIsSingleLine(!isSingleLine());
            }
        });
        addView(view);

        initScreenSize();
    }
    /**
     * With getScreenHeight 1920 and getScreenWidth 1080, the swap leaves short side 1080 and long
     * side 1920; a landscape reading needs no swap.
     */
    private void initScreenSize(){
        screenShortSide = Tools.getScreenHeight();
        screenLongSide = Tools.getScreenWidth();
        if (screenLongSide < screenShortSide) {
            int temp = screenShortSide;
            screenShortSide = screenLongSide;
            screenLongSide = temp;
        }
    }
    /**
     * Called only from setMeetingType in main-video mode: size the main area at the collapsed
     * width, then fill it.
     */
    private void showMainMode() {
        mainModeLayoutView.setVisibility(View.VISIBLE);
        resizeMainVideoCollapsed();
        updateMainVideo();
    }
    private void updateMainVideo() {
        // Uses the same lock as the synchronized methods, so the move does not interleave with
        // addStreamView or removeRemoteStream.
        synchronized (this) {
            // Local user chosen: the move happens only when mainVideoStreamView exists for that
            // same user; otherwise nothing moves and no listener is set.
            if ((currentStreamView != null && CCAtlasClient.getInstance().getUserIdInPusher().equals(currentStreamView.getStream().getUserId()))) {
                if (mainVideoStreamView == null || !currentStreamView.getStream().getUserId().equals(mainVideoStreamView.getStream().getUserId())) {
                    return;
                }
                // 本地视频流
                mainModeLayoutView.addStreamView(mainVideoStreamView);
                currentStreamView = mainVideoStreamView;
                videoLayoutView.removeLocalStream(currentStreamView);
                Tools.log(TAG + "userId = " + mainVideoStreamView.getStream().getUserId()
                        + " mainVideoStreamView !=null  videoStreamView != null");

            } else if ((currentStreamView != null) && (!CCAtlasClient.getInstance().getUserIdInPusher().equals(currentStreamView.getStream().getUserId()))) {
                ConcurrentHashMap<String, SubscribeRemoteStream> map = getAllSubscribeRemoteStream();
                for (SubscribeRemoteStream subscribeRemoteStream : map.values()) {
                    if (subscribeRemoteStream != null && subscribeRemoteStream.getUserId().equals(currentStreamView.getStream().getUserId())) {
                        // A fresh VideoStreamView wrapping the subscribed stream replaces
                        // currentStreamView before the stream changes areas.
                        currentStreamView = createVideoStreamView(subscribeRemoteStream);
                        mainModeLayoutView.addRemoteStream(subscribeRemoteStream, false);
                        videoLayoutView.removeRemoteStream(subscribeRemoteStream,false);
                        Tools.log(TAG+"role = 学生 subscribeRemoteStream ！= null 订阅到远端流");
                        break;
                    }
                }
            } else if (CCAtlasClient.getInstance().getRole() == 0) {
                if (mainVideoStreamView == null || mainVideoStreamView.getStream() == null) {
                    setOnLocalVideoViewAddListener(new LocalVideoViewAddListener() {
                        @Override
                        public void onLocalVideoViewAdded(VideoStreamView videoStreamView) {
                            mainModeLayoutView.addStreamView(videoStreamView);
                            currentStreamView = videoStreamView;
                            localViewAddListener = null;
                            CCUser ccUser = new CCUser();
                            ccUser.setUserId(videoStreamView.getUserId());
                            ccUser.setUserName(videoStreamView.getUserName());
                            ccUser.setUserRole(videoStreamView.getRole());
                            // addUser forwards the user to the side list's removeUserView under
                            // this view's lock.
                            addUser(ccUser);
                            Tools.log(TAG+"role = 0 videoStreamView == null 订阅到本地流");
                        }
                    });
                    return;
                }
                mainModeLayoutView.addStreamView(mainVideoStreamView);
                currentStreamView = mainVideoStreamView;
                videoLayoutView.removeLocalStream(mainVideoStreamView);
                Tools.log(TAG + "role = 0 videoStreamView != null");
            } else {
                boolean dealWithRemoteStream = false;
                ConcurrentHashMap<String, SubscribeRemoteStream> map = getAllSubscribeRemoteStream();
                Collection<SubscribeRemoteStream> collection = map.values();
                for (SubscribeRemoteStream subscribeRemoteStream : collection) {
                    if (subscribeRemoteStream != null && subscribeRemoteStream.getUserRole() == CCAtlasClient.PRESENTER) {
                        currentStreamView = createVideoStreamView(subscribeRemoteStream);
                        mainModeLayoutView.addRemoteStream(subscribeRemoteStream, false);
                        CCUser ccUser = new CCUser();
                        ccUser.setUserId(subscribeRemoteStream.getUserId());
                        ccUser.setUserName(subscribeRemoteStream.getUserName());
                        ccUser.setUserRole(subscribeRemoteStream.getUserRole());
                        addUser(ccUser);
                        Tools.log(TAG+"role = 学生 subscribeRemoteStream ！= null 订阅到远端流");
                        dealWithRemoteStream = true;
                        break;
                    }
                }
                // 还没有subscribeRemoteStream
                if (!dealWithRemoteStream) {
                    // addStreamView passes a stream here only when it belongs to
                    // mainVideoStreamView's user or has the PRESENTER role; in main-video mode it
                    // then places nothing else.
                    setOnStreamVideoViewAddListener(new StreamVideoViewAddListener() {
                        @Override
                        public void onStreamVideoViewAdded(SubscribeRemoteStream subscribeRemoteStream) {
                            currentStreamView = createVideoStreamView(subscribeRemoteStream);
                            mainModeLayoutView.addRemoteStream(subscribeRemoteStream, false);
                            CCUser ccUser = new CCUser();
                            ccUser.setUserId(subscribeRemoteStream.getUserId());
                            ccUser.setUserName(subscribeRemoteStream.getUserName());
                            ccUser.setUserRole(subscribeRemoteStream.getUserRole());
                            addUser(ccUser);
                            streamViewAddListener = null;
                            Tools.log(TAG+"role = 学生 subscribeRemoteStream == null 订阅到远端流");
                        }
                    });
                }
            }
        }
    }

    /**
     * 重新定位显示终端
     */
    private void refreshVideoLayouts() {
        // 主播模式
        ConcurrentHashMap<String,SubscribeRemoteStream> map = mainModeLayoutView.getAllSubscribeRemoteStream();
        // Empties the main area into the side list: its remote streams if it holds any, otherwise
        // the local view. Then every remote stream in the side list is resubscribed with a flag
        // chosen by the current type.
        if(map.size() != 0) {
            for (SubscribeRemoteStream subscribeRemoteStream : map.values()) {
                mainModeLayoutView.removeRemoteStream(subscribeRemoteStream, true);
                videoLayoutView.addRemoteStream(subscribeRemoteStream, true);
            }
        }else if(mainVideoStreamView != null){
            mainModeLayoutView.removeLocalStream(mainVideoStreamView);
            videoLayoutView.addStreamView(mainVideoStreamView);
        }

        // 大小班默认模式刷新
        map = videoLayoutView.getAllSubscribeRemoteStream();
        if(map.size() != 0){
            Collection<SubscribeRemoteStream> collection = map.values();
            // Speaker and main-video always use true. Grid uses false up to four tiles and true
            // above, so five tiles gives true for every stream.
            if(type == TYPE_SPEAKER || type == TYPE_MAIN_VIDEO){
                for(SubscribeRemoteStream subscribeRemoteStream : collection){
                    videoLayoutView.resubscribeStream(subscribeRemoteStream, true);
                }
            }else if(type == TYPE_GRID){
                if(videoLayoutView.getVideoStreamViewsSize() <= maxGridCount) {
                    for(SubscribeRemoteStream subscribeRemoteStream : collection){
                        videoLayoutView.resubscribeStream(subscribeRemoteStream, false);
                    }
                }else {
                    for(SubscribeRemoteStream subscribeRemoteStream : collection){
                        videoLayoutView.resubscribeStream(subscribeRemoteStream, true);
                    }
                }
            }
        }
    }

    private void resizeMainVideoCollapsed() {
        // If dipToPixel(138) gave 414 and the long side is 2340, width is 1926 and height is 1926
        // * 9 / 16 = 1083 after integer division; only the width goes into the layout params,
        // while the top video gets both.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainModeLayoutView.getLayoutParams();
        int width = screenLongSide - Tools.dipToPixel(COLLAPSED_WIDTH_DP);
        int height = width * 9 / 16;
        params.width = width;
        mainModeLayoutView.setLayoutParams(params);
        mainModeLayoutView.setTopVideoSize(width, height);
    }

    private void resizeMainVideoExpanded() {
        // Same sizing with the 272 dp list width, which leaves a narrower main area beside the
        // expanded list.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainModeLayoutView.getLayoutParams();
        int width = screenLongSide - Tools.dipToPixel(EXPANDED_WIDTH_DP);
        int height = width * 9 / 16;
        params.width = width;
        mainModeLayoutView.setLayoutParams(params);
        mainModeLayoutView.setTopVideoSize(width, height);
    }

    private VideoStreamView createVideoStreamView(SubscribeRemoteStream stream) {
        // Builds a display wrapper for a subscribed stream with loading shown and the
        // picture-in-picture tip off.
        VideoStreamView videoStreamView = new VideoStreamView();

        videoStreamView.setUserName(stream.getUserName());
        videoStreamView.setUserId(stream.getUserId());
        videoStreamView.setRole(stream.getUserRole());
        videoStreamView.setShowVideoLoading(true);
        videoStreamView.setShowPipTip(false);
        videoStreamView.setStream(stream);

        // Role 0 takes one of two fixed join times depending on getHasImprove of the underlying
        // remote stream; role 4 always takes its own fixed time; any other role uses the time the
        // client holds for that user id.
        if (videoStreamView.getRole() == 0) {
            if(stream.getRemoteStream().getHasImprove()){
                videoStreamView.setJoinTime(improvedJoinTime);
            } else {
                videoStreamView.setJoinTime(defaultJoinTime);
            }
        } else if (videoStreamView.getRole() == 4) {
            videoStreamView.setJoinTime(roleFourJoinTime);
        } else {
            videoStreamView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(stream.getUserId()));
        }

        return videoStreamView;
    }

    public void addRemoteStream(int topVideo, SubscribeRemoteStream subScribeRemoteStream) {
        // Both add methods here only relocate tiles inside the side list, passing topVideo through
        // unchanged; they never touch the main area.
        videoLayoutView.updateRemoteVideoLocation(topVideo, subScribeRemoteStream);
    }

    public void addVideoStreamView(int topVideo, VideoStreamView videoStreamView) {
        videoLayoutView.updateLocalVideoLocation(topVideo, videoStreamView);
    }

    public void updateSoundLevel(CCStreamSoundLevelInfo streamSoundLevelInfo) {
        videoLayoutView.updateSoundLevel(streamSoundLevelInfo);
    }

    public synchronized void setStreamMark(String userId, String streamId, int angle) {
        videoLayoutView.updateCameraAngle(userId, streamId, angle);
    }

    public synchronized void setStreamFlag(String userId, boolean haveStreams, int flags) {
        videoLayoutView.updateStreamSetting(userId, haveStreams, flags);
    }

    public void setStreamFlags(String userId, boolean hasVideo, boolean hasAudio, int flags) {
        videoLayoutView.setUserStreamSetting(userId, hasVideo, hasAudio, flags);
    }

    /**
     * One-shot hook: while set, setMainVideoStreamView hands the next local view here instead of
     * adding it to the side list.
     */
    private interface LocalVideoViewAddListener {
        void onLocalVideoViewAdded(VideoStreamView videoStreamView);
    }

    private void setOnLocalVideoViewAddListener(LocalVideoViewAddListener listener) {
        localViewAddListener = listener;
    }

    /**
     * One-shot hook checked by addStreamView; a handler clears streamViewAddListener once it takes
     * the stream it waits for.
     */
    private interface StreamVideoViewAddListener {
        void onStreamVideoViewAdded(SubscribeRemoteStream stream);
    }

    private void setOnStreamVideoViewAddListener(StreamVideoViewAddListener listener) {
        streamViewAddListener = listener;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMainVideoStreamView(VideoStreamView videoStreamView) {
        mainVideoStreamView = videoStreamView;
        // While any local listener is set, the view goes to that listener instead of the side
        // list. Each such listener clears itself after one call.
        if (localViewAddListener != null) {
            localViewAddListener.onLocalVideoViewAdded(videoStreamView);
        } else {
            videoLayoutView.addStreamView(videoStreamView);
            // The count is read after adding, so it equals five exactly when this add took grid
            // mode past four; then every remote stream switches to true.
            if (type == TYPE_GRID && videoLayoutView.getVideoStreamViewsSize() == maxGridCount + 1) {
                ConcurrentHashMap<String, SubscribeRemoteStream> map = videoLayoutView.getAllSubscribeRemoteStream();
                if(map.size() != 0){
                    Collection<SubscribeRemoteStream> collection = map.values();
                    for(SubscribeRemoteStream subscribeRemoteStream : collection){
                        videoLayoutView.resubscribeStream(subscribeRemoteStream, true);
                    }
                }
            }
        }
    }

    public synchronized void removeUser(CCUser user) {
        // Only forwards to the side list's addPlaceHolderView, under this view's lock.
        videoLayoutView.addPlaceHolderView(user);
    }

    public void removeVideoStreamView(VideoStreamView videoStreamView) {
        // Removes the view from both areas and forgets it, so a later setMainVideo for the local
        // user waits for a new view. If grid mode dropped to exactly four tiles, from five for
        // instance, remote streams switch back to false.
        mainModeLayoutView.removeLocalStream(videoStreamView);
        videoLayoutView.removeLocalStream(videoStreamView);
        mainVideoStreamView = null;
        if (type == TYPE_GRID && videoLayoutView.getVideoStreamViewsSize() == maxGridCount) {
            ConcurrentHashMap<String, SubscribeRemoteStream> map = videoLayoutView.getAllSubscribeRemoteStream();
            if(map.size() != 0){
                Collection<SubscribeRemoteStream> collection = map.values();
                for(SubscribeRemoteStream subscribeRemoteStream : collection){
                    videoLayoutView.resubscribeStream(subscribeRemoteStream, false);
                }
            }
        }
    }

    public synchronized void addUser(CCUser user) {
        videoLayoutView.removeUserView(user);
    }

    public synchronized void removeRemoteStream(SubscribeRemoteStream stream, boolean removeAll) {
        // A null stream or one without a stream id is ignored. Otherwise it leaves both areas with
        // the same removeAll flag, and a grid drop to four resubscribes the rest with false.
        if(stream == null || TextUtils.isEmpty(stream.getStreamId()))
            return;
        mainModeLayoutView.removeRemoteStream(stream, removeAll);
        videoLayoutView.removeRemoteStream(stream, removeAll);
        if (type == TYPE_GRID && videoLayoutView.getVideoStreamViewsSize() == maxGridCount) {
            ConcurrentHashMap<String, SubscribeRemoteStream> map = videoLayoutView.getAllSubscribeRemoteStream();
            if(map.size() != 0){
                Collection<SubscribeRemoteStream> collection = map.values();
                for(SubscribeRemoteStream subscribeRemoteStream : collection){
                    videoLayoutView.resubscribeStream(subscribeRemoteStream, false);
                }
            }
        }
    }

    public void clearStreams() {
        videoLayoutView.refreshUserList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watches each gesture without consuming it. Down stores the point; on up or cancel the
        // listener gets hasMoved only when the finger moved more than touchSlop pixels on either
        // axis. Down at (100,100) and up at (105,112) reports, since 12 exceeds 10; up at
        // (108,109) does not. super is called every time, so children still receive all events.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            hasMoved = false;
            Tools.log("###### MotionEvent == ACTION_DOWN");
            downX = ev.getX();
            downY = ev.getY();

        }else if((MotionEvent.ACTION_UP == ev.getAction())) {
            x = ev.getX();
            y = ev.getY();

            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                if (moveEventListener != null) {
                    moveEventListener.onResult(hasMoved);
                }
                hasMoved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        }else if(MotionEvent.ACTION_CANCEL == ev.getAction()){
            x = ev.getX();
            y = ev.getY();

            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                if (moveEventListener != null) {
                    moveEventListener.onResult(hasMoved);
                }
                hasMoved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    private boolean hasMoved = false;
    private BaseRoomActivity.BoolCallback moveEventListener;
    private float downX,downY,x,y;
    /**
     * A fixed count of raw pixels, not scaled by screen density.
     */
    private final static int touchSlop = 10;

    public void restoreVideos() {
        // Skipped while hidden, as set through setHidden.
        if (!hidden) {
            videoLayoutView.clearStreams();
        }
    }

    public void pauseVideos() {
        // pauseVideos and releaseVideos act on the side list's adapter only; the main area is left
        // as it is.
        videoLayoutView.clearAdapterData();
    }

    public void releaseVideos() {
        videoLayoutView.showAdapterData();
    }

    public void refreshVideos() {
        videoLayoutView.refreshVideoViews();
    }

    public void setRecyclerViewVisibility(int visibility) {
        videoLayoutView.setRecyclerViewVisibility(visibility);
    }

    /**
     * 设置成员列表是否是单行显示
     * @param singleLine is single line
     */
    public void setVideoIsSingleLine(boolean singleLine) {
        // Sets the side list to 138 or 272 dp wide with the full short side as height. In
        // main-video mode the main area is resized to the width left over, and the listener gets
        // the list width in pixels.
        this.singleLine = singleLine;
        arrowImage.setBackgroundResource(singleLine ? R.mipmap.icon_arrow_left : R.mipmap.icon_arrow_right);
        layoutParams.width = singleLine ? Tools.dipToPixel(COLLAPSED_WIDTH_DP) : Tools.dipToPixel(EXPANDED_WIDTH_DP);
        layoutParams.height = screenShortSide;
        videoLayoutView.setLayoutParams(layoutParams);

        if (type == TYPE_MAIN_VIDEO) {
            if (singleLine) {
                resizeMainVideoCollapsed();
            } else {
                resizeMainVideoExpanded();
            }
        }
        if (singleLineListener != null) {
            singleLineListener.onSingleLineChanged(layoutParams.width, singleLine);
        }
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the side list's map, which updateMainVideo and setMainVideo search;
     * getAllSubscribeRemoteStream2 below returns the main area's map.
     */
    public ConcurrentHashMap<String,SubscribeRemoteStream> getAllSubscribeRemoteStream(){
        return videoLayoutView.getAllSubscribeRemoteStream();
    }

    public ConcurrentHashMap<String,SubscribeRemoteStream> getAllSubscribeRemoteStream2(){
        return mainModeLayoutView.getAllSubscribeRemoteStream();
    }

    public void updateSoundLevels(List<CCStreamSoundLevelInfo> soundLevelInfoList) {
        videoLayoutView.updateSoundLevels(soundLevelInfoList);
    }

    public void updateUserState(String userId, String disable) {
        videoLayoutView.putDomHistory(userId,disable);
    }

    /**
     * A pending one-shot listener takes the stream first, but only for mainVideoStreamView's user
     * or a PRESENTER; in main-video mode that ends the call. Otherwise the stream joins the side
     * list with a flag set by type and tile count.
     */
    public synchronized void addStreamView(SubscribeRemoteStream stream) {
        if (streamViewAddListener != null && ((mainVideoStreamView != null && mainVideoStreamView.getStream() != null && mainVideoStreamView.getStream().getUserId().equals(stream.getUserId()))
                || (stream.getUserRole() == CCAtlasClient.PRESENTER))) {
            streamViewAddListener.onStreamVideoViewAdded(stream);
            if(type == TYPE_MAIN_VIDEO){
                return;
            }
        }
        if (type == TYPE_SPEAKER || type == TYPE_MAIN_VIDEO) {
            videoLayoutView.addRemoteStream(stream, true);
        }else if(type == TYPE_GRID){
            // With 4 views already present, the new stream makes 5, so it and all existing ones
            // are subscribed with true. Below 4 the new one is added with false and the count
            // becomes at most 4.
            if(videoLayoutView.getVideoStreamViewsSize() == maxGridCount){
                videoLayoutView.addRemoteStream(stream, true);
                ConcurrentHashMap<String, SubscribeRemoteStream> map = videoLayoutView.getAllSubscribeRemoteStream();
                if(map.size() != 0){
                    Collection<SubscribeRemoteStream> collection = map.values();
                    for(SubscribeRemoteStream rs : collection){
                        videoLayoutView.resubscribeStream(rs, true);
                    }
                }
            }else if(videoLayoutView.getVideoStreamViewsSize() < maxGridCount) {
                videoLayoutView.addRemoteStream(stream, false);
            }else {
                // Already above four, so only the new stream needs true.
                videoLayoutView.addRemoteStream(stream, true);
            }
        }
        Tools.log(TAG + "addStreamView stream = " + stream.getUserId());
    }

    public void removeStreamById(String userId) {
        videoLayoutView.removeDomHistory(userId);
    }

    public void setDomHistoryHashMap(ConcurrentHashMap<String, String> domHistoryHashMap) {
        videoLayoutView.setDomHistoryHashMap(domHistoryHashMap);
    }

    public void setMainVideo(SetMain setMain) {
        // Runs first so any stream now in the main area is back in the side list before the search
        // by user id.
        refreshVideoLayouts();
        if(!setMain.getUid().equals(CCAtlasClient.getInstance().getUserIdInPusher())){
            boolean dealWithRemoteStream = false;
            ConcurrentHashMap<String, SubscribeRemoteStream> map = getAllSubscribeRemoteStream();
            Collection<SubscribeRemoteStream> collection = map.values();
            for (SubscribeRemoteStream subscribeRemoteStream : collection) {
                if (subscribeRemoteStream != null && subscribeRemoteStream.getUserId().equals(setMain.getUid())) {
                    currentStreamView = createVideoStreamView(subscribeRemoteStream);
                    dealWithRemoteStream = true;
                    // In other types currentStreamView is still kept, so a later switch to
                    // main-video through setMeetingType shows this user.
                    if(type == TYPE_MAIN_VIDEO){
                        updateMainVideo();
                    }
                    break;
                }
            }
            if (!dealWithRemoteStream) {
                // This listener clears itself once a stream of the chosen user arrives; streams
                // of other users keep their usual place in the side list.
                final String mainUserId = setMain.getUid();
                setOnStreamVideoViewAddListener(new StreamVideoViewAddListener() {
                    @Override
                    public void onStreamVideoViewAdded(SubscribeRemoteStream subscribeRemoteStream) {
                        if (!mainUserId.equals(subscribeRemoteStream.getUserId())) {
                            if(type == TYPE_MAIN_VIDEO){
                                videoLayoutView.addRemoteStream(subscribeRemoteStream, true);
                            }
                            return;
                        }
                        streamViewAddListener = null;
                        currentStreamView = createVideoStreamView(subscribeRemoteStream);
                        if(type == TYPE_MAIN_VIDEO){
                            // Added to the side list first because updateMainVideo finds remote
                            // streams there by user id and then removes them from it.
                            videoLayoutView.addRemoteStream(subscribeRemoteStream,false);
                            updateMainVideo();
                        }
                    }
                });
            }
        } else {
            // The local user was chosen: use the existing local view, or wait for the next one to
            // arrive.
            if(mainVideoStreamView != null){
                currentStreamView = mainVideoStreamView;
                if(type == TYPE_MAIN_VIDEO) {
                    updateMainVideo();
                }
            }else{
                setOnLocalVideoViewAddListener(new LocalVideoViewAddListener() {
                    @Override
                    public void onLocalVideoViewAdded(VideoStreamView videoStreamView) {
                        // Cleared before the call to setMainVideoStreamView, so that call adds the
                        // view to the side list instead of coming back here; updateMainVideo then
                        // moves it into the main area.
                        localViewAddListener = null;
                        currentStreamView = videoStreamView;
                        setMainVideoStreamView(videoStreamView);
                        if(type == TYPE_MAIN_VIDEO) {
                            updateMainVideo();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置会议类型
     * @param type 某种会议模式
     */
    public void setMeetingType(int type) {
        // type is stored before refreshVideoLayouts, so returned streams are resubscribed with the
        // new type's flags.
        this.type = type;
        refreshVideoLayouts();

        // Resets the arrow to its single-line icon, but leaves the singleLine field as it was.
        arrowImage.setBackgroundResource(R.mipmap.icon_arrow_left);
        layoutParams = (RelativeLayout.LayoutParams)videoLayoutView.getLayoutParams();
        mainModeLayoutView.setVisibility(GONE);
        // Grid takes the whole screen and reports width 0; other types use a collapsed column
        // aligned to the parent's end.
        if(type == TYPE_GRID){
            layoutParams.width = screenLongSide;
            layoutParams.height = screenShortSide;
            if (singleLineListener != null) {
                singleLineListener.onSingleLineChanged(0, false);
            }
        } else{
            layoutParams.width = Tools.dipToPixel(COLLAPSED_WIDTH_DP);
            layoutParams.height = screenShortSide;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            if (singleLineListener != null) {
                singleLineListener.onSingleLineChanged(layoutParams.width, true);
            }
        }

        videoLayoutView.setLayoutParams(layoutParams);

        videoLayoutView.setTopViewRoomType(type);

        // Main-video mode then sizes and fills the main area that was hidden just above.
        if (type == CCMeetingVideoManagerView.TYPE_MAIN_VIDEO) {
            showMainMode();
            mainModeLayoutView.setIsMainVideo(true);
            mainModeLayoutView.setTopViewRoomType(CCMeetingVideoManagerView.TYPE_MAIN_VIDEO);
        }
    }

    public void setOnMoveEventListener(BaseRoomActivity.BoolCallback moveEventListener){
        this.moveEventListener = moveEventListener;
    }

    /**
     * 配置视频通道状态监听
     * @param subStreamStateListener 视频状态监听
     */
    public void setOnSubStreamStateListener(CCMeetingVideoLayoutView.SubStreamStateListener subStreamStateListener) {
        videoLayoutView.setOnSubStreamStateListener(subStreamStateListener);
    }

    public void setOnPipTopVideoListerening(CCMeetingVideoLayoutView.PipTopVideoListener onPipTopVideoListerening) {
        videoLayoutView.setOnPipTopVideoListerening(onPipTopVideoListerening);
    }

    public void setPipUpdate(boolean fullScreen) {
        videoLayoutView.setPipUpdate(fullScreen);
    }

    public void setOnVideoTopToDocListerening(CCMeetingVideoLayoutView.VideoTopToDocListener onVideoTopToDocListerening) {
        videoLayoutView.setOnVideoTopToDocListerening(onVideoTopToDocListerening);
    }

    /**
     * Receives the side list width in pixels, or 0 in grid mode, and whether the list is in
     * single-line mode.
     */
    public interface SingleLineChangeListener {
        void onSingleLineChanged(int videoWidth, boolean isSingleLine);
    }

    public void setOnVideoSingleLineChangeListener(SingleLineChangeListener listener) {
        singleLineListener = listener;
    }
}
