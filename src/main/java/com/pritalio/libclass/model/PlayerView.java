/*
 * Controls one participant's video tile built on an XdyCardView. Its five buttons toggle their
 * selected state, and each toggle and every card touch is forwarded to a touchCallBack together
 * with the tile's userId. setCardView has to come before createVideoView, which takes the buttons
 * and the placeholder image from the card; every method that later touches a button depends on
 * that wiring. setViewState switches the audio-only placeholder from stream flags, setSelf shows
 * the self-only buttons, and stop returns the tile to an unused state so it can serve another
 * user.
 */
package com.pritalio.libclass.model;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalio.libclass.R;
import com.pritalio.libclass.view.XdyCardView;

public class PlayerView {

    public String vid;
    public boolean isSelf;
    private XdyCardView cardView;
    private ImageView audioPlayView;//背景
    private ImageButton soundBtn; //声音播放button
    private ImageButton zoomBtn; //视频放大缩小button
    private ImageButton unpublishBtn; //停止推流
    private ImageButton audioMuteBtn; //静音button
    private ImageButton videoMuteBtn; //视频button

    /**
     * Set from outside; setSelf reads them to decide which self-only buttons appear on the local
     * user's tile, with videoAudioBtnBool controlling the unpublish button.
     */
    public boolean audioMuteBtnBool;
    public boolean videoAudioBtnBool;
    public boolean videoMuteBtnBool;
    public boolean isSoundBtnSelected = false;//默认音频未选中
    public boolean isZoomBtnSelected = false;//默认视频未选中
    public boolean isAudioMuteBtnSelected = false; //默认麦克风禁用未选中
    public boolean isVideoMuteBtnSelected = false; //默认摄像头禁用未选中

    /**
     * Optional listener; every click and touch path checks it for null, so a tile without one
     * still toggles its buttons.
     */
    private touchCallBack touchCallBack; //回调
    private boolean isPlaying;
    /**
     * Together with radius, this is the card's resting layout, which stop() puts back after any
     * resizing; both are stored through their setters.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private int radius; //圆角
    private String userRole;
    private int userId;
    private String channelId;
    private boolean setupVideo; //是否启动视频窗口
    private boolean isUp; //是否允许上麦
    private int upUserId;
    public TextView nameView;
    private boolean audioMuted;
    private boolean videoMuted;

    private int webZoomState;
    private int webVolumeState;

    /**
     * Requires setCardView first, since every button and the placeholder are read from the card,
     * and a null card throws here. The unpublish and mute buttons start hidden, and only setSelf
     * shows them.
     */
    public void createVideoView(final Context context, int uid, final String scheduleId) {
        setUserId(uid);

        audioPlayView = cardView.getAudioPlayImgView();
        soundBtn = cardView.getSoundBtn();
        zoomBtn = cardView.getZoomBtn();
        unpublishBtn = cardView.getmUnpulshBtn();
        audioMuteBtn = cardView.getmAudioMuteBtn();
        videoMuteBtn = cardView.getmVideoMuteBtn();
        nameView = cardView.getNameTextView();
        soundBtn.setOnClickListener(this::onClick);
        zoomBtn.setOnClickListener(this::onClick);
        cardView.getmUnpulshBtn().setOnClickListener(this::onClick);
        cardView.getmAudioMuteBtn().setOnClickListener(this::onClick);
        cardView.getmVideoMuteBtn().setOnClickListener(this::onClick);
        // The listener reads userId when the touch happens, not when it was registered, so after
        // stop() a touch reports 0.
        cardView.setTouchCallBack(new XdyCardView.CardTouchListener() {
            @Override
            public void touchCallBack(View v) {
                if (touchCallBack != null) {
                    touchCallBack.cardViewCallBack(v, userId);
                }
            }
        });

        unpublishBtn.setVisibility(View.GONE);
        audioMuteBtn.setVisibility(View.GONE);
        videoMuteBtn.setVisibility(View.GONE);
    }

    //取消
    public void destroy(){
        // Only empties the card's child views; fields and listeners are left as they are.
        cardView.removeAllViews();
    }
    public ImageButton getAudioMuteBtn() {
        return audioMuteBtn;
    }

    public ImageView getAudioPlayView() {
        return audioPlayView;
    }

