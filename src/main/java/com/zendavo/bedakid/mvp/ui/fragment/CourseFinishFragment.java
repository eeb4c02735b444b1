/*
 * Shows the completion screen of a course step: cover, title, a message and a score chosen by page
 * type, plus buttons to repeat or go on. The book is read from the hosting CourseStudyActivity, so
 * the fragment only works inside that activity, and the page type and score come from the
 * arguments set by newInstance. While the next button is visible, a countdown labels it with the
 * seconds left and, when it ends, calls the activity's openPage just as a tap on next does.
 * onDestroy cancels the timer so it cannot fire afterwards.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;

import app.base.BaseFragment;

import app.common.SoundPlayer;
import app.common.ImageLoaderHelper;

import app.component.AppComponent;

import com.jess.arms.utils.DataHelper;

public class CourseFinishFragment extends BaseFragment {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvScoreText)
    TextView tvScoreText;
    @BindView(R.id.tvAgain)
    TextView tvAgain;
    /**
     * Picks the texts in initData (0 to 3) and is passed back to the activity on next, again and
     * timer end.
     */
    private int pageType;
    /**
     * Label prefix that onTick uses; stays null for page type 3, where tvNext is hidden and no
     * timer starts.
     */
    private String nextButtonText;
    /**
     * Created only when tvNext is visible, and held so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both values go into the arguments so initData can read them after the fragment is recreated.
     */
    public static CourseFinishFragment newInstance(int pageType, int score) {
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        args.putInt("score", score);
        CourseFinishFragment fragment = new CourseFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_finish, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loads the finish sound and plays it once it is ready.
        SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context, R.raw.finish));
        // The cast throws ClassCastException if the host is not a CourseStudyActivity.
        StudyBookBean studyBook = ((CourseStudyActivity) context).getStudyBook();
        ImageLoaderHelper.getInstance().loadErrorImage(context, "https://www.courses.example/static/img/" + studyBook.getBookPoster(), R.drawable.icon, ivCover);
        tvTitle.setText(studyBook.getBookName());
        pageType = getArguments().getInt("page_type");
        int score = getArguments().getInt("score");
        int delayTime = 3000;
        switch (pageType) {
            case 0:
                tvFinish.setText(R.string.you_finish_video);
                // A stored 1 under this key hides the score: tvScore becomes INVISIBLE and keeps
                // its space, while tvScoreText becomes GONE and takes none.
                if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                    tvScore.setVisibility(View.INVISIBLE);
                    tvScoreText.setVisibility(View.GONE);
                } else {
                    tvScore.setText(String.valueOf(score));
                }
                tvAgain.setText(R.string.study_again);
                nextButtonText = getString(R.string.go_next);
                break;
            case 2:
                tvFinish.setText(R.string.you_finish_letter);
                if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                    tvScore.setVisibility(View.INVISIBLE);
                    tvScoreText.setVisibility(View.GONE);
                } else {
                    tvScoreText.setText(getString(R.string.score));
                    tvScore.setText(String.valueOf(score));
                }
                tvAgain.setText(R.string.go_on);
                nextButtonText = getString(R.string.next);
                // Replaces the value set on the line above: a non-zero source type gives the read
                // label and zero gives next.
                nextButtonText = getString(studyBook.getSourceType() != 0 ? R.string.read : R.string.next);
                break;
            case 1:
                tvFinish.setText(R.string.you_finish_word);
                // Word pages never show a score, whatever score was passed in.
                tvScore.setVisibility(View.INVISIBLE);
                tvScoreText.setVisibility(View.GONE);
                tvAgain.setText(R.string.write_again);
                nextButtonText = getString(R.string.write);
                break;
            case 3:
                // last page: no next step, so the countdown only runs while tvNext is shown
                delayTime = 5000;
                tvFinish.setText(R.string.you_finish_book);
                tvScoreText.setText(R.string.score);
                tvScore.setText(String.valueOf(score));
                tvAgain.setText(R.string.again);
                tvNext.setVisibility(View.GONE);
                break;
        }
        // Of the page types handled above, only type 3 hides tvNext, so the other types run the
        // timer with the 3000 ms default.
        if (tvNext.getVisibility() == View.VISIBLE) {
            countDownTimer = new CountDownTimer(delayTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1000 before the integer division makes the label count down to 1 s
                    // instead of 0 s: 2999 ms left shows 3 s and 999 ms left shows 1 s.
                    tvNext.setText(nextButtonText + " " + (millisUntilFinished + 1000) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    ((CourseStudyActivity) context).openPage(pageType);
                }
            }.start();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvAgain, R.id.tvNext})
    public void onClick(View view) {
        SoundPlayer.getInstance().playTouchSound();
        // The touch sound plays for every bound view before the id is checked.
        switch (view.getId()) {
            case R.id.ivBack:
                ((CourseStudyActivity) context).onBackPressed();
                break;
            case R.id.tvAgain:
                ((CourseStudyActivity) context).showFragment(pageType, 0);
                break;
            case R.id.tvNext:
                ((CourseStudyActivity) context).openPage(pageType);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from calling openPage after the fragment is destroyed; the
        // timer is null when tvNext was hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
