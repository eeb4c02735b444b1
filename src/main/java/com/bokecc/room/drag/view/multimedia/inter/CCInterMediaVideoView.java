/*
 * Builds the control surface of an inserted media window. It inflates a layout with a top bar
 * (name, maximize, hide, close), a bottom bar (play/pause toggle, progress seek bar, time labels,
 * volume bar) and a retry panel, then wires each control to the inherited playback, sync and
 * listener calls. Role 0 gets every control. Other roles get no buttons, a progress bar that
 * cannot be touched, and no time or volume widgets. The overridden hooks keep the widgets current:
 * onProgressTick refreshes time and progress, onPlayError and resetMediaState show and hide the
 * retry panel, and attach/detach place the rendering view inside interVideoLayout.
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
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

public class CCInterMediaVideoView extends CCInterMediaView {

    private ImageView outButton, hideButton, closeButton, pauseButton;
    protected FrameLayout interVideoLayout;
    private FrameLayout centerLayout, pauseLayout;
    private RelativeLayout topLayout, bottomLayout;
    protected TextView topNameText, startTimeText, endTimeText;
    private SeekBar progressBar, volumeBar;
    private LinearLayout retryLayout;
    protected LinearLayout volumeLayout;

    public CCInterMediaVideoView(Context context, int width, int height, int offsetX, int offsetY,
                                 InterViewListener listener) {
        super(context, width, height, offsetX, offsetY, listener);
    }

    @Override
    public void onMaximizeChanged(boolean maximized) {
        if (maximized) {
            outButton.setImageResource(R.mipmap.mdeia_top_out_button);
        } else {
            outButton.setImageResource(R.mipmap.mdeia_top_in_button);
        }
    }

    @Override
    public void onWindowStateChanged(boolean visible) {
        if (visible && isVideo) {
            pauseLayout.setVisibility(View.VISIBLE);
        } else {
            pauseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolumeChanged(int progress) {
        volumeBar.setProgress(progress);
    }

    @Override
    public void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cc_board_multimedia_inter_video_layout, this
        );
        interVideoLayout = (FrameLayout) findViewById(R.id.fl_inter_video);
        centerLayout = (FrameLayout) findViewById(R.id.rl_center_layout);
        pauseLayout = (FrameLayout) findViewById(R.id.fl_inter_video_pause);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        topNameText = (TextView) findViewById(R.id.tv_top_name);
        outButton = (ImageView) findViewById(R.id.iv_top_out);
        outButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMaximize(true);
            }
        });
        hideButton = (ImageView) findViewById(R.id.iv_top_hide);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: send the hide message, hide this view locally, then tell the
                // listener that the window was minimized.
                sendInsetHide();
                setVisibility(View.GONE);
                listener.onMinimize();
            }
        });
        closeButton = (ImageView) findViewById(R.id.iv_top_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is closed and the listener notified before the close is logged with the
                // media name and id.
                closeView(true);
                listener.onClose();
                CCYktLogManager.closeMediaLog(getMediaName(), getMediaId());
            }
        });
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        progressBar = (SeekBar)findViewById(R.id.sb__bottom_small_layout);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only role 0 sends sync messages. Other roles just follow the progress they are
                // given.
                if (CCAtlasClient.getInstance().getRole() != 0) {
                    return;
                }
                // startX holds the progress value of the last sync. A tick sends a sync only once
                // playback has drifted at least 5000 from it, in either direction. For example,
                // with startX 10000, progress 14999 sends nothing, while 15000 syncs and sets
                // startX to 15000. Drags by the user are excluded here and handled in
                // onStopTrackingTouch.
                if (!fromUser && Math.abs(progress - startX) >= 5000) {
                    startX = progress;
                    sendMediaSync();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Integer division gives whole seconds: progress 65432 gives playTime 65.
                // onTimeUpdate still receives the raw progress.
                playTime = seekBar.getProgress() / 1000;
                onTimeUpdate(seekBar.getProgress());
            }
        });
        pauseButton = (ImageView) findViewById(R.id.iv_bottom_small_layout_pause);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video tracks its playing state in isPrepared and audio in isStarted. The test
                // requires both to be false, so when either is set, the click pauses instead of
                // playing. The icon is switched after each action.
                if (!isStarted && !isPrepared) {
                    onPlay();
                    if (isVideo) {
                        isPrepared = true;
                    } else {
                        isStarted = true;
                    }
                    pauseButton.setImageResource(R.mipmap.cc_player_play);
                } else {
                    onPause();
                    if (isVideo) {
                        isPrepared = false;
                    } else {
                        isStarted = false;
                    }
                    pauseButton.setImageResource(R.mipmap.mdeia_top_play_button);
                }
            }
        });
        startTimeText = (TextView) findViewById(R.id.tv_bottom_small_layout_start);
        endTimeText = (TextView) findViewById(R.id.tv_bottom_small_layout_end);
        volumeLayout = (LinearLayout) findViewById(R.id.iv_bottom_layout_volume_ll);
        // At start the music stream is forced to half its maximum, using integer division: a
        // maximum of 15 gives 7. Flag 0 means no system volume UI is shown.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int nowVolume = maxVolume / 2;
        volumeBar = (SeekBar) findViewById(R.id.sb__bottom_small_layout_volume);
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(nowVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nowVolume, 0);
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The requested level is written first, then read back, so the bar ends up showing
                // the level the system actually applied, not the raw drag value.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
                seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        });
        // Roles other than 0 lose the buttons. Their progress bar is disabled and has no thumb, so
        // it only displays playback. The time labels and the volume row are hidden too.
        if (CCAtlasClient.getInstance().getRole() == 0) {
            hideButton.setVisibility(View.VISIBLE);
            outButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            hideButton.setVisibility(View.GONE);
            outButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            progressBar.setClickable(false);
            progressBar.setClickable(false);
            progressBar.setEnabled(false);
            progressBar.setSelected(false);
            progressBar.setFocusable(false);
            progressBar.setThumb(null);
            startTimeText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
        }
        retryLayout = (LinearLayout) findViewById(R.id.ll_inter_video_retry);
        TextView retryText = (TextView) findViewById(R.id.tv_inter_video_retry);
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking retry first hides the retry panel and then restarts playback.
                resetMediaState();
                retryPlayback();
            }
        });
    }

    @Override
    public int getViewHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onPlayError() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetMediaState() {
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgressTick() {
        // The "/" prefix lets the two labels read as current/total.
        endTimeText.setText("/" + Tools.getTimeStrmmss(getMediaDuration()));
        startTimeText.setText(Tools.getTimeStrmmss(getCurrentPosition()));
        // The max is set before the progress because SeekBar clamps progress to its current max.
        // Setting them in the other order could clip the value when the duration grows. Both long
        // values are cast to int.
        progressBar.setMax((int) getMediaDuration());
        progressBar.setProgress((int) getCurrentPosition());
    }

    @Override
    public void attachMediaView(View videoView) {
        // Adds the view the parent constructor built and that playback renders into.
        interVideoLayout.addView(videoView);
    }

    @Override
    public void detachMediaView(View videoView) {
        // This reverses attachMediaView by taking the rendering view out of interVideoLayout.
        interVideoLayout.removeView(videoView);
    }

    @Override
    public void setName(String fileName) {
        // The fileName argument is ignored, and the title is always the fixed localized player
        // label.
        topNameText.setText(Tools.getString(R.string.cc_video_player));
    }
}
