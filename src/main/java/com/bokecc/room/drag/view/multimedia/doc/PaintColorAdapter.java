/*
 * Shows a palette of pen colors from PaintColor items. Each row fills a color block with a
 * drawable built from the item's color string. When the item is selected, a marker image is placed
 * behind the block. It uses the same row layout as PaintWidthAdapter and ColorStatusAdapter and
 * turns on that layout's color block at creation. Both bind entry points reach bindColor, and
 * newViewHolder reaches createColorHolder.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.PaintColor;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class PaintColorAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaintColorAdapter(@NonNull Context context) {
        super(context);
    }

    public void bindColor(PaintColorViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3130, new Class[]{PaintColorViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every item is a PaintColor.
        PaintColor bean = (PaintColor) getItems().get(position);

        // 如果选中显示笔锋
        int rootImageBackgroundId = bean.isSelected() ? R.mipmap.doc_piant_color_selected : 0;
        // Resource id 0 clears the background, so a previously selected row loses its marker when
        // it is rebound as unselected.
        holder.rootImage.setBackgroundResource(rootImageBackgroundId);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'. That exception is not caught here.
        GradientDrawable drawable = Tools.getGradientDrawable(Color.parseColor(bean.getColor()), 2);
        holder.colorBlock.setBackground(drawable);
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createColorHolder(view, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_doc_paint_width_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindColor((PaintColorAdapter.PaintColorViewHolder) holder, position);
    }


    /**
     * Returns PatchProxy's result when supported. Otherwise it builds a PaintColorViewHolder for
     * the inflated row.
     */
    public PaintColorViewHolder createColorHolder(View view, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 3131, new Class[]{View.class, Integer.TYPE}, PaintColorViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (PaintColorViewHolder) patchProxyResult.result;
        }
        return new PaintColorViewHolder(view);
    }

    final class PaintColorViewHolder extends BaseViewHolder {
        ImageView rootImage;
        View colorBlock;
        PaintColorViewHolder(View itemView) {
            super(itemView);
            rootImage = itemView.findViewById(R.id.item_root);
            colorBlock = itemView.findViewById(R.id.paint_width);
            // Visibility is set once here because bindColor never changes it. Every row of this
            // adapter shows the block.
            colorBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindColor((PaintColorAdapter.PaintColorViewHolder) holder, position);
    }
}
