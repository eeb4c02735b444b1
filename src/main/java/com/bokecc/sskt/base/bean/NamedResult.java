/*
 * Pairs an allow flag with a list of id Strings. The list is stored and returned by reference and
 * is null until set.
 */
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;

/**
 * 房间数据。
 */
public class NamedResult {
    private boolean allow;
    private ArrayList<String> namedids;

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public ArrayList<String> getNamedids() {
        return namedids;
    }

    public void setNamedids(ArrayList<String> namedids) {
        this.namedids = namedids;
    }
}
