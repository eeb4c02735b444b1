/*
 * Runs one test paper as a paged quiz. The presenter delivers the items and the topic JSON through
 * showPaper, and one topic at a time is shown in a fresh TestTopicView. A chosen answer is
 * recorded on its item at once. It is sent to the presenter when the user changes page or commits.
 * currentIndex, items, topics and pendingAnswer are shared by every handler. Audio goes through
 * the MediaPlayerManager singleton, whose prepared and completion callbacks start and stop a frame
 * animation on whichever icon asked for playback.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.base.BaseActivity;
import app.common.FormatUtils;
import app.common.JsonUtils;
import app.common.MediaPlayerManager;
import app.common.SoundPlayer;
import app.common.TestTypeUtil;
import app.component.AppComponent;
import app.injection.ComponentBuilder;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendavo.bedakid.mvp.model.entity.event.TestStatusChangeEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TopicBean;
import com.zendavo.bedakid.mvp.presenter.TestPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.TopicSelectAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.widget.TestTopicView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.zendavo.bedakid.mvp.contract.TestDetailView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.ArmsUtils;

public class TestDetailActivity extends BaseActivity<TestPresenter> implements TestDetailView, TopicSelectAdapter.OnOptionListener, MediaPlayerManager.PlayerListener {

    @BindView(R.id.tvTestTitle)
    TextView tvTestTitle;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.flTest)
    FrameLayout flTest;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.ivTitleAudio)
    ImageView ivTitleAudio;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.clEnter)
    ConstraintLayout clEnter;
    @BindView(R.id.tvEnterTest)
    TextView tvEnterTest;

    // test id
    private int testId;

    /**
     * First paper of the loaded detail; its id decides whether level A audio is used.
     */
    private TestDetailBean.PapersBean paper;
    // test items with the student's answers
    private List<TestDetailBean.ItemsBean> items;
    // topic contents
    private List<TopicBean> topics;
    // current page
    private int currentIndex;
    // number of test items
    private int itemCount;
    // test topic view
    private TestTopicView topicView;
    /**
     * Icon tied to the current playback; it is set before each playRaw so onPrepared animates the
     * right one.
     */
    private ImageView audioView;
    /**
     * Animation started in onPrepared. It stays non-null after the first playback, so from then on
     * stopAudio resets an icon on every call.
     */
    private AnimationDrawable animation;
    /**
     * Answer picked on the current page but not yet sent; null or empty means there is nothing to
     * save.
     */
    private String pendingAnswer;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives -1, which the check below treats as invalid, closing the screen.
        testId = getIntent().getIntExtra("test_id", -1);
        if (testId < 0) {
            showMessage(getString(R.string.test_id_error));
            killMyself();
            return;
        }

        items = new ArrayList<>();
        topics = new ArrayList<>();

        // Both arrows start grey and disabled until showCurrentTopic sets them for the first page
        // shown.
        ivPrevious.setClickable(false);
        ivPrevious.setImageResource(R.drawable.icon_test_pre_gray);
        ivNext.setClickable(false);
        ivNext.setImageResource(R.drawable.icon_test_next_gray);

        // Registers before loading so that playback callbacks reach this screen once a topic
        // starts audio.
        MediaPlayerManager.getInstance().setListener(this);
        presenter.loadTestDetail(testId);
    }

    @Override
    public void showPaper(TestDetailBean testDetailBean, String json) {
        // The body touches views, so it is posted to the UI thread.
        runOnUiThread(() -> {
            paper = testDetailBean.getPapers().get(0);

            List<TestDetailBean.ItemsBean> itemList = testDetailBean.getItems();
            if (itemList != null && !itemList.isEmpty()) {
                items.addAll(itemList);
                itemCount = items.size();
                progressBar.setMax(itemCount);
                // Find the first unanswered item
                for (int i = 0; i < itemCount; i++) {
                    if (TextUtils.isEmpty(items.get(i).getStu_answer())) {
                        currentIndex = i;
                        break;
                    }
                }
            }

            // Topics are matched to items by position: topic i pairs with item i.
            topics.addAll(JsonUtils.getInstance().fromJsonList(json, TopicBean.class));
            if (!topics.isEmpty()) {
                prepareTopics();
                showCurrentTopic();
            }
        });
    }

    /**
     * Numbers each topic with its item's question number, which picks the level A audio in
     * showCurrentTopic.
     */
    private void prepareTopics() {
        // Stops at the shorter of the two lists, leaving any extra topics unnumbered.
        for (int i = 0; i < topics.size() && i < itemCount; i++) {
            topics.get(i).setQuestionNum(items.get(i).getPaperItem().getQuestion());
        }
    }

    /**
     * Runs when the confirm dialog is accepted. A selection not yet sent goes out with the scoring
     * request and is then cleared. Otherwise only the score is requested.
     */
    private void commitPaper() {
        if (!TextUtils.isEmpty(pendingAnswer)) {
            presenter.saveAnswerAndScore(items.get(currentIndex).getId(), pendingAnswer, testId);
            pendingAnswer = "";
        } else {
            presenter.loadTestScore(testId);
        }
    }

    @Override
    public void navigateToResult(int newTestId) {
        // Posts the status change for event bus subscribers. It then replaces this screen with the
        // result screen, passing both the original and the new test id.
        EventBus.getDefault().post(new TestStatusChangeEvent());
        Intent intent = new Intent(this, TestResultActivity.class);
        intent.putExtra("test_id", testId);
        intent.putExtra("test_new_id", newTestId);
        intent.putExtra("test_is_commit", true);
        ArmsUtils.startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the page for currentIndex: progress, counter, title, a new topic view, and the
     * state of the arrows and the commit button. Each call discards the previous topic view.
     */
    private void showCurrentTopic() {
        // clear old view
        flTest.removeAllViews();
        // update progress
        progressBar.setProgress(currentIndex + 1);
        // stop any playing audio
        stopAudio();
        // Together with stopAudio this keeps audio from the previous page from continuing or
        // staying animated.
        MediaPlayerManager.getInstance().pause();

        // Counter text: the one-based current page in light orange at size 12, then a slash and
        // the item count.
        CharSequence styledText = new SpanUtils()
                .append(FormatUtils.padTwoDigits(currentIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.light_orange))
                .setFontSize(12, true)
                .append("/")
                .append(FormatUtils.padTwoDigits(itemCount))
                .create();
        tvPageNum.setText(styledText);

        TopicBean bean = topics.get(currentIndex);
        tvTestTitle.setText(TestTypeUtil.getTestDescription(bean.getTitleType()));

        topicView = new TestTopicView(this);
        topicView.setOnSelectClickListener(this);
        // Passed as 0 for every topic.
        int topicIndex = 0;
        // Level A audio applies only when the paper id is 58 and the question number is 9 or less.
        // For example, question 9 shows the icon and plays the title audio at once, while question
        // 10 hides the icon.
        if (paper.getPaper_id() == 58 && bean.getQuestionNum() <= 9) {
            // Level A audio
            ivTitleAudio.setVisibility(View.VISIBLE);
            audioView = ivTitleAudio;
            MediaPlayerManager.getInstance().playRaw(this, TestTypeUtil.getTestTitleRes(bean.getTitleType()));
            // This replaces the listener installed by the view binding. From then on, a tap on the
            // icon replays the title audio instead of reaching onClick.
            ivTitleAudio.setOnClickListener((View v) -> playTitleAudio(bean, v));
            topicView.setLevelAAudio(
                    TestTypeUtil.getTestTitleRes(bean.getTitleType()),
                    TestTypeUtil.getStageTitleRes(bean.getQuestionNum()),
                    TestTypeUtil.getTestItemIds(bean.getQuestionNum())
            );
        } else {
            ivTitleAudio.setVisibility(View.GONE);
        }
        topicView.setTopicAndAnswer(topicIndex, bean, items.get(currentIndex));
        flTest.addView(topicView);

        // Previous is enabled on every page except the first.
        if (currentIndex > 0) {
            ivPrevious.setClickable(true);
            ivPrevious.setImageResource(R.drawable.icon_test_pre);
        } else {
            ivPrevious.setClickable(false);
            ivPrevious.setImageResource(R.drawable.icon_test_pre_gray);
        }

        // On the last page Next is disabled and the commit button is shown in its place.
        if (currentIndex == itemCount - 1) {
            ivNext.setClickable(false);
            ivNext.setImageResource(R.drawable.icon_test_next_gray);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            ivNext.setClickable(true);
            tvCommit.setVisibility(View.GONE);
            ivNext.setImageResource(R.drawable.icon_test_next);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode, where a swipe from the screen edge brings it
        // back.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        return R.layout.activity_test_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {
        ComponentBuilder.builder().appComponent(component).view(this).build().inject(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player this screen registered with in initData.
        MediaPlayerManager.getInstance().release();
    }

    /**
     * Acts only on the last page. It counts items left empty, so that, for example, 2 skipped out
     * of 10 puts the count in the dialog text. With none skipped the plain confirmation is shown.
     * Accepting runs commitPaper.
     */
    public void confirmCommit() {
        if (currentIndex == itemCount - 1) {
            int skipped = 0;
            for (int i = 0; i < itemCount; i++) {
                if (TextUtils.isEmpty(items.get(i).getStu_answer())) {
                    skipped++;
                }
            }
            BDOptionDialog dialog = BDOptionDialog.newInstanceWithTitle(getString(R.string.ensure_commit),
                    skipped > 0 ? getString(R.string.ensure_commit_confirm_count, skipped) : getString(R.string.ensure_commit_confirm));
            dialog.setListener(this::commitPaper);
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onSelect(String selectId) {
        SoundPlayer.getInstance().playTouchSound();
        // 更新选中内容
        items.get(currentIndex).setStu_answer(selectId);
        pendingAnswer = selectId;
    }

    @OnClick({R.id.ivPrevious, R.id.ivNext, R.id.ivBack, R.id.tvCommit, R.id.tvEnterTest, R.id.ivTitleAudio})
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.ivPrevious:
                // The arrows are also disabled at the ends; this guard keeps the index in range
                // regardless.
                if (currentIndex == 0) {
                    return;
                }
                // A selection made on this page is saved before moving. It is then cleared so it
                // is not sent again under another item's id.
                if (!TextUtils.isEmpty(pendingAnswer)) {
                    presenter.saveAnswer(items.get(currentIndex).getId(), pendingAnswer);
                    pendingAnswer = "";
                }
                currentIndex--;
                showCurrentTopic();
                break;

            case R.id.ivNext:
                if (currentIndex == itemCount - 1) {
                    return;
                }
                if (!TextUtils.isEmpty(pendingAnswer)) {
                    presenter.saveAnswer(items.get(currentIndex).getId(), pendingAnswer);
                    pendingAnswer = "";
                }
                // Advances after the same save step as Previous.
                currentIndex++;
                showCurrentTopic();
                break;

            case R.id.ivBack:
                killMyself();
                break;

            case R.id.tvCommit:
                confirmCommit();
                break;

            case R.id.tvEnterTest:
                // Hides the entry overlay to reveal the test page.
                clEnter.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 播放标题声音
     */
    private void playTitleAudio(TopicBean item, View v) {
        // Resets any running animation first, so only the title icon animates once playback is
        // prepared.
        stopAudio();
        audioView = ivTitleAudio;
        MediaPlayerManager.getInstance().playRaw(this, TestTypeUtil.getTestTitleRes(item.getTitleType()));
    }

    @Override
    public void onAudio(ImageView view, int resId) {
        stopAudio();
        audioView = view;
        MediaPlayerManager.getInstance().playRaw(this, resId);
    }

    @Override
    public void onCompletion() {
        stopAudio();
    }

    @Override
    public void onPrepared() {
        if (audioView != null) {
            // The title icon gets its own animation and every other icon the shared one; the
            // drawable is read back so it can be started.
            audioView.setImageDrawable(getResources().getDrawable(audioView == ivTitleAudio ? R.drawable.anim_test_title_audio : R.drawable.anim_test_audio));
            animation = (AnimationDrawable) audioView.getDrawable();
            animation.start();
        }
    }

    private void stopAudio() {
        // Nothing needs resetting before the first prepared playback. After that, the icon that
        // last played goes back to its still image.
        if (animation != null) {
            animation.stop();
            audioView.setImageDrawable(getResources().getDrawable(audioView == ivTitleAudio ? R.drawable.icon_test_play_title : R.drawable.icon_test_play));
        }
    }

}
