/*
 * Draws one user's stream tile with name, cup count, mic state, setup-teacher mark and a video-off
 * placeholder, plus a pin-to-top button for roles 0 and 4. Video arrives through attachStreamView,
 * which takes an existing texture, or attachSubscribeStream, which makes a render view with
 * CCAtlasClient and applies the user's camera angle. Both run updateUserInfo first, and both leave
 * the video where it is while pipTopLayout is visible. Position is exchanged as fractions of the
 * parent's size: setVideoLayout turns fractions into pixels, and reportPosition turns pixels back
 * into fractions and sends them as drag operation 2.
 */
package com.bokecc.room.drag.view.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.uitls.TextureTransformUtils;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStream;

public class StreamVideoView extends CCDragScaleView{
	private Context context;
    private CCAtlasClient atlasClient;
    private String userId;
    private final String TAG="StreamVideoView";

    private CCStream remoteStream = null;
    private VideoStreamView videoStreamView = null;

	private SubscribeRemoteStream subscribeStream;

	private FrameLayout videoContainer;
	private ImageView videoImage,drawImage,handUpImage,setupTeacherImage,docToTopImage,micImage;
	private TextView cupNumText,closeVideoNameText,usernameText;
	private LinearLayout cupLayout;
	private RelativeLayout otherLayout,topLayout,bottomLayout,pipTopLayout;
	private View videoView;
	/**
	 * streamId and role go out with every DragUtils operation from this tile. They are set by the
	 * attach methods and keep their old values until set again.
	 */
	private String streamId;
	private int role;

	public StreamVideoView(Context context) {
		super(context);
		initView(context);
	}
	public StreamVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public StreamVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

