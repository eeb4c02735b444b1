package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.CourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.Evaluation1v2Activity;
import com.zendavo.bedakid.mvp.ui.activity.EvaluationActivity;
import com.zendavo.bedakid.mvp.ui.activity.StudyActivity;
import com.zendavo.bedakid.mvp.ui.fragment.CancelCourseFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseLearnFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CoursePracticeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseSpeakFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CourseTestFragment;
import com.zendavo.bedakid.mvp.ui.fragment.FinishCourseFragment;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.CourseView;

/**
 * Injection entry points for the course, study and evaluation screens: four activities and six
 * fragments. Hand each view to the method for its exact type.
 */
public interface CourseComponent {

    void inject(CoursePracticeFragment coursePracticeFragment);

    void inject(CourseSpeakFragment courseSpeakFragment);

    void inject(CourseLearnFragment courseLearnFragment);

    void inject(FinishCourseFragment finishCourseFragment);

    void inject(EvaluationActivity evaluationActivity);

    void inject(CourseTestFragment courseTestFragment);

    void inject(Evaluation1v2Activity evaluation1v2Activity);

    void inject(CancelCourseFragment cancelCourseFragment);

    void inject(StudyActivity studyActivity);

    void inject(CourseActivity courseActivity);

    /**
     * Takes the app-wide component and the course module; build() then returns the finished
     * component.
     */
    interface Builder {

        Builder appComponent(AppComponent appComponent);

        Builder courseModule(CourseView courseModule);

        CourseComponent build();
    }

}
