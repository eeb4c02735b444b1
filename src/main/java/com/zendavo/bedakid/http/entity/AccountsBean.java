/*
 * Holds one account record (a phone string, a loginTime long and an enable flag) through plain
 * getters and setters with no checks; loginTime stays 0 and enable stays false until they are set.
 */
package com.zendavo.bedakid.http.entity;

public class AccountsBean {

    private String phone;
    private long loginTime;
    private boolean enable;

    public long getLoginTime() {
        return loginTime;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
