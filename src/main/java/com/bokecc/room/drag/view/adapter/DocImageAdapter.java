/*
 * Binds a list of strings to thumbnail rows. Each string is handed to CCGlide, which loads it
 * fit-centred into the row's ImageView. Holders come from createImageViewHolder, and both the
 * framework bind callback and the base hook end in the typed bindViewHolder. Every row uses one
 * fixed layout.
 */
package com.bokecc.room.drag.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

public class DocImageAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DocImageAdapter(Context context) {
        super(context);
    }

    /**
     * position comes from RecyclerView and indexes items directly.
     */
    public void bindViewHolder(DocImageViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1117, new Class[]{DocImageViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CCGlide.with(mContext)
                .load(items.get(position))
                .fitCenter()
                .into(holder.imageView);
    }

    /**
     * Overload required by the base class; it narrows the holder and delegates to the typed
     * version.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder((DocImageViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int viewType) {
        return createImageViewHolder(itemView, viewType);
    }

    public DocImageViewHolder createImageViewHolder(View view, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 1118, new Class[]{View.class, Integer.TYPE}, DocImageViewHolder.class);
        if (result.isSupported) {
            return (DocImageViewHolder) result.result;
        }
        return new DocImageViewHolder(view);
    }

    /**
     * Same layout for every view type, so viewType is ignored.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_doc_img_layout;
    }

    /**
     * Overrides the base dispatch to cast straight to DocImageViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DocImageViewHolder) holder, position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; the ImageView is
     * looked up once, when the holder is created.
     */
    final class DocImageViewHolder extends BaseViewHolder {
        //文档缩略图
        ImageView imageView;
        DocImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.id_doc_img);
        }
    }

}
