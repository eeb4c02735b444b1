/*
 * Shows a list of test questions and picks one holder layout per question from its title type.
 * Each holder gets the question, the answer record at the same position, and whether it opens or
 * closes a run of questions with the same title type. View types come from LocalServerManager's
 * mapping of title types; types 1 to 5 have dedicated holders and any other value gets an empty
 * one. setAnswer must be called, with a list at least as long as the questions, before the first
 * bind.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.manager.LocalServerManager;
import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.zendavo.bedakid.mvp.model.entity.TopicBean;
import com.zendavo.bedakid.mvp.ui.adapter.holder.BaseTestHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.ClozeTestHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.EmptyHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.PictureTestHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.ReadTestHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.SelectPicViewHolder;
import com.zendavo.bedakid.mvp.ui.adapter.holder.SortTestHolder;

import java.util.List;

public class TopicBeanAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TopicBean> topicBeans;

    /**
     * Answer records, matched to topicBeans by position.
     */
    private List<TextDetailBean.ItemsBean> answerItems;

    /**
     * Section headings that the holders look up by fixed index: 1 for picture questions, 2 for
     * read questions and 3 for cloze questions.
     */
    public static final String[] ResultTitle ={
            "Read,Look and choose",

            "Look, Read and Choose",
            "Read And Choose The Correct Answers",
            "Choose the correct answers",//选择正确的答案
            "Unscramble the words and complete the sentences"//重新排列单词并完成句子
    };



    public TopicBeanAdapter(Context mContext, List<TopicBean> topicBeans) {
        this.mContext = mContext;
        this.topicBeans = topicBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType for the position.
        switch (viewType) {
            //选择图片题
            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_select_pic, parent, false);
                return new SelectPicViewHolder(view);
            //看图朗读
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_picture_test, parent, false);
                return new PictureTestHolder(view);
            //朗读
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_read_test, parent, false);
                return new ReadTestHolder(view);
            //完形
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_cloze_test, parent, false);
                return new ClozeTestHolder(view);
            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_sort_test, parent, false);
                return new SortTestHolder(view);
            //未定义
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.bd_item_empty, parent, false);
                return new EmptyHolder(view);
        }
    }

    /**
     * The cast when binding needs every holder returned by onCreateViewHolder to extend
     * BaseTestHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // first and last mark the edges of a run of equal title types: with types [A, A, B],
        // position 0 is first only, position 1 is last only, and position 2 is both. The checks on
        // position 0 and the final index keep the neighbour lookups inside the list, and
        // getTitleType must not be null because equals is called on it.
        boolean first = position == 0 ||
                !topicBeans.get(position).getTitleType().equals(topicBeans.get(position - 1).getTitleType());
        boolean last = position == topicBeans.size() - 1 ||
                !topicBeans.get(position).getTitleType().equals(topicBeans.get(position + 1).getTitleType());
        ((BaseTestHolder) holder).onData(topicBeans.get(position), first, last,answerItems.get(position));
    }

    @Override
    public int getItemCount() {
        return topicBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A singleton maps the title type to a view type, and any value outside 1 to 5 falls
        // through to the empty layout.
        return LocalServerManager.getmInstance().getViewType(topicBeans.get(position).getTitleType());
    }

    /**
     * Only replaces the reference and does not notify, so call it before the list is bound or
     * refresh afterwards.
     */
    public void setAnswer(List<TextDetailBean.ItemsBean> items) {
        answerItems = items;
    }
}
