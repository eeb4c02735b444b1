package com.jess.arms.base;

import app.account.AccountManager;
import app.common.AppUpdater;
import app.common.ClickThrottle;
import app.common.SessionState;

import com.bumptech.glide.request.target.ViewTarget;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

/**
 * Robolectric runs this in place of the manifest's BaseApplication in every test (a Test-prefixed
 * class beside the application class). On a phone the process makes one Application; here each test
 * makes a new one in the same class loader, so Glide's view-tag id, which may be set only once per
 * process, is cleared before app.AppDelegate sets it again, and so is the last click that
 * app.common.ClickThrottle remembers (a tap in the next test's new app is no repeat), and so are the
 * app's process-wide singletons (the account in memory, the eye-care and update flags, and the default
 * event bus, which an earlier test's activities that were never destroyed still listen on). After each
 * test the app's calls still under way end and their answers reach the main thread, as while a user
 * waits on a loading screen, so that none lands in the next test's app. Nothing else differs.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
            for (Class<?> type : new Class<?>[]{AccountManager.class, SessionState.class, EventBus.class}) {
                Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ClickThrottle.lastClickId = 0;
        AppUpdater.updateInProgress = false;
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Dispatcher calls = getComponent().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
