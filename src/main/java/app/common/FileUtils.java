/*
 * Network and media helpers. Two methods fetch a URL asynchronously with OkHttp and pass the
 * response text to a DataCallback, and one of them first writes it to an app-private file. A third
 * method derives a wait time from a media file's duration. The download callbacks run on an OkHttp
 * worker thread, so view work must switch threads, as the save path does with runOnUiThread.
 * Failed requests and non-2xx responses are only logged or closed, and the callback is not invoked
 * for them.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.net.HostRewriteInterceptor;

public class FileUtils {

    /**
     * 线上下载
     */
    public static void download(Context context, String url, ThreadUtils.DataCallback callback) {
        // A new client per call. Callbacks run on an OkHttp background thread, not the main
        // thread. The placeholder hosts reach the server that the bedakid.baseUrl setting names.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRewriteInterceptor()).build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it; an empty body also skips the
                // callback.
                String result = response.body().string();
                if (!StringUtils.isEmpty(result) && callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 线上下载，并储存
     *
     * @param context 上下文
     * @param url 下载地址
     * @param file 文件名
     * @param toast 提示标志
     * @param callback 数据回调
     */
    public static void downloadAndSave(Context context,
                                       String url,
                                       String file,
                                       boolean toast,
                                       ThreadUtils.DataCallback callback) {
        // Unlike download, this client has no host-rewriting interceptor, so the URL is requested
        // exactly as given.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                String result = response.body().string();
                // MODE_PRIVATE replaces any earlier file of this name in internal storage, and the
                // text is written with the platform default charset. The callback runs only after
                // the write succeeds.
                try (FileOutputStream fos = context.openFileOutput(file, Context.MODE_PRIVATE)) {
                    fos.write(result.getBytes());
                    // Toasts need the UI thread and an Activity, so context must be an Activity
                    // whenever a toast can appear. That includes the failure toast, which is shown
                    // whatever the toast flag says.
                    if (toast) {
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, "数据保存成功", Toast.LENGTH_SHORT).show());
                    }
                    if (!StringUtils.isEmpty(result) && callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (IOException e) {
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context, "基础数据保存失败", Toast.LENGTH_SHORT).show()
                    );
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据媒体文件的时长计算等待时间
     *
     * @param filePath 文件路径
     * @return 媒体时长的两倍（毫秒），最少 5000
     */
    public static int getMediaDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The result is twice the metadata duration, with a floor of 5000 ms: 3000 ms gives 6000,
        // and 2000 ms gives 4000, which is raised to 5000. Missing metadata or any error gives
        // 5000, and the retriever is released in every case.
        int duration = 5000;
        try {
            retriever.setDataSource(filePath, new HashMap<>());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time != null) {
                duration = Integer.parseInt(time) * 2;
                if (duration < 5000) duration = 5000;
            }
        } catch (Exception e) {
            return 5000;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

}
