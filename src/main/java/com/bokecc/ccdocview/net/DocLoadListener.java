/*
 * Callback pair for a document load: a string payload on success, or a code and message on error.
 */
package com.bokecc.ccdocview.net;

public interface DocLoadListener {
    void onSuccess(String data);

    void onError(int code, String message);
}
