/*
 * Binds a list of PaintWidthEntity items to rows that each show one icon, choosing a selected or
 * normal image from the row position and the item's selected flag. BaseListAdapter gets the row
 * layout from getLayoutId and the holder from newViewHolder, which createWidthViewHolder builds.
 * Both bind entry points, bindViewHolder and onBindViewHolder, go to bindWidthItem, so both paths
 * render rows the same way.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.PaintWidthEntity;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

/**
 *    desc : 画笔宽度选择适配器
 */
public class PaintWidthAdapter2 extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;


    public PaintWidthAdapter2(Context context) {
        super(context);
    }

    /**
     * When PatchProxy reports the call as supported, its result is returned in place of a newly
     * built holder.
     */
    public PaintWidthViewHolder createWidthViewHolder(View mItemView, int mViewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mItemView, new Integer(mViewType)}, this, changeQuickRedirect, false, 3137, new Class[]{View.class, Integer.TYPE}, PaintWidthViewHolder.class);
        if (proxy.isSupported) {
            return (PaintWidthViewHolder) proxy.result;
        }
        return new PaintWidthViewHolder(mItemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder mViewHolder, int mIndex) {
        bindWidthItem((PaintWidthViewHolder) mViewHolder, mIndex);
    }

    public void bindWidthItem(final PaintWidthViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3136, new Class[]{PaintWidthViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Entities are read by position from getItems(), so position must be inside the list, and
        // the cast requires every item to be a PaintWidthEntity.
        PaintWidthEntity paintWidthEntity = (PaintWidthEntity) getItems().get(position);
        int width = 0;
        // Only positions 0 to 2 have images. A selected item at position 1 gets width_2_selected.
        // Position 3 keeps 0, and setBackgroundResource treats 0 as removing the background.
        switch (position) {
            case 0:
                width = paintWidthEntity.isSelected() ? R.mipmap.cc_saas_tools_width_1_selected : R.mipmap.cc_saas_tools_width_1_normal;
                break;
            case 1:
                width = paintWidthEntity.isSelected() ? R.mipmap.cc_saas_tools_width_2_selected : R.mipmap.cc_saas_tools_width_2_normal;
                break;
            case 2:
                width = paintWidthEntity.isSelected() ? R.mipmap.cc_saas_tools_width_3_selected : R.mipmap.cc_saas_tools_width_3_normal;
                break;
        }
        holder.icon.setBackgroundResource(width);
    }

    @Override
    public BaseViewHolder newViewHolder(View mItemView, int mViewType) {
        return createWidthViewHolder(mItemView, mViewType);
    }

    @Override
    public int getLayoutId(int mViewType) {
        return R.layout.cc_saas_doc_paint_width_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWidthItem((PaintWidthViewHolder) holder, position);
    }

    class PaintWidthViewHolder extends BaseViewHolder {
        ImageView icon;

        PaintWidthViewHolder(View view) {
            super(view);
            // The row's item_root view must be an ImageView, or this cast throws.
            icon = (ImageView) view.findViewById(R.id.item_root);
        }
    }
}
