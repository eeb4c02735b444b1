// Stand-in for the classroom SDK's HTTP helper (com.classroomsdk, not available): downloads a file and posts
// a form with the served OkHttp, and reports on the main thread. A placeholder host is reached through the
// app's bedakid.baseUrl setting (app.net.HostRewriteInterceptor).
package com.classroomsdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import app.net.HostRewriteInterceptor;

import com.classroomsdk.thirdpartysource.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpHelp {
    private static final HttpHelp INSTANCE = new HttpHelp();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRewriteInterceptor()).build();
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

    /** Posts the fields and files as a form; a JSON answer with a 2xx code is a success. */
    public void post(String url, RequestParams params, ResponseCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : params.getFields().entrySet()) {
            body.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
        }
        for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.failure(0, e, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    mainHandler.post(() -> {
                        if (response.isSuccessful()) {
                            callBack.success(code, answer);
                        } else {
                            callBack.failure(code, new IOException("HTTP " + code), answer);
                        }
                    });
                } catch (IOException | JSONException e) {
                    mainHandler.post(() -> callBack.failure(code, e, null));
                }
            }
        });
    }
}
