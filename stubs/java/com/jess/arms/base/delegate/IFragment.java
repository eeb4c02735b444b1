// Small stand-in for the unserved MVP framework (com.jess.arms): what FragmentLifecycle asks of a fragment.
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.component.AppComponent;

import com.jess.arms.integration.cache.Cache;

public interface IFragment {

    @NonNull
    Cache<String, Object> getCache();

    void setupFragmentComponent(@NonNull AppComponent appComponent);

    boolean useEventBus();

    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    /** Data the host hands to the fragment; a fragment that takes none ignores it. */
    default void setData(@Nullable Object data) {
    }
}
