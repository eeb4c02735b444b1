// Plain stand-in for the HTTP-DNS cloud service (no account here): names resolve the usual way.
package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for the HTTP-DNS cloud service: a host's IPv4 and IPv6 addresses.
 */
public class HTTPDNSResult {
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String[] ips, String[] ipv6s) {
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }
}
