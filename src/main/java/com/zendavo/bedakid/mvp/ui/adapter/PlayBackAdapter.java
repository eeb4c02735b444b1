/*
 * Lists plain strings, one item_playback row each, with each row's text taken straight from the
 * string at its position. The list is handed to BaseAdapter2; this class names the row layout and
 * creates a PlayBackHolder for each row view.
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

public class PlayBackAdapter extends BaseAdapter2<String> {

    public PlayBackAdapter(List<String> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_playback;
    }

    @NonNull
    @Override
    public BaseViewHolder<String> createViewHolder(@NonNull View view, int viewType) {
        return new PlayBackHolder(view);
    }

    class PlayBackHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_num)
        TextView tvNum;

        public PlayBackHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull String s, int position) {
            // The string is shown exactly as given, with no formatting.
            tvNum.setText(s);
        }
    }

}
