// Plain stand-in for the classroom cloud client's RTC layer (not available): the engine managers' base and callbacks; no media flows.
package com.bokecc.common.stream;

/**
 * Stand-in for the classroom cloud client: what a media player reports while playing.
 */
public interface CCStreamPlayerCallback {

    void onAudioBegin();

    void onBufferBegin();

    void onBufferEnd();

    void onLoadComplete();

    void onPlayEnd();

    void onPlayError(int errorCode);

    void onPlayPause();

    void onPlayResume();

    void onPlayStart();

    void onPlayStop();

    void onProcessInterval(long interval);

    void onSeekComplete(int status, long seek);

    void onSize(int width, int height);

    void onVideoBegin();
}
