/*
 * Decides whether the Tencent X5 (TBS) WebView kernel can be used, starts its initialization,
 * reports its SDK and core versions, and remembers which WebView type a preload ended up using.
 * The public TBS entry points first check isCanUseTbs and a non-null SDK context, returning 0,
 * false or nothing otherwise. initTbsWebView hands settings, a listener and the no-Wi-Fi download
 * flag to QbSdk before calling initX5Environment. isX5KernelLoadSuccess and the version getters
 * only read back what QbSdk reports. The stored type is written by saveWebViewType, which
 * PreLoadDpManager calls after a successful preload, and is read through isUseX5WebView.
 */
package com.bokecc.ccdocview.manager;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView管理<br/>
 * <ol>
 *     <li>tbswebview x5内核初始化, 检测和下载(若机型支持的话)</li>
 *     <li>使用X5WebView还是AndroidWebView</li>
 * </ol>
 */
public class CCWebViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CCWebViewManager";
    /**
     * Starts false and changes only through saveWebViewType; read back by isUseX5WebView.
     */
    private boolean useX5WebView = false;

    private CCWebViewManager() {
    }

    public static CCWebViewManager getInstance() {
        // Each method first asks PatchProxy about the call; when isSupported is true its result is
        // returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 361, new Class[]{}, CCWebViewManager.class);
        if (result.isSupported) {
            return (CCWebViewManager) result.result;
        }
        // The instance is created the first time Holder is loaded, so the singleton is built
        // lazily without explicit locking.
        return Holder.INSTANCE;
    }

    public int getTbsCoreInfo() {
        int info = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 when TBS is unusable or there is no context. Otherwise it returns the core
        // version from QbSdk, which is the same value isX5KernelLoadSuccess compares against 0.
        if (isCanUseTbs() && CCDocInteractSDK.getInstance().getContext() != null) {
            info = QbSdk.getTbsVersion(CCDocInteractSDK.getInstance().getContext());
        }
        return info;
    }

    public int getTbsSdkInfo() {
        int info = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 366, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The SDK version call takes no context, but the same guard is kept so that both version
        // getters return 0 under the same conditions.
        if (isCanUseTbs() && CCDocInteractSDK.getInstance().getContext() != null) {
            info = QbSdk.getTbsSdkVersion();
        }
        return info;
    }

    public void initTbsWebView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isCanUseTbs()) {
            Tools.log(TAG, "TbsWebView can not use");
            return;
        }
        if (CCDocInteractSDK.getInstance().getContext() == null) {
            Tools.log(TAG, "initTbsWebView context==null");
            return;
        }
        // These settings are given to QbSdk before initX5Environment below, so they are in place
        // ahead of kernel initialization.
        final Map<String, Object> settings = new HashMap<>();
        settings.put("use_speedy_classloader", true);
        settings.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(settings);

        try {
            Tools.log(TAG, "initTbsWebView start");
            // The listener only logs download progress, download finish and install finish codes;
            // it changes no state here.
            QbSdk.setTbsListener(new TbsListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onDownloadFinish(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 368, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onDownloadFinish " + i);
                }

                @Override
                public void onInstallFinish(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 369, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onInstallFinish " + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 370, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onDownloadProgress " + i);
                }
            });
            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.setDownloadWithoutWifi(true);
            // The callback only logs init progress, except that a failed view init triggers a TBS
            // reset.
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onCoreInitFinished() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 371, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 372, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The log line calls getTbsSdkInfo and getTbsCoreInfo, so it records the
                    // versions as QbSdk sees them once view init has finished.
                    Tools.log(TAG, "onViewInitFinished " + b + ",tbsSdkVersion:" + getTbsSdkInfo() + ",tbsCoreVersion:" + getTbsCoreInfo());
                    // 重置Tbs
                    if (!b) {
                        QbSdk.reset(CCDocInteractSDK.getInstance().getContext());
                    }
                }
            };
            // x5内核初始化接口
            if (null != CCDocInteractSDK.getInstance().getContext()) {
                QbSdk.initX5Environment(CCDocInteractSDK.getInstance().getContext(), cb);
            }
            Tools.log(TAG, "initTbsWebView end");
        }catch (Exception e) {
            Tools.log(TAG, "initTbsWebView error " + e);
        }
    }

    public boolean isCanUseTbs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 363, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads a QbSdk static field as a probe. It returns true once the read completes, and
        // false if an Exception is thrown.
        try {
            String tbsConfigName = QbSdk.SHARE_PREFERENCES_NAME;
            return true;
        }catch (Exception e) {
        }
        return false;
    }

    public boolean isUseX5WebView() {
        return useX5WebView;
    }

    public boolean isX5KernelLoadSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 367, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isCanUseTbs() || CCDocInteractSDK.getInstance().getContext() == null) {
            return false;
        }
        // A nonzero TBS version counts as a loaded kernel; 0 means failure.
        final int isR5KernelLoadSuccess = QbSdk.getTbsVersion(CCDocInteractSDK.getInstance().getContext());
        Tools.log(TAG, "isX5KernelLoadSuccess tbsVersion:" + isR5KernelLoadSuccess);
        return isR5KernelLoadSuccess != 0;
    }

    public void saveWebViewType(boolean userX5WebView) {
        if (PatchProxy.proxy(new Object[]{new Byte(userX5WebView ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 362, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "设置使用X5WebView：" + userX5WebView);
        // Overwrites any earlier choice; the last completed preload wins.
        this.useX5WebView = userX5WebView;
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CCWebViewManager INSTANCE = new CCWebViewManager();
    }
}