    public XdyCardView getCardView() {
        return cardView;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean getIsUp() {
        return isUp;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public TextView getNameView() {
        return nameView;
    }

    public int getRadius() {
        return radius;
    }

    public ImageButton getSoundBtn() {
        return soundBtn;
    }

    public ImageButton getUnpublishBtn() {
        return unpublishBtn;
    }

    public int getUpUserId() {
        return upUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public ImageButton getVideoMuteBtn() {
        return videoMuteBtn;
    }

    public FrameLayout getVideoParentView() {
        return cardView.getVideoParentView();
    }

    public int getWebVolumeState() {
        return webVolumeState;
    }

    public int getWebZoomState() {
        return webZoomState;
    }

    public ImageButton getZoomBtn() {
        return zoomBtn;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSetupVideo() {
        return setupVideo;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    //view 点击事件
    public void onClick(View view) {
        // The cast holds because only the five ImageButtons are registered with this listener; an
        // id outside these five is ignored.
        ImageButton btn =(ImageButton) view;
        int viewId = view.getId();
        if (viewId == R.id.soundBtn) {
            soundBtnClick(btn);
        } else if (viewId == R.id.zoomBtn) {
            zoomBtnClick(btn);
        } else if (viewId == R.id.unpulish) {
            unpulishBtnClick(btn);
        } else if (viewId == R.id.videomute) {
            videoMuteBtnClcik(btn);
        } else if (viewId == R.id.audiomute) {
            audioMuteBtnClick(btn);
        }

    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setAudioPlayView(ImageView audioPlayView) {
        this.audioPlayView = audioPlayView;
    }

    public void setCardView(XdyCardView cardView) {
        this.cardView = cardView;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    /**
     * Needs createVideoView to have set audioPlayView, and unlike hideView it does not check for
     * null; false leaves the placeholder INVISIBLE, so it still takes up layout space.
     */
    public void setOnlySound(boolean onlySound) {
        this.audioPlayView.setVisibility(onlySound ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSelf(boolean self) {
        isSelf = self;

        // Only shows buttons; passing false leaves their visibility as it is, and they are hidden
        // again by stop or createVideoView.
        if(isSelf){
            //如果是自己 判断之前是否在web设置了禁用静音和禁用视频的状态
            if (videoAudioBtnBool) {
                unpublishBtn.setVisibility(View.VISIBLE);
            }
            if (videoMuteBtnBool) {
                videoMuteBtn.setVisibility(View.VISIBLE);
            }
            if (audioMuteBtnBool) {
                audioMuteBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSetupVideo(boolean setupVideo) {
        this.setupVideo = setupVideo;
    }

    public void setTouchCallBack(touchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public void setUpUserId(int upUserId) {
        this.upUserId = upUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public interface touchCallBack {
        /**
         * Each toggle callback gets the button's state after the flip plus the tile's userId;
         * unpulishCallBack gets only the userId.
         */
        void soundCallBack(boolean isSelected, int userId);

        void zoomCallBack(boolean isSelected, int userId);

        void unpulishCallBack(int userId);

        void audioMuteCallBack(boolean isSelected, int userId);

        void videoMuteCallBack(boolean isSelected, int userId);

        void cardViewCallBack(View v, int userId);
    }

    private void soundBtnClick(ImageButton btn) {
        // The button flips first and is then reported, so the callback's flag is the new state: a
        // button that was unselected reports true.
        boolean selected = btn.isSelected();
        btn.setSelected(!selected);
        if (touchCallBack != null) {
            touchCallBack.soundCallBack(btn.isSelected(), userId);
        }
    }

    //zoom 点击
    private void zoomBtnClick(ImageButton btn) {
        boolean selected = btn.isSelected();
        btn.setSelected(!selected);
        if (touchCallBack != null) {
            touchCallBack.zoomCallBack(btn.isSelected(), userId);
        }
    }

    //禁用推流功能
    private void unpulishBtnClick(ImageButton btn) {
        boolean selected = btn.isSelected();
        btn.setSelected(!selected);
        // The selection still flips, but the callback is not told the new state.
        if (touchCallBack != null) {
            touchCallBack.unpulishCallBack(getUserId());
        }
    }

    //禁用视频
    private void videoMuteBtnClcik(ImageButton btn) {
        boolean selected = btn.isSelected();
        btn.setSelected(!selected);
        // Video mute and audio mute stay exclusive in the UI: this clears the audio button
        // whatever the new video state, without firing the audio callback. Example: with audio
        // selected, a click on video selects video, deselects audio, and runs only
        // videoMuteCallBack(true, userId).
        audioMuteBtn.setSelected(false);
        if (touchCallBack != null) {
            touchCallBack.videoMuteCallBack(btn.isSelected(), userId);
        }
    }
    //禁用语音
    private void audioMuteBtnClick(ImageButton btn) {
        boolean selected = btn.isSelected();
        btn.setSelected(!selected);
        // Mirror of the video-mute handler: the video button is cleared without firing its
        // callback.
        videoMuteBtn.setSelected(false);
        if (touchCallBack != null) {
            touchCallBack.audioMuteCallBack(btn.isSelected(), userId);
        }
    }

    //是否隐藏视频view
    private void hideView(boolean isHide) {
        // Both branches return early only when audioPlayView is null; otherwise the placeholder
        // ends up GONE for either value of isHide.
        if (isHide) {
            if (audioPlayView == null) {
                return;
            }
        } else {
            if (audioPlayView == null) {
                return;
            }
        }
        audioPlayView.setVisibility(View.GONE);
    }

    public void setViewState(int hasVideo, int hasAudio) {
        Log.i("xdylog", "PlayerView setViewState uid:" + userId + " videoShow:" + hasVideo + " audioShow:" + hasAudio);
        // Branches are tried in order. Traces: video 0 or -1 with audio 1 shows the placeholder;
        // 0,0 hides it; video 1 sets it INVISIBLE and then GONE; other pairs such as -1,0 or 0,-1
        // fall to the last branch and hide it.
        if ((hasVideo == 0 || hasVideo == -1) && hasAudio == 1) { //若果音频开启
            setOnlySound(true);
        } else if (hasVideo == 0 && hasAudio == 0) { //视频音频都关闭
            hideView(true);
        } else if (hasVideo == 1) { //视频开启
            setOnlySound(false);
            hideView(false);
        } else {
            hideView(true);
        }
    }

    public void setWebVolumeState(int webVolumeState) {
        this.webVolumeState = webVolumeState;
    }

    public void setWebZoomState(int webZoomState) {
        this.webZoomState = webZoomState;
    }

    public void soundBtnHidden(int showSoundBtn) {
        // Only 0 hides the button; any other value, e.g. 2, shows it.
        if (showSoundBtn == 0) {
            cardView.getSoundBtn().setVisibility(View.GONE);
        } else {
            cardView.getSoundBtn().setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        // Resets the tile for reuse; createVideoView must have run first, since the buttons are
        // used without null checks.
        setPlaying(false);

        // The pair 0,0 takes setViewState's branch that sets the placeholder GONE.
        setViewState(0, 0);
        // Once userId is cleared, later callbacks from this tile report 0 until a new id is set.
        setUserId(0);
        setUpUserId(0);
        setSetupVideo(false);

        // Restores the radius and layout params stored earlier through setRadius and
        // setLayoutParams, undoing any resizing done while the tile was in use.
        getCardView().setRadius(getRadius());
        getSoundBtn().setSelected(false);
        getZoomBtn().setSelected(false);
        getVideoMuteBtn().setSelected(false);
        getAudioMuteBtn().setSelected(false);
        getCardView().setLayoutParams(getLayoutParams());
        getCardView().setVisibility(View.INVISIBLE);

        isSoundBtnSelected = false;
        isZoomBtnSelected = false;
        isAudioMuteBtnSelected = false;
        isVideoMuteBtnSelected = false;
        isSelf = false;

        // The self-only buttons are hidden again, matching the state createVideoView leaves them
        // in.
        unpublishBtn.setVisibility(View.GONE);
        videoMuteBtn.setVisibility(View.GONE);
        audioMuteBtn.setVisibility(View.GONE);

    }

    public void zoomBtnHidden(int showZoomBtn) {
        // Same rule as soundBtnHidden: only 0 hides the button.
        if (showZoomBtn == 0) {
            cardView.getZoomBtn().setVisibility(View.GONE);
        } else {
            Log.i("xdylog", "createVideoView role:" + userRole);
            cardView.getZoomBtn().setVisibility(View.VISIBLE);
        }
    }
}
