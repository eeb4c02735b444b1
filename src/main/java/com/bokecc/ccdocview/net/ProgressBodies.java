/*
 * Wraps an OkHttp request or response body, together with a DownloadProgressListener, in
 * ProgressRequestBody or ProgressResponseBody after checking that neither argument is null.
 */
package com.bokecc.ccdocview.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class ProgressBodies {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProgressBodies() {
        // Throwing here stops instances even through reflection, leaving only the static
        // factories.
        throw new UnsupportedOperationException();
    }

    public static RequestBody wrapRequestBody(RequestBody requestBody, DownloadProgressListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestBody, listener}, null, changeQuickRedirect, true, 418, new Class[]{RequestBody.class, DownloadProgressListener.class}, RequestBody.class);
        if (proxyResult.isSupported) {
            return (RequestBody) proxyResult.result;
        }
        // checkArgs runs first so a null body or listener fails with a NullPointerException before
        // any wrapper is built.
        checkArgs(requestBody, listener);
        return new ProgressRequestBody(requestBody, listener);
    }

    public static ResponseBody wrapResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseBody, listener}, null, changeQuickRedirect, true, 419, new Class[]{ResponseBody.class, DownloadProgressListener.class}, ResponseBody.class);
        if (proxyResult.isSupported) {
            return (ResponseBody) proxyResult.result;
        }
        checkArgs(responseBody, listener);
        return new ProgressResponseBody(responseBody, listener);
    }

    private static void checkArgs(Object body, DownloadProgressListener listener) {
        if (PatchProxy.proxy(new Object[]{body, listener}, null, changeQuickRedirect, true, 417, new Class[]{Object.class, DownloadProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both arguments are required; one null is enough to throw, and the exception carries no
        // message.
        if (body == null || listener == null) {
            throw new NullPointerException();
        }
    }
}
