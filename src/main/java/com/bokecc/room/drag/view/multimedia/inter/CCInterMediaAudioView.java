/*
 * Shows a small audio player panel inside a draggable, scalable board view, and drives playback
 * through methods and flags inherited from its parent. initView inflates the layout, wires the
 * buttons and two seek bars, and uses the client role to pick which of three panels is shown:
 * controls, volume or error. Repeated onProgressTick calls refresh the time label and progress bar
 * from the current position and duration, while the volume bar writes straight to the system music
 * stream. Play state lives in the inherited isStarted or isPrepared flag, picked by isVideo.
 */
package com.bokecc.room.drag.view.multimedia.inter;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.CCDragScaleView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

public class CCInterMediaAudioView extends CCInterMediaView {

    private ImageView backButton, closeButton, volumeButton, minButton;
    private ImageView playButton, volumeIconSmall;
    private LinearLayout panelMain, panelVolume;
    private RelativeLayout panelError;
    private TextView nameText, timeText, errorText, retryButton;
    private SeekBar progressBar, volumeBar;

    public CCInterMediaAudioView(Context context, int offsetX, int offsetY, int dragScaleWidth, int dragScaleHeight, InterViewListener listener) {
        super(context, offsetX, offsetY, dragScaleWidth, dragScaleHeight, listener);
    }

    // 返回View高度
    @Override
    public int getViewHeight() {
        // Fixed at 45 dp, the same as the fallback height used in setBounds.
        return Tools.dipToPixel(45);
    }

    @Override
    public void setBounds(int left, int top, int width, int height, CCDragScaleView.DragScaleListener l) {
        // The caller's width and height are ignored and the current size is kept. Only when the
        // view has no size yet (getWidth or getHeight is 0) does it fall back to 313 x 45 dp. Left
        // and top are passed through unchanged.
        super.setBounds(left, top, getWidth() == 0 ? Tools.dipToPixel(313) : getWidth(),
                getHeight() == 0 ? Tools.dipToPixel(45) : getHeight(), l);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cc_board_multimedia_inter_audio_layout, this);

