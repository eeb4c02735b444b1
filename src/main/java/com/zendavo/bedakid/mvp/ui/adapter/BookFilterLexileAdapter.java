/*
 * Shows Lexile labels as a single-choice list in which choosing the selected item again clears the
 * choice. setSelectedPosition records the request and redraws all rows. bindData resolves the
 * request when the requested row is bound: it commits the choice in previousPosition and calls
 * LexileListener with the position, or with -1 when the choice is cleared.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

/**
 * Lexile
 */
public class BookFilterLexileAdapter extends BaseAdapter2<String> {
    public BookFilterLexileAdapter(List<String> courseBean) {
        super(courseBean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_book_filter_lexile;
    }

    @NonNull
    @Override
    public BaseViewHolder<String> createViewHolder(@NonNull View view, int viewType) {
        return new LexileHolder(view);
    }

    LexileListener listener;
    private int selectedPosition = -1; // 默认未选中任何Lexile
    /**
     * Holds the committed choice. Outside a pending change, a row draws selected only when this
     * equals selectedPosition.
     */
    private int previousPosition = -1; // 默认未选中任何Lexile
    private boolean pendingBind; // 选中变化尚未在绑定时处理

    public void setListener(LexileListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (position == -1) {
            previousPosition = -1;
        }
        pendingBind = true;
        notifyDataSetChanged();
    }

    public interface LexileListener {
        void onLexileSelected(int position);
    }

    class LexileHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_lexile)
        TextView tvLexile;

        public LexileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull String data, int position) {
            tvLexile.setText(data);
            if (!pendingBind) {
                // For example, once 2 is committed, both values are 2, so only row 2 draws
                // selected when rows are bound again on scrolling.
                tvLexile.setSelected(position == selectedPosition && previousPosition == selectedPosition);
                return;
            }
            // A new position was requested. Rows bound before the requested one draw unselected.
            // The requested row commits the choice and ends the pending state, so rows bound
            // afterwards take the branch above.
            if (previousPosition != selectedPosition) {
                if (position == selectedPosition) {
                    previousPosition = selectedPosition;
                    pendingBind = false;
                }
                if (position == selectedPosition && listener != null) {
                    // The listener fires from bindData, so it runs only when the requested row is
                    // actually bound.
                    listener.onLexileSelected(selectedPosition);
                }
                tvLexile.setSelected(position == selectedPosition);
            } else {
                // The committed position was requested again, so rows draw unselected. The
                // requested row clears the committed choice and reports -1. After
                // setSelectedPosition(-1) no row matches, so pendingBind stays set and every row
                // keeps drawing unselected here.
                tvLexile.setSelected(false);
                // 再次选中同一项时取消选中
                if (position == selectedPosition) {
                    previousPosition = -1;
                    pendingBind = false;
                    if (listener != null) {
                        listener.onLexileSelected(-1);
                    }
                }
            }
        }
    }
}
