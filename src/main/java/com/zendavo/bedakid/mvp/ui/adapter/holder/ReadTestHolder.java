/*
 * Binds a read-aloud question: the content text above the title, an error marker when the answer
 * is wrong, optional analysis text and a vertical option list refilled on every bind. The first
 * item of a same-type run shows the section heading and a rounded top, and the last gets a rounded
 * bottom and an 18 dp margin. Inside a RecyclerView the analysis may show and the title is plain;
 * under any other parent the analysis is hidden, the title is bold and the stored option-click
 * listener reaches the option adapter.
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

/**
 * 朗读的的holder
 */
public class ReadTestHolder extends BaseTestHolder {


    private TextView tvTitle;
    private TextView tvName;
    private TextView tv_type;
    private View vTop;
    private RecyclerView rvOptions;
    private List<String> strings;
    private SelectAdapter selectAdapter;

    private TextView tvErr,tvParsing;
    public ReadTestHolder(View itemView) {
        super(itemView);

        tv_type = itemView.findViewById(R.id.tv_topic_type);
        vTop = itemView.findViewById(R.id.v_top);

        tvTitle = itemView.findViewById(R.id.tv_topic_title);
        tvName = itemView.findViewById(R.id.tv_topic_name);
        tvErr = itemView.findViewById(R.id.tv_topic_err);
        rvOptions = itemView.findViewById(R.id.rv_options);
        tvParsing = itemView.findViewById(R.id.tv_parsing);

        // The layout manager and adapter are set up once per holder, and binds only change the
        // backing list.
        rvOptions.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
        strings = new ArrayList<>();
        selectAdapter = new SelectAdapter(itemView.getContext(),strings);
        rvOptions.setAdapter(selectAdapter);
    }

    @Override
    public void onData(TopicBean item, boolean first, boolean last, TextDetailBean.ItemsBean itemsBean) {
        // The question content goes into the upper title view and the question title into the name
        // view.
        tvTitle.setText(item.getContent());
        tvName.setText(item.getTitle());
        selectAdapter.setUiType(item.getTitleType());
        // Checking first before last gives a single-item run the top-rounded background.
        itemView.setBackgroundResource(first? R.drawable.bd_rectangle_top_15_fff:(last?R.drawable.bd_rectangle_bot_15_fff:R.color.white));
        // Any params type other than RecyclerView.LayoutParams sends the bind to the bold-title,
        // listener-wiring branch.
        if(itemView.getLayoutParams() instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams rp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The margin is reset to 0 for items that are not last so that reused holders don't
            // keep it.
            rp.bottomMargin = last?ArmsUtils.dip2px(itemView.getContext(),18):0;
            itemView.setLayoutParams(rp);
            tvName.getPaint().setFakeBoldText(false);
            tvParsing.setVisibility(StringUtils.isEmpty(item.getWrong_topic_analysis())?View.GONE:View.VISIBLE);
        }else{
            tvParsing.setVisibility(View.GONE);
            tvName.getPaint().setFakeBoldText(true);
            selectAdapter.setOnSelectClickLisitener(onSelectClickLisitener);
        }
        tv_type.setVisibility(first? View.VISIBLE:View.GONE);
        // Only a getCorrect() of exactly 0 shows the error marker.
        tvErr.setVisibility(itemsBean.getCorrect() == 0?View.VISIBLE:View.GONE);
        tv_type.setText(TopicBeanAdapter.ResultTitle[2]);
        // Without analysis the old text stays, but the view is hidden in that case.
        if(!StringUtils.isEmpty(item.getWrong_topic_analysis()))
            tvParsing.setText(item.getWrong_topic_analysis());
        // Options are refilled in place, and setAnswer comes before notifyDataSetChanged so the
        // redraw reflects this question's answer.
        strings.clear();
        strings.addAll(item.getSelect());
        selectAdapter.setAnswer(itemsBean);
        selectAdapter.notifyDataSetChanged();
    }
}
