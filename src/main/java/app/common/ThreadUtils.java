package app.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程相关回调
 */
public class ThreadUtils {

    /**
     * The level tests' question texts: one JSON object holding each paper's list of topics under
     * its paper_key.
     */
    private static final String TEST_PAPER_URL = "https://www.files.example/file/student/test_paper.json";

    /**
     * 数据回调
     */
    public interface DataCallback {
        void onSuccess(String data);
    }

    /**
     * Fetches the question texts off the main thread and hands them to the callback on the main
     * thread. A failed fetch is only logged by FileUtils, so the callback is then never called.
     */
    public static void runOnMainThread(DataCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        FileUtils.download(null, TEST_PAPER_URL, data -> main.post(() -> callback.onSuccess(data)));
    }
}
