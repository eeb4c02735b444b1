/*
 * Supplies an emoji picker whose items are drawable resource ids, filled once in the constructor
 * from EmojiHelper.EMOJI_DRAWABLE_IDS. Each cell shows its drawable. Tapping a cell reports the
 * tapped view and its position to the FaceClickListener passed to the constructor. Both
 * bindViewHolder and onBindViewHolder lead to bindFaceItem.
 */
package com.bokecc.room.drag.view.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.EmojiHelper;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

import java.util.ArrayList;

public class FaceListAdapter extends BaseListAdapter<BaseListAdapter.BaseViewHolder, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; then no cell ever gets a click handler. Set only in the constructor.
     */
    private FaceClickListener clickListener;

    public interface FaceClickListener {
        void onFaceClick(View view, int position);
    }

    final class FaceViewHolder extends BaseViewHolder {
        ImageView faceImage;

        FaceViewHolder(View convertView) {
            super(convertView);
            faceImage = (ImageView) convertView.findViewById(R.id.chat_face_list_item_iv);
        }
    }

    public FaceListAdapter(Context context, FaceClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        // Runs inside the constructor, so the items are in place before the constructor returns.
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1507, new Class[0], void.class).isSupported) {
            return;
        }
        ArrayList<Integer> emojiList = new ArrayList<>();
        // Copies the ids in table order, so a reported position picks the same entry in
        // EMOJI_DRAWABLE_IDS.
        for (Integer id : EmojiHelper.EMOJI_DRAWABLE_IDS) {
            emojiList.add(id);
        }
        setItems(emojiList);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindFaceItem((FaceViewHolder) holder, position);
    }

    public void bindFaceItem(FaceViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1508,
                new Class[]{FaceViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The stored Integer is unboxed and used directly as an image resource id.
        int res = items.get(position);
        holder.faceImage.setImageResource(res);
        if (clickListener != null) {
            holder.faceImage.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1510,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Reports the position captured when the cell was bound, not a freshly
                    // looked-up adapter position.
                    clickListener.onFaceClick(v, position);
                }
            });
        }
    }

    @Override
    public BaseViewHolder newViewHolder(View itemView, int position) {
        return createFaceViewHolder(itemView, position);
    }

    public FaceViewHolder createFaceViewHolder(View itemView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this,
                changeQuickRedirect, false, 1509, new Class[]{View.class, int.class}, FaceViewHolder.class);
        if (result.isSupported) {
            // A patched result replaces the holder built below.
            return (FaceViewHolder) result.result;
        }
        return new FaceViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.cc_saas_view_chat_face_list_item_layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same cast-and-bind path as bindViewHolder. The cast holds only for holders made by
        // createFaceViewHolder.
        bindFaceItem((FaceViewHolder) holder, position);
    }
}
