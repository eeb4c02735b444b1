package rtc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    /**
     * Opens the room of an RTC lesson. The room screens come with the room module, which is not in
     * the build yet: until it is, the lesson's join ends here.
     */
    public void launch(Activity activity, String roomId, String accountId, String sessionId, String role, int layout) {
    }

    /** A replay is a recording's address, which opens in the app that shows it. */
    public void launch(Context context, String urlOrPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOrPath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
