/*
 * Sets up the document view layer as a process-wide singleton. init stores the context,
 * initializes the shared base SDK and loads patches. It then fills DpConfig with the local cache
 * directory and online URL, prepares the web view, runs cache setup and an update request, and
 * schedules a preload for when the calling thread's message queue goes idle. Every method with a
 * PatchProxy check returns early when that check reports the call as handled. getContext stays
 * null until init runs, and onTerminate hands shutdown to the base SDK.
 */
package com.bokecc.ccdocview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.bokecc.ccdocview.manager.CCWebViewManager;
import com.bokecc.ccdocview.manager.PreLoadDpManager;
import com.bokecc.ccdocview.update.CacheInitManager;
import com.bokecc.ccdocview.update.UpdateManager;
import com.bokecc.ccrobust.CCRobust;
import com.bokecc.ccrobust.CCRobustCallBack;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.io.File;
import java.util.List;

public class CCDocInteractSDK {
    private static final String TAG = "CCDocInteractSDK";
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class, along with each
     * method's own index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mReference;

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and JVM class
     * initialization ensures only one is made even if threads race on the first call.
     */
    private static class SDKInstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static CCDocInteractSDK instance = new CCDocInteractSDK();
    }

    private CCDocInteractSDK() {

    }

    public static CCDocInteractSDK getInstance() {
        return SDKInstanceHolder.instance;
    }

    /**
     * Static helper called only from init, after DpConfig has been filled in.
     */
    private static void runInit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.loge(TAG, "[runInit]  []");
        CacheInitManager.initCache();
    }


    /**
     * Requests an update for the same fixed version string that init passes to the patch loader.
     */
    private static void runUpdate() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.logi(TAG, "[runUpdate]");
        UpdateManager.requestUpdate("6.39.4");
    }


    public void forceUseTbs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCWebViewManager.getInstance().saveWebViewType(true);
    }

    public Context getContext() {
        return this.mReference;
    }


    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first, so getContext is already non-null while the steps below run.
        this.mReference = context;
        CCInteractSDK.getInstance().init(this.mReference);
        Tools.log("初始化CCDocInteractSDK");
        // A failure while loading patches only prints the stack trace, and initialization goes on
        // without them.
        try {
            CCRobust.loadPatch(context, "com.example.ccdoclibrary.patch", "com.example.ccdoclibrary", "6.39.4", false, true, new CCRobustCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void logNotify(String log, String where) {
                }

                @Override
                public void onPatchApplied(boolean result, Patch path) {
                }

                @Override
                public void exceptionNotify(Throwable t, String where) {
                }

                @Override
                public void onPatchFetched(boolean isNet, boolean isSuccess, Patch patch) {
                }

                @Override
                public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patch) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         dp 资源的本地缓存目录
        */
        DpConfig.getInstance().dpCacheRoot = context.getFilesDir() + File.separator + DocConstants.classDpDirName;
        // The cache root becomes <filesDir>/class_dp. The online URL is copied here, so
        // reassigning DocConstants.dpOnlineUrl after init does not change DpConfig.
        DpConfig.getInstance().onlineDpUrl = DocConstants.dpOnlineUrl;
        Tools.logi(TAG, "[init]  [DP_CACHE_ROOT=" + DpConfig.getInstance().dpCacheRoot
                + ", dpOnlineUrl=" + DpConfig.getInstance().onlineDpUrl + "]");
        CCWebViewManager.getInstance().initTbsWebView();
        runInit();
        runUpdate();
        // Looper.myQueue() needs a Looper on the calling thread, so init must run on such a
        // thread, for example the main thread. Returning false from queueIdle removes the handler,
        // so the preload runs once, at the first idle moment.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean queueIdle() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                PreLoadDpManager.getInstance().perLoad();
                return false;
            }
        });
    }

    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCInteractSDK.getInstance().onTerminate();
    }
}
