package app.coroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

class SuspendMarker extends CoroutineBase {

    /**
     * Returns the special suspension point value,
     * the same value as [CoroutineSingletons.COROUTINE_SUSPENDED].
     * 返回特殊的暂停点值，与[CoroutineSingletons.COROUTINE_SUSPENDED]相同。
     */
    public static Object getCoroutineSuspended() {
        // Suspending code returns this marker instead of a result to show it has suspended.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
