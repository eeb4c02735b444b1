// Plain stand-in for the other classroom's SDK (not available): which screens open a one-to-one
// and a one-to-many class.
package com.zalnotra.tools;

public class CustomizedManage {
    private static final CustomizedManage instance = new CustomizedManage();
    private Class<?> onetoOne;
    private Class<?> onetoMany;

    public static CustomizedManage getInstance() {
        return instance;
    }

    public void setOnetoOne(Class<?> activity) {
        this.onetoOne = activity;
    }

    public Class<?> getOnetoOne() {
        return onetoOne;
    }

    public void setOnetoMany(Class<?> activity) {
        this.onetoMany = activity;
    }

    public Class<?> getOnetoMany() {
        return onetoMany;
    }
}
