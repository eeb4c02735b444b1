package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.MainActivity;
import com.zendavo.bedakid.mvp.ui.fragment.ConchFragment;
import com.zendavo.bedakid.mvp.ui.fragment.UserInfoFragment;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.MainView;

/**
 * Injection entry points of the home screen and the profile and conch pages; MainComponent implements them.
 */
public interface MainInjector {

    void inject(MainActivity activity);

    void inject(UserInfoFragment fragment);

    void inject(ConchFragment fragment);

    /**
     * Takes the app-wide component and the view; build() then returns the finished component.
     */
    interface MainComponentBuilder {

        MainComponentBuilder setAppComponent(AppComponent appComponent);

        MainComponentBuilder setModule(MainView module);

        MainInjector build();
    }
}
