package app.injection;

import android.app.Application;

import com.zendavo.bedakid.mvp.model.CourseModel;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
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
import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import model.CourseModelProviders;
import module.CourseModule;
import app.presenter.factory.CoursePresenterFactory;

/**
 * CourseComponent 的实现类
 */
public final class CourseComponent2 implements CourseComponent {

    /**
     * Only build() can reach this private constructor. Every instance therefore gets both
     * arguments from a Builder that has already run its checks.
     */
    private CourseComponent2(n1.a_2 appComponent, CourseModule module) {
        initialize(appComponent, module);
    }

    /**
     * Each call returns a fresh Builder whose module and appComponent fields start null. Call
     * courseModule and appComponent before build().
     */
    public static CourseComponent.Builder builder() {
        return new Builder();
    }

    /**
     * These fields are null until initialize assigns them. The constructor calls initialize, so
     * they are set before any inject method can run.
     */
    private t2.a_2<p1.i_2> managerProvider;
    private t2.a_2<Gson> gsonProvider;
    private t2.a_2<Application> applicationProvider;
    private t2.a_2<CourseModel> modelProvider;
    private t2.a_2<CourseModule> moduleProvider;
    private t2.a_2<RxErrorHandler> errorHandlerProvider;
    private t2.a_2<ImageLoader> imageLoaderProvider;
    private t2.a_2<p1.d_2> configProvider;
    private t2.a_2<CoursePresenter> presenterProvider;


    /**
     * The unchecked warning comes from the raw (t2.a_2) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(n1.a_2 appComponent, CourseModule module) {
        // The three providers built first are inputs to the model step, so they must be assigned
        // before it. Moving the model step above them would pass null fields to
        // CourseModelProviders.create.
        managerProvider = new ManagerProvider(appComponent);

        gsonProvider = new GsonProvider(appComponent);

        applicationProvider = new ApplicationProvider(appComponent);

        modelProvider = q2.a_2.b(CourseModelProviders.create(managerProvider, gsonProvider, applicationProvider));

        // This wraps the same CourseModule object handed to the Builder, so the presenter factory
        // gets the caller's module instance.
        moduleProvider = q2.c_2.a(module);

        // The error handler, image loader and config providers are only used by the presenter
        // step, but they must be assigned before it.
        errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        imageLoaderProvider = new ImageLoaderProvider(appComponent);

        configProvider = new ConfigProvider(appComponent);

        // This step must stay last because it reads six fields assigned above, and any that is
        // still null is passed as null. The raw cast drops the type argument of modelProvider.
        presenterProvider = q2.a_2.b(CoursePresenterFactory.create((t2.a_2) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, configProvider));

    }


    /**
     * Each helper calls presenterProvider.get() when an instance is injected, not when the
     * component is built. It returns the instance it was given.
     */
    private CancelCourseFragment injectCancelCourseFragment(CancelCourseFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Activities go through l1.c_2.a while fragments go through l1.e_2.a. A new target must use
     * the call that matches its kind.
     */
    private CourseActivity injectCourseActivity(CourseActivity instance) {
        l1.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    private CourseLearnFragment injectCourseLearnFragment(CourseLearnFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    private CoursePracticeFragment injectCoursePracticeFragment(CoursePracticeFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    private CourseSpeakFragment injectCourseSpeakFragment(CourseSpeakFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    private CourseTestFragment injectCourseTestFragment(CourseTestFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    private Evaluation1v2Activity injectEvaluation1v2Activity(Evaluation1v2Activity instance) {
        l1.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    private EvaluationActivity injectEvaluationActivity(EvaluationActivity instance) {
        l1.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    private FinishCourseFragment injectFinishCourseFragment(FinishCourseFragment instance) {
        l1.e_2.a(instance, presenterProvider.get());
        return instance;
    }

    private StudyActivity injectStudyActivity(StudyActivity instance) {
        l1.c_2.a(instance, presenterProvider.get());
        return instance;
    }


    /**
     * The value returned by the helper is discarded; the fragment is changed in place.
     */
    @Override
    public void inject(CoursePracticeFragment fragment) {
        injectCoursePracticeFragment(fragment);
    }

    @Override
    public void inject(CourseSpeakFragment fragment) {
        injectCourseSpeakFragment(fragment);
    }

    @Override
    public void inject(CourseLearnFragment fragment) {
        injectCourseLearnFragment(fragment);
    }

    @Override
    public void inject(FinishCourseFragment fragment) {
        injectFinishCourseFragment(fragment);
    }

    @Override
    public void inject(EvaluationActivity activity) {
        injectEvaluationActivity(activity);
    }

    @Override
    public void inject(CourseTestFragment fragment) {
        injectCourseTestFragment(fragment);
    }

    @Override
    public void inject(Evaluation1v2Activity activity) {
        injectEvaluation1v2Activity(activity);
    }

    @Override
    public void inject(CancelCourseFragment fragment) {
        injectCancelCourseFragment(fragment);
    }

    @Override
    public void inject(StudyActivity activity) {
        injectStudyActivity(activity);
    }

    @Override
    public void inject(CourseActivity activity) {
        injectCourseActivity(activity);
    }

    /**
     * The setters may be called in any order and more than once, and the last value passed wins. A
     * setter that is never called leaves its field null when build() runs.
     */
    private static final class Builder implements CourseComponent.Builder {
        private CourseModule module;
        private n1.a_2 appComponent;

        @Override
        public CourseComponent build() {
            q2.d_2.a(module, CourseModule.class);
            q2.d_2.a(appComponent, n1.a_2.class);
            return new CourseComponent2(appComponent, module);
        }

        @Override
        public Builder appComponent(n1.a_2 appComponent) {
            this.appComponent = q2.d_2.b(appComponent);
            return this;
        }

        @Override
        public Builder courseModule(CourseModule module) {
            this.module = q2.d_2.b(module);
            return this;
        }
    }

    /**
     * Each provider keeps only the app component and calls its accessor on every get().
     * Constructing a provider reads nothing from the app component.
     */
    private static class ManagerProvider implements t2.a_2<p1.i_2> {
        private final n1.a_2 appComponent;

        ManagerProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public p1.i_2 get() {
            return q2.d_2.c(appComponent.j(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements t2.a_2<Gson> {
        private final n1.a_2 appComponent;

        GsonProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return q2.d_2.c(appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements t2.a_2<Application> {
        private final n1.a_2 appComponent;

        ApplicationProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return q2.d_2.c(appComponent.d(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ErrorHandlerProvider implements t2.a_2<RxErrorHandler> {
        private final n1.a_2 appComponent;

        ErrorHandlerProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return q2.d_2.c(appComponent.f(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements t2.a_2<ImageLoader> {
        private final n1.a_2 appComponent;

        ImageLoaderProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return q2.d_2.c(appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements t2.a_2<p1.d_2> {
        private final n1.a_2 appComponent;

        ConfigProvider(n1.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public p1.d_2 get() {
            return q2.d_2.c(appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
