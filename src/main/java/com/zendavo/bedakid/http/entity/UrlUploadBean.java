package com.zendavo.bedakid.http.entity;

/**
 * 文件地址: a stored file key turned into a URL, or an uploaded file's URL
 */
public class UrlUploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
