/*
 * Shows a course's courseware pages inside a com.tencent.smtt WebView. initData sets up the web
 * view, reads the course id from the intent and asks the presenter for the courseware. The
 * presenter answers through onCourseWareUi, which loads the page of the current book unit and
 * shows its name. A dropdown popup listing the units lets the user load another one. The other
 * buttons toggle a full-view mode, switch between portrait and landscape, or go back, and the web
 * view is paused, resumed and destroyed along with the activity.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.di.component.DaggerPreCoursewareComponent;
import com.zendavo.bedakid.mvp.contract.PreCoursewareContract;
import com.zendavo.bedakid.mvp.dialog.pop.CoursewarePop;
import com.zendavo.bedakid.mvp.model.entity.CourseWareBean;
import com.zendavo.bedakid.mvp.presenter.PreCoursewarePresenter;
import app.base.BaseActivity;
import app.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * <pre>
 *     desc   : 课前课件
 * </pre>
 */

public class PreCoursewareActivity extends BaseActivity<PreCoursewarePresenter>
        implements PreCoursewareContract.View {
    /**
     * Intent extra key under which the caller passes the course id. If the extra is missing,
     * courseId is null and is still sent to the presenter.
     */
    public static final String PRE_COURSE_KEY = "CourseId";
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.wv_course)
    WebView wvCourse;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_angle)
    ImageView ivAngle;
    @BindView(R.id.rl_web)
    RelativeLayout rl_web;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_courseware_name)
    TextView tvCoursewareName;
    @BindView(R.id.iv_coreseware_down)
    ImageView ivCoresewareDown;
    private String courseId;
    private CourseWareBean courseWareBean;
    private CoursewarePop coursewarePop;
    private int width, height;
    private boolean isAngle90;//屏幕翻转
    private boolean isDown;//课件列表展开

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPreCoursewareComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pre_courseware;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        wvCourse.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvCourse.setHorizontalScrollBarEnabled(false);
        wvCourse.getSettings().setJavaScriptEnabled(true);
        // Lets page audio and video start without a tap inside the page.
        wvCourse.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wvCourse.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel(); //拒绝无效的网站证书
            }
        });
        // The request is made only after the web view is configured, so the page loaded from the
        // response already runs with these settings.
        courseId = getIntent().getStringExtra(PRE_COURSE_KEY);
        presenter.getCourseWare(courseId);
    }

    @Override
    public void onPause() {
        // The web view is paused before, and resumed after, the activity's own lifecycle step, so
        // the page does not keep running while the screen is in the background.
        wvCourse.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvCourse.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity finishes tearing down. The field still points
        // at the destroyed view, so no further web view calls may follow.
        wvCourse.destroy();
        super.onDestroy();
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

    @Override
    public void onCourseWareUi(CourseWareBean courseWareBean) {
        // Stored so the courseware popup, built on the first arrow tap, can list the units and
        // build URLs from the domain. Until this runs, an arrow tap shows no popup.
        this.courseWareBean = courseWareBean;

        // The loop does not stop at a match: each unit whose bu_id equals book_unit_id is loaded
        // in turn, so the last match wins. With no match, nothing loads and the title is
        // unchanged. The URL is domain followed directly by talk_url with no separator added. The
        // title joins name and title with a dash, e.g. bu_name "Unit 3" and bu_title "Colors" give
        // "Unit 3-Colors".
        for (CourseWareBean.BookUnitsBean unitsBean : courseWareBean.getBook_units()) {
            if (courseWareBean.getBook_unit_id() == unitsBean.getBu_id()) {
                wvCourse.loadUrl(courseWareBean.getDomain() + unitsBean.getTalk_url());
                tvCoursewareName.setText(unitsBean.getBu_name() + "-" + unitsBean.getBu_title());
            }
        }
    }

    private boolean isFull;

    @OnClick({R.id.iv_full, R.id.iv_back, R.id.iv_angle, R.id.iv_coreseware_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_coreseware_down:
                // isDown flips on every tap, and the arrow turns 90 degrees while it is true. Once
                // the courseware has arrived, the popup is shown on every tap regardless of
                // isDown; before that, only the arrow turns.
                isDown = !isDown;
                ivCoresewareDown.setRotation(isDown ? 90 : 0);
                if (courseWareBean != null) {
                    // The popup is built once, with the unit list present at that moment. The
                    // domain for a selected unit is read from courseWareBean when the selection
                    // happens.
                    if (coursewarePop == null) {
                        coursewarePop = new CoursewarePop(this, courseWareBean.getBook_units());
                        coursewarePop.setOnSelectClickListener(new CoursewarePop.OnSelectClickListener() {
                            @Override
                            public void onSelectClick(CourseWareBean.BookUnitsBean unitsBean) {
                                wvCourse.loadUrl(courseWareBean.getDomain() + unitsBean.getTalk_url());
                                tvCoursewareName.setText(unitsBean.getBu_name() + "-" + unitsBean.getBu_title());
                            }

                            @Override
                            public void onDismiss() {
                                isDown = false;
                                ivCoresewareDown.setRotation(0);
                            }
                        });
                    }
                    coursewarePop.showAsDropDown(ll_top);
                }
                break;
            case R.id.iv_back:
                wvCourse.getSettings().setBuiltInZoomControls(true);
                onBackPressed();
                break;
            case R.id.iv_full:
                isFull = !isFull;
                vBg.setVisibility(isFull ? View.GONE : View.VISIBLE);
                ivFull.setImageResource(isFull ? R.drawable.bd_course_full_on : R.drawable.bd_course_full);
                break;
            case R.id.iv_angle:
                // isAngle90 starts false, so the first tap requests portrait and the next one
                // landscape; the icon follows the same flag.
                isAngle90 = !isAngle90;
                ivAngle.setImageResource(isAngle90 ? R.drawable.bd_course_v : R.drawable.bd_course_h);
                setRequestedOrientation(isAngle90 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }
}
