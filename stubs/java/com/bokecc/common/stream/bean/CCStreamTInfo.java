// Plain stand-in for the classroom cloud client's RTC layer (not available): a stream's engine settings.
package com.bokecc.common.stream.bean;

/**
 * Stand-in for the classroom cloud client: the TRTC engine's account for a room.
 */
public class CCStreamTInfo {
    private int sdkAppId;
    private String secretkey;

    public int getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }
}
