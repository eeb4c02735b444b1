/*
 * Holds the five Strings accessid, dir, host, policy and signature, each with a plain getter and
 * setter.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class PicToken {
    private String accessid;
    private String dir;
    /**
     * host and dir are kept apart, and joining them is left to callers.
     */
    private String host;
    /**
     * This class neither builds nor verifies policy or signature. It only stores what the setters
     * receive.
     */
    private String policy;
    private String signature;

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
