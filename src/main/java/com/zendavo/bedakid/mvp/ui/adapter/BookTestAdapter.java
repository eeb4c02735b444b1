/*
 * Lists the choices of one question result as "option. answer" rows. The list and all selection
 * state come from a single ResultBean: its select value marks the row drawn as selected, and its
 * answer picks the row that gets the answer marker. bindData reads the bean on every bind, so
 * changes to the bean appear only after the list is redrawn. The adapter has no setters of its
 * own.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestBean;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import app.common.DeviceUtil;

public class BookTestAdapter extends BaseAdapter2<TestBean.ResultBean.SelectBean> {
    /**
     * Kept so each bind reads the current select and answer values from the same bean that
     * supplied the rows.
     */
    private TestBean.ResultBean resultBean;

    public BookTestAdapter(TestBean.ResultBean resultBean) {
        // resultBean must be non-null, because getSelectList is called on it before the field is
        // assigned.
        super(resultBean.getSelectList());
        this.resultBean = resultBean;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_book_test;
    }

    @NonNull
    @Override
    public BaseViewHolder<TestBean.ResultBean.SelectBean> createViewHolder(@NonNull View view, int viewType) {
        return new TestHolder(view);
    }

    class TestHolder extends BaseViewHolder<TestBean.ResultBean.SelectBean> {

        @BindView(R.id.tv_option)
        TextView tvOption;

        public TestHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull TestBean.ResultBean.SelectBean test, int position) {
            // Compared with the row index, e.g. a select value of 1 marks the second row.
            tvOption.setSelected(resultBean.getSelect() == position);
            tvOption.setText(test.getOption() + ". " + test.getAnswer());
            // Text is 12sp on tablets and 16sp elsewhere.
            tvOption.setTextSize(DeviceUtil.isTablet(tvOption.getContext()) ? 12 : 16);

            Drawable drawable;

            // the correct answer gets a different marker than the other options
            if (TextUtils.equals(resultBean.getAnswer(), test.getOption())) {
                drawable = itemView.getContext().getResources().getDrawable(R.drawable.bg_option_answer);
            } else {
                drawable = itemView.getContext().getResources().getDrawable(R.drawable.bg_option_normal);
            }
            tvOption.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
