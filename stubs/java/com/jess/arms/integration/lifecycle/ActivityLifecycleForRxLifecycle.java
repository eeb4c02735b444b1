// Small stand-in for the unserved MVP framework (com.jess.arms): feeds each activity's lifecycle events into its Rx subject.
package com.jess.arms.integration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Provider;

public class ActivityLifecycleForRxLifecycle implements Application.ActivityLifecycleCallbacks {
    private final Provider<FragmentLifecycleForRxLifecycle> mFragmentLifecycle;

    public ActivityLifecycleForRxLifecycle(Provider<FragmentLifecycleForRxLifecycle> fragmentLifecycle) {
        this.mFragmentLifecycle = fragmentLifecycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        emit(activity, ActivityEvent.CREATE);
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycle.get(), true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        emit(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        emit(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        emit(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        emit(activity, ActivityEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        emit(activity, ActivityEvent.DESTROY);
    }

    private static void emit(Activity activity, ActivityEvent event) {
        if (activity instanceof ActivityLifecycleable && ((ActivityLifecycleable) activity).isRxLifecycleEnabled()) {
            ((ActivityLifecycleable) activity).getLifecycleSubject().onNext(event);
        }
    }
}
