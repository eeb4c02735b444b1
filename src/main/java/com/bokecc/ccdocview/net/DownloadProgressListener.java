/*
 * Receives upload progress: a start with the total length, running byte counts, then completion.
 */
package com.bokecc.ccdocview.net;

public interface DownloadProgressListener {

    void onStart(long contentLength);

    void onProgress(long progress, long contentLength);

    void onComplete();
}
