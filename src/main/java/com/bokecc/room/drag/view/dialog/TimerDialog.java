/*
 * Shows a countdown timer as five text cells in the "MM:SS" format, ticking once a second on the
 * main thread. showCountdown sets the seconds left, shows the dialog and starts a repeating tick
 * that updates the display. When it reaches zero, the tick stops, the digits turn red and fade in
 * and out, and a sound from the assets plays. The running flag and the removal of pending ticks
 * are what stop the tick, so dismiss and cancelTimer both clear them along with the media player.
 * Each method first asks PatchProxy and returns at once if it reports the call as supported.
 */
package com.bokecc.room.drag.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.widget.CCDialogView;

import java.io.IOException;

public class TimerDialog extends CCDialogView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Asset name opened by playEndSound; the file has to be in the app's assets or the sound is
     * skipped.
     */
    public static final String COUNT_END_SOUND_FILE = "count_end.wav";
    /**
     * Bound to the main looper, so each tick runs on the UI thread and may update the views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 until showCountdown sets it; each tick lowers it by one.
     */
    private long remainingSeconds = -1;
    private ImageButton closeButton;
    private TextView digitOne;
    private TextView digitTwo;
    private TextView digitThree;
    private TextView digitFour;
    private TextView digitFive;
    private RelativeLayout rootLayout;
    private MediaPlayer mediaPlayer;
    /**
     * Set by startCountdown and cleared by stopCountdown and dismiss; a tick that runs after it is
     * cleared does nothing and does not post again.
     */
    private boolean running = false;
    private Runnable tickRunnable = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1747, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!running) {
                return;
            }

            // Decrements first, then checks, e.g. showCountdown(3) shows 00:03, then 00:02 and
            // 00:01 a second apart, and ends at 00:00 after three seconds.
            remainingSeconds--;
            // At zero the value is kept at 0 and nothing is posted again, so the tick ends here.
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
                updateDigits();
                startBlinkAnimation();
                try {
                    playEndSound();
                } catch (IOException e) {
                    Tools.loge("TimeDialog", " Count end music play is error !");
                }
                return;
            }
            updateDigits();
            // Posts itself again only while time remains, which makes the repeat.
            mHandler.postDelayed(this, 1000);  // 每秒更新一次
        }
    };
    /**
     * One set shared by the blink and resetColors, so cancelling it stops the fading started at
     * zero.
     */
    private AnimatorSet pulseAnimator = new AnimatorSet();

    public TimerDialog(@NonNull Context context) throws IOException {
        super(context);
    }

    public TimerDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 启动倒计时
    private void startCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateDigits();  // 初始化数字
        resetColors();
        running = true;
        // Drops any pending tick first, so calling showCountdown again does not run two ticks and
        // count twice as fast.
        mHandler.removeCallbacks(tickRunnable);
        mHandler.postDelayed(tickRunnable, 1000);
    }

    // 停止倒计时
    private void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = false;
        resetColors();
    }

    // 播放倒计时结束的声音
    private void playEndSound() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Releases the player from an earlier end sound before making a new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = mContext.getAssets().openFd(COUNT_END_SOUND_FILE);  // 添加音效文件到 assets 文件夹
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The asset file is closed in finally once setDataSource has run, whether or not
                // that call succeeds.
                afd.close();
            }
            // Prepares synchronously on the calling thread, here the main thread, before playing.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 更新数字显示
    private void updateDigits() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Takes one text cell per character, so the third cell shows the colon; a result longer
        // than five characters, e.g. "100:00" for 6000 seconds, loses its last character.
        char[] digits = formatTime(remainingSeconds).toCharArray();
        digitOne.setText(String.valueOf(digits[0]));
        digitTwo.setText(String.valueOf(digits[1]));
        digitThree.setText(String.valueOf(digits[2]));
        digitFour.setText(String.valueOf(digits[3]));
        digitFive.setText(String.valueOf(digits[4]));
    }

    private void startBlinkAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        digitOne.setTextColor(Color.parseColor("#fff81f1f"));
        digitTwo.setTextColor(Color.parseColor("#fff81f1f"));
        digitThree.setTextColor(Color.parseColor("#fff81f1f"));
        digitFour.setTextColor(Color.parseColor("#fff81f1f"));
        digitFive.setTextColor(Color.parseColor("#fff81f1f"));
        // Runs a 1000 ms animation forever; the listener uses only its fraction, not the animated
        // int value.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(1, 100);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1748, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Turns the fraction into an alpha from 255 down to 0, e.g. fraction 0.5 gives 255
                // - 127 = 128, written "80", for the color "#80f93930".
                int alphValue = 255 - (int) (animation.getAnimatedFraction() * 255);
                String hex;
                // For values below 10 the decimal digit is the same as the hex digit, so "0" plus
                // the value gives a two-digit hex alpha, e.g. 5 becomes "05".
                if (alphValue < 10) hex = "0" + alphValue;
                else {
                    hex = Integer.toHexString(alphValue);
                    if (hex.length() == 1) hex = "0" + hex;
                }
                String newColor = "#" + hex + "f93930";
                if (digitOne != null) {
                    digitOne.setTextColor(Color.parseColor(newColor));
                    digitTwo.setTextColor(Color.parseColor(newColor));
                    digitThree.setTextColor(Color.parseColor(newColor));
                    digitFour.setTextColor(Color.parseColor(newColor));
                    digitFive.setTextColor(Color.parseColor(newColor));
                }
            }
        });
        // With REVERSE each repeat goes back the other way, so the digits fade out and then back
        // in.
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE); // 渐变后颜色值恢复原位
        pulseAnimator.playTogether(alphaAnimator);
        pulseAnimator.start();
    }

    // 停止脉冲动画
    private void resetColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        digitOne.setTextColor(Color.parseColor("#ffffff"));
        digitTwo.setTextColor(Color.parseColor("#ffffff"));
        digitThree.setTextColor(Color.parseColor("#ffffff"));
        digitFour.setTextColor(Color.parseColor("#ffffff"));
        digitFive.setTextColor(Color.parseColor("#ffffff"));
        // Cancelling stops the fade, so the white set above is not changed again by the next
        // frame.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    // 格式化时间
    private String formatTime(long seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 1745, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Seconds under a minute are padded to two digits, e.g. 9 gives "00:09".
        if (seconds < 60) {
            return "00:" + (seconds < 10 ? "0" : "") + seconds;
        } else if (seconds >= 60) {
            // For a minute or more, e.g. 75 gives 1 minute and 15 seconds, so "01:15", and 120
            // gives "02:00".
            long minutes = seconds / 60;
            int lastSeconds = (int) (seconds % 60);
            if (lastSeconds == 0) {
                return (minutes < 10 ? "0" : "") + minutes + ":00";
            } else {
                return (minutes < 10 ? "0" + minutes + ":" + (lastSeconds < 10 ? "0" : "") + lastSeconds :
                        minutes + ":" + (lastSeconds < 10 ? "0" : "") + lastSeconds);
            }
        }
        return null;
    }

    public void cancelTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the pending tick before anything else, so no new tick runs while the dialog
        // closes.
        mHandler.removeCallbacks(tickRunnable);
        remainingSeconds = 0;
        pulseAnimator.cancel();
        // dismiss clears running and frees the media player; stopCountdown then sets the digits
        // back to white.
        this.dismiss();
        stopCountdown();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Cleared after super.dismiss, so any tick still posted returns without doing anything.
        running = false;
        mHandler.removeCallbacks(tickRunnable);
        // Stops the sound if it is playing and then releases the player, so a later playEndSound
        // starts a new one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    public void showCountdown(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 1734, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The seconds must be set before startCountdown, because it shows the first value at once.
        remainingSeconds = time;
        this.show();
        startCountdown();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.cc_dialog_timer_layout, this, true);
        rootLayout = findViewById(R.id.rl_root);
        closeButton = findViewById(R.id.id_named_close);
        digitOne = findViewById(R.id.id_named_time_1);
        digitTwo = findViewById(R.id.id_named_time_2);
        digitThree = findViewById(R.id.id_named_time_3);
        digitFour = findViewById(R.id.id_named_time_4);
        digitFive = findViewById(R.id.id_named_time_5);

        // The close button calls cancelTimer, which stops the tick, the blink and the sound and
        // closes the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1746, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelTimer();
            }
        });
    }
}
