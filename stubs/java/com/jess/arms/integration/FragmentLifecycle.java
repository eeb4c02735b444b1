// Small stand-in for the unserved MVP framework (com.jess.arms): gives every fragment its component, EventBus, view bindings and initData call.
package com.jess.arms.integration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.utils.ArmsUtils;

public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    private static final String UNBINDER = Unbinder.class.getName();

    /**
     * The component, EventBus and view binding are set up directly here; MVPArms routes them and
     * the other fragment events through a FragmentDelegate kept in the fragment's cache.
     */
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            if (((IFragment) f).useEventBus()) {
                EventBusManager.getInstance().register(f);
            }
            ((IFragment) f).setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(f.getActivity()));
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            ((IFragment) f).getCache().put(UNBINDER, ButterKnife.bind(f, v));
        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            ((IFragment) f).initData(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof IFragment) {
            Object unbinder = ((IFragment) f).getCache().remove(UNBINDER);
            if (unbinder != null && unbinder != Unbinder.EMPTY) {
                ((Unbinder) unbinder).unbind();
            }
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        EventBusManager.getInstance().unregister(f);
    }
}
