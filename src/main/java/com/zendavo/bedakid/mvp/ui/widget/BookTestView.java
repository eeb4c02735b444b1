/*
 * Provides a single-choice question view for picture-paper tests. setTestBean takes a QuestionBean
 * and reads its Q question. It shows the description only when present, shows the question text,
 * and parses the selects JSON into SelectBean options for a BookTest2Adapter. Before attaching the
 * adapter, it passes the question's stu_answer and optionIndex to setSelection. A tap only marks
 * the option and reports its option string and position to the OnSelectClickListener. Outside code
 * can mark an option by its string through selectCallback.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.PicturePaperTestBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.mvp.ui.adapter.BookTest2Adapter;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import app.base.BaseAdapter2;
import app.common.JsonUtils;

import com.jess.arms.utils.ArmsUtils;

/**
 * 单项选择
 *
 */
public class BookTestView extends ConstraintLayout {

    private TextView tvDesc;
    private TextView tvQues;
    private RecyclerView rvOptions;

    private BookTest2Adapter bookTestAdapter;
    private PicturePaperTestBean.ResultBean.QuestionBean  QSBean;
    /**
     * Context-only constructor, so the view is created in code, not from XML.
     */
    public BookTestView(Context context) {
        super(context);
        initView();
    }

    private void initData() {
        // QSBean must be set before this runs; setTestBean assigns it first.
        PicturePaperTestBean.ResultBean.QuestionBean.Question  question = QSBean.getQ();
        if (!TextUtils.isEmpty(question.getDescribe())) {
            tvDesc.setText(question.getDescribe());
            tvDesc.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(GONE);
        }
        tvQues.setText(question.getQuestion());
        String selects = question.getSelects();
        String newSelects = JsonUtils.getInstance().cleanJson(selects);
        // The parsed list is stored on the question and also passed to the adapter. The click
        // handler below indexes this same list by position.
        List<TestBean.ResultBean.SelectBean> selectBeans = JsonUtils.getInstance().fromJsonList(newSelects, TestBean.ResultBean.SelectBean.class);
        question.setSelectList(selectBeans);
        bookTestAdapter = new BookTest2Adapter(selectBeans);
        // The selection restore is skipped when the question has no selects string.
        if (!StringUtils.isEmpty(question.getSelects())){
            bookTestAdapter.setSelection(question.getStu_answer(),question.getOptionIndex());
        }

        rvOptions.setAdapter(bookTestAdapter);
        bookTestAdapter.setItemClickListener(new BaseAdapter2.AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull View itemView, int viewType, @NonNull Object data, int position) {

                // The adapter position indexes selectBeans directly; for example, a tap on the
                // second row reports that option's string with which = 1.
                bookTestAdapter.setSelectedPosition(position);
                if (null != onSelectClickListener){
                    onSelectClickListener.onSelected(selectBeans.get(position).getOption(),position);
                }
            }
        });
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_test_book_topic, this);
        tvDesc = rootView.findViewById(R.id.tv_topic_title);
        tvQues = rootView.findViewById(R.id.tv_question);
        rvOptions = rootView.findViewById(R.id.rv_options);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ArmsUtils.dip2px(getContext(), 10);
            }
        });
    }

    public void setTestBean(PicturePaperTestBean.ResultBean.QuestionBean  QSBean) {
        this.QSBean = QSBean;
        initData();
    }

    private OnSelectClickListener onSelectClickListener;

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
    /**
     * Relies on bookTestAdapter, which exists only after setTestBean has run.
     */
    public void selectCallback(String answer){
        bookTestAdapter.setSelectedOption(answer);
    }
    /**
     * answer is the tapped option's string and which is its zero-based position in the list.
     */
    public static interface OnSelectClickListener{
        void onSelected(String answer, int which);
    }
}
