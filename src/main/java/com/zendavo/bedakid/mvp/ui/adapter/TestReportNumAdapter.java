/*
 * Shows one numbered cell per item of a test report. Each cell is styled from two facts: whether
 * it is at the selected position and whether its item was answered correctly.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.FormatUtils;

public class TestReportNumAdapter extends BaseAdapter2<TestDetailBean.ItemsBean> {

    /**
     * Position of the highlighted cell, starting at the first item. setSelectedPosition only
     * stores the value, so a row changes only when it is bound again.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public TestReportNumAdapter(List<TestDetailBean.ItemsBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_num_test;
    }

    @Override
    public @NonNull
    BaseViewHolder<TestDetailBean.ItemsBean> createViewHolder(@NonNull View itemView, int itemType) {
        return new NumViewHolder(itemView);
    }

    class NumViewHolder extends BaseViewHolder<TestDetailBean.ItemsBean> {

        @BindView(R.id.tv_num)
        TextView tvNum;

        public NumViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only correct == 1 enables the cell and every other value disables it, so one cell can be
         * both selected and disabled. The label is the question number of the item's paper item,
         * passed through padTwoDigits.
         */
        @Override
        public void bindData(@NonNull TestDetailBean.ItemsBean data, int position) {
            // 设置选中状态
            tvNum.setSelected(selectedPosition == position);
            // 设置序号
            tvNum.setText(FormatUtils.padTwoDigits(data.getPaperItem().getQuestion()));
            // 作答状态
            tvNum.setEnabled(data.getCorrect() == 1);
        }
    }
}
