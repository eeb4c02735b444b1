/*
 * Exposes coroutine helpers to Java callers: delegateCoroutine forwards to
 * CoroutineBase.wrapCallback, and getCoroutineSuspended returns the inherited suspension marker.
 */
package app.coroutine;

import callback.ValueCallback2;

public final class CoroutineSupport extends SuspendMarker {

    public static ValueCallback2 delegateCoroutine(ValueCallback2 callback) {
        return CoroutineBase.wrapCallback(callback);
    }

    /**
     * Returns the special suspension point value.
     * 返回特殊的暂停点值。
     */
    public static Object getCoroutineSuspended() {
        return SuspendMarker.getCoroutineSuspended();
    }

}
