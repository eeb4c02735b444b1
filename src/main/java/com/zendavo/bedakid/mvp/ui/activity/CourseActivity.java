/*
 * Shows the child's scheduled courses as a horizontal card list and starts classes from it. The
 * presenter reloads the list on every resume, on the refresh button and when the refresh timer
 * runs out. Results arrive through onCourseLoaded or showNoNetwork. Entering a class or a public
 * class first passes checkPermissions. The presenter's join result then reaches joinClassRoom,
 * startClassActivity or startRtcRoom, and RoomClient reports meeting outcomes back through
 * callBack. The meetingReady and joining flags, both cleared by resetState, keep a second join
 * from starting. Study actions from CourseStudyDialog request word, speaking or test data, and
 * each result opens the matching study activity through that dialog.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.injection.DaggerCourseComponent;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseCombBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.JoinOcClassBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.adapter.CourseAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.CourseStudyDialog;
import com.zendavo.bedakid.mvp.ui.dialog.LoadingDialog;
import com.zendavo.bedakid.mvp.ui.dialog.PublicClassDialog;
import com.zendavo.bedakid.mvp.ui.dialog.UpgradeDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.room.RoomClient;
import com.example.xdysdk.ClassActivity;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;

import app.common.LoadingOverlay;
import app.common.DeviceUtil;
import app.common.SoundPlayer;
import app.common.PermissionHelper;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.DataHelper;

import app.component.AppComponent;
import app.common.AppUpdater;
import app.common.CourseCombUtil;
import com.pritalio.libclass.RtcEngineManager;
import rtc.RtcLauncher;

public class CourseActivity extends BaseActivity<CoursePresenter>
    implements CourseView, CourseAdapter.CourseActionListener, JoinmeetingCallBack,
    CourseStudyDialog.OnStudyActionListener, LoadingDialog.OnBackClickListener {

    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.group_no_net)
    Group groupNoNet;
    /**
     * Handed to the adapter by reference in initData, so every clear, addAll and
     * notifyDataSetChanged on this list changes the cards shown.
     */
    private List<CourseCombBean> courseList;
    private CourseAdapter courseAdapter;
    private PublicClassDialog publicClassDialog;
    /**
     * Set true only by callBack when RoomClient reports code 0; while it is true onEnterClassroom
     * does nothing, until resetState clears it.
     */
    private boolean meetingReady;
    private CountDownTimer refreshTimer;
    private StudyBookBean studyBook;
    private CourseStudyDialog studyDialog;
    private boolean audioEnabled;
    /**
     * Set when a class join request is sent and cleared by resetState or onWaitingDismissed; also
     * readable through isJoining.
     */
    public boolean joining;
    private LoadingDialog loadingDialog;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.srl_course)
    SmartRefreshHorizontal srlCourse;
    /**
     * 0 at start or after a grant, 1 after a plain denial, 2 after a denial with never-ask-again;
     * it decides between requesting, explaining and opening app settings.
     */
    private int permissionState = 0;
    /**
     * Passed unchanged to PermissionHelper.buildPermissionMessage.
     */
    private int permissionRequestCode = 2;
    /**
     * Time in ms of the last click that isClickThrottled let through; starting at 0 lets the first
     * click pass.
     */
    private long lastClickTime = 0;

    // Returns true only when every permission needed for class is granted; otherwise asks for the first missing one.
    private boolean checkPermissions() {
        // Checked in a fixed order: microphone, camera, then storage. Only the first missing
        // permission is handled per call, so each tap raises at most one prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            // In state 2 the system request is made straight away, and its never-ask-again
            // callback then shows the rationale with a settings button. In other states the
            // rationale comes first and its confirm button makes the request.
            if (this.permissionState == 2) {
                requestPermissions(permissions);
            } else {
                showPermissionRationale(permissions);
            }
            return false;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (this.permissionState == 2) {
                requestPermissions(permissions);
            } else {
                showPermissionRationale(permissions);
            }
            return false;
        } else if (Build.VERSION.SDK_INT < 33) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                if (this.permissionState == 2) {
                    requestPermissions(permissions);
                } else {
                    showPermissionRationale(permissions);
                }
                return false;
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                if (this.permissionState == 2) {
                    requestPermissions(permissions);
                } else {
                    showPermissionRationale(permissions);
                }
                return false;
            }
        } else {
            String[] permissions = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != 0) {
                if (this.permissionState == 2) {
                    requestPermissions(permissions);
                } else {
                    showPermissionRationale(permissions);
                }
                return false;
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != 0) {
                if (this.permissionState == 2) {
                    requestPermissions(permissions);
                } else {
                    showPermissionRationale(permissions);
                }
                return false;
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != 0) {
                if (this.permissionState == 2) {
                    requestPermissions(permissions);
                } else {
                    showPermissionRationale(permissions);
                }
                return false;
            }
        }
        // Reached only when every check above found its permission granted.
        return true;
    }

    // Reloads the course list every 20 minutes.
    private void startRefreshTimer() {
        // An existing timer is cancelled and restarted so its countdown begins again now; the null
        // check below then skips building another.
        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.refreshTimer.start();
        }
        if (this.refreshTimer == null) {
            // Interval equals duration (1200000 ms = 1200 s), so onTick never has work and only
            // onFinish matters. The timer fires once; onCourseLoaded restarts it after each load,
            // which keeps the cycle going.
            this.refreshTimer = new CountDownTimer(1200000L, 1200000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Runs resetState, which reloads the list from the presenter, only while this
                    // screen is resumed; otherwise onResume reloads it on return.
                    if (CourseActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        CourseActivity.this.resetState();
                    }
                }
            }.start();
        }
    }

    /**
     * Dismiss listener of the loading dialog: clearing stayOpen marks it closed, so resetState and
     * onWaitingDismissed dismiss it only while the flag is still set.
     */
    private void dismissLoading(DialogInterface dialogInterface) {
        this.loadingDialog.setStayOpen(false);
    }

    /**
     * Listener target of the public class dialog. The join is sent only when checkPermissions
     * passes; otherwise a permission prompt appears and the user must submit again.
     */
    private void startPublicClass(String classroom, String inviteCode) {
        if (checkPermissions()) {
            this.presenter.joinOcClass(classroom, inviteCode);
        }
    }

    /**
     * Confirm action of the rationale dialog. States 0 and 1 make the system request; state 2
     * opens the app settings page because the system will not ask again. Any other value does
     * nothing.
     */
    private void onPermissionDialogConfirm(BDOptionDialog dialog, String[] permissions) {
        dialog.dismiss();
        int i = this.permissionState;
        if (i != 0 && i != 1) {
            if (i == 2) {
                PermissionUtil.openAppSettings(this);
            }
        } else {
            requestPermissions(permissions);
        }
    }

    /**
     * Returns the screen to its loading state and asks the presenter for a fresh list. The list is
     * emptied and the adapter notified first, so stale cards are gone while the request runs. The
     * empty and no-network views are hidden here, but srlCourse is made visible again only by
     * onCourseLoaded.
     */
    private void resetState() {
        this.meetingReady = false;
        this.joining = false;
        if (this.loadingDialog.getStayOpen()) {
            this.loadingDialog.dismiss();
        }
        this.clEmpty.setVisibility(View.GONE);
        this.courseList.clear();
        this.courseAdapter.notifyDataSetChanged();
        this.groupNoNet.setVisibility(View.GONE);
        this.presenter.loadCourseList();
    }

    /**
     * The callbacks capture the varargs array, so a never-ask-again result shows the rationale
     * again for the same permissions, now in state 2.
     */
    private void requestPermissions(String... permissions) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> grantedList) {
                permissionState = 2;
                showPermissionRationale(permissions);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedList) {
                permissionState = 1;
            }

            @Override
            public void onRequestPermissionSuccess() {
                permissionState = 0;
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).getRxErrorHandler(), permissions);
    }

    private void showPermissionRationale(String... permissions) {
        // Title and message are built only from the first permission of the set. For the storage
        // pair that is WRITE_EXTERNAL_STORAGE, and for the media set it is READ_MEDIA_AUDIO.
        String title = String.format("%s%s", new Object[]{getString(R.string.permissions_accept), PermissionHelper.getPermissionDescription(permissions[0])});
        String message = PermissionHelper.buildPermissionMessage(permissions[0], this.permissionState, this.permissionRequestCode);
        int confirmTextId = R.string.okay;
        // In state 2 the confirm button leads to app settings, so its label says so.
        if (2 == this.permissionState) {
            confirmTextId = R.string.go_settings;
        }
        BDOptionDialog dialog = BDOptionDialog.newInstanceWithButtons(title, message, getString(R.string.cancel), getString(confirmTextId));
        dialog.setGravity(Gravity.START);
        dialog.showDialog(getSupportFragmentManager());
        dialog.setListener(() -> {
            CourseActivity.this.onPermissionDialogConfirm(dialog, permissions);
        });
    }

    @Override
    public void onWaitingDismissed() {
        this.joining = false;
        if (this.loadingDialog.getStayOpen()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void openUnit(int id) {
        this.presenter.loadPreview(id);
    }

    @Override
    public void onActionSelected(int type, int bookId) {
        if (type == 0) {
            this.audioEnabled = true;
        } else if (type == 1) {
            this.audioEnabled = false;
        } else if (type != 2) {
            if (type == 3) {
                this.presenter.getTest(bookId);
                return;
            }
            return;
        } else {
            this.presenter.getStudySpeak(bookId);
            return;
        }
        this.presenter.getWord(bookId);
    }

    @Override
    public void onEnterClassroom(CourseBean.DatebooksBean datebooksBean) {
        if (checkPermissions() && !this.joining) {
            if (!this.meetingReady && isClickThrottled(1000)) {
                this.joining = true;
                this.loadingDialog.showDialog(getSupportFragmentManager());
                this.presenter.joinClass(datebooksBean.getId());
            }
        }
    }

    @Override
    public void onStudySpeakLoaded(StudySpeakBean studySpeakBean) {
        this.studyDialog.startStudyActivity(2);
    }

    @Override
    public void onTestLoaded(TestBean testBean) {
        this.studyDialog.startStudyActivity(3);
    }

    @Override
    public void showNoNetwork() {
        this.srlCourse.setVisibility(View.GONE);
        this.clEmpty.setVisibility(View.GONE);
        this.groupNoNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPreview(String url) {
        Intent intent = new Intent(this, CoursePreviewActivity.class);
        intent.putExtra("MP4_URL", url);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            this.audioEnabled = true;
        } else if (index == 1) {
            this.audioEnabled = false;
        } else if (index != 2) {
            if (index == 3) {
                this.presenter.getTest(this.studyBook.getId());
                return;
            }
            return;
        } else {
            this.presenter.getStudySpeak(this.studyBook.getId());
            return;
        }
        this.presenter.getWord(this.studyBook.getId());
    }

    @Override
    public void onStudyBook(StudyBookBean studyBookBean) {
        this.studyBook = studyBookBean;
        this.studyDialog = CourseStudyDialog.newInstance(studyBookBean);
        this.studyDialog.setListener(this);
        this.studyDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void callBack(int i) {
        String str;
        hideLoading();
        if (i == 0) {
            this.meetingReady = true;
            return;
        }
        if (i == 101) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_5005);
        } else if (i == 4007) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_4007);
        } else if (i == 3001) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_3001);
        } else if (i == 3002) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_3002);
        } else if (i == 3003) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_3003);
        } else if (i == 4103) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_4103);
        } else if (i == 4109) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_4109);
        } else if (i == 4112) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_4112);
        } else if (i == 4113) {
            str = getString(com.zalnotra.R.string.checkmeeting_error_4113);
        } else if (i == -235) {
            str = getString(R.string.I_know);
        } else if (i == -1 || i == 3 || i == 11 || i == 1502) {
            str = getString(com.zalnotra.R.string.WaitingForNetwork);
        } else {
            str = String.format(getString(com.zalnotra.R.string.WaitingForNetwork), new Object[]{Integer.valueOf(i)});
        }
        // The dialog hides its cancel button, and its confirm button only closes it.
        if (i != 100 && !TextUtils.isEmpty(str)) {
            BDOptionDialog newInstanceWithContent = BDOptionDialog.newInstanceWithContent(str);
            newInstanceWithContent.setCancelHidden(true);
            newInstanceWithContent.showDialog(getSupportFragmentManager());
            newInstanceWithContent.setListener(() -> {
                newInstanceWithContent.dismiss();
            });
        }
    }

    @Override
    public void onBackClicked() {
        killMyself();
    }

    @Override
    public void joinOcRoom(JoinOcClassBean joinOcClassBean) {
        this.publicClassDialog.dismiss();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("host", joinOcClassBean.getHost());
        hashMap.put("userid", joinOcClassBean.getPid());
        hashMap.put("port", 443);
        hashMap.put("serial", joinOcClassBean.getSerial());
        hashMap.put("nickname", joinOcClassBean.getNickname());
        hashMap.put("clientType", "2");
        hashMap.put("userrole", joinOcClassBean.getUsertype());
        hashMap.put("password", joinOcClassBean.getUserpassword());
        RoomClient.getInstance().joinRoom(this, hashMap);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.courseList = new ArrayList<>();

        this.courseAdapter = new CourseAdapter(this, (ArrayList<CourseCombBean>) this.courseList);
        this.courseAdapter.setMode(0);
        this.courseAdapter.setListener(this);

        this.srlCourse.setEnableRefresh(false);
        this.srlCourse.setEnableLoadMore(false);
        this.srlCourse.setEnableLoadMoreWhenContentNotFull(false);

        this.rvCourse.setAdapter(this.courseAdapter);
        // The first card gets 48 dp on the left, every card 16 dp on the right.
        this.rvCourse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.left = ArmsUtils.dip2px(CourseActivity.this.getApplication(), 48.0f);
                }
                rect.right = ArmsUtils.dip2px(CourseActivity.this.getApplication(), 16.0f);
            }
        });

        RoomClient.getInstance().setCallBack(this);
        startRefreshTimer();

        this.loadingDialog = LoadingDialog.newInstance();
        this.loadingDialog.setDismissListener(dialog -> {
            dismissLoading(dialog);
        });
        this.loadingDialog.setListener(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
        return R.layout.activity_course;
    }

    /**
     * Returns true when the click may proceed, meaning more than throttleTime ms have passed, and
     * records that time. Example: last 10000, now 10600, limit 1000 gives 600, so it returns false
     * and lastClickTime stays 10000. Taking abs lets a clock set backwards still pass instead of
     * blocking clicks.
     */
    public boolean isClickThrottled(long throttleTime) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = Math.abs(currentTime - lastClickTime);
        if (timeInterval > throttleTime) {
            this.lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void startClassActivity(JoinClassBean joinClassBean) {
        hideLoading();
        this.loadingDialog.dismiss();
        String str = "&videoLayout=" + DataHelper.getIntergerSF(this, "video_size");
        RtcEngineManager.getInstance().launchWebActivity(this, ClassActivity.class, joinClassBean.getUrl() + str);
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    public boolean isJoining() {
        return this.joining;
    }

    @OnClick({R.id.btn_back, R.id.btn_refresh, R.id.btn_public_class, R.id.btn_option})
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.btn_back:
                killMyself();
                return;
            case R.id.btn_option:
                Intent intent = new Intent(this, MainOptionActivity.class);
                intent.putExtra("intent_key", 2);
                ArmsUtils.startActivity(intent);
                return;
            case R.id.btn_public_class:
                this.publicClassDialog = PublicClassDialog.newInstance();
                this.publicClassDialog.setListener((name, code) -> startPublicClass(name, code));
                this.publicClassDialog.showDialog(getSupportFragmentManager());
                return;
            case R.id.btn_refresh:
                resetState();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        RoomClient.getInstance().setCallBack(null);
        super.onDestroy();
        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            // Cancelled so onFinish cannot reload after destruction; nulling it makes
            // startRefreshTimer build a new timer.
            countDownTimer.cancel();
            this.refreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, including the first show, which also clears join
        // flags left by an earlier attempt.
        super.onResume();
        resetState();
    }

    @Override
    public void joinClassRoom(JoinClassBean joinClassBean) {
        this.loadingDialog.dismiss();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("host", joinClassBean.getHost());
        hashMap.put("userid", joinClassBean.getPid());
        hashMap.put("bedakid", joinClassBean.getClassId());
        hashMap.put("port", 443);
        hashMap.put("serial", joinClassBean.getSerial());
        hashMap.put("nickname", joinClassBean.getNickname());
        hashMap.put("clientType", "2");
        hashMap.put("userrole", joinClassBean.getUsertype());
        hashMap.put("password", joinClassBean.getUserpassword());
        RoomClient.getInstance().joinRoom(this, hashMap);
    }

    @Override
    public void onCourseLoaded(CourseBean courseBean) {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer.start();
        }
        List<CourseCombBean> combineCourseItems = CourseCombUtil.combineCourseItems(courseBean);
        if (combineCourseItems.isEmpty()) {
            this.srlCourse.setVisibility(View.GONE);
            this.clEmpty.setVisibility(View.VISIBLE);
            return;
        }
        this.srlCourse.setVisibility(View.VISIBLE);
        this.clEmpty.setVisibility(View.GONE);
        this.courseList.clear();
        this.courseList.addAll(combineCourseItems);
        this.courseAdapter.setCourseParams(courseBean.getServer_time(), courseBean.getAlioss_url());
        this.courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The overlay is placed over the course list container.
        LoadingOverlay.getInstance().showOverView(this.srlCourse);
    }

    @Override
    public void checkUpgrade(final JoinClassBean joinClassBean) {
        if (joinClassBean != null && joinClassBean.getNotice_code() != 0) {
            final UpgradeDialog createWithCodeDesc = UpgradeDialog.createWithCodeDesc(joinClassBean.getNotice_code(), joinClassBean.getNotice_txt());
            createWithCodeDesc.setListener(new UpgradeDialog.UpgradeListener() {
                @Override
                public void onUpdate() {
                    AppUpdater.getInstance().checkAndUpdate(CourseActivity.this, joinClassBean.getDownload_url(), CourseActivity.this.getSupportFragmentManager());
                }

                @Override
                public void onDismiss() {
                    if (joinClassBean.getNotice_code() == 1) {
                        if (2 == joinClassBean.getEclass()) {
                            CourseActivity.this.startClassActivity(joinClassBean);
                        } else if (3 == joinClassBean.getEclass()) {
                            CourseActivity.this.startRtcRoom(joinClassBean);
                        } else {
                            CourseActivity.this.joinClassRoom(joinClassBean);
                        }
                        createWithCodeDesc.dismiss();
                        return;
                    }
                    CourseActivity.this.finish();
                }
            });
            createWithCodeDesc.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder().appComponent(appComponent).courseModule(this).build().inject(this);
    }

    @Override
    public void onWordsLoaded(WordBean wordBean) {
        this.studyDialog.startStudyActivity(!this.audioEnabled ? 1 : 0);
    }

    @Override
    public void startRtcRoom(JoinClassBean joinClassBean) {
        hideLoading();
        this.loadingDialog.dismiss();
        if (joinClassBean == null) {
            ToastUtils.make().show("课堂参数为空！");
            return;
        }
        String role = !TextUtils.isEmpty(joinClassBean.getRole()) ? joinClassBean.getRole() : "talker";
        int i = 1;
        if (DeviceUtil.isTablet(this)) {
            i = DataHelper.getIntergerSF(this, "video_size");
        }
        RtcLauncher.getInstance().launch(this, joinClassBean.getRoomId(), joinClassBean.getAccountId(), joinClassBean.getSessionid(), role, i);
    }
}
