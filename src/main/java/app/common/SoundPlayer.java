/*
 * Plays short sounds through one shared SoundPool that allows a single stream on the music stream.
 * The pool is created by loadDefault or loadSound, so one of them must run before either play
 * method. playTouchSound, which ClickThrottle calls on accepted clicks, makes a sound only when
 * the current activity's touch_sound_ setting equals 1.
 */
package app.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zendavo.bedakid.R;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.DataHelper;

/**
 * 按钮点击音效
 */
public class SoundPlayer {

    private SoundPool soundPool;
    private int soundId = -1;

    /**
     * 单例工具
     */
    public static SoundPlayer getInstance() {
        return SoundPlayerHolder.instance;
    }

    private static class SoundPlayerHolder {
        public static SoundPlayer instance = new SoundPlayer();
    }

    private void initPool() {
        SoundPool.Builder poolBuilder = new SoundPool.Builder();
        poolBuilder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        poolBuilder.setAudioAttributes(attrBuilder.build());
        soundPool = poolBuilder.build();
    }

    public void loadDefault(Context context) {
        if (soundPool == null) {
            initPool();
        }
        if (soundPool != null) {
            // SoundPool loads asynchronously, so calling this early gives the touch sample time to
            // be ready before the first click.
            soundId = soundPool.load(context, R.raw.touch, 1);
        }
    }

    public int loadSound(Context context, int id) {
        if (soundPool == null) {
            initPool();
        }
        if (soundPool != null) {
            return soundPool.load(context, id, 1);
        }
        return -1;
    }

    public void playTouchSound() {
        int enableTouch = DataHelper.getIntergerSF(AppManager.getAppManager().getCurrentActivity(), "touch_sound_");
        if (enableTouch != 1) return;

        if (soundId < 0) {
            soundId = soundPool.load(AppManager.getAppManager().getCurrentActivity(), R.raw.touch, 1);
        }
        // Plays at full volume on both channels, priority 1, no loop and normal rate.
        soundPool.play(soundId, 1, 1, 1, 0,1);
    }

    /**
     * @param id 提前加载好的声音id
     */
    public void playWhenLoaded(int id) {
        if (id < 0) return;
        // SoundPool keeps one load listener, so each call replaces the previous one. Call this
        // before the load of id finishes, because a sample that is already loaded triggers
        // nothing.
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (id == sampleId) {
                pool.play(id, 1, 1, 1, 0,1);
            }
        });
    }
}
