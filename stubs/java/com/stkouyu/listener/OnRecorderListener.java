// Plain stand-in for the unserved speech-scoring engine SDK (com.stkouyu): the recorder's callbacks, all on the
// main thread, in this order: onStart, then onTick / onRecording while recording, onRecordEnd, onScore.
package com.stkouyu.listener;

public interface OnRecorderListener {

    void onStart();

    void onPause();

    /** @param percent how much of the set duration has been recorded, 0 to 100 */
    void onTick(long millisUntilFinished, double percent);

    /** @param vol the input level, 0 to 100 */
    void onRecording(int vol, int db);

    void onRecordEnd();

    /** @param json {"result":{"overall":score 0 to 100}} */
    void onScore(String json);

    void onStartRecordFail(String message);
}
