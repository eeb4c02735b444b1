// Plain stand-in for the classroom cloud client's RTC layer (not available): a stream's engine settings.
package com.bokecc.common.stream.bean;

/**
 * Stand-in for the classroom cloud client: the ZEGO engine's account for a room.
 */
public class CCStreamZInfo {
    private long zegoAppId;
    private byte[] zegoAppSign;
    private String zegoToken;
    private String zegoStreamId;

    public long getZegoAppId() {
        return zegoAppId;
    }

    public void setZegoAppId(long zegoAppId) {
        this.zegoAppId = zegoAppId;
    }

    public byte[] getZegoAppSign() {
        return zegoAppSign;
    }

    public void setZegoAppSign(byte[] zegoAppSign) {
        this.zegoAppSign = zegoAppSign;
    }

    public String getZegoToken() {
        return zegoToken;
    }

    public void setZegoToken(String zegoToken) {
        this.zegoToken = zegoToken;
    }

    public String getZegoStreamId() {
        return zegoStreamId;
    }

    public void setZegoStreamId(String zegoStreamId) {
        this.zegoStreamId = zegoStreamId;
    }
}
