/*
 * Holds a list of CCCityInteractBean entries with one area code. The setter stores the list
 * reference it is given, and the area code accessors are named getareacode and setareacode.
 */
package com.bokecc.sskt.base.bean;

import java.util.ArrayList;

/**
 * 房间数据。
 */
public class CCCityListSet {
    private ArrayList<CCCityInteractBean> liveListSet;
    private String areacode;

    public ArrayList<CCCityInteractBean> getLiveListSet() {
        return liveListSet;
    }

    public void setLiveListSet(ArrayList<CCCityInteractBean> liveListSet) {
        this.liveListSet = liveListSet;
    }

    public String getareacode() {
        return areacode;
    }

    public void setareacode(String areacode) {
        this.areacode = areacode;
    }
}
