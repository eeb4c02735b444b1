/*
 * Lists course books by name and highlights one row by index. The selected index lives in the
 * adapter. setSelectedPosition redraws every row, so in one call the old row loses its highlight
 * and the new row gains it.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBooksBean;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

/**
 * 课本列表
 */
public class CourseBookAdapter extends BaseAdapter2<CourseBooksBean.BooksBean> {

    /**
     * Defaults to 0, so the first book shows as selected before setSelectedPosition is ever
     * called.
     */
    private int selectedPosition;

    public CourseBookAdapter(List<CourseBooksBean.BooksBean> bookUnits) {
        super(bookUnits);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_course_book;
    }

    @NonNull
    @Override
    public BaseViewHolder<CourseBooksBean.BooksBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookUnitsHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding all rows is what clears the previous highlight; changing only the field would
        // leave the old row marked.
        notifyDataSetChanged();
    }

    class BookUnitsHolder extends BaseViewHolder<CourseBooksBean.BooksBean> {

        @BindView(R.id.tv_units)
        TextView tvUnits;

        public BookUnitsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull CourseBooksBean.BooksBean bookUnits, int position) {
            // e.g. selectedPosition 0 marks the first row; a value past the last index marks none.
            tvUnits.setSelected(selectedPosition == position);
            tvUnits.setText(bookUnits.getName());
        }
    }
}
