/*
 * Lists the units of a course book as "name - title" rows and highlights one row by index. The
 * index is kept in the adapter. setSelectedPosition redraws all rows, so only the newly chosen row
 * stays highlighted.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

/**
 * 课本单元
 */
public class CourseUnitAdapter extends BaseAdapter2<CourseBookUnitsBean.BookUnitsBean> {

    /**
     * Starts at 0, so the first unit is highlighted until another position is set.
     */
    private int selectedPosition;

    public CourseUnitAdapter(List<CourseBookUnitsBean.BookUnitsBean> bookUnits) {
        super(bookUnits);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_course_unit;
    }

    @NonNull
    @Override
    public BaseViewHolder<CourseBookUnitsBean.BookUnitsBean> createViewHolder(@NonNull View view, int viewType) {
        return new BookUnitsHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so that the previously highlighted row is reset as well.
        notifyDataSetChanged();
    }

    class BookUnitsHolder extends BaseViewHolder<CourseBookUnitsBean.BookUnitsBean> {

        @BindView(R.id.tv_lesson)
        TextView tvLesson;

        public BookUnitsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull CourseBookUnitsBean.BookUnitsBean bookUnitsinfo, int position) {
            tvLesson.setSelected(selectedPosition == position);
            // Joined as name, " - ", title, e.g. name "Unit 1" and title "Hello" show "Unit 1 -
            // Hello". A null part appears as "null" through string concatenation.
            tvLesson.setText(bookUnitsinfo.getName() + " - " + bookUnitsinfo.getTitle());
        }
    }
}
