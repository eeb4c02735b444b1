/*
 * Sends one file and a set of string fields to a URL through the inherited onPostFile, and reports
 * the outcome to a CCRequestCallback as plain text. The JSON body is passed through unparsed. On
 * success the callback gets the JSON object's string form. On failure it gets the code and message
 * unchanged. Cancellation is not reported.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.content.Context;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MultipartUploadImageViewRequest extends CCBaseRequest{
    public MultipartUploadImageViewRequest(Context context, String strUrl, File file, Map<String,String> params,final CCRequestCallback callback){
        Map<String,File> fileParams = new HashMap<String, File>();
        // The file's own name is its map key, so the single entry for photo.png is keyed
        // "photo.png".
        fileParams.put(file.getName(),file);
        onPostFile(strUrl,(Map) params,fileParams, new RequestListener() {
            /**
             * JSONObject解析，直接返回原对象
             */
            @Override
            public Object onParserBody(JSONObject jsonObjectData) {
                // Sets the inherited responseCode to 0 before handing back the unmodified JSON
                // object.
                responseCode = 0;
                return jsonObjectData;
            }

            @Override
            public void onRequestSuccess(Object data) {
                // When data is the JSONObject returned by onParserBody, toString gives its JSON
                // text.
                callback.onSuccess(data.toString());
            }

            @Override
            public void onRequestFailed(int code, String msg) {
                callback.onFailure(code,msg);
            }

            /**
             * 不对返回码做额外处理
             */
            @Override
            public boolean onHandleCode(int responseCode, String msg, Object data) {
                return false;
            }

            @Override
            public void onRequestCancel() {

            }
        },Tools.getString(R.string.cc_upload_file_tip));
    }
}