        // main
        panelMain = findViewById(R.id.cc_board_inter_audio_ll1);
        playButton = findViewById(R.id.cc_board_inter_audio_ll1_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either flag being set counts as playing, but only the flag that matches isVideo
                // is flipped. For example, with isVideo false and isStarted true, the click calls
                // onPause, clears isStarted and shows the play icon.
                if (isStarted || isPrepared) {
                    onPause();
                    if (isVideo) {
                        isPrepared = false;
                        playButton.setImageResource(R.mipmap.cc_board_inter_audio_play);
                    } else {
                        isStarted = false;
                        playButton.setImageResource(R.mipmap.cc_board_inter_audio_play);
                    }
                } else {
                    onPlay();
                    if (isVideo) {
                        isPrepared = true;
                        playButton.setImageResource(R.mipmap.cc_board_inter_audio_pause);
                    } else {
                        isStarted = true;
                        playButton.setImageResource(R.mipmap.cc_board_inter_audio_pause);
                    }
                }
            }
        });
        nameText = findViewById(R.id.cc_board_inter_audio_ll1_name);
        timeText = findViewById(R.id.cc_board_inter_audio_ll1_time);
        progressBar = findViewById(R.id.cc_board_inter_audio_ll1_sb);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar holds raw getCurrentPosition values set in onProgressTick. Dividing by
                // 1000 truncates them for playTime (65400 becomes 65), while onTimeUpdate gets the
                // raw value.
                playTime = (int) seekBar.getProgress() / 1000;
                onTimeUpdate((int) seekBar.getProgress());
            }
        });
        volumeButton = findViewById(R.id.cc_board_inter_audio_ll1_volume);
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the controls for the volume panel; the back button does the reverse.
                panelMain.setVisibility(GONE);
                panelVolume.setVisibility(VISIBLE);
            }
        });
        minButton = findViewById(R.id.cc_board_inter_audio_ll1_min);
        minButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minimizing only hides the view and notifies, so the view can be shown again,
                // unlike the close button, which goes through closeView.
                sendInsetHide();
                setVisibility(GONE);
                listener.onMinimize();
            }
        });
        closeButton = findViewById(R.id.cc_board_inter_audio_ll1_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log call runs after closeView and the listener, so it reads the media name
                // and id after closing.
                closeView(true);
                listener.onClose();
                CCYktLogManager.closeMediaLog(getMediaName(), getMediaId());
            }
        });

        // volume
        panelVolume = findViewById(R.id.cc_board_inter_audio_ll2);
        backButton = findViewById(R.id.cc_board_inter_audio_ll2_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                panelMain.setVisibility(VISIBLE);
                panelVolume.setVisibility(GONE);
            }
        });
        volumeIconSmall = findViewById(R.id.cc_board_inter_audio_ll2_volume);
        volumeBar = findViewById(R.id.cc_board_inter_audio_ll2_sb);

        // error
        panelError = findViewById(R.id.cc_board_inter_audio_ll3);
        errorText = findViewById(R.id.cc_board_inter_audio_ll3_name);

        // Role 0 gets the player controls. Every other role sees only the error panel, with its
        // label and retry button.
        if (CCAtlasClient.getInstance().getRole() == 0) { // 展示播放器
            panelMain.setVisibility(VISIBLE);
            panelVolume.setVisibility(GONE);
            panelError.setVisibility(GONE);
        } else {
            panelMain.setVisibility(GONE);
            panelVolume.setVisibility(GONE);
            panelError.setVisibility(VISIBLE);
        }

        // Each call to initView sets the device music stream to half its maximum, rounded down by
        // integer division (max 15 gives 7), and starts the bar there.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 最大音量
        final int curVolume = maxVolume / 2;
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(curVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0); // 设置系统音量为当前滑动条值
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is written and then read back, and the bar is reset to what the system
                // actually holds. A volume of 0 switches both volume icons to the muted image.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                seekBar.setProgress(currentVolume);
                if (currentVolume <= 0) {
                    volumeButton.setImageResource(R.mipmap.cc_board_inter_audio_volume0);
                    volumeIconSmall.setImageResource(R.mipmap.cc_board_inter_audio_volume0);
                } else {
                    volumeButton.setImageResource(R.mipmap.cc_board_inter_audio_volume);
                    volumeIconSmall.setImageResource(R.mipmap.cc_board_inter_audio_volume);
                }
            }
        });

        retryButton = findViewById(R.id.cc_board_inter_audio_ll3_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the default label and hides retry before playback is attempted again.
                resetMediaState();
                retryPlayback();
            }
        });
    }

    /**
     * The audio player has no media surface, so attaching and detaching do nothing.
     */
    @Override
    public void attachMediaView(View mediaView) {
        // 无需实现
    }

    @Override
    public void detachMediaView(View mediaView) {
        // 无需实现
    }

    @Override
    public void onProgressTick() {
        // The bar's max is reset on every tick, so it follows the duration once that is known. The
        // label reads position/duration.
        String time = Tools.getTimeStrmmss(getCurrentPosition()) + "/" + Tools.getTimeStrmmss(getMediaDuration());
        timeText.setText(time);
        progressBar.setMax((int) getMediaDuration());
        progressBar.setProgress((int) getCurrentPosition());
    }

    @Override
    public void onWindowStateChanged(boolean maximized) {
        // 无需实现
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Only the slider moves; the icons change only when the user releases the volume bar.
        volumeBar.setProgress(volume);
    }

    @Override
    public void setName(String name) {
        // The name argument is unused: both the title and the error label show the generic audio
        // player string.
        String audioError = Tools.getString(R.string.cc_audio_player);
        errorText.setText(audioError);
        nameText.setText(audioError);
    }

    @Override
    public void onMaximizeChanged(boolean fromClick) {
        // 无需实现
    }

    @Override
    public void onPlayError() {
        // Replaces the label with a fixed error message and shows retry, which leads back through
        // resetMediaState.
        errorText.setText("音频播放异常");
        retryButton.setVisibility(VISIBLE);
    }

    @Override
    public void resetMediaState() {
        // Undoes onPlayError: the label returns to the text set in setName and the retry button is
        // hidden.
        String audioError = Tools.getString(R.string.cc_audio_player);
        errorText.setText(audioError);
        retryButton.setVisibility(GONE);
    }
}
