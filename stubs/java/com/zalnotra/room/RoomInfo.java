// Plain stand-in for the other classroom's SDK (not available): the room that was entered (its serial,
// its company and its video's width to height ratio, 4:3 unless the cloud says otherwise).
package com.zalnotra.room;

public class RoomInfo {
    private static final RoomInfo instance = new RoomInfo();
    private String serial = "";
    private String companyid = "";
    private double wid_ratio = 4;
    private double hid_ratio = 3;

    public static RoomInfo getInstance() {
        return instance;
    }

    void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public String getCompanyid() {
        return companyid;
    }

    public double getWid_ratio() {
        return wid_ratio;
    }

    public double getHid_ratio() {
        return hid_ratio;
    }
}
