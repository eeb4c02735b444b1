/*
 * Shows the result of one test paper: initData reads the intent extras, wires an empty topic list
 * to the report RecyclerView and asks the presenter to load the detail, and loadPaper passes the
 * result to bindTestDetail on the UI thread. bindTestDetail fills the header from the first paper,
 * appends the parsed answers, fills the report rows and a horizontal strip of topic numbers, then
 * calls updateReportView. The isCommit and newTestId fields pick between a committed layout, which
 * can count down 7 seconds to the next test, and a browsable report layout, and the bottom button
 * can flip between them. Topic audio goes through the shared MediaPlayerManager, whose prepare and
 * completion callbacks start and stop an animation on the icon that was last tapped.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.account.AccountManager;
import app.base.BaseActivity;
import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.LoadingOverlay;
import app.common.MediaPlayerManager;
import app.common.ReadingLevelUtil;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.ComponentBuilder;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TopicBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.presenter.TestPresenter;
import com.zendavo.bedakid.mvp.ui.adapter.TestReportNumAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.TopicReportAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.TopicSelectAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ToastUtils;

import com.zendavo.bedakid.mvp.contract.TestDetailView;

import java.util.ArrayList;
import java.util.List;

import com.jess.arms.utils.ArmsUtils;

/**
 * Implements TestDetailView so the presenter can deliver data through loadPaper,
 * TopicSelectAdapter.OnOptionListener so report rows can ask for audio through onAudio, and
 * MediaPlayerManager.PlayerListener to receive the playback callbacks.
 */
