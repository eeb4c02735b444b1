/*
 * Asks the server for resource update info and, when a newer or forced package is announced,
 * downloads it as a zip into the cache root and records its version. requestUpdate sends a
 * DpUpdateRequest; success hands the data to processUpdateInfo, and failure only logs through
 * handleFailed. processUpdateInfo runs on its own thread: it copies the online URL and local-load
 * settings into DpConfig, compares versions against version.conf, downloads the zip and checks its
 * MD5, then rewrites version.conf. The zip is left at the same path that
 * CacheInitManager.initCache unpacks; nothing here extracts it.
 */
package com.bokecc.ccdocview.update;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.ccdocview.CCDocInteractSDK;
import com.bokecc.ccdocview.DocConstants;
import com.bokecc.ccdocview.DpConfig;
import com.bokecc.ccdocview.model.DocUpdateInfoBean;
import com.bokecc.ccdocview.net.DpUpdateRequest;
import com.bokecc.ccdocview.update.service.DocServiceManager;
import com.bokecc.ccdocview.utils.FileUtils;
import com.bokecc.ccdocview.utils.TextFileUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {
    private static final String TAG = "UpdateManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 模型更新请求
     *
     * @param urlSuffix 模型更新请求url
     */
    public static void requestUpdate(String urlSuffix) {
        if (PatchProxy.proxy(new Object[]{urlSuffix}, null, changeQuickRedirect, true, 473, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an Application context no request is made, and unlike CacheInitManager nothing
        // is logged.
        if (!(CCDocInteractSDK.getInstance().getContext() instanceof Application)) {
            return;
        }

        new DpUpdateRequest(urlSuffix, new CCRequestCallback<DocUpdateInfoBean.DataDTO>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(DocUpdateInfoBean.DataDTO response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 476, new Class[]{DocUpdateInfoBean.DataDTO.class}, Void.TYPE).isSupported) {
                    return;
                }
                processUpdateInfo(response);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 477, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleFailed(errorCode + "", errorMsg);
            }
        });
    }

    private static void processUpdateInfo(final DocUpdateInfoBean.DataDTO dataDTO) {
        if (PatchProxy.proxy(new Object[]{dataDTO}, null, changeQuickRedirect, true, 475, new Class[]{DocUpdateInfoBean.DataDTO.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataDTO == null) {
            Tools.loge(TAG, "response is null");
            return;
        }

        Thread t = new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Tools.logi(TAG, "[UpdateManager run]  [start]");
                    long startTime = System.currentTimeMillis();
                    Tools.logi(TAG, "[run]  [response=" + dataDTO.toString() + "]");

                    // 解析版本号
                    int newVer = 0;
                    // A missing or non-numeric version leaves newVer at 0, which beats no stored
                    // version of 0 or above; with a missing version file or a forced update, 0 is
                    // then what gets written.
                    try {
                        newVer = Integer.parseInt(dataDTO.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String fileUrl = dataDTO.getFileUrl();
                    String onlineDpUrl = dataDTO.getOnlineUrl();
                    int useLocalDp = dataDTO.getUseLocal();
                    int updateForce = dataDTO.getUpdateForce();
                    // 模型下载地址异常拦截
                    if (!TextUtils.isEmpty(onlineDpUrl)) {
                        // Only a non-empty online URL replaces the value already in DpConfig.
                        DpConfig.getInstance().onlineDpUrl = onlineDpUrl;
                    }
                    // 是否使用本地模型
                    DpConfig.getInstance().loadEnabled.set(useLocalDp != 0);
                    // 设置加载引擎逻辑
                    DpConfig.getInstance().loadCount.set(useLocalDp);

                    // The same useLocal value sets both loadEnabled (any non-zero means true) and
                    // loadCount above; both are applied before the version check, so they change
                    // even when no download follows.
                    boolean needUpdate = false;
                    String dirPath = DpConfig.getInstance().dpCacheRoot;
                    String versionPath = dirPath + File.separator + "version.conf";

                    // 版本文件不存在，或者是强制更新
                    File versionFile = new File(versionPath);
                    if (!versionFile.exists() || updateForce != 0) {
                        needUpdate = true;
                    }
                    // 否则，判断版本号是否大于前版本号；读取或解析失败时不更新
                    else {
                        // Example: version.conf holds 3 and the response says 5, so 5 > 3 and an
                        // update runs; a response of 3 gives false. An empty or unparsable file
                        // also leaves needUpdate false.
                        String verStr = TextFileUtils.readFile(versionFile);
                        if (!TextUtils.isEmpty(verStr)) {
                            try {
                                needUpdate = newVer > Integer.parseInt(verStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (needUpdate) {
                        // 下载模型
                        String zipPath = dirPath + File.separator + DocConstants.dpZipPath;
                        // With no file URL the download is skipped, but a zip already at zipPath
                        // is still checked and can still cause the version to be rewritten.
                        if (!TextUtils.isEmpty(fileUrl)) {
                            Tools.logi(TAG, "download :" + fileUrl);
                            boolean isDownSuccess = DocServiceManager.downloadFile(fileUrl, zipPath);
                            // A failed download ends the thread here, so version.conf is untouched
                            // and the same version is requested again next time; the closing cost
                            // log is skipped too.
                            if (!isDownSuccess) {
                                Tools.loge(TAG, "dp zip down failed:" + fileUrl + ", save path is:" + zipPath);
                                return;
                            }
                        }
                        File zipFile = new File(zipPath);
                        // 校验md5
                        if (zipFile.exists()) {
                            String orgMd5 = dataDTO.getMd5();
                            // The MD5 check runs only when the response carries one; a mismatch
                            // deletes the zip, which then also blocks the version rewrite below.
                            if (!TextUtils.isEmpty(orgMd5)) {
                                String curMd5 = FileUtils.getFileMd5(zipFile);
                                Tools.logi(TAG, "zip file md5: " + curMd5);
                                if (!orgMd5.equals(curMd5)) {
                                    // md5对比没过，删除zip包，终止解压
                                    FileUtils.deleteRecursive(zipFile);
                                    Tools.logi(TAG, "md5 check failed, delete the zip file");
                                } else {
                                    Tools.logi(TAG, "md5 check passed");
                                }
                            }
                        }
                        // zip包存在，重新生成版本文件
                        if (new File(zipPath).exists()) {
                            FileUtils.deleteRecursive(versionFile);
                            versionFile = new File(versionPath);
                            try {
                                if (versionFile.createNewFile()) {
                                    if (!TextFileUtils.writeFile(versionFile, String.valueOf(newVer))) {
                                        Tools.loge(TAG, "versionFile write failed");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Tools.logi(TAG, "no need update");
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    Tools.logi(TAG, "[UpdateManager run]  [end] update cost:" + costTime);
                } catch (Exception e) {
                    Tools.log(TAG, Arrays.toString(e.getStackTrace()));
                }
            }
        };
        t.start();
    }

    /**
     * Only logs the failure; errorCode arrives already turned into a string by the request
     * callback.
     */
    private static void handleFailed(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, null, changeQuickRedirect, true, 474, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.loge(TAG, "[handleFailed]  [errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]");
    }
}
