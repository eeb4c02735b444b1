/*
 * Hosts one lesson's steps as fragments swapped into a single container, using the StudyBookBean
 * decoded from a JSON intent extra. initData parses the book, shows the fragment chosen by the
 * "page_type" extra and starts the speech evaluation engine. openPage moves from one step to the
 * next; after the speaking step it either opens CourseWareActivity or shows the test fragment.
 * getStudyBook and setPageType expose state to other code, and onDestroy releases the shared media
 * player and speech evaluator.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.mvp.ui.fragment.CourseFinishFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseLearnFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CoursePracticeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseSpeakFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseTestFragment;

import app.base.BaseActivity;

import app.common.MediaPlayerManager;
import app.common.JsonUtils;
import app.common.SpeechEvaluator;

import app.component.AppComponent;

import com.jess.arms.integration.AppManager;

import com.jess.arms.utils.ArmsUtils;

public class CourseStudyActivity extends BaseActivity {

    private StudyBookBean studyBook;
    /**
     * Used only when the finish fragment is built; it changes only through setPageType.
     */
    private int pageType;

    public StudyBookBean getStudyBook() {
        return studyBook;
    }
    public void setPageType(int ptype){
        pageType = ptype;
    }

    /**
     * Type 0 shows learn, 1 practice, 2 speak, 3 test and 4 finish; any other type commits an
     * empty transaction and leaves the current fragment in place. cid is used only by the finish
     * fragment.
     */
    public void showFragment(int type, int cid){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch(type){
            case 0:
                transaction.replace( R.id.ll_fragment_layout,  CourseLearnFragment.newInstance() );
                break;
            case 1:
                transaction.replace( R.id.ll_fragment_layout,  CoursePracticeFragment.newInstance() );
                break;
            case 2:
                transaction.replace( R.id.ll_fragment_layout,  CourseSpeakFragment.newInstance() );
                break;
            case 3:
                transaction.replace( R.id.ll_fragment_layout,  CourseTestFragment.newInstance() );
                break;
            case 4:
                transaction.replace( R.id.ll_fragment_layout,  CourseFinishFragment.newInstance(cid, pageType));
        }
        transaction.commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra is keyed by this class's simple name and holds the book as JSON.
        studyBook = JsonUtils.getInstance().fromJson(intent.getStringExtra(CourseStudyActivity.class.getSimpleName()), StudyBookBean.class);
        // This local only picks the first fragment; it does not update the pageType field.
        int pageType = intent.getIntExtra("page_type", 0);
        showFragment(pageType,0);

        // Started here and released in onDestroy.
        SpeechEvaluator.getInstance(this).initEngine();
    }

    /**
     * Step 0 goes to practice and step 1 to speaking. Step 2 depends on the book's source type: 0
     * opens CourseWareActivity and finishes this screen, any other value shows the test. Other
     * step values do nothing.
     */
    public void openPage(int pageType){
        if(pageType ==  0){
            showFragment(1,0);
        }
        else if(pageType ==  1){
            showFragment(2,0);
        }
        else if(pageType ==  2){
            if ( studyBook.getSourceType() == 0){
                Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), CourseWareActivity.class);
                // These keys are the ones CourseWareActivity reads in initData; the title becomes,
                // for example, "Unit 1 - Colors".
                intent.putExtra("series_ids",  studyBook.getBookSeriesId());
                intent.putExtra("book_id", studyBook.getBookId());
                intent.putExtra("unit_id", studyBook.getId());
                intent.putExtra("title", String.format("%s - %s", studyBook.getBuName(), studyBook.getBuTitle()));
                ArmsUtils.startActivity(intent);
                finish();
            } else {
                showFragment(3,0);
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Immersive mode and a hidden navigation bar are applied here, before the layout id is
        // returned.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        return R.layout.activity_course_study;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both are singletons, so they are released here when the lesson screen goes away.
        MediaPlayerManager.getInstance().release();
        SpeechEvaluator.getInstance(this).release();
    }
}
