/*
 * Shows one stroke-writing question within the host activity's question sequence. It loads the
 * question's local web page, plays up to two option clips through the shared MediaPlayerManager
 * singleton, and submits through the presenter. The question is taken from
 * BookExerciseDetailActivity's questionList at the index argument, so the fragment works only
 * inside that activity. Audio runs as prepareAsync, then onPrepared starting playback, then media
 * callbacks driving the speaker animations, with onCompletion chaining the first clip into the
 * second. The page reads its data through the bridge named "bdjy", and a successful answer either
 * advances to the next question or, on the last one, fetches the exercise result.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.ClickThrottle;
import app.common.JsonUtils;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerBookExerciseComponent;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.sdk.WebSettings;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the presenter's view, receiving onAnswerResult and onExerciseQuestion, and as the
 * player listener that initData registers.
 */
public class BookExerciseStrokeFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView, MediaPlayerManager.PlayerListener {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.webView)
    BDWebView mWebView;
    @BindView(R.id.ivAudioOne)
    ImageView ivAudioOne;
    @BindView(R.id.ivAudioTwo)
    ImageView ivAudioTwo;
    @BindView(R.id.btnAnim)
    Button btnAnim;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;


    BookExerciseQuestionBean.Result result;
    private BookExerciseQuestionBean.Result.Question question;

    private int exerciseId;
    //整体题目
    private int total;
    /**
     * Zero-based position among total questions; it is compared with total - 1 to detect the last
     * question.
     */
    private int index;
    //当前播放
    private int audioIndex = 1;
    /**
     * Counts clip completions to decide whether to chain; tapping the second button sets it to 2,
     * so the next completion makes it 3 and no chaining happens.
     */
    private int completedCount;

    private String ossUrl;
    /**
     * Set in onStop and read in onResume to restart audio that was playing.
     */
    private boolean wasPlaying;

    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_stroke, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments must be set with these keys; Bundle.getInt returns 0 for a missing key.
        exerciseId = getArguments().getInt("id");
        total = getArguments().getInt("total");
        index = getArguments().getInt("index");
        ossUrl = getArguments().getString("aliOssUrl");

        //资源包
        String url = getArguments().getString("url");

        //处理结果  题目
        result = ((BookExerciseDetailActivity) context).questionList.get(index);
        question = result.getQuestion();
        // With no options, no player or listener is set up and the audio buttons keep their layout
        // state.
        if (question.getOptions() != null && !question.getOptions().isEmpty()) {
            List<BookExerciseQuestionBean.Result.Question.Option> options = question.getOptions();

            //设置播放器
            MediaPlayerManager.getInstance().init();
            MediaPlayerManager.getInstance().setListener(this);
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + options.get(0).getAudio().getPath());
            ivAudioOne.setOnClickListener(v -> onAudioOneClick(options, v));

            // A second option shows the second speaker; with one option it becomes INVISIBLE,
            // which still keeps its layout space.
            if (options.size() > 1) {
                ivAudioTwo.setVisibility(View.VISIBLE);
                ivAudioTwo.setBackgroundResource(R.drawable.ic_volume_white);
                ivAudioTwo.setOnClickListener(v -> onAudioTwoClick(options, v));
            } else {
                ivAudioTwo.setVisibility(View.INVISIBLE);
            }

        }
        //设置文本
        if (!StringUtils.isEmpty(question.getTip())) {
            tvTip.setText(question.getTip());
        }

        //设置WebView
        loadWebPage(url + "index.html");

        //设置提交按钮
        ivCommit.setOnClickListener(v -> onCommitClick(v));
        //设置动画按钮
        btnAnim.setOnClickListener(v -> onAnimClick(v));
        //设置重置按钮
        btnReset.setOnClickListener(v -> onResetClick(v));

    }

    private void onAudioOneClick(List<BookExerciseQuestionBean.Result.Question.Option> options, View v) {
        // The same clip toggles between pause and play; if the second clip is current or the
        // sequence has ended (audioIndex 2 or 0), it stops, marks 1 and prepares the first clip,
        // which onPrepared then starts.
        if (audioIndex == 1) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            audioIndex = 1;
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + options.get(0).getAudio().getPath());
        }

    }

    private void onAudioTwoClick(List<BookExerciseQuestionBean.Result.Question.Option> options, View v) {
        completedCount = 2;
        if (audioIndex == 2) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            audioIndex = 2;
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + options.get(1).getAudio().getPath());
        }
    }

    /**
     * Sends only the question id with a null answer; the presenter's reply arrives in
     * onAnswerResult.
     */
    private void onCommitClick(View v) {
        if (ClickThrottle.isRepeatClickLong(ivCommit.getId())) return;
        //播放点击音
        SoundPlayer.getInstance().playTouchSound();
        //提交答案
        presenter.submitAnswer(result.getId(), null);
    }

    private void onAnimClick(View v) {
        mWebView.evaluateJavascript("animClick()", null);
    }

    private void onResetClick(View v) {
        // Stops any playing clip before the page reloads; a page that calls getData again after
        // the reload receives the next currentTimes value.
        if (MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().stop();
        }
        mWebView.reload();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent.builder()
                .appComponent(appComponent)
                .bookExerciseModule(this)
                .build()
                .injectBookExerciseStrokeFragment(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean response) {
        if (response.isSuccess()) {
            //通知跳转
            ((BookExerciseDetailActivity) context).showFinishFragment(1, response.getResult());
        } else {
            showMessage(getString(R.string.book_get_exercise_error));
        }
    }

    @Override
    public void onAnswerResult(AnswerResultBean response) {
        if (!response.isSuccess()) {
            showMessage(getString(R.string.error_data));
            return;
        }

        BookExerciseDetailActivity finishActivity = (BookExerciseDetailActivity) context;
        finishActivity.needsRefresh = true;

        // On the last question, the exercise result is fetched and onExerciseQuestion shows the
        // finish page. needsRefresh is set in both branches.
        if (index == total - 1) {
            // With total 5, only index 4 fetches the result here; indexes 0 to 3 call
            // nextQuestion.
            presenter.getExerciseQuestion(exerciseId);
        } else {
            finishActivity.nextQuestion();
        }
    }

    private void loadWebPage(String pageUrl) {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript is needed for the bridge and for animClick; file access lets the local
        // index.html load its files, while universal access from file URLs stays off.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // Registered before the load is posted, so the page script can find bdjy when it first
        // runs.
        mWebView.addJavascriptInterface(new JsBridge(), "bdjy");
        // Posting queues the load on the WebView's message queue, so it runs after initData
        // returns.
        mWebView.post(() -> loadUrl(pageUrl));
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onMediaStart() {
        startAnimation();
    }

    @Override
    public void onMediaStop() {
        stopAnimation();
    }

    @Override
    public void onMediaPause() {
        stopAnimation();
    }

    @Override
    public void onPrepared() {
        // Every completed prepare starts playback, so each prepareAsync call in this class also
        // plays its clip.
        MediaPlayerManager.getInstance().start();
    }

    @Override
    public void onCompletion() {
        // With two options: when the first clip ends, the count becomes 1, the second clip is
        // prepared and audioIndex becomes 2; when the second clip ends, the count becomes 2 and
        // audioIndex 0. With one option, the first end already sets 0.
        completedCount++;
        stopAnimation();
        if (completedCount == 1 && question.getOptions().size() > 1) {
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + question.getOptions().get(1).getAudio().getPath());
            audioIndex = 2;
        } else {
            audioIndex = 0;
        }
    }

    private void startAnimation() {
        if (audioIndex == 1) {
            ivAudioOne.setBackgroundResource(R.drawable.anim_listener_voice3);
            leftAnimation = (AnimationDrawable) ivAudioOne.getBackground();
            leftAnimation.start();
        } else if (audioIndex == 2) {
            ivAudioTwo.setBackgroundResource(R.drawable.anim_listener_voice3);
            rightAnimation = (AnimationDrawable) ivAudioTwo.getBackground();
            rightAnimation.start();
        }
    }

    private void stopAnimation() {
        // Each call stops at most one animation, checking the left one first, and restores that
        // icon's static volume drawable.
        if (leftAnimation != null && leftAnimation.isRunning()) {
            leftAnimation.stop();
            ivAudioOne.setBackgroundResource(R.drawable.ic_volume_white);
        } else if (rightAnimation != null && rightAnimation.isRunning()) {
            rightAnimation.stop();
            ivAudioTwo.setBackgroundResource(R.drawable.ic_volume_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // wasPlaying stays false until the first onStop, so the first resume starts no audio.
        if (wasPlaying) {
            MediaPlayerManager.getInstance().start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        wasPlaying = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player; initData calls init on the singleton before preparing, so a
        // new instance of this fragment sets it up again.
        MediaPlayerManager.getInstance().release();
        if (leftAnimation != null && leftAnimation.isRunning()) {
            leftAnimation.stop();
            leftAnimation = null;
        }
        if (rightAnimation != null && rightAnimation.isRunning()) {
            rightAnimation.stop();
            rightAnimation = null;
        }
    }


    /**
     * Number of getData calls so far; each call sends the current value before increasing it, so
     * the first call sends 0.
     */
    private int currentTimes;

    // Bridge exposed to the stroke page's JavaScript as "bdjy"
    private class JsBridge {
        /**
         * Adds charsData (the question text split into characters) and currentTimes to the
         * activity's shared paramsMap, so both entries stay in that map for its other readers.
         * When the map is null, the page is closed and the script receives null.
         */
        @JavascriptInterface
        public String getData() {
            //获取相应的数据
            Map map = ((BookExerciseDetailActivity) context).paramsMap;
            if (map == null) {
                showMessage(getString(R.string.error_data));
                ((BookExerciseDetailActivity) context).closePage();
                return null;
            }
            map.put("charsData", question.getQuestion().toCharArray());
            map.put("currentTimes", currentTimes);
            currentTimes++;
            String json = JsonUtils.getInstance().toJson(map);
            return json;
        }

        @JavascriptInterface
        public String getChars() {
            // Builds a new map that holds only the question's characters and leaves the shared
            // paramsMap untouched.
            Map map = new HashMap();
            char[] chars = question.getQuestion().toCharArray();
            map.put("chars", chars);
            String json = JsonUtils.getInstance().toJson(map);
            return json;
        }

        @JavascriptInterface
        public void showToast(String text) {
            showMessage(text);
        }
    }
}
