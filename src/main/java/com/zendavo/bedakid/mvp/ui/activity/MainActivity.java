package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.mvp.model.entity.event.MsgComingEvent;
import com.zendavo.bedakid.mvp.model.entity.event.MsgStatusChangeEvent;
import com.zendavo.bedakid.mvp.model.entity.event.LoginStateEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.presenter.MainPresenter;
import com.zendavo.bedakid.mvp.ui.dialog.UpgradeDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnotra.tools.CrashHandler;

import com.jess.arms.http.rx.RxUtils;

import com.zendavo.bedakid.mvp.contract.MainView;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BaseActivity;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.common.AppUpdater;
import app.common.PushManager;
import app.common.SoundPlayer;
import app.common.FormatUtils;
import app.common.ClickThrottle;
import app.common.ImageLoaderHelper;
import app.common.AnimationFrameLoader;
import app.common.DeviceUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jess.arms.utils.ArmsUtils;

import org.jetbrains.annotations.NotNull;

import app.account.AccountManager;

import app.component.AppComponent;

import app.injection.MainComponent;

import rtc.RtcLauncher;

/**
 * Home screen. It shows the first student's profile, the unread-message dot and the animated entry
 * icons, and opens the feature screens.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.vRivUserIcon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.vTvUserName)
    TextView tvUserName;
    @BindView(R.id.vTvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.vIvMsg)
    ImageView ivMsg;
    @BindView(R.id.vIvClass)
    ImageView ivClass;
    @BindView(R.id.vClService)
    ConstraintLayout clService;
    @BindView(R.id.vIvSetting)
    ImageView ivSetting;
    @BindView(R.id.vTvUnread)
    TextView tvUnread;
    @BindView(R.id.vTvConchCount)
    TextView tvConchCount;
    @BindView(R.id.vClConch)
    ConstraintLayout clConch;
    @BindView(R.id.vIvBookWord)
    ImageView ivBookWord;
    @BindView(R.id.vIvBookRole)
    ImageView ivBookRole;
    @BindView(R.id.vIvBook)
    ImageView ivBook;
    @BindView(R.id.vIvReviewTv)
    ImageView ivReviewTv;
    @BindView(R.id.vIvTestPen)
    ImageView ivTestPen;
    @BindView(R.id.vIvClassBg)
    ImageView ivClassBg;
    @BindView(R.id.vIvReview)
    ImageView ivReview;
    @BindView(R.id.vIvTest)
    ImageView ivTest;
    @BindView(R.id.vIvClassStick)
    ImageView ivClassStick;

    /**
     * Set by an account switch. The reload waits for onResume so it runs only once the screen is
     * visible again.
     */
    private boolean needsReload = false;
    
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Hides the navigation bar in non-sticky immersive mode; IMMERSIVE has effect only
        // together with HIDE_NAVIGATION. The flags go on the window attributes before the layout
        // id is handed back.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);

        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same four loads and badge reset run in onResume after an account switch; keep both
        // lists in step.
        presenter.loadConfig();
        presenter.fetchPhotoUrl();
        presenter.loadUserInfo();
        presenter.loadMessage(1);

        PushManager.badgeCount = 0;
        PushManager.applyBadgeForBrand(this);

        setupStartupTasks();
        // Posted to the main-thread queue so the RTC setup runs after the current pass instead of
        // inside initData.
        ivSetting.post(() -> RtcLauncher.getInstance().init(MainActivity.this.getApplication()));
    }

    private void checkUpgrade() {
        // The flag is consumed once: the first check after it is set skips the dialog and clears
        // it.
        if (AppUpdater.updateInProgress) {
            AppUpdater.updateInProgress = false;
            return;
        }
        RegLoginBean bean = AccountManager.getInstance().getRegLoginBean();
        // A notice code of 0 means there is no upgrade notice.
        if (bean == null || bean.getNotice_code() == 0) {
            return;
        }

        UpgradeDialog dialog = UpgradeDialog.createWithCodeDesc(bean.getNotice_code(), bean.getNotice_txt());
        UpgradeDialog.UpgradeListener listener = new UpgradeDialog.UpgradeListener() {

            @Override
            public void onUpdate() {
                AppUpdater.getInstance().checkAndUpdate(MainActivity.this, bean.getUrl(), getSupportFragmentManager());
            }

            @Override
            public void onDismiss() {
                // Code 1 lets the user close the dialog and stay; any other non-zero code closes
                // the activity instead.
                if (bean.getNotice_code() == 1) {
                    dialog.dismiss();
                } else {
                    finish();
                }
            }
        };
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void loadUserIcon() {
        ImageLoaderHelper.getInstance()
                .loadErrorImage(this, AccountManager.getInstance().getUserHeader(),
                        R.drawable.portrait, rivUserIcon);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // Only the first student is shown.
        UserInfoBean.StudentsBean student = bean.getStudents().get(0);
        tvUserPhone.setText(FormatUtils.maskPhone(student.getPhone()));
        tvUserName.setText(student.getEn_name());
        tvConchCount.setText(String.valueOf(student.getConch_count()));
    }

    @Override
    public void showUnreadState(MsgBean result) {
        List<MsgBean.ResultBean> msgList = result.getResult();
        boolean unread = false;
        // The dot shows if any message has read_status 0. For example, statuses 1, 0, 1 show it,
        // while a null or empty list hides it.
        if (msgList != null && !msgList.isEmpty()) {
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getRead_status() == 0) {
                    unread = true;
                    break;
                }
            }
        }
        tvUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * EventBus dispatches by parameter type, so this and the MsgStatusChangeEvent handler below both
     * reload the first page of messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgChange(MsgComingEvent event) {
        presenter.loadMessage(1);
    }

    @OnClick({R.id.vRivUserIcon, R.id.vTvUserName, R.id.vTvUserPhone,
            R.id.vIvMsg, R.id.vClConch, R.id.vClService, R.id.vIvSetting,
            R.id.vIvClass, R.id.vIvClassBg, R.id.vIvReview, R.id.vIvTest, R.id.vIvBook})
    public void onViewClicked(@NotNull View view) {
        // Repeated taps on the same view id inside the throttle window are dropped before the
        // sound plays.
        if (ClickThrottle.isRepeatClickLong(view.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        int intentValue;
        // Course, review, test and book screens open directly. The profile fields, settings,
        // service, conch and message views all open MainOptionActivity with intent_key set to 0
        // through 4.
        switch (view.getId()) {
            case R.id.vIvClass:
            case R.id.vIvClassBg:
                ArmsUtils.startActivity(CourseActivity.class);
                return;
            case R.id.vIvReview:
                ArmsUtils.startActivity(ReviewCourseActivity.class);
                return;
            case R.id.vIvTest:
                ArmsUtils.startActivity(TestCenterActivity.class);
                return;
            case R.id.vIvBook:
                ArmsUtils.startActivity(BookActivity.class);
                return;
            case R.id.vRivUserIcon:
            case R.id.vTvUserName:
            case R.id.vTvUserPhone:
                intentValue = 0;
                break;

            case R.id.vIvSetting:
                intentValue = 1;
                break;

            case R.id.vClService:
                intentValue = 2;
                break;

            case R.id.vClConch:
                intentValue = 3;
                break;

            case R.id.vIvMsg:
                intentValue = 4;
                break;

            default:
                return;
        }

        Intent intent = new Intent(MainActivity.this, MainOptionActivity.class);
        intent.putExtra("intent_key", intentValue);
        ArmsUtils.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgChange(MsgStatusChangeEvent event) {
        presenter.loadMessage(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccount(LoginStateEvent event) {
        needsReload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            // Cleared before reloading, so later resumes skip the reload until the next account
            // switch.
            needsReload = false;
            presenter.loadConfig();
            presenter.fetchPhotoUrl();
            presenter.loadUserInfo();
            presenter.loadMessage(1);

            PushManager.badgeCount = 0;
            PushManager.applyBadgeForBrand(MainActivity.this);
        }
        // Cancellation is lifted before refreshIcons reloads the frame animations; onPause and
        // onStop set it again.
        AnimationFrameLoader.setCancelled(false);
        refreshIcons();

        UserInfoBean bean = AccountManager.getInstance().getUserInfo();
        // Without cached user info or students, the profile views and avatar keep whatever they
        // already show.
        if (bean == null) {
            return;
        }

        List<UserInfoBean.StudentsBean> list = bean.getStudents();
        if (list == null || list.isEmpty()) {
            return;
        }

        UserInfoBean.StudentsBean student = list.get(0);
        tvUserPhone.setText(FormatUtils.maskPhone(student.getPhone()));
        tvUserName.setText(student.getEn_name());
        tvConchCount.setText(String.valueOf(student.getConch_count()));

        ImageLoaderHelper.getInstance()
                .loadErrorImage(MainActivity.this, AccountManager.getInstance().getUserHeader(),
                        R.drawable.portrait, rivUserIcon);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnimationFrameLoader.setCancelled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnimationFrameLoader.setCancelled(true);
    }

    private void setupStartupTasks() {
        refreshIcons();
        new CrashHandler(this);

        // A zero-second timer emits once. doFinally runs checkUpgrade when it completes, errors or
        // is disposed by the lifecycle binding, which defers the upgrade dialog past initData.
        // onNext is empty because only termination matters.
        Observable.timer(0L, TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(this))
                .doFinally(this::checkUpgrade)
                .subscribe(new ErrorHandleSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(this).getRxErrorHandler()) {
                    @Override
                    public void onNext(Long aLong) {
                    }
                });

        if (getIntent() != null) {
            // body is null when the launching intent carries no string under this key.
            String body = getIntent().getStringExtra("intent_key");
            PushManager.routeMessage(body);
        }
    }

    private void refreshIcons() {
        // Each icon uses its large drawable on large screens and the small one otherwise.
        AnimationFrameLoader.loadAnimation(
                DeviceUtil.isLargeScreen() ? R.drawable.flex_class_icon : R.drawable.flex_class_icon_small,
                ivClassStick);
        AnimationFrameLoader.loadAnimation(
                DeviceUtil.isLargeScreen() ? R.drawable.flex_review_icon : R.drawable.flex_review_icon_small,
                ivReviewTv);
        AnimationFrameLoader.loadAnimation(
                DeviceUtil.isLargeScreen() ? R.drawable.flex_test_icon : R.drawable.flex_test_icon_small,
                ivTestPen);
        AnimationFrameLoader.loadAnimation(
                DeviceUtil.isLargeScreen() ? R.drawable.flex_book_icon : R.drawable.flex_book_icon_small,
                ivBookWord);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity component from the app component and injects this activity's fields.
        MainComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }
}
