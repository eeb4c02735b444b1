/*
 * Shows one remote screen-share stream inside a resizable board panel, with the sharer's name
 * shown in a text view. The constructor inflates the layout, then subscribes to the stream. When
 * the subscription succeeds, the render view is added to the video container, the panel is laid
 * out, and any registered listener is told. After that, the panel changes size or position in
 * three ways: the drag-scale callback, resize, and the move, enlarge and shrink operations
 * received through handleVideoOperation. Every method first passes its arguments to
 * PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.bokecc.room.drag.view.multimedia.sharescreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.stream.bean.CCStream;

/**
 * 屏幕共享View
 */
public class CCShareScreenView extends CCDragScaleView {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the result reports isSupported,
     * that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = CCShareScreenView.class.getSimpleName();

    private FrameLayout videoContainer;

    //视频视图
    private View videoRenderView;

    private TextView nameText;

    private SubscribeRemoteStream subscribedStream = null;//已订阅的远端媒体流数据

    private String sharerName;//分享人名字

    //初始化成功回调
    private ShareScreenInitListener initSuccessListener;

    /**
     * Set from the constructor's inWidth, not its parentWidth argument; layoutByRatio uses it to
     * turn move ratios into pixels.
     */
    private int parentWidth;

    /**
     * Set from the constructor's inHeight, not its parentHeight argument; layoutByRatio uses it to
     * turn move ratios into pixels.
     */
    private int parentHeight;

    private Context context;

    public CCShareScreenView(Context context, SubscribeRemoteStream remoteStream, int parentWidth, int parentHeight, int inWidth, int inHeight) {
        super(context);
        this.parentWidth = inWidth;
        this.parentHeight = inHeight;
        // The layout must be inflated before subscribing, because showStream adds the render view
        // to videoContainer, which is found during init.
        init(context, parentWidth, parentHeight, inWidth, inHeight);
        subscribeStream(remoteStream, inWidth, inHeight);
    }

    private void layoutByRatio(int parentWidth, int parentHeight, double top, double left, double width, double height) {
        if (PatchProxy.proxy(new Object[]{parentWidth, parentHeight, top, left, width, height}, this, changeQuickRedirect, false, 3345, new Class[]{int.class, int.class, double.class, double.class, double.class, double.class}, Void.TYPE).isSupported)
            return;
        FrameLayout.LayoutParams rlp;

        // Position and size come as fractions of the stored size; for example, left 0.25 with
        // parentWidth 1000 gives a left margin of 250.
        final int top_layout = (int) (top * parentHeight);
        final int left_layout = (int) (left * parentWidth);
        // Width gets 40 extra pixels; a width ratio of 0.5 with parentWidth 1000 gives 540.
        int width_layout = (int) (width * parentWidth) + 40;
        int height_layout = (int) (height * parentHeight);

        // The container and render view are only re-laid out when the new width is valid and
        // differs from the current one; otherwise the panel keeps its current size and only moves.
        if (width_layout >= 0  && width_layout != getWidth()) {

            rlp = new FrameLayout.LayoutParams(width_layout, height_layout);
            // The video area is the panel height less a 24dp band at the top and one at the
            // bottom, with its width taken from a 16:9 ratio.
            int h = height_layout - Tools.dipToPixel(24) * 2;
            int w = h * 16 / 9;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width_layout,
                    h);
            layoutParams.topMargin = Tools.dipToPixel(24);
            videoContainer.setLayoutParams(layoutParams);

            if (w > width_layout) {
                // Here the side margin is 12dp, while layoutVideo uses 8dp.
                w = width_layout - Tools.dipToPixel(12) * 2; //16:9超出宽度时两侧留边距
            }
            layoutParams = new FrameLayout.LayoutParams(w, h);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            if (videoRenderView != null) {
                videoRenderView.setLayoutParams(layoutParams);
            }
        } else
            rlp = new FrameLayout.LayoutParams(getWidth(), getHeight());

