/*
 * Full-screen replay player. initData reads the replay address and file key from the intent,
 * registers this screen with the shared MediaPlayerManager and starts preparing asynchronously.
 * onPrepared sizes the seek bar to the duration, starts playback and begins a progress loop that
 * runs every half second. Player callbacks swap the play and pause icons. Taps toggle playback,
 * show or hide the bars, cycle the speed or start a download. onDestroy stops the loop before
 * releasing the shared player.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.classroomsdk.http.DownLoadFileCallBack;
import com.classroomsdk.http.HttpHelp;
import com.zendavo.bedakid.R;

import java.io.File;

import app.base.BaseActivity;
import app.common.DateUtils;
import app.common.MediaPlayerManager;
import app.component.AppComponent;

/**
 * Plays a lesson's replay ("url") on the surface with the shared MediaPlayerManager, and saves it
 * as "intent_key".mp4 in the app's Movies folder.
 */
public class VideoPlayerActivity extends BaseActivity
        implements MediaPlayerManager.PlayerListener, SeekBar.OnSeekBarChangeListener {

    /** Labels of the speeds that tv_media_speed steps through; "1.0x" shows the default label. */
    private static final String[] SPEEDS = {"1.0x", "1.25x", "1.5x", "2x", "0.5x", "0.75x"};

    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.sufMp4)
    SurfaceView sufMp4;
    @BindView(R.id.cl_video_control)
    ConstraintLayout clVideoControl;
    @BindView(R.id.cl_title_bar)
    ConstraintLayout clTitleBar;
    @BindView(R.id.sb_media)
    SeekBar sbMedia;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_media_speed)
    TextView tvMediaSpeed;

    /**
     * Replay address from the intent, used both for playback and as the download source.
     */
    private String url;
    /**
     * The intent's "intent_key" extra plus ".mp4"; a missing extra gives "null.mp4" through string
     * concatenation.
     */
    private String fileName;
    /**
     * Index into SPEEDS; it starts at 0, the 1.0x entry.
     */
    private int speedIndex;
    /**
     * Created during construction on the main thread, so it posts to the main looper and
     * showProgress can touch views.
     */
    private final Handler progressHandler = new Handler();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The flag is set before the layout is returned, so the screen stays on for as long as
        // this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_player;
    }

    /**
     * No Dagger component for this screen; it reaches the player and the downloader through their
     * singletons.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        fileName = getIntent().getStringExtra("intent_key") + ".mp4";
        sbMedia.setOnSeekBarChangeListener(this);
        // The manager is a process-wide singleton; these two calls set it up and register this
        // screen for the callbacks below.
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        // The player may take its display in any state, so it prepares at once and shows the
        // video once the surface is there.
        sufMp4.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The display is attached only once the surface exists, because before that there
                // is nothing to draw on.
                MediaPlayerManager.getInstance().setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Preparation starts after the surface callback is registered; the work continues in
        // onPrepared once the source is ready.
        MediaPlayerManager.getInstance().prepareAsync(url);
    }

    @Override
    public void onPrepared() {
        // The bar's max and progress both use the player's own duration and position units, so a
        // dragged position can go straight into seekTo.
        sbMedia.setMax(MediaPlayerManager.getInstance().getDuration());
        tvTotalTime.setText(DateUtils.formatDuration(MediaPlayerManager.getInstance().getDuration()));
        MediaPlayerManager.getInstance().start();
        // Starts the repeating refresh, which runs until onDestroy clears the handler.
        showProgress();
    }

    /** Moves the bar and the current time along while the screen is open. */
    private void showProgress() {
        int position = MediaPlayerManager.getInstance().getCurrentPosition();
        sbMedia.setProgress(position);
        tvCurrentTime.setText(DateUtils.formatDuration(position));
        // Reposts itself every 500 ms, so the time shown trails the player by at most about half a
        // second. The loop keeps polling while playback is paused or complete.
        progressHandler.postDelayed(this::showProgress, 500);
    }

    @Override
    public void onCompletion() {
        // Completion only swaps the icon; the progress loop keeps running.
        ivPlay.setImageResource(R.drawable.bd_play);
    }

    @Override
    public void onMediaStart() {
        ivPlay.setImageResource(R.drawable.bd_pause);
    }

    @Override
    public void onMediaPause() {
        ivPlay.setImageResource(R.drawable.bd_play);
    }

    @OnClick({R.id.iv_download, R.id.sufMp4, R.id.iv_play, R.id.tv_media_speed, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                MediaPlayerManager.getInstance().togglePlayback();
                break;
            case R.id.sufMp4:
                // Both bars take one value computed from the control bar, so they always show or
                // hide together.
                int visibility = clVideoControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                clVideoControl.setVisibility(visibility);
                clTitleBar.setVisibility(visibility);
                break;
            case R.id.tv_media_speed:
                // Each tap advances and wraps around: from index 5 ("0.75x"), (5 + 1) % 6 = 0
                // returns to 1.0x.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                // At index 0 the label shows the def_speed string resource instead of the raw
                // "1.0x".
                tvMediaSpeed.setText(speedIndex == 0 ? getString(R.string.def_speed) : SPEEDS[speedIndex]);
                // The rate is parsed from the label itself, so "1.25x" becomes "1.25" and then
                // 1.25f. Any new entry must be a number followed by x, or parseFloat throws.
                MediaPlayerManager.getInstance().setSpeed2(Float.parseFloat(SPEEDS[speedIndex].replace("x", "")));
                break;
            case R.id.iv_download:
                download();
                break;
        }
    }

    /** One download at a time: the button stays off until it ends. */
    private void download() {
        // The button is disabled before the request starts, so a second tap cannot start a
        // parallel download of the same file.
        ivDownload.setEnabled(false);
        ToastUtils.make().show(R.string.bd_downloading);
        // Stored in the app-specific external Movies directory under the name built in initData.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), fileName);
        HttpHelp.getInstance().downLoadFile(url, file, new DownLoadFileCallBack() {
            @Override
            public void onProgress(long loaded, long total) {
            }

            @Override
            public void onSuccess(int statusCode, File file) {
                // Success and failure both go through downloadEnded, so the button is re-enabled
                // either way.
                downloadEnded(R.string.bd_download_success);
            }

            @Override
            public void onFailure(int statusCode, File file, Throwable error) {
                downloadEnded(R.string.bd_download_fail);
            }
        });
    }

    private void downloadEnded(int message) {
        // The screen may have closed while the file came.
        if (ivDownload != null) {
            ivDownload.setEnabled(true);
        }
        ToastUtils.make().show(message);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the finger lifts, not on every drag step.
        MediaPlayerManager.getInstance().seekTo(seekBar.getProgress());
    }

    @Override
    protected void onDestroy() {
        // Removes every pending showProgress post first, so the loop cannot ask the player for its
        // position after release.
        progressHandler.removeCallbacksAndMessages(null);
        // Releases the shared player for everyone; a later screen has to call init again, as
        // initData does, before playing.
        MediaPlayerManager.getInstance().release();
        super.onDestroy();
    }
}
