// Stand-in for the classroom SDK's HTTP helper (com.classroomsdk, not available): downloads a file with the served OkHttp and reports on the main thread.
package com.classroomsdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpHelp {
    private static final HttpHelp INSTANCE = new HttpHelp();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpHelp getInstance() {
        return INSTANCE;
    }

    public void downLoadFile(String url, File file, DownLoadFileCallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onFailure(0, file, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    mainHandler.post(() -> callBack.onFailure(code, file, new IOException("HTTP " + code)));
                    return;
                }
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long size = done;
                        mainHandler.post(() -> callBack.onProgress(size, total));
                    }
                    mainHandler.post(() -> callBack.onSuccess(code, file));
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onFailure(code, file, e));
                }
            }
        });
    }
}
