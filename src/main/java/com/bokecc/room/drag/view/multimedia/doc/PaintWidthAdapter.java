/*
 * Shows the pen-width choices from PaintWidthEntity items as icons. bindWidth maps the item's
 * width to one of four icon pairs and picks the selected or normal icon of that pair. Widths are
 * matched exactly, so only 16, 32, 44 and 60 get an icon. Binding and holder creation are routed
 * through bindWidth and createWidthHolder.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.PaintWidthEntity;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class PaintWidthAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaintWidthAdapter(@NonNull Context context) {
        super(context);
    }
    public void bindWidth(PaintWidthViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3132, new Class[]{PaintWidthViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every item is a PaintWidthEntity.
        PaintWidthEntity bean = (PaintWidthEntity) getItems().get(position);

        // 根据宽度和选中状态选择图标
        int rootIconId = 0;
        // Example: width 44 with selected true gives the third selected icon. Width 20 matches no
        // case, so rootIconId stays 0.
        switch (bean.getWidth()) {
            case 16:
                rootIconId = bean.isSelected() ? R.mipmap.cc_saas_tools_text_1_selected : R.mipmap.cc_saas_tools_text_1_normal;
                break;
            case 32:
                rootIconId = bean.isSelected() ? R.mipmap.cc_saas_tools_text_2_selected : R.mipmap.cc_saas_tools_text_2_normal;
                break;
            case 44:
                rootIconId = bean.isSelected() ? R.mipmap.cc_saas_tools_text_3_selected : R.mipmap.cc_saas_tools_text_3_normal;
                break;
            case 60:
                rootIconId = bean.isSelected() ? R.mipmap.cc_saas_tools_text_4_selected : R.mipmap.cc_saas_tools_text_4_normal;
                break;
        }
        // The background is set on every bind, even to 0, which clears it. This keeps a recycled
        // row from showing the previous item's icon.
        holder.widthIcon.setBackgroundResource(rootIconId);
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createWidthHolder(view, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_doc_paint_width_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWidth((PaintWidthAdapter.PaintWidthViewHolder) holder, position);
    }



    /**
     * Returns PatchProxy's result when supported. Otherwise it builds a PaintWidthViewHolder for
     * the inflated row.
     */
    public PaintWidthViewHolder createWidthHolder(View view, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 3133, new Class[]{View.class, Integer.TYPE}, PaintWidthViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (PaintWidthViewHolder) patchProxyResult.result;
        }
        return new PaintWidthViewHolder(view);
    }

    final class PaintWidthViewHolder extends BaseViewHolder {
        ImageView widthIcon;
        PaintWidthViewHolder(View itemView) {
            super(itemView);
            // The width icon is the row's item_root image, the same id the color and status
            // adapters use for their main image.
            widthIcon = itemView.findViewById(R.id.item_root);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindWidth((PaintWidthAdapter.PaintWidthViewHolder) holder, position);
    }
}
