/*
 * Shows the evaluation of a one-to-two lesson. initData parses the lesson passed as JSON in the
 * launching Intent, fills in the poster, book name, time and tutor, and then asks the presenter
 * for the comment. The presenter answers through showComment, which fills the score table from the
 * first comment and picks the rows and level table by book series id. Tapping translate either
 * toggles a Chinese comment that is already known or asks the presenter for one; a translation
 * result arrives in showCommentTranslation. The fields hasTranslation, datebook and comment carry
 * state between these callbacks, so initData must run before any click, and showComment must run
 * before a translation result arrives.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.Comment1v2Bean;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import com.zendavo.bedakid.mvp.contract.CourseView;

import app.base.BaseActivity;

import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import app.component.AppComponent;

/**
 * 一对二课程评论页面
 */
public class Evaluation1v2Activity extends BaseActivity<CoursePresenter> implements CourseView {

    /**
     * Views that the binding class fills in from the layout; they are null before binding and
     * after unbind, so only code running between those two points may touch them.
     */
    @BindView(R.id.riv_poster) RoundedImageView rivPoster;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_book_name) TextView tvBookName;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.riv_header) RoundedImageView rivHeader;
    @BindView(R.id.tv_teaName) TextView tvTeaName;

    /**
     * Hidden when the response holds no comment, shown otherwise.
     */
    @BindView(R.id.table_score) TableLayout tableScore;
    // 1
    @BindView(R.id.tv_grammar_and_vocabulary) TextView tvGrammarAndVocabulary;
    // 2
    @BindView(R.id.tv_pronunciation) TextView tvPronunciation;
    // 3
    @BindView(R.id.tv_discourse_management) TextView tvDiscourseManagement;
    /**
     * The whole row is shown only for book series 7 and hidden for series 6; for series 7 the
     * score is written into tvDiscourseManagement.
     */
    @BindView(R.id.tr_discourse_management) TableRow trDiscourseManagement;
    // 4
    @BindView(R.id.tv_interactive_communication) TextView tvInteractiveCommunication;
    // 5
    @BindView(R.id.tv_global_achievement) TextView tvGlobalAchievement;

    /**
     * Shows the final score with the level in brackets; the tip below it is set per book series.
     */
    @BindView(R.id.tv_finalScore) TextView tvFinalScore;
    @BindView(R.id.tv_finalScore_tip) TextView tvFinalScoreTip;

    @BindView(R.id.tv_additionalComments) TextView tvAdditionalComments;
    @BindView(R.id.tv_translate) TextView tvTranslate;
    @BindView(R.id.iv_translate) ImageView ivTranslate;
    @BindView(R.id.tv_additionalCommentsTranslate) TextView tvAdditionalCommentsTranslate;


    /**
     * Holds the translated comment; the translate button shows and hides it once a translation is
     * known.
     */
    @BindView(R.id.group_translate_1v2) Group groupTranslate1v2;

    /**
     * At most one of these two level tables is made visible: the KET table for series 6, the PET
     * table for series 7.
     */
    @BindView(R.id.table_pet_score_level) TableLayout tablePetScoreLevel;
    @BindView(R.id.table_ket_score_level) TableLayout tableKetScoreLevel;

    @BindView(R.id.tv_tip) TextView tvTip;

    /**
     * True once a Chinese comment is known, either from the comment itself or from a translation
     * response; it decides whether a tap on translate toggles locally or sends a request.
     */
    private boolean hasTranslation;
    /**
     * Lesson parsed in initData; its id keys every presenter request, so it must be set before any
     * click.
     */
    private CourseBean.DatebooksBean datebook;
    /**
     * First entry of the comment list; it stays null until showComment finds data, and
     * showCommentTranslation writes the Chinese text into it.
     */
    private Comment1v2Bean.Comment comment;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Hiding the navigation bar with the immersive flag keeps the bar hidden until the user
        // swipes from the edge, instead of bringing it back on the first touch.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int option= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.systemUiVisibility= option;
        window.setAttributes(params);
        return R.layout.activity_evaluation_1v2;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the course component with this activity as the view of its module and injects the
        // presenter; the presenter is null until this has run.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showComment(Comment1v2Bean commentBean) {
        // With a null or empty list, the table, tip and translate controls are hidden, so no
        // translation can be requested while comment is still null.
        if (commentBean.getComment1v2() == null || commentBean.getComment1v2().isEmpty()) {
            tableScore.setVisibility(View.GONE);
            tvAdditionalComments.setText(getString(R.string.data_null_tip));
            tvTranslate.setVisibility(View.GONE);
            ivTranslate.setVisibility(View.GONE);

            tvTip.setVisibility(View.GONE);

        } else {
            // Only the first comment is shown; any others are ignored.
            comment = commentBean.getComment1v2().get(0);

            tableScore.setVisibility(View.VISIBLE);
            tvGrammarAndVocabulary.setText(String.valueOf(comment.getGrammarVocabulary())); // 1
            tvPronunciation.setText(String.valueOf(comment.getPronunciation())); // 2
            tvInteractiveCommunication.setText(String.valueOf(comment.getInteractiveCommunication())); // 4
            tvGlobalAchievement.setText(String.valueOf(comment.getGlobalAchievement())); // 5

            // For example, a final score of 12 and level "A" become "12(A)"; %d needs
            // getFinalScore to return an integral type, otherwise format throws.
            String score = String.format("%d(%s)", comment.getFinalScore(), comment.getLevel());
            tvFinalScore.setText(score);

            tvAdditionalComments.setText(comment.getAdditionalComments());


            // 已有中文评语时, 点击翻译直接显示, 不再请求
            if (!TextUtils.isEmpty(comment.getZhAdditionalComments())) hasTranslation = true;

            // 按书系 id 切换评分项与分级表
            if (datebook.getBook_series_id() == 6) {
                // 显示 ket 分级表
                trDiscourseManagement.setVisibility(View.GONE);

                // 修改 final 与 details
                tvFinalScoreTip.setText(getString(R.string.tip_final_term_calculation_pet));

                tableKetScoreLevel.setVisibility(View.VISIBLE);
                tablePetScoreLevel.setVisibility(View.GONE);
            } else if (datebook.getBook_series_id() == 7) {
                // 额外显示 Discourse Management, 并显示 pet 分级表
                trDiscourseManagement.setVisibility(View.VISIBLE);
                tvDiscourseManagement.setText(String.valueOf(comment.getDiscourseManagement())); // 3

                tvFinalScoreTip.setText(getString(R.string.tip_final_term_calculation_ket));

                tablePetScoreLevel.setVisibility(View.VISIBLE);
                tableKetScoreLevel.setVisibility(View.GONE);
            }

            // The translate controls are shown for every series; for ids other than 6 and 7
            // neither branch above runs, and the row and tables keep the visibility the layout
            // gives them.
            tvTranslate.setVisibility(View.VISIBLE);
            ivTranslate.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showCommentTranslation(Comment1v2Bean zh) {
        // Setting the flag makes later taps toggle locally; storing the text in comment lets the
        // toggle refill the view from comment. This needs comment to be non-null.
        hasTranslation = true;
        // 设置中文计评
        comment.setZhAdditionalComments(zh.getResult());

        groupTranslate1v2.setVisibility(View.VISIBLE);

        tvAdditionalCommentsTranslate.setText(zh.getResult());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra is read under EvaluationActivity's simple name, so the caller must store the
        // lesson JSON under that same key for this screen too.
        datebook = JsonUtils.getInstance().fromJson(intent.getStringExtra(EvaluationActivity.class.getSimpleName()), CourseBean.DatebooksBean.class);
        // Date and time are joined by one space.
        tvTime.setText(String.format("%s %s", datebook.getClass_date(), datebook.getClass_time()));

        CourseBean.DatebooksBean.BookInfoBean bookinfo = datebook.getBookInfoBean();
        if (bookinfo != null) {
            String poster;
            CourseBean.DatebooksBean.BookInfoBean.BookBean book = bookinfo.getBook();
            if (book == null) {
                rivPoster.setImageResource(R.mipmap.icon_default_poster);
            } else {
                // Book name on the first line, then the unit name and title separated by " - ".
                tvBookName.setText(String.format("%s\n%s - %s", book.getName(), bookinfo.getName(), bookinfo.getTitle()));
                poster = book.getPoster();
                // The poster path is appended to a fixed image base; the default poster shows if
                // loading fails.
                ImageLoaderHelper.getInstance().loadErrorImage(this, "https://www.learning-app.example/static/img/" + poster, R.mipmap.icon_default_poster, rivPoster);
            }
        } else {
            // 没有教材时, 根据 book_series_id 选择不同的默认图片
            tvBookName.setText(getString(R.string.review));
            // With no book info, the image name comes from the series id; for example, series 6
            // loads book_series_6.png, falling back to the default poster.
            ImageLoaderHelper.getInstance().loadErrorImage(this,
                    "https://www.learning-app.example/static/img/book_series_" + datebook.getBook_series_id() + ".png", R.mipmap.icon_default_poster, rivPoster);
        }

        // 教师, 这里处理头像与默认教师头像的显示
        CourseBean.TutorBean tutorInfo = datebook.getTutor();
        // The header URL is alioss_url followed by the head image path, so a tutor without a head
        // image would throw here.
        if (tutorInfo != null) {
            tvTeaName.setText(tutorInfo.getName());
            ImageLoaderHelper.getInstance().loadErrorImage(this, datebook.getAlioss_url() + datebook.getTutor().getHeadImg().getPath(),
                    R.mipmap.icon_default_header, rivHeader);
        } else {
            // Clears the name so no text from the layout shows, and uses the default header.
            tvTeaName.setText("");
            rivHeader.setImageResource(R.mipmap.icon_default_header);
        }

        // Asks for the comment of this lesson, passing 1 as the second argument; the result comes
        // back through showComment.
        presenter.getComment(datebook.getId(), 1);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        // Back and killMyself both just finish the activity.
        finish();
    }


    /**
     * Bound by the binding class with debounced listeners; each tap plays the touch sound first.
     */
    @OnClick({R.id.back, R.id.tv_translate})
    protected void onClick(View view) {
        // 按下音效
        SoundPlayer.getInstance().playTouchSound();

        switch (view.getId()) {
            case R.id.back:
                killMyself();
                break;

            case R.id.tv_translate:
                // When a translation is known, the tap only toggles: a visible group is hidden and
                // the button reverts to "translate" with the on icon, while a hidden group is
                // refilled, shown and labelled "hide".
                if (hasTranslation) {
                    if (groupTranslate1v2.getVisibility() == View.VISIBLE) {
                        groupTranslate1v2.setVisibility(View.GONE);
                        tvTranslate.setText(getText(R.string.translate));
                        ivTranslate.setImageDrawable(getResources().getDrawable(R.mipmap.icon_translate_on));
                    } else {
                        // Refilling from comment makes a Chinese text that arrived with the
                        // comment itself appear on the first tap, with no request.
                        tvAdditionalCommentsTranslate.setText(comment.getZhAdditionalComments());
                        groupTranslate1v2.setVisibility(View.VISIBLE);
                        tvTranslate.setText(getText(R.string.hide_translate));
                        ivTranslate.setImageDrawable(getResources().getDrawable(R.mipmap.icon_translate_off));
                    }
                } else {
                    // With no translation yet, the presenter is called with the lesson id and 0;
                    // hasTranslation stays false until a response sets it, so each tap before then
                    // repeats the request.
                    presenter.getCommentDetail(datebook.getId(), 0);
                }
                break;
        }
    }
}
