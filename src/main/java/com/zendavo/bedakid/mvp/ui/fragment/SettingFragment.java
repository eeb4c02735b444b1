/*
 * Settings screen that loads stored preferences into its selectors, shows the cache size and a
 * new-version badge, and acts on taps. initData runs refreshSettings to load the stored values,
 * sets the version label and starts loadNotice. The reply from that call is kept in noticeBean, so
 * a later tap on the upgrade row can show either the notice text or an upgrade dialog without
 * asking the server again. Every tap lands in onClick, which stores a changed setting through
 * AccountManager and updates its selector at once. A LoginStateEvent makes the screen reload the
 * values for the new account and reapply the eye-care overlay.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.AppUpdater;
import app.common.CacheManager;
import app.common.DeviceUtil;
import app.common.OverlayHelper;
import app.common.SessionState;
import app.common.SoundPlayer;
import app.component.AppComponent;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.mvp.ui.activity.AccountsActivity;
import com.zendavo.bedakid.mvp.ui.activity.BeiAnActivity;
import com.zendavo.bedakid.mvp.ui.activity.LoginActivity;
import com.zendavo.bedakid.mvp.ui.activity.MainOptionActivity;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.CommonPromptDialog;
import com.zendavo.bedakid.mvp.ui.dialog.UpgradeDialog;
import com.zendavo.bedakid.mvp.ui.dialog.UserAgreeDialog;
import com.blankj.utilcode.util.ToastUtils;

import app.base.BaseFragment;

import app.net.student.StudentApiService;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jess.arms.integration.AppManager;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

import com.zendavo.bedakid.mvp.model.entity.event.LoginStateEvent;

/**
 * Settings screen. Switch values are read with DataHelper and written through
 * AccountManager. The boolean fields mirror the stored values, so a click can flip one without
 * reading preferences again.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.iv_large)
    ImageView ivLarge;
    @BindView(R.id.iv_medium)
    ImageView ivMedium;
    @BindView(R.id.iv_small)
    ImageView ivSmall;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.iv_record_score)
    ImageView ivRecordScore;
    @BindView(R.id.iv_record_extend)
    ImageView ivRecordExtend;
    @BindView(R.id.iv_eye_care)
    ImageView ivEyeCare;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_clear_catch)
    TextView tvClearCatch;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.cl_course_size)
    ConstraintLayout clCourseSize;
    @BindView(R.id.tv_badge)
    TextView tvBadge;

    private boolean soundOn;
    private boolean recordScoreOn;
    private boolean recordExtendOn;
    private boolean eyeCareOn;

    /**
     * Stays null until loadNotice gets a reply, and checkUpgrade does nothing while it is null.
     */
    private RegLoginBean noticeBean; //用于存储当前检测到的是否有新版本

    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads each stored switch and the cache size into the views and the mirror fields. It runs
     * on first load and again after an account switch, so each value must come from storage, not
     * from the fields. Two switches relate to their selectors in a reversed way, as the steps
     * below show.
     */
    private void refreshSettings() {
        //课程尺寸
        int size = DataHelper.getIntergerSF(context, "video_size");
        updateCourseSize(size);

        // The course-size row is shown only on tablets, but the stored size is still applied to
        // the hidden selectors on phones.
        clCourseSize.setVisibility(DeviceUtil.isTablet(context) ? View.VISIBLE : View.GONE);

        //开启互动/单击音效
        soundOn = DataHelper.getIntergerSF(context, "touch_sound_") == 1;
        ivSound.setSelected(soundOn);

        //护眼模式
        eyeCareOn = DataHelper.getIntergerSF(context, "eye-care_") == 1;
        ivEyeCare.setSelected(eyeCareOn);

        //记录分数，选中状态与存储值相反
        recordScoreOn = DataHelper.getIntergerSF(context, "record_score_") == 1;
        // Example: a stored 1 gives recordScoreOn true and an unselected icon. The click handler
        // keeps the same reversal.
        ivRecordScore.setSelected(!recordScoreOn);

        //存储值为0时视为开启
        recordExtendOn = DataHelper.getIntergerSF(context, "record_extend_") == 0;
        ivRecordExtend.setSelected(recordExtendOn);

        //设置缓存显示
        tvCacheSize.setText(String.format(getString(R.string.Cache_Size), CacheManager.getInstance().getCacheSize(getContext())));
    }

    /**
     * Ends the session and replaces the whole task with the login screen. With NEW_TASK and
     * CLEAR_TASK together, the system finishes the existing task before LoginActivity starts.
     * killAll is called only after that start has been requested.
     */
    private void logout() {
        AccountManager.getInstance().logout(null); //走退出流程，并跳转到Login页面
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(intent);
        AppManager.getAppManager().killAll(); //关闭主界面
    }

    /**
     * Selects one of three size icons: 0 small, 1 medium, 2 large. Example: size 1 selects only
     * ivMedium, and any value outside 0–2 leaves all three unselected.
     */
    private void updateCourseSize(int size) {
        ivSmall.setSelected(size == 0);
        ivMedium.setSelected(size == 1);
        ivLarge.setSelected(size == 2);
    }

    /**
     * The response is mapped through HttpConvertFunction, and errors go to the app's
     * RxErrorHandler instead of onNext. So a failed call leaves noticeBean and the badge as they
     * were.
     */
    private void loadNotice() {
        //加载新消息
        ArmsUtils.obtainAppComponentFromContext(getActivity())
                .getDataManager()
                .obtainRetrofitService(StudentApiService.class)
                .getAppVersion(2, 72)
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<RegLoginBean>(ArmsUtils.obtainAppComponentFromContext(getContext()).getRxErrorHandler()) {

                    @Override
                    public void onNext(RegLoginBean regLoginBean) {
                        // The reply is stored before it is checked, so it replaces the previous
                        // one even when its code is neither 0 nor 1. Such a code leaves the badge
                        // visibility unchanged.
                        noticeBean = regLoginBean;
                        if (regLoginBean != null && regLoginBean.getNotice_code() == 0) {
                            //无需更新
                            tvBadge.setVisibility(View.GONE);
                        } else if (regLoginBean != null && 1 == regLoginBean.getNotice_code()) {
                            //有新消息通知
                            tvBadge.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Code 0 shows the notice text as a toast and code 1 opens UpgradeDialog. A null result or any
     * other code does nothing.
     */
    private void checkUpgrade() {
        if (noticeBean != null && noticeBean.getNotice_code() == 0) {
            //已经是最新版，不处理
            ToastUtils.make().show(noticeBean.getNotice_txt());
            return;
        }

        if (noticeBean != null && 1 == noticeBean.getNotice_code()) {
            //弹出升级对话框
            UpgradeDialog upgradeDialog = UpgradeDialog.createWithUpdateText(noticeBean.getNotice_code(), noticeBean.getNotice_txt(),
                    getString(R.string.Upgrade_Notes));
            upgradeDialog.setListener(new UpgradeDialog.UpgradeListener() {
                @Override
                public void onUpdate() {
                    // The download URL is read from noticeBean at tap time, and the update runs
                    // against whichever activity AppManager reports as current.
                    AppUpdater.getInstance().checkAndUpdate(AppManager.getAppManager().getCurrentActivity(), noticeBean.getUrl(), getFragmentManager());
                }

                @Override
                public void onDismiss() {
                    upgradeDialog.dismiss();
                }
            });
            upgradeDialog.showDialog(getFragmentManager());
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * Left empty: this screen injects nothing and reaches its API service through ArmsUtils in
     * loadNotice.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * refreshSettings writes into the bound views, so it needs them set. loadNotice comes last
     * because its reply arrives later and touches only tvBadge and noticeBean.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshSettings();
        tvVersion.setText(getString(R.string.Version, "2.4.5"));

        loadNotice();
    }

    /**
     * Each large, medium and small icon shares a case with its surrounding row, so both targets
     * set the same size.
     */
    @OnClick({R.id.iv_large, R.id.iv_medium, R.id.iv_small, R.id.cl_large_option, R.id.cl_medium_option, R.id.cl_small_option, R.id.iv_sound,
            R.id.iv_record_score, R.id.iv_record_extend, R.id.iv_eye_care, R.id.tv_clear_catch, R.id.cl_about_prompt, R.id.cl_accounts, R.id.cl_logout_dialog,
            R.id.tv_userAgree, R.id.tv_privacy, R.id.cl_upgrade, R.id.tv_Bei_An})
    public void onClick(@NonNull View view) {
        // Every tap except the sound switch plays the touch sound first. The sound case plays it
        // itself, after the new value is stored.
        if (view.getId() != R.id.iv_sound) {
            //播放点击音效
            SoundPlayer.getInstance().playTouchSound();
        }

        switch (view.getId()) {
            case R.id.cl_logout_dialog:
                // Logout happens only when the dialog calls its listener, not on this tap.
                BDOptionDialog dialog = BDOptionDialog.newInstanceWithContent(getString(R.string.Logout_Prompt));
                dialog.showDialog(getFragmentManager());
                dialog.setListener(() -> {
                    logout(); //请求退出流程，并跳转到Login页面
                });
                break;
            case R.id.cl_accounts: {
                Intent intent = new Intent(context, AccountsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.cl_about_prompt:
                CommonPromptDialog.newInstance(getString(R.string.About_Bedakid), getString(R.string.About_Bedakid_Content)).showDialog(getFragmentManager());
                break;
            case R.id.iv_large:
            case R.id.cl_large_option:
                AccountManager.getInstance().setVideoSize(context, 2);
                updateCourseSize(2);
                break;
            case R.id.iv_medium:
            case R.id.cl_medium_option:
                AccountManager.getInstance().setVideoSize(context, 1);
                updateCourseSize(1);
                break;
            case R.id.iv_small:
            case R.id.cl_small_option:
                AccountManager.getInstance().setVideoSize(context, 0);
                updateCourseSize(0);
                break;
            case R.id.iv_sound: {
                // The field is flipped first and then the icon and storage follow it, which keeps
                // all three in step. Storage holds 1 for on.
                soundOn = !soundOn;
                ivSound.setSelected(soundOn);
                AccountManager.getInstance().setTouchSound(context, soundOn ? 1 : 0);
                SoundPlayer.getInstance().playTouchSound();
                break;
            }
            case R.id.iv_record_score: {
                recordScoreOn = !recordScoreOn;
                // The icon shows the opposite of recordScoreOn, matching refreshSettings, while
                // storage holds 1 when the field is true.
                ivRecordScore.setSelected(!recordScoreOn);
                AccountManager.getInstance().setRecordScore(context, recordScoreOn ? 1 : 0);
                break;
            }
            case R.id.iv_record_extend: {
                recordExtendOn = !recordExtendOn;
                ivRecordExtend.setSelected(recordExtendOn);
                // On is written as 0 and off as 1, the reverse of the other switches.
                AccountManager.getInstance().setRecordExtend(context, recordExtendOn ? 0 : 1);
                break;
            }
            case R.id.iv_eye_care:
                // The eye-care overlay needs the system overlay permission. Without it the user is
                // sent to grant it, and the field, storage and icon stay unchanged.
                if (!Settings.canDrawOverlays(getContext())) {
                    //没有悬浮窗权限
                    OverlayHelper.showPermissionDialog(getActivity());
                    return;
                }
                // Once permitted, the new value goes to storage, the icon, SessionState and the
                // overlay itself. The cast requires the host activity to be a MainOptionActivity.
                eyeCareOn = !eyeCareOn;
                AccountManager.getInstance().setEyeCare(context, eyeCareOn ? 1 : 0);
                ivEyeCare.setSelected(eyeCareOn);
                SessionState.getInstance().setEnabled(eyeCareOn);
                OverlayHelper.toggleOverlay((MainOptionActivity) context, eyeCareOn);
                break;
            case R.id.tv_clear_catch:
                // The toast is shown before clearing, and the label gets a fixed zero-size text
                // instead of a new reading from CacheManager.
                ToastUtils.make().show("已清除缓存");
                CacheManager.getInstance().clearCache(getContext());
                tvCacheSize.setText(String.format(getString(R.string.Cache_Size), "0.0Byte"));
                break;
            case R.id.tv_userAgree: {
                UserAgreeDialog.newInstance().showDialog(getFragmentManager());
                break;
            }
            case R.id.tv_privacy: {
                // PrivacyFragment replaces the pl_card container in this fragment's child manager
                // and goes on the back stack, so Back pops it and returns to the settings content.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.pl_card, PrivacyFragment.newInstance());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case R.id.cl_upgrade: {
                checkUpgrade();
                break;
            }
            case R.id.tv_Bei_An: {
                Intent intent = new Intent(context, BeiAnActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because refreshSettings touches views. After reloading, it pushes
     * eyeCareOn to SessionState. Without overlay permission it skips the overlay without asking,
     * unlike the click path, which prompts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccount(LoginStateEvent event) {
        refreshSettings();
        //护眼
        SessionState.getInstance().setEnabled(eyeCareOn);
        if (Settings.canDrawOverlays(getContext())) {
            OverlayHelper.toggleOverlay((MainOptionActivity) context, eyeCareOn);
        }
    }
}
