// Plain stand-in for the HTTP-DNS cloud service (no account here): names resolve the usual way.
package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for the HTTP-DNS cloud service: resolves a host to its addresses.
 */
public interface HttpDnsService {
    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);
}
