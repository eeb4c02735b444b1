// Small stand-in for the unserved MVP framework (com.jess.arms): what ActivityLifecycle asks of an activity.
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.component.AppComponent;

import com.jess.arms.integration.cache.Cache;

public interface IActivity {

    @NonNull
    Cache<String, Object> getCache();

    void setupActivityComponent(@NonNull AppComponent appComponent);

    boolean useEventBus();

    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
