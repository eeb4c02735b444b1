/*
 * Binds one picture-style choice question into a list row. onData builds the option grid and
 * styles the row by its position and by the kind of layout params it has. It then sets the error
 * and analysis labels, refills the option list and reattaches the SelectAdapter. The holder keeps
 * one SelectAdapter and one string list for its whole life, so each bind clears and reloads that
 * list instead of making a new one.
 */
package com.zendavo.bedakid.mvp.ui.adapter.holder;

import android.support.v7.widget.GridLayoutManager;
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

public class SelectPicViewHolder extends BaseTestHolder {
    private TextView tvName;
    private TextView tv_type;
    private TextView tvParsing;
    private TextView tvErr;

    private RecyclerView rvOptions;

    private SelectAdapter selectAdapter;
    private List<String> strings;
    private View vTop;

    public SelectPicViewHolder(View itemView) {
        super(itemView);
        tv_type = itemView.findViewById(R.id.tv_topic_type);
        vTop = itemView.findViewById(R.id.v_top);
        tvName = itemView.findViewById(R.id.tv_topic_name);
        tvErr = itemView.findViewById(R.id.tv_topic_err);
        tvParsing = itemView.findViewById(R.id.tv_parsing);
        rvOptions = itemView.findViewById(R.id.rv_options);
        strings = new ArrayList<>();
        // The adapter is built once around strings, and onData changes this same list in place
        // rather than replacing the reference.
        selectAdapter = new SelectAdapter(itemView.getContext(), strings);
    }


    @Override
    public void onData(TopicBean topicBean,boolean isFirst, boolean isLast,TextDetailBean.ItemsBean itemBean) {
        // 每行选项数=topicBean.getSelect().size();
        rvOptions.setLayoutManager(new GridLayoutManager(itemView.getContext(), topicBean.getSelect().size()));
        //选择题考试图标
        selectAdapter.setUiType(topicBean.getTitleType());
        // isFirst takes precedence over isLast. A row that is both first and last gets the
        // top-rounded background, yet it still gets the 18 dp bottom margin below. Middle rows get
        // plain white.
        itemView.setBackgroundResource(isFirst ? R.drawable.bd_rectangle_top_15_fff : isLast? R.drawable.bd_rectangle_bot_15_fff: R.color.white);

        // Only a row whose params come from RecyclerView gets the margin, a regular-weight title
        // and an analysis shown when non-empty. Otherwise the analysis is hidden, the title is
        // bold and option clicks go to the inherited listener.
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

        tvName.setText(topicBean.getTitle());

        tv_type.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        tv_type.setText(TopicBeanAdapter.ResultTitle[0]);
        // A getCorrect() value of 0 shows the error label, and any other value hides it.
        tvErr.setVisibility(itemBean.getCorrect()==0?View.VISIBLE:View.GONE);

        // With an empty analysis the view keeps its earlier text; the visibility set above decides
        // whether that text is seen.
        if (!StringUtils.isEmpty(topicBean.getWrong_topic_analysis())){
            tvParsing.setText(topicBean.getWrong_topic_analysis());
        }
        strings.clear();
        strings.addAll(topicBean.getSelect());
        selectAdapter.setAnswer(itemBean);
        // Setting the adapter again after the list is reloaded makes the grid rebind every option
        // for this question.
        rvOptions.setAdapter(selectAdapter);
    }


}
