/*
 * Shows a picture book one page at a time, plays each page's original audio and, outside reading
 * mode, records the child reading it and scores the result. The page list comes from the presenter
 * through showRecords, which picks a start page and calls showCurrentPage. Each page change saves
 * reading progress, loads images, resets the page label and plays the original audio after a short
 * delay. Player and evaluator callbacks drive the progress bar, the record button state, score
 * upload and the optional auto-turn. pageIndex and currentPage are shared by every click handler
 * and callback, so they must stay in step.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.DaggerBookComponent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.BookReadRecordBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.BookScoreDialog;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;
import com.zendavo.bedakid.mvp.ui.widget.CircleProgressBar;
import com.zendavo.bedakid.mvp.ui.widget.PlayRecordTransparentView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalnotra.tools.Tools;
import com.stkouyu.SkEgnManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavo.bedakid.mvp.contract.BookView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import app.common.ClickThrottle;
import app.common.DateUtils;
import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.MediaPlayerManager;
import app.common.PermissionHelper;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;

import app.component.AppComponent;

import com.zendavo.bedakid.mvp.model.entity.event.BookStatusChangeEvent;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.DataHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 绘本阅读与录音评分页面
 */
public class BookReadRecordFragment extends BaseFragment<BookPresenter>
        implements BookView,
        MediaPlayerManager.PlayerListener,
        SeekBar.OnSeekBarChangeListener,
        SpeechEvaluator.EvalCallback,
        PlayRecordTransparentView.PlayRecordClickListener {
  //标题栏
  @BindView(R.id.cl_title_bar)    ConstraintLayout clTitleBar;
  /**
   * On tablets this group is shown and hidden instead of the whole title bar, with no animation.
   */
  @BindView(R.id.group_title_views) Group groupTitleViews;
  @BindView(R.id.iv_auto_turn)    ImageView ivAutoTurn;
  @BindView(R.id.iv_sub_title)     ImageView ivSubTitle;
  @BindView(R.id.iv_cover)       ImageView ivCover;
  @BindView(R.id.nsv_right)    NestedScrollView nsvRight;
  @BindView(R.id.iv_right)  ImageView ivRight;
  @BindView(R.id.iv_origin) ImageView ivOrigin;
  @BindView(R.id.iv_left)   ImageView ivLeft;
  //播放记录视图
  @BindView(R.id.record_view)    PlayRecordTransparentView recordView;
  //底部控制栏
  @BindView(R.id.pb_record)  CircleProgressBar pbRecord;
  @BindView(R.id.iv_previous) ImageView ivPrevious;
  @BindView(R.id.tv_page_num) TextView tvPageNum;
  @BindView(R.id.sb_audio)    SeekBar sbAudio;
  @BindView(R.id.tv_time)     TextView tvTime;
  @BindView(R.id.iv_next)     ImageView ivNext;
  //布局类型：1 时显示右侧滚动视图
  private int layoutType;
  //显示翻译
  private boolean subTitleVisible = true;
  /**
   * Only has an effect in reading mode (readWay 1); scheduleAutoHide returns early when readWay is
   * 2.
   */
  private boolean autoTurn = true;
  //当前页
  private int pageIndex;
  /**
   * Filled once by showRecords; pageIndex (zero-based) indexes into it and pageCount caches its
   * size.
   */
  private List<BookReadRecordBean.ResultBean> pageList;
  private BookReadRecordBean.ResultBean currentPage;
  /**
   * Remembers which page a recording belongs to, so onRecordUploaded updates that page even if the
   * user has turned to another page since.
   */
  private BookReadRecordBean.ResultBean uploadingPage;
  //绘本id
  private int bookId;
  //阅读方式：1 为阅读模式
  private int readWay;
  private BookDetailBean.ResultBean bookDetail;
  //用于读取最近一个阅读的页
  private int lastPageNum;
  //绘本总页数
  private int pageCount;
  //录音中
  private boolean recording = false;
  //音频总时长文本
  private String durationText;
  //权限状态：0、1 时可再次申请，2 时需前往设置
  private int permissionState = 0;
  /**
   * Length of the original audio in milliseconds, read in onPrepared; the seek bar works in whole
   * seconds derived from it.
   */
  private long audioDuration;
  /**
   * Set in onStop and read in onResume so playback resumes only if it was running when the
   * fragment stopped.
   */
  private boolean wasPlaying;

  /**
   * @param readWay 阅读方式
   */
  public static BookReadRecordFragment newInstance(int readWay){
    // The read way travels as an argument under "key_read_way" and is read back in initData.
    Bundle bundle = new Bundle();
    bundle.putInt("key_read_way",readWay);
    BookReadRecordFragment fragment=new BookReadRecordFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Message 1 refreshes the time label and seek bar from the player position. With arg1 0 it
   * re-posts itself every second; onMediaPause sends arg1 1 for a single refresh without
   * re-posting.
   */
  Handler mediaHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1){
        int position = MediaPlayerManager.getInstance().getCurrentPosition();
        String time = DateUtils.formatDuration(position);
        tvTime.setText(time + "/" + durationText);
        // Progress is in seconds: a position of 65400 ms gives round(65.4) = 65.
        sbAudio.setProgress(Math.round((float) position / 1000F));

        // Stops polling once the formatted position matches the formatted total length, and snaps
        // the bar to its maximum.
        if (TextUtils.equals(time,durationText)){
          sbAudio.setProgress(Math.round(audioDuration /1000F));
          mediaHandler.removeCallbacksAndMessages(null);
        }else {
          if (msg.arg1 == 0){
            mediaHandler.sendEmptyMessageDelayed(1,1000);
          }
        }


      }

    }
  };
  private Handler uiHandler = new Handler();
  /**
   * Kept in one field so removeCallbacks can cancel the exact instance that was posted.
   */
  private final Runnable autoTurnRunnable = this::goNextPage;

  /***
   * 隐藏标题栏
   */
  private void hideTitleBar(){
    // Tablets hide the title group instantly; phones play an exit animation first.
    if (Tools.isPad(context)){
      if (groupTitleViews != null && groupTitleViews.getVisibility() == View.VISIBLE){
        groupTitleViews.setVisibility(View.GONE);
        if (1 == readWay){
          ivAutoTurn.setVisibility(View.GONE);
        }
      }
    }else {
      if (clTitleBar != null && clTitleBar.getVisibility() == View.VISIBLE) {
        AnimationSet animation = (AnimationSet)AnimationUtils.loadAnimation(context, R.anim.top_bar_exit);
        clTitleBar.startAnimation(animation);

        // The bar is set to GONE only when the animation ends, so the exit animation stays visible
        // while it plays.
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override
          public void onAnimationEnd(Animation animation) {
            clTitleBar.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
      }
    }
  }

  /***
   * 布局控制
   */
  private void setupViews(){
    // Layout 1 uses the left image plus the scrollable right image; any other layout uses the
    // cover and origin images.
    layoutType = bookDetail.getLayout();
    if (1 == layoutType){
      nsvRight.setVisibility(View.VISIBLE);
      ivLeft.setVisibility(View.VISIBLE);
    }else {
      ivCover.setVisibility(View.VISIBLE);
      ivOrigin.setVisibility(View.VISIBLE);
    }
    // The record controls appear in every mode except reading mode.
    recordView.isShowRecord(1 != readWay);
    //阅读模式才有自动翻页功能
    if (1 == readWay){
      ivAutoTurn.setSelected(autoTurn);
    }else {
      ivAutoTurn.setVisibility(View.GONE);
    }
  }

  /***
   * 调整到下一页
   */
  private void goNextPage(){
    // On the last page this leaves for the result screen instead of turning; reading mode passes 2
    // and other modes pass 3.
    if (pageIndex == (pageCount-1)){
      //已经是最后一页时跳转结果页
      if (1 == readWay){
        ((BookLearnActivity)context).showPage(5,2);
      }else {
        ((BookLearnActivity)context).showPage(5,3);
      }
      return;
    }
    SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context,R.raw.book_page_turn));
    pageIndex = pageIndex + 1;
    showCurrentPage();
  }

  /***
   * 播放原文
   */
  private void playOriginalAudio(){
    // Active view 0 marks the original audio as the current source; the player callbacks check
    // this to decide whether to drive the seek bar.
    recordView.setActiveView(0);
    recordView.setLoading(true);
    recordView.startAnim();
    MediaPlayerManager.getInstance().prepareAsync(currentPage.getAudio_url());
  }

  /***
   * 展示指定页
   */
  private void showCurrentPage(){
    // Must run before currentPage is reassigned; it only uses pageIndex, which the caller has
    // already moved.
    saveLastPage();
    // Cancels any pending auto-turn so it cannot skip the page being shown now.
    uiHandler.removeCallbacks(autoTurnRunnable);
    currentPage = pageList.get(pageIndex);
    loadPageImages();
    //处理页码样式
    tvPageNum.setText(MessageFormat.format("{0}/{1}", FormatUtils.padTwoDigits(pageIndex+1),FormatUtils.padTwoDigits(pageCount)));
    //播放原音模式
    uiHandler.postDelayed(this::playOriginalAudio,500);
    //修改左右箭头的状态
    updateScoreState();

  }

  /***
   * 修改下一页状态
   */
  private void updateScoreState(){
    // In readWay 2 the next arrow is highlighted only once the page has a recording; readWay 1
    // always highlights it; any other mode gets an inactive score and an unhighlighted arrow.
    ivPrevious.setEnabled(pageIndex != 0);
    if (!TextUtils.isEmpty(currentPage.getStu_audio_url()) && 2 == readWay){
      recordView.activeScore(true,currentPage.getStu_audio_score());
    }else if (1 != readWay){
      recordView.activeScore(false,currentPage.getStu_audio_score());
      ivNext.setSelected(false);
      return;
    }
    ivNext.setSelected(true);
  }


  /***
   * 申请录音权限
   */
  private void requestRecordPermission(){
    // Records the result in permissionState: 2 after a "never ask again" refusal (and shows the
    // dialog pointing to settings), 1 after a plain refusal, 0 on success.
    PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsName) {
            permissionState=2;
            showPermissionDialog();
        }
        @Override
        public void onRequestPermissionFailure(List<String> permissionsName) {
          permissionState = 1;
        }

        @Override
        public void onRequestPermissionSuccess() {
          permissionState = 0;
        }
    },new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler(), "android.permission.RECORD_AUDIO");
  }

  /***
   * 切换标题栏显示状态
   */
  private void toggleTitleBar(){

    // Only shows the bar: it returns at once if the bar is already visible, then schedules
    // hideTitleBar after five seconds.
    if (Tools.isPad(context)){
      if (groupTitleViews.getVisibility() == View.VISIBLE) {
        return;
      }
      //自动翻页功能
      if (1 == readWay){
        ivAutoTurn.setVisibility(View.VISIBLE);
      }
      groupTitleViews.setVisibility(View.VISIBLE);
    }else {
      if (clTitleBar.getVisibility() == View.VISIBLE) {
        return;
      }
      clTitleBar.setVisibility(View.VISIBLE);
      //启动渐显动画
      clTitleBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.top_bar_enter));
    }
    uiHandler.postDelayed(this::hideTitleBar, 5000L);
  }


  /***
   * 显示录音权限说明对话框
   */
  private void showPermissionDialog(){
    // The dialog text joins a title string with the description of the record-audio permission;
    // the confirm button reads "to settings" only in state 2.
    String message = String.format("%s%s",getString(R.string.permission_title),
                                          PermissionHelper.getPermissionDescription("android.permission.RECORD_AUDIO"));
    String desc = PermissionHelper.buildPermissionMessage("android.permission.RECORD_AUDIO",permissionState,6);
    String confirmText = getString((2 == permissionState)?R.string.to_setting:R.string.agree_and_open);
    BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(message,desc,getString(R.string.cancel),confirmText);
    dialog.setGravity(Gravity.START);
    dialog.showDialog(getFragmentManager());
    dialog.setListener(() ->{
      handlePermissionChoice(dialog);
    });
  }


  /***
   * 处理权限对话框的确认操作
   * @param dialog
   */
  private void handlePermissionChoice(BDOptionDialog dialog){
    dialog.dismiss();
    // States 0 and 1 can still show the system prompt; state 2 can only be changed in the app
    // settings.
    if ((1 == permissionState || 0 == permissionState)){
      requestRecordPermission();
    }else if (2 == permissionState){
      PermissionUtil.openAppSettings(getContext());
    }
  }

  /***
   * 加载页的图片
   */
  private void loadPageImages(){
    ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance();
    // The fragment leaves the screen whenever the image helper invokes this callback.
    imageLoaderHelper.setCallback(this::goBack);
    // With subtitles on, both images of the page are loaded; with them off, only one image is
    // loaded and the other view is hidden.
    if (subTitleVisible){
      //显示字幕
      if (1 == layoutType){
        nsvRight.setVisibility(View.VISIBLE);
        imageLoaderHelper.loadWithSslCheck(context, currentPage.getPic1_url(), ivLeft, getFragmentManager());
        // The right image is loaded at its original size so it can be scrolled, with RGB_565
        // decoding to use less memory per pixel.
        RequestOptions options = new RequestOptions()
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);
        imageLoaderHelper.loadWithOptions(context, currentPage.getPic2_url(), ivRight, getFragmentManager(),options);
        // Resets the scroll view so each new page starts at its top.
        nsvRight.scrollTo(0,0);
        return;
      }
      ivCover.setVisibility(View.VISIBLE);
      imageLoaderHelper.loadWithSslCheck(context, currentPage.getPic1_url(), ivCover, getFragmentManager());
      imageLoaderHelper.loadWithSslCheck(context, currentPage.getPic2_url(), ivOrigin, getFragmentManager());
      return;
    }
    //显示原文
    if (1 == layoutType){
      nsvRight.setVisibility(View.INVISIBLE);
      imageLoaderHelper.loadWithSslCheck(context, currentPage.getPic1_url(), ivLeft, getFragmentManager());
      return;
    }
    ivCover.setVisibility(View.INVISIBLE);
    imageLoaderHelper.loadWithSslCheck(context, currentPage.getPic2_url(), ivOrigin, getFragmentManager());

  }

  /***
   * 保存最后读取的页索引
   */
  private void saveLastPage(){
    // Only reading mode saves progress, and only when the one-based page number grows: going back
    // to page 2 after reaching page 5 submits nothing.
    if (readWay == 1){
      if ((pageIndex+1)> lastPageNum){
        lastPageNum = pageIndex+1;
        bookDetail.setLast_page_num(lastPageNum);
        presenter.submitBookResult(bookId, lastPageNum);
      }

    }
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_book_read_record,container,false);
  }

  @Override
  public void showRecords(BookReadRecordBean records) {
    // Records are appended, so a second call would add the pages again to the same list.
    if (records.getResult() != null && !records.getResult().isEmpty()){
      pageList.addAll(records.getResult());
    }
    if (pageList.isEmpty()){
      return;
    }
    pageCount = pageList.size();
    // In reading mode with saved progress, a finished book restarts at the first page but keeps
    // lastPageNum at the total; otherwise it resumes at the saved page, e.g. saved page 4 gives
    // index 3.
    if (1 == readWay && bookDetail.getLast_page_num() > 0){
      if (bookDetail.getLast_page_num() == pageCount){
        pageIndex = 0;
        lastPageNum = bookDetail.getLast_page_num();
      }else {
        pageIndex = bookDetail.getLast_page_num() - 1;
        lastPageNum = pageIndex + 1;
      }

    }else {
      // Other cases start near the first page without a student recording: if recordings exist for
      // pages 0 to 2 and page 3 has none, index 2 is shown. If that page is at index 0 or 1,
      // pageIndex keeps its current value.
      for (int  i=0;i<pageCount;i++){
        if (TextUtils.isEmpty(pageList.get(i).getStu_audio_url())){
          if (i>1){
            pageIndex = i - 1;
          }
          break;
        }
      }
    }
    showCurrentPage();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerBookComponent
            .builder()
            .appComponent(appComponent)
            .bookModule(this)
            .build()
            .injectBookReadRecordFragment(this);
  }

  //播放录音
  @Override
  public void onPlayClick() {
    // Active type 2 marks the student's recording as the current source; tapping again toggles
    // play and pause instead of restarting.
    if (2 == recordView.getActiveType()){
      MediaPlayerManager.getInstance().togglePlayback();
      return;
    }
    MediaPlayerManager.getInstance().stop();
    recordView.setActiveView(2);
    MediaPlayerManager.getInstance().playPath(currentPage.getStu_audio_url());
  }

  @Override
  public void onRecordUploaded(String filePath) {
    // Informs other screens that the book's status changed.
    EventBus.getDefault().post(new BookStatusChangeEvent());
    // The uploaded path replaces the local one on the page that was recorded.
    uploadingPage.setStu_audio_url(filePath);
  }

  //控制录音
  @Override
  public void onRecordClick() {
    Context currentContext = getContext();
    Objects.requireNonNull(currentContext);
    // Without the permission nothing records: state 2 asks again, which on a further permanent
    // refusal shows the settings dialog; otherwise the explanation dialog comes first.
    if (ContextCompat.checkSelfPermission(currentContext, "android.permission.RECORD_AUDIO") !=PackageManager.PERMISSION_GRANTED){
      if (permissionState == 2){
        requestRecordPermission();
      }else {
        showPermissionDialog();
      }
      return;
    }

    // Pauses any audio so it is not picked up by the microphone.
    if (MediaPlayerManager.getInstance().isPlaying()){
      MediaPlayerManager.getInstance().pause();
    }

    // The same button stops a running recording; the recording flag itself is set and cleared only
    // by onRecordStart and onScore2.
    if (recording){
        SpeechEvaluator.getInstance(context).stopRecord2();

    }else if (currentPage != null){
      int duration;
      int length = FormatUtils.countWords(currentPage.getAudio_txt());
      // The time limit depends on whether the stored integer under "record_extend_" is 0.
      boolean isPerfect = DataHelper.getIntergerSF(getContext(), "record_extend_") == 0;
      if (isPerfect){
        // Texts of 50 words or fewer get a fixed limit; longer ones scale with the word count,
        // e.g. 100 words give 1000 * (10 + 1.8 * 100) = 190000 ms here, or 100000 ms in the other
        // branch.
        duration = length <= 50 ? 60000 : (int) (1000 * (10 + 1.8 * length));
      }else {
        duration = length <= 50 ? 30000 : (int) (1000 * (10 + 0.9 * length));
      }
      SpeechEvaluator evaluator = SpeechEvaluator.getInstance(context);
      evaluator.setCoreType("para.eval");
      // A page without text is evaluated against an empty reference instead of null.
      String refText = TextUtils.isEmpty(currentPage.getAudio_txt())?"":currentPage.getAudio_txt();
      evaluator.setRefText(refText);
      evaluator.setDuration(duration);
      evaluator.startRecord2();
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {

    // The book detail is owned by the hosting activity; without it the fragment shows an error and
    // leaves before any view setup.
    bookDetail = ((BookLearnActivity)context).getResultBean();
    readWay = getArguments().getInt("key_read_way");

    if (bookDetail == null){
      showMessage(getString(R.string.id_error));
      goBack();
      return;
    }
    ivPrevious.setEnabled(false);
    ivNext.setSelected(false);

    bookId = bookDetail.getId();
    // Created before setupViews and before the request, because showRecords appends to it.
    pageList = new ArrayList<>();
    setupViews();

    tvTime.setText(String.format("%s/%s",DateUtils.formatDuration(0L),DateUtils.formatDuration(0L)));
    ivSubTitle.setSelected(subTitleVisible);

    sbAudio.setOnSeekBarChangeListener(this);

    // The player and evaluator listeners are registered before the record request so every later
    // callback reaches this fragment.
    MediaPlayerManager.getInstance().init();
    MediaPlayerManager.getInstance().setListener(this);
    SpeechEvaluator.getInstance(context).setCallback(this);

    recordView.setOnPlayRecordClickListener(this);

    //延迟隐藏标题栏
    uiHandler.postDelayed(this::hideTitleBar, 5000L);

    // The page list arrives later through showRecords.
    presenter.getReadRecord(bookId,readWay);

  }

  @Override
  public void goBack() {
    ((BookLearnActivity)context).onBackPressed();
  }

  @Override
  public void notifyBookChanged() {
    EventBus.getDefault().post(new BookStatusChangeEvent());
  }

  @Override
  public void onAudioClick() {
    // If the original audio is already the current source, the tap toggles play and pause;
    // otherwise playback restarts from the beginning of that audio.
    if (recordView.getActiveType() == 0){
      //已经激活
      MediaPlayerManager.getInstance().togglePlayback();
      return;
    }
    MediaPlayerManager.getInstance().stop();
    recordView.setActiveView(0);
    //播放原录音
    MediaPlayerManager.getInstance().playPath(currentPage.getAudio_url());
  }

  @OnClick({R.id.iv_exit, R.id.iv_sub_title, R.id.iv_auto_turn, R.id.iv_previous, R.id.iv_next,
    R.id.cl_bottom, R.id.tv_page_num, R.id.cl_title_bar, R.id.iv_right})
  public void onClick(@NonNull View v){
    // Repeated taps on the same view within the throttle window are ignored.
    if (ClickThrottle.isRepeatClick(v.getId())){
      return;
    }
    switch (v.getId()){
      case R.id.iv_exit:
        SoundPlayer.getInstance().playTouchSound();
        //返回按钮
        SimpleDialog dialog = SimpleDialog.create(getString(R.string.ensure_video_exit_2),null,getString(R.string.cancel),getString(R.string.ensure),
                                                  R.drawable.btn_right_green_shape,R.drawable.btn_right_white_shape);
        dialog.setListener(this::goBack);
        dialog.showDialog(getFragmentManager());
        break;
      case R.id.iv_sub_title:
        SoundPlayer.getInstance().playTouchSound();
        //设置副标题的显示与隐藏
        subTitleVisible = !subTitleVisible;
        ivSubTitle.setSelected(subTitleVisible);
        showMessage(getString(subTitleVisible?R.string.pb_text_show:R.string.pb_text_hide));
        // Only the visibility changes here; the images already loaded stay until the next page
        // load.
        nsvRight.setVisibility((1 == layoutType && subTitleVisible) ? View.VISIBLE : View.INVISIBLE);
        ivCover.setVisibility(subTitleVisible?View.VISIBLE : View.INVISIBLE);
        break;
      case R.id.tv_page_num:
      case R.id.cl_title_bar:
      case R.id.iv_right:
      case R.id.cl_bottom:
        toggleTitleBar();
        break;
      case R.id.iv_previous:
        // Nothing happens on the first page; the arrow is also disabled there by updateScoreState.
        if (pageIndex == 0){
          return;
        }
        SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context,R.raw.book_page_turn));
        pageIndex--;
        showCurrentPage();
        break;
      case R.id.iv_next:
        // No page turn while a recording is running.
        if (recording){
          return;
        }
        // In readWay 2 a page must be recorded before moving on.
        if (2 == readWay && TextUtils.isEmpty(currentPage.getStu_audio_url())){
          showMessage(getString(R.string.next_page_tip_2));
          return;
        }

        if (pageIndex > (pageCount-1)){
          return;
        }

        if (pageIndex ==(pageCount-1)){
          // The final score is the sum of all page scores divided by the page count in integer
          // arithmetic, e.g. 70, 80 and 95 give 245 / 3 = 81.
          int totalScore = 0;
          for (int i=0;i<pageCount;i++){
            totalScore += pageList.get(i).getStu_audio_score();
          }
          if (1 == readWay){
            ((BookLearnActivity)context).showPage(5,2);
          }else {
            float score = totalScore/pageCount;
            ((BookLearnActivity)context).setPageType(((int)Math.floor(score)));
            ((BookLearnActivity)context).showPage(5,3);
          }
          return;
        }
        SoundPlayer.getInstance().playWhenLoaded(SoundPlayer.getInstance().loadSound(context,R.raw.book_page_turn));
        pageIndex++;
        showCurrentPage();
        break;
      case R.id.iv_auto_turn:
        SoundPlayer.getInstance().playTouchSound();
        autoTurn = !autoTurn;
        ivAutoTurn.setSelected(autoTurn);
        showMessage(getString(autoTurn?R.string.auto_turn_on:R.string.auto_turn_off));
        //调整自动翻页
        scheduleAutoHide();
        break;

    }
  }

  @Override
  public void onCompletion() {
    // The animation stops when playback finishes, and auto-turn may then be scheduled.
    recordView.stopAnim();
    //调整自动翻页
    scheduleAutoHide();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears pending progress and UI messages so none run against views after the fragment is
    // destroyed.
    if (mediaHandler != null){
      mediaHandler.removeCallbacksAndMessages(null);
    }
    if (uiHandler != null){
      uiHandler.removeCallbacksAndMessages(null);
    }
    // Releases the shared player and detaches from the evaluator, which would otherwise still hold
    // this fragment as its callback.
    MediaPlayerManager.getInstance().release();
    SpeechEvaluator.getInstance(context).setCallback(null);
  }

  @Override
  public void onMediaPause() {
    // Only the original audio drives the seek bar, so only then is a single refresh sent to freeze
    // the shown position.
    if (recordView.getActiveType() == 0){
      Message msg = new Message();
      msg.what = 1;
      msg.arg1 = 1;
      mediaHandler.sendMessage(msg);

    }
    recordView.stopAnim();
  }

  @Override
  public void onMediaStart() {
    // Restarts the one-second polling for the original audio only.
    if (recordView.getActiveType() == 0){
      mediaHandler.sendEmptyMessage(1);
    }
    recordView.startAnim();
  }

  @Override
  public void onMediaStop() {
    recordView.stopAnim();
    // Drops all pending progress messages, so the time label stops where it was.
    mediaHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onPrepared() {
    // Playback starts as soon as the player is prepared.
    MediaPlayerManager.getInstance().start();
    if (recordView.getActiveType() == 0){
      audioDuration = MediaPlayerManager.getInstance().getDuration();
      durationText = DateUtils.formatDuration(audioDuration);
      // The seek bar maximum is in seconds: 125600 ms gives a maximum of 126.
      sbAudio.setMax(Math.round((float) audioDuration / 1000F));
      mediaHandler.sendEmptyMessage(1);
    }
    recordView.startAnim();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override
  public void onRecordStart() {
    // Locks both page arrows while recording; updateScoreState in onScore2 restores them.
    recording = true;
    recordView.controlRecord(true);
    ivNext.setSelected(false);
    ivPrevious.setEnabled(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (wasPlaying){
      MediaPlayerManager.getInstance().start();
    }
  }

  /***
   * 自动翻页开启且未在播放时，延时翻到下一页
   */
  private void scheduleAutoHide(){
    // Despite its name this schedules the page turn: any earlier pending turn is cancelled, and
    // goNextPage runs after three seconds only when auto-turn is on, the mode is not readWay 2,
    // and nothing is playing.
    uiHandler.removeCallbacks(autoTurnRunnable);
    if (!autoTurn || 2 == readWay){
      return;
    }
    if (MediaPlayerManager.getInstance().isPlaying()) {
      return;
    }
    uiHandler.postDelayed(autoTurnRunnable, 3000L);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStop() {
    super.onStop();
    // Leaving the screen ends any recording and pauses playback; onResume restarts playback only
    // if it was playing.
    SpeechEvaluator.getInstance(context).stopRecord2();
    wasPlaying = MediaPlayerManager.getInstance().isPlaying();
    if (wasPlaying){
      MediaPlayerManager.getInstance().pause();
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Seeking is ignored while recording.
    if (recording){
      return;
    }
    // Progress is in seconds and the player takes milliseconds, hence the factor of 1000.
    int currentPosition = seekBar.getProgress();
    // If the original audio is playing it is moved in place; otherwise it is restarted from the
    // chosen point and becomes the current source.
    if (recordView.getActiveType() == 0 && MediaPlayerManager.getInstance().isPlaying()){
      MediaPlayerManager.getInstance().seekTo(currentPosition*1000);
    }else {
      MediaPlayerManager.getInstance().stop();
      recordView.setActiveView(0);
      MediaPlayerManager.getInstance().playAt(currentPage.getAudio_url(),currentPosition*1000);
    }

  }

  @Override
  public void onScore2(int score) {
    recording = false;
    recordView.controlRecord(false);
    //屏幕是否点亮
    PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
    // The score dialog is shown only when the screen is on, and it closes itself after three
    // seconds.
    boolean isScreenOn = powerManager.isScreenOn();
    if (isScreenOn) {
        BookScoreDialog scoreDialog = BookScoreDialog.newInstance(score);
        scoreDialog.showDialog(getChildFragmentManager());
        uiHandler.postDelayed(scoreDialog::dismiss, 3000L);
    }
    currentPage.setStu_audio_score(score);
    // The page first gets the local recording path; onRecordUploaded later replaces it with the
    // uploaded path.
    currentPage.setStu_audio_url(SkEgnManager.getInstance(context.getApplicationContext()).getLastRecordPath());
    //修改底部控制状态
    updateScoreState();
    File file = new File(SkEgnManager.getInstance(context.getApplicationContext()).getLastRecordPath());
    // Sends the recording as the multipart field "file" under the file's own name.
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    //上传录音
    uploadingPage = currentPage;
    // Saved before the upload starts so the callback updates this page.
    presenter.uploadBookFile(1,currentPage.getId(),score,body);
    //记录当前阅读页码
    presenter.submitBookResult(bookId,pageIndex+1);
  }

  @Override
  public void showMessage(@NonNull String message) {
    ToastUtils.showShort(message);
  }

  @Override
  public void onTick2(long progress, double speaking) {
    if(recordView != null) {
      // The speaking level is rounded to a whole number for the progress ring.
      recordView.setProgress((int) Math.round(speaking));
    }
  }
}
