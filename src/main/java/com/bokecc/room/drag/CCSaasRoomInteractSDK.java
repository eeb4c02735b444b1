/*
 * Process-wide entry point for the room SDK. getInstance returns one shared instance. init stores
 * the context, sets the log version, starts the document SDK and asks CCRobust to load patches.
 * onTerminate shuts the document SDK down again. init and onTerminate first call PatchProxy with
 * changeQuickRedirect and their own index, and skip their body when the result is marked
 * supported. getContext returns null until init has run.
 */
package com.bokecc.room.drag;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccrobust.CCRobust;
import com.bokecc.ccrobust.CCRobustCallBack;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import java.util.List;

public class CCSaasRoomInteractSDK {
    /**
     * Shared by both patchable methods; PatchProxy.proxy receives it together with the method's
     * index, 1 for init and 2 for onTerminate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CCSaasRoomInteractSDK getInstance() {
        // The JVM initialises the holder class on first access, so the instance is created lazily
        // and only once, without explicit locking.
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("StaticFieldLeak")
    private static class SingletonHolder {
        public static CCSaasRoomInteractSDK INSTANCE = new CCSaasRoomInteractSDK();
    }

    private CCSaasRoomInteractSDK () {}

    /**
     * Null until init runs; init stores whatever context it is given, and nothing here clears it.
     */
    private Context mReference ;
    public Context getContext(){
        return mReference;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public void init(final Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mReference = context;
        CCYktLogManager.setVer();
        CCDocInteractSDK.getInstance().init(context);
        Tools.log("初始化CCSaasRoomInteractSDK");
        try {
            // The callback ignores every event, so patch results are not reported anywhere. An
            // exception thrown by loadPatch is caught below and only printed, so init still
            // completes.
            CCRobust.loadPatch(context, "com.bokecc.room.drag.patch", "com.bokecc.room.drag", "6.39.4", false, true, new CCRobustCallBack() {
                @Override
                public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
                }

                @Override
                public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
                }

                @Override
                public void onPatchApplied(boolean result, Patch patch) {
                }

                @Override
                public void logNotify(String log, String where) {
                }

                @Override
                public void exceptionNotify(Throwable throwable, String where) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对象不再使用时，调用这个方法
     */
    public void onTerminate(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the document SDK is terminated; mReference keeps the context.
        CCDocInteractSDK.getInstance().onTerminate();
    }
}
