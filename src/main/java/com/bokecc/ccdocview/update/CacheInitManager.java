/*
 * Unpacks a resource zip left in the SDK cache root into its dp folder, on a background thread so
 * the caller is not blocked. It reads the root path from DpConfig and creates that folder if
 * needed. When the zip named by DocConstants.dpZipPath exists there, it replaces the dp folder
 * with the zip's contents and then removes the zip. Without a zip it does nothing beyond logging.
 */
package com.bokecc.ccdocview.update;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DocConstants;
import com.bokecc.ccdocview.DpConfig;
import com.bokecc.ccdocview.utils.FileUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.io.File;

/**
 * 初始化缓存文件
 */
public class CacheInitManager {
    private static final String TAG = "InitManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在后台线程中解压缓存目录下已有的 zip 包
     */
    public static void initCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires the SDK context to be an Application; otherwise it logs and starts no thread.
        if (!(CCDocInteractSDK.getInstance().getContext() instanceof Application)) {
            Tools.loge(TAG, "mApplicationContext is empty");
            return;
        }

        Thread thread = new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 472, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Tools.logi(TAG, "[run]  [start]");
                long startTime = System.currentTimeMillis();
                try {
                    String rootPath = DpConfig.getInstance().dpCacheRoot;
                    // Returning here, or on a failed mkdirs below, also skips the closing cost
                    // log.
                    if (TextUtils.isEmpty(rootPath)) {
                        Tools.loge(TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }

                    // 创建缓存目录
                    File rootFile = new File(rootPath);
                    if (!rootFile.exists()) {
                        if (!rootFile.mkdirs()) {
                            Tools.loge(TAG, "root path created failed");
                            return;
                        }
                    }

                    // 是否需要更新zip包，存在默认sdk缓存
                    File zipFile = new File(rootPath + File.separator + DocConstants.dpZipPath);
                    boolean needUpdate = zipFile.exists();
                    if (needUpdate) {
                        Tools.logi(TAG, "run zip:" + zipFile.getAbsolutePath());
                        // The old dp folder is deleted before unzipping so stale files cannot mix
                        // with the new set, and the zip is removed afterwards so the next call
                        // does not unpack it again.
                        String targetDpPath = rootPath + File.separator + "dp";
                        // 清空旧资源
                        FileUtils.deleteRecursive(new File(targetDpPath));
                        // 解压zip包
                        FileUtils.unzipFile(zipFile.getAbsolutePath(), targetDpPath);
                        // 删除zip包
                        FileUtils.deleteRecursive(zipFile);
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while unzipping, is only logged; the zip
                    // is then not deleted, so it is unpacked again on the next call.
                    Tools.loge(TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }

                long costTime = System.currentTimeMillis() - startTime;
                Tools.logi(TAG, "[run]  [end] init cost:" + costTime);
            }
        };
        thread.start();
    }
}
