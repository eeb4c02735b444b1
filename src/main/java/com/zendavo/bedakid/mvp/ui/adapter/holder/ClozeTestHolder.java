/*
 * Binds a cloze question: the title, an error marker when the answer record is wrong, optional
 * analysis text, and a vertical option list backed by a list that this holder refills on every
 * bind. The first item of a same-type run shows the section heading and a rounded top, and the
 * last item gets a rounded bottom and extra margin. The layout params choose the mode: inside a
 * RecyclerView the analysis may show and the title is plain; otherwise the analysis is hidden, the
 * title is bold and option clicks are wired.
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
 * 完形
 */
public class ClozeTestHolder extends BaseTestHolder {

    private TextView tvName;
    private TextView tv_type;
    private View vTop;
    private RecyclerView rvOptions;
    private List<String> strings;
    private SelectAdapter selectAdapter;

    private TextView tvErr,tvParsing;
    public ClozeTestHolder(View itemView) {
        super(itemView);

        tv_type = itemView.findViewById(R.id.tv_topic_type);
        vTop = itemView.findViewById(R.id.v_top);

        tvName = itemView.findViewById(R.id.tv_topic_name);
        tvErr = itemView.findViewById(R.id.tv_topic_err);
        rvOptions = itemView.findViewById(R.id.rv_options);
        tvParsing = itemView.findViewById(R.id.tv_parsing);

        // The option list and its adapter are built once per holder, and each bind only swaps
        // their contents.
        rvOptions.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
        strings = new ArrayList<>();
        selectAdapter = new SelectAdapter(itemView.getContext(),strings);
        rvOptions.setAdapter(selectAdapter);
    }

    @Override
    public void onData(TopicBean item, boolean first, boolean last, TextDetailBean.ItemsBean itemsBean) {
        tvName.setText(item.getTitle());
        selectAdapter.setUiType(item.getTitleType());
        // first is checked before last, so a run of one item gets the top-rounded drawable.
        itemView.setBackgroundResource(first? R.drawable.bd_rectangle_top_15_fff:(last?R.drawable.bd_rectangle_bot_15_fff:R.color.white));
        // RecyclerView.LayoutParams means the item sits in a RecyclerView; a parent with any other
        // params type takes the else branch.
        if(itemView.getLayoutParams() instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams rp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // An 18 dp margin goes only under the last item of a run, and it is reset to 0
            // otherwise so recycled holders don't keep it.
            rp.bottomMargin = last?ArmsUtils.dip2px(itemView.getContext(),18):0;
            itemView.setLayoutParams(rp);
            tvName.getPaint().setFakeBoldText(false);
            tvParsing.setVisibility(StringUtils.isEmpty(item.getWrong_topic_analysis())?View.GONE:View.VISIBLE);
        }else{
            tvParsing.setVisibility(View.GONE);
            tvName.getPaint().setFakeBoldText(true);
            selectAdapter.setOnSelectClickLisitener(onSelectClickLisitener);
        }
        // A getCorrect() of 0 shows the error marker, and any other value hides it.
        tvErr.setVisibility(itemsBean.getCorrect() == 0?View.VISIBLE:View.GONE);

        tv_type.setVisibility(first? View.VISIBLE:View.GONE);
        tv_type.setText(TopicBeanAdapter.ResultTitle[3]);
        // When the analysis is empty the old text stays, but the view is hidden in both branches.
        if(!StringUtils.isEmpty(item.getWrong_topic_analysis()))
            tvParsing.setText(item.getWrong_topic_analysis());
        // The options are replaced in place, and setAnswer runs before notifyDataSetChanged so the
        // redraw uses this question's answer.
        strings.clear();
        strings.addAll(item.getSelect());
        selectAdapter.setAnswer(itemsBean);
        selectAdapter.notifyDataSetChanged();
    }
}
