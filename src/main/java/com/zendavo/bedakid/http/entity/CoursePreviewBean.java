package com.zendavo.bedakid.http.entity;

/**
 * The address of a unit's preview: docUrl for its courseware page, previewUrl for its video.
 */
public class CoursePreviewBean {

    private String docUrl;
    private String previewUrl;

    public String getDocUrl() {
        return docUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
