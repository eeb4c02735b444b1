// Plain stand-in for the unserved speech-scoring engine SDK (com.stkouyu): the engine's settings.
package com.stkouyu.setting;

import android.content.Context;

public class EngineSetting {

    private static EngineSetting instance;
    private String engineType;

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getEngineType() {
        return engineType;
    }
}