        rlp.leftMargin = left_layout;
        rlp.topMargin = top_layout;
        setLayoutParams(rlp);
    }

    private void init(Context context, int parentWidth, int parentHeight, int inWidth, int inHeight) {
        if (PatchProxy.proxy(new Object[]{context, parentWidth, parentHeight, inWidth, inHeight}, this, changeQuickRedirect, false, 3338, new Class[]{Context.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported)
            return;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_screen_share_layout, this);
        setDraggable(false);
        // The drag-scale base class gets the real parent size here, while the fields keep the
        // inner size.
        setParentSize(parentWidth, parentHeight);
        setInSize(inWidth, inHeight);
        setDragScaleListener(new CCDragScaleView.OnDragScaleListener() {
            @Override
            public void onDragScale(int direction, boolean isStartDrag, int w, int h) {
                if (PatchProxy.proxy(new Object[]{direction, (byte) (isStartDrag ? 1 : 0), w, h}, this, changeQuickRedirect, false, 3346, new Class[]{int.class, boolean.class, int.class, int.class}, Void.TYPE).isSupported)
                    return;
                // Each drag-scale step rebuilds the panel at the new size, with the panel placed
                // at the top-left corner.
                layoutVideo(0, 0, w, h);
            }

            @Override
            public void onDragScaleEnd() {

            }
        });
        nameText = (TextView) findViewById(R.id.tv_bottom_name);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
    }

    private void subscribeStream(final SubscribeRemoteStream remoteStream, final int inWidth, final int inHeight) {
        if (PatchProxy.proxy(new Object[]{remoteStream, inWidth, inHeight}, this, changeQuickRedirect, false, 3339, new Class[]{SubscribeRemoteStream.class, int.class, int.class}, Void.TYPE).isSupported)
            return;

        try {
            // The result arrives through onSuccess, which casts it to CCStream and forwards it to
            // onStreamSubscribed. A null remoteStream throws inside this try and is only printed.
            CCAtlasClient.getInstance().SubscribeStream(remoteStream.getRemoteStream(), 2,new CCAtlasCallBack(){
                public void onStreamSubscribed(CCStream ccStream) {
                    if (PatchProxy.proxy(new Object[]{ccStream}, this, changeQuickRedirect, false, 3347, new Class[]{CCStream.class}, Void.TYPE).isSupported)
                        return;
                    showStream(remoteStream, ccStream, inWidth, inHeight);
                    // The listener runs after showStream even when the stream had no surface view
                    // and nothing was added.
                    if (initSuccessListener != null)
                        initSuccessListener.onStreamShown();
                }

                @Override
                public void onFailure(int code, String error) {
                    if (PatchProxy.proxy(new Object[]{code, error}, this, changeQuickRedirect, false, 3348, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                        return;
                    // On failure, the error is logged and shown as a toast; no retry is made and
                    // the panel stays hidden.
                    Tools.log(TAG, "SubscribeStream ："+ "onFailure");
                    DragUtils.showToast(error);
                }

                @Override
                public void onSuccess(Object o) {
                    onStreamSubscribed((CCStream) o);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStream(SubscribeRemoteStream remoteStream, CCStream ccStream, int width, int height) {
        if (PatchProxy.proxy(new Object[]{remoteStream, ccStream, width, height}, this, changeQuickRedirect, false, 3341, new Class[]{SubscribeRemoteStream.class, CCStream.class, int.class, int.class}, Void.TYPE).isSupported) return;
        // Stored before the surface check so that updateSharerName can look up the user in either
        // case.
        subscribedStream = remoteStream;
        if (ccStream != null && ccStream.getSurfaceView() != null) {
            videoRenderView = CCAtlasClient.getInstance().setSubRender2(context, ccStream, 2, false);
            // A View can have only one parent, so addView would throw if the render view were
            // still attached to an earlier container.
            ViewGroup parent = (ViewGroup) videoRenderView.getParent();
            if (parent != null) {
                parent.removeView(videoRenderView);
            }
            videoRenderView.setVisibility(VISIBLE);
            // Layout params are set before adding, so the view is added with its centred 16:9
            // size.
            layoutVideo(0, 0, width, height);
            videoContainer.addView(videoRenderView);
            setVisibility(VISIBLE);
        }
        updateSharerName();
    }

    /**
     * 默认大小居中显示
     */
    private void layoutVideo(final int left, final int top, int width, int height) {
        if (PatchProxy.proxy(new Object[]{left, top, width, height}, this, changeQuickRedirect, false, 3344, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) return;
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(width, height);
        rlp.leftMargin = left;
        rlp.topMargin = top;
        setLayoutParams(rlp);
        // With height 500, width 800, and 24dp equal to 24px, h = 452 and w = 452*16/9 = 803. That
        // exceeds 800, so w becomes 800 - 16 = 784.
        int h = height - Tools.dipToPixel(24) * 2;
        int w = h * 16 / 9;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
                h);
        layoutParams.topMargin = Tools.dipToPixel(24);
        videoContainer.setLayoutParams(layoutParams);

        if (w > width) {
            w = width - Tools.dipToPixel(8) * 2; //16:9超出宽度时两侧留边距
        }
        layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        videoRenderView.setLayoutParams(layoutParams);
    }

    /**
     * 获取分享人名字
     */
    private void updateSharerName() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3343, new Class[]{}, Void.TYPE).isSupported)
            return;

        if (subscribedStream != null) {
            // The name is looked up only once. If the lookup returns empty, the field stays empty
            // and the next call tries again.
            if (TextUtils.isEmpty(sharerName)) {
                sharerName = CCAtlasClient.getInstance().getUserName(subscribedStream.getUserId2());
                if (!TextUtils.isEmpty(sharerName)) {
                    nameText.setText(Tools.getString(R.string.cc_saas_sharer) + "：" + sharerName);
                }
            }
        }
    }

    public void resize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 3342, new Class[]{int.class, int.class}, Void.TYPE).isSupported) return;
        // Unlike layoutVideo, this makes the container and render view fill the whole size, with
        // no 24dp bands and no 16:9 fit.
        setViewBounds(0, 0, width, height);
        ViewGroup.LayoutParams containerLayout = videoContainer.getLayoutParams();
        if (videoRenderView != null) {
            ViewGroup.LayoutParams viewLayout = videoRenderView.getLayoutParams();
            // The existing params object is changed in place and set again, so that a layout pass
            // is requested.
            viewLayout.width = width;
            viewLayout.height = height;
            videoRenderView.setLayoutParams(viewLayout);
        }
        containerLayout.width = width;
        containerLayout.height = height;
        videoContainer.setLayoutParams(containerLayout);
    }

    /**
     * 处理桌面共享视频的操作（放大、缩小、移动）
     * @param domVBean 操作数据
     */
    public void handleVideoOperation(DomVideoBean domVBean) {
        if (PatchProxy.proxy(new Object[]{domVBean}, this, changeQuickRedirect, false, 3340, new Class[]{DomVideoBean.class}, Void.TYPE).isSupported)
            return;
        // Only these three operation strings are handled; any other operation is ignored.
        String operation = domVBean.getValue().getOperation();
        if ("deskVideoChangeBig".equals(operation)) {
            maximize();
        } else if ("deskVideoMove".equals(operation)) {
            layoutByRatio(parentWidth,parentHeight,domVBean.getValue().getData().getPosition().getTop(), domVBean.getValue().getData().getPosition().getLeft(), domVBean.getValue().getData().getPosition().getWidth(), domVBean.getValue().getData().getPosition().getHeight());
        } else if ("deskVideoChangeSmall".equals(operation)) {
            // Shrinking sets the inner size to the zone minimum and asks the base class to
            // restore; the actual sizing happens there.
            setInWidth(getZoneMinWidth());
            setInHeight(getZoneMinHeight());
            setRestore(true);
        }
    }

    /**
     * 设置初始化成功监听
     *
     * @param listener 监听器
     */
    public void setOnShareScreenViewInitSuccessListener(ShareScreenInitListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.initSuccessListener = listener;
    }

    /**
     * Called after a successful subscription, once the stream has been handed to showStream.
     */
    public interface ShareScreenInitListener {
        void onStreamShown();
    }

}
