/*
 * Keeps the strip of video tiles at the top of a classroom screen: an ordered list of
 * VideoStreamView items that a VideoAdapter draws inside a CenterRecyclerView, either as many
 * tiles (layoutType 0 or 4) or as two fixed slots (layoutType 1 or 2). In the many-tile layout,
 * users entering, local streams, subscribed remote streams and streams leaving all go through
 * addOrRemoveView, which skips a stream already shown, re-sorts the list and resizes the tiles; in
 * the two-slot layout the existing slots are filled or blanked in place. State callbacks find a
 * tile by user or stream ID and push a flag-tagged item update through updateStreamFlag. A remote
 * stream that is not yet subscribed is subscribed asynchronously, and SubscribeCallBack finishes
 * its tile on the UI thread. setLayout has to run before any method that uses videoAdapter,
 * because only setLayout creates it.
 */
package com.bokecc.room.drag.view.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.VideoStreamJoinTimeComparator;
import com.bokecc.room.drag.common.utils.VideoStreamRoleComparator;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
import com.bokecc.room.drag.view.widget.CenterRecyclerView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A FrameLayout that owns the tile list and its adapter; most public mutators are synchronized on
 * the instance, so list changes from different callback threads do not interleave with each other.
 */
public class CCTopView extends FrameLayout {
    /**
     * Redirect hook shared by all instances; every non-trivial method first asks PatchProxy.proxy
     * with it and returns at once, skipping its own body, when the result reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "CCTopView";
    /**
     * Tile size in pixels, handed to the VideoAdapter and used to size tiles in addOrRemoveView;
     * set to 47 by the constructors and then recomputed from the screen in init.
     */
    protected int topVideoHeight;

    /**
     * Receives the tile and its adapter position when the adapter raises a picture-in-picture
     * request; initAdapter forwards to it only if one is set.
     */
    public interface PipTopVideoListener {
        void onPipVideoClick(VideoStreamView view, int position);
    }

    /**
     * Told when an asynchronous subscription finishes, but only for streams whose ID has an entry
     * in domHistory.
     */
    public interface SubStreamStateListener {
        void onSubStreamReady(SubscribeRemoteStream stream);
    }

    public interface VideoToDocListener {
        void onVideoToDoc(VideoStreamView view);
    }

    /**
     * The ordered tile list; copy-on-write, so the many for-each loops here iterate a snapshot and
     * are not disturbed by concurrent add, remove or the clear-and-refill in sortVideos.
     */
    protected CopyOnWriteArrayList<VideoStreamView> videoStreamViews = new CopyOnWriteArrayList<>();
    /**
     * Subscribed remote streams keyed by remote stream ID; filled in addRemoteStream, emptied
     * entry by entry in removeRemoteStream and wholesale in clearViews.
     */
    protected ConcurrentHashMap<String, SubscribeRemoteStream> subscribeRemoteStreams = new ConcurrentHashMap<>();
    /**
     * Client singleton captured when the view is constructed and used for subscribe, unsubscribe,
     * pause and room settings.
     */
    protected CCAtlasClient atlasClient = CCAtlasClient.getInstance();
    protected int layoutType = 0; // 0、4：1V多，1、2：1V1
    protected CenterRecyclerView videoRecyclerView;
    protected VideoAdapter videoAdapter;
    /**
     * The inflating context; addOrRemoveView and SubscribeCallBack cast it to Activity, so the
     * view must be created with an Activity context.
     */
    protected Context context;
    /** 用户角色 */
    protected int role;
    /**
     * Set through setOnSubStreamStateListener; may stay null, and the callback checks for that.
     */
    private SubStreamStateListener subStreamStateListener;
    /** 顶部布局 */
    private FrameLayout topFrameLayout;
    private PipTopVideoListener pipTopVideoListener;
    private VideoAdapter.OnUpMaiListener adapterListener; //上下麦监听
    private boolean pipUpdate = false;
    /**
     * Stream ID to a recorded string; only its key presence is read here, as the gate for
     * onSubStreamReady. setDomHistoryHashMap can replace it with a map the caller keeps.
     */
    private ConcurrentHashMap<String, String> domHistory = new ConcurrentHashMap<>();
    /**
     * Fixed join times given to special roles so the join-time comparator receives fixed values;
     * as strings they order teacher "…00.00.00" before improve "…00.00.01" before presenter
     * "2000-01-02…".
     */
    private String teacherJoinTime = "2000-01-01 00.00.00";
    private String presenterJoinTime = "2000-01-02 00.00.00";
    private String improveJoinTime = "2000-01-01 00.00.01";
    /** 教师麦状态 */
    private boolean teacherGo = false;
    /** 教师流状态 */
    private int teacherMaiStatus = 0;
    /**
     * Chooses the tile aspect in addOrRemoveView (0 or 4 gives 4:3, anything else 16:9) and, when
     * 4, the meeting wording of the microphone toasts.
     */
    private int roomType;
    private VideoToDocListener videoToDocListener;
    /**
     * Only read and cleared in removePipView; when set, its stream must be non-null there.
     */
    private VideoStreamView pipStreamView;
    /**
     * Guards only the posting of the UI-thread runnable in SubscribeCallBack; the runnable itself
     * runs later, outside this lock.
     */
    private final Object lock = new Object();
    /**
     * Once true the one-time sort in refreshAllViews is skipped; nothing in this class sets it
     * back to false.
     */
    private volatile boolean sortDone = false;

    public CCTopView(@NonNull Context context) {
        super(context);
        // The value 47 is only a starting point; init calls computeTopVideoHeight, which
        // overwrites it unless the hook takes that call.
        topVideoHeight = 47;
        init(context);
    }

