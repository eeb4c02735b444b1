/*
 * A smaller flat record of fourteen fields, each matching a JoinClassBean field in both name and
 * type, exposed through pass-through getters and setters. Nothing here converts to or from
 * JoinClassBean, so the caller has to copy values between the two field by field. Unset fields
 * read null, 0 or 0L.
 */
package com.zendavo.bedakid.http.entity;

public class JoinOcClassBean {

    private String userpassword;
    private String jumpurl;
    private String nickname;
    private String download_url;
    private String serial;
    /**
     * Like eclass and usertype, this is an int with no range check; a bean made with new reads 0
     * here.
     */
    private int playback;
    private int eclass;
    private int usertype;
    private String notice_txt;
    private String pid;
    private String domain;
    /**
     * Also a long here, so values copied from JoinClassBean.getTimestamp keep their full range;
     * narrowing to int would cut anything above 2,147,483,647.
     */
    private long timestamp;
    private String host;
    /**
     * An int code beside the String notice_txt; the two are set independently and nothing ties a
     * code to its text.
     */
    private int notice_code;

    public String getDomain() {
        return domain;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getEclass() {
        return eclass;
    }

    public String getHost() {
        return host;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNotice_code() {
        return notice_code;
    }

    public String getNotice_txt() {
        return notice_txt;
    }

    public String getPid() {
        return pid;
    }

    public int getPlayback() {
        return playback;
    }

    public String getSerial() {
        return serial;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEclass(int eclass) {
        this.eclass = eclass;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotice_code(int notice_code) {
        this.notice_code = notice_code;
    }

    public void setNotice_txt(String notice_txt) {
        this.notice_txt = notice_txt;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
