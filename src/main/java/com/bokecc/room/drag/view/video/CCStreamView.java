/*
 * Shows a room's video streams in three zones that callers pick by an int code: draggable windows
 * on a canvas container, a grid list in a RecyclerView, and a picture-in-picture state that
 * attaches or detaches a stream on a window or list item that already exists. addStream,
 * layoutVideoStream and the remove methods route each stream by zone. Moving to the list zone
 * first turns every canvas window into a list item and takes it off the canvas. streamVideoViews
 * and subscribeRemoteStreams share stream-id keys and are filled and emptied together, while
 * videoStreamViews backs the adapter. setStreamViewRoomType creates the adapter and
 * setOriginalSize sets the base size, so both must run before streams are added; most methods
 * first ask PatchProxy.proxy and return its result when it reports the call as supported.
 */
package com.bokecc.room.drag.view.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.adapter.StreamVideoAdapter;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CCStreamView extends FrameLayout {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; the nested listeners and the
     * layout manager each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Canvas windows keyed by remote stream id. addStreamView fills it, removeStream in the main
     * zone empties entries, and turning the canvas into list items clears it.
     */
    protected ConcurrentHashMap<String, StreamVideoView> streamVideoViews;
    /**
     * Window created by layoutVideoStream in the main zone; each such call replaces it, and
     * removeVideoStream in the main zone sets it back to null.
     */
    private StreamVideoView streamVideoLocalView = null;

    /**
     * Subscribe data for each canvas window, under the same keys as streamVideoViews, so
     * getStreamVideoToVideoStreamViews can rebuild list items from it.
     */
    protected ConcurrentHashMap<String, SubscribeRemoteStream> subscribeRemoteStreams;
    /**
     * Every stream passed to addStream, whatever its zone; removeStream drops it by stream id and
     * clearAllStreams empties it.
     */
    protected ConcurrentHashMap<String, SubscribeRemoteStream> allSubscribeRemoteStream;
    /**
     * Items shown by streamAdapter. Converting the canvas replaces this list with a new one, so
     * each replacement is followed by streamAdapter.setItems to keep the adapter on the same list.
     */
    protected CopyOnWriteArrayList<VideoStreamView> videoStreamViews = new CopyOnWriteArrayList<>();//列表
    private RecyclerView streamListView;

    protected StreamVideoAdapter streamAdapter;

    /**
     * Local user's id from setSelfUser; when isSelfStream is true, a stream with this user id gets
     * the pip tip and no video texture.
     */
    protected String userId = null;//本地流
    private Context context;
    /**
     * Model of the stream attached to streamVideoLocalView; it is appended to the list when the
     * canvas is converted.
     */
    private VideoStreamView localStreamView = null;

    private FrameLayout streamContainer;

    /**
     * Zone codes passed in by callers as plain ints: 0 for the canvas, 1 for the list, 2 for
     * picture-in-picture.
     */
    private static final int ZONE_MAIN = 0;
    private static final int ZONE_LIST = 1;
    private static final int ZONE_PIP = 2;

    /**
     * Current container size. Ratios from callers are multiplied by these values to get pixels,
     * and setSizeChange swaps them between full-screen and base size.
     */
    protected int widthFrameLayout;
    protected int heightFrameLayout;
    /**
     * Factor scaleView applies to window bounds. With originalWidth 800 and a full-screen width of
     * 1600, entering gives 1600/800 = 2.0, and leaving gives 800/1600 = 0.5, so windows shrink
     * back.
     */
    protected double scale = 0d;

    /**
     * Base size from setOriginalSize, restored when full screen is left.
     */
    private int originalWidth;
    private int originalHeight;
    /**
     * Left margin applied to the layout params when full screen is left.
     */
    private int left;
    /**
     * Full-screen state from setSizeChange, passed to the adapter on each list update.
     */
    private boolean isFull;

    private boolean isSelfStream = false;
    private static final String TAG = "CCStreamView";
    protected int roomType;

    private int displayMode = ZONE_MAIN;

    /**
     * Aspect ratios setSizeChange uses to size the full-screen container for each roomType.
     */
    private double ratio16to9 = 16d / 9;
    private double ratio9to16 = 9d / 16;
    private double ratio4to3 = 4d / 3;
    private double ratio3to4 = 3d / 4;

    /**
     * Smallest size a window can be drag-scaled to: 160 x 90 dp converted to pixels.
     */
    private final int pipWidth = Tools.dipToPixel(160.0F);
    private final int pipHeight = Tools.dipToPixel(90.0F);

    /**
     * Each constructor ends in initView, so the maps and child views exist before any other call.
     */
    public CCStreamView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CCStreamView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCStreamView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 按当前缩放比例调整视频窗口的位置与大小
     */
    private void scaleView(StreamVideoView videoView) {
        if (PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 3506, new Class[]{StreamVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Multiplies the current bounds by scale and truncates to int: at scale 2.0, left 100 and
        // width 320 become 200 and 640.
        int left = (int) (videoView.getLeft() * scale);
        int top = (int) (videoView.getTop() * scale);

        int width = (int) (videoView.getWidth() * scale);
        int height = (int) (videoView.getHeight() * scale);

        videoView.updateLayoutPosition(left, top, width, height);
    }

    /**
     * Builds a vertical grid with count columns and scrolling turned off in both directions, so
     * every item has to fit in the visible area.
     */
    private StaggeredGridLayoutManager createStaggeredLayoutManager(int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 3501, new Class[]{Integer.TYPE}, StaggeredGridLayoutManager.class);
        if (result.isSupported) {
            return (StaggeredGridLayoutManager) result.result;
        }
        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        return staggeredLayoutManager;
    }

    /**
     * 在画布上创建可拖拽的流视频窗口
     */
    private StreamVideoView addStreamView(final SubscribeRemoteStream stream, int marginTop, int marginLeft, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stream, new Integer(marginTop), new Integer(marginLeft), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 3491, new Class[]{SubscribeRemoteStream.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, StreamVideoView.class);
        if (result.isSupported) {
            return (StreamVideoView) result.result;
        }
        final StreamVideoView streamView = new StreamVideoView(context);
        FrameLayout.LayoutParams lp = new LayoutParams(width, height);
        lp.topMargin = marginTop;
        lp.leftMargin = marginLeft;
        streamView.setLayoutParams(lp);
        // Background colour 0 is fully transparent.
        streamView.setBackgroundColor(0);
        streamContainer.addView(streamView);
        // Only roles 0 and 4 from CCAtlasClient get draggable windows; setViewClickable can change
        // this later for registered windows.
        if (CCAtlasClient.getInstance().getRole() == 0 || 4 == CCAtlasClient.getInstance().getRole()) {
            streamView.setDraggable(true);
        } else {
            streamView.setDraggable(false);
        }
        streamView.setMinSize(pipWidth, pipHeight);
        // Uses this view's current width and height, which stay 0 until this view has been laid
        // out.
        streamView.setParentSize(getWidth(), getHeight());
        streamView.setDragScaleListener(new CCDragScaleView.OnDragScaleListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDragScaleEnd() {

            }

            @Override
            public void onDragScale(int w, boolean isMax, int pipW, int pipH) {
                if (PatchProxy.proxy(new Object[]{new Integer(w), new Byte(isMax ? (byte) 1 : (byte) 0), new Integer(pipW), new Integer(pipH)}, this, changeQuickRedirect, false, 3509, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int left = streamView.getLeft();
                int top = streamView.getTop();

                if (streamView != null) {
                    streamView.updateBounds(left, top, pipW, pipH);
                }
            }
        });

        streamView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (streamContainer.getChildAt(streamContainer.getChildCount() - 1) == streamView) {
                    return;
                }
                streamContainer.removeView(streamView);
                streamContainer.addView(streamView);
            }
        });


        // A stream without a remote stream still gets a window in the container, but the window is
        // not put in the maps, so lookups by stream id never find it.
        if (stream.getRemoteStream() != null) {
            streamVideoViews.put(stream.getRemoteStream().getStreamId(), streamView);
            subscribeRemoteStreams.put(stream.getRemoteStream().getStreamId(), stream);
        }
        return streamView;
    }

    /**
     * Does nothing for a null list. Otherwise copies user settings onto the list items and redraws
     * the whole adapter if it exists.
     */
    private void refreshUserList(ArrayList<CCUser> mUserList) {
        if (PatchProxy.proxy(new Object[]{mUserList}, this, changeQuickRedirect, false, 3503, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mUserList != null) {
            applyUserSettings(mUserList);
            if (streamAdapter != null) {
                streamAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 更新列表中视频流的 语音 视频 画笔 设为老师 状态，以及摄像头角度
     */
    private CopyOnWriteArrayList<VideoStreamView> applyUserSettings(ArrayList<CCUser> userList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userList}, this, changeQuickRedirect, false, 3504, new Class[]{ArrayList.class}, CopyOnWriteArrayList.class);
        if (result.isSupported) {
            return (CopyOnWriteArrayList) result.result;
        }
        if (userList != null && userList.size() > 0) {
            for (final VideoStreamView one : videoStreamViews) {
                for (final CCUser user : userList) {
                    // user.getUserId() must not be null, because equals is called on it.
                    if (user.getUserId().equals(one.getUserId())) {
                        one.getStream().setAllowAudio(user.getUserSetting().isAllowAudio());
                        one.getStream().setAllowVideo(user.getUserSetting().isAllowVideo());
                        one.getStream().setAllowDraw(user.getUserSetting().isAllowDraw());
                        one.getStream().setSetupTeacher(user.getUserSetting().isSetupTeacher());
                        one.setCameraAngle(user.getUserSetting().getCameraAngle());
                    }
                }
            }
            return videoStreamViews;
        }
        return null;
    }

    /**
     * 流视频转化为视频列表
     */
    private CopyOnWriteArrayList<VideoStreamView> getStreamVideoToVideoStreamViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3497, new Class[0], CopyOnWriteArrayList.class);
        if (result.isSupported) {
            return (CopyOnWriteArrayList) result.result;
        }
        CopyOnWriteArrayList<VideoStreamView> videoStreams = new CopyOnWriteArrayList<>();
        // ConcurrentHashMap iterators are weakly consistent, so removing keys through removeStream
        // inside this loop does not throw.
        for (String str : streamVideoViews.keySet()) {
            VideoStreamView videoStreamView = new VideoStreamView();
            videoStreamView.setUserName(subscribeRemoteStreams.get(str).getUserName());
            videoStreamView.setUserId(subscribeRemoteStreams.get(str).getUserId());
            videoStreamView.setStream(subscribeRemoteStreams.get(str));
            if (isSelfStream && userId.equals(subscribeRemoteStreams.get(str).getUserId())) {
                videoStreamView.setHaveVideo(false);
            } else {
                videoStreamView.setTexture(CCAtlasClient.getInstance().setSubRender2(context, videoStreamView.getStream().getRemoteStream(), 1, CCAtlasClient.getInstance().getInteractBean().isRoomMirror()));
            }
            videoStreams.add(videoStreamView);
            // Every read of subscribeRemoteStreams for this key happens before this call, because
            // removeStream takes the key out of both maps.
            removeStream(subscribeRemoteStreams.get(str), 0);
        }
        if (localStreamView != null) {
            videoStreams.add(localStreamView);
            removeVideoStream(localStreamView, 0);
        }
        // Clears whatever is left, such as a key that removeStream did not match by its remote
        // stream id.
        streamVideoViews.clear();
        return videoStreams;
    }

    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Converts the canvas only when there is at least one canvas window or a main-zone model.
        if (streamVideoViews.size() > 0 || localStreamView != null) {
            videoStreamViews = getStreamVideoToVideoStreamViews();
            streamAdapter.setItems(videoStreamViews);
            for (int i = 0; i < videoStreamViews.size(); i++) {
                if (userId != null && userId.equals(videoStreamViews.get(i).getUserId())) {
                    VideoStreamView localView = videoStreamViews.get(i);
                }
            }

        }
    }

    /**
     * Checks the main-zone model first, then every list item; canvas windows in streamVideoViews
     * are not checked. userId must not be null. Any match returns true.
     */
    public boolean isUserInView(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3500, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (localStreamView != null && userId.equals(localStreamView.getUserId())) {
            return true;
        }

        boolean isInView = false;
        for (VideoStreamView one : videoStreamViews) {
            if (userId.equals(one.getUserId())) {
                isInView = true;
            }
        }

        return isInView;
    }


    /**
     * Synchronized so that adds and removes on the list and the choice of column count happen one
     * at a time. When pushView is true it inserts an item at a position based on role; otherwise
     * it removes the item. Either way it sets a new layout manager, then redraws the adapter.
     */
    public synchronized void updateVideoStreamList(VideoStreamView stream, int index, boolean pushView) {
        if (PatchProxy.proxy(new Object[]{stream, new Integer(index), new Byte(pushView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3494, new Class[]{VideoStreamView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null item returns at once; the remove paths rely on this when no matching item was
            // found.
            if (videoStreamViews == null || stream == null) {
                return;
            }

            // Clamps index into 0..size so add(index) is valid: index 7 with 5 items becomes 5,
            // and -1 becomes 0.
            while (index > videoStreamViews.size()) {
                index--;
            }

            if (index < 0) {
                index = 0;
            }

            // Three columns is the default, kept for 3 items and for 5 to 9 items.
            int columnCount = 3;
            if (pushView) {
                boolean has = false;
                // Skips an item whose stream id is already listed, except for the pusher's own
                // user id, which is never treated as a duplicate. The loop stops at once when the
                // new item has no stream. stream.getUserId() must not be null.
                for (VideoStreamView one : videoStreamViews) {
                    if (stream.getStream() == null) {
                        break;
                    }
                    if (!stream.getUserId().equals(CCAtlasClient.getInstance().getUserIdInPusher()) && stream.getStream() != null && one.getStream() != null && stream.getStream().getStreamId().equals(one.getStream().getStreamId())) {
                        has = true;
                        break;
                    }
                }
                if (has) {
                    return;
                }
                // The list holds at most 16 items; further adds are dropped.
                if (videoStreamViews.size() >= 16) {
                    return;
                }
                // A presenter without improvement always goes first. A presenter with improvement
                // goes first unless item 0 is already a presenter, in which case it goes second.
                if (stream.getStream() != null && stream.getStream().getUserRole() == CCAtlasClient.PRESENTER && stream.getStream().getRemoteStream() != null && !stream.getStream().getRemoteStream().getHasImprove()) { //老师
                    videoStreamViews.add(0, stream);
                } else if (stream.getStream() != null && stream.getStream().getUserRole() == CCAtlasClient.PRESENTER && stream.getStream().getRemoteStream() != null && stream.getStream().getRemoteStream().getHasImprove()) { //老师（画质增强）
                    if (videoStreamViews.size() == 0 || videoStreamViews.get(0).getStream().getUserRole() != CCAtlasClient.PRESENTER) {
                        videoStreamViews.add(0, stream);
                    } else {
                        videoStreamViews.add(1, stream);
                    }
                } else if (stream.getStream() != null && stream.getStream().getUserRole() == CCAtlasClient.ASSISTANT && stream.getStream().getRemoteStream() != null && !stream.getStream().getRemoteStream().getHasImprove()) { //meeting add position
                    // Assistant without improvement: with 0 or 1 items it goes to index 0; if item
                    // 1 is a presenter it goes to index 2; otherwise to index 1. Example: for
                    // [presenter, presenter, student] it goes to index 2.
                    if (videoStreamViews.size() <= 1 || videoStreamViews.get(1).getStream().getUserRole() != CCAtlasClient.PRESENTER) {
                        if (videoStreamViews.size() <= 1 || videoStreamViews.get(1).getStream().getUserRole() == CCAtlasClient.PRESENTER) {
                            videoStreamViews.add(0, stream);
                        } else {
                            videoStreamViews.add(1, stream);
                        }
                    } else {
                        videoStreamViews.add(2, stream);
                    }
                } else if (stream.getStream() != null && stream.getStream().getUserRole() == CCAtlasClient.ASSISTANT && stream.getStream().getRemoteStream() != null && stream.getStream().getRemoteStream().getHasImprove()) { //meeting add position
                    // Assistant with improvement: after an assistant at index 2 it goes to index
                    // 3. It goes to index 2 when item 1 is a presenter or an assistant and item 2
                    // is missing or not an assistant. It goes to index 1 when only item 0 has one
                    // of those roles. Otherwise it goes to index 0. Example: for [presenter,
                    // student] it goes to index 1.
                    if (videoStreamViews.size() > 2 && videoStreamViews.get(2).getStream().getUserRole() == CCAtlasClient.ASSISTANT) {
                        videoStreamViews.add(3, stream);
                    } else if (videoStreamViews.size() > 1 && (videoStreamViews.size() == 2 || videoStreamViews.get(2).getStream().getUserRole() != CCAtlasClient.ASSISTANT) && (videoStreamViews.get(1).getStream().getUserRole() == CCAtlasClient.PRESENTER || videoStreamViews.get(1).getStream().getUserRole() == CCAtlasClient.ASSISTANT)) {
                        videoStreamViews.add(2, stream);
                    } else if (videoStreamViews.size() > 1 && (videoStreamViews.get(1).getStream().getUserRole() != CCAtlasClient.PRESENTER && videoStreamViews.get(1).getStream().getUserRole() != CCAtlasClient.ASSISTANT) && (videoStreamViews.get(0).getStream().getUserRole() == CCAtlasClient.PRESENTER || videoStreamViews.get(0).getStream().getUserRole() == CCAtlasClient.ASSISTANT)) {
                        videoStreamViews.add(1, stream);
                    } else {
                        videoStreamViews.add(0, stream);
                    }
                } else {
                    // Any other role is inserted at the clamped index; callers that pass the list
                    // size append it at the end.
                    if (stream.getStream() != null) {
                        videoStreamViews.add(index, stream);
                    }
                }
                // Columns by item count: 1 item gives 1, 2 or 4 items give 2, more than 9 give 4,
                // and everything else keeps 3. So 5 items get 3 columns and 10 items get 4.
                if (videoStreamViews.size() == 1) {
                    columnCount = 1;
                } else if (videoStreamViews.size() == 2 || videoStreamViews.size() == 4) {
                    columnCount = 2;
                } else if (videoStreamViews.size() > 9) {
                    columnCount = 4;
                }
                // A new layout manager is set each time so the new column count takes effect.
                streamListView.setLayoutManager(createStaggeredLayoutManager(columnCount));
            } else {
                if (videoStreamViews.size() == 0) {
                    return;
                }
                // Removal uses equals on the item, so the index argument does not matter here.
                videoStreamViews.remove(stream);
                int size2 = videoStreamViews.size();
                // When the list becomes empty it is hidden and false is stored under the
                // STREAM_TYPE_16 preference key, which the add paths set to true.
                if (size2 == 0) {
                    streamListView.setVisibility(GONE);
                    SPUtil.getIntsance().put("STREAM_TYPE_16", false);
                }
                // Same column rule as adding, except that 0 items also give 1 column; for 5 to 9
                // items the last condition is false and 3 is kept.
                if (size2 == 1 || size2 == 0) {
                    columnCount = 1;
                } else if (size2 == 2 || size2 == 4) {
                    columnCount = 2;
                } else if (size2 != 3 && (size2 > 9 || size2 <= 4)) {
                    columnCount = size2 > 9 ? 4 : 1;
                }
                streamListView.setLayoutManager(createStaggeredLayoutManager(columnCount));
            }
            // streamAdapter stays null until setStreamViewRoomType runs; the NullPointerException
            // that would throw here is caught below, after the list has already changed.
            streamAdapter.enableFullScreen(isFull);
            streamAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception is printed and logged, not rethrown, so callers never see failures
            // from this method.
            e.printStackTrace();
            Tools.log(TAG, Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Sets both the current and the base size. Window sizes are ratios times these values, so a
     * window made before this call has size 0.
     */
    public void setOriginalSize(int originalWidth, int originalHeight) {
        this.widthFrameLayout = originalWidth;
        this.originalWidth = originalWidth;
        this.heightFrameLayout = originalHeight;
        this.originalHeight = originalHeight;
    }

    /**
     * 大小屏切换的时候，对视频宽高进行设置
     */
    public void applyLayoutParams(LayoutParams params, boolean resetScreen) {
        if (PatchProxy.proxy(new Object[]{params, new Byte(resetScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3505, new Class[]{LayoutParams.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setLayoutParams(params);

        for (String str : streamVideoViews.keySet()) {
            scaleView(streamVideoViews.get(str));
        }

        if (streamVideoLocalView != null) {
            scaleView(streamVideoLocalView);
        }

        for (int i = 0; i < videoStreamViews.size(); i++) {
            updateUserStatus(videoStreamViews.get(i).getUserId(), resetScreen, false, 11);
        }
    }

    /**
     * Places an existing model in a zone and records the zone in displayMode. Main: the ratios
     * become pixels, a new window is created and the model is attached to it. List: the canvas is
     * converted first, then the model is appended. Pip: the stream is attached to the main window
     * if one exists, otherwise the user's list item is marked as having video.
     */
    public void layoutVideoStream(VideoStreamView streamView, int zone, double topRatio, double leftRatio, double widthRatio, double heightRatio) {
        if (PatchProxy.proxy(new Object[]{streamView, new Integer(zone), new Double(topRatio), new Double(leftRatio), new Double(widthRatio), new Double(heightRatio)}, this, changeQuickRedirect, false, 3489, new Class[]{VideoStreamView.class, Integer.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        displayMode = zone;
        if (zone == ZONE_MAIN) {

            // Example: with a 1000 x 600 container and ratios top 0.1, left 0.2, width 0.5, height
            // 0.5, the window sits at top 60, left 200 and measures 500 x 300.
            int marginTop = (int) (heightFrameLayout * topRatio);
            int marginLeft = (int) (widthFrameLayout * leftRatio);
            int width = (int) (widthFrameLayout * widthRatio);
            int height = (int) (heightFrameLayout * heightRatio);

            if (streamListView.getVisibility() == View.VISIBLE) {
                streamListView.setVisibility(View.GONE);
            }
            // The model must carry a stream, because addStreamView reads its remote stream; if
            // that is null, the window is not registered in the maps.
            streamVideoLocalView = addStreamView(streamView.getStream(), marginTop, marginLeft, width, height);

            // Only the local user's own stream shows the pip overlay on its window.
            if (isSelfStream && streamView.getUserId().equals(userId)) {
                streamVideoLocalView.setPipVisibility(View.VISIBLE);
            } else {
                streamVideoLocalView.setPipVisibility(View.GONE);
            }
            streamVideoLocalView.attachStreamView(streamView);
            localStreamView = streamView;
        } else if (zone == ZONE_LIST) {
            SPUtil.getIntsance().put("STREAM_TYPE_16", true);
            if (streamListView.getVisibility() == GONE) {
                streamListView.setVisibility(VISIBLE);
            }
            // Canvas windows become list items before the new model is added, so they keep their
            // place ahead of it, subject to role ordering.
            if (streamVideoViews.size() > 0 || localStreamView != null) {
                videoStreamViews = getStreamVideoToVideoStreamViews();
                streamAdapter.setItems(videoStreamViews);
            }
            if (isSelfStream && userId.equals(streamView.getUserId())) {
                streamView.setShowPipTip(true);
            } else {
                streamView.setShowPipTip(false);
            }

            // Passing the current size as the index appends the item, unless role ordering picks
            // another position.
            updateVideoStreamList(streamView, videoStreamViews.size(), true);

        } else if (zone == ZONE_PIP) {

            if (streamVideoLocalView != null) {
                streamVideoLocalView.setPipVisibility(View.GONE);
                streamVideoLocalView.attachStreamView(streamView);
            } else {
                updateUserStatus(streamView.getUserId(), true, true, 10);
            }
        }
    }

    /**
     * Synchronized with addStream and updateVideoStreamList. Main: destroys the window whose key
     * equals the remote stream id and drops it from both maps. List: removes the last list item
     * with that remote stream id. Pip: detaches the stream from its window and shows the pip
     * overlay, or marks the user's list item as having no video.
     */
    public synchronized void removeStream(SubscribeRemoteStream stream, int zone) {
        if (PatchProxy.proxy(new Object[]{stream, new Integer(zone)}, this, changeQuickRedirect, false, 3488, new Class[]{SubscribeRemoteStream.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keyed by getStreamId, while the main and list paths match on the remote stream's id.
        allSubscribeRemoteStream.remove(stream.getStreamId());
        if (zone == ZONE_MAIN) {
            for (String key : streamVideoViews.keySet()) {
                // stream.getRemoteStream() must not be null on this path.
                if (stream.getRemoteStream().getStreamId().equals(key)) {
                    StreamVideoView videoView = streamVideoViews.get(key);
                    videoView.removeStreamView();
                    streamContainer.removeView(videoView);
                    streamVideoViews.remove(key);
                    subscribeRemoteStreams.remove(key);
                }
            }
        } else if (zone == ZONE_LIST) {
            int index = 0;
            VideoStreamView one = null;
            for (int i = 0; i < videoStreamViews.size(); i++) {
                if (videoStreamViews.get(i).getStream().getRemoteStream() != null && stream.getRemoteStream().getStreamId().equals(videoStreamViews.get(i).getStream().getRemoteStream().getStreamId())) {
                    one = videoStreamViews.get(i);
                    index = i;
                }
            }

            // When no list item matches, the hook is called and updateVideoStreamList then returns
            // at once because the item is null.
            if (one == null) {
                onUserStreamMissing(stream.getUserId());
            }
            updateVideoStreamList(one, index, false);
            if (videoStreamViews.size() == 0) {
                streamListView.setVisibility(GONE);
            }
        } else if (zone == ZONE_PIP) {
            // Keyed by getStreamId here, unlike the main path.
            StreamVideoView videoView = streamVideoViews.get(stream.getStreamId());
            if (videoView == null) {
                updateUserStatus(stream.getUserId(), false, true, 10);
            } else {
                videoView.setPipVisibility(View.VISIBLE);
                videoView.removeStreamView();
            }
        }
    }

    /**
     * Synchronized with removeStream and updateVideoStreamList. The pixel rectangle is computed
     * for every zone but only the main zone uses it. Every stream is recorded in
     * allSubscribeRemoteStream before the zone branch.
     */
    public synchronized void addStream(SubscribeRemoteStream stream, int zone, double topRatio, double leftRatio, double widthRatio, double heightRatio) {
        if (PatchProxy.proxy(new Object[]{stream, new Integer(zone), new Double(topRatio), new Double(leftRatio), new Double(widthRatio), new Double(heightRatio)}, this, changeQuickRedirect, false, 3487, new Class[]{SubscribeRemoteStream.class, Integer.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int marginTop = (int) (heightFrameLayout * topRatio);
        int marginLeft = (int) (widthFrameLayout * leftRatio);
        int width = (int) (widthFrameLayout * widthRatio);
        int height = (int) (heightFrameLayout * heightRatio);
        allSubscribeRemoteStream.put(stream.getStreamId(), stream);
        if (zone == ZONE_MAIN) {
            // The list is hidden only when it is visible and has no items, so a non-empty list
            // stays on screen next to the canvas.
            if (streamListView.getVisibility() == View.VISIBLE && videoStreamViews.size() == 0) {
                streamListView.setVisibility(View.GONE);
            }

            StreamVideoView videoView = null;
            // Reuses an existing window under the same stream id, so adding the same stream twice
            // to the main zone attaches it again instead of creating a second window.
            for (String key : streamVideoViews.keySet()) {
                if (stream.getStreamId().equals(key)) {
                    videoView = streamVideoViews.get(key);
                }
            }

            if (videoView == null) {
                videoView = addStreamView(stream, marginTop, marginLeft, width, height);
            }

            if (isSelfStream && userId.equals(stream.getUserId())) {
                videoView.setPipVisibility(View.VISIBLE);
            } else {
                videoView.setPipVisibility(View.GONE);
            }
            videoView.attachSubscribeStream(stream);
        } else if (zone == ZONE_LIST) {
            SPUtil.getIntsance().put("STREAM_TYPE_16", true);
            // A user who already has a list item is skipped, even if this is a different stream.
            boolean isExist = false;
            for (VideoStreamView videoView : videoStreamViews) {
                if (videoView.getUserId().equals(stream.getUserId())) {
                    isExist = true;
                }
            }
            if (isExist) {
                return;
            }

            if (streamListView.getVisibility() == GONE) {
                streamListView.setVisibility(VISIBLE);
            }

            if (streamVideoViews.size() > 0 || localStreamView != null) {
                videoStreamViews = getStreamVideoToVideoStreamViews();
                streamAdapter.setItems(videoStreamViews);
            }

            final VideoStreamView streamView = new VideoStreamView();
            streamView.setStream(stream);
            // The local user's own stream shows the pip tip and is marked as having no video, but
            // it still gets a render texture below; the canvas conversion skips the texture for
            // that case.
            if (isSelfStream && userId.equals(stream.getUserId())) {
                streamView.setShowPipTip(true);
                streamView.setHaveVideo(false);
            } else {
                streamView.setShowPipTip(false);
                streamView.setHaveVideo(true);
            }

            streamView.setUserName(stream.getUserName());
            streamView.setUserId(stream.getUserId());

            streamView.setTexture(CCAtlasClient.getInstance().setSubRender2(context, streamView.getStream().getRemoteStream(), 1, CCAtlasClient.getInstance().getInteractBean().isRoomMirror()));

            updateVideoStreamList(streamView, videoStreamViews.size(), true);
        } else if (zone == ZONE_PIP) {
            // With no canvas window for this stream id, the last list item of the same user gets a
            // new texture and is marked as having video; if the user has no list item, nothing
            // happens.
            StreamVideoView videoView = streamVideoViews.get(stream.getStreamId());
            if (videoView == null) {

                VideoStreamView one = null;
                for (int i = 0; i < videoStreamViews.size(); i++) {
                    if (stream.getUserId().equals(videoStreamViews.get(i).getUserId())) {
                        one = videoStreamViews.get(i);
                    }
                }
                if (one != null) {
                    one.setTexture(CCAtlasClient.getInstance().setSubRender2(context, one.getStream().getRemoteStream(), 1, CCAtlasClient.getInstance().getInteractBean().isRoomMirror()));
                    updateUserStatus(stream.getUserId(), true, true, 10);
                }
            } else {
                videoView.setPipVisibility(View.GONE);
                videoView.attachSubscribeStream(stream);
                // A View can have only one parent, and addView throws if it already has one, so
                // the window is detached first; re-adding it makes it the topmost child.
                ViewGroup vp = (ViewGroup) videoView.getParent();
                if (vp != null) {
                    vp.removeView(videoView);
                }
                streamContainer.addView(videoView);
            }
        }
    }

    /**
     * 摄像头角度刷新
     */
    public synchronized void updateCameraAngle(String userId, String resource, int type) {
        if (PatchProxy.proxy(new Object[]{userId, resource, new Integer(type)}, this, changeQuickRedirect, false, 3493, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView streamView = videoStreamViews.get(i);
            if (streamView.getUserId() != null && streamView.getUserId().equals(userId)) {
                streamView.setCameraAngle(resource);
                streamAdapter.updateItem(i, streamView, type);
                break;
            }
        }
    }


    /**
     * 刷新流视频状态
     */
    public void updateUserStatus(String userId, boolean value, boolean pushView, int type) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(value ? (byte) 1 : (byte) 0), new Byte(pushView ? (byte) 1 : (byte) 0), new Integer(type)}, this, changeQuickRedirect, false, 3492, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < videoStreamViews.size(); i++) {
            VideoStreamView videoStreamView = videoStreamViews.get(i);
            if (videoStreamView.getUserId() == null) {
                return;
            }
            if (videoStreamView.getUserId().equals(userId)) {
                if (type == 0) {//keepMic
                    if (videoStreamView.getStream() == null) {
                        return;
                    }
                    // XOR is true only when the stored flag differs from value, so an unchanged
                    // mic state returns without a redraw or toast.
                    if (!(videoStreamView.getStream().isAllowAudio() ^ value)) {
                        return;
                    }
                    videoStreamView.getStream().setAllowAudio(value);
                    // The toast appears only for the pusher's own user and only when pushView is
                    // false; roomType 4 uses the meeting strings and every other room uses the
                    // teacher strings.
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(userId) && !pushView) {
                        DragUtils.showToast(Tools.getString(roomType != 4
                                ? (value ? R.string.cc_saas_teacher_open_mic : R.string.cc_saas_teacher_close_mic)
                                : (value ? R.string.cc_saas_meeting_open_mic : R.string.cc_saas_meeting_close_mic)));
                    }
                } else if (type == 1) {//keepCamera
                    videoStreamView.getStream().setAllowVideo(value);
                } else if (type == 2) {//keepBoard
                    videoStreamView.getStream().setAllowDraw(value);
                } else if (type == 3) {//lock
                    videoStreamView.getStream().setLock(value);
                } else if (type == 4) {//setupTeacher
                    videoStreamView.getStream().setSetupTeacher(value);
                } else if (type == 9) {//pip tip
                    videoStreamView.setShowPipTip(value);
                } else if (type == 10) {//Native user camera view status
                    // The pip tip follows isSelfStream, not the value argument, for whichever user
                    // matched.
                    videoStreamView.setShowPipTip(isSelfStream);
                    videoStreamView.setHaveVideo(value);
                } else if (type == 11) {//Full screen
                    videoStreamView.setFull(value);
                }
                streamAdapter.updateItem(i, videoStreamView, type);
                return;
            }
        }
    }

    /**
     * The userId checks elsewhere read userId only when selfStream is true, so passing true with a
     * null id would throw there.
     */
    public void setSelfUser(boolean selfStream, String userId) {
        isSelfStream = selfStream;
        this.userId = userId;
    }

    /**
     * Called by removeStream and removeVideoStream when a list removal finds no matching item; it
     * does nothing here and can be overridden.
     */
    public void onUserStreamMissing(String userId) {

    }

    /**
     * Main: ignores the argument and tears down whatever main window exists, clearing both main
     * references. List: calls the hook when the item is not listed, then removes it. Pip: shows
     * the overlay on the main window and detaches its stream, or marks the list item as having no
     * video.
     */
    public void removeVideoStream(VideoStreamView stream, int zone) {
        if (PatchProxy.proxy(new Object[]{stream, new Integer(zone)}, this, changeQuickRedirect, false, 3490, new Class[]{VideoStreamView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (stream == null) {
            return;
        }
        if (zone == ZONE_MAIN) {
            if (streamVideoLocalView == null) {
                return;
            }
            streamVideoLocalView.removeStreamView();
            streamContainer.removeView(streamVideoLocalView);
            streamVideoLocalView = null;
            localStreamView = null;

        } else if (zone == ZONE_LIST) {
            int index = videoStreamViews.indexOf(stream);
            if (index < 0) {
                if (stream.getStream() != null) {
                    onUserStreamMissing(stream.getStream().getUserId());
                }
            }
            updateVideoStreamList(stream, index, false);
        } else if (zone == ZONE_PIP) {
            if (streamVideoLocalView == null) {
                updateUserStatus(stream.getUserId(), false, true, 10);
            } else {
                streamVideoLocalView.setPipVisibility(View.VISIBLE);
                streamVideoLocalView.removeStreamView();
            }
        }
    }

    /**
     * Refreshes user info on every canvas window and on the main window, then copies the client's
     * current user settings onto the list items.
     */
    public void refreshStreams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<String, StreamVideoView> entry : streamVideoViews.entrySet()) {
            StreamVideoView videoView = entry.getValue();
            videoView.updateUserInfo();
        }
        if (streamVideoLocalView != null) {
            streamVideoLocalView.updateUserInfo();
        }

        refreshUserList(CCAtlasClient.getInstance().getUserList());
    }

    /**
     * Inflates the layout into this view and creates the three maps; the adapter is created later
     * by setStreamViewRoomType.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3485, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.cc_stream_view_layout, this);
        this.context = context;
        streamVideoViews = new ConcurrentHashMap<>();
        subscribeRemoteStreams = new ConcurrentHashMap<>();
        allSubscribeRemoteStream = new ConcurrentHashMap<>();

        streamContainer = (FrameLayout) findViewById(R.id.cc_fl_stream_view);
        streamListView = (RecyclerView) findViewById(R.id.cc_rl_stream_list_videos);
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        return allSubscribeRemoteStream;
    }

    public int getHeightFrameLayout() {
        return heightFrameLayout;
    }

    public StreamVideoView getStreamVideoLocalView() {
        return streamVideoLocalView;
    }

    /**
     * Returns the live map, so callers see and share changes made here.
     */
    public ConcurrentHashMap<String, StreamVideoView> getStreamVideoViews() {
        return streamVideoViews;
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getSubscribeRemoteStreams() {
        return subscribeRemoteStreams;
    }

    public CopyOnWriteArrayList<VideoStreamView> getVideoStreamViews() {
        return videoStreamViews;
    }

    public int getWidthFrameLayout() {
        return widthFrameLayout;
    }

    /**
     * 清除所有流视频
     */
    public void clearAllStreams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Canvas streams are removed from the canvas zone.
        for (String streamId : subscribeRemoteStreams.keySet()) {
            // removeStream also takes each key out of subscribeRemoteStreams, which is why that
            // map is not cleared below.
            removeStream(subscribeRemoteStreams.get(streamId), ZONE_MAIN);
        }

        if (localStreamView != null) {
            removeVideoStream(localStreamView, 0);
        }

        for (VideoStreamView one : videoStreamViews) {
            updateVideoStreamList(one, 0, false);
        }
        streamListView.setVisibility(GONE);
        streamVideoViews.clear();
        allSubscribeRemoteStream.clear();
    }

    /**
     * Brings a window to the front the same way a click does, and does nothing if it is already
     * the top child.
     */
    public void setHierarchy(StreamVideoView videoView) {
        if (PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 3498, new Class[]{StreamVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (streamContainer.getChildAt(streamContainer.getChildCount() - 1) == videoView) {
            return;
        }

        streamContainer.removeView(videoView);
        streamContainer.addView(videoView);
    }

    /**
     * Enters or leaves full screen, sets scale and the new container size, then calls
     * applyLayoutParams so the windows and list items follow.
     */
    public void setSizeChange(boolean beChanged) {
        if (PatchProxy.proxy(new Object[]{new Byte(beChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3508, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isFull = beChanged;
        if (beChanged) {
            // context must be an Activity, because of this cast.
            int height = DensityUtil.getRealHeight((Activity) context).y;
            int width = 0;
            // roomType 1 uses 16:9 and roomTypes 2 and 3 use 4:3; any other roomType leaves width
            // at 0, which makes scale 0.
            if (roomType == 1) {
                width = (int) (height * ratio16to9);
            } else if (roomType == 2 || roomType == 3) {
                width = (int) (height * ratio4to3);
            }
            int screenWidth = DensityUtil.getWidth(context);
            // Example with roomType 1: screen height 1080 gives width 1920; on an 1800-pixel-wide
            // screen, width is capped at 1800 and height becomes 1800 × 9/16 = 1012 after
            // truncation.
            if (width > screenWidth) {
                width = screenWidth;
                if (roomType == 1) {
                    height = (int) (width * ratio9to16);
                } else if (roomType == 2 || roomType == 3) {
                    height = (int) (width * ratio3to4);
                }
            }
            widthFrameLayout = width;
            heightFrameLayout = height;
            scale = (double) width / originalWidth;
        } else {
            // scale is computed from the full-screen width before that width is reset, so it
            // undoes the earlier enlargement.
            scale = (double) originalWidth / widthFrameLayout;

            widthFrameLayout = originalWidth;
            heightFrameLayout = originalHeight;
        }
        LayoutParams layoutParams = new LayoutParams(widthFrameLayout, heightFrameLayout);
        // In full screen the container is centred; otherwise it is pinned to the left, centred
        // vertically, at the left margin.
        if (beChanged) {
            layoutParams.gravity = Gravity.CENTER;

        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = left;
        }
        applyLayoutParams(layoutParams, beChanged);
    }

    /**
     * Must run before any list work: it stores roomType, creates streamAdapter bound to the
     * current videoStreamViews, and starts the grid at one column.
     */
    public void setStreamViewRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{new Integer(roomType)}, this, changeQuickRedirect, false, 3486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.roomType = roomType;
        streamAdapter = new StreamVideoAdapter(context, 1, roomType);
        streamAdapter.setItems(videoStreamViews);
        streamAdapter.setType(4);
        streamListView.setLayoutManager(createStaggeredLayoutManager(1));
        streamListView.setVerticalScrollBarEnabled(true);
        streamListView.setHasFixedSize(true);
        streamListView.setItemAnimator(new DefaultItemAnimator());
        streamListView.setAdapter(streamAdapter);
    }

    /**
     * Changes dragging only for windows registered in streamVideoViews.
     */
    public void setViewClickable(boolean canMove) {
        if (PatchProxy.proxy(new Object[]{new Byte(canMove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3495, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (String str : streamVideoViews.keySet()) {
            StreamVideoView videoView = streamVideoViews.get(str);
            videoView.setDraggable(canMove);
        }
    }

    /**
     * Checks the main window first, then returns the last canvas window whose user id matches, or
     * null if none does. userId must not be null.
     */
    public StreamVideoView findStreamVideoByUserId(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3499, new Class[]{String.class}, StreamVideoView.class);
        if (result.isSupported) {
            return (StreamVideoView) result.result;
        }
        if (streamVideoLocalView != null && userId.equals(streamVideoLocalView.getUserId())) {
            return streamVideoLocalView;
        }

        StreamVideoView targetVideoView = null;
        for (Map.Entry<String, StreamVideoView> entry : streamVideoViews.entrySet()) {
            if (userId.equals(entry.getValue().getUserId())) {
                targetVideoView = entry.getValue();
            }
        }
        return targetVideoView;
    }
}
