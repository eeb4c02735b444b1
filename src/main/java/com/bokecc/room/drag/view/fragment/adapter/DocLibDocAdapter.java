/*
 * Binds a list of DocLibDocBean entries to rows of one shared item layout in a RecyclerView,
 * picking each row's icon from the document's file name or type and showing its name.
 * onCreateViewHolder inflates the layout and caches its three views in DocItemViewHolder.
 * onBindViewHolder reads the bean at the row position and either fills the row and wires a click
 * that forwards the bean and position to the registered listener, or blanks it. The list and
 * listener are mutable state set through the constructor and setters, and each overridden method
 * first returns PatchProxy's result when it reports the call as supported.
 */
package com.bokecc.room.drag.view.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;

import java.util.List;

/**
 * 文档列表适配器
 */
public class DocLibDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the context for inflating rows and loading icon drawables.
     */
    private CCRoomActivity activity;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so a null list
     * makes getItemCount throw.
     */
    private List<DocLibDocBean> docs;
    /**
     * May stay null, in which case row clicks do nothing.
     */
    private DocItemClickListener listener;
    //修复Robust内部类使用的补丁
    public static ChangeQuickRedirect changeQuickRedirect;

    public DocLibDocAdapter(CCRoomActivity activity, List<DocLibDocBean> docs) {
        this.activity = activity;
        this.docs = docs;
    }

    public void setListener(DocItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller has to
     * trigger a refresh before the new rows appear.
     */
    public void setDocs(List<DocLibDocBean> docs) {
        this.docs = docs;
    }

    @Override
    public int getItemCount() {
        // When PatchProxy reports the call as supported, its result is returned instead of the
        // list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2061,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return docs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this,
            changeQuickRedirect, false, 2060, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }

        // position comes from the RecyclerView within getItemCount, so it indexes docs directly.
        final DocLibDocBean doc = docs.get(position);
        // Only status 1 rows get an icon, a name and a click handler. Any other status goes to the
        // else branch, which clears the recycled row.
        if (doc.getStatus() == 1) {
            DocItemViewHolder vh = (DocItemViewHolder) holder;
            String name = doc.getName();
            // Suffix checks are case-sensitive and the first match wins. "a.pptx" gets the ppt
            // icon, while "A.PPTX" matches no suffix and falls through to the docType checks and
            // then the video icon. A null name throws inside the try, so the catch passes it to
            // Tools.handleException and the icon keeps its previous background.
            try {
                if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_ppt));
                } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_word));
                } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_xlsx));
                } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_pic));
                } else if (name.endsWith(".pdf")) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_pdf));
                } else if (doc.getDocType() == 4) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.icon_gif_doc));
                } else if (doc.getDocType() == 5) {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.icon_h5_doc));
                } else {
                    vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_video));
                }
            } catch (Exception e) {
                Tools.handleException(e);
            }
            // Set outside the try so the name still shows if loading an icon failed.
            vh.nameView.setText(name);

            // A new listener is attached on every bind and replaces the one from the row's
            // previous item. It captures this bind's doc and position.
            vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2062,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (listener != null) {
                        listener.onItemClick(doc, position);
                    }
                }
            });
        } else {
            // A recycled row may still hold another item's icon, name and click handler. All three
            // are cleared so the blank row neither shows nor acts as that item.
            DocItemViewHolder vh = (DocItemViewHolder) holder;
            vh.iconView.setBackground(null);
            vh.nameView.setText(null);
            vh.itemLayout.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                changeQuickRedirect, false, 2059, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.cc_saas_item_doc_lib_layout, parent, false);
        return new DocItemViewHolder(view);
    }

    /**
     * Looks up the three row views once per inflated row, so binds do not search the view tree
     * again.
     */
    static class DocItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView iconView;
        TextView nameView;

        public DocItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_doc_lib_item);
            iconView = (ImageView) itemView.findViewById(R.id.iv_doc_lib_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_doc_lib_item_name);
        }
    }

    /**
     * Declared generic but stored without a type argument by both adapters. The document adapter
     * passes a DocLibDocBean as doc and the video adapter passes a DocLibVideoBean.
     */
    public interface DocItemClickListener<T> {
        void onItemClick(T doc, int position);
    }
}
