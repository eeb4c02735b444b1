package rtc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bokecc.room.drag.CCSaasRoomInteractSDK;
import com.bokecc.room.drag.view.activity.SaasAssistantRoomActivity;
import com.bokecc.room.drag.view.activity.SaasInspectorRoomActivity;
import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;
import com.bokecc.room.drag.view.activity.SaasTeacherRoomActivity;
import com.bokecc.room.drag.view.base.CCRoomActivity;

/**
 * Starts the live classroom: the home screen hands it the application once; a lesson's join opens
 * the room screen that the role of the join names, with the room, account and session the join
 * returned; and a lesson's replay.
 */
public class RtcLauncher {
    private static RtcLauncher instance;

    public static synchronized RtcLauncher getInstance() {
        if (instance == null) {
            instance = new RtcLauncher();
        }
        return instance;
    }

    /** The classroom keeps the application for its rooms. */
    public void init(Application application) {
        CCSaasRoomInteractSDK.getInstance().init(application);
    }

    /** role: "presenter" (teacher), "assistant", "inspector", else a student ("talker"). */
    public void launch(Activity activity, String roomId, String accountId, String sessionId, String role, int layout) {
        Class<?> screen = SaasStudentRoomActivity.class;
        if ("presenter".equals(role)) {
            screen = SaasTeacherRoomActivity.class;
        } else if ("assistant".equals(role)) {
            screen = SaasAssistantRoomActivity.class;
        } else if ("inspector".equals(role)) {
            screen = SaasInspectorRoomActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra(CCRoomActivity.RoomIdKey, roomId);
        intent.putExtra(CCRoomActivity.UserAccountKey, accountId);
        intent.putExtra(CCRoomActivity.SeesionidKey, sessionId);
        intent.putExtra(CCRoomActivity.KeyLayoutMode, layout);
        activity.startActivity(intent);
    }

    /** A replay is a recording's address, which opens in the app that shows it. */
    public void launch(Context context, String urlOrPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOrPath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
