/*
 * Drives the tiles of a meeting video grid in a RecyclerView: each VideoStreamView item becomes
 * one tile showing the user's video texture, name, group name, mic or sound-level icon, trophy
 * count, teacher badge, hand-up countdown and loading spinner. A full bind goes through bindItem,
 * while partial updates arrive as integer payload codes in bindPayloads, which touch only the
 * widgets tied to each code. Both paths reach the same helpers: updateMicState, updateVideoState
 * and updateMuteState, with updateSoundLevel called from some payload codes. updateMuteState also
 * pauses or plays the remote audio and video through the CCAtlasClient singleton, so binding a
 * tile can change playback as well as its look. A double tap on a tile goes to syncDomEvent, which
 * either tells the registered VideoActionListener or sends a sync event to the room, depending on
 * the local role.
 */
package com.bokecc.room.drag.view.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.room.drag.view.video.uitls.TextureTransformUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.stream.bean.CCStream;

import java.util.List;

/**
 * Adapter over VideoStreamView items; the items list and the viewToContainer/containerToView maps
 * it writes come from BaseListAdapter. Every method first calls PatchProxy.proxy, and returns at
 * once when the result reports isSupported, using its result where the method returns a value.
 */
public class VideoStreamAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, VideoStreamView> {
	private static final String TAG = "VideoAdapter";

    public static ChangeQuickRedirect changeQuickRedirect;
    private static int LARGE_SIZE = Tools.dipToPixel(250);
    private static int SMALL_SIZE = Tools.dipToPixel(140);
    private VideoActionListener mListener;
    /**
     * Length of the hand-up countdown in one-second ticks; HandUpAnimator also compares against
     * HAND_UP_SECONDS - 1 to spot its first tick.
     */
    private static final int HAND_UP_SECONDS = 20;

