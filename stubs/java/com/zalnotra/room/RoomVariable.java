// Plain stand-in for the other classroom's SDK (not available): where the room's server is.
package com.zalnotra.room;

public class RoomVariable {
    private static final RoomVariable instance = new RoomVariable();
    private String baseUrl = "";

    public static RoomVariable getInstance() {
        return instance;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
