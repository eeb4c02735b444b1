/*
 * Shows conch records as rows using the item_conch_detail layout. Each row shows the record's tag
 * text, creation time and count difference. The adapter keeps no state beyond the list handed to
 * its base class. ConchViewHolder copies the three values into its text views on each bind.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.ConchBean;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

public class ConchDetailAdapter extends BaseAdapter2<ConchBean.StuConchRecordsBean> {

    public ConchDetailAdapter(List<ConchBean.StuConchRecordsBean> recordsBeans) {
        super(recordsBeans);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_conch_detail;
    }

    @NonNull
    @Override
    public BaseViewHolder<ConchBean.StuConchRecordsBean> createViewHolder(@NonNull View view, int viewType) {
        return new ConchViewHolder(view);
    }

    public class ConchViewHolder extends BaseViewHolder<ConchBean.StuConchRecordsBean> {

        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ConchViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull ConchBean.StuConchRecordsBean stuConchRecordsBean, int position) {
            // Tag and time strings are shown exactly as the record holds them.
            tvItem.setText(stuConchRecordsBean.getTag_str());
            tvDate.setText(stuConchRecordsBean.getCreate_time());
            // String.valueOf turns the value into text, e.g. -3 shows as "-3". An int passed
            // straight to setText would instead be looked up as a string resource id.
            tvNum.setText(String.valueOf(stuConchRecordsBean.getCount_diff()));
        }
    }
}
