/*
 * Keeps one video tile (VideoStreamView) per user for a meeting room and shows the tiles in a
 * RecyclerView through VideoStreamAdapter with a flexbox layout manager. Tiles arrive either as
 * placeholders from the user list (addPlaceHolderView, addStreamView) or from remote streams
 * (addRemoteStream). Apart from clearStreams, each single addition or removal goes through
 * updateStreamView, which rejects a repeated stream id, re-sorts by join time, resizes the grid
 * for room type 1 and redraws the adapter. Remote streams that are not yet subscribed are
 * subscribed through CCAtlasClient, and SubscribeCallback later attaches the rendered view on the
 * UI thread, applies audio permissions and clears the loading flag. Per-user changes such as
 * permissions, camera angle and sound level find the tile by user id and mostly update just that
 * item. The adapter is created only by setTopViewRoomType, so that call has to come before any
 * method that uses the adapter.
 */
package com.bokecc.room.drag.view.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.VideoStreamJoinTimeComparator;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.meeting.flexboxlayout.CCFlexboxLayoutManager;
import com.bokecc.room.drag.view.meeting.flexboxlayout.FlexboxLayoutManager;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CCMeetingVideoLayoutView extends FrameLayout {
    /**
     * Read by each PatchProxy.proxy check below. When the check reports isSupported, the method
     * returns at once (with the proxied result where it has one) and does not run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite its name, resetTopVideoSize uses this as the tile width in dip and derives the
     * height from it at 16:9.
     */
    public static final int TOP_VIDEO_HEIGHT_DIP = 130;
    private final String TAG = "CCMeetingVideoLayoutView";
    protected Context context;
    protected RecyclerView recyclerView;
    /**
     * Ordered tile list that setItems hands to the adapter. Because it is copy-on-write, the loops
     * in this class walk a snapshot while other code adds or removes tiles. Changes run inside
     * synchronized methods or in SubscribeCallback's UI-thread code.
     */
    protected CopyOnWriteArrayList<VideoStreamView> videoStreamViews = new CopyOnWriteArrayList<>();
    /**
     * Subscribed remote streams keyed by stream id. addRemoteStream fills it, removeRemoteStream
     * prunes it, clearStreams empties it, and getAllSubscribeRemoteStream exposes it.
     */
    protected ConcurrentHashMap<String, SubscribeRemoteStream> allSubscribeRemoteStream
            = new ConcurrentHashMap<>();
    protected VideoStreamAdapter adapter;
    protected CCAtlasClient atlasClient = CCAtlasClient.getInstance();
    protected int displayMode;
    private boolean pipUpdate = false;
    private VideoStreamView pipView;
    private FrameLayout topFrameLayout;
    /**
     * Maps a dom id to a user id. SubscribeCallback looks this map up with a stream id and fires
     * SubStreamStateListener only when an entry exists. setDomHistoryHashMap can replace the map,
     * which is why putDomHistory and removeDomHistory check it for null.
     */
    private ConcurrentHashMap<String, String> domHistoryHashMap = new ConcurrentHashMap<>();
    private SubStreamStateListener subStreamStateListener;
    private PipTopVideoListener pipTopVideoListener;
    private VideoTopToDocListener videoTopToDocListener;
    /**
     * Fixed join time given to presenter tiles in place of their real join time, so
     * VideoStreamJoinTimeComparator sees the same key for each of them. Read as times, this value
     * is one second before improveJoinTime and one day before assistantJoinTime.
     */
    private String hostJoinTime = "2000-01-01 00.00.00";

    /*助教比主讲,讲师晚加入时间*/
    private String assistantJoinTime = "2000-01-02 00.00.00";

    /**
     * Used instead of hostJoinTime for a role-0 remote stream whose getHasImprove() is true (see
     * addRemoteStream). That tile therefore gets its own sort key, distinct from the plain
     * presenter one.
     */
    private String improveJoinTime = "2000-01-01 00.00.01";

    private boolean isMainVideo;
    /**
     * With the value 1, updateLayoutSize recomputes the grid after each add or remove; other
     * values keep a fixed tile size. It is changed only by setTopViewRoomType.
     */
    private int roomType = 1;
    /**
     * Both sizes are overwritten during construction, because initView ends by calling
     * resetTopVideoSize. The screen-based starting values last only until then.
     */
    private int topVideoHeight = Tools.getScreenWidth();
    private int topVideoWidth = Tools.getScreenHeight();
    // 订阅回调共用的锁
    private final Object subscribeLock = new Object();
    /**
     * Set only in refreshVideoViews and never cleared in this class, so the one-time sort there
     * runs at most once per view instance.
     */
    private volatile boolean hasSorted = false;

    /**
     * Each constructor ends in initView, which inflates the layout and sets the default tile size.
     * No adapter exists until setTopViewRoomType runs.
     */
    public CCMeetingVideoLayoutView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingVideoLayoutView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingVideoLayoutView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds a new adapter over videoStreamViews with the current roomType, tile size and
     * isMainVideo. setIsMainVideo therefore has to be called before this point to take effect.
     * Calling this again replaces both the adapter and the layout manager on the RecyclerView.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The adapter constructor takes height before width, the reverse of the field order used
        // in setTopVideoSize.
        adapter = new VideoStreamAdapter(context, roomType, topVideoHeight, topVideoWidth,
                isMainVideo);
        adapter.setItems(videoStreamViews);
        // A click on a tile is forwarded with its adapter position; nothing happens when no
        // pipTopVideoListener is set.
        adapter.setListener(new VideoStreamAdapter.VideoActionListener() {

            @Override
            public void onVideoChanged(VideoStreamView videoStreamView, int position) {
                if (PatchProxy.proxy(new Object[]{videoStreamView, new Integer(position)},
                        this, changeQuickRedirect, false, 2496,
                        new Class[]{VideoStreamView.class, Integer.TYPE},
                        void.class).isSupported) {
                    return;
                }
                if (pipTopVideoListener != null) {
                    pipTopVideoListener.onPipTopVideoClick(videoStreamView, position);
                }
            }
        });
        // Stable ids let the RecyclerView keep item views across the many notifyDataSetChanged
        // calls in this class.
        adapter.setHasStableIds(true);
        FlexboxLayoutManager flexboxLayoutManager = new CCFlexboxLayoutManager(context);
        flexboxLayoutManager.ad(0);
        flexboxLayoutManager.ae(1);
        flexboxLayoutManager.af(2);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses a grid from the tile count and hands the cell size to the adapter. One tile takes
     * the full area, 2–4 tiles a 2×2 grid, 5–9 a 3×3 grid, and more a 4×4 cell. Example: with a
     * usable area of 1920×1032 and 6 tiles, each cell is 640×344; with 3 tiles it is 960×516.
     * Nothing changes when the list is empty. The method needs the adapter to exist and needs an
     * Activity context.
     */
    private void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2487, new Class[0],
                void.class).isSupported) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;

        int screenW = Tools.getScreenWidth();
        // The usable height leaves out the status bar. context is cast to Activity here, so a
        // non-Activity context throws at this line.
        int screenH = Tools.getScreenHeight() - Tools.getStatusBar((Activity) context);
        // Orientation is only logged. The grid is always computed with the longer side as screenW,
        // whatever way the device is held.
        if (screenW < screenH) {
            //保证横屏模式下，screenW>screenH
            int temp = screenH;
            screenH = screenW;
            screenW = temp;
        }

        Tools.log("orientation : " + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏"
                : "竖屏") + "   screenW = " + screenW + "  screenH" + screenH);

        if (videoStreamViews != null && videoStreamViews.size() > 0) {
            int width = screenW;
            int height = screenH;
            // A single tile keeps the full height as well as the full width.
            if (videoStreamViews.size() == 1) {
                //一个流的情况
                width = screenW;
            } else if (videoStreamViews.size() <= 4) {
                //2*2
                width = screenW / 2;
                height = screenH / 2;
            } else if (videoStreamViews.size() <= 9) {
                //3*3
                width = screenW / 3;
                height = screenH / 3;
            } else {
                width = screenW / 4;
                height = screenH / 4;
            }
            topVideoWidth = width;
            topVideoHeight = height;
            // setItemSize takes height first, then width.
            adapter.setItemSize(topVideoHeight, topVideoWidth);
        }
    }

    /**
     * Applies one flag to a tile and then sends the adapter an update for that single item with
     * the same flag. Flags 0–4 change the stream's audio, video, draw, lock and setup-teacher
     * permissions, so they need getStream() to be non-null. Flags 8, 9, 10 and 12 change the
     * tile's display state. Any other flag, such as the 14 and 15 used elsewhere, only reaches
     * adapter.updateItem.
     */
    private void setStreamFlag(VideoStreamView videoStreamView, boolean state, int flag,
            int position) {
        if (PatchProxy.proxy(
                new Object[]{videoStreamView, new Byte(state ? (byte) 1 : (byte) 0),
                        new Integer(flag), new Integer(position)}, this, changeQuickRedirect,
                false, 2465,
                new Class[]{VideoStreamView.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE},
                void.class).isSupported) {
            return;
        }
        if (flag == 0) {
            videoStreamView.getStream().setAllowAudio(state);
        } else if (flag == 1) {
            videoStreamView.getStream().setAllowVideo(state);
        } else if (flag == 2) {
            videoStreamView.getStream().setAllowDraw(state);
        } else if (flag == 3) {
            videoStreamView.getStream().setLock(state);
        } else if (flag == 4) {
            videoStreamView.getStream().setSetupTeacher(state);
        } else if (flag == 8) {
            videoStreamView.setShowHandUp(state);
        } else if (flag == 9) {
            videoStreamView.setShowVideoLoading(state);
        } else if (flag == 10) {
            videoStreamView.setShowPlaceHolder(state);
            // When the placeholder is turned off, the tile gets a fresh render from setSubRender2
            // using the room mirror setting. A tile without a stream keeps its current texture.
            if (!state) {
                videoStreamView.setTexture(videoStreamView.getStream() == null
                        ? videoStreamView.getTexture()
                        : CCAtlasClient.getInstance()
                                .setSubRender2(context,
                                        videoStreamView.getStream().getRemoteStream(),
                                        1,
                                        atlasClient.getInteractBean()
                                                .isRoomMirror()));
            }
        } else if (flag == 12) {
            videoStreamView.setShowPipTip(state);
        }
        adapter.updateItem(position, videoStreamView, flag);
    }

    /**
     * Looks up the system status_bar_height dimension by name. It returns -1 when the resource is
     * not found, so callers must treat a negative value as unknown.
     */
    private int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this,
                changeQuickRedirect, false, 2488, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Gives the presenter's name to every tile whose remote stream has the improve flag, on both
     * the tile and its stream. addPlaceHolderView calls it when a presenter placeholder arrives.
     */
    private void setAssistName(String hostName) {
        if (PatchProxy.proxy(new Object[]{hostName}, this, changeQuickRedirect, false, 2484,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        int count = videoStreamViews.size();
        for (int i = 0; i < count; i++) {
            SubscribeRemoteStream stream = videoStreamViews.get(i).getStream();
            if (stream != null && stream.getRemoteStream().getHasImprove()) {
                videoStreamViews.get(i).setUserName(hostName);
                videoStreamViews.get(i).getStream().setUserName(hostName);
            }
        }
    }

    /**
     * Sets the local-video location on every tile whose user id matches. A null id on either side
     * skips the tile, and the adapter is not notified.
     */
    public void updateLocalVideoLocation(int location, VideoStreamView videoStreamView) {
        if (PatchProxy.proxy(new Object[]{new Integer(location), videoStreamView}, this,
                changeQuickRedirect, false, 2483,
                new Class[]{int.class, VideoStreamView.class}, void.class).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            if (videoStreamViews.get(i).getUserId() != null && videoStreamView.getUserId() != null) {
                if (videoStreamViews.get(i).getUserId().equals(videoStreamView.getUserId())) {
                    videoStreamViews.get(i).setLocalVideoLocation(location);
                }
            }
        }
    }

    /**
     * Works like updateLocalVideoLocation but matches on the remote stream's user id; it also
     * writes through setLocalVideoLocation.
     */
    public void updateRemoteVideoLocation(int location, SubscribeRemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{new Integer(location), remoteStream}, this,
                changeQuickRedirect, false, 2482,
                new Class[]{int.class, SubscribeRemoteStream.class}, void.class).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            if (videoStreamViews.get(i).getUserId() != null && remoteStream.getUserId() != null) {
                if (videoStreamViews.get(i).getUserId().equals(remoteStream.getUserId())) {
                    videoStreamViews.get(i).setLocalVideoLocation(location);
                }
            }
        }
    }

    /**
     * The single path for adding or removing one tile. position is clamped into 0..size, but it
     * only reaches the log text: additions are appended and then re-sorted, and removals go by
     * object. After either change the grid is resized for room type 1 and notifyDataSetChanged
     * runs. Any exception is caught and printed, so a failure leaves the list in whatever state it
     * had reached.
     */
    public synchronized void updateStreamView(VideoStreamView videoStreamView, int position,
            boolean add) {

        if (PatchProxy.proxy(
                new Object[]{videoStreamView, new Integer(position), new Byte(add ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 2486,
                new Class[]{VideoStreamView.class, Integer.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }

        try {
            String action;
            // A null tile is common here: removeRemoteStream passes null when no tile matched, and
            // this check ends the call quietly.
            if (videoStreamViews == null || videoStreamView == null) {
                return;
            }
            // Example: with 3 tiles and position 7, the loop stops at 3. A position of -1 from a
            // failed lookup becomes 0 below.
            while (position > videoStreamViews.size()) {
                position--;
            }
            if (position < 0) {
                position = 0;
            }
            if (add) {
                action = "添加流";
                boolean streamNeedAdd = true;
                // Duplicates are judged by stream id alone. If the incoming view has no stream
                // yet, or its user id is the local pusher id, the scan stops at the first element
                // and the view is appended without that check.
                for (VideoStreamView videoView : videoStreamViews) {
                    if (videoStreamView.getStream() == null) {
                        break;
                    }
                    if (videoStreamView.getUserId().equals(
                            CCAtlasClient.getInstance().getUserIdInPusher())) {
                        //never do add video self-----,
                        break;
                    } else {
                        if (videoStreamView.getStream() != null && videoView.getStream() != null) {
                            if (videoStreamView.getStream().getStreamId().equals(
                                    videoView.getStream().getStreamId())) {
                                streamNeedAdd = false;
                            }
                        }
                    }
                }
                // Returning here also skips the resize and the redraw, so a repeated stream leaves
                // the screen untouched.
                if (!streamNeedAdd) {
                    //检测已有列表,如有-不加入
                    return;
                }
                videoStreamViews.add(videoStreamView);
                // Sorting is skipped for the first tile and for tiles without a join time; those
                // keep their appended place until a later sort.
                if (videoStreamViews.size() > 1 && videoStreamView.getJoinTime() != null) {
                    sortViews();
                }
                action += videoStreamView.getJoinTime() + videoStreamView.getUserName()
                        + videoStreamView.getUserId();
            } else {
                // CopyOnWriteArrayList.remove matches with equals, so callers that pass their own
                // object depend on how VideoStreamView defines equality.
                videoStreamViews.remove(videoStreamView);
                action = "移除流" + position + videoStreamView.getUserName()
                        + videoStreamView.getUserId() + videoStreamViews.size();
            }
            Tools.log("notifyItemChanged", action);
            if (roomType == 1) {
                //多人视频小于等于4人时，大小为（屏幕宽度/2，（屏幕高度-->状态栏高度）/2）
                updateLayoutSize();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a single reading in a list so single and batch updates share one code path.
     */
    public void updateSoundLevel(CCStreamSoundLevelInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2492,
                new Class[]{CCStreamSoundLevelInfo.class}, void.class).isSupported) {
            return;
        }
        List<CCStreamSoundLevelInfo> infos = new ArrayList<>();
        infos.add(info);
        updateSoundLevels(infos);
    }

    /**
     * Stores the angle on the first tile whose user id equals position_id and refreshes only that
     * item, passing action through as the adapter flag. If nothing matches, nothing changes.
     */
    public synchronized void updateCameraAngle(String position_id, String angle, int action) {
        if (PatchProxy.proxy(new Object[]{position_id, angle, new Integer(action)}, this,
                changeQuickRedirect, false, 2466,
                new Class[]{String.class, String.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView videoStreamView = videoStreamViews.get(i);
            if (videoStreamView.getUserId() != null &&
                    videoStreamView.getUserId().equals(position_id)) {
                videoStreamView.setCameraAngle(angle);
                adapter.updateItem(i, videoStreamView, action);
                return;
            }
        }
    }

    /**
     * Finds the first tile for position_id and hands it, with its index, to setStreamFlag.
     * SubscribeCallback calls this with false and flag 9 to clear the loading indicator.
     */
    public synchronized void updateStreamSetting(String position_id, boolean state, int action) {
        if (PatchProxy.proxy(
                new Object[]{position_id, new Byte(state ? (byte) 1 : (byte) 0),
                        new Integer(action)}, this, changeQuickRedirect, false, 2464,
                new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView videoStreamView = videoStreamViews.get(i);
            if (videoStreamView.getUserId() != null &&
                    videoStreamView.getUserId().equals(position_id)) {
                setStreamFlag(videoStreamView, state, action, i);
                return;
            }
        }
    }

    /**
     * Unlike updateStreamSetting, this skips tiles that have no stream and applies only actions
     * 0–4 to the stream's permissions. Any other action still sends the item update for the first
     * matching tile.
     */
    public void setUserStreamSetting(String position_id, boolean state, boolean quit, int action) {
        if (PatchProxy.proxy(new Object[]{position_id, new Byte(state ? (byte) 1 : (byte) 0),
                new Byte(quit ? (byte) 1 : (byte) 0), new Integer(action)}, this,
                changeQuickRedirect, false, 2467,
                new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE},
                void.class).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView videoStreamView = videoStreamViews.get(i);
            if (videoStreamView.getUserId() == null
                    || !videoStreamView.getUserId().equals(position_id)
                    || videoStreamView.getStream() == null) {
                continue;
            }
            // For audio the update is dropped when nothing changes. The XOR is false when the
            // stored flag already equals state (for example allowed true and state true), so then
            // there is no toast and no item update.
            if (action == 0) {
                // 状态未变化时不处理
                if (videoStreamView.getStream() == null
                        || !(videoStreamView.getStream().isAllowAudio() ^ state)) {
                    return;
                }
                videoStreamView.getStream().setAllowAudio(state);

                // The mic toast shows only for the local user, only when not quitting, and never
                // when the local role is 4.
                if (atlasClient.getUserIdInPusher().equals(position_id) && !quit
                        && atlasClient.getRole() != 4) {
                    DragUtils.showToast(Tools.getString(state
                            ? R.string.cc_saas_teacher_open_mic
                            : R.string.cc_saas_teacher_close_mic));
                }
            } else if (action == 1) {
                videoStreamView.getStream().setAllowVideo(state);
            } else if (action == 2) {
                videoStreamView.getStream().setAllowDraw(state);
            } else if (action == 3) {
                videoStreamView.getStream().setLock(state);
            } else if (action == 4) {
                videoStreamView.getStream().setSetupTeacher(state);
            }
            adapter.updateItem(i, videoStreamView, action);
            return;
        }
    }

    /**
     * Drops pipView when it belongs to userId. When pipView is set, it must have a stream.
     */
    public void clearPipView(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 2485,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (pipView != null) {
            if (pipView.getStream().getUserId().equals(userId)) {
                pipView = null;
            }
        }
    }

    /**
     * Ignores a tile whose user id is already listed. Otherwise it fixes the join time for roles 0
     * and 4 (other roles keep what the caller set), hides the pip tip and appends the tile through
     * the synchronized updateStreamView.
     */
    public void addStreamView(VideoStreamView videoStreamView) {
        if (PatchProxy.proxy(new Object[]{videoStreamView}, this, changeQuickRedirect, false, 2473,
                new Class[]{VideoStreamView.class}, void.class).isSupported) {
            return;
        }
        String vID = null;
        for (VideoStreamView videoStreamViewTemp : videoStreamViews) {
            if (videoStreamViewTemp.getUserId().equals((videoStreamView.getUserId()))) {
                vID = videoStreamView.getUserId();
            }
        }
        if (vID != null) {
            return;
        }
        // These fixed times place presenters and assistants by role and not by when they actually
        // joined.
        if (videoStreamView.getRole() == 0) {//讲师固定时间，主讲
            videoStreamView.setJoinTime(hostJoinTime);
        } else if (videoStreamView.getRole() == 4) {//助教固定时间
            videoStreamView.setJoinTime(assistantJoinTime);
        }
        videoStreamView.setShowPipTip(false);
        videoStreamView.setAddViewGroup(true);
        updateStreamView(videoStreamView, videoStreamViews.size(), true);
    }

    /**
     * Adds a loading tile for a user before that user's stream arrives, at most once per user id.
     * A presenter also passes its name to improve-flagged tiles; presenters and assistants get
     * fixed join times, and other users are sorted by their own join time. addRemoteStream later
     * finds this tile by user id and attaches the stream to it.
     */
    public synchronized void addPlaceHolderView(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 2469,
                new Class[]{CCUser.class}, void.class).isSupported) {
            return;
        }
        String vID = null;
        for (VideoStreamView view : videoStreamViews) {
            if (view.getUserId() != null && view.getUserId().equals((user.getUserId()))) {
                vID = user.getUserId();
            }
        }
        if (vID != null) {
            return;
        }
        try {
            VideoStreamView videoStreamView = new VideoStreamView();
            if (user.getUserRole() == CCAtlasClient.PRESENTER) {//讲师固定时间，主讲
                setAssistName(user.getUserName());
                videoStreamView.setJoinTime(hostJoinTime);
            } else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {//助教固定时间
                videoStreamView.setJoinTime(assistantJoinTime);
            } else {
                videoStreamView.setJoinTime(user.getJoinTime());
            }
            videoStreamView.setUserName(user.getUserName());
            videoStreamView.setUserId(user.getUserId());
            videoStreamView.setRole(user.getUserRole());
            // The loading flag stays on until SubscribeCallback clears it with flag 9.
            videoStreamView.setShowVideoLoading(true);
            Tools.log("notifyItemChanged",
                    "麦序先来-添加流1V多" + "addPlaceHolderView" + videoStreamView.getUserName());
            updateStreamView(videoStreamView, videoStreamViews.size(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add video data in the stream view list by sort with join time
     */
    public synchronized void addRemoteStream(final SubscribeRemoteStream remoteStream,
            boolean lowStream) {
        if (PatchProxy.proxy(
                new Object[]{remoteStream, new Byte(lowStream ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2468,
                new Class[]{SubscribeRemoteStream.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        try {
            // The stream is recorded under its stream id before anything else, so
            // removeRemoteStream can still find it if a later step throws.
            allSubscribeRemoteStream.put(remoteStream.getRemoteStream().getStreamId(),
                    remoteStream);

            VideoStreamView currentVideoView = null;
            // Looks up the tile by user id and, on the way, marks every existing tile as added to
            // the view group.
            for (VideoStreamView videoStreamView : videoStreamViews) {
                videoStreamView.setAddViewGroup(true);
                if (videoStreamView.getUserId().equals(remoteStream.getUserId())) {
                    currentVideoView = videoStreamView;
                }
            }
            // No tile exists yet because the stream arrived before the user list did. A loading
            // tile is built with a role-based join time and appended; the stream is attached to
            // this same object just below.
            if (currentVideoView == null) {
                currentVideoView = new VideoStreamView();
                currentVideoView.setUserName(remoteStream.getUserName());
                currentVideoView.setUserId(remoteStream.getUserId());
                currentVideoView.setRole(remoteStream.getUserRole());
                currentVideoView.setShowVideoLoading(true);
                currentVideoView.setShowPipTip(false);
                if (currentVideoView.getRole() == 0) {//讲师固定时间，主讲
                    if (remoteStream.getRemoteStream().getHasImprove()) {
                        currentVideoView.setJoinTime(improveJoinTime);
                    } else {
                        currentVideoView.setJoinTime(hostJoinTime);
                    }
                } else if (currentVideoView.getRole() == 4) {//助教固定时间
                    currentVideoView.setJoinTime(assistantJoinTime);
                } else {
                    // Other roles take the join time that CCAtlasClient holds for the user, so
                    // where they land after sorting depends on that value.
                    currentVideoView.setJoinTime(
                            atlasClient.getUserJoinTime(remoteStream.getUserId()));
                }

                updateStreamView(currentVideoView, videoStreamViews.size(), true);
                Tools.log("notifyItemChanged", "流先来:"
                        + remoteStream.getRemoteStream().getHasImprove() + "-id-:"
                        + remoteStream.getRemoteStream().getStreamId());
            }
            // Type 1 and the stream are set on both new and existing tiles, so a placeholder from
            // addPlaceHolderView becomes a stream tile here.
            currentVideoView.setStream(remoteStream);
            currentVideoView.setType(1);
            currentVideoView.setShowPipTip(false);
            currentVideoView.setAddViewGroup(true);
            // Already subscribed: the subscription is reused. The render is rebuilt only when the
            // remote stream still has a surface view, the room-wide mute is applied, and the tile
            // then goes through updateStreamView's stream-id check.
            if (atlasClient.isSubscribeStream(
                    remoteStream.getRemoteStream())) {//已订阅过，重新设置流信息的view
                if (remoteStream.getRemoteStream().getSurfaceView() != null) {//未销毁view--video
                    VideoStreamView finalCurrentVideoView = currentVideoView;
                    currentVideoView.setTexture(CCAtlasClient.getInstance()
                            .setSubRender2(context,
                                    finalCurrentVideoView.getStream().getRemoteStream(),
                                    1,
                                    atlasClient.getInteractBean()
                                            .isRoomMirror()));
                }
                if (currentVideoView.getStream().getUserRole() != CCAtlasClient.PRESENTER
                        && atlasClient.getInteractBean() != null) {
                    // Only a room-wide mute is applied: when isAllAllowAudio() is false, the
                    // stream's audio becomes false; when it is true, the stream keeps its own
                    // flag.
                    if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                        currentVideoView.getStream().setAllowAudio(
                                atlasClient.getInteractBean().isAllAllowAudio());
                    }
                }
                int position = 0;
                if (currentVideoView.getStream().getUserRole() != CCAtlasClient.PRESENTER
                        && currentVideoView.getStream().getUserRole()
                        != 4) {
                    if (videoStreamViews == null) {
                        return;
                    }
                    position = videoStreamViews.size();
                }
                if (videoStreamViews == null || currentVideoView == null) {
                    return;
                }
                updateStreamView(currentVideoView, position, true);
                Tools.log("notifyItemChanged", "添加流addStreamView" + currentVideoView.getUserName());
                return;
            }
            // Not subscribed yet: the requested quality is recorded and the stream is subscribed
            // asynchronously. SubscribeCallback, bound to this tile, sets the texture and clears
            // loading when the subscription succeeds.
            remoteStream.setLowStream(lowStream);
            atlasClient.SubscribeStream2(context, remoteStream.getRemoteStream(),
                    1, atlasClient.getInteractBean().isRoomMirror(),
                    lowStream, new SubscribeCallback(currentVideoView));
        } catch (StreamException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the caller's tile by user id only for the log and the pip check; the removal itself
     * passes the caller's own object to updateStreamView. When nothing matches, position stays -1
     * (clamped to 0 later) and the pip view is cleared for that user.
     */
    public void removeLocalStream(VideoStreamView videoStreamView) {
        if (PatchProxy.proxy(new Object[]{videoStreamView}, this, changeQuickRedirect, false,
                2474, new Class[]{VideoStreamView.class}, void.class).isSupported) {
            return;
        }
        try {
            int position = -1;
            String action;
            VideoStreamView videoStreamView1 = null;
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    videoStreamView1 = videoStreamViews.get(i);
                    if (videoStreamView1.getUserId() == null ||
                            videoStreamView.getUserId() == null) {
                        continue;
                    }
                    if (videoStreamView1.getUserId().equals(videoStreamView.getUserId())) {
                        position = i;
                        break;
                    }
                }
            }
            // Without a match the loop leaves the last tile it checked in videoStreamView1, so
            // that value is discarded here.
            if (position == -1) {
                videoStreamView1 = null;
            }
            action = "先移除本地";
            if (videoStreamView1 == null) {
                clearPipView(videoStreamView.getUserId());
            }
            Tools.log("notifyItemChanged", action + position + videoStreamView.getUserName());
            updateStreamView(videoStreamView, position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a user's tile, found by user id. When the local client's role is 0, tiles whose own
     * role is 0 are kept; for any other local role every matching tile is removed. Nothing happens
     * when no tile matches.
     */
    public synchronized void removeUserView(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 2472,
                new Class[]{CCUser.class}, void.class).isSupported) {
            return;
        }
        try {
            VideoStreamView videoStreamView = null;
            int position = -1;
            String action;
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    videoStreamView = videoStreamViews.get(i);
                    if (videoStreamView.getUserId().equals(user.getUserId())) {
                        position = i;
                        break;
                    }
                }
            }
            // Without a match the loop leaves the last tile it checked in videoStreamView, so that
            // value is discarded here.
            if (position == -1) {
                videoStreamView = null;
            }

            if (videoStreamView == null) {
                return;
            }
            action = "先移除麦序";

            // Any local role other than 0 removes the tile without checking the tile's own role.
            if (CCAtlasClient.getInstance().getRole() != 0) {
                updateStreamView(videoStreamView, position, false);
                return;
            }

            if (videoStreamView.getRole() != 0) {
                updateStreamView(videoStreamView, position, false);
                Tools.log("notifyItemChanged", action + position + videoStreamView.getUserName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the stream id, then removes the tile whose stream belongs to the same user. If no
     * tile matches, clearPipView runs and updateStreamView returns at once on the null tile. The
     * stream is unsubscribed only when lowStream is true.
     */
    public synchronized void removeRemoteStream(final SubscribeRemoteStream remoteStream,
            boolean lowStream) {
        if (PatchProxy.proxy(
                new Object[]{remoteStream, new Byte(lowStream ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2470,
                new Class[]{SubscribeRemoteStream.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        try {
            // Iterating over a ConcurrentHashMap key set stays valid while entries are removed
            // inside the loop.
            for (String streamId : allSubscribeRemoteStream.keySet()) {
                if (streamId.equals(remoteStream.getRemoteStream().getStreamId())) {
                    allSubscribeRemoteStream.remove(streamId);
                }
            }
            VideoStreamView videoStreamView = null;
            int position = -1;
            String action;
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    videoStreamView = videoStreamViews.get(i);
                    // Placeholder tiles without a stream are skipped, so a user who has only a
                    // placeholder is not matched here.
                    if (videoStreamView == null || videoStreamView.getStream() == null
                            || remoteStream == null) {
                        continue;
                    }
                    if (videoStreamView.getStream().getUserId()
                            .equals(remoteStream.getUserId())) {
                        position = i;
                        break;
                    }
                }
            }
            // Without a match the loop leaves the last tile it checked in videoStreamView, so that
            // value is discarded here.
            if (position == -1) {
                videoStreamView = null;
            }
            action = "先移除远程流";
            if (videoStreamView == null) {
                clearPipView(remoteStream.getUserId());
            }
            if (videoStreamView != null) {
                Tools.log("notifyItemChanged", action + position + videoStreamView.getUserName()
                        + videoStreamView.getStream().getStreamId());
            }
            updateStreamView(videoStreamView, position, false);
            if (lowStream) {
                atlasClient.unSubscribeStream(remoteStream.getRemoteStream(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the client's user list, copies each user's permissions onto the matching tiles, and
     * redraws every item. It needs the adapter to exist.
     */
    public void refreshUserList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0],
                void.class).isSupported) {
            return;
        }

        ArrayList<CCUser> userList = CCAtlasClient.getInstance().getUserList();
        updateUserSettings(userList);
    }

    /**
     * Inflates the layout into this view and keeps the top frame and the RecyclerView. The context
     * stored here is later cast to Activity.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2459,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.cc_meeting_video_view_layout_h, this);
        this.context = context;
        topFrameLayout = (FrameLayout) findViewById(R.id.top_framelayout);
        recyclerView = (RecyclerView) findViewById(R.id.id_top_videos);
        resetTopVideoSize();
    }

    /**
     * Replaces an existing tile's subscription, for example when switching between low and normal
     * quality: it unsubscribes, then subscribes again with a new SubscribeCallback for the same
     * tile. Nothing happens when no tile has the stream's user id.
     */
    public void resubscribeStream(final SubscribeRemoteStream remoteStream, boolean lowStream) {
        if (PatchProxy.proxy(
                new Object[]{remoteStream, new Byte(lowStream ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2471,
                new Class[]{SubscribeRemoteStream.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        try {
            VideoStreamView finalCurrentVideoView = null;
            for (VideoStreamView videoStreamView : videoStreamViews) {
                videoStreamView.setAddViewGroup(true);
                if (videoStreamView.getUserId().equals(remoteStream.getUserId())) {
                    finalCurrentVideoView = videoStreamView;
                    break;
                }
            }
            if (finalCurrentVideoView != null) {
                atlasClient.unSubscribeStream(remoteStream.getRemoteStream(), null);
                remoteStream.setLowStream(lowStream);
                atlasClient.SubscribeStream2(context, remoteStream.getRemoteStream(),
                        1,
                        atlasClient.getInteractBean().isRoomMirror(), lowStream,
                        new SubscribeCallback(finalCurrentVideoView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: if 130 dip is 390 px, the height is 390*9/16 = 219 after integer division. The
     * adapter is not notified here.
     */
    public void resetTopVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2460, new Class[0],
                void.class).isSupported) {
            return;
        }
        topVideoWidth = Tools.dipToPixel(TOP_VIDEO_HEIGHT_DIP);
        topVideoHeight = topVideoWidth * 9 / 16;
    }

    /**
     * Empties the tile list and the stream map without notifying the adapter and without
     * unsubscribing any stream.
     */
    public void clearStreams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2475, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (videoStreamViews != null) {
            videoStreamViews.clear();
        }

        if (allSubscribeRemoteStream != null) {
            allSubscribeRemoteStream.clear();
        }
    }

    /**
     * Hides the tiles by giving the adapter an empty list, while videoStreamViews keeps its
     * content; showAdapterData restores it.
     */
    public void clearAdapterData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2477, new Class[0],
                void.class).isSupported) {
            return;
        }
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    public void showAdapterData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2478, new Class[0],
                void.class).isSupported) {
            return;
        }
        adapter.setItems(videoStreamViews);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts a copy with VideoStreamJoinTimeComparator and writes it back with clear and addAll;
     * readers that are iterating at that moment keep their snapshot. A comparator exception is
     * thrown before clear, so the list stays intact but unsorted. The caller has to notify the
     * adapter.
     */
    public synchronized void sortViews() {//按加入时间排序流
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2479, new Class[0],
                void.class).isSupported) {
            return;
        }
        try {
            List<VideoStreamView> arrayList = Arrays.asList(
                    videoStreamViews.toArray(new VideoStreamView[0]));
            Tools.log("notifyItemChanged", "流排序" + videoStreamViews.size());
            VideoStreamJoinTimeComparator videoStreamComparator =
                    new VideoStreamJoinTimeComparator();
            Tools.log("notifyItemChanged", "1V多" + videoStreamViews.size());
            Collections.sort(arrayList, videoStreamComparator);
            videoStreamViews.clear();
            videoStreamViews.addAll(arrayList);
        } catch (Exception e) {
            Tools.log("notifyItemChanged", "排序错误" + e.getMessage());
        }
    }

    /**
     * Sends flag 15 for every tile; it matches no branch in setStreamFlag, so only the adapter
     * sees it. After that, the first call only sorts and redraws. With fewer than two tiles it
     * returns before both steps and leaves hasSorted unset.
     */
    public void refreshVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (videoStreamViews.size() < 2) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            setStreamFlag(videoStreamViews.get(i), true, 15, i);
        }

        if (hasSorted) {
            return;
        }
        for (VideoStreamView view : videoStreamViews) {
            if (view.getJoinTime() == null) {
                view.getStream();
            }
        }
        hasSorted = true;
        if (hasSorted) {
            sortViews();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's changes affect what removeRemoteStream
     * finds.
     */
    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        return allSubscribeRemoteStream;
    }

    /**
     * Holds whichever size was set last by resetTopVideoSize, updateLayoutSize or setTopVideoSize.
     */
    public int getTopVideoHeight() {
        return topVideoHeight;
    }

    public int getVideoStreamViewsSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 2458, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return videoStreamViews.size();
    }

    /**
     * For each tile that has a stream, applies every matching reading and sends flag 14 for that
     * tile. A reading matches when its user id equals the remote stream's user id; if the stream
     * has no remote stream, a reading with a zero-length user id matches instead. Several matching
     * readings for one tile are applied in list order, so the last one wins.
     */
    public void updateSoundLevels(List<CCStreamSoundLevelInfo> soundLevels) {
        if (PatchProxy.proxy(new Object[]{soundLevels}, this, changeQuickRedirect, false, 2493,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (soundLevels == null || soundLevels.size() == 0) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView videoStreamView = videoStreamViews.get(i);
            if (videoStreamView.getStream() == null) {
                continue;
            }
            CCStream remoteStream = videoStreamView.getStream().getRemoteStream();
            for (CCStreamSoundLevelInfo sound : soundLevels) {
                String key = sound.getUserId();
                if (remoteStream == null ? key != null && sound.getUserId().length() == 0 :
                        key != null && key.equals(remoteStream.getUserid())) {
                    videoStreamView.setSoundLevel(sound.getSoundLevel());
                    setStreamFlag(videoStreamView, true, 14, i);
                }
            }
        }
    }

    /**
     * Adds or overwrites one entry. SubscribeCallback looks entries up by stream id, so only keys
     * that equal a stream id can trigger SubStreamStateListener.
     */
    public void putDomHistory(String domId, String userId) {
        if (PatchProxy.proxy(new Object[]{domId, userId}, this, changeQuickRedirect, false, 2480,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (domHistoryHashMap != null) {
            domHistoryHashMap.put(domId, userId);
        }
    }

    public void removeDomHistory(String domId) {
        if (PatchProxy.proxy(new Object[]{domId}, this, changeQuickRedirect, false, 2481,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (domHistoryHashMap != null) {
            domHistoryHashMap.remove(domId);
        }
    }

    /**
     * Colours the top frame layout, not this view itself.
     */
    public void setBackgroudColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 2489,
                new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        topFrameLayout.setBackgroundColor(color);
    }

    /**
     * Keeps the caller's map itself, so later changes on either side are shared.
     */
    public void setDomHistoryHashMap(
            ConcurrentHashMap<String, String> domHistoryHashMap) {
        this.domHistoryHashMap = domHistoryHashMap;
    }

    /**
     * Read when the adapter is built and by setTopViewRoomType, so it has to be set before
     * setTopViewRoomType is called.
     */
    public void setIsMainVideo(boolean isMainVideo) {
        this.isMainVideo = isMainVideo;
    }

    public void setOnPipTopVideoListerening(PipTopVideoListener listerening) {
        this.pipTopVideoListener = listerening;
    }

    public void setOnSubStreamStateListener(SubStreamStateListener subStreamStateListener) {
        this.subStreamStateListener = subStreamStateListener;
    }

    public void setOnVideoTopToDocListerening(VideoTopToDocListener videoTopToDocListener) {
        this.videoTopToDocListener = videoTopToDocListener;
    }

    public void setPipUpdate(boolean pipUpdate) {
        this.pipUpdate = pipUpdate;
    }

    /**
     * Does not change the RecyclerView's visibility. It swaps the adapter's items between an empty
     * list and the live list, and ignores values other than GONE, INVISIBLE and VISIBLE.
     */
    public void setRecyclerViewVisibility(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false,
                2476, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        if (visible == View.GONE || visible == View.INVISIBLE) {
            clearAdapterData();
        } else if (visible == View.VISIBLE) {
            showAdapterData();
        }
    }

    /**
     * Stores the room type and builds a fresh adapter. Room type 1 sizes the tiles from the grid,
     * but only when tiles exist; otherwise, unless this is the main video, the 130 dip 16:9
     * default is restored. Either way the adapter gets the current size and a full redraw.
     */
    public void setTopViewRoomType(int classType) {
        if (PatchProxy.proxy(new Object[]{new Integer(classType)}, this, changeQuickRedirect,
                false, 2461, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        this.roomType = classType;
        initAdapter();
        if (roomType == 1) {
            updateLayoutSize();
        } else {
            if (!isMainVideo) {
                resetTopVideoSize();
            }
        }
        // 调用一下adapter的itemSize
        if (adapter != null) {
            adapter.setItemSize(topVideoHeight, topVideoWidth);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Overrides the tile size. A later add or remove in room type 1, or another setTopViewRoomType
     * call, recomputes it. If the adapter does not exist yet, the values are only stored and are
     * used when it is built.
     */
    public void setTopVideoSize(int topVideoWidth, int topVideoHeight) {

        if (PatchProxy.proxy(
                new Object[]{new Integer(topVideoWidth), new Integer(topVideoHeight)}, this,
                changeQuickRedirect, false, 2462, new Class[]{Integer.TYPE, Integer.TYPE},
                void.class).isSupported) {
            return;
        }
        this.topVideoWidth = topVideoWidth;
        this.topVideoHeight = topVideoHeight;
        if (adapter != null) {
            adapter.setItemSize(topVideoHeight, topVideoWidth);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list returns without a redraw; an empty list still redraws after applyUserSettings
     * returns null.
     */
    private void updateUserSettings(ArrayList<CCUser> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 2494,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        if (users == null) {
            return;
        }
        applyUserSettings(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the audio, video, draw and setup-teacher permissions from each user to every tile
     * that has a stream and the same user id; the lock flag is not copied. It returns the live
     * list, or null for a null or empty input.
     */
    private CopyOnWriteArrayList<VideoStreamView> applyUserSettings(ArrayList<CCUser> users) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{users}, this,
                changeQuickRedirect, false, 2495, new Class[]{ArrayList.class},
                CopyOnWriteArrayList.class);
        if (proxyResult.isSupported) {
            return (CopyOnWriteArrayList<VideoStreamView>) proxyResult.result;
        }
        if (users == null || users.size() <= 0) {
            return null;
        }
        for (VideoStreamView videoStreamView : videoStreamViews) {
            for (CCUser user : users) {
                if (user.getUserId().equals(videoStreamView.getUserId())
                        && videoStreamView.getStream() != null) {
                    videoStreamView.getStream()
                            .setAllowAudio(user.getUserSetting().isAllowAudio());
                    videoStreamView.getStream()
                            .setAllowVideo(user.getUserSetting().isAllowVideo());
                    videoStreamView.getStream().setAllowDraw(user.getUserSetting().isAllowDraw());
                    videoStreamView.getStream()
                            .setSetupTeacher(user.getUserSetting().isSetupTeacher());
                }
            }
        }
        return videoStreamViews;
    }

    /**
     * Called from SubscribeCallback once a subscribed stream is shown, and only when
     * domHistoryHashMap holds an entry for that stream's id.
     */
    public interface SubStreamStateListener {
        void onSubStreamReady(SubscribeRemoteStream stream);
    }

    public interface VideoTopToDocListener {
        void onVideoTopToDoc(VideoStreamView videoStreamView);
    }

    /**
     * Receives tile clicks that the adapter forwards, together with the adapter position.
     */
    public interface PipTopVideoListener {
        void onPipTopVideoClick(VideoStreamView videoStreamView, int position);
    }

    /**
     * Bound to one tile when it is created, so a successful subscription writes into that tile
     * whatever stream it reports. Each success is moved to the UI thread through the Activity
     * context.
     */
    private final class SubscribeCallback implements CCAtlasCallBack {
        public ChangeQuickRedirect changeQuickRedirect;
        private VideoStreamView videoView;

        SubscribeCallback(VideoStreamView videoView) {
            this.videoView = videoView;
        }

        /**
         * Logs the message and shows it as a toast; the tile keeps its loading state.
         */
        @Override
        public void onFailure(final int code, final String msg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect,
                    false, 2498, new Class[]{Integer.TYPE, String.class}, void.class).isSupported) {
                return;
            }
            Tools.log("ADDVIDEOVIEW", "SubCallBack_fail:" + msg);
            DragUtils.showToast(msg);
        }

        @Override
        public void onSuccess(Object data) {
            // data is cast to CCStream, so the client must deliver that type to this callback.
            onSubscribeSuccess((CCStream) data);
        }

        public void onSubscribeSuccess(final CCStream stream) {
            if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 2497,
                    new Class[]{CCStream.class}, void.class).isSupported) {
                return;
            }
            // The lock only orders the posting of Runnables; the work itself runs later on the UI
            // thread, outside the lock.
            synchronized (subscribeLock) {
                Tools.log("ADDVIDEOVIEW", "3.SubCallBack_success:" + stream.getUserid());
                ((Activity) context).runOnUiThread(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2499,
                                new Class[0], void.class).isSupported) {
                            return;
                        }
                        if (stream != null) {
                            // A null stream leaves the texture as it was; the code below still
                            // reads videoView.getStream().
                            videoView.setTexture(stream.getView());
                        }
                        if (videoView.getStream().getUserRole() != CCAtlasClient.PRESENTER
                                && atlasClient.getInteractBean() != null) {
                            if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                                videoView.getStream().setAllowAudio(
                                        atlasClient.getInteractBean().isAllAllowAudio());
                            }
                        }
                        // For non-talkers the user list overrides the mute above: the two checks
                        // together set allowAudio to the matching user's own isAllowAudio. For
                        // example, a user who is allowed audio is unmuted even when the room-wide
                        // setting is muted.
                        if (videoView.getStream().getUserRole() != CCAtlasClient.TALKER
                                && atlasClient.getUserList() != null) {
                            for (CCUser user : atlasClient.getUserList()) {
                                if (videoView.getStream().getRemoteStream().getUserid()
                                        .equals(user.getUserId())
                                        && !user.getUserSetting().isAllowAudio()) {
                                    videoView.getStream().setAllowAudio(false);
                                }
                                if (videoView.getStream().getRemoteStream().getUserid()
                                        .equals(user.getUserId())
                                        && user.getUserSetting().isAllowAudio()) {
                                    videoView.getStream().setAllowAudio(true);
                                }
                            }
                        }
                        // position is used only in the log line below.
                        int position = 0;
                        if (videoView.getStream().getUserRole() != CCAtlasClient.PRESENTER
                                && videoView.getStream().getUserRole() != CCAtlasClient.ASSISTANT) {
                            if (videoStreamViews == null) {
                                return;
                            }
                            position = videoStreamViews.size();
                        }
                        if (videoStreamViews != null && videoView != null) {
                            Tools.log("ADDVIDEOVIEW",
                                    "4.notifyItemChanged:" + stream.getUserid() + ",views:"
                                            + videoStreamViews.size()
                                            + ",position:" + position);
                            // False with flag 9 clears the loading indicator through
                            // setStreamFlag, which finds the tile again by user id.
                            updateStreamSetting(videoView.getStream().getUserId(), false, 9);
                        }
                        if (subStreamStateListener != null
                                && domHistoryHashMap.get(stream.getStreamId()) != null) {
                            subStreamStateListener.onSubStreamReady(videoView.getStream());
                        }
                        // A talker's audio is paused as soon as its tile is ready when the
                        // interact bean's getTalkerOpenAudio() is 0.
                        if (videoView.getStream().getUserRole() == CCAtlasClient.TALKER
                                && atlasClient.getInteractBean() != null
                                && atlasClient.getInteractBean().getTalkerOpenAudio() == 0) {
                            atlasClient.pauseAudio(videoView.getStream().getRemoteStream(), null);
                        }
                    }
                });
            }

        }
    }
}
