// Plain stand-in for the other classroom's SDK (not available): the stack of its room screens.
package com.zalnotra;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    /** A screen of a new Application is of a new process: no screen of an earlier one is kept. */
    public void addActivity(Activity activity) {
        if (!activities.isEmpty() && activities.get(0).getApplication() != activity.getApplication()) {
            activities.clear();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The room screen opened last, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes the oldest room screen still open. */
    public void finishFirstActivity() {
        if (!activities.isEmpty()) {
            activities.remove(0).finish();
        }
    }
}
