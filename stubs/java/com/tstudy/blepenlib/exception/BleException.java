/*
 * Stand-in for the smart pen SDK's Bluetooth failure (the pen is a Bluetooth device that can't be
 * had here). Only the members the code calls.
 */
package com.tstudy.blepenlib.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The failure's description. */
    public String a() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
