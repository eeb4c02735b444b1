// Stand-in for the classroom SDK's HTTP helper (com.classroomsdk, not available): a download's progress and outcome.
package com.classroomsdk.http;

import java.io.File;

public interface DownLoadFileCallBack {

    void onProgress(long size, long totalSize);

    void onSuccess(int statusCode, File file);

    void onFailure(int statusCode, File file, Throwable throwable);
}
