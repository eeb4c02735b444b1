// Plain stand-in for the unserved speech-scoring engine SDK (com.stkouyu, a cloud scoring engine, not rebuilt):
// it records the microphone with Android's MediaRecorder into the app's files and scores the take from its length
// against the time the reference text takes to read aloud (about 400 ms a word); no pronunciation is judged.
package com.stkouyu;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class SkEgnManager {

    private static final int MS_PER_WORD = 400;

    private static SkEgnManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String engineType;
    private OnRecorderListener defaultListener;

    private MediaRecorder recorder;
    private RecordSetting setting;
    private OnRecorderListener listener;
    private long startedAt;
    private String lastRecordPath;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startedAt;
            int duration = setting.getDuration();
            if (elapsed >= duration) {
                stopRecord();
                return;
            }
            listener.onTick(duration - elapsed, elapsed * 100.0 / duration);
            int amplitude = recorder.getMaxAmplitude();
            listener.onRecording(amplitude * 100 / 32767, amplitude > 0 ? (int) (20 * Math.log10(amplitude)) : 0);
            handler.postDelayed(this, nextTick(duration - elapsed));
        }
    };

    private SkEgnManager(Context context) {
        this.context = context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context.getApplicationContext());
        }
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting engineSetting) {
        engineType = engineSetting.getEngineType();
    }

    /** Null until an engine is initialised. */
    public String getCurrentEngineType() {
        return engineType;
    }

    public void setOnRecorderListener(OnRecorderListener listener) {
        defaultListener = listener;
    }

    public void startRecord(RecordSetting recordSetting, OnRecorderListener recorderListener) {
        recycle();
        listener = recorderListener != null ? recorderListener : defaultListener;
        setting = recordSetting;
        File dir = new File(context.getFilesDir(), "skegn");
        dir.mkdirs();
        String name = TextUtils.isEmpty(recordSetting.getRecordName())
                ? String.valueOf(System.currentTimeMillis()) : recordSetting.getRecordName();
        File file = new File(dir, name + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            listener.onStartRecordFail(String.valueOf(e.getMessage()));
            return;
        }
        lastRecordPath = file.getPath();
        startedAt = SystemClock.uptimeMillis();
        listener.onStart();
        if (recordSetting.getDuration() > 0) {
            handler.postDelayed(tick, nextTick(recordSetting.getDuration()));
        }
    }

    /** Ends the take (no-op when none runs); onRecordEnd follows at once, onScore from the main looper. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.uptimeMillis() - startedAt;
        release();
        File file = new File(lastRecordPath);
        try {
            // A host without a microphone (a test host) writes nothing: the take is then an empty file.
            file.createNewFile();
        } catch (IOException ignored) {
        }
        final OnRecorderListener ended = listener;
        final String json = String.format(Locale.US, "{\"result\":{\"overall\":%d}}", score(setting.getRefText(), length));
        ended.onRecordEnd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ended.onScore(json);
            }
        });
    }

    /** Drops a running take unscored. */
    public void recycle() {
        if (recorder != null) {
            release();
        }
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    private void release() {
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was recorded yet
        }
        recorder.release();
        recorder = null;
    }

    private long nextTick(long left) {
        return setting.getDurationInterval() > 0 ? Math.min(setting.getDurationInterval(), left) : left;
    }

    /** 100 when the take is as long as the text takes to read, less the further it is off. */
    private static int score(String refText, long length) {
        int words = 0;
        if (refText != null) {
            for (String word : refText.trim().split("[^\\p{L}\\p{N}']+")) {
                if (!word.isEmpty()) {
                    words++;
                }
            }
        }
        long expected = Math.max(1, words) * (long) MS_PER_WORD;
        return (int) Math.round(100.0 * Math.min(length, expected) / Math.max(Math.max(length, expected), 1));
    }
}
