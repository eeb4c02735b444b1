/*
 * Wires the finished-lessons fragment. Builder takes the app component and the view, build insists
 * that both are present, and the constructor chains providers into one cached presenter. The
 * presenter, and the single model it receives, come into being on first request. inject passes
 * that provider to the fragment's members injector.
 */
package com.zendavo.bedakid.di.component;

import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.zendavo.bedakid.mvp.model.HaveClassModel;
import com.zendavo.bedakid.mvp.presenter.HaveClassPresenter;
import com.zendavo.bedakid.mvp.presenter.HaveClassPresenter_Factory;
import com.zendavo.bedakid.mvp.ui.fragment.HaveClassFragment;
import com.zendavo.bedakid.mvp.ui.fragment.HaveClassFragment_MembersInjector;

import app.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The finished-lessons tab's component (HaveClassModule binds HaveClassModel): one model and one presenter for the
 * fragment it was built with.
 */
public final class DaggerHaveClassComponent {
    /**
     * Text of the NullPointerException raised when an app component getter returns null.
     */
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";
    private final Provider<HaveClassPresenter> presenterProvider;

    private DaggerHaveClassComponent(AppComponent appComponent, HaveClassContract.View view) {
        // A fresh HaveClassModel would be made on every get; DoubleCheck in the next statement
        // limits that to one.
        Provider<HaveClassContract.Model> model = () -> new HaveClassModel(Preconditions.checkNotNull(appComponent.getDataManager(), NON_NULL));
        // The presenter factory gets the model, the view and four lazy lookups on the app
        // component. Each lookup throws NullPointerException with NON_NULL if the app component
        // returns null. DoubleCheck keeps the first presenter for all later gets.
        this.presenterProvider = DoubleCheck.provider(HaveClassPresenter_Factory.create(
                DoubleCheck.provider(model),
                InstanceFactory.create(view),
                () -> Preconditions.checkNotNull(appComponent.getRxErrorHandler(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getApplication(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getImageLoader(), NON_NULL),
                () -> Preconditions.checkNotNull(appComponent.getAppManager(), NON_NULL)));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(HaveClassFragment fragment) {
        // Repeated injects of this component share the single cached presenter.
        HaveClassFragment_MembersInjector.create(presenterProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private HaveClassContract.View view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null app component is rejected at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(HaveClassContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerHaveClassComponent build() {
            // build fails with IllegalStateException if appComponent or view was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, HaveClassContract.View.class);
            return new DaggerHaveClassComponent(appComponent, view);
        }
    }
}
