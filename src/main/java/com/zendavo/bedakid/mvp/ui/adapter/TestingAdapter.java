/*
 * Binds each test-paper row: the stage sets the time text and its colour, which result views
 * appear and which action views appear, and the paper type sets the type label and whether a score
 * or a grade is shown. Clicks on the action views pass the paper's id to the one
 * OnTestingViewClickListener registered through setOnTestingViewClickListen.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.model.entity.MyTestBean;

import java.util.List;

public class TestingAdapter extends BaseRecyclerViewAdapter<MyTestBean.PapersBean>{

    /**
     * Indexed by paper type minus one in onBindData, so type must be 1 to 4; type 1 gets the first
     * label.
     */
    private final String[] PAPER_TYPE = {"水平测试","单元测试","期中测试","期末测试"};

    /**
     * Indexed by level minus one, so level 1 gives "Perfect" and level 5 gives "Fail"; it is read
     * only for papers of a type other than 1 at stage 2.
     */
    public static final String[] lEVEL_TYPE = {"Perfect","Excellent","Good","Pass","Fail"};

    private OnTestingViewClickListener listener;
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param data    数据集合
     * @param layout  子项布局layoutId
     */
    public TestingAdapter(Context context, List<MyTestBean.PapersBean> data, int layout) {
        super(context, data, layout);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MyTestBean.PapersBean dataBean, int position) {
        // Stage 0 and stage 1 show fixed strings, and any other stage shows the end time; for
        // example, stage 2 shows getEnd_time().
        holder.getTextView(R.id.tv_test_time).setText(dataBean.getStage() == 0?
                mContext.getString(R.string.testing_time_no):
                        dataBean.getStage() == 1?
                mContext.getString(R.string.testing_time_center):
                        dataBean.getEnd_time());
        // The colour uses the same three-way stage split as the text above.
        holder.getTextView(R.id.tv_test_time).setTextColor(mContext.getResources().getColor(
                dataBean.getStage() == 0?R.color.bd_testing_f11:
                        dataBean.getStage() == 1?R.color.bd_testing_bt:R.color.bd_testing_999
        ));
        holder.getTextView(R.id.tv_test_type).setText(PAPER_TYPE[dataBean.getPaper().getType() - 1]);
        holder.getTextView(R.id.tv_test_content).setText(dataBean.getPaper().getName());

        // Type 1 papers show a numeric score over the paper's total, and every other type shows a
        // grade label only once the stage is 2.
        switch (dataBean.getPaper().getType()){
            case 1:
                holder.getTextView(R.id.tv_result_f81).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_result_000).setVisibility(View.VISIBLE);
                // At stage 2 with stu_score 85 and a paper score of 100, the pair reads "85" and
                // "/100"; at stage 0 it reads "" and "/".
                holder.getTextView(R.id.tv_result_f81).setText(dataBean.getStage() == 0 ? "" : dataBean.getStu_score()+"");
                holder.getTextView(R.id.tv_result_000).setText(dataBean.getStage() == 0 ? "/" : "/"+dataBean.getPaper().getScore());
                break;
            default:
                // Only one of the two views is shown: at stage 2 just the grade, at any other
                // stage just "/".
                holder.getTextView(R.id.tv_result_f81).setVisibility(dataBean.getStage() == 2 ? View.VISIBLE:View.GONE);
                holder.getTextView(R.id.tv_result_000).setVisibility(dataBean.getStage() != 2 ? View.VISIBLE:View.GONE);
                holder.getTextView(R.id.tv_result_f81).setText(dataBean.getStage() == 2 ? lEVEL_TYPE[dataBean.getLevel() - 1] : "");
                holder.getTextView(R.id.tv_result_000).setText(dataBean.getStage() == 2 ?  "" : "/");
                break;
        }
        // Every bind sets both visibility and text on each view, because recycled rows would
        // otherwise keep the previous paper's state.
        holder.getTextView(R.id.tv_test).setVisibility(dataBean.getStage() != 2 ? View.VISIBLE:View.GONE);
        holder.getTextView(R.id.tv_test).setText(dataBean.getStage() != 2 ?  mContext.getString(R.string.testing_into) : "");

        holder.getTextView(R.id.tv_result).setVisibility(dataBean.getStage() == 2 ? View.VISIBLE:View.GONE);
        holder.getTextView(R.id.tv_result).setText(dataBean.getStage() == 2 ?  mContext.getString(R.string.testing_results1) : "");
        holder.getTextView(R.id.tv_reset).setText(dataBean.getStage() == 2 ?  mContext.getString(R.string.testing_reset) : "");
        holder.getTextView(R.id.tv_reset).setVisibility(dataBean.getStage() == 2 ? View.VISIBLE:View.GONE);

        // The lambdas read the listener field when clicked, so it may be registered after rows are
        // bound, but it must be set before any click.
        holder.getTextView(R.id.tv_reset).setOnClickListener(v->listener.onReset(dataBean.getId()));
        holder.getTextView(R.id.tv_result).setOnClickListener(v->listener.onViewReport(dataBean.getId()));
        holder.getTextView(R.id.tv_test).setOnClickListener(v->listener.onDoTesting(dataBean.getId()));
    }

    public  void  setOnTestingViewClickListen(OnTestingViewClickListener listener){
        this.listener = listener;
    }

    /**
     * Each callback receives the paper id from getId().
     */
    public interface OnTestingViewClickListener{
        void onReset(int id);
        void onViewReport(int id);
        void onDoTesting(int id);
    }
}
