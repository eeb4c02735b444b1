/*
 * Lists string items as text rows, highlights the row at selectedPosition with an orange
 * background, and moves the highlight to a row when it is clicked. Both binding entry points go
 * through bindTextItem. Clicks report the position and the text to the OnItemClickListener.
 */
package com.bokecc.room.drag.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.OnItemClickListener;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;

public class TextSelectAdapter extends BaseListAdapter {
    /**
     * Index of the highlighted row, given by the constructor. A value outside the list highlights
     * nothing.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public TextSelectAdapter(Context context, int selectedIndex, OnItemClickListener listener) {
        super(context);
        this.selectedPosition = selectedIndex;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindTextItem((TextViewHolder) holder, position);
    }

    public void bindTextItem(TextViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String text = (String) getItems().get(position);
        holder.label.setText(text);
        holder.label.setSelected(selectedPosition == position);
        // Background 0 clears the color on rows that are not selected, so a recycled row does not
        // keep the orange from an earlier binding.
        holder.label.setBackgroundColor(selectedPosition == position ? Color.parseColor("#F78F17") : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 500 ms of the previous click are dropped. With no listener the
                // highlight does not move either. position is the value captured at bind time and
                // serves both the highlight and the callback.
                if (Tools.isFastDoubleClick(500)) return;
                if (listener != null) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onItemClick(position, text);
                }
            }
        });
    }

    @Override
    public BaseViewHolder newViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    public TextViewHolder createViewHolder(View view, int viewType) {
        return new TextViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cc_saas_select_item;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindTextItem((TextViewHolder) holder, position);
    }

    public class TextViewHolder extends com.bokecc.room.drag.view.adapter.BaseListAdapter.BaseViewHolder {
        TextView label;

        TextViewHolder(View view) {
            super(view);
            // The item layout's root view must be a TextView, because it is cast directly.
            label = (TextView) view;
        }
    }
}
