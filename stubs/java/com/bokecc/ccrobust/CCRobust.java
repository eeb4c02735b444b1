// Small stand-in for the classroom SDK's hot-fix loader: no patch is fetched or applied.
package com.bokecc.ccrobust;

import android.content.Context;

import com.bokecc.robust.Patch;

import java.util.Collections;

/**
 * Stand-in for the hot-fix runtime's loader. There is no patch server, so no patch list is
 * fetched and nothing is applied: the callback hears that, and every method keeps its own body.
 */
public class CCRobust {

    public static void loadPatch(Context context, String patchPackage, String appPackage, String version,
                                 boolean debug, boolean fromNet, CCRobustCallBack callBack) {
        if (callBack != null) {
            callBack.onPatchListFetched(false, fromNet, Collections.<Patch>emptyList());
        }
    }
}