    /**
     * Layout mode passed in by the caller; bindItem forces the item size when it is 1.
     */
    private int mLayoutMode = 0;
    private final int mTypeDefault = 1;
    private final int mTypeVideo = 5;
    private final int mTypeAudio = 6;
    private int mType = mTypeDefault;
    /**
     * Tile height in pixels, applied by buildViewHolder and, when resizing is on, by
     * applyItemSize; setItemSize can change it later.
     */
    private int mItemHeight;
    /**
     * Tile width in pixels; the loading layout is set to half of it.
     */
    private int mItemWidth;
    /**
     * When true, bindItem resizes every tile on each full bind, whatever the layout mode.
     */
    private boolean mForceLayout;
    /**
     * All hand-up ticks are posted to the main looper, so HandUpAnimator may touch views from
     * run().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public  VideoStreamAdapter(Context context, int layoutMode, int itemHeight, int itemWidth, boolean forceLayout) {
        super(context);
        mLayoutMode = layoutMode;
        // Example: layoutMode 1 gives type 5, 2 or 3 give type 6, and any other value gives the
        // default 1.
        mType = resolveType(layoutMode);
        mItemHeight = itemHeight;
        mItemWidth = itemWidth;
        mForceLayout = forceLayout;
    }


    /**
     * Shows the hand-up image and starts its frame animation, then starts or resumes a 20-tick
     * countdown. The view's background must be an AnimationDrawable, or the cast throws and the
     * catch below only prints the trace.
     */
    private void startHandUpAnimation(ImageView handUpAnimImage) {
        if (PatchProxy.proxy(new Object[]{handUpAnimImage}, this, changeQuickRedirect, false, 2550, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            handUpAnimImage.setVisibility(View.VISIBLE);
            AnimationDrawable myAnimationDrawable = (AnimationDrawable) handUpAnimImage.getBackground();
            myAnimationDrawable.start();

            // The HandUpAnimator is kept as the view tag, so holders recycled for other users
            // share the same countdown object.
            HandUpAnimator animator = (HandUpAnimator) handUpAnimImage.getTag();
            if (animator == null) {
                animator = new HandUpAnimator(handUpAnimImage, HAND_UP_SECONDS, true);
                // keep the animator on the view so a running countdown is found again
                handUpAnimImage.setTag(animator);
            } else {
                // A countdown that is still running is left alone, so a repeated hand-up payload
                // does not restart it or post a second runnable.
                if (animator.mActive) {
                    return;
                }
                animator.reset(HAND_UP_SECONDS, true);
            }
            // The first tick comes about one second later; later ticks reschedule themselves in
            // run().
            mHandler.postDelayed(animator, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One-second countdown bound to a single ImageView. mActive is true from creation or reset
     * until the tick that finds no seconds left, and startHandUpAnimation reads it to avoid double
     * posting.
     */
    private class HandUpAnimator implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        private ImageView mImageView;
        private long mRemainingSeconds;
        private boolean mActive;

        public HandUpAnimator(ImageView imageView, long remainingSeconds, boolean active) {
            mImageView = imageView;
            mRemainingSeconds = remainingSeconds;
            mActive = active;
        }

        public void reset(long remainingSeconds, boolean active) {
            mRemainingSeconds = remainingSeconds;
            mActive = active;
        }

        /**
         * Each tick takes one second off, reposts itself, and on the first tick swaps the
         * background to the looping hand-up drawable. Starting from 20, ticks 1 to 20 count 19
         * down to 0, and tick 21 hides the view, so the image stays up about 21 seconds.
         */
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // Nothing is reposted on this path, so the countdown ends here; the clamp to 0
                // guards against a negative count.
                if (mRemainingSeconds <= 0) {
                    mRemainingSeconds = 0;
                    mImageView.setVisibility(View.GONE);
                    // stopHandUpAnimation resets the background to the static show drawable, which
                    // startHandUpAnimation starts again on the next hand-up.
                    stopHandUpAnimation(mImageView);
                    mActive = false;
                    return;
                }

                mRemainingSeconds -= 1;
                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime instead of adding 1000
                // ms, so drift does not build up. Example: now = 12345 gives 12345 % 1000 = 345,
                // so next = 12345 + 655 = 13000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(this, next);

                // True only on the first tick (20 went to 19), so the drawable swap happens once
                // per countdown.
                if (mRemainingSeconds == HAND_UP_SECONDS - 1) {
                    AnimationDrawable animDrawable = (AnimationDrawable) mImageView.getBackground();
                    animDrawable.stop();
                    // setBackgroundResource replaces the drawable, so the old animation is stopped
                    // first and the new background is fetched again before it is started.
                    mImageView.setBackgroundResource(R.drawable.cc_anim_hand_up);
                    AnimationDrawable animDrawable2 = (AnimationDrawable) mImageView.getBackground();
                    animDrawable2.start();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes any pending tick of the view's animator from the handler, stops the current frame
     * animation and puts back the static hand-up drawable. It does not hide the view or clear
     * mActive; run() does both.
     */
    private void stopHandUpAnimation(ImageView handUpAnimImage){
        if (PatchProxy.proxy(new Object[]{handUpAnimImage}, this, changeQuickRedirect, false, 2551, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        HandUpAnimator animator = (HandUpAnimator) handUpAnimImage.getTag();
        mHandler.removeCallbacks(animator);

        AnimationDrawable myAnimationDrawable = (AnimationDrawable) handUpAnimImage.getBackground();
        myAnimationDrawable.stop();
        handUpAnimImage.setBackgroundResource(R.drawable.cc_anim_hand_up_show);
    }

    /**
     * Makes the loading image visible and loops its frame animation; setOneShot(false) keeps the
     * spinner repeating until stopLoadingAnimation is called.
     */
    private void startLoadingAnimation(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2552, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AnimationDrawable myAnimationDrawable = (AnimationDrawable) view.getBackground();
        myAnimationDrawable.setOneShot(false);
        myAnimationDrawable.start();
    }

    /**
     * Stops the spinner and hides only the image; callers hide mLoadingLayout themselves.
     */
    private void stopLoadingAnimation(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2553, new Class[]{View.class}, Void.TYPE).isSupported) return;
        AnimationDrawable myAnimationDrawable = (AnimationDrawable) view.getBackground();
        myAnimationDrawable.stop();
        view.setVisibility(View.GONE);
    }

    /**
     * Maps the layout mode to a tile type: 1 is video, 2 and 3 are audio, and any other mode falls
     * back to the default type.
     */
    private int resolveType(int layoutMode) {
        int type;
        switch (layoutMode) {
            case 1:
                type = mTypeVideo;
                break;
            case 2:
            case 3:
                type = mTypeAudio;
                break;
			default:
			    type = mTypeDefault;
			    break;
        }
        return type;
    }

    /**
     * BaseListAdapter's bind hook goes to the same full bind as onBindViewHolder, so both entry
     * points behave alike.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    /**
     * Full rebind of one tile from items.get(position): size, loading and PIP state, names,
     * trophies, mic, teacher and video overlays, placeholder, the double-tap listener, the video
     * texture and finally mute and playback state. Any exception is passed to
     * Tools.handleException and logged, which leaves the tile partly bound.
     */
    public void bindItem(VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 2545, new Class[]{VideoViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Tiles are resized only in layout mode 1 or when forceLayout was set; otherwise they
            // keep the size set in buildViewHolder.
            if (mLayoutMode == 1 || mForceLayout) {
                applyItemSize(holder);
            }
            Tools.log(TAG,"Top adapter int position开始跟新：" + position);
            final VideoStreamView info = items.get(position);

            if(info.getShowVideoLoading()){
                holder.mLoadingLayout.setVisibility(View.VISIBLE);
                startLoadingAnimation(holder.mLoadingImage);
            }else{
                holder.mLoadingLayout.setVisibility(View.GONE);
                stopLoadingAnimation(holder.mLoadingImage);
            }

            //顶部PIP提示语
            boolean showPipTip = info.getShowPipTip();
            if (showPipTip) {
                holder.mPipLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mPipLayout.setVisibility(View.GONE);
            }

            // Match-parent, centred params that every texture added to this tile gets, so the
            // video fills the container.
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            holder.mBottomLayout.setVisibility(View.VISIBLE);
            tlp.gravity = Gravity.CENTER;

            holder.mUserNameText.setText(info.getUserName());
            holder.mCloseVideoNameText.setText(info.getUserName());
            holder.mMicImage.setVisibility(View.VISIBLE);

            holder.mCupLayout.setVisibility(View.GONE);
            String stream = info.getUserId();
            // The trophy count is looked up by user id, and the badge appears only for a positive
            // count on a tile that is not a placeholder.
            int streamCUP = CCAtlasClient.getInstance().getCupNum(stream);
            if (streamCUP > 0 && !info.getShowPlaceHolder()) {
                holder.mCupLayout.setVisibility(View.VISIBLE);
                holder.mCupNumText.setText("x " + streamCUP);
            } else {
                holder.mCupLayout.setVisibility(View.GONE);
            }

            Tools.log(TAG, "CUP userId:" + stream + "--CUP Num:" + streamCUP);

            if(info.getStream() != null){
                Tools.log(TAG, "CUP 开始:");

                updateMicState(info, holder);
                if(info.getStream().isSetupTeacher()){
                    holder.mTeacherImage.setVisibility(View.VISIBLE);
                }else{
                    holder.mTeacherImage.setVisibility(View.GONE);
                }

                // Non-presenter, non-assistant users in audio media mode get the closed-video
                // overlay instead of the usual video state; a stream whose user id is the literal
                // "isScreen" keeps its name label and skips the overlay.
                if (info.getStream().getUserRole() != CCAtlasClient.PRESENTER && info.getStream().getUserRole() != CCAtlasClient.ASSISTANT && CCAtlasClient.getInstance().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                    if (info.getStream().getUserId().equals("isScreen")) {
                        holder.mOtherLayout.setVisibility(View.GONE);
                        holder.mVideoIcon.setVisibility(View.GONE);
                        holder.mUserNameText.setVisibility(View.VISIBLE);
                    } else {
                        holder.mOtherLayout.setVisibility(View.VISIBLE);
                        holder.mVideoIcon.setVisibility(View.VISIBLE);
                        holder.mUserNameText.setVisibility(View.GONE);
                        holder.mCloseVideoNameText.setText(info.getUserName());
                    }
                } else {
                    updateVideoState(info, holder);
                }
                Tools.log(TAG, "CUP 结束:");
            }
            // A placeholder tile shows the placeholder layout and empties the video container, so
            // no stale texture is left under it.
            if (info.getShowPlaceHolder()) {
                holder.mPlaceholderLayout.setVisibility(View.VISIBLE);
                holder.mUserNameText.setText(info.getUserName());
                holder.mVideoContainer.removeAllViews();
            } else {
                holder.mPlaceholderLayout.setVisibility(View.GONE);
            }

            // A new detector is built on each bind and captures this item and position, so a
            // double tap always reports the data of the latest bind.
            final GestureDetector gestureDetector =  new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2559, new Class[]{MotionEvent.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // The detector is fed every event from the touch listener below; returning
                    // false here does not change what that listener returns.
                    VideoStreamAdapter.this.syncDomEvent(info, position);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }
            });

            // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view,
            // which the GestureDetector needs to see both taps; only ACTION_CANCEL returns false.
            holder.mRootLayout.setOnTouchListener(new View.OnTouchListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 2560, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                        }
                    gestureDetector.onTouchEvent(event);

                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        return false;
                    } else {
                        return true;
                    }
                }
            });

            View texture = info.getTexture();
            if (texture != null && !info.getShowPlaceHolder()) {
                // Items with local video location 1 stop the bind here, so their texture is not
                // moved and updateMuteState below is not run for them.
                if (info.getLocalVideoLocation() == 1)
                    return;
                info.setAddViewGroup(false);
                texture.setLayoutParams(tlp);
                ViewParent parent = texture.getParent();
                // While the PIP tip is shown, the texture is left in its current parent, so it is
                // not taken out of the PIP view.
                if (parent != null && !showPipTip) {
                    ((ViewGroup) parent).removeView(texture);
                }
                // The container is cleared first so it holds only this texture. A texture that the
                // PIP still holds stays there.
                holder.mVideoContainer.removeAllViews();
                // The texture is added only when it has no parent, which means one still held by
                // the PIP is not added here and the tile stays empty.
                if (texture.getParent() == null) {
                    holder.mVideoContainer.addView(texture, -1);
                }
                // A texture hidden with GONE elsewhere is made visible again and given the tile's
                // params before it is shown.
                if (texture.getVisibility() == View.GONE) {
                    texture.setVisibility(View.VISIBLE);
                    texture.setLayoutParams(tlp);
                }

                // The texture and its container are recorded in both directions in the shared
                // maps, so either one can be found from the other later.
                viewToContainer.put(texture, holder.mVideoContainer);
                containerToView.put(holder.mVideoContainer, texture);

                // The camera angle transform needs a remote stream; local previews without one are
                // shown untransformed.
                if(info.getStream() != null && info.getStream().getRemoteStream() != null){
                    TextureTransformUtils.applyUserCameraAngle(texture, holder.mRootLayout, info.getUserId());
                }
            }
            Tools.log(TAG,"Top adapter int position结束跟新：" + position);

            // Mute and playback state is applied last, after the overlays, because it may hide or
            // show the name and group labels again.
            updateMuteState(holder, info);

        }catch (Exception e){
            Tools.handleException(e);
            Tools.log(TAG, "onBindViewHolder Exception :" + e.getMessage());
        }
    }

    /**
     * Partial rebind driven by integer payload codes; a null or empty payload list does a full
     * bindItem. Each payload must be an Integer, since any other object throws at the cast and the
     * catch below ends the loop. Codes 0, 1, 10, 12 and 14 fall through to updateSoundLevel at the
     * end of the loop body; the other handled codes skip it with continue, and unknown codes do a
     * full bindItem.
     */
    public void bindPayloads(VideoViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, position, payloads}, this, changeQuickRedirect, false, 2548, new Class[]{VideoViewHolder.class, int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (payloads == null || payloads.isEmpty()) {
                bindItem(holder, position);
            } else {
                holder.mBottomLayout.setVisibility(View.VISIBLE);
                VideoStreamView vInfo = items.get(position);

                for (int i = 0; i < payloads.size(); i++) {
                    // Code 0: mic icon and sound-level visibility, then mute and playback state
                    // for this user.
                    if((int)payloads.get(i) == 0){//麦克风状态
                        updateMicState(vInfo, holder);

                        updateMuteState(holder, vInfo);
                    }else if((int)payloads.get(i) == 1){
                        if (vInfo.getStream() != null && vInfo.getStream().getUserRole() != CCAtlasClient.PRESENTER && vInfo.getStream().getUserRole() != CCAtlasClient.ASSISTANT && CCAtlasClient.getInstance().getMediaMode() == CCAtlasClient.MEDIA_MODE_AUDIO) {
                            if (vInfo.getStream().getUserId().equals("isScreen")){
                                holder.mOtherLayout.setVisibility(View.GONE);
                                holder.mVideoIcon.setVisibility(View.GONE);
                                holder.mUserNameText.setVisibility(View.VISIBLE);
                                holder.mGroupNameText.setVisibility(View.VISIBLE);
                            } else {
                                holder.mOtherLayout.setVisibility(View.VISIBLE);
                                holder.mVideoIcon.setVisibility(View.VISIBLE);
                                holder.mUserNameText.setVisibility(View.GONE);
                                holder.mGroupNameText.setVisibility(View.GONE);
                                holder.mCloseVideoNameText.setText(vInfo.getUserName());
                            }
                        } else {
                            updateVideoState(vInfo, holder);
                        }

                        if (vInfo.getStream() != null) {
                            // A stream with this fixed user name never shows the mic icon.
                            if (vInfo.getStream().getUserName().equals("共享桌面")) {
                                holder.mMicImage.setVisibility(View.GONE);
                            }
                        }

                        updateMuteState(holder, vInfo);
                    }else if((int)payloads.get(i) == 2){
                        continue;
                    }else if((int)payloads.get(i) == 3){
                        continue;
                    }else if((int)payloads.get(i) == 4){//老师
                        // Code 4 calls getStream() without a null check, so this payload assumes
                        // the item already has a stream.
                        if(vInfo.getStream().isSetupTeacher()){
                            holder.mTeacherImage.setVisibility(View.VISIBLE);
                        }else{
                            holder.mTeacherImage.setVisibility(View.GONE);
                        }
                        continue;
                    }else if((int)payloads.get(i) == 5){
                        continue;
                    }else if((int)payloads.get(i) == 6){
                        continue;
                    }else if((int)payloads.get(i) == 7){//CUP数量

                        // Code 7 uses the stream's user id for the trophy lookup and treats a
                        // missing stream as zero trophies.
                        int streamCUP = vInfo.getStream() != null ? CCAtlasClient.getInstance().getCupNum(vInfo.getStream().getUserId()) : 0;
                        if (streamCUP > 0 && !vInfo.getShowPlaceHolder()) {
                            holder.mCupLayout.setVisibility(View.VISIBLE);
                            holder.mCupNumText.setText(" x "+streamCUP);
                        } else {
                            holder.mCupLayout.setVisibility(View.GONE);
                        }
                        continue;
                    }else if((int)payloads.get(i) == 8){//手举起
                        // Code 8 starts or resumes the hand-up countdown on this holder's image.
                        startHandUpAnimation(holder.mHandUpImage);
                        continue;
                    }else if((int)payloads.get(i) == 9){

                        // Code 9 switches the loading state: while loading, the container is
                        // emptied; once loading ends, the texture is taken from any old parent and
                        // put back into this tile.
                        if(vInfo.getShowVideoLoading()){
                            holder.mLoadingLayout.setVisibility(View.VISIBLE);
                            startLoadingAnimation(holder.mLoadingImage);
                            holder.mVideoContainer.removeAllViews();
                        }else {
                            stopLoadingAnimation(holder.mLoadingImage);
                            holder.mLoadingLayout.setVisibility(View.GONE);
                            View texture = vInfo.getTexture();
                            holder.mVideoContainer.removeAllViews();
                            if (texture != null) {
                                ViewParent parent = texture.getParent();
                                if (parent != null) {
                                    ((ViewGroup) parent).removeView(texture);
                                }
                                holder.mVideoContainer.addView(texture, -1);
                            }
                        }

                        // The camera angle is applied whenever a texture exists, with no
                        // remote-stream check as in bindItem.
                        if (vInfo.getTexture() != null) {
                            TextureTransformUtils.applyUserCameraAngle(vInfo.getTexture(), holder.mRootLayout, vInfo.getUserId());
                        }
                        updateVideoState(vInfo, holder);
                        updateMicState(vInfo, holder);
                        continue;
                    }else if((int)payloads.get(i) == 10){
                        // Code 10 is a larger refresh: placeholder or texture, PIP tip, video and
                        // mic state, trophies, the stream-id check and mute state.
                        holder.mUserNameText.setText(vInfo.getUserName());
                        if (vInfo.getShowPlaceHolder()) {
                            holder.mPlaceholderLayout.setVisibility(View.VISIBLE);
                            holder.mVideoContainer.removeAllViews();
                        } else {
                            holder.mPlaceholderLayout.setVisibility(View.GONE);
                            View texture = vInfo.getTexture();
                            // Unlike bindItem, this path always moves the texture here, taking it
                            // out of any parent, PIP included.
                            ViewParent parent = texture.getParent();
                            if (parent != null) {
                                ((ViewGroup) parent).removeView(texture);
                            }
                            texture.setVisibility(View.VISIBLE);
                            holder.mVideoContainer.removeAllViews();

                            if(vInfo.getStream() != null && vInfo.getStream().getRemoteStream() != null){
                                TextureTransformUtils.applyUserCameraAngle(texture, holder.mRootLayout, vInfo.getUserId());
                            }
                            holder.mVideoContainer.addView(texture, -1);
                        }

                        // The PIP layout is hidden when the item no longer asks for the tip.
                        if(holder.mPipLayout.getVisibility() == View.VISIBLE && !vInfo.getShowPipTip()){
                            holder.mPipLayout.setVisibility(View.GONE);
                            vInfo.setShowPipTip(false);
                        }
                        updateVideoState(vInfo, holder);
                        updateMicState(vInfo, holder);

                        int streamCUP = vInfo.getStream() != null ? CCAtlasClient.getInstance().getCupNum(vInfo.getStream().getUserId()) : 0;
                        if (streamCUP > 0 && !vInfo.getShowPlaceHolder()) {
                            holder.mCupLayout.setVisibility(View.VISIBLE);
                            holder.mCupNumText.setText("x " + streamCUP);
                        } else {
                            holder.mCupLayout.setVisibility(View.GONE);
                        }

                        if(vInfo.getStream() != null && vInfo.getStream().getRemoteStream() != null){
                            String streamId = vInfo.getStream().getRemoteStream().getStreamId();

                            // A remote stream id containing the marker "-10-" whose user may not
                            // send video also shows the video icon.
                            if(streamId.contains("-10-")){
                                boolean isVideo = vInfo.getStream().isAllowVideo();
                                if(!isVideo){
                                    holder.mVideoIcon.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        updateMuteState(holder, vInfo);
                    }else if((int)payloads.get(i) == 12){//PIP，画中画
                        // Code 12 shows or hides the PIP tip; the group name made visible here is
                        // hidden again by updateMuteState unless room groups are open.
                        if(vInfo.getShowPipTip()){
                            holder.mPipLayout.setVisibility(View.VISIBLE);
                            holder.mUserNameText.setVisibility(View.VISIBLE);
                            holder.mGroupNameText.setVisibility(View.VISIBLE);
                        }else{
                            holder.mPipLayout.setVisibility(View.GONE);
                        }

                        updateMuteState(holder, vInfo);
                    }else if((int)payloads.get(i) == 13){//视频角度
                        // Code 13 only reads the sizes and parses getCameraAngle(); a value that
                        // is not an integer throws and ends the payload loop through the catch.
                        int rootWidth = holder.mRootLayout.getWidth();
                        int rootHeight = holder.mRootLayout.getHeight();
                        int angle = Integer.parseInt(vInfo.getCameraAngle());
                        continue;
                    }else if((int)payloads.get(i) == 14){
                    }else if((int) payloads.get(i) == 15){//更新视频暂停/开始
                        // Code 15 re-applies only mute and playback state.
                        updateMuteState(holder, vInfo);
                        continue;
                    }else{
                        bindItem(holder, position);
                        continue;
                    }

                    // Reached only by codes 0, 1, 10, 12 and 14.
                    updateSoundLevel(holder, vInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the group label and applies mute state to the remote stream. With room groups open, the
     * user's own entry in the mute-user map decides pause or play, and with no entry the room-wide
     * mute-all flags decide. With groups closed, audio and video are always played. Audio and
     * video are touched only when the stream allows them, and an item without a stream just hides
     * the mic icon.
     */
    private void updateMuteState(VideoViewHolder holder, VideoStreamView vInfo) {
        if (PatchProxy.proxy(new Object[]{holder, vInfo}, this, changeQuickRedirect, false, 2546, new Class[]{VideoViewHolder.class, VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Hidden first, so the label shows only when room groups are open.
            holder.mGroupNameText.setVisibility(View.GONE);
            if(vInfo.getStream() != null){
                CCStream cStream = vInfo.getStream().getRemoteStream();

                if(CCAtlasClient.getInstance().getOpenRoomGroup()){
                    holder.mGroupNameText.setVisibility(View.VISIBLE);
                    // The default group label is kept when the user has no entry or an empty group
                    // name.
                    holder.mGroupNameText.setText(R.string.cc_group_name);

                    CCUser ccUser = CCAtlasClient.getInstance().getMuteUserMap(vInfo.getStream().getUserId());

                    if(ccUser != null){
                        String groupName = ccUser.getGroupName();
                        if(groupName != null && groupName.length() > 0) holder.mGroupNameText.setText(groupName);

                        if (vInfo.getStream().isAllowAudio()) {
                            if (ccUser.isMuteAudio()){
                                CCAtlasClient.getInstance().pauseAudio(cStream);
                            }else{
                                CCAtlasClient.getInstance().playAudio(cStream);
                            }
                        }

                        if (vInfo.getStream().isAllowVideo()) {
                            // A muted video pauses the stream and shows the closed-video overlay;
                            // the name label stays visible only on placeholder tiles, where the
                            // overlay does not stand in for it.
                            if (ccUser.isMuteVideo()){
                                CCAtlasClient.getInstance().pauseVideo(cStream);
                                holder.mOtherLayout.setVisibility(View.VISIBLE);
                                if(!vInfo.getShowPlaceHolder()){
                                    holder.mUserNameText.setVisibility(View.GONE);
                                }else {
                                    holder.mUserNameText.setVisibility(View.VISIBLE);
                                }
                            } else{
                                CCAtlasClient.getInstance().playVideo(cStream);
                                holder.mOtherLayout.setVisibility(View.GONE);
                                holder.mUserNameText.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        if (vInfo.getStream().isAllowAudio()) {
                            if (CCAtlasClient.getInstance().getMuteAllAudio()){
                                CCAtlasClient.getInstance().pauseAudio(cStream);
                            }else{
                                CCAtlasClient.getInstance().playAudio(cStream);
                            }
                        }

                        if (vInfo.getStream().isAllowVideo()) {
                            if (CCAtlasClient.getInstance().getMuteAllVideo()){
                                CCAtlasClient.getInstance().pauseVideo(cStream);
                                holder.mOtherLayout.setVisibility(View.VISIBLE);
                                if(!vInfo.getShowPlaceHolder()){
                                    holder.mUserNameText.setVisibility(View.GONE);
                                }else {
                                    holder.mUserNameText.setVisibility(View.VISIBLE);
                                }
                            } else{
                                CCAtlasClient.getInstance().playVideo(cStream);
                                holder.mOtherLayout.setVisibility(View.GONE);
                                holder.mUserNameText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    // Without room groups nothing is muted from here, so both tracks are resumed
                    // on each call.
                    CCAtlasClient.getInstance().playAudio(cStream);
                    CCAtlasClient.getInstance().playVideo(cStream);
                }
            }else{
                holder.mMicImage.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the sound-level icon from getSoundLevel. The icon stays hidden on placeholders,
     * whenever the mic icon is visible (that icon means the mic is closed, per updateMicState),
     * and for levels of 0 or below. Thresholds: 60 and up gives level 5, 40 gives 4, 20 gives 3,
     * 10 gives 2, above 0 gives 1; for example 35 gives level 3.
     */
    private void updateSoundLevel(VideoViewHolder holder, VideoStreamView vInfo) {
        if (PatchProxy.proxy(new Object[]{holder, vInfo}, this, changeQuickRedirect, false, 2547, new Class[]{VideoViewHolder.class, VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (vInfo.getShowPlaceHolder() || (holder.mMicImage.getVisibility() == View.VISIBLE)) {
                holder.mSoundLevelImage.setVisibility(View.GONE);
                return;
            }else{
                holder.mSoundLevelImage.setVisibility(View.VISIBLE);
            }

            float mSoundLevel = vInfo.getSoundLevel();
            if (mSoundLevel >= 60.0f) {
                holder.mSoundLevelImage.setImageResource(R.mipmap.cc_sound_level_5);
            } else if (mSoundLevel >= 40.0f) {
                holder.mSoundLevelImage.setImageResource(R.mipmap.cc_sound_level_4);
            } else if (mSoundLevel >= 20.0f) {
                holder.mSoundLevelImage.setImageResource(R.mipmap.cc_sound_level_3);
            } else if (mSoundLevel >= 10.0f) {
                holder.mSoundLevelImage.setImageResource(R.mipmap.cc_sound_level_2);
            } else if (mSoundLevel > 0.0f) {
                holder.mSoundLevelImage.setImageResource(R.mipmap.cc_sound_level_1);
            } else {
                holder.mSoundLevelImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the user by id and shows either the sound-level image (audio allowed) or the
     * closed-mic icon (audio not allowed). A failed or empty lookup hides the trophy badge, the
     * mic and the sound level.
     */
    private void updateMicState(VideoStreamView videoInfo, VideoViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{videoInfo, holder}, this, changeQuickRedirect, false, 2555, new Class[]{VideoStreamView.class, VideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        CCUser ccUser = null;
        try{
            // Lookup errors are swallowed, so they are handled the same as a user who is not
            // found.
            ccUser = CCAtlasClient.getInstance().getUser(videoInfo.getUserId());
        }catch (Exception e){}

        try{
            if(ccUser == null){
                holder.mCupLayout.setVisibility(View.GONE);
                holder.mMicImage.setVisibility(View.GONE);
                holder.mSoundLevelImage.setVisibility(View.GONE);
                return ;
            }

            //是否显示声浪
            if(ccUser.getUserSetting().isAllowAudio()){
                holder.mMicImage.setVisibility(View.GONE);
                holder.mSoundLevelImage.setVisibility(View.VISIBLE);
            }else{
                holder.mMicImage.setVisibility(View.VISIBLE);
                holder.mMicImage.setImageResource(R.mipmap.mic_close_icon);
                holder.mSoundLevelImage.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //更新视频图标
    private void updateVideoState(VideoStreamView videoInfo, VideoViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{videoInfo, holder}, this, changeQuickRedirect, false, 2554, new Class[]{VideoStreamView.class, VideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        try{
            if(videoInfo.getStream() == null){
                Tools.log(TAG, "update video state error!");
                return;
            }

            boolean isVideo = videoInfo.getStream().isAllowVideo();
            Tools.log(TAG, "update video state success!");
            Tools.log(TAG, "isVideo:"+isVideo+"--userId:"+videoInfo.getUserId());

            if(!isVideo){
                holder.mOtherLayout.setVisibility(View.VISIBLE);
                holder.mVideoIcon.setVisibility(View.VISIBLE);
                // The name label is replaced by the overlay's own name text, except on placeholder
                // tiles, which keep it visible.
                if(!videoInfo.getShowPlaceHolder()){
                    holder.mUserNameText.setVisibility(View.GONE);
                }else {
                    holder.mUserNameText.setVisibility(View.VISIBLE);
                }
                holder.mCloseVideoNameText.setText(videoInfo.getUserName());
            } else{
                holder.mOtherLayout.setVisibility(View.GONE);
                holder.mVideoIcon.setVisibility(View.GONE);
                holder.mUserNameText.setVisibility(View.VISIBLE);

                if(videoInfo.getStream() == null) return;
                if(videoInfo.getStream().getRemoteStream() == null) return;

                if(!videoInfo.getStream().getRemoteStream().hasAudio()){
                    holder.mMicImage.setVisibility(View.GONE);
                }

                boolean hasVideo = videoInfo.getStream().getRemoteStream().hasVideo();
                // Only a remote stream without a video track goes on to show the overlay, even
                // though the user is allowed video.
                if(hasVideo) return;

                holder.mOtherLayout.setVisibility(View.VISIBLE);
                holder.mVideoIcon.setVisibility(View.VISIBLE);
                holder.mUserNameText.setVisibility(View.GONE);
                holder.mCloseVideoNameText.setText(videoInfo.getUserName());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forces the tile to mItemWidth by mItemHeight by replacing the item's params with new
     * LinearLayout params, then sizes the loading layout to match.
     */
    private void applyItemSize(VideoViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 2557, new Class[]{VideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        holder.itemView.getLayoutParams().width = mItemWidth;
        holder.itemView.getLayoutParams().height = mItemHeight;
        LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(
                holder.itemView.getLayoutParams().width,
                holder.itemView.getLayoutParams().height);
        holder.itemView.setLayoutParams(size);

        applyLoadingSize(holder);
    }

    /**
     * Sets the loading layout to half the tile width and keeps its current height; for example, a
     * 300 px tile gives a 150 px loading area.
     */
    private void applyLoadingSize(VideoViewHolder holder){
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 2558, new Class[]{VideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.mLoadingLayout.getLayoutParams().width = mItemWidth / 2;
        RelativeLayout.LayoutParams size = new RelativeLayout.LayoutParams(
                holder.mLoadingLayout.getLayoutParams().width,
                holder.mLoadingLayout.getLayoutParams().height
                );
        holder.mLoadingLayout.setLayoutParams(size);
    }

    /**
     * Holds the tile's child views, looked up once by id; a failed lookup or cast is caught and
     * leaves the remaining fields null.
     */
    protected class VideoViewHolder extends BaseViewHolder{
        RelativeLayout mRootLayout;
        FrameLayout mVideoContainer;//播放视频区域
        TextView mCenterText;
        RelativeLayout mPlaceholderLayout;//占位布局
        RelativeLayout mPipLayout;//小窗布局
        RelativeLayout mTopLayout;
        TextView mUserNameText;
        RelativeLayout mOtherLayout;//其他布局
        TextView mCloseVideoNameText;
        LinearLayout mBottomLayout;
        TextView mGroupNameText;//组名
        ImageView mMicImage;//麦克风
        LinearLayout mCupLayout;//奖杯布局
        TextView mCupNumText;//奖杯数量显示
        ImageView mTeacherImage;//是否是老师
        ImageView mHandUpImage;//举手
        ImageView	mVideoIcon, mDrawIcon, mSoundLevelImage;
        RelativeLayout mLoadingLayout;
        ImageView mLoadingImage;

        VideoViewHolder(View convertView) {
            super(convertView);
            try{
                mRootLayout = (RelativeLayout) convertView.findViewById(R.id.id_top_relative_layout);
                mVideoContainer = (FrameLayout) convertView.findViewById(R.id.id_top_video_item_root);
                mLoadingLayout = (RelativeLayout) convertView.findViewById(R.id.rl_top_video_loading);
                mLoadingImage = (ImageView) convertView.findViewById(R.id.iv_top_video_loading);
                mCenterText = (TextView) convertView.findViewById(R.id.tv_top_center);
                mPlaceholderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_top_video_placeholder);
                mPipLayout = (RelativeLayout)convertView.findViewById(R.id.rl_top_video_top_pip);
                mTopLayout = (RelativeLayout)convertView.findViewById(R.id.id_top_video_top);
                mCupLayout = (LinearLayout) convertView.findViewById(R.id.id_top_video_top_cup);
                mCupNumText=(TextView) convertView.findViewById(R.id.id_top_video_top_cup_num);
                mHandUpImage = (ImageView) convertView.findViewById(R.id.id_top_video_top_hand_up);
                mBottomLayout = (LinearLayout) convertView.findViewById(R.id.id_top_video_bottom);
                mSoundLevelImage = (ImageView) convertView.findViewById(R.id.id_top_video_item_sound_level);//声浪
                mGroupNameText = (TextView) convertView.findViewById(R.id.id_top_video_item_groupname);
                mUserNameText = (TextView) convertView.findViewById(R.id.id_top_video_item_username);
                mMicImage = (ImageView) convertView.findViewById(R.id.id_top_video_item_mic);
                mVideoIcon = (ImageView) convertView.findViewById(R.id.id_top_video_item_video);
                mDrawIcon = (ImageView) convertView.findViewById(R.id.id_top_video_item_draw);
                mTeacherImage = (ImageView) convertView.findViewById(R.id.id_top_video_item_setup_theacher);//老师图标
                mOtherLayout = (RelativeLayout)convertView.findViewById(R.id.id_top_video_item_other_layout);//其他布局
                mCloseVideoNameText = (TextView) convertView.findViewById(R.id.id_top_video_item_close_video_name);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_meeting_video_adapter_layout;
    }

    /**
     * Receives double-tap changes from syncDomEvent when the local role is 1; with no listener
     * set, those taps are ignored.
     */
    public void setListener(VideoActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        // Holder creation goes to buildViewHolder, which also sizes and styles the new view.
        return buildViewHolder(view, viewType);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position itself, so an item's id changes when it moves in the list.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // Full bind without payloads.
        bindItem((VideoViewHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        // RecyclerView's payload bind goes to bindPayloads, which falls back to a full bind when
        // the list is empty.
        bindPayloads((VideoViewHolder) holder, i, list);
    }

    /**
     * Sizes a new tile to mItemWidth by mItemHeight with 2 dp top and 1 dp side margins and sets
     * its background before wrapping it. If the view has no layout params, the exception is caught
     * and the holder is still built without this sizing.
     */
    public VideoViewHolder buildViewHolder(View convertView, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{convertView, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 2549, new Class[]{View.class, Integer.TYPE}, VideoViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (VideoViewHolder) patchProxyResult.result;
        }
        try{
            convertView.getLayoutParams().width = mItemWidth;
            convertView.getLayoutParams().height = mItemHeight;
            LinearLayout.LayoutParams size;
            size = new LinearLayout.LayoutParams(
                    convertView.getLayoutParams().width,
                    convertView.getLayoutParams().height);
            size.topMargin = Tools.dipToPixel(2);
            size.leftMargin = Tools.dipToPixel(1);
            size.rightMargin = Tools.dipToPixel(1);
            convertView.setLayoutParams(size);
            convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cc_item_saas_1v1_bg));

        }catch(Exception e){
            e.printStackTrace();
        }

        return new VideoViewHolder(convertView);
    }

    /**
     * Handles a double tap, but only while the room is live. With local role 1 it calls the
     * listener; with local role 0 or 4 it sends DomSynEvent for the tapped user, and items with
     * local video location 1 are skipped. Other roles do nothing.
     */
    private void syncDomEvent(final VideoStreamView info, final int position) {
        if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(position)}, this, changeQuickRedirect, false, 2556, new Class[]{VideoStreamView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
                if(!CCAtlasClient.getInstance().isRoomLive()){
                    return;
                }

                if(CCAtlasClient.getInstance().getRole() == 1){
                    if(mListener != null){
                        mListener.onVideoChanged(info, position);
                    }
                }else if(CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4){
                    if(info.getLocalVideoLocation() == 1)
                        return;

                    String userId = info.getUserId();
                    int role = info.getRole();
                    String streamId = "";
                    // When the tapped item's role is 0 or 4, the stream id comes from the client's
                    // interact bean; otherwise it comes from the item's remote stream, which must
                    // be present.
                    if(info.getRole() == 0 || info.getRole() == 4){
                        streamId = CCAtlasClient.getInstance().getInteractBean().getZegoStreamId();
                    }else{
                        streamId = info.getStream().getRemoteStream().getStreamId();
                    }

                    // Success and failure results are received but not acted on; handleResult is
                    // empty.
                    CCAtlasClient.getInstance().DomSynEvent(userId, streamId,0,role, new CCAtlasCallBack() {

                        @Override
                        public void onSuccess(Object info) {
                            handleResult((String) info);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        private void handleResult(String info) {
                        }
                    });
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that lets the host react to a double tap on a tile when the local role is 1.
     */
    public interface VideoActionListener {
        void onVideoChanged(VideoStreamView videoInfo, int position);
    }

    /**
     * Only stores the new size: holders built later use it, and existing tiles pick it up only on
     * a full bind with resizing on (layout mode 1 or forceLayout).
     */
    public void setItemSize(int itemHeight, int itemWidth) {
        this.mItemHeight = itemHeight;
        this.mItemWidth = itemWidth;
    }
}
