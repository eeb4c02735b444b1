package app.injection;

import com.zendavo.bedakid.mvp.ui.activity.FlashActivity;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.FlashView;

/**
 * Injection entry points of the start screen; FlashComponent implements them.
 */
public interface FlashInjector {

    void inject(FlashActivity activity);

    /**
     * Takes the app-wide component and the view; build() then returns the finished component.
     */
    interface FlashComponentBuilder {

        FlashComponentBuilder setAppComponent(AppComponent appComponent);

        FlashComponentBuilder setModule(FlashView module);

        FlashInjector build();
    }
}
