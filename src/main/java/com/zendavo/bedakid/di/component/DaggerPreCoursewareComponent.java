/*
 * Wires the pre-lesson courseware screen. Builder gathers the app component and the view, and
 * build checks both. On first request the provider makes the model, fills in its injected fields,
 * and then builds the presenter with the view and the error handler. The result is cached per
 * component instance, and inject gives it to the activity's members injector.
 */
package com.zendavo.bedakid.di.component;

import com.zendavo.bedakid.mvp.contract.PreCoursewareContract;
import com.zendavo.bedakid.mvp.model.PreCoursewareModel;
import com.zendavo.bedakid.mvp.model.PreCoursewareModel_MembersInjector;
import com.zendavo.bedakid.mvp.presenter.PreCoursewarePresenter;
import com.zendavo.bedakid.mvp.ui.activity.PreCoursewareActivity;
import com.zendavo.bedakid.mvp.ui.activity.PreCoursewareActivity_MembersInjector;

import app.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The pre-lesson courseware screen's component (PreCoursewareModule binds PreCoursewareModel): one
 * model and one presenter for the screen it was built with.
 */
public final class DaggerPreCoursewareComponent {
    /**
     * Text of the NullPointerException used when the data manager or the error handler comes back
     * null.
     */
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";
    private final Provider<PreCoursewarePresenter> presenterProvider;

    private DaggerPreCoursewareComponent(AppComponent appComponent, PreCoursewareContract.View view) {
        Provider<PreCoursewarePresenter> factory = () -> {
            // The model is built first because its fields have to be injected before the presenter
            // receives it.
            PreCoursewareModel model = new PreCoursewareModel(Preconditions.checkNotNull(appComponent.getDataManager(), NON_NULL));
            // The method references act as providers that ask the app component for Gson and the
            // Application when the injector reads them. Unlike the data manager, these values are
            // not checked for null here.
            PreCoursewareModel_MembersInjector.create(appComponent::getGson, appComponent::getApplication).injectMembers(model);
            // A null error handler stops presenter creation with NullPointerException.
            return new PreCoursewarePresenter(model, view, Preconditions.checkNotNull(appComponent.getRxErrorHandler(), NON_NULL));
        };
        // DoubleCheck runs the factory once, so the model, its field injection and the presenter
        // happen a single time per component.
        this.presenterProvider = DoubleCheck.provider(factory);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PreCoursewareActivity activity) {
        // Every activity injected through this component receives the same cached presenter.
        PreCoursewareActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PreCoursewareContract.View view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null app component is rejected immediately with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PreCoursewareContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerPreCoursewareComponent build() {
            // A missing app component or view makes build throw IllegalStateException naming the
            // missing type.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PreCoursewareContract.View.class);
            return new DaggerPreCoursewareComponent(appComponent, view);
        }
    }
}
