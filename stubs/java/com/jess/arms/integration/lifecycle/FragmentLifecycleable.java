// Small stand-in for the unserved MVP framework (com.jess.arms): a fragment that exposes its lifecycle events to RxLifecycle.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
