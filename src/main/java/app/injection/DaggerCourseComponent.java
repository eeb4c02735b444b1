/*
 * Builds a dependency graph that supplies one CoursePresenter to four activities and six fragments
 * of the course flow. The Builder collects a CourseView and an AppComponent, rejects either one if
 * it is missing, and passes both to the private constructor. That constructor runs initialize to
 * wire a chain of providers: six thin adapters read shared services from the AppComponent, a
 * cached provider builds the CourseModel from three of them, and a cached provider builds the
 * presenter from the model, the view and the other four services. Each public inject overload
 * forwards to a private helper, which fetches the presenter and gives it to the activity or
 * fragment injector.
 */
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
import com.zendavo.bedakid.mvp.model.CourseModelProviders;
import com.zendavo.bedakid.mvp.contract.CourseView;
import app.presenter.factory.CoursePresenterFactory;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import app.base.ActivityPresenterInjector;
import app.base.FragmentPresenterInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * CourseComponent 的实现类
 */
public final class DaggerCourseComponent implements CourseComponent {

    /**
     * Only builder() reaches this constructor, so both arguments have already passed the Builder's
     * null checks. Every provider field is set by initialize before any inject call can read it.
     */
    private DaggerCourseComponent(AppComponent appComponent, CourseView module) {
        initialize(appComponent, module);
    }

    /**
     * Each call returns a fresh Builder. Every component built this way keeps its own cached model
     * and presenter, so targets injected through two different components get two different
     * presenters.
     */
    public static CourseComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The provider fields are assigned once in initialize and never reassigned. The six
     * AppComponent adapters are not cached, so each get() calls the matching AppComponent getter
     * again.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * This provider is wrapped in DoubleCheck, so the CourseModel is created on the first get()
     * and the same object is returned from then on for the life of this component.
     */
    private Provider<CourseModel> modelProvider;
    private Provider<CourseView> moduleProvider;
    private Provider<RxErrorHandler> errorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * This provider is also DoubleCheck-cached, so every inject call on one component hands out
     * the same CoursePresenter. For example, injecting CourseActivity and then CourseLearnFragment
     * through one component gives both of them the same presenter object.
     */
    private Provider<CoursePresenter> presenterProvider;


    /**
     * The unchecked warning comes from the raw (Provider) cast on modelProvider in the presenter
     * step.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponent, CourseView module) {
        // The repository manager, Gson and application providers must be assigned before the model
        // step, because CourseModelProviders.create receives these fields as they stand at that
        // moment.
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);

        gsonProvider = new GsonProvider(appComponent);

        applicationProvider = new ApplicationProvider(appComponent);

        // DoubleCheck.provider wraps the model factory with thread-safe, double-checked
        // memoization, so the factory's get runs at most once per component.
        modelProvider = DoubleCheck.provider(CourseModelProviders.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // This wraps the same CourseView object handed to the Builder, so the presenter factory
        // gets the caller's module instance.
        moduleProvider = InstanceFactory.create(module);

        // The error handler, image loader and app manager providers are only used by the presenter
        // step, but they must be assigned before it.
        errorHandlerProvider = new ErrorHandlerProvider(appComponent);

        imageLoaderProvider = new ImageLoaderProvider(appComponent);

        appManagerProvider = new AppManagerProvider(appComponent);

        // The presenter step comes last because it reads every other provider field, and moving it
        // earlier would pass null fields into CoursePresenterFactory.create. The DoubleCheck
        // wrapper makes the presenter a single shared instance per component.
        presenterProvider = DoubleCheck.provider(CoursePresenterFactory.create((Provider) modelProvider, moduleProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }


    /**
     * presenterProvider.get() runs at injection time, so the first injection of any target builds
     * the presenter and every later injection reuses it.
     */
    private CancelCourseFragment injectCancelCourseFragment(CancelCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Activities go through ActivityPresenterInjector.injectPresenter while fragments go through FragmentPresenterInjector.injectPresenter. A new target must use
     * the call that matches its kind.
     */
    private CourseActivity injectCourseActivity(CourseActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Like every fragment helper here, this goes through FragmentPresenterInjector with the same
     * cached presenter that the activities receive.
     */
    private CourseLearnFragment injectCourseLearnFragment(CourseLearnFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private CoursePracticeFragment injectCoursePracticeFragment(CoursePracticeFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private CourseSpeakFragment injectCourseSpeakFragment(CourseSpeakFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private CourseTestFragment injectCourseTestFragment(CourseTestFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Evaluation1v2Activity is an activity, so it takes the activity injector even though the
     * fragment helpers sit on either side of it.
     */
    private Evaluation1v2Activity injectEvaluation1v2Activity(Evaluation1v2Activity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private EvaluationActivity injectEvaluationActivity(EvaluationActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private FinishCourseFragment injectFinishCourseFragment(FinishCourseFragment instance) {
        FragmentPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private StudyActivity injectStudyActivity(StudyActivity instance) {
        ActivityPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }


    /**
     * Each inject overload throws away the helper's return value. Java picks the overload from the
     * argument's static type, so the caller needs a reference of the exact target class.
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

    /**
     * StudyActivity is routed through injectStudyActivity and therefore through the activity
     * injector.
     */
    @Override
    public void inject(StudyActivity activity) {
        injectStudyActivity(activity);
    }

    @Override
    public void inject(CourseActivity activity) {
        injectCourseActivity(activity);
    }

    /**
     * Collects the two required inputs. The setters may be called in any order, and a second call
     * replaces the earlier value.
     */
    private static final class Builder implements CourseComponent.Builder {
        private CourseView module;
        private AppComponent appComponent;

        @Override
        public CourseComponent build() {
            // The view is checked first, so when both inputs are missing the IllegalStateException
            // names CourseView. Each build call creates a new component, so two calls yield
            // components that share the view and AppComponent but hold separate presenters.
            Preconditions.checkBuilderRequirement(module, CourseView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCourseComponent(appComponent, module);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException right here on a null argument, so a null
            // value never reaches build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder courseModule(CourseView module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Reads the data manager from the AppComponent on every get(), with no caching. A null result
     * throws NullPointerException with this message at that moment, not when the component is
     * built.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same uncached pattern, reading getGson() on each call.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The error handler is fetched anew on each get(). Only the presenter factory receives this
     * provider.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.getAppManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
