/*
 * Interactive video player window built on CCInterWebrtcView: a frame for the video surface, a top
 * bar with name, maximize, hide and close buttons, and a bottom bar with pause, seek, time labels
 * and a volume slider. layoutContent puts the incoming video view into videoContainer and sizes
 * this view, and hideMedia takes contentView back out. onProgressTick refreshes the labels and
 * seek bar, while onMaximizeChanged and onWindowStateChanged swap the maximize icon and toggle the
 * pause layer. User input goes back through onPlay, onPause, onTimeUpdate, toggleMaximize,
 * closeView and the InterViewListener. Role 0 gets every control; other roles have the buttons,
 * time labels and volume hidden and the progress bar locked.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

/**
 * 互动视频
 */

public class CCUIInterVideoView extends CCInterWebrtcView {
    /**
     * Consulted at the start of every non-empty method and listener here; when PatchProxy.proxy
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    /**
     * Holds the video view added in layoutContent, from which hideMedia removes contentView.
     */
    protected FrameLayout videoContainer;
    protected TextView topNameText;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView pauseButton;
    private ImageView topOutButton;
    private ImageView topHideButton;
    private ImageView topCloseButton;
    private SeekBar bottomProgressBar;

    private LinearLayout volumeLayout;
    private SeekBar volumeBar;

    private FrameLayout centerLayout;
    /**
     * Overlay made visible while onWindowStateChanged reports maximized and hidden otherwise.
     */
    private FrameLayout pauseLayer;

    public CCUIInterVideoView(Context context,
                              int x,
                              int y,
                              int viewWidth,
                              int viewHeight,
                              InterViewListener listener) {
        super(context, x, y, viewWidth, viewHeight, listener);
    }

    public CCUIInterVideoView(Context context,
                              SubscribeRemoteStream remoteStream,
                              int x,
                              int y,
                              int viewWidth,
                              int viewHeight,
                              InterViewListener listener) {
        super(context, remoteStream, x, y, viewWidth, viewHeight, listener);
    }

    @Override
    public void onMaximizeChanged(boolean maximized) {
        if (PatchProxy.proxy(new Object[]{new Byte(maximized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3325, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (maximized) {
            // Only the icon changes here, between the out and in images; the button's click
            // handler does not depend on it.
            topOutButton.setImageResource(R.mipmap.mdeia_top_out_button);
        } else {
            topOutButton.setImageResource(R.mipmap.mdeia_top_in_button);
        }
    }

    @Override
    public void onWindowStateChanged(boolean maximized) {
        if (PatchProxy.proxy(new Object[]{new Byte(maximized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3326, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (maximized) {
            pauseLayer.setVisibility(View.VISIBLE);
        } else {
            pauseLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolumeChanged(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3328, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value must be on the stream volume scale set by setMax in initView, and volumeBar is
        // only assigned in initView.
        volumeBar.setProgress(value);
    }

    @Override
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3323, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_inter_video_layout,
                this);
        // 视频层
        videoContainer = (FrameLayout) this.findViewById(R.id.fl_inter_video);
        centerLayout = (FrameLayout) this.findViewById(R.id.rl_center_layout);
        pauseLayer = (FrameLayout) this.findViewById(R.id.fl_inter_video_pause);
        // 顶部
        topLayout = (RelativeLayout) this.findViewById(R.id.rl_top_layout);
        topNameText = (TextView) this.findViewById(R.id.tv_top_name);
        topOutButton = (ImageView) this.findViewById(R.id.iv_top_out);
        topOutButton.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3331, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every tap passes true; the icon is updated separately through onMaximizeChanged.
                toggleMaximize(true);
            }
        });
        topHideButton = (ImageView) this.findViewById(R.id.iv_top_hide);
        topHideButton.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3332, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // sendInsetHide goes first, then the view hides itself and tells the listener; the
                // media is hidden, not closed.
                sendInsetHide();
                setVisibility(GONE);
                listener.onMinimize();
            }
        });
        topCloseButton = (ImageView) this.findViewById(R.id.iv_top_close);
        topCloseButton.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3333, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closes through the base class, notifies the listener, then logs the close with
                // this media's name and id.
                closeView(true);
                listener.onClose();
                CCYktLogManager.closeMediaLog(getMediaName(), getMediaId());
            }
        });

