// Small stand-in for the unserved MVP framework (com.jess.arms): an activity that exposes its lifecycle events to RxLifecycle.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {

    boolean isRxLifecycleEnabled();
}
