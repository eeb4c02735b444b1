/*
 * Shows a list of course book names, one item_study_book row each, with one row marked as
 * selected. The caller moves the selection through setSelectedPosition, which redraws every row so
 * both the old and the new selected rows update.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBooksBean;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

public class StudyBookAdapter extends BaseAdapter2<CourseBooksBean.BooksBean> {
    /**
     * An int field starts at 0, so the first row is selected until the caller picks another; a
     * position outside the list selects no row.
     */
    private int selectedPosition;

    public StudyBookAdapter(List<CourseBooksBean.BooksBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_study_book;
    }

    @NonNull
    @Override
    public BaseViewHolder<CourseBooksBean.BooksBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookHolder(view);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class BookHolder extends BaseViewHolder<CourseBooksBean.BooksBean> {
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        public BookHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull CourseBooksBean.BooksBean bean, int position) {
            // The selected row gets the selected state and color #AD81FF, and every other row is
            // reset to white, which keeps recycled rows from carrying a stale highlight.
            tv_book_name.setSelected(selectedPosition == position);
            tv_book_name.setTextColor(selectedPosition == position
                    ? Color.parseColor("#AD81FF") : Color.parseColor("#FFFFFF"));
            tv_book_name.setText(bean.getName());
        }
    }

}
