/*
 * Immutable holder of a reply body; string() and toString() both return the same text, or null if
 * it was built with null.
 */
package com.bokecc.sskt.base.common.network.net;

/**
 * 接口返回的原文
 */
public class EasyResponse {
    private final String body;

    public EasyResponse(String body) {
        this.body = body;
    }

    public String string() {
        return body;
    }

    @Override
    public String toString() {
        return body;
    }
}
