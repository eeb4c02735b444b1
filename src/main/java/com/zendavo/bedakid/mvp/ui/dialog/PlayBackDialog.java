/*
 * Non-full-screen dialog listing a number of playback positions, given as size in its arguments,
 * in a four-column grid. Tapping an item reports its zero-based position to an OnPosClickListener
 * and closes the dialog; the close text also closes it.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.mvp.ui.adapter.PlayBackAdapter;
import com.zendavo.bedakid.mvp.ui.widget.GridSpacingItemDecoration;

import listener.OnPosClickListener;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseAdapter2;

import app.base.BaseDialog;

import com.jess.arms.utils.ArmsUtils;

public class PlayBackDialog extends BaseDialog {

    @BindView(R.id.rvPlayback)
    RecyclerView rvPlayback;

    private OnPosClickListener listener;

    /**
     * Number of grid items; stays 0 when there are no arguments, which gives an empty grid.
     */
    int size;

    public static PlayBackDialog newInstance(int size) {
        Bundle args = new Bundle();
        args.putInt("size", size);
        PlayBackDialog dialog = new PlayBackDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnPosClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_playback;
    }

    @Override
    protected void initData() {
        if (getArguments()!=null) {
            size = getArguments().getInt("size");
        }
        rvPlayback.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Four columns with 8 dp of spacing each way, converted to pixels for the current screen.
        rvPlayback.addItemDecoration(new GridSpacingItemDecoration(4, ArmsUtils.dip2px(getContext(), 8), ArmsUtils.dip2px(getContext(), 8)));

        List<String> list = new ArrayList<>();

        // Labels use a 1-based index, so size 3 gives labels for 1, 2 and 3, while taps report
        // positions 0, 1 and 2.
        for(int i=0;i<size;i++) {
            list.add(getString(R.string.playback_position, i+1));
        }

        BaseAdapter2 adapter = new PlayBackAdapter(list);
        adapter.setItemClickListener((itemView, id, item, position) -> onItemClick(itemView, id, item, position));
        rvPlayback.setAdapter(adapter);
    }

    /**
     * Only position is used; the listener runs before the dialog dismisses itself.
     */
    private void onItemClick(View itemView, int id, Object item, int position) {
        listener.onPosClick(position);
        dismiss();
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.tv_close)
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }
    }
}
