/*
 * Holds an address String, a button String and an open flag. Nothing here ties the Strings to the
 * flag, so both can be set while open is false.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CustomFeedBackInfo {
    private String address;
    private String button;
    private boolean open;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
