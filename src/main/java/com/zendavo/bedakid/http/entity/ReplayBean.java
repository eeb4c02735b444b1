/*
 * Holds a playback response as fourteen fields on top of whatever HttpResult supplies: nine
 * strings, two ints and three lists. Two nested types describe list entries: Mp4PathBean and
 * RecordpathBean share twelve string fields, and Mp4PathBean adds six more for m4a and mp4 forms
 * of the play paths. Every member only stores or returns its field, so strings and lists stay null
 * until set, and getters return the stored list itself rather than a copy.
 */
package com.zendavo.bedakid.http.entity;

import java.util.List;
import java.util.Map;

/**
 * Extending HttpResult lets an instance be passed wherever an HttpResult is expected while still
 * carrying the fields declared below.
 */
public class ReplayBean extends HttpResult{

    /**
     * configFile, host, param and url are independent strings; no method here combines them, so
     * each one is read on its own.
     */
    private String configFile;
    private String download_url;
    /**
     * eclass and notice_code are the only int fields here; both read 0 when unset.
     */
    private int eclass;
    /**
     * errorCode is a String, not an int like notice_code, so comparisons against it must use
     * equals rather than ==.
     */
    private String errorCode;
    private String host;
    private int notice_code;
    private String notice_txt;
    private String param;
    private String password;
    /**
     * timestamp is kept as text; nothing here parses it, so any numeric or date handling falls to
     * the caller.
     */
    private String timestamp;
    private String url;
    /**
     * Either list may be null or empty, so code that takes the first entry must check both cases
     * before indexing.
     */
    private List<Mp4PathBean> mp4_path;
    /**
     * recordpath names both this list and a String field inside each entry type; getRecordpath
     * here returns the list, while the nested getRecordpath returns a single string.
     */
    private List<RecordpathBean> recordpath;
    /**
     * Each element maps string keys to string values; no key set is fixed here, so a lookup for an
     * absent key returns null.
     */
    private List<Map<String, String>> urls;

    public String getConfigFile() {
        return configFile;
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

    public List<Mp4PathBean> getMp4_path() {
        return mp4_path;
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

    public List<RecordpathBean> getRecordpath() {
        return recordpath;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public List<Map<String, String>> getUrls() {
        return urls;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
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

    public void setMp4_path(List<Mp4PathBean> mp4_path) {
        this.mp4_path = mp4_path;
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

    public void setRecordpath(List<RecordpathBean> recordpath) {
        this.recordpath = recordpath;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrls(List<Map<String, String>> urls) {
        this.urls = urls;
    }

    /**
     * Entry type of mp4_path; besides the twelve fields it shares with RecordpathBean, it carries
     * paired _m4a and _mp4 forms of playpath, https_playpath and videoplayback.
     */
    public static class Mp4PathBean {
        private String companyid;
        /**
         * duration, size and starttime are Strings, so sorting or summing entries needs explicit
         * parsing; compared as text, "120" sorts before "90" because '1' comes before '9'.
         */
        private String duration;
        private String https_playpath;
        private String https_playpath_m4a;
        private String https_playpath_mp4;
        private String playpath;
        private String playpath_m4a;
        private String playpath_mp4;
        /**
         * recordid and serial are strings even when their values look numeric, so equality checks
         * between entries should use equals.
         */
        private String recordid;
        private String recordpath;
        private String recordtitle;
        private String serial;
        private String size;
        private String starttime;
        /**
         * state is text as well and is null when never set, so it must be checked before any
         * method is called on it.
         */
        private String state;
        /**
         * videoplayback_m4a and videoplayback_mp4 exist only in this type; RecordpathBean has no
         * videoplayback field at all.
         */
        private String videoplayback_m4a;
        private String videoplayback_mp4;
        private String webhost;

        public String getCompanyid() {
            return companyid;
        }

        public String getDuration() {
            return duration;
        }

        public String getHttps_playpath() {
            return https_playpath;
        }

        public String getHttps_playpath_m4a() {
            return https_playpath_m4a;
        }

        public String getHttps_playpath_mp4() {
            return https_playpath_mp4;
        }

        public String getPlaypath() {
            return playpath;
        }

        public String getPlaypath_m4a() {
            return playpath_m4a;
        }

        public String getPlaypath_mp4() {
            return playpath_mp4;
        }

        public String getRecordid() {
            return recordid;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public String getRecordtitle() {
            return recordtitle;
        }

        public String getSerial() {
            return serial;
        }

        public String getSize() {
            return size;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getState() {
            return state;
        }

        public String getVideoplayback_m4a() {
            return videoplayback_m4a;
        }

        public String getVideoplayback_mp4() {
            return videoplayback_mp4;
        }

        public String getWebhost() {
            return webhost;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setHttps_playpath(String https_playpath) {
            this.https_playpath = https_playpath;
        }

        public void setHttps_playpath_m4a(String https_playpath_m4a) {
            this.https_playpath_m4a = https_playpath_m4a;
        }

        public void setHttps_playpath_mp4(String https_playpath_mp4) {
            this.https_playpath_mp4 = https_playpath_mp4;
        }

        public void setPlaypath(String playpath) {
            this.playpath = playpath;
        }

        public void setPlaypath_m4a(String playpath_m4a) {
            this.playpath_m4a = playpath_m4a;
        }

        public void setPlaypath_mp4(String playpath_mp4) {
            this.playpath_mp4 = playpath_mp4;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public void setRecordpath(String recordpath) {
            this.recordpath = recordpath;
        }

        public void setRecordtitle(String recordtitle) {
            this.recordtitle = recordtitle;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVideoplayback_m4a(String videoplayback_m4a) {
            this.videoplayback_m4a = videoplayback_m4a;
        }

        public void setVideoplayback_mp4(String videoplayback_mp4) {
            this.videoplayback_mp4 = videoplayback_mp4;
        }

        public void setWebhost(String webhost) {
            this.webhost = webhost;
        }
    }

    /**
     * Entry type of recordpath; its twelve fields are exactly the subset it shares with
     * Mp4PathBean, with no _m4a, _mp4 or videoplayback field, so code handling both types can rely
     * only on these twelve.
     */
    public static class RecordpathBean {
        private String companyid;
        private String duration;
        /**
         * This type has one https path, https_playpath, next to the plain playpath; code choosing
         * between them must null-check each, since either may be unset.
         */
        private String https_playpath;
        private String playpath;
        private String recordid;
        private String recordpath;
        private String recordtitle;
        private String serial;
        private String size;
        private String starttime;
        private String state;
        private String webhost;

        public String getCompanyid() {
            return companyid;
        }

        public String getDuration() {
            return duration;
        }

        public String getHttps_playpath() {
            return https_playpath;
        }

        public String getPlaypath() {
            return playpath;
        }

        public String getRecordid() {
            return recordid;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public String getRecordtitle() {
            return recordtitle;
        }

        public String getSerial() {
            return serial;
        }

        public String getSize() {
            return size;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getState() {
            return state;
        }

        public String getWebhost() {
            return webhost;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setHttps_playpath(String https_playpath) {
            this.https_playpath = https_playpath;
        }

        public void setPlaypath(String playpath) {
            this.playpath = playpath;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public void setRecordpath(String recordpath) {
            this.recordpath = recordpath;
        }

        public void setRecordtitle(String recordtitle) {
            this.recordtitle = recordtitle;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setWebhost(String webhost) {
            this.webhost = webhost;
        }
    }
}
