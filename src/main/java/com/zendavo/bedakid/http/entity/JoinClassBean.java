/*
 * A flat, mutable record of twenty-seven fields: strings, ints, one long and two string lists.
 * Each getter returns its field as stored and each setter stores its argument as given. Nothing
 * validates, copies or derives a value, so a field keeps Java's default (null, 0 or 0L) until
 * something assigns it. Readers must allow for null strings and lists.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;

public class JoinClassBean {

    private String nickname;
    private String roomId;
    private String url;
    private int usertype;
    /**
     * Kept as a String, unlike the int notice_code below, so comparisons on it need equals rather
     * than ==, and a missing value shows up as null, not 0.
     */
    private String errorCode;
    private String meetingNumber;
    private String host;
    private String domain;
    private String sessionid;
    /**
     * This field is separate from userpassword further down; setting one never changes the other.
     */
    private String password;
    private String pid;
    private String role;
    private String download_url;
    private int classId;
    private String param;
    private String accountId;
    private String userpassword;
    private int eclass;
    private int notice_code;
    private String notice_txt;
    private String jumpurl;
    private int playback;
    private String serial;
    /**
     * A long rather than an int, so a value such as 1,700,000,000,000, far above the int limit of
     * 2,147,483,647, is stored without overflow.
     */
    private long timestamp;
    /**
     * A lesson's replay as UserService answers it: the MP4 addresses, the record paths and the
     * classroom type (-1 for none).
     */
    private List<String> mp4_path;
    private List<String> recordpath;
    private int type;

    /**
     * mp4_path, recordpath and type have getters here but no setters, so ordinary Java code cannot
     * assign them, and a bean built with new reads null, null and 0. The list getters hand back
     * the stored list itself, so changes made through it alter this bean.
     */
    public List<String> getMp4_path() {
        return mp4_path;
    }

    public List<String> getRecordpath() {
        return recordpath;
    }

    public int getType() {
        return type;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getClassId() {
        return classId;
    }

    public String getDomain() {
        return domain;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getEclass() {
        return eclass;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getHost() {
        return host;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public String getMeetingNumber() {
        return meetingNumber;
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

    public String getParam() {
        return param;
    }

    public String getPassword() {
        return password;
    }

    public String getPid() {
        return pid;
    }

    public int getPlayback() {
        return playback;
    }

    public String getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSerial() {
        return serial;
    }

    public String getSessionid() {
        return sessionid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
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

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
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

    public void setParam(String param) {
        this.param = param;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Accepts any int; no range check limits playback, eclass or notice_code to particular values.
     */
    public void setPlayback(int playback) {
        this.playback = playback;
    }

    /**
     * role is a String while usertype is an int; the two are stored independently and nothing here
     * keeps them consistent.
     */
    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
