package startup;

import android.app.Application;

/**
 * 隐私政策同意后初始化的 SDK. AppDelegate starts X5, crash reporting and push itself; the
 * classroom engines start when a class is joined, so nothing more waits for the consent here.
 */
public class SdkInitializer {

    public static void init(Application application) {
    }
}