        // 底部small
        bottomLayout = (RelativeLayout) this.findViewById(R.id.rl_bottom_layout);
        bottomProgressBar = (SeekBar) this.findViewById(R.id.sb__bottom_small_layout);
        bottomProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, progress, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3334, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                CCAtlasClient.getInstance().getRole();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3335, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The bar's max is reset to getMediaDuration() on each tick, so progress is on
                // that scale; integer division by 1000 gives playTime, e.g. 65432 gives 65, while
                // onTimeUpdate gets the undivided value.
                playTime = seekBar.getProgress() / 1000;
                onTimeUpdate(seekBar.getProgress());
            }
        });
        pauseButton = (ImageView) this.findViewById(R.id.iv_bottom_small_layout_pause);
        pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3336, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Either flag counts as playing, but only the one matching isVideo is flipped:
                // isPrepared for video, isStarted for audio.
                if (isStarted || isPrepared) {
                    onPause();
                    if (isVideo) {
                        isPrepared = false;
                    } else {
                        isStarted = false;
                    }
                    // While paused the button shows mdeia_top_play_button; while playing it shows
                    // cc_player_play.
                    pauseButton.setImageResource(R.mipmap.mdeia_top_play_button);
                } else {
                    onPlay();
                    if (isVideo) {
                        isPrepared = true;
                    } else {
                        isStarted = true;
                    }
                    pauseButton.setImageResource(R.mipmap.cc_player_play);
                }
            }
        });

        // Filled in onProgressTick: the start label gets the current position and the end label
        // gets "/duration".
        startTimeText = (TextView) this.findViewById(R.id.tv_bottom_small_layout_start);
        endTimeText = (TextView) this.findViewById(R.id.tv_bottom_small_layout_end);

        // Holds the volume slider and is hidden for roles other than 0.
        volumeLayout = (LinearLayout) this.findViewById(R.id.iv_bottom_layout_volume_ll);
        // 获取系统最大音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 默认音量为最大值的一半
        final int currentVolume = maxVolume / 2;
        volumeBar = (SeekBar) this.findViewById(R.id.sb__bottom_small_layout_volume);
        // 设置最大音量
        volumeBar.setMax(maxVolume);
        // 设置当前音量
        volumeBar.setProgress(currentVolume);
        // The default is written to the device music stream as soon as the view is built, with
        // flags 0 so no system volume panel appears; with a stream maximum of 15, the bar and the
        // stream both start at 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        // seekbar 监听
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3337, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 设置音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) seekBar.getProgress(), 0);
                // The volume is read back after setting so the bar shows what the system applied;
                // unlike the audio view, no icon changes here.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                seekBar.setProgress(volume);
            }
        });

        //根据角色设置控制权限
        if (CCAtlasClient.getInstance().getRole() == 0) {
            // Role 0 gets every window and playback control, and the progress bar keeps its
            // default enabled state.
            topHideButton.setVisibility(View.VISIBLE);
            topOutButton.setVisibility(View.VISIBLE);
            topCloseButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            topHideButton.setVisibility(View.GONE);
            topOutButton.setVisibility(View.GONE);
            topCloseButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            // For other roles the bar stays visible as a progress display only: disabled so
            // touches cannot seek, with no thumb to drag, while onProgressTick still moves it.
            bottomProgressBar.setClickable(false);
            bottomProgressBar.setClickable(false);
            bottomProgressBar.setEnabled(false);//设置使其不可用
            bottomProgressBar.setSelected(false);//设置为未选中
            bottomProgressBar.setFocusable(false);//是否可以通过按键或滚动球获取焦点
            bottomProgressBar.setThumb(null);
            startTimeText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void layoutContent(View video, int w, int h) {
        if (PatchProxy.proxy(new Object[]{video, w, h}, this, changeQuickRedirect, false, 3324, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (video != null) {
            // Android's addView throws IllegalStateException for a view that already has a parent,
            // so the video must be detached first; a null video leaves both the container and the
            // size unchanged.
            videoContainer.addView(video);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            // Sizes this whole view, not the container, to w x h with FrameLayout params.
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getViewHeight() {
        // Returns MATCH_PARENT (-1) rather than a pixel height, unlike the fixed 45 dip of the
        // audio view.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void hideMedia() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaches contentView from the container before hiding it, so the container no longer
        // holds it.
        videoContainer.removeView(contentView);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressTick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The end label carries the "/" separator so the two labels read as position/duration.
        String time = "/" + Tools.getTimeStrmmss(getMediaDuration());
        endTimeText.setText(time);
        startTimeText.setText(Tools.getTimeStrmmss(getCurrentPosition()));
        // The max is set before the progress on each tick, so the progress is not clamped to an
        // old duration; the int casts narrow whatever the media getters return.
        bottomProgressBar.setMax((int) (getMediaDuration()));
        bottomProgressBar.setProgress((int) (getCurrentPosition()));
    }

    /**
     * 视频名称
     */
    @Override
    public void setName(final String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3330, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the top bar shows the name, for every role.
        topNameText.setText(name);
    }
}
