/*
 * Shows DocLibVideoBean entries in a RecyclerView using the same item layout as the document list.
 * Each row gets a built-in video or audio icon chosen by media type and shows the entry's title.
 * Rows are created in onCreateViewHolder and filled in onBindViewHolder, which wires clicks to a
 * listener of the document adapter's DocItemClickListener type, so one handler can serve both
 * lists. The list and listener are set through the constructor and setters, and each overridden
 * method first defers to PatchProxy when it reports the call as supported.
 */
package com.bokecc.room.drag.view.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;

import java.util.List;

/**
 * 视频列表适配器
 */
public class DocLibVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CCRoomActivity activity;
    /**
     * Kept by reference. setVideos swaps it without notifying the RecyclerView.
     */
    private List<DocLibVideoBean> videos;
    /**
     * Typed with the document adapter's callback, so a click here passes a DocLibVideoBean as that
     * listener's doc argument.
     */
    private DocLibDocAdapter.DocItemClickListener listener;
    //修复Robust内部类使用的补丁
    public static ChangeQuickRedirect changeQuickRedirect;

    public DocLibVideoAdapter(CCRoomActivity activity, List<DocLibVideoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    public void setListener(DocLibDocAdapter.DocItemClickListener listener) {
        this.listener = listener;
    }

    public void setVideos(List<DocLibVideoBean> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2067,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this,
            changeQuickRedirect, false, 2066, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }

        final DocLibVideoBean video = videos.get(position);
        // Here status 0 marks a row to show, unlike status 1 in the document adapter. Any other
        // value blanks the row.
        if (video.getStatus() == 0) {
            VideoItemViewHolder vh = (VideoItemViewHolder) holder;
            //视频音频用本地默认图片显示
            if (video.getMediaType() == 1) {
                vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_video));
            } else if (video.getMediaType() == 2) {
                vh.iconView.setBackground(activity.getResources().getDrawable(R.mipmap.doc_lib_list_music));
            }
            vh.nameView.setText(video.getTitle());

            // Replaced on every bind and bound to this bind's video and position.
            vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2068,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (listener != null) {
                        listener.onItemClick(video, position);
                    }
                }
            });
        } else {
            // All three are cleared so a recycled row neither shows nor reacts as its previous
            // item.
            VideoItemViewHolder vh = (VideoItemViewHolder) holder;
            vh.iconView.setBackground(null);
            vh.nameView.setText(null);
            vh.itemLayout.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this,
                changeQuickRedirect, false, 2065, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // Uses the same layout and view ids as the document rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.cc_saas_item_doc_lib_layout, parent, false);
        return new VideoItemViewHolder(view);
    }

    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView iconView;
        TextView nameView;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_doc_lib_item);
            iconView = (ImageView) itemView.findViewById(R.id.iv_doc_lib_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_doc_lib_item_name);
        }
    }

    public interface VideoItemClickListener<T> {
        void onItemClick(T video, int position);
    }
}
