/*
 * Runs the picture-word quiz that follows a book: the presenter supplies the questions, one
 * PracticeBookView per question is placed in a frame, and each choice is submitted at once.
 * Depending on the activity's completed flag and test id, initData either resets the test for the
 * book or loads the existing test; onWordPaperCreated adopts a new test id, posts an EventBus
 * event and loads that test. A result for the last question triggers the summary request, and its
 * score is stored on the activity and posted as an event. The Next arrow advances only once the
 * current question has an answer.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.FormatUtils;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerBookComponent;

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

import com.zendavo.bedakid.mvp.model.entity.event.LearnStateEvent;
import com.zendavo.bedakid.mvp.model.entity.event.ScoreEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.http.entity.PictureWordTestBean;
import com.zendavo.bedakid.http.entity.PictureWordTestResultBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;
import com.zendavo.bedakid.mvp.ui.widget.PracticeBookView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.zendavo.bedakid.mvp.contract.BookView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;


public class BookPracticeFragment extends BaseFragment<BookPresenter> implements BookView {

    @BindView(R.id.progress_bar)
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
     * View of the question on screen; it is rebuilt for each question and released both before
     * replacement and in onDestroy.
     */
    private PracticeBookView practiceView;
    /**
     * Questions of the first result block, indexed by currentIndex; each keeps its chosen option
     * id.
     */
    private List<PictureWordTestBean.ResultBean.QuestionBean> questions;
    /**
     * testId is read from the activity and replaced when a new test is created.
     */
    private int currentIndex = 0, testId;
    /**
     * True when the current question has a chosen option or a result has come back; gates the Next
     * arrow.
     */
    private boolean answered = false;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookComponent.builder().appComponent(appComponent)
                .bookModule(this).build().injectBookPracticeFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_practice, container, false);
    }

    /**
     * A completed book, or a test id of zero or less, leads to a reset for the book's id instead
     * of loading an existing test.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        testId = ((BookLearnActivity) context).getTestId();
        boolean fromBookLearn = ((BookLearnActivity) context).isCompleted();
        questions = new ArrayList<>();
        if (fromBookLearn || testId <= 0) {
            presenter.resetPictureTest(((BookLearnActivity) context).getResultBean().getId());
        } else {
            presenter.getPictureWordTest(testId);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    /**
     * An empty or missing result only shows a tip and leaves the question list empty. Only the
     * first block is used, and a repeated call would append its questions again.
     */
    @Override
    public void showPictureWordTest(PictureWordTestBean body) {
        if (body == null || body.getResult() == null || body.getResult().isEmpty()) {
            showMessage(getString(R.string.no_data_tip));
            return;
        }
        PictureWordTestBean.ResultBean block = body.getResult().get(0);
        questions.addAll(block.getQs());
        progressBar.setMax(questions.size());
        showCurrentQuestion();
    }

    /**
     * Applies the result to the question at currentIndex, so it relies on the user not having
     * moved since submitting; the view is told the correct answer and whether the pick was right,
     * with correct == 1 meaning right.
     */
    @Override
    public void showPictureWordTestResult(PictureWordTestResultBean body) {
        questions.get(currentIndex).setCorrect(body.getCorrect());
        practiceView.selectCallback(body.getCorrectAnswer(), body.getCorrect() == 1);
        // The last question's result requests the summary score for this test.
        if (currentIndex == questions.size() - 1) {
            presenter.getPictureTestSummary(testId);
        }
        answered = true;
        ivNext.setImageResource(R.drawable.btn_next_btn);
    }

    /**
     * Entry mode 1 posts a LearnStateEvent carrying the new test id, and other modes post a
     * ScoreEvent with score 0. The activity's completed flag is cleared and its test id updated,
     * so a re-created fragment loads this test instead of resetting again.
     */
    @Override
    public void onWordPaperCreated(CommonBean body) {
        BookLearnActivity activity = (BookLearnActivity) context;
        if (activity.getEntryMode() == 1) {
            EventBus.getDefault().post(new LearnStateEvent(1, false, body.getId()));
        } else {
            EventBus.getDefault().post(new ScoreEvent(1, false, 0));
        }
        testId = body.getId();
        activity.setCompleted(false);
        activity.setTestId(testId);
        presenter.getPictureWordTest(testId);
    }

    /**
     * The summary score becomes the activity's page type and is posted as the final event for the
     * entry mode.
     */
    @Override
    public void showPictureTestScore(PictureTestScoreBean body) {
        ((BookLearnActivity) context).setPageType(body.getResult().getScore());
        if (((BookLearnActivity) context).getEntryMode() == 1) {
            EventBus.getDefault().post(new LearnStateEvent(1, true));
        } else {
            EventBus.getDefault().post(new ScoreEvent(1, true, body.getResult().getScore()));
        }
    }

    @OnClick(value = {
            R.id.iv_previous,
            R.id.iv_next,
            R.id.iv_back
    })
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.iv_back:
                SimpleDialog dialog = SimpleDialog.create(getString(R.string.quit_book_course_tip),
                        null, getString(R.string.cancel), getString(R.string.ok),
                        R.drawable.btn_right_green_shape,
                        R.drawable.btn_right_white_shape);
                dialog.setListener(this::closePage);
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.iv_previous:
                if (currentIndex == 0)
                    break;
                currentIndex--;
                showCurrentQuestion();
                break;
            case R.id.iv_next:
                // Next is blocked with a tip until the question has an answer.
                if (!answered) {
                    showMessage(getString(R.string.book_unchanged_tip));
                    break;
                }
                // After the last answered question, the activity is asked to show page 5 with
                // argument 1.
                if (currentIndex == questions.size() - 1) {
                    ((BookLearnActivity) context).showPage(5, 1);
                    break;
                }
                currentIndex++;
                showCurrentQuestion();
                break;
        }
    }

    @Override
    public void closePage() {
        ((BookLearnActivity) context).onBackPressed();
    }

    public static BookPracticeFragment newInstance() {
        Bundle args = new Bundle();
        BookPracticeFragment fragment = new BookPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires currentIndex to lie within questions. The old view is released and removed before
     * the new one is added, so only one question view lives in the frame.
     */
    private void showCurrentQuestion() {
        PictureWordTestBean.ResultBean.QuestionBean question = questions.get(currentIndex);
        progressBar.setProgress(currentIndex + 1);
        tvPageNum.setText(new SpanUtils()
                .append(FormatUtils.padTwoDigits(currentIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.colorPrimary)).setFontSize(12, true)
                .append("/").append(FormatUtils.padTwoDigits(questions.size())).create());
        if (practiceView != null)
            practiceView.release();
        flPractise.removeAllViews();
        practiceView = new PracticeBookView(context, question);
        // A stored option id above zero counts as answered; e.g. revisiting a question picked
        // earlier lets Next proceed straight away.
        answered = question.getOptionId() > 0;
        practiceView.setOnSelectListener((optionId) -> {
            selectOption(question, optionId);
        });
        flPractise.addView(practiceView);

        // Previous is made unclickable and greyed on the first question.
        ivPrevious.setClickable(currentIndex > 0);
        ivPrevious.setImageResource(currentIndex > 0 ?
                R.drawable.btn_previous_btn : R.drawable.btn_previous_gray_btn);
        if (answered) {
            ivNext.setImageResource(R.drawable.btn_next_btn);
        } else {
            ivNext.setImageResource(R.drawable.btn_next_false_btn);
        }
    }

    /**
     * Picking the same option again does nothing; otherwise the option is stored before
     * submission, so the question counts as answered even while the result is pending.
     */
    private void selectOption(PictureWordTestBean.ResultBean.QuestionBean question, int answerId) {
        if (question.getOptionId() == answerId) {
            return;
        }
        question.setOptionId(answerId);
        presenter.submitPictureWordTest(question.getId(), answerId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (practiceView != null)
            practiceView.release();
    }
}
