/*
 * Shows the past-course screen as two tabs, each backed by a fragment that stays in its own
 * FrameLayout for the life of the activity. initData creates HaveClassFragment and
 * CancleClassFragment and commits each into its container once. After that, a tab tap never
 * touches fragments: it only flips which container is visible and which label carries the
 * highlight drawable. The refresh button asks the fragment in the visible container to reload, and
 * the back button finishes the activity.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.di.component.DaggerPastCourseComponent;
import com.zendavo.bedakid.mvp.contract.PastCourseContract;
import com.zendavo.bedakid.mvp.presenter.PastCoursePresenter;
import com.zendavo.bedakid.mvp.ui.fragment.CancleClassFragment;
import com.zendavo.bedakid.mvp.ui.fragment.HaveClassFragment;
import app.base.BaseActivity;
import app.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * <pre>
 *     desc   : 往期课程
 * </pre>
 */

public class PastCourseActivity extends BaseActivity<PastCoursePresenter>
        implements PastCourseContract.View {
    @BindView(R.id.tv_have_class)
    TextView tvHaveClass;
    @BindView(R.id.tv_cancle_class)
    TextView tvCancleClass;
    @BindView(R.id.fl_have_content)
    FrameLayout flHaveContent;
    @BindView(R.id.fl_cancle_content)
    FrameLayout flCancleContent;
    /**
     * Created once in initData and kept so the refresh button can call onRefresh on it later. Both
     * fragment fields are null until initData runs.
     */
    private HaveClassFragment haveClassFragment;
    private CancleClassFragment cancleClassFragment;

    /**
     * Builds the component with this view and injects presenter. This has to happen before
     * initData, which is where the presenter is first used.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passes this activity to the builder as the contract view and then injects it, so the
        // same instance fills both roles.
        DaggerPastCourseComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_past_course;
    }

    /**
     * Both fragments are attached up front rather than on the first tap, so switching tabs later
     * is only a visibility change and each fragment keeps its state. The two calls target
     * different containers, so the second commit does not replace the first.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        haveClassFragment = HaveClassFragment.newInstance();
        cancleClassFragment = CancleClassFragment.newInstance();
        switchFragment(haveClassFragment);
        switchFragment(cancleClassFragment);
    }

    //切换Fragment
    private void switchFragment(HaveClassFragment fragment) {
        // Replaces whatever occupies fl_have_content with the given fragment. The isAdded check
        // skips a fragment that is already attached. Because commit only schedules the
        // transaction, isAdded stays false until the fragment manager runs it.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.fl_have_content, fragment).commit();
        }
    }

    //切换Fragment
    private void switchFragment(CancleClassFragment fragment) {
        // Same as the other overload but for fl_cancle_content; the two overloads differ only by
        // parameter type and target container.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.fl_cancle_content, fragment).commit();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Each tab tap sets one container VISIBLE and the other GONE. It moves the highlight drawable
     * to the tapped label by clearing the other label's background.
     */
    @OnClick({R.id.iv_back, R.id.tv_have_class, R.id.tv_cancle_class, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_have_class:
                flCancleContent.setVisibility(View.GONE);
                flHaveContent.setVisibility(View.VISIBLE);
                tvHaveClass.setBackgroundResource(R.drawable.bd_past_course_top_select);
                tvCancleClass.setBackground(null);
                break;
            case R.id.tv_cancle_class:
                flCancleContent.setVisibility(View.VISIBLE);
                flHaveContent.setVisibility(View.GONE);
                tvCancleClass.setBackgroundResource(R.drawable.bd_past_course_top_select);
                tvHaveClass.setBackground(null);
                break;
            case R.id.iv_refresh:
                // Only fl_have_content is checked. If it is VISIBLE its fragment refreshes;
                // otherwise, whether GONE or INVISIBLE, the CancleClassFragment refreshes.
                if (flHaveContent.getVisibility() == View.VISIBLE) {
                    haveClassFragment.onRefresh();
                } else {
                    cancleClassFragment.onRefresh();
                }
                break;
        }
    }
}
