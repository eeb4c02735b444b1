// Small stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): its settings; the manifest names no design size, so screen densities stay as the system sets them.
package me.jessyan.autosize;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private boolean baseOnWidth = true;
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /** Screens that keep their own sizes. */
    public static final class ExternalAdaptManager {
        private final Set<String> cancelAdaptList = new HashSet<>();

        public ExternalAdaptManager addCancelAdaptOfActivity(Class<? extends Activity> activityClass) {
            cancelAdaptList.add(activityClass.getName());
            return this;
        }
    }
}
