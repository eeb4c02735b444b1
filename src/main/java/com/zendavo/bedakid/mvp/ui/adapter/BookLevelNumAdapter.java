/*
 * Shows a row of level numbers, each formatted by FormatUtils.padTwoDigits, with one cell
 * highlighted. setSelectedPosition stores the index and redraws every cell, and bindData
 * highlights the cell whose position matches.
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

import app.common.FormatUtils;

/**
 * 书籍
 */
public class BookLevelNumAdapter extends BaseAdapter2<Integer> {
    public BookLevelNumAdapter(List<Integer> resultBeanList) {
        super(resultBeanList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_book_level_num;
    }

    @NonNull
    @Override
    public BaseViewHolder<Integer> createViewHolder(@NonNull View view, int viewType) {
        return new BookLevelHolder(view);
    }

    /**
     * Defaults to 0, so the first cell is highlighted until another position is set. A value
     * outside the list highlights nothing.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class BookLevelHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.tv_level)
        TextView tvLevel;

        public BookLevelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull Integer data, int position) {
            tvLevel.setText(FormatUtils.padTwoDigits(data.intValue()));
            tvLevel.setSelected(selectedPosition == position);
        }
    }
}
