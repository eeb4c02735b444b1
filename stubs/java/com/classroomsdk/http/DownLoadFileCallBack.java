// Small replacement for the other classroom SDK's HTTP helper (not available): a download's answers.
package com.classroomsdk.http;

import java.io.File;

public interface DownLoadFileCallBack {

    void onProgress(long size, long totalSize);

    void onSuccess(int statusCode, File file);

    void onFailure(int statusCode, File file, Throwable throwable);
}
