// Placeholder for src/main/java/com/pritalio/libclass/RtcEngineManager.java, which is not in the build
// yet: it holds only what app.AppDelegate calls and the lessons' hand-off to the web class screen (the
// intent part of the real launchWebActivity). Delete it when the web classroom comes in.
package com.pritalio.libclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RtcEngineManager {
    private static RtcEngineManager instance;
    private Context context;

    public static RtcEngineManager getInstance() {
        if (instance == null) {
            instance = new RtcEngineManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void destroy() {
    }

    public int launchWebActivity(Activity curActivity, Class<?> toActivityCls, String curLesson) {
        Intent classIntent = new Intent(curActivity, toActivityCls);
        classIntent.putExtra("class_url", curLesson);
        curActivity.startActivity(classIntent);
        return 0;
    }
}
