/*
 * Runs a picture-book quiz one question at a time and reports the outcome to the hosting
 * BookLearnActivity. initData either asks the presenter for the test paper (getPicturePaperTest)
 * or calls removeBook. The presenter then reports back through onPaperLoaded, which fills
 * questions and draws the current one; onResultLoaded, which reports each submitted answer;
 * onScoreLoaded, which posts the final score; and onTestPaperCreated, which adopts a new paper id
 * and reloads. questionIndex, answered and testView are shared between updateQuestionView, these
 * callbacks and onClick. updateQuestionView must only run after questions holds at least one item.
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

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestResultBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;
import com.zendavo.bedakid.mvp.ui.widget.BookTestView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.zendavo.bedakid.mvp.contract.BookView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.DataHelper;

public class BookTestFragment
        extends BaseFragment<BookPresenter>
        implements BookView {

    @BindView(R.id.pb_test)
    ProgressBar progressBar;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.fl_test)
    FrameLayout flTest;

    /**
     * Filled only by onPaperLoaded and starts empty in initData; questionIndex always points into
     * this list while a question is shown.
     */
    private List<PicturePaperTestBean.ResultBean.QuestionBean> questions;
    /**
     * Position of the question on screen; onClick keeps it in range 0 through questions.size() -
     * 1.
     */
    private int questionIndex = 0;
    private int learnId;
    /**
     * True once the current question has an answer; it gates the Next button in onClick.
     */
    private boolean answered = false;
    /**
     * Rebuilt for each question in updateQuestionView; onResultLoaded reports the submitted
     * answer's result back to it.
     */
    private BookTestView testView;

    public static BookTestFragment newInstance() {
        Bundle args = new Bundle();
        BookTestFragment fragment = new BookTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the question at questionIndex. The progress bar gets questionIndex + 1 against the max
     * set in onPaperLoaded, so the third of 12 questions shows progress 3 of 12. The page label is
     * index + 1 over questions.size(), each part formatted by FormatUtils.padTwoDigits, with the
     * current number colored and set at 12 dp.
     */
    private void updateQuestionView() {
        PicturePaperTestBean.ResultBean.QuestionBean question = questions.get(questionIndex);
        progressBar.setProgress(questionIndex + 1);
        tvPageNum.setText(new SpanUtils()
                .append(FormatUtils.padTwoDigits(questionIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.normalBlue2))
                .setFontSize(12, true)
                .append("/")
                .append(FormatUtils.padTwoDigits(questions.size()))
                .create());
        // Drops the previous question's view before adding a fresh BookTestView, so the frame only
        // ever holds one.
        flTest.removeAllViews();
        testView = new BookTestView(context);
        // The lambda captures this question, not questionIndex, so a late selection is still
        // stored on the right question. The selected answer is always saved, but it is only
        // submitted when the option index differs from the stored one, so tapping the same option
        // again sends nothing.
        testView.setOnSelectClickListener((selected, index) -> {
            PicturePaperTestBean.ResultBean.QuestionBean.Question qq = question.getQ();
            qq.setStu_answer(selected);
            if (qq.getOptionIndex() == index) {
                return;
            }
            qq.setOptionIndex(index);
            presenter.submitPicturePaperTest(question.getId(), selected);
        });
        // Derived from the stored answer so that returning to an answered question lets Next work
        // at once; a null or empty answer counts as unanswered.
        answered = question.getQ().getStu_answer() != null && !question.getQ().getStu_answer().isEmpty();
        testView.setTestBean(question);
        flTest.addView(testView);
        // Previous is disabled on the first question. Next stays clickable and only its image
        // changes; onClick enforces the answered rule.
        if (questionIndex > 0) {
            ivPrevious.setClickable(true);
            ivPrevious.setImageResource(R.drawable.left_btn_down);
        } else {
            ivPrevious.setClickable(false);
            ivPrevious.setImageResource(R.drawable.left_btn_disable);
        }
        if (answered) {
            ivNext.setImageResource(R.drawable.right_btn_down);
        } else {
            ivNext.setImageResource(R.drawable.right_btn_disable);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_book_test, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the book component from the app component, passes this fragment to bookModule,
        // and injects into this fragment.
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .bookModule(this)
                .build()
                .injectBookTestFragment(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assumes the host is a BookLearnActivity; any other host fails with ClassCastException
        // here and in the other casts below.
        BookLearnActivity activity = (BookLearnActivity) context;
        learnId = activity.getTestId();
        boolean isCompleted = activity.isCompleted();
        questions = new ArrayList<>();
        // A paper is fetched only when the activity is not completed and has a positive test id;
        // otherwise removeBook is called with the result bean's id.
        if (!isCompleted && learnId > 0) {
            presenter.getPicturePaperTest(learnId);
        } else {
            presenter.removeBook(activity.getResultBean().getId());
        }
    }

    @Override
    public void onPaperLoaded(PicturePaperTestBean paperBean) {
        // Only the first ResultBean's questions are used. The max is set before updateQuestionView
        // so that setProgress(index + 1) is measured against the question count. With no data a
        // toast is shown and no question is drawn.
        if (paperBean != null && paperBean.getResult() != null && !paperBean.getResult().isEmpty()) {
            PicturePaperTestBean.ResultBean resultBean = paperBean.getResult().get(0);
            questions.addAll(resultBean.getQs());
            progressBar.setMax(questions.size());
            updateQuestionView();
        } else {
            showMessage(getString(R.string.no_data));
        }
    }

    @Override
    public void onResultLoaded(PicturePaperTestResultBean resultBean) {
        // Stores the correct flag on the current question and passes the correct answer to the
        // test view to display.
        questions.get(questionIndex).setCorrect(resultBean.getCorrect());
        testView.selectCallback(resultBean.getCorrectAnswer());
        // The right or error sound plays only when the stored "touch_sound_" setting equals 1;
        // playWhenLoaded waits for the freshly loaded sample.
        if (DataHelper.getIntergerSF(getContext(), "touch_sound_") == 1) {
            int soundId = SoundPlayer.getInstance().loadSound(getContext(),
                    resultBean.getCorrect() == 1 ? R.raw.right : R.raw.error);
            SoundPlayer.getInstance().playWhenLoaded(soundId);
        }
        // After the last question is answered, the overall result is requested; it comes back
        // through onScoreLoaded.
        if (questionIndex == questions.size() - 1) {
            presenter.getPictureTestResult(learnId);
        }
        // Any result counts as answered, whether right or wrong, so Next is enabled.
        answered = true;
        ivNext.setImageResource(R.drawable.right_btn_down);
    }

    @Override
    public void onScoreLoaded(PictureTestScoreBean scoreBean) {
        // The score is stored on the activity through setPageType before the event is posted.
        BookLearnActivity activity = (BookLearnActivity) this.context;
        activity.setPageType(scoreBean.getResult().getScore());
        // 入口模式为 1 时发送学习状态事件，否则发送分数事件
        if (activity.getEntryMode() == 1) {
            EventBus.getDefault().post(new LearnStateEvent(2, true));
        } else {
            EventBus.getDefault().post(new ScoreEvent(2, true, scoreBean.getResult().getScore()));
        }
    }

    @Override
    public void onTestPaperCreated(CommonBean result) {
        // Posts the same kinds of events as onScoreLoaded but with false, and passes the new paper
        // id in the entry-mode-1 case.
        BookLearnActivity activity = (BookLearnActivity) this.context;
        if (activity.getEntryMode() == 1) {
            EventBus.getDefault().post(new LearnStateEvent(2, false, result.getId()));
        } else {
            EventBus.getDefault().post(new ScoreEvent(2, false, 0));
        }
        // The new id replaces learnId and is saved on the activity, which is marked not completed;
        // then the paper is loaded, leading to onPaperLoaded.
        learnId = result.getId();
        activity.setCompleted(false);
        activity.setTestId(learnId);
        presenter.getPicturePaperTest(learnId);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onExit() {
        ((BookLearnActivity) context).onBackPressed();
    }
    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.iv_exit})
    public void onClick(@NonNull View v) {
        // The touch sound plays for every click before the button is identified.
        SoundPlayer.getInstance().playTouchSound();
        int vId = v.getId();
        if (vId == R.id.iv_exit) {
            SimpleDialog exitDialog = SimpleDialog.create(getString(R.string.sure_exit_course_learning), null,
                    getString(com.av.xrtc.R.string.cancel), getString(R.string.sure),
                    R.drawable.exit_cancel_bg, R.drawable.exit_sure_bg);
            exitDialog.setListener(this::onExit);
            exitDialog.showDialog(getFragmentManager());
        } else if (vId == R.id.iv_next) {
            // Next is refused with a toast until the current question has an answer.
            if (!answered) {
                showMessage(getString(R.string.choose_one_option));
                return;
            }
            if (questionIndex == (questions.size() - 1)) {
                // 最后一题，切换到下一页面
                BookLearnActivity activity = (BookLearnActivity) context;
                // On the last question the activity switches page instead of advancing
                // questionIndex past the end.
                activity.showPage(5, 4);
            } else {
                questionIndex++;
                updateQuestionView();
            }
        } else if (vId == R.id.iv_previous) {
            // Stops at the first question so questionIndex never goes below 0.
            if (questionIndex == 0) {
                return;
            }
            questionIndex--;
            updateQuestionView();
        }
    }
}
