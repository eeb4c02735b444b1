/*
 * Shows a list of strings as numbered rows. The base adapter inflates adapter_content_target for
 * each item, and each ContentTargetHolder writes a one-based serial and the string into its two
 * bound text views.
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

public class TeachTargetAdapter extends BaseAdapter2<String> {

    public TeachTargetAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_content_target;
    }

    @Override
    public @NonNull
    BaseViewHolder<String> createViewHolder(@NonNull View itemView, int itemType) {
        return new ContentTargetHolder(itemView);
    }

    class ContentTargetHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_serial)
        TextView tvSerial;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ContentTargetHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull String data, int position) {
            // Position is zero-based, so the row at position 0 shows "1" and the row at position 4
            // shows "5".
            tvSerial.setText(String.valueOf(position + 1));
            tvContent.setText(data);
        }
    }
}
