/*
 * Runs a word-by-word reading lesson. Words for the activity's study book are fetched through the
 * presenter and shown one at a time with text, picture and a page counter, and the model audio
 * plays automatically. The learner can record, get a score and hear the recording back. Playback
 * goes through the shared MediaPlayerManager, whose callbacks drive the PlayRecordView animation,
 * while SpeechEvaluator callbacks report recording start, progress, file path and score. Each
 * score is stored on the current word, shown in a dialog and uploaded. The arrows are locked while
 * recording, and stepping past the last word hands the rounded-down average score to the hosting
 * CourseStudyActivity.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.DeviceUtil;
import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;
import app.component.AppComponent;
import app.injection.DaggerCourseComponent;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.WordBean;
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

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CourseLearnFragment extends BaseFragment<CoursePresenter> implements CourseView, MediaPlayerManager.PlayerListener, SpeechEvaluator.EvalCallback, PlayRecordView.PlayRecordClickListener {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_txt)
    TextView tvTxt;
    @BindView(R.id.riv_pic)
    ImageView rivPic;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.record_view)
    PlayRecordView recordView;

    private Handler handler = new Handler();
    /**
     * The word on screen; only showCurrentWord sets it, and the playback, recording and scoring
     * callbacks read it.
     */
    private WordBean.ResultBean currentWord;
    /**
     * The word whose recording was last handed to uploadFile in onScore2; onRecordPath writes its
     * path onto this word rather than onto currentWord.
     */
    private WordBean.ResultBean uploadingWord;
    /**
     * Index into wordList of the shown word; it starts at 0 and onClick keeps it within 0 to size
     * - 1.
     */
    private int currentIndex;
    /**
     * True from onRecordStart until onScore2, so that onRecordClick can use the same button to
     * stop a recording in progress.
     */
    private boolean recording;
    /**
     * Set in onStop when audio was playing, so that onResume knows to restart it.
     */
    private boolean resumeAudio;
    private List<WordBean.ResultBean> wordList;
    /**
     * Permission outcome: 0 before any request or after a grant, 1 after a plain denial, 2 after a
     * denial with never ask again. It picks the dialog text and button, and decides whether the
     * dialog action asks again or opens app settings.
     */
    private int permissionState = 0;

    public static CourseLearnFragment newInstance() {
        Bundle args = new Bundle();
        CourseLearnFragment fragment = new CourseLearnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_study_learn, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The host must be a CourseStudyActivity, or this cast fails. Words arrive later in
        // onWordsLoaded, so both arrows stay disabled until the first word is shown.
        int bookId = ((CourseStudyActivity) context).getStudyBook().getId();
        ivNext.setEnabled(false);
        ivPrevious.setEnabled(false);
        wordList = new ArrayList<>();
        presenter.getWord(bookId);
        //根据设备大小调整文本字号
        boolean largeDevice = DeviceUtil.isLargeScreen();
        tvTxt.setTextSize(largeDevice ? 16f : 14f);

        // Registering this fragment as player, evaluator and record-view listener wires the
        // callbacks below to these views; onDestroy undoes the player and evaluator parts.
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);

        SpeechEvaluator.getInstance(context).setCallback(this);
        recordView.setOnPlayRecordClickListener(this);
    }

    @Override
    public void killMyself() {
        ((CourseStudyActivity) context).onBackPressed();
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                SoundPlayer.getInstance().playTouchSound();
                killMyself();
                break;
            case R.id.iv_previous:
                // Already on the first word, so the tap is ignored without the touch sound.
                if (currentIndex == 0)
                    return;
                SoundPlayer.getInstance().playTouchSound();
                currentIndex--;
                showCurrentWord();
                break;
            case R.id.iv_next:
                SoundPlayer.getInstance().playTouchSound();
                // On the last word the lesson ends. Scores are summed and divided with integer
                // division, so 80, 90 and 75 give 245 / 3 = 81, which is passed to the activity
                // before showFragment(4, 0).
                if (currentIndex == wordList.size() - 1) {
                    int averageScore = 0;
                    for (int i = 0; i < wordList.size(); i++) {
                        averageScore += wordList.get(i).getStu_audio_score();
                    }
                    averageScore = (int) Math.floor(averageScore / wordList.size());
                    ((CourseStudyActivity) context).setPageType(averageScore);
                    ((CourseStudyActivity) context).showFragment(4, 0);
                    return;
                }
                currentIndex++;
                showCurrentWord();
                break;
        }
    }

    @Override
    public void onCompletion() {
        if (recordView != null)
            recordView.stopAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending autoplay and score-dialog dismissal so neither runs after the fragment
        // is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        MediaPlayerManager.getInstance().release();
        SpeechEvaluator.getInstance(context).setCallback(null);
    }

    @Override
    public void onMediaPause() {
        if (recordView != null)
            recordView.stopAnim();
    }

    @Override
    public void onMediaStart() {
        if (recordView != null)
            recordView.startAnim();
    }

    @Override
    public void onMediaStop() {
        if (recordView != null)
            recordView.stopAnim();
    }

    /**
     * Called when the player has loaded audio, as requested by prepareAsync in playWordAudio;
     * playback and the button animation start only here.
     */
    @Override
    public void onPrepared() {
        MediaPlayerManager.getInstance().start();
        if (recordView != null)
            recordView.startAnim();
    }

    /**
     * Locks both arrows so the word cannot change mid-recording; onScore2 unlocks them through
     * updateNavigationState.
     */
    @Override
    public void onRecordStart() {
        recording = true;
        ivPrevious.setEnabled(false);
        ivNext.setEnabled(false);
        recordView.controlRecord(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeAudio) {
            MediaPlayerManager.getInstance().start();
        }
    }

    /**
     * When the screen leaves view, any running recording is stopped and playing audio is paused,
     * and resumeAudio remembers whether onResume should restart it.
     */
    @Override
    public void onStop() {
        super.onStop();
        SpeechEvaluator.getInstance(context).stopRecord2();
        resumeAudio = MediaPlayerManager.getInstance().isPlaying();
        if (resumeAudio) {
            MediaPlayerManager.getInstance().pause();
        }
    }

    /**
     * Stores the evaluator's recording path on uploadingWord, not on currentWord.
     */
    @Override
    public void onRecordPath(String path) {
        uploadingWord.setStu_audio_url(path);
    }

    /**
     * Once the recording is scored, the button returns to idle. A score dialog appears only while
     * the screen is on and closes itself after 3000 ms. The score and last recording path are then
     * saved on currentWord before the arrows are re-enabled.
     */
    @Override
    public void onScore2(int score) {
        recording = false;
        recordView.controlRecord(false);
        //录音评分完成后显示分数
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            //显示评分对话框
            BookScoreDialog dialog = BookScoreDialog.newInstance(score);
            dialog.show(getChildFragmentManager());
            //3秒后关闭
            handler.postDelayed(() -> dialog.dismiss(), 3000);
        }
        //更新评分
        currentWord.setStu_audio_score(score);
        currentWord.setStu_audio_url(SkEgnManager.getInstance(context).getLastRecordPath());
        updateNavigationState();
        //上传录音文件
        File file = new File(SkEgnManager.getInstance(context).getLastRecordPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        uploadingWord = currentWord;
        presenter.uploadFile(1, currentWord.getId(), score, body);
    }

    @Override
    public void onTick2(long length, double ms) {
        if (recordView != null)
            recordView.setProgress((int) Math.round(ms));
    }

    /**
     * Active type 0 is the model audio. A tap while it is active toggles pause and resume; coming
     * from the recording, it stops that first and plays the word's audio from its URL.
     */
    @Override
    public void onAudioClick() {
        //确保只有一个音频播放
        if (recordView.getActiveType() == 0) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(0);
            MediaPlayerManager.getInstance().playPath(currentWord.getAudio_url());
        }
    }

    /**
     * The same scheme applies to active type 2, the learner's recording, played from the path
     * saved on currentWord.
     */
    @Override
    public void onPlayClick() {
        //确保只有一个音频播放
        if (2 == recordView.getActiveType()) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(2);
            MediaPlayerManager.getInstance().playPath(currentWord.getStu_audio_url());
        }
    }

    /**
     * Without the microphone permission nothing is recorded. In state 2 the request is tried
     * again, and a repeated never-ask-again result ends in the explanation dialog; in other states
     * the dialog comes first.
     */
    @Override
    public void onRecordClick() {
        //检查录音权限
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.RECORD_AUDIO)) {
            if (2 == permissionState)
                requestRecordPermission();
            else
                showPermissionRationale();
            return;
        }
        //检查是否有播放音频，有则暂停
        if (MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().pause();
        }
        //执行录音
        if (recording) {
            SpeechEvaluator.getInstance(context).stopRecord2();
        } else if (currentWord != null) {
            SpeechEvaluator evaluator = SpeechEvaluator.getInstance(context);
            evaluator.setCoreType("sent.eval");
            evaluator.setRefText(TextUtils.isEmpty(currentWord.getAudio_txt()) ? "" : currentWord.getAudio_txt());
            evaluator.setDuration(15000);
            evaluator.startRecord2();
        }
    }

    @Override
    public void onWordsLoaded(WordBean message) {
        if ((message.getResult() != null) && (!message.getResult().isEmpty())) {
            wordList.addAll(message.getResult());
        }
        progressBar.setMax(wordList.size());
        if (!wordList.isEmpty())
            showCurrentWord();
    }

    @Override
    public void onBack() {
        killMyself();
    }

    /**
     * 显示当前单词内容
     */
    private void showCurrentWord() {
        // Every word change goes through here. For index 2 of 10 words, progress becomes 3 and the
        // counter shows 3, then a slash, then 10, with the first number in the cl_FF951F colour at
        // font size 12 in sp.
        currentWord = wordList.get(currentIndex);
        progressBar.setProgress(currentIndex + 1);
        tvPageNum.setText(new SpanUtils()
                .append(FormatUtils.padTwoDigits(currentIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.cl_FF951F))
                .setFontSize(12, true)
                .append("/")
                .append(FormatUtils.padTwoDigits(wordList.size())).create());
        //显示文本和图片
        tvTxt.setText(currentWord.getAudio_txt() == null ? "" : currentWord.getAudio_txt());
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        // The image loader is a shared instance, so its callback is set again for every word; the
        // callback closes this screen.
        helper.setCallback(() -> CourseLearnFragment.this.killMyself());
        helper.loadWithSslCheck(context, currentWord.getPic_url(), rivPic, getFragmentManager());
        //自动播放
        handler.postDelayed(this::playWordAudio, 300);
        //显示录音内容
        updateNavigationState();
    }

    /**
     * 更新翻页按钮状态
     */
    private void updateNavigationState() {
        // Previous is enabled everywhere except on the first word. Next is always enabled, so the
        // last word can finish the lesson. The record view gets whether the word has a recording
        // path, together with its score.
        ivPrevious.setEnabled(!(currentIndex == 0));
        ivNext.setEnabled(true);
        recordView.activeScore(!TextUtils.isEmpty(currentWord.getStu_audio_url()), currentWord.getStu_audio_score());
    }

    /**
     * 申请录音权限
     */
    private void requestRecordPermission() {
        // Asks for RECORD_AUDIO and stores the outcome in permissionState; only the
        // never-ask-again outcome shows the explanation dialog, which then offers the settings
        // button.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                CourseLearnFragment.this.permissionState = 0;
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                CourseLearnFragment.this.permissionState = 1;
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                CourseLearnFragment.this.permissionState = 2;
                CourseLearnFragment.this.showPermissionRationale();
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 提示录音权限申请对话框
     */
    private void showPermissionRationale() {
        // Builds the explanation dialog from the current permissionState; its confirm button reads
        // setting in state 2 and ok otherwise.
        String title = String.format("%s%s", getString(R.string.permission_authorization), PermissionHelper.getPermissionDescription(Manifest.permission.RECORD_AUDIO));
        String message = PermissionHelper.buildPermissionMessage(Manifest.permission.RECORD_AUDIO, permissionState, 6);
        String sure = getString(2 == permissionState ? R.string.setting : R.string.ok);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, message, getString(R.string.cancel), sure);
        dialog.setGravity(Gravity.START);
        dialog.show(getFragmentManager());
        dialog.setListener(() -> onPermissionDialogAction(dialog));
    }

    /**
     * Confirming in state 0 or 1 asks again. In state 2 the system no longer shows the request, so
     * the app's settings page opens instead.
     */
    private void onPermissionDialogAction(BDOptionDialog dialog) {
        dialog.dismiss();
        if ((permissionState == 0) || (permissionState == 1))
            requestRecordPermission();
        else if (permissionState == 2)
            PermissionUtil.openAppSettings(getContext());
    }

    /**
     * Marks the model audio as active and loading, and starts the animation before asynchronous
     * preparation; onPrepared then starts playback.
     */
    private void playWordAudio() {
        recordView.setActiveView(0);
        recordView.setLoading(true);
        recordView.startAnim();
        MediaPlayerManager.getInstance().prepareAsync(currentWord.getAudio_url());
    }
}
