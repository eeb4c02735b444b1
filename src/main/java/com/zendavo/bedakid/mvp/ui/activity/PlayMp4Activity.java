/*
 * Plays an MP4 from an intent URL on a SurfaceView through the shared MediaPlayerManager
 * singleton, and lets the user save the video to the public Movies folder. initData registers this
 * activity as the player listener and starts preparing once the surface is created. onPrepared
 * then starts playback, begins a 100 ms progress loop and schedules the controls to hide after 5
 * s. onPause and onResume save and restore position and play state, and onDestroy releases the
 * player and clears both handlers. A download first passes a storage permission check, then goes
 * through HttpHelp below API 29 or an OkHttp thread writing into MediaStore from API 29 on.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.mvp.ui.adapter.MediaSpeedAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.classroomsdk.http.DownLoadFileCallBack;
import com.classroomsdk.http.HttpHelp;
import com.jess.arms.widget.CustomPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import app.base.BaseActivity;

import app.common.DateUtils;
import app.common.LoadingOverlay;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;

import app.component.AppComponent;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

public class PlayMp4Activity extends BaseActivity
        implements MediaPlayerManager.PlayerListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Target folder for the pre-API-29 download. The MediaStore route puts files under the same
     * subfolder below Movies, so both routes end up in one place.
     */
    public static String cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/com/zendavo/bedakid/videoCache/";
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.sufMp4)
    SurfaceView sufMp4;

    /**
     * Stream address from the "Mp4_Url" extra; used both for playback and as the download source.
     */
    private String videoUrl;
    /**
     * Full file path built from cacheDir and fileName; only the pre-API-29 download writes here.
     */
    private String localFilePath;
    /**
     * The "intent_key" extra plus ".mp4". A missing extra still yields a name, "null.mp4", because
     * of string concatenation.
     */
    private String fileName;
    /**
     * Blocks a second download while one is running; both onDownloadFailed and onDownloadSucceeded
     * clear it.
     */
    private boolean isDownloading;
    /**
     * Result of the last permission request: 0 after success, 1 after a plain denial, 2 after a
     * denial with "never ask again". It picks both the dialog's OK label and what OK does.
     */
    private int permissionState;

    @BindView(R.id.clVideoControl)
    ConstraintLayout clVideoControl;
    @BindView(R.id.clTitleBar)
    ConstraintLayout clTitleBar;
    @BindView(R.id.sbMedia)
    SeekBar sbMedia;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvMediaSpeed)
    TextView tvMediaSpeed;

    /**
     * Position in the speed list built by setupSpeedList. Index 4 is "1.0x", so the first popup
     * marks normal speed.
     */
    private int speedIndex = 4;
    /**
     * Carries the delayed hideControls calls so that showControls can cancel and restart the 5 s
     * countdown.
     */
    private Handler controlsHideHandler = new Handler();
    /**
     * Message 1 moves the seek bar and the current-time label to the player's position, then posts
     * itself again after 100 ms. The loop runs until onDestroy removes its messages.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int currentPosition = MediaPlayerManager.getInstance().getCurrentPosition();
                sbMedia.setProgress(currentPosition);
                tvCurrentTime.setText(DateUtils.formatDuration(currentPosition));
                progressHandler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };
    private CustomPopupWindow speedPopupWindow;
    private int savedPosition;
    private boolean wasPlayingBeforePause;
    private SurfaceHolder surfaceHolder;

    @Override
    public void onBufferingUpdate(int percent) {
        if (sbMedia != null) {
            int totalDuration = MediaPlayerManager.getInstance().getDuration();
            // Turns the buffered percentage into seek bar units, which match the duration because
            // onPrepared sets the bar's max to it. For example, 40 percent of a 120000 duration
            // gives a secondary progress of 48000.
            int secondaryProgress = Math.round((percent / 100f) * totalDuration);
            sbMedia.setSecondaryProgress(secondaryProgress);
        }
    }

    @Override
    public void onCompletion() {
        // With a holder, the same player is started again in place; without one, the display is
        // attached and the URL is prepared from scratch.
        if (surfaceHolder == null) {
            MediaPlayerManager.getInstance().setDisplay(sufMp4.getHolder());
            MediaPlayerManager.getInstance().prepareAsync(videoUrl);
        } else {
            MediaPlayerManager.getInstance().start();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode before the layout id is returned.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        return R.layout.activity_bd_mp4;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("Mp4_Url");
        // Builds the name shared by both download routes.
        fileName = intent.getStringExtra("intent_key") + ".mp4";
        localFilePath = cacheDir + fileName;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        // Kept so that onCompletion, onResume and the play button can tell whether a surface
        // holder has already been obtained.
        surfaceHolder = sufMp4.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        // Preparation waits for surfaceCreated, because the player needs a live surface to draw
        // into before prepareAsync.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                MediaPlayerManager.getInstance().setDisplay(surfaceHolder);
                MediaPlayerManager.getInstance().prepareAsync(videoUrl);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
        sbMedia.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onMediaPause() {
        ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.bd_play));
    }

    @Override
    public void onMediaStart() {
        ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.bd_pause));
    }

    @Override
    public void onPrepared() {
        // Seek bar max equals the duration, so player positions map straight onto bar progress.
        sbMedia.setMax(MediaPlayerManager.getInstance().getDuration());
        tvTotalTime.setText(DateUtils.formatDuration(MediaPlayerManager.getInstance().getDuration()));
        MediaPlayerManager.getInstance().start();
        // Seeks after start to savedPosition, which is 0 on first launch and the position stored
        // by onPause otherwise.
        MediaPlayerManager.getInstance().seekTo(savedPosition);
        progressHandler.sendEmptyMessage(1);
        // Hides the controls 5 s after playback begins unless showControls resets the timer.
        controlsHideHandler.postDelayed(this::hideControls, 5000);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        adjustVideoSize(width, height);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a singleton, so it is released here and the handlers are cleared next.
        // Otherwise the 100 ms loop and the hide timer would keep touching this activity's views
        // after it is gone.
        MediaPlayerManager.getInstance().release();
        progressHandler.removeCallbacksAndMessages(null);
        controlsHideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @OnClick({R.id.iv_back, R.id.iv_download, R.id.ivPlay, R.id.sufMp4, R.id.tvMediaSpeed})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_download:
                // Returns false and shows a dialog or a request when permission is missing. Even
                // after a grant, the download only starts on the next tap.
                if (!checkStoragePermission()) {
                    return;
                }
                startDownload();
                return;
            case R.id.ivPlay:
                // Without a holder, a tap prepares the stream; otherwise it switches between play
                // and pause.
                if (surfaceHolder == null) {
                    MediaPlayerManager.getInstance().prepareAsync(videoUrl);
                    MediaPlayerManager.getInstance().setDisplay(sufMp4.getHolder());
                    return;
                }
                MediaPlayerManager.getInstance().togglePlayback();
                return;
            case R.id.sufMp4:
                // A tap on the video shows the controls and restarts the hide countdown.
                showControls();
                return;
            case R.id.tvMediaSpeed:
                showSpeedPopup();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first asks for confirmation; confirming the dialog finishes the activity.
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithContent(getString(R.string.confirm_exit));
        dialog.setListener(this::finish);
        if (!dialog.isVisible()) {
            dialog.show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores position and play state so onResume can continue where the user left off.
        savedPosition = MediaPlayerManager.getInstance().getCurrentPosition();
        wasPlayingBeforePause = MediaPlayerManager.getInstance().isPlaying();
        // Pauses only if the video was playing, so a video the user paused stays paused.
        if (wasPlayingBeforePause) {
            MediaPlayerManager.getInstance().pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceHolder == null) {
            MediaPlayerManager.getInstance().setDisplay(sufMp4.getHolder());
            MediaPlayerManager.getInstance().prepareAsync(videoUrl);
        } else if (wasPlayingBeforePause) {
            MediaPlayerManager.getInstance().start();
            MediaPlayerManager.getInstance().seekTo(savedPosition);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // Code 701 shows the full-screen loading overlay and code 702 hides it; other codes are
        // ignored.
        if (what == 701) {
            LoadingOverlay.getInstance().showFullScreen();
        } else if (what == 702) {
            LoadingOverlay.getInstance().hideOverlay();
        }
    }

    private void showPermissionDialog(String... permissions) {
        // Titles the dialog after the first permission only, even when three media permissions are
        // checked together.
        String title = String.format("%s%s", getString(R.string.bd_switch_turn_on), PermissionHelper.getPermissionDescription(permissions[0]));
        String content = PermissionHelper.buildPermissionMessage(permissions[0], permissionState, 7);
        // When permission was denied with "never ask again", the OK button leads to the app
        // settings, because the system no longer shows its own prompt.
        String okText = getString(2 == permissionState ? R.string.bd_go_to_setting : R.string.ensure);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, content, getString(R.string.cancel), okText);
        dialog.setGravity(Gravity.START);
        dialog.show(getSupportFragmentManager());
        // The listener is attached after show, and the dialog instance is passed in so the handler
        // can dismiss it.
        dialog.setListener(() -> handlePermissionDialogResult(dialog, permissions));
    }

    private void handlePermissionDialogResult(BDOptionDialog dialog, String[] permissions) {
        dialog.dismiss();
        // States 0 and 1 ask the system again; state 2 can only be changed from the app settings
        // screen.
        if (permissionState == 0 || permissionState == 1) {
            requestStoragePermission(permissions);
        } else if (permissionState == 2) {
            PermissionUtil.openAppSettings(this);
        }
    }

    private void requestStoragePermission(String... permissions) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                // Records the "never ask again" denial and shows the dialog again, this time with
                // the settings button.
                permissionState = 2;
                showPermissionDialog(permissions);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // A plain denial only records the state; the next download tap shows the
                // explanation dialog again.
                permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                permissionState = 0;
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).getRxErrorHandler(), permissions);
    }

    private boolean checkStoragePermission() {
        // Below API 33 only write access to external storage is checked. From 33 on, the three
        // READ_MEDIA permissions are checked one by one and any missing one triggers a request for
        // all three.
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // In state 2 the request goes out directly, and the "never ask again" callback
                // then shows the settings dialog.
                if (permissionState == 2) {
                    requestStoragePermission(permissions);
                } else {
                    showPermissionDialog(permissions);
                }
                return false;
            }
        } else {
            String[] permissions = {"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                if (permissionState == 2) {
                    requestStoragePermission(permissions);
                } else {
                    showPermissionDialog(permissions);
                }
                return false;
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                if (permissionState == 2) {
                    requestStoragePermission(permissions);
                } else {
                    showPermissionDialog(permissions);
                }
                return false;
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                if (permissionState == 2) {
                    requestStoragePermission(permissions);
                } else {
                    showPermissionDialog(permissions);
                }
                return false;
            }
        }
        return true;
    }

    private void onDownloadFailed() {
        isDownloading = false;
        ImageView imageView = ivDownload;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.bd_download_ic);
        }
        ToastUtils.make().show(R.string.bd_download_fail);
    }

    private void onDownloadSucceeded(Uri uri) {
        isDownloading = false;
        ImageView imageView = ivDownload;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.bd_download_ic);
        }
        ToastUtils.make().show(R.string.bd_download_success);
        // Asks the media scanner to index the new file so that gallery apps can list it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private void startDownload() {
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // Shows an animated loading GIF in the download button until one of the result handlers
        // restores the static icon.
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bd_loading)).into(ivDownload);
        ToastUtils.make().show(R.string.bd_downloading);
        // Below API 29 the file is written to a plain path under cacheDir. From 29 on it goes
        // through MediaStore on a worker thread.
        if (Build.VERSION.SDK_INT < 29) {
            File file = new File(localFilePath);
            if (!file.exists()) {
                // Creates the cacheDir folders, since the download writes into a folder that may
                // not exist yet.
                file.getParentFile().mkdirs();
            }
            HttpHelp.getInstance().downLoadFile(videoUrl, file, new DownLoadFileCallBack() {
                @Override
                public void onFailure(int statusCode, File file, Throwable error) {
                    onDownloadFailed();
                }

                @Override
                public void onProgress(long loaded, long total) {
                }

                @Override
                public void onSuccess(int statusCode, File file) {
                    onDownloadSucceeded(Uri.fromFile(file));
                }
            });
            return;
        }
        downloadInBackground(this, videoUrl, fileName);
    }

    public void adjustVideoSize(int videoWidth, int videoHeight) {
        // Returns early when the width is 0, because the width is the divisor in the next step.
        if (videoWidth == 0) {
            return;
        }
        int screenWidth = ArmsUtils.getScreenWidth(this);
        // Fits the video to the screen width first, and falls back to the screen height if the
        // result is too tall. For example, on a 2400x1080 screen a 1280x720 video gives a height
        // of 2400*720/1280 = 1350. That is over 1080, so the height becomes 1080 and the width
        // 1280*1080/720 = 1920. Integer division truncates.
        int adjustedHeight = (screenWidth * videoHeight) / videoWidth;
        int targetWidth = screenWidth;
        if (adjustedHeight > ArmsUtils.getScreenHeight(this)) {
            adjustedHeight = ArmsUtils.getScreenHeight(this);
            targetWidth = videoHeight != 0 ? (videoWidth * adjustedHeight) / videoHeight : screenWidth;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sufMp4.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = adjustedHeight;
        sufMp4.setLayoutParams(layoutParams);
    }

    public void downloadInBackground(Context context, String url, String fileName) {
        // Runs the blocking OkHttp call off the main thread; downloadFile posts its results back
        // through runOnUiThread.
        new Thread(() -> downloadFile(url, context, fileName)).start();
    }

    private void downloadFile(String url, Context context, String fileName) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                // A non-success HTTP status fails the download without writing anything to
                // MediaStore.
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> onDownloadFailed());
                } else {
                    Uri insertedUri = saveResponseToMediaStore(context, response, fileName);
                    // A null Uri from the save step counts as a failure, and handleDownloadResult
                    // takes care of that.
                    runOnUiThread(() -> handleDownloadResult(insertedUri));
                }
                if (response != null) {
                    response.close();
                }
            } catch (Throwable th) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable th2) {
                        // Keeps the original throwable and attaches the close failure as
                        // suppressed, so the first error is the one rethrown.
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            // Any exception from the call or the save is reported on the UI thread as a failed
            // download.
            runOnUiThread(() -> onDownloadFailed());
        }
    }

    private Uri saveResponseToMediaStore(Context context, Response response, String fileName) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // These keys are the MediaStore display name, MIME type and relative path columns, so the
        // entry lands in Movies under the app's videoCache subfolder.
        contentValues.put("_display_name", fileName);
        contentValues.put("mime_type", "video/mp4");
        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + "/com/zendavo/bedakid/videoCache/");
        Uri insert = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        // When the insert returns null, nothing is written and null is returned, and the caller
        // treats that as a failure.
        if (insert != null) {
            try {
                inputStream = response.body().byteStream();
                outputStream = resolver.openOutputStream(insert);
                if (outputStream != null) {
                    // Copies the response body in 4096-byte chunks until read returns -1 at the
                    // end of the stream.
                    byte[] bArr = new byte[4096];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(bArr, 0, read);
                    }
                }
            } catch (Exception e) {
                // drop the partially written media entry
                resolver.delete(insert, null, null);
                throw e;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        throw new RuntimeException(e2);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e3) {
                        throw new RuntimeException(e3);
                    }
                }
            }
        }
        return insert;
    }

    private void handleDownloadResult(Uri uri) {
        if (uri != null) {
            onDownloadSucceeded(uri);
        } else {
            onDownloadFailed();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the user releases the thumb, not on every change while dragging.
        MediaPlayerManager.getInstance().seekTo(seekBar.getProgress());
    }

    private void showControls() {
        // Cancels any pending hide so that repeated taps keep the controls on screen for a full 5
        // s.
        controlsHideHandler.removeCallbacksAndMessages(null);
        // The enter animation runs only for a bar that was hidden, so taps on visible controls
        // don't replay it.
        if (clVideoControl.getVisibility() != View.VISIBLE) {
            clVideoControl.setVisibility(View.VISIBLE);
            clVideoControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bd_la));
        }
        if (clTitleBar.getVisibility() != View.VISIBLE) {
            clTitleBar.setVisibility(View.VISIBLE);
            clTitleBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bar_enter));
        }
        controlsHideHandler.postDelayed(this::hideControls, 5000);
    }

    public void hideControls() {
        // Leaves the controls up while the speed popup is open; onSpeedSelected schedules the hide
        // again afterwards.
        if (speedPopupWindow != null && speedPopupWindow.isShowing()) {
            return;
        }
        if (clVideoControl != null && clVideoControl.getVisibility() == View.VISIBLE) {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.popup_exit_bottom);
            clVideoControl.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Sets the view to GONE only once the exit animation ends, so the slide-out
                    // stays visible.
                    clVideoControl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        if (clTitleBar != null && clTitleBar.getVisibility() == View.VISIBLE) {
            AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.top_bar_exit);
            clTitleBar.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    clTitleBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    private void showSpeedPopup() {
        View contentView = CustomPopupWindow.inflateView(this, R.layout.bd_list);
        // Builds a new popup on every tap. The list inside is filled by setupSpeedList through the
        // custom listener.
        speedPopupWindow = CustomPopupWindow.builder().contentView(contentView).customListener(popupView -> setupSpeedList(contentView, popupView)).isWrap(true).build();
        if (speedPopupWindow.isShowing()) {
            speedPopupWindow.dismiss();
        }
        int[] iArr = new int[2];
        tvMediaSpeed.getLocationInWindow(iArr);
        // Measuring with 0 specs, which are unspecified, gives the content's natural height before
        // it is shown.
        contentView.measure(0, 0);
        // Places the popup just above the speed label by taking the content height from the
        // label's top. The x position is the label's left edge minus half its width.
        speedPopupWindow.showAtLocation(tvMediaSpeed, 0, iArr[0] - (tvMediaSpeed.getMeasuredWidth() / 2), iArr[1] - contentView.getMeasuredHeight());
    }

    private void setupSpeedList(View contentView, View listenerView) {
        // List order sets index meaning, so speedIndex 4 is "1.0x"; changing the order changes the
        // default choice.
        List<String> speeds = Arrays.asList("3x", "2x", "1.5x", "1.25x", "1.0x", "0.75x", "0.5x");
        MediaSpeedAdapter adapter = new MediaSpeedAdapter(speeds);
        adapter.setSelectedPosition(speedIndex);
        RecyclerView rvSpeed = contentView.findViewById(R.id.rvSpeed);
        rvSpeed.setLayoutManager(new LinearLayoutManager(this));
        rvSpeed.setAdapter(adapter);
        adapter.setItemClickListener((itemView, viewType, data, position) -> onSpeedSelected(adapter, itemView, viewType, data, position));
    }

    private void onSpeedSelected(MediaSpeedAdapter adapter, View view, int viewType, Object speedText, int position) {
        String speed = (String) speedText;
        // Shows the def_speed string for "1.0x" and the raw label such as "1.5x" for the rest.
        tvMediaSpeed.setText(TextUtils.equals("1.0x", speed) ? getString(R.string.def_speed) : speed);
        // Strips the "x" and parses the rest, so "1.25x" becomes 1.25f.
        MediaPlayerManager.getInstance().setSpeed2(Float.parseFloat(speed.replace("x", "")));
        speedIndex = position;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        speedPopupWindow.dismiss();
        // Schedules the hide again because hideControls returned early while the popup was
        // showing.
        controlsHideHandler.postDelayed(this::hideControls, 5000);
    }
}
