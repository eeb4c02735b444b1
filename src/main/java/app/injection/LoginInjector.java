package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.LoginActivity;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.LoginView;

/**
 * Injection entry points of the login screen; LoginComponent implements them.
 */
public interface LoginInjector {

    void inject(LoginActivity activity);

    /**
     * Takes the app-wide component and the view; build() then returns the finished component.
     */
    interface LoginComponentBuilder {

        LoginComponentBuilder setAppComponent(AppComponent appComponent);

        LoginComponentBuilder setModule(LoginView module);

        LoginInjector build();
    }
}
