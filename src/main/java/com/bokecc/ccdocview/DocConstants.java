/*
 * Holds the endpoint URLs, paths, file names and timeout used by the document code.
 */
package com.bokecc.ccdocview;

import java.io.File;

public class DocConstants {
    public static String apiBaseUrl = "https://api.docservice.example/";
    static final String deletePath = "delete";
    /**
     * Ends with displayMode= so that a display mode value is appended to form the full URL.
     */
    public static final String dpHtmlUrlFormat = "file:///android_asset/class_dp/dp.html?displayMode=";
    static final String docPath = "doc";
    public static final String docAuthListUrl = (apiBaseUrl + "api/v1/serve/doc/auth/list");
    static final String docUnrelateUrl = (apiBaseUrl + "api/v1/serve/doc/unrelate");
    static final String docsPath = "docs";
    public static final String dpInitUrl = "https://view.docservice.example/live/interaction/initialize/dp";
    public static final String viewInfoUrl = "https://view.docservice.example/api/view/info";
    public static String dpOnlineUrl = "https://image.docservice.example/live/2.2.1/dp.html?displayMode=";
    public static final String dpZipPath = "download" + File.separator + "dp.zip";
    private static final String apiPath = "api/";
    public static final String dpDirName = "dp";
    public static final String versionFileName = "version.conf";
    public static final String classDpDirName = "class_dp";
    /**
     * 8000 milliseconds, that is, eight seconds.
     */
    public static final int timeoutMillis = 8000;
    public static final String videoOnRelatedUrl = (apiBaseUrl + "api/v1/serve/video/onrelated");

}
