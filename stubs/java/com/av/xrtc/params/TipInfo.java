// Plain stand-in for the web classroom's RTC engine (not available): an error or warning it reports.
package com.av.xrtc.params;

public class TipInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