    public CCTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        topVideoHeight = 47;
        init(context);
    }

    public CCTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topVideoHeight = 47;
        init(context);
    }

    /**
     * 处理开关状态修改
     * flag：0 音频，1 视频，2 画笔，3 锁定，4 设为讲师，8 举手，9 加载中，10 占位图，12 画中画提示
     */
    private void updateStreamFlag(final VideoStreamView streamView,
                                  final boolean isFlag,
                                  final int flag,
                                  final int position) {
        // Applies one on/off flag to a tile's stream or display state, then asks the adapter to
        // redraw that position with the same flag, so the adapter can tell which part changed.
        if (PatchProxy.proxy(new Object[]{streamView, Byte.valueOf(isFlag ? (byte) 1 : (byte) 0), Integer.valueOf(flag), Integer.valueOf(position)}, this, changeQuickRedirect, false, 3517, new Class[]{VideoStreamView.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Flags 0 to 4 change the stream's permissions and need a non-null stream; 8, 9, 10 and 12
        // change only the tile. Flags with no branch, such as 14 from updateSoundLevels and 15
        // from refreshAllViews, change nothing here and only reach updateItem.
        if (flag == 0) {
            streamView.getStream().setAllowAudio(isFlag);
        } else if (flag == 1) {
            streamView.getStream().setAllowVideo(isFlag);
        } else if (flag == 2) {
        	streamView.getStream().setAllowDraw(isFlag);
        } else if (flag == 3) {
        	streamView.getStream().setLock(isFlag);
        } else if (flag == 4) {
            streamView.getStream().setSetupTeacher(isFlag);
        } else if (flag == 8) {
            streamView.setShowHandUp(isFlag);
        } else if (flag == 9) {
            streamView.setShowVideoLoading(isFlag);
        } else if (flag == 10) {
            streamView.setShowPlaceHolder(isFlag);
            // Hiding the placeholder rebinds the render texture, except for a type-0 tile in the
            // two-slot layout; a tile without a stream keeps its current texture. For example, a
            // two-slot remote tile, which addRemoteStream sets to type 1, gets a fresh
            // setSubRender2 texture.
            if (!isFlag && (layoutType != 1 && layoutType != 2 || streamView.getType() != 0)) {
                streamView.setTexture(
                        streamView.getStream() == null ? streamView.getTexture()
                        : CCAtlasClient.getInstance().setSubRender2(context,
                                streamView.getStream().getRemoteStream(), 1, atlasClient
                                        .getInteractBean().isRoomMirror()));

            }
        } else if (flag == 12) {
            streamView.setShowPipTip(isFlag);
        }
        // The position must be the tile's current index in videoStreamViews, which the callers
        // pass from their own search loops.
        videoAdapter.updateItem(position, streamView, flag);
    }

    /**
     * Copies the user's ID, role, name and object onto the tile; a null user leaves the tile
     * untouched, which is how SubscribeCallBack replays updateTeacherState with no user.
     */
    private void bindUser(CCUser user, VideoStreamView streamView) {
        if (PatchProxy.proxy(new Object[]{user, streamView}, this, changeQuickRedirect, false, 3548, new Class[]{CCUser.class, VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing here checks that the user matches the tile; callers choose the tile by role.
        if (user != null) {
            streamView.setUserId(user.getUserId());
            streamView.setRole(user.getUserRole());
            streamView.setCCUser(user);
            streamView.setUserName(user.getUserName());
        }
    }

    /**
     * Copies server-side permissions onto the matching tiles, then redraws the whole list; a null
     * list does neither.
     */
    private void refreshUsers(ArrayList<CCUser> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 3544, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (users != null) {
            // The list returned by syncUserSettings is not needed here; the tiles are changed in
            // place.
            syncUserSettings(users);
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nested scan over tiles and users: every tile whose user ID equals a user's ID and that has a
     * stream gets that user's audio, video, draw and teacher settings. Returns the live tile list,
     * or null for a null or empty user list; tiles without a stream are left as they are.
     */
    private CopyOnWriteArrayList<VideoStreamView> syncUserSettings(ArrayList<CCUser> users) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 3545, new Class[]{ArrayList.class}, CopyOnWriteArrayList.class);
        if (result.isSupported) {
            return (CopyOnWriteArrayList) result.result;
        } else if (users != null && users.size() > 0) {
            for (VideoStreamView view : videoStreamViews) {
                for (CCUser user : users) {
                    if (user.getUserId().equals(view.getUserId())
                            && view.getStream() != null) {
                        view.getStream().setAllowAudio(
                                user.getUserSetting().isAllowAudio());
                        view.getStream().setAllowVideo(
                                user.getUserSetting().isAllowVideo());
                        view.getStream().setAllowDraw(
                                user.getUserSetting().isAllowDraw());
                        view.getStream().setSetupTeacher(
                                user.getUserSetting().isSetupTeacher());
                    }
                }
            }
            // The same list object the view keeps, not a copy.
            return videoStreamViews;
        } else {
            return null;
        }
    }

    /**
     * 计算视频的高度
     */
    private void computeTopVideoHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the shorter screen side so the size is the same in portrait and landscape, e.g.
        // 1080×2340 gives 1080 × 0.16 = 172.8, cut to 172.
        int screenHeight = Tools.getScreenHeight();
        int screenWidth = Tools.getScreenWidth();
        int width = screenWidth < screenHeight ? screenWidth : screenHeight;
        topVideoHeight = (int) (width * 0.16F);
    }

    /**
     * Builds the adapter from the current layoutType and topVideoHeight and attaches it to the
     * recycler view; because it reads both, it runs from setLayout, after init has measured the
     * height.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoAdapter = new VideoAdapter(context, layoutType, topVideoHeight);
        // The adapter receives the tile list object itself; showVideos passes the same object
        // again after clearAdapterVideos has handed it an empty list.
        videoAdapter.setItems(videoStreamViews);
        // Pip requests from a tile are only forwarded; with no PipTopVideoListener set they are
        // dropped.
        videoAdapter.setPipListener(new VideoAdapter.OnPipRequestListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPipRequest(VideoStreamView view, int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3550, new Class[]{VideoStreamView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (pipTopVideoListener != null) {
                    pipTopVideoListener.onPipVideoClick(view, position);
                }
            }
        });


        // Only a listener given to setLayout is attached; a later setLayout call builds a new
        // adapter with the new listener.
        if (adapterListener != null) {
            videoAdapter.setUpMaiListener(adapterListener);
        }
        // Stable IDs tell the recycler view that item IDs persist across the frequent
        // notifyDataSetChanged calls.
        videoAdapter.setHasStableIds(true);
        // Layouts 0 and 4 use the scrolling multi-tile arrangement; every other value uses the
        // one-to-one arrangement.
        if (layoutType == 0 || layoutType == 4) {
            videoRecyclerView.useMultiVideoLayout();
        } else {
            videoRecyclerView.useOneToOneLayout();
        }
        videoRecyclerView.setPushRefreshEnable(false);
        videoRecyclerView.setPullRefreshEnable(false);
        // Pull and push refresh are disabled, and if either callback still fires it is completed
        // at once so the widget does not stay in a loading state.
        videoRecyclerView.setOnPullLoadMoreListener(new CenterRecyclerView.PullLoadMoreListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3551, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                videoRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3552, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                videoRecyclerView.setPullLoadMoreCompleted();
            }
        });
        // Assigning the adapter last means the recycler view first shows a fully configured
        // adapter.
        videoRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * 更新授权人名字
     */
    private void setAssistName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3536, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Renames every tile whose remote stream has the improve mark, both on the tile and on its
        // stream; called when a presenter user arrives so those tiles show that user's name.
        int size = videoStreamViews.size();
        for (int i = 0; i < size; i++) {
            SubscribeRemoteStream remoteStream = videoStreamViews.get(i).getStream();
            if (remoteStream != null
                    && remoteStream.getRemoteStream() != null
                    && remoteStream.getRemoteStream().getHasImprove()) {
                videoStreamViews.get(i).setUserName(name);
                videoStreamViews.get(i).getStream().setUserName(name);
            }
        }
    }

    /**
     * 更新本地视频
     */
    public void updateLocalVideoLocation(int type, VideoStreamView streamView) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), streamView}, this, changeQuickRedirect, false, 3535, new Class[]{Integer.TYPE, VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the location on every tile whose user ID equals the given view's; it does not
        // redraw. The given view must be non-null once any tile has a user ID.
        for (int i = 0; i < videoStreamViews.size(); i++) {
            if (videoStreamViews.get(i).getUserId() != null) {
                if (streamView.getUserId() != null) {
                    if (videoStreamViews.get(i).getUserId().equals(streamView.getUserId())) {
                        videoStreamViews.get(i).setLocalVideoLocation(type);
                    }
                }
            }
        }
    }

    /**
     * 设置布局类型
     */
    public void setLayout(int layoutType, VideoAdapter.OnUpMaiListener listener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(layoutType), listener}, this, changeQuickRedirect, false, 3513, new Class[]{Integer.TYPE, VideoAdapter.OnUpMaiListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores layout and role before initAdapter, which reads layoutType to pick the adapter
        // mode and the recycler arrangement.
        this.layoutType = layoutType;
        this.role = CCAtlasClient.getInstance().getRole();
        adapterListener = listener;
        // Every method that touches videoAdapter needs this call first; init alone leaves
        // videoAdapter null.
        initAdapter();
    }

    /**
     * 更新远程视频
     */
    public void updateRemoteVideoLocation(int type, SubscribeRemoteStream streamView) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), streamView}, this, changeQuickRedirect, false, 3534, new Class[]{Integer.TYPE, SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same matching as updateLocalVideoLocation, but the key is the subscribed stream's user
        // ID; the tile is found, its location changed, and no redraw happens.
        for (int i = 0; i < videoStreamViews.size(); i++) {
            if (videoStreamViews.get(i).getUserId() != null) {
                if (streamView.getUserId() != null) {
                    if (videoStreamViews.get(i).getUserId().equals(streamView.getUserId())) {
                        videoStreamViews.get(i).setLocalVideoLocation(type);
                    }
                }
            }
        }
    }

    /**
     * 添加或者移除视图
     */
    public synchronized void addOrRemoveView(VideoStreamView streamView, int position, boolean flag) {
        if (PatchProxy.proxy(new Object[]{streamView, Integer.valueOf(position), Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3538, new Class[]{VideoStreamView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Central add and remove for the tile list, followed by a full redraw and, in the
        // many-tile layouts, a new tile width. Null list or null tile does nothing; any exception
        // is printed and swallowed.
        try {
            if (this.videoStreamViews == null || streamView == null) {
                return;
            }
            // Pulls the position into 0..size, e.g. 5 with 3 tiles becomes 3 and -1 becomes 0. The
            // adjusted value only appears in the removal log; adding always appends and removing
            // goes by the object.
            int pos = position;
            if (position > videoStreamViews.size()) {
                while (position > videoStreamViews.size()) {
                    position--;
                }
                pos = position;
            }
            if (pos < 0) {
                pos = 0;
            }
            // Adding skips a tile whose stream ID already appears in the list. A tile without a
            // stream skips this check (the loop breaks), and so does a tile belonging to the local
            // pusher user.
            if (flag) {
                String s = null;
                for (VideoStreamView video : videoStreamViews) {
                    if (streamView.getStream() == null) {
                        break;
                    }
                    // The stream-ID comparison needs a non-null user ID and stream ID on the new
                    // tile; a failure there falls to the catch below, so nothing is added.
                    if (!streamView.getUserId().equals(CCAtlasClient
                            .getInstance()
                            .getUserIdInPusher()))
                        if (streamView.getStream() != null) {
                            if (video.getStream() != null) {
                                if (streamView.getStream().getStreamId().equals(video.getStream()
                                        .getStreamId())) {
                                    return;
                                }
                            }
                        }
                }

                // Appended first and then moved by sortVideos; a tile with no join time, or the
                // first tile, keeps its appended place.
                videoStreamViews.add(streamView);
                if (videoStreamViews.size() > 1 && streamView.getJoinTime() != null) {
                    sortVideos();
                }
                s = "添加流" + streamView.getJoinTime() +
                        streamView.getUserName() + streamView.getUserId();
                Tools.log("notifyItemChanged", s);
            } else {
                // Removal by object; a tile that is not in the list leaves it unchanged, but the
                // redraw and resize below still run.
                videoStreamViews.remove(streamView);
                Tools.log("notifyItemChanged", "移除流" + pos + streamView.getUserName() +
                        streamView.getUserId() + videoStreamViews.size());
            }
            // Every add or remove redraws the whole list rather than one item, so other positions
            // that shift after a sort are redrawn too.
            videoAdapter.notifyDataSetChanged();
            // Only the scrolling layouts resize tiles; the two-slot layouts keep the widths they
            // have.
            if (layoutType == 0 || layoutType == 4) {
                int size = videoStreamViews.size();

                // Tile width from the height: with topVideoHeight 172, roomType 0 or 4 gives
                // 172*4/3 = 229 and other room types give 172*16/9 = 305, in integer arithmetic.
                int height;
                if (roomType == 0 || roomType == 4) {
                    height = topVideoHeight * 4 / 3;
                } else {
                    height = topVideoHeight * 16 / 9;
                }
                //一屏可滑显示流最大数量 / 流要铺满屏幕宽度下的宽度
                int realWidth = DensityUtil.getRealHeight((Activity) context).x;
                // If all tiles fit at natural width they keep it; e.g. 3 tiles of 229 = 687 on a
                // 2340-pixel screen stay 229 wide.
                if (size * height < realWidth) {
                    videoRecyclerView.updateItemWidth(videoStreamViews.size(), height,
                            videoRecyclerView);
                } else {
                    // Otherwise the screen width is shared out: 12 tiles of 229 would need 2748,
                    // so each gets 2340 / 12 = 195. size is at least 1 here, because the first
                    // branch always holds for an empty list.
                    videoRecyclerView.updateItemWidth(videoStreamViews.size(), realWidth / size,
                            videoRecyclerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户直接进入教室
     */
    public synchronized void addUserView(CCUser user, boolean showPlaceholderView) {
        if (PatchProxy.proxy(new Object[]{user, Byte.valueOf(showPlaceholderView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3522, new Class[]{CCUser.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adds a tile for a user who has entered before any stream arrives; in the many-tile
        // layouts this is a new loading tile, in the two-slot layouts one of the fixed slots is
        // filled.
        if (layoutType != 1 && layoutType != 2) {
            //是否已经创建了该视图，避免重复创建
            String s = null;
            // A user who already has a view is left unchanged.
            for (VideoStreamView view : videoStreamViews) {
                if (view.getUserId() != null) {
                    if (view.getUserId().equals(user.getUserId())) {
                        s = user.getUserId();
                    }
                }
            }
            // Only the tile's presence is needed; s holds the user ID just as a found marker.
            if (s != null) {
                return;
            }
            //添加占位图
            try {
                // New tiles are given no stream, so addOrRemoveView skips its duplicate-stream
                // check and later, in addRemoteStream, the stream is attached to this same object.
                VideoStreamView giftStreamView = new VideoStreamView();
                // Presenter and assistant get the fixed early join times so the sort places them
                // consistently; a presenter arriving also renames improve-marked tiles through
                // setAssistName. Other users keep their real join time.
                if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                    setAssistName(user.getUserName());
                    giftStreamView.setJoinTime(teacherJoinTime);
                } else if (user.getUserRole() == CCAtlasClient.ASSISTANT) {
                    giftStreamView.setJoinTime(presenterJoinTime);
                } else {
                    giftStreamView.setJoinTime(user.getJoinTime());
                }
                giftStreamView.setUserName(user.getUserName());
                giftStreamView.setUserId(user.getUserId());
                giftStreamView.setRole(user.getUserRole());
                giftStreamView.setShowVideoLoading(true);
                Tools.log("notifyItemChanged", "麦序先来-添加流1V多addPlaceHolderView" +
                        giftStreamView.getUserName());
                addOrRemoveView(giftStreamView, videoStreamViews.size(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //创建完毕

        } else {
            // With both slots already present the matching slot is overwritten in place instead of
            // adding a tile; the user's role value is used directly as the slot index for the
            // presenter, and index 1 for everyone else.
            if (videoStreamViews.size() == 2) {
                if (user.getUserRole() == CCAtlasClient.PRESENTER) {
                    videoStreamViews.get(user.getUserRole()).setJoinTime(user.getJoinTime());
                    videoStreamViews.get(user.getUserRole()).setUserName(user.getUserName());
                    videoStreamViews.get(user.getUserRole()).setUserId(user.getUserId());
                    videoStreamViews.get(user.getUserRole()).setRole(user.getUserRole());
                    videoStreamViews.get(user.getUserRole()).setShowPlaceHolder(false);
                } else {
                    videoStreamViews.get(1).setJoinTime(user.getJoinTime());
                    videoStreamViews.get(1).setUserName(user.getUserName());
                    videoStreamViews.get(1).setUserId(user.getUserId());
                    videoStreamViews.get(1).setRole(user.getUserRole());
                    videoStreamViews.get(1).setShowPlaceHolder(showPlaceholderView);
                }
                // Turns the loading indicator on for the user now bound to the slot, found again
                // by user ID.
                updateUserState(user.getUserId(), true, 9);

            } else {
                //添加占位图
                try {
                    // Fewer than two slots: a placeholder tile is created, and addOrRemoveView
                    // appends it whatever position is passed.
                    VideoStreamView giftStreamView = new VideoStreamView();
                    giftStreamView.setRole(user.getUserRole());
                    giftStreamView.setJoinTime(user.getJoinTime());
                    giftStreamView.setUserName(user.getUserName());
                    giftStreamView.setUserId(user.getUserId());
                    giftStreamView.setShowPlaceHolder(true);
                    Tools.log("notifyItemChanged", "麦序先来-添加流1V1addPlaceHolderView" +
                            giftStreamView.getUserName());
                    addOrRemoveView(giftStreamView, user.getUserRole(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //创建完毕
            }
        }
    }

    /**
     * 更新声音音量
     */
    public void updateSoundLevel(CCStreamSoundLevelInfo dataArray) {
        if (PatchProxy.proxy(new Object[]{dataArray}, this, changeQuickRedirect, false, 3542, new Class[]{CCStreamSoundLevelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps a single reading in a one-item list so both entry points share the matching in
        // updateSoundLevels.
        List<CCStreamSoundLevelInfo> ccStreamSoundLevelInfoList = new ArrayList<>();
        ccStreamSoundLevelInfoList.add(dataArray);
        updateSoundLevels(ccStreamSoundLevelInfoList);
    }

    /**
     * 处理摄像头角度回调
     */
    public synchronized void updateCameraAngle(String userID, String streamID, int flag) {
        if (PatchProxy.proxy(new Object[]{userID, streamID, Integer.valueOf(flag)}, this, changeQuickRedirect, false, 3518, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first tile with this user ID is changed; the caller's flag is passed to the
        // adapter unchanged as the redraw hint.
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView streamView = videoStreamViews.get(i);
            if (streamView.getUserId() != null && streamView.getUserId().equals(userID)) {
                streamView.setCameraAngle(streamID);
                videoAdapter.updateItem(i, streamView, flag);
                break;
            }
        }
    }

    /**
     * 流状态修改
     *
     * @param remoteStreamID 流ID
     * @param isAllow        是否开关
     * @param type           开关类型
     */
    public synchronized void updateStreamState(String userID, String remoteStreamID,
                                               boolean isAllow, int type) {
        if (PatchProxy.proxy(new Object[]{userID, remoteStreamID, Byte.valueOf(isAllow ? (byte) 1 : (byte) 0), Integer.valueOf(type)}, this, changeQuickRedirect, false, 3516, new Class[]{String.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView streamView = videoStreamViews.get(i);
            // A tile matches by user ID or by its stream ID, but only tiles with a non-null user
            // ID are tested; the first match is updated and the scan stops.
            if (streamView.getUserId() != null && (streamView.getUserId().equals(userID) ||
                    streamView.getStream() != null && streamView.getStream()
                            .getStreamId().equals(remoteStreamID))) {
                updateStreamFlag(streamView, isAllow, type, i);
                break;
            }
        }
    }

    /**
     * 处理用户开关状态修改
     *
     * @param isAllow 是否开关
     * @param type    开关类型
     */
    public synchronized void updateUserState(String userID, boolean isAllow, int type) {
        if (PatchProxy.proxy(new Object[]{userID, Byte.valueOf(isAllow ? (byte) 1 : (byte) 0), Integer.valueOf(type)}, this, changeQuickRedirect, false, 3515, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same as updateStreamState, keyed only by user ID; e.g. updateUserState(id, false, 9)
        // hides the loading indicator on that user's first tile.
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView streamView = videoStreamViews.get(i);
            if (streamView.getUserId() != null && streamView.getUserId().equals(userID)) {
                updateStreamFlag(streamView, isAllow, type, i);
                break;
            }
        }
    }

    /**
     * 处理用户权限状态修改
     * @param userId     被修改的用户ID
     * @param allow      状态修改
     * @param isSelfCall 是否由自己触发
     * @param type       开关类型
     */
    public void updateUserPermission(String userId, boolean allow,
                                     boolean isSelfCall, int type) {
        if (PatchProxy.proxy(new Object[]{userId, Byte.valueOf(allow ? (byte) 1 : (byte) 0),
                Byte.valueOf(isSelfCall ? (byte) 1 : (byte) 0), Integer.valueOf(type)},
                this, changeQuickRedirect, false, 3519, new Class[]{String.class, Boolean.TYPE,
                        Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //根据对应userID寻找对应streamView
        for (int i = 0; i < videoStreamViews.size(); i++) {
            // Only tiles with both a user ID and a stream can change permission; the first such
            // tile for the user is updated and the scan stops.
            VideoStreamView streamView = videoStreamViews.get(i);
            if (streamView.getUserId() != null && streamView.getUserId().equals(userId)
                    && streamView.getStream() != null) {
                // Audio is changed only when the new value differs from the current one (the XOR);
                // an unchanged audio value returns without redrawing.
                if (type == 0) {
                    //判断是否要修改
                    if (streamView.getStream().isAllowAudio() ^ allow) {
                        streamView.getStream().setAllowAudio(allow);
                        // Shows a toast only when the target is the local pusher, the change was
                        // not made by that user, and the local role is not 4.
                        if (atlasClient.getUserIdInPusher().equals(userId)
                                && !isSelfCall && atlasClient.getRole() != 4) {

                            String msg = allow ?
                                    Tools.getString(R.string.cc_saas_teacher_open_mic) : Tools
                                    .getString(R
                                            .string.cc_saas_teacher_close_mic);
                            // Room type 4 swaps in the meeting-wording strings for the same open
                            // or close message.
                            if (roomType == 4) {
                                msg = allow ?
                                        Tools.getString(R.string
                                                .cc_saas_meeting_open_mic) : Tools.getString(R
                                                .string.cc_saas_meeting_close_mic);
                            }
                            DragUtils.showToast(msg);
                        }
                    } else {
                        //不用修改
                        return;
                    }

                } else if (type == 1) {
                    // Types 1 to 4 are written without comparing to the old value, so they always
                    // reach the redraw below.
                    streamView.getStream().setAllowVideo(allow);
                } else if (type == 2) {
					streamView.getStream().setAllowDraw(allow);
				} else if (type == 3) {
                	streamView.getStream().setLock(allow);
                } else if (type == 4) {
                    streamView.getStream().setSetupTeacher(allow);
                }

                //找到修改流对应的角标
                videoAdapter.updateItem(i, streamView, type);
                break;
            }

        }


    }

    /**
     * 处理老师上下麦回调
     */
    public void updateTeacherState(boolean presentGo, int teaherStreamStatus, CCUser ccUser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(presentGo ? (byte) 1 : (byte) 0), Integer.valueOf(teaherStreamStatus), ccUser}, this, changeQuickRedirect, false, 3547, new Class[]{Boolean.TYPE, Integer.TYPE, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so SubscribeCallBack can replay this call once the teacher's stream is
        // subscribed.
        this.teacherGo = presentGo;
        this.teacherMaiStatus = teaherStreamStatus;
        // The two branches differ only in how the stream error tip is chosen: here it depends on
        // teaherStreamStatus alone, while the subscribed-stream branch also needs a tile with a
        // remote stream.
        boolean presenterStreamSub = CCAtlasClient.getInstance().getInteractBean().getPresenter_stream_sub();
        // Role-0 tiles are bound to the user and updated; when presentGo is true or the room is
        // not live the scan stops at the first such tile, while in a live room it continues, so
        // every role-0 tile gets the same state.
        if (!presenterStreamSub) {
            for (VideoStreamView view : videoStreamViews) {
                if (view.getRole() == 0) {
                    bindUser(ccUser, view);
                    Tools.loge(TAG, " isTeacherGo = " + presentGo + " ,isRoomLive " +
                            "= " + CCAtlasClient.getInstance().isRoomLive() + "," + "teacherMaiStatus = " +
                            teaherStreamStatus);
                    // presentGo true is stored as teacherInClass false.
                    if (presentGo) {
                        view.setTeacherInClass(false);
                        break;
                    } else {
                        view.setTeacherInClass(true);
                        // Status 0 shows the stream error tip and any other value hides it.
                        if (CCAtlasClient.getInstance().isRoomLive()) {
                            view.setTeacherStartClass(true);
                            if (teaherStreamStatus == 0) {
                                view.setShowTeacherStreamErrorTip(true);
                            } else {
                                view.setShowTeacherStreamErrorTip(false);
                            }
                        } else {
                            view.setTeacherStartClass(false);
                            break;
                        }
                    }
                }
            }
        } else {
            // In this branch a role-0 tile without a remote stream always shows the error tip,
            // whatever teaherStreamStatus is.
            for (VideoStreamView view : videoStreamViews) {
                if (view.getRole() == 0) {
                    bindUser(ccUser, view);
                    if (presentGo) {
                        view.setTeacherInClass(false);
                        break;
                    } else {
                        view.setTeacherInClass(true);
                        if (CCAtlasClient.getInstance().isRoomLive()) {
                            view.setTeacherStartClass(true);
                            // A remote stream with non-zero status also hides the loading
                            // indicator and placeholder, so the video becomes visible.
                            if (view.getStream() != null &&
                                    view.getStream().getRemoteStream() != null) {
                                if (teaherStreamStatus == 0) {
                                    view.setShowTeacherStreamErrorTip(true);
                                } else {
                                    view.setShowTeacherStreamErrorTip(false);
                                    view.setShowVideoLoading(false);
                                    view.setShowPlaceHolder(false);
                                }
                            } else {
                                view.setShowTeacherStreamErrorTip(true);

                            }
                        } else {
                            view.setTeacherStartClass(false);
                            break;
                        }
                    }
                }
            }
        }
        // A full redraw runs even when no role-0 tile was found.
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 处理学生举手回调
     */
    public void updateStudentUpMai(boolean isShowStudentIdle) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShowStudentIdle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3546, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "showStudentCanUpMai ?" + " isShowStudentIdle = " + isShowStudentIdle +
                (videoStreamViews == null ? ",mVideoStreamViews == null" : ",mVideoStreamViews" +
                        ".size() == " + videoStreamViews.size()));
        // Only role-1 tiles change; the offer to go on mic is shown when both the caller's flag is
        // set and the room is live, and hidden otherwise. An empty list skips the redraw.
        if (videoStreamViews != null && videoStreamViews.size() != 0) {
            for (VideoStreamView view : videoStreamViews) {
                if (view.getRole() == 1) {
                    if (isShowStudentIdle && CCAtlasClient.getInstance().isRoomLive()) {
                        view.setShowUpMai(true);
                    } else {
                        view.setShowUpMai(false);
                    }
                }
            }
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新老师上课状态
     */
    public void updateTeacherStartClass(boolean isStart) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isStart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3549, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Changes only the first role-0 tile but still redraws the whole list, even when none was
        // found.
        for (VideoStreamView view : videoStreamViews) {
            if (view.getRole() == 0) {
                view.setTeacherStartClass(isStart);
                break;
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    public void removePipView(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3537, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forgets the picture-in-picture tile when it belongs to the given user.
        if (pipStreamView != null) {
            if (pipStreamView.getStream().getUserId().equals(userId)) {
                pipStreamView = null;
            }
        }
    }

    /**
     * 添加本地视频
     */
    public void addLocalVideo(VideoStreamView streamView) {
        if (PatchProxy.proxy(new Object[]{streamView}, this, changeQuickRedirect, false, 3525, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the local stream log before placing the tile.
        CCYktLogManager.createLocalStreamLog();
        // The two-slot layouts never add a tile for the local stream; slot 1 takes over its name,
        // ID, texture, type and stream, and with fewer than two slots the call does nothing.
        if (layoutType == 1 || layoutType == 2) {
            if (videoStreamViews.size() == 2) {
                videoStreamViews.get(1).setJoinTime(streamView.getJoinTime());
                videoStreamViews.get(1).setUserName(streamView.getUserName());
                videoStreamViews.get(1).setUserId(streamView.getUserId());
                videoStreamViews.get(1).setTexture(streamView.getTexture());
                videoStreamViews.get(1).setType(streamView.getType());
                videoStreamViews.get(1).setStream(streamView.getStream());
                videoStreamViews.get(1).setShowPlaceHolder(false);
                videoStreamViews.get(1).setShowPipTip(false);
                videoAdapter.notifyDataSetChanged();
                // Hiding the placeholder goes through flag 10, which for a tile of non-zero type
                // rebinds the texture from the stream.
                updateUserState(streamView.getUserId(), false, 10);

            }
            return;
        }
        //是否已经创建了该视图，避免重复创建
        String s = null;
        // In the many-tile layouts a user already shown is not added again; this loop calls equals
        // on each tile's user ID, so every tile needs a non-null one.
        for (VideoStreamView view : videoStreamViews) {
            if (view.getUserId().equals(streamView.getUserId())) {
                s = streamView.getUserId();
            }
        }
        if (s != null) {
            return;
        }
        //添加视频流
        if (streamView.getRole() == 0) {
            // Role 0 and role 4 get the fixed join times; other roles keep the join time the
            // caller set.
            streamView.setJoinTime(teacherJoinTime);
        } else if (streamView.getRole() == 4) {
            streamView.setJoinTime(presenterJoinTime);
        }

        // The local tile starts with no pip tip or raised hand and is appended, then placed by the
        // sort.
        streamView.setShowPipTip(false);
        streamView.setAddViewGroup(true);
        streamView.setShowHandUp(false);
        addOrRemoveView(streamView, videoStreamViews.size(), true);
    }

    /**
     * 以不显示占位图的方式更新用户视图
     */
    public synchronized void removeUser(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 3521, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // The user's placeholder leaves; a view that shows a stream leaves with its stream.
        for (VideoStreamView view : videoStreamViews) {
            // Only the user's tile without a stream leads to removeUserView; a tile that shows a
            // stream is left to the stream-removal path.
            if (user.getUserId().equals(view.getUserId()) && view.getStream() == null) {
                removeUserView(user);
                return;
            }
        }
    }

    /**
     * 移除本端视频
     */
    public void removeLocalVideo(VideoStreamView streamView) {
        if (PatchProxy.proxy(new Object[]{streamView}, this, changeQuickRedirect, false, 3526, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finds the local user's tile by user ID; a missing tile clears any picture-in-picture
        // record for that user instead.
        try {
            VideoStreamView remove = null;
            int position = -1;
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    VideoStreamView view = videoStreamViews.get(i);
                    if (view.getUserId() != null) {
                        if (streamView.getUserId() != null) {
                            if (view.getUserId().equals(streamView.getUserId())) {
                                remove = view;
                                position = i;
                                break;
                            }
                        }
                    }
                }
            }
            if (remove == null) {
                removePipView(streamView.getUserId());
            }
            // In the two-slot layouts the slot is kept: its name is blanked and its placeholder
            // shown again. Nothing happens if no slot matched.
            if (layoutType == 1 || layoutType == 2) {
                if (position > -1) {
                    videoStreamViews.get(position).setUserName("");
                    updateUserState(streamView.getUserId(), true, 10);
                }
                return;
            }

            Tools.log("notifyItemChanged", "先移除本地" + position + streamView.getUserName());
            // Removes the given view object; a position of -1 is pulled up to 0 by addOrRemoveView
            // and only appears in its log.
            addOrRemoveView(streamView, position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 流移除
     */
    public synchronized void removeUserView(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 3524, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finds the first tile with this user ID and does nothing if none matches; each tile needs
        // a non-null user ID here.
        try {
            VideoStreamView remove = null;
            int position = -1;
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    VideoStreamView view = videoStreamViews.get(i);
                    if (view.getUserId().equals(user.getUserId())) {
                        remove = view;
                        position = i;
                        break;
                    }
                }
            }
            if (remove == null) {
                return;
            }
            // Two-slot layouts keep the slot and show its placeholder instead of removing it.
            if (layoutType == 1 || layoutType == 2) {
                updateUserState(remove.getUserId(), true, 10);
                return;
            }

            // When the local role is 0, role-0 tiles are never removed here; any other local role
            // removes the tile whatever its role.
            if (CCAtlasClient.getInstance().getRole() != 0) {
                addOrRemoveView(remove, position, false);
            } else {
                if (remove.getRole() != 0) {
                    addOrRemoveView(remove, position, false);
                    Tools.log("notifyItemChanged", "先移除麦序" + position + remove.getUserName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除streamView时移除远程视频流
     */
    public synchronized void removeRemoteStream(SubscribeRemoteStream sub, boolean needUnsub) {
        if (PatchProxy.proxy(new Object[]{sub, Byte.valueOf(needUnsub ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3523, new Class[]{SubscribeRemoteStream.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Tools.log(TAG, "removeStreamView:" + (sub != null ? sub.getUserId() : "null"));
            VideoStreamView videoStreamView = null;
            int position = -1;
            // Drops every map entry whose key equals this stream's ID; removing during keySet
            // iteration is allowed for ConcurrentHashMap.
            for (String id : subscribeRemoteStreams.keySet()) {
                if (id.equals(sub.getRemoteStream().getStreamId())) {
                    subscribeRemoteStreams.remove(id);
                }
            }

            // The view is found through its stream's user ID; views without a stream are skipped.
            if (videoStreamViews.size() != 0) {
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    VideoStreamView streamView = videoStreamViews.get(i);
                    if (streamView.getStream() != null
                            && streamView.getStream().getUserId().equals(sub.getUserId())) {
                        videoStreamView = streamView;
                        position = i;
                        break;
                    }
                }
            }
            // No tile for this stream's user means only the picture-in-picture record is cleared;
            // the unsubscribe below still runs.
            if (videoStreamView == null) {
                removePipView(sub.getUserId());
            } else if (layoutType == 1 || layoutType == 2) {
                videoStreamViews.get(position).setUserName("");
                videoStreamViews.get(position).setLocalVideoLocation(0);

                updateUserState(videoStreamView.getUserId(), true, 10);
            } else {
                String tip = "";
                tip = tip + "先移除远程流" + position + videoStreamView.getUserName() +
                        videoStreamView.getStream().getStreamId();
                Tools.log(TAG, "removeStreamView：" + tip);
                addOrRemoveView(videoStreamView, position, false);
            }

            // Unsubscribing is left to the caller's choice, so a stream that is already gone on
            // the server side can be removed from the screen alone.
            if (needUnsub) {
                atlasClient.unSubscribeStream(sub.getRemoteStream(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新用户列表
     */
    public void refreshUserList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pulls the client's current user list, so permissions shown in tiles match it.
        refreshUsers(CCAtlasClient.getInstance().getUserList());
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3511, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates the layout into this view and finds the background frame and the tile recycler;
        // the adapter is not created here.
        LayoutInflater.from(context).inflate(R.layout.cc_top_view_layout_h, this);
        this.context = context;
        topFrameLayout = findViewById(R.id.top_framelayout);
        videoRecyclerView = findViewById(R.id.id_top_videos);
        // Measured here so the height is ready when setLayout builds the adapter.
        computeTopVideoHeight();
    }

    /**
     * 清除视频
     */
    public void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the data without redrawing; an adapter still holding this list shows the change
        // on its next redraw.
        if (videoStreamViews != null) {
            videoStreamViews.clear();
        }
        if (subscribeRemoteStreams != null) {
            subscribeRemoteStreams.clear();
        }
    }

    /** 清理Adapter容器 */
    public void clearAdapterVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is given a new empty list while videoStreamViews keeps its tiles, so
        // showVideos can restore them unchanged.
        videoAdapter.setItems(new ArrayList());
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 显示登录成功的视频
     */
    public void showVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reattaches the live tile list and redraws; pairs with clearAdapterVideos.
        videoAdapter.setItems(videoStreamViews);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Reorders videoStreamViews in place: by role in the two-slot layouts, by join time in layouts
     * 0 and 4. Errors are logged and the list is left as the catch finds it.
     */
    public synchronized void sortVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Sorts a copied array, since a CopyOnWriteArrayList cannot be sorted through its
            // iterator; Arrays.asList allows the set calls that Collections.sort needs.
            List span = Arrays.asList(videoStreamViews.toArray());
            Tools.log("notifyItemChanged", "流排序" + videoStreamViews.size());
            Comparator comparator;
            String tip = "";
            if (layoutType != 0 && layoutType != 4) {
                comparator = new VideoStreamRoleComparator();
                tip = tip + "1V1" + videoStreamViews.size();
            } else {
                comparator = new VideoStreamJoinTimeComparator();
                tip = tip + "1V多" + videoStreamViews.size();
            }
            Tools.log("notifyItemChanged", tip);
            Collections.sort(span, comparator);
            // Refilling rather than replacing keeps videoStreamViews pointing at the same list
            // object that was given to the adapter.
            videoStreamViews.clear();
            for (Object object : span) {
                videoStreamViews.add((VideoStreamView) object);
            }

        } catch (Exception e) {
            Tools.log("notifyItemChanged", "排序错误" + e.getMessage());
        }

    }

    /** 刷新各个角标的 item */
    public void refreshAllViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fewer than two tiles need neither the refresh nor the sort.
        if (videoStreamViews.size() < 2) {
            return;
        }
        // Flag 15 changes no state in updateStreamFlag, so this only asks the adapter to redraw
        // each position.
        for (int i = 0; i < videoStreamViews.size(); i++) {
            updateStreamFlag(videoStreamViews.get(i), true, 15, i);
        }
        // The one-time sort and full redraw below run only on the first call that gets this far.
        if (sortDone) {
            return;
        }
        for (VideoStreamView view : videoStreamViews) {
            if (view.getJoinTime() == null) {
                view.getStream();
            }
        }
        sortDone = true;
        if (sortDone) {
            sortVideos();
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live map itself, so changes made by the caller affect this view.
     */
    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        return subscribeRemoteStreams;
    }

    /**
     * The pixel size measured in init.
     */
    public int getTopVideoHeight() {
        return topVideoHeight;
    }

    /**
     * 处理音量大小回调
     */
    public void updateSoundLevels(List<CCStreamSoundLevelInfo> dataArray) {
        if (PatchProxy.proxy(new Object[]{dataArray}, this, changeQuickRedirect, false, 3543, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is ignored.
        if (dataArray == null || dataArray.size() == 0) {
            return;
        }
        VideoStreamView streamView;
        CCStream stream;
        for (int i = 0; i < videoStreamViews.size(); i++) {
            streamView = videoStreamViews.get(i);
            // Tiles without a stream never receive a level; when a tile has a remote stream, only
            // entries whose user ID equals that stream's user ID are applied.
            if (streamView.getStream() != null) {
                stream = streamView.getStream().getRemoteStream();
                for (CCStreamSoundLevelInfo data : dataArray) {
                    String userID = data.getUserId();
                    if (stream == null) {
                        if (userID == null) {
                            continue;
                        } else if (data.getUserId().length() != 0) {
                            continue;
                        }
                    } else if (userID == null || !userID.equals(stream.getUserid())) {
                        continue;
                    }
                    streamView.setSoundLevel(data.getSoundLevel());
                    // Each matching entry sets the level and redraws with flag 14, so with several
                    // matching entries the last one's level stays.
                    updateStreamFlag(streamView, true, 14, i);
                }
            }
        }

    }

    /**
     * Records a string for a stream ID; ConcurrentHashMap rejects null keys and values, so both
     * arguments must be non-null.
     */
    public void putDomHistory(String streamId, String domRoot) {
        if (PatchProxy.proxy(new Object[]{streamId, domRoot}, this, changeQuickRedirect, false, 3532, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (domHistory != null) {
            domHistory.put(streamId, domRoot);
        }
    }

    /**
     * 添加远程视频流
     *
     * @param streamView 远程视频流
     */
    public synchronized void addRemoteStream(SubscribeRemoteStream streamView) {
        if (PatchProxy.proxy(new Object[]{streamView}, this, changeQuickRedirect, false, 3520, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
            return;
        }
        int position = 0;
        try {
            Tools.log(TAG, "addStreamView:" + (streamView != null ? streamView.getUserId() :
                    "null"));
            // Registered before any tile work, so the stream is in the map even when no tile is
            // created for it below; a null argument throws before this and is not caught.
            subscribeRemoteStreams.put(streamView.getRemoteStream().getStreamId(), streamView);
            VideoStreamView streamview = null;

            //是否已经创建了占位图
            for (VideoStreamView view : videoStreamViews) {
                // Every tile scanned is marked as added to the view group, not just the one that
                // matches.
                view.setAddViewGroup(true);
                // The many-tile layouts match an existing tile by user ID, the two-slot layouts by
                // role; with several matches the last one wins.
                if ((layoutType == 4
                        || layoutType == 0) && view.getUserId().equals(streamView.getUserId())
                        || (layoutType == 1 || layoutType == 2)
                        && view.getRole() == streamView.getUserRole()) {
                    streamview = view;
                }
            }

            //未创建占位图
            if (streamview == null) {
                // A new tile is created for any stream in the many-tile layouts, but in the
                // two-slot layouts only for the presenter when presenter streams are subscribed;
                // otherwise an unmatched stream gets no tile and the method returns below.
                if (layoutType == 0
                        || layoutType == 4
                        || CCAtlasClient.getInstance().getInteractBean().getPresenter_stream_sub()
                                && streamView.getUserRole() == CCAtlasClient.PRESENTER) {
                    streamview = new VideoStreamView();
                    streamview.setUserName(streamView.getUserName());
                    streamview.setUserId(streamView.getUserId());
                    streamview.setRole(streamView.getUserRole());
                    streamview.setShowVideoLoading(true);
                    streamview.setShowPipTip(false);
                    streamview.setShowHandUp(false);
                    // Role 0 gets the improve time if its stream has the improve mark, else the
                    // teacher time; role 4 gets the presenter time; anyone else gets the client's
                    // recorded join time for that user.
                    streamview.setJoinTime(streamview.getRole() == 0 ? streamView.getRemoteStream()
                            .getHasImprove() ? improveJoinTime : teacherJoinTime : streamview
                            .getRole() == 4 ? presenterJoinTime : atlasClient
                            .getUserJoinTime(streamView.getUserId()));
                    // The tile enters the list before its stream is set, so addOrRemoveView's
                    // duplicate check is skipped; the setStream below changes the same object that
                    // is already in the list.
                    addOrRemoveView(streamview, videoStreamViews.size(),
                            true);
                    Tools.log("CCTopView", "notifyItemChanged 流先来:" +
                            streamView.getRemoteStream().getHasImprove()
                            + "-id-:" + streamView.getRemoteStream().getStreamId()
                            + "-role-:"
                            + streamView.getUserRole());
                }
            }
            if (streamview == null) {
                return;
            }
            // Type 1 marks the tile as showing a remote stream, which lets flag 10 rebind its
            // texture later in the two-slot layouts.
            streamview.setStream(streamView);
            streamview.setType(1);
            streamview.setShowPipTip(false);
            streamview.setAddViewGroup(true);

            //判断是否已经订阅远程流
            if (atlasClient.isSubscribeStream(streamView.getRemoteStream())) {
                // An already subscribed stream gets a texture only when it already has a surface
                // view.
                if (streamView.getRemoteStream().getSurfaceView() != null) {
                    streamview.setTexture(CCAtlasClient.getInstance().setSubRender2(context,
                            streamview.getStream().getRemoteStream(), 1, atlasClient.getInteractBean().isRoomMirror()));
                }
                // When the room does not allow audio for all, every non-presenter stream starts
                // with audio off.
                if (streamview.getStream().getUserRole() != CCAtlasClient.PRESENTER &&
                        atlasClient.getInteractBean() != null) {
                    if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                        streamview.getStream().setAllowAudio(atlasClient.getInteractBean().isAllAllowAudio());
                    }
                }

                // Presenter and assistant keep position 0 and others use the list end;
                // addOrRemoveView appends either way.
                if (streamview.getStream().getUserRole() != CCAtlasClient.PRESENTER
                        && streamview.getStream().getUserRole() != CCAtlasClient.ASSISTANT) {
                    if (videoStreamViews == null) {
                        return;
                    }
                    position = videoStreamViews.size();
                }
                if (this.videoStreamViews != null) {
                    // The tile is already in the list with this stream, so for a user other than
                    // the local pusher the duplicate check finds it by stream ID and returns
                    // without adding a second copy.
                    addOrRemoveView(streamview, position, true);
                    Tools.log("notifyItemChanged", "添加流addStreamView" + streamview.getUserName());
                }
            } else {
                // Streams not yet subscribed are subscribed asynchronously; SubscribeCallBack
                // finishes this same tile when the stream is ready.
                atlasClient.SubscribeStream2(context, streamView.getRemoteStream(), 1, atlasClient
                        .getInteractBean().isRoomMirror(), new SubscribeCallBack(streamview));
            }
        } catch (StreamException e) {
            // Only StreamException is caught; other runtime exceptions reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Removing the entry means a later subscription of this stream no longer notifies the
     * SubStreamStateListener.
     */
    public void removeDomHistory(String streamId) {
        if (PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 3533, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (domHistory != null) {
            domHistory.remove(streamId);
        }
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroudColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 3539, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Colors the inflated top frame, not this FrameLayout itself.
        topFrameLayout.setBackgroundColor(color);
    }

    /**
     * 设置以流ID为键的记录
     */
    public void setDomHistoryHashMap(ConcurrentHashMap<String, String> hashmap) {
        // Keeps the caller's map object, so entries either side adds are visible to both.
        this.domHistory = hashmap;
    }

    /**
     * Replaces any earlier listener; null turns pip forwarding off.
     */
    public void setOnPipTopVideoListerening(PipTopVideoListener mPipTopVideoListener) {
        this.pipTopVideoListener = mPipTopVideoListener;
    }

    /**
     * 远程流订阅状态监听
     */
    public void setOnSubStreamStateListener(SubStreamStateListener l) {
        // Replaces any earlier listener; null stops the ready notification.
        this.subStreamStateListener = l;
    }

    /** 视频区域投屏到文档监听 */
    public void setOnVideoTopToDocListerening(VideoToDocListener videoToDocListener) {
        this.videoToDocListener = videoToDocListener;
    }

    public void setPipUpdate(boolean pipUpdate) {
        this.pipUpdate = pipUpdate;
    }

    /**
     * 设置视频布局可见性
     */
    public void setRecyclerViewVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 3528, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hiding or making invisible empties the adapter, and VISIBLE restores the tiles; the
        // view's own visibility is not changed here.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            clearAdapterVideos();
        } else if (visibility == View.VISIBLE) {
            showVideos();
        }
    }

    /**
     * Read when tiles are resized and when the mic toast is chosen, so it must be set before those
     * events to take effect.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Finishes one tile after its asynchronous subscription; one instance is created per subscribe
     * call in addRemoteStream.
     */
    private final class SubscribeCallBack implements CCAtlasCallBack {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * The tile whose stream is being subscribed; its stream must be non-null, since the
         * success path reads it throughout.
         */
        private VideoStreamView RemoteStream;

        SubscribeCallBack(VideoStreamView RemoteStream) {
            this.RemoteStream = RemoteStream;
        }

        /**
         * The result object is cast to CCStream, so any other result type throws
         * ClassCastException.
         */
        @Override
        public void onSuccess(Object obj) {
            onStreamSubscribed((CCStream) obj);
        }

        /**
         * Moves all tile work to the UI thread, because it touches views and the adapter.
         */
        public void onStreamSubscribed(final CCStream ccStream) {
            if (PatchProxy.proxy(new Object[]{ccStream}, this, changeQuickRedirect, false, 3553, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
                return;
            }
            // The lock only serializes posting; several posted runnables may still run after one
            // another on the UI thread without it.
            synchronized (lock) {
                Tools.log("ADDVIDEOVIEW", "3.SubCallBack_success:" + ccStream.getUserid());
                ((Activity) context).runOnUiThread(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        int position;
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3555, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (ccStream != null) {
                            // Replaces the tile's texture with the subscribed stream's view.
                            RemoteStream.setTexture(ccStream.getView());
                        }
                        // Same global audio rule as for already subscribed streams in
                        // addRemoteStream: non-presenters start muted when the room does not allow
                        // audio for all.
                        if (RemoteStream.getStream().getUserRole() != CCAtlasClient.PRESENTER &&
                                atlasClient.getInteractBean() != null) {
                            if (!atlasClient.getInteractBean().isAllAllowAudio()) {
                                RemoteStream.getStream().setAllowAudio(atlasClient.getInteractBean().isAllAllowAudio());
                            }
                        }
                        // For non-talker roles the listed user's own setting then decides; the two
                        // checks together set audio to that user's isAllowAudio, so a user allowed
                        // audio is unmuted even after the global rule above.
                        if (!(RemoteStream.getStream().getUserRole() == CCAtlasClient.TALKER
                                || atlasClient.getUserList() == null)) {
                            for (CCUser ccUser : atlasClient.getUserList()) {
                                if (RemoteStream.getStream().getRemoteStream()
                                        .getUserid().equals(ccUser.getUserId())) {
                                    if (!ccUser.getUserSetting().isAllowAudio()) {
                                        RemoteStream.getStream().setAllowAudio(false);
                                    }
                                }
                                if (RemoteStream.getStream().getRemoteStream()
                                        .getUserid().equals(ccUser.getUserId())) {
                                    if (ccUser.getUserSetting().isAllowAudio()) {
                                        RemoteStream.getStream().setAllowAudio(true);
                                    }
                                }
                            }
                        }
                        // The position is only logged; the tile is already in the list from
                        // addRemoteStream.
                        if (RemoteStream.getStream().getUserRole() == CCAtlasClient.PRESENTER ||
                                RemoteStream.getStream().getUserRole() == CCAtlasClient.ASSISTANT) {
                            position = 0;
                        } else {
                            if (videoStreamViews == null) {
                                return;
                            }
                            position = videoStreamViews.size();
                        }
                        if (videoStreamViews != null) {
                            if (RemoteStream != null) {
                                Tools.log("ADDVIDEOVIEW", "4.notifyItemChanged:" + ccStream
                                        .getUserid() + ",views:" + videoStreamViews.size() +
                                        ",position:"
                                        + position + ",userRole = " + RemoteStream.getStream()
                                        .getUserRole());
                                // Hides the loading indicator on the tile now that video is
                                // available.
                                updateUserState(RemoteStream.getStream().getUserId(), false, 9);
                                // In the two-slot layouts the placeholder is hidden too, and
                                // because the tile has type 1 this goes through flag 10's texture
                                // rebind.
                                if (layoutType == 1 ||
                                        layoutType == 2) {
                                    updateUserState(RemoteStream.getStream().getUserId(), false, 10);
                                }
                            }
                        }
                        //回调远程流已就绪
                        if (subStreamStateListener != null && domHistory.get(ccStream.getStreamId
                                ()) != null) {
                            // Only streams registered with putDomHistory produce the ready
                            // notification.
                            subStreamStateListener.onSubStreamReady(RemoteStream.getStream());
                        }
                        // A talker's audio is paused right after subscribing when the room's
                        // talker-open-audio setting is 0.
                        if ((RemoteStream.getStream().getUserRole() == CCAtlasClient.TALKER && atlasClient
                                .getInteractBean() != null && atlasClient
                                .getInteractBean().getTalkerOpenAudio() == 0)) {
                            atlasClient.pauseAudio(RemoteStream.getStream()
                                    .getRemoteStream(), null);
                        }
                        // Replays the stored teacher state so the teacher tile updates now that
                        // its stream exists; the null user leaves its binding unchanged.
                        if (ccStream.getRole() == 0 && CCAtlasClient
                                .getInstance().getInteractBean().getPresenter_stream_sub()) {
                            updateTeacherState(teacherGo, teacherMaiStatus, null);
                        }
                    }
                });
            }
        }

        /**
         * A failed subscription only logs and shows the message; the tile keeps its loading state.
         */
        @Override
        public void onFailure(int errorCode, String msg) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), msg}, this, changeQuickRedirect, false, 3554, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log("ADDVIDEOVIEW", "SubCallBack_fail:" + msg);
            Tools.showToast(msg);
        }
    }
}
