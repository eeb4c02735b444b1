/*
 * Shows one test question. The constructor inflates the topic layout and sets up a vertical option
 * list. setTestBean then fills the description, question text and options from a
 * TestBean.ResultBean. Options come from the bean's selects JSON string, which is cleaned, parsed
 * into SelectBean items and stored back on the bean. Tapping an option writes the chosen position
 * and whether it was right onto that same bean object, may play a sound, and refreshes the list.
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
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.mvp.ui.adapter.BookTestAdapter;

import java.util.List;

import app.base.BaseAdapter2;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

public class BookTestTopicView extends ConstraintLayout {

    private TextView tvDesc;
    private TextView tvQues;
    private RecyclerView rvOptions;

    private BookTestAdapter bookTestAdapter;
    private TestBean.ResultBean testBean;

    /**
     * The only constructor takes a context alone, so this view is built in code; inflating from
     * XML needs the (Context, AttributeSet) form.
     */
    public BookTestTopicView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs on every setTestBean and builds a new adapter each time, so the view can be refilled
     * with another question.
     */
    private void initData() {
        if (!TextUtils.isEmpty(testBean.getDescribe())) {
            tvDesc.setText(testBean.getDescribe());
            tvDesc.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(GONE);
        }
        tvQues.setText(testBean.getQuestion());
        String selects = testBean.getSelects();
        String newSelects = JsonUtils.getInstance().cleanJson(selects);
        List<TestBean.ResultBean.SelectBean> selectBeans = JsonUtils.getInstance().fromJsonList(newSelects, TestBean.ResultBean.SelectBean.class);
        testBean.setSelectList(selectBeans);
        bookTestAdapter = new BookTestAdapter(testBean);
        rvOptions.setAdapter(bookTestAdapter);
        bookTestAdapter.setItemClickListener(new BaseAdapter2.AdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull View itemView, int viewType, @NonNull Object data, int position) {
                testBean.setSelect(position);
                // True when the bean's answer string equals the tapped option's; for example,
                // answer B with tapped option B marks it right. The result is kept on the bean.
                boolean isRight = TextUtils.equals(testBean.getAnswer(),
                        ((TestBean.ResultBean.SelectBean) data).getOption());
                testBean.setRight(isRight);
                // A sound plays only when the stored touch_sound_ setting is exactly 1; sound_4 is
                // used for a right answer and sound_5 for a wrong one.
                if (1 == DataHelper.getIntergerSF(getContext(),"touch_sound_")){
                    int r= isRight? R.raw.sound_4 :R.raw.sound_5;
                    SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(getContext(),r));
                }
                // Notified only after the bean is updated, so rows rebound now read the new
                // selection and result.
                bookTestAdapter.notifyDataSetChanged();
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
                // 10dp below each option separates the rows.
                outRect.bottom = ArmsUtils.dip2px(getContext(), 10);
            }
        });
    }

    public void setTestBean(TestBean.ResultBean testBean) {
        this.testBean = testBean;
        initData();
    }
}
