/*
 * Shows a list of documents by name and keeps the selection in the selected flag of each
 * DocListBean. Binding sets each row's text and selected state and attaches a click handler. A
 * click, when a listener is set, first marks that row as the only selection and then reports its
 * position. Selection can also be set from outside by position, by document id or by object
 * reference. Each of these rewrites the flag on every item and then redraws the whole list with
 * notifyDataSetChanged. The typed base class lets items be read as DocListBean without casts.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class DocListAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, DocListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional. While it is null, clicks on rows do nothing, not even change the selection.
     */
    private OnItemClickListener itemClickListener;

    public DocListAdapter(@NonNull Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindDocItem(DocItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3067, new Class[]{DocItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DocListBean bean = items.get(position);
        holder.nameText.setText(bean.getName());
        holder.nameText.setSelected(bean.isSelect());
        // A new click handler replaces the previous one on each bind, so a recycled row reports
        // the position it was last bound to.
        holder.container.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3072, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the clicked item flagged.
                    selectItem(position);
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void selectItem(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3068, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every item is rewritten, so exactly one item ends selected when the position is valid. A
        // position outside 0..size-1, such as -1, clears all selections. Example: with three items
        // and position 1, the flags become false, true, false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据 id 选中
     *
     * @param id 文档 id
     */
    public void selectById(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 3070, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals compares by content and treats two nulls as equal, so a null id selects
        // items whose id is null. If several items share the id, all of them end selected.
        for (DocListBean bean : items) {
            bean.setSelect(TextUtils.equals(bean.getId(), id));
        }
        notifyDataSetChanged();
    }

    /**
     * 根据对象选中
     *
     * @param bean
     */
    public void selectBean(DocListBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 3069, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compares references, not equals(). A bean that is not itself in the list leaves every
        // item unselected, even if its content matches.
        for (DocListBean item : items) {
            item.setSelect(item == bean);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * nameText shows the document name and its selected state, and container receives the row
     * click.
     */
    final class DocItemViewHolder extends BaseListAdapter.BaseViewHolder {
        private View itemView;
        private TextView nameText;
        private LinearLayout container;
        DocItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.view_doc_item_name_tv);
            container = itemView.findViewById(R.id.view_doc_item_ll);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindDocItem((DocItemViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        // Delegates to the overload below that takes the row View.
        return createViewHolder(view, viewType);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_view_doc_item_layout;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDocItem((DocItemViewHolder) holder, position);
    }

    /**
     * Returns PatchProxy's result when supported. Otherwise it wraps the inflated row in a new
     * DocItemViewHolder.
     */
    public DocItemViewHolder createViewHolder(View view, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, viewType}, this, changeQuickRedirect, false, 3071, new Class[]{View.class, Integer.TYPE}, DocItemViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (DocItemViewHolder) patchProxyResult.result;
        }
        return new DocItemViewHolder(view);
    }
}
