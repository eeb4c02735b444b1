/*
 * Binds one ordering question into a list row. Unlike the picture holder, the vertical layout
 * manager and SelectAdapter are attached once in the constructor. onData then only restyles the
 * row, updates the labels, reloads the shared string list and notifies the adapter. The row style
 * depends on whether the row is first or last and on whether its layout params come from
 * RecyclerView.
 */
package com.zendavo.bedakid.mvp.ui.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.zendavo.bedakid.mvp.model.entity.TopicBean;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.zendavo.bedakid.mvp.ui.adapter.SelectAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.TopicBeanAdapter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class SortTestHolder extends BaseTestHolder {

    private TextView tvName;
    private TextView tv_type;
    private TextView tvParsing;
    private TextView tvErr;

    private RecyclerView rvOptions;
    private SelectAdapter selectAdapter;
    private List<String> strings;
    private View vTop;

    public SortTestHolder(View itemView) {
        super(itemView);
        tv_type = itemView.findViewById(R.id.tv_topic_type);
        vTop = itemView.findViewById(R.id.v_top);
        tvName = itemView.findViewById(R.id.tv_topic_name);
        tvErr = itemView.findViewById(R.id.tv_topic_err);
        rvOptions = itemView.findViewById(R.id.rv_options);
        tvParsing = itemView.findViewById(R.id.tv_parsing);
        // Options are stacked vertically, one per line, whatever their count.
        rvOptions.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        strings = new ArrayList<>();
        selectAdapter = new SelectAdapter(itemView.getContext(), strings);
        // The adapter is attached only once, here. Later binds rely on notifyDataSetChanged
        // instead of reattaching it.
        rvOptions.setAdapter(selectAdapter);
    }

    @Override
    public void onData(TopicBean topicBean,boolean isFirst, boolean isLast,TextDetailBean.ItemsBean itemBean) {
        tvName.setText(topicBean.getTitle());
        //考试图标
        selectAdapter.setUiType(topicBean.getTitleType());
        // The same precedence applies as in the picture holder. A one-row list gets the
        // top-rounded drawable together with the 18 dp bottom margin.
        itemView.setBackgroundResource(isFirst ? R.drawable.bd_rectangle_top_15_fff : isLast? R.drawable.bd_rectangle_bot_15_fff: R.color.white);

        // Inside a RecyclerView the title is plain and the analysis shows only when non-empty.
        // Elsewhere the analysis is hidden, the title is bold and the inherited click listener is
        // passed to the adapter.
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.bottomMargin = (isLast ? ArmsUtils.dip2px(itemView.getContext(),18) : 0);
            itemView.setLayoutParams(layoutParams);
            //设置非粗体
            tvName.getPaint().setFakeBoldText(false);
            tvParsing.setVisibility(StringUtils.isEmpty(topicBean.getWrong_topic_analysis())?View.GONE:View.VISIBLE);
        }else {
            tvParsing.setVisibility(View.GONE);
            //设置粗体
            tvName.getPaint().setFakeBoldText(true);
            selectAdapter.setOnSelectClickLisitener(onSelectClickLisitener);
        }

        tv_type.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        tvErr.setVisibility(itemBean.getCorrect()==0?View.VISIBLE:View.GONE);
        // The label text is entry 4 of ResultTitle, but the label is visible only on the first
        // row.
        tv_type.setText(TopicBeanAdapter.ResultTitle[4]);
        // An empty analysis leaves the old text in the view, and the visibility rule above decides
        // whether it shows.
        if (!StringUtils.isEmpty(topicBean.getWrong_topic_analysis())){
            tvParsing.setText(topicBean.getWrong_topic_analysis());
        }

        strings.clear();
        strings.addAll(topicBean.getSelect());
        selectAdapter.setAnswer(itemBean);
        // This call is required because the adapter was attached in the constructor and the list
        // changed in place, so without it the rows would show the previous question's options.
        selectAdapter.notifyDataSetChanged();
    }
}
