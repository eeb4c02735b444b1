/*
 * Builds the presenter for the test screens by hand, in Dagger's style. The Builder collects and
 * checks an app component and a view, and the private constructor wires the providers without
 * creating anything. The model provider and the presenter provider are both cached, so all three
 * inject methods hand one component's presenter to every activity they are given. The first inject
 * call is what makes the presenter.
 */
package app.injection;

import com.zendavo.bedakid.mvp.contract.TestDetailView;
import com.zendavo.bedakid.mvp.model.TestModel;
import com.zendavo.bedakid.mvp.model.TestModelMembersInjector;
import com.zendavo.bedakid.mvp.presenter.TestPresenter;
import com.zendavo.bedakid.mvp.ui.activity.TestCenterActivity;
import com.zendavo.bedakid.mvp.ui.activity.TestDetailActivity;
import com.zendavo.bedakid.mvp.ui.activity.TestResultActivity;

import app.base.ActivityPresenterInjector;
import app.component.AppComponent;
import app.presenter.factory.TestPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The test screens' component: one TestModel and one TestPresenter (held by DoubleCheck) for the
 * view it was built with, on the pattern of DaggerBookComponent.
 */
public final class ComponentBuilder {
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

    private final Provider<TestPresenter> presenterProvider;

    private ComponentBuilder(AppComponent appComponent, TestDetailView view) {
        Provider<TestModel> modelFactory = () -> {
            // Each app-component getter is wrapped in checkNotNull, so a null result fails with
            // the NON_NULL message when the model is built, not when the component is built.
            TestModel model = new TestModel(Preconditions.checkNotNull(appComponent.getDataManager(), NON_NULL));
            TestModelMembersInjector.injectGson(model, Preconditions.checkNotNull(appComponent.getGson(), NON_NULL));
            TestModelMembersInjector.injectApplication(model, Preconditions.checkNotNull(appComponent.getApplication(), NON_NULL));
            return model;
        };
        // DoubleCheck keeps the first model, so later get() calls return that same instance.
        Provider<TestModel> modelProvider = DoubleCheck.provider(modelFactory);
        // modelProvider::get adapts the cached model to the factory's Provider. The view is
        // wrapped as a fixed instance, and the four other lambdas ask the app component again on
        // each get().
        this.presenterProvider = DoubleCheck.provider(TestPresenterFactory.create(
                modelProvider::get,
                InstanceFactory.create(view),
                () -> Preconditions.checkNotNull(appComponent.getRxErrorHandler(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getApplication(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getAppManager(), NON_NULL)));
    }

    /**
     * Each call returns a fresh Builder; set the app component and the view before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public void inject(TestCenterActivity activity) {
        // The three inject methods read the same cached provider, so a TestCenterActivity and a
        // TestDetailActivity injected through one component receive the same presenter.
        ActivityPresenterInjector.injectPresenter(activity, presenterProvider.get());
    }

    public void inject(TestDetailActivity activity) {
        ActivityPresenterInjector.injectPresenter(activity, presenterProvider.get());
    }

    public void inject(TestResultActivity activity) {
        ActivityPresenterInjector.injectPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private TestDetailView view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws at once rather than at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(TestDetailView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public ComponentBuilder build() {
            // If either setter was never called, build() throws an IllegalStateException that
            // names the missing type.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, TestDetailView.class);
            return new ComponentBuilder(appComponent, view);
        }
    }
}