    private void initView(Context context){
    	this.context = context;
    	atlasClient= CCAtlasClient.getInstance();
    	LayoutInflater.from(context).inflate(R.layout.cc_stream_video_layout, this);

		videoContainer = (FrameLayout) findViewById(R.id.id_video_root_rl);
		otherLayout = (RelativeLayout) findViewById(R.id.id_video_item_other_layout_rl);
		closeVideoNameText = (TextView) findViewById(R.id.id_video_item_close_video_name_tv);

		topLayout = findViewById(R.id.id_video_top_rl);
		handUpImage = findViewById(R.id.id_video_top_hand_up_iv);
		cupLayout = findViewById(R.id.id_video_top_cup_ll);
		cupNumText = findViewById(R.id.id_video_top_cup_num_tv);

		bottomLayout = findViewById(R.id.id_video_bottom_rl);
        micImage = findViewById(R.id.id_video_item_mic_iv);
		videoImage = (ImageView) findViewById(R.id.id_video_item_video_iv);
		drawImage = (ImageView) findViewById(R.id.id_video_item_draw_iv);
		setupTeacherImage = (ImageView)findViewById(R.id.id_video_item_setup_theacher_iv);
		usernameText = (TextView) findViewById(R.id.id_video_item_username_tv);

		pipTopLayout = (RelativeLayout) findViewById(R.id.rl_top_video_top_pip);

		docToTopImage = (ImageView)findViewById(R.id.id_doc_to_top);

		// only roles 0 and 4 get the pin-to-top button
		if (CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4) {
			docToTopImage.setVisibility(VISIBLE);
		} else {
			docToTopImage.setVisibility(GONE);
		}

		// The role is read again at click time. The pin request is drag operation 1 with all four
		// position fractions set to zero.
		docToTopImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CCAtlasClient.getInstance().getRole() == 0
						|| CCAtlasClient.getInstance().getRole() == 4) {
					DragUtils.sendDragOperation(1, streamId, userId, role, 0.0, 0.0, 0.0, 0.0);
				}
			}
		});
    }

	private void setVideoTop(boolean setGone){
	}

	/**
	 * The visibility set here also gates the attach and remove methods, which skip moving the
	 * video while pipTopLayout is visible.
	 */
	public synchronized void setPipVisibility(int visibility){
		pipTopLayout.setVisibility(visibility);
	}

	/**
	 * Fractions are scaled by the parent's current size and truncated to ints. For a 1000x600
	 * parent with top 0.1, left 0.2, width 0.3 and height 0.25, this gives topMargin 60,
	 * leftMargin 200 and a 300x150 tile. The view must already have a parent, and a parent not yet
	 * laid out yields a zero-size tile.
	 */
	public void setVideoLayout(double top,double left,double width,double height){
		int root=((ViewGroup)getParent()).getWidth();
		int h=((ViewGroup)getParent()).getHeight();
		int topM=(int)(top*h);
		int leftM=(int)(left*root);
		int w=(int)(width*root);
		int height1=(int)(height*h);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w,height1);
		lp.leftMargin=leftM;
		lp.topMargin=topM;
		setLayoutParams(lp);
		// The video view gets its own params of the same pixel size. These replace the centered
		// MATCH_PARENT/WRAP_CONTENT params set at attach.
		FrameLayout.LayoutParams videoParam = new FrameLayout.LayoutParams(w,height1);
		if(videoView!=null) {
			videoView.setLayoutParams(videoParam);
		}
		Tools.log("videoParam Top:"+topM+"-left-"+leftM+"-width-"+w+"-height-"+height1);
	}

	/**
	 * Does the inverse of setVideoLayout: left 200 in a 1000-wide parent is sent as 0.2. Nothing
	 * is sent when there is no parent or it has zero width or height, which keeps Infinity or NaN
	 * fractions out of the message.
	 */
	public void reportPosition(int left,int top,int width,int height){
		int parentWidth=0,parentHeight=0;
		ViewGroup parentView  = (ViewGroup) getParent();
		if(parentView!=null){
			parentWidth=parentView.getWidth();
			parentHeight=parentView.getHeight();
		}
		if(parentHeight!=0&&parentWidth!=0){
			DragUtils.sendDragOperation(2,streamId,userId,role,left/(double)parentWidth,top/(double)parentHeight,
					width/(double)parentWidth,height/(double)parentHeight);
		}
	}

    public synchronized void attachStreamView(VideoStreamView streamView){
        if (streamView == null || streamView.getTexture() == null) {
            return;
        }
		videoStreamView = streamView;
		subscribeStream = streamView.getStream();

		setUserId(streamView.getUserId());
		// streamId is taken from the interact bean only when the wrapped stream has no remote
		// stream. Otherwise it keeps whatever value it had before.
		if (streamView.getStream().getRemoteStream()==null) {
			streamId = CCAtlasClient.getInstance().getInteractBean().getZegoStreamId();

		}
		role=streamView.getRole();
		// The labels are refreshed before the PiP check below, so they update even when the video
		// itself is not moved.
		updateUserInfo();

        videoView = streamView.getTexture();
		// While pipTopLayout is visible, videoView now points at the new texture but is not placed
		// in this tile's container.
		if (pipTopLayout.getVisibility() == View.VISIBLE) {
			return;
		}
        ViewGroup pvg = (ViewGroup)videoView.getParent();
        if (pvg != null) {
        	pvg.removeView(videoView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
        		LayoutParams.WRAP_CONTENT );
        params.gravity= Gravity.CENTER;

        if (videoView != null){
        	videoView.setLayoutParams(params);
        	setVideoTop(false);
        }
        videoContainer.addView(videoView);
        videoView.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
    }

    public View getStreamVideoViewSurfaceView(){
    	return videoView;
    }

    public String getUserId() {
        return userId;
    }
    /**
     * Does nothing while pipTopLayout is visible. Otherwise the texture is taken out, reset to
     * centered params, hidden and released from videoView, so a later attach starts clean.
     * subscribeStream, userId and streamId are kept.
     */
    public void removeStreamView(){
		if (pipTopLayout.getVisibility() == View.VISIBLE) {
			return;
		}
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
        		LayoutParams.WRAP_CONTENT );
        params.gravity= Gravity.CENTER;
        if (videoView != null){
            videoContainer.removeView(videoView);
            videoView.setLayoutParams(params);
            videoView.setVisibility(GONE);
            videoView = null;
        }
        remoteStream = null;
        videoStreamView = null;
    }

    /**
     * With no subscribed stream yet, every label keeps its current state.
     */
    public void updateUserInfo(){
		if (subscribeStream == null) {
			return;
		}
		usernameText.setText(subscribeStream.getUserName());

        // 获取奖杯数量
		if(subscribeStream.getUserId() != null && CCAtlasClient.getInstance().getCupNum(subscribeStream.getUserId()) > 0){
            cupLayout.setVisibility(VISIBLE);

			cupNumText.setText(" x " + CCAtlasClient.getInstance().getCupNum(""+subscribeStream.getUserId()));
		}else {
            cupLayout.setVisibility(GONE);
		}

		//麦克风状态
		if(subscribeStream.isAllowAudio()){
			// The mic icon appears only when audio is not allowed, and then always shows the
			// closed-mic image.
			micImage.setVisibility(GONE);
		} else {
		    micImage.setVisibility(VISIBLE);
			micImage.setImageResource(R.mipmap.mic_close_icon);
		}

        if(subscribeStream.isSetupTeacher())
            setupTeacherImage.setVisibility(VISIBLE);
        else setupTeacherImage.setVisibility(GONE);

        // In audio-only mode, users who are neither presenter nor assistant get the name
        // placeholder. The exception is user id "isScreen", which hides the placeholder and shows
        // the plain username. In every other case, the placeholder depends only on whether video
        // is allowed.
        if(subscribeStream.getUserRole() != CCAtlasClient.PRESENTER
				&& subscribeStream.getUserRole() != CCAtlasClient.ASSISTANT
				&& CCAtlasClient.getInstance().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO){
			if(!subscribeStream.getUserId().equals("isScreen")){
				otherLayout.setVisibility(VISIBLE);
				usernameText.setVisibility(GONE);
				closeVideoNameText.setText(subscribeStream.getUserName());
			}else{
				otherLayout.setVisibility(GONE);
				videoImage.setVisibility(GONE);
				usernameText.setVisibility(VISIBLE);
            }
        }else {
			if(!subscribeStream.isAllowVideo()){
				otherLayout.setVisibility(VISIBLE);
				videoImage.setVisibility(VISIBLE);
				usernameText.setVisibility(GONE);
				closeVideoNameText.setText(subscribeStream.getUserName());
			}else{
                otherLayout.setVisibility(GONE);
				videoImage.setVisibility(GONE);
				usernameText.setVisibility(VISIBLE);
            }
        }
    }


	/**
	 * Unlike attachStreamView, streamId and role are always replaced here, from the subscribed
	 * stream.
	 */
	public synchronized void attachSubscribeStream(SubscribeRemoteStream streamView){

        if (streamView == null) {
            return;
        }
		subscribeStream = streamView;
		setUserId(streamView.getUserId());
		streamId = streamView.getStreamId();
		role = streamView.getUserRole();
		updateUserInfo();

        remoteStream = streamView.getRemoteStream();

		// While pipTopLayout is visible, the method returns before any render view is created, so
		// videoView keeps its previous value.
		if (pipTopLayout.getVisibility() == View.VISIBLE) {
			return;
		}

        videoView = atlasClient.setSubRender2(context
				, streamView.getRemoteStream()
				,  1
				, atlasClient.getInteractBean().isRoomMirror());

        ViewGroup pvg = (ViewGroup)videoView.getParent();
        if (pvg != null) {
            pvg.removeView(videoView);
        }
        ViewGroup vg = (ViewGroup)videoView.getParent();
        if (vg != null) {
            vg.removeView(videoView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
        		LayoutParams.WRAP_CONTENT );
        params.gravity= Gravity.CENTER;

        if (videoView != null){
        	videoView.setLayoutParams(params);
            setVideoTop(false);
        }
		// The camera-angle transform is applied to the new view before it joins the container.
		TextureTransformUtils.applyUserCameraAngle(videoView, StreamVideoView.this, streamView.getUserId());

		videoContainer.addView(videoView);
        this.setVisibility(VISIBLE);
    }

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
