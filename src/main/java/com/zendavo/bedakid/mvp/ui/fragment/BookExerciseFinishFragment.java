/*
 * Shows the result page at the end of a book exercise. It reads the answers from the hosting
 * BookExerciseDetailActivity, counts the wrong ones and sets up the two buttons, then lists the
 * scored results in a horizontal list. Audio for each item plays through the singleton
 * MediaPlayerManager. A tap on an item's audio arrives through onAudioPlay and loads ossUrl plus
 * the item's path. onPrepared then starts playback. The player's start, pause, stop and completion
 * callbacks all go through setPlaying, which animates the item's icon and updates the adapter's
 * selection. initData must supply exerciseType and ossUrl before showResults runs.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.DaggerBookExerciseComponent;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.adapter.BookExerciseFinishAdapter;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import app.common.SoundPlayer;
import app.common.MediaPlayerManager;

import app.component.AppComponent;

/**
 *    Desc:结果页面Fragment
 */

public class BookExerciseFinishFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView, MediaPlayerManager.PlayerListener, BookExerciseFinishAdapter.OnAudioPlayListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_pure_game_gg)
    LinearLayout llPureGameGg;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;

    private BookExerciseFinishAdapter adapter;

    /**
     * Read from the "type" argument; the values 1 and 2 choose btnTwo's text and action.
     */
    private int exerciseType;
    /**
     * Base prefix joined to each item's relative audio path, both for playback and for the
     * adapter.
     */
    public String ossUrl;
    /**
     * Relative audio path now loaded in the player; a tap on the same path toggles playback
     * instead of reloading.
     */
    public String mediaUrl;
    /**
     * Adapter position of the item whose audio is loaded; findCurrentIcon and setPlaying use it.
     */
    private int position;

    /**
     * Player state saved in onStop, so onResume restarts only audio that was playing.
     */
    private boolean wasPlaying;

    /**
     * Adapter position marked as playing; -1 means none.
     */
    private int playingPosition = -1;
    private AnimationDrawable animation;

    /**
     * Clears playingPosition before telling the adapter that the item that was playing is no
     * longer selected.
     */
    private void resetPlayingItem() {
        int tempPlayingPosition = playingPosition;
        playingPosition = -1;
        adapter.updateSelection(tempPlayingPosition, false);
    }

    /**
     * Does nothing unless an animation is running; otherwise it stops it and puts back the static
     * ic_tts_05 icon on the current item.
     */
    private void stopItemAnimation() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
            if (playingPosition != -1) {
                ImageView ivAudio = findCurrentIcon();
                if (ivAudio != null) {
                    ivAudio.setBackgroundResource(R.drawable.ic_tts_05);
                }
            }
        }
    }

    /**
     * Returns null when the views are unbound, when the item at position has no laid-out view
     * holder (for example when scrolled off screen), or when adapter.audioType is not 1, 3, 41 or
     * 42.
     */
    private ImageView findCurrentIcon() {
        if (rv == null) return null;
        ImageView ivAudio = null;
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            //音频图标的控件随题目类型而不同
            switch (adapter.audioType) {
                case 1:
                    ivAudio = itemView.findViewById(R.id.iv_audio_x);
                    break;
                case 3:
                    ivAudio = itemView.findViewById(R.id.iv_audio_y);
                    break;
                case 41:
                    ivAudio = itemView.findViewById(R.id.iv_audio_z);
                    break;
                case 42:
                    ivAudio = itemView.findViewById(R.id.iv_audio_m);
                    break;
            }
        }
        return ivAudio;
    }

    private void startItemAnimation() {
        ImageView ivAudio = findCurrentIcon();
        if (ivAudio != null) {
            ivAudio.setBackgroundResource(R.drawable.audio_anim);
            // The background just set is audio_anim, and it is cast to an AnimationDrawable so it
            // can be started.
            animation = (AnimationDrawable) ivAudio.getBackground();
            animation.start();
        }
    }

    /**
     * Every player callback ends up here. true records position as playing and animates its icon;
     * false stops the animation. Either way the adapter's selection for position is updated.
     */
    private void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playingPosition = position;
            startItemAnimation();
        } else {
            stopItemAnimation();
        }
        adapter.updateSelection(position, isPlaying);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_finish, container, false);
    }

    /**
     * Same path as the one loaded: playback is toggled. New path: stop the player and clear the
     * old item's selection and animation, then remember the new item and prepare it
     * asynchronously. Playback begins later in onPrepared.
     */
    @Override
    public void onAudioPlay(int pos, String audioUrl) {
        SoundPlayer.getInstance().playTouchSound();
        if (mediaUrl != null && mediaUrl.equals(audioUrl)) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            resetPlayingItem();
            stopItemAnimation();
            position = pos;
            mediaUrl = audioUrl;
            MediaPlayerManager.getInstance().prepareAsync( ossUrl + audioUrl);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent
                .builder()
                .appComponent(appComponent)
                .bookExerciseModule(this)
                .build().injectBookExerciseFinishFragment(this);
    }

    public void showResults() {
        // Assumes the host is BookExerciseDetailActivity, which owns the result list and the
        // retry, next-module and reload actions.
        final BookExerciseDetailActivity activity = (BookExerciseDetailActivity) context;
        List<BookExerciseQuestionBean.Result> resultList = activity.resultList;
        List<BookExerciseQuestionBean.Result> validResultList = new ArrayList<>();
        int wrongTotal = 0;
        // Types 7, 8 and 9 are skipped entirely. Every other result is judged wrong or right by
        // its type's rule and added to the list.
        for (BookExerciseQuestionBean.Result result : resultList) {
            switch (result.getQuestion().getType()) {
                //这三类题目不计入结果列表
                case 7:
                case 8:
                case 9:
                    continue;
                case 5:
                    // A score below 2 counts as wrong; for example 1 is wrong and 2 is not.
                    if (result.getScore() < 2) {
                        wrongTotal++;
                    }
                    break;
                case 6:
                    List<BookExerciseQuestionBean.Result.OptionAnswer> optionAnswers = result.getOptionAnswers();
                    if (optionAnswers != null && !optionAnswers.isEmpty()) {
                        //取第一项得分
                        BookExerciseQuestionBean.Result.OptionAnswer lowerLevel = optionAnswers.get(0);
                        int minLevel = lowerLevel.getScore();
                        //有第二项时取两项的平均分
                        if (optionAnswers.size() > 1) {
                            BookExerciseQuestionBean.Result.OptionAnswer higherLevel = optionAnswers.get(1);
                            // Integer division truncates: scores 1 and 2 give 1, which counts as
                            // wrong, while 2 and 3 give 2, which does not.
                            minLevel = (minLevel + higherLevel.getScore()) / 2;
                        }
                        if (minLevel < 2) {
                            wrongTotal++;
                        }
                    }
                    break;
                default:
                    // Other types count as wrong only when correct is 0.
                    if (result.getCorrect() == 0) {
                        wrongTotal++;
                    }
                    break;
            }
            validResultList.add(result);
        }

        //设置按钮一可见性
        if (wrongTotal == 0) {
            // With no wrong answers the retry button is hidden and the margins below are left
            // unchanged.
            btnOne.setVisibility(View.GONE);
        } else {
            btnOne.setVisibility(View.VISIBLE);
            btnOne.setOnClickListener(view -> {
                activity.retryWrongQuestions();
            });

            //设置按钮一边距
            int language = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170,
                    getResources().getDisplayMetrics());
            ConstraintLayout.LayoutParams parentParams = (ConstraintLayout.LayoutParams) btnOne.getLayoutParams();
            parentParams.setMargins(parentParams.leftMargin, parentParams.topMargin, language, parentParams.bottomMargin);
            btnOne.setLayoutParams(parentParams);

            //设置按钮二边距
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) btnTwo.getLayoutParams();
            layoutParams.setMargins(language, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            btnTwo.setLayoutParams(layoutParams);
        }

        //设置按钮二文字与点击动作
        if (exerciseType == 1) {
            btnTwo.setText(getString(R.string.book_exercise_no_two_text));
            btnTwo.setOnClickListener(view -> {
                activity.goToNextModule();
            });
        } else if (exerciseType == 2) {
            btnTwo.setText(getString(R.string.book_exercise_no_four_text));
            btnTwo.setOnClickListener(view -> {
                activity.reloadExercise();
            });
        }

        // An empty list shows llPureGameGg. The player listener and the adapter are set up only
        // when there are items to list.
        if (validResultList.isEmpty()) {
            llPureGameGg.setVisibility(View.VISIBLE);
        } else {
            llPureGameGg.setVisibility(View.GONE);
            MediaPlayerManager.getInstance().init();
            MediaPlayerManager.getInstance().setListener(this);
            adapter = new BookExerciseFinishAdapter(validResultList);
            adapter.setBasePath(ossUrl);
            adapter.setListener(this);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item gets a 48dp left inset and every item a 16dp right gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = ArmsUtils.dip2px(context, 48);
                    }
                    outRect.right = ArmsUtils.dip2px(context, 16);
                }
            });
            rv.setAdapter(adapter);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments are read before showResults, which uses exerciseType and ossUrl.
        Bundle arguments = getArguments();
        exerciseType = arguments.getInt("type");
        ossUrl = arguments.getString("aliOssUrl");
        showResults();
    }

    @Override
    public void onCompletion() {
        setPlaying(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player and stops any icon animation still running.
        MediaPlayerManager.getInstance().release();
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
        }
    }

    @Override
    public void onMediaPause() {
        setPlaying(false);
    }

    @Override
    public void onMediaStart() {
        setPlaying(true);
    }

    @Override
    public void onMediaStop() {
        setPlaying(false);
    }

    @Override
    public void onPrepared() {
        // Playback starts only once the asynchronous preparation from onAudioPlay has finished.
        MediaPlayerManager.getInstance().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio playing when the fragment stops is paused, and onResume resumes it.
        wasPlaying = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().pause();
        }
    }
}
