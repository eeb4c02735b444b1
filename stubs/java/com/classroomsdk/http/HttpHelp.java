// Small replacement for the other classroom SDK's HTTP helper (not available): downloads a file with
// the served OkHttp and reports progress and the result on the main thread.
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

public class HttpHelp {
    private static final HttpHelp instance = new HttpHelp();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpHelp getInstance() {
        return instance;
    }

    public void downLoadFile(String url, File file, DownLoadFileCallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure(0, file, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try (Response body = response; InputStream in = body.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!body.isSuccessful()) {
                        throw new IOException("HTTP " + code);
                    }
                    long total = body.body().contentLength();
                    long size = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        size += n;
                        long done = size;
                        main.post(() -> callBack.onProgress(done, total));
                    }
                    main.post(() -> callBack.onSuccess(code, file));
                } catch (IOException e) {
                    main.post(() -> callBack.onFailure(code, file, e));
                }
            }
        });
    }
}
