/*
 * Wraps the platform's default SSL socket factory for one connection. Only the overload that
 * layers TLS over an already open socket changes anything: it passes the connection's Host header
 * instead of the given host. This lets the address used to connect differ from the name used in
 * the handshake. Every other method passes its arguments straight through.
 */
package com.bokecc.ccdocview.view;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 用IP直连HTTPS时，TLS握手仍按请求头Host中的域名进行（SNI与证书校验都用该域名）。
 */
public class HostSslSocketFactory extends SSLSocketFactory {
    private final HttpsURLConnection connection;
    /**
     * Captured once per instance, so a later change to the default factory does not reach this
     * one.
     */
    private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    public HostSslSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    private String peerHost(String host) {
        // Read when the socket is created, so the header must be set on the connection before it
        // connects; without a header, the given host is used.
        String hostHeader = connection.getRequestProperty("Host");
        return hostHeader != null ? hostHeader : host;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, peerHost(host), port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
