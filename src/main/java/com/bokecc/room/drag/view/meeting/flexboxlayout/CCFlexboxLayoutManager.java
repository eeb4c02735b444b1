/*
 * Extends FlexboxLayoutManager only to turn any layout params it is given into flexbox
 * LayoutParams, so items added with plain params still carry flex item properties. The
 * constructors pass straight through to the parent.
 */
package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class CCFlexboxLayoutManager extends FlexboxLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CCFlexboxLayoutManager(Context context) {
        super(context);
    }

    public CCFlexboxLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public CCFlexboxLayoutManager(Context context, int orientation, int wrapDirection) {
        super(context, orientation, wrapDirection);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // If PatchProxy reports the call as supported, its result is returned in place of the
        // conversion below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lp}, this, changeQuickRedirect, false, 2562, new Class[]{ViewGroup.LayoutParams.class}, RecyclerView.LayoutParams.class);
        if (result.isSupported) {
            return (RecyclerView.LayoutParams) result.result;
        }
        // The order of the checks matters: RecyclerView.LayoutParams is itself a
        // MarginLayoutParams, so it is tested first to use its own constructor; other margin
        // params keep their margins, and anything else keeps only its width and height.
        return lp instanceof RecyclerView.LayoutParams ?
                new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp) :
                lp instanceof ViewGroup.MarginLayoutParams ?
                        new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp) :
                        new FlexboxLayoutManager.LayoutParams(lp);
    }
}
