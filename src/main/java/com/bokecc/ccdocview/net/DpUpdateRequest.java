/*
 * Requests update info for a given client version with a GET that starts in the constructor, this
 * object acting as listener. The JSON reply becomes a DocUpdateInfoBean. The parser returns its
 * data part and sets responseCode to 0 only when the bean reports success with data. The hooks
 * pass that data, or the code and message, to the callback when one was given.
 */
package com.bokecc.ccdocview.net;

import com.bokecc.ccdocview.model.DocUpdateInfoBean;
import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * DpUpdateRequest
 */

public class DpUpdateRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept here, not given to the base class; null is allowed and both hooks skip it.
     */
    private final CCRequestCallback<DocUpdateInfoBean.DataDTO> callback;

    public DpUpdateRequest(String pVersion, CCRequestCallback<DocUpdateInfoBean.DataDTO> callback) {
        this.callback = callback;
        final Map<String, Object> map = new HashMap<>();
        map.put("deviceType", "1");
        map.put("dpVersion", "2");
        // Only deviceVersion comes from the caller; the other three query values are constants
        // sent on every request.
        map.put("deviceVersion", pVersion);
        map.put("businessType", "3001");
        onGet("https://view.cloudservice.example/live/interaction/initialize/dp", map, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 426, new Class[]{JSONObject.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        DocUpdateInfoBean bean = new DocUpdateInfoBean(data);
        if (bean.getSuccess()) {
            if (bean.getData() != null) {
                DpUpdateRequest.this.responseCode = 0;
                return bean.getData();
            }
        } else {
            // The server's message replaces responseMessage only when both the error object and
            // its message are present; otherwise responseMessage keeps its earlier value.
            if (bean.getError() != null && bean.getError().getMessage() != null) {
                responseMessage = bean.getError().getMessage();
            }
        }
        // Reached on failure and also when success is reported with no data; responseCode is left
        // unchanged in both cases.
        return null;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 427, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("DpUpdateRequest", "onRequestSuccess");
        if (callback != null) {
            callback.onSuccess((DocUpdateInfoBean.DataDTO) data);
        }
    }

    @Override
    public void onRequestFailed(int responseCode, String responseMessage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(responseCode), responseMessage}, this, changeQuickRedirect, false, 428, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log("DpUpdateRequest", "onRequestFailed=" + responseCode);
        if (callback != null) {
            callback.onFailure(responseCode, responseMessage);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object meta) {
        return false;
    }
}
