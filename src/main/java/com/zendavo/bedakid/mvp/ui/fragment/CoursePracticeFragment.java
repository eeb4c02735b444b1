/*
 * Turns the study book's words into a multiple-choice quiz. When the presenter delivers the words,
 * each word yields three practices of types 0, 1 and 2, each with one right and one wrong option,
 * and the list is ordered by type. One PracticeTopicView at a time shows the current practice
 * inside the frame, and the next arrow stays unclickable until that view reports a chosen option.
 * Stepping past the last practice calls showFragment(4, 1) on the hosting CourseStudyActivity.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.FormatUtils;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerCourseComponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.PracticeBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;
import com.zendavo.bedakid.mvp.ui.widget.PracticeTopicView;
import com.blankj.utilcode.util.SpanUtils;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoursePracticeFragment extends BaseFragment<CoursePresenter> implements CourseView {
    @BindView(R.id.progress_bar_practise)
    ProgressBar progressBar;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.fl_practise)
    FrameLayout flPractise;

    /**
     * Filled by buildPracticeList from the loaded words; its size sets the progress maximum and
     * the counter total.
     */
    private List<PracticeBean> practiceList;
    private int currentIndex = 0;
    /**
     * The view for the current practice; it is replaced on each page change and released in
     * onDestroy.
     */
    private PracticeTopicView topicView;

    public static CoursePracticeFragment newInstance() {
        Bundle args = new Bundle();
        CoursePracticeFragment fragment = new CoursePracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_study_practise, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The host must be a CourseStudyActivity; the practices themselves are built later, in
        // onWordsLoaded.
        int bookId = ((CourseStudyActivity) context).getStudyBook().getId();
        practiceList = new ArrayList<>();
        presenter.getWord(bookId);
    }

    @Override
    public void killMyself() {
        ((CourseStudyActivity) context).onBackPressed();
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.fl_back})
    public void onClick(@NonNull View view) {
        // Every tap, including back, plays the touch sound before it is handled.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.fl_back:
                killMyself();
                break;
            case R.id.iv_previous:
                if (currentIndex == 0)
                    return;
                currentIndex--;
                showCurrentPractice();
                break;
            case R.id.iv_next:
                // From the last practice, next leaves the quiz; the >= check also covers an empty
                // list, where size - 1 is -1.
                if (currentIndex >= practiceList.size() - 1) {
                    ((CourseStudyActivity) context).showFragment(4, 1);
                    return;
                }
                currentIndex++;
                showCurrentPractice();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicView != null)
            topicView.release();
        MediaPlayerManager.getInstance().release();
    }

    @Override
    public void onBack() {
        killMyself();
    }

    /**
     * Option-selection listener: next becomes clickable with the normal image once topicView
     * reports a chosen option, and otherwise becomes unclickable with the disabled image.
     */
    private void updateNextButtonState() {
        if (topicView.isOptionSelected()) {
            ivNext.setClickable(true);
            ivNext.setImageResource(R.mipmap.bdjy_next_book_button_normal);
        } else {
            ivNext.setClickable(false);
            ivNext.setImageResource(R.mipmap.bdjy_next_book_button_disabled);
        }
    }

    /**
     * The old topic view is removed and a new one is built for currentIndex, so index 0 of 12
     * gives progress 1 and a counter of 1 over 12. Previous is usable only after the first page.
     */
    private void showCurrentPractice() {
        progressBar.setProgress(currentIndex + 1);
        tvPageNum.setText(new SpanUtils()
                .append(FormatUtils.padTwoDigits(currentIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.cl_FF951F))
                .setFontSize(12, true)
                .append("/")
                .append(FormatUtils.padTwoDigits(practiceList.size())).create());
        //动态创建专题View
        flPractise.removeAllViews();
        topicView = new PracticeTopicView(context, practiceList.get(currentIndex));
        topicView.setUiType(1);
        topicView.setOnSelectListener(this::updateNextButtonState);
        flPractise.addView(topicView);
        //更新按钮状态
        if (currentIndex > 0) {
            ivPrevious.setClickable(true);
            ivPrevious.setImageResource(R.mipmap.bdjy_prev_book_button_normal);
        } else {
            ivPrevious.setClickable(false);
            ivPrevious.setImageResource(R.mipmap.bdjy_prev_book_button_disabled);
        }
        //更新按钮状态
        if (topicView.isOptionSelected()) {
            ivNext.setClickable(true);
            ivNext.setImageResource(R.mipmap.bdjy_next_book_button_normal);
        } else {
            ivNext.setClickable(false);
            ivNext.setImageResource(R.mipmap.bdjy_next_book_button_disabled);
        }
    }

    /**
     * Copies the word's picture and audio URL into a practice of the given type and adds two
     * options, one from word (marked right) and one from otherWord. Type 2 uses the pictures
     * (option type 1), and the other types use the text (option type 0).
     */
    private PracticeBean buildPracticeBean(int type, WordBean.ResultBean word, WordBean.ResultBean otherWord) {
        PracticeBean pb = new PracticeBean();
        List<PracticeBean.OptionBean> options = new ArrayList<>();
        PracticeBean.OptionBean calcOption = new PracticeBean.OptionBean();
        PracticeBean.OptionBean errorOption = new PracticeBean.OptionBean();
        pb.setType(type);
        pb.setPic_url(word.getPic_url());
        pb.setAudio_url(word.getAudio_url());
        if (type == 2) {
            calcOption.setType(1);
            errorOption.setType(1);
            // Math.random() * 10 > 5 holds about half the time, so the right answer is first or
            // second with roughly equal chance.
            if (Math.random() * 10 > 5) {
                calcOption.setContent(word.getPic_url());
                calcOption.setRight(true);
                errorOption.setContent(otherWord.getPic_url());
            } else {
                calcOption.setContent(otherWord.getPic_url());
                errorOption.setContent(word.getPic_url());
                errorOption.setRight(true);
            }
        } else {
            calcOption.setType(0);
            errorOption.setType(0);
            if (Math.random() * 10 > 5) {
                calcOption.setContent(word.getAudio_txt());
                calcOption.setRight(true);
                errorOption.setContent(otherWord.getAudio_txt());
            } else {
                calcOption.setContent(otherWord.getAudio_txt());
                errorOption.setContent(word.getAudio_txt());
                errorOption.setRight(true);
            }
        }
        options.add(calcOption);
        options.add(errorOption);
        pb.setOptionList(options);
        return pb;
    }

    /**
     * 构建练习列表
     */
    private void buildPracticeList(@NonNull WordBean data) {
        if ((data.getResult() == null) || (data.getResult().isEmpty()))
            return;
        List<WordBean.ResultBean> list = data.getResult();
        int total = list.size();
        // Each word adds three practices in type order 0, 1 and 2, all sharing the same wrong
        // word.
        for (int i = 0; i < total; i++) {
            // When there is more than one word, otherIndex is redrawn until it differs from i, so the
            // wrong option then comes from another word.
            int otherIndex = (int) Math.floor(Math.random() * total);
            // With a single word the loop is skipped, so both options come from that word.
            while (i == otherIndex && total > 1) {
                otherIndex = (int) Math.floor(Math.random() * total);
            }
            WordBean.ResultBean word = list.get(i);
            WordBean.ResultBean otherWord = list.get(otherIndex);
            PracticeBean pb = buildPracticeBean(0, word, otherWord);
            PracticeBean pb2 = buildPracticeBean(1, word, otherWord);
            PracticeBean pb3 = buildPracticeBean(2, word, otherWord);
            practiceList.add(pb);
            practiceList.add(pb2);
            practiceList.add(pb3);
        }
        // Collections.sort is stable, so grouping by type keeps word order within each group:
        // words A and B become A0, B0, A1, B1, A2, B2. The progress maximum is three times the
        // word count.
        Collections.sort(practiceList, (o1, o2) -> o1.getType() - o2.getType());
        progressBar.setMax(practiceList.size());
    }

    @Override
    public void onWordsLoaded(WordBean message) {
        buildPracticeList(message);
        if (practiceList.isEmpty())
            return;
        showCurrentPractice();
    }
}
