/*
 * Hosts one video view inside a draggable, scalable picture-in-picture frame, fl_video. The view
 * arrives by one of two paths: attachStreamView reuses the texture already held by a
 * VideoStreamView, and attachSubscribeStream has CCAtlasClient build a render view for a remote
 * stream. Both paths detach the view from any old parent, center it at full width and show this
 * container. removeStreamView takes the view out of the frame but keeps videoView, subscribeStream
 * and userId, so the getters still return the last values. The out button toggles the inherited
 * out state, and the restore button forwards to a caller-supplied RestorePipListener.
 */
package com.bokecc.room.drag.view.video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.widget.DragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStream;

public class PipVideoView extends DragScaleView {
    private Context context;
    private CCAtlasClient atlasClient;
    private String userId;
    private final String TAG="PipVideoView";
    private CCStream remoteStream = null;


    private VideoStreamView videoStreamView = null;
    private SubscribeRemoteStream subscribeStream;
    private View videoView;

    private FrameLayout videoLayout;
    private ImageView outButton;
    private ImageView restoreButton;

    /**
     * A click on the restore button does nothing until a listener is set here; passing null turns
     * it off again.
     */
    public void setOnRestorePipListerening(RestorePipListener restoreListener) {
        this.restoreListener = restoreListener;
    }

    private RestorePipListener restoreListener;

    /**
     * Its only caller is the restore button's click handler, which runs on the UI thread.
     */
    public interface RestorePipListener {
        public void onRestore();
    }

    public PipVideoView(Context context) {
        super(context);
        initView(context);
    }

    public PipVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PipVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called by each constructor. The layout must be inflated into this view before the
     * findViewById calls below, or they return null.
     */
    private void initView(Context context){
        this.context = context;
        atlasClient= CCAtlasClient.getInstance();
        LayoutInflater.from(context).inflate(R.layout.cc_pip_video_ui_layout, this);
        // The drag-complete callback is left empty, so the final width, orientation and margins of
        // a drag are not used by this view.
        setOnCompleteDragListener(new DragScaleView.OnCompleteDragListener() {
            @Override
            public void onComplete(int width, boolean isLandScale, int leftmargin, int topmargin) {

            }
        });
        videoLayout = findViewById(R.id.fl_video);
        outButton = findViewById(R.id.iv_out);
        restoreButton = findViewById(R.id.iv_restore);
        outButton.setOnClickListener(new OnClickListener() {

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                // The branch is chosen by isOut() at click time, and the button image is swapped
                // to match the side just entered.
                if (!isOut()) {
                    restoreOut();
                    outButton.setBackground(getResources().getDrawable(R.mipmap.iv_pip_in_button));
                } else {
                    restoreIn();
                    outButton.setBackground(getResources().getDrawable(R.mipmap.iv_pip_out_button));
                }
            }
        });
        restoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(restoreListener != null){
                    restoreListener.onRestore();
                }
            }
        });
    }

    private void setVideoTop(boolean setGone){
    }

    /**
     * A null stream or a null texture returns early and leaves the frame unchanged. The method is
     * synchronized on this view, as attachSubscribeStream is.
     */
    public synchronized void attachStreamView(VideoStreamView streamView){
        if (streamView == null || streamView.getTexture() == null) {
            return;
        }
        videoStreamView = streamView;
        subscribeStream = streamView.getStream();

        setUserId(streamView.getUserId());

        videoView = streamView.getTexture();
        // A View can have only one parent, and addView throws IllegalStateException if it still
        // has one, so the texture is detached from wherever it was shown first.
        ViewGroup pvg = (ViewGroup)videoView.getParent();
        if (pvg != null) {
            pvg.removeView(videoView);
        }

        // The view fills the frame's width, keeps its own height and is centered vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;

        if (videoView != null){
            videoView.setLayoutParams(params);
            setVideoTop(true);
        }
        // Earlier children of fl_video are not cleared here. A view from a previous attach stays
        // in the frame unless removeStreamView ran first.
        videoLayout.addView(videoView);
        videoView.setVisibility(VISIBLE);

        this.setVisibility(VISIBLE);
    }

    public View getStreamVideoViewSurfaceView(){
        return videoView;
    }

    public SubscribeRemoteStream getSubscribeRemoteStream() {
        return subscribeStream;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only the current videoView is removed. The container's own visibility is not changed, and
     * the stream references cleared here are remoteStream and videoStreamView only.
     */
    public void removeStreamView(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;
        if (videoView != null){
            videoLayout.removeView(videoView);
        }
        remoteStream = null;
        videoStreamView = null;
    }


    /**
     * A null stream is ignored. Otherwise the remote stream is stored and a fresh render view is
     * requested for it, mirrored when the room's interact settings say so.
     */
    public synchronized void attachSubscribeStream(SubscribeRemoteStream streamView){
        if (streamView == null) {
            return;
        }
        subscribeStream = streamView;
        setUserId(streamView.getUserId());

        remoteStream = streamView.getRemoteStream();
        // The returned view is used right away through getParent, so this call must return a
        // non-null view.
        videoView = atlasClient.setSubRender2(context
                , streamView.getRemoteStream()
                , 1
                , atlasClient.getInteractBean().isRoomMirror());

        // The view is detached so that the addView below does not fail on a second parent.
        ViewGroup pvg = (ViewGroup)videoView.getParent();
        if (pvg != null) {
            pvg.removeView(videoView);
        }
        ViewGroup vg = (ViewGroup)videoView.getParent();
        if (vg != null) {
            vg.removeView(videoView);
        }
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;

        if (videoView != null){
            videoView.setLayoutParams(params);
        }
        // Unlike attachStreamView, this path does not set the video view's visibility itself.
        videoLayout.addView(videoView);
        this.setVisibility(VISIBLE);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
