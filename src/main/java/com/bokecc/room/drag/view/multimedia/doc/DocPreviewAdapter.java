/*
 * Shows page thumbnails of a document, one row per DocPreviewBean. The image is loaded from the
 * bean's URL with CCGlide and scaled by fitCenter, and the page number is written next to it. The
 * border and the page-label background each switch between two colors according to the bean's
 * selected flag. Only the first row shows a top spacer. onBindViewHolder and bindViewHolder both
 * go to bindPreview, and newViewHolder goes to createPreviewHolder.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocPreviewBean;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class DocPreviewAdapter extends BaseListAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int selectedIndex;

    public DocPreviewAdapter(@NonNull Context context) {
        super(context);
    }

    public void bindPreview(PreviewViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3128, new Class[]{PreviewViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes every item is a DocPreviewBean. The bean's selected flag drives both
        // the border and the label color below.
        DocPreviewBean bean = (DocPreviewBean) getItems().get(position);

        // 根据选中状态设置边框颜色
        holder.strikeView.setBackground(Tools.getGradientDrawable(0, 0, 0.5f, Color.parseColor(bean.isSelected() ? "#FF9502" : "#E8E9EB")));

        // 仅第一项显示顶部空白
        holder.topBlank.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // 显示选中状态的背景
        int bgColor = Color.parseColor(bean.isSelected() ? "#3CFF9502" : "#282F3947");
        // Every visual property is set on each bind, including the spacer, which is set to GONE
        // for every row after the first. Without this, a recycled holder that once showed row 0
        // would keep its blank.
        holder.pageText.setBackgroundColor(bgColor);

        // The thumbnail is requested with the adapter's mContext from the base class and placed
        // into the row's picture view.
        CCGlide.with(mContext).load(bean.getUrl()).fitCenter().into(holder.picture);
        holder.pageText.setText(String.valueOf(bean.getPage()));
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createPreviewHolder(view, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_doc_preview_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPreview((PreviewViewHolder) holder, position);
    }

    /**
     * Returns PatchProxy's result when supported. Otherwise it builds a PreviewViewHolder for the
     * inflated row.
     */
    public PreviewViewHolder createPreviewHolder(View view, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 3129, new Class[]{View.class, Integer.TYPE}, PreviewViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (PreviewViewHolder) patchProxyResult.result;
        }
        return new PreviewViewHolder(view);
    }

    /**
     * Looks up the row's views once at creation, so binding does not repeat findViewById.
     */
    final class PreviewViewHolder extends BaseViewHolder {
        View itemRoot;
        View strikeView;
        View topBlank;
        ImageView picture;
        TextView pageText;
        FrameLayout picRoot;
        PreviewViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            picture = itemView.findViewById(R.id.currentPic);
            pageText = itemView.findViewById(R.id.currentPage);
            picRoot = itemView.findViewById(R.id.picRoot);
            topBlank = itemView.findViewById(R.id.topBlank);
            strikeView = itemView.findViewById(R.id.item_strike);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindPreview((DocPreviewAdapter.PreviewViewHolder) holder, position);
    }
}
