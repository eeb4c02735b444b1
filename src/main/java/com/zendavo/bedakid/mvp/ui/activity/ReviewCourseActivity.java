/*
 * Shows a child's courses under two tabs, finished and cancelled, each held by its own fragment in
 * one frame. Tab clicks on the indicator show one fragment and hide the other, and the cancelled
 * fragment is added only the first time its tab is chosen. The activity also takes join-meeting
 * results from the RoomClient singleton while it is alive. Each result stops the loading state of
 * the visible fragment and, when it is a failure, shows a one-button dialog with a message chosen
 * by the result code.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.common.SoundPlayer;
import app.component.AppComponent;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.fragment.CancelCourseFragment;
import com.zendavo.bedakid.mvp.ui.fragment.FinishCourseFragment;
import com.zendavo.bedakid.mvp.ui.widget.TabIndicator;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.room.RoomClient;

import java.util.ArrayList;

import com.jess.arms.utils.ArmsUtils;

public class ReviewCourseActivity extends BaseActivity implements JoinmeetingCallBack {

    @BindView(R.id.frame_main)
    FrameLayout flContainer;
    @BindView(R.id.group_study)
    Group groupStudy;
    @BindView(R.id.tab_indicator)
    TabIndicator tabIndicator;

    private FinishCourseFragment finishFragment;
    private CancelCourseFragment cancelFragment;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Sets immersive mode with the navigation bar hidden on the window before handing back the
        // layout to inflate.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        return R.layout.activity_main_review;
    }

    /**
     * Nothing is injected here; this activity never uses a presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Looking the fragments up by tag first reuses the instances the FragmentManager restores
        // after recreation, which prevents duplicate fragments in the frame; the tags "finish" and
        // "cancel" must match the ones given to add().
        finishFragment = (FinishCourseFragment) getSupportFragmentManager().findFragmentByTag("finish");
        if (finishFragment == null) {
            finishFragment = FinishCourseFragment.newInstance();
        }
        cancelFragment = (CancelCourseFragment) getSupportFragmentManager().findFragmentByTag("cancel");
        if (cancelFragment == null) {
            cancelFragment = CancelCourseFragment.newInstance();
        }

        // The order of the labels sets the tab positions: 0 is finished courses and 1 is
        // cancelled, which is what switchFragment checks.
        tabIndicator.setTabStrings(new ArrayList<String>() {
            {
                add(getString(R.string.COURSE_ALREADY));
                add(getString(R.string.COURSE_CANCEL));
            }
        });

        tabIndicator.setPosClickListener(this::switchFragment);

        // Only the finished fragment is attached at start, so it is the first tab shown; the
        // cancelled one waits for its first selection.
        if (!finishFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_main, finishFragment, "finish")
                    .commit();
        }

        // The singleton keeps this activity as its listener until onDestroy clears it, so it does
        // not hold on to a destroyed activity.
        RoomClient.getInstance().setCallBack(this);
    }

    @Override
    protected void onDestroy() {
        RoomClient.getInstance().setCallBack(null);
        super.onDestroy();
    }

    /**
     * Index 0 picks the finished tab and any other index picks the cancelled one. Each add, show
     * and hide is its own commit, and the commits run in the order they were queued. On the first
     * switch to index 1 that order is: add the cancelled fragment, hide finished, show cancelled.
     */
    private void switchFragment(int index) {
        SoundPlayer.getInstance().playTouchSound();

        if (index == 0) {
            getSupportFragmentManager().beginTransaction().show(finishFragment).commit();
            getSupportFragmentManager().beginTransaction().hide(cancelFragment).commit();
        } else {
            if (!cancelFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_main, cancelFragment, "cancel")
                        .commit();
            }
            getSupportFragmentManager().beginTransaction().hide(finishFragment).commit();
            getSupportFragmentManager().beginTransaction().show(cancelFragment).commit();
        }

    }

    @OnClick({
            R.id.iv_main_back,
            R.id.iv_main_refresh,
            R.id.tv_main_main,
            R.id.tv_study,
    })
    public void onClick(@NonNull View view) {
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.iv_main_back:
                finish();
                break;
            case R.id.iv_main_refresh:
                // Refresh goes to the finished fragment while it is visible; in every other case
                // it goes to the cancelled fragment.
                if (finishFragment.isVisible()) {
                    finishFragment.onRefresh();
                } else {
                    cancelFragment.onRefresh();
                }
                break;
            case R.id.tv_main_main:
                navigateToMainOption();
                break;
            case R.id.tv_study:
                ArmsUtils.startActivity(StudyActivity.class);
                break;
        }
    }

    //跳转到首页
    public void navigateToMainOption() {
        SoundPlayer.getInstance().playTouchSound();

        // The key "intent_key" with value 2 is passed along to MainOptionActivity.
        Intent intent = new Intent(this, MainOptionActivity.class);
        intent.putExtra("intent_key", 2);
        ArmsUtils.startActivity(intent);
    }

    public void setStudyGroupVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also takes the views in the group out of the layout.
        groupStudy.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void callBack(int result) {
        // Loading is stopped on whichever fragment is visible before the code is checked, so every
        // result, success or failure, ends it.
        if (finishFragment.isVisible()) {
            finishFragment.hideLoading();
        } else {
            cancelFragment.hideLoading();
        }

        // Results 0 and 100 end here with no dialog.
        if (result == 0) {
            return;
        } else if (result == 100) {
            return;
        }

        String description = null;
        if (result == 101) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_5005);
        } else if (result == 4007) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_4007);
        } else if (result == 3001) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_3001);
        } else if (result == 3002) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_3002);
        } else if (result == 3003) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_3003);
        } else if (result == 4103) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_4103);
        } else if (result == 4109) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_4109);
        } else if (result == 4112) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_4112);
        } else if (result == 4113) {
            description = getString(com.zalnotra.R.string.checkmeeting_error_4113);
        } else if (result == -235) {
            description = getString(R.string.server_full);
        } else if (result == -1 || result == 3 || result == 11 || result == 1502) {
            description = getString(com.zalnotra.R.string.WaitingForNetwork);
        } else {
            description = String.format(getString(com.zalnotra.R.string.WaitingForNetwork), result);
        }

        if (!TextUtils.isEmpty(description)) {
            // The dialog has its cancel button hidden, so its one button acts as a confirm that
            // only closes it.
            BDOptionDialog optionDialog = BDOptionDialog.newInstanceWithContent(description);
            optionDialog.setCancelHidden(true);
            optionDialog.show(getSupportFragmentManager());
            optionDialog.setListener(() -> optionDialog.dismiss());
        }
    }
}
