/*
 * Shows one subscribed remote video stream in a draggable, resizable floating panel with a top
 * title bar, a bottom name label and a video container. A stream is attached through attachStream
 * or attachStreamWithBounds, which get a render view from CCAtlasClient and add it to the panel,
 * and is released through detachStream. The subscribed flag and the remoteStream field carry that
 * state to the visibility, stream-id and sharer-name methods. Drag completion, layoutByRatio and
 * layoutVideo share one sizing rule: the container loses 24 dp top and bottom, and the video takes
 * a 16:9 width capped near the container width. Each method with a PatchProxy check returns at
 * once when the proxy reports the call as supported; getSuspenStreamId then returns the proxy's
 * result.
 */
package com.bokecc.room.drag.view.multimedia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.DragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;

/**
 * 悬浮视频
 */
@Deprecated
public class SuspensionVideoView extends DragScaleView {

    /**
     * Static and shared by all instances; passed to every PatchProxy.proxy call in this class
     * together with a per-method integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Notified when the panel is shown by showWithParams, and when it is hidden by hideSuspension
     * or detachStream.
     */
    public interface SuspensionListener {
        abstract void onSuspensionShow();

        abstract void onSuspensionHide();
    }

    private final String TAG = "SuspensionVideoView";

    private RelativeLayout topLayout, bottomLayout2;
    private TextView topNameView, bottomNameView;
    private FrameLayout videoContainer;
    private View videoView;
    private ImageView maxButton, topHideButton;
    private Context context;
    private View audioBgView;
    private String topName, bottomName;
    private String screenShareUser;
    /**
     * Set true by both attach methods, even when the stream has no surface, and false by
     * detachStream; setSVVVisibility changes the video only while it is true.
     */
    private boolean subscribed = false;
    /**
     * Kept so that getSuspenStreamId and updateSharerName can read the stream later; detachStream
     * sets it back to null.
     */
    private SubscribeRemoteStream remoteStream = null;
    private SuspensionListener listener = null;

    public SuspensionVideoView(Context context) {
        super(context);
        initView(context);
    }

    public SuspensionVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuspensionVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Written by showWithParams and read by hideSuspension, so hiding puts the small panel back at
     * the margins it had when it was shown.
     */
    private int savedLeftMargin = 0, savedTopMargin = 0;

