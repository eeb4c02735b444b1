/*
 * Interactive audio player strip built on CCInterWebrtcView, sized as a single 45 dip bar.
 * initView inflates three alternative rows: a control row with play, seek, volume, minimize and
 * close; a volume row reached from the control row; and a name-only row. The client role decides
 * which row starts visible. onProgressTick refreshes the time text and seek bar, onVolumeChanged
 * syncs the volume bar, and setName labels both named rows. User actions go back out through
 * onPlay, onPause, onTimeUpdate, closeView and the InterViewListener, while volume drags write
 * straight to the device music stream through the inherited audioManager.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

/**
 * 互动音频
 */

public class CCUIInterAudioView extends CCInterWebrtcView {
    /**
     * Consulted at the start of every non-empty method and listener here; when PatchProxy.proxy
     * reports isSupported, the method returns (or returns the proxied result) without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView                         titleText;
    /**
     * Control row; it starts visible only for role 0 and is swapped with minimizedLayout by
     * volumeButton and backButton.
     */
    private LinearLayout                     expandedLayout;
    private ImageView                        playButton;
    private TextView                         nameText;
    private TextView                         timeText;
    private SeekBar        progressBar;
    private ImageView                        volumeButton;
    private ImageView                        minimizeButton;
    private ImageView                        closeButton;
    /**
     * Volume row; it is hidden at start for every role, so it can only be reached through
     * volumeButton inside expandedLayout.
     */
    private LinearLayout                     minimizedLayout;
    /**
     * Its max is the music stream maximum, so progress values are stream volume steps.
     */
    private SeekBar        minimizedVolumeBar;
    private ImageView                        backButton;
    /**
     * Name-only row shown to roles other than 0.
     */
    private LinearLayout                     bottomLayout;
    private ImageView minimizedVolumeIcon;

    public CCUIInterAudioView(Context context,
                              int x,
                              int y,
                              int viewWidth,
                              int viewHeight,
                              InterViewListener listener) {
        super(context, x, y, viewWidth, viewHeight, listener);
    }

    public CCUIInterAudioView(Context context,
                              SubscribeRemoteStream remoteStream,
                              int x,
                              int y,
                              int viewWidth,
                              int viewHeight,
                              InterViewListener listener) {
        super(context, remoteStream, x, y, viewWidth, viewHeight, listener);
    }

