// Small stand-in for the classroom SDK's hot-fix loader: no patch is fetched or applied.
package com.bokecc.ccrobust;

import com.bokecc.robust.Patch;

import java.util.List;

/**
 * Stand-in for the hot-fix runtime: what {@link CCRobust#loadPatch} reports to its caller.
 */
public interface CCRobustCallBack {
    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
