/*
 * Pages a list of BaseUserListView instances in a ViewPager. Each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed. The list is kept by
 * reference, so getCount follows its current size.
 */
package com.bokecc.room.drag.view.userlist.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.userlist.fragment.BaseUserListView;

import java.util.ArrayList;

public class UserListPagerAdapter extends PagerAdapter{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A view that already has a parent cannot be added again, so each view should sit in only one
     * container at a time.
     */
    private ArrayList<BaseUserListView> userListViews;
    public UserListPagerAdapter(ArrayList<BaseUserListView> userListViews) {
        this.userListViews = userListViews;
    }
    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : this.userListViews.size();
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3412, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        container.addView(userListViews.get(position));
        return userListViews.get(position);
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 3413, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the list entry at position, not the given object; both are the same view as long
        // as the list is unchanged since the page was instantiated.
        container.removeView((View) this.userListViews.get(position));
    }
}
