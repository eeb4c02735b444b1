// Plain stand-in for the classroom cloud client's HTTP-DNS helper: no service; the system's proxy settings.
package com.bokecc.common.http.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

/**
 * Stand-in for the classroom cloud client's HTTP-DNS helper. No HTTP-DNS account is set up, so
 * there is no service and callers resolve names the usual way; a proxy is detected from the
 * system's proxy settings.
 */
public class HttpDnsHelper {
    private static final HttpDnsHelper INSTANCE = new HttpDnsHelper();

    public static HttpDnsHelper getInstance() {
        return INSTANCE;
    }

    public HttpDnsService getHttpDnsService() {
        return null;
    }

    public boolean detectIfProxyExist(Context context) {
        String host = System.getProperty("http.proxyHost");
        return host != null && host.length() > 0;
    }
}
