// Plain stand-in for the other classroom's SDK crash reporting (not available): collects nothing.
package com.zalnotra.tools;

import android.content.Context;

public class CrashHandler {

    public CrashHandler(Context context) {
    }
}
