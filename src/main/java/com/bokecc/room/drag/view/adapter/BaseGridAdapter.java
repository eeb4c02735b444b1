/*
 * Grid variant of the list adapter that adds only a column count, which subclasses can read;
 * changing the count rebinds every item so rows are drawn again with the new value.
 */
package com.bokecc.room.drag.view.adapter;

import android.content.Context;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

public abstract class BaseGridAdapter<VH extends BaseListAdapter.BaseViewHolder,T> extends BaseListAdapter<VH, T>{
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until setColumnCount is called.
     */
    protected int columnCount = 0;

	public BaseGridAdapter(Context mContext) {
		super(mContext);
	}
	
	public void setColumnCount(int columnCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(columnCount)}, this, changeQuickRedirect, false, 1119, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.columnCount = columnCount;
        notifyDataSetChanged();
	}
	
}
