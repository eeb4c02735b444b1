// Plain stand-in for the HTTP-DNS cloud service (no account here): names resolve the usual way.
package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for the HTTP-DNS cloud service: which address families to resolve.
 */
public enum RequestIpType {
    v4, v6, both
}
