/*
 * Runs the speaking-practice page: it loads a book's sentences through the presenter, shows one
 * sentence at a time with its keywords highlighted, plays the teacher audio, records and scores
 * the child's reading, and uploads each recording. Control moves from initData to the presenter,
 * then to onStudySpeakLoaded and showCurrentSentence. The shared MediaPlayerManager and
 * SpeechEvaluator singletons call back into this fragment as player and evaluation listener.
 * currentSentence, the two Handlers and PlayRecordView's active type (0 for teacher audio, 2 for
 * the child's recording) tie playback, the progress display and the score display together. The
 * last "next" press averages the scores and hands off to the host activity.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.DateUtils;
import app.common.DeviceUtil;
import app.common.FormatUtils;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;
import app.component.AppComponent;
import app.injection.DaggerCourseComponent;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.BookScoreDialog;
import com.zendavo.bedakid.mvp.ui.widget.PlayRecordView;
import com.blankj.utilcode.util.SpanUtils;
import com.stkouyu.SkEgnManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.DataHelper;

/**
 * 说
 */
public class CourseSpeakFragment extends BaseFragment<CoursePresenter> implements CourseView, MediaPlayerManager.PlayerListener, SpeechEvaluator.EvalCallback, PlayRecordView.PlayRecordClickListener {
    /**
     * Index into sentenceList of the sentence on screen; onClick keeps it between 0 and size - 1.
     */
    private int currentIndex;
    private List<StudySpeakBean.ResultBean> sentenceList;
    private StudySpeakBean.ResultBean currentSentence;
    /**
     * Sentence whose recording was last sent for upload, so onRecordPath updates that sentence
     * even after the child has moved to another one.
     */
    private StudySpeakBean.ResultBean uploadingSentence;
    private boolean isRecording;
    /**
     * Set in onStop so that onResume only restarts playback that was running before the fragment
     * stopped.
     */
    private boolean wasPlayingOnStop;
    /**
     * Length of the prepared teacher audio; progressHandler compares against it and its formatted
     * form durationText.
     */
    private long durationMillis;
    private String durationText;
    /**
     * Carries the delayed auto-play and the score dialog's dismissal; onMediaStop and onDestroy
     * clear both.
     */
    private Handler handler = new Handler();
    /**
     * Record permission outcome: 0 granted or not yet asked, 1 denied, 2 denied with "never ask
     * again". It picks the dialog text and what the dialog button does.
     */
    private int permissionState = 0;
    @BindView(R.id.sb_audio)
    SeekBar sbAudio;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.record_view)
    PlayRecordView recordView;

    /**
     * Marks the teacher control active and loading; playback itself starts in onPrepared once the
     * asynchronous prepare finishes.
     */
    private void playTeacherAudio() {
        recordView.setActiveView(0);
        recordView.setLoading(true);
        recordView.startAnim();
        MediaPlayerManager.getInstance().prepareAsync(currentSentence.getAudio_url());
    }

    /**
     * Only updates permissionState; a denial with "never ask again" also shows the explanation
     * dialog straight away.
     */
    private void requestRecordPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                permissionState = 2;
                showPermissionRationale();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                permissionState = 0;
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler(), Manifest.permission.RECORD_AUDIO);
    }

    private void showPermissionRationale() {
        String title = String.format("%s%s", getString(R.string.permission_title), PermissionHelper.getPermissionDescription(Manifest.permission.RECORD_AUDIO));
        String message = PermissionHelper.buildPermissionMessage(Manifest.permission.RECORD_AUDIO, permissionState, 6);
        // When state is 2 the button leads to app settings, since the system will not ask again.
        String action = getString(2 == permissionState ? R.string.go_to_setting : R.string.sure);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, message, getString(R.string.cancel), action);
        dialog.setGravity(Gravity.START);
        dialog.show(getFragmentManager());
        dialog.setListener(() -> handlePermissionDialogAction(dialog));
    }

    /**
     * States 0 and 1 ask for the permission again. State 2 opens settings, because a new request
     * would fail without a prompt.
     */
    private void handlePermissionDialogAction(BDOptionDialog dialog) {
        dialog.dismiss();

        if (permissionState == 0 || permissionState == 1) {
            requestRecordPermission();
            return;
        }
        if (permissionState == 2) {
            PermissionUtil.openAppSettings(getContext());
        }
    }

    private void showCurrentSentence() {
        currentSentence = sentenceList.get(currentIndex);
        String keyword = currentSentence.getKeywords();
        String[] keywords = keyword.split(",");
        // The regex matches a literal "[T]". String.split drops trailing empty pieces, and a
        // keyword is appended only while i is below the keyword count.
        String[] sentences = currentSentence.getAudio_txt().split("\\[T]");
        SpanUtils spanUtils = new SpanUtils();
        for (int i = 0; i < sentences.length; i++) {
            spanUtils.append(sentences[i]).setForegroundColor(getResources().getColor(R.color.color_333333));
            if (i < keywords.length) {
                spanUtils.append(keywords[i]);
                spanUtils.setForegroundColor(Color.parseColor("#FF7A79")).setBold();
            }
        }
        tvSpeak.setText(spanUtils.create());
        // The delay gives the view time to update before the teacher audio starts playing by
        // itself.
        handler.postDelayed(this::playTeacherAudio, 300);
        updateNavigationAndScore();
    }

    public static CourseSpeakFragment newInstance() {
        Bundle args = new Bundle();
        CourseSpeakFragment fragment = new CourseSpeakFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Next stays enabled on the last sentence because pressing it there opens the results page.
     * The score badge shows only if the sentence already has a recording path.
     */
    private void updateNavigationAndScore() {
        ivPrevious.setEnabled(currentIndex != 0);
        ivNext.setEnabled(true);
        recordView.activeScore(!TextUtils.isEmpty(currentSentence.getStu_audio_url()), currentSentence.getStu_audio_score());
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_speak_book, container, false);
    }

    @Override
    public void onStudySpeakLoaded(StudySpeakBean list) {
        if (list.getResult() != null) {
            if (!list.getResult().isEmpty()) {
                sentenceList.addAll(list.getResult());
            }
        }
        // nothing to show without sentences
        if (sentenceList.isEmpty()) {
            return;
        }
        showCurrentSentence();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void onPlayClick() {
        // Tapping the child's recording while it is already active toggles pause and play.
        // Otherwise the current audio is stopped and the recording starts from the beginning.
        if (2 == recordView.getActiveType()) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(2);
            MediaPlayerManager.getInstance().playPath(currentSentence.getStu_audio_url());
        }
    }

    @Override
    public void onRecordPath(String recordPath) {
        uploadingSentence.setStu_audio_url(recordPath);
    }

    @Override
    public void onRecordClick() {
        Context currentContext = getContext();
        Objects.requireNonNull(currentContext);
        // Without permission, state 2 re-requests (which routes to the rationale dialog through
        // the failure callback); other states show the rationale first.
        if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (permissionState == 2) {
                requestRecordPermission();
                return;
            }
            showPermissionRationale();
            return;
        }
        // Pauses playback so it is not captured in the recording.
        if (MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().pause();
        }
        // A second tap while recording ends it early; scoring then arrives through onScore2.
        if (isRecording) {
            SpeechEvaluator.getInstance(context).stopRecord2();
        } else if (currentSentence != null) {
            int words = FormatUtils.countWords(currentSentence.getAudio_txt());
            // Recording time depends on word count and on the stored flag. Flag 0: 50 words or
            // fewer gives 60000 ms, and 100 words gives (100*1.8+10)*1000 = 190000 ms. Otherwise
            // 30000 ms or (100*0.9+10)*1000 = 100000 ms.
            boolean fewMode = DataHelper.getIntergerSF(getContext(), "record_extend_") == 0;
            int duration;
            if (fewMode) {
                duration = words <= 50 ? 60000 : (int) ((words * 1.8 + 10) * 1000);
            } else {
                duration = words <= 50 ? 30000 : (int) ((words * 0.9 + 10) * 1000);
            }
            SpeechEvaluator.getInstance(context).setCoreType("para.eval");
            SpeechEvaluator.getInstance(context).setRefText(TextUtils.isEmpty(currentSentence.getAudio_txt()) ? "" : currentSentence.getAudio_txt());
            SpeechEvaluator.getInstance(context).setDuration(duration);
            SpeechEvaluator.getInstance(context).startRecord2();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the host to be a CourseStudyActivity. The list must exist before the presenter
        // answers, so it is created here ahead of the request.
        int bookId = ((CourseStudyActivity) context).getStudyBook().getId();
        ivNext.setEnabled(false);
        ivPrevious.setEnabled(false);
        sentenceList = new ArrayList<>();
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        SpeechEvaluator.getInstance(context).setCallback(this);
        recordView.setOnPlayRecordClickListener(this);
        presenter.getStudySpeak(bookId);
        tvSpeak.setTextSize(DeviceUtil.isTablet(context) ? 12 : 16);
        tvSpeak.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void killMyself() {
        ((CourseStudyActivity) context).onBackPressed();
    }

    @Override
    public void onAudioClick() {
        if (recordView.getActiveType() == 0) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(0);
            MediaPlayerManager.getInstance().playPath(currentSentence.getAudio_url());
        }
    }

    @OnClick({R.id.id_exit_rl, R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_exit_rl) {
            SoundPlayer.getInstance().playTouchSound();
            killMyself();
        } else if (id == R.id.iv_previous) {
            if (currentIndex == 0) {
                return;
            }
            currentIndex--;
            SoundPlayer.getInstance().playTouchSound();
            showCurrentSentence();
        } else if (id == R.id.iv_next) {
            SoundPlayer.getInstance().playTouchSound();
            if (currentIndex == sentenceList.size() - 1) {
                // Averages the sentence scores with integer division: 85, 90 and 70 give 245 / 3 =
                // 81. The result goes to the activity before it switches to the results fragment.
                int scores = 0;
                for (int i = 0; i < sentenceList.size(); i++) {
                    scores += sentenceList.get(i).getStu_audio_score();
                }
                ((CourseStudyActivity) context).setPageType((int) Math.floor(scores / sentenceList.size()));
                ((CourseStudyActivity) context).showFragment(4, 2);
            } else {
                currentIndex++;
                showCurrentSentence();
            }
        }
    }

    @Override
    public void onCompletion() {
        if (null != recordView) {
            recordView.stopAnim();
        }
    }

    /**
     * Message 1 refreshes the time label and the seek bar, which counts whole seconds. With arg1 0
     * it repeats every second; arg1 1 (sent on pause) refreshes once. It stops when the formatted
     * time equals the formatted duration and snaps the bar to its maximum.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int currTime = MediaPlayerManager.getInstance().getCurrentPosition();
                String timeStr = DateUtils.formatDuration(currTime);
                tvTime.setText(timeStr + " / " + durationText);
                sbAudio.setProgress(Math.round(currTime / 1000F));
                if (TextUtils.equals(timeStr, durationText)) {
                    sbAudio.setProgress(Math.round(durationMillis / 1000F));
                    progressHandler.removeCallbacksAndMessages(null);
                } else if (msg.arg1 == 0) {
                    progressHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != progressHandler) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        MediaPlayerManager.getInstance().release();
        SpeechEvaluator.getInstance(context).setCallback(null);
    }

    @Override
    public void onMediaPause() {
        if (recordView.getActiveType() == 0) {
            Message message = new Message();
            message.what = 1;
            // arg1 1 makes this a single refresh with no follow-up message.
            message.arg1 = 1;
            progressHandler.sendMessage(message);
        }
        if (null != recordView) {
            recordView.stopAnim();
        }
    }

    @Override
    public void onMediaStart() {
        if (recordView.getActiveType() == 0) {
            progressHandler.sendEmptyMessage(1);
        }
        if (null != recordView) {
            recordView.startAnim();
        }
    }

    @Override
    public void onMediaStop() {
        if (null != recordView) {
            recordView.stopAnim();
        }
        // Also cancels a pending auto-play and a pending score-dialog dismissal.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepared() {
        MediaPlayerManager.getInstance().start();
        // Only teacher audio drives the seek bar. A 12600 ms clip gives a maximum of
        // Math.round(12.6) = 13 seconds.
        if (recordView.getActiveType() == 0) {
            durationMillis = MediaPlayerManager.getInstance().getDuration();
            durationText = DateUtils.formatDuration(durationMillis);
            sbAudio.setMax(Math.round(durationMillis / 1000F));
            progressHandler.sendEmptyMessage(1);
        }
        if (null != recordView) {
            recordView.startAnim();
        }
    }

    @Override
    public void onRecordStart() {
        // The arrows stay disabled until onScore2 runs updateNavigationAndScore.
        isRecording = true;
        ivPrevious.setEnabled(false);
        ivNext.setEnabled(false);
        recordView.controlRecord(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlayingOnStop) {
            MediaPlayerManager.getInstance().start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends any recording and pauses playback, remembering whether it was
        // playing.
        SpeechEvaluator.getInstance(context).stopRecord2();
        wasPlayingOnStop = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlayingOnStop) {
            MediaPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void onScore2(int pron) {
        isRecording = false;
        recordView.controlRecord(false);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The score dialog is shown only while the screen is on and closes itself after 3 seconds.
        if (pm.isScreenOn()) {
            BookScoreDialog scoreContentDialog = BookScoreDialog.newInstance(pron);
            scoreContentDialog.show(getChildFragmentManager());
            handler.postDelayed(scoreContentDialog::dismiss, 3000);
        }
        currentSentence.setStu_audio_score(pron);
        // The score and recording path are stored on the sentence before the display is refreshed,
        // so the badge and the final average use them.
        currentSentence.setStu_audio_url(SkEgnManager.getInstance(context).getLastRecordPath());
        updateNavigationAndScore();
        File file = new File(SkEgnManager.getInstance(context).getLastRecordPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The last recording is sent as a multipart "file" part together with the sentence id and
        // score.
        uploadingSentence = currentSentence;
        presenter.uploadFile(2, currentSentence.getId(), pron, body);
    }

    @Override
    public void onTick2(long time, double percent) {
        if (null != recordView) {
            // Evaluation progress arrives as a percentage and is rounded to a whole number for the
            // record control.
            recordView.setProgress((int) Math.round(percent));
        }
    }

    @Override
    public void onBack() {
        killMyself();
    }
}
