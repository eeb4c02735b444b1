package rtc;

import android.app.Application;

/**
 * Starts the live classroom: the home screen hands it the application once.
 */
public class RtcLauncher {
    private static RtcLauncher instance;
    private Application application;

    public static synchronized RtcLauncher getInstance() {
        if (instance == null) {
            instance = new RtcLauncher();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
