/*
 * Runs the page-by-page read-aloud lesson for a book. The presenter loads the words, and each one
 * is shown with its picture, text and reference audio, while the child can record themselves to
 * get a score. Paging changes pageIndex and calls showCurrentWord, which redraws the page,
 * schedules the reference audio 300 ms later and refreshes the controls. A recording runs from
 * onRecordClick through the evaluator callbacks onRecordStart, onTick2 and onScore2, which stores
 * the score on the current word and uploads the file; onRecordUploaded later writes the returned
 * path onto that same word. Playback state is shared with the MediaPlayerManager singleton and its
 * static autoPlay flag.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;
import app.component.AppComponent;
import app.injection.DaggerBookComponent;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.BookScoreDialog;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;
import com.zendavo.bedakid.mvp.ui.widget.PlayRecordView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stkouyu.SkEgnManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavo.bedakid.mvp.contract.BookView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

public class BookLearnFragment
        extends BaseFragment<BookPresenter>
        implements BookView, MediaPlayerManager.PlayerListener
        , SpeechEvaluator.EvalCallback, PlayRecordView.PlayRecordClickListener {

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

    /**
     * Words of the book in page order, filled by showWords and indexed by pageIndex.
     */
    private List<WordBean.ResultBean> wordList;
    /**
     * Word on screen, set only by showCurrentWord; it stays null until the first words arrive,
     * which is why onRecordClick checks it.
     */
    private WordBean.ResultBean currentWord;
    /**
     * Word whose recording is being uploaded, captured in onScore2 so the upload result lands on
     * it even after the user has paged on.
     */
    private WordBean.ResultBean uploadingWord;
    /**
     * Zero-based page, kept between 0 and wordList.size() - 1 by the guards in onClick.
     */
    private int pageIndex;
    /**
     * True between onRecordStart and onScore2, so the next record tap stops the recording instead
     * of starting one.
     */
    private boolean recording;
    /**
     * Carries the delayed audio start and the score-dialog dismissal, so onDestroy can drop both
     * with one call.
     */
    private Handler handler = new Handler();
    /**
     * Set in onStop from whether audio was playing, so onResume restarts only playback that onStop
     * paused.
     */
    private boolean wasPlaying;

    /**
     * Drops pending delayed tasks, releases the shared player and clears this fragment as the
     * evaluator singleton's callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MediaPlayerManager.getInstance().release();
        SpeechEvaluator.getInstance(context).setCallback(null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBookComponent.builder().appComponent(appComponent)
                .bookModule(this).build().injectBookLearnFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_learn, container, false);
    }

    /**
     * Both arrows stay disabled until showWords displays a word and updateControls enables them;
     * with an empty result they stay off. The player and evaluator singletons get this fragment as
     * listener here, and onDestroy undoes that.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        BookLearnActivity activity = (BookLearnActivity) context;
        int bookId = activity.getResultBean().getId();
        ivNext.setEnabled(false);
        ivPrevious.setEnabled(false);
        wordList = new ArrayList<>();
        presenter.getWord(bookId);
        MediaPlayerManager.getInstance().init();
        MediaPlayerManager.getInstance().setListener(this);
        SpeechEvaluator.getInstance(context).setCallback(this);
        recordView.setOnPlayRecordClickListener(this);
    }

    /**
     * Appends any words received, and returns without showing anything while the list is still
     * empty, so currentWord stays null. The progress bar maximum is the word count, and the first
     * call shows pageIndex 0.
     */
    @Override
    public void showWords(WordBean body) {
        if (body.getResult() != null && !body.getResult().isEmpty()) {
            wordList.addAll(body.getResult());
        }
        if (wordList.isEmpty()) {
            return;
        }
        progressBar.setMax(wordList.size());
        showCurrentWord();
    }

    @OnClick(value = {
            R.id.iv_back,
            R.id.iv_previous,
            R.id.iv_next
    })
    public void onClick(View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.iv_back:
                SimpleDialog dialog = SimpleDialog.create(getString(R.string.quit_book_course_tip),
                        null, getString(R.string.cancel), getString(R.string.ok),
                        R.drawable.btn_right_green_shape,
                        R.drawable.btn_right_white_shape);
                dialog.setListener(this::closePage);
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.iv_previous:
                // Already on the first page, so there is nothing to go back to.
                if (pageIndex == 0)
                    break;
                pageIndex--;
                showCurrentWord();
                break;
            case R.id.iv_next:
                // On the last page Next ends the lesson: stored scores are summed and averaged
                // with integer division, e.g. 80, 90 and 75 give 245 / 3 = 81. That value is set
                // as the page type before the activity is asked to show page 5 with argument 0.
                if (pageIndex == wordList.size() - 1) {
                    int totalScore = 0;
                    for (int i = 0; i < wordList.size(); i++) {
                        totalScore += wordList.get(i).getStu_audio_score();
                    }
                    ((BookLearnActivity) context).setPageType((int)Math.floor(totalScore/wordList.size()));
                    ((BookLearnActivity) context).showPage(5, 0);
                    break;
                }
                pageIndex++;
                showCurrentWord();
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Writes the returned path onto the word captured in onScore2, not onto the word now on
     * screen.
     */
    @Override
    public void onRecordUploaded(String path) {
        uploadingWord.setStu_audio_url(path);
    }

    /**
     * Microphone permission state used by the dialog: 0 initially or after a grant, 1 after a
     * plain denial, 2 after a denial with never-ask-again.
     */
    private int permissionState = 0;

    /**
     * display permission dialog
     */
    private void showPermissionDialog() {
        String name = PermissionHelper.getPermissionDescription(Manifest.permission.RECORD_AUDIO);
        String title = String.format("%s%s", getString(R.string.lacks_permission), name);
        String msg = PermissionHelper.buildPermissionMessage(Manifest.permission.RECORD_AUDIO, permissionState, 6);
        String rightText;
        // In state 2 the right button leads to the app settings; in states 0 and 1 it retries the
        // request.
        if (2 == permissionState) {
            rightText = getString(R.string.go_to_setting);
        } else {
            rightText = getString(R.string.retry1);
        }
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(
                title,
                msg, getString(R.string.cancel), rightText);
        dialog.setGravity(Gravity.START);
        dialog.showDialog(getFragmentManager());
        dialog.setListener(() -> {
            dialog.dismiss();
            if (permissionState == 0 || permissionState == 1) {
                requestRecordPermission();
            } else if (permissionState == 2) {
                PermissionUtil.openAppSettings(getContext());
            }
        });
    }

    /**
     * request permission for audio recording
     */
    private void requestRecordPermission() {
        // Each outcome updates permissionState; only the never-ask-again outcome shows the dialog
        // again, which then offers the settings route.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsNeverAskAgain) {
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
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Page arrows are locked for the whole recording; onScore2 re-enables them through
     * updateControls.
     */
    @Override
    public void onRecordStart() {
        recording = true;
        ivPrevious.setEnabled(false);
        ivNext.setEnabled(false);
        recordView.controlRecord(true);
    }

    /**
     * Ends the recording state and shows the score for 3 seconds, but only when the screen is on.
     * It then stores the score and local recording path on the current word, so the play button
     * can use them at once, and uploads the same file.
     */
    @Override
    public void onScore2(int score) {
        recording = false;
        recordView.controlRecord(false);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            BookScoreDialog dialog = BookScoreDialog.newInstance(score);
            dialog.showDialog(getChildFragmentManager());
            handler.postDelayed(() -> dialog.dismiss(), 3000);
        }
        currentWord.setStu_audio_score(score);
        currentWord.setStu_audio_url(SkEgnManager.getInstance(context).getLastRecordPath());
        updateControls();
        // The file is read from the evaluator's last recording path, the same path just stored on
        // the word.
        File file = new File(SkEgnManager.getInstance(context).getLastRecordPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //create multipart entity of the file
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData(
                "file", file.getName(), requestBody);
        // Captured before the asynchronous upload, so onRecordUploaded updates this word even if
        // currentWord changes meanwhile.
        uploadingWord = currentWord;
        presenter.uploadBookFile(2, currentWord.getId(), score, fileToUpload);
    }

    /**
     * Volume is rounded to the nearest int for the progress display, e.g. 42.6 becomes 43;
     * recordView is null once the views are unbound, hence the check.
     */
    @Override
    public void onTick2(long duration, double volume) {
        if (recordView != null) {
            int progress = (int) Math.round(volume);
            recordView.setProgress(progress);
        }
    }

    @Override
    public void onRecordClick() {
        Context context1 = getContext();
        Objects.requireNonNull(context1);
        // Without the microphone permission no recording starts. In state 2 the request is issued
        // again so its failure callback can show the settings dialog; otherwise the explanation
        // dialog comes first.
        if (ContextCompat.checkSelfPermission(context1, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (permissionState == 2) {
                requestRecordPermission();
            } else {
                showPermissionDialog();
            }
            return;
        }

        // Any playing audio is paused before recording starts, with autoPlay cleared.
        if (MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.autoPlay = false;
            MediaPlayerManager.getInstance().pause();
        }

        // A tap while recording stops it; otherwise, once a word is shown, a tap starts a sentence evaluation against the
        // page text, or "" when there is none.
        if (recording) {
            SpeechEvaluator.getInstance(context).stopRecord2();
        } else if (currentWord != null) {
            SpeechEvaluator evaluator = SpeechEvaluator.getInstance(context);
            evaluator.setCoreType("sent.eval");
            evaluator.setRefText(TextUtils.isEmpty(currentWord.getAudio_txt()) ? "" : currentWord.getAudio_txt());
            evaluator.setDuration(15000);
            evaluator.startRecord2();
            // autoPlay was just cleared above whenever audio was playing. A main-thread handler
            // sets it back after 1500 ms.
            if (!MediaPlayerManager.autoPlay) {
                // turn auto play back on shortly after recording has started
                new Handler(Looper.getMainLooper()).postDelayed(() -> MediaPlayerManager.autoPlay = true, 1500);
            }
        }
    }

    /**
     * Active type 2 marks the student's recording: a tap while it is active toggles pause and
     * play, while a tap from another type stops the current audio and plays the word's stored
     * recording path.
     */
    @Override
    public void onPlayClick() {
        if (2 == recordView.getActiveType()) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(2);
            MediaPlayerManager.getInstance().playPath(currentWord.getStu_audio_url());
        }
    }

    /**
     * Type 0 is the reference audio, the type that playCurrentAudio selects on each page, so the
     * first tap after a page change toggles that audio rather than restarting it.
     */
    @Override
    public void onAudioClick() {
        if (recordView.getActiveType() == 0) {
            MediaPlayerManager.getInstance().togglePlayback();
        } else {
            MediaPlayerManager.getInstance().stop();
            recordView.setActiveView(0);
            MediaPlayerManager.getInstance().playPath(currentWord.getAudio_url());
        }
    }

    @Override
    public void closePage() {
        ((BookLearnActivity) context).onBackPressed();
    }

    /**
     * Arguments stay empty; the fragment reads everything it needs from the hosting
     * BookLearnActivity, to which context is cast.
     */
    public static BookLearnFragment newInstance() {
        Bundle args = new Bundle();
        BookLearnFragment fragment = new BookLearnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires pageIndex to lie within wordList. The page label reads current/total, with the
     * current number coloured and sized 12 dp; e.g. index 2 of 12 words passes 3 and 12 through
     * padTwoDigits.
     */
    private void showCurrentWord() {
        currentWord = wordList.get(pageIndex);
        progressBar.setProgress(pageIndex + 1);
        tvPageNum.setText(new SpanUtils()
                .append(FormatUtils.padTwoDigits(pageIndex + 1))
                .setForegroundColor(getResources().getColor(R.color.colorPrimary)).setFontSize(12, true)
                .append("/").append(FormatUtils.padTwoDigits(wordList.size())).create());
        tvTxt.setText(currentWord.getAudio_txt() == null ? "" : currentWord.getAudio_txt());
        ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance();
        // The image helper is a singleton, so its callback is replaced for every page shown.
        imageLoaderHelper.setCallback(this::closePage);
        imageLoaderHelper.loadWithSslCheck(context, currentWord.getPic_url(), rivPic, getFragmentManager());
        // Audio starts 300 ms after the page is drawn, on the field handler so that onDestroy can
        // cancel it.
        handler.postDelayed(this::playCurrentAudio, 300);
        updateControls();
    }

    /**
     * Selects the reference-audio slot and shows loading; playback itself begins in onPrepared,
     * and with no audio URL nothing is prepared.
     */
    private void playCurrentAudio() {
        recordView.setActiveView(0);
        recordView.setLoading(true);
        recordView.startAnim();
        if (!TextUtils.isEmpty(currentWord.getAudio_url())) {
            MediaPlayerManager.getInstance().prepareAsync(currentWord.getAudio_url());
        }
    }

    /**
     * Next is always enabled because on the last page it finishes the lesson. The score area is
     * active only once the word has a recording path.
     */
    private void updateControls() {
        ivPrevious.setEnabled(pageIndex == 0 ? false : true);
        ivNext.setEnabled(true);
        recordView.activeScore(!TextUtils.isEmpty(currentWord.getStu_audio_url()),
                currentWord.getStu_audio_score());
    }

    /**
     * Starts playback as soon as the asynchronous preparation from playCurrentAudio completes.
     */
    @Override
    public void onPrepared() {
        MediaPlayerManager.getInstance().start();
        if (recordView != null) {
            recordView.startAnim();
        }
    }

    /**
     * The animation stops on completion only while autoPlay is set.
     */
    @Override
    public void onCompletion() {
        if (recordView != null && MediaPlayerManager.autoPlay) {
            recordView.stopAnim();
        }
    }

    @Override
    public void onMediaStart() {
        if (recordView != null) {
            recordView.startAnim();
        }
    }

    @Override
    public void onMediaStop() {
        if (recordView != null) {
            recordView.stopAnim();
        }
    }

    @Override
    public void onMediaPause() {
        if (recordView != null) {
            recordView.stopAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().start();
        }
    }

    /**
     * Stops any recording and pauses audio, remembering whether it was playing so onResume can
     * restart it.
     */
    @Override
    public void onStop() {
        super.onStop();
        SpeechEvaluator.getInstance(context).stopRecord2();
        wasPlaying = MediaPlayerManager.getInstance().isPlaying();
        if (wasPlaying) {
            MediaPlayerManager.getInstance().pause();
        }
    }
}
