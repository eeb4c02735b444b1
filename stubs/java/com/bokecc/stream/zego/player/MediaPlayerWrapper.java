// Small stand-in for the ZEGO engine's media player: the host's MediaPlayer plays the replay.
package com.bokecc.stream.zego.player;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.stream.zego.ZegoPlayCallback;

/**
 * Stand-in for the ZEGO engine's media player: plays a replay url with the host's MediaPlayer
 * and reports its progress to the room's player callback.
 */
public class MediaPlayerWrapper {
    private static MediaPlayerWrapper instance;
    private MediaPlayer player;
    private CCStreamPlayerCallback callback;

    public static synchronized MediaPlayerWrapper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerWrapper();
        }
        return instance;
    }

    public void startPlay(View view, String url, boolean repeat, CCStreamPlayerCallback playerCallback, ZegoPlayCallback playCallback) {
        closePlayer();
        callback = playerCallback;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setLooping(repeat);
            if (view instanceof SurfaceView) {
                player.setDisplay(((SurfaceView) view).getHolder());
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (callback != null) {
                        callback.onPlayStart();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callback != null) {
                        callback.onPlayEnd();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (callback != null) {
                        callback.onPlayError(what);
                    }
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.onPlayError(-1);
            }
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            if (callback != null) {
                callback.onPlayStop();
            }
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo((int) position);
        }
    }

    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume / 100f, volume / 100f);
        }
    }

    public long getCurrentDuration() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void closePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void release() {
        closePlayer();
        callback = null;
    }
}
