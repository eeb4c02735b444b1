/*
 * Renders report topics, one TestTopicView per topic, and pairs each topic with the answer record
 * at the same index in a separately supplied list. The three setters only store state (answer
 * records, option listener and whether to show answers), so they must be called before the rows
 * bind, or the list refreshed afterwards.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TopicBean;
import com.zendavo.bedakid.mvp.ui.widget.TestTopicView;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.TestTypeUtil;

public class TopicReportAdapter extends BaseAdapter2<TopicBean> {

    public TopicReportAdapter(List<TopicBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_report_test;
    }

    @Override
    public @NonNull
    BaseViewHolder<TopicBean> createViewHolder(@NonNull View itemView, int itemType) {
        return new TestReportHolder(itemView);
    }

    class TestReportHolder extends BaseViewHolder<TopicBean> {

        @BindView(R.id.ttv)
        TestTopicView ttv;

        public TestReportHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull TopicBean data, int position) {


            // Audio is set up only when showAnswers is true. Its title, stage title and item ids
            // all come from TestTypeUtil, keyed by the topic's title type and question number.
            if (showAnswers) {
                //设置音频
                ttv.setLevelAAudio(
                        TestTypeUtil.getTestTitleRes(data.getTitleType()),
                        TestTypeUtil.getStageTitleRes(data.getQuestionNum()),
                        TestTypeUtil.getTestItemIds(data.getQuestionNum())
                );
            }

            // 设置监听器
            ttv.setOnSelectClickListener(listener);
            // 设置主题和答案
            ttv.setTopicAndAnswer(1, data, items2.get(position));
        }
    }

    /**
     * Answer records kept in parallel with the topic list: the topic at position n is shown with
     * items2.get(n), so this list needs at least as many entries as there are topics.
     */
    private List<TestDetailBean.ItemsBean> items2;

    /**
     * 直接设置答案数据
     *
     * @param items2 作答记录
     */
    public void setItems(List<TestDetailBean.ItemsBean> items2) {
        this.items2 = items2;
    }

    private TopicSelectAdapter.OnOptionListener listener;
    public void setListener(TopicSelectAdapter.OnOptionListener listener) {
        this.listener = listener;
    }

    private boolean showAnswers;
    public void setShowAnswers(boolean showAnswers) {
        this.showAnswers = showAnswers;
    }
}
