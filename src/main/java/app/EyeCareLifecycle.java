/*
 * Drives an eye-care overlay from the activity lifecycle, with SessionState as the shared store of
 * which activity resumed last and whether the overlay is on. A resume turns the overlay on when
 * the "eye-care_" setting is 1. A stop turns it off, but only for the activity that resumed last.
 * The class also loads default sounds on create, forces immersive full screen on every resume and
 * removes an intent extra on destroy.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.common.OverlayHelper;
import app.common.SessionState;
import app.common.SoundPlayer;

import com.jess.arms.utils.DataHelper;

/**
 * 监听每个activity的生命周期，并按护眼模式设置显示或关闭护眼浮层。
 */
public class EyeCareLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SoundPlayer.getInstance().loadDefault(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        SessionState.getInstance().setToken(activity.getClass().getSimpleName());
        // Once the overlay is on, later resumes only update the token, so the overlay is shown
        // once until a stop turns it off.
        final boolean isOn = SessionState.getInstance().isEnabled();
        if (isOn) {
            return;
        }

        if (DataHelper.getIntergerSF(activity, "eye-care_") == 1) {
            if (!Settings.canDrawOverlays(activity)) {
                // Without overlay permission only the dialog is shown and the enabled flag stays
                // false, so the next resume checks again.
                OverlayHelper.showPermissionDialog(activity);
            } else {
                SessionState.getInstance().setEnabled(true);
                OverlayHelper.toggleOverlay(activity, true);
            }
        }

        return;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A resumes and shows the overlay, then B resumes and becomes the token. When A
        // stops, its name differs from B's and the overlay stays; only B's stop hides it.
        if (!activity.getClass().getSimpleName().equals(SessionState.getInstance().getToken())) {
            return;
        }
        if (DataHelper.getIntergerSF(activity, "eye-care_") == 1) {
            SessionState.getInstance().setEnabled(false);
            OverlayHelper.toggleOverlay(activity, false);
        }
    }
}
