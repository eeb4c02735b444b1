/*
 * Lists a student's tests, one row per result bean, and sends taps on a row's icons to a
 * TestActionListener along with that test's id. bindData decides everything from the bean's stage.
 * Stage 2 counts as finished and shows the end time, the score or grade, and the review and report
 * icons. Other stages show a status label and let the test icon start the test. Every tap plays
 * the touch sound before calling the listener, so setListener has to be called before rows can be
 * tapped.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.ReadingLevelUtil;
import app.common.SoundPlayer;

public class TestAdapter extends BaseAdapter2<MyTestBean.ResultBean> {

    /**
     * Callbacks a host implements; each one receives the id of the tapped test bean.
     */
    public interface TestActionListener {
        void onViewResult(int testId);
        void onViewReport(int testId);
        void onStartTest(int testId);
    }

    // 自定义回调接口
    private TestActionListener listener;
    public void setListener(TestActionListener listener) {
        this.listener = listener;
    }

    public TestAdapter(List<MyTestBean.ResultBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_item_test;
    }

    @Override
    public @NonNull
    BaseViewHolder<MyTestBean.ResultBean> createViewHolder(@NonNull View itemView, int itemType) {
        return new TestViewHolder(itemView);
    }

    class TestViewHolder extends BaseViewHolder<MyTestBean.ResultBean> {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_series)
        TextView tvSeries;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.iv_test)
        ImageView ivTest;
        @BindView(R.id.iv_report)
        ImageView ivReport;
        @BindView(R.id.group_done)
        Group groupDone;

        public TestViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull MyTestBean.ResultBean data, int position) {

            //判定是否做完
            if (2 == data.getStage()) {
                // A finished test hides the status label and shows the result text, the report
                // icon and the done group; any other stage does the reverse.
                tvStatus.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
                ivReport.setVisibility(View.VISIBLE);
                groupDone.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
                ivReport.setVisibility(View.GONE);
                groupDone.setVisibility(View.GONE);
            }

            // 日期
            tvTime.setText(data.getStage() == 2 ? data.getEnd_time() :
                    (TextUtils.isEmpty(data.getStart_time())
                            ? "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" : data.getStart_time()));

            // 状态
            if (data.getRetest() == 1) {
                // Retest takes priority over stage, so a retest bean shows the retest label
                // whatever its stage; otherwise stage 0 shows the not-test label and stage 1 the
                // testing label.
                tvStatus.setText(itemView.getContext().getString(R.string.str_retest));//复测
            } else if (data.getStage() == 0) {
                tvStatus.setText(itemView.getContext().getString(R.string.str_not_test));
            } else if (data.getStage() == 1) {
                tvStatus.setText(itemView.getContext().getString(R.string.str_testing));
            } else {
                // Reached for stages other than 0 or 1 without a retest, such as a finished test,
                // where the label is already hidden.
                tvStatus.setVisibility(View.GONE);
            }


            /* 系列与内容 */
            if (TextUtils.isEmpty(data.getPaper_series())) {
                // Without a series, the paper name moves up into the series view and the content
                // line is hidden; with a series, the series and the name fill the two lines.
                tvSeries.setText(data.getPaper_name());
                tvContent.setVisibility(View.GONE);
            } else {
                tvSeries.setText(data.getPaper_series());
                tvContent.setText(data.getPaper_name());
                tvContent.setVisibility(View.VISIBLE);
            }

            /* 测评回顾、测评报告*/

            if (2 == data.getStage()) {
                /*测评成绩*/
                if (data.getPaper_type() == 1) {
                    // 为分数和满分设置不同颜色
                    SpannableStringBuilder scoreBuilder = new SpanUtils()
                            .append(String.valueOf(data.getStu_score()))
                            .setForegroundColor(itemView.getContext().getResources().getColor(R.color.validate_color_blue))
                            .setFontSize(16, true)
                            .append("/")
                            .append(String.valueOf(data.getPaper_score()))
                            .setForegroundColor(itemView.getContext().getResources().getColor(R.color.txt_color_3))
                            .create();

                    // Paper type 1 shows a score fraction. For a student score of 85 out of 100
                    // the text is 85/100: 85 is blue at size 16, the slash keeps the default
                    // style, and 100 is in txt_color_3, because each style call applies only to
                    // the segment appended just before it.
                    tvResult.setText(scoreBuilder);
                } else if (data.getLevel() > 0) {
                    // Other paper types with a positive level show the grade text from
                    // ReadingLevelUtil; level 5 is coloured blue and any lower level txt_color_3.
                    String scoreGrade = ReadingLevelUtil.getScoreGrade(data.getLevel());
                    tvResult.setTextColor(data.getLevel() == 5 ? itemView.getContext().getResources().getColor(R.color.validate_color_blue) : itemView.getContext().getResources().getColor(R.color.txt_color_3));
                    tvResult.setText(scoreGrade);
                } else {
                    // A level of 0 or less leaves the result text empty.
                    tvResult.setText("");
                }


                // 结果回顾
                ivTest.setOnClickListener(view -> onResultClick(data, view));

                // 测评报告
                ivReport.setOnClickListener(view -> onReportClick(data, view));

            } else {
                //开始测试
                ivTest.setOnClickListener( view -> onTestClick(data, view));
            }
        }

        /**
         * Each click handler plays the touch sound first and then calls the matching listener
         * method with the bean's id.
         */
        private void onResultClick(MyTestBean.ResultBean data, View view) {
            // 触发点击音效
            SoundPlayer.getInstance().playTouchSound();
            listener.onViewResult(data.getId());
        }

        private void onReportClick(MyTestBean.ResultBean data, View view) {
            // 触发点击音效
            SoundPlayer.getInstance().playTouchSound();
            listener.onViewReport(data.getId());
        }

        private void onTestClick(MyTestBean.ResultBean data, View view) {
            // 触发点击音效
            SoundPlayer.getInstance().playTouchSound();
            listener.onStartTest(data.getId());
        }

    }
}