    /**
     * 显示悬浮窗口（仅处理UI）
     */
    private void showWithParams(FrameLayout.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3356, new Class[]{FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The render view is removed and then re-added at child index 1 with centered, full-width,
        // wrap-height params.
        if (videoView != null) {
            removeView(videoView);
        }
        // The incoming margins are saved before params is replaced, because the caller's values
        // are needed later by hideSuspension.
        savedLeftMargin = params.leftMargin;
        savedTopMargin = params.topMargin;
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (videoView != null) {
            videoView.setLayoutParams(params);
            addView(videoView, 1);
        }
        // The view is made visible before the listener fires, so onSuspensionShow sees the panel
        // already shown.
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onSuspensionShow();
        }
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3349, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating into this view must come first: every findViewById below depends on the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.cc_suspension_video_ui_layout, this);
        // Called when a drag or resize ends; it resizes the video container and video to the new
        // panel width and height.
        setOnCompleteDragListener(new OnCompleteDragListener() {
            @Override
            public void onComplete(int left, boolean topToBottom, int width, int height) {
                // 完成回调（视频布局调整）
                if (PatchProxy.proxy(new Object[]{left, topToBottom ? (byte) 1 : (byte) 0, width, height}, this, changeQuickRedirect, false, 3365, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                /* 视屏调整逻辑：
                    1.高度：减去上下间距（各24dp），得到视频高度
                    2.宽度：按长宽16:9等比缩放
                    3.视屏宽度大于容器宽度时，以容器宽度为准
                 */
                height = height - Tools.dipToPixel(24f) * 2;
                // For example, if 24 dp is 48 px and the panel is 456 px high, the video height is
                // 456 - 96 = 360 and the 16:9 width is 360 * 16 / 9 = 640.
                int viewWidth = (height * 16) / 9;
                // 父容器布局参数
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(width, height);
                // The top margin equals the 24 dp subtracted above, which leaves room for the top
                // title bar.
                containerParams.topMargin = Tools.dipToPixel(24f);
                videoContainer.setLayoutParams(containerParams);
                // With a 500 px wide panel the 640 px width from the example is too wide, so it
                // becomes 500 minus 8 dp on each side, which is 468 if 8 dp is 16 px.
                if (viewWidth > width) {
                    // 视屏宽度大于容器宽度时，取容器宽度
                    viewWidth = width - Tools.dipToPixel(8f) * 2;
                }
                // 视屏布局参数
                FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(viewWidth, height);
                // Horizontal centering puts the left and right gaps equal when the width was
                // trimmed.
                videoParams.gravity = Gravity.CENTER_HORIZONTAL;
                videoView.setLayoutParams(videoParams);
            }
        });
        // All four drag-button callbacks do nothing here; the listener is set with empty bodies.
        setOnClickDragButtonpListener(new OnDragButtonClickListener() {
            @Override
            public void onDragGone(boolean isDragGone) {
            }

            @Override
            public void onDragVisibleChanged(boolean dragViewVisible) {
            }

            @Override
            public void onOnlyClickableChanged(boolean onlyClickable) {
            }

            @Override
            public void onInStateChanged(boolean isIn) {
            }
        });
        topLayout = findViewById(R.id.rl_top_layout);
        topNameView = findViewById(R.id.tv_top_name);
        topHideButton = findViewById(R.id.iv_top_hide);
        maxButton = findViewById(R.id.iv_top_out);
        // Toggles between the out and in states of the panel and swaps the button image so it
        // shows the action that the next click will perform.
        maxButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3366, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When not out, restoreOut is called and the "in" image shown; otherwise restoreIn
                // is called and the "out" image shown.
                if (!isOut()) {
                    restoreOut();
                    maxButton.setBackground(getResources().getDrawable(R.mipmap.mdeia_top_in_button));
                } else {
                    restoreIn();
                    maxButton.setBackground(getResources().getDrawable(R.mipmap.mdeia_top_out_button));
                }
            }
        });
        topHideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3367, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hides the panel through the base view's drag-gone state, not through
                // hideSuspension, so the listener is not notified here.
                setDragGone(true);
            }
        });
        bottomLayout2 = findViewById(R.id.rl_bottom_layout);
        bottomNameView = findViewById(R.id.tv_bottom_name);
        videoContainer = findViewById(R.id.fl_video);
        audioBgView = findViewById(R.id.interCutAudioBg);
    }

    /**
     * 自定义布局
     *
     * @param screenWidth
     * @param screenHeight
     * @param ratioY
     * @param ratioX
     * @param ratioW
     * @param ratioH
     */
    public void layoutByRatio(int screenWidth, int screenHeight, double ratioY, double ratioX, double ratioW, double ratioH) {
        if (PatchProxy.proxy(new Object[]{screenWidth, screenHeight, ratioY, ratioX, ratioW, ratioH}, this, changeQuickRedirect, false, 3363, new Class[]{Integer.TYPE, Integer.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ratios are fractions of the screen; for example, on a 1920 by 1080 screen ratioX 0.5 and
        // ratioW 0.25 give left 960 and width 480 + 40 = 520.
        int top = (int) (ratioY * screenHeight);
        int left = (int) (ratioX * screenWidth);
        int width = (int) (ratioW * screenWidth) + 40;
        int height = (int) (ratioH * screenHeight);
        // The computed bounds are stored first, so the susp getters return them whichever branch
        // runs below.
        setSuspTop(top);
        setSuspLeft(left);
        setSuspWidth(width);
        setSuspHeight(height);
        FrameLayout.LayoutParams params;
        // The inner container and video are resized only when the new width is non-negative and
        // differs from the current width; otherwise the panel keeps its current size and only
        // moves.
        if (width >= 0 && width != getWidth()) {
            params = new FrameLayout.LayoutParams(width, height);

            // Same sizing as the drag handler: 24 dp off the top and bottom for the title and name
            // bars, then a 16:9 width.
            height = height - Tools.dipToPixel(24f) * 2;
            int viewWidth = (height * 16) / 9;
            // 父容器布局参数
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(width,
                    height);
            containerParams.topMargin = Tools.dipToPixel(24f);
            videoContainer.setLayoutParams(containerParams);
            // In this path the fallback trims 12 dp from each side, against 8 dp in the drag
            // handler and layoutVideo.
            if (viewWidth > width) {
                // 视屏宽度大于容器宽度时，取容器宽度
                viewWidth = width - Tools.dipToPixel(12f) * 2;
            }
            // 视屏布局参数
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(viewWidth, height);
            videoParams.gravity = Gravity.CENTER_HORIZONTAL;
            videoView.setLayoutParams(videoParams);

        } else {
            params = new FrameLayout.LayoutParams(getWidth(), getHeight());
        }
        // In both branches the margins come from the ratio position, so the panel moves even when
        // its size is kept.
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);

    }

    /**
     * 附着一个流
     */
    public synchronized void attachStream(SubscribeRemoteStream remoteStream, CCStream ccStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream, ccStream}, this, changeQuickRedirect, false, 3352, new Class[]{SubscribeRemoteStream.class, CCStream.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stream is recorded before the surface check, so a stream with no surface still
        // counts as subscribed and its id can be read.
        subscribed = true;
        this.remoteStream = remoteStream;
        if (ccStream == null || ccStream.getSurfaceView() == null) {
            return;
        }
        // The previous render view is taken off its parent before being replaced, so it does not
        // stay on screen.
        if (videoView != null && videoView.getParent() != null)
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        videoView = CCAtlasClient
                .getInstance().setSubRender2(context, ccStream, 1, CCAtlasClient.getInstance().getInteractBean().isRoomMirror());
        // Android refuses to add a view that already has a parent, so the new render view is
        // detached from any parent first.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null)
            parent.removeView(videoView);
        videoView.setVisibility(View.VISIBLE);
        // Unlike attachStreamWithBounds, the render view is added directly to this panel and keeps
        // its default layout.
        addView(videoView);
        setVisibility(View.VISIBLE);
    }

    /**
     * 附着一个流
     */
    public synchronized void attachStreamWithBounds(SubscribeRemoteStream remoteStream, CCStream ccStream, int top, int left, int width, int height, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{remoteStream, ccStream, top, left, width, height, isTop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3353, new Class[]{SubscribeRemoteStream.class, CCStream.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        subscribed = true;
        this.remoteStream = remoteStream;
        // Bounds are stored before the surface check, so they stay recorded even when no video is
        // shown.
        setSuspTop(top);
        setSuspLeft(left);
        setSuspWidth(width);
        setSuspHeight(height);
        if (ccStream == null || ccStream.getSurfaceView() == null) {
            return;
        }
        // Each attach creates a new render view that replaces the previous one. It goes into
        // videoContainer, not into this view.
        if (videoView != null && videoView.getParent() != null)
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        videoView = CCAtlasClient
                .getInstance().setSubRender2(context, ccStream, 1, CCAtlasClient.getInstance().getInteractBean().isRoomMirror());
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null)
            parent.removeView(videoView);
        setVideoTop(isTop);
        videoView.setVisibility(View.VISIBLE);
        // The panel and video are sized before the view is added; layoutVideo needs videoView to
        // be non-null, which the assignment above ensures.
        layoutVideo(left, top, width, height);
        videoContainer.addView(videoView);
        setVisibility(View.VISIBLE);
    }

    /**
     * Places the panel at the given margins and size, then fits the container and the 16:9 video
     * inside it as in the drag handler.
     */
    public void layoutVideo(int left, int top, int width, int height) {
        if (PatchProxy.proxy(new Object[]{left, top, width, height}, this, changeQuickRedirect, false, 3361, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // These params position the whole panel, and they replace whatever layout the parent set
        // before.
        FrameLayout.LayoutParams suspensionParams = new FrameLayout.LayoutParams(width, height);
        suspensionParams.leftMargin = left;
        suspensionParams.topMargin = top;
        setLayoutParams(suspensionParams);

        // For example, with height 456 and 24 dp as 48 px the video is 360 high; with width 640
        // the 16:9 width is exactly 640 and is kept.
        height = height - Tools.dipToPixel(24f) * 2;
        int viewWidth = (height * 16) / 9;
        // 父容器布局参数
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(width, height);
        containerParams.topMargin = Tools.dipToPixel(24f);
        videoContainer.setLayoutParams(containerParams);
        // Only a width over the panel width triggers the fallback of width minus 8 dp per side; an
        // exact fit is kept.
        if (viewWidth > width) {
            // 视屏宽度大于容器宽度时，取容器宽度
            viewWidth = width - Tools.dipToPixel(8f) * 2;
        }
        // 视屏布局参数
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(viewWidth, height);
        videoParams.gravity = Gravity.CENTER_HORIZONTAL;
        videoView.setLayoutParams(videoParams);
    }

    public String getBottomtName() {
        return bottomName;
    }


    public String getScreenShareUser() {
        return screenShareUser;
    }

    /**
     * The susp getters return the last values given to the setters, attachStreamWithBounds or
     * layoutByRatio; they start at 0.
     */
    public int getSuspHeight() {
        return suspHeight;
    }

    public int getSuspLeft() {
        return suspLeft;
    }

    public int getSuspTop() {
        return suspTop;
    }

    public int getSuspWidth() {
        return suspWidth;
    }

    /**
     * Returns null when no stream is attached or it has been detached; otherwise it returns the id
     * of the remote stream behind it.
     */
    public String getSuspenStreamId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3362, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.remoteStream == null) {
            return null;
        } else {
            return this.remoteStream.getRemoteStream().getStreamId();
        }
    }

    public String getToptName() {
        return topName;
    }

    /**
     * Fills the sharer name only once: it runs only while a stream is attached and the name is
     * still empty, and an empty lookup leaves it empty so a later call retries.
     */
    public void updateSharerName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (remoteStream != null && TextUtils.isEmpty(screenShareUser)) {
            screenShareUser = CCAtlasClient.getInstance().getUserName(remoteStream.getUserId2());
            if (!TextUtils.isEmpty(screenShareUser)) {
                // The bottom label becomes the localized sharer label, a full-width colon and the
                // user name.
                setBottomName(Tools.getString(R.string.cc_saas_sharer) + "：" + screenShareUser);
            }
        }
    }

    /**
     * 隐藏悬浮窗口（仅处理UI）
     */
    public void hideSuspension() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams fixedParams = new FrameLayout.LayoutParams(Tools.dipToPixel(160), Tools.dipToPixel(90));
        fixedParams.leftMargin = savedLeftMargin;
        fixedParams.topMargin = savedTopMargin;
        setLayoutParams(fixedParams);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        videoParams.gravity = Gravity.CENTER;
        if (videoView != null) {
            videoView.setLayoutParams(videoParams);
        }
        // The view is set to gone before the listener fires, so onSuspensionHide sees the panel
        // already hidden.
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onSuspensionHide();
        }
    }

    /**
     * 取消订阅
     */
    public void detachStream(SubscribeRemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 3354, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaches the stream given as argument; a StreamException is only printed, and the
        // finally block still resets this panel's state.
        try {
            remoteStream.detach();
        } catch (StreamException e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so setSVVVisibility stops acting on the video even if detach
            // threw.
            subscribed = false;
            FrameLayout.LayoutParams fixedParams;
            FrameLayout.LayoutParams videoParams;
            fixedParams = new FrameLayout.LayoutParams(Tools.dipToPixel(320), Tools.dipToPixel(180));
            fixedParams.leftMargin = 0;
            fixedParams.topMargin = 0;
            videoParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            videoParams.gravity = Gravity.CENTER;
            // The render view is hidden but stays attached, and the panel's own visibility is not
            // changed here.
            if (videoView != null) {
                videoView.setLayoutParams(videoParams);
                videoView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onSuspensionHide();
            }
            // Clearing the field makes getSuspenStreamId return null and stops updateSharerName
            // until the next attach.
            this.remoteStream = null;
        }
    }

    /**
     * The audio background view is null-checked so a layout without that view does not fail.
     */
    public void setAudioBgVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3350, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (audioBgView != null) {
            audioBgView.setVisibility(visibility);
        }
    }

    /**
     * 显示标题
     */
    public void setBottomName(String bottomName) {
        // Stores the text for getBottomtName and shows it in the bottom label; updateSharerName
        // writes the sharer label through here.
        if (PatchProxy.proxy(new Object[]{bottomName}, this, changeQuickRedirect, false, 3360, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bottomName = bottomName;
        bottomNameView.setText(bottomName);
    }

    public void setListener(SuspensionListener listener) {
        this.listener = listener;
    }

    /**
     * Null-guarded, so calling it before the button is bound has no effect.
     */
    public void setMaxBtnVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3351, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (maxButton != null)
            maxButton.setVisibility(visibility);
    }

    /**
     * Has no effect until a stream is attached, and none after detachStream, because of the
     * subscribed flag.
     */
    public void setSVVVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (subscribed) {
            if (videoView != null)
                videoView.setVisibility(visibility);
        }
    }

    public void setScreenShareUser(String screenShareUser) {
        this.screenShareUser = screenShareUser;
    }

    /**
     * The panel's last requested bounds; the shown code reads them only through the susp getters.
     */
    private int suspTop = 0, suspLeft = 0, suspWidth = 0, suspHeight = 0;

    public void setSuspHeight(int suspHeight) {
        this.suspHeight = suspHeight;
    }

    public void setSuspLeft(int suspLeft) {
        this.suspLeft = suspLeft;
    }

    public void setSuspTop(int suspTop) {
        this.suspTop = suspTop;
    }

    public void setSuspWidth(int suspWidth) {
        this.suspWidth = suspWidth;
    }

    /**
     * Applies one visibility value to the video container, the render view and the panel itself,
     * with null checks for the first two.
     */
    public void setSuspensionVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 3364, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoContainer != null) {
            videoContainer.setVisibility(visibility);
        }
        if (videoView != null) {
            videoView.setVisibility(visibility);
        }
        setVisibility(visibility);
    }

    /**
     * 显示标题
     */
    public void setTopName(String topName) {
        // Stores the text for getToptName and shows it in the top title bar.
        if (PatchProxy.proxy(new Object[]{topName}, this, changeQuickRedirect, false, 3359, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.topName = topName;
        topNameView.setText(topName);
    }

    public void setVideoTop(boolean isTop) {

    }

    public void setZOrderSurfaceView(boolean zOrderSurfaceView) {

    }
}
