/*
 * Carries an update description and an integer versionCheck. Implementing Serializable lets it go
 * through Java object serialization, and both field types are serializable.
 */
package com.bokecc.sskt.base.bean;

/**
 * 房间数据。
 */
public class CCVersionInfo implements java.io.Serializable {
    private String updateDesc;
    private int versionCheck;

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public int getVersionCheck() {
        return versionCheck;
    }

    public void setVersionCheck(int versionCheck) {
        this.versionCheck = versionCheck;
    }
}
