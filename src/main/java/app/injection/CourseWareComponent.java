package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.CourseWareActivity;
import app.component.AppComponent;

import app.module.CourseWareModule;

/**
 * Injection entry point for the courseware screen, built from the app component and its module.
 */
public interface CourseWareComponent {
    void injectCourseWareActivity(CourseWareActivity courseWareActivity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder courseWareModule(CourseWareModule courseWareModule);

        CourseWareComponent build();
    }
}
