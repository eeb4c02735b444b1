/*
 * Shows each string of the list as a row's text and marks the row at selectedPosition as selected.
 * Unlike the course adapters, setSelectedPosition does not redraw, so the caller must refresh the
 * list after changing it.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

public class MediaSpeedAdapter extends BaseAdapter2<String> {

    /**
     * Starts at 4, so the fifth row shows as selected before any call. With fewer than five items,
     * no row is selected.
     */
    private int selectedPosition = 4;

    public MediaSpeedAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_media_speed;
    }

    @NonNull
    @Override
    public BaseViewHolder<String> createViewHolder(@NonNull View view, int viewType) {
        return new SpeedHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class SpeedHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_speed)
        TextView tvSpeed;

        public SpeedHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull String s, int position) {
            tvSpeed.setText(s);
            // e.g. selectedPosition 4 marks only the fifth string's row.
            tvSpeed.setSelected(selectedPosition == position);
        }
    }
}
