/*
 * Builds a horizontal row of equal-width text tabs on a RecyclerView and reports which tab was
 * tapped. The adapter shares the tabStrings list, so setTabStrings fills it in place. currentTab
 * starts at 0 and decides which label binds as selected. A tap notifies the OnPosClickListener,
 * records the new position and rebinds every row so the highlight moves.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendavo.bedakid.R;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import butterknife.BindView;

import listener.OnPosClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator extends ConstraintLayout {
    private RecyclerView recyclerView;
    private TabAdapter adapter;
    private List<String> tabStrings;
    private int currentTab = 0;
    OnPosClickListener onPosClickListener;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_tab_indicator, this);
        recyclerView = layout.findViewById(R.id.rv_indicator);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The adapter gets this same list instance, so later additions through setTabStrings show
        // up without handing it a new list.
        tabStrings=new ArrayList<>();
        adapter = new TabAdapter(tabStrings);
        recyclerView.setAdapter(adapter);

        // The listener hears the tap before currentTab changes and before the rows are rebound.
        adapter.setItemClickListener((itemView, type, data, position) -> {
            if (onPosClickListener != null) {
                onPosClickListener.onPosClick(position);
            }
            currentTab = position;
            adapter.notifyDataSetChanged();
        });
    }

    public void setPosClickListener(OnPosClickListener onPosClickListener){
        this.onPosClickListener=onPosClickListener;
    }

    /**
     * Appends rather than replaces, so calling it twice shows every tab twice.
     */
    public void setTabStrings(List<String> strings) {
        this.tabStrings.addAll(strings);
        adapter.notifyDataSetChanged();
    }


    class TabAdapter extends BaseAdapter2<String> {

        public TabAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_tab;
        }

        @NonNull
        @Override
        public BaseViewHolder<String> createViewHolder(@NonNull View itemView, int viewType) {
            return new TabHolder(itemView);
        }
    }

    class TabHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_tab)
        TextView tvTab;

        public TabHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Each tab gets an equal share of the list's width, measured when the holder is
            // created; for example, 900 px over 3 tabs gives 300 px each.
            params.width = recyclerView.getWidth() / tabStrings.size();
        }

        @Override
        public void bindData(@NonNull String data, int position) {
            tvTab.setSelected(position == currentTab);
            tvTab.setText(data);
        }
    }
}
