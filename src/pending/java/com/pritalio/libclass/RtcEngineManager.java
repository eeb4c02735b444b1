// Placeholder for src/main/java/com/pritalio/libclass/RtcEngineManager.java, which is not in the build
// yet: it holds only what app.AppDelegate calls. Delete it when the web classroom comes in.
package com.pritalio.libclass;

import android.content.Context;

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
}
