/*
 * Holds the push server address and the socket session id in one eagerly created shared instance.
 * CCSocketManager stores the session id on each connect, and reset clears both values.
 */
package com.bokecc.sskt.base.push;

/**
 * 推送服务的地址和本次连接的会话ID
 */
public class CCPushSettings {
    private static final CCPushSettings INSTANCE = new CCPushSettings();
    private String chartServer;
    private String sessionId;

    public static CCPushSettings getInstance() {
        return INSTANCE;
    }

    public void setChartServer(String chartServer) {
        this.chartServer = chartServer;
    }

    /**
     * 推送服务的地址（未给出协议时按https）
     */
    public String getDomain() {
        if (chartServer == null || chartServer.contains("://")) {
            return chartServer;
        }
        return "https://" + chartServer;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void reset() {
        chartServer = null;
        sessionId = null;
    }
}
