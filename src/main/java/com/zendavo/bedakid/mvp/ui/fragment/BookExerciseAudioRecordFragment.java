/*
 * Runs one read-aloud exercise question. It plays the question's audio, records and scores the
 * child's reading, shows one to three stars, and uploads the recording. initData reads the
 * question from the host activity, registers this fragment as the listener of the shared
 * MediaPlayerManager and SpeechEvaluator singletons, and starts preparing the question audio.
 * Playback and recording callbacks drive the animations through recordState, so recordState must
 * be set before any prepareAsync or startRecord2 call. After the commit upload succeeds, the flow
 * moves to the next question, or on the last one fetches the finish data.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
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

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.base.BaseFragment;
import app.component.AppComponent;
import com.zendavo.bedakid.mvp.contract.BookExerciseView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import app.injection.DaggerBookExerciseComponent;
import app.common.ClickThrottle;
import app.common.FileUtils;
import app.common.ImageLoaderHelper;
import app.common.LevelColorUtil;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BookExerciseAudioRecordFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView
        , MediaPlayerManager.PlayerListener, SpeechEvaluator.EvalCallback {

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    @BindView(R.id.tv_audio_text)
    TextView tvAudioText;

    @BindView(R.id.iv_bg)
    RoundedImageView ivBg;

    @BindView(R.id.iv_stu_audio)
    ImageView ivStuAudio;

    @BindView(R.id.iv_record)
    ImageView ivRecord;

    @BindView(R.id.pb_record)
    CircleProgressBar pbRecord;

    @BindView(R.id.iv_star_one)
    ImageView ivStarOne;

    @BindView(R.id.iv_star_two)
    ImageView ivStarTwo;

    @BindView(R.id.iv_star_three)
    ImageView ivStarThree;

    @BindView(R.id.iv_commit)
    ImageView ivCommit;

    /**
     * Zero-based position of this question among total questions; index == total - 1 marks the
     * last one.
     */
    private int index;

    private int total;

    /**
     * Sent to getExerciseQuestion once the last answer is accepted, to load the finish screen.
     */
    private int questionId;

    private int module;

    private BookExerciseQuestionBean.Result.Question question;

    /**
     * Shared with the activity's questionList; onScore2 writes the local recording path and star
     * score into it, and those values are what commit uploads.
     */
    BookExerciseQuestionBean.Result result;

    /**
     * Used both as the recording time limit and as the delay passed to postDelayed, so it is
     * treated as milliseconds.
     */
    private int audioDuration;

    /**
     * Prefix joined to every relative resource path, e.g. the question audio and picture paths.
     */
    private String baseUrl;

    /**
     * Created on the fragment's thread; it only holds the scheduled stopEvaluation, which
     * onScore2, onPause and onDestroy cancel.
     */
    private Handler handler = new Handler();

    private AnimationDrawable audioAnim;

    private AnimationDrawable recordAnim;

    private AnimationDrawable stuAudioAnim;

    /**
     * Captured in onPause so that onResume restarts only playback that was actually running.
     */
    private boolean wasPlaying;

    private int permissionState = 0; // 权限状态 0:初始状态 1:用户拒绝权限 2:用户拒绝启用权限
    /**
     * Set by onRecordStart and cleared by onScore2; it makes the record button stop rather than
     * start and blocks commit meanwhile.
     */
    private boolean recording;
    private int recordState = 1;//当前动画播放状态；1：播放题目；2：录音；3：播放学生录音

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_audio_record, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent
                .builder()
                .appComponent(appComponent)
                .bookExerciseModule(this)
                .build()
                .injectBookExerciseAudioRecordFragment(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Arguments are read without a null check, so the fragment must always be created with
        // this bundle.
        Bundle bundle = getArguments();
        module = bundle.getInt("module");
        questionId = bundle.getInt("id");
        index = bundle.getInt("index");
        baseUrl = bundle.getString("aliOssUrl");
        total = bundle.getInt("total");
        // The host must be BookExerciseDetailActivity, and its questionList must hold at least
        // index + 1 entries.
        result = ((BookExerciseDetailActivity)context).questionList.get(index);
        question = result.getQuestion();
        tvTip.setText(question.getTip());
        tvTip.setTextColor(tvTip.getContext().getResources().getColor(LevelColorUtil.getLevelColorRes(module)));
        if(!StringUtils.isEmpty(question.getQuestion())) {
            tvAudioText.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvAudioText.setText(question.getQuestion());
        }
        // The listeners are registered before prepareAsync, so the onPrepared that follows reaches
        // this fragment and starts the question audio with recordState still 1.
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        SpeechEvaluator.getInstance(context).setCallback(this);
        MediaPlayerManager.getInstance().prepareAsync(baseUrl+question.getAudio().getPath());
        // The length of the question audio also becomes the recording limit and sets the per-frame
        // timing of the record animation.
        audioDuration = FileUtils.getMediaDuration(baseUrl+question.getAudio().getPath());
        if (question.getPic() != null){
            setBorderColorByModule(ivBg);
            ImageLoaderHelper.getInstance().loadErrorImage(context, baseUrl + question.getPic().getPath(),
                    R.drawable.default_book_img_horizontal, ivBg);
        }
    }

    @OnClick({R.id.iv_audio, R.id.iv_record, R.id.iv_stu_audio, R.id.iv_commit})
    public void onClick(View view){
        // Taps on the same view that come too quickly after the last one are dropped, which stops
        // double starts and double uploads.
        if (ClickThrottle.isRepeatClickLong(view.getId()))
            return;

        SoundPlayer.getInstance().playTouchSound();
        if (view.getId() == R.id.iv_audio){
            // In state 1 the question audio is already loaded, so the tap only pauses or resumes
            // it; otherwise the other source is stopped and the question audio is reloaded.
            if (recordState == 1){//已经播放原音
                MediaPlayerManager.getInstance().togglePlayback();
            }else {
                MediaPlayerManager.getInstance().stop();
                // Set before prepareAsync so startMediaAnimation, reached once playback starts,
                // shows the speaker animation instead of the student one.
                recordState = 1;
                MediaPlayerManager.getInstance().prepareAsync(baseUrl+question.getAudio().getPath());
            }
        }else if (view.getId() == R.id.iv_stu_audio){
            if (recordState == 3){//已经播放录音
                MediaPlayerManager.getInstance().togglePlayback();
            }else {
                MediaPlayerManager.getInstance().stop();
                recordState = 3;
                // A path containing "readonly/" is served from baseUrl; any other path, such as
                // the one onScore2 stores, plays the evaluator's local last recording. With no
                // audio at all, nothing is prepared and the player just stays stopped.
                if (result.getAudio() != null && !result.getAudio().getPath().contains("readonly/")){
                    MediaPlayerManager.getInstance().prepareAsync(
                            SkEgnManager.getInstance(context).getLastRecordPath());
                }else if (result.getAudio() != null && result.getAudio().getPath().contains("readonly/")){
                    MediaPlayerManager.getInstance().prepareAsync(baseUrl+result.getAudio().getPath());
                }
            }
        }else if (view.getId() == R.id.iv_record){
            Context context = getContext();
            boolean hasAudioPermission = ContextCompat.checkSelfPermission(
                    Objects.requireNonNull(context), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
            // Without the microphone permission the click only starts the permission flow. In
            // state 2 the system request is tried again, and it reopens the dialog if the answer
            // is still never-ask-again.
            if (!hasAudioPermission){
                if (permissionState == 2){
                    requestRecordPermission();
                }else {
                    showPermissionDialog();
                }
                return;
            }
            // Question or student playback is paused first, so the speaker is not picked up by the
            // recording.
            if (MediaPlayerManager.getInstance().isPlaying()){
                MediaPlayerManager.getInstance().pause();
            }
            // A second tap while recording ends the recording early; scoring then arrives through
            // onScore2.
            if (recording){
                SpeechEvaluator.getInstance(this.context).stopRecord2();
            }else {
                // State 2 is set before startRecord2 so that onRecordStart draws the record
                // animation.
                recordState = 2;
                SpeechEvaluator evaluator = SpeechEvaluator.getInstance(this.context);
                evaluator.setCoreType("para.eval");
                if (!TextUtils.isEmpty(question.getQuestion()))
                    evaluator.setRefText(TextUtils.isEmpty(question.getQuestion()) ? "" : question.getQuestion());
                evaluator.setDuration(audioDuration);
                evaluator.startRecord2();
                // This cut-off stops the recording once it has run as long as the question audio,
                // e.g. 7600 ms, unless onScore2 or onPause cancels it first.
                handler.postDelayed(this::stopEvaluation, audioDuration);
            }
        }else if (view.getId() == R.id.iv_commit){
            // While recording, no finished file exists yet, so commit is ignored.
            if (recording) return;
            ((BookExerciseDetailActivity)context).needsRefresh = true;
            File file = new File(SkEgnManager.getInstance(context).getLastRecordPath());
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
            // The last local recording is sent as the multipart field "audio_file". Commit stays
            // disabled until hideLoading, which blocks a second upload while one is running.
            MultipartBody.Part fileName = MultipartBody.Part.createFormData("audio_file", file.getName(), requestBody);
            ivCommit.setClickable(false);
            // Sends the stored star score from onScore2 together with the file; the reply arrives
            // in onAnswerResult.
            presenter.uploadAnswerFile(result.getId(), result.getScore(), fileName);
        }
    }

    /**
     * 录音时长到后停止录音
     */
    private void stopEvaluation() {
        SpeechEvaluator.getInstance(context).stopRecord2();
    }

    /**
     * States 0 and 1 can still show the system prompt. State 2 means the prompt is blocked, so the
     * only way left is the app settings screen.
     */
    private void onPermissionDialogConfirm(BDOptionDialog dialog) {
        dialog.dismiss();
        switch (permissionState) {
            case 1:
            case 0:
                requestRecordPermission();
                break;
            case 2:
                PermissionUtil.openAppSettings(getContext());
                break;
        }
    }

    private void requestRecordPermission() {
        // Each result updates permissionState, which picks the dialog text, the button label and
        // the next action. A never-ask-again denial reopens the dialog straight away, now in state
        // 2.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDeniedForever) {
                permissionState = 2;
                showPermissionDialog();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsDenied) {
                permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                permissionState = 0;
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler(),
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Appends 38 numbered frames, each lasting du milliseconds, and starts them. The frames are
     * appended, not replaced, so the caller must pass a drawable that has no frames yet.
     */
    private void startFrameAnimation(AnimationDrawable animationDrawable, int du){
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_01), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_02), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_03), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_04), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_05), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_06), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_07), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_08), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_09), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_10), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_11), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_12), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_13), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_14), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_15), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_16), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_17), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_18), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_19), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_20), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_21), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_22), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_23), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_24), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_25), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_26), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_27), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_28), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_29), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_30), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_31), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_32), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_33), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_34), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_35), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_36), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_37), du);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.ic_pic_38), du);
        animationDrawable.start();
    }

    private void setBorderColorByModule(RoundedImageView imageView){
        // Modules 4, 5, 6 and 7–9 get one border colour per group; any other module keeps the
        // layout's border.
        if (module == 4){
            imageView.setBorderColor(imageView.getContext().getColor(R.color.j_levelActivateColor1));
        }else if (module == 5){
            imageView.setBorderColor(imageView.getContext().getColor(R.color.j_levelActivateColor2));
        }else if (module == 6){
            imageView.setBorderColor(imageView.getContext().getColor(R.color.j_levelActivateColor3));
        }else if (module == 7 || module == 8 || module == 9){
            imageView.setBorderColor(imageView.getContext().getColor(R.color.j_levelActivateColor4));
        }
    }

    private void showPermissionDialog() {
        // The message and the confirm label depend on permissionState, so state 2 shows a
        // go-to-settings wording rather than a plain OK.
        String message = PermissionHelper.buildPermissionMessage(Manifest.permission.RECORD_AUDIO, permissionState, 6);
        String title = String.format("%s%s", getString(R.string.h_permission_apply), PermissionHelper.getPermissionDescription(Manifest.permission.RECORD_AUDIO));
        String btnConfirm = getString(2 == permissionState ? R.string.h_permission_ok : R.string.h_alert_dialog_ok);
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, message, getString(R.string.cancel), btnConfirm);
        dialog.setGravity(Gravity.START);
        dialog.show(getFragmentManager());
        // The listener is set after show; confirm runs onPermissionDialogConfirm with the same
        // dialog so it can dismiss it.
        dialog.setListener(() -> onPermissionDialogConfirm(dialog));
    }

    /**
     * Stars fill left to right: with i = 2 the first two are active and the third inactive, and i
     * = 0 leaves all three inactive. Hiding also hides the student playback button.
     */
    private void showStars(boolean show, int i){
        if (show){
            ivStuAudio.setVisibility(View.VISIBLE);
            ivStarOne.setVisibility(View.VISIBLE);
            ivStarTwo.setVisibility(View.VISIBLE);
            ivStarThree.setVisibility(View.VISIBLE);
            ivStarOne.setBackgroundResource(i > 0 ? R.drawable.ic_fraction_star_activate : R.drawable.ic_fraction_star_inactive);
            ivStarTwo.setBackgroundResource(i > 1 ? R.drawable.ic_fraction_star_activate : R.drawable.ic_fraction_star_inactive);
            ivStarThree.setBackgroundResource(i > 2 ? R.drawable.ic_fraction_star_activate : R.drawable.ic_fraction_star_inactive);
        }else {
            ivStuAudio.setVisibility(View.GONE);
            ivStarOne.setVisibility(View.GONE);
            ivStarTwo.setVisibility(View.GONE);
            ivStarThree.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the animation that matches recordState: the speaker for the question, a progress ring
     * plus frames for recording, or the student icon for playback.
     */
    private void startMediaAnimation(){
        if (recordState == 1){
            ivAudio.setBackgroundResource(R.drawable.b1_anim_voice_activate);
            audioAnim = (AnimationDrawable) ivAudio.getBackground();
            audioAnim.start();
        }
        if (recordState == 2){
            pbRecord.setProgress(0);
            pbRecord.setVisibility(View.VISIBLE);
            // A fresh drawable replaces any that already holds frames, because startFrameAnimation
            // appends another 38 and they would pile up.
            if (recordAnim == null || recordAnim.getNumberOfFrames() > 0){
                recordAnim = new AnimationDrawable();
            }
            // One-shot, so the record frames end on the last image instead of looping.
            recordAnim.setOneShot(true);
            ivRecord.setBackground(recordAnim);
            // Spreads the 38 frames over the recording time, e.g. 7600 ms / 38 = 200 ms per frame.
            int du = Math.toIntExact(Math.round(audioDuration / 38d));//每帧时长=语音时长/帧数
            startFrameAnimation(recordAnim, du);
        }
        if (recordState == 3){
            ivStuAudio.setBackgroundResource(R.drawable.anim_stu_audio);
            stuAudioAnim = (AnimationDrawable) ivStuAudio.getBackground();
            stuAudioAnim.start();
        }
    }

    /**
     * Resets each animated icon to its idle image. The student animation is touched only while it
     * runs, whereas the record and speaker ones are reset whenever they have been created.
     */
    private void stopAnimations() {
        if (audioAnim != null) {
            audioAnim.stop();
            ivAudio.setBackgroundResource(R.drawable.b1_ic_mp3_inactive);
        }
        if (recordAnim != null){
            pbRecord.setVisibility(View.GONE);
            recordAnim.stop();
            ivRecord.setBackgroundResource(R.drawable.ic_small_record_inactive);
        }
        if (stuAudioAnim != null && stuAudioAnim.isRunning()){
            stuAudioAnim.stop();
            ivStuAudio.setBackgroundResource(R.drawable.ic_stu_audio);
        }
    }

    private void setButtonsClickable(boolean clickable) {
        ivAudio.setClickable(clickable);
        ivStuAudio.setClickable(clickable);
    }

    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean data) {
        // Only the last question reaches this, from onAnswerResult; on success the activity swaps
        // in the finish screen.
        if (data.isSuccess()){
            ((BookExerciseDetailActivity)context).showFinishFragment(1, data.getResult());
        }else {
            showMessage(getString(R.string.data_error));
        }
    }

    @Override
    public void onAnswerResult(AnswerResultBean data) {
        if (!data.isSuccess()) {
            showMessage(getString(R.string.data_error));
            return;
        }
        // With total 5, index 4 is the last question, so the finish data is requested instead of
        // advancing.
        if (index == total -1){
            presenter.getExerciseQuestion(questionId);
        }else {
            ((BookExerciseDetailActivity)context).nextQuestion();
        }
    }

    @Override
    public void hideLoading() {
        // The upload has ended: on success the screen has moved on, otherwise Commit opens again.
        if (ivCommit != null) {
            ivCommit.setClickable(true);
        }
    }

    @Override
    public void onCompletion() {
        // End of playback returns every button to its idle image through stopAnimations.
        ivRecord.setVisibility(View.VISIBLE);
        pbRecord.setVisibility(View.VISIBLE);
        stopAnimations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending stopEvaluation, so it cannot run after the fragment is gone.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        MediaPlayerManager.getInstance().release();
        // The evaluator is a singleton, so its callback is cleared here to stop it from calling
        // into this destroyed fragment.
        SpeechEvaluator.getInstance(context).setCallback(null);
    }

    @Override
    public void onMediaPause() {
        stopAnimations();
    }

    @Override
    public void onMediaStart() {
        startMediaAnimation();
    }

    @Override
    public void onMediaStop() {
        stopAnimations();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any recording still running ends when the fragment leaves the foreground, and its
        // scheduled cut-off is cancelled with it.
        if (recording){
            SpeechEvaluator.getInstance(context).stopRecord2();
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        wasPlaying = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlaying){
            MediaPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void onPrepared() {
        // Playback starts only after the asynchronous prepare has finished.
        MediaPlayerManager.getInstance().start();
    }

    @Override
    public void onRecordStart() {
        recording = true;
        startMediaAnimation();
        // The two playback buttons stay disabled until onScore2, so playback cannot start during
        // recording.
        setButtonsClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying){
            MediaPlayerManager.getInstance().start();
        }
    }

    @Override
    public void onScore2(int score2) {
        ivCommit.setVisibility(View.VISIBLE);
        recording = false;
        stopAnimations();
        // Scoring has ended the recording, so the pending cut-off is no longer needed.
        handler.removeCallbacksAndMessages(null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivRecord.getLayoutParams();
        // Moves the record button to a 57 dp left margin, converted to pixels for the screen, e.g.
        // 114 px at density 2.0.
        layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                57, getResources().getDisplayMetrics()), layoutParams.topMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin);
        ivRecord.setLayoutParams(layoutParams);
        String path = SkEgnManager.getInstance(context).getLastRecordPath();
        result.setAudio(new BookExerciseQuestionBean.Result.Resource(0, path));
        int score;
        // Maps the evaluator's score to stars: 0–59 gives 1, 60–79 gives 2, 80 and above gives 3,
        // and a negative value gives 0. For example, 75 becomes 2 stars.
        if (score2 >= 0 && score2 < 60){
            score = 1;
        }else if (score2 >= 60 && score2 < 80){
            score = 2;
        }else if (score2 >= 80){
            score = 3;
        }else {
            score = 0;
        }
        result.setScore(score);
        showStars(true, score);
        setButtonsClickable(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    @Override
    public void onTick2(long leftTime, double progress) {
        // Progress is rounded to a whole step for the ring, e.g. 42.6 becomes 43.
        pbRecord.setProgress((int) Math.round(progress));
    }
}
