/*
 * Shows the choices of a test question as rows reading "option. answer". Two values held by the
 * adapter drive each row's look: selectedPosition picks the row drawn as selected, and
 * selectedOption picks the row that gets the answer marker instead of the normal one. Callers
 * change these through three setters. Only setSelectedOption redraws the list, so after
 * setSelection or setSelectedPosition the caller must refresh the list to see the change.
 * TestHolder reads both values on every bind.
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

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

import app.common.DeviceUtil;

public class BookTest2Adapter extends BaseAdapter2<TestBean.ResultBean.SelectBean> {

    /**
     * -1 equals no row index, so no row is selected until a position is set.
     */
    private int selectedPosition = -1;
    /**
     * Compared with each item's getOption through TextUtils.equals to choose that row's end
     * marker.
     */
    private String selectedOption = "";

    public BookTest2Adapter(List<TestBean.ResultBean.SelectBean> bookTests) {
        super(bookTests);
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

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
        notifyDataSetChanged();
    }
    /**
     * Sets both values without notifyDataSetChanged, so rows already on screen keep their old look
     * until the caller refreshes.
     */
    public void setSelection(String selectedOption, int selectedPosition) {
        this.selectedOption = selectedOption;
        this.selectedPosition = selectedPosition;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class TestHolder extends BaseViewHolder<TestBean.ResultBean.SelectBean> {

        @BindView(R.id.tv_option)
        TextView tvOption;

        public TestHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull TestBean.ResultBean.SelectBean test, int position) {
            // Selection follows the row index rather than the item, e.g. selectedPosition 2 marks
            // the third row whatever item it holds.
            tvOption.setSelected(selectedPosition == position);
            tvOption.setText(test.getOption() + ". " + test.getAnswer());
            // setTextSize(float) takes scaled pixels, so text is 12sp on tablets and 16sp
            // elsewhere.
            tvOption.setTextSize(DeviceUtil.isTablet(tvOption.getContext()) ? 12 : 16);

            Drawable drawable;

            // the option matching selectedOption gets a different marker than the others
            if (TextUtils.equals(selectedOption, test.getOption())) {
                drawable = itemView.getContext().getResources().getDrawable(R.drawable.bg_option_answer);
            } else {
                drawable = itemView.getContext().getResources().getDrawable(R.drawable.bg_option_normal);
            }
            // Both branches assign a marker so that a recycled row never keeps the other one; it
            // is placed at the end (right) side at its intrinsic size.
            tvOption.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
