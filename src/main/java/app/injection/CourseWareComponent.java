package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.CourseWareActivity;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.CourseWareView;

/**
 * Injection entry point for the courseware screen, built from the app component and its module.
 */
public interface CourseWareComponent {
    void inject(CourseWareActivity courseWareActivity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder courseWareModule(CourseWareView courseWareModule);

        CourseWareComponent build();
    }
}
