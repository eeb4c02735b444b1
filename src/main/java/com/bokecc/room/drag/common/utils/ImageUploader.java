/*
 * Uploads an image file in two asynchronous steps: it first requests an upload token from
 * CCAtlasClient, then posts the file as a form upload to the token's host. The form carries the
 * token's access id, policy and signature. The caller's callback gets the file's address on
 * success, or the error code and message from whichever step failed.
 */
package com.bokecc.room.drag.common.utils;

import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.PicToken;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpStatusListener;
import com.bokecc.sskt.base.common.network.OkhttpNet.OKHttpUtil;
import com.bokecc.sskt.base.common.util.CCInteractSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    /**
     * Fetches an upload token, then uploads the image and reports its resulting URL.
     */
    public static void uploadPic(final File file, final CCAtlasCallBack<String> callback) {
        CCAtlasClient.getInstance().getPicUploadToken(new CCAtlasCallBack<PicToken>() {
            @Override
            public void onSuccess(PicToken picToken) {
                // The upload starts only once a token has arrived, because every form field comes
                // from it.
                uploadToOss(file, picToken, callback);
            }

            @Override
            public void onFailure(int i, String s) {
                // No upload is attempted without a token.
                callback.onFailure(i, s);
            }
        });
    }

    private static void uploadToOss(File file, final PicToken token, final CCAtlasCallBack<String> callback) {
        Map<String, String> data = new HashMap<>();
        data.put("OSSAccessKeyId", token.getAccessid());
        data.put("policy", token.getPolicy());
        data.put("signature", token.getSignature());
        long currentTimeMillis = System.currentTimeMillis();
        // With dir "img" and a clock of 123 ms, the key is "img/123_android.png"; two uploads in
        // the same millisecond share a key.
        final String key = token.getDir() + "/" + currentTimeMillis + "_android.png";
        data.put("key", key);
        data.put("success_action_status", "200");
        OKHttpUtil.updateFile(CCInteractSDK.getInstance().getContext(), token.getHost(), file, data, new OKHttpStatusListener() {
            @Override
            public void onSuccessed(String s) {
                // The address is built from host and key, not read from the response body, which
                // is ignored.
                callback.onSuccess(token.getHost() + "/" + key);
            }

            @Override
            public void onFailed(int i, String s) {
                callback.onFailure(i, s);
            }
        });
    }
}
