/*
 * Shows the result screen after a book stage and moves the learner on to the next stage.
 * newInstance packs a stage number, score, book level and next book id into the arguments.
 * initData reads them back and picks labels, score visibility, next-button text and a countdown
 * length. When the next button is visible, a countdown labels it every second and then calls the
 * host activity's routeByResult. The again, next and back taps also go to the host, which must be
 * a BookLearnActivity, because every call to it is made through that cast.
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
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;

import app.base.BaseFragment;

import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.SoundPlayer;

import app.component.AppComponent;

import com.jess.arms.utils.DataHelper;

public class BookFinishFragment extends BaseFragment {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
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
     * Stored as a field, unlike the other arguments, because the timer's onFinish and the click
     * handler both need it after initData has returned.
     */
    private int pageType;
    private String nextHint;
    /**
     * Non-null only while a countdown may still fire. The next tap and onDestroy cancel it and set
     * it to null so routeByResult is not called a second time.
     */
    private CountDownTimer countDownTimer;

    /**
     * The keys written here must match the ones initData reads. The fragment also expects to be
     * built this way, since initData calls getArguments without a null check.
     */
    public static BookFinishFragment newInstance(int pageType,
                                                 int pbScore,
                                                 int bookLevel,
                                                 int nextBookId) {
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        args.putInt("pb_score", pbScore);
        args.putInt("key_book_level", bookLevel);
        args.putInt("key_next_book_id", nextBookId);
        BookFinishFragment fragment = new BookFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_finish, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context, R.raw.book_finish));

        // The cover, title and level come from the host activity rather than from the arguments,
        // so the activity must already hold its result bean when this runs.
        BookDetailBean.ResultBean bean = ((BookLearnActivity) context).getResultBean();
        ImageLoaderHelper.getInstance().loadImage(context, bean.getCover().getUrl(), ivCover);
        tvTitle.setText(bean.getTitle());
        tvLevel.setText(String.format(getString(R.string.level_s), FormatUtils.padTwoDigits(bean.getLevel_id())));

        // Cases 0, 1 and 2 and the default branch replace this with 3000 ms. Only cases 3 and 4
        // keep 5000 ms.
        int time = 5000;
        pageType = getArguments().getInt("page_type");
        int pbScore = getArguments().getInt("pb_score");
        int bookLevel = getArguments().getInt("key_book_level");
        int nextBookId = getArguments().getInt("key_next_book_id");
        switch (pageType) {
            case 0:
                tvFinish.setText(R.string.finish_learn);
                // When the stored "record_score_" value is 1, the score is hidden: INVISIBLE keeps
                // its space, while GONE removes the label entirely. Any other value shows pbScore.
                if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                    tvScore.setVisibility(View.INVISIBLE);
                    tvScoreText.setVisibility(View.GONE);
                } else {
                    tvScore.setText(String.valueOf(pbScore));
                }
                tvAgain.setText(R.string.learn_again);
                nextHint = getString(R.string.to_practise);
                time = 3 * 1000;
                break;
            case 1:
                tvFinish.setText(R.string.finish_practise);
                // Unlike cases 0 and 3, this stage always shows the score and its label and does
                // not check the stored preference.
                tvScoreText.setVisibility(View.VISIBLE);
                tvScoreText.setText(R.string.current_score);
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText(String.valueOf(pbScore));
                tvAgain.setText(R.string.practise_again);
                nextHint = getString(R.string.to_read_book);
                time = 3 * 1000;
                break;
            case 2:
                tvFinish.setText(R.string.finish_read);
                tvScore.setVisibility(View.INVISIBLE);
                tvScoreText.setVisibility(View.GONE);
                tvAgain.setText(R.string.read_again);
                nextHint = getString(R.string.to_record_book);
                time = 3 * 1000;
                break;
            case 3:
                tvFinish.setText(R.string.finish_record);
                if (DataHelper.getIntergerSF(getContext(), "record_score_") == 1) {
                    tvScore.setVisibility(View.INVISIBLE);
                    tvScoreText.setVisibility(View.GONE);
                } else {
                    tvScore.setText(String.valueOf(pbScore));

                }
                tvAgain.setText(R.string.record_again);
                // A nonzero book level points the next button at the test stage and leaves its
                // visibility as it is. Level 0 points it at the next book, and the button shows
                // only when a next book id exists.
                if (bookLevel != 0) {
                    nextHint = getString(R.string.to_test);
                } else {
                    tvNext.setVisibility(nextBookId > 0 ? View.VISIBLE : View.GONE);
                    nextHint = getString(R.string.next_book);
                }

                break;
            case 4:
                tvFinish.setText(R.string.finish_test);
                tvScoreText.setText(R.string.current_score);
                tvScore.setText(String.valueOf(pbScore));
                tvAgain.setText(R.string.test_again);
                // When nextBookId is 0 or negative, the button is GONE, so the check below starts
                // no timer and the learner stays on this screen.
                tvNext.setVisibility(nextBookId > 0 ? View.VISIBLE : View.GONE);
                nextHint = getString(R.string.next_book);
                break;
            default:
                time = 3 * 1000;
                break;
        }
        // The timer is tied to the button's visibility. Whatever visibility the layout or the
        // switch left decides whether the screen moves on by itself.
        if (tvNext.getVisibility() == View.VISIBLE) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    // onTick receives the time left in milliseconds, and adding 1000 before
                    // dividing rounds it up. For a 3000 ms timer the first tick comes at about
                    // 2998, giving (2998+1000)/1000 = 3 and "hint 3s", then 2s and 1s. There is no
                    // 0s tick before onFinish.
                    tvNext.setText(nextHint + " " + (l+1000)/1000 + "s");
                }

                @Override
                public void onFinish() {
                    ((BookLearnActivity) context).routeByResult(pageType);
                }
            }.start();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvAgain, R.id.tvNext})
    public void onClick(View v) {
        SoundPlayer.getInstance().playTouchSound();
        switch (v.getId()) {
            case R.id.ivBack:
                ((BookLearnActivity) context).onBackPressed();
                break;
            case R.id.tvAgain:
                ((BookLearnActivity) context).showPage(pageType, -1);
                if (pageType == 1 || pageType == 4) {
                    ((BookLearnActivity) context).setCompleted(true);
                }
                break;
            case R.id.tvNext:
                // Cancelling first stops the pending onFinish from calling routeByResult again
                // after this manual call.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                ((BookLearnActivity) context).routeByResult(pageType);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from reaching the host through context after the fragment
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
