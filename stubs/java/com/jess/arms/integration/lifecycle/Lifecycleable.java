// Small stand-in for the unserved MVP framework (com.jess.arms): a screen that exposes its lifecycle events to RxLifecycle.
package com.jess.arms.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {

    @NonNull
    Subject<E> getLifecycleSubject();
}
