/*
 * Shows one "find" question as a web game in a BDWebView configured through Tencent X5
 * WebSettings, inside BookExerciseDetailActivity. `initData` reads exercise id, question index,
 * total count and level from the arguments and takes the question from the activity's
 * `questionList`. It shows the tip in the level's color, configures the web view and posts the
 * game URL load. Commit submits the question id through the presenter; `onAnswerResult` then moves
 * to the next question or, after the last one, fetches results that `onExerciseQuestion` passes to
 * the finish screen.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.ClickThrottle;
import app.common.LevelColorUtil;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerBookExerciseComponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

public class BookExerciseFindFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.webview)
    BDWebView mWebView;

    private int exerciseId, questionIndex, totalCount;
    private String ossUrl;
    /**
     * Set in initData; its id is what onCommitClick submits.
     */
    BookExerciseQuestionBean.Result currentResult;
    private BookExerciseQuestionBean.Result.Question currentQuestion;


    /**
     * Uses currentQuestion from initData, so it must run after initData; the question's game path
     * is loaded as a URL.
     */
    private void loadGame() {
        this.mWebView.loadUrl(this.currentQuestion.getGamePath());
    }

    /**
     * A repeat tap on the commit view within the throttle window is ignored; the answer is sent as
     * null because the web game result is not passed back.
     */
    private void onCommitClick(View view) {
        if (ClickThrottle.isRepeatClickLong(ivCommit.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        presenter.submitAnswer(currentResult.getId(), null);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_video_find, container, false);
    }

    /**
     * 获取问题详情信息
     */
    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean bookExerciseQuestionBean) {
        // Success shows the finish screen in mode 1 with the fetched result; failure only shows a
        // toast.
        if (bookExerciseQuestionBean.isSuccess()) {
            ((BookExerciseDetailActivity) this.context).showFinishFragment(1, bookExerciseQuestionBean.getResult());
        } else {
            showMessage(getString(R.string.load_failed));
        }
    }

    /**
     * 作答结果
     */
    @Override
    public void onAnswerResult(AnswerResultBean answerResultBean) {
        if (!answerResultBean.isSuccess()) {
            showMessage(getString(R.string.load_failed));
            return;
        }
        BookExerciseDetailActivity activity = (BookExerciseDetailActivity) this.context;
        // needsRefresh is set before branching, so the activity is flagged on both paths.
        activity.needsRefresh = true;

        // On the last question, e.g. index 2 of 3, results are fetched instead of advancing.
        if (questionIndex == (totalCount - 1)) {
            presenter.getExerciseQuestion(exerciseId);
        } else {
            activity.nextQuestion();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through Dagger with this fragment as the module's view.
        DaggerBookExerciseComponent.builder().appComponent(appComponent).bookExerciseModule(this).build().injectBookExerciseFindFragment(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 获得 exerciseId 和当前question
        Bundle arguments = getArguments();
        // The "module" argument serves as the level that picks the tip's text color.
        int level = arguments.getInt("module");
        exerciseId = arguments.getInt("id");
        totalCount = arguments.getInt("total");
        questionIndex = arguments.getInt("index");
        ossUrl = arguments.getString("aliOssUrl");
        // questionIndex must be a valid index into the activity's questionList.
        currentResult = ((BookExerciseDetailActivity) context).questionList.get(questionIndex);
        currentQuestion = currentResult.getQuestion();
        tvTip.setText(currentQuestion.getTip());
        // The color resource comes from LevelColorUtil for the level read above.
        tvTip.setTextColor(tvTip.getContext().getResources().getColor(LevelColorUtil.getLevelColorRes(level)));
        // 获取WebView的配置
        WebSettings settings = mWebView.getSettings();
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 禁用缩放控件
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 设置缩放比例，默认文字缩放比例和放大级别都设置为100%
        settings.setTextZoom(100);
        // Initial scale 100 together with text zoom 100 keeps the page at its native size.
        mWebView.setInitialScale(100);
        // Lets the game start audio or video without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false); // 允许自动播放
        // Renders the web view on a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Posting defers loading until after initData returns and the view's queued work runs.
        mWebView.post(this::loadGame);
        ivCommit.setOnClickListener(view -> this.onCommitClick(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Shows the message as a centered toast.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }


}
