/*
 * Wires the cancelled-lessons fragment. Builder collects the app component and the view, build
 * checks that both were given, and the constructor assembles providers. The model and the
 * presenter are made lazily on first request and then cached, so each component instance makes at
 * most one of each. inject hands the presenter provider to the fragment's members injector.
 */
package com.zendavo.bedakid.di.component;

import com.zendavo.bedakid.mvp.contract.CancleClassContract;
import com.zendavo.bedakid.mvp.model.CancleClassModel;
import com.zendavo.bedakid.mvp.presenter.CancleClassPresenter;
import com.zendavo.bedakid.mvp.presenter.CancleClassPresenter_Factory;
import com.zendavo.bedakid.mvp.ui.fragment.CancleClassFragment;
import com.zendavo.bedakid.mvp.ui.fragment.CancleClassFragment_MembersInjector;

import app.component.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The cancelled-lessons tab's component (CancleClassModule binds CancleClassModel): one model and one presenter for the
 * fragment it was built with.
 */
public final class DaggerCancleClassComponent {
    /**
     * Message for the NullPointerException thrown when the app component returns null for a
     * dependency.
     */
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";
    private final Provider<CancleClassPresenter> presenterProvider;

    private DaggerCancleClassComponent(AppComponent appComponent, CancleClassContract.View view) {
        // Each get would make a new model from the app component's data manager. Wrapping it in
        // DoubleCheck below keeps the first model made.
        Provider<CancleClassContract.Model> model = () -> new CancleClassModel(Preconditions.checkNotNull(appComponent.getDataManager(), NON_NULL));
        // DoubleCheck caches the first presenter, so every fragment injected through this
        // component gets the same one. The checkNotNull lambdas ask appComponent at the moment the
        // presenter factory reads them.
        this.presenterProvider = DoubleCheck.provider(CancleClassPresenter_Factory.create(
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

    public void inject(CancleClassFragment fragment) {
        // The fragment receives its presenter from the cached provider, so calling inject again
        // does not make a second presenter.
        CancleClassFragment_MembersInjector.create(presenterProvider).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private CancleClassContract.View view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here at once, instead of surfacing later
            // in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(CancleClassContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerCancleClassComponent build() {
            // Both values are required. A value that was never set makes checkBuilderRequirement
            // throw IllegalStateException naming the missing class.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, CancleClassContract.View.class);
            return new DaggerCancleClassComponent(appComponent, view);
        }
    }
}
