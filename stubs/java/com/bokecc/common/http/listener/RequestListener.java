// Plain stand-in for the classroom cloud client's HTTP layer: the listener its requests report to.
package com.bokecc.common.http.listener;

import org.json.JSONObject;

/**
 * Stand-in for the classroom cloud client's request listener: how one HTTP request's answer is
 * parsed and handed on. The request base sends the call and drives these steps.
 */
public interface RequestListener {
    /** Parses the answer's JSON body into the request's result. */
    Object onParserBody(JSONObject jsonObject) throws Exception;

    /** Given a failure code first; returns true when it handled the failure itself. */
    boolean onHandleCode(int code, String msg, Object data);

    void onRequestSuccess(Object data);

    void onRequestFailed(int code, String msg);

    void onRequestCancel();
}
