/*
 * Shows the evaluation of a lesson. initData parses the lesson passed as JSON in the launching
 * Intent, fills in the poster, book name, time and tutor, and asks the presenter for the
 * evaluation. The evaluation arrives in showEvaluation, which fills the course and shown texts
 * from the first comment. The first tap on translate asks the presenter for a translation;
 * showTranslation fills in the Chinese texts and shows them, and later taps only toggle their
 * visibility. hasTranslation and datebook carry state between these callbacks, so initData must
 * run before any click.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.injection.DaggerCourseComponent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.EvaluationBean;
import com.zendavo.bedakid.http.entity.TranslationBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import com.zendavo.bedakid.mvp.contract.CourseView;

import app.base.BaseActivity;

import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import app.component.AppComponent;

/**
 * 课程评论界面
 */
public class EvaluationActivity extends BaseActivity<CoursePresenter> implements CourseView {

    /**
     * Views that the binding class fills in; they are null before binding and after unbind.
     */
    @BindView(R.id.riv_poster) RoundedImageView rivPoster;
    @BindView(R.id.tv_book_name) TextView tvBookName;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.riv_header) RoundedImageView rivHeader;
    @BindView(R.id.tv_teaName) TextView tvTeaName;
    @BindView(R.id.tv_course_content) TextView tvCourseContent;
    @BindView(R.id.tv_shown_content) TextView tvShownContent;
    @BindView(R.id.tv_translate) TextView tvTranslate;
    @BindView(R.id.iv_translate) ImageView ivTranslate;
    @BindView(R.id.tv_course_tranContent) TextView tvCourseTranContent;
    @BindView(R.id.tv_shown_tranContent) TextView tvShownTranContent;
    @BindView(R.id.tv_shown) TextView tvShown;
    @BindView(R.id.group_translate) Group groupTranslate;

    /**
     * Set by any translation response, even one whose texts are both empty; from then on, taps
     * toggle instead of requesting.
     */
    private boolean hasTranslation;
    /**
     * Lesson parsed in initData; its id keys both presenter requests.
     */
    private CourseBean.DatebooksBean datebook;

    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {
        // With a null or empty list, both texts show the no-data tip and the translate controls
        // are hidden, so no translation can be requested.
        if (evaluationBean.getComment() == null || evaluationBean.getComment().isEmpty()) {
            tvCourseContent.setText(getString(R.string.data_null_tip));
            tvShownContent.setText(getString(R.string.data_null_tip));
            tvTranslate.setVisibility(View.GONE);
            ivTranslate.setVisibility(View.GONE);
        } else {
            // Only the first comment is shown.
            tvCourseContent.setText(evaluationBean.getComment().get(0).getCourse());
            tvShownContent.setText(evaluationBean.getComment().get(0).getShown());
            tvTranslate.setVisibility(View.VISIBLE);
            ivTranslate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra key is this class's own simple name, which callers must use when starting it.
        datebook = JsonUtils.getInstance().fromJson(intent.getStringExtra(EvaluationActivity.class.getSimpleName()), CourseBean.DatebooksBean.class);
        tvTime.setText(String.format("%s %s", datebook.getClass_date(), datebook.getClass_time()));

        CourseBean.DatebooksBean.BookInfoBean bookinfo = datebook.getBookInfoBean();
        if (bookinfo != null) {
            String poster;
            CourseBean.DatebooksBean.BookInfoBean.BookBean book = bookinfo.getBook();
            if (book == null) {
                rivPoster.setImageResource(R.mipmap.icon_default_poster);
            } else {
                tvBookName.setText(String.format("%s\n%s - %s", book.getName(), bookinfo.getName(), bookinfo.getTitle()));
                poster = book.getPoster();
                // The poster path is appended to a fixed image base, with the default poster shown
                // if loading fails.
                ImageLoaderHelper.getInstance().loadErrorImage(this, "https://www.learning-app.example/static/img/" + poster, R.mipmap.icon_default_poster, rivPoster);
            }
        } else {
            // 没有教材时, 根据 book_series_id 选择不同的默认图片
            tvBookName.setText(getString(R.string.review));
            // With no book info, the image name comes from the series id; for example, series 7
            // loads book_series_7.png.
            ImageLoaderHelper.getInstance().loadErrorImage(this,
                    "https://www.learning-app.example/static/img/book_series_" + datebook.getBook_series_id() + ".png", R.mipmap.icon_default_poster, rivPoster);
        }

        // 教师, 这里处理头像与默认教师头像的显示
        CourseBean.TutorBean tutorInfo = datebook.getTutor();
        if (tutorInfo != null) {
            tvTeaName.setText(tutorInfo.getName());
            // The header URL is alioss_url followed by the head image path, so the tutor's head
            // image must be present.
            ImageLoaderHelper.getInstance().loadErrorImage(this, datebook.getAlioss_url() + datebook.getTutor().getHeadImg().getPath(),
                    R.mipmap.icon_default_header, rivHeader);
        } else {
            tvTeaName.setText("");
            rivHeader.setImageResource(R.mipmap.icon_default_header);
        }

        // The result comes back through showEvaluation.
        presenter.getEvaluation(datebook.getId());
    }


    @Override
    public void showTranslation(TranslationBean translationBean) {
        // The flag is set before the empty check, so after a response with both texts empty the
        // group stays hidden, and the next tap shows it empty instead of asking again.
        hasTranslation = true;
        String course = translationBean.getZh_course();
        String shown = translationBean.getZh_shown();
        // The group shows if either text is non-empty; for example, a course translation with an
        // empty shown translation shows the group with a blank shown line.
        if (!TextUtils.isEmpty(course) || !TextUtils.isEmpty(shown)) {
            tvCourseTranContent.setText(course);
            tvShownTranContent.setText(shown);
            groupTranslate.setVisibility(View.VISIBLE);
            // The group is now visible, so the button switches to "hide" with the off icon.
            tvTranslate.setText(getText(R.string.hide_translate));
            ivTranslate.setImageDrawable(getResources().getDrawable(R.mipmap.icon_translate_off));
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Immersive mode keeps the navigation bar hidden until the user swipes from the edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int option= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.systemUiVisibility= option;
        window.setAttributes(params);
        return R.layout.activity_evaluation;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the course component with this activity as the view and injects the presenter,
        // which stays null until this has run.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @OnClick({R.id.back, R.id.tv_translate})
    protected void onClick(View view) {
        // 按下音效
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.back:
                killMyself();
                break;

            case R.id.tv_translate:
                // After a translation has arrived, taps just flip the group and switch the label
                // and icon between "translate" and "hide".
                if (hasTranslation) {
                    if (groupTranslate.getVisibility() == View.VISIBLE) {
                        groupTranslate.setVisibility(View.GONE);
                        tvTranslate.setText(getText(R.string.translate));
                        ivTranslate.setImageDrawable(getResources().getDrawable(R.mipmap.icon_translate_on));
                    } else {
                        groupTranslate.setVisibility(View.VISIBLE);
                        tvTranslate.setText(getText(R.string.hide_translate));
                        ivTranslate.setImageDrawable(getResources().getDrawable(R.mipmap.icon_translate_off));
                    }
                } else {
                    // Before any translation has arrived, each tap sends a new request for this
                    // lesson.
                    presenter.getTranslation(datebook.getId());
                }
                break;
        }
    }

}