    @Override
    public void setBounds(int x, int y, int width, int height, CCDragScaleView.DragScaleListener dragScaleListener) {
        if (PatchProxy.proxy(new Object[]{x, y, width, height, dragScaleListener}, this, changeQuickRedirect, false, 3310, new Class[]{int.class, int.class, int.class, int.class, CCDragScaleView.DragScaleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The width and height arguments are always replaced: a measured size is kept, otherwise
        // defaults of 313 x 45 dip apply; e.g. a first call before layout, with getWidth() 0,
        // passes Tools.dipToPixel(313) to super.
        width = getWidth() == 0 ? Tools.dipToPixel(313) : getWidth();
        height = getHeight() == 0 ? Tools.dipToPixel(45) : getHeight();
        super.setBounds(x, y, width, height, dragScaleListener);
    }

    /**
     * The strip has no maximize button or overlay, so maximize and window state changes leave it
     * as it is.
     */
    @Override
    public void onMaximizeChanged(boolean maximized) {
    }

    @Override
    public void onWindowStateChanged(boolean maximized) {
    }

    @Override
    public void onVolumeChanged(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value must be on the stream volume scale set by setMax in initView, and this needs
        // initView to have run, since the bar is assigned there.
        minimizedVolumeBar.setProgress(value);
    }

    @Override
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3311, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_inter_audio_layout, this);
        expandedLayout = (LinearLayout) this.findViewById(R.id.cc_board_inter_audio_ll1);
        playButton = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll1_play);
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3316, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Either flag counts as playing, but only the flag matching isVideo is flipped:
                // isPrepared for video, isStarted for audio; e.g. audio with isStarted true calls
                // onPause, sets isStarted false and shows the play icon.
                if (isStarted || isPrepared) {
                    onPause();
                    if (isVideo) {
                        isPrepared = false;
                    } else {
                        isStarted = false;
                    }
                    // The icon shows the action the next tap will take.
                    playButton.setImageResource(R.mipmap.cc_board_inter_audio_play);
                } else {
                    onPlay();
                    if (isVideo) {
                        isPrepared = true;
                    } else {
                        isStarted = true;
                    }
                    playButton.setImageResource(R.mipmap.cc_board_inter_audio_pause);
                }
            }
        });

        nameText = (TextView) this.findViewById(R.id.cc_board_inter_audio_ll1_name);
        timeText = (TextView) this.findViewById(R.id.cc_board_inter_audio_ll1_time);

        progressBar = (SeekBar) this.findViewById(R.id.cc_board_inter_audio_ll1_sb);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3317, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onProgressTick resets the bar's max to getMediaDuration(), so progress is on
                // that scale; integer division by 1000 gives playTime, e.g. progress 65432 gives
                // 65, while onTimeUpdate receives the undivided value.
                playTime = seekBar.getProgress() / 1000;
                onTimeUpdate(seekBar.getProgress());
            }
        });

        volumeButton = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll1_volume);
        volumeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3318, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Swaps to the volume row; minimizedLayout is assigned further down, which works
                // because this only runs on a later click.
                expandedLayout.setVisibility(View.GONE);
                minimizedLayout.setVisibility(View.VISIBLE);
            }
        });

        minimizeButton = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll1_min);
        minimizeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3319, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // sendInsetHide goes first, then the view hides itself and tells the listener; the
                // media is hidden, not closed.
                sendInsetHide();
                setVisibility(GONE);
                listener.onMinimize();
            }
        });

        closeButton = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll1_close);
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3320, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closes through the base class, notifies the listener, then logs the close with
                // this media's name and id.
                closeView(true);
                listener.onClose();
                CCYktLogManager.closeMediaLog(getMediaName(), getMediaId());
            }
        });

        minimizedLayout = (LinearLayout) this.findViewById(R.id.cc_board_inter_audio_ll2);

        backButton = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll2_back);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3321, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Returns from the volume row to the control row.
                expandedLayout.setVisibility(View.VISIBLE);
                minimizedLayout.setVisibility(View.GONE);
            }
        });

        // The icons in both rows are kept in step on each volume change below.
        minimizedVolumeIcon = (ImageView) this.findViewById(R.id.cc_board_inter_audio_ll2_volume);
        minimizedVolumeBar = (SeekBar) this.findViewById(R.id.cc_board_inter_audio_ll2_sb);

        bottomLayout = (LinearLayout) this.findViewById(R.id.cc_board_inter_audio_ll3);
        titleText = (TextView) this.findViewById(R.id.cc_board_inter_audio_ll3_name);


        // 角色为 0 时显示操作栏，其他角色只显示名称
        if (CCAtlasClient.getInstance().getRole() == 0) {

            expandedLayout.setVisibility(View.VISIBLE);
            minimizedLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

        } else {

            expandedLayout.setVisibility(View.GONE);
            minimizedLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The start value is half the music stream maximum with integer division, e.g. a maximum
        // of 15 gives 7. It is written to the device stream at once, so building this view changes
        // the system volume, and flags 0 keep the system volume panel from showing.
        int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVolume =  volumeMax / 2;

        minimizedVolumeBar.setMax(volumeMax);
        minimizedVolumeBar.setProgress(currentVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        minimizedVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3322, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The volume is written only when the drag ends. It is then read back and pushed
                // into the bar, so the bar shows the level the system actually applied.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) seekBar.getProgress(), 0);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                seekBar.setProgress(volume);
                // The icons in both the control row and the volume row switch to the muted image
                // at 0 or below.
                volumeButton.setImageResource(volume <= 0 ? R.mipmap.cc_board_inter_audio_volume0 : R.mipmap.cc_board_inter_audio_volume);
                minimizedVolumeIcon.setImageResource(volume <= 0 ? R.mipmap.cc_board_inter_audio_volume0 : R.mipmap.cc_board_inter_audio_volume);
            }
        });
    }

    /**
     * The audio strip has no video surface, so nothing is placed here.
     */
    @Override
    public void layoutContent(View video, int w, int h) {

    }

    @Override
    public int getViewHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3309, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A fixed 45 dip, the same as the default height in setBounds.
        return (int) Tools.dipToPixel(45);
    }

    @Override
    public void hideMedia() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the inherited contentView without detaching it from its parent.
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressTick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds "position/duration" text, formatting both parts with Tools.getTimeStrmmss.
        String info = Tools.getTimeStrmmss(getCurrentPosition()) + "/" + Tools.getTimeStrmmss(getMediaDuration());
        timeText.setText(info);
        // The max is set before the progress on each tick, so a duration that arrives late
        // rescales the bar and the progress is not clamped to an old max.
        progressBar.setMax((int) (getMediaDuration()));
        progressBar.setProgress((int) (getCurrentPosition()));
    }

    /**
     * 设置音频名称
     */
    @Override
    public void setName(final String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 3312, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Written to both rows so the name shows whichever row the role makes visible.
        titleText.setText(name);
        nameText.setText(name);
    }
}
