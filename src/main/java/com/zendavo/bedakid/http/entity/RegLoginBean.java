/*
 * Flat holder of nine fields, seven strings and two ints, with one getter and one setter per field
 * and no other logic.
 */
package com.zendavo.bedakid.http.entity;

public class RegLoginBean {

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String authorization;
    /**
     * notice_code and notice_txt have the same names and types as the pair declared in ReplayBean.
     */
    int notice_code;
    String notice_txt;
    String password;
    String phone;
    /**
     * stu_id is an int while userid is a String; when unset they read 0 and null respectively.
     */
    int stu_id;
    String url;
    String userid;
    String username;

    public String getAuthorization() {
        return authorization;
    }

    public int getNotice_code() {
        return notice_code;
    }

    public String getNotice_txt() {
        return notice_txt;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getStu_id() {
        return stu_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setNotice_code(int notice_code) {
        this.notice_code = notice_code;
    }

    public void setNotice_txt(String notice_txt) {
        this.notice_txt = notice_txt;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStu_id(int stu_id) {
        this.stu_id = stu_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
