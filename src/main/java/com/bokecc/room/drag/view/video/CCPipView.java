/*
 * Hosts one floating picture-in-picture video window inside a container inflated from a layout,
 * filled with either a local VideoStreamView or a SubscribeRemoteStream. Every constructor runs
 * initView first, which sets the context and container that createPipView builds the window into.
 * showStreamView always replaces the window, while showPipStream reuses an existing one.
 * removePipView and hideStreamView drop the window and null pipView, whereas detachPipView takes
 * it off screen but keeps the reference. A restore event from the window is passed on to the
 * registered PipRestoreListener.
 */
package com.bokecc.room.drag.view.video;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;

public class CCPipView extends FrameLayout {
    /**
     * Every method first asks PatchProxy with this field and its own numeric id; when the result
     * is supported, it replaces the method's body and the rest is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private FrameLayout containerLayout;
    /**
     * Last remote stream given to showPipStream; removePipView and detachPipView leave it set, so
     * getPipSubscribeRemoteStream still returns it after the window is gone.
     */
    private SubscribeRemoteStream pipStream;

    /**
     * Null means no window; showPipStream builds a new one only in that case.
     */
    private PipVideoView pipView = null;

    // 画中画恢复
    private PipRestoreListener restoreListener;

    public CCPipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CCPipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCPipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 创建画中画View
     */
    private PipVideoView createPipView(int top, int bottom, int left, int right) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{top, bottom, left, right}, this, changeQuickRedirect, false, 3480, new Class[]{int.class, int.class, int.class, int.class}, PipVideoView.class);
        if (result.isSupported) {
            return (PipVideoView) result.result;
        }
        PipVideoView view = new PipVideoView(context);
        view.setOnRestorePipListerening(new PipVideoView.RestorePipListener() {
            @Override
            public void onRestore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3483, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // With no listener the restore is dropped; otherwise the listener receives this
                // exact window, which may differ from pipView if a newer window has since replaced
                // it.
                if (restoreListener != null) {
                    restoreListener.onRestore(view);
                }
            }
        });
        FrameLayout.LayoutParams lp = new LayoutParams(left, right);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.TRANSPARENT);
        containerLayout.addView(view);
        view.bringToFront();

        view.setOnlyClickable(false);
        view.resetBounds();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3484, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The last child is drawn on top, so a window that is already last needs no
                // change; otherwise removing and re-adding moves the same view to the end, above
                // its siblings.
                if (containerLayout.getChildAt(containerLayout.getChildCount() - 1) == view) {
                    return;
                }
                containerLayout.removeView(view);
                containerLayout.addView(view);
            }
        });
        view.setType(0);
        return view;
    }

    /**
     * 显示画中画
     */
    public void showStreamView(VideoStreamView cameraView, int top, int bottom, int left, int right) {
        if (PatchProxy.proxy(new Object[]{cameraView, new Integer(top), new Integer(bottom), new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 3478, new Class[]{VideoStreamView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removes any existing window, then builds a new one and stores it in pipView.
        removePipView();
        pipView = createPipView(top, bottom, left, right);
        pipView.attachStreamView(cameraView);
    }

    /**
     * Synchronized like removePipView, so both see the same pipView; if a window exists only its
     * stream is swapped, and the bounds arguments are ignored.
     */
    public synchronized void showPipStream(SubscribeRemoteStream remoteStream, int top, int bottom, int left, int right) {
        if (PatchProxy.proxy(new Object[]{remoteStream, new Integer(top), new Integer(bottom), new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 3477, new Class[]{SubscribeRemoteStream.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pipStream = remoteStream;
        if (pipView == null) {
            pipView = createPipView(top, bottom, left, right);
        }
        pipView.attachSubscribeStream(remoteStream);
    }


    /**
     * 不是画中画直接返回
     */
    public void hideStreamView(VideoStreamView cameraView) {
        if (PatchProxy.proxy(new Object[]{cameraView}, this, changeQuickRedirect, false, 3479, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null is checked, so any non-null cameraView clears the current window, whatever it
        // shows.
        if (cameraView == null) return;
        if (pipView == null) return;
        pipView.removeStreamView();
        containerLayout.removeView(pipView);
        pipView = null;
    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3475, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // containerLayout is looked up after inflating into this view, so it stays null until this
        // has run.
        LayoutInflater.from(context).inflate(R.layout.cc_pip_view_layout, this);
        this.context = context;
        containerLayout = (FrameLayout) findViewById(R.id.cc_fl_pip_view);
    }

    public SubscribeRemoteStream getPipSubscribeRemoteStream() {
        return this.pipStream;
    }

    public PipVideoView getPipVideoView() {
        return pipView;
    }

    /**
     * A no-op when there is no window; pipView is nulled so the next showPipStream creates a fresh
     * window.
     */
    public synchronized void removePipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pipView != null) {
            pipView.removeStreamView();
            containerLayout.removeView(pipView);
            pipView = null;
        }
    }

    public void detachPipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // pipView is kept, so getPipVideoView still returns the detached window and showPipStream
        // reuses it without adding it back to the container.
        if (pipView != null) {
            pipView.removeStreamView();
            containerLayout.removeView(pipView);
        }
    }


    public void setHierarchy(StreamVideoView streamVideoView) {
        if (PatchProxy.proxy(new Object[]{streamVideoView}, this, changeQuickRedirect, false, 3482, new Class[]{StreamVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same raise-to-top rule as the window's click handler; addView throws
        // IllegalStateException if the view still belongs to another parent, since removeView only
        // detaches it from this container.
        if (containerLayout.getChildAt(containerLayout.getChildCount() - 1) == streamVideoView) {
            return;
        }
        containerLayout.removeView(streamVideoView);
        containerLayout.addView(streamVideoView);
    }

    public interface PipRestoreListener {
        /**
         * 恢复视频
         */
        void onRestore(PipVideoView pipVideoView);
    }

    public void setOnRestorePipListerening(PipRestoreListener listerening) {
        this.restoreListener = listerening;
    }

}
