/*
 * Runs one speaking exercise page with a left line and a right line. It plays the two reference
 * clips in turn, unlocks recording once two playbacks have completed, records and scores the child
 * reading each side, and uploads both recordings. Playback goes through the shared
 * MediaPlayerManager, whose callbacks (onPrepared, onMediaStart, onCompletion and the pause and
 * stop hooks) drive the wave animations. Recording goes through the SpeechEvaluator singleton,
 * whose onRecordStart, onTick2 and onScore2 drive the frame animation, progress ring and stars.
 * Committing uploads the left file first and the right one only after the left succeeds; after
 * both, the host moves to the next question or loads the finish page.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.widget.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.stkouyu.SkEgnManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.BaseFragment;
import app.common.ClickThrottle;
import app.common.FileUtils;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;
import app.component.AppComponent;
import app.injection.DaggerBookExerciseComponent;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BookExerciseTalkFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView, MediaPlayerManager.PlayerListener, SpeechEvaluator.EvalCallback {
    @BindView(R.id.iv_bg)
    RoundedImageView ivBg;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_left_girl)
    ImageView ivLeftGirl;
    /**
     * Each side has three stars, lit for a star level above 0, above 1 and above 2. A stored level
     * of 2 shows two lit stars and one dark one.
     */
    @BindView(R.id.iv_left_star_one)
    ImageView ivLeftStarOne;
    @BindView(R.id.iv_left_star_two)
    ImageView ivLeftStarTwo;
    @BindView(R.id.iv_left_star_three)
    ImageView ivLeftStarThree;
    @BindView(R.id.iv_left_audio)
    ImageView ivLeftAudio;
    @BindView(R.id.iv_left_record)
    ImageView ivLeftRecord;
    /**
     * Progress ring for the left recording. onTick2 writes into it while recordSide is 1, and
     * onCompletion reveals it once recording unlocks.
     */
    @BindView(R.id.pb_left_record)
    CircleProgressBar pbLeftRecord;
    @BindView(R.id.iv_left_stu_audio)
    ImageView ivLeftStuAudio;
    @BindView(R.id.iv_commit)
    ImageView ivCommit;
    @BindView(R.id.iv_right_star_one)
    ImageView ivRightStarOne;
    @BindView(R.id.iv_right_star_two)
    ImageView ivRightStarTwo;
    @BindView(R.id.iv_right_star_three)
    ImageView ivRightStarThree;
    @BindView(R.id.iv_right_boy)
    ImageView ivRightBoy;
    @BindView(R.id.iv_right_audio)
    ImageView ivRightAudio;
    @BindView(R.id.iv_right_record)
    ImageView ivRightRecord;
    @BindView(R.id.pb_right_record)
    CircleProgressBar pbRightRecord;
    @BindView(R.id.iv_right_stu_audio)
    ImageView ivRightStuAudio;
    /**
     * Holds the delayed automatic stop posted when a recording starts. onScore2, onPause and
     * onDestroy remove all its callbacks, so a stale stop is dropped once any of them runs.
     */
    private Handler handler = new Handler();
    /**
     * The question entry read from the host activity's questionList at this page's index.
     */
    BookExerciseQuestionBean.Result result;
    private BookExerciseQuestionBean.Result.Question question;
    private List<BookExerciseQuestionBean.Result.Question.Option> options;
    /**
     * options[0] is the left line and options[1] the right line, so initData requires at least two
     * options.
     */
    private BookExerciseQuestionBean.Result.Question.Option leftOption, rightOption;
    private List<BookExerciseQuestionBean.Result.OptionAnswer> optionAnswers;
    /**
     * Taken from optionAnswers[0] and [1] only when that list is non-empty. onScore2 writes the
     * new recording and star level into them, and the commit uploads them.
     */
    private BookExerciseQuestionBean.Result.OptionAnswer leftOptionAnswer, rightOptionAnswer;
    /**
     * Chooses the background border colour in setBorderColorByLevel.
     */
    private int module;
    /**
     * index is this page's position among total pages. index == total - 1 marks the last question,
     * after which the finish data is requested.
     */
    private int questionId, index,total;
    private String ossUrl;
    /**
     * Starts at 1 because initData begins preparing the left clip, so a first tap on the left
     * audio button toggles that playback instead of restarting it.
     */
    private int audioSide = 1; // 音频播放边 1=左 2=右
    private int recordSide = 0; // 录音边 0=默认 1=左 2=右
    private int stuAudioSide = 0; // 孩子录音播放边
    /**
     * Snapshot taken in onPause, so onResume restarts only playback that the pause interrupted.
     */
    private boolean wasPlaying;
    /**
     * Counts every completion the player reports, whichever clip played. A count of 1 queues the
     * right clip automatically, and a count of 2 or more unlocks recording.
     */
    private int playCount; // 播放完成次数
    /**
     * Clip lengths in milliseconds. Each serves as the recording limit, as the delay before the
     * automatic stop, and as the span of the recording animation for its side.
     */
    private int leftDuration, rightDuration; // 时长
    /**
     * Local files of this session's recordings, set in onScore2. The commit button is made visible
     * once both are non-empty.
     */
    private String leftRecordPath, rightRecordPath;
    /**
     * 0 while the left upload is pending and 1 once it has succeeded and the right upload is sent.
     * It is reset to 0 on any failure.
     */
    private int uploadCount; // 已上传个数
    private boolean answerReceived; // set by onAnswerResult, so hideLoading can tell a request that failed
    /**
     * 0 means initial or granted, 1 means refused once, and 2 means refused with never ask again.
     * showPermissionDialog and handlePermissionResult choose their text and action by this value.
     */
    private int permissionState = 0; // 权限状态
    /**
     * One animation per button, created on first use. stopAnimations checks each for null, because
     * a side that never played or recorded has none.
     */
    private AnimationDrawable leftAudioAnim, rightAudioAnim, leftRecordAnim, rightRecordAnim,
            leftStuAudioAnim, rightStuAudioAnim;

    /**
     * Builds the Dagger component with this fragment passed to the module, then injects this
     * fragment's fields.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent
                .builder()
                .appComponent(appComponent)
                .bookExerciseModule(this)
                .build()
                .injectBookExerciseTalkFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_talk, container, false);
    }

    /**
     * Loads this page's question from the host activity, fills both sides' text and pictures,
     * starts the left clip and shows any earlier answers. Arguments must hold module, id, index,
     * aliOssUrl and total, and the host must be a BookExerciseDetailActivity. If either option
     * lacks audio, the page is closed before any player setup.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        module = bundle.getInt("module");
        questionId = bundle.getInt("id");
        index = bundle.getInt("index");
        ossUrl = bundle.getString("aliOssUrl");
        total = bundle.getInt("total");
        result = ((BookExerciseDetailActivity)context).questionList.get(index);
        question = result.getQuestion();
        options = question.getOptions();
        leftOption = options.get(0);
        rightOption = options.get(1);
        optionAnswers = result.getOptionAnswers();
        if (leftOption.getAudio() == null || rightOption.getAudio() == null) {
            showMessage(getString(R.string.resource_missing));
            ((BookExerciseDetailActivity)context).closePage();
            return;
        }
        // 文本
        if (!StringUtils.isEmpty(leftOption.getText())) {
            tvLeftText.setVisibility(View.VISIBLE);
            // The scrolling movement method lets long option text scroll inside the view.
            tvLeftText.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvLeftText.setText(leftOption.getText());
        } else {
            tvLeftText.setVisibility(View.GONE);
        }
        // 文本
        if (!StringUtils.isEmpty(rightOption.getText())) {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvRightText.setText(rightOption.getText());
        } else {
            tvRightText.setVisibility(View.GONE);
        }
        // 图
        if (leftOption.getPic() != null) {
            // Picture paths are relative, so each is joined to ossUrl and passed with a
            // side-specific fallback drawable.
            ImageLoaderHelper.getInstance().loadErrorImage(context, ossUrl + leftOption.getPic().getPath(), R.mipmap.bg_left_media, ivLeftGirl);
        }
        // 图
        if (rightOption.getPic() != null) {
            ImageLoaderHelper.getInstance().loadErrorImage(context, ossUrl + rightOption.getPic().getPath(), R.mipmap.bg_right_media, ivRightBoy);
        }
        // 初始化
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        SpeechEvaluator.getInstance(context).setCallback(this);
        MediaPlayerManager.getInstance().prepareAsync(ossUrl + leftOption.getAudio().getPath());
        // Durations are read once from the remote URLs and reused for every recording on that
        // side.
        leftDuration = FileUtils.getMediaDuration(ossUrl + leftOption.getAudio().getPath());
        rightDuration = FileUtils.getMediaDuration(ossUrl + rightOption.getAudio().getPath());
        // 背景
        setBorderColorByLevel(ivBg);
        // The question picture is joined to ossUrl like the option pictures, so question.getPic()
        // must be non-null here.
        ImageLoaderHelper.getInstance().loadErrorImage(context, ossUrl + question.getPic().getPath(), R.mipmap.bg_image_default, ivBg);
        // 答案
        if (optionAnswers != null && !optionAnswers.isEmpty()) {
            leftOptionAnswer = optionAnswers.get(0);
            if (leftOptionAnswer.getAudio() != null) {
                ivLeftStuAudio.setVisibility(View.VISIBLE);
                // 星是否被高亮显示取决于分数
                ivLeftStarOne.setVisibility(View.VISIBLE);
                ivLeftStarTwo.setVisibility(View.VISIBLE);
                ivLeftStarThree.setVisibility(View.VISIBLE);
                ivLeftStarOne.setBackgroundResource(leftOptionAnswer.getScore() > 0 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
                ivLeftStarTwo.setBackgroundResource(leftOptionAnswer.getScore() > 1 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
                ivLeftStarThree.setBackgroundResource(leftOptionAnswer.getScore() > 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            } else {
                ivLeftStuAudio.setVisibility(View.GONE);
                ivLeftStarOne.setVisibility(View.GONE);
                ivLeftStarTwo.setVisibility(View.GONE);
                ivLeftStarThree.setVisibility(View.GONE);
            }
            // When the list is non-empty it must also hold a second entry, used for the right
            // side.
            rightOptionAnswer = optionAnswers.get(1);
            if (rightOptionAnswer.getAudio() != null) {
                ivRightStuAudio.setVisibility(View.VISIBLE);
                // 星是否被高亮显示取决于分数
                ivRightStarOne.setVisibility(View.VISIBLE);
                ivRightStarTwo.setVisibility(View.VISIBLE);
                ivRightStarThree.setVisibility(View.VISIBLE);
                ivRightStarOne.setBackgroundResource(rightOptionAnswer.getScore() > 0 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
                ivRightStarTwo.setBackgroundResource(rightOptionAnswer.getScore() > 1 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
                ivRightStarThree.setBackgroundResource(rightOptionAnswer.getScore() > 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            } else {
                ivRightStuAudio.setVisibility(View.GONE);
                ivRightStarOne.setVisibility(View.GONE);
                ivRightStarTwo.setVisibility(View.GONE);
                ivRightStarThree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each audio button toggles playback when its side already owns the player. Otherwise it stops
     * the player, claims the side with setRecordState and prepares the new clip, and onPrepared
     * then starts it.
     */
    @OnClick({R.id.iv_left_audio, R.id.iv_left_record, R.id.iv_left_stu_audio, R.id.iv_right_audio, R.id.iv_right_record, R.id.iv_right_stu_audio, R.id.iv_commit})
    public void onClick(View v) {
        // Repeated taps on the same view inside ClickThrottle's window are dropped before any
        // sound or state change.
        if (ClickThrottle.isRepeatClickLong(v.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        if (v.getId() == R.id.iv_left_audio) {
            if (audioSide == 1) {
                MediaPlayerManager.getInstance().togglePlayback();
                return;
            }
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().stop();
            }
            // audioSide is claimed before preparing, so startAnimations, called from onMediaStart,
            // animates this button.
            setRecordState(1, 1);
            // 准备并播放音频
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + leftOption.getAudio().getPath());
        } else if (v.getId() == R.id.iv_left_record) {
            Context context = getContext();
            Objects.requireNonNull(context);
            // Anything other than 0 (PackageManager.PERMISSION_GRANTED) means recording is not
            // allowed. After a never-ask-again refusal the request is issued directly; otherwise
            // the explanation dialog comes first. Either way this tap does not start a recording.
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                if (permissionState == 2) {
                    requestRecordPermission();
                } else {
                    showPermissionDialog();
                }
                return;
            }
            // Recording stays locked until two playbacks have completed; see playCount.
            if (playCount < 2) {
                showMessage(getString(R.string.locked_right_talk));
                return;
            }
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().pause();
            }
            // setControlsClickable leaves the active side's record button clickable, so a second
            // tap here ends the recording early.
            if (recordSide == 1) {
                // 主动结束录音
                SpeechEvaluator.getInstance(this.context).stopRecord2();
                return;
            }
            // Claiming recordSide before startRecord2 lets onRecordStart animate this side and
            // lock the other controls.
            setRecordState(2, 1);
            // 立即录音
            SpeechEvaluator speechEvaluator = SpeechEvaluator.getInstance(this.context);
            // The option text, or an empty string when it is missing, is the reference text. The
            // reference clip length is the time limit.
            speechEvaluator.setCoreType("para.eval");
            speechEvaluator.setRefText(!TextUtils.isEmpty(leftOption.getText()) ? leftOption.getText() : "");
            speechEvaluator.setDuration(leftDuration);
            speechEvaluator.startRecord2();
            // 到时长后停止录音
            handler.postDelayed(() -> stopLeftRecord(), leftDuration);
        } else if (v.getId() == R.id.iv_left_stu_audio) {
            if (stuAudioSide == 1) {
                MediaPlayerManager.getInstance().togglePlayback();
                return;
            }
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().stop();
            }
            setRecordState(3, 1);
            // 试听
            if (!StringUtils.isEmpty(leftRecordPath)) {
                MediaPlayerManager.getInstance().prepareAsync(leftRecordPath);
            } else {
                if (leftOptionAnswer.getAudio() == null) {
                    return;
                }
                MediaPlayerManager.getInstance().prepareAsync(ossUrl + leftOptionAnswer.getAudio().getPath());
            }
        } else if (v.getId() == R.id.iv_right_audio) {
            if (audioSide == 2) {
                MediaPlayerManager.getInstance().togglePlayback();
                return;
            }
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().stop();
            }
            setRecordState(1, 2);
            // 准备并播放音频
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + rightOption.getAudio().getPath());
        } else if (v.getId() == R.id.iv_right_record) {
            Context context = getContext();
            Objects.requireNonNull(context);
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                if (permissionState == 2) {
                    requestRecordPermission();
                } else {
                    showPermissionDialog();
                }
                return;
            }
            if (playCount < 2) {
                showMessage(getString(R.string.locked_right_talk));
                return;
            }
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().pause();
            }
            if (recordSide == 2) {
                // 主动结束录音
                SpeechEvaluator.getInstance(this.context).stopRecord2();
                return;
            }
            setRecordState(2, 2);
            // 立即录音
            SpeechEvaluator speechEvaluator = SpeechEvaluator.getInstance(this.context);
            speechEvaluator.setCoreType("para.eval");
            speechEvaluator.setRefText(!TextUtils.isEmpty(rightOption.getText()) ? rightOption.getText() : "");
            speechEvaluator.setDuration(rightDuration);
            speechEvaluator.startRecord2();
            // 到时长后停止录音
            handler.postDelayed(() -> stopRightRecord(), rightDuration);
        } else if (v.getId() == R.id.iv_right_stu_audio) {
            if (stuAudioSide == 2) {
                MediaPlayerManager.getInstance().togglePlayback();
                return;
            }
            MediaPlayerManager.getInstance().stop();
            setRecordState(3, 2);
            // 试听
            if (!StringUtils.isEmpty(rightRecordPath)) {
                // Same order as the left replay: this session's recording first, then the stored
                // answer audio.
                MediaPlayerManager.getInstance().prepareAsync(rightRecordPath);
            } else {
                if (rightOptionAnswer.getAudio() == null) {
                    return;
                }
                MediaPlayerManager.getInstance().prepareAsync(ossUrl + rightOptionAnswer.getAudio().getPath());
            }
        } else if (v.getId() == R.id.iv_commit) {
            // Commit is ignored while recording; only onScore2 returns recordSide to 0.
            if (recordSide != 0) {
                return;
            }
            ((BookExerciseDetailActivity)context).needsRefresh = true;
            // 提交之前一定要是停止录音的状态
            File file = new File(leftRecordPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("audio_file", file.getName(), requestBody);
            // Commit stays disabled while the chain runs; onAnswerResult and hideLoading re-enable
            // it on failure.
            ivCommit.setClickable(false);
            // The score sent is the stored star level, which is 0 to 3 when recorded in this
            // session, not the evaluator's raw score.
            presenter.uploadAnswerFile(leftOptionAnswer.getId(), leftOptionAnswer.getScore(), part);
        }
    }

    /**
     * Sets all four playback buttons and the record button of the side that is not recording,
     * leaving the active side's record button usable as its stop button. It reads recordSide, so
     * callers must run it while recordSide still names the active side. With recordSide 0, neither
     * record button changes.
     */
    private void setControlsClickable(boolean clickable) {
        ivLeftAudio.setClickable(clickable);
        ivLeftStuAudio.setClickable(clickable);
        ivRightAudio.setClickable(clickable);
        ivRightStuAudio.setClickable(clickable);
        switch (recordSide) {
            case 1: {
                ivRightRecord.setClickable(clickable);
                break;
            }
            case 2: {
                ivLeftRecord.setClickable(clickable);
                break;
            }
        }
    }

    /**
     * Runs from the delayed stop. The recordSide check keeps it from stopping a recording on the
     * right side.
     */
    private void stopLeftRecord() {
        if (recordSide == 1) {
            SpeechEvaluator.getInstance(context).stopRecord2();
        }
    }

    private void stopRightRecord() {
        if (recordSide == 2) {
            SpeechEvaluator.getInstance(context).stopRecord2();
        }
    }

    /**
     * Runs from the dialog's confirm listener. States 0 and 1 ask the system again, and state 2
     * opens the app settings, where a never-ask-again refusal can be changed.
     */
    private void handlePermissionResult(BDOptionDialog dialog) {
        dialog.dismiss();
        switch (this.permissionState) {
            case 0:
            case 1:
                this.requestRecordPermission();
                break;
            case 2:
                PermissionUtil.openAppSettings(this.getContext());
        }

    }

    /**
     * Requests RECORD_AUDIO through RxPermissions and records the outcome in permissionState. Only
     * the never-ask-again result reopens the dialog; a plain refusal just sets 1, and a grant
     * resets to 0. The user then taps record again.
     */
    private void requestRecordPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                BookExerciseTalkFragment.this.permissionState = 2;
                BookExerciseTalkFragment.this.showPermissionDialog();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                BookExerciseTalkFragment.this.permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                BookExerciseTalkFragment.this.permissionState = 0;
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this.getContext()).getRxErrorHandler(), "android.permission.RECORD_AUDIO");
    }

    /**
     * Handles each upload response. A failure at either step resets the chain, so the next commit
     * starts from the left file again.
     */
    @Override
    public void onAnswerResult(AnswerResultBean answerResultBean) {
        // Marks the response as received, so the following hideLoading does not treat the request
        // as failed.
        answerReceived = true;
        if (!answerResultBean.isSuccess()) {
            showMessage(getString(R.string.data_error));
            uploadCount = 0;
            ivCommit.setClickable(true);
            return;
        }
        // uploadCount separates the first response (left upload done, so send the right one) from
        // the second (both done, so move on). This branch runs only for a successful response.
        if (uploadCount == 0) {
            uploadCount++;
            // The right file and answer are packed the same way as the left ones in onClick.
            File file = new File(rightRecordPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("audio_file", file.getName(), requestBody);
            presenter.uploadAnswerFile(rightOptionAnswer.getId(), rightOptionAnswer.getScore(), part);
        } else {
            // Example: with total 5, index 4 is the last page, so the exercise data is fetched and
            // onExerciseQuestion opens the finish page; indexes 0 to 3 move to the next question.
            if (index == (total - 1)) {
                presenter.getExerciseQuestion(questionId);
            }else {
                ((BookExerciseDetailActivity)context).nextQuestion();
            }
        }
    }

    @Override
    public void hideLoading() {
        // A request that ended without onAnswerResult failed: Commit opens again, and a retry sends
        // both answers.
        if (!answerReceived && ivCommit != null) {
            uploadCount = 0;
            ivCommit.setClickable(true);
        }
        // Cleared after every hideLoading, so the next request starts unmarked.
        answerReceived = false;
    }

    /**
     * Maps an evaluator score to a star level: below 0 gives 0, 0 to 59 gives 1, 60 to 79 gives 2,
     * and 80 or more gives 3. For example, 75 yields 2, which lights stars one and two.
     */
    private int getStarLevel(int score) {
        int i = 0;
        if (score >= 0 && score < 60) {
            i = 1;
        } else if (score >= 60 && score < 80) {
            i = 2;
        } else if (score >= 80) {
            i = 3;
        }
        return i;
    }

    /**
     * Response to the request made after the last question's uploads. On success it passes 1 and
     * the result to the host's showFinishFragment.
     */
    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean bookExerciseQuestionBean) {
        if (bookExerciseQuestionBean.isSuccess()) {
            ((BookExerciseDetailActivity)context).showFinishFragment(1,bookExerciseQuestionBean.getResult());
        } else {
            showMessage(getString(R.string.data_error));
        }
    }

    /**
     * Appends the 38 recording frames, each shown for k milliseconds, then starts the animation.
     * The caller sets one-shot, so it plays through once and stays on the last frame.
     */
    private void addRecordFrames(AnimationDrawable animationDrawable, int k) {
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_01), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_02), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_03), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_04), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_05), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_06), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_07), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_08), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_09), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_10), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_11), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_12), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_13), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_14), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_15), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_16), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_17), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_18), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_19), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_20), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_21), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_22), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_23), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_24), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_25), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_26), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_27), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_28), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_29), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_30), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_31), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_32), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_33), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_34), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_35), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_36), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_37), k);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.ic_the_animation_38), k);
        animationDrawable.start();
    }

    /**
     * Modules 4, 5, 6 and 7 to 9 each select a border colour. Any other module keeps the current
     * border colour.
     */
    private void setBorderColorByLevel(RoundedImageView iv) {
        switch (this.module) {
            case 4: {
                iv.setBorderColor(iv.getContext().getColor(R.color.colorEditFrame4));
                break;
            }
            case 5: {
                iv.setBorderColor(iv.getContext().getColor(R.color.colorEditFrame3));
                break;
            }
            case 6: {
                iv.setBorderColor(iv.getContext().getColor(R.color.colorEditFrame13));
                break;
            }
            case 7:
            case 8:
            case 9: {
                iv.setBorderColor(iv.getContext().getColor(R.color.colorEditFrame7));
                break;
            }
        }
    }

    /**
     * opt 1 is reference playback, 2 is recording and 3 is replay of the child's audio. The side
     * (1 left, 2 right) goes into the matching field and the other two are zeroed. Example:
     * setRecordState(3, 2) gives audioSide 0, recordSide 0 and stuAudioSide 2.
     */
    private void setRecordState(int opt, int side) {
        audioSide = opt == 1 ? side : 0;
        recordSide = opt == 2 ? side : 0;
        stuAudioSide = opt == 3 ? side : 0;
    }

    /**
     * Builds the explanation dialog from permissionState. In state 2 the confirm button carries
     * the reset text; otherwise it carries the required text.
     */
    private void showPermissionDialog() {
        int state = this.permissionState;
        String title = String.format("%s%s", this.getString(R.string.permission_description_title), PermissionHelper.getPermissionDescription("android.permission.RECORD_AUDIO"));
        String message = PermissionHelper.buildPermissionMessage("android.permission.RECORD_AUDIO", state, 6);
        String confirmText = this.getString(this.permissionState == 2 ? R.string.permission_request_reset : R.string.permission_request_required);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, message, this.getString(R.string.cancel), confirmText);
        dialog.setGravity(GravityCompat.START);
        dialog.show(this.getFragmentManager());
        // The listener is set after show(). handlePermissionResult reads permissionState at
        // confirm time, not from when the dialog was built.
        dialog.setListener(() -> {
            this.handlePermissionResult(dialog);
        });
    }

    /**
     * Called from both onMediaStart and onRecordStart. It animates whichever buttons the three
     * side fields name, so those fields must be set before playback or recording starts.
     */
    private void startAnimations() {
        switch (audioSide) {
            case 1: {
                ivLeftAudio.setBackgroundResource(R.drawable.audio_list_left);
                leftAudioAnim = (AnimationDrawable) ivLeftAudio.getBackground();
                leftAudioAnim.start();
                break;
            }
            case 2: {
                ivRightAudio.setBackgroundResource(R.drawable.audio_list_left);
                rightAudioAnim = (AnimationDrawable) ivRightAudio.getBackground();
                rightAudioAnim.start();
                break;
            }
        }
        switch (recordSide) {
            case 1: {
                pbLeftRecord.setProgress(0);
                pbLeftRecord.setVisibility(View.VISIBLE);
                if (leftRecordAnim == null) {
                    leftRecordAnim = new AnimationDrawable();
                }
                leftRecordAnim.setOneShot(true);
                ivLeftRecord.setBackground(leftRecordAnim);
                // Frame time is the clip length split over 38 frames. For example, 5000 ms gives
                // round(131.58) = 132 ms, a 5016 ms animation. toIntExact turns round's long back
                // into an int and throws if the value does not fit.
                int allFrameDuration = Math.toIntExact(Math.round(leftDuration / (double) 38));
                // 录音动效
                addRecordFrames(leftRecordAnim, allFrameDuration);
                break;
            }
            case 2: {
                pbRightRecord.setProgress(0);
                pbRightRecord.setVisibility(View.VISIBLE);
                if (rightRecordAnim == null) {
                    rightRecordAnim = new AnimationDrawable();
                }
                rightRecordAnim.setOneShot(true);
                ivRightRecord.setBackground(rightRecordAnim);
                int allFrameDuration = Math.toIntExact(Math.round(rightDuration / (double) 38));
                // 录音动效
                addRecordFrames(rightRecordAnim, allFrameDuration);
                break;
            }
        }
        switch (stuAudioSide) {
            case 1: {
                ivLeftStuAudio.setBackgroundResource(R.drawable.audio_list_green);
                leftStuAudioAnim = (AnimationDrawable) ivLeftStuAudio.getBackground();
                leftStuAudioAnim.start();
                break;
            }
            case 2: {
                ivRightStuAudio.setBackgroundResource(R.drawable.audio_list_green);
                rightStuAudioAnim = (AnimationDrawable) ivRightStuAudio.getBackground();
                rightStuAudioAnim.start();
                break;
            }
        }
    }

    /**
     * Stops every animation that exists, whatever the side fields say, and restores the idle
     * images. Record animations are stopped and their rings hidden whenever they exist, even if
     * they are not running.
     */
    private void stopAnimations() {
        if (leftAudioAnim != null && leftAudioAnim.isRunning()) {
            leftAudioAnim.stop();
            ivLeftAudio.setBackgroundResource(R.drawable.audio_list_left_01);
        }
        if (rightAudioAnim != null && rightAudioAnim.isRunning()) {
            rightAudioAnim.stop();
            ivRightAudio.setBackgroundResource(R.drawable.audio_list_left_01);
        }
        if (leftRecordAnim != null) {
            pbLeftRecord.setVisibility(View.GONE);
            leftRecordAnim.stop();
            ivLeftRecord.setBackgroundResource(R.mipmap.icon_wav);
        }
        if (rightRecordAnim != null) {
            pbRightRecord.setVisibility(View.GONE);
            rightRecordAnim.stop();
            ivRightRecord.setBackgroundResource(R.mipmap.icon_wav);
        }
        if (leftStuAudioAnim != null && leftStuAudioAnim.isRunning()) {
            leftStuAudioAnim.stop();
            ivLeftStuAudio.setBackgroundResource(R.mipmap.icon_move_wav);
        }
        if (rightStuAudioAnim != null && rightStuAudioAnim.isRunning()) {
            rightStuAudioAnim.stop();
            ivRightStuAudio.setBackgroundResource(R.mipmap.icon_move_wav);
        }
    }

    /**
     * After the first completion the right clip is queued with audioSide 2; later completions
     * clear the playback sides. The second completion also reveals both record buttons and rings.
     * stopAnimations runs first, so the finished clip's wave stops before the next clip's
     * onMediaStart starts its own.
     */
    @Override
    public void onCompletion() {
        playCount++;
        stopAnimations();
        if (playCount == 1) {
            audioSide = 2;
            MediaPlayerManager.getInstance().prepareAsync(ossUrl + rightOption.getAudio().getPath());
        } else {
            audioSide = 0;
            stuAudioSide = 0;
        }
        if (playCount == 2) {
            ivLeftRecord.setVisibility(View.VISIBLE);
            pbLeftRecord.setVisibility(View.VISIBLE);
            ivRightRecord.setVisibility(View.VISIBLE);
            pbRightRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the shared player and ends any recording. Clearing the evaluator callback keeps the
     * singleton from calling into this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.getInstance().release();
        if (recordSide != 0) {
            // 主动结束录音
            SpeechEvaluator.getInstance(context).stopRecord2();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        SpeechEvaluator.getInstance(context).setCallback(null);
    }

    /**
     * Pausing and stopping both end the wave animations; onMediaStart restarts them for the sides
     * currently set.
     */
    @Override
    public void onMediaPause() {
        stopAnimations();
    }

    @Override
    public void onMediaStart() {
        startAnimations();
    }

    @Override
    public void onMediaStop() {
        stopAnimations();
    }

    /**
     * Ends any active recording and drops the pending automatic stop, then pauses playback and
     * remembers whether it was playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recordSide != 0) {
            // 主动结束录音
            SpeechEvaluator.getInstance(context).stopRecord2();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        wasPlaying = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().pause();
        }
    }

    /**
     * Every prepareAsync in this class ends here, so preparing a source is enough to play it.
     */
    @Override
    public void onPrepared() {
        MediaPlayerManager.getInstance().start();
    }

    /**
     * Runs with recordSide already set by setRecordState. startAnimations therefore shows that
     * side's ring and frames, and setControlsClickable locks everything except that side's record
     * button.
     */
    @Override
    public void onRecordStart() {
        startAnimations();
        setControlsClickable(false);
    }

    /**
     * Restarts only playback that onPause interrupted. wasPlaying is not cleared here, so it keeps
     * the value from the last pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().start();
        }
    }

    /**
     * Ends a recording for the side in recordSide. It takes the evaluator's last recorded file,
     * stores it with the star level in that side's answer, and shows the stars and the replay
     * button.
     */
    @Override
    public void onScore2(int score) {
        stopAnimations();
        // Drops the pending automatic stop, whether the recording ended on time or by a tap.
        handler.removeCallbacksAndMessages(null);
        if (recordSide == 1) {
            int starLevel = getStarLevel(score);
            leftRecordPath = SkEgnManager.getInstance(context).getLastRecordPath();
            // The answer's audio becomes the local file, so a later replay or upload of this side
            // uses the new recording.
            leftOptionAnswer.setAudio(new BookExerciseQuestionBean.Result.Resource(0, leftRecordPath));
            leftOptionAnswer.setScore(starLevel);
            ivLeftStarOne.setVisibility(View.VISIBLE);
            ivLeftStarTwo.setVisibility(View.VISIBLE);
            ivLeftStarThree.setVisibility(View.VISIBLE);
            ivLeftStarOne.setBackgroundResource(starLevel > 0 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivLeftStarTwo.setBackgroundResource(starLevel > 1 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivLeftStarThree.setBackgroundResource(starLevel > 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivLeftStuAudio.setVisibility(View.VISIBLE);
        } else if (recordSide == 2) {
            int starLevel = getStarLevel(score);
            rightRecordPath = SkEgnManager.getInstance(context).getLastRecordPath();
            rightOptionAnswer.setAudio(new BookExerciseQuestionBean.Result.Resource(0, rightRecordPath));
            rightOptionAnswer.setScore(starLevel);
            ivRightStarOne.setVisibility(View.VISIBLE);
            ivRightStarTwo.setVisibility(View.VISIBLE);
            ivRightStarThree.setVisibility(View.VISIBLE);
            ivRightStarOne.setBackgroundResource(starLevel > 0 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivRightStarTwo.setBackgroundResource(starLevel > 1 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivRightStarThree.setBackgroundResource(starLevel > 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
            ivRightStuAudio.setVisibility(View.VISIBLE);
        }
        // Commit appears only when both sides have a recording from this session; stored server
        // answers do not count.
        if (!StringUtils.isEmpty(leftRecordPath) && !StringUtils.isEmpty(rightRecordPath)) {
            ivCommit.setVisibility(View.VISIBLE);
        }
        // Must run before recordSide is cleared, because setControlsClickable uses it to re-enable
        // the other side's record button.
        setControlsClickable(true);
        recordSide = 0;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().show(message);
    }

    /**
     * Writes the rounded value as progress into the recording side's ring, so v = 42.6 sets 43.
     * Any recordSide other than 1, including 0, targets the right ring.
     */
    @Override
    public void onTick2(long l, double v) {
        CircleProgressBar pb = recordSide == 1 ? pbLeftRecord : pbRightRecord;
        pb.setProgress((int) Math.round(v));
    }
}
