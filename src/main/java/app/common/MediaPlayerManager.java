/*
 * Wraps one process-wide MediaPlayer behind a lazily created singleton. It relays the player's
 * prepare, completion, error, info, seek, buffering and video-size events to at most one
 * PlayerListener, and adds start, pause and stop notices of its own. init must run first, since
 * most methods return early while the player is null; release discards the player, so init is
 * needed again afterwards. playAt and playPath reset the same player and prepare it synchronously,
 * while prepareAsync leaves start to the caller after onPrepared. playRaw swaps in a new player
 * built from a resource.
 */
package app.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MediaPlayerManager implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener
{

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * second null check under the lock stops racing threads from creating two.
     */
    private static volatile MediaPlayerManager instance;

    public static boolean autoPlay = true;

    private MediaPlayer player;

    private PlayerListener listener;

    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) instance = new MediaPlayerManager();
            }
        } return instance;
    }

    public void togglePlayback() {
        if (player == null) return;
        if (player.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }


    /**
     * Creates a fresh idle player, tags its audio as music playback and routes every event kind
     * this class implements back to itself.
     */
    public void init() {
        player = new MediaPlayer();
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        player.setAudioAttributes(audioAttributesBuilder.build());
        player.setScreenOnWhilePlaying(true);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setScreenOnWhilePlaying(true);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setScreenOnWhilePlaying(true);
    }

    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    public void pause() {
        if (player == null) return;
        if (player.isPlaying())  player.pause();
        // onMediaPause is sent even when the player was not playing.
        if (listener != null) listener.onMediaPause();
    }

    public void release() {
        if (player != null) {
            // reset before release returns the player to idle. Nulling the field makes every
            // guarded method a no-op until init runs again.
            player.reset();
            player.release();
            player = null;
        }
    }

    public void seekTo(int position) {
        if (player == null) return;
        player.seekTo(position);
    }


    /**
     * position is in milliseconds. The seek happens after the synchronous prepare and before
     * start, so playback begins there. On an IOException nothing starts.
     */
    public void playAt(String localPath, int position) {
        if (player == null) return;
        if (this.player.isPlaying()) {
            this.player.stop();
        }
        // reset returns the player to the idle state, the only state in which setDataSource is
        // allowed.
        this.player.reset();
        try {
            this.player.setDataSource(localPath);
            this.player.prepare();
            this.player.seekTo(position);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        this.player.start();
    }

    public void setDisplay(SurfaceHolder sh) {
        // Uses the player directly, so init must have run.
        this.player.setDisplay(sh);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }


    public void setSpeed2(float speed) {
        // Negative speeds are ignored. Any exception from the player is printed, and the call then
        // has no other effect.
        if (player == null || speed<0) return;
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(){
        if (player == null) return;
        this.player.start();
        if (listener != null) listener.onMediaStart();
    }

    /**
     * path is a raw resource ID; zero or negative does nothing. This works without init.
     * MediaPlayer.create returns an already prepared player, so start can follow at once. Only
     * prepared and completion events reach this class from that player, and init's audio settings
     * do not apply to it.
     */
    public void playRaw(Context context, int path){
        if (path<=0) return;
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
        }
        if (player != null) player.release();
        player = MediaPlayer.create(context, path);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.start();
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) listener.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) listener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, and the listener sees onError followed by onCompletion.
        if (listener != null) listener.onError();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) listener.onInfo(what, extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) this.listener.onPrepared();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener != null) listener.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) listener.onVideoSizeChanged(width, height);
    }

    /**
     * Only onCompletion and onPrepared must be implemented; the rest default to doing nothing.
     */
    public interface PlayerListener {
        default void onBufferingUpdate(int percent) {}
        void onCompletion();
        default void onError() {}
        default void onInfo(int what, int extra) {}
        void onPrepared();
        default void onSeekComplete() {}
        default void onVideoSizeChanged(int width, int height) {}
        default void onMediaStart() {}
        default void onMediaStop() {}
        default void onMediaPause() {}
    }

    /**
     * Works like playAt from position 0, but a null or empty path returns without touching the
     * player.
     */
    public void playPath(String path) {
        if (player == null) return;
        if (TextUtils.isEmpty(path)) return;
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        player.start();
    }

    /**
     * Returns as soon as preparation starts: readiness arrives through onPrepared, and start must
     * be called then. A failed setDataSource is reported through onError.
     */
    public void prepareAsync(String path) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) listener.onError();
        }
    }

    public void stop(){
        if (player == null) return;
        if (player.isPlaying()) {
            player.stop();
            // onMediaStop is sent only when playback actually stopped, unlike pause, which always
            // notifies.
            if (listener != null) listener.onMediaStop();
        }
    }

}
