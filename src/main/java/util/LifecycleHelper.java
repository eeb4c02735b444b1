/*
 * Registers a receiver for the system volume-changed broadcast in resume and unregisters it in
 * pause. On each broadcast it passes the current music stream volume to its callback. The
 * registered flag keeps the two calls paired.
 */
package util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Reports the media volume to its callback each time it changes while the screen is resumed.
 */
public class LifecycleHelper {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private final Activity activity;
    private Callback callback;
    /**
     * Prevents a second registration on repeated resume, and prevents unregistering a receiver
     * that was never registered, which throws IllegalArgumentException.
     */
    private boolean registered;

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (callback != null) {
                // The level is read from AudioManager at that moment, not from the intent's
                // extras, and only when a callback is set.
                callback.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    };

    public interface Callback {
        void onVolumeChanged(int volume);
    }

    public LifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void resume() {
        if (!registered) {
            activity.registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
            registered = true;
        }
    }

    public void pause() {
        if (registered) {
            activity.unregisterReceiver(volumeReceiver);
            registered = false;
        }
    }
}
