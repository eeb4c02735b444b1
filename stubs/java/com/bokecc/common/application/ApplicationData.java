// Plain stand-in for the classroom cloud client's lower layer (not available): the application context it keeps.
package com.bokecc.common.application;

import android.content.Context;

/**
 * Stand-in for the classroom cloud client's application holder: the SDK's init stores the
 * application context here.
 */
public class ApplicationData {
    public static Context globalContext;
}
