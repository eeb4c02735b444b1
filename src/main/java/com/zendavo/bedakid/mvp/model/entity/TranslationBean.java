/*
 * Holds two strings, zh_course and zh_shown, filled by field name; either is null when its key is
 * absent.
 */
package com.zendavo.bedakid.mvp.model.entity;

public class TranslationBean {

    private String zh_course;
    private String zh_shown;

    public String getZh_course() {
        return zh_course;
    }

    public String getZh_shown() {
        return zh_shown;
    }

    public void setZh_course(String zh_course) {
        this.zh_course = zh_course;
    }

    public void setZh_shown(String zh_shown) {
        this.zh_shown = zh_shown;
    }
}