public class TestResultActivity extends BaseActivity<TestPresenter> implements TestDetailView, TopicSelectAdapter.OnOptionListener, MediaPlayerManager.PlayerListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.riv_user_icon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.tv_test_score)
    TextView tvTestScore;
    @BindView(R.id.iv_cong)
    ImageView ivCong;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_test_again)
    TextView tvTestAgain;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_view_report)
    TextView tvViewReport;
    @BindView(R.id.rv_test_result)
    RecyclerView rvTestResult;
    @BindView(R.id.group_level_report)
    Group groupLevelReport;
    @BindView(R.id.group_other_report)
    Group groupOtherReport;
    @BindView(R.id.group_next)
    Group groupNext;
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_topicNum)
    RecyclerView rvTopicNum;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_scroll_check)
    TextView tvScrollCheck;

    /**
     * Created only in updateReportView when committed with a next test. It is cancelled and nulled
     * in onDestroy or when the button jumps ahead, so null means no countdown is pending.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read from the extra "test_new_id" with a default of -1. Any value above zero makes the page
     * offer that test and open it automatically.
     */
    private int newTestId;
    /**
     * Read from "test_is_commit". It is flipped by the bottom button when there is no next test,
     * so one page switches between the two layouts.
     */
    private boolean isCommit;
    /**
     * The first entry of the detail's papers. updateReportView reads its type, so it must be set
     * before that method runs.
     */
    private TestDetailBean.PapersBean currentPaper;

    /**
     * The same list instance is given to TopicReportAdapter in initData, so appending to it in
     * bindTestDetail is enough for the adapter to see the topics.
     */
    private List<TopicBean> topics;
    private TopicReportAdapter topicReportAdapter;
    private TestReportNumAdapter testNumAdapter;

    private AnimationDrawable animationDrawable;
    /**
     * The icon tapped last. onAudio sets it before playback starts so that onPrepared knows which
     * image to animate and stopAudioAnimation knows which one to reset.
     */
    private ImageView playingImage;


    /**
     * Builds the number strip from the same items as the report list, so a chip's position matches
     * a report row's index one to one.
     */
    private void setupTopicNumList(List<TestDetailBean.ItemsBean> items) {
        testNumAdapter = new TestReportNumAdapter(items);
        rvTopicNum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopicNum.setAdapter(testNumAdapter);

        testNumAdapter.setItemClickListener(this::onTopicNumClick);

        rvTopicNum.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first chip also gets 24dp on its left. For three chips the spacing is
                // therefore 24, chip, 24, chip, 24, chip, 24.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = ArmsUtils.dip2px(getApplicationContext(), 24f);
                }
                outRect.right = ArmsUtils.dip2px(getApplicationContext(), 24f);
            }
        });
    }

    /**
     * verticalOffset runs from 0 down to minus the total scroll range. With a range of 300px, the
     * button appears at an offset of -300 and is hidden again at -299.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 当appBarLayout完全滑开才出现
        ivTop.setVisibility(appBarLayout.getTotalScrollRange() <= -verticalOffset ? View.VISIBLE : View.GONE);
    }

    /**
     * 题号点击
     */
    private void onTopicNumClick(View v, int adapterPosition, Object bean, int position) {
        // 播放触摸音效
        SoundPlayer.getInstance().playTouchSound();
        // The strip position is used directly as the report row index, which relies on both lists
        // being built from the same items.
        testNumAdapter.setSelectedPosition(position);
        // The app bar is collapsed before scrolling, so that the row placed at the top of the list
        // by scrollToPositionWithOffset(position, 0) is not pushed down by an expanded header.
        hideAppBar();
        ((LinearLayoutManager)rvTestResult.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        testNumAdapter.notifyDataSetChanged();
    }

    /**
     * The header is filled only when papers is non-empty. The answer JSON and the items are
     * handled either way, and the method always ends by applying the layout and hiding the loading
     * overlay.
     */
    private void bindTestDetail(TestDetailBean data, String answer) {
        List<TestDetailBean.PapersBean> papers = data.getPapers();
        if (papers != null && !papers.isEmpty()) {
            currentPaper = papers.get(0);
            TestDetailBean.PapersBean.PaperBean paperBean = currentPaper.getPaper();

            tvTestTitle.setText(paperBean.getName());

            // The avatar comes from the account header, with student_head as the fallback image.
            // The name in the score line comes from the first student in the account info.
            ImageLoaderHelper.getInstance().loadErrorImage(this, AccountManager.getInstance().getUserHeader(), R.drawable.student_head, rivUserIcon);
            UserInfoBean.StudentsBean student = AccountManager.getInstance().getUserInfo().getStudents().get(0);
            // Type 1 papers show a numeric score, the total, a user line and a book
            // recommendation. Any other type shows a grade derived from the level, plus the paper
            // name and end time in the other group.
            if (1 == paperBean.getType()) {
                tvTestScore.setText(getString(R.string.test_score_format, currentPaper.getStu_score()));
                tvTotalScore.setText(getString(R.string.test_score_format2, paperBean.getScore()));
                tvUserScore.setText(getString(R.string.test_user_score_format, student.getEn_name(), currentPaper.getStu_score()));

                // The lookup is chosen by paper id: 59 uses the intermediate book name, while 58
                // and every other id use the starter book name. Both lookups are keyed by the
                // student's score.
                if (currentPaper.getPaper_id() == 58) {
                    tvRecommend.setText(getString(R.string.test_recommend_format, ReadingLevelUtil.getStarterBookName(currentPaper.getStu_score())));
                } else if (currentPaper.getPaper_id() == 59) {
                    tvRecommend.setText(getString(R.string.test_recommend_format, ReadingLevelUtil.getIntermediateBookName(currentPaper.getStu_score())));
                } else {
                    tvRecommend.setText(getString(R.string.test_recommend_format, ReadingLevelUtil.getStarterBookName(currentPaper.getStu_score())));
                }

                tvTestTime.setText(currentPaper.getEnd_time());
            } else {
                tvTestScore.setText(ReadingLevelUtil.getScoreGrade(currentPaper.getLevel()));
                tvPaperName.setText(paperBean.getName());
                tvEndTime.setText(currentPaper.getEnd_time());
            }
        }

        // The answers are appended, not replacing anything, so a second bind would add the topics
        // twice.
        List<TopicBean> list = JsonUtils.getInstance().fromJsonList(answer, TopicBean.class);
        topics.addAll(list);

        List<TestDetailBean.ItemsBean> items = data.getItems();
        if (items != null && !items.isEmpty()) {
            // Rows show answers only when the first paper's id is 58. This flag is set before
            // setItems, so the very first bind already uses it.
            topicReportAdapter.setShowAnswers(data.getPapers().get(0).getPaper_id() == 58);
            topicReportAdapter.setItems(items);
            topicReportAdapter.notifyDataSetChanged();

            setupTopicNumList(items);
        } else {
            // Without items the strip is hidden and testNumAdapter is never created, which is why
            // scrollToTop checks it for null.
            rvTopicNum.setVisibility(View.GONE);
        }

        updateReportView();

        hideLoading();
    }

    /**
     * Visibility depends only on isCommit, the paper type and newTestId, so the method can be
     * rerun after isCommit flips. In the committed state the back button is INVISIBLE, keeping its
     * space, and both report groups are hidden. Otherwise the level group or the other group is
     * shown, depending on the type.
     */
    private void updateReportView() {
        if (isCommit) {
            ivBack.setVisibility(View.INVISIBLE);
            ivCong.setVisibility(View.GONE);
            tvScrollCheck.setVisibility(View.INVISIBLE);
            tvViewReport.setVisibility(View.VISIBLE);
            groupLevelReport.setVisibility(View.GONE);
            groupOtherReport.setVisibility(View.GONE);

            if (1 == currentPaper.getPaper().getType()) {
                tvTotalScore.setVisibility(View.VISIBLE);
            } else {
                tvTotalScore.setVisibility(View.GONE);
            }

            // With a next test, the countdown starts at 7. When the timer finishes after 7
            // seconds, TestDetailActivity is opened with "test_id" set to newTestId and this page
            // finishes.
            if (newTestId > 0) {
                groupNext.setVisibility(View.VISIBLE);
                tvCountDown.setText(getString(R.string.test_count_down, 7));
                tvViewReport.setText(getString(R.string.test_go_report));

                countDownTimer = new CountDownTimer(7 * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        Intent it = new Intent(TestResultActivity.this, TestDetailActivity.class);
                        it.putExtra("test_id", newTestId);
                        ArmsUtils.startActivity(it);
                        TestResultActivity.this.killMyself();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (tvCountDown != null) {
                            // The integer division truncates: 6400 ms left shows 6. The null check
                            // skips the update once the bound view field has been cleared.
                            tvCountDown.setText(getString(R.string.test_count_down, millisUntilFinished / 1000));
                        }
                    }
                }.start();
            } else {
                // Without a next test, the button shows the finish text, and clicking it toggles
                // isCommit instead of navigating.
                groupNext.setVisibility(View.GONE);
                tvViewReport.setText(getString(R.string.test_finish));
            }
        } else {
            ivBack.setVisibility(View.VISIBLE);
            ivCong.setVisibility(View.VISIBLE);
            tvViewReport.setVisibility(View.GONE);

            if (1 == currentPaper.getPaper().getType()) {
                groupLevelReport.setVisibility(View.VISIBLE);
                tvTotalScore.setVisibility(View.VISIBLE);
                tvScrollCheck.setVisibility(View.INVISIBLE);
            } else {
                groupOtherReport.setVisibility(View.VISIBLE);
                tvTotalScore.setVisibility(View.GONE);
                tvScrollCheck.setVisibility(View.VISIBLE);
            }
        }

        // Keeps the back button drawn above overlapping siblings after the visibility changes
        // above.
        ivBack.bringToFront();
        // The app bar can be dragged only in the report layout, not in the committed one.
        setDragEnabled(!isCommit);
    }

    /**
     * 停止播放动画并恢复图标
     */
    private void stopAudioAnimation() {
        // animationDrawable and playingImage are assigned together in onPrepared, so a non-null
        // drawable means there is an icon to reset to the static play image.
        if (animationDrawable != null) {
            animationDrawable.stop();

            playingImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        }
    }

    @Override
    public void onAudio(ImageView image, int audioResId) {
        // The previous icon is stopped first, so that at most one icon animates. The new animation
        // starts in onPrepared, not here.
        stopAudioAnimation();

        playingImage = image;

        MediaPlayerManager.getInstance().playRaw(this, audioResId);
    }

    @Override
    public void loadPaper(TestDetailBean testDetailBean, String answer) {
        // bindTestDetail updates views, so it is posted to the UI thread. runOnUiThread runs it at
        // once if the caller is already on that thread.
        runOnUiThread(() -> {
            bindTestDetail(testDetailBean, answer);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer here keeps onFinish from opening the next test after this page has
        // been destroyed.
        MediaPlayerManager.getInstance().release();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onCompletion() {
        stopAudioAnimation();
    }

    @Override
    public void onPrepared() {
        if (playingImage != null) {
            // The drawable is cast to AnimationDrawable, so iv_ear_play must be an animation-list
            // resource.
            playingImage.setImageDrawable(getResources().getDrawable(R.drawable.iv_ear_play));
            animationDrawable = (AnimationDrawable) playingImage.getDrawable();
            animationDrawable.start();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_view_report, R.id.iv_top})
    public void onViewClicked(View view) {
        // 播放触摸音效
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.iv_top:
                scrollToTop();
                break;
            case R.id.tv_view_report:
                // Without a next test, the button toggles between the two layouts. With one, the
                // countdown is cancelled first so that onFinish cannot open a second copy, and
                // then the next test opens right away.
                if (newTestId <= 0) {
                    isCommit = !isCommit;
                    updateReportView();
                } else {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    Intent it = new Intent(TestResultActivity.this, TestDetailActivity.class);
                    it.putExtra("test_id", newTestId);
                    ArmsUtils.startActivity(it);

                    killMyself();
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing or negative id shows the failure toast and closes the page before any
        // listener, adapter or load is set up.
        int testId = getIntent().getIntExtra("test_id", -1);
        newTestId = getIntent().getIntExtra("test_new_id", -1);
        isCommit = getIntent().getBooleanExtra("test_is_commit", false);

        if (testId < 0) {
            showMessage(getString(R.string.paper_load_fail));
            killMyself();
            return;
        }

        // The listener is registered before any audio can be requested, so onPrepared and
        // onCompletion reach this page.
        MediaPlayerManager.getInstance().setListener(this);

        topics = new ArrayList<>();
        rvTestResult.setLayoutManager(new LinearLayoutManager(this));
        topicReportAdapter = new TopicReportAdapter(topics);
        topicReportAdapter.setListener(this);
        rvTestResult.setAdapter(topicReportAdapter);
        rvTestResult.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each report row gets 24dp left and right and 8dp below.
                outRect.set(ArmsUtils.dip2px(TestResultActivity.this, 24f), 0, ArmsUtils.dip2px(TestResultActivity.this, 24f), ArmsUtils.dip2px(TestResultActivity.this, 8f));
            }
        });

        // The cast selects the OnOffsetChangedListener type for the method reference.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        // The result comes back through loadPaper.
        presenter.loadTestDetailWithLoading(testId);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams windowAttr = window.getAttributes();
        // Immersive mode and a hidden navigation bar are set on the window attributes before the
        // layout id is returned.
        windowAttr.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(windowAttr);

        return R.layout.activity_test_result;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    /**
     * 隐藏顶部头
     */
    public void hideAppBar() {
        // Sets the offset directly to minus the bar height, so the bar is moved fully off screen
        // with no animation. Nothing happens unless the behavior is an AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
            behavior1.setTopAndBottomOffset(-appBarLayout.getHeight());
        }
    }

    public void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior2 = (AppBarLayout.Behavior) behavior;
            // Only resets when the bar is not already expanded, and hides the top button because
            // an expanded bar no longer needs it.
            if (behavior2.getTopAndBottomOffset() != 0) {
                behavior2.setTopAndBottomOffset(0);
                ivTop.setVisibility(View.GONE);
            }
        }

        rvTestResult.scrollToPosition(0);

        // testNumAdapter is null when the detail had no items.
        if (testNumAdapter != null) {
            testNumAdapter.setSelectedPosition(0);
            testNumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces the drag callback; the captured enabled value decides canDrag.
     */
    public void setDragEnabled(boolean enabled) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior barLayoutBehavior = (AppBarLayout.Behavior) behavior;
            barLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return enabled;
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Draws the loading overlay over the activity's content root in the black_ccc colour.
        LoadingOverlay.getInstance().showWithColor((ViewGroup)findViewById(android.R.id.content), R.color.black_ccc);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this view and injects it, which supplies the presenter that
        // initData calls.
        ComponentBuilder.builder().appComponent(appComponent).view(this).build().inject(this);
    }
}
