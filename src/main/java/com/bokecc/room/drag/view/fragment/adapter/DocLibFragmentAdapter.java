/*
 * Supplies a list of BaseProgressFragment pages to a FragmentPagerAdapter. The pager asks getCount
 * for the page count and getItem for each page, and getItem delegates to getFragment, which
 * indexes the list. The list passed to the constructor is kept by reference and handed out as-is
 * by getFragments. Counting and lookup first return PatchProxy's result when it reports the call
 * as supported.
 */
package com.bokecc.room.drag.view.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.fragment.BaseProgressFragment;

import java.util.ArrayList;

public class DocLibFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Page order follows list order, so page i is element i.
     */
    private ArrayList<BaseProgressFragment> fragments;
    private BaseProgressFragment currentFragment;
    //修复Robust内部类使用的补丁
    public static ChangeQuickRedirect changeQuickRedirect;

    public DocLibFragmentAdapter(FragmentManager fm, ArrayList<BaseProgressFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseProgressFragment getFragment(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect,
                false, 2063, new Class[]{Integer.TYPE}, BaseProgressFragment.class);
        // Without a supported redirect, an index outside the list throws from ArrayList.get.
        return (BaseProgressFragment) (result.isSupported ? result.result : fragments.get(position));
    }

    public BaseProgressFragment getCurrentFragment() {
        return currentFragment;
    }

    public ArrayList<BaseProgressFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2064,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.getFragment(position);
    }
}
