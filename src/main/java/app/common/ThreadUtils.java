package app.common;

/**
 * 线程相关回调
 */
public class ThreadUtils {

    /**
     * 数据回调
     */
    public interface DataCallback {
        void onSuccess(String data);
    }
}
