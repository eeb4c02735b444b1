/*
 * Immutable holder for the message connection token that MqttTokenRequest reads from the server
 * reply.
 */
package com.bokecc.sskt.base.service.mqtt;

/**
 * 消息连接令牌
 */
public class MqttTokenResponse {
    private final String token;

    public MqttTokenResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
