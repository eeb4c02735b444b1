/*
 * Fills a list of status icons from ColorStatus items. Each row's ImageView gets the item's
 * drawable resource as its background and mirrors the item's selected flag, so a state-aware
 * drawable can show the selection. Both bind entry points, onBindViewHolder and bindViewHolder,
 * end in bindStatus, and newViewHolder ends in createStatusHolder. Every viewType uses the same
 * row layout.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ColorStatus;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class ColorStatusAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorStatusAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns PatchProxy's result when it reports the call as supported. Otherwise it wraps the
     * inflated row view in a new holder.
     */
    public ColorStatusViewHolder createStatusHolder(View view, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 3135, new Class[]{View.class, Integer.TYPE}, ColorStatusViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (ColorStatusViewHolder) patchProxyResult.result;
        }
        return new ColorStatusViewHolder(view);
    }

    public void bindStatus(ColorStatusViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3134, new Class[]{ColorStatusViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Items are untyped in this adapter, so the cast assumes every entry is a ColorStatus. The
        // position must lie within getItems().
        ColorStatus bean = (ColorStatus) getItems().get(position);
        holder.statusIcon.setBackgroundResource(bean.getResId());
        // Background and selected state are both set on every bind, so a recycled holder never
        // keeps the look of the row it showed before.
        holder.statusIcon.setSelected(bean.isSelected());
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createStatusHolder(view, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_doc_paint_width_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindStatus((ColorStatusViewHolder) holder, position);
    }

    final class ColorStatusViewHolder extends BaseViewHolder {

        ImageView statusIcon;
        ColorStatusViewHolder(View itemView) {
            super(itemView);
            // The constructor then sets the row height from 55 dp converted to pixels. This needs
            // the row view to already carry layout params.
            statusIcon = itemView.findViewById(R.id.item_root);

            // 需要适配 height
            itemView.getLayoutParams().height = Tools.dipToPixel(55);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindStatus((ColorStatusViewHolder) holder, position);
    }
}
