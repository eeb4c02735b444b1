/*
 * Wires the past-lessons screen. Builder gathers the app component and the view, build checks that
 * both are set, and the constructor defines one cached presenter. That presenter is built directly
 * from a new PastCourseModel and the view. inject passes the presenter provider to the activity's
 * members injector.
 */
package com.zendavo.bedakid.di.component;

import com.zendavo.bedakid.mvp.contract.PastCourseContract;
import com.zendavo.bedakid.mvp.model.PastCourseModel;
import com.zendavo.bedakid.mvp.presenter.PastCoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.PastCourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.PastCourseActivity_MembersInjector;

import app.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The past-lessons screen's component (PastCourseModule binds PastCourseModel): one presenter for
 * the screen it was built with.
 */
public final class DaggerPastCourseComponent {
    /**
     * Text of the NullPointerException thrown when the app component returns no data manager.
     */
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";
    private final Provider<PastCoursePresenter> presenterProvider;

    private DaggerPastCourseComponent(AppComponent appComponent, PastCourseContract.View view) {
        // Both the model and the presenter are made inside the lambda, so the model's lifetime
        // follows the presenter's. The data manager is the only thing fetched from the app
        // component.
        Provider<PastCoursePresenter> factory = () -> new PastCoursePresenter(
                new PastCourseModel(Preconditions.checkNotNull(appComponent.getDataManager(), NON_NULL)), view);
        // DoubleCheck runs the lambda once, on first get, and returns that same presenter
        // afterwards.
        this.presenterProvider = DoubleCheck.provider(factory);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PastCourseActivity activity) {
        // Every inject through this component gets the same presenter.
        PastCourseActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PastCourseContract.View view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null app component throws NullPointerException immediately.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PastCourseContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerPastCourseComponent build() {
            // Throws IllegalStateException if either value was never given to the builder.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PastCourseContract.View.class);
            return new DaggerPastCourseComponent(appComponent, view);
        }
    }
}
