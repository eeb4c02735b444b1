/*
 * Receives transfer progress: a start carrying the total, running byte counts, and a finish
 * notice.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

/**
 * 上传/下载进度回调。
 */
public interface ProgressListener {

    void onProgressChanged(long currentBytes, long totalBytes);

    void onProgressFinish();

    void onProgressStart(long totalBytes);
}
