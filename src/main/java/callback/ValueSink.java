package callback;

/**
 * 可包装回调的监听器。
 */
public interface ValueSink extends ValueContext.ValueListener {
    /** 默认实例。 */
    DefaultHandler defaultInstance = DefaultHandler.instance;

    /**
     * 包装一下回调。
     * @param callback 回调
     * @param <T> 类型
     * @return 回调
     */
    <T>  ValueCallback2<T> wrap(ValueCallback2<? super T> callback);
    /**
     * 注册一个observer。
     * @param observer 观察者
     */
    void register(ValueCallback2<?> observer);
    /** 默认提供器 */
    final class DefaultHandler implements ValueContext.ValueSource<ValueSink> {
        /**
         * Single shared instance, also exposed as ValueSink.defaultInstance.
         */
        static final DefaultHandler instance = new DefaultHandler();

        /**
         * Private so that no other instance can be created.
         */
        private DefaultHandler() {}
    }
}
