/*
 * Wraps the stkouyu cloud speech-evaluation engine around recording. initEngine starts the engine
 * once per process and registers one recorder listener. startRecord2 records with the core type,
 * reference text and duration set beforehand, and stopRecord2 ends the recording. The listener
 * forwards start, volume, tick and score events to the single EvalCallback, which is read when
 * each event arrives. setCallback can therefore come before or after initEngine, but it must
 * precede the events meant to reach it. The instance holds only the application context.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechEvaluator {

    private static volatile SpeechEvaluator instance;
    private Context context;
    private EvalCallback callback;

    private String coreType = "sent.eval";  // 核心类型
    private int duration;  // 录音持续时间
    private String refText;
    private String recordName;

    private SpeechEvaluator(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field creates one instance; later calls ignore their
     * context argument.
     */
    public static SpeechEvaluator getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechEvaluator.class) {
                if (instance == null) {
                    instance = new SpeechEvaluator(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Settings are built fresh on every start, so setter calls take effect at the next recording.
     * The reference text and record name are sent only when they are non-empty.
     */
    private RecordSetting buildSetting() {
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setAgegroup(2); // 年龄组
        recordSetting.setCoreType(coreType);
        // 设置评测文本
        if (!TextUtils.isEmpty(refText)) recordSetting.setRefText(refText);

        // A positive duration also sets an interval of 1000; zero or a negative value leaves both
        // unset.
        if (duration > 0) {
            recordSetting.setDuration(duration);
            recordSetting.setDurationInterval(1000);
        }
        recordSetting.setAudioType("mp3");
        if (!TextUtils.isEmpty(recordName)) recordSetting.setRecordName(recordName);
        return recordSetting;
    }

    /**
     * 初始化
     */
    public void initEngine() {
        // 初始化评测引擎
        if (SkEgnManager.getInstance(context).getCurrentEngineType() == null) {
            EngineSetting engineSetting = EngineSetting.getInstance(context.getApplicationContext());
            engineSetting.setEngineType("cloud"); // 在线引擎
            SkEgnManager.getInstance(context.getApplicationContext())
                    .initCloudEngine("YOUR_APP_KEY",
                            "YOUR_SECRET_KEY",
                            "YOUR_USER_ID", engineSetting);

            SkEgnManager.getInstance(context.getApplicationContext()).setOnRecorderListener(recorderListener);

        }
    }

    public void release() {
        SkEgnManager.getInstance(context.getApplicationContext()).recycle();
    }

    public void setCallback(EvalCallback callback) {
        this.callback = callback;
    }

    public void setCoreType(String type) {
        coreType = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRefText(String text) {
        refText = text;
    }

    private OnRecorderListener recorderListener = new OnRecorderListener() {
        @Override
        public void onStart() {
            if (callback != null) callback.onRecordStart();
        }

        @Override
        public void onRecording(int vol, int db) {
            if (callback != null) callback.onRecording(vol, db);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onTick(long millisUntilFinished, double seconds) {
            if (callback != null) callback.onTick2(millisUntilFinished, seconds);
        }

        @Override
        public void onStartRecordFail(String s) {

        }

        @Override
        public void onScore(String json) {
            // The score defaults to 0: {"result":{"overall":"85"}} gives 85, while a missing
            // overall or unparsable JSON gives 0. The callback is reached from the finally block
            // in either case.
            String result = "0";
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                if (resultObject.has("overall")) {
                    result = resultObject.getString("overall");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                int overall = Integer.parseInt(result);
                if (callback != null) callback.onScore2(overall);
            }
        }

        @Override
        public void onRecordEnd() {

        }
    };

    /**
     * 开始录音
     */
    public void startRecord2() {
        SkEgnManager.getInstance(context).startRecord(buildSetting(), recorderListener);
    }

    /**
     * 停止录音
     */
    public void stopRecord2() {
        SkEgnManager.getInstance(context.getApplicationContext()).stopRecord();
    }

    /**
     * Receives the forwarded engine events; only onRecordStart and onScore2 must be implemented.
     */
    public interface EvalCallback {
        void onRecordStart();

        default void onRecording(int value, int decibel) {
        }

        default void onTick2(long millisUntilFinished, double seconds) {
        }

        void onScore2(int overall);
    }
}
